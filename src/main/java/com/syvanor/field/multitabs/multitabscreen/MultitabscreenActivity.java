/*
 * Hosts a set of form tabs for one module: a horizontal RecyclerView lists the forms, and the
 * container frame shows one form fragment at a time. onCreate reads the intent extras and looks up
 * the module's tab and module configs in MainActivity's static lists, then initializeAll either
 * fetches extra form definitions from a server or builds the tab list directly.
 * autoFillDataJsonObject is the shared state, keyed by form id: it marks which forms count as
 * submitted, blocks forms whose depend_on ids are missing, and supplies prefill data in edit mode.
 * When a fragment reports a submission through onFragmentInteraction, its data is stored there and
 * the next open, unblocked form is loaded.
 */
package com.syvanor.field.multitabs.multitabscreen;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.utils.Dialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.OutofStockFragment;
import com.StockFragment;
import com.commonutility.utility.adapter.PFRecyclerViewAdapter;
import com.commonutility.utility.adapter.RecyclerGenericAdapter;
import com.syvanor.field.MainActivity;
import com.syvanor.field.multitabs.MultiTabsConfigModel;
import com.syvanor.field.multitabs.MultiTabsModel;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.google.gson.Gson;

import info.androidhive.barcode.R;

import java.util.Iterator;
import java.util.List;

import linq.ArrayList;

