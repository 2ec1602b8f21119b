package com.commonutility.gps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

/**
 * Follows the device position from creation until {@link #stopUsingGPS()}: it starts from the
 * newest last-known location of the GPS and network providers and keeps the latest update.
 * {@link #isGPSEnabled} tells whether the GPS provider was on when the tracker was made.
 * Coordinates are returned as text ("12.5"), "0.0" while no position is known.
 */
public class GPSTracker1 implements LocationListener
{
    private static final String TAG = "GPSTracker1";
    private static final long MIN_TIME_MS = 1000;
    private static final float MIN_DISTANCE_M = 0;

    private final Context mContext;
    private LocationManager locationManager;
    private Location location;

    /**
     * Whether the GPS provider is on (read when the tracker is created).
     */
    public boolean isGPSEnabled = false;
    private boolean isNetworkEnabled = false;

    public GPSTracker1(Context context)
    {
        this.mContext = context;
        startTracking();
    }

    private void startTracking()
    {
        try
        {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null)
                return;
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (isGPSEnabled)
                listen(LocationManager.GPS_PROVIDER);
            if (isNetworkEnabled)
                listen(LocationManager.NETWORK_PROVIDER);
        }
        catch (Exception e)
        {
            // No location permission, or the context cannot reach system services yet.
            Log.d(TAG, "startTracking: " + e.getMessage());
        }
    }

    private void listen(String provider)
    {
        takeIfNewer(locationManager.getLastKnownLocation(provider));
        locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
    }

    private void takeIfNewer(Location loc)
    {
        if (loc == null)
            return;
        if (location == null || loc.getTime() >= location.getTime())
            location = loc;
    }

    /**
     * True once a position is known. When none is known yet, the providers' last-known
     * locations are looked up again first; a tracker made before its activity could reach the
     * location service (a field initializer) starts tracking here.
     */
    public boolean isGPSCordinatesCaptured()
    {
        if (locationManager == null)
            startTracking();
        if (location == null && locationManager != null)
        {
            try
            {
                takeIfNewer(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                takeIfNewer(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
            catch (Exception e)
            {
                Log.d(TAG, "isGPSCordinatesCaptured: " + e.getMessage());
            }
        }
        return location != null;
    }

    public String getLatitute()
    {
        return String.valueOf(location != null ? location.getLatitude() : 0.0);
    }

    public String getLongitute()
    {
        return String.valueOf(location != null ? location.getLongitude() : 0.0);
    }

    /**
     * Stops the location updates.
     */
    public void stopUsingGPS()
    {
        if (locationManager == null)
            return;
        try
        {
            locationManager.removeUpdates(this);
        }
        catch (Exception e)
        {
            Log.d(TAG, "stopUsingGPS: " + e.getMessage());
        }
    }

    /**
     * Asks the user to turn on location; "Settings" opens the system location settings.
     */
    public void showSettingsAlert()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location loc)
    {
        location = loc;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
    }

    @Override
    public void onProviderEnabled(String provider)
    {
    }

    @Override
    public void onProviderDisabled(String provider)
    {
    }
}
