/*
 * Drives the random-topics test. random_topic lists topics that are ticked by tapping a view
 * inside each row, and a seek bar sets how many questions to ask. The start button either shows a
 * toast or opens rand_practice with questions drawn from the ticked topics. The tests answer
 * through rand_practice's views and check grading, the score dialog, the review screens and the
 * database rows, using PracticeTest's helpers. randomTopics() and allOfArticles() give each test a
 * fresh path from the home screen.
 */
package com.brinoria.bestenglishgrammar;

import static com.brinoria.bestenglishgrammar.PracticeTest.GREEN;
import static com.brinoria.bestenglishgrammar.PracticeTest.RED;
import static com.brinoria.bestenglishgrammar.PracticeTest.content;
import static com.brinoria.bestenglishgrammar.PracticeTest.drawable;
import static com.brinoria.bestenglishgrammar.TestLevelTest.follow;
import static com.brinoria.bestenglishgrammar.TestLevelTest.idle;
import static com.brinoria.bestenglishgrammar.PracticeTest.pick;
import static com.brinoria.bestenglishgrammar.PracticeTest.points;
import static com.brinoria.bestenglishgrammar.PracticeTest.slices;
import static com.brinoria.bestenglishgrammar.PracticeTest.state;
import static com.brinoria.bestenglishgrammar.PracticeTest.text;
import static com.brinoria.bestenglishgrammar.PracticeTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The random-topics test: random_topic, then rand_practice over the ticked topics. */
@RunWith(RobolectricTestRunner.class)
public class RandomTopicsTest {

