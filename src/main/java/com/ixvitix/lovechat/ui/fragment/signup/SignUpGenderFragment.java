/*
 * Sign-up step where tapping the female or male image writes a gender code into
 * RegisterUtil.sGender (1 female, 0 male) and opens a confirmation dialog with this fragment as
 * its callback. Continue logs an event for the stored code and asks the host callback to advance
 * past this step. Cancel leaves the code as stored, so a later tap overwrites it.
 */
package com.ixvitix.lovechat.ui.fragment.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvitix.lovechat.databinding.FragmentSignUpGenderBinding;
import com.ixvitix.lovechat.ui.dialog.GenderConfirmDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.RegisterUtil;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

public class SignUpGenderFragment extends SignUpBaseFragment<BaseViewModel> implements GenderConfirmDialog.GenderConfirmDialogCallback {
    private final RegisterStep mStep = RegisterStep.GENDER_SETP;
    private FragmentSignUpGenderBinding mBinding;

    public static SignUpGenderFragment newInstance() {
        Bundle args = new Bundle();
        SignUpGenderFragment fragment = new SignUpGenderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentSignUpGenderBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after the view is destroyed stops it from holding views that no
        // longer exist.
        if (null != mBinding)
            mBinding = null;
    }

    @Override
    protected void initListener() {
        // The code is stored before the dialog opens, because onGenderConfrimContinue reads it
        // back rather than receiving it.
        mBinding.femaleIv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            trackEvent("Gender.female");

            // 1 = female
            RegisterUtil.sGender = 1;
            showGenderConfrimDialog();
        });
        mBinding.maleIv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            trackEvent("Gender.male");

            // 0 = male
            RegisterUtil.sGender = 0;
            showGenderConfrimDialog();
        });
    }

    @Override
    protected void onFirstLoad() {
        trackEvent("Gender");
    }

    private void showGenderConfrimDialog() {
        GenderConfirmDialog.showDialogInFragment("gender_confirm_dialog", getFragmentManager(), this, 2120);
    }

    @Override
    public void onGenderConfrimContinue() {
        // Any code other than 0 is logged as female.
        if(RegisterUtil.sGender == 0){
            trackEvent("Gender.next.male");
        } else{
            trackEvent("Gender.next.female");
        }

        if (null != mCallback) {
            mCallback.onNextClick(mStep);
        }
    }

    @Override
    public void onGenderConfrimCancel() {

    }
}
