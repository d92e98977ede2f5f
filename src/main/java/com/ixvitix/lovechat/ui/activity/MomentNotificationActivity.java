/*
 * Shows a paged list of moment notifications with pull-to-refresh and load-more. The refresh
 * layout's callbacks call refreshData or loadMoreData, which set mRefreshing before asking the
 * view model. The list observer reads that flag to replace or append rows and to end the matching
 * indicator. Tapping a row opens the profile of the notification's user, built from the row's
 * userBaseInfoVo. A separate user observer opens a profile once a fetched user arrives.
 */
package com.ixvitix.lovechat.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.MomentNotificationListAdapter;
import com.ixvitix.lovechat.bean.MomentInfoBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityMomentNotificationBinding;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.MomentNotificationListViewModel;

public class MomentNotificationActivity extends BaseActivity<MomentNotificationListViewModel> {

    private ActivityMomentNotificationBinding mBinding;
    private MomentNotificationListAdapter mNotificationListAdapter;

    private boolean mRefreshing = false;

    @Override
    protected void initView() {
        mBinding = ActivityMomentNotificationBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getMomentNotificationListLiveData().observe(this, list -> {
            // The flag must be set before the request is sent, since it is the only thing that
            // tells a refresh result from a load-more result.
            if (mRefreshing) {
                mRefreshing = false;

                mNotificationListAdapter.refreshListData(list);
                // Ends only the indicator that started this request; the other one is left as it
                // is.
                mBinding.refreshLayout.finishRefresh(200);
            } else {
                mNotificationListAdapter.addListData(list);
                mBinding.refreshLayout.finishLoadMore(200);
            }

            showEmptyView();
        });

        mViewModel.getUserLiveData().observe(this, targetInfo -> {
            dismssLoading();
            // A null result still clears the loading dialog but opens no profile.
            if (null == targetInfo) {
                return;
            }

            UserProfileActivity.startUserProfileActivity(mContext, targetInfo, "");
        });
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(
                view -> onBackPressed()
        );

        mBinding.refreshLayout.setOnRefreshListener(
                refreshLayout -> refreshData()
        );

        mBinding.refreshLayout.setOnLoadMoreListener(
                refreshLayout -> loadMoreData()
        );
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.moment_notification_title));

        initRecyclerView();

        // refreshData is not called directly here; the first load depends on the refresh layout's
        // own refresh callback set in initListener.
        mBinding.refreshLayout.autoRefresh(200);
    }

    private void initRecyclerView() {
        mNotificationListAdapter = new MomentNotificationListAdapter();

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mNotificationListAdapter);

        mNotificationListAdapter.setNotificationItemClickListener(
                new MomentNotificationListAdapter.MomentNotificationItemClickListener() {
                    @Override
                    public void onItemClick(int position, MomentInfoBean momentInfo) {
                        // The profile is built from the notification's own user info, with no
                        // network request for the target user.
                        UserDetailsBean targetInfo = new UserDetailsBean(momentInfo.userBaseInfoVo);
                        UserCacheManger.startUserProfileActivity(mContext, targetInfo, "");
                    }
                }
        );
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
        // With zero rows the empty view is shown; any row hides it.
        mBinding.normalEmptyView.setVisibility((mNotificationListAdapter.getItemCount() > 0) ? View.GONE : View.VISIBLE);
    }

    private void getTargetUserInfo(String targetId) {
        showLoading();
        mViewModel.getTargetUserInfoWithId(targetId);
    }
}