    /**
     * Built again before each test; randomTopics() starts from it.
     */
    private MainActivity home;

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
    }

    @Test
    public void aTestOverTheTickedTopicsIsGradedAndScoredWithoutPoints() {
        random_topic topics = randomTopics();
        assertEquals("Test -> Random Topics", title(topics));
        // Start with no topic ticked only shows a toast.
        topics.findViewById(R.id.btnstrart).performClick();
        assertEquals("Select the topic", ShadowToast.getTextOfLatestToast());
        tick(topics, 2); // Noun, 1 question
        tick(topics, 4); // Linking Verb, 1 question
        // With two topics ticked, the label shows the selected count against the available count.
        assertEquals("2/2", ((TextView) topics.findViewById(R.id.selectques)).getText().toString());
        SeekBar count = topics.findViewById(R.id.que_bar);
        // A question count of 0 is refused with a toast, and 2 starts the test.
        count.setProgress(0);
        topics.findViewById(R.id.btnstrart).performClick();
        assertEquals("Selecte Value Minimum : 1 ", ShadowToast.getTextOfLatestToast());
        count.setProgress(2);
        topics.findViewById(R.id.btnstrart).performClick();
        rand_practice r = follow(topics, rand_practice.class);

        assertEquals(2, r.totalquestions);
        // The questions come in random order, so the loop checks which question is on screen
        // before choosing the tap.
        for (int i = 0; i < 2; i++) { // the two questions come in random order
            if (r.uid[r.pos].equals("2001")) { // London is a proper noun.
                r.choice1.performClick(); // True: right
                assertEquals("iw_right", drawable(r.choice1));
            } else { // She ___ tired.
                r.choice2.performClick(); // runs instead of seems: wrong
                assertEquals("iw_rong", drawable(r.choice2));
            }
            // Each 1.5 s idle moves on, and after the last answer the score dialog opens.
            idle(1500);
        }

        Dialog score = ShadowDialog.getLatestDialog();
        assertTrue(score.isShowing());
        assertEquals("-  2", text(score, R.id.tot2));
        assertEquals("-  1", text(score, R.id.right2));
        assertEquals("-  1", text(score, R.id.wrong2));
        assertEquals("-  0", text(score, R.id.notcom2));
        // Answers are logged with testtype Random, but no points are written to test_right.
        assertEquals("[2001|1|Random|Random Test, 4001|2|Random|Random Test]",
                content("select uid, clickid, testtype, title from testreview order by uid"));
        assertEquals("[]", points("select * from test_right"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theScoreCountsOnlyTheQuestionsOfThisTest() {
        random_topic topics = randomTopics();
        tick(topics, 1); // Articles, 10 questions
        ((SeekBar) topics.findViewById(R.id.que_bar)).setProgress(3);
        topics.findViewById(R.id.btnstrart).performClick();
        rand_practice r = follow(topics, rand_practice.class);
        assertEquals(3, r.totalquestions);

        // Submitting at once counts the first question on screen as skipped and the other two as
        // not completed, so only those two slices are drawn.
        r.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtsubmit).performClick();
        Dialog score = ShadowDialog.getLatestDialog();
        assertEquals("-  3", text(score, R.id.tot2));
        assertEquals("-  1", text(score, R.id.skiped2));
        assertEquals("-  2", text(score, R.id.notcom2));
        assertEquals(Arrays.asList("Skipped", "Not Completed"), slices(score));
    }

    @Test
    public void closeLeavesTheRandomTestOnAFreshStart() {
        rand_practice r = allOfArticles();
        r.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtclose).performClick();
        idle(0);
        // Close from the back dialog finishes the random test screen.
        assertTrue(r.isFinishing());
    }

    @Test
    public void aTwoBlankAnswerIsStoredWholeAndReviewedLater() {
        rand_practice r = allOfArticles();
        show(r, "1010"); // If it ___ tomorrow, we ___ at home.
        r.btncoopt1.performClick();
        r.btncoopt3.performClick();
        // Both blanks are stored in one "$"-joined answer.
        assertEquals("1|rains$will stay", state("1010"));
        idle(3000);
        r.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtsubmit).performClick();
        // Right opens a review that holds only the single right question, with both words and the
        // split question text restored.
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        rand_practice review = follow(r, rand_practice.class);

        assertEquals("[1010]", Arrays.toString(review.uid));
        assertEquals("at home.", review.txtcoques2.getText().toString());
        assertEquals("rains", review.edtcoans1.getText().toString());
        assertEquals("will stay", review.edtcoans2.getText().toString());
        assertEquals("iw_right", drawable(review.edtcoans2));
    }

    @Test
    public void aTapAfterTheBlankIsFilledMovesOnOnlyOnce() {
        rand_practice r = allOfArticles();
        show(r, "1009"); // I have lived here ___ ten years.
        int at = r.pos;
        r.btncoopt1.performClick();
        // The second tap comes after the only blank is full, and the screen still moves on by just
        // one question.
        r.btncoopt2.performClick();
        idle(3000);
        assertEquals(at + 1, r.pos);
    }

    @Test
    public void aMatchedQuestionIsShownAgainAsAnswered() {
        rand_practice r = allOfArticles();
        show(r, "1008"); // Hot$Big$Fast$Happy against Slow$Sad$Cold$Small
        r.btnoption3.performClick();
        r.btnoption4.performClick();
        r.btnoption1.performClick();
        r.btnoption2.performClick();
        // As in practice, the slots are stored in tap order: option 3, 4, 1, 2.
        assertEquals("1|Cold$Small$Slow$Sad", state("1008"));
        idle(2000);

        show(r, "1008");
        assertEquals("iw_right", drawable(r.edtans1));
        assertEquals("iw_right", drawable(r.edtans4));
    }

    @Test
    public void wrongAnswersAreReviewedEachWithOnlyItsOwnMarks() {
        rand_practice r = allOfArticles();
        show(r, "1008");
        for (View option : new View[]{r.btnoption1, r.btnoption2, r.btnoption3, r.btnoption4}) {
            option.performClick(); // Slow, Sad, Cold, Small: all four wrong
        }
        idle(2000);
        show(r, "1009");
        r.btncoopt2.performClick(); // since instead of for
        idle(3000);
        show(r, "1006"); // A$dog$chased$the$cat, answers A$the
        r.but1[1].performClick();
        r.but1[3].performClick();
        idle(100);
        assertEquals(RED, r.but1[1].getCurrentTextColor());
        assertEquals(GREEN, r.but1[3].getCurrentTextColor());
        idle(2000);
        // Same word-picking grade as in practice: wrong, with picks 1 and 3.
        assertEquals("2|,1,3", state("1006"));
        r.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtsubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wrong).performClick();
        rand_practice review = follow(r, rand_practice.class);
        // The wrong review holds only the three wrong questions, and each one shows only its own
        // answer text and question block.
        assertEquals(3, review.totalquestions);

        show(review, "1008");
        assertEquals("1.Cold,2.Small,3.Slow,4.Sad", review.txtmfans.getText().toString());
        show(review, "1009");
        assertEquals(View.GONE, review.txtmfans.getVisibility());
        show(review, "1006");
        assertEquals(View.GONE, review.linercoques.getVisibility());
        assertEquals(View.GONE, review.txtmfans.getVisibility());
    }

    /** Home, Tests, Topic test, then the "General - Random Test" entry. */
    private random_topic randomTopics() {
        // Goes through Tests, the topic-test button and the "General - Random Test" row of the
        // topic list.
        home.findViewById(R.id.tests).performClick();
        MainActivity1 level = follow(home, MainActivity1.class);
        level.findViewById(R.id.test).performClick();
        select_test_topic tests = follow(level, select_test_topic.class);
        pick(tests, "General - Random Test");
        return follow(tests, random_topic.class);
    }

    /** A random test of all ten "Articles" questions. */
    private rand_practice allOfArticles() {
        random_topic topics = randomTopics();
        // Ticks Articles and leaves the seek bar unchanged, which starts all ten questions.
        tick(topics, 1);
        topics.findViewById(R.id.btnstrart).performClick();
        rand_practice r = follow(topics, rand_practice.class);
        assertEquals(10, r.totalquestions);
        return r;
    }

    /** Taps the topic row at this list position (row 0 is the ad row). */
    private static void tick(random_topic topics, int position) {
        ListView list = topics.findViewById(R.id.select_topic);
        // A row view is built fresh through the adapter, and its click child is tapped, so the
        // tick depends on the listener the adapter attaches when it builds the row.
        list.getAdapter().getView(position, null, list).findViewById(R.id.click).performClick();
    }

    private static void show(rand_practice r, String uid) {
        // Same stepping as PracticeTest.show, but for rand_practice; the uid must be in this
        // test's question array.
        int target = Arrays.asList(r.uid).indexOf(uid);
        while (r.pos != target) {
            (r.pos < target ? r.next : r.preview).performClick();
            idle(0);
        }
    }
}
