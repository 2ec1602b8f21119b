package mob.app.field.BLL;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

/**
 * Static helpers for sizes, inflation, toasts and the network check.
 *
 * Sizes in the dynamic layouts are given in design pixels of a 720 x 1280 portrait screen;
 * getHeight/getWidth scale them to the device's display so layouts keep their proportions.
 */
public class CommonUtility {
    static final float DESIGN_HEIGHT = 1280f;
    static final float DESIGN_WIDTH = 720f;

    /**
     * A vertical size in design pixels, scaled to the display height.
     */
    public static int getHeight(Context context, int designPixels) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = Math.max(metrics.heightPixels, metrics.widthPixels);
        return Math.round(designPixels * screenHeight / DESIGN_HEIGHT);
    }

    /**
     * A horizontal size in design pixels, scaled to the display width.
     */
    public static int getWidth(int designPixels, Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int screenWidth = Math.min(metrics.heightPixels, metrics.widthPixels);
        return Math.round(designPixels * screenWidth / DESIGN_WIDTH);
    }

    public static int getSystemDisplayHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getSystemDisplayWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Inflates a layout with no parent.
     */
    public static View getView(Context context, int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }

    /**
     * True when a network is connected; otherwise toasts "No internet connection!!" (on the main
     * thread, since the tasks call this from doInBackground) and returns false.
     */
    public static boolean isNetworkFoundToast(final Activity activity) {
        if (isNetworkAvailable(activity))
            return true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "No internet connection!!", Toast.LENGTH_SHORT).show();
            }
        });
        return false;
    }

    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null)
            return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void ShowToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void ShowToastLong(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
