/*
 * Sends a JSON body with Parser.parserPostRequest on a background thread and returns the parsed
 * JSON, with the caller's object, to a GenricAsynResponse callback. A non-cancelable progress
 * dialog always covers the request. setResponse must be called before the task finishes, because
 * onPostExecute calls the listener without checking it.
 */
package com.syvanor.field.webasyntask;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import mob.app.field.services.Parser;

import org.json.JSONObject;

public class GenricConnPostReqAsy<T> extends AsyncTask<String, Integer, JSONObject> {
    String apiUrl;
    Context activity;
    T obj;
    JSONObject jsonObj;
    private Dialog mDialog;


    public GenricConnPostReqAsy(Context activity, String apiUrl, T obj, JSONObject jsonObj) {
        this.apiUrl = apiUrl;
        this.activity = activity;
        this.jsonObj = jsonObj;
        this.obj = obj;
    }

    @Override
    protected void onPreExecute() {
        try {
            // A failure to show the dialog is printed, and the request still goes ahead.
            mDialog = ProgressDialog.show(activity, "inField", "please wait...");
            mDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject doInBackground(String... strings) {
        JSONObject jsonObject = Parser.parserPostRequest(apiUrl, jsonObj);
        return jsonObject;
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
        // A failed request can pass null as jsonObject to the callback.
        asyResp.response(jsonObject, obj);
        if (mDialog != null)
            mDialog.dismiss();
    }

    GenricAsynResponse<T> asyResp;


    public void setResponse(GenricAsynResponse<T> asynResponse) {
        asyResp = asynResponse;

    }


}
