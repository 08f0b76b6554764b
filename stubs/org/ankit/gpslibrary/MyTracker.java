/*
 * Stand-in for the GPS tracker of org.ankit.gpslibrary, which no registry serves. It reads the
 * device's newest last known location from Android's LocationManager; 0 when there is none.
 * The caller must hold the location permission.
 */
package org.ankit.gpslibrary;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class MyTracker {

    private double latitude;
    private double longitude;

    public MyTracker(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        if (newest != null) {
            latitude = newest.getLatitude();
            longitude = newest.getLongitude();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
