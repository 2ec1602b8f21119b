// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, v2 API), which no Maven repository
// here serves: only the members this app uses.
package com.github.mikephil.charting.data;

/**
 * One value of a data set, at an x position (index into the chart's x labels).
 */
public class Entry {

    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
