/*
 * An activity that only shows the same layout as the report form, without wiring any of its views,
 * and registers no local tables.
 */
package com.syvanor.field.motorola;

import android.os.Bundle;

import app.core.base.InnosolsActivity;

import com.syvanor.prodfieldforce.R;

public class MotorolaTlStoreReport extends InnosolsActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motolatlform);
    }

    @Override
    public void RegisterTableInfoForLocalDB() {

    }
}
