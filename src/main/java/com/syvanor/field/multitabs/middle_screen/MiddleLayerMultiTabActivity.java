/*
 * Builds a data-entry form from configuration rows chosen by the module_code intent extra,
 * validates it and submits it as JSON. Each field becomes a vertical layout with its label first
 * and its input second, a shape every later lookup relies on. The submit button runs loadValue to
 * read the views into allValues, then submitDataToServer posts the JSON or queues it when offline.
 * Dropdowns fill from cached or fetched DropDownModel rows, and a selection can refill child
 * dropdowns and show or hide fields. Captured images and audio are uploaded at once and submitted
 * by their server file names.
 */
package com.syvanor.field.multitabs.middle_screen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.utils.Dialog;

import com.commonutility.gps.GPSTracker1;
import com.syvanor.field.MainActivity;
import com.syvanor.field.audiofileuploader.AudioRecordingFile;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.LinkedToActivityInterface;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.field.multitabs.MultiTabsModel;
import com.syvanor.field.multitabs.multitabscreen.MultitabscreenActivity;
import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.field.webasyntask.ConnPostReqAsyResParser;
import com.syvanor.field.webasyntask.DatabaseEntryAsy;
import com.syvanor.field.webasyntask.GenricAsynResponse;
import com.syvanor.field.webasyntask.GenricConnGetReqAsy;
import com.syvanor.field.webasyntask.GenricConnPostReqAsy;
import com.syvanor.prodfieldforce.R;
import com.syvanor.spinner.AllSearchableSpinnerListeners;
import com.syvanor.spinner.SearchableSpinner;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import linq.ArrayList;

import mob.app.field.BLL.AsynResponse;
import mob.app.field.BLL.CommonUtility;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.PendingCustomizeLayoutData;
import mob.app.field.entitiymodels.WrapData;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in the fields below and is shared by the view builders, the validators and the
 * asynchronous callbacks, which read whichever values are current when they fire.
 */
public class MiddleLayerMultiTabActivity extends AppCompatActivity {
    /**
     * Stay at "0.0" unless loadValue finds GPS mandatory and a fix captured, so a form without
     * mandatory GPS always submits "0.0" for both.
     */
    String stringLatitude = "0.0", stringLongitude = "0.0";
    /**
     * Field definitions for this user and module; their order is the order of the views on screen.
     */
    ArrayList<GridItemFormModel> gridItemFormModelList;
    MultiTabsModel multiTabsModel;
    CommonInDynamicViews commInDynamicViews;
    GPSTracker1 gpsTracker = null;
    FileUploadsClass uploaderFile;
    MiddleScreenConfigModel middleScreenConfigModel;
    /**
     * Stays empty unless the configured host contains "http"; it is the base handed to
     * customLayoutSubmitUrl on submit.
     */
    String apiUrl = "";
    /**
     * Cached dropdown rows of every form for this user; lookups treat them as the static source
     * and consult them before dropDownListForApi.
     */
    ArrayList<DropDownModel> dropdownModelList = new ArrayList<>();
    WebService web = new WebService();
    /**
     * One entry per field row whose value is set, holding the row layout and its type tag;
     * getValue, getKey and the dependent-view code all walk this list.
     */
    ArrayList<WrapData> allViews = new ArrayList<>();
    /**
     * Rebuilt on each loadValue as key and value pairs and then read by getJSONObjectDataOfForm,
     * so it reflects only the last validation pass.
     */
    ArrayList<WrapData> allValues = new ArrayList<>();
    /**
     * Next tag to put on a start-recording button. Tags start at 1 and tag n refers to
     * arrAudioRecFile index n-1, which holds because each new tag is issued right before a new
     * recording file is appended.
     */
    int audioRecordingIDSTag = 1;
    ArrayList<AudioRecordingFile> arrAudioRecFile = new ArrayList<>();
    /**
     * Container of the image field the user last touched. Upload callbacks and getFieldName read
     * it when they run, so the field name comes from whichever view is selected at that moment.
     */
    View currentImageViewSelected = null;
    SharedPreferences SP;
    SharedPreferences.Editor editor;
    /**
     * Appended after every successful upload; lookups take the last entry for a field, so a retake
     * replaces the earlier file name in the submitted data.
     */
    ArrayList<FieldValAndFileName> imgFieldAndNames = new ArrayList<>();
    ArrayList<FieldValAndFileName> audioFileAndNames = new ArrayList<>();
    /**
     * Set when a camera result arrives and cleared by the upload reply or a failed capture; while
     * set, single image views refuse a new selection.
     */
    boolean imageUploadingInProgress = false;
    /**
     * Incremented on every show or hide done by hideAndVisibleDependentViews.
     */
    int positionOfAction;

