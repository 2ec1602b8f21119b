/*
 * Reads a one-time device position when constructed, so the getters hold a value as soon as the
 * constructor returns. For each enabled provider, GPS first and then network, the newer of the
 * held location and that provider's last-known fix is kept, and live updates are requested. The
 * first live fix from either provider replaces the position and unregisters this listener from all
 * providers. The settings alert and the GPS check are independent helpers.
 */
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
 * Reads the device position once, when created: the newest last-known location of the GPS and
 * network providers. If a provider is enabled it also asks for fresh updates, which replace the
 * position until the first fix arrives; the updates stop after that fix. Without a position the
 * coordinates read 0.0.
 */
public class GPSTracker implements LocationListener
{
    private static final String TAG = "GPSTracker";
    private static final long MIN_TIME_MS = 1000;
    private static final float MIN_DISTANCE_M = 0;

    private final Context mContext;
    private LocationManager locationManager;
    private Location location;
    /**
     * Both stay 0.0 until setLocation receives a non-null location.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    public GPSTracker(Context context)
    {
        this.mContext = context;
        // The lookup runs here, so reading the coordinates right after construction is meaningful.
        getLocation();
    }

    private void getLocation()
    {
        try
        {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // No location service: the tracker keeps 0.0 and requests no updates.
            if (locationManager == null)
                return;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER})
            {
                if (!locationManager.isProviderEnabled(provider))
                    continue;
                // Example: a GPS fix stamped 1000 and a network fix stamped 2000 leave the network
                // fix held.
                setLocation(newer(location, locationManager.getLastKnownLocation(provider)));
                // Updates arrive on the main looper at most once a second, and with a zero
                // distance any movement counts.
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
            }
        }
        catch (Exception e)
        {
            // No location permission or no location service: the coordinates stay 0.0.
            Log.d(TAG, "getLocation: " + e.getMessage());
        }
    }

    /**
     * Returns whichever is non-null when one is null. On equal times it keeps a, the location
     * already held.
     */
    private static Location newer(Location a, Location b)
    {
        if (a == null)
            return b;
        if (b == null)
            return a;
        return b.getTime() > a.getTime() ? b : a;
    }

    private void setLocation(Location loc)
    {
        // A null fix is ignored, so earlier coordinates survive.
        if (loc == null)
            return;
        location = loc;
        latitude = loc.getLatitude();
        longitude = loc.getLongitude();
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    /**
     * True when the GPS provider is switched on.
     */
    public boolean isGPSEnable()
    {
        try
        {
            LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // Looks the service up afresh, so the answer reflects the current setting, not the
            // state at construction.
            return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        catch (Exception e)
        {
            return false;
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
                // Opens the system location settings from the stored context.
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
        // The first live fix wins outright; no time comparison is made here.
        setLocation(loc);
        try
        {
            // One removeUpdates call unregisters this listener from both providers, so later fixes
            // are never applied.
            locationManager.removeUpdates(this);
        }
        catch (Exception e)
        {
            Log.d(TAG, "removeUpdates: " + e.getMessage());
        }
    }

    /**
     * Status and provider on/off changes are ignored, and the held position stays as it is.
     */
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
