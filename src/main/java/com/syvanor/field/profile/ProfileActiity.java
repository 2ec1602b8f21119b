/*
 * Shows the user's profile. It first fills the bound views from the profile row cached in the
 * local database. When online, it then fetches the profile from the server, replaces the cached
 * row and refreshes the views. A timer advances a banner pager of colours every few seconds until
 * the activity is left. Tapping the avatar opens the camera, which writes to a fixed external
 * file; onActivityResult reads that file back, scales it to 650 pixels on the long side and
 * uploads it, then shows the server's image on success and deletes the file.
 */
package com.syvanor.field.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.commonutility.utility.CircleImageView;
import com.syvanor.field.MainActivity;
import com.syvanor.field.imageview.LoadImage;
import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import linq.ArrayList;

import mob.app.field.BLL.AsynResponse;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONObject;

public class ProfileActiity extends AppCompatActivity {

    /**
     * Released in onBackPressed; after that every view field that ProfileActiity_ViewBinding lists
     * is null.
     */
    Unbinder unbinder;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.usrusr)
    TextView usrusr;
    @BindView(R.id.maill)
    TextView maill;
    @BindView(R.id.loginid)
    TextView loginid;
    @BindView(R.id.empcode)
    TextView empcode;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.designation)
    TextView designation;
    @BindView(R.id.weekly_off_day)
    TextView weeklyOffDay;

    @BindView(R.id.kohlerdata)
    LinearLayout kohlerdata;

    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.current_store_city)
    TextView current_store_city;
    @BindView(R.id.current_store_name)
    TextView current_store_name;
    @BindView(R.id.current_store_id)
    TextView current_store_id;
    @BindView(R.id.current_store_mapping_date)
    TextView current_store_mapping_date;
    @BindView(R.id.last_store_name)
    TextView last_store_name;
    @BindView(R.id.last_store_city)
    TextView last_store_city;
    @BindView(R.id.last_store_id)
    TextView last_store_id;

    @BindView(R.id.rm_name)
    TextView rm_name;
    @BindView(R.id.asm_name)
    TextView asm_name;
    @BindView(R.id.zsm_name)
    TextView zsm_name;
    @BindView(R.id.rsm_name)
    TextView rsm_name;


    @BindView(R.id.profile_pic)
    CircleImageView profilePic;

    @BindView(R.id.progess_bar)
    ProgressBar pb;

    /**
     * Drives the banner auto-scroll; created in showPagerItems and cancelled in both onBackPressed
     * and onDestroy.
     */
    Timer timer;

    SharedPreferences SP;

    WebService server = new WebService();

    Gson gson = new Gson();
    /**
     * Used by the auto-scroll in showPagerItems to decide when currentPage wraps back to 0.
     */
    int NUM_PAGES = 4;
    int currentPage = 0;

    /**
     * The first auto-scroll runs 500 ms after scheduling, then every 3000 ms.
     */
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;


    SharedPreferences.Editor editor;
    /**
     * Set true once a camera result arrives; cleared when the upload responds or the capture is
     * cancelled.
     */
    private boolean imageUploadingInProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_actiity);
        SP = getApplicationContext().getSharedPreferences("GLOBAL", MODE_PRIVATE);
        editor = SP.edit();
        pb = new ProgressBar(ProfileActiity.this);
        // bind must run after setContentView because it looks the views up in the inflated layout;
        // it assigns every @BindView field, pb included.
        unbinder = ButterKnife.bind(this);
        // A failure while setting up the action bar, such as getSupportActionBar returning null,
        // only shows a toast and the screen still loads.
        try {
            ActionBar ab = getSupportActionBar();
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
            ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_button_bg)));
            ab.show();
        } catch (Exception e) {
            showToast("action bar not working");
        }

        uploaderFile = new FileUploadsClass(this);

        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is the value onActivityResult checks before it reads the captured
                // file.
                capturePhoto(view, 1);
            }
        });

        // Cached data is shown first so the screen has content offline; a successful web response
        // overwrites it later.
        loadLocalProfileDataAndReflect();

        showPagerItems();
        // The progress bar is hidden by the web callback, so when there is no network it is hidden
        // here instead.
        if (MainActivity.Current.isNetworkAvailable()) {
            webCallForProfile();
        } else {
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Reads all stored MyProfileModel rows and shows the first one. getProfileData deletes every
     * row before inserting, so normally only one row exists. Nothing changes on screen when the
     * table is empty or the fetch returns null.
     */
    private void loadLocalProfileDataAndReflect() {
        ArrayList<MyProfileModel> modelList = MainActivity.Current.db.FetchAllData(new MyProfileModel());
        if (modelList != null && modelList.size() > 0) {
            reflectDataOnActivity(modelList.get(0));
        }
    }

    /**
     * Starts the camera only when some app handles ACTION_IMAGE_CAPTURE. It passes a FileProvider
     * content URI for the fixed temp file as EXTRA_OUTPUT, so the camera writes the full-size
     * photo there instead of returning it in the result intent.
     */
    public void capturePhoto(View v, int CAMERA_INTENT_REQUEST_CODE) {
        Intent cameraPhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (cameraPhotoIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            Uri photoURI = null;
            if (photoFile != null) {
                try {
                    photoURI = FileProvider.getUriForFile(ProfileActiity.this, "com.syvanor.prodfieldforce.fileprovider", createImageFile());

                } catch (IOException e) {
                    showToast("can't open camera");
                    e.printStackTrace();
                }
                cameraPhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                this.startActivityForResult(cameraPhotoIntent, CAMERA_INTENT_REQUEST_CODE);
            }
        }
    }

    /**
     * Returns IMG_123456.jpg under the public external "temp" directory, creating the directory
     * when needed and deleting any earlier photo so the camera writes a fresh file.
     * getCreatedImageFile and deleteCreatedImageFile rebuild this same path and must stay in step
     * with it.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "IMG_" + "123456";
        File storageDir = Environment.getExternalStoragePublicDirectory("temp");



        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File image = new File(storageDir, imageFileName + ".jpg");

        if (image.exists()) {
            image.delete();
        }

        return image;
    }


    /**
     * Sends a GET to the profile URL without a dialog; the callback parses the JSON first and only
     * then hides the progress bar.
     */
    private void webCallForProfile() {

        String weburl = server.getProfileData();

        ConnGetReqAsyResParser asyncConn = new ConnGetReqAsyResParser(this, weburl);
        asyncConn.setDialog(false);
        AsynResponseParser responseParser = new AsynResponseParser() {
            @Override
            public void response(ResponseParser output) {
                getProfileData(output.getResJsonObject());
                pb.setVisibility(View.GONE);
            }
        };

        asyncConn.setResponse(responseParser);
        asyncConn.execute();
    }

    /**
     * Accepts a "status" of "success" or "true", ignoring case, together with a non-null "data"
     * object. Gson maps that object onto MyProfileModel, which replaces every cached row and is
     * then shown. Any exception, including a null response or a missing "status" key, is swallowed
     * and leaves the cached data on screen.
     */
    private void getProfileData(JSONObject res) {
        try {
            if (res.getString("status").equalsIgnoreCase("success") || res.getString("status").equalsIgnoreCase("true")) {
                if (!res.isNull("data") && res.getString("data") != null) {
                    JSONObject data = res.getJSONObject("data");
                    MyProfileModel myProfileModel = gson.fromJson(data.toString(), MyProfileModel.class);
                    MainActivity.Current.db.DeleteAll(new MyProfileModel());
                    myProfileModel.InsertOrUpdate();

                    reflectDataOnActivity(myProfileModel);
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies the model's strings into the views. The store and manager section is made visible and
     * filled only when the project code is "kohler"; otherwise it keeps the visibility set in the
     * layout.
     */
    private void reflectDataOnActivity(MyProfileModel myProfileModel) {
        usrusr.setText(myProfileModel.name);
        maill.setText(myProfileModel.email);
        loginid.setText(myProfileModel.loginid);
        empcode.setText(myProfileModel.empcode);
        mobile.setText(myProfileModel.mobile);
        designation.setText(myProfileModel.designation);

        if (WebService.getProjectCode().equalsIgnoreCase("kohler")) {
            kohlerdata.setVisibility(View.VISIBLE);

            current_store_city.setText(myProfileModel.current_store_city);
            city.setText(myProfileModel.city);
            current_store_name.setText(myProfileModel.current_store_name);
            current_store_id.setText(myProfileModel.current_store_id);
            current_store_mapping_date.setText(myProfileModel.current_store_mapping_date);

            last_store_name.setText(myProfileModel.last_store_name);
            last_store_city.setText(myProfileModel.last_store_city);
            last_store_id.setText(myProfileModel.last_store_id);

            rm_name.setText(myProfileModel.rm_name);
            asm_name.setText(myProfileModel.asm_name);
            zsm_name.setText(myProfileModel.zsm_name);
            rsm_name.setText(myProfileModel.rsm_name);
        }


        // weekly_off is converted to an int and used as an index into the days array, so "0" picks
        // its first entry. An exception from ToInt or an out-of-range index is caught and leaves
        // the field unchanged.
        String[] days = getResources().getStringArray(R.array.days);
        try {
            weeklyOffDay.setText(days[MainActivity.Current.ToInt(myProfileModel.weekly_off)]);
        } catch (Exception e) {

        }

        if (MainActivity.Current.isNetworkAvailable()) {
            // The picture is fetched only when online, and only for a path that is not null, not
            // the text "null" and longer than 10 characters.
            if (myProfileModel.profile_pic_path != null && !myProfileModel.profile_pic_path.equalsIgnoreCase("null") && myProfileModel.profile_pic_path.length() > 10) {
                LoadImage imageLoading = new LoadImage(profilePic);
                imageLoading.execute(myProfileModel.profile_pic_path);
            }
        }

    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Each entry is a colour resource id that ProfilePagerAdapter sets as a page background.
     */
    private void showPagerItems() {
        ArrayList<Integer> images = new ArrayList<>();
        images.add(R.color.app_vls_repeated);
        images.add(R.color.app_button_bg_dark);
        images.add(com.syvanor.libimagesup.R.color.orange2);


        ProfilePagerAdapter pagerAdapter = new ProfilePagerAdapter(this, images);
        viewPager.setAdapter(pagerAdapter);

        /*After setting the adapter use the timer */
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Post-increment shows the current index and then advances it: ticks show 0, 1 and
                // 2; when currentPage reaches 3 (NUM_PAGES - 1) it resets to 0, so the three
                // colours cycle.
                if (currentPage == NUM_PAGES - 1) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

    }

    /**
     * Unbinding here nulls the view fields before the activity finishes, and cancelling the timer
     * stops further page changes. onDestroy cancels again, and Timer accepts a repeated cancel.
     */
    @Override
    public void onBackPressed() {
        unbinder.unbind();
        timer.cancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Reads a string from the "GLOBAL" preferences and returns defaultValue when the key is
     * absent.
     */
    public String getSharedPreference(String key, String defaultValue) {
        String data = SP.getString(key, defaultValue);
        return data;
    }

    FileUploadsClass uploaderFile;

    /**
     * Saves the bitmap through FileUploadsClass, then uploads the saved file asynchronously to
     * storeProfileImage. The query string carries the username, the current date, doctype
     * "profile" and the project code. The response callback runs after this method returns.
     */
    private JSONObject saveAndUploadImage(Bitmap bitmap, int requestCode) {
        JSONObject uploadingInfo = null;
        if (bitmap != null) {
            String imagePath = uploaderFile.saveImageToPhone(bitmap);
            String apiUrl = WebService.ApiUrl + "admin/users/" +
                    "storeProfileImage?username=" + WebService.getUsername() +
                    "&date=" + MainActivity.Current.GetCurrentDateInString() +
                    "&doctype=" + "profile" + "&project_code=" + WebService.getProjectCode();
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject res) {
                    // Cleared before parsing, so every response, whether success or failure, ends
                    // the in-progress state.
                    imageUploadingInProgress = false;
                    try {
                        // On success the filename returned by the server is loaded into the avatar
                        // and the local temp photo is deleted. On failure the server's "msg" is
                        // shown in a toast; a null response only hides the progress bar.
                        if (res != null && res.getString("status").equalsIgnoreCase("success")) {
                            JSONObject data = res.getJSONObject("data");
                            String imagePath = data.getString("filename");
                            LoadImage imageLoading = new LoadImage(profilePic);
                            imageLoading.execute(imagePath);

                            deleteCreatedImageFile();
                            pb.setVisibility(View.GONE);
                        } else {
                            pb.setVisibility(View.GONE);
                            if (res != null) {
                                String msg = res.getString("msg");
                                showToast("Image not uploaded!! \n" + msg);
                            }

                        }
                    } catch (Exception e) {
                        if (pb != null)
                            pb.setVisibility(View.GONE);
                        showToast("Image not uploaded!!");
                    }

                }

            });
            uploaderFile.uploadFileWithAsy(apiUrl, imagePath);
        }
        return uploadingInfo;
    }

    /**
     * Deletes the same fixed temp file that createImageFile prepares. Returns false when the file
     * does not exist or cannot be deleted.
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

    /**
     * Handles only request code 1 with RESULT_OK. Because of EXTRA_OUTPUT, the photo is read back
     * from the fixed temp file instead of from the intent. Any failure while reading, decoding,
     * scaling or starting the upload is swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            imageUploadingInProgress = true;
            super.onActivityResult(requestCode, resultCode, intent);

            try {
                File createdFile = getCreatedImageFile();
                InputStream inputStream = new FileInputStream(createdFile);
                Bitmap b = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                b = getScaledBitmap(b);
                pb.setVisibility(View.VISIBLE);
                saveAndUploadImage(b, requestCode);
            } catch (Exception e) {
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

    /**
     * Scales the longer side to 650 pixels and shrinks the other side by the same percentage,
     * which integer division truncates to a whole percent. For 1300x975: per = 650*100/1300 = 50,
     * height = 975 - 487.5 = 487, giving 650x487. Smaller images get a negative percentage and are
     * enlarged. A square image takes the else branch and becomes 650x650. A null bitmap throws,
     * and onActivityResult catches it.
     */
    private Bitmap getScaledBitmap(Bitmap b) {
        int targetWidth = 650;
        int targetHeight = 650;
        int Currentwidth = b.getWidth();
        int Currentheight = b.getHeight();
        if (Currentwidth > Currentheight) {
            float per = (Currentwidth - targetWidth) * 100 / Currentwidth;
            float currentheight = Currentheight - (per * Currentheight / 100);
            b = Bitmap.createScaledBitmap(b, targetWidth, (int) currentheight, false);
        } else {
            float per = (Currentheight - targetHeight) * 100 / Currentheight;
            float currentwidth = Currentwidth - (per * Currentwidth / 100);
            b = Bitmap.createScaledBitmap(b, (int) currentwidth, targetHeight, false);
        }
        return b;
    }

    private void setonsingleimageview(BitmapDrawable background) {
        profilePic.setBackgroundDrawable(background);
    }
}
