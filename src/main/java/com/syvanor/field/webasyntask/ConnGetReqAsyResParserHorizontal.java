/*
 * Runs one GET request on BackgroundProcess, with a non-cancelable progress dialog while it runs.
 * The parsed response goes to an AsynResponseParser only when it succeeded with a JSON body;
 * otherwise an error dialog or a connection toast is shown. The IProcess registered in the
 * constructor does nothing, and the request itself is made in the doInBackground override, which
 * first appends dSource=APP to apiUrl. setDialog and setResponse must be called before the task
 * starts, because onPreExecute and onPostExecute read those fields.
 */
package com.syvanor.field.webasyntask;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Log;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.IFragment;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.services.NewParser;
import mob.app.field.services.ResponseParser;

public class ConnGetReqAsyResParserHorizontal extends BackgroundProcess {
    private Dialog mDialog = null;
    boolean dialog = true;
    AsynResponseParser asyResp = null;
    String apiUrl;
    Activity activity;

    public ConnGetReqAsyResParserHorizontal(IFragment iFragment, String API) {
        super(iFragment);
        this.apiUrl = API;
        // The activity is taken from the fragment once, at construction. It is then used for the
        // progress dialog, the network toast and the error dialog.
        this.activity = iFragment.getLifecycleActivity();
        // Both IProcess methods are empty, so super.doInBackground and super.onPostExecute run
        // with a process that returns null and ignores the response.
        setbackgroundProcess(new IProcess() {
            @Override
            public Object underProcess() throws Exception {
                return null;
            }

            @Override
            public void processResponse(Object o) throws Exception {

            }
        });
    }

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {

            // The dialog is made non-cancelable, so the user cannot close it before onPostExecute
            // dismisses it. If showing it throws, the error is only printed and the request goes
            // ahead without a dialog.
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
        super.doInBackground(objects);

        // With no network the result is null, so onPostExecute only dismisses and skips the callback.
        if (!CommonUtility.isNetworkFoundToast(activity))
            return null;
        // apiUrl is changed in place, so the URL that is logged and requested already includes the
        // source parameter.
        addDeviceSourceIsMobile();
        Log.d("ViewAttendanceO", "doInBackground: " + apiUrl);
        ResponseParser response = new NewParser().getResponse(apiUrl);
        return response;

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
    protected void onPostExecute(Object o) {
        // The callback and dismiss run before super.onPostExecute. A null result dismisses the
        // dialog and hides the progress without the callback.
        ResponseParser response = (ResponseParser) o;
        if (response == null) {
            if (mDialog != null)
                mDialog.dismiss();
            super.onPostExecute(o);
            return;
        }
        sendAutoMail(response);
        sendResponseIFNoError(response);
        super.onPostExecute(o);
    }

    private void sendResponseIFNoError(ResponseParser response) {
        String errorMess = "";
        // Any URL containing "login" puts a "Login Failed!!" line above the server's error text in
        // the error dialog.
        if (apiUrl.contains("login")) {
            errorMess = "Login Failed!!";
        }
        boolean success = checkResponseStatus(response, activity, errorMess);
        if (success) {
            if (asyResp != null)
                asyResp.response(response);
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
        }
    }

    public void setResponse(AsynResponseParser asyResp) {
        this.asyResp = asyResp;
    }


    /**
     * A null message becomes empty and a non-empty one gets a trailing newline. For example,
     * "Login Failed!!" with errormsg "Bad password" is shown as "Login Failed!!\nBad password". A
     * null response gives only the "Connection problem!!" toast.
     */
    boolean checkResponseStatus(ResponseParser response, Activity activity, String ErroMess) {
        if (ErroMess == null)
            ErroMess = "";
        else if (ErroMess.length() > 0)
            ErroMess = ErroMess + '\n';

        if (response != null) {
            if (response.isSuccess() && response.getResJsonObject() != null)
                return true;
            new app.core.utils.Dialog(activity).show(ErroMess + response.errormsg);
            return false;
        } else {
            CommonUtility.ShowToast("Connection problem!!", activity);
            return false;
        }
    }

}
