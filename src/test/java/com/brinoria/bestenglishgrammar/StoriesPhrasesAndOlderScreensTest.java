/*
 * Robolectric tests that build several screens through their real lifecycle and check what they
 * render and which intents they start. Covered are the story list and story viewer with its share
 * dialog and exit button, the idioms and phrases list chosen by an intent extra, the tabbed lesson
 * screens whose topic is read from shared preferences, and the promoted-apps list filtered by
 * installed packages. Each test starts after MainActivity has been set up and the main looper
 * drained. The text helpers and tabsAndPage turn views into plain strings so the assertions can
 * compare against fixed content.
 */
package com.brinoria.bestenglishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinoria.bestenglishgrammar.Stories.Show_story;
import com.brinoria.bestenglishgrammar.Stories.Stories;
import com.brinoria.bestenglishgrammar.phrshesandidioms.Thired_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class StoriesPhrasesAndOlderScreensTest {

    @Before
    public void startHome() {
        // MainActivity is built fully before every test because a later test reads its static
        // fields, mPreferences and banadView1.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Draining the main looper runs anything MainActivity posted during setup before the test
        // body starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Looks the id up under the given root and casts it to TextView, so the id must exist there
     * and belong to a TextView or the cast or getText call fails.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searching from the decor view finds ids anywhere in the window, including in the toolbar.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void storiesListTheTitlesAndAStoryShowsSharesAndExits() {
        Stories stories = Robolectric.buildActivity(Stories.class,
                new Intent(app(), Stories.class).putExtra("type", "Conversation")).setup().get();
        // The RecyclerView creates its rows only after the queued layout runs, so getChildCount
        // counts laid-out rows, and 2 means both stories are on screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Conversation", text(stories, R.id.learnpager_tool_text));
        RecyclerView list = (RecyclerView) stories.findViewById(R.id.stories_list);
        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        // The count label is one-based: the row at position 1 shows "2".
        assertEquals("2", text(second, R.id.no_of_count));
        assertEquals("At school", text(second, R.id.product_name));

        // The click goes to the title view, and the captured intent is reused to build Show_story
        // so that its extras reach the viewer unchanged.
        second.findViewById(R.id.product_name).performClick();
        Intent open = shadowOf(stories).getNextStartedActivity();
        assertEquals(Show_story.class.getName(), open.getComponent().getClassName());
        Show_story story = Robolectric.buildActivity(Show_story.class, open).setup().get();
        assertEquals("Conversation", text(story, R.id.learnpager_tool_text));
        ShadowWebView.LoadDataWithBaseURL shown =
                shadowOf((WebView) story.findViewById(R.id.webview_load_data)).getLastLoadDataWithBaseURL();
        assertTrue(shown.data, shown.data.startsWith("<p>A: Good morning! Have you done your homework?</p>"));

        // A fake share target is registered for ACTION_SEND with text/plain before share is
        // pressed, so the share dialog finds exactly this one entry to list.
        ResolveInfo chat = new ResolveInfo();
        chat.nonLocalizedLabel = "Chat";
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Share";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        chat.activityInfo.applicationInfo.packageName = "com.example.chat";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        assertEquals(R.drawable.share, shadowOf(((ImageView) story.findViewById(R.id.share)).getDrawable()).getCreatedFromResId());
        story.findViewById(R.id.share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView targets = (ListView) dialog.findViewById(R.id.share_list);
        // Without a layout pass the ListView has no child rows, so populateItems creates them from
        // the adapter before getChildAt is used.
        shadowOf(targets).populateItems();
        assertEquals("Chat", text(targets.getChildAt(0), R.id.tv_app_name));
        shadowOf(targets).performItemClick(0);
        // The started intent names the chosen target's activity class directly and carries the
        // story text as EXTRA_TEXT.
        Intent sent = shadowOf(story).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.example.chat.Share", sent.getComponent().getClassName());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("B: Yes, I finished it last night."));

        story.findViewById(R.id.exit).performClick();
        assertTrue(story.isFinishing());
    }

    @Test
    public void idiomsAndPhrasesListEachWordWithMeaningAndSentence() {
        // The "cate" extra selects both the heading and the rows: "idioms" gives one row here, and
        // "phrases" gives a different first row below.
        Thired_ idioms = Robolectric.buildActivity(Thired_.class,
                new Intent(app(), Thired_.class).putExtra("cate", "idioms")).setup().get();
        assertEquals("Idioms", text(idioms, R.id.tit));
        ListView list = (ListView) idioms.findViewById(R.id.ppp_iii);
        // The adapter count is checked before populateItems because it does not depend on rows
        // being drawn.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals("Break the ice", text(row, R.id.phrase_word));
        assertEquals("Start a conversation", text(row, R.id.phrase_meaning));
        assertEquals("He told a joke to break the ice.", text(row, R.id.phrase_sentence));

        Thired_ phrases = Robolectric.buildActivity(Thired_.class,
                new Intent(app(), Thired_.class).putExtra("cate", "phrases")).setup().get();
        assertEquals("Phrases", text(phrases, R.id.tit));
        ListView phraseList = (ListView) phrases.findViewById(R.id.ppp_iii);
        shadowOf(phraseList).populateItems();
        assertEquals("Look after", text(phraseList.getChildAt(0), R.id.phrase_word));

        phrases.findViewById(R.id.txt_back).performClick();
        assertTrue(phrases.isFinishing());
    }

    /** The tab titles, and the HTML given to the WebView of the page on show. */
    private static String[] tabsAndPage(Activity swipe) {
        // Idling first lets the tab and pager setup that the screen posts to the main looper
        // finish before the tabs are read.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = (TabLayout) swipe.findViewById(R.id.tab_layout);
        // One slot more than the tab count holds the page HTML, so two tabs give a length of 3,
        // with the HTML in seen[2].
        String[] seen = new String[tabs.getTabCount() + 1];
        for (int i = 0; i < tabs.getTabCount(); i++) {
            seen[i] = tabs.getTabAt(i).getText().toString();
        }
        ViewPager pager = (ViewPager) swipe.findViewById(R.id.view_pager);
        // Only the page at pager child 0, the one on show, is inspected.
        WebView page = (WebView) pager.getChildAt(0).findViewById(R.id.common_web);
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(page).getLastLoadDataWithBaseURL();
        // The asset base URL is what lets the relative ./screen.css link in the HTML resolve to a
        // bundled stylesheet.
        assertEquals("file:///android_asset/", shown.baseUrl);
        assertTrue(shown.data.contains("href='./screen.css'"));
        seen[tabs.getTabCount()] = shown.data;
        return seen;
    }

    @Test
    public void lessonPagesOfATopicWithAndWithoutSubTopicAreTabsOfStyledHtml() {
        // commit writes synchronously, so the topic and sub-topic are stored before the screen
        // reads them in onCreate.
        app().getSharedPreferences("gram", 0).edit()
                .putString("maintopic", "Parts of Speech").putString("subtopic1", "Noun").commit();
        select_topic_swipe withSub = Robolectric.buildActivity(select_topic_swipe.class).setup().get();
        String[] seen = tabsAndPage(withSub);
        assertEquals("Common Noun", seen[0]);
        assertEquals("Proper Noun", seen[1]);
        assertTrue(seen[2].contains("<h2>Common noun</h2>"));
        assertEquals("Lessons", text(withSub, R.id.tit));
        withSub.findViewById(R.id.txt_back).performClick();
        assertTrue(withSub.isFinishing());

        app().getSharedPreferences("gram", 0).edit().putString("maintopic", "Articles").commit();
        // A banner is placed in MainActivity's static field and the "addloded1" flag is set to 1,
        // and then the screen is expected to attach that same instance as the first child of
        // linearadd.
        MainActivity.banadView1 = new com.google.android.gms.ads.AdView(app());
        MainActivity.sharedPrefAddInt("addloded1", 1, MainActivity.mPreferences);
        select_no_sub_topic_swipe noSub = Robolectric.buildActivity(select_no_sub_topic_swipe.class).setup().get();
        // assertEquals on views compares identity here, so this passes only if the screen reused
        // the static banner rather than creating a new one.
        assertEquals(MainActivity.banadView1, ((ViewGroup) noSub.findViewById(R.id.linearadd)).getChildAt(0));
        seen = tabsAndPage(noSub);
        assertEquals("Indefinite Articles", seen[0]);
        assertEquals("Definite Article", seen[1]);
        assertTrue(seen[2].contains("<h2>a / an</h2>"));
    }

    @Test
    public void promotedAppsNotInstalledAreListedEachOpeningItsStorePage() {
        adds_remove apps = Robolectric.buildActivity(adds_remove.class).setup().get();
        LinearLayout rows = (LinearLayout) apps.findViewById(R.id.app_view);
        String[] titles = {"Aptitude Test and Preparation", "English to Tamil Dictionary", "Logical Reasoning Test",
                "Number Reasoning Puzzle", "General Knowledge Quiz"};
        int[] logos = {R.drawable.apt_logo, R.drawable.dictionary_logo, R.drawable.logic_logo,
                R.drawable.num_logo, R.drawable.quiz_logo};
        // One row per promoted app, in the same order as titles and logos, which the loop checks
        // index by index.
        assertEquals(titles.length, rows.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(rows.getChildAt(i), R.id.app_title));
            ImageView logo = (ImageView) rows.getChildAt(i).findViewById(R.id.img_logo);
            assertEquals(logos[i], shadowOf(logo.getDrawable()).getCreatedFromResId());
        }

        // Row 4 is the quiz app; its store link carries a referrer naming this screen as the
        // source.
        rows.getChildAt(4).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=brinoria.quiz&referrer=utm_source%3DADD_REMOVE",
                shadowOf(apps).getNextStartedActivity().getDataString());

        PackageInfo quiz = new PackageInfo();
        quiz.packageName = "brinoria.quiz";
        // Installing the quiz package and rebuilding the screen drops that row, so 5 titles give 4
        // rows.
        shadowOf(app().getPackageManager()).installPackage(quiz);
        apps = Robolectric.buildActivity(adds_remove.class).setup().get();
        assertEquals(titles.length - 1, ((ViewGroup) apps.findViewById(R.id.app_view)).getChildCount());
    }
}
