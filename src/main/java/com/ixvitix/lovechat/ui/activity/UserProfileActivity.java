/*
 * Shows another user's profile, or the local user's own, and starts the actions offered on it:
 * say-hi, chat, follow, report, block, voice intro playback and paid voice or video calls. The
 * target user arrives as a parcel in the intent. It is then refreshed through the view model, and
 * `showUserInfo` redraws every view from whatever `mTargetUser` holds. Button handlers and dialog
 * callbacks send requests through `mViewModel`, and the results come back through the observers
 * set up in `initObserver`. Several actions change `mTargetUser` and the views first, then roll
 * them back when the request fails.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.MomentPhotoListAdapter;
import com.ixvitix.lovechat.adapter.UserPhotoBannerAdapter;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityUserProfileBinding;
import com.ixvitix.lovechat.manager.DailyGiftManager;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.CallSelectBottomDialog;
import com.ixvitix.lovechat.ui.dialog.MinimumChargeCallDialog;
import com.ixvitix.lovechat.ui.dialog.PermissionRequiredDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.LiveDataBus;
import com.ixvitix.lovechat.utils.SpacingDecoration;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.yeahlead.lib_mmkv.manager.MMKVManager;
import com.yeahlead.lib_network.response.BaseResponse;
import com.youth.banner.indicator.RectangleIndicator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Also acts as the call select dialog's callback, so the dialog's video and voice buttons run the
 * same call flow as this screen's own call buttons.
 */
public class UserProfileActivity extends BaseActivity<BaseViewModel> implements CallSelectBottomDialog.CallSelectDialogCallback {
    ActivityUserProfileBinding mBinding;
    public static final String PARAM_FROM_SOURCE = "param_from_source";
    public static final String PARAM_USER_DATA = "param_user_data";
    private String mFromSource;
    /**
     * Stays true after a say-hi is sent from this screen. `showUserInfo` then keeps showing the
     * chat entry even if a later reload returns `sayHi` 0. It is cleared only when the say-hi
     * request fails.
     */
    private boolean mSayHied;
    /**
     * The profile being shown. It starts as the intent parcel and is replaced by `getUserLiveData`
     * and by the profile update bus event. Nearly every method reads it without a null check.
     */
    private UserDetailsBean mTargetUser;
    /**
     * Set by `callSelectDialogVideoClick` or `callSelectDialogVoiceClick` before the permission
     * check. It is read later, in `doAppAllPermission` and the room name observer, to pick which
     * call to start.
     */
    private int mCallType; // 0 为 video call, 1 为 voice call

