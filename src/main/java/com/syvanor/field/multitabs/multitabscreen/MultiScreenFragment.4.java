package com.syvanor.field.multitabs.multitabscreen;

import android.graphics.Bitmap;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.syvanor.field.MainActivity;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.LinkedToActivityInterface;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.multiselectspinner.MultiselectSpinner;
import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

import mob.app.AdapterRepeatedViews;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.WrapData;

public class MultiScreenFragment extends Fragment implements AdapterRepeatedViews.AdapterRepeatedViewCallbacks {

    CommonInDynamicViews commInDynamicViews;

    ArrayList<DropDownModel> dropdownModelList = new ArrayList<DropDownModel>();

    /**
     * Links a form field to its uploaded file or files. The two-argument constructor fills
     * fileName and leaves arrFileName null. The three-argument constructor sets fileName to "" and
     * keeps names in arrFileName.
     */
    class FieldValAndFileName {
        public String fieldName;
        ArrayList<String> arrFileName;
        public String fileName;
        public boolean isMultiImage = false;

        public FieldValAndFileName(String fieldName, String fileName) {
            this.fieldName = fieldName;
            this.fileName = fileName;
        }

        public FieldValAndFileName(String fieldName, String fileName, boolean isMultiImage) {
            this.fieldName = fieldName;
            this.fileName = "";

            if (arrFileName == null)
                arrFileName = new ArrayList<String>();
            this.arrFileName.add(fileName);
            this.isMultiImage = isMultiImage;
        }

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

        /**
         * Requires an object built with the three-argument constructor, because only that one
         * creates arrFileName.
         */
        public void setMultiFileImage(String fileName) {
            this.arrFileName.add(fileName);
        }
    }

    /**
     * The view that an image or signature upload is for. It is set before the upload starts.
     */
    View currentImageViewSelected = null;

    /**
     * Entries are matched by fieldName against getKey. A field may have several entries, and
     * signature checks use the last one.
     */
    ArrayList<FieldValAndFileName> imgFieldAndNames = new ArrayList<FieldValAndFileName>();
    ArrayList<FieldValAndFileName> signPadFieldAndNames = new ArrayList<FieldValAndFileName>();

    /**
     * While true, multiple-image rows refuse a new selection.
     */
    boolean imageUploadingInProgress = false;

    /**
     * Key/value pairs for dropdowns filled from the API. They are searched only after
     * dropdownModelList finds no key.
     */
    ArrayList<DropDownModel> dropDownListForApi = new ArrayList<DropDownModel>();

    /**
     * isError is the string "true" or "false" rather than a boolean, and msg is empty unless
     * setError ran.
     */
    class LoadValueResponse {
        String value = "";
        String isError = "false";
        String msg = "";
    }

