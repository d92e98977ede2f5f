/*
 * Builds the home screen: a search entry, a voice-match entry with a looping PAG animation, and a
 * pager of user-list tabs driven by a tab strip. initView inflates the binding and initListener
 * wires the two entries. onFirstLoad fills CHANNELS from a string array before building the pager
 * and the tab strip, both of which take their counts from that list. onStart and onStop play and
 * stop the animation. onResume may prompt users with role 1 to allow background activity, and an
 * MMKV flag set in the dialog callback this class implements stops the prompt once the user
 * accepts.
 */
package com.ixvitix.lovechat.ui.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.BannerAcitvitiesAdapter;
import com.ixvitix.lovechat.bean.BannerActivitiesBean;
import com.ixvitix.lovechat.databinding.FragmentHomeBinding;
import com.ixvitix.lovechat.magicindicator.ext.titles.MyTransitionPagerTitleView;
import com.ixvitix.lovechat.magicindicator.helper.ViewPager2Helper;
import com.ixvitix.lovechat.magicindicator.indicators.MyLinePagerIndicator;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.activity.MatchUserActivity;
import com.ixvitix.lovechat.ui.activity.SearchActivity;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.ui.dialog.AllowBackgroundDialog;
import com.ixvitix.lovechat.utils.BannerJumpUtils;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.OpenMobileBackgroundUtils;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.yeahlead.lib_mmkv.manager.MMKVManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.libpag.PAGFile;

public class HomeFragment extends BaseFragment<BaseViewModel> implements AllowBackgroundDialog.AllowBackgroundEnableDialogCallback {
    /**
     * Holds the tab titles from R.array.home_channel_arr. The pager's item count and the tab
     * strip's count both read this list, so it must be filled before either adapter is used.
     */
    private final List<String> CHANNELS = new ArrayList<>();
    private FragmentHomeBinding mBinding;
    /**
     * Counts onResume calls; the background-permission prompt is only considered once this count
     * exceeds 1.
     */
    private int mHomeOpenCount;
    private BannerAcitvitiesAdapter mBannerAdapter;

