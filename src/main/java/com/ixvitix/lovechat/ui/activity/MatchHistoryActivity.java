/*
 * Shows a paged list of users for the match type and query type taken from the launching intent,
 * loaded through UserListViewModel into a UserListAdapter inside a refresh layout. mRefreshing
 * tells the single list observer whether a result replaces the rows after a pull-to-refresh or is
 * appended after a load-more. Say-hi taps mark the row at once and remember it in mCurUser and
 * mCurPosition, so the reply observer can undo the mark on failure.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.UserListAdapter;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityMatchHistoryBinding;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.UserListViewModel;
import com.yeahlead.lib_network.response.BaseResponse;

import java.util.List;

public class MatchHistoryActivity extends BaseActivity<UserListViewModel> {


    /**
     * Match types. Video is the default when the intent carries none.
     */
    public static final int MATCH_TYPE_VIDEO = 1;
    public static final int MATCH_TYPE_VOICE = 2;

    private static final String PARAM_QUERY_TYPE = "param_query_type";
    private static final String PARAM_MATCH_TYPE = "param_match_type";

    private ActivityMatchHistoryBinding mBinding;
    private UserListAdapter mUserListAdapter;

    /**
     * Defaults to 2, both here and when the intent has no query type. It is also handed to the
     * adapter.
     */
    private int mQueryType = 2;
    private int mMatchType;
    private boolean mRefreshing = false;

    /**
     * Row of the latest say-hi tap. Only one pending request is tracked, so a second tap before
     * the reply replaces it.
     */
    private UserDetailsBean mCurUser;
    private int mCurPosition;

    public static void startMatchHistoryActivity(Context context, int matchType, int queryType) {
        Intent intent = new Intent(context, MatchHistoryActivity.class);
        intent.putExtra(PARAM_MATCH_TYPE, matchType);
        intent.putExtra(PARAM_QUERY_TYPE, queryType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityMatchHistoryBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        mViewModel.getUserListLiveData().observe(this, new Observer<List<UserDetailsBean>>() {
            @Override
            public void onChanged(List<UserDetailsBean> userDetailsBeans) {
                // The flag is cleared after a refresh result, so later results are appended unless
                // a new refresh sets it again.
                if (mRefreshing) {
                    mRefreshing = false;
                    mUserListAdapter.refreshListData(userDetailsBeans);
                    mBinding.refreshLayout.finishRefresh(250);
                } else {
                    mUserListAdapter.addListData(userDetailsBeans);
                    mBinding.refreshLayout.finishLoadMore(250);
                }
                showEmptyView();
            }
        });


        mViewModel.getSayHiLiveData().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> baseResponse) {
                dismssLoading();
                // On a failed or null response the early sayHi=1 mark is reverted and the row is
                // redrawn. Code 503 also opens the coins-not-enough dialog.
                if (baseResponse != null) {
                    if (baseResponse.isSuccess()) {
                        toast(getString(R.string.app_success));
                    } else {
                        mCurUser.userBaseInfoVo.sayHi = 0;
                        mUserListAdapter.notifyItemChanged(mCurPosition);
                        toast(baseResponse.getMsg());
                        if (baseResponse.getCode() == 503) {
                            showCoinsNotEnoughDialog("");
                            return;
                        }
                    }
                } else {
                    mCurUser.userBaseInfoVo.sayHi = 0;
                    mUserListAdapter.notifyItemChanged(mCurPosition);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(view -> onBackPressed());
        mBinding.refreshLayout.setOnRefreshListener(layout -> refreshData());
        mBinding.refreshLayout.setOnLoadMoreListener(layout -> loadMoreData());
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.history_title));
        mMatchType = getIntent().getIntExtra(PARAM_MATCH_TYPE, MATCH_TYPE_VIDEO);
        mQueryType = getIntent().getIntExtra(PARAM_QUERY_TYPE, 2);
        initRecyclerView();
        // autoRefresh fires the refresh listener, which runs the first load with mRefreshing set.
        mBinding.refreshLayout.autoRefresh(200);
    }

    private void initRecyclerView() {
        mUserListAdapter = new UserListAdapter(mQueryType);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mUserListAdapter);
        mUserListAdapter.setItemClickCallback(new UserListAdapter.OnUserListItemClickCallback() {
            @Override
            public void onItemAvatarClick(UserDetailsBean userDetailsBean, int position) {
                UserCacheManger.startUserProfileActivity(mContext, userDetailsBean, "");
            }

            @Override
            public void onSayHiClick(UserDetailsBean userDetailsBean, int position) {
                mCurUser = userDetailsBean;
                mCurPosition = position;
                // Set to 1 before the request so the row updates at once. The reply observer
                // resets it to 0 if the request fails.
                userDetailsBean.userBaseInfoVo.sayHi = 1;
                mUserListAdapter.notifyItemChanged(position);
                sayHi(userDetailsBean.userBaseInfoVo.id + "");
            }

            @Override
            public void onChatClick(UserDetailsBean userDetailsBean, int position) {
                UserCacheManger.startChatActivity(mContext, userDetailsBean);
            }
        });
    }

    private void refreshData() {
        mRefreshing = true;
        mViewModel.refreshData(mQueryType, mMatchType);
    }

    private void loadMoreData() {
        mRefreshing = false;
        mViewModel.loadMoreData(mQueryType, mMatchType);
    }

    protected void showEmptyView() {
        // The empty view shows only when the adapter has no rows, and it is checked after each
        // load.
        mBinding.normalEmptyView.setVisibility(mUserListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void sayHi(String userId) {
        showLoading();
        mViewModel.sayHi(userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return the existing rows are bound again, so item data changed while away is redrawn.
        // This is skipped before initData has built the adapter or when the list is empty.
        if (mUserListAdapter != null && mUserListAdapter.getItemCount() > 0) {
            mUserListAdapter.notifyDataSetChanged();
        }
    }
}
