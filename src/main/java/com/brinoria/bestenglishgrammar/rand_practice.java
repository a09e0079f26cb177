package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class rand_practice extends Activity implements View.OnClickListener,View.OnTouchListener,OnChartValueSelectedListener
{
	WaterWaveProgress waveProgress;

	Handler mHandler;

	DataBaseHelper myDbHelper;

	Button next, preview, doud, choice1, choice2, choice3, choice4, btnoption1,
			btnoption2, btnoption3, btnoption4, btncoopt1, btncoopt2, btncoopt3,
			btncoopt4, btncoopt5, btncoopt6, btnscoreok;

	TextView txttime, txtmfans, txtincom, txtwrong, txtright, txtnot,
			txttot, txtattend, txtheader, txtquestion, txtlevel, btnq, btna,
			btnques1, btnques2, btnques3, btnques4;

	TextView txtcoques1, txtcoques2;

	LinearLayout add,linerquestions, linerpredicate, first,
			linercoques, linercoques1, linercoques2, linercoans,
			framechoice1, framechoice3;

	FrameLayout frameques1, frameques2, frameques3, frameques4, frameoption1,
			frameoption2, frameq;

	EditText edtans1, edtans2, edtans3, edtans4;

	EditText edtcoans1, edtcoans2;

	CheckBox[] but, but1;

	SQLiteDatabase db;

	Cursor questionCursor, cv1;

	PredicateLayoutUser predicate;

	// Variables Declaration
	String ttt, kkk, iiii;

	String[] data, qtype, topics_Id, uid, header, questions, options, answer,
			answers;

	String[] ans_pos;

	String[] iwstored;

	String[] mrstored;

	String[] mfstored;

	String[] costored, ques, rw;

	int pos = 0, queslen, totalquestions;

	int cnt = 0, cnt1 = 0, k = 0;

	int notat = 0, att = 0, wron = 0, rit = 0;

	int i1 = 0, dia = 0, mini;

	int[] iwrw, right, ques_att;

	int[] ansClicked;

	SharedPreferences gram, mPreferences;

	long timeWhenStopped = 0, mLastStopTime;

	boolean isChronometerRunnig = false;

	int rig, wro, click1, review1;

	String str = "", str1 = "";

	String iwstring, frame;

	String pratopic_id, type;

	int ansLen;

	int[] PASTEL_COLORS = { Color.rgb(170, 102, 205),
			Color.rgb(51, 181, 230), Color.rgb(152, 203, 0),
			Color.rgb(255, 187, 52), Color.rgb(179, 100, 53) };

	ProgressBar progress;

	CountDownTimer waitTimer;

	int val = 0;

	Chronometer time;

	ViewPager viewpager;

	int sets;

	InterstitialAd interstitialAd;
	AdRequest adRequest1;
	AdView adView,adView1;
	String strDate;
	AdRequest request;

	SharedPreferences.Editor edit;

	boolean isRunning = false;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.practicelayout);

		// These are app-wide settings kept under an empty file name, separate from the quiz state
		// held in "gram".
		mPreferences = this.getSharedPreferences("", Context.MODE_PRIVATE);

		gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
		ttt = gram.getString("ttt", "");
		kkk = gram.getString("kkk", "random");
		pratopic_id = gram.getString("pratopic_id", "");
		frame = gram.getString("frame", "");
		rig = gram.getInt("rig", 0);
		wro = gram.getInt("wro", 0);
		type = gram.getString("type", "");
		click1 = gram.getInt("click1", 0);
		review1 = gram.getInt("review1", 0);
		edit = gram.edit();
		

		TextView tit = (TextView) findViewById(R.id.tit);
		TextView txt_back = (TextView) findViewById(R.id.txt_back);
		
		tit.setText("Random Questions");
		
		txt_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				onBackPressed();
				
			}
		});
		
		RelativeLayout relay_tit = (RelativeLayout) findViewById(R.id.relay_tit);
		// The empty string in front makes a missing preference reach parseColor as "" rather than
		// null. parseColor throws IllegalArgumentException on both, so a "color" value must be
		// stored before this screen opens.
		relay_tit.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));

		add = (LinearLayout) findViewById(R.id.linearadd);
		
		// The interstitial is only built when the "remo" flag is not "okremove". When it is,
		// interstitialAd and adRequest1 stay null.
		if(mPreferences.getString("remo","").equals("okremove")){
			add.setVisibility(View.GONE);
		} else {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adRequest1 = new AdRequest.Builder().build();
		}

		LinearLayout framebottom = (LinearLayout) findViewById(R.id.framebottom);
		
		framebottom.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
		
		myDbHelper = new DataBaseHelper(rand_practice.this);

		try {

			myDbHelper.createDataBase();
			System.out.println("createDataBase");

		} catch (IOException ioe) {
			System.out.println(ioe+"Unable to create database");
			// A database that cannot be created ends the activity with an Error, because every
			// query below depends on it.
			throw new Error("Unable to create database");
		}

		try {

			myDbHelper.openDataBase();
			System.out.println("openDataBase");
		} catch (SQLException sqle) {
			throw sqle;

		}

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

		// //////////////////Buttons/////////////////////

		btnoption1.setOnClickListener(rand_practice.this);
		btnoption2.setOnClickListener(rand_practice.this);
		btnoption3.setOnClickListener(rand_practice.this);
		btnoption4.setOnClickListener(rand_practice.this);

		btnoption1.setTag(1);
		btnoption2.setTag(2);
		btnoption3.setTag(3);
		btnoption4.setTag(4);

		edtans1.setOnTouchListener(rand_practice.this);
		edtans2.setOnTouchListener(rand_practice.this);
		edtans3.setOnTouchListener(rand_practice.this);
		edtans4.setOnTouchListener(rand_practice.this);
		
		edtans1.setEnabled(false);
		edtans2.setEnabled(false);
		edtans3.setEnabled(false);
		edtans4.setEnabled(false);
		
		edtcoans1.setOnTouchListener(rand_practice.this);
		edtcoans2.setOnTouchListener(rand_practice.this);

		edtcoans1.setEnabled(false);
		edtcoans2.setEnabled(false);
		
		btncoopt1.setOnClickListener(rand_practice.this);
		btncoopt2.setOnClickListener(rand_practice.this);
		btncoopt3.setOnClickListener(rand_practice.this);
		btncoopt4.setOnClickListener(rand_practice.this);
		btncoopt5.setOnClickListener(rand_practice.this);
		btncoopt6.setOnClickListener(rand_practice.this);

		btncoopt1.setTag(1);
		btncoopt2.setTag(2);
		btncoopt3.setTag(3);
		btncoopt4.setTag(4);
		btncoopt5.setTag(5);
		btncoopt6.setTag(6);

		mini = random_topic.minimum;
		
		System.out.println("mini val---"+mini);

		// indpra is set to 0 each time this screen opens, before any question is shown.
		sharedPrefAddInt("indpra", 0, mPreferences);

		int rev = gram.getInt("click1", 0);

		// The editor has no pending changes at this point, so this commit writes nothing.
		edit.commit();

		db = myDbHelper.getReadableDatabase();

		if (rev == 0) {
			// click1 picks the question pool. 0 draws a fresh random set capped at
			// random_topic.minimum rows, while 1 to 4 replay only questions whose ques_att column
			// holds '1', '2', '3' or '0'. Any other value leaves questionCursor null, and the
			// getCount() calls below then throw.
			questionCursor = db.rawQuery("select * from questiontable where "
					+ ttt + " ORDER BY RANDOM() LIMIT " + mini, null);
		} else if (rev == 1) {
			// ttt is read from the "gram" preferences and pasted in as a raw WHERE fragment. It is
			// wrapped in parentheses here so that an OR inside it cannot escape the ques_att
			// filter; the rev == 0 query needs no wrapping because nothing is ANDed with it.
			questionCursor = db.rawQuery("select * from questiontable where ques_att = '1' AND ("
							+ ttt + ") ORDER BY RANDOM()", null);
		} else if (rev == 2) {
			questionCursor = db.rawQuery("select * from questiontable where ques_att = '2' AND ("
							+ ttt + ") ORDER BY RANDOM()", null);
		} else if (rev == 3) {
			questionCursor = db.rawQuery("select * from questiontable where ques_att = '3' AND ("
							+ ttt + ") ORDER BY RANDOM()", null);
		} else if (rev == 4) {
			questionCursor = db.rawQuery("select * from questiontable where ques_att = '0' AND ("
							+ ttt + ") ORDER BY RANDOM()", null);
		}

		// Every per-question array is sized from the cursor count, so an empty result leaves them
		// at length zero; assign() is only called further down when totalquestions is above zero.
		topics_Id = new String[questionCursor.getCount()];
		uid = new String[questionCursor.getCount()];
		qtype = new String[questionCursor.getCount()];
		header = new String[questionCursor.getCount()];
		questions = new String[questionCursor.getCount()];
		options = new String[questionCursor.getCount()];
		answers = new String[questionCursor.getCount()];
		ques_att = new int[questionCursor.getCount()];
		ans_pos = new String[questionCursor.getCount()];
		right = new int[questionCursor.getCount()];
		rw = new String[questionCursor.getCount()];
		iwrw = new int[questionCursor.getCount()];
		totalquestions = questionCursor.getCount();
		iwstored = new String[totalquestions];

		mrstored = new String[totalquestions];
		mfstored = new String[totalquestions];
		costored = new String[totalquestions];

		for (int i = 0; i < questionCursor.getCount(); i++) {
			questionCursor.moveToPosition(i);

			topics_Id[i] = questionCursor.getString(1);
			uid[i] = questionCursor.getString(2);
			qtype[i] = questionCursor.getString(3);
			header[i] = questionCursor.getString(4);
			questions[i] = questionCursor.getString(5);
			options[i] = questionCursor.getString(6);
			answers[i] = questionCursor.getString(7);
			// Column 10 holds the stored attempt state, the same value the review queries above
			// filter ques_att on.
			ques_att[i] = questionCursor.getInt(10);
			ans_pos[i] = questionCursor.getString(11);
			// review1 is read again on every row, and the commit has no pending edits to write, so
			// both lines give the same result on each pass.
			review1 = gram.getInt("review1", 0);
			edit.commit();
			// right[] is filled from the database only when review1 is 0. In any other mode every
			// entry keeps Java's default of 0.
			if (review1 == 0) {
				right[i] = questionCursor.getInt(10);
			}

			rw[i] = questionCursor.getString(11);
			// -1 marks a question that has not been answered yet in this session.
			iwrw[i] = -1;

			// The index here is k, not i, and k is never advanced in this method, so only slot 0
			// of these four arrays is set to "". Every other slot stays null.
			iwstored[k] = "";
			mrstored[k] = "";
			mfstored[k] = "";
			costored[k] = "";

			System.out.println("ans_pos----:" + rw[i] + "");
			System.out.println("ques_att----:" + right[i] + "");

		}
		
		// Counts the random sessions started today; reset when the date changes

		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");

		strDate = dateformat.format(calendar.getTime());
		
		// recou works as a one-time flag. On the very first run it stores today's date, so the
		// check below does not see an empty "dat" as a changed date.
		int dd = gram.getInt("recou", 0);

		if (dd == 0) {
			edit.putString("dat", strDate);
			edit.putInt("recou", 1);
			edit.commit();
		}

		String datee = gram.getString("dat", "");

		// When the stored date differs from today (dd/MM/yyyy), the daily counter recount goes
		// back to 0 before it is counted up.
		if (!datee.equals(strDate)) {
			edit.putString("dat", strDate);
			edit.putInt("recount", 0);
			edit.commit();
		}

		// Only fresh random sessions (rev == 0) add to the daily count. Review replays leave it
		// unchanged, so two new sets drawn on one day leave recount at 2.
		if (rev == 0) {
			int coun = gram.getInt("recount", 0);
			coun++;
			edit.putInt("recount", coun);
			edit.commit();
		}

		// ////////////////////////////////////

		if (totalquestions > 0) {
			assign();

		} else {
			Toast.makeText(getBaseContext(), "no Questions",
					Toast.LENGTH_SHORT).show();

		}

		// pos is moved here without a bounds check, so assign() is the only place that keeps it
		// within 0 to totalquestions - 1.
		preview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pos--;

				assign();

			}
		});

		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pos++;

				assign();

			}
		});

		db = myDbHelper.getReadableDatabase();

		Cursor lessonCursor = db
				.rawQuery(
						"select htmldata from lessontable where cor_id ='"
								+ pratopic_id + "' ORDER BY RANDOM()",
						null);
		// The cursor is positioned before the count is checked, so an empty result just hides the
		// lesson button instead of reading a row.
		lessonCursor.moveToPosition(0);

		// The button visibility follows lessons for pratopic_id, but the popup below looks up
		// lessons by the current question's own topic id, which may not match.
		if (lessonCursor.getCount() > 0) {

			doud.setVisibility(View.VISIBLE);

		} else {

			doud.setVisibility(View.INVISIBLE);
		}

		doud.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				View vv = null;
				LayoutInflater inflater;

				inflater = (LayoutInflater) getLayoutInflater();

				vv = inflater.inflate(R.layout.doud, null);

				final PopupWindow pw = new PopupWindow(vv,
						WindowManager.LayoutParams.FILL_PARENT,
						WindowManager.LayoutParams.FILL_PARENT, true);

				pw.setBackgroundDrawable(new BitmapDrawable());
				pw.setOutsideTouchable(true);
				pw.setAnimationStyle(R.style.AnimationPopup);
				pw.showAtLocation(vv, Gravity.CENTER, 0, 0);

				WebView doud = (WebView) vv.findViewById(R.id.doudweb);

				// The topic is read at tap time, so the lesson shown follows whatever question pos
				// points to at that moment.
				iiii = topics_Id[pos];

				db = myDbHelper.getReadableDatabase();

				Cursor topicLessons = db
						.rawQuery(
								"select htmldata from lessontable where cor_id ='"
										+ iiii
										+ "' ORDER BY RANDOM()",
								null);
				topicLessons.moveToPosition(0);

				// When the current question's topic has no lesson, the popup that was already
				// shown is closed again.
				if (topicLessons.getCount() > 0) {
					String s = topicLessons.getString(0);

					s = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head> <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>@media print { body { display:none } } </style>    </head><body>"
							+ s + "<br><br><br></body>";

					System.out.println("" + s);
					doud.loadDataWithBaseURL("file:///android_asset/", s,
							"text/html", "utf-8", null);
				} else {
					System.out.println("no data");
					pw.dismiss();
				}

			}
		});



	}

}
