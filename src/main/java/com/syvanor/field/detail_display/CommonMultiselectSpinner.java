/*
 * Builds multi-select spinners for form fields and links parent fields to child fields. A field's
 * options come from its dropDownOption text split on <>. When that gives no options, they come
 * from a GET request whose URL is built from the field's host, path and label_key. Fields loaded
 * remotely get an index stored in multiselectSpinner_count, which later calls use to find their
 * spinner. Object-shaped responses are cached as DropDownModel entries shared by all fields. A
 * text change on a parent finds its child through those entries, then fills the child from the
 * cache or from a new request keyed by the selected keys.
 */
package com.syvanor.field.detail_display;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.syvanor.field.MainActivity;
import com.syvanor.field.webasyntask.GenricAsynResponse;
import com.syvanor.field.webasyntask.GenricConnGetReqAsy;
import com.syvanor.multiselectspinner.MultiselectSpinner;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import linq.ArrayList;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonMultiselectSpinner {

    Activity activity;
    //multiselect spinner initialization
    ArrayList<DropDownModel> arrMultiSelectModel = new ArrayList<>();
    /**
     * Last index handed out; starting at -1 makes the first remote field index 0.
     */
    int totalMultiSpinner = -1;
    /**
     * Indexed by each field's multiselectSpinner_count; only remotely loaded fields are added.
     */
    ArrayList<MultiselectSpinner> arrMultiselectSpinner = new ArrayList<>();
    /**
     * Parses each option object into a DropDownModel.
     */
    Gson gson = new Gson();
    /**
     * All fields of the form, searched to find a parent's child field.
     */
    ArrayList<GridItemFormModel> gridItemFormModelList;

    CommonMultiselectSpinner(Activity activity, ArrayList<GridItemFormModel> gridItemFormModelList){
        this.activity = activity;
        this.gridItemFormModelList = gridItemFormModelList;
    }

    /**
     * Static options skip the request: A<>B<>C gives three options and no index. Such a field
     * therefore cannot be refilled through setValuesToMultiselectSpinner.
     */
    public View getMultiselectSpinner(GridItemFormModel gridItemFormModel){
        View vwOutLaySPinner = CommonUtility.getView(activity, R.layout.customize_layout_spinner_multiselect);
        MultiselectSpinner multiselectSpinner = vwOutLaySPinner.findViewById(R.id.spinner_custom_multiselect);
        multiselectSpinner.addTextChangedListener(new CustomTextWatcher(gridItemFormModel));
        ArrayList<MultiselectSpinner.MultiselectData> arrMultiSelect = new ArrayList<>();
        if(gridItemFormModel.dropDownOption != null){
            String []arr = gridItemFormModel.dropDownOption.split("<>");
            for (String s : arr) arrMultiSelect.add(new MultiselectSpinner.MultiselectData(s));
        }
        multiselectSpinner.setAllData(arrMultiSelect);
        vwOutLaySPinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if(arrMultiSelect.size() == 0) {
            // Increment and add happen together, keeping each stored count equal to the spinner's
            // position in arrMultiselectSpinner.
            gridItemFormModel.multiselectSpinner_count = ++totalMultiSpinner + "";
            arrMultiselectSpinner.add(multiselectSpinner);
            String url = getUrlForSpinner(gridItemFormModel);
            webGetApiCallForMultiSelect(gridItemFormModel, url);
        }
        return vwOutLaySPinner;
    }

    /**
     * Skips the call when there is no URL or no network. The form model travels with the request
     * and returns as grdFormModel, so the response fills the spinner of the field that asked, even
     * when several requests are pending.
     */
    private void webGetApiCallForMultiSelect(GridItemFormModel gridItemFormModel,String url) {
        if(url == null || !MainActivity.Current.isNetworkFoundToast())return;

        Log.e("URL",url+"Null");
        GenricConnGetReqAsy<GridItemFormModel> gen = new GenricConnGetReqAsy<GridItemFormModel>(activity, url, gridItemFormModel);
        gen.setResponse(new GenricAsynResponse<GridItemFormModel>() {
            @Override
            public void response(JSONObject jobj,GridItemFormModel grdFormModel) {
                try {
                    if(!jobj.isNull("data")) {
                        ArrayList<String> arrOfMultiSelectModel = new ArrayList<>();
                        JSONArray jarrPro = jobj.getJSONArray("data");
                        // The first element's type decides the format for the whole array. An
                        // empty "data" array leaves the spinner with no options.
                        if(jarrPro.length() > 0 && jarrPro.get(0) instanceof JSONObject){
                            //getting dropdown for spinner as object (key, value, parent_value, child_value)
                            for (int i = 0; i < jarrPro.length(); i++) {
                                JSONObject jsonObject = jarrPro.getJSONObject(i);
                                //for multiselect spinner
                                DropDownModel dropDownModel = gson.fromJson(jsonObject.toString(),DropDownModel.class);
                                // The cache only grows; entries from every field and every
                                // response are kept for cascade lookups.
                                arrMultiSelectModel.add(dropDownModel);
                                arrOfMultiSelectModel.add(dropDownModel.value);
                            }
                        }else {
                            //getting values only for spinner as array of string[]
                            for (int i = 0; i < jarrPro.length(); i++) {
                                // Plain strings are not cached, so such options have no keys and
                                // cannot drive a cascade.
                                arrOfMultiSelectModel.add(jarrPro.getString(i));
                            }
                        }

                        setValuesToMultiselectSpinner(grdFormModel,arrOfMultiSelectModel);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        gen.execute();
    }


    /**
     * Replaces all options of the field's registered spinner; the field must already have a
     * multiselectSpinner_count.
     */
    private void setValuesToMultiselectSpinner(GridItemFormModel gridItemFormModel,ArrayList<String> list){
        ArrayList<MultiselectSpinner.MultiselectData> arrMs = new ArrayList<>();
        for(String s:list)arrMs.add(new MultiselectSpinner.MultiselectData(s));
        arrMultiselectSpinner.get(Integer.valueOf(gridItemFormModel.multiselectSpinner_count)).setAllData(arrMs);
    }

    private String getUrlForSpinner(GridItemFormModel gridItemFormModel){
        String finalUrl=null;
        if(gridItemFormModel.host == null || gridItemFormModel.path == null)return finalUrl;

        String murl = gridItemFormModel.host + gridItemFormModel.path;
        if(!murl.contains("?")) murl += "?";
        try {
            if(gridItemFormModel.label_key != null)
                murl = murl+"&lable_code="+URLEncoder.encode(gridItemFormModel.label_key, "UTF-8")+"&";
            finalUrl = murl+"username="+WebService.getUsername();
            Log.e("URLLL",finalUrl+"Null");
        } catch (UnsupportedEncodingException e) {

        }
        return finalUrl;
    }

    /**
     * Finds cached children of one parent: entries whose parent_value equals the joined key string
     * and whose parent_label is the parent field's label_key. With two selections the key string
     * is like 1,2, so only entries stored under exactly that value match.
     */
    private ArrayList<String> anyDataFoundMultiSelect(String parent_value, GridItemFormModel gridItemFormModel){
        ArrayList<DropDownModel> arrData = arrMultiSelectModel.where("parent_value", parent_value);
        if(arrData != null){
            arrData = arrData.where("parent_label", gridItemFormModel.label_key);
            if(arrData != null){
                return arrData.Select("value").ToString();
            }

        }
        return null;
    }

    /**
     * Maps displayed names, separated by " , ", to their cached keys joined by commas; Red , Blue
     * with keys 1 and 2 gives 1,2. A name with no cached entry, such as Select, is skipped by the
     * caught exception. If nothing matches, the result is an empty string.
     */
    public String getKeyOfSelectedValuesMultiselect(String names){
        String arrName[] = names.split( " , ");
        String key = "";
        for(String name : arrName){
            try {
                DropDownModel model = (DropDownModel) arrMultiSelectModel.where("value", name).get(0);
                key += model.key+",";
            }catch (Exception e){

            }
        }
        key = key.trim();
        if(key.length()>0)key = key.substring(0,key.length()-1);
        key = key.trim();
        return key;
    }


    /**
     * Checks each field in list order, label_key first and then label, both ignoring case; returns
     * null when none matches.
     */
    private GridItemFormModel getGridItemFormModelFromViewKey(String view_key){
        for(GridItemFormModel gridItemFormModel : gridItemFormModelList){
            if(gridItemFormModel.label_key != null && gridItemFormModel.label_key.equalsIgnoreCase(view_key))return gridItemFormModel;
            else if(gridItemFormModel.label.equalsIgnoreCase(view_key))return gridItemFormModel;
        }
        return null;
    }


    /**
     * Runs the cascade when a parent spinner's text changes.
     */
    class CustomTextWatcher implements TextWatcher {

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
        public void afterTextChanged(Editable editable) {
            //for Spinner
            if(editable == null)return;
            // The first cached entry whose current_label is this field names the child field
            // through child_label. With no such entry the field has no child, and nothing happens.
            ArrayList<DropDownModel> arrDropDownModel = arrMultiSelectModel.where("current_label", gridItemFormModel.label_key);
            if(arrDropDownModel != null && arrDropDownModel.size()>0){
                DropDownModel dropDownModel = arrDropDownModel.get(0);
                String view_key = dropDownModel.child_label;
                GridItemFormModel childFormModel = getGridItemFormModelFromViewKey(view_key);

                //reject selected value when parent value is changed
                //for multi select spinner
                if(childFormModel != null)arrMultiselectSpinner.get(Integer.valueOf(childFormModel.multiselectSpinner_count)).setText("Select");

                //getting key of parent value
                String parent_value = getKeyOfSelectedValuesMultiselect(editable.toString());

                //getting child value from list of model if exist
                ArrayList<String> arrData = anyDataFoundMultiSelect(parent_value,gridItemFormModel);
                // Cached children take priority; the request below runs only when the cache has
                // none.
                if(arrData !=null && arrData.size()>0){
                    if(childFormModel != null)setValuesToMultiselectSpinner(childFormModel,arrData);
                }else{
                    //getting child value from web api
                    if(dropDownModel.url != null && editable.toString().length() > 0 && !editable.toString().equalsIgnoreCase("Select")){
                        String title = dropDownModel.url;
                        if(!title.contains("?"))title +="?";
                        title += "&selected_values="+parent_value;
                        title += "&username="+ WebService.getUsernameForUrl();

                        webGetApiCallForMultiSelect(childFormModel,title);
                    }else{
                        //set empty value to spinner
                        if(childFormModel != null && (editable.toString().length() == 0||editable.toString().equalsIgnoreCase("Select"))){
                            // Clearing or resetting the parent empties the child's options.
                            setValuesToMultiselectSpinner(childFormModel,new ArrayList<String>());
                        }
                    }
                }
            }
        }
    }
}
