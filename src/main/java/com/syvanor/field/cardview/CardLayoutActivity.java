/*
 * Builds a multi-screen data-entry form for the form title passed in the launching intent, showing
 * one card of fields at a time and moving between cards through vm_cardview. Each field row is
 * built by getView, wrapped in a WrapData and kept in allViews. On submit, loadValue validates
 * every wrapped row and fills allValues, and getJSONObjectDataOfForm turns that into the JSON body
 * with title, user, GPS and form_code. The body is posted to the server, or first stored as a
 * CardLayoutModelLocal when isOfflineRequired is true. Dropdowns cascade from parent to child
 * spinners using static rows, cached API rows or fresh GET requests, and captured images and audio
 * are uploaded at once so that submit can send the returned file names.
 */
package com.syvanor.field.cardview;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.InnosolsActivity;
import app.core.utils.Dialog;

import com.commonutility.gps.GPSTracker1;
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

public class CardLayoutActivity extends InnosolsActivity {


    /**
     * Read from the intent extra "title"; it is the lookup key for the form models, dropdown rows,
     * local records and upload URLs. It stays null when the extra is missing.
     */
    private String title;
    CommonInDynamicViews commInDynamicViews;

    /**
     * Stays null unless onCreate finds form rows for this user and title. onCreate builds the
     * layout only when it is non-null.
     */
    ArrayList<GridItemFormModel> gridItemFormModelList = null;

    /**
     * Latitude and longitude are sent as "0.0" unless loadValue captures coordinates for a form
     * whose GPS is mandatory.
     */
    String stringLatitude = "0.0";
    String stringLongitude = "0.0";
    /**
     * Taken from the last GridItemModel whose title matches, and sent with every submission.
     */
    String form_code = "";
    GPSTracker1 gpsTracker = null;
    VM_cardview vm_cardview = new VM_cardview();
    /**
     * Set to host + path only when the form's host contains "http". Otherwise it stays empty and
     * is still passed to customLayoutSubmitUrl.
     */
    String apiUrl = "";
    GridItemModel gridItemModel =null;
    /**
     * Chooses the submit path: true stores the record locally before posting it, false posts
     * directly after validation.
     */
    boolean isOfflineRequired=false;
    /**
     * Static dropdown rows for the current user across all forms, read from the local database.
     * Parent/child cascades and label-to-key mapping are looked up here first.
     */
    ArrayList<DropDownModel> dropdownModelList = new ArrayList<>();

    WebService web = new WebService();
    /**
     * Holds the payload last parsed by webPostApiCall.
     */
    JSONObject jObj;
    /**
     * One entry per rendered field on every card built so far. Hidden cards keep their entries, so
     * loadValue, removeFocus and the spinner helpers act on the fields of all created cards, not
     * only the visible one.
     */
    ArrayList<WrapData> allViews = new ArrayList<>();
    /**
     * Rebuilt from scratch by each loadValue call and then read by getJSONObjectDataOfForm.
     */
    ArrayList<WrapData> allValues = new ArrayList<>();

    /**
     * The next 1-based recording id given to a start-record button. Id n refers to arrAudioRecFile
     * index n - 1.
     */
    int audioRecordingIDSTag = 1;
    /**
     * Recording files in the order they were first started. Buttons find their file through the id
     * in their tag.
     */
    ArrayList<AudioRecordingFile> arrAudioRecFile = new ArrayList<>();
    /**
     * Shared by all image and audio uploads. Each upload sets its own response callback on it
     * before it starts.
     */
    FileUploadsClass uploaderFile;
    /**
     * Set by the image widgets' callbacks when the user taps them. onActivityResult, getFieldName
     * and the preview helpers use it to find which field a photo belongs to.
     */
    View currentImageViewSelected = null;

    /**
     * Pairs of field key and server file name, added after each successful image upload. A field
     * can have several entries, and loadValue decides whether to send the last one or all of them.
     */
    ArrayList<FieldValAndFileName> imgFieldAndNames = new ArrayList<>();
    ArrayList<FieldValAndFileName> audioFileAndNames = new ArrayList<>();