    public static HomeFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentHomeBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initListener() {
        mBinding.searchLayout.setOnClickListener(v -> {
            // Taps that FastDoubleClickUtils reports as a rapid repeat return early, so they
            // neither track the event nor launch the activity again.
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Matching.search");
            startTargetActivity(SearchActivity.class);
        });

        mBinding.voiceMatchLayout.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("event_main_clickrandomvoicechatbanner");
            MatchUserActivity.startMatchUserActivity(getContext(), MatchUserActivity.MATCH_TYPE_VOICE);
        });
    }

    @Override
    protected void onFirstLoad() {
        trackEvent("Matching");

        // Order matters: CHANNELS is filled first because initViewPager2 and initMagicIndicator
        // both size themselves from it.
        String channelsStr[] = getContext().getResources().getStringArray(R.array.home_channel_arr);
        CHANNELS.addAll(Arrays.asList(channelsStr));
        initViewPager2();
        initMagicIndicator();
        showVoiceEnterPAG();
    }


    private void showVoiceEnterPAG() {
        // The animation is loaded from the app's assets and set to repeat here, but playback
        // starts in onStart.
        PAGFile pag = PAGFile.Load(getContext().getAssets(), "home_voice_match_enter.pag");
        mBinding.pagView.setComposition(pag);
        mBinding.pagView.setRepeatCount(-1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isPlaying guard means play is only called when the animation is stopped.
        if (mBinding.pagView != null && !mBinding.pagView.isPlaying()) {
            mBinding.pagView.play();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Worked trace: the first resume sees 0 and the second sees 1, so both are skipped. From
        // the third resume on (count 2), users with userRole 1 may get the prompt.
        if (mHomeOpenCount > 1) {
            if (UserManager.getUserFormLocal().userBaseInfoVo.userRole == 1) {
                //发现页面再次出现，判断是否需要弹出提醒开启后台activity弹框
                getView().postDelayed(() -> {
                    // This runs 100 ms after resume on the view's message queue. The MMKV flag is
                    // read at that moment, so the prompt is skipped once onOpenPermissionClick has
                    // stored true.
                    boolean allowChecked = MMKVManager.getInstance().getBoolean("allow_background_check_tab_home");
                    if (!allowChecked) {
                        // Passes this fragment, which implements the dialog's callback interface,
                        // together with request code 1000.
                        AllowBackgroundDialog.showDialogInFragment("dialog_allow_background_discover",
                                this, getFragmentManager(), 1000);
                    }
                }, 100);
            }
        }
        // The increment comes after the check, so each check sees the count from before the
        // current resume.
        mHomeOpenCount++;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the animation while the fragment is not started, pairing with the play call in
        // onStart.
        if (mBinding.pagView != null && mBinding.pagView.isPlaying()) {
            mBinding.pagView.stop();
        }
    }

    private void initViewPager2() {
        // ViewPager2's child 0 is its internal RecyclerView; turning off its overscroll removes
        // the edge effect when swiping past the first or last page.
        mBinding.viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // -1 is ViewPager2's default limit, which leaves the keeping of off-screen pages to the
        // RecyclerView.
        mBinding.viewPager2.setOffscreenPageLimit(-1);
        // Uses the child fragment manager and this fragment's lifecycle, so the tab fragments are
        // children of this fragment rather than of the activity.
        FragmentStateAdapter adapter = new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                //首页两个推荐列表Fragment
                return getTabFragment(position);
            }

            @Override
            public int getItemCount() {
                return CHANNELS.size();
            }
        };
        mBinding.viewPager2.setAdapter(adapter);
    }

    protected Fragment getTabFragment(int position) {
        // Each page index goes straight to UserListFragment, the same index the tab strip uses for
        // its titles.
        return UserListFragment.newInstance(position);
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = mBinding.magicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their own widths and the strip can scroll, instead of
        // the titles splitting the width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyTransitionPagerTitleView colorTransitionPagerTitleView = new MyTransitionPagerTitleView(getContext());
                colorTransitionPagerTitleView.setText(CHANNELS.get(index));
                colorTransitionPagerTitleView.setTextSize(20);
                // Titles get 0dp on the left, 20dp of spacing on the right and 10dp at the bottom.
                colorTransitionPagerTitleView.setPadding(UIUtil.dip2px(getContext(), 0), 0, UIUtil.dip2px(getContext(), 20), UIUtil.dip2px(getContext(), 10));
                colorTransitionPagerTitleView.setSelectedTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setNormalTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                colorTransitionPagerTitleView.setMinScale(1.0f);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF8E8CA3"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF09072F"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 0 logs the recommend-tab event and every other index logs the
                        // nearby-tab event; then the pager moves to the tapped page.
                        if (index == 0) {
                            trackEvent("event_main_clickrecommendTab");
                        } else {
                            trackEvent("event_main_clicknearbyTab");
                        }
                        mBinding.viewPager2.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a 34dp by 4dp line with 2dp rounded corners. Its start end uses
                // an accelerate interpolator and its far end a decelerate one with factor 2.0.
                MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 34));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(magicIndicator, mBinding.viewPager2);
    }

    private void getBannerList() {
        mViewModel.getBannerList(0);
    }

    private void showBanner(List<BannerActivitiesBean> bannerList) {
        mBinding.bannerLayout.setVisibility(View.VISIBLE);
        mBannerAdapter = new BannerAcitvitiesAdapter(bannerList);
        // The banner is tied to this fragment's lifecycle and advances every 2000 ms.
        mBinding.banner.addBannerLifecycleObserver(this)
                .setLoopTime(2000)
                .setAdapter(mBannerAdapter);
        mBannerAdapter.setOnBannerItemClickListener(new BannerAcitvitiesAdapter.OnBannerItemClickListener() {
            @Override
            public void onBannerItemClick(int position, BannerActivitiesBean activitiesData) {
               // Opens a web view using the tapped banner's name and URL.
               BannerJumpUtils.startEasyWebViewActivity(getContext(), activitiesData.bannerName, activitiesData.bannerUrl);
            }
        });
    }

    @Override
    public void onOpenPermissionClick() {
        try {
            // The flag is stored before the jump, so the prompt stays suppressed even if the jump
            // throws and the exception is only printed.
            MMKVManager.getInstance().putBoolean("allow_background_check_tab_home", true);
            OpenMobileBackgroundUtils.jumpStartInterface(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCloseClick() {

    }
}
