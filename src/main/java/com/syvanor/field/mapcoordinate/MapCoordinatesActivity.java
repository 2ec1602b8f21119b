/*
 * Shows a map with a marker for each coordinate returned by a web endpoint, with the screen title
 * taken from the launching intent. The URL comes from the intent's "data" extra if it contains
 * "http". Otherwise it is built from the last grid item matching the title: host plus path, then a
 * "?" if missing, then the username parameter. The map arrives asynchronously: onMapReady stores
 * it and registers the loaded callback, and onMapLoaded starts the request. processResult then
 * checks the status and passes the data array to getAndSetDataOnMap, which adds markers and fits
 * the camera to them.
 */
package com.syvanor.field.mapcoordinate;

import android.os.Bundle;
import android.widget.TextView;

import app.core.base.InnosolsActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import com.syvanor.field.MainActivity;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.entitiymodels.GridItemModel;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapCoordinatesActivity extends InnosolsActivity implements GoogleMap.OnMapLoadedCallback, OnMapReadyCallback {

    @BindView(R.id.title)
    TextView titleTv;


    /**
     * Null until onMapReady runs; every map call after the fetch relies on it being set.
     */
    GoogleMap googleMap;

    /**
     * Stays null when no usable URL or host is found, which stops onMapLoaded from fetching
     * anything.
     */
    String apiUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvanor.prodfieldforce.R.layout.activity_map_coordinates);
        ButterKnife.bind(this);


        // getExtras() is dereferenced directly, so the activity must be started with extras
        // present.
        String givenApiUrl = getIntent().getExtras().getString("data");
        String title = getIntent().getExtras().getString("title");
        if (givenApiUrl != null && givenApiUrl.contains("http")) {
            apiUrl = givenApiUrl;
        } else {
            // Build the URL from the grid item configured for this title
            GridItemModel gridItemModel = (GridItemModel) MainActivity.gridItemModelList.where("title", title).Last();
            if (gridItemModel.host != null && !gridItemModel.host.equalsIgnoreCase("") && gridItemModel.host.contains("http")) {
                apiUrl = gridItemModel.host + gridItemModel.path;
                if (!apiUrl.contains("?")) {
                    apiUrl += "?";
                }
                apiUrl += "username=" + WebService.getUsername();

            } else {
                CommonUtility.ShowToast("No host found!!", MapCoordinatesActivity.this);
            }
        }
        titleTv.setText(title);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(com.syvanor.libsupport.R.id.map);
        // The map is delivered later through onMapReady, so the field below is normally still null
        // here; the loaded callback is actually registered in onMapReady.
        mapFragment.getMapAsync(this);

        if (googleMap != null) {
            googleMap.setOnMapLoadedCallback(this);
        }


    }

    public void onMapLoaded() {
        // Fetches only once the map exists and a URL was set; a null apiUrl, left when no host was
        // found, skips the request entirely.
        if (googleMap != null && apiUrl != null && apiUrl.length() > 10) {
            webCallForCoordinates();
        }
    }

    @Override
    public void RegisterTableInfoForLocalDB() {

    }


    private void webCallForCoordinates() {

        // The anonymous callback below receives the parsed response and hands its JSON object to
        // processResult.
        ConnGetReqAsyResParser parser = new ConnGetReqAsyResParser(MapCoordinatesActivity.this, apiUrl);
        parser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser response) {
                processResult(response.getResJsonObject());
            }
        });

        parser.execute();
    }

    /**
     * Treats a status of "true" or "success" as data and "err" or "false" as an error. Any other
     * status shows nothing. A missing "status" or "data" key throws JSONException, which is only
     * printed.
     */
    private void processResult(JSONObject jsonObject) {

        try {

            if (jsonObject != null) {
                if (jsonObject.getString("status").equalsIgnoreCase("true")
                        || jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        getAndSetDataOnMap(jsonArray);
                    }

                } else if (jsonObject.getString("status").equalsIgnoreCase("err")
                        || jsonObject.getString("status").equalsIgnoreCase("false")) {
                    // The message comes from "msg" first, then "errormsg", then a generic text
                    // when neither is present.
                    if (!jsonObject.isNull("msg")) {
                        new app.core.utils.Dialog(MapCoordinatesActivity.this).show("" + jsonObject.getString("msg"));
                    } else if (!jsonObject.isNull("errormsg")) {
                        new app.core.utils.Dialog(MapCoordinatesActivity.this).show("" + jsonObject.getString("errormsg"));
                    } else {
                        new app.core.utils.Dialog(MapCoordinatesActivity.this).show("Connection Problem");
                    }
                }
            } else {
                new app.core.utils.Dialog(MapCoordinatesActivity.this).show("Connection Problem!!");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setOnMapLoadedCallback(this);

    }


    private void getAndSetDataOnMap(JSONArray jsonArray) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasMarker = false;

        Type type = new TypeToken<List<CoordianteDetails>>() {
        }.getType();
        // Gson fills each element's latitude, longitude and title string fields by name; extra
        // keys are ignored, missing ones stay null.
        ArrayList<CoordianteDetails> coordianteDetailsArrayList = new Gson().fromJson(jsonArray.toString(), type);

        for (CoordianteDetails coordianteDetail : coordianteDetailsArrayList) {
            // Points need coordinates longer than four characters: "12.97" (five) is mapped, while
            // "0" or "" are skipped.
            if (coordianteDetail != null && coordianteDetail.latitude != null && coordianteDetail.latitude.length() > 4
                    && coordianteDetail.longitude != null && coordianteDetail.longitude.length() > 4) {

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(Double.valueOf(coordianteDetail.latitude), Double.valueOf(coordianteDetail.longitude)));
                markerOptions.title(coordianteDetail.title);
                Marker marker = googleMap.addMarker(markerOptions);
                marker.showInfoWindow();
                // Every added marker widens the bounds so the final camera shows them all.
                builder.include(marker.getPosition());
                hasMarker = true;
            }

        }
        // Bounds cannot be built without at least one included point
        if (!hasMarker) {
            return;
        }
        // Safe to build here because at least one point was included.
        LatLngBounds bounds = builder.build();
        // Zero padding puts the outermost markers at the map edge; bounds-based updates need the
        // map laid out, which holds since this runs after onMapLoaded.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 0);

        googleMap.animateCamera(cu);

    }

    /**
     * Gson target for one array element, with coordinates kept as strings and parsed to doubles
     * only when mapped.
     */
    class CoordianteDetails {
        String latitude;
        String longitude;
        String title;


    }
}
