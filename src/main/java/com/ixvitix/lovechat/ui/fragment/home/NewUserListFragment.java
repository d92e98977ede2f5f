/*
 * Shows one page of the home pager as a two-column grid of users loaded through
 * NewUserListViewModel. The page index from the arguments becomes the query type: unchanged for
 * role-1 users, one higher for the others. refreshData and loadMoreData set mRefreshing before
 * calling the view model, and the LiveData observer reads that flag to choose between replacing
 * the list and ending the refresh, or appending and ending load-more. A refresh starts on its own
 * after first load, and the parent's change button calls changeUserData to reload with a loading
 * indicator.
 */
package com.ixvitix.lovechat.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.NewUserListAdapter;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.FragmentNewUserListBinding;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.utils.SpacingDecoration;
import com.ixvitix.lovechat.viewmodel.NewUserListViewModel;

import java.util.List;

public class NewUserListFragment extends BaseFragment<NewUserListViewModel> {

    private static final String PARAM_POSITION = "param_position";

    private FragmentNewUserListBinding mBinding;
    private NewUserListAdapter mUserListAdapter;
    private UserDetailsBean mSelfUser;

    private int mPosition;
    /**
     * A single flag for the pending request kind, so each result is handled by whichever of
     * refresh or load-more was asked for last.
     */
    private boolean mRefreshing = false;

    public static NewUserListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_POSITION, position);
        NewUserListFragment fragment = new NewUserListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to page 0 when the key is missing.
            mPosition = bundle.getInt(PARAM_POSITION, 0);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        mBinding = FragmentNewUserListBinding.inflate(inflater, parent, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Observing with the view lifecycle owner stops updates once this fragment's view is
        // destroyed.
        mViewModel.getUserListLiveData().observe(getViewLifecycleOwner(), new Observer<List<UserDetailsBean>>() {
            @Override
            public void onChanged(List<UserDetailsBean> userDetailsBeanList) {

                // Ends the loading indicator started by changeUserData; it is called on every
                // result, including plain pull-to-refresh and load-more.
                dismssLoading();

                if (mRefreshing) {
                    mRefreshing = false;
                    mUserListAdapter.refreshListData(userDetailsBeanList);
                    // Both finish calls end the spinner 250 ms later rather than at once.
                    mBinding.refreshLayout.finishRefresh(250);
                } else {
                    mUserListAdapter.addListData(userDetailsBeanList);
                    mBinding.refreshLayout.finishLoadMore(250);
                }

                // Run after the adapter update so the empty view reflects the new item count.
                showEmptyView();
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });

        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData();
        });
    }

    @Override
    protected void onFirstLoad() {

        mSelfUser = UserManager.getUserFormLocal();

        initRecyclerView();

        // Non-role-1 users only get pull-to-refresh, plus side and bottom padding on the grid.
        if (mSelfUser.userBaseInfoVo.userRole != 1) {
            mBinding.refreshLayout.setEnableLoadMore(false);
            int leftAndRightMargin = (int) getResources().getDimension(R.dimen.qb_px_20);
            int bottomMargin = (int) getResources().getDimension(R.dimen.qb_px_100);
            mBinding.recyclerView.setPadding(leftAndRightMargin, 0, leftAndRightMargin, bottomMargin);
        }
        // Starts a refresh after 200 ms, which runs the refresh listener and so refreshData.
        mBinding.refreshLayout.autoRefresh(200);
    }

    private void initRecyclerView() {

        mUserListAdapter = new NewUserListAdapter();

        /**
         * 布局管理器
         */
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2, GridLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(gridLayoutManager);

        int spacingSize = (int) getResources().getDimension(R.dimen.qb_px_10);
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(spacingSize, spacingSize, false));

        /**
         * 设置适配器
         */
        mBinding.recyclerView.setAdapter(mUserListAdapter);

        mUserListAdapter.setItemClickCallback(new NewUserListAdapter.OnUserListItemClickCallback() {

            @Override
            public void onItemClick(UserDetailsBean user, int position) {
                // Each tap logs an event, then opens that user's profile with the given source
                // tag.
                trackEvent("event_main_lookuserinfo");
                UserCacheManger.startUserProfileActivity(getContext(), user, "Matching.Profile");
            }
        });
    }

    /**
     * Example: page 1 gives query type 1 for a role-1 user and 2 for anyone else.
     */
    private int getQueryTypeByPosition() {
        if (isAnchor()) {
            return mPosition;
        }
        return mPosition + 1;
    }

    private boolean isAnchor() {
        return mSelfUser.userBaseInfoVo.userRole == 1;
    }

    /**
     * Called by NewHomeFragment's change button; the loading indicator is closed by the observer
     * when data arrives.
     */
    public void changeUserData() {
        showLoading();
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        mRefreshing = true;
        mViewModel.refreshData(getQueryTypeByPosition(), isAnchor());
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        mRefreshing = false;
        mViewModel.loadMoreData(getQueryTypeByPosition(), isAnchor());
    }

    protected void showEmptyView() {
        int visibility = View.GONE;
        if (mUserListAdapter.getItemCount() <= 0) {
            visibility = View.VISIBLE;
        }
        mBinding.normalEmptyView.setVisibility(visibility);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until onFirstLoad has run, and an empty list is not redrawn.
        if (mUserListAdapter != null && mUserListAdapter.getItemCount() > 0) {
            mUserListAdapter.notifyDataSetChanged();
        }
    }
}
