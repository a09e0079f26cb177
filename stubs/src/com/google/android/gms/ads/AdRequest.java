// Stand-in for Google Mobile Ads (com.google.android.gms.ads; not served here): no ad ever loads.
package com.google.android.gms.ads;

/** Callers only build an empty request (new AdRequest.Builder().build()); it carries nothing. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
