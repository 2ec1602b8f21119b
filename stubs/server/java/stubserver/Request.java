package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request as the routes see it: method, path below "/api/" (no leading or trailing "/"), the
 * decoded query parameters (first value wins), headers and the raw body.
 */
public final class Request {
    public final String method;
    public final String path;
    /** For a prefix route: the part of the path after the prefix (e.g. a file name). */
    public final String rest;
    public final Map<String, String> query;
    public final Map<String, String> headers;
    public final byte[] body;

    Request(String method, String path, String rest, Map<String, String> query, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.rest = rest;
        this.query = Collections.unmodifiableMap(query);
        this.headers = Collections.unmodifiableMap(headers);
        this.body = body;
    }

    /** A query parameter, trimmed; "" when absent. */
    public String param(String name) {
        String value = query.get(name);
        return value == null ? "" : value.trim();
    }

    /** A header by case-insensitive name, or null. */
    public String header(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name))
                return e.getValue();
        }
        return null;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body parsed as JSON; JsonNull for an empty body. */
    public JsonElement bodyJson() {
        return JsonParser.parseString(bodyText());
    }

    /** Parses "a=1&b=x%20y" into a map; the first occurrence of a key wins. */
    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty())
            return map;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!key.isEmpty() && !map.containsKey(key))
                map.put(key, value);
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
