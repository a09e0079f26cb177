/*
 * Shows the app's push notifications in four layouts: title and text, a fixed heading with
 * app_name, a title only, or custom layouts. Each public Notification_* method picks a builder by
 * OS level and a style by img_type, then posts through one cached NotificationManager. On API 26
 * and up it uses the platform builder on the "default" channel, which the constructor registers.
 * Below that it uses the support builder with maximum priority. Tap targets come from
 * resultPendingIntent, which carries the text as extras to the given activity, or from
 * resultPendingIntent1, which opens app_name as a URI.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.widget.RemoteViews;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class NotificationHelper extends ContextWrapper {
    /**
     * Filled on first use by getManager and reused after that, so every post and the channel
     * registration go through the same manager instance.
     */
    private NotificationManager manager;
    public static final String PRIMARY_CHANNEL = "default";

    Context context;

    /**
     * Stays null below API 26, where the notification channel classes do not exist on the device.
     */
    NotificationChannel chan1 = null;

    /**
     * Registering the same channel id again only updates the existing channel, so building a
     * helper for every incoming message is fine. This must run before any Notification_* call on
     * API 26 and up, because those builders name PRIMARY_CHANNEL.
     */
    public NotificationHelper(Context context) {
        super(context);
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            chan1 = new NotificationChannel(PRIMARY_CHANNEL, "Primary Channel", NotificationManager.IMPORTANCE_DEFAULT);
            chan1.setLightColor(Color.GREEN);
            chan1.setShowBadge(true);
            chan1.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            getManager().createNotificationChannel(chan1);
        }

    }

    /**
     * Posts a notification with title and content as the collapsed text. The id passed to notify
     * decides whether it replaces an earlier notification with the same id. The title is also the
     * group key, so messages sharing a title are grouped together. The app_name parameter is not
     * read here.
     */
    public void Notification_normal(int id, String title, String content, String url, String img_type, String app_name,Class<?> class_name) {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification.Builder builder;
        NotificationCompat.Builder builder1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // img_type must not be null. Only the exact string "bt" chooses the big-text style;
            // any other value, including "", chooses the big-picture style built from url.
            if(img_type.equals("bt")) {
                builder = new Notification.Builder(context, PRIMARY_CHANNEL)
                        .setContentTitle(title).setSound(sound)
                        .setContentText(content)
                        .setContentIntent(resultPendingIntent(title, content, id,class_name))
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setLargeIcon(LargeIcon(url))
                        .setStyle(bigtext1(title, "English Grammar", content))
                        .setAutoCancel(true)
                        .setGroup(title);
            }else {
                builder = new Notification.Builder(context, PRIMARY_CHANNEL)
                        .setContentTitle(title).setSound(sound)
                        .setContentText(content)
                        .setContentIntent(resultPendingIntent(title, content, id,class_name))
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setLargeIcon(LargeIcon(url))
                        .setStyle(bigimg1(title, "English Grammar", url))
                        .setAutoCancel(true)
                        .setGroup(title);
            }
            notify(id, builder);
        } else {
            // Pre-Oreo devices have no channel to set importance, so PRIORITY_MAX is set on each
            // builder. The large icon is always the bundled logo here, not the downloaded image.
            if(img_type.equals("bt")) {
                builder1 = new NotificationCompat.Builder(context)
                        .setSound(sound)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setLargeIcon(getlogo1())
                        .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(resultPendingIntent(title, content, id,class_name))
                        .setContentTitle(title)
                        .setContentText(content)
                        .setGroup(title)
                        .setStyle(bigtext(title, "English Grammar", content));
            }else {
                builder1 = new NotificationCompat.Builder(context)
                        .setSound(sound)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setLargeIcon(getlogo1())
                        .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(resultPendingIntent(title, content, id,class_name))
                        .setContentTitle(title)
                        .setContentText(content)
                        .setGroup(title)
                        .setStyle(bigimg(title, "English Grammar", url));
            }
            notify(id, builder1.build());
        }

    }

    /**
     * Posts a notification whose text comes from app_name instead of content. In the "bt" branch
     * the heading is a fixed "English Grammar". In the picture branch the heading is app_name. The
     * content text is left empty, and title is used only as the group key.
     */
    public void Notification_bm(int id, String title, String content, String url, String img_type, String app_name,Class<?> class_name) {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification.Builder builder;
        NotificationCompat.Builder builder1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(img_type.equals("bt")) {
                builder = new Notification.Builder(context, PRIMARY_CHANNEL)
                        .setContentTitle("English Grammar").setSound(sound)
                        .setContentText("")
                        .setContentIntent(resultPendingIntent(app_name,content,id,class_name))
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setLargeIcon(LargeIcon(url))
                        .setStyle(bigtext1("English Grammar", "English Grammar", app_name))
                        .setAutoCancel(true)
                        .setGroup(title);
            }else {
                builder = new Notification.Builder(context, PRIMARY_CHANNEL)
                        .setContentTitle(app_name).setSound(sound)
                        .setContentText("")
                        .setContentIntent(resultPendingIntent(app_name,content,id,class_name))
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setLargeIcon(LargeIcon(url))
                        .setStyle(bigimg1("ராசிபலன்", app_name, url))
                        .setAutoCancel(true)
                        .setGroup(title);
            }
            notify(id, builder);
        } else {
            if(img_type.equals("bt")) {
                builder1 = new NotificationCompat.Builder(context)
                        .setSound(sound)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setLargeIcon(getlogo1())
                        .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(resultPendingIntent(app_name,content,id,class_name))
                        .setContentTitle("English Grammar")
                        .setContentText("")
                        .setGroup(title)
                        .setStyle(bigtext("English Grammar", "English Grammar", app_name));
            }else {
                builder1 = new NotificationCompat.Builder(context)
                        .setSound(sound)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setLargeIcon(getlogo1())
                        .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(resultPendingIntent(app_name,content,id,class_name))
                        .setContentTitle(app_name)
                        .setContentText("")
                        .setGroup(title)
                        .setStyle(bigimg("English Grammar", app_name, url));
            }
            notify(id, builder1.build());
        }

    }

    /**
     * Posts a title-only notification with empty content text. In the picture branch, tapping
     * opens app_name parsed as a URI through ACTION_VIEW instead of an app activity. In that case
     * app_name must hold something Uri.parse and a viewer can handle.
     */
    public void Notification1(int id, String title, String content, String url, String img_type, String app_name,Class<?> class_name) {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification.Builder builder;
        NotificationCompat.Builder builder1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(img_type.equals("bt")) {
                builder = new Notification.Builder(context, PRIMARY_CHANNEL)
                        .setContentTitle(title).setSound(sound)
                        .setContentText("")
                        .setContentIntent(resultPendingIntent(app_name,content,id,class_name))
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setLargeIcon(LargeIcon(url))
                        .setStyle(bigtext1(title, "English Grammar", ""))
                        .setAutoCancel(true)
                        .setGroup(title);
            }else {
                builder = new Notification.Builder(context, PRIMARY_CHANNEL)
                        .setContentTitle(title).setSound(sound)
                        .setContentText("")
                        .setContentIntent(resultPendingIntent1(app_name))
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setLargeIcon(LargeIcon(url))
                        .setStyle(bigimg1(title, "English Grammar", url))
                        .setAutoCancel(true)
                        .setGroup(title);
            }
            notify(id, builder);
        } else {
            if (img_type.equals("bt")) {
                builder1 = new NotificationCompat.Builder(context)
                        .setSound(sound)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setLargeIcon(getlogo1())
                        .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(resultPendingIntent(app_name, content, id,class_name))
                        .setContentTitle(title)
                        .setContentText("")
                        .setGroup(title)
                        .setStyle(bigtext(title, "English Grammar", ""));
            } else {
                builder1 = new NotificationCompat.Builder(context)
                        .setSound(sound)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setLargeIcon(getlogo1())
                        .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(resultPendingIntent1(app_name))
                        .setContentTitle(title)
                        .setContentText("")
                        .setGroup(title)
                        .setStyle(bigimg(title, "English Grammar", url));
            }
            notify(id, builder1.build());
        }

    }

    /**
     * Posts a notification drawn from the app's own layouts instead of a standard style.
     * notification_shown_st is the collapsed view. For non-"bt" types, notification_shown_bi adds
     * the downloaded image as the expanded view. Auto-cancel, priority and the tap intent are
     * written straight onto the built Notification, not through the builder.
     */
    public void Notification_custom(int id, String title, String content, String url, String img_type, String app_name, Class<?> class_name) {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification.Builder builder;
        NotificationCompat.Builder builder1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A RemoteViews is only a set of recorded actions applied in the system UI's process.
            // The view ids set here (image, title) must exist in the layout, or the notification
            // fails to inflate there.
            RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.notification_shown_st);
            expandedView.setImageViewResource(R.id.image, getlogo());
            expandedView.setTextViewText(R.id.title, app_name);
            if (img_type.equals("bt")) {
                builder = new Notification.Builder(context, PRIMARY_CHANNEL)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setGroup(app_name)
                        .setCustomContentView(expandedView);
            } else {
                RemoteViews bigView = new RemoteViews(getPackageName(), R.layout.notification_shown_bi);
                bigView.setImageViewResource(R.id.image, getlogo());
                bigView.setTextViewText(R.id.title, app_name);
                // R.id.imgg receives the downloaded bitmap, or the logo when url is five
                // characters or shorter or the fetch throws.
                bigView.setImageViewBitmap(R.id.imgg, LargeIcon(url));
                builder = new Notification.Builder(context, PRIMARY_CHANNEL)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setCustomContentView(expandedView)
                        .setGroup(app_name)
                        .setCustomBigContentView(bigView);
            }
            Notification notification = builder.build();
            // Auto-cancel is ORed into flags so the notification is removed when tapped, keeping
            // any flags the builder already set.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.priority |= Notification.PRIORITY_MAX;
            // The tap intent is attached after build(), so it replaces any content intent the
            // builder might have set.
            notification.contentIntent = resultPendingIntent(app_name, content, id,class_name);
            getManager().notify(id, notification);
        } else {
            RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.notification_shown_st);
            expandedView.setImageViewResource(R.id.image, getlogo());
            expandedView.setTextViewText(R.id.title, app_name);

            if (img_type.equals("bt")) {
                builder1 = new NotificationCompat.Builder(context)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setContent(expandedView)
                        .setGroup(app_name);
            } else {
                RemoteViews bigView = new RemoteViews(getPackageName(), R.layout.notification_shown_bi);
                bigView.setImageViewResource(R.id.image, getlogo());
                bigView.setTextViewText(R.id.title, app_name);
                bigView.setImageViewBitmap(R.id.imgg, LargeIcon(url));

                builder1 = new NotificationCompat.Builder(context)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setContent(expandedView)
                        .setCustomBigContentView(bigView)
                        .setGroup(app_name);
            }

            Notification notification = builder1.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Only the pre-Oreo path sets sound on the notification itself. On API 26 and up the
            // channel's own sound settings apply instead.
            notification.sound = sound;
            notification.priority |= Notification.PRIORITY_MAX;
            notification.contentIntent = resultPendingIntent(app_name, content, id,class_name);
            getManager().notify(id, notification);
        }
    }

    /**
     * Convenience overload for the platform builder: it builds the notification and posts it under
     * id, replacing any shown notification with the same id.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void notify(int id, Notification.Builder notification) {
        getManager().notify(id, notification.build());
    }

    public void notify(int id, Notification notification) {
        getManager().notify(id, notification);
    }

    /**
     * Decodes the bundled logo drawable for pre-Oreo large icons, with no network access.
     */
    private Bitmap getlogo1() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getlogo());
        return bitmap;
    }

    /**
     * Returns a bitmap for img: a network image when img looks long enough to be a URL, else the
     * bundled logo. For example, "bt" or "" (length 5 or less) give the logo. A string like "not a
     * url" is longer than five characters, but new URL throws MalformedURLException, which is an
     * IOException, so it also ends with the logo. img must not be null.
     */
    private Bitmap LargeIcon(String img) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getlogo());
        if (img.length() > 5) {
            URL url = null;
            try {
                url = new URL(img);
                // url.getContent() opens the connection and reads on the calling thread. A
                // response that BitmapFactory cannot decode makes decodeStream return null, and
                // that null is what gets returned.
                bitmap = BitmapFactory.decodeStream((InputStream) url.getContent());
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = BitmapFactory.decodeResource(getResources(), getlogo());
            }
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), getlogo());
        }
        return bitmap;
    }

    /**
     * Lazily fetches the system NotificationManager once per helper instance.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * Support-library big-text style used on pre-Oreo. The summary line shows summer, and the
     * expanded body shows text in place of the one-line content.
     */
    public NotificationCompat.BigTextStyle bigtext(String title, String summer, String text) {
        NotificationCompat.BigTextStyle big = new NotificationCompat.BigTextStyle()
                .setBigContentTitle(title)
                .setSummaryText(summer)
                .bigText(text);
        return big;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public Notification.BigTextStyle bigtext1(String title, String summer, String text) {
        Notification.BigTextStyle big = new Notification.BigTextStyle()
                .setBigContentTitle(title)
                .setSummaryText(summer)
                .bigText(text);
        return big;
    }

    /**
     * Builds the expanded picture from LargeIcon(img), so it shares that method's download-or-logo
     * rules. Only the title and the picture are set on this style.
     */
    public NotificationCompat.BigPictureStyle bigimg(String title, String summer, String img) {
        NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle()
                .setBigContentTitle(title)
                .bigPicture(LargeIcon(img));
        return bigPicture;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public Notification.BigPictureStyle bigimg1(String title, String summer, String img) {
        Notification.BigPictureStyle bigPicture = new Notification.BigPictureStyle()
                .setBigContentTitle(title)
                .setSummaryText(summer)
                .bigPicture(LargeIcon(img));
        return bigPicture;
    }

    /**
     * Wraps the intent from set_intent in a PendingIntent that starts a synthetic back stack.
     * Pressing back from the target activity goes to its declared parent, not out of the app.
     */
    public PendingIntent resultPendingIntent(String title, String message, int id, Class<?> cls) {
        PendingIntent result;
        Intent intent = set_intent(context,id,title,message,cls);
        {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // addParentStack reads cls's parent activity from the manifest. It adds nothing if cls
            // declares no parent.
            stackBuilder.addParentStack(cls);
            stackBuilder.addNextIntent(intent);
            // The request code is the current time truncated to int, so each notification usually
            // gets its own PendingIntent. Two calls in the same millisecond share a code, and
            // FLAG_UPDATE_CURRENT then overwrites the first intent's extras with the second's.
            result = stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
            return result;
        }
    }
    /**
     * Builds a PendingIntent that views uri with whatever app handles it. No parent stack is
     * added, and the request code is chosen the same time-based way as in resultPendingIntent.
     */
    public PendingIntent resultPendingIntent1(String uri) {
        PendingIntent result;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

        {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(intent);
            result = stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
            return result;
        }
    }

    /**
     * Builds the explicit intent for targetClass, carrying the notification's text, id and fixed
     * markers as extras.
     */
    public Intent set_intent(Context mContext, int notificationID, String title, String text, Class<?> targetClass) {

        Intent intent = new Intent(mContext, targetClass);
        // setFlags replaces rather than adds, so after the next line only FLAG_ACTIVITY_NEW_TASK
        // remains set on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("message", text);
        intent.putExtra("title", title);
        intent.putExtra("idd", notificationID);
        // Fixed markers sent with every tap intent: "Noti_add" is always 1 and "screen" is always
        // "home".
        intent.putExtra("Noti_add", 1);
        intent.putExtra("screen","home");
        return intent;
    }

    private int getSmallIcon() {
            return R.drawable.notifi_icon;
    }

    private int getlogo() {
        return R.drawable.englishlogo;
    }

}
