// Stand-in for Facebook Login (com.facebook.login, a sign-in service): what a successful login gives.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken mAccessToken;

    LoginResult(AccessToken accessToken) {
        mAccessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return mAccessToken;
    }
}
