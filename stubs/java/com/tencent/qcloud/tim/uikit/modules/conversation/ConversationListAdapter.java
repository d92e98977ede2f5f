// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the conversation list's adapter. It shows
// the provider's live list; a subclass makes the row holders, and a tap on a row reaches the list's
// item listener.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

public abstract class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IConversationAdapter {
    private IConversationProvider mProvider;
    private ConversationListLayout.OnItemClickListener mOnItemClickListener;
    private int mItemAvatarRadius;

    @Override
    public void setDataProvider(IConversationProvider provider) {
        mProvider = provider;
        if (provider instanceof ConversationProvider) {
            ((ConversationProvider) provider).attachAdapter(this);
        }
        notifyDataSetChanged();
    }

    @Override
    public ConversationInfo getItem(int position) {
        return mProvider == null || position < 0 || position >= mProvider.getDataSource().size() ? null : mProvider.getDataSource().get(position);
    }

    @Override
    public int getItemCount() {
        return mProvider == null ? 0 : mProvider.getDataSource().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationInfo info = getItem(position);
        if (info == null || !(holder instanceof ConversationBaseHolder)) {
            return;
        }
        ((ConversationBaseHolder) holder).layoutViews(info, position);
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, position, info);
            }
        });
    }

    @Override
    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void setItemAvatarRadius(int radius) {
        mItemAvatarRadius = radius;
    }

    public int getItemAvatarRadius() {
        return mItemAvatarRadius;
    }
}
