/*
 * Runs a check-in screen that collects an attendance type, a reason, remarks, photos and the
 * device position. It checks these against a shared attendance configuration, then submits them to
 * a web service, or saves them locally when there is no network. Activate wires everything in a
 * fixed order: configuration and user type are read first, because the GPS, geofencing and
 * visibility checks all read them. The shared CurrentMDAT record is filled by the spinners, text
 * fields and GPS reads, checked by Validate and sent by mark_attendance. Server replies flow
 * through processResult or saveAttendanceFromServerIFExist into the local database and the screen
 * state.
 */
package mob.app.field.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.core.base.IFragment;
import app.core.geoservice.GpsResultCallBack;
import app.core.utils.Dialog;
import app.core.utils.Message;

import com.commonutility.gps.GPSTracker;
import com.commonutility.utility.AppConfiguration;
import com.syvanor.field.LocalStorage;
import com.syvanor.field.MainActivity;
import com.syvanor.field.commonindynamic.LoadDataInterface;
import com.syvanor.field.list_display.ListDisplayAdapter;
import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.multiselectspinner.MultiselectSpinner;
import com.syvanor.prodfieldforce.R;
import com.syvanor.spinner.CustomSpinner;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import linq.ArrayList;

import mob.app.SimpleCameraActivity;
import mob.app.field.BLL.AsynResponse;
import mob.app.field.BLL.EventBus;
import mob.app.field.entitiymodels.AttendanceConfigModel;
import mob.app.field.entitiymodels.AttendanceReasonModel;
import mob.app.field.entitiymodels.CheckoutModel;
import mob.app.field.entitiymodels.DatPendingModel;
import mob.app.field.entitiymodels.ListDataActivityAPIFormat;
import mob.app.field.entitiymodels.MDAT;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;
import mob.app.field.tabs.DatTab;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceMark extends IFragment implements OnMapReadyCallback {

    /**
     * The camera launches in this class pass request code 1 to startActivityForResult, and
     * onActivityResult tests for 1, not for this value.
     */
    final static  int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE  = 100;
    private static final String TAG = "AttendanceMarkO";
    public static final String user_type_key = "user_type";
    /**
     * Holds today's date as yyyy-MM-dd text. Each call to GetCurrentDateInStrings or
     * GetCurrentDateInStrings1 overwrites it.
     */
    private String Date;
    private java.util.Date LStartDate, LEndDate;
    private boolean IsImageUploaed = false;
    /**
     * The single record being edited on screen. Spinner listeners, loadData1 and
     * getLatituteLogitute write into it. IsPendingToday may replace it with today's stored record
     * or a fresh one, so anything written before such a call stays on the old object.
     */
    private MDAT CurrentMDAT = new MDAT();
    private DatPendingModel  datPendingModel = new DatPendingModel();
    WebService webAPI = new WebService();
    private GoogleMap mMap;
    /**
     * Updated by the location callback. These are separate from CurrentMDAT.latitude and
     * longitude, which only getLatituteLogitute fills and which Validate and the distance checks
     * read.
     */
    private double userLat = 0.0d, userLong = 0.0d;
    File photoFile = null;
    FileUploadsClass uploaderFile;
    EditText commitment;

    /**
     * Key under which setEventBus registers this fragment. It stays -1 until setFragmentItemNumber
     * is called, and being static it is shared by every instance.
     */
    static int fragmentItemNumber = -1;

    /**
     * move the marker on location change and keep the latest user position
     */
    GpsResultCallBack gpsLocationcallBack = new GpsResultCallBack() {
        @Override
        public void onLocationChange(double longitude, double latitude) {
            // The callback hands over longitude first, so the arguments are swapped here to match
            // addMarkerOnMap's latitude-then-longitude order. Until onMapReady has stored the map,
            // fixes only update the fields below.
            if (mMap != null) {
                addMarkerOnMap(latitude, longitude);
            }
            // The first fix hides the loading indicator; the null check covers a layout without
            // it.
            if (findViewById(R.id.mark_attendance_progress_bar) != null) {
                findViewById(R.id.mark_attendance_progress_bar).setVisibility(View.INVISIBLE);
            }
            userLat = latitude;
            userLong = longitude;
        }
    };

    public static void setFragmentItemNumber(int fragmentItemNumber) {
        AttendanceMark.fragmentItemNumber = fragmentItemNumber;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return InflateView(R.layout.activity_attendance, inflater ,container);
    }

    private void setEventBus() {
        EventBus eventBus = EventBus.getInstance();
        // The registered callback answers true while either the lead or the visit panel is
        // visible. It reads the view fields that Activate looks up, so it must only run after
        // those are set.
        eventBus.register(fragmentItemNumber, () -> {
            if(leadRlView.getVisibility() == View.VISIBLE){
                return true;
            }else
                return visitRlView.getVisibility() == View.VISIBLE;
        });
    }


    @Override
    public void Activate(View v) {
        // Shows the name and employee code of the last entry in MyInfoList, and only when the list
        // holds more than one entry.
        if(MainActivity.MyInfoList.size()  > 1) {
            TextView textViewUserName = (TextView) findViewById(R.id.username_loginid);
            textViewUserName.setText(MainActivity.MyInfoList.get(MainActivity.MyInfoList.size() - 1).name + "(" + MainActivity.MyInfoList.get(MainActivity.MyInfoList.size() - 1).empcode + ")");
        }

        uploaderFile = new FileUploadsClass(getLifecycleActivity());
        // The next line attaches the location callback to gps, so this call comes first.
        InvokeGPSService();

        gps.setCallBack(gpsLocationcallBack);
        //show image upload sign green sign
        img_uploaded_sign = (View) findViewById(R.id.img_uploaded);
        if(img_uploaded_sign != null){
            img_uploaded_sign.setVisibility(LinearLayout.GONE);
        }
        store_img_uploaded_sign = (View) findViewById(R.id.store_img_uploaded);
        if(store_img_uploaded_sign != null){
            store_img_uploaded_sign.setVisibility(LinearLayout.GONE);
        }

        leadRlView = (View)findViewById(R.id.lead_rl);
        visitRlView = (View) findViewById(R.id.visit_rl);

        // The lead and visit OK handlers are attached before both panels are hidden; only
        // loadVlsDataToList shows them again.
        listenerVlsViews();
        if(visitRlView != null) {
            visitRlView.setVisibility(View.GONE);
        }

        if(leadRlView != null) {
            leadRlView.setVisibility(View.GONE);
        }

        isdLL = (LinearLayout) findViewById(R.id.isds_ll);
        llo = (LinearLayout) findViewById(R.id.llo);
        isdLL.setVisibility(LinearLayout.GONE);

        tsiLL = (LinearLayout) findViewById(R.id.tsis_ll);
        tsiLL.setVisibility(LinearLayout.GONE);

        setEventBus();

        // loadUserType and loadConfiguration must run before CheckMarkingAvilable, checkforGPS and
        // setAppConfiguration, which all read userType or attConfigModel.
        loadUserType();

        loadConfiguration();

        // CheckMarkingAvilable may swap CurrentMDAT through IsPendingToday, so it runs before
        // getLatituteLogitute writes coordinates into that record. setUpMapIfNeeded then parses
        // those coordinate strings with Double.parseDouble.
        CheckMarkingAvilable();
        getLatituteLogitute();
        checkforGPS();
        setUpMapIfNeeded();

        setAppConfiguration();

        remarks_edit = (EditText) findViewById(R.id.dpedate);
        commitment = (EditText) findViewById(R.id.commitment_et);
        // The date label starts at today. LStartDate is the current time cut to whole seconds and
        // serves as the lower bound in Validate's leave-date check.
        SetCurrentDate();
        LStartDate = GetCurrentDated();
        SetRestrictionOnDatePicker();
        AttachSpinnerEventHandler();
        AttachCapturePhoto();
        AttachCaptureStorePhoto();
        AttachSubmitDDAT();
        hideKeyPad();

        // Runs after the form is built, so the server's answer can override the local attendance
        // state that CheckMarkingAvilable showed.
        checkingForAttendaceOnServer();


        listeners();
    }

    private LinearLayout llo;
    private EditText remarks_edit;
    private Spinner spWearingUniform;
    LinearLayout isdLL;
    LinearLayout tsiLL;
    View img_uploaded_sign , store_img_uploaded_sign;
    View leadRlView, visitRlView;
    /**
     * Copied from MainActivity.attConfig in loadConfiguration. Most checks read its fields
     * directly, so it must be set before checkforGPS, the geofencing methods and Validate run.
     */
    AttendanceConfigModel attConfigModel ;

    private boolean isCargill;
    /**
     * Sets the project flag when the configured project code matches one value; otherwise the flag
     * stays false. A null configuration or null project code throws inside the try, which is only
     * logged and leaves the flag false. The flag gates the uniform spinner, the not-covering
     * reason panel and the extra URL parameter in mark_attendance.
     */
    private void checkForProject() {
        try {
            String project_code = attConfigModel.project_code;
            switch (project_code) {
                case "cargill":
                    isCargill = true;
                    break;
            }
        } catch (Exception e) {
            Log.d(TAG, "checkForProject: "+e.getMessage());
        }
    }

    /**
     * all listeners for attendance marking
     */
    private void listeners() {
        // Tapping the date row opens a picker seeded from myCalendar, so it reopens on the last
        // date picked rather than always on today.
        llo.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {

                new DatePickerDialog(context, date,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }

        });

        // Refresh re-reads the position into CurrentMDAT and redraws the map only when checkforGPS
        // lets it through. With GPS disabled, the settings alert is shown instead.
        findViewById(R.id.mark_attendance_refresh_location).setOnClickListener(
                new View.OnClickListener(){
                    public void onClick(View v) {
                        if(checkforGPS()) {
                            getLatituteLogitute();
                            setUpMap(Double.parseDouble(CurrentMDAT.latitude),
                                    Double.parseDouble(CurrentMDAT.longitude));
                        }
                    }
                }
        );

    }

    /**
     * Keeps the picked date between dialogs; it starts at the current time.
     */
    final Calendar myCalendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based like Calendar.MONTH, so it is stored as given.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }

    };

    /**
     * set selected data and time to textview
     */
    private void updateLabel() {

        // The picker writes yyyy-MM-dd, the same form getdate and GetCurrentDateInStrings1
        // produce, so text compared with them matches for the same day.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        SetTextViewAsString(info.androidhive.barcode.R.id.date, sdf.format(myCalendar.getTime()));
    }

    /**
     * check gps status if attendance config is mandatory
     * @return true if gps enable other false
     */
    private boolean checkforGPS(){
        // Only a mandatory gps_level with no captured coordinates can fail this check; every other
        // case returns true. Both trackers are checked when present, and the first one reporting
        // GPS off raises the settings alert.
        if(attConfigModel.gps_level.equalsIgnoreCase("mandatory")) {
            if(!isLatLogSelected()) {

                //check for gps status
                if(gps != null) {
                    if(!gps.isGpsEnabled()) {
                        buildAlertMessageNoGps();
                        return false;
                    }
                }

                if(gpsTrackerObj != null) {
                    if(!gpsTrackerObj.isGPSEnable()) {
                        buildAlertMessageNoGps();
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * initialize the map if not initialized
     */
    private void setUpMapIfNeeded() {
        if (mMap == null) {
            // Try to obtain the map from the SupportMapFragment.
            SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(com.syvanor.libsupport.R.id.map);
            // getMapAsync delivers the map later through onMapReady, so mMap is still null on this
            // first pass and the setUpMap calls here return early. The marker first appears on a
            // location callback or a refresh.
            supportMapFragment.getMapAsync(this);
            setUpMap(Double.parseDouble(CurrentMDAT.latitude), Double.parseDouble(CurrentMDAT.longitude));
            new CameraPosition.Builder().target(new LatLng(Double.parseDouble(CurrentMDAT.latitude), Double.parseDouble(CurrentMDAT.longitude))).zoom(17).build();
            // When the Maps app package is missing, a dialog that cannot be cancelled offers its
            // store page.
            if (isGoogleMapsInstalled()){
                if (mMap != null)
                    setUpMap(Double.parseDouble(CurrentMDAT.latitude), Double.parseDouble(CurrentMDAT.longitude));
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getLifecycleActivity());
                alertDialog.setMessage("Install Google Maps");
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("Install", getGoogleMapsListener());
                alertDialog.create().show();
            }
       }
    }

    /**
     * create new marker on map with lat and long
     * @param Lattitude
     * @param Longitude
     */
    private void setUpMap(double Lattitude, double Longitude) {
        // Clears the map before adding, so at most one marker shows. The same MarkerOptions field
        // is reused for every position, and zoom 17 keeps the camera at street level.
        if (mMap == null) {
            return;
        }
        mMap.clear();
        // For dropping a marker at a point on the Map
        marker.position(new LatLng(Lattitude, Longitude)).title("Your Current Location");
        mMap.addMarker(marker);
        // For zooming automatically to the location of the marker
        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(Lattitude, Longitude)).zoom(17).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * check google map installed or not
     * @return true if installed
     */
    public boolean isGoogleMapsInstalled(){
        try {
            // Looks the package up by name; NameNotFoundException means the app is not installed.
            getLifecycleActivity().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            return true;
        } catch(PackageManager.NameNotFoundException e){
            return false;
        }
    }

    /**
     * for installing google map if not installed
     * @return listener opening google maps in the market
     */
    public DialogInterface.OnClickListener getGoogleMapsListener(){
        return new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Opens the store listing for the Maps package through a market: URI.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.google.android.apps.maps"));
                startActivity(goToMarket);
            }
        };
    }

    /**
     * set listeners for the ok buttons of lead and visit views
     */
    private void listenerVlsViews() {
        findViewById(R.id.lead_ok).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pressing OK on one panel while the other is still visible just hides it.
                    // Pressing OK on the last visible panel finishes the whole activity.
                    if(visitRlView.getVisibility() == View.GONE){
                        getLifecycleActivity().finish();
                    }else {
                        leadRlView.setVisibility(View.GONE);
                    }
                }
            }
        );

        findViewById(R.id.visit_ok).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(leadRlView.getVisibility() == View.GONE){
                        getLifecycleActivity().finish();
                    }else {
                        visitRlView.setVisibility(View.GONE);
                    }
                }
            }
        );

    }

    /**
     * for get visit and lead after marking attendance and load data in their list
     */
    private void loadVlsDataToList() {
        // Shows both panels and requests their contents; each list is filled when its own request
        // returns.
        if(leadRlView != null) {
            leadRlView.setVisibility(View.VISIBLE);
            loadVlsLeadToDialog();
        }

        if(visitRlView != null){
            visitRlView.setVisibility(View.VISIBLE);
            loadVlsVisitToDialog();
        }
    }

    /**
     * load today's leads from server
     */
    private void loadVlsLeadToDialog() {
        // The login name goes in as a query parameter. The reply is handled only when the task
        // hands back a non-null result.
        String url = WebService.ApiUrl + "hindware/get_today_vls/lead?"
                + "loginid="+WebService.getUsernameForUrl();

        ConnGetReqAsyResParser task = new ConnGetReqAsyResParser(getLifecycleActivity(), url);
        task.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser result) {
                if(result != null) {
                    processResultForListLead(result.getResJsonObject());
                }
            }
        });
        task.execute();
    }

    JSONArray jsonContentArrLead;
    JSONObject jsonListFormatLead;
    JSONArray mainJsonContentArrLead;
    ListDataActivityAPIFormat itemClickTypedisplayLead = null;

    /**
     * process the lead list response sent from service
     * @param jsonObject
     */
    private void processResultForListLead(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // A status of true or success feeds the list. The status err shows the server
                // message or a fallback text. Any other status is ignored.
                if(jsonObject.getString("status").equalsIgnoreCase("true") || jsonObject.getString("status").equalsIgnoreCase("success")){
                    reflectDataToActivityLead(jsonObject);
                }
                else if(jsonObject.getString("status").equalsIgnoreCase("err")) {
                    if(!jsonObject.isNull("msg")){
                        ShowToast(""+jsonObject.getString("msg"));
                    }else{
                        ShowToast("Connection Problem!! No Msg Found!!");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    ListView mainLVLead = null;
    ListDisplayAdapter mainListDisplayAdapterLead = null;
    /**
     * load data from server and store locally
     * @param jsonObject
     */
    protected void reflectDataToActivityLead(JSONObject jsonObject) {
        // The reply is first saved under the AttendanceLead key and then read back in list format.
        // The callback fills the three fields that initializeListLead reads next.
        MainActivity.disDataHandling.saveDataOnPhoneOrSDCard("AttendanceLead", jsonObject, true);

        MainActivity.disDataHandling.loadDataFromPhoneInFormat("AttendanceLead", new LoadDataInterface() {
            @Override
            public void loadDataToReflect(JSONArray jsonContentArrLead1, JSONObject jsonListFormatLead1, ListDataActivityAPIFormat itemClickTypedisplayLead1) {
                jsonContentArrLead = jsonContentArrLead1;
                jsonListFormatLead = jsonListFormatLead1;
                itemClickTypedisplayLead = itemClickTypedisplayLead1;
            }
        });

        initializeListLead();
    }

    /**
     * initialize the list view of lead
     */
    private void initializeListLead() {
        // Both the content array and the format object are needed; if either is null, a toast
        // reports an empty list.
        if(jsonContentArrLead != null && jsonListFormatLead != null) {
            // Getting adapter by passing xml data ArrayList
            if (mainLVLead == null) {
                mainLVLead = (ListView) findViewById(R.id.today_lead);
            }

            // The adapter is built only once. Later calls keep the first adapter and its array
            // even after the fields have been refreshed.
            if (mainListDisplayAdapterLead == null) {
                mainJsonContentArrLead = jsonContentArrLead;
                mainListDisplayAdapterLead = new ListDisplayAdapter(getLifecycleActivity(), mainJsonContentArrLead, jsonListFormatLead);
                mainLVLead.setAdapter(mainListDisplayAdapterLead);
            }
        }else{
            ShowToast("List Data is empty!!");
        }
    }

    /**
     * load today's visits from server
     */
    private void loadVlsVisitToDialog() {
        // Same flow as the lead request with the Visit path segment; results go to
        // processResultForList and the today_visit list.
        String url = WebService.ApiUrl + "hindware/get_today_vls/Visit?"
                     + "loginid="+WebService.getUsernameForUrl();

        ConnGetReqAsyResParser task = new ConnGetReqAsyResParser(getLifecycleActivity(), url);
        task.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser result) {
                if(result != null) {
                    processResultForList(result.getResJsonObject());
                }
            }
        });
        task.execute();
    }

    JSONArray jsonContentArr;
    JSONObject jsonListFormat;
    JSONArray mainJsonContentArr;
    ListDataActivityAPIFormat itemClickTypedisplay = null;
    /**
     * Filled from the ISD and TSI replies. Their size decides whether a fetch is still needed, and
     * getISDsIDs and getTSIsIDs map picked names back through them.
     */
    ArrayList<ISDsTSIsModel> arrayListISDs = new ArrayList<ISDsTSIsModel>();
    ArrayList<ISDsTSIsModel> arrayListTSIs = new ArrayList<ISDsTSIsModel>();

    /**
     * process the visit list response sent from service
     * @param jsonObject
     */
    private void processResultForList(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                if(jsonObject.getString("status").equalsIgnoreCase("true") || jsonObject.getString("status").equalsIgnoreCase("success")){
                    reflectDataToActivity(jsonObject);
                }
                else if(jsonObject.getString("status").equalsIgnoreCase("err")) {
                    if(!jsonObject.isNull("msg")){
                        ShowToast(""+jsonObject.getString("msg"));
                    }else{
                        ShowToast("Connection Problem!! No Msg Found!!");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    ListView mainLV = null;
    ListDisplayAdapter mainListDisplayAdapter = null;

    /**
     * load data from jsonobject and store locally
     * @param jsonObject
     */
    protected void reflectDataToActivity(JSONObject jsonObject) {
        // Uses the Attendance storage key, separate from AttendanceLead, so the visit and lead
        // lists are stored apart.
        MainActivity.disDataHandling.saveDataOnPhoneOrSDCard("Attendance", jsonObject, true);
        MainActivity.disDataHandling.loadDataFromPhoneInFormat("Attendance", new LoadDataInterface() {
            @Override
            public void loadDataToReflect(JSONArray jsonContentArr1, JSONObject jsonListFormat1, ListDataActivityAPIFormat itemClickTypedisplay1) {
                jsonContentArr = jsonContentArr1;
                jsonListFormat = jsonListFormat1;
                itemClickTypedisplay = itemClickTypedisplay1;
            }
        });

        initializeList();
    }

    /**
     * initialize the visit list
     */
    private void initializeList() {
        // Same rules as initializeListLead: both parts must be present, and the adapter is created
        // only on the first call.
        if(jsonContentArr != null && jsonListFormat != null) {
            // Getting adapter by passing xml data ArrayList
            if (mainLV == null) {
                mainLV = (ListView) findViewById(R.id.today_visit);
            }

            if (mainListDisplayAdapter == null) {
                mainJsonContentArr = jsonContentArr;
                mainListDisplayAdapter = new ListDisplayAdapter(getLifecycleActivity(), mainJsonContentArr, jsonListFormat);
                mainLV.setAdapter(mainListDisplayAdapter);
            }
        }else{
            ShowToast("List Data is empty!!");
        }
    }


    String userType = "";

    /**
     * load user type from preferences
     */
    private void loadUserType() {
        // Falls back to the text false when no user type is stored. That matches neither ISP nor
        // client, so both geofencing branches are skipped.
        userType = getSharedPreference(user_type_key, "false");
    }

    private void checkingForAttendaceOnServer() {
        // Nothing is requested without a date string or a network connection.
        String currentDate = GetCurrentDateInString();
        if(currentDate == null) return;

        boolean isNetAvail = isNetworkAvailable();

        if(!isNetAvail) return;
        String baseUrl = WebService.ApiUrl+"attendance/get_attendance/"+currentDate+"/?";
        String url = baseUrl+"username="+WebService.getUsername();

        // loadData and loadData1 fill CurrentMDAT with position, date and form text before the
        // reply arrives, because saveAttendanceFromServerIFExist may save that record.
        loadData();
        loadData1();

        ConnGetReqAsyResParser task = new ConnGetReqAsyResParser(getLifecycleActivity(), url);
        // setDialog is passed false here; the other requests in this class leave it at the task's
        // default.
        task.setDialog(false);
        task.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser result) {
                saveAttendanceFromServerIFExist(result.getResJsonObject());
            }
        });
        task.execute();
    }

    protected void saveAttendanceFromServerIFExist(JSONObject response) {
        if(response != null) {
            try {
                // An err reply with exactly No Attendance Found means the server has nothing for
                // today. The form is shown again, and local attendance and checkout rows are
                // deleted and reloaded. Other err messages change nothing.
                if(response.getString("status").equalsIgnoreCase("err")) {
                    if (response.getString("msg").equalsIgnoreCase("No Attendance Found")) {
                        //remove data locally all like attendance, latlon, etc
                        hideAlreadyMarkedScreen();
                        if (MainActivity.MyAttendances.Count() > 0) {
                            Log.d(TAG,"DELETING OBJ FROM LOCAL DB where BEFORE Count : "+MainActivity.MyAttendances.Count());
                            MainActivity.Current.db.DeleteAll(new MDAT());
                            MainActivity.Database.LoadAttendancesFromDb();
                            Log.d(TAG,"DELETING OBJ FROM LOCAL DB where AFTER Count : "+MainActivity.MyAttendances.Count());
                        }

                        if(MainActivity.MyCheckOut.Count() > 0) {
                            Log.d(TAG,"DELETING CHECKOUT OBJ FROM LOCAL DB  BEFORE Count : "+MainActivity.MyCheckOut.Count());
                            MainActivity.Current.db.DeleteAll(new CheckoutModel());
                            MainActivity.Database.LoadCheckOutFromDb();
                            Log.d(TAG,"DELETING CHECKOUT OBJ FROM LOCAL DB AFTER Count : "+MainActivity.MyCheckOut.Count());
                        }
                    }
                }
                else {
                    // A reply that is not an error and has an attendance value is saved as an
                    // online record with pending status false, and the screen moves on. A null
                    // check_out means the server holds no checkout, so local checkout rows are
                    // deleted.
                    JSONObject dataObj = response.getJSONObject("data");
                    if(dataObj != null) {
                        if(!dataObj.isNull("attendance")) {
                            String attendance = dataObj.getString("attendance");
                            CurrentMDAT.attendance = attendance;
                            SaveAttendanceInLocalDb("false", new MDAT());
                            OnUpdateComplete();
                        }

                        //delete local object
                        if(dataObj.isNull("check_out")) {
                            Log.d(TAG,"DELETING CHECKOUT OBJ FROM LOCAL DB  BEFORE Count : "+MainActivity.MyCheckOut.Count());
                            MainActivity.Current.db.DeleteAll(new CheckoutModel());
                            MainActivity.Database.LoadCheckOutFromDb();
                            Log.d(TAG,"DELETING CHECKOUT OBJ FROM LOCAL DB AFTER Count : "+MainActivity.MyCheckOut.Count());
                            ShowToast("Checkout deleted...");
                        }
                    }
                }
            } catch (JSONException e) {
                // A reply without a data object, or one whose fields cannot be read, ends here and
                // is only logged.
                Log.d(TAG,"saveAttendanceFromServerIFExist: CATCH -> "+e.getMessage()+" *Object ==> "+response);
                e.printStackTrace();
            }
        } else {
            Log.d(TAG,"saveAttendanceFromServerIFExist: "+response);
        }
    }
    private void setAppConfiguration(){
        //hit api to get the geofencing data

        if(IsPendingToday() && userType.equalsIgnoreCase("ISP")){
            // ISP users fetch their single store location only while today's attendance is still
            // pending.
            checkForGeoFencingISP();
        }

        // The store row starts hidden; checkForGeoFencingTL shows it again when the client flow
        // has a usable URL.
        findViewById(R.id.store_ll).setVisibility(View.GONE);
        if(IsPendingToday() && userType.equalsIgnoreCase("client")){
            checkForGeoFencingTL();
        }

        //check if there is any configuration related to attendance marking
        checkForAttendanceConfig();

        //set configured labels for marking attendance
        setAppLabelConfigForMarkAtt();
    }

    /**
     * Stays null until a store is picked. While it is null, both the store code parameter and the
     * client distance check are skipped.
     */
    GeoFencingDetail geoDetailForTL;
    Gson gson = new Gson();
    private void checkForGeoFencingTL() {
        // Runs only when need_geofencing_store_tl is set and reads as true. A configured URL of
        // four characters or fewer is treated as absent.
        if(attConfigModel.need_geofencing_store_tl != null
            && ToBool(attConfigModel.need_geofencing_store_tl)) {

            String geoFencingDetailUrl = MainActivity.attMarkUrlConfig.getGeo_fencing_latlong_detail_tl();
            if(geoFencingDetailUrl != null && geoFencingDetailUrl.length() > 4) {
                findViewById(R.id.store_ll).setVisibility(View.VISIBLE);

                String url = webAPI.getGeoFencingUrl(geoFencingDetailUrl);
                ConnGetReqAsyResParser task = new ConnGetReqAsyResParser(getLifecycleActivity(), url);
                task.setResponse(new AsynResponseParser() {
                    @Override
                    public void response(ResponseParser result) {
                        if(result != null) {
                            geoFencingDataISP(result.getResJsonObject());
                        }
                    }

                    private void geoFencingDataISP(JSONObject jsonObject) {
                        try {
                            if(jsonObject == null) return;

                            if(jsonObject.isNull("status")) return;
                            String status = jsonObject.getString("status");
                            if(status.equalsIgnoreCase("success") || status.equalsIgnoreCase("true")) {
                                if (!jsonObject.isNull("data")) {
                                    // Gson maps the data array into GeoFencingDetail objects by
                                    // field name. The spinner then shows each store through its
                                    // toString.
                                    Type type = new TypeToken<ArrayList<GeoFencingDetail>>(){}.getType();
                                    ArrayList<GeoFencingDetail> geoStores = gson.fromJson(jsonObject.getJSONArray("data").toString(),type);
                                    showSpinnerStores(geoStores);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    private void showSpinnerStores(ArrayList<GeoFencingDetail> geoStores) {

                        Spinner storeSpinner = (Spinner) findViewById(R.id.select_store_spinner);

                        ArrayAdapter<GeoFencingDetail> adapter  = new ArrayAdapter<GeoFencingDetail>(getLifecycleActivity(), android.R.layout.simple_spinner_dropdown_item, geoStores);

                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        storeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The picked store is kept in geoDetailForTL. mark_attendance
                                // appends its store code, and Validate measures the distance to
                                // it.
                                geoDetailForTL = (GeoFencingDetail) adapterView.getSelectedItem();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        storeSpinner.setAdapter(adapter);

                    }
                });
                task.execute();
            }

        } else {
            findViewById(R.id.store_ll).setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map once it is ready; until then every marker call returns early.
        mMap = googleMap;
    }

    /**
     * Null until the ISP reply arrives; while null, the ISP distance check in Validate is skipped.
     */
    GeoFencingDetail geoDetailForISP;
    private void checkForGeoFencingISP() {
        // Unlike the client flow, the reply's data is a single object. It is stored for the
        // distance check, and no store picker is shown.
        if(attConfigModel.need_geofencing_store_isp != null
                && ToBool(attConfigModel.need_geofencing_store_isp)) {
            String geoFencingDetailUrl = MainActivity.attMarkUrlConfig.getGeo_fencing_latlong_detail_isp();
            if(geoFencingDetailUrl != null && geoFencingDetailUrl.length() > 4) {

                String url = webAPI.getGeoFencingUrl(geoFencingDetailUrl);
                ConnGetReqAsyResParser task = new ConnGetReqAsyResParser(getLifecycleActivity(), url);
                task.setResponse(new AsynResponseParser() {
                    @Override
                    public void response(ResponseParser result) {
                        if(result != null) {
                            geoFencingDataISP(result.getResJsonObject());
                        }
                    }

                    private void geoFencingDataISP(JSONObject jsonObject) {
                        try {
                            if(jsonObject == null) return;

                            if(jsonObject.isNull("status")) return;
                            String status = jsonObject.getString("status");
                            if(status.equalsIgnoreCase("success") || status.equalsIgnoreCase("true")) {
                                if (!jsonObject.isNull("data")) {
                                    geoDetailForISP = gson.fromJson(jsonObject.getJSONObject("data").toString(),GeoFencingDetail.class);
                                }
                            }
                        } catch (JSONException e) {
                            ShowToast(e.toString());
                        }
                    }
                });
                task.execute();
            }
        }
    }

    /**
     * set attendance marking labels from label configuration
     */
    private void setAppLabelConfigForMarkAtt() {
        // Each label comes from the shared label configuration; the empty-string prefix turns each
        // value into text before it is set.
        TextView textView = (TextView) findViewById(R.id.att_option_label);
        textView.setText(""+MainActivity.attMarkLabelConfig.attendance_type);
        textView = (TextView) findViewById(R.id.category);
        textView.setText(""+MainActivity.attMarkLabelConfig.category);

        textView = (TextView) findViewById(R.id.remarks);
        textView.setText(""+MainActivity.attMarkLabelConfig.remarks);

        textView = (TextView) findViewById(R.id.submit);
        textView.setText(""+MainActivity.attMarkLabelConfig.submit);

        textView = (TextView) findViewById(R.id.commitment_tv);
        textView.setText(""+MainActivity.attMarkLabelConfig.commitment_label);
    }

    /**
     * load attendance configuration kept in main activity
     */
    private void loadConfiguration() {

        // With no configuration, attConfigModel stays null and the project flag stays false.
        if(MainActivity.attConfig == null) {
            ShowToast("Unable to load attendance configuration!!!");
            return;
        }

        attConfigModel = MainActivity.attConfig;
        checkForProject();
    }


    /**
     * check all configuration according to that method handle the view and enable and disable them also
     * so this configuration is for take attendance views enabling and disabling
     */
    private void checkForAttendanceConfig() {
        if(attConfigModel != null) {
            // Only the text false disables the date row; any other value leaves it tappable.
            if(attConfigModel.need_calendar.equalsIgnoreCase("false")) {
                llo.setEnabled(false);
                llo.setFocusable(false);
            }
        }

        // Each call pairs a configuration flag with the view it shows or hides. need_remarks
        // drives both the remarks label and its text field.
        AppConfiguration.getInstance(this)
                .viewVisiblilityConfiguration(attConfigModel.take_selfie, R.id.image_relative_ll)
                .viewVisiblilityConfiguration(attConfigModel.need_reason, R.id.reason_ll)
                .viewVisiblilityConfiguration(attConfigModel.need_remarks , R.id.remarks)
                .viewVisiblilityConfiguration(attConfigModel.need_remarks , R.id.dpedate)
                .viewVisiblilityConfiguration(attConfigModel.need_commitment , R.id.commitment_ll)
                .viewVisiblilityConfiguration(attConfigModel.need_store_pic , R.id.store_image_layout)
        ;

    }

    /**
     * @return current date as string
     */
    private String getdate(){
        // Used as the date parameter of the image upload URL; it formats with the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date = new java.util.Date();
        return dateFormat.format(date);
    }
    public java.util.Date GetCurrentDated()
    {
        // Formatting to whole seconds and parsing back drops the milliseconds, so 12:00:05.431
        // becomes 12:00:05.000. On a parse failure the unrounded time is returned.
        java.util.Date Cdate = new java.util.Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String ctime = df.format(Cdate);
        try {
            Cdate = df.parse(ctime);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return Cdate;
    }

    private void CheckMarkingAvilable()
    {

        //no check for the kohler project
        if(!WebService.getProjectCode().equalsIgnoreCase("kohler")) {
            // For every other project code, a pending day shows the form and hides the message.
            // Otherwise the message replaces the form and the photo button is hidden.
            if(IsPendingToday()){
                setVisibility(com.syvanor.libimagesup.R.id.txt_msg,View.GONE);
                setVisibility(R.id.scrollView1,View.VISIBLE);
            }
            else{
                setVisibility(com.syvanor.libimagesup.R.id.txt_msg,View.VISIBLE);
                setVisibility(R.id.scrollView1,View.GONE);
                ShowToast("Your attendance is already marked");
                //hide take pic button
                setVisibility(R.id.btn_take_pic, View.GONE);
            }
        }
    }

    /**
     * Used when the server reports no attendance, so the form reopens even if a local record said
     * the day was marked.
     */
    private void hideAlreadyMarkedScreen() {
        setVisibility(com.syvanor.libimagesup.R.id.txt_msg,View.GONE);
        setVisibility(R.id.scrollView1,View.VISIBLE);
    }

    /**
     * The reverse of hideAlreadyMarkedScreen: the message is shown and the form is hidden.
     */
    private void showAlreadyMarkedScreen() {
        setVisibility(com.syvanor.libimagesup.R.id.txt_msg,View.VISIBLE);
        setVisibility(R.id.scrollView1,View.GONE);
    }
    /**
     * check if current date has attendance or not
     * @return false if attendance found otherwise true
     */
    private boolean IsPendingToday()
    {
        // With no stored attendances at all, today counts as pending and CurrentMDAT is left as it
        // is. Otherwise CurrentMDAT becomes the stored record whose ForDate equals today's date
        // string, or a fresh MDAT when none matches. Each call may therefore replace the record
        // other methods have been filling.
        int Count = MainActivity.MyAttendances.Count();
        Log.d(TAG,"IsPendingToday: Count : "+Count);
        if(Count == 0) return true;

        CurrentMDAT =(MDAT) MainActivity.MyAttendances.where("ForDate", GetCurrentDateInString()).First();
        if(CurrentMDAT == null)
        {
            CurrentMDAT = new MDAT();
            return true;
        }
        Log.d(TAG,"IsPendingToday: CurrentMDAT : "+CurrentMDAT.username);

        return false;
    }
    /**
     * attach capture photo for showing image on activity button text view and image view
     */
    private void AttachCapturePhoto() {
        // Both photo triggers open the same camera screen with request code 1. The DocType extra
        // is what onActivityResult uses to tell the selfie from the store photo. This row refuses
        // taps while an upload is in progress.
        findViewById(R.id.image_relative_ll).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if(!imageUploadingInProgress) {

                    Intent intent = new Intent(getLifecycleActivity(), SimpleCameraActivity.class);
                    intent.putExtra("DocType", "checkin");
                    intent.putExtra("UserName", User.GetUserName());
                    intent.putExtra("PARAMS_MODEL_HEADERID", "");
                    intent.putExtra("ACTION_ENABLE_GPS", true);
                    intent.putExtra("ACTION_ENABLE_GPS", true);

                    startActivityForResult(intent, 1);
                }
                else{
                    ShowToast("Image uploading in progress!!");
                }
            }
        });

        // The button path opens the camera without the upload-in-progress check.
        SetOnClickListenerOnButton(R.id.btn_take_pic, new View.OnClickListener() {

            public void onClick(View view) {
                Intent intent = new Intent(getLifecycleActivity(), SimpleCameraActivity.class);
                intent.putExtra("DocType", "checkin");
                intent.putExtra("UserName", User.GetUserName());
                intent.putExtra("PARAMS_MODEL_HEADERID", "");
                intent.putExtra("ACTION_ENABLE_GPS", true);
                intent.putExtra("ACTION_ENABLE_GPS", true);

                startActivityForResult(intent, 1);
            }
        }) ;

    }

    private void AttachCaptureStorePhoto() {
        // The store photo uses DocType checkinstore and the same request code 1.
        findViewById(R.id.store_image_relative_ll).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(!imageUploadingInProgress) {
                    Intent intent = new Intent(getLifecycleActivity(), SimpleCameraActivity.class);
                    intent.putExtra("DocType", "checkinstore");
                    intent.putExtra("UserName", User.GetUserName());
                    intent.putExtra("PARAMS_MODEL_HEADERID", "");
                    intent.putExtra("ACTION_ENABLE_GPS", true);
                    intent.putExtra("ACTION_ENABLE_GPS", true);

                    startActivityForResult(intent, 1);
                }
                else{
                    ShowToast("Image uploading in progress!!");
                }
            }
        });

    }


    private void AttachSubmitDDAT() {
        findViewById(R.id.btnSubmitDAT).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reads fresh GPS and form values into CurrentMDAT before validating and
                // submitting.
                loadAndUpdateData();
            }
        });
    }
    protected void loadAndUpdateData() {
        loadData();
        loadData1();
        UpdateAttendance();
    }
    private void loadData1() {
        // for_date is the picked yyyy-MM-dd text with the current time appended directly, with no
        // separator. ForDate keeps the date alone, the field IsPendingToday filters on.
        String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        CurrentMDAT.for_date = GetTextViewAsString(info.androidhive.barcode.R.id.date)+""+currentTime;
        CurrentMDAT.ForDate = GetTextViewAsString(info.androidhive.barcode.R.id.date);
        CurrentMDAT.checkin_remarks = remarks_edit.getText().toString();
        CurrentMDAT.commitment = commitment.getText().toString();
    }

    /**
     * Replaced by each getLatituteLogitute call; checkforGPS and Validate ask it whether GPS is
     * enabled.
     */
    GPSTracker gpsTrackerObj;
    private void loadData() {
        getLatituteLogitute();
    }

    /**
     *
     * @return boolean where gps co-ordinates found otherwise not
     */
    private boolean getLatituteLogitute() {
        // A new GPSTracker is created on every call. Coordinates are stored as String.valueOf
        // text, so a missing fix reads as 0.0, which this check and isLatLogSelected treat as no
        // position. A toast reports either outcome.
        gpsTrackerObj = new GPSTracker(getLifecycleActivity());

        CurrentMDAT.latitude = String.valueOf(gpsTrackerObj.getLatitude());
        CurrentMDAT.longitude = String.valueOf(gpsTrackerObj.getLongitude());

        if(!CurrentMDAT.latitude.equalsIgnoreCase("0.0") && !CurrentMDAT.longitude.equalsIgnoreCase("0.0")) {
            ShowToastLong("GPS co-ordinates capture successfully!!",1);
            return true;
        }
        ShowToastLong("GPS co-ordinates not found!!",1);
        return false;
    }
    private void buildAlertMessageNoGps() {
        // Yes opens the system location settings. No only closes the dialog, and the caller's
        // check has already failed.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * final submit of a form for a marking attendance
     * @param activity
     */
    public void mark_attendance(final Activity activity) {
        // Online, the record is sent as a GET request built from the configured path. Offline, it
        // may be saved locally instead.
        boolean isNetAvail = isNetworkAvailable();
        if(isNetAvail){
            String submitUrl = "";
            // An empty or missing configured path falls back to attendance/mark/?.
            if(MainActivity.attMarkUrlConfig.getSubmit_attendance() == null
                || MainActivity.attMarkUrlConfig.getSubmit_attendance().equals("")) {
                submitUrl = "attendance/mark/?";
            }else{
                submitUrl = MainActivity.attMarkUrlConfig.getSubmit_attendance();
            }


            // MarkAttendance builds the request URL from the path and the current record. The
            // store code is appended only when a store was picked in the client flow.
            String url = webAPI.MarkAttendance(submitUrl, CurrentMDAT);
            //also add store code if var is set
            if(geoDetailForTL != null) {
                if(geoDetailForTL.store_code != null)
                    url = url+"&store_code="+geoDetailForTL.store_code;
            }

            //check for isCargill
            if(isCargill) {
                try {
                    // With the project flag on, the selected not-covering reason is added
                    // URL-encoded, but only while its panel is visible.
                    if(findViewById(R.id.reason_not_covering_pjp).getVisibility() == View.VISIBLE) {
                        String s = ((Spinner) findViewById(R.id.sp_not_covering_pjp)).getSelectedItem().toString();
                        url = url+"&reason_not_covering_pjp="+ URLEncoder.encode(s,"UTF-8");
                    }
                    if(findViewById(R.id.ll_et_not_wearing).getVisibility() == View.VISIBLE) {
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            Log.d("url-check", url);
            ConnGetReqAsyResParser task = new ConnGetReqAsyResParser(activity, url);
            task.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser result) {
                    processResult(result.getResJsonObject());
                }
            });
            task.execute();
        }else{

            /**************************** EXPORT DATA OFFLINE *************************/
            if(MainActivity.attConfig != null && (MainActivity.attConfig.need_offline_attendance == null
                    || MainActivity.attConfig.need_offline_attendance.equalsIgnoreCase("true"))){
                // Offline saving is allowed when the configuration leaves need_offline_attendance
                // unset or sets it to true. The record is then saved with pending status true, and
                // the screen moves on as after a successful submit.
                Dialog alertDialog = new Dialog(activity);
                alertDialog.setTitle("Message");
                alertDialog.show(Message.NO_INTERNET_FOUND);

                LocalStorage lStore = new LocalStorage(getLifecycleActivity());
                lStore.setMessage("FALSE","TRUE");

                SaveAttendanceInLocalDb("true", new MDAT());
                OnUpdateComplete();

            }else{
                ShowToast("Network not available!! Please connect your internet connection!!");
            }

        }
    }

    /**
     * One options object is reused for every marker; its position and title are overwritten before
     * each addMarker.
     */
    MarkerOptions marker = new MarkerOptions();
    /**
     * Same drawing as setUpMap; called from the location callback on every fix.
     */
    private void addMarkerOnMap(double Lattitude, double Longitude) {
        if (mMap == null) {
            return;
        }
        mMap.clear();
        marker.position(new LatLng(Lattitude, Longitude)).title("Your Current Location");
        mMap.addMarker(marker);
        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(Lattitude, Longitude)).zoom(17).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

    }

    /**
     * handle the response of attendance marking
     * @param jsonObject
     */
    protected void processResult(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {

                // A success reply with an attendance value normally saves the record as online and
                // moves on. For one configured project with attendance P, the lead and visit
                // panels are shown instead, and the record is not saved here.
                String resStatus = jsonObject.getString("status");
                if(resStatus.equalsIgnoreCase("success") || resStatus.equalsIgnoreCase("true")) {

                    Toast.makeText(getLifecycleActivity(), "Attendance marked Successfully", Toast.LENGTH_LONG).show();

                    //check for hindware project
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    if(dataObj != null) {
                        if(!dataObj.isNull("attendance")) {
                            if(MainActivity.attConfig.project != null
                                && MainActivity.attConfig.project.equalsIgnoreCase("hindware")
                                && CurrentMDAT.attendance != null && CurrentMDAT.attendance.equalsIgnoreCase("P")) {
                                loadVlsDataToList();
                            }
                            else {
                                String attendance = dataObj.getString("attendance");
                                CurrentMDAT.attendance = attendance;
                                SaveAttendanceInLocalDb("false", new MDAT());
                                OnUpdateComplete();
                            }
                        }

                    }


                }
                else if(resStatus.equalsIgnoreCase("err")) {
                    String resMsg = jsonObject.getString("msg");
                    // An already-marked reply is treated as success locally: the record is saved
                    // and the screen moves on. Any other error text is shown in a dialog.
                    if(resMsg.contains("Check-In already marked")) {
                        ShowToast(resMsg);
                        SaveAttendanceInLocalDb("false", new MDAT());
                        OnUpdateComplete();
                    }
                    else {
                        Dialog alertDlg = new Dialog(getLifecycleActivity());
                        alertDlg.show(resMsg);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * attach spinner for attendance options
     */
    private void AttachSpinnerEventHandler() {
        //try to load for CARGILL
        if(isCargill) {
            // Set up only when the project flag is on. Choosing No in the uniform spinner reveals
            // the not-wearing field, and any other choice hides it.
            LinearLayout llnotWearingWt = (LinearLayout) findViewById(R.id.ll_et_not_wearing);
            spWearingUniform = (Spinner) findViewById(R.id.sp_wearing_uniform);
            spWearingUniform.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String s = adapterView.getSelectedItem().toString();
                    llnotWearingWt.setVisibility(s.equals("No") ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        Spinner sp = (Spinner)findViewById(R.id.spdat);

        // The first entry is the Select placeholder, which Validate rejects.
        final ArrayList<String> att = new ArrayList<String>();
        att.add("Select");

        MyArrayList<String> AttList = new MyArrayList<String>();
        for(Iterator iterator = MainActivity.MyAttendanceReasonList.Select("att").Distinct().ToString().iterator(); iterator.hasNext();) {
            AttList.add((String) iterator.next());
        }

        // Keeps the first reason row for each attendance type, compared ignoring case, then sorts
        // by numeric priority so the spinner lists types in priority order.
        ArrayList<AttendaceAllOptions> mAllList = new ArrayList<AttendaceAllOptions>();
        for (AttendanceReasonModel att1: MainActivity.MyAttendanceReasonList) {
            if (!isItemAlreadyAdded(att1,mAllList))
                mAllList.add (new AttendaceAllOptions(att1));
        }
        Collections.sort(mAllList);
        for (AttendaceAllOptions att2: mAllList) {
            att.add(att2.att);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getLifecycleActivity(), android.R.layout.simple_spinner_item, att);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(dataAdapter);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
                String att =arg0.getSelectedItem().toString();
                // The chosen type goes straight into CurrentMDAT.attendance. The reason spinner is
                // rebuilt from that type's reasons, or emptied for the placeholder.
                CurrentMDAT.attendance = att;

                if(!CurrentMDAT.attendance.equalsIgnoreCase("Select")) {
                    ArrayList<String> att_reason_list = GetSubAttendance(att);
                    spinnercheckinreason(att_reason_list);
                }
                else
                    spinnercheckinreason(new ArrayList<String>());

                // Gate-keeping and Gate-meeting show the ISD picker, and Gate Meeting shows the
                // TSI picker. Each list is fetched only while it is still empty, so choosing the
                // type again reuses it.
                if(CurrentMDAT.attendance.equalsIgnoreCase("Gate-keeping")
                        || CurrentMDAT.attendance.equalsIgnoreCase("Gate-meeting")){
                    isdLL.setVisibility(LinearLayout.VISIBLE);
                    tsiLL.setVisibility(LinearLayout.GONE);
                    if(arrayListISDs.size() == 0) {
                        getAllISDs();
                    }
                }else if(CurrentMDAT.attendance.equalsIgnoreCase("Gate Meeting")){
                    isdLL.setVisibility(LinearLayout.GONE);
                    tsiLL.setVisibility(LinearLayout.VISIBLE);
                    if(arrayListTSIs.size() == 0) {
                        getAllTSIs();
                    }
                }
                else
                {
                    isdLL.setVisibility(LinearLayout.GONE);
                    tsiLL.setVisibility(LinearLayout.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }


    /**
     * Linear scan comparing att while ignoring case; the first row seen for a type wins, along
     * with its priority.
     */
    private boolean isItemAlreadyAdded(AttendanceReasonModel att1, ArrayList<AttendaceAllOptions> mAllList) {
        for(AttendaceAllOptions att : mAllList){
            if(att1.att.equalsIgnoreCase(att.att)) return true;
        }
        return false;
    }

    /**
     * get all ISDs from service
     */
    public void getAllISDs() {

        // A configured all_isd URL replaces the default, and username is appended to it directly,
        // so it must already end in ? or &.
        String url = WebService.ApiUrl + "ISPMobile/GetNewREDetailTLWise?username="+WebService.getUsernameForUrl();
        if(MainActivity.attMarkUrlConfig != null) {
            if(MainActivity.attMarkUrlConfig.getAll_isd() != null) {
                url = MainActivity.attMarkUrlConfig.getAll_isd();
                url = url +"username="+WebService.getUsernameForUrl();
            }
        }
        ConnGetReqAsyResParser task = new ConnGetReqAsyResParser(getLifecycleActivity(), url);
        task.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser result) {
                if(result != null) {
                    //set data to  a spinner
                    processResultISDs(result.getResJsonObject());
                }
            }
        });
        task.execute();
    }
    public void getAllTSIs() {

        // No configured override here. The reply goes straight to setTSIsDataToDropDown, without
        // the status check that the ISD path applies.
        String url = WebService.ApiUrl + "motorola/get_tsi_details/?"
                +"username="+WebService.getUsernameForUrl();

        ConnGetReqAsyResParser task = new ConnGetReqAsyResParser(getLifecycleActivity(), url);
        task.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser result) {
                if(result != null) {
                    //set data to  a spinner
                    setTSIsDataToDropDown(result.getResJsonObject());
                }
            }
        });
        task.execute();
    }



    private void processResultISDs(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // A status of true or success fills the ISD picker. The status err shows the
                // server message or a fallback text. Any other status is ignored.
                if(jsonObject.getString("status").equalsIgnoreCase("true") || jsonObject.getString("status").equalsIgnoreCase("success")){
                    // make input jsonobject into pojo
                    setISDsDataToDropDown(jsonObject);
                }
                else if(jsonObject.getString("status").equalsIgnoreCase("err")) {
                    if(!jsonObject.isNull("msg")){
                        ShowToast(""+jsonObject.getString("msg"));
                    }else{
                        ShowToast("Connection Problem!! No Msg Found!!");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * convert json result to ISDTSIs model
     * @param jsonObject
     */
    private void setTSIsDataToDropDown(JSONObject jsonObject) {
        try {
            // Each element is mapped by Gson and appended, so a second reply adds to the existing
            // entries. The picker is then rebuilt from the whole list.
            if(!jsonObject.isNull("data")) {

// Get Json object
                JSONArray array = jsonObject.getJSONArray("data");

                for(int i=0;i<array.length();i++) {

                    JSONObject object = array.getJSONObject(i);
                    ISDsTSIsModel masterObj = gson.fromJson(object.toString(), ISDsTSIsModel.class);
                    arrayListTSIs.add(masterObj);

                }
                reflectDataToTSIDropDown();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setISDsDataToDropDown(JSONObject jsonObject) {
        try {
            if(!jsonObject.isNull("data")) {

// Get Json object
                JSONArray array = jsonObject.getJSONArray("data");

                for(int i=0;i<array.length();i++) {

                    JSONObject object = array.getJSONObject(i);
                    ISDsTSIsModel masterObj = gson.fromJson(object.toString(), ISDsTSIsModel.class);
                    arrayListISDs.add(masterObj);

                }
                reflectDataToDropDown();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reflectDataToDropDown() {
        // The picker shows each ISD by Name; getISDsIDs later maps the ticked names back to
        // EmpCode.
        MultiselectSpinner multiselectSpinner = (MultiselectSpinner) findViewById(R.id.isds);
        ArrayList<MultiselectSpinner.MultiselectData> multiselectDataArrayList = getDataForISDsMultiselect();

        if(multiselectSpinner != null) {
            multiselectSpinner.setAllData(multiselectDataArrayList);
        }
    }

    private void reflectDataToTSIDropDown() {
        MultiselectSpinner multiselectSpinner = (MultiselectSpinner) findViewById(R.id.tsis);
        ArrayList<MultiselectSpinner.MultiselectData> multiselectDataArrayList = getDataForTSIsMultiselect();

        if(multiselectSpinner != null) {
            multiselectSpinner.setAllData(multiselectDataArrayList);
        }
    }
    /**
     * build multiselect data from the ISDs list
     * @return multiselect data list
     */
    private ArrayList<MultiselectSpinner.MultiselectData> getDataForISDsMultiselect() {

        // One entry per fetched model, in list order, labelled by the model's toString.
        ArrayList<MultiselectSpinner.MultiselectData> multiselectDataArrayList = new ArrayList<MultiselectSpinner.MultiselectData>();
        for(int i=0;i<arrayListISDs.size();i++) {
            multiselectDataArrayList.add(new MultiselectSpinner.MultiselectData(arrayListISDs.get(i).toString()));
        }

        return multiselectDataArrayList;
    }

    /**
     * build multiselect data from the TSIs list
     * @return multiselect data list
     */
    private ArrayList<MultiselectSpinner.MultiselectData> getDataForTSIsMultiselect() {

        ArrayList<MultiselectSpinner.MultiselectData> multiselectDataArrayList = new ArrayList<MultiselectSpinner.MultiselectData>();
        for(int i=0;i<arrayListTSIs.size();i++) {
            multiselectDataArrayList.add(new MultiselectSpinner.MultiselectData(arrayListTSIs.get(i).toString()));
        }

        return multiselectDataArrayList;
    }
    //JsonModel inside class
    class ISDsTSIsModel {
        /**
         * Gson fills these by exact field name from each element of the reply's data array. Name
         * doubles as the picker label through toString.
         */
        String EmpCode;
        String UserID;
        String Name;
        String Mobile;
        String Store;

        public String toString(){
            return Name;
        }
    }
    class AttendaceAllOptions implements Comparable{

        /**
         * Copied from the reason row. priority is text, which compareTo parses as an integer.
         */
        public String att;
        public String reason;
        public String priority;
        AttendaceAllOptions(AttendanceReasonModel item){
            this.att = item.att;
            this.reason = item.reason;
            this.priority = item.priority;
        }
        public int compareTo(Object other){
            // Sorts in ascending order: priorities 1 and 3 give 1 − 3 = −2, so 1 comes first. A
            // priority that is not numeric makes Integer.valueOf throw NumberFormatException
            // during the sort.
            int f =  Integer.valueOf (((AttendaceAllOptions)other).priority);
            return  Integer.valueOf (this.priority)-f;
        }

        @Override
        public String toString() {
            return this.att;
        }
    }

    public static ArrayList<String> GetSubAttendance(String att) {

        ArrayList<String> AttList = new ArrayList<String>();

        MyArrayList<String> constList = new MyArrayList<String>();
        // Takes the reason column of every row whose att equals the given type, then removes
        // repeats with Distinct.
        for(Iterator iterator = MainActivity.MyAttendanceReasonList.where("att", att).Select("reason").ToString().iterator(); iterator.hasNext();) {
            constList.add((String) iterator.next());
        }

        AttList.addAll(constList.Distinct().ToString());
        return AttList;
    }

    static class MyArrayList<E> extends ArrayList<E>
    {
        public MyArrayList<E> Distinct()
        {
            // Drops an item only when its text equals, ignoring case, the last item kept, so only
            // adjacent repeats go: a, A, b, a yields a, b, a. An item with empty text leaves the
            // marker empty, so the next item is always kept.
            MyArrayList<E> l = new MyArrayList<E>();
            String t = "";
            for(E x : this)
            {

                if (t.equalsIgnoreCase(""))
                {
                    l.add(x);
                    t = x.toString();
                    continue;
                }

                if (!t.equalsIgnoreCase(x.toString()))
                {
                    l.add(x);
                    t = x.toString();
                }
            }

            return  l;
        }
    }


    /**
     * when spinner value change automatically reason spinner is also update
     * @param AttList
     */
    private void spinnercheckinreason(ArrayList<String> AttList) {

        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The picked reason is stored in checkin_reason. With the project flag on, the
                // not-covering panel appears only for that exact reason, compared in lower case.
                String reason = parent.getItemAtPosition(position).toString();
                if(isCargill) {
                    findViewById(R.id.reason_not_covering_pjp).setVisibility( reason.toLowerCase().equals("not covering pjp") ? View.VISIBLE : View.GONE );
                }

                CurrentMDAT.checkin_reason = reason;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };

        // CustomSpinner is given the check_in_reason view id, the prompt text, the reason list and
        // the listener above.
        CustomSpinner cs = new CustomSpinner(getLifecycleActivity(), R.id.check_in_reason,
                "Select Check in Reason", AttList,listener);
    }

    private void SetCurrentDate() {
        // Starts the date label at today's date string from GetCurrentDateInString.
        SetTextViewAsString(info.androidhive.barcode.R.id.date, GetCurrentDateInString());
    }

    /**
     * block keyboard input on the date picker
     */
    private void SetRestrictionOnDatePicker(){
        DatePicker dpFor = (DatePicker)findViewById(R.id.dpdatfor);
        // Blocking descendant focus stops the picker's own text fields from taking keyboard input.
        dpFor.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS );
    }

    /**
     * imageCaptured and storeImageCaptured gate the mandatory photo checks in Validate. While
     * imageUploadingInProgress is true, the photo rows refuse taps and Validate makes the user
     * wait.
     */
    Uri photoUri = null;
    boolean imageUploadingInProgress = false;
    boolean imageCaptured = false;
    boolean storeImageCaptured = false;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. The camera screen returns the image path
        // and the DocType it was launched with. A non-empty path shows the image and sets the
        // captured flag that Validate checks for that kind of photo.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String imageCapPth,docGuid,docType;
                docGuid = data.getExtras().getString("GUID");
                imageCapPth = "" + data.getExtras().getString("IMAGE_CAPTURED");
                docType = data.getExtras().getString("DocType");
                if(docType.equals("checkin")) {
                    if (!imageCapPth.equals("")) {
                        //show image in image view
                        ((ImageView)findViewById(R.id.show_image)).setImageURI(Uri.parse(imageCapPth));
                        imageUploadingInProgress = false;
                        imageCaptured = true;
                        img_uploaded_sign.setVisibility(View.VISIBLE);
                    }
                }else if(docType.equals("checkinstore")) {
                    if (!imageCapPth.equals("")) {
                        //show image in image view
                        ((ImageView)findViewById(R.id.show_store_image)).setImageURI(Uri.parse(imageCapPth));
                        imageUploadingInProgress = false;
                        storeImageCaptured = true;
                    }
                }
            }
        }
    }


    private File getCreatedImageFile() throws IOException{
        // Always the same file name in the public temp directory, so every call points at the same
        // path.
        String imageFileName = "IMG_"+"123456";
        File storageDir = Environment.getExternalStoragePublicDirectory("temp");
        File file = new File(storageDir, imageFileName + ".jpg");
        return file;
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        // First looks for an existing MediaStore row whose DATA column equals the file's absolute
        // path, and returns its content URI with the row id appended.
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[] {filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
        } else {
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                // On API 29 and later, the file is copied into a new pending entry under DCIM in a
                // folder named by a random UUID, then IS_PENDING is cleared to publish it. Older
                // versions register the path directly through the DATA column. A file that does
                // not exist returns null.
                if (Build.VERSION.SDK_INT >= 29) {
                ContentResolver resolver = context.getContentResolver();
                Uri pictureCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                ContentValues imageDetails = new ContentValues();
                imageDetails.put(MediaStore.Images.Media.DISPLAY_NAME,imageFile.getName());
                imageDetails.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                imageDetails.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM +"/"+ UUID.randomUUID().toString());
                imageDetails.put(MediaStore.Images.Media.IS_PENDING, 1);
                Uri uri = resolver.insert(pictureCollection, imageDetails);
                if (uri == null) return null;
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    Files.copy(imageFile.toPath(), out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imageDetails.clear();
                imageDetails.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, imageDetails, null, null);
                return uri;
            } else {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            } else {
                return null;
            }
        }
    }

/**
 * saveandload image of bitmap format
 * @param bitmap
 * @param requestCode
 * @param docType which document type is previously attached
 * @return always null
 */
private JSONObject saveAndUploadImage(Bitmap bitmap, final int requestCode,final String docType) {
      // Saves the bitmap locally, then uploads it with the user, today's date, the document type
      // and the project code as query parameters. When the upload callback fires, request code 1
      // marks the selfie done and any other code marks the store photo, and the matching tick is
      // shown on the UI thread. Failures there are swallowed. The method always returns null, and
      // a null bitmap does nothing.
      if(bitmap != null) {
            String imagePath = uploaderFile.saveImageToPhone(bitmap);

      //uses file upload class to upload photo to a server
          String url = WebService.ApiUrl + "docs/upload/?"
                  + "username=" + WebService.getUsernameForUrl()
                  + "&date=" + getdate()
                  + "&doctype=" + docType
                  + "&project_code=" + WebService.getProjectCode();

          Log.e("ImageURL", url);

          uploaderFile.setAsyResponse(new AsynResponse() {
          @Override
                public void response(JSONObject jsonObject) {
                    //ON ALL PROCESS COMPLETE
                    imageUploadingInProgress = false;
                    if(requestCode == 1) {
                        imageCaptured = true;
                    }else{
                        storeImageCaptured = true;
                    }
                    try {
                        getLifecycleActivity().runOnUiThread(new Thread(new Runnable() {
                            public void run() {
                                if(requestCode == 1 && img_uploaded_sign != null) {
                                    img_uploaded_sign.setVisibility(View.VISIBLE);
                                }
                                else
                                    store_img_uploaded_sign.setVisibility(View.VISIBLE);
                            }
                        }));
                    }catch (Exception e) {}
            }
          });
            uploaderFile.uploadFileWithAsy(url, imagePath);
        }
    return null;
}

    /**
     * Scales the longer side to 650 px and shrinks the other side by the same percentage, computed
     * in whole numbers. For 1300×975: (1300−650)×100/1300 = 50, giving 650×487. Sides under 650
     * give a negative percentage and enlarge: 500×400 becomes 650×520.
     */
    private Bitmap getScaledBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int desiredHeight,desireWidth;
        final int photoHeightImage = 650;

        if(width > height) {
            float decreasePercentage = (width-650) * 100 / width;
            desireWidth = photoHeightImage;
            desiredHeight = (int)(height - decreasePercentage * height / 100);
        }else{
            float decreasePercentage = (height-650) * 100 / height;
            desireWidth = (int)(width - decreasePercentage * width / 100);
            desiredHeight = photoHeightImage;
        }

        return Bitmap.createScaledBitmap(bitmap,desireWidth,desiredHeight,false);
    }
    public String GetCurrentDateInStrings()
    {
        // Returns the current time as yyyy-MM-dd HH:mm:ss and, as a side effect, stores the date
        // part in the Date field.
        SimpleDateFormat Simp =new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat Simp1 =new  SimpleDateFormat("yyyy-MM-dd");
        java.util.Date Cdate=new java.util.Date();
        String ctime=Simp.format(Cdate);
        Date = Simp1.format(Cdate);
        return ctime;
    }
    public String GetCurrentDateInStrings1()
    {
        // Returns only yyyy-MM-dd, the form Validate compares with the date label; it also
        // refreshes the Date field.
        SimpleDateFormat Simp1 =new  SimpleDateFormat("yyyy-MM-dd");
        java.util.Date Cdate=new java.util.Date();
        String ctime=Simp1.format(Cdate);
        Date = Simp1.format(Cdate);
        return ctime;
    }

    private void UpdateAttendance(){
        // Nothing is sent unless every check in Validate passes.
        if(Validate())  mark_attendance(getLifecycleActivity());
    }

    /**
     * after process complete refresh the marking screen and move to the next page
     */
    private void OnUpdateComplete() {
        // Skipped once the fragment is detached. After a save, IsPendingToday can find today's
        // record, so CheckMarkingAvilable switches to the already-marked message. The host
        // activity must be a DatTab, whose page 1 is then shown.
        if(getLifecycleActivity() != null) {
            CheckMarkingAvilable();
            ((DatTab)getLifecycleActivity()).setPage(1);
        }
    }
    private void SaveDatInLocalDb(String PendingStatus,DatPendingModel ObjToEdit)
    {
        try
        {
            // Copies the pending status and the target id into datPendingModel before
            // InsertOrUpdate; errors are only logged.
            datPendingModel.check_in_pending = PendingStatus;
            datPendingModel.id = ObjToEdit.id;
            datPendingModel.InsertOrUpdate();
        }
        catch (Exception e)
        {
            Log.e("Error:", e.toString());
        }
    }

    /**
     * if attendance checked then you have to save locally in which type attendance saved
     * @param PendingStatus is used for offline attendance
     * @param ObjToEdit
     */
    private void SaveAttendanceInLocalDb(String PendingStatus,MDAT ObjToEdit)
    {
        try
        {
            // is_offline_only carries the pending status: true on the offline path in
            // mark_attendance, false after a server reply. The id comes from ObjToEdit, and every
            // caller here passes a fresh MDAT. Reloading the attendance list afterwards lets
            // IsPendingToday see the new row.
            CurrentMDAT.is_offline_only = PendingStatus;
            CurrentMDAT.id = ObjToEdit.id;
            CurrentMDAT.InsertOrUpdate();
            MainActivity.Database.LoadAttendancesFromDb();
        }
        catch (Exception e)
        {
            Log.e("Error:", e.toString());
        }
    }
    private boolean Validate()
    {
        // Checks run in order, and the first failure shows a message and returns false. Warning
        // levels only show a dialog and never block.
        if(CurrentMDAT.attendance.equalsIgnoreCase("Leave (L)"))
        {
            // Applies only to "Leave (L)", and only once a leave end date (LEndDate) is set.
            if(LEndDate != null && LEndDate.before(LStartDate))
            {
                ShowToast("Please Enter Valid Leave Dates");
                return false;
            }
        }

        if (WebService.getProjectCode().equalsIgnoreCase("kohler")) {
            // For kohler, a date other than today needs remarks. This compares against yyyy-MM-dd
            // text; a date picked in the dialog is written the same way by updateLabel.
            if(!GetCurrentDateInStrings1().equalsIgnoreCase(GetTextViewAsString(info.androidhive.barcode.R.id.date))
                    && !isRemarksSelected()) {
                Dialog alertDlg = new Dialog(getLifecycleActivity());
                alertDlg.show("Remarks is compulsory.");
                return false;
            }
        }

        // The placeholder entry means no type was chosen.
        if(CurrentMDAT.attendance.equalsIgnoreCase("Select"))
        {
            ShowToast("Please Select Option");
            return false;
        }

        if(CurrentMDAT.attendance.equalsIgnoreCase("Gate-keeping")
            || CurrentMDAT.attendance.equalsIgnoreCase("Gate-meeting")) {
            // An empty ISD list blocks the submit. Otherwise the names ticked in the picker become
            // a comma-separated EmpCode list on the record.
            java.util.ArrayList<MultiselectSpinner.MultiselectData> ms = ( (MultiselectSpinner)
                    findViewById(R.id.isds) ).getAllData();
            if(ms != null) {
                if(ms.size() == 0){
                    ShowToast("Please Reopen Application!! ISDs data not found");
                    return false;
                }
            }
            String AttendedISDsStr = getISDsIDs(ms);
            CurrentMDAT.attended_isds = AttendedISDsStr;
        }

        // Same as the ISD step, but with the TSI picker and list, and the result goes into
        // attended_tsis.
        if(CurrentMDAT.attendance.equalsIgnoreCase("Gate Meeting")) {
            java.util.ArrayList<MultiselectSpinner.MultiselectData> ms = ( (MultiselectSpinner)
                    findViewById(R.id.tsis) ).getAllData();
            if(ms != null) {
                if(ms.size() == 0){
                    ShowToast("Please Reopen Application!! TSIs data not found");
                    return false;
                }
            }
            String AttendedTSIsStr = getTSIsIDs(ms);
            CurrentMDAT.attended_tsis = AttendedTSIsStr;
        }

        // The configuration checks below apply only to Present, P, Gate Meeting and Gate-meeting;
        // other types fall through to true.
        if(CurrentMDAT.attendance.equalsIgnoreCase("Present") || CurrentMDAT.attendance.equalsIgnoreCase("P")
                || CurrentMDAT.attendance.equalsIgnoreCase("Gate Meeting") || CurrentMDAT.attendance.equalsIgnoreCase("Gate-meeting")) {

            if(attConfigModel != null) {
                if (ToBool(attConfigModel.take_selfie)) {

                    if (attConfigModel.selfie_level.equalsIgnoreCase("mandatory")) {

                        // While an upload is running, the submit waits. Otherwise a mandatory
                        // selfie needs imageCaptured, set by onActivityResult or the upload
                        // callback.
                        if(imageUploadingInProgress) {
                            new Dialog(getLifecycleActivity()).show("Image is uploading! Please wait!!");
                            return false;
                        }
                        else if(!imageCaptured) {
                            Dialog alertDlg = new Dialog(getLifecycleActivity());
                            alertDlg.show("Image capture is compulsory.");
                            return false;
                        }
                    } else if (attConfigModel.selfie_level.equalsIgnoreCase("warning")) {
                        Dialog alertDlg = new Dialog(getLifecycleActivity());
                        alertDlg.show("working on warning");
                    }
                }

                // A mandatory store photo needs storeImageCaptured, and it waits on the same
                // upload flag as the selfie.
                if(attConfigModel.need_store_pic != null && ToBool(attConfigModel.need_store_pic)) {
                    if(attConfigModel.store_pic_level != null && attConfigModel.store_pic_level.equalsIgnoreCase("mandatory")) {
                        if(imageUploadingInProgress) {
                            new Dialog(getLifecycleActivity()).show("Image is uploading! Please wait!!");
                            return false;
                        }
                        else if(!storeImageCaptured) {
                            Dialog alertDlg = new Dialog(getLifecycleActivity());
                            alertDlg.show("Store Image capture is compulsory.");
                            return false;
                        }
                    }
                }

                // A mandatory reason needs the reason spinner's selected item to have non-empty
                // text.
                if (ToBool(attConfigModel.need_reason)) {
                    if (attConfigModel.reason_level.equalsIgnoreCase("mandatory")) {
                        if (!isReasonSelected()) {
                            Dialog alertDlg = new Dialog(getLifecycleActivity());
                            alertDlg.show("Reason is compulsory.");
                            return false;
                        }
                    } else if (attConfigModel.reason_level.equalsIgnoreCase("warning")) {
                        Dialog alertDlg = new Dialog(getLifecycleActivity());
                        alertDlg.show("working on warning");
                    }
                }

                // Commitment is checked only when both its flag and its level are set; an empty
                // commitment field blocks a mandatory level.
                if (attConfigModel.need_commitment != null && ToBool(attConfigModel.need_commitment)) {
                    if (attConfigModel.commitment_level != null && attConfigModel.commitment_level.equalsIgnoreCase("mandatory")) {
                        if (!isCommitmentEnter()) {
                            new Dialog(getLifecycleActivity()).show("Please enter commitment no!!");
                            return false;
                        }
                    } else if (attConfigModel.commitment_level != null && attConfigModel.commitment_level.equalsIgnoreCase("warning")) {
                        Dialog alertDlg = new Dialog(getLifecycleActivity());
                        alertDlg.show("working on warning");
                    }
                }

                if (ToBool(attConfigModel.need_remarks)) {
                    if (attConfigModel.remarks_level.equalsIgnoreCase("mandatory")) {
                        if (!isRemarksSelected()) {
                            Dialog alertDlg = new Dialog(getLifecycleActivity());
                            alertDlg.show("Remarks is compulsory.");
                            return false;
                        }
                    } else if (attConfigModel.remarks_level.equalsIgnoreCase("warning")) {
                        Dialog alertDlg = new Dialog(getLifecycleActivity());
                        alertDlg.show("working on warning");
                    }
                }

                // Mirrors checkforGPS: it only blocks when no coordinates were captured and a
                // tracker reports GPS disabled.
                if (ToBool(attConfigModel.take_gps)) {
                    if (attConfigModel.gps_level.equalsIgnoreCase("mandatory")) {
                        if (!isLatLogSelected()) {
                            //check for gps status
                            if(gps != null) {
                                if(!gps.isGpsEnabled()) {
                                    buildAlertMessageNoGps();
                                    return false;
                                }
                            }

                            if(gpsTrackerObj != null) {
                                if(!gpsTrackerObj.isGPSEnable()) {
                                    buildAlertMessageNoGps();
                                    return false;
                                }
                            }
                        }
                    } else if (attConfigModel.gps_level.equalsIgnoreCase("warning")) {
                    }
                }

                //if current user is ISP
                if(userType.equalsIgnoreCase("ISP")) {
                    // For ISP users marking P with a required geofence, the position must be
                    // strictly closer than the range: with a range of 100 m, a distance of 120 m
                    // blocks and 80 m passes. A range that cannot be parsed skips the check.
                    if(attConfigModel.need_geofencing_store_isp != null && ToBool(attConfigModel.need_geofencing_store_isp)) {
                        if(geoDetailForISP != null) {
                            if(geoDetailForISP.is_required != null && ToBool(geoDetailForISP.is_required) && CurrentMDAT.attendance.equalsIgnoreCase("P")
                                    && geoDetailForISP.latitude != null && geoDetailForISP.longitude != null && geoDetailForISP.geofencing_range_in_meter != null) {
                                try {
                                    float distanceLatLong = getDistanceFromCoordinate(geoDetailForISP.latitude, geoDetailForISP.longitude);
                                    float rangeInMeter = Float.parseFloat(geoDetailForISP.geofencing_range_in_meter);
                                    if( !(distanceLatLong < rangeInMeter) ) {
                                        Dialog alertDlg = new Dialog(getLifecycleActivity());
                                        alertDlg.show("Please try to mark attendance at store location!!");
                                        return false;
                                    }
                                } catch (NumberFormatException e) {}
                            }
                        }

                    }
                }

                if(userType.equalsIgnoreCase("client")){
                    if(attConfigModel.need_geofencing_store_tl != null && ToBool(attConfigModel.need_geofencing_store_tl)) {
                        if(geoDetailForTL != null) {
                            // The client check also needs a store code other than 0, and
                            // coordinates longer than three characters. A null range skips the
                            // comparison.
                            if(geoDetailForTL.is_required != null && ToBool(geoDetailForTL.is_required) && CurrentMDAT.attendance.equalsIgnoreCase("P") &&
                                    !geoDetailForTL.store_code.equalsIgnoreCase("0") && geoDetailForTL.latitude != null && geoDetailForTL.latitude.length() > 3 && geoDetailForTL.longitude != null && geoDetailForTL.longitude.length() > 3) {
                                float distanceLatLong = getDistanceFromCoordinate(geoDetailForTL.latitude, geoDetailForTL.longitude);
                                try {
                                    if (geoDetailForTL.geofencing_range_in_meter != null) {
                                        float rangeInMeter = Float.parseFloat(geoDetailForTL.geofencing_range_in_meter);
                                        if( !(distanceLatLong < rangeInMeter) ) {
                                            Dialog alertDlg = new Dialog(getLifecycleActivity());
                                            alertDlg.show("Please try to mark attendance at store location!!");
                                            return false;
                                        }
                                    }
                                } catch (Exception e) {}
                            }
                        }

                    }
                }
            }
        }

        return true;
    }

    private String getISDsIDs(java.util.ArrayList<MultiselectSpinner.MultiselectData> ms) {
        // Every ticked name is matched, ignoring case, against the fetched ISDs, and each match
        // adds its EmpCode and a comma. Ticking names with codes E1 and E2 gives E1,E2, with a
        // trailing comma.
        String ISDsValue = "";
        for(MultiselectSpinner.MultiselectData item :ms){
            if(item.isSelected()) {
                for(ISDsTSIsModel isd:arrayListISDs) {
                    if(item.toString().equalsIgnoreCase(isd.Name)) {
                        ISDsValue += isd.EmpCode + ",";
                    }
                }
            }
        }

        return ISDsValue;
    }

    private String getTSIsIDs(java.util.ArrayList<MultiselectSpinner.MultiselectData> ms) {
        // Same matching as getISDsIDs, but against the fetched TSI list.
        String ISDsValue = "";
        for(MultiselectSpinner.MultiselectData item :ms){
            if(item.isSelected()) {
                for(ISDsTSIsModel isd:arrayListTSIs) {
                    if(item.toString().equalsIgnoreCase(isd.Name)) {
                        ISDsValue += isd.EmpCode + ",";
                    }
                }
            }
        }

        return ISDsValue;
    }

    private float getDistanceFromCoordinate(String latitude, String longitude) {

        // Point A is the given store position and point B the position captured in CurrentMDAT;
        // Location.distanceTo returns metres. Text that is not numeric in either pair throws
        // NumberFormatException.
        String latCoordinateStr = CurrentMDAT.latitude;
        String longCoordinateStr = CurrentMDAT.longitude;

        double latCoordinate = Double.parseDouble(latitude);
        double longCoordinate = Double.parseDouble(longitude);

        Location locationA = new Location("");
        locationA.setLatitude(latCoordinate);
        locationA.setLongitude(longCoordinate);

        latCoordinate = Double.parseDouble(latCoordinateStr);
        longCoordinate = Double.parseDouble(longCoordinateStr);
        Location locationB = new Location("");
        locationB.setLatitude(latCoordinate);
        locationB.setLongitude(longCoordinate);

        return locationA.distanceTo(locationB);
    }

    private boolean isLatLogSelected() {
        // Empty text or 0.0 in either coordinate counts as no position.
        return !CurrentMDAT.latitude.equalsIgnoreCase("")
                && !CurrentMDAT.latitude.equalsIgnoreCase("0.0")
                && !CurrentMDAT.longitude.equalsIgnoreCase("")
                && !CurrentMDAT.longitude.equalsIgnoreCase("0.0")
                ;
    }

    private boolean isRemarksSelected() {
        // Reads the remarks field itself rather than CurrentMDAT, so it reflects the text on
        // screen at the time of the check.
        String remarkStr = ( (EditText) findViewById(R.id.dpedate)).getText().toString();
        if(remarkStr != null && !remarkStr.equalsIgnoreCase("")) return true;
        return false;
    }

    private boolean isCommitmentEnter() {
        String commitmentStr = ( (EditText) findViewById(R.id.commitment_et)).getText().toString();
        if(commitmentStr != null && !commitmentStr.equalsIgnoreCase("")) return true;
        return false;
    }

    private boolean isReasonSelected() {
        // Uses the text of the reason spinner's selected item.
        String reasonStr = ( (Spinner) findViewById(R.id.check_in_reason)).getSelectedItem().toString();
        if(reasonStr != null && !reasonStr.equalsIgnoreCase("")) return true;
        return false;
    }

    private void setDocsIDs(String docId,boolean isTrue) {

        // Only the flag is recorded.
        IsImageUploaed = isTrue;
    }

    class GeoFencingDetail {
        /**
         * Filled by Gson by field name from the geofencing reply. Every value is text and is
         * parsed only when the distance check runs. toString gives counter_name(store_code) for
         * the store spinner.
         */
        private String counter_name;
        private String geofencing_range_in_meter;
        private String is_required;
        private String latitude;
        private String longitude;
        private String store_code;

        @Override
        public String toString() {
            return counter_name + "(" + store_code + ")";
        }
    }

}
