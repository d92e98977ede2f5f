// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the chat list's adapter. Row 0 is an empty
// header; row n shows message n-1 of the chat provider's live list, in a holder chosen by its type.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageAudioHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageEmptyHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageImageHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MSG_TYPE_HEADER_VIEW = -99;

    private List<MessageInfo> mDataSource = new ArrayList<>();
    private MessageLayout mRecycleView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof MessageLayout) {
            mRecycleView = (MessageLayout) recyclerView;
        }
    }

    public MessageLayout.OnItemClickListener getOnItemClickListener() {
        return mRecycleView == null ? null : mRecycleView.getOnItemClickListener();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MSG_TYPE_HEADER_VIEW) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
        View item = MessageContentHolder.createItemView(parent.getContext());
        MessageEmptyHolder holder;
        if (viewType == MessageInfo.MSG_TYPE_TEXT) {
            holder = new MessageTextHolder(item);
        } else if (viewType == MessageInfo.MSG_TYPE_IMAGE) {
            holder = new MessageImageHolder(item);
        } else if (viewType == MessageInfo.MSG_TYPE_AUDIO) {
            holder = new MessageAudioHolder(item);
        } else {
            // Video, file, face, tips and any other type get the custom holder in this stub, while
            // TUIKit has its own holder for each of those.
            holder = new MessageCustomHolder(item);
        }
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageInfo msg = getItem(position);
        if (msg == null || !(holder instanceof MessageEmptyHolder)) {
            return;
        }
        ((MessageEmptyHolder) holder).layoutViews(msg, position);
        if (holder instanceof MessageCustomHolder && mRecycleView != null && mRecycleView.getOnCustomMessageDrawListener() != null) {
            mRecycleView.getOnCustomMessageDrawListener().onDraw((MessageCustomHolder) holder, msg);
        }
    }

    @Override
    public int getItemCount() {
        return mDataSource.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? MSG_TYPE_HEADER_VIEW : getItem(position).getMsgType();
    }

    public MessageInfo getItem(int position) {
        return position == 0 || position > mDataSource.size() ? null : mDataSource.get(position - 1);
    }

    public void setDataSource(IChatProvider provider) {
        mDataSource = provider == null ? new ArrayList<>() : provider.getDataSource();
        if (provider instanceof ChatProvider) {
            ((ChatProvider) provider).setAdapter(this);
        }
        notifyDataSourceChanged(MessageLayout.DATA_CHANGE_TYPE_REFRESH, getItemCount());
    }

    /** event is one of MessageLayout's DATA_CHANGE_TYPE_*; new messages scroll the list to its end. */
    public void notifyDataSourceChanged(int event, int position) {
        // Redraws the whole list at once for every event, on the calling thread, unlike TUIKit's
        // adapter, which posts the change with a short delay and notifies only the rows it
        // touched.
        notifyDataSetChanged();
        if (mRecycleView != null && (event == MessageLayout.DATA_CHANGE_TYPE_REFRESH || event == MessageLayout.DATA_CHANGE_TYPE_ADD_BACK)) {
            mRecycleView.scrollToEnd();
        }
    }
}
