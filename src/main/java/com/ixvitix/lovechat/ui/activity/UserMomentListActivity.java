/*
 * Shows one user's moments in a pull-to-refresh list and lets the viewer like, say hi, comment on
 * or delete entries, each through a MomentListViewModel call whose reply arrives on a LiveData
 * observed in initObserver. Item clicks store the tapped bean in mCurMoment and its row in
 * mPosition, and the observers read those shared fields to patch or remove that row, so a second
 * tap before a reply overwrites them. The mRefreshing flag, set by refreshData or loadMoreData,
 * decides whether the next delivered list replaces or extends the adapter data. initData reads the
 * intent extras, builds the adapter and starts the first refresh.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.MomentListAdapter;
import com.ixvitix.lovechat.bean.MomentInfoBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityUserMomentListBinding;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.AddMomentCommentDialog;
import com.ixvitix.lovechat.viewmodel.MomentListViewModel;
import com.yeahlead.lib_mmkv.manager.MMKVManager;
import com.yeahlead.lib_network.response.BaseResponse;

import java.util.List;

public class UserMomentListActivity extends BaseActivity<MomentListViewModel> implements AddMomentCommentDialog.AddMomentCommentDialogCallback {

    private ActivityUserMomentListBinding mBinding;
    /**
     * Intent extra keys written by startUserMomentListActivity and read back in initData.
     */
    private static final String PARAM_OTHER_USER_ID = "param_other_user_id";
    private static final String PARAM_SELF_FLAG = "param_self_flag";

    /**
     * isSelf turns on self mode in the adapter and selects query type 2 instead of 3; otherUserId
     * is the user whose moments are queried.
     */
    public static void startUserMomentListActivity(Context context, String otherUserId, boolean isSelf) {
        Intent intent = new Intent(context, UserMomentListActivity.class);
        intent.putExtra(PARAM_OTHER_USER_ID, otherUserId);
        intent.putExtra(PARAM_SELF_FLAG, isSelf);
        context.startActivity(intent);
    }

    private String mOtherUserId;
    private MomentListAdapter mMomentListAdapter;
    private boolean mIsSelf;
    /**
     * Recomputed from mIsSelf every time getQueryType runs.
     */
    private int mQueryType;
    /**
     * True from refreshData until the next list delivery; loadMoreData clears it so that delivery
     * is appended instead of replacing the list.
     */
    private boolean mRefreshing = false;

    @Override
    protected void initView() {
        mBinding = ActivityUserMomentListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Each delivery either replaces the adapter data or appends to it, then ends the matching
        // refresh or load-more animation and updates the empty view.
        mViewModel.getMomentListLiveData().observe(this, new Observer<List<MomentInfoBean>>() {
            @Override
            public void onChanged(List<MomentInfoBean> momentInfoBeans) {
                if (mRefreshing) {
                    mRefreshing = false;
                    mMomentListAdapter.refreshListData(momentInfoBeans);
                    mBinding.refreshLayout.finishRefresh(200);
                } else {
                    mMomentListAdapter.addListData(momentInfoBeans);
                    mBinding.refreshLayout.finishLoadMore(200);
                }
                showEmptyView();
            }
        });
        // onItemLikeClick changes isLike and countLike before the request is sent, so an empty
        // reply makes this observer undo exactly that change; for example a moment at isLike 0
        // with 5 likes, shown as 1 and 6, goes back to 0 and 5.
        mViewModel.getLikeMomentLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String json) {
                if (TextUtils.isEmpty(json)) {
                    // Request failed: revert the optimistic like state
                    if (mCurMoment.momentInfoVos.isLike == 0) {
                        mCurMoment.momentInfoVos.isLike = 1;
                        mCurMoment.momentInfoVos.countLike++;
                    } else {
                        mCurMoment.momentInfoVos.isLike = 0;
                        mCurMoment.momentInfoVos.countLike--;
                    }
                    mMomentListAdapter.notifyItemChanged(mPosition);
                }
            }
        });
        // Success keeps the sayHi value of 1 set by onItemSayHiClick and counts the greeting
        // through checkUserSayHiCount. A failed or null response resets sayHi to 0 and redraws the
        // row, and code 503 additionally opens the coins dialog.
        mViewModel.getSayHiLiveData().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> stringBaseResponse) {
                dismssLoading();
                if (stringBaseResponse != null) {
                    if (stringBaseResponse.isSuccess()) {
                        toast(getString(R.string.app_success));
                        checkUserSayHiCount();
                    } else {
                        mCurMoment.userBaseInfoVo.sayHi = 0;
                        mMomentListAdapter.notifyItemChanged(mPosition);
                        toast(stringBaseResponse.getMsg());
                        if (stringBaseResponse.getCode() == 503) {
                            showCoinsNotEnoughDialog("Moment.Sayhi");
                        }
                    }
                } else {
                    mCurMoment.userBaseInfoVo.sayHi = 0;
                    mMomentListAdapter.notifyItemChanged(mPosition);
                }
            }
        });
        // The row is removed only when the delete reply is non-empty; the position is the one
        // recorded by onItemDeleteClick.
        mViewModel.getDeleteMomentLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String json) {
                dismssLoading();
                if (!TextUtils.isEmpty(json)) {
                    mMomentListAdapter.removeItem(mPosition);
                }
            }
        });
        // A null bean, or one without a videoUrl, is ignored; only a bean with a video starts the
        // incoming call screen.
        mViewModel.getFakeGirlLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean bean) {
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.userBaseInfoVo.videoUrl)) {
                        startMJCallIncoming(UserMomentListActivity.this, bean);
                    }
                }
            }
        });
        // On success the draft and the selected moment are cleared and the whole list reloads so
        // the new comment appears. On failure the dialog reopens filled with mTempContent so the
        // typed text is kept.
        mViewModel.getAddMomentCommentLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                dismssLoading();
                if (isSuccess) {
                    mTempContent = null;
                    mCurMoment = null;
                    refreshData();
                } else {
                    showAddMomentCommentDialog(mTempContent);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(view -> {
            onBackPressed();
        });
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData();
        });
    }

    @Override
    protected void initData() {
        // Defaults to false when the extra is missing, which selects query type 3.
        mIsSelf = getIntent().getBooleanExtra(PARAM_SELF_FLAG, false);
        mOtherUserId = getIntent().getStringExtra(PARAM_OTHER_USER_ID);
        mBinding.titlebar.setTitlebarTitle(getString(R.string.me_moment));
        initRecyclerView();
        // Starts the refresh animation; loading the first page depends on it reaching the refresh
        // listener set in initListener.
        mBinding.refreshLayout.autoRefresh(200);
    }

    /**
     * Compares the queried id with the logged-in user's numeric id turned into a string.
     */
    private boolean isUserSelf() {
        return mOtherUserId.equals(UserManager.getUserFormLocal().userBaseInfoVo.id + "");
    }

    /**
     * The adapter is built with mIsSelf, so this must run after initData has read that flag.
     */
    private void initRecyclerView() {
        mMomentListAdapter = new MomentListAdapter(mIsSelf);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,
                false));
        mBinding.recyclerView.setAdapter(mMomentListAdapter);
        mMomentListAdapter.setMomentListItemClickListener(new MomentListAdapter.OnMomentListItemClickListener() {
            @Override
            public void onItemAvatarClick(int position, MomentInfoBean momentInfoBean) {
                UserDetailsBean bean = new UserDetailsBean(momentInfoBean.userBaseInfoVo);
                UserCacheManger.startUserProfileActivity(mContext, bean, "Moment.Profile");
            }

            @Override
            public void onItemSayHiClick(int position, MomentInfoBean momentInfoBean) {
                // The button state changes before the request is sent so it updates at once; the
                // say-hi observer sets it back to 0 on failure.
                momentInfoBean.userBaseInfoVo.sayHi = 1;
                mCurMoment = momentInfoBean;
                mPosition = position;
                mMomentListAdapter.notifyItemChanged(position);
                sayHi(momentInfoBean.userBaseInfoVo.id + "");
            }

            @Override
            public void onItemChatClick(int position, MomentInfoBean momentInfoBean) {
                UserDetailsBean bean = new UserDetailsBean(momentInfoBean.userBaseInfoVo);
                UserCacheManger.startChatActivity(mContext, bean);
            }

            @Override
            public void onItemLikeClick(int position, MomentInfoBean momentInfoBean) {
                String momentId = momentInfoBean.momentInfoVos.id + "";
                if (TextUtils.isEmpty(momentId)) return;
                // cancelLike becomes 1 when the tap removes an existing like and stays 0 when it
                // adds one; it is sent as the second argument of likeMoment.
                int cancelLike = 0;
                if (momentInfoBean.momentInfoVos.isLike == 0) {
                    momentInfoBean.momentInfoVos.isLike = 1;
                    momentInfoBean.momentInfoVos.countLike++;
                } else {
                    momentInfoBean.momentInfoVos.isLike = 0;
                    momentInfoBean.momentInfoVos.countLike--;
                    cancelLike = 1;
                }
                mCurMoment = momentInfoBean;
                mPosition = position;
                mMomentListAdapter.notifyItemChanged(position);
                likeMoment(momentId, cancelLike + "");
            }

            @Override
            public void onItemDeleteClick(int position, MomentInfoBean momentInfoBean) {
                // No optimistic removal here; the row is dropped only after the delete observer
                // sees a non-empty reply.
                mCurMoment = momentInfoBean;
                mPosition = position;
                deleteMoment(momentInfoBean.momentInfoVos.id + "");
            }

            @Override
            public void onPhotoClick(int position, List<String> imageUrls) {
                PicturePreviewActivity.startPicturePreviewActivity(UserMomentListActivity.this, position, imageUrls);
            }

            @Override
            public void onCommentBtnClick(int position, MomentInfoBean momentInfoBean) {
                // mPosition is left unchanged because a successful comment reloads the whole list
                // instead of patching one row.
                mCurMoment = momentInfoBean;
                showAddMomentCommentDialog("");
            }

            @Override
            public void onAllReviewClick(int position, MomentInfoBean momentInfoBean) {
                CommentListDialogActivity.startCommentListDialogActivity(UserMomentListActivity.this,
                        momentInfoBean.momentInfoVos.id + "");
            }
        });
    }

    private void showAddMomentCommentDialog(String content) {
        // content pre-fills the dialog: empty for a new comment, the kept draft after a failed
        // send.
        AddMomentCommentDialog.showDialogInActivity(getSupportFragmentManager(), "add_moment_comment_dialog", 132, content);
    }

    /**
     * Holds the comment text until the add-comment reply succeeds, so it can be restored if the
     * send fails.
     */
    private String mTempContent;

    /**
     * Dialog callback; requestCode is not used.
     */
    @Override
    public void onSendClick(int requestCode, String content) {
        mTempContent = content;
        addMomentComment();
    }

    /**
     * Does nothing when no moment is selected or the text is empty, so no loading indicator
     * appears for a blank send.
     */
    private void addMomentComment() {
        if (mCurMoment != null) {
            if (!TextUtils.isEmpty(mTempContent)) {
                showLoading();
                mViewModel.addCommentMoment(mCurMoment.momentInfoVos.id + "", mTempContent);
            }
        }
    }

    /**
     * Also stores the result in mQueryType as a side effect.
     */
    public int getQueryType() {
        if (mIsSelf) {
            mQueryType = 2;
        } else {
            mQueryType = 3;
        }
        return mQueryType;
    }

    private void refreshData() {
        mRefreshing = true;
        mViewModel.refreshData("", "", mOtherUserId, getQueryType());
    }

    private void loadMoreData() {
        mRefreshing = false;
        mViewModel.loadMoreData("", "", mOtherUserId, getQueryType());
    }

    /**
     * The empty view shows whenever the adapter holds no items after a delivery.
     */
    protected void showEmptyView() {
        mBinding.normalEmptyView.setVisibility(mMomentListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void likeMoment(String momentId, String dislike) {
        mViewModel.likeMoment(momentId, dislike);
    }

    private MomentInfoBean mCurMoment;
    private int mPosition;

    private void deleteMoment(String momentId) {
        showLoading();
        mViewModel.deleteMoment(momentId);
    }

    private void sayHi(String otherUserId) {
        showLoading();
        mViewModel.sayHi(otherUserId);
    }

    /**
     * Redraws every row each time the activity resumes with a non-empty list; skipped before the
     * adapter exists or while it is empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMomentListAdapter != null) {
            if (mMomentListAdapter.getItemCount() > 0) {
                mMomentListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The greeting is counted only for users whose role is not 1 and whose isNewOne is 1, and the
     * count is kept in MMKV so it survives restarts. A missing key reads as 0, and the anchor
     * request runs only when the incremented value is exactly 3: stored 2 becomes 3 and triggers
     * it, while stored 3 becomes 4 and does not.
     */
    private void checkUserSayHiCount() {
        UserDetailsBean user = UserManager.getUserFormLocal();
        if (user.userBaseInfoVo.userRole == 1) {
            return;
        }
        if (user.userExtraInfo.isNewOne != 1) {
            return;
        }
        int userSayHiCount = MMKVManager.getInstance().getInt("user_say_hi_count_key");
        MMKVManager.getInstance().putInt("user_say_hi_count_key", ++userSayHiCount);
        if (userSayHiCount == 3) {
            getMJAnchor();
        }
    }

    private void getMJAnchor() {
        mViewModel.getFakeGirl();
    }
}
