// Stand-in for Google Play services location (com.google.android.gms.location, a part of the Play
// services host program): the priorities a location call takes.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
}
