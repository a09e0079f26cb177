/*
 * Exercises the notification list, its dialogs and the message page opened from a posted
 * notification. It checks views, started intents, and the total_points and noti_read tables in
 * myDB. Setup runs the home activity through a full lifecycle so myDB and its tables exist, then
 * keeps myDB open for the number helper. Tests seed messages through
 * DataBaseHelper.insertGCM_Message and open the list from the action-bar bell or the points
 * dialog. They drive rows with helpers that build row views from the adapter, and they check that
 * a message read twice leaves one noti_read row.
 */
package com.brinoria.bestenglishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {

    private Application app;
    private SQLiteDatabase myDB;

    @Before
    public void startTheApp() {
        app = RuntimeEnvironment.getApplication();
        // Create through destroy on one home activity creates myDB and its tables; no activity
        // stays alive afterwards.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        myDB = app.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
    }

    @Test
    public void theBellListsNewestFirstALongPressDeletesATapShowsAndRewardsOnce() {
        DataBaseHelper content = new DataBaseHelper(app);
        // The last argument reappears as clickid in noti_read once the message is read, as
        // asserted below.
        content.insertGCM_Message("Articles", "Use 'an' before a vowel sound.", "12/12/2026", "s", "0", 101);
        content.insertGCM_Message("Tenses", "The past simple tells of a finished action.", "13/12/2026", "s", "0", 102);
        content.close();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = home.getSupportActionBar().getCustomView();
        // The noti2 badge counts the two unread messages.
        assertEquals("2", ((TextView) bar.findViewById(R.id.noti2)).getText().toString());

        bar.findViewById(R.id.noti).performClick();
        // The bell only starts an intent, so the test builds the list screen from that intent
        // itself.
        ActivityController<NotificationMessage> screen =
                Robolectric.buildActivity(NotificationMessage.class, shadowOf(home).getNextStartedActivity()).setup();
        ListView list = (ListView) screen.get().findViewById(R.id.select_not);
        // The message inserted second is listed first.
        assertEquals("Tenses", text(row(list, 0), R.id.topictext));
        assertEquals("Articles", text(row(list, 1), R.id.topictext));
        // An unread row is white; after it is read the colour changes, as checked below.
        assertEquals(Color.WHITE, background(row(list, 0)));

        // Calls the long-press listener directly on row 1, the Articles message. The question sits
        // in the view with id common_web, and purches confirms the delete.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 1), 1, 1);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete this notification?", text(ask.findViewById(R.id.common_web), 0));
        ask.findViewById(R.id.purches).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Tenses", text(row(list, 0), R.id.topictext));

        // The first tap opens the message dialog; the second tap on the same row checks that the
        // row colour changes and that the read is counted once.
        tap(list, 0);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Tenses", text(shown.findViewById(R.id.note1title), 0));
        assertTrue(text(shown.findViewById(R.id.note1msg), 0).contains("The past simple tells of a finished action."));
        tap(list, 0);
        assertNotEquals(Color.WHITE, background(row(list, 0)));
        // The total is 50 and noti_read holds one row for id 102, although the row was tapped
        // twice.
        assertEquals(50, number("select sum(points) from total_points"));
        assertEquals(1, number("select count(*) from noti_read where clickid=102"));

        // Back starts the home screen; a fresh home screen hides the badge once no unread messages
        // remain.
        screen.get().onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        screen.pause();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, home.getSupportActionBar().getCustomView().findViewById(R.id.noti2).getVisibility());
    }

    @Test
    public void aLinkOpensInAWebViewAndOtherTypesShowTheirHtml() {
        DataBaseHelper content = new DataBaseHelper(app);
        content.insertGCM_Message("Grammar site", "https://www.grammar-apps.example/", "12/12/2026", "w", "0", 201);
        content.insertGCM_Message("Idioms", "<b>Break the ice</b>: start a talk.", "13/12/2026", "st", "0", 202);
        content.close();
        // Built with no intent, the screen still lists the seeded messages.
        ActivityController<NotificationMessage> screen = Robolectric.buildActivity(NotificationMessage.class).setup();
        ListView list = (ListView) screen.get().findViewById(R.id.select_not);

        // Row 0 is the st message, whose HTML goes into a dialog WebView. Row 1 is the w message,
        // whose dialog shows the title and a button that opens the link in another WebView.
        tap(list, 0);
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.common_web);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<b>Break the ice</b>: start a talk."));

        tap(list, 1);
        Dialog link = ShadowDialog.getLatestDialog();
        assertEquals("Grammar site", text(link.findViewById(R.id.txtnothead), 0));
        link.findViewById(R.id.btnClkHere).performClick();
        page = ShadowDialog.getLatestDialog().findViewById(R.id.common_web);
        assertEquals("https://www.grammar-apps.example/", shadowOf(page).getLastLoadedUrl());
        screen.pause();
    }

    @Test
    public void thePointsDialogOpensTheListWhichSaysWhenThereIsNone() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // noti11 opens the points dialog, whose noti_goto starts the list. With nothing seeded,
        // the list shows the empty text and hides the long-press hint.
        home.getSupportActionBar().getCustomView().findViewById(R.id.noti11).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.noti_goto).performClick();

        ActivityController<NotificationMessage> screen =
                Robolectric.buildActivity(NotificationMessage.class, shadowOf(home).getNextStartedActivity()).setup();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.txtNoNotification).getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.longpress).getVisibility());
        screen.pause();
    }

    @Test
    public void aHelperNotificationOpensTheMessagePageThatSharesClosesAndRewardsOnce() {
        new NotificationHelper(app).Notification_normal(7, "Word of the day",
                "<p>Use <b>an</b> before a vowel sound.</p>", "", "bt", "English Grammar", ST_Activity.class);
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        // A content PendingIntent can wrap several intents; the last one is the one that opens the
        // target screen.
        Intent[] taps = shadowOf(posted.contentIntent).getSavedIntents();
        Intent tap = taps[taps.length - 1];

        ST_Activity page = Robolectric.buildActivity(ST_Activity.class, tap).setup().get();
        assertEquals("Word of the day", text(page.findViewById(R.id.sticky), 0));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data
                .contains("<p>Use <b>an</b> before a vowel sound.</p>"));

        // Registers one app that handles plain-text ACTION_SEND, so the share dialog lists exactly
        // that app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), textApp("com.example.messages", "Messages"));
        page.findViewById(R.id.fab_share).performClick();
        ListView apps = ShadowDialog.getLatestDialog().findViewById(R.id.share_list);
        assertEquals(1, apps.getAdapter().getCount());
        assertEquals("Messages", text(row(apps, 0), R.id.tv_app_name));
        tap(apps, 0);
        Intent shared = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.example.messages", shared.getComponent().getPackageName());
        // The shared text holds the message with its tags stripped.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("Use an before a vowel sound."));

        page.findViewById(R.id.btn_close).performClick();
        assertTrue(page.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Opening the page again with the same intent leaves the total at 50 and one noti_read row
        // for id 7.
        Robolectric.buildActivity(ST_Activity.class, tap).setup();
        assertEquals(50, number("select sum(points) from total_points"));
        assertEquals(1, number("select count(*) from noti_read where clickid=7"));
    }

    @Test
    public void aMessagePageOpenedWithoutAMessageStillOffersTheShareList() {
        // An intent with no extras still starts the page, and its share dialog still shows.
        ST_Activity page = Robolectric.buildActivity(ST_Activity.class, new Intent(app, ST_Activity.class)).setup().get();
        page.findViewById(R.id.fab_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Fills in package, activity and application info so the chosen entry can name a component.
     * nonLocalizedLabel makes loadLabel return the given name without resources.
     */
    private static ResolveInfo textApp(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Compose";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = label;
        return info;
    }

    /**
     * Builds a fresh view for the position without recycling, so it reflects the adapter's current
     * data.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Clicks with the adapter's real item id, then idles the main looper so dialogs posted by the
     * click are showing before the test looks for them.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Id 0 means the view itself is the TextView; any other id is looked up inside it.
     */
    private static String text(View view, int id) {
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }

    /**
     * Throws ClassCastException if the laynotify11 background is not a plain colour drawable.
     */
    private static int background(View row) {
        return ((ColorDrawable) row.findViewById(R.id.laynotify11).getBackground()).getColor();
    }

    /**
     * Returns the first column of the first row; a sum over no rows is NULL, which getInt reads as
     * 0.
     */
    private int number(String sql) {
        Cursor c = myDB.rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }
}
