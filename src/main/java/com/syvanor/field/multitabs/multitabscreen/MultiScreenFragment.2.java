package com.syvanor.field.multitabs.multitabscreen;
import android.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.model.Response;

import com.commonutility.customviews.SubmitButton;
import com.commonutility.gps.GPSTracker1;
import com.syvanor.field.MainActivity;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.field.dynamicformlocal.LocalStoreAdapter;
import com.syvanor.prodfieldforce.R;
import java.util.Iterator;
import java.util.List;

import linq.ArrayList;

import mob.app.AdapterRepeatedViews;
import mob.app.field.BLL.CommonUtility;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.WrapData;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiScreenFragment extends Fragment implements AdapterRepeatedViews.AdapterRepeatedViewCallbacks {
    private AdapterRepeatedViews adapter;
    View fragmentView;

    CommonInDynamicViews commInDynamicViews;
    private String title;
    String stringLatitude = "0.0";
    String stringLongitude = "0.0";
    GPSTracker1 gpsTracker = null;
    String fatchAllSkuURL = "";
    String fatchAllSkuhost = "";
    JSONObject dataOfForm = null;
    ArrayList<GridItemFormModel> gridItemFormModelList;
    ArrayList<GridItemFormModel> gridItemRepeatedFormModelList;


    ArrayList<DropDownModel> spinnerItem = new ArrayList<>();
    private List<GridItemFormModel> gridItemFormModel = new ArrayList<>();
    MultitabScreenConfigModel multitabScreenConfigModel = null;
    TotalSpinnerGettingDataFromUrl totalSpinnerGettingDataFromUrl = new TotalSpinnerGettingDataFromUrl();
    String apiUrl = "";

    WebService web = new WebService();
    ArrayList<WrapData> allViews = new ArrayList<>();
    ArrayList<WrapData> allValues = new ArrayList<>();
    ArrayList<WrapData> allRepeatedViews = new ArrayList<>();
    ArrayList<WrapData> allRepeatedValues = new ArrayList<>();
    ArrayList<DropDownModel> dropdownModelList = new ArrayList<>();
    LinearLayout repeatedViewLLMain;


    SubmitButton newSubmitButton;
    RecyclerView recyclerView;
    LocalStoreAdapter mainListDisplayAdapter;

    ArrayList<DropDownModel> dropDownListForApi = new ArrayList<>();
    /**
     * Null until initializeRepeatedViewArray first counts the dropdowns.
     */
    private Integer numberOfDropDowns;

    private void setEditableDataToViewAfterApiCall(JSONObject dataOfForm) {

        Log.d("MultiScreenFragmenO", "setEditableDataToViewAfterApiCall: called");
        Log.d("MultiScreenFragmenO", "setEditableDataToViewAfterApiCall: --------------------------------------------------------");
        // Reset so each pass counts URL-filled dropdowns from the first one again; the count is
        // compared with totalTounchCount below.
        totalSpinnerGettingDataFromUrl.tempCountToCheckLoop = 0;
        ArrayList<String> keysList = jsonObjKeys(dataOfForm);
        for (String key : keysList) {
            for (WrapData wrapData : allViews) {
                // Keys match case-insensitively, and only the first view with a matching key is
                // used.
                if (getKey(wrapData).equalsIgnoreCase(key)) {
                    // A JSON null leaves the view as it is.
                    if (!dataOfForm.isNull(key)) {
                        try {
                            if (wrapData.tagValue.equalsIgnoreCase("dropdown")) {
                                // Only dropdowns without static options take part. Dropdowns with
                                // options and all other view types get nothing on this pass.
                                if ((wrapData.gridItemFormModel.dropDownOption == null || wrapData.gridItemFormModel.dropDownOption.length() == 0)) {

                                    if (totalSpinnerGettingDataFromUrl.totalSpinnerGettingDataFromUrl != 0 ) {
                                        totalSpinnerGettingDataFromUrl.totalSpinnerGettingDataFromUrl = 1;
                                    }
                                    totalSpinnerGettingDataFromUrl.tempCountToCheckLoop++;

                                    // Only the dropdown whose position among URL-filled dropdowns
                                    // equals totalTounchCount gets its value on this pass.
                                    // Example: with totalTounchCount 2, the first such dropdown is
                                    // skipped and the second is filled.
                                    if (totalSpinnerGettingDataFromUrl.totalTounchCount == totalSpinnerGettingDataFromUrl.tempCountToCheckLoop) {
                                        setValue(wrapData, dataOfForm.getString(key));
                                        // Stops the scan of allViews for this key once the value
                                        // is set.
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
                    // Leaves the inner loop after the first key match, even when its value was
                    // null or skipped.
                    break;
                }
            }
        }
    }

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
     * Returns null when the editable data cannot be parsed as a JSON object.
     */
    private JSONObject getValueOfAllViewAsJSONObject( ) {
        JSONObject mainObject = null;
        try {
            String form = getEditableData();
            mainObject = new JSONObject(form);
        } catch (JSONException e) {
            return null;
        }
        return mainObject;
    }


    private void setIntermediateLayer() {
        fragmentView.findViewById(R.id.intermediate_layer).setVisibility(View.VISIBLE);

        fragmentView.findViewById(R.id.intermediate_layer).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Any open dialog layout is closed together with the layer.
                if (fragmentView.findViewById(R.id.dialog_layout).getVisibility() == View.VISIBLE) {
                    fragmentView.findViewById(R.id.dialog_layout).setVisibility(View.GONE);
                }
                v.setVisibility(View.GONE);
                ScrollView scrollView = fragmentView.findViewById(R.id.scroll_view_cust_lay);
                scrollView.scrollTo(0, 0);

                // Each touch moves the fill target to the next URL-filled dropdown.
                totalSpinnerGettingDataFromUrl.totalTounchCount++;

                getAndFillDataAfterAllApiCall();
                // Returning false leaves the touch unconsumed, so the event still goes on to other
                // handlers.
                return false;
            }
        });
    }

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
     * Copies the keys in the object's iteration order; an empty object gives an empty list.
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
     * Loads the repeated-row models for the current user. They are stored under the screen title
     * with the "vls_repeated_views" suffix.
     */
    private void initializeRepeatedViewArray() {

        Log.d("MultiScreenFragmenO", "initializeRepeatedViewArray: called");
        Log.d("MultiScreenFragmenO", "initializeRepeatedViewArray: --------------------");
        if (MainActivity.gridItemFormModelList != null) {
           gridItemRepeatedFormModelList = MainActivity.gridItemFormModelList.where("username", WebService.getUsername()).where("title", title + "vls_repeated_views");

            // The host and path of the first "dropdown" model (case-sensitive match) become the
            // source for fetchAllSku.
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

            // numberOfDropDowns is counted only once; later calls refresh the model list and SKU
            // source but keep the first count.
            numberOfDropDowns = 0;
            for (GridItemFormModel gridItemFormModel : gridItemRepeatedFormModelList) {
                String label = gridItemFormModel.label;
                String value = gridItemFormModel.value;
                String repeatedViewApiPath = gridItemFormModel.path;

                Log.d("MultiScreenFragmenO", "initializeRepeatedViewArray: Label: " + label + " Value : " + value + " Path: " + repeatedViewApiPath);

                //check if is dropdown or not
                if (value.equals("dropdown")) {
                    // Only dropdowns with a non-empty API path are counted.
                    if(repeatedViewApiPath != null && !repeatedViewApiPath.isEmpty())
                        numberOfDropDowns++;
                }
            }

        }
        Log.d("MultiScreenFragmenO", "initializeRepeatedViewArray: numberOfDropDowns: "+ numberOfDropDowns);
    }

    /**
     * Runs the SKU request in the background, then appends the results to spinnerItem on
     * completion.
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
                // Items are appended, not replaced, so a second call adds the same entries again.
                spinnerItem.addAll(res.data);
                int s = spinnerItem.size();
                Log.d("Sizeof", String.valueOf(s));
                // Repeated views are inflated only after the SKU items have arrived.
                newinflateRepeatedViews();
            }
        });
        bp.execute(null, null, null);


    }




    /**
     * The submit URL and spinner lists are prepared before the form views are built in
     * initializeList.
     */
    protected void initializeLayout() {


        gpsTracker = new GPSTracker1(getLifecycleActivity());
        if (multitabScreenConfigModel != null) {
            // The GPS settings prompt appears only when need_gps is "true" and gps_level is
            // "mandatory".
            if (multitabScreenConfigModel != null && multitabScreenConfigModel.need_gps != null && multitabScreenConfigModel.need_gps.equalsIgnoreCase("true") && multitabScreenConfigModel.gps_level.equalsIgnoreCase("mandatory")) {
                if (!gpsTracker.isGPSEnabled) {
                    gpsTracker.showSettingsAlert();
                }
            }

        }

        String submitValue = "submit";
        // The config value replaces the "submit" default, even when it is null; a null value leads
        // to the SubmitButton branch.
        if (multitabScreenConfigModel != null) submitValue = multitabScreenConfigModel.submit_value;
        generateSubmitUrl();
        initializeSpinnersValues();
        initializeList(submitValue);


    }

    /**
     * apiUrl changes only when host is non-empty and contains "http". Otherwise it keeps its
     * earlier value, initially "".
     */
    private void generateSubmitUrl() {
        //generate submit url
        if (multitabScreenConfigModel != null && multitabScreenConfigModel.host != null && !multitabScreenConfigModel.host.equalsIgnoreCase("") && multitabScreenConfigModel.host.contains("http"))
            apiUrl = multitabScreenConfigModel.host + multitabScreenConfigModel.path;
    }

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


    @Override
    public void onResume() {
        super.onResume();

        // Stops the previous tracker before it is replaced, so the old instance does not keep
        // listening.
        if (gpsTracker != null) gpsTracker.stopUsingGPS();
        gpsTracker = new GPSTracker1(getLifecycleActivity());
    }

    /**
     * Dropdown options are filtered by user. The API list is also filtered by this screen's form
     * title.
     */
    private void initializeSpinnersValues() {
        dropdownModelList = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("username", WebService.getUsername());
        dropDownListForApi = MainActivity.Current.db.FetchAllData(new DropDownModel())
                .where("form_title", title).where("username", WebService.UserName);
    }

    private void initializeList(String submitValue) {
        Log.d("MultiScreenFragmenO", "initializeList: Called");
        Log.d("MultiScreenFragmenO", "initializeList: -----------------------------");
        // Cleared so a rebuild does not repeat entries; allViews keeps the same order as the views
        // added to the layout.
        allViews.clear();
        LinearLayout linearLayout = (LinearLayout) fragmentView.findViewById(R.id.linear_layout);
        for (GridItemFormModel model : gridItemFormModelList) {
            WrapData wrapData = new WrapData();
            wrapData.gridItemFormModel = model;
            Log.d("MultiScreenFragmenO", "initializeList: Label: " + model.label + " Value: " + model.value + " SIZE: " + gridItemFormModelList.size());
            // Models with a null value, or for which getView returns null, get no view and are
            // left out of allViews.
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
        // A custom label gets a plain text view as the button. Only the "submit" label, in any
        // case, or a null label uses SubmitButton.
        if (submitValue != null && !submitValue.equalsIgnoreCase("submit")) {
            // custom submit label: plain text view used as button
            View submitTextView = commInDynamicViews.getTextView(submitValue, "#FFFFFF", "", "bold", new ViewMargin(0, 100, 0, 40), -1,
                    CommonUtility.getHeight(getLifecycleActivity(), 100), 17, getResources().getColor(R.color.app_button_bg));
            submitTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkForConfigValidation()) {
                        if (loadValue(allValues, allViews)) {
                            // Repeated rows are loaded and checked only while the repeated section
                            // is visible. A failure there blocks submission.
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
            newSubmitButton = commInDynamicViews.getSubmitButtonView(submitValue, "#FFFFFF", "", "bold", new ViewMargin(0, 100, 0, 40), -1,
                    CommonUtility.getHeight(getLifecycleActivity(), 100), 17, getResources().getColor(R.color.app_button_bg));
            newSubmitButton.setOnResultEndListener(new SubmitButton.OnResultEndListener() {
                @Override
                public void onResultEnd() {
                    Toast.makeText(getLifecycleActivity(), "ResultEnd", Toast.LENGTH_SHORT).show();
                }
            });
            newSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkForConfigValidation()) {
                        if (loadValue(allValues, allViews)) {
                            // Without a visible repeated section, the main form values alone are
                            // submitted.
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
        getLifecycleActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    void showConfirmationAlert() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getLifecycleActivity());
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

        // The list adapter is set only when repeated rows produced a valid array.
        if (contentJSONArray != null) {
            mainListDisplayAdapter = new LocalStoreAdapter(getLifecycleActivity(), contentJSONArray, layoutJSONObject);
            recyclerView.setAdapter(mainListDisplayAdapter);
        }
    }

    /**
     * Builds one JSON object per repeated row from the flat value list. Each row holds as many
     * values as there are repeated form models. Example: 3 models and 6 values give 2 objects.
     */
    private JSONArray getContentJSONArray() throws JSONException {

        // Returns null when the repeated section is missing or gone, so no list is shown.
        if(repeatedViewLLMain == null || repeatedViewLLMain.getVisibility() == View.GONE) {
            return null;
        }

        int formLoop = gridItemRepeatedFormModelList.size();
        int dataSize = allRepeatedValues.size();

        // A value count that is not a whole number of rows is rejected with a toast instead of
        // building a partial last object.
        if (dataSize % formLoop != 0) {
            ShowToast("There is problem for multiple sale submittion.Multiple sale value dont matched!!!");
            return null;
        }

        JSONArray contentJSONArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        int j = 0;
        for (int i = 0; i < dataSize; i++) {
            WrapData savedData = allRepeatedValues.get(i);
            String key = savedData.key;
            String value = savedData.value;
            // accumulate turns the entry into a JSONArray when the same key appears twice within
            // one row.
            jsonObject.accumulate(key, value);
            j++;
            // Closes the current row after every formLoop values and starts a fresh object.
            if (j % formLoop == 0) {
                contentJSONArray.put(jsonObject);
                jsonObject = new JSONObject();
            }
        }
        return contentJSONArray;
    }

    private void ShowToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns true at once when GPS is not mandatory; latitude and longitude then keep their
     * earlier values, "0.0" at first.
     */
    private boolean checkForConfigValidation() {

        if (multitabScreenConfigModel != null && multitabScreenConfigModel.need_gps != null && multitabScreenConfigModel.need_gps.equalsIgnoreCase("true") && multitabScreenConfigModel.gps_level.equalsIgnoreCase("mandatory")) {

            // Creates a missing tracker and still refuses this attempt, so the user has to submit
            // again.
            if (gpsTracker == null) {
                gpsTracker = new GPSTracker1(getLifecycleActivity());
                return false;
            }
            if (!gpsTracker.isGPSEnabled) {
                gpsTracker.showSettingsAlert();
                return false;
            }
            // GPS can be on with no fix yet; submission waits until coordinates are captured.
            if (!gpsTracker.isGPSCordinatesCaptured()) {
                gpsTracker.showSettingsAlert();
                ShowToast("GPS Co-ordinates is mandatory!!");
                return false;
            }
            // Coordinates are stored only after every GPS check has passed.
            stringLatitude = gpsTracker.getLatitute();
            stringLongitude = gpsTracker.getLongitute();
        }
        return true;
    }


    /**
     * The visibility of the repeated section alone decides whether repeated rows are part of a
     * submission.
     */
    protected boolean isSaleFound() {
        View view =fragmentView.findViewById(R.id.repeated_parentll);
        if (view.getVisibility() == View.VISIBLE) return  true;
        return false;
    }
}
