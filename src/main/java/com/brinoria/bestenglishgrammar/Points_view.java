/*
 * Shows the user's reward-point screen. It sums each earning category's table in the local SQLite
 * database and divides each sum by that category's points per event to get a count. It then shows
 * all-time, today's and overall totals. Tapping a row starts the screen or dialog that earns more
 * points, and the purchase tap spends 2500 points to set the ad-removal flag. For online tests,
 * loadQuizList runs on a worker thread, stores the server reply in responseData and signals
 * ResultHandler; ResultRunnable then fills testList and testNames and calls showTestListDialog,
 * whose item taps open showQuizWebDialog. That dialog records a test's points once per test name
 * and calls refreshPoints when closed, which onResume also calls, so the screen is rebuilt after
 * every return.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * Needs onCreate to have opened the database and preference objects before refreshPoints or any
 * click handler runs, since all of them read these fields.
 */
public class Points_view extends Activity {
	/**
	 * Spinner created by the web dialog's page-start callback and dismissed in its page-finish
	 * callback; each page start replaces the reference.
	 */
	ProgressDialog loadingDialog;
	SharedPreferences.Editor prefEditor;
	/**
	 * Supplies the colour string for button backgrounds and the remo flag that marks ads as
	 * removed.
	 */
	public static SharedPreferences appPrefs;
	/**
	 * Backed by the "gram" preference file: prefEditor writes the test mode and the review2 value
	 * here, and setWordDayAlarm reads the reminder hour and minute from it.
	 */
	SharedPreferences gramPrefs;
	/**
	 * Filled on the UI thread by ResultRunnable from responseData; showTestListDialog reads the
	 * first size entries of testNames.
	 */
	JSONArray testList;
	String testNames[];
	/* database objects */
	DataBaseHelper dbHelper;
	/**
	 * Opened in onCreate as myDB in read-write mode. Every sum, insert and delete in this class
	 * goes through it, except the daily-test lookup, which uses dbHelper.
	 */
	SQLiteDatabase database;
	/**
	 * Reassigned each time showGuide builds a guide dialog, so the fling listener and the next and
	 * previous buttons flip the flipper that was created last.
	 */
	AViewFlipper viewFlipper;
	/**
	 * Fed by the guide flipper's touch listener; FlingListener turns horizontal swipes into page
	 * flips.
	 */
	GestureDetector gestureDetector = new GestureDetector(new FlingListener());
	
	String des[] = {"daily app open","app share","other app install"," practice right answer","test right answer","online text","daily test","Each notification Read" };
	
	@Override
	public void onBackPressed() {
		finish();
	}

