/*
 * Lists blocked users page by page, with the same refresh and load-more pattern as the bill list:
 * mRefreshing tells the list observer whether to replace or append. Tapping remove on a row
 * records its position, shows loading, sends an unblock request through the view model, and
 * separately removes the user from the IM SDK blacklist. When the view model's submit LiveData
 * emits, the stored row is dropped, the message is toasted and the position is reset.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.BlockListAdapter;
import com.ixvitix.lovechat.bean.BlockListBean;
import com.ixvitix.lovechat.databinding.ActivityBlockListBinding;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.BlackListViewModel;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Desc：Block List
 */
public class BlockListActivity extends BaseActivity<BlackListViewModel> {
    private BlockListAdapter mAdapter;
    private ActivityBlockListBinding mBinding;
    private boolean mRefreshing = false;
    /**
     * Holds the adapter position of the row being unblocked, or -1 when none is pending. Only one
     * position is tracked, so a second tap before the first reply overwrites it.
     */
    private int mUnBlockPosition = -1;

    public static void startBlockListActivty(Context context) {
        Intent intent = new Intent(context, BlockListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityBlockListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getBlockListLiveData().observe(this, new Observer<List<BlockListBean>>() {
            @Override
            public void onChanged(List<BlockListBean> data) {
                if (mRefreshing) {
                    mAdapter.refreshListData(data);
                    mBinding.refreshLayout.finishRefresh(250);
                } else {
                    mAdapter.addListData(data);
                    mBinding.refreshLayout.finishLoadMore(250);
                }
                showEmptyView();
            }
        });
        mViewModel.getSubmitBlackLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                // Emissions that arrive while no unblock is pending are ignored, so the list is
                // changed only in response to a tap.
                if (mUnBlockPosition == -1) {
                    return;
                }
                toast(data);
                // The row is removed by the index captured at tap time. The whole list is then
                // redrawn, and the marker is reset so a later emission cannot remove another row.
                mAdapter.getBlockLists().remove(mUnBlockPosition);
                mAdapter.notifyDataSetChanged();
                mUnBlockPosition = -1;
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
        mBinding.titlebar.setTitlebarTitle(getString(R.string.settings_block_list));
        mAdapter = new BlockListAdapter();
        mAdapter.setBlockListItemClickListener(new BlockListAdapter.OnBlockListItemClickListener() {
            @Override
            public void onRemoveClick(BlockListBean item, int position) {
                mUnBlockPosition = position;
                showLoading();
                // The local user's numeric id is turned into a string with + "" for the request.
                String loginId = UserManager.getUserFormLocal().userBaseInfoVo.id + "";
                // The server request uses the numeric user id, while the IM call below uses
                // imUserMark. The two calls run independently and neither waits for the other.
                mViewModel.submitBlack("1", loginId, item.userId + "");
                List<String> ids = new ArrayList<>();
                ids.add(item.imUserMark);
                // Success from the IM SDK changes nothing here. Only an error is surfaced, as a
                // toast with the SDK's message.
                V2TIMManager.getFriendshipManager().deleteFromBlackList(ids, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {

                    }

                    @Override
                    public void onError(int i, String s) {
                        toast(s);
                    }
                });
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mAdapter);
        // This is called after the adapter and layout manager are set, so the first refresh lands
        // in a ready list.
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
        // The empty view shows when no blocked users remain, including after the last one is
        // unblocked.
        mBinding.normalEmptyView.setVisibility((mAdapter.getItemCount() > 0) ? View.GONE : View.VISIBLE);
    }


}
