/*
 * Builds a data-entry form at runtime from configuration rows, reads and checks what the user
 * entered, and either posts it to a server or queues it locally when there is no network. onCreate
 * picks the screen configuration and the multi-tab entry by the intent's "module_code", filters
 * the shared field rows by user and module, then builds one row view per field and adds a submit
 * control. Each built row is wrapped in a WrapData kept in allViews, or in allRepeatedViews for
 * the repeatable sale rows; getValue and loadValue read the rows back, and setValue fills them
 * when an existing record is edited. Dropdowns form parent-child chains filled from cached option
 * lists or from URL calls, and a field's dependent_field JSON shows or hides other fields. Image,
 * signature and audio fields upload their file as soon as it is captured and keep the returned
 * file name for submission. After a successful submit the user moves on to the multi-tab screen,
 * carrying the submitted data.
 */
package com.syvanor.field.multitabs.middle_screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.utils.Dialog;

import com.bumptech.glide.Glide;
import com.commonutility.customviews.SubmitButton;
import com.commonutility.gps.GPSTracker1;
import com.syvanor.field.MainActivity;
import com.syvanor.field.audiofileuploader.AudioRecordingFile;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.LinkedToActivityInterface;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.field.dynamicformlocal.LocalStoreAdapter;
import com.syvanor.field.multitabs.MultiTabsModel;
import com.syvanor.field.multitabs.multitabscreen.MultitabscreenActivity;
import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.field.vlsmodule.DataRecord;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.field.webasyntask.ConnPostReqAsyResParser;
import com.syvanor.field.webasyntask.DatabaseEntryAsy;
import com.syvanor.field.webasyntask.GenricAsynResponse;
import com.syvanor.field.webasyntask.GenricConnGetReqAsy;
import com.syvanor.field.webasyntask.GenricConnPostReqAsy;
import com.syvanor.multiselectspinner.MultiselectSpinner;
import com.syvanor.prodfieldforce.R;
import com.syvanor.spinner.AllSearchableSpinnerListeners;
import com.syvanor.spinner.SearchableSpinner;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;
import com.instana.android.instrumentation.urlConnection.UrlConnectionInstrumentation;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import linq.ArrayList;

import mob.app.field.BLL.AsynResponse;
import mob.app.field.BLL.CommonUtility;
import mob.app.field.BLL.EventBus;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.PendingCustomizeLayoutData;
import mob.app.field.entitiymodels.WrapData;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tab.fragments.FragmentListener;

public class MiddleScreenActivity extends AppCompatActivity {

    /**
     * Tag for the debug log lines of this screen.
     */
    private static final String TAG = "MiddleScreenActivitO";
    /**
     * Preferences file "GLOBAL" opened in private mode in onCreate; getSharedPreference reads from
     * it with a caller-supplied default.
     */
    SharedPreferences SP;
    SharedPreferences.Editor editor;

