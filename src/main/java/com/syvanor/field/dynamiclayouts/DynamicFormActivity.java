/*
 * Builds a form screen at runtime from field definitions that a subclass supplies per section.
 * onCreate sets the content view, gets the section containers and title, then builds one labelled
 * view per field into the matching container and adds a submit button. Dropdown options come from
 * rows in the local database, from the field's own option string or from API calls, and selecting
 * a parent value refills its child spinner. Captured images and finished audio recordings are
 * uploaded at once, and their returned server file names are kept per field. On submit, loadValue
 * validates every field into allValues and checks GPS when it is mandatory, then
 * submitDataToServer posts one JSON object and processComplete shows the outcome.
 */
package com.syvanor.field.dynamiclayouts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.utils.Dialog;

import com.commonutility.gps.GPSTracker1;
import com.syvanor.field.MainActivity;
import com.syvanor.field.audiofileuploader.AudioRecordingFile;
import com.syvanor.field.commonindynamic.LinkedToActivityInterface;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.field.webasyntask.ConnPostReqAsyResParser;
import com.syvanor.field.webasyntask.DatabaseEntryAsy;
import com.syvanor.field.webasyntask.GenricAsynResponse;
import com.syvanor.field.webasyntask.GenricConnGetReqAsy;
import com.syvanor.field.webasyntask.GenricConnPostReqAsy;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import linq.ArrayList;

import mob.app.field.BLL.AsynResponse;
import mob.app.field.BLL.CommonUtility;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.GridItemModel;
import mob.app.field.entitiymodels.WrapData;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Subclasses implement six abstract hooks: the layout id, the per-section containers, the title,
 * the section field lists, the submit container and a callback made just before posting.
 */
public abstract class DynamicFormActivity extends CommonInDynamicViews {

    /**
     * Used to filter MainActivity's lists and the database rows, and sent in the submit JSON and
     * upload URLs. It must be set before initializeLayout runs, which onCreate arranges by calling
     * setTitle first.
     */
    public String title;
    /**
     * Holds the payload parsed by the last webPostApiCall; a payload that does not parse leaves it
     * null and stops that call.
     */
    JSONObject jObj;
    LinearLayout submitLinearLayout;
    /**
     * Stays empty unless the form's host contains "http", in which case it is host followed by
     * path; passed to customLayoutSubmitUrl on submit.
     */
    String apiUrl = "";
    GridItemModel gridItemModel = null;
    /**
     * One inner list per section, in the same order as arrGridItemFormModelList and
     * arrScrollLinearLayout. Each WrapData pairs a field definition with its built view and its
     * tagValue, which getValue uses to pick how the view is read.
     */
    ArrayList<ArrayList<WrapData>> arrViews = new ArrayList<>();
    /**
     * Sent as the string "0.0" unless mandatory GPS capture in loadValue overwrites these with the
     * tracker's coordinates.
     */
    String stringLatitude = "0.0";
    String stringLongitude = "0.0";
    String form_code = "";
    GPSTracker1 gpsTracker = null;
    /**
     * Every dropdown row stored for the current user, across all forms; treated as the static
     * source that takes precedence over API rows.
     */
    ArrayList<DropDownModel> dropdownModelList = new ArrayList<>(); // from local db
    /**
     * Fields of this form for the current user, as a flat list; used by isOffLineDropdownReq to
     * look fields up by label.
     */
    ArrayList<GridItemFormModel> gridItemFormModelList;
    ArrayList<ArrayList<GridItemFormModel>> arrGridItemFormModelList;
    WebService web = new WebService();
    /**
     * Key/value pairs built by loadValue and written into the submit JSON; cleared at the start of
     * each loadValue call.
     */
    ArrayList<WrapData> allValues = new ArrayList<>();
    FileUploadsClass uploaderFile;

    /**
     * Next id to put as the tag of an audio start button. Ids start at 1, and id n refers to
     * arrAudioRecFile index n - 1, because each new id is assigned just before startRecording(0)
     * appends a new file.
     */
    int audioRecordingIDSTag = 1;
    ArrayList<AudioRecordingFile> arrAudioRecFile = new ArrayList<>();

    /**
     * The image view most recently tapped; onActivityResult uses it to find the preview and the
     * field name for the captured picture.
     */
    View currentImageViewSelected = null;

    /**
     * Pairs of field key and server file name, appended on each successful upload. loadValue takes
     * the last match for a key, so a later capture for the same field replaces an earlier one in
     * the submit data.
     */
    ArrayList<FieldValAndFileName> imgFieldAndNames = new ArrayList<>();
    ArrayList<FieldValAndFileName> audioFileAndNames = new ArrayList<>();
    /**
     * Dropdown rows stored for this form title and user, plus every row later parsed from API
     * responses; filtered by current_label and parent_value to fill spinners.
     */
    ArrayList<DropDownModel> dropDownListForApi = new ArrayList<>();

    /**
     * One container per section; section i's field views are added to element i, so it needs at
     * least as many elements as there are sections.
     */
    ArrayList<LinearLayout> arrScrollLinearLayout;

    /**
     * The order matters: the content view must exist before the subclass hands out its containers,
     * and title must be set before initializeLayout filters by it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        arrScrollLinearLayout = getMainScrollLinearLayout();
        setTitle();
        initializeLayout();
    }

    private int getLayoutID() {
        return setLayoutoutID();
    }

    private ArrayList<LinearLayout> getMainScrollLinearLayout() {
        return setMainScrollLinearLayout();
    }

    /**
     * Loads the field definitions, works out the submit URL, starts a GPS tracker, loads dropdown
     * rows and then builds the views.
     */
    protected void initializeLayout() {
        initializeVariables();
        // The submit button's text comes from the form's submit_value.
        String apiTitle = gridItemModel.submit_value;
        if (gridItemModel.host != null && !gridItemModel.host.equalsIgnoreCase("") && gridItemModel.host.contains("http")) {
            apiUrl = gridItemModel.host + gridItemModel.path;
        }

        gpsTracker = new GPSTracker1(this);

        // GPS counts as mandatory only when need_gps is "true" and gps_level is "mandatory". Here
        // the user is only prompted to turn it on; loadValue refuses to submit without
        // coordinates.
        if (gridItemModel != null && gridItemModel.need_gps != null && gridItemModel.need_gps.equalsIgnoreCase("true") && gridItemModel.gps_level.equalsIgnoreCase("mandatory")) {
            if (gpsTracker.isGPSEnabled == false) {
                gpsTracker.showSettingsAlert();
            }
        }

        // Dropdown rows must be loaded before views are built, because getSpinnerAdapter reads
        // dropdownModelList while creating each spinner.
        initializeSpinnersValues();
        initializeListNew(apiTitle);
    }

    /**
     * form_code is taken from the last model with this title; the field list and gridItemModel are
     * further filtered by user, through getUsername() and UserName respectively.
     */
    private void initializeVariables() {
        uploaderFile = new FileUploadsClass(this);
        form_code = MainActivity.gridItemModelList.where("title", title).Last().form_code;
        gridItemFormModelList = MainActivity.gridItemFormModelList.where("username", WebService.getUsername()).where("title", title);
        arrGridItemFormModelList = getAllGridItems();
        gridItemModel = MainActivity.gridItemModelList.where("username", WebService.UserName).where("title", title).Last();
    }

    private ArrayList<ArrayList<GridItemFormModel>> getAllGridItems() {
        return setAllGridItems();
    }

    /**
     * Each resume stops the previous tracker and creates a new one, so the tracker reflects the
     * current GPS state, for example after the user returns from the settings prompt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (gpsTracker != null)
            gpsTracker.stopUsingGPS();
        gpsTracker = new GPSTracker1(this);
    }

    /**
     * Stops location updates while the screen is not in the foreground; onResume creates a new
     * tracker.
     */
    @Override
    protected void onPause() {
        if (gpsTracker != null)
            gpsTracker.stopUsingGPS();
        super.onPause();
    }

    private void initializeSpinnersValues() {
        // The static list is not limited to this form, while the API list below is limited to this
        // form's title.
        dropdownModelList = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("username", WebService.getUsername());
        dropDownListForApi = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("form_title", title).where("username", WebService.getUsername());
    }

