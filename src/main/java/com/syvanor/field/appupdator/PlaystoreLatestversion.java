/*
 * Checks, as soon as it is constructed, whether the server asks for an app update, and prompts the
 * user to install it. The constructor starts a BackgroundProcess whose underProcess calls the web
 * service with the installed version as a double. Its processResponse takes the first
 * VersionResponse from the returned Response and hands it to checkLatestVersionAndShowAlert, which
 * chooses a forced or a soft update dialog. The dialog's Yes button opens the store page for the
 * running app's own package. The activity field is shared by every step for progress display,
 * dialogs and launching the store.
 */
package com.syvanor.field.appupdator;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.InnosolsActivity;
import app.core.model.Response;

import com.VersionResponse;
import com.google.gson.Gson;

import linq.ArrayList;

import mob.app.field.services.WebService;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaystoreLatestversion {
    WebService web = new WebService();
    private String PackageName = null;
    AlertDialog.Builder alertDialogBuilder = null;
    Gson gson = new Gson();
    InnosolsActivity activity;

    /**
     * The store link is built from activity.getPackageName(), not from TargetPackageName.
     */
    public PlaystoreLatestversion(InnosolsActivity activity, String TargetPackageName) {
        this.activity = activity;
        // Creating the object is enough to start the request and possibly show a dialog, so no
        // further call is needed.
        checkForAppVersionOnServer();
    }

    private void checkForAppVersionOnServer() {
        BackgroundProcess backgroundProcess = new BackgroundProcess(activity).setProgressMessage("loading....");
        backgroundProcess.setbackgroundProcess(new IProcess() {
            @Override
            public void processResponse(Object response) throws Exception {
                // The object produced by underProcess is cast to Response here, and its data is
                // read as a list of VersionResponse.
                Response res = (Response) response;
                ArrayList<VersionResponse> list = res.data;
                // With a null or empty list no dialog is shown, but the progress indicator is
                // still hidden below.
                if(list != null && list.size() > 0) {
                    VersionResponse res2 = list.get(0);
                    checkLatestVersionAndShowAlert(res2);
                }
                activity.hideProgress();
            }

            @Override
            public Object underProcess() throws Exception {
                return web.checkLatestAppVersionOnPlaystore(activity.ToDouble(activity.getCurrentVersion()));
            }
        });
        backgroundProcess.execute();
    }

    protected void checkLatestVersionAndShowAlert(VersionResponse versionResponse){
        String force_update = versionResponse.force_update;
        // force_update wins: when it is "true" in any letter case the forced dialog is shown and
        // soft_update is never read. soft_update is checked only otherwise, and when neither is
        // "true" no dialog appears.
        if(force_update.equalsIgnoreCase("true")){
            showConfirmationDialog("1");
        }else{
            if(versionResponse.soft_update.equalsIgnoreCase("true")){
                showConfirmationDialog("2");
            }
        }
    }

    /**
     * Acts only when "status" equals "success" ignoring case, "data" is present and it holds a
     * non-null "AppVersion". That value then goes to isNewVersion. Any JSON or other error is
     * printed and swallowed.
     */
    protected void processLatestAppVersionResponse(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("status")) {
                String status = jsonObject.getString("status");
                if(status.equalsIgnoreCase("success")) {
                    if (!jsonObject.isNull("data")) {
                        JSONObject jObject = jsonObject.getJSONObject("data");
                        if(!jObject.isNull("AppVersion")){
                            String appVersion = jObject.getString("AppVersion");
                            isNewVersion(appVersion);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isNewVersion(String playstoreVersion) {
        if(activity.ToDouble(playstoreVersion) > activity.ToDouble(activity.getCurrentVersion()))
            return true;
        else
            return false;
    }

    // type "1" is a forced update (not cancelable), "2" a soft update with a "No" option
    private void showConfirmationDialog(String type) {
        alertDialogBuilder = new AlertDialog.Builder(activity);
        // Set a title for alert dialog
        alertDialogBuilder.setTitle("New version is available!");
        // Any type other than "1" makes the dialog cancelable by back press or an outside tap.
        if(type.equalsIgnoreCase("1")){
            alertDialogBuilder.setCancelable(false);
        }else{
            alertDialogBuilder.setCancelable(true);
        }

        // Set a message to display in alert dialog
        alertDialogBuilder.setMessage("Click yes to install!").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                goToPlayStoreToDownloadApp();
            }
        });
        // Only the soft update gets a No button, and choosing it closes the dialog and finishes
        // the activity. The forced dialog offers only Yes and cannot be dismissed.
        if(type.equalsIgnoreCase("2")){
            alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    activity.finish();
                }
            });
        }
        AlertDialog alertDialog = alertDialogBuilder.create();
        // finally show the alert dialog
        alertDialog.show();
    }

    private void goToPlayStoreToDownloadApp() {
        PackageName = activity.getPackageName();
        try {
            // The market: scheme opens the store app. If no activity handles it,
            // ActivityNotFoundException triggers the fallback to the web store URL.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + PackageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + PackageName)));
        }
    }
}
