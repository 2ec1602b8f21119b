package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Booked orders and VLS (visit, lead, sale) entries, kept in memory per server. Each stored entry
 * is the JSON the app sent plus "_id", "username" and "date" (yyyy-MM-dd, the day it was first
 * stored); a send that carries the "_id" of an entry of the same user replaces that entry.
 * <ul>
 * <li>POST fos/book_order?: an order from the booking form ({"status":"success","data":{"msg"}}).</li>
 * <li>GET fos/offline_order?&lt;order fields&gt;: one order line stored offline by the app
 * (beatname, Reason, Remarks, Cat, Subcat, Sku, qty, username, guid); answers {"status":"true"}; a line
 * whose guid was stored already is not stored again.</li>
 * <li>GET fos/view_orders?username&amp;sdate&amp;edate: the user's orders of those days (at most 30 days
 * apart), as {_id, counter{beat_name, store_name}, date{datetime}, data[{qty, product{Category,
 * SKU, Subcategory}}]}.</li>
 * <li>POST vls/submit?username&amp;title: a VLS entry of the module named by title.</li>
 * <li>GET vls/view_sale?module&amp;username[&amp;viewsale_option][&amp;sdate&amp;edate]: the user's sales of those
 * days (at most 92 days apart): the entries of the module, with config{editableScreenName "vls"},
 * and the orders, with entry_type "Order" and config{editableScreenName "orderbooking"}. Each row
 * holds the sent fields, a "name" (customer_name or store_name) and its lines under "data" as
 * {product, qty}; an option other than "All" keeps the rows of that entry_type.</li>
 * </ul>
 */
final class OrdersEndpoints {
    private static final int MAX_ORDER_DAYS = 30;
    private static final int MAX_VIEW_SALE_DAYS = 92;

    private final StubServer server;
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> vlsEntries = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger();

    private OrdersEndpoints(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        OrdersEndpoints e = new OrdersEndpoints(server);
        server.route("POST", "fos/book_order", e::bookOrder)
              .route("GET", "fos/offline_order", e::offlineOrder)
              .route("GET", "fos/view_orders", e::viewOrders)
              .route("POST", "vls/submit", e::submitVls)
              .route("GET", "vls/view_sale", e::viewSaleVls);
    }

    Reply bookOrder(Request req) {
        JsonObject body = req.bodyJson().isJsonObject() ? req.bodyJson().getAsJsonObject() : null;
        String username = body == null ? "" : Json.str(body, "username");
        if (server.users().find(username) == null)
            return Reply.error("User '" + username + "' is not registered");
        boolean replaced = store(orders, body, username, "order");
        return successMsg(replaced ? "Order updated" : "Order booked");
    }

