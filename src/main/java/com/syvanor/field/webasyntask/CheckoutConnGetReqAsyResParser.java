/*
 * Uploads checkout records still flagged is_offline_only = "true" to the server, one GET request
 * per record, and clears the flag when the server accepts the record or says it was already
 * marked. doInBackground checks connectivity through MainService.Current or MainActivity.Current,
 * loads the pending rows from whichever database is reachable and hands them to updateCheckout.
 * updateCheckout reports its outcome through the shared fields IsSuccess and Message, not through
 * the task result. doInBackground always returns null, so onPostExecute stops at its null check
 * and the callback and dialog handling after it do not run for this task.
 */
package com.syvanor.field.webasyntask;

import android.app.Dialog;
import android.os.AsyncTask;

import com.syvanor.field.MainActivity;

import linq.ArrayList;

import mob.app.field.entitiymodels.CheckoutModel;
import mob.app.field.entitiymodels.MDAT;
import mob.app.field.services.MainService;
import mob.app.field.services.NewParser;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONObject;

public class CheckoutConnGetReqAsyResParser extends AsyncTask<String, Integer, ResponseParser> {
    private Dialog mDialog = null;
    boolean dialog = true;
    /**
     * IsSuccess and Message are written by the upload loops. After a run, Message holds the text
     * of the exception that stopped the loop, if there was one.
     */
    boolean IsSuccess = false;
    String Message = "";
    WebService webService = new WebService();
    AsynResponseParser asyResp = null;
    /**
     * markAttUrl is the URL that addDeviceSourceIsMobile extends, that sendResponseIFNoError
     * checks for "login" and that sendAutoMail copies onto a response.
     */
    String markAttUrl;


    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected ResponseParser doInBackground(String... params) {

        // Connectivity counts as present when either the service or the activity reports it; with
        // neither, no record is sent.
        if (!isNetworkAvailable())
            return null;

        // The service's database takes precedence; the activity's database is used only when there
        // is no service or the service has no database.
        if (MainService.Current != null && MainService.Current.getDataContextDb() != null) {
            // The offline flag is stored as text, so the filter compares against the string "true"
            // rather than a boolean.
            ArrayList<CheckoutModel> ChkOut = MainService.Current.getDataContextDb().FetchAllData(new CheckoutModel()).where("is_offline_only", "true");
            updateCheckout(ChkOut);
        } else if (MainActivity.Current != null && MainActivity.Current.db != null) {
            ArrayList<CheckoutModel> ChkOut = MainActivity.Current.db.FetchAllData(new CheckoutModel()).where("is_offline_only", "true");
            updateCheckout(ChkOut);
        }
        // The result is null on every path, so onPostExecute returns at once.
        return null;
    }

    /**
     * Records are sent in list order. A status of "true" or "success" (case-insensitive), or an
     * "err" whose msg contains "Check-Out already marked", clears the flag and saves the record,
     * so it is not picked up on the next run. Any other "err" message is shown as a toast,
     * preferring the service, and the record stays pending.
     */
    private void updateCheckout(ArrayList<CheckoutModel> ChkOut) {
        for (CheckoutModel checkoutModel : ChkOut) {
            try {
                String url = webService.CheckOut(checkoutModel);
                ResponseParser obj = new NewParser().getResponse(url);
                if (obj.isSuccess() && obj.getResJsonObject() != null) {
                    JSONObject Jchkout = obj.getResJsonObject();
                    if (Jchkout.getString("status").equalsIgnoreCase("true") || Jchkout.getString("status").equalsIgnoreCase("success")) {
                        checkoutModel.is_offline_only = "false";
                        checkoutModel.InsertOrUpdate();
                        if (MainActivity.Current != null && MainActivity.Current.db != null) {
                            // Reloads the whole checkout table so that MainActivity.MyCheckOut
                            // reflects the flag change just saved.
                            MainActivity.MyCheckOut = MainActivity.Current.db.FetchAllData(new CheckoutModel());
                        }
                        IsSuccess = true;
                    } else if (Jchkout.getString("status").equalsIgnoreCase("err")) {
                        if (Jchkout.getString("msg").contains("Check-Out already marked")) {
                            checkoutModel.is_offline_only = "false";
                            checkoutModel.InsertOrUpdate();
                            if (MainActivity.Current != null && MainActivity.Current.db != null) {
                                MainActivity.MyCheckOut = MainActivity.Current.db.FetchAllData(new CheckoutModel());
                            }
                            IsSuccess = true;
                        } else {
                            if (MainService.Current != null) {
                                MainService.Current.ShowToast("" + Jchkout.getString("msg"));
                            } else if (MainActivity.Current != null) {
                                MainActivity.Current.ShowToast("" + Jchkout.getString("msg"));
                            }
                        }
                    }
                }
                // This line runs for every record that throws nothing, whatever status the server
                // returned. IsSuccess = true therefore means only that no exception occurred.
                IsSuccess = true;
            } catch (Exception ex) {
                // The first exception ends the loop. It can come from the request, or from
                // getString, which throws JSONException when "status" or "msg" is absent. Later
                // records keep their offline flag until the next run.
                IsSuccess = false;
                Message = ex.getMessage();
                break;
            }
        }
    }

