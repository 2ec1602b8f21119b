// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, v2 API), which no Maven repository
// here serves: only the members this app uses.
package com.github.mikephil.charting.data;

/**
 * The value of one bar.
 */
public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
