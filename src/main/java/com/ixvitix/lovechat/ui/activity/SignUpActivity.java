/*
 * Runs a multi-step sign-up wizard in one activity, showing one step fragment at a time in
 * R.id.container and keeping the title bar in step with it. The sign-up type from the launching
 * intent picks the first step and title. Step fragments report completion through onNextClick,
 * which moves forward, while the system back key and the title bar's back icon both go through
 * goPreviousFragemntByStep, which moves back or closes the activity. mCurrentStep is the state
 * both directions share, so it must always name the fragment on screen. onThirdLogin can change
 * mSignUpType part-way through, which changes later branches and fragment arguments.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ActivitySignUpBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.fragment.signup.SignUpBaseFragment;
import com.ixvitix.lovechat.ui.fragment.signup.SignUpBirthdayFragment;
import com.ixvitix.lovechat.ui.fragment.signup.SignUpGenderFragment;
import com.ixvitix.lovechat.ui.fragment.signup.SignUpNicknameFragment;
import com.ixvitix.lovechat.ui.fragment.signup.SignUpPhoneFragment;
import com.ixvitix.lovechat.ui.fragment.signup.SignUpSetPhotoFragment;
import com.ixvitix.lovechat.ui.fragment.signup.SignUpVerificationCodeFragment;
import com.ixvitix.lovechat.utils.RegisterUtil;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

public class SignUpActivity extends BaseActivity<BaseViewModel> implements SignUpBaseFragment.OnRegisterFragmentListener, SignUpPhoneFragment.OnThridFragmentListener {

    /**
     * Intent key for the sign-up type; initData falls back to SIGNUP_TYPE_PHONE when it is absent.
     */
    private static final String PARAM_SIGNUP_TYPE = "param_signup_type";
    public static final int SIGNUP_TYPE_PHONE = 0x01;
    public static final int SIGNUP_TYPE_GOOGLE = 0x02;
    public static final int SIGNUP_TYPE_FACEBOOK = 0x03;
    public static final int SIGNUP_TYPE_AUTH_PHONE = 0x04;
    public static final int SIGNUP_TYPE_AUTH_PERSON = 0x05;

    /**
     * Selects the entry step and how some back steps behave; it can change at run time through
     * onThirdLogin.
     */
    private int mSignUpType = SIGNUP_TYPE_PHONE;
    private ActivitySignUpBinding mBinding;
    // 当前注册页面的步骤
    private SignUpBaseFragment.RegisterStep mCurrentStep;
    /**
     * Passed to each SignUpPhoneFragment and SignUpVerificationCodeFragment this activity creates.
     */
    private boolean mLoginExpired;

    /**
     * Writes the login-expired flag under a literal key that initData reads back with the same
     * string, so the two must stay identical.
     */
    public static void startSignUpActivity(Context context,int signUpType, boolean loginExpired) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra(PARAM_SIGNUP_TYPE, signUpType);
        intent.putExtra("intent_login_expired", loginExpired);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivitySignUpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        // The title bar's back icon goes through the same step-aware back handling as the system
        // back key.
        mBinding.titlebar.setLeftIvClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        mSignUpType = getIntent().getIntExtra(PARAM_SIGNUP_TYPE,SIGNUP_TYPE_PHONE);
        mLoginExpired = getIntent().getBooleanExtra("intent_login_expired",false);
        initTitlebarText(mSignUpType);
        initFirstStepFragment();
    }

    private void initTitlebarText(int signUpType) {
        // Google and Facebook share the gender title because their flow starts at the gender step;
        // any type not listed leaves the title unchanged.
        switch (signUpType){
            case SIGNUP_TYPE_PHONE:
                mBinding.titlebar.setTitlebarTitle(getString(R.string.sign_up_titlebar_title_phone_number));
                break;
            case SIGNUP_TYPE_GOOGLE:
            case SIGNUP_TYPE_FACEBOOK:
                mBinding.titlebar.setTitlebarTitle(getString(R.string.sign_up_titlebar_title_gender));
                break;
            case SIGNUP_TYPE_AUTH_PHONE:
                mBinding.titlebar.setTitlebarTitle(getString(R.string.sign_up_titlebar_title_auth));
                break;
            case SIGNUP_TYPE_AUTH_PERSON:
                mBinding.titlebar.setTitlebarTitle(getString(R.string.sign_up_titlebar_title_auth_person));
                break;
        }
    }

    /**
     * 初始化首页
     */
    private void initFirstStepFragment() {
        // Called on every initData, before the first step fragment is created.
        RegisterUtil.clearInformation();
        Fragment fragment = null;
        // The entry points are phone and phone-auth at the phone step, Google and Facebook at the
        // gender step, and auth-person at the photo step.
        switch (mSignUpType){
            case SIGNUP_TYPE_PHONE:
                mCurrentStep = SignUpBaseFragment.RegisterStep.PHONE_NUMBER_SETP;
                fragment = SignUpPhoneFragment.newInstance(mSignUpType,mLoginExpired);
                break;
            case SIGNUP_TYPE_GOOGLE:
            case SIGNUP_TYPE_FACEBOOK:
                mCurrentStep = SignUpBaseFragment.RegisterStep.GENDER_SETP;
                fragment = SignUpGenderFragment.newInstance();
                break;
            case SIGNUP_TYPE_AUTH_PHONE:
                mCurrentStep = SignUpBaseFragment.RegisterStep.PHONE_NUMBER_SETP;
                fragment = SignUpPhoneFragment.newInstance(mSignUpType,mLoginExpired);
                break;
            case SIGNUP_TYPE_AUTH_PERSON:
                mCurrentStep = SignUpBaseFragment.RegisterStep.SET_PHOTO_SETP;
                fragment = SignUpSetPhotoFragment.newInstance(mSignUpType);
                break;
        }
        // commitAllowingStateLoss lets the commit go ahead even after the activity has saved its
        // state, where commit would throw IllegalStateException; the change may then be lost if
        // the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                fragment).commitAllowingStateLoss();
    }

    /**
     * 注册子页面的出发事件
     *
     * @param currentStep
     */
    @Override
    public void onNextClick(SignUpBaseFragment.RegisterStep currentStep) {
        // Fragments report the step they just finished, not the one to show next.
        goNextFragemntByStep(currentStep);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never leaves automatically; the activity closes only when
        // goPreviousFragemntByStep reaches a first step and calls finish.
        goPreviousFragemntByStep(mCurrentStep);
    }

    /**
     * Forward order is phone, verification code, gender, birthday, nickname, set photo, then the
     * main screen. For example, if the gender fragment reports GENDER_SETP, the birthday fragment
     * replaces it, mCurrentStep becomes BIRTHDAY_SETP and the birthday title is shown.
     */
    private void goNextFragemntByStep(SignUpBaseFragment.RegisterStep currentStep) {
        Fragment nextFragment = null;
        String title = "";
        switch (currentStep) {
            case PHONE_NUMBER_SETP:
                nextFragment = SignUpVerificationCodeFragment.newInstance(mSignUpType,mLoginExpired);
                mCurrentStep = SignUpBaseFragment.RegisterStep.VERIFICATION_CODE_SETP;
                break;
            case VERIFICATION_CODE_SETP:
                nextFragment = SignUpGenderFragment.newInstance();
                mCurrentStep = SignUpBaseFragment.RegisterStep.GENDER_SETP;
                title = getString(R.string.sign_up_titlebar_title_gender);
                break;
            case GENDER_SETP:
                nextFragment = SignUpBirthdayFragment.newInstance();
                mCurrentStep = SignUpBaseFragment.RegisterStep.BIRTHDAY_SETP;
                title = getString(R.string.sign_up_titlebar_title_birthday);
                break;
            case BIRTHDAY_SETP:
                nextFragment = SignUpNicknameFragment.newInstance();
                mCurrentStep = SignUpBaseFragment.RegisterStep.NICKNAME_STEP;
                title = getString(R.string.sign_up_titlebar_title_nickname);
                break;
            case NICKNAME_STEP:
                nextFragment = SignUpSetPhotoFragment.newInstance(mSignUpType);
                mCurrentStep = SignUpBaseFragment.RegisterStep.SET_PHOTO_SETP;
                title = getString(R.string.sign_up_titlebar_title_set_photo);
                break;

            // The photo step is the last in every flow, including auth-person, which starts there.
            // MainActivity is opened and this activity finishes without any fragment change.
            case SET_PHOTO_SETP:
                // 注册完成，跳转到主页
                MainActivity.startMainActivity(mContext, true);
                this.finish();
                return;
            default:
                break;
        }
        if (nextFragment != null) {
            if (!nextFragment.isAdded()) {
                // The animation arguments are enter, exit, pop-enter and pop-exit, so the new step
                // slides in from the right while the old one leaves to the left.
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                        .replace(R.id.container, nextFragment).commitAllowingStateLoss();

            }
        }
        mBinding.titlebar.setTitlebarTitle(title);
    }

    /**
     * Each back step logs its own tracking event and either shows the previous step's fragment or
     * finishes when the current step was the flow's first.
     */
    private void goPreviousFragemntByStep(SignUpBaseFragment.RegisterStep currentStep) {
        Fragment preFragment = null;
        String title = "";
        switch (currentStep) {
            case PHONE_NUMBER_SETP:
                // The phone step is the first step, so back closes the sign-up screen. Only the
                // event name depends on whether this is phone authentication.
                if(mSignUpType == SIGNUP_TYPE_AUTH_PHONE){
                    trackEvent("PhoneAuthentication.back");
                }else {
                    trackEvent("Phone.back");
                }
                this.finish();
                return;
            case VERIFICATION_CODE_SETP:
                preFragment = SignUpPhoneFragment.newInstance(mSignUpType,mLoginExpired);
                mCurrentStep = SignUpBaseFragment.RegisterStep.PHONE_NUMBER_SETP;
                if(mSignUpType == SIGNUP_TYPE_AUTH_PHONE){
                    title = getString(R.string.sign_up_titlebar_title_auth);
                }else {
                    trackEvent("OTP." + "back");
                    title = getString(R.string.sign_up_titlebar_title_phone_number);
                }
                break;
            case GENDER_SETP:
                trackEvent("Gender." + "back");
                // Only the plain phone flow has a verification step before gender. Google,
                // Facebook and any other type reaching this point finish instead.
                if(mSignUpType == SIGNUP_TYPE_PHONE){
                    preFragment = SignUpVerificationCodeFragment.newInstance(mSignUpType,mLoginExpired);
                    mCurrentStep = SignUpBaseFragment.RegisterStep.VERIFICATION_CODE_SETP;
                }else {
                    this.finish();
                    return;
                }
                break;
            case BIRTHDAY_SETP:
                trackEvent("Brithday." + "back");
                preFragment = SignUpGenderFragment.newInstance();
                mCurrentStep = SignUpBaseFragment.RegisterStep.GENDER_SETP;
                title = getString(R.string.sign_up_titlebar_title_gender);
                break;
            case NICKNAME_STEP:
                trackEvent("Nickname." + "back");
                preFragment = SignUpBirthdayFragment.newInstance();
                mCurrentStep = SignUpBaseFragment.RegisterStep.BIRTHDAY_SETP;
                title = getString(R.string.sign_up_titlebar_title_birthday);
                break;
            case SET_PHOTO_SETP:
                // Auth-person starts at the photo step, so back closes the screen. Every other
                // flow returns to the nickname step.
                if(mSignUpType == SIGNUP_TYPE_AUTH_PERSON){
                    trackEvent("PersonAuthentication." + "back");
                    this.finish();
                    return;
                }else {
                    trackEvent("Picture." + "back");
                }
                preFragment = SignUpNicknameFragment.newInstance();
                mCurrentStep = SignUpBaseFragment.RegisterStep.NICKNAME_STEP;
                //上一页面的标题
                title = getString(R.string.sign_up_titlebar_title_nickname);
                break;
            default:
                break;
        }
        if (preFragment != null) {
            if (!preFragment.isAdded()) {
                // Uses the reverse of the forward animations, so the previous step slides in from
                // the left.
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out, R.anim.slide_right_in, R.anim.slide_left_out)
                        .replace(R.id.container, preFragment).commitAllowingStateLoss();

            }
        }
        mBinding.titlebar.setTitlebarTitle(title);
    }

    @Override
    public void onThirdLogin(int signUpType) {
        // The new type applies to later steps and fragment arguments only. The title and the first
        // step that were already shown are not recomputed.
        mSignUpType = signUpType;
    }
}
