/*
 * Hosts VideoListFragment2 full screen, handing it the query type, starting position and user id
 * taken from the intent, and adds only a back button and status-bar styling.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ActivityVideoPreviewBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.fragment.video.VideoListFragment2;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;

public class VideoPreviewActivity extends BaseActivity<BaseViewModel> {

    private ActivityVideoPreviewBinding mBinding;

    /**
     * All three values travel as int extras and are read back with a default of 0 by
     * parseIntentData.
     */
    public static void startVideoPreviewActivity(Context context, int queryType, int targetPosition, int targetUserId) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra(PARAM_QUERY_TYPE, queryType);
        intent.putExtra(PARAM_TARGET_POSITION, targetPosition);
        intent.putExtra(PARAM_TARGET_USER_ID, targetUserId);
        context.startActivity(intent);
    }

    private static final String PARAM_QUERY_TYPE = "param_query_type";
    private static final String PARAM_TARGET_POSITION = "param_target_position";
    private static final String PARAM_TARGET_USER_ID = "param_target_user_id";

    /**
     * The initial 0 matches the default used when the extra is missing.
     */
    private int mQueryType = 0;
    private int mTargetPosition;
    private int mTargetUserId;

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        mBinding = ActivityVideoPreviewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.leftIv.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        parseIntentData();
        // The fragment manager restores its fragment after the activity is recreated, so the
        // container is filled only when empty; without the check a second fragment would be
        // stacked on top. commitAllowingStateLoss lets the add go through even after state has
        // been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    VideoListFragment2.newInstance(mQueryType, mTargetPosition, mTargetUserId)).commitAllowingStateLoss();
        }
    }

    /**
     * Must run before the fragment is created, because newInstance reads these fields.
     */
    private void parseIntentData() {
        Intent intent = getIntent();
        mQueryType = intent.getIntExtra(PARAM_QUERY_TYPE, 0);
        mTargetPosition = intent.getIntExtra(PARAM_TARGET_POSITION, 0);
        mTargetUserId = intent.getIntExtra(PARAM_TARGET_USER_ID, 0);
    }

}
