/*
 * Covers the Test Level screen (MainActivity1), Random Q&A (random_qa) and the daily test
 * (dailytest) under Robolectric, and holds static helpers that ResultsTest imports. The tests
 * click through real views, use follow to build each activity the previous screen started, and
 * answer questions with answer or pick, which wait on the main looper the way a user's pause
 * would. Results are checked in the screen texts, in the score dialog, and in the app's tables
 * (questiontable, random_save, daily_save, testreview), plus points in the separate myDB database.
 * Topic 100 holds the Random Q&A pool, and the daily test draws from the other topics, leaving out
 * MF questions.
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
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/** Test Level screen (MainActivity1), Random Q&A (random_qa) and the daily test (dailytest). */
@RunWith(RobolectricTestRunner.class)
public class TestLevelTest {

    /**
     * Home screen started before each test; most tests open the Test Level screen from it.
     */
    private MainActivity home;

    @Before
    public void startHome() {
        // Sets the shadow clock to real time so the dates the app stores match today().
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
    }

    // --- Job 1: the Test Level screen ---

    @Test
    public void testsTileAndButtonOpenTheTestLevelScreenAndBackClosesIt() {
        home.findViewById(R.id.btntest).performClick();
        // The btntest button starts MainActivity1; the intent is consumed here, so openTestLevel
        // then follows a second start made from the tests tile.
        assertEquals(MainActivity1.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        MainActivity1 level = openTestLevel(home);
        assertEquals("Test Level", text(level, R.id.tit));
        assertEquals("Random Q&A", text(level, R.id.btnrandom));
        for (int tile : new int[]{R.id.test, R.id.randomtest, R.id.dailytest, R.id.onlinetest, R.id.result}) {
            assertEquals(View.VISIBLE, level.findViewById(tile).getVisibility());
        }
        String color = home.getSharedPreferences("", 0).getString("color", "");
        // The title bar takes the colour stored as a string under "color" in the default-named
        // preferences.
        assertEquals(Color.parseColor(color), ((ColorDrawable) level.findViewById(R.id.relay_tit).getBackground()).getColor());

        level.findViewById(R.id.txt_back).performClick();
        assertTrue(level.isFinishing());
    }

    // --- Job 2: Random Q&A ---

    @Test
    public void randomQaDrawsUnusedQuestionsGradesEachTypeAndEndsInTheScore() {
        MainActivity1 level = openTestLevel(home);
        level.findViewById(R.id.randomtest).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        // The count seek bar offers up to ten questions, and the maximum label shows 10 while the
        // whole pool is still unused.
        assertEquals(10, ((SeekBar) pick.findViewById(R.id.seekBarrandom)).getMax());
        assertEquals("10", text(pick, R.id.randmaximum));
        pick.findViewById(R.id.btnClkHere).performClick();
        assertEquals(10, level.getSharedPreferences("gram", 0).getInt("rancount", 0));

        random_qa qa = follow(level, random_qa.class);
        assertEquals("1/10", text(qa, R.id.txtlevel));
        // Starting the session stores the ten drawn questions in random_save.
        assertEquals(10, count("select * from random_save"));
        Set<String> types = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            types.add(qa.qtype[qa.pos]);
            // Answers right when i % 3 is not 0: right for i = 1, 2, 4, 5, 7, 8 and wrong for 0,
            // 3, 6, 9, giving the 6 right and 4 wrong checked below.
            answer(qa, qa.qtype[qa.pos], qa.answers[qa.pos], i % 3 != 0);
        }
        // The ten drawn questions include all six question types, so answer is exercised for each
        // type.
        assertEquals(new HashSet<>(Arrays.asList("TF", "MC", "FB", "MR", "IW", "CO")), types);

        Dialog score = ShadowDialog.getLatestDialog();
        assertEquals("-  10", text(score, R.id.tot2));
        assertEquals("-  6", text(score, R.id.right2));
        assertEquals("-  4", text(score, R.id.wrong2));
        // Per question, ques_att '1' marks a right answer and '2' a wrong one, and rand_no '1'
        // marks a question drawn for Random Q&A.
        assertEquals(6, count("select * from questiontable where topic_id='100' and ques_att='1'"));
        assertEquals(4, count("select * from questiontable where topic_id='100' and ques_att='2'"));
        assertEquals(10, count("select * from questiontable where topic_id='100' and rand_no='1'"));
        // Each of the ten answers adds one testreview row of type Randomqa under count 1.
        assertEquals(10, count("select * from testreview where testtype='Randomqa' and title='Random Q&A' and count=1"));
    }

