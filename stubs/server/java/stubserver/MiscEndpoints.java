/*
 * Serves a set of HTTP routes for quizzes, notifications, inbox messages, helpdesk threads,
 * feedback, schemes, promoter ranking boards, daily offers, team-lead visits and employee rows on
 * a StubServer. register builds one instance, binds each route to one of its methods and keeps
 * that instance as latest, whose public accessors read back the stored feedback, visits and
 * employee rows. Read-only data comes from the server's seed by key through objects. Answers,
 * viewed and acknowledged marks, threads, enrolments, claims and sales live in this instance's
 * maps and lists, and the synchronized handlers read and change them. Boards add up the sales
 * recorded by addSale since the start of a period and rank promoters by sale value against target.
 * Winners of the day come from today's claims, and an offer can be claimed only after the same
 * user has enrolled in it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Quiz, notifications, inbox, helpdesk, feedback, schemes, championship board, offers, TL visits
 * and the employee sheet. Quizzes, notifications, inbox messages, helpdesk threads, schemes,
 * offers, promoters, their sales and the TL stores come from the seed (seed-misc.json); answers,
 * viewed marks, acknowledgements, enrolments, claims, queries, feedback, TL visits and employee
 * details are kept in memory. Rankings and weekly winners are computed from the stored sales,
 * the winners of the day from the claims.
 * <ul>
 * <li>GET quiz/get_quiz?user_id; POST quiz/post_quiz?UserName[&amp;quiz_seek_time] (JSON array of the
 * answered option rows)</li>
 * <li>GET notification/list, notification/pending, notification/viewed?_id (username in the query)</li>
 * <li>GET notification/inbox, notification/acknowledge?HeaderID</li>
 * <li>GET v5/getallqueries?username; POST v5/revertquery?username (form msg, replied_by)</li>
 * <li>POST feedback/submit (JSON category, subcategory, feedback, username)</li>
 * <li>GET schemes/list</li>
 * <li>GET championship/{GetHallOfFameWinners, GetPanIndiaRankingCustom, getbranchwiseranking,
 * getregionwiseranking, getweeklywinners, winners_of_the_day, offers_of_the_day,
 * enroll_offer?offer_id, claim_offer?offer_id}</li>
 * <li>GET motorola/geo_fencing_detail_tl; POST motorola/submit_tl_visit (JSON form)</li>
 * <li>POST spreadsheet/submit_employee_details (form empcode, name, email, mobile, designation,
 * gender, project)</li>
 * </ul>
 */
public final class MiscEndpoints {
    private static final String DAY = "yyyy-MM-dd";
    private static MiscEndpoints latest;

    private final StubServer server;
    /** user -> quiz id -> the stored submission. */
    private final Map<String, Map<String, JsonObject>> quizAnswers = new HashMap<>();
    private final Map<String, Set<String>> viewed = new HashMap<>();
    private final Map<String, Set<String>> acknowledged = new HashMap<>();
    private final Map<String, JsonArray> threads = new HashMap<>();
    private final Map<String, Set<String>> enrolled = new HashMap<>();
    /** user -> offer id -> claim date. */
    private final Map<String, Map<String, Date>> claimed = new HashMap<>();
    private final List<JsonObject> sales = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> tlVisits = new ArrayList<>();
    private final List<JsonObject> employeeDetails = new ArrayList<>();

