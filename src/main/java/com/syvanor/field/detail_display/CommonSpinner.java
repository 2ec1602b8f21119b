/*
 * Builds dropdown form fields and keeps them linked. Each spinner is filled from static dropdown
 * rows, from an option string split on "<>", or from rows fetched by a GET or POST request, whose
 * reply later replaces its adapter. Every spinner is registered in allViews, so asynchronous
 * replies and cascades can find it again by label_key or label. Choosing a value reloads the child
 * spinner named by the row's child_label, using rows in dropDownListForApi filtered by
 * parent_value or fetched on demand. A dependent_field JSON on the item then shows and hides other
 * registered views, and newly shown dependent spinners are reset and fired again.
 */
package com.syvanor.field.detail_display;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import app.core.utils.Dialog;

import com.syvanor.field.MainActivity;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.field.webasyntask.GenricAsynResponse;
import com.syvanor.field.webasyntask.GenricConnGetReqAsy;
import com.syvanor.field.webasyntask.GenricConnPostReqAsy;
import com.syvanor.prodfieldforce.R;
import com.syvanor.spinner.SearchableSpinner;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import linq.ArrayList;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.WrapData;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonSpinner {
	/**
	 * Compared with the size of arrSpList. While fewer dependent spinners have reported a first
	 * selection than this count, each new first selection replays every recorded one through
	 * recallAllSpinnerViews.
	 */
	int countDependentViews =0;
    /**
     * Holds the last payload parsed by webPostApiCall; a payload that is not a JSON object stops
     * the request.
     */
    JSONObject jObj;

    /**
     * Static rows, matched by current_label when building an adapter and by value when looking up
     * a key. A field counts as a root list when its first row's parent_label is empty or "N.A.".
     */
    ArrayList<DropDownModel> dropdownModelList = new ArrayList<DropDownModel>();

    CommonSpinner(Activity activity, ArrayList<GridItemFormModel> gridItemFormModelList){
        this.activity = activity;
        this.gridItemFormModelList = gridItemFormModelList;
    }

    /**
     * Rows from every web reply are appended here and queried by current_label, parent_value and
     * value. Repeated fetches add duplicate rows, and the Distinct() calls in the value queries
     * collapse them.
     */
    ArrayList<DropDownModel> dropDownListForApi =new ArrayList<DropDownModel>();

    /**
     * Turns true the first time a dependent spinner is selected again after its first selection
     * was recorded. Until then visibleViewOnDropdownValueSelection fires nothing.
     */
    boolean isAllSpinnerViewInitialized =false;
    /**
     * One entry per dependent spinner key, added on that spinner's first selection, in the order
     * the selections arrive.
     */
    ArrayList<SpinnerInitFirstTime> arrSpList = new ArrayList<SpinnerInitFirstTime>();

    /**
     * Keeps a dependent spinner's key, its first selected value and its form item, so the
     * dependency can be replayed later.
     */
    class SpinnerInitFirstTime{
        String spinnerLabelKey;
        String itemSelected;
        GridItemFormModel gridItemFormModel;
        public SpinnerInitFirstTime(String lableKey, String itemSelected,GridItemFormModel gridItemFormModel) {
            this.spinnerLabelKey =lableKey;
            this.itemSelected =itemSelected;
            this.gridItemFormModel =gridItemFormModel;
        }
    }

    /**
     * The returned view's adapter may hold only the default value at first. A later web reply or
     * parent selection swaps in a new adapter, found through the WrapDataChild added to allViews
     * at the end.
     */
    View  getSpinnerView(final GridItemFormModel gridItemFormModel) {
        View spinnerView = CommonUtility.getView(activity, R.layout.customize_layout_spinner_view);
        final Spinner spinner = (Spinner)spinnerView.findViewById(R.id.spinner_custom_lay);
        spinner.setAdapter(getSpinnerAdapter(gridItemFormModel));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemSelected=null;
                // When no row view is passed, the text is read from the adapter item at the
                // position; with no parent either, the event is ignored.
                if(view!=null)
                    itemSelected=((TextView)view).getText().toString();
                else {
                    if(parent==null)return;
                    itemSelected =parent.getItemAtPosition(position).toString();
                }

                // Child lists are refreshed first, then the visibility rules run. The first
                // selection of a dependent spinner only records it and, while countDependentViews
                // is not yet reached, replays all recorded ones. Example: with countDependentViews
                // 3, the first two first-selections each trigger a replay and the third does not.
                reInitializeSpinnerOnItemSelect(itemSelected,gridItemFormModel);
                if(isSpinnerViewFound(itemSelected,gridItemFormModel))
                    reflectChangesOnDependentView(itemSelected,gridItemFormModel);
                else
                    if(arrSpList.size()<countDependentViews)
                        recallAllSpinnerViews();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        WrapDataChild wChild =new WrapDataChild();
        wChild.gridItemFormModel =gridItemFormModel;
        wChild.spinner =spinner;
        allViews.add(wChild);
        return spinnerView;
    }


    protected void recallAllSpinnerViews() {
        // The loop runs over a copy because a replay can fire selections that call
        // isSpinnerViewFound, which adds to arrSpList while the loop is running.
        ArrayList<SpinnerInitFirstTime> arrSpListClone = (ArrayList<SpinnerInitFirstTime>) arrSpList.clone();
        for (SpinnerInitFirstTime spI : arrSpListClone.Reverse()){
            reflectChangesOnDependentView(spI.itemSelected,spI.gridItemFormModel);
        }
    }

    /**
     * Returns true for spinners with no usable dependent_field (null or under 4 characters, so
     * "{}" counts as none) and for keys already recorded; a recorded key also sets
     * isAllSpinnerViewInitialized. An unrecorded key is recorded with this selection and false is
     * returned.
     */
    protected boolean isSpinnerViewFound(String itemSelected,GridItemFormModel gridItemFormModel) {
        String dependentFields = gridItemFormModel.dependent_field;
        if (dependentFields!=null && dependentFields.length()>=4){
        }else return true;

        for (SpinnerInitFirstTime spFirst : arrSpList){
            if(spFirst.spinnerLabelKey.equalsIgnoreCase(getKeyFromGridItemFormModel(gridItemFormModel))) {
                isAllSpinnerViewInitialized=true;
                return true;
            }
        }
        arrSpList.add(new SpinnerInitFirstTime(getKeyFromGridItemFormModel(gridItemFormModel),itemSelected,gridItemFormModel));
        return false;
    }

    /**
     * Prefers label_key, then label, then an empty string, so two unlabeled items share the key
     * "".
     */
    private String getKeyFromGridItemFormModel(GridItemFormModel gridItemFormModel) {
        if(gridItemFormModel.label_key!=null)
            return gridItemFormModel.label_key;
        else
            return gridItemFormModel.label!=null?gridItemFormModel.label:"";
    }

    Activity activity;
    ArrayList<GridItemFormModel> gridItemFormModelList;

    private SpinnerAdapter getSpinnerAdapter(GridItemFormModel gridItemFormModel) {
        SpinnerAdapter adapter=null;
        ArrayList<String> ss;
        // Only the first matching row's parent_label decides the case. Root lists get their
        // distinct values, child lists start empty until a parent is chosen, and labels with no
        // static rows fall through to getSpinnerListValues.
        ArrayList<DropDownModel> dropdownModelListWhereLabel = dropdownModelList.where("current_label", gridItemFormModel.label);
        if(dropdownModelListWhereLabel != null && dropdownModelListWhereLabel.size() > 0 &&
                (dropdownModelListWhereLabel.get(0).parent_label.equalsIgnoreCase("") ||
                dropdownModelListWhereLabel.get(0).parent_label.equalsIgnoreCase("N.A."))){
            ss = dropdownModelListWhereLabel.Select("value").Distinct().ToString();
            setDefaultValueInDropdown(gridItemFormModel, ss);
        }else
        if(dropdownModelListWhereLabel!=null && dropdownModelListWhereLabel.size()>0 &&
                (!dropdownModelListWhereLabel.get(0).parent_label.equalsIgnoreCase("") &&
                        !dropdownModelListWhereLabel.get(0).parent_label.equalsIgnoreCase("N.A."))){
            ss =new ArrayList<>();
            setDefaultValueInDropdown(gridItemFormModel, ss);
        }else
            ss = getSpinnerListValues(gridItemFormModel);
            // Runs for every branch above, whatever the indentation suggests; both the closed
            // spinner and its open list draw row text in black.
            adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, ss) {

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {

                    View mView = super.getView(position, convertView, parent);

                    TextView mTextView = (TextView) mView.findViewById(android.R.id.text1);
                    mTextView.setTextColor(Color.BLACK);

                    return mView;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    View mView = super.getView(position, convertView, parent);

                    TextView mTextView = (TextView) mView.findViewById(android.R.id.text1);
                    mTextView.setTextColor(Color.BLACK);

                    return mView;
                }

            };
        return adapter;
    }

    /**
     * Uses the API rows for this spinner to find its child label. It then fills the child from
     * rows whose parent_value equals the selection, fetching from the parent row's url when no
     * child rows are loaded yet.
     */
    protected void reInitializeSpinnerOnItemSelect(String itemSelected,GridItemFormModel gridItemFormModel) {
        ArrayList<DropDownModel> dropDownModel = isDataFoundFromUrl(gridItemFormModel.label);
        if(dropDownModel==null || dropDownModel.size()<=0)
            return;
        // Only the first distinct child_label is followed, so one spinner cascades to a single
        // child.
        String labelChild = dropDownModel.Select("child_label").Distinct().ToString().get(0);
        if(labelChild==null || labelChild.length()<=0)return;

        ArrayList<DropDownModel> dropDownChild= isDataFoundFromUrl(labelChild);
        if(dropDownChild!=null && dropDownChild.size()>0){
        }else{
            String parentUrl = dropDownModel.get(0).url;
            // If the parent row has no url, the child is left as it is.
            if(parentUrl!=null && !parentUrl.equalsIgnoreCase(""))
                reInitSpinnerOnItemSelectUrl(parentUrl+"?",labelChild,dropDownModel,itemSelected);
            return;
        }

        // Example: selecting "North" fills the child with the distinct values of rows whose
        // current_label is the child label and whose parent_value is "North".
        ArrayList<String> ss = getSpinnerArray(labelChild,itemSelected);

        if(ss!=null && ss.size()>0){
            findAndSetValueToSpinner(ss,labelChild);
        }else
        {
            // if ss data not found check dropDownModel data "parent_label" value exist in json table field value
            String  apiUrl =dropDownModel.get(0).url;
            // diffrent behavior bcaz api url is null
            if(apiUrl==null || apiUrl.equalsIgnoreCase("")){
                if(!isSelectionIsValid(gridItemFormModel,itemSelected)){
                    // selection is the default value: clear the whole chain of child spinners
                    String labChild=labelChild;
                    // The first pass clears labelChild without looking it up; later passes follow
                    // child_label links until isChildFound returns null. Example: for B with child
                    // C, and C with none, B is cleared, then C, then the loop stops. Each cleared
                    // spinner keeps only its required default, if it has one.
                    for(boolean bool =true;bool || (labChild = isChildFound(labChild)) != null ; bool= false){
                        findAndSetValueToSpinner(new ArrayList<String>(), labChild);
                    }
                }else{
                    // if json-- parent item not found in spinner dataset then show dialog message
                    new Dialog(activity).show(itemSelected+" : selected item is not found in the list!! \n should be exist as parent value!!");
                }
            }else
                reInitSpinnerOnItemSelectUrl(apiUrl+"?",labelChild, dropDownModel,itemSelected);
        }
    }

    /**
     * Returns false only when a default is required, is non-empty and equals the selection,
     * ignoring case. A null item, a missing flag or an empty default all count as a real choice.
     */
    private boolean isSelectionIsValid(GridItemFormModel gridItemFormModel, String itemSelected) {
        return gridItemFormModel==null || gridItemFormModel.is_default_val_required==null
                                ||  !MainActivity.Current.ToBool(gridItemFormModel.is_default_val_required)
                                || gridItemFormModel.default_val==null || gridItemFormModel.default_val.equalsIgnoreCase("")
                                || !gridItemFormModel.default_val.equalsIgnoreCase(itemSelected);
    }

    /**
     * Returns the first distinct child_label among this label's API rows, or null when there are
     * no rows or that label is empty.
     */
    private String isChildFound(String labChild) {
        ArrayList<DropDownModel> drop = isDataFoundFromUrl(labChild);
        if(drop!=null && drop.size()>0) {
            String labelNew = drop.Select("child_label").Distinct().ToString().get(0);
            if(labelNew!=null && !labelNew.equalsIgnoreCase(""))
                return labelNew;
        }
        return  null;
    }

    private ArrayList<DropDownModel> isDataFoundFromUrl(String label) {
        return dropDownListForApi.where("current_label", label);
    }

    /**
     * Builds prefix + "lable_code=<child_label>&username=<user>&value=<selection>", with the child
     * label and the selection URL-encoded. The callback then stores the reply rows and fills the
     * child from rows whose parent_value equals the selection.
     */
    private void reInitSpinnerOnItemSelectUrl(String urlPrefix,final String labelChild,ArrayList<DropDownModel> dropDownModel,final String  itemSelected) {
        String urlFinal =null;
        try {
            urlFinal = urlPrefix+"lable_code="+ URLEncoder.encode(dropDownModel.get(0).child_label,"UTF-8")+"&";
            urlFinal = urlFinal + "username="+WebService.getUsername()+"&";
            urlFinal = urlFinal + "value="+ URLEncoder.encode(itemSelected,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch should not run; if it did, no request
            // would be sent.
            e.printStackTrace();
            urlFinal = null;
        }

        if(urlFinal!=null) {
            ConnGetReqAsyResParser conn = new ConnGetReqAsyResParser(activity, urlFinal);
            conn.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser res) {
                    // Reply rows are stored with the current_label they carry, and the child list
                    // is then taken from them by label and selection.
                    loadDataToDropDownListForApi(res.getResJsonObject(),labelChild);
                    ArrayList<String> ss = getSpinnerArray(labelChild,itemSelected);
                    findAndSetValueToSpinner(ss,labelChild);
                }
            });
            conn.execute();
        }
    }


    /**
     * Rows from the reply's "data" array are mapped to DropDownModel with Gson. They are appended
     * only after the whole array parses, so a JSONException part way through adds none of them.
     */
    protected void loadDataToDropDownListForApi(JSONObject res,String labelChild){
        ArrayList<DropDownModel> dropDownList =new ArrayList<DropDownModel>();
        Gson gson = new Gson();
        try {
            JSONArray jsonArray = res.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                DropDownModel d = gson.fromJson(jsonArray.getJSONObject(i).toString(), DropDownModel.class);
                dropDownList.add(d);
            }

            dropDownListForApi.addAll(dropDownList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the required, non-empty default at index 0 of the given list, changing it in place, so
     * a new adapter starts on the default.
     */
    private void setDefaultValueInDropdown(GridItemFormModel gridItemFormModel,ArrayList<String> arrayList){
        if(gridItemFormModel!=null)
            if(gridItemFormModel!=null && gridItemFormModel.is_default_val_required!=null
                    &&  MainActivity.Current.ToBool(gridItemFormModel.is_default_val_required)
                    && gridItemFormModel.default_val!=null && !gridItemFormModel.default_val.equalsIgnoreCase(""))
                arrayList.add(0, gridItemFormModel.default_val);
    }

    /**
     * Replaces the adapter of every registered spinner whose label_key or label matches the
     * item's, ignoring case. The new list also gets the default prepended. A failure on one entry
     * shows a toast and the loop moves on to the next.
     */
    private void findAndSetValueToSpinner(ArrayList<String> ss,GridItemFormModel inGridItemFormModel) {
        for (WrapDataChild w : allViews){
            try {
                GridItemFormModel gridItemFormModel =w.gridItemFormModel;
                if(gridItemFormModel.label_key!=null && gridItemFormModel.label_key.equalsIgnoreCase(inGridItemFormModel.label_key) ||
                        gridItemFormModel.label!=null && gridItemFormModel.label.equalsIgnoreCase(inGridItemFormModel.label)) {
                    setDefaultValueInDropdown(gridItemFormModel,ss);
                    ((Spinner)w.spinner).setAdapter(new ArrayAdapter<String>(activity,
                            android.R.layout.simple_spinner_dropdown_item, ss));
                }
            }catch(Exception ex){
                MainActivity.Current.ShowToastLong("Type casting problem!! Spinner or TextView not found!! please check API data.",1);
            }
        }
    }
    /**
     * Maps a displayed value back to its key, checking static rows before API rows. A blank key
     * from the static rows falls through to the API rows, and a blank one there gives null.
     */
    public String getKeyOfSelectedValuesSpinner(String value){
        String keyOfSelectedValue;
        keyOfSelectedValue=getFromStaticData(value);
        return keyOfSelectedValue==null?getFromAPIData(value):keyOfSelectedValue;
    }
    private String getFromAPIData(String value){
        String s = dropDownListForApi.where("value", value).Select("key").ToString().First();
        return s==null || s.equalsIgnoreCase("")?null:s;
    }
    private String getFromStaticData(String value) {
        String s = dropdownModelList.where("value",value).Select("key").ToString().First();
        return s==null || s.equalsIgnoreCase("")?null:s;
    }
    /**
     * Works like the item overload, except that inLabel is compared with both the label_key and
     * the label of each registered item.
     */
    private void findAndSetValueToSpinner(ArrayList<String> ss,String inLabel) {
        for (WrapDataChild w : allViews){
            try {
                GridItemFormModel gridItemFormModel =w.gridItemFormModel;
                if(gridItemFormModel.label_key!=null && gridItemFormModel.label_key.equalsIgnoreCase(inLabel) ||
                        gridItemFormModel.label!=null && gridItemFormModel.label.equalsIgnoreCase(inLabel)) {
                    setDefaultValueInDropdown(gridItemFormModel,ss);
                    ((Spinner)w.spinner).setAdapter(new ArrayAdapter<String>(activity,
                            android.R.layout.simple_spinner_dropdown_item, ss));
                }

            }catch(Exception ex){
                MainActivity.Current.ShowToastLong("Type casting problem!! Spinner or TextView not found!! please check API data.",1);
            }
        }
    }

    /**
     * Top-level lists loaded by web calls are read with parentValue "".
     */
    protected ArrayList<String> getSpinnerArray(String childLabel,String parentValue){
        ArrayList<DropDownModel> drwoDownList=
                dropDownListForApi.where("current_label",childLabel).where("parent_value", parentValue);
        return drwoDownList.Select("value").Distinct().ToString();
    }

    /**
     * Example: dropDownOption "Red<>Green" with a required default "Select" gives [Select, Red,
     * Green]. An option string of 2 characters or fewer triggers the item's get or post call
     * instead, and the returned list holds only the default until the reply replaces the adapter.
     * Any other method leaves just the default.
     */
    private ArrayList<String> getSpinnerListValues(GridItemFormModel gridItemFormModel) {
        ArrayList<String> ss =new ArrayList<>();
        setDefaultValueInDropdown(gridItemFormModel,ss);
        if(gridItemFormModel.dropDownOption!=null && gridItemFormModel.dropDownOption.length()>2 ){
            String [] arrayOption= gridItemFormModel.dropDownOption.split("<>");
            for(String s : arrayOption){
                ss.add(s);
            }
        }else
        if(gridItemFormModel.method!=null){
                if(gridItemFormModel.method.equalsIgnoreCase("get")){
                    webGetApiCall(gridItemFormModel);
                }else if(gridItemFormModel.method.equalsIgnoreCase("post")){
                    webPostApiCall(gridItemFormModel);
                }
            }
        return ss;
    }

    /**
     * Needs a URL and a payload that parses as a JSON object; otherwise nothing is sent and the
     * spinner keeps its first list.
     */
    private void webPostApiCall(GridItemFormModel gridItemFormModel) {
        String url = getUrlForSpinner(gridItemFormModel);
        if(url==null)return ;
        if(url!=null &&
                gridItemFormModel.payload!=null && !gridItemFormModel.payload.equalsIgnoreCase("")){
            if((jObj = isPayloadIsJsonObj(gridItemFormModel.payload))==null)return ;
            GenricConnPostReqAsy<GridItemFormModel> conn = new GenricConnPostReqAsy<GridItemFormModel>(activity, url, gridItemFormModel, null);
            conn.setResponse(new GenricAsynResponse<GridItemFormModel>() {
                @Override
                public void response(JSONObject res, GridItemFormModel gridItemFormModel) {
                    // The callback receives the item passed with the request. Values are read
                    // under its label_key with an empty parent value, and under its label when
                    // that gives null.
                    loadDataToDropDownListForApi(res,gridItemFormModel.offline_required);
                    ArrayList<String> ss = getSpinnerArray(gridItemFormModel.label_key,"");
                    if(ss==null)
                            ss = getSpinnerArray(gridItemFormModel.label,"");
                    findAndSetValueToSpinner(ss,gridItemFormModel);
                }
            });
            conn.execute();
        }
    }

    /**
     * Returns null instead of throwing when the payload is not a JSON object.
     */
    private JSONObject isPayloadIsJsonObj(String payload) {
        try {
            return new JSONObject(payload);
        } catch (JSONException e) {
            return  null;
        }
    }

    /**
     * Handles the reply the same way as the POST call, but without the payload check.
     */
    private void webGetApiCall(GridItemFormModel gridItemFormModel) {
        String url = getUrlForSpinner(gridItemFormModel);
        if(url==null)return ;
            GenricConnGetReqAsy<GridItemFormModel> asy = new GenricConnGetReqAsy<GridItemFormModel>(activity, url, gridItemFormModel);
            asy.setResponse(new GenricAsynResponse<GridItemFormModel>() {
                @Override
                public void response(JSONObject res, GridItemFormModel gridItemFormModel) {
                    loadDataToDropDownListForApi(res,gridItemFormModel.offline_required);
                    ArrayList<String> ss = getSpinnerArray(gridItemFormModel.label_key,"");
                    if(ss==null)
                        ss = getSpinnerArray(gridItemFormModel.label,"");
                    findAndSetValueToSpinner(ss,gridItemFormModel);
                }
            });
        asy.execute();
    }

    /**
     * Example: host "H", path "/list" and label_key "K" give
     * "H/list?&lable_code=K&username=<user>"; without a label_key the result is
     * "H/list?username=<user>". A path that already holds "?" keeps its query, and a null host or
     * path gives null, which stops the call.
     */
    private String getUrlForSpinner(GridItemFormModel gridItemFormModel) {
        String url=null;
        if(gridItemFormModel.host!=null && gridItemFormModel.path!=null){
            url = gridItemFormModel.host + gridItemFormModel.path;
            if(!url.contains("?"))
                url =url+"?";
            try {
            if(gridItemFormModel.label_key!=null)
                url = url + "&lable_code=" + URLEncoder.encode(gridItemFormModel.label_key, "UTF-8")+"&";
                url = url + "username="+WebService.getUsername();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                url = null;
            }
        }
        return url;
    }

    /**
     * dependent_field is read as {"total":[keys], "dropdown_values":{"<value>":[keys]}}. Any parse
     * or lookup failure shows a toast naming the item's label instead of propagating.
     */
    protected void reflectChangesOnDependentView(String selectedItem,GridItemFormModel gridItemFormModel) {
        String dependentFields = gridItemFormModel.dependent_field;
        if (dependentFields!=null && dependentFields.length()>=4){
        }else return;
        try {
            JSONObject jsonObject = new JSONObject(dependentFields);
			/*get dynamically view label i.e either it is textview or spinner*/
            getAllRelatedDataDependentViews(jsonObject,selectedItem);
        } catch (JSONException e) {
            MainActivity.Current.ShowToast("Dropdown Dependent json is not correctly formatted JSONException ...!!"+gridItemFormModel.label);
        }catch (NullPointerException e){
            MainActivity.Current.ShowToast("Dropdown Dependent json is not correctly formatted NullPointerException...!!"+gridItemFormModel.label);
        }catch (Exception e){
            MainActivity.Current.ShowToast("Dropdown Dependent json is not correctly formatted Exception...!!"+gridItemFormModel.label);

        }
    }

    /**
     * Returns quietly when either key is missing or the selection has no entry; a key that holds
     * the wrong JSON type shows a toast.
     */
    private void getAllRelatedDataDependentViews(JSONObject jsonObject, String selectedItem) {
        if(jsonObject.isNull("dropdown_values"))
            return;
        JSONArray jarrDropdownValues;
        JSONObject jsonObjDropdownValue;
        try{
            jsonObjDropdownValue = jsonObject.getJSONObject("dropdown_values");
        }catch (JSONException j){
            //json obj key should contain jsonObject
            MainActivity.Current.ShowToast("dropdown_values key should contain jsonObject only...!!");
            return;
        }

        if(jsonObjDropdownValue.isNull(selectedItem))
            return ;
        try{
            jarrDropdownValues = jsonObjDropdownValue.getJSONArray(selectedItem);
        }catch (JSONException j){
            //json arr key should contain jsonArray
            MainActivity.Current.ShowToast("dropdown_values key that contains "+selectedItem +" should contain jsonArray only...!!");
            return;
        }
        if(jsonObject.isNull("total"))
            return ;
        try{
            hideAndVisibleDependentViews(jsonObject.getJSONArray("total"),jarrDropdownValues);
        }catch (JSONException j){
            MainActivity.Current.ShowToast("total key should contain jsonArray only...!!");
        }
    }

    /**
     * Every spinner from getSpinnerView, searched by label to swap adapters and by the label
     * view's key to show or hide rows.
     */
    ArrayList<WrapDataChild> allViews =new ArrayList<>();
    /**
     * Pairs a registered form item's wrapper with its Spinner so its adapter can be replaced
     * later.
     */
    class WrapDataChild extends WrapData{
        Spinner spinner;
    }

    /**
     * Counts each show or hide done by hideAndVisibleDependentViews.
     */
    int positionOfAction=0;

    /**
     * First shows every "total" view that is GONE and remembers it, then hides every view listed
     * for the selection, so a view in both lists ends hidden. Example: total [A,B,C] with the
     * selection listing [B] leaves A and C visible and B gone, and only the previously hidden ones
     * among A and C are fired again. Only the first registered view with a matching key is
     * changed.
     */
    protected void hideAndVisibleDependentViews(JSONArray jsonArrTotal,JSONArray jarrDropdownValues) {

        // The wrapper hands back the same arrays, so these assignments leave them unchanged.
        DependentViewWrap dependentViewWrap =new DependentViewWrap(jsonArrTotal,jarrDropdownValues);
        jsonArrTotal = dependentViewWrap.jsonArrTotal;
        jarrDropdownValues = dependentViewWrap.jarrDropdownValuesArr;

        ArrayList<KeyAndWrapDataForVisibilityofView> keyAndWrapDataForVisibilityofViews =new ArrayList<>();

        try {
            // Both arrays are parsed again from their text, and the loops work on these copies.
            JSONArray jsonArrTotalCloned = new JSONArray(jsonArrTotal.toString());
            JSONArray jarrDropdownValuesCloned = new JSONArray(jarrDropdownValues.toString());
            String key;
        for(int i=0; i<jsonArrTotalCloned.length(); i++){
            for (WrapData w : allViews){
                key = getKey(w);
                // textview or spinner key is equal to make visible as selected item
                if(key.equalsIgnoreCase( jsonArrTotalCloned.getString(i) )){
                    if(w.v.getVisibility()== View.GONE) {
                        w.v.setVisibility(View.VISIBLE);
                        positionOfAction++;
                        keyAndWrapDataForVisibilityofViews.add(new KeyAndWrapDataForVisibilityofView(key,w));
                    }
                    break;
                }
            }
        }
        for(int i=0;i<jarrDropdownValuesCloned.length();i++){
                for (WrapData w : allViews){
                    // textview or spinner key is equal to make hide
                    if(getKey(w).equalsIgnoreCase( jarrDropdownValuesCloned.getString(i) )) {
                        if(w.v.getVisibility()== View.VISIBLE) {
                            positionOfAction++;
                            w.v.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
            visibleViewOnDropdownValueSelection(keyAndWrapDataForVisibilityofViews,jarrDropdownValuesCloned);
        }catch(JSONException ex){
            MainActivity.Current.ShowToast("JSONException found in hideAndVisibleDependentViews method...!!!");
        }
    }

    class DependentViewWrap{
        JSONArray jsonArrTotal; JSONArray jarrDropdownValuesArr;
        public DependentViewWrap(JSONArray jsonArrTotal,JSONArray jarrDropdownValuesArr){
            this.jsonArrTotal=jsonArrTotal;
            this.jarrDropdownValuesArr=jarrDropdownValuesArr;
        }
    }

    // in the weiw textView-->viewLabel if download from api set the Tag name as label
    private String getKey(WrapData w) {
        // Child 0 of the row layout is the label TextView. Its String tag, when set, is the key;
        // otherwise its text is used, including when the tag is not a String.
        TextView t = (TextView) ((LinearLayout)w.v).getChildAt(0);
        String key;
        try{
            key = (String) t.getTag();
            if(key!=null)
                return key;
        }catch (Exception e){
        }
        return t.getText().toString();
    }

    class KeyAndWrapDataForVisibilityofView{
        String key; WrapData wrapData;
        public KeyAndWrapDataForVisibilityofView(String key,WrapData wrapData){
            this.key=key;
            this.wrapData=wrapData;
        }
    }

    /**
     * Tests membership ignoring case; an element that cannot be read as a string is skipped.
     */
    private boolean ifViewFoundInGoneSelection(String key,JSONArray array){
        for(int j=0;j<array.length();j++){
            try {
                if(array.getString(j).equalsIgnoreCase(key)){
                    return true;
                }
            } catch (JSONException e) {
            }
        }
        return false;
    }

    /**
     * Acts only once isAllSpinnerViewInitialized is set. Each newly shown view that stays visible
     * and is a recorded dependent spinner is set to its default, or to position 0 when it has
     * none, and its selection is fired again.
     */
    private void visibleViewOnDropdownValueSelection(ArrayList<KeyAndWrapDataForVisibilityofView> keyAndWrapDataForVisibilityofViews, JSONArray array) {

        for(KeyAndWrapDataForVisibilityofView k : keyAndWrapDataForVisibilityofViews){
            if(isAllSpinnerViewInitialized) {
                if(!ifViewFoundInGoneSelection(k.key,array)) {
                    for (SpinnerInitFirstTime spinnerInitFirstTime : arrSpList) {
                        if (getKey(k.wrapData).equalsIgnoreCase(spinnerInitFirstTime.spinnerLabelKey)) {
                            // Child 1 of the row layout holds the spinner, which is looked up by
                            // id and cast to SearchableSpinner.
                            final SearchableSpinner s = (SearchableSpinner) ((LinearLayout) k.wrapData.v).getChildAt(1).findViewById(R.id.spinner_custom_lay);
                            try {
                                if (k.wrapData.gridItemFormModel.default_val != null) {
                                    s.setSelection(retrievePositionofItem(s, k.wrapData.gridItemFormModel.default_val),true);
                                } else {
                                    s.setSelection(0, true);
                                }

                                View itemView = s.getSelectedView();
                                long selectedId = s.getSelectedItemId();
                                int selectedPosition = s.getSelectedItemPosition();

                                s.performOnItemSelection(null, itemView, selectedPosition, selectedId);
                            }catch (NullPointerException e){
                                MainActivity.Current.ShowToast("spinner's itemview is null , NullPointerException!!");
                            } catch (Exception e) {
                                MainActivity.Current.ShowToast("Exception found,hideAndVisibleDependentViews ");
                            }
                        }

                    }

                }
            }

        }
    }

    /**
     * Searches the adapter's items, cast to String, ignoring case; a value that is not present
     * gives 0, the first item.
     */
    public int retrievePositionofItem(Spinner spinner, String value) {
        SpinnerAdapter adap = spinner.getAdapter();
        int count = adap.getCount();
        for (int i = 0; i < count; i++) {
            if(((String)adap.getItem(i)).equalsIgnoreCase(value)) {
                return i;
            }
        }
        return 0;
    }

}
