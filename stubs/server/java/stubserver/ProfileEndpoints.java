package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;

/**
 * The account screens' and the home screen's start-up endpoints, all with the login id as
 * "username" in the query (data from seed-profile.json; changes last until the server stops):
 * <ul>
 * <li>GET admin/users/profile: the profile (seed user, its "account_profiles" entry, changes)</li>
 * <li>GET admin/users/weekly_off; PUT admin/users/weekly_off with {"weeklyoff":0-6} (0 is Sunday)</li>
 * <li>GET stores/list: the seed's "stores"; GET stores/change?store_id: moves the user there</li>
 * <li>POST admin/users/storeProfileImage (multipart): the new profile picture</li>
 * <li>GET masters/config_version (the "configVersion" module's version), masters/min_app_version
 * and masters/latest_app_version?app_version (force/soft update against the seed's
 * "app_version")</li>
 * </ul>
 */
public final class ProfileEndpoints {
    static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    private final StubServer server;
    /** Per user (lower-case login id): the profile as it stands, built from the seed on first use. */
    private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    private final AtomicInteger uploadCounter = new AtomicInteger();

    private ProfileEndpoints(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        ProfileEndpoints e = new ProfileEndpoints(server);
        server.route("GET", "admin/users/profile", req -> e.withUser(req, e::profile))
              .route("GET", "admin/users/weekly_off", req -> e.withUser(req, e::weeklyOff))
              .route("PUT", "admin/users/weekly_off", req -> e.withUser(req, e::saveWeeklyOff))
              .route("GET", "stores/list", e::storeList)
              .route("GET", "stores/change", e::changeStore)
              .route("POST", "admin/users/storeProfileImage", req -> e.withUser(req, e::storeProfileImage))
              .route("GET", "masters/config_version", req -> e.withUser(req, e::configVersion))
              .route("GET", "masters/min_app_version", req -> e.withUser(req, e::minAppVersion))
              .route("GET", "masters/latest_app_version", req -> e.withUser(req, e::latestAppVersion));
    }

    interface UserRoute {
        Reply handle(Request req, Users.User user, JsonObject profile) throws Exception;
    }

    /** Runs the route for a registered user with that user's profile, which it may change. */
    Reply withUser(Request req, UserRoute route) throws Exception {
        Users.User user = server.users().find(req.param("username"));
        if (user == null)
            return Reply.error("User '" + req.param("username") + "' is not registered");
        JsonObject profile = profileOf(user);
        synchronized (profile) {
            return route.handle(req, user, profile);
        }
    }

    Reply profile(Request req, Users.User user, JsonObject profile) {
        return Reply.success(profile.deepCopy());
    }

    Reply weeklyOff(Request req, Users.User user, JsonObject profile) {
        int day = dayOf(Json.str(profile, "weekly_off"));
        JsonObject data = new JsonObject();
        data.addProperty("week_day_no", String.valueOf(Math.max(day, 0)));
        data.addProperty("week_day_name", DAYS[Math.max(day, 0)]);
        return Reply.success(data);
    }

    Reply saveWeeklyOff(Request req, Users.User user, JsonObject profile) {
        JsonElement body;
        try {
            body = req.bodyJson();
        } catch (RuntimeException e) {
            body = null;
        }
        int day = body != null && body.isJsonObject() ? dayOf(Json.str(body.getAsJsonObject(), "weeklyoff")) : -1;
        if (day < 0)
            return Reply.error("weeklyoff must be a day number from 0 (Sunday) to 6 (Saturday)");
        profile.addProperty("weekly_off", String.valueOf(day));
        return Reply.successMsg("Weekly off set to " + DAYS[day]);
    }

