/*
 * Shows every lesson of the main topic saved under "maintopic" in the "gram" preferences as a row
 * of swipeable tabs, one page per lesson. onCreate makes sure the lesson database exists and is
 * open. It reads each lesson's title and HTML into two parallel arrays, then binds them through
 * SectionsPagerAdapter to the ViewPager and TabLayout. Each page is a DummySectionFragment that
 * knows only its position and reads its HTML from the static topicsdata array, so that array must
 * be filled before the pager asks for pages. Back, by key or by button, finishes the activity with
 * a slide-right animation.
 */
package com.brinoria.bestenglishgrammar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class select_no_sub_topic_swipe extends AppCompatActivity {

    private TabLayout mTabLayout;
    private CoordinatorLayout mCoordinator;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private ViewPager mPager;
    ViewPager mViewPager;
    SharedPreferences gram;
    SharedPreferences.Editor edit;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    Cursor c;
    String[] topicstitile;
    SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Static so that the static DummySectionFragment can read it without a reference to the
     * activity; it holds the HTML loaded by whichever instance ran onCreate last.
     */
    static String[] topicsdata;
    LinearLayout add;
    AdView adView;
    AdRequest request;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scrolling);
        gram = getSharedPreferences("gram", MODE_PRIVATE);
        String maintopic = gram.getString("maintopic", "");
        edit = gram.edit();
        myDbHelper = new DataBaseHelper(this);
        // A failure to prepare the database is rethrown as an unchecked Error, so onCreate stops
        // here instead of querying a database that is not there.
        try {
            myDbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException ioe) {
            System.out.println(ioe + "Unable to create database");
            throw new Error("Unable to create database");
        }

        try {
            myDbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException sqle) {
            throw sqle;
        }
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        gram = getSharedPreferences("gram", MODE_PRIVATE);
        edit = gram.edit();
        db = myDbHelper.getReadableDatabase();
        // The topic is bound as a query parameter; when no "maintopic" was stored, the empty
        // default is matched, and if no row has that value both arrays below stay empty and the
        // pager shows no pages.
        c = db.rawQuery("select subtopic2, htmldata from lessontable where maintopic = ? ", new String[]{maintopic});
        System.out.println("select subtopic2, htmldata from lessontable where maintopic = '" + maintopic + "' ");
        topicstitile = new String[c.getCount()];
        topicsdata = new String[c.getCount()];
        System.out.println("++:" + c.getCount());
        // Column 0 (subtopic2) is the tab title and column 1 (htmldata) is the page body, and
        // index i in both arrays refers to the same row; for example, with three matching rows the
        // tab at position 2 shows topicstitile[2] and its page renders topicsdata[2].
        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);
            System.out.println("--" + c.getString(0));
            topicstitile[i] = c.getString(0);
            topicsdata[i] = c.getString(1);
        }
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mPager = (ViewPager) findViewById(R.id.view_pager);
        add = (LinearLayout) findViewById(R.id.linearadd);
        mPager.setAdapter(mSectionsPagerAdapter);
        // Tabs are first built from the adapter's titles; setupWithViewPager then links them, so
        // tapping a tab moves the pager and swiping updates the selected tab.
        mTabLayout.setTabsFromPagerAdapter(mSectionsPagerAdapter);
        mTabLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#ffffff"));
        mTabLayout.setBackgroundResource(R.color.primary_dark_material_dark);
        mTabLayout.setupWithViewPager(mPager);
        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    /**
     * Pages are created on demand and may be destroyed and rebuilt while swiping, as
     * FragmentStatePagerAdapter does, so each page carries only its position as an argument.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            Fragment fragment = new DummySectionFragment();
            Bundle args = new Bundle();
            args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position);
            fragment.setArguments(args);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return fragment;
        }

        @Override public int getCount() {
            // Both the count and the titles come from topicstitile, so the tabs always match the
            // rows read in onCreate.
            return topicstitile.length;
        }

        @Override public CharSequence getPageTitle(int position) {
            return topicstitile[position];
        }
    }

    @Override public void onBackPressed() {
        finish();
        // Called after finish so that the closing transition uses the right-sliding animations.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public static class DummySectionFragment extends Fragment {
        public static final String ARG_SECTION_NUMBER = "section_number";

        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.commonweb, container, false);
            WebView common_web = (WebView) rootView.findViewById(R.id.common_web);
            // Reads back the position stored by getItem; the round trip through a string gives the
            // same int.
            String s = "" + getArguments().getInt(ARG_SECTION_NUMBER);
            int i = Integer.parseInt(s);
            common_web.getSettings().setJavaScriptEnabled(true);
            // The asset base URL lets the relative screen.css link resolve to the app's assets,
            // the print style hides the body, and the trailing breaks leave space below the lesson
            // text.
            common_web.loadDataWithBaseURL("file:///android_asset/", "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head> <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>@media print { body { display:none } } </style>    </head><body>" + topicsdata[i] + "<br><br><br></body>", "text/html", "utf-8", null);
            common_web.setWebViewClient(new WebViewClient() {
                // Every link tapped in a lesson is handed to another app through an ACTION_VIEW
                // intent, and returning true stops the WebView from loading it itself.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                    return true;
                }

                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                }
            });
            return rootView;
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The ad container is handed to MainActivity each time the screen returns to the
        // foreground.
        MainActivity.load_addFromMain1(add);
    }

    public void onPause() {
        super.onPause();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through onBackPressed so the key and the button close the screen the same
        // way; Menu returns true so the key is consumed, Home returns false, and every other key
        // gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
