/*
 * Shows short-video channels as swipeable pages with a row of tab titles above them. onFirstLoad
 * reads the channel names into CHANNELS and only then builds the pager and the title navigator,
 * because both adapters take their page and title counts from that list. Tapping a title selects
 * its page, and the pager and tab row are tied together at the end of initMagicIndicator. The
 * search icon opens SearchActivity.
 */
package com.ixvitix.lovechat.ui.fragment.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.FragmentVideosBinding;
import com.ixvitix.lovechat.magicindicator.helper.ViewPager2Helper;
import com.ixvitix.lovechat.ui.activity.SearchActivity;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class VideosFragment extends BaseFragment<BaseViewModel> {

    /**
     * Kept because the listener and the pager and indicator setup read their views from this
     * binding after initView returns.
     */
    private FragmentVideosBinding mBinding;
    private final List<String> CHANNELS = new ArrayList<>();

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static VideosFragment newInstance() {
        Bundle bundle = new Bundle();
        VideosFragment videosFragment = new VideosFragment();
        videosFragment.setArguments(bundle);
        return videosFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentVideosBinding.inflate(inflater, container, false);
        View view = mBinding.getRoot();
        return view;
    }

    @Override
    protected void initListener() {
        mBinding.searchIv.setOnClickListener(v ->{
            // Taps that FastDoubleClickUtils treats as too quick a repeat are dropped, so a burst
            // of taps opens a single search screen.
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            startTargetActivity(SearchActivity.class);
        });
    }

    @Override
    protected void onFirstLoad() {
        // The array fixes the tab count, and its order must match the position-to-type mapping in
        // createFragment, since titles and pages share the same index.
        String[] array = getContext().getResources().getStringArray(R.array.short_video_channel_arr);
        CHANNELS.addAll(Arrays.asList(array));
        initViewPager2();
        initMagicIndicator();
    }

    private void initViewPager2() {
        // ViewPager2's first child is its internal RecyclerView; turning off over-scroll removes
        // the edge glow at the first and last page.
        mBinding.viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER); //去掉阴影
        // The default limit leaves offscreen page creation to the RecyclerView's own caching.
        mBinding.viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT); //默认缓存页数
        // The child fragment manager and this fragment's lifecycle make the page fragments belong
        // to this fragment.
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                int fragmentType;
                // Pages 0, 1 and 2 get list types 2, 3 and 4; any further position falls back to
                // type 2, so a fourth channel would show the same type as the first page.
                switch (position){
                    case 0:
                        fragmentType = 2;
                        break;
                    case 1:
                        fragmentType = 3;
                        break;
                    case 2:
                        fragmentType = 4;
                        break;
                    default:
                        fragmentType = 2;
                        break;
                }
                return getTabFragment(fragmentType);
            }

            @Override
            public int getItemCount() {
                return CHANNELS.size();
            }
        };
        mBinding.viewPager2.setAdapter(fragmentStateAdapter);
    }


    /**
     * Protected so a subclass can return a different page fragment for the same type numbers.
     */
    protected Fragment getTabFragment(int fragmentType) {
        return VideoListFragment2.newInstance(fragmentType);
    }

    /**
     * Sets the title size by writing to the private mPaint field of ClipPagerTitleView through
     * reflection, after converting 14 dp to pixels. getDeclaredField searches only the runtime
     * class itself; if the field is missing or not accessible, the exception is printed and the
     * title keeps its default size.
     */
    private void setTextSize(ClipPagerTitleView clipPagerTitleView){
        try {
            int size = 14;
            int textSize = UIUtil.dip2px(getContext(), size);
            //通过反射调用源码设置字体大小
            Field field = clipPagerTitleView.getClass().getDeclaredField("mPaint");
            field.setAccessible(true);
            Paint paint = (Paint) field.get(clipPagerTitleView);
            paint.setTextSize(textSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMagicIndicator(){
        MagicIndicator magicIndicator = mBinding.magicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the full width; with every weight at 1.0, each of
        // three channels gets a third.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                setTextSize(clipPagerTitleView);
                clipPagerTitleView.setText(CHANNELS.get(index));
                // These are ARGB strings: titles are drawn in a translucent colour, and the clip
                // colour, opaque white, is used for the selected part.
                clipPagerTitleView.setTextColor(Color.parseColor("#b28E8CA3"));
                clipPagerTitleView.setClipColor(Color.parseColor("#FFFFFFFF"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each listener keeps its own tab's position.
                        mBinding.viewPager2.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline or other indicator under the titles.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding follows setNavigator, so the indicator already has its navigator when it is
        // linked to the pager.
        ViewPager2Helper.bind(magicIndicator, mBinding.viewPager2);
    }
}
