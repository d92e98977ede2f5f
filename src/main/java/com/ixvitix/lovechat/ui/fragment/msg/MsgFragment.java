/*
 * Builds a messages screen: a ViewPager2 whose pages come from a string-array of tab titles, with
 * a MagicIndicator tab strip bound to that pager. onFirstLoad fills CHANNELS first and only then
 * sets up the pager adapter and the navigator, because both take their item counts from that list.
 * For users whose locally stored role is 1, it may also show a dialog asking to allow background
 * running. The dialog appears only while a stored flag is unset, and tapping open in it sets that
 * flag and jumps to the system background settings.
 */
package com.ixvitix.lovechat.ui.fragment.msg;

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
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.FragmentMsgBinding;
import com.ixvitix.lovechat.magicindicator.ext.titles.MyTransitionPagerTitleView;
import com.ixvitix.lovechat.magicindicator.helper.ViewPager2Helper;
import com.ixvitix.lovechat.magicindicator.indicators.MyLinePagerIndicator;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.ui.dialog.AllowBackgroundDialog;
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

public class MsgFragment extends BaseFragment<BaseViewModel> implements AllowBackgroundDialog.AllowBackgroundEnableDialogCallback{
    private FragmentMsgBinding mBinding;
    /**
     * Tab titles shared by the pager adapter and the navigator adapter; its size is the number of
     * pages and of tabs.
     */
    private final List<String> CHANNELS = new ArrayList<>();

    public static MsgFragment newInstance() {
        Bundle args = new Bundle();
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMsgBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void onFirstLoad() {
        trackEvent("Messages");
        // The number of entries in this resource array decides how many pages and tabs exist.
        String[] channels = getContext().getResources().getStringArray(R.array.msg_channel_new_arr);
        CHANNELS.addAll(Arrays.asList(channels));

        initViewPager2();
        initMagicIndicator();
        // 显示用户允许后台运行的权限弹窗
        if (UserManager.getUserFormLocal().userBaseInfoVo.userRole == 1) {
            // The check and dialog run 100 ms later on the root view's queue, not inside
            // onFirstLoad, and the flag is read at that moment.
            getView().postDelayed(() -> {
                if (!MMKVManager.getInstance().getBoolean("allow_background_check_tab_message")) {
                    AllowBackgroundDialog.showDialogInFragment("dialog_allow_background_message", this, getFragmentManager(), 1000);
                }
            }, 100);
        }

    }

    @Override
    protected void initListener() {

    }

    private void initViewPager2() {
        // Child 0 of a ViewPager2 is its internal RecyclerView, so this removes the overscroll
        // edge effect when swiping past the first or last page.
        mBinding.viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBinding.viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // Page fragments live in this fragment's child fragment manager and follow its lifecycle,
        // so they are kept and restored along with MsgFragment.
        mBinding.viewPager2.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return getTabFragment(position);
            }

            @Override
            public int getItemCount() {
                return CHANNELS.size();
            }

        });
    }

    /**
     * Position 0 yields ConversionFragment and every other position yields CallHistoryFragment, so
     * with three titles pages 1 and 2 would both show call history.
     */
    protected Fragment getTabFragment(int position) {
        if(position == 0){
            return ConversionFragment.newInstance();
        }

        return CallHistoryFragment.newInstance();
    }


    private void initMagicIndicator() {
        MagicIndicator magicIndicator = mBinding.magicIndicator;
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their own measured width and the strip can scroll
        // instead of sharing the width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //创建每个Item
                MyTransitionPagerTitleView colorTransitionPagerTitleView = new MyTransitionPagerTitleView(getContext());
                colorTransitionPagerTitleView.setText(CHANNELS.get(index));
                colorTransitionPagerTitleView.setTextSize(20);
                // Padding is 0 on the left, 20 dp on the right and 5 dp at the bottom, so titles
                // sit left-aligned with a 20 dp gap after each.
                colorTransitionPagerTitleView.setPadding(UIUtil.dip2px(getContext(), 0), 0, UIUtil.dip2px(getContext(), 20), UIUtil.dip2px(getContext(), 5));

                colorTransitionPagerTitleView.setSelectedTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setNormalTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                colorTransitionPagerTitleView.setMinScale(1f);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF8E8CA3"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF09072F"));

                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps on any tab except the first are logged; every tap then moves the
                        // pager, and the bound helper updates the indicator from that.
                        if (index != 0){
                            trackEvent("Messages.contact");
                        }
                        mBinding.viewPager2.setCurrentItem(index);
                    }
                });
                //返回创建的Item
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyLinePagerIndicator linePagerIndicator = new MyLinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // The line is 4 dp high with a 2 dp corner radius, half its height, so both ends
                // are fully rounded.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));// 高
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 34));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The two ends of the line use different interpolators, so during a swipe the
                // leading and trailing edges move at different speeds.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Forwards the pager's scroll and selection events to the indicator, so swipes and
        // setCurrentItem calls both move the tab strip.
        ViewPager2Helper.bind(magicIndicator, mBinding.viewPager2);
    }

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onOpenPermissionClick() {
        // The flag is written before the jump, so even if opening the settings throws, the prompt
        // is not shown again; any exception is only printed.
        try {
            MMKVManager.getInstance().putBoolean("allow_background_check_tab_message", true);
            OpenMobileBackgroundUtils.jumpStartInterface(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
