package mob.app.field.services;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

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
            String text = readBody(connection);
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
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();
        }
        return connection;
    }

    /**
     * The reply body as text, from the error stream for HTTP error codes ("" when there is none).
     */
    static String readBody(HttpURLConnection connection) throws Exception {
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null)
            return "";
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1)
            buffer.write(chunk, 0, n);
        in.close();
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
