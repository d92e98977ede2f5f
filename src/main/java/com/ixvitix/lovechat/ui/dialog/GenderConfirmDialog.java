/*
 * Asks the user to confirm the gender chosen during sign-up by showing the matching icon and
 * label, then reports cancel or continue. The dialog carries no arguments; the gender comes from
 * RegisterUtil.sGender when the view is built. The three show helpers differ only in whether a
 * target fragment is set and how the transaction is committed. onViewCreated wires both buttons,
 * resolves the callback from the target fragment or activity, and fills the label. Each tap
 * dismisses the dialog first and then calls the matching callback method.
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
import com.ixvitix.lovechat.databinding.DialogGenderConfirmBinding;
import com.ixvitix.lovechat.utils.RegisterUtil;
import com.ixvitix.lovechat.utils.TextViewDrawableUtils;
import com.yeahlead.lib_logger.manager.LoggerManager;

public class GenderConfirmDialog extends DialogFragment implements View.OnClickListener {

    private DialogGenderConfirmBinding mBinding;
    private GenderConfirmDialogCallback mCallback;

    /**
     * No target fragment is set, so an activity implementing GenderConfirmDialogCallback receives
     * the result.
     */
    public static void showDialogInActivity(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        GenderConfirmDialog dialog = GenderConfirmDialog.newInstance();
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    public static void showDialogInFragment(@NonNull String tag, @NonNull FragmentManager fragmentManager, @NonNull Fragment targetFragment, int targetRequestCode) {
        GenderConfirmDialog dialog = GenderConfirmDialog.newInstance();
        dialog.setTargetFragment(targetFragment, targetRequestCode);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    /**
     * Matches showDialogInFragment but commits with state loss allowed. The dialog can then be
     * added after the host has saved its state, but it may not be restored.
     */
    public static void showDialogInFragmentAllowingStateLoss(@NonNull String tag, @NonNull FragmentManager fragmentManager, @NonNull Fragment targetFragment, int targetRequestCode) {
        GenderConfirmDialog dialog = GenderConfirmDialog.newInstance();
        dialog.setTargetFragment(targetFragment, targetRequestCode);
        dialog.setCancelable(false);
        fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    /**
     * The arguments bundle is empty because the dialog reads its only input from RegisterUtil.
     */
    public static GenderConfirmDialog newInstance() {
        Bundle args = new Bundle();
        GenderConfirmDialog dialog = new GenderConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before inflation because window features can't be
        // requested after content is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The no-color ColorDrawable is transparent, leaving the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable());

        mBinding = DialogGenderConfirmBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.cancelTv.setOnClickListener(this);
        mBinding.continueTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // A value of 0 selects the male icon and label, and every other value falls through to
        // female.
        if (RegisterUtil.sGender == 0) {//male
            // The icon is placed above the text, as the DIRECTION_TOP argument selects.
            TextViewDrawableUtils.changeTextViewIcon(mBinding.genderTv, R.drawable.sign_up_male_ic, TextViewDrawableUtils.TextViewDrawableDirection.DIRECTION_TOP);
            mBinding.genderTv.setText(getString(R.string.user_male));
        } else {
            TextViewDrawableUtils.changeTextViewIcon(mBinding.genderTv, R.drawable.sign_up_female_ic, TextViewDrawableUtils.TextViewDrawableDirection.DIRECTION_TOP);
            mBinding.genderTv.setText(getString(R.string.user_female));
        }
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        // When a target fragment is set it is the only candidate, even if it doesn't implement the
        // interface. The activity is checked only when there is no target.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof GenderConfirmDialogCallback) {
                mCallback = (GenderConfirmDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof GenderConfirmDialogCallback) {
                mCallback = (GenderConfirmDialogCallback) getActivity();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the id check closes the dialog for both buttons, whether or not a
        // callback was found.
        dismiss();
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            if (mCallback != null) {
                mCallback.onGenderConfrimCancel();
            }
        } else if (id == R.id.continue_tv) {
            if (mCallback != null) {
                mCallback.onGenderConfrimContinue();
            }
        }
    }

    /**
     * Cancel and continue are separate methods, and each fires only after the dialog has been
     * dismissed.
     */
    public interface GenderConfirmDialogCallback {

        void onGenderConfrimCancel();

        void onGenderConfrimContinue();
    }
}
