/*
 * Shows a user's short videos in a two-column grid with refresh and load-more paging. On the
 * signed-in user's own page it also allows deleting videos and adding new ones. Adding opens
 * ShortVideoAddDialog, whose callback stores the entered text in Constants.sVideoContent before
 * starting the picker or recorder activity. Every request to the view model goes through
 * getVideoQueryType, which both returns the own-or-other mode and sets mToUserId, so that field is
 * only current right after that call. A delete remembers the tapped video in mEditVideo so the
 * delete reply can remove it from the grid.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.MyVideoAdapter;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.bean.VideoBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.ActivityMyVideoBinding;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.activity.ugc.MyVideoPickerActivity;
import com.ixvitix.lovechat.ui.activity.ugc.MyVideoRecordActivity;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.ShortVideoAddDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.SpacingDecoration;
import com.ixvitix.lovechat.viewmodel.VideoListViewModel;

import java.util.List;

/**
 * 我的视频页
 */
public class MyVideoActivity extends BaseActivity<VideoListViewModel> implements ShortVideoAddDialog.ShortVideoAddDialogCallback {

    public static final String PARAM_USER_DATA = "param_user_data";

    private ActivityMyVideoBinding mBinding;
    private MyVideoAdapter mVideoAdapter;

    /**
     * Set by refreshData and cleared by the first list emission after it, so later emissions from
     * load-more are appended.
     */
    private boolean mRefreshing;
    private boolean mShowUpload;

    /**
     * The video whose deletion is pending; the delete observer removes this exact item when the
     * reply arrives.
     */
    private VideoBean mEditVideo;

    /**
     * 0 on the own page, otherwise the viewed user's id; written by getVideoQueryType.
     */
    private int mToUserId;
    private UserDetailsBean mTargetUser;

    public static void startMyVideoActivity(Context context, UserDetailsBean user) {
        Intent intent = new Intent(context, MyVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARAM_USER_DATA, user);
        intent.setExtrasClassLoader(user.getClass().getClassLoader());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityMyVideoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getVideoListLiveData().observe(this, new Observer<List<VideoBean>>() {
            @Override
            public void onChanged(List<VideoBean> videoList) {
                // Clearing the flag here means only the first result after a refresh replaces the
                // list; anything after it is appended as a further page.
                if (mRefreshing) {
                    mRefreshing = false;
                    mVideoAdapter.refreshListData(videoList);
                    mBinding.refreshLayout.finishRefresh(150);
                } else {
                    mVideoAdapter.addListData(videoList);
                    mBinding.refreshLayout.finishLoadMore(150);
                }
                showEmptyView();
            }
        });

        // The reply text is toasted and mEditVideo removed without checking the text, so any
        // emission counts as a completed delete.
        mViewModel.getDeleteVideoLiveData().observe(this, s -> {
            mVideoAdapter.removeItem(mEditVideo);
            toast(s);
        });
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(view -> onBackPressed());
        mBinding.titlebar.setRightTvClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            if (mVideoAdapter == null) return;
            mVideoAdapter.setEdit(!mVideoAdapter.isEdit());
            if (mVideoAdapter.isEdit()) {
                mBinding.titlebar.setRightText(getString(R.string.app_cancel));
            } else {
                mBinding.titlebar.setRightText(getString(R.string.eidt_text));
            }
        });

        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());

        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData());
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.my_video_title));

        parseIntentData();
        UserDetailsBean user = UserManager.getUserFormLocal();
        // Same ownership rule as the album page: the edit button and upload mode only appear when
        // the ids match.
        if (user.userBaseInfoVo.id == mTargetUser.userBaseInfoVo.id) {
            mBinding.titlebar.showRightTextView();
            mBinding.titlebar.setRightText(getString(R.string.eidt_text));
            mBinding.titlebar.setRightTextColor(ContextCompat.getColor(mContext, R.color.color_main_bg));
            mShowUpload = true;
        } else {
            mShowUpload = false;
        }

        initRecyclerView();

        // Loads the first page through the refresh listener, after the given delay.
        mBinding.refreshLayout.autoRefresh(200);
    }

    private void parseIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTargetUser = bundle.getParcelable(PARAM_USER_DATA);
        } else {
            toast("data error");
            finish();
        }
    }

    private void initRecyclerView() {
        mVideoAdapter = new MyVideoAdapter(mShowUpload);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        int space = (int) mContext.getResources().getDimension(R.dimen.qb_px_10);
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(space, space, false));
        mBinding.recyclerView.setAdapter(mVideoAdapter);

        mVideoAdapter.setOnMyVideoItemClickListener(new MyVideoAdapter.OnMyVideoItemClickListener() {
            @Override
            public void onVideoClick(List<VideoBean> mDatas, int position) {
                // getVideoQueryType is called before mToUserId is read, since Java evaluates
                // arguments left to right, so the preview gets the fresh id.
                VideoPreviewActivity.startVideoPreviewActivity(mContext, getVideoQueryType(), position, mToUserId);
            }

            @Override
            public void onAddClick() {
                showShortVideoDialog();
            }

            @Override
            public void onVideoDeleteClick(List<VideoBean> mDatas, int position) {
                // The item is kept in mEditVideo and only its id is sent; the grid changes once
                // the view model answers.
                mEditVideo = mDatas.get(position);
                deleteVideo(mEditVideo.id + "");
            }
        });
    }

    private void showShortVideoDialog() {
        ShortVideoAddDialog.showDialogInActivity(getSupportFragmentManager(), "diaolog_short_dialog_add");
    }

    @Override
    public void onAlbumClick(String videoContent) {
        // The text is passed through a static field rather than the intent, so the picker or
        // recorder reads it from Constants.sVideoContent.
        Constants.sVideoContent = videoContent;

        Intent intent = new Intent(mContext, MyVideoPickerActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCameraClick(String videoContent) {
        Constants.sVideoContent = videoContent;

        Intent intent = new Intent(mContext, MyVideoRecordActivity.class);
        startActivity(intent);
    }

    protected void showEmptyView() {
        if (mVideoAdapter.getItemCount() > 0) {
            mBinding.normalEmptyView.setVisibility(View.GONE);
        } else {
            mBinding.normalEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 0: own videos, 1: another user's videos (also sets mToUserId)
     */
    public int getVideoQueryType() {
        // Example: signed-in id 5 viewing id 5 gives type 0 and mToUserId 0; viewing id 8 gives
        // type 1 and mToUserId 8.
        int type;
        UserDetailsBean user = UserManager.getUserFormLocal();
        if (user.userBaseInfoVo.id == mTargetUser.userBaseInfoVo.id) {
            type = 0;
            mToUserId = 0;
        } else {
            type = 1;
            mToUserId = mTargetUser.userBaseInfoVo.id;
        }
        return type;
    }

    private void refreshData() {
        mRefreshing = true;
        // The target id is sent only when positive, so the own page sends an empty string; for id
        // 8 it sends "8".
        mViewModel.refreshData(getVideoQueryType(), mToUserId > 0 ? (mToUserId + "") : "");
    }

    private void loadMoreData() {
        // Leaves mRefreshing untouched, so the result is appended as the next page.
        mViewModel.loadMoreData(getVideoQueryType(), mToUserId > 0 ? (mToUserId + "") : "");
    }

    private void deleteVideo(String videoId) {
        showLoading();
        mViewModel.deleteVideo(videoId);
    }
}
