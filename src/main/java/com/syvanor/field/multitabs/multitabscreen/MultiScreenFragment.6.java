package com.syvanor.field.multitabs.multitabscreen;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.syvanor.field.MainActivity;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.multiselectspinner.MultiselectSpinner;
import com.syvanor.prodfieldforce.R;
import com.instana.android.instrumentation.urlConnection.UrlConnectionInstrumentation;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Random;

import linq.ArrayList;

import mob.app.AdapterRepeatedViews;
import mob.app.field.BLL.AsynResponse;
import mob.app.field.BLL.CommonUtility;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.PendingCustomizeLayoutData;
import mob.app.field.entitiymodels.SessionModel;
import mob.app.field.services.WebService;
import org.json.JSONObject;

/**
 * Fragment that builds dynamic form rows and uploads captured images per form field. It keeps the
 * uploaded file names per field in imgFieldAndNames, and for sign pads in signPadFieldAndNames.
 */
public class MultiScreenFragment extends Fragment implements AdapterRepeatedViews.AdapterRepeatedViewCallbacks {
    String form_code="";
     CommonInDynamicViews commInDynamicViews;
    private String title, fieldName;
    ArrayList<SessionModel> generateS3Urllist = new ArrayList<>();
    FileUploadsClass uploaderFile;

    View currentImageViewSelected = null;
    ArrayList<FieldValAndFileName> imgFieldAndNames = new ArrayList<>();
    ArrayList<FieldValAndFileName> signPadFieldAndNames = new ArrayList<>();
    boolean imageUploadingInProgress = false;

    /**
     * Links a form field to its uploaded file names. Single images use fileName. Multi images
     * leave fileName as "" and collect names in arrFileName.
     */
    class FieldValAndFileName {
        public String fieldName;
        public String fileName;
        public boolean isMultiImage = false;
        ArrayList<String> arrFileName;

        public FieldValAndFileName(String fieldName, String fileName) {
            this.fieldName = fieldName;
            this.fileName = fileName;
        }

        /**
         * Multi-image record. The first file name goes into arrFileName and later ones are
         * appended with setMultiFileImage.
         */
        public FieldValAndFileName(String fieldName, String fileName, boolean isMulti) {
            this.fieldName = fieldName;
            this.fileName = "";
            if (arrFileName == null)
                arrFileName = new ArrayList<>();

            arrFileName.add(fileName);
            isMultiImage = isMulti;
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
         * Works only on records built with the three-argument constructor. The two-argument one
         * leaves arrFileName null, so add would throw a NullPointerException.
         */
        public void setMultiFileImage(String fileName) {
            arrFileName.add(fileName);
        }
    }

