/*
 * Runs a GET request on a background thread and passes the parsed JSON, with the caller's object,
 * to a GenricAsynResponse callback on the UI thread. A modal progress dialog opens first unless
 * setDialog(false) was called, and it closes after the callback. Call setDialog and setResponse
 * before execute, because onPreExecute and onPostExecute read the fields they set.
 */
package com.syvanor.field.webasyntask;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import mob.app.field.services.Parser;

import org.json.JSONObject;

public class GenricConnGetReqAsy<T> extends AsyncTask<String, Integer, JSONObject> {
    String apiUrl;
    Context activity;
    private Dialog mDialog = null;
    T obj;
    boolean dialog = true;

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    public GenricConnGetReqAsy(Context activity, String apiUrl, T obj) {
        this.apiUrl = apiUrl;
        this.activity = activity;
        this.obj = obj;
    }

    @Override
    protected void onPreExecute() {
        try {
            // Any failure while showing the dialog is only printed, so the request still runs
            // without a dialog.
            if (dialog) {
                mDialog = ProgressDialog.show(activity, "inField", "please wait...");
                mDialog.setCancelable(false);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject doInBackground(String... strings) {
        addDeviceSourceIsMobile();
        JSONObject jsonObject = Parser.parserGET(apiUrl);
        return jsonObject;
    }

    /**
     * Appends the dSource=APP parameter. "x?a=1" becomes "x?a=1&dSource=APP", and "x?a=1&" gets no
     * second '&'. An empty URL throws StringIndexOutOfBoundsException in andOperatorExist.
     */
    private void addDeviceSourceIsMobile() {
        if (andOperatorExist()) {
            this.apiUrl = this.apiUrl + "dSource=APP";
        } else {
            this.apiUrl = this.apiUrl + "&dSource=APP";
        }
    }

    private boolean andOperatorExist() {
        String lastCharIs = apiUrl.charAt(apiUrl.length() - 1) + "";
        if(lastCharIs.equalsIgnoreCase("&"))
            return true;
        else return false;
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
        // The callback runs only when both a listener and obj are set, and a null jsonObject is
        // still passed on. The dialog is dismissed either way.
        if(asyResp!=null)
        if (obj != null) {
            asyResp.response(jsonObject, obj);
        }
        if (mDialog != null)
            try {
                mDialog.dismiss();
            } catch (Exception ignored) {

            }
    }

    GenricAsynResponse<T> asyResp = null;


    public void setResponse(GenricAsynResponse<T> asynResponse) {
        asyResp = asynResponse;

    }

}
