/*
 * Renders a repeatable form as a RecyclerView. Each entry of items is one row of GridItemFormModel
 * fields, and one extra footer item holds a submit button. onBindViewHolder rebuilds a row's
 * widgets from each field's value type (dropdown, edittext, multiselect, single select, image) and
 * writes user input back into the same models, which submitButtonClick later hands to the host.
 * Cascading dropdowns filter the flat spinnerItem list by current_label, parent_label,
 * parent_value and child_label, while remote multiselect options go into arrMultiSelectModel and
 * reach spinners by slot index. Image capture goes out through capturePicAndSetOnItem and comes
 * back through setResultInImageRow, and setData or addDataPrefilled must run before any row shows.
 */
package mob.app;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.core.utils.SavedFileOb;

import com.bumptech.glide.Glide;
import com.commonutility.customviews.SubmitButton;
import com.syvanor.field.MainActivity;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.webasyntask.GenricAsynResponse;
import com.syvanor.field.webasyntask.GenricConnGetReqAsy;
import com.syvanor.multiselectspinner.MultiselectSpinner;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;
import com.cyvimex.SingleselectSpinner;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import linq.ArrayList;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.WrapData;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterRepeatedViews extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows of the form, where each inner list is one row's fields in display order. It stays null
     * until setData or addDataPrefilled, and until then getItemCount reports 0.
     */
    List<List<GridItemFormModel>> items;
    SubmitButton newSubmitButton;
    Context mContex = null;
    /**
     * Flat option table for cascading dropdowns, filtered by current_label and parent_value on
     * every bind and selection. setData and addDataPrefilled append to it rather than replace it.
     */
    ArrayList<DropDownModel> spinnerItem = new ArrayList<DropDownModel>();
    /**
     * Set by setResultInImageRow. While it is true, taps on image cells show a wait toast instead
     * of starting a capture.
     */
    boolean isImageUploading = false;
    private boolean dropDownBindingInProgress = false;
    private String title;
    private AdapterRepeatedViewCallbacks adapterRepeatedViewCallbacks;
    /**
     * Parses object-shaped remote response entries into DropDownModel.
     */
    Gson gson = new Gson();
    /**
     * DropDownModel objects parsed from object-shaped remote responses, accumulated across all
     * fetches. CustomTextWatcher and the key lookups search this list.
     */
    ArrayList<DropDownModel> arrMultiSelectModel = new ArrayList<>();
    /**
     * Last slot index handed to a remote-loaded spinner. Starting at -1 makes the first increment
     * yield 0, which is the index the spinner then gets in arrMultiselectSpinner when it is added
     * right after.
     */
    int totalMultiSpinner = -1;
    /**
     * Multiselect fields built so far, kept so that a parent's watcher can find its child field by
     * label_key or label.
     */
    ArrayList<WrapData> allViews = new ArrayList<>();
    /**
     * Remote-loaded multiselect spinners, reached by parsing a field's multiselectSpinner_count
     * string as the index.
     */
    ArrayList<MultiselectSpinner> arrMultiselectSpinner = new ArrayList<>();
    ArrayList<SingleselectSpinner> arrSingleselectSpinner = new ArrayList<>();

    /**
     * Supplies the label TextViews for multiselect and single-select fields and attaches their
     * label_key.
     */
    CommonInDynamicViews commInDynamicViews;

    /**
     * Stores a captured image and its server response on the cell at row then column, then rebinds
     * that row so the bitmap and the upload badge are drawn. The flag passed in decides whether
     * later image taps are blocked.
     */
    public void setResultInImageRow(int column_position, int row_position, SavedFileOb responseimage, String imgresponse, boolean isImageUploading) {
        items.get(row_position).get(column_position).image = responseimage;
        items.get(row_position).get(column_position).savedValue = imgresponse;
        this.isImageUploading = isImageUploading;

        notifyItemChanged(row_position);
    }

    /**
     * Must be set before any image or submit tap, because both click handlers call it directly.
     */
    public void setCallbacks(AdapterRepeatedViews.AdapterRepeatedViewCallbacks adapterRepeatedViewCallbacks) {
        this.adapterRepeatedViewCallbacks = adapterRepeatedViewCallbacks;
    }

    /**
     * Host hooks: one starts a capture for a given row, column and label_key, and the other
     * receives the full row list on submit.
     */
    public interface AdapterRepeatedViewCallbacks {
        void capturePicAndSetOnItem(int listposiotn, int columnposition, String actualText);

        void submitButtonClick(List<List<GridItemFormModel>> items);
    }

    /**
     * Rows stay empty until setData or addDataPrefilled is called.
     */
    public AdapterRepeatedViews(Context mContex, CommonInDynamicViews commonInDynamicViews) {
        this.mContex = mContex;
        this.commInDynamicViews = commonInDynamicViews;
    }

    /**
     * viewType 1 is the footer that getItemViewType returns for the position just past the last
     * row. Every other type inflates a form row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ViewholderTwo(LayoutInflater.from(parent.getContext()).inflate(R.layout.btn_submit_repeated_views, parent, false));
        } else {
            return new Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vls_sale_repeatedview, parent, false));
        }
    }

    /**
     * A row is rebuilt from scratch on each bind. Its listeners re-read the holder position so
     * they stay correct after rows are added or removed.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Log.e("Position", String.valueOf(getItemViewType(position)));
        if (getItemViewType(position) != 1) {
            List<GridItemFormModel> gridItemFormModels = items.get(position);

            Viewholder viewholder = (Viewholder) holder;
            // Holders are recycled, so widgets from a previously bound row must be removed before
            // this row's widgets are added.
            viewholder.rpLayout.removeAllViews();

            // One params object with 10 px margins is shared by the labels and dropdowns of this
            // row.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(10, 10, 10, 10);
            viewholder.rpLayout.setPadding(10, 10, 10, 10);

            for (int j = 0; j < gridItemFormModels.size(); j++) {
                GridItemFormModel childGridItem = gridItemFormModels.get(j);

                // The field's value string picks the widget. A value matching none of the five
                // branches adds nothing to the row.
                if (childGridItem.value.equals("dropdown")) {
                    //Dropdown View
                    Log.e("Dataaa", childGridItem.value);
                    //TextView
                    ArrayList<String> arrDropDownOptions = new ArrayList<>();
                    arrDropDownOptions.clear();
                    TextView viewText = new TextView(viewholder.itemView.getContext());
                    viewText.setText(childGridItem.label);
                    viewText.setLayoutParams(param);
                    viewholder.rpLayout.addView(viewText);

                    //Dropdown
                    SearchableSpinner spinner = new SearchableSpinner(viewholder.itemView.getContext());
                    spinner.setLayoutParams(param);
                    // The label is the tag that the selection listener and
                    // checkAndRemoveChildrenData use to find this spinner among the row's
                    // children.
                    spinner.setTag(childGridItem.label);
                    // A field counts as primary when the spinnerItem entry matching its label, by
                    // DropDownModel equality, has no parent_label. An unmatched label leaves the
                    // field non-primary.
                    boolean isPrimaryRow = false;
                    int categoryIdx = spinnerItem.indexOf(new DropDownModel(childGridItem.label));
                    if (categoryIdx != -1) {
                        DropDownModel model = spinnerItem.get(categoryIdx);
                        if (model.parent_label == null || model.parent_label.isEmpty()) {
                            isPrimaryRow = true;
                        }

                    }
                    // Primary fields get every entry whose current_label is their label.
                    // Non-primary fields only get entries whose parent_value also equals this
                    // field's savedValue, so a null savedValue matches nothing.
                    List<DropDownModel> dummyData = getSpinnerData(childGridItem.label, childGridItem.savedValue, !isPrimaryRow, isPrimaryRow);
                    for (DropDownModel value : dummyData) {
                        Log.e("SavedData", value.value + "Position" + categoryIdx);
                        arrDropDownOptions.add(value.value);
                    }
                    ArrayAdapter<String> dataAdapter =
                            new ArrayAdapter<String>(mContex, android.R.layout.simple_spinner_item, arrDropDownOptions);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(dataAdapter);
                    // Restores the saved choice only when it is still among the options. Otherwise
                    // the spinner keeps its default position.
                    if (childGridItem.savedValue != null) {
                        int index = arrDropDownOptions.indexOf(childGridItem.savedValue);
                        Log.e("SavedValue", childGridItem.savedValue);
                        if (index != -1) {
                            Log.d(String.valueOf(position), String.valueOf(index));
                            spinner.setSelection(index);
                            Log.e("SavedValue", String.valueOf(spinner.getSelectedItemPosition()));
                        }
                    }
                    viewholder.rpLayout.addView(spinner);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // The bind-time position may be stale after inserts or removals, so
                            // the current adapter position is read, and a detached holder is
                            // ignored.
                            int position = viewholder.getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION)
                                return;
                            List<GridItemFormModel> gridItemFormModelList = items.get(position);
                            String selectedItem = spinner.getSelectedItem().toString();
                            // Maps the chosen text to its spinnerItem index and category label,
                            // with index -1 when no entry has that non-empty value. For example,
                            // picking the entry at index 4 labelled Category yields {4: Category}.
                            Map<Integer, String> getData = getCategoryPos(selectedItem);
                            int childPos = getData.keySet().iterator().next();
                            dropDownBindingInProgress = true;
                            // When the chosen entry's category is top-level, the row's dependent
                            // fields are cleared first, so stale child selections don't survive a
                            // parent change.
                            checkAndRemoveChildrenData(gridItemFormModelList, getData.get(childPos), viewholder);
                            Log.e("Dataa", "EEEe");
                            // Only a matched entry can name a child to refill.
                            if (childPos >= 0) {
                                DropDownModel dropDownModel = spinnerItem.get(childPos);
                                // Saves the chosen value on the field whose label is the entry's
                                // current_label.
                                gridItemFormModelList.get(gridItemFormModelList.indexOf(new GridItemFormModel(dropDownModel.current_label))).savedValue = dropDownModel.value;
                                // Finds the child spinner by the tag holding child_label, then
                                // reloads it with entries whose parent_value is the value just
                                // chosen.
                                for (int i1 = 0; i1 < viewholder.rpLayout.getChildCount(); i1++) {
                                    View view1 = viewholder.rpLayout.getChildAt(i1);
                                    if (view1.getTag() != null && view1.getTag().equals(dropDownModel.child_label)) {

                                        final GridItemFormModel gridItemFormModel1 = gridItemFormModelList.get(gridItemFormModelList.indexOf(new GridItemFormModel(dropDownModel.child_label)));
                                        final SearchableSpinner spSub = (SearchableSpinner) viewholder.rpLayout.getChildAt(i1);
                                        // No scheduler is given, so this chain runs synchronously
                                        // and the child adapter is replaced before onItemSelected
                                        // returns.
                                        Observable.fromIterable(getSpinnerData(gridItemFormModel1.label, dropDownModel.value, true, false))
                                                .map(data -> {
                                                    return data.value;
                                                })
                                                .toList()
                                                .subscribe(arrayList -> {
                                                    ArrayAdapter<String> dataAdapter =
                                                            new ArrayAdapter<String>(mContex, android.R.layout.simple_spinner_item, arrayList);
                                                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                    spSub.setAdapter(dataAdapter);
                                                    // Keeps the child's earlier choice when it is still
                                                    // valid under the new parent. A savedValue blanked
                                                    // to "" by checkAndRemoveChildrenData only matches
                                                    // an empty option.
                                                    if (gridItemFormModel1.savedValue != null) {
                                                        Log.e("Dataa", gridItemFormModel1.savedValue);
                                                        int indexx = arrayList.indexOf(gridItemFormModel1.savedValue);
                                                        Log.e("Data", String.valueOf(indexx));
                                                        if (indexx != -1) {
                                                            Log.e("Dataa", "EEE");
                                                            spSub.setSelection(indexx);
                                                        }
                                                    }
                                                }, error -> {

                                                });
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }

                    });
                } else if (childGridItem.value.equals("edittext")) {
                    TextView viewText = new TextView(viewholder.itemView.getContext());
                    viewText.setText(childGridItem.label);
                    viewText.setLayoutParams(param);
                    viewholder.rpLayout.addView(viewText);
                    // Unlike the label, the EditText gets no shared layout params.
                    EditText editText = new EditText(viewholder.itemView.getContext());
                    editText.setHint(childGridItem.hint);
                    viewholder.rpLayout.addView(editText);

                    // Text is restored before the watcher is attached, so restoring does not write
                    // back into the model.
                    if (childGridItem.savedValue != null) {
                        editText.setText(childGridItem.savedValue);
                    } else {
                        editText.setText("");
                    }
                    // Writes every edit straight into this field's model. A new EditText is built
                    // on each bind, so watchers do not pile up on one view.
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            childGridItem.savedValue = s.toString();
                        }
                    });
                } else if (childGridItem.value.equals("dropdownmultiselect")) {
                    //Multiselect Dropdown
                    View multispinnerView = commInDynamicViews.getTextViewSingle(childGridItem.label);
                    commInDynamicViews.setLabelKey((TextView) multispinnerView, childGridItem.label_key);
                    viewholder.rpLayout.addView(multispinnerView);

                    // Builds a fresh spinner on every bind. See getMultiselectSpinner for the
                    // shared lists it registers into.
                    viewholder.rpLayout.addView(getMultiselectSpinner(childGridItem));
                } else if (childGridItem.value.equals("dropdownsingleselect")) {
                    View multispinnerView = commInDynamicViews.getTextViewSingle(childGridItem.label);
                    commInDynamicViews.setLabelKey((TextView) multispinnerView, childGridItem.label_key);
                    viewholder.rpLayout.addView(multispinnerView);

                    SearchableSpinner spinner = new SearchableSpinner(viewholder.itemView.getContext());
                    viewholder.rpLayout.addView(spinner);

                    // Options come only from dropDownOption split on "<>", so "A<>B<>C" gives A, B
                    // and C. A null dropDownOption leaves the spinner empty.
                    List<String> arr = new ArrayList();
                    if (childGridItem.dropDownOption != null) {
                        String[] dd = childGridItem.dropDownOption.split("<>");
                        Collections.addAll(arr, dd);
                    }
                    ArrayAdapter<String> dataAdapter =
                            new ArrayAdapter<>(mContex, R.layout.item_spinner_text, arr);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
                    spinner.setAdapter(dataAdapter);
                    if (childGridItem.savedValue != null) {
                        int index = arr.indexOf(childGridItem.savedValue);
                        if (index != -1) {
                            spinner.setSelection(index);
                        }
                    }
                    // Stores the displayed text of the current choice as the field's savedValue.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            childGridItem.savedValue = spinner.getSelectedItem().toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                } else if (childGridItem.value.equals("image")) {
                    final FrameLayout v = new FrameLayout(mContex);
                    // The column index is stored as the tag, so the click handler knows which cell
                    // in the row was tapped.
                    v.setTag(j);
                    v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    LinearLayout linearLayout = new LinearLayout(mContex);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    ImageView iv = new ImageView(mContex);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The image block is full width and a fixed 500 px tall, with 10 px side
                    // margins and 40 px vertical margins.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                    layoutParams.setMargins(10, 40, 10, 40);
                    linearLayout.setLayoutParams(layoutParams);
                    TextView tv = new TextView(mContex);
                    tv.setPadding(20, 20, 20, 20);
                    tv.setText(items.get(position).get(j).label);
                    linearLayout.addView(tv);
                    params.gravity = Gravity.CENTER;
                    iv.setLayoutParams(params);
                    linearLayout.addView(iv);
                    // Placeholder drawable until a bitmap or a server image replaces it.
                    iv.setImageResource(R.drawable.blank_img);
                    v.addView(linearLayout);
                    viewholder.rpLayout.addView(v);
                    // A local bitmap takes precedence over the saved server file. The uploaded
                    // badge, 64 px square at the bottom of the frame, is only drawn for a bitmap
                    // marked uploaded.
                    if (childGridItem.image != null) {
                        if (childGridItem.image.getBm() != null) {
                            iv.setImageBitmap(childGridItem.image.getBm());
                            if (childGridItem.image.isImageUploaded()) {
                                ImageView imageViewOverlay = new ImageView(mContex);
                                imageViewOverlay.setImageResource(R.drawable.img_uploaded);
                                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(64, 64);
                                params1.gravity = Gravity.BOTTOM;
                                imageViewOverlay.setLayoutParams(params1);
                                v.addView(imageViewOverlay);
                            }
                        }
                    } else if (childGridItem.savedValue != null) {
                        Glide.with(mContex).load(WebService.ApiUrl + "docs/getmyfile/" + childGridItem.savedValue).into(iv);
                    }
                    // Taps are refused with a toast while an upload is in progress. Otherwise the
                    // host is asked to capture for this row, this column and that column's
                    // label_key.
                    v.setOnClickListener(view -> {
                        int currentPosition = viewholder.getAdapterPosition();
                        int columnPostion = (int) view.getTag();
                        if (currentPosition == RecyclerView.NO_POSITION)
                            return;
                        if (!isImageUploading)
                            adapterRepeatedViewCallbacks.capturePicAndSetOnItem(currentPosition, columnPostion, items.get(currentPosition).get(columnPostion).label_key);
                        else
                            Toast.makeText(mContex, "Image Upload In Progress Please Wait!!", Toast.LENGTH_LONG).show();

                    });
                }
            }

            // Only the last row offers "more". The next call forces the remove link visible
            // anyway, and the remove handler itself refuses the first row.
            viewholder.tvMore.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
            viewholder.tvRemove.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            viewholder.tvRemove.setVisibility(View.VISIBLE);
            viewholder.tvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("IDD", "nssjc");
                    int position = viewholder.getAdapterPosition();
                    // Row 0 can't be removed. After a removal, the new last row is rebound so that
                    // it shows the "more" link.
                    if (position > 0) {
                        items.remove(position);
                        notifyItemRemoved(position);
                        notifyItemChanged(items.size() - 1);

                    }

                }
            });
            // Appends a copy of the last row's fields with values and images cleared. The copy is
            // inserted at the old footer index, so the submit footer moves down.
            viewholder.tvMore.setOnClickListener(view -> {
                List<GridItemFormModel> newRow = new ArrayList<>();
                for (GridItemFormModel itm : items.get(items.size() - 1)) {
                    GridItemFormModel gridClone = itm.copy(itm);
                    gridClone.savedValue = null;
                    gridClone.image = null;
                    newRow.add(gridClone);
                }
                items.add(newRow);
                int position1 = items.size();
                // position is the bind-time index compared with the new size. With 3 rows and this
                // row bound at 2, the size becomes 4, so this row's "more" link is hidden.
                viewholder.tvMore.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
                notifyItemInserted(position1 - 1);
            });
        } else {
            Log.e("DAtaaaa", "EEEEEE");
            // Footer: submit passes the live items list, with all saved values and images, to the
            // host.
            final ViewholderTwo viewholderTwo = (ViewholderTwo) holder;
            viewholderTwo.bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterRepeatedViewCallbacks.submitButtonClick(items);
                }
            });
        }


    }

    /**
     * The items parameter hides the field of the same name. The loop finds the first spinnerItem
     * entry whose current_label equals selectedItem, and the code expects such an entry to exist.
     */
    private void checkAndRemoveChildrenData(List<GridItemFormModel> items, String selectedItem, Viewholder viewholder) {
        int pos = -1;
        for (int i = 0; i < spinnerItem.size(); i++) {
            if (spinnerItem.get(i).current_label.equals(selectedItem)) {
                pos = i;
                break;
            }
        }

        // Only a top-level category (empty parent_label) resets the rest of the row. Each other
        // tagged child whose tag maps to a field gets savedValue "", and dropdowns among them also
        // get an empty adapter.
        if (spinnerItem.get(pos).parent_label.isEmpty()) {
            for (int i1 = 0; i1 < viewholder.rpLayout.getChildCount(); i1++) {
                View view1 = viewholder.rpLayout.getChildAt(i1);
                // Skips the parent's own spinner, whose tag equals its current_label. Tags in a
                // row are either dropdown labels or image column indices.
                if (view1.getTag() != null && !view1.getTag().equals(spinnerItem.get(pos).current_label)) {
                    int index = items.indexOf(new GridItemFormModel(viewholder.rpLayout.getChildAt(i1).getTag().toString()));
                    if (index != -1) {
                        GridItemFormModel model = items.get(index);
                        model.savedValue = "";
                        if (model.value.equals("dropdown")) {
                            SearchableSpinner spinner = (SearchableSpinner) viewholder.rpLayout.getChildAt(i1);
                            ArrayAdapter<String> dataAdapter =
                                    new ArrayAdapter<String>(mContex, android.R.layout.simple_spinner_item, Collections.emptyList());
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(dataAdapter);
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates a multiselect spinner whose watcher drives cascading updates, registers it in
     * allViews, and seeds it from dropDownOption. Only when there are no static options does it
     * take a slot and fetch options remotely.
     */
    private View getMultiselectSpinner(final GridItemFormModel gridItemFormModel) {
        View view = CommonUtility.getView(mContex, R.layout.customize_layout_spinner_multiselect);
        MultiselectSpinner spinner = (MultiselectSpinner) view.findViewById(R.id.spinner_custom_multiselect);
        CustomTextWatcher customTextWatcher = new CustomTextWatcher(gridItemFormModel);
        spinner.addTextChangedListener(customTextWatcher);
        // Registered so that a parent's watcher finds this field as its child by label.
        WrapData wrapData = new WrapData();
        wrapData.gridItemFormModel = gridItemFormModel;
        wrapData.v = spinner;
        allViews.add(wrapData);
        ArrayList<MultiselectSpinner.MultiselectData> spinnerDummyData = new ArrayList<>();
        // A non-null but empty dropDownOption splits into one empty item, so only a null option
        // string leads to the remote fetch below.
        if (gridItemFormModel.dropDownOption != null) {
            String[] dd = gridItemFormModel.dropDownOption.split("<>");
            for (String item : dd) {
                spinnerDummyData.add(new MultiselectSpinner.MultiselectData(item));
            }
        }

        spinner.setAllData(spinnerDummyData);

        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The slot number is stored on the model as a string, and setValuesToMultiselectSpinner
        // later parses it back to find this spinner.
        if (spinnerDummyData.size() == 0) {
            totalMultiSpinner++;
            gridItemFormModel.multiselectSpinner_count = totalMultiSpinner + "";
            arrMultiselectSpinner.add(spinner);
            webGetApiCallForMultiSelect(gridItemFormModel, getUrlForSpinner(gridItemFormModel));
        }

        return view;
    }

    /**
     * Built the same way for a single-select spinner. It is not registered in allViews, and its
     * slot goes into arrSingleselectSpinner while drawing on the shared totalMultiSpinner counter.
     */
    private View getMSingleselectSpinner(final GridItemFormModel gridItemFormModel) {
        View view = CommonUtility.getView(mContex, R.layout.customize_layout_spinner_singleselect);
        SingleselectSpinner spinner = (SingleselectSpinner) view.findViewById(R.id.spinner_custom_multiselect);
        CustomTextWatcher customTextWatcher = new CustomTextWatcher(gridItemFormModel);
        spinner.addTextChangedListener(customTextWatcher);
        ArrayList<SingleselectSpinner.SingleselectData> spinnerDummyData = new ArrayList<>();
        if (gridItemFormModel.dropDownOption != null) {
            String[] dd = gridItemFormModel.dropDownOption.split("<>");
            for (String item : dd) {
                spinnerDummyData.add(new SingleselectSpinner.SingleselectData(item));
            }
        }

        spinner.setAllData(spinnerDummyData);

        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        if (spinnerDummyData.size() == 0) {
            totalMultiSpinner++;
            gridItemFormModel.multiselectSpinner_count = totalMultiSpinner + "";
            arrSingleselectSpinner.add(spinner);
            webGetApiCallForMultiSelect(gridItemFormModel, getUrlForSpinner(gridItemFormModel));
        }

        return view;
    }

    /**
     * Fetches options asynchronously. Nothing happens when there is no URL or MainActivity reports
     * no network.
     */
    private void webGetApiCallForMultiSelect(final GridItemFormModel gridItemFormModel, String mSpinnerUrl) {
        if (mSpinnerUrl == null || !MainActivity.Current.isNetworkFoundToast())
            return;
        GenricConnGetReqAsy genricConnGetReqAsy = new GenricConnGetReqAsy(mContex, mSpinnerUrl, gridItemFormModel);
        genricConnGetReqAsy.setResponse(new GenricAsynResponse<GridItemFormModel>() {
            @Override
            public void response(JSONObject object, GridItemFormModel gridItemFormModelCallback) {
                try {
                    // Expects a "data" array. Objects are parsed as DropDownModel and kept in
                    // arrMultiSelectModel for cascading lookups, while plain strings only give
                    // options. An empty array makes get(0) throw JSONException, so the spinner is
                    // left unchanged.
                    if (!object.isNull("data")) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        JSONArray jsonArray = object.getJSONArray("data");
                        if (jsonArray.get(0) instanceof JSONObject) {
                            //Its Array of object
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DropDownModel model = gson.fromJson(jsonArray.getJSONObject(i).toString(), DropDownModel.class);
                                arrMultiSelectModel.add(model);
                                arrayList.add(model.value);
                            }
                        } else {
                            //Its Array of Strings - Cannot do Parent Child
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayList.add(jsonArray.getString(i));
                            }
                        }

                        // The callback's model routes the options to the spinner in its slot.
                        setValuesToMultiselectSpinner(gridItemFormModelCallback, arrayList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        genricConnGetReqAsy.execute();
    }

    /**
     * Replaces all options of the multiselect spinner whose index equals the model's
     * multiselectSpinner_count.
     */
    private void setValuesToMultiselectSpinner(GridItemFormModel gridItemFormModelCallback, ArrayList<String> arrayList) {
        ArrayList<MultiselectSpinner.MultiselectData> spinnerDummyData = new ArrayList<>();
        for (String str : arrayList) {
            spinnerDummyData.add(new MultiselectSpinner.MultiselectData(str));
        }

        arrMultiselectSpinner.get(Integer.valueOf(gridItemFormModelCallback.multiselectSpinner_count)).setAllData(spinnerDummyData);
    }

    /**
     * Builds host plus path, makes sure a query part starts, then appends form_title when title is
     * set, lable_code from label_key, and username. For example, base/list with label_key K
     * becomes base/list?lable_code=K&username=U. Returns null when host or path is missing.
     */
    private String getUrlForSpinner(GridItemFormModel gridItemFormModel) {
        String mSpinnerUrl = null;
        if (gridItemFormModel.host != null && gridItemFormModel.path != null) {
            mSpinnerUrl = gridItemFormModel.host + gridItemFormModel.path;
            if (!mSpinnerUrl.contains("?")) {
                mSpinnerUrl += "?";
            }
            try {
                if (title != null) {
                    mSpinnerUrl += "&form_title=" + URLEncoder.encode(title, "UTF-8") + "&";
                }
                if (gridItemFormModel.label_key != null) {
                    mSpinnerUrl += "lable_code=" + URLEncoder.encode(gridItemFormModel.label_key, "UTF-8") + "&";
                }
                mSpinnerUrl += ("username=" + WebService.getUsername());
            } catch (UnsupportedEncodingException e) {
            }
        }
        return mSpinnerUrl;
    }

    /**
     * Returns a one-entry map from spinnerItem index to current_label for the first entry whose
     * non-empty value equals value. An empty value matches an empty-valued entry's label but keeps
     * index -1, and no match gives {-1: ""}.
     */
    private Map<Integer, String> getCategoryPos(String value) {
        int pos = -1;
        String o = "";
        for (int i = 0; i < spinnerItem.size(); i++) {
            if (!spinnerItem.get(i).value.isEmpty() && spinnerItem.get(i).value.equals(value)) {
                pos = i;
                o = spinnerItem.get(i).current_label;
                break;
            } else if (spinnerItem.get(i).value.isEmpty()) {
                if (spinnerItem.get(i).value.equals(value)) {
                    // An empty option keeps its label but reports no position
                    o = spinnerItem.get(i).current_label;
                    break;
                }

            }
        }
        return Collections.singletonMap(pos, o);
    }


    /**
     * Starts a fresh form with a single row and appends the option table to what spinnerItem
     * already holds.
     */
    public void setData(ArrayList<GridItemFormModel> dd, ArrayList<DropDownModel> spinnerItem) {
        items = new ArrayList<>();
        items.add(dd);
        this.spinnerItem.addAll(spinnerItem);
        notifyDataSetChanged();
    }

    /**
     * Adopts the caller's list itself, so later row additions and removals change that list too.
     */
    public void addDataPrefilled(List<List<GridItemFormModel>> prefilledData, ArrayList<DropDownModel> spinnerItem) {
        this.items = prefilledData;
        this.spinnerItem.addAll(spinnerItem);
        notifyDataSetChanged();
    }

    /**
     * rpLayout receives the generated widgets, while tvMore and tvRemove add and remove rows.
     */
    class Viewholder extends RecyclerView.ViewHolder {

        LinearLayout rpLayout;
        TextView tvMore, tvRemove;

        public Viewholder(View itemView) {
            super(itemView);
            rpLayout = itemView.findViewById(R.id.sale_repeated_view);
            tvMore = itemView.findViewById(R.id.more_sale);
            tvRemove = itemView.findViewById(R.id.remove_sale);
        }


    }

    class ViewholderTwo extends RecyclerView.ViewHolder {
        Button bt_submit;

        public ViewholderTwo(View itemView) {
            super(itemView);
            bt_submit = itemView.findViewById(R.id.bt_submit);
        }
    }


    /**
     * The item one past the last row is the submit footer, type 1.
     */
    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {

        // One extra item for the footer. The count is zero until data is set, so no footer shows
        // before then.
        return items != null ? items.size() + 1 : 0;
    }

    /**
     * With hasParentandChild, keeps entries whose current_label is childLabel and whose
     * parent_value is currentValue. Otherwise, with isPrimaryRow, keeps every entry for
     * childLabel. With neither flag, returns an empty list.
     */
    public List<DropDownModel> getSpinnerData(String childLabel, String currentValue, boolean hasParentandChild, boolean isPrimaryRow) {
        List<DropDownModel> dropDownModels1 = new ArrayList<>();
        //Determine Row Nature if primary or secondary
        if (hasParentandChild) {
            // No scheduler is given, so the subscription fills dropDownModels1 before the method
            // returns.
            Observable.fromIterable((ArrayList<DropDownModel>) spinnerItem)
                    .filter(new Predicate<DropDownModel>() {
                        @Override
                        public boolean test(DropDownModel dropDownModel) throws Exception {
                            return dropDownModel.current_label.equals(childLabel) && dropDownModel.parent_value.equals(currentValue);
                        }
                    })
                    .toList()
                    .subscribe(new Consumer<List<DropDownModel>>() {
                        @Override
                        public void accept(List<DropDownModel> dropDownModels) throws Exception {
                            dropDownModels1.addAll(dropDownModels);
                        }
                    }, error -> {

                    });
        } else if (isPrimaryRow) {
            Observable.fromIterable((ArrayList<DropDownModel>) spinnerItem)
                    .filter(new Predicate<DropDownModel>() {
                        @Override
                        public boolean test(DropDownModel dropDownModel) throws Exception {
                            return dropDownModel.current_label.equals(childLabel);
                        }
                    })
                    .toList()
                    .subscribe(dropDownModels -> {
                        dropDownModels1.addAll(dropDownModels);
                    }, error -> {

                    });
        }
        return dropDownModels1;
    }


    /**
     * Attached to each multiselect spinner. When the spinner's text changes, it resets and refills
     * the child multiselect named by the matching entry's child_label.
     */
    class CustomTextWatcher implements TextWatcher {
        GridItemFormModel gridItemFormModel;

        CustomTextWatcher(final GridItemFormModel gridItemFormModel) {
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
            if (editable != null) {
                // The parent entry is the first remote model whose current_label equals this
                // field's label_key. With no such entry, the change has no cascading effect.
                ArrayList<DropDownModel> resultData = arrMultiSelectModel.where("current_label", gridItemFormModel.label_key);
                if (resultData != null && resultData.size() > 0) {
                    DropDownModel mainData = resultData.get(0);
                    String child_labels = mainData.child_label;
                    GridItemFormModel childGridItem = getGridItemFormModelFromViewKey(child_labels);
                    if (childGridItem != null)
                        arrMultiselectSpinner.get(Integer.valueOf(childGridItem.multiselectSpinner_count)).setText("Select");

                    String selection = editable.toString();
                    // Turns the displayed labels into their keys, then prefers options already
                    // cached in arrMultiSelectModel for that key set and this parent.
                    String selected_values = getKeyOfSelectedValuesMultiselect(selection);
                    ArrayList<String> arrData = anyDataFoundMultiSelect(selected_values, gridItemFormModel);
                    if (arrData != null && arrData.size() > 0) {
                        setValuesToMultiselectSpinner(childGridItem, arrData);
                    } else {
                        // Falls back to the parent entry's url with the selected keys appended. An
                        // empty selection or Select clears the child's options instead.
                        if (mainData.url != null && editable.toString().length() > 0 && !editable.toString().equalsIgnoreCase("Select")) {
                            String mSpinnerUrl = mainData.url;
                            if (!mSpinnerUrl.contains("?")) {
                                mSpinnerUrl += "?";
                            }
                            mSpinnerUrl += "&selected_values=" + selected_values + "&";
                            mSpinnerUrl += ("username=" + WebService.getUsernameForUrl());
                            webGetApiCallForMultiSelect(childGridItem, mSpinnerUrl);
                        } else if (childGridItem != null && (editable.toString().length() == 0 || editable.toString().equalsIgnoreCase("Select"))) {
                            setValuesToMultiselectSpinner(childGridItem, new ArrayList<>());
                        }
                    }
                }
            }
        }
    }

    /**
     * Narrows arrMultiSelectModel to entries whose parent_value equals the joined keys and whose
     * parent_label is this field's label_key, and returns their values taken through Select. A
     * null from either where step yields null.
     */
    private ArrayList<String> anyDataFoundMultiSelect(String selected_values, GridItemFormModel gridItemFormModel) {
        ArrayList<String> resultData = null;
        ArrayList<DropDownModel> listObject;
        if ((listObject = arrMultiSelectModel.where("parent_value", selected_values)) != null) {
            if ((listObject = listObject.where("parent_label", gridItemFormModel.label_key)) != null) {
                resultData = listObject.Select("value").ToString();
            }
        }

        return resultData;
    }


    /**
     * Splits the display text on " , ", maps each label to the key of the first remote model with
     * that value, and joins the keys with commas. Labels without a model are skipped by the catch.
     * For example, "Red , Blue" with keys 3 and 7 gives "3,7", and text with no known labels gives
     * "".
     */
    private String getKeyOfSelectedValuesMultiselect(String selection) {
        String[] arrSelectedItem = selection.split(" , ");
        String selected_values = "";
        for (String item : arrSelectedItem) {
            try {
                DropDownModel itemObject = arrMultiSelectModel.where("value", item).get(0);
                selected_values += itemObject.key + ",";
            } catch (Exception ignored) {
            }
        }

        selected_values = selected_values.trim();
        if (selected_values.length() > 0) {
            // Drops the trailing comma left by the loop.
            selected_values = selected_values.substring(0, selected_values.length() - 1);
        }

        selected_values = selected_values.trim();

        return selected_values;
    }

    /**
     * Scans the registered multiselect fields in order and returns the first whose label_key or
     * label equals the key, ignoring case. Returns null when none does.
     */
    private GridItemFormModel getGridItemFormModelFromViewKey(String label_keys) {
        for (WrapData wrapData : allViews) {
            if (wrapData.gridItemFormModel.label_key.equalsIgnoreCase(label_keys))
                return wrapData.gridItemFormModel;
            else if (wrapData.gridItemFormModel.label.equalsIgnoreCase(label_keys)) {
                return wrapData.gridItemFormModel;
            }
        }
        return null;
    }


}
