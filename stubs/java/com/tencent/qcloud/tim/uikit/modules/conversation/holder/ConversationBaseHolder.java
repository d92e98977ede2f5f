// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): base of the conversation list's rows.
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public abstract class ConversationBaseHolder extends RecyclerView.ViewHolder {
    protected View rootView;
    protected RecyclerView.Adapter<?> mAdapter;

    public ConversationBaseHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mAdapter = adapter;
    }

    public abstract void layoutViews(ConversationInfo conversation, int position);
}