    private MiscEndpoints(StubServer server) {
        this.server = server;
        for (JsonObject n : objects("notifications"))
            for (JsonElement user : array(n, "viewed_by"))
                setOf(viewed, user.getAsString()).add(Json.str(n, "_id"));
        JsonElement seeded = server.seed("helpdesk_threads");
        if (seeded != null && seeded.isJsonObject())
            for (Map.Entry<String, JsonElement> e : seeded.getAsJsonObject().entrySet())
                threads.put(e.getKey(), e.getValue().getAsJsonArray());
        // Seed sales are dated days_ago before today, but never before the first of this month, so
        // that the month's boards always have them.
        Calendar monthStart = Calendar.getInstance();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        for (JsonObject sale : objects("sales")) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -sale.get("days_ago").getAsInt());
            if (day.before(monthStart))
                day = monthStart;
            addSale(Json.str(sale, "PromoterID"), day.getTime(), sale.get("qty").getAsInt(), sale.get("value").getAsDouble());
        }
    }

    public static void register(StubServer server) {
        MiscEndpoints e = new MiscEndpoints(server);
        latest = e;
        server.route("GET", "quiz/get_quiz", e::getQuiz)
              .route("POST", "quiz/post_quiz", e::postQuiz)
              .route("GET", "notification/list", req -> e.notifications(req, false))
              .route("GET", "notification/pending", req -> e.notifications(req, true))
              .route("GET", "notification/viewed", e::notificationViewed)
              .route("GET", "notification/inbox", e::inbox)
              .route("GET", "notification/acknowledge", e::acknowledge)
              .route("GET", "v5/getallqueries", e::queries)
              .route("POST", "v5/revertquery", e::revertQuery)
              .route("POST", "feedback/submit", e::submitFeedback)
              .route("GET", "schemes/list", e::schemes)
              .route("GET", "championship/GetHallOfFameWinners", req -> e.board(req, "hall"))
              .route("GET", "championship/GetPanIndiaRankingCustom", req -> e.board(req, "national"))
              .route("GET", "championship/getbranchwiseranking", req -> e.board(req, "branch"))
              .route("GET", "championship/getregionwiseranking", req -> e.board(req, "region"))
              .route("GET", "championship/getweeklywinners", req -> e.board(req, "weekly"))
              .route("GET", "championship/winners_of_the_day", e::winners)
              .route("GET", "championship/offers_of_the_day", e::offers)
              .route("GET", "championship/enroll_offer", e::enroll)
              .route("GET", "championship/claim_offer", e::claim)
              .route("GET", "motorola/geo_fencing_detail_tl", e::tlStores)
              .route("POST", "motorola/submit_tl_visit", e::submitTlVisit)
              .route("POST", "spreadsheet/submit_employee_details", e::submitEmployeeDetails);
    }

    /** The group of the server started last, to read back what it stored. */
    public static MiscEndpoints latest() {
        return latest;
    }

    /** Records a sale of a promoter (by PromoterID) for the boards. */
    public synchronized void addSale(String promoterId, Date date, int qty, double value) {
        JsonObject sale = new JsonObject();
        sale.addProperty("PromoterID", promoterId);
        sale.addProperty("date", date.getTime());
        sale.addProperty("qty", qty);
        sale.addProperty("value", value);
        sales.add(sale);
    }

    // ---------------------------------------------------------------------------------------
    // quiz

    /** Every seed quiz of the user's project as option rows, with the user's stored answers. */
    synchronized Reply getQuiz(Request req) {
        Users.User user = server.users().find(req.param("user_id"));
        if (user == null)
            return Reply.error("User '" + req.param("user_id") + "' is not registered");
        JsonArray rows = new JsonArray();
        for (JsonObject quiz : objects("quizzes"))
            if (forProject(quiz, user))
                rows.addAll(quizRows(user.username, quiz));
        return Reply.success(rows);
    }

    /**
     * Stores the answered rows of one quiz once per user, with its score (questions whose chosen
     * options are exactly the correct ones), and answers the quiz's rows as now stored.
     */
    synchronized Reply postQuiz(Request req) {
        Users.User user = server.users().find(req.param("UserName"));
        if (user == null)
            return Reply.error("User '" + req.param("UserName") + "' is not registered");
        JsonElement body = req.bodyJson();
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0)
            return Reply.error("Answer at least one question before submitting");
        JsonObject quiz = find(objects("quizzes"), "QuizID", Json.str(body.getAsJsonArray().get(0).getAsJsonObject(), "QuizID"));
        if (quiz == null)
            return Reply.error("No such quiz");
        Map<String, JsonObject> mine = quizAnswers.computeIfAbsent(user.username, k -> new HashMap<>());
        if (mine.containsKey(Json.str(quiz, "QuizID")))
            return Reply.error("You have already submitted this quiz");
        Map<String, Set<String>> chosen = new HashMap<>();
        for (JsonElement row : body.getAsJsonArray()) {
            JsonObject r = row.getAsJsonObject();
            if (Json.str(r, "QuizID").equals(Json.str(quiz, "QuizID")) && "true".equalsIgnoreCase(Json.str(r, "IsAnswered")))
                setOf(chosen, Json.str(r, "QID")).add(Json.str(r, "AID"));
        }
        int score = 0;
        JsonArray questions = array(quiz, "questions");
        for (JsonElement q : questions) {
            Set<String> correct = new HashSet<>();
            for (JsonElement o : array(q.getAsJsonObject(), "options"))
                if (o.getAsJsonObject().has("correct") && o.getAsJsonObject().get("correct").getAsBoolean())
                    correct.add(Json.str(o.getAsJsonObject(), "AID"));
            if (correct.equals(chosen.get(Json.str(q.getAsJsonObject(), "QID"))))
                score++;
        }
        JsonObject submission = new JsonObject();
        submission.add("answers", Json.GSON.toJsonTree(chosen));
        submission.addProperty("score", score + "/" + questions.size());
        submission.addProperty("month", new SimpleDateFormat("MM-yyyy", Locale.ROOT).format(new Date()));
        submission.addProperty("seek_time", req.param("quiz_seek_time"));
        mine.put(Json.str(quiz, "QuizID"), submission);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("msg", "Quiz submitted, score " + score + " of " + questions.size());
        reply.add("data", quizRows(user.username, quiz));
        return Reply.json(reply);
    }

    private JsonArray quizRows(String username, JsonObject quiz) {
        JsonObject submission = quizAnswers.getOrDefault(username, new HashMap<>()).get(Json.str(quiz, "QuizID"));
        JsonArray rows = new JsonArray();
        for (JsonElement q : array(quiz, "questions")) {
            JsonObject question = q.getAsJsonObject();
            JsonArray chosen = submission == null ? null : submission.getAsJsonObject("answers").getAsJsonArray(Json.str(question, "QID"));
            for (JsonElement o : array(question, "options")) {
                JsonObject option = o.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String key : new String[]{"QuizID", "QuizTitle", "Time", "need_time"})
                    row.addProperty(key, Json.str(quiz, key));
                row.addProperty("QID", Json.str(question, "QID"));
                row.addProperty("Question", Json.str(question, "Question"));
                row.addProperty("QuestionType", Json.str(question, "QuestionType"));
                row.addProperty("AID", Json.str(option, "AID"));
                row.addProperty("DefaultAnswer", Json.str(option, "text"));
                boolean answered = chosen != null && chosen.contains(option.get("AID"));
                row.addProperty("IsAnswered", answered ? "true" : "false");
                row.addProperty("IsQuizCompleted", submission == null ? "false" : "true");
                row.addProperty("AnsweredOn", submission == null ? "" : Json.str(submission, "month"));
                if (submission != null)
                    row.addProperty("Score", Json.str(submission, "score"));
                rows.add(row);
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------------------------------
    // notifications and inbox

    /** The active notifications of the user (all of them, or the ones not viewed yet). */
    synchronized Reply notifications(Request req, boolean pendingOnly) {
        Users.User user = server.users().find(req.param("username"));
        if (user == null)
            return Reply.error("User '" + req.param("username") + "' is not registered");
        JsonArray data = new JsonArray();
        for (JsonObject n : notificationsOf(user)) {
            boolean seen = setOf(viewed, user.username).contains(Json.str(n, "_id"));
            if (pendingOnly && seen)
                continue;
            n.remove("viewed_by");
            n.addProperty("viewed", seen ? "true" : "false");
            n.addProperty("loginid", user.username);
            data.add(n);
        }
        return Reply.success(data);
    }

    synchronized Reply notificationViewed(Request req) {
        Users.User user = server.users().find(req.param("username"));
        if (user == null)
            return Reply.error("User '" + req.param("username") + "' is not registered");
        if (find(notificationsOf(user), "_id", req.param("_id")) == null)
            return Reply.error("No such notification: " + req.param("_id"));
        setOf(viewed, user.username).add(req.param("_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("msg", "Marked as viewed");
        reply.add("data", new JsonArray());
        return Reply.json(reply);
    }

    private List<JsonObject> notificationsOf(Users.User user) {
        String today = new SimpleDateFormat(DAY, Locale.ROOT).format(new Date());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : objects("notifications")) {
            String login = Json.str(n, "loginid");
            if (!"true".equalsIgnoreCase(Json.str(n, "active")) || !forProject(n, user)
                    || !(login.isEmpty() || login.equals(user.username)))
                continue;
            if (!Json.str(n, "start_date").isEmpty() && Json.str(n, "start_date").compareTo(today) > 0)
                continue;
            if (!Json.str(n, "end_date").isEmpty() && Json.str(n, "end_date").compareTo(today) < 0)
                continue;
            list.add(n);
        }
        return list;
    }

    /** The user's inbox messages not acknowledged yet. */
    synchronized Reply inbox(Request req) {
        Users.User user = server.users().find(req.param("username"));
        if (user == null)
            return Reply.error("User '" + req.param("username") + "' is not registered");
        JsonArray data = new JsonArray();
        for (JsonObject m : objects("inbox_messages"))
            if (Json.str(m, "username").equals(user.username) && !setOf(acknowledged, user.username).contains(Json.str(m, "HeaderID"))) {
                m.remove("username");
                data.add(m);
            }
        return Reply.success(data);
    }

    synchronized Reply acknowledge(Request req) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return Reply.error("User '" + username + "' is not registered");
        JsonObject message = find(objects("inbox_messages"), "HeaderID", req.param("HeaderID"));
        if (message == null || !Json.str(message, "username").equals(username))
            return Reply.error("No such message: " + req.param("HeaderID"));
        setOf(acknowledged, username).add(req.param("HeaderID"));
        return Reply.successMsg("Acknowledged");
    }

    // ---------------------------------------------------------------------------------------
    // helpdesk and feedback

    synchronized Reply queries(Request req) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return helpdeskReply("err", "User '" + username + "' is not registered", new JsonArray());
        return helpdeskReply("success", "", threads.computeIfAbsent(username, k -> new JsonArray()));
    }

    /** Adds the user's message to the user's thread. */
    synchronized Reply revertQuery(Request req) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return helpdeskReply("err", "User '" + username + "' is not registered", new JsonArray());
        Map<String, String> form = Request.parseQuery(req.bodyText());
        String msg = form.getOrDefault("msg", "").trim();
        if (msg.isEmpty())
            return helpdeskReply("err", "Type a message first", new JsonArray());
        JsonObject entry = new JsonObject();
        entry.addProperty("msg", msg);
        entry.addProperty("replied_by", form.getOrDefault("replied_by", username));
        entry.addProperty("chat_date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        JsonArray thread = threads.computeIfAbsent(username, k -> new JsonArray());
        thread.add(entry);
        return helpdeskReply("success", "", thread);
    }

    private static Reply helpdeskReply(String status, String errormsg, JsonArray data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("errormsg", errormsg);
        reply.add("data", data.deepCopy());
        return Reply.json(reply);
    }

    synchronized Reply submitFeedback(Request req) {
        JsonObject body = req.bodyJson().isJsonObject() ? req.bodyJson().getAsJsonObject() : new JsonObject();
        String username = Json.str(body, "username").isEmpty() ? req.param("username") : Json.str(body, "username");
        if (server.users().find(username) == null)
            return Reply.error("User '" + username + "' is not registered");
        if (Json.str(body, "feedback").trim().isEmpty())
            return Reply.error("Feedback text is required");
        body.addProperty("username", username);
        body.addProperty("received_at", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        feedback.add(body);
        return Reply.successMsg("Feedback received");
    }

    /** The feedback stored so far, oldest first. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---------------------------------------------------------------------------------------
    // schemes

    Reply schemes(Request req) {
        Users.User user = server.users().find(req.param("username"));
        if (user == null)
            return Reply.error("User '" + req.param("username") + "' is not registered");
        JsonArray data = new JsonArray();
        for (JsonObject scheme : objects("schemes"))
            if (forProject(scheme, user) && "true".equalsIgnoreCase(Json.str(scheme, "is_active")))
                data.add(scheme);
        return Reply.success(data);
    }

    // ---------------------------------------------------------------------------------------
    // championship board

    /**
     * A board of the promoters by achievement (sale value against target, in %) over the board's
     * period: rows 1-3 are the top three, row 4 the asking user, rows 5-7 the last three. The
     * hall of fame counts every stored sale, the weekly board the last 7 days (against a quarter
     * of the monthly target), the others this month; the branch and region boards hold the
     * user's branch or region only.
     */
    synchronized Reply board(Request req, String kind) {
        Users.User user = server.users().find(req.param("username"));
        if (user == null)
            return Reply.error("User '" + req.param("username") + "' is not registered");
        JsonObject me = find(objects("promoters"), "username", user.username);
        Calendar from = Calendar.getInstance();
        String message;
        double targetShare = 1;
        if (kind.equals("hall")) {
            from.setTimeInMillis(0);
            message = "All time";
        } else if (kind.equals("weekly")) {
            from.add(Calendar.DAY_OF_MONTH, -6);
            targetShare = 0.25;
            message = "Week from " + new SimpleDateFormat("dd MMM", Locale.ROOT).format(from.getTime());
        } else {
            from.set(Calendar.DAY_OF_MONTH, 1);
            message = new SimpleDateFormat("MMMM yyyy", Locale.ROOT).format(from.getTime());
        }
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);

        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject p : objects("promoters")) {
            if (me != null && kind.equals("branch") && !Json.str(p, "BranchCode").equals(Json.str(me, "BranchCode")))
                continue;
            if (me != null && kind.equals("region") && !Json.str(p, "Region").equals(Json.str(me, "Region")))
                continue;
            int qty = 0;
            double value = 0;
            for (JsonObject sale : sales)
                if (Json.str(sale, "PromoterID").equals(Json.str(p, "PromoterID")) && sale.get("date").getAsLong() >= from.getTimeInMillis()) {
                    qty += sale.get("qty").getAsInt();
                    value += sale.get("value").getAsDouble();
                }
            double target = Double.parseDouble(Json.str(p, "TrgValue")) * targetShare;
            p.remove("username");
            p.addProperty("SaleQty", String.valueOf(qty));
            p.addProperty("SaleValue", String.valueOf(Math.round(value)));
            p.addProperty("Percentage", String.valueOf(target > 0 ? Math.round(value * 100 / target) : 0));
            p.addProperty("ImgPath", "");
            ranked.add(p);
        }
        ranked.sort(Comparator.comparingLong((JsonObject p) -> -Long.parseLong(Json.str(p, "Percentage")))
                .thenComparingLong(p -> -Long.parseLong(Json.str(p, "SaleValue")))
                .thenComparing(p -> Json.str(p, "Name")));
        for (int i = 0; i < ranked.size(); i++)
            ranked.get(i).addProperty("Ranking", String.valueOf(i + 1));

        JsonArray data = new JsonArray();
        for (int i = 0; i < Math.min(3, ranked.size()); i++)
            data.add(ranked.get(i));
        JsonObject mine = me == null ? null : find(ranked, "PromoterID", Json.str(me, "PromoterID"));
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("Ranking", "-");
            mine.addProperty("Name", user.field("name"));
            mine.addProperty("Percentage", "0");
            mine.addProperty("BranchCode", "-");
            mine.addProperty("Region", "-");
        }
        data.add(mine);
        for (int i = Math.max(3, ranked.size() - 3); i < ranked.size(); i++)
            data.add(ranked.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "true");
        reply.addProperty("Message", message);
        reply.add("data", data);
        return Reply.json(reply);
    }

    /** Today's claims of every user, latest first. */
    synchronized Reply winners(Request req) {
        if (server.users().find(req.param("username")) == null)
            return trueFalse(false, "User '" + req.param("username") + "' is not registered", null);
        String today = new SimpleDateFormat(DAY, Locale.ROOT).format(new Date());
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Date>> user : claimed.entrySet())
            for (Map.Entry<String, Date> claim : user.getValue().entrySet()) {
                if (!new SimpleDateFormat(DAY, Locale.ROOT).format(claim.getValue()).equals(today))
                    continue;
                Users.User u = server.users().find(user.getKey());
                JsonObject promoter = find(objects("promoters"), "username", user.getKey());
                JsonObject w = new JsonObject();
                w.addProperty("ISPName", u.field("name"));
                w.addProperty("StoreName", promoter == null ? "" : Json.str(promoter, "StoreName"));
                w.addProperty("Offer", Json.str(find(objects("offers"), "ID", claim.getKey()), "Title"));
                w.addProperty("Date", "/Date(" + claim.getValue().getTime() + ")/");
                w.addProperty("time", claim.getValue().getTime());
                w.addProperty("ImgPath", StubServer.BASE_PLACEHOLDER + "docs/getmyfile/avatar_" + user.getKey() + ".png");
                w.addProperty("UserName", user.getKey());
                list.add(w);
            }
        list.sort(Comparator.comparingLong((JsonObject w) -> -w.get("time").getAsLong()));
        JsonArray data = new JsonArray();
        list.forEach(data::add);
        return trueFalse(true, "", data);
    }

    /** Today's and the coming offers, with the user's enrolment and claim. */
    synchronized Reply offers(Request req) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return trueFalse(false, "User '" + username + "' is not registered", null);
        JsonArray data = new JsonArray();
        for (JsonObject offer : objects("offers")) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, offer.get("day_offset").getAsInt());
            offer.remove("day_offset");
            offer.addProperty("ForDate", "/Date(" + day.getTimeInMillis() + ")/");
            offer.addProperty("IsEnrolled", setOf(enrolled, username).contains(Json.str(offer, "ID")) ? "1" : "0");
            offer.addProperty("IsClaimed", claimsOf(username).containsKey(Json.str(offer, "ID")) ? "1" : "0");
            offer.addProperty("UserName", username);
            data.add(offer);
        }
        return trueFalse(true, "", data);
    }

    synchronized Reply enroll(Request req) {
        String username = req.param("username");
        String id = req.param("offer_id");
        if (server.users().find(username) == null)
            return trueFalse(false, "User '" + username + "' is not registered", null);
        if (find(objects("offers"), "ID", id) == null)
            return trueFalse(false, "No such offer", null);
        if (!setOf(enrolled, username).add(id))
            return trueFalse(false, "You are already enrolled in this offer", null);
        return trueFalse(true, "Enrolled", null);
    }

    synchronized Reply claim(Request req) {
        String username = req.param("username");
        String id = req.param("offer_id");
        if (server.users().find(username) == null)
            return trueFalse(false, "User '" + username + "' is not registered", null);
        if (find(objects("offers"), "ID", id) == null)
            return trueFalse(false, "No such offer", null);
        if (!setOf(enrolled, username).contains(id))
            return trueFalse(false, "Enroll in this offer before claiming it", null);
        if (claimsOf(username).containsKey(id))
            return trueFalse(false, "This offer is already claimed", null);
        claimsOf(username).put(id, new Date());
        return trueFalse(true, "Your claim is registered. The reward follows once the sale is verified.", null);
    }

    private Map<String, Date> claimsOf(String username) {
        return claimed.computeIfAbsent(username, k -> new LinkedHashMap<>());
    }

    private static Reply trueFalse(boolean ok, String errormsg, JsonArray data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", ok ? "true" : "false");
        reply.addProperty("errormsg", errormsg);
        reply.add("data", data == null ? new JsonArray() : data);
        return Reply.json(reply);
    }

    // ---------------------------------------------------------------------------------------
    // TL visit and employee sheet

    Reply tlStores(Request req) {
        if (server.users().find(req.param("username")) == null)
            return Reply.error("User '" + req.param("username") + "' is not registered");
        JsonArray data = new JsonArray();
        objects("tl_stores").forEach(data::add);
        return Reply.success(data);
    }

    /** Stores a TL visit: a listed store (or a named one for code "0"), the figures and the photo. */
    synchronized Reply submitTlVisit(Request req) {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return Reply.error("User '" + username + "' is not registered");
        JsonObject visit = req.bodyJson().isJsonObject() ? req.bodyJson().getAsJsonObject() : new JsonObject();
        String code = Json.str(visit, "store_code");
        JsonObject store = find(objects("tl_stores"), "store_code", code);
        if (store == null)
            return Reply.error("Unknown store '" + code + "'");
        if (code.equals("0") && Json.str(visit, "counter_name_mannual").isEmpty())
            return Reply.error("Counter name is required");
        if (Json.str(visit, "self_photo_with_store").isEmpty())
            return Reply.error("Self photo with store is required");
        for (String key : new String[]{"ftdSaleOut", "mtdSaleOut", "totalStockCout", "stockRequirement"})
            if (Json.str(visit, key).isEmpty())
                return Reply.error(key + " is required");
        visit.addProperty("username", username);
        visit.addProperty("visited_at", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        tlVisits.add(visit);
        String counter = code.equals("0") ? Json.str(visit, "counter_name_mannual") : Json.str(store, "counter_name");
        return Reply.successMsg("Visit to " + counter + " saved");
    }

    /** The TL visits stored so far, oldest first. */
    public synchronized List<JsonObject> tlVisits() {
        return new ArrayList<>(tlVisits);
    }

    /** Adds a row to the employee sheet; a missing field or a bad mobile number is HTTP 400. */
    synchronized Reply submitEmployeeDetails(Request req) {
        Map<String, String> form = Request.parseQuery(req.bodyText());
        JsonObject row = new JsonObject();
        for (String key : new String[]{"empcode", "name", "email", "mobile", "designation", "gender", "project"}) {
            String value = form.getOrDefault(key, "").trim();
            if (value.isEmpty())
                return Reply.error(400, key + " is required");
            row.addProperty(key, value);
        }
        if (!Json.str(row, "mobile").matches("\\d{10}"))
            return Reply.error(400, "mobile must have 10 digits");
        employeeDetails.add(row);
        return Reply.successMsg("Employee details saved");
    }

    /** The rows of the employee sheet, oldest first. */
    public synchronized List<JsonObject> employeeDetails() {
        return new ArrayList<>(employeeDetails);
    }

    // ---------------------------------------------------------------------------------------
    // helpers

    /** Deep copies of the objects of a seed array. */
    private List<JsonObject> objects(String seedKey) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = server.seed(seedKey);
        if (e != null && e.isJsonArray())
            for (JsonElement item : e.getAsJsonArray())
                list.add(item.getAsJsonObject());
        return list;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list)
            if (Json.str(o, key).equals(value))
                return o;
        return null;
    }

    private static boolean forProject(JsonObject o, Users.User user) {
        String project = Json.str(o, "project_code");
        return project.isEmpty() || project.equals(user.field("project_code"));
    }

    private static Set<String> setOf(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new HashSet<>());
    }
}
