/*
 * Shows four notification switches and writes each one to MMKV under its own key as soon as it
 * changes, with no separate save step. initSettings fills the switches from the same keys when the
 * screen's data is set up.
 */
package com.ixvitix.lovechat.ui.activity;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ActivityNotificationSettingsBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.yeahlead.lib_mmkv.manager.MMKVManager;

public class NotificationSettingsActivity extends BaseActivity<BaseViewModel> {

    private ActivityNotificationSettingsBinding mBinding;


    @Override
    protected void initView() {
        mBinding = ActivityNotificationSettingsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(view -> {
            onBackPressed();
        });

        // Each key here must match the key initSettings reads, or the switch will not keep its
        // state between visits.
        mBinding.inAppMsgCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            MMKVManager.getInstance().putBoolean("settings_in_app_message_notification_key",isChecked);
        });

        mBinding.msgPushCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            MMKVManager.getInstance().putBoolean("settings_message_push_key",isChecked);
        });

        mBinding.vibrationCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            MMKVManager.getInstance().putBoolean("settings_vibration_key",isChecked);
        });

        mBinding.callRemindCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            MMKVManager.getInstance().putBoolean("settings_call_remind_key",isChecked);
        });
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.settings_notification));
        initSettings();
    }


    private void initSettings(){
        // If the change listeners are already attached, each setChecked call here fires them, and
        // they write back the same value just read.
        boolean inAppMsg = MMKVManager.getInstance().getBoolean("settings_in_app_message_notification_key");
        mBinding.inAppMsgCb.setChecked(inAppMsg);

        boolean msgPush = MMKVManager.getInstance().getBoolean("settings_message_push_key");
        mBinding.msgPushCb.setChecked(msgPush);

        boolean vibration = MMKVManager.getInstance().getBoolean("settings_vibration_key");
        mBinding.vibrationCb.setChecked(vibration);

        boolean callRemind = MMKVManager.getInstance().getBoolean("settings_call_remind_key");
        mBinding.callRemindCb.setChecked(callRemind);
    }

}
