// Stand-in for the old GCM client library (com.google.android.gcm, gcm.jar; not served here).
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's GCMIntentService. It reads the action of each intent handed to it and calls
 * the matching callback; it registers nothing itself.
 */
public abstract class GCMBaseIntentService extends IntentService {
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + (senderIds.length > 0 ? senderIds[0] : ""));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = this;
        String action = intent.getAction();
        if (ACTION_RECEIVE.equals(action)) {
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                int total = 0;
                String totalText = intent.getStringExtra("total_deleted");
                if (totalText != null) {
                    total = Integer.parseInt(totalText.trim());
                }
                onDeletedMessages(context, total);
            } else {
                onMessage(context, intent);
            }
        } else if (ACTION_REGISTRATION.equals(action)) {
            String error = intent.getStringExtra("error");
            String unregistered = intent.getStringExtra("unregistered");
            if (error != null) {
                if ("SERVICE_NOT_AVAILABLE".equals(error)) {
                    // The result is ignored here, so nothing is retried, unlike the gcm.jar class,
                    // which schedules a retry with backoff when this returns true.
                    onRecoverableError(context, error);
                } else {
                    onError(context, error);
                }
            } else if (unregistered != null) {
                onUnregistered(context, unregistered);
            } else {
                onRegistered(context, intent.getStringExtra("registration_id"));
            }
        }
    }

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected void onDeletedMessages(Context context, int total) {
    }

    /** Returns true: the error is worth a retry. */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }
}
