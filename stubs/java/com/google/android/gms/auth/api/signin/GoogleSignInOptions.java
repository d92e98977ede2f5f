// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, a sign-in service of the Play
// services host program): what a sign-in asks for. The app always asks for an id token and the e-mail,
// and the stand-in's account always carries a token, so the options hold nothing.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
