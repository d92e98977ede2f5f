// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): a message row built in code: the other
// party's avatar on the left, the bubble (msgContentFrame) inside msgContentLinear, and one's own avatar
// on the right. Subclasses fill the bubble.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.gatherimage.UserIconView;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageContentHolder extends MessageEmptyHolder {
    private static final String TAG_LEFT_ICON = "tuikit_left_user_icon";
    private static final String TAG_RIGHT_ICON = "tuikit_right_user_icon";
    private static final String TAG_CONTENT_LINEAR = "tuikit_msg_content_linear";
    private static final String TAG_CONTENT_FRAME = "tuikit_msg_content_frame";

    public UserIconView leftUserIcon;
    public UserIconView rightUserIcon;
    public LinearLayout msgContentLinear;
    public FrameLayout msgContentFrame;

    public MessageContentHolder(View itemView) {
        super(itemView);
        leftUserIcon = itemView.findViewWithTag(TAG_LEFT_ICON);
        rightUserIcon = itemView.findViewWithTag(TAG_RIGHT_ICON);
        msgContentLinear = itemView.findViewWithTag(TAG_CONTENT_LINEAR);
        msgContentFrame = itemView.findViewWithTag(TAG_CONTENT_FRAME);
        msgContentFrame.removeAllViews();
        if (getVariableLayout() != 0) {
            View.inflate(itemView.getContext(), getVariableLayout(), msgContentFrame);
        }
        initVariableViews();
    }

    public static View createItemView(Context context) {
        int pad = ScreenUtil.getPxByDp(context, 8);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setPadding(pad, pad, pad, pad);
        item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        UserIconView left = new UserIconView(context);
        left.setTag(TAG_LEFT_ICON);
        LinearLayout linear = new LinearLayout(context);
        linear.setTag(TAG_CONTENT_LINEAR);
        linear.setPadding(pad, 0, pad, 0);
        FrameLayout frame = new FrameLayout(context);
        frame.setTag(TAG_CONTENT_FRAME);
        frame.setPadding(pad + pad / 2, pad, pad + pad / 2, pad);
        linear.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        UserIconView right = new UserIconView(context);
        right.setTag(TAG_RIGHT_ICON);
        item.addView(left);
        item.addView(linear, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        item.addView(right);
        return item;
    }

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        // Shows only avatars, bubble and content, unlike TUIKit, which also shows the nickname,
        // sending progress, a failure mark and read state.
        boolean self = msg.isSelf();
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        msgContentLinear.setGravity((self ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        UserIconView icon = self ? rightUserIcon : leftUserIcon;
        int[] size = properties.getAvatarSize();
        Context context = itemView.getContext();
        icon.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getPxByDp(context, size[0]), ScreenUtil.getPxByDp(context, size[1])));
        icon.setRadius(ScreenUtil.getPxByDp(context, properties.getAvatarRadius()));
        icon.setDefaultImageResId(properties.getAvatar());
        List<Object> urls = new ArrayList<>();
        urls.add(msg.getTimMessage().getFaceUrl());
        icon.setIconUrls(urls);
        MessageLayout.OnItemClickListener listener = mAdapter == null ? null : mAdapter.getOnItemClickListener();
        icon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUserIconClick(v, position, msg);
            }
        });
        msgContentFrame.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onMessageLongClick(v, position, msg);
            }
            return listener != null;
        });
        Drawable bubble = self ? properties.getRightBubble() : properties.getLeftBubble();
        if (bubble != null && bubble.getConstantState() != null) {
            msgContentFrame.setBackground(bubble.getConstantState().newDrawable());
        } else {
            // With no bubble set, draws a plain rounded fill of fixed colours in place of TUIKit's
            // own bubble images.
            GradientDrawable plain = new GradientDrawable();
            plain.setCornerRadius(ScreenUtil.getPxByDp(context, 12));
            plain.setColor(self ? 0xFFD6E4FF : 0xFFEEEEEE);
            msgContentFrame.setBackground(plain);
        }
        layoutVariableViews(msg, position);
    }
}
