/*
 * Runs an automatic matching screen that starts a video or voice match request as soon as its data
 * is initialised and permissions are granted, with a ripple animation playing meanwhile. Match
 * responses reach one LiveData observer, which opens MatchResultActivity on a found user and
 * otherwise schedules a Handler retry three seconds later. mMatching blocks overlapping requests,
 * while mGotoResult and mRetryPaused let onResume queue a new retry after returning from the
 * result screen or after onStop dropped a pending one.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityMatchingBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.PermissionRequiredDialog;
import com.ixvitix.lovechat.viewmodel.MatchUserNewViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.yeahlead.lib_network.response.BaseResponse;

import java.util.List;

public class MatchingActivity extends BaseActivity<MatchUserNewViewModel> {

    private static final String PARAM_TYPE = "param_type";

    /**
     * 0视频，1语音
     */
    private int mType;

    private static final int DELAYED_START_MATCHING_CODE = 10000;
    private static final int DELAYED_MILLIS = 3 * 1000;

    private ActivityMatchingBinding mBinding;

    /**
     * Set when the result screen opens, so the next onResume queues a new match.
     */
    private boolean mGotoResult;
    /**
     * True from startMatch until the observer accepts a response; it stops overlapping requests
     * and makes the observer ignore responses that arrive while it is false.
     */
    private boolean mMatching;
    /**
     * Set when onStop removes a pending retry so the next onResume queues it again.
     */
    private boolean mRetryPaused;

    public static void startMatchingActivity(Context context, int type) {
        Intent intent = new Intent(context, MatchingActivity.class);
        intent.putExtra(PARAM_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityMatchingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public void onBackPressed() {
        trackEvent("event_videomatching_clickback");
        super.onBackPressed();
    }

    @Override
    protected void initListener() {
        mBinding.leftIv.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        //匹配接口回调
        mViewModel.getMatchUserLiveData().observe(this, new Observer<BaseResponse<UserDetailsBean>>() {
            @Override
            public void onChanged(BaseResponse<UserDetailsBean> response) {
                // Responses arriving when no request is running are dropped without changing
                // state.
                if (!mMatching) {
                    return;
                }
                mMatching = false;
                //匹配成功跳转成功界面
                if (response != null) {
                    if (response.isSuccess()) {
                        UserDetailsBean userDetailsBean = response.getData();
                        if (userDetailsBean != null && userDetailsBean.userBaseInfoVo != null) {
                            //成功跳转
                            mGotoResult = true;
                            // Opens the result screen with the matched user and type; matching
                            // resumes through onResume when the user returns.
                            MatchResultActivity.startMatchResultActivity(MatchingActivity.this, userDetailsBean, mType);
                        } else {
                            delayMatchMsg();
                        }
                    } else {
                        if (response.getCode() == 503) {
                            // Code 503 opens the coins dialog with "Videomatch.Start" and queues
                            // no retry; other failures retry after three seconds.
                            showCoinsNotEnoughDialog("Videomatch.Start");
                        } else {
                            delayMatchMsg();
                        }
                    }
                } else {
                    delayMatchMsg();
                }

            }
        });
    }

    @Override
    protected void initData() {
        // 0 selects video, any other value voice, for both the background and the request type.
        mType = getIntent().getIntExtra(PARAM_TYPE, 0);
        if (mType == 0) {
            mBinding.bgLayout.setBackgroundResource(com.ixvitix.lovechat.R.drawable.match_bg);
        } else {
            mBinding.bgLayout.setBackgroundResource(com.ixvitix.lovechat.R.drawable.voice_match_bg);
        }
        // Matching starts automatically here, with no tap needed.
        doPreStartMatch();
    }

    private void doPreStartMatch() {
        if (!hasAppAllPermission()) {
            requestAppAllPermission();
        } else {
            startMatch();
        }
    }

    @Override
    protected void doAppAllPermission() {
        startMatch();
    }

    @Override
    protected void deniedAppAllPermission(List<String> deniedPermissions) {
        PermissionRequiredDialog.showDialogInActivity(getSupportFragmentManager(), "permission_dialog", deniedPermissions);
    }

    public static int getDelayedTimes() {
        return (int) (Math.random() * 9 + 2);
    }

    private void delayMatchMsg() {
        // The observer clears mMatching before calling this, so a retry is always posted in that
        // case.
        if (!mMatching || !mHandler.hasMessages(DELAYED_START_MATCHING_CODE)) {
            mHandler.sendEmptyMessageDelayed(DELAYED_START_MATCHING_CODE, DELAYED_MILLIS);
        }
    }

    private void startMatch() {
        // Prevents a second request while one is pending; the Handler retry relies on this check
        // as well.
        if (mMatching) {
            return;
        }
        mMatching = true;
        if (mType == 0) {
            mViewModel.doVideoMatch();
        } else {
            mViewModel.doVoiceMatch();
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DELAYED_START_MATCHING_CODE:
                    startMatch();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (!mBinding.rippleLayout.isRippleAnimationRunning()) {
            mBinding.rippleLayout.startRippleAnimation();
        }
        // Coming back from the result screen queues a fresh match after three seconds.
        if (mGotoResult) {
            mGotoResult = false;
            delayMatchMsg();
        }
        // A retry removed in onStop is queued again.
        if (mRetryPaused) {
            mRetryPaused = false;
            delayMatchMsg();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBinding.rippleLayout.stopRippleAnimation();
        // A retry removed here is requeued on resume.
        if (mHandler.hasMessages(DELAYED_START_MATCHING_CODE)) {
            mHandler.removeMessages(DELAYED_START_MATCHING_CODE);
            mRetryPaused = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler = null;
    }
}
