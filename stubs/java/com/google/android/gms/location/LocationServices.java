// Stand-in for Google Play services location (com.google.android.gms.location, a part of the Play
// services host program): hands out the fused location client.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
