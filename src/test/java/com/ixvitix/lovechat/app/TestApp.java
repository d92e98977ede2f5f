package com.ixvitix.lovechat.app;

import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.NoFastClickListener;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import backend.BackendServer;

/**
 * Robolectric starts this in place of App (its "Test" + name rule): one backend stand-in for the
 * whole run, and the setting pointed at it before App sets up its network.
 */
public class TestApp extends App {
    public static BackendServer sServer;

    @Override
    public void onCreate() {
        if (sServer == null) {
            try {
                sServer = BackendServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(Constants.SERVER_SETTING, sServer.baseUrl());
        }
        // Each test starts the clock anew, while the app's double-tap guard keeps the last tap of the test before.
        ReflectionHelpers.setStaticField(FastDoubleClickUtils.class, "sLastClickTime", (long) -NoFastClickListener.MIN_CLICK_DELAY_TIME);
        // The store page is kept for the process, so each test, a fresh start of the app, asks for it anew.
        Constants.sCoinsStoreBean = null;
        super.onCreate();
    }
}
