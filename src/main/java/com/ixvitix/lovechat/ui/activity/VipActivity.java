/*
 * Switches a VIP option card between a checked and a normal look on each tap, showing the join
 * layout only in the normal state; no purchase or network call is made here.
 */
package com.ixvitix.lovechat.ui.activity;

import android.view.View;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ActivityVipBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

public class VipActivity extends BaseActivity<BaseViewModel> {

    private ActivityVipBinding mBinding;
    /**
     * Starts as true, so the first tap switches to the normal background and icon and reveals
     * joinVipLayout.
     */
    private boolean mVip = true;

    @Override
    protected void initView() {
        mBinding = ActivityVipBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(v -> {
            onBackPressed();
        });
        // Each tap flips mVip first and then applies the look for the new value, keeping the flag
        // and the views in step.
        mBinding.vipLayout.setOnClickListener(v -> {
            mVip = !mVip;
            if (mVip) {
                mBinding.vipLayout.setBackgroundResource(R.drawable.vip_checked_bg);
                mBinding.vipLogoIv.setImageResource(R.drawable.vip_checked_ic);
                mBinding.joinVipLayout.setVisibility(View.GONE);
            } else {
                mBinding.vipLogoIv.setImageResource(R.drawable.vip_normal_ic);
                mBinding.vipLayout.setBackgroundResource(R.drawable.vip_normal_bg);
                mBinding.joinVipLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        // The title is set from a literal string rather than a string resource.
        mBinding.titlebar.setTitlebarTitle("VIP");
    }
}
