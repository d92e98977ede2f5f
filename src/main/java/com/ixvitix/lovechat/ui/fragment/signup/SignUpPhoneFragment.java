/*
 * Runs the phone-number step of sign-up and the Facebook and Google logins offered beside it.
 * Tapping the OTP button joins the country code and number and sends them through the view model.
 * The phone-code LiveData then tells mCallback to advance to mStep. A provider login sets
 * mLoginType and receives its result in onActivityResult or the Facebook callback, then calls
 * thirdLogin. The third-login observer either hands a first login to the verification step or
 * chains getSelfInfo, then the user observer, then either loginIM or the daily-gift observer,
 * which opens MainActivity. The static fields in RegisterUtil keep the country code and number so
 * the page can prefill them when it is rebuilt.
 */
package com.ixvitix.lovechat.ui.fragment.signup;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.DailyGiftBean;
import com.ixvitix.lovechat.bean.PhoneAreaEnum;
import com.ixvitix.lovechat.bean.User;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.FragmentSignUpPhoneBinding;
import com.ixvitix.lovechat.databinding.PopwindowCountryCodeBinding;
import com.ixvitix.lovechat.manager.DailyGiftManager;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.SignUpActivity;
import com.ixvitix.lovechat.ui.dialog.NormalCommonDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.KeyboardUtils;
import com.ixvitix.lovechat.utils.LiveDataBus;
import com.ixvitix.lovechat.utils.RegisterUtil;
import com.ixvitix.lovechat.viewmodel.SignUpInViewModel;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_mmkv.manager.MMKVManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Uses mViewModel, mCallback, showLoading, toast and trackEvent from SignUpBaseFragment, and
 * overrides its hooks initView, initObserver, initListener and onFirstLoad.
 */
public class SignUpPhoneFragment extends SignUpBaseFragment<SignUpInViewModel> {

    /**
     * Request code for the Google sign-in activity; onActivityResult compares against it to send
     * that result to handleGoogleSignInReuslt.
     */
    private static final int GOOGLE_SINGIN_CODE = 30001;

    private static final String PARAM_SIGNUP_TYPE = "param_signup_type";

    /**
     * SIGNUP_TYPE_AUTH_PHONE hides the provider row and switches the tracked event names; any
     * other value uses the plain "Phone" names.
     */
    private int mSignUpType;

    /**
     * Set to 2 by facebookSignIn or 4 by googleSignIn just before the provider screen opens. It is
     * sent to the server in thirdLogin and read later to route activity results and choose the
     * provider code.
     */
    private int mLoginType;

    private String mCountryCode;

    /**
     * Fixed step passed to mCallback once a phone code has been sent.
     */
    private final RegisterStep mStep = RegisterStep.PHONE_NUMBER_SETP;

    private FragmentSignUpPhoneBinding mBinding;

    /**
     * Values shown in the country-code wheel; the popup maps the wheel position straight to an
     * index in this list.
     */
    private List<String> mCountryCodeDatas;

    /**
     * Built again on every showCountryCodePopupWindow call, so cancel and done always dismiss the
     * latest window.
     */
    private PopupWindow mCountryCodePopupWindow;

    /**
     * Non-null only when the host context implements the interface, so every use is null-checked.
     */
    private OnThridFragmentListener mThridFragmentListener;

    /**
     * Left null when Play services are unavailable at first load; the Google button checks
     * availability again before calling googleSignIn.
     */
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Created in initFacebook; facebookSignIn shows a toast and stops while this is still null.
     */
    private CallbackManager mCallbackManager;

    /**
     * When true, a returning user is logged into IM and the activity closes without MainActivity
     * being started.
     */
    private boolean mLoginExpired;

