// Stand-in for Facebook Audience Network ads (com.facebook.ads; not served here): no ad ever fills.
package com.facebook.ads;

/** The ad that a listener callback is about (AdView and InterstitialAd). */
public interface Ad {
}
