/*
 * Shows the signed-in user's profile summary and a menu whose rows open other screens, and lets a
 * user whose role is 1 switch voice and video call availability on or off. showUserInfo always
 * draws from UserManager's local copy, not from LiveData values. A refresh asks
 * UserCenterViewModel for self info, and the user LiveData observer redraws when it answers.
 * Because the customer-support lookup answers through the same LiveData, mUserInfoFlag tells the
 * observer whether a result is to be shown (1) or opened as a chat (2). mLoadingUserInfo and
 * mRefreshing allow one request at a time and close the pull-to-refresh spinner.
 */
package com.ixvitix.lovechat.ui.fragment.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.FragmentMeBinding;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.activity.ChatActivity;
import com.ixvitix.lovechat.ui.activity.MakeFriendsActivity;
import com.ixvitix.lovechat.ui.activity.MyAlbumActivity;
import com.ixvitix.lovechat.ui.activity.MyFollowActivity;
import com.ixvitix.lovechat.ui.activity.MyVideoActivity;
import com.ixvitix.lovechat.ui.activity.MyVisitorActivity;
import com.ixvitix.lovechat.ui.activity.SettingsActivity;
import com.ixvitix.lovechat.ui.activity.UserMomentListActivity;
import com.ixvitix.lovechat.ui.activity.UserProfileActivity;
import com.ixvitix.lovechat.ui.activity.WalletActivity;
import com.ixvitix.lovechat.ui.activity.WithdrawalActivity;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.viewmodel.UserCenterViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

public class MeFragment extends BaseFragment<UserCenterViewModel> {

    private FragmentMeBinding mBinding;
    /**
     * Local snapshot taken in showUserInfo. Click handlers and call toggles read it, so
     * showUserInfo must have run first, as onFirstLoad ensures.
     */
    private UserDetailsBean mSelfUser;
    /**
     * Null until a flag-2 lookup returns a non-null user. After that, the support row opens the
     * chat straight away without fetching again.
     */
    private UserDetailsBean mOnlineSupportUser;


    /**
     * Set while a user-info request is pending. It is cleared whenever the user LiveData emits,
     * including a null value.
     */
    private boolean mLoadingUserInfo;
    /**
     * Set while a refresh started by refreshData is waiting for its result, so the observer knows
     * to close the spinner.
     */
    private boolean mRefreshing;

