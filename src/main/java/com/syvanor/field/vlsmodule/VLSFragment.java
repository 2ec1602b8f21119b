/*
 * Builds a data-entry form at runtime from field definitions filtered by the current user and a
 * title, checks what the user enters, uploads photos, signatures and audio as they are captured,
 * and posts the finished form as JSON. Activate runs setup in a fixed order: configuration, view
 * construction, counting of dependent dropdowns, then prefill when an existing record is being
 * edited. Dropdown options come from a local database, inline option strings or server calls, and
 * a selection can refill child dropdowns or show and hide other fields through a JSON rule.
 * Repeatable blocks of fields and serial-number boxes feed an array under the "data" key. Shared
 * lists such as allViews, the file-name records and dropDownListForApi connect the builders, the
 * validators and the asynchronous callbacks.
 */
package com.syvanor.field.vlsmodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.IFragment;
import app.core.utils.Dialog;

import com.commonutility.customviews.SubmitButton;
import com.commonutility.gps.GPSTracker1;
import com.syvanor.field.MainActivity;
import com.syvanor.field.audiofileuploader.AudioRecordingFile;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.LinkedToActivityInterface;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.field.dynamicformlocal.LocalStoreAdapter;
import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.field.webasyntask.ConnPostReqAsyResParser;
import com.syvanor.field.webasyntask.DatabaseEntryAsy;
import com.syvanor.field.webasyntask.GenricAsynResponse;
import com.syvanor.field.webasyntask.GenricConnGetReqAsy;
import com.syvanor.field.webasyntask.GenricConnPostReqAsy;
import com.syvanor.fosmod.VlsSubmitUrlConfigModel;
import com.syvanor.multiselectspinner.MultiselectSpinner;
import com.syvanor.prodfieldforce.R;
import com.syvanor.spinner.AllSearchableSpinnerListeners;
import com.syvanor.spinner.SearchableSpinner;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;
import com.instana.android.instrumentation.urlConnection.UrlConnectionInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import linq.ArrayList;

import mob.app.BarcodeActivity;
import mob.app.field.BLL.AsynResponse;
import mob.app.field.BLL.CommonUtility;
import mob.app.field.BLL.EventBus;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.WrapData;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tab.fragments.FragmentListener;

public class VLSFragment extends IFragment {

    /**
     * Static, so the module description can be set through setFragmentVlsModel before an instance
     * exists. Activate reads its module name to choose the form title and the configuration, and a
     * null value falls back to defaults.
     */
    static AllVlsModel allVlsModel;
    /**
     * Key under which setEventBus registers this fragment; it stays -1 unless
     * setFragmentItemNumber is called first. Because it is static, the last value set applies to
     * every instance.
     */
    static int fragmentItemNumber = -1;
    /**
     * Factory for the widgets of each field; it is created in Activate, so no builder may run
     * before that.
     */
    CommonInDynamicViews commInDynamicViews;
    EditText et;
    RecyclerView recyclerView;
    LocalStoreAdapter mainListDisplayAdapter;
    SubmitButton newSubmitButton;
    /**
     * Field definitions of the main form, filtered by user name and title; their order sets the
     * order of allViews and of the submitted keys.
     */
    ArrayList<GridItemFormModel> gridItemFormModelList;
    /**
     * Definitions for one repeatable block, looked up under the title plus a fixed suffix; every
     * block built by inflateRepeatedViews reuses these same model objects.
     */
    ArrayList<GridItemFormModel> gridItemRepeatedFormModelList;
    /**
     * repeatedViewLL holds the inflated blocks, and repeatedViewLLMain is the section around them;
     * that section's visibility decides whether repeated values are validated and sent.
     */
    LinearLayout repeatedViewLL, repeatedViewLLMain;
    private String title;
    FileUploadsClass uploaderFile;
    /**
     * Per-module options such as the submit caption, the GPS rule and the confirmation template.
     * It is null when no configuration matches, and those features are then skipped.
     */
    VlsVisitLeadSaleConfigModel vlscnfigmodel;
    /**
     * Coordinates stay "0.0" unless a mandatory GPS check succeeds; they are sent as strings with
     * every submission.
     */
    String stringLatitude = "0.0", stringLongitude = "0.0", form_code = "";
    GPSTracker1 gpsTracker = null;
    /**
     * Number of fields whose dependent_field is longer than four characters. onItemSelected
     * compares it with arrSpList to know whether every dependent dropdown has made its first
     * selection.
     */
    int countDependentViews = 0;

    /**
     * Counters for the step-by-step refilling of an edited record whose dropdowns load from the
     * server.
     */
    TotalSpinnerGettingDataFromUrl totalSpinnerGettingDataFromUrl = new TotalSpinnerGettingDataFromUrl();
    /**
     * Submit endpoint set by generateSubmitUrl; it remains empty when the configured host is
     * missing or lacks "http".
     */
    String apiUrl = "";
    /**
     * Dropdown rows from the local database for this user; rows whose current_label matches a
     * field label give that field static options.
     */
    ArrayList<DropDownModel> dropdownModelList = new ArrayList<>();
    WebService web = new WebService();

    /**
     * allViews and allRepeatedViews pair each field definition with its built layout and type tag.
     * allValues and allRepeatedValues are rebuilt by loadValue at every submit and hold the key
     * and value to send.
     */
    ArrayList<WrapData> allViews = new ArrayList<>();
    ArrayList<WrapData> allValues = new ArrayList<>();
    ArrayList<WrapData> allRepeatedViews = new ArrayList<>();
    ArrayList<WrapData> allRepeatedValues = new ArrayList<>();
    /**
     * Next id handed to an audio start button. It rises by one each time arrAudioRecFile gains a
     * recorder, so a button's tag minus one is its recorder's index.
     */
    int audioRecordingIDSTag = 1;
    /**
     * Recorders in creation order, reached through the start button tags.
     */
    ArrayList<AudioRecordingFile> arrAudioRecFile = new ArrayList<>();
    JSONObject jObj;
    /**
     * Image, multi-image or signature widget the user acted on last. Image results, upload
     * callbacks and getFieldName all read it, so a new pick replaces the target of any pending
     * result.
     */
    View currentImageViewSelected = null;
    /**
     * Records of uploaded file names per field key. Uploads append new records, so readers take
     * the last match for a field to get the newest name.
     */
    ArrayList<FieldValAndFileName> imgFieldAndNames = new ArrayList<>();
    ArrayList<FieldValAndFileName> signPadFieldAndNames = new ArrayList<>();
    ArrayList<FieldValAndFileName> audioFileAndNames = new ArrayList<>();
    /**
     * Set while a picture is being decoded or uploaded; image widgets refuse a new pick until an
     * upload callback clears it.
     */
    boolean imageUploadingInProgress = false;
    /**
     * Gallery URIs collected from picker results with request code 100.
     */
    ArrayList<Uri> mArrayUri = new ArrayList<>();

    /**
     * Serial numbers gathered from the boxes; loadVlsSaleData removes duplicates before sending
     * them as one comma-joined string.
     */
    java.util.ArrayList<String> barcodes = new ArrayList<>();
    /**
     * Serial numbers accepted by validatebar; they are copied into barcodes just before a submit.
     */
    ArrayList<String> barcodes1 = new ArrayList<>();
    String Barcode = "";

