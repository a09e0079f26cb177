// Stand-in for Google Mobile Ads (com.google.android.gms.ads; not served here): no ad ever loads.
package com.google.android.gms.ads;

/** Callbacks the app overrides; every one is empty here (callers also call super.onAdFailedToLoad). */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
