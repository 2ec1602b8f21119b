/*
 * Fetches server configuration, the product list and the user's profile, and rewrites local
 * database tables from them through each model's InsertOrUpdate and the shared db on
 * MainActivity.Current. Configuration runs as a chain: updateAppConfig requests the app
 * configuration, clears many config tables and stores each module on a background task, then
 * requests the grid form configuration and stores its forms and fields. After that it downloads
 * missing icons one at a time for grid items, then multitab modules, then vls modules, and finally
 * restarts MainActivity. Form fields from every source pass through near-identical parsers that
 * flatten nested validation, option, URL and dependency objects into GridItemFormModel rows titled
 * by their form. UpdateProducts and UpdateInfo are separate single requests that replace the
 * product table or the profile row.
 */
package mob.app.field.BLL;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.InnosolsActivity;
import app.core.model.Response;
import app.core.utils.Dialog;

import com.syvanor.field.MainActivity;
import com.syvanor.field.multitabs.MultiTabsConfigModel;
import com.syvanor.field.multitabs.MultiTabsModel;
import com.syvanor.field.multitabs.middle_screen.MiddleScreenConfigModel;
import com.syvanor.field.multitabs.multitabscreen.MultitabScreenConfigModel;
import com.syvanor.field.profile.MyProfileModel;
import com.syvanor.field.salemodule.MtdQtyViewURLConfigModel;
import com.syvanor.field.salemodule.SaleConfigModel;
import com.syvanor.field.salemodule.SaleEnterLabel;
import com.syvanor.field.salemodule.SaleMtdQtyLabel;
import com.syvanor.field.vlsmodule.AllVlsModel;
import com.syvanor.field.vlsmodule.VlsVisitLeadSaleConfigModel;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.fosmod.DynamicViewSaleLabel;
import com.syvanor.fosmod.DynamicViewSaleUrlConfigModel;
import com.syvanor.fosmod.NewOrderConfigModel;
import com.syvanor.fosmod.NewOrderLabel;
import com.syvanor.fosmod.NewOrderSubmitUrlConfigModel;
import com.syvanor.fosmod.ViewOrderLabel;
import com.syvanor.fosmod.VlsConfigLabelModel;
import com.syvanor.fosmod.VlsSubmitUrlConfigModel;
import com.syvanor.fosmod2.ViewOrderUrlConfigModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

import linq.ArrayList;

import mob.app.eisd.quiz.QuizGetUrlConfigModel;
import mob.app.eisd.quiz.QuizSubmitUrlConfigModel;
import mob.app.field.entitiymodels.AppConfigModel;
import mob.app.field.entitiymodels.AttendanceConfigModel;
import mob.app.field.entitiymodels.AttendanceMarkLabelConfigModel;
import mob.app.field.entitiymodels.AttendanceMarkURLConfigModel;
import mob.app.field.entitiymodels.AttendanceReasonModel;
import mob.app.field.entitiymodels.AttendanceViewLabelConfigModel;
import mob.app.field.entitiymodels.AttendanceViewURLConfigModel;
import mob.app.field.entitiymodels.CheckoutLabelConfigModel;
import mob.app.field.entitiymodels.ConfigUpdationModel;
import mob.app.field.entitiymodels.DaywiseAnalysisLabelConfigModel;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.FeedbackConfigModel;
import mob.app.field.entitiymodels.FeedbackLabelConfigModel;
import mob.app.field.entitiymodels.FeedbackUrlConfigModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.GridItemModel;
import mob.app.field.entitiymodels.HelpDeskConfig;
import mob.app.field.entitiymodels.HpSaleModelConfig;
import mob.app.field.entitiymodels.InboxConfigModel;
import mob.app.field.entitiymodels.IntellicusConfig;
import mob.app.field.entitiymodels.MotoPJPTL;
import mob.app.field.entitiymodels.MyInfoModel;
import mob.app.field.entitiymodels.NotificationConfig;
import mob.app.field.entitiymodels.ProductModel;
import mob.app.field.entitiymodels.ProfileConfigModel;
import mob.app.field.entitiymodels.ProfileLabelConfigModel;
import mob.app.field.entitiymodels.ProfileURLModel;
import mob.app.field.entitiymodels.QueryModel;
import mob.app.field.entitiymodels.QuizConfigModel;
import mob.app.field.entitiymodels.SchemesModelConfig;
import mob.app.field.entitiymodels.TargetVsAchievementConfigModel;
import mob.app.field.entitiymodels.UserProfileConfigModel;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance holds per-run state: the row snapshots used by the image passes, the reused
 * profile row, the dialog flag and the product-stored flag.
 */
public class ProductUpdater {
	/**
	 * Log tag for the per-module dumps written while loading the app configuration.
	 */
	private static final String TAG = "ProductUpdatO";
	/**
	 * Snapshot of the multitab module rows read by downloadMutiTabsImages; a download's position
	 * indexes this list, and the list is only reread after that download has written its row, so
	 * the index stays valid.
	 */
	ArrayList<MultiTabsModel> arrMultiTabsModel;
	/**
	 * Intellicus rows, reread before each intellicus write; the downloaded path always goes to the
	 * first row of that fresh read.
	 */
	ArrayList<IntellicusConfig> intellicusConfigArrayList;


	/**
	 * Supplies the endpoint URL for each request and runs the product fetch itself.
	 */
	WebService server;
	/**
	 * One profile instance reused across UpdateInfo calls: storeProfileData only overwrites fields
	 * whose keys are present, so a key missing from a later response keeps the value from an
	 * earlier call on this instance, except helplineDetail, which is reset each time.
	 */
	MyInfoModel myInfoModel = new MyInfoModel();

    /**
     * Whether the two configuration requests show a progress dialog; set by updateAppConfig before
     * the first request and read again when the grid form request starts.
     */
    boolean enableDialog = false;
    Gson gson;
    /**
     * Grid item rows read by downloadAllImage; null until the first form icon pass, and each form
     * icon download indexes into this snapshot.
     */
    ArrayList<GridItemModel> arrGridItemModel = null;
    /**
     * Vls module rows read by downLoadVlsImages; download positions index into this list.
     */
    ArrayList<AllVlsModel> arrVlsModel = new ArrayList<>();

    /**
     * Optional listener told "success" after profile data has been stored; null unless
     * setResponseInterface was called.
     */
    ResponseInterface response;

	/**
	 * Activity used for network checks, dialogs, request progress, file storage and the final
	 * restart; relaunchApp does nothing when it is null.
	 */
	public InnosolsActivity BaseActivity;

	/**
	 * Falls back to MainActivity.Current, so that activity must already exist; whatever it holds
	 * at construction time is kept for the life of this instance.
	 */
	public ProductUpdater() {
        server = new WebService();
        gson = new Gson();
        response = null;
        BaseActivity = MainActivity.Current;
    }

	/**
	 * Binds dialogs, requests and file writes to the given activity; database access still goes
	 * through MainActivity.Current with either constructor.
	 */
	public ProductUpdater(InnosolsActivity activity) {
		server = new WebService();
        gson = new Gson();
		response = null;
		this.BaseActivity = activity;
	}

	/**
	 * Returns without any request when the activity's network check fails; otherwise fetches
	 * products and, if any come back, replaces the stored product table in a second background
	 * step.
	 */
	public void UpdateProducts() {
        if (!this.BaseActivity.isNetworkFoundDialog())
            return;

		TryUpdateProducts();
	}

	/**
	 * Same network gate as UpdateProducts, then fetches the profile without a progress dialog and
	 * stores it through storeProfileData.
	 */
	public void UpdateInfo() {
        if (!this.BaseActivity.isNetworkFoundDialog())
            return;

		my_info_details(BaseActivity);
	}

    /**
     * Records the dialog flag before the network check, so it holds for this run and later runs on
     * the same instance. Starts the whole configuration chain: app configuration, then grid forms,
     * then icon downloads, ending in a restart of MainActivity.
     */
    public void updateAppConfig(boolean dialog) {
	    enableDialog = dialog;
        if (!this.BaseActivity.isNetworkFoundDialog())
            return;

        appConfigurationApi();
    }

    /**
     * Issues the GET for the app configuration; the parser object calls back with the parsed JSON
     * once the request has finished.
     */
    private void appConfigurationApi() {
        String URL = server.loadAppConfiguration();
        ConnGetReqAsyResParser getReqAsyResParser = new ConnGetReqAsyResParser(BaseActivity, URL);
        getReqAsyResParser.setDialog(enableDialog);
        // The callback hands the parsed JSON to processResultAPPConfiguration; a null body is
        // passed through and ignored there.
        AsynResponseParser asynResponseParser = new AsynResponseParser() {
            @Override
            public void response(ResponseParser responseParser) {
                processResultAPPConfiguration(responseParser.getResJsonObject());
            }
        };

        getReqAsyResParser.setResponse(asynResponseParser);
        getReqAsyResParser.execute();
    }

