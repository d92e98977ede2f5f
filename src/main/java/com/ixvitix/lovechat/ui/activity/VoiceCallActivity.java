/*
 * Runs a voice call on top of the video call flow of its parent class. The static starters build
 * an intent for this class, so the parent's lifecycle calls reach the overrides here. initView
 * binds one view tree as both screens. initListener makes each voice control trigger its twin in
 * the hidden video layout and copies texts back. showVideoLayout then swaps the hidden video
 * layout for the voice one and lets both share one chat adapter, and createZegoEngine turns the
 * camera off once the engine exists.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityVideoCallBinding;
import com.ixvitix.lovechat.databinding.ActivityVoiceCallBinding;
import com.ixvitix.lovechat.databinding.LayoutVideoCallVideoBinding;
import com.ixvitix.lovechat.databinding.LayoutVoiceCallVoiceBinding;

import im.zego.zegoexpress.ZegoExpressEngine;

/**
 * The voice call screen. The call runs as in VideoCallActivity (signaling, room, ringing, timers, gifts, coins and
 * hang-up), with the camera off. That flow drives the video layout, which stays hidden here: the voice layout shown
 * during the call hands its taps to the video layout's controls and shows its duration, balance and chat.
 */
public class VoiceCallActivity extends VideoCallActivity {

    /**
     * Binding of the voice screen's own views; mBinding of the parent class wraps the same root.
     */
    private ActivityVoiceCallBinding mVoiceBinding;
    /**
     * Speaker route as last set here; false until the first tap on the speaker toggle.
     */
    private boolean mSpeakerOn;

    /**
     * isMatchUser travels as "intent_match_video" next to the call data from getVoiceCallIntent.
     */
    public static void startVoiceCallActivity(boolean isMatchUser, Context context, int type, String inviteId, String roomName,
                                              UserDetailsBean userDetailsBean, String fromSource) {
        context.startActivity(getVoiceCallIntent(context, type, inviteId, roomName, userDetailsBean, fromSource)
                .putExtra("intent_match_video", isMatchUser));
    }

    public static void startVoiceCallActivity(Context context, int type, String inviteId, String roomName,
                                              UserDetailsBean userDetailsBean, String fromSource) {
        startVoiceCallActivity(false, context, type, inviteId, roomName, userDetailsBean, fromSource);
    }

    /**
     * Same as the match start with isMatchUser true, plus "intent_match_video_accepted" set to
     * true.
     */
    public static void startVoiceCallActivityWithAccepted(Context context, int type, String inviteId, String roomName,
                                                          UserDetailsBean userDetailsBean, String fromSource) {
        context.startActivity(getVoiceCallIntent(context, type, inviteId, roomName, userDetailsBean, fromSource)
                .putExtra("intent_match_video", true)
                .putExtra("intent_match_video_accepted", true));
    }

    /**
     * Puts the call data under the keys the call flow reads; showIncomingOutgoingLayout reads the
     * user back from "intent_video_call_user", so that extra must hold a UserDetailsBean.
     */
    private static Intent getVoiceCallIntent(Context context, int type, String inviteId, String roomName,
                                             UserDetailsBean userDetailsBean, String fromSource) {
        return new Intent(context, VoiceCallActivity.class)
                .putExtra("intent_call_type", type)
                .putExtra("intent_invite_id", inviteId)
                .putExtra("intent_room_name", roomName)
                .putExtra("intent_video_call_user", userDetailsBean)
                .putExtra("intent_video_call_user_from_source", fromSource);
    }

