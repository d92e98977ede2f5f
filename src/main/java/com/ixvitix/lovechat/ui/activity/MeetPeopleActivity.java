/*
 * Shows a stack of swipeable user cards filled from UserListViewModel, with buttons that dismiss
 * the top card. initData builds the adapter and asks for a refresh, and the user-list observer
 * turns each UserDetailsBean into a VideoCardItem. The mRefreshing flag, set by refreshData and
 * cleared by loadMoreData, decides whether a result replaces the cards or is appended. Each
 * dismissed card goes through mOnCardSwipedListener. That listener sends a say-hi for right
 * swipes, drops the card, fetches more when three remain, and shows the empty view when none
 * remain.
 */
package com.ixvitix.lovechat.ui.activity;

import android.view.View;

import com.beyondsw.lib.widget.StackCardsView;
import com.beyondsw.lib.widget.SwipeTouchHelper;
import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityMeetPeopleBinding;
import com.ixvitix.lovechat.manager.DailyGiftManager;
import com.ixvitix.lovechat.stackcard.adapter.SlipCardAdapter;
import com.ixvitix.lovechat.stackcard.item.VideoCardItem;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.viewmodel.UserListViewModel;

import java.util.ArrayList;
import java.util.List;

public class MeetPeopleActivity extends BaseActivity<UserListViewModel> {

    private ActivityMeetPeopleBinding mBinding;
    private SlipCardAdapter mCardAdapter;
    private boolean mRefreshing = false;

