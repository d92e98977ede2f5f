// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): receives the messages that arrive for a user.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
