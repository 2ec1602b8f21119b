/*
 * Sends a JSON body to apiUrl as a POST request through NewParser, after appending dSource=APP,
 * with a non-cancelable progress dialog while it runs. On success the response goes to the
 * AsynResponseParser and the dialog is dismissed. On failure an error dialog is shown, themed with
 * AlertDialogCustom when isStyleRequired was set, and an attached SubmitButton is reset.
 * setDialog, isStyleRequired, setResponse and setSubmitButtonObject only take effect when called
 * before execute, because onPreExecute and onPostExecute read their fields.
 */
package com.syvanor.field.webasyntask;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.commonutility.customviews.SubmitButton;
import com.syvanor.prodfieldforce.R;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.services.NewParser;
import mob.app.field.services.ResponseParser;

import org.json.JSONObject;

public class ConnPostReqAsyResParser extends AsyncTask<String, Integer, ResponseParser> {
    private static final String TAG = "ConnPostReqAsyResParser";
    private SubmitButton newSubmitButton;
    private Dialog mDialog = null;
    boolean dialog = true;
    AsynResponseParser asyResp = null;
    String apiUrl;
    Activity activity;
    JSONObject jobject;
    boolean isStyleRequired = false;

    /**
     * The activity must be non-null, since its class name is logged here and it is later used for
     * dialogs and toasts.
     */
    public ConnPostReqAsyResParser(Activity activity, String API, JSONObject obj) {
        this.apiUrl = API;
        this.activity = activity;
        this.jobject = obj;

        Log.d(TAG, "ConnPostReqAsyResParser: API-> " + this.apiUrl);
        Log.d(TAG, "ConnPostReqAsyResParser: Activity -> " + activity.getLocalClassName());
    }

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    public void isStyleRequired(boolean isStyleRequired) {
        this.isStyleRequired = isStyleRequired;
    }

    @Override
    protected void onPreExecute() {
        try {
            if (dialog) {
                // If the dialog cannot be shown, the exception is only printed and the request
                // still runs, leaving mDialog null.
                mDialog = ProgressDialog.show(activity, "inField", "please wait...");
                mDialog.setCancelable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ResponseParser doInBackground(String... params) {
        // Without network the task returns null, and onPostExecute then only dismisses the dialog
        // and resets the submit button.
        if (!CommonUtility.isNetworkFoundToast(activity))
            return null;
        addDeviceSourceIsMobile();
        // The payload may hold credentials, so only its size is logged
        Log.d(TAG, "doInBackground: payload keys " + jobject.length());
        // The body goes to NewParser unchanged; only the URL gains the source parameter.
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
            // The button is reset on the null path so it can be pressed again after a missing
            // network or a missing response.
            if (newSubmitButton != null)
                newSubmitButton.reset();
            return;
        }
        sendAutoMail(response);
        sendResponseIFNoError(response);
    }

    private void sendResponseIFNoError(ResponseParser response) {
        String errorMess = "";
        // Only "login\" or "login?" count as a login request, so a path that merely contains
        // "login" further on gets no "Login Failed!!" prefix.
        if (apiUrl.contains("login\\") || apiUrl.contains("login?")) {
            errorMess = "Login Failed!!";
        }
        boolean success = checkResponseStatus(response, activity, errorMess);
        if (success) {
            if (asyResp != null)
                asyResp.response(response);
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } else {
            if (mDialog != null) {
                if (newSubmitButton != null) {
                    newSubmitButton.reset();
                }
                mDialog.dismiss();
            }
        }
    }

    private void sendAutoMail(ResponseParser response) {
        if (response != null && response.getResJsonObject() == null) {
            response.url = apiUrl;
            // When the response has no parsed JSON body, the request body is stored on the
            // response along with the URL.
            response.payload = jobject;
        }
    }

    public void setResponse(AsynResponseParser asyResp) {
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
            app.core.utils.Dialog dialog = null;
            // Both branches show the same text. The styled one also passes a ContextThemeWrapper
            // built from the activity and R.style.AlertDialogCustom.
            if (isStyleRequired) {
                ContextThemeWrapper cw = new ContextThemeWrapper(activity, R.style.AlertDialogCustom);
                dialog = new app.core.utils.Dialog(activity, cw);
                dialog.show(ErroMess + response.errormsg);
            } else {
                dialog = new app.core.utils.Dialog(activity);
                dialog.show(ErroMess + response.errormsg);
            }

            return false;
        } else {
            CommonUtility.ShowToast("Connection problem!!", activity);
            return false;
        }

    }

    /**
     * The button set here is reset when the result is null and, on failure, inside the dialog
     * check.
     */
    public void setSubmitButtonObject(SubmitButton newSubmitButton) {
        this.newSubmitButton= newSubmitButton;
    }
}
