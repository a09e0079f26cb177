// Stand-in for Facebook Audience Network ads (com.facebook.ads; not served here): no ad ever fills.
package com.facebook.ads;

/** The one banner size the app asks for; an ad view that never fills needs no dimensions. */
public final class AdSize {
    /**
     * Carries no size, unlike the library's 50-dp-high banner.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
