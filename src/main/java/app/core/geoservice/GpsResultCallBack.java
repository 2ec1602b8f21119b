package app.core.geoservice;

/**
 * Receives location fixes from {@link GpsService}. Note the order: longitude comes first.
 */
public interface GpsResultCallBack {

    void onLocationChange(double longitude, double latitude);
}
