/*
 * Shows the lessons of one topic as swipeable tabbed pages, each page rendering one lesson's
 * stored HTML in a WebView. onCreate reads the chosen main topic and subtopic from the "gram"
 * preferences, queries lessontable for matching rows and fills two parallel arrays, titles and
 * HTML bodies, at the same indexes. The pager adapter takes its page count and tab titles from the
 * title array and passes each page its position. The fragment uses that position to pick the HTML
 * body from the static array. Links tapped inside a lesson are handed to an outside app instead of
 * loading in the page.
 */
package com.brinoria.bestenglishgrammar;

import android.content.Context;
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
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class select_topic_swipe extends AppCompatActivity {
    LinearLayout add;
    SharedPreferences mPreferences, gram;
    SharedPreferences.Editor edit;
    AdView adView;
    AdRequest request;
    SQLiteDatabase db;
    Cursor c;
    DataBaseHelper myDbHelper;
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    /**
     * Static so the static fragment class can read lesson bodies by page index; it is replaced on
     * each onCreate, and topicsdata[i] belongs with topicstitile[i].
     */
    static String[] topicsdata;
    /**
     * Tab titles, one per lesson row; its length is the page count.
     */
    String[] topicstitile;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private TabLayout mTabLayout;
    private CoordinatorLayout mCoordinator;
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scrolling);
        mPreferences = getSharedPreferences("", Context.MODE_PRIVATE);

        gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
        String topic = gram.getString("maintopic", "");
        String subtopic = gram.getString("subtopic1", "");
        edit = gram.edit();

        RelativeLayout relay_tit = (RelativeLayout) findViewById(R.id.relay_tit);
        // The title bar background takes the colour string kept under "color" in the unnamed
        // preferences file, the same value the settings screen reads.
        relay_tit.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        TextView tit = (TextView) findViewById(R.id.tit);
        TextView txt_back = (TextView) findViewById(R.id.txt_back);
        tit.setText("Lessons");

        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The database must be created before it is opened; a failure to create it throws an Error
        // that ends the activity's start, and an open failure rethrows the SQLException.
        myDbHelper = new DataBaseHelper(this);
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
        db = myDbHelper.getReadableDatabase();

        // Bound parameters match rows on both subtopic1 and maintopic; column 0 is the tab title
        // and column 1 the lesson HTML.
        c = db.rawQuery("select subtopic2, htmldata from lessontable where subtopic1 = ? and maintopic = ? ", new String[]{subtopic, topic});
        System.out.println("select subtopic2, htmldata from lessontable where subtopic1 = '"+subtopic+"' and maintopic = '"+topic+"' ");
        // Both arrays are sized to the row count, so zero matching rows give zero pages and an
        // empty tab strip.
        topicstitile = new String[c.getCount()];
        topicsdata = new String[c.getCount()];
        System.out.println("++:"+c.getCount());
        // Each row is read by absolute position, keeping row i at index i in both arrays.
        for(int i = 0; i<c.getCount();i++){
            c.moveToPosition(i);
            System.out.println("--"+c.getString(0));
            topicstitile[i] = c.getString(0);
            topicsdata[i] = c.getString(1);
        }
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter is attached before the tab layout is bound, since setupWithViewPager builds
        // tabs from the pager's adapter; the extra page-change listener keeps the selected tab
        // following swipes.
        mPager.setAdapter(mSectionsPagerAdapter);
        mTabLayout.setTabsFromPagerAdapter(mSectionsPagerAdapter);
        mTabLayout.setBackgroundResource(R.color.primary_dark_material_dark);
        mTabLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#ffffff"));
        mTabLayout.setupWithViewPager(mPager);
        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        if (mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setTitle(getResources().getString(R.string.app_name));
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs first, then the slide-out-to-right animation replaces the default close
        // transition.
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes through onBackPressed so it gets the same animation; the menu
            // key returns true so nothing else handles it.
            onBackPressed();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds pages on demand from the lesson arrays; FragmentStatePagerAdapter may destroy pages
     * that scroll away and recreate them through getItem, so each page must rebuild itself from
     * its arguments alone.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a DummySectionFragment (defined as a static inner class
            // below) with the page number as its lone argument.
            Fragment fragment = new DummySectionFragment();
            Bundle args = new Bundle();
            // The position stored here is the only link from a page to its lesson; it indexes
            // topicsdata when the view is built.
            args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position);
            fragment.setArguments(args);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return fragment;
        }

        @Override
        public int getCount() {
            // Read on every call, so it reflects the arrays built in onCreate.
            return topicstitile.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence sequence = topicstitile[position];
            return sequence;
        }

        /**
         * Returns the text at twice its size only when pos is the pager's current item, otherwise
         * the text unchanged.
         */
        private CharSequence relativeSizeSpan(CharSequence text, int pos) {
            if (mViewPager.getCurrentItem() != pos) {
                return text;
            }

            SpannableString largeText = new SpannableString(text);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
            largeText.setSpan(sizeSpan, 0, text.length(), 0);

            return largeText;
        }
    }

    /**
     * One lesson page: a WebView that renders the lesson body at the index given in its arguments.
     */
    public static class DummySectionFragment extends Fragment {
        public static final String ARG_SECTION_NUMBER = "section_number";
        WebView common_web;
        public DummySectionFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.commonweb, container, false);
            common_web = (WebView) rootView.findViewById(R.id.common_web);
            common_web.getSettings().setJavaScriptEnabled(true);
            // The int to string to int round trip leaves n equal to the page position; n must be a
            // valid index into topicsdata.
            String data = "" + getArguments().getInt(ARG_SECTION_NUMBER);
            int n = Integer.parseInt(data);
            String mimeType = "text/html";
            String encoding = "utf-8";

            // Wraps the lesson body in a page that links screen.css and a print rule hiding the
            // body; three trailing line breaks keep the last text off the bottom edge.
            String htmltext = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head> <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>@media print { body { display:none } } </style>    </head><body>" + topicsdata[n] +"<br><br><br></body>";
            // With the asset base URL, the relative './screen.css' resolves inside the app's
            // assets folder.
            String baseURL = "file:///android_asset/";
            common_web.loadDataWithBaseURL(baseURL, htmltext, mimeType, encoding, null);
            common_web.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    // Every link the page tries to follow is sent to an outside app as a browsable
                    // VIEW intent; returning true stops the WebView from loading it itself.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon)
                {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url)
                {
                    super.onPageFinished(view, url);
                }

                // Load errors are ignored, so nothing is shown in their place.
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
                {
                }
            });

            return rootView;
        }
    }
}
