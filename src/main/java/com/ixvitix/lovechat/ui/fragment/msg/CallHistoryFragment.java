/*
 * Shows the signed-in user's call history as a paged list with pull-to-refresh and load-more. Both
 * gestures ask the view model for data, and every page comes back through one LiveData;
 * mRefreshing tells the observer whether that page replaces the list or is appended to it. Tapping
 * a row works out who the other party was and opens that user's profile from the cache, or asks
 * the view model for the user and opens the profile when the user LiveData emits. The list
 * observer uses the adapter built in onFirstLoad, so that must run before the first page arrives.
 */
package com.ixvitix.lovechat.ui.fragment.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvitix.lovechat.adapter.CallHistoryListAdapter;
import com.ixvitix.lovechat.bean.CallHistoryBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.FragmentCallHistoryBinding;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.viewmodel.CallHistoryViewModel;

import java.util.List;

public class CallHistoryFragment extends BaseFragment<CallHistoryViewModel> {

    private FragmentCallHistoryBinding mBinding;

    private CallHistoryListAdapter mCallHistoryListAdapter;

    /**
     * True from a pull-to-refresh request until its reply arrives, so the observer can tell a
     * first page from a further page.
     */
    private boolean mRefreshing = false;

    public static CallHistoryFragment newInstance() {
        Bundle args = new Bundle();
        CallHistoryFragment fragment = new CallHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentCallHistoryBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getCallHistoryLiveData().observe(getViewLifecycleOwner(), new Observer<List<CallHistoryBean>>() {
            @Override
            public void onChanged(List<CallHistoryBean> callHistoryList) {
                // A refresh reply replaces the whole list and clears the flag; any other reply is
                // treated as a load-more page and appended.
                if (mRefreshing) {
                    mRefreshing = false;
                    mCallHistoryListAdapter.refreshListData(callHistoryList);
                    mBinding.refreshLayout.finishRefresh(250);
                } else {
                    mCallHistoryListAdapter.addListData(callHistoryList);
                    mBinding.refreshLayout.finishLoadMore(250);
                }
                // Runs after the adapter is updated, so the item count it checks already includes
                // this page.
                showEmptyView();
            }
        });
        mViewModel.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userInfoBean) {
                // The spinner is dismissed before the null check, so a failed lookup still hides
                // the loading started in getTargetUserInfo.
                dismssLoading();
                if (userInfoBean == null) {
                    return;
                }
                UserCacheManger.startUserProfileActivity(getContext(),userInfoBean,"");
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData());
    }

    @Override
    protected void onFirstLoad() {
        initRecyclerView();
        // The auto refresh fires the refresh listener, so the first page goes through refreshData
        // and the replace path.
        mBinding.refreshLayout.autoRefresh(200);
    }

    private void initRecyclerView() {
        mCallHistoryListAdapter = new CallHistoryListAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mCallHistoryListAdapter);
        mCallHistoryListAdapter.setOnCallHistoryListItemClickCallback(new CallHistoryListAdapter.OnCallHistoryListItemClickCallback() {
            @Override
            public void onItemClick(CallHistoryBean callHistoryBean, int position) {
                // The target is whichever side of the call is not the local user. If the local id
                // is 7, a call 7→12 gives "12" and a call 12→7 also gives "12".
                String targetUserId = "";
                if (UserManager.getUserFormLocal().userBaseInfoVo.id == callHistoryBean.callUserId) {
                    targetUserId = callHistoryBean.receiveUserId + "";
                } else {
                    targetUserId = callHistoryBean.callUserId + "";
                }
                // A cached user opens the profile at once; otherwise a request is made and the
                // profile opens from the user observer.
                if (UserCacheManger.getUser(targetUserId) != null) {
                    UserCacheManger.startUserProfileActivity(getContext(),UserCacheManger.getUser(targetUserId),"");
                }else{
                    getTargetUserInfo(targetUserId);
                }
            }
        });
    }

    private void refreshData() {
        mRefreshing = true;
        mViewModel.refreshData();
    }

    private void loadMoreData() {
        // Clears the flag so the next reply is appended even if an earlier refresh reply never
        // came.
        mRefreshing = false;
        mViewModel.loadMoreData();
    }

    protected void showEmptyView() {
        // The empty view is visible only when the adapter holds zero items.
        mBinding.normalEmptyView.setVisibility(mCallHistoryListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void getTargetUserInfo(String targetUserId) {
        // This loading state is dismissed by the user observer when the lookup answers.
        showLoading();
        mViewModel.getTargetUserInfoWithId(targetUserId);
    }
}
