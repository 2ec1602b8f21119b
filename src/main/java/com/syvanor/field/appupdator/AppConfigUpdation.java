/*
 * Reads the latest config version from the server and writes it into the locally stored config row
 * of the current user, then notifies the caller. saveConfigUpdationFromServerToLocal checks the
 * network through MainActivity.Current and calls checkConfigVersionOnServer. That method sends a
 * GET request whose JSON reply goes to processLatestConfigVersionResponse. The reply's "data"
 * object is parsed with Gson, and its config_version is copied onto the user's existing row. The
 * table is then replaced with that row. MainActivity.Current must be set before any call, since it
 * supplies both the network check and the database.
 */
package com.syvanor.field.appupdator;

import android.app.Activity;

import com.syvanor.field.MainActivity;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.google.gson.Gson;

import linq.ArrayList;

import mob.app.field.entitiymodels.ConfigUpdationModel;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigUpdation {
    WebService web = new WebService();
    Gson gson = new Gson();
    Activity activity;
    DefaultResponse defaultResponse;



    public AppConfigUpdation(Activity activity, DefaultResponse defaultResponse) {
        this.activity = activity;
        this.defaultResponse = defaultResponse;
    }

    /**
     * This method is used to load the config version details and store it in local dB
     */
    public void saveConfigUpdationFromServerToLocal() {
            // Without a network nothing is requested and the callback is never called.
            if (MainActivity.Current.isNetworkAvailable()) {
                checkConfigVersionOnServer();
            }
    }

    private void checkConfigVersionOnServer() {
        String requestUrl = web.checkLatestConfigVersionOnServer();
        ConnGetReqAsyResParser connReqParser = new ConnGetReqAsyResParser(activity, requestUrl);
        connReqParser.setDialog(false);
        connReqParser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser res) {
                processLatestConfigVersionResponse(res.getResJsonObject());
            }
        });
        connReqParser.execute();
    }

    protected void processLatestConfigVersionResponse(JSONObject jsonObject) {
        ArrayList<ConfigUpdationModel> configUpdationModels = new ArrayList<>();
        // A missing or JSON-null "data" key ends processing silently: nothing is stored and the
        // callback is not called.
        if (!jsonObject.isNull("data")) {
            try {
                JSONObject jObject = jsonObject.getJSONObject("data");
                ConfigUpdationModel config = gson.fromJson(jObject.toString(), ConfigUpdationModel.class);
                // Existing rows are filtered by the current username and only the first match is
                // kept, so every other field of that row survives and only config_version takes
                // the server value.
                ArrayList<ConfigUpdationModel> data = MainActivity.Current.db.FetchAllData(new ConfigUpdationModel()).where("UserName", WebService.getUsername());
                if(data != null && data.size() > 0) {
                    ConfigUpdationModel configUpdationModel = data.get(0);
                    configUpdationModel.config_version = config.config_version;
                    configUpdationModels.add(configUpdationModel);
                }
                // When the user has no local row yet, the list is still empty and the method
                // returns before touching the table.
                if (configUpdationModels.size() <= 0) {
                    return;
                }
                // The table is cleared before the insert, so afterwards it holds exactly the one
                // updated row, and any rows of other users are gone.
                MainActivity.Current.db.DeleteAll(new ConfigUpdationModel());
                MainActivity.Current.db.InsertAll(configUpdationModels);
                // The callback fires only after the delete and insert have both completed.
                if (defaultResponse != null) {
                    defaultResponse.getResponse();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
