// Stand-in for Firebase Analytics (com.google.firebase.analytics; not served here): records nothing.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

/** Thired_ gets the instance in onResume and reports its screen name; nothing is sent or kept. */
public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    }
}
