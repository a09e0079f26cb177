package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

// Daily test screen: sets up the views, then loads the day's questions either freshly from
// the question table or from the questions already saved for that date.
public class dailytest extends Activity implements View.OnClickListener, View.OnTouchListener,
		OnChartValueSelectedListener {

	LinearLayout add;
	int pos = 0, review2, click2;
	Calendar cal;
	SimpleDateFormat sdf;
	String strDate;
	static SharedPreferences mPreferences;
	SharedPreferences gram;
	InterstitialAd interstitialAd, quesinterstitialAd;
	AdRequest adRequest11, adRequest1;
	SQLiteDatabase myDB;
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	String ttt, kkk, pratopic_id, frame;
	WaterWaveProgress waveProgress;
	LinearLayout framechoice1, framechoice3;
	FrameLayout frameques1, frameques2, frameques3, frameques4, frameq, frameoption1, frameoption2;
	TextView txtcoques1, txtcoques2, txtquestion, txtheader,
	    txtlevel, txtmfans, btnq, btna, btnques1, btnques2, btnques3, btnques4;
	Button btnoption1, btnoption2, btnoption3, btnoption4, btncoopt1, btncoopt2, btncoopt3, btncoopt4, btncoopt5, btncoopt6,
			next, preview, doud;
	EditText edtcoans1, edtcoans2, edtans1, edtans2, edtans3, edtans4;
	LinearLayout linercoques, linercoques1, linercoques2, linercoans, linerpredicate, linerquestions;
	PredicateLayoutUser predicate;
	Button choice1, choice2, choice3, choice4;
	Cursor c1;
	String[] topics_Id, qtype, header, questions, options, answers, ans_pos, id, uid;
	int[] ques_att;
	ProgressBar progress;
	Chronometer time;
	int i1 = 0, k = 0;
	int[] right;
	String[] rw;
	int[] iwrw;
	String[] iwstored;
	String[] mrstored, mfstored, costored;
	String type;
	int rig;
	int wro;
	int dlyqno;
	SharedPreferences.Editor edit;
	int totalquestions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.practicelayout);

		myDB = openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);

		mPreferences = getSharedPreferences("", MODE_PRIVATE);
		gram = getSharedPreferences("gram", MODE_PRIVATE);
		type = gram.getString("type", "");
		dlyqno = gram.getInt("dlyqno", 10);
		edit = gram.edit();
		TextView titleback = (TextView) findViewById(R.id.txt_back);
		TextView titler = (TextView) findViewById(R.id.tit);
		titler.setText("Daily Test");
		titleback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		RelativeLayout rel = (RelativeLayout) findViewById(R.id.relay_tit);
		// The "color" preference must hold a string that Color.parseColor accepts, such as
		// "#3F51B5". An empty or malformed value throws an exception here, before the rest of the
		// screen is set up.
		rel.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		add = (LinearLayout) findViewById(R.id.linearadd);
		// "okremove" hides the ad area. Otherwise the interstitials are built only while a network
		// is available, so both ad fields may be null later.
		if (mPreferences.getString("remo", "").equals("okremove")) {
			add.setVisibility(View.GONE);
		} else if (isNetworkAvailable()) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			adRequest1 = new AdRequest.Builder().build();
			quesinterstitialAd = new InterstitialAd(this);
			quesinterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
			adRequest11 = new AdRequest.Builder().build();
		}

		gram = getSharedPreferences("gram", MODE_PRIVATE);
		ttt = gram.getString("ttt", "");
		kkk = gram.getString("kkk", "random");
		pratopic_id = gram.getString("pratopic_id", "");
		frame = gram.getString("frame", "");
		rig = gram.getInt("rig", 0);
		wro = gram.getInt("wro", 0);
		click2 = gram.getInt("click2", 0);

		review2 = gram.getInt("review2", 0);

		edit = gram.edit();
		myDbHelper = new DataBaseHelper(this);
		try {
			myDbHelper.createDataBase();
			System.out.println("createDataBase");
		} catch (IOException ioe) {
			System.out.println(ioe + "Unable to create database");
			// Failing to create the database ends the activity with an Error, because none of the
			// screens can work without its tables.
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();
			System.out.println("openDataBase");
		} catch (SQLException sqle) {
			throw sqle;
		}

		LinearLayout l = (LinearLayout) findViewById(R.id.framebottom);
		l.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

		waveProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);
		waveProgress.setShowProgress(false);
		waveProgress.animateWave();

		progress = (ProgressBar) findViewById(R.id.progressbar1);

		time = (Chronometer) findViewById(R.id.chronometer1);

		framechoice1 = (LinearLayout) findViewById(R.id.framechoice1);
		framechoice3 = (LinearLayout) findViewById(R.id.framechoice3);

		frameques1 = (FrameLayout) findViewById(R.id.frameques1);
		frameques2 = (FrameLayout) findViewById(R.id.frameques2);
		frameques3 = (FrameLayout) findViewById(R.id.frameques3);
		frameques4 = (FrameLayout) findViewById(R.id.frameques4);

		frameoption1 = (FrameLayout) findViewById(R.id.frameoption1);
		frameoption2 = (FrameLayout) findViewById(R.id.frameoption2);

		frameq = (FrameLayout) findViewById(R.id.frameq);

		linercoques = (LinearLayout) findViewById(R.id.linercoques);
		linercoques1 = (LinearLayout) findViewById(R.id.linercoques1);
		linercoques2 = (LinearLayout) findViewById(R.id.linercoques2);

		linercoans = (LinearLayout) findViewById(R.id.linercoans);

		txtcoques1 = (TextView) findViewById(R.id.txtcoques1);
		txtcoques2 = (TextView) findViewById(R.id.txtcoques2);

		edtcoans1 = (EditText) findViewById(R.id.edtcoans1);
		edtcoans2 = (EditText) findViewById(R.id.edtcoans2);

		btncoopt1 = (Button) findViewById(R.id.btncoopt1);
		btncoopt2 = (Button) findViewById(R.id.btncoopt2);
		btncoopt3 = (Button) findViewById(R.id.btncoopt3);
		btncoopt4 = (Button) findViewById(R.id.btncoopt4);
		btncoopt5 = (Button) findViewById(R.id.btncoopt5);
		btncoopt6 = (Button) findViewById(R.id.btncoopt6);

		predicate = (PredicateLayoutUser) findViewById(R.id.predicate);
		linerpredicate = (LinearLayout) findViewById(R.id.linerpredicate);

		linerquestions = (LinearLayout) findViewById(R.id.linerquestions);

		txtheader = (TextView) findViewById(R.id.txtheader);

		txtquestion = (TextView) findViewById(R.id.txtquestions);

		txtlevel = (TextView) findViewById(R.id.txtlevel);

		choice1 = (Button) findViewById(R.id.btnchoice1);
		choice2 = (Button) findViewById(R.id.btnchoice2);
		choice3 = (Button) findViewById(R.id.btnchoice3);
		choice4 = (Button) findViewById(R.id.btnchoice4);

		preview = (Button) findViewById(R.id.btnpreviows);
		next = (Button) findViewById(R.id.btnnext);

		btnq = (TextView) findViewById(R.id.btnq);
		btna = (TextView) findViewById(R.id.btna);
		txtmfans = (TextView) findViewById(R.id.txtmfans);

		btnques1 = (TextView) findViewById(R.id.btnques1);
		btnques2 = (TextView) findViewById(R.id.btnques2);
		btnques3 = (TextView) findViewById(R.id.btnques3);
		btnques4 = (TextView) findViewById(R.id.btnques4);

		btnoption1 = (Button) findViewById(R.id.btnoption1);
		btnoption2 = (Button) findViewById(R.id.btnoption2);
		btnoption3 = (Button) findViewById(R.id.btnoption3);
		btnoption4 = (Button) findViewById(R.id.btnoption4);

		edtans1 = (EditText) findViewById(R.id.btnans1);
		edtans2 = (EditText) findViewById(R.id.btnans2);
		edtans3 = (EditText) findViewById(R.id.btnans3);
		edtans4 = (EditText) findViewById(R.id.btnans4);

		doud = (Button) findViewById(R.id.btndoud);

		choice1.setVisibility(View.GONE);
		choice2.setVisibility(View.GONE);
		choice3.setVisibility(View.GONE);
		choice4.setVisibility(View.GONE);

		predicate.setVisibility(View.GONE);
		linerpredicate.setVisibility(View.GONE);

		linerquestions.setVisibility(View.GONE);

		txtmfans.setVisibility(View.INVISIBLE);

		btnoption1.setOnClickListener(this);
		btnoption2.setOnClickListener(this);
		btnoption3.setOnClickListener(this);
		btnoption4.setOnClickListener(this);

		btnoption1.setTag(1);
		btnoption2.setTag(2);
		btnoption3.setTag(3);
		btnoption4.setTag(4);

		edtans1.setOnTouchListener(this);
		edtans2.setOnTouchListener(this);
		edtans3.setOnTouchListener(this);
		edtans4.setOnTouchListener(this);

		edtans1.setEnabled(false);
		edtans2.setEnabled(false);
		edtans3.setEnabled(false);
		edtans4.setEnabled(false);

		edtcoans1.setOnTouchListener(this);
		edtcoans2.setOnTouchListener(this);
		edtcoans1.setEnabled(false);
		edtcoans2.setEnabled(false);

		btncoopt1.setOnClickListener(this);
		btncoopt2.setOnClickListener(this);
		btncoopt3.setOnClickListener(this);
		btncoopt4.setOnClickListener(this);
		btncoopt5.setOnClickListener(this);
		btncoopt6.setOnClickListener(this);

		btncoopt1.setTag(1);
		btncoopt2.setTag(2);
		btncoopt3.setTag(3);
		btncoopt4.setTag(4);
		btncoopt5.setTag(5);
		btncoopt6.setTag(6);

		cal = Calendar.getInstance();
		// The saved rows are matched on the exact formatted text, so this pattern must stay the
		// same as the one used when "dat1" was written. A 3 March test is stored as "03/03/2024",
		// and a different pattern would never match it.
		sdf = new SimpleDateFormat("dd/MM/yyyy");

		String rr = gram.getString("rr", "");
		String dat1 = gram.getString("dat1", "");

		// Review and retry reopen the saved test of an earlier date
		if (rr.equalsIgnoreCase("review") || rr.equalsIgnoreCase("retry")) {
			// On review or retry the test comes from the stored date, not from today.
			strDate = dat1;
		} else {
			strDate = sdf.format(cal.getTime());
		}

		System.out.println("daily test---" + strDate);

		// "indpra" is reset to 0 in the shared preferences each time a daily test opens.
		sharedPrefAddInt("indpra", 0, mPreferences);
		db = myDbHelper.getReadableDatabase();
		// The date string is the key that ties one day's test together. An empty result means this
		// date has never been opened, so a new set is drawn and saved. Otherwise the saved set is
		// replayed.
		Cursor co = db.rawQuery("select * from daily_save  where date=?", new String[] { strDate });
		if (co.getCount() == 0) {

			// No test saved for this date yet: pick fresh questions and save them
			db = myDbHelper.getReadableDatabase();
			// Questions of topic 100 and of type MF are never drawn for the daily test. A daily_no
			// of '0' marks a question as still available.
			Cursor check = db.rawQuery("select * from questiontable where topic_id!='100' and daily_no='0' and qtype!='MF'", null);
			// If fewer available questions are left than one day's test needs (10 unless "dlyqno"
			// is set), every question is marked available again, so the draw below can fill a
			// whole test.
			if (check.getCount() < dlyqno) {
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET daily_no='0' ;");
			}
			// The count is capped at dlyqno. When fewer rows qualify, every array below is sized
			// to the smaller count, so code reading them must go by totalquestions, not dlyqno.
			c1 = db.rawQuery("select * from questiontable where topic_id!='100' and daily_no='0' and qtype!='MF' ORDER BY RANDOM() LIMIT " + dlyqno, null);
			topics_Id = new String[c1.getCount()];
			qtype = new String[c1.getCount()];
			header = new String[c1.getCount()];
			questions = new String[c1.getCount()];
			options = new String[c1.getCount()];
			answers = new String[c1.getCount()];
			ques_att = new int[c1.getCount()];
			ans_pos = new String[c1.getCount()];

			right = new int[c1.getCount()];
			rw = new String[c1.getCount()];
			iwrw = new int[c1.getCount()];

			id = new String[c1.getCount()];
			uid = new String[c1.getCount()];

			// totalquestions always equals the number of rows loaded, which may be below dlyqno.
			totalquestions = c1.getCount();

			iwstored = new String[totalquestions];
			mrstored = new String[totalquestions];
			mfstored = new String[totalquestions];
			costored = new String[totalquestions];

			for (int i = 0; i < c1.getCount(); i++) {
				c1.moveToPosition(i);

				topics_Id[i] = c1.getString(1);
				qtype[i] = c1.getString(3);
				header[i] = c1.getString(4);
				questions[i] = c1.getString(5);
				options[i] = c1.getString(6);
				answers[i] = c1.getString(7);

				id[i] = c1.getString(0);
				uid[i] = c1.getString(2);

				// In questiontable the attempt state and answer position are columns 10 and 11. In
				// daily_save they are columns 8 and 9 (see the reload below), because the two
				// tables have different column layouts.
				ques_att[i] = c1.getInt(10);
				ans_pos[i] = c1.getString(11);

				right[i] = c1.getInt(10);
				rw[i] = c1.getString(11);

				// Every question starts at -1 in iwrw, whichever way it was loaded.
				iwrw[i] = -1;

				iwstored[k] = "";
				mrstored[k] = "";
				mfstored[k] = "";
				costored[k] = "";

				System.out.println("uid----:" + uid[i]);
				db = myDbHelper.getWritableDatabase();

				ContentValues cv = new ContentValues();

				cv.put("id", id[i]);
				cv.put("uid", uid[i]);
				cv.put("qtype", qtype[i]);
				cv.put("header", header[i]);
				cv.put("questions", questions[i]);
				cv.put("options", options[i]);
				cv.put("answers", answers[i]);
				cv.put("ques_att", ques_att[i]);
				cv.put("options", options[i]);
				// The answer position is saved from rw, which was read from the same column as
				// ans_pos. Together with "date", it is what later reloads and filters by result
				// group depend on.
				cv.put("ans_pos", rw[i]);
				cv.put("date", strDate);
				db.insert("daily_save", null, cv);

				System.out.println(uid[i] + "--" + strDate);

				System.out.println("Data added to testreview table");

			}
			// assign() runs only after all arrays are filled, because it reads them at index pos.
			assign();

		} else {

			// The saved-test path fills the arrays 1.5 seconds after onCreate returns. Until then
			// the arrays hold whatever they held before, so anything that reads them must wait for
			// the assign() call at the end of this runnable.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

					db = myDbHelper.getReadableDatabase();

					// Reload the saved questions of this date, filtered by the chosen result group
					int click = gram.getInt("click2", 0);
					if (click == 0) {
						c1 = db.rawQuery("select * from daily_save where date=? ORDER BY RANDOM()", new String[] { strDate });

					} else if (click == 1) {
						c1 = db.rawQuery("select * from daily_save where ques_att = '1' AND date=? ORDER BY RANDOM()", new String[] { strDate });

					} else if (click == 2) {
						c1 = db.rawQuery("select * from daily_save where ques_att = '2' AND date=? ORDER BY RANDOM()", new String[] { strDate });

					} else if (click == 3) {

						c1 = db.rawQuery("select * from daily_save where ques_att = '3' AND date=? " + "ORDER BY RANDOM()", new String[] { strDate });

					} else if (click == 4) {
						c1 = db.rawQuery("select * from daily_save where ques_att = '0' AND date=? ORDER BY RANDOM()", new String[] { strDate });

					}

					topics_Id = new String[c1.getCount()];
					qtype = new String[c1.getCount()];
					header = new String[c1.getCount()];
					questions = new String[c1.getCount()];
					options = new String[c1.getCount()];
					answers = new String[c1.getCount()];
					ques_att = new int[c1.getCount()];
					ans_pos = new String[c1.getCount()];

					right = new int[c1.getCount()];
					rw = new String[c1.getCount()];
					iwrw = new int[c1.getCount()];

					id = new String[c1.getCount()];
					uid = new String[c1.getCount()];

					totalquestions = c1.getCount();

					iwstored = new String[totalquestions];
					mrstored = new String[totalquestions];
					mfstored = new String[totalquestions];
					costored = new String[totalquestions];

					for (int i = 0; i < c1.getCount(); i++) {
						c1.moveToPosition(i);

						topics_Id[i] = c1.getString(1);
						qtype[i] = c1.getString(3);
						header[i] = c1.getString(4);
						questions[i] = c1.getString(5);
						options[i] = c1.getString(6);
						answers[i] = c1.getString(7);

						id[i] = c1.getString(0);
						uid[i] = c1.getString(2);

						ques_att[i] = c1.getInt(8);
						ans_pos[i] = c1.getString(9);

						// When review2 is nonzero, right[] is left at its fresh value of 0 instead
						// of taking the stored attempt state.
						review2 = gram.getInt("review2", 0);
						// This commit writes only the edits already pending on the editor. It does
						// not change what was just read.
						edit.commit();
						if (review2 == 0) {
							right[i] = c1.getInt(8);
						}
						rw[i] = c1.getString(9);

						iwrw[i] = -1;

						iwstored[k] = "";
						mrstored[k] = "";
						mfstored[k] = "";
						costored[k] = "";

						System.out.println("quesatt----:" + ques_att[i]);
						System.out.println("anspos----:" + ans_pos[i]);

					}

					assign();
				}
			}, 1500);

		}

		// The first time this runs, "dat" is set to the current test date, so the date comparison
		// below has a starting value.
		int rec = gram.getInt("recou", 0);

		if (rec == 0) {
			edit.putString("dat", strDate);
			edit.putInt("recou", 1);
			edit.commit();
		}

		String rec1 = gram.getString("dat", "");
		// When the test date changes, the stored date is replaced and "recount" goes back to 0, so
		// the count covers only one date.
		if (!rec1.equals(strDate)) {
			edit.putString("dat", strDate);
			edit.putInt("recount", 0);
			edit.commit();

		}
		// Only openings of the full set (click2 == 0) add to "recount". Filtered reviews do not.
		int i = gram.getInt("click2", 0);
		if (i == 0) {
			int recou = gram.getInt("recount", 0);
			recou += 1;
			edit.putInt("recount", recou);
			edit.commit();
		}

		preview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// pos is moved with no bounds check here, so assign() receives whatever value
				// results, including -1 or totalquestions.
				pos = pos - 1;

				assign();
			}
		});

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pos = pos + 1;

				assign();
			}
		});

		db = myDbHelper.getReadableDatabase();
		// The lesson button is shown only when lessontable has at least one row for the practice
		// topic. The same query is run again when the button is tapped.
		Cursor c = db.rawQuery("select htmldata from " + "lessontable" + " where cor_id =? ORDER BY RANDOM()", new String[] { pratopic_id });
		c.moveToPosition(0);
		if (c.getCount() > 0) {
			doud.setVisibility(View.VISIBLE);
		} else {
			doud.setVisibility(View.INVISIBLE);
		}

		doud.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				View layout = getLayoutInflater().inflate(R.layout.doud, null);

				final PopupWindow popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOutsideTouchable(true);

				popupWindow.setAnimationStyle(R.style.AnimationPopup);
				popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

				WebView et = (WebView) layout.findViewById(R.id.doudweb);

				db = myDbHelper.getReadableDatabase();
				Cursor c = db.rawQuery("select htmldata from " + "lessontable" + " where cor_id =? ORDER BY RANDOM()", new String[] { pratopic_id });
				c.moveToPosition(0);

				if (c.getCount() > 0) {

					// Concatenating with "" turns a null htmldata value into the text "null"
					// instead of passing null into the page.
					String str = "" + c.getString(0);

					String mimeType = "text/html";
					String encoding = "utf-8";

					// The print media rule hides the body, so the lesson does not show in printed
					// output. The stylesheet link is relative to the page.
					String pish = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head>"

							+ " <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>"
							+ "@media print { body { display:none } } </style>    </head><body>" + str + "<br><br><br></body>";

					System.out.println("" + pish);

					// The asset base URL lets "./screen.css" load from the app's assets folder.
					et.loadDataWithBaseURL("file:///android_asset/", pish, mimeType, encoding, null);

				} else {
					System.out.println("no data");

					// With no lesson row, the popup that was just shown is closed at once.
					popupWindow.dismiss();

				}

			}
		});

	}

}