    /**
     * 1 means redraw self info and 2 means open a chat with the support contact. The initial 0
     * makes the observer only clear state.
     */
    private int mUserInfoFlag;

    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMeBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initListener() {

        // The avatar, nickname and ID views all open the user's own profile and track the same
        // event.
        mBinding.civAvatar.setOnClickListener((View v) -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Me.MyProfile");
            UserProfileActivity.startUserProfileActivity(getContext(), mSelfUser, "");
        });
        mBinding.nicknameTv.setOnClickListener((View v) -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Me.MyProfile");
            UserProfileActivity.startUserProfileActivity(getContext(), mSelfUser, "");
        });
        mBinding.idTv.setOnClickListener((View v) -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Me.MyProfile");
            UserProfileActivity.startUserProfileActivity(getContext(), mSelfUser, "");
        });


        mBinding.settingsIv.setOnClickListener((View v) -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Me.Settings");
            startTargetActivity(SettingsActivity.class);
        });

        mBinding.albumLayout.setOnClickListener((View v) -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            MyAlbumActivity.startMyAlbumActivity(getContext(), mSelfUser);
        });
        mBinding.momentLayout.setOnClickListener((View v) -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            // The numeric id is turned into a String by concatenation with an empty string.
            UserMomentListActivity.startUserMomentListActivity(getContext(), "" + mSelfUser.userBaseInfoVo.id, true);
        });
        mBinding.videoLayout.setOnClickListener((View v) -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            MyVideoActivity.startMyVideoActivity(getContext(), mSelfUser);
        });
        mBinding.walletLayout.setOnClickListener((View v) -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Me.wallet");
            startTargetActivity(WalletActivity.class);
        });

        mBinding.itemMakeFirendsLayout.setOnClickListener((View v) -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Me.makefriends");
            startTargetActivity(MakeFriendsActivity.class);
        });

        mBinding.itemWithdrawLayout.setOnClickListener((View v) -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            WithdrawalActivity.startWithdrawalActivity(getContext());
        });
        mBinding.itemMyVisitorLayout.setOnClickListener((View v) -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Me.visitor");
            startTargetActivity(MyVisitorActivity.class);
        });
        mBinding.itemMyFollowLayout.setOnClickListener((View v) -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Me.follow");
            MyFollowActivity.startMyFollowActivity(getContext());
        });

        mBinding.itemOnlineSupportLayout.setOnClickListener((View v) -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Me.onlineSupport");
            // The first tap fetches the support contact, and the observer opens the chat once the
            // fetch returns. Later taps use the cached user.
            if (mOnlineSupportUser != null) {
                ChatActivity.startChatActivityWithUserDetails(getContext(), mOnlineSupportUser);
            } else {
                getCustomServiceData();
            }
        });

        mBinding.voiceToggleIv.setOnClickListener((View v) -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            changeAnchorVoiceCallToggle();
        });
        mBinding.videoToggleIv.setOnClickListener((View v) -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            changeAnchorVideoCallToggle();
        });

        // Pull-to-refresh and onResume both go through refreshData, which shares its guards with
        // the support lookup.
        mBinding.refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            refreshData();
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetails) {
                // State is cleared before the null check, so a failed fetch that emits null still
                // ends the spinner and lets the next request through.
                dismssLoading();
                mLoadingUserInfo = false;
                if (mRefreshing) {
                    mRefreshing = false;
                    finishRefresh();
                }

                if (userDetails == null) {
                    return;
                }
                // showUserInfo rereads the local store rather than using userDetails.
                if (mUserInfoFlag == 1) {
                    showUserInfo();
                } else if (mUserInfoFlag == 2) {
                    mOnlineSupportUser = userDetails;
                    ChatActivity.startChatActivityWithUserDetails(getContext(), mOnlineSupportUser);
                }
            }
        });//getUserLiveData

        // Answers updateContactType. On true it refetches self info with flag 1 so the toggles
        // redraw from stored data. On false it redraws the icons from the stored openContactType,
        // undoing the change that change*Toggle showed before the request was sent.
        mViewModel.getAnchorContactTypeLiveData().observe(getViewLifecycleOwner(),
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean) {
                            mUserInfoFlag = 1;
                            mViewModel.getSelfUserInfo();
                        } else {
                            dismssLoading();
                            updateAnchorCallTypeToggle(mSelfUser.userBaseInfoVo.openContactType);
                        }
                    }
                }
        );
    }


    @Override
    protected void onFirstLoad() {
        trackEvent("Me");
        // Stored data is drawn at once. autoRefresh(150) then starts the refresh after 150 ms,
        // which calls the OnRefreshListener and so refreshData.
        showUserInfo();
        mBinding.refreshLayout.autoRefresh(150);
    }

    @SuppressLint({"SetTextI18n", "StringFormatMatches"})
    private void showUserInfo() {
        mSelfUser = UserManager.getUserFormLocal();
        ImageLoaderManager.getInstance().displayImageForView(mBinding.civAvatar, mSelfUser.userBaseInfoVo.avatar, R.drawable.picture_image_placeholder);
        mBinding.nicknameTv.setText(mSelfUser.userBaseInfoVo.name);
        mBinding.idTv.setText(getString(R.string.id_label) + " " + mSelfUser.userBaseInfoVo.id);
        mBinding.albumNumTv.setText("" + mSelfUser.meInfo.album);
        mBinding.momentNumTv.setText("" + mSelfUser.meInfo.moment);
        mBinding.videoNumTv.setText("" + mSelfUser.meInfo.video);
        mBinding.walletTv.setText("" + mSelfUser.userBaseInfoVo.coins);

        // Role 1 gets the withdraw row and both call toggles and loses the follow row; every other
        // role gets the reverse.
        if (mSelfUser.userBaseInfoVo.userRole == 1) {
            //anchor
            mBinding.itemWithdrawLayout.setVisibility(View.VISIBLE);
            mBinding.itemVoiceLayout.setVisibility(View.VISIBLE);
            mBinding.itemVideoLayout.setVisibility(View.VISIBLE);
            mBinding.itemMyFollowLayout.setVisibility(View.GONE);
            updateAnchorCallTypeToggle(mSelfUser.userBaseInfoVo.openContactType);
        } else {
            //vip/normal
            mBinding.itemWithdrawLayout.setVisibility(View.GONE);
            mBinding.itemVoiceLayout.setVisibility(View.GONE);
            mBinding.itemVideoLayout.setVisibility(View.GONE);
            mBinding.itemMyFollowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The encoding the switch implies: -1 means both off, 0 both on, 1 video only, 2 voice only.
     * Any other value leaves the icons as they are.
     */
    private void updateAnchorCallTypeToggle(int openContactType) {
        switch (openContactType) {
            case -1:
                mBinding.voiceToggleIv.setImageResource(R.drawable.me_call_toggle_off);
                mBinding.videoToggleIv.setImageResource(R.drawable.me_call_toggle_off);
                break;
            case 0:
                mBinding.voiceToggleIv.setImageResource(R.drawable.me_call_toggle_on);
                mBinding.videoToggleIv.setImageResource(R.drawable.me_call_toggle_on);
                break;
            case 1:
                mBinding.voiceToggleIv.setImageResource(R.drawable.me_call_toggle_off);
                mBinding.videoToggleIv.setImageResource(R.drawable.me_call_toggle_on);
                break;
            case 2:
                mBinding.voiceToggleIv.setImageResource(R.drawable.me_call_toggle_on);
                mBinding.videoToggleIv.setImageResource(R.drawable.me_call_toggle_off);
                break;
            default:
                break;
        }
    }

    /**
     * Flips the voice state and keeps video as it is: 1 (video only) becomes 0 (both on), and 2
     * (voice only) becomes -1 (both off). An unknown value passes through unchanged but is still
     * sent.
     */
    private void changeAnchorVoiceCallToggle() {
        int contactType = mSelfUser.userBaseInfoVo.openContactType;
        switch (contactType) {
            case -1:
                contactType = 2;
                break;
            case 0:
                contactType = 1;
                break;
            case 1:
                contactType = 0;
                break;
            case 2:
                contactType = -1;
                break;
            default:
                break;
        }
        updateAnchorCallTypeToggle(contactType);
        updateContactType(contactType);
    }

    /**
     * Flips the video state and keeps voice as it is: 0 (both on) becomes 2 (voice only), and -1
     * (both off) becomes 1 (video only).
     */
    private void changeAnchorVideoCallToggle() {
        int contactType = mSelfUser.userBaseInfoVo.openContactType;
        switch (contactType) {
            case -1:
                contactType = 1;
                break;
            case 0:
                contactType = 2;
                break;
            case 1:
                contactType = -1;
                break;
            case 2:
                contactType = 0;
                break;
            default:
                break;
        }
        updateAnchorCallTypeToggle(contactType);
        updateContactType(contactType);
    }

    private void updateContactType(int contactType) {
        // The loading shown here is dismissed by the false branch of the contact-type observer, or
        // by the user observer after a true result.
        showLoading();
        mViewModel.updateContactType(contactType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while mFirstLoad is set, which leaves the first fetch to onFirstLoad's auto
        // refresh.
        if (!mFirstLoad) {
            refreshData();
        }
    }

    private void refreshData() {
        // If a request is already pending, for example onResume firing during a pull-to-refresh,
        // only the spinner is closed; the pending answer redraws the screen.
        if (mLoadingUserInfo) {
            finishRefresh();
            return;
        }
        mLoadingUserInfo = true;

        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mUserInfoFlag = 1;
        // Flag 1 tells the observer to redraw self info when this answer arrives.
        mViewModel.getSelfUserInfo();
    }

    private void finishRefresh() {
        mBinding.refreshLayout.finishRefresh(150);
    }

    private void getCustomServiceData() {
        // Dropped while any user-info request is pending, so a support tap during a refresh does
        // nothing. Flag 2 makes the observer open the chat.
        if (mLoadingUserInfo) {
            return;
        }
        mLoadingUserInfo = true;
        mUserInfoFlag = 2;
        showLoading();
        mViewModel.getTargetUserInfoWithIMUserMark(Constants.CUSTOMER_SERVICE_IM_ID);
    }

}
