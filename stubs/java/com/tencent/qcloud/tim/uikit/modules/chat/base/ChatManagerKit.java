// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): drives one open C2C chat. It loads the
// history from the in-process IM service, sends messages, adds the ones that arrive for this chat and
// marks the chat read while it is open.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatManagerKit {
    private static final List<ChatManagerKit> sOpenChats = new ArrayList<>();

    private final ChatInfo mChatInfo;
    private final ChatProvider mProvider = new ChatProvider();
    private final MessageListAdapter mAdapter;

    public ChatManagerKit(ChatInfo chatInfo, MessageListAdapter adapter) {
        mChatInfo = chatInfo;
        mAdapter = adapter;
        mProvider.setAdapter(adapter);
        setOpen(true);
        // Loads the whole C2C history in one call, unlike TUIKit, whose chat manager loads it in
        // pages as the list is scrolled up.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), Integer.MAX_VALUE, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        List<V2TIMMessage> oldestFirst = new ArrayList<>(messages);
                        Collections.reverse(oldestFirst);
                        mProvider.getDataSource().clear();
                        for (V2TIMMessage msg : oldestFirst) {
                            mProvider.getDataSource().add(MessageInfoUtil.TIMMessage2MessageInfo(msg));
                        }
                        mAdapter.setDataSource(mProvider);
                        markRead();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        mAdapter.setDataSource(mProvider);
                    }
                });
    }

    /** An open chat gets the messages that arrive for it; ChatLayout closes it when it leaves the window. */
    public void setOpen(boolean open) {
        sOpenChats.remove(this);
        if (open) {
            sOpenChats.add(this);
        }
    }

    public static void onReceiveMessage(V2TIMMessage msg) {
        for (ChatManagerKit chat : new ArrayList<>(sOpenChats)) {
            if (!msg.isSelf() && msg.getUserID().equals(chat.mChatInfo.getId())) {
                chat.mProvider.addMessageInfo(MessageInfoUtil.TIMMessage2MessageInfo(msg));
                chat.markRead();
            }
        }
    }

    /** Shows the message at once; retry resends one that is already shown. */
    public void sendMessage(MessageInfo message, boolean retry, IUIKitCallBack callBack) {
        if (!retry) {
            mProvider.addMessageInfo(message);
        }
        V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(), mChatInfo.getId(), null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        mProvider.updateMessageInfo(message);
                        if (callBack != null) {
                            callBack.onSuccess(message);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Leaves the message's state as it was, unlike TUIKit, which marks the
                        // message as failed before the row is redrawn.
                        mProvider.updateMessageInfo(message);
                        if (callBack != null) {
                            callBack.onError("ChatManagerKit", code, desc);
                        }
                    }
                });
    }

    private void markRead() {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(mChatInfo.getId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
