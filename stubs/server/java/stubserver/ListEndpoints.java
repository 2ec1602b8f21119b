package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server-defined lists, details, edits, charts, maps and web links (seed-lists.json), read
 * from the rows that {@link FormStore} holds per form title and user. All take the user in
 * "username" and answer only registered users:
 * <ul>
 * <li>GET forms/list?[view][&amp;title][&amp;pageno][&amp;sdate&amp;edate][&amp;field&amp;value]: a page of
 * a list view ("list_views"; "default_list_view" without one), newest row first, with the bar
 * chart figures ("graph_content") of all its rows.</li>
 * <li>GET forms/detail?[title&amp;id]: the detail of a stored row, else the user's scorecard
 * ("detail_templates"); GET lists/review?title&amp;id&amp;status stores a review of a row.</li>
 * <li>GET lists/table?[title][&amp;label_key=values…], lists/calendar?[month], lists/options?field: the
 * scorecard's filtered table, its month calendar and a filter's choices.</li>
 * <li>GET lists/edit?title&amp;id: the row's form, filled; POST lists/update?title&amp;id stores it.</li>
 * <li>GET lists/chart?chart&amp;ForDate, lists/map?set: chart figures and map points.</li>
 * <li>GET lists/weblinks, lists/weblinks/ack?id&amp;title, lists/weblinks/page?id,
 * lists/weblinks/file?id: the circulars, their stored acknowledgement, a page and a PDF.</li>
 * </ul>
 */
final class ListEndpoints {
    private static final String ALL = "All";

    private final StubServer server;
    /** "user|link id" -> date acknowledged. */
    private final Map<String, String> acknowledgements = new ConcurrentHashMap<>();

    private ListEndpoints(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        ListEndpoints e = new ListEndpoints(server);
        e.storeSeedRows();
        server.route("GET", "forms/list", e::list)
              .route("GET", "forms/detail", e::detail)
              .route("GET", "lists/review", e::review)
              .route("GET", "lists/table", e::table)
              .route("GET", "lists/calendar", e::calendar)
              .route("GET", "lists/options", e::options)
              .route("GET", "lists/edit", e::editForm)
              .route("POST", "lists/update", e::update)
              .route("GET", "lists/chart", e::chart)
              .route("GET", "lists/map", e::map)
              .route("GET", "lists/weblinks", e::webLinks)
              .route("GET", "lists/weblinks/ack", e::acknowledge)
              .route("GET", "lists/weblinks/page", e::webPage)
              .route("GET", "lists/weblinks/file", e::webFile);
    }

