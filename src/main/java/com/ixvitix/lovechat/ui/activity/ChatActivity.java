/*
 * Runs a one-to-one chat screen on the Tencent IM UI kit, with its own input bar, emoji panel,
 * hold-to-record voice button, photo sending, gifts, topics, reporting, blocking and paid video or
 * voice calls. The static starters pack a ChatInfo, an avatar and optional user details into the
 * intent, and initData reads them back. Most actions need the other user's details. When those are
 * not loaded yet, an action stores its arguments, sets mFlag and calls getChatUserInfo, and the
 * user-info observer later runs the stored action. Network results come back through ChatViewModel
 * LiveData observers, which open dialogs, send messages or start calls.
 */
package com.ixvitix.lovechat.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.ChatUserCardPhotoListAdapter;
import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.GiftDataBean;
import com.ixvitix.lovechat.bean.SendGiftBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.ActivityChatBinding;
import com.ixvitix.lovechat.imageselector.manager.ImageSelectorManager;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.tim.chat.IMChatLayout;
import com.ixvitix.lovechat.tim.chat.adapter.custom.IMCustomMessageDraw;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.CallSelectBottomDialog;
import com.ixvitix.lovechat.ui.dialog.ChatTopicDialog;
import com.ixvitix.lovechat.ui.dialog.GiftListDialog;
import com.ixvitix.lovechat.ui.dialog.MinimumChargeCallDialog;
import com.ixvitix.lovechat.ui.dialog.NormalActionSheetBottomDialog;
import com.ixvitix.lovechat.ui.dialog.PermissionRequiredDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.KeyboardUtils;
import com.ixvitix.lovechat.utils.SpacingDecoration;
import com.ixvitix.lovechat.viewmodel.ChatViewModel;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;
import com.yeahlead.lib_network.response.BaseResponse;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Also acts as the callback for the gift, call-select and topic dialogs. The administrator and
 * customer-service conversation ids get a reduced screen: no report icon, no user card, and no
 * gift or call buttons.
 */
public class ChatActivity extends BaseActivity<ChatViewModel> implements GiftListDialog.GiftListDialogCallback, CallSelectBottomDialog.CallSelectDialogCallback, ChatTopicDialog.ChatTopicDialogCallback {

    /**
     * Identifies the photo source action sheet, so actionSheetBottomDialogItemClick can tell it
     * apart from sheets handled by the base class.
     */
    private static final int DIALOG_SELECT_PHOTO_ID = 1000;
    /**
     * View binding. It is set in initView, and every later method reads it.
     */
    private ActivityChatBinding mBinding;

    /**
     * Input handler taken from the kit's InputLayout by reflection. It may be null, so every use
     * is guarded.
     */
    private InputLayout.ChatInputHandler mChatInputHandler;
    private ChatInfo mChatInfo;
    /**
     * True while the emoji panel is open. The first back press uses it to close the panel instead
     * of leaving the screen.
     */
    private boolean mFaceViewShow;
    /**
     * Whether the current recording should be discarded on release. It becomes true when the
     * finger slides more than 100 px above the press point.
     */
    private boolean mAudioCancel;
    /**
     * Y coordinate of the finger at ACTION_DOWN, the reference for the slide-to-cancel distance.
     */
    private float mStartRecordY;
    /**
     * Avatar URL taken from the intent and shown in the title bar for ordinary chats.
     */
    private String mChatUserAvatar;
    /**
     * Message waiting to be sent once a user-info fetch started with mFlag 8 returns.
     */
    private MessageInfo mTempMsg;
    /**
     * Pending action to run when the next user-info response arrives: 0 fills the card, 1 resumes
     * a call, 2 opens the profile, 3 reports, 4 blocks, 5 sends the held gift, 6 refreshes lock
     * icons, 8 sends the held message. Only the value set last before the response is acted on,
     * besides the first card fill (mUserCardPending).
     */
    private int mFlag;
    /**
     * True while a user-info request is in flight. It is cleared by the user-info observer.
     */
    private boolean mLoadingUserInfo;
    /**
     * Set only by the call-select clicks when they have to ask for permissions, so that
     * doAppAllPermission resumes the call and not some other granted request.
     */
    private boolean mCallPermissionRequested;
    /**
     * True until the first user-info response fills the user card. It lets that fill happen even
     * if a later action has already replaced mFlag.
     */
    private boolean mUserCardPending;
    /**
     * The other user's details. They come from the intent, then the cache, then the server, and
     * stay null until one of these provides them.
     */
    private UserDetailsBean mOtherUser;
    /**
     * 0 for a video call; any other value means voice.
     */
    private int mCallType;
    /**
     * Report reason kept while the user details are fetched for mFlag 3.
     */
    private String mReportReason;
    /**
     * Gift kept while the user details are fetched for mFlag 5.
     */
    private GiftDataBean mGiftData;
    /**
     * Input text as it was just before the latest edit, compared in afterTextChanged.
     */
    private String mInputContent;

    /**
     * Line count of the input box when it was last checked. A change triggers a scroll to the
     * newest message.
     */
    private int mLastMsgLineCount;

    /**
     * Chat type is 2 for a group conversation and 1 otherwise. The first icon URL of the
     * conversation is used as the avatar, so the list must not be empty.
     */
    public static void startChatActivityWithConverstationInfo(Context context,ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        startChatActivityWithChatInfo(context,chatInfo,conversationInfo.getIconUrlList().get(0).toString(),null);
    }