    /**
     * Close handler for the enlarged preview in a multiple-image widget. It hides the overlay of
     * whichever widget is current when it is tapped.
     */
    View.OnClickListener changevisibilityofsshowimage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RelativeLayout multipleimg_relative = (RelativeLayout) currentImageViewSelected.findViewById(R.id.multipleimg_relative);
            multipleimg_relative.setVisibility(View.GONE);


        }
    };
    /**
     * Dropdown rows for this form title and user, loaded from the database and extended by every
     * API response. getSpinnerArray and the cascade logic filter this list.
     */
    ArrayList<DropDownModel> dropDownListForApi = new ArrayList<>();


    /**
     * Reads the title, resolves form_code, the field models and the card data, sets the header,
     * and wires the buttons. It builds the first card only if the field models were found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_layout);
        // If there are no extras, the exception is swallowed and title stays null. The later
        // lookups then match nothing or fail inside their own catch block.
        try {
            Bundle extras = getIntent().getExtras();
            title = extras.getString("title");
        } catch (Exception e) {

        }
        commInDynamicViews = new CommonInDynamicViews(this);
        uploaderFile = new FileUploadsClass(this);
        try {
            // Last() picks the most recent matching grid entry. If this line throws, the next line
            // never runs, gridItemFormModelList stays null and no card is built.
            form_code = ((GridItemModel) MainActivity.gridItemModelList.where("title",title).Last()).form_code;
            gridItemFormModelList = MainActivity.gridItemFormModelList.where("username", WebService.getUsername()).where("title", title);
            // vm_cardview receives the title here. Its getCurrentScreenData later supplies the
            // fields of each card that getCardView builds.
            vm_cardview.loadAllData(title);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        TextView headerTxt = (TextView) findViewById(R.id.header);
        headerTxt.setText("" + title);


        // Buttons are wired before the layout check, so they have handlers even when no form rows
        // were found.
        listener();
        if (gridItemFormModelList != null)
            initializeLayoutRelatedViews();
    }

    /**
     * initializeVariables must run first. It loads the dropdown lists and clears allViews, and
     * initializeFirstView relies on both when it builds the first card.
     */
    private void initializeLayoutRelatedViews() {
        initializeVariables();
        initializeFirstView();

    }

    private void initializeVariables() {


        // The same lookup as at the top of initializeLayout, narrowed by username. submit_value
        // becomes the label of the submit button.
        gridItemModel = (GridItemModel) MainActivity.gridItemModelList.where("username", WebService.getUsername()).where("title", title).Last();
     String   submit = gridItemModel.submit_value;
        if (gridItemModel.host != null && !gridItemModel.host.equalsIgnoreCase("") && gridItemModel.host.contains("http")) {
            apiUrl = gridItemModel.host + gridItemModel.path;
        }
        gpsTracker = new GPSTracker1(this);
        // The GPS settings prompt appears only when need_gps is "true" and gps_level is
        // "mandatory". Other forms never ask for GPS at this point.
        if (gridItemModel != null && gridItemModel.need_gps!=null && gridItemModel.need_gps.equalsIgnoreCase("true") && gridItemModel.gps_level.equalsIgnoreCase("mandatory")) {
            if (!gpsTracker.isGPSEnabled) {
                gpsTracker.showSettingsAlert();
            }
        }
        // Must run before any card is built, because getSpinnerAdapter reads dropdownModelList
        // when each spinner is created.
        initializeSpinnersValues();
        allViews.clear();

        TextView submitbtn = (TextView) findViewById(R.id.submit_form);
        submitbtn.setText(submit);

    }

    /**
     * Sets the button texts, the bottom margin, the card title and the button visibility, then
     * appends the first card. That card becomes child 0 of linear_layout, so child positions match
     * the card indexes used by the back and next helpers.
     */
    private void initializeFirstView() {
        setPreviousAndNextButtonText();
        setBottomMarginToScrollView();
        setTitle();
        setSubmitButtonVisibility();
        LinearLayout linear_layout = (LinearLayout) findViewById(R.id.linear_layout);
        LinearLayout cardView = getCardView();
        linear_layout.addView(cardView);
    }

    private void setPreviousAndNextButtonText() {
        TextView previous = (TextView) findViewById(R.id.previous);
        previous.setText("<Back");
        TextView next = (TextView) findViewById(R.id.next);
        next.setText("Next>");

    }

    /**
     * Reserves a bottom margin of 110 scaled units under the form container. The cast expects
     * FrameLayout params, and any failure is ignored, which leaves the margin unchanged.
     */
    private void setBottomMarginToScrollView() {
        try {

            LinearLayout linear_layout = (LinearLayout) findViewById(R.id.linear_layout);
            FrameLayout.LayoutParams linearLayoutParams = (FrameLayout.LayoutParams) linear_layout.getLayoutParams();
            linearLayoutParams.bottomMargin = CommonUtility.getHeight(this, 110);
            linear_layout.setLayoutParams(linearLayoutParams);
        } catch (Exception ex) {

        }
    }

    private void setTitle() {
        TextView titleTxt = (TextView) findViewById(R.id.title);
        titleTxt.setText("" + vm_cardview.getCardTitle());
    }

    /**
     * The Next and Back buttons only move when vm_cardview does not report that direction as
     * disabled. Submit follows one of two paths chosen by isOfflineRequired.
     */
    private void listener() {
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!vm_cardview.isNextDisabled()) {
                    goToNextScreen();
                }
            }
        });

        findViewById(R.id.previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!vm_cardview.isBackDisabled()) {

                    goToBackScreen();
                }
            }
        });

        findViewById(R.id.submit_form).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the offline path the record is stored locally with is_offline_only "true". It
                // is then posted only if a network is available. Without a network the user sees a
                // toast and the activity closes.
                if(isOfflineRequired)
                {
                    loadValue();
                    try {
                        JSONObject jsonObject = getJSONObjectDataOfForm();

                        CardLayoutModelLocal result = submitDataToLocal(jsonObject,true);
                        boolean isNetworkAvailable = isNetworkAvailable();
                        if (isNetworkAvailable)
                        {
                            submitLocalDataToServer(jsonObject,result);
                        }
                        else
                        {

                            ShowToast("Data Saved Successfully");
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                else {

                    // In the online path the network dialog check comes first. loadValue then has
                    // to pass every field and GPS check before anything is posted.
                    boolean isNetworkAvailable = isNetworkFoundDialog();
                    if (isNetworkAvailable) {
                        boolean isValid = loadValue();
                        if (isValid) {
                            submitDataToServer();
                        }
                    }
                }
            }
        });
    }

    /**
     * Moving back never creates a view, because every earlier card is still a child of the
     * container. Only the visible child changes.
     */
    protected void goToBackScreen() {
        vm_cardview.setIndex(false);
        vm_cardview.setCurrentViewData();
        setTitle();
        setDataToViewForBack();
        setSubmitButtonVisibility();
    }


    /**
     * Hides every card and then shows the child at the current index. This relies on cards having
     * been appended in index order.
     */
    private void setDataToViewForBack() {
        LinearLayout container = (LinearLayout) findViewById(R.id.linear_layout);
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(View.GONE);
        }
        if (vm_cardview.getIndex() < container.getChildCount()) {
            container.getChildAt(vm_cardview.getIndex()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Advances the index and then either appends a new card or reveals an existing one (see
     * setDataToViewForNext).
     */
    protected void goToNextScreen() {
        vm_cardview.setIndex(true);
        vm_cardview.setCurrentViewData();
        setTitle();
        setDataToViewForNext();
        setSubmitButtonVisibility();
    }

    /**
     * On the last card, Submit replaces Next. Back is hidden whenever vm_cardview reports it
     * disabled, for example on the first card.
     */
    private void setSubmitButtonVisibility() {
        if (vm_cardview.isCardViewCompleted()) {
            setVisibility(R.id.submit_form, View.VISIBLE);
            setVisibility(R.id.next, View.GONE);
        } else {
            setVisibility(R.id.submit_form, View.GONE);
            setVisibility(R.id.next, View.VISIBLE);
        }
        if (vm_cardview.isBackDisabled()) {
setVisibility(R.id.previous, View.GONE);

        } else {
setVisibility(R.id.previous, View.VISIBLE);        }
    }

    /**
     * After all cards are hidden, vm_cardview decides whether the current index still needs a
     * view. Example: cards 0 and 1 exist and the user went back to 0. Pressing Next shows existing
     * child 1 rather than building it again, so values typed there are kept.
     */
    private void setDataToViewForNext() {
        LinearLayout container = (LinearLayout) findViewById(R.id.linear_layout);
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            container.getChildAt(i).setVisibility(View.GONE);
        }
        vm_cardview.setViewCreated(); // check tag is new layout required;
        if (vm_cardview.isRequiredToCreateView) {
            LinearLayout cardView = getCardView();
            container.addView(cardView);
        } else {
            if (vm_cardview.getIndex() < childCount) {

                container.getChildAt(vm_cardview.getIndex()).setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Builds a single card followed by a separate submit text view. It resolves the same form
     * settings as initializeVariables, and the submit text is passed on as that view's label.
     */
    protected void initializeLayout() {


        gridItemModel = (GridItemModel) MainActivity.gridItemModelList.where("username", WebService.getUsername()).where("title", title).Last();
        String submit = gridItemModel.submit_value;
        if (gridItemModel.host != null && !gridItemModel.host.equalsIgnoreCase("") && gridItemModel.host.contains("http")) {
            apiUrl = gridItemModel.host + gridItemModel.path;
        }
        gpsTracker = new GPSTracker1(this);
        if (gridItemModel != null && gridItemModel.need_gps!=null && gridItemModel.need_gps.equalsIgnoreCase("true") && gridItemModel.gps_level.equalsIgnoreCase("mandatory")) {
            if (!gpsTracker.isGPSEnabled) {
                gpsTracker.showSettingsAlert();
            }
        }
        initializeSpinnersValues();
        initializeList(submit);
    }

    /**
     * Stops any earlier tracker before creating a new one, so the activity holds one tracker at a
     * time. onPause stops it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (gpsTracker != null)
            gpsTracker.stopUsingGPS();
        gpsTracker = new GPSTracker1(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gpsTracker != null)
            gpsTracker.stopUsingGPS();
    }

    /**
     * Two reads of the DropDownModel table. One keeps the user's rows across all forms for static
     * lookups. The other keeps this form's rows, matched on WebService.UserName, for API-style
     * lookups.
     */
    private void initializeSpinnersValues() {
        dropdownModelList = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("username", WebService.getUsername());
        dropDownListForApi = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("form_title",title).where("username", WebService.UserName);
    }

    /**
     * allViews is cleared before the card is built, so only this card's fields are tracked.
     */
    private void initializeList(String submit) {
        allViews.clear();
        LinearLayout linear_layout = (LinearLayout) findViewById(R.id.linear_layout);
        LinearLayout cardView = getCardView();
        linear_layout.addView(cardView);
        // The submit view is styled with the header colour at a scaled height of 100. Its click
        // handler runs the same offline and online submit logic as the submit_form button.
        View textView = commInDynamicViews.getTextView(submit, "#ffffff", "", null, new ViewMargin(0, 10, 0, 10), LinearLayout.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(this, 100), Gravity.CENTER, getResources().getColor(R.color.app_header));
        {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isOfflineRequired)
                    {
                        loadValue();
                        try {
                            JSONObject jsonObject = getJSONObjectDataOfForm();
                            CardLayoutModelLocal result = submitDataToLocal(jsonObject,true);
                            boolean isNetworkAvailable = isNetworkAvailable();
                            if (isNetworkAvailable)
                            {
                                submitLocalDataToServer(jsonObject,result);
                            }
                            else {
                                ShowToast("Data Saved Successfully");
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        boolean isNetworkAvailable = isNetworkFoundDialog();
                        if (isNetworkAvailable) {
                            boolean isValid = loadValue();
                            if (isValid) {
                                submitDataToServer();
                            }
                        }
                    }
                }
            });
        }
        linear_layout.addView(textView);
        // Added hidden. Nothing in this method shows it again.
        textView.setVisibility(View.GONE);
        linear_layout.requestFocus();
        // Focus goes to the container and the keyboard is kept hidden, so no field grabs the
        // keyboard when the form opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Fields with a null value type, or a type for which getView returns null, are skipped. Other
     * fields are added to allViews and shown.
     */
    private LinearLayout getCardView() {
        LinearLayout wrapperLinearLayout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);

        // The model is attached to the WrapData before getView runs, because getView records the
        // row type in wrapData.tagValue. That type is what getValue and the spinner helpers later
        // read.
        for (GridItemFormModel gridItemFormModel : vm_cardview.getCurrentScreenData()) {
            WrapData wrapData = new WrapData();
            wrapData.gridItemFormModel = gridItemFormModel;
            if (gridItemFormModel.value != null) {
                LinearLayout view = getView(gridItemFormModel,wrapData);
                wrapData.v = view;
                if (view != null) {
                    allViews.add(wrapData);
                    wrapperLinearLayout.addView(view);
                }
            }
        }
        return wrapperLinearLayout;
    }


    /**
     * Posts the stored JSON to the URL saved in the local record. The two-argument processComplete
     * can then mark that record as sent.
     */
    protected void submitLocalDataToServer(JSONObject jsonObject, CardLayoutModelLocal res) {
        final CardLayoutModelLocal customLocalModel=res;
        ConnPostReqAsyResParser connPostReqAsyResParser = new ConnPostReqAsyResParser(this, res.apiUrl, jsonObject);
        connPostReqAsyResParser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser res) {
                processComplete(res.getResJsonObject(), customLocalModel);
            }
        });
        connPostReqAsyResParser.execute();

    }
    /**
     * Handles the server reply for a locally stored record. A null reply gives a toast. For
     * "success", the message comes from data.msg or defaults to "Update successfully", and the
     * record is saved with is_offline_only "false". For "err", the message comes from the
     * top-level msg. Any other status shows nothing, and parse errors are only printed.
     */
    protected void processComplete(JSONObject resJsonObject, CardLayoutModelLocal res) {
        try {
            if (resJsonObject == null) {
                ShowToastLong("Data not saved!! No response found!!", Toast.LENGTH_LONG);
                return;
            }
            String string = resJsonObject.getString("status");
            if (string.equalsIgnoreCase("success")) {
                JSONObject data = resJsonObject.getJSONObject("data");
                String msg = "";
                if (!data.isNull("msg")) {
                    msg += data.getString("msg");
                } else {
                    msg = "Update successfully";
                }
                // The success dialog cannot be cancelled, and its ok button finishes the activity.
                // The error dialog is cancellable and only closes, so the user can correct the
                // form.
                showDialogPositiveAndNegetiveButton(msg, "success", false);
                res.is_offline_only="false";
                res.InsertOrUpdate();

            } else if (string.equalsIgnoreCase("err")) {
                String msg = "";
                if (!resJsonObject.isNull("msg")) {
                    msg += resJsonObject.getString("msg");
                } else {
                    msg = "Error from server!!";
                }
                showDialogPositiveAndNegetiveButton(msg, "error", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the form JSON with its target URL, the current date and the title. is_offline_only is
     * stored as the string "true" or "false". The URL here is built with an empty second argument,
     * while submitDataToServer passes the title.
     */
    protected CardLayoutModelLocal submitDataToLocal(JSONObject jsonObject,boolean isOfflineOnly) {
        String url = web.customLayoutSubmitUrl(apiUrl, "");
        CardLayoutModelLocal res = new CardLayoutModelLocal();
        res.apiUrl = url;
        res.data = jsonObject.toString();
        res.date = GetCurrentDateInString();
        res.title = title;
        res.is_offline_only=""+isOfflineOnly;
        res.InsertOrUpdate();
        return res;
    }

    /**
     * If building the body throws, an empty JSON object is posted instead. The reply goes to the
     * one-argument processComplete.
     */
    protected void submitDataToServer() {
        JSONObject jsonObject = null;
        try {
            jsonObject = getJSONObjectDataOfForm();
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }

        String url = web.customLayoutSubmitUrl(apiUrl, title);
        ConnPostReqAsyResParser connPostReqAsyResParser = new ConnPostReqAsyResParser(this, url, jsonObject);
        connPostReqAsyResParser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser res) {
                processComplete(res.getResJsonObject());
            }
        });
        connPostReqAsyResParser.execute();
    }

    /**
     * accumulate turns repeated keys into arrays. If two fields share the key "Name" with values
     * "a" and "b", the body gets "Name": ["a","b"]. The fixed keys below are added after the field
     * values, so a field key such as "title" also ends up as an array.
     */
    private JSONObject getJSONObjectDataOfForm() throws Exception {
        JSONObject jsonObject = new JSONObject();
        for (WrapData wrapData : allValues) {
            {
                jsonObject.accumulate(wrapData.key, wrapData.value);
            }
        }
        jsonObject.accumulate("title", title);
        jsonObject.accumulate("username", WebService.getUsername());
        jsonObject.accumulate("loginid", WebService.UserName);
        jsonObject.accumulate("latitude", stringLatitude);
        jsonObject.accumulate("longitude", stringLongitude);
        jsonObject.accumulate("form_code", form_code);
        return jsonObject;
    }

    /**
     * Same reply handling as the two-argument version, with no local record to update.
     */
    protected void processComplete(JSONObject resJsonObject) {
        try {
            if (resJsonObject == null) {
                ShowToastLong("Data not saved!! No response found!!", Toast.LENGTH_LONG);
                return;
            }
            String string = resJsonObject.getString("status");
            if (string.equalsIgnoreCase("success")) {
                JSONObject data = resJsonObject.getJSONObject("data");
                String msg = "";
                if (!data.isNull("msg")) {
                    msg += data.getString("msg");
                } else {
                    msg = "Update successfully";
                }
                showDialogPositiveAndNegetiveButton(msg, "success", false);

            } else if (string.equalsIgnoreCase("err")) {
                String msg = "";
                if (!resJsonObject.isNull("msg")) {
                    msg += resJsonObject.getString("msg");
                } else {
                    msg = "Error from server!!";
                }
                showDialogPositiveAndNegetiveButton(msg, "error", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a negative "ok" button is added. errOrSuccess "error" cancels the dialog, and any other
     * value closes the activity.
     */
    private void showDialogPositiveAndNegetiveButton(String msg, final String errOrSuccess, boolean isCancelable) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setTitle("Alert Dialog");

        builder.setMessage(msg)
                .setCancelable(isCancelable)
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
     * Rebuilds allValues from allViews in order. The first field error shows a toast and returns
     * false, leaving allValues partly filled. Photo and audio fields take their values from the
     * upload lists, not from the widgets. For forms with mandatory GPS the coordinates are
     * captured last.
     */
    protected boolean loadValue() {
        allValues.clear();

        for (WrapData data : allViews) {

            WrapData wrapData = new WrapData();
            LoadValueResponse value = getValue(data);

            if (value.isError.equalsIgnoreCase("true")) {
                ShowToastLong(value.msg, Toast.LENGTH_LONG);
                return false;
            } else if (data.tagValue.equalsIgnoreCase("image")) {
                wrapData.key = getKey(data);
                // If a field was photographed more than once, the most recent successful upload
                // wins, so retaking a photo replaces the earlier one in the submission.
                wrapData.value = (String) imgFieldAndNames.where("fieldName", wrapData.key).Select("fileName").ToString().Last();//linq
                allValues.add(wrapData);
            }
            else if(data.tagValue.equalsIgnoreCase("multipleimage"))
            {
                wrapData.key = getKey(data);
                // Multiple-image fields send every uploaded file name for the key in upload order,
                // joined with commas by getmultipleimgvalues.
                wrapData.value = getmultipleimgvalues((ArrayList<String>) imgFieldAndNames.where("fieldName", wrapData.key).Select("fileName").ToString());//linq
                allValues.add(wrapData);
            }

            else if(data.tagValue.equalsIgnoreCase("audiorecording"))
            {
                wrapData.key = getKey(data);
                wrapData.value = (String) audioFileAndNames.where("fieldName", wrapData.key).Select("fileName").ToString().Last();//linq
                allValues.add(wrapData);
            }

            else {
                wrapData.value = value.value;
                wrapData.key = getKey(data);
                allValues.add(wrapData);
            }
        }

        // With mandatory GPS, submission fails if there is no tracker yet (one is created for the
        // next attempt), if GPS is off, or if no fix is captured. Only a captured fix overwrites
        // the "0.0" defaults.
        if (gridItemModel != null&&gridItemModel.need_gps!=null && gridItemModel.need_gps.equalsIgnoreCase("true")&&gridItemModel.gps_level.equalsIgnoreCase("mandatory")) {
            if (gpsTracker == null) {
                gpsTracker = new GPSTracker1(this);
                return false;
            }
            if (!gpsTracker.isGPSEnabled) {
                gpsTracker.showSettingsAlert();
                return false;
            }
            if (!gpsTracker.isGPSCordinatesCaptured()) {
                gpsTracker.showSettingsAlert();
                ShowToast("GPS Co-ordinates is mandatory!!");
                return false;
            }
            stringLatitude = gpsTracker.getLatitute();
            stringLongitude = gpsTracker.getLongitute();
        }
        return true;
    }

    /**
     * Joins with commas and then trims the trailing one. For ["a.jpg","b.jpg"] it builds
     * "a.jpg,b.jpg," and returns "a.jpg,b.jpg". An empty list returns "".
     */
    private String getmultipleimgvalues(ArrayList<String> arraylist) {
        String imgvalues="";
        for(int i=0;i<arraylist.size();i++)
        {
            imgvalues+=arraylist.get(i)+",";
        }

            if(imgvalues.length() == 0)
        {
            return imgvalues;
        }
        return imgvalues.substring(0, imgvalues.length()-1);
    }

    /**
     * Reads a row by its tagValue, using the fixed child positions produced by the matching
     * getChildLayout builder. Changing a builder's nesting means changing the indexes here. Row
     * types with no branch, such as multipleimage, return an empty value with no error.
     */
    private LoadValueResponse getValue(WrapData data) {

        LoadValueResponse res = new LoadValueResponse();

        LinearLayout v = (LinearLayout) data.v;
        if (data.tagValue.equalsIgnoreCase("checkboxsingle"))
        {
            // The value is "true" or "false" from the checkbox, which is itself child 0. There is
            // no required check for this type.
            res.value = "" + ((CheckBox) v.getChildAt(0)).isChecked();
        }
       else if (data.tagValue.equalsIgnoreCase("checkbox")) {
            String selectedVal = "";
            try {

                // Child 0 is the label, so the option checkboxes start at index 1. The value keeps
                // a trailing comma: with A and C checked it is "A,C,". An empty required selection
                // raises an error with no view to focus.
                for(int i=1;i<v.getChildCount();i++)
                {
                View child = v.getChildAt(i);
                CheckBox chkbox=(CheckBox)child;
                    if(chkbox.isChecked())
                        selectedVal += chkbox.getText().toString() + ",";

                }
                res.value = selectedVal;
            } catch (Exception ex) {
                ShowToast("Type casting not working in checkbox!!");
            }
            if (data.gridItemFormModel.required_field.equalsIgnoreCase("true") && selectedVal.equalsIgnoreCase("")) {
                String key = getKeyForMessage(data);
                setError(res, null, key + " is mandatory!!");
                }
            }
            else if (data.tagValue.equalsIgnoreCase("dropdown")) {
            // Maps the displayed text to a stored key. It looks first in the static rows for this
            // label, then in the API rows by value alone. Example: a static row with label
            // "State", value "Kerala" and key "KL" sends "KL". If no key is found, the placeholder
            // default sends "" and any other text is sent as displayed.
            Spinner spinner = (Spinner) ((LinearLayout) v.getChildAt(1)).getChildAt(0);
            Object selectedItem = spinner.getSelectedItem();
            String selectedValue = "";
            if (selectedItem != null) {
                selectedValue = selectedItem.toString();
            }
            String key=getFromStaticDataForField(selectedValue, data.gridItemFormModel.label);
            if (key==null) key=getFromAPIData(selectedValue);
            if(key!=null)
            {
                res.value=key;
            }
            else if (selectedValue.equalsIgnoreCase("" + data.gridItemFormModel.default_val)) {

                selectedValue = "";
                res.value = selectedValue;
            } else {
                res.value = selectedValue;
            }

            // The required check uses the displayed text, so a placeholder or empty selection
            // fails even when a key lookup succeeded.
            if(isValueSelectionNotValid(data.gridItemFormModel,selectedValue)) {
                if (data.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                    setError(res, spinner, getKeyForMessage(data) + " is mandatory!!");

                }
            }
        } else if (data.tagValue.equalsIgnoreCase("edittext")) {
            // Only required text fields are checked, in this order: empty, phone, email, numeric
            // range. Only the first failure is reported. Example: min "1", max "10" and input "12"
            // gives "'s value should lie between 1 and 10".
            EditText editText = (EditText) v.getChildAt(1);
            String sText = editText.getText().toString();
            res.value = sText;
            if (data.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (sText.equalsIgnoreCase("")) {
                    String key = getKeyForMessage(data);
                    setError(res, editText, key + " is mandatory field!!");
                } else if (data.gridItemFormModel.phone.equalsIgnoreCase("true") && !isPhoneNumber(sText)) {
                    setError(res, editText, "Please enter a valid phone no!!");
                } else if (data.gridItemFormModel.email.equalsIgnoreCase("true") && !isEmail(sText)) {
                    setError(res, editText, "Please enter a valid email no!!");
                } else if (data.gridItemFormModel.value_type.equalsIgnoreCase("number") && data.gridItemFormModel.min_value != null && data.gridItemFormModel.max_value != null && (ToInt(sText) < ToInt(data.gridItemFormModel.min_value) || ToInt(sText) > ToInt(data.gridItemFormModel.max_value))) {
                    setError(res, editText, getKeyForMessage(data) + "'s value should lie between " + data.gridItemFormModel.min_value + " and " + data.gridItemFormModel.max_value);
                }

            }

        } else if (data.tagValue.equalsIgnoreCase("date")) {
            // The date text is child 0 of the RelativeLayout at row position 1.
            TextView textView = (TextView) ((RelativeLayout) v.getChildAt(1)).getChildAt(0);
            res.value = textView.getText().toString();
            if (data.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (res.value.equalsIgnoreCase("")) {
                    setError(res, textView, getKeyForMessage(data) + " is mandatory!!");
                }
            }
        } else if (data.tagValue.equalsIgnoreCase("time")) {
            // The time text sits one level deeper, at child 1 of the LinearLayout inside the
            // RelativeLayout at row position 1.
            TextView textView = (TextView) ((LinearLayout) ((RelativeLayout) v.getChildAt(1)).getChildAt(0)).getChildAt(1);
            res.value = textView.getText().toString();
            if (data.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (res.value.equalsIgnoreCase("")) {
                    setError(res, textView, getKeyForMessage(data) + " is mandatory!!");
                }
            }
        } else if (data.tagValue.equalsIgnoreCase("image")) {

            // Photo rows return only a marker. loadValue replaces it with the uploaded file name.
            res.value="image";
            return res;
        } else if (data.tagValue.equalsIgnoreCase("audiorecording")) {

            res.value="audiorecording";
        }

        return res;
    }

    /**
     * True only for required fields left empty or on the default entry. Because of "" +
     * default_val, a null default compares as the text "null".
     */
    private boolean isValueSelectionNotValid(GridItemFormModel gridItemFormModel, String selectedVal) {

        return gridItemFormModel.required_field.equalsIgnoreCase("true") &&
                (selectedVal.equalsIgnoreCase("") ||
                        selectedVal.equalsIgnoreCase("" + gridItemFormModel.default_val));
    }

    /**
     * Searches the static rows of every label first, then the API rows, and returns null when
     * neither has a non-empty key.
     */
    private String getKeyOfDropDownValue(String selectedValue) {

        String key = getFromStaticData(selectedValue);
        if (key==null) {
            key = getFromAPIData(selectedValue);
        }

        return key;
    }

    /**
     * Takes the first API row with this display value, whatever its label. An empty key counts as
     * not found.
     */
    private String getFromAPIData(String val) {
        String key = (String) dropDownListForApi.where("value",val).Select("key").ToString().First();
        if(key==null||key.equalsIgnoreCase("")) return null;
        return key;
    }

    /**
     * Limits the static search to the field's own label, so equal display texts under different
     * labels map to the right key.
     */
    private String getFromStaticDataForField(String val, String label) {
        String key = (String) dropdownModelList.where("current_label", label).where("value", val).Select("key").ToString().First();
        if(key==null||key.equalsIgnoreCase("")) return null;
        return key;
    }

    private String getFromStaticData(String val) {
        String key = (String) dropdownModelList.where("value",val).Select("key").ToString().First();
        if(key==null||key.equalsIgnoreCase("")) return null;
        return key;
    }

    private boolean isEmail(String text) {
        if (text.length() < 6) return false;

        if (!text.contains("@")) return false;

        String substring = text.substring(text.indexOf("@") + 1, text.length());
        if (!substring.contains(".")) return false;
        return true;
    }

    // 11 digits must start with 0, 10 digits must not
    private boolean isPhoneNumber(String sText) {
        // Only length and the first character are checked. "9876543210" and "09876543210" pass,
        // "0987654321" fails, and 9 or 12 characters always fail.
        if (sText.length() < 10) return false;
        if (sText.length() > 11) return false;

        if (sText.length() == 11) {
            if (!sText.startsWith("0")) return false;
        }
        if (sText.length() == 10) {
            if (sText.startsWith("0")) return false;
        }
        return true;
    }

    /**
     * Marks the response as failed with the message. It focuses the field when a view is given;
     * checkbox groups pass null.
     */
    private void setError(LoadValueResponse res, View view, String message) {
        res.isError = "true";
        res.msg = message;
        if (view != null)
            view.requestFocus();
    }

    /**
     * Result of reading one row: isError is the string "true" or "false", msg is shown on error,
     * and value is the collected text.
     */
    class LoadValueResponse {
        String isError = "false";
        String msg = "";
        String value = "";
    }

    /**
     * The label's tag holds the label_key set through setLabelKey, and it is preferred over the
     * visible text as the JSON key. If the tag is missing or is not a String, the visible label is
     * used instead. Checkbox groups never get a tag, so they always use the visible label.
     */
    private String getKey(WrapData data) {
        TextView view = (TextView) ((LinearLayout) data.v).getChildAt(0);
        try {
            String labelCode = (String) view.getTag();
            if (labelCode != null) return labelCode;
            return view.getText().toString();
        } catch (Exception ex) {
            return view.getText().toString();

        }
    }

    /**
     * Always uses the visible label text. It appears in error messages, and
     * findAndSetValueToSpinner also matches rows by this text.
     */
    private String getKeyForMessage(WrapData data) {
        return ((TextView) ((LinearLayout) data.v).getChildAt(0)).getText().toString();
    }

    /**
     * Chooses a builder by the model's value, ignoring case, and records the same type name in
     * wrapData.tagValue. An unknown type returns null, and getCardView then skips the field.
     */
    private LinearLayout getView(GridItemFormModel gridItemFormModel, WrapData wrapData) {
        LinearLayout v = null;
        if (gridItemFormModel.value.equalsIgnoreCase("edittext")) {
            v = getChildLayoutEditText(gridItemFormModel);
            wrapData.tagValue="edittext";
        } else if (gridItemFormModel.value.equalsIgnoreCase("dropdown")) {
            v = getSpinnerRelatedViews(gridItemFormModel);
            wrapData.tagValue="dropdown";
        } else if (gridItemFormModel.value.equalsIgnoreCase("date")) {
            v = getChildLayoutDatePicker(gridItemFormModel);
            wrapData.tagValue="date";
        }
        else if(gridItemFormModel.value.equalsIgnoreCase("image"))
        {
            v=getChildLayoutImage(gridItemFormModel);
            wrapData.tagValue="image";
        }
        else if(gridItemFormModel.value.equalsIgnoreCase("checkbox"))
        {
            v=getChildLayoutCheckbox(gridItemFormModel);
            wrapData.tagValue="checkbox";
        }
        else if(gridItemFormModel.value.equalsIgnoreCase("checkboxsingle"))
        {
            v=getChildLayoutCheckboxSingle(gridItemFormModel);
            wrapData.tagValue="checkboxsingle";
        }
        else if(gridItemFormModel.value.equalsIgnoreCase("audiorecording"))
        {
            v=getChildLayoutAudio(gridItemFormModel);
            wrapData.tagValue="audiorecording";
        }
        else if(gridItemFormModel.value.equalsIgnoreCase("multipleimage"))
        {
            v=getChildLayoutMultipleImage(gridItemFormModel);
            wrapData.tagValue="multipleimage";
        }
        else if(gridItemFormModel.value.equalsIgnoreCase("time"))
        {
            v=getChildTimePickerView(gridItemFormModel);
            wrapData.tagValue="time";
        }
        return v;
    }

    /**
     * Row layout: label at child 0, time picker widget at child 1. getValue depends on this order.
     */
    private LinearLayout getChildTimePickerView(GridItemFormModel gridItemFormModel) {
        LinearLayout linLayoutRoot = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linLayoutRoot.addView(textView);
        linLayoutRoot.addView(commInDynamicViews.getTimePickerView());

        return linLayoutRoot;
    }

    /**
     * The widget's callback records which multiple-image widget was tapped, so the camera result
     * can be attached to the right field.
     */
    private LinearLayout getChildLayoutMultipleImage(GridItemFormModel gridItemFormModel) {
        LinearLayout linLayoutRoot = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);

        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linLayoutRoot.addView(textView);

        Log.e("click11", gridItemFormModel.image_type);
        linLayoutRoot.addView(commInDynamicViews.getMultipleImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View currentImageViewSelctd) {
                currentImageViewSelected =  currentImageViewSelctd;

                return true;
            }
        }, gridItemFormModel.image_type));

        return linLayoutRoot;
    }

    /**
     * The checkbox itself is child 0 and serves as the label. label_key is set on it so getKey can
     * read it from the tag.
     */
    private LinearLayout getChildLayoutCheckboxSingle(GridItemFormModel gridItemFormModel) {
        LinearLayout linLayoutRoot = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        CheckBox chkboxsingle=new CheckBox(this);
        chkboxsingle.setText(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(chkboxsingle, gridItemFormModel.label_key);
        linLayoutRoot.addView(chkboxsingle);

        return  linLayoutRoot;

    }


    /**
     * Options come from dropDownOption split on "<>" and are only used when that text is longer
     * than 2 characters. For example "Red<>Blue" gives two checkboxes under the label.
     */
    private LinearLayout getChildLayoutCheckbox(GridItemFormModel gridItemFormModel) {

        LinearLayout linLayoutRoot = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        View textView = commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        linLayoutRoot.addView(textView);
        if (gridItemFormModel.dropDownOption != null && gridItemFormModel.dropDownOption.length() > 2) {

            String[] split = gridItemFormModel.dropDownOption.split("<>");
            for (int i = 0; i < split.length; i++) {

                CheckBox chkbox=new CheckBox(this);
                chkbox.setText(split[i]);
                linLayoutRoot.addView(chkbox);
            }
        }
        return linLayoutRoot;

    }

    /**
     * Every button in the audio widget reports back through the callback, and audioRecording
     * routes it by view id.
     */
    private LinearLayout getChildLayoutAudio(GridItemFormModel gridItemFormModel) {

        LinearLayout linLayoutRoot = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linLayoutRoot.addView(textView);
        linLayoutRoot.addView(commInDynamicViews.getAudioView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View viewAudio) {
                audioRecording(viewAudio);
                return true;
            }
        }));

        return linLayoutRoot;

    }

    /**
     * The start, stop and play buttons are told apart only by their resource ids. Any other id
     * does nothing.
     */
    private void audioRecording(View viewAudio) {
        switch (viewAudio.getId())
        {
            case R.id.start_rec:
                recording(viewAudio);
                break;

            case R.id.stop_rec:
                stopRecording(viewAudio);
                break;
            case R.id.play_rec:
                playRecording(viewAudio);
                break;
        }

    }

    /**
     * The recording id lives in the tag of the start button inside the same parent as the play
     * button. A missing tag makes the int cast throw, which is caught and shown as "No Recording
     * found!!". The player releases itself when playback completes.
     */
    private void playRecording(View viewAudio) {
        try {

            int recId = (int) ((View) viewAudio.getParent()).findViewById(R.id.start_rec).getTag();
            if (recId > 0) {
                AudioRecordingFile audioRecordingFile = arrAudioRecFile.get(recId-1);

                if(!audioRecordingFile.isRecording) //Play only when recording is stopped.
                {
                    MediaPlayer mediaPlayer=new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mediaPlayer.setDataSource(audioRecordingFile.fileName);
                    mediaPlayer.prepare();
                    mediaPlayer.start();

                }
                else
                {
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
     * Clears the flag before stopping the file, then uploads the finished file under the row's
     * field name. Stopping a file that is not recording only shows a toast.
     */
    private void stopRecording(View viewAudio) {
        try {

            int recId = (int) ((View) viewAudio.getParent()).findViewById(R.id.start_rec).getTag();
            if (recId > 0) {
                AudioRecordingFile audioRecordingFile = arrAudioRecFile.get(recId-1);

                if(audioRecordingFile.isRecording)
                {
                    audioRecordingFile.isRecording=false;
                    audioRecordingFile.stopRecording();
                    uploadAudioFile(audioRecordingFile.fileName,getFieldNameForAudio(viewAudio));
                }
                else
                {

                    ShowToast("No Recording found!!");
                }

            } else {
                ShowToast("No Recording found!!");
            }
        } catch (Exception ex) {


            ShowToast("No Recording found!!");

        }
    }

    /**
     * Climbs four parents from the button to the field row, matching the nesting of the audio
     * widget, and reads the label from child 0. If a cast fails it returns "", and uploadAudioFile
     * still uses that as the formfield.
     */
    private String getFieldNameForAudio(View currentImageViewSelected) {
        try {
            LinearLayout row = (LinearLayout) currentImageViewSelected.getParent().getParent().getParent().getParent();
            TextView view = (TextView) row.getChildAt(0);
            try {
                String labelCode = (String) view.getTag();

                if (labelCode != null)
                    return labelCode;
                return view.getText().toString();
            } catch (Exception ex) {
                return view.getText().toString();
            }
        } catch (Exception ex) {

            ShowToast("Type casting problem in audio file layout!!");
        }
        return "";

    }

    /**
     * The query sends username, date, doctype=form, the encoded title, the project code and the
     * encoded field name. A reply with data.doc.file.filename adds that name to audioFileAndNames
     * for loadValue to pick up.
     */
    private void uploadAudioFile( String selectedAudioPath,final String fieldName) {
        String url = WebService.ApiUrl + "docs/upload/?username=" + WebService.getUsername() + "&date=" + GetCurrentDateInString() + "&doctype=form&title=" + WebService.convertToEncodedStirng(title) + "&project_code=" + WebService.getProjectCode() + "&formfield=" + WebService.convertToEncodedStirng(fieldName);
        Log.e("ImageURL", url);
        uploaderFile.setAsyResponse(new AsynResponse() {
            @Override
            public void response(JSONObject resJsonObject) {
                if (resJsonObject != null) {
                    try {

                        JSONObject data = resJsonObject.getJSONObject("data");
                        JSONObject doc = data.getJSONObject("doc");
                        JSONObject file = doc.getJSONObject("file");
                        String filename = file.getString("filename");
                        audioFileAndNames.add(new FieldValAndFileName(fieldName, filename));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        uploaderFile.uploadFileWithAsy(url, selectedAudioPath);
    }

    /**
     * On the very first tap in the activity, the button gets id 1 and a new file is created at
     * index 0. Example: tapping field A and then field B gives A id 1 at index 0. B has no tag, so
     * the cast throws and the catch gives it id 2 at index 1. A tag of 0 or less does nothing
     * here.
     */
    private void recording(View viewAudio) {

        if (arrAudioRecFile.size() == 0) {

            initializeStartRec(viewAudio);
            startRecording(0);
        } else {
            try {
                int recId = (int) viewAudio.getTag();
                if (recId > 0) {
                    AudioRecordingFile audioRecordingFile = arrAudioRecFile.get(recId - 1);

                    if (!audioRecordingFile.isRecording) {
                        initializeStartRec(viewAudio);
                        startRecording(recId);
                    } else {
                        ShowToast("Recording already started!!");
                    }
                }
            } catch (Exception ex) {
                initializeStartRec(viewAudio);
                startRecording(0);
            }
        }
    }

    /**
     * Gives the button the next id only if it has no tag or one of 0 or less. A button that
     * already has a positive id keeps it, so restarting reuses the same file entry.
     */
    private void initializeStartRec(View viewAudio) {

        try {
            int recId = (int) viewAudio.getTag();
            if (recId <= 0) {
                viewAudio.setTag(audioRecordingIDSTag);
                audioRecordingIDSTag++;
            }

        } catch (Exception ex) {

            viewAudio.setTag(audioRecordingIDSTag);
            audioRecordingIDSTag++;
        }
    }

    // recId 0 starts a new recording file, otherwise the file at recId - 1 is restarted
    private void startRecording(int recId) {
        if (recId == 0) {
            // The new file is appended, so its index equals the id just assigned minus 1 as long
            // as ids and files are created together.
            AudioRecordingFile audioRecordingFile = new AudioRecordingFile(this);
            arrAudioRecFile.add(audioRecordingFile);
            audioRecordingFile.isRecording = true;
            audioRecordingFile.startRecording();
        } else {
            AudioRecordingFile audioRecordingFile = arrAudioRecFile.get(recId - 1);
            audioRecordingFile.isRecording = true;
            audioRecordingFile.startRecording();
        }
    }

    /**
     * Row layout: label at child 0, image widget at child 1. The widget's callback stores itself
     * in currentImageViewSelected before the camera is opened.
     */
    private LinearLayout getChildLayoutImage(final GridItemFormModel gridItemFormModel) {

        LinearLayout linLayoutRoot = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);

        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linLayoutRoot.addView(textView);

        linLayoutRoot.addView(commInDynamicViews.getImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View currentImageViewSelctd) {

                currentImageViewSelected = currentImageViewSelctd;

                return true;
            }
        }));

        return linLayoutRoot;

    }

    /**
     * A result with no data returns before super is called. The bitmap comes from the "data"
     * extra. Request code 1 shows it at once in the single-image preview. Every request code
     * starts an upload, and any exception is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null)
            return;
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Bundle extras = data.getExtras();

            Bitmap bm = (Bitmap) extras.get("data");

            BitmapDrawable ob = new BitmapDrawable(getResources(), bm);
            if (requestCode == 1) {

                setonsingleimageview(ob);
            }
            saveAndUploadImage(bm, requestCode);
        } catch (Exception ex) {

        }
    }

    /**
     * Puts the photo into the show_image view of the widget currently selected.
     */
    private void setonsingleimageview(BitmapDrawable ob) {
        if (currentImageViewSelected != null) {
            ImageView show_image = (ImageView) currentImageViewSelected.findViewById(R.id.show_image);

            show_image.setBackgroundDrawable(ob);

        }
    }

    /**
     * Saves the bitmap to the device and finds the field from the selected widget. An empty field
     * name aborts before any upload. The method always returns null, and results arrive through
     * the callback.
     */
    private JSONObject saveAndUploadImage(final Bitmap imageToUpload, final int requestCode) {
        if (imageToUpload != null) {
            final  String selectedImagePath = uploaderFile.saveImageToPhone(imageToUpload);

            final String fieldName = getFieldName();
            if (fieldName.equalsIgnoreCase("")) {
                return null;
            }
            String url = WebService.ApiUrl + "docs/upload/?username=" + WebService.getUsername() + "&date=" + GetCurrentDateInString() + "&doctype=form&project_code=" + WebService.getProjectCode() + "&title=" + WebService.convertToEncodedStirng(title) + "&formfield=" + WebService.convertToEncodedStirng(fieldName);
            Log.e("ImageURL", url);
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject resJsonObject) {
                    if (resJsonObject != null) {
                        try {

                            // For request code 2 the thumbnail is added to the strip only after
                            // the server replies, so a failed upload leaves no thumbnail.
                            if(requestCode == 2) {
                                BitmapDrawable ob = new BitmapDrawable(getResources(), imageToUpload);
                                setonmultipleimageview(ob);
                            }
                            JSONObject data = resJsonObject.getJSONObject("data");
                            JSONObject doc = data.getJSONObject("doc");
                            JSONObject file = doc.getJSONObject("file");
                            String filename = file.getString("filename");
                            // The key captured when the upload started is used when the
                            // response arrives.
                            imgFieldAndNames.add(new FieldValAndFileName(fieldName, filename));
                        } catch (Exception ex) {
                        }
                    }
                }
            });
            uploaderFile.uploadFileWithAsy(url, selectedImagePath);
        }
        return null;
    }

    /**
     * Adds a 200 by 300 thumbnail with margins of 5 to the widget's horizontal strip. Tapping it
     * opens the enlarged preview and wires the close button. The widget used for that is whichever
     * one is current at the time of the tap.
     */
    private void setonmultipleimageview(BitmapDrawable ob) {

        if (currentImageViewSelected != null) {
            LinearLayout show_multiple_image = (LinearLayout) currentImageViewSelected.findViewById(R.id.linear_horizontal);
            ViewMargin viewMargin =new ViewMargin(5,5,5,5);
            ImageView imageview = commInDynamicViews.getImageView(viewMargin,200,300);
            imageview.setBackgroundDrawable(ob);
            imageview.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 RelativeLayout img_relative = (RelativeLayout) currentImageViewSelected.findViewById(R.id.multipleimg_relative);
                                                 img_relative.setVisibility(View.VISIBLE);
                                                 ImageView showimage = (ImageView) currentImageViewSelected.findViewById(R.id.show_image);
                                                 showimage.setBackgroundDrawable(ob);
                                                 ImageView img_cls = (ImageView) currentImageViewSelected.findViewById(R.id.img_cls);
                                                 img_cls.setOnClickListener(changevisibilityofsshowimage);
                                             }
                                         }
            );
            show_multiple_image.addView(imageview);

        }
    }

    /**
     * Unlike the two-argument overload, this one calls getFieldName again when the reply arrives.
     * The name recorded is that of the widget current at that moment.
     */
    private JSONObject saveAndUploadImage(final Bitmap imageToUpload) {
        if (imageToUpload != null) {

                final String selectedImagePath = uploaderFile.saveImageToPhone(imageToUpload);

                final String fieldName = getFieldName();
                if (fieldName.equalsIgnoreCase("")) {
                    return null;
                }
                String url = WebService.ApiUrl + "docs/upload/?username=" + WebService.getUsername() + "&date=" + GetCurrentDateInString() + "&doctype=form&title=" + WebService.convertToEncodedStirng(title) + "&project_code=" + WebService.getProjectCode() + "&formfield=" + WebService.convertToEncodedStirng(fieldName);
                Log.e("ImageURL", url);
                uploaderFile.setAsyResponse(new AsynResponse() {
                    @Override
                    public void response(JSONObject resJsonObject) {
                        if (resJsonObject != null) {
                            try {
                                JSONObject data = resJsonObject.getJSONObject("data");
                                JSONObject doc = data.getJSONObject("doc");
                                JSONObject file = doc.getJSONObject("file");
                                String filename = file.getString("filename");
                                imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), filename));
                            } catch (Exception ex) {
                            }
                        }
                    }
                });
            uploaderFile.uploadFileWithAsy(url, selectedImagePath);
        }
        return null;
    }

    /**
     * The selected widget's parent is the field row, and its child 0 is the label. The tag
     * (label_key) is preferred over the text. If a cast fails, it shows a toast and returns "",
     * which makes the callers skip the upload.
     */
    private String getFieldName() {
        try {
            LinearLayout row = (LinearLayout) currentImageViewSelected.getParent();
            TextView view = (TextView) row.getChildAt(0);
            try {
                String labelCode = (String) view.getTag();

                if (labelCode != null)
                    return labelCode;
                return view.getText().toString();
            } catch (Exception ex) {
                return view.getText().toString();
            }
        } catch (Exception ex) {

            ShowToast("Type casting problem in capture image layout!!");
        }
        return "";

    }

    /**
     * Row layout: label at child 0, date picker built from the model at child 1.
     */
    private LinearLayout getChildLayoutDatePicker(GridItemFormModel gridItemFormModel) {

        LinearLayout linLayoutRoot = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linLayoutRoot.addView(textView);
        linLayoutRoot.addView(commInDynamicViews.getDatePickerView(gridItemFormModel));

        return linLayoutRoot;

    }

    /**
     * Row layout: label at child 0, spinner container at child 1. getValue and
     * findAndSetValueToSpinner read the spinner as child 0 of that container.
     */
    private LinearLayout getSpinnerRelatedViews(GridItemFormModel gridItemFormModel) {

        LinearLayout linLayoutRoot = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linLayoutRoot.addView(textView);
        linLayoutRoot.addView(getSpinnerView(gridItemFormModel));
        return linLayoutRoot;

    }

    /**
     * Every selection refreshes the dependent child spinners and removes focus from any edit text.
     * The refresh icon is shown and wired only when offline_required is true, hidden when it is
     * false, and left as it is when it is null.
     */
    private View getSpinnerView(final GridItemFormModel gridItemFormModel) {
        View item = CommonUtility.getView(this, R.layout.customize_layout_spinner_view);
        Spinner spinner = (Spinner) item.findViewById(R.id.spinner_custom_lay);
        spinner.setAdapter(getSpinnerAdapter(gridItemFormModel));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = parent.getItemAtPosition(position).toString();
                reInitializeSpinnerOnItemSelect(selectedItem, gridItemFormModel);
                removeFocus(gridItemFormModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if (gridItemFormModel.offline_required != null) {
            View lay = item.findViewById(R.id.iv_custom_lay);
            if (ToBool(gridItemFormModel.offline_required)) {
                {
                    lay.setVisibility(View.VISIBLE);
                    lay.setOnClickListener(new SpinnerRefreshListener(gridItemFormModel));
                }
            } else {
                lay.setVisibility(View.GONE);
            }
        }
        return item;
    }

    /**
     * Hides the keyboard and clears focus and cursor from the first focused edit text only. Rows
     * that are not edit texts are skipped without a cast.
     */
    protected void removeFocus(GridItemFormModel gridItemFormModel) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        for (WrapData wrapData : allViews) {
            if (!wrapData.tagValue.equalsIgnoreCase("edittext")) continue;//linq
            try {
                LinearLayout linearLayout = (LinearLayout) wrapData.v;
                EditText editText = (EditText) ((LinearLayout) linearLayout).getChildAt(1);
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
     * Tapping refresh drops the cached dropdown rows and then resets every dropdown to its first
     * entry.
     */
    class SpinnerRefreshListener implements View.OnClickListener {
        GridItemFormModel gridItemFormModel = null;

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
     * In memory, only API rows whose current_label equals this field's label are removed. In the
     * database, every stored row for this form title and user is deleted.
     */
    public void deleteValueFromLocalDBAndLocalVariable(GridItemFormModel gridItemFormModel) {
        ArrayList<DropDownModel> deletedModel = dropDownListForApi.where("current_label", gridItemFormModel.label);
        dropDownListForApi.removeAll(deletedModel);
        ArrayList<DropDownModel> dropdownDataofDB = MainActivity.Current.db.FetchAllData(new DropDownModel());
        ArrayList<DropDownModel> deleteDropDown = dropdownDataofDB.where("form_title", title).where("username", WebService.getUsername());
        for (DropDownModel obj : deleteDropDown) {
            MainActivity.Current.db.DeleteObect(obj);
        }
    }

    /**
     * Sets every dropdown in allViews, on all built cards, back to position 0.
     */
    public void reinitializeSpinnerValues() {
        for (WrapData wrapData : allViews) {
            if (wrapData.tagValue.equalsIgnoreCase("dropdown")) {
                Spinner spinner = (Spinner) ((LinearLayout) ((LinearLayout) wrapData.v).getChildAt(1)).getChildAt(0);
                spinner.setSelection(0);
            }
        }
    }

    /**
     * Refills the child spinner of the field that changed. If the field has static rows, their
     * child_label is used and the static or API path is taken from there. Otherwise, cached API
     * rows for the field give the child label. The child is then filled from cached rows for the
     * selected value, fetched from the field's url, or cleared down the whole chain.
     */
    protected void reInitializeSpinnerOnItemSelect(String selectedItem, GridItemFormModel gridItemFormModel) {

        ArrayList<DropDownModel> models = isDataFoundFromStaticList(gridItemFormModel);
        if (models != null && models.size() > 0) {
            // The child label is the first distinct child_label among the field's rows. An empty
            // label means the field has no dependent spinner.
            String childLabel = (String) models.Select("child_label").Distinct().ToString().get(0);
            if (childLabel.length() > 0) {

                reInitSpinnerOnItemSelectEitherUrlOrStatic(childLabel, gridItemFormModel, selectedItem, models);
            }
        } else {
            ArrayList<DropDownModel> modelsFromAPI = isDataFoundFromUrl(gridItemFormModel.label);
            if (modelsFromAPI != null && modelsFromAPI.size() > 0) {
                String childLabel = (String) modelsFromAPI.Select("child_label").Distinct().ToString().get(0);
                if (childLabel.length() > 0) {
                    ArrayList<DropDownModel> secondLevelChild = isDataFoundFromUrl(childLabel);
                    // The child's rows are already cached. The spinner is filled from cached rows
                    // with parent_value equal to the selection, or a request is made when there
                    // are none.
                    if (secondLevelChild != null && secondLevelChild.size() > 0) {
                        ArrayList<String> spinnerArray = getSpinnerArray(childLabel, selectedItem);
                        if (spinnerArray != null && spinnerArray.size() > 0) {
                            findAndSetValueToSpinner(spinnerArray, childLabel);
                        } else {
                            String url = modelsFromAPI.get(0).url;
                            if (url != null && !url.equalsIgnoreCase("")) {
                                String urlPrefix = url + "?";
                                reInitSpinnerOnItemSelectUrl(urlPrefix, childLabel, modelsFromAPI, selectedItem);
                            } else {
                                // No url is available. If the placeholder default was chosen, the
                                // child and every descendant are cleared. Otherwise a dialog
                                // reports that the chosen value has no children.
                                if (!isSelectionIsValid(gridItemFormModel, selectedItem)) {
                                    // clear the child spinner and then every descendant below it
                                    boolean first = true;
                                    // Example: for State, District and Block, choosing the
                                    // placeholder in State empties District, then isChildFound
                                    // gives Block, which is emptied too. The loop stops when a
                                    // label has no cached rows or no child_label. Each cleared
                                    // spinner still gets the default entry if one is configured.
                                    do {
                                        if (!first) {
                                            String childOfChild = isChildFound(childLabel);
                                            if (childOfChild != null) childLabel = childOfChild;
                                            else break;
                                        }
                                        findAndSetValueToSpinner(new ArrayList(), childLabel);
                                        first = false;
                                    } while (true);
                                } else {
                                    Dialog dialog = new Dialog(this);
                                    dialog.show(selectedItem + " : selected item is not found in the list!! \n should be exist as parent value!!");
                                }
                            }
                        }
                    } else {
                        // None of the child's rows are cached yet, so they are fetched using the
                        // url of the parent's first row.
                        String urlPrefix = modelsFromAPI.get(0).url + "?";
                        reInitSpinnerOnItemSelectUrl(urlPrefix, childLabel, modelsFromAPI, selectedItem);
                    }
                }
            }
        }
    }

    /**
     * Returns the next label down the chain from the cached rows of childLabel, or null when
     * nothing is cached or the child_label is empty.
     */
    private String isChildFound(String childLabel) {
        ArrayList<DropDownModel> secondLevelChild = isDataFoundFromUrl(childLabel);
        if (secondLevelChild != null && secondLevelChild.size() > 0) {
            childLabel = (String) secondLevelChild.Select("child_label").Distinct().ToString().get(0);
            if (childLabel != null && !childLabel.equalsIgnoreCase("")) {
                return childLabel;
            }
        }
        return null;
    }

    /**
     * Returns false only when a default entry is required and non-empty and the selection equals
     * it. Example: default "Select" with "Select" chosen gives false, and any real value gives
     * true.
     */
    private boolean isSelectionIsValid(GridItemFormModel gridItemFormModel, String selectedValue) {
        if (gridItemFormModel == null || gridItemFormModel.is_default_val_required == null || !ToBool(gridItemFormModel.is_default_val_required) || gridItemFormModel.default_val == null || gridItemFormModel.default_val.equalsIgnoreCase("")) {
            return true;
        } else if (!gridItemFormModel.default_val.equalsIgnoreCase(selectedValue)) {
            return true;
        }
        return false;
    }

    /**
     * Filters the cached API rows by current_label. The result may be empty but is used as a
     * non-null list by the callers.
     */
    private ArrayList<DropDownModel> isDataFoundFromUrl(String childLabel) {
        return dropDownListForApi.where("current_label", childLabel);
    }

    private ArrayList<DropDownModel> isDataFoundFromStaticList(GridItemFormModel gridItemFormModel) {
        ArrayList<DropDownModel> models = dropdownModelList.where("current_label", gridItemFormModel.label);
        return models;
    }

    /**
     * Static child rows are filtered by parent label and selected value. If the child has no
     * static rows, cached API rows for the selection are used. If none are cached, a request goes
     * to the url of the parent's first row.
     */
    private void reInitSpinnerOnItemSelectEitherUrlOrStatic(String childLabel, GridItemFormModel gridItemFormModel, String selectedItem, ArrayList<DropDownModel> models) {

        ArrayList<DropDownModel> subModels = dropdownModelList.where("current_label", childLabel);
        if (subModels != null && subModels.size() > 0) {
            subModels = subModels.where("parent_label", gridItemFormModel.label).where("parent_value", selectedItem);
            findAndSetValueToSpinner(subModels.Select("value").Distinct().ToString(), childLabel);
        } else {

            ArrayList<DropDownModel> modelsFromAPI = isDataFoundFromUrl(childLabel);
            if (modelsFromAPI != null && modelsFromAPI.size() > 0) {

                ArrayList<String> spinnerArray = getSpinnerArray(childLabel, selectedItem);
                findAndSetValueToSpinner(spinnerArray, childLabel);
            } else {

                String urlPrefix = models.get(0).url + "?";
                reInitSpinnerOnItemSelectUrl(urlPrefix, childLabel, models, selectedItem);
            }
        }
    }

    /**
     * The query carries form_title, lable_code (the first row's child_label), username and value,
     * with all but username URL-encoded. The reply is cached under the child's label, and then the
     * child spinner is filled with rows for the selected value.
     */
    private void reInitSpinnerOnItemSelectUrl(String urlPrefix, final String childLabelValue, ArrayList<DropDownModel> models, final String selectedItem) {

        String requestUrl = null;
        try {
            requestUrl = urlPrefix + "form_title=" + URLEncoder.encode(title, "UTF-8") + "&" + "lable_code=" + URLEncoder.encode(models.get(0).child_label, "UTF-8") + "&" + "username=" + WebService.getUsername() + "&" + "value=" + URLEncoder.encode(selectedItem, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (requestUrl == null) return;

        ConnGetReqAsyResParser asy = new ConnGetReqAsyResParser(this, requestUrl);
        asy.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser res) {
                loadDataToDropDownListForApi(res.getResJsonObject(), childLabelValue);
                findAndSetValueToSpinner(getSpinnerArray(childLabelValue, selectedItem), childLabelValue);
            }
        });
        asy.execute();
    }

    /**
     * Each element of the reply's "data" array becomes a DropDownModel stamped with this form
     * title. They are stored in the database when the second argument is "true", or when it names
     * a field whose offline_required is "true"; "false" skips storage. The rows are added to the
     * in-memory list either way.
     */
    protected void loadDataToDropDownListForApi(JSONObject res, String label_code) {
        ArrayList<DropDownModel> models = new ArrayList<>();
        Gson gson = new Gson();
        try {
            JSONArray data = res.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jObj1 = data.getJSONObject(i);
                DropDownModel o = gson.fromJson(jObj1.toString(), DropDownModel.class);
                o.form_title = title;
                models.add(o);
            }
            if (label_code != null) {
                if (label_code.equalsIgnoreCase("true")) {

                    entryOfModelToDB(models);
                } else if (label_code.equalsIgnoreCase("false")) {

                } else if (isOffLineDropdownReq(label_code)) {
                    entryOfModelToDB(models);
                }
            }
            dropDownListForApi.addAll(models);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The database write runs asynchronously, so the rows are already in memory before they are
     * stored.
     */
    public void entryOfModelToDB(ArrayList<DropDownModel> models) {
        DatabaseEntryAsy asy = new DatabaseEntryAsy<>(models);
        asy.execute();
    }

    /**
     * True when a field with this label has offline_required "true". Labels are compared without
     * regard to case.
     */
    private boolean isOffLineDropdownReq(String labelCode) {
        for (GridItemFormModel itemFormModel : gridItemFormModelList) {
            if (itemFormModel.label.equalsIgnoreCase(labelCode) && (itemFormModel.offline_required != null && itemFormModel.offline_required.equalsIgnoreCase("true"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the distinct values of the rows for this label with the given parent_value. The API
     * loaders pass "", which keeps only rows whose parent_value is empty.
     */
    protected ArrayList<String> getSpinnerArray(String childLabel, String selectedItem) {
        ArrayList<DropDownModel> models = dropDownListForApi.where("current_label", childLabel).where("parent_value", selectedItem);

        return models.Select("value").Distinct().ToString();
    }

    /**
     * The first row whose visible label matches gets a new adapter; other rows are untouched. The
     * default entry is inserted into the passed list itself. A matching row that is not a dropdown
     * causes a toast.
     */
    private void findAndSetValueToSpinner(ArrayList<String> arrayList, String label) {

        Spinner spinner = null;
        for (WrapData wrapData : allViews) {
            try {
                LinearLayout linearLayout = (LinearLayout) wrapData.v;
                TextView labelView = (TextView) linearLayout.getChildAt(0);
                if (labelView.getText().toString().equalsIgnoreCase(label)) {
                    ArrayList<String> arrayList1 = arrayList;
                    setDefaultValueInDropdown(wrapData.gridItemFormModel, arrayList1);
                    spinner = (Spinner) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(0);
                    spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, arrayList1));
                    break;
                }
            } catch (Exception ex) {
                ShowToastLong("Type casting problem!! Spinner or TextView not found!! please check API data.", Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * True when the static list has any row for this label.
     */
    private boolean isDependentSpinner(String label) {
        ArrayList<DropDownModel> model = dropdownModelList.where("current_label", label);
        if (model != null && model.size() > 0)
            return true;
        return false;
    }

    /**
     * There are three cases. Static rows with no parent ("" or "N.A.") give their distinct values
     * plus the default. Static rows with a parent start with only the default, to be filled when
     * the parent is chosen. With no static rows, inline options or an API call supply the values.
     */
    private SpinnerAdapter getSpinnerAdapter(GridItemFormModel gridItemFormModel) {
        ArrayList<String> arrData = null;
        ArrayList<DropDownModel> model = dropdownModelList.where("current_label", gridItemFormModel.label);
        if (model != null && model.size() > 0 && (model.get(0).parent_label.equalsIgnoreCase("") || model.get(0).parent_label.equalsIgnoreCase("N.A."))) {
            arrData = model.Select("value").Distinct().ToString();
            setDefaultValueInDropdown(gridItemFormModel, arrData);
        } else if (model != null && model.size() > 0 && (!model.get(0).parent_label.equalsIgnoreCase("") && !model.get(0).parent_label.equalsIgnoreCase("N.A.")))
        {
            arrData=new ArrayList<>();
            setDefaultValueInDropdown(gridItemFormModel, arrData);
        }
        else {
            arrData = getSpinnerListValues(gridItemFormModel);
        }
        return new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arrData) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Dropdown rows are built with the same item view as the closed spinner, and both
                // show black text.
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
     * Inserts the default at index 0 only when is_default_val_required is true and default_val is
     * non-empty. For example, "Select" with ["A","B"] gives ["Select","A","B"].
     */
    private void setDefaultValueInDropdown(GridItemFormModel gridItemFormModel, ArrayList<String> arrayList) {
        if (!(gridItemFormModel == null) && (gridItemFormModel.is_default_val_required != null && ToBool(gridItemFormModel.is_default_val_required)) && !(gridItemFormModel.default_val == null || gridItemFormModel.default_val.equalsIgnoreCase(""))) {
            arrayList.add(0, gridItemFormModel.default_val);
        }
    }

    /**
     * Inline options split on "<>" are used when the text is longer than 2 characters. Otherwise a
     * GET or POST request is started, and the list is returned at once with only the default. The
     * reply later replaces the adapter through findAndSetValueToSpinner.
     */
    private ArrayList<String> getSpinnerListValues(GridItemFormModel gridItemFormModel) {
        ArrayList<String> list = new ArrayList<String>();
        setDefaultValueInDropdown(gridItemFormModel, list);
        if (gridItemFormModel.dropDownOption != null && gridItemFormModel.dropDownOption.length() > 2) {
            String[] splits = gridItemFormModel.dropDownOption.split("<>");
            for (String str : splits) {
                list.add(str);
            }
        } else if (gridItemFormModel.method != null) {
            if (gridItemFormModel.method.equalsIgnoreCase("get"))
                webGetApiCall(gridItemFormModel);
            else if (gridItemFormModel.method.equalsIgnoreCase("post"))
                webPostApiCall(gridItemFormModel);
        }

        return list;
    }

    /**
     * Adds "?" if the path has none and then appends "&form_title=<encoded title>&", the encoded
     * label key when it is present, and the plain username. It returns null if host or path is
     * null or encoding fails.
     */
    private String getUrlForSpinner(GridItemFormModel gridItemFormModel) {
        String requestUrl = null;
        if (gridItemFormModel.host != null && gridItemFormModel.path != null) {
            requestUrl = gridItemFormModel.host + gridItemFormModel.path;
            if (!requestUrl.contains("?"))
                requestUrl += "?";
            try {
                requestUrl += "&" + "form_title=" + URLEncoder.encode(title, "UTF-8") + "&";
                if (gridItemFormModel.label_key != null)
                    requestUrl += "lable_code=" + URLEncoder.encode(gridItemFormModel.label_key, "UTF-8") + "&";
                requestUrl += "username=" + WebService.getUsername();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                requestUrl = null;
            }

        }
        return requestUrl;
    }

    /**
     * A request is made only when there is a URL and a payload that parses as a JSON object. The
     * reply is cached according to the field's offline_required, and the spinner is filled with
     * rows whose parent_value is empty.
     */
    private void webPostApiCall(final GridItemFormModel gridItemFormModel) {
        String requestUrl = getUrlForSpinner(gridItemFormModel);
        if (requestUrl == null) return;
        if (requestUrl != null && gridItemFormModel.payload != null && !gridItemFormModel.payload.equalsIgnoreCase("")) {
            jObj = isPayloadIsJsonObj(gridItemFormModel.payload);

            if (!(jObj == null)) {

                GenricConnPostReqAsy asy = new GenricConnPostReqAsy<GridItemFormModel>(this, requestUrl, gridItemFormModel,null);
                asy.setResponse(new GenricAsynResponse<GridItemFormModel>() {
                    @Override
                    public void response(JSONObject res, GridItemFormModel gridItemFormModel) {
                        loadDataToDropDownListForApi(res, gridItemFormModel.offline_required);
                        findAndSetValueToSpinner(getSpinnerArray(gridItemFormModel.label, ""), gridItemFormModel.label);
                    }
                });
                asy.execute();
            }
        }
    }

    /**
     * Returns null when the payload is not a valid JSON object.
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
     * Same handling of the reply as webPostApiCall, with no payload condition.
     */
    private void webGetApiCall(final GridItemFormModel gridItemFormModel) {
        String requestUrl = getUrlForSpinner(gridItemFormModel);
        if (requestUrl == null) return;
        GenricConnGetReqAsy asy = new GenricConnGetReqAsy<GridItemFormModel>(this, requestUrl, gridItemFormModel);
        asy.setResponse(new GenricAsynResponse<GridItemFormModel>() {
            @Override
            public void response(JSONObject res, GridItemFormModel gridItemFormModel) {
                loadDataToDropDownListForApi(res, gridItemFormModel.offline_required);
                findAndSetValueToSpinner(getSpinnerArray(gridItemFormModel.label, ""), gridItemFormModel.label);
            }
        });
        asy.execute();
    }

    /**
     * Runs getJsonFromApi on a background process with a progress message. The reply goes to the
     * one-argument processComplete, which shows the result dialog.
     */
    protected void getDropdownFromServer(String requestUrl) {
        BackgroundProcess asy = new BackgroundProcess(this).setProgressMessage("sending data...");
        asy.setbackgroundProcess(new IProcess() {
            @Override
            public void processResponse(Object response) throws Exception {
                JSONObject res = (JSONObject) response;
                processComplete(res);
            }

            @Override
            public Object underProcess() throws Exception {
                return web.getJsonFromApi("");
            }
        });
        asy.execute();
    }

    /**
     * Row layout: multi-line label at child 0, edit text at child 1. A configured length limits
     * how many characters can be typed.
     */
    private LinearLayout getChildLayoutEditText(GridItemFormModel gridItemFormModel) {
        LinearLayout linLayoutRoot = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        TextView textView = (TextView) commInDynamicViews.getTextViewMultiple(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textView, gridItemFormModel.label_key);
        linLayoutRoot.addView(textView);
        EditText editText = (EditText) commInDynamicViews.getEditTextView(gridItemFormModel.hint, gridItemFormModel.value_type, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (gridItemFormModel.length != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ToInt(gridItemFormModel.length))});
        }
        linLayoutRoot.addView(editText);
        return linLayoutRoot;
    }

    /**
     * No local tables are registered for this screen.
     */
    @Override
    public void RegisterTableInfoForLocalDB() {

    }

    /**
     * Stops any recording in progress before leaving. The recording flags stay set here; onDestroy
     * clears them.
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

    /**
     * Clears each active recording flag and stops that file, so no recorder keeps running after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        for (AudioRecordingFile audioRecordingFile : arrAudioRecFile) {
            if (audioRecordingFile.isRecording) {
                audioRecordingFile.isRecording = false;
                audioRecordingFile.stopRecording();
            }
        }
        super.onDestroy();
    }



    /**
     * Pair of field key and server file name. The linq queries in loadValue name these fields as
     * "fieldName" and "fileName", so those strings must match the field names.
     */
    class FieldValAndFileName {
        public FieldValAndFileName(String fieldName, String filename) {
            this.fieldName = fieldName;
            this.fileName = filename;
        }

        public String fieldName = "";
        public String fileName = "";

    }

}
