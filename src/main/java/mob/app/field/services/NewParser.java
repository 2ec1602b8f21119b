package mob.app.field.services;

import android.util.Log;

import java.net.HttpURLConnection;

import org.json.JSONObject;

import app.core.server.Server;

/**
 * Blocking GET/POST that keeps the outcome in a {@link ResponseParser}: HTTP status, the body as
 * JSON when it is a JSON object, and an error message otherwise. Must run off the main thread.
 */
public class NewParser {
    private static final String TAG = "NewParser";

    public NewParser() {
    }

    public ResponseParser getResponse(String url) {
        return request("GET", url, null);
    }

    /**
     * POST with the object as the JSON body.
     */
    public ResponseParser getResponse(String url, JSONObject body) {
        return request("POST", url, body);
    }

    private ResponseParser request(String method, String url, JSONObject body) {
        ResponseParser result = new ResponseParser();
        HttpURLConnection connection = null;
        try {
            connection = Parser.open(method, url, body);
            int code = connection.getResponseCode();
            String text = Server.readBody(connection);
            result.success = code >= 200 && code < 300;
            result.resJsonObject = toJson(text);
            if (!result.success) {
                result.errormsg = "Server error " + code + messageOf(result.resJsonObject);
            } else if (result.resJsonObject == null) {
                result.errormsg = "Invalid response from server";
            }
        } catch (Exception e) {
            Log.e(TAG, method + " " + url + " failed: " + e);
            result.success = false;
            result.errormsg = "Unable to connect to server (" + e.getMessage() + ")";
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        return result;
    }

    private static JSONObject toJson(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    private static String messageOf(JSONObject json) {
        if (json == null)
            return "";
        String msg = json.optString("msg", json.optString("errormsg", ""));
        return msg.length() > 0 ? ": " + msg : "";
    }
}
