/*
 * Shows a moment's comments in an activity that slides up from the bottom, with paged loading and
 * an input row for posting a comment. Comment pages arrive through one LiveData and are replaced
 * or appended according to mRefreshing. A separate Boolean LiveData reports the result of posting.
 * On success, the input is cleared, the keyboard is hidden and the first page is reloaded so the
 * new comment appears.
 */
package com.ixvitix.lovechat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.CommentListAdapter;
import com.ixvitix.lovechat.bean.MomentCommentBean;
import com.ixvitix.lovechat.databinding.ActivityCommentListDiaologBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.KeyboardUtils;
import com.ixvitix.lovechat.utils.SpacingDecoration;
import com.ixvitix.lovechat.viewmodel.MomentListViewModel;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * @ Desc：Comment List dialog
 */
public class CommentListDialogActivity extends BaseActivity<MomentListViewModel> {
    private static final String PARAM_MOMENT_ID = "param_moment_id";
    private ActivityCommentListDiaologBinding mBinding;
    private CommentListAdapter mAdapter;
    /**
     * Holds the trimmed text captured when send is pressed. It is cleared only after a successful
     * post, so a failed post leaves both it and the input text in place for another try.
     */
    private String mTempContent;
    private String mMomentId;
    private boolean mRefreshing = false;

    /**
     * Takes an Activity because the caller's transition is overridden here, pairing the slide-in
     * with a still animation on the caller.
     */
    public static void startCommentListDialogActivity(Activity context, String momentId) {
        Intent intent = new Intent(context, CommentListDialogActivity.class);
        intent.putExtra(PARAM_MOMENT_ID, momentId);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.ac_bottom_in, R.anim.ac_bottom_silent);
    }

    /**
     * Every way of closing, including the close icon and back, goes through finish, so the screen
     * always slides out downward.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ac_bottom_silent, R.anim.ac_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested on every version except Android 8.0 (API 26). This is done before
        // super.onCreate so it is in place before the base class sets up the screen.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initStatusBar() {
        // keyboardEnable lets ImmersionBar adjust the layout for the soft keyboard, which keeps
        // the input row visible while typing.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        mBinding = ActivityCommentListDiaologBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getMomentCommentLiveData().observe(this, new Observer<List<MomentCommentBean>>() {
            @Override
            public void onChanged(List<MomentCommentBean> data) {
                // Same replace-or-append choice as the other paged lists, driven by which listener
                // ran last.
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
        mViewModel.getAddMomentCommentLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                // Loading is dismissed on both results. A false result returns early and keeps the
                // typed text.
                dismssLoading();
                if (!data) {
                    return;
                }
                mTempContent = null;
                mBinding.inputView.setText("");
                mBinding.inputView.clearFocus();
                KeyboardUtils.hideSoftInput(mBinding.inputView);
                // Reloads from the first page with mRefreshing set, so the list is replaced rather
                // than having the page appended again.
                refreshData();
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.closeIv.setOnClickListener(view -> onBackPressed());
        mBinding.sendTv.setOnClickListener(view -> {
            // Rapid repeat taps are dropped, so one press does not post the same comment twice.
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            mTempContent = mBinding.inputView.getText().toString().trim();
            // Whitespace-only input trims to empty and shows a tip instead of posting.
            if (TextUtils.isEmpty(mTempContent)) {
                toast(getString(R.string.input_comment_tip));
                return;
            }
            addMomentComment();
        });
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData());
        mBinding.inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mBinding.sendTv.setEnabled(false);
                } else {
                    mBinding.sendTv.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mMomentId = getIntent().getStringExtra(PARAM_MOMENT_ID);
        // Without a moment id, the screen closes at once and the list is never set up or loaded.
        if (TextUtils.isEmpty(mMomentId)) {
            finish();
            return;
        }
        initRecyclerView();
        // The first page is loaded through the refresh listener after a short delay, so
        // refreshData sets mRefreshing before any data arrives.
        mBinding.refreshLayout.autoRefresh(200);
    }

    private void initRecyclerView() {
        mAdapter = new CommentListAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_16), false));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    private void refreshData() {
        mRefreshing = true;
        mViewModel.refreshCommentData(mMomentId);
    }

    private void loadMoreData() {
        mRefreshing = false;
        mViewModel.loadMoreCommentData(mMomentId);
    }

    protected void showEmptyView() {
        mBinding.normalEmptyView.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Repeats the empty check so a call with no captured text never shows loading or sends a
     * request.
     */
    private void addMomentComment() {
        if (TextUtils.isEmpty(mTempContent)) {
            return;
        }
        showLoading();
        mViewModel.addCommentMoment(mMomentId, mTempContent);
    }
}
