package com.ixvitix.lovechat.ui.fragment.signup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

/**
 * Base of the sign-up steps: each step tells the host activity, through mCallback, that it is done.
 */
public abstract class SignUpBaseFragment<T extends BaseViewModel> extends BaseFragment<T> {

    public enum RegisterStep {
        PHONE_NUMBER_SETP,
        VERIFICATION_CODE_SETP,
        GENDER_SETP,
        BIRTHDAY_SETP,
        NICKNAME_STEP,
        SET_PHOTO_SETP
    }

    public interface OnRegisterFragmentListener {
        void onNextClick(RegisterStep currentStep);
    }

    /**
     * The host activity, when it implements OnRegisterFragmentListener; null otherwise.
     */
    protected OnRegisterFragmentListener mCallback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnRegisterFragmentListener) {
            mCallback = (OnRegisterFragmentListener) context;
        }
    }
}