    /** {"status":"true","data":[{ID,Name,Region,State,City}]}; "data" is there on a refusal too. */
    Reply storeList(Request req) {
        if (server.users().find(req.param("username")) == null)
            return storeReply("false", "User '" + req.param("username") + "' is not registered");
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "true");
        reply.add("data", stores());
        return Reply.json(reply);
    }

    /** Moves the user to store_id; the store left becomes the last store. "false" when not moved. */
    Reply changeStore(Request req) {
        Users.User user = server.users().find(req.param("username"));
        if (user == null)
            return storeReply("false", "User '" + req.param("username") + "' is not registered");
        JsonObject store = store(req.param("store_id"));
        if (store == null)
            return storeReply("false", "Store '" + req.param("store_id") + "' not found");
        JsonObject profile = profileOf(user);
        synchronized (profile) {
            if (Json.str(store, "ID").equals(Json.str(profile, "current_store_id")))
                return storeReply("false", "Already at store " + Json.str(store, "Name"));
            copyStore(profile, "last_store", store(Json.str(profile, "current_store_id")));
            copyStore(profile, "current_store", store);
            profile.addProperty("current_store_mapping_date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        }
        return storeReply("true", "Store changed to " + Json.str(store, "Name"));
    }

    /** Keeps the uploaded photo (first file part) and makes it the profile picture. */
    Reply storeProfileImage(Request req, Users.User user, JsonObject profile) throws Exception {
        String contentType = req.header("Content-Type");
        Matcher m = contentType == null ? null : DocEndpoints.MULTIPART_BOUNDARY.matcher(contentType);
        if (m == null || !m.find())
            return Reply.error("Send the photo as multipart/form-data");
        DocEndpoints.Part part = DocEndpoints.firstFilePart(req.body, m.group(1) != null ? m.group(1) : m.group(2));
        if (part == null || part.content.length == 0)
            return Reply.error("No file received");
        String name = "profile_" + user.username.replaceAll("[^A-Za-z0-9]+", "_") + "_" + uploadCounter.incrementAndGet()
                + "." + DocEndpoints.extensionOf(part.filename, part.contentType);
        Files.write(server.uploadDir().resolve(name), part.content);
        String url = StubServer.BASE_PLACEHOLDER + "docs/getmyfile/" + name;
        profile.addProperty("profile_pic_path", url);
        JsonObject data = new JsonObject();
        data.addProperty("filename", url);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("msg", "Profile picture updated");
        reply.add("data", data);
        return Reply.json(reply);
    }

    /** The version of the configuration that masters/app_configuration serves. */
    Reply configVersion(Request req, Users.User user, JsonObject profile) {
        String version = "0";
        JsonElement modules = server.seed("app_configuration");
        if (modules != null && modules.isJsonArray())
            for (JsonElement module : modules.getAsJsonArray())
                if (module.isJsonObject() && "configVersion".equals(Json.str(module.getAsJsonObject(), "module")))
                    version = Json.str(module.getAsJsonObject(), "version");
        JsonObject data = new JsonObject();
        data.addProperty("config_version", version);
        return Reply.success(data);
    }

    Reply minAppVersion(Request req, Users.User user, JsonObject profile) {
        JsonObject app = appVersion();
        JsonObject data = new JsonObject();
        data.addProperty("UserName", user.username);
        data.addProperty("AppVersion", Json.str(app, "min_version"));
        data.addProperty("CDate", Json.str(app, "created_on"));
        data.addProperty("EffFrom", Json.str(app, "effective_from"));
        data.addProperty("EffTill", Json.str(app, "effective_till"));
        data.addProperty("ShowMessage", Json.str(app, "show_message"));
        data.addProperty("Days", Json.str(app, "days"));
        return Reply.success(data);
    }

    /** A version below the minimum must be updated, one below the latest may be. */
    Reply latestAppVersion(Request req, Users.User user, JsonObject profile) {
        String installed = req.param("app_version");
        if (!installed.matches("\\d+(\\.\\d+)*"))
            return Reply.error("app_version must be a version number");
        JsonObject app = appVersion();
        JsonObject row = new JsonObject();
        row.addProperty("force_update", String.valueOf(compare(installed, Json.str(app, "min_version")) < 0));
        row.addProperty("soft_update", String.valueOf(compare(installed, Json.str(app, "latest_version")) < 0));
        JsonArray data = new JsonArray();
        data.add(row);
        return Reply.success(data);
    }

    // ---------------------------------------------------------------------------------------

    private JsonObject profileOf(Users.User user) {
        return profiles.computeIfAbsent(user.username.toLowerCase(Locale.ROOT), key -> {
            JsonObject p = new JsonObject();
            p.addProperty("name", user.field("name"));
            p.addProperty("email", user.field("email"));
            p.addProperty("loginid", user.username);
            p.addProperty("empcode", user.field("empcode"));
            p.addProperty("mobile", user.field("mobile_no"));
            p.addProperty("designation", user.field("designation"));
            p.addProperty("weekly_off", "0");
            JsonElement info = user.record.get("my_info");
            if (info != null && info.isJsonObject() && info.getAsJsonObject().has("userdetails"))
                p.addProperty("profile_pic_path", Json.str(info.getAsJsonObject().getAsJsonObject("userdetails"), "profilepic"));
            JsonElement all = server.seed("account_profiles");
            if (all != null && all.isJsonObject() && all.getAsJsonObject().has(user.username))
                for (Map.Entry<String, JsonElement> field : all.getAsJsonObject().getAsJsonObject(user.username).entrySet())
                    p.add(field.getKey(), field.getValue());
            copyStore(p, "current_store", store(Json.str(p, "current_store_id")));
            copyStore(p, "last_store", store(Json.str(p, "last_store_id")));
            return p;
        });
    }

    /** Sets prefix_id, prefix_name and prefix_city from the store ("" for none). */
    private static void copyStore(JsonObject profile, String prefix, JsonObject store) {
        profile.addProperty(prefix + "_id", Json.str(store, "ID"));
        profile.addProperty(prefix + "_name", Json.str(store, "Name"));
        profile.addProperty(prefix + "_city", Json.str(store, "City"));
    }

    private JsonArray stores() {
        JsonElement stores = server.seed("stores");
        return stores != null && stores.isJsonArray() ? stores.getAsJsonArray() : new JsonArray();
    }

    private JsonObject store(String id) {
        for (JsonElement store : stores())
            if (!id.isEmpty() && store.isJsonObject() && id.equals(Json.str(store.getAsJsonObject(), "ID")))
                return store.getAsJsonObject();
        return null;
    }

    private static Reply storeReply(String status, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        reply.add("data", new JsonArray());
        return Reply.json(reply);
    }

    private JsonObject appVersion() {
        JsonElement app = server.seed("app_version");
        return app != null && app.isJsonObject() ? app.getAsJsonObject() : new JsonObject();
    }

    /** 0-6, or -1 for anything else. */
    private static int dayOf(String value) {
        return value.matches("[0-6]") ? Integer.parseInt(value) : -1;
    }

    /** Compares dotted version numbers part by part ("1.10" is after "1.9"); "" counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.isEmpty() ? new String[0] : a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0;
            long q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q)
                return Long.compare(p, q);
        }
        return 0;
    }
}
