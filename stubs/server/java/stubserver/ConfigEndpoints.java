package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Configuration the app loads after login (ProductUpdater), both GET with username and
 * project_code in the query; only registered users get it:
 * <ul>
 * <li>masters/app_configuration: the seed's "app_configuration" modules</li>
 * <li>masters/app_grid_form_configuration: the seed's "grid_form_configuration" items</li>
 * </ul>
 */
final class ConfigEndpoints {
    private final StubServer server;

    private ConfigEndpoints(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        ConfigEndpoints e = new ConfigEndpoints(server);
        server.route("GET", "masters/app_configuration", req -> e.seedList(req, "app_configuration"))
              .route("GET", "masters/app_grid_form_configuration", req -> e.seedList(req, "grid_form_configuration"));
    }

    Reply seedList(Request req, String seedKey) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return Reply.error("User '" + username + "' is not registered");
        JsonElement list = server.seed(seedKey);
        if (list == null || !list.isJsonArray())
            list = new JsonArray();
        return Reply.success(list);
    }
}
