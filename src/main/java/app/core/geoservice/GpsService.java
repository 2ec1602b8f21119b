/*
 * Registers itself for updates from the GPS and network providers as soon as it is constructed,
 * and fills lastLocation from the first cached fix it finds. Each later update replaces
 * lastLocation and is passed on to the callback if one is set. A callback set afterwards first
 * gets the cached fix, then every new fix. Updates keep coming until stopUsingGps is called, as
 * IFragment does when it is destroyed.
 */
package app.core.geoservice;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

/**
 * Follows the device location through LocationManager (GPS and network providers) and reports
 * each fix to the {@link GpsResultCallBack}. Without location permission no fix arrives.
 */
public class GpsService implements LocationListener {
    private static final String TAG = "GpsService";
    /**
     * Updates come at most every five seconds, and a 0 m minimum distance means no movement is
     * needed for one to be sent.
     */
    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 0;

    private final LocationManager locationManager;
    private GpsResultCallBack callBack;
    private Location lastLocation;

    public GpsService(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        start();
    }

    private void start() {
        if (locationManager == null)
            return;
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            // Skips providers the device lacks, because requesting updates from one that does not
            // exist throws.
            if (!locationManager.getAllProviders().contains(provider))
                continue;
            try {
                Location known = locationManager.getLastKnownLocation(provider);
                // GPS is tried first, so its cached fix wins over the network's when both exist.
                if (known != null && lastLocation == null)
                    lastLocation = known;
                // Updates are delivered on the main looper, so onLocationChanged runs on the UI
                // thread whichever thread built this object.
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this,
                        Looper.getMainLooper());
            } catch (SecurityException e) {
                // A missing permission only skips this provider; the loop goes on to the next one.
                Log.w(TAG, "No location permission for " + provider);
            }
        }
    }

    /**
     * Also reports the last known fix at once, if there is one.
     */
    public void setCallBack(GpsResultCallBack callBack) {
        this.callBack = callBack;
        if (callBack != null && lastLocation != null)
            callBack.onLocationChange(lastLocation.getLongitude(), lastLocation.getLatitude());
    }

    /**
     * Whether the GPS provider is switched on in the device settings.
     */
    public boolean isGpsEnabled() {
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Stops the location updates.
     */
    public void stopUsingGps() {
        if (locationManager != null)
            locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored even when no callback is set, so a callback set later still gets the latest fix
        // at once.
        lastLocation = location;
        if (callBack != null)
            callBack.onLocationChange(location.getLongitude(), location.getLatitude());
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
}
