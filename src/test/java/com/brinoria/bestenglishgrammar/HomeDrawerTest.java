/*
 * Drives MainActivity's drawer, its points dialog, the remove-ads and theme entries, and ShareApp1
 * under Robolectric, then checks the started intents, toasts, dialogs, preferences and sums over
 * the myDB point tables. The helpers tap drawer rows by their flat list position and idle the main
 * looper after each action so posted work has run. Each read of a started intent takes the next
 * one from the queue, so the order of reads must match the order of taps. The asserted sums show
 * that a fresh start already puts 25 points into total_points.
 */
package com.brinoria.bestenglishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The home screen's drawer, the points dialog and sharing, run through MainActivity and ShareApp1. */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static MainActivity startHome() {
        // setup takes the activity through create, start and resume; idling afterwards runs what
        // those steps posted.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a drawer row as the user does: the ExpandableListView expands the group, onGroupExpand acts. */
    private static void tapDrawer(MainActivity home, int group) {
        ExpandableListView list = (ExpandableListView) home.findViewById(R.id.lvExp);
        // Group index and list position differ once a group is expanded, because its children take
        // list rows. For example, if group 8 is expanded with five children shown, group 9 sits at
        // flat position 14.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        // A freshly made row view stands in for the tapped view; the group index is passed as the
        // id.
        list.performItemClick(list.getAdapter().getView(flat, null, list), flat, group);
        idle();
    }

    private static View dialogView(int id) {
        // Reads from whichever dialog was shown last, so a call must follow the tap that opened
        // the dialog.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private SQLiteDatabase myDB() {
        return context.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
    }

    private int sum(String sql) {
        Cursor c = myDB().rawQuery(sql, null);
        // Reads the first column of the first row, so the query must return a single value such as
        // a sum or count.
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registers the package with the shadow package manager so the app sees it as installed.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** Taps a drawer row and returns the intent it started. */
    private static Intent tapDrawerAndFollow(MainActivity home, int group) {
        tapDrawer(home, group);
        return shadowOf(home).getNextStartedActivity();
    }

    private static String nextScreenFromDrawer(MainActivity home, int group) {
        return tapDrawerAndFollow(home, group).getComponent().getClassName();
    }

    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The ACTION_SEND intent the activity started, directly or through a chooser. */
    private static Intent nextSend(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // A send started through a chooser is unwrapped to the intent carried in EXTRA_INTENT.
        return Intent.ACTION_CHOOSER.equals(started.getAction())
                ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndPages() {
        MainActivity home = startHome();
        // Groups 1, 6, 8, 9 and 10 open dialogs, a popup or sub-rows and are checked in their own
        // tests.
        assertEquals(NotificationMessage.class.getName(), nextScreenFromDrawer(home, 0));
        assertEquals("market://details?id=com.brinoria.bestenglishgrammar", tapDrawerAndFollow(home, 2).getDataString());
        assertEquals(ShareApp1.class.getName(), nextScreenFromDrawer(home, 3));
        assertEquals(settins.class.getName(), nextScreenFromDrawer(home, 4));
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", tapDrawerAndFollow(home, 5).getDataString());
        assertEquals("https://www.facebook.com/ExamplePage", tapDrawerAndFollow(home, 7).getDataString());

        // Group 11 opens a dialog whose WebView loads the privacy page.
        tapDrawer(home, 11);
        WebView page = (WebView) dialogView(R.id.webView);
        assertEquals("https://www.grammar-apps.example/privacy.php", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsNothingOffline() {
        MainActivity home = startHome();
        tapDrawer(home, 1);
        Dialog feedback = ShadowDialog.getLatestDialog();

        // Submitting an empty text only shows a toast; the dialog stays open.
        click(feedback.findViewById(R.id.submit));
        assertEquals("Please Enter Your Feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());

        // the post itself (online) is the network issue's; offline the text stays for a retry
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, the typed text is kept in the still-open dialog.
        shadowOf(network).setActiveNetworkInfo(null);
        ((EditText) feedback.findViewById(R.id.editfeedback)).setText("More tests on tenses, please");
        click(feedback.findViewById(R.id.submit));
        assertEquals("Hey buddy, connect to the network", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());
    }

    @Test
    public void removeAdsSpends2500PointsHidesTheAdPlacesAndKeepsTheRemainder() {
        MainActivity home = startHome();
        // 3075 plus the 25 from the start makes 3100; spending 2500 leaves the single row of 600
        // asserted below.
        myDB().execSQL("INSERT INTO total_points (date,points) values (?,?)", new Object[]{"01/01/2026", 3075});
        tapDrawer(home, 6);
        click(dialogView(R.id.purches));

        assertEquals("ok ads removed", ShadowToast.getTextOfLatestToast());
        // "remo" set to "okremove" in the preferences named "" marks the removal; the second tap
        // of group 6 reads it and answers "Already ads removed".
        assertEquals("okremove", context.getSharedPreferences("", 0).getString("remo", ""));
        assertEquals(View.GONE, home.findViewById(R.id.linearadd).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearadd1).getVisibility());
        Cursor rows = myDB().rawQuery("SELECT points FROM total_points", null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals(600, rows.getInt(0));
        rows.close();

        tapDrawer(home, 6);
        assertEquals("Already ads removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeAdsWithFewerPointsSaysSoAndItsSecondButtonOpensTheGuidePages() {
        MainActivity home = startHome();
        tapDrawer(home, 6);
        click(dialogView(R.id.purches));
        // Only the 25 starting points exist, so the purchase is refused and the sum is unchanged.
        assertEquals("Please earn 2500 points", ShadowToast.getTextOfLatestToast());
        assertEquals("", context.getSharedPreferences("", 0).getString("remo", ""));
        assertEquals(25, sum("SELECT sum(points) FROM total_points"));

        // Cancel switches the dialog to guide pages in an AViewFlipper; two taps on next go from
        // page 0 to 2, and pre goes back to 1.
        click(dialogView(R.id.cancel));
        AViewFlipper pages = (AViewFlipper) dialogView(R.id.view_flip);
        assertEquals(0, pages.getDisplayedChild());
        click(dialogView(R.id.next));
        click(dialogView(R.id.next));
        assertEquals(2, pages.getDisplayedChild());
        click(dialogView(R.id.pre));
        assertEquals(1, pages.getDisplayedChild());
    }

    @Test
    public void themesRecolourTheScreenAndTheColourStays() {
        MainActivity home = startHome();
        // Children 0 to 4 of group 8 map in order to these colours.
        String[] colours = {"#f44336", "#2196F3", "#5ACC5F", "#FF9800", "#673AB7"};
        for (int child = 0; child < colours.length; child++) {
            tapTheme(home, child);
            assertEquals(colours[child], context.getSharedPreferences("", 0).getString("color", ""));
            assertEquals(Color.parseColor(colours[child]), ((ColorDrawable) home.findViewById(R.id.mainframe).getBackground()).getColor());
            assertEquals(Color.parseColor(colours[child]), home.getWindow().getStatusBarColor());
        }

        // A new MainActivity reads the last stored "color", #673AB7, for both the background and
        // the status bar.
        MainActivity again = startHome();
        assertEquals(Color.parseColor("#673AB7"), ((ColorDrawable) again.findViewById(R.id.mainframe).getBackground()).getColor());
        assertEquals(Color.parseColor("#673AB7"), again.getWindow().getStatusBarColor());
    }

    /** Opens the Themes group and taps one of its colours. */
    private static void tapTheme(MainActivity home, int child) {
        ExpandableListView list = (ExpandableListView) home.findViewById(R.id.lvExp);
        // Tapping an expanded group would collapse it, so the group is only tapped when it is
        // closed.
        if (!list.isGroupExpanded(8)) {
            tapDrawer(home, 8);
        }
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(8, child));
        list.performItemClick(list.getAdapter().getView(flat, null, list), flat, child);
        idle();
    }

    @Test
    public void drawerEntriesThatOpenAScreenAnswerASecondTap() {
        MainActivity home = startHome();
        // Each of these groups must start the same component on a repeat tap, not only on the
        // first.
        for (int group : new int[]{0, 3, 4}) {
            Intent first = tapDrawerAndFollow(home, group);
            assertEquals(first.getComponent(), tapDrawerAndFollow(home, group).getComponent());
        }
        tapDrawer(home, 11);
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.dismiss();
        tapDrawer(home, 11);
        // After the first privacy dialog is dismissed, a second tap must show a new dialog.
        assertTrue(ShadowDialog.getLatestDialog() != privacy);
    }

    @Test
    public void aboutShowsTheVersionAndItsLinks() {
        MainActivity home = startHome();
        tapDrawer(home, 9);
        // About is shown as a PopupWindow, not a dialog, so it is read through the application's
        // shadow.
        PopupWindow about = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(about.isShowing());
        View content = about.getContentView();
        assertEquals("Version 1.0", ((TextView) content.findViewById(R.id.version_name1)).getText().toString());

        click(content.findViewById(R.id.face));
        assertEquals("https://www.facebook.com/ExamplePage", shadowOf(home).getNextStartedActivity().getDataString());
        click(content.findViewById(R.id.feedback));
        // The feedback link wraps a mailto intent in a chooser, so the address is read from
        // EXTRA_INTENT.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getScheme());
        assertEquals("feedback@grammar-apps.example", mail.getData().getSchemeSpecificPart());
        click(content.findViewById(R.id.developlink));
        assertEquals("https://www.grammar-apps.example", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void pointsDialogShowsTotalsPerSourceAndTodays() {
        MainActivity home = startHome();
        SQLiteDatabase db = myDB();
        // Worked totals: one inserted daily_open row plus the start's own gives two days, 50;
        // total is 1000 plus 25 = 1025, shown as "1k". Today's 57 is 25 from today's open, 25 from
        // today's share, 3 from practice and 4 from the test; the older daily_test row is left
        // out.
        String today = MainActivity.getDate();
        db.execSQL("INSERT INTO daily_open (date,points) values ('01/01/2026',25)");
        db.execSQL("INSERT INTO app_share (date,points,type) values (?,25,'whatsapp')", new Object[]{today});
        db.execSQL("INSERT INTO app_share (date,points,type) values ('01/01/2026',25,'sms')");
        db.execSQL("INSERT INTO test_right (date,points,uid,type) values (?,3,1,'Practice')", new Object[]{today});
        db.execSQL("INSERT INTO test_right (date,points,uid,type) values (?,4,2,'Test')", new Object[]{today});
        db.execSQL("INSERT INTO daily_test (date,points) values ('01/01/2026',25)");
        db.execSQL("INSERT INTO total_points (date,points) values ('01/01/2026',1000)");

        home.getSupportActionBar().getCustomView().findViewById(R.id.noti11).performClick();
        idle();
        assertEquals("App opened two days.\n\nPoints Earned- 50", text(R.id.app_title));
        assertEquals("Two times app shared.\n\nPoints Earned - 50", text(R.id.app_title1));
        assertEquals("Install our other applications get 100 points for each install.", text(R.id.app_title2));
        assertEquals("Three Questions right in practice.\n\nPoints Earned - 3", text(R.id.app_title4));
        assertEquals("Two Questions right in test.\n\nPoints Earned - 4", text(R.id.app_title5));
        assertEquals("Total daily test played one time.\n\nPoints Earned - 25", text(R.id.app_title7));
        assertEquals("Total Points\n1k", text(R.id.total));
        assertEquals("Today's Point\n57", text(R.id.today));

        // Group 10 opens the same points dialog from the drawer.
        tapDrawer(home, 10);
        assertEquals("Total Points\n1k", text(R.id.total));
    }

    private static String text(int id) {
        return ((TextView) dialogView(id)).getText().toString();
    }

    @Test
    public void pointsDialogShortcutsOpenWhatTheyName() {
        MainActivity home = startHome();
        // The practice and test shortcuts store "type" in the "gram" preferences before opening
        // select_test_topic.
        SharedPreferences gram = context.getSharedPreferences("gram", 0);
        tapDrawer(home, 10);

        click(dialogView(R.id.share_goto));
        assertEquals(ShareApp1.class.getName(), nextScreen(home));
        click(dialogView(R.id.noti_goto));
        assertEquals(NotificationMessage.class.getName(), nextScreen(home));
        click(dialogView(R.id.pra_goto));
        assertEquals(select_test_topic.class.getName(), nextScreen(home));
        assertEquals("Practice", gram.getString("type", ""));
        click(dialogView(R.id.tet_goto));
        assertEquals(select_test_topic.class.getName(), nextScreen(home));
        assertEquals("Test", gram.getString("type", ""));
        click(dialogView(R.id.other_goto));
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", shadowOf(home).getNextStartedActivity().getDataString());

        // the daily test: no test saved today starts it, a saved one opens its report
        click(dialogView(R.id.daily_goto));
        assertEquals(dailytest.class.getName(), nextScreen(home));
        // Today's row in daily_save, dated dd/MM/yyyy, switches the daily shortcut from dailytest
        // to its report; the row is written through DataBaseHelper rather than myDB.
        DataBaseHelper content = new DataBaseHelper(context);
        content.getWritableDatabase().execSQL("INSERT INTO daily_save (id,uid,date) values (1,'1001',?)",
                new Object[]{new SimpleDateFormat("dd/MM/yyyy").format(new Date())});
        click(dialogView(R.id.daily_goto));
        assertEquals(dailytestreporttable.class.getName(), nextScreen(home));

        click(dialogView(R.id.total123));
        assertTrue(dialogView(R.id.view_flip) instanceof AViewFlipper);
    }

    @Test
    public void shareScreenButtonsStartTheShareAndGive25PointsEach() {
        startHome();
        for (String pkg : new String[]{"com.whatsapp", "com.twitter.android", "com.google.android.gm",
                "com.google.android.apps.plus", "com.facebook.katana"}) {
            install(pkg);
        }
        ShareApp1 share = Robolectric.buildActivity(ShareApp1.class).setup().get();
        int[] buttons = {R.id.btnwapp, R.id.btntwiter, R.id.btngmail, R.id.btngplus, R.id.btnfbshare, R.id.btnsms};
        String[] types = {"whatsapp", "twiter", "gmail", "gplus", "fbshare", "sms"};
        // The SMS button sends no package, hence null.
        String[] targets = {"com.whatsapp", "com.twitter.android", "com.google.android.gm",
                "com.google.android.apps.plus", "com.facebook.katana", null};
        for (int i = 0; i < buttons.length; i++) {
            click(share.findViewById(buttons[i]));
            assertEquals(types[i], targets[i], nextSend(share).getPackage());
            assertEquals(25, sum("SELECT sum(points) FROM app_share WHERE type='" + types[i] + "'"));
        }
        // 25 from the start plus six shares of 25 gives 175.
        assertEquals(25 + 6 * 25, sum("SELECT sum(points) FROM total_points"));
    }

    @Test
    public void aShareTargetThatIsNotInstalledGivesNoPoints() {
        startHome();
        ShareApp1 share = Robolectric.buildActivity(ShareApp1.class).setup().get();
        click(share.findViewById(R.id.btnwapp));
        assertEquals("Please install app", ShadowToast.getTextOfLatestToast());
        // An uninstalled target gives a toast, starts nothing and writes no app_share row.
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals(0, sum("SELECT count(*) FROM app_share"));
    }

    @Test
    public void sharePromptComesTwoDaysAfterTheFirstStartAndGivesPoints() throws Exception {
        startHome();
        SharedPreferences prefs = context.getSharedPreferences("", 0);
        SimpleDateFormat dat = new SimpleDateFormat("dd:MM:yyyy");
        Calendar inTwoDays = Calendar.getInstance();
        inTwoDays.add(Calendar.DATE, 2);
        // The first start stores "dat" as the date two days ahead in dd:MM:yyyy; parsing and
        // formatting again makes the comparison independent of how the value was written.
        assertEquals(dat.format(inTwoDays.getTime()), dat.format(dat.parse(prefs.getString("dat", ""))));
        assertEquals(0, prefs.getInt("share_app", 0));

        // two days later
        prefs.edit().putString("dat", dat.format(new Date())).commit();
        String[] targets = {"com.facebook.katana", "com.google.android.gm", "com.whatsapp", "com.twitter.android"};
        for (String pkg : targets) {
            install(pkg);
        }
        MainActivity home = startHome();
        // "share_app" becomes 1 once the prompt has been shown.
        assertEquals(1, prefs.getInt("share_app", 0));
        int[] buttons = {R.id.txtfb_share, R.id.txtmail_share, R.id.txtwa_share, R.id.txttw_share};
        String[] types = {"fbshare", "gmail", "whatsapp", "twiter"};
        for (int i = 0; i < buttons.length; i++) {
            click(dialogView(buttons[i]));
            Intent send = nextSend(home);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(targets[i], send.getPackage());
            assertEquals(25, sum("SELECT sum(points) FROM app_share WHERE type='" + types[i] + "'"));
        }
        // 25 from the start plus four shares of 25 gives 125.
        assertEquals(25 + 4 * 25, sum("SELECT sum(points) FROM total_points"));
    }

    @Test
    public void sharePromptReturnsOnEvery20thStart() {
        startHome();
        SharedPreferences prefs = context.getSharedPreferences("", 0);
        // With "sharecall" at 18, the next start raises it to 19 and shows no new dialog; the
        // start after that shows the prompt and resets it to 0.
        prefs.edit().putInt("share_app", 1).putInt("sharecount", 0).putInt("sharecall", 18).commit();
        Dialog before = ShadowDialog.getLatestDialog();

        MainActivity home = startHome();
        assertEquals(19, prefs.getInt("sharecall", 0));
        assertEquals(before, ShadowDialog.getLatestDialog());
        // Closes this home screen before the next one starts.
        home.onBackPressed();

        startHome();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.txtwa_share) != null);
        assertEquals(0, prefs.getInt("sharecall", 0));
    }

    @Test
    public void installingAPromotedAppGives100PointsOnce() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        install("brinoria.math.aptitude");
        // Each resume looks for installed promoted apps, but the same app pays only once: 100 in
        // other_install, and 25 plus 100 gives 125 in total_points.
        home.pause().resume();
        home.pause().resume();
        assertEquals(100, sum("SELECT sum(points) FROM other_install"));
        assertEquals(125, sum("SELECT sum(points) FROM total_points"));
    }
}
