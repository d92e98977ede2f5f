/*
 * Shows the settings menu, opens the privacy, notification, block-list and about screens, and
 * handles logout through a confirmation dialog. Confirming sets the online state to 0 through the
 * view model, and the observer on that state then clears the loading indicator and logs the user
 * out.
 */
package com.ixvitix.lovechat.ui.activity;

import androidx.lifecycle.Observer;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ActivitySettingsBinding;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.NormalCommonDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

public class SettingsActivity extends BaseActivity<BaseViewModel> implements NormalCommonDialog.NormalCommonDialogCallback {

    /**
     * Passed to the logout dialog and compared in onYesClick, so confirmations from other dialog
     * ids are ignored.
     */
    private int mLogOutDialogId = 1000;
    private ActivitySettingsBinding mBinding;

    @Override
    protected void initView() {
        mBinding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Logs out whenever any value arrives, whether true, false or null.
        mViewModel.getChangeOnlineState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismssLoading();
                UserManager.logout();
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(v -> {
            trackEvent("Settings.back");
            onBackPressed();
        });
        mBinding.itemPrivacySettings.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            startTargetActivity(PrivacySettingsActivity.class);
        });
        mBinding.itemNotification.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            startTargetActivity(NotificationSettingsActivity.class);
        });

        mBinding.itemBlockList.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Settings.Blackist");
            startTargetActivity(BlockListActivity.class);
        });

        mBinding.itemAboutApp.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            startTargetActivity(AboutActivity.class);
        });

        // Logout first asks for confirmation; nothing changes until onYesClick receives the
        // matching id.
        mBinding.logoutTv.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Settings.Log out");
            showLogoutDialog();
        });
    }

    @Override
    protected void initData() {
        trackEvent("Settings");
        mBinding.titlebar.setTitlebarTitle(getString(R.string.settings_title));
    }

    private void showLogoutDialog() {
        NormalCommonDialog.showDialogInActivity(getString(R.string.logout_title),
                getString(R.string.logout_tip_msg), getString(R.string.logout_exit),
                getString(R.string.app_cancel), false, mLogOutDialogId, getSupportFragmentManager(), "logout_dialog");
    }

    @Override
    public void onYesClick(int dialogId) {
        if (dialogId == mLogOutDialogId) {
            showLoading();
            // go offline first; the observer logs out once the state change returns
            mViewModel.changeOnlineState(0);
        }
    }

    @Override
    public void onCancelClick() {

    }
}