    /** The seed's "form_rows", dated "days_ago" days before today; once per JVM. */
    private void storeSeedRows() {
        for (JsonElement e : array("form_rows")) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject row = entry.getAsJsonObject("row");
            String form = Json.str(entry, "form");
            String user = Json.str(row, "username");
            if (find(form, user, Json.str(row, "_id")) != null)
                continue;
            String date = day(-toInt(Json.str(entry, "days_ago")));
            for (Map.Entry<String, JsonElement> field : row.entrySet())
                if (field.getValue().isJsonPrimitive() && field.getValue().getAsString().equals("{date}"))
                    field.setValue(new JsonPrimitive(date));
            row.addProperty("date", date);
            FormStore.add(form, user, row);
        }
    }

    // ---------------------------------------------------------------------------------------
    // lists

    Reply list(Request req) {
        String user = req.param("username");
        if (server.users().find(user) == null)
            return unknownUser(user);
        String viewName = req.param("view").isEmpty() ? seedString("default_list_view") : req.param("view");
        JsonObject view = object("list_views").getAsJsonObject(viewName);
        if (view == null)
            return Reply.error("No list named '" + viewName + "'");

        List<JsonObject> rows;
        JsonArray graph = null;
        switch (Json.str(view, "rows")) {
            case "forms":
                rows = formSummaryRows(user);
                break;
            case "charts":
                rows = chartRows(user);
                break;
            case "maps":
                rows = mapRows(user);
                break;
            default:
                String form = req.param("title").isEmpty() ? Json.str(view, "form") : req.param("title");
                if (formFields(form) == null)
                    return Reply.error("No form named '" + form + "'");
                rows = entryRows(form, user, req);
                if (view.has("graph"))
                    graph = graph(rows, view.getAsJsonObject("graph"));
                for (int i = 0; i < rows.size(); i++)
                    rows.set(i, withLink(rows.get(i), Json.str(view, "row_link"), form, user));
        }

        int pageSize = Math.max(1, view.has("pagesize") ? view.get("pagesize").getAsInt() : 10);
        int pages = Math.max(1, (rows.size() + pageSize - 1) / pageSize);
        int page = Math.min(pages, Math.max(1, toInt(req.param("pageno"))));
        JsonArray content = new JsonArray();
        for (JsonObject row : rows.subList(Math.min(rows.size(), (page - 1) * pageSize), Math.min(rows.size(), page * pageSize)))
            content.add(row);

        JsonObject data = new JsonObject();
        data.add("content", content);
        JsonArray template = new JsonArray();
        template.add(view.get("template"));
        data.add("template_item", template);
        data.addProperty("list_item", Json.str(view, "list_item"));
        if (view.has("list_item_title"))
            data.addProperty("list_item_title", Json.str(view, "list_item_title"));
        data.addProperty("pageno", String.valueOf(page));
        data.addProperty("pagesize", String.valueOf(pageSize));
        data.addProperty("totalpages", String.valueOf(pages));
        data.addProperty("hasprevious", String.valueOf(page > 1));
        data.addProperty("hasnext", String.valueOf(page < pages));
        if (graph != null)
            data.add("graph_content", graph);
        return dataReply(data);
    }

    /**
     * The user's rows of a form, newest first, as copies holding every field of the form; only
     * those dated within sdate..edate and, with "field", whose field equals "value".
     */
    private List<JsonObject> entryRows(String form, String user, Request req) {
        String from = req.param("sdate"), to = req.param("edate"), field = req.param("field");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject stored : FormStore.rows(form, user)) {
            String date = Json.str(stored, "date");
            if (!from.isEmpty() && date.compareTo(from) < 0 || !to.isEmpty() && date.compareTo(to) > 0)
                continue;
            if (!field.isEmpty() && !Json.str(stored, field).equals(req.param("value")))
                continue;
            JsonObject row = stored.deepCopy();
            for (JsonObject def : formFields(form))
                if (!row.has(Json.str(def, "label_key")))
                    row.addProperty(Json.str(def, "label_key"), "");
            rows.add(row);
        }
        Collections.reverse(rows);
        return rows;
    }

    private JsonObject withLink(JsonObject row, String link, String form, String user) {
        String query = "?title=" + enc(form) + "&id=" + enc(Json.str(row, "_id")) + "&username=" + enc(user);
        if (link.equals("detail"))
            row.addProperty("url", StubServer.BASE_PLACEHOLDER + "forms/detail/" + query);
        else if (link.equals("edit"))
            row.addProperty("url", StubServer.BASE_PLACEHOLDER + "lists/edit/" + query);
        return row;
    }

    /** {"Key","Value"} per distinct value of graph.key: the sum of graph.sum, else the count. */
    private static JsonArray graph(List<JsonObject> rows, JsonObject graph) {
        Map<String, Integer> totals = totals(rows, Json.str(graph, "key"), Json.str(graph, "sum"));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : totals.entrySet()) {
            JsonObject bar = new JsonObject();
            bar.addProperty("Key", e.getKey());
            bar.addProperty("Value", String.valueOf(e.getValue()));
            out.add(bar);
        }
        return out;
    }

    private static Map<String, Integer> totals(List<JsonObject> rows, String key, String sum) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            String k = Json.str(row, key).trim();
            if (k.isEmpty())
                k = "Not given";
            totals.merge(k, sum.isEmpty() ? 1 : toInt(Json.str(row, sum)), Integer::sum);
        }
        return totals;
    }

    /** One row per form of the grid configuration: its entry count, last date and list. */
    private List<JsonObject> formSummaryRows(String user) {
        List<JsonObject> rows = new ArrayList<>();
        for (String form : formTitles()) {
            List<JsonObject> entries = FormStore.rows(form, user);
            JsonObject row = new JsonObject();
            row.addProperty("form", form);
            row.addProperty("entries", String.valueOf(entries.size()));
            row.addProperty("last_date", lastDate(entries));
            row.addProperty("url", StubServer.BASE_PLACEHOLDER + "forms/list/?view=form_entries&title=" + enc(form)
                    + "&username=" + enc(user));
            rows.add(row);
        }
        return rows;
    }

    private List<JsonObject> chartRows(String user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array("charts")) {
            JsonObject chart = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("name", Json.str(chart, "name"));
            row.addProperty("form", Json.str(chart, "form"));
            row.addProperty("url", StubServer.BASE_PLACEHOLDER + "lists/chart/?chart=" + enc(Json.str(chart, "id"))
                    + "&username=" + enc(user));
            rows.add(row);
        }
        return rows;
    }

    private List<JsonObject> mapRows(String user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array("map_sets")) {
            JsonObject set = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("name", Json.str(set, "name"));
            row.addProperty("points", String.valueOf(points(set, user).size()));
            row.addProperty("url", StubServer.BASE_PLACEHOLDER + "lists/map/?set=" + enc(Json.str(set, "id"))
                    + "&username=" + enc(user));
            rows.add(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------------------------------
    // details

    Reply detail(Request req) {
        String user = req.param("username");
        if (server.users().find(user) == null)
            return unknownUser(user);
        if (req.param("id").isEmpty())
            return scorecard(user);
        String form = req.param("title");
        JsonObject row = find(form, user, req.param("id"));
        if (row == null)
            return noEntry(form, req.param("id"));

        JsonObject content = row.deepCopy();
        content.addProperty("form", form);
        if (!content.has("review_status"))
            content.addProperty("review_status", "Not reviewed");
        JsonArray fields = new JsonArray();
        for (JsonObject def : formFields(form)) {
            JsonObject field = new JsonObject();
            field.addProperty("label", Json.str(def, "label"));
            field.addProperty("value", Json.str(row, Json.str(def, "label_key")));
            fields.add(field);
        }
        content.add("fields", fields);
        content.add("photos", photos(Collections.singletonList(row)));
        JsonObject action = new JsonObject();
        action.addProperty("object_key", "review");
        action.addProperty("url", StubServer.BASE_PLACEHOLDER + "lists/review/?title=" + enc(form) + "&id=" + enc(req.param("id")) + "&");
        JsonArray actions = new JsonArray();
        actions.add(action);
        content.add("actions", actions);
        return detailReply("entry", content);
    }

    Reply review(Request req) {
        String user = req.param("username");
        if (server.users().find(user) == null)
            return unknownUser(user);
        JsonObject row = find(req.param("title"), user, req.param("id"));
        if (row == null)
            return noEntry(req.param("title"), req.param("id"));
        if (req.param("status").isEmpty())
            return Reply.error("Choose a review status");
        row.addProperty("review_status", req.param("status"));
        row.addProperty("reviewed_on", day(0));
        return Reply.successMsg("Review saved");
    }

    /** Entry counts per form, the filter, the month calendar and the photos of all the user's rows. */
    private Reply scorecard(String user) {
        List<JsonObject> all = new ArrayList<>();
        int today = 0;
        for (String form : formTitles())
            for (JsonObject row : FormStore.rows(form, user)) {
                all.add(row);
                if (Json.str(row, "date").equals(day(0)))
                    today++;
            }
        JsonObject content = new JsonObject();
        content.addProperty("total_entries", String.valueOf(all.size()));
        content.addProperty("today_entries", String.valueOf(today));
        content.add("per_form", perForm(user, Collections.<String, String>emptyMap()));
        content.addProperty("filter_url", StubServer.BASE_PLACEHOLDER + "lists/table/?");
        content.addProperty("calendar_url", StubServer.BASE_PLACEHOLDER + "lists/calendar/?month=" + day(0).substring(0, 7));
        content.add("photos", photos(all));
        return detailReply("scorecard", content);
    }

    /** The scorecard's table for the chosen form ("title") and field values (comma-separated keys). */
    Reply table(Request req) {
        String user = req.param("username");
        if (server.users().find(user) == null)
            return unknownUser(user);
        List<String> keys = new ArrayList<>(Collections.singletonList("title"));
        for (String form : formTitles())
            for (JsonObject def : formFields(form))
                keys.add(Json.str(def, "label_key"));
        Map<String, String> filters = new LinkedHashMap<>();
        for (Map.Entry<String, String> q : req.query.entrySet())
            if (keys.contains(q.getKey()) && !q.getValue().trim().isEmpty() && !q.getValue().equalsIgnoreCase(ALL))
                filters.put(q.getKey(), q.getValue().trim());
        return componentReply("table", "per_form", perForm(user, filters));
    }

    private JsonArray perForm(String user, Map<String, String> filters) {
        JsonArray table = new JsonArray();
        for (String form : formTitles()) {
            if (filters.containsKey("title") && !filters.get("title").equals(form))
                continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : FormStore.rows(form, user))
                if (matches(row, filters))
                    rows.add(row);
            JsonObject line = new JsonObject();
            line.addProperty("form", form);
            line.addProperty("entries", String.valueOf(rows.size()));
            line.addProperty("last_date", lastDate(rows));
            table.add(line);
        }
        return table;
    }

    private static boolean matches(JsonObject row, Map<String, String> filters) {
        for (Map.Entry<String, String> f : filters.entrySet()) {
            if (f.getKey().equals("title"))
                continue;
            List<String> wanted = new ArrayList<>();
            for (String v : f.getValue().split(","))
                wanted.add(v.trim());
            if (!wanted.contains(Json.str(row, f.getKey())))
                return false;
        }
        return true;
    }

    /** One {"date","value"} per day of the month (yyyy-MM): the user's entries on that day. */
    Reply calendar(Request req) throws Exception {
        String user = req.param("username");
        if (server.users().find(user) == null)
            return unknownUser(user);
        String month = req.param("month").isEmpty() ? day(0).substring(0, 7) : req.param("month");
        Calendar cal = Calendar.getInstance();
        cal.setTime(new SimpleDateFormat("yyyy-MM", Locale.ROOT).parse(month));
        Map<String, Integer> perDay = new LinkedHashMap<>();
        for (String form : formTitles())
            for (JsonObject row : FormStore.rows(form, user))
                perDay.merge(Json.str(row, "date"), 1, Integer::sum);
        JsonArray days = new JsonArray();
        for (int d = 1; d <= cal.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            String date = String.format(Locale.ROOT, "%s-%02d", month, d);
            JsonObject cell = new JsonObject();
            cell.addProperty("date", date);
            cell.addProperty("value", String.valueOf(perDay.getOrDefault(date, 0)));
            days.add(cell);
        }
        return componentReply("calendar", "month_calendar", days);
    }

    /** The options of a field (label_key) of the configured forms, as {"key","value"}. */
    Reply options(Request req) {
        String user = req.param("username");
        if (server.users().find(user) == null)
            return unknownUser(user);
        String field = req.param("field");
        JsonArray out = new JsonArray();
        for (String form : formTitles())
            for (JsonObject def : formFields(form))
                if (Json.str(def, "label_key").equals(field) && def.has("options") && out.size() == 0)
                    for (JsonElement o : def.getAsJsonArray("options")) {
                        JsonObject item = new JsonObject();
                        item.addProperty("current_label", field);
                        item.addProperty("key", o.getAsString());
                        item.addProperty("value", o.getAsString());
                        out.add(item);
                    }
        if (out.size() == 0)
            return Reply.error("No options for '" + field + "'");
        return Reply.success(out);
    }

    // ---------------------------------------------------------------------------------------
    // edit

    /** The form of a stored row, each field holding the row's value, submitting to lists/update. */
    Reply editForm(Request req) {
        String user = req.param("username");
        if (server.users().find(user) == null)
            return unknownUser(user);
        String form = req.param("title");
        JsonObject row = find(form, user, req.param("id"));
        if (row == null)
            return noEntry(form, req.param("id"));
        JsonObject item = formItem(form);
        JsonArray content = new JsonArray();
        for (JsonObject def : formFields(form)) {
            JsonObject field = def.deepCopy();
            field.addProperty("data", Json.str(row, Json.str(def, "label_key")));
            field.addProperty("value", editWidget(Json.str(def, "value")));
            if (!field.has("validation"))
                field.add("validation", new JsonArray());
            if (field.getAsJsonArray("validation").size() == 0)
                field.getAsJsonArray("validation").add(new JsonObject());
            for (JsonElement v : field.getAsJsonArray("validation"))
                for (String rule : new String[]{"required_field", "phone", "email"})
                    if (!v.getAsJsonObject().has(rule))
                        v.getAsJsonObject().addProperty(rule, "false");
            content.add(field);
        }
        JsonObject submit = new JsonObject();
        submit.addProperty("host", StubServer.BASE_PLACEHOLDER);
        submit.addProperty("path", "lists/update/?id=" + enc(req.param("id")) + "&");
        submit.addProperty("method", "POST");
        JsonObject data = new JsonObject();
        data.addProperty("title", form);
        data.addProperty("form_code", Json.str(item, "form_code"));
        data.addProperty("submit_value", "Update");
        data.addProperty("need_gps", "false");
        data.add("submit_url", submit);
        data.add("content", content);
        return dataReply(data);
    }

    /** The widgets the edit screen has: media fields are shown, other inputs edited as text. */
    private static String editWidget(String widget) {
        switch (widget.toLowerCase(Locale.ROOT)) {
            case "edittext":
            case "dropdown":
            case "date":
            case "checkbox":
            case "textview":
                return widget;
            case "image":
            case "multipleimage":
            case "audiorecording":
            case "video":
            case "signaturepad":
                return "textview";
            default:
                return "edittext";
        }
    }

    /**
     * Stores the edited values of a row (the form's fields only). The user and form title come
     * from the query, else from the form data.
     */
    Reply update(Request req) {
        JsonElement body = req.bodyJson();
        if (!body.isJsonObject())
            return Reply.error("No form data received");
        String user = req.param("username").isEmpty() ? Json.str(body.getAsJsonObject(), "username") : req.param("username");
        if (server.users().find(user) == null)
            return unknownUser(user);
        String form = req.param("title").isEmpty() ? Json.str(body.getAsJsonObject(), "title") : req.param("title");
        JsonObject row = find(form, user, req.param("id"));
        if (row == null)
            return noEntry(form, req.param("id"));
        for (JsonObject def : formFields(form)) {
            String key = Json.str(def, "label_key");
            if (body.getAsJsonObject().has(key))
                row.addProperty(key, Json.str(body.getAsJsonObject(), key));
        }
        row.addProperty("updated_on", day(0));
        JsonObject msg = new JsonObject();
        msg.addProperty("msg", form + " entry #" + req.param("id") + " updated");
        return Reply.success(msg);
    }

    // ---------------------------------------------------------------------------------------
    // chart and map

    /** Figures of a chart ("charts") from the user's rows of its form dated ForDate, each with its list. */
    Reply chart(Request req) {
        String user = req.param("username");
        if (server.users().find(user) == null)
            return unknownUser(user);
        JsonObject chart = byId("charts", req.param("chart"));
        if (chart == null)
            return Reply.error("No chart named '" + req.param("chart") + "'");
        String date = req.param("ForDate").isEmpty() ? day(0) : req.param("ForDate");
        String form = Json.str(chart, "form"), key = Json.str(chart, "group_by");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : FormStore.rows(form, user))
            if (Json.str(row, "date").equals(date))
                rows.add(row);
        JsonArray bars = new JsonArray();
        for (Map.Entry<String, Integer> e : totals(rows, key, Json.str(chart, "sum")).entrySet()) {
            JsonObject bar = new JsonObject();
            bar.addProperty("Key", e.getKey());
            bar.addProperty("Value", String.valueOf(e.getValue()));
            bar.addProperty("Url", StubServer.BASE_PLACEHOLDER + "forms/list/?view=form_entries&title=" + enc(form)
                    + "&username=" + enc(user) + "&sdate=" + date + "&edate=" + date
                    + (e.getKey().equals("Not given") ? "" : "&field=" + enc(key) + "&value=" + enc(e.getKey())));
            bars.add(bar);
        }
        JsonObject data = new JsonObject();
        data.add("graph_content", bars);
        return dataReply(data);
    }

    Reply map(Request req) {
        String user = req.param("username");
        if (server.users().find(user) == null)
            return unknownUser(user);
        JsonObject set = byId("map_sets", req.param("set"));
        if (set == null)
            return Reply.error("No map named '" + req.param("set") + "'");
        JsonArray points = points(set, user);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "true");
        reply.add("data", points);
        return Reply.json(reply);
    }

    /** The set's seed points, or the user's rows of its form that carry a location. */
    private JsonArray points(JsonObject set, String user) {
        if (set.has("points"))
            return set.getAsJsonArray("points");
        JsonArray points = new JsonArray();
        for (JsonObject row : FormStore.rows(Json.str(set, "form"), user)) {
            String lat = Json.str(row, "latitude"), lng = Json.str(row, "longitude");
            if (toDouble(lat) == 0 && toDouble(lng) == 0)
                continue;
            JsonObject point = new JsonObject();
            point.addProperty("latitude", lat);
            point.addProperty("longitude", lng);
            point.addProperty("title", Json.str(row, Json.str(set, "title_key")) + " (" + Json.str(row, "date") + ")");
            points.add(point);
        }
        return points;
    }

    // ---------------------------------------------------------------------------------------
    // web links

    Reply webLinks(Request req) {
        String user = req.param("username");
        if (server.users().find(user) == null)
            return unknownUser(user);
        JsonArray items = new JsonArray();
        for (JsonElement e : array("web_links")) {
            JsonObject link = e.getAsJsonObject();
            String id = Json.str(link, "id");
            boolean file = Json.str(link, "url_Type").equalsIgnoreCase("file");
            JsonObject item = new JsonObject();
            item.addProperty("title", Json.str(link, "title"));
            item.addProperty("msg", Json.str(link, "msg"));
            item.addProperty("url", StubServer.BASE_PLACEHOLDER + "lists/weblinks/" + (file ? "file" : "page") + "/?id=" + enc(id));
            item.addProperty("url_Type", Json.str(link, "url_Type"));
            item.addProperty("ack_url", StubServer.BASE_PLACEHOLDER + "lists/weblinks/ack/?id=" + enc(id));
            String acked = acknowledgements.get(user.toLowerCase(Locale.ROOT) + "|" + id);
            if (acked != null)
                item.addProperty("acknowledged_on", acked);
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "true");
        reply.add("data", items);
        return Reply.json(reply);
    }

    Reply acknowledge(Request req) {
        String user = req.param("username");
        if (server.users().find(user) == null)
            return unknownUser(user);
        if (byId("web_links", req.param("id")) == null)
            return Reply.error("No circular '" + req.param("id") + "'");
        acknowledgements.putIfAbsent(user.toLowerCase(Locale.ROOT) + "|" + req.param("id"), day(0));
        return Reply.successMsg("Acknowledged");
    }

    Reply webPage(Request req) {
        JsonObject link = byId("web_links", req.param("id"));
        if (link == null)
            return Reply.error(404, "No page '" + req.param("id") + "'");
        return Reply.bytes("text/html; charset=utf-8", Json.str(link, "page").getBytes(StandardCharsets.UTF_8));
    }

    /** A one-page PDF showing the link's "file_text". */
    Reply webFile(Request req) {
        JsonObject link = byId("web_links", req.param("id"));
        if (link == null)
            return Reply.error(404, "No file '" + req.param("id") + "'");
        String text = Json.str(link, "file_text").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 14 Tf 40 780 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets)
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return Reply.bytes("application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    // ---------------------------------------------------------------------------------------
    // helpers

    /** Titles of the configured forms that have fields. */
    private List<String> formTitles() {
        List<String> titles = new ArrayList<>();
        for (JsonElement e : array("grid_form_configuration")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("content") && item.getAsJsonArray("content").size() > 0)
                titles.add(Json.str(item, "title"));
        }
        return titles;
    }

    private JsonObject formItem(String title) {
        for (JsonElement e : array("grid_form_configuration"))
            if (Json.str(e.getAsJsonObject(), "title").equals(title))
                return e.getAsJsonObject();
        return null;
    }

    /** The fields of a configured form (a card form's cards in order), or null for no such form. */
    private List<JsonObject> formFields(String title) {
        JsonObject item = formItem(title);
        if (item == null || !item.has("content") || item.getAsJsonArray("content").size() == 0)
            return null;
        List<JsonObject> fields = new ArrayList<>();
        for (JsonElement e : item.getAsJsonArray("content")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("label_key")) {
                fields.add(o);
                continue;
            }
            for (Map.Entry<String, JsonElement> card : o.entrySet())
                for (JsonElement f : card.getValue().getAsJsonArray())
                    fields.add(f.getAsJsonObject());
        }
        return fields;
    }

    private static JsonObject find(String form, String user, String id) {
        for (JsonObject row : FormStore.rows(form, user))
            if (Json.str(row, "_id").equals(id))
                return row;
        return null;
    }

    /** Stored file names (png/jpg) in the rows, as file URLs. */
    private static JsonArray photos(List<JsonObject> rows) {
        JsonArray photos = new JsonArray();
        for (JsonObject row : rows)
            for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                if (!field.getValue().isJsonPrimitive())
                    continue;
                String value = field.getValue().getAsString();
                if (value.matches("(?i)[^\\s/]+\\.(png|jpe?g)"))
                    photos.add(StubServer.BASE_PLACEHOLDER + "docs/getmyfile/" + value);
                else if (value.matches("(?i)https?://\\S+\\.(png|jpe?g)"))
                    photos.add(value);
            }
        return photos;
    }

    private static String lastDate(List<JsonObject> rows) {
        String last = "";
        for (JsonObject row : rows)
            if (Json.str(row, "date").compareTo(last) > 0)
                last = Json.str(row, "date");
        return last.isEmpty() ? "-" : last;
    }

    private Reply detailReply(String template, JsonObject content) {
        JsonObject data = new JsonObject();
        data.add("template_item", object("detail_templates").get(template));
        data.add("content", content);
        return dataReply(data);
    }

    private static Reply componentReply(String type, String key, JsonArray rows) {
        JsonObject component = new JsonObject();
        component.addProperty("component_type", type);
        component.addProperty("component_key", key);
        component.add("data", rows);
        return dataReply(component);
    }

    /** {"status":"true","data":[data]}, the shape these screens read. */
    private static Reply dataReply(JsonObject data) {
        JsonArray list = new JsonArray();
        list.add(data);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "true");
        reply.add("data", list);
        return Reply.json(reply);
    }

    private static Reply unknownUser(String user) {
        return Reply.error("User '" + user + "' is not registered");
    }

    private static Reply noEntry(String form, String id) {
        return Reply.error("No entry #" + id + " of '" + form + "'");
    }

    private JsonObject byId(String seedKey, String id) {
        for (JsonElement e : array(seedKey))
            if (Json.str(e.getAsJsonObject(), "id").equals(id))
                return e.getAsJsonObject();
        return null;
    }

    private JsonArray array(String seedKey) {
        JsonElement e = server.seed(seedKey);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private JsonObject object(String seedKey) {
        JsonElement e = server.seed(seedKey);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private String seedString(String seedKey) {
        JsonElement e = server.seed(seedKey);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** yyyy-MM-dd of today plus offset days. */
    private static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(cal.getTime());
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
