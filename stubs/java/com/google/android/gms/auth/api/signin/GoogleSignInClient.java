// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, a sign-in service of the Play
// services host program): gives the intent of the sign-in screen. The screen's result is read by
// GoogleSignIn.getSignedInAccountFromIntent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms");
    }
}