    Reply offlineOrder(Request req) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return status("false", "User '" + username + "' is not registered");
        JsonObject order = new JsonObject();
        for (String key : new String[]{"beatname", "Beatnamedata", "Reason", "Remarks"})
            if (!req.param(key).isEmpty())
                order.addProperty(key, req.param(key));
        JsonArray lines = new JsonArray();
        if (!req.param("Sku").isEmpty() || !req.param("qty").isEmpty()) {
            JsonObject line = new JsonObject();
            for (String key : new String[]{"Cat", "Subcat", "Sku", "qty"})
                line.addProperty(key, req.param(key));
            lines.add(line);
        }
        order.add("data", lines);
        // The phone's id of the line: a line sent twice is stored once.
        order.addProperty("offline_id", req.param("guid"));
        if (req.param("guid").isEmpty() || !hasOfflineLine(req.param("guid")))
            store(orders, order, username, "order");
        return status("true", "Order received");
    }

    Reply viewOrders(Request req) throws ParseException {
        Reply refused = checkRange(req, MAX_ORDER_DAYS);
        if (refused != null)
            return refused;
        JsonArray list = new JsonArray();
        for (JsonObject order : select(orders, req)) {
            JsonObject row = new JsonObject();
            row.addProperty("_id", Json.str(order, "_id"));
            JsonObject counter = new JsonObject();
            counter.addProperty("beat_name", Json.str(order, "beatname"));
            counter.addProperty("store_name", Json.str(order, "store_name"));
            row.add("counter", counter);
            JsonObject date = new JsonObject();
            date.addProperty("datetime", Json.str(order, "datetime"));
            row.add("date", date);
            JsonArray lines = new JsonArray();
            for (JsonElement e : lines(order)) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject line = new JsonObject();
                line.addProperty("qty", Json.str(sent, "qty"));
                JsonObject product = new JsonObject();
                product.addProperty("Category", Json.str(sent, "Cat"));
                product.addProperty("Subcategory", Json.str(sent, "Subcat"));
                product.addProperty("SKU", Json.str(sent, "Sku"));
                line.add("product", product);
                lines.add(line);
            }
            row.add("data", lines);
            list.add(row);
        }
        return status("true", list);
    }

    Reply submitVls(Request req) {
        JsonObject body = req.bodyJson().isJsonObject() ? req.bodyJson().getAsJsonObject() : null;
        String username = req.param("username");
        if (server.users().find(username) == null)
            return Reply.error("User '" + username + "' is not registered");
        if (body == null)
            return Reply.error("No entry sent");
        body.addProperty("module", req.param("title").isEmpty() ? "vls" : req.param("title"));
        boolean replaced = store(vlsEntries, body, username, "vls");
        return successMsg(replaced ? "Entry updated" : "Entry saved");
    }

    Reply viewSaleVls(Request req) throws ParseException {
        Reply refused = checkRange(req, MAX_VIEW_SALE_DAYS);
        if (refused != null)
            return refused;
        String module = req.param("module").isEmpty() ? "vls" : req.param("module");
        JsonArray rows = new JsonArray();
        for (JsonObject entry : select(vlsEntries, req))
            if (module.equals(Json.str(entry, "module")))
                rows.add(viewSaleRow(entry, "vls", Json.str(entry, "customer_name"), "product"));
        for (JsonObject order : select(orders, req)) {
            JsonObject row = viewSaleRow(order, "orderbooking", Json.str(order, "store_name"), "Sku");
            row.addProperty("entry_type", "Order");
            rows.add(row);
        }
        String option = req.param("viewsale_option");
        JsonArray chosen = new JsonArray();
        for (JsonElement row : rows)
            if (option.isEmpty() || option.equalsIgnoreCase("All") || option.equalsIgnoreCase(Json.str(row.getAsJsonObject(), "entry_type")))
                chosen.add(row);
        return Reply.success(chosen);
    }

    // ---------------------------------------------------------------------------------------

    /**
     * Stores a copy of entry for the user: in place of the user's entry with the same "_id" when
     * there is one (true), else as a new entry with a new "_id" (false).
     */
    private synchronized boolean store(List<JsonObject> list, JsonObject entry, String username, String idPrefix) {
        JsonObject copy = entry.deepCopy();
        copy.addProperty("username", username);
        String id = Json.str(copy, "_id");
        for (int i = 0; i < list.size(); i++) {
            JsonObject old = list.get(i);
            if (!id.isEmpty() && id.equals(Json.str(old, "_id")) && username.equalsIgnoreCase(Json.str(old, "username"))) {
                copy.addProperty("date", Json.str(old, "date"));
                copy.addProperty("datetime", Json.str(old, "datetime"));
                list.set(i, copy);
                return true;
            }
        }
        Date now = new Date();
        copy.addProperty("_id", idPrefix + ids.incrementAndGet());
        copy.addProperty("date", day().format(now));
        copy.addProperty("datetime", String.valueOf(now.getTime()));
        list.add(copy);
        return false;
    }

    private synchronized boolean hasOfflineLine(String guid) {
        for (JsonObject order : orders)
            if (guid.equals(Json.str(order, "offline_id")))
                return true;
        return false;
    }

    /** The user's entries whose day lies in [sdate, edate] (a missing bound does not limit). */
    private synchronized List<JsonObject> select(List<JsonObject> list, Request req) {
        List<JsonObject> chosen = new ArrayList<>();
        String from = req.param("sdate");
        String to = req.param("edate");
        for (JsonObject entry : list) {
            String date = Json.str(entry, "date");
            if (req.param("username").equalsIgnoreCase(Json.str(entry, "username"))
                    && (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0))
                chosen.add(entry);
        }
        return chosen;
    }

    /** A refusal when the user is unknown, a date is not yyyy-MM-dd or the range is too long. */
    private Reply checkRange(Request req, int maxDays) throws ParseException {
        if (server.users().find(req.param("username")) == null)
            return Reply.error("User '" + req.param("username") + "' is not registered");
        String from = req.param("sdate");
        String to = req.param("edate");
        if (from.isEmpty() && to.isEmpty())
            return null;
        if (!from.matches("\\d{4}-\\d{2}-\\d{2}") || !to.matches("\\d{4}-\\d{2}-\\d{2}"))
            return Reply.error("Dates must be given as yyyy-MM-dd");
        long days = TimeUnit.MILLISECONDS.toDays(day().parse(to).getTime() - day().parse(from).getTime());
        if (days > maxDays)
            return Reply.error("Select a date range of at most " + maxDays + " days");
        return null;
    }

    /** An entry as a view-sale row; productKey names the product in its lines. */
    private static JsonObject viewSaleRow(JsonObject entry, String editableScreen, String name, String productKey) {
        JsonObject row = entry.deepCopy();
        row.addProperty("name", name);
        row.remove("data");
        JsonArray lines = new JsonArray();
        for (JsonElement e : lines(entry)) {
            JsonObject line = new JsonObject();
            line.addProperty("product", Json.str(e.getAsJsonObject(), productKey));
            line.addProperty("qty", Json.str(e.getAsJsonObject(), "qty"));
            lines.add(line);
        }
        if (lines.size() > 0)
            row.add("data", lines);
        JsonObject config = new JsonObject();
        config.addProperty("editableScreenName", editableScreen);
        config.addProperty("isEditable", "true");
        row.add("config", config);
        return row;
    }

    private static JsonArray lines(JsonObject entry) {
        JsonElement data = entry.get("data");
        return data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
    }

    private static SimpleDateFormat day() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    private static Reply successMsg(String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("msg", msg);
        return Reply.success(data);
    }

    private static Reply status(String status, Object dataOrMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (dataOrMsg instanceof JsonElement)
            o.add("data", (JsonElement) dataOrMsg);
        else
            o.addProperty("msg", String.valueOf(dataOrMsg));
        return Reply.json(o);
    }
}
