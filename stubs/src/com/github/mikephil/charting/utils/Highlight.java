// Stand-in for MPAndroidChart 2.0.x (com.github.mikephil.charting; not served here): a small pie chart.
package com.github.mikephil.charting.utils;

/** A highlighted slice. The app only names the type and clears highlights with null. */
public class Highlight {
}
