/*
 * Runs the daily grammar test. onCreate either picks questions from questiontable and saves them
 * in daily_save, or reloads that date's saved rows filtered by the click2 result group, into
 * parallel arrays indexed by pos; assign() then draws the question at pos according to its type.
 * Each answer is graded and written to daily_save as ques_att (0 not attempted, 1 right, 2 wrong,
 * 3 shown but unanswered) and ans_pos (the given answer), after which a delayed pos+1 and assign()
 * move on. Passing the last question opens the score dialog in details(), whose buttons restart
 * this screen with new gram settings.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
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
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class dailytest extends Activity implements View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {
    /**
     * edtans1 to edtans4 are the four MF answer slots and edtcoans1/edtcoans2 the one or two CO
     * blanks. All of them start disabled and are enabled only when an option button fills them,
     * which is what lets onTouch empty them again.
     */
    EditText edtcoans1, edtcoans2, edtans1, edtans2, edtans3, edtans4;
    LinearLayout linerquestions, linercoans;
    /**
     * Per-question arrays share the index pos: questions, options and answers hold raw text in
     * which parts are separated by '$', header and qtype hold the title and type code, and rw
     * holds the saved answer (ans_pos). ques and answer hold the split word list and expected
     * words of the current MR or IW question only.
     */
    String[] costored, data, questions, options, answers, answer, qtype, ques, rw;
    int[] iwrw;
    TextView txtquestion, txtmfans, txtright, txtwrong, txttot,
            txtincom, txtlevel, txtheader,  txttime,txtnot,txtattend;
    Button btnoption1, btnoption2, btnoption3, btnoption4,
            btncoopt1, btncoopt2, btncoopt3, btncoopt4, btncoopt5, btncoopt6, btnscoreok, doud;
    public static final int NOTIFICATION_ID = 0;
    NotificationManager nmgr;
    PredicateLayoutUser predicate;
    LinearLayout linerpredicate, linercoques1, linercoques, linercoques2;
    /**
     * Number of rows loaded for this screen; pos runs from 0 to totalquestions - 1, and assign()
     * treats any pos at or past totalquestions as the end of the test.
     */
    int totalquestions;
    Handler mHandler;
    Calendar cal;
    SimpleDateFormat sdf;
    String strDate;
    Chronometer time;
    String sss, kkk;
    String duid[], did[], iwstored[], mrstored[], mfstored[];
    TextView txtcoques1, txtcoques2;
    ProgressBar progress;
    Notification noti;
    int rig, wro;
    /**
     * ansLen is the number of expected words of the current MR or IW question; once that many
     * words are picked the question is graded without further taps.
     */
    int ansLen, mini;
    Button preview;
    FrameLayout frameoption1, frameoption2, frameques1, frameques2, frameques3,
            frameques4, frameq;
    Button next;

    LinearLayout framechoice1, framechoice3;
    TextView btna, btnq, btnques1, btnques2, btnques3, btnques4;
    Button choice1, choice2, choice3, choice4;
    long mLastStopTime;
    AdRequest request, adRequest1, adRequest11;
    AdView adView, adView1;
    ViewPager viewpager;
    /**
     * Word check boxes of the current IW question (but) and MR question (but1). Each array is
     * allocated with room for 100 boxes, and each box's tag is its word index.
     */
    CheckBox[] but;
    CheckBox[] but1;
    /**
     * True while the countdown from timeenew() is ticking. It becomes true on the first tick and
     * false when the countdown finishes or is cancelled, and assign() uses it to stop a countdown
     * left over from the previous question.
     */
    boolean isRunning = false;
    String ttt;
    String pratopic_id, type,frame;
    Cursor cv1;
    String[] header;
    int dlyqno;
    /**
     * myDbHelper serves the question database holding questiontable, daily_save and lessontable;
     * myDB, opened by name in onCreate, is used only for the daily_test and total_points point
     * tables in details().
     */
    DataBaseHelper myDbHelper;
    SQLiteDatabase myDB, db;
    String[] uid, id, topics_Id, ans_pos;
    String iwstring;
    CountDownTimer waitTimer;
    Cursor c1;
    /**
     * sets tells the countdown which timeout handler to run when it ends: 1 runs mr_correct1(), 2
     * runs iw_correct1(), and 0, written by every assign(), runs none.
     */
    int t, click2, sets;
    boolean isChronometerRunnig = false;
    /**
     * Offset used by assign() to restart the chronometer without losing its elapsed time.
     */
    long timeWhenStopped = 0L;
    int i1 = 0;
    WaterWaveProgress waveProgress;
    LinearLayout add;
    /**
     * Static, so every instance of this screen shares it; it holds the theme colour, the remo
     * ad-removal flag and the indpra counter that drives the question interstitial.
     */
    static SharedPreferences mPreferences;
    InterstitialAd interstitialAd,quesinterstitialAd;
    Context context;
    /**
     * right[i] holds the ques_att status of row i; assign() refreshes right[pos] from daily_save
     * each time it shows that row, before deciding how to draw it.
     */
    int[] ques_att, right;
    /**
     * gram carries the test state between restarts: type, dlyqno, click2 (which result group to
     * load), review2 (non-zero shows answers read-only), rr and dat1 (an earlier date to reopen),
     * and the date and attempt counters dat and recount.
     */
    SharedPreferences gram;
    LinearLayout first;
    SharedPreferences.Editor edit;
    /**
     * review2 mirrors the gram flag of the same name; handlers re-read it from gram before acting,
     * so a value written before a restart is the one the new screen uses.
     */
    int review2,queslen;
    /**
     * For the current MR or IW question: -1 while word k is not picked, otherwise k itself, so
     * grading can tell picked words from unpicked ones by index.
     */
    int[] ansClicked;
    /**
     * pos is the index of the question on screen; the next and previous buttons and the delayed
     * step after each answer change it, and assign() clamps it into range.
     */
    int pos = 0, notat = 0, att = 0, wron = 0, rit = 0;
    /**
     * Picked word indexes of the current IW (str) and MR (str1) question, each appended as a comma
     * plus index, e.g. picking word 2 then word 0 gives ",2,0"; the graders save this text as
     * ans_pos.
     */
    String str = "", str1 = "";
    /**
     * cnt and cnt1 count how many IW and MR words are currently picked; k is the loop index shared
     * by the word-building loops and the lock loops in the pick handlers.
     */
    int cnt = 0, cnt1 = 0, k = 0;
    /**
     * dia picks the label of the back dialog's submit button: 0 shows "Submit", any other value
     * shows "Show Result".
     */
    int dia = 0;
    int[] PASTEL_COLORS = {Color.rgb(170, 102, 205), Color.rgb(51, 181, 230), Color.rgb(152, 203, 0),
            Color.rgb(255, 187, 52), Color.rgb(179, 100, 53)};
    int val = 0;

	// Daily test screen: sets up the views, then loads the day's questions either freshly from
	// the question table or from the questions already saved for that date.
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Hides the status bar for this screen before the layout is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.practicelayout);

		// A private database opened or created by name, separate from the question database; only
		// the points tables in details() read and write it.
		myDB = openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);

		// The shared preferences file read here supplies the header colour, the remo ad flag and
		// the indpra counter; the same object is reused by every instance because the field is
		// static.
		mPreferences = getSharedPreferences("", MODE_PRIVATE);
		gram = getSharedPreferences("gram", MODE_PRIVATE);
		// type chooses how assign() treats the chronometer: "Practice" hides it, "Test" shows it
		// and keeps it running while answering.
		type = gram.getString("type", "");
		// Size of a fresh daily test, 10 when the preference has never been set.
		dlyqno = gram.getInt("dlyqno", 10);
		edit = gram.edit();
		TextView titleback = (TextView) findViewById(R.id.txt_back);
		TextView titler = (TextView) findViewById(R.id.tit);
		titler.setText("Daily Test");
		// The header's back label goes through the same exit dialog as the hardware back key.
		titleback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		RelativeLayout rel = (RelativeLayout) findViewById(R.id.relay_tit);
		// The header bar takes the theme colour string stored under color, parsed by
		// Color.parseColor.
		rel.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
		add = (LinearLayout) findViewById(R.id.linearadd);
		// With remo equal to okremove the banner container is hidden and neither interstitial is
		// built, so both stay null; every later show checks for null and isLoaded first.
		if (mPreferences.getString("remo", "").equals("okremove")) {
			add.setVisibility(View.GONE);
		} else if (isNetworkAvailable()) {
			// interstitialAd is shown when leaving through the score dialog or the back dialog;
			// quesinterstitialAd is shown by assign() after a run of unanswered questions.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			adRequest1 = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest1);
			quesinterstitialAd = new InterstitialAd(this);
			quesinterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
			adRequest11 = new AdRequest.Builder().build();
			quesinterstitialAd.loadAd(adRequest11);
		}

		// gram and its editor are fetched again here; they refer to the same preferences file as
		// the ones read above.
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
		// If the question database cannot be created, the IOException is turned into an Error and
		// the screen stops, since every later step reads that database.
		try {
			myDbHelper.createDataBase();
			System.out.println("createDataBase");
		} catch (IOException ioe) {
			System.out.println(ioe + "Unable to create database");
			throw new Error("Unable to create database");
		}
		// An SQLException while opening the database is passed on unchanged.
		try {
			myDbHelper.openDataBase();
			System.out.println("openDataBase");
		} catch (SQLException sqle) {
			throw sqle;
		}

		LinearLayout l = (LinearLayout) findViewById(R.id.framebottom);
		l.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

		// The wave view doubles as a busy sign: it animates from here until the first assign()
		// hides it, and later shows the seconds left on MR and IW questions.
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

		// Every answer widget starts hidden; assign() shows only those the current question type
		// needs.
		choice1.setVisibility(View.GONE);
		choice2.setVisibility(View.GONE);
		choice3.setVisibility(View.GONE);
		choice4.setVisibility(View.GONE);

		predicate.setVisibility(View.GONE);
		linerpredicate.setVisibility(View.GONE);

		linerquestions.setVisibility(View.GONE);

		txtmfans.setVisibility(View.INVISIBLE);

		// The MF option buttons go to this activity's onClick; their tags 1 to 4 are copied into
		// whichever answer box they fill, so onTouch can later find the button to bring back.
		btnoption1.setOnClickListener(this);
		btnoption2.setOnClickListener(this);
		btnoption3.setOnClickListener(this);
		btnoption4.setOnClickListener(this);

		btnoption1.setTag(1);
		btnoption2.setTag(2);
		btnoption3.setTag(3);
		btnoption4.setTag(4);

		// Answer boxes take touches through onTouch. They start disabled, and Android calls a
		// touch listener only for an enabled view, so an empty box ignores taps until an option
		// fills it.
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

		// The six CO option buttons work like the MF ones, tagged 1 to 6 for the two CO blanks.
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

		// Dates are kept as dd/MM/yyyy text; daily_save rows and the point tables are matched on
		// exactly that string.
		cal = Calendar.getInstance();
		sdf = new SimpleDateFormat("dd/MM/yyyy");

		String rr = gram.getString("rr", "");
		String dat1 = gram.getString("dat1", "");

		// Review and retry reopen the saved test of an earlier date
		if (rr.equalsIgnoreCase("review") || rr.equalsIgnoreCase("retry")) {
			strDate = dat1;
		} else {
			strDate = sdf.format(cal.getTime());
		}

		System.out.println("daily test---" + strDate);

		// indpra restarts at 0 each time this screen opens, so the question interstitial counts
		// only shows within one visit.
		sharedPrefAddInt("indpra", 0, mPreferences);
		db = myDbHelper.getReadableDatabase();
		// Any daily_save row under strDate means this date's test already exists; the branch below
		// either creates the test or reloads it.
		Cursor co = db.rawQuery("select * from daily_save  where date=?", new String[] { strDate });
		if (co.getCount() == 0) {

			// No test saved for this date yet: pick fresh questions and save them
			db = myDbHelper.getReadableDatabase();
			// Candidates exclude topic 100, every MF question and any question already used by an
			// earlier daily test (daily_no other than '0').
			Cursor check = db.rawQuery("select * from questiontable where topic_id!='100' and daily_no='0' and qtype!='MF'", null);
			// When fewer unused candidates remain than the test needs, every question is marked
			// unused again so the pool starts over; e.g. 7 unused rows with dlyqno 10 reset the
			// whole table before the pick.
			if (check.getCount() < dlyqno) {
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET daily_no='0' ;");
			}
			// Takes dlyqno random unused rows; the result can still be shorter when the table
			// holds fewer matching rows, and every array below follows the real count.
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

			totalquestions = c1.getCount();

			iwstored = new String[totalquestions];
			mrstored = new String[totalquestions];
			mfstored = new String[totalquestions];
			costored = new String[totalquestions];

			// Each chosen row is copied into the arrays and saved in daily_save under strDate, so
			// every later open of that date sees the same questions.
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

				// questiontable keeps the attempt status and stored answer in columns 10 and 11,
				// while daily_save keeps them in columns 8 and 9, hence the different indexes in
				// the reload branch.
				ques_att[i] = c1.getInt(10);
				ans_pos[i] = c1.getString(11);

				right[i] = c1.getInt(10);
				rw[i] = c1.getString(11);

				iwrw[i] = -1;

				iwstored[k] = "";
				mrstored[k] = "";
				mfstored[k] = "";
				costored[k] = "";

				System.out.println("uid----:" + uid[i]);
				db = myDbHelper.getWritableDatabase();

				// The saved row copies id, uid, type, header, question, options and answer
				// together with the status and answer slots, and is found later by uid and date.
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
				// The starting ans_pos is taken from column 11 of questiontable.
				cv.put("ans_pos", rw[i]);
				cv.put("date", strDate);
				db.insert("daily_save", null, cv);

				System.out.println(uid[i] + "--" + strDate);

				System.out.println("Data added to testreview table");

			}
			// A fresh test is drawn at once; the saved-test branch below waits before it loads.
			assign();

		} else {

			// Reloading is posted 1.5 seconds later on the main thread; the wave animation started
			// above is what shows in the meantime.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

					db = myDbHelper.getReadableDatabase();

					// Reload the saved questions of this date, filtered by the chosen result group
					int click = gram.getInt("click2", 0);
					if (click == 0) {
						// ORDER BY RANDOM() gives a new order on each reopen, so pos 0 is not
						// always the same question.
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

					// Arrays are rebuilt to the filtered size, so pos and totalquestions count
					// only the chosen group; e.g. reopening the 2 wrong answers of a 10-question
					// day gives totalquestions 2.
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

						// Column 8 is ques_att and column 9 is ans_pos in daily_save.
						ques_att[i] = c1.getInt(8);
						ans_pos[i] = c1.getString(9);

						// While review2 is set, right[i] is left at 0 here; assign() reads the
						// status from daily_save again before it uses right[pos].
						review2 = gram.getInt("review2", 0);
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

					// Drawing starts at pos 0 of the reloaded list.
					assign();
				}
			}, 1500);

		}

		// recou marks the very first run: it stores strDate as the last test date dat, so the date
		// check below does not reset anything then.
		int rec = gram.getInt("recou", 0);

		if (rec == 0) {
			edit.putString("dat", strDate);
			edit.putInt("recou", 1);
			edit.commit();
		}

		// A stored dat different from strDate means a new date, so recount starts again at 0 and
		// dat moves to the new date.
		String rec1 = gram.getString("dat", "");
		if (!rec1.equals(strDate)) {
			edit.putString("dat", strDate);
			edit.putInt("recount", 0);
			edit.commit();

		}
		// Each unfiltered open (click2 0) adds one to recount; e.g. the first open of a date gives
		// 1 and a retry later gives 2. mr_correct() stores this number with each MR answer.
		int i = gram.getInt("click2", 0);
		if (i == 0) {
			int recou = gram.getInt("recount", 0);
			recou += 1;
			edit.putInt("recount", recou);
			edit.commit();
		}

		// Both navigation handlers only move pos; assign() clamps it and opens the score dialog
		// when it passes the end.
		preview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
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
		// The lesson button is shown only if lessontable has text for the topic id in pratopic_id;
		// the text itself is loaded again when the button is tapped.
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

				// A full-screen, focusable popup; with a background drawable set and outside
				// touches allowed, a tap outside it or the back key can close it.
				final PopupWindow popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOutsideTouchable(true);

				popupWindow.setAnimationStyle(R.style.AnimationPopup);
				popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

				WebView et = (WebView) layout.findViewById(R.id.doudweb);

				db = myDbHelper.getReadableDatabase();
				// The lesson text is queried again at tap time, so it reflects the table as it is
				// then.
				Cursor c = db.rawQuery("select htmldata from " + "lessontable" + " where cor_id =? ORDER BY RANDOM()", new String[] { pratopic_id });
				c.moveToPosition(0);

				if (c.getCount() > 0) {

					String str = "" + c.getString(0);

					String mimeType = "text/html";
					String encoding = "utf-8";

					// The lesson html is wrapped in a page that links screen.css and hides the
					// body for print; with the base URL set to the app's asset folder below, the
					// relative stylesheet link loads from assets.
					String pish = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head>"

							+ " <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>"
							+ "@media print { body { display:none } } </style>    </head><body>" + str + "<br><br><br></body>";

					System.out.println("" + pish);

					// loadDataWithBaseURL is used instead of loadData so that relative links
					// inside the page resolve against the asset folder; the final null leaves no
					// history URL.
					et.loadDataWithBaseURL("file:///android_asset/", pish, mimeType, encoding, null);

				} else {
					System.out.println("no data");

					// With no lesson row the popup is closed right after opening.
					popupWindow.dismiss();

				}

			}
		});

	}

    // Activity that steps through the daily test questions: it shows the current question,
    // its answer widgets and the click handling for each question type.
    public void assign() {

        // Counters and sets are cleared first, so a countdown that ends after this point runs no
        // timeout handler and word picks of the previous question are not carried over.
        cnt1 = 0;
        cnt = 0;
        waveProgress.setVisibility(View.GONE);
        sets = 0;
        // A countdown left from an MR or IW question is stopped before the next question is drawn.
        if (isRunning) {
            waitTimer.cancel();
            isRunning = false;
        }

        // Navigation is unlocked again; each answer handler locks it until its delayed step calls
        // back here.
        next.setClickable(true);
        preview.setClickable(true);
        String qt;
        // Previous is hidden on the first question.
        if (pos == 0) {
            preview.setVisibility(View.INVISIBLE);
        } else {
            preview.setVisibility(View.VISIBLE);
        }
        review2 = gram.getInt("review2", 0);
        edit.commit();

        // Both branches show next, so it is visible on the last question too; tapping it there
        // moves pos past the end and opens the score dialog.
        if (pos == totalquestions - 1 && review2 == 0) {
            next.setVisibility(View.VISIBLE);

        } else {
            next.setVisibility(View.VISIBLE);
        }

        // pos is clamped: below 0 it returns to 0 and nothing is redrawn; at or past
        // totalquestions it returns to the last index and the score dialog opens. With no rows at
        // all, pos 0 already equals totalquestions 0, so the dialog opens at once.
        if (pos < 0) {
            pos++;
            System.out.println("can not move previous");
        } else if (pos >= totalquestions) {
            pos--;
            System.out.println("can not move next");

            details();

        } else {
            // Status and answer are read from daily_save each time, not from the arrays, because
            // the graders write only to the database.
            Cursor c;
            db = this.myDbHelper.getReadableDatabase();
            c = this.db
                    .rawQuery(
                            "select * from daily_save where uid='"
                                    + uid[pos] + "' and date='" + strDate + "'  ",
                            null);

            if (c != null && c.getCount() != 0)
                c.moveToFirst();
            System.out.println("select * from daily_save where uid='"
                    + uid[pos] + "'");

            // ques_att decides the mode below: 1 or 2 means already answered and shown with its
            // result; 0 or 3 means it can still be answered.
            int alteratt = c.getInt(c.getColumnIndex("ques_att"));
            right[pos] = alteratt;

            String rw1 = c.getString(c.getColumnIndex("ans_pos"));
            rw[pos] = rw1;

            if (right[pos] != 1 && right[pos] != 2) {
                // question not answered yet
                System.out.println("topic id ----:" + topics_Id[pos]);

                int rev = gram.getInt("review2", 0);
                edit.commit();
                // In answer mode, merely showing an unanswered question marks it 3, so moving on
                // without answering counts it as skipped; a grader later overwrites it with 1 or
                // 2.
                if (right[pos] != 1 && right[pos] != 2 && rev == 0) {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE daily_save SET ques_att='3'where uid='" + uid[pos] + "' and date='" + strDate + "' ;");
                    System.out.println("UPDATE daily_save SET ques_att='3'where uid='" + uid[pos] + "' ;");
                    // indpra counts shows of unanswered questions in answer mode; it is set back
                    // to 0 each time this screen opens, so only shows within one visit add up.
                    sharedPrefAddInt("indpra", mPreferences.getInt("indpra", 0) + 1, mPreferences);
                    System.out.println("" + mPreferences.getInt("indpra", 0));
                    // an interstitial is shown once the counter reaches 15, then the counter restarts
                    if (mPreferences.getInt("indpra", 0) == 15) {
                        if (isNetworkAvailable()) {
                            if (quesinterstitialAd != null && quesinterstitialAd.isLoaded()) {
                                quesinterstitialAd.show();
                            }
                        }
                        sharedPrefAddInt("indpra", 0, mPreferences);
                    }
                }
                if (type.equals("Practice")) {
                    time.setVisibility(View.INVISIBLE);
                } else if (type.equals("Test")) {
                    review2 = gram.getInt("review2", 0);
                    edit.commit();
                    // The chronometer is stopped and restarted from the same elapsed time:
                    // timeWhenStopped is base minus now, so the new base equals the old one. E.g.
                    // base 1000 ms and now 61000 ms give -60000, the new base is 61000 - 60000 =
                    // 1000, and the display carries on from 1:00.
                    if (review2 == 0) {
                        time.setVisibility(View.VISIBLE);
                        timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();
                        time.stop();
                        time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
                        time.start();
                    } else {
                        time.setVisibility(View.INVISIBLE);
                    }
                }
                db = myDbHelper.getReadableDatabase();
                // daily_no '1' takes this question out of the pool for later fresh tests until
                // onCreate resets the pool.
                db.execSQL("UPDATE questiontable SET daily_no='1' WHERE id='"
                        + id[pos] + "';");

                System.out.println("atten----:" + right[pos]);
                // Word boxes of an earlier MR or IW question are removed before any new ones are
                // added.
                predicate.removeAllViews();
                // A previous CO question's lines, option rows and answer hint are hidden too.
                linercoques.setVisibility(View.GONE);
                linercoques1.setVisibility(View.GONE);
                linercoques2.setVisibility(View.GONE);
                txtmfans.setVisibility(View.GONE);
                linerpredicate.setVisibility(View.VISIBLE);
                choice1.setVisibility(View.GONE);
                choice2.setVisibility(View.GONE);
                choice3.setVisibility(View.GONE);
                choice4.setVisibility(View.GONE);
                // Backgrounds and clickability are reset because the same four choice buttons are
                // reused for every question.
                choice1.setBackgroundResource(R.drawable.listback_2);
                choice2.setBackgroundResource(R.drawable.listback_2);
                choice3.setBackgroundResource(R.drawable.listback_2);
                choice4.setBackgroundResource(R.drawable.listback_2);
                choice1.setClickable(true);
                choice2.setClickable(true);
                choice3.setClickable(true);
                choice4.setClickable(true);

                // The counter and progress bar use the 1-based position, e.g. pos 2 of 10 shows
                // 3/10.
                txtlevel.setText((pos + 1) + "/" + totalquestions);
                progress.setMax(totalquestions);
                progress.setProgress(pos + 1);
                qt = qtype[pos];

                // TF always uses the first two parts of options; e.g. "True$False" labels choice1
                // True and choice2 False.
                if (qt.equals("TF")) {
                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);

                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);

                    // split takes a regular expression, so '$' is escaped to match the literal
                    // character.
                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;

                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    framechoice1.setVisibility(View.VISIBLE);
                    linerquestions.setVisibility(View.VISIBLE);
                    txtheader.setText(header[pos]);
                    txtquestion.setText(questions[pos]);
                    choice1.setText(opt[0]);
                    choice2.setText(opt[1]);

                    // With review2 set the right choice is only highlighted; the click handlers
                    // below then do nothing, so the question cannot be answered again.
                    if (review2 != 0) {
                        String jh = answers[pos];
                        if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        }
                    }

                    // Handlers are set anew on every assign(), replacing those of the previous
                    // question, since a view keeps one click listener.
                    choice1.setOnClickListener(new android.view.View.OnClickListener() {

                        public void onClick(View arg0) {

                            review2 = gram.getInt("review2", 0);
                            edit.commit();

                            if (review2 == 0) {

                                // Locking both choices and the navigation stops a second answer or
                                // a move while the delayed step is pending.
                                choice1.setClickable(false);
                                choice2.setClickable(false);
                                next.setClickable(false);
                                preview.setClickable(false);

                                // Answers match option text case-insensitively, e.g. answer "true"
                                // matches a button labelled "True".
                                String ansnew = answers[pos];
                                if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                    choice1.setBackgroundResource(R.drawable.iw_right);

                                    // The move to the next question waits 1.5 seconds so the
                                    // colours can be seen.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            pos += 1;
                                            assign();
                                        }
                                    }, 1500);
                                    // uid[pos] is read now, before the delayed pos += 1 runs, so
                                    // this update targets the question just answered.
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "' ;");
                                } else {
                                    // A wrong tap turns the tapped button red, then the other
                                    // button is tested and coloured green if it holds the answer.
                                    choice1.setBackgroundResource(R.drawable.iw_rong);
                                    if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);
                                    }

                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            pos += 1;
                                            assign();
                                        }
                                    }, 1500);
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "' ;");
                                }
                                // ans_pos records the tapped button, 1 for choice1 and 2 for
                                // choice2; the answered branch of assign() reads it to colour that
                                // button.
                                db = myDbHelper.getWritableDatabase();
                                db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"
                                        + uid[pos] + "' and date='" + strDate + "';");
                            }
                        }
                    });
                    // Same steps as the choice1 handler for the second button, saving ans_pos '2'.
                    choice2.setOnClickListener(new android.view.View.OnClickListener() {

                        public void onClick(View arg0) {

                            review2 = gram.getInt("review2", 0);
                            edit.commit();
                            if (review2 == 0) {

                                choice1.setClickable(false);
                                choice2.setClickable(false);
                                next.setClickable(false);
                                preview.setClickable(false);

                                String ansnew = answers[pos];
                                if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                    choice2.setBackgroundResource(R.drawable.iw_right);

                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            pos += 1;
                                            assign();
                                        }
                                    }, 1500);
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "' ;");
                                } else {
                                    choice2.setBackgroundResource(R.drawable.iw_rong);

                                    if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);
                                    }

                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            pos += 1;
                                            assign();
                                        }
                                    }, 1500);
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "' ;");
                                }
                                db = myDbHelper.getWritableDatabase();
                                db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"
                                        + uid[pos] + "' and date='" + strDate + "';");
                            }
                        }
                    });
                } else if (qt.equals("MC")) {
                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);

                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    // An empty question string hides the question line, leaving only the header
                    // and the choices.
                    int quesLength = questions[pos].length();

                    linerpredicate.setVisibility(View.GONE);
                    // MC is drawn only for two or four options; any other count leaves every
                    // choice hidden.
                    if (len == 2) {
                        framechoice1.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);

                        if (quesLength > 0) {
                            linerquestions.setVisibility(View.VISIBLE);
                        } else
                            linerquestions.setVisibility(View.GONE);
                        txtheader.setText(header[pos]);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);

                        if (review2 != 0) {
                            String jh = answers[pos];
                            if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            }
                        }

                        // The two-option MC handlers follow the TF ones step for step; ans_pos
                        // holds the tapped position.
                        choice1.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    String ansnew = answers[pos];
                                    if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "';");
                                }
                            }
                        });
                        choice2.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {
                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    String ansnew = answers[pos];
                                    if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "';");
                                }
                            }
                        });

                    } else if (len == 4) {
                        // Four options also show framechoice3 next to framechoice1.
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);

                        if (quesLength > 0) {
                            linerquestions.setVisibility(View.VISIBLE);
                        } else
                            linerquestions.setVisibility(View.GONE);

                        txtheader.setText(header[pos]);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);
                        choice3.setText(opt[2]);
                        choice4.setText(opt[3]);

                        // For four choices the read-only highlight colours the first button whose
                        // text matches the answer.
                        if (review2 != 0) {
                            String jh = answers[pos];
                            if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice3.getText().toString())) {
                                choice3.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice4.getText().toString())) {
                                choice4.setBackgroundResource(R.drawable.iw_right);
                            }
                        }

                        choice1.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    // All four choices are locked, not only the tapped one.
                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);

                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);
                                    // E.g. answer "went" with options go$goes$went$gone: a tap on
                                    // choice1 turns it red, the else-if chain finds choice3 and
                                    // turns it green, ques_att becomes 2 and ans_pos '1'.
                                    if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    // ans_pos 1 to 4 is the tapped button's position among the
                                    // four choices.
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "';");
                                }
                            }
                        });
                        choice2.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "';");
                                }
                            }
                        });
                        // choice3 stores ans_pos '3'; its wrong case tests the other three buttons
                        // in order 1, 2, 4.
                        choice3.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                        choice3.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    } else {
                                        choice3.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='3' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "';");
                                }
                            }
                        });
                        // choice4 stores ans_pos '4'; its wrong case tests buttons 1, 2 and 3.
                        choice4.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                        choice4.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    } else {
                                        choice4.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='4' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "';");
                                }
                            }
                        });
                    }
                } else if (qt.equals("MR")) {
                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);

                    // MR words are drawn as check boxes inside the predicate layout: questions
                    // holds the words separated by '$' and answers the words to pick, e.g.
                    // "He$run$fast" with "run".
                    predicate.setVisibility(View.VISIBLE);
                    linerpredicate.setVisibility(View.VISIBLE);
                    ques = questions[pos].split("\\$");
                    queslen = ques.length;
                    System.out.println("IW----Questions lenth----:"
                            + queslen);
                    // answer lists the words that must be picked; its length sets how many picks
                    // end the question.
                    answer = answers[pos].split("\\$");
                    ansLen = answer.length;
                    System.out.println("IW Ans Le-----" + ansLen);
                    txtheader.setText(header[pos]);

                    // The 10-second countdown runs only in answer mode and only when none is
                    // already running.
                    if (review2 == 0) {
                        if (!isRunning) {
                            timeenew();
                            waveProgress.setVisibility(View.VISIBLE);
                        }
                    }

                    // sets = 1 makes a timeout run mr_correct1().
                    sets = 1;
                    // The box array has fixed room for 100 words.
                    but1 = new CheckBox[100];
                    ansClicked = new int[queslen];
                    k = 0;
                    // One box per word, in question order, each starting unpicked.
                    while (k < queslen) {

                        ansClicked[k] = -1;
                        // Each box's tag is its word index, read back on click to find the word
                        // and its slot in ansClicked.
                        but1[k] = new CheckBox(this);
                        but1[k].setText(" " + ques[k]);
                        but1[k].setPadding(0, 8, 0, 8);

                        but1[k].setTag(k);
                        but1[k].setTextColor(Color.BLACK);
                        but1[k].setBackgroundResource(R.drawable.defaulshape);
                        but1[k].setBackgroundColor(0x00000000);
                        // The check mark drawable is replaced with a transparent one, so picking
                        // shows only through the background.
                        but1[k].setButtonDrawable(R.drawable.transparentshape);
                        but1[k].setChecked(false);
                        // The activity listener set here is replaced below in answer mode; with
                        // review2 set it stays, and onClick ignores MR taps.
                        but1[k].setOnClickListener(this);
                        predicate.addView(but1[k]);
                        // str1 is emptied so the picks of this question start from nothing.
                        str1 = "";

                        // review2 is read for each word; it decides whether the box gets the
                        // picking listener.
                        review2 = gram.getInt("review2", 0);
                        edit.commit();
                        if (review2 == 0) {
                            but1[k]
                                    .setOnClickListener(new android.view.View.OnClickListener() {

                                        public void onClick(View v) {

                                            // Every tap restarts the 10-second countdown, so the
                                            // limit applies to each pause between taps rather than
                                            // to the whole question.
                                            if (isRunning) {
                                                waitTimer.cancel();
                                                isRunning = false;
                                            }

                                            if (!isRunning) {
                                                timeenew();
                                                waveProgress.setVisibility(View.VISIBLE);
                                            }
                                            // The tag set above gives the index of the tapped
                                            // word.
                                            int ansChossen = (Integer) v.getTag();

                                            if (ansClicked[ansChossen] == -1) {

                                                // cnt1 counts the picks currently held; unpicking
                                                // lowers it again.
                                                cnt1++;
                                                System.out.println("cnt----" + cnt1);

                                                // An index is appended on a new pick, and unpicking
                                                // takes it out of str1 again.
                                                str1 = str1 + "," + ansChossen;
                                                ansClicked[ansChossen] = ansChossen;
                                                but1[(Integer) v.getTag()].setBackgroundResource(R.drawable.iw_click);
                                                // all expected words picked: lock the words and check them
                                                if (cnt1 == ansLen) {

                                                    // Disabling every box prevents further picks while
                                                    // grading runs.
                                                    k = 0;
                                                    while (k < queslen) {
                                                        but1[k].setEnabled(false);
                                                        k++;
                                                    }
                                                    next.setClickable(false);
                                                    preview.setClickable(false);
                                                    cnt1 = 0;
                                                    waveProgress.setVisibility(View.GONE);
                                                    // The countdown is cancelled here so it cannot also
                                                    // run the timeout handler after grading has started.
                                                    waitTimer.cancel();
                                                    isRunning = false;
                                                    mr_correct();
                                                }
                                            } else {
                                                // Tapping a picked word unpicks it: background
                                                // cleared, slot back to -1 and the count lowered;
                                                // e.g. picks 0 and 2, then tapping 2 again, leave
                                                // cnt1 at 1 and str1 ",0".
                                                but1[(Integer) v.getTag()].setBackgroundResource(R.drawable.transparentshape);
                                                ansClicked[ansChossen] = -1;
                                                cnt1--;
                                                str1 = Utility.dropTag(str1, ansChossen);
                                            }

                                        }
                                    });

                        } else {

                            for (int i1 = 0; i1 < queslen; i1++) {
                                if (ansClicked[i1] == -1) {
                                    for (int j = 0; j < ansLen; j++) {
                                        if (ques[i1].equals(answer[j])) {
                                            but1[i1].setTextColor(Color
                                                    .parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }

                        }

                        k++;

                    }
                } else if (qt.equals("FB")) {
                    // FB shows the sentence with options for its gap, using the same choice
                    // buttons as MC.
                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.VISIBLE);
                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    // FB handles two or four options like MC, but its question line is always
                    // shown.
                    if (len == 2) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);

                        txtheader.setText(header[pos]);
                        // Each '$' in an FB question is shown as a space.
                        String quess = questions[pos]
                                .replace("$", " ");
                        txtquestion.setText(quess);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);

                        if (review2 != 0) {
                            String jh = answers[pos];
                            if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            }
                        }

                        // The FB handlers grade and save exactly like the MC ones; the tapped
                        // position goes to ans_pos.
                        choice1.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    String ansnew = answers[pos];
                                    if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "';");
                                }
                            }
                        });

                        choice2.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    String ansnew = answers[pos];
                                    if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "';");
                                }
                            }
                        });

                    } else if (len == 4) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);

                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);
                        linerquestions.setVisibility(View.VISIBLE);
                        txtheader.setText(header[pos]);
                        String quess = questions[pos]
                                .replace("$", " ");
                        txtquestion.setText(quess);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);
                        choice3.setText(opt[2]);
                        choice4.setText(opt[3]);

                        if (review2 != 0) {
                            String jh = answers[pos];
                            if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice3.getText().toString())) {
                                choice3.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice4.getText().toString())) {
                                choice4.setBackgroundResource(R.drawable.iw_right);
                            }
                        }
                        // The four-option FB handlers store ans_pos 1 to 4, matching the positions
                        // the answered branch colours.
                        choice1.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "';");
                                }
                            }
                        });
                        choice2.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "';");
                                }
                            }
                        });
                        choice3.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                        choice3.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    } else {
                                        choice3.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='3' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "';");
                                }
                            }
                        });
                        choice4.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);
                                    if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                        choice4.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    } else {
                                        choice4.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' and date='" + strDate + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='4' where uid='"
                                            + uid[pos] + "' and date='" + strDate + "';");
                                }
                            }

                        });
                    }
                } else if (qt.equals("IW")) {
                    // IW draws the same word boxes as MR but uses but, cnt and str, sets 2, and
                    // grades with iw_correct(), which writes no extra log row.
                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);

                    predicate.setVisibility(View.VISIBLE);
                    linerpredicate.setVisibility(View.VISIBLE);

                    ques = questions[pos].split("\\$");
                    queslen = ques.length;
                    System.out.println("IW----Questions lenth----:"
                            + queslen);
                    answer = answers[pos].split("\\$");
                    ansLen = answer.length;
                    System.out.println("IW Ans Le-----" + ansLen);
                    txtheader.setText(header[pos]);

                    if (review2 == 0) {
                        if (!isRunning) {
                            timeenew();
                            waveProgress.setVisibility(View.VISIBLE);
                        }
                    }

                    // sets = 2 makes a timeout run iw_correct1().
                    sets = 2;

                    but = new CheckBox[100];
                    ansClicked = new int[queslen];
                    k = 0;
                    while (k < queslen) {
                        ansClicked[k] = -1;
                        but[k] = new CheckBox(this);
                        but[k].setText(" " + ques[k]);
                        but[k].setPadding(0, 8, 0, 8);

                        but[k].setTag(k);
                        but[k].setTextColor(Color.BLACK);
                        but[k]
                                .setBackgroundResource(R.drawable.defaulshape);
                        but[k].setBackgroundColor(0x00000000);
                        but[k]
                                .setButtonDrawable(R.drawable.transparentshape);
                        but[k].setChecked(false);
                        but[k].setOnClickListener(this);
                        predicate.addView(but[k]);
                        str = "";

                        review2 = gram.getInt("review2", 0);
                        edit.commit();
                        if (review2 == 0) {
                            but[k]
                                    .setOnClickListener(new android.view.View.OnClickListener() {

                                        public void onClick(View v) {

                                            if (isRunning) {
                                                waitTimer.cancel();
                                                isRunning = false;
                                            }

                                            if (!isRunning) {
                                                timeenew();
                                                waveProgress.setVisibility(View.VISIBLE);
                                            }
                                            int ansChossen = (Integer) v.getTag();

                                            if (ansClicked[ansChossen] == -1) {
                                                cnt++;
                                                // E.g. picking word 3 then word 1 gives str ",3,1".
                                                str = str + "," + ansChossen;
                                                System.out.println("iw stored----" + str);
                                                ansClicked[ansChossen] = ansChossen;

                                                but[(Integer) v.getTag()].setBackgroundResource(R.drawable.iw_click);

                                                // all expected words picked: lock the words and check them
                                                if (cnt == ansLen) {

                                                    k = 0;
                                                    while (k < queslen) {
                                                        but[k].setEnabled(false);
                                                        k++;
                                                    }

                                                    next.setClickable(false);
                                                    preview.setClickable(false);
                                                    cnt = 0;
                                                    waveProgress.setVisibility(View.GONE);
                                                    waitTimer.cancel();
                                                    isRunning = false;
                                                    // iw_correct() grades after 0.1 seconds and moves on
                                                    // after 2 seconds.
                                                    iw_correct();
                                                }
                                            } else {
                                                but[(Integer) v.getTag()].setBackgroundResource(R.drawable.transparentshape);
                                                ansClicked[ansChossen] = -1;
                                                cnt--;
                                                str = Utility.dropTag(str, ansChossen);
                                            }

                                        }
                                    });
                        } else {
                            for (int i1 = 0; i1 < queslen; i1++) {
                                if (ansClicked[i1] == -1) {
                                    for (int j = 0; j < ansLen; j++) {
                                        if (ques[i1].equals(answer[j])) {
                                            but[i1].setTextColor(Color
                                                    .parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }
                        }
                        k++;
                    }
                } else if (qt.equals("MF")) {

                    // MF pairs four question items with four options: options are tapped into the
                    // four answer boxes in order, and mfans() grades once all four hold text.
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    framechoice1.setVisibility(View.GONE);
                    framechoice3.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);

                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    System.out.println("mf------" + len);
                    // Both questions and options need at least four '$'-separated parts; only the
                    // first four of each are shown.
                    String[] ip = questions[pos].split("\\$");
                    int len1 = ip.length;

                    txtheader.setText(header[pos]);

                    // frameq shows the Question and Answer column titles above the pairs.
                    frameq.setVisibility(View.VISIBLE);
                    btna.setText("Answer");
                    btnq.setText("Question");
                    frameques1.setVisibility(View.VISIBLE);
                    frameques2.setVisibility(View.VISIBLE);
                    frameques3.setVisibility(View.VISIBLE);
                    frameques4.setVisibility(View.VISIBLE);
                    frameoption1.setVisibility(View.VISIBLE);
                    frameoption2.setVisibility(View.VISIBLE);

                    btnques1.setVisibility(View.VISIBLE);
                    btnques2.setVisibility(View.VISIBLE);
                    btnques3.setVisibility(View.VISIBLE);
                    btnques4.setVisibility(View.VISIBLE);
                    btnoption1.setVisibility(View.VISIBLE);
                    btnoption2.setVisibility(View.VISIBLE);
                    btnoption3.setVisibility(View.VISIBLE);
                    btnoption4.setVisibility(View.VISIBLE);

                    edtans1.setVisibility(View.VISIBLE);
                    edtans2.setVisibility(View.VISIBLE);
                    edtans3.setVisibility(View.VISIBLE);
                    edtans4.setVisibility(View.VISIBLE);
                    txtmfans.setVisibility(View.GONE);
                    // Boxes are emptied and untagged; an empty tag matches no option tag, so
                    // onTouch leaves an empty box alone.
                    edtans1.setText("");
                    edtans2.setText("");
                    edtans3.setText("");
                    edtans4.setText("");
                    edtans1.setTag("");
                    edtans2.setTag("");
                    edtans3.setTag("");
                    edtans4.setTag("");
                    edtans1.setBackgroundResource(R.drawable.iw_click);
                    edtans2.setBackgroundResource(R.drawable.iw_click);
                    edtans3.setBackgroundResource(R.drawable.iw_click);
                    edtans4.setBackgroundResource(R.drawable.iw_click);
                    // E.g. questions a$b$c$d put a to d beside the four boxes, and the options
                    // label the four buttons in the same order.
                    btnques1.setText(ip[0]);
                    btnques2.setText(ip[1]);
                    btnques3.setText(ip[2]);
                    btnques4.setText(ip[3]);

                    btnoption1.setText(opt[0]);
                    btnoption2.setText(opt[1]);
                    btnoption3.setText(opt[2]);
                    btnoption4.setText(opt[3]);

                } else if (qt.equals("CO")) {

                    // CO shows a sentence with one or two blanks, filled by tapping option
                    // buttons.
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    framechoice1.setVisibility(View.GONE);
                    framechoice3.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);

                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    btncoopt1.setVisibility(View.GONE);
                    btncoopt2.setVisibility(View.GONE);
                    btncoopt3.setVisibility(View.GONE);
                    btncoopt4.setVisibility(View.GONE);
                    btncoopt5.setVisibility(View.GONE);
                    btncoopt6.setVisibility(View.GONE);
                    txtheader.setText(header[pos]);

                    String[] ques = questions[pos].split("\\$");
                    txtcoques1.setText(ques[0]);
                    txtcoques2.setText(ques[1]);

                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    // Three options use one row of buttons with linercoques2 kept invisible; six
                    // options show both rows.
                    if (len == 3) {
                        linercoques.setVisibility(View.VISIBLE);
                        linercoques1.setVisibility(View.VISIBLE);
                        linercoques2.setVisibility(View.INVISIBLE);
                        linercoans.setVisibility(View.VISIBLE);
                        edtcoans1.setVisibility(View.GONE);
                        edtcoans2.setVisibility(View.GONE);
                        String jj = answers[pos];
                        // The number of '$' parts in the answer sets the number of blanks: one
                        // part shows edtcoans1 only, two parts show both boxes.
                        String[] ans = jj.split("\\$");
                        int len1 = ans.length;

                        // In answer mode, any text the boxes still hold at this point is graded
                        // and locked before the boxes are cleared below.
                        if (review2 == 0) {
                            String oll = answers[pos];
                            String[] abc1 = oll.split("\\$");
                            if (abc1.length == 1) {
                                if (edtcoans1.getText().length() != 0) {
                                    edtcoans1.setEnabled(false);
                                    edtcoans1.setFocusable(false);
                                    if (edtcoans1.getText().toString().equalsIgnoreCase(abc1[0])) {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_right);
                                    } else {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                                    }
                                }
                            } else if (abc1.length == 2) {
                                if (edtcoans1.getText().length() != 0 && edtcoans2.getText().length() != 0) {
                                    edtcoans1.setEnabled(false);
                                    edtcoans2.setEnabled(false);
                                    edtcoans1.setFocusable(false);
                                    edtcoans2.setFocusable(false);
                                    if (edtcoans1.getText().toString().equalsIgnoreCase(abc1[0])) {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_right);
                                    } else {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                                    }
                                    if (edtcoans2.getText().toString().equalsIgnoreCase(abc1[1])) {
                                        edtcoans2.setBackgroundResource(R.drawable.iw_right);
                                    } else {
                                        edtcoans2.setBackgroundResource(R.drawable.iw_rong);
                                    }
                                }
                            }
                        }
                        // Blanks start empty, untagged and not focusable, so the keyboard never
                        // takes them and they are filled only by tapping options.
                        if (len1 == 1) {
                            edtcoans1.setVisibility(View.VISIBLE);
                            edtcoans1.setBackgroundResource(R.drawable.iw_click);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                            edtcoans1.setFocusable(false);
                        } else if (len1 == 2) {
                            edtcoans1.setVisibility(View.VISIBLE);
                            edtcoans2.setVisibility(View.VISIBLE);
                            edtcoans1.setBackgroundResource(R.drawable.iw_click);
                            edtcoans2.setBackgroundResource(R.drawable.iw_click);
                            edtcoans1.setText("");
                            edtcoans2.setText("");
                            edtcoans1.setTag("");
                            edtcoans2.setTag("");
                            edtcoans1.setFocusable(false);
                            edtcoans2.setFocusable(false);
                        }
                        // With three options only the first three buttons are shown; the others
                        // stay hidden from the reset above.
                        btncoopt1.setVisibility(View.VISIBLE);
                        btncoopt2.setVisibility(View.VISIBLE);
                        btncoopt3.setVisibility(View.VISIBLE);

                        btncoopt1.setText("");
                        btncoopt2.setText("");
                        btncoopt3.setText("");
                        btncoopt1.setText(opt[0]);
                        btncoopt2.setText(opt[1]);
                        btncoopt3.setText(opt[2]);
                    } else if (len == 6) {
                        // Six options show both rows of buttons, linercoques2 included.
                        linercoques.setVisibility(View.VISIBLE);
                        linercoques1.setVisibility(View.VISIBLE);
                        linercoques2.setVisibility(View.VISIBLE);
                        linercoans.setVisibility(View.VISIBLE);
                        edtcoans1.setVisibility(View.GONE);
                        edtcoans2.setVisibility(View.GONE);
                        String jj = answers[pos];
                        String[] ans = jj.split("\\$");
                        int len1 = ans.length;

                        if (review2 == 0) {
                            String oll = answers[pos];
                            String[] abc1 = oll.split("\\$");
                            if (abc1.length == 1) {
                                if (edtcoans1.getText().length() != 0) {
                                    edtcoans1.setEnabled(false);
                                    edtcoans1.setFocusable(false);
                                    if (edtcoans1.getText().toString().equalsIgnoreCase(abc1[0])) {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_right);
                                    } else {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                                    }
                                }
                            } else if (abc1.length == 2) {
                                if (edtcoans1.getText().length() != 0 && edtcoans2.getText().length() != 0) {
                                    edtcoans1.setEnabled(false);
                                    edtcoans2.setEnabled(false);
                                    edtcoans1.setFocusable(false);
                                    edtcoans2.setFocusable(false);
                                    if (edtcoans1.getText().toString().equalsIgnoreCase(abc1[0])) {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_right);
                                    } else {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                                    }
                                    if (edtcoans2.getText().toString().equalsIgnoreCase(abc1[1])) {
                                        edtcoans2.setBackgroundResource(R.drawable.iw_right);
                                    } else {
                                        edtcoans2.setBackgroundResource(R.drawable.iw_rong);
                                    }
                                }
                            }
                        }
                        if (len1 == 1) {

                            edtcoans1.setVisibility(View.VISIBLE);
                            edtcoans1.setBackgroundResource(R.drawable.iw_click);

                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                            edtcoans1.setFocusable(false);
                        } else if (len1 == 2) {
                            edtcoans1.setVisibility(View.VISIBLE);
                            edtcoans2.setVisibility(View.VISIBLE);
                            edtcoans1.setBackgroundResource(R.drawable.iw_click);
                            edtcoans2.setBackgroundResource(R.drawable.iw_click);
                            edtcoans1.setText("");
                            edtcoans2.setText("");
                            edtcoans1.setTag("");
                            edtcoans2.setTag("");
                            edtcoans1.setFocusable(false);
                            edtcoans2.setFocusable(false);
                        }
                        btncoopt1.setVisibility(View.VISIBLE);
                        btncoopt2.setVisibility(View.VISIBLE);
                        btncoopt3.setVisibility(View.VISIBLE);
                        btncoopt4.setVisibility(View.VISIBLE);
                        btncoopt5.setVisibility(View.VISIBLE);
                        btncoopt6.setVisibility(View.VISIBLE);
                        btncoopt1.setText("");
                        btncoopt2.setText("");
                        btncoopt3.setText("");
                        btncoopt4.setText("");
                        btncoopt5.setText("");
                        btncoopt6.setText("");
                        btncoopt1.setText(opt[0]);
                        btncoopt2.setText(opt[1]);
                        btncoopt3.setText(opt[2]);
                        btncoopt4.setText(opt[3]);
                        btncoopt5.setText(opt[4]);
                        btncoopt6.setText(opt[5]);
                    }
                }
            } else {
                // question already answered: show the given answer against the right one
                System.out.println("topic id ----:" + topics_Id[pos]);
                // Chronometer handling is the same as for an unanswered question.
                if (type.equals("Practice")) {
                    time.setVisibility(View.INVISIBLE);
                } else if (type.equals("Test")) {
                    review2 = gram.getInt("review2", 0);
                    edit.commit();
                    if (review2 == 0) {
                        time.setVisibility(View.VISIBLE);
                        timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();
                        time.stop();
                        time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
                        time.start();
                    } else {
                        time.setVisibility(View.INVISIBLE);
                    }
                }
                predicate.removeAllViews();
                // A previous CO question's lines, option rows and answer hint are hidden too.
                linercoques.setVisibility(View.GONE);
                linercoques1.setVisibility(View.GONE);
                linercoques2.setVisibility(View.GONE);
                txtmfans.setVisibility(View.GONE);
                predicate.setVisibility(View.GONE);
                linerpredicate.setVisibility(View.GONE);
                framechoice1.setVisibility(View.GONE);
                choice1.setVisibility(View.GONE);
                choice2.setVisibility(View.GONE);
                choice3.setVisibility(View.GONE);
                choice4.setVisibility(View.GONE);
                choice1.setBackgroundResource(R.drawable.listback_2);
                choice2.setBackgroundResource(R.drawable.listback_2);
                choice3.setBackgroundResource(R.drawable.listback_2);
                choice4.setBackgroundResource(R.drawable.listback_2);
                // Choices are made unclickable because this question already has a saved answer.
                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);
                txtlevel.setText((pos + 1) + "/" + totalquestions);
                progress.setMax(totalquestions);
                progress.setProgress(pos + 1);
                qt = qtype[pos];

                if (qt.equals("TF")) {
                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    framechoice1.setVisibility(View.VISIBLE);
                    linerquestions.setVisibility(View.VISIBLE);
                    txtheader.setText(header[pos]);
                    txtquestion.setText(questions[pos]);
                    choice1.setText(opt[0]);
                    choice2.setText(opt[1]);
                    // Order matters: the tapped button from ans_pos is first coloured red, then
                    // the right button green, so a correct tap ends green and a wrong one stays
                    // red beside the green answer.
                    if (rw[pos].equals("1")) {
                        choice1.setBackgroundResource(R.drawable.iw_rong);
                    } else if (rw[pos].equals("2")) {
                        choice2.setBackgroundResource(R.drawable.iw_rong);
                    }
                    String jh = answers[pos];
                    if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                        choice1.setBackgroundResource(R.drawable.iw_right);
                    } else if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                        choice2.setBackgroundResource(R.drawable.iw_right);
                    }
                } else if (qt.equals("MC")) {
                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    int quesLength = questions[pos].length();
                    if (len == 2) {
                        framechoice1.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        txtheader.setText(header[pos]);
                        if (quesLength > 0) {
                            linerquestions.setVisibility(View.VISIBLE);
                        } else
                            linerquestions.setVisibility(View.GONE);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);
                        // Same two-pass colouring as TF: the tapped position first, then the
                        // answer.
                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String jh = answers[pos];
                        if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        }
                    } else if (len == 4) {
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);
                        if (quesLength > 0) {
                            linerquestions.setVisibility(View.VISIBLE);
                        } else
                            linerquestions.setVisibility(View.GONE);
                        txtheader.setText(header[pos]);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);
                        choice3.setText(opt[2]);
                        choice4.setText(opt[3]);
                        // Same two-pass colouring for four choices, with ans_pos 1 to 4.
                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("3")) {
                            choice3.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("4")) {
                            choice4.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String jh = answers[pos];
                        if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice3.getText().toString())) {
                            choice3.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice4.getText().toString())) {
                            choice4.setBackgroundResource(R.drawable.iw_right);
                        }
                    }
                } else if (qt.equals("MR")) {
                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);
                    predicate.setVisibility(View.VISIBLE);
                    linerpredicate.setVisibility(View.VISIBLE);
                    String[] words = questions[pos].split("\\$");
                    int len = words.length;
                    System.out.println("IW----Questions lenth----:" + len);
                    txtheader.setText(header[pos]);
                    // Answered MR words are rebuilt with only the activity as listener, which
                    // ignores MR taps, so the picks cannot change.
                    but1 = new CheckBox[100];
                    int[] picked = new int[len];
                    k = 0;
                    while (k < len) {
                        but1[k] = new CheckBox(this);
                        but1[k].setText(" " + words[k]);
                        but1[k].setPadding(0, 8, 0, 8);
                        but1[k].setTag(k);
                        but1[k].setTextColor(Color.BLACK);
                        but1[k].setBackgroundResource(R.drawable.defaulshape);
                        but1[k].setBackgroundColor(0x00000000);
                        but1[k].setButtonDrawable(R.drawable.transparentshape);
                        but1[k].setChecked(false);
                        but1[k].setOnClickListener(this);
                        predicate.addView(but1[k]);
                        k++;
                    }
                    // stored answer is a leading separator followed by the picked word indexes
                    String given = rw[pos].substring(1);
                    // An empty list means no word was picked; then only the expected words are
                    // coloured green.
                    if (given.equals("")) {
                        System.out.println("come to else");
                        String[] correct = answers[pos].split("\\$");
                        int len1 = correct.length;
                        for (int i = 0; i < len; i++) {
                            for (int j = 0; j < len1; j++) {
                                if (words[i].equals(correct[j])) {
                                    but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but1[i].setBackgroundResource(0);
                                }
                            }
                        }
                        return;
                    }
                    // Each stored index marks its word as picked, e.g. "0,2" gives picked {0, -1,
                    // 2} for three words.
                    String[] givenIdx = given.split("\\,");
                    int len1 = givenIdx.length;
                    for (int i = 0; i < len; i++) {
                        picked[i] = -1;
                    }
                    for (int i = 0; i < len1; i++) {
                        picked[Integer.parseInt(givenIdx[i])] = Integer.parseInt(givenIdx[i]);
                    }
                    String[] correct = answers[pos].split("\\$");
                    int len2 = correct.length;
                    // Worked case: words He$run$fast, answer run, stored ",0,1". He is picked but
                    // not expected, so red; run is picked and expected, so green; fast is neither
                    // and stays black. An expected word left unpicked gets green text but keeps
                    // its background.
                    for (int i = 0; i < len; i++) {
                        System.out.println("i = " + i);
                        if (picked[i] != -1) {
                            int found = 0;
                            for (int j = 0; j < len2; j++) {
                                if (words[picked[i]].equals(correct[j])) {
                                    but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but1[i].setBackgroundResource(0);
                                    found = 1;
                                }
                            }
                            if (found == 0) {
                                but1[i].setTextColor(Color.parseColor("#EC3C3C"));
                                but1[i].setBackgroundResource(0);
                            }
                        } else {
                            for (int j = 0; j < len2; j++) {
                                if (words[i].equals(correct[j])) {
                                    but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                }
                            }
                        }
                    }
                    return;
                } else if (qt.equals("FB")) {
                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    // Answered FB uses the same two-pass colouring as TF and MC.
                    if (len == 2) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);
                        txtheader.setText(header[pos]);
                        String q = questions[pos];
                        linerquestions.setVisibility(View.VISIBLE);
                        String quess = q.replace("$", " ");
                        txtquestion.setText(quess);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);
                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String jh = answers[pos];
                        if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        }
                    } else if (len == 4) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);
                        txtheader.setText(header[pos]);
                        String q = questions[pos];
                        linerquestions.setVisibility(View.VISIBLE);
                        String quess = q.replace("$", " ");
                        txtquestion.setText(quess);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);
                        choice3.setText(opt[2]);
                        choice4.setText(opt[3]);
                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("3")) {
                            choice3.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("4")) {
                            choice4.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String jh = answers[pos];
                        if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice3.getText().toString())) {
                            choice3.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice4.getText().toString())) {
                            choice4.setBackgroundResource(R.drawable.iw_right);
                        }
                    }
                } else if (qt.equals("IW")) {
                    // Answered IW is rebuilt and coloured exactly like answered MR, using the IW
                    // box array.
                    frameq.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);
                    predicate.setVisibility(View.VISIBLE);
                    linerpredicate.setVisibility(View.VISIBLE);
                    String[] words = questions[pos].split("\\$");
                    int len = words.length;
                    System.out.println("IW----Questions lenth----:" + len);
                    txtheader.setText(header[pos]);
                    but = new CheckBox[100];
                    int[] picked = new int[len];
                    k = 0;
                    while (k < len) {
                        but[k] = new CheckBox(this);
                        but[k].setText(" " + words[k]);
                        but[k].setPadding(0, 8, 0, 8);
                        but[k].setTag(k);
                        but[k].setTextColor(Color.BLACK);
                        but[k].setBackgroundResource(R.drawable.defaulshape);
                        but[k].setBackgroundColor(0x00000000);
                        but[k].setButtonDrawable(R.drawable.transparentshape);
                        but[k].setChecked(false);
                        but[k].setOnClickListener(this);
                        predicate.addView(but[k]);
                        k++;
                    }
                    // stored answer is a leading separator followed by the picked word indexes
                    String given = rw[pos].substring(1);
                    if (given.equals("")) {
                        System.out.println("come to else");
                        String[] correct = answers[pos].split("\\$");
                        int len1 = correct.length;
                        for (int i = 0; i < len; i++) {
                            for (int j = 0; j < len1; j++) {
                                if (words[i].equals(correct[j])) {
                                    but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but[i].setBackgroundResource(0);
                                }
                            }
                        }
                        return;
                    }
                    String[] givenIdx = given.split("\\,");
                    int len1 = givenIdx.length;
                    for (int i = 0; i < len; i++) {
                        picked[i] = -1;
                    }
                    for (int i = 0; i < len1; i++) {
                        picked[Integer.parseInt(givenIdx[i])] = Integer.parseInt(givenIdx[i]);
                    }
                    String[] correct = answers[pos].split("\\$");
                    int len2 = correct.length;
                    for (int i = 0; i < len; i++) {
                        System.out.println("i = " + i);
                        if (picked[i] != -1) {
                            int found = 0;
                            for (int j = 0; j < len2; j++) {
                                if (words[picked[i]].equals(correct[j])) {
                                    but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but[i].setBackgroundResource(0);
                                    found = 1;
                                }
                            }
                            if (found == 0) {
                                but[i].setTextColor(Color.parseColor("#EC3C3C"));
                                but[i].setBackgroundResource(0);
                            }
                        } else {
                            for (int j = 0; j < len2; j++) {
                                if (words[i].equals(correct[j])) {
                                    but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                }
                            }
                        }
                    }
                    return;
                } else if (qt.equals("MF")) {
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    // Answered MF hides the option buttons and refills the four boxes from
                    // ans_pos.
                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    System.out.println("mf------" + len);
                    String[] ip = questions[pos].split("\\$");
                    txtheader.setText(header[pos]);
                    frameq.setVisibility(View.VISIBLE);
                    btna.setText("Answer");
                    btnq.setText("Question");
                    frameques1.setVisibility(View.VISIBLE);
                    frameques2.setVisibility(View.VISIBLE);
                    frameques3.setVisibility(View.VISIBLE);
                    frameques4.setVisibility(View.VISIBLE);
                    frameoption1.setVisibility(View.VISIBLE);
                    frameoption2.setVisibility(View.VISIBLE);
                    btnques1.setVisibility(View.VISIBLE);
                    btnques2.setVisibility(View.VISIBLE);
                    btnques3.setVisibility(View.VISIBLE);
                    btnques4.setVisibility(View.VISIBLE);
                    btnoption1.setVisibility(View.GONE);
                    btnoption2.setVisibility(View.GONE);
                    btnoption3.setVisibility(View.GONE);
                    btnoption4.setVisibility(View.GONE);
                    edtans1.setVisibility(View.VISIBLE);
                    edtans2.setVisibility(View.VISIBLE);
                    edtans3.setVisibility(View.VISIBLE);
                    edtans4.setVisibility(View.VISIBLE);
                    edtans1.setTag("");
                    edtans2.setTag("");
                    edtans3.setTag("");
                    edtans4.setTag("");
                    edtans1.setBackgroundResource(R.drawable.iw_click);
                    edtans2.setBackgroundResource(R.drawable.iw_click);
                    edtans3.setBackgroundResource(R.drawable.iw_click);
                    edtans4.setBackgroundResource(R.drawable.iw_click);
                    btnques1.setText(ip[0]);
                    btnques2.setText(ip[1]);
                    btnques3.setText(ip[2]);
                    btnques4.setText(ip[3]);
                    // ans_pos holds the four box texts joined by '$', as written by mfans().
                    String[] given = rw[pos].split("\\$");
                    edtans1.setText("" + given[0]);
                    edtans2.setText("" + given[1]);
                    edtans3.setText("" + given[2]);
                    edtans4.setText("" + given[3]);
                    // Each box is compared, case-insensitively, with the question item at the same
                    // position and coloured on its own.
                    if (edtans1.getText().toString().equalsIgnoreCase(ip[0])) {
                        edtans1.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (edtans2.getText().toString().equalsIgnoreCase(ip[1])) {
                        edtans2.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans2.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (edtans3.getText().toString().equalsIgnoreCase(ip[2])) {
                        edtans3.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans3.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (edtans4.getText().toString().equalsIgnoreCase(ip[3])) {
                        edtans4.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans4.setBackgroundResource(R.drawable.iw_rong);
                    }
                    // When any box differs, the options are listed in order as a hint, e.g.
                    // "1.a,2.b,3.c,4.d".
                    if (!edtans1.getText().toString().equalsIgnoreCase(ip[0])
                            || !edtans2.getText().toString().equalsIgnoreCase(ip[1])
                            || !edtans3.getText().toString().equalsIgnoreCase(ip[2])
                            || !edtans4.getText().toString().equalsIgnoreCase(ip[3])) {
                        txtmfans.setVisibility(View.VISIBLE);
                        txtmfans.setText("1." + opt[0] + ",2." + opt[1] + ",3." + opt[2] + ",4." + opt[3]);
                    }
                } else if (qt.equals("CO")) {
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    framechoice1.setVisibility(View.GONE);
                    framechoice3.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);
                    frameques1.setVisibility(View.GONE);
                    frameques2.setVisibility(View.GONE);
                    frameques3.setVisibility(View.GONE);
                    frameques4.setVisibility(View.GONE);
                    frameoption1.setVisibility(View.GONE);
                    frameoption2.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    txtheader.setText(header[pos]);
                    String[] ques = questions[pos].split("\\$");
                    txtcoques1.setText(ques[0]);
                    txtcoques2.setText(ques[1]);
                    linercoques.setVisibility(View.VISIBLE);
                    // Both option rows are INVISIBLE rather than GONE, so they keep their space
                    // while no options are offered.
                    linercoques1.setVisibility(View.INVISIBLE);
                    linercoques2.setVisibility(View.INVISIBLE);
                    linercoans.setVisibility(View.VISIBLE);
                    edtcoans1.setVisibility(View.GONE);
                    edtcoans2.setVisibility(View.GONE);
                    // The number of blanks comes from the answer, and each box is refilled from
                    // the matching '$' part of ans_pos as saved by coans().
                    int len = answers[pos].split("\\$").length;
                    if (len == 1) {
                        edtcoans1.setVisibility(View.VISIBLE);
                        edtcoans1.setTag("");
                        String[] given = rw[pos].split("\\$");
                        edtcoans1.setText("" + given[0]);
                    } else if (len == 2) {
                        edtcoans1.setVisibility(View.VISIBLE);
                        edtcoans2.setVisibility(View.VISIBLE);
                        edtcoans1.setTag("");
                        edtcoans2.setTag("");
                        String[] given = rw[pos].split("\\$");
                        edtcoans1.setText("" + given[0]);
                        edtcoans2.setText("" + given[1]);
                    }
                    String[] abc1 = answers[pos].split("\\$");
                    // A one-blank answer is compared as a whole; a filled box is locked first and
                    // rw[pos] takes its text.
                    if (abc1.length == 1) {
                        if (edtcoans1.getText().length() != 0) {
                            edtcoans1.setEnabled(false);
                            edtcoans1.setFocusable(false);
                            for (int i = 0; i < abc1.length; i++) {
                                rw[pos] = edtcoans1.getText().toString();
                            }
                        }
                        if (edtcoans1.getText().toString().equalsIgnoreCase(abc1[0])) {
                            edtcoans1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                    // Two blanks are compared part by part with the answer's two parts.
                    if (abc1.length == 2) {
                        if (edtcoans1.getText().length() != 0 && edtcoans2.getText().length() != 0) {
                            edtcoans1.setEnabled(false);
                            edtcoans2.setEnabled(false);
                            edtcoans1.setFocusable(false);
                            edtcoans2.setFocusable(false);
                        }
                        if (edtcoans1.getText().toString().equalsIgnoreCase(abc1[0])) {
                            edtcoans1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                        }
                        if (edtcoans2.getText().toString().equalsIgnoreCase(abc1[1])) {
                            edtcoans2.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            edtcoans2.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                }
            }
        }
    }

    // The daily test activity. details() builds and shows the daily test score dialog:
    // counts of answered, skipped, right, wrong and unfinished questions, a pie chart of
    // those counts, retry and report buttons, and the ad-gated navigation that follows them.
    public void details() {
        final Dialog scoredialog = new Dialog(dailytest.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        scoredialog.setContentView(R.layout.score);
        // The dialog layout has its own ad container, separate from the activity's add field.
        LinearLayout add = (LinearLayout) scoredialog
                .findViewById(R.id.add);
        // With ads removed the activity's banner container is hidden; otherwise the dialog's
        // container is handed to MainActivity.load_addFromMain1.
        if (mPreferences.getString("remo", "")
                .equals("okremove")) {
            this.add.setVisibility(View.GONE);
        } else {
            MainActivity.load_addFromMain1(add);
        }
        scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mPreferences.getString("remo", "")
                        .equals("okremove")) {
                    dailytest.this.add.setVisibility(View.GONE);
                } else {
                    MainActivity.load_addFromMain1(dailytest.this.add);
                }

            }
        });

        RelativeLayout tot = (RelativeLayout) scoredialog.findViewById(R.id.tot);
        RelativeLayout atten = (RelativeLayout) scoredialog.findViewById(R.id.atten);
        RelativeLayout skiped = (RelativeLayout) scoredialog.findViewById(R.id.skiped);
        RelativeLayout right = (RelativeLayout) scoredialog.findViewById(R.id.right);
        RelativeLayout wrong = (RelativeLayout) scoredialog.findViewById(R.id.wrong);
        RelativeLayout notcom = (RelativeLayout) scoredialog.findViewById(R.id.notcom);

        TextView tot2 = (TextView) scoredialog.findViewById(R.id.tot2);
        TextView atten2 = (TextView) scoredialog.findViewById(R.id.atten2);
        TextView skiped2 = (TextView) scoredialog.findViewById(R.id.skiped2);
        TextView right2 = (TextView) scoredialog.findViewById(R.id.right2);
        TextView wrong2 = (TextView) scoredialog.findViewById(R.id.wrong2);
        TextView notcom2 = (TextView) scoredialog.findViewById(R.id.notcom2);

        TextView skiped_ = (TextView) scoredialog.findViewById(R.id.skiped21);
        TextView right_ = (TextView) scoredialog.findViewById(R.id.right21);
        TextView wrong_ = (TextView) scoredialog.findViewById(R.id.wrong21);
        TextView notcom_ = (TextView) scoredialog.findViewById(R.id.notcom21);

        // Labels and buttons take the same theme colour as the activity header.
        skiped_.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        right_.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        wrong_.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        notcom_.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        btnscoreok = (Button) scoredialog.findViewById(R.id.btnscoreok);
        Button btnscoreretry = (Button) scoredialog
                .findViewById(R.id.btnscoreretry);
        Button btnscorereport = (Button) scoredialog
                .findViewById(R.id.btnscorereport);
        txttime = (TextView) scoredialog.findViewById(R.id.txttime);

        btnscoreok.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        btnscoreretry.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        btnscorereport.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        // Five counts for strDate: all rows, right (1), wrong (2), skipped (3) and not attempted
        // (0); attended is right plus wrong. E.g. 10 rows with 6 right, 2 wrong, 1 skipped and 1
        // not attempted show attended 8. The cursors are final and read again by the tap handlers
        // below.
        db = myDbHelper.getReadableDatabase();
        final Cursor all = db.rawQuery("select * from daily_save where date='" + strDate + "' ORDER BY RANDOM()", null);

        db = myDbHelper.getReadableDatabase();
        final Cursor rig = db.rawQuery("select * from daily_save where ques_att = '1' AND date='" + strDate + "'", null);
        db = myDbHelper.getReadableDatabase();
        final Cursor rog = db.rawQuery("select * from daily_save where ques_att = '2' AND date='" + strDate + "'", null);
        db = myDbHelper.getReadableDatabase();
        final Cursor skp = db.rawQuery("select * from daily_save where ques_att = '3' AND date='" + strDate + "' ORDER BY RANDOM()", null);
        db = myDbHelper.getReadableDatabase();
        final Cursor nat = db.rawQuery("select * from daily_save where ques_att = '0' AND date='" + strDate + "' ORDER BY RANDOM()", null);
        // Each count is shown after "-  ", e.g. "-  10".
        tot2.setText("-  " + all.getCount());
        atten2.setText("-  " + (rig.getCount() + rog.getCount()));
        skiped2.setText("-  " + skp.getCount());
        right2.setText("-  " + rig.getCount());
        wrong2.setText("-  " + rog.getCount());
        notcom2.setText("-  " + nat.getCount());
        int skp_int = skp.getCount();
        int rig_int = rig.getCount();
        int rog_int = rog.getCount();
        int nat_int = nat.getCount();
        final PieChart chart = (PieChart) scoredialog.findViewById(R.id.chart1);
        // Percent values make each slice show its share of the counted questions, e.g. 6 right of
        // 10 shows 60 %.
        chart.setUsePercentValues(true);
        chart.setDescription("");
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColorTransparent(true);
        chart.setTransparentCircleColor(Color.WHITE);

        // A hole at 58 % of the radius and a translucent ring at 63 % leave room for the centre
        // text.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(63f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        chart.setCenterText("English Grammar\nDaily Test Results");

        // Slices grow in over 1.5 seconds.
        chart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
        ArrayList<Entry> yVals1 = new ArrayList<>();

        // Only non-zero groups get a slice; labels and colours are added under the same tests in
        // the same order (skipped, right, wrong, not completed), and each Entry keeps a fixed
        // index 0 to 3 for its group.
        if (skp_int != 0)
            yVals1.add(new Entry(skp_int, 0));
        if (rig_int != 0)
            yVals1.add(new Entry(rig_int, 1));
        if (rog_int != 0)
            yVals1.add(new Entry(rog_int, 2));
        if (nat_int != 0)
            yVals1.add(new Entry(nat_int, 3));
        ArrayList<String> xVals = new ArrayList<>();

        if (skp_int != 0)
            xVals.add("Skipped");
        if (rig_int != 0)
            xVals.add("Right");
        if (rog_int != 0)
            xVals.add("Wrong");
        if (nat_int != 0)
            xVals.add("Not Completed");

        // The data set label is empty since the legend is turned off.
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSelectionShift(6f);

        ArrayList<Integer> colors = new ArrayList<>();

        // Purple, green, red and orange mark skipped, right, wrong and not completed.
        if (skp_int != 0)
            colors.add(Color.rgb(184, 97, 229));
        if (rig_int != 0)
            colors.add(Color.rgb(52, 184, 58));
        if (rog_int != 0)
            colors.add(Color.rgb(242, 64, 64));
        if (nat_int != 0)
            colors.add(Color.rgb(246, 180, 65));

        dataSet.setColors(colors);

        PieData data1 = new PieData(xVals, dataSet);
        data1.setValueFormatter(new PercentFormatter());
        data1.setValueTextSize(10f);
        data1.setValueTextColor(Color.WHITE);
        chart.setData(data1);
        // undo all highlights
        chart.highlightValues(null);
        chart.invalidate();
        // Points are given only when every row of the date is answered, right or wrong; one
        // skipped or untouched row blocks them. E.g. 10 rows with 7 right and 3 wrong qualify.
        if (rig_int + rog_int == all.getCount()) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sim = new SimpleDateFormat("dd:MM:yyyy");
            // Day and month are zero-padded to build the same dd/MM/yyyy text as strDate, e.g. day
            // 5 and month 3 give "05" and "03"; Calendar months count from 0, hence the + 1.
            String dd = "" + calendar.get(Calendar.DATE);
            String month = ""
                    + (calendar.get(Calendar.MONTH) + 1);
            String year = "" + calendar.get(Calendar.YEAR);

            if (dd.length() == 1) {
                dd = "0" + dd;
            }
            if (month.length() == 1) {
                month = "0" + month;
            }

            String rr = gram.getString("rr", "");
            String dat1 = gram.getString("dat1", "");
            // A reopened earlier test credits its own date, taken from dat1.
            if (rr.equalsIgnoreCase("review") || rr.equalsIgnoreCase("retry")) {
                dat1 = dat1;
            } else {
                dat1 = dd + "/" + month + "/" + year;
            }
            String ch1 = "SELECT * FROM daily_test WHERE date='" + dat1 + "'";
            // These queries go to myDB, not to the question database.
            Cursor cur = myDB.rawQuery(ch1, null);
            int count = cur.getCount();
            // The daily_test row acts as a guard: 25 points go to daily_test and total_points only
            // if no row exists for that date yet, so completing the same date again adds nothing.
            if (count == 0) {
                myDB.execSQL("INSERT INTO daily_test (date,points) values ('"
                        + dat1 + "','25');");
                myDB.execSQL("INSERT INTO total_points (date,points) values ('"
                        + dat1 + "','25');");
            }
        }
        // Tapping a group restarts this screen on it: right and wrong open read-only (review2 1)
        // with click2 1 or 2, while skipped and not completed open answerable with click2 3 or 4.
        // An empty group only shows a toast.
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The count used is the one taken when the dialog opened.
                if (rig.getCount() == 0) {
                    Toast.makeText(getBaseContext(),"Questions not Available",Toast.LENGTH_SHORT).show();
                } else {
                    edit.putInt("review2", 1);
                    edit.commit();
                    edit.putInt("click2", 1);
                    edit.commit();
                    dia = 1;
                    // finish() before startActivity replaces this screen rather than stacking a
                    // second copy on top.
                    Intent in = new Intent(dailytest.this, dailytest.class);
                    finish();
                    startActivity(in);
                    overridePendingTransition(
                            R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });

        wrong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rog.getCount() == 0) {
                    Toast.makeText(getBaseContext(),"Questions not Available",Toast.LENGTH_SHORT).show();
                } else {
                    edit.putInt("review2", 1);
                    edit.commit();
                    edit.putInt("click2", 2);
                    edit.commit();
                    dia = 1;
                    Intent in = new Intent(dailytest.this, dailytest.class);
                    finish();
                    startActivity(in);
                    overridePendingTransition(
                            R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });

        // Skipped questions reopen in answer mode, so they can still be answered and counted.
        skiped.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (skp.getCount() == 0) {
                    Toast.makeText(getBaseContext(),"Questions not Available",Toast.LENGTH_SHORT).show();
                } else {
                    edit.putInt("review2", 0);
                    edit.commit();
                    edit.putInt("click2", 3);
                    edit.commit();
                    dia = 0;
                    Intent in = new Intent(dailytest.this, dailytest.class);
                    finish();
                    startActivity(in);
                    overridePendingTransition(
                            R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });

        notcom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (nat.getCount() == 0) {
                    Toast.makeText(getBaseContext(),"Questions not Available",Toast.LENGTH_SHORT).show();
                } else {
                    edit.putInt("review2", 0);
                    edit.commit();
                    edit.putInt("click2", 4);
                    edit.commit();
                    dia = 0;
                    Intent in = new Intent(dailytest.this, dailytest.class);
                    finish();
                    startActivity(in);
                    overridePendingTransition(
                            R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });
        txttime.setVisibility(View.GONE);
        // Retry puts every row of the date back to not attempted, then reopens the full test in
        // answer mode half a second later.
        btnscoreretry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.putInt("review2", 0);
                edit.commit();
                dia = 0;
                edit.putInt("click2", 0);
                edit.commit();

                // ans_pos '0' and ques_att '0' clear both the saved answer and the status of each
                // row.
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE daily_save SET ans_pos='0' where date='" + strDate + "';");
                System.out.println("UPDATE daily_save SET ans_pos='0' where date='" + strDate + "';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE daily_save SET ques_att='0' where date='" + strDate + "';");
                System.out.println("UPDATE daily_save SET ques_att='0' where date='" + strDate + "';");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent in = new Intent(dailytest.this, dailytest.class);
                        finish();
                        startActivity(in);
                        overridePendingTransition(
                                R.anim.slide_in_left, R.anim.slide_out_left);
                    }
                }, 500);
            }
        });

        // The report button reopens the full list read-only: review2 1 with click2 0.
        btnscorereport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.putInt("review2", 1);
                edit.commit();
                edit.putInt("click2", 0);
                edit.commit();
                dia = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent in = new Intent(dailytest.this, dailytest.class);
                        finish();
                        startActivity(in);
                        overridePendingTransition(
                                R.anim.slide_in_left, R.anim.slide_out_left);
                    }
                }, 100);
            }
        });

        // OK closes the dialog; when an interstitial is loaded it is shown first and the dialog
        // closes only when the ad is closed.
        btnscoreok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    scoredialog.dismiss();
                } else {
                    if (isNetworkAvailable()) {
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    scoredialog.dismiss();
                                }
                            });
                        } else {
                            scoredialog.dismiss();
                        }
                    } else {
                        scoredialog.dismiss();
                    }
                }
            }
        });

        // This listener resets review2, click2 and rr to answer-mode values and opens the report
        // table, after an interstitial when one is loaded.
        scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                edit.putInt("review2", 0);
                edit.commit();
                dia = 0;
                edit.putInt("click2", 0);
                edit.commit();
                // rr "ss" is neither review nor retry, so the next open uses today's date.
                edit.putString("rr", "ss");
                edit.commit();
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    Intent test_table = new Intent(
                            dailytest.this, dailytestreporttable.class);
                    finish();
                    startActivity(test_table);
                    overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_right);
                } else {
                    if (isNetworkAvailable()) {
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    Intent test_table = new Intent(
                                            dailytest.this, dailytestreporttable.class);
                                    finish();
                                    startActivity(test_table);
                                    overridePendingTransition(
                                            R.anim.slide_in_right,
                                            R.anim.slide_out_right);
                                }
                            });
                        } else {
                            Intent test_table = new Intent(
                                    dailytest.this, dailytestreporttable.class);
                            finish();
                            startActivity(test_table);
                            overridePendingTransition(
                                    R.anim.slide_in_right, R.anim.slide_out_right);
                        }
                    } else {
                        Intent test_table = new Intent(
                                dailytest.this, dailytestreporttable.class);
                        finish();
                        startActivity(test_table);
                        overridePendingTransition(
                                R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                }
            }
        });
        scoredialog.show();
    }


    @Override
    public void onBackPressed() {
        // The hardware back key and the header's back label both lead here, so leaving always asks
        // first.
        back();
    }

	/*
	 * Daily test screen: choosing an option fills the next empty answer box,
	 * and tapping an answer box returns its option to the list.
	 */
	public void back() {
		// A three-way dialog: continue keeps answering, submit opens the score dialog, close
		// leaves for the report table.
		final Dialog diamain = new Dialog(dailytest.this,
				R.style.AppCompatAlertDialogStyle);
		diamain.setContentView(R.layout.submit);
		TextView txtcontinue = (TextView) diamain
				.findViewById(R.id.txtcontinue);
		TextView txtsubmit = (TextView) diamain.findViewById(R.id.txtsubmit);
		TextView txtclose = (TextView) diamain.findViewById(R.id.txtclose);
		Button b = (Button) diamain.findViewById(R.id.version2);
		b.setTextColor(Color.WHITE);
		txtcontinue.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		txtsubmit.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		txtclose.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		b.setBackgroundColor(Color.parseColor(mPreferences.getString("color",
				"")));

		if (dia == 0) {
			txtsubmit.setText("Submit");
		} else {
			txtsubmit.setText("Show Result");
		}

		txtcontinue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				diamain.dismiss();
			}
		});

		txtsubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// details() builds its own dialog, so this one is dismissed after the score dialog
				// is shown.
				details();
				diamain.dismiss();
			}
		});

		txtclose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both review2 and click2 are set back to 0 and rr to "ss" before leaving, so the
				// next test opens today's date in answering mode rather than review mode.
				edit.putInt("review2", 0);
				edit.commit();
				edit.putInt("click2", 0);
				edit.commit();
				edit.putString("rr", "ss");
				edit.commit();

				dia = 0;

				// Leaving waits for a loaded interstitial to be closed; without ads, a network or
				// a loaded ad it leaves at once.
				if (mPreferences.getString("remo", "").equals("okremove")) {
					Intent i = new Intent(dailytest.this,
							dailytestreporttable.class);
					finish();
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_right);
				} else {
					if (isNetworkAvailable()) {

						if (interstitialAd != null && interstitialAd.isLoaded()) {

							interstitialAd.show();
							interstitialAd.setAdListener(new AdListener() {

								@Override
								public void onAdClosed() {
									Intent i = new Intent(dailytest.this,
											dailytestreporttable.class);
									finish();
									startActivity(i);
									overridePendingTransition(
											R.anim.slide_in_right,
											R.anim.slide_out_right);
								}

							});

						} else {
							Intent i = new Intent(dailytest.this,
									dailytestreporttable.class);
							finish();
							startActivity(i);
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_right);
						}
					} else {
						Intent i = new Intent(dailytest.this,
								dailytestreporttable.class);
						finish();
						startActivity(i);
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);
					}

				}
				diamain.dismiss();
			}
		});

		diamain.show();

	}

	/**
	 * Handles option-button taps in answer mode: for MF and CO the tapped option moves into the
	 * first empty answer box and is hidden, then the grader checks whether every box is full. Taps
	 * on other views, and any tap while review2 is set, change nothing here.
	 */
	@Override
	public void onClick(View arg0) {
		review2 = gram.getInt("review2", 0);
		edit.commit();
		if (review2 == 0) {
			if (qtype[pos].equals("MF")) {

				switch (arg0.getId()) {
				case R.id.btnoption1:
					// The first empty box wins, e.g. with box 1 filled, option 3 goes to box 2 and
					// box 2 takes tag 3. With all four boxes full the tap changes nothing, but
					// mfans() still runs.
					if (edtans1.getText().length() == 0) {
						edtans1.setTag(btnoption1.getTag());
						// Enabling the box is what lets onTouch receive taps on it.
						edtans1.setEnabled(true);
						edtans1.setText(btnoption1.getText());
						btnoption1.setVisibility(View.INVISIBLE);
					} else if (edtans2.getText().length() == 0) {
						edtans2.setTag(btnoption1.getTag());
						edtans2.setEnabled(true);
						edtans2.setText(btnoption1.getText());
						btnoption1.setVisibility(View.INVISIBLE);
					} else if (edtans3.getText().length() == 0) {
						edtans3.setTag(btnoption1.getTag());
						edtans3.setEnabled(true);
						edtans3.setText(btnoption1.getText());
						btnoption1.setVisibility(View.INVISIBLE);
					} else if (edtans4.getText().length() == 0) {
						edtans4.setTag(btnoption1.getTag());
						edtans4.setEnabled(true);
						edtans4.setText(btnoption1.getText());
						btnoption1.setVisibility(View.INVISIBLE);
					}

					// mfans() grades only when all four boxes hold text, so calling it after each
					// tap is harmless.
					mfans();
					break;
				case R.id.btnoption2:

					if (edtans1.getText().length() == 0) {
						edtans1.setTag(btnoption2.getTag());
						edtans1.setEnabled(true);
						edtans1.setText(btnoption2.getText());
						btnoption2.setVisibility(View.INVISIBLE);
					} else if (edtans2.getText().length() == 0) {
						edtans2.setTag(btnoption2.getTag());
						edtans2.setEnabled(true);
						edtans2.setText(btnoption2.getText());
						btnoption2.setVisibility(View.INVISIBLE);
					} else if (edtans3.getText().length() == 0) {
						edtans3.setTag(btnoption2.getTag());
						edtans3.setEnabled(true);
						edtans3.setText(btnoption2.getText());
						btnoption2.setVisibility(View.INVISIBLE);
					} else if (edtans4.getText().length() == 0) {
						edtans4.setTag(btnoption2.getTag());
						edtans4.setEnabled(true);
						edtans4.setText(btnoption2.getText());
						btnoption2.setVisibility(View.INVISIBLE);
					}
					mfans();
					break;
				case R.id.btnoption3:
					if (edtans1.getText().length() == 0) {
						edtans1.setTag(btnoption3.getTag());

						edtans1.setEnabled(true);
						edtans1.setText(btnoption3.getText());
						btnoption3.setVisibility(View.INVISIBLE);
					} else if (edtans2.getText().length() == 0) {
						edtans2.setTag(btnoption3.getTag());

						edtans2.setEnabled(true);
						edtans2.setText(btnoption3.getText());
						btnoption3.setVisibility(View.INVISIBLE);
					} else if (edtans3.getText().length() == 0) {
						edtans3.setTag(btnoption3.getTag());

						edtans3.setEnabled(true);
						edtans3.setText(btnoption3.getText());
						btnoption3.setVisibility(View.INVISIBLE);
					} else if (edtans4.getText().length() == 0) {
						edtans4.setTag(btnoption3.getTag());
						edtans4.setEnabled(true);
						edtans4.setText(btnoption3.getText());
						btnoption3.setVisibility(View.INVISIBLE);
					}
					mfans();
					break;
				case R.id.btnoption4:
					if (edtans1.getText().length() == 0) {
						edtans1.setTag(btnoption4.getTag());

						edtans1.setEnabled(true);
						edtans1.setText(btnoption4.getText());
						btnoption4.setVisibility(View.INVISIBLE);
					} else if (edtans2.getText().length() == 0) {
						edtans2.setTag(btnoption4.getTag());

						edtans2.setEnabled(true);
						edtans2.setText(btnoption4.getText());
						btnoption4.setVisibility(View.INVISIBLE);
					} else if (edtans3.getText().length() == 0) {
						edtans3.setTag(btnoption4.getTag());
						edtans3.setEnabled(true);
						edtans3.setText(btnoption4.getText());
						btnoption4.setVisibility(View.INVISIBLE);
					} else if (edtans4.getText().length() == 0) {
						edtans4.setTag(btnoption4.getTag());

						edtans4.setEnabled(true);
						edtans4.setText(btnoption4.getText());
						btnoption4.setVisibility(View.INVISIBLE);
					}
					mfans();

					break;
				default:
					break;
				}
			} else if (qtype[pos].equals("CO")) {

				switch (arg0.getId()) {
				case R.id.btncoopt1:

					// The first empty of the two boxes takes the option, and the option's tag 1 to
					// 6 is copied so onTouch can return it.
					if (edtcoans1.getText().length() == 0) {
						edtcoans1.setTag(btncoopt1.getTag());

						edtcoans1.setEnabled(true);
						edtcoans1.setText(btncoopt1.getText());
						btncoopt1.setVisibility(View.INVISIBLE);
					} else if (edtcoans2.getText().length() == 0) {
						edtcoans2.setTag(btncoopt1.getTag());
						edtcoans2.setEnabled(true);
						edtcoans2.setText(btncoopt1.getText());
						btncoopt1.setVisibility(View.INVISIBLE);

					}
					// coans() grades once the blanks the answer needs are filled and the first box
					// is still enabled.
					coans();
					break;
				case R.id.btncoopt2:
					if (edtcoans1.getText().length() == 0) {
						edtcoans1.setTag(btncoopt2.getTag());

						edtcoans1.setEnabled(true);
						edtcoans1.setText(btncoopt2.getText());
						btncoopt2.setVisibility(View.INVISIBLE);
					} else if (edtcoans2.getText().length() == 0) {
						edtcoans2.setTag(btncoopt2.getTag());

						edtcoans2.setEnabled(true);
						edtcoans2.setText(btncoopt2.getText());
						btncoopt2.setVisibility(View.INVISIBLE);
					}
					coans();
					break;
				case R.id.btncoopt3:
					if (edtcoans1.getText().length() == 0) {
						edtcoans1.setTag(btncoopt3.getTag());

						edtcoans1.setEnabled(true);
						edtcoans1.setText(btncoopt3.getText());
						btncoopt3.setVisibility(View.INVISIBLE);
					} else if (edtcoans2.getText().length() == 0) {
						edtcoans2.setTag(btncoopt3.getTag());

						edtcoans2.setEnabled(true);
						edtcoans2.setText(btncoopt3.getText());
						btncoopt3.setVisibility(View.INVISIBLE);
					}
					coans();
					break;
				case R.id.btncoopt4:
					if (edtcoans1.getText().length() == 0) {
						edtcoans1.setTag(btncoopt4.getTag());

						edtcoans1.setEnabled(true);
						edtcoans1.setText(btncoopt4.getText());
						btncoopt4.setVisibility(View.INVISIBLE);
					} else if (edtcoans2.getText().length() == 0) {
						edtcoans2.setTag(btncoopt4.getTag());

						edtcoans2.setEnabled(true);
						edtcoans2.setText(btncoopt4.getText());
						btncoopt4.setVisibility(View.INVISIBLE);
					}
					coans();
					break;
				case R.id.btncoopt5:
					if (edtcoans1.getText().length() == 0) {
						edtcoans1.setTag(btncoopt5.getTag());

						edtcoans1.setEnabled(true);
						edtcoans1.setText(btncoopt5.getText());
						btncoopt5.setVisibility(View.INVISIBLE);

					} else if (edtcoans2.getText().length() == 0) {
						edtcoans2.setTag(btncoopt5.getTag());
						edtcoans2.setEnabled(true);
						edtcoans2.setText(btncoopt5.getText());
						btncoopt5.setVisibility(View.INVISIBLE);

					}
					coans();
					break;
				case R.id.btncoopt6:
					if (edtcoans1.getText().length() == 0) {
						edtcoans1.setTag(btncoopt6.getTag());

						edtcoans1.setEnabled(true);
						edtcoans1.setText(btncoopt6.getText());
						btncoopt6.setVisibility(View.INVISIBLE);
					} else if (edtcoans2.getText().length() == 0) {
						edtcoans2.setTag(btncoopt6.getTag());
						edtcoans2.setEnabled(true);
						edtcoans2.setText(btncoopt6.getText());
						btncoopt6.setVisibility(View.INVISIBLE);
					}
					coans();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Undoes a placement: a touch on a filled answer box finds the option button whose tag matches
	 * the box's tag, shows it again and empties the box. Returning false lets the touch continue
	 * to the box's normal handling.
	 */
	@Override
	public boolean onTouch(View r, MotionEvent arg1) {
		review2 = gram.getInt("review2", 0);
		edit.commit();
		if (review2 == 0) {
			if (qtype[pos].equals("MF")) {
				switch (r.getId()) {
				case R.id.btnans1:
					// Empty boxes carry tag "", which equals no option's Integer tag, so only
					// filled boxes are undone.
					if (edtans1.getTag().equals(btnoption1.getTag())
							&& edtans1.getText().length() != 0) {
						btnoption1.setVisibility(View.VISIBLE);
						edtans1.setText("");
						edtans1.setTag("");
					} else if (edtans1.getTag().equals(btnoption2.getTag())
							&& edtans1.getText().length() != 0) {
						btnoption2.setVisibility(View.VISIBLE);
						edtans1.setText("");
						edtans1.setTag("");
					} else if (edtans1.getTag().equals(btnoption3.getTag())
							&& edtans1.getText().length() != 0) {
						btnoption3.setVisibility(View.VISIBLE);
						edtans1.setText("");
						edtans1.setTag("");
					} else if (edtans1.getTag().equals(btnoption4.getTag())
							&& edtans1.getText().length() != 0) {
						btnoption4.setVisibility(View.VISIBLE);
						edtans1.setText("");
						edtans1.setTag("");
					}

					break;
				case R.id.btnans2:
					if (edtans2.getTag().equals(btnoption1.getTag())
							&& edtans2.getText().length() != 0) {
						btnoption1.setVisibility(View.VISIBLE);
						edtans2.setText("");
						edtans2.setTag("");
					} else if (edtans2.getTag().equals(btnoption2.getTag())
							&& edtans2.getText().length() != 0) {
						btnoption2.setVisibility(View.VISIBLE);
						edtans2.setText("");
						edtans2.setTag("");
					} else if (edtans2.getTag().equals(btnoption3.getTag())
							&& edtans2.getText().length() != 0) {
						btnoption3.setVisibility(View.VISIBLE);
						edtans2.setText("");
						edtans2.setTag("");
					} else if (edtans2.getTag().equals(btnoption4.getTag())
							&& edtans2.getText().length() != 0) {
						btnoption4.setVisibility(View.VISIBLE);
						edtans2.setText("");
						edtans2.setTag("");
					}

					break;
				case R.id.btnans3:
					if (edtans3.getTag().equals(btnoption1.getTag())
							&& edtans3.getText().length() != 0) {
						btnoption1.setVisibility(View.VISIBLE);
						edtans3.setText("");
						edtans3.setTag("");
					} else if (edtans3.getTag().equals(btnoption2.getTag())
							&& edtans3.getText().length() != 0) {
						btnoption2.setVisibility(View.VISIBLE);
						edtans3.setText("");
						edtans3.setTag("");
					} else if (edtans3.getTag().equals(btnoption3.getTag())
							&& edtans3.getText().length() != 0) {
						btnoption3.setVisibility(View.VISIBLE);
						edtans3.setText("");
						edtans3.setTag("");
					} else if (edtans3.getTag().equals(btnoption4.getTag())
							&& edtans3.getText().length() != 0) {
						btnoption4.setVisibility(View.VISIBLE);
						edtans3.setText("");
						edtans3.setTag("");
					}
					break;
				case R.id.btnans4:
					if (edtans4.getTag().equals(btnoption1.getTag())
							&& edtans4.getText().length() != 0) {
						btnoption1.setVisibility(View.VISIBLE);
						edtans4.setText("");
						edtans4.setTag("");
					} else if (edtans4.getTag().equals(btnoption2.getTag())
							&& edtans4.getText().length() != 0) {
						btnoption2.setVisibility(View.VISIBLE);
						edtans4.setText("");
						edtans4.setTag("");
					} else if (edtans4.getTag().equals(btnoption3.getTag())
							&& edtans4.getText().length() != 0) {
						btnoption3.setVisibility(View.VISIBLE);
						edtans4.setText("");
						edtans4.setTag("");
					} else if (edtans4.getTag().equals(btnoption4.getTag())
							&& edtans4.getText().length() != 0) {
						btnoption4.setVisibility(View.VISIBLE);
						edtans4.setText("");
						edtans4.setTag("");
					}
					break;
				}

			} else if (qtype[pos].equals("CO")) {
				// CO boxes are undone the same way, checking all six option tags.
				switch (r.getId()) {
				case R.id.edtcoans1:
					if (edtcoans1.getTag().equals(btncoopt1.getTag())
							&& edtcoans1.getText().length() != 0) {
						btncoopt1.setVisibility(View.VISIBLE);
						edtcoans1.setText("");
						edtcoans1.setTag("");
					} else if (edtcoans1.getTag().equals(btncoopt2.getTag())
							&& edtcoans1.getText().length() != 0) {
						btncoopt2.setVisibility(View.VISIBLE);
						edtcoans1.setText("");
						edtcoans1.setTag("");
					} else if (edtcoans1.getTag().equals(btncoopt3.getTag())
							&& edtcoans1.getText().length() != 0) {
						btncoopt3.setVisibility(View.VISIBLE);
						edtcoans1.setText("");
						edtcoans1.setTag("");
					} else if (edtcoans1.getTag().equals(btncoopt4.getTag())
							&& edtcoans1.getText().length() != 0) {
						btncoopt4.setVisibility(View.VISIBLE);
						edtcoans1.setText("");
						edtcoans1.setTag("");
					} else if (edtcoans1.getTag().equals(btncoopt5.getTag())
							&& edtcoans1.getText().length() != 0) {
						btncoopt5.setVisibility(View.VISIBLE);
						edtcoans1.setText("");
						edtcoans1.setTag("");
					} else if (edtcoans1.getTag().equals(btncoopt6.getTag())
							&& edtcoans1.getText().length() != 0) {
						btncoopt6.setVisibility(View.VISIBLE);
						edtcoans1.setText("");
						edtcoans1.setTag("");
					}
					break;
				case R.id.edtcoans2:
					if (edtcoans2.getTag().equals(btncoopt1.getTag())
							&& edtcoans2.getText().length() != 0) {
						btncoopt1.setVisibility(View.VISIBLE);
						edtcoans2.setText("");
						edtcoans2.setTag("");
					} else if (edtcoans2.getTag().equals(btncoopt2.getTag())
							&& edtcoans2.getText().length() != 0) {
						btncoopt2.setVisibility(View.VISIBLE);
						edtcoans2.setText("");
						edtcoans2.setTag("");
					} else if (edtcoans2.getTag().equals(btncoopt3.getTag())
							&& edtcoans2.getText().length() != 0) {
						btncoopt3.setVisibility(View.VISIBLE);
						edtcoans2.setText("");
						edtcoans2.setTag("");
					} else if (edtcoans2.getTag().equals(btncoopt4.getTag())
							&& edtcoans2.getText().length() != 0) {
						btncoopt4.setVisibility(View.VISIBLE);
						edtcoans2.setText("");
						edtcoans2.setTag("");
					} else if (edtcoans2.getTag().equals(btncoopt5.getTag())
							&& edtcoans2.getText().length() != 0) {
						btncoopt5.setVisibility(View.VISIBLE);
						edtcoans2.setText("");
						edtcoans2.setTag("");
					} else if (edtcoans2.getTag().equals(btncoopt6.getTag())
							&& edtcoans2.getText().length() != 0) {
						btncoopt6.setVisibility(View.VISIBLE);
						edtcoans2.setText("");
						edtcoans2.setTag("");
					}
					break;
				}

			}
		}
		return false;
	}

	/**
	 * Grades an MF question once all four boxes are filled: it locks them, saves their texts
	 * joined by '$' as ans_pos, colours each box against the answer part at the same position,
	 * sets ques_att 1 only when all four match (otherwise 2 and the right order is shown), and
	 * moves on after 2 seconds.
	 */
	public void mfans() {
		String[] ss = answers[pos].split("\\$");
		if (edtans1.getText().length() != 0 && edtans2.getText().length() != 0
				&& edtans3.getText().length() != 0
				&& edtans4.getText().length() != 0) {

			// Disabling the boxes also stops onTouch, so the answer can no longer be changed.
			edtans1.setEnabled(false);
			edtans2.setEnabled(false);
			edtans3.setEnabled(false);
			edtans4.setEnabled(false);

			for (int i = 0; i < ss.length; i++) {
				mfstored[pos] = edtans1.getText().toString()
						+ "$"
						+ edtans2.getText().toString()
						+ "$"
						+ edtans3.getText().toString()
						+ "$"
						+ edtans4.getText().toString();
			}

			db = myDbHelper.getWritableDatabase();
			// The answer texts are passed as bound parameters, so quotes in an option do not break
			// the statement.
			db.execSQL("UPDATE daily_save SET ans_pos=? where uid=? and date=?;",
					new Object[] { mfstored[pos], uid[pos], strDate });

			// E.g. answer a$b$c$d with boxes a, b, d, c turns the first two boxes green and the
			// last two red, and the question is marked wrong.
			if (edtans1.getText().toString().equalsIgnoreCase(ss[0])) {
				edtans1.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans1.setBackgroundResource(R.drawable.iw_rong);
			}
			if (edtans2.getText().toString().equalsIgnoreCase(ss[1])) {
				edtans2.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans2.setBackgroundResource(R.drawable.iw_rong);
			}
			if (edtans3.getText().toString().equalsIgnoreCase(ss[2])) {
				edtans3.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans3.setBackgroundResource(R.drawable.iw_rong);
			}
			if (edtans4.getText().toString().equalsIgnoreCase(ss[3])) {
				edtans4.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans4.setBackgroundResource(R.drawable.iw_rong);
			}

			if (edtans1.getText().toString().equalsIgnoreCase(ss[0])
					&& edtans2.getText().toString().equalsIgnoreCase(ss[1])
					&& edtans3.getText().toString().equalsIgnoreCase(ss[2])
					&& edtans4.getText().toString().equalsIgnoreCase(ss[3])) {

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
						+ uid[pos] + "' and date='" + strDate + "' ;");

			} else {

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
						+ uid[pos] + "' and date='" + strDate + "' ;");

				txtmfans.setVisibility(View.VISIBLE);
				txtmfans.setText("1." + ss[0] + "," + "2." + ss[1] + ","
						+ "3." + ss[2] + "," + "4." + ss[3]);

			}

			// Two seconds lets the colours and the hint be read before the next question.
			new Handler().postDelayed(new Runnable() {

				public void run() {

					pos++;
					assign();
				}

			}, 2000);

		}

	}

	/**
	 * Grades a CO question: with one blank, edtcoans1 is compared with the whole answer; with two,
	 * each box is compared with its '$' part. The text goes to ans_pos, and ques_att becomes 1
	 * only if every blank matches, otherwise 2 with the expected text shown.
	 */
	public void coans() {
		String[] ss = answers[pos].split("\\$");
		if (ss.length == 1) {
			// isEnabled guards against grading twice: the box is enabled when filled and disabled
			// right after grading, so later option taps reach this point but stop here.
			if (edtcoans1.getText().length() != 0 && edtcoans1.isEnabled()) {

				edtcoans1.setEnabled(false);
				edtcoans1.setFocusable(false);

				for (int i = 0; i < ss.length; i++) {
					costored[pos] = edtcoans1.getText().toString();
				}

				db = myDbHelper.getWritableDatabase();
				// Bound parameters carry the typed-in option text into the update.
				db.execSQL("UPDATE daily_save SET ans_pos=? where uid=? and date=?;",
						new Object[] { costored[pos], uid[pos], strDate });

				if (edtcoans1.getText().toString().equalsIgnoreCase(ss[0])) {
					edtcoans1.setBackgroundResource(R.drawable.iw_right);
				} else {
					edtcoans1.setBackgroundResource(R.drawable.iw_rong);
				}
				if (edtcoans1.getText().toString().equalsIgnoreCase(ss[0])) {

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
							+ uid[pos] + "' and date='" + strDate + "' ;");

				} else {

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
							+ uid[pos] + "' and date='" + strDate + "' ;");

					txtmfans.setVisibility(View.VISIBLE);
					txtmfans.setText("1." + ss[0]);

				}

				// Three seconds pass before the next question, longer than the MF delay.
				new Handler().postDelayed(new Runnable() {

					public void run() {

						pos++;
						assign();
					}

				}, 3000);

			}

		} else if (ss.length == 2) {

			if (edtcoans1.getText().length() != 0
					&& edtcoans2.getText().length() != 0
					&& edtcoans1.isEnabled()) {

				edtcoans1.setEnabled(false);
				edtcoans2.setEnabled(false);
				edtcoans1.setFocusable(false);
				edtcoans2.setFocusable(false);

				for (int i = 0; i < ss.length; i++) {
					// Two blanks are saved as "first$second", the form assign() splits when
					// showing the answered question.
					costored[pos] = edtcoans1.getText().toString() + "$"
							+ edtcoans2.getText().toString();
				}

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ans_pos=? where uid=? and date=?;",
						new Object[] { costored[pos], uid[pos], strDate });

				if (edtcoans1.getText().toString().equalsIgnoreCase(ss[0])) {
					edtcoans1.setBackgroundResource(R.drawable.iw_right);
				} else {
					edtcoans1.setBackgroundResource(R.drawable.iw_rong);
				}

				if (edtcoans2.getText().toString().equalsIgnoreCase(ss[1])) {
					edtcoans2.setBackgroundResource(R.drawable.iw_right);
				} else {
					edtcoans2.setBackgroundResource(R.drawable.iw_rong);
				}
				if (edtcoans1.getText().toString().equalsIgnoreCase(ss[0])
						&& edtcoans2.getText().toString().equalsIgnoreCase(ss[1])) {

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
							+ uid[pos] + "' and date='" + strDate + "' ;");

				} else {

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
							+ uid[pos] + "' and date='" + strDate + "' ;");

					txtmfans.setVisibility(View.VISIBLE);
					txtmfans.setText("1." + ss[0] + "2." + ss[1]);

				}

				new Handler().postDelayed(new Runnable() {

					public void run() {

						pos++;
						assign();
					}

				}, 3000);

			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The banner is refreshed on each resume unless ads are removed.
		if(mPreferences.getString("remo", "").equals("okremove")){
			add.setVisibility(View.GONE);
		}
		else{
			MainActivity.load_addFromMain1(add);
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onDestroy() {
		// The countdown is stopped so its ticks and timeout handler do not run after this screen
		// is gone.
		if (waitTimer != null) {
			waitTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back goes through onBackPressed() to the exit dialog; menu is consumed by returning
		// true; other keys fall through to the default handling.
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
	 * Maps a selected pie slice's x-index to a result group and restarts this screen on it, with
	 * the same settings as the score dialog's group rows: 0 skipped, 1 right, 2 wrong, 3 not
	 * completed.
	 */
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

		// A null entry means no slice was hit, so nothing changes.
		if (e == null)
			return;
		Log.i("VAL SELECTED", "Value: " + e.getVal() + ", xIndex: "
				+ e.getXIndex() + ", DataSet index: " + dataSetIndex);
		if (e.getXIndex() == 0) {
			edit.putInt("review2", 0);
	   		edit.commit();
			edit.putInt("click2", 3);
	   		edit.commit();
			dia=0;
			 Intent i = new Intent(dailytest.this, dailytest.class);
             finish();
             startActivity(i);
             overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		   
		} else if (e.getXIndex() == 1) {
			edit.putInt("review2", 1);
	   		edit.commit();
			edit.putInt("click2", 1);
	   		edit.commit();
			dia=1;
			 Intent i = new Intent(dailytest.this, dailytest.class);
             finish();
             startActivity(i);
             overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			
		} else if (e.getXIndex() == 2) {
			edit.putInt("review2", 1);
	   		edit.commit();
			edit.putInt("click2", 2);
	   		edit.commit();
			dia=1;
			Intent i = new Intent(dailytest.this, dailytest.class);
            finish();
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			
		} else if (e.getXIndex() == 3) {
			edit.putInt("review2", 0);
	   		edit.commit();
			edit.putInt("click2", 4);
	   		edit.commit();
			dia=0;
			Intent i = new Intent(dailytest.this, dailytest.class);
            finish();
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						
		}

	}

	@Override
	public void onNothingSelected() {
		Log.i("PieChart", "nothing selected");

	}

	/**
	 * Writes one int and commits at once, so the value is stored before the next read.
	 */
	public static void sharedPrefAddInt(String key, int value,
			SharedPreferences mpref) {
		SharedPreferences preferences = mpref;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Grades a submitted MR question in two delayed steps: after 0.5 seconds it colours every word
	 * and writes ques_att, and after 2 seconds it saves the picks as ans_pos, logs a row and calls
	 * assign() for the next question.
	 */
	public void mr_correct() {
		// The countdown is stopped here so the timeout handler cannot run once grading has begun.
		waveProgress.setVisibility(View.GONE);
		waitTimer.cancel();
		isRunning = false;
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				// One wrong pick makes the whole question wrong.
				boolean allRight = true;
				for (int i = 0; i < queslen; i++) {

					System.out.println("i = " + i);

					// ansClicked[i] equals i for a picked word, so the lookup below reads word i
					// itself.
					if (ansClicked[i] != -1) {

						int z = 0;
						for (int y = 0; y < ansLen; y++) {

							if (ques[ansClicked[i]].equals(answer[y])) {

								but1[i].setTextColor(Color.parseColor("#5BDB6B"));
								but1[i].setBackgroundResource(0);
								z = 1;

							}

						}

						// Any picked word outside the answer list marks the question 2; the update
						// runs once for each such word.
						if (z == 0) {
							allRight = false;

							but1[i].setTextColor(Color.parseColor("#EC3C3C"));
							but1[i].setBackgroundResource(0);
							
							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
									+ uid[pos] + "' and date='" + strDate + "' ;");

						}

					} else {

						// Unpicked expected words get green text so the missed answers show.
						for (int y = 0; y < ansLen; y++) {

							if (ques[i].equals(answer[y])) {

								but1[i].setTextColor(Color.parseColor("#5BDB6B"));
								
							}

						}

					}

				}

				// E.g. words He$run$fast with answer run: picking only run keeps allRight and
				// writes 1; picking fast instead writes 2, turns fast red and colours run green.
				if (allRight) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
							+ uid[pos] + "' and date='" + strDate + "' ;");
				}

			}

		}, 500);

		// The 2-second step runs after the 0.5-second grading step, so ques_att is written before
		// the next assign() reads it.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				mrstored[pos] = str1;
				
				db = myDbHelper.getWritableDatabase();
				// str1 holds only commas and digits built from word indexes, and is saved as the
				// answer of this question.
				db.execSQL("UPDATE daily_save SET ans_pos='" + str1
						+ "' where uid='" + uid[pos] + "' and date='" + strDate + "';");
				
				
				// recount, kept by onCreate, numbers the attempt at this date in the logged row.
				int recount = gram.getInt("recount", 0);
				
				db = myDbHelper.getWritableDatabase();
				 // Each graded MR answer is logged with the question uid, the picked indexes, the
				 // date, the attempt number and the test type daily.
				 ContentValues values = new ContentValues();
				 values.put("uid",uid[pos]);
				 values.put("clickid", str1);
				 values.put("date", strDate);
				 values.put("count", recount);
				 values.put("testtype", "daily");
			 	    // insert the row
			 	db.insert("testreview", null, values);
			 	System.out.println(uid[pos]+"--"+strDate+"--"+recount);
			 	System.out.println("Data added to testreview table");
			 	    // close the database
			 	db.close();
				
																	
				// pos moves only after the saves above, since they read uid[pos].
				pos++;
				assign();
			}

		}, 2000);

	}

	/**
	 * Same two-step grading as mr_correct() for IW words, with grading after 0.1 seconds; the
	 * 2-second step saves str as ans_pos and logs no extra row.
	 */
	public void iw_correct() {
		waveProgress.setVisibility(View.GONE);
		waitTimer.cancel();
		isRunning = false;
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

					boolean allRight = true;
					for (int i = 0; i < queslen; i++) {
						
						System.out.println("i = "+i);

						if (ansClicked[i] != -1) {

							int z = 0;
							for (int y = 0; y < ansLen; y++) {

								if (ques[ansClicked[i]].equals(answer[y])) {

									but[i].setTextColor(Color.parseColor("#5BDB6B"));
									but[i].setBackgroundResource(0);
									z = 1;
									
								}

							}

							if (z == 0) {
								allRight = false;

								but[i].setTextColor(Color.parseColor("#EC3C3C"));
								but[i].setBackgroundResource(0);
								
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
										+ uid[pos] + "' and date='" + strDate + "' ;");
								
							}

						} else {

							for (int y = 0; y < ansLen; y++) {

								if (ques[i].equals(answer[y])) {

									but[i].setTextColor(Color.parseColor("#5BDB6B"));
									
								}

							}

						}

					}

					if (allRight) {
						db = myDbHelper.getWritableDatabase();
						db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
								+ uid[pos] + "' and date='" + strDate + "' ;");
					}

			}

		}, 100);

		// As in mr_correct(), the 2-second step follows grading, so the status is written before
		// the next assign() reads it.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				iwstored[pos] = str;
				
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ans_pos='" + str
						+ "' where uid='" + uid[pos] + "' and date='" + strDate + "';");
																	
				pos++;
				assign();
			}

		}, 2000);

	}

	/**
	 * Timeout path for MR: nothing is graded or saved, so ques_att keeps the 3 written when the
	 * question was shown and the question counts as skipped; after 0.5 seconds unpicked expected
	 * words turn green, and after 2 seconds the next question follows.
	 */
	public void mr_correct1() {
		waitTimer.cancel();
		isRunning = false;
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

					for (int i = 0; i < queslen; i++) {
						
						System.out.println("i = "+i);
												
							if (ansClicked[i] == -1) {


								for (int y = 0; y < ansLen; y++) {

									if (ques[i].equals(answer[y])) {

										but1[i].setTextColor(Color.parseColor("#5BDB6B"));
										but1[i].setBackgroundResource(0);
										
									}

								}

								
						}

					}

			}

		}, 500);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

					pos++;
					assign();
			}

		}, 2000);

	}

	/**
	 * Timeout path for IW, the same as mr_correct1() but with the IW boxes and a 0.1-second first
	 * delay.
	 */
	public void iw_correct1() {
		waitTimer.cancel();
		isRunning = false;
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

					for (int i = 0; i < queslen; i++) {
						
						System.out.println("i = "+i);
												
							if (ansClicked[i] == -1) {


								for (int y = 0; y < ansLen; y++) {

									if (ques[i].equals(answer[y])) {

										but[i].setTextColor(Color.parseColor("#5BDB6B"));
										but[i].setBackgroundResource(0);
										
									}

								}

								
						}

					}

			}

		}, 100);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

					pos++;
					assign();
			}

		}, 2000);

	}

	/**
	 * Starts a 10-second countdown that ticks every second; each tick shows the whole seconds left
	 * on the wave, and the end runs the timeout handler chosen by sets.
	 */
	public void timeenew() {
		waitTimer = new CountDownTimer(10 * 1000, 1 * 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// isRunning turns true here, on a tick, and false in onFinish or when a caller
				// cancels.
				isRunning = true;
				if (millisUntilFinished != 0) {
					System.out.println("--- " + (millisUntilFinished / 1000));

					waveProgress.setVisibility(View.VISIBLE);
					
					// Whole seconds left, rounded down, e.g. 7400 ms gives 7.
					int progress = (int) (millisUntilFinished/1000);
					waveProgress.setProgress(progress);
					

				} else {
					this.onFinish();

				}
			}

			@Override
			public void onFinish() {
				waveProgress.setVisibility(View.GONE);
				isRunning = false;
				waitTimer.cancel();
				// sets is 0 for question types without a countdown, so then nothing follows.
				if (sets == 1) {
					mr_correct1();
				} else if (sets == 2) {
					iw_correct1();
				}

			}

		}.start();

	}

	/**
	 * True only when an active network exists and reports itself connected; interstitials are
	 * built and shown only then.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
