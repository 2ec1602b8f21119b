/*
 * Fetches the minimum app version from the server and replaces the local VersionUpdationModel
 * table with it, then notifies the caller. saveVersionUpdationFromServerToLocal gates on network
 * availability from MainActivity.Current. checkForAppVersionOnServer sends a GET request with the
 * dialog and response messages switched off. processMinAppVersionResponse stores the reply's
 * "data" object only when "status" is "success". The callback runs only after that write.
 */
package com.syvanor.field.appupdator;

import android.app.Activity;

import com.syvanor.field.MainActivity;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.google.gson.Gson;

import linq.ArrayList;

import mob.app.field.entitiymodels.VersionUpdationModel;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaystoreUpdation {
    WebService web = new WebService();
    Gson gson = new Gson();
    Activity activity;
    DefaultResponse defaultResponse;



    public PlaystoreUpdation(Activity activity, DefaultResponse defaultResponse) {
        this.activity = activity;
        this.defaultResponse = defaultResponse;
    }

    /**
     * This method is used to load the version updation details and store it in local dB
     */
    public void saveVersionUpdationFromServerToLocal() {
            // Without a network nothing is requested and the callback is never called.
            if (MainActivity.Current.isNetworkAvailable()) {
                checkForAppVersionOnServer();
            }
    }

    private void checkForAppVersionOnServer() {
        String requestUrl = web.checkMinAppVersionOnServer();
        ConnGetReqAsyResParser connReqParser = new ConnGetReqAsyResParser(activity, requestUrl);
        connReqParser.setDialog(false);
        // Response messages are turned off so that this version check does not surface server
        // messages to the user.
        connReqParser.needToShowResponseMessage(false);
        connReqParser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser res) {
                processMinAppVersionResponse(res.getResJsonObject());
            }
        });
        connReqParser.execute();
    }

    protected void processMinAppVersionResponse(JSONObject jsonObject) {
        ArrayList<VersionUpdationModel> nPCEvents = new ArrayList<VersionUpdationModel>();
        try {
            // Both conditions must hold: "status" must be present and equal "success" ignoring
            // case, and "data" must be non-null. Otherwise nothing is written.
            if (!jsonObject.isNull("status")) {
                String status = jsonObject.getString("status");
                if(status.equalsIgnoreCase("success")) {
                    if (!jsonObject.isNull("data")) {
                        JSONObject jObject = jsonObject.getJSONObject("data");
                        // Gson maps the fields of the "data" object onto a single
                        // VersionUpdationModel record.
                        VersionUpdationModel info = gson.fromJson(jObject.toString(), VersionUpdationModel.class);
                        nPCEvents.add(info);

                        if (nPCEvents.size() <= 0) {
                            return;
                        }
                        // The table is cleared first, so after the insert it holds only the latest
                        // server record.
                        MainActivity.Current.db.DeleteAll(new VersionUpdationModel());
                        MainActivity.Current.db.InsertAll(nPCEvents);
                        // The callback is reached only after the delete and insert have both
                        // succeeded.
                        if (defaultResponse != null) {
                            defaultResponse.getResponse();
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
}
