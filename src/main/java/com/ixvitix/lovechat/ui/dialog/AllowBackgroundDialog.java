/*
 * Non-cancelable, full-width dialog with a close control and an open-permission control; either
 * tap dismisses it and reports the choice to a callback host. The host is the target fragment when
 * one is set, otherwise the activity, and it is used only if it implements the callback interface.
 * The dialog takes no arguments and loads no data.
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
import com.ixvitix.lovechat.databinding.DialogAllowBackgroundEnableBinding;

/**
 * Dialog（允许后台运行提示)
 */
public class AllowBackgroundDialog extends DialogFragment implements View.OnClickListener {

    private DialogAllowBackgroundEnableBinding mBinding;

    /**
     * Stays null if the resolved host lacks the interface; taps then only dismiss.
     */
    private AllowBackgroundEnableDialogCallback mCallback;

    /**
     * Not cancelable, so back presses and outside taps leave it open; only the two controls close
     * it.
     */
    public static void showDialogInActivity(FragmentManager fragmentManager, String tag) {
        AllowBackgroundDialog dialog = AllowBackgroundDialog.newInstance();
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    /**
     * Registers the target fragment that initCallbackListener checks first; requestCode is not
     * read in this class.
     */
    public static void showDialogInFragment(String tag, Fragment targetFragment, FragmentManager fragmentManager, int requestCode) {
        AllowBackgroundDialog dialog = AllowBackgroundDialog.newInstance();
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    public static AllowBackgroundDialog newInstance() {
        Bundle args = new Bundle();
        AllowBackgroundDialog dialog = new AllowBackgroundDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置 DialogFragment
        //去掉dialog的标题，需要在setContentView()之前
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // No gravity is set here, unlike the bottom sheets, so the window keeps the theme's
        // default placement.
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());//设置透明背景色
        mBinding = DialogAllowBackgroundEnableBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.closeIv.setOnClickListener(this);
        mBinding.openPermissionTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initCallbackListener() {
        // A target fragment without the interface leaves mCallback null even if the activity
        // implements it.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof AllowBackgroundEnableDialogCallback) {
                mCallback = (AllowBackgroundEnableDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof AllowBackgroundEnableDialogCallback) {
                mCallback = (AllowBackgroundEnableDialogCallback) getActivity();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses on every click, then routes by view id, with close and open-permission each
        // mapped to one callback method.
        dismiss();
        int id = v.getId();
        if (id == R.id.close_iv) {
            if (mCallback != null) {
                mCallback.onCloseClick();
            }
        } else if (id == R.id.open_permission_tv) {
            if (mCallback != null) {
                mCallback.onOpenPermissionClick();
            }
        }
    }

    private void initData() {
    }

    /**
     * Both methods run after dismiss has been called, so the dialog is already closing when the
     * host reacts.
     */
    public interface AllowBackgroundEnableDialogCallback {
        void onCloseClick();

        void onOpenPermissionClick();
    }
}
