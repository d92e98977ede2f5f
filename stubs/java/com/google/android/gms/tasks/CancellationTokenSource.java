// Stand-in for Google Play services tasks (com.google.android.gms.tasks): hands out the token that a
// call such as getCurrentLocation takes.
package com.google.android.gms.tasks;

public class CancellationTokenSource {
    private final CancellationToken mToken = new CancellationToken();

    public CancellationToken getToken() {
        return mToken;
    }
}
