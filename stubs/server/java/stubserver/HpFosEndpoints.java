package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * HP FOS and work-from-home leads (the "hp_sale" module). Master data comes from the seed's
 * "hp_fos" member; visits are kept in memory, one store for HP and one for WFH, starting with the
 * seed's "hp_fos_visits" and "wfh_visits".
 * Every submission is a visit; visits with the same lead_id form one lead (an account), whose
 * latest visit is its current state. All GET except the submits, username in the query:
 * <ul>
 * <li>hp_fos/required_data: sources, verticals, purposes, stages, states, product_details, gtms,
 * installed_base{products, competition}</li>
 * <li>hp_fos/cities?state: the cities of a state</li>
 * <li>hp_fos/vls_list and hp_fos/wfh_vls_list ?pageno&amp;search: the user's accounts, newest first,
 * ten a page; with sdate&amp;edate&amp;type (visit, lead or sale) the user's visits of that type whose
 * date_of_entry lies in the range</li>
 * <li>POST hp_fos/vlsnewsalesubmit_new (HP form, WFH lead form) and POST hp_fos/vlsWfhSubmssion (WFH
 * tab form), JSON body: stores a visit; a known lead_id adds it to that lead, else it starts a
 * new lead</li>
 * </ul>
 */
final class HpFosEndpoints {
    static final int PAGE_SIZE = 10;
    /** Keys of the HP form's fields that the lists read. */
    static final String SOURCE = "1752ee22-a78b-4a76-be71-7b2b4d9baabb";
    static final String CUSTOMER_NAME = "0443776b-62d5-4f0d-a91f-6a2b14916a65";
    static final String CONTACT_NO = "a9450f94-5334-464a-9ad3-ae31aa45a3f0";
    static final String IF_LEAD = "cea195f9-954f-4b9d-b2ee-0fa8bcdbd645";
    static final String IS_SALE = "cea195f9-954f-4b9d-b2ee-0fa8bcdbd143";

    /** The visits of one form family, in the order they came. */
    private static final class Store {
        final List<JsonObject> visits = new ArrayList<>();
    }

    private final StubServer server;
    private final Store hp = new Store();
    private final Store wfh = new Store();
    private final AtomicInteger ids = new AtomicInteger();

    private HpFosEndpoints(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        HpFosEndpoints e = new HpFosEndpoints(server);
        e.seedVisits("hp_fos_visits", e.hp, false);
        e.seedVisits("wfh_visits", e.wfh, true);
        server.route("GET", "hp_fos/required_data", e::requiredData)
              .route("GET", "hp_fos/cities", e::cities)
              .route("GET", "hp_fos/vls_list", req -> e.list(req, e.hp))
              .route("GET", "hp_fos/wfh_vls_list", req -> e.list(req, e.wfh))
              .route("POST", "hp_fos/vlsnewsalesubmit_new", req -> e.submit(req, e.hp, false))
              .route("POST", "hp_fos/vlsWfhSubmssion", req -> e.submit(req, e.wfh, true));
    }

    /** Visits of earlier days from the seed, each naming its user. */
    private void seedVisits(String key, Store store, boolean wfh) {
        JsonElement visits = server.seed(key);
        if (visits == null)
            return;
        for (JsonElement visit : visits.getAsJsonArray()) {
            JsonObject entry = visit.getAsJsonObject();
            store(store, server.users().find(Json.str(entry, "username")), entry,
                    LocalDate.parse(Json.str(entry, "date_of_entry")), wfh);
        }
    }

    private Users.User user(Request req) {
        return server.users().find(req.param("username"));
    }

    private static Reply notRegistered(Request req) {
        return Reply.error("User '" + req.param("username") + "' is not registered");
    }

    private JsonObject master() {
        JsonElement master = server.seed("hp_fos");
        return master != null && master.isJsonObject() ? master.getAsJsonObject() : new JsonObject();
    }

    Reply requiredData(Request req) {
        if (user(req) == null)
            return notRegistered(req);
        JsonObject data = master();
        data.remove("cities");
        return Reply.success(data);
    }

