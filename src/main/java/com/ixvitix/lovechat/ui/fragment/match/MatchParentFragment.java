/*
 * Shows two swipeable tabs, "Video" and "Voice", with a MagicIndicator title strip bound to the
 * ViewPager2 beneath it; by default each page is a MatchFragment built for its position.
 * onFirstLoad fills CHANNELS first and only then builds the pager and the indicator, because both
 * adapters take their item counts from that list. A page-change callback records the selected
 * position in mCurPosition and tracks a tap event. The history button reads that position to
 * choose video or voice history. The callback is registered when the pager is built and
 * unregistered in onDestroyView.
 */
package com.ixvitix.lovechat.ui.fragment.match;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.lovechat.databinding.FragmentMatchParentBinding;
import com.ixvitix.lovechat.magicindicator.helper.ViewPager2Helper;
import com.ixvitix.lovechat.ui.activity.MatchHistoryActivity;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MatchParentFragment extends BaseFragment<BaseViewModel> {

    /**
     * Tab titles, filled in onFirstLoad. Its size is both the pager's item count and the
     * indicator's title count, which keeps tabs and titles in step.
     */
    private final List<String> CHANNELS = new ArrayList<>();
    private FragmentMatchParentBinding mBinding;
    /**
     * Index of the selected tab, written only by the page-change callback. It starts at 0, the
     * pager's first page, so before any swipe the history button opens video history.
     */
    private int mCurPosition;
    /**
     * Kept in a field so that the same instance registered in initViewPager2 can be unregistered
     * in onDestroyView.
     */
    private ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        // ViewPager2 calls this once when a page becomes selected, so the event is tracked once
        // per tab change. The position is the page that is selected.
        @Override
        public void onPageSelected(int position) {
            // Position 0 is the Video tab; any other position, which here can only be 1, counts as
            // Voice.
            if (position == 0) {
                trackEvent("event_match_selectvideotap");
            } else {
                trackEvent("event_match_selectvoicetap");
            }
            mCurPosition = position;
        }
    };

    public static MatchParentFragment newInstance() {
        Bundle args = new Bundle();
        MatchParentFragment fragment = new MatchParentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMatchParentBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initListener() {
        mBinding.histroyIv.setOnClickListener((View v) -> {
            // Rapid repeat taps are dropped, so a burst of taps opens one history screen.
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("event_videomatch_clickvideohistorybtn");
            // Follows the tab order in CHANNELS: index 0 is video, any other index is voice.
            if (mCurPosition == 0) {
                //video history
                MatchHistoryActivity.startMatchHistoryActivity(getContext(), MatchHistoryActivity.MATCH_TYPE_VIDEO, 2);
            } else {
                //voice history
                MatchHistoryActivity.startMatchHistoryActivity(getContext(), MatchHistoryActivity.MATCH_TYPE_VOICE, 2);
            }
        });
    }

    @Override
    protected void onFirstLoad() {
        // CHANNELS must be filled before the two init calls, because the pager and indicator
        // adapters read its size when they are set.
        String[] tabNames = {"Video", "Voice"};
        CHANNELS.addAll(Arrays.asList(tabNames));
        initViewPager2();
        initMagicIndicator();
    }

    private void initViewPager2() {
        // A ViewPager2's first child is its internal RecyclerView; switching its overscroll off
        // removes the edge glow at the first and last tab.
        mBinding.viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // -1 is ViewPager2's default offscreen limit, which leaves page retention to the
        // RecyclerView's own caching.
        mBinding.viewPager2.setOffscreenPageLimit(-1);
        // Using the child fragment manager and this fragment's lifecycle makes the tab fragments
        // owned by this fragment, not by the activity.
        mBinding.viewPager2.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return getTabFragment(position);
            }

            @Override
            public int getItemCount() {
                return CHANNELS.size();
            }
        });
        mBinding.viewPager2.registerOnPageChangeCallback(mOnPageChangeCallback);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so the callback, which writes mCurPosition and tracks events,
        // stops firing once this view is torn down.
        mBinding.viewPager2.unregisterOnPageChangeCallback(mOnPageChangeCallback);
        super.onDestroyView();
    }

    /**
     * Protected hook, so a subclass can supply a different page fragment per position.
     */
    protected Fragment getTabFragment(int position) {
        return MatchFragment.newInstance(position);
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = mBinding.magicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their own width instead of the bar being divided
        // evenly among them.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Built with the fragment's context rather than the context argument passed in.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(MatchParentFragment.this.getContext());
                colorTransitionPagerTitleView.setText(CHANNELS.get(index));
                colorTransitionPagerTitleView.setTextSize(20);
                // Unselected titles are translucent white and the selected title is opaque white;
                // ColorTransitionPagerTitleView blends between the two as the pager scrolls.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#bbffffff"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Jumping the pager also fires onPageSelected, so a tap on a title updates
                        // mCurPosition and tracks the event just as a swipe does.
                        mBinding.viewPager2.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 16dp width set below, whatever the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                // The start and end interpolators move the underline's two edges at different
                // rates, so the line stretches and then shrinks during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffffff"));

                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the underline and
        // title colors follow the finger.
        ViewPager2Helper.bind(magicIndicator, mBinding.viewPager2);
    }
}
