// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the chat view, built in code: a title bar,
// a line (id "view_line" from the app's resources, as the kit's own layout names it), the message list
// with a voice recording notice over it, and the input bar. setChatInfo opens the chat in the
// in-process IM service; leaving the window closes it.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ChatLayout extends LinearLayout {
    protected MessageListAdapter mAdapter;
    private final TitleBarLayout mTitleBar;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private final TextView mRecordingTips;
    private ChatManagerKit mChatManager;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setId(getResources().getIdentifier("view_line", "id", context.getPackageName()));
        line.setBackgroundColor(Color.LTGRAY);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        FrameLayout content = new FrameLayout(context);
        mMessageLayout = new MessageLayout(context);
        content.addView(mMessageLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecordingTips = new TextView(context);
        mRecordingTips.setBackgroundColor(0xCC000000);
        mRecordingTips.setTextColor(Color.WHITE);
        mRecordingTips.setPadding(40, 40, 40, 40);
        mRecordingTips.setVisibility(GONE);
        content.addView(mRecordingTips, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mInputLayout = new InputLayout(context);
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets up the message list and the input bar; an adapter already on the list is kept. */
    public void initDefault() {
        if (mMessageLayout.getAdapter() == null) {
            mAdapter = new MessageListAdapter();
            mMessageLayout.setAdapter(mAdapter);
        }
        mInputLayout.setMessageHandler(msg -> sendMessage(msg, false));
        mInputLayout.setChatInputHandler(this::showRecordStatus);
    }

    private void showRecordStatus(int status) {
        if (status == 2) {
            mRecordingTips.setVisibility(GONE);
            return;
        }
        String[] tips = {"", "Recording, slide up to cancel", "", "Release to cancel", "Too short", "Recording failed"};
        mRecordingTips.setText(tips[status]);
        mRecordingTips.setVisibility(VISIBLE);
        if (status >= 4) {
            mRecordingTips.postDelayed(() -> mRecordingTips.setVisibility(GONE), 1000);
        }
    }

    public void setChatInfo(ChatInfo chatInfo) {
        if (mChatManager != null) {
            mChatManager.setOpen(false);
        }
        mTitleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        mChatManager = new ChatManagerKit(chatInfo, (MessageListAdapter) mMessageLayout.getAdapter());
    }

    public ChatManagerKit getChatManager() {
        return mChatManager;
    }

    public void sendMessage(MessageInfo msg, boolean retry) {
        mChatManager.sendMessage(msg, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                scrollToEnd();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage(errMsg);
            }
        });
    }

    public void scrollToEnd() {
        mMessageLayout.scrollToEnd();
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mChatManager != null) {
            mChatManager.setOpen(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mChatManager != null) {
            mChatManager.setOpen(false);
        }
        super.onDetachedFromWindow();
    }
}