    /**
     * needFinish is stored under the key that onCreate reads into mLoginExpired.
     */
    public static SignUpPhoneFragment newInstance(int signUpType, boolean needFinish) {
        Bundle args = new Bundle();
        args.putInt(PARAM_SIGNUP_TYPE, signUpType);
        args.putBoolean("intent_login_expired", needFinish);
        SignUpPhoneFragment fragment = new SignUpPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnThridFragmentListener) {
            mThridFragmentListener = (OnThridFragmentListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were set by newInstance; missing keys fall back to false and
        // SIGNUP_TYPE_PHONE.
        mLoginExpired = getArguments().getBoolean("intent_login_expired", false);
        mSignUpType = getArguments().getInt(PARAM_SIGNUP_TYPE, SignUpActivity.SIGNUP_TYPE_PHONE);
    }

    @Override
    protected View initView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container; onDestroyView clears it so the fragment holds
        // no view after the view is gone.
        mBinding = FragmentSignUpPhoneBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinding != null) {
            mBinding = null;
        }
    }


    @Override
    protected void initObserver() {
        super.initObserver();

        // Observers are tied to the view lifecycle. Any emitted value, even null, advances the
        // flow, because the code itself is never read.
        mViewModel.getPhoneCodeLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {

            @Override
            public void onChanged(@Nullable String phoneCode) {
                if (mCallback != null) {
                    mCallback.onNextClick(mStep);
                }
            }
        });


        // Records the login time in epoch milliseconds before branching. A firstLogin of 0 moves
        // on to the verification-code step; any other value loads the user's own info.
        mViewModel.getThirdLoginLiveData().observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                MMKVManager.getInstance().putLong("user_last_login_time", new Date().getTime());
                if (user.firstLogin == 0) {
                    dismssLoading();
                    // Maps the sign-in provider to the code passed to onThirdLogin. Facebook
                    // (mLoginType 2) reports SIGNUP_TYPE_FACEBOOK. Google (mLoginType 4) and any
                    // other value report SIGNUP_TYPE_GOOGLE.
                    int loginType = SignUpActivity.SIGNUP_TYPE_GOOGLE;
                    if (mLoginType == 2) {
                        trackEvent("Phone.success.facebook");
                        loginType = SignUpActivity.SIGNUP_TYPE_FACEBOOK;
                    } else if (mLoginType == 4) {
                        trackEvent("Phone.success.google");
                    }
                    if (mThridFragmentListener != null) {
                        mThridFragmentListener.onThirdLogin(loginType);
                    }
                    if (mCallback != null) {
                        mCallback.onNextClick(RegisterStep.VERIFICATION_CODE_SETP);
                    }
                } else {
                    getSelfInfo();
                }
            }
        });

        // A null result is ignored. Otherwise mLoginExpired decides between logging into IM here
        // and fetching the daily gift, which leads to MainActivity.
        mViewModel.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                if (userDetailsBean == null) {
                    return;
                }

                if (mLoginExpired) {
                    loginIM(userDetailsBean.userBaseInfoVo.imUserMark, userDetailsBean.userSign);
                } else {
                    getDailyRightsInfo();
                }
            }
        });

        // Ends the login chain: loading is dismissed first, then the gift and free-call count are
        // saved. The daily flag is true only when isReceive is 0 and false for a null gift. The
        // close event is then posted, MainActivity is started and the host activity is finished.
        mViewModel.getDailyGiftLiveData().observe(getViewLifecycleOwner(), new Observer<DailyGiftBean>() {
            @Override
            public void onChanged(@Nullable DailyGiftBean giftBean) {
                dismssLoading();
                if (giftBean != null) {
                    DailyGiftManager.saveDailyGift(giftBean);
                    MMKVManager.getInstance().putInt("user_free_call_key", giftBean.freeCallTimes);
                    if (giftBean.isReceive == 0) {
                        MMKVManager.getInstance().putBoolean("user_daily_show_key", true);
                    } else {
                        MMKVManager.getInstance().putBoolean("user_daily_show_key", false);
                    }
                } else {
                    MMKVManager.getInstance().putBoolean("user_daily_show_key", false);
                }
                LiveDataBus.get().with("live_data_bus_login_success_first_page_close").setValue("success");
                MainActivity.startMainActivity(getContext(), false);
                getActivity().finish();
            }
        });
    }

    /**
     * On success it marks the user online with state 1, sets the global IM flag, posts the close
     * event and finishes the activity. On failure it clears the flag and leaves the user on this
     * page with a toast.
     */
    private void loginIM(String imUserMark, String userSign) {
        TUIKit.login(imUserMark, userSign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                dismssLoading();
                mViewModel.changeOnlineState(1);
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
        // Every click handler drops taps that FastDoubleClickUtils reports as too quick.
        mBinding.requestOtpTv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            if (mSignUpType == SignUpActivity.SIGNUP_TYPE_AUTH_PHONE) {
                trackEvent("PhoneAuthentication.OTP");
            } else {
                trackEvent("Phone.otp");
            }
            checkPhoneNumber();
        });

        mBinding.countryCodeTv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            showCountryCodePopupWindow();
        });

        mBinding.clearTextIv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            // Hiding the icon here matches what the text watcher does for empty input.
            mBinding.phoneNunberEt.setText("");
            mBinding.clearTextIv.setVisibility(View.INVISIBLE);
        });

        mBinding.loginFacebookIv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            trackEvent("Phone.facebook");
            facebookSignIn();
        });

        mBinding.loginGoogleIv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            trackEvent("Phone.google");
            // Availability is checked on each tap, and the same check controls whether
            // initGoogleClient builds mGoogleSignInClient.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) != ConnectionResult.SUCCESS) {
                googleServiceDisableTip();
            } else {
                googleSignIn();
            }
        });

        mBinding.phoneNunberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input counts as empty, so the clear icon stays hidden.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    mBinding.clearTextIv.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.clearTextIv.setVisibility(View.VISIBLE);
                }
            }
        });

        mBinding.phoneNunberEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (focused) {
                    if (mSignUpType == SignUpActivity.SIGNUP_TYPE_AUTH_PHONE) {
                        trackEvent("PhoneAuthentication.phone");
                    } else {
                        trackEvent("Phone.number");
                    }
                }
            }
        });
    }

    /**
     * Passes an empty second-button label, so the dialog shows only the OK text.
     */
    private void googleServiceDisableTip() {
        NormalCommonDialog.showDialogInActivity(getString(R.string.app_error), getString(R.string.google_service_unavailable), getString(R.string.app_ok),
                "", true, 1121, getFragmentManager(), "google_service_disable_dialog");
    }

    /**
     * Runs the setup that the click handlers depend on: the country-code list, the Google client
     * and the Facebook callback. The number and country code are restored from RegisterUtil so a
     * rebuilt page keeps what was entered.
     */
    @Override
    protected void onFirstLoad() {
        if (mSignUpType == SignUpActivity.SIGNUP_TYPE_AUTH_PHONE) {
            mBinding.thirdLayout.setVisibility(View.GONE);
            trackEvent("PhoneAuthentication");
        } else {
            trackEvent("Phone");
            mBinding.thirdLayout.setVisibility(View.VISIBLE);
        }

        mBinding.phoneNunberEt.setText(RegisterUtil.sPhoneNumber);

        initCountryCodes();
        initGoogleClient();
        initFacebook();
    }

    /**
     * Example: with "+44" shown and " 7000 " typed, trimming gives "7000", RegisterUtil stores
     * "44" and "7000", and "447000" is sent. Empty input shows a toast and sends nothing.
     */
    private void checkPhoneNumber() {
        String phoneNumber = mBinding.phoneNunberEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            toast(getString(R.string.sign_up_phone_number_tip));
            return;
        }

        // Removes every "+", so the stored code has no sign and initCountryCodes adds one back
        // when it displays it.
        String countryCode = mBinding.countryCodeTv.getText().toString().replace("+", "");
        RegisterUtil.sCountryCode = countryCode;
        RegisterUtil.sPhoneNumber = phoneNumber;

        String phoneCodeStr = countryCode + phoneNumber;
        getPhoneCode(phoneCodeStr);
    }

    /**
     * Prefers the JSON string list from assets and falls back to PhoneAreaEnum with a "+" prefix
     * when the asset text is empty. The label shows the saved RegisterUtil code if there is one,
     * otherwise the first list entry.
     */
    private void initCountryCodes() {
        mCountryCodeDatas = new ArrayList<>();
        String strCountryCode = loadJsonFromAsset();
        if (!TextUtils.isEmpty(strCountryCode)) {
            Gson gson = new Gson();
            List<String> countryCodes = gson.fromJson(strCountryCode, new TypeToken<List<String>>() {}.getType());
            mCountryCodeDatas.addAll(countryCodes);
        } else {
            PhoneAreaEnum[] phoneAreaEnums = PhoneAreaEnum.values();
            for (int i = 0; i < phoneAreaEnums.length; i++) {
                PhoneAreaEnum pae = phoneAreaEnums[i];
                mCountryCodeDatas.add("+" + pae.getAreaCode());
            }
        }

        if (TextUtils.isEmpty(RegisterUtil.sCountryCode)) {
            mBinding.countryCodeTv.setText(mCountryCodeDatas.get(0));
        } else {
            mBinding.countryCodeTv.setText("+" + RegisterUtil.sCountryCode);
        }
    }

    /**
     * Joins the lines with no separators, which is enough for JSON. Any exception, such as a
     * missing asset, is only printed, and the text read so far is returned, possibly empty, which
     * triggers the enum fallback.
     */
    private String loadJsonFromAsset() {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = getContext().getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open("phone_zip_code.json")))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    sb.append(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private void showCountryCodePopupWindow() {
        // Hides the keyboard first so the bottom popup is not covered by it.
        KeyboardUtils.hideSoftInput(mBinding.phoneNunberEt);
        PopwindowCountryCodeBinding codeBinding = PopwindowCountryCodeBinding.inflate(getLayoutInflater(), null, false);
        final WheelPicker wheelPicker = codeBinding.ageWheelPicker;
        wheelPicker.setData(mCountryCodeDatas);
        codeBinding.titleTv.setText(getString(R.string.country_code_title_text));

        codeBinding.cancelTv.setOnClickListener(view -> mCountryCodePopupWindow.dismiss());

        codeBinding.doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the wheel position at the moment done is pressed and uses it as the index
                // into mCountryCodeDatas.
                int selectPosition = wheelPicker.getCurrentItemPosition();
                mBinding.countryCodeTv.setText(mCountryCodeDatas.get(selectPosition));
                mCountryCodePopupWindow.dismiss();
            }
        });

        mCountryCodePopupWindow = new PopupWindow(codeBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCountryCodePopupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        mCountryCodePopupWindow.setFocusable(true);
        mCountryCodePopupWindow.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(Color.parseColor("#76000000"));
        mCountryCodePopupWindow.setBackgroundDrawable(dw);
        // Anchored to this fragment's root view and shown full width at the bottom-start edge.
        mCountryCodePopupWindow.showAtLocation(mBinding.getRoot(), Gravity.BOTTOM | Gravity.START, 0, 0);
    }

    /**
     * Takes the full country-plus-number string. Loading is shown through the view model here,
     * while thirdLogin calls showLoading directly.
     */
    private void getPhoneCode(String phoneNumber) {
        mViewModel.showLoading();
        mViewModel.sendPhoneCode(phoneNumber);
    }

    /**
     * mLoginType must already be set by the provider that produced the token, since it is sent
     * with the token and the user id.
     */
    private void thirdLogin(String third_token, String third_user_id) {
        showLoading();
        mViewModel.thirdLogin(mLoginType, third_token, third_user_id);
    }

    private void initGoogleClient() {
        // Returns without a client when Play services are missing.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) != ConnectionResult.SUCCESS) {
            return;
        }
        // Requests an ID token and email; handleGoogleSignInReuslt forwards the ID token and the
        // account id.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);
    }

    /**
     * The type is set before the intent starts so the observers see Google when the login result
     * returns.
     */
    private void googleSignIn() {
        mLoginType = 4;
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, GOOGLE_SINGIN_CODE);
    }

    private void handleGoogleSignInReuslt(Task<GoogleSignInAccount> task) {
        try {
            // Task.getResult throws when sign-in did not succeed, and the catch turns that into a
            // toast and a failure event.
            GoogleSignInAccount account = task.getResult();
            thirdLogin(account.getIdToken(), account.getId());
        } catch (Exception e) {
            toast(getString(R.string.google_sign_in_failed));
            trackEvent("Phone.failed.google");
            e.printStackTrace();
        }
    }

    /**
     * Registers one callback with the shared LoginManager. On success the access token and user id
     * go to thirdLogin; a cancel does nothing.
     */
    private void initFacebook() {
        mCallbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                String third_user_id = loginResult.getAccessToken().getUserId();
                String third_token = loginResult.getAccessToken().getToken();

                thirdLogin(third_token, third_user_id);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                trackEvent("Phone.failed.facebook");
                toast(error.getMessage());
            }
        });
    }

    /**
     * Requests only the public_profile permission and sets the type first so onActivityResult
     * forwards the result.
     */
    private void facebookSignIn() {
        if (mCallbackManager == null) {
            toast("login failed");
            return;
        }

        mLoginType = 2;
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(
                "public_profile"));
    }

    /**
     * The Google request code is checked first. Other results reach the Facebook callback manager
     * only when the last login started was Facebook, and super runs in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == GOOGLE_SINGIN_CODE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInReuslt(task);
        } else if (mLoginType == 2){
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * No loading is shown here; the user observer decides the next step.
     */
    private void getSelfInfo() {
        mViewModel.getSelfUserInfo();
    }

    /**
     * Shows loading, which the daily-gift observer dismisses when the result arrives.
     */
    private void getDailyRightsInfo() {
        showLoading();
        mViewModel.getDailyRightsInfo();
    }

    /**
     * Implemented by the host activity to learn whether a first login came from
     * SIGNUP_TYPE_FACEBOOK or SIGNUP_TYPE_GOOGLE.
     */
    public interface OnThridFragmentListener {
        void onThirdLogin(int loginCode);
    }
}