    /**
     * Field rows for one repeatable sale row. Their count is the row width that
     * getContentJSONArray and loadVlsSaleData use to cut allRepeatedValues into per-row objects.
     */
    ArrayList<GridItemFormModel> gridItemRepeatedFormModelList;
    /**
     * Static key under which setEventBus registers this screen. It keeps the last value passed to
     * setFragmentItemNumber and starts at -1, so that setter has to run before onCreate for the
     * registration to use a real position.
     */
    static int fragmentItemNumber = -1;
    ArrayList<GridItemFormModel> gridItemFormModelList;
    /**
     * Replaced on each onResume and on a failed mandatory-GPS check; onPause and onResume stop the
     * previous tracker before it is dropped.
     */
    GPSTracker1 gpsTracker = null;
    /**
     * Coordinates sent with the form. They change only when checkForConfigValidation finds
     * mandatory GPS with captured coordinates, so forms with optional or no GPS go out with "0.0"
     * for both.
     */
    String stringLatitude = "0.0" ;
    String stringLongitude = "0.0";
    /**
     * Extra field rows handed in through setDynamicFields; onCreate copies them, together with the
     * shared rows, into a local combined list.
     */
    ArrayList<GridItemFormModel> arrDynamicFields;
    private OnFragmentInteractionListener mListener;
    LocalStoreAdapter mainListDisplayAdapter;
    RecyclerView recyclerView;
    SubmitButton newSubmitButton;
    /**
     * Sent inside the submission under the key "middle_screen_data".
     */
    JSONObject middleScreenSubmittedData;
    /**
     * Number of top-level fields whose dependent_field text is longer than 4 characters. The
     * dropdown selection listener compares the count of recorded first selections with it to
     * decide whether to replay every recorded selection.
     */
    int countDependentViews = 0;
    /**
     * Bumped once for each field whose visibility hideAndVisibleDependentViews changes.
     */
    int positionOfAction;
    CommonInDynamicViews commInDynamicViews;
    MultiTabsModel multiTabsModel;
    MiddleScreenConfigModel middleScreenConfigModel;
    private String title;
    String form_code = "";
    /**
     * The container R.id.repeated_parentll, looked up lazily. While it exists and is not GONE,
     * repeated sale rows are read and sent with the form.
     */
    LinearLayout repeatedViewLLMain;
    FileUploadsClass uploaderFile;
    /**
     * Gates the edit-mode autofill and the copy of "_id" into the submission; it is a separate
     * flag from the isEditable() method, which asks DataRecord.
     */
    boolean isEditable = false;
    /**
     * The record being edited, parsed by getAndFillData; submitDataToServer copies its "_id" into
     * the new payload.
     */
    JSONObject dataOfForm = null;
    /**
     * Counters that let the edit-mode fill set URL-backed dropdowns one per tap on the overlay,
     * see setEditableDataToViewAfterApiCall.
     */
    TotalSpinnerGettingDataFromUrl totalSpinnerGettingDataFromUrl = new TotalSpinnerGettingDataFromUrl();
    /**
     * Submit endpoint: the configuration's host plus path, left empty when the host is missing or
     * does not contain "http".
     */
    String apiUrl = "";
    /**
     * Every cached dropdown row for the current user; used for static option lists and for mapping
     * a shown value to its key.
     */
    ArrayList<DropDownModel> dropdownModelList = new ArrayList<>();
    WebService web = new WebService();
    LinearLayout repeatedViewLL;
   /**
    * One WrapData per built field row of the main form, in the order of gridItemFormModelList.
    */
   ArrayList<WrapData> allViews = new ArrayList<>();
    /**
     * Key and value pairs read from allViews by loadValue; cleared and refilled on every submit
     * attempt.
     */
    ArrayList<WrapData> allValues = new ArrayList<>();
    /**
     * Field rows of all repeated sale rows, appended row after row in the same field order, so
     * index i belongs to row i / rowWidth.
     */
    ArrayList<WrapData> allRepeatedViews = new ArrayList<>();
    /**
     * Values read from allRepeatedViews; hidden fields are skipped, which changes the count that
     * the row-width check relies on.
     */
    ArrayList<WrapData> allRepeatedValues = new ArrayList<>();
    /**
     * Next tag number to give a record button. Tags start at 1 and a new recorder is added to
     * arrAudioRecFile each time a tag is handed out, so the button tagged n drives
     * arrAudioRecFile[n - 1].
     */
    int audioRecordingIDSTag = 1;
    /**
     * One recorder per audio field that has recorded at least once, indexed by button tag minus
     * one.
     */
    ArrayList<AudioRecordingFile> arrAudioRecFile = new ArrayList<>();
    /**
     * The image, multi-image or signature component the user last tapped. Crop results and upload
     * callbacks write into whatever it points to when they run, so it has to be set before a
     * capture starts.
     */
    View currentImageViewSelected = null;
    /**
     * Field key to uploaded file name, for image and multi-image fields. Single-image lookups take
     * the last matching entry, multi-image lookups read the list inside the first one.
     */
    ArrayList<FieldValAndFileName> imgFieldAndNames = new ArrayList<>();
    /**
     * Field key to uploaded file name for signature pads; loadValue and getValue read the last
     * matching entry.
     */
    ArrayList<FieldValAndFileName> signPadFieldAndNames = new ArrayList<>();
    /**
     * Field key to uploaded file name for audio fields, filled only when an upload answers with a
     * file name.
     */
    ArrayList<FieldValAndFileName> audioFileAndNames = new ArrayList<>();
    /**
     * True from the moment a cropped picture starts uploading until the upload answers; while
     * true, taps on a multi-image field are refused.
     */
    boolean imageUploadingInProgress = false;
    /**
     * The request code that started the current crop (1, 2 or 100), kept because the crop result
     * arrives under the crop library's own request code and must still be routed to the single or
     * multi image view.
     */
    int RequestCode = 0;
    /**
     * Hides the enlarged preview inside the currently selected multi-image component; attached to
     * its close icon.
     */
    View.OnClickListener changevisibilityofsshowimage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RelativeLayout relative = (RelativeLayout) currentImageViewSelected.findViewById(R.id.multipleimg_relative);
            relative.setVisibility(View.GONE);
        }
    };

    //spinner
    ArrayList<DropDownModel> arrMultiSelectModel = new ArrayList<>();
    /**
     * Index counter for URL-backed multi-select spinners. It starts at -1 so the first one
     * registered gets 0, matching its position in arrMultiselectSpinner and in the model's
     * multiselectSpinner_count.
     */
    int totalMultiSpinner = -1;
    /**
     * URL-backed multi-select spinners, indexed by their model's multiselectSpinner_count so late
     * API answers can find them.
     */
    ArrayList<MultiselectSpinner> arrMultiselectSpinner = new ArrayList<>();
    /**
     * Becomes true the first time isSpinnerViewFound meets a dependent spinner a second time;
     * until then visibleViewOnDropdownValueSelection resets nothing.
     */
    boolean isAllSpinnerViewInitialized = false;
    /**
     * The first selection seen for each dependent dropdown, in the order they arrived;
     * recallAllSpinnerViews replays them.
     */
    ArrayList<SpinnerInitFirstTime> arrSpList = new ArrayList<>();
    /**
     * Says whether dropdown updates target a repeated sale row and which one, so filled options
     * land in the right row.
     */
    InflaterVlsSaleRecorder inflaRecorder = new InflaterVlsSaleRecorder();
    Gson gson = new Gson();
    /**
     * Dropdown rows for this form title and user: starts from the local database and grows with
     * every URL answer parsed by loadDataToDropDownListForApi.
     */
    ArrayList<DropDownModel> dropDownListForApi = new ArrayList<>();
    /**
     * Payload of the last field handed to webPostApiCall, kept when it parses as a JSON object.
     */
    JSONObject jObj;

    /**
     * Stores the position used as the EventBus key by the next setEventBus call.
     */
    public static void setFragmentItemNumber(int pos) {
        fragmentItemNumber = pos;
    }

   /**
    * Registers under fragmentItemNumber a listener that reports no pending action, so the bus does
    * not hold this screen back.
    */
   private void setEventBus(){
       FragmentListener fragmentListener = new FragmentListener() {
           @Override
           public boolean isActionRequired() {
               return false;
           }
       };
       EventBus.getInstance().register(fragmentItemNumber,fragmentListener);
   }

    /**
     * Setup order matters: preferences, layout and action bar, then the two configuration lookups
     * by module code, title, helpers, and finally the form build; any exception after the action
     * bar stops the build and is only logged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mode 0 is Context.MODE_PRIVATE.
        SP = getApplicationContext().getSharedPreferences("GLOBAL", 0);
        editor = SP.edit();

        setContentView(R.layout.vls_customize_layout);
        ActionBar actionBar = null;
        // A missing support action bar throws here; the screen continues and only a toast reports
        // it.
        try {
            actionBar = getSupportActionBar();
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_button_bg)));
            actionBar.show();
        } catch (Exception e) {
            ShowToast("Action bar not working");
        }

        // The module code is the only input that selects which configuration, fields and tabs this
        // screen shows.
        String moduleCode = getIntent().getStringExtra("module_code");
        Log.d(TAG, "onCreate: ModuleCode -> " + moduleCode);

        // Only the first configuration row with this module code is used; without one,
        // middleScreenConfigModel stays null.
        if (moduleCode != null) {
            try {
                ArrayList<MiddleScreenConfigModel> arrayListMiddleScreen = MainActivity.arrMiddleScreenModel.where("module_code", moduleCode);
                Log.d(TAG, "onCreate: ArrayListMiddleScreen -> " + arrayListMiddleScreen);
                if (arrayListMiddleScreen != null && arrayListMiddleScreen.size() > 0) {
                    middleScreenConfigModel = arrayListMiddleScreen.get(0);
                }
            } catch (Exception e) {
                Log.e("MessageEx", e.getMessage());
            }
        }

        try {
            // An empty match makes get(0) throw; the outer catch then logs it and no form is
            // built.
            ArrayList<MultiTabsModel> arrayMultiTabsModel = MainActivity.arrMultiTabsModel.where("module_code", moduleCode);
            multiTabsModel = arrayMultiTabsModel.get(0);
            Log.d(TAG, "onCreate: --------------------------------------\n");
            Log.d(TAG, "onCreate: MultiTabModel -> " + multiTabsModel);
            Log.d(TAG, "onCreate: MiddleScreenConfigModel -> " + middleScreenConfigModel);
            setEventBus();

            // The title comes from the configuration only when its module_code is longer than two
            // characters. It also keys the repeated field rows, the dropdown cache and the
            // uploads, so changing it changes what data is found.
            if (middleScreenConfigModel != null) {
                if (middleScreenConfigModel.module_code != null && middleScreenConfigModel.module_code.length() > 2) {
                    title = middleScreenConfigModel.middle_screen_title;
                } else {
                    title = "middle_screen";
                }
            } else {
                title = "middle_screen";
            }

            if (actionBar != null) {
                actionBar.setTitle(title);
            }

            // Both helpers need this activity as context and are used by every view builder and
            // uploader below.
            commInDynamicViews = new CommonInDynamicViews(this);
            uploaderFile = new FileUploadsClass(this);

            // Without the shared field rows nothing is built and only a toast appears.
            if (MainActivity.gridItemFormModelList != null) {
                ArrayList<GridItemFormModel> arrCombineFromModel = new ArrayList<>();
                arrCombineFromModel.addAll(MainActivity.gridItemFormModelList);

                if (arrDynamicFields != null && arrDynamicFields.size() > 0) {
                    arrCombineFromModel.addAll(arrDynamicFields);
                }

                // Field rows for this user whose level_1 equals the configuration's module code;
                // this needs middleScreenConfigModel, and a null one ends in the outer catch.
                gridItemFormModelList = MainActivity.gridItemFormModelList.where("username", WebService.getUsername()).where("level_1", middleScreenConfigModel.module_code);
                Log.d(TAG, "onCreate:----------------------------------------------------------\n");
                Log.d(TAG, "gridItemFormModelList:  " + gridItemFormModelList);
                Log.d(TAG, "onCreate: ----------------------------------------------------------\n");

                // Order is required: the repeated field list and the title exist before views are
                // built, initializeLayout fills allViews, then setHowManyDependentViews counts
                // over allViews, and autofill writes into the built views last.
                loadConfiguration();
                initializeRepeatedViewArray();
                listeners();
                initializeLayout();
                setHowManyDependentViews();
                autoFillIfEditable();

                findViewById(R.id.load_edit_form).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                ShowToast("No Data Found for this Form!!!");
            }

        } catch (Exception e) {
            Log.e("MSg", e.getMessage());
        }
    }

    /**
     * Short toast on this activity, used for every validation and error message.
     */
    private void ShowToast(String msg) {
        Toast.makeText(MiddleScreenActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    // counts the views that have a dependent field configured
    private void setHowManyDependentViews() {
        // A text longer than 4 characters counts, so an empty or tiny dependent_field such as "{}"
        // is ignored.
        for (WrapData wrapData : allViews) {
           if (wrapData.gridItemFormModel.dependent_field != null && wrapData.gridItemFormModel.dependent_field.length() > 4) {
                countDependentViews++;
            }
        }
    }

    /**
     * Edit mode as held by the DataRecord singleton.
     */
    private boolean isEditable() {
        return DataRecord.getInstance().isEditable();
    }

    /**
     * The raw JSON text of the record to edit, from the DataRecord singleton.
     */
    private String getEditableData() {
        return DataRecord.getInstance().getDataRecord();
    }

    /**
     * Fills the form in two stages: the overlay goes up first so that each later tap can fill
     * URL-backed dropdowns, then every field is filled right away with what the current option
     * lists allow.
     */
    private void autoFillIfEditable() {
        if (isEditable) {
            setIntermediateLayer();
            getAndFillData();
        }
    }

    /**
     * Second-stage fill, run on each overlay tap; it re-parses the record and hands it to the
     * dropdown-only pass.
     */
    private void getAndFillDataAfterAllApiCall() {
        JSONObject jsonObject = getValueOfAllViewAsJSONObject();
        if (jsonObject != null) {
            setEditableDataToViewAfterApiCall(jsonObject);
        }
    }

    /**
     * Replaces the extra field rows; onCreate reads them, so this has to be called before the
     * activity is created to take effect.
     */
    public void setDynamicFields(ArrayList<GridItemFormModel> arrFormModel) {
        arrDynamicFields = arrFormModel;
    }

    /**
     * Sets exactly one URL-backed dropdown per tap. Keys are visited in record order and every URL
     * dropdown met bumps tempCountToCheckLoop; the one whose count equals totalTounchCount is set,
     * and later ones bring the overlay back. With three such dropdowns, tap 1 sets the first and
     * shows the overlay again, tap 2 sets the second, tap 3 the third. This gives each parent's
     * selection time to load its child's options before the child value is applied.
     */
    private void setEditableDataToViewAfterApiCall(JSONObject jsonObject) {
        totalSpinnerGettingDataFromUrl.tempCountToCheckLoop = 0;
        for (String key : jsonObjKeys(jsonObject)) {
            for (WrapData wrapData : allViews) {
                if (getKey(wrapData).equalsIgnoreCase(key)) {
                    // JSON null values are left unfilled.
                    if (!jsonObject.isNull(key)) {
                        try {
                            if (wrapData.tagValue.equalsIgnoreCase("dropdown") && (wrapData.gridItemFormModel.dropDownOption == null || wrapData.gridItemFormModel.dropDownOption.length() == 0)) {

                                if (totalSpinnerGettingDataFromUrl.totalSpinnerGettingDataFromUrl != 0) {
                                    totalSpinnerGettingDataFromUrl.totalSpinnerGettingDataFromUrl = 1;
                                }

                                totalSpinnerGettingDataFromUrl.tempCountToCheckLoop++;

                                if (totalSpinnerGettingDataFromUrl.totalTounchCount == totalSpinnerGettingDataFromUrl.tempCountToCheckLoop) {
                                    setValue(wrapData, jsonObject.getString(key));
                                    break;
                                }
                                else if (totalSpinnerGettingDataFromUrl.totalTounchCount < totalSpinnerGettingDataFromUrl.tempCountToCheckLoop) {
                                    findViewById(R.id.intermediate_layer).setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (JSONException e) {
                            ShowToast("Exception found when filling edit data");
                        }
                    }
                    // Only the first view whose key matches is considered for a record key.
                    break;
                }
            }
        }
    }

    /**
     * Keeps the parsed record in dataOfForm, whose "_id" goes into the later submission, and fills
     * every field with it.
     */
    private void getAndFillData() {
        dataOfForm = getValueOfAllViewAsJSONObject();
        if (dataOfForm != null) {
            setEditableDataToView(dataOfForm);
        }
    }

    /**
     * Returns null when the record text is not valid JSON; the parse error is swallowed, so
     * callers check for null.
     */
    private JSONObject getValueOfAllViewAsJSONObject() {
        JSONObject mainJsonObject = null;
        try {
            String data = getEditableData();
            mainJsonObject = new JSONObject(data);
        } catch (JSONException e) {
        }
        return mainJsonObject;
    }

    /**
     * Shows a full-screen layer over the form. A touch hides it and any open dialog, scrolls to
     * the top, advances the tap counter and runs the next dropdown fill; returning false leaves
     * the touch unconsumed.
     */
    private void setIntermediateLayer() {
        findViewById(R.id.intermediate_layer).setVisibility(View.VISIBLE);
        findViewById(R.id.intermediate_layer).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (findViewById(R.id.dialog_layout).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.dialog_layout).setVisibility(View.GONE);
                }
                v.setVisibility(View.GONE);
                ((ScrollView) findViewById(R.id.scroll_view_cust_lay)).scrollTo(0, 0);

                totalSpinnerGettingDataFromUrl.totalTounchCount++;
                getAndFillDataAfterAllApiCall();
                return false;
            }
        });
    }

    /**
     * For each record key the first view whose key matches, ignoring case, gets the value; keys
     * with no matching view and JSON null values are skipped.
     */
    private void setEditableDataToView(JSONObject jsonObject) {
        for (String key : jsonObjKeys(jsonObject)) {
            for (WrapData wrapData : allViews) {
                if (getKey(wrapData).equalsIgnoreCase(key)) {
                    if (!jsonObject.isNull(key)) {
                        try {
                            setValue(wrapData, jsonObject.getString(key));
                        } catch (JSONException e) {
                            ShowToast("Exception found when filling edit data");
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Copies the keys of the object into a list so they can be walked with a for-each loop.
     */
    private ArrayList<String> jsonObjKeys(JSONObject jsonObject) {
        ArrayList<String> arrKeys = new ArrayList<>();
        Iterator<?> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            arrKeys.add(key);
        }
        return arrKeys;
    }

    /**
     * Each tap on "more sale" appends one more repeated sale row.
     */
    private void listeners() {
        findViewById(R.id.more_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inflateRepeatedViews();
            }
        });
    }

    /**
     * Repeated field rows are found by the title "<screen title>vls_repeated_views", so this needs
     * title to be set first.
     */
    private void initializeRepeatedViewArray() {
        if (MainActivity.gridItemFormModelList != null) {
            gridItemRepeatedFormModelList = MainActivity.gridItemFormModelList.where("username", WebService.getUsername()).where("title", title + "vls_repeated_views");
        }
    }

    /**
     * Builds the tracker, asks for location settings when GPS is mandatory and off, then sets the
     * submit URL, loads dropdown caches and builds the views; the caches must be loaded before
     * initializeList because the dropdown adapters read them.
     */
    protected void initializeLayout() {
        gpsTracker = new GPSTracker1(this);
        if (middleScreenConfigModel != null && middleScreenConfigModel.need_gps != null && middleScreenConfigModel.need_gps.equalsIgnoreCase("true")) {
            // gps_level is read without a null check once need_gps is "true".
            if (middleScreenConfigModel.gps_level.equalsIgnoreCase("mandatory")) {
                if (!gpsTracker.isGPSEnabled) {
                    gpsTracker.showSettingsAlert();
                }
            }
        }

        // A configuration's submit_value replaces the default, even when it is null;
        // initializeList treats null like "submit".
        String submitButtonText = "submit";
        if (middleScreenConfigModel != null) {
            submitButtonText = middleScreenConfigModel.submit_value;
        }
        generateSubmitUrl();
        initializeSpinnersValues();
        initializeList(submitButtonText);
    }

    private void generateSubmitUrl() {
        if (middleScreenConfigModel != null && middleScreenConfigModel.host != null && !middleScreenConfigModel.host.equalsIgnoreCase("") && middleScreenConfigModel.host.contains("http")) {
            String submitApi = middleScreenConfigModel.host + middleScreenConfigModel.path;
            apiUrl = submitApi;

            Log.d(TAG, "generateSubmitUrl: " + apiUrl);
        }
    }

    /**
     * On every scroll change it scrolls the view to the position it already has.
     */
    private void scrollviewListener() {
        final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view_cust_lay);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            public void onScrollChanged() {
                int scrollY = scrollView.getScrollY();
                int scrollX = scrollView.getScrollX();
                scrollView.scrollTo(scrollX, scrollY);
            }
        });
    }

    /**
     * Stops the old tracker before creating a new one, so returning to the screen restarts
     * location tracking.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (gpsTracker != null) {
            gpsTracker.stopUsingGPS();
        }
        gpsTracker = new GPSTracker1(this);
    }

    // region methods for Spinner
    private void initializeSpinnersValues() {
        // Static options: every cached dropdown row of this user. URL-backed options: rows cached
        // for this form title, which later answers are appended to.
        dropdownModelList = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("username", WebService.getUsername());
        dropDownListForApi =
                MainActivity.Current.db.FetchAllData(new DropDownModel())
                        .where("form_title", title)
                        .where("username", WebService.UserName);
        Log.d(TAG, "initializeSpinnersValues: ----------------------------------------------------------\n");
        Log.d(TAG, "initializeSpinnersValues: dropdownModelList -> " + dropdownModelList);
        Log.d(TAG, "initializeSpinnersValues: dropDownListForApi -> " + dropDownListForApi);
    }

    // endregion end region for spinner

    private void initializeList(String submitButtonText) {
        // Rebuilds the main form from scratch. Rows with no type, or a type getView does not know,
        // get no view and are left out of allViews, so they are never read or submitted.
        allViews.clear();
        LinearLayout rootLinearLayout = (LinearLayout) findViewById(R.id.linear_layout);

        for (GridItemFormModel child : gridItemFormModelList) {
            WrapData wrapData = new WrapData();
            wrapData.gridItemFormModel = child;
            if (child.value != null) {
                LinearLayout v = getView(child, wrapData);
                if (v != null) {
                    wrapData.v = v;
                    allViews.add(wrapData);
                    if (v != null) {
                        rootLinearLayout.addView(v);
                    }
                }
            }
        }

        LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.linear_layout_second);

        // A custom button text gives a plain clickable text view; "submit" or null gives the
        // SubmitButton, whose busy state must be reset on every path that does not reach the
        // server.
        if (submitButtonText != null && !submitButtonText.equalsIgnoreCase("submit")) {
            //added normal button
            View view = commInDynamicViews.getTextView(submitButtonText, "#FFFFFF", "", "bold", new ViewMargin(0, 100, 0, 40), ViewGroup.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(this, 100), Gravity.CENTER, getResources().getColor(R.color.app_button_bg));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: mandatory GPS, main fields, then repeated rows only
                    // while the repeated container is visible; the first failure stops the submit
                    // with its own toast.
                    if (checkForConfigValidation()) {
                        if (loadValue(allValues, allViews)) {
                            if (isSaleFound()) {
                                if (!loadValue(allRepeatedValues, allRepeatedViews)) {
                                    return;
                                }
                            }

                            if (middleScreenConfigModel != null) {
                                // The confirmation dialog is shown only when it is configured and
                                // repeated sale rows are visible; everything else is sent straight
                                // away.
                                if (middleScreenConfigModel.is_confirmation_dialog_required != null && middleScreenConfigModel.is_confirmation_dialog_required.equalsIgnoreCase("true")) {
                                    if (isSaleFound()) {
                                        showConfirmationAlert();
                                    } else {
                                        submitDataToServer();
                                    }
                                } else {
                                    submitDataToServer();
                                }
                            } else {
                                submitDataToServer();
                            }

                        }
                    }
                }
            });
            buttonLayout.addView(view);
            buttonLayout.requestFocus();
        } else {
            // submit button
            newSubmitButton = commInDynamicViews.getSubmitButtonView(submitButtonText, "#FFFFFF", "", "bold", new ViewMargin(0, 100, 0, 40), ViewGroup.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(this, 100), Gravity.CENTER, getResources().getColor(R.color.app_button_bg));
            // Fires when the button's result animation ends.
            newSubmitButton.setOnResultEndListener(new SubmitButton.OnResultEndListener() {
                @Override
                public void onResultEnd() {
                    Toast.makeText(MiddleScreenActivity.this, "ResultEnd", Toast.LENGTH_SHORT).show();
                }
            });
            newSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network check comes first; every failing branch below resets the button
                    // so it can be pressed again.
                    if (MainActivity.Current.isNetworkFoundDialog()) {
                        if (checkForConfigValidation()) {
                            if (loadValue(allValues, allViews)) {
                                if (isSaleFound()) {
                                    if (!loadValue(allRepeatedValues, allRepeatedViews)) {
                                        if (newSubmitButton != null) {
                                            newSubmitButton.reset();
                                        }
                                        return;
                                    }
                                }
                                if (middleScreenConfigModel != null) {
                                    if (middleScreenConfigModel.is_confirmation_dialog_required != null && middleScreenConfigModel.is_confirmation_dialog_required.equalsIgnoreCase("true")) {
                                        if (isSaleFound()) {
                                            showConfirmationAlert();
                                        } else {
                                            submitDataToServer();
                                        }
                                    } else {
                                        submitDataToServer();
                                    }
                                } else {
                                    submitDataToServer();
                                }
                            }
                            else
                            {
                                if (newSubmitButton != null) {
                                    newSubmitButton.reset();
                                }
                            }
                        }
                        else
                        {
                            if (newSubmitButton != null) {
                                newSubmitButton.reset();
                            }
                        }
                    }
                    else
                    {
                        if (newSubmitButton != null) {
                            newSubmitButton.reset();
                        }
                    }

                }
            });
            buttonLayout.addView(newSubmitButton);
        }
        // Keeps the soft keyboard hidden when the form first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Shows the repeated sale rows as a list in a yes/no dialog; when they cannot be assembled the
     * list stays empty.
     */
    void showConfirmationAlert(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle("Confirmation dialog!!");
        View v = MainActivity.Current.getInflatedView(R.layout.vls_submit_alert_layout);
        mBuilder.setView(v);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        JSONArray jsonArray;
        JSONObject templateData = null;

        try {
            JSONObject jsonObject = new JSONObject("");
            if (!jsonObject.isNull("template_item")) {
                templateData = jsonObject.getJSONObject("template_item");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            jsonArray = getContentJSONArray();
        } catch (JSONException e) {
            jsonArray = null;
        }

        // A null array means there were no visible repeated rows or their values did not split
        // evenly; the dialog then shows no list.
        if (jsonArray != null) {
            mainListDisplayAdapter = new LocalStoreAdapter(this, jsonArray, templateData);
            recyclerView.setAdapter(mainListDisplayAdapter);
        }

        mBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        mBuilder.setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Splits allRepeatedValues into one JSON object per sale row. With 3 fields per row and 6
     * values it returns two objects; with 7 values it shows a toast and returns null; a hidden
     * repeated container returns null as well.
     */
    private JSONArray getContentJSONArray() throws JSONException {
        JSONArray jsonArray = null;
        if (repeatedViewLLMain != null && repeatedViewLLMain.getVisibility() != View.GONE) {
            int gridItemRepeatedModelListCount = gridItemRepeatedFormModelList.size();

            if (allRepeatedValues.size() % gridItemRepeatedModelListCount == 0) {
                JSONObject jsonObject;
                jsonArray = new JSONArray();
                jsonObject = new JSONObject();
                for (int i = 0; i < allRepeatedValues.size(); i++) {
                    // accumulate turns a key repeated within one row into a JSON array of both
                    // values instead of overwriting it.
                    jsonObject.accumulate(allRepeatedValues.get(i).key, allRepeatedValues.get(i).value);

                    if ((i + 1) % gridItemRepeatedModelListCount == 0) {
                        jsonArray.put(jsonObject);
                        jsonObject = new JSONObject();
                    }
                }

            } else {
                ShowToast("There is problem for multiple sale submittion.Multiple sale value dont matched!!!");
                return null;
            }
        }
        return jsonArray;
    }

    /**
     * Only mandatory GPS can block a submit. A missing tracker is created and this attempt fails;
     * GPS switched off opens the settings prompt; no captured fix opens the prompt and a toast;
     * otherwise the fix is copied into the coordinate fields. Optional GPS or no configuration
     * returns true with the coordinates unchanged.
     */
    private boolean checkForConfigValidation() {
        if (middleScreenConfigModel != null && middleScreenConfigModel.need_gps != null && middleScreenConfigModel.need_gps.equalsIgnoreCase("true")) {
            if (middleScreenConfigModel.gps_level.equalsIgnoreCase("mandatory")) {

                if(gpsTracker == null) {
                    gpsTracker = new GPSTracker1(this);
                    return false;
                }
                else {
                    if (!gpsTracker.isGPSEnabled) {
                        gpsTracker.showSettingsAlert();
                        return false;
                    }
                    else{
                        if(!gpsTracker.isGPSCordinatesCaptured())
                        {
                            gpsTracker.showSettingsAlert();
                            ShowToast("GPS Co-ordinates is mandatory!!");
                            return false;
                        }
                        else
                        {
                            stringLatitude = gpsTracker.getLatitute() ;
                            stringLongitude = gpsTracker.getLongitute();
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * The repeated section counts as present while R.id.repeated_parentll is VISIBLE.
     */
    protected boolean isSaleFound() {
        return findViewById(R.id.repeated_parentll).getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the payload from the values read in the last loadValue call. Any failure while
     * building gives an empty object, so the request still goes out. Online it is posted and the
     * answer goes to processComplete; offline it is stored as a pending entry with the date, URL
     * and title, and a success dialog is shown.
     */
    protected void submitDataToServer() {
        JSONObject jsonObject;
        try {
            jsonObject = getJSONObjectDataOfForm();
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }
        catch (Exception e) {
           jsonObject = new JSONObject();
        }
        Log.e("keydata", jsonObject.toString());
        if (isEditable) {
            try {

                // Needs dataOfForm from getAndFillData; the edited record's "_id" lets the server
                // update instead of insert.
                if(!dataOfForm.isNull("_id")) {
                    jsonObject.accumulate("_id", dataOfForm.getString("_id"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            jsonObject.accumulate("middle_screen_data", middleScreenSubmittedData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
        }
        Log.e("keyandvalue", "" + jsonObject.toString());
        String apiUrl = this.apiUrl;
        // WebService joins the configured endpoint and the title into the final URL.
        String url = web.customLayoutSubmitUrl(apiUrl, title);

        Log.d(TAG, "submitDataToServer: API -> " + url);

        if (MainActivity.Current.isNetworkAvailable()) {
            //region submitButton
            ConnPostReqAsyResParser connPostReqAsyResParser = new ConnPostReqAsyResParser(this, url, jsonObject);
            if (newSubmitButton != null) {
                // The request drives the SubmitButton's busy and result states when that button is
                // in use.
                connPostReqAsyResParser.setSubmitButtonObject(newSubmitButton);
            }
            connPostReqAsyResParser.isStyleRequired(true);
            connPostReqAsyResParser.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser resParser) {
                    processComplete(resParser.getResJsonObject());
                }
            });
            connPostReqAsyResParser.execute();
            //endregion
        } else {
            // Offline entries keep everything needed to send them later: form code, title, URL,
            // payload and the "true" offline flag.
            PendingCustomizeLayoutData p = new PendingCustomizeLayoutData();
            p.setForm_code(form_code);
            p.setTitle(title);
            p.setUrl(url);
            p.setData(jsonObject.toString());
            p.setIsOffline("true");
            p.setDate(MainActivity.Current.ConvertDateToString(MainActivity.Current.getCurrentDate()));
            p.InsertOrUpdate();
            showDialogPositiveAndNegetiveButton("Data Saved Successfully!!", "success", false, null);
        }
    }

    /**
     * Payload order: every value from loadValue, then the repeated rows under "data", then fixed
     * fields. Because accumulate is used, a form field whose key is also "title", "username" or
     * one of the fixed names becomes a two-item array, for example "title": ["typed value",
     * module_name].
     */
    private JSONObject getJSONObjectDataOfForm() throws JSONException {
        JSONObject model = new JSONObject();
        for (WrapData wrapData : allValues) {
            model.accumulate(wrapData.key, wrapData.value);
        }

        //for submitting multiple sale data
        loadVlsSaleData(model);

        // multiTabsModel must be non-null here; onCreate leaves it set only when a multi-tab entry
        // matched.
        model.accumulate("title", multiTabsModel.module_name);
        model.accumulate("username", WebService.getUsername());
        model.accumulate("loginid", WebService.UserName);
        model.accumulate("latitude", stringLatitude);
        model.accumulate("longitude", stringLongitude);
        model.accumulate("form_code", form_code);
        model.accumulate("module_code", multiTabsModel.module_code);
        return model;
    }

    /**
     * Same row splitting as getContentJSONArray, added under "data". On a count mismatch a toast
     * is shown and the form is still sent, just without "data".
     */
    private void loadVlsSaleData(JSONObject model) throws JSONException {
        if (repeatedViewLLMain != null && repeatedViewLLMain.getVisibility() != View.GONE) {
            int gridItemRepeatedModelListCount = gridItemRepeatedFormModelList.size();

            if (allRepeatedValues.size() % gridItemRepeatedModelListCount == 0) {
                JSONObject jsonObject;
                JSONArray jsonArray;
                jsonArray = new JSONArray();
                jsonObject = new JSONObject();
                for (int i = 0; i < allRepeatedValues.size(); i++) {
                    jsonObject.accumulate(allRepeatedValues.get(i).key, allRepeatedValues.get(i).value);

                    if ((i + 1) % gridItemRepeatedModelListCount == 0) {
                        jsonArray.put(jsonObject);
                        jsonObject = new JSONObject();
                    }
                }
                model.accumulate("data", jsonArray);
            } else {
                ShowToast("There is problem for multiple sale submittion.Multiple sale value dont matched!!!");
                return;
            }

        }
    }

    /**
     * Handles the server answer. null shows a toast and puts the button into its result state;
     * "success" shows the message, defaulting to "Update successfully", and passes the "data"
     * object on; "err" shows a cancelable error. Another status leaves the button busy, and a
     * missing "status" or "data" raises JSONException, which resets the button.
     */
    protected void processComplete(JSONObject jsonObject) {
        try {
            if (jsonObject == null) {
                ShowToast("Data not saved!! No response found!!");
                if (newSubmitButton != null) {
                    newSubmitButton.doResult(true);
                }
                return;
            }
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                String successMessage = "Update successfully";
                if (!jsonObject.isNull("msg")) {
                    successMessage = jsonObject.getString("msg");
                }
                showDialogPositiveAndNegetiveButton(successMessage, "success", false, jsonObject.getJSONObject("data"));
            } else if (jsonObject.getString("status").equalsIgnoreCase("err")) {
                String errorMessage = "Error from server!!";
                if (!jsonObject.isNull("msg")) {
                    errorMessage = "" + jsonObject.getString("msg");
                }
                showDialogPositiveAndNegetiveButton(errorMessage, "error", true, null);
            }
        } catch (JSONException e) {
            if (newSubmitButton != null) {
                newSubmitButton.reset();
            }
        }
    }

    /**
     * Modal dialog with one "ok" button. On an error it resets the button and closes. On success
     * it opens the multi-tab screen for the same module code, flags edit mode only when the server
     * returned a non-empty data object, and passes the form payload rebuilt from allValues at that
     * moment.
     */
    private void showDialogPositiveAndNegetiveButton(String message, final String errOrSuccess, final boolean cancelable, final JSONObject jsonObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(MiddleScreenActivity.this, R.style.AlertDialogCustom));

        builder.setTitle("Alert Dialog");
        builder.setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        // cancelable is true only for server errors.
                        if (errOrSuccess.equalsIgnoreCase("error")) {
                            if (newSubmitButton != null) {
                                newSubmitButton.reset();
                            }
                            dialog.cancel();
                        } else {
                            if (newSubmitButton != null) {
                                newSubmitButton.reset();
                            }

                            Intent intent = new Intent(MiddleScreenActivity.this, MultitabscreenActivity.class);
                            // middleScreenConfigModel must be non-null on this path.
                            intent.putExtra("module_code", middleScreenConfigModel.module_code);
                            Log.d(TAG, "moduleCode: " + middleScreenConfigModel.module_code);
                            // The offline path passes null here, so the next screen starts in
                            // non-edit mode.
                            if (jsonObj != null && jsonObj.length() != 0) {
                                intent.putExtra("isEditable", true);
                                Log.d(TAG, "isEditable: true");
                                intent.putExtra("multiform_submitted_data", jsonObj.toString());
                                Log.d(TAG, "multiform_submitted_data: " + jsonObj.toString());
                            } else {
                                intent.putExtra("isEditable", false);
                                Log.d(TAG, "isEditable: false");
                            }

                            // A failure while rebuilding the payload only drops this extra and the
                            // next screen still opens.
                            try {
                                intent.putExtra("middlescreen_submitted_data", getJSONObjectDataOfForm().toString());
                                Log.d(TAG, "middlescreen_submitted_data: " + getJSONObjectDataOfForm().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            startActivity(intent);
                        }
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Rebuilds the target list from the rows: GONE rows are skipped, and the first error shows its
     * message and returns false with the list only partly filled. File-type rows are replaced with
     * their recorded upload names: an image field "photo" with entries "a.png" then "b.png" yields
     * "b.png"; a multi-image entry holding ["a.jpg","b.jpg"] yields "a.jpg,b.jpg,".
     */
    protected boolean loadValue(ArrayList<WrapData> allValues, ArrayList<WrapData> allViews) {
        allValues.clear();

        for (WrapData wrapData : allViews) {
            // Hidden rows send nothing, which is how dependent_field rules remove fields from a
            // submission.
            if (wrapData.v.getVisibility() == View.GONE) {
                continue;
            } else {
                WrapData tempWrap = new WrapData();
                LoadValueResponse loadValueResponse = getValue(wrapData);
                if (loadValueResponse.isError.equalsIgnoreCase("true")) {
                    ShowToast(loadValueResponse.msg);
                    return false;
                } else {
                    // getValue returns these marker words only for file-type fields, so the real
                    // value has to come from the upload lists.
                    if (loadValueResponse.value != null && loadValueResponse.value.equalsIgnoreCase("signaturepad")) {
                        tempWrap.key = getKey(wrapData);
                        tempWrap.value = (String) signPadFieldAndNames.where("fieldName", tempWrap.key).Select("fileName").ToString().Last();
                        allValues.add(tempWrap);
                    } else if (loadValueResponse.value != null && loadValueResponse.value.equalsIgnoreCase("image")) {
                        tempWrap.key = getKey(wrapData);
                        tempWrap.value = (String) imgFieldAndNames.where("fieldName", tempWrap.key).Select("fileName").ToString().Last();
                        allValues.add(tempWrap);
                    } else if (loadValueResponse.value != null && loadValueResponse.value.equalsIgnoreCase("audiorecording")) {
                        tempWrap.key = getKey(wrapData);
                        tempWrap.value = (String) audioFileAndNames.where("fieldName", tempWrap.key).Select("fileName").ToString().Last();
                        allValues.add(tempWrap);
                    } else if (loadValueResponse.value != null && loadValueResponse.value.equalsIgnoreCase("multipleimage")) {
                        tempWrap.key = getKey(wrapData);
                        ArrayList<FieldValAndFileName> entries = imgFieldAndNames.where("fieldName", tempWrap.key);
                        ArrayList<String> list = new ArrayList<>();
                        if (entries != null && entries.size() > 0) {
                            list = entries.get(0).arrFileName;
                        }
                        // The joined names keep a trailing comma, which setValue tolerates because
                        // Java's split drops trailing empty parts.
                        String tempValue = "";
                        for (String s : list) {
                            tempValue += s + ",";
                        }
                        tempWrap.value = tempValue;
                        allValues.add(tempWrap);
                    } else {
                        tempWrap.value = loadValueResponse.value;
                        tempWrap.key = getKey(wrapData);
                        allValues.add(tempWrap);
                    }

                }
            }
        }
        return true;
    }

    /**
     * Writes a stored value into a row according to its tag. Child 0 of every row is the label, so
     * inputs are looked up from child 1. For relative file names of signature, image and
     * multi-image fields the server file URL is built from WebService.ApiUrl plus
     * "docs/getmyfile/".
     */
    private void setValue(WrapData wrapData, String value1) {
        String value = value1;
        LinearLayout linearLayout = (LinearLayout) wrapData.v;
        Log.e("wrap", wrapData.tagValue);
        if (wrapData.tagValue.equalsIgnoreCase("checkbox")) {
            try {
                // A box is ticked when its text appears anywhere in the stored value, so with the
                // value "A,B," both "A" and "B" are ticked.
                for (int i = 1; i < linearLayout.getChildCount(); i++) {
                    CheckBox checkBox = (CheckBox) linearLayout.getChildAt(i);
                    if (value1.contains(checkBox.getText().toString())) {
                        checkBox.setChecked(true);
                    }
                }
            } catch (Exception e) {
                ShowToast("Type casting not working in checkbox!!");
            }
        } else if (wrapData.tagValue.equalsIgnoreCase("dropdownmultiselect")) {
            // The spinner sits at child 0 of the row's second child; values are separated by " ,
            // ", the same separator getKeyOfSelectedValuesMultiselect splits on.
            MultiselectSpinner multiselectSpinner = (MultiselectSpinner) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(0);

            ArrayList<String> list = new ArrayList<>();
            for (String s : value1.split(" , ")) {
                list.add(s);
            }
            multiselectSpinner.setSelectedData(list, value1);

        } else if (wrapData.tagValue.equalsIgnoreCase("dropdown")) {

            // Selects the first option equal to the value, ignoring case; with no match the
            // current selection stays.
            SearchableSpinner spinner = (SearchableSpinner) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(0);

            int position = -1;
            int spinnerCount = spinner.getAdapter().getCount();
            for (int i = 0; i < spinnerCount; i++) {
                String str = (String) spinner.getItemAtPosition(i);
                if (str.equalsIgnoreCase(value1)) {
                    position = i;
                    break;
                }
            }

            //setting the selected position
            if (position != -1) {
              spinner.setSelection(position, true);
            }

            // Fires the selection handler by hand so dependent fields and child dropdowns react
            // even when the position did not change.
            listenerOfItemSelectListener(wrapData, spinner);

        } else if (wrapData.tagValue.equalsIgnoreCase("edittext")) {
            // The edit text is child 1 of the row, right after the label.
            EditText editText = (EditText) linearLayout.getChildAt(1);
            editText.setText(value1);
        } else if (wrapData.tagValue.equalsIgnoreCase("textview")) {
            Log.e("DAdaddadad", value1);
            TextView tv = (TextView) linearLayout.getChildAt(1);
            if (wrapData.tagValue.equalsIgnoreCase("gps")) {
                tv.setId(R.id.gps);
            }
            tv.setText(value);
            tv.setLinksClickable(true);
        } else if (wrapData.tagValue.equalsIgnoreCase("date")) {
            // Date rows hold their text view as the first child of a RelativeLayout at child 1.
            RelativeLayout l1 = (RelativeLayout) linearLayout.getChildAt(1);
            TextView tv = (TextView) l1.getChildAt(0);
            tv.setText(value);
        } else if (wrapData.tagValue.equalsIgnoreCase("time")) {
            // Time rows nest one level deeper: RelativeLayout, then LinearLayout, with the text at
            // index 1.
            RelativeLayout l1 = (RelativeLayout) linearLayout.getChildAt(1);
            LinearLayout l2 = (LinearLayout) l1.getChildAt(0);
            TextView tv = (TextView) l2.getChildAt(1);
            tv.setText(value);
        } else if (wrapData.tagValue.equalsIgnoreCase("signaturepad")) {
            SignaturePad singSignaturePad = (SignaturePad) wrapData.v.findViewById(R.id.signature_pad);
            if (value != null) {
                // Values already containing "http" are downloaded as they are; anything else is a
                // server file name.
                if (value.contains("http")) {
                    new SignatureLoadAsycTask(value, singSignaturePad).execute();
                } else {
                    value = WebService.ApiUrl + "docs/getmyfile/" + value;
                    new SignatureLoadAsycTask(value, singSignaturePad).execute();
                }
            }
            // The recorded value is the value after any URL prefixing, so a relative name comes
            // back as a full URL on the next submit. A null value is recorded as null.
            String fieldName = getImageFieldName(wrapData.v);
            signPadFieldAndNames.add(new FieldValAndFileName(fieldName, value));
        } else if (wrapData.tagValue.equalsIgnoreCase("image")) {
            ImageView singSignature = (ImageView) wrapData.v.findViewById(R.id.show_image);
            if (value != null) {
                if (value.contains("http")) {
                    new ImageLoadTask(value, singSignature).execute();
                } else {
                    value = WebService.ApiUrl + "docs/getmyfile/" + value;
                    new ImageLoadTask(value, singSignature).execute();
                }
            }
            // Recorded like the signature: the full URL when the stored name was relative.
            String fieldName = getImageFieldName(wrapData.v);
            imgFieldAndNames.add(new FieldValAndFileName(fieldName, value));
        } else if (wrapData.tagValue.equalsIgnoreCase("multipleimage")) {
            // Each comma-separated name gets a new tile whose download task records the name under
            // this field when it finishes. For "a.jpg,b.jpg," two tiles are added, and for an
            // entry starting with "http" the part after the last "/" is kept as the name.
            String fieldName = getImageFieldName(wrapData.v);
            LinearLayout l = (LinearLayout) wrapData.v;
            View l1 = l.getChildAt(1);
            LinearLayout l2 = (LinearLayout) l1.findViewById(R.id.linear_horizontal);

            if (value != null) {
                String[] values = value.split(",");
                for (int i = 0; i < values.length; i++) {
                    View v = getMultipleImageItems();
                    if (values[i].contains("http")) {
                        String[] arrName = values[i].split("/");
                        MultipleImageLoadTask loadTask = new MultipleImageLoadTask(values[i], fieldName, arrName[arrName.length - 1], v, wrapData.v);
                        loadTask.execute();
                    } else {
                        String tempValue1 = WebService.ApiUrl + "docs/getmyfile/" + values[i];
                        MultipleImageLoadTask loadTask = new MultipleImageLoadTask(tempValue1, fieldName, values[i], v, wrapData.v);
                        loadTask.execute();
                    }
                    // Tiles are added right away in value order; their pictures arrive when each
                    // download task ends.
                    l2.addView(v);
                }
            }
        }
    }

    /**
     * A fresh tile for a multi-image strip, 200 by 300 with 5 on every margin.
     */
    private View getMultipleImageItems() {
        ViewMargin viewMargin = new ViewMargin(5, 5, 5, 5);
        return commInDynamicViews.getMutliImageView(viewMargin, 200, 300);
    }

    /**
     * Downloads and decodes a bitmap on the calling thread, so it must not be called on the main
     * thread; IO failures return null.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            Log.e("src", src);
            URL url = new URL(src);
            URLConnection urlConnection = url.openConnection();
            // The URL connection is handed to Instana's instrumentation before use so the request
            // is traced.
            UrlConnectionInstrumentation.openConnection(urlConnection);
            HttpURLConnection connection = (HttpURLConnection) urlConnection;
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            Log.e("Bitmap", "returned");
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
            return null;
        }
    }


    /**
     * Replays the spinner's current selection through SearchableSpinner with a null parent.
     * onItemSelected then reads the text from the selected view and leaves the row tracking
     * untouched, because that comes from the parent's tag.
     */
    private void listenerOfItemSelectListener(WrapData wrapData, SearchableSpinner spinner) {

        View selectedView = spinner.getSelectedView();
        long selectedId = spinner.getSelectedItemId();
        int position = spinner.getSelectedItemPosition();

        spinner.performOnItemSelection(null, selectedView, position, selectedId);
    }

    /**
     * Reads a row's value by tag and applies its mandatory and format rules. An error sets isError
     * to "true" with a message, focusing the input where one exists. Tags with no branch return an
     * empty value with no error, and file-type tags return marker words for loadValue to replace.
     */
    private LoadValueResponse getValue(WrapData wrapData) {
        LoadValueResponse loadValueResponse = new LoadValueResponse();
        LinearLayout linearLayout = (LinearLayout) wrapData.v;

        // The single checkbox is child 0 itself, so there is no label child; it gives "true" or
        // "false" and is never mandatory.
        if (wrapData.tagValue.equalsIgnoreCase("checkboxsingle")) {
            loadValueResponse.value = String.valueOf(((CheckBox) linearLayout.getChildAt(0)).isChecked());
            return loadValueResponse;

        } else if (wrapData.tagValue.equalsIgnoreCase("checkbox")) {
            // Ticked option texts joined with a trailing comma, for example "A,C,". required_field
            // must be non-null for this and the following checks.
            String selectedValues = "";
            try {
                for (int i = 1; i < linearLayout.getChildCount(); i++) {
                    CheckBox checkBox = (CheckBox) linearLayout.getChildAt(i);
                    if (checkBox.isChecked()) {
                        selectedValues += checkBox.getText().toString() + ",";
                    }
                }
                loadValueResponse.value = selectedValues;
            } catch (Exception e) {
                ShowToast("Type casting not working in checkbox!!");
            }
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (selectedValues.equalsIgnoreCase("")) {
                    setError(loadValueResponse, null, getKeyForMessage(wrapData) + " is mandatory!!");
                    return loadValueResponse;
                }
            }
        } else if (wrapData.tagValue.equalsIgnoreCase("dropdownmultiselect")) {
            // The displayed text of the multi-select is the value that is sent.
            MultiselectSpinner multiselectSpinner = (MultiselectSpinner) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(0);
            loadValueResponse.value = multiselectSpinner.getText().toString();

            String selectedValue = multiselectSpinner.getText().toString();
            if (isValueSelectionNotValid(wrapData.gridItemFormModel, selectedValue)) {
                setError(loadValueResponse, multiselectSpinner, getKeyForMessage(wrapData) + " is mandatory!!");
                return loadValueResponse;
            }

        } else if (wrapData.tagValue.equalsIgnoreCase("dropdown")) {
            // The shown text is mapped to its key from the static cache first, then the URL cache,
            // for example "North" to "N1"; without a key the shown text itself is sent. The
            // mandatory check runs on the shown text, so choosing the default placeholder counts
            // as empty.
            Spinner spinner = (Spinner) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(0);
            Object object = spinner.getSelectedItem();
            String selectedValue = "";
            if (object != null) {
                selectedValue = object.toString();
            }
            String key = getKeyOfDropDownValue(selectedValue);
            if (key != null) {
                loadValueResponse.value = key;
            } else {
                if (selectedValue.equalsIgnoreCase("" + wrapData.gridItemFormModel.default_val)) {
                    loadValueResponse.value = selectedValue;
                } else {
                    loadValueResponse.value = selectedValue;
                }
            }

            if (isValueSelectionNotValid(wrapData.gridItemFormModel, selectedValue)) {
                setError(loadValueResponse, spinner, getKeyForMessage(wrapData) + " is mandatory!!");
                return loadValueResponse;
            }

        } else if (wrapData.tagValue.equalsIgnoreCase("edittext")) {
            // Format checks run only for mandatory fields, in this order: empty, phone, email,
            // numeric range. An optional field is accepted as typed.
            EditText editText = (EditText) linearLayout.getChildAt(1);
            String str = editText.getText().toString();
            loadValueResponse.value = str;
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (str.equalsIgnoreCase("")) {
                    setError(loadValueResponse, editText, getKeyForMessage(wrapData) + " is mandatory field!!");
                    return loadValueResponse;
                } else if (wrapData.gridItemFormModel.phone.equalsIgnoreCase("true") && !isPhoneNumber(str)) {
                    setError(loadValueResponse, editText, "Please enter a valid phone no!!");
                    return loadValueResponse;
                } else if (wrapData.gridItemFormModel.email.equalsIgnoreCase("true") && !isEmail(str)) {
                    setError(loadValueResponse, editText, "Please enter a valid email no!!");
                    return loadValueResponse;
                } else if (wrapData.gridItemFormModel.value_type.equalsIgnoreCase("number")) {
                    if (wrapData.gridItemFormModel.min_value != null && wrapData.gridItemFormModel.max_value != null) {
                        // With min "1" and max "10", "12" fails and "7" passes; both bounds must
                        // be configured for the range check to run. Values go through ToInt, whose
                        // handling of non-numeric text is not shown.
                        if (MainActivity.Current.ToInt(str) < MainActivity.Current.ToInt(wrapData.gridItemFormModel.min_value) || MainActivity.Current.ToInt(str) > MainActivity.Current.ToInt(wrapData.gridItemFormModel.max_value)) {
                            setError(loadValueResponse, editText, getKeyForMessage(wrapData) + "'s value should lie between " + wrapData.gridItemFormModel.min_value + " and " + wrapData.gridItemFormModel.max_value);
                            return loadValueResponse;
                        }
                    }
                }
            }

        } else if (wrapData.tagValue.equalsIgnoreCase("date")) {
            // The date text is sent exactly as shown by the picker.
            RelativeLayout l1 = (RelativeLayout) linearLayout.getChildAt(1);
            TextView tv = (TextView) l1.getChildAt(0);
            loadValueResponse.value = tv.getText().toString();
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (tv.getText().toString().equalsIgnoreCase("")) {
                    setError(loadValueResponse, tv, getKeyForMessage(wrapData) + " is mandatory!!");
                    return loadValueResponse;
                }
            }
        } else if (wrapData.tagValue.equalsIgnoreCase("time")) {
            // The time text is sent exactly as shown.
            RelativeLayout l1 = (RelativeLayout) linearLayout.getChildAt(1);
            LinearLayout l2 = (LinearLayout) l1.getChildAt(0);
            TextView tv = (TextView) l2.getChildAt(1);
            loadValueResponse.value = tv.getText().toString();
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (tv.getText().toString().equalsIgnoreCase("")) {
                    setError(loadValueResponse, tv, getKeyForMessage(wrapData) + " is mandatory!!");
                    return loadValueResponse;
                }
            }

        } else if (wrapData.tagValue.equalsIgnoreCase("signaturepad")) {
            // A mandatory signature needs an uploaded file name recorded for this field; drawing
            // without a finished upload is not enough.
            loadValueResponse.value = "signaturepad";
            String fieldName = getKey(wrapData);
            String filledvalue = (String) signPadFieldAndNames.where("fieldName", fieldName).Select("fileName").ToString().Last();
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (filledvalue == null || filledvalue.equalsIgnoreCase("")) {
                    setError(loadValueResponse, null, getKeyForMessage(wrapData) + " is mandatory!!");
                    return loadValueResponse;
                }
            }
        } else if (wrapData.tagValue.equalsIgnoreCase("image")) {
            loadValueResponse.value = "image";
            String fieldName = getKey(wrapData);
            String filledvalue = (String) imgFieldAndNames.where("fieldName", fieldName).Select("fileName").ToString().Last();
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (filledvalue == null || filledvalue.equalsIgnoreCase("")) {
                    setError(loadValueResponse, null, getKeyForMessage(wrapData) + " is mandatory!!");
                    return loadValueResponse;
                }
            }
        } else if (wrapData.tagValue.equalsIgnoreCase("multipleimage")) {
            // A mandatory multi-image field needs at least one name in the first entry recorded
            // for its key.
            loadValueResponse.value = "multipleimage";
            String fieldName = getKey(wrapData);
            ArrayList<FieldValAndFileName> list = imgFieldAndNames.where("fieldName", fieldName);
            String filledvalue = "";
            if (list != null && list.size() > 0) {
                ArrayList<String> listStr = list.get(0).arrFileName;
                if (listStr != null && listStr.size() > 0) {
                    if (listStr != null && listStr.size() > 0) {
                        filledvalue = "data found";
                    }
                }
            }
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (filledvalue.equalsIgnoreCase("")) {
                    setError(loadValueResponse, null, getKeyForMessage(wrapData) + " is mandatory!!");
                    return loadValueResponse;
                }
            }
        } else if (wrapData.tagValue.equalsIgnoreCase("audiorecording")) {
            // Audio fields have no mandatory check; the name comes from audioFileAndNames in
            // loadValue.
            loadValueResponse.value = "audiorecording";
        }


        return loadValueResponse;
    }

    /**
     * Fails only for mandatory fields left empty or on the default value. A null default_val is
     * compared as the text "null".
     */
    private boolean isValueSelectionNotValid(GridItemFormModel gridItemFormModel, String selectedValue) {
        if (gridItemFormModel.required_field.equalsIgnoreCase("true")) {
            if (selectedValue.equalsIgnoreCase("") || selectedValue.equalsIgnoreCase(gridItemFormModel.default_val + "")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static rows are searched first, so a value present in both caches maps to the static key.
     */
    private String getKeyOfDropDownValue(String selectedValue) {
        String keyReturned = getFromStaticData(selectedValue);
        if (keyReturned == null) {
            keyReturned = getFromAPIData(selectedValue);
        }
        return keyReturned;
    }

    /**
     * An empty key counts as not found, and any error from the list query becomes null.
     */
    private String getFromAPIData(String selectedValue) {
        try {
            String key = (String) dropDownListForApi.where("value", selectedValue).Select("key").ToString().First();
            if (key != null && key.equalsIgnoreCase("")) {
                key = null;
            }
            return key;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An empty or missing key becomes null so the URL cache is tried next.
     */
    private String getFromStaticData(String selectedValue) {
        String key = (String) dropdownModelList.where("value", selectedValue).Select("key").ToString().First();
        if (key == null || key.equalsIgnoreCase("")) {
            key = null;
        }
        return key;
    }

    private boolean isEmail(String str) {
        if (str.length() < 6) {
            return false;
        }
        int index = str.indexOf("@");
        if (index == -1) {
            return false;
        } else {
            String domainName = str.substring(index + 1, str.length());
            if (!domainName.contains(".")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks length and leading zero only: 10 characters not starting with "0", or 11 starting
     * with "0"; the characters themselves are not checked.
     */
    private boolean isPhoneNumber(String str) {
        if (str.length() < 10 || str.length() > 11) {
            return false;
        }
        if (str.length() == 11 && !str.startsWith("0")) {
            return false;
        }
        if (str.length() == 10 && str.startsWith("0")) {
            return false;
        }
        return true;
    }


    /**
     * Marks the response as failed with the message and moves focus to the input when one is
     * given.
     */
    private void setError(LoadValueResponse loadValueResponse, View view, String msg) {
        loadValueResponse.isError = "true";
        loadValueResponse.msg = msg;
        if (view != null) {
            view.requestFocus();
        }
    }

    /**
     * The submission key is the label view's String tag, falling back to the label text when the
     * tag is null or not a String.
     */
    private String getKey(WrapData wrapData) {
        LinearLayout layout = (LinearLayout) wrapData.v;
        TextView v = (TextView) layout.getChildAt(0);
        try {
            String key = (String) v.getTag();
            if (key != null) {
                return key;
            } else {
                return v.getText().toString();
            }
        } catch (Exception e) {
            return v.getText().toString();
        }
    }

    /**
     * Messages use the visible label text rather than the tag key.
     */
    private String getKeyForMessage(WrapData wrapData) {
        LinearLayout layout = (LinearLayout) wrapData.v;
        TextView v = (TextView) layout.getChildAt(0);
        return v.getText().toString();
    }

    /**
     * Maps the field type, ignoring case, to its row builder and records the type on the WrapData.
     * The checks are separate ifs, so only one type can match; an unknown type returns null. value
     * must be non-null.
     */
    private LinearLayout getView(GridItemFormModel model, WrapData wrapData) {
        LinearLayout l = null;
        if (model.value.equalsIgnoreCase("edittext")) {
            l = getChildLayoutEditText(model);
            wrapData.tagValue = "edittext";
        }
        if (model.value.equalsIgnoreCase("textview")) {
            l = getChildLayoutText(model);
            wrapData.tagValue = "textview";
        }
        if (model.value.equalsIgnoreCase("dropdown")) {
            l = getSpinnerRelatedViews(model);
            wrapData.tagValue = "dropdown";
        }
        if (model.value.equalsIgnoreCase("dropdownmultiselect")) {
            l = getSpinnerMultiselectViews(model);
            wrapData.tagValue = "dropdownmultiselect";
        }
        if (model.value.equalsIgnoreCase("date")) {
            l = getChildLayoutDatePicker(model);
            wrapData.tagValue = "date";
        }
        if (model.value.equalsIgnoreCase("image")) {
            l = getChildLayoutImage(model);
            wrapData.tagValue = "image";
        }
        if (model.value.equalsIgnoreCase("checkbox")) {
            l = getChildLayoutCheckbox(model);
            wrapData.tagValue = "checkbox";
        }
        if (model.value.equalsIgnoreCase("checkboxsingle")) {
            l = getChildLayoutCheckboxSingle(model);
            wrapData.tagValue = "checkboxsingle";
        }
        if (model.value.equalsIgnoreCase("audiorecording")) {
            l = getChildLayoutAudio(model);
            wrapData.tagValue = "audiorecording";
        }
        if (model.value.equalsIgnoreCase("multipleimage")) {
            l = getChildLayoutMultipleImage(model);
            wrapData.tagValue = "multipleimage";
        }
        if (model.value.equalsIgnoreCase("time")) {
            l = getChildTimePickerView(model);
            wrapData.tagValue = "time";
        }
        if (model.value.equalsIgnoreCase("signaturepad")) {
            l = getChildSignaturePadView(model);
            wrapData.tagValue = "signaturepad";
        }
        return l;
    }

    /**
     * Signature row: label, then a pad whose save callback either uploads the drawn bitmap with
     * code 3 or, when it reports a cleared pad, hides the uploaded mark and drops this field's
     * last recorded file name.
     */
    private LinearLayout getChildSignaturePadView(GridItemFormModel model) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        View textView = commInDynamicViews.getTextViewSingle(model.label);
        commInDynamicViews.setLabelKey((TextView) textView, model.label_key);
        linearLayout.addView(textView);
        linearLayout.addView(commInDynamicViews.getSignaturePad(new CommonInDynamicViews.OnSignatureSaved() {
            @Override
            public void onImageSaved(Bitmap bmp, View v) {
                if (bmp != null) {
                    // The upload callback finds the field through currentImageViewSelected, so it
                    // is set before saving starts.
                    currentImageViewSelected = v;
                    saveAndUploadImage(bmp, 3);
                } else {

                    v.findViewById(R.id.img_uploaded).setVisibility(View.GONE);
                    // The field key comes from the label of the row that holds the pad view.
                    ArrayList<FieldValAndFileName> list = signPadFieldAndNames.where("fieldName", getFieldName(v));
                    if (list != null && list.size() > 0) {
                        signPadFieldAndNames.remove(list.Last());
                    }
                }
            }
        }));

        return linearLayout;
    }

    /**
     * Time row: label followed by the shared time picker view.
     */
    private LinearLayout getChildTimePickerView(GridItemFormModel model) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        View textView = commInDynamicViews.getTextViewSingle(model.label);
        commInDynamicViews.setLabelKey((TextView) textView, model.label_key);
        linearLayout.addView(textView);
        linearLayout.addView(commInDynamicViews.getTimePickerView());
        return linearLayout;
    }

    /**
     * Multi-image row: a tap is accepted only while no upload is running; accepting stores the
     * component as the target of the next capture.
     */
    private LinearLayout getChildLayoutMultipleImage(GridItemFormModel model) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        View textView = commInDynamicViews.getTextViewSingle(model.label);
        commInDynamicViews.setLabelKey((TextView) textView, model.label_key);
        linearLayout.addView(textView);
        Log.e("click33", model.image_type);
        linearLayout.addView(commInDynamicViews.getMultipleImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View v) {

                if (!imageUploadingInProgress) {
                    currentImageViewSelected = v;
                } else {
                    ShowToast("Image uploading in progress.Please wait!!");
                }
                return !imageUploadingInProgress;
            }
        }, model.image_type));
        return linearLayout;
    }

    /**
     * The checkbox carries both the label text and the label key, so getKey reads the key from it
     * directly.
     */
    private LinearLayout getChildLayoutCheckboxSingle(GridItemFormModel model) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        CheckBox chkBox = new CheckBox(this);
        chkBox.setText(model.label);
        commInDynamicViews.setLabelKey(chkBox, model.label_key);
        linearLayout.addView(chkBox);
        return linearLayout;
    }

    /**
     * Options come from dropDownOption split on "<>": "Yes<>No" gives two boxes after the label;
     * two characters or fewer give none.
     */
    private LinearLayout getChildLayoutCheckbox(GridItemFormModel model) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        View textView = commInDynamicViews.getTextViewSingle(model.label);
        commInDynamicViews.setLabelKey((TextView) textView, model.label_key);
        linearLayout.addView(textView);
        if (model.dropDownOption != null && model.dropDownOption.length() > 2) {
            String[] dropDownArr = model.dropDownOption.split("<>");
            for (String str : dropDownArr) {
                CheckBox chkBox = new CheckBox(this);
                chkBox.setText(str);
                linearLayout.addView(chkBox);
            }
        }
        return linearLayout;
    }

    /**
     * Audio row: its button clicks are forwarded to audioRecording.
     */
    private LinearLayout getChildLayoutAudio(GridItemFormModel model) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        View textView = commInDynamicViews.getTextViewSingle(model.label);
        commInDynamicViews.setLabelKey((TextView) textView, model.label_key);
        linearLayout.addView(textView);
        linearLayout.addView(commInDynamicViews.getAudioView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View v) {
                audioRecording(v);
                return true;
            }
        }));
        return linearLayout;
    }

    /**
     * Dispatches on the tapped button's id; other ids do nothing.
     */
    private void audioRecording(View v) {
        switch (v.getId()) {
            case R.id.start_rec:
                recording(v);
                break;
            case R.id.stop_rec:
                stopRecording(v);
                break;
            case R.id.play_rec:
                playRecording(v);
                break;
        }
    }

    /**
     * Finds the recorder through the record button's tag in the same parent; a missing tag, a tag
     * of 0 or an active recording shows a toast instead. The player is released when playback
     * completes.
     */
    private void playRecording(View v) {
        try {
            int id = (Integer) ((View) v.getParent()).findViewById(R.id.start_rec).getTag();
            if (id > 0) {
                AudioRecordingFile audioRecFil = arrAudioRecFile.get(id - 1);
                if (!audioRecFil.isRecording) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mediaPlayer.setDataSource(audioRecFil.fileName);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } else {
                    ShowToast("Recording in progress!!");
                }
            } else {
                ShowToast("No Recording found!!");
            }

        } catch (Exception e) {
            ShowToast("No Recording found!!");
        }
    }

    /**
     * Stops the recorder picked by the record button's tag and uploads its file under the field's
     * key.
     */
    private void stopRecording(View v) {
        try {
            int id = (Integer) ((View) v.getParent()).findViewById(R.id.start_rec).getTag();
            if (id > 0) {
                AudioRecordingFile audioRecFil = arrAudioRecFile.get(id - 1);
                if (audioRecFil.isRecording) {
                    audioRecFil.isRecording = false;
                    audioRecFil.stopRecording();
                    uploadAudioFile(audioRecFil.fileName, getFieldNameForAudio(v));
                } else {
                    ShowToast("No Recording found!!");
                }
            } else {
                ShowToast("No Recording found!!");
            }
        } catch (Exception e) {
            ShowToast("No Recording found!!");
        }
    }

    /**
     * The button sits four levels below the field row, whose child 0 is the label that gives the
     * key; an unexpected layout shows a toast and returns "".
     */
    private String getFieldNameForAudio(View v) {
        try {
            ViewParent v1 = v.getParent().getParent().getParent();
            LinearLayout linearLayout = (LinearLayout) v1.getParent();
            TextView v2 = (TextView) linearLayout.getChildAt(0);
            try {
                String key = (String) v2.getTag();
                if (key != null) {
                    return key;
                } else {
                    return v2.getText().toString();
                }
            } catch (Exception e) {
                return v2.getText().toString();
            }
        } catch (Exception e) {
            ShowToast("Type casting problem in audio file layout!!");
            return "";
        }
    }

    /**
     * Reads a string from the "GLOBAL" preferences, returning the given default when missing.
     */
    public String getSharedPreference(String key, String value) {
        return SP.getString(key, value);
    }

    /**
     * Sends the file to the docs upload endpoint with user, date, title, project and field as
     * query values. The returned file name is added to audioFileAndNames, and an answer without
     * one is ignored, so that field then has no name to submit.
     */
    private void uploadAudioFile(String fileName, final String fieldName) {
        String urlOfImage = WebService.ApiUrl + "docs/upload/?username=" + WebService.getUsername() + "&date=" + MainActivity.Current.GetCurrentDateInString() + "&doctype=form" + "&title=" + web.convertToEncodedStirng(title) + "&project_code=" + WebService.getProjectCode() + "&formfield=" + web.convertToEncodedStirng(fieldName);
        Log.e("ImageURL", urlOfImage);
        uploaderFile.setAsyResponse(new AsynResponse() {
            @Override
            public void response(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        String fileName = jsonObject.getJSONObject("data").getJSONObject("doc").getJSONObject("file").getString("filename");
                        audioFileAndNames.add(new FieldValAndFileName(fieldName, fileName));
                    } catch (JSONException e) {

                    }
                }
            }
        });
        uploaderFile.uploadFileWithAsy(urlOfImage, fileName);
    }

    /**
     * Starts recording. The first recording of the screen always gets a new recorder. Later, a
     * button already tagged restarts its own recorder unless it is still recording, and an
     * untagged button raises an exception that leads to a new recorder.
     */
    private void recording(View v) {
        if (arrAudioRecFile.size() == 0) {
            int recordingId = 0;
            initializeStartRec(v);
            startRecording(recordingId);
        } else {
            try {
                // A null tag fails when unboxed, which sends control to the catch below and
                // creates a new recorder.
                int recordingId = (Integer) v.getTag();
                if (recordingId > 0) {
                    if (!arrAudioRecFile.get(recordingId - 1).isRecording) {
                        initializeStartRec(v);
                        startRecording(recordingId);
                    } else {
                        ShowToast("Recording already started!!");
                    }
                }
            } catch (Exception e) {
                int recordingId = 0;
                initializeStartRec(v);
                startRecording(recordingId);
            }
        }
    }

    /**
     * Gives the button the next free tag when it has none, or a tag of 0 or below; tags and
     * recorders stay aligned because each new tag goes with exactly one new recorder.
     */
    private void initializeStartRec(View v) {
        try {
            int id = (Integer) v.getTag();
            if (id <= 0) {
                v.setTag(audioRecordingIDSTag);
                audioRecordingIDSTag++;
            }
        } catch (Exception e) {
            v.setTag(audioRecordingIDSTag);
            audioRecordingIDSTag++;
        }
    }

    /**
     * Id 0 means a new recorder appended at the end; a positive id reuses arrAudioRecFile[id - 1].
     */
    private void startRecording(int recordingId) {
        if (recordingId == 0) {
            AudioRecordingFile audioRec = new AudioRecordingFile(this);
            arrAudioRecFile.add(audioRec);
            audioRec.isRecording = true;
            audioRec.startRecording();
        } else {
            arrAudioRecFile.get(recordingId - 1).isRecording = true;
            arrAudioRecFile.get(recordingId - 1).startRecording();
        }
    }

    /**
     * Single-image row: a tap always makes this component the target of the next capture.
     */
    private LinearLayout getChildLayoutImage(GridItemFormModel model) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        View textView = commInDynamicViews.getTextViewSingle(model.label);
        commInDynamicViews.setLabelKey((TextView) textView, model.label_key);
        Log.e("lable", model.label_key);
        linearLayout.addView(textView);
        linearLayout.addView(commInDynamicViews.getImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View v) {
                currentImageViewSelected = v;
                return true;
            }
        }, model.label_key));
        return linearLayout;
    }


    /**
     * Routes picture results. Codes 2 and 100 with a Uri send the picked picture to the cropper;
     * code 1 sends the captured file; code 2 without OK falls to the second branch and does
     * nothing. The crop result is decoded, scaled, shown in the target view and uploaded with the
     * remembered code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap;
        Log.e("Data", "Datatat");

        // Remembers the code before cropping because the crop answer comes back under the crop
        // library's code.
        if ((requestCode == 2 || requestCode == 100) && resultCode == RESULT_OK) {
            RequestCode = requestCode;
            try {
                CropImage.activity(data.getData()).start(this);
            } catch (Exception e) {
                Log.e("Exe", e.getMessage());
                e.printStackTrace();
            }
        } else if (requestCode == 2 || requestCode == 1) {
            // Only a successful capture is cropped; a cancel leaves everything unchanged.
            if (resultCode == RESULT_OK) {
                RequestCode = requestCode;
                try {
                    CropImage.activity(Uri.fromFile(getCreatedImageFile())).start(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // result is read before the result code is checked; it is only used on RESULT_OK.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                // change the image which is taken from camera
                if (RequestCode == 1 || RequestCode == 2) {
                    // Codes 1 and 2 are handled here; 100 is handled by the next block.
                    Uri resultUri = result.getUri();
                    imageUploadingInProgress = true;

                    BitmapDrawable bitmapDrawable;
                    super.onActivityResult(requestCode, resultCode, data);

                    try {
                        //creating a file instance of captured image
                        File cropedFile = new File(resultUri.getPath());

                        //Now bitmap will return the cropped captured image
                        FileInputStream cropedStream = new FileInputStream(cropedFile);
                        try {
                            bitmap = BitmapFactory.decodeStream(cropedStream);
                        } finally {
                            cropedStream.close();
                        }
                        // Bitmaps are scaled down before showing and uploading to limit size.
                        bitmap = getScaledBitmap(bitmap);

                        //Now bitmapDrawable will get the croped and scaled bitmap(image)
                        BitmapDrawable normalBitmapDrawable = new BitmapDrawable(getResources(), bitmap);


                        // Code 1 replaces the single image, code 2 adds a tile to the multi-image
                        // strip.
                        if (RequestCode == 1) {
                            setonsingleimageview(normalBitmapDrawable);
                        } else if (RequestCode == 2) {
                            bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                            setonmultipleimageview(bitmapDrawable);
                        }
                        // Starts the upload; the callback marks the view and records the returned
                        // name under the selected field.
                        saveAndUploadImage(bitmap, RequestCode);

                    } catch (Exception e) {

                    }
                }
                // change the image which is taken from gallery
                if (RequestCode == 100) {
                    // Gallery pictures for single-image fields; inside this block only the code
                    // 100 branch can run.
                    Uri resultUri = result.getUri();
                    imageUploadingInProgress = true;

                    BitmapDrawable bitmapDrawable;
                    super.onActivityResult(requestCode, resultCode, data);

                    try {
                        File cropedFile = new File(resultUri.getPath());
                        FileInputStream cropedStream = new FileInputStream(cropedFile);
                        try {
                            bitmap = BitmapFactory.decodeStream(cropedStream);
                        } finally {
                            cropedStream.close();
                        }
                        bitmap = getScaledBitmap(bitmap);

                        final BitmapDrawable normalBitmapDrawable = new BitmapDrawable(getResources(), bitmap);


                        if (RequestCode == 100) {
                            setonsingleimageview(normalBitmapDrawable);
                        } else if (RequestCode == 2) {
                            bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                            setonmultipleimageview(bitmapDrawable);
                        }
                        saveAndUploadImage(bitmap, RequestCode);

                    } catch (Exception e) {

                    }
                }
            }
        }

    }

    /**
     * Scales so the longer side becomes 650, using a whole-number percentage. 1000 by 800 gives
     * (350*100)/1000 = 35, so 650 by 800 - 280 = 520. Smaller pictures are scaled up: 325 by 200
     * gives -100 and becomes 650 by 400. Equal sides use the height branch.
     */
    private Bitmap getScaledBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

