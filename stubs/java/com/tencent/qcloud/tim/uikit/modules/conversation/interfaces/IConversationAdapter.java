// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): an adapter of the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public interface IConversationAdapter {
    void setDataProvider(IConversationProvider provider);

    ConversationInfo getItem(int position);

    void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener);

    void setItemAvatarRadius(int radius);
}
