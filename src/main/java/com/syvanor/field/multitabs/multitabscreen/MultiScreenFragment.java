/*
 * Builds one tab of a configurable multi-tab form at run time from GridItemFormModel rows,
 * collects what the user entered, and posts it or queues it for a later sync. onCreateView takes
 * one of two paths: the classic path builds one row view per field into allViews and adds blocks
 * of repeated views on demand, while the recycler path loads an SKU list and hands the repeated
 * rows to AdapterRepeatedViews, which calls back through submitButtonClick and
 * capturePicAndSetOnItem. Dropdowns chain from parent to child labels using a static list from the
 * local database and a cache of API results, and each spinner's dependent_field JSON shows or
 * hides other rows. Images, signatures and audio are uploaded as soon as they are captured, and
 * the returned file names are kept per field so loadValue can put them into the payload. The
 * setters for config, edit data and dynamic fields are read in onCreateView, so they take effect
 * only when called before it.
 */
package com.syvanor.field.multitabs.multitabscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.model.Response;
import app.core.utils.Dialog;
import app.core.utils.SavedFileOb;

import com.commonutility.customviews.SubmitButton;
import com.commonutility.gps.GPSTracker1;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;
import com.instana.android.instrumentation.urlConnection.UrlConnectionInstrumentation;
import com.syvanor.field.MainActivity;
import com.syvanor.field.audiofileuploader.AudioRecordingFile;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.LinkedToActivityInterface;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.field.dynamicformlocal.LocalStoreAdapter;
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
import com.theartofdev.edmodo.cropper.CropImage;

import io.reactivex.Observable;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import linq.ArrayList;

import mob.app.AdapterRepeatedViews;
import mob.app.BarcodeActivity;
import mob.app.CameraActivity;
import mob.app.field.BLL.AsynResponse;
import mob.app.field.BLL.CommonUtility;
import mob.app.field.BLL.EventBus;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.PendingCustomizeLayoutData;
import mob.app.field.entitiymodels.SessionModel;
import mob.app.field.entitiymodels.WrapData;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tab.fragments.FragmentListener;

/**
 * Fragment for one tab of a multi-tab form. It builds the dynamic form rows, reads the dynamic
 * field views into key/value pairs, submits them (or queues them when offline), and refills the
 * views from saved data when editing. Captured images are uploaded per form field; the uploaded
 * file names are kept per field in imgFieldAndNames, and for sign pads in signPadFieldAndNames.
 * <p>Activities hosting this fragment must implement the
 * {@link MultiScreenFragment.OnFragmentInteractionListener} interface.
 */
public class MultiScreenFragment extends Fragment implements AdapterRepeatedViews.AdapterRepeatedViewCallbacks {

    /**
     * Implemented by the host activity. onAttach casts the activity to it and throws when the
     * activity does not implement it. The success dialog calls it with the server's data object
     * and this tab's title.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(JSONObject object, String s);
    }

    /**
     * Set in onAttach. It is used only after a successful submit, to hand the server response on
     * to the host.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Root of the inflated layout. Every findViewById in this class searches it, so onCreateView
     * must set it before any other method that touches views runs.
     */
    View fragmentView;
    /**
     * Factory for the dynamic row views. It is created in onCreateView with this fragment, before
     * any getChild... builder is called.
     */
    CommonInDynamicViews commInDynamicViews;
    /**
     * Uploader for the multipart uploads of images and audio. Each upload sets its response
     * callback on it just before starting.
     */
    FileUploadsClass uploaderFile;

    /**
     * Sent as latitude and longitude with every submit. They stay "0.0" unless
     * checkForConfigValidation captures coordinates for a form whose GPS level is mandatory.
     */
    String stringLatitude = "0.0", stringLongitude = "0.0";
    /**
     * Request code for the multiple-image gallery pick. onActivityResult places those images in
     * the multiple-image strip and uploads each with selection 100.
     */
    public static final int PICK_IMAGE = 100;

    /**
     * Field templates of the repeated block, filtered by title + "vls_repeated_views". One classic
     * block or one recycler row is built from them, and their count sets how repeated values are
     * grouped on submit.
     */
    ArrayList<GridItemFormModel> gridItemRepeatedFormModelList;
    /**
     * Fields of this tab's main form, filtered in onCreateView by username, form_id and
     * module_code. initializeList builds one row for each entry.
     */
    ArrayList<GridItemFormModel> gridItemFormModelList;

    /**
     * Copied from the config's form_id and module_code. They are sent with each submit and
     * attached to queued offline records.
     */
    String form_code = "", module_code = "";
    private static final String TAG = "MultiScreenFragmenO";

    /**
     * Location source. It is recreated in onResume, and checkForConfigValidation reads its
     * coordinates.
     */
    GPSTracker1 gpsTracker = null;

    /**
     * Path and host of the first dropdown among the repeated-view templates. fetchAllSku requests
     * the SKU list with them.
     */
    String fatchAllSkuURL = "",fatchAllSkuhost ="";

    /**
     * Set by setFormData. When true, onCreateView refills the views from dataOfForm, and submits
     * carry the record's _id.
     */
    boolean isEditable = false;
    /**
     * Saved record being edited. Its keys are matched to view keys, and its "data" array prefills
     * the recycler rows.
     */
    JSONObject dataOfForm = null;
    private List<GridItemFormModel> gridItemFormModel = new ArrayList<>();

    /**
     * Created by newinflateRepeatedViews on the recycler path. validateData scrolls it to the row
     * that failed.
     */
    private RecyclerView rvRepeatedViews;
    /**
     * Adapter of the recycler rows. Crop results and upload results are passed to it by row and
     * column position.
     */
    private AdapterRepeatedViews adapter;
    /**
     * Payload built by submitButtonClick, then posted or queued.
     */
    private JSONObject jobj;
    /**
     * Extra field templates from setDynamicFields. onCreateView appends them to the global list
     * before filtering.
     */
    ArrayList<GridItemFormModel> arrDynamicFields;
    /**
     * Container that holds the inflated repeated blocks. inflateRepeatedViews finds it on first
     * use.
     */
    LinearLayout repeatedViewLL;
    /**
     * Outer container of the repeated section. Its visibility decides whether repeated values are
     * sent, and dependent_field rules keyed "repeated_views" toggle it.
     */
    LinearLayout repeatedViewLLMain;

    /**
     * Form name from the config, or "vls" when the module code is too short. It names the repeated
     * templates and the submit URL, goes into the upload URLs and selects the cached dropdown
     * rows.
     */
    private String title;
    /**
     * Field name, row and column of the recycler image being captured. capturePicAndSetOnItem
     * saves them so the crop result can go back to the same cell.
     */
    private String fieldName;
    private int parentPosition;
    private int childPosition;
    /**
     * Count of repeated dropdowns that have an API path. Null means not counted yet, so
     * initializeRepeatedViewArray counts only on its first call.
     */
    private Integer numberOfDropDowns;
    private LinearLayout repeatedListItems;


    /**
     * SKU entries from fetchAllSku. They are passed to the recycler adapter together with the row
     * data.
     */
    ArrayList<DropDownModel> spinnerItem = new ArrayList<>();
    /**
     * Upload targets from generateS3Url. saveAndUploadImage takes the entry whose key matches the
     * field name and uses its link and name.
     */
    ArrayList<SessionModel> generateS3Urllist = new ArrayList<>();
    /**
     * Tab configuration from setFragmentVlsModel. onCreateView dereferences it once the global
     * field list exists, so it must be set first.
     */
    MultitabScreenConfigModel multitabScreenConfigModel = null;

    /**
     * Number of main-form views with a dependent_field longer than four characters. While fewer
     * spinners than this have been recorded in arrSpList, each spinner selection replays all
     * recorded ones.
     */
    int countDependentViews = 0;
    /**
     * Counters shared by the edit-mode fill of URL-backed dropdowns. Touches on the intermediate
     * layer step them.
     */
    TotalSpinnerGettingDataFromUrl totalSpinnerGettingDataFromUrl = new TotalSpinnerGettingDataFromUrl();

    /**
     * Submit address built by generateSubmitUrl for the classic path. It stays "" when the
     * configured host does not contain "http".
     */
    String apiUrl = "";
    /**
     * Static dropdown rows from the local database for the current user. They are searched first
     * when a shown value is mapped to its key and when spinner adapters are built.
     */
    ArrayList<DropDownModel> dropdownModelList = new ArrayList<>();
    /**
     * Service wrapper used for the upload-target list, the SKU list, submit URLs and the generic
     * JSON call.
     */
    WebService web = new WebService();
    /**
     * Main-form rows built by initializeList. Each one pairs a field template, its row view and
     * its tag type, and most lookups by key scan this list.
     */
    ArrayList<WrapData> allViews = new ArrayList<>();
    /**
     * Key/value pairs that loadValue reads from allViews just before a submit. The list is rebuilt
     * on each attempt.
     */
    ArrayList<WrapData> allValues = new ArrayList<>();
    /**
     * Repeated-block rows in creation order, with several blocks one after another. The submit
     * code groups their values by the template count.
     */
    ArrayList<WrapData> allRepeatedViews = new ArrayList<>();
    /**
     * Values that loadValue reads from allRepeatedViews. On submit they are grouped into one JSON
     * object per block.
     */
    ArrayList<WrapData> allRepeatedValues = new ArrayList<>();

    /**
     * Next id handed to a start-recording button. Tag n refers to arrAudioRecFile entry n-1,
     * starting from 1.
     */
    int audioRecordingIDSTag = 1;
    /**
     * Recorders created by startRecording, indexed by the start button's tag minus one.
     */
    ArrayList<AudioRecordingFile> arrAudioRecFile = new ArrayList<>();
    /**
     * Image, multiple-image or signature view that the last capture belongs to. Upload results and
     * field-name lookups read it, so a new selection sends later results to the new view.
     */
    View currentImageViewSelected = null;
    ArrayList<FieldValAndFileName> imgFieldAndNames = new ArrayList<>();
    ArrayList<FieldValAndFileName> signPadFieldAndNames = new ArrayList<>();

    /**
     * Uploaded audio file names per field, appended by uploadAudioFile. loadValue reads them by
     * the row's key.
     */
    ArrayList<FieldValAndFileName> audioFileAndNames = new ArrayList<>();

    /**
     * URIs of the current gallery pick. They are cleared at the start of each gallery result.
     */
    ArrayList<Uri> mArrayUri = new ArrayList<>();
    /**
     * Data from the middle screen, parsed by setMiddleScreenSubmittedData. Every payload carries
     * it as middle_screen_data.
     */
    JSONObject middleScreenSubmittedData;

    /**
     * While true, multiple-image rows refuse a new selection, and onTakePhotoClick refuses to open
     * the camera.
     */
    boolean imageUploadingInProgress = false;
    /**
     * Submit button of the classic path when the default label is used. It is handed to the
     * posting request and reset when validation fails, a response cannot be read or an error
     * dialog closes.
     */
    SubmitButton newSubmitButton;
    /**
     * Records which flow opened the crop screen: 1 or 2 for camera captures, 10976 for a recycler
     * cell. The crop result reads it to route the image.
     */
    int RequestCode = 0;
    /**
     * Stores the edit flag and the record. dataOfForm must be non-null here, because the log line
     * calls toString on it.
     */
    public void setFormData(boolean isEditable, JSONObject dataOfForm) {
        this.isEditable = isEditable;
        this.dataOfForm = dataOfForm;
        Log.d(TAG, "setFormData: called123");
        Log.d(TAG, "setFormData: ---------------------------------------------------");
        Log.d(TAG, "setFormData: isEditable -> " + isEditable);
        Log.d(TAG, "setFormData: dataOfForm -> " + dataOfForm.toString());
        Log.d(TAG, "setFormData: **************************************************************");
    }

