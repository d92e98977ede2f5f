/*
 * Shows a screen whose only setup is a horizontal list with spacing between items. The list layout
 * is set up on first load, using the view binding that initView creates, so initView must have run
 * before onFirstLoad.
 */
package com.ixvitix.lovechat.ui.fragment.meetpeople;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvitix.lovechat.databinding.FragmentMeetPeopleBinding;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.utils.SpacingDecoration;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

public class MeetPeopleFragment extends BaseFragment<BaseViewModel>
{
  private FragmentMeetPeopleBinding mBinding;

  /**
   * Attaches an empty arguments Bundle, so getArguments() returns a Bundle rather than null.
   */
  public static MeetPeopleFragment newInstance()
  {
    Bundle args       = new Bundle();
    MeetPeopleFragment fragment = new MeetPeopleFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    mBinding = FragmentMeetPeopleBinding.inflate(inflater, container, false);
    return mBinding.getRoot();
  }

  @Override
  protected void initListener()
  {
  }

  @Override
  protected void onFirstLoad()
  {
    initMomentList();
  }

  private void initMomentList()
  {
    // The last argument is reverseLayout, so items run left to right starting from the first.
    mBinding.momentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    // Each call adds another decoration, so repeated calls would stack the spacing; this must run
    // once per inflated view.
    mBinding.momentRecyclerView.addItemDecoration(new SpacingDecoration(10, 0, false));
  }
}
