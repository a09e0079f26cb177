/*
 * Pushes messages through the app's GCM entry point and checks what they leave behind. deliver()
 * broadcasts a GCM intent, checks that the receiver started GCMIntentService, runs that service
 * and then drains the background loopers it posts to. The tests then read GCM_Data through
 * DataBaseHelper, the posted notifications, and the shared preferences. One test sends the
 * registration intent instead and checks what the local server received.
 */
package com.brinoria.bestenglishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;

import com.brinoria.stubs.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    /**
     * The Robolectric application that every broadcast, service and preference read goes through.
     */
    private Application app;

    @Before
    public void startTheApp() {
        app = RuntimeEnvironment.getApplication();
        // Running the home screen first sets up what the app prepares at startup, and clearing the
        // started services leaves deliver() to see only the service its push starts.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearStartedServices();
    }

    @Test
    public void aPushIsStoredAndNotifiedOnceAndARepeatIsIgnored() {
        push("s", "Articles", "Use 'an' before a vowel sound.");
        // The second, identical push is neither stored again nor shown again.
        push("s", "Articles", "Use 'an' before a vowel sound.");

        List<String[]> rows = gcmData();
        assertEquals(1, rows.size());
        // Stored as title|message|type|isRead, and a new message is unread (0).
        assertEquals("Articles|Use 'an' before a vowel sound.|s|0", String.join("|", rows.get(0)));
        List<Notification> shown = notifications().getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Articles", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification opens the home screen.
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eachTypeIsKeptOrShownAsItsBranchSays() {
        push("st", "Idioms", "<b>Break the ice</b>: start a talk.");
        push("w", "Grammar site", "https://www.grammar-apps.example/");
        push("ot", "Online test", "https://quiz.example/quiz/showquiz.php?tname=Articles");
        push("ns", "Quiet", "Kept in the list, not shown.");
        // Type u is not stored in GCM_Data; it only writes the update flag and message to
        // preferences.
        push("u", "Update", "A new version is out.");

        List<String[]> rows = gcmData();
        assertEquals(4, rows.size());
        assertEquals("st|w|ot|ns", rows.get(0)[2] + "|" + rows.get(1)[2] + "|" + rows.get(2)[2] + "|" + rows.get(3)[2]);
        // For type ot the message gets "&email=" appended before it is stored.
        assertEquals("https://quiz.example/quiz/showquiz.php?tname=Articles&email=", rows.get(2)[1]);
        // ns is stored without a notification, so only st, w and ot are shown.
        assertEquals(3, notifications().getAllNotifications().size());
        SharedPreferences prefs = app.getSharedPreferences("", Context.MODE_PRIVATE);
        assertEquals("1", prefs.getString("is_updation", ""));
        assertEquals("A new version is out.", prefs.getString("updation_message", ""));
    }

    @Test
    public void withNotificationsOffAPushIsOnlyStored() {
        settins settings = Robolectric.buildActivity(settins.class).setup().get();
        // Tapping the settings checkbox turns notifications off, so the push that follows is
        // stored but not shown.
        settings.findViewById(R.id.notificationcheck).performClick();
        push("s", "Articles", "Use 'an' before a vowel sound.");

        assertEquals(1, gcmData().size());
        assertEquals(0, notifications().getAllNotifications().size());
    }

    // The server stand-in speaks the JDK's TLS, whose start fails while Robolectric puts Conscrypt first.
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void registeringPostsTheIdToTheServerAndKeepsItsAnswer() {
        StubServer.start();
        StubServer.clearReceived();
        Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        registration.putExtra("registration_id", "APA91-test-id");
        // The registration id is posted once to the server's register path as JSON, and the answer
        // is saved to the "rasi" preferences.
        deliver(registration);

        List<String> posts = StubServer.received("register");
        assertEquals(1, posts.size());
        assertTrue(posts.get(0), posts.get(0).contains("\"regId\":\"APA91-test-id\""));
        SharedPreferences rasi = app.getSharedPreferences("rasi", Context.MODE_PRIVATE);
        assertEquals(1, rasi.getInt("isvalid", 0));
        assertEquals(22, rasi.getInt("vcode", 0));
    }

    private void push(String type, String title, String message) {
        // Builds the receive intent that GCM delivers, carrying the extras the service reads.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("date", "12/12/2026");
        deliver(intent);
    }

    /** Sends a GCM intent as the GCM host does and runs the service it reaches. */
    private void deliver(Intent gcmIntent) {
        app.sendBroadcast(gcmIntent);
        // Idling the main looper lets the broadcast receiver run and start the service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        // The service is started with the very intent the receiver built, so it sees the same
        // extras.
        ServiceController<GCMIntentService> service = Robolectric.buildService(GCMIntentService.class, started)
                .create().startCommand(0, 1);
        // The service's work runs on loopers other than the main one, so each of those is idled
        // until its queue is empty before the checks.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        service.destroy();
    }

    private List<String[]> gcmData() {
        // Sorting by id returns the messages in the order they were stored.
        Cursor c = new DataBaseHelper(app).getQry("select title, message, type, isRead from GCM_Data order by id");
        List<String[]> rows = new ArrayList<>();
        while (c.moveToNext()) {
            rows.add(new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3)});
        }
        c.close();
        return rows;
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
