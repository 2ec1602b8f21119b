package com.syvanor.field;

import android.os.Bundle;
import android.widget.TextView;

import app.core.base.InnosolsActivity;

import com.syvanor.prodfieldforce.R;

/**
 * Shows the position of a location field: the "lat" and "long" extras (Strings, e.g. "28.6139" and
 * "77.2090") that CommonInDynamicViews' location view passes. No map renders here, so the
 * coordinates are shown as text.
 */
public class LocationMapActivity extends InnosolsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map);

        String lat = getIntent().getStringExtra("lat");
        String longitude = getIntent().getStringExtra("long");
        TextView txtLocation = findViewById(R.id.txt_location);
        txtLocation.setText("Latitude: " + lat + "\nLongitude: " + longitude);
    }

    @Override
    public void RegisterTableInfoForLocalDB() {

    }
}
