// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the chat's message list, a vertical
// RecyclerView. It keeps the look of the rows (Properties) and the row and empty-space listeners.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends RecyclerView {
    public static final int DATA_CHANGE_TYPE_REFRESH = 0;
    public static final int DATA_CHANGE_TYPE_ADD_BACK = 3;
    public static final int DATA_CHANGE_TYPE_UPDATE = 4;

    private OnItemClickListener mOnItemClickListener;
    private OnEmptySpaceClickListener mEmptySpaceClickListener;
    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void scrollToEnd() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    /** A tap below the last message reaches the empty-space listener. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && mEmptySpaceClickListener != null && findChildViewUnder(e.getX(), e.getY()) == null) {
            mEmptySpaceClickListener.onClick();
        }
        return super.onTouchEvent(e);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnEmptySpaceClickListener getEmptySpaceClickListener() {
        return mEmptySpaceClickListener;
    }

    public void setEmptySpaceClickListener(OnEmptySpaceClickListener listener) {
        mEmptySpaceClickListener = listener;
    }

    public IOnCustomMessageDrawListener getOnCustomMessageDrawListener() {
        return mOnCustomMessageDrawListener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mOnCustomMessageDrawListener = listener;
    }

    /** dp */
    public void setAvatarRadius(int radius) {
        Properties.getInstance().avatarRadius = radius;
    }

    /** {width, height} in dp */
    public void setAvatarSize(int[] size) {
        Properties.getInstance().avatarSize = size;
    }

    public void setAvatar(int resId) {
        Properties.getInstance().avatar = resId;
    }

    public void setRightBubble(Drawable bubble) {
        Properties.getInstance().rightBubble = bubble;
    }

    public void setLeftBubble(Drawable bubble) {
        Properties.getInstance().leftBubble = bubble;
    }

    /** sp; 0 keeps the default. */
    public void setChatContextFontSize(int size) {
        Properties.getInstance().chatContextFontSize = size;
    }

    public void setRightChatContentFontColor(int color) {
        Properties.getInstance().rightChatContentFontColor = color;
    }

    public void setLeftChatContentFontColor(int color) {
        Properties.getInstance().leftChatContentFontColor = color;
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    public interface OnEmptySpaceClickListener {
        void onClick();
    }

    /** The look of the message rows, shared by every chat. */
    public static class Properties {
        private static final Properties sInstance = new Properties();

        private int avatarRadius;
        private int[] avatarSize = {40, 40};
        private int avatar;
        private Drawable rightBubble;
        private Drawable leftBubble;
        private int chatContextFontSize;
        private int rightChatContentFontColor;
        private int leftChatContentFontColor;

        public static Properties getInstance() {
            return sInstance;
        }

        public int getAvatarRadius() {
            return avatarRadius;
        }

        public int[] getAvatarSize() {
            return avatarSize;
        }

        public int getAvatar() {
            return avatar;
        }

        public Drawable getRightBubble() {
            return rightBubble;
        }

        public Drawable getLeftBubble() {
            return leftBubble;
        }

        public int getChatContextFontSize() {
            return chatContextFontSize;
        }

        public int getRightChatContentFontColor() {
            return rightChatContentFontColor;
        }

        public int getLeftChatContentFontColor() {
            return leftChatContentFontColor;
        }
    }
}
