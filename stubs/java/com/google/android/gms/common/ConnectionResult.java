// Stand-in for Google Play services (com.google.android.gms.common, a part of the Play services host
// program): the status codes that GoogleApiAvailability answers.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
