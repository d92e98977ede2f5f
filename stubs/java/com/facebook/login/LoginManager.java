// Stand-in for Facebook Login (com.facebook.login, a sign-in service). A login opens the Facebook login
// screen for a result; the caller hands that result to its CallbackManager. The Facebook account is the
// one that the Java system property `lovechat.facebook.account` names: with it set, a screen that
// returns RESULT_OK signs that account in, with a new access token each time; with none set the login
// reports an error; a screen closed with RESULT_CANCELED reports a cancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    /** The request code of the login screen. */
    static final int LOGIN_REQUEST_CODE = 0xface;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String account = System.getProperty("lovechat.facebook.account");
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (account == null || account.isEmpty()) {
                callback.onError(new FacebookException("No Facebook account on this device"));
            } else {
                callback.onSuccess(new LoginResult(new AccessToken(UUID.randomUUID().toString(), account)));
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(loginIntent(permissions), LOGIN_REQUEST_CODE);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(loginIntent(permissions), LOGIN_REQUEST_CODE);
    }

    private static Intent loginIntent(Collection<String> permissions) {
        return new Intent("com.facebook.LOGIN").putExtra("permissions", String.join(",", permissions));
    }
}