    /**
     * Only a status of success with a data array continues the chain; err shows the server message
     * and stops, so the grid form request never starts. A null response or any other status does
     * nothing, and a missing status or data key only prints a stack trace.
     */
    protected void processResultAPPConfiguration(JSONObject resJsonObject) {
        if (resJsonObject != null) {
            try {
                String status = resJsonObject.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = resJsonObject.getJSONArray("data");
                    if (jsonArray != null) {
                        loadAppConfigWithAsy(jsonArray);
                    }
                } else if (status.equalsIgnoreCase("err")) {
                    String msg = resJsonObject.getString("msg");
                    new Dialog(BaseActivity).show(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the configuration off the main thread because it touches many tables and deletes icon
     * files; the grid form request is started from onPostExecute, on the main thread, only after
     * every module has been stored.
     */
    private void loadAppConfigWithAsy(final JSONArray jsonArray) {
        AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                loadAppConfig(jsonArray);
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                appGridFormAPI();
            }
        };
        task.execute();
    }

    /**
     * Clears configuration tables, then dispatches each data entry by its module value. Most
     * branches test case-insensitive equality, but vls and multitabs use a case-sensitive contains
     * test and come last, so an entry named "vls_2" fails every equality test and reaches the vls
     * branch. Any JSONException in the loop, such as an entry without a module key, ends the whole
     * loop, so the modules after it are not stored.
     */
    protected void loadAppConfig(JSONArray jsonArray) {
        // Runs before any insert, so each table it clears holds only rows from this response
        // afterwards; several tables it does not clear, such as the quiz, profile and attendance
        // URL and label tables, are emptied by their own loaders just before they insert.
        resetForAllConfig();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Log.d(TAG, "loadAppConfig: ------------------------------");
                Log.d(TAG, "loadAppConfig: " + jsonObject.toString());
                Log.d(TAG, "loadAppConfig: **********************************");

                // The attendance module is split into a configuration row, label rows per
                // component and URL rows per component, each read from its own key of the same
                // entry.
                if (jsonObject.getString("module").equalsIgnoreCase("attendance")) {
                    loadAttendanceConfiguration(jsonObject);
                    loadAttendanceLabels(jsonObject);
                    loadAttendanceUrls(jsonObject);
                } else if (jsonObject.getString("module").equalsIgnoreCase("hp_sale")) {
                    // This branch and the helpdesk, schemes and moto_pjp_tl branches insert a
                    // fresh default row without reading any field of the entry, so their only
                    // effect is that the table holds one default row after the reset.
                    new HpSaleModelConfig().InsertOrUpdate();

                } else if (jsonObject.getString("module").equalsIgnoreCase("helpdesk")) {
                    new HelpDeskConfig().InsertOrUpdate();
                } else if (jsonObject.getString("module").equalsIgnoreCase("intellicus")) {
                    // Copies the icon, project code and name from the parsed entry into a fresh
                    // row and starts the icon download before that row is inserted; the download
                    // writes its local path into the first intellicus row it reads back, and its
                    // completion does not continue any other image pass.
                    IntellicusConfig intellicusConfig = new IntellicusConfig();
                    IntellicusConfig intellicuseModel = gson.fromJson(jsonObject.toString(), IntellicusConfig.class);

                    intellicusConfig.module_icon = intellicuseModel.module_icon;
                    intellicusConfig.project_code = intellicuseModel.project_code;
                    intellicusConfig.module_name = intellicuseModel.module_name;
                    new LoadImage(0,ImageType.intellicus).execute(intellicuseModel.module_icon);

                    intellicusConfig.InsertOrUpdate();
                } else if (jsonObject.getString("module").equalsIgnoreCase("notification")) {
                    NotificationConfig notificationConfig = new NotificationConfig();
                    // Any failure while reading configuration is logged and swallowed, so a
                    // notification row is still inserted, with project_code left at its default
                    // when configuration is absent or malformed.
                    try {
                        if (!jsonObject.isNull("configuration")) {
                            JSONObject configuration = jsonObject.getJSONObject("configuration");
                            Log.d(TAG, "loadAppConfig: ---- ---------------------");
                            Log.d(TAG, "loadAppConfig: Configuration: " + configuration.toString());

                            jsonObject.put("xyz", "xyz");

                            // Only project_code is taken from the configuration object; its other
                            // fields are not copied.
                            notificationConfig.project_code = gson.fromJson(configuration.toString(), NotificationConfig.class).project_code;
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "loadAppConfig: ");
                    }
                    notificationConfig.InsertOrUpdate();


                } else if (jsonObject.getString("module").equalsIgnoreCase("schemes")) {
                    new SchemesModelConfig().InsertOrUpdate();

                } else if (jsonObject.getString("module").equalsIgnoreCase("feedback")) {
                    loadFeedbackConfiguration(jsonObject);
                    loadFeedbackLabels(jsonObject);
                    loadFeedbackUrls(jsonObject);
                } else if (jsonObject.getString("module").equalsIgnoreCase("profile")) {
                    loadProfileConfiguration(jsonObject);
                    loadProfileLabels(jsonObject);
                    loadProfileUrls(jsonObject);
                } else if (jsonObject.getString("module").equalsIgnoreCase("user_profile")) {
                    loadUserProfileConfiguration(jsonObject);
                } else if (jsonObject.getString("module").equalsIgnoreCase("TargetVsAchievement")) {
                    loadTargetVsAchievementConfiguration(jsonObject);
                } else if (jsonObject.getString("module").equalsIgnoreCase("inbox")) {
                    loadInboxConfiguration(jsonObject);
                } else if (jsonObject.getString("module").equalsIgnoreCase("quiz")) {
                    loadQuizConfiguration(jsonObject);
                    loadQuizUrls(jsonObject);
                } else if (jsonObject.getString("module").equalsIgnoreCase("Sale")) {
                    loadSaleConfiguration(jsonObject);
                    loadSaleUrls(jsonObject);
                    loadSaleLabels(jsonObject);
                } else if (jsonObject.getString("module").equalsIgnoreCase("fos_sale")) {
                    loadNeworderConfiguration(jsonObject);
                    loadNeworderUrls(jsonObject);
                    loadNeworderlabels(jsonObject);
                } else if (jsonObject.getString("module").contains("vls")) {
                    AllVlsModel allModel = gson.fromJson(jsonObject.toString(), AllVlsModel.class);
                    String module = "vls";
                    // The module name defaults to "vls" and is replaced by the parsed module only
                    // when that has more than two characters; module_name is filled with "vls"
                    // when the entry has none.
                    if (allModel != null && allModel.module != null && allModel.module.length() > 2) {
                        module = allModel.module;
                        if (allModel.module_name == null)
                            allModel.module_name = "vls";
                    }
                    allModel.InsertOrUpdate();

                    loadVlsConfiguration(jsonObject, module);
                    loadVlsUrls(jsonObject, module);
                    loadVlslabels(jsonObject, module);
                } else if (jsonObject.getString("module").contains("multitabs")) {
                    MultiTabsModel multiTabsModel = gson.fromJson(jsonObject.toString(), MultiTabsModel.class);
                    if (!jsonObject.isNull("configuration")) {
                        JSONObject configurationObject = jsonObject.getJSONObject("configuration");

                        JSONArray childJsonArray = null;
                        JSONObject childJsonObject = null;
                        // The middle screen row takes method, host and path from the nested
                        // submit_url object, overriding whatever the top-level parse gave those
                        // fields.
                        if (configurationObject != null && !configurationObject.isNull("middle_screen")) {
                            childJsonObject = configurationObject.getJSONObject("middle_screen");
                            MiddleScreenConfigModel middleScreenConfigModel = gson.fromJson(childJsonObject.toString(), MiddleScreenConfigModel.class);

                            middleScreenConfigModel.module_code = multiTabsModel.module_code;

                            if (!childJsonObject.isNull("submit_url")) {
                                JSONObject submit_url = childJsonObject.getJSONObject("submit_url");

                                MiddleScreenConfigModel midd = gson.fromJson(submit_url.toString(), MiddleScreenConfigModel.class);

                                middleScreenConfigModel.method = midd.method;
                                middleScreenConfigModel.host = midd.host;
                                middleScreenConfigModel.path = midd.path;
                            }

                            middleScreenConfigModel.InsertOrUpdate();

                            if (childJsonObject != null && !childJsonObject.isNull("middle_screen_content")) {
                                JSONArray childjsonArray = childJsonObject.getJSONArray("middle_screen_content");

                                // Middle screen fields are titled by middle_screen_title, with
                                // level 1 set to the module code and level 2 left empty.
                                getcontents(childjsonArray, middleScreenConfigModel.middle_screen_title, multiTabsModel.module_code, "");
                            }

                        }

                        // Tab screen forms are stored one row per element of
                        // multitab_screencontent, each also tagged with module_code.
                        if (configurationObject != null && !configurationObject.isNull("multitab_screen")) {
                            childJsonObject = configurationObject.getJSONObject("multitab_screen");
                            MultiTabsConfigModel multiTabsConfigModel = gson.fromJson(childJsonObject.toString(), MultiTabsConfigModel.class);

                            multiTabsConfigModel.module_code = multiTabsModel.module_code;
                            multiTabsConfigModel.InsertOrUpdate();

                            if (!childJsonObject.isNull("multitab_screencontent")) {
                                childJsonArray = childJsonObject.getJSONArray("multitab_screencontent");

                                for (int k = 0; k < childJsonArray.length(); k++) {
                                    childJsonObject = childJsonArray.getJSONObject(k);

                                    MultitabScreenConfigModel multitabScreenConfigModel = gson.fromJson(childJsonObject.toString(), MultitabScreenConfigModel.class);
                                    multitabScreenConfigModel.module_code = multiTabsModel.module_code;

                                    if (!childJsonObject.isNull("submit_url")) {

                                        JSONObject submit_url = childJsonObject.getJSONObject("submit_url");

                                        MultitabScreenConfigModel multit = gson.fromJson(submit_url.toString(), MultitabScreenConfigModel.class);
                                        multitabScreenConfigModel.host = multit.host;
                                        multitabScreenConfigModel.path = multit.path;
                                        multitabScreenConfigModel.method = multit.method;

                                    }

                                    // depend_on is kept as the JSON text of its array rather than
                                    // parsed.
                                    if (!childJsonObject.isNull("depend_on"))
                                        multitabScreenConfigModel.depend_on1 = childJsonObject.getJSONArray("depend_on").toString();


                                    // Fields of each form are titled by the form name, with level
                                    // 1 set to the form id and level 2 to the module code, the
                                    // reverse of the middle screen layout where level 1 holds the
                                    // module code.
                                    if (!childJsonObject.isNull("content"))
                                        getcontents(childJsonObject.getJSONArray("content"), multitabScreenConfigModel.form_name, multitabScreenConfigModel.form_id, multiTabsModel.module_code);


                                    // Repeated views go through the field parser that reads its
                                    // title from the object passed in; the title key is removed
                                    // first because accumulate on an existing key turns the value
                                    // into an array. A form named "Visit" gives repeated view rows
                                    // titled "Visitvls_repeated_views".
                                    if (!childJsonObject.isNull("repeated_views")) {
                                        JSONArray array = childJsonObject.getJSONArray("repeated_views");

                                        if (!childJsonObject.isNull("title"))
                                            childJsonObject.remove("title");

                                        childJsonObject.accumulate("title", multitabScreenConfigModel.form_name + "vls_repeated_views");


                                        getcontents(array, childJsonObject);
                                    }
                                    // The field parsers catch their own exceptions, so a bad field
                                    // list does not prevent this form row being stored.
                                    multitabScreenConfigModel.InsertOrUpdate();
                                }
                            }
                        }

                    }

                    // Stored even when configuration is null, in which case it is the only row
                    // written for this entry.
                    multiTabsModel.InsertOrUpdate();
                } else if (jsonObject.getString("module").equalsIgnoreCase("moto_pjp_tl")) {
                    new MotoPJPTL().InsertOrUpdate();
                } else if (jsonObject.getString("module").equalsIgnoreCase("configVersion")) {
                    loadConfigVersionConfiguration(jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a default row only; the entry's content is not read.
     */
    private void loadUserProfileConfiguration(JSONObject jsonObject) {
        new UserProfileConfigModel().InsertOrUpdate();
    }

    /**
     * Each url entry is checked against both quiz components; an entry without a component key
     * throws and ends the loop for the remaining entries.
     */
    private void loadQuizUrls(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("urls")) {
                JSONArray jsonArray = jsonObject.getJSONArray("urls");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject uo = jsonArray.getJSONObject(i);
                    if (uo.getString("component").equalsIgnoreCase("quiz_getquiz_url")) {
                        loadQuizViewUrl(uo);
                    }
                    if (uo.getString("component").equalsIgnoreCase("quiz_submitquiz_url")) {
                        loadQuizSubmitUrl(uo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the submit URL table before inserting, so when several entries name this component
     * only the last remains. The top-level parse supplies the other fields, then host, path and
     * method are replaced by those inside component_url.
     */
    private void loadQuizSubmitUrl(JSONObject uo) {

        try {
            if (!uo.isNull("component_url")) {
                MainActivity.Current.db.DeleteAll(new QuizSubmitUrlConfigModel());

                QuizSubmitUrlConfigModel model = gson.fromJson(uo.toString(), QuizSubmitUrlConfigModel.class);
                model.module = "quiz_submitquiz_url";

                JSONObject component_url = uo.getJSONObject("component_url");

                QuizSubmitUrlConfigModel headURL = gson.fromJson(component_url.toString(), QuizSubmitUrlConfigModel.class);

                model.setHost(headURL.getHost());
                model.setPath(headURL.getPath());
                model.setMethod(headURL.getMethod());

                model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same pattern as the submit URL: the table is cleared, the row tagged quiz_getquiz_url, and
     * host, path and method copied from component_url.
     */
    private void loadQuizViewUrl(JSONObject uo) {

        try {
            if (!uo.isNull("component_url")) {
                MainActivity.Current.db.DeleteAll(new QuizGetUrlConfigModel());

                QuizGetUrlConfigModel model = gson.fromJson(uo.toString(), QuizGetUrlConfigModel.class);
                model.module = "quiz_getquiz_url";

                JSONObject component_url = uo.getJSONObject("component_url");

                QuizGetUrlConfigModel headURL = gson.fromJson(component_url.toString(), QuizGetUrlConfigModel.class);

                model.setHost(headURL.getHost());
                model.setPath(headURL.getPath());
                model.setMethod(headURL.getMethod());

                model.InsertOrUpdate();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inside a vls module, a fos_sale component is stored as the vls submit URL and
     * dynamic_view_sale as a view URL; both are tagged with the vls module name, unlike the rows
     * with an empty module written for the fos_sale module.
     */
    private void loadVlsUrls(JSONObject jsonObject, String module) {
	    try {
            if (!jsonObject.isNull("urls")) {
                JSONArray jsonArray = jsonObject.getJSONArray("urls");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject uo = jsonArray.getJSONObject(i);
                    if (uo.getString("component").equalsIgnoreCase("fos_sale")) {
                        loadVlsUrl(uo, module);
                    }
                    if (uo.getString("component").equalsIgnoreCase("dynamic_view_sale")) {
                        loadDynamicViewSaleUrl(uo, module);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not clear its table first, so one row per vls module can coexist; the table is emptied
     * only by the reset at the start of loadAppConfig.
     */
    private void loadVlsUrl(JSONObject uo, String module) {
	    try {
            if (!uo.isNull("component_url")) {
                VlsSubmitUrlConfigModel model = gson.fromJson(uo.toString(), VlsSubmitUrlConfigModel.class);
                model.module = module;

                JSONObject component_url = uo.getJSONObject("component_url");

                VlsSubmitUrlConfigModel headURL = gson.fromJson(component_url.toString(), VlsSubmitUrlConfigModel.class);

                model.setHost(headURL.getHost());
                model.setPath(headURL.getPath());
                model.setMethod(headURL.getMethod());

                model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Label components for a vls module; anything other than the two named components is ignored.
     */
    private void loadVlslabels(JSONObject jsonObject, String module) {
        if (!jsonObject.isNull("labels")) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("labels");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject uo = jsonArray.getJSONObject(i);
                    if (uo.getString("component").equalsIgnoreCase("vls_visit_lead_sale")) {
                        loadVlsLabel(uo, module);
                    } else if (uo.getString("component").equalsIgnoreCase("dynamic_view_sale")) {
                        loaddynamicviewsaleLabel(uo, module);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The row is parsed from the whole entry and tagged with the vls module name; when labels is
     * missing nothing is stored, and any exception is printed and swallowed.
     */
    private void loadVlsLabel(JSONObject uo, String module) {

        try {
            if (!uo.isNull("labels")) {
                VlsConfigLabelModel model = gson.fromJson(uo.toString(), VlsConfigLabelModel.class);
                model.module = module;

                uo.getJSONObject("labels");

                model.InsertOrUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one configuration row per vls module, titled with the module name, then its field
     * lists. The template and option helpers copy nested objects in as JSON text. Exceptions are
     * swallowed silently, so a failure after the insert leaves the row stored without the
     * remaining fields.
     */
    private void loadVlsConfiguration(JSONObject jsonObject, String module) {

        if (!jsonObject.isNull("configuration")) {
            try {
                JSONObject configuration = jsonObject.getJSONObject("configuration");
                VlsVisitLeadSaleConfigModel model = gson.fromJson(configuration.toString(), VlsVisitLeadSaleConfigModel.class);
                // The placeholder title is added after the model is parsed, so it never reaches
                // the model; the steps below remove the key before setting it so that title stays
                // a single string.
                configuration.accumulate("title", "");


                loadVlsViewSaleModuleData(configuration, model);
                loadVlsViewDetailSaleModuleData(configuration, model);
                loadVlsViewSaleOptions(configuration, model);
                loadVlsNotAllowEditVlsSaleForKeys(configuration, model);

                if (!configuration.isNull("confirmation_dialog_template"))
                    model.setConfirmation_dialog_template_(configuration.getJSONObject("confirmation_dialog_template").toString());

                // The stored row is titled by module name, so two vls modules give two
                // configuration rows with different titles.
                model.title = module;
                model.InsertOrUpdate();
                if (!configuration.isNull("content")) {

                    JSONArray contentUpperFOS = configuration.getJSONArray("content");

                    // Main content fields get the bare module name as their title, matching the
                    // configuration row's title.
                    if (!configuration.isNull("title"))
                        configuration.remove("title");

                    configuration.accumulate("title", module);

                    getcontents(contentUpperFOS, configuration);
                }
                // Repeated views are stored as ordinary field rows, set apart only by the module
                // name plus vls_repeated_views in their title.
                if (!configuration.isNull("repeated_views")) {
                    JSONArray array = configuration.getJSONArray("repeated_views");

                    if (!configuration.isNull("title"))
                        configuration.remove("title");

                    configuration.accumulate("title", module + "vls_repeated_views");
                    getcontents(array, configuration);
                }
            } catch (Exception e) {
            }
        }
    }

    private void loadViewSaleOptions(JSONObject sale, NewOrderConfigModel model) {

        try {
            if (!sale.isNull("viewsale_options"))
                model.view_sale_options = sale.getJSONArray("viewsale_options").toString();
        } catch (Exception e) {
        }
    }

    /**
     * Keeps the viewsale_options array as its JSON text on the vls configuration; when the key is
     * absent the field keeps its parsed value, and errors are swallowed.
     */
    private void loadVlsViewSaleOptions(JSONObject sale, VlsVisitLeadSaleConfigModel model) {

        try {
            if (!sale.isNull("viewsale_options"))
                model.view_sale_options = sale.getJSONArray("viewsale_options").toString();
        } catch (Exception e) {
        }
    }

    private void loadNotAllowEditVlsSaleForKeys(JSONObject sale, NewOrderConfigModel model) {

        try {
            if (!sale.isNull("not_allow_edit_vls_sale_for"))
                model.not_allow_edit_vls_sale_for_keys = sale.getJSONArray("not_allow_edit_vls_sale_for").toString();
        } catch (Exception e) {
        }
    }

    /**
     * Keeps the not_allow_edit_vls_sale_for array as its JSON text on the vls configuration, with
     * the same handling of absent keys and errors.
     */
    private void loadVlsNotAllowEditVlsSaleForKeys(JSONObject sale, VlsVisitLeadSaleConfigModel model) {

        try {
            if (!sale.isNull("not_allow_edit_vls_sale_for"))
                model.not_allow_edit_vls_sale_for_keys = sale.getJSONArray("not_allow_edit_vls_sale_for").toString();
        } catch (Exception e) {
        }
    }

    /**
     * URL components of the fos_sale module; dynamic_view_sale rows are stored with an empty
     * module, which separates them from rows tagged with a vls module name.
     */
    private void loadNeworderUrls(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("urls")) {
                JSONArray jsonArray = jsonObject.getJSONArray("urls");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject uo = jsonArray.getJSONObject(i);
                    if (uo.getString("component").equalsIgnoreCase("fos_sale")) {
                        loadfosmarkUrl(uo);
                    }
                    if (uo.getString("component").equalsIgnoreCase("view_orders")) {
                        loadfosvieworderUrl(uo);
                    }
                    if (uo.getString("component").equalsIgnoreCase("dynamic_view_sale"))
                        loadDynamicViewSaleUrl(uo, "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the fos_sale and vls paths; it does not clear the table, so each caller's row is
     * added and only the reset empties it.
     */
    private void loadDynamicViewSaleUrl(JSONObject uo, String module) {

        try {
            if (!uo.isNull("component_url")) {
                DynamicViewSaleUrlConfigModel model = gson.fromJson(uo.toString(), DynamicViewSaleUrlConfigModel.class);
                model.module = module;
                JSONObject component_url = uo.getJSONObject("component_url");

                DynamicViewSaleUrlConfigModel urlModel = gson.fromJson(component_url.toString(), DynamicViewSaleUrlConfigModel.class);

                model.setHost(urlModel.getHost());
                model.setPath(urlModel.getPath());
                model.setMethod(urlModel.getMethod());

                model.InsertOrUpdate();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the view order URL table first, so the last view_orders entry wins.
     */
    private void loadfosvieworderUrl(JSONObject uo) {
        try {
            if (!uo.isNull("component_url")) {
                MainActivity.Current.db.DeleteAll(new ViewOrderUrlConfigModel());
                ViewOrderUrlConfigModel model = gson.fromJson(uo.toString(), ViewOrderUrlConfigModel.class);
                model.module = "view_orders";

                JSONObject component_url = uo.getJSONObject("component_url");
                ViewOrderUrlConfigModel headURL = gson.fromJson(component_url.toString(), ViewOrderUrlConfigModel.class);

                model.setHost(headURL.getHost());
                model.setPath(headURL.getPath());
                model.setMethod(headURL.getMethod());

                model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the fos_sale submit URL table first, so only one submit URL row exists after each
     * load.
     */
    private void loadfosmarkUrl(JSONObject uo) {
        try {
            if (!uo.isNull("component_url")) {

                MainActivity.Current.db.DeleteAll(new NewOrderSubmitUrlConfigModel());

                NewOrderSubmitUrlConfigModel model = gson.fromJson(uo.toString(), NewOrderSubmitUrlConfigModel.class);
                model.module = "fos_sale";

                JSONObject component_url = uo.getJSONObject("component_url");

                NewOrderSubmitUrlConfigModel headURL = gson.fromJson(component_url.toString(), NewOrderSubmitUrlConfigModel.class);

                model.setHost(headURL.getHost());
                model.setPath(headURL.getPath());
                model.setMethod(headURL.getMethod());

                model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Label components for fos_sale; each component is tested separately, so an entry matching
     * none of them is skipped.
     */
    private void loadNeworderlabels(JSONObject jsonObject) {
        if (!jsonObject.isNull("labels")) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("labels");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject uo = jsonArray.getJSONObject(i);
                    if (uo.getString("component").equalsIgnoreCase("fos_sale")) {
                        loadnewordersaleLabel(uo);
                    }

                    if (uo.getString("component").equalsIgnoreCase("view_orders")) {
                        loadviewordersaleLabel(uo);
                    }
                    if (uo.getString("component").equalsIgnoreCase("dynamic_view_sale")) {
                        loaddynamicviewsaleLabel(uo, "");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tagged with the caller's module, empty for fos_sale and the module name for vls; the row
     * comes from the whole entry and is stored only when labels is present.
     */
    private void loaddynamicviewsaleLabel(JSONObject uo, String module) {
        try {
            if (!uo.isNull("labels")) {

                DynamicViewSaleLabel model = gson.fromJson(uo.toString(), DynamicViewSaleLabel.class);
                model.module = module;

                uo.getJSONObject("labels");
                model.InsertOrUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the table, then stores the row parsed from the whole entry, tagged view_orders.
     */
    private void loadviewordersaleLabel(JSONObject uo) {

        try {
            if (!uo.isNull("labels")) {

                MainActivity.Current.db.DeleteAll(new ViewOrderLabel());

                ViewOrderLabel model = gson.fromJson(uo.toString(), ViewOrderLabel.class);
                model.module = "view_orders";

                uo.getJSONObject("labels");
                model.InsertOrUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the table; the five label texts come from the nested labels object and overwrite what
     * the top-level parse found, and the row is tagged fos_sale.
     */
    private void loadnewordersaleLabel(JSONObject uo) {

        try {
            if (!uo.isNull("labels")) {

                MainActivity.Current.db.DeleteAll(new NewOrderLabel());

                NewOrderLabel model = gson.fromJson(uo.toString(), NewOrderLabel.class);
                model.module = "fos_sale";

                JSONObject labelObject = uo.getJSONObject("labels");

                NewOrderLabel labelModel = gson.fromJson(labelObject.toString(), NewOrderLabel.class);

                model.setCheckbox_label(labelModel.getCheckbox_label());
                model.setRemarkslabel(labelModel.getRemarkslabel());
                model.setRemarksHint(labelModel.getRemarksHint());
                model.setEditLabel(labelModel.getEditLabel());
                model.setSubmitLabel(labelModel.getSubmitLabel());

                model.InsertOrUpdate();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A missing or null version stores nothing; a failure while reading it shows a dialog instead
     * of storing.
     */
    private void loadConfigVersionConfiguration(JSONObject jsonObject) {
        if (!jsonObject.isNull("version")) {
            try {
                String version = jsonObject.getString("version");
                ConfigUpdationModel model = new ConfigUpdationModel();
                model.runningConfigVersion = version;
                model.InsertOrUpdate();


            } catch (JSONException e) {
                new Dialog(BaseActivity).show("Exception insertion");
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the fos_sale configuration row, then its four field groups; each group's fields are
     * titled with the group's key name, so a field from contentMiddleFOS gets the title
     * "contentMiddleFOS".
     */
    private void loadNeworderConfiguration(JSONObject jsonObject) {

        if (!jsonObject.isNull("configuration")) {
            try {
                JSONObject configuration = jsonObject.getJSONObject("configuration");
                NewOrderConfigModel model = gson.fromJson(configuration.toString(), NewOrderConfigModel.class);
                // Added after the parse so the model is unaffected; each group below removes it
                // before setting its own title, keeping title a single string.
                configuration.accumulate("title", "");


                loadViewSaleModuleData(configuration, model);
                loadViewDetailSaleModuleData(configuration, model);

                // Inserted before the field groups, so a failure while reading a group leaves the
                // configuration row in place without the remaining groups.
                model.InsertOrUpdate();

                try {
                    if (!configuration.isNull("contentUpperFOS")) {
                        configuration.remove("title");
                        configuration.accumulate("title", "contentUpperFOS");
                        JSONArray contentUpperFOS = configuration.getJSONArray("contentUpperFOS");
                        getcontents(contentUpperFOS, configuration);
                    }

                    if (!configuration.isNull("contentMiddleFOS")) {

                        configuration.remove("title");
                        configuration.accumulate("title", "contentMiddleFOS");
                        JSONArray contentUpperFOS = configuration.getJSONArray("contentMiddleFOS");
                        getcontents(contentUpperFOS, configuration);
                    }
                    if (!configuration.isNull("contentLowerFOS")) {
                        configuration.remove("title");
                        configuration.accumulate("title", "contentLowerFOS");
                        JSONArray contentUpperFOS = configuration.getJSONArray("contentLowerFOS");
                        getcontents(contentUpperFOS, configuration);
                    }
                    if (!configuration.isNull("contentLowerDependentFOS")) {

                        configuration.remove("title");
                        configuration.accumulate("title", "contentLowerDependentFOS");

                        JSONObject contentLowerDependentFOS = configuration.getJSONObject("contentLowerDependentFOS");

                        // Handled only when both view and dependent_views are present: the
                        // dependent_views object is added to the view as JSON text under
                        // dependent_field, and the view is wrapped in a one-element array so the
                        // ordinary field parser can store it.
                        if (!contentLowerDependentFOS.isNull("view") && !contentLowerDependentFOS.isNull("dependent_views")) {

                            JSONObject view = contentLowerDependentFOS.getJSONObject("view");
                            view.accumulate("dependent_field", contentLowerDependentFOS.getJSONObject("dependent_views").toString());
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(view);

                            getcontents(jsonArray, configuration);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the detail template_item as JSON text on the fos_sale model; absent keys leave the
     * field as parsed and errors are swallowed.
     */
    private void loadViewDetailSaleModuleData(JSONObject configuration, NewOrderConfigModel model) {
        try {
            if (!configuration.isNull("view_detail_sale_module")) {
                JSONObject view_sale_module = configuration.getJSONObject("view_detail_sale_module");
                if (view_sale_module != null && !view_sale_module.isNull("template_item")) {
                    model.viewDetailSaleTemplate = view_sale_module.getJSONObject("template_item").toString();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The same detail template copy for the vls model.
     */
    private void loadVlsViewDetailSaleModuleData(JSONObject configuration, VlsVisitLeadSaleConfigModel model) {
        try {
            if (!configuration.isNull("view_detail_sale_module")) {
                JSONObject view_sale_module = configuration.getJSONObject("view_detail_sale_module");
                if (view_sale_module != null && !view_sale_module.isNull("template_item")) {
                    model.viewDetailSaleTemplate = view_sale_module.getJSONObject("template_item").toString();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Keeps the template_item of view_sale_module as JSON text on the fos_sale model, swallowing
     * errors.
     */
    private void loadViewSaleModuleData(JSONObject configuration, NewOrderConfigModel model) {
        try {
            if (!configuration.isNull("view_sale_module")) {
                JSONObject view_sale_module = configuration.getJSONObject("view_sale_module");
                if (view_sale_module != null && !view_sale_module.isNull("template_item")) {
                    model.viewSaleTemplate = view_sale_module.getJSONObject("template_item").toString();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The same list template copy for the vls model.
     */
    private void loadVlsViewSaleModuleData(JSONObject configuration, VlsVisitLeadSaleConfigModel model) {
        try {
            if (!configuration.isNull("view_sale_module")) {
                JSONObject view_sale_module = configuration.getJSONObject("view_sale_module");
                if (view_sale_module != null && !view_sale_module.isNull("template_item")) {
                    model.viewSaleTemplate = view_sale_module.getJSONObject("template_item").toString();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Field parser for arrays whose title lives on the passed object: one GridItemFormModel row
     * per element, titled by configuration's title when present. Every element needs a validation
     * array; a missing one throws, and the catch around the whole loop drops that element and all
     * after it.
     */
    private void getcontents(JSONArray jsonArray, JSONObject configuration) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject uo = jsonArray.getJSONObject(i);

                GridItemFormModel model = gson.fromJson(uo.toString(), GridItemFormModel.class);

                // When configuration has no title the row keeps any title parsed from the element
                // itself.
                if (!configuration.isNull("title"))
                    model.setTitle(configuration.getString("title"));
                JSONArray validation = uo.getJSONArray("validation");
                GridItemFormModel model1 = new GridItemFormModel();
                GridItemFormModel model2 = new GridItemFormModel();

                // Each validation entry overwrites model1 and each one with datepicker_validation
                // overwrites model2, so with entries A then B only B's limits are copied; with an
                // empty array both keep their constructor defaults.
                for (int k = 0; k < validation.length(); k++) {
                    JSONObject validationObject = validation.getJSONObject(k);
                    model1 = gson.fromJson(validationObject.toString(), GridItemFormModel.class);
                    if (!validationObject.isNull("datepicker_validation")) {
                        JSONObject datepicker_validation = validationObject.getJSONObject("datepicker_validation");
                        model2 = gson.fromJson(datepicker_validation.toString(), GridItemFormModel.class);
                    }
                }

                if (model.title.equalsIgnoreCase("Test"))
                    Log.e("", "");
                model.setRequired_field(model1.getRequired_field());
                model.setMin_value(model1.getMin_value());
                model.setMax_value(model1.getMax_value());
                model.setLength(model1.getLength());
                model.setPhone(model1.getPhone());
                model.setEmail(model1.getEmail());

                // datepicker validation
                model.setDays_validation_required(model2.getDays_validation_required());
                model.setLast_days_required(model2.getLast_days_required());
                model.setNo_of_last_days_allowed(model2.getNo_of_last_days_allowed());
                model.setToday_required(model2.getToday_required());
                model.setNext_days_required(model2.getNext_days_required());
                model.setNo_of_next_days_allowed(model2.getNo_of_next_days_allowed());

                // Options are joined with "<>" after every item, so ["A","B"] becomes "A<>B<>"
                // with a trailing separator; an empty array gives an empty string.
                if (!uo.isNull("options")) {
                    JSONArray options = uo.getJSONArray("options");
                    String parnentFeild = "";
                    for (int j = 0; j < options.length(); j++) {
                        parnentFeild = parnentFeild + options.getString(j) + "<>";
                    }
                    model.setDropDownOption(parnentFeild);
                }


                // url_options supplies the dependency flag, the field depended on, and host, path
                // and method, all copied over the element's own parse.
                if (!uo.isNull("url_options")) {
                    JSONObject url_options = uo.getJSONObject("url_options");
                    GridItemFormModel model3 = gson.fromJson(url_options.toString(), GridItemFormModel.class);
                    model.setDependent(model3.getDependent());
                    model.setDependent_field(model3.getDependent_field());
                    model.setHost(model3.getHost());
                    model.setPath(model3.getPath());
                    model.setMethod(model3.getMethod());
                }

                // Each model_list entry becomes its own DropDownModel row linked to this field
                // through form_title, which is the title set above.
                if (!uo.isNull("model_list")) {
                    JSONArray jsonArray1 = uo.getJSONArray("model_list");

                    for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
                        JSONObject jsonObject = jsonArray1.getJSONObject(i1);
                        DropDownModel dropDownModel = gson.fromJson(jsonObject.toString(), DropDownModel.class);
                        dropDownModel.form_title = model.title;
                        dropDownModel.InsertOrUpdate();
                    }
                }

                // Runs after url_options, so a dependent_views object replaces the dependent_field
                // taken from url_options with the object's JSON text.
                if (!uo.isNull("dependent_views")) {
                    JSONObject dependent_views = uo.getJSONObject("dependent_views");

                    if (dependent_views != null) {
                        model.dependent_field = dependent_views.toString();
                    }
                }
                // Inserted last, so the row holds the merged values of the element, its validation
                // and its URL options.
                model.InsertOrUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Field parser for callers that supply the title and both level values directly; apart from
     * those three fields it behaves like the other getcontents, including dropping the rest of the
     * array when an element lacks validation.
     */
    private void getcontents(JSONArray jsonArray, String titletoSet, String module_code, String module) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject uo = jsonArray.getJSONObject(i);

                GridItemFormModel model = gson.fromJson(uo.toString(), GridItemFormModel.class);

                // Set before the dropdown rows are read, so model_list rows below use titletoSet
                // as their form_title.
                model.setTitle(titletoSet);
                model.setLevel_1(module_code);
                model.setLevel_2(module);

                JSONArray validation = uo.getJSONArray("validation");
                GridItemFormModel model1 = new GridItemFormModel();
                GridItemFormModel model2 = new GridItemFormModel();

                for (int k = 0; k < validation.length(); k++) {
                    JSONObject validationObject = validation.getJSONObject(k);
                    model1 = gson.fromJson(validationObject.toString(), GridItemFormModel.class);
                    if (!validationObject.isNull("datepicker_validation")) {
                        JSONObject datepicker_validation = validationObject.getJSONObject("datepicker_validation");
                        model2 = gson.fromJson(datepicker_validation.toString(), GridItemFormModel.class);
                    }
                }

                model.setRequired_field(model1.getRequired_field());
                model.setMin_value(model1.getMin_value());
                model.setMax_value(model1.getMax_value());
                model.setLength(model1.getLength());
                model.setPhone(model1.getPhone());
                model.setEmail(model1.getEmail());

                // datepicker validation
                model.setDays_validation_required(model2.getDays_validation_required());
                model.setLast_days_required(model2.getLast_days_required());
                model.setNo_of_last_days_allowed(model2.getNo_of_last_days_allowed());
                model.setToday_required(model2.getToday_required());
                model.setNext_days_required(model2.getNext_days_required());
                model.setNo_of_next_days_allowed(model2.getNo_of_next_days_allowed());

                if (!uo.isNull("options")) {
                    JSONArray options = uo.getJSONArray("options");
                    String parnentFeild = "";
                    for (int j = 0; j < options.length(); j++) {
                        parnentFeild = parnentFeild + options.getString(j) + "<>";
                    }
                    model.setDropDownOption(parnentFeild);
                }


                if (!uo.isNull("url_options")) {
                    JSONObject url_options = uo.getJSONObject("url_options");
                    GridItemFormModel model3 = gson.fromJson(url_options.toString(), GridItemFormModel.class);
                    model.setDependent(model3.getDependent());
                    model.setDependent_field(model3.getDependent_field());
                    model.setHost(model3.getHost());
                    model.setPath(model3.getPath());
                    model.setMethod(model3.getMethod());
                }

                if (!uo.isNull("model_list")) {
                    JSONArray jsonArray1 = uo.getJSONArray("model_list");

                    for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
                        JSONObject jsonObject = jsonArray1.getJSONObject(i1);
                        DropDownModel dropDownModel = gson.fromJson(jsonObject.toString(), DropDownModel.class);
                        dropDownModel.form_title = model.title;
                        dropDownModel.InsertOrUpdate();
                    }
                }


                // dependent_views overrides the dependent_field from url_options here as well.
                if (!uo.isNull("dependent_views")) {
                    JSONObject dependent_views = uo.getJSONObject("dependent_views");

                    if (dependent_views != null) {
                        model.dependent_field = dependent_views.toString();
                    }
                }


                model.InsertOrUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one sale configuration row merged from configuration and its nested qty_config, qty,
     * serial and invoice objects, then a grid item row and the sale form's fields, all titled
     * Sale_module.
     */
    private void loadSaleConfiguration(JSONObject jsonObject) {
        if (!jsonObject.isNull("configuration")) {
            try {

                JSONObject configuration = jsonObject.getJSONObject("configuration");
                SaleConfigModel model = gson.fromJson(configuration.toString(), SaleConfigModel.class);
                // Flags under qty_config override the same fields from the top-level parse;
                // without qty_config the row keeps only what configuration itself held.
                if (!configuration.isNull("qty_config")) {
                    JSONObject orderObject = configuration.getJSONObject("qty_config");
                    SaleConfigModel modelOrderLevel = gson.fromJson(orderObject.toString(), SaleConfigModel.class);
                    model.setMultiple_qty_view_required(modelOrderLevel.getMultiple_qty_view_required());
                    model.setQty_child_view_required(modelOrderLevel.getQty_child_view_required());
                    model.setSerial_no_required(modelOrderLevel.getSerial_no_required());
                    model.setQty_child_view_header_required(modelOrderLevel.getQty_child_view_header_required());
                    model.setQty_first_child_required(modelOrderLevel.getQty_first_child_required());
                    model.setMultiple_price_required(modelOrderLevel.getMultiple_price_required());

                    // The qty, serial and invoice sub-objects are each optional and copy only
                    // their own fields.
                    if (!orderObject.isNull("qty")) {
                        JSONObject qty = orderObject.getJSONObject("qty");
                        SaleConfigModel qtyModel = gson.fromJson(qty.toString(), SaleConfigModel.class);

                        model.setQty_negative_value_allow(qtyModel.getQty_negative_value_allow());
                        model.setQty_allow_zero_or_not(qtyModel.getQty_allow_zero_or_not());
                        model.setQty_range(qtyModel.getQty_range());
                        model.setQty_limit_required(qtyModel.getQty_limit_required());

                    }

                    if (!orderObject.isNull("serial")) {
                        JSONObject serial = orderObject.getJSONObject("serial");
                        SaleConfigModel serialModel = gson.fromJson(serial.toString(), SaleConfigModel.class);

                        model.setSerial_input_type(serialModel.getSerial_input_type());
                        model.setSerial_no_len(serialModel.getSerial_no_len());
                    }
                    if (!orderObject.isNull("invoice")) {
                        JSONObject invoice = orderObject.getJSONObject("invoice");
                        SaleConfigModel invoiceModel = gson.fromJson(invoice.toString(), SaleConfigModel.class);

                        model.setInvoice_require(invoiceModel.getInvoice_require());
                        model.setInvoice_for_each_qty(invoiceModel.getInvoice_for_each_qty());
                        model.setInvoice_limit(invoiceModel.getInvoice_limit());
                    }

                }

                model.InsertOrUpdate();

                // Inserts the sale grid item before the fields, with its submit URL taken from
                // configuration.
                loadAppFormMetaDetaForSale(configuration);

                // Gives the field loader below a title to read, so the sale fields are stored
                // under Sale_module like the grid row above.
                configuration.accumulate("title", "Sale_module");
                loadAppFormDetailData(configuration);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Only the mtd_qty component is stored from the sale URLs.
     */
    private void loadSaleUrls(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("urls")) {
                JSONArray jsonArray = jsonObject.getJSONArray("urls");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject uo = jsonArray.getJSONObject(i);
                    if (uo.getString("component").equalsIgnoreCase("mtd_qty")) {
                        loadMtdqtyViewURl(uo);
                    } else if (uo.getString("component").equalsIgnoreCase("MtdValue")) {
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * sale_mtd_qty and Mtdvlu both go to the same loader, which clears its table first, so
     * whichever appears later in the array is the one kept.
     */
    private void loadSaleLabels(JSONObject jsonObject) {
        if (!jsonObject.isNull("labels")) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("labels");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject uo = jsonArray.getJSONObject(i);
                    if (uo.getString("component").equalsIgnoreCase("enter_sale")) {
                        loadEnterSaleLabel(uo);
                    } else if (uo.getString("component").equalsIgnoreCase("sale_mtd_qty")) {
                        loadmtdqtyLabel(uo);
                    } else if (uo.getString("component").equalsIgnoreCase("Mtdvlu")) {
                        loadmtdqtyLabel(uo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the enter-sale label table, then copies the quantity and child labels and hints from
     * the nested labels object.
     */
    private void loadEnterSaleLabel(JSONObject uo) {

        try {
            if (!uo.isNull("labels")) {
                MainActivity.Current.db.DeleteAll(new SaleEnterLabel());

                SaleEnterLabel model = gson.fromJson(uo.toString(), SaleEnterLabel.class);
                model.module = "enter_sale";

                JSONObject labelObject = uo.getJSONObject("labels");
                SaleEnterLabel saleEnterLabel = gson.fromJson(labelObject.toString(), SaleEnterLabel.class);

                model.setQty_label(saleEnterLabel.getQty_label());
                model.setQty_hint(saleEnterLabel.getQty_hint());

                model.setQty_child_label(saleEnterLabel.getQty_child_label());
                model.setQty_child_hint(saleEnterLabel.getQty_child_hint());
                model.setQty_child_hint_serial(saleEnterLabel.getQty_child_hint_serial());

                model.InsertOrUpdate();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the table, then copies only the mtd_qty value from component_url into the row parsed
     * from the entry.
     */
    private void loadMtdqtyViewURl(JSONObject uo) {
        try {
            if (!uo.isNull("component_url")) {
                MainActivity.Current.db.DeleteAll(new MtdQtyViewURLConfigModel());

                MtdQtyViewURLConfigModel model = gson.fromJson(uo.toString(), MtdQtyViewURLConfigModel.class);
                model.module = "attendance";

                JSONObject component_url = uo.getJSONObject("component_url");
                MtdQtyViewURLConfigModel headURL = gson.fromJson(component_url.toString(), MtdQtyViewURLConfigModel.class);

                model.setmtd_qty(headURL.getmtd_qty());

                model.InsertOrUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the table, then copies the seven layout and list labels from the nested labels
     * object.
     */
    private void loadmtdqtyLabel(JSONObject uo) {

        try {
            if (!uo.isNull("labels")) {
                MainActivity.Current.db.DeleteAll(new SaleMtdQtyLabel());

                SaleMtdQtyLabel model = gson.fromJson(uo.toString(), SaleMtdQtyLabel.class);
                model.module = "sale_mtd_qty";

                JSONObject labelObject = uo.getJSONObject("labels");
                SaleMtdQtyLabel labelModel = gson.fromJson(labelObject.toString(), SaleMtdQtyLabel.class);

                model.setSale_label_in_layout(labelModel.getSale_label_in_layout());
                model.setTarget_label_in_layout(labelModel.getTarget_label_in_layout());
                model.setAch_label_in_layout(labelModel.getAch_label_in_layout());

                model.setCategory_label_in_layout_in_list(labelModel.getCategory_label_in_layout_in_list());
                model.setSale_label_in_layout_in_list(labelModel.getSale_label_in_layout_in_list());
                model.setTarget_label_in_layout_in_list(labelModel.getTarget_label_in_layout_in_list());
                model.setAch_label_in_layout_in_list(labelModel.getAch_label_in_layout_in_list());

                model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Quiz, inbox and target-vs-achievement configurations are stored straight from their
     * configuration object; the reset has emptied all three tables beforehand.
     */
    private void loadQuizConfiguration(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("configuration")) {
                JSONObject configuration = jsonObject.getJSONObject("configuration");
                QuizConfigModel Model = gson.fromJson(configuration.toString(), QuizConfigModel.class);
                Model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadInboxConfiguration(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("configuration")) {
                JSONObject configuration = jsonObject.getJSONObject("configuration");
                InboxConfigModel Model = gson.fromJson(configuration.toString(), InboxConfigModel.class);
                Model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadTargetVsAchievementConfiguration(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("configuration")) {
                JSONObject configuration = jsonObject.getJSONObject("configuration");
                TargetVsAchievementConfigModel Model = gson.fromJson(configuration.toString(), TargetVsAchievementConfigModel.class);
                Model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Thin wrapper; the reason table is cleared and refilled by loadAttendanceReasonFromServer.
     */
    private void loadAttendanceReason(JSONArray jsonArray) {
        loadAttendanceReasonFromServer(jsonArray);

    }

    private void resetForAllConfig() {
	    extraMethodDeleteAllTables();
    }

    /**
     * Runs on the background thread of loadAppConfigWithAsy, before any module is stored, so
     * tables that loaders add to without clearing, such as vls URLs, field rows and dropdown rows,
     * start empty for this response.
     */
    private void extraMethodDeleteAllTables() {

        MainActivity.Current.db.DeleteAll(new AttendanceConfigModel());
        MainActivity.Current.db.DeleteAll(new FeedbackConfigModel());
        MainActivity.Current.db.DeleteAll(new ProfileConfigModel());
        MainActivity.Current.db.DeleteAll(new UserProfileConfigModel());
        MainActivity.Current.db.DeleteAll(new TargetVsAchievementConfigModel());
        MainActivity.Current.db.DeleteAll(new InboxConfigModel());
        MainActivity.Current.db.DeleteAll(new QuizConfigModel());
        MainActivity.Current.db.DeleteAll(new SaleConfigModel());
        MainActivity.Current.db.DeleteAll(new MtdQtyViewURLConfigModel());
        MainActivity.Current.db.DeleteAll(new SaleMtdQtyLabel());

        // Field and dropdown rows from every form source are cleared together here, since the
        // field parsers insert without clearing first.
        MainActivity.Current.db.DeleteAll(new GridItemFormModel());
        MainActivity.Current.db.DeleteAll(new DropDownModel());
        MainActivity.Current.db.DeleteAll(new ConfigUpdationModel());

        MainActivity.Current.db.DeleteAll(new NewOrderConfigModel());
        MainActivity.Current.db.DeleteAll(new ViewOrderLabel());
        MainActivity.Current.db.DeleteAll(new NewOrderLabel());

        MainActivity.Current.db.DeleteAll(new MotoPJPTL());
        MainActivity.Current.db.DeleteAll(new HpSaleModelConfig());
        MainActivity.Current.db.DeleteAll(new HelpDeskConfig());
        MainActivity.Current.db.DeleteAll(new IntellicusConfig());
        MainActivity.Current.db.DeleteAll(new NotificationConfig());
        MainActivity.Current.db.DeleteAll(new DynamicViewSaleLabel());
        MainActivity.Current.db.DeleteAll(new DynamicViewSaleUrlConfigModel());
        MainActivity.Current.db.DeleteAll(new AllVlsModel());
        MainActivity.Current.db.DeleteAll(new VlsVisitLeadSaleConfigModel());
        MainActivity.Current.db.DeleteAll(new VlsConfigLabelModel());
        MainActivity.Current.db.DeleteAll(new DynamicViewSaleLabel());
        MainActivity.Current.db.DeleteAll(new VlsSubmitUrlConfigModel());
        MainActivity.Current.db.DeleteAll(new MyProfileModel());

        MainActivity.Current.db.DeleteAll(new MultiTabsModel());
        MainActivity.Current.db.DeleteAll(new MiddleScreenConfigModel());
        MainActivity.Current.db.DeleteAll(new MultitabScreenConfigModel());
        MainActivity.Current.db.DeleteAll(new MultiTabsConfigModel());

        // Grid items go through deleteImageAndGridItemModel so their icon files are removed too,
        // before the grid form request stores new ones.
        deleteImageAndGridItemModel();
    }

    /**
     * Deletes each saved icon file named in icon_path before dropping the rows; only non-empty
     * paths are tried, and deleteFile skips paths with no file.
     */
    private void deleteImageAndGridItemModel() {
        ArrayList<GridItemModel> arrGridItemModel = MainActivity.Current.db.FetchAllData(new GridItemModel());
        for (GridItemModel model: arrGridItemModel) {
            if(model.icon_path != null && !model.icon_path.equalsIgnoreCase(""))
                deleteFile(model.icon_path);
        }

        MainActivity.Current.db.DeleteAll(new GridItemModel());
    }

    /**
     * Missing files are ignored and the result of delete is not checked.
     */
    private void deleteFile(String fileLocalpath) {
        File file = new File(fileLocalpath);
        if (file.exists())
            file.delete();
    }

    /**
     * Second request of the chain, started on the main thread after the app configuration has been
     * stored; it uses the same dialog setting.
     */
    private void appGridFormAPI() {
        String URL = server.loadAppGridFormConfiguration();
        ConnGetReqAsyResParser getReqAsyResParser = new ConnGetReqAsyResParser(BaseActivity, URL);
        getReqAsyResParser.setDialog(enableDialog);
        AsynResponseParser asynResponseParser = new AsynResponseParser() {
            @Override
            public void response(ResponseParser responseParser) {
                processResultGridFormConfiguration(responseParser.getResJsonObject());
            }
        };

        getReqAsyResParser.setResponse(asynResponseParser);
        getReqAsyResParser.execute();
    }

    /**
     * On success the forms are stored in the background before images are fetched. On err the app
     * is still marked as configured and the image pass starts over the grid items already stored.
     * A null response or any other status ends the chain with no restart.
     */
    protected void processResultGridFormConfiguration(JSONObject resJsonObject) {
        if (resJsonObject != null) {
            try {
                String status = resJsonObject.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = resJsonObject.getJSONArray("data");
                    if (jsonArray != null) {
                        loadAppFormConfigAsy(jsonArray);
                    }
                } else if (status.equalsIgnoreCase("err")) {
                    appLoadedFirstTime();
                    downloadAllImage();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the form list off the main thread; downloadAllImage runs in onPostExecute, after
     * storage has finished.
     */
    private void loadAppFormConfigAsy(final JSONArray jsonArray) {
        AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                loadAppFormConfig(jsonArray);
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                downloadAllImage();
            }
        };
        task.execute();
    }

    /**
     * Clears the table first, so at most one row with appConfigered "true" exists.
     */
    protected void appLoadedFirstTime() {
	    MainActivity.Current.db.DeleteAll(new AppConfigModel());
        AppConfigModel model = new AppConfigModel();
        model.appConfigered = "true";
        model.InsertOrUpdate();
    }

    /**
     * Each data element is one form; the app is marked configured only after the loop, so a
     * JSONException while reading an element skips that mark, though the image pass still starts
     * afterwards.
     */
    private void loadAppFormConfig(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                loadAppFormMetaData(object);
            }
            appLoadedFirstTime();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts or resumes the form icon pass from a fresh read of the grid items, so a row updated
     * by the previous download is seen with its new icon_path.
     */
    private void downloadAllImage() {
        arrGridItemModel = MainActivity.Current.db.FetchAllData(new GridItemModel());
        startDownloading();
    }

    /**
     * Downloads at most one icon per call; that download's onPostExecute calls downloadAllImage
     * again, repeating until a scan finds nothing to load. A failed download writes "not found",
     * so every row leaves this pass with a non-empty path and is tried once. When no row
     * qualifies, the multitab pass begins.
     */
    private void startDownloading() {
        boolean isLoading = false;
        for (int i = 0; i < arrGridItemModel.size(); i++) {
            // A row qualifies only with an empty icon_path and an icon longer than one character;
            // an icon of "x" or "" is skipped.
            if (!arrGridItemModel.get(i).icon_path.equalsIgnoreCase("")
                    || arrGridItemModel.get(i).icon == null
                    || arrGridItemModel.get(i).icon.equalsIgnoreCase("")
                    || arrGridItemModel.get(i).icon.length() <= 1)
                continue;

            // The index is a position in arrGridItemModel, which is not reread until this download
            // has written its path.
            new LoadImage(i).execute(arrGridItemModel.get(i).icon);
            isLoading = true;
            break;
        }

        if (!isLoading) {
            downloadMutiTabsImages();
        }
    }

    /**
     * Final pass: rereads the vls rows and downloads one icon at a time, restarting the app when
     * none are left.
     */
    private void downLoadVlsImages() {
        arrVlsModel = MainActivity.Current.db.FetchAllData(new AllVlsModel());
        startVlsImageDownloading();
    }

    /**
     * A null local path also skips the row, so only rows whose module_icon_local_path is exactly
     * empty and whose icon has more than one character are downloaded; the first such row is
     * loaded and the scan stops.
     */
    private void startVlsImageDownloading() {
        boolean isLoading = false;
        for (int i = 0; i < arrVlsModel.size(); i++) {
            if (arrVlsModel.get(i).module_icon_local_path == null
                    || !arrVlsModel.get(i).module_icon_local_path.equalsIgnoreCase("")
                    || arrVlsModel.get(i).module_icon == null
                    || arrVlsModel.get(i).module_icon.equalsIgnoreCase("")
                    || arrVlsModel.get(i).module_icon.length() <= 1)
                continue;
            new LoadImage(i, ImageType.VLS).execute(arrVlsModel.get(i).module_icon);
            isLoading = true;
            break;
        }

        if (!isLoading) {
            // Reached only when the vls scan finds nothing more to download, which ends the chain
            // started by updateAppConfig.
            relaunchApp();
        }
    }

    /**
     * position indexes the multitab snapshot taken by the scan that launched this download.
     */
    private void updateDbForMultiTabsImage(int position, String localPath) {
        MultiTabsModel model = arrMultiTabsModel.get(position);
        model.module_icon_local_path = localPath;
        model.InsertOrUpdate();
    }

    /**
     * Rereads the intellicus rows and writes the path to the first one, whatever position is
     * passed.
     */
    private void updateDbForintelligusTabsImage(int position, String localPath) {
        intellicusConfigArrayList = MainActivity.Current.db.FetchAllData(new IntellicusConfig());

        IntellicusConfig model = intellicusConfigArrayList.get(0);
        model.module_icon_local_path = localPath;
        model.InsertOrUpdate();
    }

    /**
     * Second pass: rereads the multitab rows and downloads their icons one at a time, then moves
     * on to the vls pass.
     */
    private void downloadMutiTabsImages() {
        arrMultiTabsModel = MainActivity.Current.db.FetchAllData(new MultiTabsModel());
        startMultitabsImageDownloading();
    }
    private void downloadIntelligusImages() {
        intellicusConfigArrayList = MainActivity.Current.db.FetchAllData(new IntellicusConfig());
        startIntelligusImageDownloading();
    }

    private void startIntelligusImageDownloading() {
        boolean isLoading = false;
        for (int i = 0; i < intellicusConfigArrayList.size(); i++) {
            if (intellicusConfigArrayList.get(i).module_icon_local_path == null
                    || !intellicusConfigArrayList.get(i).module_icon_local_path.equalsIgnoreCase("")
                    || intellicusConfigArrayList.get(i).module_icon == null
                    || intellicusConfigArrayList.get(i).module_icon.equalsIgnoreCase("")
                    || intellicusConfigArrayList.get(i).module_icon.length() <= 1)
                continue;

            new LoadImage(i, ImageType.intellicus).execute(intellicusConfigArrayList.get(i).module_icon);
            isLoading = true;
            break;
        }

        if (!isLoading)
            downloadIntelligusImages();
    }

    /**
     * Same rule as the vls scan: a row is downloaded only when its local path is exactly empty and
     * its icon has more than one character; the first such row is loaded and the scan stops,
     * otherwise the vls pass starts.
     */
    private void startMultitabsImageDownloading() {
        boolean isLoading = false;
        for (int i = 0; i < arrMultiTabsModel.size(); i++) {
            if (arrMultiTabsModel.get(i).module_icon_local_path == null
                    || !arrMultiTabsModel.get(i).module_icon_local_path.equalsIgnoreCase("")
                    || arrMultiTabsModel.get(i).module_icon == null
                    || arrMultiTabsModel.get(i).module_icon.equalsIgnoreCase("")
                    || arrMultiTabsModel.get(i).module_icon.length() <= 1)
                continue;

            new LoadImage(i, ImageType.MULTITABS).execute(arrMultiTabsModel.get(i).module_icon);
            isLoading = true;
            break;
        }

        if (!isLoading) {
            downLoadVlsImages();
        }
    }



    /**
     * itemSelected indexes arrVlsModel from the scan that launched the download.
     */
    private void updateDBForVlsImage(int itemSelected, String filePath) {
        AllVlsModel model = arrVlsModel.get(itemSelected);
        model.module_icon_local_path = filePath;
        model.InsertOrUpdate();
    }

    /**
     * Starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing
     * MainActivity in the task; with no activity bound nothing happens.
     */
    private void relaunchApp() {
        if (BaseActivity == null)
            return;
        Intent mStartActivity = new Intent(BaseActivity, MainActivity.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BaseActivity.startActivity(mStartActivity);


    }

    /**
     * The listener is notified only after profile data has been stored; failures and product
     * updates never call it.
     */
    public void setResponseInterface(ResponseInterface responseInterface) {
        this.response = responseInterface;
    }


    private boolean dialog=true;
    public void setDialog(boolean dialog) {
        this.dialog=dialog;
    }

    /**
     * Each query row has its own try, so an entry missing one of the three keys is skipped and the
     * rest are still stored.
     */
    protected void dbEntryQueryFeedbackList(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                QueryModel model = new QueryModel(jsonObject.getString("query_to_be_routed_to"), jsonObject.getString("tab"), jsonObject.getString("cat"));
                model.InsertOrUpdate();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the profile without a progress dialog; the activity argument drives the request,
     * while error dialogs use BaseActivity.
     */
    private void my_info_details(Activity activity) {
        final String URL = server.MyInfoDetail();

        ConnGetReqAsyResParser resParser = new ConnGetReqAsyResParser(activity, URL);
        resParser.setDialog(false);
        resParser.setResponse(new AsynResponseParser() {

            @Override
            public void response(ResponseParser responseParser) {
                processResultMyInfo(responseParser.getResJsonObject());

            }
        });
        resParser.execute();
    }

    /**
     * Success stores the profile; err shows the server message or a fallback text; a missing
     * status and a null response each show their own message. Any other status does nothing.
     */
    protected void processResultMyInfo(JSONObject resJsonObject) {
        if (resJsonObject != null) {
            try {
                if (!resJsonObject.isNull("status")) {
                    String status = resJsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {

                        storeProfileData(resJsonObject);

                    } else if (status.equalsIgnoreCase("err")) {
                        String msg = (resJsonObject.isNull("msg") ? "No err key found!!" : resJsonObject.getString("msg"));
                        new Dialog(BaseActivity).show(msg);
                    }
                } else {
                    new Dialog(BaseActivity).show("No Status key found!!");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            new Dialog(BaseActivity).show("No response data found!!");
        }
    }

    /**
     * Clears the profile table only once data is present, so a response without data leaves the
     * stored profile untouched. The shared myInfoModel is then filled and stored, the in-memory
     * profile reloaded and the listener told success.
     */
    private void storeProfileData(JSONObject resJsonObject) {
        try {
            if (!resJsonObject.isNull("data")) {
                JSONObject data = resJsonObject.getJSONObject("data");
                if (data == null)
                    return;

                MainActivity.Current.db.DeleteAll(new MyInfoModel());

                if (!data.isNull("userdetails")) {
                    JSONObject userdetails = data.getJSONObject("userdetails");

                    if (!userdetails.isNull("name"))
                        myInfoModel.name = userdetails.getString("name");

                    if (!userdetails.isNull("empcode"))
                        myInfoModel.empcode = userdetails.getString("empcode");

                    if (!userdetails.isNull("mobile_no"))
                        myInfoModel.mobile_no = userdetails.getString("mobile_no");

                    if (!userdetails.isNull("profilepic"))
                        myInfoModel.profilepic = userdetails.getString("profilepic");
                }

                if (!data.isNull("counterdetails")) {
                    JSONObject counterdetails = data.getJSONObject("counterdetails");

                    if (!counterdetails.isNull("counter_name"))
                        myInfoModel.counter_name = counterdetails.getString("counter_name");

                    if (!counterdetails.isNull("counter_address"))
                        myInfoModel.counter_address = counterdetails.getString("counter_address");

                    if (!counterdetails.isNull("assigned_on"))
                        myInfoModel.assigned_on = counterdetails.getString("assigned_on");
                }

                // Contacts are flattened as Person<>ContactNo followed by <=>, so two contacts
                // give "A<>1<=>B<>2<=>"; entries lacking either key are skipped.
                myInfoModel.helplineDetail = "";
                if (!data.isNull("contactmatrix")) {
                    JSONArray contactmatrix = data.getJSONArray("contactmatrix");

                    for (int i = 0; i < contactmatrix.length(); i++) {
                        JSONObject jsonObject = contactmatrix.getJSONObject(i);

                        if (!jsonObject.isNull("Person") && !jsonObject.isNull("ContactNo")) {
                            String Person = jsonObject.getString("Person");
                            String ContactNo = jsonObject.getString("ContactNo");

                            myInfoModel.helplineDetail = myInfoModel.helplineDetail + Person + "<>" + ContactNo + "<=>";
                        }
                    }
                }

                myInfoModel.InsertOrUpdate();
                // Reloaded after the insert so the in-memory copy reflects the new row before the
                // listener is notified.
                MainActivity.Database.LoadMyInfoFromLocalDb();

                if (response != null)
                    response.responseDone("success");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the reason table before inserting, so only this configuration's reasons remain; a
     * malformed entry skips just that entry. The in-memory attendance data is reloaded afterwards.
     */
    private void loadAttendanceReasonFromServer(JSONArray jsonArray) {
        MainActivity.Current.db.DeleteAll(new AttendanceReasonModel());

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
                AttendanceReasonModel model = gson.fromJson(jsonObject.toString(), AttendanceReasonModel.class);
                model.InsertOrUpdate();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MainActivity.Database.LoadAttendanceFromLocalDb();
    }

    /**
     * Fetches products on the background process and handles the Response in its response
     * callback. A status of "false" shows the server error and a toast; a null or empty data list
     * shows a message; otherwise storing starts in a second background process.
     */
    private void TryUpdateProducts() {
        BackgroundProcess process = new BackgroundProcess(BaseActivity).setProgressMessage("loading products from server..");
        process.setbackgroundProcess(new IProcess() {
            public Object underProcess() throws Exception {
                return server.TryUpdateProducts();
            }

            public void processResponse(Object input) throws Exception {
                Response response = (Response) input;
                if (response.status.equalsIgnoreCase("false")) {
                    new Dialog(BaseActivity).setTitle("Error").show(response.errormsg);
                    BaseActivity.ShowToast("Unable to load products");
                } else {
                    // The data list arrives untyped and is passed on as a ProductModel list to
                    // TryAddProducts.
                    ArrayList products = response.data;
                    if (products == null)
                        new Dialog(BaseActivity).setTitle("Message").show("No products found!");
                    else if (products.Count() > 0)
                        TryAddProducts(products);
                    else
                        new Dialog(BaseActivity).setTitle("Message").show("No products found!");
                }
            }
        });
        process.execute(null, null, null);
    }

    /**
     * IsAdded is reset before the background step and set only after storage returns, so an
     * exception while storing leaves it false and no success toast is shown.
     */
    private void TryAddProducts(final ArrayList<ProductModel> products) {
        IsAdded = false;
        BackgroundProcess process = new BackgroundProcess(BaseActivity)
                .setProgressMessage("adding products to phone..");
        process.setbackgroundProcess(new IProcess() {
            public Object underProcess() throws Exception {
                UpdateProductInDataBase(products);
                IsAdded = true;
                return null;
            }

            public void processResponse(Object input) throws Exception {
                if (IsAdded) {
                    BaseActivity.ShowToast("Product updated sucessfully!");
                }
            }
        });
        process.execute(null, null, null);
        return;
    }

    /**
     * Shared between the two halves of TryAddProducts; it is set false again on every call.
     */
    private boolean IsAdded = false;

    /**
     * Replaces the whole product table with the fetched list, then reloads the in-memory products.
     */
    private void UpdateProductInDataBase(ArrayList<ProductModel> products) {
        MainActivity.Current.db.DeleteAll(new ProductModel());
        MainActivity.Current.db.InsertAll(products);
        MainActivity.Database.LoadProductFromLocalDb();
    }

    private void UpdateMynfoInDataBase(ArrayList<MyInfoModel> myInfos) {
        MainActivity.Current.db.DeleteAll(new MyInfoModel());
        MainActivity.Current.db.InsertAll(myInfos);
        MainActivity.Database.LoadMyInfoFromLocalDb();
    }

    /**
     * Selects which table a finished download writes to and which pass continues; FORMS is the
     * default for the one-argument LoadImage.
     */
    enum ImageType {
        VLS, MULTITABS, intellicus, FORMS
    }



    /**
     * Downloads one icon, saves it and records the local path in the matching row, all in
     * doInBackground; onPostExecute then continues the pass named by its type. bitmap stays null
     * when the request or decoding fails.
     */
    private class LoadImage extends AsyncTask<String, String, Bitmap> {
        int itemSelect;
        Bitmap bitmap;
        ImageType imageType = ImageType.FORMS;

        public LoadImage(int i) {
            super();
            this.itemSelect = i;
        }

        public LoadImage(int i, ImageType imageType) {
            super();
            this.itemSelect = i;
            this.imageType = imageType;
        }

        @Override
        protected Bitmap doInBackground(String... args) {
            // getContent is cast to an InputStream and decoded; any failure is printed and leaves
            // bitmap null.
            try (InputStream in = (InputStream) new URL(args[0]).getContent()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A failed download still writes a path, "not found", so the row's path is no longer
            // empty and the scans skip it instead of retrying it.
            String destPath = "not found";
            if (bitmap != null)
                destPath = SaveImage(bitmap);

            // Intellicus writes to index 0 of a fresh read; the other types write to the snapshot
            // position stored in itemSelect.
            if (imageType == ImageType.VLS)
                updateDBForVlsImage(itemSelect, destPath);
            else if (imageType == ImageType.MULTITABS)
                updateDbForMultiTabsImage(itemSelect, destPath);
            else if (imageType == ImageType.intellicus)
                updateDbForintelligusTabsImage(0, destPath);
            else
                updateDBDataForImage(itemSelect, destPath);

            return bitmap;
        }

        /**
         * The type picks the pass that continues: VLS resumes the VLS pass, MULTITABS the
         * multitabs pass. FORMS resumes the form-icon pass; an intellicus download resumes none.
         */
        protected void onPostExecute(Bitmap image) {
            if (imageType == ImageType.VLS)
                downLoadVlsImages();
            else if (imageType == ImageType.MULTITABS)
                downloadMutiTabsImages();
            else if (imageType == ImageType.FORMS)
                downloadAllImage();
        }
    }

    /**
     * Writes the saved icon path into the grid item at position i of the current snapshot.
     */
    public void updateDBDataForImage(int i, String destPath) {
        GridItemModel model = arrGridItemModel.get(i);
        model.icon_path = destPath;
        model.InsertOrUpdate();
    }

    /**
     * Writes the bitmap as PNG under files/.Smart_Infield and returns the path built from the
     * files directory, whether or not the write succeeded. PNG is lossless, so the quality value
     * of 50 has no effect.
     */
    private String SaveImage(Bitmap finalBitmap) {
        String extStorageDirectory = BaseActivity.getFilesDir().toString();
        File myDir = new File(BaseActivity.getFilesDir() + "/.Smart_Infield");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        // Names are made unique by the current time in milliseconds; an existing file with the
        // same name is deleted first.
        String fname = "Image-" + (System.currentTimeMillis()) + ".png";
        File file = new File(myDir, fname);
        if (file.exists())
            file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extStorageDirectory + "/.Smart_Infield/" + fname;
    }

    /**
     * Stores one grid item per form, keeping template_item and config as JSON text, then stores
     * its fields with the loader its form_type selects. Any exception is logged and swallowed, so
     * one bad form does not stop the others.
     */
    private void loadAppFormMetaData(JSONObject jsonObject) {
        try {
            GridItemModel model = gson.fromJson(jsonObject.toString(), GridItemModel.class);
            if (!jsonObject.isNull("template_item")) {
                JSONObject template = jsonObject.getJSONObject("template_item");

                if (template != null) {
                    model.setTemplate_item_(template.toString());
                }
            }

            if (!jsonObject.isNull("config")) {
                JSONObject template = jsonObject.getJSONObject("config");

                if (template != null) {
                    model.setConfig(template.toString());
                }
            }

            // submit_url and data_url both set host, method and path; data_url is read second, so
            // when both exist the data URL wins.
            if (!jsonObject.isNull("submit_url")) {
                try {
                    JSONObject template = jsonObject.getJSONObject("submit_url");

                    GridItemModel urlModel = gson.fromJson(template.toString(), GridItemModel.class);
                    model.setHost(urlModel.getHost());
                    model.setMethod(urlModel.getMethod());
                    model.setPath(urlModel.getPath());
                    Log.e("abc", "");

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!jsonObject.isNull("data_url")) {
                try {
                    JSONObject data_url = jsonObject.getJSONObject("data_url");

                    GridItemModel data = gson.fromJson(data_url.toString(), GridItemModel.class);
                    model.setHost(data.getHost());
                    model.setMethod(data.getMethod());
                    model.setPath(data.getPath());

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            model.InsertOrUpdate();

            // A null form_type counts as a card form: card forms nest their fields under a named
            // key per content item, while other forms list fields directly under content.
            if (model.form_type == null || model.form_type.equalsIgnoreCase("dynamic_card_form")) {
                loadAppFormDetailDataForCardLayout(jsonObject);
            } else
                loadAppFormDetailData(jsonObject);

        } catch (Exception e) {
            Log.e("abc", "");
        }
    }

    /**
     * Each content item is an object whose key names a group, such as {"Address":[...]}; every
     * field in that group's array is stored with the group key as parent title and the form title,
     * or Sale_module when the form has none.
     */
    private void loadAppFormDetailDataForCardLayout(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("content")) {
                JSONArray jsonArray = jsonObject.getJSONArray("content");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject contentObject = jsonArray.getJSONObject(i);
                    JSONArray jsonArray1 = null;

                    String key = "";
                    // If an item has several keys, only the last one the iterator returns is used.
                    Iterator<String> keys = contentObject.keys();
                    while (keys.hasNext()) {
                        // loop to get the dynamic key
                        key = keys.next();

                    }

                    if (key != null && !key.equalsIgnoreCase(""))
                        jsonArray1 = contentObject.getJSONArray(key);

                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                        String title = "Sale_module"; // default title when the form has none
                        if (!jsonObject.isNull("title"))
                            title = jsonObject.getString("title");

                        insertFormDetailDataToDB(jsonObject1, title, key);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the sale module's grid row from its configuration, titled Sale_module, with host,
     * method and path from submit_url when present.
     */
    private void loadAppFormMetaDetaForSale(JSONObject jsonObject) {

        GridItemModel model = gson.fromJson(jsonObject.toString(), GridItemModel.class);
        model.setTitle("Sale_module");

        if (!jsonObject.isNull("submit_url")) {
            try {
                JSONObject submitUrlObject = jsonObject.getJSONObject("submit_url");

                GridItemModel submit_model = gson.fromJson(submitUrlObject.toString(), GridItemModel.class);
                model.setHost(submit_model.getHost());
                model.setMethod(submit_model.getMethod());
                model.setPath(submit_model.getPath());
                Log.e("abc", "");

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        model.InsertOrUpdate();
    }

    /**
     * Fields listed directly under content are stored with the form's title and no parent title.
     */
    private void loadAppFormDetailData(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("content")) {
                JSONArray jsonArray = jsonObject.getJSONArray("content");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectDetail = jsonArray.getJSONObject(i);
                    String title = "Sale_module"; // default title when the form has none
                    if (!jsonObject.isNull("title"))
                        title = jsonObject.getString("title");

                    insertFormDetailDataToDB(jsonObjectDetail, title, "");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Third field parser, used for grid forms and the sale form. It matches the getcontents
     * parsers except that dropdown rows come from option_list rather than model_list, a non-empty
     * parnetFeild becomes the parent title, and a missing validation array skips only this field,
     * since the catch is inside.
     */
    private void insertFormDetailDataToDB(JSONObject jsonObject, String title, String parnetFeild) {

        try {
            GridItemFormModel model = gson.fromJson(jsonObject.toString(), GridItemFormModel.class);
            model.setTitle(title);
            if (parnetFeild != null && !parnetFeild.equalsIgnoreCase(""))
                model.setParent_title(parnetFeild);


            JSONArray validation = jsonObject.getJSONArray("validation");

            GridItemFormModel model1 = new GridItemFormModel();
            GridItemFormModel model2 = new GridItemFormModel();

            for (int i = 0; i < validation.length(); i++) {
                JSONObject validationObject = validation.getJSONObject(i);
                model1 = gson.fromJson(validationObject.toString(), GridItemFormModel.class);
                if (!validationObject.isNull("datepicker_validation")) {
                    JSONObject datepicker_validation = validationObject.getJSONObject("datepicker_validation");
                    model2 = gson.fromJson(datepicker_validation.toString(), GridItemFormModel.class);
                }
            }

            model.setRequired_field(model1.getRequired_field());
            model.setMin_value(model1.getMin_value());
            model.setMax_value(model1.getMax_value());
            model.setLength(model1.getLength());
            model.setPhone(model1.getPhone());
            model.setEmail(model1.getEmail());

            // datepicker validation
            model.setDays_validation_required(model2.getDays_validation_required());
            model.setLast_days_required(model2.getLast_days_required());
            model.setNo_of_last_days_allowed(model2.getNo_of_last_days_allowed());
            model.setToday_required(model2.getToday_required());
            model.setNext_days_required(model2.getNext_days_required());
            model.setNo_of_next_days_allowed(model2.getNo_of_next_days_allowed());

            // Options become one string with "<>" after each item, for example "Yes<>No<>".
            if (!jsonObject.isNull("options")) {
                JSONArray options = jsonObject.getJSONArray("options");
                String parnentFeild2 = "";
                for (int j = 0; j < options.length(); j++) {
                    parnentFeild2 = parnentFeild2 + options.getString(j) + "<>";
                }
                model.setDropDownOption(parnentFeild2);
            }


            if (!jsonObject.isNull("url_options")) {
                JSONObject url_options = jsonObject.getJSONObject("url_options");
                GridItemFormModel model3 = gson.fromJson(url_options.toString(), GridItemFormModel.class);
                model.setDependent(model3.getDependent());
                model.setDependent_field(model3.getDependent_field());
                model.setHost(model3.getHost());
                model.setPath(model3.getPath());
                model.setMethod(model3.getMethod());
            }

            // option_list rows are linked to the field by form_title and inserted one by one.
            if (!jsonObject.isNull("option_list")) {
                JSONArray jsonArray1 = jsonObject.getJSONArray("option_list");

                for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
                    JSONObject jsonObject1 = jsonArray1.getJSONObject(i1);
                    DropDownModel dropDownModel = gson.fromJson(jsonObject1.toString(), DropDownModel.class);
                    dropDownModel.form_title = model.title;
                    dropDownModel.InsertOrUpdate();
                }
            }

            if (!jsonObject.isNull("dependent_views")) {
                JSONObject dependent_views = jsonObject.getJSONObject("dependent_views");

                if (dependent_views != null) {
                    model.dependent_field = dependent_views.toString();
                }
            }

            model.InsertOrUpdate();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // profile module

    private void loadProfileUrls(JSONObject jsonObject) {
        // Only profile components are read from urls; the loop stops at the first entry without a
        // component key.
        try {
            if (!jsonObject.isNull("urls")) {
                JSONArray jsonArray = jsonObject.getJSONArray("urls");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject uo = jsonArray.getJSONObject(i);
                    if (uo.getString("component").equalsIgnoreCase("profile")) {
                        loadProfileURl(uo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the profile URL table and stores the entry with its get_profile value taken from
     * component_url.
     */
    private void loadProfileURl(JSONObject uo) {
        try {
            if (!uo.isNull("component_url")) {
                MainActivity.Current.db.DeleteAll(new ProfileURLModel());

                ProfileURLModel model = gson.fromJson(uo.toString(), ProfileURLModel.class);
                model.module = "profile";

                if (!uo.isNull("component_url")) {
                    JSONObject component_url = uo.getJSONObject("component_url");

                    ProfileURLModel headURL = gson.fromJson(component_url.toString(), ProfileURLModel.class);
                    model.setGet_profile(headURL.get_profile);
                }

                model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadProfileLabels(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("labels")) {
                JSONArray jsonArray = jsonObject.getJSONArray("labels");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject uo = jsonArray.getJSONObject(i);
                    if (uo.getString("component").equalsIgnoreCase("profile")) {
                        loadProfileLabel(uo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no catch of its own; the table is cleared and the whole entry stored as parsed, tagged
     * profile.
     */
    private void loadProfileLabel(JSONObject uo) {

        if (!uo.isNull("labels")) {
            MainActivity.Current.db.DeleteAll(new ProfileLabelConfigModel());

            ProfileLabelConfigModel model = gson.fromJson(uo.toString(), ProfileLabelConfigModel.class);
            model.module = "profile";

            model.InsertOrUpdate();
        }
    }

    /**
     * Stores the profile configuration row straight from configuration.
     */
    private void loadProfileConfiguration(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("configuration")) {
                JSONObject configuration = jsonObject.getJSONObject("configuration");
                ProfileConfigModel Model = gson.fromJson(configuration.toString(), ProfileConfigModel.class);

                Model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Feedback
    private void loadFeedbackUrls(JSONObject jsonObject) {
        // Feedback URL components; each matching entry replaces the previous one because the
        // loader clears its table.
        try {
            if (!jsonObject.isNull("urls")) {
                JSONArray jsonArray = jsonObject.getJSONArray("urls");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject uo = jsonArray.getJSONObject(i);
                    if (uo.getString("component").equalsIgnoreCase("feedback")) {
                        loadFeedbackUrl(uo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only submit_feedback is taken from component_url.
     */
    private void loadFeedbackUrl(JSONObject uo) {
        try {
            if (!uo.isNull("component_url")) {
                MainActivity.Current.db.DeleteAll(new FeedbackUrlConfigModel());

                FeedbackUrlConfigModel model = gson.fromJson(uo.toString(), FeedbackUrlConfigModel.class);
                model.module = "feedback";

                JSONObject component_url = uo.getJSONObject("component_url");
                FeedbackUrlConfigModel feedbackModel = gson.fromJson(component_url.toString(), FeedbackUrlConfigModel.class);
                model.setSubmit_feedback(feedbackModel.getSubmit_feedback());

                model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Feedback label components; each matching entry replaces the previous one because the loader
     * clears its table.
     */
    private void loadFeedbackLabels(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("labels")) {
                JSONArray jsonArray = jsonObject.getJSONArray("labels");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject uo = jsonArray.getJSONObject(i);
                    if (uo.getString("component").equalsIgnoreCase("feedback")) {
                        loadFeedbackLabel(uo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only the submit label from the nested labels object after clearing the table.
     */
    private void loadFeedbackLabel(JSONObject uo) {
        try {
            if (!uo.isNull("labels")) {
                MainActivity.Current.db.DeleteAll(new FeedbackLabelConfigModel());

                FeedbackLabelConfigModel model = gson.fromJson(uo.toString(), FeedbackLabelConfigModel.class);
                model.module = "feedback";

                JSONObject labelObject = uo.getJSONObject("labels");
                FeedbackLabelConfigModel labelModel = gson.fromJson(labelObject.toString(), FeedbackLabelConfigModel.class);
                model.setSubmit(labelModel.getSubmit());
                model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The configuration row is stored before categories are read, so a missing categories array
     * still leaves the row but adds no categories.
     */
    private void loadFeedbackConfiguration(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("configuration")) {
                JSONObject configuration = jsonObject.getJSONObject("configuration");
                FeedbackConfigModel Model = gson.fromJson(configuration.toString(), FeedbackConfigModel.class);
                Model.InsertOrUpdate();
                feedbackCategory(configuration.getJSONArray("categories"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each category becomes a QueryModel row; a bad entry ends the loop for the remaining
     * categories.
     */
    private void feedbackCategory(JSONArray categories) {
        try {
            for (int i = 0; i < categories.length(); i++) {
                JSONObject jsonObject = categories.getJSONObject(i);
                QueryModel model = gson.fromJson(jsonObject.toString(), QueryModel.class);
                model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Attendance URL components: attendance_mark and view_attendance each go to a loader that
     * clears its own table.
     */
    private void loadAttendanceUrls(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("urls")) {
                JSONArray jsonArray = jsonObject.getJSONArray("urls");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject uo = jsonArray.getJSONObject(i);
                    if (uo.getString("component").equalsIgnoreCase("attendance_mark")) {
                        loadAttendanceMarkURl(uo);
                    } else if (uo.getString("component").equalsIgnoreCase("view_attendance")) {
                        loadAttendacneViewUrl(uo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the period and day-wise view URLs from component_url.
     */
    private void loadAttendacneViewUrl(JSONObject uo) {
        try {
            if (!uo.isNull("component_url")) {
                MainActivity.Current.db.DeleteAll(new AttendanceViewURLConfigModel());

                AttendanceViewURLConfigModel model = gson.fromJson(uo.toString(), AttendanceViewURLConfigModel.class);
                model.module = "attendance";

                JSONObject component_url = uo.getJSONObject("component_url");
                AttendanceViewURLConfigModel headURL = gson.fromJson(component_url.toString(), AttendanceViewURLConfigModel.class);

                model.setView_attendance(headURL.getView_attendance());
                model.setDaywise_view_attendance(headURL.getDaywise_view_attendance());

                model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the submit URL and the three lookup URLs from component_url into the row parsed from
     * the entry.
     */
    private void loadAttendanceMarkURl(JSONObject uo) {
        try {
            if (!uo.isNull("component_url")) {
                MainActivity.Current.db.DeleteAll(new AttendanceMarkURLConfigModel());

                AttendanceMarkURLConfigModel model = gson.fromJson(uo.toString(), AttendanceMarkURLConfigModel.class);
                model.module = "attendance";

                JSONObject component_url = uo.getJSONObject("component_url");
                AttendanceMarkURLConfigModel headURL = gson.fromJson(component_url.toString(), AttendanceMarkURLConfigModel.class);

                model.setSubmit_attendance(headURL.getSubmit_attendance());

                model.setAll_isd(headURL.getAll_isd());
                model.setGeo_fencing_latlong_detail_isp(headURL.getGeo_fencing_latlong_detail_isp());
                model.setGeo_fencing_latlong_detail_tl(headURL.getGeo_fencing_latlong_detail_tl());

                model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Four label components are recognised; any other component is ignored.
     */
    private void loadAttendanceLabels(JSONObject jsonObject) {

        try {
            if (!jsonObject.isNull("labels")) {
                JSONArray jsonArray = jsonObject.getJSONArray("labels");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject uo = jsonArray.getJSONObject(i);
                    if (uo.getString("component").equalsIgnoreCase("attendance_mark")) {
                        loadAttendanceMarkLabel(uo);
                    } else if (uo.getString("component").equalsIgnoreCase("view_attendance")) {
                        loadAttendanceViewLabel(uo);
                    } else if (uo.getString("component").equalsIgnoreCase("day_wise_analysis")) {
                        loadDaywiseAnalysisLabel(uo);
                    } else if (uo.getString("component").equalsIgnoreCase("checkout")) {
                        loadCheckoutLabels(uo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only the submit label from the nested labels object.
     */
    private void loadCheckoutLabels(JSONObject uo) {
        try {
            if (!uo.isNull("labels")) {
                MainActivity.Current.db.DeleteAll(new CheckoutLabelConfigModel());

                CheckoutLabelConfigModel model = gson.fromJson(uo.toString(), CheckoutLabelConfigModel.class);
                model.module = "attendance";
                JSONObject labelObject = uo.getJSONObject("labels");
                CheckoutLabelConfigModel labelModel = gson.fromJson(labelObject.toString(), CheckoutLabelConfigModel.class);

                model.setSubmit(labelModel.getSubmit());

                model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the five day-wise column labels; a JSON failure shows a dialog about the component
     * key as well as printing the trace.
     */
    private void loadDaywiseAnalysisLabel(JSONObject uo) {
        try {
            if (!uo.isNull("labels")) {
                MainActivity.Current.db.DeleteAll(new DaywiseAnalysisLabelConfigModel());

                DaywiseAnalysisLabelConfigModel model = gson.fromJson(uo.toString(), DaywiseAnalysisLabelConfigModel.class);
                model.module = "attendance";

                JSONObject labelObject = uo.getJSONObject("labels");
                DaywiseAnalysisLabelConfigModel labelModel = gson.fromJson(labelObject.toString(), DaywiseAnalysisLabelConfigModel.class);

                model.setDate(labelModel.getDate());
                model.setIn_time(labelModel.getIn_time());
                model.setOut_time(labelModel.getOut_time());
                model.setHrs(labelModel.getHrs());
                model.setStatus(labelModel.getStatus());

                model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            new Dialog(BaseActivity).show("Please convert component_name to component_label");
            e.printStackTrace();
        }
    }

    /**
     * Copies the date range labels and the three analysis labels.
     */
    private void loadAttendanceViewLabel(JSONObject uo) {
        try {
            if (!uo.isNull("labels")) {
                MainActivity.Current.db.DeleteAll(new AttendanceViewLabelConfigModel());

                AttendanceViewLabelConfigModel model = gson.fromJson(uo.toString(), AttendanceViewLabelConfigModel.class);
                model.module = "attendance";
                JSONObject labelObject = uo.getJSONObject("labels");
                AttendanceViewLabelConfigModel labelModel = gson.fromJson(labelObject.toString(), AttendanceViewLabelConfigModel.class);

                model.setFrom_date(labelModel.getFrom_date());
                model.setTo_date(labelModel.getTo_date());

                model.setAttendance_analysis(labelModel.getAttendance_analysis());
                model.setHours_analysis(labelModel.getHours_analysis());
                model.setDaywise_analysis(labelModel.getDaywise_analysis());

                model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the five attendance marking labels from the nested labels object.
     */
    private void loadAttendanceMarkLabel(JSONObject uo) {
        try {
            if (!uo.isNull("labels")) {
                MainActivity.Current.db.DeleteAll(new AttendanceMarkLabelConfigModel());

                AttendanceMarkLabelConfigModel model = gson.fromJson(uo.toString(), AttendanceMarkLabelConfigModel.class);
                model.module = "attendance";
                JSONObject labelObject = uo.getJSONObject("labels");
                AttendanceMarkLabelConfigModel labelModel = gson.fromJson(labelObject.toString(), AttendanceMarkLabelConfigModel.class);

                model.setAttendance_type(labelModel.getAttendance_type());
                model.setCategory(labelModel.getCategory());
                model.setRemarks(labelModel.getRemarks());
                model.setSubmit(labelModel.getSubmit());
                model.setCommitment_label(labelModel.getCommitment_label());
                model.InsertOrUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads tracker_frequency only when need_livetracker is "true", copying its distance and time
     * into the row. The row is stored before the reasons, so a missing attendance_reasons array
     * leaves the row stored and the earlier reasons in place.
     */
    private void loadAttendanceConfiguration(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("configuration")) {
                JSONObject configuration = jsonObject.getJSONObject("configuration");
                AttendanceConfigModel model = gson.fromJson(configuration.toString(), AttendanceConfigModel.class);
                if (model.need_livetracker.equalsIgnoreCase("true")) {
                    if (!configuration.isNull("tracker_frequency")) {
                        JSONObject tracker_frequency = configuration.getJSONObject("tracker_frequency");
                        AttendanceConfigModel freModel = gson.fromJson(tracker_frequency.toString(), AttendanceConfigModel.class);
                        model.setDistance_m(freModel.getDistance_m());
                        model.setTime_s(freModel.getTime_s());
                    }
                }
                model.InsertOrUpdate();
                loadAttendanceReason(configuration.getJSONArray("attendance_reasons"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
