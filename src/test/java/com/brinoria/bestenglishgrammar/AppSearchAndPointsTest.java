/*
 * Robolectric tests for the search screen's quick-link chips and for the points screen. Each test
 * starts from a MainActivity run through setup in @Before, then builds the screens it drives. It
 * taps views and reads the started intents, toasts, dialogs and popups from the shadows. Points
 * are read and written directly in the myDB database, whose total_points table already holds the
 * 25 points from opening the app, which is why expected totals start at 25. Tests that touch the
 * network start StubServer and wait on what it received.
 */
package com.brinoria.bestenglishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinoria.bestenglishgrammar.FlexboxLayout.FlowLayout;
import com.brinoria.bestenglishgrammar.biling_code.Billing_Activity;
import com.brinoria.stubs.StubServer;

import billing.service.BillingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The JDK's own TLS serves the server stand-in and the app's https calls (Conscrypt would take over
// the JDK's EC parameters and break the handshake).
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class AppSearchAndPointsTest {

    @Before
    public void startHome() {
        // The main looper is drained after setup so that any work MainActivity posted has run
        // before a test begins.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SQLiteDatabase myDB() {
        // Opens the same points database the screens read, by name, so rows written here show up
        // in their figures.
        return app().openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
    }

    private static int totalPoints() {
        // Sums every total_points row, the figure Points_view shows as Total Points.
        Cursor c = myDB().rawQuery("select sum(points) from total_points", null);
        c.moveToFirst();
        int sum = c.getInt(0);
        c.close();
        return sum;
    }

    private static void givePoints(int points) {
        // The row is dated today, so it counts toward both the total and today's figure.
        myDB().execSQL("INSERT INTO total_points (date,points) values (?,?)", new Object[]{MainActivity.getDate(), points});
    }

    private static App_search_Activity startSearch() {
        // The looper is drained so the chips are in place before any assertion.
        App_search_Activity search = Robolectric.buildActivity(App_search_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    /** Taps the quick-link chip with this name and returns the intent it started, if any. */
    private static Intent tap(App_search_Activity search, String name) {
        // Finds the chip by its visible text and clicks it, then drains the looper before taking
        // the next started intent. A chip that only opens a dialog or popup therefore gives null,
        // and taking the intent consumes it.
        FlowLayout flow = (FlowLayout) search.findViewById(R.id.flowLayout);
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (((TextView) flow.getChildAt(i)).getText().toString().equals(name)) {
                flow.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf(search).getNextStartedActivity();
            }
        }
        // A missing chip fails the test instead of returning null, since null already means a chip
        // that started nothing.
        throw new AssertionError("no chip " + name);
    }

    private static String textOf(Activity screen) {
        // Billing_Activity sets a single TextView as its whole content, so it is the first child
        // of android.R.id.content.
        return ((TextView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0))
                .getText().toString();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> chips(App_search_Activity search) {
        FlowLayout flow = (FlowLayout) search.findViewById(R.id.flowLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            names.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void searchFiltersTheQuickLinksAndTheIconClearsIt() {
        App_search_Activity search = startSearch();
        List<String> all = chips(search);
        assertEquals(16, all.size());

        EditText box = (EditText) search.findViewById(R.id.serchview);
        // The filter reacts to text changes with no submit; "noun" leaves the parent topic and the
        // subtopic, in that order.
        box.setText("noun");
        assertEquals(List.of("Parts of Speech", "Noun"), chips(search));

        box.setText("zzz");
        assertEquals(0, chips(search).size());
        // With no match the chip scroll is hidden and the empty view is shown in its place.
        assertEquals(View.GONE, search.findViewById(R.id.scroll).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_lay).getVisibility());

        // The search icon empties the box, which restores every chip in its original order.
        search.findViewById(R.id.search_ic).performClick();
        assertEquals("", box.getText().toString());
        assertEquals(all, chips(search));
        assertEquals(View.VISIBLE, search.findViewById(R.id.scroll).getVisibility());
    }

    @Test
    public void chipsOpenTheLessonAndAppScreens() {
        App_search_Activity search = startSearch();
        SharedPreferences gram = app().getSharedPreferences("gram", 0);

        // A main topic with no subtopics opens the lesson swiper and stores its name under
        // maintopic in the gram preferences. Each started screen is then built from that intent to
        // check it starts with what was stored.
        Intent lesson = tap(search, "Articles");
        assertEquals(no_sup_topic_new_swipe.class.getName(), lesson.getComponent().getClassName());
        assertEquals("Articles", gram.getString("maintopic", ""));
        Robolectric.buildActivity(no_sup_topic_new_swipe.class, lesson).setup();

        Intent sub = tap(search, "Parts of Speech");
        assertEquals(select_sub_topic.class.getName(), sub.getComponent().getClassName());
        Robolectric.buildActivity(select_sub_topic.class, sub).setup();

        // A subtopic chip stores its parent under maintopic and itself under subtopic1 before
        // opening new_swipe.
        Intent noun = tap(search, "Noun");
        assertEquals(new_swipe.class.getName(), noun.getComponent().getClassName());
        assertEquals("Parts of Speech", gram.getString("maintopic", ""));
        assertEquals("Noun", gram.getString("subtopic1", ""));
        Robolectric.buildActivity(new_swipe.class, noun).setup();

        Intent settings = tap(search, "Settings");
        assertEquals(settins.class.getName(), settings.getComponent().getClassName());
        assertEquals("homescreen", settings.getStringExtra("from"));
        Intent myPoints = tap(search, "My Points");
        assertEquals(Points_view.class.getName(), myPoints.getComponent().getClassName());
        Robolectric.buildActivity(Points_view.class, myPoints).setup();
        // These screens are checked only for their target class and are not built.
        String[][] screens = {
                {"Test Levels", MainActivity1.class.getName()},
                {"Study Plan", stadyplan.class.getName()},
                {"Notifications", NotificationMessage.class.getName()}};
        for (String[] screen : screens) {
            assertEquals(screen[1], tap(search, screen[0]).getComponent().getClassName());
        }
    }

    @Test
    public void chipsRateShareAndOpenTheOutsidePages() {
        App_search_Activity search = startSearch();

        // Each outside link is a view intent whose data string is compared exactly.
        assertEquals("market://details?id=com.brinoria.bestenglishgrammar", tap(search, "Rate Us").getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=ExamplePublisher", tap(search, "More Apps").getDataString());
        assertEquals("https://www.facebook.com/ExamplePublisher", tap(search, "Our FB Page").getDataString());
        // Share wraps an ACTION_SEND in a chooser, so the inner intent is read from EXTRA_INTENT.
        Intent chooser = tap(search, "Share App");
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(MainActivity.share_msg, share.getStringExtra(Intent.EXTRA_TEXT));

        // About us starts no activity; it shows a popup, taken from the application shadow.
        assertNull(tap(search, "About us"));
        PopupWindow about = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(about.isShowing());
        assertEquals("Version 1.0", ((TextView) about.getContentView().findViewById(R.id.version_name1)).getText().toString());
        about.getContentView().findViewById(R.id.feedback).performClick();
        // Feedback from the popup also goes through a chooser; the address is the scheme-specific
        // part of the inner intent's data.
        Intent mail = shadowOf(search).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MainActivity.email_feedback, mail.getData().getSchemeSpecificPart());
        assertEquals(MainActivity.email_subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void feedbackIsPostedAndThePrivacyPageOpens() throws InterruptedException {
        // The stub server has to be up before the screen posts, and clearing it drops bodies left
        // by earlier tests so the count below is exact.
        StubServer.start();
        StubServer.clearReceived();
        App_search_Activity search = startSearch();
        tap(search, "Feedback");
        Dialog feedback = latestDialog();

        // An empty feedback is refused with a toast and the dialog stays open.
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("Please Enter Your Feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());

        feedback.findViewById(R.id.feed_privacy).performClick();
        // The policy link is followed into Privacy_Policy to check which page it loads.
        Intent privacy = shadowOf(search).getNextStartedActivity();
        Privacy_Policy page = Robolectric.buildActivity(Privacy_Policy.class, privacy).setup().get();
        assertEquals("https://www.grammar-apps.example/privacy.php",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        ((EditText) feedback.findViewById(R.id.editfeedback)).setText("More tests, please");
        ((EditText) feedback.findViewById(R.id.feedback_email)).setText("me@mail.example");
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("Feedback Send Thank You", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isShowing());
        // The post is waited for instead of read at once; the JSON body must carry both fields and
        // the fixed app type.
        List<String> posted = StubServer.awaitReceived("feedback", 1);
        assertEquals(1, posted.size());
        assertTrue(posted.get(0), posted.get(0).contains("\"feedback\":\"More tests, please\""));
        assertTrue(posted.get(0), posted.get(0).contains("\"email\":\"me@mail.example\""));
        assertTrue(posted.get(0), posted.get(0).contains("\"type\":\"BEG\""));
    }

    @Test
    public void removeAdsNeeds2500PointsTakesThemOnceAndCancelShowsTheGuide() {
        App_search_Activity search = startSearch();
        tap(search, "Remove Ads");
        Dialog remove = latestDialog();
        // With only the 25 starting points the points route is refused.
        remove.findViewById(R.id.purches).performClick();
        assertEquals("Please earn 2500 points", ShadowToast.getTextOfLatestToast());

        // Cancel opens the guide dialog on its first page, and next flips it to the second.
        remove.findViewById(R.id.cancel).performClick();
        AViewFlipper guide = (AViewFlipper) latestDialog().findViewById(R.id.view_flip);
        assertEquals(0, guide.getDisplayedChild());
        latestDialog().findViewById(R.id.next).performClick();
        assertEquals(1, guide.getDisplayedChild());

        givePoints(3000);
        tap(search, "Remove Ads");
        remove = latestDialog();
        // At 3025 points the button text changes, and using it asks for confirmation before
        // anything is taken.
        assertEquals("Remove Ads Using Earned Points", ((TextView) remove.findViewById(R.id.purches)).getText().toString());
        remove.findViewById(R.id.purches).performClick();
        Dialog confirm = latestDialog();
        confirm.findViewById(R.id.yes).performClick();
        assertEquals("Ads removed successfully", ShadowToast.getTextOfLatestToast());
        // The removal is stored as okremove under remo in the preferences file with the empty
        // name, and exactly 2500 leaves the total: 25 + 3000 - 2500 = 525.
        assertEquals("okremove", app().getSharedPreferences("", 0).getString("remo", ""));
        assertEquals(25 + 3000 - 2500, totalPoints());

        // A second attempt is stopped by that flag, so the points are taken only once.
        tap(search, "Remove Ads");
        assertEquals("Already ads removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseGoesToTheBillingScreenWhichSaysItIsNotDone() {
        App_search_Activity search = startSearch();
        tap(search, "Remove Ads");
        TextView purchase = (TextView) latestDialog().findViewById(R.id.purchase);
        assertEquals(View.VISIBLE, purchase.getVisibility());
        purchase.performClick();
        Dialog buy = latestDialog();
        assertEquals("Purchase once to enjoy ad free version for Lifetime.",
                ((TextView) buy.findViewById(R.id.review)).getText().toString());
        buy.findViewById(R.id.purchase).performClick();
        Intent billing = shadowOf(search).getNextStartedActivity();
        assertEquals(Billing_Activity.class.getName(), billing.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(Billing_Activity.class, billing).setup().get();
        // With the billing service reporting nothing bought, the screen says so and the purchase
        // preference stays empty.
        assertEquals("The purchase is not done.", textOf(screen));
        assertEquals("", new SharedPreference().getString(app(), "purchase"));

        // The flag is reset in finally so later tests see an unbought product even when an
        // assertion fails.
        BillingService.setPurchasedForTest(Billing_Activity.PRODUCT_ID, true);
        try {
            screen = Robolectric.buildActivity(Billing_Activity.class, billing).setup().get();
            assertEquals("You have purchased successfully.", textOf(screen));
            // Once purchase is yes, the offer dialog shows the success text instead of the offer.
            tap(search, "Remove Ads");
            latestDialog().findViewById(R.id.purchase).performClick();
            assertEquals("You have purchased successfully.",
                    ((TextView) latestDialog().findViewById(R.id.review)).getText().toString());
        } finally {
            BillingService.setPurchasedForTest(Billing_Activity.PRODUCT_ID, false);
        }
    }

    private static void addPoints(String table, String date, int points, String type) {
        // Writes the same points to a source table and to total_points, matching how the screen
        // splits its figures: per-source counts come from the first, totals from the second. type
        // is pasted into the SQL as a literal, and null leaves that column out.
        myDB().execSQL(type == null ? "INSERT INTO " + table + " (date,points) values (?,?)"
                : "INSERT INTO " + table + " (date,points,type) values (?,?,'" + type + "')", new Object[]{date, points});
        myDB().execSQL("INSERT INTO total_points (date,points) values (?,?)", new Object[]{date, points});
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void pointsShowTheTotalsPerSourceTodaysAndTheBarTowards2500() {
        String today = MainActivity.getDate();
        addPoints("app_share", today, 25, "whatsapp");
        addPoints("app_share", "01/01/2020", 25, "gmail");
        addPoints("test_right", today, 3, "Practice");
        addPoints("test_right", today, 4, "Test");
        addPoints("online_test", today, 10, null);
        addPoints("daily_test", today, 25, null);
        addPoints("noti_read", "01/01/2020", 25, null);

        Points_view points = Robolectric.buildActivity(Points_view.class).setup().get();
        // App opened comes only from the 25 starting points; both shares count whatever their
        // date.
        assertEquals("App opened one day.\n\nPoints Earned- 25", text(points, R.id.app_title));
        assertEquals("Two times app shared.\n\nPoints Earned - 50", text(points, R.id.app_title1));
        assertEquals("Install our other applications get 100 points for each install.", text(points, R.id.app_title2));
        assertEquals("Three Questions right in practice.\n\nPoints Earned - 3", text(points, R.id.app_title4));
        assertEquals("Two Questions right in test.\n\nPoints Earned - 4", text(points, R.id.app_title5));
        assertEquals("Total online test played one time.\n\nPoints Earned - 10", text(points, R.id.app_title6));
        assertEquals("Total daily test played one time.\n\nPoints Earned - 25", text(points, R.id.app_title7));
        assertEquals("Total notification read one.\n\nPoints Earned - 25", text(points, R.id.app_title8));
        // The total sums every row: 25 + 25 + 25 + 3 + 4 + 10 + 25 + 25 = 142, and today's figure
        // leaves out the two older rows: 142 - 25 - 25 = 92.
        assertEquals("Total Points\n142", text(points, R.id.total));
        assertEquals("Today's Point\n92", text(points, R.id.today));

        SeekBar bar = (SeekBar) points.findViewById(R.id.seekBar_luminosite);
        assertTrue(bar.isShown());
        assertEquals(2500, bar.getMax());
        // The bar counts up to 2500 and the text shows what is left: 2500 - 142 = 2358.
        assertEquals(142, bar.getProgress());
        assertEquals("Need more 2358 points to remove Ads", text(points, R.id.content));
    }

    @Test
    public void pointsWithNothingEarnedTellWhatEachSourceGives() {
        Points_view points = Robolectric.buildActivity(Points_view.class).setup().get();
        // With empty tables each source shows what it offers instead of a count.
        assertEquals("You get 25 points everytime you share the app.", text(points, R.id.app_title1));
        assertEquals("Complete an online test and get 10 points.", text(points, R.id.app_title6));
        assertEquals("25 points for each notification read.", text(points, R.id.app_title8));
    }

    @Test
    public void pointsGoButtonsOpenTheirScreens() {
        Points_view points = Robolectric.buildActivity(Points_view.class).setup().get();
        SharedPreferences gram = app().getSharedPreferences("gram", 0);

        // Practice and test both open select_test_topic; only the type preference they store tells
        // them apart.
        points.findViewById(R.id.pra_goto).performClick();
        Intent practice = shadowOf(points).getNextStartedActivity();
        assertEquals(select_test_topic.class.getName(), practice.getComponent().getClassName());
        assertEquals("Practice", gram.getString("type", ""));
        Robolectric.buildActivity(select_test_topic.class, practice).setup();
        points.findViewById(R.id.tet_goto).performClick();
        assertEquals(select_test_topic.class.getName(), shadowOf(points).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Test", gram.getString("type", ""));

        points.findViewById(R.id.share_goto).performClick();
        Intent share = shadowOf(points).getNextStartedActivity();
        assertEquals(ShareApp1.class.getName(), share.getComponent().getClassName());
        assertEquals("shareapp", share.getStringExtra("from1"));
        points.findViewById(R.id.other_goto).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
                shadowOf(points).getNextStartedActivity().getDataString());
        points.findViewById(R.id.noti_goto).performClick();
        assertEquals(NotificationMessage.class.getName(), shadowOf(points).getNextStartedActivity().getComponent().getClassName());

        // With no daily_save row for today, daily opens the test and sets review2 to 0; once a row
        // for today exists it opens the report instead.
        points.findViewById(R.id.daily_goto).performClick();
        assertEquals(dailytest.class.getName(), shadowOf(points).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, gram.getInt("review2", -1));
        new DataBaseHelper(app()).getWritableDatabase().execSQL(
                "INSERT INTO daily_save (uid,date) values ('1001',?)", new Object[]{Points_view.getTodayDate()});
        points.findViewById(R.id.daily_goto).performClick();
        assertEquals(dailytestreporttable.class.getName(), shadowOf(points).getNextStartedActivity().getComponent().getClassName());

        // Tapping the total opens the guide dialog with the flipper.
        points.findViewById(R.id.total123).performClick();
        assertNotNull(latestDialog().findViewById(R.id.view_flip));
    }

    @Test
    public void onlineTestsComeFromTheQuizServerAndATestGivesItsPointsOnce() {
        StubServer.start();
        Points_view points = Robolectric.buildActivity(Points_view.class).setup().get();
        points.findViewById(R.id.on_goto).performClick();
        // The test list reaches the screen asynchronously from the stub server, so the looper is
        // drained in a loop until the list view exists, for at most 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (latestDialog().findViewById(R.id.listView1) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        Dialog list = latestDialog();
        assertEquals("Online Test", ((TextView) list.findViewById(R.id.tittxt)).getText().toString());
        ListView tests = (ListView) list.findViewById(R.id.listView1);
        assertEquals(3, tests.getAdapter().getCount());
        assertEquals("Articles Test", tests.getAdapter().getItem(0));

        // populateItems lays out the rows so performItemClick can click row 0.
        shadowOf(tests).populateItems();
        // The same test is opened twice; its page URL carries the device id as email and the test
        // name, and points are expected only on the first opening.
        for (int twice = 0; twice < 2; twice++) {
            shadowOf(tests).performItemClick(0);
            Dialog page = latestDialog();
            assertEquals("https://quiz.example/quiz/showquiz.php?email=" + AccountUtil.getEmail(app()) + "&tname=Articles Test",
                    shadowOf((android.webkit.WebView) page.findViewById(R.id.common_web)).getLastLoadedUrl());
            page.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 25 starting points plus 10 for one online test, not 20 for two.
        assertEquals(25 + 10, totalPoints());
        assertEquals("Total online test played one time.\n\nPoints Earned - 10", text(points, R.id.app_title6));
    }

    @Test
    public void pointsRemoveAdsOnlyWith2500PointsAndOnlyOnce() {
        Points_view points = Robolectric.buildActivity(Points_view.class).setup().get();
        points.findViewById(R.id.purches).performClick();
        assertEquals("Please earn 2500 points", ShadowToast.getTextOfLatestToast());

        // 2600 is enough, and the screen is rebuilt so it reads the new total.
        givePoints(2600);
        points = Robolectric.buildActivity(Points_view.class).setup().get();
        assertEquals("Congratz! You have Earned 2500 points!! To REMOVE ADS\nClick On Remove Ads", text(points, R.id.mainheader));
        // Past 2500 the bar is hidden and the remove button is shown in its place.
        assertFalse(points.findViewById(R.id.seekBar_luminosite).isShown());
        assertTrue(points.findViewById(R.id.purches).isShown());
        points.findViewById(R.id.purches).performClick();
        assertEquals("Ads removed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("okremove", app().getSharedPreferences("", 0).getString("remo", ""));
        // 25 + 2600 - 2500 = 125 points remain after removal.
        assertEquals(25 + 2600 - 2500, totalPoints());

        points.findViewById(R.id.purches).performClick();
        assertEquals("Already ads removed", ShadowToast.getTextOfLatestToast());
    }
}
