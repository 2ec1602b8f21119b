/*
 * Once the AppCompat constructor has applied the XML attributes, the button swaps in the shared
 * Lato typeface and keeps the bold or italic style those attributes set.
 */
package com.commonutility.utility.cutomviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A Button in the Lato font (see {@link LattoTextView}).
 */
public class ButtonLatto extends AppCompatButton {

    public ButtonLatto(Context context) {
        super(context);
        LattoTextView.applyLato(this);
    }

    /**
     * Layout inflation uses this two-argument constructor.
     */
    public ButtonLatto(Context context, AttributeSet attrs) {
        super(context, attrs);
        LattoTextView.applyLato(this);
    }

    public ButtonLatto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LattoTextView.applyLato(this);
    }
}
