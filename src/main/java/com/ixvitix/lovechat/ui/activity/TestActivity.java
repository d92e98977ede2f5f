/*
 * Wires two buttons to start and stop the animation of diffuseView on a test screen.
 */
package com.ixvitix.lovechat.ui.activity;

import com.ixvitix.lovechat.databinding.ActivityTestBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

public class TestActivity extends BaseActivity<BaseViewModel> {

    private ActivityTestBinding mBinding;

    @Override
    protected void initView() {
        mBinding = ActivityTestBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        // Each button only forwards to the view; this activity keeps no state of its own.
        mBinding.startBtn.setOnClickListener(v -> mBinding.diffuseView.start());
        mBinding.stopBtn.setOnClickListener(v -> mBinding.diffuseView.stop());
    }

    @Override
    protected void initData() {

    }
}
