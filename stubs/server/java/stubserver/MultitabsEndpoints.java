package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The multi-tab modules (seed-multitabs.json). An entry is opened by a middle-screen submission
 * and joins the tabs submitted for it under its "_id"; a tab names its entry by that "_id" (when
 * editing) or by the middle-screen values it carries.
 * <ul>
 * <li>POST multitabs/middle_screen/submit?username: opens an entry for these middle-screen values,
 * or finds the one already open and answers its stored tabs ({form_id: tab}) for editing.</li>
 * <li>POST multitabs/tab/submit?username: stores a tab form (form_code) under its entry.</li>
 * <li>POST mars/submitFormData: the same for the Stock / Out Of Stock tabs, whose body holds the
 * middle-screen values at the top and the SKU rows under "data".</li>
 * <li>GET multitabs/dynamic_forms?username&amp;module_code: the seed's server-side tab forms.</li>
 * <li>GET multitabs/sku_options?current_label and GET mars/sku_list: the seed's SKUs, as drop-down
 * options or as SKU rows.</li>
 * <li>GET docs/generate_s3_url?username: a pre-signed upload link per image field of the seed; PUT
 * docs/s3_put/&lt;name&gt; with the link's signature stores the body, then served by
 * docs/getmyfile/&lt;name&gt;.</li>
 * </ul>
 */
final class MultitabsEndpoints {
    /** Keys every form submission carries besides its fields. */
    static final Set<String> FIXED_KEYS = new HashSet<>(Arrays.asList("title", "username", "loginid",
            "latitude", "longitude", "form_code", "module_code", "_id", "middle_screen_data", "data"));

    static final class Entry {
        final String id;
        final String username;
        final String key;
        final Map<String, JsonObject> tabs = new LinkedHashMap<>();

        Entry(String id, String username, String key) {
            this.id = id;
            this.username = username;
            this.key = key;
        }
    }

    private final StubServer server;
    private final List<Entry> entries = new ArrayList<>();
    /** Upload name -> signature of the link handed out for it. */
    private final Map<String, String> signedUploads = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    private int nextUpload = 1;

    private MultitabsEndpoints(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        MultitabsEndpoints e = new MultitabsEndpoints(server);
        server.route("POST", "multitabs/middle_screen/submit", e::middleScreen)
              .route("POST", "multitabs/tab/submit", e::tab)
              .route("POST", "mars/submitFormData", e::stockTab)
              .route("GET", "multitabs/dynamic_forms", e::dynamicForms)
              .route("GET", "multitabs/sku_options", e::skuOptions)
              .route("GET", "mars/sku_list", e::skuList)
              .route("GET", "docs/generate_s3_url", e::s3Links)
              .routePrefix("PUT", "docs/s3_put/", e::s3Put);
    }

