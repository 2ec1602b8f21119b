package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Login and account endpoints (all GET, parameters in the query, as the app sends them):
 * <ul>
 * <li>admin/users/login?username&amp;password[&amp;latitude&amp;longitude&amp;device_id]</li>
 * <li>admin/users/change_password?username&amp;old_password&amp;new_password</li>
 * <li>admin/users/forgot_password?username</li>
 * <li>admin/users/my_info?username</li>
 * </ul>
 */
final class AccountEndpoints {
    static final String DEFAULT_LOGO = StubServer.BASE_PLACEHOLDER + "docs/getmyfile/logo.png";

    private final StubServer server;

    private AccountEndpoints(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        AccountEndpoints e = new AccountEndpoints(server);
        server.route("GET", "admin/users/login", e::login)
              .route("GET", "admin/users/change_password", e::changePassword)
              .route("GET", "admin/users/forgot_password", e::forgotPassword)
              .route("GET", "admin/users/my_info", e::myInfo);
    }

    /**
     * Checks the password; answers the user's type, project code and the company logo.
     */
    Reply login(Request req) {
        String username = req.param("username");
        String password = req.query.get("password");
        if (username.isEmpty() || password == null || password.isEmpty())
            return Reply.error("Username and password are required");
        Users.User user = server.users().authenticate(username, password);
        if (user == null)
            return Reply.error("Invalid username or password");

        JsonObject data = new JsonObject();
        data.add("logo", companyLogo());
        data.addProperty("user_type", user.field("user_type"));
        data.addProperty("project_code", user.field("project_code"));
        data.addProperty("name", user.field("name"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("msg", "Login successful");
        reply.add("data", data);
        return Reply.json(reply);
    }

    Reply changePassword(Request req) {
        String username = req.param("username");
        String oldPassword = req.query.get("old_password");
        String newPassword = req.query.get("new_password");
        if (server.users().find(username) == null)
            return Reply.error("User '" + username + "' is not registered");
        if (newPassword == null || newPassword.isEmpty())
            return Reply.error("New password must not be empty");
        if (!server.users().changePassword(username, oldPassword == null ? "" : oldPassword, newPassword))
            return Reply.error("Old password is incorrect");
        return Reply.successMsg("Password changed successfully");
    }

    /**
     * Answers a message naming the user (the reset itself is not simulated any further).
     */
    Reply forgotPassword(Request req) {
        String username = req.param("username");
        if (username.isEmpty())
            return Reply.error("Username is required");
        Users.User user = server.users().find(username);
        if (user == null)
            return Reply.error("User '" + username + "' is not registered");
        String name = user.field("name").isEmpty() ? user.username : user.field("name");
        return Reply.successMsg("Dear " + name + ", a new password for user '" + user.username
                + "' has been sent to your registered mobile number " + masked(user.field("mobile_no")) + ".");
    }

    /**
     * The user's "my_info" record from the seed: userdetails, counterdetails, contactmatrix.
     */
    Reply myInfo(Request req) {
        Users.User user = server.users().find(req.param("username"));
        if (user == null)
            return Reply.error("User '" + req.param("username") + "' is not registered");
        JsonElement info = user.record.get("my_info");
        if (info == null || !info.isJsonObject()) {
            JsonObject details = new JsonObject();
            details.addProperty("name", user.field("name"));
            details.addProperty("empcode", user.field("empcode"));
            details.addProperty("mobile_no", user.field("mobile_no"));
            JsonObject built = new JsonObject();
            built.add("userdetails", details);
            return Reply.success(built);
        }
        return Reply.success(info.deepCopy());
    }

    private JsonObject companyLogo() {
        JsonElement company = server.seed("company");
        if (company != null && company.isJsonObject() && company.getAsJsonObject().has("logo"))
            return company.getAsJsonObject().getAsJsonObject("logo");
        JsonObject logo = new JsonObject();
        logo.addProperty("required", "true");
        logo.addProperty("url", DEFAULT_LOGO);
        return logo;
    }

    /** "9000000001" -> "******0001" */
    private static String masked(String mobile) {
        if (mobile.length() <= 4)
            return mobile.isEmpty() ? "(none on record)" : mobile;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mobile.length() - 4; i++)
            sb.append('*');
        return sb.append(mobile.substring(mobile.length() - 4)).toString();
    }
}
