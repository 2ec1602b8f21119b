// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, v2 API), which no Maven repository
// here serves: only the members this app uses.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The bars of a bar chart with their colours; bar i takes colour i, cycling through the colours.
 */
public class BarDataSet {

    private final List<BarEntry> yVals;
    private final String label;
    private int[] colors = {Color.rgb(140, 234, 255)};

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.yVals = yVals != null ? yVals : new ArrayList<BarEntry>();
        this.label = label;
    }

    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0)
            this.colors = colors;
    }

    public List<BarEntry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
