/*
 * Holds the views of the layout_voice_call_voice layout: a RelativeLayout root and twenty-two
 * children, among them a banner, a message input with send and emoji controls, a RecyclerView,
 * call controls and text views for nickname, duration and coins. inflate creates the view tree and
 * hands it to bind; bind looks up each child by ID, in alphabetical field order, and builds the
 * binding only once all of them are found. A single absent ID stops bind with a
 * NullPointerException naming that resource. All references are final, so each instance stays tied
 * to the one tree it was bound to.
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
import com.quarkworks.roundedframelayout.RoundedFrameLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutVoiceCallVoiceBinding implements ViewBinding {
    /**
     * The root passed to bind, exposed through getRoot for use as an activity's content view or a
     * fragment's returned view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout balanceLayout;

    @NonNull
    public final Banner banner;

    @NonNull
    public final RoundedFrameLayout bannerLayout;

    @NonNull
    public final LinearLayout bottomAreaLayout;

    @NonNull
    public final LinearLayout bottomInput;

    @NonNull
    public final TextView bounsCoinsTv;

    @NonNull
    public final GifImageView bounsIv;

    @NonNull
    public final RelativeLayout bounsLayout;

    /**
     * Bound under its declared type; findViewById's generic return means the assignment compiles
     * for any type, and a view of a different class under this ID fails with ClassCastException
     * during bind.
     */
    @NonNull
    public final TIMMentionEditText chatMessageEt;

    @NonNull
    public final TextView coinsTv;

    @NonNull
    public final RelativeLayout declineNameTimeLayout;

    @NonNull
    public final ImageView endVideoCallIv;

    /**
     * bind sets neither adapter nor layout manager on it; anything not declared in the layout XML
     * has to be supplied by the caller.
     */
    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView sendTv;

    @NonNull
    public final ImageView showEmojiIv;

    @NonNull
    public final ImageView showGiftIv;

    @NonNull
    public final LinearLayout videoCallBottomLayout;

    @NonNull
    public final ImageView videoCallMicToggleIv;

    @NonNull
    public final TextView videoCallNicknameTv;

    @NonNull
    public final TextView videoDurationTv;

    @NonNull
    public final RelativeLayout voiceEmojiContent;

    @NonNull
    public final ImageView voiceOpenSpakerToggleIv;

    /**
     * Private so that instances come only from bind, where each of the twenty-two lookups has
     * already been checked for null.
     */
    private LayoutVoiceCallVoiceBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout balanceLayout, @NonNull Banner banner,
            @NonNull RoundedFrameLayout bannerLayout, @NonNull LinearLayout bottomAreaLayout,
            @NonNull LinearLayout bottomInput, @NonNull TextView bounsCoinsTv,
            @NonNull GifImageView bounsIv, @NonNull RelativeLayout bounsLayout,
            @NonNull TIMMentionEditText chatMessageEt, @NonNull TextView coinsTv,
            @NonNull RelativeLayout declineNameTimeLayout, @NonNull ImageView endVideoCallIv,
            @NonNull RecyclerView recyclerview, @NonNull TextView sendTv,
            @NonNull ImageView showEmojiIv, @NonNull ImageView showGiftIv,
            @NonNull LinearLayout videoCallBottomLayout, @NonNull ImageView videoCallMicToggleIv,
            @NonNull TextView videoCallNicknameTv, @NonNull TextView videoDurationTv,
            @NonNull RelativeLayout voiceEmojiContent, @NonNull ImageView voiceOpenSpakerToggleIv) {
        this.rootView = rootView;
        this.balanceLayout = balanceLayout;
        this.banner = banner;
        this.bannerLayout = bannerLayout;
        this.bottomAreaLayout = bottomAreaLayout;
        this.bottomInput = bottomInput;
        this.bounsCoinsTv = bounsCoinsTv;
        this.bounsIv = bounsIv;
        this.bounsLayout = bounsLayout;
        this.chatMessageEt = chatMessageEt;
        this.coinsTv = coinsTv;
        this.declineNameTimeLayout = declineNameTimeLayout;
        this.endVideoCallIv = endVideoCallIv;
        this.recyclerview = recyclerview;
        this.sendTv = sendTv;
        this.showEmojiIv = showEmojiIv;
        this.showGiftIv = showGiftIv;
        this.videoCallBottomLayout = videoCallBottomLayout;
        this.videoCallMicToggleIv = videoCallMicToggleIv;
        this.videoCallNicknameTv = videoCallNicknameTv;
        this.videoDurationTv = videoDurationTv;
        this.voiceEmojiContent = voiceEmojiContent;
        this.voiceOpenSpakerToggleIv = voiceOpenSpakerToggleIv;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for callers with no parent: the root is returned detached and without
     * parent-derived layout params.
     */
    @NonNull
    public static LayoutVoiceCallVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVoiceCallVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the parent only supplies the type of layout params,
        // and attaching, if wanted, happens in the next step.
        View root = inflater.inflate(R.layout.layout_voice_call_voice, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is attached before bind runs, so if bind throws, the inflated view remains
        // added to the parent.
        return bind(root);
    }

    /**
     * Accepts any already-inflated view whose tree contains all twenty-two IDs and whose own class
     * is RelativeLayout; anything else fails either at a lookup or at the final cast.
     */
    @NonNull
    public static LayoutVoiceCallVoiceBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and falls through to the error path, with id
        // left on the ID that failed.
        missingId: {
            // Lookups run in alphabetical field order and stop at the first null: if both coins_tv
            // and send_tv were absent, coins_tv is the one reported because it is checked first.
            id = R.id.balance_layout;
            LinearLayout balanceLayout = rootView.findViewById(id);
            if (balanceLayout == null) {
                break missingId;
            }

            id = R.id.banner;
            Banner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.banner_layout;
            RoundedFrameLayout bannerLayout = rootView.findViewById(id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.bottom_area_layout;
            LinearLayout bottomAreaLayout = rootView.findViewById(id);
            if (bottomAreaLayout == null) {
                break missingId;
            }

            id = R.id.bottom_input;
            LinearLayout bottomInput = rootView.findViewById(id);
            if (bottomInput == null) {
                break missingId;
            }

            id = R.id.bouns_coins_tv;
            TextView bounsCoinsTv = rootView.findViewById(id);
            if (bounsCoinsTv == null) {
                break missingId;
            }

            id = R.id.bouns_iv;
            GifImageView bounsIv = rootView.findViewById(id);
            if (bounsIv == null) {
                break missingId;
            }

            id = R.id.bouns_layout;
            RelativeLayout bounsLayout = rootView.findViewById(id);
            if (bounsLayout == null) {
                break missingId;
            }

            id = R.id.chat_message_et;
            TIMMentionEditText chatMessageEt = rootView.findViewById(id);
            if (chatMessageEt == null) {
                break missingId;
            }

            id = R.id.coins_tv;
            TextView coinsTv = rootView.findViewById(id);
            if (coinsTv == null) {
                break missingId;
            }

            id = R.id.decline_name_time_layout;
            RelativeLayout declineNameTimeLayout = rootView.findViewById(id);
            if (declineNameTimeLayout == null) {
                break missingId;
            }

            id = R.id.end_video_call_iv;
            ImageView endVideoCallIv = rootView.findViewById(id);
            if (endVideoCallIv == null) {
                break missingId;
            }

            // findViewById walks the tree below rootView on each call, so bind performs twenty-two
            // searches; callers that keep the returned binding avoid repeating them.
            id = R.id.recyclerview;
            RecyclerView recyclerview = rootView.findViewById(id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.send_tv;
            TextView sendTv = rootView.findViewById(id);
            if (sendTv == null) {
                break missingId;
            }

            id = R.id.show_emoji_iv;
            ImageView showEmojiIv = rootView.findViewById(id);
            if (showEmojiIv == null) {
                break missingId;
            }

            id = R.id.show_gift_iv;
            ImageView showGiftIv = rootView.findViewById(id);
            if (showGiftIv == null) {
                break missingId;
            }

            id = R.id.video_call_bottom_layout;
            LinearLayout videoCallBottomLayout = rootView.findViewById(id);
            if (videoCallBottomLayout == null) {
                break missingId;
            }

            id = R.id.video_call_mic_toggle_iv;
            ImageView videoCallMicToggleIv = rootView.findViewById(id);
            if (videoCallMicToggleIv == null) {
                break missingId;
            }

            id = R.id.video_call_nickname_tv;
            TextView videoCallNicknameTv = rootView.findViewById(id);
            if (videoCallNicknameTv == null) {
                break missingId;
            }

            id = R.id.video_duration_tv;
            TextView videoDurationTv = rootView.findViewById(id);
            if (videoDurationTv == null) {
                break missingId;
            }

            id = R.id.voice_emoji_content;
            RelativeLayout voiceEmojiContent = rootView.findViewById(id);
            if (voiceEmojiContent == null) {
                break missingId;
            }

            id = R.id.voice_open_spaker_toggle_iv;
            ImageView voiceOpenSpakerToggleIv = rootView.findViewById(id);
            if (voiceOpenSpakerToggleIv == null) {
                break missingId;
            }

            // The unchecked cast runs only after every child was found; a root that is not a
            // RelativeLayout fails here with ClassCastException rather than with the missing-ID
            // message.
            return new LayoutVoiceCallVoiceBinding((RelativeLayout) rootView, balanceLayout, banner,
                    bannerLayout, bottomAreaLayout, bottomInput, bounsCoinsTv, bounsIv, bounsLayout,
                    chatMessageEt, coinsTv, declineNameTimeLayout, endVideoCallIv, recyclerview,
                    sendTv, showEmojiIv, showGiftIv, videoCallBottomLayout, videoCallMicToggleIv,
                    videoCallNicknameTv, videoDurationTv, voiceEmojiContent, voiceOpenSpakerToggleIv);
        }
        // Converts the numeric ID into its package:type/entry name so the message identifies the
        // view, for example one ending in id/send_tv.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it passes out through both inflate overloads without any throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
