package com.commonutility.utility;

import android.content.Context;

import org.json.JSONObject;

/**
 * Checks on JSON objects read from the server.
 */
public class JSONValidation {

    private final Context context;

    public JSONValidation(Context context) {
        this.context = context;
    }

    /**
     * True when {@code key} is present and its value is not JSON null.
     */
    public boolean isKeyFound(JSONObject jsonObject, String key) {
        return jsonObject != null && jsonObject.has(key) && !jsonObject.isNull(key);
    }

    /**
     * True when {@code key} is present and its value is not JSON null.
     */
    public boolean validateJSON(JSONObject jsonObject, String key) {
        return isKeyFound(jsonObject, key);
    }
}
