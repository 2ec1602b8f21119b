package app.core.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Date;

import app.core.geoservice.GpsService;
import app.core.services.LoginProvider;
import app.core.utils.Dialog;
import app.core.utils.Message;
import tab.fragments.FragmentTabActivity;

/**
 * Base of the app's tab pages. A subclass returns {@link #InflateView} from onCreateView; the root
 * view is kept and {@link #Activate} is called with it, after which the helpers below look views
 * up in that root. Offers the same helpers as {@link InnosolsActivity}.
 */
public abstract class IFragment extends Fragment {
    /** The host activity, set when the page is attached. */
    public Activity context;
    public LoginProvider User;
    public LayoutInflater inflator;
    /** Location updates; null until {@link #InvokeGPSService}. */
    public GpsService gps;
    /** Counts the views shown or hidden by dependent-view handling (VLSFragment). */
    protected int positionOfAction;

    private View rootView;

    /**
     * Called once the page's view has been inflated, with that view.
     */
    public abstract void Activate(View rootView);

    /**
     * Hook for registering entity tables; nothing calls it.
     */
    public void RegisterTableInfoForLocalDB() {
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = getActivity();
        User = new LoginProvider(ctx);
        inflator = LayoutInflater.from(ctx);
    }

    @Override
    public void onDestroy() {
        if (gps != null)
            gps.stopUsingGps();
        super.onDestroy();
    }

    /**
     * Inflates layoutId into container (not attached), keeps it as the root view and calls
     * {@link #Activate} with it.
     */
    public View InflateView(int layoutId, LayoutInflater inflater, ViewGroup container) {
        inflator = inflater;
        rootView = inflater.inflate(layoutId, container, false);
        Activate(rootView);
        return rootView;
    }

    /**
     * The view with id in this page, or null.
     */
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * The activity hosting this page.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Inflates layout without a parent.
     */
    public View getInflatedView(int layout) {
        return inflator.inflate(layout, null);
    }

    /**
     * Shows the tab page at index in the host tab screen.
     */
    public void setTab(int index) {
        ((FragmentTabActivity) getLifecycleActivity()).getPagerView().setCurrentItem(index);
    }

    /**
     * Starts (or restarts) location updates into {@link #gps}.
     */
    public void InvokeGPSService() {
        if (gps != null)
            gps.stopUsingGps();
        gps = new GpsService(getLifecycleActivity());
    }

    /**
     * Hides the soft keyboard.
     */
    public void hideKeyPad() {
        Activity activity = getLifecycleActivity();
        if (activity == null)
            return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (focus == null)
            focus = rootView;
        if (imm != null && focus != null)
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    // ---- toasts ----

    public void ShowToast(String msg) {
        Toast.makeText(getLifecycleActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public void ShowToastLong(String msg, int duration) {
        Toast.makeText(getLifecycleActivity(), msg, duration).show();
    }

    // ---- conversions ----

    /**
     * The number in the text, or -1 when it is null or not a whole number.
     */
    public Integer ToInt(String value) {
        return InnosolsActivity.toInt(value);
    }

    /**
     * True only for "true", in any case.
     */
    public boolean ToBool(String value) {
        return Boolean.parseBoolean(value);
    }

    /**
     * Whole numbers without a fraction, e.g. 1250.0 gives "1250".
     */
    public String ToString(double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value))
            return String.valueOf((long) value);
        return String.valueOf(value);
    }

    // ---- views by id ----

    public void setVisibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
    }

    public void SetTextViewAsString(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public String GetTextViewAsString(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }

    public void SetEditTextAsString(int id, String text) {
        ((EditText) findViewById(id)).setText(text);
    }

    public TextView GetTextView(int id) {
        return (TextView) findViewById(id);
    }

    public View GetButton(int id) {
        return findViewById(id);
    }

    public void SetOnClickListenerOnButton(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    public LinearLayout getLinearLayout(int id) {
        return (LinearLayout) findViewById(id);
    }

    /**
     * Null when the page has no such view.
     */
    public ListView getListView(int id) {
        return (ListView) findViewById(id);
    }

    // ---- dates ----

    /**
     * Today as the day key, e.g. "2024-05-31".
     */
    public String GetCurrentDateInString() {
        return InnosolsActivity.format(new Date(), InnosolsActivity.DATE_FORMAT);
    }

    public Date GetCurrentDate() {
        return new Date();
    }

    /**
     * The day key of date, e.g. "2024-05-31".
     */
    public String ConvertDateToString(Date date) {
        return InnosolsActivity.format(date, InnosolsActivity.DATE_FORMAT);
    }

    /**
     * Reads a day key such as "2024-05-31"; null when the text is not one.
     */
    public Date ConvertStringToDate(String date) {
        return InnosolsActivity.parse(date);
    }

    // ---- network ----

    public boolean isNetworkAvailable() {
        return InnosolsActivity.isNetworkAvailable(getLifecycleActivity());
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
        new Dialog(getLifecycleActivity()).setTitle("Message").show(Message.NO_INTERNET_FOUND);
        return false;
    }

    // ---- preferences ----

    public String getSharedPreference(String key, String defaultValue) {
        return InnosolsActivity.getSharedPreference(getLifecycleActivity(), key, defaultValue);
    }
}
