// Stand-in for MPAndroidChart 2.0.x (com.github.mikephil.charting; not served here): a small pie chart.
package com.github.mikephil.charting.utils;

/** Turns a slice value (or its percent) into the text drawn on the slice. */
public interface ValueFormatter {
    String getFormattedValue(float value);
}
