// Stand-in for Facebook Audience Network ads (com.facebook.ads; not served here): no ad ever fills.
package com.facebook.ads;

/** The one banner size the app asks for: full width, 50 dp high. */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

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
