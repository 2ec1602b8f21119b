package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Attendance and check-out, kept per user and day (all GET, parameters in the query as the app
 * sends them; days are yyyy-MM-dd):
 * <ul>
 * <li>attendance/mark?username&amp;attendance&amp;ForDate&amp;checkin_reason&amp;checkin_remarks&amp;commitment&amp;latitude&amp;longitude
 * [&amp;attended_isds&amp;attended_tsis&amp;store_code]: stores the day's check-in, once a day
 * ("Check-In already marked" after that)</li>
 * <li>attendance/get_attendance/&lt;day&gt;?username: that day's record with its check_out (null
 * before check-out), or "No Attendance Found"</li>
 * <li>attendance/checkout?username&amp;forDate&amp;checkout_remarks&amp;latitude&amp;longitude: stores the
 * check-out of a day with a check-in, once</li>
 * <li>attendance/monthly_summary?username&amp;sdate&amp;edate: days per attendance type (and days not
 * marked) and the hours worked</li>
 * <li>attendance/daywise_summary?username&amp;sdate&amp;edate: one row per marked day, latest first</li>
 * <li>attendance/geo_fencing_store_isp?username: the promoter's store; attendance/geo_fencing_store_tl?username:
 * the stores a team lead may pick (seed "attendance_stores")</li>
 * <li>ISPMobile/GetNewREDetailTLWise?username and motorola/get_tsi_details?username: the user's ISDs
 * and TSIs (seed "attendance_isds", "attendance_tsis")</li>
 * </ul>
 * Earlier days come from the seed's "attendance_history" (days_ago before the server's start).
 */
