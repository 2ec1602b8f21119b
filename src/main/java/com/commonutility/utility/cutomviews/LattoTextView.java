package com.commonutility.utility.cutomviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the Lato font (asset fonts/Lato-Regular.ttf). Without that asset it keeps the
 * default font. The text style (bold, italic) of the view is kept.
 */
public class LattoTextView extends AppCompatTextView {

    static final String FONT_ASSET = "fonts/Lato-Regular.ttf";
    private static Typeface lato;
    private static boolean latoLoaded;

    public LattoTextView(Context context) {
        super(context);
        applyLato(this);
    }

    public LattoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLato(this);
    }

    public LattoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLato(this);
    }

    /**
     * The Lato typeface, or null when the asset is missing (looked up once).
     */
    static synchronized Typeface getLato(Context context) {
        if (!latoLoaded) {
            latoLoaded = true;
            try {
                lato = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_ASSET);
            } catch (RuntimeException e) {
                lato = null;
            }
        }
        return lato;
    }

    static void applyLato(TextView view) {
        if (view.isInEditMode())
            return;
        Typeface typeface = getLato(view.getContext());
        if (typeface == null)
            return;
        Typeface current = view.getTypeface();
        view.setTypeface(typeface, current != null ? current.getStyle() : Typeface.NORMAL);
    }
}
