/*
 * Conversation list adapter that builds custom or common item holders and forwards avatar taps
 * from common holders to one outer listener. It also drops the customer-service conversation from
 * the data it is given. setDataProvider keeps the provider's list, filters it with
 * checkConversationInfo, and then hands the provider to the base class for display.
 */
package com.ixvitix.lovechat.tim.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.tim.conversation.holder.IMConversationCommonHolder;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

import java.util.Iterator;
import java.util.List;

public class IMConversationListAdapter extends ConversationListAdapter {

    private OnAvatarClickListener mOnAvatarClickListener;
    /**
     * The list taken from the provider; it stays null until setDataProvider receives a non-null
     * provider.
     */
    private List<ConversationInfo> mConversationDataSources;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConversationBaseHolder holder;
        LayoutInflater inflater = LayoutInflater.from(TUIKit.getAppContext());
        // view type 2: custom conversation item
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.conversation_custom_adapter, parent, false);
            holder = new ConversationCustomHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_tim_conversation, parent, false);
            holder = new IMConversationCommonHolder(view);
        }
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        getItem(position);
        // A new forwarding listener is set on each bind and reads mOnAvatarClickListener at tap
        // time, so a listener set after binding is still used and a null one makes taps do
        // nothing.
        if(holder instanceof IMConversationCommonHolder){
            ((IMConversationCommonHolder) holder).setAvatarClickListener(new IMConversationCommonHolder.OnAvatarClickListener() {
                @Override
                public void onAvatarClick(ConversationInfo conversationInfo, int position) {
                    if(mOnAvatarClickListener != null){
                        IMConversationListAdapter.this.mOnAvatarClickListener.onAvatarClick(conversationInfo,position);
                    }
                }
            });
        }
    }

    public void setOnAvatarClickListener(OnAvatarClickListener l){
        mOnAvatarClickListener = l;
    }

    public interface OnAvatarClickListener{
        void onAvatarClick(ConversationInfo conversationInfo,int position);
    }

    public List<ConversationInfo> getConversationDataSources(){
        return mConversationDataSources;
    }

    @Override
    public void setDataProvider(IConversationProvider provider) {
        // A null provider skips filtering and is passed straight to the base class.
        if (provider != null) {
            mConversationDataSources = provider.getDataSource();
            checkConversationInfo();
        }
        super.setDataProvider(provider);
    }

    /**
     * Requires mConversationDataSources to be set. Removes every entry whose id equals
     * Constants.CUSTOMER_SERVICE_IM_ID, not just the first, and removes through the iterator to
     * avoid a ConcurrentModificationException during the loop.
     */
    public void checkConversationInfo(){
        Iterator<ConversationInfo> iterator = mConversationDataSources.iterator();
        ConversationInfo info;
        while (iterator.hasNext()){
            info = iterator.next();
            info.getLastMessage();
            if(Constants.CUSTOMER_SERVICE_IM_ID.equals(info.getId())){
                iterator.remove();
            }
        }
    }
}