public final class AttendanceEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    private final StubServer server;
    /** username (lower case) -> day -> record (attendance, check_in, check_out, …). */
    private final Map<String, TreeMap<LocalDate, JsonObject>> records = new HashMap<>();

    private AttendanceEndpoints(StubServer server) {
        this.server = server;
        JsonElement history = server.seed("attendance_history");
        if (history != null) {
            for (JsonElement e : history.getAsJsonArray()) {
                JsonObject day = e.getAsJsonObject();
                LocalDate date = LocalDate.now().minusDays(day.get("days_ago").getAsLong());
                day.remove("days_ago");
                day.addProperty("for_date", date.toString());
                daysOf(Json.str(day, "username")).put(date, day);
            }
        }
    }

    public static void register(StubServer server) {
        AttendanceEndpoints e = new AttendanceEndpoints(server);
        server.route("GET", "attendance/mark", e::mark)
              .routePrefix("GET", "attendance/get_attendance/", e::getAttendance)
              .route("GET", "attendance/checkout", e::checkout)
              .route("GET", "attendance/monthly_summary", e::monthlySummary)
              .route("GET", "attendance/daywise_summary", e::daywiseSummary)
              .route("GET", "attendance/geo_fencing_store_isp", req -> e.stores(req, "isp"))
              .route("GET", "attendance/geo_fencing_store_tl", req -> e.stores(req, "tl"))
              .route("GET", "ISPMobile/GetNewREDetailTLWise", req -> e.people(req, "attendance_isds"))
              .route("GET", "motorola/get_tsi_details", req -> e.people(req, "attendance_tsis"));
    }

    private TreeMap<LocalDate, JsonObject> daysOf(String username) {
        return records.computeIfAbsent(username.toLowerCase(Locale.ROOT), u -> new TreeMap<>());
    }

    /** The day named by a yyyy-MM-dd (or yyyy/MM/dd) value; today when it is empty. */
    private static LocalDate day(String value) {
        if (value.isEmpty())
            return LocalDate.now();
        return LocalDate.parse(value.replace('/', '-'));
    }

    synchronized Reply mark(Request req) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return Reply.error("User '" + username + "' is not registered");
        String attendance = req.param("attendance");
        if (attendance.isEmpty() || attendance.equalsIgnoreCase("Select"))
            return Reply.error("Attendance type is required");
        LocalDate date;
        try {
            date = day(req.param("ForDate"));
        } catch (DateTimeParseException ex) {
            return Reply.error("Invalid date: " + req.param("ForDate"));
        }
        if (daysOf(username).containsKey(date))
            return Reply.error("Check-In already marked for " + date);
        JsonObject record = new JsonObject();
        record.addProperty("username", username);
        record.addProperty("for_date", date.toString());
        record.addProperty("attendance", attendance);
        record.addProperty("check_in", LocalTime.now().format(TIME));
        for (String key : new String[]{"checkin_reason", "checkin_remarks", "commitment", "latitude", "longitude",
                "attended_isds", "attended_tsis", "store_code"})
            record.addProperty(key, req.param(key));
        daysOf(username).put(date, record);
        JsonObject data = new JsonObject();
        data.addProperty("attendance", attendance);
        data.addProperty("for_date", date.toString());
        data.addProperty("check_in", Json.str(record, "check_in"));
        return Reply.success(data);
    }

    synchronized Reply getAttendance(Request req) {
        LocalDate date;
        try {
            date = day(req.rest);
        } catch (DateTimeParseException ex) {
            return Reply.error("Invalid date: " + req.rest);
        }
        JsonObject record = daysOf(req.param("username")).get(date);
        if (record == null)
            return Reply.error("No Attendance Found");
        JsonObject data = new JsonObject();
        data.addProperty("attendance", Json.str(record, "attendance"));
        data.addProperty("check_in", Json.str(record, "check_in"));
        if (record.has("check_out")) {
            JsonObject checkOut = new JsonObject();
            checkOut.addProperty("check_out", Json.str(record, "check_out"));
            checkOut.addProperty("checkout_remarks", Json.str(record, "checkout_remarks"));
            data.add("check_out", checkOut);
        } else {
            data.add("check_out", null);
        }
        return Reply.success(data);
    }

    synchronized Reply checkout(Request req) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return Reply.error("User '" + username + "' is not registered");
        LocalDate date;
        try {
            date = day(req.param("forDate"));
        } catch (DateTimeParseException ex) {
            return Reply.error("Invalid date: " + req.param("forDate"));
        }
        JsonObject record = daysOf(username).get(date);
        if (record == null)
            return Reply.error("Please mark your attendance of " + date + " first");
        if (record.has("check_out"))
            return Reply.error("Check-Out already marked for " + date);
        record.addProperty("check_out", LocalTime.now().format(TIME));
        record.addProperty("checkout_remarks", req.param("checkout_remarks"));
        record.addProperty("checkout_latitude", req.param("latitude"));
        record.addProperty("checkout_longitude", req.param("longitude"));
        JsonObject data = new JsonObject();
        data.addProperty("for_date", date.toString());
        data.addProperty("check_out", Json.str(record, "check_out"));
        data.addProperty("working_hrs", workingHours(record));
        return Reply.success(data);
    }

    /** "h:mm" between check-in and check-out, "" before check-out. */
    private static String workingHours(JsonObject record) {
        Duration worked = worked(record);
        return worked == null ? "" : String.format(Locale.ROOT, "%d:%02d", worked.toHours(), worked.toMinutes() % 60);
    }

    private static Duration worked(JsonObject record) {
        if (!record.has("check_out") || Json.str(record, "check_in").isEmpty())
            return null;
        Duration d = Duration.between(LocalTime.parse(Json.str(record, "check_in")), LocalTime.parse(Json.str(record, "check_out")));
        return d.isNegative() ? Duration.ZERO : d;
    }

    /** The user's records between sdate and edate, or null with the reason in error[0]. */
    private TreeMap<LocalDate, JsonObject> range(Request req, LocalDate[] bounds, String[] error) {
        try {
            bounds[0] = LocalDate.parse(req.param("sdate"));
            bounds[1] = LocalDate.parse(req.param("edate"));
        } catch (DateTimeParseException ex) {
            error[0] = "From and To dates must be dates like 2024-05-31";
            return null;
        }
        if (bounds[0].isAfter(bounds[1])) {
            error[0] = "From date must not be after To date";
            return null;
        }
        return new TreeMap<>(daysOf(req.param("username")).subMap(bounds[0], true, bounds[1], true));
    }

    synchronized Reply monthlySummary(Request req) {
        LocalDate[] bounds = new LocalDate[2];
        String[] error = new String[1];
        TreeMap<LocalDate, JsonObject> days = range(req, bounds, error);
        if (days == null)
            return Reply.error(error[0]);
        Map<String, Integer> perType = new TreeMap<>();
        Duration total = Duration.ZERO;
        int checkedOut = 0;
        for (JsonObject record : days.values()) {
            perType.merge(Json.str(record, "attendance"), 1, Integer::sum);
            Duration worked = worked(record);
            if (worked != null) {
                total = total.plus(worked);
                checkedOut++;
            }
        }
        JsonArray details = new JsonArray();
        for (Map.Entry<String, Integer> type : perType.entrySet())
            details.add(keyValue(type.getKey(), String.valueOf(type.getValue())));
        LocalDate lastCounted = bounds[1].isAfter(LocalDate.now()) ? LocalDate.now() : bounds[1];
        long daysInRange = Math.max(0, Duration.between(bounds[0].atStartOfDay(), lastCounted.atStartOfDay()).toDays() + 1);
        details.add(keyValue("Not marked", String.valueOf(Math.max(0, daysInRange - days.size()))));
        JsonArray summary = new JsonArray();
        summary.add(keyValue("Days checked out", String.valueOf(checkedOut)));
        summary.add(keyValue("Total hours", hours(total)));
        summary.add(keyValue("Average hours", hours(checkedOut == 0 ? Duration.ZERO : total.dividedBy(checkedOut))));
        JsonObject data = new JsonObject();
        data.add("attendance_details", details);
        data.add("attendance_summary", summary);
        return Reply.success(data);
    }

    synchronized Reply daywiseSummary(Request req) {
        String[] error = new String[1];
        TreeMap<LocalDate, JsonObject> days = range(req, new LocalDate[2], error);
        if (days == null)
            return Reply.error(error[0]);
        JsonArray rows = new JsonArray();
        for (JsonObject record : days.descendingMap().values()) {
            JsonObject row = new JsonObject();
            row.addProperty("for_date", Json.str(record, "for_date"));
            row.addProperty("attendance", Json.str(record, "attendance"));
            row.addProperty("check_in", Json.str(record, "check_in"));
            row.addProperty("check_out", record.has("check_out") ? Json.str(record, "check_out") : "-");
            row.addProperty("working_hrs", workingHours(record));
            rows.add(row);
        }
        return Reply.success(rows);
    }

    private static String hours(Duration d) {
        return String.format(Locale.ROOT, "%d:%02d", d.toHours(), d.toMinutes() % 60);
    }

    private static JsonObject keyValue(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    /**
     * role "isp": the one store the promoter works at (an object); role "tl": the stores a team
     * lead may mark attendance at (an array).
     */
    Reply stores(Request req, String role) {
        String username = req.param("username");
        JsonArray found = new JsonArray();
        JsonElement stores = server.seed("attendance_stores");
        if (stores != null) {
            for (JsonElement e : stores.getAsJsonArray()) {
                JsonObject store = e.getAsJsonObject();
                for (JsonElement member : store.getAsJsonArray(role)) {
                    if (member.getAsString().equalsIgnoreCase(username)) {
                        store.remove("isp");
                        store.remove("tl");
                        found.add(store);
                        break;
                    }
                }
            }
        }
        if (found.size() == 0)
            return Reply.error("No store is mapped to " + username);
        return Reply.success(role.equals("isp") ? found.get(0) : found);
    }

    /** The ISDs or TSIs listed for the user, as {"status":"true","data":[…]}. */
    Reply people(Request req, String seedKey) {
        JsonArray list = new JsonArray();
        JsonElement all = server.seed(seedKey);
        if (all != null) {
            for (JsonElement e : all.getAsJsonArray()) {
                JsonObject person = e.getAsJsonObject();
                if (Json.str(person, "username").equalsIgnoreCase(req.param("username"))) {
                    person.remove("username");
                    list.add(person);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "true");
        reply.add("data", list);
        return Reply.json(reply);
    }
}
