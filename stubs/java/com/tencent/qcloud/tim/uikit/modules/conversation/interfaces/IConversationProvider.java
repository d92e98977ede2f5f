// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the conversations, as a live list.
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public interface IConversationProvider {
    List<ConversationInfo> getDataSource();
}
