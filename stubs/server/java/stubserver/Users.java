package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The users of the stand-in, loaded from the seed's "users" array and kept in memory. Login ids
 * are matched case-insensitively after trimming; passwords are compared exactly.
 */
public final class Users {

    /** One user: the login id, the current password and the seed record (name, empcode, …). */
    public static final class User {
        public final String username;
        public final JsonObject record;
        private volatile String password;

        User(String username, String password, JsonObject record) {
            this.username = username;
            this.password = password;
            this.record = record;
        }

        public boolean passwordMatches(String candidate) {
            return password.equals(candidate);
        }

        void setPassword(String newPassword) {
            password = newPassword;
        }

        /** A string field of the seed record, "" when missing. */
        public String field(String key) {
            return Json.str(record, key);
        }
    }

    private final Map<String, User> byName = new ConcurrentHashMap<>();

    Users(JsonArray seedUsers) {
        if (seedUsers == null)
            return;
        for (JsonElement e : seedUsers) {
            JsonObject o = e.getAsJsonObject();
            String username = Json.str(o, "username").trim();
            if (username.isEmpty())
                throw new IllegalArgumentException("seed user without username: " + o);
            byName.put(key(username), new User(username, Json.str(o, "password"), o));
        }
    }

    /** The user with this login id, or null. */
    public User find(String username) {
        if (username == null)
            return null;
        return byName.get(key(username.trim()));
    }

    /** The user when the password matches, else null. */
    public User authenticate(String username, String password) {
        User user = find(username);
        return user != null && user.passwordMatches(password) ? user : null;
    }

    /** Sets a new password when the old one matches; false otherwise. */
    public boolean changePassword(String username, String oldPassword, String newPassword) {
        User user = find(username);
        if (user == null)
            return false;
        synchronized (user) {
            if (!user.passwordMatches(oldPassword))
                return false;
            user.setPassword(newPassword);
            return true;
        }
    }

    public List<User> all() {
        return new ArrayList<>(byName.values());
    }

    private static String key(String username) {
        return username.toLowerCase(Locale.ROOT);
    }
}