    /**
     * The IM id comes from the user's imUserMark. The details are passed along, so the user card
     * can be filled without waiting for a fetch.
     */
    public static void startChatActivityWithUserDetails(Context context,UserDetailsBean userDetails) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(userDetails.userBaseInfoVo.imUserMark);
        chatInfo.setChatName(userDetails.userBaseInfoVo.name);
        startChatActivityWithChatInfo(context,chatInfo,userDetails.userBaseInfoVo.avatar,userDetails);
    }

    /**
     * Builds a single-chat ChatInfo from the sender fields of an incoming IM message, for example
     * one opened from a notification.
     */
    public static void startChatActivityWithMessage(Context context,V2TIMMessage message) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(message.getUserID());
        chatInfo.setChatName(message.getNickName());
        startChatActivityWithChatInfo(context,chatInfo,message.getFaceUrl(),null);
    }

    /**
     * Every other starter ends here. The extra keys must match the ones initData reads.
     */
    public static void startChatActivityWithChatInfo(Context context,ChatInfo chatInfo, String chatAvatar, UserDetailsBean userDetailsBean) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("intent_chat_info", chatInfo);
        intent.putExtra("intent_user_avatar", chatAvatar);
        intent.putExtra("intent_user_info", userDetailsBean);
        // The bean's class loader is set so the parcelable UserDetailsBean extra can be
        // unmarshalled.
        intent.setExtrasClassLoader(UserDetailsBean.class.getClassLoader());
        // NEW_TASK lets the starters be called with a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Inflates the binding before setContentView. Everything else reaches views through
        // mBinding.
        mBinding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_white)
                .navigationBarColor(R.color.color_white)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Central dispatcher for user-info responses. The value of mFlag when the response arrives
        // decides which stored action resumes, so a flag has to be set before getChatUserInfo is
        // called.
        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // Loading and the in-flight guard are cleared even on a null response. That makes
                // a later request possible, but mFlag stays as it was.
                dismssLoading();
                mLoadingUserInfo = false;
                if (userDetailsBean == null) {
                    return;
                }
                // Example: initData sets mFlag 0 and the user taps a gift before the reply, so
                // mFlag becomes 5. Here the card is filled once, then the flag 5 branch sends the
                // gift. With flag 0 the fill is left to the branch below, so it does not happen
                // twice. With flag 6 the pending fill waits for a later response.
                if (mUserCardPending && mFlag != 6) {
                    mUserCardPending = false;
                    if (mFlag != 0) {
                        mOtherUser = userDetailsBean;
                        initUserCardInfo();
                        showUserOnlineState(userDetailsBean.userBaseInfoVo.onlineState);
                    }
                }
                if (mFlag == 0) {
                    mOtherUser = userDetailsBean;
                    initUserCardInfo();
                    showUserOnlineState(userDetailsBean.userBaseInfoVo.onlineState);
                } else if (mFlag == 1) {
                    mOtherUser = userDetailsBean;
                    if (mCallType == 0) {
                        callSelectDialogVideoClick();
                    } else {
                        callSelectDialogVoiceClick();
                    }
                } else if (mFlag == 2) {
                    dismssLoading();
                    mOtherUser = userDetailsBean;
                    UserProfileActivity.startUserProfileActivity(mContext, mOtherUser, "Chat.Profile");
                } else if (mFlag == 3) {
                    mOtherUser = userDetailsBean;
                    reportUser(mReportReason);
                } else if (mFlag == 4) {
                    mOtherUser = userDetailsBean;
                    blockUser();
                } else if (mFlag == 5) {
                    mOtherUser = userDetailsBean;
                    sendGift(mGiftData,""+userDetailsBean.userBaseInfoVo.id);
                } else if (mFlag == 6) {
                    dismssLoading();
                    updateNewUserLock();
                } else if (mFlag == 8) {
                    dismssLoading();
                    mOtherUser = userDetailsBean;
                    sendMessage(mTempMsg);
                }
            }
        });
        // Handles the room-name reply for a call. On success it invites the other user on the room
        // with the video or voice flow, matching mCallType. On failure, code 503 shows the coins
        // dialog, 516 shows the minimum-charge dialog, and any other code is shown as a toast.
        mViewModel.getRoomNameLiveData().observe(this, new Observer<BaseResponse<Map<String, String>>>() {
            @Override
            public void onChanged(BaseResponse<Map<String, String>> mapBaseResponse) {
                // A null response counts as a failed call and is only tracked.
                if (mapBaseResponse == null) {
                    trackEvent("Chat.call.failed");
                    return;
                }
                if (mapBaseResponse.isSuccess()) {
                    String roomName = mapBaseResponse.getData().get("roomName");
                    if (mCallType == 0) {
                        inviteUser(mOtherUser.userBaseInfoVo.imUserMark, roomName, mOtherUser, "Chat.VideoChat");
                    }else {
                        inviteVoiceUser(mOtherUser.userBaseInfoVo.imUserMark, roomName, mOtherUser, "Chat.VoiceChat");
                    }
                } else {
                    dismssLoading();
                    trackEvent("Chat.call.failed");
                    int code = mapBaseResponse.getCode();
                    if (code == 503) {
                        showCoinsNotEnoughDialog("");
                    } else if (code == 516) {
                        showMinimumChargeCallDilog();
                    } else {
                        toast(mapBaseResponse.getMsg());
                    }
                }
            }
        });
        // After a gift is charged on the server, the gift is posted into the chat as a custom
        // message. A 503 failure opens the coins dialog.
        mViewModel.getSendGiftLiveData().observe(this, new Observer<SendGiftBean>() {
            @Override
            public void onChanged(SendGiftBean sendGiftBean) {
                if (sendGiftBean.response.isSuccess()) {
                    trackEvent("Gift.send.success");
                    sendGiftMessage(sendGiftBean.giftData);
                } else {
                    if (sendGiftBean.response.getCode() == 503) {
                        showCoinsNotEnoughDialog("Gift.send");
                    } else {
                        toast(sendGiftBean.response.getMsg());
                    }
                }
            }
        });
        // Stores the fetched topics in the static Constants.sChatTopics cache and opens the
        // dialog. A null or empty list leaves the cache unset, so the next topic click fetches
        // again.
        mViewModel.getTopicListLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                dismssLoading();
                if (strings != null && strings.size() > 0) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.addAll(strings);
                    Constants.sChatTopics = arrayList;
                    showChatTopicDialog();
                }
            }
        });
        // A true result opens the call-type dialog, fetching the user first with mFlag 1 when
        // needed. A false or null result shows the minimum-charge dialog.
        mViewModel.getBothCostLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean check) {
                if (check!= null && check) {
                    if (mOtherUser != null) {
                        showCallSelectDialog();
                    } else {
                        mFlag = 1;
                        showLoading();
                        getChatUserInfo();
                    }
                } else {
                    showMinimumChargeCallDilog();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the emoji panel. resetInputAndEmoji also clears any
        // text typed so far.
        if (mFaceViewShow) {
            mFaceViewShow = false;
            resetInputAndEmoji();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initListener() {
        mBinding.leftBack.setOnClickListener(view -> {
            trackEvent("Chat.Return");
            ChatActivity.this.onBackPressed();
        });

        mBinding.reportIv.setOnClickListener(view -> {
            if (!FastDoubleClickUtils.isFastDoubleClick()) {
                trackEvent("Chat.Report");
                showReportDialog();
            }
        });

        // Users whose role is not 1 and who are flagged as new are sent to the purchase screen
        // instead of calling. updateNewUserLock shows lock icons for this same case.
        mBinding.chatVideoCallIv.setOnClickListener(view -> {
            if (!FastDoubleClickUtils.isFastDoubleClick()) {
                trackEvent("Chat.call");
                UserDetailsBean user = UserManager.getUserFormLocal();
                if (user.userBaseInfoVo.userRole != 1 && user.userExtraInfo.isNewOne == 1) {
                    NewUserPurchaseDialogActivity.startNewUserPurchaseDialogActivity(ChatActivity.this,"chat");
                } else {
                    mCallType = 0;
                    if (mOtherUser != null) {
                        callSelectDialogVideoClick();
                    } else {
                        mFlag = 1;
                        showLoading();
                        getChatUserInfo();
                    }
                }
            }
        });

        // Same gate as the video button, with mCallType 1 selecting the voice path.
        mBinding.chatShowVoiceIv.setOnClickListener(view -> {
            if (!FastDoubleClickUtils.isFastDoubleClick()) {
                UserDetailsBean user = UserManager.getUserFormLocal();
                if (user.userBaseInfoVo.userRole != 1 && user.userExtraInfo.isNewOne == 1) {
                    NewUserPurchaseDialogActivity.startNewUserPurchaseDialogActivity(ChatActivity.this,"chat");
                } else {
                    mCallType = 1;
                    if (mOtherUser != null) {
                        callSelectDialogVoiceClick();
                    } else {
                        mFlag = 1;
                        showLoading();
                        getChatUserInfo();
                    }
                }
            }
        });

        mBinding.chatShowGiftIv.setOnClickListener(view -> {
            if (!FastDoubleClickUtils.isFastDoubleClick()) {
                trackEvent("Chat.gift");
                showGiftDialog("Chat.gift");
            }
        });

        mBinding.chatShowPicIv.setOnClickListener(view -> {
            showPhotoSelectDialog();
        });

        mBinding.chatShowEmojiIv.setOnClickListener(v -> {
            showFaceViewGroup();
        });

        mBinding.chatShowTopicIv.setOnClickListener(view -> {
            if (!FastDoubleClickUtils.isFastDoubleClick()) {
                trackEvent("Chat.topic");
                showChatTopicDialog();
            }
        });

        // Hold-to-record voice message. Pressing first runs the empty-space handler to close the
        // keyboard and emoji panel. Returning true consumes the gesture, so MOVE and UP events
        // keep arriving.
        mBinding.chatVoiceCallIv.setOnTouchListener((view, motionEvent) -> {
            mBinding.chatLayout.getMessageLayout().getEmptySpaceClickListener().onClick();
            // Without permissions the request is made but mCallPermissionRequested is cleared, so
            // a grant here does not start a call. Returning false ends the gesture.
            if (!hasAppAllPermission()) {
                mCallPermissionRequested = false;
                requestAppAllPermission();
                return false;
            }
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Starts as true and is reset to false by the first MOVE event that stays
                    // within range. For a tap with no move, UP recomputes it.
                    mAudioCancel = true;
                    mStartRecordY = motionEvent.getY();
                    if (mChatInputHandler != null) {
                        mChatInputHandler.onRecordStatusChanged(1);
                    }
                    AudioPlayer.getInstance().startRecord(new AudioPlayer.Callback() {
                        @Override
                        public void onCompletion(Boolean success) {
                            // Runs after stopRecord ends the recording. mAudioCancel, as set at
                            // release, decides whether the clip is sent.
                            recordComplete(success);
                        }
                    });
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Sliding up far enough cancels the recording
                    if (motionEvent.getY() - mStartRecordY < -100) {
                        mAudioCancel = true;
                        if (mChatInputHandler != null) {
                            mChatInputHandler.onRecordStatusChanged(3);
                        }
                    } else {
                        if (mAudioCancel) {
                            if (mChatInputHandler != null) {
                                mChatInputHandler.onRecordStatusChanged(1);
                            }
                        }
                        mAudioCancel = false;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Example: a press at y 500 and a release at y 380 gives -120, which is less
                    // than -100, so the recording is discarded.
                    mAudioCancel = motionEvent.getY() - mStartRecordY < -100;
                    if (mChatInputHandler != null) {
                        mChatInputHandler.onRecordStatusChanged(2);
                    }
                    AudioPlayer.getInstance().stopRecord();
                    break;
                default:
                    break;
            }
            return true;
        });

        mBinding.sendTv.setOnClickListener(v -> {
            // Sends the raw input text. The button is enabled only when the trimmed text is
            // non-empty.
            sendMessageContent(mBinding.chatMessageEt.getText().toString());
        });

        // Tapping the input hides the emoji panel. The 250 ms delay lets the keyboard and layout
        // settle before scrolling to the newest message. Returning false keeps normal touch
        // handling, such as cursor placement.
        mBinding.chatMessageEt.setOnTouchListener((v, event) -> {
            mBinding.emojiContent.setVisibility(View.GONE);
            mBinding.chatMessageEt.requestFocus();
            mBinding.chatMessageEt.postDelayed(() -> {
                mBinding.chatLayout.scrollToEnd();
            }, 250);
            return false;
        });

        mBinding.chatMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Remembers the text before the change, so afterTextChanged can tell a real edit
                // from a pass that leaves the text the same.
                mInputContent = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mBinding.sendTv.setEnabled(false);
                } else {
                    mBinding.sendTv.setEnabled(true);
                    // Scrolls only when the input grows or shrinks by a line, not on every
                    // keystroke.
                    if (mBinding.chatMessageEt.getLineCount() != mLastMsgLineCount) {
                        mLastMsgLineCount = mBinding.chatMessageEt.getLineCount();
                        mBinding.chatLayout.scrollToEnd();
                    }
                    // Emoji codes are converted to images only when the text actually changed
                    // since beforeTextChanged.
                    if (!TextUtils.equals(mInputContent, mBinding.chatMessageEt.getText().toString())) {
                        FaceManager.handlerEmojiText(mBinding.chatMessageEt, mBinding.chatMessageEt.getText().toString(), true);
                    }
                }
            }
        });

        mBinding.chatMessageEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action uses the same path as the send button.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessageContent(mBinding.chatMessageEt.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // Tapping the user card behaves exactly like tapping the title-bar avatar.
        mBinding.userCardLayout.setOnClickListener(view -> {
            mBinding.titlebarAvatar.callOnClick();
        });

        mBinding.titlebarAvatar.setOnClickListener(view -> {
            if (!FastDoubleClickUtils.isFastDoubleClick()) {
                trackEvent("Chat.Profile");
                // The administrator and customer-service chats have no profile to open.
                if (!mChatInfo.getId().equals("administrator") && !mChatInfo.getId().equals(Constants.CUSTOMER_SERVICE_IM_ID)) {
                    if (mOtherUser == null) {
                        mFlag = 2;
                        showLoading();
                        getChatUserInfo();
                    } else {
                        UserProfileActivity.startUserProfileActivity(mContext, mOtherUser, "Chat.Profile");
                    }
                }
            }
        });
    }

    /**
     * Decides from the duration and mAudioCancel whether to send the clip. Status 5 is reported
     * for a failed or zero-length recording, status 3 for a cancelled one, status 4 for one
     * shorter than 1000, and status 2 otherwise. When the handler could not be read, none of these
     * checks run, and any successful recording is sent.
     */
    final void recordComplete(boolean success) {
        int duration = AudioPlayer.getInstance().getDuration();
        TUIKitLog.i(TAG, "recordComplete duration:" + duration);
        if (mChatInputHandler != null) {
            if (!success || duration == 0) {
                mChatInputHandler.onRecordStatusChanged(5);
                return;
            } else {
                if (mAudioCancel) {
                    mChatInputHandler.onRecordStatusChanged(3);
                    return;
                } else {
                    if (duration < 1000) {
                        mChatInputHandler.onRecordStatusChanged(4);
                        return;
                    } else {
                        mChatInputHandler.onRecordStatusChanged(2);
                    }
                }
            }
        }
        if (success) {
            // The audio message uses the file path AudioPlayer just recorded, and goes through
            // sendMessage, so the coin check applies.
            MessageInfo info = MessageInfoUtil.buildAudioMessage(AudioPlayer.getInstance().getPath(), duration);
            sendMessage(info);
        }
    }


    /**
     * Passes both prices as strings for the dialog to show.
     */
    private void showCallSelectDialog() {
        CallSelectBottomDialog.showDialogInActivity(getSupportFragmentManager(), "call_select_dialog",
                ""+mOtherUser.userBaseInfoVo.videoPrice,""+mOtherUser.userBaseInfoVo.audioPrice);
    }

    private void showMinimumChargeCallDilog() {
        MinimumChargeCallDialog.showDialogInActivity(getSupportFragmentManager(),"minimum_charge_call_dialog");
    }

    /**
     * Called after all app permissions are granted. It resumes a call only when a call-select
     * click asked for the permissions.
     */
    @Override
    protected void doAppAllPermission() {
        if (!mCallPermissionRequested) return;
        mCallPermissionRequested = false;
        if (mCallType == 0) {
            callSelectDialogVideoClick();
        } else {
            callSelectDialogVoiceClick();
        }
    }

    @Override
    protected void deniedAppAllPermission(List<String> permissionList) {
        PermissionRequiredDialog.showDialogInActivity(getSupportFragmentManager(),"permission_dialog",permissionList);
    }

    @Override
    protected void initData() {
        trackEvent("Chat");
        // The keys must match the ones used by startChatActivityWithChatInfo. The user details may
        // be absent, leaving mOtherUser null.
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("intent_chat_info");
        mChatUserAvatar = getIntent().getStringExtra("intent_user_avatar");
        mOtherUser = getIntent().getParcelableExtra("intent_user_info");

        // A notification id in the intent means the screen was opened from a notification, and
        // then every notification the app has posted is cleared.
        int notificationId = getIntent().getIntExtra("intent_chat_notification_id", -1);
        if (notificationId != -1){
            NotificationManager notificationManager = (NotificationManager) App.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }
        // Without a ChatInfo the screen cannot work, so it closes before any view setup.
        if (mChatInfo == null) {
            finish();
            return;
        }
        initTitlebarInfo();
        // initDefault must run before setChatInfo and before the input layout is read by
        // reflection below.
        mBinding.chatLayout.initDefault();
        mBinding.chatLayout.setChatInfo(mChatInfo);
        mBinding.chatLayout.getTitleBar().setVisibility(View.GONE);
        customizeChatLayout(mBinding.chatLayout);

        // Starts the first user-info fetch for ordinary chats, with mFlag 0 and mUserCardPending,
        // so the card is filled when it returns.
        if (!mChatInfo.getId().equals("administrator") && !mChatInfo.getId().equals(Constants.CUSTOMER_SERVICE_IM_ID)) {
            mFlag = 0;
            mUserCardPending = true;
            getChatUserInfo();
        }

        // The cache key is the part of the IM id after its last '-'. For example "abc-123" gives
        // "123". An id with no '-' gives lastIndexOf -1, so the whole id is used.
        UserDetailsBean userDetailsBean = UserCacheManger.getUser(mChatInfo.getId().substring(mChatInfo.getId().lastIndexOf("-")+1));
        if (userDetailsBean != null) {
            mOtherUser = userDetailsBean;
        }
        // Fills the card right away from the intent or cache data. The fetch started above
        // refreshes it later.
        if (mOtherUser != null) {
            initUserCardInfo();
            showUserOnlineState(mOtherUser.userBaseInfoVo.onlineState);
        }

        mChatInputHandler = getChatInputHandler(mBinding.chatLayout.getInputLayout());
    }

    // The input handler is private in InputLayout, so it is read by reflection
    private InputLayout.ChatInputHandler getChatInputHandler(InputLayout inputLayout) {
        try {
            Field mChatInputHandler = inputLayout.getClass().getDeclaredField("mChatInputHandler");
            mChatInputHandler.setAccessible(true);
            return (InputLayout.ChatInputHandler) mChatInputHandler.get(inputLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Customer-service chats show a support label instead of avatar and name. The administrator
     * chat gets a fixed name and avatar. Other chats use the intent's name and avatar.
     */
    private void initTitlebarInfo() {
        if (mChatInfo.getId().equals(Constants.CUSTOMER_SERVICE_IM_ID)) {
            mBinding.reportIv.setVisibility(View.GONE);
            mBinding.civAvatarLayout.setVisibility(View.GONE);
            mBinding.titlebarNameTv.setVisibility(View.GONE);
            mBinding.onlineSupportTv.setVisibility(View.VISIBLE);
        } else if (mChatInfo.getId().equals("administrator")) {
            mBinding.reportIv.setVisibility(View.GONE);
            mBinding.titlebarNameTv.setText(getString(R.string.admin_nickname));
            ImageLoaderManager.getInstance().displayImageForView(mBinding.titlebarAvatar,"https://assets.example/admin_icon.png",R.drawable.admin_default_avatar);
        } else {
            mBinding.titlebarNameTv.setText(mChatInfo.getChatName());
            ImageLoaderManager.getInstance().displayImageForView(mBinding.titlebarAvatar, mChatUserAvatar, R.drawable.picture_image_placeholder);
        }
    }

    private void showUserOnlineState(int onlineState) {
        mBinding.stateIv.setVisibility(View.VISIBLE);
        // Value 1 shows the online image, 2 or 3 the busy one, and any other value the offline
        // one.
        if (onlineState == 1) {
            mBinding.stateIv.setImageResource(R.drawable.user_state_online_bg);
        } else if (onlineState == 2 || onlineState == 3) {
            mBinding.stateIv.setImageResource(R.drawable.user_state_busy_bg);
        } else {
            mBinding.stateIv.setImageResource(R.drawable.user_state_offline_bg);
        }
    }

    /**
     * Shows city, age, height and photos. openContactType sets which call buttons appear: -1 shows
     * none, 1 video only, 2 voice only and 0 both. Any other value leaves them as they were.
     */
    private void initUserCardInfo() {
        if (mChatInfo.getId().equals(Constants.CUSTOMER_SERVICE_IM_ID) || mChatInfo.getId().equals("administrator")) {
            mBinding.userCardLayout.setVisibility(View.GONE);
        } else {
            mBinding.userCardLayout.setVisibility(View.VISIBLE);
            mBinding.cityTv.setText(mOtherUser.userBaseInfoVo.city);
            mBinding.ageTv.setText(mOtherUser.userBaseInfoVo.age + getString(R.string.chat_yrs));
            mBinding.heightTv.setText(mOtherUser.userBaseInfoVo.height + getString(R.string.height_unit));
            initUserCardPhoto();
            if (!mChatInfo.getId().equals(Constants.CUSTOMER_SERVICE_IM_ID) && !mChatInfo.getId().equals("administrator")) {
                switch (mOtherUser.userBaseInfoVo.openContactType) {
                    case -1:
                        mBinding.chatShowVoiceIv.setVisibility(View.GONE);
                        mBinding.chatVideoCallIv.setVisibility(View.GONE);
                        break;
                    case 1:
                        mBinding.chatShowVoiceIv.setVisibility(View.GONE);
                        mBinding.chatVideoCallIv.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mBinding.chatShowVoiceIv.setVisibility(View.VISIBLE);
                        mBinding.chatVideoCallIv.setVisibility(View.GONE);
                        break;
                    case 0:
                        mBinding.chatShowVoiceIv.setVisibility(View.VISIBLE);
                        mBinding.chatVideoCallIv.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Runs on every card fill. A new adapter is set each time, but the spacing decoration is added
     * only once, so gaps do not grow with each refresh.
     */
    private void initUserCardPhoto() {
        if (mOtherUser.meProfile == null)return;

        ChatUserCardPhotoListAdapter adapter = new ChatUserCardPhotoListAdapter(mOtherUser.meProfile.photos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mBinding.photoRecyclerView.setLayoutManager(layoutManager);
        int marginSpace = (int) mContext.getResources().getDimension(R.dimen.qb_px_5);
        if (mBinding.photoRecyclerView.getItemDecorationCount() == 0) {
            mBinding.photoRecyclerView.addItemDecoration(new SpacingDecoration(marginSpace,0,false));
        }
        mBinding.photoRecyclerView.setAdapter(adapter);
        adapter.setOnChatUserCardPhotoClickListener(new ChatUserCardPhotoListAdapter.OnChatUserCardPhotoClickListener() {
            @Override
            public void onPhotoItemClick(int position, String url) {
                MyAlbumActivity.startMyAlbumActivity(mContext, mOtherUser);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the lock icons on each return to the screen, so a change in the new-user state
        // shows up.
        updateNewUserLock();
    }

    /**
     * Locked icons are shown for users whose role is not 1 and whose isNewOne is 1, the same test
     * the call buttons use. It returns early when the extra info is missing.
     */
    private void updateNewUserLock() {
        UserDetailsBean user = UserManager.getUserFormLocal();
        if (user.userExtraInfo == null)return;
        if (user.userBaseInfoVo.userRole != 1 && user.userExtraInfo.isNewOne == 1) {
            mBinding.chatVideoCallIv.setImageResource(R.drawable.chat_video_call_lock_ic);
            mBinding.chatShowVoiceIv.setImageResource(R.drawable.chat_show_voice_lock_ic);
        } else {
            mBinding.chatVideoCallIv.setImageResource(R.drawable.chat_video_call_ic);
            mBinding.chatShowVoiceIv.setImageResource(R.drawable.chat_show_voice_ic);
        }
    }

    private void customizeChatLayout(IMChatLayout layout) {
        customizeMessageLayout(layout.getMessageLayout());
        // The kit's own input bar is hidden because this screen has its own. The administrator
        // chat also loses the bottom bar entirely, and customer service loses gifts and calls.
        layout.getInputLayout().setVisibility(View.GONE);
        if (mChatInfo.getId().equals("administrator")) {
            mBinding.chatBottomLayout.setVisibility(View.GONE);
            mBinding.chatShowGiftIv.setVisibility(View.GONE);
            mBinding.chatVideoCallIv.setVisibility(View.GONE);
            mBinding.chatShowVoiceIv.setVisibility(View.GONE);
        }
        if (mChatInfo.getId().equals(Constants.CUSTOMER_SERVICE_IM_ID)) {
            mBinding.chatShowGiftIv.setVisibility(View.GONE);
            mBinding.chatVideoCallIv.setVisibility(View.GONE);
            mBinding.chatShowVoiceIv.setVisibility(View.GONE);
        }
    }


    private void customizeMessageLayout(MessageLayout layout) {
        ((View) layout.getParent()).setBackground(new ColorDrawable());
        mBinding.chatLayout.findViewById(R.id.view_line).setVisibility(View.GONE);
        // An 80 dp bottom padding with clipToPadding off lets the messages scroll into the padded
        // area.
        layout.setPadding(0, 0, 0, UIUtil.dip2px(mContext, 80f));
        layout.setClipToPadding(false);
        layout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layout.setAvatarRadius(20);
        layout.setAvatarSize(new int[]{32, 32});
        layout.setAvatar(R.drawable.placeholder_circle_avatar_bg);
        layout.setRightBubble(ContextCompat.getDrawable(mContext, R.drawable.chat_bubble_right_bg));
        layout.setLeftBubble(ContextCompat.getDrawable(mContext, R.drawable.chat_bubble_left_bg));
        layout.setChatContextFontSize(14);
        layout.setRightChatContentFontColor(0xFFFFFFFF);
        layout.setLeftChatContentFontColor(0xFF09072F);
        layout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onUserIconClick(View view, int position, MessageInfo info) {
                if (FastDoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Clicks on the administrator, on customer service or on one's own avatar do
                // nothing. Other avatars open the profile, fetching it first with mFlag 2 if
                // needed.
                if (info.getFromUser().equals("administrator") || info.getFromUser().equals(Constants.CUSTOMER_SERVICE_IM_ID) ||
                        info.getFromUser().equals(UserManager.getUserFormLocal().userBaseInfoVo.imUserMark))return;
                if (mOtherUser == null) {
                    mFlag = 2;
                    showLoading();
                    getChatUserInfo();
                } else {
                    UserProfileActivity.startUserProfileActivity(mContext, mOtherUser,"Chat.Profile");
                }
            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo info) {
            }
        });
        // Tapping empty space closes the emoji panel and the keyboard. The voice button triggers
        // this as well.
        layout.setEmptySpaceClickListener(() -> {
            mBinding.emojiContent.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(mBinding.chatMessageEt);
            mBinding.chatMessageEt.clearFocus();
        });
        layout.setOnCustomMessageDrawListener(new IMCustomMessageDraw());
    }

    private ImageSelectorManager.ImageSelectorCallback mSelectorCallback = new ImageSelectorManager.ImageSelectorCallback() {
        @Override
        public void onResult(List<LocalMedia> result) {
            // Only the first selected item is used, through its compressed path, so the result
            // list must hold at least one item.
            String imagePath = result.get(0).getCompressPath();
            sendMessageImage(imagePath);
        }

        @Override
        public void onCancel() {

        }
    };

    private void openCamera(ImageSelectorManager.ImageSelectorCallback callback) {
        ImageSelectorManager.openCameraSimple(this, callback);
    }

    private void openAblum(ImageSelectorManager.ImageSelectorCallback callback) {
        ImageSelectorManager.openAblumSimple(this, 1, 1, null, callback);
    }

    /**
     * Opens the source sheet only when camera and storage permissions are held. Otherwise it
     * requests them, and doCameraSDCardPermission calls this again after a grant.
     */
    private void showPhotoSelectDialog() {
        if (hasCameraAndSDCardPermission()) {
            NormalActionSheetBottomDialog.showDialogInActivity(getSupportFragmentManager(), "photo_select_dialog", "",
                    mContext.getResources().getStringArray(R.array.photo_select_arr), getString(R.string.app_cancel), DIALOG_SELECT_PHOTO_ID);
        } else {
            requestCameraAndSDCardPermission();
        }
    }

    @Override
    protected void doCameraSDCardPermission() {
        showPhotoSelectDialog();
    }

    @Override
    public void actionSheetBottomDialogItemClick(int dialogId, int position, String tag) {
        if (dialogId == DIALOG_SELECT_PHOTO_ID) {
            // Item 0 of photo_select_arr opens the album, and any other item opens the camera.
            if (position == 0) {
                openAblum(mSelectorCallback);
            } else {
                openCamera(mSelectorCallback);
            }
        } else {
            super.actionSheetBottomDialogItemClick(dialogId, position, tag);
        }
    }

    /**
     * Builds a new FaceFragment on each open and puts it in the emoji container. Focus stays in
     * the input, so emoji are inserted at its cursor.
     */
    private void showFaceViewGroup() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FaceFragment faceFragment = new FaceFragment();
        mFaceViewShow = true;
        KeyboardUtils.hideSoftInput(mBinding.chatShowEmojiIv);
        mBinding.emojiContent.setVisibility(View.VISIBLE);
        mBinding.chatMessageEt.requestFocus();
        faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {

            @Override
            public void onEmojiDelete() {
                boolean isDelete = false;
                int index = mBinding.chatMessageEt.getSelectionStart();
                Editable editable = mBinding.chatMessageEt.getText();
                // Nothing to delete when the cursor is at the start.
                if (index <= 0) {
                    return;
                }
                // Delete a whole "[face]" token when the cursor sits right after one
                if (editable.charAt(index - 1) == ']') {
                    // Scans back to the nearest '['. Example: "ab[cd]" with the cursor at 6 finds
                    // '[' at 2 and deletes 2 to 6 if "[cd]" is a known face. Otherwise it falls
                    // back to removing one character.
                    for (int i = index - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            String faceKey = editable.subSequence(i, index).toString();
                            if (FaceManager.isFaceChar(faceKey)) {
                                editable.delete(i, index);
                                isDelete = true;
                            }
                            break;
                        }
                    }
                }
                if (!isDelete) {
                    editable.delete(index - 1, index);
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                int index = mBinding.chatMessageEt.getSelectionStart();
                Editable editable = mBinding.chatMessageEt.getText();
                // Inserts the emoji's code text at the cursor, then turns the whole text's codes
                // into images.
                editable.insert(index, emoji.getFilter());
                FaceManager.handlerEmojiText(mBinding.chatMessageEt, editable.toString(), true);
            }

            @Override
            public void onCustomFaceClick(int groupIndex, Emoji emoji) {
                // Custom faces are sent at once as their own message instead of being inserted
                // into the input.
                MessageInfo info = MessageInfoUtil.buildCustomFaceMessage(groupIndex, emoji.getFilter());
                sendMessage(info);
            }
        });
        // commitAllowingStateLoss avoids an exception if the state has already been saved.
        fragmentManager.beginTransaction().replace(R.id.emoji_content, faceFragment).commitAllowingStateLoss();
        mBinding.emojiContent.postDelayed(() -> {
            mBinding.chatLayout.scrollToEnd();
        }, 250);

    }

    /**
     * The event is tracked before the empty check, so empty sends are counted too. Topic picks
     * come through here as well.
     */
    private void sendMessageContent(String content) {
        trackEvent("Chat.sendtxt");
        if (TextUtils.isEmpty(content)) {
            return;
        }
        MessageInfo textMessage = MessageInfoUtil.buildTextMessage(content);
        sendMessage(textMessage);
    }

    private void sendMessageImage(String imagePath) {
        // The image message is built from a file URI of the local path.
        MessageInfo imageMessage = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(imagePath)), false);
        sendMessage(imageMessage);
    }

    /**
     * Every outgoing message passes through here. The input is cleared first. When the user
     * details are missing, the message is held in mTempMsg and resent by the observer with mFlag
     * 8.
     */
    private void sendMessage(MessageInfo message) {
        resetInputAndEmoji();
        if (mOtherUser == null) {
            mTempMsg = message;
            showLoading();
            mFlag = 8;
            getChatUserInfo();
            return;
        }
        // A user with role 1 counts as an opened contact. Otherwise, while isSendSayHi is 0, each
        // send needs at least Constants.USER_MESSAGE_PRICE coins.
        boolean contactOpened = mOtherUser.userBaseInfoVo.userRole == 1 ? true : false;
        if (!contactOpened && mOtherUser.userBaseInfoVo.isSendSayHi == 0) {
            // 检查钱包
            if (UserManager.getUserCoins() < Constants.USER_MESSAGE_PRICE) {
                showCoinsNotEnoughDialog("Chat.sendtxt");
                return;
            }
        }
        mBinding.chatLayout.getChatManager().sendMessage(message, false, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The kit's callback is moved to the UI thread before touching views. getSelfData
                // then refreshes the user's own data after a successful send.
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.chatLayout.scrollToEnd();
                        getSelfData();
                    }
                });
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                toast(errMsg);
                // Error 120004 opens the coins dialog in addition to the toast.
                if (errCode == 120004) {
                    showCoinsNotEnoughDialog("Chat.sendtxt");
                }
            }
        });
    }

    /**
     * Clears the text, hides the keyboard and emoji panel, then scrolls to the end after 250 ms,
     * once the layout has shrunk back.
     */
    private void resetInputAndEmoji() {
        mBinding.chatMessageEt.setText("");
        KeyboardUtils.hideSoftInput(mBinding.chatMessageEt);
        mBinding.emojiContent.setVisibility(View.GONE);
        mBinding.chatMessageEt.postDelayed(() -> {
            mBinding.chatLayout.scrollToEnd();
        }, 250);
    }

    private void getChatUserInfo() {
        // Only one fetch runs at a time. A request made while one is in flight is dropped, but its
        // mFlag has already overwritten the earlier one, so the first response runs the newer
        // action; of the older ones only the first card fill is kept, by mUserCardPending.
        if (mLoadingUserInfo)return;
        mLoadingUserInfo = true;
        mViewModel.getTargetUserInfoWithIMUserMark(mChatInfo.getId());
    }

    /**
     * The room name arrives in the room-name observer, which then invites the other user.
     */
    private void getVideoCallRoomName(UserDetailsBean userDetailsBean) {
        showLoading();
        mViewModel.getVideoCallRoomName(""+userDetailsBean.userBaseInfoVo.id);
    }

    private void getVoiceCallRoomName(UserDetailsBean userDetailsBean) {
        showLoading();
        mViewModel.getVoiceCallRoomName(""+userDetailsBean.userBaseInfoVo.id);
    }

    /**
     * Wraps the gift in a JSON map with version 1 and the gift data, and sends it as a custom
     * message. Unlike sendMessage, it skips the coin check, because the gift was already charged.
     */
    private void sendGiftMessage(GiftDataBean giftDataBean) {
        Map map = new HashMap();
        map.put("version",1);
        map.put("giftData",giftDataBean);
        String json = new Gson().toJson(map);
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(json);
        mBinding.chatLayout.sendMessage(messageInfo, false);
        getSelfData();
    }
    
    /**
     * Overwrites mFlag with 6, so the next user-info response only refreshes the lock icons.
     */
    private void getSelfData() {
        mFlag = 6;
        mViewModel.getSelfUserInfo();
    }

    private void checkBothCost() {
        showLoading();
        // Uses the same part after the last '-' as the cache lookup in initData.
        String imUserMark = mChatInfo.getId().substring(mChatInfo.getId().lastIndexOf("-")+1);
        mViewModel.checkBothCost(imUserMark);
    }

    private void sendGift(GiftDataBean giftDataBean,String imUserMark) {
        mViewModel.sendGiftChat(giftDataBean,imUserMark);
    }

    @Override
    public void onGiftItemClick(GiftDataBean giftDataBean) {
        if (mOtherUser == null) {
            mGiftData = giftDataBean;
            mFlag = 5;
            showLoading();
            getChatUserInfo();
        } else {
            sendGift(giftDataBean,""+mOtherUser.userBaseInfoVo.id);
        }
    }

    @Override
    public void onGetCoinsClick() {
        startTargetActivity(WalletActivity.class);
    }

    @Override
    protected void reportUser(String reason) {
        if (mOtherUser == null) {
            mReportReason = reason;
            mFlag = 3;
            showLoading();
            getChatUserInfo();
        } else {
            submitReport(reason, ""+mOtherUser.userBaseInfoVo.id);
        }
    }

    @Override
    protected void blockUser() {
        if (mOtherUser == null) {
            mFlag = 4;
            showLoading();
            getChatUserInfo();
        } else {
            submitBlack(""+mOtherUser.userBaseInfoVo.id);
            List<String> blockList = new ArrayList<>();
            blockList.add(mOtherUser.userBaseInfoVo.imUserMark);
            V2TIMManager.getFriendshipManager().addToBlackList(blockList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>(){
                @Override
                public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                    ConversationManagerKit.getInstance().deleteConversation(mOtherUser.userBaseInfoVo.imUserMark,false);
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }
    }

    @Override
    public void callSelectDialogVideoClick() {
        trackEvent("Chat.VideoChat");
        // The permission check comes before the contact-type check. doAppAllPermission runs this
        // click again once permission is granted.
        if (!hasAppAllPermission()) {
            mCallPermissionRequested = true;
            requestAppAllPermission();
            return;
        }

        // openContactType -1 or 2 means video is closed, matching the visibility rules in
        // initUserCardInfo.
        if (mOtherUser.userBaseInfoVo.openContactType == -1 || mOtherUser.userBaseInfoVo.openContactType == 2) {
            toast(getString(R.string.video_call_close_tip));
            return;
        }
        getVideoCallRoomName(mOtherUser);
    }

    @Override
    public void callSelectDialogVoiceClick() {
        trackEvent("Chat.VoiceChat");
        if (!hasAppAllPermission()) {
            mCallPermissionRequested = true;
            requestAppAllPermission();
            return;
        }

        // openContactType -1 or 1 means voice is closed.
        if (mOtherUser.userBaseInfoVo.openContactType == -1 || mOtherUser.userBaseInfoVo.openContactType == 1) {
            toast(getString(R.string.voice_call_close_tip));
            return;
        }
        getVoiceCallRoomName(mOtherUser);
    }

    @Override
    public void callSelectDialogCancelClick() {

    }

    private void getTopicList() {
        showLoading();
        mViewModel.getMessageList();
    }

    /**
     * Uses the static topic cache when present. Otherwise it fetches, and the topic observer fills
     * the cache and calls this again. A copy of the cache is passed so the dialog gets its own
     * list.
     */
    private void showChatTopicDialog() {
        if (Constants.sChatTopics == null) {
            getTopicList();
        } else {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.addAll(Constants.sChatTopics);
            ChatTopicDialog.showDialogInActivity(arrayList,getSupportFragmentManager(),"chat_topic_tag");
        }
    }

    @Override
    public void chatTopicDialogItemClick(String word) {
        sendMessageContent(word);
    }
}
