/*
 * Binds one conversation of the IM list into its row: title and avatar, the last message with
 * emoji, the time of that message, and an unread badge. The conversation whose id is
 * "administrator" gets a fixed name, default avatar and icon instead of the ones it carries. A tap
 * on the avatar goes to whichever OnAvatarClickListener is set at that moment, with the
 * conversation and the row position.
 */
package com.ixvitix.lovechat.tim.conversation.holder;

import android.view.View;
import android.widget.TextView;

import com.ixvitix.lovechat.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.gatherimage.UserIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Arrays;
import java.util.Date;

/**
 * 会话列表的普通条目: 头像、名称、最后一条消息、时间和未读数。 The "administrator" conversation shows
 * the admin name and avatar, as the in-app message banner does.
 */
public class IMConversationCommonHolder extends ConversationBaseHolder {

    private UserIconView conversationIconView;
    private TextView titleText;
    private TextView messageText;
    private TextView timelineText;
    private TextView unreadText;
    private OnAvatarClickListener mAvatarClickListener;

    public IMConversationCommonHolder(View itemView) {
        super(itemView);
        conversationIconView = itemView.findViewById(R.id.conversation_icon);
        titleText = itemView.findViewById(R.id.conversation_title);
        messageText = itemView.findViewById(R.id.conversation_last_msg);
        timelineText = itemView.findViewById(R.id.conversation_time);
        unreadText = itemView.findViewById(R.id.conversation_unread);
    }

    public void setAvatarClickListener(OnAvatarClickListener avatarClickListener) {
        mAvatarClickListener = avatarClickListener;
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        // 管理员会话使用固定的名称和头像
        if ("administrator".equals(conversation.getId())) {
            titleText.setText(itemView.getContext().getString(R.string.admin_nickname));
            conversationIconView.setDefaultImageResId(R.drawable.admin_default_avatar);
            conversationIconView.setIconUrls(Arrays.asList(new Object[]{"https://static.example/admin_avatar.png"}));
        } else {
            titleText.setText(conversation.getTitle());
            conversationIconView.setDefaultImageResId(R.drawable.placeholder_circle_avatar_bg);
            conversationIconView.setIconUrls(conversation.getIconUrlList());
        }
        // The radius comes from the list adapter so every avatar is rounded alike; the cast
        // requires this holder to sit in a ConversationListAdapter.
        conversationIconView.setRadius(((ConversationListAdapter) mAdapter).getItemAvatarRadius());

        // The preview is the last message's extra field, not its raw content; with no last message
        // or no extra the text is cleared, so a recycled row does not keep an old preview.
        if (conversation.getLastMessage() != null && conversation.getLastMessage().getExtra() != null) {
            FaceManager.handlerEmojiText(messageText, conversation.getLastMessage().getExtra().toString(), false);
        } else {
            messageText.setText("");
        }
        // The stored time is treated as seconds and scaled to the milliseconds that Date expects.
        timelineText.setText(DateTimeUtil.getTimeFormatText(new Date(conversation.getLastMessageTime() * 1000)));

        // 未读数超过 99 显示 99+
        if (conversation.getUnRead() > 0) {
            unreadText.setVisibility(View.VISIBLE);
            // e.g. 5 shows as "5", 99 as "99" and 100 as "99+".
            unreadText.setText(conversation.getUnRead() > 99 ? "99+" : "" + conversation.getUnRead());
        } else {
            unreadText.setVisibility(View.GONE);
        }

        // The listener is read at click time, so one set after binding is still used.
        conversationIconView.setOnClickListener(v -> {
            if (mAvatarClickListener != null) {
                mAvatarClickListener.onAvatarClick(conversation, position);
            }
        });
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(ConversationInfo conversationInfo, int position);
    }
}
