/*
 * Posts the app's daily-test reminder as one fixed-id notification that opens MainActivity. The
 * constructor registers the "default" channel on API 26 and up and loads shared preferences.
 * createNotification then builds the notification with the support builder and posts it.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

class NotificationHelper_offline extends ContextWrapper {
    private NotificationManager manager;
    public static final String PRIMARY_CHANNEL = "default";
    Context context;
    /**
     * Static, so every instance and every createNotification call reassigns the same preferences
     * field.
     */
    public static SharedPreferences mPreferences;
     NotificationChannel chan1 = null;
    public NotificationHelper_offline(Context context) {
        super(context);
        this.context = context;
        mPreferences = context.getSharedPreferences("", MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            chan1 = new NotificationChannel(PRIMARY_CHANNEL, "Primary Channel", NotificationManager.IMPORTANCE_DEFAULT);
            chan1.setLightColor(Color.GREEN);
            chan1.setShowBadge(true);
            chan1.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            getManager().createNotificationChannel(chan1);

        }
    }

    /**
     * Only message11 and the helper's own context shape the result. It is appended after "Daily
     * Test - " as the content text, so "Verbs" shows as "Daily Test - Verbs".
     */
    public void createNotification(Context mcontext, String message11,String message,String aa) {
        mPreferences=context.getSharedPreferences("",MODE_PRIVATE);
        System.out.println("Aleram-----nsssssssssssssss");
        NotificationManager notificationManager=null;
        notificationManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.englishlogo);
        // CLEAR_TASK together with NEW_TASK clears any existing task of the app before
        // MainActivity starts, so a tap always lands on a fresh MainActivity carrying type=daily.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationIntent.putExtra("type","daily");
        // The fixed request code 1 means every daily notification shares one PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,1,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder Builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

             // Both branches build identically (the support 25.4.0 Builder takes no channel id).
             Builder = new NotificationCompat.Builder(context);
            System.out.println("Aleram-----nmmmmmmmmmmmmmmm");

        }else{

            Builder = new NotificationCompat.Builder(context);
        }



            Builder.setContentTitle("English Grammar");
            Builder.setContentText("Daily Test - " +message11);
            Builder.setLargeIcon(b);
            Builder.setAutoCancel(true);
            Builder.setContentIntent(pendingIntent);
            Builder.setSmallIcon(R.drawable.notifi_icon);
            Notification n = Builder.build();
            NotificationManager notificationManager1 = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            // The fixed id 1 makes each new daily notification replace the previous one instead of
            // stacking.
            notificationManager1.notify(1, n);

    }

    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }
}