    @Test
    public void randomQaRefusesFewerThanTenQuestions() {
        MainActivity1 level = openTestLevel(home);
        level.findViewById(R.id.btnrandom).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        ((SeekBar) pick.findViewById(R.id.seekBarrandom)).setProgress(5);
        pick.findViewById(R.id.btnClkHere).performClick();

        assertEquals("Have Atleast ten questions. ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(level).getNextStartedActivity());
    }

    @Test
    public void randomQaMakesTheWholePoolUnusedAgainWhenTooFewAreLeft() {
        // Marks the topic-100 rows with id below 19 as already drawn; the dialog's maximum then
        // shows 5, yet the session still gets ten, so the pool was made unused again.
        db().execSQL("UPDATE questiontable SET rand_no='1' WHERE topic_id='100' AND id<19");
        MainActivity1 level = openTestLevel(home);
        level.findViewById(R.id.btnrandom).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        assertEquals("5", text(pick, R.id.randmaximum));
        pick.findViewById(R.id.btnClkHere).performClick();

        random_qa qa = follow(level, random_qa.class);
        assertEquals(10, qa.totalquestions);
    }

    @Test
    public void randomQaSkippedQuestionsAreCountedAndTheSkippedRowReopensThem() {
        random_qa qa = startRandomQa(openTestLevel(home));
        // One Next click leaves the shown question and the one after it unanswered: 2 skipped and
        // 8 not completed out of ten.
        qa.next.performClick();  // the shown question and the next one stay unanswered
        idle(0);
        qa.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtsubmit).performClick();
        Dialog score = ShadowDialog.getLatestDialog();
        assertEquals("-  2", text(score, R.id.skiped2));
        assertEquals("-  8", text(score, R.id.notcom2));

        // The skipped row starts a new random_qa holding only the 2 skipped questions.
        score.findViewById(R.id.skiped).performClick();
        random_qa skipped = follow(qa, random_qa.class);
        assertEquals(2, skipped.totalquestions);
        assertEquals("1/2", text(skipped, R.id.txtlevel));
    }

    @Test
    public void randomQaScoresOnlyTheNewSetAfterAClose() {
        // Doubling the pool lets the second draw pick questions other than the first draw's, so
        // leftovers from the closed set would show up as not completed.
        doubleTheRandomPool();
        random_qa first = startRandomQa(openTestLevel(home));
        first.onBackPressed();
        // Closes the first session through the back dialog, leaving it unanswered; notcom2 reading
        // 0 below shows the score covers only the new set.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtclose).performClick();
        random_qa qa = startRandomQa(openTestLevel(home));
        for (int i = 0; i < 10; i++) {
            answer(qa, qa.qtype[qa.pos], qa.answers[qa.pos], true);
        }
        assertEquals("-  0", text(ShadowDialog.getLatestDialog(), R.id.notcom2));
    }

    @Test
    public void randomQaReportReviewsTheFinishedSet() {
        doubleTheRandomPool();
        random_qa qa = startRandomQa(openTestLevel(home));
        Set<String> played = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            played.add(qa.uid[qa.pos]);
            answer(qa, qa.qtype[qa.pos], qa.answers[qa.pos], true);
        }
        // The report button reopens random_qa on the same ten uids; choice1 cannot be clicked
        // there, so the report is review only.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnscorereport).performClick();
        // Waits 200 ms so the delayed work behind the report button has run before its intent is
        // followed.
        idle(200);

