package app.core.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Values handed from one screen to the next screen it starts, kept in memory (for objects that
 * do not fit in an Intent).
 */
public class IntentFactory {
    private static final Map<String, Object> data = new HashMap<>();
    private static int dataTab = 0;

    /**
     * The tab index the next tab screen opens on.
     */
    public static void putDataTab(int tab) {
        dataTab = tab;
    }

    /**
     * The tab index last given to {@link #putDataTab}, 0 when none was.
     */
    public static int getDataTab() {
        return dataTab;
    }

    /**
     * Keeps value under key for the screen started next.
     */
    public static void putData(String key, Object value) {
        data.put(key, value);
    }

    /**
     * The value stored under key, or null.
     */
    public static Object getData(String key) {
        return data.get(key);
    }
}
