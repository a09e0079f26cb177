/*
 * Drives the results flow from the Test Level screen with Robolectric: finished sessions reach the
 * testreview table, either by playing Random Q&A or by inserting rows directly. The tests then
 * open the results menu dialog, follow the testreporttable intent and, through a View row, the
 * testreport intent. Each step uses the shared helpers from TestLevelTest: follow builds the
 * activity that the previous screen started, and findText locates rows by their visible text. The
 * before-method leaves the Test Level screen open in the field, and every test starts from it.
 */
package com.brinoria.bestenglishgrammar;

import static com.brinoria.bestenglishgrammar.TestLevelTest.answer;
import static com.brinoria.bestenglishgrammar.TestLevelTest.db;
import static com.brinoria.bestenglishgrammar.TestLevelTest.findText;
import static com.brinoria.bestenglishgrammar.TestLevelTest.follow;
import static com.brinoria.bestenglishgrammar.TestLevelTest.idle;
import static com.brinoria.bestenglishgrammar.TestLevelTest.openTestLevel;
import static com.brinoria.bestenglishgrammar.TestLevelTest.startRandomQa;
import static com.brinoria.bestenglishgrammar.TestLevelTest.text;
import static com.brinoria.bestenglishgrammar.TestLevelTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Results: the results menu of the Test Level screen, testreporttable and testreport. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /**
     * The Test Level screen opened before each test; each test starts its results flow from here.
     */
    private MainActivity1 level;

    @Before
    public void openTestLevelScreen() {
        // Sets the shadow clock to the real current time, so the dates the app writes agree with
        // today() in the assertions.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks already due on the main looper, so the home screen has finished starting
        // before its Tests tile is clicked.
        idle(0);
        level = openTestLevel(home);
    }

    @Test
    public void randomQaResultsListTheSessionAndViewReviewsEachAnswer() {
        // Ten answers close the session because startRandomQa keeps the dialog's default count of
        // ten; each answer call waits for the next question, so qa.pos moves on each time.
        random_qa qa = startRandomQa(level);
        String[] uids = new String[10];
        for (int i = 0; i < 10; i++) {
            uids[i] = qa.uid[qa.pos];
            // Every question is answered right except uid 9003, which is answered wrong; that
            // gives the report one known wrong row to check below.
            answer(qa, qa.qtype[qa.pos], qa.answers[qa.pos], !qa.uid[qa.pos].equals("9003"));
        }
        // Dismisses the score dialog that appears after the tenth answer, before the results menu
        // is opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnscoreok).performClick();

        level.findViewById(R.id.result).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.b4).performClick();
        // The b4 button stores "Randomqa" under "questy" in the "gram" preferences, and
        // testreporttable shows that type.
        assertEquals("Randomqa", level.getSharedPreferences("gram", 0).getString("questy", ""));
        testreporttable table = follow(level, testreporttable.class);
        View rows = table.getWindow().getDecorView();
        assertEquals("Random Q&A Results", text(table, R.id.tit));
        assertNotNull(findText(rows, today()));
        assertNotNull(findText(rows, "Random Q&A"));
        // No second "View" row exists, so the table lists exactly this one session.
        assertNull(findText(rows, "View", 2));

        // The order of uids recorded above must match the order the report replays, one question
        // per Next click.
        findText(rows, "View").performClick();
        testreport report = follow(table, testreport.class);
        for (int i = 0; i < 10; i++) {
            assertEquals((i + 1) + "/10", text(report, R.id.txtlevel));
            if (uids[i].equals("9003")) {  // "Choose the plural": childs was picked, children is right
                assertEquals("childs", report.choice1.getText().toString());
                // Checks the resource the background was inflated from: the wrong pick gets
                // iw_rong, and the right option is marked with iw_right.
                assertEquals(R.drawable.iw_rong, shadowOf(report.choice1.getBackground()).getCreatedFromResId());
                assertEquals(R.drawable.iw_right, shadowOf(report.choice2.getBackground()).getCreatedFromResId());
            }
            report.next.performClick();
        }
        // The tenth Next click, on 10/10, finishes the report instead of moving on.
        assertTrue(report.isFinishing());
    }

    @Test
    public void resultsWithoutSavedSessionsSayNothingToShow() {
        level.findViewById(R.id.btnallresult).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        for (int type : new int[]{R.id.b1, R.id.b2, R.id.b3, R.id.b4}) {
            // Each of the four buttons is tried on an empty testreview table; every one shows the
            // same toast, starts no activity and leaves the menu open.
            menu.findViewById(type).performClick();
            assertEquals("Nothing to Show Now", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(level).getNextStartedActivity());
        assertTrue(menu.isShowing());
    }

    @Test
    public void eachResultsButtonOpensTheTableOfItsOwnTestType() {
        db().execSQL("INSERT INTO testreview (uid,clickid,date,count,testtype,title) VALUES"
                + " ('1001','1','02/03/2026',1,'Practice','Articles'), ('1002','2','02/03/2026',2,'Test','Articles')");
        level.findViewById(R.id.btnallresult).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.b2).performClick();
        testreporttable table = follow(level, testreporttable.class);

        assertEquals("General Test Results", text(table, R.id.tit));
        assertNotNull(findText(table.getWindow().getDecorView(), "Articles"));
        // Only one "View" row is shown, so b2 lists the Test row and leaves the Practice row out.
        assertNull(findText(table.getWindow().getDecorView(), "View", 2));
    }

    @Test
    public void theResultsTableShowsMoreThanAHundredSessions() {
        // Inserts 101 sessions with counts 1 to 101; the 101st "View" and the text "101" prove
        // that the table is not cut off at a hundred.
        for (int count = 1; count <= 101; count++) {
            db().execSQL("INSERT INTO testreview (uid,clickid,date,count,testtype,title) VALUES ('9001','1','02/03/2026',?,'Randomqa','Random Q&A')",
                    new Object[]{count});
        }
        level.findViewById(R.id.btnallresult).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.b4).performClick();
        testreporttable table = follow(level, testreporttable.class);

        assertNotNull(findText(table.getWindow().getDecorView(), "101"));
        assertNotNull(findText(table.getWindow().getDecorView(), "View", 101));
    }

    @Test
    public void theReportShowsBothHalvesOfACompleteSentence() {
        db().execSQL("INSERT INTO testreview (uid,clickid,date,count,testtype,title)"
                + " VALUES ('9009','was$works','02/03/2026',1,'Randomqa','Random Q&A')");
        level.findViewById(R.id.btnallresult).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.b4).performClick();
        testreporttable table = follow(level, testreporttable.class);
        findText(table.getWindow().getDecorView(), "View").performClick();
        testreport report = follow(table, testreport.class);

        // The sentence is split around its second blank: the first half up to that blank, then the
        // rest in txtcoques2.
        assertEquals("He ___ tired because he ___", text(report, R.id.txtcoques1));
        assertEquals("all night.", text(report, R.id.txtcoques2));
        assertEquals("worked", text(report, R.id.edtcoans2));
    }
}
