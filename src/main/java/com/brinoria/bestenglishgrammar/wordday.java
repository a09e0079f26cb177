/*
 * Posts the daily test reminder and keeps a once-a-day alarm armed that delivers its next
 * broadcast. Each onReceive opens the bundled database. Unless the broadcast is BOOT_COMPLETED, it
 * posts a notification when dailytest has exactly one row with dailycheck '1' and daily_save has
 * no row for today's dd/MM/yyyy date. It then re-arms the repeating alarm at the hour and minute
 * stored in the "gram" preferences, and armTodayOrTomo picks today or tomorrow as the first
 * trigger. CancelAlarm removes that same alarm because it builds a matching PendingIntent.
 */
package com.brinoria.bestenglishgrammar;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.format.Time;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class wordday extends BroadcastReceiver {

    public static final String ONE_TIME = "onetime";
    private NotificationHelper_offline noti;
    SharedPreferences gram;
    SharedPreferences.Editor edit1;
    int checked, dlyqno;
    Context context;
    Calendar cal;
    SimpleDateFormat sdf;
    String strDate,amorpm;
    Cursor cv1,cv11;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    String str="";



    @Override
    public void onReceive(Context context, Intent intent) {

        gram=context.getSharedPreferences("gram", Context.MODE_PRIVATE);
        noti = new NotificationHelper_offline(context);
        checked =gram.getInt("checked", 1);
        dlyqno =gram.getInt("dlyqno", 5);
        edit1 = gram.edit();
        myDbHelper=new DataBaseHelper(context);
        try {
            myDbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException ioe) {
            System.out.println(ioe + "Unable to create database");
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException sqle) {
            throw sqle;
        }
        // Only a BOOT_COMPLETED broadcast sets this; on that path no notification is posted and
        // the receiver only re-schedules, since alarms do not survive a reboot.
        Boolean screenOn = false;

        String action = intent.getAction();
        if(action != null &&
                action.equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
            screenOn = true;
        }

        if(screenOn==false) {
            // The try covers the whole lookup; any exception is caught and dropped so the alarm
            // below is still re-armed.
            try {
                db=myDbHelper.getReadableDatabase();
                cv1=db.rawQuery("select dailycheck from dailytest where dailycheck='1'",null);
                cal=Calendar.getInstance();
                sdf=new SimpleDateFormat("dd/MM/yyyy");
                // Today's date in dd/MM/yyyy, the form daily_save rows are matched against below.
                strDate=sdf.format(cal.getTime());
                db=myDbHelper.getReadableDatabase();
                cv11=db.rawQuery("select * from daily_save  where date='"+strDate+"'",null);
                System.out.println("cv11----"+cv11.getCount());
                // Notify only if exactly one dailytest row is flagged and nothing is saved for
                // today; two flagged rows or any saved row for today skip the notification.
                if(cv1.getCount()==1 && cv11.getCount()==0) {
                    noti.createNotification(context,strDate, "", "wd");
                }
            } catch (Exception e) {

            }
        }
        // The defaults give 8:00 when no time has been stored.
        int hour = gram.getInt("selectedHour1", 8);
        int minute = gram.getInt("selectedMinute1", 0);
        try {
            settime(context,armTodayOrTomo(""+hour,""+minute),hour,minute);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        System.out.println(" ok-----d----Test");


    }

    /**
     * Schedules this receiver daily at hour:minite, first firing today or, when s is "tomo",
     * tomorrow. Request code 0 and the same component make this PendingIntent match earlier ones,
     * so AlarmManager replaces the previous alarm rather than adding another; extras do not affect
     * that match.
     */
    public void settime(Context context,String s,int hour,int minite){
        AlarmManager am =( AlarmManager )context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, wordday.class);
        i.putExtra(ONE_TIME, Boolean.FALSE);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY,hour);
        calendar.set(Calendar.MINUTE, minite);
        // Seconds are zeroed so the trigger lands on the minute; milliseconds keep the current
        // value.
        calendar.set(Calendar.SECOND, 0);

        if (s.equals("tomo")) {
            calendar.add(Calendar.DATE, 1);
        }

        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pi);
    }

    /**
     * Compares only the time of day, since both the current time and the target are parsed as
     * HH:mm on the same base date. If now is at or after the target it returns "tomo", otherwise
     * "today". For a target of 8:00, 7:59 gives today, while 8:00 or 9:15 gives tomo, so an alarm
     * firing at 8:00 re-arms for the next day.
     */
    public static String armTodayOrTomo(String hour, String minute) throws ParseException {

        String _24HourTime = hour + ":" + minute;
        String eng;
        Time now = new Time();
        now.setToNow();
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
        SimpleDateFormat _24HourSDF1 = new SimpleDateFormat("HH:mm");
        Date _24HourDt = _24HourSDF.parse(now.hour + ":" + now.minute);
        Date _24HourDt1 = _24HourSDF1.parse(hour + ":" + minute);
        System.out.println("curTime 1 : " + now.hour + ":" + now.minute);
        System.out.println("newTime : " + hour + ":" + minute);

        if (_24HourDt.compareTo(_24HourDt1) >= 0) {
            eng = "tomo";
        } else {
            eng = "today";
        }
        System.out.println("eng----------" + eng);
        return eng;
    }

    /**
     * Cancels the alarm set by settime; this intent carries no extra but still matches, because
     * extras are ignored when PendingIntents are compared.
     */
    public void CancelAlarm(Context context) {

        Intent intent = new Intent(context, wordday.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    /**
     * Builds and posts a Daily Test notification that opens dailytest. Its text uses the strDate
     * field, which onReceive fills only on its non-boot path, rather than the date argument.
     */
    public void createNotification1(Context aContext, String date, String title, String cc) {






        System.out.println("----------nnn1 1 ");
        // Prepare intent which is triggered if the
        // notification is selected



        Calendar c;
        c= Calendar.getInstance();

        Bitmap icon = BitmapFactory.decodeResource(aContext.getResources(),
                R.drawable.englishlogo);
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle("English Grammar");
        bigStyle.setSummaryText("More Data");
        bigStyle.bigText("Daily Test - "+strDate);

        Intent resultIntent = new Intent(aContext, dailytest.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(aContext);
        // addParentStack places dailytest's declared parent activities beneath it, so Back from
        // the notification's screen returns to them.
        stackBuilder.addParentStack(dailytest.class);
        stackBuilder.addNextIntent(resultIntent);
        // A time-based request code gives each notification its own PendingIntent.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent((int)System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);


         Notification notification = new NotificationCompat.Builder(aContext)
                 .setSmallIcon(R.drawable.notifi_icon).setLargeIcon(icon)
                 .setAutoCancel(true).setPriority(Notification.PRIORITY_MAX)
                 .setColor(Color.parseColor("#F2B12F"))
                 .setContentIntent(resultPendingIntent).setDefaults(Notification.DEFAULT_SOUND)
                 .setContentTitle("English Grammar")
                 .setContentText("Daily Test - "+strDate).setStyle(bigStyle)
                 .build();

         NotificationManager notificationManager = (NotificationManager) aContext
                 .getSystemService(Context.NOTIFICATION_SERVICE);

         // A time-based id means each call posts a new notification instead of replacing the last
         // one.
         notificationManager.notify((int)System.currentTimeMillis(), notification);


    }
}
