package com.syvanor.field.multitabs.multitabscreen;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.model.Response;
import app.core.utils.Dialog;

import com.commonutility.customviews.SubmitButton;
import com.commonutility.gps.GPSTracker1;
import com.syvanor.field.MainActivity;
import com.syvanor.field.audiofileuploader.AudioRecordingFile;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.dynamicformlocal.LocalStoreAdapter;
import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.field.vlsmodule.DataRecord;
import com.syvanor.field.webasyntask.ConnPostReqAsyResParser;
import com.syvanor.multiselectspinner.MultiselectSpinner;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;
import java.util.List;

import linq.ArrayList;

import mob.app.AdapterRepeatedViews;
import mob.app.field.BLL.EventBus;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.SessionModel;
import mob.app.field.entitiymodels.WrapData;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tab.fragments.FragmentListener;

public class MultiScreenFragment extends Fragment implements AdapterRepeatedViews.AdapterRepeatedViewCallbacks {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(JSONObject object, String s);
    }

    private OnFragmentInteractionListener mListener;

    View fragmentView;
    CommonInDynamicViews commInDynamicViews;
    FileUploadsClass uploaderFile;

    String stringLatitude = "0.0", stringLongitude = "0.0";
    public static final int PICK_IMAGE = 100;

    ArrayList<GridItemFormModel> gridItemRepeatedFormModelList;
    ArrayList<GridItemFormModel> gridItemFormModelList;

    String form_code = "", module_code = "";
    private static final String TAG = "MultiScreenFragmenO";

    GPSTracker1 gpsTracker = null;

    String fatchAllSkuURL = "",fatchAllSkuhost ="";

    boolean isEditable = false;
    JSONObject dataOfForm = null;
    private List<GridItemFormModel> gridItemFormModel = new ArrayList<>();

    private RecyclerView rvRepeatedViews;
    private AdapterRepeatedViews adapter;
    private JSONObject jobj;
    ArrayList<GridItemFormModel> arrDynamicFields;
    LinearLayout repeatedViewLL;
    LinearLayout repeatedViewLLMain;

    private String title;
    private String fieldName;
    private int parentPosition;
    private int childPosition;
    private Integer numberOfDropDowns;
    private LinearLayout repeatedListItems;


    ArrayList<DropDownModel> spinnerItem = new ArrayList<>();
    ArrayList<SessionModel> generateS3Urllist = new ArrayList<>();
    MultitabScreenConfigModel multitabScreenConfigModel = null;

    int countDependentViews = 0;
    TotalSpinnerGettingDataFromUrl totalSpinnerGettingDataFromUrl = new TotalSpinnerGettingDataFromUrl();

    String apiUrl = "";
    ArrayList<DropDownModel> dropdownModelList = new ArrayList<>();
    WebService web = new WebService();
    ArrayList<WrapData> allViews = new ArrayList<>();
    ArrayList<WrapData> allValues = new ArrayList<>();
    ArrayList<WrapData> allRepeatedViews = new ArrayList<>();
    ArrayList<WrapData> allRepeatedValues = new ArrayList<>();

    int audioRecordingIDSTag = 1;
    ArrayList<AudioRecordingFile> arrAudioRecFile = new ArrayList<>();
    View currentImageViewSelected = null;
    ArrayList<FieldValAndFileName> imgFieldAndNames = new ArrayList<>();
    ArrayList<FieldValAndFileName> signPadFieldAndNames = new ArrayList<>();

    ArrayList<FieldValAndFileName> audioFileAndNames = new ArrayList<>();

    ArrayList<Uri> mArrayUri = new ArrayList<>();
    JSONObject middleScreenSubmittedData;

    boolean imageUploadingInProgress = false;
    SubmitButton newSubmitButton;
    int RequestCode = 0;
    /**
     * dataOfForm must not be null, because it is logged here and read again in edit mode on
     * submit.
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
     * If the string is not valid JSON, the previous value stays, which is null if it was never
     * set.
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

    public void setFragmentVlsModel(MultitabScreenConfigModel multitabScreenConfigModel) {
        Log.d(TAG, "setFragmentVlsModel: called");
        Log.d(TAG, "setFragmentVlsModel: ---------------");
        Log.d(TAG, "setFragmentVlsModel: " + multitabScreenConfigModel);
        this.multitabScreenConfigModel = multitabScreenConfigModel;
    }


    public static void setFragmentItemNumber(int fragmentItemNumber) {
        MultiScreenFragment.fragmentItemNumber = fragmentItemNumber;
    }

    /**
     * This is static, so all instances share it. setEventBus registers with whatever value it
     * holds when the view is created, and -1 if it was never set.
     */
    static int fragmentItemNumber = -1;

    private void setEventBus() {
        EventBus eventBus = EventBus.getInstance();
        eventBus.register(MultiScreenFragment.fragmentItemNumber, new FragmentListener() {
            @Override
            public boolean isActionRequired() {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.vls_customize_layout, container, false);
        setEventBus();
        // The form name is used as the title only when module_code has more than 2 characters. For
        // example, a module_code of "ab" gives the title "vls".
        if (multitabScreenConfigModel != null && multitabScreenConfigModel.module_code != null
                && multitabScreenConfigModel.module_code.length() > 2) {
            title = multitabScreenConfigModel.form_name;
        } else {
            title = "vls";
        }


        Log.e(TAG, "onCreateView: MainActivity111.gridItemFormModelList is Not NULL");
        commInDynamicViews = new CommonInDynamicViews(getLifecycleActivity(), this, true);
        uploaderFile = new FileUploadsClass(getLifecycleActivity());

        // Without the shared field list nothing is built. Only a toast is shown and an empty
        // layout is returned.
        if (MainActivity.gridItemFormModelList != null) {
            Log.d(TAG, "onCreateView: MainActivity.gridItemFormModelList is Not NULL");
            // The fields are copied into a new list, so adding the dynamic fields never changes
            // the shared MainActivity.gridItemFormModelList.
            ArrayList<GridItemFormModel> arr = new ArrayList<>();
            arr.addAll(MainActivity.gridItemFormModelList);
            if (arrDynamicFields != null && arrDynamicFields.size() > 0) {
                arr.addAll(arrDynamicFields);
            }

            // From here multitabScreenConfigModel is used without a null check, so
            // setFragmentVlsModel must be called before the view is created. The merged list is
            // narrowed by username, level_1 (form_id) and level_2 (module_code).
            gridItemFormModelList = arr.where("username", WebService.getUsername())
                    .where("level_1", multitabScreenConfigModel.form_id)
                    .where("level_2", multitabScreenConfigModel.module_code);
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
            // The S3 URLs arrive in the background, so generateS3Urllist can still be empty while
            // the form is already in use.
            generateS3Url();
            // The new repeated-view path only loads the configuration and the repeated array and
            // fetches the SKUs. It skips listeners, layout setup, dependent counting and autofill,
            // which only the other branch runs.
            if (multitabScreenConfigModel.is_new_repeated_view != null && multitabScreenConfigModel.is_new_repeated_view.equals("true")) {
                loadConfiguration();
                initializeRepeatedViewArray();
                fetchAllSku();

            } else {
                loadConfiguration();
                initializeRepeatedViewArray();
                listeners();
                initializeLayout();
                setHowManyDependentViews();
                autoFillIfEditable();
            }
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

    private void generateS3Url() {
        BackgroundProcess backgroundProcess = new BackgroundProcess(getLifecycleActivity()).setHorizantalScreenProgress();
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
     * On success the returned items are added to the existing list, so repeated calls keep adding
     * to it. On failure a dialog shows errormsg.
     */
    private void ProcessServerResponse(Response response) {
        if (response.status.equalsIgnoreCase("success"))
            generateS3Urllist.addAll(response.data);
        else {
            Dialog dialog = new Dialog(getLifecycleActivity());
            dialog.setTitle("Error").show(response.errormsg);
        }
    }

    private void setHowManyDependentViews() {
        Log.d(TAG, "setHowManyDependentViews: called");
        Log.d(TAG, "setHowManyDependentViews: -----------------------------------------------");
        for (WrapData data : allViews) {
            // A dependent_field counts only when it is longer than 4 characters. So "" or "null"
            // (4 characters) is not counted.
            if (data.gridItemFormModel.dependent_field != null && data.gridItemFormModel.dependent_field.length() > 4) {
                ++countDependentViews;
                Log.d(TAG, "setHowManyDependentViews: DependentField: " + data.gridItemFormModel.dependent_field);
            }
        }
        Log.d(TAG, "setHowManyDependentViews: " + countDependentViews);
    }

    /**
     * This method has the same name as the field. Plain isEditable without parentheses reads the
     * field, not DataRecord.
     */
    private boolean isEditable() {
        return DataRecord.getInstance().isEditable();
    }

    private String getEditableData() {
        return DataRecord.getInstance().getDataRecord();
    }

    /**
     * Autofill runs only when setFormData marked the form as editable. The intermediate layer is
     * set before the data is filled in.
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

    private void getAndFillDataAfterAllApiCall() {
        JSONObject jsonObject = getValueOfAllViewAsJSONObject();
        if (jsonObject != null) setEditableDataToViewAfterApiCall(jsonObject);
    }

    public void setDynamicFields(ArrayList<GridItemFormModel> arrDynamicFields) {
        this.arrDynamicFields = arrDynamicFields;
        Log.d(TAG, "setDynamicFields: called");
        Log.d(TAG, "setDynamicFields: -----------------------------------------");
        Log.d(TAG, "setDynamicFields: "+this.arrDynamicFields);
    }

    @Override
    public void submitButtonClick(List<List<GridItemFormModel>> gridItemRepeatedFormModelList) {
        if (!checkForConfigValidation())
            return;

        if (!validateData(gridItemRepeatedFormModelList))
            return;

        try {
            JSONObject json = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                // Each repeated row becomes one JSON object keyed by label_key. If a row has two
                // fields with the same label_key, put keeps only the later value.
                for (int i = 0; i < gridItemRepeatedFormModelList.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    for (int j = 0; j < gridItemRepeatedFormModelList.get(i).size(); j++) {
                        // An unset value is still sent so every label_key appears in each row. An
                        // edittext gets "0" and any other type gets "". For example, an empty
                        // quantity edittext is sent as "0", not left out.
                        if (gridItemRepeatedFormModelList.get(i).get(j).savedValue != null)
                            jsonObject.put(gridItemRepeatedFormModelList.get(i).get(j).label_key, gridItemRepeatedFormModelList.get(i).get(j).savedValue);
                        else {
                            if (gridItemRepeatedFormModelList.get(i).get(j).value_type.equals("edittext"))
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
            // accumulate works like put here because the keys are new on this object. If the row
            // loop throws, "data" is left out but these header fields are still added.
            json.accumulate("title", title);
            json.accumulate("username", WebService.getUsername());
            json.accumulate("loginid", WebService.UserName);
            json.accumulate("latitude", stringLatitude);
            json.accumulate("longitude", stringLongitude);
            json.accumulate("form_code", form_code);
            json.accumulate("module_code", module_code);

            jobj = json;

        } catch (JSONException e) {
            // On any failure the payload is reset to an empty object. The post then carries only
            // _id and middle_screen_data.
            jobj = new JSONObject();
        } catch (Exception e) {
            jobj = new JSONObject();
        }

        // The branch checks the isEditable field set by setFormData, not the isEditable() method,
        // which reads DataRecord. _id is copied only when dataOfForm has a non-null value for it.
        if (isEditable) {
            try {
                if (!dataOfForm.isNull("_id"))
                    jobj.accumulate("_id", dataOfForm.getString("_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The catch-all keeps the submit going even if the middle-screen data cannot be attached.
        try {
            jobj.accumulate("middle_screen_data", middleScreenSubmittedData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        Log.d(TAG, "submitDataToServer: JsonForServer: " + jobj.toString());

        // host and path are joined as they are, with no separator added between them.
        String host = multitabScreenConfigModel.host + multitabScreenConfigModel.path;

        String apiUrl = web.customLayoutSubmitUrl(host, title);
        Log.d(TAG, "submitDataToServer: apiUrl -> " + apiUrl);

        // A post is sent only when isOfflineImgFound is false and the network is available. In any
        // other case this method returns without sending anything and without any message.
        if (!isOfflineImgFound && MainActivity.Current.isNetworkAvailable()) {
            ConnPostReqAsyResParser conn = new ConnPostReqAsyResParser(getLifecycleActivity(), apiUrl, jobj);
            if (newSubmitButton != null) conn.setSubmitButtonObject(newSubmitButton);
            conn.isStyleRequired(true);
            conn.setResponse(conResponse -> processComplete(conResponse.getResJsonObject()));
            conn.execute();
        }


        return;


    }

    /**
     * Rows are checked in order and the first missing required field stops the check. The list
     * scrolls to that row and a toast names the field. For image and barcode fields only null
     * counts as missing, so "" passes. For all other fields both null and "" fail.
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
     * The row, the field position and the field name are stored before onTakePhotoClick runs, so
     * they are in place when the photo step uses them.
     */
    @Override
    public void capturePicAndSetOnItem(int parentPosition, int childPosition, String fieldName) {
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
        Log.e("fieldName", fieldName);
        this.fieldName = fieldName;
        onTakePhotoClick();
    }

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

    ArrayList<DropDownModel> arrMultiSelectModel = new ArrayList<>();
    int totalMultiSpinner = -1;
    ArrayList<MultiselectSpinner> arrMultiselectSpinner = new ArrayList<>();

    boolean isAllSpinnerViewInitialized = false;

    ArrayList<SpinnerInitFirstTime> arrSpList = new ArrayList<>();

    class TotalSpinnerGettingDataFromUrl {
        int totalSpinnerGettingDataFromUrl = 0;
        int totalTounchCount = 0;
        int tempCountToCheckLoop = 0;
        int currentlyVisitedSpinnerCount;
    }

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
         * In multi-image mode the first name goes into arrFileName and fileName stays "".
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
         * This needs the multi-image constructor, because the two-argument one leaves arrFileName
         * null.
         */
        public void setMultiFileImage(String fileName) {
            arrFileName.add(fileName);
        }
    }

    class InflaterVlsSaleRecorder {
        boolean isInFlator = false;
        String currentInflator;

        /**
         * A null or empty current_inflator clears the flag but keeps the old currentInflator
         * value.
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

        public void setCurrentInflator(int currentInflator) {
            isInFlator = true;
            this.currentInflator = currentInflator + "";
        }

        public int getCurrentInflator() {
            return MainActivity.Current.ToInt(currentInflator);
        }

        public boolean isInflated() {
            return isInFlator;
        }

        /**
         * Repeated-view lookups go to allRepeatedViews while inflating, and to allViews otherwise.
         */
        public ArrayList<WrapData> getAllViews() {
            if (this.isInFlator)
                return allRepeatedViews;
            else
                return allViews;

        }
    }


    View.OnClickListener changevisibilityofsshowimage = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // currentImageViewSelected must be set before this listener fires.
            RelativeLayout mainRL = currentImageViewSelected.findViewById(R.id.multipleimg_relative);
            mainRL.setVisibility(View.GONE);
        }
    };

    InflaterVlsSaleRecorder inflaRecorder = new InflaterVlsSaleRecorder();

    EditText et;
    JSONObject jObj;
    LocalStoreAdapter mainListDisplayAdapter;
    ArrayList<DropDownModel> dropDownListForApi = new ArrayList<>();

    Gson gson = new Gson();

    int positionOfAction;
    RecyclerView recyclerView;
    String Barcode = "";

    boolean isOfflineImgFound = false;


}
