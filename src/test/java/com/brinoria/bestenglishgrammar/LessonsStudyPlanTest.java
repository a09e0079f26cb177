/*
 * Drives the home screen's lesson and study-plan entries and checks each screen they open. Each
 * test starts a fresh home activity, clicks a tile or button, and passes the started intent to
 * follow to get the next screen. It then checks that screen's title, list rows or WebView content.
 * The lesson tests walk down topic, subtopic and tab pages, then back out one level at a time and
 * assert that each screen finishes. The tab pages are compared with rows read straight from the
 * content database that the home screen leaves in the app's database folder.
 */
package com.brinoria.bestenglishgrammar;

import static com.brinoria.bestenglishgrammar.TestLevelTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LessonsStudyPlanTest {

    /**
     * setup runs create, start and resume. Idling the main looper then runs work posted during
     * start-up before a test clicks anything.
     */
    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tit)).getText().toString();
    }

    /**
     * Joins the items with a comma and a space, with no separator before the first item. Two rows,
     * Noun and Verb, give "Noun, Verb", and an empty list gives an empty string.
     */
    private static String rows(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(list.getItemAtPosition(i));
        }
        return names.toString();
    }

    /**
     * Clicks the first row whose item equals the name. It builds that row's view through the
     * adapter so the list's item-click listener fires as on a real tap, and it passes the position
     * as the row id.
     */
    private static void clickRow(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // Reached only when no row matches, so a renamed topic fails here with the missing name in
        // the message.
        throw new AssertionError("no row " + name);
    }

    /**
     * Sends only the key-down half of a back press; no key-up follows.
     */
    private static void pressBack(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Each tab's title, and its page's WebView holding that lesson's HTML from lessontable. */
    private static void assertLessonTabs(Activity pages, String... lessons) {
        TabLayout tabs = pages.findViewById(R.id.tab_layout);
        ViewPager pager = pages.findViewById(R.id.view_pager);
        // The tab count must match the number of expected names, so an extra or missing tab fails
        // before any page is checked.
        assertEquals(lessons.length, tabs.getTabCount());
        // Opens the lesson database read-only; it is closed once, after the loop.
        SQLiteDatabase content = SQLiteDatabase.openDatabase(
                pages.getDatabasePath("englishgrammar.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        for (int i = 0; i < lessons.length; i++) {
            assertEquals(lessons[i], tabs.getTabAt(i).getText().toString());
            // Looks each lesson up by its subtopic2 name and takes the first row's htmldata. If no
            // row matches, getString on the unmoved cursor throws.
            Cursor html = content.rawQuery("select htmldata from lessontable where subtopic2 = ?", new String[]{lessons[i]});
            html.moveToFirst();
            // Takes the pager's i-th child as the page for tab i.
            WebView web = pager.getChildAt(i).findViewById(R.id.common_web);
            // The shadow records the last loadDataWithBaseURL call, so the check is on the HTML
            // handed to the view.
            ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
            assertEquals(html.getString(0), page.data);
            assertEquals("text/html", page.mimeType);
            html.close();
        }
        content.close();
    }

    @Test
    public void lessonsTileLeadsThroughTopicAndSubTopicToTheLessonPages() {
        MainActivity home = home();
        // The tile stores the chosen section under key type in the gram preferences before opening
        // the topic list.
        home.findViewById(R.id.lession).performClick();
        assertEquals("Lessons", home.getSharedPreferences("gram", Context.MODE_PRIVATE).getString("type", ""));
        select_topic topics = follow(home, select_topic.class);
        assertEquals("Lessons", title(topics));
        ListView topicList = topics.findViewById(R.id.select_topic);
        // Parts of Speech has subtopics and Articles has none, which is why the two tests reach
        // different screens.
        assertEquals("Parts of Speech, Articles", rows(topicList));

        clickRow(topicList, "Parts of Speech");
        select_sub_topic subTopics = follow(topics, select_sub_topic.class);
        assertEquals("Lessons ->Parts of Speech", title(subTopics));
        ListView subList = subTopics.findViewById(R.id.select_topic);
        assertEquals("Noun, Verb", rows(subList));

        clickRow(subList, "Verb");
        new_swipe pages = follow(subTopics, new_swipe.class);
        assertEquals("Lessons -> Parts of Speech -> Verb", title(pages));
        assertLessonTabs(pages, "Action Verb", "Linking Verb");

        // Backing out runs from the deepest screen up: back text, back key, back text, each screen
        // checked to be finishing.
        pages.findViewById(R.id.txt_back).performClick();
        assertTrue(pages.isFinishing());
        pressBack(subTopics);
        assertTrue(subTopics.isFinishing());
        topics.findViewById(R.id.txt_back).performClick();
        assertTrue(topics.isFinishing());
    }

    @Test
    public void aTopicWithoutSubTopicsOpensItsLessonsAsTabs() {
        MainActivity home = home();
        home.findViewById(R.id.btnlesson).performClick();
        select_topic topics = follow(home, select_topic.class);

        // Articles skips the subtopic list, so the tab screen's title has one arrow level fewer.
        clickRow((ListView) topics.findViewById(R.id.select_topic), "Articles");
        no_sup_topic_new_swipe pages = follow(topics, no_sup_topic_new_swipe.class);
        assertEquals("Lessons -> Articles", title(pages));
        assertLessonTabs(pages, "Indefinite Articles", "Definite Article");

        pressBack(pages);
        assertTrue(pages.isFinishing());
        pressBack(topics);
        assertTrue(topics.isFinishing());
    }

    @Test
    public void studyPlanTileAndButtonShowTheStudyPlanPage() {
        MainActivity home = home();
        home.findViewById(R.id.btnstadyplan).performClick();
        // getNextStartedActivity removes this intent from the queue, so follow below picks up the
        // one started by the studyplan tile.
        assertEquals(stadyplan.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.studyplan).performClick();
        stadyplan plan = follow(home, stadyplan.class);
        assertEquals("Study Plan", title(plan));

        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) plan.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL();
        // With the asset folder as base URL, relative links in the page's HTML resolve against app
        // assets.
        assertEquals("file:///android_asset/", page.baseUrl);
        assertTrue(page.data.contains("Study Plan(in Mins)"));
        // These checks match exact cell markup, so any change in spacing or attributes fails them.
        assertTrue(page.data.contains("<td align='center'> Total Mins </td><td align='center'> 295 </td>"));
        assertTrue(page.data.contains("If Daily One Hour Means </td><td align='center'> 30 Days"));

        pressBack(plan);
        assertTrue(plan.isFinishing());
    }
}
