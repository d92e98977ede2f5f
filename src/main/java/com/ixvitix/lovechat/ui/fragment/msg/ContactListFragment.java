package com.ixvitix.lovechat.ui.fragment.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvitix.lovechat.adapter.ContactListAdapter;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.FragmentContactListBinding;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.ui.activity.UserProfileActivity;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.viewmodel.ContactListViewModel;

import java.util.List;

public class ContactListFragment extends BaseFragment<ContactListViewModel> {

    public static final int MY_GREET_TYPE = 0;                // 查询发起对方招呼的列表类型
    public static final int GREET_ME_TYPE = 1;          // 对方发起搭讪我的列表类型

    /**
     * Bundle key that carries the query type from newInstance to onCreate.
     */
    private static final String PARAM_QUERY_TYPE = "param_query_type";

    private FragmentContactListBinding mBinding;

    private ContactListAdapter mContactListAdapter;

    private boolean mRefreshing = false;

    /**
     * Stays 0, MY_GREET_TYPE, when there are no arguments, and getInt falls back to the same value
     * when the key is missing.
     */
    private int mQueryType;

    public static ContactListFragment newInstance(int queryType) {
        Bundle args = new Bundle();
        args.putInt(PARAM_QUERY_TYPE, queryType);
        ContactListFragment fragment = new ContactListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mQueryType = getArguments().getInt(PARAM_QUERY_TYPE, MY_GREET_TYPE);
        }
    }

    @Override
    protected View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentContactListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getContactListLiveData().observe(getViewLifecycleOwner(), new Observer<List<UserDetailsBean>>() {
            @Override
            public void onChanged(List<UserDetailsBean> contactUserList) {
                // A refresh reply replaces the list and clears the flag; any other reply is
                // appended as a further page.
                if (mRefreshing) {
                    mRefreshing = false;
                    mContactListAdapter.refreshListData(contactUserList);
                    mBinding.refreshLayout.finishRefresh(250);
                } else {
                    mContactListAdapter.addListData(contactUserList);
                    mBinding.refreshLayout.finishLoadMore(250);
                }
                // Checked after the adapter update, so the count includes this page.
                showEmptyView();
            }
        });
        mViewModel.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userInfoBean) {
                // Hides the spinner from getTargetUserInfo before the null check, so a failed
                // lookup still ends the loading state.
                dismssLoading();
                if (userInfoBean == null) {
                    return;
                }
                UserProfileActivity.startUserProfileActivity(getContext(), userInfoBean, "");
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
        // The auto refresh fires the refresh listener, so the first page is loaded through
        // refreshData and replaces the list.
        mBinding.refreshLayout.autoRefresh(200);
    }

    private void initRecyclerView() {
        mContactListAdapter = new ContactListAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mContactListAdapter);
        mContactListAdapter.setOnContactListItemClickCallback(new ContactListAdapter.OnContactListItemClickCallback() {
            @Override
            public void onItemClick(UserDetailsBean userDetailsBean, int position) {
                // No lookup is needed here, because the row already carries the user's details.
                UserCacheManger.startUserProfileActivity(getContext(), userDetailsBean, "");
            }
        });
    }

    private void refreshData() {
        mRefreshing = true;
        // The query type goes with every request, so the view model knows which of the two lists
        // to fetch.
        mViewModel.refreshData(mQueryType);
    }

    private void loadMoreData() {
        // Clears the flag so the reply is appended, even if an earlier refresh reply never came.
        mRefreshing = false;
        mViewModel.loadMoreData(mQueryType);
    }

    protected void showEmptyView() {
        // The empty view is visible only when the adapter holds zero items.
        mBinding.normalEmptyView.setVisibility(mContactListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void getTargetUserInfo(String targetUserId) {
        // This loading state is dismissed by the user observer.
        showLoading();
        mViewModel.getTargetUserInfoWithId(targetUserId);
    }
}