    /** The form's own fields (not the fixed keys), in name order, with the module: what identifies an entry. */
    static String entryKey(JsonObject form, String moduleCode) {
        Map<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, JsonElement> member : form.entrySet())
            if (!FIXED_KEYS.contains(member.getKey()))
                fields.put(member.getKey(), Json.str(form, member.getKey()));
        return moduleCode + "|" + fields;
    }

    private String registeredUser(Request req, JsonObject body) {
        String username = req.param("username");
        if (username.isEmpty() && body != null)
            username = Json.str(body, "username");
        return server.users().find(username) == null ? null : server.users().find(username).username;
    }

    private static JsonObject bodyObject(Request req) {
        try {
            JsonElement body = req.bodyJson();
            return body.isJsonObject() ? body.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    Reply middleScreen(Request req) {
        JsonObject body = bodyObject(req);
        if (body == null)
            return Reply.error("The form data is not a JSON object");
        String username = registeredUser(req, body);
        if (username == null)
            return Reply.error("User '" + req.param("username") + "' is not registered");
        String moduleCode = Json.str(body, "module_code");
        if (moduleCode.isEmpty())
            return Reply.error("module_code is missing");
        String key = entryKey(body, moduleCode);
        JsonObject stored = new JsonObject();
        String msg;
        synchronized (this) {
            Entry entry = find(username, key);
            if (entry == null) {
                entries.add(new Entry("mt" + nextId++, username, key));
                msg = "Entry started";
            } else {
                for (Map.Entry<String, JsonObject> tab : entry.tabs.entrySet())
                    stored.add(tab.getKey(), tab.getValue().deepCopy());
                msg = "Entry found: its saved tabs are loaded";
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("msg", msg);
        reply.add("data", stored);
        return Reply.json(reply);
    }

    Reply tab(Request req) {
        JsonObject body = bodyObject(req);
        if (body == null)
            return Reply.error("The form data is not a JSON object");
        String username = registeredUser(req, body);
        if (username == null)
            return Reply.error("User '" + req.param("username") + "' is not registered");
        JsonElement middle = body.remove("middle_screen_data");
        String key = middle != null && middle.isJsonObject()
                ? entryKey(middle.getAsJsonObject(), Json.str(body, "module_code")) : null;
        return storeTab(username, Json.str(body, "_id"), key, body);
    }

    Reply stockTab(Request req) {
        JsonObject body = bodyObject(req);
        if (body == null)
            return Reply.error("The form data is not a JSON object");
        String username = registeredUser(req, body);
        if (username == null)
            return Reply.error("User '" + Json.str(body, "username") + "' is not registered");
        if (!body.has("data") || !body.get("data").isJsonArray())
            return Reply.error("The SKU rows are missing");
        for (JsonElement row : body.getAsJsonArray("data"))
            if (!row.isJsonObject() || Json.str(row.getAsJsonObject(), "sku").isEmpty())
                return Reply.error("A SKU row has no sku");
        return storeTab(username, Json.str(body, "_id"), entryKey(body, Json.str(body, "module_code")), body);
    }

    /** Stores the tab under the entry named by id, else by key; answers the stored tab. */
    private synchronized Reply storeTab(String username, String id, String key, JsonObject tab) {
        String formCode = Json.str(tab, "form_code");
        if (formCode.isEmpty())
            return Reply.error("form_code is missing");
        Entry entry = null;
        for (Entry e : entries)
            if (e.username.equals(username) && e.id.equals(id))
                entry = e;
        if (entry == null && key != null)
            entry = find(username, key);
        if (entry == null)
            return Reply.error("No entry found for this form: submit the first screen again");
        tab.addProperty("_id", entry.id);
        entry.tabs.put(formCode, tab);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("msg", Json.str(tab, "title") + " saved");
        reply.add("data", tab.deepCopy());
        return Reply.json(reply);
    }

    /** The latest entry of the user with this key, or null. */
    private Entry find(String username, String key) {
        for (int i = entries.size() - 1; i >= 0; i--)
            if (entries.get(i).username.equals(username) && entries.get(i).key.equals(key))
                return entries.get(i);
        return null;
    }

    Reply dynamicForms(Request req) {
        if (registeredUser(req, null) == null)
            return Reply.error("User '" + req.param("username") + "' is not registered");
        JsonElement all = server.seed("multitabs_dynamic_forms");
        JsonElement forms = all != null && all.isJsonObject() ? all.getAsJsonObject().get(req.param("module_code")) : null;
        return Reply.success(forms != null && forms.isJsonArray() ? forms : new JsonArray());
    }

    private JsonArray skus() {
        JsonElement skus = server.seed("multitabs_skus");
        return skus != null && skus.isJsonArray() ? skus.getAsJsonArray() : new JsonArray();
    }

    Reply skuOptions(Request req) {
        if (registeredUser(req, null) == null)
            return Reply.error("User '" + req.param("username") + "' is not registered");
        JsonArray options = new JsonArray();
        for (JsonElement sku : skus()) {
            JsonObject option = new JsonObject();
            option.addProperty("current_label", req.param("current_label"));
            option.addProperty("parent_label", "");
            option.addProperty("parent_value", "");
            option.addProperty("child_label", "");
            option.addProperty("key", Json.str(sku.getAsJsonObject(), "key"));
            option.addProperty("value", Json.str(sku.getAsJsonObject(), "value"));
            options.add(option);
        }
        return Reply.success(options);
    }

    Reply skuList(Request req) {
        if (registeredUser(req, null) == null)
            return Reply.error("User '" + req.param("username") + "' is not registered");
        return Reply.success(skus());
    }

    Reply s3Links(Request req) {
        String username = registeredUser(req, null);
        if (username == null)
            return Reply.error("User '" + req.param("username") + "' is not registered");
        JsonElement fields = server.seed("multitabs_s3_fields");
        JsonArray links = new JsonArray();
        if (fields != null && fields.isJsonArray()) {
            for (JsonElement field : fields.getAsJsonArray()) {
                String name;
                synchronized (this) {
                    name = username + "_" + field.getAsString() + "_" + nextUpload++ + ".png";
                }
                String signature = Long.toHexString(random.nextLong());
                signedUploads.put(name, signature);
                JsonObject link = new JsonObject();
                link.addProperty("key", field.getAsString());
                link.addProperty("name", name);
                // This link only looks like an S3 pre-signed URL. S3 checks an HMAC-SHA256
                // signature computed over the request, while here the signature is a random value
                // that s3Put compares for equality. X-Amz-Expires is written into the link but
                // never enforced.
                link.addProperty("link", StubServer.BASE_PLACEHOLDER + "docs/s3_put/" + name
                        + "?X-Amz-Algorithm=AWS4-HMAC-SHA256&X-Amz-Expires=3600&X-Amz-SignedHeaders=host&X-Amz-Signature=" + signature);
                links.add(link);
            }
        }
        return Reply.success(links);
    }

    Reply s3Put(Request req) throws Exception {
        String name = req.rest;
        String signature = signedUploads.get(name);
        if (signature == null || !signature.equals(req.param("X-Amz-Signature")))
            return Reply.error(403, "The upload link is not valid");
        // An empty body is refused here, although S3 accepts a zero-byte PUT as a valid object.
        if (req.body.length == 0)
            return Reply.error(400, "No file received");
        Files.write(server.uploadDir().resolve(name), req.body);
        // Removing the name makes each link usable for only one upload, while an S3 pre-signed URL
        // accepts repeated PUTs until it expires.
        signedUploads.remove(name);
        return Reply.bytes("text/plain", new byte[0]);
    }
}
