// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): starts the kit over the in-process IM
// service, logs in and out, and forwards the service's new messages and conversation changes to the
// app's IMEventListeners, the open chats and the conversation list.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TUIKit {
    private static Context sAppContext;
    private static final TUIKitConfigs sConfigs = new TUIKitConfigs();
    private static final List<IMEventListener> sIMEventListeners = new ArrayList<>();

    private static final V2TIMAdvancedMsgListener sMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            ChatManagerKit.onReceiveMessage(msg);
            for (IMEventListener listener : new ArrayList<>(sIMEventListeners)) {
                listener.onNewMessage(msg);
            }
        }
    };

    private static final V2TIMConversationListener sConversationListener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            ConversationManagerKit.getInstance().loadConversation(null);
            for (IMEventListener listener : new ArrayList<>(sIMEventListeners)) {
                listener.onRefreshConversation(conversationList);
            }
        }
    };

    /**
     * The sdkAppID argument is ignored in this stub, unlike TUIKit's init, which uses it to
     * initialize the IM SDK.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
        if (configs != null) {
            sConfigs.setSdkConfig(configs.getSdkConfig());
            sConfigs.setCustomFaceConfig(configs.getCustomFaceConfig());
            sConfigs.setGeneralConfig(configs.getGeneralConfig());
        }
        if (sConfigs.getGeneralConfig() == null) {
            sConfigs.setGeneralConfig(new GeneralConfig());
        }
        sConfigs.getGeneralConfig().setRecordDir(new File(sAppContext.getCacheDir(), "record").getAbsolutePath());
        V2TIMManager.getMessageManager().addAdvancedMsgListener(sMsgListener);
        V2TIMManager.getConversationManager().addConversationListener(sConversationListener);
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, result(callback));
    }

    public static void logout(IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(result(callback));
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sIMEventListeners.contains(listener)) {
            sIMEventListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sIMEventListeners.remove(listener);
    }

    private static V2TIMCallback result(IUIKitCallBack callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ConversationManagerKit.getInstance().loadConversation(null);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError("TUIKit", code, desc);
                }
            }
        };
    }
}
