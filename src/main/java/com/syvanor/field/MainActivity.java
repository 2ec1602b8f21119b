/*
 * Activate checks the login and loads the stored data, then loadConfiguration fills the configured
 * flag and the static configuration fields from rows filtered by the current username.
 * setGridItems turns those rows into grid items: one per module that has rows for the user, plus
 * multitab modules and top-level forms. The static fields are shared with other screens and keep
 * their values until the next loadConfiguration. Newer configuration arrives through
 * ProductUpdater in three ways: straight from Activate, from the sync menu item, or from
 * reloadNewerConfiguration once AppConfigUpdation has run.
 */
package com.syvanor.field;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import java.io.File;

import app.core.entitymodels.ImageInfo;
import app.core.sqllite.DataEntity;

import com.syvanor.field.appupdator.AppConfigUpdation;
import com.syvanor.field.appupdator.PlaystoreLatestversion;
import com.syvanor.field.appupdator.PlaystoreUpdation;
import com.syvanor.field.commonindynamic.DisplayModuleDataHandling;
import com.syvanor.field.aoc.AllSchemesActivity;
import com.syvanor.field.cardview.CardLayoutActivity;
import com.syvanor.field.championshipboard.ChampionshipActivity;
import com.syvanor.field.common_notification.CommonNotiServices;
import com.syvanor.field.common_notification.CommonNotificationActivity;
import com.syvanor.field.customizelayout.CustomizeLayoutActivity;
import com.syvanor.field.detail_display.ActivityDetailDisplay;
import com.syvanor.field.helpdesk.HelpDeskActivity;
import com.syvanor.field.dynamicformlocal.LocalStoreCustomizeLayoutActivity;
import com.syvanor.field.dynamiclayouts.CustomDynamicFormActivity;
import com.syvanor.field.hpfos.HpFosTab;
import com.syvanor.field.hpfos.wfh.WFHActivity;
import com.syvanor.field.hpfos.wfh_tab.WfhTab;
import com.syvanor.field.iconsubicon.IconSubIcon;
import com.syvanor.field.list_display.ActivityListDisplay;
import com.syvanor.field.motorola.MotorolaTlForm;
import com.syvanor.field.profile.ProfileActiity;
import com.syvanor.field.multitabs.MultiTabsConfigModel;
import com.syvanor.field.multitabs.MultiTabsModel;
import com.syvanor.field.multitabs.middle_screen.MiddleScreenActivity;
import com.syvanor.field.multitabs.middle_screen.MiddleScreenConfigModel;
import com.syvanor.field.multitabs.multitabscreen.MultitabScreenConfigModel;
import com.syvanor.field.salemodule.MtdQtyViewURLConfigModel;
import com.syvanor.field.salemodule.ProductTabs;
import com.syvanor.field.salemodule.SaleConfigModel;
import com.syvanor.field.salemodule.SaleEnterLabel;
import com.syvanor.field.salemodule.SaleMtdQtyLabel;
import com.syvanor.field.vlsmodule.AllVlsModel;
import com.syvanor.field.vlsmodule.VLSTab;
import com.syvanor.field.salemodule.SaleTabs;
import com.syvanor.field.targetvsachievement.TargetVsAchievement;
import com.syvanor.field.vlsmodule.VlsVisitLeadSaleConfigModel;
import com.syvanor.fosmod.DynamicViewSaleLabel;
import com.syvanor.fosmod.DynamicViewSaleUrlConfigModel;
import com.syvanor.fosmod.FosSevice;
import com.syvanor.fosmod.NewOrderConfigModel;
import com.syvanor.fosmod.NewOrderLabel;
import com.syvanor.fosmod.NewOrderSubmitUrlConfigModel;
import com.syvanor.fosmod.NewOrderTab;
import com.syvanor.fosmod.ViewOrderLabel;
import com.syvanor.fosmod.VlsSubmitUrlConfigModel;
import com.syvanor.fosmod2.ViewOrderUrlConfigModel;
import com.syvanor.prodfieldforce.R;

