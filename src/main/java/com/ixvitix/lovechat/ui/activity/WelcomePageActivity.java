/*
 * Runs the launch screen: clears static caches, obtains and stores the advertising ID, settles the
 * storage permission, then fetches version and common config while a short countdown runs. Three
 * events (two responses and the timer end) are joined through mCount and mTimeFinish, and
 * whichever comes last calls autoLogin. autoLogin sends the user to the login page or asks for
 * daily rights. The daily-gift response then stores popup flags and opens the main screen. Every
 * path ends by starting another activity and finishing this one.
 */
package com.ixvitix.lovechat.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.Observer;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeviceIdsRead;
import com.ixvitix.lovechat.bean.AppVersionData;
import com.ixvitix.lovechat.bean.CommonDataBean;
import com.ixvitix.lovechat.bean.DailyGiftBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.ActivityWelcomePageBinding;
import com.ixvitix.lovechat.manager.DailyGiftManager;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.utils.HeaderUtil;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_mmkv.manager.MMKVManager;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class WelcomePageActivity extends BaseActivity<BaseViewModel> {
	private ActivityWelcomePageBinding mBinding;

	/**
	 * Counts how many of the two config responses (common data and app version) have arrived;
	 * autoLogin needs it to equal 2.
	 */
	private AtomicInteger mCount = new AtomicInteger(0);
	private CountDownTimer mTimer;
	/**
	 * Set only in the timer's onFinish; with mCount it forms the second condition for autoLogin.
	 */
	private boolean mTimeFinish;

	@Override
	protected void initView() {
		mBinding = ActivityWelcomePageBinding.inflate(getLayoutInflater());
		setContentView(mBinding.getRoot());
	}

	@Override
	protected void initStatusBar() {
		ImmersionBar.with(this).init();
	}

	@Override
	protected void initObserver() {
		super.initObserver();

		mViewModel.getCommonDataLiveData().observe(this, new Observer<CommonDataBean>() {
			@Override
			public void onChanged(CommonDataBean commonDataBean) {
				// A null response still writes defaults, so later screens never read these
				// Constants unset.
				if (commonDataBean != null) {
					Constants.MAIN_TAB_HIDEEN_INDEX = commonDataBean.mainTabHideenIndex;
					if (!TextUtils.isEmpty(commonDataBean.customerIMID)) {
						Constants.CUSTOMER_SERVICE_IM_ID = commonDataBean.customerIMID;
					} else {
						Constants.CUSTOMER_SERVICE_IM_ID = "LOVECHAT-im-user-sign-104539";
					}

					Constants.FORCE_VIP = commonDataBean.forceVip;

					Constants.USER_MESSAGE_PRICE = commonDataBean.userMessagePrice;
					Constants.USER_FILTER_PRICE = commonDataBean.userFilterPrice;

					Constants.MINIMUM_CHARGE = commonDataBean.minimumCharge;

				} else {
					//这里必须给默认值
					Constants.MAIN_TAB_HIDEEN_INDEX = 2;
					Constants.CUSTOMER_SERVICE_IM_ID = "LOVECHAT-im-user-sign-104539";
					Constants.FORCE_VIP = 1;

					Constants.USER_MESSAGE_PRICE = 10;
					Constants.USER_FILTER_PRICE = 10;

					Constants.MINIMUM_CHARGE = 25;
				}
				// If the timer finished first, the second response starts autoLogin here; if both
				// responses came first, onFinish starts it instead.
				int i = mCount.incrementAndGet();
				if (mTimeFinish && i == 2) {
					autoLogin();
				}
			}
		});
		mViewModel.getAppVersionLiveData().observe(this, new Observer<AppVersionData>() {
			@Override
			public void onChanged(AppVersionData sNewVersionData) {
				// Missing data or empty update content counts as approved. Otherwise approval
				// needs appInReview == 1 and a remote build equal to the local version code: local
				// 12, remote 12, flag 1 gives true, and remote 13 gives false.
				if (sNewVersionData != null && !TextUtils.isEmpty(sNewVersionData.appUpdateContent)) {
					boolean appInReview = sNewVersionData.appInReview == 1;

					// local version
					int localVersion = HeaderUtil.getVersionCode(mContext);
					// remote version
					int remoteVersion = Integer.parseInt(sNewVersionData.appBuildVersion);

					boolean versionSame = (remoteVersion == localVersion);

					Constants.sNewVersionData = sNewVersionData;

					if (appInReview && versionSame) {
						Constants.GOOGLE_PLAY_APPROVE = true;
					} else {
						Constants.GOOGLE_PLAY_APPROVE = false;
					}

				} else {
					Constants.GOOGLE_PLAY_APPROVE = true;
					Constants.sNewVersionData = null;
				}

				int i = mCount.incrementAndGet();
				if (mTimeFinish && i == 2) {
					autoLogin();
				}
			}
		});
		// Reached only after autoLogin passes its checks. Every outcome, including null, ends in
		// gotoMain; a null bean only turns the popup flag off.
		mViewModel.getDailyGiftLiveData().observe(this, new Observer<DailyGiftBean>() {
			@Override
			public void onChanged(DailyGiftBean bean) {
				if (bean != null) {
					DailyGiftManager.saveDailyGift(bean);
					MMKVManager.getInstance().putInt("user_free_call_key", bean.freeCallTimes);
					if (bean.isReceive == 0) {
						// 该用户今天还没有领取过礼物，需要弹窗领取
						MMKVManager.getInstance().putBoolean("user_daily_show_key", true);
					} else {
						MMKVManager.getInstance().putBoolean("user_daily_show_key", false);
					}
				} else {
					MMKVManager.getInstance().putBoolean("user_daily_show_key", false);
				}

				gotoMain();
			}
		});
	}

	@Override
	protected void initData() {
		// 清除所有缓存
		Constants.sChatTopics = null;
		Constants.sGiftDatas = null;
		Constants.sLatitude = null;
		Constants.sLongitude = null;
		Constants.sNewVersionData = null;
		HeaderUtil.headers = null;

		// 还没有广告ID时先获取广告ID
		if (TextUtils.isEmpty(MMKVManager.getInstance().getString("google_adid_key"))) {
			getGoogleAdId();
		} else {
			// google id已经有了，判断是否有sd卡读写权限
			if (hasSDCardPermission()) {
				doSDCardPermission();
			} else {
				requestSDCardPermission();
			}
		}
	}

	private void getGoogleAdId() {
		// The ID lookup runs off the main thread, and its result is moved back to the main thread
		// before the permission check and request.
		ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
			@Override
			public void run() {
				Adjust.getGoogleAdId(mContext, new OnDeviceIdsRead() {
					@Override
					public void onGoogleAdIdRead(String googleAdId) {
						LoggerManager.getInstance().e("googleAdId = " + googleAdId);
						ArchTaskExecutor.getMainThreadExecutor().execute(() -> {
							MMKVManager.getInstance().putString("google_adid_key", googleAdId);
							if (hasSDCardPermission()) {
								doSDCardPermission();
							} else {
								requestSDCardPermission();
							}
						});
					}
				});
			}
		});
	}

	@Override
	protected void doSDCardPermission() {
		// Granted and denied both record the result and go on, so a denial never blocks startup.
		MMKVManager.getInstance().putBoolean("user_has_sdcard_permission", true);
		doStartLogic();
	}

	@Override
	protected void deniedSDCardPermission(List<String> deniedPerms) {
		MMKVManager.getInstance().putBoolean("user_has_sdcard_permission", false);
		doStartLogic();
	}

	private void doStartLogic() {
		// 每次开启应用重置推送提示关闭标记
		MMKVManager.getInstance().putBoolean("user_close_notification_tip", false);
		// Reset here and set again by the version observer once that response arrives.
		Constants.GOOGLE_PLAY_APPROVE = false;

		// start request some datas
		getAppVersionData();
		getCommonData();

		startDountDownTimer();
	}

	private void startDountDownTimer() {
		// 1800 ms total with 1000 ms ticks. It is a minimum splash time: login waits for both this
		// and the responses.
		mTimer = new CountDownTimer(1800, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				LoggerManager.getInstance().d("倒计时: " + (millisUntilFinished / 1000) + "s");
			}

			@Override
			public void onFinish() {
				mTimeFinish = true;
				// 倒计时结束，数据都返回后自动登录
				if (mCount.get() == 2) {
					autoLogin();
				}
			}
		};
		mTimer.start();
	}

	private void getAppVersionData() {
		mViewModel.getAppVersionData();
	}

	private void getCommonData() {
		mViewModel.getCommonData();
	}

	@Override
	protected void onDestroy() {
		// Stops a running timer so onFinish cannot call autoLogin after the activity is gone.
		if (!mTimeFinish && mTimer != null) {
			mTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Any of three checks sends the user to login: no token, a last login more than 7 days ago, or
	 * no stored user; otherwise daily rights are requested.
	 */
	private void autoLogin() {
		String userToken = MMKVManager.getInstance().getString("user_token");
		if (TextUtils.isEmpty(userToken)) {
			gotoLogin();
			return;
		}

		long lastLoginTime = MMKVManager.getInstance().getLong("user_last_login_time");
		long curTime = new Date().getTime();
		// Elapsed milliseconds to days: 691,200,000 ms is 8.0 days, which goes to login; exactly
		// 7.0 does not, since the test is strictly greater. A stored time of 0 gives a huge value
		// and also goes to login.
		float days = (float) (((curTime - lastLoginTime) / 1000.0f) / 60 / 60 / 24);
		if (days > 7) {
			gotoLogin();
			return;
		}
		UserDetailsBean currentUser = UserManager.getUserFormLocal();
		if (currentUser == null) {
			gotoLogin();
			return;
		}

		getDailyRightsInfo();
	}

	private void gotoLogin() {
		startTargetActivity(FirstPageActivity.class);
		// Finishing removes the splash from the back stack so back does not return to it.
		finish();
	}

	private void gotoMain() {
		MainActivity.startMainActivity(mContext, false);
		finish();
	}

	private void getDailyRightsInfo() {
		mViewModel.getDailyRightsInfo();
	}
}
