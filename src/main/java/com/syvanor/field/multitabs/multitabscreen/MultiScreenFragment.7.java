package com.syvanor.field.multitabs.multitabscreen;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.syvanor.field.MainActivity;
import com.syvanor.field.webasyntask.GenricAsynResponse;
import com.syvanor.field.webasyntask.GenricConnGetReqAsy;
import com.syvanor.multiselectspinner.MultiselectSpinner;
import com.syvanor.prodfieldforce.R;
import com.syvanor.spinner.SearchableSpinner;
import com.google.gson.Gson;

import linq.ArrayList;

import mob.app.AdapterRepeatedViews;
import mob.app.field.BLL.CommonUtility;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.WrapData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiScreenFragment extends Fragment implements AdapterRepeatedViews.AdapterRepeatedViewCallbacks {

    ArrayList<MultiselectSpinner> arrMultiselectSpinner = new ArrayList<>();

    ArrayList<GridItemFormModel> gridItemRepeatedFormModelList;
    int positionOfAction;
    int countDependentViews = 0;
    boolean isAllSpinnerViewInitialized = false;
    LinearLayout repeatedViewLL, repeatedViewLLMain;
    Gson gson = new Gson();
    ArrayList<WrapData> allViews = new ArrayList<>();
    ArrayList<WrapData> allRepeatedViews = new ArrayList<>();
    ArrayList<SpinnerInitFirstTime> arrSpList = new ArrayList<>();

    InflaterVlsSaleRecorder inflaRecorder = new InflaterVlsSaleRecorder();
    View fragmentView;

    ArrayList<DropDownModel> arrMultiSelectModel = new ArrayList<>();

    /**
     * Maps the " , "-joined display text back to keys via arrMultiSelectModel. For example, "Red ,
     * Blue" with Red→1 and Blue→2 gives "1,2". Values with no model are skipped, so empty input or
     * no matches gives "".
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
        // Drops the trailing comma after the last key; the length check keeps an empty result from
        // being cut.
        if (keys.length() > 0)
            keys = keys.substring(0, keys.length() - 1);
        keys = keys.trim();
        return keys;
    }

    /**
     * Within each entry, label_key is checked before label, and the first entry matching either
     * wins. Returns null when none match.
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

    private void webGetApiCallForMultiSelect(GridItemFormModel gridItemFormModel, String url) {
        if (url != null || MainActivity.Current.isNetworkFoundToast()) {
            GenricConnGetReqAsy<GridItemFormModel> gcp = new GenricConnGetReqAsy(getLifecycleActivity(), url, gridItemFormModel);
            gcp.setResponse(new GenricAsynResponse<GridItemFormModel>() {
                @Override
                public void response(JSONObject jsonObject, GridItemFormModel object) {
                    try {
                        // The type of the first element decides how the whole "data" array is
                        // read: objects become DropDownModel entries, anything else is read as
                        // plain strings. An empty array throws JSONException at get(0), so the
                        // spinner is left unfilled.
                        if (!jsonObject.isNull("data")) {
                            ArrayList<String> arrayList = new ArrayList<>();
                            JSONArray jarr = jsonObject.getJSONArray("data");
                            if (jarr.get(0) instanceof JSONObject) {
                                for (int i = 0; i < jarr.length(); i++) {
                                    JSONObject js = jarr.getJSONObject(i);
                                    DropDownModel dd = gson.fromJson(js.toString(), DropDownModel.class);
                                    // Models are appended, never replaced, so a repeated response
                                    // adds duplicates; getKeyOfSelectedValuesMultiselect takes the
                                    // first model whose value matches.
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
            gcp.execute();
        }
    }

    private void setValuesToMultiselectSpinner(GridItemFormModel object, ArrayList<String> arrayList) {
        ArrayList<MultiselectSpinner.MultiselectData> a = new ArrayList<>();
        for (String s : arrayList) {
            a.add(new MultiselectSpinner.MultiselectData(s));
        }
        // multiselectSpinner_count is a numeric string used as the index into
        // arrMultiselectSpinner, so it must parse to a valid position or this call throws.
        arrMultiselectSpinner.get(Integer.valueOf(object.multiselectSpinner_count)).setAllData(a);
    }

    /**
     * Click handler for the refresh icon shown on offline-required spinners.
     */
    class SpinnerRefreshListener implements View.OnClickListener {

        GridItemFormModel gridItemFormModel;
        public SpinnerRefreshListener(GridItemFormModel gridItemFormModel) {
            this.gridItemFormModel = gridItemFormModel;
        }

        @Override
        public void onClick(View view) {
            // Clears the stored value before all spinners reload, so the reload does not bring the
            // old value back.
            deleteValueFromLocalDBAndLocalVariable(gridItemFormModel);
            reinitializeSpinnerValues();
        }
    }

    private View getSpinnerView(final GridItemFormModel gridItemFormModel) {
        Log.d("MultiScreenFragmenO", "getSpinnerView: called................2779");
        Log.d("MultiScreenFragmenO", "getSpinnerView: -------------------------");
        View v = CommonUtility.getView(getLifecycleActivity(), R.layout.customize_layout_spinner_view);
        Spinner spinner = (Spinner) v.findViewById(R.id.spinner_custom_lay);
        // The tag must stay an Integer, because onItemSelected casts it back with (int) to set the
        // current inflator.
        spinner.setTag(MainActivity.Current.ToInt(gridItemFormModel.current_inflator));
        spinner.setAdapter(getSpinnerAdapter(gridItemFormModel));
        // A null or unknown default selects position 0.
        spinner.setSelection(retrievePositionofItem(spinner, gridItemFormModel.default_val));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // view or parent can be null when the handler is fired by hand (see
                // performOnItemSelection below). The text comes from the view if there is one,
                // else from the adapter, and with neither nothing happens.
                String selectedItemFromSpinner = null;
                if (view != null) {
                    selectedItemFromSpinner = ((TextView) view).getText().toString();
                } else if (parent != null) {
                    selectedItemFromSpinner = parent.getItemAtPosition(position).toString();
                } else {
                    return;
                }
                // A null parent leaves the current inflator unchanged.
                if (parent != null) {
                    int tag = (int) parent.getTag();
                    inflaRecorder.setCurrentInflator(tag);
                }
                reInitializeSpinnerOnItemSelect(selectedItemFromSpinner, gridItemFormModel);
                // On the first selection a dependent spinner is only recorded; while fewer than
                // countDependentViews spinners are recorded, every recorded one is replayed
                // instead.
                if (isSpinnerViewFound(selectedItemFromSpinner, gridItemFormModel)) {
                    reflectChangesOnDependentView(selectedItemFromSpinner, gridItemFormModel);
                } else {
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
        // With offline_required null, the refresh icon keeps whatever visibility the layout gives
        // it.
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

    protected void recallAllSpinnerViews() {
        Log.d("MultiScreenFragmenO", "recallAllSpinnerViews: called...................2849");
        Log.d("MultiScreenFragmenO", "recallAllSpinnerViews: --------------------------------------------");
        // Replays in reverse registration order on a clone, so arrSpList itself keeps its order.
        ArrayList<SpinnerInitFirstTime> sps = (ArrayList) arrSpList.clone();
        sps = (ArrayList<SpinnerInitFirstTime>) sps.Reverse();
        for (SpinnerInitFirstTime sp : sps) {
            reflectChangesOnDependentView(sp.itemSelected, sp.gridItemFormModel);
        }
    }

    // Returns false only the first time a spinner with a dependent field is seen; it is then recorded.
    protected boolean isSpinnerViewFound(String selectedItemFromSpinner, GridItemFormModel gridItemFormModel) {

        String dep_field = gridItemFormModel.dependent_field;
        // A dependent_field shorter than 4 characters counts as no dependency.
        if (dep_field == null || dep_field.length() < 4) {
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
     * Key lookup order: label_key, then label, then "".
     */
    private String getKeyFromGridItemFormModel(GridItemFormModel gridItemFormModel) {
        return (gridItemFormModel.label_key != null ? gridItemFormModel.label_key
                : (gridItemFormModel.label != null ? gridItemFormModel.label : ""));

    }

    protected void reflectChangesOnDependentView(String selectedItemFromSpinner, GridItemFormModel gridItemFormModel) {
        Log.d("MultiScreenFragmenO", "reflectChangesOnDependentView: called........2906");
        Log.d("MultiScreenFragmenO", "reflectChangesOnDependentView: --------------------------------");
        String dep_field = gridItemFormModel.dependent_field;
        if (dep_field == null || dep_field.length() < 4) {
            return;
        }
        // Any parse or lookup failure only shows a toast naming the field; no view changes.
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
        if (!jsonObject.isNull("dropdown_values")) {
            try {
                JSONObject dddd = jsonObject.getJSONObject("dropdown_values");
                // A selected value with no entry in dropdown_values leaves every view as it is,
                // including the "total" keys.
                if (!dddd.isNull(selectedItemFromSpinner)) {
                    try {
                        JSONArray dropdownValuesArr = dddd.getJSONArray(selectedItemFromSpinner);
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

    class DependentViewWrap {
        JSONArray jsonArrTotal, jarrDropdownValuesArr;

        public DependentViewWrap(JSONArray jArrayTotal, JSONArray jarrDropdownValuesArrParam) {
            this.jsonArrTotal = jArrayTotal;
            this.jarrDropdownValuesArr = jarrDropdownValuesArrParam;
        }
    }

    class KeyAndWrapDataForVisibilityofView {
        String key;
        WrapData wrapData;

        public KeyAndWrapDataForVisibilityofView(String key, WrapData wrapData) {
            this.key = key;
            this.wrapData = wrapData;
        }
    }

    protected void hideAndVisibleDependentViews(JSONArray jsonArrTotal, JSONArray jarrDropdownValuesArr) {
        Log.d("MultiScreenFragmenO", "hideAndVisibleDependentViews: called.....3018");
        Log.d("MultiScreenFragmenO", "hideAndVisibleDependentViews: --------------------------------------------");
        DependentViewWrap dv = new DependentViewWrap(jsonArrTotal, jarrDropdownValuesArr);
        jsonArrTotal = dv.jsonArrTotal;
        jarrDropdownValuesArr = dv.jarrDropdownValuesArr;
        ArrayList<KeyAndWrapDataForVisibilityofView> arrKeyVisibleActionView = new ArrayList<>();

        try {
            // Both passes work on copies made by re-parsing the JSON text.
            JSONArray jsonArrTotalCloned = new JSONArray(jsonArrTotal.toString());
            JSONArray jarrDropdownValuesArrCloned = new JSONArray(jarrDropdownValuesArr.toString());
            // First pass shows every "total" key. Views that go from GONE to VISIBLE are collected
            // for reselection, and positionOfAction counts each change.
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
                    // "repeated_views" is not a view key: it shows the repeated section and
                    // inflates its first block if it has none.
                    if (visibleKey.equalsIgnoreCase("repeated_views")) {
                        goneOrVisibleRepeatedViewLLMain(true);
                        checkAndInflateRepeatedView();
                    }
                }
            }


            // Second pass hides the keys listed for the selected value. Hiding runs after showing,
            // so a key in both lists ends up GONE.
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
                    // Hiding the repeated section keeps its inflated children, so showing it again
                    // does not inflate a new block.
                    if (hiddenKey.equalsIgnoreCase("repeated_views")) {
                        goneOrVisibleRepeatedViewLLMain(false);
                    }
                }
            }


            // Runs after both passes so that views hidden by the second pass are skipped.
            visibleViewOnDropdownValueSelection(arrKeyVisibleActionView, jarrDropdownValuesArrCloned);

        } catch (JSONException jsonex) {
            ShowToast("JSONException found in hideAndVisibleDependentViews method...!!!");
        }
    }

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
     * Acts only once isAllSpinnerViewInitialized is set. Each newly shown view that stayed visible
     * and is a recorded dependent spinner gets its default (or item 0) reselected. Its selection
     * handler is then fired, so its own dependents update in turn.
     */
    private void visibleViewOnDropdownValueSelection(ArrayList<KeyAndWrapDataForVisibilityofView> arrKeyVisibleActionView, JSONArray jarrDropdownValuesArrCloned) {

        for (KeyAndWrapDataForVisibilityofView posKey : arrKeyVisibleActionView) {
            if (isAllSpinnerViewInitialized == true) {
                if (ifViewFoundInGoneSelection(posKey.key, jarrDropdownValuesArrCloned) == false) {

                    for (SpinnerInitFirstTime sp : arrSpList) {
                        if (getKey(posKey.wrapData).equalsIgnoreCase(sp.spinnerLabelKey)) {
                            LinearLayout ll = (LinearLayout) posKey.wrapData.v;
                            // Expects the spinner inside the wrapper's child at index 1.
                            SearchableSpinner ss = (SearchableSpinner) ll.getChildAt(1).findViewById(R.id.spinner_custom_lay);
                            try {
                                String selectedItemValue = posKey.wrapData.gridItemFormModel.default_val;
                                if (selectedItemValue != null)
                                    ss.setSelection(retrievePositionofItem(ss, selectedItemValue), true);
                                else
                                    ss.setSelection(0, true);
                                View selectedView = ss.getSelectedView();
                                long selectedID = ss.getSelectedItemId();
                                // Passing a null parent makes the handler skip setting the current
                                // inflator.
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

    public int retrievePositionofItem(Spinner spinner, String value) {
        Adapter adapter = spinner.getAdapter();
        int itemCount = getAdapterItemCounts(adapter);
        for (int i = 0; i < itemCount; i++) {
            // Comparison ignores case, and adapter items must be Strings or the cast throws. A
            // null or missing value gives 0.
            if (((String) adapter.getItem(i)).equalsIgnoreCase(value)) {
                return i;
            }
        }
        return 0;
    }

    class SpinnerInitFirstTime {
        public SpinnerInitFirstTime(String spinnerLabelKey, String itemSelected, GridItemFormModel gridItemFormModel) {
            this.spinnerLabelKey = spinnerLabelKey;
            this.itemSelected = itemSelected;
            this.gridItemFormModel = gridItemFormModel;
        }

        String spinnerLabelKey, itemSelected;
        GridItemFormModel gridItemFormModel;
    }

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

    private void checkAndInflateRepeatedView() {
        Log.d("MultiScreenFragmenO", "checkAndInflateRepeatedView: called...3193");
        Log.d("MultiScreenFragmenO", "checkAndInflateRepeatedView: --------------------");
        LinearLayout ll = fragmentView.findViewById(R.id.repeated_viewll);
        // Inflates only when the container is empty, so repeated show requests add no extra
        // blocks.
        if (ll.getChildCount() < 1) {
            inflateRepeatedViews();
        }
    }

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
        // The add and remove controls are hidden in blocks built here.
        moreSale.setVisibility(View.GONE);
        removeSale.setVisibility(View.GONE);
        // The new block's inflator number is the count of existing blocks plus one, so the first
        // block is 1.
        int tagCount = repeatedViewLL.getChildCount();


        for (GridItemFormModel gridItemFormModel : gridItemRepeatedFormModelList) {
            WrapData wrapData = new WrapData();
            wrapData.gridItemFormModel = gridItemFormModel;
            // Models with a null value get no view and are not added to allRepeatedViews.
            if (gridItemFormModel.value != null) {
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
}
