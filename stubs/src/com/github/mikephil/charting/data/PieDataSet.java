// Stand-in for MPAndroidChart 2.0.x (com.github.mikephil.charting; not served here): a small pie chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The slices' values and colours (the nth colour paints the nth entry, cycling if fewer). */
public class PieDataSet {
    private final List<Entry> entries;
    private List<Integer> colors = new ArrayList<Integer>();
    private float sliceSpace;
    private float selectionShift = 12f;

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    /** Gap between slices, in degrees. */
    public void setSliceSpace(float degrees) {
        sliceSpace = Math.max(0f, Math.min(degrees, 45f));
    }

    /** Room left around the pie, in dp. */
    public void setSelectionShift(float dp) {
        selectionShift = dp;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    // Read by PieChart.
    public List<Entry> getEntries() {
        return entries;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