        random_qa report = follow(qa, random_qa.class);
        assertEquals(played, new HashSet<>(Arrays.asList(report.uid)));
        assertFalse(report.choice1.isClickable());
    }

    @Test
    public void randomQaReplaysAnAnsweredCompleteWithBothSentenceHalves() {
        // Marks question 9008 as already answered with 'for', so opening it shows the stored
        // answer in the first blank.
        db().execSQL("UPDATE questiontable SET ques_att='1', ans_pos='for' WHERE uid='9008'");
        random_qa qa = startRandomQa(openTestLevel(home));
        while (!qa.uid[qa.pos].equals("9008")) {
            qa.next.performClick();
            idle(0);
        }
        assertEquals("She has been waiting ___", text(qa, R.id.txtcoques1));
        assertEquals("two hours.", text(qa, R.id.txtcoques2));
        assertEquals("for", text(qa, R.id.edtcoans1));
    }

    @Test
    public void randomQaGradesAWrongPickThenARightPickWrong() {
        // Rewrites question 9007 as four words with answers don't and likes, so the picks below
        // hit one wrong word and one right word.
        db().execSQL("UPDATE questiontable SET questions=?, answers=? WHERE uid='9007'", new Object[]{"He$don't$likes$tea", "don't$likes"});
        random_qa qa = startRandomQa(openTestLevel(home));
        show(qa, "9006"); // Birds$fly$and$sing, answers fly$sing
        pick(qa.but1[0], qa.but1[3]); // Birds (wrong), then sing (right)
        show(qa, "9007");
        pick(qa.but[0], qa.but[2]); // He (wrong), then likes (right)
        // Both questions end with ques_att '2': one wrong tap makes the whole question wrong, even
        // after a later right one.
        assertEquals(2, count("select * from questiontable where uid in ('9006','9007') and ques_att='2'"));
    }

    // --- Job 3: the daily test ---

    @Test
    public void dailyTestDrawsTodaysQuestionsGradesThemAndGivesPointsOnce() {
        // Points are read from the myDB database, which is separate from the one DataBaseHelper
        // opens.
        int pointsBefore = sumPoints("total_points");
        MainActivity1 level = openTestLevel(home);
        level.findViewById(R.id.dailytest).performClick();
        dailytest daily = follow(level, dailytest.class);
        assertEquals(today(), daily.strDate);
        // Today's ten daily_save rows all come from questions outside topic 100 that are not of
        // type MF.
        assertEquals(10, count("select * from daily_save where date=? and uid in"
                + " (select uid from questiontable where topic_id!='100' and qtype!='MF')", today()));
        for (int i = 0; i < 10; i++) {
            // Answers wrong when i % 4 is 0, that is for i = 0, 4 and 8: 3 wrong and 7 right.
            answer(daily, daily.qtype[daily.pos], daily.answers[daily.pos], i % 4 != 0);
        }
        Dialog score = ShadowDialog.getLatestDialog();
        assertEquals("-  10", text(score, R.id.tot2));
        assertEquals("-  7", text(score, R.id.right2));
        assertEquals("-  3", text(score, R.id.wrong2));
        // The ten answered questions earn 25 daily points; after the all-right retry the total is
        // still 25, so points for today are given only once.
        assertEquals(25, sumPoints("daily_test"));
        assertEquals(pointsBefore + 25, sumPoints("total_points"));

        // today's test exists: the report table lists it; Retry clears the answers and opens the test
        level.findViewById(R.id.btndailytest).performClick();
        dailytestreporttable table = follow(level, dailytestreporttable.class);
        assertNotNull(findText(table.getWindow().getDecorView(), today()));
        // Clicks the second TextView that reads "Retry".
        findText(table.getWindow().getDecorView(), "Retry", 2).performClick();
        // Retry resets all ten of today's rows to ques_att '0' and ans_pos '0' before the test
        // reopens.
        assertEquals(10, count("select * from daily_save where date=? and ques_att='0' and ans_pos='0'", today()));
        dailytest again = follow(table, dailytest.class);
        // Waits 1600 ms so the reopened test's delayed work has run before answering.
        idle(1600);
        for (int i = 0; i < 10; i++) {
            answer(again, again.qtype[again.pos], again.answers[again.pos], true);
        }
        assertEquals("-  10", text(ShadowDialog.getLatestDialog(), R.id.right2));
        assertEquals(25, sumPoints("daily_test"));
        assertEquals(pointsBefore + 25, sumPoints("total_points"));
    }

    @Test
    public void dailyTestStartedOfflineClosesItsScoreOnceTheNetworkIsUp() {
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Saves the active network, removes it while the test starts, then restores it before
        // answering.
        shadowOf(cm).setActiveNetworkInfo(null);
        dailytest daily = startDailyTest(openTestLevel(home));
        shadowOf(cm).setActiveNetworkInfo(network);
        for (int i = 0; i < 10; i++) {
            answer(daily, daily.qtype[daily.pos], daily.answers[daily.pos], true);
        }
        Dialog score = ShadowDialog.getLatestDialog();
        score.findViewById(R.id.btnscoreok).performClick();
        // With the network back, OK must dismiss the score dialog.
        assertFalse(score.isShowing());
    }

    @Test
    public void dailyTestWithAQuestionLeftOpenGivesNoPoints() {
        dailytest daily = startDailyTest(openTestLevel(home));
        // Skips the first question; the nine answers that follow leave it open, and no daily
        // points are given.
        daily.next.performClick();
        idle(0);
        for (int i = 1; i < 10; i++) {
            answer(daily, daily.qtype[daily.pos], daily.answers[daily.pos], true);
        }
        assertEquals("-  1", text(ShadowDialog.getLatestDialog(), R.id.skiped2));
        assertEquals(0, sumPoints("daily_test"));
    }

    @Test
    public void dailyTestTakesItsLengthFromSettingsAndMakesAnEmptyPoolUnusedAgain() {
        home.getSharedPreferences("gram", 0).edit().putInt("dlyqno", 5).commit();
        // Marks the rows with id below 11 as already used for the daily test.
        db().execSQL("UPDATE questiontable SET daily_no='1' WHERE id<11");
        dailytest daily = startDailyTest(openTestLevel(home));
        assertEquals(5, daily.totalquestions);
        assertEquals("1/5", text(daily, R.id.txtlevel));
        assertEquals(5, count("select * from daily_save where date=?", today()));
        // After the five are drawn, only one question outside topic 100 carries daily_no '1'.
        assertEquals(1, count("select * from questiontable where topic_id!='100' and daily_no='1'"));
    }

    @Test
    public void reviewingAnEarlierDateThenClosingLeavesTheNextDailyTestOnToday() {
        // Seeds two already-answered questions under an earlier date; the report table offers them
        // through its second "Review" text.
        seedDailySave("01/01/2020", "'1001','2001'");
        dailytestreporttable table = Robolectric.buildActivity(dailytestreporttable.class).setup().get();
        findText(table.getWindow().getDecorView(), "Review", 2).performClick();
        dailytest review = follow(table, dailytest.class);
        idle(1600);
        assertEquals("01/01/2020", review.strDate);
        assertEquals(2, review.totalquestions);
        review.onBackPressed();
        // Closing the review from the back dialog returns to the table.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtclose).performClick();
        follow(review, dailytestreporttable.class);

        dailytest next = startDailyTest(openTestLevel(home));
        // The next daily test is dated today with ten fresh rows, not the reviewed date.
        assertEquals(today(), next.strDate);
        assertEquals(10, count("select * from daily_save where date=?", today()));
    }

    @Test
    public void aQuestionAnsweredOnAnEarlierDateIsAskedAfreshAndItsOldAnswerStays() {
        // Seeds every eligible daily question as answered right on an earlier date, so today's
        // draw can only repeat questions already answered.
        seedDailySave("01/01/2020", "select uid from questiontable where topic_id!='100' and qtype!='MF'");
        dailytest daily = startDailyTest(openTestLevel(home));
        for (int i = 0; i < 10; i++) {
            answer(daily, daily.qtype[daily.pos], daily.answers[daily.pos], false);
        }
        assertEquals("-  10", text(ShadowDialog.getLatestDialog(), R.id.wrong2));
        // Today's ten wrong answers leave the earlier date's rows unchanged: 12 of them still read
        // ques_att '1'.
        assertEquals(12, count("select * from daily_save where date='01/01/2020' and ques_att='1'"));
    }

    @Test
    public void dailyReviewReplaysAnAnsweredCompleteWithBothSentenceHalves() {
        seedDailySave("01/01/2020", "'1010'");
        // ans_pos holds the two blank answers joined by '$', one for each blank of question 1010.
        db().execSQL("UPDATE daily_save SET ans_pos='rains$will stay'");
        dailytestreporttable table = Robolectric.buildActivity(dailytestreporttable.class).setup().get();
        findText(table.getWindow().getDecorView(), "Review", 2).performClick();
        dailytest review = follow(table, dailytest.class);
        idle(1600);

        assertEquals("If it ___ tomorrow, we ___", text(review, R.id.txtcoques1));
        assertEquals("at home.", text(review, R.id.txtcoques2));
        assertEquals("will stay", text(review, R.id.edtcoans2));
    }

    @Test
    public void dailyTestGradesAWrongPickThenARightPickWrong() {
        db().execSQL("UPDATE questiontable SET questions=?, answers=? WHERE uid='1007'", new Object[]{"She$have$a$umbrella", "have$a"});
        // Marks every question except 1006 and 1007 as used, so a two-question test draws exactly
        // those two.
        db().execSQL("UPDATE questiontable SET daily_no='1' WHERE uid NOT IN ('1006','1007')");
        home.getSharedPreferences("gram", 0).edit().putInt("dlyqno", 2).commit();
        dailytest daily = startDailyTest(openTestLevel(home));
        for (int i = 0; i < 2; i++) {
            if (daily.qtype[daily.pos].equals("MR")) { // A$dog$chased$the$cat, answers A$the
                pick(daily.but1[1], daily.but1[3]); // dog (wrong), then the (right)
            } else {
                pick(daily.but[0], daily.but[2]); // She (wrong), then a (right)
            }
        }
        assertEquals("-  2", text(ShadowDialog.getLatestDialog(), R.id.wrong2));
    }

    @Test
    public void dailyTestShowsNoEarlierCompleteQuestionsLinesOrAnswerHint() {
        // Leaves 1006, 1009 and 1010 as the only unused questions, so a three-question test draws
        // exactly them.
        db().execSQL("UPDATE questiontable SET daily_no='1' WHERE uid NOT IN ('1006','1009','1010')");
        home.getSharedPreferences("gram", 0).edit().putInt("dlyqno", 3).commit();
        dailytest daily = startDailyTest(openTestLevel(home));
        while (!daily.qtype[daily.pos].equals("CO")) {
            daily.next.performClick();
            idle(0);
        }
        // A wrong CO answer shows the right answer and then moves on; the answer hint must then be
        // gone, and the CO lines must not carry over to question 1006.
        answer(daily, "CO", daily.answers[daily.pos], false); // shows the right answer, then the next question
        assertEquals(View.GONE, daily.txtmfans.getVisibility());
        show(daily, "1006");
        assertEquals(View.GONE, daily.linercoques.getVisibility());
    }

    @Test
    public void dailyReviewShowsNoEarlierCompleteQuestionsLines() {
        seedDailySave("01/01/2020", "'1009','1006'");
        dailytestreporttable table = Robolectric.buildActivity(dailytestreporttable.class).setup().get();
        findText(table.getWindow().getDecorView(), "Review", 2).performClick();
        dailytest review = follow(table, dailytest.class);
        idle(1600);
        // Visits the CO question first, so its lines must be hidden again once review reaches
        // question 1006.
        show(review, "1009");
        show(review, "1006");
        assertEquals(View.GONE, review.linercoques.getVisibility());
    }

    // --- helpers shared with ResultsTest ---

    static void idle(long ms) {
        // Advances the main looper by ms and runs every task that falls due; idle(0) runs only the
        // tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Reads and consumes the next intent started by the screen, checks the target class,
        // builds that activity from the intent and settles it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started " + cls.getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        idle(0);
        return activity;
    }

    /** Copies each topic-100 question under a new uid, so that two draws of ten can differ. */
    private static void doubleTheRandomPool() {
        // New ids are id+100 and new uids get the suffix 'b', so the copies do not collide with
        // the originals.
        db().execSQL("INSERT INTO questiontable (id,topic_id,uid,qtype,header,questions,options,answers)"
                + " SELECT id+100,topic_id,uid||'b',qtype,header,questions,options,answers FROM questiontable WHERE topic_id='100'");
    }

    /**
     * Clicks the tests tile and builds the MainActivity1 it started.
     */
    static MainActivity1 openTestLevel(MainActivity home) {
        home.findViewById(R.id.tests).performClick();
        return follow(home, MainActivity1.class);
    }

    /**
     * Opens the count dialog and confirms it at its default count of ten.
     */
    static random_qa startRandomQa(MainActivity1 level) {
        level.findViewById(R.id.btnrandom).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClkHere).performClick();
        return follow(level, random_qa.class);
    }

    static dailytest startDailyTest(MainActivity1 level) {
        level.findViewById(R.id.btndailytest).performClick();
        return follow(level, dailytest.class);
    }

    /** Moves with Next or Previous, one question at a time, to the question with this uid. */
    static void show(random_qa qa, String uid) {
        // The uid's index in the shown set; each Next or preview click moves pos by one until it
        // reaches that index.
        int target = Arrays.asList(qa.uid).indexOf(uid);
        while (qa.pos != target) {
            (qa.pos < target ? qa.next : qa.preview).performClick();
            idle(0);
        }
    }

    static void show(dailytest daily, String uid) {
        int target = Arrays.asList(daily.uid).indexOf(uid);
        while (daily.pos != target) {
            (daily.pos < target ? daily.next : daily.preview).performClick();
            idle(0);
        }
    }

    /** Picks these words one tap at a time and waits for the next question. */
    static void pick(View... words) {
        for (View word : words) {
            word.performClick();
            idle(0);
        }
        // The 2100 ms wait lets the question close and the next one show.
        idle(2100);
    }

    /** Answers the shown question through its controls, rightly or wrongly, and waits for the next one. */
    static void answer(Activity screen, String qtype, String answers, boolean right) {
        // Splits the stored answer on '$': for example "was$works" gives two parts, one per word
        // or blank.
        String[] parts = answers.split("\\$");
        if (qtype.equals("TF") || qtype.equals("MC") || qtype.equals("FB")) {
            for (int id : new int[]{R.id.btnchoice1, R.id.btnchoice2, R.id.btnchoice3, R.id.btnchoice4}) {
                Button choice = screen.findViewById(id);
                // When right is true, clicks the visible choice matching the first answer part,
                // ignoring case; otherwise clicks the first visible choice that does not match.
                if (choice.getVisibility() == View.VISIBLE && choice.getText().toString().equalsIgnoreCase(parts[0]) == right) {
                    choice.performClick();
                    break;
                }
            }
            idle(1600);
        } else if (qtype.equals("MR") || qtype.equals("IW")) {
            ViewGroup words = screen.findViewById(R.id.predicate);
            // Taps the words in the predicate container whose text is in the answer (or not, for a
            // wrong answer), stopping after as many taps as there are answer parts.
            for (int i = 0, picked = 0; i < words.getChildCount() && picked < parts.length; i++) {
                String word = ((TextView) words.getChildAt(i)).getText().toString().trim();
                if (Arrays.asList(parts).contains(word) == right) {
                    words.getChildAt(i).performClick();
                    idle(0); // as between two taps: the countdown a pick restarts has ticked
                    picked++;
                }
            }
            idle(2100);
        } else if (qtype.equals("CO")) {
            for (String part : parts) {
                for (int id : new int[]{R.id.btncoopt1, R.id.btncoopt2, R.id.btncoopt3, R.id.btncoopt4, R.id.btncoopt5, R.id.btncoopt6}) {
                    Button option = screen.findViewById(id);
                    if (option.getVisibility() == View.VISIBLE && option.getText().toString().equalsIgnoreCase(part) == right) {
                        option.performClick();
                        break;
                    }
                }
            }
            idle(3100);
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static View findText(View view, String text) {
        return findText(view, text, 1);
    }

    /** The nth visible TextView (in tree order) showing exactly this text. */
    static View findText(View view, String text, int nth) {
        // The counter sits in an array so every recursive call shares it; nth = 2 returns the
        // second match in pre-order.
        int[] seen = {0};
        return find(view, text, nth, seen);
    }

    private static View find(View view, String text, int nth, int[] seen) {
        // Counts a match only when its text is equal exactly; a TextView is checked before its own
        // children.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && ++seen[0] == nth) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, nth, seen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static SQLiteDatabase db() {
        // Opens a new helper on the application context for each call, so every query sees the
        // current database.
        return new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    static int count(String sql, String... args) {
        // Returns the row count of the query, with args bound to its ? placeholders.
        Cursor c = db().rawQuery(sql, args);
        int n = c.getCount();
        c.close();
        return n;
    }

    static String today() {
        // dd/MM/yyyy is the form the app uses for daily_save.date and dailytest.strDate.
        return new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
    }

    private static int sumPoints(String table) {
        // Opens myDB directly and sums the points column of the named table.
        SQLiteDatabase myDB = RuntimeEnvironment.getApplication().openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        Cursor c = myDB.rawQuery("SELECT sum(points) FROM " + table, null);
        c.moveToFirst();
        int sum = c.getInt(0);
        c.close();
        return sum;
    }

    /** Copies questions into daily_save as a test already answered right on that date. */
    private static void seedDailySave(String date, String uids) {
        // uids is placed into IN (...) as written, so it can be a quoted list or a subquery; every
        // copied row is stored with ques_att and ans_pos '1' under the given date.
        db().execSQL("INSERT INTO daily_save (id,uid,qtype,header,questions,options,answers,ques_att,ans_pos,date)"
                + " SELECT id,uid,qtype,header,questions,options,answers,'1','1',? FROM questiontable WHERE uid IN (" + uids + ")",
                new Object[]{date});
    }
}
