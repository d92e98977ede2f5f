/*
 * Shows a full-width dialog with no title. It displays the update notes held in
 * Constants.sNewVersionData and reports a tap on its upgrade text to a host callback. The static
 * show helpers build the fragment through newInstance, mark it non-cancelable and add it;
 * showDialogInFragment also records a target fragment. On view creation the click listener and
 * callback are wired first, then the notes are filled in. The dialog closes itself if no version
 * data is present. The callback comes from the target fragment when one is set, otherwise from the
 * host activity.
 */
package com.ixvitix.lovechat.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.DialogUpgradeVersionBinding;
import com.yeahlead.lib_logger.manager.LoggerManager;

public class UpgradeVersionDialog extends DialogFragment implements View.OnClickListener {

    private DialogUpgradeVersionBinding mBinding;
    private UpgradeVersionDialogCallback mCallback;


    /**
     * Non-cancelable, so the back key and outside taps do not close the dialog.
     */
    public static void showDialogInActivity(FragmentManager fragmentManager, String tag) {
        UpgradeVersionDialog dialog = newInstance();
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    public static void showDialogInFragment(FragmentManager fragmentManager,
                                            Fragment target, int requestCode, String tag) {
        UpgradeVersionDialog dialog = newInstance();
        dialog.setTargetFragment(target, requestCode);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    public static UpgradeVersionDialog newInstance() {
        Bundle args = new Bundle();
        UpgradeVersionDialog fragment = new UpgradeVersionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested here, before DialogFragment installs the returned view as
        // the dialog's content, because window features cannot be requested after content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // A ColorDrawable with no color is fully transparent, so only the layout's own background
        // shows. The zeroed decor padding lets the MATCH_PARENT width reach the screen edges.
        window.setBackgroundDrawable(new ColorDrawable());
        mBinding = DialogUpgradeVersionBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.upgradeTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // The notes come from shared static state rather than from the arguments bundle; when that
        // state is null the dialog removes itself right after it is shown.
        if (Constants.sNewVersionData == null) {
            dismiss();
            return;
        }
        mBinding.upgradeDescTv.setText(Constants.sNewVersionData.appUpdateContent);
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof UpgradeVersionDialogCallback) {
                mCallback = (UpgradeVersionDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof UpgradeVersionDialogCallback) {
                mCallback = (UpgradeVersionDialogCallback) getActivity();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.upgrade_tv) {
            if (mCallback != null) {
                mCallback.onUpgradeVersionDialogUpgradeClick();
            }
        }
    }

    public interface UpgradeVersionDialogCallback {
        void onUpgradeVersionDialogUpgradeClick();
    }
}
