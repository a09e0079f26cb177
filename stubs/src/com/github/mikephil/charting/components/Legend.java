// Stand-in for MPAndroidChart 2.0.x (com.github.mikephil.charting; not served here): a small pie chart.
package com.github.mikephil.charting.components;

/** The chart's legend; the score dialogs only switch it off. */
public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