    @Override
    protected void initView() {
        mBinding = ActivityMeetPeopleBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // An empty or null list leaves mRefreshing unchanged, so a pending refresh still replaces
        // the cards when the next non-empty result arrives.
        mViewModel.getUserListLiveData().observe(this, list -> {
            dismssLoading();
            if (null != list) {
                if (list.size() > 0) {
                    List<VideoCardItem> items = new ArrayList<>();
                    for (UserDetailsBean userBean : list) {
                        items.add(new VideoCardItem(mContext, userBean));
                    }

                    if (mRefreshing) {
                        mRefreshing = false;
                        mCardAdapter.refreshData(items);
                    } else {
                        mCardAdapter.appendItems(items);
                    }

                    updateSayhi();
                }
            } else if ((mCardAdapter != null) && (mCardAdapter.getCount() == 0)) {
                trackEvent("Meetpeople.failed");
            }
            // Runs for every result, including null and empty ones, so the empty image and the
            // bottom buttons always match the current card count.
            showEmptyCardView();
        });

        mViewModel.getSayHiLiveData().observe(this, sayHiLiveData -> {
            dismssLoading();
            if ((null != sayHiLiveData) && !sayHiLiveData.isSuccess()) {
                toast(sayHiLiveData.getMsg());
                // 503: not enough coins
                if (sayHiLiveData.getCode() == 503) {
                    showCoinsNotEnoughDialog("Meetpeople.sayhi");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(
                view -> {
                    trackEvent("Meetpeople.back");
                    onBackPressed();
                }
        );

        mBinding.titlebar.setRightIvClickListener(
                view -> {
                    if (FastDoubleClickUtils.isFastDoubleClick()) return;
                    trackEvent("Meetpeople.history");
                    MatchHistoryActivity.startMatchHistoryActivity(mContext, -1, 4);
                }
        );

        mBinding.dislikeTv.setOnClickListener(
                view -> {
                    if (FastDoubleClickUtils.isFastDoubleClick()) return;
                    trackEvent("Meetpeople.dislike");
                    // Passes the same value that onCardDismiss treats as a left swipe, so a button
                    // dismissal and a gesture can end on the same path.
                    mBinding.stackCardsView.removeCover(1);
                }
        );

        mBinding.sayhiLayout.setOnClickListener(
                view -> {
                    if (FastDoubleClickUtils.isFastDoubleClick()) return;
                    trackEvent("Meetpeople.sayhi");
                    // Passes the value onCardDismiss treats as a right swipe, so tapping say-hi
                    // sends the greeting through swipeRightSayHi like a gesture does.
                    mBinding.stackCardsView.removeCover(2);
                }
        );

        mBinding.stackCardsView.addOnCardSwipedListener(mOnCardSwipedListener);
    }

    @Override
    protected void initData() {
        trackEvent("Meetpeople");

        mBinding.titlebar.setRightIvImageResource(R.drawable.match_history_ic);
        mBinding.titlebar.showRightIV();
        mBinding.titlebar.setTitlebarTitle(getString(R.string.meet_people_title));

        initStackCardsView();

        showLoading();
        refreshData();

        // The touch helper is attached only after the adapter exists and the first request has
        // been sent.
        mBinding.stackCardsView.setTouchHelper(new SwipeTouchHelper(mBinding.stackCardsView));
    }

    //初始化StackCardsView
    private void initStackCardsView() {
        mCardAdapter = new SlipCardAdapter();
        mBinding.stackCardsView.setAdapter(mCardAdapter);
    }

    private void updateSayhi() {
        // With no cards the visibility is left as it was; otherwise sayhiTv is always shown and
        // freeHiIv only while DailyGiftManager reports say-hi time left.
        if ((mCardAdapter != null) && (mCardAdapter.getCount() > 0)) {
            if (DailyGiftManager.hasSayHiTime()) {
                mBinding.freeHiIv.setVisibility(View.VISIBLE);
                mBinding.sayhiTv.setVisibility(View.VISIBLE);
            } else {
                mBinding.sayhiTv.setVisibility(View.VISIBLE);
                mBinding.freeHiIv.setVisibility(View.GONE);
            }
        }
    }

    //刷新
    private void refreshData() {
        mRefreshing = true;
        mViewModel.refreshData(4);
    }

    //加载更多
    private void loadMoreData() {
        mRefreshing = false;
        mViewModel.loadMoreData(4);
    }

    /**
     * Created with the activity and registered in initListener, so every dismissal, from a button
     * or a gesture, arrives here.
     */
    private StackCardsView.OnCardSwipedListener mOnCardSwipedListener = new StackCardsView.OnCardSwipedListener() {
        @Override
        public void onCardDismiss(int dir) {
            if (dir == 1) {//左滑
            } else if (dir == 2) {//右滑
                log("SWIPE_RIGHT ");
                // This must run before remove(0), because swipeRightSayHi reads the target id from
                // item 0, which is still the dismissed card.
                swipeRightSayHi();
            }

            mCardAdapter.remove(0);
            updateSayhi();

            // Checked after each removal, so more data is requested once as the count drops from 4
            // to 3, not on every swipe.
            if (mCardAdapter.getCount() == 3) {
                loadMoreData();
            }

            if (mCardAdapter.getCount() == 0) {
                showEmptyCardView();
            }
        }

        @Override
        public void onCardScrolled(View view, float progress, int direction) {
        }
    };

    private void swipeRightSayHi() {
        if ((mCardAdapter.getItems() != null) && (mCardAdapter.getItems().size() > 0)) {
            // The cast relies on the adapter holding only VideoCardItem objects, which the
            // user-list observer guarantees; the empty-string concatenation turns the id into a
            // String whatever its type.
            String toUserId = "" + ((VideoCardItem) mCardAdapter.getItems().get(0)).getUserBean().userBaseInfoVo.id;
            swipeCardSayHi(toUserId);
        }
    }

    private void swipeCardSayHi(String targetId) {
        mViewModel.swipeCardSayHi(targetId);
    }

    private void showEmptyCardView() {
        // The two views are always opposite: with 0 cards the empty image shows and the bottom
        // buttons hide.
        mBinding.emptyIv.setVisibility((mCardAdapter.getCount() == 0) ? View.VISIBLE : View.GONE);
        mBinding.bottomLayout.setVisibility((mCardAdapter.getCount() == 0) ? View.GONE : View.VISIBLE);
    }
}
