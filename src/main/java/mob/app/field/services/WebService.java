package mob.app.field.services;

import app.core.model.Response;
import app.core.server.Server;

import com.SkuModel;
import com.VersionResponse;
import com.syvanor.field.championshipboard.BranchActivityModel;
import com.syvanor.field.championshipboard.OffersOfTheDayModel;
import com.syvanor.field.championshipboard.WinnersOfTheDayModel;
import com.syvanor.field.common_notification.CommonNotificationModel;
import com.syvanor.field.targetvsachievement.MTDSalesValueModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mob.app.field.entitiymodels.CheckoutModel;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.LeadStatus;
import mob.app.field.entitiymodels.MDAT;
import mob.app.field.entitiymodels.MTDSalesModel;
import mob.app.field.entitiymodels.ProductModel;
import mob.app.field.entitiymodels.SessionModel;

import org.json.JSONObject;

/**
 * The app's server API. ApiUrl is the one setting that points the app at its server; every method
 * builds a URL under it (relative paths like "attendance/mark/?"), or takes a configured absolute
 * URL as given. Most methods only build the URL and leave the request to the calling task; the
 * ones returning {@link Response} or {@link JSONObject} make a blocking request and must run off
 * the main thread.
 *
 * The class holds no instance state, so constructing it (entity models do so in a field
 * initializer) has no side effect.
 */
public class WebService {

    /**
     * Base URL ending in "/api/". Taken from the system property fieldforce.api.url when set.
     */
    public static String ApiUrl = System.getProperty("fieldforce.api.url", "http://127.0.0.1:8092/api/");

    /**
     * Login id of the signed-in user (set by the login and change-store screens).
     */
    public static String UserName;
    public static String Password;
    /**
     * Store id picked on the change-store screen.
     */
    public static String UserID;

    static String ProjectCode = "";

    static String LoginAction = "admin/users/login/?";
    static String ChangePasswordAction = "admin/users/change_password/?";
    static String ForgetPasswordAction = "admin/users/forgot_password/?";
    static String MyInfoAction = "admin/users/my_info/?";
    static String ProfileAction = "admin/users/profile/?";
    static String WeeklyOffAction = "admin/users/weekly_off/?";
    static String StoreListAction = "stores/list/?";
    static String ChangeStoreAction = "stores/change/?";
    static String MyStoresAction = "stores/my_stores/?";
    static String AppConfigurationAction = "masters/app_configuration/?";
    static String AppGridFormConfigurationAction = "masters/app_grid_form_configuration/?";
    static String ConfigVersionAction = "masters/config_version/?";
    static String MinAppVersionAction = "masters/min_app_version/?";
    static String LatestAppVersionAction = "masters/latest_app_version/?";
    static String ProductsAction = "masters/products/?";
    static String LeadStatusAction = "masters/lead_status/?";
    static String CheckOutAction = "attendance/checkout/?";
    static String GeoFencingTLAction = "motorola/geo_fencing_detail_tl/?";
    static String MotorolaTlSubmitAction = "motorola/submit_tl_visit/?";
    static String FormSubmitAction = "forms/submit/?";
    static String VlsListAction = "hp_fos/vls_list/?";
    static String WfhVlsListAction = "hp_fos/wfh_vls_list/?";
    static String HpRequiredDataAction = "hp_fos/required_data/?";
    static String HpCitiesAction = "hp_fos/cities/?";
    static String SchemesAction = "schemes/list/?";
    static String FeedbackAction = "feedback/submit/?";
    static String ChampionshipController = "championship/";
    static String WinnersAction = "championship/winners_of_the_day/?";
    static String OffersAction = "championship/offers_of_the_day/?";
    static String ClaimOfferAction = "championship/claim_offer/?";
    static String EnrollOfferAction = "championship/enroll_offer/?";
    static String NotificationsAction = "notification/list/?";
    static String PendingNotificationsAction = "notification/pending/?";
    static String NotificationViewedAction = "notification/viewed/?";
    static String InboxAction = "notification/inbox/?";
    static String InboxAcknowledgeAction = "notification/acknowledge/?";
    static String MtdValueAction = "sale/mtd/?";
    static String S3UrlAction = "docs/generate_s3_url/?";
    static String SkuListAction = "mars/sku_list/?";
    static String OfflineOrderAction = "fos/offline_order/?";

    public WebService() {
    }

    // ---------------------------------------------------------------------------------------
    // user and formatting helpers

    /**
     * The signed-in user's login id, "" before anyone has logged in.
     */
    public static String getUsername() {
        return UserName == null ? "" : UserName;
    }

