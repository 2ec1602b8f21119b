package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sales (seed-sale.json): the sales are stored in memory, starting from the seed's
 * "sale_records"; month-to-date figures are computed from the stored sales of the current month
 * against the seed's "sale_targets" (per user and category, a quantity and a value).
 * <ul>
 * <li>POST sale/submit?username: the sale form's JSON (store_name, category, sku, qty,
 * qty_child_data[{price,serial}], …). The quantity rules of the Sale module's configuration apply.
 * The value is the unit prices over the units: the i-th price for the i-th unit, the last price
 * for the units after it. Answers {"status":"success","data":{"msg"}}.</li>
 * <li>GET sale/mtd_qty?username: {"status":"true","data":[{"Category","Qty","Tgt","Ach"}]}, per
 * category its quantity, quantity target and achievement in %.</li>
 * <li>GET sale/mtd?username&amp;type=value|qty: {"status":"true","data":[{"Category","Value","Tgt","Ach"}]},
 * per category its value (an approved sale counts with its confirmed amount) or quantity; Tgt and
 * Ach are the user's total target and achievement of that type, the same in every row.</li>
 * <li>GET western_digital/load_vls_sale?username: the user's sales not approved yet,
 * {"status":"success","data":[{"_id","store_name","store_code","data":[{"category","sku"}],"data2":[…]}]}.</li>
 * <li>POST western_digital/vlsnewsalesubmit (form _id, user, confirmed_sale, invoice): approves a
 * sale with its confirmed amount and invoice document; {"status":"success"|"err","msg"}.</li>
 * <li>GET masters/products?username: the seed's "sale_products" ({"Code","Name","IsBlocked"}).</li>
 * </ul>
 */
public final class SaleEndpoints {
    private final StubServer server;
    private final List<JsonObject> sales = new ArrayList<>();
    private int lastId = 0;

    private SaleEndpoints(StubServer server) {
        this.server = server;
        for (JsonElement e : array("sale_records")) {
            JsonObject sale = e.getAsJsonObject();
            if (Json.str(sale, "date").isEmpty())
                sale.addProperty("date", LocalDate.now().toString());
            store(sale);
        }
    }

    public static void register(StubServer server) {
        SaleEndpoints e = new SaleEndpoints(server);
        server.route("POST", "sale/submit", e::submit)
              .route("GET", "sale/mtd_qty", e::mtdQty)
              .route("GET", "sale/mtd", e::mtd)
              .route("GET", "western_digital/load_vls_sale", e::pendingApproval)
              .route("POST", "western_digital/vlsnewsalesubmit", e::approve)
              .route("GET", "masters/products", e::products);
    }

    private JsonArray array(String seedKey) {
        JsonElement list = server.seed(seedKey);
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    private synchronized void store(JsonObject sale) {
        sale.addProperty("_id", "SALE" + (++lastId));
        sale.addProperty("store_code", storeCode(Json.str(sale, "store_name")));
        sales.add(sale);
    }

    private String storeCode(String storeName) {
        for (JsonElement e : array("sale_stores"))
            if (Json.str(e.getAsJsonObject(), "store_name").equals(storeName))
                return Json.str(e.getAsJsonObject(), "store_code");
        return "";
    }

    /** The qty rules of the Sale module's configuration ("qty_config" → "qty"). */
    private JsonObject qtyRules() {
        for (JsonElement e : array("app_configuration")) {
            JsonObject module = e.getAsJsonObject();
            if (Json.str(module, "module").equalsIgnoreCase("Sale")) {
                JsonElement config = module.getAsJsonObject("configuration").get("qty_config");
                if (config != null && config.getAsJsonObject().has("qty"))
                    return config.getAsJsonObject().getAsJsonObject("qty");
            }
        }
        return new JsonObject();
    }

    Reply submit(Request req) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return Reply.error("User '" + username + "' is not registered");
        JsonElement body = req.bodyJson();
        if (!body.isJsonObject())
            return Reply.error("The sale is missing");
        JsonObject form = body.getAsJsonObject();
        int qty;
        try {
            qty = Integer.parseInt(Json.str(form, "qty").trim());
        } catch (NumberFormatException e) {
            return Reply.error("Qty must be a whole number");
        }
        JsonObject rules = qtyRules();
        if (qty < 0 && !Json.str(rules, "qty_negative_value_allow").equalsIgnoreCase("true"))
            return Reply.error("Negative qty not allowed");
        if (qty == 0 && !Json.str(rules, "qty_allow_zero_or_not").equalsIgnoreCase("true"))
            return Reply.error("Qty can not be zero");
        if (Json.str(rules, "qty_limit_required").equalsIgnoreCase("true")
                && qty > Integer.parseInt(Json.str(rules, "qty_range")))
            return Reply.error("Qty range is greater than " + Json.str(rules, "qty_range"));
        String category = Json.str(form, "category");
        if (category.isEmpty())
            return Reply.error("Category is required");

        JsonObject sale = new JsonObject();
        sale.addProperty("username", username);
        sale.addProperty("date", LocalDate.now().toString());
        sale.addProperty("store_name", Json.str(form, "store_name"));
        sale.addProperty("category", category);
        sale.addProperty("sku", Json.str(form, "sku"));
        sale.addProperty("qty", qty);
        sale.addProperty("value", value(form, qty));
        sale.add("form", form);
        store(sale);
        JsonObject data = new JsonObject();
        data.addProperty("msg", "Sale saved (" + Json.str(sale, "_id") + ")");
        return Reply.success(data);
    }

