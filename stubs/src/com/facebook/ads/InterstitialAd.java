// Stand-in for Facebook Audience Network ads (com.facebook.ads; not served here): no ad ever fills.
package com.facebook.ads;

import android.content.Context;

/** The app only declares one and destroys it if set; nothing is ever loaded or shown. */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Releases nothing here.
     */
    public void destroy() {
    }
}
