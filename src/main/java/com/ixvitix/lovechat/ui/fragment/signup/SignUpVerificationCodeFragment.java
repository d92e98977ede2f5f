/*
 * Runs the step where the user enters the phone verification code, either to log in with a phone
 * number or to confirm a phone during authentication. Submitting trims the code, rejects codes
 * shorter than four characters, stores it in RegisterUtil and picks the request by sign-up type.
 * After a login, a first login moves to the next sign-up step, while any other login loads the
 * profile; a verified code also loads the profile. With the profile loaded, the flow shows the
 * phone-auth success screen, logs in to IM for an expired session, or fetches the daily gift and
 * opens the main screen. Loading is shown by the request methods and dismissed in whichever
 * observer ends the flow.
 */
package com.ixvitix.lovechat.ui.fragment.signup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.DailyGiftBean;
import com.ixvitix.lovechat.bean.User;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.FragmentSignUpVerificationCodeBinding;
import com.ixvitix.lovechat.manager.DailyGiftManager;
import com.ixvitix.lovechat.ui.activity.AuthSuccessActivity;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.SignUpActivity;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.LiveDataBus;
import com.ixvitix.lovechat.utils.RegisterUtil;
import com.ixvitix.lovechat.viewmodel.SignUpInViewModel;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_mmkv.manager.MMKVManager;

import java.util.Date;

/**
 * @description: 注册输入手机验证码界面 Fragment
 */
public class SignUpVerificationCodeFragment extends SignUpBaseFragment<SignUpInViewModel> {

    /**
     * Same argument key string as the set-photo fragment.
     */
    private static final String PARAM_SIGNUP_TYPE = "param_signup_type";

    /**
     * Reported to the host only when the login result marks a first login.
     */
    private final RegisterStep mStep = RegisterStep.VERIFICATION_CODE_SETP;

    private FragmentSignUpVerificationCodeBinding mBinding;

    // 登录过期后重新登录（true：登录成功后重新登录 IM）
    private boolean mLoginExpired;

    // 注册类型
    private int mSignUpType;

    public SignUpVerificationCodeFragment() {
    }