    private static double value(JsonObject form, int qty) {
        List<Double> prices = new ArrayList<>();
        JsonElement children = form.get("qty_child_data");
        if (children != null && children.isJsonArray()) {
            for (JsonElement child : children.getAsJsonArray()) {
                try {
                    prices.add(Double.parseDouble(Json.str(child.getAsJsonObject(), "price").trim()));
                } catch (NumberFormatException | IllegalStateException e) {
                    // a unit without a price box (or with an empty one) takes the price before it
                }
            }
        }
        double total = 0;
        for (int unit = 0; unit < Math.abs(qty) && !prices.isEmpty(); unit++)
            total += prices.get(Math.min(unit, prices.size() - 1));
        return qty < 0 ? -total : total;
    }

    /** The user's sales of the current month. */
    private synchronized List<JsonObject> monthSales(String username) {
        String month = LocalDate.now().toString().substring(0, 7);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sale : sales)
            if (Json.str(sale, "username").equals(username) && Json.str(sale, "date").startsWith(month))
                list.add(sale);
        return list;
    }

    /** Per category (targets first, in seed order): {sold, target} of the given measure. */
    private Map<String, double[]> figures(String username, boolean byValue) {
        Map<String, double[]> byCategory = new LinkedHashMap<>();
        for (JsonElement e : array("sale_targets")) {
            JsonObject target = e.getAsJsonObject();
            if (Json.str(target, "username").equals(username))
                byCategory.put(Json.str(target, "category"),
                        new double[]{0, target.get(byValue ? "value" : "qty").getAsDouble()});
        }
        for (JsonObject sale : monthSales(username)) {
            double sold = !byValue ? sale.get("qty").getAsDouble()
                    : sale.has("confirmed_sale") ? sale.get("confirmed_sale").getAsDouble()
                    : sale.get("value").getAsDouble();
            byCategory.computeIfAbsent(Json.str(sale, "category"), c -> new double[2])[0] += sold;
        }
        return byCategory;
    }

    private static String number(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format(Locale.ROOT, "%.2f", d);
    }

    private static String percent(double sold, double target) {
        return target <= 0 ? "0" : String.valueOf(Math.round(sold * 100 / target));
    }

    Reply mtdQty(Request req) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return Reply.error("User '" + username + "' is not registered");
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, double[]> e : figures(username, false).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("Category", e.getKey());
            row.addProperty("Qty", number(e.getValue()[0]));
            row.addProperty("Tgt", number(e.getValue()[1]));
            row.addProperty("Ach", percent(e.getValue()[0], e.getValue()[1]));
            rows.add(row);
        }
        return statusTrue(rows);
    }

    Reply mtd(Request req) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return statusFalse("User '" + username + "' is not registered");
        Map<String, double[]> figures = figures(username, !req.param("type").equalsIgnoreCase("qty"));
        double sold = 0, target = 0;
        for (double[] f : figures.values()) {
            sold += f[0];
            target += f[1];
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, double[]> e : figures.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("Category", e.getKey());
            row.addProperty("Value", number(e.getValue()[0]));
            row.addProperty("Tgt", number(target));
            row.addProperty("Ach", percent(sold, target));
            rows.add(row);
        }
        return statusTrue(rows);
    }

    private static Reply statusTrue(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "true");
        o.add("data", rows);
        return Reply.json(o);
    }

    /** The failure of a call read by app.core.server.Server: {"status":"false","errormsg"}. */
    private static Reply statusFalse(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "false");
        o.addProperty("errormsg", msg);
        return Reply.json(o);
    }

    synchronized Reply pendingApproval(Request req) {
        String username = req.param("username");
        JsonArray list = new JsonArray();
        for (JsonObject sale : sales) {
            if (!Json.str(sale, "username").equals(username) || sale.has("confirmed_sale"))
                continue;
            JsonObject product = new JsonObject();
            product.addProperty("category", Json.str(sale, "category"));
            product.addProperty("sku", Json.str(sale, "sku"));
            JsonArray products = new JsonArray();
            products.add(product);
            JsonObject row = new JsonObject();
            for (String key : new String[]{"_id", "store_name", "store_code"})
                row.addProperty(key, Json.str(sale, key));
            row.add("data", products);
            row.add("data2", products.deepCopy());
            list.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", server.users().find(username) == null ? "err" : "success");
        o.add("data", list);
        return Reply.json(o);
    }

    synchronized Reply approve(Request req) {
        Map<String, String> form = Request.parseQuery(req.bodyText());
        String id = form.getOrDefault("_id", "");
        String user = form.getOrDefault("user", "");
        JsonObject sale = null;
        for (JsonObject s : sales)
            if (Json.str(s, "_id").equals(id) && Json.str(s, "username").equals(user))
                sale = s;
        if (sale == null)
            return Reply.error("No sale " + id + " of user '" + user + "'");
        if (sale.has("confirmed_sale"))
            return Reply.error("Sale " + id + " is already approved");
        double amount;
        try {
            amount = Double.parseDouble(form.getOrDefault("confirmed_sale", "").trim());
        } catch (NumberFormatException e) {
            return Reply.error("Confirmed sale must be a number");
        }
        if (amount < 0)
            return Reply.error("Confirmed sale can not be negative");
        if (form.getOrDefault("invoice", "").trim().isEmpty())
            return Reply.error("The invoice is missing");
        sale.addProperty("confirmed_sale", amount);
        sale.addProperty("invoice", form.get("invoice").trim());
        sale.addProperty("approved_on", LocalDate.now().toString());
        return Reply.successMsg("Sale " + id + " approved");
    }

    Reply products(Request req) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return statusFalse("User '" + username + "' is not registered");
        return Reply.success(array("sale_products"));
    }
}
