package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The server-defined forms (the seed's "grid_form_configuration"), for registered users only:
 * <ul>
 * <li>POST forms/submit?username&amp;project_code[&amp;title]: stores the form's JSON body under its
 * title (the query's, else the body's "title") and the user, and answers
 * {"status":"success","data":{"msg":…,"_id":…}}; a title that names no configured form is
 * refused.</li>
 * <li>GET forms/submitted?username[&amp;title]: the user's stored submissions, newest last.</li>
 * <li>GET or POST forms/dropdown?form_title&amp;lable_code&amp;username[&amp;value]: the options of a
 * URL dropdown from the seed's "form_dropdowns" rows, as {"data":[{current_label, parent_label,
 * parent_value, value, key, child_label, url}]}. lable_code names the field (its label_key or
 * its label); with value, the rows whose parent_value is that parent choice (a dependent
 * dropdown), else the rows without a parent.</li>
 * </ul>
 */
public final class FormEndpoints {
    private final StubServer server;
    private final List<JsonObject> submissions = new ArrayList<>();

    private FormEndpoints(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        FormEndpoints e = new FormEndpoints(server);
        server.route("POST", "forms/submit", e::submit)
              .route("GET", "forms/submitted", e::submitted)
              .route("GET", "forms/dropdown", e::dropdown)
              .route("POST", "forms/dropdown", e::dropdown);
    }

    Reply submit(Request req) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return Reply.error("User '" + username + "' is not registered");
        JsonElement body;
        try {
            body = JsonParser.parseString(req.bodyText());
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null || !body.isJsonObject())
            return Reply.error("The form's data must be a JSON object");
        String title = req.param("title").isEmpty() ? Json.str(body.getAsJsonObject(), "title") : req.param("title");
        if (!isConfiguredForm(title))
            return Reply.error("No form named '" + title + "'");

        JsonObject stored = new JsonObject();
        synchronized (submissions) {
            stored.addProperty("_id", "sub" + (submissions.size() + 1));
            stored.addProperty("title", title);
            stored.addProperty("username", server.users().find(username).username);
            stored.addProperty("submitted_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            stored.add("data", body);
            submissions.add(stored);
        }
        // The lists, details and charts of this form read its rows there.
        FormStore.add(title, Json.str(stored, "username"), body.getAsJsonObject().deepCopy());
        JsonObject data = new JsonObject();
        data.addProperty("msg", title + " submitted");
        data.addProperty("_id", Json.str(stored, "_id"));
        return Reply.success(data);
    }

    Reply submitted(Request req) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return Reply.error("User '" + username + "' is not registered");
        JsonArray list = new JsonArray();
        synchronized (submissions) {
            for (JsonObject s : submissions) {
                if (Json.str(s, "username").equalsIgnoreCase(username)
                        && (req.param("title").isEmpty() || Json.str(s, "title").equals(req.param("title"))))
                    list.add(s.deepCopy());
            }
        }
        return Reply.success(list);
    }

    Reply dropdown(Request req) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return Reply.error("User '" + username + "' is not registered");
        String form = req.param("form_title");
        String field = req.param("lable_code");
        String parentValue = req.param("value");
        JsonArray rows = new JsonArray();
        JsonElement seed = server.seed("form_dropdowns");
        if (seed != null && seed.isJsonArray()) {
            for (JsonElement e : seed.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                boolean sameForm = Json.str(row, "form_title").isEmpty() || form.isEmpty()
                        || Json.str(row, "form_title").equals(form);
                boolean sameField = Json.str(row, "current_label").equalsIgnoreCase(field)
                        || Json.str(row, "label_key").equalsIgnoreCase(field);
                if (sameForm && sameField && Json.str(row, "parent_value").equalsIgnoreCase(parentValue)) {
                    for (String key : new String[]{"parent_label", "parent_value", "key", "child_label", "url"})
                        if (!row.has(key))
                            row.addProperty(key, "");
                    row.remove("label_key");
                    rows.add(row);
                }
            }
        }
        return Reply.success(rows);
    }

    private boolean isConfiguredForm(String title) {
        JsonElement forms = server.seed("grid_form_configuration");
        if (title.isEmpty() || forms == null || !forms.isJsonArray())
            return false;
        for (JsonElement form : forms.getAsJsonArray())
            if (form.isJsonObject() && Json.str(form.getAsJsonObject(), "title").equals(title))
                return true;
        return false;
    }
}
