package app.core.utils;

import android.view.View;

/**
 * Ids for views created in code.
 */
public class GUID {

    /**
     * A view id not used by any other generated view or by aapt's ids.
     */
    public static int getId() {
        return View.generateViewId();
    }
}
