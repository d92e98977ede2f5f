/*
 * Shows one video page of a vertical feed: it plays the clip through the shared TXVodPlayerManager
 * singleton and shows the poster's avatar, online state, like count and say-hi or chat button.
 * Taps call VideoListViewModel, and the LiveData observers set up in initObserver handle the
 * replies. mFlag records which screen should open once user details arrive, and mSayHiPending
 * limits the say-hi observer to a request this page started. The page binds the player in onResume
 * and pauses it in onPause, so the page that resumed last owns playback. A phone listener
 * registered in onFirstLoad pauses playback on call-state changes and is removed in onDestroy.
 */
package com.ixvitix.lovechat.ui.fragment.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.GiftDataBean;
import com.ixvitix.lovechat.bean.SendGiftBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.bean.VideoBean;
import com.ixvitix.lovechat.databinding.LayoutVideoPlayerContentBinding;
import com.ixvitix.lovechat.manager.DailyGiftManager;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.activity.ChatActivity;
import com.ixvitix.lovechat.ui.activity.UserProfileActivity;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.ui.dialog.GiftListDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.MyClickListener;
import com.ixvitix.lovechat.utils.TXVodPlayerManager;
import com.ixvitix.lovechat.viewmodel.VideoListViewModel;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.ugckit.utils.BitmapUtils;
import com.tencent.qcloud.ugckit.utils.TelephonyUtil;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_mmkv.manager.MMKVManager;
import com.yeahlead.lib_network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class VideoItemFragment extends BaseFragment<VideoListViewModel> implements GiftListDialog.GiftListDialogCallback, TelephonyUtil.OnTelephoneListener {

    private static final String PARAM_VIDEO_ITEM = "param_video_item";

    private VideoBean mVideoBean;
    private LayoutVideoPlayerContentBinding mBinding;

    /**
     * Pending action for the next user-details reply: 2 opens chat, 3 opens the profile, and the
     * handler resets it to 0 afterwards; other values only cache the user in mToUser.
     */
    private int mFlag;
    /**
     * Last fetched details of a user, reused by the say-hi button only when its id matches this
     * video's userId.
     */
    private UserDetailsBean mToUser;
    /**
     * Set by sayHi and cleared by the say-hi observer, so a LiveData value delivered while no
     * request is outstanding (for example, the last value re-sent to a new observer) only
     * dismisses loading.
     */
    private boolean mSayHiPending;

    public static VideoItemFragment newInstance(VideoBean videoBean) {
        Bundle args = new Bundle();
        args.putParcelable(PARAM_VIDEO_ITEM, videoBean);

        VideoItemFragment videoItemFragment = new VideoItemFragment();
        videoItemFragment.setArguments(args);
        return videoItemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoBean = getArguments().getParcelable(PARAM_VIDEO_ITEM);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = LayoutVideoPlayerContentBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        mViewModel.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // Loading is dismissed before the null check, so a failed lookup still clears the
                // spinner started by getUserInfo.
                dismssLoading();
                if (userDetailsBean == null) {
                    return;
                }
                mToUser = userDetailsBean;
                if (mFlag == 1) {

                } else if (mFlag == 2) {
                    mFlag = 0;
                    dismssLoading();
                    ChatActivity.startChatActivityWithUserDetails(getContext(), mToUser);
                } else if (mFlag == 3) {
                    mFlag = 0;
                    dismssLoading();
                    UserProfileActivity.startUserProfileActivity(getActivity(), mToUser, "Home.Profile");
                }
            }
        });
        mViewModel.getLikeVideoLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                toast(msg);
            }
        });
        mViewModel.getSayHiLiveData().observe(getViewLifecycleOwner(), new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> baseResponse) {
                dismssLoading();
                // Ignores replies this page did not ask for, leaving the optimistic chat button
                // alone.
                if (!mSayHiPending) {
                    return;
                }
                mSayHiPending = false;
                if (baseResponse != null) {
                    if (baseResponse.isSuccess()) {
                        toast(getString(R.string.app_success));
                        checkUserSayHiCount();
                    } else {
                        // The click handler already switched the UI to chat and set sayHi to 1
                        // before the request; a failed reply rolls both back.
                        mVideoBean.sayHi = 0;
                        showSayHiView();
                        mBinding.chatTv.setVisibility(View.GONE);
                        toast(baseResponse.getMsg());
                        // A 503 code additionally opens the coins-not-enough dialog under the
                        // "Home.SayHi" event name.
                        if (baseResponse.getCode() == 503) {
                            showCoinsNotEnoughDialog("Home.SayHi");
                        }
                    }
                } else {
                    mVideoBean.sayHi = 0;
                    showSayHiView();
                    mBinding.chatTv.setVisibility(View.GONE);
                }
            }
        });
        mViewModel.getSendGiftLiveData().observe(getViewLifecycleOwner(), new Observer<SendGiftBean>() {
            @Override
            public void onChanged(SendGiftBean sendGiftBean) {
                if (sendGiftBean.response.isSuccess()) {
                    toast(getString(R.string.app_success));
                } else {
                    toast(sendGiftBean.response.getMsg());
                    if (sendGiftBean.response.getCode() == 503) {
                        // A 503 reply from the gift request loads charge data with false; the
                        // get-coins button in the gift dialog loads it with true.
                        getChargeData(false);
                    }
                }
            }
        });
        mViewModel.getFakeGirlLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // Only a user with a non-empty videoUrl starts the call; the request comes from
                // checkUserSayHiCount through getMJAnchor.
                if (userDetailsBean == null || TextUtils.isEmpty(userDetailsBean.userBaseInfoVo.videoUrl)) {
                    return;
                }

                startMJCall(getActivity(), userDetailsBean);
            }
        });
    }

    @Override
    protected void initListener() {
        // A single tap on the player toggles play and pause on the shared player; a double tap
        // goes through the same like toggle as the like button.
        mBinding.playerCloudView.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {

            @Override
            public void oneClick() {
                trackEvent("Home.control");
                TXVodPlayerManager.getInstance().togglePlay();
            }

            @Override
            public void doubleClick() {
                clickLikeVideo(mVideoBean);
            }
        }));

        mBinding.civAvatar.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Home.Profile");
            // A cached user opens the profile at once without a network call; otherwise mFlag 3
            // makes the user-details observer open it after the fetch.
            if (UserCacheManger.getUser("" + mVideoBean.userId) != null) {
                UserCacheManger.startUserProfileActivity(getContext(), UserCacheManger.getUser("" + mVideoBean.userId), "Home.Profile");
            } else {
                mFlag = 3;
                getUserInfo("" + mVideoBean.userId);
            }
        });
        mBinding.rightLayout.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Home.SayHi");
            // A say-hi already recorded on the bean or locally turns this button into "open chat".
            // mToUser is reused only when its id matches this video's poster, because it may hold
            // another user fetched earlier; otherwise mFlag 2 fetches details first.
            if (mVideoBean.sayHi == 1 || UserManager.isSayHi("" + mVideoBean.userId)) {
                if (mToUser != null && mToUser.userBaseInfoVo.id == mVideoBean.userId) {
                    ChatActivity.startChatActivityWithUserDetails(getContext(), mToUser);
                } else {
                    mFlag = 2;
                    getUserInfo("" + mVideoBean.userId);
                }
            } else {
                // Optimistic update: the UI and sayHi switch to the chat state before the server
                // answers, and the say-hi observer reverts them if the request fails.
                mBinding.hiTv.setVisibility(View.GONE);
                mBinding.freeHiIv.setVisibility(View.GONE);
                mBinding.chatTv.setVisibility(View.VISIBLE);
                mVideoBean.sayHi = 1;
                sayHi("" + mVideoBean.userId);
            }
        });
        mBinding.likesTv.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Home.like");
            clickLikeVideo(mVideoBean);
        });
        mBinding.reportIv.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Home.report");
            showReportDialog();
        });
        mBinding.giftIvIv.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Home.gift");
            showGiftDialog("Home.gift");
        });
    }

    /**
     * Flips the like state locally, then tells the server: action 1 removes a like and action 0
     * adds one. For example, isLike 1 and likeNum 10 become isLike 0 and likeNum 9, and
     * likeVideo(1, id) is called. The count shown is the local value, not a server one.
     */
    private void clickLikeVideo(VideoBean videoBean) {
        if (videoBean.isLike == 1) {
            videoBean.isLike = 0;
            changeTopImage(getContext(), mBinding.likesTv, R.drawable.video_palyer_like_ic);
            videoBean.likeNum--;
            likeVideo(1, videoBean.id + "");
        } else {
            videoBean.isLike = 1;
            changeTopImage(getContext(), mBinding.likesTv, R.drawable.video_palyer_like_checked_ic);
            videoBean.likeNum++;
            likeVideo(0, videoBean.id + "");
        }
        mBinding.likesTv.setText("" + videoBean.likeNum);
    }

    @Override
    protected void onFirstLoad() {
        initVideoInfo();
        TelephonyUtil.getInstance().setOnTelephoneListener(this);
        TelephonyUtil.getInstance().initPhoneListener();
    }

    private void initPlayer() {

    }

    /**
     * State 1 shows the online badge, 2 and 3 both show busy, and every other value, including 0
     * or negatives, shows offline.
     */
    private void showUserOnlineState(int state) {
        mBinding.stateIv.setVisibility(View.VISIBLE);
        switch (state) {
            case 1:
                mBinding.stateIv.setImageResource(R.drawable.user_state_online_bg);
                break;
            case 2:
            case 3:
                mBinding.stateIv.setImageResource(R.drawable.user_state_busy_bg);
                break;
            default:
                mBinding.stateIv.setImageResource(R.drawable.user_state_offline_bg);
                break;
        }
    }

    /**
     * hiTv is always made visible; freeHiIv is added only while DailyGiftManager reports say-hi
     * time available.
     */
    private void showSayHiView() {
        if (DailyGiftManager.hasSayHiTime()) {
            mBinding.freeHiIv.setVisibility(View.VISIBLE);
            mBinding.hiTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.hiTv.setVisibility(View.VISIBLE);
            mBinding.freeHiIv.setVisibility(View.GONE);
        }
    }

    /**
     * Re-evaluated on each resume because UserManager.isSayHi can change while another page or
     * screen is in front.
     */
    private void checkSayHiView() {
        if (mVideoBean.sayHi == 1 || UserManager.isSayHi("" + mVideoBean.userId)) {
            mBinding.hiTv.setVisibility(View.GONE);
            mBinding.freeHiIv.setVisibility(View.GONE);
            mBinding.chatTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.chatTv.setVisibility(View.GONE);
            showSayHiView();
        }
    }

    /**
     * Avatar, online state, name, blurred cover, say-hi state, like count, like icon, text and
     * city all come from the VideoBean passed to newInstance.
     */
    private void initVideoInfo() {
        mBinding.civAvatar.setVisibility(View.VISIBLE);
        ImageLoaderManager.getInstance().displayImageForView(mBinding.civAvatar, mVideoBean.avatar);
        showUserOnlineState(mVideoBean.onlineState);

        mBinding.nicknameTv.setText(mVideoBean.name);

        BitmapUtils.blurBgPic(getContext(), mBinding.playerIvCover, mVideoBean.videoCover, R.drawable.bg);

        if (mVideoBean.sayHi == 1 || UserManager.isSayHi("" + mVideoBean.userId)) {
            mBinding.hiTv.setVisibility(View.GONE);
            mBinding.freeHiIv.setVisibility(View.GONE);
            mBinding.chatTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.chatTv.setVisibility(View.GONE);
            showSayHiView();
        }

        mBinding.likesTv.setText("" + mVideoBean.likeNum);
        changeTopImage(getContext(), mBinding.likesTv, 1 == mVideoBean.isLike ? R.drawable.video_palyer_like_checked_ic : R.drawable.video_palyer_like_ic);

        mBinding.contentTv.setText(mVideoBean.videoContent);
        mBinding.cityTv.setText(mVideoBean.city);
    }

    /**
     * Replaces every compound drawable of the TextView with just the given top icon, sized to the
     * drawable's intrinsic bounds.
     */
    private void changeTopImage(Context context, TextView tv, int resdId) {
        Drawable drawable = ContextCompat.getDrawable(context, resdId);
        tv.setCompoundDrawablesWithIntrinsicBounds(null/*left*/, drawable/*top*/,
                null/*right*/, null/*bottom*/);
    }

    @Override
    public void onResume() {
        super.onResume();

        checkSayHiView();
        // Hands this page's views and bean to the shared player, so playback switches to whichever
        // page resumed last.
        TXVodPlayerManager.getInstance().startPlay(mBinding.playerCloudView, mBinding.playerIvCover, mBinding.videoPlayIv, mVideoBean);
        LoggerManager.getInstance().e("video onResume");
    }

    @Override
    public void onPause() {
        LoggerManager.getInstance().e("video onPause");
        trackEvent("Home.control");
        // Pauses the shared singleton player, which may be driving another page's views if that
        // page resumed later.
        TXVodPlayerManager.getInstance().pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.playerCloudView.onDestroy();
        // Unregisters the phone listener that onFirstLoad set up.
        TelephonyUtil.getInstance().uninitPhoneListener();
    }

    /**
     * Shows loading that the user-details observer dismisses; callers set mFlag first to choose
     * what happens with the result.
     */
    private void getUserInfo(String userId) {
        showLoading();
        mViewModel.getTargetUserInfoWithId(userId);
    }

    private void likeVideo(int action, String videoId) {
        mViewModel.likeVideo(action, videoId);
    }

    private void sayHi(String userId) {
        // Marks the request as outstanding before it is sent, so the observer accepts the reply.
        mSayHiPending = true;
        mViewModel.sayHi(userId);
    }

    private void sendGift(GiftDataBean giftDataBean, String userId) {
        mViewModel.sendGiftShortVideo(giftDataBean, userId, mVideoBean.id);
    }

    @Override
    public void onGiftItemClick(GiftDataBean dataBean) {
        sendGift(dataBean, "" + mVideoBean.userId);
    }

    @Override
    public void onGetCoinsClick() {
        getChargeData(true);
    }

    @Override
    protected void reportUser(String username) {
        submitReport(username, "" + mVideoBean.userId);
    }

    /**
     * Records the block with the backend, then adds the poster's IM account mark to the IM
     * blacklist. The conversation is deleted only when the blacklist call succeeds; on error
     * nothing further happens.
     */
    @Override
    protected void blockUser() {
        submitBlack("" + mVideoBean.userId);

        List<String> blacks = new ArrayList<>();
        blacks.add(mVideoBean.imUserMark);
        V2TIMManager.getFriendshipManager().addToBlackList(blacks, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                ConversationManagerKit.getInstance().deleteConversation(mVideoBean.imUserMark, false);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Every phone-state callback, including a return to idle, pauses playback without resuming it.
     */
    @Override
    public void onRinging() {
        TXVodPlayerManager.getInstance().pause();
    }

    @Override
    public void onOffhook() {
        TXVodPlayerManager.getInstance().pause();
    }

    @Override
    public void onIdle() {
        TXVodPlayerManager.getInstance().pause();
    }

    /**
     * Counts successful say-hi requests in MMKV only for users whose role is not 1 and whose
     * isNewOne is 1. The count persists across pages and sessions, and getMJAnchor runs only when
     * it reaches exactly 3. For example, hellos 1 and 2 do nothing, the third triggers the
     * request, and the fourth and later ones do nothing.
     */
    private void checkUserSayHiCount() {
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        boolean needCheckNumber = true;

        if (userDetailsBean.userBaseInfoVo.userRole == 1) {
            needCheckNumber = false;
        } else if (userDetailsBean.userExtraInfo.isNewOne != 1) {
            needCheckNumber = false;
        }

        if (needCheckNumber) {
            int sayHiCount = MMKVManager.getInstance().getInt("user_say_hi_count_key");
            sayHiCount = sayHiCount + 1;
            MMKVManager.getInstance().putInt("user_say_hi_count_key", sayHiCount);
            if (sayHiCount == 3) {
                getMJAnchor();
            }
        }
    }

    private void getMJAnchor() {
        mViewModel.getFakeGirl();
    }
}
