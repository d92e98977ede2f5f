/*
 * Shows the app's about screen with the installed version name. Two rows open the terms of use and
 * privacy policy in EasyWebViewActivity, titled with the matching string resources. The binding is
 * created in initView and then read by initListener and initData, so those two rely on initView
 * having run first.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ActivityAboutBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.utils.HeaderUtil;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

/**
 * @ Desc：About
 */
public class AboutActivity extends BaseActivity<BaseViewModel> {
    private ActivityAboutBinding mBinding;

    @Override
    protected void initView() {
        // The binding is kept in a field because both the listeners and initData reach the title
        // bar and rows through it.
        mBinding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(view -> onBackPressed());
        mBinding.termsOfUseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page title comes from a string resource, while the URL is fixed here rather
                // than read from resources.
                EasyWebViewActivity.startEasyWebViewActivity(mContext, getString(R.string.terms_of_use), "https://files.example/terms.html");
            }
        });
        mBinding.privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyWebViewActivity.startEasyWebViewActivity(mContext, getString(R.string.privacy_policy), "https://files.example/privacy.html");
            }
        });
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.about_app));
        // The text is built as prefix + " V " + version name. For example, a version name of 2.1
        // gives "<prefix> V 2.1".
        mBinding.versionTv.setText(getString(R.string.about_version_preffix) + " V " + HeaderUtil.getVersionName(mContext));
    }

    private void openBrowserWithUrl(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }
}
