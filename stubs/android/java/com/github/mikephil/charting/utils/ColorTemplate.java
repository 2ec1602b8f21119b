// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, v2 API), which no Maven repository
// here serves: only the members this app uses.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Ready-made colour lists for data sets.
 */
public class ColorTemplate {

    /**
     * Five bright colours.
     */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 60, 80), Color.rgb(250, 150, 40), Color.rgb(240, 210, 60),
            Color.rgb(90, 180, 100), Color.rgb(60, 130, 200)
    };
}
