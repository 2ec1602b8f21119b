package app.core.entitymodels;

import android.graphics.drawable.Drawable;

/**
 * An installed launcher application shown in an application grid.
 */
public class AppDetail {
    /** The label shown for the app. */
    public CharSequence label;
    /** The app's package name. */
    public CharSequence name;
    public Drawable icon;
}
