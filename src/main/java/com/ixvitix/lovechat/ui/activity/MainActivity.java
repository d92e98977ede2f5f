/*
 * The app's main tabbed screen. It keeps five tab fragments (home, moment, an optional match tab,
 * messages, me) in one container and switches between them by hiding, showing and capping each
 * fragment's lifecycle, with mFragments, mIndex and mCurrentTabIndex kept in step with the tab
 * bar. On start it launches the foreground service, logs into IM, builds the fragments, sets up
 * OneSignal and handles launch extras for the recommend popup or an incoming call. Each onResume
 * updates the user's location. Only the first such pass runs the start dialogs: upgrade, then
 * daily gift, then the VPN warning. IM unread counts drive the message dot and the launcher badge.
 */
package com.ixvitix.lovechat.ui.activity;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.BackgroundInviteInfoBean;
import com.ixvitix.lovechat.bean.CoinsStoreBean;
import com.ixvitix.lovechat.bean.CommonRewardBean;
import com.ixvitix.lovechat.bean.DailyGiftBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.ActivityMainBinding;
import com.ixvitix.lovechat.manager.DailyGiftManager;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.service.ForgroundService;
import com.ixvitix.lovechat.ui.activity.ugc.MyVideoPickerActivity;
import com.ixvitix.lovechat.ui.activity.ugc.MyVideoRecordActivity;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.CommonRewardDialog;
import com.ixvitix.lovechat.ui.dialog.DailyGiftDialog;
import com.ixvitix.lovechat.ui.dialog.FirstRecommendDialog;
import com.ixvitix.lovechat.ui.dialog.ShortVideoAddDialog;
import com.ixvitix.lovechat.ui.dialog.UpgradeVersionDialog;
import com.ixvitix.lovechat.ui.dialog.VpnExceptionDialog;
import com.ixvitix.lovechat.ui.fragment.home.NewHomeFragment;
import com.ixvitix.lovechat.ui.fragment.match.MatchParentFragment;
import com.ixvitix.lovechat.ui.fragment.me.MeFragment;
import com.ixvitix.lovechat.ui.fragment.moment.MomentFragment;
import com.ixvitix.lovechat.ui.fragment.msg.MsgFragment;
import com.ixvitix.lovechat.utils.ActivityCollectorUtils;
import com.ixvitix.lovechat.utils.HeaderUtil;
import com.ixvitix.lovechat.utils.LiveDataBus;
import com.ixvitix.lovechat.utils.TUIKitUtils;
import com.ixvitix.lovechat.viewmodel.NewUserListViewModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.gyf.immersionbar.ImmersionBar;
import com.onesignal.OneSignal;
import com.onesignal.shortcutbadger.ShortcutBadger;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_mmkv.manager.MMKVManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts as the callback for every dialog it opens and as the IM unread watcher, which is registered
 * only after login succeeds and removed in onDestroy.
 */
