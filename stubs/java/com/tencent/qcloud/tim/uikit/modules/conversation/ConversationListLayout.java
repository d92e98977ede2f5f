// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the conversation list, a vertical
// RecyclerView that passes its item listener and avatar radius to its adapter.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

public class ConversationListLayout extends RecyclerView {
    private OnItemClickListener mOnItemClickListener;
    private int mItemAvatarRadius;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setAdapter(IConversationAdapter adapter) {
        adapter.setOnItemClickListener(mOnItemClickListener);
        adapter.setItemAvatarRadius(mItemAvatarRadius);
        super.setAdapter((RecyclerView.Adapter<?>) adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        if (getAdapter() instanceof IConversationAdapter) {
            ((IConversationAdapter) getAdapter()).setOnItemClickListener(listener);
        }
    }

    /** px */
    public void setItemAvatarRadius(int radius) {
        mItemAvatarRadius = radius;
        if (getAdapter() instanceof IConversationAdapter) {
            ((IConversationAdapter) getAdapter()).setItemAvatarRadius(radius);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }
}
