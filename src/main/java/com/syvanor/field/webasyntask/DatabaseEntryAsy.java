/*
 * Writes a list of DataEntity rows to the local database off the main thread by calling
 * InsertOrUpdate on each row in list order. The task returns null and onPostExecute adds nothing,
 * so the caller gets no result back.
 */
package com.syvanor.field.webasyntask;

import android.os.AsyncTask;

import app.core.sqllite.DataEntity;

import linq.ArrayList;

import org.json.JSONObject;

public class DatabaseEntryAsy<T extends DataEntity<T>> extends AsyncTask<String, Integer, JSONObject> {

    ArrayList<T> entityModel;

    public DatabaseEntryAsy(ArrayList<T> entityModel) {
        this.entityModel = entityModel;
    }

    @Override
    protected JSONObject doInBackground(String... strings) {
        insetOrUpdateDataToDB();
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
    }

    private void insetOrUpdateDataToDB() {
        // An exception from any row ends the loop, and the rows after it are not written.
        for (T entityitem : entityModel) {
            entityitem.InsertOrUpdate();
        }
    }
}
