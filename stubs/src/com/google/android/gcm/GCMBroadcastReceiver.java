// Stand-in for the old GCM client library (com.google.android.gcm, gcm.jar; not served here).
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands each GCM broadcast to the app's service, named <package>.GCMIntentService. */
public class GCMBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Unlike gcm.jar, no wake lock is taken before the service starts.
        intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
        context.startService(intent);
    }
}