public class MainActivity extends BaseActivity<NewUserListViewModel> implements ConversationManagerKit.MessageUnreadWatcher,
        ShortVideoAddDialog.ShortVideoAddDialogCallback, DailyGiftDialog.DailyGiftDialogCallback, UpgradeVersionDialog.UpgradeVersionDialogCallback,
        FirstRecommendDialog.FirstRecommendDialogCallback {

    /**
     * Intent extra read by processExtraData; true makes it fetch recommended anchors and skip the
     * incoming-call handling.
     */
    private static final String PARAM_SHOW_RECOMMEND = "param_show_recommend";

    /**
     * Bundle key that keeps mIndex across recreation; initFragments reads it back on restore.
     */
    private static final String PRV_SELINDEX = "prev_selindex";
    private ActivityMainBinding mBinding;
    /**
     * Created only when the last known location is null, and passed to the current-location
     * request.
     */
    private CancellationTokenSource mCancelTokenSource;
    /**
     * Ordered by tab index: home 0, moment 1, then match 2 only when that tab is visible, then msg
     * and me. With match hidden, msg is 2 and me is 3.
     */
    private List<Fragment> mFragments;
    /**
     * Guards the start dialogs in locateAndShowStartDialogs so they run once per activity
     * instance, although onResume calls it every time.
     */
    private boolean mFirst = true;
    /**
     * Position in mFragments of the fragment now shown; changeFragment compares it with mIndex,
     * the target that changeTabIcon sets.
     */
    private int mCurrentTabIndex;
    private int mIndex;
    private boolean mShowRecommend;

    /**
     * Plain launch; showRecommend ends up in mShowRecommend through processExtraData.
     */
    public static void startMainActivity(Context context, boolean showRecommend) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(PARAM_SHOW_RECOMMEND, showRecommend);
        context.startActivity(intent);
    }

    /**
     * TAB_TYPE_NONE is only the starting value. It differs from every real tab, so the first
     * changeTabIcon call always goes through.
     */
    private enum TabType {
        TAB_TYPE_NONE, TAB_TYPE_HOME, TAB_TYPE_MOMENT, TAB_TYPE_MATCH, TAB_TYPE_MSG, TAB_TYPE_ME
    }

    private TabType mTabType = TabType.TAB_TYPE_NONE;

    @Override
    protected void initView() {
        // Every other method reaches views through mBinding, so it has to be set here.
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_white)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Reward events are shown on whichever activity is last in
        // ActivityCollectorUtils.activities, not necessarily this one. An empty list makes get(-1)
        // throw, and the catch swallows that along with a failed cast.
        LiveDataBus.get().with("live_data_bus_common_reward").observeForever(this, new Observer<CommonRewardBean>() {
            @Override
            public void onChanged(CommonRewardBean commonRewardBean) {
                // The dialog is shown 1200 ms after the event, posted on the root view.
                mBinding.getRoot().postDelayed(() -> {
                    try {
                        int size = ActivityCollectorUtils.activities.size();
                        AppCompatActivity topActivity = (AppCompatActivity) ActivityCollectorUtils.activities.get(size - 1);
                        CommonRewardDialog.showDialogInActivity("" + commonRewardBean.coins, commonRewardBean.desc,
                                topActivity.getSupportFragmentManager(), "daily_reward_dialog");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, 1200);
            }
        });

        // An empty or null list shows nothing; any non-empty list opens the one-tap recommend
        // dialog.
        mViewModel.getUserListLiveData().observe(this, new Observer<List<UserDetailsBean>>() {
            @Override
            public void onChanged(List<UserDetailsBean> userDetailsBeans) {
                if (userDetailsBeans != null && userDetailsBeans.size() > 0) {
                    showFristRecommendDialog(userDetailsBeans);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.tabHomeLayout.setOnClickListener(mTabClickListener);
        mBinding.tabMomentLayout.setOnClickListener(mTabClickListener);
        mBinding.tabMatchLayout.setOnClickListener(mTabClickListener);
        mBinding.tabMsgLayout.setOnClickListener(mTabClickListener);
        mBinding.tabMeLayout.setOnClickListener(mTabClickListener);
    }

    private void showShortVideoDialog() {
        ShortVideoAddDialog.showDialogInActivity(getSupportFragmentManager(), "diaolog_short_dialog_add");
    }

    /**
     * Passes the dialog text on through the static Constants.sVideoContent rather than an intent
     * extra; onCameraClick does the same before recording.
     */
    @Override
    public void onAlbumClick(String content) {
        Constants.sVideoContent = content;
        startActivity(new Intent(mContext, MyVideoPickerActivity.class));
    }

    @Override
    public void onCameraClick(String content) {
        Constants.sVideoContent = content;
        startActivity(new Intent(mContext, MyVideoRecordActivity.class));
    }

    /**
     * The order matters: initFragments must come before changeTabIcon, because tabTypeForIndex
     * reads the match tab's visibility and changeFragment reads mFragments, both set there.
     */
    @Override
    protected void initData() {
        // 开启前台服务
        startForgroundService();
        // 登录 IM 服务器
        loginIM();
        initFragments();

        // On a fresh start the index is 0, so this yields HOME. changeTabIcon then sets mIndex to
        // 0 and changeFragment commits nothing, because the indexes already match. On restore with
        // a saved index of 3 and match visible, the MSG tab is reselected.
        changeTabIcon(tabTypeForIndex(mCurrentTabIndex));

        initOneSignal();

        processExtraData();

        getTipData();

        openIndex();
    }

    /**
     * Inverse of the index assignment in changeTabIcon. With the match tab hidden, index 2 gives
     * MSG and 3 gives ME. Index 0, or any other value not matched, gives HOME.
     */
    private TabType tabTypeForIndex(int index) {
        boolean hasMatch = mBinding.tabMatchLayout.getVisibility() != View.GONE;
        if (index == 1) return TabType.TAB_TYPE_MOMENT;
        if (hasMatch && index == 2) return TabType.TAB_TYPE_MATCH;
        if (index == (hasMatch ? 3 : 2)) return TabType.TAB_TYPE_MSG;
        if (index == (hasMatch ? 4 : 3)) return TabType.TAB_TYPE_ME;
        return TabType.TAB_TYPE_HOME;
    }

    /**
     * Keeps the coordinates in static fields for other screens and sends them to the server
     * through the view model.
     */
    private void updateUserLocation() {
        Constants.sLatitude = mLatitude;
        Constants.sLongitude = mLongitude;
        mViewModel.updateUserLocation(mLatitude, mLongitude);
    }

    // 获取定位：优先取最后一次定位，取不到时再请求当前定位
    private void getLocation() {
        // Without Play services the location is never fetched, and mLatitude and mLongitude stay
        // as they were.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext) != ConnectionResult.SUCCESS) {
            return;
        }
        // The cached last fix is tried first; only a null result starts a fresh current-location
        // request.
        LocationServices.getFusedLocationProviderClient(mContext).getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        LoggerManager.getInstance().e("userLocation getLastLocation location = " + location);
                        if (location != null) {
                            // The coordinates are stored as strings by concatenation, e.g. 31.2
                            // becomes "31.2".
                            mLatitude = "" + location.getLatitude();
                            mLongitude = "" + location.getLongitude();
                            updateUserLocation();
                        } else {
                            // A new token source replaces the old one each time this fallback
                            // runs.
                            mCancelTokenSource = new CancellationTokenSource();
                            // 102: 平衡功耗与精度
                            LocationServices.getFusedLocationProviderClient(mContext)
                                    .getCurrentLocation(102, mCancelTokenSource.getToken())
                                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                                        @Override
                                        public void onSuccess(Location currentLocation) {
                                            LoggerManager.getInstance().e("userLocation getCurrentLocation location = " + currentLocation);
                                            if (currentLocation != null) {
                                                mLatitude = "" + currentLocation.getLatitude();
                                                mLongitude = "" + currentLocation.getLongitude();
                                                updateUserLocation();
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Configures OneSignal, then links the device to the local user's id if a local user exists.
     */
    protected void initOneSignal() {
        // Verbose logging goes to logcat only; no on-screen log alerts are shown.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // Pushes that arrive while the app is in front are still shown as system notifications,
        // and the device unsubscribes if notifications are turned off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        if (userDetailsBean != null) {
            LoggerManager.getInstance().e("onesignal = " + userDetailsBean.userBaseInfoVo.id);
            // The external id is the user's numeric id turned into a string; the result is only
            // logged.
            OneSignal.setExternalUserId("" + userDetailsBean.userBaseInfoVo.id,
                    new OneSignal.OSExternalUserIdUpdateCompletionHandler() {
                        @Override
                        public void onComplete(JSONObject results) {
                            LoggerManager.getInstance().e("onesignal results = " + results.toString());
                        }
                    });
        }
    }

    /**
     * Counts IM login retries; retryLoginIM caps it.
     */
    private int mRetryCount;
    /**
     * Not null only when the activity is being recreated; initFragments uses it to choose between
     * lookup and fresh creation.
     */
    private Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so any init step run from the base onCreate already sees
        // it.
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        log("main onSaveInstanceState ...");
        // Saves the selected tab so tabTypeForIndex can reselect it after recreation.
        savedInstanceState.putInt(PRV_SELINDEX, mIndex);
        super.onSaveInstanceState(savedInstanceState);
    }

    private void initFragments() {
        UserDetailsBean mUserDetailsBean = UserManager.getUserFormLocal();
        FragmentManager fm = getSupportFragmentManager();
        mFragments = new ArrayList<>();

        NewHomeFragment homeFragment;
        MomentFragment momentFragment;
        MatchParentFragment matchFragment = null;
        MsgFragment msgFragment;
        MeFragment meFragment;

        // On restore the fragment manager has already re-added the fragments, so they are looked
        // up by their class-name tags instead of being created a second time.
        if (mSavedInstanceState != null) {
            homeFragment = (NewHomeFragment) fm.findFragmentByTag(NewHomeFragment.class.getName());
            momentFragment = (MomentFragment) fm.findFragmentByTag(MomentFragment.class.getName());
            // Users with role 1 have no match tab, in both branches.
            if (mUserDetailsBean.userBaseInfoVo.userRole != 1) {
                matchFragment = (MatchParentFragment) fm.findFragmentByTag(MatchParentFragment.class.getName());
            }
            msgFragment = (MsgFragment) fm.findFragmentByTag(MsgFragment.class.getName());
            meFragment = (MeFragment) fm.findFragmentByTag(MeFragment.class.getName());

            // A missing key falls back to tab 0.
            mIndex = mSavedInstanceState.getInt(PRV_SELINDEX, 0);
            mCurrentTabIndex = mIndex;
        } else {
            homeFragment = NewHomeFragment.newInstance();
            momentFragment = MomentFragment.newInstance();
            if (mUserDetailsBean.userBaseInfoVo.userRole != 1) {
                matchFragment = MatchParentFragment.newInstance();
            }
            msgFragment = MsgFragment.newInstance();
            meFragment = MeFragment.newInstance();

            // Each fragment is tagged with its class name so the restore branch can find it.
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.main_container, homeFragment, NewHomeFragment.class.getName());
            transaction.add(R.id.main_container, momentFragment, MomentFragment.class.getName());
            if (mUserDetailsBean.userBaseInfoVo.userRole != 1) {
                transaction.add(R.id.main_container, matchFragment, MatchParentFragment.class.getName());
            }
            transaction.add(R.id.main_container, msgFragment, MsgFragment.class.getName());
            transaction.add(R.id.main_container, meFragment, MeFragment.class.getName());

            // Only home is shown and resumed. The hidden fragments are capped at CREATED, so they
            // do not start until their tab is chosen.
            transaction.hide(momentFragment);
            if (mUserDetailsBean.userBaseInfoVo.userRole != 1) {
                transaction.hide(matchFragment);
            }
            transaction.hide(msgFragment);
            transaction.hide(meFragment);
            transaction.show(homeFragment);
            transaction.setMaxLifecycle(homeFragment, Lifecycle.State.RESUMED);
            transaction.setMaxLifecycle(momentFragment, Lifecycle.State.CREATED);
            if (mUserDetailsBean.userBaseInfoVo.userRole != 1) {
                transaction.setMaxLifecycle(matchFragment, Lifecycle.State.CREATED);
            }
            transaction.setMaxLifecycle(msgFragment, Lifecycle.State.CREATED);
            transaction.setMaxLifecycle(meFragment, Lifecycle.State.CREATED);
            transaction.commit();
        }
        mFragments.add(homeFragment);
        mFragments.add(momentFragment);
        // The match tab's visibility is what the index math in tabTypeForIndex and changeTabIcon
        // reads. If the tag lookup on restore finds no match fragment, the tab is hidden and the
        // list holds four entries.
        if (matchFragment != null && mUserDetailsBean.userBaseInfoVo.userRole != 1) {
            mBinding.tabMatchLayout.setVisibility(View.VISIBLE);
            mFragments.add(matchFragment);
        } else {
            mBinding.tabMatchLayout.setVisibility(View.GONE);
        }
        mFragments.add(msgFragment);
        mFragments.add(meFragment);
    }

    /**
     * Swaps the bottom bar between a dark and a light style; the moment icon stays checked in
     * both.
     */
    private void changeVideoTabTheme(boolean show) {
        if (show) {
            mBinding.bottomLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_font));
            mBinding.bottomLine.setVisibility(View.GONE);
            mBinding.tabHomeIv.setImageResource(R.drawable.tab_home_normal_dark);
            mBinding.tabMomentIv.setImageResource(R.drawable.tab_moment_checked);
            mBinding.tabMsgIv.setImageResource(R.drawable.tab_msg_normal_dark);
            mBinding.tabMeIv.setImageResource(R.drawable.tab_me_normal_dark);
        } else {
            mBinding.bottomLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
            mBinding.bottomLine.setVisibility(View.VISIBLE);
            mBinding.tabHomeIv.setImageResource(R.drawable.tab_home_normal);
            mBinding.tabMomentIv.setImageResource(R.drawable.tab_moment_checked);
            mBinding.tabMsgIv.setImageResource(R.drawable.tab_msg_normal);
            mBinding.tabMeIv.setImageResource(R.drawable.tab_me_normal);
        }
    }

    /**
     * Returns early when the tab is already selected, so repeated taps do nothing. Otherwise it
     * checks one icon, sets mIndex and switches the fragment.
     */
    private void changeTabIcon(TabType tabType) {
        if (mTabType == tabType) {
            return;
        }
        mTabType = tabType;
        switch (tabType) {
            case TAB_TYPE_HOME: {
                mBinding.tabHomeIv.setImageResource(R.drawable.tab_home_checked);
                mBinding.tabMomentIv.setImageResource(R.drawable.tab_moment_normal);
                mBinding.tabMatchIv.setImageResource(R.drawable.tab_match_normal);
                mBinding.tabMsgIv.setImageResource(R.drawable.tab_msg_normal);
                mBinding.tabMeIv.setImageResource(R.drawable.tab_me_normal);

                mIndex = 0;
                changeFragment();
            }
            break;
            case TAB_TYPE_MOMENT: {
                mBinding.tabHomeIv.setImageResource(R.drawable.tab_home_normal);
                mBinding.tabMomentIv.setImageResource(R.drawable.tab_moment_checked);
                mBinding.tabMatchIv.setImageResource(R.drawable.tab_match_normal);
                mBinding.tabMsgIv.setImageResource(R.drawable.tab_msg_normal);
                mBinding.tabMeIv.setImageResource(R.drawable.tab_me_normal);

                mIndex = 1;
                changeFragment();
            }
            break;
            case TAB_TYPE_MATCH: {
                mBinding.tabHomeIv.setImageResource(R.drawable.tab_home_normal);
                mBinding.tabMomentIv.setImageResource(R.drawable.tab_moment_normal);
                mBinding.tabMatchIv.setImageResource(R.drawable.tab_match_checked);
                mBinding.tabMsgIv.setImageResource(R.drawable.tab_msg_normal);
                mBinding.tabMeIv.setImageResource(R.drawable.tab_me_normal);

                mIndex = 2;
                changeFragment();
            }
            break;
            case TAB_TYPE_MSG: {
                mBinding.tabHomeIv.setImageResource(R.drawable.tab_home_normal);
                mBinding.tabMomentIv.setImageResource(R.drawable.tab_moment_normal);
                mBinding.tabMatchIv.setImageResource(R.drawable.tab_match_normal);
                mBinding.tabMsgIv.setImageResource(R.drawable.tab_msg_checked);
                mBinding.tabMeIv.setImageResource(R.drawable.tab_me_normal);

                // The msg index shifts down when the match tab is gone: 3 with match, 2 without.
                mIndex = mBinding.tabMatchLayout.getVisibility() != View.GONE ? 3 : 2;
                changeFragment();
            }
            break;
            case TAB_TYPE_ME: {
                mBinding.tabHomeIv.setImageResource(R.drawable.tab_home_normal);
                mBinding.tabMomentIv.setImageResource(R.drawable.tab_moment_normal);
                mBinding.tabMatchIv.setImageResource(R.drawable.tab_match_normal);
                mBinding.tabMsgIv.setImageResource(R.drawable.tab_msg_normal);
                mBinding.tabMeIv.setImageResource(R.drawable.tab_me_checked);

                // The me index is 4 with the match tab and 3 without.
                mIndex = mBinding.tabMatchLayout.getVisibility() != View.GONE ? 4 : 3;
                changeFragment();
            }
            break;
        }
    }

    // 切换fragment
    private void changeFragment() {
        // When the indexes are equal no transaction is made; mCurrentTabIndex is still set
        // afterwards.
        if (mCurrentTabIndex != mIndex) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment from = mFragments.get(mCurrentTabIndex);
            transaction.hide(from);
            Fragment to = mFragments.get(mIndex);
            // Fragments built in initFragments are already added, so this add runs only for one
            // that is not.
            if (!to.isAdded()) {
                transaction.add(R.id.container, to);
            }
            transaction.show(to);
            // The outgoing fragment drops to STARTED rather than back to CREATED, and the incoming
            // one is allowed to resume.
            transaction.setMaxLifecycle(from, Lifecycle.State.STARTED);
            transaction.setMaxLifecycle(to, Lifecycle.State.RESUMED);
            transaction.commit();
        }
        mCurrentTabIndex = mIndex;
    }

    /**
     * Every tab except moment resets the bottom bar to white with its divider line before
     * switching.
     */
    private View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tab_home_layout:
                    mBinding.bottomLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
                    mBinding.bottomLine.setVisibility(View.VISIBLE);
                    changeTabIcon(TabType.TAB_TYPE_HOME);
                    break;
                case R.id.tab_moment_layout:
                    changeTabIcon(TabType.TAB_TYPE_MOMENT);
                    break;
                case R.id.tab_match_layout:
                    mBinding.bottomLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
                    mBinding.bottomLine.setVisibility(View.VISIBLE);
                    changeTabIcon(TabType.TAB_TYPE_MATCH);
                    break;
                case R.id.tab_msg_layout:
                    mBinding.bottomLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
                    mBinding.bottomLine.setVisibility(View.VISIBLE);
                    changeTabIcon(TabType.TAB_TYPE_MSG);
                    break;
                case R.id.tab_me_layout:
                    mBinding.bottomLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
                    mBinding.bottomLine.setVisibility(View.VISIBLE);
                    changeTabIcon(TabType.TAB_TYPE_ME);
                    break;
            }
        }
    };

    /**
     * Time of the last back press that showed the exit toast; it starts at 0.
     */
    private long mExitTime = 0;

    /**
     * Two back presses within 2000 ms close the screen. A first press at t shows the toast and
     * stores t; a second at t+1500 gives 1500, which is not over 2000, so finish runs. Because the
     * field starts at 0, the very first press always shows the toast.
     */
    public void exitAPP() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {//如果两次按键时间间隔大于2秒，则不退出
            toast(getString(R.string.app_exit));
            mExitTime = System.currentTimeMillis();//更新mExitTime
        } else {
            finish();//否则退出程序
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event of a press counts, so holding the key does not trigger
            // repeats. The event is consumed so the default back handling never runs.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                exitAPP();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开启前台服务
     */
    private void startForgroundService() {
        // From Android O on, a service started this way must call startForeground soon after it
        // starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, ForgroundService.class));
        } else {
            startService(new Intent(this, ForgroundService.class));
        }
    }

    /**
     * 登录 IM 服务器
     */
    private void loginIM() {
        UserDetailsBean mUserDetailsBean = UserManager.getUserFormLocal();
        // Logs in with the locally stored IM id and signature.
        TUIKit.login(mUserDetailsBean.userBaseInfoVo.imUserMark, mUserDetailsBean.userSign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // On success it reports the user online, records the login time, sets the global
                // flag, registers for unread counts and loads the conversation list.
                mViewModel.changeOnlineState(1);// 回传上线状态

                MMKVManager.getInstance().putLong("im_login_time", System.currentTimeMillis());

                Constants.IMInfo.sIMLogined = true;
                LoggerManager.getInstance().e("IM 登录成功");
                ConversationManagerKit.getInstance().addUnreadWatcher(MainActivity.this);
                markC2CMessageAsRead("administrator");
                ConversationManagerKit.getInstance().loadConversation(null);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Constants.IMInfo.sIMLogined = false;
                toast(getString(R.string.im_login_failed));
                LoggerManager.getInstance().e("IM 登录失败- errCode = " + errCode + ", errMsg = " + errMsg);
                // Each failure shows a toast and retries straight away, with no delay.
                retryLoginIM();
            }
        });
    }

    @Override
    protected void onDestroy() {
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
        super.onDestroy();
    }

    private void retryLoginIM() {
        // The check comes before the increment, so counts 0 through 5 pass. That allows six
        // retries after the first failure, seven attempts in all.
        if (mRetryCount > 5) return;
        mRetryCount++;

        loginIM();
    }

    @Override
    public void updateUnread(int count) {
        // With GOOGLE_PLAY_APPROVE set, the count is forced to 0, which hides the dot and clears
        // the badge.
        if (Constants.GOOGLE_PLAY_APPROVE) {
            count = 0;
        }

        if (count > 0) {
            mBinding.msgUnreadIv.setVisibility(View.VISIBLE);
        } else {
            mBinding.msgUnreadIv.setVisibility(View.GONE);
        }

        try {
            if (count > 0) {
                // The badge is capped at 99, so 150 shows as 99. The dot was already set from the
                // uncapped count.
                if (count > 99) {
                    count = 99;
                }
                LoggerManager.getInstance().e("Build.MANUFACTURER = " + Build.MANUFACTURER);
                ShortcutBadger.applyCount(mContext, count);
            } else {
                ShortcutBadger.removeCount(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDailyDialog() {
        // When the flag is set, the gift dialog is shown and the VPN check waits for onGotItClick.
        // When it is not set, the VPN check runs at once. Null gift data returns with neither.
        boolean dailyShow = MMKVManager.getInstance().getBoolean("user_daily_show_key");
        if (dailyShow) {
            UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
            // Gender 0 selects the "m" event names; any other value selects the "f" ones.
            if (userDetailsBean.userBaseInfoVo.gender == 0) {
                trackEvent("DailyGiftm");
                trackEvent("DailyGiftm.Getit.success");
            } else {
                trackEvent("DailyGiftf");
                trackEvent("DailyGiftf.Getit.success");
            }
            DailyGiftBean data = DailyGiftManager.getUserFormLocal();
            if (data == null) return;
            DailyGiftDialog.showDialogInActivity(data, getSupportFragmentManager(), "daily_gift_dialog");
        } else {
            checkShowVpnExceptionDialog();
        }
    }

    @Override
    public void onGotItClick() {
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        if (userDetailsBean.userBaseInfoVo.gender == 0) {
            trackEvent("DailyGiftm.Getit");
        } else {
            trackEvent("DailyGiftf.Getit");
        }
        checkShowVpnExceptionDialog();
    }

    private void checkShowVpnExceptionDialog() {
        // The warning is shown only when the active network uses VPN transport.
        boolean check = checkVPNStatus(mContext);
        if (check) {
            VpnExceptionDialog.showDialogInActivity(getSupportFragmentManager(), "dialog_vpn_exception");
        }
    }

    /**
     * Reports a proxy only when the host is non-empty and a port is set. A missing port property
     * becomes -1. A port string that is not numeric makes parseInt throw.
     */
    public static boolean isWifiProxy(Context context) {
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            System.getProperty("https.proxyHost");
            System.getProperty("https.proxyPort");
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }

    private boolean checkVPNStatus(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From Android M on, it checks the active network's capabilities; null capabilities count
        // as no VPN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
            Log.d("VPN-RAJ", "in New Android Version");
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } else {
            Log.d("VPN-RAJ", "in Old Android Version");
            // Before M, it asks for network info by a fixed type number and reports whether it is
            // connected or connecting.
            NetworkInfo info = connectivityManager.getNetworkInfo(17);
            return info != null && info.isConnectedOrConnecting();
        }
    }

    /**
     * Null until the first fix arrives; updateUserLocation sends them as they stand.
     */
    private String mLatitude;
    private String mLongitude;

    @Override
    protected void doLocationPermissionSuccess() {
        locateAndShowStartDialogs();
    }

    @Override
    protected void doLocationPermissionFailed() {

    }

    /**
     * The location is fetched on every call; the dialog chain runs only on the first.
     */
    private void locateAndShowStartDialogs() {
        getLocation();
        if (mFirst) {// 防止重复调用
            mFirst = false;

            // Without version data, the daily gift dialog and the charge info request run after
            // 2000 ms.
            if (Constants.sNewVersionData == null) {
                mBinding.getRoot().postDelayed(() -> {
                    showDailyDialog();

                    getChargePageInfoV3();
                }, 2000);
                return;
            }

            boolean inReview = Constants.sNewVersionData.appInReview == 1;

            // Version strings compare as integers, so server "120" against local 118 means a newer
            // build; a value that is not numeric makes parseInt throw.
            int serviceVersion = Integer.parseInt(Constants.sNewVersionData.appBuildVersion);
            int localVersionCode = HeaderUtil.getVersionCode(mContext);
            boolean hasNewerVersion = serviceVersion > localVersionCode;

            int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext);

            // In this branch only the upgrade dialog appears, and only when Play services is
            // available. The daily gift and charge steps run only in the else branch.
            if (!inReview && hasNewerVersion) {
                if (resultCode == ConnectionResult.SUCCESS) {
                    showUpgradeVersionDialog();
                }
            } else {
                mBinding.getRoot().postDelayed(() -> {
                    showDailyDialog();

                    getChargePageInfoV3();
                }, 2000);
            }
        }
    }

    private void showUpgradeVersionDialog() {
        UpgradeVersionDialog.showDialogInActivity(getSupportFragmentManager(), "upgrade_version_dialog_tag");
    }

    @Override
    public void onUpgradeVersionDialogUpgradeClick() {
        upgradeVersionFromGoogle(mContext);
    }

    private void openBrowserWithUrl(String url) {
        Intent browserIntent = new Intent();
        browserIntent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        browserIntent.setData(uri);
        startActivity(browserIntent);
    }

    /**
     * 升级版本
     */
    public void upgradeVersionFromGoogle(Context mContext) {
        try {
            String downloadUrl = Constants.sNewVersionData.appUrl;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(downloadUrl));
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(downloadUrl));
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(intent);
                }
            }
        } catch (ActivityNotFoundException anfe) {
            LoggerManager.getInstance().e("GoogleMarket Intent not found");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without location permission, it asks for it here; the granted callback then runs the
        // same path.
        if (hasLocationPermission()) {
            locateAndShowStartDialogs();
        } else {
            requestLocationPermission();
        }

        // Runs on every resume, whatever the permission outcome.
        checkInviteInfo();
    }

    /**
     * Picks up a call invite stored while the app was in the background. It clears the invite
     * first so a later resume does not handle it again, then opens the video screen for callType 0
     * and the voice screen otherwise, both as incoming calls.
     */
    private void checkInviteInfo() {
        BackgroundInviteInfoBean info = TUIKitUtils.getInviteInfo();
        if (info != null) {
            TUIKitUtils.clearInviteInfo();
            try {
                NotificationManager notificationManager = (NotificationManager)
                        App.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
                // Any exception while cancelling the notification is ignored so the call screen
                // still opens.
                notificationManager.cancel(273);
            } catch (Exception e) {

            }

            if (info.callType == 0) {
                VideoCallActivity.startVideoCallActivity(this, VideoCallActivity.CALL_TYPE_INCOMING, info.inviteID, info.roomName,
                        info.incomingUser, "");
            } else {
                VoiceCallActivity.startVoiceCallActivity(this, VideoCallActivity.CALL_TYPE_INCOMING, info.inviteID, info.roomName,
                        info.incomingUser, "");
            }
        }
    }

    /**
     * 处理新到达的 Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes processExtraData read the new extras instead of the launch intent.
        setIntent(intent);
        processExtraData();
    }

    /**
     * The checks run in order, each one ending the method: recommend request, foreground service
     * launch, then no invite id or a cancelled invite, which both stop the ringtone. Only a valid
     * invite goes on to open a call screen.
     */
    private void processExtraData() {
        Intent intent = getIntent();
        if (intent != null) {
            mShowRecommend = intent.getBooleanExtra(PARAM_SHOW_RECOMMEND, false);
            if (mShowRecommend) {
                getRecommendAnchor();
                return;
            }

            boolean forgroundService = intent.getBooleanExtra("intent_forground_service", false);
            if (forgroundService) {
                return;
            }

            String inviteId = intent.getStringExtra("intent_invite_id");
            if (TextUtils.isEmpty(inviteId)) {
                EventBus.getDefault().post(new ForgroundService.StopRingtoneEvent());
                return;
            }

            if (TUIKitUtils.checkInvitionIdCanceled(inviteId)) {
                toast(getString(R.string.other_side_hang_up));
                EventBus.getDefault().post(new ForgroundService.StopRingtoneEvent());
                return;
            }

            TUIKitUtils.clearInviteInfo();

            // Missing extras default to a video call of the incoming type.
            boolean videoCall = intent.getBooleanExtra("intent_video_call", true);
            int callType = intent.getIntExtra("intent_call_type", VideoCallActivity.CALL_TYPE_INCOMING);
            String roomName = intent.getStringExtra("intent_room_name");
            UserDetailsBean user = intent.getParcelableExtra("intent_video_call_user");
            if (videoCall) {
                VideoCallActivity.startVideoCallActivity(this, callType, inviteId, roomName, user, "");
            } else {
                VoiceCallActivity.startVoiceCallActivity(this, callType, inviteId, roomName, user, "");
            }
        }
        // Reached only when there was no intent or a call screen was opened; getIntent then
        // returns null, so these extras are not read again.
        setIntent(null);
    }

    /**
     * PARAM_SHOW_RECOMMEND is false so processExtraData takes the call path; NEW_TASK lets a
     * context that is not an activity start it.
     */
    public static Intent getMainActivityHandleIncomingCallIntent(Context context, boolean videoCall, int callType, String inviteId, String roomName, UserDetailsBean user) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(PARAM_SHOW_RECOMMEND, false);
        intent.putExtra("intent_video_call", videoCall);
        intent.putExtra("intent_call_type", callType);
        intent.putExtra("intent_invite_id", inviteId);
        intent.putExtra("intent_room_name", roomName);
        intent.putExtra("intent_video_call_user", user);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void getChargePageInfoV3() {
        // Calls the base charge request with true and an empty string; the result reaches
        // handleRechargeData, which ignores it here.
        getChargeDataMain(true, "");
    }

    @Override
    protected void handleRechargeData(boolean success, CoinsStoreBean chargeInfo) {

    }

    private void getTipData() {
        mViewModel.getTipData();
    }

    private void openIndex() {
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        // The call is made only for users whose role is not 1 and who are flagged as new.
        if (userDetailsBean.userBaseInfoVo.userRole != 1
                && userDetailsBean.userExtraInfo.isNewOne == 1) {
            mViewModel.openIndex();
        }
    }

    // 首页推荐---一键发送
    private void sendMsgToRecommendAnchor(List<String> anchorIds) {
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        // Role 1 users never send; onFirstRecommendSendClick has already dropped empty lists.
        if (userDetailsBean.userBaseInfoVo.userRole != 1) {
            mViewModel.sendMsgToRecommendAnchor(anchorIds);
        }
    }

    // 首页推荐
    private void getRecommendAnchor() {
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        // Only users whose role is not 1 request recommended anchors.
        if (userDetailsBean.userBaseInfoVo.userRole != 1) {
            mViewModel.getRecommendAnchorList(0, 1, 6);
        }
    }

    // 显示一键推荐弹窗
    private void showFristRecommendDialog(List<UserDetailsBean> recommendData) {
        FirstRecommendDialog.showDialogInActivity(recommendData, getSupportFragmentManager(), "first_recommend_dialog");
    }

    @Override
    public void onFirstRecommendCloseClick() {

    }

    @Override
    public void onFirstRecommendSendClick(List<String> anchorIds) {
        // A null or empty selection sends nothing.
        if (anchorIds != null && anchorIds.size() > 0) {
            sendMsgToRecommendAnchor(anchorIds);
        }
    }
}