    private boolean isNetworkAvailable() {
        if (MainService.Current != null && MainService.Current.isNetworkAvailable())
            return true;
        if (MainActivity.Current != null && MainActivity.Current.isNetworkAvailable())
            return true;

        return false;
    }


    // Sends only the first pending attendance and returns its response
    private ResponseParser updateAttendance(String user_id, ArrayList<MDAT> TOFF) {
        // The loop returns during its first pass on every path, so at most one MDAT is sent. An
        // empty list gives null, and an "err" containing "Check-In already marked" is treated like
        // a success.
        for (MDAT tOff : TOFF) {
            try {
                String url = webService.MarkAttendance(user_id, tOff);
                ResponseParser obj = new NewParser().getResponse(url);
                if (obj.isSuccess() && obj.getResJsonObject() != null) {
                    JSONObject Jatt = obj.getResJsonObject();
                    if (Jatt.getString("status").equalsIgnoreCase("true") || Jatt.getString("status").equalsIgnoreCase("success")) {
                        tOff.is_offline_only = "false";
                        tOff.InsertOrUpdate();
                        if (MainActivity.Current != null) {
                            MainActivity.MyAttendances = MainActivity.Current.db.FetchAllData(new MDAT());
                        }
                        IsSuccess = true;
                    } else if (Jatt.getString("status").equalsIgnoreCase("err")) {
                        if (Jatt.getString("msg").contains("Check-In already marked")) {
                            tOff.is_offline_only = "false";
                            tOff.InsertOrUpdate();
                            if (MainActivity.Current != null) {
                                MainActivity.MyAttendances = MainActivity.Current.db.FetchAllData(new MDAT());
                            }
                            IsSuccess = true;
                        } else {
                            if (MainService.Current != null) {
                                MainService.Current.ShowToast("" + Jatt.getString("msg"));
                            } else if (MainActivity.Current != null) {
                                MainActivity.Current.ShowToast("" + Jatt.getString("msg"));
                            }
                        }
                    }
                }
                return obj;
            } catch (Exception ex) {
                IsSuccess = false;
                Message = ex.getMessage();
                return null;
            }
        }

        return null;

    }

    /**
     * Appends the source parameter and adds "&" unless the URL already ends with one. For example,
     * "a?x=1" becomes "a?x=1&dSource=APP", and "a?x=1&" becomes "a?x=1&dSource=APP".
     */
    private void addDeviceSourceIsMobile() {
        if (andOperatorExist()) {
            markAttUrl = markAttUrl + "dSource=APP";
        } else {
            markAttUrl = markAttUrl + "&dSource=APP";
        }
    }

    private boolean andOperatorExist() {
        // charAt(length - 1) throws StringIndexOutOfBoundsException when the URL is empty.
        String lastChar = "" + markAttUrl.charAt(markAttUrl.length() - 1);
        if (lastChar.equalsIgnoreCase("&")) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPostExecute(ResponseParser response) {
        super.onPostExecute(response);
        if (response == null)
            return;
        sendAutoMail(response);
        sendResponseIFNoError(response);
    }

    private void sendResponseIFNoError(ResponseParser response) {
        String errorMess = "";
        if (markAttUrl.contains("login")) {
            errorMess = "Login Failed!!";
        }
        // The callback fires only when the response succeeded and carries a JSON object. The
        // dialog is dismissed on both branches.
        boolean success = checkResponseStatus(response, errorMess);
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
        // When the response has no parsed JSON body, the request URL is stored on the response
        // itself.
        if (response != null && response.getResJsonObject() == null) {
            response.url = markAttUrl;
        }
    }

    public void setResponse(AsynResponseParser asyResp) {
        this.asyResp = asyResp;
    }


    boolean checkResponseStatus(ResponseParser response, String ErroMess) {
        if (ErroMess != null && ErroMess.length() > 0)
            ErroMess = ErroMess + '\n';
        else
            ErroMess = "";
        if (response != null && response.isSuccess() && response.getResJsonObject() != null)
            return true;

        return false;
    }

    public void needToShowResponseMessage(boolean needErrorMessage) {

    }
}