import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultitabscreenActivity extends AppCompatActivity implements MultiScreenFragment.OnFragmentInteractionListener {

    private static final String TAG = "MultitabscreenActivitO";
    /**
     * Read from the "isEditable" extra; only when true is the submitted-data extra parsed and used
     * to prefill forms in findFormAndLoad.
     */
    boolean isEditable = false;
    /**
     * Maps a form id to that form's submitted JSON object. It starts empty when not editing and
     * grows in onFragmentInteraction. isSubmitted and isDependentFormSubmitted both read it, so
     * its keys decide which tab opens next.
     */
    JSONObject autoFillDataJsonObject;
    /**
     * Raw JSON text from the "middlescreen_submitted_data" extra; it is turned into query
     * parameters by getKeyValues and handed unchanged to every form fragment.
     */
    String middleSubmittedData;
    String module_code;
    /**
     * Tab configs for this module. It is appended to by addDynamicFormsData, then replaced by a
     * copy sorted on form_position in initializeRecyclerView, so adapter positions and indexOf
     * results refer to the sorted order.
     */
    ArrayList<MultitabScreenConfigModel> arrayListMultiScreenConfigModel;
    MultiTabsConfigModel multiTabsConfigModel;
    /**
     * Field models from the content arrays of every dynamic form, all in one list; each fragment
     * receives the whole list, tagged per form in getcontents.
     */
    ArrayList<GridItemFormModel> arrDynamicFields = new ArrayList<>();
    RecyclerGenericAdapter<MultitabScreenConfigModel> recyclerGenericAdapter;
    Gson gson = new Gson();
     /**
      * -1 until some form is opened; while it is -1 the bind callback leaves tab colors at the
      * layout defaults.
      */
     int positionOfOpenedForm=-1;
     View selectedView=null;

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(com.syvanor.prodfieldforce.R.id.multiscreen_rv)
    RecyclerView multiscreenRv;

    Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvanor.prodfieldforce.R.layout.activity_multitabscreen);
        unbinder = ButterKnife.bind(this);
        // The login label is set only when MyInfoList has more than one entry, and then from the
        // last entry; for example, with 3 entries index 2 supplies the name and empcode.
        if (MainActivity.MyInfoList.size() >1) {
            TextView textView = findViewById(com.syvanor.prodfieldforce.R.id.username_loginid);
            textView.setText(MainActivity.MyInfoList.get(MainActivity.MyInfoList.size()-1).name+"("+MainActivity.MyInfoList.get(MainActivity.MyInfoList.size()-1).empcode+")");
        }
        module_code = getIntent().getStringExtra("module_code");
        Log.d(TAG, "onCreate: ModuleCode123 -> "+module_code);
        try {
            // Everything from here to the catch shares one try, so a parse failure of the
            // submitted-data extra skips the read of middleSubmittedData as well.
            isEditable=getIntent().getBooleanExtra("isEditable",false);
            Log.d(TAG, "onCreate: isEditable -> "+isEditable);
            if(isEditable)
            {
                String dataString = getIntent().getStringExtra("multiform_submitted_data");
                autoFillDataJsonObject = new JSONObject(dataString);

            }
            else
            {
                autoFillDataJsonObject = new JSONObject();
            }
        Log.d(TAG, "onCreate: AutoFillData: "+autoFillDataJsonObject);

            middleSubmittedData=getIntent().getStringExtra("middlescreen_submitted_data");
            Log.d(TAG, "onCreate: midelSubmittedData -> "+middleSubmittedData);
         }
        catch (Exception e) {
            Log.e("Exeception", e.getMessage());
        }


        try {
            // If no MultiTabsConfigModel matches, get(0) throws into the catch and
            // multiTabsConfigModel stays null, which makes initializeAll take the static tab path.
            arrayListMultiScreenConfigModel = MainActivity.arrMultitabsScreenConfigModel.where("module_code", module_code);

            multiTabsConfigModel = (MultiTabsConfigModel) MainActivity.arrMultitabsConfigModel.where("module_code", module_code).get(0);

        } catch (Exception e) {
            Log.e("Exeception", e.getMessage());
        }
        Log.d(TAG, "onCreate: ------------------------------------------------------------\n");
        Log.d(TAG, "onCreate: ------------------------------------------------------------\n");
        Log.d(TAG, "onCreate: arrayListMultiScreenConfigModel -> "+arrayListMultiScreenConfigModel);
        Log.d(TAG, "onCreate: *****************************\n");
        Log.d(TAG, "onCreate: *****************************\n");
        Log.d(TAG, "onCreate: multiTabsConfigModel: "+multiTabsConfigModel);

        try {
            // Action bar setup is isolated in its own try so a failure only shows a toast and the
            // tabs are still initialized below.
            MultiTabsModel multiTabsModel = (MultiTabsModel) MainActivity.arrMultiTabsModel.where("module_code", module_code).get(0);
            String module_name = multiTabsModel.module_name;
            ActionBar actionbar = getSupportActionBar();
            actionbar.setHomeButtonEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(false);
            actionbar.setDisplayShowHomeEnabled(false);
            actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(com.syvanor.prodfieldforce.R.color.app_button_bg)));
            actionbar.setTitle(module_name);
            actionbar.show();
        } catch (Exception e) {
            showToast("action bar not working");
        }
        // Must run after the config lookups above, since it branches on multiTabsConfigModel and
        // builds tabs from arrayListMultiScreenConfigModel.
        initializeAll();
    }

    private void initializeAll() {
        // Dynamic forms are fetched only when the module config exists and its
        // is_dynamic_form_required flag converts to true; otherwise the tab list is built from the
        // preloaded configs alone.
        if(multiTabsConfigModel!=null&&MainActivity.Current.ToBool(multiTabsConfigModel.is_dynamic_form_required))
        {
            String url = multiTabsConfigModel.host + multiTabsConfigModel.path;
            if (url != null && url.contains("http") && url.contains("?")) {
                String baseUrl = url + "&username=" + WebService.getUsernameForUrl() + "&module_code=" + module_code + "&";
                String allKeyValue= getKeyValues();
                baseUrl=baseUrl+allKeyValue;
                getDynamicFormListFromAPI(baseUrl);
                Log.d(TAG, "initializeAll: "+baseUrl);
            } else {
                showToast("Dynamic form api does not contain either http or ?");
            }
        }
        else
        {
            initializeRecyclerView();
        }
    }

    /**
     * Turns each key of middleSubmittedData into "key=value&", passing values through
     * WebService.getFormatedString; {"a":"1","b":"2"} gives "a=1&b=2&" before formatting. Text
     * that does not parse as a JSON object yields "", so the URL just ends with "&".
     */
    private String getKeyValues() {
        String allKeyValue="";
        String key="";
        String value="";
        JSONObject jsonObject;
        try {
           jsonObject = new JSONObject(middleSubmittedData);
           Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext())
            {
                key=iterator.next();
                try {
                    value=jsonObject.getString(key);
                } catch (JSONException e) {
                    // A value that cannot be read becomes an empty string, so its key is still
                    // sent.
                    value="";
                }
                value= WebService.getFormatedString(value);
                allKeyValue=allKeyValue+key+"="+value+"&";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return allKeyValue;
    }

    private void getDynamicFormListFromAPI(String baseUrl) {
        // Runs the GET asynchronously with a progress dialog; the tab list is built only inside
        // the response callback, so nothing is shown until the reply arrives.
        ConnGetReqAsyResParser getReqAsyResParser = new ConnGetReqAsyResParser(this, baseUrl);
        getReqAsyResParser.setDialog(true);
        getReqAsyResParser.isStyleRequired(true);
        getReqAsyResParser.setResponse(asyResParserModel -> {
            JSONObject jsonObject = asyResParserModel.getResJsonObject();
            Log.d(TAG, "getDynamicFormListFromAPI: ************************");
            Log.d(TAG, "getDynamicFormListFromAPI: jsonObject -> "+jsonObject.toString());
            JSONArray jsonArray;
            try {
                // A missing or null status silently ends handling, leaving the tab list unbuilt.
                if (jsonObject.isNull("status"))
                    return;
                String dataStatus = jsonObject.getString("status");
                // Only "success" or "true", in any letter case, lead to the forms being added; any
                // other status leaves the screen without tabs.
                if (dataStatus.equalsIgnoreCase("success") || dataStatus.equalsIgnoreCase("true")) {
                    jsonArray = jsonObject.getJSONArray("data");
                    Log.d(TAG, "getDynamicFormListFromAPI: jsonArray -> "+jsonArray.toString());
                    addDynamicFormsData(jsonArray);
                    // The dynamic forms are appended first so they are part of the list that
                    // initializeRecyclerView sorts and displays.
                    initializeRecyclerView();
                }
            } catch (JSONException e) {

            }
        });
        getReqAsyResParser.execute();
    }

    /**
     * Converts each server form into a MultitabScreenConfigModel with Gson and appends it to the
     * tab list. One try wraps the loop, so the first failing element stops all later ones from
     * being added.
     */
    public void addDynamicFormsData(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                MultitabScreenConfigModel multitabScreenConfigModel = gson.fromJson(jsonObject.toString(), MultitabScreenConfigModel.class);
                // The module code is forced onto each model so the module_code filter in the tab
                // click handler finds it.
                multitabScreenConfigModel.module_code = module_code;
                if (!jsonObject.isNull("submit_url")) {
                    JSONObject jsonObject_submit_url = jsonObject.getJSONObject("submit_url");
                    // submit_url is a nested object, so its host, path and method are parsed
                    // separately and copied onto the form's model.
                    MultitabScreenConfigModel multitabScreenConfigModel1 = gson.fromJson(jsonObject_submit_url.toString(), MultitabScreenConfigModel.class);
                    multitabScreenConfigModel.host = multitabScreenConfigModel1.host;
                    multitabScreenConfigModel.path = multitabScreenConfigModel1.path;
                    multitabScreenConfigModel.method = multitabScreenConfigModel1.method;
                }

                if (!jsonObject.isNull("depend_on")) {
                    JSONArray dependentIdArray = jsonObject.getJSONArray("depend_on");
                    // Dependencies are kept as JSON array text and reparsed by
                    // isDependentFormSubmitted and showDialogDependentViewsRequired.
                    multitabScreenConfigModel.depend_on1 = dependentIdArray.toString();
                }

                if (!jsonObject.isNull("content")) {
                    String title = multitabScreenConfigModel.form_name;
                    String level_1 = multitabScreenConfigModel.form_id;
                    JSONArray contentArray = jsonObject.getJSONArray("content");
                    getcontents(contentArray, title, level_1, module_code);
                }

               arrayListMultiScreenConfigModel.add(multitabScreenConfigModel);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds one GridItemFormModel per content item and adds it to arrDynamicFields. Title,
     * level_1 and level_2 record the form name, form id and module code, since that list mixes
     * fields of every form.
     */
    private void getcontents(JSONArray contentArray, String form_name, String form_id, String module_code) {
        try {
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject jsonObject1 = contentArray.getJSONObject(i);
                GridItemFormModel gridItemFormModel = gson.fromJson(jsonObject1.toString(), GridItemFormModel.class);
                gridItemFormModel.setTitle(form_name);
                gridItemFormModel.setLevel_1(form_id);
                gridItemFormModel.setLevel_2(module_code);

                // getJSONArray throws when "validation" is absent, which ends the loop for this
                // form's remaining content items through the outer catch.
                JSONArray validationArray = jsonObject1.getJSONArray("validation");
                GridItemFormModel gridItemFormModel1 = new GridItemFormModel();
                GridItemFormModel dateValidationModel = new GridItemFormModel();
                // Each pass overwrites the previous one, so only the last validation entry
                // supplies the rules, and only the last entry carrying datepicker_validation
                // supplies the date rules. An empty array leaves both models freshly constructed.
                for (int j = 0; j < validationArray.length(); j++) {
                    JSONObject validationJsonObject = validationArray.getJSONObject(j);
                    gridItemFormModel1 = gson.fromJson(validationJsonObject.toString(), GridItemFormModel.class);

                    if (!validationJsonObject.isNull("datepicker_validation")) {
                        JSONObject datepicer_validation = validationJsonObject.getJSONObject("datepicker_validation");
                        dateValidationModel = gson.fromJson(datepicer_validation.toString(), GridItemFormModel.class);
                    }
                }
                gridItemFormModel.setRequired_field(gridItemFormModel1.getRequired_field());
                gridItemFormModel.setMin_value(gridItemFormModel1.getMin_value());
                gridItemFormModel.setMax_value(gridItemFormModel1.getMax_value());
                gridItemFormModel.setLength(gridItemFormModel1.getLength());
                gridItemFormModel.setPhone(gridItemFormModel1.getPhone());
                gridItemFormModel.setEmail(gridItemFormModel1.getEmail());
                gridItemFormModel.setDays_validation_required(dateValidationModel.getDays_validation_required());
                gridItemFormModel.setLast_days_required(dateValidationModel.getLast_days_required());
                gridItemFormModel.setNo_of_last_days_allowed(dateValidationModel.getNo_of_last_days_allowed());
                gridItemFormModel.setToday_required(dateValidationModel.getToday_required());
                gridItemFormModel.setNext_days_required(dateValidationModel.getNext_days_required());
                gridItemFormModel.setNo_of_next_days_allowed(dateValidationModel.getNo_of_next_days_allowed());

                // Options are joined with "<>" after every item, so ["A","B"] becomes "A<>B<>".
                if (!jsonObject1.isNull("options")) {
                    JSONArray jsonArrayDrop_options = jsonObject1.getJSONArray("options");
                    String dropDownOptions = "";
                    for (int k = 0; k < jsonArrayDrop_options.length(); k++) {
                        String dropItem = jsonArrayDrop_options.getString(k);
                        dropDownOptions += dropItem + "<>";
                    }
                    gridItemFormModel.setDropDownOption(dropDownOptions);
                }

                // url_options describes where the field loads its choices and what it depends on;
                // those values are copied onto the field model.
                if (!jsonObject1.isNull("url_options")) {
                     JSONObject urlOptionsJsonObject = jsonObject1.getJSONObject("url_options");
                    GridItemFormModel gridItemFormModelApiUrl = gson.fromJson(urlOptionsJsonObject.toString(), GridItemFormModel.class);
                    gridItemFormModel.setDependent(gridItemFormModelApiUrl.getDependent());
                    gridItemFormModel.setDependent_field(gridItemFormModelApiUrl.getDependent_field());
                    gridItemFormModel.setHost(gridItemFormModelApiUrl.getHost());
                    gridItemFormModel.setPath(gridItemFormModelApiUrl.getPath());
                    gridItemFormModel.setMethod(gridItemFormModelApiUrl.getMethod());
                }

                // Each model_list entry is stored through InsertOrUpdate, labelled with the
                // field's title, which is the form name set above.
                if (!jsonObject1.isNull("model_list")) {
                    JSONArray model_list = jsonObject1.getJSONArray("model_list");
                    for (int j = 0; j < model_list.length(); j++) {
                        JSONObject objectDropDownModel = model_list.getJSONObject(j);
                        DropDownModel dropDownModel = gson.fromJson(objectDropDownModel.toString(), DropDownModel.class);
                        dropDownModel.form_title = gridItemFormModel.title;
                        dropDownModel.InsertOrUpdate();
                    }
                }

                if (!jsonObject1.isNull("dependent_views")) {
                    JSONObject dependent_views_jsonObject = jsonObject1.getJSONObject("dependent_views");
                    if (dependent_views_jsonObject != null) {
                        // The dependent_views object is kept as JSON text in dependent_field.
                        gridItemFormModel.dependent_field=dependent_views_jsonObject.toString();
                    }
                }
                arrDynamicFields.add(gridItemFormModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The first callback handles tab clicks; the second binds each tab's label and highlight. The
     * adapter is assigned to the field inline because the click handler calls notifyDataSetChanged
     * on it.
     */
    private void initializeRecyclerView() {
        (recyclerGenericAdapter = new RecyclerGenericAdapter<>(this, (View view, int integer, Object o) -> {
            selectedView = view;
            // integer is the adapter position and indexes arrayListMultiScreenConfigModel, which
            // matches the display only because that field is replaced by the sorted list below.
            showToast(arrayListMultiScreenConfigModel.get(integer).form_name);
            Log.d(TAG, "initializeRecyclerView: --------------------------------------------------------\n");
            Log.d(TAG, "initializeRecyclerView: --------------------------------------------------------\n");
            Log.d(TAG, "initializeRecyclerView: Clicked Model -> "+arrayListMultiScreenConfigModel.get(integer));

            try {
                // The clicked form is looked up again by module code and form id, and the first
                // match is used.
                ArrayList<MultitabScreenConfigModel> multitabsScreenlist = arrayListMultiScreenConfigModel.where("module_code", module_code).where("form_id", arrayListMultiScreenConfigModel.get(integer).form_id);
                MultitabScreenConfigModel multitabScreenConfigModel = multitabsScreenlist.get(0);
                Log.d(TAG, "initializeRecyclerView: "+multitabScreenConfigModel);

               // Fragments are tagged with form_id in loadFragment, so clicking the tab of the
               // form already shown does nothing. A submitted form can still be reopened, since
               // submission is not checked here.
               if(!isFragmentLoaded(multitabScreenConfigModel))
                   if (isDependentFormSubmitted(multitabScreenConfigModel)) {
                        findFormAndLoad(multitabScreenConfigModel, multitabScreenConfigModel.form_name);
                        multiscreenRv.scrollToPosition(arrayListMultiScreenConfigModel.indexOf(multitabScreenConfigModel));
                        // Recording the position and rebinding all items moves the highlight to
                        // the clicked tab.
                        positionOfOpenedForm=integer;
                        recyclerGenericAdapter.notifyDataSetChanged();

                    }else{
                        showDialogDependentViewsRequired(multitabScreenConfigModel);
                    }



            } catch (Exception e) {
                showToast("Some Error occur to get config of multitab!!");
            }

        }, (model, holder) -> {

            // The tab at positionOfOpenedForm gets the highlight colors and every other tab the
            // plain ones.
            int position=holder.getAdapterPosition();

            TextView nameTextview = (TextView) holder.getView(com.syvanor.prodfieldforce.R.id.tab_name);
            nameTextview.setText(model.form_name);

           if(positionOfOpenedForm!=-1) {
               if (position == positionOfOpenedForm) {
                   nameTextview.setBackgroundColor(Color.parseColor("#181b3d"));
                   nameTextview.setTextColor(Color.parseColor("#FFFFFF"));
               } else {
                   nameTextview.setBackgroundColor(Color.parseColor("#C0C0C0"));
                   nameTextview.setTextColor(Color.parseColor("#000000"));


               }
           }
        })).setLayout(com.syvanor.prodfieldforce.R.layout.multiscreen_tab_item);
        // Sorting by form_position and storing the result back keeps click positions, indexOf and
        // the displayed order in step.
        ArrayList<MultitabScreenConfigModel> RecyclerViewList = arrayListMultiScreenConfigModel.OrderBy("form_position");
        arrayListMultiScreenConfigModel = RecyclerViewList;
        recyclerGenericAdapter.setList(RecyclerViewList);
        Log.d(TAG, "initializeRecyclerView: RecyclerViewList -> "+RecyclerViewList);
        multiscreenRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        multiscreenRv.setAdapter(recyclerGenericAdapter);
        // Called last because it rebinds through recyclerGenericAdapter, which must already have
        // its list and be attached.
        setUnsubmittedFormSelected();
    }

    private boolean isFragmentLoaded(MultitabScreenConfigModel multitabScreenConfigModel) {
        return ((MultiScreenFragment) getSupportFragmentManager().findFragmentByTag(multitabScreenConfigModel.form_id))!=null;
    }

    /**
     * Lists every dependency, not only the missing ones. For ids ["F1","F2"] the text is "Please
     * submit these form first <br><br>1. <F1 name><br>2. <F2 name>", and Html.fromHtml turns the
     * breaks into line breaks before the dialog shows it.
     */
    private void showDialogDependentViewsRequired(MultitabScreenConfigModel multitabScreenConfigModel) {
        try {
            String str ="Please submit these form first <br>";
            JSONArray dependentIdArray= new JSONArray(multitabScreenConfigModel.depend_on1);
            for(int j=0;j<dependentIdArray.length();j++){
                String dependentId = dependentIdArray.getString(j);
                str+="<br>"+(j+1)+ ". "+((MultitabScreenConfigModel) arrayListMultiScreenConfigModel.where("form_id",dependentId).get(0)).form_name;
            }

            ContextThemeWrapper ctw = new ContextThemeWrapper(this, com.syvanor.prodfieldforce.R.style.AlertDialogCustom);
              Dialog dialog = new Dialog(this,ctw);
            dialog.show(""+Html.fromHtml(str));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the first form in sorted order that is unsubmitted and has all dependencies submitted.
     * With forms A (submitted), B (unsubmitted, depends on C) and C (unsubmitted, no
     * dependencies), B is skipped and C opens. If no form qualifies, the last form is opened.
     */
    private void setUnsubmittedFormSelected() {
        boolean isFormSelected=false;
        for (MultitabScreenConfigModel multitabScreenConfigModel:arrayListMultiScreenConfigModel) {
            if(!isSubmitted(multitabScreenConfigModel)) {
                if (isDependentFormSubmitted(multitabScreenConfigModel)) {
                    findFormAndLoad(multitabScreenConfigModel, multitabScreenConfigModel.form_name);
                    multiscreenRv.scrollToPosition(arrayListMultiScreenConfigModel.indexOf(multitabScreenConfigModel));
                    isFormSelected = true;
                    positionOfOpenedForm=arrayListMultiScreenConfigModel.indexOf(multitabScreenConfigModel);
                    recyclerGenericAdapter.notifyDataSetChanged();
                    break;

                }
            }
        }
        if(!isFormSelected)
            loadLastForm();

    }

    /**
     * Opens the form whose name matches formName, ignoring case, but only if it is unsubmitted and
     * unblocked; otherwise nothing changes. Forms with a null name are skipped.
     */
    private void loadFormBasedOnTitle(String formName) {
        for (MultitabScreenConfigModel multitabScreenConfigModel:arrayListMultiScreenConfigModel) {
            if(!isSubmitted(multitabScreenConfigModel)) {
                if(multitabScreenConfigModel.form_name==null)
                    continue;
                else
                if (multitabScreenConfigModel.form_name.equalsIgnoreCase(formName)) {
                    if (isDependentFormSubmitted(multitabScreenConfigModel)) {
                        findFormAndLoad(multitabScreenConfigModel, formName);
                        multiscreenRv.scrollToPosition(arrayListMultiScreenConfigModel.indexOf(multitabScreenConfigModel));
                        positionOfOpenedForm=arrayListMultiScreenConfigModel.indexOf(multitabScreenConfigModel);
                        recyclerGenericAdapter.notifyDataSetChanged();

                      break;
                    }
                }
            }
        }
    }

    /**
     * Opens the final tab in sorted order whatever its state, which is how the screen settles once
     * every form is submitted.
     */
    private void loadLastForm() {
        MultitabScreenConfigModel multitabScreenConfigModel=arrayListMultiScreenConfigModel.get(arrayListMultiScreenConfigModel.size()-1);
        findFormAndLoad(multitabScreenConfigModel, arrayListMultiScreenConfigModel.get(arrayListMultiScreenConfigModel.size()-1).form_name);
        multiscreenRv.scrollToPosition(arrayListMultiScreenConfigModel.size()-1);
        positionOfOpenedForm=arrayListMultiScreenConfigModel.size()-1;
        recyclerGenericAdapter.notifyDataSetChanged();

    }

    /**
     * Creates a new fragment on every call and gives it the form config, any prefill data, the
     * middle-screen data and the full dynamic field list, then swaps it into the container.
     */
    private void findFormAndLoad(MultitabScreenConfigModel multitabScreenConfigModel, String form_name) {
        Log.d(TAG, "findFormAndLoad: called");

        Log.d(TAG, "findFormAndLoad: -----------------------------------------");
        Log.d(TAG, "findFormAndLoad: multitabScreenConfigModel => "+multitabScreenConfigModel);
        MultiScreenFragment multiScreenFragment = new MultiScreenFragment();
        try {
            multiScreenFragment.setFragmentVlsModel(multitabScreenConfigModel);
            String form_id = multitabScreenConfigModel.form_id;
            // Prefill is applied only in edit mode, so data submitted during a non-editing session
            // is stored in autoFillDataJsonObject but not passed back to a reopened form.
            if(isEditable)
            {
                 if(!autoFillDataJsonObject.isNull(form_id)) {
                     JSONObject jsonObject=   autoFillDataJsonObject.getJSONObject(form_id);
                     Log.d(TAG, "findFormAndLoad: *********************");
                     Log.d(TAG, "findFormAndLoad: Data available for "+form_name+" and data is -> "+jsonObject.toString());
                     Log.d(TAG, "findFormAndLoad: **********");
                     multiScreenFragment.setFormData(isEditable,jsonObject);
                 }
                 else{
                     Log.d(TAG, "findFormAndLoad: *********************");
                     Log.d(TAG, "findFormAndLoad: No autoFillDataJsonObject is available for selected tab -> "+form_name);
                     Log.d(TAG, "findFormAndLoad: **********");
                 }

            }

            multiScreenFragment.setMiddleScreenSubmittedData(middleSubmittedData);
            multiScreenFragment.setDynamicFields(arrDynamicFields);
            Log.e("middleSubmittedData",form_id);
            // form_id is used both as the fragment tag and as the form code, form_name becomes the
            // title, and middleSubmittedData fills the formName argument.
            loadFragment(multiScreenFragment, form_id, form_name,middleSubmittedData,form_id);



        } catch (Exception e) {
            showToast("Some Error occur to get config of multitab!!");
        }
    }

    /**
     * Resets every tab that has a view holder to the plain colors, then recolors the last clicked
     * tab view with the header color.
     */
    private void setColorToSelectedItem(MultitabScreenConfigModel multitabScreenConfigModel) {

        for(int i=0;i<arrayListMultiScreenConfigModel.size();i++){
             PFRecyclerViewAdapter.ViewHolder viewHolder = (PFRecyclerViewAdapter.ViewHolder) multiscreenRv.findViewHolderForAdapterPosition(i);
             TextView nameTextview = (TextView) viewHolder.getView(com.syvanor.prodfieldforce.R.id.tab_name);
             nameTextview.setBackgroundColor(Color.parseColor("#C0C0C0"));
            nameTextview.setTextColor(Color.parseColor("#000000"));

        }
        if(selectedView!=null)
        {
            TextView nameTextview = selectedView.findViewById(com.syvanor.prodfieldforce.R.id.tab_name);
            int color = getResources().getColor(com.syvanor.prodfieldforce.R.color.app_header_color);
            nameTextview.setBackgroundColor(Color.parseColor(""+color));
            nameTextview.setTextColor(Color.parseColor("#FFFFFF"));

      }
    }

    /**
     * All ids in depend_on1 must be keys with non-null values in autoFillDataJsonObject. For
     * ["F1","F2"] with only F1 stored the result is false. Text that fails to parse as a JSON
     * array is caught and the form counts as unblocked.
     */
    private boolean isDependentFormSubmitted(MultitabScreenConfigModel multitabScreenConfigModel) {
        JSONArray dependentIdArray;
        String dependent_on = multitabScreenConfigModel.depend_on1;
        try {
            dependentIdArray= new JSONArray(dependent_on);
            for(int i=0;i<dependentIdArray.length();i++){
                String dependentId = dependentIdArray.getString(i);
                if(autoFillDataJsonObject.isNull(dependentId))
                    return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * A form counts as submitted when autoFillDataJsonObject holds a non-null entry under its
     * form_id, whether it came from the intent extra or from onFragmentInteraction; a null map
     * means nothing is submitted.
     */
    private boolean isSubmitted(MultitabScreenConfigModel multitabScreenConfigModel) {
        if (autoFillDataJsonObject!=null)
        if(!autoFillDataJsonObject.isNull(multitabScreenConfigModel.form_id))
            return true;
        return false;
    }

    @Override
    protected void onDestroy() {
        Log.e("ExceptionA","AAA");

        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        unbinder.unbind();
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * For titles "Stock" or "Out Of Stock" under one particular project code, the passed fragment
     * is dropped and a dedicated fragment is built with form_name, title and form_code arguments;
     * otherwise the given fragment is used with no arguments. Every branch replaces the
     * container's content and tags it with fragmentId, which isFragmentLoaded looks up.
     */
    private void loadFragment(Fragment fragment, String fragmentId, String selectedTitle, String formName, String formCode) {
        Bundle args = new Bundle();
        args.putString("form_name",formName);
        if (selectedTitle.equalsIgnoreCase("Stock") && WebService.getProjectCode().equalsIgnoreCase("mars")) {
            args.putString("title"
                    , selectedTitle);
            args.putString("form_code", formCode);
            StockFragment stockFragment = new StockFragment();
            stockFragment.setArguments(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, stockFragment,fragmentId);
            transaction.commit();
        } else if (selectedTitle.equalsIgnoreCase("Out Of Stock") && WebService.getProjectCode().equalsIgnoreCase("mars")) {
            args.putString("form_code", formCode);
            args.putString("title"
                    , selectedTitle);
            OutofStockFragment outofStockFragment = new OutofStockFragment();
            outofStockFragment.setArguments(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, outofStockFragment,fragmentId);
            transaction.commit();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment,fragmentId);
            transaction.commit();
        }


    }

    @Override
    public void onFragmentInteraction(JSONObject jsonObject,String formName) {

        try {
            Log.e("formName",formName);
           // Submissions carry form_code, and storing under it advances the flow only when it
           // equals a form_id, because isSubmitted and the dependency checks look up form ids.
           // Without form_code, the form named formName is opened instead.
           if(jsonObject!=null&&!jsonObject.isNull("form_code")) {
               String formCode = jsonObject.getString("form_code");
               Log.e("formCode",formCode);
               autoFillDataJsonObject.put(formCode, jsonObject);
               Log.e("ABCD","rejruh");
              setUnsubmittedFormSelected();
           }else{
               Log.e("ABC","rejruh");
              loadFormBasedOnTitle(formName);
           }

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in the manager receives the same result, so each must check requestCode
        // itself.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
