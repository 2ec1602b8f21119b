/*
 * Collects a store visit report: the user picks a store from a list fetched at startup, enters
 * sale-out and stock figures, takes a photo that is uploaded on its own, then submits everything
 * as one JSON post. The store reply fills the spinner and both autocomplete fields from one list.
 * The spinner selection sets geoDetailForTL and dataModel, which validate and loadValues read
 * later. The photo path runs capturePhoto, the camera, onActivityResult, scaling and preview, then
 * saveAndUploadImage, whose callback stores the server filename in fieldValAndFileName. Submitting
 * reads GPS, builds the payload, validates it (including a geofence distance check) and posts it;
 * a success reply shows a dialog that closes the screen.
 */
package com.syvanor.field.motorola;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import app.core.base.InnosolsActivity;
import app.core.utils.Dialog;

import com.commonutility.gps.GPSTracker;
import com.syvanor.field.commonindynamic.LinkedToActivityInterface;
import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.field.webasyntask.ConnPostReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;

import linq.ArrayList;

import mob.app.field.BLL.AsynResponse;
import mob.app.field.BLL.CommonUtility;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONException;
import org.json.JSONObject;

public class MotorolaTlForm extends InnosolsActivity{

    /**
     * Sent, URL-encoded, as the title parameter of the photo upload request.
     */
    String title = MotorolaTlForm.class.getSimpleName();
    /**
     * The image slot the user last tapped. It is set through the callback in addImageView before
     * the camera opens, then read when the photo returns to show the preview and the uploaded
     * tick.
     */
    View currentImageViewSelected = null;
    /**
     * Set only after a successful upload. validate requires it and loadValues adds it to the
     * payload, so a report cannot pass validation without an uploaded photo.
     */
    FieldValAndFileName fieldValAndFileName = null;
    boolean imageUploadingInProgress = false;

    Gson gson = new Gson();
    FileUploadsClass uploaderFile;
    WebService webAPI = new WebService();
    /**
     * Current coordinates as strings, refreshed on each submit tap; the string "0.0" in either one
     * is treated as having no GPS fix.
     */
    String currentLat = "0.0";
    String currentLog = "0.0";



    /**
     * Store chosen in the spinner; validate reads its code, geofence settings and required flag.
     */
    GeoFencingDetail geoDetailForTL;
    /**
     * List parsed from the store API reply; the spinner and both autocomplete adapters display it.
     */
    ArrayList<GeoFencingDetail> geoFencingDetailsList;
    ArrayList<GeoFencingDetail> geoFencingDetailsListForStoreCode;
    AutoCompleteTextView autoStoreCodeView;