    /**
     * Reads the current value of one form row and validates it. The branch is chosen by tagValue,
     * which getView sets. The casts assume the layouts built by the matching getChildLayout
     * method. A tagValue with no branch here, such as "textview", returns an empty value with no
     * error.
     */
    private LoadValueResponse getValue(WrapData param) {
        LoadValueResponse response = new LoadValueResponse();
        LinearLayout v = (LinearLayout) param.v;

        // No mandatory check is applied to single checkboxes. Only the fixed marker string is
        // returned.
        if (param.tagValue.equalsIgnoreCase("checkboxsingle")) {
            response.value = "checkboxsingle";
        } else if (param.tagValue.equalsIgnoreCase("checkbox")) {
            String val = "";
            try {
                // Child 0 is the label, so the scan starts at 1. Every child after it must be a
                // CheckBox, or the cast fails and the toast is shown. Each checked box adds its
                // text plus a comma, so checking "A" and "B" gives "A,B,".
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
            // The stored value is the key when the display text maps to one in either list.
            // Otherwise the raw display text is stored.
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
            // Validation runs on the displayed text, not on the resolved key. Choosing the item
            // equal to default_val counts as no selection.
            if (isValueSelectionNotValid(param.gridItemFormModel, val)) {
                setError(response, spinner, getKeyForMessage(param) + " is mandatory!!");
            }
        } else if (param.tagValue.equalsIgnoreCase("barcode")) {
            LinearLayout containerLinearLayout = (LinearLayout) v.getChildAt(1);
            EditText editText = (EditText) containerLinearLayout.getChildAt(0);

            response.value = editText.getText().toString();
        } else if (param.tagValue.equalsIgnoreCase("edittext")) {
            EditText editText = (EditText) v.getChildAt(1);
            String val = editText.getText().toString();
            response.value = val;

            // Checks run only for required fields, in this order, and only the first failing one
            // is reported. Phone, email and range checks are skipped for optional fields even when
            // filled in.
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
            // In the inline layout the label and the input share the container at child 0, with
            // the input at index 1. Because child 0 is a LinearLayout here, getKeyForMessage
            // cannot cast it to TextView and falls back to "Inline input ".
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
            // The time layout nests one level deeper than the date layout. The text sits at index
            // 1 of the inner LinearLayout.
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
            // Only the most recent entry for this field decides whether a signature exists. An
            // entry with an empty file name counts as missing.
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
            ArrayList list = imgFieldAndNames.where("fieldName", key);
            String fileName = "";
            // Only the first entry for the field is inspected. Any file in its list satisfies the
            // mandatory check. "data found" is just a non-empty marker and is never returned.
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
     * True when a required selection is empty or still shows the default value.
     */
    private boolean isValueSelectionNotValid(GridItemFormModel gridItemFormModel, String val) {
        return gridItemFormModel.required_field.equalsIgnoreCase("true") &&
                (val.equalsIgnoreCase("") ||
                        val.equalsIgnoreCase("" + gridItemFormModel.default_val));
    }

    // Looks up the key of a dropdown value, first in the static list, then in the API list
    private String getKeyOfDropDownValue(String val) {
        String key = getFromStaticData(val);
        // When both lists contain the value, the static list wins.
        return key == null ? getFromAPIData(val) : key;
    }

    /**
     * A missing key, an empty key or any exception all give null.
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
     * An empty key is turned into null so that getKeyOfDropDownValue goes on to the API list.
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
     * Only length and the leading zero are checked, not whether the characters are digits. A
     * 10-character value must not start with 0, and an 11-character value must start with 0.
     * "9876543210" passes, and "0987654321" fails.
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
     * Marks the response as failed and keeps only the latest message. Focus moves to the offending
     * view when one is given. Image, signature and checkbox errors pass null, so focus stays where
     * it is.
     */
    private void setError(LoadValueResponse response, View reqView, String msg) {
        response.isError = "true";
        response.msg = msg;
        if (reqView != null)
            reqView.requestFocus();
    }

    /**
     * The returned key must equal the fieldName stored in imgFieldAndNames and
     * signPadFieldAndNames. A label tag takes precedence over the label text. The catch handles
     * the inline layout, where the label is nested inside child 0.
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
     * Used only for error text. It always shows the visible label text, never the tag.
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
     * Builds the row for one form item and records its tagValue for later reading by getValue. An
     * unknown value type returns null and leaves tagValue unchanged.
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

        // This chain is separate from the one above. The value strings differ, so at most one
        // branch across both runs.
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
            // length is converted with ToInt and applied as a maximum-length filter on the label
            // text view.
            labelText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MainActivity.Current.ToInt(gridItemFormModel.length))});
        }
        linearLayout.addView(labelText);
        return linearLayout;
    }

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
                // A saved bitmap is uploaded against this view. A null bitmap means the pad was
                // cleared. The tick is hidden and the field's last recorded file is dropped, so a
                // required signature fails validation again.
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
                // The selected view is only replaced while no upload is running, so an upload in
                // progress keeps its target. Returning false refuses the action.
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


    private LinearLayout getChildLayoutCheckboxSingle(GridItemFormModel gridItemFormModel) {
        LinearLayout linearLayout = commInDynamicViews.getLinearLayout(
                LinearLayout.VERTICAL,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                150);
        // The checkbox itself carries the label, so this layout has no separate label view at
        // child 0.
        CheckBox checkBoxSingle = new CheckBox(getLifecycleActivity());
        checkBoxSingle.setText(gridItemFormModel.label);

        //setLabelKey
        commInDynamicViews.setLabelKey(checkBoxSingle, gridItemFormModel.label_key);
        linearLayout.addView(checkBoxSingle);
        return linearLayout;
    }
}
