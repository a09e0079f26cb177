/*
 * Exercises the practice screen end to end under Robolectric by tapping real views and then
 * checking the screen and the two SQLite databases the app writes. Each test starts from a freshly
 * built home screen, walks to a topic, moves between questions with show(), answers them, and lets
 * the scheduler run with idle() so delayed grading and moves to the next question fire. The
 * state() and content() helpers read questiontable and testreview in englishgrammar.db, and
 * points() reads test_right and total_points in myDB. slices() renders the score dialog's pie
 * chart into a bitmap to see which categories it drew. The helpers are static so RandomTopicsTest
 * can reuse them.
 */
package com.brinoria.bestenglishgrammar;

import static com.brinoria.bestenglishgrammar.TestLevelTest.follow;
import static com.brinoria.bestenglishgrammar.TestLevelTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Practice and the topic test: the topic screens, every question type, points and the score. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Text colour a word button must have once a pick is graded as right, or an unpicked right
     * word is revealed; RandomTopicsTest uses it too.
     */
    static final int GREEN = Color.parseColor("#5BDB6B");
    /**
     * Text colour of a picked word that is graded as wrong.
     */
    static final int RED = Color.parseColor("#EC3C3C");

    /**
     * A new home activity is built before each test, and every navigation in these tests starts
     * from it.
     */
    private MainActivity home;

    @Before
    public void startHome() {
        // setup() takes the activity through create, start and resume so its buttons are live;
        // idle(0) then lets work posted during startup run before any tap.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
    }

    @Test
    public void practiceOpensFromHomeThroughEachTopicLevel() {
        home.findViewById(R.id.practice).performClick();
        // Practice on the home screen opens the topic list, and its title reads "Practice".
        select_test_topic topics = follow(home, select_test_topic.class);
        assertEquals("Practice", title(topics));
        assertEquals(Arrays.asList("Articles", "Parts of Speech"), rows(topics));
        pick(topics, "Parts of Speech");
        select_test_sub_topic subs = follow(topics, select_test_sub_topic.class);
        // Noun has no deeper level, so picking it opens the practice screen straight away, and the
        // title shows the whole path joined with "->".
        pick(subs, "Noun");
        assertEquals("Practice->Parts of Speech->Noun", title(follow(subs, practice.class)));
        // Verb instead opens one more list level before reaching the practice screen.
        pick(subs, "Verb");
        select_test_sub1_topic verbs = follow(subs, select_test_sub1_topic.class);
        pick(verbs, "Action Verb");
        practice p = follow(verbs, practice.class);

        assertEquals("Practice->Parts of Speech->Verb->Action Verb", title(p));
        assertEquals("frame3", p.frame);
        // The clock is hidden in practice mode; the topic test in the next method shows it.
        assertEquals(View.INVISIBLE, p.time.getVisibility());
        assertEquals("1/1", p.txtlevel.getText().toString());
        // The doud button opens a popup whose WebView is loaded with the lesson for the current
        // topic.
        p.doud.performClick();
        PopupWindow lesson = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WebView web = lesson.getContentView().findViewById(R.id.doudweb);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Action verb"));
        lesson.dismiss();

        assertEquals("run", p.choice1.getText().toString());
        p.choice1.performClick();
        assertEquals("iw_right", drawable(p.choice1));
        // questiontable keeps ques_att|ans_pos: 1 marks a right answer, and 1 is the picked
        // choice.
        assertEquals("1|1", state("3001"));
        // Every answer is logged in testreview, along with the mode and the topic title.
        assertEquals("[3001|1|Practice|Action Verb]", content("select uid, clickid, testtype, title from testreview"));
        // A right answer in practice is worth 1 point; in test mode the same answer is worth 2
        // (see the next test).
        assertEquals("[3001|1|Practice]", points("select uid, points, type from test_right"));
        // With only 1 question, the 1.5 s delay after the answer ends the topic and opens the
        // score dialog.
        idle(1500);
        Dialog score = ShadowDialog.getLatestDialog();
        assertTrue(score.isShowing());
        assertEquals("-  1", text(score, R.id.right2));
        // Practice scores show no time taken.
        assertEquals(View.GONE, score.findViewById(R.id.txttime).getVisibility());
    }

    @Test
    public void topicTestRunsFromTheTestLevelScreenWithTheClock() {
        practice p = articles(true);
        assertEquals("Test->Articles", title(p));
        assertEquals(View.VISIBLE, p.time.getVisibility());
        show(p, "1001");
        p.choice1.performClick();
        assertEquals("1|1", state("1001"));
        assertEquals("[1001|1|Test]", content("select uid, clickid, testtype from testreview"));
        assertEquals("[1001|2|Test]", points("select uid, points, type from test_right"));

        // Back opens a confirm dialog, and Submit moves on to the score, which in test mode
        // includes the time taken.
        p.onBackPressed();
        TextView submit = ShadowDialog.getLatestDialog().findViewById(R.id.txtsubmit);
        assertEquals("Submit", submit.getText().toString());
        submit.performClick();
        Dialog score = ShadowDialog.getLatestDialog();
        assertEquals("-  1", text(score, R.id.right2));
        assertTrue(text(score, R.id.txttime).startsWith("Time Taken: "));
    }

    @Test
    public void choiceQuestionsMarkTheRightAndTheWrongPickAndLogEachAnswer() {
        practice p = articles(false);
        show(p, "1001");
        // For choice questions ques_att is 1 when right and 2 when wrong, and ans_pos is the
        // 1-based choice picked: 1003 picked the wrong first choice, giving "2|1", and 1004 picked
        // the right second choice, giving "1|2".
        p.choice1.performClick(); // "True"
        assertEquals("iw_right", drawable(p.choice1));
        assertEquals("1|1", state("1001"));
        // Each idle(1500) lets the delayed move to the next question happen before show()
        // navigates again.
        idle(1500);
        show(p, "1002");
        p.choice1.performClick(); // "is", of two
        assertEquals("1|1", state("1002"));
        idle(1500);
        show(p, "1003");
        p.choice1.performClick(); // "a" instead of "an", of four
        assertEquals("iw_rong", drawable(p.choice1));
        assertEquals("iw_right", drawable(p.choice2));
        assertEquals("2|1", state("1003"));
        idle(1500);
        show(p, "1004");
        p.choice2.performClick(); // "an", of two
        assertEquals("1|2", state("1004"));
        idle(1500);
        show(p, "1005");
        p.choice1.performClick(); // "go" instead of "goes", of four
        assertEquals("2|1", state("1005"));
        idle(1500);

        // testreview holds all five answers, right or wrong, but test_right only has the three
        // right ones.
        assertEquals("[1001|1|Practice, 1002|1|Practice, 1003|1|Practice, 1004|2|Practice, 1005|1|Practice]",
                content("select uid, clickid, testtype from testreview order by uid"));
        assertEquals("[1001, 1002, 1004]", points("select uid from test_right order by uid"));
    }

    @Test
    public void wordPickingGradesAllPicksTogether() {
        practice p = articles(false);
        show(p, "1006"); // A$dog$chased$the$cat, answers A$the
        // Picks dog (index 1) and the (index 3); A (index 0), a right word, is left unpicked.
        p.but1[1].performClick();
        p.but1[3].performClick();
        // Colours appear about 100 ms after the picks; the unpicked right word A is revealed in
        // green as well.
        idle(100);
        assertEquals(RED, p.but1[1].getCurrentTextColor());
        assertEquals(GREEN, p.but1[3].getCurrentTextColor());
        assertEquals(GREEN, p.but1[0].getCurrentTextColor());
        // The grade is stored about 2 s later: 2 means wrong, and the picked indices are joined
        // with a leading comma, giving ",1,3".
        idle(2000);
        assertEquals("2|,1,3", state("1006"));

        show(p, "1007"); // She$have$an$umbrella, wrong word "have"
        // In 1007 the word to find is the wrong one, so picking "have" at index 1 counts as right
        // and turns green.
        p.but[1].performClick();
        idle(100);
        assertEquals(GREEN, p.but[1].getCurrentTextColor());
        idle(2000);
        assertEquals("1|,1", state("1007"));
        assertEquals("[1007]", points("select uid from test_right"));

        // Coming back to 1006 repaints the stored picks with their grade colours.
        show(p, "1006");
        assertEquals(RED, p.but1[1].getCurrentTextColor());
        assertEquals(GREEN, p.but1[3].getCurrentTextColor());
    }

    @Test
    public void anUnpickedWordIsLeftOutOfTheStoredPicks() {
        practice p = articles(false);
        show(p, "1006"); // A$dog$chased$the$cat, answers A$the
        p.but1[1].performClick();
        // A second tap on the same word takes the pick back, so only indices 0 and 3 are stored,
        // and A plus the make the answer right.
        p.but1[1].performClick();
        p.but1[0].performClick();
        p.but1[3].performClick();
        idle(2100);
        assertEquals("1|,0,3", state("1006"));
    }

    @Test
    public void theTenSecondCountdownShowsTheAnswerAndStoresNothing() {
        practice p = articles(false);
        show(p, "1007");
        // The wave progress view runs the ten-second countdown for the question.
        assertEquals(View.VISIBLE, p.waveProgress.getVisibility());
        // Once the countdown runs out, the right word is shown in green, the progress view is
        // hidden and ques_att becomes 3 with ans_pos 0.
        idle(10000);
        idle(100);
        assertEquals(GREEN, p.but[1].getCurrentTextColor());
        assertEquals(View.GONE, p.waveProgress.getVisibility());
        assertEquals("3|0", state("1007"));
    }

    @Test
    public void aMatchedQuestionIsStoredAndShownAgainAsAnswered() {
        practice p = articles(false);
        show(p, "1008"); // Hot$Big$Fast$Happy against Slow$Sad$Cold$Small
        // Options are tapped in the order 3, 4, 1, 2, which fills the answer slots with Cold,
        // Small, Slow and Sad; the stored answer is the slot contents in order, joined with "$".
        p.btnoption3.performClick();
        p.btnoption4.performClick();
        p.btnoption1.performClick();
        p.btnoption2.performClick();
        assertEquals("iw_right", drawable(p.edtans4));
        assertEquals("1|Cold$Small$Slow$Sad", state("1008"));
        assertEquals("[1008]", points("select uid from test_right"));
        idle(2000);

        // On the way back the slots are filled from the stored answer, and because it was right
        // the text of the correct answer stays hidden.
        show(p, "1008");
        assertEquals("Cold", p.edtans1.getText().toString());
        assertEquals("Sad", p.edtans4.getText().toString());
        assertEquals("iw_right", drawable(p.edtans1));
        assertEquals("iw_right", drawable(p.edtans4));
        assertEquals(View.GONE, p.txtmfans.getVisibility());
    }

    @Test
    public void completeQuestionsWithOneAndTwoBlanksAreStoredAndShownAgain() {
        practice p = articles(false);
        show(p, "1009"); // I have lived here ___ ten years: for$since$from
        // Picking since for the single blank is wrong, so the slot is marked wrong and txtmfans
        // shows the right answer as "1.for"; the picked text is stored as ans_pos.
        p.btncoopt2.performClick();
        assertEquals("iw_rong", drawable(p.edtcoans1));
        assertEquals("1.for", p.txtmfans.getText().toString());
        assertEquals("2|since", state("1009"));
        idle(3000);
        // Two-blank question: the first tap fills blank one, the second tap fills blank two, and
        // both are stored joined with "$".
        show(p, "1010"); // If it ___ tomorrow, we ___ at home.
        p.btncoopt1.performClick();
        p.btncoopt3.performClick();
        assertEquals("1|rains$will stay", state("1010"));
        assertEquals("[1010]", points("select uid from test_right"));
        idle(3000);

        show(p, "1010");
        // When the question is shown again, its text is split after the second blank between
        // txtcoques1 and txtcoques2, and both slots get back their stored words and right marks.
        assertEquals("If it ___ tomorrow, we ___", p.txtcoques1.getText().toString());
        assertEquals("at home.", p.txtcoques2.getText().toString());
        assertEquals("will stay", p.edtcoans2.getText().toString());
        assertEquals("iw_right", drawable(p.edtcoans1));
        assertEquals("iw_right", drawable(p.edtcoans2));
    }

    @Test
    public void pointsAreGivenOncePerQuestionInEachMode() {
        practice p = articles(false);
        show(p, "1001");
        p.choice1.performClick();
        idle(1500);
        // Closing from the back dialog resets the topic's questions to "0|0" and finishes the
        // screen, so the same question can be answered again.
        p.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtclose).performClick();
        assertTrue(p.isFinishing());
        assertEquals("0|0", state("1001"));

        practice again = articles(false);
        show(again, "1001");
        again.choice1.performClick();
        idle(1500);
        // Answering again in practice mode does not add a second practice row or point.
        assertEquals("[1001|1|Practice]", points("select uid, points, type from test_right"));
        again.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtclose).performClick();

        practice test = articles(true);
        show(test, "1001");
        test.choice1.performClick();
        // Test mode still earns its own 2-point row for the same question, so each question is
        // paid once per mode.
        assertEquals("[1001|1|Practice, 1001|2|Test]", points("select uid, points, type from test_right order by type"));
        assertEquals("[28]", points("select sum(points) from total_points"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theScoreCountsTheTopicAndOkStartsItAfresh() {
        practice p = articles(false);
        show(p, "1001");
        p.choice1.performClick(); // right
        idle(1500);
        show(p, "1002");
        p.choice2.performClick(); // wrong
        // every question from the first up to the furthest one reached has been shown
        int shown = 1 + Math.max(p.pos, Math.min(index(p, "1001") + 1, p.totalquestions - 1));
        p.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtsubmit).performClick();
        Dialog score = ShadowDialog.getLatestDialog();

        assertEquals("-  10", text(score, R.id.tot2));
        assertEquals("-  2", text(score, R.id.atten2));
        assertEquals("-  1", text(score, R.id.right2));
        assertEquals("-  1", text(score, R.id.wrong2));
        // Questions that were shown but not answered count as skipped (shown minus the 2
        // answered); those never reached count as not completed.
        assertEquals("-  " + (shown - 2), text(score, R.id.skiped2));
        assertEquals("-  " + (10 - shown), text(score, R.id.notcom2));
        List<String> slices = new ArrayList<>(Arrays.asList("Skipped", "Right", "Wrong", "Not Completed"));
        // A category with a count of zero draws no slice, so it is dropped from the expected list.
        if (shown == 2) slices.remove("Skipped");
        if (shown == 10) slices.remove("Not Completed");
        assertEquals(slices, slices(score));

        // OK resets the answered questions to "0|0" and finishes the screen.
        score.findViewById(R.id.btnscoreok).performClick();
        idle(0);
        assertTrue(p.isFinishing());
        assertEquals("0|0", state("1001"));
        assertEquals("0|0", state("1002"));
    }

    @Test
    public void wrongAnswersAreReviewedEachWithOnlyItsOwnMarks() {
        practice p = articles(false);
        show(p, "1008");
        // The matching question is answered in the plain order 1 to 4, which is wrong against the
        // right order Cold, Small, Slow, Sad.
        for (View option : new View[]{p.btnoption1, p.btnoption2, p.btnoption3, p.btnoption4}) {
            option.performClick(); // Slow, Sad, Cold, Small: all four wrong
        }
        idle(2000);
        show(p, "1009");
        p.btncoopt2.performClick(); // since
        idle(3000);
        show(p, "1006");
        p.but1[1].performClick(); // dog
        p.but1[4].performClick(); // cat
        idle(2100);
        p.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtsubmit).performClick();
        // Wrong opens a new practice screen that holds only the three wrongly answered questions.
        ShadowDialog.getLatestDialog().findViewById(R.id.wrong).performClick();
        practice review = follow(p, practice.class);
        assertEquals(3, review.totalquestions);

        show(review, "1008");
        assertEquals("iw_rong", drawable(review.edtans1));
        // Each reviewed question shows only its own marks: the right matching order is listed for
        // 1008, but the answer text line is hidden again for the complete and word questions that
        // follow.
        assertEquals("1.Cold,2.Small,3.Slow,4.Sad", review.txtmfans.getText().toString());
        show(review, "1009");
        assertEquals("since", review.edtcoans1.getText().toString());
        assertEquals(View.GONE, review.txtmfans.getVisibility());
        show(review, "1006");
        assertEquals(RED, review.but1[4].getCurrentTextColor());
        assertEquals(View.GONE, review.linercoques.getVisibility());
        assertEquals(View.GONE, review.txtmfans.getVisibility());
    }

    @Test
    public void aWrongWordReviewedBeforeItsPickIsSavedShowsTheRightWord() {
        practice p = articles(false);
        show(p, "1007");
        p.but[1].performClick(); // have
        // Only 100 ms pass, so the pick is coloured but not yet saved when the review opens.
        idle(100);
        p.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtsubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        practice review = follow(p, practice.class);

        // ques_att is already 1 but ans_pos is still 0, and the review still shows the right word
        // green and leaves the other words black.
        assertEquals("1|0", state("1007"));
        assertEquals(GREEN, review.but[1].getCurrentTextColor());
        assertEquals(Color.BLACK, review.but[0].getCurrentTextColor());
    }

    /** Home, then Practice (or Tests and Topic test), then "Articles". */
    private practice articles(boolean test) {
        // Practice opens the topic list straight from home, while test mode goes through Tests and
        // then the topic-test button on MainActivity1.
        Activity from = home;
        if (test) {
            home.findViewById(R.id.tests).performClick();
            from = follow(home, MainActivity1.class);
            from.findViewById(R.id.test).performClick();
        } else {
            home.findViewById(R.id.practice).performClick();
        }
        select_test_topic topics = follow(from, select_test_topic.class);
        pick(topics, "Articles");
        return follow(topics, practice.class);
    }

    /**
     * Reads the visible rows of the select_topic list; every adapter item is cast to String.
     */
    static List<String> rows(Activity screen) {
        ListView list = screen.findViewById(R.id.select_topic);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add((String) list.getItemAtPosition(i));
        }
        return rows;
    }

    /**
     * Builds the row's view through the adapter and clicks it with both position and id equal to
     * the index, so the row must be in the list.
     */
    static void pick(Activity screen, String row) {
        ListView list = screen.findViewById(R.id.select_topic);
        int i = rows(screen).indexOf(row);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tit)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Position of the uid in the screen's question array, or -1 when it is not there.
     */
    static int index(practice p, String uid) {
        return Arrays.asList(p.uid).indexOf(uid);
    }

    /** Moves with Next or Previous, one question at a time, to the question with this uid. */
    static void show(practice p, String uid) {
        // Steps one question at a time with next or preview, idling after each tap so the screen
        // redraws. The uid has to be in p.uid, or the loop never reaches its target.
        int target = index(p, uid);
        while (p.pos != target) {
            (p.pos < target ? p.next : p.preview).performClick();
            idle(0);
        }
    }

    static String drawable(View view) {
        // Robolectric's shadow records the resource id the background drawable came from, and the
        // method returns that resource's entry name, such as "iw_right".
        int id = shadowOf(view.getBackground()).getCreatedFromResId();
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    /** ques_att|ans_pos of a question in the content database. */
    static String state(String uid) {
        // content() yields "[a|b]" for one row; cutting off the first and last characters leaves
        // "a|b".
        String rows = content("select ques_att, ans_pos from questiontable where uid='" + uid + "'");
        return rows.substring(1, rows.length() - 1);
    }

    static String content(String sql) {
        Context context = RuntimeEnvironment.getApplication();
        // Opens the app's content database read-only on each call and closes it once the rows are
        // read.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("englishgrammar.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try {
            return rows(db.rawQuery(sql, null));
        } finally {
            db.close();
        }
    }

    static String points(String sql) {
        // myDB is opened through the application context, the same way the points tables are
        // reached.
        SQLiteDatabase myDB = RuntimeEnvironment.getApplication().openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        return rows(myDB.rawQuery(sql, null));
    }

    private static String rows(Cursor cursor) {
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Columns are joined with '|', and rows go through List.toString, giving "[r1, r2]"
            // and "[]" when there are no rows.
            StringBuilder row = new StringBuilder(cursor.getString(0));
            for (int i = 1; i < cursor.getColumnCount(); i++) {
                row.append('|').append(cursor.getString(i));
            }
            rows.add(row.toString());
        }
        cursor.close();
        return rows.toString();
    }

    /** The slices the score dialog's pie chart draws, told apart by their colours. */
    static List<String> slices(Dialog score) {
        PieChart chart = score.findViewById(R.id.chart1);
        // The chart is measured and laid out at 300 by 300 by hand, because the dialog is never
        // laid out in this test. It needs native graphics mode to paint real pixels.
        chart.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int[] pixels = new int[300 * 300];
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        // One colour per category, in the same order as names.
        int[] colours = {Color.rgb(184, 97, 229), Color.rgb(52, 184, 58), Color.rgb(242, 64, 64), Color.rgb(246, 180, 65)};
        String[] names = {"Skipped", "Right", "Wrong", "Not Completed"};
        List<String> drawn = new ArrayList<>();
        // A category counts as drawn when at least one pixel matches its colour exactly; the
        // result keeps the order of names, not the order of the chart.
        for (int i = 0; i < colours.length; i++) {
            for (int pixel : pixels) {
                if (pixel == colours[i]) {
                    drawn.add(names[i]);
                    break;
                }
            }
        }
        return drawn;
    }
}
