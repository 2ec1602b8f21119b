/*
 * Uploads sales that were saved offline. It reads every SaleEnterModel row whose is_offline_only
 * is "true", sends each row's stored JSON to its stored URL, and clears the flag on rows the
 * server accepts. The database and the toast target both come from MainService.Current when it
 * exists, and otherwise from MainActivity.Current. IsSuccess and Message record the outcome for
 * the caller.
 */
package com.syvanor.field.webasyntask;

import android.app.Dialog;
import android.os.AsyncTask;

import com.syvanor.field.MainActivity;
import com.syvanor.field.salemodule.SaleEnterModel;

import linq.ArrayList;

import mob.app.field.services.MainService;
import mob.app.field.services.NewParser;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONObject;

public class SaleConnGetReqAsyResParser extends AsyncTask<String, Integer, ResponseParser> {
    private Dialog mDialog = null;
    WebService webService;
    boolean dialog = true;

    public void needToShowResponseMessage(boolean show) {
    }

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    public SaleConnGetReqAsyResParser() {
        webService = new WebService();

    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * IsSuccess ends up describing only the last row handled. It is true unless that row threw, in
     * which case Message holds the exception message.
     */
    boolean IsSuccess = false;
    String Message = "";

    @Override
    protected ResponseParser doInBackground(String... strings) {
        // With no network in either MainService or MainActivity, the task does nothing and returns
        // null.
        if (!isNetworkAvailable())
            return null;
        // The MainService database is preferred over MainActivity's. If neither one is available,
        // nothing is uploaded. Either way doInBackground returns null.
        if (MainService.Current != null && MainService.Current.getDataContextDb() != null) {
            ArrayList<SaleEnterModel> list = MainService.Current.getDataContextDb().FetchAllData(new SaleEnterModel()).where("is_offline_only", "true");
            updateSale(list);
        } else if (MainActivity.Current != null && MainActivity.Current.db != null) {
            ArrayList<SaleEnterModel> list = MainActivity.Current.db.FetchAllData(new SaleEnterModel()).where("is_offline_only", "true");
            updateSale(list);
        }

        return null;
    }

    private void updateSale(ArrayList<SaleEnterModel> list) {
        for (SaleEnterModel entryModel : list) {
            try {
                JSONObject jsonObject = new JSONObject(entryModel.data);
                // Each stored URL gets dSource=APP appended before it is sent, while the stored
                // URL itself is left unchanged.
                String apiUrl = addDeviceSourceIsMobile(entryModel.apiUrl);
                NewParser newParser = new NewParser();
                ResponseParser responseParser = newParser.getResponse(apiUrl, jsonObject);
                if (responseParser.isSuccess() && responseParser.getResJsonObject() != null) {
                    JSONObject json = responseParser.getResJsonObject();
                    // A status of "true" or "success", in any letter case, counts as accepted, so
                    // the row is saved back with is_offline_only "false" and is not sent again.
                    // Any status other than these and "err" leaves the row flagged for the next
                    // run.
                    if (json.getString("status").equalsIgnoreCase("true") || json.getString("status").equalsIgnoreCase("success")) {
                        entryModel.is_offline_only = "false";
                        entryModel.InsertOrUpdate();
                        this.IsSuccess = true;
                    } else if (json.getString("status").equalsIgnoreCase("err")) {
                        // A check-out the server already holds is also treated as synced, which
                        // stops the same record being resent. Any other "err" message leaves the
                        // row flagged.
                        if (json.getString("msg").contains("Check-Out already marked")) {
                            entryModel.is_offline_only = "false";
                            entryModel.InsertOrUpdate();
                            this.IsSuccess = true;
                        } else {
                            // The server message goes to MainService when it exists, and to
                            // MainActivity otherwise.
                            if (MainService.Current != null) {
                                MainService.Current.ShowToast("" + json.getString("msg"));
                            } else if (MainActivity.Current != null) {
                                MainActivity.Current.ShowToast("" + json.getString("msg"));
                            }
                        }
                    }
                }
                this.IsSuccess = true;
            } catch (Exception e) {
                // Bad stored JSON or a missing status or msg key skips this row, which stays
                // offline for the next run, and Message holds the cause.
                this.IsSuccess = false;
                this.Message = e.getMessage();
                continue;
            }
        }

    }

    private boolean isNetworkAvailable() {
        if (MainService.Current != null && MainService.Current.isNetworkAvailable()) {
            return true;
        } else if (MainActivity.Current != null && MainActivity.Current.isNetworkAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * Works like the GET task's helper. "x?a=1" becomes "x?a=1&dSource=APP". A URL that already
     * ends with '&' gets only "dSource=APP".
     */
    private String addDeviceSourceIsMobile(String apiUrl) {
        if (andOperatorExist(apiUrl)) {
            apiUrl = apiUrl + "dSource=APP";
        } else {
            apiUrl = apiUrl + "&dSource=APP";
        }
        return apiUrl;
    }

    private boolean andOperatorExist(String apiUrl) {
        String lastCharIs = apiUrl.charAt(apiUrl.length() - 1) + "";
        if (lastCharIs.equalsIgnoreCase("&"))
            return true;
        else return false;
    }

    @Override
    protected void onPostExecute(ResponseParser responses) {

        super.onPostExecute(responses);
        // A null result skips all response handling, so no callback runs.
        if (responses == null) return;

        sendAutoMail(responses, "");
        sendResponseIFNoError(responses);
    }


    private void sendResponseIFNoError(ResponseParser response) {
        if (checkResponseStatus(response, "")) {

            if (asyResp != null)
                asyResp.response(response);

            if (mDialog != null)
                mDialog.dismiss();
            return;
        }
        if (mDialog != null)
            mDialog.dismiss();
    }


    private void sendAutoMail(ResponseParser response, String apiUrl) {
        if (response == null) return;
        if (response.getResJsonObject() == null) {
            response.url = apiUrl;
        }
    }

    AsynResponseParser asyResp = null;


    public void setResponse(AsynResponseParser asynResponse) {
        asyResp = asynResponse;

    }


    /**
     * Unlike the horizontal variant, this check shows no toast or dialog. It returns true only for
     * a non-null, successful response that has a JSON object.
     */
    boolean checkResponseStatus(ResponseParser responses, String msg) {
        if (msg != null && msg.length() > 0)
            msg += "\n";
        if (responses != null && responses.isSuccess() && responses.getResJsonObject() != null) {
            return true;
        }
        return false;
    }

}
