/*
 * Shows a list of chat topic strings, each prefixed with "# ", and passes the tapped topic text to
 * a listener. The topics are copied into the inherited list when the adapter is built.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.databinding.ItemChatTopicBinding;

import java.util.List;

/**
 * @Description : 聊天话题列表
 */
public class ChatTopicAdapter extends AbsListAdapter<String, ChatTopicAdapter.ViewHolder> {
    private ChatTopItemClickListener mTopItemClickListener;

    public void setTopItemClickListener(ChatTopItemClickListener topItemClickListener) {
        mTopItemClickListener = topItemClickListener;
    }

    /**
     * A null or empty list leaves the adapter empty instead of failing.
     */
    public ChatTopicAdapter(List<String> data) {
        if (null != data && data.size() > 0) {
            mListData.addAll(data);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemChatTopicBinding binding = ItemChatTopicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String topic = mListData.get(position);
        holder.bindData(topic);
        // The tap hands back the topic string itself, not its position.
        holder.itemView.setOnClickListener(v -> {
            if (null != mTopItemClickListener) {
                mTopItemClickListener.onChatTopicItem(topic);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemChatTopicBinding mBinding;
        public ViewHolder(ItemChatTopicBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public void bindData(String bean) {
            // Adds a hash and a space before the text, e.g. "travel" displays as "# travel".
            mBinding.topicTv.setText("# " + bean);
        }

    }

    public interface ChatTopItemClickListener {
        void onChatTopicItem(String bean);
    }
}
