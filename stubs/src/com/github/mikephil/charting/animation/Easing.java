// Stand-in for MPAndroidChart 2.0.x (com.github.mikephil.charting; not served here): a small pie chart.
package com.github.mikephil.charting.animation;

/** Only the easing name the score dialogs pass to PieChart.animateY. */
public final class Easing {
    private Easing() {
    }

    public enum EasingOption {
        EaseInOutQuad
    }
}
