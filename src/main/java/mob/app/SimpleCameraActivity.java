/*
 * Lets the user get an image from a camera screen or the gallery, preview it with pinch zoom,
 * upload it to the server and hand the outcome back to the calling screen. onCreate reads the
 * caller's extras and wires the views. A button click opens the image source, and onActivityResult
 * turns the returned image into the shared bitmap and photoURI fields and swaps the visible
 * buttons. The upload button runs saveAndUploadImage, whose callback, on a success status, sets
 * ISimageUpload and calls onBackPressed. onBackPressed then fills the result Intent from that
 * flag, so the image must be ready before upload and upload must finish before the result carries
 * the document fields.
 */
package mob.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.InnosolsActivity;
import app.core.entitymodels.ImageInfo;
import app.core.model.ImageCaptureResult;
import app.core.server.FileUploader;
import app.core.utils.Dialog;

import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.prodfieldforce.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import linq.ArrayList;

import mob.app.field.BLL.AsynResponse;
import mob.app.field.services.WebService;

import org.json.JSONObject;

/**
 * Screen for attaching one document image, acting as its own click listener for the capture,
 * re-attach and upload buttons.
 */
public class SimpleCameraActivity extends InnosolsActivity implements View.OnClickListener {

    private static final String TAG = "SimpleCameraActivity";
    public static final String ACTION_ENABLE_GPS = "ACTION_ENABLE_GPS";

    static final int CAMERA_REQUEST = 101;
    static final int STORAGE_REQUEST = 102;
    /**
     * Request code for the in-app camera screen; a successful result starts cropping, while the
     * gallery picker uses the literal 100.
     */
    static final int REQUEST_TAKE_PHOTO = 202;
    private static final int DEFAULT_MIN_WIDTH_QUALITY = 400;

    private ImageView imageView;
    private Button buttonClick;
    private Button buttonUpload;
    private Button buttonReAttach;
    private Uri photoURI;
    private TextView textViewError;
    private TextView textViewCaptureImageTitle;
    FileUploadsClass uploaderFile;
    /**
     * Gate checked by uploadImage; set to true only after an image arrives from the gallery or the
     * crop screen.
     */
    private boolean isImageReadyForUpload = false;
    private String docType = "";
    public static final String PARAMS_DOC_TYPE = "DocType", PARAMS_USERNAME = "UserName", PARAMS_DOC_TITLE = "PARAMS_DOC_TITLE";
    public static final String PARAMS_MODEL_ID = "PARAMS_MODEL_HEADERID";
    public static final String PARAMS_INSTANCE = "KEYS_CAPTURE_IMAGE";
    public static final String PARAMS_GUID = "GUID";
    /**
     * These "NA" defaults are replaced in init by getStringExtra, which yields null for any extra
     * the caller did not supply.
     */
    private String DocType = "NA", DocTitle = "NA", GUID = "NA", ModelID = "NA";
    /**
     * Image that saveAndUploadImage writes to the phone and uploads; set by the crop branch and by
     * compressImage in the gallery branch.
     */
    Bitmap bitmap = null;
    /**
     * DocID is rebuilt in init and returned to the caller only after a successful upload.
     */
    private String UserName = "NA", DocID = "NA";
    private ProgressDialog progress;
    /**
     * width & height quality:: the minimum width and height required to have a good image
     */
    public static int minWidthQuality = 400;

