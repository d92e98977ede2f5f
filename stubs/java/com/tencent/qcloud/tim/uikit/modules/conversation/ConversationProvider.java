// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): holds the conversation list and refreshes
// the adapter that shows it.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider implements IConversationProvider {
    private final List<ConversationInfo> mDataSource = new ArrayList<>();
    private ConversationListAdapter mAdapter;

    @Override
    public List<ConversationInfo> getDataSource() {
        return mDataSource;
    }

    public void setDataSource(List<ConversationInfo> dataSource) {
        mDataSource.clear();
        mDataSource.addAll(dataSource);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void attachAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }
}
