/*
 * Fetches a ResponseParser for a URL on the BackgroundProcess machinery. After the fetch it shows
 * an error toast or dialog, or passes the response and the caller's object to a
 * GenricAsynResponseHorizontal callback. The progress dialog opens in onPreExecute unless
 * setDialog(false) was called, and it closes on the UI thread once the response is handled. The
 * constructor takes the Activity from the fragment. Call setDialog and setResponse before the task
 * starts.
 */
package com.syvanor.field.webasyntask;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.IFragment;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.services.NewParser;
import mob.app.field.services.ResponseParser;

public class GenricConnGetReqAsyResParserHorizontal<T> extends BackgroundProcess {
    String apiUrl;
    Activity activity;
    private Dialog mDialog = null;
    T obj;
    boolean dialog = true;

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    public GenricConnGetReqAsyResParserHorizontal(IFragment fragment, String apiUrl, T obj) {
        super(fragment);
        {
            this.apiUrl = apiUrl;
            this.activity = fragment.getLifecycleActivity();
            this.obj = obj;
        }
        // The IProcess given here returns null and does nothing. The request itself runs in the
        // overridden doInBackground.
        setbackgroundProcess(new IProcess() {
            @Override
            public Object underProcess() throws Exception {
                return null;
            }

            @Override
            public void processResponse(Object result) throws Exception {

            }
        });
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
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
    protected Object doInBackground(Object... objects) {
        // The superclass result is discarded, and the NewParser response becomes the task result.
        super.doInBackground(objects);
        NewParser newParser = new NewParser();
        ResponseParser responseParser = newParser.getResponse(apiUrl);
        return responseParser;
    }

    @Override
    protected void onPostExecute(Object resulObject) {
        // A null result returns at once, before the dialog is dismissed and before
        // super.onPostExecute runs.
        if (resulObject == null)
            return;
        ResponseParser response = (ResponseParser) resulObject;
        if (response == null) return;
        sendAutoMail(response);
        sendResponseIFNoError(response);

        super.onPostExecute(resulObject);
    }

    private void sendResponseIFNoError(ResponseParser response) {
        String msg = "";
        // Any URL that contains "login" puts a "Login Failed!!" prefix on the error dialog.
        if (apiUrl.contains("login")) {
            msg = "Login Failed!!";
        }
        if (checkResponseStatus(response, activity, msg)) {

            if (asyResp != null)
                asyResp.response(response, obj);

            if (mDialog != null)
                mDialog.dismiss();
            return;
        }
        if (mDialog != null)
            mDialog.dismiss();
    }


    private void sendAutoMail(ResponseParser response) {
        // When the response has no JSON body, the request URL is stored on it.
        if (response == null) return;
        if (response.getResJsonObject() == null) {
            response.url = apiUrl;
        }
    }

    GenricAsynResponseHorizontal<T> asyResp = null;

    public void setResponse(GenricAsynResponseHorizontal<T> asynResponse) {
        asyResp = asynResponse;
    }


    /**
     * Returns true only for a successful response that carries a JSON object. A null response
     * shows a "Connection problem!!" toast. Any other failure shows a dialog with msg and a
     * newline before errormsg. For example, a failed login URL with the errormsg "Bad password"
     * shows "Login Failed!!\nBad password".
     */
    boolean checkResponseStatus(ResponseParser responses, Activity activityContext, String msg) {
        if (msg == null) msg = "";
        else if (msg.length() > 0) msg += "\n";

        if (responses == null)
            CommonUtility.ShowToast("Connection problem!!", activityContext);
        else if (responses.isSuccess() && responses.getResJsonObject() != null) {
            return true;
        } else {
            new app.core.utils.Dialog(activityContext).show(msg + responses.errormsg);
        }
        return false;
    }
}
