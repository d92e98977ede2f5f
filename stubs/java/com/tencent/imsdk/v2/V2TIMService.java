// Stand-in for the Tencent IM service behind the SDK: it runs in process and keeps, per user, the C2C
// messages of each conversation, the unread counts, the blacklist and the open call invitations.
// The client classes (V2TIMManager and its managers) act for the logged-in user. The other party is
// played through the public static methods here: a test, or the backend stand-in sending its notices
// (custom messages such as {"version":100}), sends messages and invitations as any user, answers
// invitations, and listens as any user; the backend also registers each user's nickname and avatar,
// from its own threads. Callbacks and events run on the main thread, in order.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class V2TIMService {

    /** The backend's before-send check: 0 lets a message through, any other value is the error the sender gets. */
    public interface SendCheck {
        int check(String from, String to, V2TIMMessage msg);
    }

    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_INVITATION_INVALID = 8010;
    public static final int ERR_IN_BLACKLIST = 20007;

    private static final int ACTION_INVITE = 1;
    private static final int ACTION_CANCEL = 2;
    private static final int ACTION_ACCEPT = 3;
    private static final int ACTION_REJECT = 4;
    private static final int ACTION_TIMEOUT = 5;

    private static final class Account {
        String nickName;
        String faceUrl;
        final Map<String, List<V2TIMMessage>> chats = new LinkedHashMap<>();
        final Map<String, Integer> unread = new HashMap<>();
        final Set<String> blackList = new LinkedHashSet<>();
        final List<Object> listeners = new ArrayList<>();
    }

    private static final class Invitation {
        final String inviter;
        final String invitee;
        final String data;
        final boolean record;

        Invitation(String inviter, String invitee, String data, boolean record) {
            this.inviter = inviter;
            this.invitee = invitee;
            this.data = data;
            this.record = record;
        }
    }

    private static final Map<String, Account> sAccounts = new HashMap<>();
    private static final Map<String, Invitation> sInvitations = new HashMap<>();
    private static SendCheck sSendCheck;
    private static int sInviteSeq;

    private V2TIMService() {
    }

    /** Forgets every user, message and invitation, and logs the client out. */
    public static void reset() {
        sAccounts.clear();
        sInvitations.clear();
        sSendCheck = null;
        V2TIMManager.sLoginUser = null;
    }

    public static void setSendCheck(SendCheck sendCheck) {
        sSendCheck = sendCheck;
    }

    /** The nickname and avatar that others see on this user's messages and conversation. */
    public static void setProfile(String userID, String nickName, String faceUrl) {
        Account account = account(userID);
        account.nickName = nickName;
        account.faceUrl = faceUrl;
    }

    /** Listens as userID: a V2TIMAdvancedMsgListener, V2TIMSignalingListener or V2TIMConversationListener. */
    public static void addListener(String userID, Object listener) {
        List<Object> listeners = account(userID).listeners;
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(String userID, Object listener) {
        account(userID).listeners.remove(listener);
    }

    public static V2TIMMessage sendText(String from, String to, String text) {
        V2TIMMessage msg = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        msg.textElem = new V2TIMTextElem(text);
        send(from, to, msg, null);
        return msg;
    }

    public static V2TIMMessage sendCustom(String from, String to, String data) {
        V2TIMMessage msg = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        msg.customElem = new V2TIMCustomElem(data.getBytes(StandardCharsets.UTF_8));
        send(from, to, msg, null);
        return msg;
    }

    /** The messages that userID holds with peerID, oldest first. */
    public static List<V2TIMMessage> getMessages(String userID, String peerID) {
        List<V2TIMMessage> chat = account(userID).chats.get(peerID);
        return chat == null ? new ArrayList<>() : new ArrayList<>(chat);
    }

    public static int getUnreadCount(String userID, String peerID) {
        Integer count = account(userID).unread.get(peerID);
        return count == null ? 0 : count;
    }

    /**
     * Sends msg from one user to another: both keep a copy, the receiver's unread count grows, and the
     * receiver's listeners get it. A sender on the receiver's blacklist, or one the backend's check
     * refuses, gets an error and nothing is delivered.
     */
    static void send(String from, String to, V2TIMMessage msg, V2TIMValueCallback<V2TIMMessage> callback) {
        msg.sender = from;
        msg.userID = to;
        msg.self = true;
        msg.timestamp = System.currentTimeMillis() / 1000;
        Account sender = account(from);
        msg.nickName = sender.nickName;
        msg.faceUrl = sender.faceUrl;
        int code = 0;
        String desc = null;
        if (to == null || to.isEmpty() || from == null || from.isEmpty()) {
            code = ERR_INVALID_PARAMETERS;
            desc = "invalid receiver";
        } else if (account(to).blackList.contains(from)) {
            code = ERR_IN_BLACKLIST;
            desc = "the receiver has blocked the sender";
        } else if (sSendCheck != null) {
            code = sSendCheck.check(from, to, msg);
            desc = "refused by the app server";
        }
        if (code != 0) {
            fail(callback, code, desc);
            return;
        }
        chat(sender, to).add(msg);
        V2TIMMessage received = msg.copyForReceiver();
        Account receiver = account(to);
        chat(receiver, from).add(received);
        Integer unread = receiver.unread.get(from);
        receiver.unread.put(from, unread == null ? 1 : unread + 1);
        post(() -> {
            if (callback != null) {
                callback.onSuccess(msg);
            }
            for (Object listener : listeners(to)) {
                if (listener instanceof V2TIMAdvancedMsgListener) {
                    ((V2TIMAdvancedMsgListener) listener).onRecvNewMessage(received);
                }
            }
        });
        conversationChanged(from);
        conversationChanged(to);
    }

    static List<V2TIMMessage> history(String userID, String peerID, int count, V2TIMMessage lastMsg) {
        List<V2TIMMessage> chat = getMessages(userID, peerID);
        int end = chat.size();
        if (lastMsg != null) {
            for (int i = 0; i < chat.size(); i++) {
                if (chat.get(i).msgID.equals(lastMsg.msgID)) {
                    end = i;
                }
            }
        }
        List<V2TIMMessage> page = new ArrayList<>(chat.subList(Math.max(0, end - count), end));
        Collections.reverse(page);
        return page;
    }

    static void deleteMessage(String userID, V2TIMMessage msg) {
        List<V2TIMMessage> chat = account(userID).chats.get(msg.userID);
        if (chat != null) {
            for (int i = chat.size() - 1; i >= 0; i--) {
                if (chat.get(i).msgID.equals(msg.msgID)) {
                    chat.remove(i);
                }
            }
            conversationChanged(userID);
        }
    }

    static void deleteConversation(String userID, String peerID) {
        Account account = account(userID);
        account.chats.remove(peerID);
        account.unread.remove(peerID);
        conversationChanged(userID);
    }

    static void markRead(String userID, String peerID) {
        Account account = account(userID);
        account.unread.remove(peerID);
        conversationChanged(userID);
    }

    static void blackList(String userID, List<String> users, boolean add) {
        Set<String> blackList = account(userID).blackList;
        for (String user : users) {
            if (add) {
                blackList.add(user);
            } else {
                blackList.remove(user);
            }
        }
    }

    /** userID's conversations that hold messages, the newest first. */
    static List<V2TIMConversation> conversations(String userID) {
        Account account = account(userID);
        List<V2TIMConversation> list = new ArrayList<>();
        for (Map.Entry<String, List<V2TIMMessage>> entry : account.chats.entrySet()) {
            List<V2TIMMessage> chat = entry.getValue();
            if (chat.isEmpty()) {
                continue;
            }
            Account peer = account(entry.getKey());
            String name = peer.nickName == null || peer.nickName.isEmpty() ? entry.getKey() : peer.nickName;
            list.add(new V2TIMConversation(entry.getKey(), name, peer.faceUrl,
                    getUnreadCount(userID, entry.getKey()), chat.get(chat.size() - 1)));
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessage().seq, a.getLastMessage().seq));
        return list;
    }

    /**
     * Invites invitee on behalf of inviter and returns the invitation id. The invitee's signaling
     * listeners get it at once; past timeout seconds (none when 0) both sides get a timeout. Unless
     * onlineUserOnly, each step is also kept in the chat as a custom message.
     */
    public static String invite(String inviter, String invitee, String data, boolean onlineUserOnly, int timeout, V2TIMCallback callback) {
        String inviteID = "invite-" + (++sInviteSeq) + "-" + System.currentTimeMillis();
        if (invitee == null || invitee.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "invalid invitee");
            return inviteID;
        }
        Invitation invitation = new Invitation(inviter, invitee, data, !onlineUserOnly);
        sInvitations.put(inviteID, invitation);
        List<String> inviteeList = Collections.singletonList(invitee);
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
            for (Object listener : listeners(invitee)) {
                if (listener instanceof V2TIMSignalingListener) {
                    ((V2TIMSignalingListener) listener).onReceiveNewInvitation(inviteID, inviter, "", inviteeList, data);
                }
            }
        });
        record(inviteID, invitation, inviter, invitee, ACTION_INVITE, data, timeout);
        if (timeout > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (sInvitations.remove(inviteID) != invitation) {
                    return;
                }
                for (String user : new String[]{invitee, inviter}) {
                    for (Object listener : listeners(user)) {
                        if (listener instanceof V2TIMSignalingListener) {
                            ((V2TIMSignalingListener) listener).onInvitationTimeout(inviteID, inviteeList);
                        }
                    }
                }
                record(inviteID, invitation, inviter, invitee, ACTION_TIMEOUT, "", timeout);
            }, timeout * 1000L);
        }
        return inviteID;
    }

    /** The invitee accepts: the inviter's listeners get onInviteeAccepted. */
    public static void accept(String userID, String inviteID, String data, V2TIMCallback callback) {
        answer(userID, inviteID, data, ACTION_ACCEPT, callback);
    }

    /** The invitee rejects: the inviter's listeners get onInviteeRejected. */
    public static void reject(String userID, String inviteID, String data, V2TIMCallback callback) {
        answer(userID, inviteID, data, ACTION_REJECT, callback);
    }

    /** The inviter cancels: the invitee's listeners get onInvitationCancelled. */
    public static void cancel(String userID, String inviteID, String data, V2TIMCallback callback) {
        answer(userID, inviteID, data, ACTION_CANCEL, callback);
    }

    private static void answer(String userID, String inviteID, String data, int action, V2TIMCallback callback) {
        Invitation invitation = sInvitations.get(inviteID);
        String allowed = invitation == null ? null : action == ACTION_CANCEL ? invitation.inviter : invitation.invitee;
        if (allowed == null || !allowed.equals(userID)) {
            fail(callback, ERR_INVITATION_INVALID, "the invitation is invalid or already answered");
            return;
        }
        sInvitations.remove(inviteID);
        String to = action == ACTION_CANCEL ? invitation.invitee : invitation.inviter;
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
            for (Object listener : listeners(to)) {
                if (!(listener instanceof V2TIMSignalingListener)) {
                    continue;
                }
                V2TIMSignalingListener signaling = (V2TIMSignalingListener) listener;
                if (action == ACTION_CANCEL) {
                    signaling.onInvitationCancelled(inviteID, invitation.inviter, data);
                } else if (action == ACTION_ACCEPT) {
                    signaling.onInviteeAccepted(inviteID, invitation.invitee, data);
                } else {
                    signaling.onInviteeRejected(inviteID, invitation.invitee, data);
                }
            }
        });
        record(inviteID, invitation, userID, to, action, data, 0);
    }

    /** Keeps a signaling step in the chat as a custom message that the other side receives. */
    private static void record(String inviteID, Invitation invitation, String from, String to, int action, String data, int timeout) {
        if (!invitation.record) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("businessID", 1);
            json.put("inviteID", inviteID);
            json.put("inviter", invitation.inviter);
            json.put("actionType", action);
            json.put("inviteeList", new JSONArray().put(invitation.invitee));
            json.put("data", data == null ? "" : data);
            json.put("timeout", timeout);
            sendCustom(from, to, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static synchronized Account account(String userID) {
        Account account = sAccounts.get(userID);
        if (account == null) {
            account = new Account();
            sAccounts.put(userID, account);
        }
        return account;
    }

    private static List<V2TIMMessage> chat(Account account, String peerID) {
        List<V2TIMMessage> chat = account.chats.get(peerID);
        if (chat == null) {
            chat = new ArrayList<>();
            account.chats.put(peerID, chat);
        }
        return chat;
    }

    /** userID's own listeners, plus the client's when userID is the one logged in. */
    private static List<Object> listeners(String userID) {
        List<Object> listeners = new ArrayList<>(account(userID).listeners);
        if (userID.equals(V2TIMManager.sLoginUser)) {
            listeners.addAll(V2TIMManager.sClientListeners);
        }
        return listeners;
    }

    private static void conversationChanged(String userID) {
        post(() -> {
            List<V2TIMConversation> conversations = conversations(userID);
            for (Object listener : listeners(userID)) {
                if (listener instanceof V2TIMConversationListener) {
                    ((V2TIMConversationListener) listener).onConversationChanged(conversations);
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void fail(Object callback, int code, String desc) {
        post(() -> {
            if (callback instanceof V2TIMCallback) {
                ((V2TIMCallback) callback).onError(code, desc);
            } else if (callback instanceof V2TIMValueCallback) {
                ((V2TIMValueCallback<?>) callback).onError(code, desc);
            }
        });
    }
}