import grid.GridActivity;
import grid.GridItem;

import linq.ArrayList;

import mob.app.eisd.quiz.QuizGetUrlConfigModel;
import mob.app.eisd.quiz.QuizListActivity;
import mob.app.eisd.quiz.QuizSubmitUrlConfigModel;
import mob.app.field.BLL.ProductUpdater;
import mob.app.field.entitiymodels.AppConfigModel;
import mob.app.field.entitiymodels.AttendanceConfigModel;
import mob.app.field.entitiymodels.AttendanceMarkLabelConfigModel;
import mob.app.field.entitiymodels.AttendanceMarkURLConfigModel;
import mob.app.field.entitiymodels.AttendanceReasonModel;
import mob.app.field.entitiymodels.AttendanceViewLabelConfigModel;
import mob.app.field.entitiymodels.AttendanceViewURLConfigModel;
import mob.app.field.entitiymodels.CheckoutLabelConfigModel;
import mob.app.field.entitiymodels.CheckoutModel;
import mob.app.field.entitiymodels.ConfigUpdationModel;
import mob.app.field.entitiymodels.FeedbackConfigModel;
import mob.app.field.entitiymodels.FeedbackLabelConfigModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.GridItemModel;
import mob.app.field.entitiymodels.HelpDeskConfig;
import mob.app.field.entitiymodels.InboxConfigModel;
import mob.app.field.entitiymodels.MotoPJPTL;
import mob.app.field.entitiymodels.HpSaleModelConfig;
import mob.app.field.entitiymodels.MDAT;
import mob.app.field.entitiymodels.MyInfoModel;
import mob.app.field.entitiymodels.NewSaleModel;
import mob.app.field.entitiymodels.NotificationConfig;
import mob.app.field.entitiymodels.OtherInfoModel;
import mob.app.field.entitiymodels.ProductModel;
import mob.app.field.entitiymodels.ProfileConfigModel;
import mob.app.field.entitiymodels.QueryModel;
import mob.app.field.entitiymodels.QuizConfigModel;
import mob.app.field.entitiymodels.SchemesModelConfig;
import mob.app.field.entitiymodels.StocksModel;
import mob.app.field.entitiymodels.UserProfileConfigModel;
import mob.app.field.services.MainService;
import mob.app.field.entitiymodels.TargetVsAchievementConfigModel;
import mob.app.field.services.WebService;
import mob.app.field.tabs.ChechOutTabs;
import mob.app.field.tabs.DatTab;
import mob.app.field.tabs.PendingAttTab;
import mob.app.gcm.NotificationView;

import org.json.JSONObject;

/**
 * The home screen: one grid item per configured module and per top-level grid form. Holds the
 * current activity, the database and the configuration that the other screens read. A user who
 * is not logged in is sent to LoginActivity, which comes back here; a logged-in user whose
 * configuration is not stored yet gets it from the server through ProductUpdater, which starts
 * this screen again once it is stored. While a user is logged in MainService runs, and the user's
 * pending notifications are shown over the grid when the notification module is configured.
 */
public class MainActivity extends GridActivity {
    /**
     * Static handle to this screen; onCreate and onResume both reassign it, so it names whichever
     * instance was created or resumed last.
     */
    public static MainActivity Current;

