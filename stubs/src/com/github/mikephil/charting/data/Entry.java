// Stand-in for MPAndroidChart 2.0.x (com.github.mikephil.charting; not served here): a small pie chart.
package com.github.mikephil.charting.data;

/** One value of the chart and the index of its category (x index). */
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
