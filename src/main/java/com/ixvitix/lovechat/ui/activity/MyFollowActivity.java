/*
 * Lists the users the signed-in user follows, with pull-to-refresh and load-more paging and an
 * unfollow action on each row. Both paging actions feed the same list LiveData, so mRefreshing
 * records which one was asked for and decides whether the result replaces or extends the adapter.
 * Unfollowing keeps the chosen user in mTargetUser until the view model reports success, then
 * removes that entry from the list.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.FollowListAdapter;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityMyFollowBinding;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.CollectionAnchorListViewModel;

import java.util.List;

/**
 * 我的关注列表
 */
public class MyFollowActivity extends BaseActivity<CollectionAnchorListViewModel> {

    private ActivityMyFollowBinding mBinding;
    private FollowListAdapter mAdapter;

    /**
     * Set true by refreshData and false only by loadMoreData, so after a refresh every list
     * emission replaces the data until a load-more is started.
     */
    private boolean mRefreshing = false;


    private int mUnBlockPosition = -1;
    private UserDetailsBean mTargetUser;

    public static void startMyFollowActivity(Context context) {
        Intent intent = new Intent(context, MyFollowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityMyFollowBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getCollectionAnchorListLiveData().observe(this, new Observer<List<UserDetailsBean>>() {
            @Override
            public void onChanged(List<UserDetailsBean> followList) {
                // A refresh replaces the rows and closes the refresh header; otherwise the page is
                // appended and the footer closed, both with the same delay.
                if (mRefreshing) {
                    mAdapter.refreshListData(followList);
                    mBinding.refreshLayout.finishRefresh(250);
                } else {
                    mAdapter.addListData(followList);
                    mBinding.refreshLayout.finishLoadMore(250);
                }
                showEmptyView();
            }
        });

        mViewModel.getCollectionAnchorLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true result removes the row; the entry is found by List.remove(Object),
                // so it must equal the object the adapter handed to onUnfollowClick.
                if (aBoolean) {
                    mAdapter.getListData().remove(mTargetUser);
                    mAdapter.notifyDataSetChanged();
                    mTargetUser = null;
                    showEmptyView();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(view -> onBackPressed());

        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());

        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData());
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.me_my_follow));

        mAdapter = new FollowListAdapter();
        mAdapter.setOnFollowListItemClickListener(new FollowListAdapter.OnFollowListItemClickListener() {
            @Override
            public void onAvatarClick(UserDetailsBean user, int position) {
                UserCacheManger.startUserProfileActivity(mContext, user, "followlist");
            }

            @Override
            public void onUnfollowClick(UserDetailsBean user, int position) {
                mTargetUser = user;
                unfollowUser();
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mAdapter);

        // Starts the refresh listener set in initListener, so the first page comes through
        // refreshData.
        mBinding.refreshLayout.autoRefresh();
    }

    private void refreshData() {
        mRefreshing = true;
        mViewModel.refreshData();
    }

    private void loadMoreData() {
        mRefreshing = false;
        mViewModel.loadMoreData();
    }

    protected void showEmptyView() {
        if (mAdapter.getItemCount() > 0) {
            mBinding.normalEmptyView.setVisibility(View.GONE);
        } else {
            mBinding.normalEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void unfollowUser() {
        showLoading();
        UserDetailsBean user = UserManager.getUserFormLocal();
        // Sends the signed-in user's id and the target's id as strings; mTargetUser must already
        // be set by onUnfollowClick.
        mViewModel.collectionAnchor("1", user.userBaseInfoVo.id + "", mTargetUser.userBaseInfoVo.id + "");
    }
}