    /**
     * The login id, URL-encoded for use as a query value.
     */
    public static String getUsernameForUrl() {
        return convertToEncodedStirng(getUsername());
    }

    public static String getProjectCode() {
        return ProjectCode == null ? "" : ProjectCode;
    }

    public static void setProjectCode(String projectCode) {
        ProjectCode = projectCode;
    }

    /**
     * URL-encodes a query value (UTF-8; a space becomes "+"). null gives "".
     */
    public static String convertToEncodedStirng(String value) {
        if (value == null)
            return "";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * A trimmed value encoded for a query string, with spaces as "%20".
     */
    public static String getFormatedString(String value) {
        if (value == null)
            return "";
        return convertToEncodedStirng(value.trim()).replace("+", "%20");
    }

    /**
     * A configured URL containing "http" is used as given; anything else is a path under ApiUrl.
     */
    static String resolve(String pathOrUrl) {
        if (pathOrUrl == null)
            return ApiUrl;
        if (pathOrUrl.contains("http"))
            return pathOrUrl;
        return ApiUrl + pathOrUrl;
    }

    /**
     * Appends key=value pairs (values URL-encoded, null as "") with the right separator: "?" when
     * the URL has no query yet, nothing after a trailing "?" or "&", else "&".
     */
    static String withQuery(String url, String... keyValues) {
        StringBuilder sb = new StringBuilder(url);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String current = sb.toString();
            if (!current.contains("?"))
                sb.append('?');
            else if (!current.endsWith("?") && !current.endsWith("&"))
                sb.append('&');
            sb.append(keyValues[i]).append('=').append(convertToEncodedStirng(keyValues[i + 1]));
        }
        return sb.toString();
    }

    /**
     * A relative path made absolute under ApiUrl, for the signed-in user.
     */
    public String getFormatedUrl(String relativePath) {
        return withQuery(resolve(relativePath), "username", getUsername());
    }

    // ---------------------------------------------------------------------------------------
    // login and account

    /**
     * GET login with the static UserName/Password and the device position and id.
     */
    public String LoginApi(String latitude, String longitude, String deviceId) {
        return withQuery(ApiUrl + LoginAction,
                "username", getUsername(),
                "password", Password,
                "latitude", latitude,
                "longitude", longitude,
                "device_id", deviceId);
    }

    public String ChangeApi(String oldPassword, String newPassword) {
        return withQuery(ApiUrl + ChangePasswordAction,
                "username", getUsername(),
                "old_password", oldPassword,
                "new_password", newPassword);
    }

    /**
     * GET forgot password for the given login id; the server answers with a message to show.
     */
    public String ForgetPasswordApi(String username) {
        return withQuery(ApiUrl + ForgetPasswordAction, "username", username);
    }

    public String MyInfoDetail() {
        return withQuery(ApiUrl + MyInfoAction, "username", getUsername());
    }

    public String getProfileData() {
        return withQuery(ApiUrl + ProfileAction, "username", getUsername(), "project_code", getProjectCode());
    }

    /**
     * GET of the user's default weekly off.
     */
    public String DefaultWeekOff() {
        return withQuery(ApiUrl + WeeklyOffAction, "username", getUsername());
    }

    /**
     * Same resource as DefaultWeekOff; the caller sends it as a PUT with {"weeklyoff":n}.
     */
    public String SaveDefaultWeekOff() {
        return withQuery(ApiUrl + WeeklyOffAction, "username", getUsername());
    }

    /**
     * Blocking GET of the stores the user may switch to ({"data":[{ID,Name,Region,State,City}]}).
     */
    public JSONObject listOfActivities() {
        return Parser.parserGET(withQuery(ApiUrl + StoreListAction, "username", getUsername()));
    }

    /**
     * Blocking GET that moves the user to the store UserID.
     */
    public JSONObject listOfActivities1() {
        return Parser.parserGET(withQuery(ApiUrl + ChangeStoreAction, "username", getUsername(), "store_id", UserID));
    }

    // ---------------------------------------------------------------------------------------
    // configuration and versions

    public String loadAppConfiguration() {
        return withQuery(ApiUrl + AppConfigurationAction, "username", getUsername(), "project_code", getProjectCode());
    }

    public String loadAppGridFormConfiguration() {
        return withQuery(ApiUrl + AppGridFormConfigurationAction, "username", getUsername(), "project_code", getProjectCode());
    }

    public String checkLatestConfigVersionOnServer() {
        return withQuery(ApiUrl + ConfigVersionAction, "username", getUsername(), "project_code", getProjectCode());
    }

    public String checkMinAppVersionOnServer() {
        return withQuery(ApiUrl + MinAppVersionAction, "username", getUsername(), "project_code", getProjectCode());
    }

