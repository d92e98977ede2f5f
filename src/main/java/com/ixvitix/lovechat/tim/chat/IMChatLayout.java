/*
 * Replaces the default message list adapter with IMMessageListAdapter before the base setup runs,
 * so the chat list gets its custom message filtering, avatar handling and translation.
 */
package com.ixvitix.lovechat.tim.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvitix.lovechat.tim.chat.adapter.IMMessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class IMChatLayout extends ChatLayout {

    public IMChatLayout(Context context) {
        super(context);
    }

    public IMChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initDefault() {
        // The adapter is created only when the list has none, so an adapter attached earlier is
        // kept; the inherited mAdapter field and the list then hold the same instance.
        if (getMessageLayout().getAdapter() == null) {
            mAdapter = new IMMessageListAdapter();
            getMessageLayout().setAdapter(mAdapter);
        }
        super.initDefault();
    }
}