    Reply cities(Request req) {
        if (user(req) == null)
            return notRegistered(req);
        JsonObject cities = master().getAsJsonObject("cities");
        String state = req.param("state");
        if (cities == null || !cities.has(state))
            return Reply.error("No cities found for state '" + state + "'");
        return Reply.success(cities.get(state));
    }

    /**
     * Stores one submitted visit with every field the form sent (see store).
     */
    Reply submit(Request req, Store store, boolean wfh) {
        Users.User user = user(req);
        if (user == null)
            return notRegistered(req);
        JsonElement parsed;
        try {
            parsed = req.bodyJson();
        } catch (RuntimeException e) {
            parsed = null;
        }
        if (parsed == null || !parsed.isJsonObject())
            return Reply.error("The entry must be a JSON object");
        JsonObject visit = parsed.getAsJsonObject();
        String account = Json.str(visit, "account_name").trim();
        if (account.isEmpty())
            return Reply.error("Account name is mandatory");
        LocalDate date;
        try {
            String entered = Json.str(visit, "date_of_entry");
            date = entered.isEmpty() ? LocalDate.now() : LocalDate.parse(entered);
        } catch (DateTimeParseException e) {
            return Reply.error("Date of entry must be yyyy-MM-dd");
        }
        if (wfh && "select".equalsIgnoreCase(Json.str(visit, "isInterested")))
            return Reply.error("Please tell is user interested or not");
        synchronized (store) {
            String leadId = Json.str(visit, "lead_id");
            if (!leadId.isEmpty() && visitsOf(store, user, leadId).isEmpty())
                return Reply.error("Lead '" + leadId + "' not found");
            store(store, user, visit, date, wfh);
        }
        JsonObject data = new JsonObject();
        data.addProperty("_id", Json.str(visit, "_id"));
        data.addProperty("lead_id", Json.str(visit, "lead_id"));
        data.addProperty("msg", "Entry saved for " + account);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("msg", "Entry saved for " + account);
        reply.add("data", data);
        return Reply.json(reply);
    }

    /**
     * Adds a visit to the store: a new lead unless it names one. The server adds _id, lead_id,
     * username, title, date (month from 0, as the lists read it), the sale value and whether it
     * is a sale; a WFH visit's sale lines also go under "data", where the lists read them.
     */
    private void store(Store store, Users.User user, JsonObject visit, LocalDate date, boolean wfh) {
        if (Json.str(visit, "lead_id").isEmpty())
            visit.addProperty("lead_id", "L" + ids.incrementAndGet());
        visit.addProperty("_id", "V" + ids.incrementAndGet());
        visit.addProperty("username", user.username);
        visit.addProperty("loginid", user.username);
        visit.addProperty("title", Json.str(visit, "account_name").trim());
        visit.addProperty("date_of_entry", date.toString());
        JsonObject day = new JsonObject();
        day.addProperty("year", String.valueOf(date.getYear()));
        day.addProperty("month", String.valueOf(date.getMonthValue() - 1));
        day.addProperty("day", String.valueOf(date.getDayOfMonth()));
        day.addProperty("date", date.toString());
        visit.add("date", day);
        if (!visit.has("lead_stage") || visit.get("lead_stage").isJsonNull())
            visit.addProperty("lead_stage", "");
        JsonArray sale = saleProducts(visit, wfh);
        if (wfh)
            visit.add("data", sale);
        boolean isSale = isYes(visit, wfh ? "isLead" : IF_LEAD) && stage(visit).equals("won") && sale.size() > 0;
        visit.addProperty(IS_SALE, isSale ? "Yes" : "No");
        double value = 0;
        for (JsonElement line : sale)
            value += number(Json.str(line.getAsJsonObject(), "salevalue"));
        visit.addProperty("value", String.valueOf(value));
        store.visits.add(visit);
    }

