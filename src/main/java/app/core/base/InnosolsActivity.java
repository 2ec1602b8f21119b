package app.core.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.core.services.LoginProvider;
import app.core.sqllite.DataContext;
import app.core.utils.Dialog;
import app.core.utils.Message;

/**
 * Base of the app's screens. Opens the app database and the saved login before the subclass's
 * onCreate code runs, and offers the small helpers the screens share: toasts, text conversions,
 * view lookups by id, dates, network checks and preferences.
 */
public abstract class InnosolsActivity extends AppCompatActivity {
    /** The app database. */
    private static final String DB_NAME = "MyyDbb00166";
    private static final int DB_VERSION = 81;

    /** Day-only date key, e.g. "2024-05-31"; MDAT.ForDate and CheckoutModel.forDate hold it. */
    static final String DATE_FORMAT = "yyyy-MM-dd";
    static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    static final String MONTH_YEAR_FORMAT = "MM-yyyy";
    /** The SharedPreferences file the app's settings are kept in. */
    static final String PREFERENCES = "GLOBAL";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public DataContext db;
    public LoginProvider User;
    public LayoutInflater inflator;

    private ProgressDialog progressDialog;

    /**
     * Hook for registering entity tables. The base never calls it: tables are created on first
     * use.
     */
    public abstract void RegisterTableInfoForLocalDB();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, so fragments restored there already find them.
        db = DataContext.open(this, DB_NAME, DB_VERSION);
        User = new LoginProvider(this);
        super.onCreate(savedInstanceState);
        inflator = getLayoutInflater();
    }

    // ---- toasts ----

    public void ShowToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public void ShowToastLong(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    // ---- conversions ----

    /**
     * The number in the text, or -1 when it is null or not a whole number.
     */
    public Integer ToInt(String value) {
        return toInt(value);
    }

    /**
     * True only for "true", in any case.
     */
    public boolean ToBool(String value) {
        return Boolean.parseBoolean(value);
    }

    /**
     * The number in the text, or -1 when it is null or not a number.
     */
    public double ToDouble(String value) {
        if (value == null)
            return -1;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String ToString(int value) {
        return String.valueOf(value);
    }

    static int toInt(String value) {
        if (value == null)
            return -1;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- views by id ----

    public void setVisibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
    }

    public View getView(int id) {
        return findViewById(id);
    }

    public void SetTextViewAsString(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public String GetEditTextAsString(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    public TextView GetTextView(int id) {
        return (TextView) findViewById(id);
    }

    public EditText GetEditText(int id) {
        return (EditText) findViewById(id);
    }

    public CheckBox GetCheckBox(int id) {
        return (CheckBox) findViewById(id);
    }

    public RadioGroup getRadioGroup(int id) {
        return (RadioGroup) findViewById(id);
    }

    public LinearLayout getLinearLayout(int id) {
        return (LinearLayout) findViewById(id);
    }

    /**
     * Null when the screen has no such view.
     */
    public ListView getListView(int id) {
        return (ListView) findViewById(id);
    }

    public void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Inflates layout without a parent.
     */
    public View inflateView(int layout) {
        return inflator.inflate(layout, null);
    }

    /**
     * Inflates layout without a parent.
     */
    public View getInflatedView(int layout) {
        return inflator.inflate(layout, null);
    }

    /**
     * Makes a ListView as tall as all its rows, so it can sit inside a scrolling layout. Needs the
     * adapter and layout params set.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
            return;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    // ---- dates ----

    /**
     * Today as the day key, e.g. "2024-05-31".
     */
    public String GetCurrentDateInString() {
        return format(new Date(), DATE_FORMAT);
    }

    /**
     * Now with the time, e.g. "2024-05-31 14:05:09".
     */
    public String GetCurrentDateTimeInString() {
        return format(new Date(), DATE_TIME_FORMAT);
    }

    public Date getCurrentDate() {
        return new Date();
    }

    /**
     * The day key of date, e.g. "2024-05-31".
     */
    public String ConvertDateToString(Date date) {
        return format(date, DATE_FORMAT);
    }

    /**
     * Reads a day key such as "2024-05-31"; null when the text is not one.
     */
    public Date ConvertStringToDate(String date) {
        return parse(date);
    }

    /**
     * Month and year, e.g. "05-2024".
     */
    public String getMonthYear(Date date) {
        return format(date, MONTH_YEAR_FORMAT);
    }

    /**
     * Whole days from from to to; negative when to is earlier.
     */
    public long GetDaysBetween(Date from, Date to) {
        TimeZone tz = TimeZone.getDefault();
        return (to.getTime() + tz.getOffset(to.getTime()) - from.getTime() - tz.getOffset(from.getTime())) / DAY_MS;
    }

    /**
     * The day key of a date picker's choice; month is zero-based as the pickers report it.
     */
    public String getDateInString(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return format(calendar.getTime(), DATE_FORMAT);
    }

    static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    static Date parse(String date) {
        if (date == null)
            return null;
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- network ----

    public boolean isNetworkAvailable() {
        return isNetworkAvailable(this);
    }

    /**
     * Like isNetworkAvailable, and shows a toast when offline.
     */
    public boolean isNetworkFoundToast() {
        if (isNetworkAvailable())
            return true;
        ShowToast(Message.NO_INTERNET_FOUND);
        return false;
    }

    /**
     * Like isNetworkAvailable, and shows an alert when offline.
     */
    public boolean isNetworkFoundDialog() {
        if (isNetworkAvailable())
            return true;
        new Dialog(this).setTitle("Message").show(Message.NO_INTERNET_FOUND);
        return false;
    }

    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---- preferences and device ----

    public String getSharedPreference(String key, String defaultValue) {
        return getSharedPreference(this, key, defaultValue);
    }

    public void SavePreferences(String key, String value) {
        getApplicationContext().getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putString(key, value).apply();
    }

    static String getSharedPreference(Context context, String key, String defaultValue) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    /**
     * The installed versionName, or "" when it cannot be read.
     */
    public String getCurrentVersion() {
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device's ANDROID_ID.
     */
    public String getDeviceId_2() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void setUserLogged(boolean logged) {
        User.setUserLogged(logged);
    }

    // ---- progress ----

    /**
     * Shows a blocking progress dialog with message until hideProgress.
     */
    public void showProgress(String message) {
        hideProgress();
        progressDialog = ProgressDialog.show(this, "", message);
        progressDialog.setCancelable(false);
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }
}
