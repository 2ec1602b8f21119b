/*
 * Marks the user's check-out for the day from a form that collects GPS coordinates, optional
 * remarks and an optional selfie, then sends them to the server. Activate runs initialize, which
 * loads the attendance configuration, starts location updates, and shows the form only when
 * today's attendance exists and no check-out is recorded yet. The submit button refreshes
 * coordinates, runs validate, and passes the shared checkoutModel to the web call;
 * processResultCheckout then stores it locally and reloads the check-out list. The imageCaptured
 * and imageUploadingInProgress flags are set by onActivityResult and read by validate and the
 * photo click handler.
 */
package mob.app.field.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.core.base.IFragment;
import app.core.geoservice.GpsResultCallBack;
import app.core.utils.Dialog;

import com.commonutility.gps.GPSTracker;
import com.commonutility.utility.AppConfiguration;
import com.syvanor.field.MainActivity;
import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import linq.ArrayList;

import mob.app.SimpleCameraActivity;
import mob.app.field.entitiymodels.AttendanceConfigModel;
import mob.app.field.entitiymodels.CheckoutModel;
import mob.app.field.entitiymodels.DatPendingModel;
import mob.app.field.entitiymodels.MDAT;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckOutFragment extends IFragment implements OnMapReadyCallback{
    /**
     * Stays null until loadConfiguration finds MainActivity.attConfig; every rule check tests it
     * for null first, so without a configuration the GPS, selfie and remarks rules are all
     * skipped.
     */
    AttendanceConfigModel attConfigModel;
    FileUploadsClass uploaderFile;
    GPSTracker gpsTracker;
    private String Date;
    /**
     * These coordinates are written only by the GPS callback below and start at zero until the
     * first fix arrives.
     */
    private double userLat = 0;
    private double userLong = 0;
    WebService webAPI = new WebService();
    /**
     * One model is reused for the whole screen: it holds the coordinate strings, both date fields
     * and the remarks, is the input to webAPI.CheckOut, and is the row saved after the server
     * accepts it.
     */
    private CheckoutModel checkoutModel = new CheckoutModel();
    private DatPendingModel datPendingModel = new DatPendingModel();
    private EditText reason_edit;
    /**
     * Both views are hidden in initialize; only the uploaded tick is shown again, after a
     * check-out photo returns.
     */
    View img_uploaded_sign, imageUploadingStatus;

    // The GPS service reports longitude first, then latitude.
    GpsResultCallBack gpsLocationcallBack = new GpsResultCallBack() {
        @Override
        public void onLocationChange(double longitude, double latitude) {
            // mMap stays null until onMapReady runs, so fixes that arrive earlier are only stored
            // and no marker is drawn.
            if (mMap != null) {
                addMarkerOnMap(latitude, longitude);
            }
            if (findViewById(R.id.mark_attendance_progress_bar) != null) {
                findViewById(R.id.mark_attendance_progress_bar).setVisibility(View.INVISIBLE);
            }
            userLat = latitude;
            userLong = longitude;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return InflateView(R.layout.activity_checkout, inflater, container);
    }

    @Override
    public void Activate(View view) {
        // Setup runs here rather than in onCreateView because initialize looks up views in the
        // inflated layout.
        initialize();
    }

    @Override
    public void RegisterTableInfoForLocalDB() {

    }

    private GoogleMap mMap;
    MarkerOptions marker = new MarkerOptions();

    /**
     * Formats today's date as a four-digit year, month and day joined by dashes, with no time
     * part.
     */
    private String getdate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date = new Date();
        return dateFormat.format(date);
    }

    private void loadConfiguration() {
        // When the configuration is missing, a toast is shown and attConfigModel keeps its
        // previous value, which is null on a first run.
        if (MainActivity.attConfig == null) {
            ShowToast("Unable to load attendance configuration!!!");
            return;
        }
        attConfigModel = MainActivity.attConfig;
    }

    /**
     * loadConfiguration must run before checkForAttendanceConfig and checkforGPS, because both
     * read attConfigModel.
     */
    private void initialize() {
        uploaderFile = new FileUploadsClass(getLifecycleActivity());
        imageUploadingStatus = findViewById(R.id.image_uploading_status);
        img_uploaded_sign = findViewById(R.id.img_uploaded);
        if (img_uploaded_sign != null) {
            img_uploaded_sign.setVisibility(View.GONE);
        }
        if (imageUploadingStatus != null) {
            imageUploadingStatus.setVisibility(View.GONE);
        }
        initializeViewsLabel();
        loadConfiguration();
        InvokeGPSService();
        gps.setCallBack(gpsLocationcallBack);
        // The form is shown only when attendance is marked today and no check-out has been
        // recorded for today.
        if (isPendingCheckout()) {
            checkForAttendanceConfig();
            reason_edit = (EditText) findViewById(R.id.dpedate);
            findViewById(R.id.checkout_form).setVisibility(View.VISIBLE);
            findViewById(R.id.already_checkout).setVisibility(View.GONE);
            // for_date gets the full date and time, while forDate gets the value from
            // GetCurrentDateInString, the same key isCheckoutMark filters on, so a saved row
            // matches today's lookup.
            checkoutModel.for_date = GetCurrentDateInStrings();
            checkoutModel.forDate = GetCurrentDateInString();
            AttachCapturePhoto();
            AttachSubmitDDAT();
            // The coordinates must be read before setUpMapIfNeeded, because that method parses
            // checkoutModel.latitude and longitude as doubles.
            getLatituteLogitute();
            checkforGPS();

            setUpMapIfNeeded();
        } else {
            findViewById(R.id.checkout_form).setVisibility(View.GONE);
            findViewById(R.id.already_checkout).setVisibility(View.VISIBLE);

            // isPendingCheckout was false, so either attendance is missing or a check-out already
            // exists, and one of these two messages is chosen.
            if (!IsAttMarkedToday()) {
                ((TextView) findViewById(R.id.already_checkout)).setText("Please Mark your attendance first.");
            } else
                 if (isCheckoutMark()) {
                ((TextView) findViewById(R.id.already_checkout)).setText("Checkout Already Mark.");
            }
        }
        // The refresh-location handler is attached in both branches.
        listeners();
    }

    private void listeners() {
        findViewById(R.id.mark_attendance_refresh_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkforGPS returns false only when GPS is mandatory, no usable coordinates are
                // held and GPS is off; in that case it has already shown the enable-GPS dialog.
                boolean gpsService = checkforGPS();
                if (gpsService) {
                    getLatituteLogitute();
                    setUpMap(Double.parseDouble(checkoutModel.latitude),Double.parseDouble(checkoutModel.longitude));
                }
            }
        });
    }

    /**
     * Returns false when either coordinate string is empty or exactly "0.0". For example, latitude
     * "12.5" with longitude "0.0" counts as not selected.
     */
    private boolean isLatLogSelected() {
        if (checkoutModel.latitude.equalsIgnoreCase("") || checkoutModel.latitude.equalsIgnoreCase("0.0")||
            checkoutModel.longitude.equalsIgnoreCase("") ||checkoutModel.longitude.equalsIgnoreCase("0.0") ) {
            return false;
        }
        return true;
    }
    /**
     * Clears the map and draws the single reused marker at the fix, zooming the camera to level
     * 17.
     */
    private void addMarkerOnMap(double latitude, double longitude) {
        if (mMap == null) {
            return;
        }
        mMap.clear();
        marker.position(new LatLng(latitude, longitude)).title("Your Current Location");
        mMap.addMarker(marker);
        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(17).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Returns true unless the configuration says GPS is mandatory, no coordinates are held, and
     * either the GPS service or the tracker reports GPS as off. gpsTracker is null until
     * getLatituteLogitute first runs, so before that only the service is checked.
     */
    private boolean checkforGPS() {
        if (attConfigModel != null && (attConfigModel.gps_level.equalsIgnoreCase("mandatory")) && !isLatLogSelected()) {
            if (gps != null && !gps.isGpsEnabled()) {
                buildAlertMessageNoGps();
                return false;
            }
            if (gpsTracker != null && !gpsTracker.isGPSEnable()) {
                buildAlertMessageNoGps();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }
    /**
     * getMapAsync returns before the map is ready, so on this first call mMap is usually still
     * null and setUpMap returns at once; the marker then comes from the GPS callback or the
     * refresh button.
     */
    private void setUpMapIfNeeded() {
        if (mMap == null) {
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(com.syvanor.libsupport.R.id.map)).getMapAsync(this);
            setUpMap(Double.parseDouble(checkoutModel.latitude), Double.parseDouble(checkoutModel.longitude));
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(Double.parseDouble(checkoutModel.latitude), Double.parseDouble(checkoutModel.longitude))).zoom(17).build();
            // When the Maps app is missing, a dialog that cannot be dismissed with Back offers
            // only an Install button.
            if (!isGoogleMapsInstalled()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
                builder.setMessage("Install Google Maps");
                builder.setCancelable(false);

                builder.setPositiveButton("Install", getGoogleMapsListener());

                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                if (mMap != null) {
                    setUpMap(Double.parseDouble(checkoutModel.latitude), Double.parseDouble(checkoutModel.longitude));
                }
            }
        }
    }
    
    /**
     * Same drawing steps as addMarkerOnMap; a null map makes it do nothing.
     */
    private void setUpMap(double latitude, double longitude) {
        if (mMap == null) {
            return;
        }
        mMap.clear();
        marker.position(new LatLng(latitude, longitude)).title("Your Current Location");
        mMap.addMarker(marker);
        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(17).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is not installed, and that
     * exception is turned into false.
     */
    public boolean isGoogleMapsInstalled() {
        try {
            getLifecycleActivity().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public DialogInterface.OnClickListener getGoogleMapsListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The market: scheme opens the store listing for the Maps package.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
                startActivity(intent);
            }
        };
    }

    /**
     * imageCaptured becomes true when a check-out photo comes back; validate reads both flags when
     * a selfie is mandatory.
     */
    boolean imageCaptured = false;
    boolean imageUploadingInProgress = false;

    /**
     * Concatenating with an empty string turns the configured submit label into a String before it
     * is set on the button.
     */
    private void initializeViewsLabel() {
        ((TextView) findViewById(R.id.btn_login)).setText(MainActivity.checkoutLabelConfig.submit + "");
    }

    /**
     * Shows or hides the remarks field, its label and the selfie area according to the
     * configuration flags. Each call returns the configuration object, so the calls can be
     * chained.
     */
    private void checkForAttendanceConfig() {
        if (attConfigModel != null) {
            AppConfiguration appConfig = AppConfiguration.getInstance(CheckOutFragment.this);
            appConfig.viewVisiblilityConfiguration(attConfigModel.need_checkout_remarks, R.id.dpedate)
                    .viewVisiblilityConfiguration(attConfigModel.need_checkout_remarks, R.id.txt_lastupdateinfo)
                    .viewVisiblilityConfiguration(attConfigModel.need_checkout_selfie, R.id.image_relative_ll);
        }
    }

    private boolean IsAttMarkedToday() {
        // An empty attendance list means nothing is marked. Otherwise the first entry whose
        // ForDate equals today's string decides the result, and a null result means no entry
        // matched.
        if (MainActivity.MyAttendances.Count() == 0) return false;
        MDAT todaysAttendance = (MDAT) MainActivity.MyAttendances.where("ForDate", GetCurrentDateInString()).First();
        if (todaysAttendance == null) {
            todaysAttendance = new MDAT();
            return false;
        }
        return true;
    }


    private boolean isPendingCheckout() {
        if (IsAttMarkedToday()) {
            return !isCheckoutMark();
        } else {
            return false;
        }
    }

    /**
     * A null or empty list of today's check-outs means none is recorded; any match means check-out
     * is done.
     */
    private boolean isCheckoutMark() {
        ArrayList listofCheckout = MainActivity.MyCheckOut.where("forDate", GetCurrentDateInString());
        return !(listofCheckout == null || listofCheckout.size() == 0);
    }

    /**
     * Date and time with seconds on a 24-hour clock; for example, five past one in the afternoon
     * formats its time part as "13:05:00".
     */
    public String GetCurrentDateInStrings() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private void AttachSubmitDDAT() {
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system GPS provider is checked again on every tap, because it may have been
                // switched off since the screen opened.
                LocationManager service = (LocationManager) getLifecycleActivity().getSystemService(Context.LOCATION_SERVICE);
                boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (!enabled) {
                    buildAlertMessageNoGps();
                } else {
                    // Coordinates are refreshed right before sending. A failed fix shows a toast,
                    // and the request goes out with "0.0" only when GPS is not mandatory.
                    if (getLatituteLogitute() || attConfigModel == null || !attConfigModel.gps_level.equalsIgnoreCase("mandatory")) {
                        chech_out(getLifecycleActivity());
                    }
                }
            }
        });
    }

    /**
     * A new tracker is created on every call. The coordinates are written into checkoutModel even
     * when they are zero. The result is true only when neither value prints as "0.0", which is how
     * String.valueOf renders a zero double.
     */
    private boolean getLatituteLogitute() {
        gpsTracker = new GPSTracker(getLifecycleActivity());

        checkoutModel.latitude = String.valueOf(gpsTracker.getLatitude());
        checkoutModel.longitude = String.valueOf(gpsTracker.getLongitude());

        if (!checkoutModel.latitude.equalsIgnoreCase("0.0") && !checkoutModel.longitude.equalsIgnoreCase("0.0")) {
            ShowToastLong("GPS co-ordinates capture successfully!!", Toast.LENGTH_LONG);
            return true;
        } else {
            ShowToastLong("GPS co-ordinates not found!!", Toast.LENGTH_LONG);
            return false;
        }
    }

    /**
     * Yes opens the system location settings. No, like any outcome other than changing the
     * setting, leaves GPS off, so the next submit shows this dialog again.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Nothing is sent when validate fails or no network is available. Otherwise the URL is built
     * from checkoutModel, and the asynchronous response is handed to processResultCheckout.
     */
    private void chech_out(final Activity activity) {
        if (validate()) {
            {
                if (isNetworkAvailable()) {
                    String url = webAPI.CheckOut(checkoutModel);
                    ConnGetReqAsyResParser asynParser = new ConnGetReqAsyResParser(activity, url);
                    asynParser.setResponse(new AsynResponseParser() {
                        @Override
                        public void response(ResponseParser res) {
                            processResultCheckout(res.getResJsonObject());
                        }
                    });
                    asynParser.execute();
                }
            }
        }
    }

    /**
     * A null response is ignored. A status of "true" or "success", in any letter case, saves and
     * refreshes; "err" or "false" shows the server's msg in a toast and a dialog. Any other status
     * does nothing, and a missing key is caught as a JSONException.
     */
    protected void processResultCheckout(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("true") || status.equalsIgnoreCase("success")) {
                    Toast.makeText(getLifecycleActivity(), "Check Out marked Successfully", Toast.LENGTH_LONG).show();
                    // The row is saved with is_offline_only set to "false", and the id comes from
                    // a freshly created model.
                    SaveCheckoutInLocalDb("false", new CheckoutModel());
                    OnUpdateCompleted();
                } else if (status.equalsIgnoreCase("err") || status.equalsIgnoreCase("false")) {
                    String msgError = jsonObject.getString("msg");
                    Toast.makeText(getLifecycleActivity(), msgError, Toast.LENGTH_LONG).show();
                    new Dialog(getLifecycleActivity()).show(msgError);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The remarks are copied into checkoutModel before any rule runs, so they are stored even when
     * validation fails. reason_edit is set only in the pending branch, which is also the only
     * place the submit button gets its handler.
     */
    private boolean validate() {
        String remarks = reason_edit.getText().toString();
        checkoutModel.checkout_remarks = remarks;
        if (attConfigModel != null) {
            if (ToBool(attConfigModel.need_checkout_selfie)) {
                // At "mandatory" level the check-out is blocked while an upload is running or when
                // no photo was taken; at "warning" level a dialog is shown, but the method goes on
                // and can still return true.
                if (attConfigModel.checkout_selfie_level.equalsIgnoreCase("mandatory")) {
                    if (imageUploadingInProgress) {
                        new Dialog(getLifecycleActivity()).show("Image is uploading! please wait!!");
                        return false;
                    } else if (!imageCaptured) {
                        new Dialog(getLifecycleActivity()).show("Image capture is compulsory.");
                        return false;
                    }
                } else if (attConfigModel.checkout_selfie_level.equalsIgnoreCase("warning")) {
                    new Dialog(getLifecycleActivity()).show("working on warning");
                }
            }
            // Remarks follow the same levels: "mandatory" blocks an empty field, and "warning"
            // only shows a dialog.
            if (ToBool(attConfigModel.need_checkout_remarks)) {
                if (attConfigModel.remarks_level.equalsIgnoreCase("mandatory")) {
                    if (!isRemarksSelected()) {
                        new Dialog(getLifecycleActivity()).show("Remarks is compulsory.");
                        return false;
                    }
                } else if (attConfigModel.remarks_level.equalsIgnoreCase("warning")) {
                    new Dialog(getLifecycleActivity()).show("working on warning");
                }
            }
        }
        return true;
    }

    private boolean isRemarksSelected() {
        // This reads the same field as reason_edit. Whitespace alone counts as filled, because
        // only an exactly empty string fails.
        String remarks = ((EditText) findViewById(R.id.dpedate)).getText().toString();
        if (remarks == null || remarks.equalsIgnoreCase("")) {
            return false;
        }
        return true;
    }

    /**
     * Both views open the camera with request code 1, which onActivityResult matches. The
     * "checkout" DocType is sent back with the result and checked there. The image area refuses to
     * open the camera while an upload is in progress.
     */
    private void AttachCapturePhoto() {
        findViewById(R.id.attach_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent captureImage = new Intent(getLifecycleActivity(), SimpleCameraActivity.class);
                captureImage.putExtra("DocType", "checkout");
                captureImage.putExtra("UserName", User.GetUserName());
                captureImage.putExtra("PARAMS_MODEL_HEADERID", "");
                captureImage.putExtra("ACTION_ENABLE_GPS", true);
                captureImage.putExtra("ACTION_ENABLE_GPS", true);
                startActivityForResult(captureImage, 1);
            }
        });

        findViewById(R.id.image_relative_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!imageUploadingInProgress) {
                    Intent captureImage = new Intent(getLifecycleActivity(), SimpleCameraActivity.class);
                    captureImage.putExtra("DocType", "checkout");
                    captureImage.putExtra("UserName", User.GetUserName());
                    captureImage.putExtra("PARAMS_MODEL_HEADERID", "");
                    captureImage.putExtra("ACTION_ENABLE_GPS", true);
                    captureImage.putExtra("ACTION_ENABLE_GPS", true);
                    startActivityForResult(captureImage, 1);
                } else {
                    ShowToast("Image uploading in progress!!");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1 is handled; cancelled captures leave
        // imageCaptured unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                data.getExtras().getString("GUID");
                String imageUri = "" + data.getExtras().getString("IMAGE_CAPTURED");
                String Type = data.getExtras().getString("DocType");
                ((ImageView) findViewById(R.id.show_image)).setImageURI(Uri.parse(imageUri));
                // The flags change only when the camera echoes the "checkout" type. This is what
                // lets validate accept a mandatory selfie.
                if (Type.equals("checkout")) {
                    imageUploadingInProgress = false;
                    imageCaptured = true;
                    img_uploaded_sign.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The file name is built from a constant stamp, so every call returns the same path inside the
     * public "temp" directory.
     */
    private File getCreatedImageFile() throws IOException {
        String timeStamp = "123456";
        String imageFileName = "IMG_" + timeStamp;
        File dir = Environment.getExternalStoragePublicDirectory("temp");
        return new File(dir, imageFileName + ".jpg");
    }

    /**
     * Scales the longer side to 650 and shrinks the other side by the same percentage, which is
     * truncated by integer division before the float step. For example, 1200x900 gives 45 percent
     * instead of 45.8, so the result is 650x495. Square images take the else branch, and sides
     * under 650 give a negative percentage, which enlarges the image.
     */
    private Bitmap getScaledBitmap(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int maxsize = 650;
        int finalH = 0, finalW = 0;
        if (width > height) {
            float per = ((width - maxsize) * 100) / width;
            finalH = (int) (height - (per * height / 100));
            finalW = maxsize;
        } else {
            float per = ((height - maxsize) * 100) / height;
            finalW = (int) (width - (per * width / 100));
            finalH = maxsize;
        }
        return Bitmap.createScaledBitmap(bm, finalW, finalH, false);
    }

    /**
     * Copies the status and id into the shared datPendingModel and persists it; any exception is
     * logged and swallowed.
     */
    private void SaveDatInLocalDb(String status, DatPendingModel dat) {
        try {
            datPendingModel.check_out_pending = status;
            datPendingModel.id = dat.id;
            datPendingModel.InsertOrUpdate();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * Reloading check-outs from the database lets isCheckoutMark see the new row before the view
     * switches to tab 1.
     */
    private void OnUpdateCompleted() {
        MainActivity.Database.LoadCheckOutFromDb();
        setTab(1);
    }

    /**
     * The shared checkoutModel still holds the submitted coordinates, dates and remarks, so only
     * the offline flag and the id are set before it is inserted or updated. Failures are logged,
     * not rethrown.
     */
    private void SaveCheckoutInLocalDb(String offlyn, CheckoutModel mdat) {
        try {
            checkoutModel.is_offline_only = offlyn;
            checkoutModel.id = mdat.id;
            checkoutModel.InsertOrUpdate();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

}