    boolean isOfflineImgFound = false;
    /**
     * Reads currentImageViewSelected when clicked, not when created, so it hides the preview of
     * whichever field is selected at that moment.
     */
    View.OnClickListener changevisibilityofsshowimage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RelativeLayout linearLayoutmulti = currentImageViewSelected.findViewById(R.id.multipleimg_relative);
            linearLayoutmulti.setVisibility(View.GONE);
        }
    };

    /**
     * Always returns null, and a null bitmap does nothing. imageSelection is 1 camera, 2 gallery,
     * 3 sign pad; the non-"ucs" branch also handles 10 and 100. With no network, only a sign pad
     * (3) is queued for later; other selections are dropped.
     */
    private JSONObject saveAndUploadImage(Bitmap bitmp, final int imageSelection) {
        if (bitmp != null) {

            // For project "ucs", the image is sent by HTTP PUT to a link taken from
            // generateS3Urllist. Every other project posts through uploaderFile.
            if (WebService.getProjectCode().equalsIgnoreCase("ucs")) {
                String imagePath = uploaderFile.saveImageToPhone(bitmp);
                String getField = getFieldName();
                String linktouploadimg = "";
                String fileName = "";
                // The first entry whose key matches the field name, ignoring case, gives both the
                // upload link and the stored file name. With no match both stay "", and new
                // URL("") throws MalformedURLException, an IOException caught below.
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
                    try {
                        ProgressDialog progressDialog = new ProgressDialog(getLifecycleActivity());
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        URL url = new URL(linktouploadimg);
                        // Open a connection to the URL
                        URLConnection urlConnection = url.openConnection();
                        // Hands the connection to Instana's URLConnection instrumentation so this
                        // request is monitored like the others.
                        UrlConnectionInstrumentation.openConnection(urlConnection);
                        HttpURLConnection connection = (HttpURLConnection) urlConnection;
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "image/png");
                        // setDoOutput must be set before getOutputStream, or writing the body
                        // fails. The body is the raw file bytes with no multipart wrapping.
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
                        int responseCode = connection.getResponseCode();
                        // Only HTTP 200 counts as success. Any other code leaves the field lists
                        // unchanged and the file in place.
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            progressDialog.dismiss();
                            try {
                                imageUploadingInProgress = false;
                                ArrayList<FieldValAndFileName> view = imgFieldAndNames.where("fieldName", getFieldName());
                                // Image Selection as per the flow as 1- camera, 2 gallery , 3. signpad
                                if (imageSelection == 2 || imageSelection == 100) {
                                    LinearLayout horizontal = currentImageViewSelected.findViewById(R.id.linear_horizontal);
                                    // The last child is the thumbnail most recently appended by
                                    // setonmultipleimageview.
                                    View iii = horizontal.getChildAt(horizontal.getChildCount() - 1);
                                    iii.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                    if (view != null && view.size() > 0) {
                                        view.Last().setMultiFileImage(fileName);
                                    } else {
                                        imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName, true));
                                    }
                                } else if (imageSelection == 1) {
                                    currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                                    imgFieldAndNames.add(new FieldValAndFileName(getFieldName(), fileName));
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

                            System.out.println("Upload");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (getField.equalsIgnoreCase("")) {
                        return null;
                    }
                    String imgUrl = "https://image-uploads.example/sample_image.png?X-Amz-Algorithm=AWS4-HMAC-SHA256&X-Amz-Credential=YOUR_ACCESS_KEY_ID&X-Amz-Expires=3600&X-Amz-Signature=YOUR_SIGNATURE&X-Amz-SignedHeaders=host";
                    Log.e("ImageURLL", imgUrl);

                } else {
                    // Offline sign pad: the UI is marked uploaded right away and a pending record
                    // is stored, so the form can still go forward.
                    if (imageSelection == 3) {
                        isOfflineImgFound = true;
                        imageUploadingInProgress = false;
                        currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                        // currentTimeMillis() + nextInt() is added as numbers before any string
                        // joins. For example 1000 + 5 + "_" + "F1" gives "1005_F1".
                        String offlineCode = System.currentTimeMillis() + new Random(10).nextInt() + "_" + form_code;
                        ArrayList<FieldValAndFileName> signPad = signPadFieldAndNames.where("fieldName", getFieldName());
                        if (signPad != null && signPad.size() > 1)
                            signPad.Last().setFileName(offlineCode);
                        else
                            signPadFieldAndNames.add(new FieldValAndFileName(getFieldName(), offlineCode));

                        // save image in offline mode
                        String uploadUrlnew = "";
                        // In this branch the stored URL holds only the offline_code parameter,
                        // e.g. "&offline_code=1005_F1".
                        uploadUrlnew += "&offline_code=" + offlineCode;
                        // Pending row for a later sync. It holds the form code, title, URL, local
                        // image path, and the flags as the strings "true".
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
                // The bitmap is written to the phone before the field-name check, so an empty
                // field name returns after the file already exists.
                String imagePath = uploaderFile.saveImageToPhone(bitmp);
                String getField = getFieldName();
                if (getField.equalsIgnoreCase("")) {
                    return null;
                }
                // Example: ApiUrl +
                // "docs/upload/?username=u&date=d&doctype=form&title=T&project_code=p&formfield=F".
                // Only title and formfield go through convertToEncodedStirng.
                String uploadUrl = WebService.ApiUrl + "docs/upload/?" + "username=" + WebService.getUsername() + "&date=" + GetCurrentDateInString() + "&doctype=form" + "&title=" + WebService.convertToEncodedStirng(title) + "&project_code=" + WebService.getProjectCode() + "&formfield=" + WebService.convertToEncodedStirng(getField);
                String imgUrl = uploadUrl;
                Log.e("ImageURLL", imgUrl);
                if (MainActivity.Current.isNetworkAvailable()) {
                    // The callback is set before uploadFileWithAsy starts, so the response goes to
                    // this handler for this field and selection.
                    uploaderFile.setAsyResponse(new AsynResponse() {

                        @Override
                        public void response(JSONObject output) {
                            // Cleared on every response, including a null output or a failure
                            // status.
                            imageUploadingInProgress = false;
                            if (output != null) {
                                try {
                                    // Only status "success", in any case, records the name, read
                                    // from data.doc.file.filename. A missing key throws, and the
                                    // outer catch swallows it.
                                    if (output.getString("status").equalsIgnoreCase("success")) {
                                        String fileName = output.getJSONObject("data").getJSONObject("doc").getJSONObject("file").getString("filename");
                                        try {
                                            // The field name is read again when the response
                                            // arrives. If another field was selected meanwhile,
                                            // the name is recorded under that field.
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
                    // Runs asynchronously. This method returns null before the response handler
                    // runs.
                    uploaderFile.uploadFileWithAsy(uploadUrl, imagePath);
                } else {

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

                        // Unlike the "ucs" branch, the full upload URL is kept with offline_code
                        // appended, so the stored request can be sent later as is.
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
     * Deletes only IMG_123456.jpg in the public "temp" directory. It returns false when that file
     * does not exist and true or false from delete otherwise.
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
     * Appends a 200 by 300 thumbnail with 5 on each side to the selected field's horizontal row.
     * Tapping it shows the full image in the field's preview area with a close button. Does
     * nothing when no field is selected.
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
     * Single-image fields show the bitmap directly in show_image of the selected field.
     */
    private void setonsingleimageview(BitmapDrawable bitmapDrawable) {
        if (currentImageViewSelected != null) {
            ImageView captureimg = currentImageViewSelected.findViewById(R.id.show_image);

            captureimg.setBackgroundDrawable(bitmapDrawable);

        }
    }

    /**
     * The field key comes from the TextView at index 0 of the selected view's parent: its tag
     * first, then its text. A non-String tag throws ClassCastException and falls back to the text.
     * A parent that is not a LinearLayout, or a first child that is not a TextView, shows a toast
     * and returns "".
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
     * Same lookup as getFieldName(), starting from the given view instead of the selected one.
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
     * Here the given view is itself the LinearLayout whose first child is the label TextView.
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
     * Vertical block with the label, keyed by label_key, above a time picker.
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
     * Vertical block with the label, keyed by label_key, above a date picker built from the item.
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
     * Vertical block with the label, keyed by label_key, above a single-select spinner.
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

    /**
     * Vertical block with the label, keyed by label_key, above a multiselect spinner.
     */
    private LinearLayout getSpinnerMultiselectViews(GridItemFormModel childItem) {
        LinearLayout linearLayoutspinnerView = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        View spinnerTV = commInDynamicViews.getTextViewSingle(childItem.label);
        commInDynamicViews.setLabelKey((TextView) spinnerTV, childItem.label_key);
        linearLayoutspinnerView.addView(spinnerTV);
        linearLayoutspinnerView.addView(getMultiselectSpinner(childItem));
        return linearLayoutspinnerView;
    }

    ArrayList<DropDownModel> arrMultiSelectModel = new ArrayList<>();
    /**
     * Starts at -1 so the first spinner loaded from the server gets index 0.
     */
    int totalMultiSpinner = -1;
    ArrayList<MultiselectSpinner> arrMultiselectSpinner = new ArrayList<>();

    /**
     * Options come from dropDownOption split on "<>": "Red<>Blue" gives two options. With no
     * options the spinner is loaded from the server. Its index goes into multiselectSpinner_count
     * and matches its position in arrMultiselectSpinner.
     */
    private View getMultiselectSpinner(GridItemFormModel childItem) {
        View mainView = CommonUtility.getView(getLifecycleActivity(), R.layout.customize_layout_spinner_multiselect);
        MultiselectSpinner spinner = mainView.findViewById(R.id.spinner_custom_multiselect);
        spinner.addTextChangedListener(new CustomTextWatcher(childItem));

        ArrayList<MultiselectSpinner.MultiselectData> arlSpinnerData = new ArrayList<>();
        // A null dropDownOption leaves the list empty and triggers the server load. An empty
        // string splits to one blank option, so no server load happens.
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
            childItem.multiselectSpinner_count = totalMultiSpinner + "";
            arrMultiselectSpinner.add(spinner);
            webGetApiCallForMultiSelect(childItem, getUrlForSpinner(childItem));
        }
        return mainView;
    }


    /**
     * Returns the values of arrMultiSelectModel entries whose parent_value matches and whose
     * parent_label equals the item's label_key. Returns null when either filter gives null.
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

}
