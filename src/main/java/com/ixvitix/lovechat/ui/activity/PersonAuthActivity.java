/*
 * Runs a live-camera check that the user is a real person. Tapping the start area begins capture
 * on the auth view and starts a one-second countdown driven by a main-looper handler. When the
 * view reports a saved photo, the file is uploaded through the OSS service and the returned URL is
 * sent to the view model for verification. A non-empty result reloads the user's own profile, and
 * its arrival opens the success screen. An empty photo path, a camera error, an upload failure or
 * an empty result instead restores the start state and opens that screen in failure mode.
 */
package com.ixvitix.lovechat.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityPersonAuthBinding;
import com.ixvitix.lovechat.oss.OssService;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.view.camera.AuthView;
import com.ixvitix.lovechat.ui.view.camera.BGAQRCodeUtil;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.viewmodel.SignUpInViewModel;

import java.util.ArrayList;
import java.util.List;

public class PersonAuthActivity extends BaseActivity<SignUpInViewModel> implements AuthView.Delegate {
    private ActivityPersonAuthBinding mBinding;
    private OssService mOssService;
    /**
     * Seconds shown by the countdown; each handler tick lowers it by one and resetStatus puts it
     * back to 5.
     */
    private int mCutdownCount = 5;
    private static final int CUTDOWN_CODE = 1001;

    @Override
    protected void initView() {
        mBinding = ActivityPersonAuthBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // An empty URL from verification counts as failure; any other value moves on to fetching
        // the user's profile, which the observer below handles.
        mViewModel.getVerifyRealPersonLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                if (!TextUtils.isEmpty(url)) {
                    getSelfInfo();
                } else {
                    authFailed();
                }
            }
        });

        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // A profile arriving here is the last step of a successful check, so the result
                // screen opens with true and this screen finishes.
                dismssLoading();
                AuthSuccessActivity.startAuthSuccessActivity(mContext, AuthSuccessActivity.AUTH_TYPE_PERSON, true);
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(view -> {
            onBackPressed();
        });

        mBinding.startLayout.setOnClickListener(v -> {
            // Taps repeated too quickly are ignored so capture and the countdown are not started
            // twice.
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            mBinding.authView.startSpot();
            // The start area stays disabled until resetStatus re-enables it after a failure, or
            // when the activity stops mid-countdown.
            mBinding.startLayout.setEnabled(false);
            mBinding.startLayout.setBackgroundResource(R.drawable.auth_person_start_btn_disable_bg);
            mBinding.authPersonTv.setText(getString(R.string.authing_person_tip));
            showStartingText();
        });
    }

    private void showStartingText() {
        // Shows the current count and schedules the next tick one second later, so each call
        // continues the chain started by the tap.
        String text = String.format(getString(R.string.auth_starting), mCutdownCount);
        mBinding.startTv.setText(text);
        mHandler.sendEmptyMessageDelayed(CUTDOWN_CODE, 1000);

    }

    /**
     * Bound to the main looper so ticks update views on the UI thread. Starting from 5, the ticks
     * show 4, 3, 2, 1 and 0; the sixth tick drops the count to -1, shows the timeout text and the
     * progress bar, and posts no further tick.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == CUTDOWN_CODE) {
                mCutdownCount--;
                if (mCutdownCount < 0) {
                    mBinding.startTv.setText(getString(R.string.auth_starting_timeout));
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                } else {
                    showStartingText();
                }
            }
        }
    };

    private void resetStatus() {
        // Pending ticks are cancelled first so an old chain cannot overwrite the restored text.
        if (mHandler.hasMessages(CUTDOWN_CODE)) {
            mHandler.removeMessages(CUTDOWN_CODE);
        }
        mCutdownCount = 5;
        mBinding.startTv.setText(getString(R.string.auth_start));
        mBinding.startLayout.setEnabled(true);
        mBinding.startLayout.setBackgroundResource(R.drawable.auth_person_start_btn_normal_bg);
        mBinding.authPersonTv.setText(getString(R.string.auth_person_tip));

        mBinding.progressBar.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        BGAQRCodeUtil.setDebug(true);
        mBinding.authView.setDelegate(this);
        mOssService = new OssService(mContext);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mBinding.authView.startCamera();

    }

    @Override
    protected void onStop() {
        // Only an unfinished countdown, with a tick still queued, is reset here; once the timeout
        // text is shown no tick is pending and the screen is left as is.
        if (mHandler.hasMessages(CUTDOWN_CODE)) {
            resetStatus();
        }
        mBinding.authView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mBinding.authView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {

    }

    @Override
    public void onImageSaveFinish(String s) {
        mBinding.authView.stopSpot();
        // Capture ends with either a saved photo path or an empty one, and an empty path is
        // treated as a failed check.
        if (!TextUtils.isEmpty(s)) {
            uploadAvatar(s);
        } else {
            authFailed();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        authFailed();
    }

    /**
     * Restores the start state before opening the result screen, so a new attempt can begin when
     * the user comes back.
     */
    private void authFailed() {
        resetStatus();
        AuthSuccessActivity.startAuthSuccessActivity(mContext, AuthSuccessActivity.AUTH_TYPE_PERSON, false);
    }

    private void uploadAvatar(String photoPath) {
        List<String> list = new ArrayList<>();
        list.add(photoPath);
        // Only one path is uploaded, so only the first URL of the result list is used.
        mOssService.asyncPutFileList(list, new OssService.OssServiceMutilUploadCallback() {
            @Override
            public void onSuccess(List<String> urlList) {
                // Both callbacks switch to the UI thread before touching views or the view model.
                runOnUiThread(() -> {
                    System.out.println("文件上传成功");
                    String url = urlList.get(0);
                    trackEvent("PersonAuthentication.success");
                    verifyRealPerson(url);
                });
            }

            @Override
            public void onFailure(@Nullable String imgPath, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> {
                    dismssLoading();
                    trackEvent("PersonAuthentication.failed");
                    authFailed();

                });
            }
        });
    }

    private void getSelfInfo() {
        mViewModel.getSelfUserInfo();
    }

    private void verifyRealPerson(String url) {
        mViewModel.verifyRealPerson(url);
    }
}