// define new width/height and measuere scale factor
        int newWidth;
        int newHeight;
        float scaleFactor;

        if (width > height) {
            newWidth = 650;
            scaleFactor = ((width - newWidth) * 100) / width;
            newHeight = (int) (height - ((scaleFactor * height) / 100));
        } else {
            // Height branch, for portrait or square pictures.
            newHeight = 650;
            scaleFactor = ((height - newHeight) * 100) / height;
            newWidth = (int) (width - ((scaleFactor * width) / 100));
        }

// create scaled bitmap
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
    }

    /**
     * Returns a fixed file name in the app's internal files directory, so each capture reuses and
     * overwrites the same file.
     */
    private File getCreatedImageFile() throws IOException {
        String imageFileName = "IMG_" + "123456";
        File storageDir = getFilesDir();
        File image = new File(storageDir, imageFileName + ".png");

        return image;

    }

    /**
     * Today's date as year-month-day in the device's default locale, sent with image uploads.
     */
    public String GetCurrentDateInString() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String s = formatter.format(new Date());
        return s;
    }

    /**
     * Saves the bitmap, uploads it under the selected field and records the returned name by code:
     * 2 appends to the multi-image entry, 1 and 100 set a single-image name, 3 a signature name.
     * It returns null in every case; results arrive only through the callback.
     */
    private JSONObject saveAndUploadImage(Bitmap bitmap, int reqCode) {
        if (bitmap != null) {
            String fileName = uploaderFile.saveImageToPhone(bitmap);
            String fieldName = getFieldName();
            // With no resolvable field key nothing is uploaded and imageUploadingInProgress stays
            // as it was.
            if (fieldName.equalsIgnoreCase("")) {
                return null;
            }
            String urlOfImage = WebService.ApiUrl + "docs/upload/?username=" + WebService.getUsername() + "&date=" + GetCurrentDateInString() + "&doctype=form" + "&project_code=" + WebService.getProjectCode() + "&title=" + web.convertToEncodedStirng(title) + "&formfield=" + web.convertToEncodedStirng(fieldName);
            Log.e("ImageURL", urlOfImage);
            // The field key is looked up again when the answer arrives, so it follows
            // currentImageViewSelected at that time, not at upload start.
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject jsonObject) {
                    // Cleared for any answer, success or not, so new multi-image picks are allowed
                    // again.
                    imageUploadingInProgress = false;
                    if (jsonObject != null) {
                        try {
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                String fileName = jsonObject.getJSONObject("data").getJSONObject("doc").getJSONObject("file").getString("filename");

                                try {
                                    ArrayList<FieldValAndFileName> list = imgFieldAndNames.where("fieldName", getFieldName());
                                    // The uploaded mark goes on the last tile of the strip, the
                                    // one added by setonmultipleimageview for this capture.
                                    if (reqCode == 2) {
                                        LinearLayout linearLayout = (LinearLayout) currentImageViewSelected.findViewById(R.id.linear_horizontal);
                                        View v = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
                                        v.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);

                                        if (list != null && list.size() > 0) {
                                            list.Last().setMultiFileImage(fileName);
                                        } else {
                                            imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName, true));
                                        }
                                    } else if (reqCode == 1) {
                                        currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                        // Only with more than one entry is the last one
                                        // overwritten; with one or none a new entry is appended,
                                        // so the newest name ends up last either way, which is the
                                        // entry loadValue reads.
                                        if (list != null && list.size() > 1) {
                                            list.Last().setFileName(fileName);
                                        } else {
                                            imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName));
                                        }
                                    } else if (reqCode == 100) {
                                        currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                        if (list != null && list.size() > 1) {
                                            list.Last().setFileName(fileName);
                                        } else {
                                            imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName));
                                        }
                                    } else if (reqCode == 3) {
                                        // Signature names are kept apart from image names in
                                        // signPadFieldAndNames.
                                        currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                        ArrayList<FieldValAndFileName> listImg = signPadFieldAndNames.where("fieldName", getFieldName());
                                        if (listImg != null && listImg.size() > 1) {
                                            listImg.Last().setFileName(fileName);
                                        } else {
                                            signPadFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName));
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                // Deletes the temporary picture only after a successful upload.
                                deleteCreatedImageFile();
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            });
            uploaderFile.uploadFileWithAsy(urlOfImage, fileName);
        }
        return null;
    }

    /**
     * Deletes a fixed-name .jpg from the public "temp" directory and reports whether a file was
     * removed; a missing file returns false.
     */
    private boolean deleteCreatedImageFile() throws IOException {
        String imageFileName = "IMG_" + "123456";
        File storageDir = Environment.getExternalStoragePublicDirectory("temp");
        File image = new File(storageDir, imageFileName + ".jpg");
        boolean deleted;
        if (image.exists()) {
            deleted = image.delete();
        } else {
            deleted = false;
        }
        return deleted;

    }

    /**
     * Adds a tile with the new picture to the selected strip; tapping the tile opens the enlarged
     * preview in whatever component is selected at tap time.
     */
    private void setonmultipleimageview(final BitmapDrawable normalBitmapDrawable) {
        View v;
        if (currentImageViewSelected != null) {
            LinearLayout linearLayout = (LinearLayout) currentImageViewSelected.findViewById(R.id.linear_horizontal);
            ViewMargin viewMargin = new ViewMargin(5, 5, 5, 5);
            v = commInDynamicViews.getMutliImageView(viewMargin, 200, 300);

            ((ImageView) v.findViewById(R.id.image_view)).setBackgroundDrawable(normalBitmapDrawable);
            // The preview's close icon gets the shared listener that hides the preview again.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout relative = (RelativeLayout) currentImageViewSelected.findViewById(R.id.multipleimg_relative);
                    relative.setVisibility(View.VISIBLE);
                    ((ImageView) currentImageViewSelected.findViewById(R.id.show_image)).setBackgroundDrawable(normalBitmapDrawable);
                    ((ImageView) currentImageViewSelected.findViewById(R.id.img_cls)).setOnClickListener(changevisibilityofsshowimage);
                }
            });
            linearLayout.addView(v);
        }
    }


    /**
     * Shows the picture as the background of the selected component's image view; without a
     * selection nothing changes.
     */
    private void setonsingleimageview(BitmapDrawable normalBitmapDrawable) {
        if (currentImageViewSelected != null) {
            ((ImageView) currentImageViewSelected.findViewById(R.id.show_image)).setBackgroundDrawable(normalBitmapDrawable);
        }
    }

    /**
     * Variant without a code: it records a single-image name only and neither touches the upload
     * flag nor marks the view.
     */
    private JSONObject saveAndUploadImage(Bitmap bitmap) {
        if (bitmap != null) {
            String fileName = uploaderFile.saveImageToPhone(bitmap);
            String fieldName = getFieldName();
            if (fieldName.equalsIgnoreCase("")) {
                return null;
            }
            String urlOfImage = WebService.ApiUrl + "docs/upload/?username=" + WebService.getUsername() + "&date=" + MainActivity.Current.GetCurrentDateInString() + "&doctype=form" + "&project_code=" + WebService.getProjectCode() + "&title=" + web.convertToEncodedStirng(title) + "&formfield=" + web.convertToEncodedStirng(fieldName);
            Log.e("ImageURL", urlOfImage);
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        try {
                            String fileName = jsonObject.getJSONObject("data").getJSONObject("doc").getJSONObject("file").getString("filename");
                            imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName));
                        } catch (Exception e) {

                        }
                    }
                }
            });
            uploaderFile.uploadFileWithAsy(urlOfImage, fileName);
        }
        return null;
    }

    /**
     * Key of the selected component's field: the tag or text of the first child of its parent row;
     * a missing selection or unexpected layout shows a toast and returns "".
     */
    private String getFieldName() {
        try {
            LinearLayout linearLayout = (LinearLayout) currentImageViewSelected.getParent();
            TextView v = (TextView) linearLayout.getChildAt(0);
            try {
                String key = (String) v.getTag();
                if (key != null) {
                    return key;
                } else {
                    return v.getText().toString();
                }
            } catch (Exception e) {
                return v.getText().toString();
            }
        } catch (Exception e) {
            ShowToast("Type casting problem in capture image layout!!");
            return "";
        }
    }

    /**
     * Same lookup as getFieldName() but starting from the given view.
     */
    private String getFieldName(View v1) {
        try {
            LinearLayout linearLayout = (LinearLayout) v1.getParent();
            TextView v = (TextView) linearLayout.getChildAt(0);
            try {
                String key = (String) v.getTag();
                if (key != null) {
                    return key;
                } else {
                    return v.getText().toString();
                }
            } catch (Exception e) {
                return v.getText().toString();
            }
        } catch (Exception e) {
            ShowToast("Type casting problem in capture image layout!!");
            return "";
        }
    }

    /**
     * Same lookup when the given view is the field row itself.
     */
    private String getImageFieldName(View v1) {
        try {
            LinearLayout linearLayout = (LinearLayout) v1;
            TextView v = (TextView) linearLayout.getChildAt(0);
            try {
                String key = (String) v.getTag();
                if (key != null) {
                    return key;
                } else {
                    return v.getText().toString();
                }
            } catch (Exception e) {
                return v.getText().toString();
            }
        } catch (Exception e) {
            ShowToast("Type casting problem in capture image layout!!");
            return "";
        }
    }

    /**
     * Builds the same row as getChildTimePickerView: label then time picker.
     */
    private LinearLayout getChildLayoutTimePicker(GridItemFormModel model) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        View textView = commInDynamicViews.getTextViewSingle(model.label);
        commInDynamicViews.setLabelKey((TextView) textView, model.label_key);
        linearLayout.addView(textView);
        linearLayout.addView(commInDynamicViews.getTimePickerView());
        return linearLayout;
    }

    /**
     * Date row: label followed by a date picker configured from the field row.
     */
    private LinearLayout getChildLayoutDatePicker(GridItemFormModel model) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        View textView = commInDynamicViews.getTextViewSingle(model.label);
        commInDynamicViews.setLabelKey((TextView) textView, model.label_key);
        linearLayout.addView(textView);
        linearLayout.addView(commInDynamicViews.getDatePickerView(model));
        return linearLayout;
    }


    /**
     * Dropdown row: label at child 0 and the spinner layout at child 1 with the spinner as its
     * first child, the layout getValue and setValue cast to.
     */
    private LinearLayout getSpinnerRelatedViews(GridItemFormModel model) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        View textView = commInDynamicViews.getTextViewSingle(model.label);
        commInDynamicViews.setLabelKey((TextView) textView, model.label_key);
        linearLayout.addView(textView);
        linearLayout.addView(getSpinnerView(model));
        return linearLayout;
    }

    /**
     * Multi-select row, same layout: label, then the spinner layout.
     */
    private LinearLayout getSpinnerMultiselectViews(GridItemFormModel model) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        View textView = commInDynamicViews.getTextViewSingle(model.label);
        commInDynamicViews.setLabelKey((TextView) textView, model.label_key);
        linearLayout.addView(textView);
        linearLayout.addView(getMultiselectSpinner(model));
        return linearLayout;
    }

    /**
     * Multi-select with options from dropDownOption split on "<>". A null option text registers
     * the spinner for a URL load under the next index; an empty string still gives one empty
     * option and no URL load.
     */
    private View getMultiselectSpinner(GridItemFormModel model) {
        View v = CommonUtility.getView(this, R.layout.customize_layout_spinner_multiselect);
        MultiselectSpinner multiselectSpinner = (MultiselectSpinner) v.findViewById(R.id.spinner_custom_multiselect);
        multiselectSpinner.addTextChangedListener(new CustomTextWatcher(model));
        final ArrayList<MultiselectSpinner.MultiselectData> spinnerListValues = new ArrayList<MultiselectSpinner.MultiselectData>();
        if (model.dropDownOption != null) {
            Log.e("ee", "ddkfhhghejdata");
            String dropDownOption = model.dropDownOption;
            for (String s : dropDownOption.split("<>")) {
                spinnerListValues.add(new MultiselectSpinner.MultiselectData(s));
            }
        }
        multiselectSpinner.setAllData(spinnerListValues);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The index stored on the model is what late answers and parent changes use to find this
        // spinner.
        if (spinnerListValues.size() == 0) {
            model.multiselectSpinner_count = "" + (++totalMultiSpinner);
            arrMultiselectSpinner.add(multiselectSpinner);
            Log.e("ee", "ddkejdata");
            String url = getUrlForSpinner(model);
            webGetApiCallForMultiSelect(model, url);
        }

        return v;
    }

    /**
     * Values of cached rows whose parent_value equals the joined selected keys and whose
     * parent_label is this field's label key.
     */
    private ArrayList<String> anyDataFoundMultiSelect(String str, GridItemFormModel model) {
        ArrayList<DropDownModel> list = arrMultiSelectModel.where("parent_value", str);
        if (list != null) {
            list = list.where("parent_label", model.label_key);
            if (list != null) {
                ArrayList<String> selectKey = list.Select("value").ToString();
                return selectKey;
            }
        }
        return null;
    }

    /**
     * Maps displayed values to keys and joins them: "Red , Blue" with keys R and B gives "R,B".
     * Values without a cached row are skipped, and "" stays "".
     */
    private String getKeyOfSelectedValuesMultiselect(String str) {
        String[] vls = str.split(" , ");
        String selectedString = "";
        for (String vl : vls) {
            try {
                String key = arrMultiSelectModel.where("value", vl).get(0).key;
                selectedString += key + ",";
            } catch (Exception e) {

            }
        }
        String selectedStringTrim = selectedString.trim();
        if (selectedStringTrim.length() > 0) {
            selectedStringTrim = selectedStringTrim.substring(0, selectedStringTrim.length() - 1);
        }
        return selectedStringTrim.trim();
    }

    /**
     * First row whose label_key or label equals the key, ignoring case; null when none matches.
     */
    private GridItemFormModel getGridItemFormModelFromViewKey(String key) {
        for (WrapData wrapData : allViews) {
            if (wrapData.gridItemFormModel.label_key.equalsIgnoreCase(key)) {
                return wrapData.gridItemFormModel;
            } else if (wrapData.gridItemFormModel.label.equalsIgnoreCase(key)) {
                return wrapData.gridItemFormModel;
            }
        }
        return null;
    }

    /**
     * The answer's "data" array holds either row objects, which are parsed and cached so their
     * keys and children can be found, or plain strings. The first element decides which; an empty
     * array throws on get(0), which is caught and leaves the spinner as it was.
     */
    private void webGetApiCallForMultiSelect(final GridItemFormModel model, String url) {
        if (url != null && MainActivity.Current.isNetworkFoundToast()) {
            GenricConnGetReqAsy genricConnGetReqAsy = new GenricConnGetReqAsy<GridItemFormModel>(this, url, model);
            genricConnGetReqAsy.setResponse(new GenricAsynResponse<GridItemFormModel>() {
                @Override
                public void response(JSONObject resJsonObject, GridItemFormModel data) {
                    try {
                        if (!resJsonObject.isNull("data")) {
                            ArrayList<String> list = new ArrayList<>();
                            JSONArray jsonArray = resJsonObject.getJSONArray("data");
                            DropDownModel dpM;

                            if (jsonArray.get(0) instanceof JSONObject) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    dpM = gson.fromJson(jsonArray.getJSONObject(i).toString(), DropDownModel.class);
                                    arrMultiSelectModel.add(dpM);
                                    list.add(dpM.value);
                                }
                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    list.add(jsonArray.getString(i));
                                }
                            }
                            setValuesToMultiselectSpinner(data, list);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            genricConnGetReqAsy.execute();
        }
    }

    /**
     * Replaces the options of the spinner registered under the model's multiselectSpinner_count; a
     * model that was never registered has no index to resolve.
     */
    private void setValuesToMultiselectSpinner(GridItemFormModel model, ArrayList<String> list) {
        ArrayList<MultiselectSpinner.MultiselectData> arrM = new ArrayList<>();
        for (String str : list) {
            MultiselectSpinner.MultiselectData multiselectData = new MultiselectSpinner.MultiselectData(str);
            arrM.add(multiselectData);
        }

        arrMultiselectSpinner.get(Integer.valueOf(model.multiselectSpinner_count)).setAllData(arrM);
    }

    /**
     * Builds a dropdown. The spinner's tag holds its row number from current_inflator as an int,
     * which onItemSelected reads back. The default value is preselected when present and the first
     * item otherwise.
     */
    private View getSpinnerView(final GridItemFormModel gridItemFormModel) {
        View v = CommonUtility.getView(this, R.layout.customize_layout_spinner_view);
        Spinner spinner = (Spinner) v.findViewById(R.id.spinner_custom_lay);
        spinner.setTag(MainActivity.Current.ToInt(gridItemFormModel.current_inflator));
        spinner.setAdapter(getSpinnerAdapter(gridItemFormModel));

        int positionOfselectedItem = retrievePositionofItem(spinner, gridItemFormModel.default_val);

        spinner.setSelection(positionOfselectedItem);

        // On each selection: note the row, refresh child dropdowns, apply or record
        // dependent_field rules, then clear edit-text focus.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String itemSelected = "";
                // The text comes from the selected view, else from the adapter; with neither a
                // view nor a parent there is nothing to act on.
                if (view != null) {
                    itemSelected = ((TextView) view).getText().toString();
                } else {
                    if (parent != null) {
                        itemSelected = parent.getItemAtPosition(position).toString();
                    } else {
                        return;
                    }
                }
                int currentInflator = 0;
                if (parent != null) {
                    // Records which repeated row fired, so child options go to that row's
                    // spinners.
                    currentInflator = (Integer) parent.getTag();
                    inflaRecorder.setCurrentInflator(currentInflator);
                }

                reInitializeSpinnerOnItemSelect(itemSelected, gridItemFormModel);

                // The first selection of a dependent dropdown is only recorded. While fewer have
                // been recorded than countDependentViews, every recorded one is replayed; once a
                // dropdown repeats, its rules are applied directly.
                if (isSpinnerViewFound(itemSelected, gridItemFormModel)) {
                    reflectChangesOnDependentView(itemSelected, gridItemFormModel);
                } else {
                    if (arrSpList.size() < countDependentViews) {
                        recallAllSpinnerViews();
                    }

                }
                removeFocus(gridItemFormModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The refresh icon shows only for fields with offline_required true; tapping it clears the
        // dropdown cache and resets every dropdown.
        if (gridItemFormModel.offline_required != null) {
            View ivCustomLay = v.findViewById(R.id.iv_custom_lay);
            if (MainActivity.Current.ToBool(gridItemFormModel.offline_required)) {
                ivCustomLay.setVisibility(View.VISIBLE);
                ivCustomLay.setOnClickListener(new SpinnerRefreshListener(gridItemFormModel));
            } else {
                ivCustomLay.setVisibility(View.GONE);
            }
        }
        return v;
    }


    /**
     * Replays the recorded first selections newest first, on a copy of the list, so the earliest
     * dropdown's visibility rules run last and win.
     */
    protected void recallAllSpinnerViews() {
        ArrayList<SpinnerInitFirstTime> arrTemp = (ArrayList<SpinnerInitFirstTime>) arrSpList.clone();
        ArrayList<SpinnerInitFirstTime> arrTemp1 = arrTemp.Reverse();
        for (SpinnerInitFirstTime temp : arrTemp1) {
            reflectChangesOnDependentView(temp.itemSelected, temp.gridItemFormModel);
        }
    }

    /**
     * Dropdowns without dependent rules count as found and are applied at once. For dependent
     * ones, a second sighting sets isAllSpinnerViewInitialized, and the first sighting is recorded
     * and returns false.
     */
    protected boolean isSpinnerViewFound(String itemSelected, GridItemFormModel gridItemFormModel) {
        if (gridItemFormModel.dependent_field != null && gridItemFormModel.dependent_field.length() >= 4) {
            for (SpinnerInitFirstTime temp : arrSpList) {
                if (temp.spinnerLabelKey.equalsIgnoreCase(getKeyFromGridItemFormModel(gridItemFormModel))) {
                    isAllSpinnerViewInitialized = true;
                    return true;
                }
            }
            arrSpList.add(new SpinnerInitFirstTime(getKeyFromGridItemFormModel(gridItemFormModel), itemSelected, gridItemFormModel));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Identifies a dropdown by label_key, then label, then "".
     */
    private String getKeyFromGridItemFormModel(GridItemFormModel gridItemFormModel) {
        if (gridItemFormModel.label_key != null) {
            return gridItemFormModel.label_key;
        }

        if (gridItemFormModel.label != null) {
            return gridItemFormModel.label;
        }
        return "";
    }

    /**
     * dependent_field is JSON such as {"total":["a","b"],"dropdown_values":{"X":["b"]}}; selecting
     * "X" makes "a" and "b" visible, then hides "b". Malformed JSON only shows a toast naming the
     * field.
     */
    protected void reflectChangesOnDependentView(String itemSelected, GridItemFormModel gridItemFormModel) {
        if (gridItemFormModel.dependent_field != null && gridItemFormModel.dependent_field.length() >= 4) {
            JSONObject depJsonObject;
            try {
                depJsonObject = new JSONObject(gridItemFormModel.dependent_field);
                getAllRelatedDataDependentViews(depJsonObject, itemSelected);
            } catch (JSONException e) {
                ShowToast("Dropdown Dependent json is not correctly formatted JSONException ...!!" + gridItemFormModel.label);
            } catch (NullPointerException e) {
                ShowToast("Dropdown Dependent json is not correctly formatted NullPointerException...!!" + gridItemFormModel.label);
            } catch (Exception e) {
                ShowToast("Dropdown Dependent json is not correctly formatted Exception...!!" + gridItemFormModel.label);
            }
        }
    }

    /**
     * Reads the list for the selected value under "dropdown_values" and the full list under
     * "total". A selection missing from "dropdown_values", or a missing "total", changes nothing.
     */
    private void getAllRelatedDataDependentViews(JSONObject depJsonObject, String itemSelected) {
        JSONObject totalJsonObject;
        JSONArray jsonArrTotal;
        JSONArray jsonArr;
        try {
            // reading the dropdown_values key from json
            if (!depJsonObject.isNull("dropdown_values")) {
                totalJsonObject = depJsonObject.getJSONObject("dropdown_values");

                // Values not listed leave every dependent field as it is.
                if (totalJsonObject.isNull(itemSelected)) {
                    return;
                }

                try {
                    jsonArr = totalJsonObject.getJSONArray(itemSelected);
                } catch (JSONException e) {
                    ShowToast("dropdown_values key that contains " + itemSelected + " should contain jsonArray only...!!");
                    return;
                }
                if (!depJsonObject.isNull("total")) {
                    try {
                        jsonArrTotal = depJsonObject.getJSONArray("total");
                        hideAndVisibleDependentViews(jsonArrTotal, jsonArr);
                    } catch (JSONException e) {
                        ShowToast("total key should contain jsonArray only...!!");
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            ShowToast("dropdown_values key should contain jsonObject only...!!");
            return;
        }
    }

    /**
     * First shows every field named in the total list, then hides those named for the selection;
     * the special name "repeated_views" shows or hides the sale section. Fields that were just
     * shown and are not hidden again get their dropdowns reset afterwards.
     */
    protected void hideAndVisibleDependentViews(JSONArray jsonArray, JSONArray jsonArr) {
        jsonArray = new DependentViewWrap(jsonArray, jsonArr).jsonArrTotal;
        jsonArr = new DependentViewWrap(jsonArray, jsonArr).jarrDropdownValuesArr;

        ArrayList<KeyAndWrapDataForVisibilityofView> visibleViews = new ArrayList<>();
        try {
            // Copies both arrays by re-parsing their text before walking them.
            JSONArray jarrTotal = new JSONArray(jsonArray.toString());
            JSONArray jarrDropdownValuesArr = new JSONArray(jsonArr.toString());

            for (int i = 0; i < jarrTotal.length(); i++) {
                boolean isFound = false;
                for (WrapData wrapData : allViews) {
                    String key = getKey(wrapData);
                    if (key.equalsIgnoreCase(jarrTotal.getString(i))) {
                        isFound = true;
                        if (wrapData.v.getVisibility() == View.GONE) {
                            wrapData.v.setVisibility(View.VISIBLE);
                            visibleViews.add(new KeyAndWrapDataForVisibilityofView(key, wrapData));
                            // Only newly shown views go into visibleViews, so fields that were
                            // already visible keep their selections.
                            positionOfAction++;
                        }
                        break;
                    }
                }
                // "repeated_views" is not a field key; it opens the sale section and adds a first
                // row when it has none.
                if (!isFound) {
                    if (jarrTotal.getString(i).equalsIgnoreCase("repeated_views")) {
                        goneOrVisibleRepeatedViewLLMain(true);
                        checkAndInflateRepeatedView();
                    }
                }
            }
            // Hiding runs after showing, so a name in both lists ends up hidden.
            for (int i = 0; i < jarrDropdownValuesArr.length(); i++) {
                boolean isFound = false;
                for (WrapData wrapData : allViews) {
                    String key = getKey(wrapData);
                    if (key.equalsIgnoreCase(jarrDropdownValuesArr.getString(i))) {
                        isFound = true;
                        if (wrapData.v.getVisibility() == View.VISIBLE) {
                            positionOfAction++;
                            wrapData.v.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
                if (!isFound) {
                    if (jarrDropdownValuesArr.getString(i).equalsIgnoreCase("repeated_views")) {
                        goneOrVisibleRepeatedViewLLMain(false);
                    }
                }
            }

            //when visibleviews array list removed data from goneviews is present
            visibleViewOnDropdownValueSelection(visibleViews, jarrDropdownValuesArr);

        } catch (JSONException e) {
            ShowToast("JSONException found in hideAndVisibleDependentViews method...!!!");
        }
    }

    /**
     * Looks the container up on first use, then shows or hides it.
     */
    private void goneOrVisibleRepeatedViewLLMain(boolean isVisible) {
        if (repeatedViewLLMain == null) {
            repeatedViewLLMain = (LinearLayout) findViewById(R.id.repeated_parentll);
        }
        if (isVisible) {
            repeatedViewLLMain.setVisibility(View.VISIBLE);
        } else {
            repeatedViewLLMain.setVisibility(View.GONE);
        }
    }

    /**
     * For each field just shown and not hidden again, resets its dropdown to the default value or
     * position 0 and re-fires the selection so its own children and dependents update; nothing
     * happens until isAllSpinnerViewInitialized is true.
     */
    private void visibleViewOnDropdownValueSelection(ArrayList<KeyAndWrapDataForVisibilityofView> visibleViews, JSONArray jarrDrArr) {
        for (KeyAndWrapDataForVisibilityofView visible : visibleViews) {
            if (isAllSpinnerViewInitialized) {
                if (!ifViewFoundInGoneSelection(visible.key, jarrDrArr)) {
                    for (SpinnerInitFirstTime temp : arrSpList) {
                        if (getKey(visible.wrapData).equalsIgnoreCase(temp.spinnerLabelKey)) {
                            LinearLayout l = (LinearLayout) visible.wrapData.v;
                            View l1 = l.getChildAt(1);
                            SearchableSpinner spinner = l1.findViewById(R.id.spinner_custom_lay);
                            try {
                                if (visible.wrapData.gridItemFormModel.default_val != null) {
                                    // Matching the default ignores case and falls back to position
                                    // 0.
                                    spinner.setSelection(retrievePositionofItem(spinner, visible.wrapData.gridItemFormModel.default_val), true);
                                } else {
                                    spinner.setSelection(0, true);
                                }

                                View selectedView = spinner.getSelectedView();
                                long selectedId = spinner.getSelectedItemId();
                                int position = spinner.getSelectedItemPosition();

                                // A null parent skips the row tracking in onItemSelected, as in
                                // listenerOfItemSelectListener.
                                spinner.performOnItemSelection(null, selectedView, position, selectedId);

                            } catch (NullPointerException e) {
                                ShowToast("spinner's itemview is null , NullPointerException!!");
                            } catch (Exception e) {
                                ShowToast("Exception found,hideAndVisibleDependentViews ");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Position of the first item equal to defaultVal, ignoring case, else 0; a null defaultVal
     * never matches and gives 0. Adapter items must be Strings.
     */
    public int retrievePositionofItem(Spinner spinner, String defaultVal) {
        Adapter adapter = spinner.getAdapter();
        int adapterItemCounts = getAdapterItemCounts(adapter);
        for (int i = 0; i < adapterItemCounts; i++) {
            String itemString = (String) adapter.getItem(i);
            if (itemString.equalsIgnoreCase(defaultVal)) {
                return i;
            }
        }
        return 0;
    }

    private int getAdapterItemCounts(Adapter adapter) {
        return adapter.getCount();
    }

    /**
     * True when key is listed in the array, ignoring case; unreadable elements are skipped.
     */
    private boolean ifViewFoundInGoneSelection(String key, JSONArray jarrDrArr) {
        for (int i = 0; i < jarrDrArr.length(); i++) {
            try {
                if (jarrDrArr.getString(i).equalsIgnoreCase(key)) {
                    return true;
                }
            } catch (JSONException e) {
            }
        }
        return false;
    }

    /**
     * Adds a first sale row only when the repeated container is still empty.
     */
    private void checkAndInflateRepeatedView() {
        LinearLayout repeatedViewLL = (LinearLayout) findViewById(R.id.repeated_viewll);
        if (repeatedViewLL.getChildCount() < 1) {
            inflateRepeatedViews();
        }
    }

    /**
     * Appends one sale row. Its number is the current row count plus one, written to every
     * repeated field row before its view is built, so the spinners' tags carry the row; for the
     * second row it is "2". The field rows are shared, so they keep the latest row number.
     */
    private void inflateRepeatedViews() {
        if (repeatedViewLL == null) {
            repeatedViewLL = (LinearLayout) findViewById(R.id.repeated_viewll);
        }
        // Row fields go into the inflated row's inner layout, and the whole row is then added to
        // the container.
        View parentLL = MainActivity.Current.inflator.inflate(R.layout.vls_sale_repeatedview, null);
        LinearLayout linearLayout = parentLL.findViewById(R.id.sale_repeated_view);
        int childCount = repeatedViewLL.getChildCount();

        for (GridItemFormModel child : gridItemRepeatedFormModelList) {
            WrapData wrapData = new WrapData();
            wrapData.gridItemFormModel = child;
            if (child.value != null) {
                child.current_inflator = "" + (childCount + 1);
                LinearLayout v = getView(child, wrapData);
                wrapData.v = v;
                // Every row appends its fields that have a view to allRepeatedViews in the same
                // order. This is what lets loadVlsSaleData cut the values into rows of equal length.
                if (v != null) {
                    allRepeatedViews.add(wrapData);
                    linearLayout.addView(v);
                }
            }
        }

        repeatedViewLL.addView(parentLL);
    }

    /**
     * Hides the keyboard and clears focus from the first edit text of the main form that holds it.
     */
    protected void removeFocus(GridItemFormModel gridItemFormModel) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        for (WrapData wrapData : allViews) {
            if (!wrapData.tagValue.equalsIgnoreCase("edittext")) {
                continue;
            }
            try {
                LinearLayout t = (LinearLayout) wrapData.v;
                EditText editText = (EditText) t.getChildAt(1);
                if (editText.hasFocus()) {
                    editText.clearFocus();
                    editText.setCursorVisible(false);
                    break;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Drops the cached URL options of this field from memory and deletes every stored dropdown row
     * of this form title and user from the local database.
     */
    public void deleteValueFromLocalDBAndLocalVariable(GridItemFormModel gridItemFormModel) {
        ArrayList<DropDownModel> arrL = dropDownListForApi.where("current_label", gridItemFormModel.label);
        dropDownListForApi.removeAll(arrL);
        ArrayList<DropDownModel> arrDropdown = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("form_title", title).where("username", WebService.getUsername());
        for (DropDownModel dpModel : arrDropdown) {
            MainActivity.Current.db.DeleteObect(dpModel);
        }
    }

    /**
     * Moves every main-form dropdown back to its first item; this fires each spinner's normal
     * selection handling when the position changes.
     */
    public void reinitializeSpinnerValues() {
        LinearLayout l1 = null;
        for (WrapData wrapData : allViews) {
            if (wrapData.tagValue.equalsIgnoreCase("dropdown")) {
                l1 = (LinearLayout) wrapData.v;
                Spinner spinner = (Spinner) ((LinearLayout) l1.getChildAt(1)).getChildAt(0);
                spinner.setSelection(0);
            }
        }
    }

    /**
     * Refreshes the child of the selected dropdown. For a URL-backed parent the child's cached
     * options for this value are used when present, otherwise they are fetched from the entry's
     * URL. A static parent goes to reInitSpinnerOnItemSelectEitherUrlOrStatic. The child label is
     * the first distinct child_label of the parent's cached rows.
     */
    protected void reInitializeSpinnerOnItemSelect(String itemSelected, GridItemFormModel gridItemFormModel) {
        String child_label = null;
        ArrayList<DropDownModel> list = null;
        if ((list = isDataFoundFromUrl(gridItemFormModel.label)) != null && list.size() > 0) {
            child_label = list.Select("child_label").Distinct().ToString().get(0);
            Log.e("child_label", child_label);
            if (child_label.length() > 0) {
                ArrayList<DropDownModel> arrDrop = isDataFoundFromUrl(child_label);
                ArrayList<String> arr = null;

                if (arrDrop != null && arrDrop.size() > 0) {
                    Log.e("Datata", child_label + "bbb  " + itemSelected + " Null");
                    // Cached child options matching the parent's value fill the child directly.
                    if ((arr = getSpinnerArray(child_label, itemSelected)) != null && arr.size() > 0) {
                        if (!inflaRecorder.isInflated() || inflaRecorder.getCurrentInflator() <= 0 || gridItemFormModel.current_inflator == null || gridItemFormModel.current_inflator.equalsIgnoreCase("")) {
                            inflaRecorder.setCurrentInflator(gridItemFormModel);
                        }
                        findAndSetValueToSpinner(arr, child_label);
                        Log.e("a", "b");

                    } else {
                        // The URL comes from the parent row whose value is the selected one, else
                        // from the parent's first row.
                        String urlOfEntry = null;
                        ArrayList<DropDownModel> li = null;
                        if ((li = list.where("value", itemSelected)) != null && li.size() > 0) {
                            urlOfEntry = li.get(0).url;
                        } else {
                            urlOfEntry = list.get(0).url;
                        }

                        if (urlOfEntry != null && !urlOfEntry.equalsIgnoreCase("")) {
                            reInitSpinnerOnItemSelectUrl(urlOfEntry + "?", child_label, list, itemSelected);
                        } else {
                            // A selection equal to the required default clears the child; any
                            // other selection without a URL means the value has no matching child
                            // rows and a dialog says so.
                            if (!isSelectionIsValid(gridItemFormModel, itemSelected)) {
                                // clears every spinner down the chain of child labels
                                boolean isInCorrect = true;
                                // Clears the chain one level per pass: for A, B and C it empties
                                // B, then C, and stops when isChildFound finds no further child.
                                while (true) {
                                    if (!isInCorrect) {
                                        child_label = isChildFound(child_label);
                                        if (child_label == null) {
                                            return;
                                        }
                                    }
                                    if (!inflaRecorder.isInflated() || inflaRecorder.getCurrentInflator() <= 0 || gridItemFormModel.current_inflator == null || gridItemFormModel.current_inflator.equalsIgnoreCase("")) {
                                        inflaRecorder.setCurrentInflator(gridItemFormModel);
                                    }
                                    findAndSetValueToSpinner(new ArrayList<String>(), child_label);
                                    Log.e("a", "a");
                                    isInCorrect = false;
                                }
                            } else {
                                new Dialog(this).show(itemSelected + " : selected item is not found in the list!! \n should be exist as parent value!!");
                            }
                            return;
                        }
                    }
                } else {
                    // when datas are not found first time no records
                    Log.e("child_label1", "childLabel");
                    // Makes the URL ready for appended parameters: "h/p" becomes "h/p?&",
                    // "h/p?x=1" becomes "h/p?x=1&", and a URL already holding "&" is unchanged.
                    String url;
                    if (!list.get(0).url.contains("?")) {
                        url = list.get(0).url + "?";
                    } else {
                        url = list.get(0).url;
                    }
                    if (!list.get(0).url.contains("&")) {
                        url = url + "&";
                    }
                    reInitSpinnerOnItemSelectUrl(url, child_label, list, itemSelected);
                }
            }
        } else {
            // for normal static data...
            ArrayList<DropDownModel> arrModel = isDataFoundFromStaticList(gridItemFormModel);
            // Static rows of this field that name a child; an empty child_label means there is
            // nothing to refresh.
            ArrayList<String> selectLabel = null;
            if (arrModel != null && arrModel.size() > 0) {
                selectLabel = arrModel.Select("child_label").Distinct().ToString();
                child_label = selectLabel.get(0);

                if (child_label.length() > 0) {
                    reInitSpinnerOnItemSelectEitherUrlOrStatic(child_label, gridItemFormModel, itemSelected, arrModel);
                }
            }
        }
    }

    /**
     * Next child_label below the given label in the URL cache, or null when there is none or it is
     * empty.
     */
    private String isChildFound(String child_label) {
        ArrayList<DropDownModel> arrL;
        if ((arrL = isDataFoundFromUrl(child_label)) != null && arrL.size() > 0) {
            String selectedLabel = arrL.Select("child_label").Distinct().ToString().get(0);
            if (selectedLabel != null && !selectedLabel.equalsIgnoreCase("")) {
                return selectedLabel;
            }
        }
        return null;
    }

    /**
     * False only when a default is required, is set, and the selection equals it; that is the
     * placeholder case.
     */
    private boolean isSelectionIsValid(GridItemFormModel gridItemFormModel, String selectedItem) {
        if (gridItemFormModel == null || gridItemFormModel.is_default_val_required == null || !MainActivity.Current.ToBool(gridItemFormModel.is_default_val_required) || gridItemFormModel.default_val == null || gridItemFormModel.default_val.equalsIgnoreCase("")) {
            return true;
        } else if (gridItemFormModel.default_val.equalsIgnoreCase(selectedItem)) {
            return false;
        }
        return true;
    }

    /**
     * Cached URL rows whose current_label is the given label.
     */
    private ArrayList<DropDownModel> isDataFoundFromUrl(String child_label) {
        return dropDownListForApi.where("current_label", child_label);
    }

    /**
     * Static rows whose current_label is this field's label.
     */
    private ArrayList<DropDownModel> isDataFoundFromStaticList(GridItemFormModel gridItemFormModel) {
        return dropdownModelList.where("current_label", gridItemFormModel.label);
    }

    /**
     * Static parent: static child rows filtered by parent label and selected value fill the child;
     * else cached URL rows for the child fill it; else the parent's URL is made ready as in
     * reInitializeSpinnerOnItemSelect and the child's options are fetched.
     */
    private void reInitSpinnerOnItemSelectEitherUrlOrStatic(String child_label, GridItemFormModel gridItemFormModel, String selectedItem, ArrayList<DropDownModel> arrDrop) {
        ArrayList<DropDownModel> arrayList = dropdownModelList.where("current_label", child_label);
        if (arrayList != null && arrayList.size() > 0) {
            ArrayList<DropDownModel> listValue = arrayList.where("parent_label", gridItemFormModel.label).where("parent_value", selectedItem);

            ArrayList<String> arraySpinner = listValue.Select("value").Distinct().ToString();
            if (!inflaRecorder.isInflated() || inflaRecorder.getCurrentInflator() <= 0 || gridItemFormModel.current_inflator == null || gridItemFormModel.current_inflator.equalsIgnoreCase("")) {
                inflaRecorder.setCurrentInflator(gridItemFormModel);
            }
            findAndSetValueToSpinner(arraySpinner, child_label);

            Log.e("a", "c");
        } else {
            //when   child value is null or contains url
            ArrayList<DropDownModel> listValueMethodUrl = isDataFoundFromUrl(child_label);
            // The child has URL rows cached, so no request is made.
            if (listValueMethodUrl != null && listValueMethodUrl.size() > 0) {
                ArrayList<String> arraySpinner = getSpinnerArray(child_label, selectedItem);
                if (!inflaRecorder.isInflated() || inflaRecorder.getCurrentInflator() <= 0 || gridItemFormModel.current_inflator == null || gridItemFormModel.current_inflator.equalsIgnoreCase("")) {
                    inflaRecorder.setCurrentInflator(gridItemFormModel);
                }
                findAndSetValueToSpinner(arraySpinner, child_label);
                Log.e("a", "d");
            } else {
                String url = "";
                if (!arrDrop.get(0).url.contains("?")) {
                    url = url + arrDrop.get(0).url + "?";
                } else {
                    url = url + arrDrop.get(0).url;
                }
                if (!arrDrop.get(0).url.contains("&")) {
                    url = url + "&";
                }
                reInitSpinnerOnItemSelectUrl(url, child_label, arrDrop, selectedItem);
            }
        }
    }

    /**
     * True when a repeated sale field has this label, ignoring case.
     */
    private boolean isRepeatedLabel(String label) {
        for (WrapData wrapData : allRepeatedViews) {
            if (wrapData.gridItemFormModel.label != null && wrapData.gridItemFormModel.label.equalsIgnoreCase(label)) {
                return true;
            }
        }
        return false;
    }

    // here when child label contain url
    private void reInitSpinnerOnItemSelectUrl(String url, final String child_label, ArrayList<DropDownModel> arrDrop, final String parentValue) {
        // Appends form_title, lable_code from the first row's child_label, username and the parent
        // value; the encoded parts use UTF-8, and a failed encoding cancels the request.
        try {
            url = url + "form_title=" + URLEncoder.encode(title, "UTF-8") + "&";
            String child_label1 = arrDrop.get(0).child_label;
            url = url + "lable_code=" + URLEncoder.encode(child_label1, "UTF-8") + "&";
            url = url + "username=" + web.getUsername() + "&";
            url = url + "value=" + URLEncoder.encode(parentValue, "UTF-8");
            Log.e("url", url + "aaa");
        } catch (UnsupportedEncodingException e) {
            url = null;
        }
        if (url != null) {
            if (MainActivity.Current.isNetworkFoundToast()) {
                // The row is captured before the request because the recorder can move to another
                // row while the answer is pending; 0 stands for the main form.
                final int rowOfRequest = (inflaRecorder.isInflated() && isRepeatedLabel(child_label)) ? inflaRecorder.getCurrentInflator() : 0;
                ConnGetReqAsyResParser getConAsyRes = new ConnGetReqAsyResParser(this, url);
                getConAsyRes.setResponse(new AsynResponseParser() {
                    @Override
                    public void response(ResponseParser resParser) {
                        // Caches the answer, returns to the repeated row the request was made for
                        // (or to main-form mode), and fills the child from rows whose parent_value
                        // is the selected value.
                        loadDataToDropDownListForApi(resParser.getResJsonObject(), child_label);
                        if (rowOfRequest > 0) {
                            inflaRecorder.setCurrentInflator(rowOfRequest);
                        } else {
                            inflaRecorder.isInFlator = false;
                        }
                        findAndSetValueToSpinner(getSpinnerArray(child_label, parentValue), child_label);
                        Log.e("a", "e");
                    }
                });
                // Runs only when the network check passes; otherwise the child keeps its current
                // options.
                getConAsyRes.execute();
            }
        }
    }

    /**
     * Parses the answer's "data" rows into DropDownModel, stamps this form's title on each and
     * appends them to the in-memory URL cache. They are also stored when the flag is "true", not
     * when it is "false", and for any other text when the field with that label has
     * offline_required "true". Without a "data" array nothing is added.
     */
    protected void loadDataToDropDownListForApi(JSONObject resJsonObject, String offLineReq) {
        DropDownModel dpModel;
        ArrayList<DropDownModel> arrL = new ArrayList<>();
        JSONArray jsonArray;
        try {
            jsonArray = resJsonObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {

                dpModel = gson.fromJson(jsonArray.getJSONObject(i).toString(), DropDownModel.class);
                dpModel.form_title = this.title;
                arrL.add(dpModel);
            }

            if (offLineReq != null) {
                if (offLineReq.equalsIgnoreCase("true")) {
                    entryOfModelToDB(arrL);
                } else if (!offLineReq.equalsIgnoreCase("false")) {
                    if (isOffLineDropdownReq(offLineReq)) {
                        entryOfModelToDB(arrL);
                    }
                }
            }
            // Rows are appended without de-duplication; getSpinnerArray uses Distinct.
            dropDownListForApi.addAll(arrL);
        } catch (JSONException e) {
        }
    }

    /**
     * Writes the rows to the local database in the background, only while the network is
     * available.
     */
    public void entryOfModelToDB(ArrayList<DropDownModel> arL) {
        if (MainActivity.Current.isNetworkAvailable()) {
            DatabaseEntryAsy<DropDownModel> asy = new DatabaseEntryAsy<DropDownModel>(arL);
            asy.execute();
        }
    }

    /**
     * True when a main-form field with this label, ignoring case, is marked offline_required
     * "true".
     */
    private boolean isOffLineDropdownReq(String str) {
        for (GridItemFormModel formModel : gridItemFormModelList) {
            if (formModel.label.equalsIgnoreCase(str)) {
                if (formModel.offline_required != null && formModel.offline_required.equalsIgnoreCase("true")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Distinct cached values whose current_label is the child and parent_value is the selection; a
     * failure yields a single space.
     */
    protected ArrayList<String> getSpinnerArray(String child_label, String selectedItem) {
        ArrayList<String> arr = new ArrayList<>();
        try {
            arr.addAll(dropDownListForApi.where("current_label", child_label).where("parent_value", selectedItem).Select("value").Distinct().ToString());
        } catch (Exception e) {
            // The single space gives the child one blank option instead of none.
            arr.add(" ");
        }
        return arr;
    }

    /**
     * Like getSpinnerArray but matching parent_label instead of current_label.
     */
    protected ArrayList<String> getSpinnerArray1(String child_label_key, String selectedItem) {
        Log.e("dtaaa", child_label_key + " and " + selectedItem);
        ArrayList<String> arr;
        arr = dropDownListForApi.where("parent_label", child_label_key).where("parent_value", selectedItem).Select("value").Distinct().ToString();
        return arr;
    }

    /**
     * Puts new options into the dropdown whose label matches, in repeated rows when the recorder
     * is active and in the main form otherwise. Labels "Store Image" and "Beat Name*" take the
     * first value into an image with a location text, or into an edit text. An empty list throws
     * on get(0), and the exception is logged and skipped.
     */
    private void findAndSetValueToSpinner(ArrayList<String> arr1, String itemSelected) {
        ArrayList<String> arr = new ArrayList<String>();
        for (int i = 0; i < arr1.size(); i++) {
            arr.add(arr1.get(i).replaceAll("\\p{P}", ""));
        }
        // Repeated mode searches allRepeatedViews, otherwise allViews.
        for (WrapData wrapData : inflaRecorder.getAllViews()) {
            try {
                LinearLayout t = (LinearLayout) wrapData.v;
                TextView textTemp = (TextView) t.getChildAt(0);
                Log.e("cccc", itemSelected);
                // The first value is loaded as an image URL with Glide, and the location text is
                // the HTML of the value cached under it.
                if (itemSelected.equalsIgnoreCase("Store Image")) {
                    Log.e("Childlable", this.getSpinnerArray1(itemSelected, arr1.get(0)).toString());
                    Glide.with(this).load(arr1.get(0)).into((ImageView) wrapData.v.findViewById(R.id.show_image));
                    ((ImageView) wrapData.v.findViewById(R.id.show_image)).setClickable(false);
                    TextView locationText = (TextView) wrapData.v.findViewById(R.id.gps_location1);
                    locationText.setText(Html.fromHtml(this.getSpinnerArray1(itemSelected, arr1.get(0)).get(0)));
                    locationText.setMovementMethod(LinkMovementMethod.getInstance());
                    break;
                } else if (itemSelected.equalsIgnoreCase("Beat Name*")) {
                    Log.e("Childlable", this.getSpinnerArray1(itemSelected, arr1.get(0)).toString());
                    Log.e("ChildlableBEAT", itemSelected + " and " + arr1.get(0));
                    EditText tv = (EditText) t.getChildAt(1);
                    tv.setText(Html.fromHtml(arr1.get(0)));
                    break;
                } else if (textTemp.getText().toString().equalsIgnoreCase(itemSelected) || wrapData.gridItemFormModel.label.equalsIgnoreCase(itemSelected) || wrapData.gridItemFormModel.label.equalsIgnoreCase(itemSelected)) {
                    // The default is inserted into the given list itself, so the caller's list
                    // changes too.
                    setDefaultValueInDropdown(wrapData.gridItemFormModel, arr1);
                    Spinner spinner = (Spinner) ((LinearLayout) t.getChildAt(1)).getChildAt(0);
                    // In repeated mode only the spinner whose tag equals the current row is
                    // updated; the others with the same label are skipped.
                    if (inflaRecorder.isInFlator) {
                        if ((Integer) spinner.getTag() != inflaRecorder.getCurrentInflator()) {
                            continue;
                        }
                        SpinnerAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arr1);
                        spinner.setAdapter(adapter);
                        break;
                    } else {
                        SpinnerAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arr1);
                        spinner.setAdapter(adapter);
                        break;
                    }
                }
            } catch (Exception e) {
                Log.e("error", e.getMessage());
            }
        }
    }

    /**
     * True when static rows exist for this label as current_label.
     */
    private boolean isDependentSpinner(String itemSelected) {
        ArrayList<DropDownModel> listValue = null;
        if ((listValue = dropdownModelList.where("current_label", itemSelected)) != null && listValue.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Initial options: static rows whose parent_label is "" or "N.A." give their distinct values;
     * rows with a real parent give an empty list, filled later when the parent is chosen; no rows
     * give the field's own options or a URL call. The adapter draws its text in black.
     */
    private SpinnerAdapter getSpinnerAdapter(final GridItemFormModel model) {
        ArrayList<String> listValue = null;
        ArrayList<DropDownModel> listValue1 = dropdownModelList.where("current_label", model.label);

        if (listValue1 != null && listValue1.size() > 0 && (listValue1.get(0).parent_label.equalsIgnoreCase("") || listValue1.get(0).parent_label.equalsIgnoreCase("N.A."))) {
            listValue = listValue1.Select("value").Distinct().ToString();
            setDefaultValueInDropdown(model, listValue);
        } else if (listValue1 != null && listValue1.size() > 0 && !listValue1.get(0).parent_label.equalsIgnoreCase("") && !listValue1.get(0).parent_label.equalsIgnoreCase("N.A.")) {
            listValue = new ArrayList<String>();
            // it means dependent Spinner
            setDefaultValueInDropdown(model, listValue);
        } else {
            listValue = getSpinnerListValues(model);
        }
        // Both the closed view and the dropdown rows are built through getView so they look alike.
        return new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, listValue) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById((android.R.id.text1));
                tv.setTextColor(Color.BLACK);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById((android.R.id.text1));
                tv.setTextColor(Color.BLACK);
                return view;
            }
        };
    }

    /**
     * Puts the default first when it is required, non-empty and not already present: default
     * "Select" with ["A","B"] becomes ["Select","A","B"].
     */
    private void setDefaultValueInDropdown(GridItemFormModel model, ArrayList<String> listValue) {
        if (model != null && model.is_default_val_required != null && MainActivity.Current.ToBool(model.is_default_val_required) && model.default_val != null && !model.default_val.equalsIgnoreCase("") && !listValue.contains(model.default_val)) {
            listValue.add(0, model.default_val);
        }
    }

    /**
     * Default first, then the "<>" options; with no options a GET or POST call fills the list
     * later, and until then only the default shows.
     */
    private ArrayList<String> getSpinnerListValues(GridItemFormModel model) {
        ArrayList<String> listValue = new ArrayList<>();
        setDefaultValueInDropdown(model, listValue);
        // The second default call changes nothing when the default is already present.
        if (model.dropDownOption != null && model.dropDownOption.length() > 2) {
            String[] selectArray = model.dropDownOption.split("<>");
            for (String s : selectArray) {
                listValue.add(s);
            }
            setDefaultValueInDropdown(model, listValue);
        } else if (model.method != null) {
            if (model.method.equalsIgnoreCase("get")) {
                webGetApiCall(model);
            } else if (model.method.equalsIgnoreCase("post")) {
                webPostApiCall(model);
            }
        }
        return listValue;
    }

    private String getUrlForSpinner(GridItemFormModel model) {
        String url = null;
        if (model.host != null && model.path != null) {
            url = model.host + model.path;
            if (!url.contains("?")) {
                url = url + "?";
            }
            try {
                url = url + "&form_title=" + URLEncoder.encode(title, "UTF-8") + "&";
                if (model.label_key != null) {
                    url = url + "lable_code=" + URLEncoder.encode(model.label_key, "UTF-8") + "&";
                }
                url = url + "username=" + WebService.getUsername();
                Log.e("url", url + "aaaB");
            } catch (UnsupportedEncodingException e) {
                url = null;
            }
        }
        return url;
    }

    /**
     * Posts only when the URL exists and the payload parses as a JSON object. The answer is cached
     * according to offline_required, the field's row is selected, and its own spinner gets the
     * values whose parent_value is "".
     */
    private void webPostApiCall(GridItemFormModel model) {
        String url = getUrlForSpinner(model);
        Log.e("url", url + "aaabb");
        if (url == null) {
            return;
        }
        if (url != null && model.payload != null && !model.payload.equalsIgnoreCase("")) {
            if ((jObj = isPayloadIsJsonObj(model.payload)) != null) {
                if (MainActivity.Current.isNetworkFoundToast()) {
                    GenricConnPostReqAsy<GridItemFormModel> asyConnGetReq = new GenricConnPostReqAsy<GridItemFormModel>(this, url, model, null);
                    asyConnGetReq.setResponse(new GenricAsynResponse<GridItemFormModel>() {
                        @Override
                        public void response(JSONObject resJsonObject, GridItemFormModel data) {
                            // offline_required goes in as the flag, so "true" stores and "false"
                            // does not.
                            loadDataToDropDownListForApi(resJsonObject, data.offline_required);
                            inflaRecorder.setCurrentInflator(data);
                            findAndSetValueToSpinner(getSpinnerArray(data.label, ""), data.label);
                            Log.e("a", "f");
                        }
                    });
                    asyConnGetReq.execute();
                }
            }
        }


    }

    /**
     * The payload as a JSON object, or null when it does not parse.
     */
    private JSONObject isPayloadIsJsonObj(String payload) {
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(payload);
        } catch (JSONException e) {
            jObj = null;
        }
        return jObj;
    }

    /**
     * GET version of webPostApiCall: same URL, caching and filling, with no payload.
     */
    private void webGetApiCall(GridItemFormModel model) {
        String url = getUrlForSpinner(model);
        if (url != null && MainActivity.Current.isNetworkFoundToast()) {
            GenricConnGetReqAsy<GridItemFormModel> asyConnGetReq = new GenricConnGetReqAsy<GridItemFormModel>(this, url, model);
            asyConnGetReq.setResponse(new GenricAsynResponse<GridItemFormModel>() {
                @Override
                public void response(JSONObject resJsonObject, GridItemFormModel data) {
                    loadDataToDropDownListForApi(resJsonObject, data.offline_required);
                    inflaRecorder.setCurrentInflator(data);
                    findAndSetValueToSpinner(getSpinnerArray(data.label, ""), data.label);
                    Log.e("a", "g");
                }
            });
            asyConnGetReq.execute();
        }
    }

    /**
     * Runs web.getJsonFromApi off the main thread with a progress message and passes the result to
     * processComplete, the same handler as a form submit.
     */
    protected void getDropdownFromServer(String url) {
        BackgroundProcess bg = null;
        bg = new BackgroundProcess(this).setProgressMessage("sending data...");
        bg.setbackgroundProcess(new IProcess() {
            @Override
            public void processResponse(Object object) throws Exception {
                processComplete((JSONObject) object);
            }

            @Override
            public Object underProcess() throws Exception {
                JSONObject jsonObject = web.getJsonFromApi("");
                return jsonObject;
            }
        });
        bg.execute();
    }

    /**
     * Edit-text row: multi-line label, then an input built from hint and value_type; length caps
     * input through ToInt.
     */
    private LinearLayout getChildLayoutEditText(GridItemFormModel model) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        View textView = commInDynamicViews.getTextViewMultiple(model.label);
        commInDynamicViews.setLabelKey((TextView) textView, model.label_key);
        linearLayout.addView(textView);
        EditText editText = (EditText) commInDynamicViews.getEditTextView(model.hint, model.value_type, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (model.length != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MainActivity.Current.ToInt(model.length))});
        }
        linearLayout.addView(editText);
        return linearLayout;
    }

    /**
     * Text row: child 0 is an empty label carrying only the key, so getKey reads the tag or "";
     * the visible text is the field's label in a link-capable view.
     */
    private LinearLayout getChildLayoutText(GridItemFormModel model) {
        ViewMargin margin;
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);
        View tv = commInDynamicViews.getTextViewMultiple("");
        commInDynamicViews.setLabelKey((TextView) tv, model.label_key);
        linearLayout.addView(tv);
        margin = new ViewMargin(0, 10, 0, 10);
        TextView textView = (TextView) commInDynamicViews.getTextViewwithLink(model.label, "#000000", "", null, margin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, getResources().getColor(R.color.app_button_bg));
        if (model.length != null) {
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MainActivity.Current.ToInt(model.length))});
        }
        linearLayout.addView(textView);
        return linearLayout;
    }

    /**
     * Notifies searchable spinners through their shared listener registry, then stops GPS updates
     * while the screen is hidden.
     */
    @Override
    public void onPause() {
        AllSearchableSpinnerListeners.getInstance().requestForAllSearchableSpinner();
        if (gpsTracker != null) {
            gpsTracker.stopUsingGPS();
        }
        super.onPause();
    }


    /**
     * Callback carrying a JSON object out of the screen.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(JSONObject jsonObject);
    }

    private void loadConfiguration() {
    }

    /**
     * Holds the total list and the per-selection list of a dependent rule together.
     */
    class DependentViewWrap {
        JSONArray jsonArrTotal;
        JSONArray jarrDropdownValuesArr;

        public DependentViewWrap(JSONArray jsonArrTotal, JSONArray jarrDropdownValuesArr) {
            this.jsonArrTotal = jsonArrTotal;
            this.jarrDropdownValuesArr = jarrDropdownValuesArr;
        }
    }

    /**
     * A field shown by a dependent rule, with its key, so it can be reset afterwards.
     */
    class KeyAndWrapDataForVisibilityofView {
        String key;
        WrapData wrapData;

        public KeyAndWrapDataForVisibilityofView(String key, WrapData wrapData) {
            this.key = key;
            this.wrapData = wrapData;
        }
    }

    /**
     * Links a field key to uploaded names. Single-file entries use fileName; multi-image entries
     * keep names in arrFileName and leave fileName as "".
     */
    class FieldValAndFileName {
        public String fieldName;
        public String fileName;
        ArrayList<String> arrFileName;
        public boolean isMultiImage = false;

        /**
         * Multi-image entry starting with one name; only this constructor creates arrFileName.
         */
        public FieldValAndFileName(String fieldName, String fileName, boolean isMultiImage) {
            this.fieldName = fieldName;
            this.fileName = "";
            if (arrFileName == null) {
                arrFileName = new ArrayList<>();
            }
            this.arrFileName.add(fileName);
            this.isMultiImage = isMultiImage;
        }

        /**
         * Single-file entry; arrFileName stays null, so setMultiFileImage needs an entry from the
         * three-argument constructor.
         */
        public FieldValAndFileName(String fieldName, String fileName) {
            this.fieldName = fieldName;
            this.fileName = fileName;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        /**
         * Appends another name to a multi-image entry.
         */
        public void setMultiFileImage(String fileName) {
            this.arrFileName.add(fileName);
        }

    }

    /**
     * Refreshes a child multi-select when the parent's text changes: the child text goes back to
     * "Select", the chosen values become keys, and cached child values fill the child; else a URL
     * fetch runs with selected_values; else a cleared parent empties the child.
     */
    class CustomTextWatcher implements TextWatcher {
        GridItemFormModel gridItemFormModel;


        CustomTextWatcher(GridItemFormModel formModel) {
            this.gridItemFormModel = formModel;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // The parent's cached rows are found by its label_key; the first row names the
                // child label and the URL.
                ArrayList<DropDownModel> arrList = arrMultiSelectModel.where("current_label", gridItemFormModel.label_key);
                if (arrList != null && arrList.size() > 0) {
                    DropDownModel dpModel = arrList.get(0);

                    String child_label = dpModel.child_label;
                    GridItemFormModel childFormModel = getGridItemFormModelFromViewKey(child_label);
                    if (childFormModel != null) {
                        // The child must be a URL-backed multi-select so its index resolves in
                        // arrMultiselectSpinner.
                        MultiselectSpinner multiselectSpinner = arrMultiselectSpinner.get(Integer.valueOf(childFormModel.multiselectSpinner_count));
                        multiselectSpinner.setText("Select");
                    }
                    String selectedString = getKeyOfSelectedValuesMultiselect(s.toString());
                    ArrayList<String> arrStr = anyDataFoundMultiSelect(selectedString, gridItemFormModel);
                    if (arrStr != null && arrStr.size() > 0) {
                        setValuesToMultiselectSpinner(childFormModel, arrStr);
                        Log.e("ee", "data11");
                    } else {
                        // A fetch needs a URL and a real selection, not empty text or "Select".
                        if (dpModel.url != null && s.toString().length() > 0 && !s.toString().equalsIgnoreCase("Select")) {
                            Log.e("ee", "data");
                            String url = dpModel.url;
                            if (!url.contains("?")) {
                                url = url + "?";
                            }
                            url = url + "&selected_values=" + selectedString;
                            url = url + "&username=" + WebService.getUsernameForUrl();
                            webGetApiCallForMultiSelect(childFormModel, url);
                        } else if (childFormModel != null && (s.toString().length() == 0 || s.toString().equalsIgnoreCase("Select"))) {
                            // Clearing the parent empties the child's options.
                            setValuesToMultiselectSpinner(childFormModel, new ArrayList<String>());
                        }
                    }
                }
            }
        }
    }

    /**
     * The first value seen for one dependent dropdown, kept to replay its rules later.
     */
    class SpinnerInitFirstTime {
        String spinnerLabelKey;
        String itemSelected;
        GridItemFormModel gridItemFormModel;

        public SpinnerInitFirstTime(String spinnerLabelKey, String itemSelected, GridItemFormModel gridItemFormModel) {
            this.spinnerLabelKey = spinnerLabelKey;
            this.itemSelected = itemSelected;
            this.gridItemFormModel = gridItemFormModel;
        }
    }

    /**
     * Row tracking for dropdown updates: isInFlator says repeated rows are targeted, and
     * currentInflator holds the row number as text.
     */
    class InflaterVlsSaleRecorder {
        boolean isInFlator = false;
        String currentInflator;

        /**
         * A model with a row number switches to that row; one without switches back to the main
         * form.
         */
        public void setCurrentInflator(GridItemFormModel gridItemFormModel) {
            if (gridItemFormModel != null && gridItemFormModel.current_inflator != null && !gridItemFormModel.current_inflator.equalsIgnoreCase("")) {
                isInFlator = true;
                currentInflator = gridItemFormModel.current_inflator;
            } else {
                isInFlator = false;
                return;
            }
        }

        /**
         * Selects a row by number and switches to repeated mode.
         */
        public void setCurrentInflator(int currentInflator) {
            isInFlator = true;
            this.currentInflator = "" + currentInflator;
        }

        /**
         * The stored row number through ToInt.
         */
        public int getCurrentInflator() {
            return MainActivity.Current.ToInt(this.currentInflator);
        }

        public boolean isInflated() {
            return isInFlator;
        }

        /**
         * Which view list updates search: repeated rows in repeated mode, the main form otherwise.
         */
        public ArrayList<WrapData> getAllViews() {
            if (isInFlator) {
                return allRepeatedViews;
            } else {
                return allViews;
            }
        }
    }

    /**
     * Refresh icon action: clear this field's dropdown cache, then reset every dropdown.
     */
    class SpinnerRefreshListener implements View.OnClickListener {

        GridItemFormModel gridItemFormModel;

        public SpinnerRefreshListener(GridItemFormModel gridItemFormModel) {
            this.gridItemFormModel = gridItemFormModel;
        }

        @Override
        public void onClick(View v) {
            deleteValueFromLocalDBAndLocalVariable(gridItemFormModel);
            reinitializeSpinnerValues();
        }
    }

    /**
     * Downloads a picture off the main thread and sets it as the image view's background on the
     * main thread.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

        private String url;
        private ImageView imageView;

        public ImageLoadTask(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }

        /**
         * The stream is closed and the connection dropped even when decoding fails; any error
         * gives null.
         */
        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                URL urlConnection = new URL(url);
                URLConnection openedConnection = urlConnection.openConnection();
                UrlConnectionInstrumentation.openConnection(openedConnection);
                HttpURLConnection connection = (HttpURLConnection) openedConnection;
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap myBitmap;
                try {
                    myBitmap = BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                    connection.disconnect();
                }
                return myBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * A null result gives an empty drawable; errors here are ignored.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            try {
                final BitmapDrawable normalBitmapDrawable = new BitmapDrawable(getResources(), result);
                if (imageView != null) {
                    imageView.setBackgroundDrawable(normalBitmapDrawable);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Downloads a saved signature off the main thread and draws it into the pad.
     */
    public class SignatureLoadAsycTask extends AsyncTask<Void, Void, Bitmap> {

        private String url;
        private SignaturePad signaturePad;

        public SignatureLoadAsycTask(String url, SignaturePad signaturePad) {
            this.url = url;
            this.signaturePad = signaturePad;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                URL urlConnection = new URL(url);
                URLConnection openedConnection = urlConnection.openConnection();
                UrlConnectionInstrumentation.openConnection(openedConnection);
                HttpURLConnection connection = (HttpURLConnection) openedConnection;
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap myBitmap;
                try {
                    myBitmap = BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                    connection.disconnect();
                }
                return myBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Puts the downloaded bitmap into the pad.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            try {
                final BitmapDrawable normalBitmapDrawable = new BitmapDrawable(getResources(), result);
                if (signaturePad != null) {
                    signaturePad.setSignatureBitmap(result);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Downloads one multi-image picture for a tile. When done it shows the picture, makes the tile
     * open the enlarged preview, marks it uploaded and records the name under the field key.
     */
    public class MultipleImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

        private String url;
        private String key;
        private String value;
        View multiImageItem;
        View compMultipleImageView;

        public MultipleImageLoadTask(String url, String key, String value, View multiImageItem, View compMultipleImageView) {
            this.url = url;
            this.key = key;
            this.value = value;
            this.multiImageItem = multiImageItem;
            this.compMultipleImageView = compMultipleImageView;
        }

        /**
         * Same download as ImageLoadTask, with the URL logged first.
         */
        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                Log.e("URL", url);
                URL urlConnection = new URL(url);
                URLConnection openedConnection = urlConnection.openConnection();
                UrlConnectionInstrumentation.openConnection(openedConnection);
                HttpURLConnection connection = (HttpURLConnection) openedConnection;
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap myBitmap;
                try {
                    myBitmap = BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                    connection.disconnect();
                }
                return myBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            try {
                final BitmapDrawable normalBitmapDrawable = new BitmapDrawable(getResources(), result);
                ImageView imageView = multiImageItem.findViewById(R.id.image_view);
                if (imageView != null) {
                    imageView.setBackgroundDrawable(normalBitmapDrawable);
                }
                // The tile's click opens the preview in the component the tile belongs to, not in
                // the current selection.
                multiImageItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RelativeLayout relative = (RelativeLayout) compMultipleImageView.findViewById(R.id.multipleimg_relative);
                        relative.setVisibility(View.VISIBLE);
                        ((ImageView) compMultipleImageView.findViewById(R.id.show_image)).setBackgroundDrawable(normalBitmapDrawable);
                        ((ImageView) compMultipleImageView.findViewById(R.id.img_cls)).setOnClickListener(new ShowImageVisibility(compMultipleImageView));
                    }
                });

                multiImageItem.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);

                // The first name creates a multi-image entry for the key; later names go to its
                // last matching entry.
                ArrayList<FieldValAndFileName> list = imgFieldAndNames.where("fieldName", key);
                if (list != null && list.size() > 0) {
                    list.Last().setMultiFileImage(this.value);
                } else {
                    imgFieldAndNames.add(new FieldValAndFileName(this.key, this.value, true));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Hides the enlarged preview of the given component.
     */
    class ShowImageVisibility implements View.OnClickListener {
        View view;

        ShowImageVisibility(View view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            this.view.findViewById(R.id.multipleimg_relative).setVisibility(View.GONE);

        }
    }

    /**
     * Edit-fill counters: totalTounchCount counts overlay taps, and tempCountToCheckLoop counts
     * URL dropdowns met in the current pass.
     */
    class TotalSpinnerGettingDataFromUrl {
        int totalSpinnerGettingDataFromUrl = 0;
        int totalTounchCount = 0;
        int currentlyVisitedSpinnerCount;
        int tempCountToCheckLoop = 0;
    }

    /**
     * Result of reading one row: isError is "true" or "false", with a message on errors and the
     * read value.
     */
    class LoadValueResponse {
        String isError = "false";
        String msg = "";
        String value = "";
    }

    /**
     * A visibility, key and position triple.
     */
    class VisibleKeysAndGoneKeys {
        String visiblity;
        String key;
        String position;

        public VisibleKeysAndGoneKeys(String visiblity, String key, String position) {
            this.visiblity = visiblity;
            this.key = key;
            this.position = position;
        }

        /**
         * Formats as "-visibility:key:position-", for example "-visible:city:2-".
         */
        @Override
        public String toString() {
            return "-" + this.visiblity + ":" + this.key + ":" + this.position + "-";
        }
    }
}
