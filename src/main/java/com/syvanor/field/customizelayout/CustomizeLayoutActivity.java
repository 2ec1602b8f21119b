/*
 * Builds a form screen at run time from field definitions cached in MainActivity for the form
 * title passed in the intent. Each definition becomes a labelled input such as text, dropdown,
 * date, time, checkbox, image, multiple image, video, audio or signature, kept in allViews. Media
 * fields upload their files as soon as they are captured, and the server file names are stored in
 * lists keyed by field name. On submit, loadValue validates the fields in order and fills
 * allValues, which submitDataToServer serialises to JSON and posts, or stores as pending data when
 * offline and the form allows it. Dropdowns can depend on each other: a selection refills child
 * spinners from local rows or a URL, and shows or hides other fields through a dependent_field
 * JSON.
 */
package com.syvanor.field.customizelayout;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Log;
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
import android.widget.VideoView;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.InnosolsActivity;
import app.core.utils.Dialog;

import com.commonutility.gps.GPSTracker1;
import com.commonutility.utility.PermissionUtils;
import com.syvanor.field.MainActivity;
import com.syvanor.field.audiofileuploader.AudioRecordingFile;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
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
import com.syvanor.spinner.AllSearchableSpinnerListeners;
import com.syvanor.spinner.SearchableSpinner;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;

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
import mob.app.field.entitiymodels.GridItemModel;
import mob.app.field.entitiymodels.PendingCustomizeLayoutData;
import mob.app.field.entitiymodels.WrapData;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomizeLayoutActivity extends InnosolsActivity {

    /**
     * Request code handed to PermissionUtils when the whole permission batch is checked at the end
     * of onCreate.
     */
    public static final int REQ_CODE = 1102;
    /**
     * Latitude and longitude are sent as strings and stay "0.0" unless loadValue copies real
     * coordinates, which it does only for forms whose GPS level is mandatory.
     */
    String stringLatitude = "0.0";
    /**
     * form_code is copied from the last grid entry with this title in onCreate and is sent both
     * with online submissions and with pending offline records.
     */
    String stringLongitude = "0.0", form_code = "";
    GPSTracker1 gpsTracker = null;
    /**
     * All four permissions are requested together, so media, location and recording features all
     * depend on this single request.
     */
    private String[] permissionsRequired = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    CommonInDynamicViews commInDynamicViews;
    private String title;
    /**
     * Stays empty unless the grid entry's host contains "http"; it is passed as the base to
     * customLayoutSubmitUrl.
     */
    String apiUrl = "";
    GridItemModel gridItemModel = null;
    /**
     * Dropdown rows stored locally for the current user, used as the static source for spinner
     * values and for mapping a shown value to its key.
     */
    ArrayList<DropDownModel> dropdownModelList = new ArrayList<DropDownModel>();
    WebService web = new WebService();
    /**
     * allViews holds one entry per field definition with a non-null value, in definition order,
     * and is the list every lookup walks; allValues is cleared and rebuilt by each loadValue call
     * as key/value pairs for submission.
     */
    ArrayList<WrapData> allViews = new ArrayList<WrapData>(),
            allValues = new ArrayList<WrapData>();
    FileUploadsClass uploaderFile;
    ArrayList<GridItemFormModel> gridItemFormModelList;
    /**
     * Tags start at 1 so that 0 can mean "no recording yet"; a button tagged n uses the recorder
     * at index n-1, e.g. the first recorded field gets tag 1 and arrAudioRecFile[0].
     */
    int audioRecordingIDSTag = 1; //next tag for a start recording button
    /**
     * Recorders in the order they were first created; index positions must stay aligned with the
     * tags handed out by initializeStartRec.
     */
    ArrayList<AudioRecordingFile> arrAudioRecFile = new ArrayList<AudioRecordingFile>();
    /**
     * The media widget the user last tapped; crop results, thumbnails and upload callbacks all
     * read it to find their field, so it decides which field an uploaded file is credited to.
     */
    View currentImageViewSelected = null;
    boolean videoUploadingInProgress = false;
    /**
     * Uploaded image names per field key: single-image entries use fileName, multiple-image
     * entries collect names in arrFileName.
     */
    ArrayList<FieldValAndFileName> imgFieldAndNames = new ArrayList<FieldValAndFileName>();
    ArrayList<FieldValAndFileName> signPadFieldAndNames = new ArrayList<FieldValAndFileName>();
    ArrayList<FieldValAndFileName> audioFileAndNames = new ArrayList<FieldValAndFileName>();

    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
    /**
     * Set true when a cropped image starts uploading and false when the upload answers or fails;
     * the image, multiple-image and video tap handlers refuse a new pick while it is set.
     */
    boolean imageUploadingInProgress = false;
    /**
     * Video picker result code; it is matched in onActivityResult and leads straight to
     * setVideoView without cropping.
     */
    final int REQUEST_CODE_VIDEO = 3;
    //for multiimage
    final int REQUEST_CODE_IMAGE_MUTLTIPLE = 2;
    /**
     * Single-image result code; it crops the fixed file returned by getCreatedImageFile rather
     * than a URI from the result intent.
     */
    final int REQ_CODE_IMAGE_SINGLE = 1;
    final int REQ_CODE_CAPTURE_IMAGE = 100;
    /**
     * Used only as a marker passed to saveAndUploadImage for signature uploads, not as an activity
     * request code, so it is never matched in onActivityResult.
     */
    final int SIGN_PAD = 3;
    /**
     * Remembers which picker started a crop, because the crop result comes back under CropImage's
     * own request code and would otherwise lose its origin.
     */
    int RequestCode = 0;
    /**
     * Holds the last dropdown POST payload parsed by webPostApiCall; only its null check decides
     * whether the request is sent.
     */
    JSONObject jObj;
    /**
     * Counts each field shown or hidden by hideAndVisibleDependentViews.
     */
    int positionOfAction;
    /**
     * Closes the full-size preview of a multiple-image widget; it reads currentImageViewSelected
     * at click time, not at creation.
     */
    View.OnClickListener changevisibilityofsshowimage = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RelativeLayout layout = currentImageViewSelected.findViewById(R.id.multipleimg_relative);
            layout.setVisibility(View.GONE);
        }
    };
    /**
     * Number of fields whose dependent_field is longer than four characters, counted once after
     * the layout is built; compared with arrSpList to decide whether early selections are
     * replayed.
     */
    int countDependentViews = 0;
    /**
     * Becomes true the first time an already recorded dependent spinner fires again; until then
     * visibleViewOnDropdownValueSelection does nothing.
     */
    boolean isAllSpinnerViewInitialized = false;
    /**
     * First selection seen for each dependent spinner, stored so the dependency rules can be
     * replayed once the other spinners have reported.
     */
    ArrayList<SpinnerInitFirstTime> arrSpList = new ArrayList<SpinnerInitFirstTime>();
    /**
     * Dropdown rows for this form and user loaded from the database, and extended with every API
     * response; parent/child lookups by current_label read this list.
     */
    ArrayList<DropDownModel> dropDownListForApi = new ArrayList<DropDownModel>();

    @Override
    protected void onPause() {
        AllSearchableSpinnerListeners.getInstance().requestForAllSearchableSpinner();
        if (gpsTracker != null) gpsTracker.stopUsingGPS();
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customize_layout);
        title = getIntent().getExtras().getString(("title"));
        commInDynamicViews = new CommonInDynamicViews(this);
        uploaderFile = new FileUploadsClass(this);

        // Takes the last grid entry with this title for any user just to read form_code;
        // initializeLayout looks the entry up again filtered by user as well.
        GridItemModel grid = MainActivity.gridItemModelList
                .where("title", title)
                .Last();
        form_code = grid.form_code;
        if (MainActivity.gridItemFormModelList != null) {

            // Field definitions are narrowed to the current user and this title, and their order
            // becomes the on-screen order.
            gridItemFormModelList = MainActivity.gridItemFormModelList
                    .where("username", WebService.getUsername())
                    .where("title", title);

            TextView txtTitle = (TextView) findViewById(R.id.title);
            txtTitle.setText(title + "");
            initializeLayout();
        } else {
            ShowToast("No Data Found for this Form!!!");
        }
        checkForAllPermissions();
    }

    private void checkForAllPermissions() {
        PermissionUtils.checkForPermission(this, REQ_CODE, permissionsRequired);
    }

    /**
     * Reads the submit label, the API base and the GPS policy from the user's grid entry, then
     * loads dropdown data before building the views, because spinner adapters read
     * dropdownModelList while they are created.
     */
    protected void initializeLayout() {

        String btnTitle = "";
        gridItemModel = MainActivity.gridItemModelList
                .where("username", WebService.getUsername())
                .where("title", title)
                .Last();
        btnTitle = gridItemModel.submit_value;

        // apiUrl is built only for absolute hosts; otherwise it stays empty and
        // customLayoutSubmitUrl receives an empty base.
        if (gridItemModel.host != null && !gridItemModel.host.equalsIgnoreCase("")
                && gridItemModel.host.contains("http")) {
            apiUrl = gridItemModel.host + gridItemModel.path;
        }
        gpsTracker = new GPSTracker1(this);
        // The settings alert appears only when need_gps is "true", gps_level is "mandatory" and
        // GPS is off; loadValue repeats the same check at submit time.
        if (gridItemModel != null && gridItemModel.need_gps != null)
            if (gridItemModel.need_gps.equalsIgnoreCase("true"))
                if (gridItemModel.gps_level.equalsIgnoreCase("mandatory") && !gpsTracker.isGPSEnabled) {
                    gpsTracker.showSettingsAlert();
                }
        // Must come before initializeList, since getSpinnerAdapter and its helpers filter the
        // lists loaded here.
        initializeSpinnersValues();
        initializeList(btnTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gpsTracker != null) gpsTracker.stopUsingGPS();
        gpsTracker = new GPSTracker1(this);
    }

    private void initializeSpinnersValues() {
        // Every stored dropdown row for the user, regardless of form title, serves as the static
        // source.
        dropdownModelList = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("username", WebService.getUsername());
        // Rows for this form title only; API responses are appended here, so it grows during the
        // session.
        dropDownListForApi = MainActivity.Current.db.FetchAllData(new DropDownModel())
                .where("form_title", title)
                .where("username", WebService.UserName);
    }

    /**
     * Builds one view per definition with a non-null value, in order, then adds the submit button.
     * Definitions with a null value get no WrapData and are never validated or submitted; getView
     * returns null for unrecognised types, and those views are not added to the layout.
     */
    private void initializeList(String btnTitle) {
        allViews.clear();
        View view;
        LinearLayout layout = (LinearLayout) findViewById(R.id.linear_layout);
        WrapData wrapData;

        for (GridItemFormModel gridItemFormModel : gridItemFormModelList) {
            wrapData = new WrapData();
            wrapData.gridItemFormModel = gridItemFormModel;
            if (gridItemFormModel.value != null) {
                view = getView(gridItemFormModel, wrapData);
                wrapData.v = view;
                allViews.add(wrapData);
                if (view != null)
                    layout.addView(view);
            }

        }

        // adding submit button
        view = commInDynamicViews.getTextView(btnTitle,
                "#FFFFFF", "",
                null, new ViewMargin(0, 10, 0, 10),
                -1, CommonUtility.getHeight(this, 100), Gravity.CENTER, getResources().getColor(R.color.app_button_bg));
        // The click runs validation first, and the form is submitted only when loadValue returns
        // true.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadValue()) {
                    submitDataToServer();
                }
            }
        });
        layout.addView(view);
        //adding submit button

        layout.requestFocus();

        //for dependent spinner that is between normal and spinner,not to trigger onItemSelectedListener
        setHowManyDependentViews();

        // Keeps the soft keyboard closed when the form first appears, even though an edit text may
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Serialises allValues, so loadValue must have run just before. If building the JSON throws,
     * an empty object is sent instead. Online, the data is posted and the reply goes to
     * processComplete; offline, it is saved as pending data only when the form allows offline use.
     */
    protected void submitDataToServer() {
        JSONObject jsonObj;
        try {
            jsonObj = getJSONObjectDataOfForm();
        } catch (Exception e) {
            jsonObj = new JSONObject();
            e.printStackTrace();
        }
        String url = "";
        url = web.customLayoutSubmitUrl(apiUrl, title);

        // Online and offline paths both use the same url, so a pending record can later be sent to
        // the address it would have used now.
        if (isNetworkFoundToast()) {
            ConnPostReqAsyResParser connPost = new ConnPostReqAsyResParser(this, url, jsonObj);
            connPost.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser resParser) {

                    processComplete(resParser.getResJsonObject());
                }
            });
            connPost.execute();
        } else {
            // offline: keep the form data for later submission
            if (gridItemModel.is_offline_required == null || ToBool(gridItemModel.is_offline_required) == false)
                return;
            PendingCustomizeLayoutData data = new PendingCustomizeLayoutData();
            data.setForm_code(form_code);
            data.setTitle(title);
            data.setUrl(url);
            data.setData(jsonObj.toString());
            data.setIsOffline("true");
            data.setDate(ConvertDateToString(this.getCurrentDate()));
            // After the pending record is stored the screen closes, as if the submission had
            // succeeded.
            data.InsertOrUpdate();
            finish();
        }
    }

    /**
     * @return JSONObject
     * @throws Exception
     */
    private JSONObject getJSONObjectDataOfForm() throws Exception {
        JSONObject jObj = new JSONObject();
        for (WrapData wrapData : allValues) {
            jObj.accumulate(wrapData.key, wrapData.value);
        }
        jObj.accumulate("title", title);
        jObj.accumulate("username", WebService.getUsername());
        jObj.accumulate("loginid", WebService.getUsername());
        jObj.accumulate("latitude", stringLatitude);
        jObj.accumulate("longitude", stringLongitude);
        jObj.accumulate("form_code", form_code);
        return jObj;
    }

    /**
     * A "success" status reads the message from data.msg and shows a non-cancellable dialog whose
     * button closes the screen. An "err" status reads the top-level msg and allows dismissal so
     * the user can correct the form. Any other status shows nothing, and a missing status key ends
     * in the caught JSONException.
     */
    protected void processComplete(JSONObject resJson) {
        try {
            if (resJson == null) {
                ShowToastLong("Data not saved!! No response found!!", Toast.LENGTH_LONG);
                return;
            }
            if (resJson.getString("status").equalsIgnoreCase("success")) {
                JSONObject jsonObj = resJson.getJSONObject("data");
                String msg = "Update successfully";
                if (!jsonObj.isNull("msg"))
                    msg = jsonObj.getString("msg");
                showDialogPositiveAndNegetiveButton(msg, "success", false);
            } else if (resJson.getString("status").equalsIgnoreCase("err")) {
                String message = "Error from server!!";
                if (!resJson.isNull("msg"))
                    message = resJson.getString("msg");
                showDialogPositiveAndNegetiveButton(message, "error", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one button is shown; errOrSuccess decides whether it just dismisses ("error") or
     * finishes the activity (any other value).
     */
    private void showDialogPositiveAndNegetiveButton(String message, final String errOrSuccess, boolean cancelFlag) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert Dialog");
        builder.setMessage(message)
                .setCancelable(cancelFlag)
                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (errOrSuccess.equalsIgnoreCase("error")) {
                            dialog.cancel();
                        } else {
                            finish();
                        }
                    }
                });


        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Walks allViews in order and stops at the first field whose getValue reports an error; it
     * shows that message and returns false, leaving allValues partly filled. After all fields
     * pass, mandatory GPS must be on and have a fix, otherwise the submit is refused.
     */
    protected boolean loadValue() {
        allValues.clear();
        boolean status = true;

        for (WrapData wrapData : allViews) {
            WrapData wData = new WrapData();

            LoadValueResponse lValue = getValue(wrapData);

            if (lValue.isError.equalsIgnoreCase("true")) {
                ShowToastLong(lValue.msg, Toast.LENGTH_LONG);
                status = false;
                break;
            }

            // For media fields getValue returns only a type marker; the value actually sent is the
            // uploaded file name found in the per-type lists.
            if (lValue.value != null) {
                // Media fields, told apart by their tag rather than by the value typed. The value
                // actually sent is the uploaded file name.
                if (wrapData.tagValue.equalsIgnoreCase("signaturepad")) {

                    wData.key = getKey(wrapData);
                    String fileName = "";

                    // Several uploads for one field leave several entries; the last one's fileName
                    // is sent.
                    fileName = (String) signPadFieldAndNames.where("fieldName", wData.key)
                            .Select("fileName")
                            .ToString()
                            .Last();
                    wData.value = fileName;
                    allValues.add(wData);
                } else if (wrapData.tagValue.equalsIgnoreCase("image")) {
                    wData.key = getKey(wrapData);
                    String fileName = "";

                    fileName = (String) imgFieldAndNames.where("fieldName", wData.key)
                            .Select("fileName")
                            .ToString()
                            .Last();

                    wData.value = fileName;
                    allValues.add(wData);
                } else if (wrapData.tagValue.equalsIgnoreCase("audiorecording")) {
                    wData.key = getKey(wrapData);

                    String fileName = "";
                    fileName = (String) audioFileAndNames.where("fieldName", wData.key)
                            .Select("fileName")
                            .ToString()
                            .Last();
                    wData.value = fileName;
                    allValues.add(wData);
                } else if (wrapData.tagValue.equalsIgnoreCase("multipleimage")) {
                    wData.key = getKey(wrapData);
                    String fileName = "";
                    try {
                        ArrayList<String> arFileName = imgFieldAndNames.where("fieldName", wData.key).get(0).arrFileName;
                        if (arFileName != null && arFileName.size() > 0) {
                            for (String strFileName : arFileName)
                                fileName += strFileName + ",";
                        }
                    } catch (Exception e) {

                    }

                    wData.value = fileName;
                    allValues.add(wData);
                } else {
                    wData.value = lValue.value;
                    wData.key = getKey(wrapData);
                    allValues.add(wData);
                }
            } else {
                wData.value = lValue.value;
                wData.key = getKey(wrapData);
                allValues.add(wData);
            }
        }

        // GPS is checked only after every field passes, and only for mandatory-GPS forms; other
        // forms keep the "0.0" coordinates.
        if (status) {
            if (gridItemModel != null && gridItemModel.need_gps != null)
                if (gridItemModel.need_gps.equalsIgnoreCase("true"))
                    if (gridItemModel.gps_level.equalsIgnoreCase("mandatory")) {
                        // With no tracker, one is created and the submit is refused, so the user
                        // has to tap submit again once a location is available.
                        if (gpsTracker == null) {
                            gpsTracker = new GPSTracker1(this);
                            return false;
                        }
                        if (!gpsTracker.isGPSEnabled) {

                            gpsTracker.showSettingsAlert();
                            return false;
                        }

                        // GPS may be on but without a fix yet; the submit is refused until
                        // coordinates are captured.
                        if (!gpsTracker.isGPSCordinatesCaptured()) {
                            gpsTracker.showSettingsAlert();
                            ShowToast("GPS Co-ordinates is mandatory!!");
                            return false;
                        }

                        stringLatitude = gpsTracker.getLatitute();
                        stringLongitude = gpsTracker.getLongitute();
                    }
        }
        return status;

    }

    /**
     * Reads the current input of one field from fixed child positions: child 0 is the label and
     * child 1 the input or its wrapper. It applies that type's required rule and returns the
     * value, or an error message through setError. A changed field layout in CommonInDynamicViews
     * would break these casts.
     */
    private LoadValueResponse getValue(WrapData wrapData) {
        LoadValueResponse lValue = new LoadValueResponse();

        LinearLayout view = (LinearLayout) wrapData.v;
        // A single checkbox is itself child 0 and always yields "true" or "false", with no
        // required check.
        if (wrapData.tagValue.equalsIgnoreCase("checkboxsingle")) {
            lValue.value = String.valueOf(((CheckBox) view.getChildAt(0)).isChecked());
            return lValue;
        } else if (wrapData.tagValue.equalsIgnoreCase("checkbox")) {
            String text = "";
            try {
                // Option checkboxes start after the label at index 1; checked texts are joined
                // with a trailing comma, e.g. "Red,Blue,".
                for (int i = 1; i < view.getChildCount(); i++) {
                    CheckBox checkbox = (CheckBox) view.getChildAt(i);
                    if (checkbox.isChecked()) {

                        text += checkbox.getText().toString() + ",";
                    }
                }
                lValue.value = text;
            } catch (Exception e) {
                ShowToast("Type casting not working in checkbox!!");
            }
            // Require field, for single and multi checkbox for now later we will implement minimum and maximum
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true"))
                if (text.equalsIgnoreCase("")) {
                    setError(lValue, null, getKeyForMessage(wrapData)
                            + " is mandatory!!");
                }
            return lValue;
        } else if (wrapData.tagValue.equalsIgnoreCase("dropdown")) {
            String val = "";
            String keyOfDropDownValue = "";
            // The spinner sits inside a wrapper that is child 1 of the field.
            LinearLayout linearSpinner = (LinearLayout) view.getChildAt(1);
            Spinner sp = (Spinner) linearSpinner.getChildAt(0);
            if (sp.getSelectedItem() != null)
                val = sp.getSelectedItem().toString();

            // The shown text is mapped to its stored key when one exists, e.g. picking "North"
            // with a row value "North" and key "N" sends "N". With no key, a selected default
            // placeholder sends "" and any other text is sent as shown.
            keyOfDropDownValue = getKeyOfDropDownValue(val);

            if (keyOfDropDownValue != null)
                lValue.value = "" + keyOfDropDownValue;
            else if (val.equalsIgnoreCase("" + wrapData.gridItemFormModel.default_val))
                lValue.value = "";
            else
                lValue.value = val;

            // Validation checks the displayed text, not the mapped key, so choosing the
            // placeholder fails a required dropdown even though "" would be sent.
            if (isValueSelectionNotValid(wrapData.gridItemFormModel, val)) {

                setError(lValue, sp, getKeyForMessage(wrapData)
                        + " is mandatory!!");
            }

            return lValue;
        } else if (wrapData.tagValue.equalsIgnoreCase("edittext")) {
            EditText editTextView = (EditText) view.getChildAt(1);

            String val = editTextView.getText().toString();

            lValue.value = val;
            // ------------------------- validation

            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (val.equalsIgnoreCase("")) {
                    setError(lValue, editTextView, getKeyForMessage(wrapData) + " is mandatory field!!");
                } else if (wrapData.gridItemFormModel.phone.equalsIgnoreCase("true")
                        && !isPhoneNumber(val)) {
                    setError(lValue, editTextView, "Please enter a valid phone no!!");
                } else if (wrapData.gridItemFormModel.email.equalsIgnoreCase("true")
                        && !isEmail(val)) {
                    setError(lValue, editTextView, "Please enter a valid email no!!");
                } else if (wrapData.gridItemFormModel.value_type.equalsIgnoreCase("number")
                        && wrapData.gridItemFormModel.min_value != null
                        && wrapData.gridItemFormModel.max_value != null
                        && (ToInt(val) < ToInt(wrapData.gridItemFormModel.min_value)
                        || ToInt(val) > ToInt(wrapData.gridItemFormModel.max_value))) {
                    setError(lValue, editTextView, getKeyForMessage(wrapData)
                            + "'s value should lie between "
                            + wrapData.gridItemFormModel.min_value + " and "
                            + wrapData.gridItemFormModel.max_value);
                }
            }
            return lValue;

        } else if (wrapData.tagValue.equalsIgnoreCase("date")) {
            // The date text is the first child of a RelativeLayout held at child 1.
            RelativeLayout relativeDate = (RelativeLayout) view.getChildAt(1);
            TextView textView = (TextView) relativeDate.getChildAt(0);
            String date = textView.getText().toString();
            lValue.value = date;

            // ------------------------- Require field
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true"))
                if (date.equalsIgnoreCase("")) {
                    setError(lValue, textView, getKeyForMessage(wrapData)
                            + " is mandatory!!");
                }

            return lValue;

        } else if (wrapData.tagValue.equalsIgnoreCase("time")) {
            // For time fields the text sits one level deeper: a LinearLayout inside the
            // RelativeLayout, with the text at index 1.
            RelativeLayout relativeDate = (RelativeLayout) view.getChildAt(1);

            LinearLayout linearLayout = (LinearLayout) relativeDate.getChildAt(0);
            TextView textView = (TextView) linearLayout.getChildAt(1);
            String date = textView.getText().toString();
            lValue.value = date;

            // ------------------------- Require field
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true"))
                if (date.equalsIgnoreCase("")) {

                    setError(lValue, textView, getKeyForMessage(wrapData)
                            + " is mandatory!!");
                }

            return lValue;

        } else if (wrapData.tagValue.equalsIgnoreCase("signaturepad")) {
            // Media fields return a marker string, and a required one fails only when no uploaded
            // file name is recorded for its key.
            lValue.value = "signaturepad";

            String key = getKey(wrapData);
            String fileName = "";


            fileName = (String) signPadFieldAndNames.where("fieldName", key)
                    .Select("fileName")
                    .ToString()
                    .Last();

            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true"))
                if (fileName == null || fileName.equalsIgnoreCase(""))
                    setError(lValue, null, getKeyForMessage(wrapData)
                            + " is mandatory!!");
            return lValue;

        } else if (wrapData.tagValue.equalsIgnoreCase("image")) {

            lValue.value = "image";
            String key = getKey(wrapData);
            String fileName = "";

            fileName = (String) imgFieldAndNames.where("fieldName", key)
                    .Select("fileName")
                    .ToString()
                    .Last();

            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true"))
                if (fileName == null || fileName.equalsIgnoreCase(""))
                    setError(lValue, null, getKeyForMessage(wrapData)
                            + " is mandatory!!");
            return lValue;

        } else if (wrapData.tagValue.equalsIgnoreCase("multipleimage")) {

            // A required multiple-image field needs at least one name in arrFileName; a missing
            // entry throws inside the try and leaves imgFound false.
            lValue.value = "multipleimage";

            String key = getKey(wrapData);

            //validation for one image or more
            ArrayList<FieldValAndFileName> tmpimgFieldAndNames = imgFieldAndNames.where("fieldName", key);


            boolean imgFound = false;
            try {
                ArrayList<String> arFileName = tmpimgFieldAndNames.get(0).arrFileName;
                if (arFileName != null && arFileName.size() > 0)
                    imgFound = arFileName.size() > 0 ? true : false;
            } catch (Exception e) {

            }

            // Evaluates to "required and no image found"; the ternary just turns imgFound into an
            // empty or non-empty string.
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true") &&
                    (imgFound ? "data found" : "").equalsIgnoreCase(""))
                setError(lValue, null, getKeyForMessage(wrapData)
                        + " is mandatory!!");
            return lValue;
        } else if (wrapData.tagValue.equalsIgnoreCase("audiorecording")) {
            lValue.value = "audiorecording";

            String fileName = (String) audioFileAndNames.where("fieldName", getKey(wrapData))
                    .Select("fileName")
                    .ToString()
                    .Last();
            if (wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true"))
                if (fileName == null || fileName.equalsIgnoreCase(""))
                    setError(lValue, null, getKeyForMessage(wrapData)
                            + " is mandatory!!");
            return lValue;
        }
        // Types without a branch, such as video, return an empty value with no error.
        return lValue;
    }

    /**
     * A selection is invalid only for required fields whose shown text is empty or equals
     * default_val ignoring case, e.g. default "Select" and selection "select".
     */
    private boolean isValueSelectionNotValid(GridItemFormModel gridItemFormModel, String val) {
        return (gridItemFormModel.required_field.equalsIgnoreCase("true")
                && ((val.equalsIgnoreCase("")) || (val.equalsIgnoreCase("" + gridItemFormModel.default_val))));
    }

    /**
     * Looks in the static rows first, then in the API rows; matching uses only the value text
     * across all rows, so the first row with that text supplies the key whatever dropdown it
     * belongs to.
     */
    private String getKeyOfDropDownValue(String val) {
        String keyOfDropDownValue;
        keyOfDropDownValue = getFromStaticData(val);

        if (keyOfDropDownValue == null) {
            keyOfDropDownValue = getFromAPIData(val);
        }
        return keyOfDropDownValue;
    }

    /**
     * An empty key counts as not found, so the caller falls back to the shown text.
     */
    private String getFromAPIData(String val) {
        String keyOfDropDownValue;
        keyOfDropDownValue = (String) dropDownListForApi.where("value", val)
                .Select("key")
                .ToString()
                .First();
        if (keyOfDropDownValue == null || keyOfDropDownValue.equalsIgnoreCase(""))
            keyOfDropDownValue = null;
        return keyOfDropDownValue;
    }

    private String getFromStaticData(String val) {
        String keyOfDropDownValue;
        keyOfDropDownValue = (String) dropdownModelList.where("value", val)
                .Select("key")
                .ToString()
                .First();
        if (keyOfDropDownValue == null || keyOfDropDownValue.equalsIgnoreCase(""))
            keyOfDropDownValue = null;
        return keyOfDropDownValue;
    }


    private boolean isEmail(String string) {
        if (string.length() < 6)
            return false;
        if (!string.contains("@"))
            return false;
        String str = string.substring(string.indexOf("@") + 1, string.length());
        if (!str.contains("."))
            return false;

        return true;
    }

    /**
     * Only length and the leading digit are checked: 10 characters must not start with 0 and 11
     * must start with 0, so "9876543210" and "09876543210" pass while "0987654321" fails; the
     * characters themselves are not checked to be digits.
     */
    private boolean isPhoneNumber(String val) {

        if (!(val.length() < 12 && val.length() > 9))
            return false;
        if ((val.length() == 11) && !val.startsWith("0"))
            return false;
        if ((val.length() == 10) && val.startsWith("0"))
            return false;
        return true;
    }

    /**
     * Marks the response as failed; the view is null for fields without a focusable input, and in
     * that case focus is left where it is.
     */
    private void setError(LoadValueResponse lValue, View view, String msg) {
        lValue.isError = "true";
        lValue.msg = msg;
        if (view != null)
            view.requestFocus();
    }

    /**
     * @param wrapData
     * @return key from the label's tag, or the label text when the tag is null
     */
    private String getKey(WrapData wrapData) {
        LinearLayout view = (LinearLayout) wrapData.v;
        TextView labelView = (TextView) view.getChildAt(0);
        try {
            String keyTag = (String) labelView.getTag();
            return keyTag != null ? keyTag : labelView.getText().toString();

        } catch (Exception e) {

        }
        return labelView.getText().toString();

    }

    /**
     * Messages always use the visible label text, even when the JSON key comes from the tag.
     */
    private String getKeyForMessage(WrapData wrapData) {
        LinearLayout view = (LinearLayout) wrapData.v;
        TextView labelView = (TextView) view.getChildAt(0);
        return labelView.getText().toString();

    }
    /**
     * @param gridItemFormModel
     * @param wrapData
     * @return create view such as edittext etc
     */

    private LinearLayout getView(GridItemFormModel gridItemFormModel, WrapData wrapData) {

        LinearLayout view = null;
        if (gridItemFormModel.value.equalsIgnoreCase("edittext")) {
            view = getChildLayoutEditText(gridItemFormModel);
            wrapData.tagValue = "edittext";
        } else if (gridItemFormModel.value.equalsIgnoreCase("dropdown")) {
            view = getSpinnerRelatedViews(gridItemFormModel);
            wrapData.tagValue = "dropdown";
        } else if (gridItemFormModel.value.equalsIgnoreCase("date")) {
            view = getChildLayoutDatePicker(gridItemFormModel);
            wrapData.tagValue = "date";
        } else if (gridItemFormModel.value.equalsIgnoreCase("image")) {
            view = getChildLayoutImage(gridItemFormModel);
            wrapData.tagValue = "image";
        } else if (gridItemFormModel.value.equalsIgnoreCase("video")) {
            view = getChildLayoutVideo(gridItemFormModel);
            wrapData.tagValue = "video";

        } else if (gridItemFormModel.value.equalsIgnoreCase("checkbox")) {
            view = getChildLayoutCheckbox(gridItemFormModel);
            wrapData.tagValue = "checkbox";
        } else if (gridItemFormModel.value.equalsIgnoreCase("checkboxsingle")) {
            view = getChildLayoutCheckboxSingle(gridItemFormModel);
            wrapData.tagValue = "checkboxsingle";
        } else if (gridItemFormModel.value.equalsIgnoreCase("audiorecording")) {
            view = getChildLayoutAudio(gridItemFormModel);
            wrapData.tagValue = "audiorecording";
        } else if (gridItemFormModel.value.equalsIgnoreCase("multipleimage")) {
            view = getChildLayoutMultipleImage(gridItemFormModel);
            wrapData.tagValue = "multipleimage";
        } else if (gridItemFormModel.value.equalsIgnoreCase("time")) {
            view = getChildTimePickerView(gridItemFormModel);
            wrapData.tagValue = "time";
        } else if (gridItemFormModel.value.equalsIgnoreCase("signaturepad")) {
            view = getChildSignaturePadView(gridItemFormModel);
            wrapData.tagValue = "signaturepad";
        }
        return view;

    }

    /**
     * @param gridItemFormModel
     * @return signpad view
     */
    private LinearLayout getChildSignaturePadView(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, -1, -2, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linearLayout.addView(textView);
        View view = commInDynamicViews.getSignaturePad(new CommonInDynamicViews.OnSignatureSaved() {
            @Override
            public void onImageSaved(Bitmap bitmap, View view) {
                if (bitmap != null) {
                    currentImageViewSelected = view;
                    saveAndUploadImage(bitmap, SIGN_PAD);
                } else {
                    view.findViewById(R.id.img_uploaded).setVisibility(View.GONE);
                    ArrayList<FieldValAndFileName> name = signPadFieldAndNames.where("fieldName", getFieldName(view));
                    if (name != null && name.size() > 0)
                        signPadFieldAndNames.remove(name.Last());
                }
            }
        });
        linearLayout.addView(view);


        return linearLayout;
    }

    /**
     * @param gridItemFormModel
     * @return timepicker view
     */
    private LinearLayout getChildTimePickerView(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, -1, -2, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linearLayout.addView(textView);
        linearLayout.addView(commInDynamicViews.getTimePickerView());
        return linearLayout;
    }

    /**
     * @param gridItemFormModel
     * @return multipleimage view
     */
    private LinearLayout getChildLayoutMultipleImage(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, -1, -2, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linearLayout.addView(textView);
        linearLayout.addView(commInDynamicViews.getMultipleImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View view) {
                if (!imageUploadingInProgress) {
                    currentImageViewSelected = view;
                } else {
                    ShowToast("Image uploading in progress.Please wait!!");
                }
                return !imageUploadingInProgress;
            }
        }, gridItemFormModel.image_type));
        return linearLayout;
    }

    /**
     * @param gridItemFormModel
     * @return single checkbox
     */

    private LinearLayout getChildLayoutCheckboxSingle(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1,
                -1, -2, 150);
        CheckBox checkBox = new CheckBox(this);

        checkBox.setText(gridItemFormModel.label);

        commInDynamicViews.setLabelKey(checkBox, gridItemFormModel.label_key);
        linearLayout.addView(checkBox);
        return linearLayout;
    }

    /**
     * @param gridItemFormModel
     * @return label with one checkbox per option
     */
    private LinearLayout getChildLayoutCheckbox(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, -1, -2, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        linearLayout.addView(textView);
        if (gridItemFormModel.dropDownOption != null) {
            if (gridItemFormModel.dropDownOption.length() > 2) {
                String[] arr = gridItemFormModel.dropDownOption.split("<>");
                for (String str : arr) {
                    CheckBox chkbox = new CheckBox(this);
                    chkbox.setText(str);
                    linearLayout.addView(chkbox);
                }
            }
        }
        return linearLayout;
    }

    /**
     * @param gridItemFormModel
     * @return audio layout for recorder
     */
    private LinearLayout getChildLayoutAudio(GridItemFormModel gridItemFormModel) {

        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, -1, -2, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linearLayout.addView(textView);

        View view = commInDynamicViews.getAudioView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View view) {
                audioRecording(view);
                return true;
            }
        });
        linearLayout.addView(view);

        return linearLayout;
    }

    /**
     * @param view
     *              dispatches start, stop and play of a recording
     */
    private void audioRecording(View view) {
        switch (view.getId()) {
            case R.id.start_rec:
                recording(view);
                break;
            case R.id.stop_rec:
                stopRecording(view);
                break;
            case R.id.play_rec:
                playRecording(view);
                break;
        }
    }

    /**
     * The recording is identified through the start button next to the tapped button, using its
     * tag. Playback is refused while that recorder is still recording, and the player releases
     * itself on completion. A missing tag or a failing data source shows the same "No Recording
     * found" toast.
     */
    private void playRecording(View view) {
        int tag = 0;
        try {
            tag = (Integer) ((View) view.getParent()).findViewById(R.id.start_rec).getTag();
            if (tag > 0) {
                AudioRecordingFile audioRecordingFile = arrAudioRecFile.get(tag - 1);
                if (!audioRecordingFile.isRecording) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mediaPlayer.setDataSource(audioRecordingFile.fileName);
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
     * Stopping clears the recording flag, stops the recorder and uploads the file under the
     * field's key; a recorder that is not recording, or a missing tag, only shows a toast.
     */
    private void stopRecording(View view) {
        int tag = 0;
        try {
            tag = (Integer) ((View) view.getParent()).findViewById(R.id.start_rec).getTag();
            if (tag > 0) {
                AudioRecordingFile audioRecordingFile = arrAudioRecFile.get(tag - 1);
                if (audioRecordingFile.isRecording) {
                    audioRecordingFile.isRecording = false;
                    audioRecordingFile.stopRecording();

                    String strFieldName = getFieldNameForAudio(view);
                    uploadAudioFile(audioRecordingFile.fileName, strFieldName);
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
     * The field container sits four parents above the stop button, which matches the audio
     * widget's nesting. Any cast failure shows a toast and returns "", and that empty key is then
     * used for the upload.
     */
    private String getFieldNameForAudio(View view) {
        try {
            LinearLayout linearLayout = (LinearLayout) view.getParent().getParent().getParent().getParent();
            TextView labelView = (TextView) linearLayout.getChildAt(0);
            try {
                String keyTag = (String) labelView.getTag();
                return keyTag != null ? keyTag : labelView.getText().toString();

            } catch (Exception e) {

            }
            return labelView.getText().toString();
        } catch (Exception e) {
            ShowToast("Type casting problem in audio file layout!!");
        }
        return "";
    }

    /**
     * Uploads the recorded file with user, date, form title, project and field key in the query.
     * The callback does not check the status and reads data.doc.file.filename; each successful
     * stop adds a new entry, and loadValue sends the last one.
     */
    private void uploadAudioFile(String audioFileName, final String fieldName) {
        String url = WebService.ApiUrl + "docs/upload/?username=" + WebService.getUsername()
                + "&date=" + GetCurrentDateInString() + "&doctype=form&title=" + WebService.convertToEncodedStirng(title)
                + "&project_code=" + WebService.getProjectCode() + "&formfield=" + WebService.convertToEncodedStirng(fieldName);
        Log.e("ImageURL", url);
        uploaderFile.setAsyResponse(new AsynResponse() {
            @Override
            public void response(JSONObject jObject) {
                if (jObject != null) {
                    try {
                        //for audio
                        String fileName = jObject.getJSONObject("data").getJSONObject("doc").getJSONObject("file")
                                .getString("filename");
                        FieldValAndFileName fieldValAndFileName = new FieldValAndFileName(fieldName, fileName);
                        audioFileAndNames.add(fieldValAndFileName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        uploaderFile.uploadFileWithAsy(url, audioFileName);
    }

    /**
     * The first recording on the screen always tags the button and creates recorder 0. Later, an
     * untagged button makes (int) on a null tag throw, and the catch creates a new recorder for
     * that field. A tagged, idle button restarts its existing recorder. Example: field A gets tag
     * 1 and index 0, then field B's first tap throws and gets tag 2 and index 1.
     */
    private void recording(View view) {


        if (arrAudioRecFile.size() == 0) {
            initializeStartRec(view);
            startRecording(0);
        } else {
            try {

                int tag = (int) view.getTag();
                if (tag > 0) {
                    AudioRecordingFile audioRecordingFile = arrAudioRecFile.get(tag - 1);
                    if (!audioRecordingFile.isRecording) {
                        initializeStartRec(view);
                        startRecording(tag);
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
     * Hands out the next tag only when the button has none or a non-positive one, so each start
     * button keeps one tag and one recorder.
     */
    private void initializeStartRec(View view) {
        try {

            int tag = (int) view.getTag();
            if (tag <= 0) {

                view.setTag(audioRecordingIDSTag);
                audioRecordingIDSTag++;
            }
        } catch (Exception e) {
            view.setTag(audioRecordingIDSTag);
            audioRecordingIDSTag++;
        }
    }

    /**
     * Tag 0 means "append a new recorder"; it matches the tag just assigned only because tags and
     * list entries are created together, one for one.
     */
    private void startRecording(int tag) {
        if (tag == 0) {
            AudioRecordingFile audioRecordingFile2 = new AudioRecordingFile(CustomizeLayoutActivity.this);
            arrAudioRecFile.add(audioRecordingFile2);

            audioRecordingFile2.isRecording = true;
            audioRecordingFile2.startRecording();
        } else {
            arrAudioRecFile.get(tag - 1).isRecording = true;
            arrAudioRecFile.get(tag - 1).startRecording();
        }

    }

    /**
     * @param gridItemFormModel
     * @return image view
     */
    private LinearLayout getChildLayoutImage(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, -1, -2, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linearLayout.addView(textView);
        linearLayout.addView(commInDynamicViews.getImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View view) {
                if (!imageUploadingInProgress) {
                    currentImageViewSelected = view;
                } else {
                    ShowToast("Image uploading in progress.Please wait!!");
                }
                return !imageUploadingInProgress;
            }
        }, gridItemFormModel.image_type));
        return linearLayout;
    }

    /**
     * @param gridItemFormModel
     * @return video view
     */
    private LinearLayout getChildLayoutVideo(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, -1, -2, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linearLayout.addView(textView);
        linearLayout.addView(commInDynamicViews.getVideoView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View view) {
                if (!imageUploadingInProgress) {
                    currentImageViewSelected = view;
                } else {
                    ShowToast("Image uploading in progress.Please wait!!");
                }
                return !imageUploadingInProgress;
            }
        }));
        return linearLayout;
    }

    /**
     * @param requestCode
     * @param resultCode
     * @param data        handles picked images, camera capture, video and crop results
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("Data", "Datatat");
        // Multiple-image and camera results provide a URI in the intent, which is cropped;
        // RequestCode is stored first so the crop result can be routed.
        if ((requestCode == REQUEST_CODE_IMAGE_MUTLTIPLE || requestCode == REQ_CODE_CAPTURE_IMAGE)
                && resultCode == RESULT_OK) {
            RequestCode = requestCode;
            try {
                Uri uri = data.getData();
                CropImage.activity(uri).start(this);
            } catch (Exception e) {
                Log.e("Exe", e.getMessage());
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_VIDEO && resultCode == RESULT_OK) {
            //video
            setVideoView(data);
        } else if (requestCode == REQ_CODE_IMAGE_SINGLE && resultCode == RESULT_OK) {
            RequestCode = requestCode;
            try {
                // The single-image path ignores the result intent and crops the file at the fixed
                // path from getCreatedImageFile.
                CropImage.activity(Uri.fromFile(getCreatedImageFile()))
                        .start(this);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // Single and multiple picks share decoding and upload; only the display differs:
                // the single preview is replaced, while the multiple widget gets a new thumbnail.
                if (RequestCode == REQ_CODE_IMAGE_SINGLE || RequestCode == REQUEST_CODE_IMAGE_MUTLTIPLE) {
                    Uri resultUri = result.getUri();

                    imageUploadingInProgress = true;

                    super.onActivityResult(requestCode, resultCode, data);
                    File file = null;
                    try {
                        file = new File(resultUri.getPath());

                        Bitmap bitmap = null;
                        // The stream is closed in the finally block even when decoding throws.
                        FileInputStream in = new FileInputStream(file);
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        bitmap = getScaledBitmap(bitmap);
                        BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);

                        //single image;
                        if (RequestCode == REQ_CODE_IMAGE_SINGLE) {
                            setonsingleimageview(d);
                        } else if (RequestCode == REQUEST_CODE_IMAGE_MUTLTIPLE)
                            setonmultipleimageview(new BitmapDrawable(getResources(), bitmap));
                        saveAndUploadImage(bitmap, RequestCode);

                    } catch (Exception e) {
                        imageUploadingInProgress = false;
                    }

                }
                // Camera captures use the same steps and show the result in the single-image
                // preview.
                if (RequestCode == REQ_CODE_CAPTURE_IMAGE) {
                    Uri resultUri = result.getUri();

                    imageUploadingInProgress = true;

                    super.onActivityResult(requestCode, resultCode, data);
                    File file = null;
                    try {
                        file = new File(resultUri.getPath());

                        Bitmap bitmap = null;
                        FileInputStream in = new FileInputStream(file);
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        bitmap = getScaledBitmap(bitmap);
                        BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);

                        //single image;
                        if (RequestCode == REQ_CODE_CAPTURE_IMAGE) {
                            setonsingleimageview(d);
                        } else if (RequestCode == REQUEST_CODE_IMAGE_MUTLTIPLE)
                            setonmultipleimageview(new BitmapDrawable(getResources(), bitmap));
                        saveAndUploadImage(bitmap, RequestCode);

                    } catch (Exception e) {
                        imageUploadingInProgress = false;
                    }

                }
            }
        }

    }

    /**
     * Scales the longer side to 650 and shrinks the shorter side by the same whole-number
     * percentage, using integer division. Example: 1300x975 gives (650*100)/1300 = 50, so height =
     * 975 - 487.5 = 487 and the result is 650x487. Smaller images grow: 500x400 gives -30, so the
     * result is 650x520. Square images take the portrait branch.
     */
    private Bitmap getScaledBitmap(Bitmap bitmap) {
        int bWidth, bHeight, newWidth, newHeight;
        float percentCrop;
        float sidePercentCrop;
        newWidth = 650;
        bWidth = bitmap.getWidth();
        bHeight = bitmap.getHeight();
        if (bWidth > bHeight) {
            percentCrop = ((bWidth - newWidth) * 100 / bWidth);
            sidePercentCrop = bHeight;
            newHeight = (int) (sidePercentCrop - (percentCrop * sidePercentCrop / 100));
        } else {

            percentCrop = ((bHeight - newWidth) * 100 / bHeight);
            sidePercentCrop = bWidth;
            newWidth = (int) (sidePercentCrop - (percentCrop * sidePercentCrop / 100));
            newHeight = 650;
        }

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
    }

    /**
     * Always returns the same file name in the app's files directory, so each single-image result
     * crops whatever file is at that path.
     */
    private File getCreatedImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "123456";
        String imageFileName = "IMG_" + timeStamp;
        String storageDir = getFilesDir().getPath();
        File image = new File(storageDir, imageFileName + ".png");

        return image;
    }

    /**
     * Deletes a fixed-name .jpg under the public "temp" directory when it exists and reports
     * whether it was deleted; called after a successful image upload.
     */
    private boolean deleteCreatedImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "123456";
        String imageFileName = "IMG_" + timeStamp;
        String storageDir = Environment.getExternalStoragePublicDirectory("temp").getPath();
        File image = new File(storageDir, imageFileName + ".jpg");
        if (image.exists()) {
            return image.delete();
        }
        return false;
    }

    /**
     * Saves the bitmap to the phone and uploads it under the key of currentImageViewSelected. An
     * empty key aborts and clears the upload flag. On a successful reply the file name is recorded
     * in the list for its type and the widget's uploaded mark is shown. The callback calls
     * getFieldName again, so it uses whatever widget is selected when the reply arrives.
     */
    private JSONObject saveAndUploadImage(Bitmap bitmap, final int requestCode) {
        if (bitmap != null) {
            String filePath = uploaderFile.saveImageToPhone(bitmap);

            final String fieldName = getFieldName();
            if (fieldName.equalsIgnoreCase("")) {
                imageUploadingInProgress = false;
                return null;
            }
            String url = WebService.ApiUrl + "docs/upload/?username=" + WebService.getUsername()
                    + "&date=" + GetCurrentDateInString() + "&doctype=form&project_code=" + WebService.getProjectCode()
                    + "&title=" + WebService.convertToEncodedStirng(title) + "&formfield=" + WebService.convertToEncodedStirng(fieldName);

            Log.e("ImageURL", url);
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject jObject) {
                    // The flag is cleared before the reply is checked, so a failed or empty reply
                    // also lets the user pick again.
                    imageUploadingInProgress = false;
                    if (jObject != null) {
                        try {
                            if (jObject.getString("status").equalsIgnoreCase("success")) {
                                String fileName = jObject.getJSONObject("data").getJSONObject("doc").getJSONObject("file")
                                        .getString("filename");
                                try {
                                    ArrayList<FieldValAndFileName> tempNames =
                                            imgFieldAndNames.where("fieldName", getFieldName());
                                    if (requestCode == REQUEST_CODE_IMAGE_MUTLTIPLE) {
                                        //for multiple image
                                        LinearLayout verticalLayout = (LinearLayout) currentImageViewSelected.findViewById(R.id.linear_horizontal);

                                        // The last child of the horizontal row is the thumbnail
                                        // setonmultipleimageview just added, so that thumbnail
                                        // gets the uploaded mark.
                                        View imgChildView = verticalLayout.getChildAt(verticalLayout.getChildCount() - 1);
                                        imgChildView.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);

                                        // The first image for a field creates an entry through the
                                        // multiple-image constructor; later images append to the
                                        // last entry's arrFileName.
                                        if (tempNames != null && tempNames.size() > 0) {
                                            tempNames.Last().setMultiFileImage(fileName);

                                        } else {
                                            FieldValAndFileName fieldValAndFileName =
                                                    new FieldValAndFileName(getFieldName(), fileName, true);
                                            imgFieldAndNames.add(fieldValAndFileName);
                                        }
                                    } else if (requestCode == REQ_CODE_IMAGE_SINGLE) {
                                        //for image
                                        View imgChildView = currentImageViewSelected.findViewById(R.id.img_uploaded);
                                        imgChildView.setVisibility(View.VISIBLE);

                                        ArrayList<FieldValAndFileName> tempNameForEdit =
                                                imgFieldAndNames.where("fieldName", getFieldName());


                                        if (tempNameForEdit != null && tempNameForEdit.size() > 1) {

                                            tempNameForEdit.Last().setFileName(fileName);
                                        } else {
                                            FieldValAndFileName fieldValAndFileName =
                                                    new FieldValAndFileName(getFieldName(), fileName);
                                            imgFieldAndNames.add(fieldValAndFileName);
                                        }
                                    } else if (requestCode == REQ_CODE_CAPTURE_IMAGE) {
                                        View imgChildView = currentImageViewSelected.findViewById(R.id.img_uploaded);
                                        imgChildView.setVisibility(View.VISIBLE);

                                        ArrayList<FieldValAndFileName> tempNameForEdit =
                                                imgFieldAndNames.where("fieldName", getFieldName());


                                        if (tempNameForEdit != null && tempNameForEdit.size() > 1) {

                                            tempNameForEdit.Last().setFileName(fileName);
                                        } else {
                                            FieldValAndFileName fieldValAndFileName =
                                                    new FieldValAndFileName(getFieldName(), fileName);
                                            imgFieldAndNames.add(fieldValAndFileName);
                                        }
                                    } else if (requestCode == SIGN_PAD) {
                                        //for sign pad
                                        View imgChildView = currentImageViewSelected.findViewById(R.id.img_uploaded);
                                        imgChildView.setVisibility(View.VISIBLE);

                                        ArrayList<FieldValAndFileName> tempNameForEdit =
                                                signPadFieldAndNames.where("fieldName", getFieldName());


                                        // A signature field keeps one entry whose name is replaced
                                        // on each new upload.
                                        if (tempNameForEdit != null && tempNameForEdit.size() > 0) {

                                            tempNameForEdit.Last().setFileName(fileName);
                                        } else {
                                            FieldValAndFileName fieldValAndFileName =
                                                    new FieldValAndFileName(getFieldName(), fileName);
                                            signPadFieldAndNames.add(fieldValAndFileName);
                                        }
                                        //for sign pad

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
            uploaderFile.uploadFileWithAsy(url, filePath);
        }
        return null;
    }

    /**
     * @param d setting imageview
     */
    private void setonmultipleimageview(final BitmapDrawable d) {
        if (currentImageViewSelected != null) {
            LinearLayout horizontallyHostedImages = (LinearLayout) currentImageViewSelected.findViewById(R.id.linear_horizontal);

            ViewMargin margin = new ViewMargin(5, 5, 5, 5);
            View child = commInDynamicViews.getMutliImageView(margin, 200, 300);

            ImageView imageView = (ImageView) child.findViewById(R.id.image_view);
            imageView.setBackgroundDrawable(d);

            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RelativeLayout layout = currentImageViewSelected.findViewById(R.id.multipleimg_relative);
                    layout.setVisibility(View.VISIBLE);
                    ImageView imageView = currentImageViewSelected.findViewById(R.id.show_image);
                    imageView.setBackgroundDrawable(d);
                    ImageView imageView1 = currentImageViewSelected.findViewById(R.id.img_cls);
                    imageView1.setOnClickListener(changevisibilityofsshowimage);
                }
            });
            horizontallyHostedImages.addView(child);
        }
    }

    /**
     * @param d setting imageview
     */

    private void setonsingleimageview(BitmapDrawable d) {
        if (currentImageViewSelected != null) {
            ImageView imageView = currentImageViewSelected.findViewById(R.id.show_image);
            imageView.setBackgroundDrawable(d);
        }
    }

    /**
     * @param data this is videoview
     */
    private void setVideoView(Intent data) {
        Uri vUri = data.getData();
        getFileName(vUri);
        getFileName();
        if (currentImageViewSelected != null) {
            VideoView videoView = currentImageViewSelected.findViewById(R.id.show_video);

            videoView.setVideoURI(vUri);
            videoView.requestFocus();
            videoView.start();

            if (getFileSizeInMb(vUri) < 6) {

                ShowToast("Ready to upload...");
            }
        }
    }

    private String getFileName() {
        return Environment.getExternalStorageDirectory().getPath() + File.separatorChar + "abc.mp3";
    }

    private String getFileName(Uri vUri) {
        return Environment.getExternalStorageDirectory().getPath() + File.separatorChar + "videoproductapp.mp4";
    }


    /**
     * Divides by 1,000,000 in long arithmetic, so the fraction is dropped.
     */
    private long getFileSizeInMb(Uri vUri) {
        long fileSizeInBytes = getSizeOfSelectedVideoFile(vUri);
        return fileSizeInBytes / 1000000;
    }

    /**
     * Reads the SIZE column of the first row the content resolver returns for the URI; the cursor
     * is closed in the finally block.
     */
    private long getSizeOfSelectedVideoFile(Uri vUri) {
        Cursor cursor = getContentResolver().query(vUri, null, null, null, null);

        try {
            int column_index_data = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);
            cursor.moveToFirst();

            cursor.getString(column_index_data);
            return (int) cursor.getLong(column_index_data);
        } finally {
            cursor.close();
        }
    }

    /**
     * Same save-and-upload steps with no type handling: any successful reply adds a single-name
     * entry to imgFieldAndNames, and the upload flag is left unchanged.
     */
    private JSONObject saveAndUploadImage(Bitmap bitmap) {
        if (bitmap != null) {
            String filePath = uploaderFile.saveImageToPhone(bitmap);

            String fieldName = getFieldName();
            if (fieldName.equalsIgnoreCase(""))
                return null;
            String url = WebService.ApiUrl + "docs/upload/?username=" + WebService.getUsername()
                    + "&date=" + GetCurrentDateInString() + "&doctype=form&title=" + WebService.convertToEncodedStirng(title)
                    + "&project_code=" + WebService.getProjectCode() + "&formfield=" + WebService.convertToEncodedStirng(fieldName);

            Log.e("ImageURL", url);
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject jObject) {
                    if (jObject != null) {
                        try {
                            String fileName = jObject.getJSONObject("data").getJSONObject("doc").getJSONObject("file")
                                    .getString("filename");
                            FieldValAndFileName fieldValAndFileName =
                                    new FieldValAndFileName(getFieldName(), fileName);
                            imgFieldAndNames.add(fieldValAndFileName);
                        } catch (Exception e) {
                        }
                    }
                }
            });
            uploaderFile.uploadFileWithAsy(url, filePath);
        }
        return null;
    }

    /**
     * The field container is the direct parent of the selected widget, and its child 0 is the
     * label: the tag is returned when it is a String, else the text. Any failure, including
     * nothing being selected, shows a toast and returns "", which makes saveAndUploadImage stop.
     */
    private String getFieldName() {
        try {
            LinearLayout linearLayout = (LinearLayout) currentImageViewSelected.getParent();
            TextView labelView = (TextView) linearLayout.getChildAt(0);
            try {
                String keyTag = (String) labelView.getTag();
                return keyTag != null ? keyTag : labelView.getText().toString();

            } catch (Exception e) {

            }
            return labelView.getText().toString();
        } catch (Exception e) {
            ShowToast("Type casting problem in capture image layout!!");
        }
        return "";
    }

    /**
     * Same rule as getFieldName() but starting from the given view, used for the signature pad's
     * clear action.
     */
    private String getFieldName(View view) {
        try {
            LinearLayout linearLayout = (LinearLayout) view.getParent();
            TextView labelView = (TextView) linearLayout.getChildAt(0);
            try {
                String keyTag = (String) labelView.getTag();
                return keyTag != null ? keyTag : labelView.getText().toString();

            } catch (Exception e) {

            }
            return labelView.getText().toString();
        } catch (Exception e) {
            ShowToast("Type casting problem in capture image layout!!");
        }
        return "";
    }

    /**
     * @param gridItemFormModel
     * @return timepicker
     */
    private LinearLayout getChildLayoutTimePicker(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, -1, -2, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linearLayout.addView(textView);
        linearLayout.addView(commInDynamicViews.getTimePickerView());
        return linearLayout;
    }

    /**
     * @param gridItemFormModel
     * @return datepicker
     */
    private LinearLayout getChildLayoutDatePicker(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, -1, -2, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linearLayout.addView(textView);
        linearLayout.addView(commInDynamicViews.getDatePickerView(gridItemFormModel));
        return linearLayout;
    }

    /**
     * @param gridItemFormModel
     * @return dropdown view
     */
    private LinearLayout getSpinnerRelatedViews(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, -1, -2, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linearLayout.addView(textView);
        linearLayout.addView(getSpinnerView(gridItemFormModel));
        return linearLayout;
    }


    /**
     * Adds to the field count instead of resetting it, so it gives a correct total only when run
     * once after all views exist.
     */
    private void setHowManyDependentViews() {
        for (WrapData data : allViews) {
            if (data.gridItemFormModel.dependent_field != null)
                if (data.gridItemFormModel.dependent_field.length() > 4)
                    countDependentViews++;
        }
    }

    /**
     * @param gridItemFormModel
     * @return created spinner view
     */
    private View getSpinnerView(final GridItemFormModel gridItemFormModel) {
        View view = CommonUtility.getView(this, R.layout.customize_layout_spinner_view);
        Spinner sp1 = (Spinner) view.findViewById(R.id.spinner_custom_lay);

        sp1.setAdapter(getSpinnerAdapter(gridItemFormModel));
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = "";
                // The view can be null when selection is triggered in code; the adapter item is
                // then used, and with neither available nothing happens.
                if (view != null) {
                    selectedItem = ((TextView) view).getText().toString();

                } else if (parent != null) {
                    selectedItem = parent.getItemAtPosition(position).toString();
                } else {
                    return;
                }


                //re-initialize next spinner
                reInitializeSpinnerOnItemSelect(selectedItem, gridItemFormModel);

                //find view for first time initialization of spinner
                if (isSpinnerViewFound(selectedItem, gridItemFormModel)) {
                    //set value to dependent view
                    reflectChangesOnDependentView(selectedItem, gridItemFormModel);
                } else {
                    //not every dependent spinner registered yet, replay the ones seen so far
                    if (arrSpList.size() < countDependentViews) {
                        recallAllSpinnerViews();
                    }
                }

                removeFocus(gridItemFormModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        if (gridItemFormModel.offline_required != null) {
            View spinner_refresh = view.findViewById(R.id.iv_custom_lay);
            if (ToBool(gridItemFormModel.offline_required)) {
                spinner_refresh.setVisibility(View.VISIBLE);

                spinner_refresh.setOnClickListener(new SpinnerRefreshListener(gridItemFormModel));
            } else {
                spinner_refresh.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Clears cached rows for the field and resets every dropdown to its first item, so values are
     * loaded again instead of being read from the local cache.
     */
    class SpinnerRefreshListener implements View.OnClickListener {

        GridItemFormModel gridItemFormModel;

        public SpinnerRefreshListener(GridItemFormModel gridItemFormModel) {
            this.gridItemFormModel = gridItemFormModel;
        }

        @Override
        public void onClick(View view) {
            deleteValueFromLocalDBAndLocalVariable(gridItemFormModel);
            reinitializeSpinnerValues();
        }
    }

    /**
     * Iterates over a clone, newest first, so spinners recorded during the replay do not disturb
     * the loop.
     */
    protected void recallAllSpinnerViews() {
        for (SpinnerInitFirstTime sp : ((ArrayList<SpinnerInitFirstTime>) arrSpList.clone()).Reverse()) {
            reflectChangesOnDependentView(sp.itemSelected, sp.gridItemFormModel);
        }
    }

    /**
     * Non-dependent spinners always count as found. A dependent spinner seen for the first time is
     * recorded with its selection and returns false. A spinner already recorded sets
     * isAllSpinnerViewInitialized and returns true. Example: spinner A fires while the form is
     * built and is recorded; the user's later pick finds it and applies its rules.
     */
    protected boolean isSpinnerViewFound(String selectedItem, GridItemFormModel gridItemFormModel) {
        if (gridItemFormModel.dependent_field != null) {
            if (gridItemFormModel.dependent_field.length() >= 4) {
                for (SpinnerInitFirstTime sp : arrSpList) {
                    if (sp.spinnerLabelKey.equalsIgnoreCase(getKeyFromGridItemFormModel(gridItemFormModel))) {
                        isAllSpinnerViewInitialized = true;
                        return true;
                    }

                }
                arrSpList.add(new SpinnerInitFirstTime(getKeyFromGridItemFormModel(gridItemFormModel), selectedItem, gridItemFormModel));
                return false;
            }
        }
        return true;

    }

    /**
     * Identifies a spinner by label_key, then label, then "", the same order setLabelKey and
     * getKey follow for labels.
     */
    private String getKeyFromGridItemFormModel(GridItemFormModel gridItemFormModel) {
        if (gridItemFormModel.label_key != null)
            return gridItemFormModel.label_key;
        return gridItemFormModel.label != null ? gridItemFormModel.label : "";
    }

    /**
     * @param selectedValue
     * @param gridItemFormModel this iss the function where jsonobj to view value matching
     *                          here we hideAndVisibleDependentViews
     *                          objective just to reflect dependent view
     */
    protected void reflectChangesOnDependentView(String selectedValue, GridItemFormModel gridItemFormModel) {
        if (gridItemFormModel.dependent_field != null) {
            if (gridItemFormModel.dependent_field.length() >= 4) {
                try {
                    JSONObject jObj = new JSONObject(gridItemFormModel.dependent_field);
                    getAllRelatedDataDependentViews(jObj, selectedValue);
                } catch (JSONException e) {
                    ShowToast("Dropdown Dependent json is not correctly formatted JSONException ...!!" + gridItemFormModel.label);
                } catch (NullPointerException e) {
                    ShowToast("Dropdown Dependent json is not correctly formatted NullPointerException...!!" + gridItemFormModel.label);
                } catch (Exception e) {
                    ShowToast("Dropdown Dependent json is not correctly formatted Exception...!!" + gridItemFormModel.label);
                }

            }
        }
    }

    /**
     * Nothing changes when dropdown_values is missing or has no entry for the selected value, and
     * the total list is applied only when present.
     */
    private void getAllRelatedDataDependentViews(JSONObject jObj, String selectedValue) {
        if (!jObj.isNull("dropdown_values")) {
            try {
                JSONObject jobjMainObj = jObj.getJSONObject("dropdown_values");
                if (jobjMainObj.isNull(selectedValue))// when condition is empty
                    return;
                JSONArray jarrDropdownValuesArr = null;
                try {
                    jarrDropdownValuesArr = jobjMainObj.getJSONArray(selectedValue);
                    JSONArray jsonArrTotal = null;
                    if (!jObj.isNull("total")) {
                        try {
                            jsonArrTotal = jObj.getJSONArray("total");

                            hideAndVisibleDependentViews(jsonArrTotal, jarrDropdownValuesArr);

                        } catch (JSONException e) {
                            ShowToast("total key should contain jsonArray only...!!");
                        }
                    }
                } catch (JSONException e) {
                    ShowToast("dropdown_values key that contains " + selectedValue + " should contain jsonArray only...!!");
                }
            } catch (JSONException e) {
                ShowToast("dropdown_values key should contain jsonObject only...!!");
            }

        }
    }

    /**
     * First shows every field in total, noting the ones that were hidden, then hides the ones
     * listed for the selected value. Example: total ["a","b","c"] and value "Yes" mapped to ["c"]
     * leaves a and b visible and c hidden. Newly shown dependent spinners are then reset through
     * visibleViewOnDropdownValueSelection.
     */
    protected void hideAndVisibleDependentViews(JSONArray jsonArrTotal, JSONArray jarrDropdownValuesArr) {
        DependentViewWrap wrap = new DependentViewWrap(jsonArrTotal, jarrDropdownValuesArr);
        jsonArrTotal = wrap.jsonArrTotal;
        jarrDropdownValuesArr = wrap.jarrDropdownValuesArr;

        ArrayList<KeyAndWrapDataForVisibilityofView> list = new ArrayList<KeyAndWrapDataForVisibilityofView>();

        try {
            // Both arrays are re-parsed from their text into fresh JSONArray objects before use.
            jsonArrTotal = new JSONArray(jsonArrTotal.toString());
            jarrDropdownValuesArr = new JSONArray(jarrDropdownValuesArr.toString());

            for (int i = 0; i < jsonArrTotal.length(); i++) {

                for (WrapData wrapData : allViews) {
                    String key = getKey(wrapData);
                    // Keys are compared ignoring case, and only the first field with a matching
                    // key is affected.
                    if (key.equalsIgnoreCase(jsonArrTotal.getString(i))) {

                        if (wrapData.v.getVisibility() == View.GONE) {
                            wrapData.v.setVisibility(View.VISIBLE);
                            positionOfAction = positionOfAction + 1;

                            list.add(new KeyAndWrapDataForVisibilityofView(key, wrapData));
                        }
                        break;
                    }
                }
            }

            for (int i = 0; i < jarrDropdownValuesArr.length(); i++) {
                for (WrapData wrapData : allViews) {

                    if (getKey(wrapData).equalsIgnoreCase(jarrDropdownValuesArr.getString(i))) {


                        if (wrapData.v.getVisibility() == View.VISIBLE) {
                            positionOfAction = positionOfAction + 1;
                            wrapData.v.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }

            visibleViewOnDropdownValueSelection(list, jarrDropdownValuesArr);

        } catch (JSONException e) {
            ShowToast("JSONException found in hideAndVisibleDependentViews method...!!!");
        }

    }

    /**
     * Pairs a field made visible in this pass with its key, so the reset step can skip keys that
     * were hidden again.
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
     * Records the spinner key, its first selected text and its definition for isSpinnerViewFound
     * and replays.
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
     * Holds the total and hide arrays as a pair; hideAndVisibleDependentViews reads them straight
     * back.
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
     * Runs only after every dependent spinner has reported once. Each field newly shown and not
     * hidden again is reset to its default_val position, or to position 0, when it is a recorded
     * spinner, and its selection handling is fired so its own dependents update in turn.
     */
    private void visibleViewOnDropdownValueSelection(final ArrayList<KeyAndWrapDataForVisibilityofView> list, JSONArray jarrDropdownValuesArr) {
        for (KeyAndWrapDataForVisibilityofView obj : list) {
            if (!isAllSpinnerViewInitialized)
                break;
            if (!ifViewFoundInGoneSelection(obj.key, jarrDropdownValuesArr)) {

                for (SpinnerInitFirstTime sp : arrSpList) {

                    if (getKey(obj.wrapData).equalsIgnoreCase(sp.spinnerLabelKey)) {

                        LinearLayout linearLayout1 = (LinearLayout) obj.wrapData.v;

                        SearchableSpinner spinner =
                                linearLayout1.getChildAt(1).findViewById(R.id.spinner_custom_lay);
                        try {
                            String defaultVal = obj.wrapData.gridItemFormModel.default_val;

                            int pos = 0;
                            if (defaultVal != null)
                                pos = retrievePositionofItem(spinner, defaultVal);

                            spinner.setSelection(pos, true);
                            View selectedView = spinner.getSelectedView();
                            long selectedItemId = spinner.getSelectedItemId();
                            // Invokes the spinner's selection handling with its current view and
                            // position, so the dependency chain runs for the reset spinner.
                            spinner.performOnItemSelection(null, selectedView, spinner.getSelectedItemPosition(), selectedItemId);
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

    /**
     * Returns the first adapter position whose text equals the value ignoring case, or 0 when none
     * does; adapter items are cast to String.
     */
    public int retrievePositionofItem(Spinner spinner, String value) {
        Adapter adapter = spinner.getAdapter();
        int j = getAdapterItemCounts(adapter);

        for (int i = 0; i < j; i++) {
            String str = (String) adapter.getItem(i);
            if (str.equalsIgnoreCase(value))
                return i;
        }
        return 0;
    }

    private int getAdapterItemCounts(Adapter adapter) {
        return (adapter.getCount());
    }

    /**
     * Case-insensitive membership test of a key in the hide list; unreadable entries are skipped.
     */
    private boolean ifViewFoundInGoneSelection(String label_key, JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            try {
                if (array.getString(i).equalsIgnoreCase(label_key))
                    return true;
            } catch (JSONException e) {
            }
        }
        return false;
    }

    /**
     * Hides the keyboard and removes focus from the first edit text that holds it, hiding its
     * cursor; the field definition argument is not used.
     */
    protected void removeFocus(GridItemFormModel gridItemFormModel) {
        //for editext pad

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        for (WrapData data : allViews) {
            if (data.tagValue.equalsIgnoreCase("edittext")) {

                EditText editText = null;
                try {

                    LinearLayout linearLayout1 = (LinearLayout) data.v;
                    editText = (EditText) linearLayout1.getChildAt(1);
                    if (editText.hasFocus()) {
                        editText.clearFocus();
                        editText.setCursorVisible(false);
                        break;
                    }
                } catch (Exception e) {

                }
            }
        }

    }

    /**
     * Removes in-memory API rows for this field's label only, but deletes every stored dropdown
     * row for this form and user from the local database.
     */
    public void deleteValueFromLocalDBAndLocalVariable(GridItemFormModel gridItemFormModel) {
        ArrayList<DropDownModel> data = dropDownListForApi.where("current_label", gridItemFormModel.label);

        dropDownListForApi.removeAll(data);

        ArrayList<DropDownModel> data1 = MainActivity.Current.db.FetchAllData(new DropDownModel())
                .where("form_title", title)
                .where("username", WebService.getUsername());
        for (DropDownModel datas : data1) {
            MainActivity.Current.db.DeleteObect(datas);
        }
    }

    /**
     * Resets every dropdown on the form to position 0, whatever field was refreshed.
     */
    public void reinitializeSpinnerValues() {
        for (WrapData data : allViews) {
            if (data.tagValue.equalsIgnoreCase("dropdown")) {
                LinearLayout linearLayout1 = (LinearLayout) data.v;
                linearLayout1 = (LinearLayout) linearLayout1.getChildAt(1);
                Spinner spinner
                        = (Spinner) linearLayout1.getChildAt(0);
                spinner.setSelection(0);

            }
        }
    }


    /**
     * @param selectedItem
     * @param gridItemFormModel the function is used here, for spinner
     *                          When dependency-spinner-view's value changes based on this it find its dependent-spinner-view and reinitialize,
     *                          in fact just reinitializing for next level spinner
     */
    protected void reInitializeSpinnerOnItemSelect(String selectedItem,
                                                   GridItemFormModel gridItemFormModel) {
        ArrayList<DropDownModel> data = isDataFoundFromStaticList(gridItemFormModel);

        String child_label;
        if (data != null && data.size() > 0) {
            // Only the first distinct child_label is used, so all rows of one field are expected
            // to point at the same child.
            child_label = (String) data.Select("child_label").Distinct().ToString().get(0);

            if (child_label.length() > 0) {
                reInitSpinnerOnItemSelectEitherUrlOrStatic(child_label,
                        gridItemFormModel, selectedItem, data);
            }
        } else {
            data = isDataFoundFromUrl(gridItemFormModel.label);

            if (data != null && data.size() > 0) {
                child_label = (String) data.Select("child_label").Distinct().ToString().get(0);

                if (child_label.length() > 0) {
                    // finding child for child
                    ArrayList<DropDownModel> tData = isDataFoundFromUrl(child_label);

                    if (tData != null && tData.size() > 0) {

                        ArrayList<String> strArr = getSpinnerArray(child_label, selectedItem);
                        if (strArr != null && strArr.size() > 0) {
                            findAndSetValueToSpinner(strArr, child_label);

                        } else {
                            // The URL comes from the row whose value was selected, falling back to
                            // the field's first row.
                            ArrayList<DropDownModel> subData = data.where("value", selectedItem);

                            String url = "";
                            if (subData != null && subData.size() > 0)
                                url = subData.get(0).url;
                            else
                                url = data.get(0).url;


                            if (url != null && !url.equalsIgnoreCase("")) {
                                // A "?" is added when missing because reInitSpinnerOnItemSelectUrl
                                // appends parameters directly.
                                if (url.contains("?") == false)
                                    url = url + "?";
                                reInitSpinnerOnItemSelectUrl(url,
                                        child_label, data, selectedItem);
                            } else {
                                // no url: clear the child spinner and every spinner below it
                                if (!isSelectionIsValid(gridItemFormModel, selectedItem)) {
                                    String tmpchild_label = null;
                                    boolean isFirstTime = true;

                                    // Walks down the chain of children, emptying each spinner
                                    // until a level has no child. Example: Country, State and City
                                    // with the placeholder picked for Country empties State, then
                                    // City, then stops.
                                    while (true) {
                                        if (isFirstTime) {
                                            tmpchild_label = child_label;
                                        } else {
                                            if (tmpchild_label != null)
                                                tmpchild_label = isChildFound(tmpchild_label);
                                            else
                                                return;
                                        }
                                        if (tmpchild_label != null) {
                                            ArrayList<String> arr = new ArrayList<>();
                                            findAndSetValueToSpinner(arr, tmpchild_label);

                                        } else {
                                            return;
                                        }
                                        isFirstTime = false;
                                    }
                                } else
                                    new Dialog(this).show(selectedItem + " : selected item is not found in the list!! \n should be exist as parent value!!");

                            }

                        }

                    } else {
                        // if not found as parent means may be found as url

                        reInitSpinnerOnItemSelectUrl(data.get(0).url + "?",
                                child_label, data, selectedItem);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        for (AudioRecordingFile rec : arrAudioRecFile) {
            if (rec.isRecording) {
                rec.stopRecording();
            }
        }
        super.onBackPressed();
    }

    /**
     * Returns the child label of the given label from the API rows, or null when there are none or
     * it is empty, which ends the clearing loop.
     */
    private String isChildFound(String tmpchild_label) {

        ArrayList<DropDownModel> data = isDataFoundFromUrl(tmpchild_label);
        if (data != null && data.size() > 0) {
            String child_label = (String) data.Select("child_label").Distinct().ToString().get(0);
            if (child_label != null && !child_label.equalsIgnoreCase("")) {
                return child_label;
            }
        }
        return null;

    }

    /**
     * Returns false only when a default value is required, is non-empty and equals the selection
     * ignoring case. Example: default "Select" and selection "select" gives false, which lets the
     * clearing loop run.
     */
    private boolean isSelectionIsValid(GridItemFormModel gridItemFormModel, String selectedItem) {
        if (gridItemFormModel == null)
            return true;
        return !(gridItemFormModel.is_default_val_required != null
                && ToBool(gridItemFormModel.is_default_val_required)
                && gridItemFormModel.default_val != null
                && !gridItemFormModel.default_val.equalsIgnoreCase("")
                && gridItemFormModel.default_val.equalsIgnoreCase(selectedItem));
    }

    /**
     * Rows whose current_label equals the label, taken from the API-backed list.
     */
    private ArrayList<DropDownModel> isDataFoundFromUrl(String label) {
        return dropDownListForApi.where("current_label", label);
    }

    private ArrayList<DropDownModel> isDataFoundFromStaticList(
            GridItemFormModel gridItemFormModel) {
        return dropdownModelList.where("current_label", gridItemFormModel.label);
    }

    /**
     * @param child_label
     * @param gridItemFormModel
     * @param selectedItem
     * @param data              when dropdownList is static
     */
    private void reInitSpinnerOnItemSelectEitherUrlOrStatic(final String child_label,
                                                            GridItemFormModel gridItemFormModel, final String selectedItem, ArrayList<DropDownModel> data) {
        ArrayList<DropDownModel> tData = dropdownModelList.where("current_label", child_label);

        if (tData != null && tData.size() > 0) {
            ArrayList<String> arr = tData.where("parent_label", gridItemFormModel.label)
                    .where("parent_value", selectedItem)
                    .Select("value").Distinct().ToString();

            findAndSetValueToSpinner(arr, child_label);

        } else {
            // finding child for child
            tData = isDataFoundFromUrl(child_label);

            if (tData != null && tData.size() > 0) {
                ArrayList<String> arr = getSpinnerArray(child_label, selectedItem);
                findAndSetValueToSpinner(arr, child_label);
            } else {
                reInitSpinnerOnItemSelectUrl(data.get(0).url + "?",
                        child_label, data, selectedItem);
            }
        }
    }


    /**
     * Appends form title, child label code, user and selected value to the URL. Callers make sure
     * it ends in "?", giving base?form_title=F&lable_code=C&username=U&value=V, where only the
     * user is not URL-encoded. An encoding failure skips the request.
     */
    private void reInitSpinnerOnItemSelectUrl(String url, final String child_label, ArrayList<DropDownModel> data, final String selectedItem) {
        try {

            url += "form_title=" + URLEncoder.encode(title, "UTF-8") + "&";
            url += "lable_code=" + URLEncoder.encode(data.get(0).child_label, "UTF-8") + "&";
            url += "username=" + WebService.getUsername() + "&";
            url += "value=" + URLEncoder.encode(selectedItem, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            url = null;
        }

        if (url == null) {
            return;
        }
        ConnGetReqAsyResParser connGet = new ConnGetReqAsyResParser(this, url);
        connGet.setResponse(new AsynResponseParser() {

            @Override
            public void response(ResponseParser resParser) {
                // child_label is passed as the offline argument, so persistence depends on that
                // child field's offline_required flag.
                loadDataToDropDownListForApi(resParser.getResJsonObject(), child_label);

                ArrayList<String> data = getSpinnerArray(child_label, selectedItem);
                findAndSetValueToSpinner(data, child_label);


            }
        });
        connGet.execute();
    }

    /**
     * Reads the "data" array of the reply into DropDownModel rows tagged with this form title.
     * "true" stores the rows, "false" does not, and any other text is treated as a field label
     * whose own offline_required flag decides. The rows are always appended to the in-memory list,
     * so repeated fetches add duplicates, which the distinct value queries ignore.
     */
    protected void loadDataToDropDownListForApi(JSONObject resJsonObject, String offline_required) {
        // A local list named like the field; this.dropDownListForApi is the field it is merged
        // into below.
        ArrayList<DropDownModel> dropdownModelList = new ArrayList<>();

        Gson gson = new Gson();
        try {
            JSONArray array = resJsonObject.getJSONArray("data");


            for (int i = 0; i < array.length(); i++) {

                DropDownModel model = gson.fromJson(array.getJSONObject(i).toString(), DropDownModel.class);
                model.form_title = title;
                dropdownModelList.add(model);
            }


            if (offline_required != null) {
                if (offline_required.equalsIgnoreCase("true")) {
                    entryOfModelToDB(dropdownModelList);
                } else {
                    if (offline_required.equalsIgnoreCase("false"))
                        ;//do nothing
                    else if (isOffLineDropdownReq(offline_required)) {
                        entryOfModelToDB(dropdownModelList);
                    }
                }
            }

            this.dropDownListForApi.addAll(dropdownModelList);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the rows to the local database in the background through DatabaseEntryAsy, without
     * waiting.
     */
    public void entryOfModelToDB(ArrayList<DropDownModel> dropdownModelList) {
        DatabaseEntryAsy<DropDownModel> dataEntry = new DatabaseEntryAsy<>(dropdownModelList);
        dataEntry.execute();
    }

    /**
     * True when the field with the given label, ignoring case, has offline_required "true".
     */
    private boolean isOffLineDropdownReq(String offline_required) {
        for (GridItemFormModel gridItemFormModel : gridItemFormModelList) {
            if (gridItemFormModel.label.equalsIgnoreCase(offline_required))
                if (gridItemFormModel.offline_required != null)
                    if (gridItemFormModel.offline_required.equalsIgnoreCase("true"))
                        return true;
        }
        return false;
    }

    /**
     * @param label
     * @param value
     * @return distinct api values for the label and parent value
     */
    protected ArrayList<String> getSpinnerArray(String label,
                                                String value) {
        Log.e("Dataa", label + "  " + value + "nullll");
        Log.e("Size", String.valueOf(dropDownListForApi.size()) + "nulll");
        return dropDownListForApi.where("current_label",
                label).where("parent_value", value).Select("value")
                .Distinct().ToString();
    }

    /**
     * @param data
     * @param label reset dropdown upto this label from preset value
     *              setting dropdown value to allviews
     */
    private void findAndSetValueToSpinner(ArrayList<String> data, String label) {

        for (WrapData wrapData : allViews) {
            try {
                LinearLayout view = (LinearLayout) wrapData.v;

                TextView labelView = (TextView) view.getChildAt(0);

                if (labelView.getText().toString().equalsIgnoreCase(label)) {

                    setDefaultValueInDropdown(wrapData.gridItemFormModel, data);
                    LinearLayout linearLayout1 = (LinearLayout) view.getChildAt(1);
                    Spinner spinner
                            = (Spinner) linearLayout1.getChildAt(0);

                    spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, data));

                }
            } catch (Exception e) {
                ShowToastLong("Type casting problem!! Spinner or TextView not found!! please check API data.", Toast.LENGTH_LONG);
            }
        }


    }

    /**
     * True when the static list has rows whose current_label equals the label.
     */
    private boolean isDependentSpinner(String label) {
        ArrayList<DropDownModel> data = dropdownModelList.where("current_label", label);

        return !(data == null || data.size() <= 0);
    }

    /**
     * Picks the starting values. A static root (parent_label "" or "N.A.") gets its distinct
     * values after the default. A static dependent gets only the default until its parent is
     * chosen. A field with no static rows uses its option string or starts an API call. Both views
     * force black text.
     */
    private SpinnerAdapter getSpinnerAdapter(final GridItemFormModel gridItemFormModel) {
        ArrayList<String> data;
        ArrayList<DropDownModel> dropdownModel = dropdownModelList.where("current_label", gridItemFormModel.label);
        if (dropdownModel != null && dropdownModel.size() > 0 && (dropdownModel.get(0).parent_label.equalsIgnoreCase("")
                || dropdownModel.get(0).parent_label.equalsIgnoreCase("N.A."))) {
            data = dropdownModel.Select("value").Distinct().ToString();
            setDefaultValueInDropdown(gridItemFormModel, data);
        } else if (dropdownModel != null && dropdownModel.size() > 0 && (!dropdownModel.get(0).parent_label.equalsIgnoreCase("")
                && !dropdownModel.get(0).parent_label.equalsIgnoreCase("N.A."))) {
            //dependent dropdown: starts with the default value only
            data = new ArrayList<String>();
            setDefaultValueInDropdown(gridItemFormModel, data);
        } else {
            data = getSpinnerListValues(gridItemFormModel);
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, data) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                TextView text = row.findViewById(android.R.id.text1);
                text.setTextColor(Color.BLACK);
                return row;

            }

            @Override
            public View getView(int pos, View cnvtView, ViewGroup prnt) {
                View v = super.getView(pos, cnvtView, prnt);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);

                return v;
            }
        };
        return spinnerArrayAdapter;
    }

    /**
     * Changes the given list in place by inserting default_val at index 0 when
     * is_default_val_required is true and the default is not empty.
     */
    private void setDefaultValueInDropdown(GridItemFormModel gridItemFormModel, ArrayList<String> data) {
        if (gridItemFormModel == null)
            return;
        if (gridItemFormModel.is_default_val_required != null
                && ToBool(gridItemFormModel.is_default_val_required))
            if (gridItemFormModel.default_val != null && !gridItemFormModel.default_val.equalsIgnoreCase(""))
                data.add(0, gridItemFormModel.default_val);
    }

    /**
     * Options split on "<>" are returned at once after the default. For a "get" or "post" method
     * the request is only started and the list holds just the default; the reply later replaces
     * the adapter through findAndSetValueToSpinner.
     */
    private ArrayList<String> getSpinnerListValues(GridItemFormModel gridItemFormModel) {
        ArrayList<String> arrList = new ArrayList<>();
        setDefaultValueInDropdown(gridItemFormModel, arrList);
        String strValues[] = null;
        if (gridItemFormModel.dropDownOption != null && gridItemFormModel.dropDownOption.length() > 2) {
            strValues = gridItemFormModel.dropDownOption.split("<>");

            for (String strValue : strValues)
                arrList.add(strValue);

        } else if (gridItemFormModel.method != null) {
            if (gridItemFormModel.method.equalsIgnoreCase("get")) {
                webGetApiCall(gridItemFormModel);
            } else if (gridItemFormModel.method.equalsIgnoreCase("post")) {
                webPostApiCall(gridItemFormModel);
            }
        }

        return arrList;
    }

    /**
     * @param gridItemFormModel getting parameter as getfieldformitem
     *                          fetch and convert to url for spinner
     */
    private String getUrlForSpinner(GridItemFormModel gridItemFormModel) {
        String url = null;
        if (gridItemFormModel.host != null && gridItemFormModel.path != null) {
            url = gridItemFormModel.host + gridItemFormModel.path;
            if (url.contains("?") == false) url += "?";
            try {
                url += "&form_title=" + URLEncoder.encode(title, "UTF-8") + "&";
                if (gridItemFormModel.label_key != null)
                    url += "lable_code=" + URLEncoder.encode(gridItemFormModel.label_key, "UTF-8") + "&";
                url += "username=" + WebService.getUsername();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * Sends only when a URL exists and the payload is non-empty valid JSON; the reply fills the
     * API list, then the spinner gets the values whose parent value is empty.
     */
    private void webPostApiCall(GridItemFormModel gridItemFormModel) {
        String url = getUrlForSpinner(gridItemFormModel);
        if (url == null) return;
        if (url != null)
            if (gridItemFormModel.payload != null && !gridItemFormModel.payload.equalsIgnoreCase("")) {
                jObj = isPayloadIsJsonObj(gridItemFormModel.payload);
                if (jObj == null) {
                    return;
                }
                GenricConnPostReqAsy<GridItemFormModel> connPost = new GenricConnPostReqAsy<GridItemFormModel>(this, url, gridItemFormModel, null);
                connPost.setResponse(new GenricAsynResponse<GridItemFormModel>() {
                    @Override
                    public void response(JSONObject resJsonObject, GridItemFormModel gM) {
                        loadDataToDropDownListForApi(resJsonObject, gM.offline_required);
                        //empty parent value is passed to get the whole list for the spinner's first load
                        ArrayList<String> data = getSpinnerArray(gM.label, "");
                        findAndSetValueToSpinner(data, gM.label);
                    }
                });
                connPost.execute();
            }
    }

    /**
     * Returns the parsed payload, or null when it is not a JSON object.
     */
    private JSONObject isPayloadIsJsonObj(String payload) {
        JSONObject tp;
        try {
            tp = new JSONObject(payload);
        } catch (JSONException e) {
            tp = null;
        }
        return tp;

    }

    /**
     * The GET reply is handled like the POST one: rows are merged and stored when required, then
     * the field's spinner gets its top-level values.
     */
    private void webGetApiCall(GridItemFormModel gridItemFormModel) {

        //dropDown value from get request
        String url = getUrlForSpinner(gridItemFormModel);
        if (url == null) return;
        GenricConnGetReqAsy<GridItemFormModel> connGet = new GenricConnGetReqAsy<GridItemFormModel>(this, url, gridItemFormModel);
        connGet.setResponse(new GenricAsynResponse<GridItemFormModel>() {

            @Override
            public void response(JSONObject resJsonObject, GridItemFormModel gM) {
                loadDataToDropDownListForApi(resJsonObject, gM.offline_required);
                //empty parent value is passed to get the whole list for the spinner's first load
                ArrayList<String> data = getSpinnerArray(gM.label, "");
                findAndSetValueToSpinner(data, gM.label);

            }
        });
        connGet.execute();


    }

    /**
     * Runs web.getJsonFromApi in the background with a progress message and passes the result to
     * processComplete, the same handler used for form submission.
     */
    protected void getDropdownFromServer(String request) {
        BackgroundProcess bProcess;
        IProcess process = new IProcess() {
            @Override
            public Object underProcess() throws Exception {

                return web.getJsonFromApi("");
            }

            @Override
            public void processResponse(Object object) throws Exception {
                processComplete((JSONObject) object);
            }
        };
        bProcess = new BackgroundProcess(this).setProgressMessage(
                "sending data...");
        bProcess.setbackgroundProcess(process);
        bProcess.execute();
    }

    /**
     * @param gridItemFormModel
     * @return simple edittext view
     */
    private LinearLayout getChildLayoutEditText(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(1, -1, -2, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewMultiple(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linearLayout.addView(textView);

        EditText editText = (EditText) commInDynamicViews.getEditTextView(gridItemFormModel.hint,
                gridItemFormModel.value_type, -1, -2);
        //for edittext length based,specify how much maximun you want(length)
        if (gridItemFormModel.length != null)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ToInt(gridItemFormModel.length))});
        //for edittext length based,specify how much maximun you want(length)
        linearLayout.addView(editText);
        return linearLayout;
    }


    /**
     * No local database tables are registered for this screen.
     */
    @Override
    public void RegisterTableInfoForLocalDB() {

    }

    /**
     * One entry per uploaded media field. Single files use fileName, while multiple images start
     * arrFileName with the first name and leave fileName "". Entries are looked up with
     * where("fieldName", key) and read with Select("fileName").
     */
    class FieldValAndFileName {
        public String fieldName;
        public String fileName;
        ArrayList<String> arrFileName;
        public boolean isMultiImage = false;

        public FieldValAndFileName(String fieldName, String fileName) {
            this.fieldName = fieldName;
            this.fileName = fileName;

        }

        /**
         * arrFileName exists only for entries made by this constructor, so setMultiFileImage works
         * only on such entries.
         */
        public FieldValAndFileName(String fieldName, String fileName, boolean isMultiImage) {
            this.fieldName = fieldName;
            this.fileName = "";
            if (arrFileName == null)
                arrFileName = new ArrayList<>();
            arrFileName.add(fileName);
            this.isMultiImage = isMultiImage;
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
         * Appends one more uploaded name; loadValue joins the names with commas at submit time.
         */
        public void setMultiFileImage(String fileName) {
            this.arrFileName.add(fileName);
        }
    }

    /**
     * Result of getValue: isError is the string "true" or "false", value defaults to "", and msg
     * holds the first validation message.
     */
    class LoadValueResponse {
        String isError = "false";
        String value = "";
        String msg = "";
    }
}
