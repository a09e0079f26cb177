package com.brinoria.bestenglishgrammar;

import android.graphics.Color;

/**
 * The theme colour the user picked (the "color" preference that MainActivity keeps).
 */
public class AppTheme {

    public static AppTheme current = new AppTheme();

    public int getColor() {
        // The stored value must be a colour string that parseColor accepts, or this throws.
        return Color.parseColor(MainActivity.mPreferences.getString("color", ""));
    }
}
