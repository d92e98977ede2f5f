/*
 * Keeps one privacy switch, hiding short videos, in MMKV under "settings_hide_short_video_key".
 * initData reads the stored value into the checkbox, and the change listener writes each toggle
 * straight back, so there is no separate save step.
 */
package com.ixvitix.lovechat.ui.activity;

import android.widget.CompoundButton;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ActivityPrivacySettingsBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.yeahlead.lib_mmkv.manager.MMKVManager;

public class PrivacySettingsActivity extends BaseActivity<BaseViewModel> {

    private ActivityPrivacySettingsBinding mBinding;

    @Override
    protected void initView() {
        mBinding = ActivityPrivacySettingsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(v -> onBackPressed());
        // Each check change is stored at once, including a change set from code if it happens
        // after this listener is attached.
        mBinding.hideShortVideoCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MMKVManager.getInstance().putBoolean("settings_hide_short_video_key", isChecked);
            }
        });
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.settings_privacy_settings));

        initSettings();
    }

    private void initSettings() {
        boolean mIsHideShortVideo = MMKVManager.getInstance().getBoolean("settings_hide_short_video_key");
        mBinding.hideShortVideoCb.setChecked(mIsHideShortVideo);
    }
}
