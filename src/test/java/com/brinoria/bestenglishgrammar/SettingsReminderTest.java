/*
 * Tests the settings screen (settins) and the daily reminder receiver (wordday) with Robolectric.
 * Settings writes to two places: the dailycheck column of the dailytest table and the "gram"
 * preferences (selectedHour1, selectedMinute1, atime, dlyqno). wordday reads those values to
 * decide whether to post a notification and when to arm its repeating alarm. The tests inspect the
 * scheduled alarms and the posted notifications through Robolectric shadows. The before-method
 * starts MainActivity once so that the app's startup work, database included, has run before any
 * test.
 */
package com.brinoria.bestenglishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The settings screen (settins) and the daily reminder (wordday, NotificationHelper_offline). */
@RunWith(RobolectricTestRunner.class)
public class SettingsReminderTest {

    /**
     * Robolectric's application context, which every test here uses for preferences, the database
     * and system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The "gram" preferences, where settings stores the reminder time and the daily question
     * count.
     */
    private final SharedPreferences gram = context.getSharedPreferences("gram", 0);
    /**
     * Its shadow lists the alarms that have been scheduled, which assertReminderArmedAt reads.
     */
    private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void clockAndHome() {
        // android.text.format.Time (wordday.armTodayOrTomo) follows the shadow clock
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // A full home start runs the app's startup path once; idle then drains the main looper so
        // that its work is done.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    /**
     * Runs every task that is due now on the main looper, so that dialog callbacks and posted work
     * finish before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String today() {
        // Formats the date as dd/MM/yyyy, the same form the app stores in daily_save.date and
        // shows in the notification text.
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    private String dailycheck() {
        // Reads the dailycheck value from the first row of the dailytest table: "1" turns the
        // daily test on, "0" turns it off.
        Cursor c = new DataBaseHelper(context).getReadableDatabase().rawQuery("select dailycheck from dailytest", null);
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }

    /** The one wordday alarm: a daily repeat whose first time is the next hour:minute to come. */
    private void assertReminderArmedAt(int hour, int minute) {
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        // Exactly one alarm must exist, so re-arming replaces the earlier alarm instead of adding
        // a second one.
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        long now = System.currentTimeMillis();
        // The trigger must be the next occurrence: no further ahead than one day, and allowed up
        // to a minute in the past, so a time in the current minute still passes.
        assertTrue(at.getTimeInMillis() > now - 60000 && at.getTimeInMillis() <= now + AlarmManager.INTERVAL_DAY);
        // The alarm's PendingIntent must target the wordday receiver.
        assertEquals(wordday.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    private settins openSettings() {
        return Robolectric.buildActivity(settins.class).setup().get();
    }

    private void pickReminderTime(settins settings, int hour, int minute) {
        // Clicking the time text opens a TimePickerDialog; idle lets it show before
        // getLatestDialog picks it up.
        settings.findViewById(R.id.txttimes).performClick();
        idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // Pressing the positive button triggers the settings time callback; the idle after it lets
        // that callback save the time and re-arm the alarm.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void settingsWriteTheDailyCheckTheReminderTimeAndTheQuestionCount() {
        settins settings = openSettings();
        CheckBox daily = (CheckBox) settings.findViewById(R.id.dailycheck);
        // The box starts checked because the stored dailycheck is "1" at this point, and each
        // click writes the new state at once.
        assertTrue(daily.isChecked());
        daily.performClick();
        assertEquals("0", dailycheck());
        daily.performClick();
        assertEquals("1", dailycheck());

        pickReminderTime(settings, 19, 30);
        assertEquals(19, gram.getInt("selectedHour1", 0));
        assertEquals(30, gram.getInt("selectedMinute1", 0));
        // 19:30 is saved as the raw hour and minute and also as "7:30 PM" in atime, which the
        // settings screen displays.
        assertEquals("7:30 PM", gram.getString("atime", ""));
        assertReminderArmedAt(19, 30);

        SeekBar count = (SeekBar) settings.findViewById(R.id.dailyseek);
        // The change listener is called by hand around setProgress, as a real drag would; progress
        // 0 stores 5 questions, so the count is progress plus 5.
        shadowOf(count).getOnSeekBarChangeListener().onStartTrackingTouch(count);
        count.setProgress(0);
        shadowOf(count).getOnSeekBarChangeListener().onStopTrackingTouch(count);
        assertEquals(5, gram.getInt("dlyqno", 0));

        // The back control shows "Settings Saved" and finishes the screen.
        settings.findViewById(R.id.txt_back).performClick();
        assertEquals("Settings Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());

        // the daily test draws the chosen number of questions
        Robolectric.buildActivity(dailytest.class).setup();
        Cursor saved = new DataBaseHelper(context).getReadableDatabase()
                .rawQuery("select * from daily_save where date=?", new String[]{today()});
        assertEquals(5, saved.getCount());
        saved.close();
    }

    @Test
    public void settingsShowWhatIsStored() {
        // With dlyqno set to 20 the seek bar shows 15, the same progress-plus-5 mapping in
        // reverse.
        gram.edit().putString("atime", "6:05 AM").putInt("dlyqno", 20).commit();
        new DataBaseHelper(context).getWritableDatabase().execSQL("UPDATE dailytest SET dailycheck='0'");
        settins settings = openSettings();
        assertFalse(((CheckBox) settings.findViewById(R.id.dailycheck)).isChecked());
        assertEquals("6:05 AM", ((TextView) settings.findViewById(R.id.txttimes)).getText().toString());
        assertEquals(15, ((SeekBar) settings.findViewById(R.id.dailyseek)).getProgress());
    }

    @Test
    public void theReminderPostsTheDailyTestAndItsTapOpensTheDailyTest() {
        // Stores the reminder time 6:45, which the receiver re-arms after it posts its
        // notification.
        gram.edit().putInt("selectedHour1", 6).putInt("selectedMinute1", 45).commit();
        // An explicit intent with no action counts as the alarm firing, so the receiver posts the
        // reminder.
        new wordday().onReceive(context, new Intent(context, wordday.class));

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        assertEquals("English Grammar", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Daily Test - " + today(), reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertReminderArmedAt(6, 45);

        // The notification's tap intent carries type "daily"; MainActivity started with that
        // intent goes straight on to dailytest.
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals("daily", tap.getStringExtra("type"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(dailytest.class.getName(), next.getComponent().getClassName());
        dailytest test = Robolectric.buildActivity(dailytest.class, next).setup().get();
        assertEquals("Daily Test", ((TextView) test.findViewById(R.id.tit)).getText().toString());
    }

    @Test
    public void theReminderStaysQuietWhenTheCheckIsOffOrTodaysTestIsDone() {
        DataBaseHelper content = new DataBaseHelper(context);
        content.getWritableDatabase().execSQL("UPDATE dailytest SET dailycheck='0'");
        new wordday().onReceive(context, new Intent(context, wordday.class));
        // With dailycheck "0" the receiver posts nothing.
        assertEquals(0, shadowOf(notifications).size());

        content.getWritableDatabase().execSQL("UPDATE dailytest SET dailycheck='1'");
        // A daily_save row dated today means today's test is done, so the receiver stays quiet.
        content.getWritableDatabase().execSQL("INSERT INTO daily_save (id,uid,date) values (1,'1001',?)", new Object[]{today()});
        new wordday().onReceive(context, new Intent(context, wordday.class));
        assertEquals(0, shadowOf(notifications).size());
        // Even without a notification the alarm is re-armed; no time is saved, so it falls back to
        // 8:00.
        assertReminderArmedAt(8, 0);
    }

    @Test
    public void afterARestartTheReminderIsArmedAgainWithoutANotification() {
        gram.edit().putInt("selectedHour1", 21).putInt("selectedMinute1", 5).commit();
        // Cancels the alarm first, so that the assertion below proves the boot broadcast armed it
        // again.
        new wordday().CancelAlarm(context);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        // ACTION_BOOT_COMPLETED only re-arms the alarm at the saved 21:05 and posts no
        // notification.
        new wordday().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(0, shadowOf(notifications).size());
        assertReminderArmedAt(21, 5);
    }

    @Test
    public void aNewSessionAfterTheSharePromptArmsTheReminderAgain() {
        // The default-named preferences get share_app 1 and sharecount 0; under those values a new
        // home start re-arms the cancelled alarm at the default 8:00.
        context.getSharedPreferences("", 0).edit().putInt("share_app", 1).putInt("sharecount", 0).commit();
        new wordday().CancelAlarm(context);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertReminderArmedAt(8, 0);
    }

    @Test
    public void theChosenReminderTimeOutlivesTheNextStartOfTheApp() {
        settins settings = openSettings();
        pickReminderTime(settings, 19, 30);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Leaves home with back before the second start, so the following start runs the whole
        // startup path again; the saved 19:30 must survive it and must not be reset to the
        // default.
        home.onBackPressed();

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(19, gram.getInt("selectedHour1", 0));
        assertEquals(30, gram.getInt("selectedMinute1", 0));
        assertReminderArmedAt(19, 30);
    }
}