    public static SignUpVerificationCodeFragment newInstance(int signUpType, boolean loginExpired) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_SIGNUP_TYPE, signUpType);
        // The expired-login flag uses a literal key here and must match the literal read back in
        // onCreate.
        bundle.putBoolean("intent_login_expired", loginExpired);
        SignUpVerificationCodeFragment fragment = new SignUpVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLoginExpired = getArguments().getBoolean("intent_login_expired", false);
            mSignUpType = getArguments().getInt(PARAM_SIGNUP_TYPE, SignUpActivity.SIGNUP_TYPE_PHONE);
        }
    }

    @NonNull
    @Override
    protected View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentSignUpVerificationCodeBinding.inflate(inflater, container, false);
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
    protected void initObserver() {
        super.initObserver();
        mViewModel.getPhoneNumberLoginLiveData().observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(User user) {
                if (user != null) {
                    // Login time is stored before branching, so first and returning logins both
                    // record it.
                    MMKVManager.getInstance().putLong("user_last_login_time", new Date().getTime());
                    trackEvent("OTP.success");
                    // firstLogin of 0 goes to the next sign-up step; any other value is handled as
                    // an existing account and its profile is loaded.
                    if (user.firstLogin == 0) {
                        if (mCallback != null) {
                            mCallback.onNextClick(mStep);
                        }
                    } else {
                        getSelfInfo();
                    }
                } else {
                    trackEvent("OTP.failed");
                }
            }
        });

        mViewModel.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // A null profile is ignored: no navigation and no tracking.
                if (null == userDetailsBean) {
                    return;
                }
                // 如果是手机号认证流程则跳转到认证成功页面
                if (mSignUpType == SignUpActivity.SIGNUP_TYPE_AUTH_PHONE) {
                    AuthSuccessActivity.startAuthSuccessActivity(getContext(), AuthSuccessActivity.AUTH_TYPE_PHONE, true);
                    getActivity().finish();
                } else if (mLoginExpired) {
                    // Loading stays up until the IM login callback dismisses it.
                    loginIM(userDetailsBean.userBaseInfoVo.imUserMark, userDetailsBean.userSign);
                } else {
                    dismssLoading();
                    // 清除注册信息
                    RegisterUtil.clearInformation();
                    // The daily gift observer below finishes this path by opening the main screen.
                    getDailyRightsInfo();
                }
            }
        });

        // 获取每日礼包奖励
        mViewModel.getDailyGiftLiveData().observe(getViewLifecycleOwner(), new Observer<DailyGiftBean>() {
            @Override
            public void onChanged(DailyGiftBean dailyGiftBean) {
                dismssLoading();
                if (null != dailyGiftBean) {
                    DailyGiftManager.saveDailyGift(dailyGiftBean);
                    MMKVManager.getInstance().putInt("user_free_call_key", dailyGiftBean.freeCallTimes);
                    // 当前用户未领取每日奖励
                    if (dailyGiftBean.isReceive == 0) {
                        // isReceive of 0 sets the show flag to true; any other value, or a null
                        // result, sets it to false.
                        MMKVManager.getInstance().putBoolean("user_daily_show_key", true);
                    } else {
                        MMKVManager.getInstance().putBoolean("user_daily_show_key", false);
                    }
                } else {
                    MMKVManager.getInstance().putBoolean("user_daily_show_key", false);
                }

                // 通知登录成功，关闭首个页面
                LiveDataBus.get().with("live_data_bus_login_success_first_page_close").setValue("success");

                // The main screen is started before the host activity finishes, so the app always
                // has a screen to show next.
                MainActivity.startMainActivity(getContext(), false);
                getActivity().finish();
            }
        });

        mViewModel.getVerificationCodeLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String verifyCode) {
                // A verified code goes on to load the profile. A rejected one ("") stays on this
                // step: the view model has already shown the server's message.
                if (!TextUtils.isEmpty(verifyCode)) {
                    trackEvent("PhoneAuthentication.success");
                } else {
                    trackEvent("PhoneAuthentication.failed");
                    dismssLoading();
                    return;
                }
                // Loading is shown again here because getSelfInfo does not show it itself.
                showLoading();
                getSelfInfo();
            }
        });
    }

    private void loginIM(String imUserMark, String sig) {
        // On success this finishes the host activity without starting MainActivity; on error the
        // user stays on this page with a toast.
        TUIKit.login(imUserMark, sig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                dismssLoading();
                // 清除注册信息
                RegisterUtil.clearInformation();
                // 更新在线状态
                mViewModel.changeOnlineState(1);
                // Records the IM login state in a static field that other code can read.
                Constants.IMInfo.sIMLogined = true;
                LoggerManager.getInstance().d("IM 登录成功");
                LiveDataBus.get().with("live_data_bus_login_success_first_page_close").setValue("success");
                getActivity().finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                dismssLoading();
                Constants.IMInfo.sIMLogined = false;
                toast(getString(R.string.im_login_failed));
                LoggerManager.getInstance().d("IM 登录失败- errCode = " + errCode + ", errMsg = " + errMsg);
            }
        });
    }

    @Override
    protected void initListener() {
        // Ignores taps that FastDoubleClickUtils reports as too quick, so one code is not
        // submitted twice.
        mBinding.submitTv.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("OTP.submit");
            checkVerificationCode();
        });

        mBinding.verifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit whose trimmed text is at least four characters; e.g. typing
                // a six-digit code tracks OTP.code three times, at the fourth, fifth and sixth
                // digits.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    if (s.toString().trim().length() >= 4) {
                        trackEvent("OTP.code");
                    }
                }
            }
        });
    }

    @Override
    protected void onFirstLoad() {
        trackEvent("OTP");
        // Prefills any code kept in RegisterUtil, so returning to this step shows the last
        // submitted code.
        mBinding.verifyCodeEt.setText(RegisterUtil.sVerificationCode);
    }

    /**
     * 检验验证码是否输入
     */
    private void checkVerificationCode() {
        // trim removes only leading and trailing spaces; e.g. " 123 " becomes "123" and is
        // rejected by the length check.
        String code = mBinding.verifyCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toast(getString(R.string.sign_up_verification_code_tip));
            return;
        }

        if (code.length() < 4) {
            toast(getString(R.string.sign_up_verification_code_length_tip));
            return;
        }

        // 设置手机验证码
        RegisterUtil.sVerificationCode = code;
        // The phone-auth flow only verifies the code; every other sign-up type logs in with it.
        if (mSignUpType == SignUpActivity.SIGNUP_TYPE_AUTH_PHONE) {
            verifyPhoneCode();
        } else {
            loginWithPhoneNumber();
        }
    }

    /**
     * 校验手机号验证码
     */
    private void verifyPhoneCode() {
        showLoading();
        // Country code and phone number are joined directly, with nothing in between.
        mViewModel.verifyPhoneCode(RegisterUtil.sCountryCode + RegisterUtil.sPhoneNumber,
                RegisterUtil.sVerificationCode);
    }

    /**
     * 手机号验证码登录
     */
    private void loginWithPhoneNumber() {
        showLoading();
        // Null and -1 are passed as the first two arguments; only the phone and code come from
        // this step.
        mViewModel.loginWithPhoneNumber(null,
                -1,
                RegisterUtil.sCountryCode + RegisterUtil.sPhoneNumber, RegisterUtil.sVerificationCode);
    }

    /**
     * 查询用户信息
     */
    private void getSelfInfo() {
        // Shows no loading itself; each caller either already has loading showing or shows it
        // first.
        mViewModel.getSelfUserInfo();
    }

    /**
     * 获取每日礼包或者奖励信息
     */
    private void getDailyRightsInfo() {
        showLoading();
        mViewModel.getDailyRightsInfo();
    }
}
