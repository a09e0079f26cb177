/*
 * Checks the online features against StubServer: the online test list reached from the points
 * dialog and from the test-level screen, the points for opening a test, and the feedback form's
 * post body. Each test starts the server, clears what it has received, fixes the device's
 * ANDROID_ID and starts the home screen. The test list is fetched on a worker thread, so
 * waitForTestList polls the main looper until the list dialog appears. Points are read back from
 * total_points in myDB.
 */
package com.brinoria.bestenglishgrammar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.brinoria.stubs.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Online tests, feedback and the privacy page, against the server stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class OnlineServicesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity home;

    @Before
    public void startServerAndHome() {
        StubServer.start();
        StubServer.clearReceived();
        // The fixed ANDROID_ID appears as the email parameter in the expected quiz URLs below.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pointsDialogOnlineTestListsTheServersTestsAndGivesTenPointsOncePerTest() {
        home.findViewById(R.id.noti11).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.on_goto).performClick();
        ListView list = (ListView) waitForTestList().findViewById(R.id.listView1);
        // The server returns three tests, with Articles Test first.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Articles Test", list.getAdapter().getItem(0));

        int before = totalPoints();
        // The first open of a test adds 10 points; clicking the same test again below leaves the
        // total unchanged.
        shadowOf(list).clickFirstItemContainingText("Tenses Test");
        WebView web = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.common_web);
        // This screen's quiz URL uses a different host from the test-level screen's URL below.
        assertEquals("https://www.grammar-apps.example/quiz/showquiz.php?email=dev42&tname=Tenses Test",
                shadowOf(web).getLastLoadedUrl());
        assertEquals(before + 10, totalPoints());

        shadowOf(list).clickFirstItemContainingText("Tenses Test");
        assertEquals(before + 10, totalPoints());
    }

    @Test
    public void testLevelOnlineTestOpensAQuizOnTheQuizHostAndSaysSoWhenOffline() {
        MainActivity1 tests = Robolectric.buildActivity(MainActivity1.class).setup().get();
        tests.findViewById(R.id.btnonlinetest).performClick();
        ListView list = (ListView) waitForTestList().findViewById(R.id.listView1);
        shadowOf(list).clickFirstItemContainingText("Prepositions Test");
        WebView web = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.common_web);
        assertEquals("https://quiz.example/quiz/showquiz.php?email=dev42&tname=Prepositions Test",
                shadowOf(web).getLastLoadedUrl());
        // Opening a test from the test-level screen records one online_test row keyed by the test
        // name.
        Cursor row = myDB().rawQuery("SELECT points FROM online_test WHERE clickid=?", new String[]{"Prepositions Test"});
        assertEquals(1, row.getCount());
        row.close();

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the onlinetest tile shows a toast, matched exactly, spelling
        // included.
        shadowOf(cm).setActiveNetworkInfo(null);
        tests.findViewById(R.id.onlinetest).performClick();
        assertEquals("Please Check Your Internet Conection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void feedbackSubmitPostsTheTextEmailModelAndVersionToTheServer() throws InterruptedException {
        ExpandableListView drawer = (ExpandableListView) home.findViewById(R.id.lvExp);
        // Child 1 of the drawer list is the feedback entry, and clicking it opens the form dialog.
        drawer.performItemClick(drawer.getChildAt(1), 1, drawer.getItemIdAtPosition(1));
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.editfeedback)).setText("More tests on articles, please");
        ((EditText) form.findViewById(R.id.feedback_email)).setText("ann@mail.example");
        form.findViewById(R.id.submit).performClick();

        // The toast is read at once, while the post body is awaited from the server's feedback
        // path.
        assertEquals("Feadback Send Thank You", ShadowToast.getTextOfLatestToast());
        List<String> posts = StubServer.awaitReceived("feedback", 1);
        assertEquals(1, posts.size());
        // Compared exactly: fixed type, both form fields, Build.MODEL and version code 1, in this
        // key order.
        assertEquals("{\"type\":\"BEG\",\"feedback\":\"More tests on articles, please\",\"email\":\"ann@mail.example\","
                + "\"model\":\"" + android.os.Build.MODEL + "\",\"vcode\":\"1\"}", posts.get(0));
    }

    /** Lets the worker thread fetch the test names, until the list dialog is shown. */
    private Dialog waitForTestList() {
        // Polls for up to 20 seconds. Each round idles the main looper so results posted back from
        // the worker run, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // The list dialog is recognised by containing listView1, since another dialog may be
            // the latest one in the meantime.
            if (latest != null && latest.findViewById(R.id.listView1) != null) {
                return latest;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Failing after the deadline keeps a stalled fetch from hanging the test.
        throw new AssertionError("the list of online tests did not come");
    }

    private SQLiteDatabase myDB() {
        return context.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
    }

    /**
     * Sums points over all total_points rows; with no rows the NULL sum reads as 0.
     */
    private int totalPoints() {
        Cursor c = myDB().rawQuery("SELECT sum(points) FROM total_points", null);
        c.moveToFirst();
        int sum = c.getInt(0);
        c.close();
        return sum;
    }
}