    /**
     * Starts as an empty model; loadMyInfo swaps in the last MyInfoList row when there is one and
     * always overwrites EmployeeCode.
     */
    public static MyInfoModel MyInfo = new MyInfoModel();
    public static ArrayList<MyInfoModel> MyInfoList = new ArrayList<>();
    /**
     * These lists start empty and this class never writes to them; being static, they outlive any
     * single instance of the screen.
     */
    public static ArrayList<MDAT> MyAttendances = new ArrayList<>();
    public static ArrayList<CheckoutModel> MyCheckOut = new ArrayList<>();
    public static ArrayList<AttendanceReasonModel> MyAttendanceReasonList = new ArrayList<>();
    public static ArrayList<ProductModel> MyProductList = new ArrayList<>();
    public static ArrayList<NewSaleModel> MySales = new ArrayList<>();
    public static ArrayList<StocksModel> MyStocks = new ArrayList<>();
    public static ArrayList<ImageInfo> PendingImages = new ArrayList<>();
    public static ArrayList<OtherInfoModel> footfalls = new ArrayList<>();
    public static ArrayList<QueryModel> queryFeedbackList = new ArrayList<>();

    /**
     * Each loadConfiguration replaces both lists with the current user's rows rather than
     * appending to them; setGridItems walks gridItemModelList for the top-level forms.
     */
    public static ArrayList<GridItemFormModel> gridItemFormModelList = new ArrayList<>();
    public static ArrayList<GridItemModel> gridItemModelList = new ArrayList<>();

    /**
     * Each single-model field below holds the row that Last() returns for the current user; this
     * class and DetailedActivity both test such results for null before use.
     */
    public static AttendanceConfigModel attConfig;
    public static AttendanceMarkLabelConfigModel attMarkLabelConfig;
    public static AttendanceMarkURLConfigModel attMarkUrlConfig;
    public static AttendanceViewLabelConfigModel attViewLabelConfig;
    public static AttendanceViewURLConfigModel attViewUrlConfig;
    public static CheckoutLabelConfigModel checkoutLabelConfig;
    public static FeedbackConfigModel feedbackCofig;
    public static FeedbackLabelConfigModel feedbackLabelConfig;
    public static SaleConfigModel saleconfig;
    public static SaleEnterLabel saleEnterlabel;
    public static SaleMtdQtyLabel salemtdqtylabel;
    public static MtdQtyViewURLConfigModel mtdviewurlconfig;
    public static NewOrderLabel neworderlabel;
    public static ViewOrderLabel vieworderlabel;
    public static NewOrderConfigModel newordrcnfigmodel;
    public static NewOrderSubmitUrlConfigModel newordsubmiturlconfigmodel;
    public static ViewOrderUrlConfigModel vieworderurlconfigmodel;
    /**
     * List fields keep every matching row rather than only the last one.
     */
    public static ArrayList<DynamicViewSaleLabel> dynamicViewSaleLabel = new ArrayList<>();
    public static ArrayList<DynamicViewSaleUrlConfigModel> dynamicViewSaleUrlConfigModel = new ArrayList<>();
    public static ArrayList<VlsVisitLeadSaleConfigModel> vlsVisitLeadConfig = new ArrayList<>();
    public static ArrayList<VlsSubmitUrlConfigModel> vlsSubmitUrlConfigModel = new ArrayList<>();
    public static QuizGetUrlConfigModel quizGetConfigModel;
    public static QuizSubmitUrlConfigModel quizSubmitConfigModel;
    public static ArrayList<MiddleScreenConfigModel> arrMiddleScreenModel = new ArrayList<>();
    public static ArrayList<MultiTabsModel> arrMultiTabsModel = new ArrayList<>();
    public static ArrayList<MultiTabsConfigModel> arrMultitabsConfigModel = new ArrayList<>();
    public static ArrayList<MultitabScreenConfigModel> arrMultitabsScreenConfigModel = new ArrayList<>();
    /**
     * Rebuilt with this activity on every loadConfiguration.
     */
    public static DisplayModuleDataHandling disDataHandling;
    /** Text styles of the h1 to h4 headings of the dynamic forms; null keeps the default style. */
    public static JSONObject jsonH1, jsonH2, jsonH3, jsonH4;

