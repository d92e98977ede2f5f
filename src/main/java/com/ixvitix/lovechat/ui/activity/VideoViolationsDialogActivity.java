/*
 * Shows a title and message from the intent on a dialog-styled screen that slides up from the
 * bottom and slides back out when finished. The back key is swallowed, so the screen closes
 * through the gotItTv button.
 */
package com.ixvitix.lovechat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.DialogVideoErrorViolationsBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;

public class VideoViolationsDialogActivity extends BaseActivity<BaseViewModel> {

    private DialogVideoErrorViolationsBinding mBinding;

    private static final String PARAM_TITLE = "param_title";
    private static final String PARAM_MSG = "param_msg";

    /**
     * Takes an Activity rather than a Context because the enter animation is set with
     * overridePendingTransition on the caller right after startActivity.
     */
    public static void startVideoViolationsDialogActivity(Activity context, String title,
                                                          String msg) {
        Intent intent = new Intent(context, VideoViolationsDialogActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_MSG, msg);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.ac_bottom_in, R.anim.ac_bottom_silent);
    }

    /**
     * Overriding finish makes the slide-out animation play on every close path.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ac_bottom_silent, R.anim.ac_bottom_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The portrait lock is skipped on API level 26 and applied on every other level, and it is
        // set before super.onCreate so it is in place before the base class builds the screen.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    private String mTitle;
    private String mMsg;

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initView() {
        mBinding = DialogVideoErrorViolationsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

    }

    @Override
    protected void initObserver() {
        super.initObserver();
    }

    @Override
    protected void initListener() {
        // Repeated fast taps are dropped by FastDoubleClickUtils before finish is reached.
        mBinding.gotItTv.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick())
                return;
            finish();
        });
    }

    @Override
    protected void initData() {
        parseIntentData();
    }

    /**
     * A missing extra comes back as null, which leaves the corresponding text view empty.
     */
    private void parseIntentData() {
        mTitle = getIntent().getStringExtra(PARAM_TITLE);
        mMsg = getIntent().getStringExtra(PARAM_MSG);
        mBinding.dialogTitleTv.setText(mTitle);
        mBinding.dialogMessageTv.setText(mMsg);
    }

    @Override
    public void onBackPressed() {
        //禁用返回键即可
    }
}
