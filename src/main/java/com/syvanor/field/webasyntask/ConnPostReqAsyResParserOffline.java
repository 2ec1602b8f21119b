/*
 * A generic version of the POST task that carries a model object of type T and hands it back with
 * a successful response through AsynResponseParserOffline, so the caller can tie each response to
 * the record it sent. The flow is the same as the plain POST task: a network check, appending
 * dSource=APP, a NewParser POST of the JSON body, then a success check that either calls back or
 * shows an error dialog or toast. setDialog and setResponse must be called before execute.
 */
package com.syvanor.field.webasyntask;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.services.NewParser;
import mob.app.field.services.ResponseParser;

import org.json.JSONObject;

public class ConnPostReqAsyResParserOffline<T> extends AsyncTask<String, Integer, ResponseParser> {
    private Dialog mDialog = null;
    boolean dialog = true;
    AsynResponseParserOffline asyResp = null;
    String apiUrl;
    Activity activity;
    JSONObject jobject;
    /**
     * modelObj is never sent to the server; it is only passed back to the callback on success.
     */
    T modelObj;


    public ConnPostReqAsyResParserOffline(Activity activity, String API, JSONObject obj, T modelObj) {
        this.apiUrl = API;
        this.activity = activity;
        this.jobject = obj;
        this.modelObj = modelObj;
    }

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute() {
        try {
            if (dialog) {
                mDialog = ProgressDialog.show(activity, "inField", "please wait...");
                mDialog.setCancelable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ResponseParser doInBackground(String... params) {
        // With no network the task returns null, and onPostExecute only dismisses the dialog.
        if (!CommonUtility.isNetworkFoundToast(activity))
            return null;
        addDeviceSourceIsMobile();
        return new NewParser().getResponse(apiUrl, jobject);

    }

    private void addDeviceSourceIsMobile() {
        if (andOperatorExist()) {
            apiUrl = apiUrl + "dSource=APP";
        } else {
            apiUrl = apiUrl + "&dSource=APP";
        }
    }

    private boolean andOperatorExist() {
        String lastChar = "" + apiUrl.charAt(apiUrl.length() - 1);
        if (lastChar.equalsIgnoreCase("&")) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPostExecute(ResponseParser response) {
        super.onPostExecute(response);
        if (response == null) {
            if (mDialog != null)
                mDialog.dismiss();
            return;
        }
        sendAutoMail(response);
        sendResponseIFNoError(response);
    }

    private void sendResponseIFNoError(ResponseParser response) {
        String errorMess = "";
        if (apiUrl.contains("login")) {
            errorMess = "Login Failed!!";
        }
        boolean success = checkResponseStatus(response, activity, errorMess);
        if (success) {
            // asyResp is declared with the raw interface type, so modelObj reaches the callback
            // without a compile-time check against the callback's T.
            if (asyResp != null)
                asyResp.response(response, modelObj);
            if (mDialog != null)
                mDialog.dismiss();
        } else {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    private void sendAutoMail(ResponseParser response) {
        if (response != null && response.getResJsonObject() == null) {
            response.url = apiUrl;
            // When the response has no parsed JSON body, the request body is kept on the response
            // along with the URL.
            response.payload = jobject;
        }
    }

    public void setResponse(AsynResponseParserOffline asyResp) {
        this.asyResp = asyResp;
    }


    boolean checkResponseStatus(ResponseParser response, Activity activity, String ErroMess) {
        if (ErroMess == null)
            ErroMess = "";
        else if (ErroMess.length() > 0)
            ErroMess = ErroMess + '\n';

        if (response != null) {
            if (response.isSuccess() && response.getResJsonObject() != null)
                return true;
            // The error dialog shows the optional "Login Failed!!" line followed by the server's
            // errormsg.
            new app.core.utils.Dialog(activity).show(ErroMess + response.errormsg);
            return false;
        } else {
            CommonUtility.ShowToast("Connection problem!!", activity);
            return false;
        }
    }

    /**
     * The callback receives the parsed response together with the model object passed to the
     * constructor.
     */
    public interface AsynResponseParserOffline<T> {
        void response(ResponseParser response, T modelObj);
    }
}
