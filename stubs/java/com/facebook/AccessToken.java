// Stand-in for the Facebook SDK (com.facebook, a sign-in service): the token of a signed-in user.
package com.facebook;

public class AccessToken {
    private final String mToken;
    private final String mUserId;

    public AccessToken(String token, String userId) {
        mToken = token;
        mUserId = userId;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }
}
