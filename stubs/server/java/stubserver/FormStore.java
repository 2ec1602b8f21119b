package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The submitted form data, in memory: per form title, the rows in the order they came in. The
 * form submit stores rows here; the lists, details, edits and charts read them.
 */
public final class FormStore {
    private static final Map<String, List<JsonObject>> ROWS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private FormStore() {
    }

    /**
     * Stores a row of a form for a user. A row without them gets "username", an "_id" and the
     * "date" (yyyy-MM-dd) it was stored on.
     */
    static void add(String title, String user, JsonObject row) {
        if (!row.has("username"))
            row.addProperty("username", user);
        if (!row.has("_id"))
            row.addProperty("_id", String.valueOf(NEXT_ID.incrementAndGet()));
        if (!row.has("date"))
            row.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        List<JsonObject> rows = ROWS.computeIfAbsent(title, t -> Collections.synchronizedList(new ArrayList<>()));
        rows.add(row);
    }

    /**
     * The rows of a form stored for a user (login ids compared ignoring case), oldest first. The
     * rows are the stored objects themselves, so a change to one is stored.
     */
    static List<JsonObject> rows(String title, String user) {
        List<JsonObject> all = ROWS.get(title);
        List<JsonObject> mine = new ArrayList<>();
        if (all == null)
            return mine;
        synchronized (all) {
            for (JsonObject row : all)
                if (Json.str(row, "username").equalsIgnoreCase(user))
                    mine.add(row);
        }
        return mine;
    }
}