    /**
     * Hides the enlarged-image overlay inside the currently selected multiple-image view; it is
     * attached to that overlay's close icon each time a thumbnail is opened.
     */
    View.OnClickListener changevisibilityofsshowimage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RelativeLayout img_relative = (RelativeLayout) currentImageViewSelected.findViewById(R.id.multipleimg_relative);
            img_relative.setVisibility(v.GONE);
        }
    };
    /**
     * Number of field rows whose dependent_field is longer than four characters, counted once
     * after the layout is built.
     */
    int countDependentViews = 0;
    /**
     * Turns true the first time an already recorded dependent spinner fires again; until then
     * newly shown spinners are not reset.
     */
    boolean isAllSpinnerViewInitialized = false;
    /**
     * First selection of each dependent spinner, keyed by label_key or label, kept so the
     * selections can be replayed while others are still reporting in.
     */
    ArrayList<SpinnerInitFirstTime> arrSpList = new ArrayList<>();


    @Override
    protected void onPause() {
        AllSearchableSpinnerListeners.getInstance().requestForAllSearchableSpinner();
        super.onPause();
    }

    ArrayList<DropDownModel> dropDownListForApi = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Private "GLOBAL" preferences opened once; getSharedPreference reads from them.
        SP = getApplicationContext().getSharedPreferences("GLOBAL", getApplicationContext().MODE_PRIVATE);
        editor = SP.edit();
        setContentView(R.layout.activity_middle_layer_multi_tab);
        Intent i = getIntent();
        String module_code = i.getStringExtra("module_code");
        // If no screen configuration matches, middleScreenConfigModel stays null and onCreate only
        // shows a toast. The tab configuration below is taken with get(0), so every module code
        // opened here needs a matching MultiTabsModel row.
        ArrayList<MiddleScreenConfigModel> filterList = MainActivity.arrMiddleScreenModel.where("module_code", module_code);
        if (filterList != null && filterList.size() > 0)
            middleScreenConfigModel = filterList.get(0);
        multiTabsModel = MainActivity.arrMultiTabsModel.where("module_code", module_code).get(0);
        // getSupportActionBar returns null when the theme has no action bar; any failure here only
        // produces a toast and the form is still built.
        try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);

            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_button_bg)));
            if (middleScreenConfigModel != null)
                actionBar.setTitle(middleScreenConfigModel.middle_screen_title);
            actionBar.show();
        } catch (Exception ex) {
            showToast("action bar not working");
        }
        commInDynamicViews = new CommonInDynamicViews(this);
        uploaderFile = new FileUploadsClass(this);
        if (MainActivity.gridItemFormModelList != null && middleScreenConfigModel != null) {
            // Keeps rows for the logged-in user whose level_1 equals the module code; these define
            // the form's fields.
            gridItemFormModelList = MainActivity.gridItemFormModelList.where("username", WebService.getUsername()).where("level_1", middleScreenConfigModel.module_code);
            initializeLayout();
        } else {
            showToast("No Data Found for this Form!!!");
        }
    }

    protected void initializeLayout() {
        // Only a host containing "http" sets apiUrl; otherwise the submit URL is built from an
        // empty base.
        String submitValue = middleScreenConfigModel.submit_value;
        if (middleScreenConfigModel.host != null && !middleScreenConfigModel.host.equalsIgnoreCase("") && middleScreenConfigModel.host.contains("http"))
            apiUrl = middleScreenConfigModel.host + middleScreenConfigModel.path;
        // Created on every build; onResume, which follows onCreate, stops and replaces it, while
        // the settings prompt just below uses this instance.
        gpsTracker = new GPSTracker1(this);

        // When GPS is required at the mandatory level and disabled, the settings prompt appears as
        // soon as the form opens; loadValue checks again on submit.
        if (middleScreenConfigModel != null && middleScreenConfigModel.need_gps != null && middleScreenConfigModel.need_gps.equalsIgnoreCase("true")) {
            if (middleScreenConfigModel.gps_level.equalsIgnoreCase("mandatory") && !gpsTracker.isGPSEnabled)
                gpsTracker.showSettingsAlert();
        }
        // Must run before initializeList, since getSpinnerAdapter reads dropdownModelList while
        // each dropdown is built.
        initializeSpinnersValues();
        initializeList(submitValue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The previous tracker is stopped and a fresh one created on every resume, including the
        // first, which replaces the one made in initializeLayout.
        if (gpsTracker != null)
            gpsTracker.stopUsingGPS();

        gpsTracker = new GPSTracker1(this);

    }

    @Override
    protected void onDestroy() {
        // Stops the current tracker before the activity goes away.
        if (gpsTracker != null)
            gpsTracker.stopUsingGPS();
        super.onDestroy();
    }

    /**
     * dropDownListForApi starts with the cached rows stored under this module's name for this
     * user; API responses are added to it later.
     */
    private void initializeSpinnersValues() {
        // Not filtered by form, so a static lookup can match rows cached for other forms of the
        // same user.
        dropdownModelList = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("username", WebService.getUsername());
        dropDownListForApi = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("form_title", multiTabsModel.module_name).where("username", WebService.UserName);
    }

    private void initializeList(String submitValue) {
        allViews.clear();
        // Rows whose value is null are skipped entirely; an unrecognised type still gets an
        // allViews entry but no view on screen.
        LinearLayout pView = (LinearLayout) findViewById(R.id.linear_layout);
        for (GridItemFormModel model : gridItemFormModelList) {
            WrapData wrapData = new WrapData();
            wrapData.gridItemFormModel = model;
            if (model.value != null) {
                LinearLayout view = getView(model, wrapData);
                wrapData.v = view;
                allViews.add(wrapData);
                if (view != null)
                    pView.addView(view);
            }
        }

        View submitBtn = commInDynamicViews.getTextView(submitValue, "#FFFFFF", "", null, new ViewMargin(0, 10, 0, 10), -1, CommonUtility.getHeight(this, 100), Gravity.CENTER, getResources().getColor(R.color.app_button_bg));
        // Submission starts only when loadValue accepts every field and, where mandatory, the GPS
        // fix.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (loadValue())
                    submitDataToServer();
            }
        });
        pView.addView(submitBtn);
        pView.requestFocus();
        // Needs to run after all rows are in allViews and before spinner selections are handled,
        // since onItemSelected compares arrSpList against this count.
        setHowManyDependentViews();
        // Keeps the keyboard hidden when the form first appears.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    protected void submitDataToServer() {
        // A failure while building the JSON is printed and an empty object is sent or queued
        // instead.
        JSONObject jsonObj = null;
        try {
            jsonObj = getJSONObjectDataOfForm();
        } catch (Exception ex) {
            ex.printStackTrace();
            jsonObj = new JSONObject();
        }
        String base_url = apiUrl;
        String url = web.customLayoutSubmitUrl(base_url, multiTabsModel.module_name);

        // Online: POST and hand the reply to processComplete. Offline with is_offline_required
        // true: store the same URL and JSON as pending data dated today and close the screen.
        // Offline without that flag neither branch runs, so nothing is sent or stored.
        if (MainActivity.Current.isNetworkFoundToast()) {
            ConnPostReqAsyResParser obj = new ConnPostReqAsyResParser(this, url, jsonObj);
            obj.isStyleRequired(true);
            obj.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser responseParser) {
                    processComplete(responseParser.getResJsonObject());
                }
            });
            obj.execute();
        } else if ((middleScreenConfigModel.is_offline_required != null && MainActivity.Current.ToBool(middleScreenConfigModel.is_offline_required))) {
            PendingCustomizeLayoutData pendingCustomizeLayoutData = new PendingCustomizeLayoutData();
            pendingCustomizeLayoutData.setForm_code(multiTabsModel.module_code);
            pendingCustomizeLayoutData.setTitle(multiTabsModel.module_name);
            pendingCustomizeLayoutData.setUrl(url);
            pendingCustomizeLayoutData.setData(jsonObj.toString());
            pendingCustomizeLayoutData.setIsOffline("true");
            pendingCustomizeLayoutData.setDate(MainActivity.Current.ConvertDateToString(MainActivity.Current.getCurrentDate()));
            pendingCustomizeLayoutData.InsertOrUpdate();
            finish();
        }
    }

    private JSONObject getJSONObjectDataOfForm() throws Exception {
        // accumulate turns a repeated key into a JSON array, so two fields with the same key, or a
        // field keyed "title" or "latitude", submit an array such as ["a","b"] instead of one
        // value.
        JSONObject returnData = new JSONObject();
        for (WrapData wrapData : allValues) {
            returnData.accumulate(wrapData.key, wrapData.value);
        }
        returnData.accumulate("title", multiTabsModel.module_name);
        // username and loginid both carry the logged-in username.
        returnData.accumulate("username", WebService.getUsername());
        returnData.accumulate("loginid", WebService.getUsername());
        returnData.accumulate("latitude", stringLatitude);
        returnData.accumulate("longitude", stringLongitude);
        returnData.accumulate("module_code", multiTabsModel.module_code);

        return returnData;
    }

    /**
     * Only "success" and "err" statuses produce a dialog. A success response without a "data"
     * object passes no data along.
     */
    protected void processComplete(JSONObject jobj) {
        try {
            // A null reply leaves the form open, so the user can submit again.
            if (jobj == null) {
                showToast("Data not saved!! No response found!!");
                return;
            }
            // A missing "status" throws JSONException, caught below, so such a reply shows nothing
            // at all. A success dialog cannot be dismissed with back, an error dialog can.
            if (jobj.getString("status").equalsIgnoreCase("success")) {
                String msg = (jobj.isNull("msg") ? "Update successfully" : jobj.getString("msg"));
                JSONObject dataObj = jobj.optJSONObject("data");
                showDialogPositiveAndNegetiveButton(msg, "success", false, dataObj == null ? "" : dataObj.toString());
            } else if (jobj.getString("status").equalsIgnoreCase("err")) {
                showDialogPositiveAndNegetiveButton(jobj.isNull("msg") ? "Error from server!!" : "" + jobj.getString("msg"), "error", true, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showDialogPositiveAndNegetiveButton(String text, String status, boolean iscancelable, String jObjtoAnotherActivity) {
        // Only one button is set, labelled "ok", in the negative slot.
        Context contextThemeWrapper = new ContextThemeWrapper(this, R.style.AlertDialogCustom);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        final String errOrSuccess = status;
        builder.setMessage(text)
                .setCancelable(iscancelable)

                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // An error just closes the dialog. Any other status opens
                        // MultitabscreenActivity for this module, marked editable only when the
                        // server sent a non-empty data object, and passes the form JSON rebuilt
                        // from allValues of the last loadValue. This activity stays on the back
                        // stack.
                        if (errOrSuccess.equalsIgnoreCase("error"))
                            dialog.cancel();
                        else {
                            Intent nextpage = new Intent(MiddleLayerMultiTabActivity.this, MultitabscreenActivity.class);
                            nextpage.putExtra("module_code", middleScreenConfigModel.module_code);
                            if (jObjtoAnotherActivity != null && jObjtoAnotherActivity.length() != 0) {
                                nextpage.putExtra("isEditable", true);
                                nextpage.putExtra("multiform_submitted_data", jObjtoAnotherActivity);
                            } else
                                nextpage.putExtra("isEditable", false);
                            try {
                                JSONObject middlescreen_submitted_data = getJSONObjectDataOfForm();
                                nextpage.putExtra("middlescreen_submitted_data", middlescreen_submitted_data.toString());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            MiddleLayerMultiTabActivity.this.startActivity(nextpage);
                        }

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    protected boolean loadValue() {
        boolean isAllValid = true;
        // Cleared first, so a failed pass leaves only the fields read before the first invalid
        // one.
        allValues.clear();

        for (WrapData wrapData : allViews) {
            WrapData wrapDataTemp = new WrapData();
            LoadValueResponse res = getValue(wrapData);
            if (res.isError.equalsIgnoreCase("true")) {
                isAllValid = false;
                showToast(res.msg);
                // Validation stops at the first invalid field and shows only that message.
                break;
            } else {
                // Image and audio fields return a marker instead of a value; the submitted value
                // is the last server file name recorded for the field key, e.g. two uploads for
                // "photo" submit the second name.
                if (res.value != null && res.value.equalsIgnoreCase("image")) {
                    wrapDataTemp.key = getKey(wrapData);
                    wrapDataTemp.value = (String) imgFieldAndNames.where("fieldName", wrapDataTemp.key).Select("fileName").ToString().Last();
                    allValues.add(wrapDataTemp);
                    continue;
                } else if (res.value != null && res.value.equalsIgnoreCase("audiorecording")) {
                    wrapDataTemp.key = getKey(wrapData);
                    wrapDataTemp.value = (String) audioFileAndNames.where("fieldName", wrapDataTemp.key).Select("fileName").ToString().Last();
                    allValues.add(wrapDataTemp);
                    continue;
                }
                wrapDataTemp.value = res.value;

            }
            wrapDataTemp.key = getKey(wrapData);
            allValues.add(wrapDataTemp);
        }
        // The GPS check runs only after every field passed. With no tracker yet, one is created
        // and the pass fails without a message, so the user must submit again. A disabled GPS or
        // missing fix fails it too, and only a captured fix sets the coordinates sent with the
        // form.
        if (isAllValid && (middleScreenConfigModel != null && middleScreenConfigModel.need_gps != null && middleScreenConfigModel.need_gps.equalsIgnoreCase("true"))) {
            if (middleScreenConfigModel.gps_level.equalsIgnoreCase("mandatory")) {
                if (gpsTracker == null) {
                    gpsTracker = new GPSTracker1(this);
                    isAllValid = false;
                } else {
                    if (!gpsTracker.isGPSEnabled) {
                        isAllValid = false;
                        gpsTracker.showSettingsAlert();
                    } else if (!gpsTracker.isGPSCordinatesCaptured()) {
                        gpsTracker.showSettingsAlert();
                        isAllValid = false;
                        showToast("GPS Co-ordinates is mandatory!!");
                    } else {
                        stringLatitude = gpsTracker.getLatitute();
                        stringLongitude = gpsTracker.getLongitute();
                    }
                }
            }
        }
        return isAllValid;
    }

    private LoadValueResponse getValue(WrapData wrapData) {
        LoadValueResponse response = new LoadValueResponse();
        // Each branch relies on the row built by the matching getChildLayout method: child 0 is
        // the label and child 1 holds the input, except for the single checkbox, which is child 0
        // itself.
        LinearLayout rlActualParent = (LinearLayout) wrapData.v;
        if (wrapData.tagValue.equalsIgnoreCase("checkboxsingle")) {
            // Value is "true" or "false"; when required, the box must be ticked.
            CheckBox singleChk = (CheckBox) rlActualParent.getChildAt(0);
            response.value = singleChk.isChecked() ? "true" : "false";
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true") && !singleChk.isChecked())
                setError(response, null, getKeyForMessage(wrapData) + " is mandatory!!");
        } else if (wrapData.tagValue.equalsIgnoreCase("checkbox")) {
            String checkBoxText = "";
            try {
                // Index 0 is the label, so options start at 1. Each ticked option text is followed
                // by a comma, e.g. ticking A and C gives "A,C,"; when required, at least one must
                // be ticked.
                for (int index = 1; index < rlActualParent.getChildCount(); index++) {
                    CheckBox currentChk = (CheckBox) rlActualParent.getChildAt(index);
                    if (currentChk.isChecked())
                        checkBoxText += currentChk.getText().toString() + ",";
                }
                response.value = checkBoxText;
            } catch (Exception ex) {
                showToast("Type casting not working in checkbox!!");
            }

            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true") && checkBoxText.equalsIgnoreCase("")) {
                setError(response, null, getKeyForMessage(wrapData) + " is mandatory!!");
            }
        } else if (wrapData.tagValue.equalsIgnoreCase("dropdown")) {
            // The inflated spinner layout sits at child 1 with the spinner as its first child.
            LinearLayout rlParent = (LinearLayout) rlActualParent.getChildAt(1);
            Spinner currentSpn = (Spinner) rlParent.getChildAt(0);
            Object objString = currentSpn.getSelectedItem();
            String strValueWithoutKey = "";

            if (objString != null)
                strValueWithoutKey = objString.toString();
            // The submitted value is the key of a matching cached row when that key is non-empty,
            // e.g. text "North" with key "N1" sends "N1"; the default placeholder sends an empty
            // string, and any other text is sent as shown.
            String strValueOfDropDown = getKeyOfDropDownValue(strValueWithoutKey);
            if (strValueOfDropDown != null)
                response.value = strValueOfDropDown;
            else if (strValueWithoutKey.equalsIgnoreCase("" + wrapData.gridItemFormModel.default_val))
                response.value = "";
            else
                response.value = strValueWithoutKey;

            // A required dropdown fails when nothing is selected or the placeholder is still
            // shown.
            if (isValueSelectionNotValid(wrapData.gridItemFormModel, strValueWithoutKey)) {
                setError(response, currentSpn, getKeyForMessage(wrapData) + " is mandatory!!");
            }
        } else if (wrapData.tagValue.equalsIgnoreCase("edittext")) {
            EditText currentEdit = (EditText) rlActualParent.getChildAt(1);
            response.value = currentEdit.getText().toString();
            // Format and range checks run only for required fields, in this order: empty, phone,
            // email, number range. A non-required field is accepted as typed.
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (response.value.equalsIgnoreCase(""))
                    setError(response, currentEdit, getKeyForMessage(wrapData) + " is mandatory field!!");
                else if (wrapData.gridItemFormModel.phone.equalsIgnoreCase("true") && !isPhoneNumber(response.value))
                    setError(response, currentEdit, "Please enter a valid phone no!!");
                else if (wrapData.gridItemFormModel.email.equalsIgnoreCase("true") && !isEmail(response.value))
                    setError(response, currentEdit, "Please enter a valid email no!!");
                else if (wrapData.gridItemFormModel.value_type.equalsIgnoreCase("number")) {
                    // Both bounds must be set; with min 1 and max 10, an entry of 12 fails with
                    // "...'s value should lie between 1 and 10". Values go through ToInt before
                    // comparing.
                    if (wrapData.gridItemFormModel.min_value != null && wrapData.gridItemFormModel.max_value != null) {
                        if (MainActivity.Current.ToInt(response.value) < MainActivity.Current.ToInt(wrapData.gridItemFormModel.min_value) || MainActivity.Current.ToInt(response.value) > MainActivity.Current.ToInt(wrapData.gridItemFormModel.max_value))
                            setError(response, currentEdit, getKeyForMessage(wrapData) + "'s value should lie between " + wrapData.gridItemFormModel.min_value + " and " + wrapData.gridItemFormModel.max_value);
                    }
                }
            }
        } else if (wrapData.tagValue.equalsIgnoreCase("date")) {
            // Date text sits in a RelativeLayout at child 1, as its first child.
            RelativeLayout currentEdit = (RelativeLayout) rlActualParent.getChildAt(1);
            TextView tv = (TextView) currentEdit.getChildAt(0);
            response.value = tv.getText().toString();
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true"))
                if (response.value.equalsIgnoreCase("")) {
                    setError(response, tv, getKeyForMessage(wrapData) + " is mandatory!!");
                }
        } else if (wrapData.tagValue.equalsIgnoreCase("time")) {
            // Time text is one level deeper: RelativeLayout, then a LinearLayout whose second
            // child is the TextView.
            RelativeLayout currentEdit = (RelativeLayout) rlActualParent.getChildAt(1);
            LinearLayout pLayout = (LinearLayout) currentEdit.getChildAt(0);
            TextView tv = (TextView) pLayout.getChildAt(1);
            response.value = tv.getText().toString();
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true"))
                if (response.value.equalsIgnoreCase("")) {
                    setError(response, tv, getKeyForMessage(wrapData) + " is mandatory!!");
                }
        } else if (wrapData.tagValue.equalsIgnoreCase("image")) {
            // The marker tells loadValue to substitute the uploaded file name. A required image
            // fails when no upload was recorded for the field key.
            response.value = "image";
            String fieldName = getKey(wrapData);
            String imgName = (String) imgFieldAndNames.where("fieldName", fieldName).Select("fileName").ToString().Last();
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true"))
                if (imgName == null || imgName.equalsIgnoreCase("")) {
                    setError(response, null, getKeyForMessage(wrapData) + " is mandatory!!");
                }
        } else if (wrapData.tagValue.equalsIgnoreCase("audiorecording")) {
            // Audio fields are not checked as required here.
            response.value = "audiorecording";
        }

        // A multipleimage field matches no branch, so it returns an empty value without error.
        return response;
    }


    private boolean isValueSelectionNotValid(GridItemFormModel gridItemFormModel, String strValueWithoutKey) {
        // default_val is joined to an empty string, so a null default compares as the text "null".
        return gridItemFormModel.required_field.equalsIgnoreCase("true") && (strValueWithoutKey.equalsIgnoreCase("") || strValueWithoutKey.equalsIgnoreCase("" + gridItemFormModel.default_val));
    }

    private String getKeyOfDropDownValue(String selectedValue) {
        // Static rows win; API rows are searched only when no static row yields a non-empty key.
        String resultKey = getFromStaticData(selectedValue);
        if (resultKey == null)
            resultKey = getFromAPIData(selectedValue);
        return resultKey;
    }

    private String getFromAPIData(String selectedValue) {
        // Matches on the display value alone, not on the field, so when two dropdowns share an
        // option text the first matching row's key serves both. An empty key counts as not found.
        String key = (String) dropDownListForApi.where("value", selectedValue).Select("key").ToString().First();
        return key == null || key.equalsIgnoreCase("") ? null : key;
    }

    private String getFromStaticData(String selectedValue) {
        String key = (String) dropdownModelList.where("value", selectedValue).Select("key").ToString().First();
        return key == null || key.equalsIgnoreCase("") ? null : key;
    }

    private boolean isEmail(String email) {
        if (email.length() < 6)
            return false;
        else {
            if (!email.contains("@"))
                return false;
            else {
                if (!email.substring(email.indexOf("@") + 1, email.length()).contains("."))
                    return false;
            }
        }
        return true;
    }

    private boolean isPhoneNumber(String phoneNumber) {
        // Only length and first character are checked: ten characters must not start with 0,
        // eleven must start with 0. So "1234567890" and "01234567890" pass while "0123456789"
        // fails.
        if (phoneNumber.length() >= 10 && phoneNumber.length() <= 11)
            if (!(phoneNumber.length() == 11 && !phoneNumber.startsWith("0")))
                if (!(phoneNumber.length() == 10 && phoneNumber.startsWith("0"))) {

                    return true;
                }
        return false;


    }

    private void setError(LoadValueResponse response, View editText, String msg) {
        // isError is a string flag read with equalsIgnoreCase in loadValue. The view, when given,
        // receives focus so the user lands on the field.
        response.isError = "true";
        response.msg = msg;
        if (editText != null)
            editText.requestFocus();
    }

    /**
     * The label's tag, when it is a non-null String, is the key used in the JSON, the upload
     * records and the dependent-field rules; a null or non-String tag falls back to the visible
     * label text.
     */
    private String getKey(WrapData wrapData) {
        LinearLayout relativeParent = (LinearLayout) wrapData.v;
        TextView firstTextView = (TextView) (relativeParent.getChildAt(0));
        try {
            String fieldName = (String) (firstTextView.getTag());
            if (fieldName != null)
                return fieldName;
            return firstTextView.getText().toString();
        } catch (Exception ex) {
            return firstTextView.getText().toString();
        }
    }

    private String getKeyForMessage(WrapData wrapData) {
        // Always the visible text, so messages show the label even when a tag key exists.
        LinearLayout relativeParent = (LinearLayout) (wrapData.v);
        TextView firstTextView = (TextView) (relativeParent.getChildAt(0));
        return firstTextView.getText().toString();
    }

    private LinearLayout getView(GridItemFormModel gridItemFormModel, WrapData wrapData) {


        LinearLayout ll = null;
        // Matching is case-insensitive. A type not listed here returns null and leaves tagValue
        // unset.
        if (gridItemFormModel.value.equalsIgnoreCase("edittext")) {
            ll = getChildLayoutEditText(gridItemFormModel);
            wrapData.tagValue = "edittext";
        } else if (gridItemFormModel.value.equalsIgnoreCase("dropdown")) {
            ll = getSpinnerRelatedViews(gridItemFormModel);
            wrapData.tagValue = "dropdown";
        } else if (gridItemFormModel.value.equalsIgnoreCase("date")) {
            ll = getChildLayoutDatePicker(gridItemFormModel);
            wrapData.tagValue = "date";
        } else if (gridItemFormModel.value.equalsIgnoreCase("image")) {
            ll = getChildLayoutImage(gridItemFormModel);
            wrapData.tagValue = "image";
        } else if (gridItemFormModel.value.equalsIgnoreCase("checkbox")) {
            ll = getChildLayoutCheckbox(gridItemFormModel);
            wrapData.tagValue = "checkbox";
        } else if (gridItemFormModel.value.equalsIgnoreCase("checkboxsingle")) {
            ll = getChildLayoutCheckboxSingle(gridItemFormModel);
            wrapData.tagValue = "checkboxsingle";
        } else if (gridItemFormModel.value.equalsIgnoreCase("audiorecording")) {
            ll = getChildLayoutAudio(gridItemFormModel);
            wrapData.tagValue = "audiorecording";
        } else if (gridItemFormModel.value.equalsIgnoreCase("multipleimage")) {
            ll = getChildLayoutMultipleImage(gridItemFormModel);
            wrapData.tagValue = "multipleimage";
        } else if (gridItemFormModel.value.equalsIgnoreCase("time")) {
            ll = getChildTimePickerView(gridItemFormModel);
            wrapData.tagValue = "time";

        }
        return ll;
    }

    private LinearLayout getChildTimePickerView(GridItemFormModel gridItemFormModel) {
        LinearLayout layout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, -1, -2, 150);
        // Label with its key, then the time picker view that getValue reads as RelativeLayout,
        // LinearLayout, TextView.
        View tv = commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey((TextView) tv, gridItemFormModel.label_key);
        layout.addView(tv);
        layout.addView(commInDynamicViews.getTimePickerView());
        return layout;
    }

    private LinearLayout getChildLayoutMultipleImage(final GridItemFormModel gridItemFormModel) {
        LinearLayout layout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, -1, -2, 150);
        View tv = commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey((TextView) tv, gridItemFormModel.label_key);
        layout.addView(tv);
        Log.e("click22", gridItemFormModel.image_type);

        // The callback only records the touched container; unlike single images it does not check
        // imageUploadingInProgress.
        layout.addView(commInDynamicViews.getMultipleImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View v) {
                currentImageViewSelected = v;
                return true;
            }
        }, gridItemFormModel.image_type));


        return layout;
    }

    private LinearLayout getChildLayoutCheckboxSingle(GridItemFormModel gridItemFormModel) {
        LinearLayout layout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, -1, -2, 150);
        // The checkbox is both label and input, so getKey and getKeyForMessage read its tag and
        // text.
        CheckBox chk = new CheckBox(this);
        chk.setText(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(chk, gridItemFormModel.label_key);
        layout.addView(chk);
        return layout;
    }

    private LinearLayout getChildLayoutCheckbox(GridItemFormModel gridItemFormModel) {
        LinearLayout layout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, -1, -2, 150);
        View tv = commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        // setLabelKey is not called here, unlike the other builders.
        layout.addView(tv);
        String dropDownOption = gridItemFormModel.dropDownOption;
        // Options are split on "<>" and need more than two characters in total, e.g. "Red<>Blue"
        // gives two boxes; a shorter or null string gives a label only.
        if (dropDownOption != null && dropDownOption.length() > 2) {
            String[] options = dropDownOption.split("<>");
            for (String option : options) {
                CheckBox chk = new CheckBox(this);
                chk.setText(option);
                layout.addView(chk);
            }
        }
        return layout;
    }


    /**
     * Result of reading one field: value defaults to empty, and isError stays "false" until
     * setError sets it.
     */
    class LoadValueResponse {
        String value = "";
        String isError = "false";
        String msg = "";

    }

    private LinearLayout getChildLayoutAudio(GridItemFormModel gridItemFormModel) {
        LinearLayout layout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, -1, -2, 150);
        View tv = commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey((TextView) tv, gridItemFormModel.label_key);
        layout.addView(tv);

        // The audio view reports clicks on its buttons here, and audioRecording dispatches on the
        // button id.
        layout.addView(commInDynamicViews.getAudioView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View v) {
                audioRecording(v);
                return true;
            }
        }));

        return layout;
    }

    private void audioRecording(View v) {
        int id = v.getId();
        if (id == R.id.start_rec) {
            recording(v);
        } else if (id == R.id.stop_rec) {
            stopRecording(v);
        } else if (id == R.id.play_rec) {
            playRecording(v);
        }
    }

    private void playRecording(View v) {
        try {
            // The start button next to the clicked one carries the recording tag; tag n plays
            // arrAudioRecFile index n-1. A missing tag fails the Integer unboxing and lands in the
            // catch as "No Recording found!!".
            View parent = (View) v.getParent();
            View btnStartRec = parent.findViewById(R.id.start_rec);
            int id = (Integer) btnStartRec.getTag();
            if (id > 0) {
                final AudioRecordingFile audioRecordingFile = arrAudioRecFile.get(id - 1);
                if (!audioRecordingFile.isRecording) {
                    MediaPlayer mPlayer = new MediaPlayer();
                    // The player releases itself when playback ends.
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mPlayer.setDataSource(audioRecordingFile.fileName);
                    mPlayer.prepare();
                    mPlayer.start();
                } else
                    showToast("Recording in progress!!");
            } else {
                showToast("No Recording found!!");
            }
        } catch (Exception ex) {
            showToast("No Recording found!!");
        }
    }

    private void stopRecording(View v) {

        try {
            View parent = (View) v.getParent();
            View btnStartRec = parent.findViewById(R.id.start_rec);
            int id = (Integer) btnStartRec.getTag();
            if (id > 0) {
                final AudioRecordingFile audioRecordingFile = arrAudioRecFile.get(id - 1);
                // Only an active recording is stopped; the file is then uploaded under this row's
                // field name.
                if (audioRecordingFile.isRecording) {
                    audioRecordingFile.isRecording = false;
                    audioRecordingFile.stopRecording();
                    uploadAudioFile(audioRecordingFile.fileName, getFieldNameForAudio(v));
                } else
                    showToast("No Recording found!!");
            } else {
                showToast("No Recording found!!");
            }
        } catch (Exception ex) {
            showToast("No Recording found!!");
        }
    }

    private String getFieldNameForAudio(View v) {

        try {
            // Walks four parents up from the button to the row layout whose first child is the
            // label; this depends on the nesting of the audio view. A wrong shape gives an empty
            // name and a toast.
            LinearLayout a = (LinearLayout) v.getParent().getParent().getParent().getParent();
            TextView firstTextView = (TextView) (a.getChildAt(0));
            try {
                String fieldName = (String) (firstTextView.getTag());
                if (fieldName != null)
                    return fieldName;
                return firstTextView.getText().toString();
            } catch (Exception ex) {
                return firstTextView.getText().toString();
            }
        } catch (Exception ex) {
            showToast("Type casting problem in audio file layout!!");
            return "";
        }

    }

    public String getSharedPreference(String key, String def) {
        return SP.getString(key, def);
    }


    private void uploadAudioFile(String fileName, final String fieldName) {
        String url = WebService.ApiUrl;
        // The query holds username, today's date, doctype=form, the encoded title, the project
        // code and the encoded field name; image uploads use the same shape.
        url += "docs/upload/?username=" + WebService.getUsername() + "&date=" + MainActivity.Current.GetCurrentDateInString() + "&doctype=form" + "&title=" + WebService.convertToEncodedStirng(multiTabsModel.module_name);
        url += "&project_code=" + WebService.getProjectCode();
        url += "&formfield=" + WebService.convertToEncodedStirng(fieldName);
        Log.e("ImageURL", url);
        // The callback is set on the shared uploader before each upload. The field name is fixed
        // when recording stops, and the server file name at data.doc.file.filename is stored
        // against it; a reply without that path is only printed.
        uploaderFile.setAsyResponse(new AsynResponse() {
            @Override
            public void response(JSONObject jobj) {
                if (jobj != null) {
                    try {
                        String fileName = jobj.getJSONObject("data").getJSONObject("doc").getJSONObject("file").getString("filename");
                        audioFileAndNames.add(new FieldValAndFileName(fieldName, fileName));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        uploaderFile.uploadFileWithAsy(url, fileName);
    }

    private void recording(View v) {
        // First recording ever: tag the button and append a new file. Otherwise a tagged idle
        // button restarts its own file, an active one is refused, and an untagged button fails the
        // unboxing and, in the catch, gets a new tag and a new file. Two buttons used in turn get
        // tags 1 and 2 and files at indexes 0 and 1.
        if (arrAudioRecFile.size() == 0) {
            initializeStartRec(v);
            startRecording(0);
        } else {
            try {
                int id = (Integer) v.getTag();
                if (id > 0) {
                    AudioRecordingFile currentAudioRec = arrAudioRecFile.get(id - 1);
                    if (!currentAudioRec.isRecording) {
                        initializeStartRec(v);
                        startRecording(id);
                    } else
                        showToast("Recording already started!!");
                }

            } catch (Exception ex) {
                initializeStartRec(v);
                startRecording(0);
            }
        }

    }

    private void initializeStartRec(View v) {
        try {
            int id = (Integer) v.getTag();
            // An existing positive tag is kept, so one button stays tied to one file.
            if (id <= 0) {
                v.setTag(audioRecordingIDSTag);
                audioRecordingIDSTag++;
            }
        } catch (Exception ex) {
            v.setTag(audioRecordingIDSTag);
            audioRecordingIDSTag++;
        }
    }

    private void startRecording(int id) {
        // 0 means a new file appended to the list; any other id reuses file id-1.
        if (id == 0) {
            AudioRecordingFile currentAudioRecordingFile = new AudioRecordingFile(this);
            arrAudioRecFile.add(currentAudioRecordingFile);
            currentAudioRecordingFile.isRecording = true;
            currentAudioRecordingFile.startRecording();
        } else {
            arrAudioRecFile.get(id - 1).isRecording = true;
            arrAudioRecFile.get(id - 1).startRecording();
        }

    }

    private LinearLayout getChildLayoutImage(GridItemFormModel gridItemFormModel) {
        LinearLayout layout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, -1, -2, 150);
        View tv = commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey((TextView) tv, gridItemFormModel.label_key);
        layout.addView(tv);
        layout.addView(commInDynamicViews.getImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View v) {

                // Returns false while an upload runs, and the selection is not changed.
                if (!imageUploadingInProgress)
                    currentImageViewSelected = v;
                else {
                    showToast("Image uploading in progress.Please wait!!");
                }
                return !imageUploadingInProgress;
            }
        }));
        return layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 1 with RESULT_OK is handled; the flag is raised before decoding so
        // image views stay locked until the upload answers.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            imageUploadingInProgress = true;
            super.onActivityResult(requestCode, resultCode, data);

            try {
                // The photo is read back from the fixed temp path. A missing or undecodable file
                // ends in the catch, which clears the flag.
                File file = getCreatedImageFile();
                FileInputStream fis = new FileInputStream(file);
                Bitmap bb;
                try {
                    bb = BitmapFactory.decodeStream(fis);
                } finally {
                    fis.close();
                }
                // The scaled bitmap is shown in the single image view at once and then saved and
                // uploaded.
                Bitmap bm = getScaledBitmap(bb);
                BitmapDrawable ob = new BitmapDrawable(getResources(), bm);
                if (requestCode == 1) {
                    setonsingleimageview(ob);
                }


                // Request code 1 is passed on, so the reply handler does not add a multiple-image
                // thumbnail.
                JSONObject jobj = saveAndUploadImage(bm, requestCode);
            } catch (Exception e) {
                imageUploadingInProgress = false;
                showToast("Image not captured!!");
            }

        } else
            imageUploadingInProgress = false;
    }

    private Bitmap getScaledBitmap(Bitmap bitmap) {
        // Scales so the longer side is 650 px and the other shrinks by the same whole-number
        // percentage. For 4000x3000: decrease (3350*100)/4000 = 83, height 3000-2490 = 510, giving
        // 650x510. Smaller images grow: 500x400 gives -30 and 650x520. Square images take the else
        // branch.
        int newAppropriatePixel = 650;
        int bWidth = bitmap.getWidth(), bHeight = bitmap.getHeight();
        if (bWidth > bHeight) {
            int decreaseVal = ((bWidth - newAppropriatePixel) * 100) / bWidth;
            bWidth = newAppropriatePixel;
            bHeight = (int) (bHeight - ((decreaseVal * (float) bHeight) / 100.0F));
        } else {
            int decreaseVal = ((bHeight - newAppropriatePixel) * 100) / bHeight;
            bHeight = newAppropriatePixel;
            bWidth = (int) (bWidth - ((decreaseVal * (float) bWidth) / 100.0F));
        }
        return Bitmap.createScaledBitmap(bitmap, bWidth, bHeight, false);
    }


    private File getCreatedImageFile() throws IOException {
        // The file name is fixed, so every capture uses the same file in the public "temp"
        // directory and deleteCreatedImageFile removes that same file.
        String imageFileName = "IMG_" + "123456";
        File storageDir = Environment.getExternalStoragePublicDirectory("temp");
        File image = new File(storageDir, imageFileName + ".jpg");
        return image;
    }

    private boolean deleteCreatedImageFile() throws IOException {
        String imageFileName = "IMG_" + "123456";
        File storageDir = Environment.getExternalStoragePublicDirectory("temp");
        File file = new File(storageDir, imageFileName + ".jpg");
        boolean deleted = false;
        // Returns false when the file is already gone or cannot be deleted.
        if (file.exists()) {
            deleted = file.delete();
        }
        return deleted;
    }


    private JSONObject saveAndUploadImage(Bitmap bp, final int requestCode) {


        if (bp != null) {
            // The bitmap is saved locally by the uploader, and the name it returns is the file
            // uploaded. With no field name the method returns before uploading.
            String fileName = uploaderFile.saveImageToPhone(bp);
            final String fieldName = getFieldName();
            if (fieldName.equalsIgnoreCase(""))
                return null;
            String url = WebService.ApiUrl;
            url += "docs/upload/?username=" + WebService.getUsername() + "&date=" + MainActivity.Current.GetCurrentDateInString() + "&doctype=form" + "&title=" + WebService.convertToEncodedStirng(multiTabsModel.module_name);
            url += "&project_code=" + WebService.getProjectCode();
            url += "&formfield=" + WebService.convertToEncodedStirng(fieldName);

            Log.e("ImageURL", url);
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject jobj) {
                    // The lock is released on any reply. A failed status shows the server msg; a
                    // null reply shows nothing.
                    imageUploadingInProgress = false;
                    try {
                        if (jobj == null || !jobj.getString("status").equalsIgnoreCase("success")) {
                            if (jobj != null)
                                showToast("Image not uploaded!! \n" + jobj.getString("msg"));
                        } else {
                            // Request code 2 also adds a thumbnail to the multiple-image strip.
                            if (requestCode == 2) {
                                setonmultipleimageview(new BitmapDrawable(getResources(), bp));
                            }
                            // The field name is read again here, from the view selected when the
                            // reply arrives; then the temp photo is deleted and the uploaded
                            // marker shown. Errors in this block are swallowed.
                            final String fileName = jobj.getJSONObject("data").getJSONObject("doc").getJSONObject("file").getString("filename");
                            imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName));
                            deleteCreatedImageFile();
                            currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {

                    }
                }
            });
            uploaderFile.uploadFileWithAsy(url, fileName);
        }
        // Always returns null; results arrive only through the callback.
        return null;
    }

    private void setonmultipleimageview(final BitmapDrawable b) {

        if (currentImageViewSelected != null) {


            // Adds a 200 by 300 thumbnail to the selected view's horizontal strip; tapping it
            // shows the image in that view's overlay and wires the close icon.
            LinearLayout linear_horizontal = (LinearLayout) currentImageViewSelected.findViewById(R.id.linear_horizontal);
            ViewMargin viewMargin = new ViewMargin(5, 5, 5, 5);
            ImageView imageView = commInDynamicViews.getImageView(viewMargin, 200, 300);
            imageView.setBackgroundDrawable(b);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RelativeLayout img_relative = (RelativeLayout) currentImageViewSelected.findViewById(R.id.multipleimg_relative);
                    img_relative.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) currentImageViewSelected.findViewById(R.id.show_image);
                    iv.setBackgroundDrawable(b);
                    ImageView img_cls = (ImageView) currentImageViewSelected.findViewById(R.id.img_cls);
                    img_cls.setOnClickListener(changevisibilityofsshowimage);

                }
            });
            linear_horizontal.addView(imageView);
        }
    }

    private void setonsingleimageview(final BitmapDrawable b) {


        if (currentImageViewSelected != null) {
            // Sets the picture as the background of the selected view's show_image.
            ImageView imageView = (ImageView) currentImageViewSelected.findViewById(R.id.show_image);
            imageView.setBackgroundDrawable(b);


        }
    }

    private JSONObject saveAndUploadImage(Bitmap bp) {
        // Saves and uploads like the two-argument overload, with project_code earlier in the
        // query; it leaves imageUploadingInProgress untouched and records the file name from any
        // reply that has one.
        if (bp != null) {
            String fileName = uploaderFile.saveImageToPhone(bp);
            final String fieldName = getFieldName();
            if (fieldName.equalsIgnoreCase(""))
                return null;
            String url = WebService.ApiUrl;
            url += "docs/upload/?username=" + WebService.getUsername() + "&date=" + MainActivity.Current.GetCurrentDateInString() + "&doctype=form" + "&project_code=" + WebService.getProjectCode() + "&title=" + WebService.convertToEncodedStirng(multiTabsModel.module_name);
            url += "&formfield=" + WebService.convertToEncodedStirng(fieldName);
            Log.e("ImageURL", url);
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject jobj) {
                    if (jobj != null) {
                        try {
                            String fileName = jobj.getJSONObject("data").getJSONObject("doc").getJSONObject("file").getString("filename");
                            imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName));
                        } catch (Exception ex) {

                        }
                    }
                }
            });
            uploaderFile.uploadFileWithAsy(url, fileName);
        }
        return null;
    }

    private String getFieldName() {
        try {
            // The selected view's parent is the field row, whose first child is the label; a
            // different shape gives an empty name and a toast.
            LinearLayout a = (LinearLayout) currentImageViewSelected.getParent();
            TextView firstTextView = (TextView) (a.getChildAt(0));
            try {
                String fieldName = (String) (firstTextView.getTag());
                if (fieldName != null)
                    return fieldName;
                return firstTextView.getText().toString();
            } catch (Exception ex) {
                return firstTextView.getText().toString();
            }
        } catch (Exception ex) {
            showToast("Type casting problem in capture image layout!!");
            return "";
        }
    }

    private LinearLayout getChildLayoutTimePicker(GridItemFormModel gridItemFormModel) {

        LinearLayout layout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, -1, -2, 150);
        View tv = commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey((TextView) tv, gridItemFormModel.label_key);
        layout.addView(tv);
        layout.addView(commInDynamicViews.getTimePickerView());
        return layout;
    }

    private LinearLayout getChildLayoutDatePicker(GridItemFormModel gridItemFormModel) {

        LinearLayout layout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, -1, -2, 150);
        View tv = commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey((TextView) tv, gridItemFormModel.label_key);
        layout.addView(tv);
        View dateView = commInDynamicViews.getDatePickerView(gridItemFormModel);
        layout.addView(dateView);
        return layout;
    }


    private LinearLayout getSpinnerRelatedViews(GridItemFormModel gridItemFormModel) {
        LinearLayout layout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, -1, -2, 150);
        View tv = commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey((TextView) tv, gridItemFormModel.label_key);
        layout.addView(tv);
        // The spinner layout goes at child 1, where getValue and the spinner helpers look for it.
        layout.addView(getSpinnerView(gridItemFormModel));
        return layout;
    }

    // Counts the views that carry a dependent_field configuration
    private void setHowManyDependentViews() {
        for (WrapData wd : allViews) {
            String dependentText = wd.gridItemFormModel.dependent_field;
            // Strings of four characters or fewer, such as "{}", are not counted.
            if (dependentText != null && dependentText.length() > 4)
                ++countDependentViews;
        }
    }

    private View getSpinnerView(final GridItemFormModel gridItemFormModel) {
        View v = CommonUtility.getView(this, R.layout.customize_layout_spinner_view);
        Spinner spnOption = (Spinner) v.findViewById(R.id.spinner_custom_lay);
        spnOption.setAdapter(getSpinnerAdapter(gridItemFormModel));
        spnOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {

                // The text comes from the selected row view, or from the adapter when the callback
                // fires with no view; with neither it returns.
                String itemSelected = "";
                if (v != null) {
                    itemSelected = ((TextView) v).getText().toString();
                } else if (adapterView == null) {
                    return;
                } else {
                    itemSelected = adapterView.getItemAtPosition(position).toString();
                }
                // Child dropdowns are refreshed first, then dependent-field rules apply. A
                // dependent spinner's first callback only records it; while fewer are recorded
                // than countDependentViews, every recorded one is replayed. With dependents A then
                // B: A's first call records and replays A, B's first call records B and replays
                // nothing, and later changes apply at once.
                reInitializeSpinnerOnItemSelect(itemSelected, gridItemFormModel);


                if (isSpinnerViewFound(itemSelected, gridItemFormModel))
                    reflectChangesOnDependentView(itemSelected, gridItemFormModel);
                else if (arrSpList.size() < countDependentViews)
                    recallAllSpinnerViews();


                // Clears edit text focus so the keyboard does not return after a selection.
                removeFocus(gridItemFormModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });

        // When offline_required is set, the refresh icon is shown for true and hidden otherwise;
        // tapping it clears cached rows and resets every dropdown to position 0.
        if (gridItemFormModel.offline_required != null) {
            View view = v.findViewById(R.id.iv_custom_lay);
            if (MainActivity.Current.ToBool(gridItemFormModel.offline_required)) {
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(new SpinnerRefreshListener(gridItemFormModel));
            } else
                view.setVisibility(View.GONE);
        }
        return v;
    }

    protected void recallAllSpinnerViews() {
        // Iterates a copy, since replaying can make spinners fire again and add to arrSpList.
        // Entries replay newest first.
        ArrayList<SpinnerInitFirstTime> cLst = (ArrayList<SpinnerInitFirstTime>) arrSpList.clone();
        for (SpinnerInitFirstTime sInit : cLst.Reverse()) {
            reflectChangesOnDependentView(sInit.itemSelected, sInit.gridItemFormModel);
        }
    }

    protected boolean isSpinnerViewFound(String itemSelected, GridItemFormModel gridItemFormModel) {
        String dependentText = gridItemFormModel.dependent_field;
        // Spinners with no or short dependent_field report found, so their selection is handled
        // directly. A first sighting is stored with its selected item.
        if (dependentText != null && dependentText.length() >= 4) {
            for (SpinnerInitFirstTime spInit : arrSpList) {
                if (spInit.spinnerLabelKey.equalsIgnoreCase(getKeyFromGridItemFormModel(gridItemFormModel))) {
                    isAllSpinnerViewInitialized = true;
                    return true;
                }
            }
            arrSpList.add(new SpinnerInitFirstTime(getKeyFromGridItemFormModel(gridItemFormModel), itemSelected, gridItemFormModel));
            return false;
        } else
            return true;
    }

    private String getKeyFromGridItemFormModel(GridItemFormModel gridItemFormModel) {
        // label_key first, then label, then empty; this is the key stored in arrSpList.
        if (gridItemFormModel.label_key != null)
            return gridItemFormModel.label_key;
        else if (gridItemFormModel.label != null)
            return gridItemFormModel.label;
        else
            return "";
    }

    protected void reflectChangesOnDependentView(String itemSelected, GridItemFormModel gridItemFormModel) {
        // dependent_field is JSON: "total" lists field keys to show and "dropdown_values" maps an
        // option to keys to hide. With total ["B","C"] and {"Yes":["C"]}, choosing Yes shows B and
        // C then hides C; an option with no entry changes nothing.
        String dependentValue = gridItemFormModel.dependent_field;
        if (dependentValue != null && dependentValue.length() >= 4) {
            try {
                JSONObject jObj = new JSONObject(dependentValue);
                getAllRelatedDataDependentViews(jObj, itemSelected);
            } catch (JSONException e) {
                showToast("Dropdown Dependent json is not correctly formatted JSONException ...!!" + gridItemFormModel.label);
            } catch (NullPointerException e) {
                showToast("Dropdown Dependent json is not correctly formatted NullPointerException...!!" + gridItemFormModel.label);
            } catch (Exception e) {
                showToast("Dropdown Dependent json is not correctly formatted Exception...!!" + gridItemFormModel.label);
            }
        }
    }

    private void getAllRelatedDataDependentViews(JSONObject jObj, String dropdownSelectedValue) {
        if (!jObj.isNull("dropdown_values")) {
            try {
                JSONObject dropdownValuesObj = jObj.getJSONObject("dropdown_values");
                // Keys are option texts, matched exactly as selected; a missing key or a missing
                // "total" leaves visibility alone.
                if (!dropdownValuesObj.isNull(dropdownSelectedValue)) {
                    try {
                        JSONArray dropdownValuesArr = dropdownValuesObj.getJSONArray(dropdownSelectedValue);
                        if (!jObj.isNull("total")) {
                            try {
                                JSONArray jsonArrTotal = jObj.getJSONArray("total");
                                hideAndVisibleDependentViews(jsonArrTotal, dropdownValuesArr);
                            } catch (JSONException e) {
                                showToast("total key should contain jsonArray only...!!");
                            }
                        }
                    } catch (JSONException e) {
                        showToast("dropdown_values key that contains " + dropdownSelectedValue + " should contain jsonArray only...!!");
                    }


                }
            } catch (JSONException e) {
                showToast("dropdown_values key should contain jsonObject only...!!");
            }


        }

    }

    protected void hideAndVisibleDependentViews(JSONArray jsonArrTotal, JSONArray dropdownValuesArr) {
        // The wrapper only carries the arrays back out unchanged; both are then re-parsed from
        // their text into fresh copies.
        DependentViewWrap dViewWrap = new DependentViewWrap(jsonArrTotal, dropdownValuesArr);
        jsonArrTotal = dViewWrap.jsonArrTotal;
        dropdownValuesArr = dViewWrap.jarrDropdownValuesArr;
        ArrayList<KeyAndWrapDataForVisibilityofView> lstSelectionVisibleList = new ArrayList<>();
        try {
            jsonArrTotal = new JSONArray(jsonArrTotal.toString());
            dropdownValuesArr = new JSONArray(dropdownValuesArr.toString());
            // First pass shows each listed view that was gone and remembers it; only the first
            // view whose key matches each name is touched.
            for (int i = 0; i < jsonArrTotal.length(); i++) {
                for (WrapData wd : allViews) {
                    String key = getKey(wd);
                    if (key.equalsIgnoreCase(jsonArrTotal.getString(i))) {
                        if (wd.v.getVisibility() == View.GONE) {
                            wd.v.setVisibility(View.VISIBLE);
                            ++positionOfAction;
                            lstSelectionVisibleList.add(new KeyAndWrapDataForVisibilityofView(key, wd));
                        }
                        break;
                    }
                }
            }

            // Second pass hides listed views that are visible, including ones just shown, so
            // hiding wins.
            for (int i = 0; i < dropdownValuesArr.length(); i++) {
                for (WrapData wd : allViews) {
                    String key = getKey(wd);
                    if (key.equalsIgnoreCase(dropdownValuesArr.getString(i))) {
                        if (wd.v.getVisibility() == View.VISIBLE) {
                            ++positionOfAction;
                            wd.v.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
            // Newly shown views may be spinners whose own selections now need applying.
            visibleViewOnDropdownValueSelection(lstSelectionVisibleList, dropdownValuesArr);
        } catch (JSONException e) {
            showToast("JSONException found in hideAndVisibleDependentViews method...!!!");
        }
    }

    private void visibleViewOnDropdownValueSelection(ArrayList<KeyAndWrapDataForVisibilityofView> lstSelectionVisibleList, JSONArray dropdownValuesArr) {
        for (KeyAndWrapDataForVisibilityofView indV : lstSelectionVisibleList) {

            // Runs only after some recorded spinner fired twice. A view shown and not hidden that
            // is a recorded spinner is reset to its default, or position 0, and its selection
            // handling fired so its own dependents update.
            if (isAllSpinnerViewInitialized) {
                if (!ifViewFoundInGoneSelection(indV.key, dropdownValuesArr)) {
                    for (SpinnerInitFirstTime spTime : arrSpList) {
                        if (getKey(indV.wrapData).equalsIgnoreCase(spTime.spinnerLabelKey)) {
                            LinearLayout rlActualParent = (LinearLayout) indV.wrapData.v;
                            View rlParent = rlActualParent.getChildAt(1);
                            SearchableSpinner spn = (SearchableSpinner) rlParent.findViewById(R.id.spinner_custom_lay);
                            try {
                                String defaultVal = indV.wrapData.gridItemFormModel.default_val;
                                if (defaultVal != null)
                                    spn.setSelection(retrievePositionofItem(spn, defaultVal), true);
                                else spn.setSelection(0, true);
                                View selectedView = spn.getSelectedView();
                                long id = spn.getSelectedItemId();
                                spn.performOnItemSelection(null, selectedView, spn.getSelectedItemPosition(), id);

                            } catch (NullPointerException e) {
                                showToast("spinner's itemview is null , NullPointerException!!");
                            } catch (Exception e) {
                                showToast("Exception found,hideAndVisibleDependentViews ");
                            }
                        }

                    }
                }
            }
        }
    }

    //Get the position of the item
    public int retrievePositionofItem(Spinner spn, String item) {
        int returnPosition = 0;
        Adapter a = spn.getAdapter();
        int adapterCount = getAdapterItemCounts(a);
        for (int i = 0; i < adapterCount; i++) {
            // Items are cast to String, which holds for the string adapters built here; no match
            // returns position 0.
            String curItem = ((String) a.getItem(i));
            if (curItem.equalsIgnoreCase(item))
                return i;

        }
        return returnPosition;
    }

    private int getAdapterItemCounts(Adapter adapter) {
        return adapter.getCount();
    }

    private boolean ifViewFoundInGoneSelection(String key, JSONArray dropdownValuesArr) {
        for (int i = 0; i < dropdownValuesArr.length(); i++) {
            try {
                // Case-insensitive; unreadable entries are skipped.
                if (dropdownValuesArr.getString(i).equalsIgnoreCase(key))
                    return true;
            } catch (JSONException e) {
            }
        }
        return false;
    }

    protected void removeFocus(GridItemFormModel gridItemFormModel) {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Only the first focused edit text is cleared, and its cursor hidden.
        for (WrapData wd : allViews) {
            if (wd.tagValue.equalsIgnoreCase("edittext")) {
                try {
                    LinearLayout rlActualParent = (LinearLayout) wd.v;
                    EditText eT = (EditText) rlActualParent.getChildAt(1);
                    if (eT.hasFocus()) {
                        eT.clearFocus();
                        eT.setCursorVisible(false);
                        break;
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Holds the two arrays passed in; hideAndVisibleDependentViews reads them straight back.
     */
    class DependentViewWrap {
        JSONArray jsonArrTotal = null;
        JSONArray jarrDropdownValuesArr = null;

        public DependentViewWrap(JSONArray jsonArrTotal, JSONArray jarrDropdownValuesArr) {
            this.jsonArrTotal = jsonArrTotal;
            this.jarrDropdownValuesArr = jarrDropdownValuesArr;
        }
    }

    /**
     * Pairs a view shown by the first visibility pass with its key.
     */
    class KeyAndWrapDataForVisibilityofView {
        String key;
        WrapData wrapData;

        public KeyAndWrapDataForVisibilityofView(String key, WrapData wd) {
            this.key = key;
            this.wrapData = wd;
        }
    }

    // clears the cached dropdown values of this form for the current user, in memory and in the local DB
    public void deleteValueFromLocalDBAndLocalVariable(final GridItemFormModel gridItemForm) {
        // In memory only this field's rows go, matched by current_label; the loop below deletes
        // every cached row of this form for the user from the database.
        ArrayList<DropDownModel> filterLst = dropDownListForApi.where("current_label", gridItemForm.label);
        dropDownListForApi.removeAll(filterLst);
        ArrayList<DropDownModel> dpModelList = MainActivity.Current.db.FetchAllData(new DropDownModel());
        dpModelList = dpModelList.where("form_title", multiTabsModel.module_name).where("username", WebService.getUsername());
        for (DropDownModel dpModel : dpModelList) {
            MainActivity.Current.db.DeleteObect(dpModel);
        }
    }

    // all values of the dropdowns will be reinitialize to first position
    public void reinitializeSpinnerValues() {
        for (WrapData wd : allViews) {
            if (wd.tagValue.equalsIgnoreCase("dropdown")) {
                LinearLayout rlActual = (LinearLayout) wd.v;
                LinearLayout rlParent = (LinearLayout) rlActual.getChildAt(1);
                Spinner spn = (Spinner) rlParent.getChildAt(0);
                // A spinner already at position 0 gets no new selection callback.
                spn.setSelection(0);
            }
        }
    }

    class SpinnerRefreshListener implements View.OnClickListener {
        GridItemFormModel gridItemFormModel;

        public SpinnerRefreshListener(GridItemFormModel gridItemFormModel) {
            this.gridItemFormModel = gridItemFormModel;
        }

        @Override
        public void onClick(View v) {
            // Clears the cache first, then sets every dropdown on the form to its first item;
            // options already loaded stay in the adapters.
            deleteValueFromLocalDBAndLocalVariable(gridItemFormModel);
            reinitializeSpinnerValues();
        }
    }

    /**
     * Last payload parsed by webPostApiCall; only its being non-null decides whether the request
     * is sent.
     */
    JSONObject jObj;

    protected void reInitializeSpinnerOnItemSelect(String itemSelected, GridItemFormModel gridItemFormModel) {
        // Two sources are tried. If static rows exist for this label, their first child_label
        // names the child to refresh. Otherwise API rows are used: cached child values for this
        // selection fill the child directly, else the parent's url is fetched, else the selection
        // is checked against the placeholder.
        ArrayList<DropDownModel> lst = isDataFoundFromStaticList(gridItemFormModel);
        if (lst != null && lst.size() > 0) {
            ArrayList<String> childLabelsList = (ArrayList<String>) lst.Select("child_label").Distinct().ToString();
            if (childLabelsList.get(0).length() > 0) {
                String childLabelValue = (String) childLabelsList.get(0);
                reInitSpinnerOnItemSelectEitherUrlOrStatic(childLabelValue, gridItemFormModel, itemSelected, lst);
            }

        } else {
            lst = isDataFoundFromUrl(gridItemFormModel.label);
            if (lst != null && lst.size() > 0) {
                ArrayList<String> childLabelsList = (ArrayList<String>) lst.Select("child_label").Distinct().ToString();
                if (childLabelsList.get(0).length() > 0) {
                    String childLabelValue = (String) childLabelsList.get(0);
                    ArrayList<DropDownModel> lstChild = null;
                    lstChild = isDataFoundFromUrl(childLabelValue);
                    if (lstChild != null && lstChild.size() > 0) {
                        ArrayList<String> spValues = getSpinnerArray(childLabelValue, itemSelected);
                        if (spValues != null && spValues.size() > 0)
                            findAndSetValueToSpinner(spValues, childLabelValue);
                        else {
                            String strUrl = (String) ((DropDownModel) lst.get(0)).url;
                            if (strUrl != null && !strUrl.equalsIgnoreCase("")) {
                                reInitSpinnerOnItemSelectUrl(strUrl + "?", childLabelValue, lst, itemSelected);
                            } else {
                                if (!isSelectionIsValid(gridItemFormModel, itemSelected)) {
                                    // default value selected: clear the whole chain of child dropdowns
                                    boolean isFirst = true;
                                    // For a chain A to B to C, choosing A's placeholder empties B,
                                    // then C, and returns when C has no child_label; the dialog
                                    // after the loop is therefore reached only for a selection
                                    // that is not the placeholder.
                                    while (true) {
                                        if (!isFirst) {
                                            childLabelValue = isChildFound(childLabelValue);
                                            if (childLabelValue == null)
                                                return;
                                        }
                                        findAndSetValueToSpinner(new ArrayList<String>(), childLabelValue);
                                        isFirst = false;
                                    }
                                }
                                new Dialog(this).show(itemSelected + " : selected item is not found in the list!! \n should be exist as parent value!!");
                            }
                        }

                    } else {
                        // No cached child rows: fetch them from the parent's url.
                        reInitSpinnerOnItemSelectUrl(((DropDownModel) lst.get(0)).url + "?", childLabelValue, lst, itemSelected);
                    }
                }
            }
        }

    }

    private String isChildFound(String childLabelValue) {
        // The next child label in the chain, or null when the label has no API rows or an empty
        // child_label.
        ArrayList<DropDownModel> childLst = isDataFoundFromUrl(childLabelValue);
        if (childLst != null && childLst.size() > 0) {
            ArrayList<String> childLabelsList = (ArrayList<String>) childLst.Select("child_label").Distinct().ToString();
            String childValue = childLabelsList.get(0);
            if (childValue != null && !childValue.equalsIgnoreCase(""))
                return childValue;

        }
        return null;
    }

    private boolean isSelectionIsValid(GridItemFormModel gridItemFormModel, String itemSelected) {
        // False only when a default is required, set, and equal to the selection, e.g.
        // is_default_val_required true, default "Choose", selection "Choose".
        return gridItemFormModel == null || gridItemFormModel.is_default_val_required == null || !MainActivity.Current.ToBool(gridItemFormModel.is_default_val_required) || gridItemFormModel.default_val == null || gridItemFormModel.default_val.equalsIgnoreCase("") || !gridItemFormModel.default_val.equalsIgnoreCase(itemSelected);
    }

    private ArrayList<DropDownModel> isDataFoundFromUrl(String currentLabel) {
        return dropDownListForApi.where("current_label", currentLabel);

    }

    private ArrayList<DropDownModel> isDataFoundFromStaticList(GridItemFormModel gridItemFormModel) {
        return dropdownModelList.where("current_label", gridItemFormModel.label);

    }

    private void reInitSpinnerOnItemSelectEitherUrlOrStatic(String childLabelValue, GridItemFormModel gridItemFormModel, String itemSelected, ArrayList<DropDownModel> lst) {
        // Static child rows are filtered by this field's label and the selected value; without
        // them the API rows, or a fetch from the parent's url, fill the child.
        ArrayList<DropDownModel> tempList = dropdownModelList.where("current_label", childLabelValue);
        if (tempList != null && tempList.size() > 0) {
            ArrayList<String> cLst = tempList.where("parent_label", gridItemFormModel.label).where("parent_value", itemSelected).Select("value").Distinct().ToString();
            findAndSetValueToSpinner(cLst, childLabelValue);
        } else {
            ArrayList<DropDownModel> lstData = null;
            lstData = isDataFoundFromUrl(childLabelValue);
            if (lstData != null && lstData.size() > 0) {
                ArrayList<String> spValues = getSpinnerArray(childLabelValue, itemSelected);
                findAndSetValueToSpinner(spValues, childLabelValue);
            } else {
                reInitSpinnerOnItemSelectUrl(((DropDownModel) lst.get(0)).url + "?", childLabelValue, lst, itemSelected);
            }

        }

    }

    private void reInitSpinnerOnItemSelectUrl(String strUrl, final String childLabelValue, final ArrayList<DropDownModel> lst, final String itemSelected) {
        String subUrl = null;
        try {
            // Adds form_title, lable_code from the parent's child_label, username and the selected
            // value; the caller's URL already ends with "?". An encoding failure skips the
            // request.
            subUrl = "form_title=" + URLEncoder.encode(multiTabsModel.module_name, "UTF-8") + "&";
            subUrl += "lable_code=" + URLEncoder.encode(lst.get(0).child_label, "UTF-8") + "&";
            subUrl += "username=" + WebService.getUsername() + "&";
            subUrl += "value=" + URLEncoder.encode(itemSelected, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            subUrl = null;
        }
        if (subUrl != null) {
            ConnGetReqAsyResParser obj2 = new ConnGetReqAsyResParser(this, strUrl + subUrl);
            obj2.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser responseParser) {
                    // The reply is cached under the child label, which
                    // loadDataToDropDownListForApi treats as a field label to check for offline
                    // storage; then the child spinner shows values whose parent_value equals the
                    // selection.
                    loadDataToDropDownListForApi(responseParser.getResJsonObject(), childLabelValue);
                    findAndSetValueToSpinner(getSpinnerArray(childLabelValue, itemSelected), childLabelValue);
                }
            });
            obj2.execute();
        }
    }

    protected void loadDataToDropDownListForApi(JSONObject jsonObject, String offline_required) {
        ArrayList<DropDownModel> lst = new ArrayList<>();
        Gson gson = new Gson();
        try {
            // Rows come from the "data" array; without it nothing is added. Each row is stamped
            // with this form's module_name so later form filters find it.
            JSONArray jr = jsonObject.getJSONArray("data");
            for (int i = 0; i < jr.length(); i++) {
                DropDownModel dmodel = gson.fromJson(jr.getJSONObject(i).toString(), DropDownModel.class);
                dmodel.form_title = (multiTabsModel.module_name);
                lst.add(dmodel);
            }
            // "true" stores the rows, "false" and null do not, and any other text is taken as a
            // field label whose own offline_required must be "true". The rows join the in-memory
            // list in every parsed case.
            if (offline_required != null) {
                if (offline_required.equalsIgnoreCase("true")) {
                    entryOfModelToDB(lst);
                } else if (!offline_required.equalsIgnoreCase("false") && isOffLineDropdownReq(offline_required)) {
                    entryOfModelToDB(lst);
                }
            }
            dropDownListForApi.addAll(lst);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void entryOfModelToDB(ArrayList<DropDownModel> lst) {
        // Rows are handed to DatabaseEntryAsy and the caller does not wait for the write.
        new DatabaseEntryAsy<>(lst).execute();

    }

    private boolean isOffLineDropdownReq(String offline_required) {

        for (GridItemFormModel gridItemFormModel : gridItemFormModelList) {
            // Matches the label case-insensitively against every field row.
            if (gridItemFormModel.label.equalsIgnoreCase(offline_required) && gridItemFormModel.offline_required != null && gridItemFormModel.offline_required.equalsIgnoreCase("true")) {
                return true;
            }
        }
        return false;
    }

    protected ArrayList<String> getSpinnerArray(String currentLabel, String parentValue) {
        // Distinct option texts of API rows for a label and parent value; top-level fills pass "",
        // so only rows with an empty parent_value appear.
        return dropDownListForApi.where("current_label", currentLabel).where("parent_value", parentValue).Select("value").Distinct().ToString();
    }

    private void findAndSetValueToSpinner(ArrayList<String> cLst, String label) {

        // Matches rows by visible label text, not by key, and updates every match. The default
        // placeholder is inserted into cLst itself before a plain ArrayAdapter replaces the
        // spinner's adapter.
        for (WrapData wd : allViews) {
            try {
                LinearLayout rlActualParent = (LinearLayout) wd.v;
                TextView tv = (TextView) rlActualParent.getChildAt(0);
                String txtLabel = tv.getText().toString();
                if (txtLabel.equalsIgnoreCase(label)) {
                    setDefaultValueInDropdown(wd.gridItemFormModel, cLst);
                    LinearLayout rlParent = (LinearLayout) rlActualParent.getChildAt(1);
                    Spinner spn = (Spinner) rlParent.getChildAt(0);
                    ArrayAdapter spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, cLst);
                    spn.setAdapter(spinnerAdapter);
                }
            } catch (Exception e) {
                showToast("Type casting problem!! Spinner or TextView not found!! please check API data.");
            }
        }
    }

    private boolean isDependentSpinner(String label) {
        ArrayList<DropDownModel> arrClickedSpinnerArray = dropdownModelList.where("current_label", label);
        return arrClickedSpinnerArray != null && arrClickedSpinnerArray.size() > 0;
    }

    private SpinnerAdapter getSpinnerAdapter(GridItemFormModel gridItemFormModel) {
        // Static rows with no parent (parent_label empty or "N.A.") supply all options now; static
        // rows with a parent start with only the placeholder until the parent is chosen; no static
        // rows fall back to inline options or an API call.
        ArrayList<String> lst = null;
        ArrayList<DropDownModel> arrClickedSpinnerArray = dropdownModelList.where("current_label", gridItemFormModel.label);
        if (arrClickedSpinnerArray != null && arrClickedSpinnerArray.size() > 0 && (arrClickedSpinnerArray.get(0).parent_label.equalsIgnoreCase("") || arrClickedSpinnerArray.get(0).parent_label.equalsIgnoreCase("N.A."))) {
            lst = arrClickedSpinnerArray.Select("value").Distinct().ToString();
            setDefaultValueInDropdown(gridItemFormModel, lst);
        } else {
            if (arrClickedSpinnerArray != null && arrClickedSpinnerArray.size() > 0 && !arrClickedSpinnerArray.get(0).parent_label.equalsIgnoreCase("") && !arrClickedSpinnerArray.get(0).parent_label.equalsIgnoreCase("N.A.")) {
                lst = new ArrayList<>();
                setDefaultValueInDropdown(gridItemFormModel, lst);
            } else
                lst = getSpinnerListValues(gridItemFormModel);
        }


        // Both the closed spinner and its dropdown rows render with black text.
        return new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, lst) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view
                        .findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view
                        .findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                return view;
            }
        };

    }

    private void setDefaultValueInDropdown(GridItemFormModel gridItemFormModel, ArrayList<String> lst) {
        // The placeholder goes to index 0 only when is_default_val_required is true and
        // default_val is non-empty.
        if (gridItemFormModel != null && gridItemFormModel.is_default_val_required != null && MainActivity.Current.ToBool(gridItemFormModel.is_default_val_required))
            if (gridItemFormModel.default_val != null && !gridItemFormModel.default_val.equalsIgnoreCase(""))
                lst.add(0, gridItemFormModel.default_val);

    }

    private ArrayList<String> getSpinnerListValues(final GridItemFormModel gridItemFormModel) {
        ArrayList<String> lst = new ArrayList<>();
        setDefaultValueInDropdown(gridItemFormModel, lst);
        // Inline options win over method. A get or post call starts in the background and returns
        // at once, so the adapter opens with only the placeholder and is replaced when the reply
        // arrives.
        if (gridItemFormModel.dropDownOption != null && gridItemFormModel.dropDownOption.length() > 2) {
            String[] operationRedirects = gridItemFormModel.dropDownOption.split("<>");
            for (String operationRd : operationRedirects)
                lst.add(operationRd);
        } else if (gridItemFormModel.method != null) {
            if (gridItemFormModel.method.equalsIgnoreCase("get")) {
                webGetApiCall(gridItemFormModel);
            } else if (gridItemFormModel.method.equalsIgnoreCase("post")) {
                webPostApiCall(gridItemFormModel);
            }
        }
        return lst;
    }

    private String getUrlForSpinner(GridItemFormModel gridItemFormModel) {
        // Both host and path are needed. A "?" is added if missing and the parameters follow an
        // "&", e.g. path "/list" gives "/list?&form_title=...&lable_code=...&username=...";
        // lable_code is left out without label_key.
        if (gridItemFormModel.host == null || gridItemFormModel.path == null)
            return null;

        String url = gridItemFormModel.host + gridItemFormModel.path;
        if (!url.contains("?"))
            url += "?";

        try {
            url += "&form_title=" + URLEncoder.encode(multiTabsModel.module_name, "UTF-8") + "&";
            if (gridItemFormModel.label_key != null)
                url += "lable_code=" + URLEncoder.encode(gridItemFormModel.label_key, "UTF-8") + "&";
            url += "username=" + WebService.getUsername();
            return url;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;

    }

    private void webPostApiCall(final GridItemFormModel gridItemFormModel) {
        String url = getUrlForSpinner(gridItemFormModel);
        if (url == null)
            return;
        // The request goes out only when the payload text parses as a JSON object.
        if (url != null && gridItemFormModel.payload != null && !gridItemFormModel.payload.equalsIgnoreCase("")) {
            jObj = isPayloadIsJsonObj(gridItemFormModel.payload);
            if (jObj != null) {
                GenricConnPostReqAsy<GridItemFormModel> g = new GenricConnPostReqAsy<GridItemFormModel>(this, url, gridItemFormModel, null);
                g.setResponse(new GenricAsynResponse<GridItemFormModel>() {
                    @Override
                    public void response(JSONObject jsonObject, GridItemFormModel gridItemFormModel) {
                        loadDataToDropDownListForApi(jsonObject, gridItemFormModel.offline_required);
                        // The reply is cached as the field's offline_required says, then the
                        // field's spinner shows options with an empty parent_value.
                        findAndSetValueToSpinner(getSpinnerArray(gridItemFormModel.label, ""), gridItemFormModel.label);
                    }
                });
                g.execute();
            }
        }

    }

    private JSONObject isPayloadIsJsonObj(String payload) {
        // Returns null for text that is not a JSON object.
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(payload);
        } catch (JSONException e) {

        }
        return jObj;
    }

    private void webGetApiCall(final GridItemFormModel gridItemFormModel) {
        String url = getUrlForSpinner(gridItemFormModel);
        if (url == null)
            return;
        GenricConnGetReqAsy<GridItemFormModel> g = new GenricConnGetReqAsy<GridItemFormModel>(this, url, gridItemFormModel);
        g.setResponse(new GenricAsynResponse<GridItemFormModel>() {
            @Override
            public void response(JSONObject jsonObject, GridItemFormModel gridItemFormModel) {
                loadDataToDropDownListForApi(jsonObject, gridItemFormModel.offline_required);
                findAndSetValueToSpinner(getSpinnerArray(gridItemFormModel.label, ""), gridItemFormModel.label);
            }
        });
        g.execute();
    }

    class SpinnerInitFirstTime {
        /**
         * Remembers a dependent spinner's first selection so recallAllSpinnerViews can replay it.
         */
        String spinnerLabelKey;
        String itemSelected;
        GridItemFormModel gridItemFormModel;

        public SpinnerInitFirstTime(String spinnerLabelKey, String itemSelected, GridItemFormModel gridItemFormModel) {
            this.spinnerLabelKey = spinnerLabelKey;
            this.itemSelected = itemSelected;
            this.gridItemFormModel = gridItemFormModel;
        }
    }

    protected void getDropdownFromServer(String url) {
        // The fetched object goes through processComplete, so it is shown like a submit reply.
        BackgroundProcess bgProcess = new BackgroundProcess(this).setProgressMessage("sending data...");
        bgProcess.setbackgroundProcess(new IProcess() {
            @Override
            public void processResponse(Object obj) throws Exception {
                processComplete((JSONObject) obj);
            }

            @Override
            public Object underProcess() throws Exception {
                JSONObject jObj = web.getJsonFromApi("");
                return jObj;
            }
        });
        bgProcess.execute();
    }

    private LinearLayout getChildLayoutEditText(GridItemFormModel gridItemFormModel) {
        LinearLayout layout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, -1, -2, 150);
        View tv = commInDynamicViews.getTextViewMultiple(gridItemFormModel.label);
        commInDynamicViews.setLabelKey((TextView) tv, gridItemFormModel.label_key);
        layout.addView(tv);
        EditText editTextView = (EditText) commInDynamicViews.getEditTextView(gridItemFormModel.hint, gridItemFormModel.value_type, -1, -2);
        // length, when set, becomes a maximum character count through ToInt.
        if (gridItemFormModel.length != null)
            editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MainActivity.Current.ToInt(gridItemFormModel.length))});
        layout.addView(editTextView);
        return layout;
    }

    @Override
    public void onBackPressed() {
        // Stops every recording still marked active before the back navigation proceeds.
        for (AudioRecordingFile audioRecordingFile : arrAudioRecFile) {
            if (audioRecordingFile.isRecording) {
                audioRecordingFile.stopRecording();
            }
        }
        super.onBackPressed();
    }

    /**
     * loadValue and getValue query this by the names "fieldName" and "fileName", so those field
     * names must not change.
     */
    class FieldValAndFileName {
        public FieldValAndFileName(String fieldName, String fileName) {
            this.fieldName = fieldName;
            this.fileName = fileName;
        }

        public String fieldName;
        public String fileName;
    }

    private void showToast(String msg) {
        // Every message here uses the long duration.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }


}