    /**
     * Hides the enlarged preview inside the current multi-image widget.
     */
    View.OnClickListener changevisibilityofsshowimage = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((RelativeLayout) currentImageViewSelected.findViewById(R.id.multipleimg_relative)).setVisibility(View.GONE);
        }
    };
    /**
     * Rows returned for multiselect dropdowns, kept so that a later selection can be mapped to
     * keys and child options without another call.
     */
    ArrayList<DropDownModel> arrMultiSelectModel = new ArrayList<>();
    /**
     * Index of the last multiselect spinner that loads from the server; it starts at -1 so the
     * first one gets 0.
     */
    int totalMultiSpinner = -1;
    /**
     * Server-fed multiselect spinners, each at the position stored in its field's
     * multiselectSpinner_count.
     */
    ArrayList<MultiselectSpinner> arrMultiselectSpinner = new ArrayList<>();
    /**
     * Becomes true once any dependent dropdown is selected a second time. Until then
     * visibleViewOnDropdownValueSelection does not reset dropdowns that become visible.
     */
    boolean isAllSpinnerViewInitialized = false;
    /**
     * First selection of each dependent dropdown, in order; recallAllSpinnerViews replays them
     * while some are still missing.
     */
    ArrayList<SpinnerInitFirstTime> arrSpList = new ArrayList<>();
    /**
     * Tells whether a dropdown refill targets a repeated block, and which block.
     */
    InflaterVlsSaleRecorder inflaRecorder = new InflaterVlsSaleRecorder();
    Gson gson = new Gson();

    /**
     * Dropdown rows for this form, first loaded from the database and then extended by every
     * server response in loadDataToDropDownListForApi.
     */
    ArrayList<DropDownModel> dropDownListForApi = new ArrayList<>();
    // accepts letters and digits only
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            // Only the inserted range is examined, and a single character that is not a letter or
            // digit rejects the whole insertion. For example, pasting "AB-12" inserts nothing,
            // while returning null keeps the input as typed.
            for (int k = i; k < i1; k++) {
                if (!Character.isLetterOrDigit(charSequence.charAt(k))) {
                    return "";
                }
            }
            return null;
        }
    };
    ArrayList<EditText> TextBoxes = new ArrayList<>();
    /**
     * Serial-number boxes in creation order; SELECTED_BARCODE_ICON is an index into this list.
     */
    ArrayList<EditText> barBoxes = new ArrayList<>();
    /**
     * Which serial box started the last scan; -1 means a barcode field started it, and the result
     * then goes to et instead.
     */
    int SELECTED_BARCODE_ICON = -1;
    /**
     * Container that receives the serial-number rows; it is set each time a text field is built.
     */
    LinearLayout linearLayout = null;
    /**
     * Remark line under each serial box, at the same index as its box in barBoxes.
     */
    ArrayList<TextView> validateMsgTv = new ArrayList<>();

    /**
     * Must be called before the fragment activates, because Activate reads the stored model.
     */
    public static void setFragmentVlsModel(AllVlsModel allvlsmodel) {
        allVlsModel = allvlsmodel;
    }


    public static void setFragmentItemNumber(int fragmentItemNumber) {
        com.syvanor.field.vlsmodule.VLSFragment.fragmentItemNumber = fragmentItemNumber;
    }

    /**
     * Registers with the shared event bus under fragmentItemNumber; the listener always answers
     * false to isActionRequired.
     */
    private void setEventBus() {
        EventBus.getInstance().register(fragmentItemNumber, new FragmentListener() {
            @Override
            public boolean isActionRequired() {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("Data", "DDDDDDDDDDDDDDDDDDDDD");
        return InflateView(R.layout.vls_customize_layout, inflater, container);
    }


    /**
     * Setup runs in a fixed order. The title is needed by every lookup, initializeLayout builds
     * allViews before setHowManyDependentViews counts them, and autoFillIfEditable needs the built
     * views. A module name of two characters or fewer falls back to a fixed default title. With no
     * field definitions at all, only a toast is shown.
     */
    @Override
    public void Activate(View view) {
        setEventBus();
        if (allVlsModel != null && allVlsModel.module != null && allVlsModel.module.length() > 2) {
            title = allVlsModel.module;
        } else {
            title = "vls";
        }
        commInDynamicViews = new CommonInDynamicViews(getLifecycleActivity(), this);
        uploaderFile = new FileUploadsClass(getLifecycleActivity());
        if (MainActivity.gridItemFormModelList != null) {
            gridItemFormModelList = MainActivity.gridItemFormModelList.where("username", WebService.getUsername()).where("title", title);
            loadConfiguration();

            initializeRepeatedViewArray();
            listeners();
            initializeLayout();
            setHowManyDependentViews();
            autoFillIfEditable();
            // The edit-form button gets an empty handler.
            findViewById(R.id.load_edit_form).setOnClickListener(vw -> {
            });
        } else {
            ShowToast("No Data Found for this Form!!!");
        }
    }

    /**
     * Uses the first configuration whose title matches the module; with none, vlscnfigmodel stays
     * null.
     */
    private void loadConfiguration() {
        if (com.syvanor.field.MainActivity.vlsVisitLeadConfig == null) {
            ShowToast("unable to load config model");
            return;
        }
        if (allVlsModel != null && allVlsModel.module != null && allVlsModel.module.length() > 0) {
            ArrayList<VlsVisitLeadSaleConfigModel> list = com.syvanor.field.MainActivity.vlsVisitLeadConfig.where("title", allVlsModel.module);
            if (list != null && list.size() > 0) {
                vlscnfigmodel = list.get(0);
            }
        }
    }

    /**
     * Counts dependent dropdowns. It runs once, after initializeList has filled allViews.
     */
    private void setHowManyDependentViews() {
        for (WrapData allView : allViews) {
            if (allView.gridItemFormModel.dependent_field != null && allView.gridItemFormModel.dependent_field.length() > 4) {
                countDependentViews++;
            }
        }
    }

    private boolean isEditable() {
        return DataRecord.getInstance().isEditable();
    }

    private String getEditableData() {
        return DataRecord.getInstance().getDataRecord();
    }

    /**
     * In edit mode the overlay is armed first, and then every field is filled from the stored
     * record. Dropdowns whose options arrive later are filled again on each overlay tap.
     */
    private void autoFillIfEditable() {
        if (isEditable()) {
            setIntermediateLayer();
            getAndFillData();
        }
    }


    /**
     * Called on each overlay tap to fill server-fed dropdowns again, once their options may have
     * arrived.
     */
    private void getAndFillDataAfterAllApiCall() {
        JSONObject object = getValueOfAllViewAsJSONObject();
        if (object != null) {
            setEditableDataToViewAfterApiCall(object);
        }
    }

    /**
     * Resets a loop counter, then for each key of the record finds the field with a matching key,
     * ignoring case, and sets only dropdowns without inline options. The overlay returns with a
     * step label if at least as many server-fed dropdowns have loaded as there have been taps. For
     * example, 2 loads and 1 tap show "Next step (2/3)". touch_done then stops further counting of
     * loads.
     */
    private void setEditableDataToViewAfterApiCall(JSONObject object) {
        totalSpinnerGettingDataFromUrl.tempCountToCheckLoop = 0;
        ArrayList<String> jsonObjKeysList = jsonObjKeys(object);
        for (String keyFromJSONObj : jsonObjKeysList) {
            for (WrapData allView : allViews) {
                String key = getKey(allView);
                if (key.equalsIgnoreCase(keyFromJSONObj)) {
                    if (!object.isNull(keyFromJSONObj)) {
                        try {
                            if (allView.tagValue.equalsIgnoreCase("dropdown")) {
                                if (allView.gridItemFormModel.dropDownOption == null || allView.gridItemFormModel.dropDownOption.length() == 0) {
                                    setValue(allView, object.getString(keyFromJSONObj));
                                }
                            }
                        } catch (JSONException e) {
                            ShowToast("Exception found when filling edit data");
                        }
                    }
                    // Only the first field with a matching key is filled.
                    break;
                }
            }
        }
        if (totalSpinnerGettingDataFromUrl.totalSpinnerGettingDataFromUrl >= totalSpinnerGettingDataFromUrl.totalTounchCount) {
            findViewById(R.id.intermediate_layer).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.next_button)).setText("Next step (" +
                    (totalSpinnerGettingDataFromUrl.totalTounchCount + 1) + "/" + (totalSpinnerGettingDataFromUrl.totalSpinnerGettingDataFromUrl + 1) + ")");
        }
        totalSpinnerGettingDataFromUrl.touch_done = true;
    }

    /**
     * Fills every field type once from the stored record; a record that is not valid JSON leaves
     * the form empty.
     */
    private void getAndFillData() {
        JSONObject object = getValueOfAllViewAsJSONObject();
        if (object != null) {
            setEditableDataToView(object);
        }
    }

    /**
     * Parses the stored record of the entry being edited; any parse failure gives null, which
     * callers treat as nothing to fill.
     */
    private JSONObject getValueOfAllViewAsJSONObject() {
        try {
            String data = getEditableData();
            return new JSONObject(data);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Shows a full-screen overlay. Its first touch hides the overlay and any dialog, scrolls to
     * the top, counts the tap and fills server-fed dropdowns again. Returning false lets the touch
     * pass on.
     */
    private void setIntermediateLayer() {
        findViewById(R.id.intermediate_layer).setVisibility(View.VISIBLE);
        int totalSpinnerGettingDataFromUrl = this.totalSpinnerGettingDataFromUrl.totalSpinnerGettingDataFromUrl;
        findViewById(R.id.intermediate_layer).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (findViewById(R.id.dialog_layout).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.dialog_layout).setVisibility(View.GONE);
                    }
                    v.setVisibility(View.GONE);
                    ((ScrollView) findViewById(R.id.scroll_view_cust_lay)).scrollTo(0, 0);
                    VLSFragment.this.totalSpinnerGettingDataFromUrl.totalTounchCount++;
                    getAndFillDataAfterAllApiCall();
                }
                return false;
            }
        });
    }

    /**
     * Sets every field whose key matches a record key, ignoring case; null values in the record
     * are skipped.
     */
    private void setEditableDataToView(JSONObject object) {
        ArrayList<String> jsonObjKeysList = jsonObjKeys(object);
        for (String keyFromJSONObj : jsonObjKeysList) {
            for (WrapData allView : allViews) {
                String key = getKey(allView);
                if (key.equalsIgnoreCase(keyFromJSONObj)) {
                    if (!object.isNull(keyFromJSONObj)) {
                        try {
                            setValue(allView, object.getString(keyFromJSONObj));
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
     * Copies the keys into a list so they can be walked more than once.
     */
    private ArrayList<String> jsonObjKeys(JSONObject object) {
        ArrayList<String> list = new ArrayList<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            list.add(next);
        }
        return list;
    }

    /**
     * The add button appends another repeatable block on each press.
     */
    private void listeners() {
        findViewById(R.id.more_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inflateRepeatedViews();
            }
        });
    }

    /**
     * Definitions for repeatable blocks; this stays null when no field definitions exist.
     */
    private void initializeRepeatedViewArray() {
        if (MainActivity.gridItemFormModelList != null) {
            gridItemRepeatedFormModelList = MainActivity.gridItemFormModelList.where("username", WebService.getUsername()).where("title", title + "vls_repeated_views");
        }
    }

    /**
     * Chooses the submit caption and the submit URL for the module. It then loads dropdown rows
     * before building any views, because each dropdown adapter reads those rows as it is built.
     * When no URL configuration names the module, the first one is used.
     */
    protected void initializeLayout() {
        gpsTracker = new GPSTracker1(getLifecycleActivity());
        String submit_value = "submit";
        if (vlscnfigmodel != null) {
            submit_value = vlscnfigmodel.submit_value;
        }
        if (allVlsModel != null && allVlsModel.module != null && allVlsModel.module.length() > 0) {
            ArrayList<VlsSubmitUrlConfigModel> list = com.syvanor.field.MainActivity.vlsSubmitUrlConfigModel.where("module", allVlsModel.module);
            if (list != null && list.size() > 0) {
                generateSubmitUrl(list.get(0));
            } else {
                generateSubmitUrl(com.syvanor.field.MainActivity.vlsSubmitUrlConfigModel.get(0));
            }
        } else {
            generateSubmitUrl(com.syvanor.field.MainActivity.vlsSubmitUrlConfigModel.get(0));
        }

        initializeSpinnersValues();
        initializeList(submit_value);
    }

    /**
     * Keeps the previous apiUrl when host is null, empty or has no "http"; otherwise it joins host
     * and path with nothing in between.
     */
    private void generateSubmitUrl(VlsSubmitUrlConfigModel vlsSubmitUrlConfigModel) {
        if (vlsSubmitUrlConfigModel == null || vlsSubmitUrlConfigModel.host == null || vlsSubmitUrlConfigModel.host.equalsIgnoreCase("") || !vlsSubmitUrlConfigModel.host.contains("http")) {
            return;
        }
        this.apiUrl = vlsSubmitUrlConfigModel.host + vlsSubmitUrlConfigModel.path;
    }

    /**
     * Writes the current scroll offsets back to the scroll view on every scroll change.
     */
    private void scrollviewListener() {
        final ScrollView scrollView = (ScrollView)
                findViewById(R.id.scroll_view_cust_lay);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrollView.getScrollY();
                int scrollX = scrollView.getScrollX();
                scrollView.scrollTo(scrollX, scrollY);

            }
        });
    }

    /**
     * Replaces the GPS tracker on each resume, stopping the old one first so that only one tracker
     * listens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (gpsTracker != null) {
            gpsTracker.stopUsingGPS();
        }
        gpsTracker = new GPSTracker1(getLifecycleActivity());
    }

    /**
     * Static rows are filtered by user name only, and API rows by form title and login id; both
     * come from the same local table.
     */
    private void initializeSpinnersValues() {
        dropdownModelList = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("username", WebService.getUsername());
        dropDownListForApi = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("form_title", title).where("username", WebService.UserName);
    }


    /**
     * Builds a layout for every definition with a non-null type and appends it in order. Types
     * that getView does not know give null and are left out of allViews. lastName is the submit
     * caption: anything other than "submit" (ignoring case) gets a plain text button, and "submit"
     * gets the animated submit button.
     */
    private void initializeList(String lastName) {
        allViews.clear();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear_layout);
        for (GridItemFormModel gridItemFormModel : gridItemFormModelList) {
            WrapData wrapData = new WrapData();
            wrapData.gridItemFormModel = gridItemFormModel;
            if (gridItemFormModel.value != null) {
                LinearLayout layout = getView(gridItemFormModel, wrapData);
                if (layout != null) {
                    wrapData.v = layout;
                    allViews.add(wrapData);
                    if (layout != null) {
                        linearLayout.addView(layout);
                    }
                }
            }
        }
        LinearLayout linear_layout_second = (LinearLayout) findViewById(R.id.linear_layout_second);
        if (lastName != null && !lastName.equalsIgnoreCase("submit")) {
            View viewSingle = commInDynamicViews.getTextView(lastName, "#FFFFFF", "", "bold", new ViewMargin(0, 100, 0, 40), ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtility.getHeight(getLifecycleActivity(), 100), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.app_button_bg));

            viewSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each check stops the submit at the first failure; repeated values are only
                    // read when the sale section is visible.
                    if (!isNetworkFoundDialog()) return;
                    if (!checkForConfigValidation()) return;
                    if (!loadValue(allValues, allViews)) return;
                    if (isSaleFound() && !loadValue(allRepeatedValues, allRepeatedViews)) return;
                    if (!validatebar()) return;
                    // A confirmation dialog appears only when the configuration asks for one and a
                    // sale section is present; its yes button finishes the submit.
                    if (vlscnfigmodel != null && vlscnfigmodel.is_confirmation_dialog_required != null && vlscnfigmodel.is_confirmation_dialog_required.equalsIgnoreCase("true") &&
                            isSaleFound()) {
                        showConfirmationAlert();
                    } else {
                        // Accepted serial numbers replace the scanned list only when there are
                        // some.
                        if (barcodes1.size() > 0) {
                            barcodes.clear();
                            barcodes.addAll(barcodes1);
                        }

                        submitDataToServer();
                    }
                }
            });

            viewSingle.setOnTouchListener(null);
            linear_layout_second.addView(viewSingle);
            linear_layout_second.requestFocus();
        } else {
            // The animated button shows progress; when any check fails, its click handler resets
            // it so it can be pressed again.
            newSubmitButton = commInDynamicViews.getSubmitButtonView(lastName, "#FFFFFF", "", "bold", new ViewMargin(0, 100, 0, 40), ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtility.getHeight(getLifecycleActivity(), 100), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, getResources().getColor(R.color.app_button_bg));
            newSubmitButton.setOnResultEndListener(new SubmitButton.OnResultEndListener() {
                @Override
                public void onResultEnd() {
                    Toast.makeText(getLifecycleActivity(), "ResultEnd", Toast.LENGTH_SHORT).show();
                }
            });
            newSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isNetworkFoundDialog() && checkForConfigValidation() && loadValue(allValues, allViews)
                            && (!isSaleFound() || loadValue(allRepeatedValues, allRepeatedViews)) && validatebar()) {
                        if (vlscnfigmodel != null && vlscnfigmodel.is_confirmation_dialog_required != null && vlscnfigmodel.is_confirmation_dialog_required.equalsIgnoreCase("true") &&
                                isSaleFound()) {
                            showConfirmationAlert();
                            return;
                        }
                        if (barcodes1.size() > 0) {
                            barcodes.clear();
                            barcodes.addAll(barcodes1);
                        }
                        submitDataToServer();
                        return;
                    }
                    if (newSubmitButton != null) {
                        newSubmitButton.reset();
                    }
                }
            });
            linear_layout_second.addView(newSubmitButton);
        }
        // Keeps the soft keyboard hidden when the form opens.
        getLifecycleActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Lists the repeated sale entries in a dialog, rendering each with the template_item object
     * from the confirmation template. A template that cannot be parsed leaves itemJsonObj null,
     * and a missing template leaves the list empty. Only the yes button submits; no just closes
     * the dialog.
     */
    void showConfirmationAlert() {
        JSONArray jsonArray;
        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
        builder.setTitle("Confirmation dialog!!");
        View viewInflated = getInflatedView(R.layout.vls_submit_alert_layout);
        builder.setView(viewInflated);

        recyclerView = viewInflated.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context.getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        JSONObject itemJsonObj = null;
        // Callers show this dialog only when vlscnfigmodel is non-null.
        String confirmation_dialog_template_ = vlscnfigmodel.confirmation_dialog_template_;
        if (confirmation_dialog_template_ != null) {
            try {
                JSONObject json = new JSONObject(confirmation_dialog_template_);
                if (!json.isNull("template_item")) {
                    itemJsonObj = json.getJSONObject("template_item");
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                jsonArray = getContentJSONArray();
            } catch (JSONException e) {
                jsonArray = null;
            }

            if (jsonArray != null) {
                mainListDisplayAdapter = new LocalStoreAdapter(context, jsonArray, itemJsonObj);
                recyclerView.setAdapter(mainListDisplayAdapter);
            }
        }
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which) {
                    // confirmed: the form goes out as it does when no dialog is required
                    if (barcodes1.size() > 0) {
                        barcodes.clear();
                        barcodes.addAll(barcodes1);
                    }
                    submitDataToServer();
            }
        })
                .setNegativeButton(android.R.string.no, null).show();

    }

    /**
     * Splits the flat repeated values into one JSON object per block. It returns null when the
     * section is hidden or the value count is not a multiple of the fields per block. For example,
     * 3 fields and 6 values give two objects, while 7 values give null and a toast. The field
     * count is used as a divisor, so the block definitions must be non-empty.
     */
    private JSONArray getContentJSONArray() throws JSONException {
        JSONArray jsonArray = null;
        if (repeatedViewLLMain == null || repeatedViewLLMain.getVisibility() == View.GONE) {
            return null;
        }
        int sizeOfAllValues = gridItemRepeatedFormModelList.size();
        if (allRepeatedValues.size() % sizeOfAllValues != 0) {
            ShowToast("There is problem for multiple sale submittion.Multiple sale value dont matched!!!");
            return null;
        }
        jsonArray = new JSONArray();

        JSONObject obj = new JSONObject();
        int i = 0;
        while (i < allRepeatedValues.size()) {
            WrapData wrapData = allRepeatedValues.get(i);
            // accumulate turns a key seen twice within one block into an array.
            obj.accumulate(wrapData.key, wrapData.value);

            i++;
            if (i % sizeOfAllValues == 0) {
                // Each complete block is added to the array and a fresh object is started.
                jsonArray.put(obj);
                obj = new JSONObject();
            }
        }

        return jsonArray;
    }

    /**
     * Enforced only when the configuration has need_gps "true" and gps_level "mandatory". A
     * missing tracker is created and this attempt fails. GPS switched off or no fix opens the
     * settings prompt. Otherwise the current coordinates are stored for the payload.
     */
    private boolean checkForConfigValidation() {
        if (vlscnfigmodel != null && (vlscnfigmodel.need_gps != null && vlscnfigmodel.need_gps.equalsIgnoreCase("true") && vlscnfigmodel.gps_level.equalsIgnoreCase("mandatory"))) {
            if (gpsTracker == null) {
                gpsTracker = new GPSTracker1(getLifecycleActivity());
                return false;
            } else if (!gpsTracker.isGPSEnabled) {
                gpsTracker.showSettingsAlert();
                return false;
            } else if (!gpsTracker.isGPSCordinatesCaptured()) {
                gpsTracker.showSettingsAlert();
                ShowToast("GPS Co-ordinates is mandatory!!");
                return false;
            } else {
                stringLatitude = this.gpsTracker.getLatitute();
                stringLongitude = this.gpsTracker.getLongitute();
            }
        }
        return true;
    }

    /**
     * Whether the repeated section is visible; this drives both the validation of repeated values
     * and the confirmation dialog.
     */
    protected boolean isSaleFound() {
        if (findViewById(R.id.repeated_parentll).getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Builds the payload, falling back to an empty object if building throws. In edit mode it adds
     * the record's _id, then posts to the submit URL. The animated button, when it exists, is
     * handed to the request, and the parsed reply goes to processComplete.
     */
    protected void submitDataToServer() {
        JSONObject json = null;
        try {
            json = this.getJSONObjectDataOfForm();
        } catch (JSONException e) {
            json = new JSONObject();
        } catch (Exception e) {
            json = new JSONObject();
        }

        Log.e("keydata", json.toString());

        if (isEditable()) {
            String editableData = getEditableData();
            try {
                if (editableData == null) {
                    editableData = "{}";
                }
                JSONObject jsonObject = new JSONObject(editableData);
                if (!jsonObject.isNull("_id")) {
                    json.accumulate("_id", jsonObject.getString("_id"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.e("keyandvalue", ""+json.toString());

        String url = web.customLayoutSubmitUrl(apiUrl, title);
        ConnPostReqAsyResParser entryObj = new ConnPostReqAsyResParser(this.getLifecycleActivity(), url, json);
        if (this.newSubmitButton != null) {
            entryObj.setSubmitButtonObject(newSubmitButton);
        }
        entryObj.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser resJSON) {
                processComplete(resJSON.getResJsonObject());
            }
        });

        entryObj.execute();
    }

    /**
     * Adds each date's local time-zone offset before subtracting, so the difference is in local
     * wall-clock time, then truncates to whole days. For example, 36 hours apart gives 1, and a
     * negative difference truncates toward zero.
     */
    public static long getDifferenceDays(Date d1, Date d2) {
        TimeZone tz = TimeZone.getDefault();
        long diff = d1.getTime() + tz.getOffset(d1.getTime()) - d2.getTime() - tz.getOffset(d2.getTime());
        long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        return diffDays;
    }

    /**
     * Adds every visible main field under its key, then the repeated block array under "data",
     * then fixed fields such as title, user, coordinates and form_code. Under one particular
     * project code, a purchasing_date value also produces aging_day, the days from that date to
     * today. Date parsing may throw ParseException, which the caller turns into an empty payload.
     */
    private JSONObject getJSONObjectDataOfForm() throws JSONException, ParseException {
        JSONObject obj = new JSONObject();
        for (WrapData allValue : allValues) {
            Log.e("Key",allValue.key);
            if (WebService.getProjectCode().equalsIgnoreCase("MSI") && allValue.key.equalsIgnoreCase("purchasing_date")) {
                String purchasing_date=allValue.value;
                getDifferenceDays(GetCurrentDate(), ConvertStringToDate(purchasing_date));
                Log.e("Days",String.valueOf(getDifferenceDays(GetCurrentDate(), ConvertStringToDate(purchasing_date))));
                String agingday = String.valueOf(getDifferenceDays(GetCurrentDate(), ConvertStringToDate(purchasing_date)));
                if (!agingday.equalsIgnoreCase("")) {
                    obj.accumulate("aging_day", agingday);
                }
            }
            obj.accumulate(allValue.key, allValue.value);
        }
        loadVlsSaleData(obj);
        obj.accumulate("title", title);
        obj.accumulate("username", WebService.getUsername());
        obj.accumulate("loginid", WebService.UserName);
        obj.accumulate("latitude", stringLatitude);
        obj.accumulate("longitude", stringLongitude);
        obj.accumulate("form_code", form_code);
        return obj;
    }

    /**
     * Adds the repeated blocks as a JSON array under "data", doing nothing when the section is
     * hidden or the counts do not divide evenly. Serial numbers are first deduplicated, keeping
     * first-seen order, and joined with a trailing comma; for example [A1, B2, A1] gives "A1,B2,".
     * Under one particular project code, each block also gets that same string as bar_code.
     */
    private void loadVlsSaleData(JSONObject obj) throws JSONException {
        if (repeatedViewLLMain == null || repeatedViewLLMain.getVisibility() == View.GONE) {
            return;
        }
        int sizeOfAllValues = gridItemRepeatedFormModelList.size();
        if (allRepeatedValues.size() % sizeOfAllValues != 0) {
            ShowToast("There is problem for multiple sale submittion.Multiple sale value dont matched!!!");
            return;
        }

        barcodes = new java.util.ArrayList<String>(new LinkedHashSet<String>(barcodes));
        String value = "";
        for (int i = 0; i < barcodes.size(); i++)
            value += barcodes.get(i) + ",";


        JSONArray jsonArray = new JSONArray();

        JSONObject objt = new JSONObject();
        int i = 0;
        if (WebService.getProjectCode().equalsIgnoreCase("MSI")) {
            while (i < allRepeatedValues.size()) {
                WrapData wrapData = allRepeatedValues.get(i);
                objt.accumulate(wrapData.key, wrapData.value);

                i++;
                if (i % sizeOfAllValues == 0) {
                    objt.accumulate("bar_code", value);
                    jsonArray.put(objt);
                    objt = new JSONObject();
                }
            }
        } else {
            while (i < allRepeatedValues.size()) {
                WrapData wrapData = allRepeatedValues.get(i);
                objt.accumulate(wrapData.key, wrapData.value);

                i++;
                if (i % sizeOfAllValues == 0) {
                    jsonArray.put(objt);
                    objt = new JSONObject();
                }
            }
        }

        // An empty array is still added when there are no repeated values.
        obj.accumulate("data", jsonArray);
    }

    /**
     * A null response reports failure and calls doResult(true) on the animated button. A status of
     * "success" shows the server's data.msg, or a default message, and closes the screen on OK. A
     * status of "err" shows msg, or a default, and leaves the form open. Other statuses show
     * nothing. A reply missing the expected keys resets the button.
     */
    protected void processComplete(JSONObject response) {
        try {
            if (response == null) {
                ShowToastLong("Data not saved!! No response found!!", Toast.LENGTH_LONG);
                if (newSubmitButton != null) {
                    newSubmitButton.doResult(true);
                }
                return;
            }
            if (response.getString("status").equalsIgnoreCase("success")) {
                JSONObject dataObject = response.getJSONObject("data");
                String message = !dataObject.isNull("msg") ? "" + dataObject.getString("msg") : "Update successfully";
                showDialogPositiveAndNegetiveButton(message, "success", false);
            } else {
                if (response.getString("status").equalsIgnoreCase("err")) {
                    String message = !response.isNull("msg") ? "" + response.getString("msg") : "Error from server!!";
                    showDialogPositiveAndNegetiveButton(message, "error", true);
                }
            }

        } catch (JSONException e) {
            if (newSubmitButton != null) {
                newSubmitButton.reset();
            }
        }
    }

    /**
     * The success dialog cannot be dismissed by tapping outside, so OK, which finishes the
     * activity, is the only way out; error dialogs can be cancelled.
     */
    private void showDialogPositiveAndNegetiveButton(String message, final String errOrSuccess, boolean cancelable) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
        builder.setTitle("Alert Dialog");
        builder.setMessage(message).setCancelable(cancelable).setNegativeButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (errOrSuccess.equalsIgnoreCase("error")) {
                    if (newSubmitButton != null) {
                        newSubmitButton.reset();
                    }
                    dialog.cancel();
                } else {
                    if (newSubmitButton != null) {
                        newSubmitButton.reset();
                    }
                    getLifecycleActivity().finish();
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Rebuilds allvalues from allviews, skipping hidden fields so they are neither checked nor
     * sent. The first validation error shows its message and returns false, leaving allvalues
     * partly filled. File-backed fields send the uploaded file name rather than the widget state.
     * Single image, signature and audio fields send the last recorded name. Multiple-image fields
     * send every name of the first record, joined with trailing commas.
     */
    protected boolean loadValue(ArrayList<WrapData> allvalues, ArrayList<WrapData> allviews) {
        allvalues.clear();
        for (WrapData view : allviews) {
            if (view.v.getVisibility() == View.GONE) continue;
            LoadValueResponse valueResponse = null;
            WrapData wrapData = new WrapData();
            valueResponse = getValue(view);

            if (valueResponse.isError.equalsIgnoreCase("true")) {
                ShowToastLong(valueResponse.msg, Toast.LENGTH_LONG);
                return false;
            } else if (view.tagValue.equalsIgnoreCase("signaturepad")) {
                wrapData.key = getKey(view);
                // Last() takes the newest upload, since each upload appends a record.
                wrapData.value = (String) (signPadFieldAndNames.where("fieldName", wrapData.key).Select("fileName").ToString().Last());
                allvalues.add(wrapData);
                continue;
            } else if (valueResponse.value != null && valueResponse.value.equalsIgnoreCase("barcode")) {
                wrapData.value = valueResponse.value;
                wrapData.key = getKey(view);
                allvalues.add(wrapData);
                continue;
            } else if (view.tagValue.equalsIgnoreCase("image")) {
                wrapData.key = getKey(view);
                wrapData.value = (String) (imgFieldAndNames.where("fieldName", wrapData.key).Select("fileName").ToString().Last());
                allvalues.add(wrapData);
                continue;
            } else if (view.tagValue.equalsIgnoreCase("audiorecording")) {
                wrapData.key = getKey(view);
                wrapData.value = (String) (audioFileAndNames.where("fieldName", wrapData.key).Select("fileName").ToString().Last());
                allvalues.add(wrapData);
                continue;
            } else if (view.tagValue.equalsIgnoreCase("multipleimage")) {
                wrapData.key = getKey(view);
                ArrayList<FieldValAndFileName> listFieldAndValue = imgFieldAndNames.where("fieldName", wrapData.key);
                String listImg = "";
                try {
                    // A field with no upload record lands in the catch and sends an empty string.
                    FieldValAndFileName fieldAndValue = listFieldAndValue.get(0);
                    ArrayList<String> allFileNames = fieldAndValue.arrFileName;
                    if (allFileNames != null && allFileNames.size() > 0) {
                        for (String fileName : allFileNames) {
                            listImg += fileName + ",";
                        }
                    }
                } catch (Exception e) {
                }
                wrapData.value = listImg;
                allvalues.add(wrapData);
                continue;
            }
            wrapData.value = valueResponse.value;
            wrapData.key = getKey(view);
            allvalues.add(wrapData);

        }
        return true;
    }

    /**
     * Writes a stored value into the widget for the field's type. Layouts put the label at child 0
     * and the input at child 1, and the casts rely on that. Image and signature values that
     * contain "http" are loaded as given; others are treated as server file names and fetched from
     * the documents path. Each file value is also recorded under the field key, so a field the
     * user leaves alone still submits its existing file.
     */
    private void setValue(WrapData allView, String value) {
        LinearLayout linearLayout = (LinearLayout) allView.v;
        if (allView.tagValue.equalsIgnoreCase("checkbox")) {
            try {
                // Child 0 is the label. An option is ticked when the stored text contains its
                // caption, so "Red,Blue," ticks Red and Blue.
                for (int i = 1; i < linearLayout.getChildCount(); i++) {
                    View child = linearLayout.getChildAt(i);
                    CheckBox c = (CheckBox) child;
                    String text = c.getText().toString();
                    if (value.contains(text)) {
                        c.setChecked(true);
                    }
                }

            } catch (Exception e) {
                ShowToast("Type casting not working in checkbox!!");
            }
        } else if (allView.tagValue.equalsIgnoreCase("dropdownmultiselect")) {
            LinearLayout childAt = (LinearLayout) linearLayout.getChildAt(1);
            MultiselectSpinner spinnerCustomMultiselect = (MultiselectSpinner) childAt.getChildAt(0);
            ArrayList<String> listSelected = new ArrayList<>();
            // Multiselect values are joined with " , ", the same separator that
            // getKeyOfSelectedValuesMultiselect splits on.
            String[] split = value.split(" , ");
            for (String s : split) {
                listSelected.add(s);
            }
            spinnerCustomMultiselect.setSelectedData(listSelected, value);

        } else if (allView.tagValue.equalsIgnoreCase("dropdown")) {
            SearchableSpinner spinnerCustomLay = (SearchableSpinner) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(0);

            if (allView.gridItemFormModel.getLabel().equalsIgnoreCase("Price")) {
                Log.e("Data", "EEEE");
            }
            // If the wanted value is already selected, nothing changes, which avoids firing the
            // dependent refresh again. An empty selection lands in the catch and the search goes
            // on.
            try {
                Object selectedItem = spinnerCustomLay.getSelectedItem();
                String s = selectedItem.toString();
                if (s.equalsIgnoreCase(value)) {
                    return;
                }
            } catch (Exception e) {
            }
            int selectedPosition = -1;
            int count = spinnerCustomLay.getAdapter().getCount();
            for (int i = 0; i < count; i++) {
                String str = (String) spinnerCustomLay.getItemAtPosition(i);
                if (str.equalsIgnoreCase(value)) {
                    selectedPosition = i;
                    break;
                }
            }
            // A value that is not in the list keeps the current selection, but the handler is
            // still fired below.
            if (selectedPosition != -1) {
                spinnerCustomLay.setSelection(selectedPosition, true);
            }
            listenerOfItemSelectListener(allView, spinnerCustomLay);
        } else if (allView.tagValue.equalsIgnoreCase("edittext")) {
            EditText editText = (EditText) linearLayout.getChildAt(1);
            editText.setText(value);
        } else if (allView.tagValue.equalsIgnoreCase("date")) {
            RelativeLayout childAt = (RelativeLayout) linearLayout.getChildAt(1);
            TextView tv = (TextView) childAt.getChildAt(0);
            tv.setText(value);
        } else if (allView.tagValue.equalsIgnoreCase("time")) {
            RelativeLayout childAt = (RelativeLayout) linearLayout.getChildAt(1);
            LinearLayout in_layout = (LinearLayout) childAt.getChildAt(0);
            TextView tv = (TextView) in_layout.getChildAt(1);
            tv.setText(value);
        } else if (allView.tagValue.equalsIgnoreCase("signaturepad")) {
            SignaturePad sgv = allView.v.findViewById(R.id.signature_pad);
            if (value != null) {
                if (value.contains("http")) {
                    new SignatureLoadAsycTask(value, sgv).execute();
                } else {
                    new SignatureLoadAsycTask(WebService.ApiUrl + "docs/getmyfile/" + value, sgv).execute();
                }
            }

            String fieldName = getImageFieldName(allView.v);
            signPadFieldAndNames.add(new FieldValAndFileName(fieldName, value));
        }else if (allView.tagValue.equalsIgnoreCase("image")) {

            ImageView ivs = allView.v.findViewById(R.id.show_image);
            if (value != null) {
                if (value.contains("http")) {
                    new ImageLoadTask(value, ivs).execute();
                } else {
                    new ImageLoadTask(WebService.ApiUrl + "docs/getmyfile/" + value, ivs).execute();
                }
            }

            String fieldName = getImageFieldName(allView.v);
            imgFieldAndNames.add(new FieldValAndFileName(fieldName, value));
        }else if (allView.tagValue.equalsIgnoreCase("multipleimage")) {
            // Each comma-separated name gets its own thumbnail, a tap-to-enlarge handler and its
            // own multi-image record. A failure part way through keeps the thumbnails added so
            // far.
            LinearLayout linearLayout1=allView.v.findViewById(R.id.linear_horizontal);
            String url[]= new String[0];
            if (value!=null&&!value.equalsIgnoreCase("")) {
                url= value.split(",");
            }


            try{
                for (int i = 0; i <url.length ; i++) {
                    ViewMargin margin = new ViewMargin(5, 5, 5, 5);
                    View mutliImageView = commInDynamicViews.getMutliImageView(margin, 200, 300);
                    ImageView imgView = (ImageView) mutliImageView.findViewById(R.id.image_view);
                    showImageOnImageView(url[i],imgView);
                    MultipleImageViewListener multipleImageViewListener = new MultipleImageViewListener(allView.v);
                    View view = allView.v.findViewById(R.id.img_cls);
                    view.setOnClickListener(multipleImageViewListener);
                    mutliImageView.setOnClickListener(new ShowLargeImageInMultipleImageView(url[i],allView.v));

                    linearLayout1.addView(mutliImageView);

                    String fieldName = getImageFieldName(allView.v);
                    imgFieldAndNames.add(new FieldValAndFileName(fieldName, url[i],true));
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * Clears the old picture, then loads from the URL as given, or from the server documents path
     * for a bare file name; null leaves the view blank.
     */
    void showImageOnImageView(String value,ImageView imgView){
        imgView.setBackgroundDrawable(null);
        if (value != null) {
            if (value.contains("http")) {
                new ImageLoadTask(value, imgView).execute();
            } else {
                value = WebService.ApiUrl + "docs/getmyfile/" + value;
                new ImageLoadTask(value, imgView).execute();
            }
        }
    }

    /**
     * Blocks the calling thread while it downloads and decodes the picture; the connection is
     * passed to an instrumentation hook before use. Returns null on an I/O failure.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            Log.e("src", src);
            URL url = new URL(src);
            URLConnection urlConnection = url.openConnection();
            UrlConnectionInstrumentation.openConnection(urlConnection);
            HttpURLConnection connection = (HttpURLConnection) urlConnection;
            connection.setDoInput(true);
            connection.connect();
            Bitmap myBitmap = BitmapFactory.decodeStream(connection.getInputStream());
            Log.e("Bitmap", "returned");
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
            return null;
        }
    }

    /**
     * Runs the selection handler again for the current item, so dependent dropdowns and fields
     * update after a change made in code.
     */
    private void listenerOfItemSelectListener(WrapData allView, SearchableSpinner spinnerCustomLay) {
        View selectedView = spinnerCustomLay.getSelectedView();
        long selectedItemId = spinnerCustomLay.getSelectedItemId();
        spinnerCustomLay.performOnItemSelection(null, selectedView, spinnerCustomLay.getSelectedItemPosition(), selectedItemId);
    }

    /**
     * Reads one field's current value into a LoadValueResponse and marks an error when a rule
     * fails; otherwise isError stays "false". Mandatory checks apply only when required_field is
     * "true". For image, signature and multi-image fields the value is a type marker, since
     * loadValue puts in the uploaded names. Audio fields are never checked.
     */
    private LoadValueResponse getValue(WrapData view) {
        LoadValueResponse loadValueResponse = new LoadValueResponse();
        LinearLayout linearLayout = (LinearLayout) view.v;
        if (view.tagValue.equalsIgnoreCase("checkboxsingle")) {
            // A single checkbox has no label child; it sits at index 0 and sends "true" or
            // "false".
            loadValueResponse.value = "" + ((CheckBox) linearLayout.getChildAt(0)).isChecked();
            return loadValueResponse;
        } else if (view.tagValue.equalsIgnoreCase("checkbox")) {
            String value = "";
            try {
                for (int i = 1; i < linearLayout.getChildCount(); i++) {
                    View child = linearLayout.getChildAt(i);
                    CheckBox c = (CheckBox) child;
                    if (c.isChecked()) {
                        // Checked captions are joined with a trailing comma, as in "Red,Blue,"; an
                        // empty result fails the mandatory check.
                        value += c.getText().toString() + ",";
                    }
                }
                loadValueResponse.value = value;
            } catch (Exception e) {
                ShowToast("Type casting not working in checkbox!!");
            }
            if (view.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (value.equalsIgnoreCase("")) {
                    String key = getKeyForMessage(view);
                    setError(loadValueResponse, null, key + " is mandatory!!");
                }
            }
        } else if (view.tagValue.equalsIgnoreCase("dropdownmultiselect")) {
            LinearLayout childAt = (LinearLayout) linearLayout.getChildAt(1);
            MultiselectSpinner spinnerCustomMultiselect = (MultiselectSpinner) childAt.getChildAt(0);
            String value = spinnerCustomMultiselect.getText().toString();
            loadValueResponse.value = value;

            if (isValueSelectionNotValid(view.gridItemFormModel, value)) {
                String key = getKeyForMessage(view);
                setError(loadValueResponse, spinnerCustomMultiselect, key + " is mandatory!!");
            }
        } else if (view.tagValue.equalsIgnoreCase("barcode")) {
            LinearLayout childAt = (LinearLayout) linearLayout.getChildAt(1);
            EditText editText = (EditText) childAt.getChildAt(0);
            String value = editText.getText().toString();
            loadValueResponse.value = value;
        } else if (view.tagValue.equalsIgnoreCase("dropdown")) {
            Spinner spinnerCustomLay = (Spinner) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(0);
            Object selectedItem = spinnerCustomLay.getSelectedItem();
            String value = "";
            if (selectedItem != null) {
                value = selectedItem.toString();
            }
            // The shown text is replaced by its key when the static rows or the server rows hold
            // one. For example, a row with value "Red" and key "R" sends "R"; otherwise the text
            // itself is sent. The mandatory check uses the shown text.
            String key = getKeyOfDropDownValue(value);
            if (key != null) {
                loadValueResponse.value = key;
            } else {
                if (value.equalsIgnoreCase((view.gridItemFormModel.default_val) + "")) {
                    loadValueResponse.value = value;
                } else {
                    loadValueResponse.value = value;
                }
            }
            if (isValueSelectionNotValid(view.gridItemFormModel, value)) {
                String mesKey = getKeyForMessage(view);
                setError(loadValueResponse, spinnerCustomLay, mesKey + " is mandatory!!");
            }

        } else if (view.tagValue.equalsIgnoreCase("edittext")) {
            EditText editText = (EditText) linearLayout.getChildAt(1);
            String value = editText.getText().toString();
            loadValueResponse.value = value;
            // Only required fields are checked, and only the first failing rule reports, in this
            // order: empty, phone, email, numeric range. With min "1" and max "10", entering "12"
            // fails.
            if (view.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (value.equalsIgnoreCase("")) {
                    String mesKey = getKeyForMessage(view);
                    setError(loadValueResponse, editText, mesKey + " is mandatory field!!");
                } else if (view.gridItemFormModel.phone.equalsIgnoreCase("true") && !isPhoneNumber(value)) {
                    setError(loadValueResponse, editText, "Please enter a valid phone no!!");
                } else if (view.gridItemFormModel.email.equalsIgnoreCase("true") && !isEmail(value)) {
                    setError(loadValueResponse, editText, "Please enter a valid email no!!");
                } else if (view.gridItemFormModel.value_type.equalsIgnoreCase("number")
                        && view.gridItemFormModel.min_value != null && view.gridItemFormModel.max_value != null &&
                        ((ToInt(value) < (ToInt(view.gridItemFormModel.min_value)) || ToInt(value) > (ToInt(view.gridItemFormModel.max_value))))) {
                    String key = getKeyForMessage(view);
                    setError(loadValueResponse, editText, key + "'s value should lie between " + view.gridItemFormModel.min_value + " and " + view.gridItemFormModel.max_value);
                }
            }
        } else if (view.tagValue.equalsIgnoreCase("date")) {
            RelativeLayout childAt = (RelativeLayout) linearLayout.getChildAt(1);
            TextView tv = (TextView) childAt.getChildAt(0);
            String value = tv.getText().toString();
            loadValueResponse.value = value;
            String key;
            if (view.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (value.equalsIgnoreCase("")) {
                    key = getKeyForMessage(view);
                    setError(loadValueResponse, tv, key + " is mandatory!!");
                }
            }
        } else if (view.tagValue.equalsIgnoreCase("time")) {
            RelativeLayout childAt = (RelativeLayout) linearLayout.getChildAt(1);
            LinearLayout in_layout = (LinearLayout) childAt.getChildAt(0);
            TextView tv = (TextView) in_layout.getChildAt(1);
            String value = tv.getText().toString();
            loadValueResponse.value = value;
            String key;
            if (view.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (value.equalsIgnoreCase("")) {
                    key = getKeyForMessage(view);
                    setError(loadValueResponse, tv, key + " is mandatory!!");
                }
            }
        } else if (view.tagValue.equalsIgnoreCase("signaturepad")) {
            loadValueResponse.value = "signaturepad";
            String fieldName = getKey(view);
            ArrayList<FieldValAndFileName> listFieldAndValue = signPadFieldAndNames.where("fieldName", fieldName);
            String fileName = (String) listFieldAndValue.Select("fileName").ToString().Last();
            if (view.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                // The signature counts as present when the newest record for the field holds a
                // non-empty name.
                if (fileName == null || fileName.equalsIgnoreCase("")) {
                    String key1 = getKeyForMessage(view);
                    setError(loadValueResponse, null, key1 + " is mandatory!!");
                }
            }
            return loadValueResponse;
        } else if (view.tagValue.equalsIgnoreCase("image")) {
            loadValueResponse.value = "image";
            String fieldName = getKey(view);
            ArrayList<FieldValAndFileName> listFieldAndValue = imgFieldAndNames.where("fieldName", fieldName);
            String fileName = (String) listFieldAndValue.Select("fileName").ToString().Last();
            if (view.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (fileName == null || fileName.equalsIgnoreCase("")) {
                    String key1 = getKeyForMessage(view);
                    setError(loadValueResponse, null, key1 + " is mandatory!!");
                }
            }
            return loadValueResponse;
        }else if (view.tagValue.equalsIgnoreCase("multipleimage")) {
            loadValueResponse.value = "multipleimage";
            String fieldName = getKey(view);
            ArrayList<FieldValAndFileName> listFieldAndValue = imgFieldAndNames.where("fieldName", fieldName);
            String fileName = "";
            // Only the first record is checked, and any stored name counts as present.
            if(listFieldAndValue!=null&&listFieldAndValue.size()>0 ) {
                FieldValAndFileName fieldAndValue = listFieldAndValue.get(0);
                ArrayList<String> allFileNames = fieldAndValue.arrFileName;
                if (allFileNames != null && allFileNames.size() > 0 && allFileNames.size()>0 ) {
                    fileName="data found";
                }
            }
            if (view.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (fileName == null || fileName.equalsIgnoreCase("")) {
                    String key1 = getKeyForMessage(view);
                    setError(loadValueResponse, null, key1 + " is mandatory!!");
                }
            }
            return loadValueResponse;
        }else if (view.tagValue.equalsIgnoreCase("audiorecording")) {
            loadValueResponse.value = "audiorecording";

        }

        return loadValueResponse;
    }


    /**
     * True when a required selection is empty or is still the default entry, that is, default_val
     * itself.
     */
    private boolean isValueSelectionNotValid(GridItemFormModel gridItemFormModel, String optionSelected) {
        return ((gridItemFormModel.required_field.equalsIgnoreCase("true")) && ((optionSelected.equalsIgnoreCase("")) || optionSelected.equalsIgnoreCase("" + gridItemFormModel.default_val)));
    }

    /**
     * Static rows are tried first; server rows are used only when the static lookup gives nothing
     * or an empty key.
     */
    private String getKeyOfDropDownValue(String s) {
        String key = getFromStaticData(s);
        if (key == null) {
            key = getFromAPIData(s);
        }
        return key;
    }

    /**
     * First key among the server rows with the given value; an empty key or any failure gives
     * null.
     */
    private String getFromAPIData(String s) {
        try {
            String key = (String) dropDownListForApi.where("value", s).Select("key").ToString().First();
            if (key != null && key.equalsIgnoreCase("")) {
                return null;
            }
            return key;
        } catch (Exception e) {

        }
        return null;
    }

    private String getFromStaticData(String s) {
        String key = (String) dropdownModelList.where("value", s).Select("key").ToString().First();
        if (key == null || key.equalsIgnoreCase("")) {
            return null;
        }
        return key;
    }

    private boolean isEmail(String email) {
        if (email.length() < 6) return false;
        if (!email.contains("@")) return false;

        String str = email.substring(email.indexOf("@") + 1, email.length());
        if (!str.contains(".")) return false;
        return true;
    }

    // 11 digit numbers must start with 0, 10 digit numbers must not
    private boolean isPhoneNumber(String phone) {
        // Only 10 or 11 digits pass. For example, "9876543210" and "09876543210" are accepted,
        // while "0987654321" is rejected.
        if (phone.length() < 10 || phone.length() > 11 || !phone.matches("\\d+")) {
            return false;
        }
        if ((phone.length() == 11) && (!phone.startsWith("0"))) {
            return false;
        }
        if ((phone.length() == 10) && (phone.startsWith("0"))) {
            return false;
        }
        return true;
    }

    /**
     * Records the message and moves focus to the widget when one is given; the caller still
     * returns the response normally.
     */
    private void setError(LoadValueResponse response, View elementWithError, String message) {
        response.isError = "true";
        response.msg = message;
        if (elementWithError != null) {
            elementWithError.requestFocus();
        }
    }

    /**
     * Submission key of a field: the label's tag when set, else the label text. It also makes the
     * label bold each time it is read.
     */
    private String getKey(WrapData v) {
        LinearLayout linearLayout = (LinearLayout) v.v;
        TextView textView = (TextView) linearLayout.getChildAt(0);
        textView.setTypeface(null, Typeface.BOLD);
        try {
            String key = (String) textView.getTag();
            if (key != null) {
                return key;
            }
            return textView.getText().toString();
        } catch (Exception e) {
            return textView.getText().toString();
        }
    }

    /**
     * Always the visible label text, used in error messages where a tag would mean nothing to the
     * user.
     */
    private String getKeyForMessage(WrapData v) {
        LinearLayout linearLayout = (LinearLayout) v.v;
        TextView textView = (TextView) linearLayout.getChildAt(0);
        textView.setTypeface(null, Typeface.BOLD);
        return textView.getText().toString();
    }

    /**
     * Chooses the builder from the definition's value, ignoring case, and records the same type
     * tag that getValue and setValue switch on. An unknown type returns null and leaves tagValue
     * unset.
     */
    private LinearLayout getView(GridItemFormModel gridItemFormModel, WrapData wrapData) {
        Log.e("Days", gridItemFormModel.label_key.toString() + "NULL");
        LinearLayout layout = null;
        if (gridItemFormModel.value.equalsIgnoreCase("edittext")) {
            layout = getChildLayoutEditText(gridItemFormModel);
            wrapData.tagValue = "edittext";
        } else if (gridItemFormModel.value.equalsIgnoreCase("dropdown")) {
            layout = getSpinnerRelatedViews(gridItemFormModel);
            wrapData.tagValue = "dropdown";
        } else if(gridItemFormModel.value.equalsIgnoreCase("barcode")) {
            layout = getBarCode(gridItemFormModel);
            wrapData.tagValue = "barcode";
        }else if (gridItemFormModel.value.equalsIgnoreCase("dropdownmultiselect")) {
            layout = getSpinnerMultiselectViews(gridItemFormModel);
            wrapData.tagValue = "dropdownmultiselect";
        } else if (gridItemFormModel.value.equalsIgnoreCase("date")) {
            layout = getChildLayoutDatePicker(gridItemFormModel);
            wrapData.tagValue = "date";
        } else if (gridItemFormModel.value.equalsIgnoreCase("image")) {
            layout = getChildLayoutImage(gridItemFormModel);
            wrapData.tagValue = "image";
        }else if (gridItemFormModel.value.equalsIgnoreCase("checkbox")) {
            layout = getChildLayoutCheckbox(gridItemFormModel);
            wrapData.tagValue = "checkbox";
        }
         else if (gridItemFormModel.value.equalsIgnoreCase("checkboxsingle")) {
            layout = getChildLayoutCheckboxSingle(gridItemFormModel);
            wrapData.tagValue = "checkboxsingle";
        } else if (gridItemFormModel.value.equalsIgnoreCase("audiorecording")) {
            layout = getChildLayoutAudio(gridItemFormModel);
            wrapData.tagValue = "audiorecording";
        } else if (gridItemFormModel.value.equalsIgnoreCase("multipleimage")) {
            layout = getChildLayoutMultipleImage(gridItemFormModel);
            wrapData.tagValue = "multipleimage";
        } else if (gridItemFormModel.value.equalsIgnoreCase("time")) {
            layout = getChildTimePickerView(gridItemFormModel);
            wrapData.tagValue = "time";
        } else if (gridItemFormModel.value.equalsIgnoreCase("signaturepad")) {
            layout = getChildSignaturePadView(gridItemFormModel);
            wrapData.tagValue = "signaturepad";
        }
        return layout;
    }

    /**
     * The text box sits inside an extra layout, so child 1 of the field is that layout, which is
     * what getValue expects. The box cannot take keyboard focus. Tapping it stores it in et, marks
     * the scan as not coming from a serial box, and starts the scanner through the activity with
     * request code 101. The length filter applies only when a length is given.
     */
    private LinearLayout getBarCode(GridItemFormModel gridItemFormModel) {
        Log.e("Dada", "dada");

        LinearLayout mainLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150.0F);
        LinearLayout linearLayout = commInDynamicViews.getLinearLayoutWithoutMargin(0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150.0F);
        TextView textViewMultiple = (TextView) commInDynamicViews.getTextViewMultiple(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textViewMultiple, gridItemFormModel.label_key);
        mainLayout.addView(textViewMultiple);

        EditText editView = (EditText) commInDynamicViews.getEditTextView(gridItemFormModel.hint, gridItemFormModel.value_type, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (gridItemFormModel.length != null) {
            editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MainActivity.Current.ToInt(gridItemFormModel.length))});
        }
        editView.setTag(gridItemFormModel.label_key);
        editView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_infield, 0);
        editView.setFocusable(false);
        ImageView imageView = new ImageView(getLifecycleActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(450, 150));
        imageView.setMaxHeight(20);
        imageView.setImageResource(R.drawable.barcode_scanner);
        imageView.setMaxWidth(20);

        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et = (EditText) view;
                SELECTED_BARCODE_ICON = -1;
                Intent i11 = new Intent(getLifecycleActivity(), BarcodeActivity.class);
                VLSFragment.this.getLifecycleActivity().startActivityForResult(i11, 101);
            }
        });
        linearLayout.addView(editView);
        mainLayout.addView(linearLayout);
        mainLayout.addView(commInDynamicViews.getTextViewMultiple(gridItemFormModel.label_second));
        return mainLayout;
    }

    /**
     * The pad saves its bitmap through the callback, which makes the pad the current view and
     * uploads the bitmap with request code 3.
     */
    private LinearLayout getChildSignaturePadView(GridItemFormModel gridItemFormModel) {
        LinearLayout mainLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150.0F);
        TextView textViewSingle = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textViewSingle, gridItemFormModel.label_key);
        mainLayout.addView(textViewSingle);
        mainLayout.addView(commInDynamicViews.getSignaturePad(new CommonInDynamicViews.OnSignatureSaved() {
            @Override
            public void onImageSaved(Bitmap ob, View view) {
                currentImageViewSelected = view;
                saveAndUploadImage(ob, 3);
            }
        }));
        return mainLayout;
    }

    private LinearLayout getChildTimePickerView(GridItemFormModel gridItemFormModel) {
        LinearLayout mainLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150.0F);
        TextView textViewSingle = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textViewSingle, gridItemFormModel.label_key);
        mainLayout.addView(textViewSingle);
        mainLayout.addView(commInDynamicViews.getTimePickerView());
        return mainLayout;
    }

    /**
     * A pick is refused while an upload runs; the returned flag tells the widget whether to go on.
     */
    private LinearLayout getChildLayoutMultipleImage(GridItemFormModel gridItemFormModel) {
        LinearLayout mainLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150.0F);

        TextView textViewSingle = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textViewSingle, gridItemFormModel.label_key);
        mainLayout.addView(textViewSingle);
        Log.e("click44",gridItemFormModel.image_type);
        mainLayout.addView(commInDynamicViews.getMultipleImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View view) {
                if (!imageUploadingInProgress) {
                    currentImageViewSelected = view;
                } else {
                    ShowToast("Image uploading in progress.Please wait!!");
                }
                return !imageUploadingInProgress;
            }
        },gridItemFormModel.image_type));
        return mainLayout;
    }

    /**
     * The checkbox is both input and label, so it carries the label key itself.
     */
    private LinearLayout getChildLayoutCheckboxSingle(GridItemFormModel gridItemFormModel) {
        LinearLayout mainLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150.0F);
        CheckBox checkbox = (CheckBox) new CheckBox(getLifecycleActivity());
        checkbox.setText(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(checkbox, gridItemFormModel.label_key);
        mainLayout.addView(checkbox);
        return mainLayout;
    }

    /**
     * One checkbox per option, with options separated by "<>"; an option string of two characters
     * or fewer adds none.
     */
    private LinearLayout getChildLayoutCheckbox(GridItemFormModel gridItemFormModel) {
        LinearLayout mainLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150.0F);
        TextView viewSingle = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(viewSingle, gridItemFormModel.label_key);
        mainLayout.addView(viewSingle);
        if (gridItemFormModel.dropDownOption != null && gridItemFormModel.dropDownOption.length() > 2) {
            String[] split = gridItemFormModel.dropDownOption.split("<>");
            for (String s : split) {
                CheckBox checkbox = (CheckBox) new CheckBox(getLifecycleActivity());
                checkbox.setText(s);
                mainLayout.addView(checkbox);
            }
        }
        return mainLayout;
    }

    private LinearLayout getChildLayoutAudio(GridItemFormModel gridItemFormModel) {
        LinearLayout mainLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150.0F);
        TextView viewSingle = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(viewSingle, gridItemFormModel.label_key);
        mainLayout.addView(viewSingle);
        View audioView = commInDynamicViews.getAudioView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View view) {
                audioRecording(view);
                return true;
            }
        });
        mainLayout.addView(audioView);
        return mainLayout;
    }


    /**
     * Routes the audio widget's three buttons by their view id.
     */
    private void audioRecording(View view) {
        int id = view.getId();
        if (id == R.id.start_rec) {
            recording(view);
        } else if (id == R.id.play_rec) {
            playRecording(view);
        } else if (id == R.id.stop_rec) {
            stopRecording(view);
        }
    }

    /**
     * Finds the start button beside the pressed one; its tag locates the recorder. Playback is
     * refused while recording, and the player is released when playback ends. A missing tag or
     * file shows "No Recording found!!".
     */
    private void playRecording(View view) {
        try {
            int tag = (int) ((View) view.getParent()).findViewById(R.id.start_rec).getTag();
            if (tag > 0) {
                AudioRecordingFile audioRecordingFile = arrAudioRecFile.get(tag - 1);
                if (!audioRecordingFile.isRecording) {
                    MediaPlayer m = new MediaPlayer();
                    m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) { mp.release(); }
                    });
                    m.setDataSource(audioRecordingFile.fileName);
                    m.prepare();
                    m.start();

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
     * Stops an active recorder and uploads its file under the field key; stopping when nothing is
     * recording shows a toast.
     */
    private void stopRecording(View view) {
        try {
            int tag = (int) ((View) view.getParent()).findViewById(R.id.start_rec).getTag();
            if (tag > 0) {
                AudioRecordingFile audioRecordingFile = arrAudioRecFile.get(tag - 1);
                if (audioRecordingFile.isRecording) {
                    audioRecordingFile.isRecording = false;
                    audioRecordingFile.stopRecording();
                    uploadAudioFile(audioRecordingFile.fileName, getFieldNameForAudio(view));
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
     * The field layout is four parents above the button, and its label gives the key. A different
     * nesting fails the cast and gives an empty key.
     */
    private String getFieldNameForAudio(View view) {
        try {
            LinearLayout linearLayout = (LinearLayout) view.getParent().getParent().getParent().getParent();
            TextView textView = (TextView) linearLayout.getChildAt(0);
            try {
                String key = (String) textView.getTag();
                if (key != null) {
                    return key;
                }
                return textView.getText().toString();
            } catch (Exception e) {
                return textView.getText().toString();
            }
        } catch (Exception e) {
            ShowToast("Type casting problem in audio file layout!!");
            return "";
        }
    }

    /**
     * Uploads the file as a form document, with user, date, encoded title, project code and
     * encoded field in the query. A reply with data.doc.file.filename records that name for the
     * field; a reply of any other shape is ignored.
     */
    private void uploadAudioFile(String fileName, String fieldName) {
        String apiUrl = WebService.ApiUrl + "docs/upload/?" + "username=" + WebService.getUsername() + "&" + "date=" + GetCurrentDateInString()
                + "&" + "doctype=" + "form" + "&" + "title=" + WebService.convertToEncodedStirng(title) + "&" + "project_code=" + WebService.getProjectCode() + "&" + "formfield=" + WebService.convertToEncodedStirng(fieldName);
        uploaderFile.setAsyResponse(new AsynResponse() {
            @Override
            public void response(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject doc = data.getJSONObject("doc");
                        JSONObject file = doc.getJSONObject("file");
                        String fileName = file.getString("filename");
                        audioFileAndNames.add(new FieldValAndFileName(fieldName, fileName));
                    } catch (JSONException e) {
                    }
                }

            }
        });
        uploaderFile.uploadFileWithAsy(apiUrl, fileName);
    }

    /**
     * The first recording ever creates a recorder. After that, a button with a tag restarts its
     * own recorder unless it is already recording, and a button without a tag gets a new id and a
     * new recorder.
     */
    private void recording(View view) {
        if (arrAudioRecFile.size() == 0) {
            initializeStartRec(view);
            startRecording(0);
        } else {
            try {
                int id = (int) view.getTag();
                if (id > 0) {
                    AudioRecordingFile audioRecordingFile = arrAudioRecFile.get(id - 1);
                    if (!audioRecordingFile.isRecording) {
                        initializeStartRec(view);
                        startRecording(id);
                    } else {
                        ShowToast("Recording already started!!");
                    }
                }
            } catch (Exception e) {
                initializeStartRec(view);
                startRecording(0);
            }
        }
    }

    /**
     * Assigns the next id only when the tag is missing or not positive, so a button keeps its id
     * across recordings.
     */
    private void initializeStartRec(View view) {
        try {
            int id = (int) view.getTag();
            if (id <= 0) {
                view.setTag(audioRecordingIDSTag);
                audioRecordingIDSTag++;
            }
        } catch (Exception e) {
            view.setTag(audioRecordingIDSTag);
            audioRecordingIDSTag++;
        }
    }

    /**
     * Tag 0 means a new recorder appended at the end; any other tag restarts the recorder at tag
     * minus one.
     */
    private void startRecording(int tag) {
        if (tag == 0) {
            AudioRecordingFile audioRecordingFile = new AudioRecordingFile(getLifecycleActivity());
            arrAudioRecFile.add(audioRecordingFile);
            audioRecordingFile.isRecording = true;
            audioRecordingFile.startRecording();
        } else {
            arrAudioRecFile.get(tag - 1).isRecording = true;
            arrAudioRecFile.get(tag - 1).startRecording();
        }
    }


    /**
     * Same rule as for multiple images: a tap is ignored while an upload is in progress.
     */
    private LinearLayout getChildLayoutImage(GridItemFormModel gridItemFormModel) {
        LinearLayout mainLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150.0F);

        TextView textViewSingle = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textViewSingle, gridItemFormModel.label_key);
        mainLayout.addView(textViewSingle);
        mainLayout.addView(commInDynamicViews.getImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View view) {
                Log.e("Photo_Click", "Photoo");
                if (!imageUploadingInProgress) {
                    currentImageViewSelected = view;
                } else {
                    ShowToast("Image uploading in progress.Please wait!!");
                }
                return !imageUploadingInProgress;
            }
        }));
        return mainLayout;
    }

    /**
     * Handles three kinds of result: camera captures with request 1 (single image) or 2 (multiple
     * images), gallery picks with 100, and scans with 101. A capture is read from the fixed file
     * in the app's files directory, scaled, shown and uploaded. Any failure clears the in-progress
     * flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e("ad","jd");
        if ((requestCode == 2 || requestCode == 1) && resultCode == Activity.RESULT_OK) {
            imageUploadingInProgress = true;
            super.onActivityResult(requestCode, resultCode, intent);
            try {
                Log.e("ad","jd");
                File fileImage = getCreatedImageFile();
                ShowToast(fileImage.getAbsolutePath());
                FileInputStream inputStream = new FileInputStream(fileImage);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                bitmap = getScaledBitmap(bitmap);

                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                if (requestCode == 1) {
                    setonsingleimageview(bitmapDrawable);
                } else if (requestCode == 2) {
                    setonmultipleimageview(new BitmapDrawable(getResources(), bitmap));
                }

                saveAndUploadImage(bitmap, requestCode);
                return;
            } catch (Exception e) {
                imageUploadingInProgress = false;
            }
        }


        // Gallery results hold several items in ClipData or one in the data URI. Each collected
        // URI is decoded, scaled, shown as a thumbnail and uploaded.
        if (requestCode == 100) {

            if (requestCode == 100 && resultCode == Activity.RESULT_OK && intent != null) {

                if (intent.getClipData() != null) {
                    ClipData mClipData = intent.getClipData();
                    int cnt = intent.getClipData().getItemCount();
                    for (int i = 0; i < cnt; i++) {
                        Uri uri = intent.getClipData().getItemAt(i).getUri();
                        mArrayUri.add(uri);
                    }
                } else {
                    Uri uri = intent.getData();
                    mArrayUri.add(uri);
                }
            } else {
                Toast.makeText(getLifecycleActivity(), "You haven't picked Image",
                        Toast.LENGTH_LONG).show();
            }


            imageUploadingInProgress = true;
            super.onActivityResult(requestCode, resultCode, intent);
            try {
                for (int i = 0; i < mArrayUri.size(); i++) {
                    Uri selectedImgUri = mArrayUri.get(i);
                    InputStream inputStream = getLifecycleActivity().getBaseContext()
                            .getContentResolver().openInputStream(selectedImgUri);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    bitmap = getScaledBitmap(bitmap);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    if (requestCode == 10) {
                        setonsingleimageview(bitmapDrawable);
                    } else if (requestCode == 100) {
                        setonmultipleimageview(new BitmapDrawable(getResources(), bitmap));
                    }

                    saveAndUploadImage(bitmap, requestCode);
                }
            } catch (Exception e) {
                imageUploadingInProgress = false;
                Log.e("Exception", e.getMessage());
            }


        } else if (requestCode == 101 && intent != null) {
            String error = intent.getStringExtra("SCAN_RESULT_FORMAT");
            Bundle bundle = intent.getExtras();
            // The scanned text arrives in the "Barcode" extra.
            String barcode = bundle.getString("Barcode");
            // A scan started by a barcode field (not a serial box) fills that field.
            if (SELECTED_BARCODE_ICON == -1 && et != null) {
                et.setText(barcode);
                return;
            }
            Log.e("SELECTED_BARCODE_ICON", String.valueOf(SELECTED_BARCODE_ICON));
            // A code that is already in barcodes ends with the selected box cleared, the code
            // dropped from the list and a warning shown; a new code is written into the selected
            // box. Afterwards every non-empty box is appended to barcodes, and repeats are removed
            // later when the payload is built.
            for (int i = 0; i <= barcodes.size(); i++) {
                if (barcodes.contains(barcode)) {
                    if (SELECTED_BARCODE_ICON != i) {
                        barBoxes.get(SELECTED_BARCODE_ICON).setText("");
                        barcodes.remove(barcode);
                        Toast.makeText(getLifecycleActivity(), "Do no scan same product", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                barBoxes.get(SELECTED_BARCODE_ICON).setText("" + barcode);
            }
            for (EditText editText : barBoxes) {
                if (!(editText.getText().toString().trim().isEmpty()))
                    barcodes.add(editText.getText().toString().trim());
            }
        }


    }

    // scales the longer side to 650px, keeping the aspect ratio
    private Bitmap getScaledBitmap(Bitmap bitmap) {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        int newImageWidth = imageWidth;
        int newImageHeight = imageHeight;
        int fixedWidth = 650;
        int fixedHeight = 650;
        if (imageWidth > imageHeight) {
            // Integer arithmetic gives the percentage to cut, and the other side shrinks by the
            // same percentage. For example, 1300x975 gives (650*100)/1300 = 50, then 975*50/100 =
            // 487.5, so the result is 650x487. The percentage is truncated, so the ratio is
            // approximate.
            float reducePer = ((imageWidth - fixedWidth) * 100) / imageWidth;
            float cutCurrentWidth = ((float) imageHeight * reducePer) / 100;
            newImageWidth = fixedWidth;
            newImageHeight = (int) (imageHeight - cutCurrentWidth);
        } else {
            float reducePer = ((imageHeight - fixedHeight) * 100) / imageHeight;
            float cutCurrentHeight = ((float) imageWidth * reducePer) / 100;
            newImageHeight = fixedHeight;
            newImageWidth = (int) (imageWidth - cutCurrentHeight);
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, newImageWidth, newImageHeight, false);
        return bitmap;
    }

    /**
     * Always the same file name in the app's files directory, so each capture replaces the
     * previous one.
     */
    private File getCreatedImageFile() throws IOException {
        String imageFileName = "IMG_" + "123456";
        File storageDir = getLifecycleActivity().getFilesDir();

        File image = new File(storageDir, imageFileName + ".png");
        return image;
    }


    /**
     * Saves the bitmap, then uploads it under the field of the current view; an empty field key
     * stops before the upload. requestCode picks where the returned name is stored. With 2 or 100
     * the name is appended to the field's multi-image record, or a record is created, and every
     * thumbnail is marked uploaded. With 1 a single-image record is updated or added, and with 3
     * the same is done in the signature list. Always returns null.
     */
    private JSONObject saveAndUploadImage(Bitmap bitmap, int requestCode) {
        if (bitmap != null) {
            String path = uploaderFile.saveImageToPhone(bitmap);
            String fieldName = getFieldName();
            if (fieldName.equalsIgnoreCase("")) {
                return null;
            }
            String apiUrl = WebService.ApiUrl + "docs/upload/?" + "username=" + WebService.getUsername() + "&" + "date=" + GetCurrentDateInString()
                    + "&" + "doctype=" + "form" + "&" + "title=" + WebService.convertToEncodedStirng(title) + "&" + "project_code=" + WebService.getProjectCode() + "&" + "formfield=" + WebService.convertToEncodedStirng(fieldName);
            Log.e("ImageURL", apiUrl);
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject jsonObject) {
                    // Any reply, even a failed one, lets the next pick go ahead.
                    imageUploadingInProgress = false;
                    if (jsonObject != null) {
                        try {
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONObject doc = data.getJSONObject("doc");
                                JSONObject file = doc.getJSONObject("file");
                                String fileName = file.getString("filename");
                                try {
                                    ArrayList<FieldValAndFileName> listFieldAndValue = imgFieldAndNames.where("fieldName", getFieldName());
                                    if (requestCode == 2 || requestCode == 100) {
                                        LinearLayout linear_horizontal = (LinearLayout) currentImageViewSelected.findViewById(R.id.linear_horizontal);
                                        int count = linear_horizontal.getChildCount();
                                        for (int i = 0; i < count; i++) {
                                            View viewAt = linear_horizontal.getChildAt(i);
                                            viewAt.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                        }
                                        if (listFieldAndValue != null && listFieldAndValue.size() > 0) {
                                            FieldValAndFileName fieldValAndFileName = listFieldAndValue.Last();
                                            fieldValAndFileName.setMultiFileImage(fileName);
                                        } else {
                                            imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName,true));
                                        }
                                    }else if (requestCode == 1) {
                                        currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                        // With one record or none, a new record is added; only
                                        // when more than one exists is the last one overwritten.
                                        if (listFieldAndValue != null && listFieldAndValue.size() > 1) {
                                            FieldValAndFileName fieldValAndFileName = listFieldAndValue.Last();
                                            fieldValAndFileName.setFileName(fileName);
                                        } else {
                                            imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName));
                                        }
                                    } else if (requestCode == 3) {
                                        currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                        ArrayList<FieldValAndFileName> listFieldAndValue1 = signPadFieldAndNames.where("fieldName", getFieldName());
                                        if (listFieldAndValue1 != null && listFieldAndValue1.size() > 1) {
                                            FieldValAndFileName fieldValAndFileName = signPadFieldAndNames.Last();
                                            fieldValAndFileName.setFileName(fileName);
                                        } else {
                                            signPadFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName));
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                deleteCreatedImageFile();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
            uploaderFile.uploadFileWithAsy(apiUrl, path);
        }
        return null;
    }

    /**
     * Deletes a capture file in the public "temp" directory when it exists, and returns whether a
     * file was deleted.
     */
    private boolean deleteCreatedImageFile() throws IOException {
        String imageFileName = "IMG_" + "123456";

        File f = Environment.getExternalStoragePublicDirectory("temp");

        File imageFile = new File(f, imageFileName + ".jpg");
        if (imageFile.exists()) {
            return imageFile.delete();
        }
        return false;
    }

    /**
     * Appends a thumbnail to the current multi-image widget; tapping it shows the picture large,
     * with a close button.
     */
    private void setonmultipleimageview(BitmapDrawable ob) {
        if (currentImageViewSelected != null) {
            LinearLayout linear_horizontal = (LinearLayout) currentImageViewSelected.findViewById(R.id.linear_horizontal);
            ViewMargin margin = new ViewMargin(5, 5, 5, 5);
            View mutliImageView = commInDynamicViews.getMutliImageView(margin, 200, 300);
            ImageView imgView = (ImageView) mutliImageView.findViewById(R.id.image_view);
            imgView.setBackgroundDrawable(ob);

            mutliImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((RelativeLayout) currentImageViewSelected.findViewById(R.id.multipleimg_relative)).setVisibility(View.VISIBLE);
                    ((ImageView) currentImageViewSelected.findViewById(R.id.show_image)).setBackgroundDrawable(ob);
                    ((ImageView) currentImageViewSelected.findViewById(R.id.img_cls)).setOnClickListener(changevisibilityofsshowimage);
                }
            });
            linear_horizontal.addView(mutliImageView);
        }
    }

    /**
     * Shows the capture in the single-image widget that was tapped last.
     */
    private void setonsingleimageview(BitmapDrawable ob) {
        if (currentImageViewSelected != null) {
            ImageView viewById = (ImageView) currentImageViewSelected.findViewById(R.id.show_image);
            viewById.setBackgroundDrawable(ob);
        }
    }

    /**
     * Variant without a request code: it saves and uploads, then always adds a single-image record
     * for the reply's file name.
     */
    private JSONObject saveAndUploadImage(Bitmap bitmap) {
        if (bitmap != null) {
            String path = uploaderFile.saveImageToPhone(bitmap);
            String fieldName = getFieldName();
            if (fieldName.equalsIgnoreCase("")) {
                return null;
            }
            String apiUrl = WebService.ApiUrl + "docs/upload/?" + "username=" + WebService.getUsername() + "&" + "date=" + GetCurrentDateInString()
                    + "&" + "doctype=" + "form" + "&" + "title=" + WebService.convertToEncodedStirng(title) + "&" + "project_code=" + WebService.getProjectCode() + "&" + "formfield=" + WebService.convertToEncodedStirng(fieldName);
            Log.e("ImageURL", apiUrl);
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        try {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject doc = data.getJSONObject("doc");
                            JSONObject file = doc.getJSONObject("file");
                            String fileName = file.getString("filename");
                            imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName));
                        } catch (Exception e) {
                        }
                    }
                }
            });
            uploaderFile.uploadFileWithAsy(apiUrl, path);
        }
        return null;
    }

    /**
     * The key comes from the label at child 0 of the current widget's parent. Any cast failure
     * shows a toast and gives an empty key, which stops an upload.
     */
    private String getFieldName() {
        try {
            LinearLayout linearLayout = (LinearLayout) currentImageViewSelected.getParent();
            TextView textView = (TextView) linearLayout.getChildAt(0);
            textView.setTypeface(null, Typeface.BOLD);
            try {
                String key = (String) textView.getTag();
                if (key != null) {
                    return key;
                }
                return textView.getText().toString();
            } catch (Exception e) {
                return textView.getText().toString();
            }
        } catch (Exception e) {
            ShowToast("Type casting problem in capture image layout!!");
            return "";
        }
    }


    /**
     * Like getFieldName, but reads the label of the given field layout instead of the current
     * widget.
     */
    private String getImageFieldName(View view) {
        try {
            LinearLayout linearLayout = (LinearLayout) view;
            TextView textView = (TextView) linearLayout.getChildAt(0);
            textView.setTypeface(null, Typeface.BOLD);
            try {
                String key = (String) textView.getTag();
                if (key != null) {
                    return key;
                }
                return textView.getText().toString();
            } catch (Exception e) {
                return textView.getText().toString();
            }
        } catch (Exception e) {
            ShowToast("Type casting problem in capture image layout!!");
            return "";
        }
    }


    /**
     * Builds the same structure as getChildTimePickerView.
     */
    private LinearLayout getChildLayoutTimePicker(GridItemFormModel gridItemFormModel) {
        LinearLayout mainLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150.0F);
        TextView textViewSingle = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textViewSingle, gridItemFormModel.label_key);
        mainLayout.addView(textViewSingle);
        mainLayout.addView(commInDynamicViews.getTimePickerView());
        return mainLayout;
    }

    private LinearLayout getChildLayoutDatePicker(GridItemFormModel gridItemFormModel) {
        LinearLayout mainLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150.0F);
        TextView textViewSingle = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textViewSingle, gridItemFormModel.label_key);
        mainLayout.addView(textViewSingle);
        mainLayout.addView(commInDynamicViews.getDatePickerView(gridItemFormModel));
        return mainLayout;
    }

    /**
     * A dropdown labelled "Price" is built hidden, so loadValue skips it and it is not submitted
     * unless a dependency rule shows it.
     */
    private LinearLayout getSpinnerRelatedViews(GridItemFormModel gridItemFormModel) {
        LinearLayout mainLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150.0F);
        TextView textViewSingle = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textViewSingle, gridItemFormModel.label_key);
        Log.e("Dataaa","ABCDSSSS");
        if (gridItemFormModel.getLabel().equalsIgnoreCase("Price")){
            mainLayout.addView(textViewSingle);
            mainLayout.addView(getSpinnerView(gridItemFormModel));
            mainLayout.setVisibility(View.GONE);
        }else {
            mainLayout.addView(textViewSingle);
            mainLayout.addView(getSpinnerView(gridItemFormModel));
        }

        return mainLayout;
    }

    private LinearLayout getSpinnerMultiselectViews(GridItemFormModel gridItemFormModel) {
        LinearLayout mainLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150.0F);
        TextView textViewSingle = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textViewSingle, gridItemFormModel.label_key);
        mainLayout.addView(textViewSingle);
        mainLayout.addView(getMultiselectSpinner(gridItemFormModel));
        return mainLayout;
    }

    /**
     * Options come from dropDownOption split on "<>". With none, the spinner gets the next index
     * into arrMultiselectSpinner, stored on the definition, and its options are fetched. The text
     * watcher refreshes child multiselects on every change.
     */
    private View getMultiselectSpinner(GridItemFormModel gridItemFormModel) {
        View view = CommonUtility.getView(getLifecycleActivity(), R.layout.customize_layout_spinner_multiselect);
        MultiselectSpinner spinnerCustMulLay = view.findViewById(R.id.spinner_custom_multiselect);

        spinnerCustMulLay.addTextChangedListener(new CustomTextWatcher(gridItemFormModel));
        ArrayList<MultiselectSpinner.MultiselectData> listData = new ArrayList<>();
        if (gridItemFormModel.dropDownOption != null) {
            String[] split = gridItemFormModel.dropDownOption.split("<>");
            for (String s : split) {
                listData.add(new MultiselectSpinner.MultiselectData(s));
            }
        }
        spinnerCustMulLay.setAllData(listData);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        if (listData.size() == 0) {
            gridItemFormModel.multiselectSpinner_count = (++totalMultiSpinner) + "";
            arrMultiselectSpinner.add(spinnerCustMulLay);
            webGetApiCallForMultiSelect(gridItemFormModel, getUrlForSpinner(gridItemFormModel, ""));
        }
        return view;
    }

    /**
     * Cached rows whose parent_value equals the given key string and whose parent_label is this
     * field, returned as value and color pairs.
     */
    private ArrayList<DataAndCircleColorCode> anyDataFoundMultiSelect(String key, GridItemFormModel gridItemFormModel) {
        ArrayList<DropDownModel> byParentValue = arrMultiSelectModel.where("parent_value", key);
        if (byParentValue != null) {
            ArrayList<DropDownModel> byParentValueAndLabel = byParentValue.where("parent_label", gridItemFormModel.label_key);
            if (byParentValueAndLabel != null) {
                ArrayList<DataAndCircleColorCode> listDataCircleColor = new ArrayList<>();
                for (DropDownModel byParentValueAndLabel1 : byParentValueAndLabel) {
                    listDataCircleColor.add(new DataAndCircleColorCode(byParentValueAndLabel1.value, byParentValueAndLabel1.circleColorCode));
                }
                return listDataCircleColor;
            }
        }
        return null;
    }

    /**
     * Maps each shown value, split on " , ", to its cached key and joins the keys with commas. For
     * example, "A , B" with keys 1 and 2 gives "1,2". Values with no cached row are left out.
     */
    private String getKeyOfSelectedValuesMultiselect(String selectedValues) {
        String urlParam = "";
        String[] split = selectedValues.split(" , ");
        for (String s : split) {
            try {
                DropDownModel dropDownModel = (DropDownModel) arrMultiSelectModel.where("value", s).get(0);
                urlParam += dropDownModel.key + ",";
            } catch (Exception e) {
            }
        }

        String urlParamFinalData = urlParam.trim();
        if (urlParamFinalData.length() > 0) {
            urlParamFinalData = urlParamFinalData.substring(0, urlParamFinalData.length() - 1);
        }
        return urlParamFinalData.trim();
    }

    /**
     * Matches on label_key first, then label, ignoring case; null when no field matches.
     */
    private GridItemFormModel getGridItemFormModelFromViewKey(String child_label) {

        for (WrapData allView : allViews) {
            if (allView.gridItemFormModel.label_key.equalsIgnoreCase(child_label))
                return allView.gridItemFormModel;
            else if (allView.gridItemFormModel.label.equalsIgnoreCase(child_label)) {
                return allView.gridItemFormModel;
            }
        }
        return null;
    }

    /**
     * Fetches multiselect options. The request carries the definition and the reply hands it back,
     * so the options reach the right spinner. Object rows are cached for later key lookups; a
     * reply without data changes nothing.
     */
    private void webGetApiCallForMultiSelect(GridItemFormModel gridItemFormModel, String url) {

        if (url == null) {
            if (!isNetworkFoundToast()) {
                return;
            }
        }
        GenricConnGetReqAsy<GridItemFormModel> entryObj = new GenricConnGetReqAsy<GridItemFormModel>(getLifecycleActivity(), url, gridItemFormModel);
        entryObj.setResponse(new GenricAsynResponse<GridItemFormModel>() {
            @Override
            public void response(JSONObject resJSON, GridItemFormModel gridItemFormModel) {
                try {

                    if (!resJSON.isNull("data")) {
                        ArrayList<DataAndCircleColorCode> listDataCircleColor = new ArrayList<>();
                        JSONArray dataArray = resJSON.getJSONArray("data");
                        // Rows may be objects, which are cached with a color, or plain strings,
                        // which get no color. An empty array leaves the spinner with no options.
                        if (dataArray.length() > 0 && dataArray.get(0) instanceof JSONObject) {
                            for (int i = 0; i < dataArray.length(); i++) {

                                JSONObject dataObjEach = dataArray.getJSONObject(i);
                                DropDownModel dropDownModel = gson.fromJson(dataObjEach.toString(), DropDownModel.class);
                                arrMultiSelectModel.add(dropDownModel);
                                listDataCircleColor.add(new DataAndCircleColorCode(dropDownModel.value, dropDownModel.circleColorCode));
                            }
                        } else {
                            for (int i = 0; i < dataArray.length(); i++) {
                                listDataCircleColor.add(new DataAndCircleColorCode(dataArray.getString(i), null));
                            }
                        }
                        setValuesToMultiselectSpinner(gridItemFormModel, listDataCircleColor);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        entryObj.execute();
    }

    /**
     * The definition's multiselectSpinner_count gives the spinner's index, so only server-fed
     * spinners can be filled here.
     */
    private void setValuesToMultiselectSpinner(GridItemFormModel gridItemFormModel, ArrayList<DataAndCircleColorCode> listDataCircleColor) {
        ArrayList<MultiselectSpinner.MultiselectData> multiselectDataList = new ArrayList<>();

        for (DataAndCircleColorCode cc : listDataCircleColor) {
            multiselectDataList.add(new MultiselectSpinner.MultiselectData(cc.data, cc.colorCode));
        }
        arrMultiselectSpinner.get(Integer.valueOf(gridItemFormModel.multiselectSpinner_count)).setAllData(multiselectDataList);
    }


    /**
     * Builds a dropdown whose tag is the block number from current_inflator, then selects
     * default_val or the first item. A selection refills child dropdowns, applies dependency rules
     * and hides the keyboard. A refresh icon appears when offline_required reads as true.
     */
    private View getSpinnerView(GridItemFormModel gridItemFormModel) {
        View view = CommonUtility.getView(getLifecycleActivity(), R.layout.customize_layout_spinner_view);
        Spinner spinnerCustomLay = (Spinner) view.findViewById(R.id.spinner_custom_lay);
        spinnerCustomLay.setTag(ToInt(gridItemFormModel.current_inflator));
        spinnerCustomLay.setAdapter(getSpinnerAdapter(gridItemFormModel));
        spinnerCustomLay.setSelection(retrievePositionofItem(spinnerCustomLay, gridItemFormModel.default_val));
        spinnerCustomLay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedValue = null;
                if (view != null) {
                    selectedValue = ((TextView) view).getText().toString();
                    // For one particular project code, choosing a claim_type fetches the options
                    // of the third field again, with the choice as a parameter.
                    if (gridItemFormModel.label_key.equalsIgnoreCase("claim_type")&& WebService.getProjectCode().equalsIgnoreCase("amazon_activity")){
                        Log.e("fdjvb","ervje");
                        webGetApiCall1(gridItemFormModelList.get(2), getUrlForSpinner1(gridItemFormModelList.get(2), selectedValue.toString()));
                    }
                } else {
                    // Calls made in code without a view read the value from the adapter.
                    if (parent == null) {
                        return;
                    }
                    selectedValue = parent.getItemAtPosition(position).toString();
                }
                if (parent != null) {
                    // A tag other than -1 marks the dropdown's block, so refills target that
                    // block.
                    if (((Integer) parent.getTag()) != -1) {
                        inflaRecorder.setCurrentInflator(((Integer) parent.getTag()).intValue());
                    }
                }
                reInitializeSpinnerOnItemSelect(selectedValue, gridItemFormModel);
                // A dependent dropdown's first selection is only recorded. While not all have been
                // recorded, the recorded selections are replayed to apply their rules.
                if (isSpinnerViewFound(selectedValue, gridItemFormModel)) {
                    reflectChangesOnDependentView(selectedValue, gridItemFormModel);
                } else if (arrSpList.size() < countDependentViews) {
                    recallAllSpinnerViews();
                }
                removeFocus(gridItemFormModel);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (gridItemFormModel.offline_required != null) {
            View findViewById = view.findViewById(R.id.iv_custom_lay);
            if (ToBool(gridItemFormModel.offline_required)) {
                findViewById.setVisibility(View.VISIBLE);
                findViewById.setOnClickListener(new SpinnerRefreshListener(gridItemFormModel));
            } else {
                findViewById.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Clears cached rows for the dropdown and the form's stored rows, then resets every dropdown
     * to its first item.
     */
    class SpinnerRefreshListener implements View.OnClickListener {
        GridItemFormModel gridItemFormModel;

        public SpinnerRefreshListener(GridItemFormModel gridItemFormModel1) {
            this.gridItemFormModel = gridItemFormModel1;
        }

        @Override
        public void onClick(View v) {
            deleteValueFromLocalDBAndLocalVariable(gridItemFormModel);
            reinitializeSpinnerValues();
        }
    }

    /**
     * Replays recorded first selections, newest first, on a copy so the loop is not disturbed if
     * the list grows.
     */
    protected void recallAllSpinnerViews() {
        ArrayList<SpinnerInitFirstTime> cloneArrSpList = (ArrayList<SpinnerInitFirstTime>) arrSpList.clone();
        for (SpinnerInitFirstTime spinnerInitFirstTime : cloneArrSpList.Reverse()) {
            reflectChangesOnDependentView(spinnerInitFirstTime.itemSelected, spinnerInitFirstTime.gridItemFormModel);
        }
    }

    /**
     * Non-dependent dropdowns always count as found. A dependent one returns true only on a later
     * selection; the first call records it and returns false.
     */
    protected boolean isSpinnerViewFound(String selectedValue, GridItemFormModel gridItemFormModel) {
        String dependent_field = gridItemFormModel.dependent_field;
        if (dependent_field != null && dependent_field.length() >= 4) {
            for (SpinnerInitFirstTime spinnerInitFirstTime : arrSpList) {
                if (spinnerInitFirstTime.spinnerLabelKey.equalsIgnoreCase(getKeyFromGridItemFormModel(gridItemFormModel))) {
                    isAllSpinnerViewInitialized = true;
                    return true;
                }
            }
            arrSpList.add(new SpinnerInitFirstTime(getKeyFromGridItemFormModel(gridItemFormModel), selectedValue, gridItemFormModel));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Prefers label_key, then label, else an empty string.
     */
    private String getKeyFromGridItemFormModel(GridItemFormModel gridItemFormModel) {
        if (gridItemFormModel.label_key != null) {
            return gridItemFormModel.label_key;
        } else if (gridItemFormModel.label != null) {
            return gridItemFormModel.label;
        } else {
            return "";
        }
    }

    /**
     * Rules shorter than four characters are ignored; malformed JSON gives a toast naming the
     * field.
     */
    protected void reflectChangesOnDependentView(String selectedValue, GridItemFormModel gridItemFormModel) {
        String dependent_field = gridItemFormModel.dependent_field;
        if (dependent_field == null || dependent_field.length() < 4) {
            return;
        }
        try {
            getAllRelatedDataDependentViews(new JSONObject(dependent_field), selectedValue);
        } catch (JSONException e) {
            ShowToast("Dropdown Dependent json is not correctly formatted JSONException ...!!" + gridItemFormModel.label);
        } catch (NullPointerException e) {
            ShowToast("Dropdown Dependent json is not correctly formatted NullPointerException...!!" + gridItemFormModel.label);
        } catch (Exception e) {
            ShowToast("Dropdown Dependent json is not correctly formatted Exception...!!" + gridItemFormModel.label);
        }
    }

    // dependent_field: "dropdown_values" maps a selected value to the keys to hide,
    // "total" lists every key controlled by the dropdown
    private void getAllRelatedDataDependentViews(JSONObject dependentFieldJsonObject, String selectedValue) {

        // A missing dropdown_values, a selection without an entry or a missing total list leaves
        // all views as they are. For example, with the rule
        // {"total":["a","b","c"],"dropdown_values":{"Yes":["c"]}}, choosing Yes shows a and b and
        // hides c.
        if (dependentFieldJsonObject.isNull("dropdown_values")) {
            return;
        }
        JSONObject jobjDropdownValues;
        try {
            jobjDropdownValues = dependentFieldJsonObject.getJSONObject("dropdown_values");
        } catch (JSONException e) {
            ShowToast("dropdown_values key should contain jsonObject only...!!");
            return;
        }

        if (jobjDropdownValues.isNull(selectedValue)) {
            return;
        }
        JSONArray jarrDropdownValuesArr;
        try {
            jarrDropdownValuesArr = jobjDropdownValues.getJSONArray(selectedValue);
        } catch (JSONException e) {
            ShowToast("dropdown_values key that contains " + selectedValue + " should contain jsonArray only...!!");
            return;
        }

        if (dependentFieldJsonObject.isNull("total")) {
            return;
        }
        try {
            hideAndVisibleDependentViews(dependentFieldJsonObject.getJSONArray("total"), jarrDropdownValuesArr);
        } catch (JSONException e) {
            ShowToast("total key should contain jsonArray only...!!");
        }

    }

    /**
     * Holds both arrays together; hideAndVisibleDependentViews unpacks them at once.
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
     * Shows every key in total, then hides the keys listed for the selection, so a key in both
     * lists ends hidden. When no field has the key "repeated_views", that key shows or hides the
     * repeated section, and showing it inflates a first block if none exists. Dropdowns that just
     * became visible are then reset to their default. Both arrays are copied through their text
     * before use.
     */
    protected void hideAndVisibleDependentViews(JSONArray jsonArrTotal, JSONArray jarrDropdownValuesArr) {
        DependentViewWrap dependentViewWrap = new DependentViewWrap(jsonArrTotal, jarrDropdownValuesArr);
        jsonArrTotal = dependentViewWrap.jsonArrTotal;
        jarrDropdownValuesArr = dependentViewWrap.jarrDropdownValuesArr;
        ArrayList<KeyAndWrapDataForVisibilityofView> alSelectedVisibleKeysAndWrapData = new ArrayList<>();

        try {
            jsonArrTotal = new JSONArray(jsonArrTotal.toString());
            jarrDropdownValuesArr = new JSONArray(jarrDropdownValuesArr.toString());

            // show every controlled view
            for (int i = 0; i < jsonArrTotal.length(); i++) {
                boolean targetFoundWithGoneOrVisible = false;
                for (WrapData allView : allViews) {
                    String key = getKey(allView);
                    if (key.equalsIgnoreCase(jsonArrTotal.getString(i))) {
                        targetFoundWithGoneOrVisible = true;
                        if (allView.v.getVisibility() == View.GONE) {
                            allView.v.setVisibility(View.VISIBLE);
                            positionOfAction++;
                            alSelectedVisibleKeysAndWrapData.add(new KeyAndWrapDataForVisibilityofView(key, allView));
                        }
                        break;
                    }
                }
                if (!targetFoundWithGoneOrVisible && jsonArrTotal.getString(i).equalsIgnoreCase("repeated_views")) {
                    goneOrVisibleRepeatedViewLLMain(true);
                    checkAndInflateRepeatedView();
                }
            }

            // hide the views listed for the selected value
            for (int i = 0; i < jarrDropdownValuesArr.length(); i++) {
                boolean targetfoundWithVisible = false;
                for (WrapData allView : allViews) {
                    String key = getKey(allView);
                    if (key.equalsIgnoreCase(jarrDropdownValuesArr.getString(i))) {

                        targetfoundWithVisible = true;
                        if (allView.v.getVisibility() == View.VISIBLE) {
                            positionOfAction++;
                            allView.v.setVisibility(View.GONE);
                        }

                        break;
                    }
                }
                if (!targetfoundWithVisible && jarrDropdownValuesArr.getString(i).equalsIgnoreCase("repeated_views")) {
                    goneOrVisibleRepeatedViewLLMain(false);
                }
            }


            // reset the dropdowns that have just become visible
            visibleViewOnDropdownValueSelection(alSelectedVisibleKeysAndWrapData, jarrDropdownValuesArr);
        } catch (JSONException e) {
            ShowToast("JSONException found in hideAndVisibleDependentViews method...!!!");
        }
    }

    /**
     * Looks up the section view the first time it is needed.
     */
    private void goneOrVisibleRepeatedViewLLMain(boolean isShouldVisible) {
        if (repeatedViewLLMain == null) {
            repeatedViewLLMain = (LinearLayout) findViewById(R.id.repeated_parentll);
        }
        if (isShouldVisible) {
            repeatedViewLLMain.setVisibility(View.VISIBLE);
        } else {
            repeatedViewLLMain.setVisibility(View.GONE);
        }
    }


    class KeyAndWrapDataForVisibilityofView {
        String key;
        WrapData wrapData;

        public KeyAndWrapDataForVisibilityofView(String key, WrapData wrapData) {
            this.key = key;
            this.wrapData = wrapData;
        }
    }

    /**
     * Skipped during initial loading and for keys the same rule hides. Each newly visible
     * dependent dropdown selects default_val, or else its first item, and fires its handler so its
     * own children refresh.
     */
    private void visibleViewOnDropdownValueSelection(ArrayList<KeyAndWrapDataForVisibilityofView> alSelectedVisibleKeysAndWrapData, JSONArray goneArray) {
        for (KeyAndWrapDataForVisibilityofView dataForVisibilityofView : alSelectedVisibleKeysAndWrapData) {
            if (!isAllSpinnerViewInitialized || ifViewFoundInGoneSelection(dataForVisibilityofView.key, goneArray)) {
                continue;
            }
            for (SpinnerInitFirstTime sp : arrSpList) {
                if (getKey(dataForVisibilityofView.wrapData).equalsIgnoreCase(sp.spinnerLabelKey)) {

                    SearchableSpinner spinnerCustomLay = (SearchableSpinner) ((LinearLayout) dataForVisibilityofView.wrapData.v).getChildAt(1)
                            .findViewById(R.id.spinner_custom_lay);
                    try {
                        String itemDefaultValue = dataForVisibilityofView.wrapData.gridItemFormModel.default_val;
                        if (itemDefaultValue != null) {
                            spinnerCustomLay.setSelection(retrievePositionofItem(spinnerCustomLay, itemDefaultValue), true);
                        } else {
                            spinnerCustomLay.setSelection(0, true);
                        }
                        View selectedView = spinnerCustomLay.getSelectedView();
                        long selectedItemId = spinnerCustomLay.getSelectedItemId();
                        spinnerCustomLay.performOnItemSelection(null, selectedView, spinnerCustomLay.getSelectedItemPosition(), selectedItemId);
                    } catch (NullPointerException e) {
                        ShowToast("spinner's itemview is null , NullPointerException!!");
                    } catch (Exception e) {
                        ShowToast("Exception found,hideAndVisibleDependentViews ");
                    }

                }
            }
        }
    }

    /**
     * Position of the first item equal to item, ignoring case; 0 when none matches, so an unknown
     * default falls to the first entry.
     */
    public int retrievePositionofItem(Spinner spn, String item) {

        Adapter adapter = spn.getAdapter();
        int count = getAdapterItemCounts(adapter);
        for (int i = 0; i < count; i++) {
            String obj = (String) adapter.getItem(i);
            if (obj.equalsIgnoreCase(item))
                return i;
        }
        return 0;
    }

    private int getAdapterItemCounts(Adapter adapter) {
        return adapter.getCount();
    }


    /**
     * True when viewKey is in the hide list, ignoring case; entries that are not strings are
     * skipped.
     */
    private boolean ifViewFoundInGoneSelection(String viewKey, JSONArray goneArray) {
        for (int i = 0; i < goneArray.length(); i++) {
            try {
                if (goneArray.getString(i).equalsIgnoreCase(viewKey)) {
                    return true;
                }
            } catch (JSONException e) {
            }
        }
        return false;
    }

    /**
     * One recorded first selection, which is enough to replay that dropdown's rule.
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
     * Inflates the first block only when none exists yet.
     */
    private void checkAndInflateRepeatedView() {
        LinearLayout repeated_viewll = (LinearLayout) findViewById(R.id.repeated_viewll);
        if (repeated_viewll.getChildCount() < 1) {
            inflateRepeatedViews();
        }
    }

    /**
     * Adds one block of the repeatable fields. The remove link is shown on every block but the
     * first, and removal always keeps at least one block. The shared definitions get
     * current_inflator set to the block number (2 for the second block), so each block's dropdowns
     * can be told apart by tag. Each field is also appended to allRepeatedViews, whose order
     * getContentJSONArray and loadVlsSaleData group back into blocks.
     */
    private void inflateRepeatedViews() {
        if (repeatedViewLL == null) {
            repeatedViewLL = (LinearLayout) findViewById(R.id.repeated_viewll);
        }
        View view = inflator.inflate(R.layout.vls_sale_repeatedview, null);
        LinearLayout saleLL = view.findViewById(R.id.sale_repeated_view);
        TextView remove_sale = view.findViewById(R.id.remove_sale);
        if (repeatedViewLL.getChildCount() > 0) {
            remove_sale.setVisibility(View.VISIBLE);
        } else {
            remove_sale.setVisibility(View.GONE);

        }
        remove_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (repeatedViewLL.getChildCount() > 1) {
                    RelativeLayout pView = (RelativeLayout) view.getParent();
                    repeatedViewLL.removeView(pView);
                }

            }
        });
        int childCount = repeatedViewLL.getChildCount();

        for (GridItemFormModel gridItemFormModel : gridItemRepeatedFormModelList) {
            WrapData wrapData = new WrapData();
            wrapData.gridItemFormModel = gridItemFormModel;
            if (gridItemFormModel.value != null) {
                gridItemFormModel.current_inflator = "" + (childCount + 1);
                LinearLayout child = getView(gridItemFormModel, wrapData);
                wrapData.v = child;
                allRepeatedViews.add(wrapData);
                if (child != null) {
                    saleLL.addView(child);
                }
            }
        }
        repeatedViewLL.addView(view);
    }

    /**
     * Hides the keyboard and clears focus from the first focused text field among the main fields.
     */
    protected void removeFocus(GridItemFormModel gridItemFormModel) {
        getLifecycleActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        for (WrapData allView : allViews) {
            if (!allView.tagValue.equalsIgnoreCase("edittext")) {
                continue;
            }
            try {
                LinearLayout linearLayout = (LinearLayout) allView.v;
                EditText edt = (EditText) linearLayout.getChildAt(1);
                if (edt.hasFocus()) {
                    edt.clearFocus();
                    edt.setCursorVisible(false);
                    break;
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Drops in-memory rows for this label, and deletes every stored row of this form for the user,
     * not only this field's rows.
     */
    public void deleteValueFromLocalDBAndLocalVariable(GridItemFormModel gridItemFormModel) {
        ArrayList<DropDownModel> currentLabels = dropDownListForApi.where("current_label", gridItemFormModel.label);
        dropDownListForApi.removeAll(currentLabels);
        ArrayList<DropDownModel> all = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("form_title", title).where("username", WebService.getUsername());
        for (DropDownModel model : all) {
            MainActivity.Current.db.DeleteObect(model);
        }

    }

    /**
     * Resets each main dropdown to position 0.
     */
    public void reinitializeSpinnerValues() {
        for (WrapData allView : allViews) {
            if (allView.tagValue.equalsIgnoreCase("dropdown")) {
                ((Spinner) ((LinearLayout) ((LinearLayout) allView.v).getChildAt(1)).getChildAt(0)).setSelection(0);
            }
        }
    }

    /**
     * Refills the child of a dropdown after a selection. When the field has static rows, those
     * rows decide the child and reInitSpinnerOnItemSelectEitherUrlOrStatic handles it. Otherwise
     * the server rows give the child. Its options are fetched when none are cached, else filtered
     * from the cache by the selected value. If the filter gives nothing, the selected row's URL,
     * or else the first row's, is called.
     */
    protected void reInitializeSpinnerOnItemSelect(String selectedValue, GridItemFormModel gridItemFormModel) {
        ArrayList<DropDownModel> alSpinnerValuesAndChildLabels = isDataFoundFromStaticList(gridItemFormModel);

        if (alSpinnerValuesAndChildLabels != null && alSpinnerValuesAndChildLabels.size() > 0) {
            String childLabelValue = (String) alSpinnerValuesAndChildLabels.Select("child_label").Distinct().ToString().get(0);
            if (childLabelValue != null && childLabelValue.length() > 0) {
                reInitSpinnerOnItemSelectEitherUrlOrStatic(childLabelValue, gridItemFormModel, selectedValue, alSpinnerValuesAndChildLabels);
            }
        } else {
            ArrayList<DropDownModel> dropDownList = isDataFoundFromUrl(gridItemFormModel.label);
            if (dropDownList != null && dropDownList.size() > 0) {
                String childLabelValue = (String) dropDownList.Select("child_label").Distinct().ToString().get(0);
                if (childLabelValue == null || childLabelValue.length() <= 0) {
                    return;
                }           // if there is no child Label it means there is no dependency
                ArrayList<DropDownModel> dropDownListForChildLabel = isDataFoundFromUrl(childLabelValue);
                if (dropDownListForChildLabel == null || dropDownListForChildLabel.size() <= 0) {
                    DropDownModel firstModel = dropDownList.get(0);
                    reInitSpinnerOnItemSelectUrl(firstModel.url + "?", childLabelValue, dropDownList, selectedValue);
                    return;
                }
                ArrayList<String> spinnerList = getSpinnerArray(childLabelValue, selectedValue);
                if (spinnerList != null && spinnerList.size() > 0) {
                    inflaRecorder.setCurrentInflator(gridItemFormModel);
                    findAndSetValueToSpinner(spinnerList, childLabelValue);
                }
                else {
                    ArrayList<DropDownModel> dropDownListCurrentLabel = dropDownList.where("value", selectedValue);
                    String url = null;
                    if (dropDownListCurrentLabel != null && dropDownListCurrentLabel.size() > 0) {
                        url = dropDownListCurrentLabel.get(0).url;

                    } else {
                        url = dropDownList.get(0).url;
                    }
                    // With no URL to call, a default selection empties the child and then each
                    // descendant found through isChildFound, stopping at a dropdown with no child.
                    // Any other selection shows an error dialog.
                    if (url == null || url.equalsIgnoreCase("")) {
                        // default value selected: clear the child dropdown and all of its descendants
                        if (!isSelectionIsValid(gridItemFormModel, selectedValue)) {
                            boolean isFirstChild = true;
                            while (true) {
                                if (!isFirstChild) {
                                    childLabelValue = isChildFound(childLabelValue);
                                    if (childLabelValue == null) {
                                        return;
                                    }
                                }
                                ArrayList<String> emptyList = new ArrayList<>();
                                inflaRecorder.setCurrentInflator(gridItemFormModel);
                                findAndSetValueToSpinner(emptyList, childLabelValue);
                                isFirstChild = false;
                            }
                        }
                        new Dialog(getLifecycleActivity()).show(selectedValue + " : selected item is not found in the list!! \n should be exist as parent value!!");
                    } else {
                        reInitSpinnerOnItemSelectUrl(url + "?", childLabelValue, dropDownList, selectedValue);
                    }
                }
            }
        }
    }

    /**
     * Child label of the server rows for a dropdown; null when there are no rows or the child
     * label is empty.
     */
    private String isChildFound(String labelKey) {
        ArrayList<DropDownModel> dropDownList = isDataFoundFromUrl(labelKey);
        if (dropDownList != null && dropDownList.size() > 0) {
            String childLabelValue = (String) dropDownList.Select("child_label").Distinct().ToString().get(0);
            if (childLabelValue == null || childLabelValue.equalsIgnoreCase("")) {
                return null;
            }
            return childLabelValue;
        }
        return null;
    }

    /**
     * False only when a default is required and non-empty and equals the selection, ignoring case.
     */
    private boolean isSelectionIsValid(GridItemFormModel gridItemFormModel, String selectedValue) {
        return gridItemFormModel == null || gridItemFormModel.is_default_val_required == null || !ToBool(gridItemFormModel.is_default_val_required) || gridItemFormModel.default_val == null || gridItemFormModel.default_val.equalsIgnoreCase("") || !gridItemFormModel.default_val.equalsIgnoreCase(selectedValue);
    }

    private ArrayList<DropDownModel> isDataFoundFromUrl(String current_label) {
        ArrayList<DropDownModel> dropDownList = dropDownListForApi.where("current_label", current_label);
        return dropDownList;
    }

    private ArrayList<DropDownModel> isDataFoundFromStaticList(GridItemFormModel gridItemFormModel) {
        ArrayList<DropDownModel> alSpinnerValuesAndChildLabel = dropdownModelList.where("current_label", gridItemFormModel.label);
        return alSpinnerValuesAndChildLabel;
    }

    /**
     * Child options come from static rows filtered by parent label and selected value when the
     * child has static rows. Otherwise they come from cached server rows filtered by value, and
     * failing that from the parent's URL when it is non-empty.
     */
    private void reInitSpinnerOnItemSelectEitherUrlOrStatic(String childLabelValue, GridItemFormModel gridItemFormModel, String selectedValue, ArrayList<DropDownModel> alSpinnerValuesAndChildLabel) {
        ArrayList<DropDownModel> alSpinnerValuesAndChildLabels = dropdownModelList.where("current_label", childLabelValue);

        if (alSpinnerValuesAndChildLabels != null && alSpinnerValuesAndChildLabels.size() > 0) {
            ArrayList<DropDownModel> alSViews = alSpinnerValuesAndChildLabels.where("parent_label", gridItemFormModel.label).where("parent_value", selectedValue);
            ArrayList<String> spinnerList = alSViews.Select("value").Distinct().ToString();
            inflaRecorder.setCurrentInflator(gridItemFormModel);
            findAndSetValueToSpinner(spinnerList, childLabelValue);
        } else {
            ArrayList<DropDownModel> dropDownList = isDataFoundFromUrl(childLabelValue);
            if (dropDownList != null && dropDownList.size() > 0) {
                ArrayList<String> spinnerList = getSpinnerArray(childLabelValue, selectedValue);

                inflaRecorder.setCurrentInflator(gridItemFormModel);
                findAndSetValueToSpinner(spinnerList, childLabelValue);
            } else {
                String parentUrl = alSpinnerValuesAndChildLabel.get(0).url;
                if (parentUrl != null && !parentUrl.equalsIgnoreCase(""))
                    reInitSpinnerOnItemSelectUrl(parentUrl + "?", childLabelValue, alSpinnerValuesAndChildLabel, selectedValue);
            }
        }
    }

    /**
     * Appends form title, child label code, user name, selected value and, in edit mode, the
     * record _id; an encoding failure drops the request. The reply is cached under the child
     * label, and the child's options are filtered by the selected value. Until the first overlay
     * tap, each reply raises the count of server-fed dropdowns that edit mode uses.
     */
    private void reInitSpinnerOnItemSelectUrl(String apiURL, String childLabelValue, ArrayList<DropDownModel> alSpinnerValuesAndChildLabels, String selectedValue) {
        try {
            apiURL += "form_title=" + URLEncoder.encode(title, "UTF-8") + "&";
            apiURL += "lable_code=" + URLEncoder.encode(alSpinnerValuesAndChildLabels.get(0).child_label, "UTF-8") + "&";
            apiURL += "username" + "=" + WebService.getUsername() + "&";
            apiURL += "value" + "=" + URLEncoder.encode(selectedValue, "UTF-8") + "&";
            if (isEditable()) {
                String editableData = getEditableData();
                try {
                    if (editableData == null) {
                        editableData = "{}";
                    }
                    JSONObject jsonObject = new JSONObject(editableData);
                    if (!jsonObject.isNull("_id")) {
                        apiURL += "_id" + "=" + jsonObject.getString("_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (UnsupportedEncodingException e) {
            apiURL = null;
        }
        if (apiURL == null) {
            return;
        }
        if (isNetworkFoundToast()) {
            ConnGetReqAsyResParser entryObj = new ConnGetReqAsyResParser(this.getLifecycleActivity(), apiURL);
            entryObj.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser resJSON) {
                    loadDataToDropDownListForApi(resJSON.getResJsonObject(), childLabelValue);
                    findAndSetValueToSpinner(getSpinnerArray(childLabelValue, selectedValue), childLabelValue);
                    if (!totalSpinnerGettingDataFromUrl.touch_done) {
                        totalSpinnerGettingDataFromUrl.totalSpinnerGettingDataFromUrl++;
                    }
                }
            });
            entryObj.execute();
        }
    }

    /**
     * Parses the data array into rows tagged with this form's title and adds them to the in-memory
     * list. The second argument is either a flag or a field label. "true" stores the rows in the
     * database, and a label does so when that field has offline_required "true". Under one
     * particular project code from preferences, the rows are not kept in memory. A JSON error
     * leaves everything unchanged.
     */
    protected void loadDataToDropDownListForApi(JSONObject object, String offline_required) {
        ArrayList<DropDownModel> dropDownListForApi = new ArrayList<>();
        try {
            JSONArray dataArray = object.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObjEach = dataArray.getJSONObject(i);
                DropDownModel dropDownModel = gson.fromJson(dataObjEach.toString(), DropDownModel.class);
                dropDownModel.form_title = title;
                dropDownListForApi.add(dropDownModel);
            }
            if (offline_required != null) {
                if (offline_required.equalsIgnoreCase("true")) {
                    entryOfModelToDB(dropDownListForApi);
                } else if (!offline_required.equalsIgnoreCase("false")) {
                    if (isOffLineDropdownReq(offline_required)) {
                        entryOfModelToDB(dropDownListForApi);
                    }
                }
            }

            String projectCode=getSharedPreference("project_code", "");
            if(projectCode.equalsIgnoreCase("amazon_activity")) {
                dropDownListForApi.clear();
            }
            this.dropDownListForApi.addAll(dropDownListForApi);
        } catch (JSONException e) {
        }
    }

    /**
     * Writes the rows in the background, and only when the network is available.
     */
    public void entryOfModelToDB(ArrayList<DropDownModel> dropDownListForApi) {
        if (isNetworkAvailable()) {
            DatabaseEntryAsy entryObj = new DatabaseEntryAsy(dropDownListForApi);
            entryObj.execute();
        }
    }

    private boolean isOffLineDropdownReq(String offline_required) {
        for (GridItemFormModel gridItemFormModel : gridItemFormModelList) {
            if (gridItemFormModel.label.equalsIgnoreCase(offline_required) && gridItemFormModel.offline_required != null &&
                    gridItemFormModel.offline_required.equalsIgnoreCase("true")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Distinct values of the server rows for a dropdown whose parent_value matches; a failure
     * gives an empty list.
     */
    protected ArrayList<String> getSpinnerArray(String current_label, String parent_value) {
        ArrayList<String> al = new ArrayList<>();

        al.clear();
        try {
            al = dropDownListForApi.where("current_label", current_label).where("parent_value", parent_value).Select("value").Distinct().ToString();
        } catch (Exception e) {
            System.out.println("An error occurred: " + e.getMessage());
        }
        return al;
    }


    /**
     * Replaces the options of the first dropdown whose label text equals childLabelValue,
     * searching repeated views or main views as inflaRecorder says. In a repeated block only the
     * dropdown tagged with the current block number is changed, and others with the same label are
     * passed over. The default entry is put first when required.
     */
    private void findAndSetValueToSpinner(ArrayList<String> spinnerList, String childLabelValue) {

        ArrayList<WrapData> inflViews = inflaRecorder.getAllViews();

        for (WrapData allView : inflViews) {
            try {
                LinearLayout aViews = (LinearLayout) allView.v;
                TextView childAt = (TextView) aViews.getChildAt(0);
                childAt.setTypeface(null, Typeface.BOLD);
                if (childAt.getText().toString().equalsIgnoreCase(childLabelValue)) {
                    setDefaultValueInDropdown(allView.gridItemFormModel, spinnerList);
                    LinearLayout childAt1 = (LinearLayout) aViews.getChildAt(1);
                    Spinner spinnerCustomLay = (Spinner) childAt1.getChildAt(0);
                    if (inflaRecorder.isInFlator) {
                        if (((Integer) spinnerCustomLay.getTag()).intValue() != inflaRecorder.getCurrentInflator()) {
                            continue;
                        }
                        spinnerCustomLay.setAdapter(new ArrayAdapter<String>(getLifecycleActivity(), android.R.layout.simple_spinner_dropdown_item, spinnerList));
                    } else
                        spinnerCustomLay.setAdapter(new ArrayAdapter<String>(getLifecycleActivity(), android.R.layout.simple_spinner_dropdown_item, spinnerList));

                    break;
                }
            } catch (Exception e) {
                ShowToastLong("Type casting problem!! Spinner or TextView not found!! please check API data2.", Toast.LENGTH_LONG);
            }

        }

    }

    /**
     * Set just before each refill. A definition with a non-empty current_inflator, or a block
     * number, points refills at that repeated block; any other definition points them at the main
     * form.
     */
    class InflaterVlsSaleRecorder {

        boolean isInFlator = false;
        String currentInflator;

        public void setCurrentInflator(GridItemFormModel gridItemFormModel) {
            if (gridItemFormModel != null) {
                if (gridItemFormModel.current_inflator != null && !gridItemFormModel.current_inflator.equalsIgnoreCase("")) {
                    isInFlator = true;
                    currentInflator = gridItemFormModel.current_inflator;
                    return;
                }
            }
            isInFlator = false;
        }

        public void setCurrentInflator(int current_inflator) {
            isInFlator = true;
            currentInflator = "" + current_inflator;
        }

        public int getCurrentInflator() {
            return ToInt(currentInflator);
        }

        public boolean isInflated() {
            return isInFlator;
        }

        public ArrayList<WrapData> getAllViews() {
            if (isInFlator)
                return allRepeatedViews;
            else
                return allViews;
        }
    }

    private boolean isDependentSpinner(String label_key) {
        ArrayList<DropDownModel> spinnerValuesAndChildLabels = dropdownModelList.where("current_label", label_key);
        return spinnerValuesAndChildLabels != null && spinnerValuesAndChildLabels.size() > 0;
    }

    /**
     * Static rows whose parent_label is empty or "N.A." make a top-level list of their distinct
     * values. Static rows with a parent start empty until the parent's selection fills them.
     * Without static rows, inline options or a server call are used. The adapter shows text in
     * black both closed and open.
     */
    private SpinnerAdapter getSpinnerAdapter(GridItemFormModel gridItemFormModel) {
        ArrayList<DropDownModel> spinnerValuesAndChildLabels = dropdownModelList.where("current_label", gridItemFormModel.label);

        ArrayList<String> spinnerArray;
        if (spinnerValuesAndChildLabels != null && spinnerValuesAndChildLabels.size() > 0 && (spinnerValuesAndChildLabels.get(0).parent_label.equalsIgnoreCase("") || spinnerValuesAndChildLabels.get(0).parent_label.equalsIgnoreCase("N.A."))) {
            spinnerArray = spinnerValuesAndChildLabels.Select("value").Distinct().ToString();
            setDefaultValueInDropdown(gridItemFormModel, spinnerArray);
        } else if (spinnerValuesAndChildLabels != null && spinnerValuesAndChildLabels.size() > 0 && !spinnerValuesAndChildLabels.get(0).parent_label.equalsIgnoreCase("") &&
                !spinnerValuesAndChildLabels.get(0).parent_label.equalsIgnoreCase("N.A.")) {
            spinnerArray = new ArrayList<>();
            setDefaultValueInDropdown(gridItemFormModel, spinnerArray);
        } else {
            spinnerArray = getSpinnerListValues(gridItemFormModel);
        }


        ArrayAdapter<String> spinnerArrayAdater = new ArrayAdapter<String>(getLifecycleActivity(), android.R.layout.simple_spinner_dropdown_item, spinnerArray) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getView(position, convertView, parent);
                TextView mTextView = (TextView) mView.findViewById(android.R.id.text1);
                mTextView.setTextColor(Color.BLACK);
                return mView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View mView = super.getView(position, convertView, parent);
                TextView mTextView = (TextView) mView.findViewById(android.R.id.text1);
                mTextView.setTextColor(Color.BLACK);
                return mView;
            }
        };
        return spinnerArrayAdater;
    }

    /**
     * Puts default_val at the top when it is required, non-empty and not already present. For
     * example, ["Yes","No"] with default "Select" becomes ["Select","Yes","No"].
     */
    private void setDefaultValueInDropdown(GridItemFormModel gridItemFormModel, ArrayList<String> spinnerArray) {
        if (gridItemFormModel != null && gridItemFormModel.is_default_val_required != null && ToBool(gridItemFormModel.is_default_val_required) &&
                gridItemFormModel.default_val != null && !gridItemFormModel.default_val.equalsIgnoreCase("") && !spinnerArray.contains(gridItemFormModel.default_val)) {
            spinnerArray.add(0, gridItemFormModel.default_val);
        }
    }

    /**
     * Inline options split on "<>" fill the list directly. Otherwise a "get" or "post" method
     * starts a request whose reply refills the dropdown later, so the returned list holds only the
     * default at first. A "get" field whose label_key is "city" makes no call.
     */
    private ArrayList<String> getSpinnerListValues(GridItemFormModel gridItemFormModel) {
        ArrayList<String> getSpinnerListValues = new ArrayList<>();
        setDefaultValueInDropdown(gridItemFormModel, getSpinnerListValues);
        if (gridItemFormModel.dropDownOption != null && gridItemFormModel.dropDownOption.length() > 2) {
            String[] split = gridItemFormModel.dropDownOption.split("<>");
            for (String s : split) {
                getSpinnerListValues.add(s);
            }
            setDefaultValueInDropdown(gridItemFormModel, getSpinnerListValues);
        } else if (gridItemFormModel.method != null) {
            if (gridItemFormModel.method.equalsIgnoreCase("get")) {
                if (!gridItemFormModel.label_key.equalsIgnoreCase("city")) {

                    webGetApiCall(gridItemFormModel);
                }
            } else if (gridItemFormModel.method.equalsIgnoreCase("post")) {
                webPostApiCall(gridItemFormModel);
            }
        }
        return getSpinnerListValues;
    }

    /**
     * Returns null without host or path. It adds "?" when missing, then form_title, lable_code and
     * username separated by "&", and the record _id in edit mode.
     */
    private String getUrlForSpinner(GridItemFormModel gridItemFormModel, String selectedData) {
        String url = null;
        String apiURL = "";
        if (gridItemFormModel.host != null && gridItemFormModel.path != null) {
            apiURL = gridItemFormModel.host + gridItemFormModel.path;
            if (!apiURL.contains("?")) {
                apiURL += "?";
            }
            try {
                apiURL += "&form_title=" + URLEncoder.encode(title, "UTF-8") + "&";
                if (gridItemFormModel.label_key != null) {
                    apiURL += "lable_code=" + URLEncoder.encode(gridItemFormModel.label_key, "UTF-8") + "&";
                }
                apiURL += "username" + "=" + WebService.getUsername() + "&";
                if (isEditable()) {
                    String editableData = getEditableData();
                    try {
                        if (editableData == null) {
                            editableData = "{}";
                        }
                        JSONObject jsonObject = new JSONObject(editableData);
                        if (!jsonObject.isNull("_id")) {
                            apiURL += "_id" + "=" + jsonObject.getString("_id");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                url = apiURL;
            } catch (UnsupportedEncodingException e) {
            }
        }
        return url;
    }
    /**
     * Same as getUrlForSpinner, plus claim_type set to the selection with spaces turned into %20.
     */
    private String getUrlForSpinner1(GridItemFormModel gridItemFormModel, String selectedData) {
        String url = null;
        String apiURL = "";
        if (gridItemFormModel.host != null && gridItemFormModel.path != null) {
            apiURL = gridItemFormModel.host + gridItemFormModel.path;
            if (!apiURL.contains("?")) {
                apiURL += "?";
            }
            try {
                apiURL += "&form_title=" + URLEncoder.encode(title, "UTF-8") + "&";
                if (gridItemFormModel.label_key != null) {
                    apiURL += "lable_code=" + URLEncoder.encode(gridItemFormModel.label_key, "UTF-8") + "&";
                }
                apiURL += "username" + "=" + WebService.getUsername() + "&";
                apiURL += "claim_type=" + selectedData.toString().replaceAll(" ","%20");
                if (isEditable()) {
                    String editableData = getEditableData();
                    try {
                        if (editableData == null) {
                            editableData = "{}";
                        }
                        JSONObject jsonObject = new JSONObject(editableData);
                        if (!jsonObject.isNull("_id")) {
                            apiURL += "_id" + "=" + jsonObject.getString("_id");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                url = apiURL;
            } catch (UnsupportedEncodingException e) {
            }
        }
        return url;
    }

    /**
     * Posts only when the URL exists, the payload parses as a JSON object and the network is up;
     * the reply fills this field's dropdown.
     */
    private void webPostApiCall(GridItemFormModel gridItemFormModel) {

        String url = getUrlForSpinner(gridItemFormModel, "");
        if (url == null) {
            return;
        }
        if (url != null && gridItemFormModel.payload != null && !gridItemFormModel.payload.equalsIgnoreCase("")) {
            jObj = isPayloadIsJsonObj(gridItemFormModel.payload);
            if (jObj != null) {
                if (isNetworkFoundToast()) {
                    GenricConnPostReqAsy<GridItemFormModel> entryObj = new GenricConnPostReqAsy<GridItemFormModel>(this.getLifecycleActivity(), url, gridItemFormModel, null);
                    entryObj.setResponse(new GenricAsynResponse<GridItemFormModel>() {
                        @Override
                        public void response(JSONObject resJSON, GridItemFormModel tag) {
                            loadDataToDropDownListForApi(resJSON, tag.offline_required);
                            inflaRecorder.setCurrentInflator(tag);
                            findAndSetValueToSpinner(getSpinnerArray(tag.label, ""), tag.label);
                        }
                    });
                    entryObj.execute();
                }
            }
        }
    }

    /**
     * The payload parsed as a JSON object, or null when it does not parse.
     */
    private JSONObject isPayloadIsJsonObj(String payload) {
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(payload);
        } catch (JSONException e) {

        }
        return jObj;
    }

    /**
     * The definition travels with the request and comes back in the callback, which caches the
     * rows and refills that dropdown with the rows whose parent_value is empty.
     */
    private void webGetApiCall(GridItemFormModel gridItemFormModel) {

        String url = getUrlForSpinner(gridItemFormModel, "");
        if (url == null) {
            if (!isNetworkFoundToast()) {
                return;
            }
        }
        GenricConnGetReqAsy<GridItemFormModel> entryObj = new GenricConnGetReqAsy<GridItemFormModel>(this.getLifecycleActivity(), url, gridItemFormModel);
        entryObj.setResponse(new GenricAsynResponse<GridItemFormModel>() {
            @Override
            public void response(JSONObject resJSON, GridItemFormModel tag) {
                loadDataToDropDownListForApi(resJSON, tag.offline_required);
                inflaRecorder.setCurrentInflator(tag);
                findAndSetValueToSpinner(getSpinnerArray(tag.label, ""), tag.label);
            }
        });
        entryObj.execute();
    }
    /**
     * Same as webGetApiCall, but with a URL prepared by the caller.
     */
    private void webGetApiCall1(GridItemFormModel gridItemFormModel, String url) {
        Log.e("url",url.toString());
        if (url == null) {
            if (!isNetworkFoundToast()) {
                return;
            }
        }
        GenricConnGetReqAsy<GridItemFormModel> entryObj = new GenricConnGetReqAsy<GridItemFormModel>(this.getLifecycleActivity(), url, gridItemFormModel);
        entryObj.setResponse(new GenricAsynResponse<GridItemFormModel>() {
            @Override
            public void response(JSONObject resJSON, GridItemFormModel tag) {
                loadDataToDropDownListForApi(resJSON, tag.offline_required);
                inflaRecorder.setCurrentInflator(tag);
                Log.e("SIzeeeeeeeeeeee",getSpinnerArray(tag.label, "").toString());
                findAndSetValueToSpinner(getSpinnerArray(tag.label, ""), tag.label);
            }
        });
        entryObj.execute();
    }


    //start background process
    protected void getDropdownFromServer(final String apiUrl) {

        // Runs the web call off the main thread with a progress message and passes the result to
        // processComplete, the same handler that form submission uses.
        BackgroundProcess bgProcess = (BackgroundProcess) new BackgroundProcess(this).setProgressMessage("sending data...");
        bgProcess.setbackgroundProcess(new IProcess() {
            @Override
            public void processResponse(Object result) throws Exception {
                processComplete((JSONObject) result);
            }

            @Override
            public Object underProcess() throws Exception {
                return web.getJsonFromApi("");
            }
        });
        bgProcess.execute();
    }

    /**
     * Builds a labelled text field with an optional length limit. Under one particular project
     * code, a field keyed qty adds one serial-number row per unit into the repeated container as
     * its text changes; a value below 1 removes the rows.
     */
    private LinearLayout getChildLayoutEditText(GridItemFormModel gridItemFormModel) {
        LinearLayout mainLayout = commInDynamicViews.getLinearLayout(1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150.0F);

        TextView textViewMultiple = (TextView) commInDynamicViews.getTextViewMultiple(gridItemFormModel.label);

        commInDynamicViews.setLabelKey(textViewMultiple, gridItemFormModel.label_key);
        mainLayout.addView(textViewMultiple);

        EditText editView = (EditText) commInDynamicViews.getEditTextView(gridItemFormModel.hint, gridItemFormModel.value_type, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (gridItemFormModel.length != null) {
            editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ToInt(gridItemFormModel.length))});
        }



        // Serial rows go into the repeated container, which is kept in the linearLayout field.
        linearLayout=getLinearLayout(R.id.repeated_viewll);
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // one serial number box per unit of quantity
                if (gridItemFormModel.label_key.equalsIgnoreCase("qty")&& WebService.getProjectCode().equalsIgnoreCase("MSI")) {
                    View view1 = getInflatedView(R.layout.relatedview_ll);
                    Integer value = ToInt(charSequence.toString());
                    if (value < 1) {
                        removetextbox(false);
                        return;
                    }
                    for (int j = 0; j < value; j++) {
                        Log.e("Data","Data1234");
                        Log.e("ViewView", String.valueOf(view1));
                        view1=getInflatedView(R.layout.relatedview_ll);
                        LinearLayout relatedviewll = view1.findViewById(R.id.relatedviewll);
                        addbarcode(j, relatedviewll, view1);
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mainLayout.addView(editView);
        return mainLayout;
    }


    @Override
    public View getInflatedView(int layout) {
        return inflator.inflate(layout, null);

    }

    /**
     * Keeps the container's first child and removes the rest, then forgets scanned codes and
     * serial boxes; when asked, it also clears the quantity box.
     */
    protected void removetextbox(boolean isTextRequired) {
        Log.e("Count",String.valueOf(linearLayout.getChildCount()));
            linearLayout.removeViews(1, linearLayout.getChildCount() - 1);

            barcodes.clear();
            barBoxes.clear();
        if (isTextRequired) {
            SetEditTextAsString(R.id.tbxqty, "");
        }
    }

    /**
     * Under one particular project code from preferences, every check is skipped. Otherwise every
     * serial box must be non-empty, and no two may match ignoring case; "AB12" and "ab12" clash,
     * for example. Valid codes are left in barcodes1 for the submit step.
     */
    private boolean validatebar() {
            barcodes1.clear();
        if (getSharedPreference("project_code", "").equalsIgnoreCase("MSI")) {
            return true;
        }
            boolean isValid = true;
            for(EditText editText:barBoxes){
                if (editText.getText().toString().trim().isEmpty()){
                    ShowToastLong("Please enter valid Barcode1!",0);
                    isValid = false;
                    break;
                }else {
                    barcodes1.add(editText.getText().toString());
                }
            }
            Boolean flag = false;

            if(barcodes1.size()>1) {
                for (int k = 0; k < barcodes1.size(); k++) {
                    for (int l = 0; l < barcodes1.size(); l++) {
                        if (!barcodes1.get(k).isEmpty()) {
                            if ((k != l) && barcodes1.get(k).equalsIgnoreCase(barcodes1.get(l))) {
                                flag = true;
                            }
                        }
                    }
                }
            }

            if(flag){
                ShowToastLong(" Duplicate Serial Number not allowed!",0);
            }else{
                return isValid;
            }
        return false;
    }

/**
 * Spacer with the given layout weight.
 */
private View getEmptyView(int i){
    View view=new View(context);

    view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, i));

    return  view;
}
    private ImageView GetImagevw(int i1) {
        ImageView imageView=new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(0, 80,i1));
        imageView.setBackgroundResource(R.drawable.scaner_img);
        return imageView;
    }

    /**
     * Adds a row labelled "Serial No. n" with a box and a scan icon; the icon records this box's
     * position so the scan result fills it. Typing clears the remark under the box. The box is
     * added to barBoxes and the remark to validateMsgTv at the same index.
     */
    private void addbarcode(final int position, LinearLayout llbox, final View v) {

        final LinearLayout lvertical = getverticallinear();
        final LinearLayout lhorizontal = gethorizontallinear(2);
        TextView textView = (TextView) gettextview("Serial No. " + (position + 1) + ":-", 1);
        lhorizontal.addView(textView);
        final EditText ediitext = getediitext(2);
        ediitext.setFilters(new InputFilter[]{filter});
        ediitext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        ediitext.setFilters(new InputFilter[]{filter});
        barBoxes.add(ediitext);
        lhorizontal.addView(ediitext);

        lvertical.addView(lhorizontal);

        final LinearLayout lhorizontal2 = gethorizontallinear(6);
        final View view1 = getEmptyView(2);
        lhorizontal2.addView(view1);
        final ImageView imageView = GetImagevw(2);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("BArcode","Scanning");
                Intent intent=new Intent(context, BarcodeActivity.class);
                // The position is set after the scanner starts; the result comes back later, so
                // the position is in place by then.
                VLSFragment.this.startActivityForResult(intent,101);
                SELECTED_BARCODE_ICON=position;

            }
        });

        lhorizontal2.addView(imageView);
        final View view2 = getEmptyView(1);
        lhorizontal2.addView(view2);

        lvertical.addView(lhorizontal2);


        final TextView tbx = gettextviewremarks();
        lvertical.addView(tbx);
        validateMsgTv.add(tbx);



        llbox.addView(lvertical);
        linearLayout.addView(v);

        ediitext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                validateMsgTv.get(position).setTag("false");
                tbx.setText("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private TextView gettextviewremarks() {
        TextView text=new TextView(context);
        text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return text;
    }

    private EditText getediitext(int i) {
        EditText ediitext2=new EditText(context);
        ediitext2.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,i));
        ediitext2.setInputType(InputType.TYPE_CLASS_TEXT);
        ediitext2.setHint("0");
        return ediitext2;
    }

    public View gettextview(String sampledata, int i) {
        TextView text2=new TextView(context);
        text2.setText(sampledata);
        text2.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,i));
        text2.setTextAppearance(context,android.R.style.TextAppearance_Medium);
        text2.setTypeface(null, Typeface.BOLD);
        return text2;
    }

    public LinearLayout gethorizontallinear(int i1) {
        LinearLayout lhorizontal1=new LinearLayout(context);
        lhorizontal1.setBackgroundColor(Color.WHITE);
        lhorizontal1.setOrientation(LinearLayout.HORIZONTAL);
        lhorizontal1.setWeightSum(i1);
        lhorizontal1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        return lhorizontal1;
    }

    public LinearLayout getverticallinear() {
        LinearLayout lvertl=new LinearLayout(context);
        lvertl.setBackgroundColor(Color.WHITE);
        lvertl.setOrientation(LinearLayout.VERTICAL);
        lvertl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        return  lvertl;
    }

    /**
     * Stops GPS updates while paused and notifies the searchable spinners.
     */
    @Override
    public void onPause() {
        AllSearchableSpinnerListeners.getInstance().requestForAllSearchableSpinner();
        if (gpsTracker != null)
            gpsTracker.stopUsingGPS();
        super.onPause();
    }

    @Override
    public void RegisterTableInfoForLocalDB() {

    }

    /**
     * toString gives "-visible:city:2-" for the arguments "visible", "city" and "2".
     */
    class VisibleKeysAndGoneKeys {
        String key, position, visiblity;

        public VisibleKeysAndGoneKeys(String visiblity, String key, String position) {
            this.visiblity = visiblity;
            this.key = key;
            this.position = position;
        }

        @Override
        public String toString() {
            return "-" + visiblity + ":" + key + ":" + position + "-";
        }
    }

    /**
     * totalSpinnerGettingDataFromUrl counts server-fed dropdown loads before the first tap, and
     * totalTounchCount counts overlay taps. touch_done ends the counting once the first tap has
     * filled the form again.
     */
    class TotalSpinnerGettingDataFromUrl {
        int totalSpinnerGettingDataFromUrl = 0, totalTounchCount = 0, tempCountToCheckLoop = 0;
        boolean touch_done = false;
        int currentlyVisitedSpinnerCount;
    }

    /**
     * Option text with an optional color code for multiselect entries.
     */
    class DataAndCircleColorCode {
        String data, colorCode;

        DataAndCircleColorCode(String data, String colorCode) {
            this.data = data;
            this.colorCode = colorCode;
        }
    }

    /**
     * On every change, finds the child multiselect through the cached rows and resets it to
     * "Select". It then fills the child from the cache by the selected keys, or fetches with
     * selected_values and username. Clearing the selection empties the child.
     */
    class CustomTextWatcher implements TextWatcher {
        GridItemFormModel gridItemFormModel;

        CustomTextWatcher(GridItemFormModel gridItemFormModel) {
            this.gridItemFormModel = gridItemFormModel;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable != null) {
                ArrayList<DropDownModel> byCurrentLabel = arrMultiSelectModel.where("current_label", gridItemFormModel.label_key);

                if (byCurrentLabel != null && byCurrentLabel.size() > 0) {
                    DropDownModel dropDownModel = byCurrentLabel.get(0);
                    String child_label = dropDownModel.child_label;
                    GridItemFormModel gridItemFormModelChildLabel = getGridItemFormModelFromViewKey(child_label);
                    if (gridItemFormModelChildLabel != null) {
                        MultiselectSpinner multiselectSpinner = arrMultiselectSpinner.get(Integer.valueOf(gridItemFormModelChildLabel.multiselectSpinner_count));
                        multiselectSpinner.setText("Select");
                    }
                    String selectedValues = getKeyOfSelectedValuesMultiselect(editable.toString());
                    ArrayList<DataAndCircleColorCode> listDataCircleColor = anyDataFoundMultiSelect(selectedValues, gridItemFormModel);
                    if (listDataCircleColor != null && listDataCircleColor.size() > 0) {
                        setValuesToMultiselectSpinner(gridItemFormModelChildLabel, listDataCircleColor);
                    } else {
                        if (dropDownModel.url != null && editable.toString().length() > 0 && !editable.toString().equalsIgnoreCase("Select")) {
                            String apiURL = dropDownModel.url;
                            if (!apiURL.contains("?")) {
                                apiURL += "?";
                            }
                            apiURL += "&selected_values=" + selectedValues;
                            apiURL += "&" + "username" + "=" + WebService.getUsernameForUrl();
                            webGetApiCallForMultiSelect(gridItemFormModelChildLabel, apiURL);
                        } else {
                            if (gridItemFormModelChildLabel != null && (editable.toString().length() == 0 || editable.toString().equalsIgnoreCase("Select"))) {
                                setValuesToMultiselectSpinner(gridItemFormModelChildLabel, new ArrayList<>());
                            }

                        }
                    }

                }

            }
        }
    }

    /**
     * By default there is no error and the value is empty.
     */
    class LoadValueResponse {
        String isError = "false", msg = "";
        String value = "";
    }

    /**
     * Closes the enlarged preview of the multi-image widget given at creation.
     */
    class MultipleImageViewListener implements View.OnClickListener {
        View view;

        MultipleImageViewListener(View view) {
            this.view = view;
        }

        @Override
        public void onClick(View view) {
            ((RelativeLayout) this.view.findViewById(R.id.multipleimg_relative)).setVisibility(View.GONE);
        }
    }

    /**
     * Opens the preview of the given widget and loads the picture from its URL or file name.
     */
    class ShowLargeImageInMultipleImageView implements View.OnClickListener {
        View view;
        String imageUrl;

        ShowLargeImageInMultipleImageView(String imageUrl, View view) {
            this.view = view;
            this.imageUrl = imageUrl;
        }

        @Override
        public void onClick(View view) {
            this.view.findViewById(R.id.multipleimg_relative).setVisibility(View.VISIBLE);
            showImageOnImageView(imageUrl,(ImageView) this.view.findViewById(R.id.show_image));
        }
    }

    /**
     * The two-argument form holds one file name. The three-argument form starts a list of names
     * for a multi-image field and leaves fileName empty. setMultiFileImage appends to that list,
     * which only the three-argument form creates.
     */
    class FieldValAndFileName {
        public String fieldName;
        public String fileName;
        public boolean isMultiImage=false;
        ArrayList<String> arrFileName;
        public FieldValAndFileName(String fieldName, String fileName) {
            this.fieldName = fieldName;
            this.fileName = fileName;
        }

        public FieldValAndFileName(String fieldName, String fileName,boolean isMultiImage) {
            this.fieldName = fieldName;
            this.fileName="";
            if (arrFileName==null) {
                arrFileName = new ArrayList<>();
            }
            arrFileName.add(fileName);
            this.isMultiImage=isMultiImage;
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

        public void setMultiFileImage(String fileName) {
            arrFileName.add(fileName);
        }
    }

    /**
     * Downloads a picture on a background thread and sets it as the view's background on the main
     * thread; a failed download gives a drawable without a bitmap.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
        private String url;
        private ImageView imageView;
        public ImageLoadTask(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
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
                Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                return bitmap;

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),bitmap);
          imageView.setBackgroundDrawable(bitmapDrawable);

        }

    }

    /**
     * Downloads a stored signature and draws it on the pad; errors while setting it are ignored.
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
                Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                return bitmap;

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            try {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                if (signaturePad != null) {
                    signaturePad.setSignatureBitmap(bitmap);
                }
            }catch (Exception e){

            }
        }

    }
}
