package com.syvanor.field.multitabs.multitabscreen;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import app.core.utils.SavedFileOb;
import com.syvanor.field.MainActivity;
import com.syvanor.field.audiofileuploader.AudioRecordingFile;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.LinkedToActivityInterface;
import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.prodfieldforce.R;
import com.theartofdev.edmodo.cropper.CropImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import linq.ArrayList;

import mob.app.AdapterRepeatedViews;
import mob.app.CameraActivity;
import mob.app.field.BLL.AsynResponse;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.services.WebService;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiScreenFragment extends Fragment implements AdapterRepeatedViews.AdapterRepeatedViewCallbacks {
    private AdapterRepeatedViews adapter;
    private int childPosition;
    private String fieldName;
    private int parentPosition;
    private String title;
    FileUploadsClass uploaderFile;
    CommonInDynamicViews commInDynamicViews;
    EditText et;
    int audioRecordingIDSTag=1;
    ArrayList<AudioRecordingFile> arrAudioRecFile =new ArrayList<>();
    View currentImageViewSelected=null;
    ArrayList<FieldValAndFileName> audioFileAndNames=new ArrayList<>();
    ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
    boolean imageUploadingInProgress=false;
    int RequestCode=0;
    String Barcode="";

    class FieldValAndFileName{
        public boolean isMultiImage=false;

        public FieldValAndFileName(String fieldName, String fileName) {
            this.fieldName = fieldName;
            this.fileName = fileName;
        }
        /**
         * Starts a multi-image entry. fileName stays empty and the names go into arrFileName.
         */
        public FieldValAndFileName(String fieldName, String fileName,boolean isMultiImage){
            this.fieldName = fieldName;

            this.fileName = "";
            if(arrFileName==null)
                arrFileName=new ArrayList<>();
            arrFileName.add(fileName);
            this.isMultiImage=isMultiImage;
        }
        public String fieldName,fileName;
        ArrayList<String> arrFileName;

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
         * Valid only on objects built with the three-argument constructor. The two-argument one
         * leaves arrFileName null.
         */
        public void setMultiFileImage(String fileName) {
            arrFileName.add(fileName);
        }
    }

    private LinearLayout getChildLayoutCheckbox(GridItemFormModel repeatedView){
        LinearLayout mainlyt=commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        View labelTxt=commInDynamicViews.getTextViewSingle(repeatedView.label);
        commInDynamicViews.setLabelKey((TextView) labelTxt,repeatedView.label_key);
        mainlyt.addView(labelTxt);
        // Options are separated by "<>", and each part becomes one checkbox. Strings of two
        // characters or fewer produce a label only.
        if(repeatedView.dropDownOption!=null && repeatedView.dropDownOption.length()>2)
        {
            String[] arrchkbx=repeatedView.dropDownOption.split("<>");
            for(String item:arrchkbx){
                CheckBox chkbox=new CheckBox(getLifecycleActivity());
                chkbox.setText(item);
                mainlyt.addView(chkbox);
            }
        }

        return mainlyt;
    }

    private LinearLayout getChildLayoutAudio(GridItemFormModel repeatedView){
        LinearLayout mainlyt=commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        View labelTxt=commInDynamicViews.getTextViewSingle(repeatedView.label);
        commInDynamicViews.setLabelKey((TextView) labelTxt,repeatedView.label_key);
        mainlyt.addView(labelTxt);
        mainlyt.addView(commInDynamicViews.getAudioView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View view) {

                audioRecording(view);
                return true;
            }
        }));

        return mainlyt;
    }


    private void audioRecording(View view){
        int id=view.getId();
        if(id==R.id.start_rec){
            recording(view);
        }
        else if(id==R.id.stop_rec){
            stopRecording(view);
        }
        else if(id==R.id.play_rec){
            playRecording(view);
        }
    }

    private void playRecording(View viewClicked){
        try{
            int intag=0;
            View mainParentView=(View)viewClicked.getParent();
            // The recording index is stored only on the start button, so stop and play look it up
            // through their shared parent.
            View viewWithTag= mainParentView.findViewById(R.id.start_rec);
            intag=(Integer)viewWithTag.getTag();

            if(intag>0)
            {
                // Tags start at 1 and tag n maps to list index n-1. A tag of 0, or none at all,
                // means this start button has no recording yet.
                AudioRecordingFile audioRecordingFile=arrAudioRecFile.get(intag-1);
                if(!audioRecordingFile.isRecording){
                    MediaPlayer ourSong = new MediaPlayer();
                    ourSong.setDataSource(audioRecordingFile.fileName);
                    ourSong.prepare();
                    ourSong.start();
                }
                else
                    ShowToast("Recording in progress!!");
            }
            else
                ShowToast("No Recording found!!");
        }
        catch(Exception ex){
            ShowToast("No Recording found!!");
        }
    }

    private void stopRecording(View viewClicked){
        try {
            int intag=0;
            View mainParentView=(View)viewClicked.getParent();
            View viewWithTag= mainParentView.findViewById(R.id.start_rec);
            intag=(Integer)viewWithTag.getTag();

            if(intag>0)
            {
                AudioRecordingFile audioRecordingFile=arrAudioRecFile.get(intag-1);
                // The flag is cleared before stopping, so a failure in stopRecording still leaves
                // the entry marked as not recording.
                if(audioRecordingFile.isRecording){
                    audioRecordingFile.isRecording=false;
                    audioRecordingFile.stopRecording();
                    uploadAudioFile(audioRecordingFile.fileName,getFieldNameForAudio(viewClicked));
                }
                else
                    ShowToast("No Recording found!!");
            }
            else
                ShowToast("No Recording found!!");
        }
        catch(Exception ex){
            ShowToast("No Recording found!!");
        }
    }

    private String getFieldNameForAudio(View view){
        String fieldName="";
        try {
            // Climbs four parents to the block built in getChildLayoutAudio, whose first child is
            // the label. This only works while getAudioView keeps that nesting depth.
            TextView txtLabel=(TextView)(((LinearLayout)view.getParent().getParent().getParent().getParent())).getChildAt(0);
            try {
                // The label key stored as the tag takes precedence. The visible label text is used
                // when the tag is null or not a String.
                fieldName=(String)txtLabel.getTag();
                fieldName=fieldName==null?txtLabel.getText().toString():fieldName;
            }catch (Exception ex){
                fieldName=txtLabel.getText().toString();
            }
            return fieldName;
        }
        catch (Exception ex){
            ShowToast("Type casting problem in audio file layout!!");
        }
        return fieldName;
    }

    private void uploadAudioFile(String fileNamePath,String fieldName){
        String url=WebService.ApiUrl + "docs/upload/?username=" + WebService.getUsername() +
                "&date=" + MainActivity.Current.GetCurrentDateInString() +
                "&doctype=" + "form" +
                "&project_code=" + WebService.getProjectCode() +
                "&title=" + WebService.convertToEncodedStirng(title) +
                "&formfield=" + WebService.convertToEncodedStirng(fieldName);
        Log.e("FileURL",""+url);
        uploaderFile.setAsyResponse(new AsynResponse() {
            @Override
            public void response(JSONObject object) {
                if(object!=null){
                    try {
                        // The server filename is read from data.doc.file.filename. Responses
                        // without that path are ignored, and no pair is recorded.
                        object=object.getJSONObject("data").getJSONObject("doc").getJSONObject("file");
                        String fileName=object.getString("filename");
                        // The field name and the server filename are stored as a pair.
                        audioFileAndNames.add(new FieldValAndFileName(fieldName, fileName));
                    } catch (JSONException e) {
                    }
                }
            }
        });
        uploaderFile.uploadFileWithAsy(url,fileNamePath);
    }

    private void recording(View viewClicked){
        // The first press creates the list's first recording. Later presses restart an existing
        // recording by tag. A start button with no integer tag throws on the cast, and the catch
        // then gives it a new tag and a new recording.
        if(arrAudioRecFile.size()==0){
            initializeStartRec(viewClicked);
            startRecording(0);
        }
        else{
            try {
                int tag=(Integer)viewClicked.getTag();
                if(tag>0){
                    if(!arrAudioRecFile.get(tag-1).isRecording){
                        initializeStartRec(viewClicked);
                        startRecording(tag);
                    }
                    else{
                        ShowToast("Recording already started!!");
                    }
                }
            }catch (Exception ex){
                initializeStartRec(viewClicked);
                startRecording(0);
            }
        }
    }

    private void initializeStartRec(View viewClicked){
        try{
            // Every untagged start button takes the next counter value. For startRecording(0) to
            // append at index tag-1, tags must be handed out in the same order recordings are
            // appended.
            int intag=(Integer)viewClicked.getTag();
            if(intag<=0){
                viewClicked.setTag(audioRecordingIDSTag);
                audioRecordingIDSTag++;
            }
        }
        catch(Exception ex){
            viewClicked.setTag(audioRecordingIDSTag);
            audioRecordingIDSTag++;
        }
    }

    private void startRecording(int tag){
        // A tag of 0 appends a new recording. Any other tag restarts the one already at tag-1.
        if(tag==0){
            AudioRecordingFile audioFile=new AudioRecordingFile(getLifecycleActivity());
            arrAudioRecFile.add(audioFile);
            audioFile.isRecording=true;
            audioFile.startRecording();
        }
        else{
            arrAudioRecFile.get(tag-1).isRecording=true;
            arrAudioRecFile.get(tag-1).startRecording();
        }
    }

    private LinearLayout getChildLayoutImage(GridItemFormModel repeatedView){
        LinearLayout mainlyt=commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        View labelTxt=commInDynamicViews.getTextViewSingle(repeatedView.label);
        commInDynamicViews.setLabelKey((TextView) labelTxt,repeatedView.label_key);
        mainlyt.addView(labelTxt);
        mainlyt.addView(commInDynamicViews.getImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View view) {
                Log.e("Data","Dataaaa");
                if(!imageUploadingInProgress)
                    currentImageViewSelected=view;
                else
                    ShowToast("Image uploading in progress.Please wait!!");
                // The return value tells the image view whether this selection was accepted.
                return !imageUploadingInProgress;
            }
        },()->{
            if(imageUploadingInProgress)
                ShowToast("Image Upload In Progress");
            else if(repeatedView.image_type.equalsIgnoreCase("3"))
            {
                //DialogSelectItem
                AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
                builder.setTitle("Select:");
                CharSequence imageFrom[] = new CharSequence[] {"Camera", "Gallery"};
                builder.setItems(imageFrom, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(which==0){
                            Intent intent=new Intent(getLifecycleActivity(), CameraActivity.class);
                            MultiScreenFragment.this.startActivityForResult(intent, 1);
                        }
                        else if(which==1){
                            /********** Select Image From Gallery ******************/
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            // Lets the picker return several images through ClipData instead of a
                            // single URI.
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            MultiScreenFragment.this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 10);
                            /********** Select Image From Gallery End ****************/
                        }
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
            else if(repeatedView.image_type.equalsIgnoreCase("2")){
                /********** Select Image From Gallery ******************/
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                MultiScreenFragment.this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 10);
                /********** Select Image From Gallery End ****************/
            }
            else
            {
                Intent intent=new Intent(getLifecycleActivity(), CameraActivity.class);
                MultiScreenFragment.this.startActivityForResult(intent, 1);
            }

        }));

        return mainlyt;
    }
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if(requestCode==10976){
            if(resultCode==Activity.RESULT_OK){
                // The crop result comes back under CropImage's own request code, so the
                // originating code is kept in this field to decide later what to do with the
                // cropped file.
                RequestCode=requestCode;
                try {
                    CropImage.activity(Uri.fromFile(getCreatedImageFile())).start(this.getLifecycleActivity());
                }
                catch (IOException ex){
                    ex.printStackTrace();
                }

            }
        }
        else if ((requestCode == 2 || requestCode == 1) && resultCode == Activity.RESULT_OK) {
            RequestCode = requestCode;
            try {
                CropImage.activity(Uri.fromFile(getCreatedImageFile())).start(this.getLifecycleActivity());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if(requestCode ==100||requestCode == 10){
            // The list is cleared before the early returns, so a cancelled pick never re-uploads
            // URIs from an earlier result. These returns come before the flag below is set, so a
            // cancelled pick leaves image selection open.
            mArrayUri.clear();
            if(data==null)
                return;
            else if(data.getData()==null)
                return;
            // When an Image is picked
            if (requestCode == 100 && resultCode == Activity.RESULT_OK
                    && data != null || requestCode == 10 ) {
                // Multiple images picked
                if (data.getClipData() != null) {
                    int mClipData=data.getClipData().getItemCount();
                    for (int i = 0; i < mClipData; i++) {
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        Uri uri = item.getUri();
                        mArrayUri.add(uri);
                    }
                } else {
                    Uri uri = data.getData();
                    mArrayUri.add(uri);
                }
            } else {
                Toast.makeText(getLifecycleActivity(), "You haven't picked Image",
                        Toast.LENGTH_LONG).show();
            }
            // While this is true, image views refuse new selections. Only the upload response
            // callback sets it back to false.
            imageUploadingInProgress=true;
            super.onActivityResult(requestCode,resultCode,data);
            try{
                for(int i=0;i<mArrayUri.size();i++) {
                    Uri mImageUri = mArrayUri.get(i);
                    Bitmap bitmap = BitmapFactory.decodeStream(getLifecycleActivity().getBaseContext().getContentResolver().openInputStream(mImageUri));
                    Bitmap bmAfterScale = getScaledBitmap(bitmap);
                    Drawable passingDrawable = new BitmapDrawable(getResources(), bmAfterScale);
                    // Code 10 shows each image in the single image view, and code 100 in the
                    // multiple image view. Either way, every picked image is saved and uploaded.
                    if(requestCode == 10)
                        setonsingleimageview((BitmapDrawable)passingDrawable);
                    else if(requestCode == 100)
                        setonmultipleimageview(new BitmapDrawable(getResources(), bmAfterScale));
                    saveAndUploadImage(bmAfterScale,requestCode);
                }

            } catch (Exception e) {
                Log.e("Exception", e.getMessage());
            }
        }
        else if(requestCode == 101) {
            // Code 101 is a barcode scan. The scanned text goes into the field held in et.
            Barcode =data.getExtras().getString("Barcode");
            et.setText(Barcode);

            Toast.makeText(getLifecycleActivity(), "Code Scan Successfully",Toast.LENGTH_LONG).show();
        }
        else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // RequestCode still holds the value stored before cropping started: 1 targets the
                // single image view, 2 the multiple image view, and 10976 the repeated-view row.
                if(RequestCode==1 || RequestCode==2){
                    /********************** Code for Selected Image *********/
                    Uri resultUri = result.getUri();
                    imageUploadingInProgress = true;
                    super.onActivityResult(requestCode, resultCode, data);
                    try {

                        File mLoadedEntry=new File(resultUri.getPath());

                        InputStream image_stream = new FileInputStream(mLoadedEntry);
                        Bitmap bitmap = BitmapFactory.decodeStream(image_stream);
                        Bitmap bmAfterScale = getScaledBitmap(bitmap);
                        Drawable passingDrawable = new BitmapDrawable(getResources(), bmAfterScale);
                        if(RequestCode==1)
                            setonsingleimageview((BitmapDrawable)passingDrawable);
                        else if(RequestCode==2)
                            setonmultipleimageview(new BitmapDrawable(getResources(), bmAfterScale));

                        saveAndUploadImage(bmAfterScale,RequestCode);
                    }
                    catch (Exception ex){

                    }
                }
                else if(RequestCode==10976){
                    /********************** Cropping Done Now Its Time to Upload *********/
                    Uri resultUri = result.getUri();
                    File mLoadedEntry =null;
                    try {
                        mLoadedEntry = new File(resultUri.getPath());
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeStream(new FileInputStream(mLoadedEntry));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap bmAfterScale = getScaledBitmap(bitmap);
                    Drawable passingDrawable = new BitmapDrawable(getResources(), bmAfterScale);

                    SavedFileOb localsavedfile=null;
                    try {
                        localsavedfile = new SavedFileOb(bmAfterScale, mLoadedEntry);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The row is first filled with the local file, a null server name and true.
                    // The upload callback fills it again with the returned filename and false.
                    adapter.setResultInImageRow(childPosition,parentPosition,localsavedfile,null,true);
                    uploadImageRepeatedView(localsavedfile,fieldName);
                }
            }

        }
    }

    /**
     * Fits the longer side to exactly 650 pixels and scales the other side by the same
     * whole-number percentage.
     */
    private Bitmap getScaledBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int bounding = 650;

        // Shrink the longer side to the bounding size and the other side by the same percentage
        Bitmap result=null;
        if(width>height){
            // Integer arithmetic runs before the float assignment, so the percentage is truncated
            // to a whole number. For 1000x800: (1000-650)*100/1000 = 35, so newHeight = 800 -
            // 35*800/100 = 520 and the result is 650x520.
            float downPercent= (width-bounding)*100/width;
            int newHeight=(int)(height-(downPercent*height/100));
            result=Bitmap.createScaledBitmap(bitmap, bounding, newHeight, false);
        }
        else{
            // Square images land here too. Images smaller than 650 are enlarged: for a height of
            // 325 the percentage is -100, so the width doubles.
            float downPercent= (height-bounding)*100/height;
            int newWidth=(int)(width-(downPercent*width/100));
            result=Bitmap.createScaledBitmap(bitmap, newWidth, bounding, false);
        }

        return result;
    }

    private File getCreatedImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "IMG_"+"123456";
        File storageDir = getLifecycleActivity().getFilesDir();
        File image = new File(storageDir,timeStamp+".png");
        return image;
    }
    public  String GetCurrentDateInString() {
        // Four-digit year, then two-digit month and day, used as the date parameter of the upload
        // URL.
        SimpleDateFormat timeFormatyear = new SimpleDateFormat("yyyy-MM-dd");
        return timeFormatyear.format(new Date());
    }
    private void uploadImageRepeatedView(final SavedFileOb file, String headingTagValue) {

        imageUploadingInProgress=true;
        String url=WebService.ApiUrl+"docs/upload/?username="+WebService.getUsername()+"&date="+GetCurrentDateInString()+"&doctype=form&title="+ WebService.convertToEncodedStirng(title)+"&project_code="+WebService.getProjectCode();
        url=url+"&formfield="+WebService.convertToEncodedStirng(headingTagValue);
        Log.e("ImageURL",url);
        // The upload, and so the callback that clears the in-progress flag, only runs when a
        // network is available.
        if(MainActivity.Current.isNetworkAvailable()){
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject object) {
                    // The flag is cleared on any response, including a null or failed one, so
                    // image selection opens again.
                    imageUploadingInProgress=false;
                    if(object!=null){
                        try {
                            String status=object.getString("status");
                            // The file is marked uploaded and the row updated only when the status
                            // is "success".
                            if(status.equalsIgnoreCase("success")){
                                file.setImageUploaded(true);
                                object=object.getJSONObject("data").getJSONObject("doc").getJSONObject("file");
                                adapter.setResultInImageRow(childPosition,parentPosition,file,object.getString("filename"),false);
                            }
                        }
                        catch(Exception ex){

                        }
                    }
                }
            });
            uploaderFile.uploadFileWithAsy(url, file.getFile().getAbsolutePath());
        }
    }



}