    @Override
    protected void initView() {
        // Only the voice layout file is inflated; the video binding below reuses its root.
        mVoiceBinding = ActivityVoiceCallBinding.inflate(getLayoutInflater());
        setContentView(mVoiceBinding.getRoot());
        // The ringing and video layouts carry the video screen's ids, so the shared flow binds them as its own.
        mBinding = ActivityVideoCallBinding.bind(mVoiceBinding.getRoot());
        // Both call layouts start hidden; showVideoLayout later reveals only the voice one and
        // keeps the video one gone.
        mBinding.videoLayout.getRoot().setVisibility(View.GONE);
        mVoiceBinding.voiceLayout.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        // The parent sets the listeners on the video controls; the voice controls below only
        // trigger them, so their behaviour comes from there.
        super.initListener();
        LayoutVideoCallVideoBinding video = mBinding.videoLayout;
        LayoutVoiceCallVoiceBinding voice = mVoiceBinding.voiceLayout;
        // performClick runs the listener the shared flow set on the hidden view, so hang-up, gifts
        // and balance behave as on the video screen.
        voice.endVideoCallIv.setOnClickListener(v -> video.endVideoCallIv.performClick());
        voice.showGiftIv.setOnClickListener(v -> video.showGiftIv.performClick());
        voice.balanceLayout.setOnClickListener(v -> video.balanceLayout.performClick());
        voice.videoCallMicToggleIv.setOnClickListener(v -> {
            video.videoCallMicToggleIv.performClick();
            // Read after the click, so the voice button takes whatever mute icon the video
            // button's handler has just set.
            voice.videoCallMicToggleIv.setImageDrawable(video.videoCallMicToggleIv.getDrawable());
        });
        voice.sendTv.setOnClickListener(v -> {
            // The typed text moves into the hidden video input, whose send handler runs on the
            // click below; the voice input is emptied before that.
            video.chatMessageEt.setText(voice.chatMessageEt.getText());
            voice.chatMessageEt.setText("");
            video.sendTv.performClick();
        });
        voice.voiceOpenSpakerToggleIv.setOnClickListener(v -> {
            // Each tap flips the route: from the start, the first tap sends audio to the speaker
            // and the second takes it off; setSelected lets the icon show the state.
            mSpeakerOn = !mSpeakerOn;
            ZegoExpressEngine.getEngine().setAudioRouteToSpeaker(mSpeakerOn);
            voice.voiceOpenSpakerToggleIv.setSelected(mSpeakerOn);
        });
        // The emoji panel belongs to the video layout's input, so a voice call has none.
        voice.showEmojiIv.setVisibility(View.GONE);
        // Only changes made after this point are copied, so duration and coin values written from
        // now on also appear in the voice layout.
        showTextOf(video.videoDurationTv, voice.videoDurationTv);
        showTextOf(video.coinsTv, voice.coinsTv);
    }

    @Override
    protected void showIncomingOutgoingLayout() {
        super.showIncomingOutgoingLayout();
        // The title and price use the voice string and the user's audioPrice in place of the video
        // ones; the user extra must be present.
        UserDetailsBean user = getIntent().getParcelableExtra("intent_video_call_user");
        mBinding.incomingOutgoingLayout.callTitleTv.setText(String.format(getString(R.string.call_history_voice_title),
                user.userBaseInfoVo.name));
        mBinding.incomingOutgoingLayout.priceTv.setText(String.format(getString(R.string.call_select_price),
                "" + user.userBaseInfoVo.audioPrice));
    }

    @Override
    protected void createZegoEngine() {
        super.createZegoEngine();
        // Runs after super has created the engine that getEngine returns; with the camera off no
        // camera frames are captured.
        ZegoExpressEngine.getEngine().enableCamera(false);
    }

    @Override
    protected void showVideoLayout() {
        // The shared switch to the in-call view runs first; the video layout it shows is hidden
        // again at once and the voice layout takes its place.
        super.showVideoLayout();
        mBinding.videoLayout.getRoot().setVisibility(View.GONE);
        LayoutVoiceCallVoiceBinding voice = mVoiceBinding.voiceLayout;
        voice.getRoot().setVisibility(View.VISIBLE);
        // The nickname is copied once, from what the shared flow has already written.
        voice.videoCallNicknameTv.setText(mBinding.videoLayout.videoCallNicknameTv.getText());
        // Both lists use the same adapter, so each chat message the shared flow adds appears in
        // the voice list without copying.
        RecyclerView.Adapter<?> chatAdapter = mBinding.videoLayout.recyclerview.getAdapter();
        voice.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        voice.recyclerview.setAdapter(chatAdapter);
        // Keeps the newest message in view: three items inserted at position 5 scroll the list to
        // position 7.
        chatAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                voice.recyclerview.scrollToPosition(positionStart + itemCount - 1);
            }
        });
    }

    /**
     * Shows in the voice layout each text the shared flow writes into the hidden video layout.
     */
    private static void showTextOf(TextView source, TextView target) {
        // Only afterTextChanged acts; it copies the full new text, so after each edit the target
        // shows the same text as the source.
        source.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.setText(s);
            }
        });
    }
}
