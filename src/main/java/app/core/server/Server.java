package app.core.server;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.core.model.Response;
import linq.ArrayList;

/**
 * Blocking HTTP calls (run them off the UI thread) that read the server's JSON envelope
 * {status, errormsg, msg, Message, data:[...]} into a {@link Response}. When the call fails or the
 * reply is not such an envelope, the Response has status "err" and the reason in errormsg.
 */
public class Server {
    private static final String TAG = "Server";
    private static final int TIMEOUT_MS = 30000;

    private final Gson gson = new Gson();

    /**
     * GET; the data rows are left as Gson's generic maps, lists and values.
     */
    public Response getResponse(String url) {
        return request("GET", url, null, null);
    }

    /**
     * GET; each data row is read as an object of template's class.
     */
    public Response getResponse(String url, Object template) {
        return request("GET", url, null, template);
    }

    /**
     * POST of a JSON body; each data row is read as an object of template's class.
     */
    public Response getResponse(String url, String body, Object template) {
        return request("POST", url, body, template);
    }

    private Response request(String method, String url, String body, Object template) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            String text = readBody(connection);
            try {
                return parse(text, template);
            } catch (RuntimeException e) {
                return error("HTTP " + code + ": unreadable reply");
            }
        } catch (IOException e) {
            Log.e(TAG, method + " " + url + " failed", e);
            return error(e.toString());
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    private Response parse(String text, Object template) {
        JsonObject json = JsonParser.parseString(text).getAsJsonObject();
        Response response = new Response();
        response.status = asString(json.get("status"));
        response.errormsg = asString(json.get("errormsg"));
        response.msg = asString(json.get("msg"));
        JsonElement message = json.get("Message");
        if (message != null && !message.isJsonNull())
            response.Message = message.isJsonPrimitive() ? message.getAsString() : gson.fromJson(message, Object.class);
        JsonElement data = json.get("data");
        if (data != null && data.isJsonArray()) {
            Class<?> type = template == null ? Object.class : template.getClass();
            ArrayList<Object> rows = new ArrayList<>();
            for (JsonElement row : (JsonArray) data)
                rows.add(gson.fromJson(row, type));
            response.data = rows;
        }
        return response;
    }

    private static String asString(JsonElement element) {
        if (element == null || element.isJsonNull())
            return null;
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private static Response error(String reason) {
        Response response = new Response();
        response.status = "err";
        response.errormsg = reason;
        response.msg = reason;
        return response;
    }

    /**
     * The reply body as text, from the error stream for HTTP error codes ("" when there is none).
     */
    public static String readBody(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null)
            return "";
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1)
                buffer.write(chunk, 0, n);
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
