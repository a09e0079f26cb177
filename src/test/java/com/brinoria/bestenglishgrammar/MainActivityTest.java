/*
 * Starts the home activity twice in one test and checks what start-up leaves behind: the copied
 * content database, the visible tiles, a scheduled alarm, and the points tables in myDB. The
 * second start on the same day must leave one daily_open row and a total of 25 points.
 */
package com.brinoria.bestenglishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startCopiesTheContentCreatesThePointTablesAndShowsTheTiles() {
        Context context = RuntimeEnvironment.getApplication();
        // Idling the main looper after setup finishes posted start-up work before files and views
        // are checked.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(context.getDatabasePath("englishgrammar.db").exists());
        assertEquals("Lessons", ((Button) home.findViewById(R.id.btnlesson)).getText().toString());
        for (int tile : new int[]{R.id.lession, R.id.practice, R.id.tests, R.id.studyplan}) {
            assertEquals(View.VISIBLE, home.findViewById(tile).getVisibility());
        }
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Only checks that some alarm is scheduled, not its time or intent.
        assertFalse(shadowOf(alarms).getScheduledAlarms().isEmpty());

        // a second start the same day gives no second daily-open points
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SQLiteDatabase myDB = context.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        // getDate keys the query, so it matches the row for the same day the activity used,
        // whatever today is.
        Cursor open = myDB.rawQuery("SELECT points FROM daily_open WHERE date=?", new String[]{MainActivity.getDate()});
        assertEquals(1, open.getCount());
        open.close();
        Cursor total = myDB.rawQuery("SELECT sum(points) FROM total_points", null);
        total.moveToFirst();
        assertEquals(25, total.getInt(0));
        total.close();
        // Each query throws if its table is missing, so these lines assert the tables exist
        // without reading rows.
        for (String table : new String[]{"app_share", "other_install", "test_right", "online_test", "daily_test", "noti_read", "noti_cal"}) {
            myDB.rawQuery("SELECT * FROM " + table, null).close();
        }
        // Only the second controller is torn down.
        again.pause().stop().destroy();
    }
}
