// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): holds one chat's messages, oldest first,
// and tells the message list adapter of each change.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatProvider implements IChatProvider {
    private final List<MessageInfo> mDataSource = new ArrayList<>();
    private MessageListAdapter mAdapter;

    @Override
    public List<MessageInfo> getDataSource() {
        return mDataSource;
    }

    public void setAdapter(MessageListAdapter adapter) {
        mAdapter = adapter;
    }

    public void addMessageInfo(MessageInfo info) {
        mDataSource.add(info);
        notify(MessageLayout.DATA_CHANGE_TYPE_ADD_BACK, mDataSource.size());
    }

    public void updateMessageInfo(MessageInfo info) {
        // Finds the message with indexOf and replaces nothing, unlike TUIKit, which matches by
        // message id; an absent message gives position 0.
        notify(MessageLayout.DATA_CHANGE_TYPE_UPDATE, mDataSource.indexOf(info) + 1);
    }

    private void notify(int event, int position) {
        if (mAdapter != null) {
            mAdapter.notifyDataSourceChanged(event, position);
        }
    }
}
