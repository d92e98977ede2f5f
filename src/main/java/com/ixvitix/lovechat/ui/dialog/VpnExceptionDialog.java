/*
 * Shows a full-width, non-cancelable notice with no title and a single "got it" button. When the
 * button is tapped, the notice closes itself and reports the tap to a host callback. The static
 * helpers build the fragment through newInstance with an empty arguments bundle and add it, and
 * the fragment variant also records a target fragment. On view creation the button listener and
 * callback are wired. initData sets nothing, so all visible content comes from the layout.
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
import com.ixvitix.lovechat.databinding.DialogVpnExceptionBinding;
import com.yeahlead.lib_logger.manager.LoggerManager;

public class VpnExceptionDialog extends DialogFragment implements View.OnClickListener {

    private DialogVpnExceptionBinding mBinding;
    private VpnExceptionDialogCallback mCallback;


    /**
     * Non-cancelable, so the back key and outside taps leave the notice open.
     */
    public static void showDialogInActivity(FragmentManager fragmentManager, String tag) {
        VpnExceptionDialog dialog = newInstance();
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    public static void showDialogInFragment(FragmentManager fragmentManager,
                                            Fragment target, int requestCode, String tag) {
        VpnExceptionDialog dialog = newInstance();
        dialog.setTargetFragment(target, requestCode);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    public static VpnExceptionDialog newInstance() {
        Bundle args = new Bundle();
        VpnExceptionDialog fragment = new VpnExceptionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before DialogFragment installs the returned view as
        // content, while window features can still be changed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // A ColorDrawable with no color is transparent, so only the layout's own background shows
        // across the full width.
        window.setBackgroundDrawable(new ColorDrawable());
        mBinding = DialogVpnExceptionBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }


    private void initListenter() {
        mBinding.gotItTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {

    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        // A target fragment, when set, takes precedence over the activity. A target that does not
        // implement the interface leaves mCallback null, and the tap then only closes the notice.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof VpnExceptionDialogCallback) {
                mCallback = (VpnExceptionDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof VpnExceptionDialogCallback) {
                mCallback = (VpnExceptionDialogCallback) getActivity();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The notice closes before the id check, so any view routed here dismisses it; the
        // callback runs only for got_it_tv.
        dismiss();
        if (v.getId() == R.id.got_it_tv) {
            if (mCallback != null) {
                mCallback.onVpnExceptionGotItClick();
            }
        }
    }

    public interface VpnExceptionDialogCallback {
        void onVpnExceptionGotItClick();
    }
}