    /**
     * `userDetailsBean` must be non-null, because its class is used to pick the extras class
     * loader. Both values are read back in `parseIntentData` under the same keys.
     */
    public static void startUserProfileActivity(Context context, UserDetailsBean userDetailsBean, String fromSource) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_FROM_SOURCE, fromSource);
        bundle.putParcelable(PARAM_USER_DATA, userDetailsBean);
        // Sets the class loader the receiving side uses to unmarshal the parcelable bean in the
        // extras.
        intent.setExtrasClassLoader(userDetailsBean.getClass().getClassLoader());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityUserProfileBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Last step of a call. On success the room name from the response map is sent as an
        // invitation through `inviteUser` or `inviteVoiceUser`, depending on `mCallType`. On
        // failure the loading shown by `getVideoCallRoomName` or `getVoiceCallRoomName` is
        // dismissed here.
        mViewModel.getRoomNameLiveData().observe(this, new Observer<BaseResponse<Map<String, String>>>() {
            @Override
            public void onChanged(BaseResponse<Map<String, String>> response) {
                if (response == null) return;
                if (response.isSuccess()) {
                    final String roomName = response.getData().get("roomName");
                    if (mCallType == 0) {
                        inviteUser(mTargetUser.userBaseInfoVo.imUserMark, roomName, mTargetUser, "Profile.VideoChat");
                    } else {
                        inviteVoiceUser(mTargetUser.userBaseInfoVo.imUserMark, roomName, mTargetUser, "Profile.VoiceChat");
                    }
                } else {
                    dismssLoading();
                    int code = response.getCode();
                    // Code 503 opens the coins-not-enough dialog and 516 opens the minimum charge
                    // dialog. Any other code only shows the server message.
                    if (code == 503) {
                        showCoinsNotEnoughDialog("");
                    } else if (code == 516) {
                        showMinimumChargeCallDilog();
                    } else {
                        toast(response.getMsg());
                    }
                }
            }
        });

        // A profile posted on this bus key replaces `mTargetUser` and redraws the screen. Null
        // posts are ignored.
        LiveDataBus.get().with("live_data_bus_user_profile_update_success").observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                if (userDetailsBean != null) {
                    mTargetUser = userDetailsBean;
                    showUserInfo();
                }
            }
        });

        // Result of `sayHi`. The click handler has already switched the UI to chat. Success keeps
        // that state and counts the say-hi. Failure or a null response undoes it: `mSayHied`
        // false, `sayHi` 0, chat hidden and the say-hi views shown again.
        mViewModel.getSayHiLiveData().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> response) {
                dismssLoading();
                if (response != null) {
                    if (response.isSuccess()) {
                        toast(getString(R.string.app_success));
                        // Only counts toward the new-user trigger in `checkUserSayHiCount`.
                        // Nothing is redrawn, because the optimistic state is already on screen.
                        checkUserSayHiCount();
                    } else {
                        mSayHied = false;
                        mTargetUser.userBaseInfoVo.sayHi = 0;
                        mBinding.chatTv.setVisibility(View.GONE);
                        trackEvent("Profile.call.failed");
                        showSayHiView();
                        toast(response.getMsg());
                        // The coins dialog opens only after the failure toast, and only for code
                        // 503.
                        if (response.getCode() == 503) {
                            showCoinsNotEnoughDialog("Profile.sayhi");
                        }
                    }
                } else {
                    mSayHied = false;
                    trackEvent("Profile.call.failed");
                    mTargetUser.userBaseInfoVo.sayHi = 0;
                    mBinding.chatTv.setVisibility(View.GONE);
                    showSayHiView();
                }
            }
        });

        // Fresh profile from `getTargetUserInfo`. It replaces the intent copy, redraws, and is
        // stored in the user cache.
        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                if (userDetailsBean == null) return;
                mTargetUser = userDetailsBean;
                showUserInfo();
                UserCacheManger.cacheUser(userDetailsBean);
            }
        });

        // True, and only true, opens the call select dialog with both prices. False or null opens
        // the minimum charge dialog.
        mViewModel.getBothCostLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isTrue) {
                if (isTrue != null && isTrue) {
                    showCallSelectDialog();
                } else {
                    showMinimumChargeCallDilog();
                }
            }
        });

        // Starts the incoming call screen only when the returned user has a non-empty `videoUrl`.
        // Otherwise the result is dropped.
        mViewModel.getFakeGirlLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                if (userDetailsBean != null && !TextUtils.isEmpty(userDetailsBean.userBaseInfoVo.videoUrl)) {
                    startMJCallIncoming(UserProfileActivity.this, userDetailsBean);
                }
            }
        });

        // Result of `collectionAnchor`. True reloads the whole profile from the server. False
        // resets `isCollected` to 0, so the follow button shows again.
        mViewModel.getCollectionAnchorLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isCollection) {
                if (isCollection) {
                    getTargetUserInfo(mTargetUser.userBaseInfoVo.id + "");
                } else {
                    mTargetUser.userBaseInfoVo.isCollected = 0;
                    showUserInfo();
                }
            }
        });
    }

    /**
     * Compares ids with the locally stored user. It needs both that user and `mTargetUser` to be
     * set.
     */
    private boolean isUserSelf() {
        return UserManager.getUserFormLocal().userBaseInfoVo.id == mTargetUser.userBaseInfoVo.id;
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(view -> {
            if (isUserSelf()) {
                trackEvent("MyProfile.Back");
            } else {
                trackEvent("Profile.Close");
            }
            onBackPressed();
        });

        // This right text button is visible only on the user's own profile (see `showUserInfo`),
        // so it opens the edit screen.
        mBinding.titlebar.setRightTvClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            if (isUserSelf()) {
                trackEvent("MyProfile.Edit");
            }
            startTargetActivity(EditProfileActivity.class);
        });

        mBinding.titlebar.setRightIvClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            trackEvent("Profile.Report");
            showReportDialog();
        });

        mBinding.voiceLayout.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            trackEvent("event_userinfopage_clickplayvoicebtn");
            // No audio intro means nothing happens, although the click event has already been
            // tracked.
            if (TextUtils.isEmpty(mTargetUser.userBaseInfoVo.audioIntro)) return;
            // Toggles on the shared player's state. If any audio is playing, the click stops it
            // and resets the icon and wave. Otherwise it starts this user's intro.
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stopPlay();
                mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_play_sound_ic);
                stopWaterWave();
            } else {
                startWaterWave();
                mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_pause_sound_ic);
                // The completion callback restores the play icon and stops the wave, so the UI
                // resets when playback ends on its own.
                AudioPlayer.getInstance().startPlay(mTargetUser.userBaseInfoVo.audioIntro, new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(Boolean success) {
                        stopWaterWave();
                        mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_play_sound_ic);
                    }
                });
            }
        });

        mBinding.momentLabelTv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return ;
            if (isUserSelf()) {
                trackEvent("MyProfile.moment");
            }
            trackEvent("event_userinfopage_clickmomentarea");
            // The last argument tells the moment list whether these are the local user's own
            // moments.
            UserMomentListActivity.startUserMomentListActivity(mContext, mTargetUser.userBaseInfoVo.id + "", UserManager.getUserFormLocal().userBaseInfoVo.id == mTargetUser.userBaseInfoVo.id);
        });

        mBinding.videoLabelTv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            if (isUserSelf()) {
                trackEvent("MyProfile.video");
            } else {
                trackEvent("Profile.moreVideo");
            }
            trackEvent("event_userinfopage_clickvideoarea");
            MyVideoActivity.startMyVideoActivity(mContext, mTargetUser);
        });

        mBinding.chatSayhiLayout.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            // A say-hi already recorded, either on the profile or locally through
            // `UserManager.isSayHi`, turns this button into a chat shortcut. Otherwise a say-hi is
            // sent.
            if (mTargetUser.userBaseInfoVo.sayHi == 1 || UserManager.isSayHi(mTargetUser.userBaseInfoVo.id + "")) {
                UserCacheManger.startChatActivity(mContext, mTargetUser);
            } else {
                trackEvent("Profile.sayhi");
                // Optimistic update. The chat state is shown before the request returns and is
                // reverted by the say-hi observer on failure.
                mTargetUser.userBaseInfoVo.sayHi = 1;
                mBinding.chatTv.setVisibility(View.VISIBLE);
                mBinding.sayhiTv.setVisibility(View.GONE);
                mBinding.freeHiIv.setVisibility(View.GONE);
                mSayHied = true;
                sayHi(mTargetUser.userBaseInfoVo.id + "");
            }
        });

        // Under the new-user rule (role not 1 and `isNewOne` 1), both call buttons open the
        // purchase screen instead of calling. Their lock icons are shown by `showUserInfo` under
        // the same rule.
        mBinding.voiceCallBtn.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            UserDetailsBean currentUser = UserManager.getUserFormLocal();
            // Goes straight to the voice branch of the call select callback, without opening the
            // select dialog.
            if (currentUser.userBaseInfoVo.userRole != 1 && currentUser.userExtraInfo.isNewOne == 1) {
                trackEvent("event_userinfopage_new_clickvoicebtn");
                NewUserPurchaseDialogActivity.startNewUserPurchaseDialogActivity(this, "chat");
            } else {
                trackEvent("event_userinfopage_clickvoicebtn");
                callSelectDialogVoiceClick();
            }
        });

        mBinding.videoCallBtn.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            trackEvent("Profile.call");
            UserDetailsBean currentUser = UserManager.getUserFormLocal();
            if (currentUser.userBaseInfoVo.userRole != 1 && currentUser.userExtraInfo.isNewOne == 1) {
                trackEvent("event_userinfopage_new_clickvideobtn");
                NewUserPurchaseDialogActivity.startNewUserPurchaseDialogActivity(this, "chat");
            } else {
                trackEvent("event_userinfopage_clickvideobtn");
                callSelectDialogVideoClick();
            }
        });

        // The distance text is clickable only for restricted new users. It then opens the purchase
        // screen, and for everyone else it does nothing.
        mBinding.distanceTv.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            UserDetailsBean currentUser = UserManager.getUserFormLocal();
            if (currentUser.userBaseInfoVo.userRole != 1 && currentUser.userExtraInfo.isNewOne == 1) {
                trackEvent("event_userinfopage_clickdistancebtn");
                NewUserPurchaseDialogActivity.startNewUserPurchaseDialogActivity(this, "userProfile");
            }
        });

        // The follow button is shown only while `isCollected` is 0, and `collectionAnchor` hides
        // it at once.
        mBinding.followLayout.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            collectionAnchor();
        });
    }

    /**
     * Prices go to the dialog as strings built from the profile's `videoPrice` and `audioPrice`.
     */
    private void showCallSelectDialog() {
        CallSelectBottomDialog.showDialogInActivity(getSupportFragmentManager(), "call_select_dialog",
                mTargetUser.userBaseInfoVo.videoPrice + "",
                mTargetUser.userBaseInfoVo.audioPrice + "");
    }

    private void showMinimumChargeCallDilog() {
        MinimumChargeCallDialog.showDialogInActivity(getSupportFragmentManager(), "minimum_charge_call_dialog");
    }

    @Override
    protected void initData() {
        // Must run first, since everything below reads `mTargetUser` from the intent.
        parseIntentData();
        // Requests a fresh copy of the profile. Until it arrives, the screen renders the intent
        // copy.
        getTargetUserInfo(mTargetUser.userBaseInfoVo.id + "");

        if (isUserSelf()) {
            trackEvent("MyProfile");
        }
        if (!TextUtils.isEmpty(mFromSource)) {
            trackEvent("Profile", "Profile.Soure", mFromSource);
        }
        trackEvent("event_userinfopage_in");

        UserDetailsBean currentUser = UserManager.getUserFormLocal();
        // For restricted new users, each profile opening is counted in MMKV. The anchor request
        // fires only when the count equals exactly 5. For example, the 5th opening triggers it and
        // the 6th does not, so it fires once per stored counter.
        if (currentUser.userBaseInfoVo.userRole != 1 && currentUser.userExtraInfo.isNewOne == 1) {
            int count = MMKVManager.getInstance().getInt("new_user_look_details_count") + 1;
            MMKVManager.getInstance().putInt("new_user_look_details_count", count);
            if (count == 5) {
                getMJAnchor();
            }
        }
    }

    /**
     * Redraws on each resume, so changes made on other screens, such as the follow state, show
     * when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showUserInfo();
    }

    /**
     * With no extras the activity finishes after a toast. `mTargetUser` stays null in that case.
     */
    private void parseIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mFromSource = extras.getString(PARAM_FROM_SOURCE, "");
            mTargetUser = extras.getParcelable(PARAM_USER_DATA);
        } else {
            toast("data error");
            finish();
        }
    }

    /**
     * Assumes the wave view's drawable is a GIF drawable. Another drawable type fails the cast.
     */
    private void startWaterWave() {
        GifDrawable gifFromResource = (GifDrawable) mBinding.waterWaveIv.getDrawable();
        gifFromResource.start();
    }

    private void stopWaterWave() {
        GifDrawable gifFromResource = (GifDrawable) mBinding.waterWaveIv.getDrawable();
        gifFromResource.stop();
    }

    /**
     * Formats seconds with ' after minutes and '' after seconds. Up to 60 it prints the raw count, so
     * 45 gives 45'' and 60 gives 60''. Above 60 it prints minutes then leftover seconds, so 75 gives
     * 1'15''. Whole minutes drop the seconds part, so 120 gives 2'.
     */
    private String getRecordTime(int secs) {
        String time = secs + "''";
        if (secs > 60) {
            int m = secs / 60;
            time = m + "'";
            int s = secs % 60;
            if (s != 0) {
                time += s + "''";
            }
        }
        return time;
    }

    /**
     * Shows the say-hi label, plus the free badge only when `DailyGiftManager` reports say-hi time
     * left.
     */
    private void showSayHiView() {
        if (DailyGiftManager.hasSayHiTime()) {
            mBinding.freeHiIv.setVisibility(View.VISIBLE);
            mBinding.sayhiTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.sayhiTv.setVisibility(View.VISIBLE);
            mBinding.freeHiIv.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the whole screen from `mTargetUser` and the local user. It runs on resume and after
     * each profile change, so every branch sets visibility both ways rather than only showing
     * things.
     */
    private void showUserInfo() {
        final UserDetailsBean localUser = UserManager.getUserFormLocal();
        if (mTargetUser.userBaseInfoVo.id == localUser.userBaseInfoVo.id) {
            mBinding.titlebar.setRightText(getString(R.string.eidt_text));
            mBinding.titlebar.setRightTextColor(ContextCompat.getColor(mContext, R.color.color_main_bg));
            mBinding.titlebar.showRightTextView();
            mBinding.titlebar.hideRightIV();
            mBinding.bottomLayout.setVisibility(View.GONE);
            mBinding.followLayout.setVisibility(View.GONE);
        } else {
            mBinding.titlebar.hideRightTextView();
            mBinding.titlebar.setRightIvImageResource(R.drawable.user_profile_report_ic);
            mBinding.titlebar.showRightIV();
            mBinding.bottomLayout.setVisibility(View.VISIBLE);
            // The chat entry replaces say-hi when any source records a say-hi: this session's
            // flag, the profile field, or the local record.
            if (mSayHied || mTargetUser.userBaseInfoVo.sayHi == 1 || UserManager.isSayHi(mTargetUser.userBaseInfoVo.id + "")) {
                mBinding.chatTv.setVisibility(View.VISIBLE);
                mBinding.sayhiTv.setVisibility(View.GONE);
                mBinding.freeHiIv.setVisibility(View.GONE);
            } else {
                mBinding.chatTv.setVisibility(View.GONE);
                showSayHiView();
            }

            // Local users with role 1 never see the follow button. Others see it only while the
            // target is not collected.
            if (localUser.userBaseInfoVo.userRole == 1) {
                mBinding.followLayout.setVisibility(View.GONE);
            } else {
                if (mTargetUser.userBaseInfoVo.isCollected == 0) {
                    mBinding.followLayout.setVisibility(View.VISIBLE);
                } else {
                    mBinding.followLayout.setVisibility(View.GONE);
                }
            }

            // `openContactType` picks the call buttons: -1 hides both, 0 shows both, 1 shows only
            // video, 2 shows only voice. Any other value leaves their visibility unchanged.
            switch (mTargetUser.userBaseInfoVo.openContactType) {
                case -1:
                    mBinding.voiceCallBtn.setVisibility(View.GONE);
                    mBinding.videoCallBtn.setVisibility(View.GONE);
                    break;
                case 0:
                    mBinding.voiceCallBtn.setVisibility(View.VISIBLE);
                    mBinding.videoCallBtn.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mBinding.voiceCallBtn.setVisibility(View.GONE);
                    mBinding.videoCallBtn.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mBinding.voiceCallBtn.setVisibility(View.VISIBLE);
                    mBinding.videoCallBtn.setVisibility(View.GONE);
                    break;
            }
        }

        // A missing profile section is passed as null, and `showBannerPhotos` then falls back to
        // the avatar.
        showBannerPhotos(mTargetUser.meProfile == null ? null : mTargetUser.meProfile.photos);

        // Resets the wave animation on every redraw. This does not stop audio that is already
        // playing.
        if (!TextUtils.isEmpty(mTargetUser.userBaseInfoVo.audioIntro)) {
            mBinding.voiceLayout.setVisibility(View.VISIBLE);
            mBinding.voiceTimeTv.setText(getRecordTime(mTargetUser.userBaseInfoVo.audioIntroSec));
            stopWaterWave();
        } else {
            mBinding.voiceLayout.setVisibility(View.GONE);
        }

        mBinding.nicknameTv.setText(mTargetUser.userBaseInfoVo.name);
        showUserOnlineState(mTargetUser.userBaseInfoVo.onlineState);
        mBinding.ageTv.setText(mTargetUser.userBaseInfoVo.age + "");
        // Gender 0 gets the male styling, and every other value gets the female styling.
        if (mTargetUser.userBaseInfoVo.gender == 0) {
            mBinding.genderLayout.setBackgroundResource(R.drawable.user_list_gender_male_bg);
            mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_user_list_blue));
            mBinding.genderIv.setImageResource(R.drawable.user_list_male_ic);
        } else {
            mBinding.genderLayout.setBackgroundResource(R.drawable.user_list_gender_female_bg);
            mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_user_list_pink));
            mBinding.genderIv.setImageResource(R.drawable.user_list_female_ic);
        }

        mBinding.idTv.setText(getString(R.string.id_label) + " " + mTargetUser.userBaseInfoVo.id);
        // Restricted new users see a bold unlock hint instead of the distance, plus lock icons on
        // both call buttons.
        if (localUser.userBaseInfoVo.userRole != 1 && localUser.userExtraInfo.isNewOne == 1) {
            mBinding.distanceTv.setText(R.string.distanc_unlock);
            mBinding.distanceTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_conversation_tip));
            mBinding.distanceTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mBinding.voiceCallLockView.setVisibility(View.VISIBLE);
            mBinding.videoCallLockView.setVisibility(View.VISIBLE);
        } else {
            mBinding.distanceTv.setText(distanceTransform(mTargetUser.userBaseInfoVo.distance) + getString(R.string.distance_unit));
            mBinding.distanceTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
            mBinding.distanceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mBinding.voiceCallLockView.setVisibility(View.GONE);
            mBinding.videoCallLockView.setVisibility(View.GONE);
        }

        initMomentList();
        initVideoList();
        showUserBasicInfo();
    }

    private void showUserBasicInfo() {
        mBinding.heightTv.setText(mTargetUser.userBaseInfoVo.height + " " + getString(R.string.height_unit));
        mBinding.zodiacTv.setText(TextUtils.isEmpty(mTargetUser.userBaseInfoVo.constellation) ? getString(R.string.none) : mTargetUser.userBaseInfoVo.constellation);
        mBinding.professionTv.setText(TextUtils.isEmpty(mTargetUser.userBaseInfoVo.profession) ? getString(R.string.none) : mTargetUser.userBaseInfoVo.profession);
        mBinding.emotionalTv.setText(getEmotionalStr(mTargetUser.userBaseInfoVo.emotional));
        mBinding.relationshipTv.setText(getRelationshipStr(mTargetUser.userBaseInfoVo.relationship));
        mBinding.aboutMeTv.setText(mTargetUser.userBaseInfoVo.intro);
    }

    /**
     * States 2 and 3 both show busy, 1 shows online, and any other value shows offline.
     */
    private void showUserOnlineState(int status) {
        switch (status) {
            case 2:
            case 3:
                mBinding.onlineIv.setImageResource(R.drawable.user_state_busy_bg);
                break;
            case 1:
                mBinding.onlineIv.setImageResource(R.drawable.user_state_online_bg);
                break;
            default:
                mBinding.onlineIv.setImageResource(R.drawable.user_state_offline_bg);
                break;
        }
    }

    /**
     * Codes 0 to 3 map to strings. Any other code gives an empty string, so the field shows blank.
     */
    private String getEmotionalStr(int emotional) {
        String str = "";
        switch (emotional) {
            case 0:
                str = getString(R.string.user_profile_emotional_single);
                break;
            case 1:
                str = getString(R.string.user_profile_emotional_in_love);
                break;
            case 2:
                str = getString(R.string.user_profile_emotional_married);
                break;
            case 3:
                str = getString(R.string.user_profile_emotional_divorced);
                break;
        }
        return str;
    }

    /**
     * Codes 0 to 2 map to strings. Any other code gives an empty string.
     */
    private String getRelationshipStr(int relationship) {
        String str = "";
        switch (relationship) {
            case 0:
                str = getString(R.string.user_profile_relationship_short_term);
                break;
            case 1:
                str = getString(R.string.user_profile_relationship_secular_stability);
                break;
            case 2:
                str = getString(R.string.user_profile_relationship_get_married);
                break;
        }
        return str;
    }

    /**
     * Metres to whole kilometres. For example, 2345.6 becomes 2.3456, is rounded half-up to 2.35,
     * and the int cast truncates that to 2. Anything under 1000 m shows as 0.
     */
    private int distanceTransform(double meter) {
        BigDecimal meterDecimal = new BigDecimal(meter);
        BigDecimal distance = meterDecimal.divide(new BigDecimal(1000.0));
        distance = distance.setScale(2, RoundingMode.HALF_UP);
        return (int) distance.doubleValue();
    }

    /**
     * A null or empty list becomes a one-item list holding the avatar, so the banner always has a
     * page.
     */
    private void showBannerPhotos(List<String> photos) {
        if (photos == null || photos.size() == 0) {
            photos = new ArrayList<>();
            photos.add(mTargetUser.userBaseInfoVo.avatar);
        }

        // Sets the loop time to 2000 ms and installs a new adapter on each call, replacing the
        // previous photo list.
        mBinding.banner.addBannerLifecycleObserver(this)
                .setLoopTime(2000L)
                .setAdapter(new UserPhotoBannerAdapter(photos))
                .setIndicator(new RectangleIndicator(mContext));
    }

    /**
     * The section shows only when the profile has at least one moment. Otherwise the label and
     * list are hidden.
     */
    private void initMomentList() {
        if (mTargetUser.meProfile != null && mTargetUser.meProfile.moments != null && mTargetUser.meProfile.moments.size() != 0) {
            mBinding.momentLabelTv.setVisibility(View.VISIBLE);
            mBinding.momentRecyclerView.setVisibility(View.VISIBLE);
            MomentPhotoListAdapter adapter = new MomentPhotoListAdapter(mTargetUser.meProfile.moments);
            mBinding.momentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            // This method runs on every redraw. The count check keeps the spacing decoration from
            // being added again each time.
            if (mBinding.momentRecyclerView.getItemDecorationCount() == 0) {
                mBinding.momentRecyclerView.addItemDecoration(new SpacingDecoration(5, 0, false));
            }
            mBinding.momentRecyclerView.setAdapter(adapter);
            adapter.setOnMomentPhotoListClickListener(new MomentPhotoListAdapter.OnMomentPhotoListClickListener() {
                @Override
                public void onPhotoItemClick(int pos, String photo) {
                    trackEvent("Profile.moment");
                    UserMomentListActivity.startUserMomentListActivity(mContext, mTargetUser.userBaseInfoVo.id + "", UserManager.getUserFormLocal().userBaseInfoVo.id == mTargetUser.userBaseInfoVo.id);
                }
            });
        } else {
            mBinding.momentLabelTv.setVisibility(View.GONE);
            mBinding.momentRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the moment list, using the profile's videos. Any item click opens the full
     * video screen for this user.
     */
    private void initVideoList() {
        if (mTargetUser.meProfile != null && mTargetUser.meProfile.videos != null && mTargetUser.meProfile.videos.size() != 0) {
            mBinding.videoLabelTv.setVisibility(View.VISIBLE);
            mBinding.videoRecyclerView.setVisibility(View.VISIBLE);
            MomentPhotoListAdapter adapter = new MomentPhotoListAdapter(mTargetUser.meProfile.videos);
            mBinding.videoRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            if (mBinding.videoRecyclerView.getItemDecorationCount() == 0) {
                mBinding.videoRecyclerView.addItemDecoration(new SpacingDecoration(5, 0, false));
            }
            mBinding.videoRecyclerView.setAdapter(adapter);
            adapter.setOnMomentPhotoListClickListener(new MomentPhotoListAdapter.OnMomentPhotoListClickListener() {
                @Override
                public void onPhotoItemClick(int pos, String photo) {
                    MyVideoActivity.startMyVideoActivity(mContext, mTargetUser);
                }
            });
        } else {
            mBinding.videoLabelTv.setVisibility(View.GONE);
            mBinding.videoRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Reached once the app permissions are granted. It starts the room name request for the call
     * type chosen before the request.
     */
    @Override
    protected void doAppAllPermission() {
        if (mCallType == 0) {
            getVideoCallRoomName(mTargetUser);
        } else {
            getVoiceCallRoomName(mTargetUser);
        }
    }

    /**
     * Shows the denied permission names in a dialog, and no call is started.
     */
    @Override
    protected void deniedAppAllPermission(List<String> permissionList) {
        PermissionRequiredDialog.showDialogInActivity(UserProfileActivity.this.getSupportFragmentManager(), "permission_dialog", permissionList);
    }

    /**
     * Shows loading. The room name observer dismisses it on failure.
     */
    private void getVideoCallRoomName(UserDetailsBean userDetailsBean) {
        showLoading();
        mViewModel.getVideoCallRoomName(userDetailsBean.userBaseInfoVo.id + "");
    }

    private void getVoiceCallRoomName(UserDetailsBean userDetailsBean) {
        showLoading();
        mViewModel.getVoiceCallRoomName(userDetailsBean.userBaseInfoVo.id + "");
    }

    @Override
    public void callSelectDialogCancelClick() {
    }

    /**
     * Video call entry, used by the dialog and by `videoCallBtn`. Without permissions it only
     * requests them. With permissions, types -1 and 2 (video closed) show a tip instead of asking
     * for a room.
     */
    @Override
    public void callSelectDialogVideoClick() {
        trackEvent("Profile.VideoChat");
        mCallType = 0;
        if (hasAppAllPermission()) {
            if (mTargetUser.userBaseInfoVo.openContactType == -1 || mTargetUser.userBaseInfoVo.openContactType == 2) {
                toast(getString(R.string.video_call_close_tip));
            } else {
                getVideoCallRoomName(mTargetUser);
            }
        } else {
            requestAppAllPermission();
        }
    }

    /**
     * Voice counterpart of `callSelectDialogVideoClick`. Types -1 and 1 block voice calls.
     */
    @Override
    public void callSelectDialogVoiceClick() {
        trackEvent("Profile.VoiceChat");
        mCallType = 1;
        if (hasAppAllPermission()) {
            if (mTargetUser.userBaseInfoVo.openContactType == -1 || mTargetUser.userBaseInfoVo.openContactType == 1) {
                toast(getString(R.string.voice_call_close_tip));
            } else {
                getVoiceCallRoomName(mTargetUser);
            }
        } else {
            requestAppAllPermission();
        }
    }

    @Override
    protected void reportUser(String reportContent) {
        submitReport(reportContent, mTargetUser.userBaseInfoVo.id + "");
    }

    /**
     * Blocks on the server, then adds the user's IM id to the IM SDK blacklist.
     */
    @Override
    protected void blockUser() {
        submitBlack(mTargetUser.userBaseInfoVo.id + "");
        List<String> list = new ArrayList<>();
        list.add(mTargetUser.userBaseInfoVo.imUserMark);
        // Only after the IM blacklist call succeeds is the local conversation with that IM id
        // deleted. Errors are ignored.
        V2TIMManager.getFriendshipManager().addToBlackList(list, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                ConversationManagerKit.getInstance().deleteConversation(mTargetUser.userBaseInfoVo.imUserMark, false);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void sayHi(String targetUid) {
        mViewModel.sayHi(targetUid);
    }

    private void getTargetUserInfo(String userId) {
        mViewModel.getTargetUserInfoWithId(userId);
    }

    /**
     * Shows loading and asks whether both call types can be paid for. The answer arrives at the
     * both-cost observer.
     */
    private void checkBothCost() {
        showLoading();
        mViewModel.checkBothCost(mTargetUser.userBaseInfoVo.id + "");
    }

    /**
     * Counts successful say-hi requests for restricted new users. The anchor request fires only
     * when the stored count equals exactly 3.
     */
    private void checkUserSayHiCount() {
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        if (userDetailsBean.userBaseInfoVo.userRole != 1 && userDetailsBean.userExtraInfo.isNewOne == 1) {
            String key = "user_say_hi_count_key";
            int count = MMKVManager.getInstance().getInt(key) + 1;
            MMKVManager.getInstance().putInt(key, count);
            if (count == 3) {
                getMJAnchor();
            }
        }
    }

    private void getMJAnchor() {
        mViewModel.getFakeGirl();
    }

    /**
     * Optimistic follow. It marks the target as collected and redraws, which hides the follow
     * button, before the request. The collection observer reloads or reverts the state.
     */
    private void collectionAnchor() {
        UserDetailsBean localUser = UserManager.getUserFormLocal();
        mTargetUser.userBaseInfoVo.isCollected = 1;
        showUserInfo();
        mViewModel.collectionAnchor("0", localUser.userBaseInfoVo.id + "", mTargetUser.userBaseInfoVo.id + "");
    }
}
