// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, a sign-in service of the Play
// services host program): the account a sign-in returned.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String mId;
    private final String mIdToken;

    GoogleSignInAccount(String id, String idToken) {
        mId = id;
        mIdToken = idToken;
    }

    public String getId() {
        return mId;
    }

    public String getIdToken() {
        return mIdToken;
    }
}