    /**
     * Parses the text as a JSON object. On invalid JSON the stack trace is printed and the
     * previous value stays.
     */
    public void setMiddleScreenSubmittedData(String middleScreenSubmittedData) {
        try {
            this.middleScreenSubmittedData = new JSONObject(middleScreenSubmittedData);
            Log.d(TAG, "setMiddleScreenSubmittedData: called");
            Log.d(TAG, "setMiddleScreenSubmittedData: ---------------");
            Log.d(TAG, "setMiddleScreenSubmittedData: " + this.middleScreenSubmittedData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the tab configuration, which supplies the title, form and module codes, GPS rules,
     * submit host and path, and the last_tab flag.
     */
    public void setFragmentVlsModel(MultitabScreenConfigModel multitabScreenConfigModel) {
        Log.d(TAG, "setFragmentVlsModel: called");
        Log.d(TAG, "setFragmentVlsModel: ---------------");
        Log.d(TAG, "setFragmentVlsModel: " + multitabScreenConfigModel);
        this.multitabScreenConfigModel = multitabScreenConfigModel;
    }


    /**
     * The item number is static, so every instance of this fragment shares it. setEventBus
     * registers under whichever value was set last.
     */
    public static void setFragmentItemNumber(int fragmentItemNumber) {
        MultiScreenFragment.fragmentItemNumber = fragmentItemNumber;
    }

    static int fragmentItemNumber = -1;

    /**
     * Registers a listener for the current item number on the shared event bus. The listener
     * reports that no action is required.
     */
    private void setEventBus() {
        EventBus eventBus = EventBus.getInstance();
        eventBus.register(MultiScreenFragment.fragmentItemNumber, new FragmentListener() {
            @Override
            public boolean isActionRequired() {
                return false;
            }
        });
    }

    /**
     * Inflates the form layout and builds the tab from the global field list. Without that list it
     * shows only a toast and returns the empty layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.vls_customize_layout, container, false);
        setEventBus();
        // Example: a module_code of "ab" has length 2, so the title falls back to "vls" even when
        // form_name is set.
        if (multitabScreenConfigModel != null && multitabScreenConfigModel.module_code != null
                && multitabScreenConfigModel.module_code.length() > 2) {
            title = multitabScreenConfigModel.form_name;
        } else {
            title = "vls";
        }


        Log.e(TAG, "onCreateView: MainActivity111.gridItemFormModelList is Not NULL");
        // Created before any row view, because every getChild... builder goes through it.
        commInDynamicViews = new CommonInDynamicViews(getActivity(), this, true);
        uploaderFile = new FileUploadsClass(getActivity());

        // The global list is copied, so appending the dynamic fields leaves MainActivity's list
        // unchanged.
        if (MainActivity.gridItemFormModelList != null) {
            Log.d(TAG, "onCreateView: MainActivity.gridItemFormModelList is Not NULL");
            ArrayList<GridItemFormModel> arr = new ArrayList<>();
            arr.addAll(MainActivity.gridItemFormModelList);
            if (arrDynamicFields != null && arrDynamicFields.size() > 0) {
                arr.addAll(arrDynamicFields);
            }

            // Keeps only the rows whose username, level_1 and level_2 equal the current user, the
            // form id and the module code.
            gridItemFormModelList = arr.where("username", WebService.getUsername())
                    .where("level_1", multitabScreenConfigModel.form_id)
                    .where("level_2", multitabScreenConfigModel.module_code);
            // Read only when the global list exists. Otherwise these codes stay "".
            form_code = multitabScreenConfigModel.form_id;
            module_code = multitabScreenConfigModel.module_code;


            Log.d(TAG, "onCreateView: --------------------------------------\n");
            Log.d(TAG, "gridItemFormModelListgridItemFormModelList: ****************"+multitabScreenConfigModel.last_tab);
            for (GridItemFormModel i : gridItemFormModelList) {
                Log.d(TAG, "onCreateView: Label: " + i.label);
                Log.d(TAG, "onCreateView: Size: " + gridItemFormModelList.size());
            }
            Log.d(TAG, "onCreateView: ****************");
            Log.d(TAG, "onCreateView: ******");
            Log.d(TAG, "onCreateView: formCode -> " + form_code);
            Log.d(TAG, "onCreateView: moduleCode -> " + module_code);
            // Starts loading the upload targets in the background. An image saved before this
            // returns finds no matching entry in generateS3Urllist.
            generateS3Url();
            // The value "true" selects the recycler path. On that path no main-form rows are
            // built, and the repeated rows appear only after the SKU list loads.
            if (multitabScreenConfigModel.is_new_repeated_view != null && multitabScreenConfigModel.is_new_repeated_view.equals("true")) {
                loadConfiguration();
                initializeRepeatedViewArray();
                // Runs after initializeRepeatedViewArray, because that call sets the host and path
                // this request uses.
                fetchAllSku();

            } else {
                loadConfiguration();
                initializeRepeatedViewArray();
                listeners();
                // Builds allViews. setHowManyDependentViews and autoFillIfEditable read that list,
                // so they must come after it.
                initializeLayout();
                setHowManyDependentViews();
                autoFillIfEditable();
            }
            // The add-more control appends one more repeated block to the classic layout.
            fragmentView.findViewById(R.id.more_sale).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inflateRepeatedViews();
                }
            });
            fragmentView.findViewById(R.id.load_edit_form).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else
            ShowToast("No Data Found for this Form!!!");

        return fragmentView;

    }

    /**
     * Requests the list of upload targets in the background behind a horizontal progress
     * indicator. ProcessServerResponse handles the result when it completes.
     */
    private void generateS3Url() {
        BackgroundProcess backgroundProcess = new BackgroundProcess(getActivity()).setHorizantalScreenProgress();
        backgroundProcess.setbackgroundProcess(new IProcess() {
            @Override
            public void processResponse(Object object) throws Exception {
                Response response = (Response) object;
                ProcessServerResponse(response);
            }

            @Override
            public Object underProcess() throws Exception {
                return web.generateS3Url();
            }
        });
        backgroundProcess.execute(null, null, null);
    }

    /**
     * A "success" status, in any letter case, appends the entries to generateS3Urllist. Any other
     * status shows errormsg in an error dialog.
     */
    private void ProcessServerResponse(Response response) {
        if (response.status.equalsIgnoreCase("success"))
            generateS3Urllist.addAll(response.data);
        else {
            Dialog dialog = new Dialog(getActivity());
            dialog.setTitle("Error").show(response.errormsg);
        }
    }

    /**
     * The count gates recallAllSpinnerViews in the spinner listener. It is only ever added to,
     * never reset.
     */
    private void setHowManyDependentViews() {
        Log.d(TAG, "setHowManyDependentViews: called");
        Log.d(TAG, "setHowManyDependentViews: -----------------------------------------------");
        for (WrapData data : allViews) {
            if (data.gridItemFormModel.dependent_field != null && data.gridItemFormModel.dependent_field.length() > 4) {
                ++countDependentViews;
                Log.d(TAG, "setHowManyDependentViews: DependentField: " + data.gridItemFormModel.dependent_field);
            }
        }
        Log.d(TAG, "setHowManyDependentViews: " + countDependentViews);
    }

    /**
     * Reads the edit flag of the shared DataRecord. autoFillIfEditable uses the field set by
     * setFormData instead.
     */
    private boolean isEditable() {
        return DataRecord.getInstance().isEditable();
    }

    /**
     * Returns the saved record text held by DataRecord. getValueOfAllViewAsJSONObject parses it.
     */
    private String getEditableData() {
        return DataRecord.getInstance().getDataRecord();
    }

    /**
     * In edit mode the blocking overlay is shown first, so each touch on it fills the next
     * URL-backed dropdown. The other views are then filled from dataOfForm at once.
     */
    private void autoFillIfEditable() {
        Log.d(TAG, "autoFillIfEditable: called");
        Log.d(TAG, "autoFillIfEditable: --------------------");
        Log.d(TAG, "autoFillIfEditable: isEditable -> " + isEditable);
        if (isEditable) {
            setIntermediateLayer();
            getAndFillData();
        }
    }

    /**
     * Fills URL-backed dropdowns from the DataRecord text. It does nothing when that text is
     * missing or is not valid JSON.
     */
    private void getAndFillDataAfterAllApiCall() {
        JSONObject jsonObject = getValueOfAllViewAsJSONObject();
        if (jsonObject != null) setEditableDataToViewAfterApiCall(jsonObject);
    }

    /**
     * Must be called before onCreateView, which appends these templates to the global list before
     * filtering.
     */
    public void setDynamicFields(ArrayList<GridItemFormModel> arrDynamicFields) {
        this.arrDynamicFields = arrDynamicFields;
        Log.d(TAG, "setDynamicFields: called");
        Log.d(TAG, "setDynamicFields: -----------------------------------------");
        Log.d(TAG, "setDynamicFields: "+this.arrDynamicFields);
    }

    /**
     * Called by the recycler adapter with all rows. It validates the rows, builds one JSON object
     * per row under "data" plus the form metadata, then posts the payload or queues it.
     */
    @Override
    public void submitButtonClick(List<List<GridItemFormModel>> gridItemRepeatedFormModelList) {
        // Stops here when mandatory GPS is not ready. This call also stores the coordinates used
        // below.
        if (!checkForConfigValidation())
            return;

        if (!validateData(gridItemRepeatedFormModelList))
            return;

        try {
            JSONObject json = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                for (int i = 0; i < gridItemRepeatedFormModelList.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    for (int j = 0; j < gridItemRepeatedFormModelList.get(i).size(); j++) {
                        // Example: an edittext cell with no saved value is sent as "0", and any
                        // other empty cell as "".
                        if (gridItemRepeatedFormModelList.get(i).get(j).savedValue != null)
                            jsonObject.put(gridItemRepeatedFormModelList.get(i).get(j).label_key, gridItemRepeatedFormModelList.get(i).get(j).savedValue);
                        else {
                            if ("edittext".equals(gridItemRepeatedFormModelList.get(i).get(j).value))
                                jsonObject.put(gridItemRepeatedFormModelList.get(i).get(j).label_key, "0");
                            else
                                jsonObject.put(gridItemRepeatedFormModelList.get(i).get(j).label_key, "");
                        }

                    }
                    jsonArray.put(jsonObject);
                }
                json.put("data", jsonArray);
                Log.e("Data", jsonArray.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is new, so each accumulated metadata key holds a single value here.
            json.accumulate("title", title);
            json.accumulate("username", WebService.getUsername());
            json.accumulate("loginid", WebService.UserName);
            json.accumulate("latitude", stringLatitude);
            json.accumulate("longitude", stringLongitude);
            json.accumulate("form_code", form_code);
            json.accumulate("module_code", module_code);

            jobj = json;

        } catch (JSONException e) {
            // On any failure nothing is posted and the user is told.
            ShowToast("Exception found when preparing form data");
            return;
        } catch (Exception e) {
            ShowToast("Exception found when preparing form data");
            return;
        }

        // When editing and the record has a non-null _id, that id is copied into the payload.
        if (isEditable) {
            try {
                if (!dataOfForm.isNull("_id"))
                    jobj.accumulate("_id", dataOfForm.getString("_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // Any exception while adding the middle-screen data is caught, so it never stops the
            // submit.
            jobj.accumulate("middle_screen_data", middleScreenSubmittedData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        Log.d(TAG, "submitDataToServer: JsonForServer: " + jobj.toString());

        // The recycler path posts to the configured host and path directly, not to the apiUrl
        // built by generateSubmitUrl.
        String host = multitabScreenConfigModel.host + multitabScreenConfigModel.path;

        String apiUrl = web.customLayoutSubmitUrl(host, title);
        Log.d(TAG, "submitDataToServer: apiUrl -> " + apiUrl);

        // A post is sent only when isOfflineImgFound is false and the network is available. In any
        // other case the payload is queued for a later sync.
        if (!isOfflineImgFound && MainActivity.Current.isNetworkAvailable()) {
            // The response is parsed in processComplete, which shows the result dialog.
            ConnPostReqAsyResParser conn = new ConnPostReqAsyResParser(getActivity(), apiUrl, jobj);
            if (newSubmitButton != null) conn.setSubmitButtonObject(newSubmitButton);
            conn.isStyleRequired(true);
            conn.setResponse(conResponse -> processComplete(conResponse.getResJsonObject()));
            conn.execute();
        } else {
            // The queued record holds the form code, title, URL, payload text, an offline flag and
            // the current date, and InsertOrUpdate stores it for a later sync.
            PendingCustomizeLayoutData pendingCustomizeLayoutData = new PendingCustomizeLayoutData();
            pendingCustomizeLayoutData.setForm_code(form_code);
            pendingCustomizeLayoutData.setTitle(title);
            pendingCustomizeLayoutData.setUrl(apiUrl);
            pendingCustomizeLayoutData.setData(jobj.toString());
            pendingCustomizeLayoutData.setIsOffline("true");
            pendingCustomizeLayoutData.setDate(MainActivity.Current.ConvertDateToString(MainActivity.Current.getCurrentDate()));
            pendingCustomizeLayoutData.InsertOrUpdate();
            ShowToast("Data Saved Successfully!!");
        }


        return;


    }

    /**
     * Checks each row in order and stops at the first required cell that is missing, scrolling to
     * that row and naming the field. Image and barcode cells fail only on null, while other cells
     * also fail on an empty string.
     */
    private boolean validateData(List<List<GridItemFormModel>> gridItemRepeatedFormModelList) {

        for (int i = 0; i < gridItemRepeatedFormModelList.size(); i++) {
            List<GridItemFormModel> gridItemFormModelList = gridItemRepeatedFormModelList.get(i);
            for (int j = 0; j < gridItemFormModelList.size(); j++) {
                //Check for image attached
                if (gridItemFormModelList.get(j).value.equals("image")) {
                    //If required field is true then image should be attached
                    if (gridItemFormModelList.get(j).required_field.equals("true")) {
                        //If img not attached then message and scroll down
                        if (gridItemFormModelList.get(j).savedValue == null) {
                            rvRepeatedViews.scrollToPosition(i);
                            ShowToast("Please Attach " + gridItemFormModelList.get(j).label + " to continue");
                            return false;
                        }
                    }


                } else if (gridItemFormModelList.get(j).value.equals("barcode")) {
                    if (gridItemFormModelList.get(j).required_field.equals("true")) {
                        if (gridItemFormModelList.get(j).savedValue == null) {
                            rvRepeatedViews.scrollToPosition(i);
                            ShowToast("Please fill " + gridItemFormModelList.get(j).label + " to continue");
                            return false;
                        }
                    }


                } else {
                    if (gridItemFormModelList.get(j).required_field.equals("true")) {
                        if (gridItemFormModelList.get(j).savedValue == null || gridItemFormModelList.get(j).savedValue.isEmpty()) {
                            rvRepeatedViews.scrollToPosition(i);
                            ShowToast("Please fill " + gridItemFormModelList.get(j).label + " to continue");
                            return false;
                        }
                    }

                }
            }


        }

        return true;

    }

    /**
     * Saves the target cell and field name for the crop result of request 10976, then opens the
     * camera unless an upload is running.
     */
    @Override
    public void capturePicAndSetOnItem(int parentPosition, int childPosition, String fieldName) {
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
        Log.e("fieldName", fieldName);
        this.fieldName = fieldName;
        onTakePhotoClick();
    }

    /**
     * Records the first selection seen for a spinner with a dependent_field, keyed by label_key or
     * else label. recallAllSpinnerViews replays these records.
     */
    class SpinnerInitFirstTime {
        String spinnerLabelKey;
        String itemSelected;
        GridItemFormModel gridItemFormModel;

        public SpinnerInitFirstTime(String spinnerLabelKey, String itemSelected, GridItemFormModel formModel) {
            this.spinnerLabelKey = spinnerLabelKey;
            this.itemSelected = itemSelected;
            this.gridItemFormModel = formModel;
        }
    }

    /**
     * Dropdown rows loaded for multiselect spinners. They map shown values to keys and supply
     * cached child values.
     */
    ArrayList<DropDownModel> arrMultiSelectModel = new ArrayList<>();
    /**
     * Index of the last multiselect spinner that loads from the server. It starts at -1, so the
     * first such spinner gets index 0 in arrMultiselectSpinner.
     */
    int totalMultiSpinner = -1;
    /**
     * Server-loaded multiselect spinners, indexed by the multiselectSpinner_count stored on their
     * field template.
     */
    ArrayList<MultiselectSpinner> arrMultiselectSpinner = new ArrayList<>();

    /**
     * Becomes true once a recorded spinner is seen a second time. After that,
     * visibleViewOnDropdownValueSelection re-fires newly shown spinners.
     */
    boolean isAllSpinnerViewInitialized = false;

    /**
     * First selections of dependent spinners, one per key, in the order they were seen.
     */
    ArrayList<SpinnerInitFirstTime> arrSpList = new ArrayList<>();

    /**
     * totalTounchCount counts overlay touches, and tempCountToCheckLoop counts the URL-backed
     * dropdowns passed in the current fill.
     */
    class TotalSpinnerGettingDataFromUrl {
        int totalSpinnerGettingDataFromUrl = 0;
        int totalTounchCount = 0;
        int tempCountToCheckLoop = 0;
        int currentlyVisitedSpinnerCount;
    }

    /**
     * Links a form field to its uploaded file or files, e.g. an image, a sign pad or an audio file.
     * It holds one of two shapes. The two-argument constructor stores a single name in fileName and
     * leaves arrFileName null. The multi-image (three-argument) constructor sets fileName to "" and
     * keeps the names in arrFileName, starting with the first name; isMultiImage takes its third
     * argument, true for multi images.
     */
    class FieldValAndFileName {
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

        public String fieldName;
        public String fileName;
        ArrayList<String> arrFileName;
        public boolean isMultiImage = false;

        public FieldValAndFileName(String fieldName, String fileName) {
            this.fieldName = fieldName;
            this.fileName = fileName;
        }


        /**
         * Starts a multi-image entry. In multi-image mode the first name goes into arrFileName and
         * fileName stays "". Later names are appended with setMultiFileImage.
         */
        public FieldValAndFileName(String fieldName, String fileName, boolean isMultiImage) {
            this.fieldName = fieldName;
            this.fileName = "";
            if (arrFileName == null)
                arrFileName = new ArrayList<>();
            arrFileName.add(fileName);
            this.isMultiImage = isMultiImage;
        }

        /**
         * This needs the multi-image constructor, because only that one creates arrFileName. The
         * two-argument one leaves arrFileName null, so add would throw a NullPointerException.
         */
        public void setMultiFileImage(String fileName) {
            arrFileName.add(fileName);
        }
    }

    /**
     * Tells the child-spinner lookup whether to search a repeated block, and which one. The block
     * number is stored both as current_inflator and as the spinner's tag.
     */
    class InflaterVlsSaleRecorder {
        boolean isInFlator = false;
        String currentInflator;

        /**
         * A template with a non-empty current_inflator switches to repeated mode for that block.
         * Otherwise the flag is cleared, and the old block number is kept but ignored.
         */
        public void setCurrentInflator(GridItemFormModel formModel) {
            if (formModel != null && formModel.current_inflator != null && !formModel.current_inflator.equalsIgnoreCase(""))
            {
                isInFlator = true;
                this.currentInflator = formModel.current_inflator;
            }
            else
                isInFlator = false;

        }

        /**
         * Called with a spinner's tag on selection, so the number stored is the block of the
         * spinner that just changed.
         */
        public void setCurrentInflator(int currentInflator) {
            isInFlator = true;
            this.currentInflator = currentInflator + "";
        }

        /**
         * Converts the stored text back to a number for comparison with spinner tags.
         */
        public int getCurrentInflator() {
            return MainActivity.Current.ToInt(currentInflator);
        }

        public boolean isInflated() {
            return isInFlator;
        }

        /**
         * Repeated mode searches only repeated rows. Otherwise only main-form rows are searched.
         */
        public ArrayList<WrapData> getAllViews() {
            if (this.isInFlator)
                return allRepeatedViews;
            else
                return allViews;

        }
    }


    /**
     * Closes the enlarged preview inside the currently selected multiple-image view.
     */
    View.OnClickListener changevisibilityofsshowimage = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RelativeLayout mainRL = currentImageViewSelected.findViewById(R.id.multipleimg_relative);
            mainRL.setVisibility(View.GONE);
        }
    };

    InflaterVlsSaleRecorder inflaRecorder = new InflaterVlsSaleRecorder();//flag to check whether we are in inflater(adding views)

    /**
     * Barcode text field tapped last. The scan result of request 101 is written into it.
     */
    EditText et;
    /**
     * JSON payload parsed in webPostApiCall for the last POST dropdown request.
     */
    JSONObject jObj;
    /**
     * Adapter of the confirmation list built by showConfirmationAlert.
     */
    LocalStoreAdapter mainListDisplayAdapter;
    /**
     * Key/value pairs for dropdowns filled from the API, i.e. the dropdown entries loaded from URLs.
     * They are searched only after dropdownModelList finds no key. Lookups by current_label and
     * parent_value read from this list.
     */
    ArrayList<DropDownModel> dropDownListForApi = new ArrayList<>();

    /**
     * Parses server JSON rows into DropDownModel objects.
     */
    Gson gson = new Gson();

    int positionOfAction;
    /**
     * List view inside the confirmation dialog.
     */
    RecyclerView recyclerView;
    /**
     * Text of the last scanned barcode.
     */
    String Barcode = "";

    /**
     * Set when a signature is saved offline. From then on, every submit from either path is queued
     * instead of posted.
     */
    boolean isOfflineImgFound = false;

    /**
     * Fills one URL-backed dropdown per overlay touch. Each call restarts the count, and the n-th
     * URL-backed dropdown with a value is set on the n-th touch. Example with two such dropdowns:
     * on touch 1 the first is set, and on reaching the second the count 2 exceeds 1, so the
     * overlay shows again; on touch 2 the first is passed (1 < 2) and the second is set.
     */
    private void setEditableDataToViewAfterApiCall(JSONObject dataOfForm) {

        Log.d("MultiScreenFragmenO", "setEditableDataToViewAfterApiCall: called");
        Log.d("MultiScreenFragmenO", "setEditableDataToViewAfterApiCall: --------------------------------------------------------");
        totalSpinnerGettingDataFromUrl.tempCountToCheckLoop = 0;
        ArrayList<String> keysList = jsonObjKeys(dataOfForm);
        for (String key : keysList) {
            for (WrapData wrapData : allViews) {
                if (getKey(wrapData).equalsIgnoreCase(key)) {
                    if (!dataOfForm.isNull(key)) {
                        try {
                            // Only dropdowns without static options take part. Other matched views
                            // are left alone here.
                            if (wrapData.tagValue.equalsIgnoreCase("dropdown")) {
                                if ((wrapData.gridItemFormModel.dropDownOption == null || wrapData.gridItemFormModel.dropDownOption.length() == 0)) {

                                    if (totalSpinnerGettingDataFromUrl.totalSpinnerGettingDataFromUrl != 0 ) {
                                        totalSpinnerGettingDataFromUrl.totalSpinnerGettingDataFromUrl = 1;
                                    }
                                    totalSpinnerGettingDataFromUrl.tempCountToCheckLoop++;

                                    // Equal counts mean this dropdown's turn has come for the
                                    // current touch.
                                    if (totalSpinnerGettingDataFromUrl.totalTounchCount == totalSpinnerGettingDataFromUrl.tempCountToCheckLoop) {
                                        setValue(wrapData, dataOfForm.getString(key));
                                        break;
                                    } else if (totalSpinnerGettingDataFromUrl.totalTounchCount < totalSpinnerGettingDataFromUrl.tempCountToCheckLoop) {
                                        fragmentView.findViewById(R.id.intermediate_layer).setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            ShowToast("Exception found when filling edit data");
                        }
                    }
                    // Stops at the first view whose key matches, so only one view per key is ever
                    // filled.
                    break;
                }
            }
        }
    }

    /**
     * Refills every main-form view from dataOfForm by key.
     */
    private void getAndFillData() {
        getValueOfAllViewAsJSONObject();
        Log.d("MultiScreenFragmenO", "getAndFillData: called");
        Log.d("MultiScreenFragmenO", "getAndFillData: ------------------");
        if (dataOfForm != null) {
            Log.d("MultiScreenFragmenO", "getAndFillData: dataOfForm: Filling Data...");
            setEditableDataToView(dataOfForm);
        }
    }

    /**
     * Parses the DataRecord text. It returns null when there is no text or when the text is not
     * valid JSON.
     */
    private JSONObject getValueOfAllViewAsJSONObject( ) {
        JSONObject mainObject = null;
        try {
            String form = getEditableData();
            if (form == null)
                return null;
            mainObject = new JSONObject(form);
        } catch (JSONException e) {
            return null;
        }
        return mainObject;
    }

    /**
     * Shows the overlay that blocks the form in edit mode. A touch hides the overlay and any open
     * dialog layout, scrolls to the top, counts the touch and runs the next dropdown fill.
     */
    private void setIntermediateLayer() {
        fragmentView.findViewById(R.id.intermediate_layer).setVisibility(View.VISIBLE);

        fragmentView.findViewById(R.id.intermediate_layer).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (fragmentView.findViewById(R.id.dialog_layout).getVisibility() == View.VISIBLE) {
                    fragmentView.findViewById(R.id.dialog_layout).setVisibility(View.GONE);
                }
                v.setVisibility(View.GONE);
                ScrollView scrollView = fragmentView.findViewById(R.id.scroll_view_cust_lay);
                scrollView.scrollTo(0, 0);

                totalSpinnerGettingDataFromUrl.totalTounchCount++;

                getAndFillDataAfterAllApiCall();
                // Returning false leaves the touch unconsumed, so it still passes on to the views
                // beneath.
                return false;
            }
        });
    }

    /**
     * Matches each record key, ignoring case, against the view keys from getKey and sets the first
     * matching view. Null values and keys without a view are skipped.
     */
    private void setEditableDataToView(JSONObject dataOfForm) {

        Log.d("MultiScreenFragmenO", "setEditableDataToView: called");
        Log.d("MultiScreenFragmenO", "setEditableDataToView: ------------------------------------------\n");
        Log.d("MultiScreenFragmenO", "setEditableDataToView: Populating Views (KEY MATCHING)_____  ______  ______  ____");

        ArrayList<String> keysList = jsonObjKeys(dataOfForm);
        for (String key : keysList) {//filled data
            Log.d("MultiScreenFragmenO", "setEditableDataToView: Key: " + key);
            if (key.equalsIgnoreCase("data")) {
                // only logs the entries of the "data" array
                try {
                    JSONArray da = dataOfForm.getJSONArray("data");
                    for (int i = 0; i < da.length(); i++) {
                        Log.d("MultiScreenFragmenO", "setEditableDataToView: JO -> " + da.get(i));
                        JSONObject jo = (JSONObject) da.get(i);
                        Iterator<String> iterator = jo.keys();
                        while (iterator.hasNext()) {
                            String fieldName = iterator.next();
                            Log.d("MultiScreenFragmenO", "setEditableDataToView: " + jo.getString(fieldName));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (WrapData wrapData : allViews) {
                if (getKey(wrapData).equalsIgnoreCase(key)) {
                    Log.d("MultiScreenFragmenO", "setEditableDataToView: WrapDataKey : " + getKey(wrapData));
                    if (!dataOfForm.isNull(key)) {
                        try {
                            Log.d("MultiScreenFragmenO", "setEditableDataToView: SettingValues..............");
                            setValue(wrapData, dataOfForm.getString(key));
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
     * Collects the object's keys into a list in the JSON iterator's order.
     */
    private ArrayList<String> jsonObjKeys(JSONObject jsonObject) {
        ArrayList<String> keyName = new ArrayList<>();

        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            keyName.add(key);
        }
        return keyName;
    }

    /**
     * Loads the repeated-block templates for this title and remembers the first dropdown's host
     * and path for fetchAllSku. On the first call only, it also counts the repeated dropdowns that
     * have an API path.
     */
    private void initializeRepeatedViewArray() {

        Log.d("MultiScreenFragmenO", "initializeRepeatedViewArray: called");
        Log.d("MultiScreenFragmenO", "initializeRepeatedViewArray: --------------------");
        if (MainActivity.gridItemFormModelList != null) {
           // Filtered by title + "vls_repeated_views", so title must be set before this runs.
           gridItemRepeatedFormModelList = MainActivity.gridItemFormModelList.where("username", WebService.getUsername()).where("title", title + "vls_repeated_views");

            for (GridItemFormModel gridItemFormModel : gridItemRepeatedFormModelList) {
                Log.d("MultiScreenFragmenO", "initializeRepeatedViewArray: Label: " + gridItemFormModel.label);
                String value = gridItemFormModel.value;

                if (value.equals("dropdown")) {
                    fatchAllSkuhost = gridItemFormModel.host;
                    fatchAllSkuURL = gridItemFormModel.path;
                    break;
                }
            }

            Log.d("MultiScreenFragmenO", "initializeRepeatedViewArray: ***** gridItemRepeatedFormModelList size -> " + gridItemRepeatedFormModelList.size());
            //count number of dropdown
            if(numberOfDropDowns != null)
                return ;

            // Example: three repeated dropdowns, one of them with an empty path, give a count of
            // 2.
            numberOfDropDowns = 0;
            for (GridItemFormModel gridItemFormModel : gridItemRepeatedFormModelList) {
                String label = gridItemFormModel.label;
                String value = gridItemFormModel.value;
                String repeatedViewApiPath = gridItemFormModel.path;

                Log.d("MultiScreenFragmenO", "initializeRepeatedViewArray: Label: " + label + " Value : " + value + " Path: " + repeatedViewApiPath);

                //check if is dropdown or not
                if (value.equals("dropdown")) {
                    if(repeatedViewApiPath != null && !repeatedViewApiPath.isEmpty())
                        numberOfDropDowns++;
                }
            }

        }
        Log.d("MultiScreenFragmenO", "initializeRepeatedViewArray: numberOfDropDowns: "+ numberOfDropDowns);
    }

    /**
     * Loads the SKU list in the background. On completion it appends the list to spinnerItem and
     * builds the recycler, so the rows always see the loaded items.
     */
    private void fetchAllSku() {

        BackgroundProcess bp = new BackgroundProcess(getContext()).setHorizantalScreenProgress();
        bp.setbackgroundProcess(new IProcess() {
            @Override
            public Object underProcess() throws Exception {
                Object response = web.fetchAllSku(fatchAllSkuURL, fatchAllSkuhost);
                return response;
            }

            @Override
            public void processResponse(Object result) throws Exception {

                Response res = (Response) result;
                spinnerItem.addAll(res.data);
                int s = spinnerItem.size();
                Log.d("Sizeof", String.valueOf(s));
                newinflateRepeatedViews();
            }
        });
        bp.execute(null, null, null);


    }

    /**
     * Prompts for location settings when GPS is mandatory and switched off, then sets the submit
     * URL, loads the dropdown sources and builds the rows. initializeSpinnersValues must run
     * before initializeList, because the spinner adapters read its lists.
     */
    protected void initializeLayout() {


        gpsTracker = new GPSTracker1(getActivity());
        if (multitabScreenConfigModel != null) {
            if (multitabScreenConfigModel != null && multitabScreenConfigModel.need_gps != null && multitabScreenConfigModel.need_gps.equalsIgnoreCase("true") && multitabScreenConfigModel.gps_level.equalsIgnoreCase("mandatory")) {
                if (!gpsTracker.isGPSEnabled) {
                    gpsTracker.showSettingsAlert();
                }
            }

        }

        String submitValue = "submit";
        // A null submit_value in the config leads to the default submit button, the same as
        // "submit".
        if (multitabScreenConfigModel != null) submitValue = multitabScreenConfigModel.submit_value;
        generateSubmitUrl();
        initializeSpinnersValues();
        initializeList(submitValue);


    }

    /**
     * A host is used only when it is non-empty and contains "http". Otherwise apiUrl keeps its
     * previous value.
     */
    private void generateSubmitUrl() {
        //generate submit url
        if (multitabScreenConfigModel != null && multitabScreenConfigModel.host != null && !multitabScreenConfigModel.host.equalsIgnoreCase("") && multitabScreenConfigModel.host.contains("http"))
            apiUrl = multitabScreenConfigModel.host + multitabScreenConfigModel.path;
    }

    /**
     * Registers a listener that scrolls the view to its own current position on every scroll
     * change.
     */
    private void scrollviewListener() {
        final ScrollView scrollView = (ScrollView) fragmentView.findViewById(R.id.scroll_view_cust_lay);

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
     * Stops the old tracker and starts a fresh one each time the tab resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (gpsTracker != null) gpsTracker.stopUsingGPS();
        gpsTracker = new GPSTracker1(getActivity());
    }

    /**
     * Loads from the local database the user's static dropdown rows and the API rows cached for
     * this form title.
     */
    private void initializeSpinnersValues() {
        dropdownModelList = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("username", WebService.getUsername());
        dropDownListForApi = MainActivity.Current.db.FetchAllData(new DropDownModel())
                .where("form_title", title).where("username", WebService.UserName);
    }

    /**
     * Builds one row per template into allViews and the layout, skipping templates whose value is
     * null or has an unknown view type. It then adds the submit control.
     */
    private void initializeList(String submitValue) {
        Log.d("MultiScreenFragmenO", "initializeList: Called");
        Log.d("MultiScreenFragmenO", "initializeList: -----------------------------");
        allViews.clear();
        LinearLayout linearLayout = (LinearLayout) fragmentView.findViewById(R.id.linear_layout);
        for (GridItemFormModel model : gridItemFormModelList) {
            WrapData wrapData = new WrapData();
            wrapData.gridItemFormModel = model;
            Log.d("MultiScreenFragmenO", "initializeList: Label: " + model.label + " Value: " + model.value + " SIZE: " + gridItemFormModelList.size());
            if (model.value != null) {
                LinearLayout view = getView(model, wrapData);
                if (view != null) {
                    wrapData.v = view;
                    allViews.add(wrapData);
                    if (view != null) {
                        linearLayout.addView(view);
                    }
                }
            }
        }
        for (WrapData wrapData : allViews) {
            Log.d("MultiScreenFragmenO", "initializeList: ----------");
            Log.d("MultiScreenFragmenO", "initializeList: Adding -> Label: " + wrapData.gridItemFormModel.label + " Value: " + wrapData.gridItemFormModel.value);
            Log.d("MultiScreenFragmenO", "initializeList: ***");
        }
        LinearLayout buttonLayout = (LinearLayout) fragmentView.findViewById(R.id.linear_layout_second);
        // Either control submits only after the config checks pass and the main values load.
        // Repeated values are loaded too when the repeated section is visible.
        if (submitValue != null && !submitValue.equalsIgnoreCase("submit")) {
            // custom submit label: plain text view used as button
            View submitTextView = commInDynamicViews.getTextView(submitValue, "#FFFFFF", "", "bold", new ViewMargin(0, 100, 0, 40), -1,
                    CommonUtility.getHeight(getActivity(), 100), 17, getResources().getColor(R.color.app_button_bg));
            submitTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkForConfigValidation()) {
                        // On failure loadValue has already shown a toast for the first invalid
                        // field.
                        if (loadValue(allValues, allViews)) {
                            if (isSaleFound()) {
                                if (!loadValue(allRepeatedValues, allRepeatedViews)) {
                                    return;
                                }
                            }
                            Log.d("MultiScreenFragmenO", "submitClicked....");
                            submitDataToServer();
                        }
                    }
                }
            });
            buttonLayout.addView(submitTextView);
            buttonLayout.requestFocus();
        } else {
            // The default label gets a SubmitButton, which is handed to the post request and reset
            // on failure.
            newSubmitButton = commInDynamicViews.getSubmitButtonView(submitValue, "#FFFFFF", "", "bold", new ViewMargin(0, 100, 0, 40), -1,
                    CommonUtility.getHeight(getActivity(), 100), 17, getResources().getColor(R.color.app_button_bg));
            // The end listener only shows a short toast.
            newSubmitButton.setOnResultEndListener(new SubmitButton.OnResultEndListener() {
                @Override
                public void onResultEnd() {
                    Toast.makeText(getActivity(), "ResultEnd", Toast.LENGTH_SHORT).show();
                }
            });
            newSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkForConfigValidation()) {
                        if (loadValue(allValues, allViews)) {
                            // Without a visible repeated section, the main values alone are sent.
                            if (!isSaleFound()) {
                                submitDataToServer();
                                return;
                            }
                            if (loadValue(allRepeatedValues, allRepeatedViews)) {
                                submitDataToServer();
                                return;
                            }
                        }
                    }
                    // validation failed: restore the button state
                    if (newSubmitButton != null) {
                        newSubmitButton.reset();
                    }
                }
            });
            buttonLayout.addView(newSubmitButton);
        }
        // Keeps the soft keyboard hidden when the form first appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Builds a confirmation dialog whose list shows one row per repeated block from
     * getContentJSONArray. The list adapter is set only when that array exists.
     */
    void showConfirmationAlert() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("Confirmation dialog!!");
        View alertView = MainActivity.Current.getInflatedView(R.layout.vls_submit_alert_layout);

        dialogBuilder.setView(alertView);
         recyclerView = (RecyclerView) alertView.findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        JSONArray contentJSONArray = null;
        JSONObject layoutJSONObject= null;
        try {

            JSONObject formJsonObject = new JSONObject("");
            if (!formJsonObject.isNull("template_item")) {
                layoutJSONObject = formJsonObject.getJSONObject("template_item");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            contentJSONArray = getContentJSONArray();
        } catch (JSONException e) {
        }

        if (contentJSONArray != null) {
            mainListDisplayAdapter = new LocalStoreAdapter(getActivity(), contentJSONArray, layoutJSONObject);
            recyclerView.setAdapter(mainListDisplayAdapter);
        }
    }

    /**
     * Groups allRepeatedValues into one object per block. Example: 3 templates and 6 values give 2
     * objects of 3 keys each. It returns null when the section is hidden or when the value count
     * is not a multiple of the template count.
     */
    private JSONArray getContentJSONArray() throws JSONException {

        if(repeatedViewLLMain == null || repeatedViewLLMain.getVisibility() == View.GONE) {
            return null;
        }

        int formLoop = gridItemRepeatedFormModelList.size();
        int dataSize = allRepeatedValues.size();

        if (dataSize % formLoop != 0) {
            ShowToast("There is problem for multiple sale submittion.Multiple sale value dont matched!!!");
            return null;
        }

        JSONArray contentJSONArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        int j = 0;
        // j counts the values read, and every formLoop-th value closes the current object.
        for (int i = 0; i < dataSize; i++) {
            WrapData savedData = allRepeatedValues.get(i);
            String key = savedData.key;
            String value = savedData.value;
            jsonObject.accumulate(key, value);
            j++;
            if (j % formLoop == 0) {
                contentJSONArray.put(jsonObject);
                jsonObject = new JSONObject();
            }
        }
        return contentJSONArray;
    }

    /**
     * Shows a short toast on the fragment's context.
     */
    private void ShowToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Applies only when the config asks for GPS at the "mandatory" level. A missing tracker is
     * created and the check fails, so the user must submit again. GPS switched off, or no fix yet,
     * also fails with a settings prompt. On success the coordinates are stored for the payload.
     */
    private boolean checkForConfigValidation() {

        if (multitabScreenConfigModel != null && multitabScreenConfigModel.need_gps != null && multitabScreenConfigModel.need_gps.equalsIgnoreCase("true") && multitabScreenConfigModel.gps_level.equalsIgnoreCase("mandatory")) {

            if (gpsTracker == null) {
                gpsTracker = new GPSTracker1(getActivity());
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
     * True when the repeated section is visible. In that case repeated values must also load, and
     * they are sent under "data".
     */
    protected boolean isSaleFound() {
        View view =fragmentView.findViewById(R.id.repeated_parentll);
        if (view.getVisibility() == View.VISIBLE) return  true;
        return false;
    }

    /**
     * Submits the classic path: builds the payload from the loaded values, adds _id when editing
     * and the middle-screen data, then posts the payload or, when offline or after an offline
     * signature, queues it.
     */
    protected void submitDataToServer() {
        Log.d("MultiScreenFragmenO", "submitDataToServer: called");
        Log.d("MultiScreenFragmenO", "submitDataToServer: -------------------");
        JSONObject jsonForServer;
        try {
            // If building fails, the payload starts empty, and _id and the middle-screen data are
            // still added to it.
            jsonForServer = getJSONObjectDataOfForm();
        } catch (JSONException e) {
            jsonForServer = new JSONObject();
        } catch (Exception e) {
            jsonForServer = new JSONObject();
        }

        if (isEditable) {
            try {
                if (!dataOfForm.isNull("_id"))
                    jsonForServer.accumulate("_id", dataOfForm.getString("_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            jsonForServer.accumulate("middle_screen_data", middleScreenSubmittedData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {

        }
        Log.d("MultiScreenFragmenO", "submitDataToServer: JsonForServer: " + jsonForServer.toString());

        String submitUrl = web.customLayoutSubmitUrl(apiUrl, title);
        Log.d("MultiScreenFragmenO", "submitDataToServer: apiUrl -> " + submitUrl);

        if (!isOfflineImgFound && MainActivity.Current.isNetworkAvailable()) {
            ConnPostReqAsyResParser connPostReqAsyResParser = new ConnPostReqAsyResParser(getActivity(), submitUrl, jsonForServer);
            if (newSubmitButton != null)
                connPostReqAsyResParser.setSubmitButtonObject(newSubmitButton);
            connPostReqAsyResParser.isStyleRequired(true);
            connPostReqAsyResParser.setResponse(objectAsyRes -> {
                processComplete(objectAsyRes.getResJsonObject());
            });
            connPostReqAsyResParser.execute();
        } else {
            PendingCustomizeLayoutData pendingCustomizeLayoutData = new PendingCustomizeLayoutData();
            pendingCustomizeLayoutData.setForm_code(form_code);
            pendingCustomizeLayoutData.setTitle(title);
            pendingCustomizeLayoutData.setUrl(submitUrl);
            pendingCustomizeLayoutData.setData(jsonForServer.toString());
            pendingCustomizeLayoutData.setIsOffline("true");
            pendingCustomizeLayoutData.setDate(MainActivity.Current.ConvertDateToString(MainActivity.Current.getCurrentDate()));
            pendingCustomizeLayoutData.InsertOrUpdate();
            // Queued data shows the success dialog with no server data.
            showDialogPositiveAndNegetiveButton("Data Saved Successfully!!", "success", false, null);
        }


    }

    /**
     * Puts each loaded main value, the repeated blocks and the form metadata into one object.
     * accumulate turns a repeated key into a JSON array, so two visible views with the same key
     * send both values in an array.
     */
    private JSONObject getJSONObjectDataOfForm() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        for (WrapData data : allValues) {
            jsonObject.accumulate(data.key, data.value);
        }
        loadVlsSaleData(jsonObject);

        jsonObject.accumulate("title", title);
        jsonObject.accumulate("username", WebService.getUsername());
        jsonObject.accumulate("loginid", WebService.UserName);
        jsonObject.accumulate("latitude", stringLatitude);
        jsonObject.accumulate("longitude", stringLongitude);
        jsonObject.accumulate("form_code", form_code);
        jsonObject.accumulate("module_code", module_code);

        return jsonObject;
    }

    // Groups the repeated values into one JSON object per repeated row.
    private void loadVlsSaleData(JSONObject jsonObject) throws JSONException {
        // Repeated values are sent only while the section exists and is visible.
        if (repeatedViewLLMain == null || repeatedViewLLMain.getVisibility() == View.GONE)
            return;

        int kp = 0;

        int gridItemSize = gridItemRepeatedFormModelList.size();
        // A count that does not divide evenly shows a toast and leaves "data" out, but the submit
        // still goes on.
        if ((allRepeatedValues.size() % gridItemSize) != 0) {
            ShowToast("There is problem for multiple sale submittion.Multiple sale value dont matched!!!");
            return;
        }

        JSONArray jsonArray = new JSONArray();
        JSONObject js = new JSONObject();
        for (int i = 0; i < allRepeatedValues.size(); i++) {

            js.accumulate(allRepeatedValues.get(i).key, allRepeatedValues.get(i).value);
            kp = i + 1;
            // Example: with 2 templates and values v1 to v4, an object is closed after v2 and
            // after v4, giving two objects.
            if (kp % gridItemSize == 0) {
                jsonArray.put(js);
                js = new JSONObject();
            }
        }

        jsonObject.accumulate("data", jsonArray);

    }

    /**
     * Handles the submit response. A null response shows a toast and passes true to the button's
     * doResult. "success" shows the message and passes the data object to the dialog, and "err"
     * shows a cancelable error dialog. Other statuses do nothing. A JSON error, such as a missing
     * status or data, only resets the button.
     */
    protected void processComplete(JSONObject jsonObject) {
        Log.d("MultiScreenFragmenO", "processComplete: called");
        Log.d("MultiScreenFragmenO", "processComplete: -------------------------");

        if (jsonObject != null)
            Log.d("MultiScreenFragmenO", "processComplete: ResponseFromServer: " + jsonObject.toString());

        if (jsonObject == null) {
            ShowToast("Data not saved!! No response found!!");
            if (newSubmitButton != null)
                newSubmitButton.doResult(true);
            return;
        }
        String message = "";
        try {
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                // The server's msg replaces the default text when it is present and not null.
                message = jsonObject.isNull("msg") ? "Update successfully" : jsonObject.getString("msg");

                showDialogPositiveAndNegetiveButton(message, "success", false, jsonObject.getJSONObject("data"));
            } else if (jsonObject.getString("status").equalsIgnoreCase("err")) {
                message = jsonObject.isNull("msg") ? "Error from server!!" : "" + jsonObject.getString("msg");

                showDialogPositiveAndNegetiveButton(message, "error", true, null);
            }
        } catch (JSONException e) {
            if (newSubmitButton != null)
                newSubmitButton.reset();
        }

    }

    /**
     * Shows a dialog with one "ok" button. On error it resets the button and closes the dialog. On
     * success a last tab starts a fresh MainActivity and finishes this one; then a response title
     * containing "Check-out" finishes the activity, and any other title resets the button and
     * passes the response and tab title to the host.
     */
    private void showDialogPositiveAndNegetiveButton(String message, String errOrSuccess, boolean isCancelable, JSONObject responseFromServer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));
        AlertDialog.Builder dialog = builder;

        dialog.setTitle("Alert Dialog");
        dialog.setMessage(message)
                .setCancelable(isCancelable)
                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (errOrSuccess.equalsIgnoreCase("error")) {
                            if (newSubmitButton != null)
                                newSubmitButton.reset();
                            dialog.cancel();
                        } else {
                            try {
                                // last_tab set to "true" restarts MainActivity, and the title
                                // check below still runs afterwards.
                                if (multitabScreenConfigModel.last_tab != null) {
                                    Log.e("logot",multitabScreenConfigModel.last_tab.toString());
                                    if (multitabScreenConfigModel.last_tab.equalsIgnoreCase("true")) {
                                        Intent i = new Intent(getActivity(), MainActivity.class);
                                        startActivity(i);
                                        getActivity().finish();
                                    }

                                }

                                // responseFromServer is the server's data object, and its title
                                // decides whether the screen closes.
                                if (responseFromServer.getString("title").contains("Check-out")) {
                                    getActivity().finish();
                                } else {
                                    if (newSubmitButton != null)
                                        newSubmitButton.reset();
                                    mListener.onFragmentInteraction(responseFromServer, title);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
        dialog.create().show();
    }

    /**
     * Copies the visible views into toList as key/value pairs and stops at the first invalid field
     * with its message. File-backed fields come from getValue holding their type name, which is
     * replaced here by the upload name recorded for that key.
     */
    protected boolean loadValue(ArrayList<WrapData> toList, ArrayList<WrapData> fromList) {

        toList.clear();
        for (WrapData wrapData : fromList) {
            // Hidden rows are left out of the payload entirely, so a required field that is GONE
            // never blocks a submit.
            if (wrapData.v.getVisibility() == View.GONE)
                continue;

            WrapData wrapdata = new WrapData();
            LoadValueResponse loadValueResponse = getValue(wrapData);
            if (loadValueResponse.isError.equalsIgnoreCase("true")) {
                ShowToast(loadValueResponse.msg);
                return false;
            }

            // A required barcode row with no text fails with a scan prompt that names its
            // label_key.
            if (wrapData.tagValue.equalsIgnoreCase("barcode") && wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (loadValueResponse.value.equalsIgnoreCase("")) {
                    ShowToast("Please Scan" + wrapData.gridItemFormModel.label_key);
                    return false;
                }
                wrapdata.value = loadValueResponse.value;
                wrapdata.key = getKey(wrapData);
                toList.add(wrapdata);
                continue;
            } else if (loadValueResponse.value != null && loadValueResponse.value.equalsIgnoreCase("signaturepad")) {
                wrapdata.key = getKey(wrapData);
                // Signature, audio and single images take the last recorded entry for the field,
                // so the most recent file name wins.
                wrapdata.value = (String) signPadFieldAndNames.where("fieldName", wrapdata.key).Select("fileName").ToString().Last();
                toList.add(wrapdata);
                continue;

            } else if (loadValueResponse.value != null && loadValueResponse.value.equalsIgnoreCase("barcode")) {
                wrapdata.value = loadValueResponse.value;
                wrapdata.key = getKey(wrapData);
                toList.add(wrapdata);
                continue;
            } else if (loadValueResponse.value != null && loadValueResponse.value.equalsIgnoreCase("image")) {
                wrapdata.key = getKey(wrapData);
                // A single image with no recorded upload gives a null value in toList.
                ArrayList s = imgFieldAndNames.where("fieldName", wrapdata.key).Select("fileName").ToString();
                String k = null;
                if (s != null && !s.isEmpty())
                    k = (String) imgFieldAndNames.where("fieldName", wrapdata.key).Select("fileName").ToString().Last();
                wrapdata.value = k;
                toList.add(wrapdata);
                continue;
            } else if (loadValueResponse.value != null && loadValueResponse.value.equalsIgnoreCase("audiorecording")) {
                wrapdata.key = getKey(wrapData);
                wrapdata.value = (String) audioFileAndNames.where("fieldName", wrapdata.key).Select("fileName").ToString().Last();
                toList.add(wrapdata);
                continue;
            } else if (loadValueResponse.value != null && loadValueResponse.value.equalsIgnoreCase("multipleimage")) {
                wrapdata.key = getKey(wrapData);
                Log.e("MULTIPLEIMAGE","2");
                // Multiple images are joined with a trailing comma: a.png and b.png give
                // "a.png,b.png,". With no upload recorded, the row is left out.
                ArrayList s = imgFieldAndNames.where("fieldName", wrapdata.key).Select("fileName").ToString();
                if (s != null && !s.isEmpty())
                {
                    FieldValAndFileName data = (FieldValAndFileName) imgFieldAndNames.where("fieldName", wrapdata.key).get(0);
                    String list = "";
                    for (String items : data.arrFileName) {
                        list = list+ items+",";
                    }
                    wrapdata.value = list;
                    toList.add(wrapdata);
                }

                continue;
            } else {
                wrapdata.value = loadValueResponse.value;
                wrapdata.key = getKey(wrapData);
                toList.add(wrapdata);
                continue;
            }
        }

        return true;
    }

    /**
     * Writes a saved value into a row according to its tag type. The child indexes follow the
     * layouts built by the getChild... builders.
     */
    private void setValue(WrapData resultWrap, String data) {
        Log.d("MultiScreenFragmenO", "setValue: wrap.tagValue -> " + resultWrap.tagValue);
        Log.d("MultiScreenFragmenO", "setValue: data -> " + data);

        LinearLayout linearLayout = (LinearLayout) resultWrap.v;

        if (resultWrap.tagValue.equalsIgnoreCase("checkbox")) {
            try {
                // Child 0 is the label, so the boxes start at index 1. A box is checked when its
                // text occurs anywhere in the saved text, such as "Red" in "Red,Blue,".
                for (int i = 1; i < linearLayout.getChildCount(); i++) {
                    CheckBox cb = (CheckBox) linearLayout.getChildAt(i);
                    if (data.contains(cb.getText().toString()))
                        cb.setChecked(true);
                }
            } catch (Exception e) {
                ShowToast("Type casting not working in checkbox!!");
            }

        } else if (resultWrap.tagValue.equalsIgnoreCase("dropdownmultiselect")) {
            MultiselectSpinner multiselectSpinner = (MultiselectSpinner) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(0);

            ArrayList<String> list = new ArrayList<>();
            // Splits on " , ", the same separator getKeyOfSelectedValuesMultiselect uses.
            for (String str : data.split(" , ")) {
                list.add(str);
            }

            multiselectSpinner.setSelectedData(list, data);

        } else if (resultWrap.tagValue.equalsIgnoreCase("textview")) {
            Log.e("DAdaddadad", data);
            TextView textView = (TextView) linearLayout.getChildAt(1);
            textView.setText(data);
            textView.setLinksClickable(true);

        } else if (resultWrap.tagValue.equalsIgnoreCase("dropdown")) {
            int index = -1;
            SearchableSpinner spinner = (SearchableSpinner) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(0);
            // The search ignores case. A value that is not in the list leaves the selection
            // unchanged, but the selection event is still fired.
            for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                String value = (String) spinner.getItemAtPosition(i);
                if (value.equalsIgnoreCase(data))
                {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                spinner.setSelection(index, true);
            }

            // Fires the selection handler, so child spinners and dependent rows follow the
            // restored value.
            listenerOfItemSelectListener(resultWrap, spinner);

        } else if (resultWrap.tagValue.equalsIgnoreCase("edittext")) {
            EditText editText = ((EditText) linearLayout.getChildAt(1));
            editText.setText(data);

        } else if (resultWrap.tagValue.equalsIgnoreCase("inline_edittext")) {
            EditText editText = ((EditText) ((LinearLayout) linearLayout.getChildAt(0)).getChildAt(1));
            editText.setText(data);

        } else if (resultWrap.tagValue.equalsIgnoreCase("date")) {
            TextView textViewDate = (TextView) ((RelativeLayout) linearLayout.getChildAt(1)).getChildAt(0);
            textViewDate.setText(data);

        } else if (resultWrap.tagValue.equalsIgnoreCase("time")) {
            TextView textViewDate = (TextView) ((LinearLayout) ((RelativeLayout) linearLayout.getChildAt(1)).getChildAt(0)).getChildAt(1);
            textViewDate.setText(data);

        } else if (resultWrap.tagValue.equalsIgnoreCase("signaturepad")) {
            SignaturePad signPad = resultWrap.v.findViewById(R.id.signature_pad);
            if (data != null) {
                // A bare file name is turned into a download path under WebService.ApiUrl before
                // loading.
                if (data.contains("http"))
                    new SignatureLoadAsycTask(data, signPad).execute();
                else {
                    data = WebService.ApiUrl + "docs/getmyfile/" + data;
                    new SignatureLoadAsycTask(data, signPad).execute();
                }
            }
            // data was rewritten above, so for a bare name the recorded entry holds the full
            // download path.
            signPadFieldAndNames.add(new FieldValAndFileName(getImageFieldName(resultWrap.v), data));
        } else if (resultWrap.tagValue.equalsIgnoreCase("image")) {
            ImageView showImageView = resultWrap.v.findViewById(R.id.show_image);
            Log.d("MultiScreenFragmenO", "setValue: LoadingImage.......line-> 1064");
            if (data != null) {
                if (data.contains("http"))
                    new ImageLoadTask(data, showImageView).execute();
                else {
                    new ImageLoadTask(WebService.ApiUrl + "docs/getmyfile/" + data, showImageView).execute();
                }
            }
            // The entry keeps the saved text as given, and loadValue sends it back if no new image
            // is taken.
            imgFieldAndNames.add(new FieldValAndFileName(getImageFieldName(resultWrap.v), data));
        } else if (resultWrap.tagValue.equalsIgnoreCase("multipleimage")) {
            Log.e("MULTIPLEIMAGE","1");
            String ImagefieldName=getImageFieldName(resultWrap.v);
            LinearLayout linearHorizontal = (LinearLayout) ((LinearLayout) resultWrap.v).getChildAt(1).findViewById(R.id.linear_horizontal);

            if (data != null) {
                // Each comma-separated name gets its own thumbnail. An http entry records only the
                // part after its last "/" as its file name.
                String [] allImages = data.split(",");

                for(int i=0;i<allImages.length;i++) {

                    View view  = getMultipleImageItems();

                    if (allImages[i].contains("http")) {
                        String ar[]=allImages[i].split("/");
                        new MultipleImageLoadTask(allImages[i], ImagefieldName, ar[ar.length - 1], view, resultWrap.v).execute();
                    }else {
                        String imageUrl=WebService.ApiUrl + "docs/getmyfile/" + allImages[i];
                        new MultipleImageLoadTask(imageUrl, ImagefieldName, allImages[i], view, resultWrap.v).execute();
                    }
                    linearHorizontal.addView(view);
                }
            }

        }
    }

    /**
     * Builds one thumbnail item with margins of 5 on every side and a size of 200 by 300, as given
     * to the view factory.
     */
    private View getMultipleImageItems(){
        ViewMargin viewMargin=new ViewMargin(5,5,5,5);
        View mutliImageLinearLayout = commInDynamicViews.getMutliImageView(viewMargin,200,300);

        return mutliImageLinearLayout;
    }

    /**
     * Downloads and decodes an image on the calling thread, so it must not run on the main thread.
     * It returns null on an I/O error.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            Log.e("src", src);
            URLConnection urlConnection = new URL(src).openConnection();
            // Passes the connection to the instrumentation hook before use.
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
     * Re-fires the spinner's current selection with a null parent. The listener then reads the
     * text from the selected view and skips the repeated-block tag.
     */
    private void listenerOfItemSelectListener(WrapData valuesWrap, SearchableSpinner dropdown) {
        View v = dropdown.getSelectedView();
        long id = dropdown.getSelectedItemId();
        int pos = dropdown.getSelectedItemPosition();
        dropdown.performOnItemSelection(null, v, pos, id);
    }

    /**
     * Reads a row's value according to its tag type and checks the mandatory and format rules, and
     * the first rule that fails sets isError and msg. File-backed types return their type name as
     * the value and are checked against the recorded uploads.
     */
    private LoadValueResponse getValue(WrapData param) {
        LoadValueResponse response = new LoadValueResponse();
        LinearLayout v = (LinearLayout) param.v;

        // No mandatory check is applied to single checkboxes. Their checked state is returned.
        if (param.tagValue.equalsIgnoreCase("checkboxsingle")) {
            response.value = String.valueOf(((CheckBox) v.getChildAt(0)).isChecked());
        } else if (param.tagValue.equalsIgnoreCase("checkbox")) {
            String val = "";
            try {
                for (int i = 1; i < v.getChildCount(); i++) {
                    CheckBox checkBox = (CheckBox) v.getChildAt(i);
                    if (checkBox.isChecked()) {
                        val += checkBox.getText().toString() + ",";
                    }
                }
                response.value = val;
            } catch (Exception ex) {
                ShowToast("Type casting not working in checkbox!!");
            }
            if (param.gridItemFormModel.required_field.equalsIgnoreCase("true") &&
                    val.equalsIgnoreCase("")) {
                setError(response, null, getKeyForMessage(param) + " is mandatory!!");
            }
        } else if (param.tagValue.equalsIgnoreCase("dropdownmultiselect")) {
            LinearLayout containerLinearLayout = (LinearLayout) v.getChildAt(1);
            MultiselectSpinner spinner = (MultiselectSpinner) containerLinearLayout.getChildAt(0);
            String val = spinner.getText().toString();
            response.value = val;
            if (isValueSelectionNotValid(param.gridItemFormModel, val)) {
                setError(response, spinner, getKeyForMessage(param) + " is mandatory!!");
            }
        } else if (param.tagValue.equalsIgnoreCase("dropdown")) {
            LinearLayout containerLinearLayout = (LinearLayout) v.getChildAt(1);

            Spinner spinner = (Spinner) containerLinearLayout.getChildAt(0);
            Object obj = spinner.getSelectedItem();
            String val = obj != null ? obj.toString() : "";
            // The shown text is mapped to its key, searching static rows first and then API rows.
            // Otherwise the text itself is sent.
            String dropdownKey = getKeyOfDropDownValue(val);
            if (dropdownKey != null)
                response.value = dropdownKey;
            else {
                if (val.equalsIgnoreCase("" + param.gridItemFormModel.default_val)) {
                    response.value = val;
                } else {
                    response.value = val;
                }
            }
            // The mandatory check uses the shown text, so leaving the default entry selected
            // counts as empty.
            if (isValueSelectionNotValid(param.gridItemFormModel, val)) {
                setError(response, spinner, getKeyForMessage(param) + " is mandatory!!");
            }
        } else if (param.tagValue.equalsIgnoreCase("barcode")) {
            LinearLayout containerLinearLayout = (LinearLayout) v.getChildAt(1);
            EditText editText = (EditText) containerLinearLayout.getChildAt(0);

            // Barcode rows read the first child of child 1, which is the edit text inside the
            // horizontal sub-layout.
            response.value = editText.getText().toString();
        } else if (param.tagValue.equalsIgnoreCase("edittext")) {
            EditText editText = (EditText) v.getChildAt(1);
            String val = editText.getText().toString();
            response.value = val;

            // The rules apply only to required fields, in this order: empty, phone, email, then
            // number range. Example: with min 1 and max 10, "12" fails with the range message.
            if (param.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (val.equalsIgnoreCase("")) {
                    setError(response, editText, getKeyForMessage(param) + " is mandatory field!!");
                } else if (param.gridItemFormModel.phone.equalsIgnoreCase("true") && !isPhoneNumber(val)) {
                    setError(response, editText, "Please enter a valid phone no!!");
                } else if (param.gridItemFormModel.email.equalsIgnoreCase("true") && !isEmail(val)) {
                    setError(response, editText, "Please enter a valid email no!!");
                } else if (param.gridItemFormModel.value_type.equalsIgnoreCase("number") &&
                        param.gridItemFormModel.min_value != null &&
                        param.gridItemFormModel.max_value != null &&
                        (MainActivity.Current.ToInt(val) < MainActivity.Current.ToInt(param.gridItemFormModel.min_value) ||
                                MainActivity.Current.ToInt(val) > MainActivity.Current.ToInt(param.gridItemFormModel.max_value))) {
                    setError(response, editText, getKeyForMessage(param) + "'s value should lie between " +
                            param.gridItemFormModel.min_value + " and " +
                            param.gridItemFormModel.max_value);
                }
            }
        } else if (param.tagValue.equalsIgnoreCase("inline_edittext")) {
            // Inline rows keep both the label and the edit text inside child 0.
            LinearLayout containerLinearLayout = (LinearLayout) v.getChildAt(0);
            EditText editText = (EditText) containerLinearLayout.getChildAt(1);
            String val = editText.getText().toString();
            response.value = val;

            if (param.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (val.equalsIgnoreCase("")) {
                    setError(response, editText, getKeyForMessage(param) + " is mandatory field!!");
                } else if (param.gridItemFormModel.phone.equalsIgnoreCase("true") && !isPhoneNumber(val)) {
                    setError(response, editText, "Please enter a valid phone no!!");
                } else if (param.gridItemFormModel.email.equalsIgnoreCase("true") && !isEmail(val)) {
                    setError(response, editText, "Please enter a valid email no!!");
                } else if (param.gridItemFormModel.value_type.equalsIgnoreCase("number") &&
                        param.gridItemFormModel.min_value != null &&
                        param.gridItemFormModel.max_value != null &&
                        (MainActivity.Current.ToInt(val) < MainActivity.Current.ToInt(param.gridItemFormModel.min_value) ||
                                MainActivity.Current.ToInt(val) > MainActivity.Current.ToInt(param.gridItemFormModel.max_value))) {
                    setError(response, editText, getKeyForMessage(param) + "'s value should lie between " +
                            param.gridItemFormModel.min_value + " and " +
                            param.gridItemFormModel.max_value);
                }
            }
        } else if (param.tagValue.equalsIgnoreCase("date")) {
            RelativeLayout containerLinearLayout = (RelativeLayout) v.getChildAt(1);
            TextView txtView = (TextView) containerLinearLayout.getChildAt(0);
            String text = txtView.getText().toString();
            response.value = text;
            if (param.gridItemFormModel.required_field.equalsIgnoreCase("true") &&
                    text.equalsIgnoreCase("")) {
                setError(response, txtView, getKeyForMessage(param) + " is mandatory!!");
            }
        } else if (param.tagValue.equalsIgnoreCase("time")) {
            RelativeLayout containerLinearLayout = (RelativeLayout) v.getChildAt(1);
            LinearLayout containerLinearLayout1 = (LinearLayout) containerLinearLayout.getChildAt(0);

            TextView txtView = (TextView) containerLinearLayout1.getChildAt(1);
            String text = txtView.getText().toString();
            response.value = text;
            if (param.gridItemFormModel.required_field.equalsIgnoreCase("true") &&
                    text.equalsIgnoreCase("")) {
                setError(response, txtView, getKeyForMessage(param) + " is mandatory!!");
            }
        } else if (param.tagValue.equalsIgnoreCase("signaturepad")) {
            response.value = "signaturepad";

            String key = getKey(param);
            // The last name recorded for the key decides whether a required signature is present.
            String fileName = (String) signPadFieldAndNames.where("fieldName", key).Select("fileName").ToString().Last();
            if (param.gridItemFormModel.required_field.equalsIgnoreCase("true") &&
                    (fileName == null || fileName.equalsIgnoreCase(""))) {
                setError(response, null, getKeyForMessage(param) + " is mandatory!!");
            }
        } else if (param.tagValue.equalsIgnoreCase("image")) {
            response.value = "image";

            String key = getKey(param);
            String fileName = (String) imgFieldAndNames.where("fieldName", key).Select("fileName").ToString().Last();
            if (param.gridItemFormModel.required_field.equalsIgnoreCase("true") &&
                    (fileName == null || fileName.equalsIgnoreCase(""))) {
                setError(response, null, getKeyForMessage(param) + " is mandatory!!");
            }
        } else if (param.tagValue.equalsIgnoreCase("multipleimage")) {
            response.value = "multipleimage";
            Log.e("MULTIPLEIMAGE", "3");
            String key = getKey(param);
            // Only the first entry for the key is checked, and any stored name marks a required
            // field as filled.
            ArrayList list = imgFieldAndNames.where("fieldName", key);
            String fileName = "";
            if (list != null && list.size() > 0) {
                FieldValAndFileName obj = (FieldValAndFileName) list.get(0);
                if (obj.arrFileName != null && obj.arrFileName.size() > 0) {
                    if (obj.arrFileName.size() > 0) {
                        fileName = "data found";
                    }
                }
            }
            if (param.gridItemFormModel.required_field.equalsIgnoreCase("true") &&
                    (fileName == null || fileName.equalsIgnoreCase(""))) {
                setError(response, null, getKeyForMessage(param) + " is mandatory!!");
            }
        } else if (param.tagValue.equalsIgnoreCase("audiorecording")) {
            response.value = "audiorecording";
        }
        return response;
    }

    /**
     * True when the field is required and the value is empty or equals the default, for example a
     * default of "Select" that is still selected.
     */
    private boolean isValueSelectionNotValid(GridItemFormModel gridItemFormModel, String val) {
        return gridItemFormModel.required_field.equalsIgnoreCase("true") &&
                (val.equalsIgnoreCase("") ||
                        val.equalsIgnoreCase("" + gridItemFormModel.default_val));
    }

    // Looks up the key of a dropdown value, first in the static list, then in the API list
    private String getKeyOfDropDownValue(String val) {
        String key = getFromStaticData(val);
        return key == null ? getFromAPIData(val) : key;
    }

    /**
     * Returns the first key of an API row with this value. An empty key, or any failure in the
     * lookup, gives null.
     */
    private String getFromAPIData(String val) {
        String key = null;
        try {
            String apiKey = (String) dropDownListForApi.where("value", val).Select("key").ToString().First();
            if (apiKey != null && apiKey.equalsIgnoreCase(""))
                return key;
            key = apiKey;
        } catch (Exception ex) {
            // no matching key
        }
        return key;
    }

    /**
     * Returns the first key of a static row with this value. A null or empty key means not found.
     */
    private String getFromStaticData(String val) {
        String key = (String) dropdownModelList.where("value", val).Select("key").ToString().First();
        return key == null || key.equalsIgnoreCase("") ? null : key;
    }

    private boolean isEmail(String email) {
        if (email.length() < 6)
            return false;
        if (!email.contains("@"))
            return false;
        String remEmail = email.substring(email.indexOf("@") + 1, email.length());
        if (!remEmail.contains("."))
            return false;
        return true;
    }

    /**
     * Only the length and the first character decide: 10 characters not starting with "0", or 11
     * starting with "0". Example: "9876543210" and "09876543210" pass, while "0987654321" fails.
     */
    private boolean isPhoneNumber(String val) {
        if (val.length() < 10 || val.length() > 11)
            return false;
        if (val.length() == 11 && !val.startsWith("0"))
            return false;
        if (val.length() == 10 && val.startsWith("0"))
            return false;
        return true;
    }

    /**
     * Marks the response as failed with the message, and moves focus to the field when one is
     * given.
     */
    private void setError(LoadValueResponse response, View reqView, String msg) {
        response.isError = "true";
        response.msg = msg;
        if (reqView != null)
            reqView.requestFocus();
    }

    /**
     * The key of a row is the label's tag if set, else its text. Inline rows nest the label one
     * level deeper, so a failed cast on child 0 falls back to child 0 of that sub-layout.
     */
    private String getKey(WrapData param) {
        String key = "";
        LinearLayout v = (LinearLayout) param.v;
        TextView txtLabelView = null;
        try {
            txtLabelView = (TextView) v.getChildAt(0);
        } catch (ClassCastException ex) {
            LinearLayout containerLayout = (LinearLayout) v.getChildAt(0);
            txtLabelView = (TextView) containerLayout.getChildAt(0);
        }
        try {
            key = (String) txtLabelView.getTag();
            if (key == null) {
                key = txtLabelView.getText().toString();
            }
        } catch (Exception ex) {
            key = txtLabelView.getText().toString();
        }

        return key;
    }

    /**
     * Label text for messages. Rows whose child 0 is not a TextView, such as inline rows, get
     * "Inline input ".
     */
    private String getKeyForMessage(WrapData param) {
        String key = "";
        LinearLayout v = (LinearLayout) param.v;
        try {
            TextView txtLabelView = (TextView) v.getChildAt(0);
            key = txtLabelView.getText().toString();
        } catch (Exception ex) {
            key = "Inline input ";
        }
        return key;
    }

    /**
     * Builds the row view for a template and stores its type in param.tagValue. An unknown type
     * returns null and leaves the tag unset.
     */
    private LinearLayout getView(GridItemFormModel gridItemFormModel, WrapData param) {

        Log.d("MultiScreenFragmenO", "getView: Called");
        Log.d("MultiScreenFragmenO", "getView: **********************");
        Log.d("MultiScreenFragmenO", "getView: WrapData -> Title: " + param.gridItemFormModel.title);
        Log.d("MultiScreenFragmenO", "getView: WrapData -> Label: " + param.gridItemFormModel.label);
        Log.d("MultiScreenFragmenO", "getView: WrapData -> View: " + param.gridItemFormModel.value);
        Log.d("MultiScreenFragmenO", "getView: WrapData -> View_Type: " + param.gridItemFormModel.value_type);
        Log.d("MultiScreenFragmenO", "getView: WrapData -> Data: " + param.gridItemFormModel.data);
        Log.d("MultiScreenFragmenO", "getView: WrapData -> Hint: " + param.gridItemFormModel.hint);
        Log.d("MultiScreenFragmenO", "getView: WrapData -> Required: " + param.gridItemFormModel.required_field);
        Log.d("MultiScreenFragmenO", "getView: WrapData -> DropDownOptions: " + param.gridItemFormModel.dropDownOption);
        Log.d("MultiScreenFragmenO", "getView: WrapData -> Method: " + param.gridItemFormModel.method);
        Log.d("MultiScreenFragmenO", "getView: -----------------------------------------");

        LinearLayout linearLayout = null;
        if (gridItemFormModel.value.equalsIgnoreCase("edittext")) {
            linearLayout = getChildLayoutEditText(gridItemFormModel);
            param.tagValue = "edittext";
        } else if (gridItemFormModel.value.equalsIgnoreCase("inline_edittext")) {
            linearLayout = getChildLayoutInlineEditText(gridItemFormModel);
            param.tagValue = "inline_edittext";
        }

        // Starts a second chain, so edit-text types pass through it unchanged.
        if (gridItemFormModel.value.equalsIgnoreCase("textview")) {
            linearLayout = getChildLayoutText(gridItemFormModel);
            param.tagValue = "textview";
        } else if (gridItemFormModel.value.equalsIgnoreCase("barcode")) {
            linearLayout = getBarCode(gridItemFormModel);
            param.tagValue = "barcode";
        } else if (gridItemFormModel.value.equalsIgnoreCase("dropdown")) {
            linearLayout = getSpinnerRelatedViews(gridItemFormModel);
            param.tagValue = "dropdown";
        } else if (gridItemFormModel.value.equalsIgnoreCase("dropdownmultiselect")) {
            linearLayout = getSpinnerMultiselectViews(gridItemFormModel);
            param.tagValue = "dropdownmultiselect";
        } else if (gridItemFormModel.value.equalsIgnoreCase("date")) {
            linearLayout = getChildLayoutDatePicker(gridItemFormModel);
            param.tagValue = "date";
        } else if (gridItemFormModel.value.equalsIgnoreCase("image")) {
            linearLayout = getChildLayoutImage(gridItemFormModel);
            param.tagValue = "image";
        } else if (gridItemFormModel.value.equalsIgnoreCase("checkbox")) {
            linearLayout = getChildLayoutCheckbox(gridItemFormModel);
            param.tagValue = "checkbox";
        } else if (gridItemFormModel.value.equalsIgnoreCase("checkboxsingle")) {
            linearLayout = getChildLayoutCheckboxSingle(gridItemFormModel);
            param.tagValue = "checkboxsingle";
        } else if (gridItemFormModel.value.equalsIgnoreCase("audiorecording")) {
            linearLayout = getChildLayoutAudio(gridItemFormModel);
            param.tagValue = "audiorecording";
        } else if (gridItemFormModel.value.equalsIgnoreCase("multipleimage")) {
            Log.e("MULTIPLEIMAGE", "4");
            linearLayout = getChildLayoutMultipleImage(gridItemFormModel);
            param.tagValue = "multipleimage";
        } else if (gridItemFormModel.value.equalsIgnoreCase("time")) {
            linearLayout = getChildTimePickerView(gridItemFormModel);
            param.tagValue = "time";
        } else if (gridItemFormModel.value.equalsIgnoreCase("signaturepad")) {
            linearLayout = getChildSignaturePadView(gridItemFormModel);
            param.tagValue = "signaturepad";
        }
        return linearLayout;
    }

    /**
     * Child 0 is an empty label that carries the key. Child 1 shows the label text with links, and
     * setValue replaces it for "textview" rows.
     */
    private LinearLayout getChildLayoutText(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(
                LinearLayout.VERTICAL,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                150);

        //TextView
        View textViewLabel = commInDynamicViews.getTextViewMultiple("");
        //setLabelKey
        commInDynamicViews.setLabelKey((TextView) textViewLabel, gridItemFormModel.label_key);
        linearLayout.addView(textViewLabel);

        //LabelText
        TextView labelText = (TextView) commInDynamicViews.getTextViewwithLink(
                gridItemFormModel.label,
                "#000000",
                "",
                null,
                new ViewMargin(0, 10, 0, 10),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                getResources().getColor(R.color.app_button_bg));
        if (gridItemFormModel.length != null) {
            labelText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MainActivity.Current.ToInt(gridItemFormModel.length))});
        }
        linearLayout.addView(labelText);
        return linearLayout;
    }

    /**
     * Label at child 0 and the pad at child 1. A saved signature is uploaded as selection 3, and
     * clearing the pad hides the uploaded mark and drops the field's last recorded name.
     */
    private LinearLayout getChildSignaturePadView(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(
                LinearLayout.VERTICAL,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                150);
        View textViewLabel = commInDynamicViews.getTextViewSingle(gridItemFormModel.label);

        //setLabelKey
        commInDynamicViews.setLabelKey((TextView) textViewLabel, gridItemFormModel.label_key);

        linearLayout.addView(textViewLabel);

        //Signature Pad
        View signPadLayoutView = commInDynamicViews.getSignaturePad(new CommonInDynamicViews.OnSignatureSaved() {
            @Override
            public void onImageSaved(final Bitmap bitmap, final View view) {
                if (bitmap != null) {
                    currentImageViewSelected = view;
                    saveAndUploadImage(bitmap, 3);
                } else {
                    view.findViewById(R.id.img_uploaded).setVisibility(View.GONE);
                    ArrayList selectedNames = signPadFieldAndNames.where("fieldName", getFieldName(view));
                    if (selectedNames != null && selectedNames.size() > 0) {
                        signPadFieldAndNames.remove(selectedNames.Last());
                    }
                }
            }
        });
        linearLayout.addView(signPadLayoutView);
        return linearLayout;
    }

    /**
     * Label at child 0 and the time picker at child 1. getValue reads the time text from inside
     * the picker.
     */
    private LinearLayout getChildTimePickerView(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(
                LinearLayout.VERTICAL,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                150);
        View textViewLabel = commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        //setLabelKey
        commInDynamicViews.setLabelKey((TextView) textViewLabel, gridItemFormModel.label_key);

        linearLayout.addView(textViewLabel);

        //Time Picker
        View timePicker = commInDynamicViews.getTimePickerView();
        linearLayout.addView(timePicker);
        return linearLayout;
    }

    /**
     * Label plus the multiple-image strip. A tap makes this view the target, unless an upload is
     * running, in which case the callback returns false.
     */
    private LinearLayout getChildLayoutMultipleImage(GridItemFormModel gridItemFormModel) {
        Log.e("image_type", gridItemFormModel.image_type);
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(
                LinearLayout.VERTICAL,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                150);
        View textViewLabel = commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        //setLabelKey
        commInDynamicViews.setLabelKey((TextView) textViewLabel, gridItemFormModel.label_key);
        linearLayout.addView(textViewLabel);

        //Handle image selection
        linearLayout.addView(commInDynamicViews.getMultipleImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(final View view) {
                if (imageUploadingInProgress == false)
                    currentImageViewSelected = view;
                else {
                    ShowToast("Image uploading in progress.Please wait!!");
                }
                return !imageUploadingInProgress;
            }
        }, gridItemFormModel.image_type));

        return linearLayout;
    }

    /**
     * The checkbox itself is child 0 and carries the key, so getKey and getValue both read it
     * there.
     */
    private LinearLayout getChildLayoutCheckboxSingle(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(
                LinearLayout.VERTICAL,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                150);
        CheckBox checkBoxSingle = new CheckBox(getActivity());
        checkBoxSingle.setText(gridItemFormModel.label);

        //setLabelKey
        commInDynamicViews.setLabelKey(checkBoxSingle, gridItemFormModel.label_key);
        linearLayout.addView(checkBoxSingle);
        return linearLayout;
    }

    /**
     * Label plus one checkbox per "<>"-separated option. An option string of two characters or
     * fewer adds no boxes.
     */
    private LinearLayout getChildLayoutCheckbox(GridItemFormModel repeatedView){
        LinearLayout mainlyt=commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        View labelTxt=commInDynamicViews.getTextViewSingle(repeatedView.label);
        commInDynamicViews.setLabelKey((TextView) labelTxt,repeatedView.label_key);
        mainlyt.addView(labelTxt);
        if(repeatedView.dropDownOption!=null && repeatedView.dropDownOption.length()>2)
        {
            String[] arrchkbx=repeatedView.dropDownOption.split("<>");
            for(String item:arrchkbx){
                CheckBox chkbox=new CheckBox(getActivity());
                chkbox.setText(item);
                mainlyt.addView(chkbox);
            }
        }

        return mainlyt;
    }

    /**
     * Label plus the start, stop and play controls. Each tap goes to audioRecording.
     */
    private LinearLayout getChildLayoutAudio(GridItemFormModel repeatedView){
        LinearLayout mainlyt=commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        View labelTxt=commInDynamicViews.getTextViewSingle(repeatedView.label);
        commInDynamicViews.setLabelKey((TextView) labelTxt,repeatedView.label_key);
        mainlyt.addView(labelTxt);
        mainlyt.addView(commInDynamicViews.getAudioView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View view) {

                audioRecording(view);
                return true;
            }
        }));

        return mainlyt;
    }

    /**
     * Dispatches on the id of the tapped control.
     */
    private void audioRecording(View view){
        int id=view.getId();
        if(id==R.id.start_rec){
            recording(view);
        }
        else if(id==R.id.stop_rec){
            stopRecording(view);
        }
        else if(id==R.id.play_rec){
            playRecording(view);
        }
    }

    /**
     * Plays the recording tied to the sibling start button. A tag of 0 or no tag at all, or a
     * recording still in progress, shows a message instead.
     */
    private void playRecording(View viewClicked){
        try{
            int intag=0;
            View mainParentView=(View)viewClicked.getParent();
            View viewWithTag= mainParentView.findViewById(R.id.start_rec);
            intag=(Integer)viewWithTag.getTag();

            if(intag>0)
            {
                AudioRecordingFile audioRecordingFile=arrAudioRecFile.get(intag-1);
                if(!audioRecordingFile.isRecording){
                    MediaPlayer player = new MediaPlayer();
                    // The player releases itself when playback ends.
                    player.setOnCompletionListener(MediaPlayer::release);
                    player.setDataSource(audioRecordingFile.fileName);
                    player.prepare();
                    player.start();
                }
                else
                    ShowToast("Recording in progress!!");
            }
            else
                ShowToast("No Recording found!!");
        }
        catch(Exception ex){
            ShowToast("No Recording found!!");
        }
    }

    /**
     * Stops the recording tied to the sibling start button's tag and uploads the file under the
     * row's field name.
     */
    private void stopRecording(View viewClicked){
        try {
            int intag=0;
            View mainParentView=(View)viewClicked.getParent();
            View viewWithTag= mainParentView.findViewById(R.id.start_rec);
            intag=(Integer)viewWithTag.getTag();

            if(intag>0)
            {
                AudioRecordingFile audioRecordingFile=arrAudioRecFile.get(intag-1);
                if(audioRecordingFile.isRecording){
                    audioRecordingFile.isRecording=false;
                    audioRecordingFile.stopRecording();
                    uploadAudioFile(audioRecordingFile.fileName,getFieldNameForAudio(viewClicked));
                }
                else
                    ShowToast("No Recording found!!");
            }
            else
                ShowToast("No Recording found!!");
        }
        catch(Exception ex){
            ShowToast("No Recording found!!");
        }
    }

    /**
     * Climbs four parents from the tapped control to the row layout and returns the label's tag or
     * text. A cast failure shows a toast and gives "".
     */
    private String getFieldNameForAudio(View view){
        String fieldName="";
        try {
            TextView txtLabel=(TextView)(((LinearLayout)view.getParent().getParent().getParent().getParent())).getChildAt(0);
            try {
                fieldName=(String)txtLabel.getTag();
                fieldName=fieldName==null?txtLabel.getText().toString():fieldName;
            }catch (Exception ex){
                fieldName=txtLabel.getText().toString();
            }
            return fieldName;
        }
        catch (Exception ex){
            ShowToast("Type casting problem in audio file layout!!");
        }
        return fieldName;
    }

    /**
     * Uploads a recording under the given field. A response containing data.doc.file.filename has
     * that name recorded in audioFileAndNames.
     */
    private void uploadAudioFile(String fileNamePath,String fieldName){
        String url=WebService.ApiUrl + "docs/upload/?username=" + WebService.getUsername() +
                "&date=" + MainActivity.Current.GetCurrentDateInString() +
                "&doctype=" + "form" +
                "&project_code=" + WebService.getProjectCode() +
                "&title=" + WebService.convertToEncodedStirng(title) +
                "&formfield=" + WebService.convertToEncodedStirng(fieldName);
        Log.e("FileURL",""+url);
        uploaderFile.setAsyResponse(new AsynResponse() {
            @Override
            public void response(JSONObject object) {
                if(object!=null){
                    try {
                        object=object.getJSONObject("data").getJSONObject("doc").getJSONObject("file");
                        String fileName=object.getString("filename");
                        audioFileAndNames.add(new FieldValAndFileName(fieldName, fileName));
                    } catch (JSONException e) {
                    }
                }
            }
        });
        uploaderFile.uploadFileWithAsy(url,fileNamePath);
    }

    /**
     * The first recording ever tags the button and creates the first recorder. Later taps restart
     * the recorder of the button's tag, or create a new one when the button has no tag yet.
     */
    private void recording(View viewClicked){
        if(arrAudioRecFile.size()==0){
            initializeStartRec(viewClicked);
            startRecording(0);
        }
        else{
            try {
                int tag=(Integer)viewClicked.getTag();
                if(tag>0){
                    if(!arrAudioRecFile.get(tag-1).isRecording){
                        initializeStartRec(viewClicked);
                        startRecording(tag);
                    }
                    else{
                        ShowToast("Recording already started!!");
                    }
                }
            }catch (Exception ex){
                // An untagged button fails the Integer cast or unboxing, lands here and gets a new
                // recorder.
                initializeStartRec(viewClicked);
                startRecording(0);
            }
        }
    }

    /**
     * Gives the button the next id only when it has none or a non-positive one.
     */
    private void initializeStartRec(View viewClicked){
        try{
            int intag=(Integer)viewClicked.getTag();
            if(intag<=0){
                viewClicked.setTag(audioRecordingIDSTag);
                audioRecordingIDSTag++;
            }
        }
        catch(Exception ex){
            viewClicked.setTag(audioRecordingIDSTag);
            audioRecordingIDSTag++;
        }
    }

    /**
     * Tag 0 creates and appends a new recorder, while tag n restarts recorder n-1.
     */
    private void startRecording(int tag){
        if(tag==0){
            AudioRecordingFile audioFile=new AudioRecordingFile(getActivity());
            arrAudioRecFile.add(audioFile);
            audioFile.isRecording=true;
            audioFile.startRecording();
        }
        else{
            arrAudioRecFile.get(tag-1).isRecording=true;
            arrAudioRecFile.get(tag-1).startRecording();
        }
    }

    /**
     * Label plus the image view. Its action picks the source by image_type: "3" asks for camera or
     * gallery, "2" opens the gallery (request 10), and anything else opens the camera (request 1).
     */
    private LinearLayout getChildLayoutImage(GridItemFormModel repeatedView){
        LinearLayout mainlyt=commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        View labelTxt=commInDynamicViews.getTextViewSingle(repeatedView.label);
        commInDynamicViews.setLabelKey((TextView) labelTxt,repeatedView.label_key);
        mainlyt.addView(labelTxt);
        mainlyt.addView(commInDynamicViews.getImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View view) {
                Log.e("Data","Dataaaa");
                if(!imageUploadingInProgress)
                    currentImageViewSelected=view;
                else
                    ShowToast("Image uploading in progress.Please wait!!");
                return !imageUploadingInProgress;
            }
        },()->{
            if(imageUploadingInProgress)
                ShowToast("Image Upload In Progress");
            else if(repeatedView.image_type.equalsIgnoreCase("3"))
            {
                //DialogSelectItem
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Select:");
                CharSequence imageFrom[] = new CharSequence[] {"Camera", "Gallery"};
                builder.setItems(imageFrom, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(which==0){
                            Intent intent=new Intent(getActivity(), CameraActivity.class);
                            MultiScreenFragment.this.startActivityForResult(intent, 1);
                        }
                        else if(which==1){
                            /********** Select Image From Gallery ******************/
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            // Several images may be picked, and onActivityResult handles both a
                            // single URI and clip data.
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            MultiScreenFragment.this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 10);
                            /********** Select Image From Gallery End ****************/
                        }
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
            else if(repeatedView.image_type.equalsIgnoreCase("2")){
                /********** Select Image From Gallery ******************/
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                MultiScreenFragment.this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 10);
                /********** Select Image From Gallery End ****************/
            }
            else
            {
                Intent intent=new Intent(getActivity(), CameraActivity.class);
                MultiScreenFragment.this.startActivityForResult(intent, 1);
            }

        }));

        return mainlyt;
    }

    /**
     * Routes results by request code: 10976, 1 and 2 go to the crop screen, 10 and PICK_IMAGE
     * decode gallery images, 101 fills the barcode field, and the crop code finishes the capture
     * started earlier.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if(requestCode==10976){
            if(resultCode==Activity.RESULT_OK){
                // Remembered so the crop result knows it belongs to a recycler cell.
                RequestCode=requestCode;
                try {
                    // The crop screen opens on the file at getCreatedImageFile.
                    CropImage.activity(Uri.fromFile(getCreatedImageFile())).start(this.getActivity());
                }
                catch (IOException ex){
                    ex.printStackTrace();
                }

            }
        }
        else if ((requestCode == 2 || requestCode == 1) && resultCode == Activity.RESULT_OK) {
            RequestCode = requestCode;
            try {
                CropImage.activity(Uri.fromFile(getCreatedImageFile())).start(this.getActivity());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if(requestCode ==PICK_IMAGE||requestCode == 10){
            mArrayUri.clear();
            // A cancelled pick with no data, or data without any URI, returns before the upload
            // flag is set.
            if(data==null)
                return;
            else if(data.getData()==null && data.getClipData()==null)
                return;
            // When an Image is picked
            if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK
                    && data != null || requestCode == 10 ) {
                // Multiple images picked
                if (data.getClipData() != null) {
                    int mClipData=data.getClipData().getItemCount();
                    for (int i = 0; i < mClipData; i++) {
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        Uri uri = item.getUri();
                        mArrayUri.add(uri);
                    }
                } else {
                    // A single pick has no clip data, only getData.
                    Uri uri = data.getData();
                    mArrayUri.add(uri);
                }
            } else {
                Toast.makeText(getActivity(), "You haven't picked Image",
                        Toast.LENGTH_LONG).show();
            }
            // While this is true, image views refuse new selections. It is set back to false when
            // the upload responds or cannot be started.
            imageUploadingInProgress=true;
            super.onActivityResult(requestCode,resultCode,data);
            try{
                for(int i=0;i<mArrayUri.size();i++) {
                    Uri mImageUri = mArrayUri.get(i);
                    Bitmap bitmap;
                    // try-with-resources closes each stream after decoding.
                    try (InputStream imageStream = getActivity().getBaseContext().getContentResolver().openInputStream(mImageUri)) {
                        bitmap = BitmapFactory.decodeStream(imageStream);
                    }
                    Bitmap bmAfterScale = getScaledBitmap(bitmap);
                    Drawable passingDrawable = new BitmapDrawable(getResources(), bmAfterScale);
                    // Code 10 shows each image in the single image view, and PICK_IMAGE (100) in the
                    // multiple image view. Either way, every picked image is saved and uploaded.
                    if(requestCode == 10)
                        setonsingleimageview((BitmapDrawable)passingDrawable);
                    else if(requestCode == PICK_IMAGE)
                        setonmultipleimageview(new BitmapDrawable(getResources(), bmAfterScale));
                    // A decode or scale failure ends the loop and is only logged, and images
                    // before it have already been sent.
                    saveAndUploadImage(bmAfterScale,requestCode);
                }

            } catch (Exception e) {
                Log.e("Exception", e.getMessage());
            }
        }
        else if(requestCode == 101) {
            // The scanned text from the barcode screen goes into the field tapped last.
            Barcode =data.getExtras().getString("Barcode");
            et.setText(Barcode);

            Toast.makeText(getActivity(), "Code Scan Successfully",Toast.LENGTH_LONG).show();
        }
        else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // Camera request 1 shows the image in the single view, and request 2 appends it to
                // the strip.
                if(RequestCode==1 || RequestCode==2){
                    /********************** Code for Selected Image *********/
                    Uri resultUri = result.getUri();
                    imageUploadingInProgress = true;
                    super.onActivityResult(requestCode, resultCode, data);
                    try {

                        File mLoadedEntry=new File(resultUri.getPath());

                        InputStream image_stream = new FileInputStream(mLoadedEntry);
                        Bitmap bitmap = BitmapFactory.decodeStream(image_stream);
                        Bitmap bmAfterScale = getScaledBitmap(bitmap);
                        Drawable passingDrawable = new BitmapDrawable(getResources(), bmAfterScale);
                        if(RequestCode==1)
                            setonsingleimageview((BitmapDrawable)passingDrawable);
                        else if(RequestCode==2)
                            setonmultipleimageview(new BitmapDrawable(getResources(), bmAfterScale));

                        saveAndUploadImage(bmAfterScale,RequestCode);
                    }
                    catch (Exception ex){

                    }
                }
                else if(RequestCode==10976){
                    /********************** Cropping Done Now Its Time to Upload *********/
                    Uri resultUri = result.getUri();
                    File mLoadedEntry =null;
                    try {
                        mLoadedEntry = new File(resultUri.getPath());
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeStream(new FileInputStream(mLoadedEntry));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap bmAfterScale = getScaledBitmap(bitmap);
                    Drawable passingDrawable = new BitmapDrawable(getResources(), bmAfterScale);

                    SavedFileOb localsavedfile=null;
                    try {
                        localsavedfile = new SavedFileOb(bmAfterScale, mLoadedEntry);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    adapter.setResultInImageRow(childPosition,parentPosition,localsavedfile,null,true);
                    uploadImageRepeatedView(localsavedfile,fieldName);
                }
            }

        }
    }

    /**
     * Scales the image so the longer side becomes 650 and the other side shrinks by the same whole
     * percentage. Example: 1300 by 975 gives 50 percent, so 650 by 487. A smaller image gets a
     * negative percentage and is enlarged: 400 by 300 gives -62, so 650 by 486. A square image
     * takes the else branch.
     */
    private Bitmap getScaledBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int bounding = 650;

        // Shrink the longer side to the bounding size and the other side by the same percentage
        Bitmap result=null;
        if(width>height){
            // Integer division happens before the float conversion, so the percentage is a whole
            // number truncated toward zero.
            float downPercent= (width-bounding)*100/width;
            int newHeight=(int)(height-(downPercent*height/100));
            result=Bitmap.createScaledBitmap(bitmap, bounding, newHeight, false);
        }
        else{
            float downPercent= (height-bounding)*100/height;
            int newWidth=(int)(width-(downPercent*width/100));
            result=Bitmap.createScaledBitmap(bitmap, newWidth, bounding, false);
        }

        return result;
    }

