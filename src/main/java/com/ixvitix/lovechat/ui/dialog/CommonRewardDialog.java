/*
 * Shows a non-cancelable, full-width reward dialog with a coin line built from the title and a
 * description line, then reports the confirm tap. The static show helpers build the instance
 * through newInstance, which packs both strings into the fragment arguments, and onCreate reads
 * them back so they survive recreation. onCreateView styles the window and inflates the binding.
 * onViewCreated then wires the click listener, resolves the callback and fills the text, so both
 * steps need the binding to exist first. A tap dismisses the dialog and then notifies whichever
 * host implements the callback interface.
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
import com.ixvitix.lovechat.databinding.DialogCommonRewardBinding;
import com.yeahlead.lib_logger.manager.LoggerManager;

public class CommonRewardDialog extends DialogFragment implements View.OnClickListener {

    private DialogCommonRewardBinding mBinding;
    private VpnExceptionDialogCallback mCallback;

    private static final String PARAM_TITLE = "param_title";
    private static final String PARAM_DESC = "param_desc";

    private String mTitle;
    private String mDesc;

    /**
     * Adds the dialog with a transaction committed with state loss allowed, so it can still be
     * shown after the host has saved its state, at the cost that the dialog may not be restored.
     * No target fragment is set, so only an activity implementing the callback can receive the
     * tap.
     */
    public static void showDialogInActivity(String title, String desc, @NonNull FragmentManager fragmentManager, @Nullable String tag) {
        CommonRewardDialog dialog = CommonRewardDialog.newInstance(title, desc);
        dialog.setCancelable(false);
        fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    /**
     * The target fragment set here takes precedence over the activity in initCallbackListener.
     * show() uses a normal commit, unlike the activity variant.
     */
    public static void showDialogInFragment(String title, String desc, @NonNull FragmentManager fragmentManager, @NonNull Fragment targetFragment, int targetRequestCode, @Nullable String tag) {
        CommonRewardDialog dialog = CommonRewardDialog.newInstance(title, desc);
        dialog.setTargetFragment(targetFragment, targetRequestCode);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    public static CommonRewardDialog newInstance(String title, String desc) {
        Bundle args = new Bundle();
        args.putString(PARAM_TITLE, title);
        args.putString(PARAM_DESC, desc);
        CommonRewardDialog dialog = new CommonRewardDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The empty default covers both a missing key and a null value, so a null title passed
            // to newInstance shows as "X " with nothing after it.
            mTitle = arguments.getString(PARAM_TITLE, "");
            mDesc = arguments.getString(PARAM_DESC, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before any content is attached, which is why this
        // runs before the binding is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // A ColorDrawable created without a color is transparent, so the dialog shows only the
        // layout's own background.
        window.setBackgroundDrawable(new ColorDrawable());

        mBinding = DialogCommonRewardBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.okTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        mBinding.coinsTv.setText("X " + mTitle);
        mBinding.descTv.setText(mDesc);
    }

    /**
     * A target fragment, when set, is the only candidate: if it does not implement the interface,
     * the activity is not consulted and mCallback stays null.
     */
    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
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
        // Dismissal runs for every click before the id check, so the dialog still closes when no
        // host implements the callback.
        dismiss();
        if (v.getId() == R.id.ok_tv) {
            if (mCallback != null) {
                mCallback.onVpnExceptionGotItClick();
            }
        }
    }

    public interface VpnExceptionDialogCallback {

        void onVpnExceptionGotItClick();
    }
}
