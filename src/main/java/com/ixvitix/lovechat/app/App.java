/*
 * Sets up the process-wide services once at start-up, in order: storage, logging, toasts, the HTTP
 * client, the crash handler and the IM kit, and keeps the Application reachable through getApp.
 * The pull-to-refresh defaults sit in a static block, so they are in place before any list is laid
 * out.
 */
package com.ixvitix.lovechat.app;

import android.app.Application;

import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.net.Api;
import com.ixvitix.lovechat.net.interceptor.HttpHeaderInterceptor;
import com.ixvitix.lovechat.utils.TUIKitUtils;
import com.ixvitix.lovechat.utils.UnCeHandler;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_mmkv.manager.MMKVManager;
import com.yeahlead.lib_network.manager.HttpManager;
import com.yeahlead.lib_toast.manager.ToastManager;

public class App extends Application {
    /**
     * Null until onCreate runs, so getApp called before then returns null.
     */
    private static App sApp;
    // 归因信息: 安装来源状态和媒体来源, 登录时上报
    private static String sAfStatus = "";
    private static String sMediaSource = "";

    static {
        // The default pull-to-refresh header and load-more footer of every list.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static App getApp() {
        return sApp;
    }

    public static String getAfStatus() {
        return sAfStatus;
    }

    public static String getMediaSource() {
        return sMediaSource;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        MMKVManager.getInstance().init(this);
        LoggerManager.getInstance().init("LoveChat");
        ToastManager.getInstance().init(this);
        // The base URL passes through Constants.serverUrl, so when the lovechat.server property is
        // set only its scheme, host and port change; the path stays.
        HttpManager.getInstance().init(Constants.serverUrl(Api.BASE_URL), new HttpHeaderInterceptor());
        Thread.setDefaultUncaughtExceptionHandler(new UnCeHandler(this));
        TUIKitUtils.initTUIKit(this);
    }
}
