package com.syvanor.field.webasyntask;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.syvanor.prodfieldforce.R;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.services.NewParser;
import mob.app.field.services.ResponseParser;

import org.json.JSONObject;

/**
 * GET task: requests apiUrl (with dSource=APP appended) and hands a successful JSON reply to the
 * callback. A failed request shows the error message in a dialog ("Login Failed!!" first for
 * login URLs) and does not call back.
 */
public class ConnGetReqAsyResParser extends AsyncTask<String, Integer, ResponseParser> {
    private static final String TAG = "ConnGetReqAsyResParser";
    private Dialog mDialog = null;
    boolean dialog = true;
    boolean isStyleRequired = false;
    boolean needErrorMessage = true;
    AsynResponseParser asyResp = null;
    ResponseParser resParams = null;
    ResponseParser result = null;
    String apiUrl;
    Activity activity;

    public ConnGetReqAsyResParser(Activity activity, String API) {
        this.apiUrl = API;
        this.activity = activity;
        Log.d(TAG, "ConnGetReqAsyResParser: API-> " + this.apiUrl);
    }

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    /**
     * Wraps the error dialog in the AlertDialogCustom theme.
     */
    public void isStyleRequired(boolean isStyleRequired) {
        this.isStyleRequired = isStyleRequired;
    }

    /**
     * With false, a failed request shows no error dialog.
     */
    public void needToShowResponseMessage(boolean needErrorMessage) {
        this.needErrorMessage = needErrorMessage;
    }

    public void setResponse(AsynResponseParser asyResp) {
        this.asyResp = asyResp;
    }

    /**
     * Callback form whose getResParams(this) is called on success; the reply is then read with
     * {@link #getResJsonObject()}.
     */
    public void setResponse(ResponseParser resParams) {
        this.resParams = resParams;
    }

    /**
     * The JSON reply of the finished request, null before it finished or when it was not JSON.
     */
    public JSONObject getResJsonObject() {
        return result == null ? null : result.getResJsonObject();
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
        // Without network the task returns null and no callback runs.
        if (!CommonUtility.isNetworkFoundToast(activity))
            return null;
        addDeviceSourceIsMobile();
        return new NewParser().getResponse(apiUrl);
    }

    /**
     * Adds dSource=APP; the "&" is left out when the URL already ends in one.
     */
    private void addDeviceSourceIsMobile() {
        if (andOperatorExist()) {
            apiUrl = apiUrl + "dSource=APP";
        } else {
            apiUrl = apiUrl + "&dSource=APP";
        }
    }

    private boolean andOperatorExist() {
        String lastChar = "" + apiUrl.charAt(apiUrl.length() - 1);
        return lastChar.equalsIgnoreCase("&");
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
            result = response;
            if (asyResp != null)
                asyResp.response(response);
            if (resParams != null)
                resParams.getResParams(this);
        }
        if (mDialog != null)
            mDialog.dismiss();
    }

    private void sendAutoMail(ResponseParser response) {
        // A reply that did not parse to JSON carries the request URL with it.
        if (response != null && response.getResJsonObject() == null) {
            response.url = apiUrl;
        }
    }

    /**
     * True for a successful reply holding a JSON object; otherwise shows "prefix\nerrormsg" in a
     * dialog (unless turned off) and returns false.
     */
    boolean checkResponseStatus(ResponseParser response, Activity activity, String ErroMess) {
        if (ErroMess == null)
            ErroMess = "";
        else if (ErroMess.length() > 0)
            ErroMess = ErroMess + '\n';

        if (response.isSuccess() && response.getResJsonObject() != null)
            return true;
        if (!needErrorMessage)
            return false;

        app.core.utils.Dialog errorDialog;
        if (isStyleRequired) {
            ContextThemeWrapper cw = new ContextThemeWrapper(activity, R.style.AlertDialogCustom);
            errorDialog = new app.core.utils.Dialog(activity, cw);
        } else {
            errorDialog = new app.core.utils.Dialog(activity);
        }
        errorDialog.show(ErroMess + response.errormsg);
        return false;
    }
}
