// Stand-in for Facebook Audience Network ads (com.facebook.ads; not served here): no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * An empty banner container. loadAd() never fills: it posts onError(this, AdError.NO_FILL) to the
 * listener on the main looper, so onAdLoaded is never called.
 */
public class AdView extends FrameLayout implements Ad {
    private AdListener adListener;

    /**
     * Ignores the placement id and size, which the library uses to request a banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(AdView.this, AdError.NO_FILL);
            }
        });
    }
}