    private void initializeList(String apiTitle) {
        for (GridItemFormModel gridItemFormmodel : gridItemFormModelList) {
            WrapData wrapData = new WrapData();
            wrapData.gridItemFormModel = gridItemFormmodel;
            if (gridItemFormmodel.value == null)
                continue;
            wrapData.v = getView(gridItemFormmodel, wrapData);
        }

        View btn = getTextView(apiTitle, "#ffffff", "", null, new ViewMargin(0, 10, 0, 10), MATCH_PARENT, CommonUtility.getHeight(this, 100), Gravity.CENTER, getResources().getColor(R.color.app_header));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkFoundDialog())
                    if (loadValue()) {
                        submitDataToServer();
                    }
            }
        });

        submitLinearLayout = getSubmitLinearLayout();
        submitLinearLayout.addView(btn);
        submitLinearLayout.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Builds each section's views and the submit button. Fields with a null value type, or a type
     * that getView does not know, get no view and are left out of arrViews, so they are never read
     * or submitted.
     */
    private void initializeListNew(String apiTitle) {
        // Empties any previous section lists before new ones are appended below.
        for (ArrayList<WrapData> arrWrapData : arrViews) {
            arrWrapData.clear();
        }

        for (int i = 0; i < arrGridItemFormModelList.size(); i++) {
            ArrayList<GridItemFormModel> alGridItems = arrGridItemFormModelList.get(i);
            ArrayList<WrapData> arrWrapDataForSectionItems = new ArrayList<>();

            for (GridItemFormModel gridItemFormmodel : alGridItems) {
                WrapData wrapData = new WrapData();
                wrapData.gridItemFormModel = gridItemFormmodel;
                if (gridItemFormmodel.value == null)
                    continue;
                LinearLayout v = getView(gridItemFormmodel, wrapData);
                if (v == null)
                    continue;
                wrapData.v = v;
                arrWrapDataForSectionItems.add(wrapData);

                if (v != null && arrScrollLinearLayout != null) {
                    // Section i's view goes into container i; when there are no containers the
                    // views are still tracked in arrViews but are not shown.
                    arrScrollLinearLayout.get(i).addView(v);
                }
            }
            arrViews.add(arrWrapDataForSectionItems);
        }

        View btn = getTextView(apiTitle, "#ffffff", "", null, new ViewMargin(0, 10, 0, 10), MATCH_PARENT, CommonUtility.getHeight(this, 100), Gravity.CENTER, getResources().getColor(R.color.app_header));
        // Submit runs three steps in order: a network check, then validation and value collection,
        // and only if both pass, the post.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkFoundDialog())
                    if (loadValue()) {
                        submitDataToServer();
                    }
            }
        });

        submitLinearLayout = getSubmitLinearLayout();
        submitLinearLayout.addView(btn);
        submitLinearLayout.requestFocus();
        // Keeps the soft keyboard hidden when the screen opens, rather than popping up for the
        // first edit text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private LinearLayout getSubmitLinearLayout() {
        return setSubmitLinearLayout();
    }

    /**
     * Builds the payload, lets the subclass see the URL and payload through
     * loadCurrentActivityData, then posts them and passes the parsed response to processComplete.
     */
    protected void submitDataToServer() {
        JSONObject jsonobject;
        try {
            jsonobject = getJSONObjectDataOfForm();
        } catch (Exception e1) {
            e1.printStackTrace();
            // When building the payload throws, an empty JSON object is posted instead, so the
            // request is still sent.
            jsonobject = new JSONObject();
        }

        String url = web.customLayoutSubmitUrl(apiUrl, title);

        loadCurrentActivityData(url, jsonobject);

        ConnPostReqAsyResParser asy = new ConnPostReqAsyResParser(this, url, jsonobject);

        asy.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser output) {
                processComplete(output.getResJsonObject());
            }
        });
        asy.execute();
    }

    /**
     * Uses the values collected by the latest loadValue call. Because accumulate turns a repeated
     * key into a JSON array, two fields with the same key "k" and values "a" and "b" are sent as
     * "k": ["a","b"]. The fixed fields title, username, loginid, latitude, longitude and form_code
     * follow the form values.
     */
    private JSONObject getJSONObjectDataOfForm() throws Exception {
        JSONObject jsonobject = new JSONObject();

        for (WrapData wrapData : allValues) {
            jsonobject.accumulate(wrapData.key, wrapData.value);
        }

        jsonobject.accumulate("title", title);
        jsonobject.accumulate("username", WebService.getUsername());
        jsonobject.accumulate("loginid", WebService.UserName);
        jsonobject.accumulate("latitude", stringLatitude);
        jsonobject.accumulate("longitude", stringLongitude);
        jsonobject.accumulate("form_code", form_code);
        return jsonobject;
    }

    /**
     * A null response shows a toast. Status "success" reads its message from data.msg, and status
     * "err" reads it from the top-level msg, each with a default text. Any other status shows
     * nothing, and a missing status key throws a JSONException that is only printed.
     */
    protected void processComplete(JSONObject output) {
        try {
            if (output == null) {
                ShowToastLong("Data not saved!! No response found!!", Toast.LENGTH_LONG);
            } else {
                if (output.getString("status").equalsIgnoreCase("success")) {
                    JSONObject data = output.getJSONObject("data");
                    String sucessMsg = "";
                    if (!data.isNull("msg")) {
                        sucessMsg += data.getString("msg");
                    } else {
                        sucessMsg = "Update successfully";
                    }
                    // The success dialog cannot be dismissed by back or an outside tap, and its
                    // button closes the activity.
                    showDialogPositiveAndNegetiveButton(sucessMsg, "success", false);

                } else if (output.getString("status").equalsIgnoreCase("err")) {
                    String errorMsg = "";
                    if (!output.isNull("msg")) {
                        errorMsg += output.getString("msg");
                    } else {
                        errorMsg = "Error from server!!";
                    }
                    showDialogPositiveAndNegetiveButton(errorMsg, "error", true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The single "ok" button is registered as the negative button. For "error" it only closes the
     * dialog so the user can correct the form; for anything else it finishes the activity.
     */
    private void showDialogPositiveAndNegetiveButton(String msg, final String errOrSuccess, boolean cancelable) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DynamicFormActivity.this);
        alertDialogBuilder.setTitle("Alert Dialog");
        alertDialogBuilder.setMessage(msg).setCancelable(cancelable).setNegativeButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (errOrSuccess.equalsIgnoreCase("error")) {
                    dialog.cancel();
                } else {
                    DynamicFormActivity.this.finish();
                }
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Result of reading one field: isError is the string "true" or "false", and value holds the
     * field's text or one of the markers "image" and "audiorecording".
     */
    class LoadValueResponse {
        String isError = "false";
        String msg = "";
        String value = "";
    }

    /**
     * Links a field key to the file name the server returned for its upload; the LINQ-style where
     * calls look these up by the field name "fieldName".
     */
    class FieldValAndFileName {
        public String fieldName;
        public String fileName;

        public FieldValAndFileName(String fieldName, String fileName) {
            this.fieldName = fieldName;
            this.fileName = fileName;
        }
    }

    /**
     * Rebuilds allValues from scratch from the fields of every section, in order. Validation
     * stops at the first error, so only one toast is shown.
     */
    protected boolean loadValue() {
        allValues.clear();
        boolean bError = false;
        // The label lets the first error leave both the section loop and the field loop at once.
        sections:
        for (ArrayList<WrapData> section : arrViews)
        for (WrapData wrapData : section) {
            WrapData keyValue = new WrapData();
            LoadValueResponse checkValue = getValue(wrapData);

            if (checkValue.isError.equalsIgnoreCase("true")) {
                ShowToastLong(checkValue.msg, Toast.LENGTH_LONG);
                bError = true;
                break sections;
            } else {
                // Image and audio fields do not carry their value in the view. Their value is the
                // last server file name recorded for this field's key in the upload lists.
                if (checkValue.value != null && checkValue.value.equalsIgnoreCase("image")) {
                    keyValue.key = getKey(wrapData);
                    keyValue.value = imgFieldAndNames.where("fieldName", keyValue.key).Select("fileName").ToString().Last();
                    allValues.add(keyValue);
                } else if (checkValue.value != null && checkValue.value.equalsIgnoreCase("audiorecording")) {
                    keyValue.key = getKey(wrapData);
                    keyValue.value = audioFileAndNames.where("fieldName", keyValue.key).Select("fileName").ToString().Last();
                    allValues.add(keyValue);
                } else {
                    keyValue.value = checkValue.value;
                    keyValue.key = getKey(wrapData);
                    allValues.add(keyValue);
                }
            }
        }

        // A validation error returns false before any GPS prompt is shown.
        if (bError) {
            return !bError;
        }

        // GPS is checked only after all fields pass, and each failing check returns false so
        // nothing is posted; the user has to tap submit again.
        if (gridItemModel != null && gridItemModel.need_gps != null && gridItemModel.need_gps.equalsIgnoreCase("true")
                && gridItemModel.gps_level.equalsIgnoreCase("mandatory")) {
            // A missing tracker is created here, but this call still fails, because the new
            // tracker cannot have coordinates yet.
            if (gpsTracker == null) {
                gpsTracker = new GPSTracker1(this);
                return false;
            }
            if (gpsTracker.isGPSEnabled == false) {
                gpsTracker.showSettingsAlert();
                return false;
            }

            if (gpsTracker.isGPSCordinatesCaptured() == false) {
                gpsTracker.showSettingsAlert();
                ShowToast("GPS Co-ordinates is mandatory!!");
                return false;
            }

            // The coordinates are stored as strings and sent in the JSON by
            // getJSONObjectDataOfForm.
            stringLatitude = gpsTracker.getLatitute();
            stringLongitude = gpsTracker.getLongitute();
        }
        return !bError;
    }

    /**
     * Reads a field by its tagValue and the view structure that the builders create: child 0 is
     * the label TextView, and child 1 or later children hold the input. An unknown tag returns an
     * empty value with no error.
     */
    private LoadValueResponse getValue(WrapData wrapData) {
        LoadValueResponse checkValue = new LoadValueResponse();
        LinearLayout v = (LinearLayout) wrapData.v;

        // Checkboxes are children 1 to n; the texts of the checked ones are joined, each followed
        // by a comma, so checking A and C of A, B, C gives "A,C,".
        if (wrapData.tagValue.equalsIgnoreCase("checkbox")) {
            String checkedAll = "";
            try {
                for (int i = 1; i < v.getChildCount(); i++) {
                    CheckBox checkbox = (CheckBox) v.getChildAt(i);
                    if (checkbox.isChecked()) {
                        checkedAll += checkbox.getText().toString() + ",";
                    }
                }
                checkValue.value = checkedAll;
            } catch (Exception e) {
                ShowToast("Type casting not working in checkbox!!");
            }

            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (checkedAll.equalsIgnoreCase("")) {
                    // No view is passed, so a missing checkbox choice moves focus nowhere.
                    setError(checkValue, null, getKeyForMessage(wrapData) + " is mandatory!!");
                }
            }
        } else if (wrapData.tagValue.equalsIgnoreCase("dropdown")) {
            // Child 1 is the inflated spinner layout, whose first child is the Spinner.
            LinearLayout childLayout = (LinearLayout) v.getChildAt(1);
            Spinner spinner = (Spinner) childLayout.getChildAt(0);
            Object objectSpinnerItem = spinner.getSelectedItem();
            String spinnerItemValue = objectSpinnerItem != null ? objectSpinnerItem.toString() : "";

            // The displayed text is mapped to its key, first from the static rows and then from
            // the API rows. With no key, the raw text is sent, except that the placeholder
            // default_val is sent as "". For example, with default "Select" and "Select" shown,
            // the value is "".
            String dropDownValue = getKeyOfDropDownValue(spinnerItemValue);
            if (dropDownValue != null) {
                checkValue.value = dropDownValue;
            } else {
                if (spinnerItemValue.equalsIgnoreCase("" + wrapData.gridItemFormModel.default_val)) {
                    checkValue.value = "";
                } else {
                    checkValue.value = spinnerItemValue;
                }
            }
            // A required dropdown fails when nothing is selected or the placeholder is still
            // selected.
            if (isValueSelectionNotValid(wrapData.gridItemFormModel, spinnerItemValue)) {
                setError(checkValue, spinner, getKeyForMessage(wrapData) + " is mandatory!!");
            }
        } else if (wrapData.tagValue.equalsIgnoreCase("edittext")) {
            EditText edittext = (EditText) v.getChildAt(1);
            String value = edittext.getText().toString();
            checkValue.value = value;

            // SO NOW VALIDATE THE FORM

            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true")) {

                if (value.equalsIgnoreCase("")) {
                    setError(checkValue, edittext, getKeyForMessage(wrapData) + " is mandatory field!!");
                } else if (wrapData.gridItemFormModel.phone.equalsIgnoreCase("true") && !isPhoneNumber(value)) {
                    setError(checkValue, edittext, "Please enter a valid phone no!!");
                } else if (wrapData.gridItemFormModel.email.equalsIgnoreCase("true") && !isEmail(value)) {
                    setError(checkValue, edittext, "Please enter a valid email no!!");
                } else if (wrapData.gridItemFormModel.value_type.equalsIgnoreCase("number")) {
                    if (wrapData.gridItemFormModel.min_value != null && wrapData.gridItemFormModel.max_value != null) {
                        // The range is inclusive: with min "1" and max "10", "10" passes and "12"
                        // fails. The range check is skipped unless both bounds are set.
                        if (ToInt(value) < ToInt(wrapData.gridItemFormModel.min_value) || ToInt(value) > ToInt(wrapData.gridItemFormModel.max_value)) {
                            setError(checkValue, edittext, getKeyForMessage(wrapData) + "'s value should lie between " + wrapData.gridItemFormModel.min_value + " and " + wrapData.gridItemFormModel.max_value);
                        }
                    }
                }
            }
        } else if (wrapData.tagValue.equalsIgnoreCase("date")) {
            // The date field's child 1 is a RelativeLayout whose first child is the TextView
            // showing the picked date.
            RelativeLayout childLayout = (RelativeLayout) v.getChildAt(1);
            TextView dob = (TextView) childLayout.getChildAt(0);
            String value = dob.getText().toString();
            checkValue.value = value;

            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (value.equalsIgnoreCase("")) {
                    setError(checkValue, dob, getKeyForMessage(wrapData) + " is mandatory!!");
                }
            }
        } else if (wrapData.tagValue.equalsIgnoreCase("image")) {
            // Image and audio fields are not validated here; loadValue replaces these markers with
            // uploaded file names.
            checkValue.value = "image";
            return checkValue;
        } else if (wrapData.tagValue.equalsIgnoreCase("audiorecording")) {
            checkValue.value = "audiorecording";
        }
        return checkValue;
    }

    private boolean isValueSelectionNotValid(GridItemFormModel gridItemFormModel, String spinnerItemValue) {
        // True only for a required field whose selection is empty or equals default_val, the
        // placeholder added by setDefaultValueInDropdown.
        return (gridItemFormModel.required_field.equalsIgnoreCase("true") && (spinnerItemValue.equalsIgnoreCase("") || spinnerItemValue.equalsIgnoreCase("" + gridItemFormModel.default_val)));
    }

    /**
     * Looks up the key of a displayed dropdown text. Static rows are searched first, and API rows
     * only when the static rows give no non-empty key; null means neither source has one.
     */
    private String getKeyOfDropDownValue(String dropDownVal) {
        String key = getFromStaticData(dropDownVal);
        if (key == null)
            key = getFromAPIData(dropDownVal);
        return key;
    }

    private String getFromAPIData(String dropDownVal) {
        ArrayList<String> alKey = dropDownListForApi.where("value", dropDownVal).Select("key").ToString();
        String key = alKey.First();
        if (key == null || key.equalsIgnoreCase(""))
            return null;
        return key;
    }

    private String getFromStaticData(String dropDownVal) {
        ArrayList<String> alKey = dropdownModelList.where("value", dropDownVal).Select("key").ToString();
        String key = alKey.First();
        if (key == null || key.equalsIgnoreCase(""))
            return null;
        return key;
    }

    private boolean isEmail(String value) {
        if (value.length() < 6)
            return false;
        if (!value.contains("@"))
            return false;
        if (!value.substring(value.indexOf("@") + 1, value.length()).contains("."))
            return false;
        return true;
    }

    /**
     * Only digits are accepted. 10 digits must not start with 0 and 11 must start with 0, e.g.
     * "9876543210" and "09876543210" pass, "0987654321" fails.
     */
    private boolean isPhoneNumber(String value) {
        if (value.length() < 10 || value.length() > 11 || !value.matches("\\d+"))
            return false;
        if (value.length() == 11 && !value.startsWith("0"))
            return false;
        if (value.length() == 10 && value.startsWith("0"))
            return false;
        return true;
    }

    /**
     * Marks the result as an error for loadValue to show as a toast, and moves focus to the
     * offending input when one is given.
     */
    private void setError(LoadValueResponse checkValue, View view, String msg) {
        checkValue.isError = "true";
        checkValue.msg = msg;
        if (view != null)
            view.requestFocus();
    }

    /**
     * The submit key is the tag set on the field's label by setLabelKey when it holds a string,
     * and the visible label text otherwise, including when the tag is not a String.
     */
    private String getKey(WrapData wrapData) {
        LinearLayout parentLayout = (LinearLayout) wrapData.v;
        TextView textView = (TextView) parentLayout.getChildAt(0);
        try {
            String key = (String) textView.getTag();
            if (key != null) {
                return key;
            }
            return textView.getText().toString();
        } catch (Exception ex) {
            return textView.getText().toString();
        }
    }

    /**
     * Messages use the visible label text, not the submit key.
     */
    private String getKeyForMessage(WrapData wrapData) {
        LinearLayout parentLayout = (LinearLayout) wrapData.v;
        TextView textView = (TextView) parentLayout.getChildAt(0);
        return textView.getText().toString();
    }

    /**
     * Chooses a builder by the value type, case-insensitively, and records the matching tag for
     * getValue. An unknown type returns null and leaves tagValue unset.
     */
    private LinearLayout getView(GridItemFormModel gridItemFormmodel, WrapData wrapData) {
        LinearLayout llChild = null;
        if (gridItemFormmodel.value.equalsIgnoreCase("edittext")) {
            llChild = getChildLayoutEditText(gridItemFormmodel);
            wrapData.tagValue = "edittext";
        } else if (gridItemFormmodel.value.equalsIgnoreCase("dropdown")) {
            llChild = getSpinnerRelatedViews(gridItemFormmodel);
            wrapData.tagValue = "dropdown";
        } else if (gridItemFormmodel.value.equalsIgnoreCase("date")) {
            llChild = getChildLayoutDatePicker(gridItemFormmodel);
            wrapData.tagValue = "date";
        } else if (gridItemFormmodel.value.equalsIgnoreCase("image")) {
            llChild = getChildLayoutImage(gridItemFormmodel);
            wrapData.tagValue = "image";
        } else if (gridItemFormmodel.value.equalsIgnoreCase("checkbox")) {
            llChild = getChildLayoutCheckbox(gridItemFormmodel);
            wrapData.tagValue = "checkbox";
        } else if (gridItemFormmodel.value.equalsIgnoreCase("audiorecording")) {
            llChild = getChildLayoutAudio(gridItemFormmodel);
            wrapData.tagValue = "audiorecording";
        }
        return llChild;
    }

    private LinearLayout getChildLayoutCheckbox(GridItemFormModel gridItemFormmodel) {
        LinearLayout linLayout = getLinearLayout(LinearLayout.VERTICAL, MATCH_PARENT, WRAP_CONTENT, 150.0f);
        View tv = getTextViewSingle(gridItemFormmodel.label);
        setLabelKey((TextView) tv, gridItemFormmodel.label_key);
        linLayout.addView(tv);
        // Options are split on "<>" and need more than 2 characters. "A<>B" gives two checkboxes,
        // while "AB" gives none, leaving only the label.
        if (gridItemFormmodel.dropDownOption != null && gridItemFormmodel.dropDownOption.length() > 2) {
            String[] arrCheckAll = gridItemFormmodel.dropDownOption.split("<>");
            for (String option : arrCheckAll) {
                CheckBox checkbox = new CheckBox(this);
                checkbox.setText(option);
                linLayout.addView(checkbox);
            }
        }
        return linLayout;
    }

    /**
     * The audio view's buttons call back into audioRecording, which dispatches by button id.
     */
    private LinearLayout getChildLayoutAudio(GridItemFormModel gridItemFormmodel) {
        LinearLayout linLayout = getLinearLayout(LinearLayout.VERTICAL, MATCH_PARENT, WRAP_CONTENT, 150.0f);
        View tv = getTextViewSingle(gridItemFormmodel.label);
        setLabelKey((TextView) tv, gridItemFormmodel.label_key);
        linLayout.addView(tv);
        linLayout.addView(getAudioView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View v) {
                audioRecording(v);
                return true;
            }
        }));
        return linLayout;
    }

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
            default:
                break;
        }
    }

    /**
     * The playback id is read from the tag of the start button in the same parent. Before any
     * recording that tag is missing, the unboxing cast throws, and "No Recording found!!" is
     * shown.
     */
    private void playRecording(View v) {
        try {
            View parentLayout = (View) v.getParent();
            View btn = parentLayout.findViewById(R.id.start_rec);
            int viewId = (Integer) btn.getTag();

            if (viewId > 0) {
                AudioRecordingFile audioRecordingFile = arrAudioRecFile.get(viewId - 1);

                if (!audioRecordingFile.isRecording) {
                    MediaPlayer m = new MediaPlayer();
                    m.setDataSource(audioRecordingFile.fileName);
                    // The player releases itself when playback completes; there is no other
                    // reference to it.
                    m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    m.prepare();
                    m.start();
                } else {
                    ShowToast("Recording in progress!!");
                }
            } else {
                ShowToast("No Recording found!!");
            }
        } catch (Exception ex) {
            ShowToast("No Recording found!!");
        }
    }

    /**
     * Stopping marks the file as not recording, stops it, and uploads it straight away under the
     * field key found from the button.
     */
    private void stopRecording(View v) {
        try {
            View parentLayout = (View) v.getParent();
            View btn = parentLayout.findViewById(R.id.start_rec);
            int viewId = (Integer) btn.getTag();

            if (viewId > 0) {
                AudioRecordingFile audioRecordingFile = arrAudioRecFile.get(viewId - 1);

                if (!audioRecordingFile.isRecording) {
                    ShowToast("No Recording found!!");
                } else {
                    audioRecordingFile.isRecording = false;
                    audioRecordingFile.stopRecording();
                    uploadAudioFile(audioRecordingFile.fileName, getFieldNameForAudio(v));
                }

            } else {
                ShowToast("No Recording found!!");
            }
        } catch (Exception ex) {
            ShowToast("No Recording found!!");
        }
    }

    private String getFieldNameForAudio(View view) {
        try {
            // Walks up four parents from the stop button to the field's outer layout, whose child
            // 0 is the label; this depends on how deeply getAudioView nests its buttons.
            LinearLayout parentLayout = (LinearLayout) view.getParent().getParent().getParent().getParent();
            TextView textView = (TextView) parentLayout.getChildAt(0);
            try {
                String key = (String) textView.getTag();
                if (key != null) {
                    return key;
                }
                return textView.getText().toString();
            } catch (Exception ex) {
                return textView.getText().toString();
            }
        } catch (Exception e) {
            ShowToast("Type casting problem in audio file layout!!");
        }
        // An empty name is returned when the layout does not have the expected shape; a toast
        // reports it.
        return "";
    }

    private void uploadAudioFile(String filePath, final String fieldName) {
        // Query parameters: user, current date, doctype "form", the encoded title, project code
        // and the encoded field key.
        String urlFile = WebService.ApiUrl +
                "docs/upload/?" +
                "username=" + WebService.getUsername() +
                "&date=" + GetCurrentDateInString() +
                "&doctype=form" +
                "&title=" +
                WebService.convertToEncodedStirng(title) +
                "&project_code=" + WebService.getProjectCode() +
                "&formfield=" +
                WebService.convertToEncodedStirng(fieldName);
        Log.e("ImageURL", urlFile);

        // The callback is set on the shared uploader before the upload starts. A response with
        // data.doc.file.filename records that name for the field; a null response records nothing.
        uploaderFile.setAsyResponse(new AsynResponse() {
            @Override
            public void response(JSONObject responseObj) {
                if (responseObj != null) {
                    try {
                        String returnedFileName = responseObj.getJSONObject("data").getJSONObject("doc").getJSONObject("file").getString("filename");
                        audioFileAndNames.add(new FieldValAndFileName(fieldName, returnedFileName));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        uploaderFile.uploadFileWithAsy(urlFile, filePath);
    }

    /**
     * The very first recording on the screen always creates a new file. After that, a start button
     * with a positive id restarts its own file if that file is not already recording, and a button
     * with no id gets a new id and a new file. For example, tapping start on field A gives it id 1
     * (index 0), and later on field B gives it id 2 (index 1).
     */
    private void recording(View v) {
        if (arrAudioRecFile.size() == 0) {
            initializeStartRec(v);
            startRecording(0);
        } else {
            try {
                int viewId = (Integer) v.getTag();
                if (viewId > 0) {
                    AudioRecordingFile audioRecordingFile = arrAudioRecFile.get(viewId - 1);
                    if (!audioRecordingFile.isRecording) {
                        initializeStartRec(v);
                        startRecording(viewId);
                    } else {
                        ShowToast("Recording already started!!");
                    }
                }
            } catch (Exception ex) {
                initializeStartRec(v);
                startRecording(0);
            }
        }
    }

    /**
     * Gives the button the next id only when it has none, or has a non-positive one, so
     * re-recording keeps the same id and file slot.
     */
    private void initializeStartRec(View v) {
        try {
            int viewId = (Integer) v.getTag();
            if (viewId <= 0) {
                v.setTag(audioRecordingIDSTag);
                audioRecordingIDSTag++;
            }
        } catch (Exception ex) {
            v.setTag(audioRecordingIDSTag);
            audioRecordingIDSTag++;
        }
    }

    /**
     * viewId 0 appends a new file, whose index matches the id just assigned by initializeStartRec.
     * Any other id reuses the file at viewId - 1. isRecording is set before starting, so stop and
     * play can see it.
     */
    private void startRecording(int viewId) {
        if (viewId == 0) {
            AudioRecordingFile audioRecordingFile = new AudioRecordingFile(this);
            arrAudioRecFile.add(audioRecordingFile);
            audioRecordingFile.isRecording = true;
            audioRecordingFile.startRecording();
        } else {
            arrAudioRecFile.get(viewId - 1).isRecording = true;
            arrAudioRecFile.get(viewId - 1).startRecording();
        }
    }

    private LinearLayout getChildLayoutImage(GridItemFormModel gridItemFormmodel) {
        LinearLayout linLayout = getLinearLayout(LinearLayout.VERTICAL, MATCH_PARENT, WRAP_CONTENT, 150.0f);
        View tv = getTextViewSingle(gridItemFormmodel.label);
        setLabelKey((TextView) tv, gridItemFormmodel.label_key);
        linLayout.addView(tv);
        // Only remembers which image view was tapped; onActivityResult pairs the next captured
        // bitmap with it.
        linLayout.addView(getImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View v) {
                currentImageViewSelected = v;
                return true;
            }
        }));
        return linLayout;
    }

    /**
     * A null intent returns without calling super. The bitmap is read from the "data" extra, and
     * any failure while showing or uploading it is reported with a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intents) {
        if (intents == null)
            return;

        super.onActivityResult(requestCode, resultCode, intents);

        try {
            Bitmap bp = (Bitmap) intents.getExtras().get("data");
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bp);
            if (currentImageViewSelected != null) {
                // The preview ImageView is found inside the selected view by id and shows the
                // bitmap as its background.
                ImageView Iv = (ImageView) currentImageViewSelected.findViewById(R.id.show_image);
                Iv.setBackgroundDrawable(drawable);
            }
            // The upload runs even when no view was selected; getFieldName then returns "" and
            // saveAndUploadImage stops before uploading.
            saveAndUploadImage(bp);
        } catch (Exception ex) {
            ShowToast("Image not saved!!");
        }
    }

    /**
     * Saves the bitmap to the phone first, then uploads it under the selected field's key. Every
     * path returns null.
     */
    private JSONObject saveAndUploadImage(Bitmap bp) {
        if (bp != null) {
            String imagePath = uploaderFile.saveImageToPhone(bp);
            final String fieldName = getFieldName();

            // Without a field key the upload is skipped, though the image has already been saved
            // to the phone.
            if (fieldName.equalsIgnoreCase(""))
                return null;

            String urlImage = WebService.ApiUrl +
                    "docs/upload/?" +
                    "username=" + WebService.getUsername() +
                    "&date=" + GetCurrentDateInString() +
                    "&doctype=form" +
                    "&project_code=" + WebService.getProjectCode() +
                    "&title=" +
                    WebService.convertToEncodedStirng(title) +
                    "&formfield=" +
                    WebService.convertToEncodedStirng(fieldName);
            Log.e("ImageURL", urlImage);

            // On success the server file name is stored for the field. A response without the
            // expected nesting shows "Image not uploaded!!", and a null response is ignored.
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject responseObj) {
                    if (responseObj != null) {
                        try {
                            String returnedFileName = responseObj.getJSONObject("data").getJSONObject("doc").getJSONObject("file").getString("filename");
                            imgFieldAndNames.add(new FieldValAndFileName(fieldName, returnedFileName));
                        } catch (Exception e) {
                            ShowToast("Image not uploaded!!");
                        }
                    }
                }
            });
            uploaderFile.uploadFileWithAsy(urlImage, imagePath);
        }
        return null;
    }

    /**
     * For images the field layout is the direct parent of the selected view, one level up, unlike
     * the four levels used for audio. It returns "" and shows a toast when the casts fail.
     */
    private String getFieldName() {
        LinearLayout parentLayout;
        try {
            parentLayout = (LinearLayout) currentImageViewSelected.getParent();
            TextView textView = (TextView) parentLayout.getChildAt(0);
            try {
                String key = (String) textView.getTag();
                if (key != null) {
                    return key;
                }
                return textView.getText().toString();
            } catch (Exception ex) {
                return textView.getText().toString();
            }
        } catch (Exception e) {
            ShowToast("Type casting problem in capture image layout!!");
        }
        return "";
    }

    private LinearLayout getChildLayoutDatePicker(GridItemFormModel gridItemFormmodel) {
        LinearLayout linLayout = getLinearLayout(LinearLayout.VERTICAL, MATCH_PARENT, WRAP_CONTENT, 150.0f);
        View tv = getTextViewSingle(gridItemFormmodel.label);
        setLabelKey((TextView) tv, gridItemFormmodel.label_key);
        linLayout.addView(tv);
        linLayout.addView(getDatePickerView());
        return linLayout;
    }

    /**
     * Child 0 is the label and child 1 the inflated spinner layout; getValue,
     * reinitializeSpinnerValues and findAndSetValueToSpinner all rely on this order.
     */
    private LinearLayout getSpinnerRelatedViews(final GridItemFormModel gridItemFormModel) {
        LinearLayout lilayout = getLinearLayout(LinearLayout.VERTICAL, MATCH_PARENT, WRAP_CONTENT, 150.0f);
        View tv = getTextViewSingle(gridItemFormModel.label);
        setLabelKey((TextView) tv, gridItemFormModel.label_key);
        lilayout.addView(tv);
        View v = getSpinnerView(gridItemFormModel);
        lilayout.addView(v);
        return lilayout;
    }

    private View getSpinnerView(final GridItemFormModel gridItemFormModel) {
        View v = CommonUtility.getView(this, R.layout.customize_layout_spinner_view);
        Spinner spinner = (Spinner) v.findViewById(R.id.spinner_custom_lay);
        SpinnerAdapter adapter = getSpinnerAdapter(gridItemFormModel);

        spinner.setAdapter(adapter);

        // Each selection, including the one Android reports when the spinner is first laid out,
        // refreshes dependent child spinners and clears edit-text focus.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View itemView, int position, long id) {
                String selectedValue = parentView.getItemAtPosition(position).toString();
                reInitializeSpinnerOnItemSelect(selectedValue, gridItemFormModel);
                removeFocus(gridItemFormModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // The refresh icon is shown only when offline_required is true and hidden when it is
        // false; with no flag it keeps its layout visibility and gets no listener.
        if (gridItemFormModel.offline_required != null) {
            View iconView = v.findViewById(R.id.iv_custom_lay);
            boolean isOffline = ToBool(gridItemFormModel.offline_required);
            if (isOffline) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setOnClickListener(new SpinnerRefreshListener(gridItemFormModel));
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
        return v;
    }

    /**
     * Hides the keyboard and clears focus from the first focused edit text, looking only in the
     * first section. Views that fail the casts are skipped.
     */
    protected void removeFocus(GridItemFormModel selectedItemModel) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        for (WrapData wrapData : arrViews.get(0)) {
            try {
                if (!wrapData.tagValue.equalsIgnoreCase("edittext")) {
                    continue;
                }
                LinearLayout parentLayout = (LinearLayout) wrapData.v;
                EditText editText = (EditText) parentLayout.getChildAt(1);

                if (editText.hasFocus()) {
                    editText.clearFocus();
                    editText.setCursorVisible(false);
                    break;
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Clears cached dropdown rows for the field, then resets the first section's spinners, so
     * their options can load again.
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
     * The in-memory removal only drops API rows whose current_label is this field's label, but
     * every stored row for this form and user is deleted from the database.
     */
    public void deleteValueFromLocalDBAndLocalVariable(GridItemFormModel gridItemFormModel) {
        ArrayList<DropDownModel> list = dropDownListForApi.where("current_label", gridItemFormModel.label);
        dropDownListForApi.removeAll(list);
        ArrayList<DropDownModel> dbDropDownList = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("form_title", title).where("username", WebService.getUsername());
        for (DropDownModel dropDownModel : dbDropDownList) {
            MainActivity.Current.db.DeleteObect(dropDownModel);
        }
    }

    /**
     * Resets each dropdown in the first section to position 0; a position change fires
     * onItemSelected, which refreshes child spinners again.
     */
    public void reinitializeSpinnerValues() {
        for (WrapData wrapData : arrViews.get(0)) {
            if (wrapData.tagValue.equalsIgnoreCase("dropdown")) {
                LinearLayout lilayout = (LinearLayout) wrapData.v;
                LinearLayout childlayout = (LinearLayout) lilayout.getChildAt(1);
                Spinner spinner = (Spinner) childlayout.getChildAt(0);
                spinner.setSelection(0);
            }
        }
    }

    /**
     * Refills the child spinner of the dropdown that changed. Static rows for this label take
     * precedence, and the child is the first distinct child_label among them. With API rows,
     * cached child values for the selected parent value are used when present. Otherwise they are
     * fetched from the parent row's URL, or, with no URL, the chain below is cleared when the
     * placeholder is selected.
     */
    protected void reInitializeSpinnerOnItemSelect(String parentValue, GridItemFormModel selectedItemModel) {
        String childFound;
        ArrayList<DropDownModel> dropDownModelList = isDataFoundFromStaticList(selectedItemModel);

        if (dropDownModelList != null && dropDownModelList.size() > 0) {
            childFound = dropDownModelList.Select("child_label").Distinct().ToString().get(0);
            if (childFound != null && childFound.length() > 0) {
                reInitSpinnerOnItemSelectEitherUrlOrStatic(childFound, selectedItemModel, parentValue, dropDownModelList);
            }
        } else {
            dropDownModelList = isDataFoundFromUrl(selectedItemModel.label);
            if (dropDownModelList != null && dropDownModelList.size() > 0) {
                childFound = dropDownModelList.Select("child_label").Distinct().ToString().get(0);
                if (childFound != null && childFound.length() > 0) {
                    // CHECKED IF CHILD WITH NEXT CHILD EXIST OR NOT
                    ArrayList<DropDownModel> dropDownGrandChildList = isDataFoundFromUrl(childFound);
                    // Checks whether any rows for the child label itself are already cached.
                    if (dropDownGrandChildList != null && dropDownGrandChildList.size() > 0) {
                        ArrayList<String> isSpinnerValueFound = getSpinnerArray(childFound, parentValue);
                        if (isSpinnerValueFound == null || isSpinnerValueFound.size() <= 0) {
                            String urlBase = dropDownModelList.get(0).url;
                            if (urlBase != null && !urlBase.equalsIgnoreCase("")) {
                                reInitSpinnerOnItemSelectUrl(urlBase + "?", childFound, dropDownModelList, parentValue);
                            } else {
                                if (!isSelectionIsValid(selectedItemModel, parentValue)) {
                                    // clear this child and every further descendant spinner
                                    boolean bExit = true;
                                    // The first pass clears the direct child; later passes follow
                                    // child_label through isChildFound until a label has no child.
                                    // For A to B to C, B is cleared, then C, and the loop ends
                                    // when C has no child label.
                                    while (true) {
                                        if (!bExit) {
                                            childFound = isChildFound(childFound);
                                            if (childFound == null)
                                                break;
                                        }
                                        // An empty list still gets the placeholder added by
                                        // setDefaultValueInDropdown when the child's default is
                                        // required.
                                        findAndSetValueToSpinner(new ArrayList<String>(), childFound);
                                        bExit = false;
                                    }
                                } else {
                                    new Dialog(this).show(parentValue + " : selected item is not found in the list!! \n should be exist as parent value!!");
                                }
                            }
                        } else {
                            findAndSetValueToSpinner(isSpinnerValueFound, childFound);
                        }
                    } else {
                        // With no cached rows for the child, they are requested using the parent
                        // row's URL; without a URL nothing changes.
                        String parentUrl = dropDownModelList.get(0).url;
                        if (parentUrl != null && !parentUrl.equalsIgnoreCase(""))
                            reInitSpinnerOnItemSelectUrl(parentUrl + "?", childFound, dropDownModelList, parentValue);
                    }
                }
            }
        }
    }

    /**
     * Returns the next label down the chain from the cached API rows, or null when the label has
     * no rows or its first distinct child_label is empty.
     */
    private String isChildFound(String childLabel) {
        ArrayList<DropDownModel> list = isDataFoundFromUrl(childLabel);
        if (list != null && list.size() > 0) {
            childLabel = list.Select("child_label").Distinct().ToString().get(0);
            if (childLabel != null && !childLabel.equalsIgnoreCase(""))
                return childLabel;
        }
        return null;
    }

    /**
     * Returns false only when a required, non-empty default_val equals the selected value, meaning
     * the placeholder is selected. Every missing setting counts as valid.
     */
    private boolean isSelectionIsValid(GridItemFormModel selectedItemModel, String parentValue) {
        if (selectedItemModel == null)
            return true;
        if (selectedItemModel.is_default_val_required == null)
            return true;
        if (!ToBool(selectedItemModel.is_default_val_required))
            return true;
        if (selectedItemModel.default_val == null || selectedItemModel.default_val.equalsIgnoreCase(""))
            return true;
        if (!selectedItemModel.default_val.equalsIgnoreCase(parentValue))
            return true;
        return false;
    }

    private ArrayList<DropDownModel> isDataFoundFromUrl(String label) {
        ArrayList<DropDownModel> dropDownModelList = dropDownListForApi.where("current_label", label);
        return dropDownModelList;
    }

    private ArrayList<DropDownModel> isDataFoundFromStaticList(GridItemFormModel selectedItemModel) {
        ArrayList<DropDownModel> dropDownModelList = dropdownModelList.where("current_label", selectedItemModel.label);
        return dropDownModelList;
    }

    /**
     * Static child rows are filtered to those whose parent is the field just changed and whose
     * parent value is the selected one. Without static child rows, cached API rows are used, and
     * without those the values are fetched.
     */
    private void reInitSpinnerOnItemSelectEitherUrlOrStatic(String childFound, GridItemFormModel selectedItemModel, String parentValue, ArrayList<DropDownModel> dropDownModelList) {
        ArrayList<DropDownModel> list = dropdownModelList.where("current_label", childFound);
        if (list != null && list.size() > 0) {
            //finding those just what we clicked on spinner
            list = list.where("parent_label", selectedItemModel.label);
            list = list.where("parent_value", parentValue);
            ArrayList<String> listOfChild = list.Select("value").Distinct().ToString();
            findAndSetValueToSpinner(listOfChild, childFound);
        } else {
            ArrayList<DropDownModel> dataFoundFromUrl = isDataFoundFromUrl(childFound);
            if (dataFoundFromUrl != null && dataFoundFromUrl.size() > 0) {
                ArrayList<String> spinnerArray = getSpinnerArray(childFound, parentValue);
                findAndSetValueToSpinner(spinnerArray, childFound);
            } else {
                String parentUrl = dropDownModelList.get(0).url;
                if (parentUrl != null && !parentUrl.equalsIgnoreCase(""))
                    reInitSpinnerOnItemSelectUrl(parentUrl + "?", childFound, dropDownModelList, parentValue);
            }
        }
    }

    /**
     * Builds the query from the base URL, which ends in "?": form_title, lable_code taken from the
     * parent rows' child_label, username and the selected value. An encoding failure skips the
     * request. The response rows are cached with the child label as arg, which decides offline
     * storage, and are then filtered by the selected value to fill the child spinner.
     */
    private void reInitSpinnerOnItemSelectUrl(String url, final String childFound, ArrayList<DropDownModel> dropDownModelList, String parentValue) {
        final String parentValue2 = parentValue;
        try {
            url += "form_title=" + URLEncoder.encode(title, "UTF-8") + "&";
            url += "lable_code=" + URLEncoder.encode(dropDownModelList.get(0).child_label, "UTF-8") + "&";
            url += "username=" + WebService.getUsername() + "&";
            url += "value=" + URLEncoder.encode(parentValue, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            url = null;
            e.printStackTrace();
        }

        if (url != null) {
            ConnGetReqAsyResParser asy = new ConnGetReqAsyResParser(this, url);

            asy.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser resParser) {
                    loadDataToDropDownListForApi(resParser.getResJsonObject(), childFound);
                    ArrayList<String> spinnerArray = getSpinnerArray(childFound, parentValue2);
                    findAndSetValueToSpinner(spinnerArray, childFound);
                }
            });
            asy.execute();
        }
    }

    /**
     * arg is either an offline flag or a field label. "true" stores the rows in the database,
     * "false" or null does not, and any other string stores them when that label's field is marked
     * offline. Each row is tagged with this form's title. A parse error part way through drops the
     * whole batch, since rows are added to the cache only after the loop.
     */
    protected void loadDataToDropDownListForApi(JSONObject responseJSON, String arg) {
        ArrayList<DropDownModel> apiList = new ArrayList<>();
        Gson gson = new Gson();
        if (responseJSON == null)
            return;
        try {
            JSONArray jsonArray = responseJSON.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                DropDownModel model = gson.fromJson(object.toString(), DropDownModel.class);
                model.form_title = title;
                apiList.add(model);
            }

            // ADDING DATA TO LOCAL DB IF REQUIRED OFFLINE
            if (arg != null) {
                if (arg.equalsIgnoreCase("true")) {
                    entryOfModelToDB(apiList);
                } else if (!arg.equalsIgnoreCase("false") && isOffLineDropdownReq(arg)) {
                    entryOfModelToDB(apiList);
                }
            }

            dropDownListForApi.addAll(apiList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the rows in the background through DatabaseEntryAsy.
     */
    public void entryOfModelToDB(ArrayList<DropDownModel> apiList) {
        DatabaseEntryAsy<DropDownModel> entry = new DatabaseEntryAsy<>(apiList);
        entry.execute();
    }

    // OFFLINE DATA CHECKED AT RUNTIME
    private boolean isOffLineDropdownReq(String argLabel) {
        // True when any field whose label matches, ignoring case, has offline_required "true".
        for (GridItemFormModel gridItemFormModel : gridItemFormModelList) {
            if (gridItemFormModel.label.equalsIgnoreCase(argLabel)) {
                boolean isOffLine = false;
                if (gridItemFormModel.offline_required != null) {
                    if (gridItemFormModel.offline_required.equalsIgnoreCase("true")) {
                        isOffLine = true;
                    }
                }
                if (isOffLine)
                    return true;
            }
        }
        return false;
    }

    /**
     * Distinct values for a label and parent value from the cached API rows; the top-level loaders
     * pass "" as the parent value.
     */
    protected ArrayList<String> getSpinnerArray(String findValForSpinner, String parentValue) {
        ArrayList<String> eachParentReturn = dropDownListForApi.where("current_label", findValForSpinner).where("parent_value", parentValue).Select("value").Distinct().ToString();
        return eachParentReturn;
    }

    /**
     * Finds dropdowns by visible label text, not by key, in every section, and gives them a new
     * plain adapter. setDefaultValueInDropdown may insert the placeholder into the given list
     * first. A cast failure, such as a label that matches a non-dropdown field, shows a toast.
     */
    private void findAndSetValueToSpinner(ArrayList<String> eachParentReturn, String findValForSpinner) {
        try {
            boolean bFound = false;

            for (ArrayList<WrapData> wrapDataList : arrViews) {
                for (WrapData wrapData : wrapDataList) {
                    LinearLayout lilayout = (LinearLayout) wrapData.v;
                    TextView textView = (TextView) lilayout.getChildAt(0);
                    String labelValue = textView.getText().toString();

                    if (labelValue.equalsIgnoreCase(findValForSpinner)) {
                        GridItemFormModel gridItemFormModel = wrapData.gridItemFormModel;
                        setDefaultValueInDropdown(gridItemFormModel, eachParentReturn);
                        LinearLayout childlayout = (LinearLayout) lilayout.getChildAt(1);
                        Spinner spinner = (Spinner) childlayout.getChildAt(0);
                        spinner.setAdapter(new ArrayAdapter<String>(DynamicFormActivity.this, android.R.layout.simple_spinner_dropdown_item, eachParentReturn));
                        bFound = true;
                        break;
                    }
                    if (bFound)
                        break;
                }
            }
        } catch (Exception ex) {
            ShowToastLong("Type casting problem!! Spinner or TextView not found!! please check API data.", Toast.LENGTH_LONG);
        }
    }

    /**
     * True when static rows exist for the label.
     */
    private boolean isDependentSpinner(String label) {
        ArrayList<DropDownModel> listToCheck = dropdownModelList.where("current_label", label);
        if (listToCheck != null && listToCheck.size() > 0)
            return true;
        else
            return false;
    }

    /**
     * Three cases. Static rows without a parent ("" or "N.A.") give their distinct values. Static
     * rows with a parent start with only the placeholder, until the parent's selection fills them.
     * No static rows fall back to getSpinnerListValues. Both the closed and the dropdown views
     * draw their text in black.
     */
    private SpinnerAdapter getSpinnerAdapter(GridItemFormModel gridItemFormModel) {
        ArrayList<String> listOfChild = new ArrayList<String>();
        ArrayList<DropDownModel> listToCheck = dropdownModelList.where("current_label", gridItemFormModel.label);
        // those spinner have no parent
        if (listToCheck != null && listToCheck.size() > 0 && (listToCheck.get(0).parent_label.equalsIgnoreCase("") || listToCheck.get(0).parent_label.equalsIgnoreCase("N.A.")))
        {
            listOfChild = listToCheck.Select("value").Distinct().ToString();
            setDefaultValueInDropdown(gridItemFormModel, listOfChild);
        } else if ((listToCheck != null && listToCheck.size() > 0) && (!listToCheck.get(0).parent_label.equalsIgnoreCase("") && !listToCheck.get(0).parent_label.equalsIgnoreCase("N.A."))) {
            listOfChild.clear();
            setDefaultValueInDropdown(gridItemFormModel, listOfChild);
        } else
            listOfChild = getSpinnerListValues(gridItemFormModel);
        return new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, listOfChild) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                return view;
            }
        };
    }

    /**
     * Puts default_val at index 0 of the given list, changing it in place, when
     * is_default_val_required is true and the default is non-empty.
     */
    private void setDefaultValueInDropdown(GridItemFormModel gridItemFormModel, ArrayList<String> listOfChild) {
        if (gridItemFormModel != null && gridItemFormModel.is_default_val_required != null && ToBool(gridItemFormModel.is_default_val_required)) {
            if (gridItemFormModel.default_val != null && !gridItemFormModel.default_val.equalsIgnoreCase(""))
                listOfChild.add(0, gridItemFormModel.default_val);
        }
    }

    /**
     * Options come from the "<>"-separated string, placeholder first: "Red<>Blue" with default
     * "Select" gives [Select, Red, Blue]. Otherwise a GET or POST is started, whose results
     * replace the spinner's adapter later, so the list returned may hold only the placeholder.
     */
    private ArrayList<String> getSpinnerListValues(GridItemFormModel gridItemFormModel) {
        ArrayList<String> listOfChild = new ArrayList<String>();
        setDefaultValueInDropdown(gridItemFormModel, listOfChild);
        if (gridItemFormModel.dropDownOption != null && gridItemFormModel.dropDownOption.length() > 2) {
            String[] arrVal = gridItemFormModel.dropDownOption.split("<>");
            for (String str : arrVal) {
                listOfChild.add(str);
            }
        }

        // IF PRESENT THEN CALLING API
        else if (gridItemFormModel.method != null) {
            if (gridItemFormModel.method.equalsIgnoreCase("get")) {
                webGetApiCall(gridItemFormModel);
            } else if (gridItemFormModel.method.equalsIgnoreCase("post")) {
                webPostApiCall(gridItemFormModel);
            }
        }
        return listOfChild;
    }

    /**
     * Appends "?" if missing, then the form title, the label key when present, and the user. For
     * host plus path "H/p" this gives "H/p?&form_title=T&lable_code=K&username=U". It returns null
     * when host or path is null, or when encoding fails.
     */
    private String getUrlForSpinner(GridItemFormModel gridItemFormModel) {
        String url = null;

        if (gridItemFormModel.host != null && gridItemFormModel.path != null) {
            url = gridItemFormModel.host + gridItemFormModel.path;

            if (url.contains("?") == false)
                url = url + "?";

            try {
                url += "&form_title=" + URLEncoder.encode(title, "UTF-8") + "&";
                if (gridItemFormModel.label_key != null) {
                    url += "lable_code=" + URLEncoder.encode(gridItemFormModel.label_key, "UTF-8") + "&";
                }
                url += "username=" + WebService.getUsername();

            } catch (UnsupportedEncodingException e) {
                url = null;
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * Returns null when the payload is not a JSON object.
     */
    private JSONObject isPayloadIsJsonObj(String payload) {
        try {
            JSONObject jobj = new JSONObject(payload);
            return jobj;
        } catch (JSONException ex) {

        }
        return null;
    }

    /**
     * Sends nothing unless a URL can be built and the field's payload is non-empty and parses as a
     * JSON object. The response rows are cached with the field's offline flag, and the field's
     * spinner is filled with rows whose parent value is "".
     */
    private void webPostApiCall(final GridItemFormModel gridItemFormModel) {
        String url = getUrlForSpinner(gridItemFormModel);
        if (url == null)
            return;

        if (url != null && gridItemFormModel.payload != null && !gridItemFormModel.payload.equalsIgnoreCase("")) {
            jObj = isPayloadIsJsonObj(gridItemFormModel.payload);
            if (jObj == null)
                return;
        } else
            return;

        GenricConnPostReqAsy asy = new GenricConnPostReqAsy<GridItemFormModel>(this, url, gridItemFormModel, null);

        asy.setResponse(new GenricAsynResponse<GridItemFormModel>() {
            @Override
            public void response(JSONObject output, GridItemFormModel gridItemFormModel) {
                loadDataToDropDownListForApi(output, gridItemFormModel.offline_required);
                ArrayList<String> eachParentReturn = getSpinnerArray(gridItemFormModel.label, "");
                findAndSetValueToSpinner(eachParentReturn, gridItemFormModel.label);
            }
        });
        asy.execute();
    }

    /**
     * Same flow as webPostApiCall, but a GET needs only the URL.
     */
    private void webGetApiCall(final GridItemFormModel gridItemFormModel) {
        String url = getUrlForSpinner(gridItemFormModel);
        if (url == null)
            return;

        GenricConnGetReqAsy asy = new GenricConnGetReqAsy<GridItemFormModel>(this, url, gridItemFormModel);
        asy.setResponse(new GenricAsynResponse<GridItemFormModel>() {
            @Override
            public void response(JSONObject output, GridItemFormModel gridItemFormModel) {
                loadDataToDropDownListForApi(output, gridItemFormModel.offline_required);
                ArrayList<String> eachParentReturn = getSpinnerArray(gridItemFormModel.label, "");
                findAndSetValueToSpinner(eachParentReturn, gridItemFormModel.label);
            }
        });
        asy.execute();
    }

    /**
     * Runs web.getJsonFromApi("") in the background with a progress message, and passes its result
     * through processComplete, so it shows the same dialogs as a submit.
     */
    protected void getDropdownFromServer(String url) {
        BackgroundProcess background = new BackgroundProcess(this).setProgressMessage("sending data...");
        background.setbackgroundProcess(new IProcess() {
            @Override
            public void processResponse(Object output) throws Exception {
                JSONObject outputJson = (JSONObject) output;
                processComplete(outputJson);
            }

            @Override
            public Object underProcess() throws Exception {
                return web.getJsonFromApi("");
            }
        });
        background.execute();
    }

    private LinearLayout getChildLayoutEditText(GridItemFormModel gridItemFormmodel) {
        LinearLayout linLayout = getLinearLayout(LinearLayout.VERTICAL, MATCH_PARENT, WRAP_CONTENT, 150.0f);
        View tv = getTextViewMultiple(gridItemFormmodel.label);
        setLabelKey((TextView) tv, gridItemFormmodel.label_key);
        linLayout.addView(tv);

        EditText et = (EditText) getEditTextView(gridItemFormmodel.hint, gridItemFormmodel.value_type, MATCH_PARENT, WRAP_CONTENT);

        // The length filter limits how many characters can be typed, so an overlong value can
        // never reach validation.
        if (gridItemFormmodel.length != null) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(ToInt(gridItemFormmodel.length));
            et.setFilters(filters);
        }

        linLayout.addView(et);
        return linLayout;
    }

    /**
     * Stops any recordings still running before the screen closes.
     */
    @Override
    public void onBackPressed() {
        for (AudioRecordingFile audioRecordingFile : arrAudioRecFile) {
            if (audioRecordingFile.isRecording) {
                audioRecordingFile.stopRecording();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void RegisterTableInfoForLocalDB() {

    }

    /**
     * Must assign title; onCreate calls it before the form is built.
     */
    public abstract void setTitle();

    /**
     * Called with the submit URL and payload just before they are posted.
     */
    public abstract void loadCurrentActivityData(String url, JSONObject jsonobject);

    /**
     * Returns the field lists, one per section, in the same order as setMainScrollLinearLayout's
     * containers.
     */
    public abstract ArrayList<ArrayList<GridItemFormModel>> setAllGridItems();

    public abstract int setLayoutoutID();

    /**
     * Returns the container that receives the submit button.
     */
    public abstract LinearLayout setSubmitLinearLayout();

    /**
     * Returns one container per section; null builds the views without showing them.
     */
    abstract ArrayList<LinearLayout> setMainScrollLinearLayout();

}
