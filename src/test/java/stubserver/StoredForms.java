package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Lets tests store form rows in the server stand-in (as a form submit does) and read them back.
 */
public final class StoredForms {
    private StoredForms() {
    }

    /** Stores a row of key/value pairs (a "date" among them dates it) and returns it. */
    public static JsonObject add(String title, String user, String... keyValues) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        for (int i = 0; i + 1 < keyValues.length; i += 2)
            row.addProperty(keyValues[i], keyValues[i + 1]);
        FormStore.add(title, user, row);
        return row;
    }

    public static List<JsonObject> rows(String title, String user) {
        return FormStore.rows(title, user);
    }
}
