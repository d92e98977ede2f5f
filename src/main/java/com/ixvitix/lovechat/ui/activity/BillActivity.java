/*
 * Lists wallet bill records page by page. Pull-to-refresh and load-more each set mRefreshing and
 * ask the view model for data. A single LiveData then delivers the page, and its observer uses the
 * flag to either replace or append the adapter's list. After each delivery, the empty view is
 * shown or hidden from the adapter's item count.
 */
package com.ixvitix.lovechat.ui.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.BillRecordAdapter;
import com.ixvitix.lovechat.bean.WalletRecordBean;
import com.ixvitix.lovechat.databinding.ActivityBillBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.WalletBillViewModel;

import java.util.List;

/**
 * @ Desc：Bill
 */
public class BillActivity extends BaseActivity<WalletBillViewModel> {
    private BillRecordAdapter mBillRecordAdapter;
    private ActivityBillBinding mBinding;
    /**
     * Records which kind of request was made last. If a refresh and a load-more overlap, whichever
     * started last decides how the next delivered page is applied.
     */
    private boolean mRefreshing = false;

    @Override
    protected void initView() {
        mBinding = ActivityBillBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getWalletRecordLiveData().observe(this, new Observer<List<WalletRecordBean>>() {
            @Override
            public void onChanged(List<WalletRecordBean> data) {
                // A refresh replaces the whole list and closes the refresh header. A load-more
                // appends the page and closes the footer.
                if (mRefreshing) {
                    mBillRecordAdapter.refreshListData(data);
                    mBinding.refreshLayout.finishRefresh(100);
                } else {
                    mBillRecordAdapter.addListData(data);
                    mBinding.refreshLayout.finishLoadMore(100);
                }
                // This runs after both branches, so an empty first page or a refresh that clears
                // every record shows the empty view.
                showEmptyView();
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
        mBinding.titlebar.setTitlebarTitle(getString(R.string.wallet_bill));
        // The adapter must exist before the first delivery, because the observer writes into it
        // without a null check.
        initRecycleView();
        // This starts the first load through the refresh listener, so refreshData runs and the
        // first page replaces the list instead of being appended.
        mBinding.refreshLayout.autoRefresh();
    }

    private void initRecycleView() {
        mBillRecordAdapter = new BillRecordAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mBillRecordAdapter);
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
        // The empty view is visible only when the adapter holds zero items.
        mBinding.normalEmptyView.setVisibility(mBillRecordAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }


}
