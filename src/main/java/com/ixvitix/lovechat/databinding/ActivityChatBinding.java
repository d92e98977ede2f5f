/*
 * Binds the chat screen's layout to 25 final typed fields: title-bar views, a user card with text
 * fields, the chat message area and an input row of icons, an edit text and a send view. Callers
 * either use inflate, which inflates the layout detached, optionally adds it to a parent and
 * passes the root to bind, or call bind on a root they already have. bind looks up every id in
 * turn and calls the private constructor only after all 25 resolve. Otherwise it throws an
 * exception naming the first missing id, so a caller gets a fully filled instance or an exception,
 * never a partial one.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.tim.chat.IMChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ageTv;

    @NonNull
    public final RelativeLayout chatBottomLayout;

    /**
     * Declared as IMChatLayout, so the layout must place that class, or a subclass, at
     * chat_layout. Any other class fails with ClassCastException inside bind.
     */
    @NonNull
    public final IMChatLayout chatLayout;

    /**
     * Typed as the TIM UIKit TIMMentionEditText, so the layout must use that widget at
     * chat_message_et for bind to succeed.
     */
    @NonNull
    public final TIMMentionEditText chatMessageEt;

    @NonNull
    public final ImageView chatShowEmojiIv;

    @NonNull
    public final ImageView chatShowGiftIv;

    @NonNull
    public final ImageView chatShowPicIv;

    @NonNull
    public final ImageView chatShowTopicIv;

    @NonNull
    public final ImageView chatShowVoiceIv;

    @NonNull
    public final ImageView chatVideoCallIv;

    @NonNull
    public final ImageView chatVoiceCallIv;

    @NonNull
    public final TextView cityTv;

    @NonNull
    public final RelativeLayout civAvatarLayout;

    @NonNull
    public final RelativeLayout emojiContent;

    @NonNull
    public final TextView heightTv;

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final ImageView leftBack;

    @NonNull
    public final TextView onlineSupportTv;

    @NonNull
    public final RecyclerView photoRecyclerView;

    @NonNull
    public final ImageView reportIv;

    @NonNull
    public final TextView sendTv;

    @NonNull
    public final ImageView stateIv;

    /**
     * Typed as the CircleImageView widget from the de.hdodenhof library, which the layout must use
     * at titlebar_avatar.
     */
    @NonNull
    public final CircleImageView titlebarAvatar;

    @NonNull
    public final TextView titlebarNameTv;

    @NonNull
    public final LinearLayout userCardLayout;

    /**
     * The parameters are positional, and many share a type: ten ImageView, six TextView, three
     * RelativeLayout and two LinearLayout besides the root. Swapping two of the same type still
     * compiles but binds each field to the other's view. Keep this list, the assignments below and
     * the call in bind in the same order.
     */
    private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull TextView ageTv,
            @NonNull RelativeLayout chatBottomLayout, @NonNull IMChatLayout chatLayout,
            @NonNull TIMMentionEditText chatMessageEt, @NonNull ImageView chatShowEmojiIv,
            @NonNull ImageView chatShowGiftIv, @NonNull ImageView chatShowPicIv,
            @NonNull ImageView chatShowTopicIv, @NonNull ImageView chatShowVoiceIv,
            @NonNull ImageView chatVideoCallIv, @NonNull ImageView chatVoiceCallIv,
            @NonNull TextView cityTv, @NonNull RelativeLayout civAvatarLayout,
            @NonNull RelativeLayout emojiContent, @NonNull TextView heightTv,
            @NonNull LinearLayout inputLayout, @NonNull ImageView leftBack,
            @NonNull TextView onlineSupportTv, @NonNull RecyclerView photoRecyclerView,
            @NonNull ImageView reportIv, @NonNull TextView sendTv, @NonNull ImageView stateIv,
            @NonNull CircleImageView titlebarAvatar, @NonNull TextView titlebarNameTv,
            @NonNull LinearLayout userCardLayout) {
        this.rootView = rootView;
        this.ageTv = ageTv;
        this.chatBottomLayout = chatBottomLayout;
        this.chatLayout = chatLayout;
        this.chatMessageEt = chatMessageEt;
        this.chatShowEmojiIv = chatShowEmojiIv;
        this.chatShowGiftIv = chatShowGiftIv;
        this.chatShowPicIv = chatShowPicIv;
        this.chatShowTopicIv = chatShowTopicIv;
        this.chatShowVoiceIv = chatShowVoiceIv;
        this.chatVideoCallIv = chatVideoCallIv;
        this.chatVoiceCallIv = chatVoiceCallIv;
        this.cityTv = cityTv;
        this.civAvatarLayout = civAvatarLayout;
        this.emojiContent = emojiContent;
        this.heightTv = heightTv;
        this.inputLayout = inputLayout;
        this.leftBack = leftBack;
        this.onlineSupportTv = onlineSupportTv;
        this.photoRecyclerView = photoRecyclerView;
        this.reportIv = reportIv;
        this.sendTv = sendTv;
        this.stateIv = stateIv;
        this.titlebarAvatar = titlebarAvatar;
        this.titlebarNameTv = titlebarNameTv;
        this.userCardLayout = userCardLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root, which bind needs,
        // rather than the parent. The parent only supplies layout params here.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        // Needs a non-null parent when true; a null parent makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            // The ids are checked in alphabetical order, which is also the constructor's order.
            // Only the first missing one is reported. For example, if both age_tv and send_tv are
            // absent, the message names age_tv, and send_tv surfaces only after age_tv is
            // restored.
            id = R.id.age_tv;
            // findViewById's result is cast implicitly on assignment, so a view of the wrong class
            // at any of these ids throws ClassCastException rather than the missing-view
            // exception.
            TextView ageTv = rootView.findViewById(id);
            if (ageTv == null) {
                break missingId;
            }

            id = R.id.chat_bottom_layout;
            RelativeLayout chatBottomLayout = rootView.findViewById(id);
            if (chatBottomLayout == null) {
                break missingId;
            }

            id = R.id.chat_layout;
            IMChatLayout chatLayout = rootView.findViewById(id);
            if (chatLayout == null) {
                break missingId;
            }

            id = R.id.chat_message_et;
            TIMMentionEditText chatMessageEt = rootView.findViewById(id);
            if (chatMessageEt == null) {
                break missingId;
            }

            id = R.id.chat_show_emoji_iv;
            ImageView chatShowEmojiIv = rootView.findViewById(id);
            if (chatShowEmojiIv == null) {
                break missingId;
            }

            id = R.id.chat_show_gift_iv;
            ImageView chatShowGiftIv = rootView.findViewById(id);
            if (chatShowGiftIv == null) {
                break missingId;
            }

            id = R.id.chat_show_pic_iv;
            ImageView chatShowPicIv = rootView.findViewById(id);
            if (chatShowPicIv == null) {
                break missingId;
            }

            id = R.id.chat_show_topic_iv;
            ImageView chatShowTopicIv = rootView.findViewById(id);
            if (chatShowTopicIv == null) {
                break missingId;
            }

            id = R.id.chat_show_voice_iv;
            ImageView chatShowVoiceIv = rootView.findViewById(id);
            if (chatShowVoiceIv == null) {
                break missingId;
            }

            id = R.id.chat_video_call_iv;
            ImageView chatVideoCallIv = rootView.findViewById(id);
            if (chatVideoCallIv == null) {
                break missingId;
            }

            id = R.id.chat_voice_call_iv;
            ImageView chatVoiceCallIv = rootView.findViewById(id);
            if (chatVoiceCallIv == null) {
                break missingId;
            }

            id = R.id.city_tv;
            TextView cityTv = rootView.findViewById(id);
            if (cityTv == null) {
                break missingId;
            }

            id = R.id.civ_avatar_layout;
            RelativeLayout civAvatarLayout = rootView.findViewById(id);
            if (civAvatarLayout == null) {
                break missingId;
            }

            id = R.id.emoji_content;
            RelativeLayout emojiContent = rootView.findViewById(id);
            if (emojiContent == null) {
                break missingId;
            }

            id = R.id.height_tv;
            TextView heightTv = rootView.findViewById(id);
            if (heightTv == null) {
                break missingId;
            }

            id = R.id.input_layout;
            LinearLayout inputLayout = rootView.findViewById(id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.left_back;
            ImageView leftBack = rootView.findViewById(id);
            if (leftBack == null) {
                break missingId;
            }

            id = R.id.online_support_tv;
            TextView onlineSupportTv = rootView.findViewById(id);
            if (onlineSupportTv == null) {
                break missingId;
            }

            id = R.id.photo_recycler_view;
            RecyclerView photoRecyclerView = rootView.findViewById(id);
            if (photoRecyclerView == null) {
                break missingId;
            }

            id = R.id.report_iv;
            ImageView reportIv = rootView.findViewById(id);
            if (reportIv == null) {
                break missingId;
            }

            id = R.id.send_tv;
            TextView sendTv = rootView.findViewById(id);
            if (sendTv == null) {
                break missingId;
            }

            id = R.id.state_iv;
            ImageView stateIv = rootView.findViewById(id);
            if (stateIv == null) {
                break missingId;
            }

            id = R.id.titlebar_avatar;
            CircleImageView titlebarAvatar = rootView.findViewById(id);
            if (titlebarAvatar == null) {
                break missingId;
            }

            id = R.id.titlebar_name_tv;
            TextView titlebarNameTv = rootView.findViewById(id);
            if (titlebarNameTv == null) {
                break missingId;
            }

            id = R.id.user_card_layout;
            LinearLayout userCardLayout = rootView.findViewById(id);
            if (userCardLayout == null) {
                break missingId;
            }

            // Reached only after all 25 lookups found a view. The root cast still throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityChatBinding((LinearLayout) rootView, ageTv, chatBottomLayout,
                    chatLayout, chatMessageEt, chatShowEmojiIv, chatShowGiftIv, chatShowPicIv,
                    chatShowTopicIv, chatShowVoiceIv, chatVideoCallIv, chatVoiceCallIv, cityTv,
                    civAvatarLayout, emojiContent, heightTv, inputLayout, leftBack, onlineSupportTv,
                    photoRecyclerView, reportIv, sendTv, stateIv, titlebarAvatar, titlebarNameTv,
                    userCardLayout);
        }
        // getResourceName turns the int id into its package:id/entry name, so the message ends in,
        // for example, id/age_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
