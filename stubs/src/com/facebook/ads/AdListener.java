// Stand-in for Facebook Audience Network ads (com.facebook.ads; not served here): no ad ever fills.
package com.facebook.ads;

/** The four callbacks Thired_ and Show_story implement. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
