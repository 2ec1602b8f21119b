package com.syvanor.field.multitabs.multitabscreen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.commonutility.customviews.SubmitButton;
import com.syvanor.field.MainActivity;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.field.webasyntask.ConnPostReqAsyResParser;
import com.syvanor.multiselectspinner.MultiselectSpinner;
import com.syvanor.prodfieldforce.R;
import com.syvanor.spinner.SearchableSpinner;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.instana.android.instrumentation.urlConnection.UrlConnectionInstrumentation;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import linq.ArrayList;

import mob.app.AdapterRepeatedViews;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.PendingCustomizeLayoutData;
import mob.app.field.entitiymodels.WrapData;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for one tab of a multi-tab form. It reads the dynamic field views into key/value pairs,
 * submits them (or queues them when offline), and refills the views from saved data when editing.
 */
public class MultiScreenFragment extends Fragment implements AdapterRepeatedViews.AdapterRepeatedViewCallbacks {
    private String title;

    CommonInDynamicViews commInDynamicViews;

    /**
     * Coordinates are kept as strings and sent as they are, so "0.0" goes to the server if they
     * are never set.
     */
    String stringLatitude = "0.0";
    String stringLongitude = "0.0";
    private OnFragmentInteractionListener mListener;
    LinearLayout repeatedViewLLMain;
    String form_code = "";
    String module_code = "";
    boolean isEditable = false;
    JSONObject dataOfForm = null;
    MultitabScreenConfigModel multitabScreenConfigModel = null;
    String apiUrl = "";
    WebService web = new WebService();

    ArrayList<WrapData> allValues = new ArrayList<>();
    ArrayList<GridItemFormModel> gridItemRepeatedFormModelList;
    ArrayList<WrapData> allRepeatedValues = new ArrayList<>();

    ArrayList<FieldValAndFileName> imgFieldAndNames = new ArrayList<>();
    ArrayList<FieldValAndFileName> signPadFieldAndNames = new ArrayList<>();
    ArrayList<FieldValAndFileName> audioFileAndNames = new ArrayList<>();

    SubmitButton newSubmitButton;
    JSONObject middleScreenSubmittedData;
    /**
     * When true, submission always goes to the offline pending queue, even if the network is
     * available.
     */
    boolean isOfflineImgFound = false;


    /**
     * Holds one of two shapes. The two-argument constructor stores a single name in fileName and
     * leaves arrFileName null. The multi-image constructor sets fileName to "" and starts
     * arrFileName with the first name.
     */
    class FieldValAndFileName {
        public FieldValAndFileName(String fn, String fileName) {
            this.fieldName = fn;
            this.fileName = fileName;
        }

        public FieldValAndFileName(String fn, String fileName, boolean isMultiFileImage) {
            fieldName = fn;
            this.fileName = "";
            if (arrFileName == null)
                arrFileName = new ArrayList<>();
            arrFileName.add(fileName);
            this.isMultiImage = isMultiFileImage;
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

        public String fieldName;
        public String fileName;
        ArrayList<String> arrFileName;
        public boolean isMultiImage = false;

        /**
         * Only valid on instances built with the multi-image constructor; otherwise arrFileName is
         * null.
         */
        public void setMultiFileImage(String fileName) {
            arrFileName.add(fileName);
        }

    }

    /**
     * isError is the text "true" or "false" and is compared case-insensitively by callers.
     */
    class LoadValueResponse {
        String isError = "false";
        String msg = "";
        String value = "";
    }

