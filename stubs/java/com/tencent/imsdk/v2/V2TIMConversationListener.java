// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): told when a user's conversation list changes
// (a message in or out, read marking, deletion).
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
