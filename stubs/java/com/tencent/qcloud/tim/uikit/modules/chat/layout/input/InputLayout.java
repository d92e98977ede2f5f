// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the chat's own input bar, built in code: a
// text field and a send button. ChatLayout gives it the handler that shows the voice recording state.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    private ChatInputHandler mChatInputHandler;
    private MessageHandler mMessageHandler;
    private final TIMMentionEditText mTextInput;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTextInput = new TIMMentionEditText(context);
        addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(context);
        send.setText("Send");
        send.setPadding(24, 16, 24, 16);
        send.setOnClickListener(v -> {
            String text = mTextInput.getText() == null ? "" : mTextInput.getText().toString();
            if (!TextUtils.isEmpty(text.trim()) && mMessageHandler != null) {
                mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                mTextInput.setText("");
            }
        });
        addView(send);
    }

    public void setChatInputHandler(ChatInputHandler handler) {
        mChatInputHandler = handler;
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface ChatInputHandler {
        /** 1 recording, 2 stopped, 3 about to cancel, 4 too short, 5 failed. */
        void onRecordStatusChanged(int status);
    }
}
