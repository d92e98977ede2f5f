/*
 * Runs the entry screen, which offers Google, Facebook and phone sign-in over a looping background
 * video. A Google or Facebook success passes the provider token and user id to the view model's
 * thirdLogin. That result either opens SignUpActivity for a first-time account or loads the user's
 * own details. Those details then lead either to an IM login that finishes the screen, when it was
 * opened as login-expired, or to a daily gift fetch whose data is stored in MMKV before
 * MainActivity opens. mLoginType is set just before each provider flow starts, and it steers both
 * the routing in onActivityResult and the sign-up type.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.DailyGiftBean;
import com.ixvitix.lovechat.bean.User;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.ActivityFirstPageBinding;
import com.ixvitix.lovechat.manager.DailyGiftManager;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.NormalCommonDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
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
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_mmkv.manager.MMKVManager;

import java.util.Arrays;
import java.util.Date;

public class FirstPageActivity extends BaseActivity<SignUpInViewModel> {

    /**
     * Request code that onActivityResult uses to recognise the Google sign-in result.
     */
    private static final int GOOGLE_SINGIN_CODE = 30001;
    private ActivityFirstPageBinding mBinding;

    private GoogleSignInClient mGoogleSignInClient;
    private CallbackManager mCallbackManager;

    /**
     * Provider code set when a sign-in starts: 4 for Google in googleSignIn and 2 for Facebook in
     * facebookSignIn, and 0 until one starts. It is sent to thirdLogin and picks the sign-up type.
     */
    private int mLoginType;
    /**
     * Read from the intent_login_expired extra in initData. When true, a returning user is only
     * logged back into IM and the screen then finishes instead of opening MainActivity. The flag
     * is also forwarded to SignUpActivity.
     */
    private boolean mLoginExpired;
    /**
     * Set in initData. Each button tap stores the whole seconds elapsed since then in
     * RegisterUtil.sTime, e.g. a tap 12.7 s after start stores 12 through long division.
     */
    private long mStartTime;



    /**
     * Opens this screen marked as login-expired. FLAG_ACTIVITY_NEW_TASK lets the caller pass a
     * Context that is not an activity.
     */
    public static void startFristPageActivityExpired(Context context) {
        Intent intent = new Intent(context, FirstPageActivity.class);
        intent.putExtra("intent_login_expired", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityFirstPageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .init();
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        // Any post on this bus key finishes the screen and ignores the payload, so a login
        // completed on another screen can close this one.
        LiveDataBus.get()
                .with("live_data_bus_login_success_first_page_close")
                .observeForever(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        finish();
                    }
                });

        mViewModel.getThirdLoginLiveData().observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                // The login time is recorded for every third-party login result before the branch.
                MMKVManager.getInstance().putLong("user_last_login_time", new Date().getTime());
                // A firstLogin of 0 sends the user to SignUpActivity to finish registering. Any
                // other value loads the user's own details, and their result arrives in the user
                // observer below while the loading indicator stays up.
                if (user.firstLogin == 0) {
                    dismssLoading();
                    // The sign-up type stays Google unless mLoginType is 2, which makes it Facebook.
                    int type = SignUpActivity.SIGNUP_TYPE_GOOGLE;
                    if (mLoginType == 2) {
                        trackEvent("Stat.success.facebook");
                        type = SignUpActivity.SIGNUP_TYPE_FACEBOOK;
                    } else if (mLoginType == 4) {
                        trackEvent("Stat.success.google");
                    }
                    SignUpActivity.startSignUpActivity(mContext, type, mLoginExpired);
                } else {
                    getSelfInfo();
                }
            }
        });


        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // A null result ends the chain here, so neither the IM login nor the daily gift
                // fetch runs.
                if (userDetailsBean == null) {
                    return;
                }
                // When login-expired, only the IM login is redone and the screen finishes on its
                // success. Otherwise the daily gift fetch leads on to MainActivity.
                if (mLoginExpired) {
                    loginIM(userDetailsBean.userBaseInfoVo.imUserMark, userDetailsBean.userSign);
                } else {
                    getDailyRightsInfo();
                }
            }
        });

        mViewModel.getDailyGiftLiveData().observe(this, new Observer<DailyGiftBean>() {
            @Override
            public void onChanged(DailyGiftBean dailyGiftBean) {
                dismssLoading();
                if (dailyGiftBean != null) {
                    DailyGiftManager.saveDailyGift(dailyGiftBean);
                    MMKVManager.getInstance().putInt("user_free_call_key", dailyGiftBean.freeCallTimes);
                    // An isReceive of 0 sets user_daily_show_key to true. Any other value, and a
                    // null bean, set it to false.
                    if (dailyGiftBean.isReceive == 0) {
                        MMKVManager.getInstance().putBoolean("user_daily_show_key", true);
                    } else {
                        MMKVManager.getInstance().putBoolean("user_daily_show_key", false);
                    }
                } else {
                    MMKVManager.getInstance().putBoolean("user_daily_show_key", false);
                }
                // MainActivity opens whether or not gift data arrived, and this screen closes
                // behind it.
                MainActivity.startMainActivity(mContext, false);
                finish();
            }
        });

    }

    /**
     * Logs into the IM SDK with the account mark and signature. Success sets
     * Constants.IMInfo.sIMLogined, reports online state 1 and finishes the screen. Failure clears
     * the flag, shows a toast and leaves the screen open so another sign-in can be tried.
     */
    private void loginIM(String imUserMark, String userSign) {
        TUIKit.login(imUserMark, userSign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                dismssLoading();
                mViewModel.changeOnlineState(1);
                //登录成功
                Constants.IMInfo.sIMLogined = true;
                LoggerManager.getInstance().d("IM 登录成功");
                finish();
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
        mBinding.loginGoogleLayout.setOnClickListener(view -> {
            // Taps that fall inside the double-click window are dropped, so a burst of taps starts
            // only one sign-in.
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            RegisterUtil.sTime = (System.currentTimeMillis() - mStartTime) / 1000;
            trackEvent("Stat.google");
            // Play services are checked again here because initGoogleClient builds no
            // mGoogleSignInClient without them, and googleSignIn uses that client directly.
            int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext);
            if (status != ConnectionResult.SUCCESS) {
                googleServiceDisableTip();
                return;
            }
            googleSignIn();
        });

        mBinding.loginFacebookIv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            RegisterUtil.sTime = (System.currentTimeMillis() - mStartTime) / 1000;
            trackEvent("Stat.facebook");
            facebookSignIn();
        });

        // The phone option does no third-party login and opens SignUpActivity in phone mode right
        // away.
        mBinding.loginPhoneIv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            RegisterUtil.sTime = (System.currentTimeMillis() - mStartTime) / 1000;
            trackEvent("Stat.phone");
            SignUpActivity.startSignUpActivity(mContext, SignUpActivity.SIGNUP_TYPE_PHONE, mLoginExpired);
        });
    }

    /**
     * Shows an error dialog with a single OK button when Google Play services are unavailable.
     */
    private void googleServiceDisableTip() {
        NormalCommonDialog.showDialogInActivity(
                getString(R.string.app_error),
                getString(R.string.google_service_unavailable),
                getString(R.string.app_ok),
                "",
                true,
                1121,
                getSupportFragmentManager(),
                "google_service_disable_dialog");
    }

    @Override
    protected void initData() {
        // The first-arrival event is sent only while the MMKV flag is unset. The flag is written
        // first, so later launches send just Stat.
        if (!MMKVManager.getInstance().getBoolean("af_app_first_page_key")) {
            MMKVManager.getInstance().putBoolean("af_app_first_page_key", true);
            trackEvent("event_arrive_apploadingpage");
        }
        trackEvent("Stat");
        mStartTime = System.currentTimeMillis();
        Intent intent = getIntent();
        if (intent != null) {
            mLoginExpired = intent.getBooleanExtra("intent_login_expired", false);
        }
        // initGoogleClient may leave the Google client null. initFacebook registers the callback
        // that facebookSignIn depends on.
        initGoogleClient();
        initFacebook();
        playVideo();
    }

    /**
     * Shared by both providers: it shows loading and sends mLoginType with the token and the
     * provider user id, and the answer comes back through getThirdLoginLiveData.
     */
    private void thirdLogin(String accessToken, String userId) {
        showLoading();
        mViewModel.thirdLogin(mLoginType, accessToken, userId);
    }

    private void initGoogleClient() {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext);
        // Without Play services the method returns early and mGoogleSignInClient stays null.
        if (result != ConnectionResult.SUCCESS) {
            return;
        }
        // Requests an ID token, which is later sent on as the access token, together with the
        // email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private void googleSignIn() {
        // The type is set before launching so the result and the sign-up type are attributed to
        // Google.
        mLoginType = 4;
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, GOOGLE_SINGIN_CODE);
    }


    /**
     * getResult throws when the task failed or was cancelled, so any such failure is tracked and
     * shown as a toast in the catch. On success the ID token and the Google account id go to
     * thirdLogin.
     */
    private void handleGoogleSignInReuslt(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult();
            String accessToken = account.getIdToken();
            String openId = account.getId();
            thirdLogin(accessToken, openId);
        } catch (Exception e) {
            trackEvent("Stat.failed.google");
            toast(getString(R.string.google_sign_in_failed));
            e.printStackTrace();
        }
    }

    /**
     * Creates the callback manager and registers the login callback. Success passes the Facebook
     * token and user id to thirdLogin, a cancel does nothing, and an error is tracked and shown as
     * a toast.
     */
    private void initFacebook() {
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        String openId = loginResult.getAccessToken().getUserId();
                        String accessToken = loginResult.getAccessToken().getToken();
                        thirdLogin(accessToken, openId);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {
                        trackEvent("Stat.failed.facebook");
                        toast(error.getMessage());
                    }
                });
    }

    private void facebookSignIn() {

        // A null manager means initFacebook has not run, so the login is refused.
        if (mCallbackManager == null) {
            toast("login failed");
            return;
        }
        mLoginType = 2;
        // Only public_profile is requested, and the result returns through onActivityResult into
        // mCallbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Google results are matched by request code. Any other result is forwarded to the
        // Facebook callback manager only while mLoginType is 2.
        if (requestCode == GOOGLE_SINGIN_CODE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInReuslt(task);
        } else if (mLoginType == 2) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getSelfInfo() {
        mViewModel.getSelfUserInfo();
    }

    /**
     * Shows the loading indicator that the daily gift observer later dismisses.
     */
    private void getDailyRightsInfo() {
        showLoading();
        mViewModel.getDailyRightsInfo();
    }

    private void playVideo() {

        // Once the video is prepared, the view is scaled so the video keeps its aspect ratio while
        // filling the view, then playback loops.
        mBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                // Scale the view so the video fills it without distortion
                float videoRatio = (float) mp.getVideoWidth() / (float) mp.getVideoHeight();
                float screenRatio = (float) mBinding.videoView.getWidth() / (float) mBinding.videoView.getHeight();
                // Example: a 1080x1920 video (0.5625) in a 1080x2340 view (about 0.4615) gives
                // scaleX of about 1.22, so the view is widened. A 0.5 video in a 0.625 view gives
                // 0.8, so the height is scaled by 1.25 instead.
                float scaleX = videoRatio / screenRatio;
                if (scaleX >= 1f) {
                    mBinding.videoView.setScaleX(scaleX);
                } else {
                    mBinding.videoView.setScaleY(1f / scaleX);
                }
                mp.setLooping(true);
                mp.start();
            }
        });

        // Keeps the ivBg image until the first video frame renders and then hides it. Returning
        // false marks the event as unhandled.
        mBinding.videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {

                log("what = " + what + ", extra = " + extra);
                log("MEDIA_INFO_VIDEO_RENDERING_START = " + MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START);
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START
                        && mBinding.ivBg.getVisibility() == View.VISIBLE) {
                    mBinding.ivBg.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // Plays the bundled raw resource through its android.resource URI built from the package
        // name.
        Uri uri =
                Uri.parse("android.resource://" + getPackageName() + "/raw/umee_launch_video");
        mBinding.videoView.setVideoURI(uri);
    }

}
