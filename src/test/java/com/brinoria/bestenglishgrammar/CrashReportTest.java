/*
 * Checks the crash path: an exception left uncaught in a worker thread must start Error_Activity
 * with the exception text in the "error" extra and kill the process. Online, Error_Activity posts
 * the crash to the stub server's "crashes" list and empties crashes_table. Offline, the crash
 * stays in the table, and with four earlier crashes counted the button offers to clear the app
 * data. Each test first starts the stub server, clears what it received and sets up MainActivity,
 * whose started intents the assertions then read.
 */
package com.brinoria.bestenglishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.brinoria.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.List;

/** Crash report: ExceptionHandler, Error_Activity and the crash server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
    private MainActivity home;

    @Before
    public void startServerAndHome() {
        StubServer.start();
        // Clearing is needed because waitForCrashPosts expects an exact count, so posts left from
        // an earlier test would break it.
        StubServer.clearReceived();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever MainActivity's setup posted to the main looper before the test acts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restoreTheDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void anUncaughtExceptionOpensTheCrashScreenWhichSendsTheCrashAndRestartsTheApp() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom in a worker");
        });
        // The thread does not catch the exception, so it goes to the default uncaught-exception
        // handler.
        crashWithoutEndingTheTests(worker);

        Intent crash = shadowOf(home).getNextStartedActivity();
        assertEquals(Error_Activity.class.getName(), crash.getComponent().getClassName());
        // The extra carries the exception's string form, class name then message.
        assertTrue(crash.getStringExtra("error").contains("java.lang.IllegalStateException: boom in a worker"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        Error_Activity screen = Robolectric.buildActivity(Error_Activity.class, crash).setup().get();
        List<String> posts = waitForCrashPosts(1);
        SharedPreferences level = context.getSharedPreferences("level", 0);
        assertTrue(posts.get(0).contains("\"app\":\"EGN\""));
        assertTrue(posts.get(0).contains("boom in a worker"));
        // The expected width, height and density are read from the "level" preferences, so the
        // test follows whatever is stored there instead of fixed numbers.
        assertTrue(posts.get(0).contains("\"w\":\"" + level.getString("widthPixels", "?") + "\",\"h\":\""
                + level.getString("heightPixels", "?") + "\",\"d\":\"" + level.getString("density", "?") + "\""));

        TextView restart = (TextView) screen.findViewById(R.id.txtrestart);
        assertEquals("Restart", restart.getText().toString());
        restart.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offlineTheCrashIsKeptAndTheFifthCrashOffersToClearTheAppData() {
        // Four earlier crashes are stored under "error_cunt" in the preferences named "", so this
        // crash is the fifth.
        context.getSharedPreferences("", 0).edit().putInt("error_cunt", 4).commit();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device count as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent crash = new Intent(context, Error_Activity.class).putExtra("error", "java.lang.RuntimeException: fifth");
        Error_Activity screen = Robolectric.buildActivity(Error_Activity.class, crash).setup().get();
        assertEquals(1, crashRows());
        assertTrue(StubServer.received("crashes").isEmpty());

        TextView relaunch = (TextView) screen.findViewById(R.id.txtrestart);
        assertEquals("Relaunch", relaunch.getText().toString());
        relaunch.performClick();
        Dialog clear = ShadowDialog.getLatestDialog();
        // Confirming the dialog must delete the myDB file before MainActivity starts again.
        clear.findViewById(R.id.btnYes).performClick();
        assertFalse(context.getDatabasePath("myDB").exists());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Runs the thread to its uncaught exception. ExceptionHandler ends with System.exit, which
     * would end the test JVM; here it is refused while the thread runs.
     */
    @SuppressWarnings("removal")
    private static void crashWithoutEndingTheTests(Thread thread) throws InterruptedException {
        // The empty checkPermission allows everything else, including setting the manager back to
        // null. checkExit throws, so System.exit fails inside the worker's handler. The JVM
        // ignores an exception thrown by an uncaught-exception handler, so only the thread ends
        // and join returns.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ") refused in the test");
            }
        });
        try {
            thread.start();
            thread.join();
        } finally {
            // Runs even if join is interrupted, so later tests are never left with exits refused.
            System.setSecurityManager(null);
        }
    }

    /** Lets Error_Activity's worker thread post the stored crashes and empty the table. */
    private List<String> waitForCrashPosts(int count) throws InterruptedException {
        // Polls every 20 ms for up to 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            List<String> posts = StubServer.received("crashes");
            // Both conditions are needed because the rows may still be in the table after the post
            // arrives; returning on the post alone could race with the delete.
            if (posts.size() == count && crashRows() == 0) {
                return posts;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the crashes did not reach the server");
    }

    private int crashRows() {
        SQLiteDatabase myDB = context.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        // Counts every stored crash row; the database is opened afresh on each call.
        Cursor c = myDB.rawQuery("SELECT * FROM crashes_table", null);
        int n = c.getCount();
        c.close();
        return n;
    }
}
