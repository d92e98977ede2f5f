// Stand-in for Google Play services tasks (com.google.android.gms.tasks): the token of a
// CancellationTokenSource. Nothing in the app cancels, so it only travels with the call.
package com.google.android.gms.tasks;

public class CancellationToken {
    CancellationToken() {
    }
}
