/*
 * Hosts a tabbed moments feed and a comment notification button. On first load the channel titles
 * from a string array resource fill CHANNELS, and both the ViewPager2 adapter and the
 * MagicIndicator navigator take their item count from that list, so tabs and pages stay equal in
 * number. Each page is a MomentListFragment whose query type depends on its position. Every
 * onResume asks the view model for a comment count, and the LiveData observed in initObserver
 * swaps the notify icon. The short video dialog callbacks store the entered text in a static field
 * before opening the picker or recorder.
 */
package com.ixvitix.lovechat.ui.fragment.moment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.CommentCountBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.FragmentMomentBinding;
import com.ixvitix.lovechat.magicindicator.ext.titles.MyTransitionPagerTitleView;
import com.ixvitix.lovechat.magicindicator.helper.ViewPager2Helper;
import com.ixvitix.lovechat.magicindicator.indicators.MyLinePagerIndicator;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.activity.PostMomentActivity;
import com.ixvitix.lovechat.ui.activity.UserMomentListActivity;
import com.ixvitix.lovechat.ui.activity.ugc.MyVideoPickerActivity;
import com.ixvitix.lovechat.ui.activity.ugc.MyVideoRecordActivity;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.ui.dialog.ShortVideoAddDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.viewmodel.MomentListViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MomentFragment extends BaseFragment<MomentListViewModel> implements ShortVideoAddDialog.ShortVideoAddDialogCallback
{
  private       FragmentMomentBinding mBinding;
  /**
   * Stays empty until onFirstLoad fills it, and both adapters read its size and entries, so it
   * must be filled before they are attached. Because addAll appends, running onFirstLoad again
   * would duplicate every title.
   */
  private final List<String>          CHANNELS = new ArrayList<>();

  public static MomentFragment newInstance()
  {
    Bundle args       = new Bundle();
    MomentFragment fragment = new MomentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    mBinding = FragmentMomentBinding.inflate(inflater, container, false);
    return mBinding.getRoot();
  }

  @Override
  protected void initObserver()
  {
    super.initObserver();
    mViewModel.getCommentCountLiveData().observe(getViewLifecycleOwner(), new Observer<CommentCountBean>()
    {
      @Override
      public void onChanged(CommentCountBean commentCountBean)
      {
        // A null bean and a count of zero or below both show the normal icon; for example, a count
        // of 3 shows the new icon.
        if (commentCountBean != null && commentCountBean.commentCount > 0)
        {
          mBinding.rightIv.setImageResource(R.drawable.moment_notify_new_ic);
        }
        else
        {
          mBinding.rightIv.setImageResource(R.drawable.moment_notify_normal_ic);
        }
      }
    });
  }

  @Override
  protected void initListener()
  {
    mBinding.addMomentIv.setOnClickListener(v ->
                                            {
                                              // A tap that the utility flags as a quick repeat is
                                              // dropped, so one press opens one screen.
                                              if (FastDoubleClickUtils.isFastDoubleClick())
                                              {
                                                return;
                                              }
                                              trackEvent("Moment.post");
                                              startTargetActivity(PostMomentActivity.class);
                                            });
    mBinding.rightIv.setOnClickListener(v ->
                                        {
                                          if (FastDoubleClickUtils.isFastDoubleClick())
                                          {
                                            return;
                                          }
                                          // The local user's numeric id becomes a String through
                                          // concatenation with an empty string before it is passed
                                          // on.
                                          UserMomentListActivity.startUserMomentListActivity(getContext(), UserManager.getUserFormLocal().userBaseInfoVo.id + "", true);
                                        });
  }

  private void showShortVideoDialog()
  {
    // Passes this fragment as the callback target, which is why the class implements
    // ShortVideoAddDialogCallback and receives onAlbumClick or onCameraClick.
    ShortVideoAddDialog.showDialogInFragment(this, getFragmentManager(), 1002, "dialog_short_dialog_add");
  }

  @Override
  public void onAlbumClick(String s)
  {
    // The text is held in a process-wide static field rather than an Intent extra, and it stays
    // there after the activity returns.
    Constants.sVideoContent = s;
    startActivity(new Intent(getContext(), MyVideoPickerActivity.class));
  }

  @Override
  public void onCameraClick(String s)
  {
    // Uses the same static hand-off as onAlbumClick, but opens the recording screen instead.
    Constants.sVideoContent = s;
    startActivity(new Intent(getContext(), MyVideoRecordActivity.class));
  }

  @Override
  protected void onFirstLoad()
  {
    trackEvent("Moment");
    // getContext() is only non-null while the fragment is attached, so this step requires an
    // attached fragment.
    String[] channels = getContext().getResources().getStringArray(R.array.moment_channel_arr);
    CHANNELS.addAll(Arrays.asList(channels));
    // The pager is set up before the indicator, and both use the already filled CHANNELS list.
    initViewPager2();
    initMagicIndicator();
  }

  /**
   * 关闭越界滚动效果，并使用默认的离屏页面限制，不预加载fragment
   */
  private void initViewPager2()
  {
    // Child 0 of a ViewPager2 is its internal RecyclerView, which is where the overscroll glow is
    // drawn.
    mBinding.viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
    mBinding.viewPager2.setOffscreenPageLimit(-1);
    // Pages are created through the child fragment manager, so page fragments are nested in this
    // fragment and their state is kept by FragmentStateAdapter.
    mBinding.viewPager2.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle())
    {
      @Override
      public Fragment createFragment(int position)
      {
        return getTabFragment(position);
      }

      @Override
      public int getItemCount()
      {
        return CHANNELS.size();
      }
    });
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Only fires the request; the result reaches the icon through the LiveData observer registered
    // in initObserver.
    mViewModel.getCommentCount();
  }

  /**
   * 根据位置获得相应的fragment
   */
  protected Fragment getTabFragment(int position)
  {
    // Any position without a case keeps the recommend default; for example, position 3 builds a
    // recommend list, just as position 0 does.
    int type = MomentListFragment.QUERY_TYPE_RECOMMEND;
    switch (position)
    {
      case 0:// 推荐
        type = MomentListFragment.QUERY_TYPE_RECOMMEND;
        break;
      case 1:// 附近
        type = MomentListFragment.QUERY_TYPE_NEARBY;
        break;
      case 2:// 视频
        type = 4;
        break;
    }
    return MomentListFragment.newInstance(type);
  }

  private void initMagicIndicator()
  {
    MagicIndicator magicIndicator = mBinding.magicIndicator;
    CommonNavigator commonNavigator = new CommonNavigator(getContext());
    // With adjust mode off, titles take their own widths and the strip can scroll instead of
    // splitting the width evenly.
    commonNavigator.setAdjustMode(false);
    commonNavigator.setAdapter(new CommonNavigatorAdapter()
    {
      @Override
      public int getCount()
      {
        return CHANNELS.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index)
      {
        MyTransitionPagerTitleView myTransitionPagerTitleView = new MyTransitionPagerTitleView(getContext());
        myTransitionPagerTitleView.setText(CHANNELS.get(index));
        myTransitionPagerTitleView.setTextSize(18);
        // The left padding is 0dp, the right is 16dp and the bottom is 5dp, so the gap between
        // titles comes from the right padding alone.
        myTransitionPagerTitleView.setPadding(UIUtil.dip2px(getContext(), 0), 0, UIUtil.dip2px(getContext(), 16), UIUtil.dip2px(getContext(), 5));
        myTransitionPagerTitleView.setSelectedTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        myTransitionPagerTitleView.setNormalTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        myTransitionPagerTitleView.setMinScale(1.0f);
        myTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF09072F"));
        myTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF8E8CA3"));
        myTransitionPagerTitleView.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            // Only the first two tabs log an event; tapping index 2 just switches the page.
            if (index == 0)
            {
              trackEvent("event_dynamic_clickrecommendTab");
            }
            else if (index == 1)
            {
              trackEvent("event_dynamic_clicknearybyTab");
            }
            // Moves the pager to the tapped tab, and the pager's index matches the title's index
            // because both come from CHANNELS.
            mBinding.viewPager2.setCurrentItem(index);
          }
        });
        return myTransitionPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context)
      {
        MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(UIUtil.dip2px(context, 4));
        indicator.setLineWidth(UIUtil.dip2px(context, 34));
        // A radius of 2dp is half the 4dp line height, so the bar has fully rounded ends.
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        // The start edge accelerates and the end edge decelerates with factor 2, so the two ends
        // of the bar move at different rates during a swipe.
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return indicator;
      }

      @Override
      public float getTitleWeight(Context context, int index)
      {
        return 1.0f;
      }
    });
    // The navigator is attached before bind is called, so the indicator already has its adapter
    // when it is linked to the pager.
    magicIndicator.setNavigator(commonNavigator);
    ViewPager2Helper.bind(magicIndicator, mBinding.viewPager2);
  }
}
