/*
 * Shows the lessons stored for the main topic and subtopic saved in the "gram" preferences, one
 * swipeable tab per lessontable row. onCreate reads the matching subtopic2 titles and htmldata
 * pages into the static topicstitile and topicsdata arrays, and ViewpagerAdapter turns each index
 * into a WebView page with its tab title. An interstitial ad is loaded at start and shown on back
 * press unless the "remo" preference equals "okremove". YourPagerAdapter, MyFragment and
 * YourRecyclerAdapter form a separate fragment-based path in which each page is a one-item
 * RecyclerView showing the static htmltext wrapped in an HTML page.
 */
package com.brinoria.bestenglishgrammar;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class new_swipe extends FragmentActivity {
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    static String htmltext;
    private CoordinatorLayout mCoordinator;
    private TabLayout mTabLayout;
    private ViewPager mPager;
    int dd;
    SharedPreferences gram;
    SharedPreferences mPreferences;
    AdView adView;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    Cursor c;
    /**
     * Parallel arrays filled in onCreate: index i holds the title and HTML of the same lessontable
     * row, and both adapters read them by page position.
     */
    static String topicsdata[];
    public static String topicstitile[];
    LinearLayout add;
    InterstitialAd interstitialAd_noti;
    SharedPreferences.Editor edit;
    AdRequest request;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scrolling);
        gram = getSharedPreferences("gram", MODE_PRIVATE);
        // The topic names come from gram preferences written before this screen opens. They appear
        // in the title and filter the lesson query.
        final String main = gram.getString("maintopic", "");
        final String sub = gram.getString("subtopic1", "");
        edit = gram.edit();
        mPreferences = this.getSharedPreferences("", Context.MODE_PRIVATE);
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

        // The interstitial is created only when ads are not removed. onBackPressed checks the same
        // condition before using it, so it never touches the field when the field was left unset.
        if (!mPreferences.getString("remo", "").equals("okremove")) {
            interstitialAd_noti = new InterstitialAd(this);
            interstitialAd_noti.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            interstitialAd_noti.loadAd(new AdRequest.Builder().build());
        }

        TextView tit = (TextView) findViewById(R.id.tit);
        TextView header = (TextView) findViewById(R.id.txt_back);

        tit.setText("Lessons -> " + main + " -> " + sub);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        RelativeLayout relay_tit = (RelativeLayout) findViewById(R.id.relay_tit);
        relay_tit.setBackgroundColor(Color.parseColor(""
                + mPreferences.getString("color", "")));

        db = myDbHelper.getReadableDatabase();
        // Topic values are bound as query arguments. The printed quoted form is a log line only.
        c = db.rawQuery("select subtopic2, htmldata from lessontable where subtopic1 = ? and maintopic = ? ",
                new String[]{sub, main});
        System.out.println("select subtopic2, htmldata from lessontable where subtopic1 = '"
                + sub + "' and maintopic = '" + main + "' ");

        // Both arrays are sized to the row count. With no matching rows, the pager gets zero
        // pages.
        topicstitile = new String[c.getCount()];
        topicsdata = new String[c.getCount()];
        System.out.println("++:" + c.getCount());

        // moveToPosition(i) keeps the cursor row and the array index in step.
        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);
            System.out.println("--" + c.getString(0));
            topicstitile[i] = c.getString(0);
            topicsdata[i] = c.getString(1);

        }

        ViewpagerAdapter v = new ViewpagerAdapter();
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mPager = (ViewPager) findViewById(R.id.view_pager);
        mPager.setAdapter(v);
        // The tab text is black when unselected and white when selected. setupWithViewPager then
        // links tab taps and page swipes.
        mTabLayout.setTabsFromPagerAdapter(v);
        int unselected_color = Color.parseColor("#000000");
        int selected_color = Color.parseColor("#ffffff");
        mTabLayout.setTabTextColors(unselected_color, selected_color);
        mTabLayout.setupWithViewPager(mPager);
        // Extra listener that keeps the tab indicator following the pager during swipes.
        TabLayout.TabLayoutOnPageChangeListener d = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout);
        mPager.addOnPageChangeListener(d);
        // More than 3 lessons use scrollable tabs, so titles are not squeezed. For example, 5
        // titles scroll, while 3 share a fixed row.
        if (topicstitile.length > 3) {
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        add = (LinearLayout) findViewById(R.id.linearadd);
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);
        } else {
            MainActivity.load_addFromMain1(add);
        }
    }

    @Override
    public void onBackPressed() {
        // When the ad is loaded, finishing waits for its close callback. Otherwise the screen
        // finishes at once with the slide-right animation.
        if (!mPreferences.getString("remo", "").equals("okremove")) {
            if (interstitialAd_noti.isLoaded()) {
                interstitialAd_noti.show();
                interstitialAd_noti
                        .setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                finish();
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_right);
                            }

                        });
            } else {
                finish();
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_right);
            }

        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_right);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onBackPressed so the interstitial can run. Menu is consumed, Home
        // returns false, and other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
     * Creates one page per lesson. The inflated view is both the page view and the page key, which
     * is why isViewFromObject compares by identity.
     */
    public class ViewpagerAdapter extends PagerAdapter {
        /**
         * Holds only the WebView of the most recently created page.
         */
        WebView web;

        @Override
        public int getCount() {
            return topicstitile.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return topicstitile[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching, then added to the container below, so the pager owns
            // adding and removing the view.
            View itemView = inflater.inflate(R.layout.commonweb, container, false);
            web = (WebView) itemView.findViewById(R.id.common_web);
            // The page shows the stored HTML of this position's lessontable row.
            web.loadDataWithBaseURL("", topicsdata[position],
                    "text/html", "utf-8", null);

            web.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links open inside the same WebView, and returning true keeps the system
                    // browser from handling them.
                    view.loadUrl(url);
                    return true;
                }
            });
            web.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Consumes long presses, so the WebView's default long-press handling does not
                    // run.
                    return true;
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            return v == o;
        }

    }

    /**
     * Fragment-based alternative to ViewpagerAdapter. It has the same page count and titles, with
     * each page built by MyFragment.
     */
    class YourPagerAdapter extends FragmentStatePagerAdapter {

        public YourPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return MyFragment.newInstance(pos);
        }

        @Override
        public int getCount() {
            return topicstitile.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return topicstitile[position];
        }
    }

    public static class MyFragment extends Fragment {
        public static final String ARG_PAGE = "arg_page";

        /**
         * Stores the page index in the fragment's arguments, so it survives when the fragment is
         * recreated.
         */
        public static MyFragment newInstance(int pos) {
            MyFragment fragment = new MyFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_PAGE, pos);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
            // The page index is read back from the arguments and handed to the recycler adapter.
            int pageIndex = getArguments().getInt(ARG_PAGE);
            System.out.println("page---"+pageIndex);
            RecyclerView recyclerView = new RecyclerView(getActivity());
            recyclerView.setAdapter(new YourRecyclerAdapter(getActivity(), pageIndex));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            return recyclerView;
        }
    }

    /**
     * Single-item adapter whose item is a WebView showing the static htmltext. pageIndex is only
     * logged.
     */
    static class YourRecyclerAdapter extends RecyclerView.Adapter<YourRecyclerAdapter.YourRecyclerViewHolder> {
        private LayoutInflater inflater;
        int pageIndex;

        public YourRecyclerAdapter(Context context, int pos) {
            inflater = LayoutInflater.from(context);
            pageIndex = pos;
        }

        @Override
        public YourRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = inflater.inflate(R.layout.commonweb, viewGroup, false);
            return new YourRecyclerViewHolder(view);
        }

        class YourRecyclerViewHolder extends RecyclerView.ViewHolder {
            WebView web;
            public static final String ARG_SECTION_NUMBER = "section_number";

            public YourRecyclerViewHolder(View itemView) {
                super(itemView);
                web = (WebView) itemView.findViewById(R.id.common_web);
                // JavaScript is enabled for each WebView created by this holder.
                web.getSettings().setJavaScriptEnabled(true);
            }
        }

        @Override
        public void onBindViewHolder(YourRecyclerViewHolder yourRecyclerViewHolder, int i) {
            System.out.println("value---"+pageIndex);
            String mimeType = "text/html";
            String encoding = "utf-8";
            // Relative links in the page, such as ./screen.css, resolve against the app's asset
            // folder.
            String files = "file:///android_asset/";
            // The body is wrapped with the screen stylesheet and a print rule that hides it, and
            // three line breaks are added after the content.
            String marker = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'>"

                    + "<head> <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>@media print { body { display:none } } </style>   "
                    + " </head>"
                    + "<body>"

                    + htmltext
                    + "<br><br><br>"
                    + "</body>";
            yourRecyclerViewHolder.web.loadDataWithBaseURL(files, marker, mimeType, encoding, null);
            yourRecyclerViewHolder.web.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {

                }
                // Returns true without loading anything, so tapping a link leaves the page
                // unchanged.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return true;
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // Always one item, so each fragment page shows one WebView.
            return 1;
        }
    }

}
