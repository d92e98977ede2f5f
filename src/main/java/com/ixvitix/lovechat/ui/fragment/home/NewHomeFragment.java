/*
 * Builds the home screen: a search entry, a change button and a ViewPager2 of user-list pages
 * whose tabs come from a MagicIndicator bound to the same pager. onFirstLoad picks the channel
 * titles by role (role 1 gets the anchor array) and fills CHANNELS first, because the pager
 * adapter and the tab adapter both size themselves from it. The pager adapter records each page
 * fragment it creates by position, so the change button can reach the page at mCurPosition and ask
 * it to reload. On resume, role-1 users may be shown a background-permission dialog until they
 * choose to open the settings, which stores a flag that stops it.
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

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.FragmentNewHomeBinding;
import com.ixvitix.lovechat.magicindicator.ext.titles.MyTransitionPagerTitleView;
import com.ixvitix.lovechat.magicindicator.helper.ViewPager2Helper;
import com.ixvitix.lovechat.magicindicator.indicators.MyLinePagerIndicator;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.activity.SearchActivity;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.ui.dialog.AllowBackgroundDialog;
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

public class NewHomeFragment extends BaseFragment<BaseViewModel> implements AllowBackgroundDialog.AllowBackgroundEnableDialogCallback {

    /**
     * Tab titles, one per page; empty until onFirstLoad, so both adapters report zero items before
     * then.
     */
    private final List<String> CHANNELS = new ArrayList<>();

    private FragmentNewHomeBinding mBinding;
    private UserDetailsBean mSelfUser;

    /**
     * Counts onResume calls so the permission dialog is skipped on the first two resumes.
     */
    private int mHomeOpenCount;

    /**
     * Written by onPageScrolled, which reports the first visible page, so during a drag from page
     * 0 toward page 1 it stays 0 until page 1 is fully shown.
     */
    private int mCurPosition = 0;


    public static NewHomeFragment newInstance() {
        Bundle bundle = new Bundle();
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        mBinding = FragmentNewHomeBinding.inflate(inflater, parent, false);
        return mBinding.getRoot();
    }


    @Override
    protected void initListener() {
        mBinding.searchLayout.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            trackEvent("Matching.search");
            startTargetActivity(SearchActivity.class);
        });

        mBinding.changeLayout.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            trackEvent("event_main_clickchangebtn");
            // The cast holds because this pager only ever gets a HomeFragmentStateAdapter, set in
            // initViewPager2.
            HomeFragmentStateAdapter adapter = (HomeFragmentStateAdapter) mBinding.viewPager2.getAdapter();
            // Null when no page has been created yet for this position; the cast below holds
            // because getTabFragment only creates NewUserListFragment pages.
            Fragment fragment = adapter.getFragmentByPosition(mCurPosition);
            if (fragment != null) {
                ((NewUserListFragment) fragment).changeUserData();
            }
        });
    }

    @Override
    protected void onFirstLoad() {
        String[] channelArr;
        if (UserManager.getUserFormLocal().userBaseInfoVo.userRole == 1) {
            channelArr = getContext().getResources().getStringArray(R.array.new_home_channel_anchor_arr);
        } else {
            channelArr = getContext().getResources().getStringArray(R.array.new_home_channel_arr);
        }

        // Must run before initViewPager2 and initMagicIndicator, whose adapters read
        // CHANNELS.size() for their page and tab counts.
        CHANNELS.addAll(Arrays.asList(channelArr));

        initViewPager2();
        initMagicIndicator();

        // Read later by onPageSelected to decide whether to send tab events.
        mSelfUser = UserManager.getUserFormLocal();

        // Only non-role-1 users have the change button made visible here.
        if (mSelfUser.userBaseInfoVo.userRole != 1) {
            mBinding.changeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: the first resume sees 0 and the second sees 1, so the check first passes on the
        // third resume, when the count is 2.
        if (mHomeOpenCount > 1) {
            UserDetailsBean selfUser = UserManager.getUserFormLocal();
            if (selfUser.userBaseInfoVo.userRole == 1) {
                // Posted 100 ms later on this fragment's view, and the stored flag is read when
                // the runnable runs, not when it is posted.
                getView().postDelayed(() -> {
                    boolean allowBackgroundCheck = MMKVManager.getInstance().getBoolean("allow_background_check_tab_home");
                    if (!allowBackgroundCheck) {
                        AllowBackgroundDialog.showDialogInFragment("dialog_allow_background_discover", NewHomeFragment.this, getFragmentManager(), 1000);
                    }
                }, 100);
            }
        }
        // Incremented after the check, so the count seen above excludes the current resume.
        mHomeOpenCount++;
    }

    /**
     * 初始化ViewPager2
     */
    private void initViewPager2() {
        // Child 0 is the RecyclerView inside ViewPager2; turning off its overscroll stops the edge
        // glow when swiping past the first or last page.
        mBinding.viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With the default limit, offscreen pages can be destroyed and later recreated, which
        // calls createFragment again and replaces the stored entry for that position.
        mBinding.viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        mBinding.viewPager2.registerOnPageChangeCallback(mOnPageChangeCallback);
        // Child fragment manager and this fragment's lifecycle tie the page fragments to this
        // fragment rather than to the activity.
        mBinding.viewPager2.setAdapter(new HomeFragmentStateAdapter(getChildFragmentManager(), getLifecycle()));
    }

    private ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurPosition = position;
        }

        @Override
        public void onPageSelected(int position) {
            // Runs once per selection, so each swipe sends at most one of these events.
            if (mSelfUser.userBaseInfoVo.userRole != 1) {
                // Page 0 sends one event and every other page sends the other.
                if (position == 0) {
                    trackEvent("event_main_selectvideotag");
                } else {
                    trackEvent("event_main_selectvoicetag");
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Removed before the view goes away so the pager no longer holds a callback that reads
        // this fragment's fields.
        mBinding.viewPager2.unregisterOnPageChangeCallback(mOnPageChangeCallback);
        super.onDestroyView();
    }

    /**
     * Page adapter that also remembers the fragment it made for each position, for lookup by the
     * change button.
     */
    private class HomeFragmentStateAdapter extends FragmentStateAdapter {

        /**
         * Maps each position to the latest fragment created for it. A later createFragment for the
         * same position replaces the entry.
         */
        private LongSparseArray<Fragment> mUserListFragments = new LongSparseArray<>();

        public HomeFragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = getTabFragment(position);

            // The int position is widened to a long key; recreating a page overwrites the older
            // fragment for that key.
            mUserListFragments.put(position, fragment);
            return fragment;
        }

        /**
         * Returns null for positions whose page has not been created.
         */
        public Fragment getFragmentByPosition(int position) {
            return mUserListFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return CHANNELS.size();
        }

        protected Fragment getTabFragment(int position) {
            return NewUserListFragment.newInstance(position);
        }
    }

    /**
     * 初始化MagicIndicator
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = mBinding.magicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, getTitleWeight below has no effect and the tabs keep their own
        // widths and can scroll.
        commonNavigator.setAdjustMode(false);//适配模式
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyTransitionPagerTitleView pagerTitleView = new MyTransitionPagerTitleView(getContext());
                pagerTitleView.setText(CHANNELS.get(index));
                pagerTitleView.setTextSize(20);
                // No left padding, 20 dp right and 10 dp bottom, converted to pixels for the
                // current screen density.
                pagerTitleView.setPadding(UIUtil.dip2px(getContext(), 0), 0, UIUtil.dip2px(getContext(), 20), UIUtil.dip2px(getContext(), 10));
                pagerTitleView.setSelectedTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                pagerTitleView.setNormalTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                pagerTitleView.setMinScale(1);
                pagerTitleView.setNormalColor(Color.parseColor("#FF8E8CA3"));
                pagerTitleView.setSelectedColor(Color.parseColor("#FF09072F"));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Changing the pager page also fires onPageSelected and moves the
                        // indicator through the binding set up at the end of this method.
                        mBinding.viewPager2.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 34));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The line's leading edge speeds up and its trailing edge slows down (factor 2.0)
                // while moving between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's position and selection in step with pager scrolls and page
        // changes.
        ViewPager2Helper.bind(magicIndicator, mBinding.viewPager2);
    }

    /**
     * Closing stores nothing, so for role-1 users the dialog is shown again on a later resume.
     */
    @Override
    public void onCloseClick() {
    }

    @Override
    public void onOpenPermissionClick() {
        try {
            // The flag is stored before the jump, so even if opening the settings screen throws,
            // the dialog is not shown again.
            MMKVManager.getInstance().putBoolean("allow_background_check_tab_home", true);
            OpenMobileBackgroundUtils.jumpStartInterface(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
