/*
 * Drives a login screen: it binds the form, asks for location, camera and audio permissions, and
 * on the login button checks the network and the GPS provider before logging in. With a
 * connection, it puts the username, password, captured coordinates and device id into a WebService
 * login URL, runs it as an async request and parses the JSON reply for a status, company logo
 * settings, user type and project code. Without a connection, it checks the entered pair through
 * User instead. A successful login on either path saves the login preference, marks the user
 * logged in and opens MainActivity. The entered credentials and coordinates sit in static fields
 * shared by these steps, so GetDataFromPage and getLatituteLogitute must run before loginclass
 * reads them.
 */
package com.syvanor.field;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.core.base.InnosolsActivity;
import app.core.model.Response;
import app.core.utils.Dialog;

import com.commonutility.gps.GPSTracker;
import com.commonutility.utility.PermissionUtils;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;

import linq.ArrayList;

import mob.app.field.entitiymodels.AttendanceConfigModel;
import mob.app.field.entitiymodels.CompanyConfigModel;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends InnosolsActivity  {
    /**
     * Static handle to the latest instance, assigned in onCreate so other code can reach this
     * screen.
     */
    public static Activity current;
    private Response responseOld = new Response();
    private AutoCompleteTextView mUserNameView;


    private AutoCompleteTextView mPasswordView;
    private CheckBox rememberMe;
    private View mLoginFormView;
    private View mLoginStatusView;
    private TextView mLoginStatusMessageView;
    private TextView mForgetPassword;
    ProgressBar pbr;

   private String LoginMessage;
    /**
     * Coordinates as strings, filled by getLatituteLogitute and read by loginclass when it builds
     * the login URL; they keep the last reading across instances.
     */
    private static String Latitude;
    private static String Longitude;
    /**
     * Request code shared by the permission request and onActivityResult, so results for this code
     * start the permission check again.
     */
    public static final int REQ_CODE = 1102;

    private String[] permissionsRequired = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAuth = FirebaseAuth.getInstance();
        setContentView(R.layout.login_layout);
         current = this;
            View view  = getCurrentFocus();
            // Activate binds the views and listeners; it must run before the master-app branch,
            // because ProcesssResult reads rememberMe and animates the form views bound there.
            Activate();

            // When the launching intent carries IS_MASTER_APP_REQ, the credential form is skipped
            // and the login is processed as successful straight away.
            if (getIntent().getStringExtra("IS_MASTER_APP_REQ") != null) {
                processResultAndResigterForGCM();
                return;
            }


    }

    @Override
    protected void onStart() {
        super.onStart();
        FirebaseUser currentUser = mAuth.getCurrentUser();
    }

    /**
     * True while the password field hides its text; the show/hide button flips it on each tap.
     */
    boolean inputToggle = true;



    public void Activate() {
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login proceeds only when a network is found and the GPS provider is on; with GPS
                // off the user gets the settings prompt and must tap login again afterwards.
                if (isNetworkFoundDialog()) {
                    LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    {
                        // The boolean result is not checked here, so Login still runs when the
                        // coordinates read as "0.0"; it only shows a toast in that case.
                        getLatituteLogitute();
                        Login(null);
                    }
                    else
                    {
                        buildAlertMessageNoGps();
                    }

                }
            }
        });

        findViewById(R.id.show_hide_pass).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               AutoCompleteTextView etInput = (AutoCompleteTextView) findViewById(R.id.password);
               // Hidden state: switch to the visible-password variation and the eye_close icon;
               // the other branch restores the masked variation and the eye icon.
               if (inputToggle) {
                   etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                   ((ImageView)findViewById(R.id.show_hide_pass)).setImageResource(R.drawable.eye_close);
                   // Puts the cursor back at the end of the text after the input type changes.
                   etInput.setSelection(etInput.getText().length());
                   inputToggle = false;
               } else {
                   etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                  ((ImageView)findViewById(R.id.show_hide_pass)).setImageResource(R.drawable.eye);
                   etInput.setSelection(etInput.getText().length());
                   inputToggle = true;
               }
           }
       });
        SetTextViewAsString(R.id.txt_version1, "Version: " + getCurrentVersion());
        setLayoutControl();
        setInitialForLogin();

        // Asks for the missing permissions as soon as the screen is set up; the result callbacks
        // repeat the request until the check passes.
        checkForAllPermissions();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The toast is shown only for REQ_CODE when PermissionUtils accepts grantResults; any
        // other outcome, including other request codes, asks again.
        if (requestCode == REQ_CODE && PermissionUtils.permissionsGrantedCheck(grantResults))
            ShowToast("Permissions Granted");
        else
            checkForAllPermissions();

    }

    private void checkForAllPermissions() {
        PermissionUtils.checkForPermission(this, REQ_CODE, permissionsRequired);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from an activity started with REQ_CODE, such as a settings screen, asks for
        // the permissions again.
        if (requestCode == REQ_CODE)
            checkForAllPermissions();
    }

    private boolean getLatituteLogitute() {
        GPSTracker gpsTracker = new GPSTracker(this);
        Latitude = String.valueOf(gpsTracker.getLatitude());
        Longitude = String.valueOf(gpsTracker.getLongitude());

        // A reading is treated as missing when either coordinate prints as "0.0"; for example
        // latitude 12.5 with longitude 0.0 returns false and shows the not-found toast.
        if (Latitude.equalsIgnoreCase("0.0") || Longitude.equalsIgnoreCase("0.0"))
        {
            ShowToast("GPS co-ordinates not found!!");
            return false;
        }
        else
        {   ShowToast("GPS co-ordinates capture successfully!!");
            return true;
        }
    }

    private void buildAlertMessageNoGps() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed outside its buttons: Yes opens the system location
        // settings, No just closes it.
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Binds the form views into fields; later methods such as validate, SaveLoginPrefrence and
     * showProgressWait dereference these, so this must run first.
     */
    public void setLayoutControl() {

        pbr = (ProgressBar) findViewById(R.id.lpbr);
        mPasswordView = (AutoCompleteTextView) findViewById(R.id.password);

        mUserNameView = (AutoCompleteTextView) findViewById(R.id.username);
        rememberMe = GetCheckBox(R.id.cbxrme);

        mLoginFormView = findViewById(R.id.login_form);
        mLoginStatusView = findViewById(R.id.login_status);
        mLoginStatusMessageView = (TextView) findViewById(R.id.login_status_message);
        mForgetPassword = (TextView) findViewById(R.id.forgetpass);
        mForgetPassword.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            gotoForget();

        }
    };

    Gson gson = new Gson();

    private void gotoForget() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    private void setInitialForLogin() {
        // With remember-me stored, the form is prefilled from User; otherwise any stored local
        // login is removed and only the hints are shown.
        if (User.IsRememberMe()) {
            rememberMe.setChecked(true);
            mPasswordView.setText(User.GetPassword());
            mUserNameView.setText(User.GetUserName());
        } else {
            mPasswordView.setHint("Password");
            mUserNameView.setHint("Username");
            rememberMe.setChecked(false);
            User.RemoveLocalLogin();
        }

    }

    /**
     * GetDataFromPage copies the fields into the static username and password before validate
     * checks them; the network check then picks the server login or the offline check.
     */
    private void Login(View view) {
        GetDataFromPage();
        if (validate()) {

            if (isNetworkFoundToast()) {
                DO_GPRS_Communication();
            } else {
                // Offline login succeeds only when User.IsLocalLoginExist accepts the pair; on
                // failure nothing is shown here.
                if (LocalLogin()) {
                    setUserLogged(true);
                    gotToMain();
                }
            }
        }

    }

    static String password;
    static String username;
    static WebService webAPI = new WebService();

    private void GetDataFromPage() {
        LoginMessage = "v5gs" + " " + "wp1" + " ";
        username = GetEditTextAsString(R.id.username);
        password = GetEditTextAsString(R.id.password);
    }

    private boolean LocalLogin() {
        if (User.IsLocalLoginExist(username, password)) {
            // Stores the trimmed name before SaveLoginPrefrence, which saves WebService.UserName
            // rather than the raw field.
            WebService.UserName = username.trim();
            SaveLoginPrefrence();
            return true;
        } else
            return false;
    }

    private boolean validate() {
        mUserNameView.setError(null);
        mPasswordView.setError(null);

        // TextUtils.isEmpty is true for null or "", so a blank field fails; only the first empty
        // field gets an error and focus.
        if (TextUtils.isEmpty(username))
        {
            mUserNameView.setError("Please Enter Username");
            mUserNameView.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(password))
        {
            mPasswordView.setError("Please Enter Password");
            mPasswordView.requestFocus();
            return false;
        } else
            return true;
    }

    private void DO_GPRS_Communication() {
        mLoginStatusMessageView.setText(R.string.login_progress_signing_in);
        loginclass(this);
    }


    public void loginclass(final Activity activity) {

        // On the button path validate has already rejected an empty name, but the null check keeps
        // other callers from failing on trim.
        WebService.UserName = username == null ? username : username.trim();

        WebService.Password = password;
        Log.e("IDD", getDeviceId_2().toString());
       // Builds the request URL from the static coordinates and the device id, so a stale or
       // missing GPS reading is sent as it stands.
       String loginUrl = webAPI.LoginApi(Latitude,Longitude,getDeviceId_2().toString());
            ConnGetReqAsyResParser connGetReqAsyResParser = new ConnGetReqAsyResParser(activity, loginUrl);
        connGetReqAsyResParser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser result) {
                // The reply goes straight to processResultAfterCheck, without the null and success
                // checks done in checkStatusAndProceessResult.
                processResultAfterCheck(result, activity);
            }
        });
        connGetReqAsyResParser.execute();
    }

    /**
     * Guards a reply before parsing it: a null result shows a connection toast, and a failed
     * result or one without a JSON body shows the parser's error message in a dialog.
     */
    protected void checkStatusAndProceessResult(final ResponseParser result, final Activity activity) {
        if (result != null) {


            if (result.isSuccess() == true && result.getResJsonObject() != null) {
                processResultAfterCheck(result, activity);
            } else {
                new Dialog(activity).show("Login Failed!!\n" + result.errormsg);
            }

        } else {
            ShowToast("Connection problem!!");
        }

    }

    /**
     * Statuses "success" and "true" (any case) count as a login; "err" shows the server's msg; any
     * other status does nothing. A missing or mistyped field raises JSONException, which ends in a
     * failure toast.
     */
    private void processResultAfterCheck(ResponseParser result, Activity activity) {
        try {
            JSONObject resJsonObject = result.getResJsonObject();
            String status = resJsonObject.getString("status");
            if (status.equalsIgnoreCase("success") || status.equalsIgnoreCase("true")) {
                Toast.makeText(activity, "Login successfully", Toast.LENGTH_LONG).show();
                if (!resJsonObject.isNull("data")) {
                    JSONObject data = resJsonObject.getJSONObject("data");
                    if (!data.isNull("logo")) {
                        JSONObject logo = data.getJSONObject("logo");
                        // The stored company config is replaced only when both logo.required and
                        // logo.url are present; the existing rows are deleted first so only one
                        // config remains.
                        if (!logo.isNull("required") && !logo.isNull("url")) {
                            MainActivity.Current.db.DeleteAll(new CompanyConfigModel());
                            CompanyConfigModel companyConfigModel = new CompanyConfigModel();
                            companyConfigModel.logoRequired = logo.getString("required");
                            companyConfigModel.logoUrl = logo.getString("url");
                            companyConfigModel.InsertOrUpdate();
                        }
                    }

                    if (!data.isNull("user_type")) {
                        SavePreferences("user_type", data.getString("user_type"));
                    }
                    if (!data.isNull("project_code")) {
                        String projectCode= data.getString("project_code");
                        SavePreferences("project_code", projectCode);
                        // The project code is kept both in preferences and on WebService for later
                        // requests.
                        WebService.setProjectCode(projectCode);


                    }


                }
                // Runs only after the optional data has been stored, so the main screen sees the
                // new preferences.
                processResultAndResigterForGCM();

            } else if (status.equalsIgnoreCase("err")) {
                String msg = resJsonObject.getString("msg");
                new Dialog(activity).show(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ShowToast("Login Failed!!");
        }
    }

    private void processResultAndResigterForGCM() {
        ProcesssResult(true);
        registerForGCM();
    }

    protected void registerForGCM() {
        LocalStorage local = new LocalStorage(this);

        String val = local.getMessage("regid");
    }

    /**
     * Inserts the attendance configuration from data only when no stored AttendanceConfigModel row
     * already matches the static username, so an existing row is never overwritten.
     */
    protected   void loadAttConfig(JSONObject data)
    {
        ArrayList configModel = MainActivity.Current.db.FetchAllData(new AttendanceConfigModel()).where("username", username);
        if(configModel!=null&&configModel.size()>0)
            return;
        AttendanceConfigModel config = new Gson().fromJson(data.toString(), AttendanceConfigModel.class);
        config.InsertOrUpdate();

    }

    private void loadMyInfoFromDb(String username) {
        MainActivity.Database.LoadMyInfoFromLocalDb(username);
    }


    private void setMyInfoToDb() {
        SaveLoginPrefrence();
    }

    private void gotToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * On success SaveLoginPrefrence runs before User.setUserLogged(true); the non-remember-me
     * branch sets the flag to false, so this order leaves it true.
     */
    private void ProcesssResult(final boolean result) {
        try {
            if (result) {
                setMyInfoToDb();
                User.setUserLogged(true);
                showProgressWait(false);
                gotToMain();
            } else {
                // Failure branch shows the error in a toast and in the message view, then hides
                // the progress bar and the status view.
                String msg = "Login Failed\n" + responseOld.errormsg;
                ShowToast(msg);
                SetMessage(msg);
                pbr.setVisibility(View.INVISIBLE);
                showProgressWait(false);
            }
        } catch (Exception ex) {
            showProgressWait(false);
            ShowToastLong(ex.getMessage(), Toast.LENGTH_SHORT);
        }

    }

    /**
     * Each branch clears the stored local login before saving the current name and password, so
     * only one pair is kept; without remember-me the logged flag is also reset to false.
     */
    private void SaveLoginPrefrence() {
        if (rememberMe.isChecked()) {
            User.RemoveLocalLogin();
            User.SetLoginWithRememberMe(WebService.UserName, password);
        } else {
            User.RemoveLocalLogin();
            User.SetLocalLogin(WebService.UserName, password);
            User.setUserLogged(false);
        }
    }

    public void SetMessage(String message) {
        GetTextView(R.id.loginmsg).setText(message);
    }

    @Override
    public void RegisterTableInfoForLocalDB() {
    }

    /**
     * Shows or hides the progress UI and the login form.
     */
    private void showProgressWait(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            // Both views are made visible before fading so the animation can be seen; the final
            // visibility is set when each fade ends, e.g. show=false leaves the form visible at
            // alpha 1 and the status view gone.
            mLoginFormView.setVisibility(View.VISIBLE);
            mLoginFormView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            mLoginStatusView.setVisibility(View.VISIBLE);
            mLoginStatusView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mLoginStatusView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            mLoginStatusView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

            // Reads the coordinates again each time the screen resumes, such as after returning
            // from the location settings, showing a toast each time.
            getLatituteLogitute();
    }

}