    /**
     * Accounts (no sdate) or visits in a date range of one type, filtered by the search text and
     * paged.
     */
    Reply list(Request req, Store store) {
        Users.User user = user(req);
        if (user == null)
            return notRegistered(req);
        int page;
        try {
            page = req.param("pageno").isEmpty() ? 1 : Integer.parseInt(req.param("pageno"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1)
            return Reply.error("pageno must be a number from 1");
        String search = req.param("search").toLowerCase(Locale.ROOT);
        boolean visits = req.query.containsKey("sdate") || req.query.containsKey("type");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            if (visits) {
                String from = req.param("sdate");
                String to = req.param("edate");
                String type = req.param("type").toLowerCase(Locale.ROOT);
                try {
                    if (LocalDate.parse(from).isAfter(LocalDate.parse(to)))
                        return Reply.error("From date is after To date");
                } catch (DateTimeParseException e) {
                    return Reply.error("Dates must be yyyy-MM-dd");
                }
                if (!type.equals("visit") && !type.equals("lead") && !type.equals("sale"))
                    return Reply.error("Unknown type '" + type + "'");
                for (JsonObject visit : store.visits) {
                    String day = Json.str(visit, "date_of_entry");
                    boolean ofType = type.equals("visit")
                            || (type.equals("lead") && (isYes(visit, IF_LEAD) || isYes(visit, "isLead")))
                            || (type.equals("sale") && isYes(visit, IS_SALE));
                    if (mine(visit, user) && ofType && day.compareTo(from) >= 0 && day.compareTo(to) <= 0)
                        rows.add(0, visit.deepCopy());
                }
            } else {
                // The lead visited last comes first.
                Map<String, List<JsonObject>> leads = new LinkedHashMap<>();
                for (int i = store.visits.size() - 1; i >= 0; i--)
                    if (mine(store.visits.get(i), user))
                        leads.computeIfAbsent(Json.str(store.visits.get(i), "lead_id"), k -> new ArrayList<>()).add(0, store.visits.get(i));
                for (Map.Entry<String, List<JsonObject>> lead : leads.entrySet())
                    rows.add(account(lead.getKey(), lead.getValue()));
            }
        }
        JsonArray data = new JsonArray();
        int skip = (page - 1) * PAGE_SIZE;
        for (JsonObject row : rows) {
            if (!search.isEmpty() && !matches(row, search))
                continue;
            if (skip-- > 0)
                continue;
            if (data.size() < PAGE_SIZE)
                data.add(row);
        }
        return Reply.success(data);
    }

    /**
     * A lead's latest visit under the lead's id, with its status: closed once won, lost or
     * rejected; an agency lead visited once is marked for the list's highlight.
     */
    private static JsonObject account(String leadId, List<JsonObject> visits) {
        JsonObject latest = visits.get(visits.size() - 1).deepCopy();
        String stage = stage(latest);
        boolean lead = isYes(latest, IF_LEAD) || isYes(latest, "isLead");
        boolean closed = lead && (stage.equals("won") || stage.equals("lost") || stage.equals("rejected"));
        latest.addProperty("_id", leadId);
        latest.addProperty("lead_status", closed ? "Closed" : "Open");
        latest.addProperty("agency_lead", String.valueOf(Json.str(visits.get(0), SOURCE).equalsIgnoreCase("Agency Lead")));
        latest.addProperty("trackCount", String.valueOf(visits.size()));
        return latest;
    }

    private static List<JsonObject> visitsOf(Store store, Users.User user, String leadId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject visit : store.visits)
            if (mine(visit, user) && Json.str(visit, "lead_id").equals(leadId))
                out.add(visit);
        return out;
    }

    private static boolean mine(JsonObject visit, Users.User user) {
        return Json.str(visit, "username").equals(user.username);
    }

    /** The sale lines of a visit: "data" of the HP form, "sale_product_data" of the WFH tab form. */
    private static JsonArray saleProducts(JsonObject visit, boolean wfh) {
        JsonElement sale = visit.get(wfh ? "sale_product_data" : "data");
        return sale != null && sale.isJsonArray() ? sale.getAsJsonArray() : new JsonArray();
    }

    private static String stage(JsonObject visit) {
        return Json.str(visit, "lead_stage").toLowerCase(Locale.ROOT);
    }

    private static boolean isYes(JsonObject visit, String key) {
        return Json.str(visit, key).equalsIgnoreCase("yes");
    }

    private static boolean matches(JsonObject row, String search) {
        for (String key : new String[]{"account_name", CUSTOMER_NAME, CONTACT_NO, "city", "state", "lead_id"})
            if (Json.str(row, key).toLowerCase(Locale.ROOT).contains(search))
                return true;
        return false;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
