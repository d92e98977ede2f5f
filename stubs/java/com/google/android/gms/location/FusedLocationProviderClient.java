// Stand-in for Google Play services location (com.google.android.gms.location, a part of the Play
// services host program): reads Android's own LocationManager, whose positions a run can set (under
// Robolectric through ShadowLocationManager).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FusedLocationProviderClient {
    private final LocationManager mLocationManager;

    FusedLocationProviderClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The newest last known position of all providers, or null when none has one.
     */
    public Task<Location> getLastLocation() {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        try {
            Location newest = null;
            for (String provider : mLocationManager.getAllProviders()) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            source.setResult(newest);
        } catch (SecurityException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /**
     * The next position of the GPS provider for high accuracy, else of the network provider; null at
     * once when that provider is off.
     */
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        String provider = priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            if (!mLocationManager.isProviderEnabled(provider)) {
                source.setResult(null);
                return source.getTask();
            }
            mLocationManager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    source.setResult(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
