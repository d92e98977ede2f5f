/*
 * Sign-up step that reads a nickname from a text field and trims the whitespace around it. If
 * anything remains, the nickname is stored in RegisterUtil.sNickname and the host callback is
 * asked to advance. An empty or whitespace-only entry shows a hint toast and keeps the user on
 * this step.
 */
package com.ixvitix.lovechat.ui.fragment.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.FragmentSignUpNicknameBinding;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.RegisterUtil;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

public class SignUpNicknameFragment extends SignUpBaseFragment<BaseViewModel> {
    private final RegisterStep mStep = RegisterStep.NICKNAME_STEP;
    private FragmentSignUpNicknameBinding mBinding;

    public static SignUpNicknameFragment newInstance() {
        Bundle args = new Bundle();
        SignUpNicknameFragment fragment = new SignUpNicknameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentSignUpNicknameBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mBinding) {
            mBinding = null;
        }
    }

    @Override
    protected void initListener() {
        mBinding.nextTv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            trackEvent("Nickname.next");
            checkNickname();
        });
        // The name event is logged each time the field gains focus, not only the first time.
        mBinding.nicknameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    trackEvent("Nickname.name");
                }
            }
        });
    }

    @Override
    protected void onFirstLoad() {
        trackEvent("Nickname");
    }

    private void checkNickname() {
        // Trimming makes an entry of "  Ann " become "Ann", and an entry of only spaces become
        // empty, which takes the toast branch.
        String nickname = mBinding.nicknameEt.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            toast(getString(R.string.sign_up_nickname_tip));
            return;
        }

        // The nickname is stored before the callback so that the next step can read it.
        RegisterUtil.sNickname = nickname;

        if (null != mCallback) {
            mCallback.onNextClick(mStep);
        }
    }
}
