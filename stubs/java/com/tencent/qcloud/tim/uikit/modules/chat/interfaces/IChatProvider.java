// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the messages of one chat, as a live list.
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public interface IChatProvider {
    List<MessageInfo> getDataSource();
}
