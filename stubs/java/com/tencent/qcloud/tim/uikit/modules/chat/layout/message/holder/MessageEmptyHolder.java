// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): base of the chat list's rows.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class MessageEmptyHolder extends RecyclerView.ViewHolder {
    public View rootView;
    protected MessageListAdapter mAdapter;
    protected MessageLayout.Properties properties = MessageLayout.Properties.getInstance();

    public MessageEmptyHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public void setAdapter(MessageListAdapter adapter) {
        mAdapter = adapter;
    }

    /** The layout put into the message's bubble, or 0 when initVariableViews builds it in code. */
    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public void layoutViews(MessageInfo msg, int position) {
    }
}
