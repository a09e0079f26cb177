// Stand-in for Firebase (com.google.firebase; not served here): there is no google-services config.
package com.google.firebase;

import android.content.Context;

/** MainActivity calls initializeApp once and ignores the result. */
public final class FirebaseApp {
    private FirebaseApp() {
    }

    /** Returns null, as Firebase does when the app carries no google-services configuration. */
    public static FirebaseApp initializeApp(Context context) {
        return null;
    }
}