    protected void submitDataToServer() {
        Log.d("MultiScreenFragmenO", "submitDataToServer: called");
        Log.d("MultiScreenFragmenO", "submitDataToServer: -------------------");
        JSONObject jsonForServer;
        try {
            jsonForServer = getJSONObjectDataOfForm();
        } catch (JSONException e) {
            jsonForServer = new JSONObject();
        } catch (Exception e) {
            jsonForServer = new JSONObject();
        }

        if (isEditable) {
            try {
                // isNull is true both for a missing key and for JSON null, so _id is sent only
                // when editing a record that actually has one.
                if (!dataOfForm.isNull("_id"))
                    jsonForServer.accumulate("_id", dataOfForm.getString("_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            jsonForServer.accumulate("middle_screen_data", middleScreenSubmittedData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {

        }
        Log.d("MultiScreenFragmenO", "submitDataToServer: JsonForServer: " + jsonForServer.toString());

        String submitUrl = web.customLayoutSubmitUrl(apiUrl, title);
        Log.d("MultiScreenFragmenO", "submitDataToServer: apiUrl -> " + submitUrl);

        // Queued records are stored with isOffline "true". The user sees the same success dialog
        // but with no server response.
        if (!isOfflineImgFound && MainActivity.Current.isNetworkAvailable()) {
            ConnPostReqAsyResParser connPostReqAsyResParser = new ConnPostReqAsyResParser(getLifecycleActivity(), submitUrl, jsonForServer);
            if (newSubmitButton != null)
                connPostReqAsyResParser.setSubmitButtonObject(newSubmitButton);
            connPostReqAsyResParser.isStyleRequired(true);
            // The response may be null; processComplete handles that case.
            connPostReqAsyResParser.setResponse(objectAsyRes -> {
                processComplete(objectAsyRes.getResJsonObject());
            });
            connPostReqAsyResParser.execute();
        } else {
            PendingCustomizeLayoutData pendingCustomizeLayoutData = new PendingCustomizeLayoutData();
            pendingCustomizeLayoutData.setForm_code(form_code);
            pendingCustomizeLayoutData.setTitle(title);
            pendingCustomizeLayoutData.setUrl(submitUrl);
            pendingCustomizeLayoutData.setData(jsonForServer.toString());
            pendingCustomizeLayoutData.setIsOffline("true");
            pendingCustomizeLayoutData.setDate(MainActivity.Current.ConvertDateToString(MainActivity.Current.getCurrentDate()));
            pendingCustomizeLayoutData.InsertOrUpdate();
            showDialogPositiveAndNegetiveButton("Data Saved Successfully!!", "success", false, null);
        }


    }

    private JSONObject getJSONObjectDataOfForm() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // accumulate turns repeated keys into arrays. Two entries keyed "qty" with "1" and "2"
        // give "qty": ["1","2"]. A form field named like one of the fixed keys below, such as
        // "title", is merged the same way.
        for (WrapData data : allValues) {
            jsonObject.accumulate(data.key, data.value);
        }
        loadVlsSaleData(jsonObject);

        jsonObject.accumulate("title", title);
        jsonObject.accumulate("username", WebService.getUsername());
        jsonObject.accumulate("loginid", WebService.UserName);
        jsonObject.accumulate("latitude", stringLatitude);
        jsonObject.accumulate("longitude", stringLongitude);
        jsonObject.accumulate("form_code", form_code);
        jsonObject.accumulate("module_code", module_code);

        return jsonObject;
    }

    // Groups the repeated values into one JSON object per repeated row.
    private void loadVlsSaleData(JSONObject jsonObject) throws JSONException {
        // Rows are added only while the repeated-section container exists and is not GONE;
        // otherwise no "data" key is sent.
        if (repeatedViewLLMain == null || repeatedViewLLMain.getVisibility() == View.GONE)
            return;

        int kp = 0;

        // An empty model list makes the modulo below throw ArithmeticException. The caller turns
        // that into an empty payload.
        int gridItemSize = gridItemRepeatedFormModelList.size();
        // allRepeatedValues is a flat list of every row's fields in order, so its size must be a
        // multiple of the fields per row. With 3 fields per row, 7 values leave a remainder of 1.
        // The user gets a toast, no rows are added, and submission still proceeds.
        if ((allRepeatedValues.size() % gridItemSize) != 0) {
            ShowToast("There is problem for multiple sale submittion.Multiple sale value dont matched!!!");
            return;
        }

        JSONArray jsonArray = new JSONArray();
        JSONObject js = new JSONObject();
        for (int i = 0; i < allRepeatedValues.size(); i++) {

            js.accumulate(allRepeatedValues.get(i).key, allRepeatedValues.get(i).value);
            kp = i + 1;
            // Closes a row after every gridItemSize values. With 3 fields and 6 values, rows are
            // pushed after i = 2 and i = 5, giving two objects.
            if (kp % gridItemSize == 0) {
                jsonArray.put(js);
                js = new JSONObject();
            }
        }

        jsonObject.accumulate("data", jsonArray);

    }

    protected void processComplete(JSONObject jsonObject) {
        Log.d("MultiScreenFragmenO", "processComplete: called");
        Log.d("MultiScreenFragmenO", "processComplete: -------------------------");

        if (jsonObject != null)
            Log.d("MultiScreenFragmenO", "processComplete: ResponseFromServer: " + jsonObject.toString());

        // With no response, doResult(true) is called on the button instead of reset().
        if (jsonObject == null) {
            ShowToast("Data not saved!! No response found!!");
            if (newSubmitButton != null)
                newSubmitButton.doResult(true);
            return;
        }
        String message = "";
        try {
            // A status other than "success" or "err" shows nothing and leaves the button as it is.
            // A missing "status", or a success without a "data" object, lands in the catch and
            // only resets the button.
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                message = jsonObject.isNull("msg") ? "Update successfully" : jsonObject.getString("msg");

                showDialogPositiveAndNegetiveButton(message, "success", false, jsonObject.getJSONObject("data"));
            } else if (jsonObject.getString("status").equalsIgnoreCase("err")) {
                message = jsonObject.isNull("msg") ? "Error from server!!" : "" + jsonObject.getString("msg");

                showDialogPositiveAndNegetiveButton(message, "error", true, null);
            }
        } catch (JSONException e) {
            if (newSubmitButton != null)
                newSubmitButton.reset();
        }

    }


    /**
     * Error dialogs are cancellable; success dialogs are not, so the OK handler always runs the
     * navigation below.
     */
    private void showDialogPositiveAndNegetiveButton(String message, String errOrSuccess, boolean isCancelable, JSONObject responseFromServer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(getLifecycleActivity(), R.style.AlertDialogCustom));
        AlertDialog.Builder dialog = builder;

        dialog.setTitle("Alert Dialog");
        dialog.setMessage(message)
                .setCancelable(isCancelable)
                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (errOrSuccess.equalsIgnoreCase("error")) {
                            if (newSubmitButton != null)
                                newSubmitButton.reset();
                            dialog.cancel();
                        } else {
                            try {
                                // On the last tab this starts MainActivity and finishes the host,
                                // but execution continues to the title check below.
                                if (multitabScreenConfigModel.last_tab != null) {
                                    Log.e("logot",multitabScreenConfigModel.last_tab.toString());
                                    if (multitabScreenConfigModel.last_tab.equalsIgnoreCase("true")) {
                                        Intent i = new Intent(getLifecycleActivity(), MainActivity.class);
                                        startActivity(i);
                                        getLifecycleActivity().finish();
                                    }

                                }

                                // A response title containing "Check-out" closes the host
                                // activity. Any other title resets the button and hands the
                                // response to the listener with this tab's title.
                                if (responseFromServer.getString("title").contains("Check-out")) {
                                    getLifecycleActivity().finish();
                                } else {
                                    if (newSubmitButton != null)
                                        newSubmitButton.reset();
                                    mListener.onFragmentInteraction(responseFromServer, title);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
        dialog.create().show();
    }

    /**
     * Rebuilds toList from the visible fields only. It returns false at the first field that
     * fails, leaving toList partly filled.
     */
    protected boolean loadValue(ArrayList<WrapData> toList, ArrayList<WrapData> fromList) {

        toList.clear();
        for (WrapData wrapData : fromList) {
            if (wrapData.v.getVisibility() == View.GONE)
                continue;

            WrapData wrapdata = new WrapData();
            LoadValueResponse loadValueResponse = getValue(wrapData);
            if (loadValueResponse.isError.equalsIgnoreCase("true")) {
                ShowToast(loadValueResponse.msg);
                return false;
            }

            // A required barcode with an empty value blocks submission. Barcode fields that are
            // not required fall through to the branches below.
            if (wrapData.tagValue.equalsIgnoreCase("barcode") && wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
                if (loadValueResponse.value.equalsIgnoreCase("")) {
                    ShowToast("Please Scan" + wrapData.gridItemFormModel.label_key);
                    return false;
                }
                wrapdata.value = loadValueResponse.value;
                wrapdata.key = getKey(wrapData);
                toList.add(wrapdata);
                continue;
            } else if (loadValueResponse.value != null && loadValueResponse.value.equalsIgnoreCase("signaturepad")) {
                wrapdata.key = getKey(wrapData);
                // Signature and audio take the last recorded entry for the field, so the most
                // recent file name wins. Single images take the first entry instead.
                wrapdata.value = (String) signPadFieldAndNames.where("fieldName", wrapdata.key).Select("fileName").ToString().Last();
                toList.add(wrapdata);
                continue;

            } else if (loadValueResponse.value != null && loadValueResponse.value.equalsIgnoreCase("barcode")) {
                wrapdata.value = loadValueResponse.value;
                wrapdata.key = getKey(wrapData);
                toList.add(wrapdata);
                continue;
            } else if (loadValueResponse.value != null && loadValueResponse.value.equalsIgnoreCase("image")) {
                wrapdata.key = getKey(wrapData);
                ArrayList s = imgFieldAndNames.where("fieldName", wrapdata.key).Select("fileName").ToString();
                String k = null;
                if (s != null && !s.isEmpty())
                    k = (String) imgFieldAndNames.where("fieldName", wrapdata.key).Select("fileName").ToString().get(0);
                wrapdata.value = k;
                toList.add(wrapdata);
                continue;
            } else if (loadValueResponse.value != null && loadValueResponse.value.equalsIgnoreCase("audiorecording")) {
                wrapdata.key = getKey(wrapData);
                wrapdata.value = (String) audioFileAndNames.where("fieldName", wrapdata.key).Select("fileName").ToString().Last();
                toList.add(wrapdata);
                continue;
            } else if (loadValueResponse.value != null && loadValueResponse.value.equalsIgnoreCase("multipleimage")) {
                wrapdata.key = getKey(wrapData);
                Log.e("MULTIPLEIMAGE","2");
                ArrayList s = imgFieldAndNames.where("fieldName", wrapdata.key).Select("fileName").ToString();
                if (s != null && !s.isEmpty())
                {
                    FieldValAndFileName data = (FieldValAndFileName) imgFieldAndNames.where("fieldName", wrapdata.key).get(0);
                    String list = "";
                    for (String items : data.arrFileName) {
                        list = list+ items+",";
                    }
                    wrapdata.value = list;
                    toList.add(wrapdata);
                }

                continue;
            } else {
                wrapdata.value = loadValueResponse.value;
                wrapdata.key = getKey(wrapData);
                toList.add(wrapdata);
                continue;
            }
        }

        return true;
    }

    private void setValue(WrapData resultWrap, String data) {
        Log.d("MultiScreenFragmenO", "setValue: wrap.tagValue -> " + resultWrap.tagValue);
        Log.d("MultiScreenFragmenO", "setValue: data -> " + data);

        LinearLayout linearLayout = (LinearLayout) resultWrap.v;

        // Each branch assumes the layout built for that tag. Child 0 of the outer LinearLayout is
        // not the input control, so most lookups start at child 1.
        if (resultWrap.tagValue.equalsIgnoreCase("checkbox")) {
            try {
                for (int i = 1; i < linearLayout.getChildCount(); i++) {
                    CheckBox cb = (CheckBox) linearLayout.getChildAt(i);
                    // The match is by substring, so a box labelled "Red" is also checked when data
                    // is "Dark Red".
                    if (data.contains(cb.getText().toString()))
                        cb.setChecked(true);
                }
            } catch (Exception e) {
                ShowToast("Type casting not working in checkbox!!");
            }

        } else if (resultWrap.tagValue.equalsIgnoreCase("dropdownmultiselect")) {
            MultiselectSpinner multiselectSpinner = (MultiselectSpinner) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(0);

            ArrayList<String> list = new ArrayList<>();
            // Stored multi-select values are separated by " , ", with spaces around the comma.
            for (String str : data.split(" , ")) {
                list.add(str);
            }

            multiselectSpinner.setSelectedData(list, data);

        } else if (resultWrap.tagValue.equalsIgnoreCase("textview")) {
            Log.e("DAdaddadad", data);
            TextView textView = (TextView) linearLayout.getChildAt(1);
            textView.setText(data);
            textView.setLinksClickable(true);

        } else if (resultWrap.tagValue.equalsIgnoreCase("dropdown")) {
            int index = -1;
            SearchableSpinner spinner = (SearchableSpinner) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(0);
            for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                String value = (String) spinner.getItemAtPosition(i);
                // The match ignores case. With no match the current selection stays, but the
                // selection handler below still runs.
                if (value.equalsIgnoreCase(data))
                {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                spinner.setSelection(index, true);
            }

            listenerOfItemSelectListener(resultWrap, spinner);

        } else if (resultWrap.tagValue.equalsIgnoreCase("edittext")) {
            EditText editText = ((EditText) linearLayout.getChildAt(1));
            editText.setText(data);

        } else if (resultWrap.tagValue.equalsIgnoreCase("inline_edittext")) {
            EditText editText = ((EditText) ((LinearLayout) linearLayout.getChildAt(0)).getChildAt(1));
            editText.setText(data);

        } else if (resultWrap.tagValue.equalsIgnoreCase("date")) {
            TextView textViewDate = (TextView) ((RelativeLayout) linearLayout.getChildAt(1)).getChildAt(0);
            textViewDate.setText(data);

        } else if (resultWrap.tagValue.equalsIgnoreCase("time")) {
            TextView textViewDate = (TextView) ((LinearLayout) ((RelativeLayout) linearLayout.getChildAt(1)).getChildAt(0)).getChildAt(1);
            textViewDate.setText(data);

        } else if (resultWrap.tagValue.equalsIgnoreCase("signaturepad")) {
            SignaturePad signPad = resultWrap.v.findViewById(R.id.signature_pad);
            if (data != null) {
                // Values without "http" are treated as bare file names and prefixed with the
                // document-server path. The stored entry keeps that full URL, and loadValue later
                // submits it as the value.
                if (data.contains("http"))
                    new SignatureLoadAsycTask(data, signPad).execute();
                else {
                    data = "https://docs-server.example:8092/api/docs/getmyfile/" + data;
                    new SignatureLoadAsycTask(data, signPad).execute();
                }
            }
            signPadFieldAndNames.add(new FieldValAndFileName(getImageFieldName(resultWrap.v), data));
        } else if (resultWrap.tagValue.equalsIgnoreCase("image")) {
            ImageView showImageView = resultWrap.v.findViewById(R.id.show_image);
            Log.d("MultiScreenFragmenO", "setValue: LoadingImage.......line-> 1064");
            if (data != null) {
                if (data.contains("http"))
                    new ImageLoadTask(data, showImageView).execute();
                else {
                    data = "https://docs-server.example:8092/api/docs/getmyfile/" + data;
                    new ImageLoadTask(data, showImageView).execute();
                }
            }
            imgFieldAndNames.add(new FieldValAndFileName(getImageFieldName(resultWrap.v), data));
        } else if (resultWrap.tagValue.equalsIgnoreCase("multipleimage")) {
            Log.e("MULTIPLEIMAGE","1");
            String ImagefieldName=getImageFieldName(resultWrap.v);
            LinearLayout linearHorizontal = (LinearLayout) ((LinearLayout) resultWrap.v).getChildAt(1).findViewById(R.id.linear_horizontal);

            if (data != null) {
                // String.split drops trailing empty strings, so "a.jpg,b.jpg," saved by loadValue
                // yields two images.
                String [] allImages = data.split(",");

                for(int i=0;i<allImages.length;i++) {

                    View view  = getMultipleImageItems();

                    if (allImages[i].contains("http")) {
                        // For full URLs the file name is the last path segment: ".../a.jpg" gives
                        // "a.jpg".
                        String ar[]=allImages[i].split("/");
                        new MultipleImageLoadTask(allImages[i], ImagefieldName, ar[ar.length - 1], view, resultWrap.v).execute();
                    }else {
                        String imageUrl="https://docs-server.example:8092/api/docs/getmyfile/" + allImages[i];
                        new MultipleImageLoadTask(imageUrl, ImagefieldName, allImages[i], view, resultWrap.v).execute();
                    }
                    linearHorizontal.addView(view);
                }
            }

        }
    }

    /**
     * Builds one thumbnail cell with a 5 px margin on every side.
     */
    private View getMultipleImageItems(){
        ViewMargin viewMargin=new ViewMargin(5,5,5,5);
        View mutliImageLinearLayout = commInDynamicViews.getMutliImageView(viewMargin,200,300);

        return mutliImageLinearLayout;
    }

    /**
     * This is a blocking network read and must not run on the main thread. It returns null on
     * IOException. BitmapFactory also returns null when the stream cannot be decoded.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            Log.e("src", src);
            URLConnection urlConnection = new URL(src).openConnection();
            UrlConnectionInstrumentation.openConnection(urlConnection);
            HttpURLConnection connection = (HttpURLConnection) urlConnection;
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            Log.e("Bitmap", "returned");
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
            return null;
        }
    }

    /**
     * Runs the spinner's item-selection handling directly with whatever is currently selected, so
     * dependent logic runs after values are restored.
     */
    private void listenerOfItemSelectListener(WrapData valuesWrap, SearchableSpinner dropdown) {
        View v = dropdown.getSelectedView();
        long id = dropdown.getSelectedItemId();
        int pos = dropdown.getSelectedItemPosition();
        dropdown.performOnItemSelection(null, v, pos, id);
    }
}
