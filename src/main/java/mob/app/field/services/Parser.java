package mob.app.field.services;

import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import app.core.server.Server;

/**
 * Blocking HTTP calls that answer with the reply parsed as a JSON object. Any failure (no
 * connection, HTTP error without a JSON body, a body that is not a JSON object) gives null.
 * Must run off the main thread.
 */
public class Parser {
    private static final String TAG = "Parser";
    static final int CONNECT_TIMEOUT_MS = 15000;
    static final int READ_TIMEOUT_MS = 60000;

    public static JSONObject parserGET(String url) {
        return request("GET", url, null);
    }

    public static JSONObject parserPostRequest(String url, JSONObject body) {
        return request("POST", url, body);
    }

    public static JSONObject parserPutRequest(String url, JSONObject body) {
        return request("PUT", url, body);
    }

    private static JSONObject request(String method, String url, JSONObject body) {
        HttpURLConnection connection = null;
        try {
            connection = open(method, url, body);
            String text = Server.readBody(connection);
            return new JSONObject(text);
        } catch (Exception e) {
            Log.e(TAG, method + " " + url + " failed: " + e);
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Opens the connection and sends the body (as application/json) when there is one.
     */
    static HttpURLConnection open(String method, String url, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        connection.setRequestProperty("Accept", "application/json");
        if (body != null) {
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            } catch (Exception e) {
                connection.disconnect();
                throw e;
            }
        }
        return connection;
    }
}
