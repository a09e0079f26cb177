// Stand-in for Google Mobile Ads (com.google.android.gms.ads; not served here): no ad ever loads.
package com.google.android.gms.ads;

/** The banner sizes the app asks for, in dp (-1 = full width, -2 = height picked by the device). */
public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
