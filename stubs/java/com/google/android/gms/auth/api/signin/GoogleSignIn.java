// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, a sign-in service of the Play
// services host program). The device's Google account is the one that the Java system property
// `lovechat.google.account` names: with it set, a sign-in screen that returns a result signs that
// account in, with a new id token each time; with none set, sign-in fails, as on a device without an
// account. A screen closed without a result (no data) is a cancelled sign-in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        String account = System.getProperty("lovechat.google.account");
        if (data == null) {
            source.setException(new Exception("Google sign-in was cancelled"));
        } else if (account == null || account.isEmpty()) {
            source.setException(new Exception("No Google account on this device"));
        } else {
            source.setResult(new GoogleSignInAccount(account, UUID.randomUUID().toString()));
        }
        return source.getTask();
    }
}
