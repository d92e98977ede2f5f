/*
 * Shows withdrawal records in a pull-to-refresh list. Refresh replaces the adapter data and
 * load-more appends to it. mRefreshing, set before each ViewModel call, tells the single LiveData
 * observer which of the two it is handling.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.WithdrawListAdapter;
import com.ixvitix.lovechat.bean.WithdrawRecordBean;
import com.ixvitix.lovechat.databinding.ActivityWithdrawListBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.WithdrawViewModel;

import java.util.List;

public class WithdrawListActivity extends BaseActivity<WithdrawViewModel> {
	private ActivityWithdrawListBinding mBinding;
	private WithdrawListAdapter mWithdrawListAdapter;
	/**
	 * Set just before each request so the shared observer knows whether to replace or append the
	 * result.
	 */
	private boolean mRefreshing = false;

	public static void startWithdrawListActivity(Context context) {
		Intent intent = new Intent(context, WithdrawListActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		mBinding = ActivityWithdrawListBinding.inflate(getLayoutInflater());
		setContentView(mBinding.getRoot());
	}

	@Override
	protected void initObserver() {
		super.initObserver();
		mViewModel.getWithdrawRecordLiveData().observe(this, new Observer<List<WithdrawRecordBean>>() {
			@Override
			public void onChanged(List<WithdrawRecordBean> list) {
				// The 100 passed to finishRefresh and finishLoadMore is a delay before the
				// indicator closes.
				if (mRefreshing) {
					mWithdrawListAdapter.refreshListData(list);
					mBinding.refreshLayout.finishRefresh(100);
				} else {
					mWithdrawListAdapter.addListData(list);
					mBinding.refreshLayout.finishLoadMore(100);
				}

				// Checked after every response, so an empty first page shows the empty view.
				showEmptyView();
			}
		});
	}

	@Override
	protected void initListener() {
		mBinding.titlebar.setLeftIvClickListener(v -> onBackPressed());

		mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
		mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData());
	}

	@Override
	protected void initData() {
		mBinding.titlebar.setTitlebarTitle(getString(R.string.history_title));
		initRecycleView();
		// The first load goes through the refresh path, so the first page replaces the list.
		mBinding.refreshLayout.autoRefresh();
	}

	private void initRecycleView() {
		mWithdrawListAdapter = new WithdrawListAdapter();
		mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
		mBinding.recyclerView.setAdapter(mWithdrawListAdapter);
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
		// Uses the adapter count after the update, not the size of the latest page.
		mBinding.normalEmptyView.setVisibility(mWithdrawListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
	}
}