    /**
     * Set only by loadConfiguration: true once a stored AppConfigModel row for the user has
     * appConfigered equal to "true". While it is false, the grid is empty, the header reads
     * Loading configuration... and no notifications load.
     */
    private boolean configured = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that Current already names this instance during the
        // superclass setup.
        Current = this;
        super.onCreate(savedInstanceState);
        TextView header = (TextView) findViewById(R.id.text_header);
        // The header view may be absent from the layout, so the text is set only when the view is
        // found.
        if (header != null)
            header.setText(configured ? "Welcome " + User.GetUserName() : "Loading configuration...");
        // Pending notifications load only for a configured user with a NotificationConfig row, the
        // same test that adds the Notifications grid item.
        if (configured && db.FetchAllData(new NotificationConfig()).where("username", WebService.getUsername()).Count() > 0)
            CommonNotiServices.getInstatnce().loadPendingNotificationData(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points Current back here when this instance returns to the front after another
        // MainActivity instance, such as the one ProductUpdater starts, has taken it over.
        Current = this;
    }

    /**
     * Runs before the grid is built: sends a user who is not logged in to login, else loads the
     * stored data and configuration and asks the server for the user's info, and for the
     * configuration when none is stored yet; with one stored and online, it checks the app and
     * configuration versions instead.
     */
    @Override
    public void Activate() {
        // A logged-out user is sent to login and this instance is finished, so Back cannot return
        // to it; the return skips every load and both services.
        if (!User.IsUserLogged()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // The user name and project code reach WebService before any query or request below runs;
        // a project code that was never saved becomes "".
        WebService.UserName = User.GetUserName();
        WebService.setProjectCode(getSharedPreference("project_code", ""));
        Database.LoadDbData();
        Database.LoadProductFromLocalDb();
        // MyInfo is loaded from stored rows now and again in the updater callback, so it picks up
        // what the server sends.
        loadMyInfo();
        loadConfiguration();
        // The callback is registered before any update starts.
        ProductUpdater updater = new ProductUpdater(this);
        // The callback ignores its result and only re-reads MyInfo.
        updater.setResponseInterface(result -> loadMyInfo());
        // Without a stored configuration, the updater fetches info, products and configuration
        // with no network check first.
        if (!configured) {
            updater.UpdateInfo();
            updater.UpdateProducts();
            updater.updateAppConfig(true);
        } else if (isNetworkAvailable()) {
            updater.UpdateInfo();
            new PlaystoreUpdation(this, null).saveVersionUpdationFromServerToLocal();
            // reloadNewerConfiguration is handed over as the callback; it reads the stored
            // ConfigUpdationModel row to decide whether to fetch.
            new AppConfigUpdation(this, this::reloadNewerConfiguration).saveConfigUpdationFromServerToLocal();
            // The object is not kept, so only what its constructor does has any effect.
            new PlaystoreLatestversion(this, getPackageName());
        }
        // The background services re-send what was stored offline whenever the app starts.
        startService(new Intent(this, MainService.class));
        // Both services start on every Activate that passes the login check, configured or not;
        // starting a service that is already running delivers another start command to it.
        startService(new Intent(this, FosSevice.class));
    }

    /** MyInfo is the stored "my info" row; its EmployeeCode is the signed-in login id. */
    private void loadMyInfo() {
        // With no rows, MyInfo keeps the object it already held, possibly from an earlier
        // Activate; only EmployeeCode is refreshed below.
        if (MyInfoList.Count() > 0)
            MyInfo = MyInfoList.Last();
        // This runs after the swap, so the login id wins over any EmployeeCode stored in the row.
        MyInfo.EmployeeCode = WebService.getUsername();
    }

    /** Loads the configuration again when the server's version is newer than the one stored. */
    private void reloadNewerConfiguration() {
        ConfigUpdationModel version = db.FetchAllData(new ConfigUpdationModel())
                .where("UserName", WebService.getUsername()).Last();
        // Versions compare as numbers: for example, config_version "3" against a running "2" gives
        // 3.0 > 2.0 and fetches the configuration, while equal values or no row fetch nothing.
        if (version != null && ToDouble(version.config_version) > ToDouble(version.runningConfigVersion))
            new ProductUpdater(this).updateAppConfig(true);
    }

    /** Reads the stored configuration of the current user into the static fields. */
    private void loadConfiguration() {
        // Every query in this method filters on this one username, so another user's stored rows
        // never reach these fields.
        String user = WebService.getUsername();
        // Needs both the username and appConfigered stored as the string "true"; any other value
        // leaves the grid empty.
        configured = db.FetchAllData(new AppConfigModel()).where("username", user)
                .where("appConfigered", "true").Count() > 0;
        // These assignments replace the previous lists and objects outright, so after a user
        // switch none of the old user's configuration stays in these fields.
        gridItemModelList = db.FetchAllData(new GridItemModel()).where("username", user);
        gridItemFormModelList = db.FetchAllData(new GridItemFormModel()).where("username", user);
        // When a user has several stored rows, Last() picks the final one the query returns.
        attConfig = db.FetchAllData(new AttendanceConfigModel()).where("username", user).Last();
        attMarkLabelConfig = db.FetchAllData(new AttendanceMarkLabelConfigModel()).where("username", user).Last();
        attMarkUrlConfig = db.FetchAllData(new AttendanceMarkURLConfigModel()).where("username", user).Last();
        attViewLabelConfig = db.FetchAllData(new AttendanceViewLabelConfigModel()).where("username", user).Last();
        attViewUrlConfig = db.FetchAllData(new AttendanceViewURLConfigModel()).where("username", user).Last();
        checkoutLabelConfig = db.FetchAllData(new CheckoutLabelConfigModel()).where("username", user).Last();
        feedbackCofig = db.FetchAllData(new FeedbackConfigModel()).where("username", user).Last();
        feedbackLabelConfig = db.FetchAllData(new FeedbackLabelConfigModel()).where("username", user).Last();
        saleconfig = db.FetchAllData(new SaleConfigModel()).where("username", user).Last();
        saleEnterlabel = db.FetchAllData(new SaleEnterLabel()).where("username", user).Last();
        salemtdqtylabel = db.FetchAllData(new SaleMtdQtyLabel()).where("username", user).Last();
        mtdviewurlconfig = db.FetchAllData(new MtdQtyViewURLConfigModel()).where("username", user).Last();
        neworderlabel = db.FetchAllData(new NewOrderLabel()).where("username", user).Last();
        vieworderlabel = db.FetchAllData(new ViewOrderLabel()).where("username", user).Last();
        newordrcnfigmodel = db.FetchAllData(new NewOrderConfigModel()).where("username", user).Last();
        newordsubmiturlconfigmodel = db.FetchAllData(new NewOrderSubmitUrlConfigModel()).where("username", user).Last();
        vieworderurlconfigmodel = db.FetchAllData(new ViewOrderUrlConfigModel()).where("username", user).Last();
        // These four keep all of the user's rows, as their list types declare.
        dynamicViewSaleLabel = db.FetchAllData(new DynamicViewSaleLabel()).where("username", user);
        dynamicViewSaleUrlConfigModel = db.FetchAllData(new DynamicViewSaleUrlConfigModel()).where("username", user);
        vlsVisitLeadConfig = db.FetchAllData(new VlsVisitLeadSaleConfigModel()).where("username", user);
        vlsSubmitUrlConfigModel = db.FetchAllData(new VlsSubmitUrlConfigModel()).where("username", user);
        quizGetConfigModel = db.FetchAllData(new QuizGetUrlConfigModel()).where("username", user).Last();
        quizSubmitConfigModel = db.FetchAllData(new QuizSubmitUrlConfigModel()).where("username", user).Last();
        arrMiddleScreenModel = db.FetchAllData(new MiddleScreenConfigModel()).where("username", user);
        arrMultiTabsModel = db.FetchAllData(new MultiTabsModel()).where("username", user);
        arrMultitabsConfigModel = db.FetchAllData(new MultiTabsConfigModel()).where("username", user);
        arrMultitabsScreenConfigModel = db.FetchAllData(new MultitabScreenConfigModel()).where("username", user);
        disDataHandling = new DisplayModuleDataHandling(this);
    }

    @Override
    public ArrayList<GridItem> setGridItems() {
        ArrayList<GridItem> items = new ArrayList<>();
        // An unconfigured user gets no items at all, including the form items below.
        if (!configured)
            return items;
        // Items appear in the order of these calls; each needs at least one row of its model for
        // the current user.
        addModuleItem(items, new ProfileConfigModel(), "Profile", ProfileActiity.class, "profile");
        addModuleItem(items, new FeedbackConfigModel(), "Feedback", ConnectYourQueryActivity.class, "feedback");
        addModuleItem(items, new NotificationConfig(), "Notifications", CommonNotificationActivity.class, "notification");
        addModuleItem(items, new UserProfileConfigModel(), "User Details", ActivityUsersDetailUpdation.class, "user_profile");
        addModuleItem(items, new AttendanceConfigModel(), "Attendance", DatTab.class, "attendance");
        // Check Out also needs need_checkout to be true in the stored attendance configuration;
        // addModuleItem still checks for the row itself.
        if (attConfig != null && ToBool(attConfig.need_checkout))
            addModuleItem(items, new AttendanceConfigModel(), "Check Out", ChechOutTabs.class, "attendance");
        // Attendance, Check Out and Pending Attendance share the attendance row and module code,
        // so they appear or vanish together, apart from the need_checkout test.
        addModuleItem(items, new AttendanceConfigModel(), "Pending Attendance", PendingAttTab.class, "attendance");
        addModuleItem(items, new NewOrderConfigModel(), "Order Booking", NewOrderTab.class, "fos_sale");
        addModuleItem(items, new AllVlsModel(), "Visit Lead Sale", VLSTab.class, "vls");
        // The Sale, Products and Approve Sale items all depend on SaleConfigModel and share the
        // module code "Sale", spelled with a capital as given.
        addModuleItem(items, new SaleConfigModel(), "Sale", SaleTabs.class, "Sale");
        addModuleItem(items, new SaleConfigModel(), "Products", ProductTabs.class, "Sale");
        addModuleItem(items, new SaleConfigModel(), "Approve Sale", ApproveSale_Activity.class, "Sale");
        addModuleItem(items, new TargetVsAchievementConfigModel(), "Target vs Achievement", TargetVsAchievement.class, "TargetVsAchievement");
        addModuleItem(items, new QuizConfigModel(), "Quiz", QuizListActivity.class, "quiz");
        addModuleItem(items, new InboxConfigModel(), "Inbox", NotificationView.class, "inbox");
        addModuleItem(items, new HelpDeskConfig(), "Helpdesk", HelpDeskActivity.class, "helpdesk");
        addModuleItem(items, new SchemesModelConfig(), "Schemes", AllSchemesActivity.class, "schemes");
        // No module names the championship board; its boards and offers belong to the schemes.
        addModuleItem(items, new SchemesModelConfig(), "Championship", ChampionshipActivity.class, "schemes");
        addModuleItem(items, new MotoPJPTL(), "TL Visit", MotorolaTlForm.class, "moto_pjp_tl");
        // Each multitab module becomes an item without an icon that opens MiddleScreenActivity;
        // the item is titled with the module's name and carries its own module_code.
        for (MultiTabsModel module : arrMultiTabsModel)
            items.add(new GridItem().setItem(module.module_name, MiddleScreenActivity.class, null).setModuleCode(module.module_code));
        // The three HP items share HpSaleModelConfig and the module code hp_sale.
        addModuleItem(items, new HpSaleModelConfig(), "HP FOS", HpFosTab.class, "hp_sale");
        addModuleItem(items, new HpSaleModelConfig(), "WFH Visits", WfhTab.class, "hp_sale");
        addModuleItem(items, new HpSaleModelConfig(), "WFH Lead Form", WFHActivity.class, "hp_sale");
        for (GridItemModel form : gridItemModelList) {
            // A non-empty parent_icon marks a sub-form, which IconSubIcon lists under its parent
            // rather than here.
            if (form.parent_icon != null && form.parent_icon.length() > 0)
                continue;
            Class screen = screenForForm(form);
            // A form whose type maps to no screen is left out of the grid.
            if (screen != null)
                items.add(new GridItem().setItem(form.title, screen, getIcon(form.icon_path)));
        }
        return items;
    }

    /** Adds the item of a module when the stored configuration of the current user holds it. */
    private <T extends DataEntity<T>> void addModuleItem(ArrayList<GridItem> items, T module, String title, Class screen, String moduleCode) {
        // Only whether the user has at least one row counts, not what the rows hold.
        if (db.FetchAllData(module).where("username", WebService.getUsername()).Count() > 0)
            items.add(new GridItem().setItem(title, screen, null).setModuleCode(moduleCode));
    }

    /**
     * The screen that handles a top-level grid form, or null when none is in the app: a form with
     * sub-forms opens their grid; otherwise the form type picks the screen as IconSubIcon does for
     * the sub-forms, and a missing type counts as a card form.
     */
    private Class screenForForm(GridItemModel form) {
        // sub_contains wins over form_type: a form with sub-forms always opens IconSubIcon.
        if (ToBool(form.sub_contains))
            return IconSubIcon.class;
        // A null type counts as a card form; lower-casing lets "Dynamic_Form" match "dynamic_form"
        // and open CustomizeLayoutActivity.
        String type = form.form_type == null ? "dynamic_card_form" : form.form_type;
        switch (type.toLowerCase()) {
            case "dynamic_card_form":
                return CardLayoutActivity.class;
            case "dynamic_form":
                return CustomizeLayoutActivity.class;
            case "dynamic_display":
                return ActivityListDisplay.class;
            case "dynamic_detail":
                return ActivityDetailDisplay.class;
            case "dynamic_form_offline_mobile":
                return LocalStoreCustomizeLayoutActivity.class;
            case "custom_dynamic_form":
                return CustomDynamicFormActivity.class;
            case "dynamic_webview_list":
                return com.syvanor.field.webview.WebViewListActivity.class;
            // Any other type returns null, which setGridItems takes as no screen.
            default:
                return null;
        }
    }

    private Drawable getIcon(String path) {
        // A null path, or one with no file behind it, gives no icon; the item is still added with
        // a null icon.
        if (path == null || !new File(path).exists())
            return null;
        // The file is decoded as a bitmap against this screen's resources.
        return new BitmapDrawable(getResources(), path);
    }

    @Override
    public int setGridHeader() {
        return R.layout.main_header;
    }

    @Override
    public int setGridFooter() {
        return R.layout.main_footer;
    }

    @Override
    public void RegisterTableInfoForLocalDB() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu show.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                return true;
            case R.id.action_change_store:
                startActivity(new Intent(this, ChangeStoreActivity.class));
                return true;
            case R.id.action_default_weekoff:
                startActivity(new Intent(this, DefaultWeekoffActivity.class));
                return true;
            case R.id.action_profile:
                startActivity(new Intent(this, ProfileActiity.class));
                return true;
            case R.id.action_sync:
                // Sync fetches the configuration again, even for a user who is already configured.
                new ProductUpdater(this).updateAppConfig(true);
                return true;
            case R.id.action_logout:
                // The login flag is cleared first; the flags then clear the whole task, so
                // LoginActivity starts as its only screen and Back leaves the app.
                User.setUserLogged(false);
                startActivity(new Intent(this, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                return true;
            default:
                // Items not handled here go to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }
}