    public Response checkLatestAppVersionOnPlaystore(double currentVersion) {
        String url = withQuery(ApiUrl + LatestAppVersionAction,
                "username", getUsername(), "app_version", String.valueOf(currentVersion));
        return new Server().getResponse(url, new VersionResponse());
    }

    public Response TryUpdateProducts() {
        String url = withQuery(ApiUrl + ProductsAction, "username", getUsername(), "project_code", getProjectCode());
        return new Server().getResponse(url, new ProductModel());
    }

    public Response leadStatus() {
        String url = withQuery(ApiUrl + LeadStatusAction, "username", getUsername(), "project_code", getProjectCode());
        return new Server().getResponse(url, new LeadStatus());
    }

    /**
     * The user's stores (store_code, store_name), read into LeadStatus rows.
     */
    public Response getStore() {
        String url = withQuery(ApiUrl + MyStoresAction, "username", getUsername(), "project_code", getProjectCode());
        return new Server().getResponse(url, new LeadStatus());
    }

    // ---------------------------------------------------------------------------------------
    // attendance and checkout

    /**
     * GET that marks attendance. pathOrUrl is the configured submit URL or the default
     * "attendance/mark/?"; the record's own user is sent, so offline records keep their owner.
     */
    public String MarkAttendance(String pathOrUrl, MDAT attendance) {
        return withQuery(resolve(pathOrUrl),
                "username", attendance.username == null ? getUsername() : attendance.username,
                "id", attendance.id,
                "attendance", attendance.attendance,
                "for_date", attendance.for_date,
                "ForDate", attendance.ForDate,
                "checkin_remarks", attendance.checkin_remarks,
                "checkin_reason", attendance.checkin_reason,
                "commitment", attendance.commitment,
                "latitude", attendance.latitude,
                "longitude", attendance.longitude,
                "attended_isds", attendance.attended_isds,
                "attended_tsis", attendance.attended_tsis,
                "project_code", getProjectCode());
    }

    public String CheckOut(CheckoutModel checkout) {
        return withQuery(ApiUrl + CheckOutAction,
                "username", checkout.username == null ? getUsername() : checkout.username,
                "id", checkout.id,
                "checkout_remarks", checkout.checkout_remarks,
                "latitude", checkout.latitude,
                "longitude", checkout.longitude,
                "for_date", checkout.for_date,
                "forDate", checkout.forDate,
                "project_code", getProjectCode());
    }

    /**
     * Attendance summary between two dates; basePath is the configured URL or
     * "attendance/monthly_summary/?".
     */
    public String ViewAttendance(String basePath, String fromDate, String toDate) {
        return withQuery(resolve(basePath), "username", getUsername(), "sdate", fromDate, "edate", toDate);
    }

    /**
     * Geofenced store details for the configured ISP/TL URL.
     */
    public String getGeoFencingUrl(String configuredUrl) {
        return withQuery(resolve(configuredUrl), "username", getUsername(), "project_code", getProjectCode());
    }

    public String getGeoFencingUrlForTL() {
        return withQuery(ApiUrl + GeoFencingTLAction, "username", getUsername(), "project_code", getProjectCode());
    }

    public String submitMotorolaTlData() {
        return withQuery(ApiUrl + MotorolaTlSubmitAction, "username", getUsername(), "project_code", getProjectCode());
    }

    // ---------------------------------------------------------------------------------------
    // dynamic forms

    /**
     * Submit URL of a dynamic form: the configured host+path when it holds "http", else
     * "forms/submit/?" under ApiUrl. An empty title is left out.
     */
    public String customLayoutSubmitUrl(String apiUrl, String title) {
        String url = (apiUrl != null && apiUrl.contains("http")) ? apiUrl : ApiUrl + FormSubmitAction;
        url = withQuery(url, "username", getUsername(), "project_code", getProjectCode());
        if (title != null && !title.equals(""))
            url = withQuery(url, "title", title);
        return url;
    }

    /**
     * Blocking GET of any URL; null when the request fails.
     */
    public JSONObject getJsonFromApi(String url) {
        return Parser.parserGET(url);
    }

    /**
     * Drop-down items from a field's url_options: host+path when the host holds "http", else the
     * path under ApiUrl.
     */
    public Object fetchAllSku(String path, String host) {
        String url = (host != null && host.contains("http")) ? host + (path == null ? "" : path) : resolve(path);
        url = withQuery(url, "username", getUsername(), "project_code", getProjectCode());
        return new Server().getResponse(url, new DropDownModel());
    }

    public Response fetchAllSkunew() {
        String url = withQuery(ApiUrl + SkuListAction, "username", getUsername(), "project_code", getProjectCode());
        return new Server().getResponse(url, new SkuModel());
    }

