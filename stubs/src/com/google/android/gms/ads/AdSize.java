// Stand-in for Google Mobile Ads (com.google.android.gms.ads; not served here): no ad ever loads.
package com.google.android.gms.ads;

/** The banner sizes the app asks for; an ad view that never loads needs no dimensions. */
public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