	/* onCreate method starts here */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.points);
		// The layout is shared with MainActivity, whose dialog keeps the progress part hidden.
		findViewById(R.id.points_progress).setVisibility(View.VISIBLE);

		dbHelper = new DataBaseHelper(Points_view.this);
		database = Points_view.this.openOrCreateDatabase("myDB",
				SQLiteDatabase.OPEN_READWRITE, null);
		appPrefs = getSharedPreferences("", MODE_PRIVATE);
		gramPrefs = getSharedPreferences("gram", MODE_PRIVATE);
		prefEditor = gramPrefs.edit();
	}
	/* onCreate ends here */

	@Override
	protected void onResume() {
		// set all button click actions and all action views
		refreshPoints();
		// refreshPoints runs on every resume, ahead of this call, so all sums and listeners are
		// rebuilt after returning from any point-earning screen.
		super.onResume();
	}

	/**
	 * Re-reads every points sum and rewrites all texts and click listeners. It can run repeatedly,
	 * from onResume and from the web dialog's dismiss, because each setOnClickListener call
	 * replaces the previous listener instead of adding one.
	 */
	public void refreshPoints() {
		LinearLayout mai = (LinearLayout) findViewById(R.id.mai);
		android.widget.LinearLayout main_layout = (LinearLayout) findViewById(R.id.main_layout);		
		RelativeLayout mai1 = (RelativeLayout) findViewById(R.id.mai1);	
		TextView total = (TextView) findViewById(R.id.total);		
		TextView today = (TextView) findViewById(R.id.today); 
		TextView today1 = (TextView) findViewById(R.id.app_title);
		TextView today2 = (TextView) findViewById(R.id.app_title1);
		TextView today3 = (TextView) findViewById(R.id.app_title2);
		TextView today4 = (TextView) findViewById(R.id.app_title4);
		TextView today5 = (TextView) findViewById(R.id.app_title5);
		TextView today6 = (TextView) findViewById(R.id.app_title6);
		TextView today7 = (TextView) findViewById(R.id.app_title7);
		TextView today8 = (TextView) findViewById(R.id.app_title8);
		
		TextView mainheader = (TextView) findViewById(R.id.mainheader);
		TextView total123 = (TextView) findViewById(R.id.total123);
		TextView purches = (TextView) findViewById(R.id.purches);
		TextView current_points = (TextView) findViewById(R.id.current_points);
		TextView total_points = (TextView) findViewById(R.id.total_points);
		
		TextView content = (TextView) findViewById(R.id.content);
		SeekBar seekBar_luminosite = (SeekBar) findViewById(R.id.seekBar_luminosite);
		mai.setBackgroundColor(Color.parseColor(""
				+ appPrefs.getString("color", "")));
		
		// The theme colour from AppTheme is applied to both header layouts after the stored colour
		// string, so the header ends up with the theme colour; the goto buttons below still use
		// the stored string.
		int col = AppTheme.current.getColor();		
		mai1.setBackgroundColor(col);
		mai.setBackgroundColor(col);
		// total_points holds the spendable balance. The purchase handler collapses it to one row
		// holding the remainder, and the web dialog adds 10-point rows to it.
		Cursor pointsForAds = database.rawQuery(
				"select sum(points) from total_points", null);
		pointsForAds.moveToFirst();
		if (pointsForAds.getCount() != 0 && pointsForAds != null) {
			// Remaining points to the 2500 ad-removal threshold: a sum of 1800 gives "Need more
			// 700 points". At 2500 or more, the message, bar and counters are hidden and the
			// header invites the user to remove ads.
			int indexProper = 2500 - pointsForAds.getInt(0);
			if (appPrefs.getString("remo", "").equals("okremove")) {
				content.setVisibility(View.GONE);
			} else {
				content.setText("Need more " + indexProper + " points to remove Ads");
			}
			if (pointsForAds.getInt(0) >= 2500) {
				content.setVisibility(View.GONE);
				seekBar_luminosite.setVisibility(View.GONE);
				current_points.setVisibility(View.GONE);
				total_points.setVisibility(View.GONE);
				mainheader.setText("Congratz! You have Earned 2500 points!! To REMOVE ADS\nClick On Remove Ads");
			}
		}
		pointsForAds.close();
		// Each category is summed from its own table. These all-time counts are therefore
		// independent of the total_points balance that the purchase resets.
		Cursor openPoints = database.rawQuery(
				"select sum(points) from daily_open", null);
		Cursor sharePoints = database.rawQuery(
				"select sum(points) from app_share", null);
		Cursor installPoints = database.rawQuery(
				"select sum(points) from other_install", null);
		Cursor practicePoints = database.rawQuery(
				"select sum(points) from test_right where type='Practice'",
				null);
		Cursor testPoints = database
				.rawQuery(
						"select sum(points) from test_right where type='Test'",
						null);
		Cursor onlinePoints = database.rawQuery(
				"select sum(points) from online_test", null);

		Cursor dailyPoints = database.rawQuery(
				"select sum(points) from daily_test", null);

		Cursor notificationPoints = database.rawQuery(
				"select sum(points) from noti_read", null);

		openPoints.moveToFirst();
		sharePoints.moveToFirst();
		installPoints.moveToFirst();
		practicePoints.moveToFirst();
		testPoints.moveToFirst();
		onlinePoints.moveToFirst();
		dailyPoints.moveToFirst();
		notificationPoints.moveToFirst();

		// Each sum is divided by the points one event earns to recover a count: 25 per open,
		// share, daily test and notification read, 100 per install, 1 per practice answer, 2 per
		// test answer and 10 per online test. Counts 1 to 9 are spelled out and all others use the
		// numeric branch, so 75 open points give "three days" and 300 give "12 days". This
		// category has no zero hint, so a sum of 0 shows "0 days".
		if (openPoints.getInt(0) / 25 == 1) {
			today1.setText("App opened one day.\n\nPoints Earned- "
					+ openPoints.getInt(0));
		} else if (openPoints.getInt(0) / 25 == 2) {
			today1.setText("App opened two days.\n\nPoints Earned- "
					+ openPoints.getInt(0));
		} else if (openPoints.getInt(0) / 25 == 3) {
			today1.setText("App opened three days.\n\nPoints Earned- "
					+ openPoints.getInt(0));
		} else if (openPoints.getInt(0) / 25 == 4) {
			today1.setText("App opened four days.\n\nPoints Earned- "
					+ openPoints.getInt(0));
		} else if (openPoints.getInt(0) / 25 == 5) {
			today1.setText("App opened five days.\n\nPoints Earned- "
					+ openPoints.getInt(0));
		} else if (openPoints.getInt(0) / 25 == 6) {
			today1.setText("App opened six days.\n\nPoints Earned- "
					+ openPoints.getInt(0));
		} else if (openPoints.getInt(0) / 25 == 7) {
			today1.setText("App opened seven days.\n\nPoints Earned- "
					+ openPoints.getInt(0));
		} else if (openPoints.getInt(0) / 25 == 8) {
			today1.setText("App opened eight days.\n\nPoints Earned- "
					+ openPoints.getInt(0));
		} else if (openPoints.getInt(0) / 25 == 9) {
			today1.setText("App opened nine days.\n\nPoints Earned- "
					+ openPoints.getInt(0));
		} else {
			today1.setText("App opened " + openPoints.getInt(0) / 25
					+ " days.\n\nPoints Earned- " + openPoints.getInt(0));
		}

		// The remaining categories show a how-to-earn hint instead of a count when their sum is 0.
		if (sharePoints.getInt(0) == 0) {
			today2.setText("You get 25 points everytime you share the app.");
		} else {
			if (sharePoints.getInt(0) / 25 == 1) {
				today2.setText("One time app shared.\n\nPoints Earned - "
						+ sharePoints.getInt(0));
			} else if (sharePoints.getInt(0) / 25 == 2) {
				today2.setText("Two times app shared.\n\nPoints Earned - "
						+ sharePoints.getInt(0));
			} else if (sharePoints.getInt(0) / 25 == 3) {
				today2.setText("Three times app shared.\n\nPoints Earned - "
						+ sharePoints.getInt(0));
			} else if (sharePoints.getInt(0) / 25 == 4) {
				today2.setText("Four times app shared.\n\nPoints Earned - "
						+ sharePoints.getInt(0));
			} else if (sharePoints.getInt(0) / 25 == 5) {
				today2.setText("Five times app shared.\n\nPoints Earned - "
						+ sharePoints.getInt(0));
			} else if (sharePoints.getInt(0) / 25 == 6) {
				today2.setText("Six times app shared.\n\nPoints Earned - "
						+ sharePoints.getInt(0));
			} else if (sharePoints.getInt(0) / 25 == 7) {
				today2.setText("Seven times app shared.\n\nPoints Earned - "
						+ sharePoints.getInt(0));
			} else if (sharePoints.getInt(0) / 25 == 8) {
				today2.setText("Eight times app shared.\n\nPoints Earned - "
						+ sharePoints.getInt(0));
			} else if (sharePoints.getInt(0) / 25 == 9) {
				today2.setText("Nine times app shared.\n\nPoints Earned - "
						+ sharePoints.getInt(0));
			} else {
				today2.setText("" + (sharePoints.getInt(0) / 25)
						+ " times app shared.\n\nPoints Earned - "
						+ sharePoints.getInt(0));
			}
		}

		if (installPoints.getInt(0) == 0) {
			today3.setText("Install our other applications get 100 points for each install.");
		} else {
			// Integer division drops partial amounts, so 250 install points read as two installs.
			if (installPoints.getInt(0) / 100 == 1) {
				today3.setText("Other applications installed one.\n\nPoints Earned - "
						+ installPoints.getInt(0));
			} else if (installPoints.getInt(0) / 100 == 2) {
				today3.setText("Other applications installed two.\n\nPoints Earned - "
						+ installPoints.getInt(0));
			} else if (installPoints.getInt(0) / 100 == 3) {
				today3.setText("Other applications installed three.\n\nPoints Earned - "
						+ installPoints.getInt(0));
			} else if (installPoints.getInt(0) / 100 == 4) {
				today3.setText("Other applications installed four.\n\nPoints Earned - "
						+ installPoints.getInt(0));
			} else if (installPoints.getInt(0) / 100 == 5) {
				today3.setText("Other applications installed five.\n\nPoints Earned - "
						+ installPoints.getInt(0));
			} else if (installPoints.getInt(0) / 100 == 6) {
				today3.setText("Other applications installed six.\n\nPoints Earned - "
						+ installPoints.getInt(0));
			} else if (installPoints.getInt(0) / 100 == 7) {
				today3.setText("Other applications installed seven.\n\nPoints Earned - "
						+ installPoints.getInt(0));
			} else if (installPoints.getInt(0) / 100 == 8) {
				today3.setText("Other applications installed eight.\n\nPoints Earned - "
						+ installPoints.getInt(0));
			} else if (installPoints.getInt(0) / 100 == 9) {
				today3.setText("Other applications installed nine.\n\nPoints Earned - "
						+ installPoints.getInt(0));
			} else {
				today3.setText("Other applications installed "
						+ (installPoints.getInt(0) / 100) + " .\n\nPoints Earned - "
						+ installPoints.getInt(0));
			}
		}

		if (practicePoints.getInt(0) == 0) {
			today4.setText("You get 1 point for every right answer in practice mode.");
		} else {
			// Dividing by 1 keeps the shape of the other blocks; here the count equals the points.
			if (practicePoints.getInt(0) / 1 == 1) {
				today4.setText("One Question right in practice.\n\nPoints Earned - "
						+ practicePoints.getInt(0));
			} else if (practicePoints.getInt(0) / 1 == 2) {
				today4.setText("Two Questions right in practice.\n\nPoints Earned - "
						+ practicePoints.getInt(0));
			} else if (practicePoints.getInt(0) / 1 == 3) {
				today4.setText("Three Questions right in practice.\n\nPoints Earned - "
						+ practicePoints.getInt(0));
			} else if (practicePoints.getInt(0) / 1 == 4) {
				today4.setText("Four Questions right in practice.\n\nPoints Earned - "
						+ practicePoints.getInt(0));
			} else if (practicePoints.getInt(0) / 1 == 5) {
				today4.setText("Five Questions right in practice.\n\nPoints Earned - "
						+ practicePoints.getInt(0));
			} else if (practicePoints.getInt(0) / 1 == 6) {
				today4.setText("Six Questions right in practice.\n\nPoints Earned - "
						+ practicePoints.getInt(0));
			} else if (practicePoints.getInt(0) / 1 == 7) {
				today4.setText("Seven Questions right in practice.\n\nPoints Earned - "
						+ practicePoints.getInt(0));
			} else if (practicePoints.getInt(0) / 1 == 8) {
				today4.setText("Eight Questions right in practice.\n\nPoints Earned - "
						+ practicePoints.getInt(0));
			} else if (practicePoints.getInt(0) / 1 == 9) {
				today4.setText("Nine Questions right in practice.\n\nPoints Earned - "
						+ practicePoints.getInt(0));
			} else {
				today4.setText(""
						+ (practicePoints.getInt(0) / 1)
						+ " Questions right in practice.\n\nPoints Earned - "
						+ practicePoints.getInt(0));
			}
		}

		if (testPoints.getInt(0) == 0) {
			today5.setText("You get 2 point for every right answer in test mode.");
		} else {
			// An odd sum is rounded down: 7 test points give 7 / 2 = 3 questions.
			if (testPoints.getInt(0) / 2 == 1) {
				today5.setText("One Question right in test.\n\nPoints Earned - "
						+ testPoints.getInt(0));
			} else if (testPoints.getInt(0) / 2 == 2) {
				today5.setText("Two Questions right in test.\n\nPoints Earned - "
						+ testPoints.getInt(0));
			} else if (testPoints.getInt(0) / 2 == 3) {
				today5.setText("Three Questions right in test.\n\nPoints Earned - "
						+ testPoints.getInt(0));
			} else if (testPoints.getInt(0) / 2 == 4) {
				today5.setText("Four Questions right in test.\n\nPoints Earned - "
						+ testPoints.getInt(0));
			} else if (testPoints.getInt(0) / 2 == 5) {
				today5.setText("Five Questions right in test.\n\nPoints Earned - "
						+ testPoints.getInt(0));
			} else if (testPoints.getInt(0) / 2 == 6) {
				today5.setText("Six Questions right in test.\n\nPoints Earned - "
						+ testPoints.getInt(0));
			} else if (testPoints.getInt(0) / 2 == 7) {
				today5.setText("Seven Questions right in test.\n\nPoints Earned - "
						+ testPoints.getInt(0));
			} else if (testPoints.getInt(0) / 2 == 8) {
				today5.setText("Eight Questions right in test.\n\nPoints Earned - "
						+ testPoints.getInt(0));
			} else if (testPoints.getInt(0) / 2 == 9) {
				today5.setText("Nine Questions right in test.\n\nPoints Earned - "
						+ testPoints.getInt(0));
			} else {
				today5.setText(""
						+ (testPoints.getInt(0) / 2)
						+ " Questions right in test.\n\nPoints Earned - "
						+ testPoints.getInt(0));
			}
		}

		// Each online test is counted as 10 points, as showQuizWebDialog records them.
		if (onlinePoints.getInt(0) == 0) {
			today6.setText("Complete an online test and get 10 points.");
		} else {
			if (onlinePoints.getInt(0) / 10 == 1) {
				today6.setText("Total online test played one time.\n\nPoints Earned - "
						+ onlinePoints.getInt(0));
			} else if (onlinePoints.getInt(0) / 10 == 2) {
				today6.setText("Total online test played two times.\n\nPoints Earned - "
						+ onlinePoints.getInt(0));
			} else if (onlinePoints.getInt(0) / 10 == 3) {
				today6.setText("Total online test played three times.\n\nPoints Earned - "
						+ onlinePoints.getInt(0));
			} else if (onlinePoints.getInt(0) / 10 == 4) {
				today6.setText("Total online test played four times.\n\nPoints Earned - "
						+ onlinePoints.getInt(0));
			} else if (onlinePoints.getInt(0) / 10 == 5) {
				today6.setText("Total online test played five times.\n\nPoints Earned - "
						+ onlinePoints.getInt(0));
			} else if (onlinePoints.getInt(0) / 10 == 6) {
				today6.setText("Total online test played six times.\n\nPoints Earned - "
						+ onlinePoints.getInt(0));
			} else if (onlinePoints.getInt(0) / 10 == 7) {
				today6.setText("Total online test played seven times.\n\nPoints Earned - "
						+ onlinePoints.getInt(0));
			} else if (onlinePoints.getInt(0) / 10 == 8) {
				today6.setText("Total online test played eight times.\n\nPoints Earned - "
						+ onlinePoints.getInt(0));
			} else if (onlinePoints.getInt(0) / 10 == 9) {
				today6.setText("Total online test played nine times.\n\nPoints Earned - "
						+ onlinePoints.getInt(0));
			} else {
				today6.setText("Total online test played "
						+ (onlinePoints.getInt(0) / 10)
						+ " times.\n\nPoints Earned - " + onlinePoints.getInt(0));
			}
		}

		if (dailyPoints.getInt(0) == 0) {
			today7.setText("Complete daily test everyday without pausing any questions and get 25 points.");
		} else {
			if (dailyPoints.getInt(0) / 25 == 1) {
				today7.setText("Total daily test played one time.\n\nPoints Earned - "
						+ dailyPoints.getInt(0));
			} else if (dailyPoints.getInt(0) / 25 == 2) {
				today7.setText("Total daily test played two times.\n\nPoints Earned - "
						+ dailyPoints.getInt(0));
			} else if (dailyPoints.getInt(0) / 25 == 3) {
				today7.setText("Total daily test played three times.\n\nPoints Earned - "
						+ dailyPoints.getInt(0));
			} else if (dailyPoints.getInt(0) / 25 == 4) {
				today7.setText("Total daily test played four times.\n\nPoints Earned - "
						+ dailyPoints.getInt(0));
			} else if (dailyPoints.getInt(0) / 25 == 5) {
				today7.setText("Total daily test played five times.\n\nPoints Earned - "
						+ dailyPoints.getInt(0));
			} else if (dailyPoints.getInt(0) / 25 == 6) {
				today7.setText("Total daily test played six times.\n\nPoints Earned - "
						+ dailyPoints.getInt(0));
			} else if (dailyPoints.getInt(0) / 25 == 7) {
				today7.setText("Total daily test played seven times.\n\nPoints Earned - "
						+ dailyPoints.getInt(0));
			} else if (dailyPoints.getInt(0) / 25 == 8) {
				today7.setText("Total daily test played eight times.\n\nPoints Earned - "
						+ dailyPoints.getInt(0));
			} else if (dailyPoints.getInt(0) / 25 == 9) {
				today7.setText("Total daily test played nine times.\n\nPoints Earned - "
						+ dailyPoints.getInt(0));
			} else {
				today7.setText("Total daily test played "
						+ (dailyPoints.getInt(0) / 25)
						+ " times.\n\nPoints Earned - " + dailyPoints.getInt(0));
			}
		}

		// Each notification read is counted as 25 points.
		if (notificationPoints.getInt(0) == 0) {
			today8.setText("25 points for each notification read.");
		} else {
			if (notificationPoints.getInt(0) / 25 == 1) {
				today8.setText("Total notification read one.\n\nPoints Earned - "
						+ notificationPoints.getInt(0));
			} else if (notificationPoints.getInt(0) / 25 == 2) {
				today8.setText("Total notification read two.\n\nPoints Earned - "
						+ notificationPoints.getInt(0));
			} else if (notificationPoints.getInt(0) / 25 == 3) {
				today8.setText("Total notification read three.\n\nPoints Earned - "
						+ notificationPoints.getInt(0));
			} else if (notificationPoints.getInt(0) / 25 == 4) {
				today8.setText("Total notification read four.\n\nPoints Earned - "
						+ notificationPoints.getInt(0));
			} else if (notificationPoints.getInt(0) / 25 == 5) {
				today8.setText("Total notification read five.\n\nPoints Earned - "
						+ notificationPoints.getInt(0));
			} else if (notificationPoints.getInt(0) / 25 == 6) {
				today8.setText("Total notification read six.\n\nPoints Earned - "
						+ notificationPoints.getInt(0));
			} else if (notificationPoints.getInt(0) / 25 == 7) {
				today8.setText("Total notification read seven.\n\nPoints Earned - "
						+ notificationPoints.getInt(0));
			} else if (notificationPoints.getInt(0) / 25 == 8) {
				today8.setText("Total notification read eight.\n\nPoints Earned - "
						+ notificationPoints.getInt(0));
			} else if (notificationPoints.getInt(0) / 25 == 9) {
				today8.setText("Total notification read nine.\n\nPoints Earned - "
						+ notificationPoints.getInt(0));
			} else {
				today8.setText("Total notifications read "
						+ (notificationPoints.getInt(0) / 25)
						+ " .\n\nPoints Earned - " + notificationPoints.getInt(0));
			}
		}

		// The cursors are closed only after every text block above has read its sum.
		openPoints.close();
		sharePoints.close();
		installPoints.close();
		practicePoints.close();
		testPoints.close();
		onlinePoints.close();
		dailyPoints.close();
		notificationPoints.close();

		// Tapping the total opens the swipeable guide dialog.
		total123.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showGuide();
			}
		});
		// The bar is a disabled, display-only progress indicator toward the 2500 threshold.
		seekBar_luminosite.setMax(2500);
		seekBar_luminosite.setEnabled(false);
		total_points.setText("2500");
		Cursor pointsTotal = database.rawQuery(
				"select sum(points) from total_points", null);
		pointsTotal.moveToFirst();
		// Above 2500 the total is shown in whole thousands, so 3400 shows "3k". The bar and
		// counters set in this branch were already hidden by the earlier 2500 check, which any
		// such sum also met.
		if (pointsTotal.getInt(0) > 2500) {
			total.setText("Total Points\n" + (pointsTotal.getInt(0)) / 1000 + "k");
			seekBar_luminosite.setProgress((pointsTotal.getInt(0)) / 1000);
			current_points.setText(""+(pointsTotal.getInt(0)) / 1000);
		} else {
			seekBar_luminosite.setProgress(pointsTotal.getInt(0));
			total.setText("Total Points\n" + pointsTotal.getInt(0));
			current_points.setText("" +pointsTotal.getInt(0));
		}
		pointsTotal.close();

		// getTodayDate returns dd/MM/yyyy, so these sums count only rows whose date column equals
		// that exact text.
		Cursor todayOpen = database.rawQuery(
				"select sum(points) from daily_open where date='"
						+ getTodayDate() + "'", null);
		Cursor todayShare = database.rawQuery(
				"select sum(points) from app_share where date='"
						+ getTodayDate() + "'", null);
		Cursor todayInstall = database.rawQuery(
				"select sum(points) from other_install where date='"
						+ getTodayDate() + "'", null);
		Cursor todayPractice = database.rawQuery(
				"select sum(points) from test_right where type='Practice' and date='"
						+ getTodayDate() + "'", null);
		Cursor todayTest = database.rawQuery(
				"select sum(points) from test_right where type='Test' and date='"
						+ getTodayDate() + "'", null);
		Cursor todayOnline = database.rawQuery(
				"select sum(points) from online_test where date='"
						+ getTodayDate() + "'", null);

		Cursor todayDaily = database.rawQuery(
				"select sum(points) from daily_test where date='"
						+ getTodayDate() + "'", null);

		Cursor todayNotification = database.rawQuery(
				"select sum(points) from noti_read where date='"
						+ getTodayDate() + "'", null);

		todayOpen.moveToFirst();
		todayShare.moveToFirst();
		todayInstall.moveToFirst();
		todayPractice.moveToFirst();
		todayTest.moveToFirst();
		todayOnline.moveToFirst();
		todayDaily.moveToFirst();
		todayNotification.moveToFirst();

		// Today's figure adds up the per-category sums rather than reading total_points, so
		// spending points on ad removal does not lower it.
		int total1 = (todayOpen.getInt(0) + todayShare.getInt(0)
				+ todayInstall.getInt(0) + todayPractice.getInt(0) + todayTest.getInt(0)
				+ todayOnline.getInt(0) + todayDaily.getInt(0) + todayNotification.getInt(0));
		todayOpen.close();
		todayShare.close();
		todayInstall.close();
		todayPractice.close();
		todayTest.close();
		todayOnline.close();
		todayDaily.close();
		todayNotification.close();
		// Over 1000 the figure is shown in whole thousands, so 2300 shows "2k".
		if (total1 > 1000) {
			today.setText("Today's Point\n" + (total1 / 1000) + "k");
		} else {
			today.setText("Today's Point\n" + total1);
		}

		TextView the_can_share = (TextView) findViewById(R.id.share_goto);
		TextView the_other_apps = (TextView) findViewById(R.id.other_goto);
		TextView the_pra = (TextView) findViewById(R.id.pra_goto);
		TextView the_tet = (TextView) findViewById(R.id.tet_goto);
		TextView the_on = (TextView) findViewById(R.id.on_goto);
		TextView the_daily = (TextView) findViewById(R.id.daily_goto);
		TextView the_noti = (TextView) findViewById(R.id.noti_goto);

		// The stored colour string must be a value Color.parseColor accepts, since each of these
		// calls parses it.
		the_can_share.setBackgroundColor(Color.parseColor(""
				+ appPrefs.getString("color", "")));
		the_other_apps.setBackgroundColor(Color.parseColor(""
				+ appPrefs.getString("color", "")));
		the_pra.setBackgroundColor(Color.parseColor(""
				+ appPrefs.getString("color", "")));
		the_tet.setBackgroundColor(Color.parseColor(""
				+ appPrefs.getString("color", "")));
		the_on.setBackgroundColor(Color.parseColor(""
				+ appPrefs.getString("color", "")));
		the_daily.setBackgroundColor(Color.parseColor(""
				+ appPrefs.getString("color", "")));
		the_noti.setBackgroundColor(Color.parseColor(""
				+ appPrefs.getString("color", "")));

		// SHARE
		the_can_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Points_view.this, ShareApp1.class);
				intent.putExtra("from1", "shareapp");
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}
		});

		the_noti.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Points_view.this, NotificationMessage.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}
		});

		the_pra.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(Points_view.this,
						select_test_topic.class);
				// The chosen mode is committed under "type" in the gram preferences before the
				// topic screen starts. test_right rows are split into the practice and test sums
				// by the same two values.
				prefEditor.putString("type", "Practice");
				prefEditor.commit();
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}
		});

		the_tet.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(Points_view.this,
						select_test_topic.class);
				prefEditor.putString("type", "Test");
				prefEditor.commit();
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}
		});
		the_other_apps.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The store page opens only when isNetworkAvailable reports a connected active
				// network; otherwise a toast is shown and nothing is launched.
				if (isNetworkAvailable()) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
					startActivity(intent);
				} else {
					showToast("Hey buddy, connect to the network");
				}

			}
		});
		the_on.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Starts the online test flow: loadQuizList fetches the list on a worker thread,
				// and the dialogs that follow award the points.
				loadQuizList("eng");
			}
		});

		purches.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Once the remo flag holds okremove, further taps only show a toast and spend
				// nothing.
				if (appPrefs.getString("remo", "").equals("okremove")) {
					showToast("Already ads removed");
				} else {
					Cursor pointsTotal = database.rawQuery(
							"select sum(points) from total_points", null);
					pointsTotal.moveToFirst();
					if (pointsTotal.getInt(0) < 2500) {
						showCenterToast("Please earn 2500 points");
					} else {

						MainActivity.sharedPrefAdd("remo", "okremove", appPrefs);
						// Spending deletes every total_points row and inserts one row holding the
						// remainder, so a balance of 3100 leaves a single row of 600. The category
						// tables are untouched, so the per-category texts keep their counts.
						int po = pointsTotal.getInt(0) - 2500;
						database.execSQL("DELETE FROM total_points");
						database.execSQL("INSERT INTO total_points (date,points) values ('"
								+ MainActivity.getDate() + "','" + po + "');");
						showToast("Ads removed successfully");
					}
				}

			}
		});

		the_daily.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The date is formatted dd/MM/yyyy, the same shape getTodayDate produces, to find
				// today's row in daily_save.
				Calendar c = Calendar.getInstance();
				SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
				String formattedDate = df.format(c.getTime());
				System.out.println("daily test---" + formattedDate);
				Intent i;
				String query_get = "select * from daily_save  where date='"
						+ formattedDate + "'";
				Cursor mCheckCursor = dbHelper.getCursor(query_get);
				// A saved row for today means the daily test is already done, so its report opens.
				// Otherwise the reminder alarm is cancelled and set again for tomorrow, and the
				// test starts with review2 reset to 0.
				if (mCheckCursor.getCount() > 0) {
					i = new Intent(Points_view.this,
							dailytestreporttable.class);
				} else {
					cancelWordDayAlarm();
					setWordDayAlarm(1);
					i = new Intent(Points_view.this, dailytest.class);
					prefEditor.putInt("review2" ,0).apply();
				}

				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}
		});

	}

	/**
	 * Like showToast but centred on the screen; the purchase handler uses it for the threshold
	 * message.
	 */
	public void showCenterToast(String msg) {
		final Toast toast = Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0,
				0);
		toast.show();
	}

	/**
	 * Builds a new translucent guide dialog on each call and points viewFlipper at its flipper, so
	 * the shared gesture detector flips this dialog's pages. The buttons and swipes use the same
	 * mirrored slide animations: left for next, right for previous.
	 */
	public void showGuide() {
		final Dialog builder = new Dialog(Points_view.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		builder.setContentView(R.layout.guide_window);

		viewFlipper = (AViewFlipper) builder.findViewById(R.id.view_flip);

		LinearLayout.LayoutParams firstparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		TextView st_next1 = (TextView) builder.findViewById(R.id.next);
		TextView st_pre2 = (TextView) builder.findViewById(R.id.pre);
		TextView st_bb2 = (TextView) builder.findViewById(R.id.bb1);
		TextView st_dft = (TextView) builder.findViewById(R.id.dft);

		RelativeLayout rl1 = (RelativeLayout) builder
				.findViewById(R.id.buttonlay);
		rl1.setBackgroundColor(Color.parseColor(""
				+ appPrefs.getString("color", "")));	
		st_bb2.setBackgroundColor(Color.parseColor(""
				+ appPrefs.getString("color", "")));
		st_dft.setBackgroundColor(Color.parseColor(""
				+ appPrefs.getString("color", "")));
		viewFlipper.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				// Returning true consumes the whole touch sequence, so the detector receives the
				// down event and the later moves it needs to recognise a fling.
				return true;
			}
		});

		st_next1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewFlipper.setInAnimation(getBaseContext(),
						R.anim.slide_in_left);
				viewFlipper.setOutAnimation(getBaseContext(),
						R.anim.slide_out_left);

				viewFlipper.showNext();
			}
		});

		st_pre2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewFlipper.setInAnimation(getBaseContext(),
						R.anim.slide_in_right);
				viewFlipper.setOutAnimation(getBaseContext(),
						R.anim.slide_out_right);
				viewFlipper.showPrevious();

			}
		});
		builder.show();
	}
	
	public void showToast(String s) {
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Turns a horizontal fling on the guide into a page flip on the flipper last set by showGuide.
	 * Any exception is printed and the fling is reported as not handled.
	 */
	class FlingListener extends SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return super.onSingleTapConfirmed(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				System.out.println("e1.getX()=" + e1.getX());
				System.out.println("e2.getX()=" + e2.getX());
				System.out.println("Math.abs(velocityX)=" + Math.abs(velocityX));

				// A swipe must travel more than 120 pixels and move faster than 200 pixels per
				// second horizontally. For example, starting at x 400 and ending at x 250 moves
				// 150 to the left and shows the next page; the mirror case shows the previous one,
				// and shorter or slower swipes return false.
				if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
					// Right to left swipe
					System.out.println("NEXT");
					viewFlipper.setInAnimation(getBaseContext(),
							R.anim.slide_in_left);
					viewFlipper.setOutAnimation(getBaseContext(),
							R.anim.slide_out_left);
					viewFlipper.showNext();
					return true;
				} else if (e2.getX() - e1.getX() > 120
						&& Math.abs(velocityX) > 200) {
					System.out.println("PREVIOUS");
					viewFlipper.setInAnimation(getBaseContext(),
							R.anim.slide_in_right);
					viewFlipper.setOutAnimation(getBaseContext(),
							R.anim.slide_out_right);
					viewFlipper.showPrevious();
					return true;
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
			return false;
		}

	}
	
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// A null active network and a present but unconnected one both count as offline.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	
	/**
	 * Builds today's date as dd/MM/yyyy with the day and month zero-padded. Day 5 with Calendar
	 * month 2, which counts from zero, gives "05" and "03". The points tables are queried with
	 * this exact text.
	 */
	public static String getTodayDate() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss a");
		String d = c.get(Calendar.DAY_OF_MONTH) + "";
		String m = (c.get(Calendar.MONTH) + 1) + "";
		String y = c.get(Calendar.YEAR) + "";
		if (d.length() == 1) {
			d = "0" + d;
		}
		if (m.length() == 1) {
			m = "0" + m;
		}
		return d + "/" + m + "/" + y;
	}
	
	/**
	 * Shows a cancelable spinner, then on a new thread posts type as a form field to the quiz list
	 * service and stores the reply text in responseData. The handler is created on the calling
	 * thread. The worker signals it whether or not the request succeeded, so ResultRunnable still
	 * parses whatever is stored and dismisses the spinner after a failure.
	 */
	public void loadQuizList(final String type) {
		final ProgressDialog dia = new ProgressDialog(this);
		dia.setCancelable(true);
		dia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dia.setMessage("Loading please wait...");
		dia.show();
		final Handler h = new ResultHandler(this, type, dia);
		Thread t = new Thread() {
			public void run() {
				InputStream is = null;
				StringBuilder sb = new StringBuilder();
				try {
					ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>(
							0);

					try {

						HttpClient httpclient = new DefaultHttpClient();
						postParameters.add(new BasicNameValuePair("type", type));
						HttpPost postMethod = new HttpPost(
								"https://quiz.example/quiz/getquiz.php?");
						postMethod.setEntity(new UrlEncodedFormEntity(
								postParameters));
						HttpResponse response = httpclient.execute(postMethod);
						HttpEntity entity = response.getEntity();
						is = entity.getContent();
					} catch (Exception e) {
					}

					// The reply is decoded as ISO-8859-1 and rebuilt line by line, with a newline
					// after each line.
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(is, StandardCharsets.ISO_8859_1), 8);

					sb = sb.append(reader.readLine() + "\n");

					String line = "0";
					while ((line = reader.readLine()) != null) {
						sb = sb.append(line + "\n");
					}
					is.close();
					responseData = sb.toString();

				} catch (Exception e) {

				}
				h.sendEmptyMessage(0);
			}
		};
		t.start();

	}

	/**
	 * Written by the loader thread and read by ResultRunnable on the UI thread once the handler
	 * message arrives. If a request fails before the assignment, it keeps its previous value, null
	 * on the first load.
	 */
	String responseData = null;
 

	/**
	 * Shows a full-screen list of the first size entries of testNames, so size must not exceed
	 * that array's length. With size 0 it hides the list and shows a message chosen by the current
	 * network state.
	 */
	public void showTestListDialog(int size, final String type) {
		Dialog builder = new Dialog(Points_view.this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		builder.setContentView(R.layout.notify_list1);
		builder.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		builder.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;
		ListView list = (ListView) builder.findViewById(R.id.listView1);
		ArrayList<String> al = new ArrayList<String>();
		ArrayAdapter<String> text = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, al);
		list.setAdapter(text);
		TextView tittxt = (TextView) builder.findViewById(R.id.tittxt);
		TextView txtNoNotification = (TextView) builder
				.findViewById(R.id.txtNoNotification);

		tittxt.setText("Online Test");

		if (size == 0) {
			txtNoNotification.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
			if (isNetworkAvailable()) {
				txtNoNotification.setText("Data not available...");
			} else {
				txtNoNotification
						.setText("Please connect your internet and download your data");
			}

		} else {
			al.clear();
			for (int i = 0; i < size; i++) {
				al.add(testNames[i]);
			}
			text.notifyDataSetChanged();
			list.setAdapter(text);

		}

		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Each row is a plain TextView from simple_list_item_1, so its text is the test
				// name. That name goes into the quiz page address and also becomes the clickid
				// that limits the award to once per test.
				String testName = ((TextView)arg1).getText().toString();
				String url = "https://quiz.example/quiz/showquiz.php?email="
						+ AccountUtil.getEmail(Points_view.this) + "&tname="
						+ testName + "";
				
				// Passing "0" as the link makes the web dialog load the address unchanged and hide
				// its version button.
				showQuizWebDialog("0", url, testName);
			}
		});
		builder.show();

	}

	/**
	 * Opens a full-screen web page for one test and awards that test's online points before
	 * loading it. link is appended to url unless it is "0".
	 */
	public void showQuizWebDialog(final String link, final String url,
			final String clickid) {

		final Dialog d = new Dialog(Points_view.this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		d.setContentView(R.layout.common_web);
		d.setCancelable(true);
		d.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		d.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;

		Button v2 = (Button) d.findViewById(R.id.version2);
		WebView web = (WebView) d.findViewById(R.id.common_web);
		v2.setText(link);
		web.getSettings().setJavaScriptEnabled(true);
		v2.setTextColor(Color.BLACK);

		// each test name earns the online test points only once
		Cursor mCheckCursor = database.rawQuery(
				"SELECT * FROM online_test WHERE clickid=?",
				new String[] { clickid });
		if (mCheckCursor.getCount() == 0) {
			// Both inserts happen together. The online_test row feeds the per-category count and
			// today's sum, and the total_points row adds 10 to the spendable balance.
			database.execSQL("INSERT INTO online_test (date,points,clickid) values (?,'10',?);",
					new Object[] { MainActivity.getDate(), clickid });
			database.execSQL("INSERT INTO total_points (date,points) values ('"
					+ MainActivity.getDate() + "','10');");
		}

		if (link.equals("0")) {
			v2.setVisibility(View.GONE);
			web.loadUrl(url);
		} else {
			web.loadUrl(url + link);
		}

		web.setWebViewClient(new WebViewClient() {
			// Every link followed inside the page is handed to an outside browsable activity, and
			// returning true stops the web view from loading it, so the view stays on the first
			// page.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setData(Uri.parse(url));
				startActivity(intent);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				try {
					// Any failure while dismissing is ignored, including when no spinner has been
					// created yet.
					loadingDialog.dismiss();
				} catch (Exception e) {
				}

				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Each page start creates a new spinner and stores it in the shared field,
				// replacing any earlier reference.
				loadingDialog = ProgressDialog.show(Points_view.this, null,
						"Loading Please Wait");
				loadingDialog.setCancelable(true);
				super.onPageStarted(view, url, favicon);
			}
		});

		d.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Closing the web dialog rebuilds the screen so newly awarded points show at once.
				refreshPoints();
			}
		});

		d.show();

	}

	/**
	 * Schedules one wakeup broadcast to wordday, nDays days from today, at the hour and minute
	 * stored in the gram preferences, 8:00 by default. For example, nDays 1 with the defaults
	 * fires tomorrow at 08:00:00.
	 */
	public void setWordDayAlarm(int nDays) {
		int oh, om;
		oh = gramPrefs.getInt("selectedHour1", 8);
		om = gramPrefs.getInt("selectedMinute1", 0);
		int daysToAdd = nDays;
		Intent intent = new Intent(this, wordday.class);
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager am = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, oh);
		calendar.set(Calendar.MINUTE, om);
		// Seconds are zeroed so the alarm is set on the stored minute rather than at the current
		// second.
		calendar.set(Calendar.SECOND, 0);
		if (daysToAdd != 0)
			calendar.add(Calendar.DAY_OF_MONTH, daysToAdd);
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);

		System.out.println("Reset alarm");
	}

	/**
	 * Builds a pending intent for the same wordday broadcast with request code 0, so the alarm
	 * manager matches and removes the alarm set by setWordDayAlarm. The daily-test tap calls this
	 * before setting the next alarm.
	 */
	public void cancelWordDayAlarm() {
		Intent intent = new Intent(this, wordday.class);
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
		am.cancel(sender);
		System.out.println("Cancel alarm");
	}

}
