// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): loads the logged-in user's conversations
// from the in-process IM service into one ConversationProvider (pinned ones first, then the newest),
// keeps the total unread count for the unread watchers, pins and deletes conversations. TUIKit reloads
// it whenever the service reports a change.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConversationManagerKit {
    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    private final ConversationProvider mProvider = new ConversationProvider();
    private final List<MessageUnreadWatcher> mUnreadWatchers = new ArrayList<>();
    private final Set<String> mTopIds = new HashSet<>();
    private int mUnreadTotal;

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /** On success the callback gets the ConversationProvider. Logged out, the list empties. */
    public void loadConversation(IUIKitCallBack callBack) {
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> conversations) {
                List<ConversationInfo> infos = new ArrayList<>();
                int unread = 0;
                for (V2TIMConversation conversation : conversations) {
                    infos.add(toConversationInfo(conversation));
                    unread += conversation.getUnreadCount();
                }
                show(infos, unread);
                if (callBack != null) {
                    callBack.onSuccess(mProvider);
                }
            }

            @Override
            public void onError(int code, String desc) {
                show(new ArrayList<>(), 0);
                if (callBack != null) {
                    callBack.onError("ConversationManagerKit", code, desc);
                }
            }
        });
    }

    private ConversationInfo toConversationInfo(V2TIMConversation conversation) {
        ConversationInfo info = new ConversationInfo();
        info.setId(conversation.getUserID());
        info.setConversationId(conversation.getConversationID());
        info.setTitle(conversation.getShowName());
        List<Object> iconUrls = new ArrayList<>();
        iconUrls.add(conversation.getFaceUrl() == null ? "" : conversation.getFaceUrl());
        info.setIconUrlList(iconUrls);
        info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(conversation.getLastMessage()));
        info.setLastMessageTime(conversation.getLastMessage().getTimestamp());
        info.setUnRead(conversation.getUnreadCount());
        info.setTop(mTopIds.contains(conversation.getUserID()));
        return info;
    }

    private void show(List<ConversationInfo> infos, int unreadTotal) {
        Collections.sort(infos, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        mProvider.setDataSource(infos);
        mUnreadTotal = unreadTotal;
        for (MessageUnreadWatcher watcher : new ArrayList<>(mUnreadWatchers)) {
            watcher.updateUnread(unreadTotal);
        }
    }

    public void setConversationTop(String id, boolean isTop) {
        boolean changed = isTop ? mTopIds.add(id) : mTopIds.remove(id);
        if (changed) {
            List<ConversationInfo> infos = new ArrayList<>(mProvider.getDataSource());
            for (ConversationInfo info : infos) {
                info.setTop(mTopIds.contains(info.getId()));
            }
            show(infos, mUnreadTotal);
        }
    }

    /** Deletes the conversation with user id and its messages. */
    public void deleteConversation(String id, boolean isGroup) {
        V2TIMManager.getConversationManager().deleteConversation("c2c_" + id, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                loadConversation(null);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** The watcher hears the current total at once and every change after. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!mUnreadWatchers.contains(watcher)) {
            mUnreadWatchers.add(watcher);
        }
        watcher.updateUnread(mUnreadTotal);
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        mUnreadWatchers.remove(watcher);
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