    /**
     * Returns a fixed path in the app's files directory, so each capture reuses the same file.
     */
    private File getCreatedImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "IMG_"+"123456";
        File storageDir = getActivity().getFilesDir();
        File image = new File(storageDir,timeStamp+".png");
        return image;
    }

    /**
     * Today's date as yyyy-MM-dd, for the upload URLs.
     */
    public  String GetCurrentDateInString() {
        SimpleDateFormat timeFormatyear = new SimpleDateFormat("yyyy-MM-dd");
        return timeFormatyear.format(new Date());
    }

    /**
     * Uploads a cropped recycler image when the network is available. On a "success" response the
     * file is marked uploaded, and its server name is passed to the adapter for the saved cell.
     */
    private void uploadImageRepeatedView(final SavedFileOb file, String headingTagValue) {

        imageUploadingInProgress=true;
        String url=WebService.ApiUrl+"docs/upload/?username="+WebService.getUsername()+"&date="+GetCurrentDateInString()+"&doctype=form&title="+ WebService.convertToEncodedStirng(title)+"&project_code="+WebService.getProjectCode();
        url=url+"&formfield="+WebService.convertToEncodedStirng(headingTagValue);
        Log.e("ImageURL",url);
        if(MainActivity.Current.isNetworkAvailable()){
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject object) {
                    imageUploadingInProgress=false;
                    if(object!=null){
                        try {
                            String status=object.getString("status");
                            if(status.equalsIgnoreCase("success")){
                                file.setImageUploaded(true);
                                object=object.getJSONObject("data").getJSONObject("doc").getJSONObject("file");
                                adapter.setResultInImageRow(childPosition,parentPosition,file,object.getString("filename"),false);
                            }
                        }
                        catch(Exception ex){

                        }
                    }
                }
            });
            uploaderFile.uploadFileWithAsy(url, file.getFile().getAbsolutePath());
        }
    }

    /**
     * Saves the bitmap to the phone and uploads it for the field of currentImageViewSelected.
     * imageSelection names the flow: 1 single camera, 2 or 100 multiple, 10 single gallery, 3
     * signature. Every path returns null.
     */
    private JSONObject saveAndUploadImage(Bitmap bitmp, final int imageSelection) {
        if (bitmp != null) {

            // This project code uses the upload link from generateS3Urllist, while other codes
            // post to the docs upload endpoint.
            if (WebService.getProjectCode().equalsIgnoreCase("ucs")) {
                String imagePath = uploaderFile.saveImageToPhone(bitmp);
                String getField = getFieldName();
                String linktouploadimg = "";
                String fileName = "";
                // Matches the field name to an entry's key, ignoring case. With no match, the link
                // and the name both stay "".
                for (int i = 0; i < generateS3Urllist.size(); i++) {
                    Log.e("getFieldName", getFieldName() + "NUll");
                    if (getFieldName().toLowerCase().equalsIgnoreCase(generateS3Urllist.get(i).key.toLowerCase())) {
                        linktouploadimg = generateS3Urllist.get(i).link;
                        fileName = generateS3Urllist.get(i).name;
                        break;
                    }
                }
                Log.e("LINKBYGE", linktouploadimg + "NUll");
                if (MainActivity.Current.isNetworkAvailable()) {
                    final String uploadLink = linktouploadimg;
                    final String uploadedName = fileName;
                    ProgressDialog progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The PUT runs off the main thread and its result is handled back on it.
                    new AsyncTask<Void, Void, Integer>() {
                        @Override
                        protected Integer doInBackground(Void... params) {
                            try {
                                URL url = new URL(uploadLink);
                                // Open a connection to the URL
                                URLConnection urlConnection = url.openConnection();
                                UrlConnectionInstrumentation.openConnection(urlConnection);
                                HttpURLConnection connection = (HttpURLConnection) urlConnection;
                                connection.setDoOutput(true);
                                connection.setRequestProperty("Content-Type", "image/png");
                                // The file's bytes are sent as the body of a PUT with an image/png
                                // content type.
                                connection.setRequestMethod("PUT");

                                // Write the byte array to the output stream
                                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                                File file = new File(imagePath);
                                byte[] myBytes = new byte[0];
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    myBytes = Files.readAllBytes(file.toPath());
                                }
                                outputStream.write(myBytes);

                                outputStream.close();

                                // Check the response code
                                return connection.getResponseCode();
                            } catch (IOException e) {
                                e.printStackTrace();
                                return -1;
                            }
                        }

                        @Override
                        protected void onPostExecute(Integer responseCode) {
                            progressDialog.dismiss();
                            // Only status 200 records the name. Any other code just clears the
                            // upload flag.
                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                try {
                                    imageUploadingInProgress = false;
                                    ArrayList<FieldValAndFileName> view = imgFieldAndNames.where("fieldName", getFieldName());
                                    // Image Selection as per the flow as 1- camera, 2 gallery , 3. signpad
                                    if (imageSelection == 2 || imageSelection == 100) {
                                        LinearLayout horizontal = currentImageViewSelected.findViewById(R.id.linear_horizontal);
                                        View lastImage = horizontal.getChildAt(horizontal.getChildCount() - 1);
                                        lastImage.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                        if (view != null && view.size() > 0) {
                                            view.Last().setMultiFileImage(uploadedName);
                                        } else {
                                            imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), uploadedName, true));
                                        }
                                    } else if (imageSelection == 1) {
                                        currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                        // Each upload adds a new entry, so earlier names for the
                                        // field remain in the list.
                                        imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), uploadedName));
                                    } else if (imageSelection == 3) {
                                        currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                        ArrayList<FieldValAndFileName> signPad = signPadFieldAndNames.where("fieldName", getFieldName());
                                        // With one existing entry a second one is appended, and
                                        // with two or more the last one is renamed.
                                        if (signPad != null && signPad.size() > 1)
                                            signPad.Last().setFileName(uploadedName);
                                        else
                                            signPadFieldAndNames.add(new FieldValAndFileName(getFieldName(), uploadedName));
                                    }

                                } catch (Exception ae) {
                                }

                                // Delete the temporary image file after upload
                                try {
                                    deleteCreatedImageFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                System.out.println("Upload");
                            } else {
                                imageUploadingInProgress = false;
                            }
                        }
                    }.execute();

                    // Runs as soon as the upload starts, not after it ends. An empty field name
                    // only returns early.
                    if (getField.equalsIgnoreCase("")) {
                        return null;
                    }
                    String imgUrl = WebService.ApiUrl + "sample_image.png?X-Amz-Algorithm=AWS4-HMAC-SHA256&X-Amz-Credential=YOUR_ACCESS_KEY_ID&X-Amz-Expires=3600&X-Amz-Signature=YOUR_SIGNATURE&X-Amz-SignedHeaders=host";
                    Log.e("ImageURLL", imgUrl);

                } else {
                    // Offline, only signatures are kept: they get a generated code, and the image
                    // path is queued. Other images are not recorded.
                    imageUploadingInProgress = false;
                    if (imageSelection == 3) {
                        isOfflineImgFound = true;
                        imageUploadingInProgress = false;
                        currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                        // The milliseconds and the random number are added as numbers before "_"
                        // and form_code are appended.
                        String offlineCode = System.currentTimeMillis() + new Random(10).nextInt() + "_" + form_code;
                        ArrayList<FieldValAndFileName> signPad = signPadFieldAndNames.where("fieldName", getFieldName());
                        if (signPad != null && signPad.size() > 1)
                            signPad.Last().setFileName(offlineCode);
                        else
                            signPadFieldAndNames.add(new FieldValAndFileName(getFieldName(), offlineCode));

                        // save image in offline mode
                        String uploadUrlnew = "";
                        // The queued URL in this path holds only the offline code parameter.
                        uploadUrlnew += "&offline_code=" + offlineCode;
                        PendingCustomizeLayoutData data = new PendingCustomizeLayoutData();
                        data.setForm_code(form_code);
                        data.setTitle(title);
                        data.setUrl(uploadUrlnew);
                        data.setData(imagePath);
                        data.setIsOffline("true");
                        data.setIsImg("true");
                        data.setDate(MainActivity.Current.ConvertDateToString(MainActivity.Current.getCurrentDate()));
                        data.InsertOrUpdate();
                    }
                }

            } else {
                // For other projects a field name is required. Without one the upload flag is
                // cleared and nothing is sent.
                String imagePath = uploaderFile.saveImageToPhone(bitmp);
                String getField = getFieldName();
                if (getField.equalsIgnoreCase("")) {
                    imageUploadingInProgress = false;
                    return null;
                }
                String uploadUrl = WebService.ApiUrl + "docs/upload/?" + "username=" + WebService.getUsername() + "&date=" + GetCurrentDateInString() + "&doctype=form" + "&title=" + WebService.convertToEncodedStirng(title) + "&project_code=" + WebService.getProjectCode() + "&formfield=" + WebService.convertToEncodedStirng(getField);
                String imgUrl = uploadUrl;
                Log.e("ImageURLL", imgUrl);
                if (MainActivity.Current.isNetworkAvailable()) {
                    uploaderFile.setAsyResponse(new AsynResponse() {

                        @Override
                        public void response(JSONObject output) {
                            imageUploadingInProgress = false;
                            if (output != null) {
                                try {
                                    if (output.getString("status").equalsIgnoreCase("success")) {
                                        String fileName = output.getJSONObject("data").getJSONObject("doc").getJSONObject("file").getString("filename");
                                        try {
                                            // Existing entries for this field, used to extend a
                                            // multiple-image entry.
                                            ArrayList<FieldValAndFileName> view = imgFieldAndNames.where("fieldName", getFieldName());
                                            Log.e("size", String.valueOf(view.size()));

                                            // Image Selection as per the flow as 1- camera, 2 gallery , 3. signpad
                                            if (imageSelection == 2) {
                                                LinearLayout horizontal = currentImageViewSelected.findViewById(R.id.linear_horizontal);
                                                View htView = horizontal.getChildAt(horizontal.getChildCount() - 1);
                                                htView.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                                if (view != null && view.size() > 0) {
                                                    view.Last().setMultiFileImage(fileName);
                                                } else {
                                                    imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName, true));
                                                }
                                            } else if (imageSelection == 1) {
                                                currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                                imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName));
                                            } else if (imageSelection == 10) {
                                                currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                                imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName));
                                            } else if (imageSelection == 100) {
                                                LinearLayout horizontal = currentImageViewSelected.findViewById(R.id.linear_horizontal);
                                                for (int home = 0; home < horizontal.getChildCount(); home++) {
                                                    View ivview = horizontal.getChildAt(home);
                                                    ivview.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                                }
                                                if (view != null && view.size() > 0) {
                                                    view.Last().setMultiFileImage(fileName);
                                                } else {
                                                    imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName, true));
                                                }
                                            } else if (imageSelection == 3) {
                                                currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                                ArrayList<FieldValAndFileName> signPad = signPadFieldAndNames.where("fieldName", getFieldName());
                                                if (signPad != null && signPad.size() > 1)
                                                    signPad.Last().setFileName(fileName);
                                                else
                                                    signPadFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName));
                                            }

                                        } catch (Exception ae) {
                                        }

                                        // Delete the temporary image file after upload
                                        deleteCreatedImageFile();
                                    }
                                } catch (Exception ae) {
                                }
                            }
                        }
                    });
                    uploaderFile.uploadFileWithAsy(uploadUrl, imagePath);
                } else {
                    imageUploadingInProgress = false;

                    // Offline, only signatures are queued here, with the full upload URL plus the
                    // offline code.
                    if (imageSelection == 3) {
                        isOfflineImgFound = true;
                        imageUploadingInProgress = false;
                        currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                        String offlineCode = System.currentTimeMillis() + new Random(10).nextInt() + "_" + form_code;
                        ArrayList<FieldValAndFileName> signPad = signPadFieldAndNames.where("fieldName", getFieldName());
                        if (signPad != null && signPad.size() > 1)
                            signPad.Last().setFileName(offlineCode);
                        else
                            signPadFieldAndNames.add(new FieldValAndFileName(getFieldName(), offlineCode));

                        uploadUrl += "&offline_code=" + offlineCode;
                        // save image in offline mode
                        PendingCustomizeLayoutData data = new PendingCustomizeLayoutData();
                        data.setForm_code(form_code);
                        data.setTitle(title);
                        data.setUrl(uploadUrl);
                        data.setData(imagePath);
                        data.setIsOffline("true");
                        data.setIsImg("true");
                        data.setDate(MainActivity.Current.ConvertDateToString(MainActivity.Current.getCurrentDate()));
                        data.InsertOrUpdate();
                    }

                }
            }
        }
        return null;
    }

    /**
     * Deletes IMG_123456.jpg from the public "temp" directory when it exists. It returns true only
     * when the file existed and was deleted.
     */
    private boolean deleteCreatedImageFile() throws IOException {
        String prefix = "IMG_";
        String suffix = "123456";
        String jpgFileName = prefix + suffix;

        // Get the directory where the image files are stored
        File imageDir = Environment.getExternalStoragePublicDirectory("temp");

        // Create a File object for the JPG file in that directory
        File jpgFile = new File(imageDir, jpgFileName + ".jpg");

        // Check if the JPG file exists
        if (jpgFile.exists()) {
            // Delete the file
            return jpgFile.delete();
        } else {
            return false;
        }

    }

    /**
     * Adds a thumbnail of the picked image to the selected strip. Tapping the thumbnail opens the
     * enlarged preview with its close control.
     */
    private void setonmultipleimageview(BitmapDrawable bitmapDrawable) {
        if (currentImageViewSelected != null) {
            LinearLayout horizontal_layout = (LinearLayout) currentImageViewSelected.findViewById(R.id.linear_horizontal);

            ViewMargin margin = new ViewMargin(5, 5, 5, 5);
            View mutliImageView = commInDynamicViews.getMutliImageView(margin, 200, 300);
            ImageView iv_multi_img = mutliImageView.findViewById(R.id.image_view);

            iv_multi_img.setBackgroundDrawable(bitmapDrawable);
            mutliImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout linearLayout = currentImageViewSelected.findViewById(R.id.multipleimg_relative);
                    linearLayout.setVisibility(View.VISIBLE);

                    ImageView mutliImageView = currentImageViewSelected.findViewById(R.id.show_image);
                    mutliImageView.setBackgroundDrawable(bitmapDrawable);

                    ImageView imageimgcls = currentImageViewSelected.findViewById(R.id.img_cls);
                    imageimgcls.setOnClickListener(changevisibilityofsshowimage);
                }
            });
            horizontal_layout.addView(mutliImageView);

        }
    }

    /**
     * Sets the image as the background of the selected single image view.
     */
    private void setonsingleimageview(BitmapDrawable bitmapDrawable) {
        if (currentImageViewSelected != null) {
            ImageView captureimg = currentImageViewSelected.findViewById(R.id.show_image);

            captureimg.setBackgroundDrawable(bitmapDrawable);

        }
    }

    /**
     * Field name of currentImageViewSelected, taken from the label at child 0 of its parent, tag
     * first and then text. A cast failure shows a toast and gives "".
     */
    private String getFieldName() {
        String fieldName = "";
        try {
            LinearLayout layout = ((LinearLayout) (currentImageViewSelected.getParent()));
            TextView textView = (TextView) (layout).getChildAt(0);

            try {
                fieldName = (String) textView.getTag();
                if (fieldName == null)
                    fieldName = textView.getText().toString();
            } catch (Exception aa) {
                fieldName = textView.getText().toString();
            }
            return fieldName;
        } catch (Exception a) {
            ShowToast("Type casting problem in capture image layout!!");
            return "";
        }

    }

    /**
     * Applies the same rule as getFieldName() to a given view, for the signature callback.
     */
    private String getFieldName(View view) {
        String fieldName = "";
        try {
            LinearLayout layout = ((LinearLayout) (view.getParent()));
            TextView textView = (TextView) (layout).getChildAt(0);

            try {
                fieldName = (String) textView.getTag();
                if (fieldName == null)
                    fieldName = textView.getText().toString();
            } catch (Exception aa) {
                fieldName = textView.getText().toString();
            }
            return fieldName;
        } catch (Exception a) {
            ShowToast("Type casting problem in capture image layout!!");
            return "";
        }

    }

    /**
     * Reads the label from the row view itself rather than from a parent, since setValue passes
     * the whole row.
     */
    private String getImageFieldName(View view) {
        String fieldName = "";
        try {
            TextView textView = (TextView) (((LinearLayout) (view)).getChildAt(0));
            try {
                fieldName = (String) textView.getTag();
                if (fieldName == null)
                    fieldName = textView.getText().toString();
            } catch (Exception aa) {
                fieldName = textView.getText().toString();
            }
            return fieldName;
        } catch (Exception a) {
            ShowToast("Type casting problem in capture image layout!!");
            return "";
        }

    }

    /**
     * Builds the same row shape as getChildTimePickerView: label at child 0, picker at child 1.
     */
    private LinearLayout getChildLayoutTimePicker(GridItemFormModel childItem) {
        LinearLayout linearLayoutTimePicker = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        View timePickerTV = commInDynamicViews.getTextViewSingle(childItem.label);
        commInDynamicViews.setLabelKey((TextView) timePickerTV, childItem.label_key);
        linearLayoutTimePicker.addView(timePickerTV);
        linearLayoutTimePicker.addView(commInDynamicViews.getTimePickerView());
        return linearLayoutTimePicker;
    }

    /**
     * Label at child 0 and the date picker at child 1. getValue and setValue read the date text in
     * the picker's first child.
     */
    private LinearLayout getChildLayoutDatePicker(GridItemFormModel childItem) {
        LinearLayout linearLayoutDatePicker = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        View datePickerTV = commInDynamicViews.getTextViewSingle(childItem.label);
        commInDynamicViews.setLabelKey((TextView) datePickerTV, childItem.label_key);
        linearLayoutDatePicker.addView(datePickerTV);
        linearLayoutDatePicker.addView(commInDynamicViews.getDatePickerView(childItem));
        return linearLayoutDatePicker;
    }

    /**
     * Label at child 0 and the spinner container at child 1, the layout the dropdown code expects.
     */
    private LinearLayout getSpinnerRelatedViews(GridItemFormModel childItem) {
        Log.d("MultiScreenFragmenO", "getSpinnerRelatedViews: called....................2588");
        Log.d("MultiScreenFragmenO", "getSpinnerRelatedViews: -----------------------------------------");
        LinearLayout linearLayoutspinnerView = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        View spinnerTV = commInDynamicViews.getTextViewSingle(childItem.label);
        commInDynamicViews.setLabelKey((TextView) spinnerTV, childItem.label_key);
        linearLayoutspinnerView.addView(spinnerTV);
        linearLayoutspinnerView.addView(getSpinnerView(childItem));
        return linearLayoutspinnerView;
    }

    private LinearLayout getSpinnerMultiselectViews(GridItemFormModel childItem) {
        LinearLayout linearLayoutspinnerView = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        View spinnerTV = commInDynamicViews.getTextViewSingle(childItem.label);
        commInDynamicViews.setLabelKey((TextView) spinnerTV, childItem.label_key);
        linearLayoutspinnerView.addView(spinnerTV);
        linearLayoutspinnerView.addView(getMultiselectSpinner(childItem));
        return linearLayoutspinnerView;
    }

    /**
     * Options come from dropDownOption split on "<>". With none, the spinner gets the next index
     * and its options are fetched from the server.
     */
    private View getMultiselectSpinner(GridItemFormModel childItem) {
        View mainView = CommonUtility.getView(getActivity(), R.layout.customize_layout_spinner_multiselect);
        MultiselectSpinner spinner = mainView.findViewById(R.id.spinner_custom_multiselect);
        spinner.addTextChangedListener(new CustomTextWatcher(childItem));

        ArrayList<MultiselectSpinner.MultiselectData> arlSpinnerData = new ArrayList<>();
        if (childItem.dropDownOption != null) {
            String[] dropDownList = childItem.dropDownOption.split("<>");
            for (String dd : dropDownList) {
                arlSpinnerData.add(new MultiselectSpinner.MultiselectData(dd));
            }
        }
        spinner.setAllData(arlSpinnerData);
        mainView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // No static options: load them from the server
        if (arlSpinnerData.size() == 0) {
            totalMultiSpinner += 1;
            // Stored on the template, so the response and the parent's watcher can find this
            // spinner in arrMultiselectSpinner.
            childItem.multiselectSpinner_count = totalMultiSpinner + "";
            arrMultiselectSpinner.add(spinner);
            webGetApiCallForMultiSelect(childItem, getUrlForSpinner(childItem));
        }
        return mainView;
    }

    /**
     * Cached child values whose parent_value equals the selected keys and whose parent_label is
     * this field's key.
     */
    private ArrayList<String> anyDataFoundMultiSelect(String parent_value, GridItemFormModel idm) {
        ArrayList<String> arlField = null;
        ArrayList<DropDownModel> arrLinq = arrMultiSelectModel.where("parent_value", parent_value);
        if (arrLinq != null) {
            ArrayList<DropDownModel> arrInnerLinq = arrLinq.where("parent_label", idm.label_key);
            if (arrInnerLinq != null) {
                arlField = arrInnerLinq.Select("value").ToString();
            }
        }
        return arlField;
    }

    /**
     * Maps selected values to their cached keys. Example: "A , B" with keys k1 and k2 gives
     * "k1,k2". Values with no cached row are dropped.
     */
    private String getKeyOfSelectedValuesMultiselect(String multiselect) {
        String[] splArr = multiselect.split(" , ");
        String keys = "";
        for (String s : splArr) {
            try {
                DropDownModel ddModel = (DropDownModel) arrMultiSelectModel.where("value", s).get(0);
                keys += ddModel.key + ",";
            } catch (Exception e) {
            }
        }
        keys = keys.trim();
        if (keys.length() > 0)
            keys = keys.substring(0, keys.length() - 1);
        keys = keys.trim();
        return keys;
    }

    /**
     * Searches the main-form rows by label_key and then by label, ignoring case. It returns null
     * when nothing matches.
     */
    private GridItemFormModel getGridItemFormModelFromViewKey(String viewKey) {
        for (WrapData wd : allViews) {
            if (wd.gridItemFormModel.label_key.equalsIgnoreCase(viewKey))
                return wd.gridItemFormModel;
            if (wd.gridItemFormModel.label.equalsIgnoreCase(viewKey))
                return wd.gridItemFormModel;
        }
        return null;
    }

    /**
     * Sends a GET for multiselect options when a URL exists and the network is up. A data array of
     * objects is cached as dropdown rows and their values shown, while an array of strings is
     * shown as is. The first element decides which, so an empty array raises a JSONException that
     * is only printed.
     */
    private void webGetApiCallForMultiSelect(GridItemFormModel gridItemFormModel, String url) {
        if (url != null && MainActivity.Current.isNetworkFoundToast()) {
            GenricConnGetReqAsy<GridItemFormModel> formRequest = new GenricConnGetReqAsy(getActivity(), url, gridItemFormModel);
            formRequest.setResponse(new GenricAsynResponse<GridItemFormModel>() {
                @Override
                public void response(JSONObject jsonObject, GridItemFormModel object) {
                    try {
                        if (!jsonObject.isNull("data")) {
                            ArrayList<String> arrayList = new ArrayList<>();
                            JSONArray jarr = jsonObject.getJSONArray("data");
                            if (jarr.get(0) instanceof JSONObject) {
                                for (int i = 0; i < jarr.length(); i++) {
                                    JSONObject js = jarr.getJSONObject(i);
                                    DropDownModel dd = gson.fromJson(js.toString(), DropDownModel.class);
                                    arrMultiSelectModel.add(dd);
                                    arrayList.add(dd.value);
                                }
                            } else {
                                for (int i = 0; i < jarr.length(); i++) {
                                    arrayList.add(jarr.getString(i));
                                }
                            }
                            setValuesToMultiselectSpinner(object, arrayList);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            formRequest.execute();
        }
    }

    /**
     * Replaces the options of the spinner whose index is stored on the template, so the template
     * must carry an index from getMultiselectSpinner.
     */
    private void setValuesToMultiselectSpinner(GridItemFormModel object, ArrayList<String> arrayList) {
        ArrayList<MultiselectSpinner.MultiselectData> a = new ArrayList<>();
        for (String s : arrayList) {
            a.add(new MultiselectSpinner.MultiselectData(s));
        }
        arrMultiselectSpinner.get(Integer.valueOf(object.multiselectSpinner_count)).setAllData(a);
    }

    /**
     * Builds a spinner row: the tag holds the repeated-block number, the adapter comes from
     * getSpinnerAdapter, and the default entry is selected.
     */
    private View getSpinnerView(final GridItemFormModel gridItemFormModel) {
        Log.d("MultiScreenFragmenO", "getSpinnerView: called................2779");
        Log.d("MultiScreenFragmenO", "getSpinnerView: -------------------------");
        View v = CommonUtility.getView(getActivity(), R.layout.customize_layout_spinner_view);
        Spinner spinner = (Spinner) v.findViewById(R.id.spinner_custom_lay);
        spinner.setTag(MainActivity.Current.ToInt(gridItemFormModel.current_inflator));
        spinner.setAdapter(getSpinnerAdapter(gridItemFormModel));
        spinner.setSelection(retrievePositionofItem(spinner, gridItemFormModel.default_val));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItemFromSpinner = null;
                if (view != null) {
                    selectedItemFromSpinner = ((TextView) view).getText().toString();
                } else if (parent != null) {
                    selectedItemFromSpinner = parent.getItemAtPosition(position).toString();
                } else {
                    return;
                }
                if (parent != null) {
                    // The tag set from current_inflator tells the child lookup which repeated
                    // block this spinner belongs to.
                    int tag = (int) parent.getTag();
                    inflaRecorder.setCurrentInflator(tag);
                }
                // Children are refilled first, then the dependent_field rules run, and last, focus
                // leaves any edit text.
                reInitializeSpinnerOnItemSelect(selectedItemFromSpinner, gridItemFormModel);
                if (isSpinnerViewFound(selectedItemFromSpinner, gridItemFormModel)) {
                    reflectChangesOnDependentView(selectedItemFromSpinner, gridItemFormModel);
                } else {
                    // While not every dependent spinner has been recorded, all recorded selections
                    // are replayed so their rules apply.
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
        // Spinners marked offline required get a refresh icon that clears the cache and resets the
        // spinners.
        if (gridItemFormModel.offline_required != null) {
            View imageView = v.findViewById(R.id.iv_custom_lay);
            if (MainActivity.Current.ToBool(gridItemFormModel.offline_required)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new SpinnerRefreshListener(gridItemFormModel));
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        return v;
    }

    /**
     * Replays the recorded first selections, newest first, through reflectChangesOnDependentView.
     * A copy is reversed, so arrSpList keeps its order.
     */
    protected void recallAllSpinnerViews() {
        Log.d("MultiScreenFragmenO", "recallAllSpinnerViews: called...................2849");
        Log.d("MultiScreenFragmenO", "recallAllSpinnerViews: --------------------------------------------");
        ArrayList<SpinnerInitFirstTime> spinners = (ArrayList) arrSpList.clone();
        spinners = spinners.Reverse();
        for (SpinnerInitFirstTime sp : spinners) {
            reflectChangesOnDependentView(sp.itemSelected, sp.gridItemFormModel);
        }
    }

    // Returns false only the first time a spinner with a dependent field is seen; it is then recorded.
    protected boolean isSpinnerViewFound(String selectedItemFromSpinner, GridItemFormModel gridItemFormModel) {

        String dep_field = gridItemFormModel.dependent_field;
        // A dependent_field of 4 characters or fewer, such as "null", counts as no dependency.
        if (dep_field == null || dep_field.length() <= 4) {
            return true;
        }
        for (SpinnerInitFirstTime sp : arrSpList) {
            if (sp.spinnerLabelKey.equalsIgnoreCase(getKeyFromGridItemFormModel(gridItemFormModel))) {
                isAllSpinnerViewInitialized = true;
                return true;
            }
        }
        arrSpList.add(new SpinnerInitFirstTime(getKeyFromGridItemFormModel(gridItemFormModel), selectedItemFromSpinner, gridItemFormModel));
        return false;
    }

    /**
     * Returns label_key if present, else label, else "".
     */
    private String getKeyFromGridItemFormModel(GridItemFormModel gridItemFormModel) {
        return (gridItemFormModel.label_key != null ? gridItemFormModel.label_key
                : (gridItemFormModel.label != null ? gridItemFormModel.label : ""));

    }

    /**
     * Parses the spinner's dependent_field JSON and applies it for the selected value. A malformed
     * rule only shows a toast naming the field.
     */
    protected void reflectChangesOnDependentView(String selectedItemFromSpinner, GridItemFormModel gridItemFormModel) {
        Log.d("MultiScreenFragmenO", "reflectChangesOnDependentView: called........2906");
        Log.d("MultiScreenFragmenO", "reflectChangesOnDependentView: --------------------------------");
        String dep_field = gridItemFormModel.dependent_field;
        if (dep_field == null || dep_field.length() <= 4) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(dep_field);
            getAllRelatedDataDependentViews(jsonObject, selectedItemFromSpinner);

        } catch (JSONException e) {
            ShowToast("Dropdown Dependent json is not correctly formatted JSONException ...!!" + gridItemFormModel.label);
        } catch (NullPointerException e) {
            ShowToast("Dropdown Dependent json is not correctly formatted NullPointerException...!!" + gridItemFormModel.label);
        } catch (Exception e) {
            ShowToast("Dropdown Dependent json is not correctly formatted Exception...!!" + gridItemFormModel.label);
        }
    }

    // "total" lists the keys to show, "dropdown_values"[selected value] lists the keys to hide.
    private void getAllRelatedDataDependentViews(JSONObject jsonObject, String selectedItemFromSpinner) {
        Log.d("MultiScreenFragmenO", "getAllRelatedDataDependentViews: called........2930");
        Log.d("MultiScreenFragmenO", "getAllRelatedDataDependentViews: -------------------------------------");
        // Example: {"total":["a","b"],"dropdown_values":{"No":["b"]}} with "No" selected shows a
        // and b, then hides b. A value with no entry under dropdown_values changes nothing.
        if (!jsonObject.isNull("dropdown_values")) {
            try {
                JSONObject dropdownValues = jsonObject.getJSONObject("dropdown_values");
                if (!dropdownValues.isNull(selectedItemFromSpinner)) {
                    try {
                        JSONArray dropdownValuesArr = dropdownValues.getJSONArray(selectedItemFromSpinner);
                        if (!jsonObject.isNull("total")) {
                            try {
                                JSONArray totalArr = jsonObject.getJSONArray("total");
                                hideAndVisibleDependentViews(totalArr, dropdownValuesArr);
                            } catch (JSONException jsonex) {
                                ShowToast("total key should contain jsonArray only...!!");
                            }
                        }
                    } catch (JSONException jsonex) {
                        ShowToast("dropdown_values key that contains " + selectedItemFromSpinner + " should contain jsonArray only...!!");
                    }
                }
            } catch (JSONException jsonex) {
                ShowToast("dropdown_values key should contain jsonObject only...!!");
            }
        }
    }

    /**
     * Shows each row listed in total, then hides each row in the selected value's list, so a key
     * in both lists ends up hidden. The key "repeated_views" stands for the repeated section, and
     * showing it also inflates the first block if none exists.
     */
    protected void hideAndVisibleDependentViews(JSONArray jsonArrTotal, JSONArray jarrDropdownValuesArr) {
        Log.d("MultiScreenFragmenO", "hideAndVisibleDependentViews: called.....3018");
        Log.d("MultiScreenFragmenO", "hideAndVisibleDependentViews: --------------------------------------------");
        DependentViewWrap dv = new DependentViewWrap(jsonArrTotal, jarrDropdownValuesArr);
        jsonArrTotal = dv.jsonArrTotal;
        jarrDropdownValuesArr = dv.jarrDropdownValuesArr;
        ArrayList<KeyAndWrapDataForVisibilityofView> arrKeyVisibleActionView = new ArrayList<>();

        try {
            // Works on copies parsed from the arrays' text.
            JSONArray jsonArrTotalCloned = new JSONArray(jsonArrTotal.toString());
            JSONArray jarrDropdownValuesArrCloned = new JSONArray(jarrDropdownValuesArr.toString());
            for (int count = 0; count < jsonArrTotalCloned.length(); count++) {
                boolean isViewFound = false;
                for (WrapData wd : allViews) {
                    String key = getKey(wd);
                    if (key.equalsIgnoreCase(jsonArrTotalCloned.getString(count))) {
                        isViewFound = true;
                        if (wd.v.getVisibility() == View.GONE) {
                            wd.v.setVisibility(View.VISIBLE);
                            positionOfAction++;
                            arrKeyVisibleActionView.add(new KeyAndWrapDataForVisibilityofView(key, wd));
                        }
                        break;
                    }
                }
                if (isViewFound == false) {
                    String visibleKey = jsonArrTotalCloned.getString(count);
                    if (visibleKey.equalsIgnoreCase("repeated_views")) {
                        goneOrVisibleRepeatedViewLLMain(true);
                        checkAndInflateRepeatedView();
                    }
                }
            }


            for (int count = 0; count < jarrDropdownValuesArrCloned.length(); count++) {
                boolean isViewFound = false;
                for (WrapData wd : allViews) {
                    String key = getKey(wd);
                    if (key.equalsIgnoreCase(jarrDropdownValuesArrCloned.getString(count))) {
                        isViewFound = true;
                        if (wd.v.getVisibility() == View.VISIBLE) {
                            positionOfAction++;
                            wd.v.setVisibility(View.GONE);
                        }
                        break;
                    }
                }

                if (isViewFound == false) {
                    String hiddenKey = jarrDropdownValuesArrCloned.getString(count);
                    if (hiddenKey.equalsIgnoreCase("repeated_views")) {
                        goneOrVisibleRepeatedViewLLMain(false);
                    }
                }
            }


            // Rows made visible here may be spinners whose own rules must be applied again.
            visibleViewOnDropdownValueSelection(arrKeyVisibleActionView, jarrDropdownValuesArrCloned);

        } catch (JSONException jsonex) {
            ShowToast("JSONException found in hideAndVisibleDependentViews method...!!!");
        }
    }

    /**
     * Finds the repeated section on first use, then sets its visibility.
     */
    private void goneOrVisibleRepeatedViewLLMain(boolean isVisible) {
        if (repeatedViewLLMain == null) {
            repeatedViewLLMain = (LinearLayout) fragmentView.findViewById(R.id.repeated_parentll);
        }
        if (isVisible) {
            repeatedViewLLMain.setVisibility(View.VISIBLE);
        } else {
            repeatedViewLLMain.setVisibility(View.GONE);
        }
    }

    /**
     * Once every dependent spinner has been seen, each newly shown recorded spinner that is not
     * also hidden is reset to its default, or to the first entry, and its selection is fired again
     * so its own dependents update.
     */
    private void visibleViewOnDropdownValueSelection(ArrayList<KeyAndWrapDataForVisibilityofView> arrKeyVisibleActionView, JSONArray jarrDropdownValuesArrCloned) {

        for (KeyAndWrapDataForVisibilityofView posKey : arrKeyVisibleActionView) {
            if (isAllSpinnerViewInitialized == true) {
                if (ifViewFoundInGoneSelection(posKey.key, jarrDropdownValuesArrCloned) == false) {

                    for (SpinnerInitFirstTime sp : arrSpList) {
                        if (getKey(posKey.wrapData).equalsIgnoreCase(sp.spinnerLabelKey)) {
                            LinearLayout ll = (LinearLayout) posKey.wrapData.v;
                            SearchableSpinner ss = (SearchableSpinner) ll.getChildAt(1).findViewById(R.id.spinner_custom_lay);
                            try {
                                // The template's default value, or the first entry when the
                                // template has none.
                                String selectedItemValue = posKey.wrapData.gridItemFormModel.default_val;
                                if (selectedItemValue != null)
                                    ss.setSelection(retrievePositionofItem(ss, selectedItemValue), true);
                                else
                                    ss.setSelection(0, true);
                                View selectedView = ss.getSelectedView();
                                long selectedID = ss.getSelectedItemId();
                                ss.performOnItemSelection(null, selectedView, ss.getSelectedItemPosition(), selectedID);
                            } catch (NullPointerException npe) {
                                ShowToast("spinner's itemview is null , NullPointerException!!");
                            } catch (Exception ex) {
                                ShowToast("Exception found,hideAndVisibleDependentViews ");
                            }
                        }
                    }
                }
            }
        }
    }

    private int getAdapterItemCounts(Adapter adapter) {
        return adapter.getCount();
    }

    /**
     * Returns the index of the first item equal to value, ignoring case, and 0 when nothing
     * matches. Items are cast to String.
     */
    public int retrievePositionofItem(Spinner spinner, String value) {
        Adapter adapter = spinner.getAdapter();
        int itemCount = getAdapterItemCounts(adapter);
        for (int i = 0; i < itemCount; i++) {
            if (((String) adapter.getItem(i)).equalsIgnoreCase(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * True when the key is in the array, ignoring case.
     */
    private boolean ifViewFoundInGoneSelection(String keyToCompare, JSONArray jarrDropdownValuesArrCloned) {
        for (int jVal = 0; jVal < jarrDropdownValuesArrCloned.length(); jVal++) {
            try {
                if (jarrDropdownValuesArrCloned.getString(jVal).equalsIgnoreCase(keyToCompare)) {
                    return true;
                }
            } catch (JSONException e) {
            }
        }
        return false;
    }

    /**
     * Inflates a block only when none exists, so showing the section again adds no second block.
     */
    private void checkAndInflateRepeatedView() {
        Log.d("MultiScreenFragmenO", "checkAndInflateRepeatedView: called...3193");
        Log.d("MultiScreenFragmenO", "checkAndInflateRepeatedView: --------------------");
        LinearLayout ll = fragmentView.findViewById(R.id.repeated_viewll);
        if (ll.getChildCount() < 1) {
            inflateRepeatedViews();
        }
    }

    /**
     * Appends one repeated block. Each template is stamped with the block number, the count of
     * existing blocks plus one, before its row is built, so spinner tags match that block. Rows go
     * into allRepeatedViews in template order.
     */
    private void inflateRepeatedViews() {
        Log.d("MultiScreenFragmenO", "inflateRepeatedViews: called...line 3207");
        Log.d("MultiScreenFragmenO", "inflateRepeatedViews: ---------------------------------");
        if (repeatedViewLL == null) {
            repeatedViewLL = (LinearLayout) fragmentView.findViewById(R.id.repeated_viewll);
        }
        View repeatedInflatedView = MainActivity.Current.inflator.inflate(R.layout.vls_sale_repeatedview, null);
        LinearLayout repeatedView = repeatedInflatedView.findViewById(R.id.sale_repeated_view);
        TextView moreSale = repeatedInflatedView.findViewById(R.id.more_sale);
        TextView removeSale = repeatedInflatedView.findViewById(R.id.remove_sale);
        moreSale.setVisibility(View.GONE);
        removeSale.setVisibility(View.GONE);
        int tagCount = repeatedViewLL.getChildCount();


        for (GridItemFormModel gridItemFormModel : gridItemRepeatedFormModelList) {
            WrapData wrapData = new WrapData();
            wrapData.gridItemFormModel = gridItemFormModel;
            if (gridItemFormModel.value != null) {
                // The templates are shared, so this overwrites the number left by the previous
                // block, while the spinners already built keep their own tags.
                gridItemFormModel.current_inflator = "" + (tagCount + 1);
                LinearLayout ll = getView(gridItemFormModel, wrapData);
                wrapData.v = ll;
                allRepeatedViews.add(wrapData);
                if (ll != null)
                    repeatedView.addView(ll);
            }
        }
        repeatedViewLL.addView(repeatedInflatedView);
    }

    /**
     * On the recycler path, adds a list of repeated rows under the tab's parent layout. When
     * editing, each element of dataOfForm's "data" array becomes a row of template copies whose
     * savedValue is set by matching label_key. Otherwise the templates are cleared and used as the
     * row data.
     */
    private void newinflateRepeatedViews()
    {
        Log.d("MultiScreenFragmenO", "inflateRepeatedViews: called...line 3207");

        Log.d("MultiScreenFragmenO", "inflateRepeatedViews: ---------------------------------");

        RelativeLayout rl_parent = (RelativeLayout) fragmentView.findViewById(R.id.rl_parent_multi_screen);

        rvRepeatedViews = new RecyclerView(getContext());
        rvRepeatedViews.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        rvRepeatedViews.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvRepeatedViews.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRepeatedViews.setItemViewCacheSize(50); // Increase cache size if needed
        rvRepeatedViews.setHasFixedSize(true);
        rvRepeatedViews.setItemAnimator(null); // Disable animations to improve performance

        adapter = new AdapterRepeatedViews(getContext(),commInDynamicViews);
        adapter.setCallbacks(this);
        rvRepeatedViews.setAdapter(adapter);
        rl_parent.addView(rvRepeatedViews);
        // add data
        try
        {
            // A dataOfForm without a "data" array throws here, and the adapter then gets no rows.
            if(dataOfForm !=null)
            {
                ArrayList<List<GridItemFormModel>> list = new ArrayList<>();
                JSONArray array = dataOfForm.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    List<GridItemFormModel> current = new ArrayList<>();
                    for (GridItemFormModel item : gridItemRepeatedFormModelList) {
                        current.add(item.copy(item));
                    }
                    list.add((ArrayList<GridItemFormModel>) current);
                    JSONObject currObject = array.getJSONObject(i);
                    for (Iterator<String> iter = currObject.keys(); iter.hasNext(); ) {
                        String key = iter.next();
                        // Copies the value into each cell of row i whose label_key equals the key.
                        // The empty error handler swallows any failure.
                        Observable.fromIterable(list.get(i)).filter(p -> p.label_key.equals(key)).subscribe(x -> {
                                    x.image = null;
                                    x.savedValue = currObject.getString(key);
                                },
                                e -> {
                                });
                    }
                }
                adapter.addDataPrefilled(list,spinnerItem);

            }
            else
            {
                for (GridItemFormModel iterator:gridItemRepeatedFormModelList)
                {
                    iterator.savedValue=null;
                    iterator.image=null;

                }
                adapter.setData(gridItemRepeatedFormModelList,spinnerItem);

            }

        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the camera with request 10976 for a recycler cell, unless an upload is running.
     */
    public void onTakePhotoClick() {
        if (imageUploadingInProgress) {
            ShowToast("Image Upload In Progress Please Wait!!");
            return;
        }
        Log.e("Capture", "Photooo");
        Log.e("click2", "Dataaaa");
        startActivityForResult(new Intent(getActivity(), CameraActivity.class), 10976);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries the capture after the permission answer for this request code.
        if (requestCode == 10976) {
            onTakePhotoClick();
        }

    }

    /**
     * Hides the keyboard and clears focus from the first focused main-form edit text.
     */
    protected void removeFocus(GridItemFormModel gridItemFormModel){
        EditText et = null;
        MultiScreenFragment.this.getActivity()
                .getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        for (WrapData m : allViews) {
            if (!m.tagValue.equalsIgnoreCase("edittext")) {
                continue;
            }
            try {
                et = (EditText) ((LinearLayout) m.v).getChildAt(1);
                if (et.hasFocus()) {
                    et.clearFocus();
                    et.setCursorVisible(false);
                    break;
                }
            }
            catch (Exception e){}

        }
    }

    /**
     * Drops this spinner's API rows from memory, and deletes every stored dropdown row for this
     * form title and user.
     */
    public void deleteValueFromLocalDBAndLocalVariable(GridItemFormModel gridItemFormModel){
        ArrayList<DropDownModel> list = dropDownListForApi.where("current_label", gridItemFormModel.label);
        dropDownListForApi.removeAll(list);
        ArrayList<DropDownModel> dropDownModelInDBs = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("form_title", title).where("username", WebService.getUsername());
        for (DropDownModel m : dropDownModelInDBs) {
            MainActivity.Current.db.DeleteObect(m);
        }
    }

    /**
     * Moves every main-form spinner to its first entry.
     */
    public void reinitializeSpinnerValues(){
        LinearLayout spCon = null;
        for (WrapData m : allViews) {
            if (!m.tagValue.equalsIgnoreCase("dropdown")) {
                continue;
            }

            spCon = (LinearLayout) ((LinearLayout) m.v).getChildAt(1);
            Spinner sp = (Spinner) spCon.getChildAt(0);
            sp.setSelection(0);
        }
    }

    /************************************************/
    protected void reInitializeSpinnerOnItemSelect(String selItem, GridItemFormModel currentModel) {
        ArrayList<DropDownModel> parentData = isDataFoundFromUrl(currentModel.label);
        if (parentData != null && parentData.size() > 0) {
            // All rows for a label are taken to share one child_label, and the first distinct one
            // is used.
            String childLabel = parentData.Select("child_label").Distinct().ToString().get(0);
            if (childLabel.length() > 0) {
                boolean isChildDependent = true;

                ArrayList<DropDownModel> childData = isDataFoundFromUrl(childLabel);//using list parallel to static dropdownModelList
                // No cached child rows at all means the child is loaded from the parent's URL.
                if (childData == null || childData.size() <= 0) {
                    isChildDependent = false;
                }

                if (isChildDependent) {//child is dependent on a parent from url


                    Log.e("1", "1");
                    ArrayList<String> spString = getSpinnerArray(childLabel, selItem);
                    if (spString != null && spString.size() > 0) {//data is found in loaded data
                        // Selections made through a repeated template go to that template's block.
                        inflaRecorder.setCurrentInflator(currentModel);
                        findAndSetValueToSpinner(spString, childLabel);
                    } else {

                        String urlForCurrentParentValue = null;
                        // The URL of the row that matches the selected value is preferred, and
                        // otherwise the first row's URL is used.
                        ArrayList<DropDownModel> currentValueDropDownModelList = parentData.where("value", selItem);
                        if (currentValueDropDownModelList != null && currentValueDropDownModelList.size() > 0)
                            urlForCurrentParentValue = currentValueDropDownModelList.get(0).url;
                        else
                            urlForCurrentParentValue = parentData.get(0).url;



                        //we have found the url
                        if (urlForCurrentParentValue != null && !urlForCurrentParentValue.equalsIgnoreCase("")) {

                            reInitSpinnerOnItemSelectUrl(urlForCurrentParentValue + "?", childLabel, parentData, selItem);

                        } else {

                            boolean isSelectionValid = isSelectionIsValid(currentModel, selItem);
                            //not valid when the selected value is the default value of the parent:
                            // then the child and every child below it are cleared
                            if (!isSelectionValid) {
                                // Clears each spinner down the chain, the child, then its child
                                // and so on, until a label has no child.
                                while (childLabel != null) {
                                    inflaRecorder.setCurrentInflator(currentModel);
                                    findAndSetValueToSpinner(new ArrayList<>(), childLabel);
                                    childLabel = isChildFound(childLabel);//checking for child and child of child
                                }
                                return;
                            }

                            // A non-default selection that has no URL is reported in a dialog.
                            new Dialog(getActivity()).show(selItem + " : selected item is not found in the list!! \n" + " should be exist as parent value!!");
                        }
                    }

                } else {//child data not loaded yet, load it from the parent url

                    // Appends "?" and "&" when the URL lacks them, so a bare "<base>" becomes
                    // "<base>?&".
                    String parentUrl = parentData.get(0).url;
                    if (!parentData.get(0).url.contains("?")) {
                        parentUrl += "?";
                    }
                    if (!parentData.get(0).url.contains("&")) {
                        parentUrl += "&";
                    }
                    reInitSpinnerOnItemSelectUrl(parentUrl, childLabel, parentData, selItem);
                }
            }
        } else {//not found in url check static dropdown list

            ArrayList<DropDownModel> parentDatax = isDataFoundFromStaticList(currentModel);
            if (parentDatax != null && parentDatax.size() > 0) {
                String childLabel = parentDatax.Select("child_label").Distinct().ToString().get(0);
                if (childLabel.length() > 0) {

                    reInitSpinnerOnItemSelectEitherUrlOrStatic(childLabel, currentModel, selItem, parentDatax);
                }
            }
        }

    }

    /**
     * looks up the child label of the given label in the data loaded from urls
     *
     * @param selItem
     * @return the child label, or null when no child is found
     */
    private String isChildFound(String selItem) {

        ArrayList<DropDownModel> parentData = isDataFoundFromUrl(selItem);
        if (parentData != null && parentData.size() > 0) {
            String childLabel = parentData.Select("child_label").Distinct().ToString().get(0);

            if (childLabel != null && !childLabel.equalsIgnoreCase(""))
                return childLabel;
            else return null;// no child found
        }
        return null;//no child found
    }

    /**
     * for checking if selected value is different from default val
     *
     * @param currentModel
     * @param selectedValue
     * @return true is selection is valid of parent
     */
    private boolean isSelectionIsValid(GridItemFormModel currentModel, String selectedValue) {

        if (currentModel == null || currentModel.is_default_val_required == null
                || !MainActivity.Current.ToBool(currentModel.is_default_val_required)
                || currentModel.default_val == null || currentModel.default_val.equalsIgnoreCase("")
                || !currentModel.default_val.equalsIgnoreCase(selectedValue))
            return true;// means everything is null or default val is different from selected value
        else
            return false;// means selection is invalid
    }

    private ArrayList<DropDownModel> isDataFoundFromUrl(String childLabel) {
        ArrayList<DropDownModel> childData = dropDownListForApi.where("current_label", childLabel);
        return childData;
    }

    private ArrayList<DropDownModel> isDataFoundFromStaticList(GridItemFormModel currentModel) {
        ArrayList<DropDownModel> childData = dropdownModelList.where("current_label", currentModel.label);
        return childData;
    }

    /**
     * Static child rows win: values under this parent label and the selected value. Otherwise
     * cached URL rows are used, and failing that, the rows are fetched from the parent's URL.
     */
    private void reInitSpinnerOnItemSelectEitherUrlOrStatic(String childLabel,
                                                            GridItemFormModel currentGridItemFormModel,
                                                            String selItem, ArrayList<DropDownModel> parentData) {

        ArrayList<DropDownModel> childDataStatic = dropdownModelList.where("current_label", childLabel);
        if (childDataStatic != null && childDataStatic.size() > 0) {// means child is static dependent!!
            ArrayList<String> spString = childDataStatic.where("parent_label", currentGridItemFormModel.label)
                    .where("parent_value", selItem)
                    .Select("value")
                    .Distinct()
                    .ToString();
            inflaRecorder.setCurrentInflator(currentGridItemFormModel);
            findAndSetValueToSpinner(spString, childLabel);
        } else {
            ArrayList<DropDownModel> childData = isDataFoundFromUrl(childLabel);//means child is dependent on urls
            if (childData != null && childData.size() > 0) {//child url loaded
                inflaRecorder.setCurrentInflator(currentGridItemFormModel);
                findAndSetValueToSpinner(getSpinnerArray(childLabel, selItem), childLabel);

            } else {//child url not loaded

                String parentUrl = parentData.get(0).url;
                if (!parentData.get(0).url.contains("?")) {
                    parentUrl += "?";
                }
                if (!parentData.get(0).url.contains("&")) {
                    parentUrl += "&";
                }
                reInitSpinnerOnItemSelectUrl(parentUrl, childLabel, parentData, selItem);
            }
        }

    }

    /**
     * Adds form_title, lable_code (the parent's child_label), username and value to the URL, for
     * example "<base>?form_title=T&lable_code=C&username=u&value=V". Only form_title, lable_code
     * and value are URL-encoded. The response is cached, and then the child spinner is filled with
     * the values under the selected parent.
     */
    private void reInitSpinnerOnItemSelectUrl(String urlForCurrentParentValue, String childLabel, ArrayList<DropDownModel> parentData, String selItem) {

        String url = null;
        String user;
        String url1;


        try {
            urlForCurrentParentValue += "form_title=" + URLEncoder.encode(title, "UTF-8") + "&";
            urlForCurrentParentValue += "lable_code=" + URLEncoder.encode(parentData.get(0).child_label, "UTF-8") + "&";
            user = WebService.getUsername();
            user += "&";


            urlForCurrentParentValue += "username=" + user;


            url1 = "value=" + URLEncoder.encode(selItem, "UTF-8");

            urlForCurrentParentValue += url1;

            url = urlForCurrentParentValue;

        } catch (UnsupportedEncodingException ignore) {
        }

        if (url != null && MainActivity.Current.isNetworkFoundToast()) {//data downloaded from api


            // Sends a GET, and the parsed response arrives in the callback.
            ConnGetReqAsyResParser conn = new ConnGetReqAsyResParser(getActivity(), url);
            String childLabelValue = childLabel;

            conn.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser responseParser) {
                    loadDataToDropDownListForApi(responseParser.getResJsonObject(), childLabelValue);
                    // Clears repeated mode, so the fill goes to main-form rows.
                    inflaRecorder.isInFlator = false;
                    inflaRecorder.setCurrentInflator(null);
                    Log.e("1", "3");
                    findAndSetValueToSpinner(getSpinnerArray(childLabelValue, selItem), childLabelValue);
                }

            });


            conn.execute();
        }
    }

    /**
     * Parses the data array into rows tagged with this title, replaces equal rows already cached,
     * and stores them in the database when asked. The second argument is "true", "false", or a
     * label whose template's offline_required decides.
     */
    protected void loadDataToDropDownListForApi(JSONObject obj, String childLabel) {
        ArrayList<DropDownModel> loadedDropDownData = new ArrayList<>();
        try {
            JSONArray array = obj.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                DropDownModel dropDownModel = gson.fromJson(array.getJSONObject(i).toString(), DropDownModel.class);
                dropDownModel.form_title = title;
                loadedDropDownData.add(dropDownModel);
            }

            for (DropDownModel m : loadedDropDownData) {
                // Rows equal to a newly loaded one are removed first, so a reload leaves no
                // duplicates.
                dropDownListForApi.removeIf(p -> p.equals(m));
            }

            if(childLabel != null) {
                // The literal "true" always stores the rows, and "false" never does.
                if(childLabel.equalsIgnoreCase("true")) {
                    entryOfModelToDB(loadedDropDownData);
                } else if(!childLabel.equalsIgnoreCase("false")) {
                    // check whether the dropdown is marked offline required
                    if(isOffLineDropdownReq(childLabel)) {
                        entryOfModelToDB(loadedDropDownData);
                    }
                }
            }
            dropDownListForApi.addAll(loadedDropDownData);


            Log.e("Sizeeeeeee1", String.valueOf(dropDownListForApi.size()));

        } catch (JSONException e) {
        }
    }

    /**
     * Saves the rows in the background, and only while the network is available.
     */
    public void entryOfModelToDB(ArrayList<DropDownModel> arrayList) {
        if (MainActivity.Current.isNetworkAvailable()) {
            DatabaseEntryAsy<DropDownModel> entryDb = new DatabaseEntryAsy<>(arrayList);
            entryDb.execute();
        }
    }

    /**
     * True when a main-form template with this label has offline_required set to "true".
     */
    private boolean isOffLineDropdownReq(String childLabel) {
        for (GridItemFormModel m : gridItemFormModelList) {
            if (m.label.equalsIgnoreCase(childLabel)) {
                if (m.offline_required != null && m.offline_required.equalsIgnoreCase("true")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Distinct values cached for childLabel under the parent value. It gives an empty list when
     * the lookup fails.
     */
    protected ArrayList<String> getSpinnerArray(String childLabel,String selItem) {

            ArrayList<String> spString = new ArrayList<>();
            try
            {
                Log.e("current_label", childLabel);
                Log.e("parent_value", selItem);

                Log.e("Valueee", String.valueOf(dropDownListForApi
                        .where("current_label", childLabel)
                        .where("parent_value", selItem)
                        .Select("value")
                        .Distinct()));

                Log.e("sizeeee", String.valueOf(dropDownListForApi
                        .where("current_label", childLabel)
                        .where("parent_value", selItem)
                        .Select("value")
                        .Distinct().size()));

                spString = dropDownListForApi
                        .where("current_label", childLabel)
                        .where("parent_value", selItem)
                        .Select("value")
                        .Distinct()
                        .ToString();
            }
            catch (NullPointerException e)
            {
                Log.e("Error", "NullPointerException occurred: " + e.getMessage());
            }
            catch (Exception e)
            {
                Log.e("Error", "An unexpected error occurred: " + e.getMessage());
            }

            return spString;
    }

    /**
     * Sets the options of the first matching spinner. A row matches when its label text or its
     * template label equals childLabel, and in repeated mode only the spinner whose tag equals the
     * current block is set. When the default is required, it is added to spString first.
     */
    private void findAndSetValueToSpinner(ArrayList<String> spString, String childLabel) {

        Log.e("1AA","5");
        for (WrapData m : inflaRecorder.getAllViews()) {
            LinearLayout spCon = null;
            Spinner sp = null;
            try {

                LinearLayout layout = (LinearLayout) m.v;
                TextView textView = (TextView) layout.getChildAt(0);
                if (!(textView.getText().toString().equalsIgnoreCase(childLabel) ||
                        m.gridItemFormModel.label.equalsIgnoreCase(childLabel) || m.gridItemFormModel.label.equalsIgnoreCase(childLabel)
                )) {
                    continue;//not matched not child ignored
                }

                Log.e("1AA","56");
                setDefaultValueInDropdown(m.gridItemFormModel, spString);
                spCon = (LinearLayout) layout.getChildAt(1);
                sp = (Spinner) spCon.getChildAt(0);

                if (inflaRecorder.isInFlator) {
                    if ((int) sp.getTag() != inflaRecorder.getCurrentInflator())
                        continue;
                    else
                        sp.setAdapter(new ArrayAdapter(getActivity(),
                                android.R.layout.simple_spinner_dropdown_item,
                                spString));
                } else {
                    sp.setAdapter(new ArrayAdapter(getActivity(),
                            android.R.layout.simple_spinner_dropdown_item,
                            spString));
                }
                break;
            } catch (Exception e) {
                Log.e("Error", "Type casting problem!! Spinner or TextView not found!! please check API data1.");
                continue;

            }
        }
    }

    /**
     * True when static rows exist for this label.
     */
    private boolean isDependentSpinner(String child) {

        ArrayList<DropDownModel> data = dropdownModelList.where("current_label", child);
        if (data != null && data.size() > 0) {//check if child is dependent on static dropdown list
            return true;
        }
        return false;

    }

    /**
     * Static rows with no parent give the options directly. Static rows with a parent start empty
     * and fill when the parent is chosen. Otherwise the options come from the template or from an
     * API call. Items are drawn in black.
     */
    private SpinnerAdapter getSpinnerAdapter(GridItemFormModel m) {
        ArrayList<String> mylist = null;
        //check if child is dependent on static dropdown list
        ArrayList<DropDownModel> data = dropdownModelList.where("current_label", m.label);
        if (data != null && data.size() > 0
                && (data.get(0).parent_label.equalsIgnoreCase("") || data.get(0).parent_label.equalsIgnoreCase("N.A."))) {//if child is not dependent

            mylist = data.Select("value").Distinct().ToString();
            setDefaultValueInDropdown(m, mylist);


        } else if (data != null && data.size() > 0 && !data.get(0).parent_label.equalsIgnoreCase("")
                && !data.get(0).parent_label.equalsIgnoreCase("N.A.")) {//if parent exists in static dropdown list

            mylist = new ArrayList<>();
            setDefaultValueInDropdown(m, mylist);
        } else {
            mylist = getSpinnerListValues(m);//values from dropdown options or api
        }

        return new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                mylist) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                return view;
            }
        };
    }

    /**
     * Puts the default at position 0 when it is required, non-empty and not already present. The
     * list is changed in place.
     */
    private void setDefaultValueInDropdown(GridItemFormModel m, ArrayList<String> mylist) {
        if (m != null && m.is_default_val_required != null
                && MainActivity.Current.ToBool(m.is_default_val_required)
                && m.default_val != null && !m.default_val.equalsIgnoreCase("")
                && !mylist.contains(m.default_val))
            mylist.add(0, m.default_val);
    }

    /**
     * Returns the options from dropDownOption split on "<>", or an empty list while a GET or POST
     * request loads them. Those responses fill the spinner later through setSpinnerValues.
     */
    private ArrayList<String> getSpinnerListValues(GridItemFormModel m) {

        Log.d("MultiScreenFragmenO", "getSpinnerListValues: line:3619  called");

        Log.d("MultiScreenFragmenO", "getSpinnerListValues: --------------------------------");

        Log.d("MultiScreenFragmenO", "getSpinnerListValues: DropDown title -> "+m.label);
        Log.d("MultiScreenFragmenO", "getSpinnerListValues: DropDownOptions -> "+m.dropDownOption);
        Log.d("MultiScreenFragmenO", "getSpinnerListValues: API method -> "+m.method);


        ArrayList<String> mylist = new ArrayList<>();

        setDefaultValueInDropdown(m, mylist);
        if (m.dropDownOption != null && m.dropDownOption.length() > 2) {
            String split[] = m.dropDownOption.split("<>");
            for (String p : split) {
                mylist.add(p);
            }
            setDefaultValueInDropdown(m, mylist);

        } else if (m.method != null) {

            if (m.method.equalsIgnoreCase("get")) {
                webGetApiCall(m);

            } else if (m.method.equalsIgnoreCase("post")) {//post

                webPostApiCall(m);
            }
        }
        return mylist;
    }

    /**
     * Builds "<host><path>?&form_title=T&lable_code=K&username=u", adding lable_code only when
     * label_key is set. It returns null when host or path is missing.
     */
    private String getUrlForSpinner(GridItemFormModel m) {

        String finalUrl = null;
        if (m.host != null && m.path != null) {
            String url = m.host + m.path;
            if (!url.contains("?"))
                url += "?";

            try {
                url += "&form_title=" + URLEncoder.encode(this.title, "UTF-8")+"&";
                if (m.label_key != null)
                    url += "lable_code=" + URLEncoder.encode(m.label_key, "UTF-8")+"&";
                url += "username=" + WebService.getUsername();

                finalUrl = url;
            } catch (UnsupportedEncodingException e) {
            }
        }
        return finalUrl;
    }

	/**
	 * Runs web.getJsonFromApi in the background and passes the result to processComplete, the
	 * submit response handler.
	 */
	protected void getDropdownFromServer(String dropDownUrl) {

        BackgroundProcess backP = new BackgroundProcess(getContext())
        .setProgressMessage("sending data...");
        backP.setbackgroundProcess(new IProcess() {
            @Override
            public Object underProcess() throws Exception {
                return web.getJsonFromApi("");
            }

            @Override
            public void processResponse(Object value) throws Exception {
                processComplete((JSONObject) value);
            }
        });
        backP.execute();
    }

    /**
     * POSTs for spinner options only when the URL exists, the payload is non-empty valid JSON and
     * the network is up. The response goes to setSpinnerValues.
     */
    private void webPostApiCall(final GridItemFormModel gridItemFormModel) {
		Log.d("MultiScreenFragmenO", "webPostApiCall: line 3670 called");
		Log.d("MultiScreenFragmenO", "webPostApiCall: -------------------------------");
		String urlForSpinner = getUrlForSpinner(gridItemFormModel);
		Log.d("MultiScreenFragmenO", "webPostApiCall: urlForSpinner: "+urlForSpinner);
		if(urlForSpinner==null)
			return;
    	if(urlForSpinner != null && gridItemFormModel.payload != null && !gridItemFormModel.payload.equalsIgnoreCase("") 
			&& (jObj = isPayloadIsJsonObj(gridItemFormModel.payload)) != null && MainActivity.Current.isNetworkFoundToast())
        {
        	GenricConnPostReqAsy<GridItemFormModel> webServiceRequest = new GenricConnPostReqAsy<GridItemFormModel>(getActivity(),urlForSpinner,gridItemFormModel,null);
        	webServiceRequest.setResponse(new GenricAsynResponse<GridItemFormModel>() {

				@Override
				public void response(JSONObject jsonResponse,GridItemFormModel gFormModel) {
					setSpinnerValues(jsonResponse,  gFormModel);
				}
			});
			webServiceRequest.execute();
        }
        
    }

    /**
     * Returns the parsed payload, or null when it is not a JSON object.
     */
    private JSONObject isPayloadIsJsonObj(String payload) {
		try {
			JSONObject json = new JSONObject(payload);
			return json;
        } catch (JSONException ex) {
			return null;
        }
	}

	/**
     * Requests the spinner values for the given model with a GET call.
     */
    private void webGetApiCall(final GridItemFormModel gridItemFormModel) {
		Log.d("MultiScreenFragmenO", "webGetApiCall: line 3709 called");
		Log.d("MultiScreenFragmenO", "webGetApiCall: --------------------------------");
		String urlForSpinner = getUrlForSpinner(gridItemFormModel);
		Log.d("MultiScreenFragmenO", "webGetApiCall: urlForSpinner : "+urlForSpinner);
		
        if(urlForSpinner!=null && MainActivity.Current.isNetworkFoundToast())
        {
        	GenricConnGetReqAsy<GridItemFormModel> webServiceRequest = new GenricConnGetReqAsy<GridItemFormModel>(getActivity(),urlForSpinner,gridItemFormModel);
        	webServiceRequest.setResponse(new GenricAsynResponse<GridItemFormModel>() {

				@Override
				public void response(JSONObject jsonResponse, GridItemFormModel gFormModel) {
					setSpinnerValues(jsonResponse,  gFormModel);
				}
			});
        	webServiceRequest.execute();
        }
        
    }

	/**
	 * Caches the response with this field's offline_required flag, then fills the spinner with the
	 * values whose parent_value is "", which are the top-level options.
	 */
	private void setSpinnerValues(JSONObject jsonResponse, GridItemFormModel gFormModel) {
		Log.d("MultiScreenFragmenO", "setSpinnerValues: line 3733 called");
		Log.d("MultiScreenFragmenO", "setSpinnerValues: ---------------------------");
		
		loadDataToDropDownListForApi(jsonResponse,gFormModel.offline_required);
        inflaRecorder.setCurrentInflator(gFormModel);
		findAndSetValueToSpinner(getSpinnerArray(gFormModel.label,""),gFormModel.label);
	}

	/**
	 * Child 0 is a sub-layout holding the label and the edit text, and child 1 is the second
	 * label. getKey and getValue read inside child 0.
	 */
	private LinearLayout getChildLayoutInlineEditText(GridItemFormModel fieldObj) {
        LinearLayout ll_outerAll = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 150);
        
        LinearLayout ll_subLay = commInDynamicViews.getLinearLayoutWithoutMargin(LinearLayout.VERTICAL, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 150);

        View textView = commInDynamicViews.getTextViewMultiple(fieldObj.label);
		commInDynamicViews.setLabelKey((TextView)textView, fieldObj.label_key);
        ll_subLay.addView(textView);
        
        View editTextViewMultiple = commInDynamicViews.getEditTextView(fieldObj.hint, fieldObj.value_type, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if(fieldObj.length!=null) {
        	((EditText)editTextViewMultiple).setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(MainActivity.Current.ToInt(fieldObj.length))
                });
        }
        ll_subLay.addView(editTextViewMultiple);
        
        
        ll_outerAll.addView(ll_subLay);        

        View textViewM2 = commInDynamicViews.getTextViewMultiple(fieldObj.label_second);
        ll_outerAll.addView(textViewM2);
        
        return ll_outerAll;
    }

	/**
	 * Label at child 0, the non-focusable edit text inside child 1, and the second label at child
	 * 2. A tap remembers the field and opens the scanner with request 101.
	 */
	private LinearLayout getBarCode(GridItemFormModel obj) {
		
        LinearLayout ll_outerAll = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        
        LinearLayout ll_subLay = commInDynamicViews.getLinearLayoutWithoutMargin(LinearLayout.HORIZONTAL, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        
        View textView = commInDynamicViews.getTextViewMultiple(obj.label);
        commInDynamicViews.setLabelKey((TextView)textView, obj.label_key);

        ll_outerAll.addView(textView);
        
        
        View editTextViewMultiple = commInDynamicViews.getEditTextView(obj.hint, obj.value_type, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if(obj.length!=null) {
        	((EditText)editTextViewMultiple).setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(MainActivity.Current.ToInt(obj.length))
                });
        }
        editTextViewMultiple.setTag(obj.label_key);
        ((EditText) editTextViewMultiple).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_infield, 0);
        ((EditText) (editTextViewMultiple)).setFocusable(false);

        ImageView imgIcon = new ImageView(getActivity());
        imgIcon.setLayoutParams(new ViewGroup.LayoutParams(450,150));
        imgIcon.setMaxHeight(20);
        imgIcon.setImageResource(R.drawable.barcode_scanner);
        imgIcon.setMaxWidth(20);
        
        ((EditText)editTextViewMultiple).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				et = (EditText)v;
                Intent barIntent = new Intent(getActivity(), BarcodeActivity.class);
                // Started through the activity, so the result reaches the activity's
                // onActivityResult first.
                getActivity().startActivityForResult(barIntent, 101);
			}
		});
        ll_subLay.addView(editTextViewMultiple);
        
        ll_outerAll.addView(ll_subLay);        

        View textViewM2 = commInDynamicViews.getTextViewMultiple(obj.label_second);
        ll_outerAll.addView(textViewM2);
		
        return ll_outerAll;
    }

	/**
	 * Label at child 0 and the edit text at child 1. The length limit comes from the template.
	 */
	private LinearLayout getChildLayoutEditText(GridItemFormModel obj) {
		
        LinearLayout ll_outerAll = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        
        
        View textView = commInDynamicViews.getTextViewMultiple(obj.label);
        commInDynamicViews.setLabelKey((TextView)textView, obj.label_key);

        ll_outerAll.addView(textView);
        
        
        View editTextViewMultiple = commInDynamicViews.getEditTextView(obj.hint, obj.value_type, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if(obj.length!=null) {
        	((EditText)editTextViewMultiple).setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(MainActivity.Current.ToInt(obj.length))
                });
        }
        ll_outerAll.addView(editTextViewMultiple);
        
		return ll_outerAll;
    }

	/**
	 * Notifies all searchable spinners before the fragment pauses.
	 */
	@Override
	public void onPause() {
		
		AllSearchableSpinnerListeners.getInstance().requestForAllSearchableSpinner();
		
		super.onPause();
	}

	/**
	 * Fails fast when the host does not implement the listener.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (!(activity instanceof OnFragmentInteractionListener)) {
			throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
		mListener = (OnFragmentInteractionListener) activity;
	}

	private void loadConfiguration() {

	}

	private void listeners() {

	}

	/**
	 * Holds a visibility, a key and a position, and toString gives "-visibility:key:position-".
	 */
	class VisibleKeysAndGoneKeys {
		String visiblity;
		String key;
		String position;

		public VisibleKeysAndGoneKeys(String visiblity,String key,String position) {
			this.visiblity=visiblity;
			this.key=key;
			this.position=position;
		}
		public String toString() {
			return "-"+visiblity+":"+key+":"+position+"-";
		}
	}

	/**
	 * Watches a parent multiselect spinner. On a change it resets the child to "Select", maps the
	 * chosen values to keys, and fills the child from cached rows or from the parent's URL with
	 * selected_values and username added. An empty or "Select" text clears the child.
	 */
	class CustomTextWatcher implements TextWatcher{
		GridItemFormModel gridItemFormModel;
		CustomTextWatcher(GridItemFormModel gridItemFormModel){
			this.gridItemFormModel = gridItemFormModel;
		}
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if(s!=null){
                ArrayList<DropDownModel> arrDDTemp = arrMultiSelectModel.where("current_label", gridItemFormModel.label_key);
                if(arrDDTemp!=null && arrDDTemp.size()>0){
                    DropDownModel drpModel = arrDDTemp.get(0);
                    String url = drpModel.url;
					// The first cached row for this parent gives the child's key and the URL to
					// load from.
					String childLabelKey = drpModel.child_label;
					GridItemFormModel gFormModel = getGridItemFormModelFromViewKey(childLabelKey);
                    if(gFormModel!=null)
                    	arrMultiselectSpinner.get(Integer.valueOf(gFormModel.multiselectSpinner_count)).setText("Select");
					String parameterName = "selected_values";
                    String selectedItems = s.toString();
                    selectedItems =  getKeyOfSelectedValuesMultiselect(selectedItems);
                    ArrayList<String> respArr = anyDataFoundMultiSelect(selectedItems, gridItemFormModel);
                    if(respArr!=null && respArr.size()>0){
                    	setValuesToMultiselectSpinner(gFormModel,respArr);                       
                    }
                    else{
                        // no cached values: load the child list from the url
                        if(drpModel.url!=null && (s.toString().length()>0 && !s.toString().equalsIgnoreCase("Select"))){

                            if(!url.contains("?"))
                                url += "?";
                            // Example: "<url>?&selected_values=k1,k2&username=u". The keys are not
                            // URL-encoded here.
                            url += "&"+parameterName+"="+selectedItems+"&username="+WebService.getUsernameForUrl();
							webGetApiCallForMultiSelect(gFormModel, url);
                        }
						else if(gFormModel!=null && (s.toString().length()==0 || s.toString().equalsIgnoreCase("Select"))){
								setValuesToMultiselectSpinner(gFormModel,new ArrayList<String>());
						}
                    }
                }
            }
		}
	}

    /**
     * Closes the enlarged preview of a given multiple-image view.
     */
    class ShowImageVisibility implements View.OnClickListener{
        View con_view;

        ShowImageVisibility(View con_view){
            this.con_view = con_view;
        }

        @Override
        public void onClick(View view) {
            con_view.findViewById(R.id.multipleimg_relative).setVisibility(View.GONE);
        }
    }

    /**
     * Downloads an image in the background and sets it as the view's background on the main
     * thread. A failed download passes a null bitmap on.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

		public ImageLoadTask(String url, ImageView imgView) {
			this.url = url;
			this.imageView = imgView;
		}

		private ImageView imageView;
		private String url;

		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
					URLConnection urlConnection = new URL(url).openConnection();
					UrlConnectionInstrumentation.openConnection(urlConnection);
					HttpURLConnection connection = (HttpURLConnection) urlConnection;
					connection.setDoInput(true);
					connection.connect();
					Bitmap myBitmap = BitmapFactory.decodeStream(connection.getInputStream());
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
				BitmapDrawable d = new BitmapDrawable(getResources(), result);
				if (imageView != null) {
					imageView.setBackgroundDrawable(d);
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Downloads a saved signature and draws it into the pad on the main thread.
	 */
	public class SignatureLoadAsycTask extends AsyncTask<Void, Void, Bitmap> {

		public SignatureLoadAsycTask(String url, SignaturePad signaturePad) {
			this.url = url;
			this.signaturePad = signaturePad;
		}
		private SignaturePad signaturePad;
		private String url;

		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
				URLConnection urlConnection = new URL(url).openConnection();
				UrlConnectionInstrumentation.openConnection(urlConnection);
				HttpURLConnection connection = (HttpURLConnection) urlConnection;
				connection.setDoInput(true);
				connection.connect();
				Bitmap myBitmap = BitmapFactory.decodeStream(connection.getInputStream());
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
				new BitmapDrawable(getResources(), result);
				if (signaturePad != null) {
					signaturePad.setSignatureBitmap(result);
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Loads one saved image into a thumbnail, makes the thumbnail open the enlarged preview, marks
	 * it uploaded, and adds its name to the field's multiple-image entry, creating the entry when
	 * missing.
	 */
	public class MultipleImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

		private String url,key,value;
        View multiImageItem, compMultipleImageView;
		public MultipleImageLoadTask(String url, String key,String value,View multiImageItem,View multipleImageView){
			this.url=url;
			this.key=key;
			this.value=value;
			this.multiImageItem=multiImageItem;
			this.compMultipleImageView=multipleImageView;
		}
		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
				URLConnection urlConnection = new URL(url).openConnection();
				UrlConnectionInstrumentation.openConnection(urlConnection);
				HttpURLConnection connection = (HttpURLConnection) urlConnection;
				connection.setDoInput(true);
				connection.connect();
				Bitmap myBitmap = BitmapFactory.decodeStream(connection.getInputStream());
				return myBitmap;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(final Bitmap result) {
			super.onPostExecute(result);
			try {
				 final BitmapDrawable d = new BitmapDrawable(getResources(), result);
				ImageView img_view = ((ImageView) multiImageItem.findViewById(R.id.image_view));
				if (img_view != null) {
					img_view.setBackgroundDrawable(d);
				}
                 multiImageItem.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                         ((RelativeLayout)compMultipleImageView.findViewById(R.id.multipleimg_relative)).setVisibility(View.VISIBLE);
                         ((ImageView)compMultipleImageView.findViewById(R.id.show_image)).setBackgroundDrawable(d);
                         ((ImageView)compMultipleImageView.findViewById(R.id.img_cls)).setOnClickListener(new ShowImageVisibility(compMultipleImageView));

                     }
                 });
                 multiImageItem.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                 ArrayList< FieldValAndFileName> template = imgFieldAndNames.where("fieldName",key);
                    if(template!=null && template.size()>0)
                    {
                        template.Last().setMultiFileImage(value);
                    }
                    else
                    {
                        FieldValAndFileName fieldValAndFileName=new FieldValAndFileName(key,value,true);
                        imgFieldAndNames.add(fieldValAndFileName);
                    }
            } catch (Exception e) {
			}
		}

	}

	public interface CommonDynamicImageCallbacks {
		void doOnClick();
	}

	/**
	 * isError is the text "true" or "false" rather than a boolean, and callers compare it
	 * case-insensitively. msg is empty unless setError ran.
	 */
	class LoadValueResponse
	{
		String isError = "false", msg="",value="";
	}

    /**
     * Click handler for the refresh icon shown on offline-required spinners. It clears the cached
     * values for this spinner, both stored and in memory, and then reloads all spinners.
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
     * Pairs the show and hide arrays, and hideAndVisibleDependentViews reads them back unchanged.
     */
    class DependentViewWrap {
        JSONArray jsonArrTotal, jarrDropdownValuesArr;

        public DependentViewWrap(JSONArray jArrayTotal, JSONArray jarrDropdownValuesArrParam) {
            this.jsonArrTotal = jArrayTotal;
            this.jarrDropdownValuesArr = jarrDropdownValuesArrParam;
        }
    }

    /**
     * A shown row and its key, kept so newly shown spinners can be re-fired.
     */
    class KeyAndWrapDataForVisibilityofView {
        String key;
        WrapData wrapData;

        public KeyAndWrapDataForVisibilityofView(String key, WrapData wrapData) {
            this.key = key;
            this.wrapData = wrapData;
        }
    }
}
