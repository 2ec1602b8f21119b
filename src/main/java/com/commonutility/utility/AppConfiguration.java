package com.commonutility.utility;

import android.app.Activity;
import android.view.View;

import app.core.base.IFragment;

/**
 * Shows or hides views from configuration flags: a view is shown when its flag is "true"
 * (ignoring case) and hidden (GONE) otherwise. Calls chain.
 */
public class AppConfiguration {

    private Activity activity;
    private IFragment fragment;

    private AppConfiguration(Activity activity, IFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static AppConfiguration getInstance(Activity activity) {
        return new AppConfiguration(activity, null);
    }

    public static AppConfiguration getInstance(IFragment fragment) {
        return new AppConfiguration(null, fragment);
    }

    /**
     * For a view of the fragment's layout.
     */
    public AppConfiguration viewVisiblilityConfiguration(String flag, int viewId) {
        setVisibility(fragment.findViewById(viewId), flag);
        return this;
    }

    /**
     * For a view of the activity's layout.
     */
    public AppConfiguration viewVisiblilityConfigurationActivity(String flag, int viewId) {
        setVisibility(activity.findViewById(viewId), flag);
        return this;
    }

    private static void setVisibility(View view, String flag) {
        if (view == null)
            return;
        view.setVisibility("true".equalsIgnoreCase(flag) ? View.VISIBLE : View.GONE);
    }
}
