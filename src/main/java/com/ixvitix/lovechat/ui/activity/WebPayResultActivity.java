/*
 * Shows the URI that launched it as plain text under a fixed "Pay finished" title, with the title
 * bar's back icon acting as the back key.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Intent;
import android.net.Uri;

import com.ixvitix.lovechat.databinding.ActivityWebPayResultBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

public class WebPayResultActivity extends BaseActivity<BaseViewModel> {
    private ActivityWebPayResultBinding mBinding;

    @Override
    protected void initView() {
        mBinding = ActivityWebPayResultBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.titleBar.setLeftIvClickListener(v -> {
            onBackPressed();
        });
    }


    @Override
    protected void initData() {
        mBinding.titleBar.setTitlebarTitle("Pay finished");
        Intent mIntent = getIntent();
        Uri mUri = mIntent.getData();
        // Without launch data, the result text stays as the layout set it.
        if (mUri != null) {
            mBinding.resultTv.setText(mUri.toString());
        }
    }
}