    private boolean IsDebugToast = false;
    /**
     * Set to true only when the server reports success; it decides which extras setCustomIntent
     * writes.
     */
    private boolean ISimageUpload = false;
    // Declare Variable
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Zoom factor that accumulates across pinch events and is applied to the preview's scale.
     */
    private float mScaleFactor = 1.0f;
    FileUploader uploader = null;
    private ArrayList<ImageInfo> Images = new ArrayList<>();
    private ImageCaptureResult _ImageCaptureResult = new ImageCaptureResult();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_camera);

        // init must run first because the following three calls use the views it looks up.
        init();
        updateTitle();
        manageVisibility();
        attachListener();
    }

    private void init() {

        uploaderFile = new FileUploadsClass(this);
        // Read under the key "docType", which differs from PARAMS_DOC_TYPE ("DocType"); only
        // DocType is sent with uploads and returned to the caller.
        docType = getIntent().getStringExtra("docType");
        GUID = getIntent().getStringExtra(PARAMS_GUID);
        DocType = getIntent().getStringExtra(PARAMS_DOC_TYPE);
        DocTitle = getIntent().getStringExtra(PARAMS_DOC_TITLE);
        UserName = getIntent().getStringExtra(PARAMS_USERNAME);
        ModelID = getIntent().getStringExtra(PARAMS_MODEL_ID);
        // Uses the yyyyMMdd_HHmmss timestamp, an underscore and the shared WebService user name,
        // so two attachments by one user differ only by the second they were opened.
        DocID = GetTimeStamp() + "_" + WebService.UserName;

        imageView = (ImageView) findViewById(R.id.iv_storeImageFromCamera);
        buttonReAttach = (Button) findViewById(R.id.btn_reAttach);
        buttonClick = (Button) findViewById(R.id.btn_click);
        buttonUpload = (Button) findViewById(R.id.btn_upload);
        textViewError = (TextView) findViewById(R.id.tv_errorMessage);
        textViewCaptureImageTitle = (TextView) findViewById(R.id.tv_captureImageTitle);

        // Receives the pinch events that onTouchEvent forwards to the detector.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());

    }

    /*====================================
      Pinch Gesture Zoom Start
      ====================================*/
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Let the ScaleGestureDetector inspect all events.
        scaleGestureDetector.onTouchEvent(motionEvent);
        // Returning true consumes every touch event that reaches the activity, so the detector
        // sees complete gestures.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Multiplying keeps the zoom cumulative: factors of 2.0 then 1.5 give 3.0, and the
            // clamp below turns 12.0 into 10.0 or 0.05 into 0.1.
            mScaleFactor *= scaleGestureDetector.getScaleFactor();
            // Don't lat object disappear
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));

            imageView.setScaleX(mScaleFactor);
            imageView.setScaleY(mScaleFactor);
            return true;
        }
    }

    /*====================================
      Pinch Gesture Zoom End
      ====================================*/

    private void updateTitle() {
        textViewCaptureImageTitle.setText("Attach Image");
    }

    /**
     * Initial state shows only the preview and capture button; upload and re-attach appear once an
     * image is ready.
     */
    private void manageVisibility() {
        showView(imageView);
        showView(buttonClick);
        hideView(buttonReAttach);
        hideView(buttonUpload);
        hideView(textViewError);
    }

    private void attachListener() {
        buttonReAttach.setOnClickListener(this);
        buttonClick.setOnClickListener(this);
        buttonUpload.setOnClickListener(this);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving the current image and buttons
        // unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_TAKE_PHOTO) {

                try {
                    // The crop screen is opened on the path createImageFile returns in internal
                    // storage; the camera result's data is not read here.
                    Uri mImageUri = Uri.fromFile(createImageFile());
                    CropImage.activity(mImageUri).start(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 100) {
                // Gallery branch: the Uri comes from the ACTION_GET_CONTENT picker; if opening it
                // fails, the FileNotFoundException below only prints a stack trace.
                Uri returnUri = data.getData();

                Bitmap bitmapImage = null;
                try {
                    bitmapImage = BitmapFactory.decodeStream(getBaseContext().getContentResolver().openInputStream(returnUri));
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] imageByteArray = baos.toByteArray();
                    imageView.setImageBitmap(bitmapImage);
                    bitmap = bitmapImage;

                    // A copy is written to external storage so that photoURI is a file Uri; a null
                    // result means the directory could not be made, so the error is shown and the
                    // buttons stay as they were.
                    File savedFile = saveBitMap(this, bitmapImage);
                    if (savedFile == null) {
                        textViewError.setText("ERROR: Can't create directory to save the image");
                        showView(textViewError);
                        return;
                    }
                    photoURI = Uri.fromFile(savedFile);

                    try {
                        hideView(buttonClick);
                        hideView(textViewError);
                        showView(buttonUpload);
                        showView(buttonReAttach);
                        isImageReadyForUpload = true;

                        // Re-decodes the saved copy at a reduced size and replaces the bitmap
                        // field with it, so the upload uses the compressed image rather than the
                        // full decode.
                        compressImage(SimpleCameraActivity.this, photoURI);


                    } catch (Exception ex) {
                        textViewError.setText("ERROR: " + ex.getMessage());
                        showView(textViewError);
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // Pulls the crop outcome, including the cropped file's Uri, out of the returned
                // Intent.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    File file = null;
                    try {
                        file = new File(resultUri.getPath());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Bitmap bmp = null;
                    // try-with-resources closes the stream; on an IOException bmp stays null.
                    try (FileInputStream in = new FileInputStream(file)) {
                        bmp = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Shrinks the crop to at most 250 pixels on the longer side before it is
                    // previewed and uploaded.
                    bmp = getScaledBitmap(bmp);
                    bitmap = bmp;
                    //Setting the Bitmap to ImageView
                    imageView.setImageBitmap(bmp);
                    try {
                        photoURI = resultUri;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        hideView(buttonClick);
                        hideView(textViewError);
                        showView(buttonUpload);
                        showView(buttonReAttach);
                        isImageReadyForUpload = true;
                    } catch (Exception ex) {
                        textViewError.setText("ERROR: " + ex.getMessage());
                        showView(textViewError);
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                }
            }
        }
    }

    /**
     * Builds a fresh uploader on every call, pointed at the docs/upload endpoint of the current
     * WebService.ApiUrl.
     */
    private void prepareUploadTask() {

        uploader = new FileUploader()
                .setFileUploadUrl(WebService.ApiUrl + "docs/upload/?");
    }

    private File saveBitMap(Context context, Bitmap bitmap) {
        // Target is the app's own folder under external storage's Android/data, keyed by package
        // name.
        File pictureFileDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/");
        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                Log.i("ALEX ", "Can't create directory to save the image");
                return null;
            }
        }
        // The millisecond timestamp gives each saved copy a distinct file name.
        String filename = pictureFileDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        File pictureFile = new File(filename);
        try {
            pictureFile.createNewFile();
            FileOutputStream oStream = new FileOutputStream(pictureFile);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 50 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, oStream);
            oStream.flush();
            oStream.close();
            Log.i("ALEX ", "saveBitMap :: Save Image Successfully..");
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("ALEX", "There was an issue saving the image.");
            Log.i("ALEX", "Error :: " + e.getLocalizedMessage());
        }

        // The File is returned even when writing failed; only a failed directory creation yields
        // null.
        return pictureFile;
    }

    /**
     * Reduce the Bitmap Size
     *
     * @param source Soure Bitmap
     */
    private Bitmap getScaledBitmap(Bitmap source) {
        // With integer division, a 1000x500 image gives ratio 75 and becomes 250x125, and a
        // 300x600 image gives ratio 58 and becomes 126x250; images under 250 pixels get a negative
        // ratio and are enlarged.
        int maxWidth = 250; // or can pass this value from Parameter
        int maxHeight = 250; // or can pass this value from Parameter

        int width = source.getWidth();
        int height = source.getHeight();

        if (width > height) {
            // landscape
            float ratio = (width - maxWidth) * 100 / width;
            width = maxWidth;
            height = (int) (height - (ratio * height) / 100);
        } else {
            // portrait or square
            float ratio = (height - maxHeight) * 100 / height;
            height = maxHeight;
            width = (int) (width - (ratio * width) / 100);
        }
        return Bitmap.createScaledBitmap(source, width, height, false);
    }

    @Override
    public void onBackPressed() {
        // Records whether any image was attached, whether or not it was uploaded.
        _ImageCaptureResult.setIsImageCaptured(photoURI != null);
        setCustomIntent();
        // The caller always receives RESULT_OK; the extras tell it whether an upload happened.
        setResult(RESULT_OK, intent);

        super.onBackPressed();
    }

    /**
     * Created with the activity, so onBackPressed normally finds it non-null; setCustomIntent
     * still recreates it if needed.
     */
    private Intent intent = new Intent();

    private void setCustomIntent() {
        if (intent == null) {
            intent = new Intent();
        }

        // After a successful upload the caller gets the image Uri, DocID and DocType; otherwise
        // those extras are empty strings, and GUID is returned in both cases.
        if (ISimageUpload) {
            intent.putExtra(PARAMS_GUID, GUID);
            intent.putExtra("IMAGE_CAPTURED", photoURI.toString());
            intent.putExtra("DocID", DocID.toString());
            intent.putExtra("DocType", DocType);
        } else {
            intent.putExtra(PARAMS_GUID, GUID);
            intent.putExtra("IMAGE_CAPTURED", "");
            intent.putExtra("DocID", "");
            intent.putExtra("DocType", "");
        }
    }

    /**
     * Uploads photoURI's file in a BackgroundProcess with a progress dialog, first checking
     * readiness and network; a fresh uploader is prepared before either check.
     */
    public void uploadImage() {
        prepareUploadTask();

        if (!isImageReadyForUpload) {
            ShowToastLong("Image is crashed!", 0);
            return;

        }

        if (!isNetworkFoundDialog()) {
            return;
        }

        BackgroundProcess bp =
                new BackgroundProcess(this).setProgressDialog(true).showProgressType(true);

        bp.setbackgroundProcess(new IProcess() {
            @Override public Object underProcess() throws Exception {
                // Clears parameters left from an earlier attempt before adding the form fields
                // sent with the file.
                uploader.RemoveAllParameters();
                uploader.addParamters("date", getdate());
                uploader.addParamters("username", WebService.UserName);
                uploader.addParamters("project_code", getSharedPreference("project_code", ""));
                uploader.addParamters("doctype", DocType);

                String uploadfile = "Can't create file from URI";

                if (photoURI.getPath() != null) {
                    Log.d(TAG, "underProcess: " + photoURI.getPath());

                    uploadfile = uploader.Uploadfile(new File(photoURI.getPath()),
                            bp.getProgessDialog());

                    uploadfile=uploader.Uploadfile(photoFile,bp.getProgessDialog());
                    Log.d(TAG, "underProcess: " + uploadfile);

                }

                return uploadfile;
            }

            @Override public void processResponse(Object responseMessage) throws Exception {

                try {
                    if (responseMessage != null) {

                        // Success is judged by the substring "success" anywhere in the response
                        // text.
                        if (responseMessage.toString().contains("success")) {
                            _ImageCaptureResult.setIsImageUploaded(true);
                            ISimageUpload = true;
                            ShowToast("file uploaded successfully!");

                            // Returning through onBackPressed sends the success extras to the
                            // caller and closes the screen.
                            onBackPressed();
                        } else {
                            ShowToastLong("Unable to upload file!", 0);
                            ShowToastLong("Error: " + responseMessage, 0);
                            new Dialog(SimpleCameraActivity.this).setTitle("Message").show(responseMessage.toString());
                        }
                    } else {
                        ShowToast("Unable to upload file");
                    }
                } catch (Exception ex) {
                    ShowToastLong(ex.getMessage(), 0);
                }
            }
        }).execute();
    }


    /**
     * Shows a blocking progress dialog, saves the bitmap field to the phone and uploads that file
     * asynchronously; the outcome arrives only through the callback, and the method returns null.
     */
    private JSONObject saveAndUploadImage() {

        progress = new ProgressDialog(this);
        progress.setMessage("Uploading........");
        progress.setCancelable(false);
        progress.show();

        if (bitmap != null) {

            final String filePath = uploaderFile.saveImageToPhone(bitmap);
            // Query example: ApiUrl +
            // "docs/upload/?username=<user>&date=<yyyy-MM-dd>&doctype=<DocType>", with the user
            // name passed through getUsernameForUrl.
            final String url = WebService.ApiUrl + "docs/upload/?username=" + WebService.getUsernameForUrl() + "&date=" + getdate() + "&doctype=" + DocType;
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject responseMessage) {
                    // The dialog is hidden and the button enabled again before the response is
                    // inspected, so after a failure the upload can be retried.
                    progress.hide();
                    buttonUpload.setEnabled(true);
                    try {
                        if (responseMessage != null) {

                            // optString returns "" when "status" is absent, so a reply without
                            // that field is handled as a failure.
                            if (responseMessage.optString("status").equalsIgnoreCase("success")) {
                                _ImageCaptureResult.setIsImageUploaded(true);
                                ISimageUpload = true;
                                ShowToast("file uploaded successfully!");

                                onBackPressed();
                            } else {
                                ShowToastLong("Unable to upload file!", 0);
                                ShowToastLong("Error: " + responseMessage, 0);
                                new Dialog(SimpleCameraActivity.this).setTitle("Message").show(responseMessage.toString());
                            }
                        } else {
                            ShowToast("Unable to upload file");
                        }
                    } catch (Exception ex) {
                        ShowToastLong(ex.getMessage(), 0);
                    }
                }
            });
            uploaderFile.uploadFileWithAsy(url, filePath);

        }

        return null;
    }

    private String getdate() {
        // Calendar date in the device's default time zone, sent as the upload's date parameter.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = dateFormat.format(new Date());
        return date;
    }
    public String GetTimeStamp(){
        // Second-resolution timestamp used as the prefix of DocID.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String    date = sdf.format(new Date());
        return date;
    }

    @Override
    public void RegisterTableInfoForLocalDB() {

    }
    /**
     * Returns a fixed directory name.
     */
    public String setImageDirectoryName()
    {
        return "ContosoAppImages";
    }
    File photoFile=null;

    /**
     * Returns a path with a fixed name in the app's private files directory without creating the
     * file, so every call yields the same path and each write replaces the previous image.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "123456";
        String imageFileName = "IMG_" + timeStamp;
        File storageDir = getFilesDir();

        return     new File(storageDir, imageFileName + ".png");
    }

    /**
     * For one specific project code with DocType "Approve Sale", offers a Camera/Gallery choice;
     * otherwise it opens the camera screen directly, but only when external storage is writable,
     * and does nothing if not.
     */
    private void dispatchTakePictureIntent() {

        if(WebService.getProjectCode().equalsIgnoreCase("western_digital") && DocType.equalsIgnoreCase("Approve Sale"))
        {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select:");

            // add a list
            String[] imageSources = {"Camera", "Gallery"};
            builder.setItems(imageSources, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the index in imageSources: 0 for Camera, 1 for Gallery.
                    switch (which) {
                        case 0:
                            Intent intent = new Intent(SimpleCameraActivity.this, CameraActivity.class);
                            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                            break;

                        case 1:
                            SimpleCameraActivity.this.intent = new Intent();
                            SimpleCameraActivity.this.intent.setAction(Intent.ACTION_GET_CONTENT);
                            SimpleCameraActivity.this.intent.addCategory(Intent.CATEGORY_OPENABLE);
                            SimpleCameraActivity.this.intent.setType("image/*");
                            startActivityForResult(SimpleCameraActivity.this.intent, 100);
                            break;
                    }
                    dialog.dismiss();
                }
            });

            builder.show();
        }
        else if(CameraUtils.isExternalStorageWritable())
        {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            startActivityForResult(new Intent(this,com.otaliastudios.cameraview.demo.CameraActivity.class), REQUEST_TAKE_PHOTO);
        }
    }

    @Override
    public void onClick(View v) {
        // Capture and re-attach both restart selection; a new image replaces the fields set by the
        // previous one.
        switch (v.getId()) {
            case R.id.btn_click:
                dispatchTakePictureIntent();
                break;
            case R.id.btn_reAttach:
                dispatchTakePictureIntent();
                break;
            case R.id.btn_upload:

                if (photoURI.equals("")) {

                }else {
                    // Disabling the button blocks a second upload while one is running; the
                    // response callback enables it again.
                    buttonUpload.setEnabled(false);
                }

                // Uploads the bitmap field; photoURI is only passed back to the caller.
                saveAndUploadImage();

                break;
        }
    }

    private Bitmap compressImage(Context c, Uri imageUri) {
        // Tries downsampling factors from coarsest to full size and stops at the first decode at
        // least minWidthQuality wide; i reaches 4 after at most four decodes, the last at full
        // size.
        final int[] inSampleSizes = new int[] { 5, 3, 2, 1 };
        int i = 0;
        Bitmap bm;
        int width;
        do {
            bm = decodeBitmap(c, imageUri, inSampleSizes[i]);
            width = bm != null ? bm.getWidth() : 0;
            i++;
        } while (width < minWidthQuality && i < 4);


        // The chosen decode is written as JPEG at quality 100 to the createImageFile path and also
        // kept in the bitmap field for upload.
        try (FileOutputStream out = new FileOutputStream(createImageFile())) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap=bm;
        return bm;
    }

    /**
     * @param sampleSize - 1 as original size
     */
    private Bitmap decodeBitmap(Context ctx, Uri imageUri, int sampleSize) {
        // inSampleSize divides each dimension by the sample size (1 keeps full size); an
        // unopenable Uri is swallowed and gives a null bitmap.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sampleSize;

        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = ctx.getContentResolver().openAssetFileDescriptor(imageUri, "r");
        } catch (FileNotFoundException e) {

        }
        Bitmap bm = null;
        if (fileDescriptor != null) {
            bm = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, opts);
        }
        return bm;
    }
}