    AutoCompleteTextView autoStoreNameView;
    /**
     * Rebuilt from scratch on every loadValues call, so fields from an earlier attempt do not
     * linger; it becomes the body of the submit POST.
     */
    JSONObject jsonDataLoaded;
    DataModel dataModel = new DataModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motolatlform);
        initializeAll();
        uploaderFile = new FileUploadsClass(this);
        addImageView();
    }


    /**
     * Adds one tappable photo slot. Its callback records which slot was tapped and returns true,
     * which lets the camera launch.
     */
    private void addImageView() {
        View view = getImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View currentImageView) {
                currentImageViewSelected = currentImageView;
                return true;
            }
        });
        LinearLayout imageViewsLayout = (LinearLayout)findViewById(R.id.image_view);
        imageViewsLayout.addView(view);

    }


    /**
     * Inflates a photo slot. Tapping it hides any earlier tick and clears the preview, then asks
     * linkedTo whether to go on. If linkedTo agrees, it opens the camera with request code 1, the
     * only code onActivityResult handles.
     */
    public View getImageView(final LinkedToActivityInterface linkedTo) {

        View top = CommonUtility.getView(getApplicationContext(), R.layout.image_layout);
        top.findViewById(R.id.image_relative_ll).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                View imgUploaded = v.findViewById(R.id.img_uploaded);
                if (imgUploaded != null) {

                    imgUploaded.setVisibility(View.GONE);
                }

                View showImage = v.findViewById(R.id.show_image);
                if (showImage != null) {
                    ((ImageView) showImage).setBackgroundDrawable(null);
                }


                if (linkedTo.actionOnAcivity(v))
                    capturePhoto(v, 1);

            }
        });


        // Width fills the parent; height comes from CommonUtility.getHeight for 350.
        top.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(this, 350)));

        return top;
    }

    /**
     * The camera starts only when some app can handle the capture intent and the output file could
     * be created; otherwise the tap does nothing. With EXTRA_OUTPUT the camera writes the full
     * photo to that file, which is why onActivityResult reads the file instead of the returned
     * intent.
     */
    public void capturePhoto(View v, int i) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            if (photoFile != null) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(cameraIntent, i);
            }
        }

    }
    /**
     * Returns the same path on every call, under the public external "temp" directory.
     * deleteCreatedImageFile and getCreatedImageFile rebuild this path by hand, so all three must
     * stay identical.
     */
    private File createImageFile() throws IOException {

        String imageFileName = "IMG_" + "123456";

        File storageDir = Environment.getExternalStoragePublicDirectory("temp");

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = new File(storageDir, imageFileName + ".jpg");

        // A leftover photo from an earlier capture is removed first; the toast shows whether the
        // delete returned true or false.
        if (image.exists()) {
            Toast.makeText(this, image.delete() + "", Toast.LENGTH_LONG).show();
        }

        return image;
    }


    /**
     * Saves the bitmap through the uploader, then uploads it with the form metadata in the query
     * string. The callback is registered before the upload starts so the reply is not missed.
     * Returns null on every path; the outcome arrives only through the callback. An empty field
     * name stops it before any request is made.
     */
    private JSONObject saveAndUploadImage(Bitmap thePic, int position) {

        if (thePic != null) {
            String selectedImagePath = null;
            selectedImagePath = uploaderFile.saveImageToPhone(thePic);
            String currFormField = getFieldName();
            if (currFormField.equalsIgnoreCase("")) {
                return null;
            }

            // Username, project code and date come from the web service helper and
            // GetCurrentDateInString; only title and formfield are URL-encoded here.
            String urlFormImage = webAPI.ApiUrl
                    + "docs/upload/?username=" + webAPI.getUsername()
                    + "&date=" + GetCurrentDateInString()
                    + "&doctype=form"
                    + "&title=" + webAPI.convertToEncodedStirng(title)
                    + "&project_code=" + webAPI.getProjectCode()
                    + "&formfield=" + webAPI.convertToEncodedStirng(currFormField);


            Log.e("ImageURL", urlFormImage);
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject responseJsonObject) {

                    imageUploadingInProgress = false;

                    // Only a "success" status carrying data.doc.file.filename records the photo.
                    // Any missing key throws, leaving the photo unrecorded, and the user is told.
                    try {
                        if (responseJsonObject != null
                                && responseJsonObject.getString("status")
                                .equalsIgnoreCase("success")) {
                            JSONObject dataObj = responseJsonObject
                                    .getJSONObject("data");

                            JSONObject obj1 = dataObj
                                    .getJSONObject("doc");
                            String filename = obj1.getJSONObject("file").getString("filename");
                            fieldValAndFileName = new FieldValAndFileName(getFieldName(), filename);
                            // The capture file is removed only after the server accepts the photo;
                            // after a failed upload it stays until the next capture deletes it.
                            deleteCreatedImageFile();


                            // Shows the uploaded tick on the slot that was tapped before the
                            // camera opened.
                            currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);

                        } else if (responseJsonObject != null)
                            ShowToast("Image not uploaded!! \n" + responseJsonObject.getString("msg"));
                    } catch (Exception e) {
                        ShowToast("Image not uploaded!! Please try again!!");

                    }

                }
            });
            uploaderFile.uploadFileWithAsy(urlFormImage, selectedImagePath);
        }
        return null;
    }
    /**
     * Returns true only if the file existed and was deleted, and false if there was nothing to
     * delete.
     */
    private boolean deleteCreatedImageFile() throws IOException {

        String imageFileName = "IMG_" + "123456";

        File storageDir = Environment.getExternalStoragePublicDirectory("temp");

        File image = new File(storageDir, imageFileName + ".jpg");

        if (image.exists()) {
            return image.delete();
        }

        return false;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the photo request (code 1) with a confirmed capture is handled; cancelling the
        // camera just clears the in-progress flag.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            imageUploadingInProgress = true;
            super.onActivityResult(requestCode, resultCode, data);

            try {
                File file = getCreatedImageFile();

                // The stream is closed in finally even if decoding throws.
                FileInputStream fis = new FileInputStream(file);

                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(fis);
                } finally {
                    fis.close();
                }
                // If decodeStream returned null, getScaledBitmap throws on it and the catch below
                // tells the user.
                bitmap = getScaledBitmap(bitmap);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                if (requestCode == 1) {

                    // The preview appears at once; the uploaded tick appears only later, from the
                    // upload callback.
                    setonsingleimageview(bitmapDrawable);

                }

                saveAndUploadImage(bitmap, requestCode);


            } catch (Exception e) {
                imageUploadingInProgress = false;
                ShowToast("Image not uploaded!! Please try again!!");
            }
        } else {
            imageUploadingInProgress = false;
        }


    }
    private File getCreatedImageFile() throws IOException {
        String imageFileName = "IMG_" + "123456";

        File storageDir = Environment.getExternalStoragePublicDirectory("temp");

        return new File(storageDir, imageFileName + ".jpg");
    }
    private Bitmap getScaledBitmap(Bitmap bitmap) {
        // Longer side is scaled to 650 px, keeping the aspect ratio
        int width = 650;
        int height = 650;
        int intr;
        float rr;
        int newwidth = width;
        int newheight = height;
        int bitmapwidth = bitmap.getWidth();
        int bitmapheight = bitmap.getHeight();
        float temp;
        // Square images take the else branch, which scales by height.
        if (bitmapwidth > bitmapheight) {
            intr = (bitmapwidth - width);
            // rr is computed in int arithmetic, so the percentage is truncated before it becomes a
            // float. Example: 1300x975 gives intr 650, rr 50, temp 487.5, and a result of 650x487.
            // For 2000x1500, rr is 67 rather than 67.5, giving height 495 instead of 487.5.
            rr = (intr * 100) / bitmapwidth;
            temp = (rr) * bitmapheight;
            temp = temp / 100;
            newheight = (int) (bitmapheight - temp);
        } else {
            // An image smaller than 650 px gives a negative difference and is enlarged. Example:
            // 300x400 gives intr -250, rr -62, temp -186, newwidth 486, and a result of 486x650.
            intr = (bitmapheight - height);
            rr = (intr * 100) / bitmapheight;
            temp = (rr) * bitmapwidth;
            temp = temp / 100;
            newwidth = (int) (bitmapwidth - temp);
            newheight = height;
        }
        // The final false turns off bilinear filtering.
        return Bitmap.createScaledBitmap(bitmap, newwidth, newheight, false);

    }

    /**
     * Does nothing if no slot has been tapped yet.
     */
    private void setonsingleimageview(BitmapDrawable bitmapDrawable) {
        if (currentImageViewSelected != null) {
            ImageView imageView = (ImageView) currentImageViewSelected.findViewById(R.id.show_image);
            imageView.setBackgroundDrawable(bitmapDrawable);

        }

    }
    /**
     * The autocomplete fields are looked up before the store request is sent, because its reply
     * attaches adapters to them.
     */
    private void initializeAll(){
        initializeAutoCompleteViews();
        initializeEditTextStoreCode();
        initializeStoreViews();
        listener();
    }

    private void initializeEditTextStoreCode() {
        autoStoreCodeView = getAutoCompleteEditText(R.id.enter_store_code);

    }

    private void initializeAutoCompleteViews(){
        autoStoreNameView = getAutoCompleteEditText(R.id.enter_store_name);
    }
    /**
     * Both autocomplete adapters show geoFencingDetailsList through GeoFencingDetail.toString, so
     * the list must be set before this runs. Picking a suggestion in the name field copies only
     * its store code into the code field.
     */
    private void initializeAutoCompleteAdapterForStoreName(){


        final ArrayAdapter adapter = new ArrayAdapter
                (this,android.R.layout.simple_list_item_1,geoFencingDetailsList);
        autoStoreNameView.setAdapter(adapter);
        autoStoreNameView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GeoFencingDetail model = (GeoFencingDetail) adapter.getItem(position);


                if(autoStoreCodeView!=null)
                    autoStoreCodeView.setText(""+model.store_code);

            }
        });


    }
    /**
     * Uses the same list and display text as the name field. Picking a suggestion here overwrites
     * both fields: the name with the display text, the code with the store code.
     */
    private void initializeAutoCompleteAdapterForStoreCode(){


        final ArrayAdapter adapter = new ArrayAdapter
                (this,android.R.layout.simple_list_item_1,geoFencingDetailsList);
        autoStoreCodeView.setAdapter(adapter);
        autoStoreCodeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GeoFencingDetail model = (GeoFencingDetail) adapter.getItem(position);


                if(autoStoreNameView!=null)
                    autoStoreNameView.setText(""+model.toString());
                if(autoStoreCodeView!=null)
                    autoStoreCodeView.setText(""+model.store_code);

            }
        });

    }



    /**
     * GPS is read first because loadValues writes lat_log and validate measures the geofence
     * distance from currentLat and currentLog. Nothing is sent if the GPS read or validation
     * fails.
     */
    private void listener() {
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(getLatituteLogitute()) {
                    loadValues();
                    if(validate())
                        submitDataToServer();
                }
            }
        });

    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own message: store
     * chosen, geofence, manual counter name and code, the four figures, then the photo.
     */
    protected boolean validate() {

        if(!(geoDetailForTL!=null && geoDetailForTL.store_code!=null)){
            ShowToast("Select Store field is mandatory!!");
            return false;
        }


        // The geofence check applies only when ToBool accepts is_required and the store is not the
        // manual-entry code "0". Store coordinates of three characters or fewer skip it.
        if((geoDetailForTL!=null && geoDetailForTL.is_required!=null )&& (ToBool( geoDetailForTL.is_required) && !geoDetailForTL.store_code.equalsIgnoreCase("0") )){
            if((geoDetailForTL.latitude!=null && geoDetailForTL.latitude.length()>3 )&& (geoDetailForTL.longitude!=null && geoDetailForTL.longitude.length()>3)) {
                float distance = getDistanceFromCoordinate(geoDetailForTL.latitude, geoDetailForTL.longitude);
                try {

                    float range = 0f;
                    // A missing range skips the check; an unparsable one throws and is swallowed
                    // below, so the form passes. The distance must be strictly below the range:
                    // being 120 m from a store with a 100 m range fails.
                    if(geoDetailForTL.geofencing_range_in_meter!=null) {
                        range = Float.parseFloat(geoDetailForTL.geofencing_range_in_meter);

                        if (distance < range) {

                        } else {
                            Dialog dialog = new Dialog(this);
                            dialog.show("Please try to enter PJP at store location!!");
                            return false;
                        }
                    }
                } catch (Exception ex) {

                }
            }
        }



        // The manual counter fields are checked only while the manual-entry block is visible, that
        // is after store code "0" was selected.
        if(getView(R.id.enter_store_ll).getVisibility()==View.VISIBLE){
            if(dataModel.counter_name_mannual==null || dataModel.counter_name_mannual.equalsIgnoreCase("") ) {
                ShowToast("Counter name is mandatory!!");
                return false;

            }

            else if(dataModel.counter_code_mannual==null || dataModel.counter_code_mannual.equalsIgnoreCase("")){
                ShowToast("Counter code is mandatory!!");
                return false;
            }

        }

        // The figures are only checked for emptiness, not parsed as numbers.
        if(dataModel.ftdSaleOut==null || dataModel.ftdSaleOut.equalsIgnoreCase("")){
            ShowToast("FTD sale out is mandatory!!");
            return false;
        }


        if(dataModel.mtdSaleOut==null || dataModel.mtdSaleOut.equalsIgnoreCase("")){
            ShowToast("MTD Sale out is mandatory!!");
            return false;
        }

        if(dataModel.totalStockCout==null || dataModel.totalStockCout.equalsIgnoreCase("")){
            ShowToast("Total stock count is mandatory!!");
            return false;
        }


        if(dataModel.stockRequirement==null || dataModel.stockRequirement.equalsIgnoreCase("")){
            ShowToast("Stock requirement is mandatory!!");
            return false;
        }

        if(!(fieldValAndFileName!=null && fieldValAndFileName.fieldName!=null && fieldValAndFileName.fileName!=null)){
            ShowToast("Self photo with store is mandatory!!");
            return false;
        }



        return true;
    }
    /**
     * Takes a fresh reading on each call and stores it in currentLat and currentLog. A reading
     * where either coordinate prints as "0.0" counts as missing, and the GPS settings alert is
     * shown.
     */
    private boolean getLatituteLogitute() {

        GPSTracker trackLocation = new GPSTracker(this);
        currentLat = String.valueOf(trackLocation.getLatitude());
        currentLog = String.valueOf(trackLocation.getLongitude());


        if (!(currentLat.equalsIgnoreCase("0.0")
                || currentLog.equalsIgnoreCase("0.0"))) {


            return true;

        } else {
            ShowToastLong("GPS co-ordinates not found!!", Toast.LENGTH_LONG);
            trackLocation.showSettingsAlert();
            return false;

        }
    }


    /**
     * Store coordinates come from the spinner selection, and the current ones from the last
     * getLatituteLogitute call; Location.distanceTo returns meters.
     */
    private float getDistanceFromCoordinate(String storeLat, String storeLong) {

        Location loc1 = new Location("");
        loc1.setLatitude(Double.parseDouble(storeLat));
        loc1.setLongitude(Double.parseDouble(storeLong));



        Location loc2 = new Location("");
        loc2.setLatitude(Double.parseDouble(currentLat));
        loc2.setLongitude(Double.parseDouble(currentLog));

        float distanceInMeters = loc1.distanceTo(loc2);
        return distanceInMeters;
    }


    /**
     * Filled by Gson from the store API's data array, so the field names must match the JSON keys.
     * toString is the text shown in the spinner and both autocomplete lists. Store code "0" marks
     * manual entry and shows only counter_name; otherwise counter_name "Alpha" with code "42"
     * shows "Alpha 42".
     */
    class GeoFencingDetail {

        private String latitude;
        private String longitude;
        private String geofencing_range_in_meter;
        private String store_code;
        private String counter_name;
        private String is_required;

        @Override
        public String toString() {
            String name = "";
            if(store_code.equalsIgnoreCase("0")) {


                name = counter_name;
            }
            else
                name = counter_name+" "+store_code;
            return name;
        }
    }
    public AutoCompleteTextView getAutoCompleteEditText(int resourceId) {
        AutoCompleteTextView view = (AutoCompleteTextView) findViewById(resourceId);


        return view;
    }
    public String GetAutoCompleteEditTextAsString(int resource_id) {


        return getAutoCompleteEditText(resource_id).getText().toString();


    }

    /**
     * Copies the form inputs into dataModel and builds jsonDataLoaded; store_code and counter_name
     * come from the earlier spinner selection. Manual name and code are read only while the manual
     * block is visible; otherwise dataModel keeps what it held. The photo is keyed by its form
     * field name, with the server filename as its value.
     */
    protected void loadValues(){
        jsonDataLoaded = new JSONObject();

        String ftdSaleOut = GetEditTextAsString(R.id.ftd_sale_out);
        String mtdSaleOut = GetEditTextAsString(R.id.mtd_sale_out);
        String totalStockCout = GetEditTextAsString(R.id.total_stock_count);
        String stockRequirement = GetEditTextAsString(R.id.stock_requirement);

        if(getView(R.id.enter_store_ll).getVisibility()==View.VISIBLE) {
            dataModel.counter_name_mannual = GetAutoCompleteEditTextAsString(R.id.enter_store_name);
            dataModel.counter_code_mannual = GetAutoCompleteEditTextAsString(R.id.enter_store_code);
        }

        dataModel.ftdSaleOut = ftdSaleOut;
        dataModel.mtdSaleOut = mtdSaleOut;
        dataModel.totalStockCout = totalStockCout;
        dataModel.stockRequirement = stockRequirement;

        try {
            jsonDataLoaded.accumulate("ftdSaleOut", dataModel.ftdSaleOut);
            jsonDataLoaded.accumulate("mtdSaleOut", dataModel.mtdSaleOut);
            jsonDataLoaded.accumulate("totalStockCout", dataModel.totalStockCout);
            jsonDataLoaded.accumulate("stockRequirement", dataModel.stockRequirement);
            jsonDataLoaded.accumulate("store_code", dataModel.store_code);
            jsonDataLoaded.accumulate("counter_name", dataModel.counter_name);
            jsonDataLoaded.accumulate("lat_log", currentLat+":"+currentLog);

            if(getView(R.id.enter_store_ll).getVisibility()==View.VISIBLE) {
                jsonDataLoaded.accumulate("counter_name_mannual", dataModel.counter_name_mannual);
                jsonDataLoaded.accumulate("counter_code_mannual", dataModel.counter_code_mannual);
            }
            // A missing photo only warns here; validate is what blocks the submit.
            if(fieldValAndFileName!=null )
                jsonDataLoaded.accumulate(fieldValAndFileName.fieldName,fieldValAndFileName.fileName);
            else
                ShowToast("Image is Mandatory!! please upload image first!!");
        } catch (JSONException e) {
            ShowToast("JSONException found " + e.toString());

        } catch (Exception e) {
            ShowToast("Exception found " + e.toString());
        }

    }

    /**
     * Without a network connection nothing is sent. The reply goes to processResult.
     */
    protected  void submitDataToServer(){

        if (isNetworkAvailable()) {
            String url = webAPI.submitMotorolaTlData();
            ConnPostReqAsyResParser conn = new ConnPostReqAsyResParser(
                    this, url, jsonDataLoaded);
            conn.setResponse(new AsynResponseParser() {

                @Override
                public void response(ResponseParser responseParser) {

                    processResult(responseParser.getResJsonObject());
                }
            });
            conn.execute();

        }

    }
    /**
     * Success means status "true" or "success"; the server message, or a default, then goes into a
     * dialog that closes the screen. A reply without a status does nothing, and a failure only
     * shows a toast.
     */
    protected void processResult(JSONObject resultObject) {
        try {

            if (!resultObject.isNull("status")) {
                String status = resultObject.getString("status");
                if (status.equalsIgnoreCase("true")
                        || status.equalsIgnoreCase("success")) {
                    if (!resultObject.isNull("msg")) {
                        String msg = resultObject.getString("msg");
                        ShowToast("" + msg);
                        showDialogOnFinish(msg);
                    }else
                        showDialogOnFinish("Data saved successfully.");

                } else {
                    if (!resultObject.isNull("msg")) {
                        String msg = resultObject.getString("msg");
                        ShowToast("" + msg);
                    } else {
                        ShowToast("Some error occur!! Please try again!!");

                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * The dialog cannot be cancelled, so its single button, which finishes the activity, is the
     * only way out.
     */
    public void showDialogOnFinish(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("" + msg)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle("Alert Dialog");
        alert.show();
    }
    /**
     * Fetches the store list with a GET request. On status "success" or "true" with a data array,
     * the list is stored first and then used by the spinner and both autocomplete adapters. Any
     * other reply leaves the form without stores.
     */
    private void initializeStoreViews(){


        String storeApi = webAPI.getGeoFencingUrlForTL();

        ConnGetReqAsyResParser getConn = new ConnGetReqAsyResParser(this, storeApi);
        getConn.setResponse(new AsynResponseParser() {

            @Override
            public void response(ResponseParser responseParser) {


                if (responseParser != null) {

                    geoFencingDataISP(responseParser.getResJsonObject());
                }
            }

            private void geoFencingDataISP(JSONObject resultObject) {
                try {
                    String status;
                    if (resultObject == null || resultObject.isNull("status")) {


                        return;
                    }


                    status = resultObject.getString("status");

                    if ((status.equalsIgnoreCase("success") || status
                            .equalsIgnoreCase("true"))) {
                        if (!resultObject.isNull("data")) {

                            Type collectionType = new TypeToken<ArrayList<GeoFencingDetail>>() {
                            }.getType();

                            ArrayList<GeoFencingDetail> outputArray = gson.fromJson(
                                    resultObject
                                            .getJSONArray("data")
                                            .toString(), collectionType);

                             geoFencingDetailsList = outputArray;
                             showSpinnerStores(outputArray);
                             initializeAutoCompleteAdapterForStoreName();
                             initializeAutoCompleteAdapterForStoreCode();

                        }

                    }

                } catch (JSONException e) {


                    e.printStackTrace();
                }


            }

            private void showSpinnerStores(final ArrayList<GeoFencingDetail> geoData) {

                Spinner spinner = (Spinner) findViewById(R.id.select_store_spinner);

                ArrayAdapter dataAdapter = new ArrayAdapter(MotorolaTlForm.this,
                        android.R.layout.simple_spinner_dropdown_item, geoData);
                dataAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


                // The listener is attached before the adapter, so the spinner's initial selection,
                // reported after the adapter is set, also fills geoDetailForTL and dataModel.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        geoDetailForTL = (GeoFencingDetail) parent
                                .getSelectedItem();
                        dataModel.store_code =geoDetailForTL.store_code;
                        dataModel.counter_name = geoDetailForTL.counter_name;

                        // Store code "0" means a store not in the list, so the manual name and
                        // code fields are shown.
                        if(geoDetailForTL.store_code.equalsIgnoreCase("0")){
                            findViewById(R.id.enter_store_ll).setVisibility(View.VISIBLE);
                        }
                        else
                            findViewById(R.id.enter_store_ll).setVisibility(View.GONE);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
                spinner.setAdapter(dataAdapter);
            }

        });

        getConn.execute();
    }

    /**
     * The same name is sent as the upload's formfield and used as the JSON key for the photo in
     * the submit payload.
     */
    private String getFieldName() {
        return "self_photo_with_store";
    }

    /**
     * Left empty, so this screen registers no local database tables.
     */
    @Override
    public void RegisterTableInfoForLocalDB() {

    }


    /**
     * Pairs the form field name with the filename the server returned for the uploaded photo.
     */
    class FieldValAndFileName {
        public String fieldName;

        public FieldValAndFileName(String fieldName, String fileName) {
            this.fieldName = fieldName;
            this.fileName = fileName;
        }

        public String fileName;

    }
}