    /**
     * Presigned upload links (key, name, link) for the image fields of a form.
     */
    public Response generateS3Url() {
        String url = withQuery(ApiUrl + S3UrlAction, "username", getUsername(), "project_code", getProjectCode());
        return new Server().getResponse(url, new SessionModel());
    }

    // ---------------------------------------------------------------------------------------
    // HP FOS / WFH lists

    public String getAllVlsData(int page, String search) {
        return withQuery(ApiUrl + VlsListAction, "username", getUsername(), "pageno", String.valueOf(page), "search", search);
    }

    public String getAllwfhVlsData(int page, String search) {
        return withQuery(ApiUrl + WfhVlsListAction, "username", getUsername(), "pageno", String.valueOf(page), "search", search);
    }

    public String getAllRequiredData() {
        return withQuery(ApiUrl + HpRequiredDataAction, "username", getUsername(), "project_code", getProjectCode());
    }

    public String getHpCityUrl(String state) {
        return withQuery(ApiUrl + HpCitiesAction, "username", getUsername(), "state", state);
    }

    // ---------------------------------------------------------------------------------------
    // schemes, feedback, sale

    public String getAllSchemeData() {
        return withQuery(ApiUrl + SchemesAction, "username", getUsername(), "project_code", getProjectCode());
    }

    /**
     * POST target of the feedback form.
     */
    public String QueryForm() {
        return withQuery(ApiUrl + FeedbackAction, "username", getUsername(), "project_code", getProjectCode());
    }

    /**
     * GET that hands the server one order stored offline; the caller appends the order's fields
     * as the query.
     */
    public String SubmitOfflineOrder() {
        return ApiUrl + OfflineOrderAction;
    }

    public Response TryGetMTDValue(String type) {
        String url = withQuery(ApiUrl + MtdValueAction, "username", getUsername(), "type", type);
        return new Server().getResponse(url, new MTDSalesValueModel());
    }

    public Response TryGetMTDQty() {
        String url = withQuery(ApiUrl + MtdValueAction, "username", getUsername(), "type", "qty");
        return new Server().getResponse(url, new MTDSalesModel());
    }

    // ---------------------------------------------------------------------------------------
    // championship board

    /**
     * action is the board's action name ending in "?", e.g. "getweeklywinners?".
     */
    public Response getLeaderShipDetails(String action) {
        String url = withQuery(ApiUrl + ChampionshipController + action, "username", getUsername(), "project_code", getProjectCode());
        return new Server().getResponse(url, new BranchActivityModel());
    }

    public Response getWinner() {
        String url = withQuery(ApiUrl + WinnersAction, "username", getUsername(), "project_code", getProjectCode());
        return new Server().getResponse(url, new WinnersOfTheDayModel());
    }

    public Response getOffers() {
        String url = withQuery(ApiUrl + OffersAction, "username", getUsername(), "project_code", getProjectCode());
        return new Server().getResponse(url, new OffersOfTheDayModel());
    }

    public Response requestClaim(String offerId) {
        String url = withQuery(ApiUrl + ClaimOfferAction, "username", getUsername(), "offer_id", offerId);
        return new Server().getResponse(url, new OffersOfTheDayModel());
    }

    public Response requestEnroll(String offerId) {
        String url = withQuery(ApiUrl + EnrollOfferAction, "username", getUsername(), "offer_id", offerId);
        return new Server().getResponse(url, new OffersOfTheDayModel());
    }

    // ---------------------------------------------------------------------------------------
    // notifications

    public Response getAllNotification() {
        String url = withQuery(ApiUrl + NotificationsAction, "username", getUsername(), "project_code", getProjectCode());
        return new Server().getResponse(url, new CommonNotificationModel());
    }

    public Response getAllPendingNotification() {
        String url = withQuery(ApiUrl + PendingNotificationsAction, "username", getUsername(), "project_code", getProjectCode());
        return new Server().getResponse(url, new CommonNotificationModel());
    }

    public Response notificationViewed(String notificationId) {
        String url = withQuery(ApiUrl + NotificationViewedAction, "username", getUsername(), "_id", notificationId);
        return new Server().getResponse(url, new CommonNotificationModel());
    }

    /**
     * The user's push messages not acknowledged yet: {"data":[{"HeaderID","Message"}]}.
     */
    public String getInboxMessages() {
        return withQuery(ApiUrl + InboxAction, "username", getUsername(), "project_code", getProjectCode());
    }

    public String acknowledgeInboxMessage(String headerId) {
        return withQuery(ApiUrl + InboxAcknowledgeAction, "username", getUsername(), "HeaderID", headerId);
    }
}
