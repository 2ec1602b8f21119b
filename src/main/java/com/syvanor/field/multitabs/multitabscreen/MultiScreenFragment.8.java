package com.syvanor.field.multitabs.multitabscreen;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.core.utils.Dialog;
import com.syvanor.field.MainActivity;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.field.webasyntask.DatabaseEntryAsy;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;

import io.reactivex.Observable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import linq.ArrayList;

import mob.app.AdapterRepeatedViews;
import mob.app.CameraActivity;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.WrapData;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiScreenFragment extends Fragment implements
        AdapterRepeatedViews.AdapterRepeatedViewCallbacks{

    ArrayList<GridItemFormModel> gridItemRepeatedFormModelList;
    ArrayList<GridItemFormModel> gridItemFormModelList;
    JSONObject dataOfForm = null;
    ArrayList<DropDownModel> spinnerItem = new ArrayList<>();
    View fragmentView;
    ArrayList<DropDownModel> dropdownModelList = new ArrayList();
    ArrayList<WrapData> allViews = new ArrayList<>();
    /**
     * While true, onTakePhotoClick refuses to open the camera.
     */
    boolean imageUploadingInProgress = false;
    /**
     * Records which dropdown's inflation is in progress, so that child lists reach only the
     * matching spinner.
     */
    InflaterVlsSaleRecorder inflaRecorder = new InflaterVlsSaleRecorder();//flag to check whether we are in inflater(adding views)
    Gson gson = new Gson();
    /**
     * Dropdown entries loaded from URLs. Lookups by current_label and parent_value read from this
     * list.
     */
    ArrayList<DropDownModel> dropDownListForApi = new ArrayList();
    private String title;
    private AdapterRepeatedViews adapter;
    private RecyclerView rvRepeatedViews;
    CommonInDynamicViews commInDynamicViews;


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
        // Keeps up to 50 off-screen rows bound, so their entered values are not rebound on every
        // scroll.
        rvRepeatedViews.setItemViewCacheSize(50); // Increase cache size if needed
        rvRepeatedViews.setHasFixedSize(true);
        // Item animations are turned off.
        rvRepeatedViews.setItemAnimator(null); // Disable animations to improve performance

        adapter = new AdapterRepeatedViews(getContext(),commInDynamicViews);
        adapter.setCallbacks(this);
        rvRepeatedViews.setAdapter(adapter);
        rl_parent.addView(rvRepeatedViews);
        // add data
        try
        {
            if(dataOfForm !=null)
            {
                ArrayList<ArrayList<GridItemFormModel>> list = new ArrayList<>();
                JSONArray array = dataOfForm.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    List<GridItemFormModel> current = new ArrayList<>();
                    // Every JSON row gets its own copies of the template fields, so values
                    // prefilled into one row do not show up in another.
                    for (GridItemFormModel item : gridItemRepeatedFormModelList) {
                        current.add(item.copy(item));
                    }
                    list.add((ArrayList<GridItemFormModel>) current);
                    JSONObject currObject = array.getJSONObject(i);
                    for (Iterator<String> iter = currObject.keys(); iter.hasNext(); ) {
                        String key = iter.next();
                        // This iterates list.get(i), the row added just above, so row index and
                        // JSON index stay aligned. Each JSON key fills savedValue and clears image
                        // on every field of that row whose label_key equals it. Keys with no
                        // matching field are ignored, and errors inside the subscriber go to the
                        // empty onError.
                        Observable.fromIterable(list.get(i)).filter(p -> p.label_key.equals(key)).subscribe(x -> {
                                    x.image = null;
                                    x.savedValue = currObject.getString(key);
                                },
                                e -> {
                                });
                    }
                }
                // Saved form data yields one row per JSON entry. Without it, a single row built
                // from the template is shown.
                adapter.addDataPrefilled(list,spinnerItem);

            }
            else
            {
                // Without saved form data, the template fields themselves are cleared in place
                // before they are handed to the adapter.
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

    public void onTakePhotoClick() {
        // A new capture is blocked while an upload is still running.
        if (imageUploadingInProgress) {
            ShowToast("Image Upload In Progress Please Wait!!");
            return;
        }
        Log.e("Capture", "Photooo");
        Log.e("click2", "Dataaaa");
        startActivityForResult(new Intent(getLifecycleActivity(), CameraActivity.class), 10976);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result shares request code 10976 with the camera launch. The photo click
        // is retried whatever the grant results are.
        if (requestCode == 10976) {
            onTakePhotoClick();
        }

    }

    protected void removeFocus(GridItemFormModel gridItemFormModel){
        EditText et = null;
        MultiScreenFragment.this.getLifecycleActivity()
                .getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        for (WrapData m : allViews) {
            // Only views tagged "edittext" are checked. Child 1 of their LinearLayout is taken as
            // the EditText, and any view that fails that cast is skipped.
            if (!m.tagValue.equalsIgnoreCase("edittext")) {
                continue;
            }
            try {
                et = (EditText) ((LinearLayout) m.v).getChildAt(1);
                if (et.hasFocus()) {
                    et.clearFocus();
                    et.setCursorVisible(false);
                    // Stops at the first field that held focus.
                    break;
                }
            }
            catch (Exception e){}

        }
    }

    public void deleteValueFromLocalDBAndLocalVariable(GridItemFormModel gridItemFormModel){
        ArrayList<DropDownModel> list = dropDownListForApi.where("current_label", gridItemFormModel.label);
        dropDownListForApi.removeAll(list);
        // Every stored dropdown row for this form title and user is deleted, not only the rows for
        // this field's label.
        ArrayList<DropDownModel> dropDownModelInDBs = MainActivity.Current.db.FetchAllData(new DropDownModel()).where("form_title", title).where("username", WebService.getUsername());
        for (DropDownModel m : dropDownModelInDBs) {
            MainActivity.Current.db.DeleteObect(m);
        }
    }

    public void reinitializeSpinnerValues(){
        LinearLayout spCon = null;
        for (WrapData m : allViews) {
            if (!m.tagValue.equalsIgnoreCase("dropdown")) {
                continue;
            }

            // Dropdown layout: child 1 of the wrapper is a container whose child 0 is the Spinner.
            // Every spinner is reset to its first entry.
            spCon = (LinearLayout) ((LinearLayout) m.v).getChildAt(1);
            Spinner sp = (Spinner) spCon.getChildAt(0);
            sp.setSelection(0);
        }
    }

    /************************************************/
    protected void reInitializeSpinnerOnItemSelect(String selItem, GridItemFormModel currentModel) {
        ArrayList<DropDownModel> parentData = isDataFoundFromUrl(currentModel.label);
        if (parentData != null && parentData.size() > 0) {
            // Only the first distinct child_label of the parent's entries is used. The other child
            // labels are ignored.
            String childLabel = parentData.Select("child_label").Distinct().ToString().get(0);
            if (childLabel.length() > 0) {
                boolean isChildDependent = true;

                ArrayList<DropDownModel> childData = isDataFoundFromUrl(childLabel);//using list parallel to static dropdownModelList
                if (childData == null || childData.size() <= 0) {
                    isChildDependent = false;
                }

                if (isChildDependent) {//child is dependent on a parent from url


                    Log.e("1", "1");
                    // Child values already loaded are filtered by the selected parent value. A
                    // request is made only when nothing matches.
                    ArrayList<String> spString = getSpinnerArray(childLabel, selItem);
                    if (spString != null && spString.size() > 0) {//data is found in loaded data
                        inflaRecorder.setCurrentInflator(currentModel);
                        findAndSetValueToSpinner(spString, childLabel);
                    } else {

                        String urlForCurrentParentValue = null;
                        // Takes the URL of the parent entry whose value is the selection. If no
                        // entry matches, it falls back to the first parent entry's URL.
                        ArrayList<DropDownModel> currentValueDropDownModelList = parentData.where("value", selItem);
                        if (currentValueDropDownModelList != null && currentValueDropDownModelList.size() > 0)
                            urlForCurrentParentValue = currentValueDropDownModelList.get(0).url;
                        else
                            urlForCurrentParentValue = parentData.get(0).url;



                        //we have found the url
                        if (urlForCurrentParentValue != null && !urlForCurrentParentValue.equalsIgnoreCase("")) {

                            // Only "?" is appended here. reInitSpinnerOnItemSelectUrl then adds
                            // its parameters directly after it.
                            reInitSpinnerOnItemSelectUrl(urlForCurrentParentValue + "?", childLabel, parentData, selItem);

                        } else {

                            boolean isSelectionValid = isSelectionIsValid(currentModel, selItem);
                            //not valid when the selected value is the default value of the parent:
                            // then the child and every child below it are cleared
                            if (!isSelectionValid) {
                                // Walks down the dependency chain (child, child of child, and so
                                // on) and empties each spinner. The walk stops when isChildFound
                                // returns null for the last label.
                                while (childLabel != null) {
                                    inflaRecorder.setCurrentInflator(currentModel);
                                    findAndSetValueToSpinner(new ArrayList<>(), childLabel);
                                    childLabel = isChildFound(childLabel);//checking for child and child of child
                                }
                                return;
                            }

                            new Dialog(getLifecycleActivity()).show(selItem + " : selected item is not found in the list!! \n" + " should be exist as parent value!!");
                        }
                    }

                } else {//child data not loaded yet, load it from the parent url

                    // Ensures the URL holds both "?" and "&" before parameters are appended. For
                    // example, "x/y" becomes "x/y?&" and "x/y?a=1" becomes "x/y?a=1&".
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

        // Returns false only when a default value is required and non-empty and equals the
        // selection, ignoring case. Any missing setting counts as a valid selection.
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
     * The query is built as form_title, lable_code (the first parent entry's child_label),
     * username and value, in that order. The username is appended without encoding and carries its
     * own trailing "&". Example: title "Sales", child "City", user "u1" and selection "New York"
     * give "...?form_title=Sales&lable_code=City&username=u1&value=New+York".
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

        // Nothing happens when the URL could not be built or there is no network, so the child
        // spinner keeps its old entries.
        if (url != null && MainActivity.Current.isNetworkFoundToast()) {//data downloaded from api


            ConnGetReqAsyResParser conn = new ConnGetReqAsyResParser(getLifecycleActivity(), url);
            String childLabelValue = childLabel;

            conn.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser responseParser) {
                    // The loaded data is merged first, and only then is the inflater state
                    // cleared. With isInFlator false, findAndSetValueToSpinner fills the first
                    // matching spinner without checking its tag against a current inflator.
                    loadDataToDropDownListForApi(responseParser.getResJsonObject(), childLabelValue);
                    inflaRecorder.isInFlator = false;
                    inflaRecorder.setCurrentInflator(null);
                    Log.e("1", "3");
                    findAndSetValueToSpinner(getSpinnerArray(childLabelValue, selItem), childLabelValue);
                }

            });


            conn.execute();
        }
    }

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
                // Entries equal to a newly loaded one are removed before addAll, so fetching the
                // same data again does not stack duplicates.
                dropDownListForApi.removeIf(p -> p.equals(m));
            }

            // A childLabel of "true" always stores the loaded data, and "false" never does. Any
            // other value stores it only when a form field with that label has offline_required
            // "true". A null childLabel skips storing altogether.
            if(childLabel != null) {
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
    public void entryOfModelToDB(ArrayList<DropDownModel> arrayList) {
        // The database write runs only while the network is available.
        if (MainActivity.Current.isNetworkAvailable()) {
            DatabaseEntryAsy<DropDownModel> entryDb = new DatabaseEntryAsy<>(arrayList);
            entryDb.execute();
        }
    }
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

    protected ArrayList<String> getSpinnerArray(String childLabel,String selItem) {

            // An empty list is returned on any failure, never null.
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


    private void findAndSetValueToSpinner(ArrayList<String> spString, String childLabel) {

        Log.e("1AA","5");
        for (WrapData m : inflaRecorder.getAllViews()) {
            LinearLayout spCon = null;
            Spinner sp = null;
            try {

                LinearLayout layout = (LinearLayout) m.v;
                TextView textView = (TextView) layout.getChildAt(0);
                // A view matches when either its header TextView text or its model label equals
                // childLabel, ignoring case.
                if (!(textView.getText().toString().equalsIgnoreCase(childLabel) ||
                        m.gridItemFormModel.label.equalsIgnoreCase(childLabel) || m.gridItemFormModel.label.equalsIgnoreCase(childLabel)
                )) {
                    continue;//not matched not child ignored
                }

                Log.e("1AA","56");
                setDefaultValueInDropdown(m.gridItemFormModel, spString);
                spCon = (LinearLayout) layout.getChildAt(1);
                sp = (Spinner) spCon.getChildAt(0);

                // While inflating, only the spinner whose tag equals the current inflator is given
                // the new list. A tag that fails the int cast throws, and the catch below moves on
                // to the next view.
                if (inflaRecorder.isInFlator) {
                    if ((int) sp.getTag() != inflaRecorder.getCurrentInflator())
                        continue;
                    else
                        sp.setAdapter(new ArrayAdapter(getLifecycleActivity(),
                                android.R.layout.simple_spinner_dropdown_item,
                                spString));
                } else {
                    sp.setAdapter(new ArrayAdapter(getLifecycleActivity(),
                            android.R.layout.simple_spinner_dropdown_item,
                            spString));
                }
                // Only the first spinner that receives the list is updated.
                break;
            } catch (Exception e) {
                Log.e("Error", "Type casting problem!! Spinner or TextView not found!! please check API data1.");
                continue;

            }
        }
    }


    private boolean isDependentSpinner(String child) {

        ArrayList<DropDownModel> data = dropdownModelList.where("current_label", child);
        if (data != null && data.size() > 0) {//check if child is dependent on static dropdown list
            return true;
        }
        return false;

    }

    private SpinnerAdapter getSpinnerAdapter(GridItemFormModel m) {
        ArrayList<String> mylist = null;
        //check if child is dependent on static dropdown list
        ArrayList<DropDownModel> data = dropdownModelList.where("current_label", m.label);
        // A parent_label that is empty or "N.A." marks an independent dropdown, which gets its
        // distinct values at once. A dependent one starts with only the default value until its
        // parent is selected.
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

        return new ArrayAdapter<String>(getLifecycleActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                mylist) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Drop-down rows are built with getView's layout, and both paths force black text.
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

    private void setDefaultValueInDropdown(GridItemFormModel m, ArrayList<String> mylist) {
        // The default value goes to index 0 only when it is required, non-empty and not already in
        // the list. Calling this again with the same list therefore adds nothing.
        if (m != null && m.is_default_val_required != null
                && MainActivity.Current.ToBool(m.is_default_val_required)
                && m.default_val != null && !m.default_val.equalsIgnoreCase("")
                && !mylist.contains(m.default_val))
            mylist.add(0, m.default_val);
    }

    private ArrayList<String> getSpinnerListValues(GridItemFormModel m) {

        Log.d("MultiScreenFragmenO", "getSpinnerListValues: line:3619  called");

        Log.d("MultiScreenFragmenO", "getSpinnerListValues: --------------------------------");

        Log.d("MultiScreenFragmenO", "getSpinnerListValues: DropDown title -> "+m.label);
        Log.d("MultiScreenFragmenO", "getSpinnerListValues: DropDownOptions -> "+m.dropDownOption);
        Log.d("MultiScreenFragmenO", "getSpinnerListValues: API method -> "+m.method);


        ArrayList<String> mylist = new ArrayList<>();

        setDefaultValueInDropdown(m, mylist);
        if (m.dropDownOption != null && m.dropDownOption.length() > 2) {
            // Options are separated by "<>", and a string of two characters or fewer is not
            // treated as options. Example: "A<>B" with default "Select" gives [Select, A, B].
            String split[] = m.dropDownOption.split("<>");
            for (String p : split) {
                mylist.add(p);
            }
            setDefaultValueInDropdown(m, mylist);

        } else if (m.method != null) {

            // The API call is started, but the list is returned straight away, so at this point it
            // holds at most the default value.
            if (m.method.equalsIgnoreCase("get")) {
                webGetApiCall(m);

            } else if (m.method.equalsIgnoreCase("post")) {//post

                webPostApiCall(m);
            }
        }
        return mylist;
    }

    private String getUrlForSpinner(GridItemFormModel m) {

        String finalUrl = null;
        if (m.host != null && m.path != null) {
            String url = m.host + m.path;
            // Example: host "x" and path "/y" give
            // "x/y?&form_title=Sales&lable_code=city&username=u1". The result is null when host or
            // path is null or encoding fails.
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
}
