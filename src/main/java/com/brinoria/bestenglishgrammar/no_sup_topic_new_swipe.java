/*
 * Shows the lessons of one main topic as swipeable, tabbed pages. onCreate reads the topic name
 * saved under "maintopic" in the "gram" preferences and opens the bundled database through
 * DataBaseHelper. It copies each matching row's subtopic title and HTML body into two static
 * parallel arrays. ViewpagerAdapter turns each array index into a WebView page, and the TabLayout
 * takes its labels from the same titles. Unless the "remo" preference equals "okremove", an
 * interstitial is loaded here and shown on leaving, and MainActivity fills the banner; the
 * fragment and recycler classes below read the same static arrays, so they rely on onCreate having
 * filled them.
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

public class no_sup_topic_new_swipe extends FragmentActivity
{
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	Cursor c;
	/**
	 * Static so the static nested adapters can read it; index j holds the HTML body for the title
	 * at topicstitile[j].
	 */
	static String[] topicsdata;
	/**
	 * Tab titles in cursor order; their count is the page count for both pager adapters.
	 */
	public static String[] topicstitile;
	AdRequest request;
	AdView adView;
	int dd;
	LinearLayout add;
	SharedPreferences gram,mPreferences;
	SharedPreferences.Editor edit;

	private CoordinatorLayout mCoordinator;
	private TabLayout mTabLayout;
	private CollapsingToolbarLayout mCollapsingToolbarLayout;
	private ViewPager mPager;
	/**
	 * Stays null when ads are removed; onBackPressed repeats the same "remo" check before touching
	 * it.
	 */
	InterstitialAd interstitialAd_noti;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_scrolling);
		gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
		final String topicname = gram.getString("maintopic", "");
		edit = gram.edit();
		// This store holds the ad-removal flag "remo" and the title bar colour "color".
		mPreferences = getSharedPreferences("", Context.MODE_PRIVATE);
		myDbHelper = new DataBaseHelper(this);
		try
		{
			// A failure to create the database becomes an Error, which ends the activity start
			// instead of going on with no data.
			myDbHelper.createDataBase();
			System.out.println("createDataBase");
		}
		catch(IOException ioe)
		{
			System.out.println(ioe+"Unable to create database");
			throw new Error("Unable to create database");
		}
		try
		{
			myDbHelper.openDataBase();
			System.out.println("openDataBase");
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		// The interstitial is requested now so it has time to load before the user presses back.
		if (! mPreferences.getString("remo", "").equals("okremove")){
			interstitialAd_noti = new InterstitialAd(this);
			interstitialAd_noti.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			interstitialAd_noti.loadAd(new AdRequest.Builder().build());
		}
		RelativeLayout relay_tit = (RelativeLayout) findViewById(R.id.relay_tit);
		// The stored colour must be a string Color.parseColor accepts, such as "#3F51B5"; the
		// empty default would make it throw.
		relay_tit.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));
		TextView tit = (TextView) findViewById(R.id.tit);
		TextView txt_back = (TextView) findViewById(R.id.txt_back);
		tit.setText("Lessons" +" -> "+topicname);
		txt_back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				onBackPressed();
			}
		});
		db = myDbHelper.getReadableDatabase();
		// The topic name is bound as a query argument; an empty saved name matches only rows whose
		// maintopic is empty.
		c = db.rawQuery("select subtopic2, htmldata from lessontable where maintopic = ? ", new String[]{topicname});
		System.out.println("select subtopic2, htmldata from lessontable where maintopic = '"+topicname+"' ");
		// Both arrays are sized from the cursor count, so index j lines up across title, body and
		// page position.
		topicstitile = new String[c.getCount()];
		topicsdata = new String[c.getCount()];
		System.out.println("++:"+c.getCount());
		for (int j = 0; j < c.getCount(); j++)
		{
			c.moveToPosition(j);
			System.out.println("--"+ c.getString(0));
			topicstitile[j] = c.getString(0);
			topicsdata[j] = c.getString(1);
		}
		ViewpagerAdapter viewpagerAdapter = new ViewpagerAdapter();
		mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
		mPager = (ViewPager) findViewById(R.id.view_pager);
		// The adapter is set before linking the tabs because setupWithViewPager builds its tabs
		// from the pager's current adapter.
		mPager.setAdapter(viewpagerAdapter);
		mTabLayout.setTabsFromPagerAdapter(viewpagerAdapter);
		mTabLayout.setupWithViewPager(mPager);
		mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
		// With 5 titles the tabs scroll sideways; with 3 or fewer they are fixed and share the
		// full width.
		if(topicstitile.length > 3 ) {mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);}
		else {mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);mTabLayout.setTabMode(TabLayout.MODE_FIXED);}
		// Unselected tab text is black and the selected tab's text is white.
		mTabLayout.setTabTextColors(Color.parseColor("#000000"),Color.parseColor("#ffffff"));

		add = findViewById(R.id.linearadd);
		if (mPreferences.getString("remo", "").equals("okremove")) {add.setVisibility(View.GONE);}
		else { MainActivity.load_addFromMain1(add); }
	}

	@Override
	public void onBackPressed()
	{
		// With ads enabled, a loaded interstitial is shown and the activity finishes only when it
		// is closed; if it has not loaded, the activity finishes at once. Every exit uses the same
		// slide-out transition.
		if (! mPreferences.getString("remo", "").equals("okremove"))
		{
			if (interstitialAd_noti.isLoaded()){
				interstitialAd_noti.show();
				interstitialAd_noti.setAdListener(new AdListener()
				{
					@Override
					public void onAdClosed(){no_sup_topic_new_swipe.this.finish();overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);}
				});
			}
			else {finish();overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);}
		}else{finish();overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back goes through onBackPressed so the ad logic runs; menu is consumed by returning
		// true, and other keys get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			onBackPressed();
			return false;
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU){return true;}
		else if (keyCode == KeyEvent.KEYCODE_HOME){return false;}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds one plain view per lesson rather than fragments; instantiateItem returns the view
	 * itself as the page key, which is why isViewFromObject compares by identity.
	 */
	public class ViewpagerAdapter extends PagerAdapter
	{
		/**
		 * Holds only the WebView of the page created most recently.
		 */
		WebView webView;
		@Override
		public int getCount() {
			return topicstitile.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return topicstitile[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			LayoutInflater layoutInflater = (LayoutInflater) no_sup_topic_new_swipe.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.commonweb, container, false);

			webView = view.findViewById(R.id.common_web);
			// The lesson HTML is loaded as stored, with no wrapper, stylesheet or asset base URL.
			webView.loadDataWithBaseURL("", topicsdata[position], "text/html", "utf-8", null);
			webView.setWebViewClient(new WebViewClient()
			{
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					// Links that are followed open inside the same WebView rather than leaving the
					// app.
					view.loadUrl(url);
					return true;
				}
			});
			// Consuming the long press suppresses the WebView's default long-press handling, such
			// as text selection.
			webView.setOnLongClickListener(new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View view)
				{
					return true;
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			View view = (View) object;
			// Pages the pager removes are rebuilt from topicsdata when the user returns to them.
			container.removeView(view);
		}
	}

	/**
	 * Shows one lesson in a RecyclerView that always has exactly one row; pageIndex picks which
	 * topicsdata entry that row shows.
	 */
	static class YourRecyclerAdapter extends RecyclerView.Adapter<YourRecyclerAdapter.YourRecyclerViewHolder>
	{
		private LayoutInflater inflater;
		int pageIndex;

		public YourRecyclerAdapter(Context context,int pageIndex)
		{
			inflater = LayoutInflater.from(context);
			this.pageIndex = pageIndex;
		}

		@Override
		public YourRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = inflater.inflate(R.layout.commonweb, parent, false);
			return new YourRecyclerViewHolder(view);
		}

		@Override
		public void onBindViewHolder(YourRecyclerViewHolder holder, int position)
		{
			System.out.println("value---"+pageIndex);
			// Wraps the body in a page that links screen.css relative to the asset folder and
			// hides the body when printed; the trailing breaks add space below the text.
			String getHtmlData = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'>" +
					"<head> <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>@media print { body { display:none } } </style>    " +
					"</head><body>"+ topicsdata[pageIndex] +"<br><br><br></body>";
			holder.data.loadDataWithBaseURL("file:///android_asset/", getHtmlData, "text/html", "utf-8", null);
			holder.data.setWebViewClient(new WebViewClient()
			{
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

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
				{
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					return true;
				}
			});
		}

		@Override
		public int getItemCount() {
			// One item per page, so the position argument is ignored and only pageIndex matters.
			return 1;
		}

		@Override
		public int getItemViewType(int position)
		{
			return super.getItemViewType(position);
		}

		class YourRecyclerViewHolder extends RecyclerView.ViewHolder
		{
			WebView data;
			public static final String ARG_SECTION_NUMBER = "section_number";

			public YourRecyclerViewHolder(View itemView)
			{
				super(itemView);
				data = (WebView) itemView.findViewById(R.id.common_web);
				data.getSettings().setJavaScriptEnabled(true);
			}
		}
	}

	/**
	 * Fragment-based pager: each page is a MyFragment for that index, titled from the same static
	 * array.
	 */
	class YourPagerAdapter extends FragmentStatePagerAdapter
	{
		public YourPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return MyFragment.newInstance(position);
		}

		@Override
		public int getCount()
		{
			return topicstitile.length;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return topicstitile[position];
		}
	}

	public static class MyFragment extends Fragment
	{
		public static final String ARG_PAGE = "arg_page";

		public static MyFragment newInstance(int pageNumber)
		{
			MyFragment fragment = new MyFragment();
			Bundle args = new Bundle();
			// The page number travels in the fragment arguments, so it survives when the state
			// adapter recreates the fragment.
			args.putInt(ARG_PAGE, pageNumber);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			// Reads the index stored by newInstance and hands it to a one-row recycler that shows
			// that lesson.
			final int value = getArguments().getInt(ARG_PAGE);
			System.out.println("page---"+value);
			RecyclerView recyclerView = new RecyclerView(getActivity());
			YourRecyclerAdapter yourRecyclerAdapter = new YourRecyclerAdapter(getActivity(),value);
			recyclerView.setAdapter(yourRecyclerAdapter);
			recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
			return recyclerView;
		}
	}
}
