package app.core.server;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;

import linq.ArrayList;

/**
 * Turns models into request text.
 */
public class Encode {

    /**
     * The public fields of entity as a URL query string, "name=value&name2=value2", with names
     * and values URL-encoded. Static, transient and null fields are left out. The result goes
     * straight after the "?" of a URL.
     */
    public static String ToObject(Object entity) {
        StringBuilder query = new StringBuilder();
        for (Field field : entity.getClass().getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers))
                continue;
            Object value;
            try {
                value = field.get(entity);
            } catch (IllegalAccessException e) {
                continue;
            }
            if (value == null)
                continue;
            if (query.length() > 0)
                query.append('&');
            query.append(encode(field.getName())).append('=').append(encode(String.valueOf(value)));
        }
        return query.toString();
    }

    /**
     * The list as a JSON array, for a POST body.
     */
    public static String ToObjectArray(ArrayList list) {
        return new Gson().toJson(list);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
