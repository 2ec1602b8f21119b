package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * What a route answers: HTTP status, content type and body. JSON bodies are written with the
 * "{base}" placeholder replaced by the server's base URL (see StubServer).
 */
public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;
    /** JSON text still holding "{base}" placeholders, or null for a binary reply. */
    final String jsonText;

    private Reply(int status, String contentType, byte[] body, String jsonText) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.jsonText = jsonText;
    }

    public static Reply json(int status, JsonElement json) {
        return new Reply(status, "application/json; charset=utf-8", null, Json.GSON.toJson(json));
    }

    public static Reply json(JsonElement json) {
        return json(200, json);
    }

    /** {"status":"success","data":data} */
    public static Reply success(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("data", data);
        return json(o);
    }

    /** {"status":"success","msg":msg} */
    public static Reply successMsg(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("msg", msg);
        return json(o);
    }

    /** {"status":"err","msg":msg} with HTTP 200, the app's way to report a refused request. */
    public static Reply error(String msg) {
        return error(200, msg);
    }

    public static Reply error(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "err");
        o.addProperty("msg", msg);
        return json(status, o);
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body, null);
    }

    byte[] render(String baseUrl) {
        if (jsonText == null)
            return body;
        return jsonText.replace(StubServer.BASE_PLACEHOLDER, baseUrl).getBytes(StandardCharsets.UTF_8);
    }
}
