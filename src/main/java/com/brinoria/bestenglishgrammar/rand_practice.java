/*
 * Runs a random grammar quiz screen. onCreate reads the session settings from the "gram"
 * preferences, loads rows from questiontable into parallel arrays, and assign() draws the question
 * at pos according to its type code (TF, MC, FB, MR, IW, MF or CO). Answers go straight back to
 * questiontable, with ques_att holding the result and ans_pos what was picked, and most are also
 * logged as rows in testreview. A posted callback then increments pos and calls assign() again,
 * which re-reads ques_att so a question already marked right or wrong is drawn read-only. MR and
 * IW questions run a ten-second countdown whose expiry reveals the answers and moves on. Past the
 * last question, details() shows a score dialog whose buttons relaunch this activity with new
 * "click1" and "review1" values, or reset every row and leave.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.app.Dialog;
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
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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

/**
 * The activity is its own click listener for the MF and CO option buttons, its own touch listener
 * for the slots those buttons fill, and a chart selection listener. Nearly all state lives in
 * fields shared by assign() and the many anonymous listeners it creates. A listener reads pos when
 * it runs, not when it was made, so the delayed advances and the database writes depend on the
 * order in which they run.
 */
@SuppressWarnings("deprecation")
public class rand_practice extends Activity implements View.OnClickListener,View.OnTouchListener,OnChartValueSelectedListener
{
	/**
	 * Shows the seconds left on the MR/IW countdown. It is made visible while waitTimer runs and
	 * hidden when the timer stops or when assign() moves to another question.
	 */
	WaterWaveProgress waveProgress;

	Handler mHandler;

	/**
	 * Gives access to the quiz database. It is opened once in onCreate, and each handler asks it
	 * again for a readable or writable SQLiteDatabase, which it stores in db.
	 */
	DataBaseHelper myDbHelper;

	/**
	 * next and preview move pos by one. choice1 to choice4 are shared by the TF, MC and FB types
	 * and get new click listeners each time such a question is drawn. btnoption1 to btnoption4
	 * feed the MF slots, and btncoopt1 to btncoopt6 feed the CO blanks.
	 */
	Button next, preview, doud, choice1, choice2, choice3, choice4, btnoption1,
			btnoption2, btnoption3, btnoption4, btncoopt1, btncoopt2, btncoopt3,
			btncoopt4, btncoopt5, btncoopt6, btnscoreok;

	/**
	 * btnq, btna and btnques1 to btnques4 label the MF columns. txtmfans shows the correct answer
	 * after a wrong MF or CO attempt, txtlevel shows "position/total", and txttime belongs to the
	 * score dialog.
	 */
	TextView txttime, txtmfans, txtincom, txtwrong, txtright, txtnot,
			txttot, txtattend, txtheader, txtquestion, txtlevel, btnq, btna,
			btnques1, btnques2, btnques3, btnques4;

	/**
	 * The two CO sentence lines, taken from the "$"-separated question text.
	 */
	TextView txtcoques1, txtcoques2;

	/**
	 * add is the activity's banner area. linerpredicate wraps predicate, which receives the
	 * generated MR and IW check boxes. linercoques, linercoques1, linercoques2 and linercoans form
	 * the CO layout. framechoice1 is shown for every two- or four-choice question, and
	 * framechoice3 only for four.
	 */
	LinearLayout add,linerquestions, linerpredicate, first,
			linercoques, linercoques1, linercoques2, linercoans,
			framechoice1, framechoice3;

	/**
	 * frameq, frameques1 to frameques4, frameoption1 and frameoption2 make up the MF layout and
	 * are hidden for every other type.
	 */
	FrameLayout frameques1, frameques2, frameques3, frameques4, frameoption1,
			frameoption2, frameq;

	/**
	 * The four MF answer slots, filled top to bottom by tapping btnoption1 to btnoption4. A slot's
	 * tag holds the Integer tag of the option it took, or "" while it is empty.
	 */
	EditText edtans1, edtans2, edtans3, edtans4;

	/**
	 * The CO blanks, filled by the btncoopt buttons with the same tag scheme as the MF slots. The
	 * second blank is shown only when the answer has two parts.
	 */
	EditText edtcoans1, edtcoans2;

	/**
	 * Check boxes for the current IW question (but) and MR question (but1). Each is allocated with
	 * 100 slots per question, of which only the first queslen (or qlen) are created.
	 */
	CheckBox[] but, but1;

	/**
	 * Reassigned from myDbHelper before nearly every query or update. Several handlers close it
	 * right after inserting into testreview, so later code fetches a database from the helper
	 * again rather than reusing this one.
	 */
	SQLiteDatabase db;

	/**
	 * questionCursor holds the rows chosen in onCreate; its columns are read by position into the
	 * arrays below.
	 */
	Cursor questionCursor, cv1;

	/**
	 * Container that receives the MR and IW check boxes; assign() empties it before drawing each
	 * question.
	 */
	PredicateLayoutUser predicate;

	// Variables Declaration
	String ttt, kkk, iiii;

	/**
	 * Parallel arrays indexed by pos, one entry per loaded row. topics_Id, uid, qtype, header,
	 * questions, options and answers come from cursor columns 1 to 7. Multi-part fields use "$" as
	 * separator: options "is$are" gives two choices. answer holds the split answers of the current
	 * MR or IW question only.
	 */
	String[] data, qtype, topics_Id, uid, header, questions, options, answer,
			answers;

	/**
	 * ans_pos as loaded from column 11; rw below carries the value assign() actually uses.
	 */
	String[] ans_pos;

	/**
	 * Answer string last built for each IW question, in the comma-led form also written to
	 * ans_pos.
	 */
	String[] iwstored;

	/**
	 * Same for MR questions, filled from str1 when an MR answer is stored.
	 */
	String[] mrstored;

	/**
	 * Same for MF questions: the four slot texts joined by "$".
	 */
	String[] mfstored;

	/**
	 * costored keeps CO blank texts. ques holds the "$"-split options of the current MR or IW
	 * question. rw mirrors ans_pos per question and is refreshed from the database each time
	 * assign() draws it.
	 */
	String[] costored, ques, rw;

	/**
	 * pos is the index of the question on screen. It can briefly be one past either end before
	 * assign() steps it back. queslen counts the options of the current MR or IW question, and
	 * totalquestions is the number of loaded rows.
	 */
	int pos = 0, queslen, totalquestions;

	/**
	 * cnt (IW) and cnt1 (MR) count the options picked so far. k is a shared loop index written by
	 * the check-box loops in assign() and by the loops that lock the boxes.
	 */
	int cnt = 0, cnt1 = 0, k = 0;

	int notat = 0, att = 0, wron = 0, rit = 0;

	/**
	 * dia selects the label of the back dialog's main button: 0 shows "Submit" and 1 shows "Show
	 * Result". mini is the row limit for a fresh session.
	 */
	int i1 = 0, dia = 0, mini;

	/**
	 * right holds each question's ques_att code as this class writes it: 1 right, 2 wrong, 3 shown
	 * in answer mode without a recorded result, and 0 after a reset.
	 */
	int[] iwrw, right, ques_att;

	/**
	 * For the current MR or IW question, ansClicked[i] is i when option i is picked and -1
	 * otherwise.
	 */
	int[] ansClicked;

	/**
	 * gram holds the session settings: ttt, click1, review1, type, frame, recount and dat.
	 * mPreferences holds the theme colour, the ad removal flag and the indpra counter.
	 */
	SharedPreferences gram, mPreferences;

	/**
	 * Chronometer offset used when restarting the Test clock so that no elapsed time is lost.
	 */
	long timeWhenStopped = 0, mLastStopTime;

	boolean isChronometerRunnig = false;

	/**
	 * click1 picks which subset onCreate loads: 0 a fresh random set, 1 rows marked right, 2
	 * wrong, 3 skipped, 4 untouched. review1 1 is show-answers mode, in which taps do not change
	 * ques_att; 0 is answer mode.
	 */
	int rig, wro, click1, review1;

	/**
	 * str (IW) and str1 (MR) collect the picked option indices as a comma-led list such as ",0,2".
	 * That list is what ends up in ans_pos.
	 */
	String str = "", str1 = "";

	/**
	 * frame names the screen the user came from; back() finishes the activity only for the three
	 * values it knows.
	 */
	String iwstring, frame;

	/**
	 * pratopic_id decides whether the lesson button appears. type is "Practice" or "Test", and
	 * only Test shows the chronometer.
	 */
	String pratopic_id, type;

	/**
	 * Number of correct answers for the current MR or IW question; making that many picks ends the
	 * question.
	 */
	int ansLen;

	int[] PASTEL_COLORS = { Color.rgb(170, 102, 205),
			Color.rgb(51, 181, 230), Color.rgb(152, 203, 0),
			Color.rgb(255, 187, 52), Color.rgb(179, 100, 53) };

	/**
	 * Shows pos+1 out of totalquestions.
	 */
	ProgressBar progress;

	/**
	 * Ten-second countdown for MR and IW questions. Only the latest one is kept, and assign() or a
	 * tap cancels it before a new one starts.
	 */
	CountDownTimer waitTimer;

	int val = 0;

	/**
	 * Elapsed-time display used in Test mode; details() stops it and prints its text as the time
	 * taken.
	 */
	Chronometer time;

	ViewPager viewpager;

	/**
	 * 1 while an MR question is drawn, 2 for IW and 0 otherwise. It tells the countdown's onFinish
	 * which timeout handler to run.
	 */
	int sets;

	/**
	 * Created and loaded only when "remo" is not "okremove". Every later use sits in the branch
	 * taken under that same condition.
	 */
	InterstitialAd interstitialAd;
	AdRequest adRequest1;
	AdView adView,adView1;
	/**
	 * Today's date as dd/MM/yyyy. It is stored in each testreview row and compared with "dat" to
	 * restart the daily session counter.
	 */
	String strDate;
	AdRequest request;

	/**
	 * Editor on gram. Each put below is followed by commit(), so the next read of gram sees the
	 * value at once.
	 */
	SharedPreferences.Editor edit;

	/**
	 * True from the countdown's first tick until it is cancelled or finishes.
	 */
	boolean isRunning = false;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle arg0) {
		// Sets up views and listeners, loads the session's rows according to click1, updates the
		// daily session counter and draws the first question. The arrays must be filled before
		// assign() runs, since it indexes them with pos straight away.
		super.onCreate(arg0);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.practicelayout);

		mPreferences = this.getSharedPreferences("", Context.MODE_PRIVATE);

		// The session settings are written by details() and onValueSelected just before they
		// restart this activity, so a relaunch picks up the new mode here.
		gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
		// ttt is a condition on questiontable columns, built elsewhere and pasted into every
		// questiontable query here and in details().
		ttt = gram.getString("ttt", "");
		kkk = gram.getString("kkk", "random");
		// Topic whose lessons decide whether the lesson button is shown.
		pratopic_id = gram.getString("pratopic_id", "");
		frame = gram.getString("frame", "");
		rig = gram.getInt("rig", 0);
		wro = gram.getInt("wro", 0);
		type = gram.getString("type", "");
		// click1 and review1 describe the mode chosen on the score screen; see details().
		click1 = gram.getInt("click1", 0);
		review1 = gram.getInt("review1", 0);
		edit = gram.edit();
		

		TextView tit = (TextView) findViewById(R.id.tit);
		TextView txt_back = (TextView) findViewById(R.id.txt_back);
		
		tit.setText("Random Questions");
		
		// The on-screen back label goes through the same confirmation dialog as the hardware back
		// key.
		txt_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				onBackPressed();
				
			}
		});
		
		RelativeLayout relay_tit = (RelativeLayout) findViewById(R.id.relay_tit);
		// Color.parseColor throws on a string it cannot parse, so the stored "color" must already
		// be a valid colour such as "#RRGGBB". The same holds for every later parseColor call on
		// it.
		relay_tit.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));

		add = (LinearLayout) findViewById(R.id.linearadd);
		
		// With ads removed, the banner area is hidden and no interstitial is created. Otherwise
		// one is requested now so it may be ready when the user leaves.
		if(mPreferences.getString("remo","").equals("okremove")){
			add.setVisibility(View.GONE);
		} else {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adRequest1 = new AdRequest.Builder().build();
			// Loading only starts here; whether it has finished is checked with isLoaded() at exit
			// time.
			interstitialAd.loadAd(adRequest1);
		}

		LinearLayout framebottom = (LinearLayout) findViewById(R.id.framebottom);
		
		framebottom.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
		
		myDbHelper = new DataBaseHelper(rand_practice.this);

		// A failure to copy or create the database is turned into an Error, which stops onCreate.
		// An open failure is rethrown unchanged.
		try {

			myDbHelper.createDataBase();
			System.out.println("createDataBase");

		} catch (IOException ioe) {
			System.out.println(ioe+"Unable to create database");
			throw new Error("Unable to create database");
		}

		try {

			myDbHelper.openDataBase();
			System.out.println("openDataBase");
		} catch (SQLException sqle) {
			throw sqle;

		}

		// The wave view starts animating now but stays hidden until a countdown shows it.
		waveProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);
		waveProgress.setShowProgress(false);
		waveProgress.animateWave();

		// progress shows how far through the set the user is; time is the Test clock.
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

		// Every type-specific widget starts hidden, and assign() shows only those the current
		// question needs.
		choice1.setVisibility(View.GONE);
		choice2.setVisibility(View.GONE);
		choice3.setVisibility(View.GONE);
		choice4.setVisibility(View.GONE);

		predicate.setVisibility(View.GONE);
		linerpredicate.setVisibility(View.GONE);
		linerquestions.setVisibility(View.GONE);


		// INVISIBLE keeps the hint's space in the layout until a wrong MF or CO answer fills it.
		txtmfans.setVisibility(View.INVISIBLE);

		// //////////////////Buttons/////////////////////

		btnoption1.setOnClickListener(rand_practice.this);
		btnoption2.setOnClickListener(rand_practice.this);
		btnoption3.setOnClickListener(rand_practice.this);
		btnoption4.setOnClickListener(rand_practice.this);

		// Tags 1 to 4 identify each option button. A slot copies the tag of the button it took, so
		// onTouch can tell which button to show again.
		btnoption1.setTag(1);
		btnoption2.setTag(2);
		btnoption3.setTag(3);
		btnoption4.setTag(4);

		// Touching a filled slot clears it through onTouch.
		edtans1.setOnTouchListener(rand_practice.this);
		edtans2.setOnTouchListener(rand_practice.this);
		edtans3.setOnTouchListener(rand_practice.this);
		edtans4.setOnTouchListener(rand_practice.this);
		
		// Slots start disabled and are enabled only when filled. A view's touch listener is called
		// only while the view is enabled, so empty slots ignore touches, and mfans() locks a
		// finished answer by disabling all four.
		edtans1.setEnabled(false);
		edtans2.setEnabled(false);
		edtans3.setEnabled(false);
		edtans4.setEnabled(false);
		
		// Same touch-to-clear scheme for the CO blanks.
		edtcoans1.setOnTouchListener(rand_practice.this);
		edtcoans2.setOnTouchListener(rand_practice.this);

		// Blanks likewise start disabled; onClick enables one when it receives text.
		edtcoans1.setEnabled(false);
		edtcoans2.setEnabled(false);
		
		// All six CO option buttons go through the activity's onClick.
		btncoopt1.setOnClickListener(rand_practice.this);
		btncoopt2.setOnClickListener(rand_practice.this);
		btncoopt3.setOnClickListener(rand_practice.this);
		btncoopt4.setOnClickListener(rand_practice.this);
		btncoopt5.setOnClickListener(rand_practice.this);
		btncoopt6.setOnClickListener(rand_practice.this);

		// Tags 1 to 6 are matched against the blank tags in onTouch.
		btncoopt1.setTag(1);
		btncoopt2.setTag(2);
		btncoopt3.setTag(3);
		btncoopt4.setTag(4);
		btncoopt5.setTag(5);
		btncoopt6.setTag(6);

		// Row limit for a fresh random session, read from random_topic.
		mini = random_topic.minimum;
		
		System.out.println("mini val---"+mini);

		// Resets the indpra counter, which assign() raises each time an unanswered question is
		// shown in answer mode.
		sharedPrefAddInt("indpra", 0, mPreferences);

		// click1 was written by the score dialog or the chart before this activity was relaunched;
		// 0 means a fresh random set.
		int rev = gram.getInt("click1", 0);

		edit.commit();

		db = myDbHelper.getReadableDatabase();

		// A fresh set (0) takes at most mini random rows. The other values load every matching row
		// with one ques_att code: 1 loads '1', 2 loads '2', 3 loads '3' and 4 loads '0'. For
		// example, click1 2 replays every question answered wrong.
		if (rev == 0) {
			questionCursor = db.rawQuery("select * from questiontable where "
					+ ttt + " ORDER BY RANDOM() LIMIT " + mini, null);
		} else if (rev == 1) {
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

		// Every array shares the cursor's row count, so index pos names the same question in each.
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
		// totalquestions is set once here; every bounds check in assign() uses it.
		totalquestions = questionCursor.getCount();
		iwstored = new String[totalquestions];

		mrstored = new String[totalquestions];
		mfstored = new String[totalquestions];
		costored = new String[totalquestions];

		// Columns are read by position: 1 topic id, 2 uid, 3 type, 4 header, 5 question text, 6
		// options, 7 answers, 10 ques_att and 11 ans_pos. Reordering the table's columns would
		// shift all of these.
		for (int i = 0; i < questionCursor.getCount(); i++) {
			questionCursor.moveToPosition(i);

			topics_Id[i] = questionCursor.getString(1);
			uid[i] = questionCursor.getString(2);
			qtype[i] = questionCursor.getString(3);
			header[i] = questionCursor.getString(4);
			questions[i] = questionCursor.getString(5);
			options[i] = questionCursor.getString(6);
			answers[i] = questionCursor.getString(7);
			// Columns 8 and 9 are not read here.
			ques_att[i] = questionCursor.getInt(10);
			ans_pos[i] = questionCursor.getString(11);
			// In show-answers mode right[] is left at 0 here; assign() fills it from the database
			// before using it anyway.
			review1 = gram.getInt("review1", 0);
			edit.commit();
			if (review1 == 0) {
				right[i] = questionCursor.getInt(10);
			}

			// rw starts as the stored ans_pos and is reloaded per question by assign().
			rw[i] = questionCursor.getString(11);
			iwrw[i] = -1;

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
		
		// recou marks that a date has been stored at least once, so the first run ever records
		// today's date.
		int dd = gram.getInt("recou", 0);

		if (dd == 0) {
			edit.putString("dat", strDate);
			edit.putInt("recou", 1);
			edit.commit();
		}

		// A stored date other than today sets the session count back to 0 before it is used.
		String datee = gram.getString("dat", "");

		if (!datee.equals(strDate)) {
			edit.putString("dat", strDate);
			edit.putInt("recount", 0);
			edit.commit();
		}

		// Only a fresh set (click1 0) raises the counter; subset relaunches with click1 1 to 4
		// reuse the current number. The first fresh session of a day goes from 0 to 1 and the next
		// to 2. The value is written as "count" into testreview rows, grouping a day's answers by
		// session.
		if (rev == 0) {
			int coun = gram.getInt("recount", 0);
			coun++;
			edit.putInt("recount", coun);
			edit.commit();
		}

		// ////////////////////////////////////

		if (totalquestions > 0) {
			// With no rows nothing is drawn. Next then makes pos 1, and assign() steps back to 0
			// and opens the score dialog.
			assign();

		} else {
			Toast.makeText(getBaseContext(), "no Questions",
					Toast.LENGTH_SHORT).show();

		}

		// Steps back one question; assign() undoes the step when pos would fall below 0.
		preview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pos--;

				assign();

			}
		});

		// Steps forward; assign() opens the score dialog when pos passes the last question.
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pos++;

				assign();

			}
		});

		db = myDbHelper.getReadableDatabase();

		// The lesson button is offered only when the session topic has at least one lesson row.
		Cursor lessonCursor = db
				.rawQuery(
						"select htmldata from lessontable where cor_id ='"
								+ pratopic_id + "' ORDER BY RANDOM()",
						null);
		lessonCursor.moveToPosition(0);

		// INVISIBLE rather than GONE keeps the bottom bar's layout the same either way.
		if (lessonCursor.getCount() > 0) {

			doud.setVisibility(View.VISIBLE);

		} else {

			doud.setVisibility(View.INVISIBLE);
		}

		// Opens a full-screen popup with lesson HTML for the current question's topic. That topic
		// can differ from pratopic_id, which decided whether the button is visible at all.
		doud.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				View vv = null;
				LayoutInflater inflater;

				inflater = getLayoutInflater();

				vv = inflater.inflate(R.layout.doud, null);

				// Full-screen and focusable, so the popup takes touch and key input while shown.
				final PopupWindow pw = new PopupWindow(vv,
						WindowManager.LayoutParams.FILL_PARENT,
						WindowManager.LayoutParams.FILL_PARENT, true);

				// A background drawable is set so touches outside the content can dismiss the
				// popup.
				pw.setBackgroundDrawable(new BitmapDrawable());
				pw.setOutsideTouchable(true);
				pw.setAnimationStyle(R.style.AnimationPopup);
				pw.showAtLocation(vv, Gravity.CENTER, 0, 0);

				WebView doud = (WebView) vv.findViewById(R.id.doudweb);

				// Read when tapped, so the lesson follows whichever question is on screen.
				iiii = topics_Id[pos];

				db = myDbHelper.getReadableDatabase();

				Cursor topicLessons = db
						.rawQuery(
								"select htmldata from lessontable where cor_id ='"
										+ iiii
										+ "' ORDER BY RANDOM()",
								null);
				topicLessons.moveToPosition(0);

				// With several lessons for a topic, ORDER BY RANDOM() can pick a different one on
				// each tap, since only the first row is read.
				if (topicLessons.getCount() > 0) {
					String s = topicLessons.getString(0);

					// The fragment is wrapped in a page that links its stylesheet by a relative
					// path and hides the body when printing.
					s = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head> <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>@media print { body { display:none } } </style>    </head><body>"
							+ s + "<br><br><br></body>";

					System.out.println("" + s);
					// Using the app's asset folder as base URL lets the relative stylesheet path
					// load from the packaged assets.
					doud.loadDataWithBaseURL("file:///android_asset/", s,
							"text/html", "utf-8", null);
				} else {
					System.out.println("no data");
					// No lesson row for this topic, so the popup just shown is closed again.
					pw.dismiss();
				}

			}
		});



	}

    /**
     * Draws the question at pos and wires its handlers. Every graded answer and every timeout ends
     * by posting pos++ and a new call here, and Next and Previous do the same. That makes this
     * method the one place that moves between questions, steps pos back into range and opens the
     * score dialog at the end. It first re-reads ques_att and ans_pos for the question, then picks
     * a read-only display for a question already marked right or wrong, or an answerable one
     * otherwise.
     */
    public void assign() {

        // Pick counts and the timeout mode belong to one question, so they are reset before the
        // next one is drawn.
        cnt1 = 0;
        cnt = 0;

        // The wave stays hidden unless this question turns out to be MR or IW in answer mode.
        waveProgress.setVisibility(View.GONE);
        sets = 0;

        // A countdown left from the previous MR or IW question is cancelled so that its onFinish
        // cannot run a timeout handler against this question.
        if (isRunning) {
            waitTimer.cancel();
            isRunning = false;
        }
        // Answer handlers make Next and Previous unclickable during the pause before they advance;
        // this makes them clickable again.
        next.setClickable(true);
        preview.setClickable(true);

        // There is no earlier question at position 0.
        if (pos == 0) {
            preview.setVisibility(View.INVISIBLE);
        } else {
            preview.setVisibility(View.VISIBLE);
        }

        review1 = gram.getInt("review1", 0);
        edit.commit();
        if (pos == totalquestions - 1 && review1 == 0) {
            next.setVisibility(View.VISIBLE);
        } else {
            next.setVisibility(View.VISIBLE);
        }

        // pos has already moved when this runs, so an out-of-range step is undone. -1 becomes 0
        // with nothing redrawn, and totalquestions becomes totalquestions - 1 before the score
        // dialog opens.
        if (pos < 0) {
            pos = pos+1;
            System.out.println("can not move previous");
        } else if (pos >= totalquestions) {
            pos = pos-1;
            System.out.println("can not move next");
            // The dialog opens each time the user moves past the end, not just once.
            details();
        } else {

            // Handlers write results straight to the database rather than to right[] and rw[], so
            // both are reloaded here. This is what makes a just-answered question read-only when
            // the user comes back to it with Previous.
            db = myDbHelper.getReadableDatabase();
            String selectSQL1 = "select * from questiontable where uid='" + uid[pos] + "'  ";
            Cursor cursor1 = db.rawQuery(selectSQL1, null);
            // uid is expected to match one row; moveToFirst positions on it before the two columns
            // are read.
            cursor1.moveToFirst();
            System.out.println("select * from questiontable where uid='" + uid[pos] + "'");
            right[pos] =cursor1.getInt(cursor1.getColumnIndex("ques_att"));
            rw[pos] =cursor1.getString(cursor1.getColumnIndex("ans_pos"));

            // Already answered: show the stored result without accepting new answers
            if(right[pos] ==1||right[pos] ==2){
                System.out.println("topic id ----:" + topics_Id[pos]);

                // Practice never shows the clock. Test shows it only in answer mode.
                if (type.equals("Practice")) {
                    time.setVisibility(View.INVISIBLE);
                } else if (type.equals("Test")) {
                    review1 = gram.getInt("review1",0);
                    edit.commit();
                    if (review1 == 0) {
                        time.setVisibility(View.VISIBLE);
                        // Restarting the clock keeps its base. With base 1000 and now 5000,
                        // timeWhenStopped is -4000 and the new base is 5000 - 4000 = 1000, so the
                        // shown time keeps running from the session start.
                        timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();
                        time.stop();
                        time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
                        time.start();
                    } else {
                        time.setVisibility(View.INVISIBLE);
                    }
                }

                // Removes check boxes left by an earlier MR or IW question.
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
                // Choices go back to the neutral background and become unclickable, because this
                // branch only shows the stored result. Listeners attached for an earlier question
                // stay attached but cannot fire.
                choice1.setBackgroundResource(R.drawable.listback_2);
                choice2.setBackgroundResource(R.drawable.listback_2);
                choice3.setBackgroundResource(R.drawable.listback_2);
                choice4.setBackgroundResource(R.drawable.listback_2);
                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);
                // Example: pos 2 of 10 shows "3/10" and fills the bar to 3 of 10.
                txtlevel.setText((1 + pos) + "/" + totalquestions);
                progress.setMax(totalquestions);
                progress.setProgress(pos + 1);
                String qt = qtype[pos];

                //TrueorFalseType
                if (qt.equals("TF")) {
                    // Each layout TF does not use is hidden, since the previous question could
                    // have been of any type.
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

                    // TF options are two "$"-separated labels; index 0 goes to choice 1 and index
                    // 1 to choice 2.
                    String str22[] = options[pos].split("\\$");
                    int ac = str22.length;

                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    framechoice1.setVisibility(View.VISIBLE);
                    linerquestions.setVisibility(View.VISIBLE);

                    txtheader.setText(header[pos]);
                    txtquestion.setText(questions[pos]);
                    choice1.setText(str22[0]);
                    choice2.setText(str22[1]);

                    // ans_pos holds the 1-based number of the tapped choice. It is painted wrong
                    // first and the correct choice painted right afterwards, so a correct pick
                    // ends up marked right.
                    if (rw[pos].equals("1")) {
                        choice1.setBackgroundResource(R.drawable.iw_rong);
                    } else if (rw[pos].equals("2")) {
                        choice2.setBackgroundResource(R.drawable.iw_rong);
                    }

                    // The correct choice is found by comparing the answer text with the button
                    // labels, ignoring case.
                    String ans1 = answers[pos];
                    if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                        choice1.setBackgroundResource(R.drawable.iw_right);
                    } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                        choice2.setBackgroundResource(R.drawable.iw_right);
                    }
                }
                //end TrueorFalseType

                else if (qt.equals("MC")) {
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
                    // The number of option parts decides the layout: two or four choices.
                    String str22[] = options[pos].split("\\$");
                    int ac = str22.length;
                    int quleng1=questions[pos].length();

                    // Only the two- and four-choice layouts exist; any other count leaves every
                    // choice hidden.
                    if (ac == 2) {
                        framechoice1.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);

                        txtheader.setText(header[pos]);

                        // A question with no stem text hides the stem row, leaving just the header
                        // and the choices.
                        if (quleng1>0){
                            linerquestions.setVisibility(View.VISIBLE);}
                        else {
                            linerquestions.setVisibility(View.GONE);}

                        txtquestion.setText(questions[pos]);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);

                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        }

                        String ans1 = answers[pos];
                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        }
                    } else if (ac == 4) {
                        // Four choices use both rows of buttons.
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);

                        if (quleng1>0){
                            linerquestions.setVisibility(View.VISIBLE);}
                        else {
                            linerquestions.setVisibility(View.GONE);}

                        txtheader.setText(header[pos]);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);
                        choice3.setText(str22[2]);
                        choice4.setText(str22[3]);

                        // Same paint order for four choices: the tapped one wrong, then the
                        // correct one right.
                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("3")) {
                            choice3.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("4")) {
                            choice4.setBackgroundResource(R.drawable.iw_rong);
                        }

                        // The correct label is searched from choice 1 to choice 4, and the first
                        // equal to the answer, ignoring case, is painted right.
                        String ans1 = answers[pos];
                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                            choice3.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                            choice4.setBackgroundResource(R.drawable.iw_right);
                        }
                    }
                }

                //MultipleResponse Type
                else if (qt.equals("MR")) {

                    // MR shows only the header and the generated boxes. The stem row is hidden
                    // because the question text itself is the list of options.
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

                    // Each "$"-separated part of the question text becomes one selectable box.
                    String quesParts[] = questions[pos].split("\\$");
                    int qlen = quesParts.length;
                    System.out.println("IW----Questions lenth----:" + qlen);
                    txtheader.setText(header[pos]);

                    but1 = new CheckBox[100];
                    int clicked[] = new int[qlen];

                    for (k = 0; k < qlen; k++) {
                        but1[k] = new CheckBox(this);
                        but1[k].setText(" " +quesParts[k]);
                        but1[k].setPadding(0, 8, 0, 8);
                        but1[k].setTag(k);

                        but1[k].setTextColor(Color.BLACK);
                        but1[k].setBackgroundResource(R.drawable.defaulshape);
                        // setBackgroundColor replaces the background drawable just set with a
                        // transparent colour, and the check mark drawable is swapped for
                        // transparentshape.
                        but1[k].setBackgroundColor(Color.TRANSPARENT);

                        but1[k].setButtonDrawable(R.drawable.transparentshape);
                        but1[k].setChecked(false);
                        // In this read-only view the activity is the click listener, and its
                        // onClick acts only on MF and CO, so tapping a box does nothing.
                        but1[k].setOnClickListener(this);

                        predicate.addView(but1[k]);
                    }

                    // stored answer looks like ",0,2": the indices the user picked
                    String marked = rw[pos].substring(1);
                    // A stored value with no picks, such as the reset value "0", leaves nothing
                    // after its first character. Only the correct options are then coloured.
                    if (marked.equals("")) {
                        System.out.println("come to else");
                        String ansParts[] = answers[pos].split("\\$");
                        for (int i = 0; i < qlen; i++) {
                            for (int j = 0; j < ansParts.length; j++) {
                                if (quesParts[i].equals(ansParts[j])) {
                                    but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but1[i].setBackgroundResource(0);
                                }
                            }
                        }
                        return;
                    }

                    // Example: options a$b$c, answers a$c and stored ",0,1" give picked [0,1] and
                    // clicked [0,1,-1]. Then a turns green, b red, and the unpicked c gets green
                    // text.
                    String picked[] = marked.split("\\,");
                    for (int i = 0; i < qlen; i++) {
                        clicked[i] = -1;
                    }
                    for (int i = 0; i < picked.length; i++) {
                        // clicked[i] is set to i for each stored index, so quesParts[clicked[i]]
                        // below is option i itself.
                        clicked[Integer.parseInt(picked[i])] = Integer.parseInt(picked[i]);
                    }
                    String ansParts[] = answers[pos].split("\\$");
                    for (int i = 0; i < qlen; i++) {
                        System.out.println("i = " + i);
                        if (clicked[i] != -1) {
                            int matched = 0;
                            for (int j = 0; j < ansParts.length; j++) {
                                if (quesParts[clicked[i]].equals(ansParts[j])) {
                                    but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but1[i].setBackgroundResource(0);
                                    matched = 1;
                                }
                            }
                            // A pick that matches no answer text is shown in red.
                            if (matched == 0) {
                                but1[i].setTextColor(Color.parseColor("#EC3C3C"));
                                but1[i].setBackgroundResource(0);
                            }
                        } else {
                            // Correct options the user did not pick get green text but keep their
                            // background, marking what was missed.
                            for (int j = 0; j < ansParts.length; j++) {
                                if (quesParts[i].equals(ansParts[j])) {
                                    but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                }
                            }
                        }
                    }
                    return;
                }
                else if (qt.equals("FB")) {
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

                    // FB reads its choices from the options list like MC, with two or four
                    // choices; other counts show none.
                    String str22[] = options[pos].split("\\$");
                    int ac = str22.length;

                    if (ac == 2) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);

                        txtheader.setText(header[pos]);
                        String s1 = questions[pos];
                        linerquestions.setVisibility(View.VISIBLE);
                        // Blanks in FB question text are "$" marks and are shown as spaces.
                        String s2 = s1.replace("$", " ");
                        txtquestion.setText(s2);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);

                        // Paint order as for TF: the tapped choice wrong first, then the correct
                        // one right.
                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        }

                        String ans1 = answers[pos];
                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        }
                    } else if (ac == 4) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);

                        txtheader.setText(header[pos]);
                        String s1 = questions[pos];
                        linerquestions.setVisibility(View.VISIBLE);
                        String s2 = s1.replace("$", " ");
                        txtquestion.setText(s2);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);
                        choice3.setText(str22[2]);
                        choice4.setText(str22[3]);

                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("3")) {
                            choice3.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("4")) {
                            choice4.setBackgroundResource(R.drawable.iw_rong);
                        }

                        String ans1 = answers[pos];
                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                            choice3.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                            choice4.setBackgroundResource(R.drawable.iw_right);
                        }
                    }
                }
                //end FillUpBlanks

//IW
                else if (qt.equals("IW")) {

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

                    // IW works like MR on its own box array: each "$" part of the question text is
                    // one box.
                    String quesParts[] = questions[pos].split("\\$");
                    int qlen = quesParts.length;
                    System.out.println("IW----Questions lenth----:" + qlen);
                    txtheader.setText(header[pos]);

                    // but is rebuilt for each question. The activity listener makes taps inert
                    // here, since onClick ignores IW.
                    but = new CheckBox[100];
                    int clicked[] = new int[qlen];

                    for (k = 0; k < qlen; k++) {
                        but[k] = new CheckBox(this);
                        but[k].setText(" " +quesParts[k]);
                        but[k].setPadding(0, 8, 0, 8);
                        but[k].setTag(k);

                        but[k].setTextColor(Color.BLACK);
                        but[k].setBackgroundResource(R.drawable.defaulshape);
                        but[k].setBackgroundColor(Color.TRANSPARENT);

                        but[k].setButtonDrawable(R.drawable.transparentshape);
                        but[k].setChecked(false);
                        but[k].setOnClickListener(this);

                        predicate.addView(but[k]);
                    }

                    // stored answer looks like ",0,2": the indices the user picked
                    String marked = rw[pos].substring(1);
                    // Picks are decoded the same way as for MR above.
                    if (marked.equals("")) {
                        System.out.println("come to else");
                        String ansParts[] = answers[pos].split("\\$");
                        for (int i = 0; i < qlen; i++) {
                            for (int j = 0; j < ansParts.length; j++) {
                                if (quesParts[i].equals(ansParts[j])) {
                                    but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but[i].setBackgroundResource(0);
                                }
                            }
                        }
                        return;
                    }

                    String picked[] = marked.split("\\,");
                    for (int i = 0; i < qlen; i++) {
                        clicked[i] = -1;
                    }
                    for (int i = 0; i < picked.length; i++) {
                        clicked[Integer.parseInt(picked[i])] = Integer.parseInt(picked[i]);
                    }
                    String ansParts[] = answers[pos].split("\\$");
                    for (int i = 0; i < qlen; i++) {
                        System.out.println("i = " + i);
                        if (clicked[i] != -1) {
                            int matched = 0;
                            for (int j = 0; j < ansParts.length; j++) {
                                if (quesParts[clicked[i]].equals(ansParts[j])) {
                                    but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but[i].setBackgroundResource(0);
                                    matched = 1;
                                }
                            }
                            if (matched == 0) {
                                but[i].setTextColor(Color.parseColor("#EC3C3C"));
                                but[i].setBackgroundResource(0);
                            }
                        } else {
                            for (int j = 0; j < ansParts.length; j++) {
                                if (quesParts[i].equals(ansParts[j])) {
                                    but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                }
                            }
                        }
                    }
                    return;
                }
                //end IW types


                //matchTheFollowing
                else if (qt.equals("MF")) {

                    // MF hides the other types' containers and shows its own two-column layout.
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);

                    // options carries the four items to place and questions the four prompts.
                    String ques22[] = options[pos].split("\\$");
                    int optlen = ques22.length;
                    System.out.println("mf------" + optlen);

                    // Both lists need at least four parts, because indices 0 to 3 are read below.
                    String str55[] = questions[pos].split("\\$");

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

                    // In this read-only view the option buttons are hidden and the slots show what
                    // was stored.
                    btnoption1.setVisibility(View.GONE);
                    btnoption2.setVisibility(View.GONE);
                    btnoption3.setVisibility(View.GONE);
                    btnoption4.setVisibility(View.GONE);

                    // The slots stay visible so the stored pairing can be marked right or wrong.
                    edtans1.setVisibility(View.VISIBLE);
                    edtans2.setVisibility(View.VISIBLE);
                    edtans3.setVisibility(View.VISIBLE);
                    edtans4.setVisibility(View.VISIBLE);

                    // An empty tag matches no option button, so touching a slot here cannot bring
                    // an option back.
                    edtans1.setTag("");
                    edtans2.setTag("");
                    edtans3.setTag("");
                    edtans4.setTag("");

                    edtans1.setBackgroundResource(R.drawable.iw_click);
                    edtans2.setBackgroundResource(R.drawable.iw_click);
                    edtans3.setBackgroundResource(R.drawable.iw_click);
                    edtans4.setBackgroundResource(R.drawable.iw_click);

                    btnques1.setText(str55[0]);
                    btnques2.setText(str55[1]);
                    btnques3.setText(str55[2]);
                    btnques4.setText(str55[3]);

                    // ans_pos for MF is the four slot texts joined by "$", as written by mfans();
                    // slot i is compared with answer i.
                    String str44[] = rw[pos].split("\\$");
                    String ans44[] = answers[pos].split("\\$");

                    edtans1.setText("" + str44[0]);
                    edtans2.setText("" + str44[1]);
                    edtans3.setText("" + str44[2]);
                    edtans4.setText("" + str44[3]);

                    // A slot counts as right when the stored text equals the answer text in the
                    // same position, ignoring case.
                    if (edtans1.getText().toString().equalsIgnoreCase(ans44[0])) {
                        edtans1.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (edtans2.getText().toString().equalsIgnoreCase(ans44[1])) {
                        edtans2.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans2.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (edtans3.getText().toString().equalsIgnoreCase(ans44[2])) {
                        edtans3.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans3.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (edtans4.getText().toString().equalsIgnoreCase(ans44[3])) {
                        edtans4.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans4.setBackgroundResource(R.drawable.iw_rong);
                    }

                    // If even one slot is wrong, the full correct pairing is shown as
                    // "1.x,2.y,3.z,4.w" using the answers.
                    if (!edtans1.getText().toString().equalsIgnoreCase(ans44[0])
                            || !edtans2.getText().toString().equalsIgnoreCase(ans44[1])
                            || !edtans3.getText().toString().equalsIgnoreCase(ans44[2])
                            || !edtans4.getText().toString().equalsIgnoreCase(ans44[3])) {

                        txtmfans.setVisibility(View.VISIBLE);
                        txtmfans.setText("1." + ans44[0] + ",2." + ans44[1] + ",3." + ans44[2] + ",4." + ans44[3]);

                    }

                }
                //end MatchTheFollowing
//CR
                else if (qt.equals("CO")) {

                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);

                    // CO uses its own sentence rows and blanks; the choice rows, stem row and MF
                    // frames are hidden.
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
                    // CO question text has two "$"-separated lines, so at least two parts are
                    // needed.
                    String str22[] = questions[pos].split("\\$");

                    txtcoques1.setText(str22[0]);
                    txtcoques2.setText(str22[1]);

                    // In this read-only view the option rows are invisible but keep their space,
                    // and only the answer row is shown.
                    linercoques.setVisibility(View.VISIBLE);
                    linercoques1.setVisibility(View.INVISIBLE);
                    linercoques2.setVisibility(View.INVISIBLE);
                    linercoans.setVisibility(View.VISIBLE);

                    // Both blanks start hidden; the answer's part count decides which ones come
                    // back.
                    edtcoans1.setVisibility(View.GONE);
                    edtcoans2.setVisibility(View.GONE);

                    // Example: an answer "has" gives 1 blank, while "has$been" gives 2.
                    int leng = answers[pos].split("\\$").length;

                    if(leng==1)
                    {
                        edtcoans1.setVisibility(View.VISIBLE);
                        edtcoans1.setTag("");
                        // The blanks are read back from ans_pos, "$"-separated for two blanks.
                        String stored[] = rw[pos].split("\\$");
                        edtcoans1.setText("" + stored[0]);
                    }
                    else if(leng==2)
                    {
                        edtcoans1.setVisibility(View.VISIBLE);
                        edtcoans2.setVisibility(View.VISIBLE);
                        edtcoans1.setTag("");
                        edtcoans2.setTag("");
                        String stored[] = rw[pos].split("\\$");
                        edtcoans1.setText("" + stored[0]);
                        edtcoans2.setText("" + stored[1]);
                    }

                    String strans[] = answers[pos].split("\\$");
                    // A blank holding text is disabled and made unfocusable, so it can neither be
                    // typed into nor cleared by touch.
                    if (strans.length == 1) {
                        if (edtcoans1.getText().length() != 0) {
                            edtcoans1.setEnabled(false);
                            edtcoans1.setFocusable(false);
                            for (int i = 0; i < strans.length; i++) {
                                // rw[pos] takes the blank's text, which is the stored value just
                                // split.
                                rw[pos] = edtcoans1.getText().toString();
                            }
                        }
                        if (edtcoans1.getText().toString().equalsIgnoreCase(strans[0])) {
                            edtcoans1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                    if (strans.length == 2) {
                        // With two blanks, both are locked only when both hold text.
                        if (edtcoans1.getText().length() != 0 && edtcoans2.getText().length() != 0) {
                            edtcoans1.setEnabled(false);
                            edtcoans2.setEnabled(false);
                            edtcoans1.setFocusable(false);
                            edtcoans2.setFocusable(false);
                        }
                        // Each blank is compared with the answer part at the same index, ignoring
                        // case.
                        if (edtcoans1.getText().toString().equalsIgnoreCase(strans[0])) {
                            edtcoans1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                        }
                        if (edtcoans2.getText().toString().equalsIgnoreCase(strans[1])) {
                            edtcoans2.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            edtcoans2.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                }
                //end ComprehensionRead

            }else {
                System.out.println("topic id ----:" + topics_Id[pos]);

                // Only a question without a right or wrong result, drawn in answer mode, is marked
                // '3'. If the user leaves it unanswered it stays '3', and details() counts it as
                // skipped. Answering later overwrites it with '1' or '2'.
                review1 = gram.getInt("review1", 0);
                edit.commit();
                if (right[pos] != 1 && right[pos] != 2 && review1 == 0) {
                    db = myDbHelper.getWritableDatabase();
                    // This is written before any answer handler can run, so even a visit of a
                    // fraction of a second counts.
                    db.execSQL("UPDATE questiontable SET ques_att='3'where uid='" + uid[pos] + "' ;");
                    System.out.println("UPDATE questiontable SET ques_att='3'where uid='" + uid[pos] + "' ;");
                    // indpra rises by one for each such question shown since onCreate reset it.
                    MainActivity.sharedPrefAddInt("indpra",(mPreferences.getInt("indpra",0))+1,mPreferences);
                }

                if (type.equals("Practice")) {
                    time.setVisibility(View.INVISIBLE);
                } else if (type.equals("Test")) {
                    review1 = gram.getInt("review1",0);
                    edit.commit();
                    if (review1 == 0) {
                        time.setVisibility(View.VISIBLE);
                        // Same restart as in the read-only branch: the base is kept and the clock
                        // runs on.
                        timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();
                        time.stop();
                        time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
                        time.start();
                    } else {
                        time.setVisibility(View.INVISIBLE);
                    }
                }

                System.out.println("atten----:" + right[pos] );

                predicate.removeAllViews();
                // A previous CO question's lines, option rows and answer hint are hidden too.
                linercoques.setVisibility(View.GONE);
                linercoques1.setVisibility(View.GONE);
                linercoques2.setVisibility(View.GONE);
                txtmfans.setVisibility(View.GONE);
                // linerpredicate is shown here and hidden again by each of the TF, MC, FB, MF and
                // CO branches below.
                linerpredicate.setVisibility(View.VISIBLE);
                choice1.setVisibility(View.GONE);
                choice2.setVisibility(View.GONE);
                choice3.setVisibility(View.GONE);
                choice4.setVisibility(View.GONE);
                // Every choice is reset to the neutral background, clearing the right and wrong
                // marks of the previous question.
                choice1.setBackgroundResource(R.drawable.listback_2);
                choice2.setBackgroundResource(R.drawable.listback_2);
                choice3.setBackgroundResource(R.drawable.listback_2);
                choice4.setBackgroundResource(R.drawable.listback_2);
                // Unlike the read-only branch, choices are clickable here; setting a listener on a
                // view also makes it clickable.
                choice1.setClickable(true);
                choice2.setClickable(true);
                choice3.setClickable(true);
                choice4.setClickable(true);
                txtlevel.setText((1 + pos) + "/" + totalquestions);
                progress.setMax(totalquestions);
                progress.setProgress(pos + 1);
                String qt = qtype[pos];

                //TrueorFalseType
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

                    // Two labels for TF; index 0 goes to choice 1 and index 1 to choice 2.
                    String str22[] = options[pos].split("\\$");
                    int ac = str22.length;

                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    framechoice1.setVisibility(View.VISIBLE);
                    linerquestions.setVisibility(View.VISIBLE);

                    txtheader.setText(header[pos]);
                    txtquestion.setText(questions[pos]);
                    choice1.setText(str22[0]);
                    choice2.setText(str22[1]);

                    // In show-answers mode the correct choice is highlighted before any tap.
                    // review1 here is the value read just above.
                    if (review1 != 0) {
                        String ans1 = answers[pos];
                        if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        }
                    }
                    // Choice 1 handler. In answer mode it locks the choices and navigation, paints
                    // the result, and posts pos++ and assign() for 1.5 s later. The database
                    // writes run before that delay ends, so uid[pos] still names this question.
                    choice1.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The stored mode is read again at tap time rather than trusting the
                            // field value from when the question was drawn.
                            review1 = gram.getInt("review1", 0);
                            edit.commit();
                            if (review1 == 0) {
                                // Locking both choices and both navigation buttons stops a second
                                // answer or a move during the 1.5 s display; assign() makes Next
                                // and Previous clickable again.
                                choice1.setClickable(false);
                                choice2.setClickable(false);
                                String ans1 = answers[pos];

                                next.setClickable(false);
                                preview.setClickable(false);

                                if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                    choice1.setBackgroundResource(R.drawable.iw_right);
                                    // The advance is posted, so the marks stay visible for 1.5 s
                                    // before pos++ and assign() run.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pos++;
                                            assign();
                                        }
                                    }, 1500);
                                    // '1' marks the question right; details() counts it under
                                    // Right.
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                } else {
                                    choice1.setBackgroundResource(R.drawable.iw_rong);
                                    // A wrong tap also reveals the other choice as right when its
                                    // label equals the answer.
                                    if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pos++;
                                            assign();
                                        }
                                    }, 1500);
                                    // '2' marks it wrong; details() counts it under Wrong.
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                }
                                // ans_pos stores the tapped choice number, here 1, so the
                                // read-only view can paint this pick.
                                db = myDbHelper.getWritableDatabase();
                                db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + uid[pos] + "';");
                            }
                            // A testreview row is added on every tap, in show-answers mode too.
                            // count is today's session number from recount, so rows group by date
                            // and session.
                            int totalcount = gram.getInt("recount", 0);
                            db = myDbHelper.getWritableDatabase();
                            ContentValues values1 = new ContentValues();
                            // clickid 1 records that choice 1 was tapped.
                            values1.put("uid", uid[pos]);
                            values1.put("clickid", 1);
                            values1.put("date", strDate);
                            values1.put("count", totalcount);
                            values1.put("testtype", "Random");
                            values1.put("title", "Random Test");
                            db.insert("testreview", null, values1);
                            System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                            System.out.println("Data added to testreview table");
                            // The database is closed after the insert; later code asks myDbHelper
                            // for one again.
                            db.close();
                        }
                    });

                    // Choice 2 handler: the mirror of choice 1, with ans_pos '2' and clickid 2.
                    choice2.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            review1 = gram.getInt("review1",0);
                            edit.commit();
                            if (review1 == 0) {

                                choice1.setClickable(false);
                                choice2.setClickable(false);
                                String ans1 = answers[pos];

                                next.setClickable(false);
                                preview.setClickable(false);

                                // Correct when choice 2's label equals the answer, ignoring case.
                                if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                    choice2.setBackgroundResource(R.drawable.iw_right);
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pos++;
                                            assign();
                                        }
                                    }, 1500);
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                } else {
                                    choice2.setBackgroundResource(R.drawable.iw_rong);

                                    if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pos++;
                                            assign();
                                        }
                                    }, 1500);
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                }

                                db = myDbHelper.getWritableDatabase();
                                // The read-only view reads this '2' to paint choice 2 as the
                                // user's pick.
                                db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + uid[pos] + "';");
                            }
                            int totalcount = gram.getInt("recount",0);
                            db = myDbHelper.getWritableDatabase();
                            ContentValues values1 = new ContentValues();
                            values1.put("uid", uid[pos]);
                            // clickid 2 records that choice 2 was tapped.
                            values1.put("clickid", 2);
                            values1.put("date", strDate);
                            values1.put("count", totalcount);
                            values1.put("testtype", "Random");
                            values1.put("title", "Random Test");
                            db.insert("testreview", null, values1);
                            System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                            System.out.println("Data added to testreview table");
                            db.close();
                        }
                    });
                }
                //end TrueorFalseType

                else if (qt.equals("MC")) {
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
                    // The number of option parts decides the MC layout, with two or four choices.
                    String str22[] = options[pos].split("\\$");
                    int ac = str22.length;
                    // quleng1 is 0 when the question has no stem text; the stem row is then
                    // hidden.
                    int quleng1=questions[pos].length();

                    linerpredicate.setVisibility(View.GONE);

                    // Two-choice MC here; four-choice MC follows. Any other count leaves no choice
                    // visible.
                    if (ac == 2) {
                        framechoice1.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);

                        if (quleng1>0){
                            linerquestions.setVisibility(View.VISIBLE);}
                        else {
                            linerquestions.setVisibility(View.GONE);}

                        txtheader.setText(header[pos]);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);

                        // In show-answers mode choice 2 is checked before choice 1, so if both
                        // labels equal the answer only choice 2 is highlighted.
                        if (review1 != 0) {
                            String ans1 = answers[pos];
                            if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            }
                        }

                        // The two-choice MC handlers follow the same steps as TF: lock, paint,
                        // write ques_att and ans_pos, log to testreview, and advance after 1.5 s.
                        choice1.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {
                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();

                                    // ans_pos '1' lets the read-only view mark choice 1 as the
                                    // pick.
                                    db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + uid[pos] + "';");
                                }
                                // The testreview row is added whether or not the mode allowed
                                // grading.
                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                values1.put("clickid", 1);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });

                        // Choice 2 handler for two-choice MC: ans_pos '2' and clickid 2.
                        choice2.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    String ans1 = answers[pos];
                                    if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);
                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    // The read-only view reads this to paint choice 2 as the pick.
                                    db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + uid[pos] + "';");
                                }
                                int totalcount =  gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                // clickid 2 for choice 2.
                                values1.put("clickid", 2);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                    } else if (ac == 4) {
                        // Four-choice MC uses both rows of buttons.
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);

                        if (quleng1>0){
                            linerquestions.setVisibility(View.VISIBLE);}
                        else {
                            linerquestions.setVisibility(View.GONE);}


                        txtheader.setText(header[pos]);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);
                        choice3.setText(str22[2]);
                        choice4.setText(str22[3]);

                        // Highlight order is choice 2, 1, 3, then 4; if two labels both equal the
                        // answer, the first one in that order is highlighted.
                        if (review1 != 0) {
                            String ans1 = answers[pos];
                            if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                choice3.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                choice4.setBackgroundResource(R.drawable.iw_right);
                            }
                        }
                        // Each of the four handlers locks all four choices. On a wrong tap the
                        // correct one among the other three is painted right.
                        choice1.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    // All four choices are locked, not just two, so no other
                                    // choice can be tapped during the 1.5 s display.
                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);
                                        // If none of the other labels equals the answer, only the
                                        // red mark on the tapped choice shows.
                                        if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();

                                    // ans_pos '1' marks choice 1 as the pick in the read-only
                                    // view.
                                    db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + uid[pos] + "';");
                                }
                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                // clickid 1 for choice 1.
                                values1.put("clickid", 1);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                        // Choice 2 handler for four-choice MC: ans_pos '2' and clickid 2.
                        choice2.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);

                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    // The read-only view reads '2' to paint choice 2 as the pick.
                                    db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + uid[pos] + "';");
                                }

                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                // clickid 2 for choice 2.
                                values1.put("clickid", 2);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                        // Choice 3 handler: ans_pos '3' and clickid 3.
                        choice3.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);

                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                        choice3.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice3.setBackgroundResource(R.drawable.iw_rong);

                                        // A wrong tap on choice 3 reveals the correct choice among
                                        // 1, 2 and 4.
                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    // The read-only view reads '3' to paint choice 3 as the pick.
                                    db.execSQL("UPDATE questiontable SET ans_pos='3' where uid='" + uid[pos] + "';");
                                }

                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                // clickid 3 for choice 3.
                                values1.put("clickid", 3);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });

                        // Choice 4 handler: ans_pos '4' and clickid 4.
                        choice4.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);

                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                        choice4.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice4.setBackgroundResource(R.drawable.iw_rong);

                                        // A wrong tap on choice 4 reveals the correct choice among
                                        // 1, 2 and 3.
                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    // The read-only view reads '4' to paint choice 4 as the pick.
                                    db.execSQL("UPDATE questiontable SET ans_pos='4' where uid='" + uid[pos] + "';");
                                }
                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                // clickid 4 for choice 4.
                                values1.put("clickid", 4);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                    }
                }

                //MultipleResponse Type
                else if (qt.equals("MR")) {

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

                    // ques and answer are fields, not locals, because mr_correct() and the timeout
                    // handlers read them after this method returns.
                    ques = questions[pos].split("\\$");
                    queslen = ques.length;
                    System.out.println("IW----Questions lenth----:" + queslen);

                    // answer holds the correct option texts. An option counts as correct when its
                    // text equals one of them exactly; case matters here, unlike for the choice
                    // types.
                    answer = answers[pos].split("\\$");
                    // ansLen sets how many picks end the question: with answers "b$d" it is 2.
                    ansLen = answer.length;
                    System.out.println("IW Ans Le-----" + ansLen);
                    txtheader.setText(header[pos]);

                    // The ten-second countdown starts when the question is drawn, in answer mode
                    // only.
                    if (review1 == 0 && !isRunning) {
                        timeenew();
                        waveProgress.setVisibility(View.VISIBLE);
                    }
                    // Tells the countdown's onFinish to run mr_correct1().
                    sets = 1;
                    // Fresh arrays for each question: but1 for the boxes, and ansClicked with -1
                    // meaning not picked.
                    but1 = new CheckBox[100];
                    ansClicked = new int[queslen];

                    for (k = 0; k < queslen; k++) {

                        ansClicked[k] = -1;
                        but1[k] = new CheckBox(this);
                        but1[k].setText(" " +ques[k]);
                        but1[k].setPadding(0, 8, 0, 8);
                        but1[k].setTag(k);

                        but1[k].setTextColor(Color.BLACK);
                        but1[k].setBackgroundResource(R.drawable.defaulshape);
                        but1[k].setBackgroundColor(Color.TRANSPARENT);

                        but1[k].setButtonDrawable(R.drawable.transparentshape);
                        but1[k].setChecked(false);
                        // This activity listener is replaced below in answer mode. In show-answers
                        // mode it stays, and onClick ignores MR taps.
                        but1[k].setOnClickListener(this);

                        predicate.addView(but1[k]);
                        // str1 is cleared on every pass, so it is empty when the first box is
                        // tapped.
                        str1 = "";
                        // The mode is read once per box. In answer mode each box gets a toggling
                        // listener; otherwise the correct options are coloured.
                        review1 = gram.getInt("review1",0);
                        edit.commit();
                        if (review1 == 0) {

                            // Each tap restarts the countdown: the running timer is cancelled and
                            // a new ten-second one starts, so a user who taps with 3 s left gets
                            // 10 s again.
                            but1[k].setOnClickListener(new OnClickListener() {
                                public void onClick(View v) {

                                    if (isRunning) {
                                        waitTimer.cancel();
                                        isRunning = false;
                                    }

                                    // isRunning was just cleared, so this always starts a new
                                    // countdown.
                                    if (!isRunning) {
                                        timeenew();
                                        waveProgress.setVisibility(View.VISIBLE);
                                    }

                                    // The tag is the option index set when the box was built.
                                    int clickedItem = (int) v.getTag();

                                    // The first tap picks a box and a second tap unpicks it.
                                    if (ansClicked[clickedItem] == -1) {
                                        cnt1++;
                                        System.out.println("cnt----" + cnt1);
                                        // Example: picking 0 then 2 gives ",0,2".
                                        str1 = str1 + "," + clickedItem;

                                        ansClicked[clickedItem] = clickedItem;

                                        but1[(int) v.getTag()].setBackgroundResource(R.drawable.iw_click);

                                        // When the number of picks equals the number of correct
                                        // answers the question ends: boxes and navigation are
                                        // locked, the countdown stops, and mr_correct() grades it.
                                        // With ansLen 2, the second pick triggers grading.
                                        if (cnt1 == ansLen) {
                                            for (k = 0; k < queslen; k++) {
                                                but1[k].setEnabled(false);
                                            }

                                            next.setClickable(false);
                                            preview.setClickable(false);

                                            cnt1 = 0;
                                            waveProgress.setVisibility(View.GONE);
                                            // The countdown is stopped before grading so its
                                            // onFinish cannot also run the timeout handler for
                                            // this question.
                                            waitTimer.cancel();
                                            isRunning = false;
                                            mr_correct();
                                        }
                                    } else {
                                        // Unpicking restores the box, lowers the count, and
                                        // replaces str1 with what Utility.dropTag returns for that
                                        // index.
                                        but1[(int) v.getTag()].setBackgroundResource(R.drawable.transparentshape);

                                        cnt1--;
                                        ansClicked[clickedItem] = -1;
                                        str1 = Utility.dropTag(str1, clickedItem);
                                    }
                                }


                            });
                        } else {

                            // Show-answers mode colours correct options green. This runs once per
                            // box built; ansClicked entries beyond k are still 0, not -1, so boxes
                            // not yet created are skipped, and after the last pass every correct
                            // option is coloured.
                            for ( int i = 0; i<queslen; i++ ) {
                                if ( ansClicked[i] == -1 ) {
                                    for ( int j = 0; j<ansLen; j++ ) {
                                        if (ques[i] .equals (answer[j] )){
                                            but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                     else if (qt.equals("FB")) {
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
                    // FB always shows the question row, with "$" blanks shown as spaces.
                    linerquestions.setVisibility(View.VISIBLE);

                    String str22[] = options[pos].split("\\$");
                    int ac = str22.length;

                    if (ac == 2) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);

                        txtheader.setText(header[pos]);
                        // Example: "She $ home" is shown as "She   home", with the choices
                        // offering the word for the gap.
                        String s1 = questions[pos].replace("$", " ");
                        txtquestion.setText(s1);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);

                        // In show-answers mode the correct choice is highlighted before any tap,
                        // checking choice 2 before choice 1.
                        if (review1 != 0) {
                            String ans1 = answers[pos];
                            if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            }
                        }
                        // The FB handlers are the same as MC's; only the question text differs.
                        choice1.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    String ans1 = answers[pos];

                                    if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();

                                    // ans_pos '1' lets the read-only view mark choice 1 as the
                                    // pick.
                                    db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + uid[pos] + "';");
                                }
                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                // clickid 1 records choice 1 in testreview.
                                values1.put("clickid", 1);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });

                        // Choice 2 handler for two-choice FB: ans_pos '2' and clickid 2.
                        choice2.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    String ans1 = answers[pos];
                                    if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);
                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    // The read-only view reads '2' to paint choice 2 as the pick.
                                    db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + uid[pos] + "';");
                                }
                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                // clickid 2 for choice 2.
                                values1.put("clickid", 2);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                    } else if (ac == 4) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);


                        // The stem row must show in FB, since the gap being filled lives in it.
                        linerquestions.setVisibility(View.VISIBLE);

                        txtheader.setText(header[pos]);
                        String s1 = questions[pos].replace("$", " ");
                        txtquestion.setText(s1);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);
                        choice3.setText(str22[2]);
                        choice4.setText(str22[3]);

                        // Highlight order is choice 2, 1, 3, then 4, as for MC.
                        if (review1 != 0) {
                            String ans1 = answers[pos];
                            if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                choice3.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                choice4.setBackgroundResource(R.drawable.iw_right);
                            }
                        }
                        // Four-choice FB handlers lock all four choices and otherwise match the MC
                        // ones.
                        choice1.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);

                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);
                                        // A wrong tap reveals the correct choice among 2, 3 and 4.
                                        if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();

                                    // ans_pos '1' marks choice 1 as the pick.
                                    db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + uid[pos] + "';");
                                }
                                int totalcount =gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                // clickid 1 for choice 1.
                                values1.put("clickid", 1);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                        // Choice 2 handler: ans_pos '2' and clickid 2.
                        choice2.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);

                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);

                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();

                                    // The read-only view reads '2' to paint choice 2 as the pick.
                                    db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + uid[pos] + "';");
                                }
                                int totalcount =gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                // clickid 2 for choice 2.
                                values1.put("clickid", 2);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                        // Choice 3 handler: ans_pos '3' and clickid 3.
                        choice3.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);

                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                        choice3.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice3.setBackgroundResource(R.drawable.iw_rong);

                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();

                                    // The read-only view reads '3' to paint choice 3 as the pick.
                                    db.execSQL("UPDATE questiontable SET ans_pos='3' where uid='" + uid[pos] + "';");
                                }

                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                // clickid 3 for choice 3.
                                values1.put("clickid", 3);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });


                        // Choice 4 handler: ans_pos '4' and clickid 4.
                        choice4.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);

                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                        choice4.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice4.setBackgroundResource(R.drawable.iw_rong);

                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();

                                    // The read-only view reads '4' to paint choice 4 as the pick.
                                    db.execSQL("UPDATE questiontable SET ans_pos='4' where uid='" + uid[pos] + "';");
                                }
                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                // clickid 4 for choice 4.
                                values1.put("clickid", 4);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                    }
                }
                //end FillUpBlanks

//IW
                else if (qt.equals("IW")) {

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

                    // IW uses the same fields as MR (ques, answer, queslen, ansLen, ansClicked),
                    // so only one of the two types is active at a time.
                    ques = questions[pos].split("\\$");
                    queslen = ques.length;
                    System.out.println("IW----Questions lenth----:" + queslen);

                    answer = answers[pos].split("\\$");
                    ansLen = answer.length;
                    System.out.println("IW Ans Le-----" + ansLen);
                    txtheader.setText(header[pos]);

                    // The countdown starts at once in answer mode.
                    if (review1 == 0 && !isRunning) {
                        timeenew();
                        waveProgress.setVisibility(View.VISIBLE);
                    }
                    // sets 2 routes a timeout to iw_correct1().
                    sets = 2;
                    // A new box array for each IW question; the MR array but1 is not touched.
                    but = new CheckBox[100];
                    ansClicked = new int[queslen];

                    for (k = 0; k < queslen; k++) {

                        ansClicked[k] = -1;
                        but[k] = new CheckBox(this);
                        but[k].setText(" " +ques[k]);
                        but[k].setPadding(0, 8, 0, 8);
                        but[k].setTag(k);

                        but[k].setTextColor(Color.BLACK);
                        but[k].setBackgroundResource(R.drawable.defaulshape);
                        but[k].setBackgroundColor(Color.TRANSPARENT);

                        but[k].setButtonDrawable(R.drawable.transparentshape);
                        but[k].setChecked(false);
                        but[k].setOnClickListener(this);

                        predicate.addView(but[k]);
                        // str is cleared so it holds only this question's picks.
                        str = "";

                        review1 = gram.getInt("review1",0);
                        edit.commit();
                        if (review1 == 0) {

                            // Same toggling as MR, using but, cnt and str, and ending in
                            // iw_correct() once the picks match ansLen.
                            but[k].setOnClickListener(new OnClickListener() {
                                public void onClick(View v) {

                                    if (isRunning) {
                                        waitTimer.cancel();
                                        isRunning = false;
                                    }

                                    if (!isRunning) {
                                        timeenew();
                                        waveProgress.setVisibility(View.VISIBLE);
                                    }

                                    int clickedItem = (int) v.getTag();

                                    if (ansClicked[clickedItem] == -1) {
                                        cnt++;

                                        // Example: picking options 1 and 3 gives ",1,3", the value
                                        // iw_correct() stores.
                                        str = str + "," + clickedItem;

                                        System.out.println("iw stored----" + str);

                                        ansClicked[clickedItem] = clickedItem;

                                        but[(int) v.getTag()].setBackgroundResource(R.drawable.iw_click);

                                        // With ansLen 3, the third pick locks every box and
                                        // navigation, then grades.
                                        if (cnt == ansLen) {
                                            for (k = 0; k < queslen; k++) {
                                                but[k].setEnabled(false);
                                            }

                                            next.setClickable(false);
                                            preview.setClickable(false);

                                            cnt = 0;
                                            waveProgress.setVisibility(View.GONE);
                                            // Stopped before grading so the timeout handler cannot
                                            // also run.
                                            waitTimer.cancel();
                                            isRunning = false;
                                            iw_correct();
                                        }
                                    } else {
                                        // Unpicking restores the box and takes the index back out
                                        // of str through Utility.dropTag.
                                        but[(int) v.getTag()].setBackgroundResource(R.drawable.transparentshape);

                                        cnt--;
                                        ansClicked[clickedItem] = -1;
                                        str = Utility.dropTag(str, clickedItem);
                                    }
                                }

                            });
                        } else {

                            // Show-answers mode: the same once-per-box colouring as MR, with later
                            // entries of ansClicked still 0 and therefore skipped.
                            for ( int i = 0; i<queslen; i++ ) {
                                System.out.println("i = "+i);
                                if ( ansClicked[i] == -1 ) {
                                    for ( int j = 0; j<ansLen; j++ ) {
                                        if (ques[i] .equals (answer[j] )){
                                            but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                //end IW types


                //matchTheFollowing
                else if (qt.equals("MF")) {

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

                    // ques22 holds the four option labels and str55 the four prompts; both need at
                    // least four parts.
                    String ques22[] = options[pos].split("\\$");
                    int optlen = ques22.length;
                    System.out.println("mf------" + optlen);

                    String str55[] = questions[pos].split("\\$");
                    int ansleng = str55.length;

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

                    // Option buttons are shown again, since a previous MF question or the
                    // read-only view may have hidden them.
                    btnoption1.setVisibility(View.VISIBLE);
                    btnoption2.setVisibility(View.VISIBLE);
                    btnoption3.setVisibility(View.VISIBLE);
                    btnoption4.setVisibility(View.VISIBLE);

                    edtans1.setVisibility(View.VISIBLE);
                    edtans2.setVisibility(View.VISIBLE);
                    edtans3.setVisibility(View.VISIBLE);
                    edtans4.setVisibility(View.VISIBLE);


                    // A hint from an earlier wrong answer is hidden.
                    txtmfans.setVisibility(View.GONE);


                    // Slots start empty, which is the state onClick looks for when placing an
                    // option.
                    edtans1.setText("");
                    edtans2.setText("");
                    edtans3.setText("");
                    edtans4.setText("");

                    // Tag "" matches no option tag, so touching an empty slot does nothing.
                    edtans1.setTag("");
                    edtans2.setTag("");
                    edtans3.setTag("");
                    edtans4.setTag("");

                    edtans1.setBackgroundResource(R.drawable.iw_click);
                    edtans2.setBackgroundResource(R.drawable.iw_click);
                    edtans3.setBackgroundResource(R.drawable.iw_click);
                    edtans4.setBackgroundResource(R.drawable.iw_click);


                    // Left column: prompts in stored order.
                    btnques1.setText(str55[0]);
                    btnques2.setText(str55[1]);
                    btnques3.setText(str55[2]);
                    btnques4.setText(str55[3]);

                    // The option buttons show the items to place, in stored order; each hides once
                    // placed.
                    btnoption1.setText(ques22[0]);
                    btnoption2.setText(ques22[1]);
                    btnoption3.setText(ques22[2]);
                    btnoption4.setText(ques22[3]);

                }
                //end MatchTheFollowing
//CR
                else if (qt.equals("CO")) {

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
                    // All six option buttons start hidden; the option count then shows three or
                    // six.
                    btncoopt1.setVisibility(View.GONE);
                    btncoopt2.setVisibility(View.GONE);
                    btncoopt3.setVisibility(View.GONE);
                    btncoopt4.setVisibility(View.GONE);
                    btncoopt5.setVisibility(View.GONE);
                    btncoopt6.setVisibility(View.GONE);


                    txtheader.setText(header[pos]);
                    // Two lines of question text split on "$"; at least two parts are needed.
                    String str22[] = questions[pos].split("\\$");

                    txtcoques1.setText(str22[0]);
                    txtcoques2.setText(str22[1]);

                    // Three options use one option row and six use two. Other counts show no
                    // options and leave both blanks hidden.
                    String stropt[] = options[pos].split("\\$");
                    int leng1 = stropt.length;

                    // Three options: the second option row is invisible but keeps its space.
                    if(leng1==3)
                    {
                        linercoques.setVisibility(View.VISIBLE);
                        linercoques1.setVisibility(View.VISIBLE);
                        linercoques2.setVisibility(View.INVISIBLE);
                        linercoans.setVisibility(View.VISIBLE);

                        edtcoans1.setVisibility(View.GONE);
                        edtcoans2.setVisibility(View.GONE);

                        // The answer's part count decides whether one or two blanks are shown.
                        final String strans[] = answers[pos].split("\\$");
                        int leng = strans.length;


                        if(leng==1)
                        {
                            edtcoans1.setVisibility(View.VISIBLE);
                            edtcoans1.setBackgroundResource(R.drawable.iw_click);
                            // Each blank is emptied and tagged "" so that onClick treats it as
                            // free.
                            edtcoans1.setText("");
                             edtcoans1.setTag("");
                            // Unfocusable blanks take no typing; text enters only through the
                            // option buttons.
                            edtcoans1.setFocusable(false);

                        }
                        else if(leng==2)
                        {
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


                        // Only the first three option buttons are used with three options.
                        btncoopt1.setVisibility(View.VISIBLE);
                        btncoopt2.setVisibility(View.VISIBLE);
                        btncoopt3.setVisibility(View.VISIBLE);
                        btncoopt1.setText("");
                        btncoopt2.setText("");
                        btncoopt3.setText("");
                        // Labels are taken from this question's options in stored order.
                        btncoopt1.setText(stropt[0]);
                        btncoopt2.setText(stropt[1]);
                        btncoopt3.setText(stropt[2]);
                    }
                    else if(leng1==6)
                    {
                        // Six options: both option rows are shown.
                        linercoques.setVisibility(View.VISIBLE);
                        linercoques1.setVisibility(View.VISIBLE);
                        linercoques2.setVisibility(View.VISIBLE);
                        linercoans.setVisibility(View.VISIBLE);

                        edtcoans1.setVisibility(View.GONE);
                        edtcoans2.setVisibility(View.GONE);

                        final String strans[] = answers[pos].split("\\$");
                        int leng = strans.length;


                        if(leng==1)
                        {
                            edtcoans1.setVisibility(View.VISIBLE);
                            edtcoans1.setBackgroundResource(R.drawable.iw_click);

                            edtcoans1.setText("");

                            edtcoans1.setTag("");
                            edtcoans1.setFocusable(false);
                        }
                        else if(leng==2)
                        {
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
                        // All six option buttons are shown, one per option part.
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

                        // The option labels are set in stored order; index 0 goes to btncoopt1.
                        btncoopt1.setText(stropt[0]);
                        btncoopt2.setText(stropt[1]);
                        btncoopt3.setText(stropt[2]);
                        btncoopt4.setText(stropt[3]);
                        btncoopt5.setText(stropt[4]);
                        btncoopt6.setText(stropt[5]);
                    }

                }
                //end ComprehensionRead

            }
        }
    }

	// Builds and shows the score dialog, with its result chart, counts and
	// the retry, report and exit actions.
    public void details() {
		// Full-screen translucent dialog over the quiz. Its row taps and buttons decide what the
		// next session loads, by writing click1 and review1 before relaunching.
		final Dialog scoredialog = new Dialog(rand_practice.this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		scoredialog.setContentView(R.layout.score);

		LinearLayout layout = (LinearLayout) scoredialog.findViewById(R.id.add);

		// A banner is loaded into the dialog's own ad area through MainActivity.load_addFromMain1
		// unless ads are removed.
		if (mPreferences.getString("remo", "").equals("okremove")) {

			add.setVisibility(View.GONE);
		} else {

			MainActivity.load_addFromMain1(layout);
		}
		scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (mPreferences.getString("remo", "").equals("okremove")) {

					add.setVisibility(View.GONE);
				} else {

					MainActivity.load_addFromMain1(add);
				}

			}
		});

		RelativeLayout tot, atten, skiped, right, wrong, notcom;

		tot = (RelativeLayout) scoredialog.findViewById(R.id.tot);
		atten = (RelativeLayout) scoredialog.findViewById(R.id.atten);
		skiped = (RelativeLayout) scoredialog.findViewById(R.id.skiped);
		right = (RelativeLayout) scoredialog.findViewById(R.id.right);
		wrong = (RelativeLayout) scoredialog.findViewById(R.id.wrong);
		notcom = (RelativeLayout) scoredialog.findViewById(R.id.notcom);

		TextView tot2, atten2, skiped2, right2, wrong2, notcom2;

		tot2 = (TextView) scoredialog.findViewById(R.id.tot2);
		atten2 = (TextView) scoredialog.findViewById(R.id.atten2);
		skiped2 = (TextView) scoredialog.findViewById(R.id.skiped2);
		right2 = (TextView) scoredialog.findViewById(R.id.right2);
		wrong2 = (TextView) scoredialog.findViewById(R.id.wrong2);
		notcom2 = (TextView) scoredialog.findViewById(R.id.notcom2);

		TextView skiped21, right21, wrong21, notcom21;

		skiped21 = (TextView) scoredialog.findViewById(R.id.skiped21);
		right21 = (TextView) scoredialog.findViewById(R.id.right21);
		wrong21 = (TextView) scoredialog.findViewById(R.id.wrong21);
		notcom21 = (TextView) scoredialog.findViewById(R.id.notcom21);

		// Every coloured element takes the stored theme colour.
		skiped21.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "") + ""));
		right21.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "") + ""));
		wrong21.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "") + ""));
		notcom21.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "") + ""));

		btnscoreok = (Button) scoredialog.findViewById(R.id.btnscoreok);

		Button btnscoreretry = (Button) scoredialog
				.findViewById(R.id.btnscoreretry);

		Button btnscorereport = (Button) scoredialog
				.findViewById(R.id.btnscorereport);
		btnscoreok.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "") + ""));
		btnscoreretry.setBackgroundColor(Color.parseColor(mPreferences
				.getString("color", "") + ""));
		btnscorereport.setBackgroundColor(Color.parseColor(mPreferences
				.getString("color", "") + ""));
		txttime = (TextView) scoredialog.findViewById(R.id.txttime);

		db = myDbHelper.getReadableDatabase();
		// The total comes from re-running the fresh-set query, so it equals mini, or fewer when
		// fewer rows match ttt.
		Cursor totcsr = db.rawQuery("select * from questiontable where "
				+ ttt + " ORDER BY RANDOM() " + "LIMIT " + mini, null);

		db = myDbHelper.getReadableDatabase();
		// The three result counts cover every row matching ttt, not just the ones loaded this
		// session.
		final Cursor rig = db
				.rawQuery(
						"select * from questiontable where ques_att = '1' AND ("
								+ ttt + ")", null);
		db = myDbHelper.getReadableDatabase();
		final Cursor rog = db
				.rawQuery(
						"select * from questiontable where ques_att = '2' AND ("
								+ ttt + ")", null);
		db = myDbHelper.getReadableDatabase();
		// '3' is written by assign() when a question is shown in answer mode and left unanswered,
		// so these rows count as skipped.
		final Cursor skp = db
				.rawQuery(
						"select * from questiontable where ques_att = '3' AND ("
								+ ttt + ")", null);
		// Not completed are the questions of this test that were never shown, not the unused
		// rest of the topics.
		final int nat = totcsr.getCount() - rig.getCount() - rog.getCount() - skp.getCount();

		// Example: mini 20, 30 matching rows, 8 right, 5 wrong and 3 skipped give total 20,
		// attempted 13, skipped 3 and not completed 20 - 8 - 5 - 3 = 4.
		tot2.setText("-  " + totcsr.getCount());
		// Attempted is right plus wrong; skipped rows are not included.
		atten2.setText("-  " + (rig.getCount() + rog.getCount()));
		skiped2.setText("-  " + skp.getCount());
		right2.setText("-  " + rig.getCount());
		wrong2.setText("-  " + rog.getCount());
		notcom2.setText("-  " + nat);

		int sk = skp.getCount();
		int ri = rig.getCount();
		int ro = rog.getCount();
		int no = nat;

		PieChart mChart = (PieChart) scoredialog.findViewById(R.id.chart1);
		// Slices show percentages of their sum, formatted below with PercentFormatter.
		mChart.setUsePercentValues(true);
		mChart.setDescription("");
		mChart.setDragDecelerationFrictionCoef(0.95f);
		mChart.setDrawHoleEnabled(true);
		mChart.setHoleColorTransparent(true);
		mChart.setTransparentCircleColor(Color.WHITE);
		// Hole and ring radii are given as percentages of the chart radius.
		mChart.setHoleRadius(58f);
		mChart.setTransparentCircleRadius(63f);
		mChart.setDrawCenterText(true);
		mChart.setRotationAngle(0);
		// enable rotation of the chart by touch
		mChart.setRotationEnabled(true);
		// The legend is turned off; the dialog's counted rows carry the category names.
		Legend l = mChart.getLegend();

		l.setEnabled(false);
		mChart.setCenterText("English Grammar\n" + "Random Test Results");

		// Slices grow in over 1.5 s.
		mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

		ArrayList<Entry> entries = new ArrayList<Entry>();
		// Only non-zero categories get a slice. Each slice keeps its category's x index: 0
		// skipped, 1 right, 2 wrong, 3 not completed. onValueSelected maps a slice back to a
		// category by that index.
		if (sk != 0)
			entries.add(new Entry(sk, 0));
		if (ri != 0)
			entries.add(new Entry(ri, 1));
		if (ro != 0)
			entries.add(new Entry(ro, 2));
		if (no != 0)
			entries.add(new Entry(no, 3));

		// Labels are added in the same category order as the entries.
		ArrayList<String> labels = new ArrayList<String>();
		if (sk != 0)
			labels.add("Skipped");
		if (ri != 0)
			labels.add("Right");
		if (ro != 0)
			labels.add("Wrong");
		if (no != 0)
			labels.add("Not Completed");

		PieDataSet dataset = new PieDataSet(entries, "");
		dataset.setSelectionShift(6f);

		// One colour per present category, in the same order, so each slice gets its category's
		// colour.
		ArrayList<Integer> colors = new ArrayList<Integer>();

		if (sk != 0)
			colors.add(Color.rgb(184, 97, 229));
		if (ri != 0)
			colors.add(Color.rgb(52, 184, 58));
		if (ro != 0)
			colors.add(Color.rgb(242, 64, 64));
		if (no != 0)
			colors.add(Color.rgb(246, 180, 65));

		dataset.setColors(colors);

		// Labels and data set are joined into the chart data.
		PieData data = new PieData(labels, dataset);
		// With percent values turned on, PercentFormatter shows each slice value as a percentage.
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);
		mChart.setData(data);

		// undo all highlights
		mChart.highlightValues(null);

		mChart.invalidate();

		// Tapping Right relaunches in show-answers mode with click1 1, loading only rows marked
		// '1'. With none, a message is shown instead.
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (rig.getCount() == 0) {

					Toast.makeText(getBaseContext(),
							"Questions not Available", Toast.LENGTH_SHORT)
							.show();
				} else {

					// review1 1 makes the new screen draw stored results instead of grading.
					edit.putInt("review1", 1);
					edit.commit();
					edit.putInt("click1", 1);
					edit.commit();
					dia = 1;
					// finish() then startActivity() replaces this screen with a new instance,
					// whose onCreate reads the new settings.
					Intent i = new Intent(rand_practice.this,
							rand_practice.class);
					finish();
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);

				}
			}
		});
		// Wrong: the same relaunch with click1 2, showing rows marked '2' in show-answers mode.
		wrong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (rog.getCount() == 0) {

					Toast.makeText(getBaseContext(),
							"Questions not Available", Toast.LENGTH_SHORT)
							.show();
				} else {
					edit.putInt("review1", 1);
					edit.commit();
					edit.putInt("click1", 2);
					edit.commit();
					dia = 1;
					Intent i = new Intent(rand_practice.this,
							rand_practice.class);
					finish();
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);

				}
			}
		});

		// Skipped: click1 3 with review1 0, so rows marked '3' are loaded and can be answered
		// again.
		skiped.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (skp.getCount() == 0) {

					Toast.makeText(getBaseContext(),
							"Questions not Available", Toast.LENGTH_SHORT)
							.show();
				} else {

					// Answer mode, so each loaded question is graded anew.
					edit.putInt("review1", 0);
					edit.commit();
					edit.putInt("click1", 3);
					edit.commit();
					dia = 0;
					Intent i = new Intent(rand_practice.this,
							rand_practice.class);
					finish();
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}
		});
		// Not completed: click1 4 loads rows still at '0' in answer mode.
		notcom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The check uses nat, the computed count, rather than the number of rows at '0'.
				if (nat == 0) {

					Toast.makeText(getBaseContext(),
							"Questions not Available", Toast.LENGTH_SHORT)
							.show();
				} else {

					edit.putInt("review1", 0);
					edit.commit();
					edit.putInt("click1", 4);
					edit.commit();
					dia = 0;
					Intent i = new Intent(rand_practice.this,
							rand_practice.class);
					finish();
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}
		});
		// Time taken is shown only for a Test in answer mode.
		if (type.equals("Practice")) {

			txttime.setVisibility(View.INVISIBLE);
		} else if (type.equals("Test")) {

			review1 = gram.getInt("review1", 0);
			edit.commit();
			if (review1 == 0) {

				txttime.setVisibility(View.VISIBLE);
				// Stopping the clock freezes the value read on the next line.
				time.stop();
				txttime.setText("Time Taken: " + time.getText().toString());
			} else {

				txttime.setVisibility(View.INVISIBLE);
			}

		}

		// Retry resets the mode flags, clears every result, and relaunches with a fresh random
		// set.
		btnscoreretry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dia = 0;
				edit.putInt("review1", 0);
				edit.commit();
				edit.putInt("click1", 0);
				edit.commit();
				// These updates have no WHERE clause, so rows outside ttt lose their ans_pos and
				// ques_att values too.
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='0';");
				System.out.println("UPDATE questiontable SET ans_pos='0';");
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='0';");
				System.out.println("UPDATE questiontable SET ques_att='0';");
				// With click1 0 the new instance loads a fresh random set and raises recount.
				Intent i = new Intent(rand_practice.this, rand_practice.class);
				finish();
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}
		});
		// Report relaunches with review1 1 and click1 0: a new random set in which already
		// answered rows show their results, and the rest highlight the correct choice without
		// grading.
		btnscorereport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dia = 1;
				// Results are not cleared, so the new set can still show what was answered.
				edit.putInt("review1", 1);
				edit.commit();
				edit.putInt("click1", 0);
				edit.commit();
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {

						Intent intent = new Intent(rand_practice.this,
								rand_practice.class);
						finish();
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_left);
					}
				}, 100);

			}
		});

		// OK clears all results, then leaves. With an interstitial ready, the activity finishes
		// only when the ad is closed.
		btnscoreok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dia = 0;
				edit.putInt("click1", 0);
				edit.commit();

				edit.putInt("review1", 0);
				edit.commit();
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='0';");
				System.out.println("UPDATE questiontable SET ans_pos='0';");
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='0';");
				System.out.println("UPDATE questiontable SET ques_att='0';");

				// With ads removed, the activity finishes at once.
				if (mPreferences.getString("remo", "").equals("okremove")) {
					finish();
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_right);
				} else {

					// The interstitial is shown only if it has already loaded; finish() then waits
					// for onAdClosed.
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
						interstitialAd.setAdListener(new AdListener() {
							private void startGame() {
								finish();
								overridePendingTransition(
										R.anim.slide_in_right,
										R.anim.slide_out_right);
							}

							@Override
							public void onAdClosed() {
								startGame();
							}
						});
					} else {

	
						// No ad is ready, so the activity finishes at once.
						finish();
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);
					}
				}
				// dismiss() fires the dismiss listener below, which repeats the reset and the exit
				// steps.
				scoredialog.dismiss();
			}
		});

		// Any dismissal, including the back key on the dialog, resets indpra, the mode flags and
		// every row's results, then leaves the activity the same way as OK.
		scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				// indpra starts again from 0 for the next session.
				MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);
				dia = 0;
				edit.putInt("click1", 0);
				edit.commit();

				edit.putInt("review1", 0);
				edit.commit();
				// As with Retry, the updates cover every row of questiontable.
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='0';");
				System.out.println("UPDATE questiontable SET ans_pos='0';");
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='0';");
				System.out.println("UPDATE questiontable SET ques_att='0';");

				// Exit as for OK: at once, or after an interstitial is closed.
				if (mPreferences.getString("remo", "").equals("okremove")) {
					finish();
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_right);
				} else {

					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
						interstitialAd.setAdListener(new AdListener() {
							private void startGame() {
								finish();
								overridePendingTransition(
										R.anim.slide_in_right,
										R.anim.slide_out_right);
							}

							@Override
							public void onAdClosed() {

								startGame();
							}
						});
					} else {

						finish();
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);
					}
				}

			}

		});

		scoredialog.show();
	}

	/**
	 * Back never leaves directly; it always opens the confirmation dialog built in back().
	 */
	@Override
	public void onBackPressed() {
		back();
	}

    /**
     * Three-way dialog: continue closes it, the main button opens the score dialog, and close
     * resets every result and leaves.
     */
    public void back() {
        final Dialog diamain = new Dialog(rand_practice.this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.submit);

        final TextView txtno = (TextView) diamain.findViewById(R.id.txtcontinue);
        final TextView txtyes = (TextView) diamain.findViewById(R.id.txtsubmit);
        final TextView txtremove = (TextView) diamain.findViewById(R.id.txtclose);
        Button bt = (Button) diamain.findViewById(R.id.version2);

        bt.setTextColor(Color.WHITE);

        txtno.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        txtyes.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        txtremove.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        bt.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        // dia 0 labels the main button "Submit" and 1 labels it "Show Result"; both open
        // details().
        if(dia==0) {
            txtyes.setText("Submit");
        }else{
            txtyes.setText("Show Result");
        }
        // Continue just closes the dialog and returns to the question on screen.
        txtno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diamain.dismiss();

            }
        });

        // details() opens over this dialog, which is then dismissed.
        txtyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                details();
                diamain.dismiss();
            }
        });

        // Close discards the session without showing a score.
        txtremove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // indpra and both mode flags go back to 0 so the next launch starts a fresh random
                // set.
                MainActivity.sharedPrefAddInt("indpra",0,mPreferences);

                edit.putInt("review1", 0);
                edit.commit();

                edit.putInt("click1", 0);
                edit.commit();

                dia = 0;

                // Every row's ans_pos and ques_att go back to '0', not just this topic's.
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos='0';");
                System.out.println("UPDATE questiontable SET ans_pos='0';");

                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ques_att='0';");
                System.out.println("UPDATE questiontable SET ques_att='0';");

                // frame1, frame2 and frame3 are handled alike. For any other value the reset and
                // dismiss still happen, but the activity stays open.
                if(frame.equals("frame1")) {
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                    } else if (interstitialAd.isLoaded()) {
                        interstitialAd.show();

                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                finish();
                                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                            }
                        });
                    } else {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                    }
                }
                if(frame.equals("frame2")) {
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                    }
                    else if (interstitialAd.isLoaded()) {
                        interstitialAd.show();

                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                finish();
                                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                            }
                        });
                    } else {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                    }
                }
                if(frame.equals("frame3")) {
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                    }  else if (interstitialAd.isLoaded()) {
                        interstitialAd.show();

                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                finish();
                                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                            }
                        });
                    } else {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                    }
                }
               // The dialog is dismissed whichever exit path ran.
               diamain.dismiss();
            }
        });
        diamain.show();

    }



    /**
     * Handles the MF and CO option buttons in answer mode. Taps in show-answers mode, and taps
     * from other views routed here such as read-only check boxes, do nothing.
     */
    @Override
    public void onClick(View v) {
        // Placement is accepted only in answer mode (review1 0).
        review1=gram.getInt("review1", 0);
        edit.commit();
        if (review1 == 0) {
            // MF: the tapped option goes into the first empty slot, top to bottom, taking the
            // option's tag. The slot is enabled so a later touch can clear it, and the option is
            // hidden. Example: with slots 1 and 2 filled, tapping option 4 fills slot 3 with tag
            // 4.
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {


                    // Option 1. With all four slots filled, nothing is placed and the button stays
                    // visible.
                    case R.id.btnoption1:
                        if (edtans1.getText().length() == 0) {
                            edtans1.setTag(btnoption1.getTag());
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
                        // mfans() grades only once all four slots hold text, so it is called after
                        // every placement.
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

                    // Option 4 follows the same order: slot 1, 2, 3, then 4.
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


                }

            } else if (qtype[pos].equals("CO")) {
                // CO: the same placement rule with up to two blanks, checking blank 1 before blank
                // 2.
                switch (v.getId()) {




                    // Option 1 goes into the first empty blank and is hidden until that blank is
                    // cleared.
                    case R.id.btncoopt1:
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
                        // coans() grades once the needed blanks hold text and the first is still
                        // enabled.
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
                    // Option 6 is shown only when the question has six options.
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

                }

            }
        }
    }

    /**
     * In answer mode, clears a filled MF slot or CO blank and shows the option it came from again.
     * Returns false so the view still handles the event itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Clearing is allowed only in answer mode.
        review1=gram.getInt("review1", 0);
        edit.commit();
        if (review1 == 0) {
            // The question type on screen decides which set of slots applies.
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {

                    case R.id.btnans1:
                        // A touch sends several events. The first clears the slot and sets its tag
                        // to "", after which no option tag matches, so later events change
                        // nothing. The slot's Integer tag equals the tag of the one option button
                        // it took.
                        if (edtans1.getTag().equals(btnoption1.getTag()) && edtans1.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag().equals(btnoption2.getTag()) && edtans1.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag().equals(btnoption3.getTag()) && edtans1.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag().equals(btnoption4.getTag()) && edtans1.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        }
                        break;

                    // Slot 2 is cleared the same way, and the option button whose tag it holds
                    // becomes visible again.
                    case R.id.btnans2:
                        if (edtans2.getTag().equals(btnoption1.getTag()) && edtans2.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag().equals(btnoption2.getTag()) && edtans2.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag().equals(btnoption3.getTag()) && edtans2.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag().equals(btnoption4.getTag()) && edtans2.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        }
                        break;

                    case R.id.btnans3:
                        if (edtans3.getTag().equals(btnoption1.getTag()) && edtans3.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag().equals(btnoption2.getTag()) && edtans3.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag().equals(btnoption3.getTag()) && edtans3.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag().equals(btnoption4.getTag()) && edtans3.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        }
                        break;

                    case R.id.btnans4:
                        if (edtans4.getTag().equals(btnoption1.getTag()) && edtans4.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag().equals(btnoption2.getTag()) && edtans4.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag().equals(btnoption3.getTag()) && edtans4.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag().equals(btnoption4.getTag()) && edtans4.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        }
                        break;

                }
            } else if (qtype[pos].equals("CO")) {
                // CO blanks use the same matching over the six CO option tags.
                switch (v.getId()) {

                    case R.id.edtcoans1:
                        // Example: blank 1 tagged 5 shows btncoopt5 again and becomes empty.
                        if (edtcoans1.getTag().equals(btncoopt1.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt1.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt2.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt2.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt3.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt3.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt4.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt4.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt5.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt5.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt6.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt6.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        }
                        break;

                    // Second blank, with the same matching.
                    case R.id.edtcoans2:
                        if (edtcoans2.getTag().equals(btncoopt1.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt1.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt2.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt2.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        }else if (edtcoans2.getTag().equals(btncoopt3.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt3.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        }else if (edtcoans2.getTag().equals(btncoopt4.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt4.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        }else if (edtcoans2.getTag().equals(btncoopt5.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt5.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        }else if (edtcoans2.getTag().equals(btncoopt6.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt6.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        }



                        break;
                    default:
                        break;
                }
            }
        }
        // Returning false lets the EditText's own handling run after this listener.
        return false;
    }

	/*
	 * Random practice quiz: answer checking, storing results, timed answer
	 * handling and chart-driven restarts.
	 */
	public void mfans() {
		// Grades the MF question once every slot holds text, and does nothing until then. words
		// holds the four answers in slot order.
		String words[] = answers[pos].split("\\$");

		// Any empty slot means the answer is incomplete.
		if (edtans1.getText().length() != 0 && edtans2.getText().length() != 0
				&& edtans3.getText().length() != 0
				&& edtans4.getText().length() != 0) {
			// Disabling the slots locks the answer, since a disabled view's touch listener is not
			// called.
			edtans1.setEnabled(false);
			edtans2.setEnabled(false);
			edtans3.setEnabled(false);
			edtans4.setEnabled(false);

			// mfstored gets the four slot texts joined by "$", the form assign() splits when
			// showing the result.
			for (int i = 0; i < words.length; i++) {
				mfstored[pos] = edtans1.getText().toString()
						+  "$"
						+ edtans2.getText().toString() 
						+ "$" + edtans3.getText().toString()
						+  "$"
						+ edtans4.getText().toString();
			}

			db = myDbHelper.getWritableDatabase();
			// ans_pos keeps the joined texts for the read-only view; the values are passed as
			// bound arguments.
			db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
					new Object[] { mfstored[pos], uid[pos] });

			// count is today's session number from recount.
			int count = gram.getInt("recount", 0);

			db = myDbHelper.getWritableDatabase();

			// One testreview row per graded MF answer.
			ContentValues values = new ContentValues();
			values.put("uid", uid[pos]);

			// clickid gets the joined slot texts here instead of a choice number.
			values.put("clickid", mfstored[pos]);
			values.put("date", strDate);

			values.put("count", count);
			values.put("testtype", "Random");
			values.put("title", "Random Test");
			db.insert("testreview", null, values);
			System.out.println(uid[pos] + "--" + strDate + "--" + count);
			System.out.println("Data added to testreview table");
			db.close();

			// Each slot is painted right or wrong by comparing it with the answer at the same
			// index, ignoring case.
			if (edtans1.getText().toString().equalsIgnoreCase(words[0])) {
				edtans1.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans1.setBackgroundResource(R.drawable.iw_rong);
			}
			if (edtans2.getText().toString().equalsIgnoreCase(words[1])) {
				edtans2.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans2.setBackgroundResource(R.drawable.iw_rong);
			}
			if (edtans3.getText().toString().equalsIgnoreCase(words[2])) {
				edtans3.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans3.setBackgroundResource(R.drawable.iw_rong);
			}
			if (edtans4.getText().toString().equalsIgnoreCase(words[3])) {
				edtans4.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans4.setBackgroundResource(R.drawable.iw_rong);
			}

			// The question is right only if all four slots match. Example: answers is$are$was$were
			// and slots is, was, are, were leave slots 2 and 3 wrong, so ques_att becomes '2' and
			// the hint reads "1.is,2.are,3.was,4.were".
			if (edtans1.getText().toString().equalsIgnoreCase(words[0])
					&& edtans2.getText().toString().equalsIgnoreCase(words[1])
					&& edtans3.getText().toString().equalsIgnoreCase(words[2])
					&& edtans4.getText().toString().equalsIgnoreCase(words[3])) {
				db = myDbHelper.getWritableDatabase();

				db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
						+ uid[pos] + "' ;");
			} else {
				db = myDbHelper.getWritableDatabase();

				db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
						+ uid[pos] + "' ;");
				// A wrong MF answer shows the full answer list under the slots.
				txtmfans.setVisibility(View.VISIBLE);
				txtmfans.setText("1." + words[0] + "," + "2." + words[1] + ","
						+ "3." + words[2] + "," + "4." + words[3]);
			}
			// Two seconds to see the marks, then the next question.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					pos++;
					assign();
				}
			}, 2000);

		}

	}

	/**
	 * Grades a CO question once its blanks are filled: stores the text, logs it to testreview,
	 * paints and records the result, and advances after three seconds. The enabled check on the
	 * first blank makes it run once per question, because it disables the blanks itself and later
	 * calls from onClick fall through.
	 */
	public void coans() {
		// The answer's part count decides one or two blanks, matching what assign() showed.
		String words[] = answers[pos].split("\\$");

		// One answer part means one blank.
		if (words.length == 1) {
			// onClick enabled the blank when filling it, and this block disables it, so grading
			// happens only once.
			if (edtcoans1.getText().length() != 0 && edtcoans1.isEnabled()) {
				edtcoans1.setEnabled(false);
				edtcoans1.setFocusable(false);

				for (int i = 0; i < words.length; i++) {
					costored[pos] = edtcoans1.getText().toString();
				}

				// ans_pos keeps the blank's text for the read-only view.
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
						new Object[] { costored[pos], uid[pos] });
				// count is today's session number.
				int count = gram.getInt("recount", 0);

				db = myDbHelper.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put("uid", uid[pos]);

				values.put("clickid", costored[pos]);
				values.put("date", strDate);

				values.put("count", count);
				values.put("testtype", "Random");
				values.put("title", "Random Test");
				db.insert("testreview", null, values);
				System.out.println(uid[pos] + "--" + strDate + "--" + count);
				System.out.println("Data added to testreview table");
				db.close();

				// Compared ignoring case: "Has" matches "has".
				if (edtcoans1.getText().toString().equalsIgnoreCase(words[0])) {
					edtcoans1.setBackgroundResource(R.drawable.iw_right);
				} else {
					edtcoans1.setBackgroundResource(R.drawable.iw_rong);
				}

				// Right only if the blank equals the answer; otherwise '2' and the hint "1.x".
				if (edtcoans1.getText().toString().equalsIgnoreCase(words[0])) {
					db = myDbHelper.getWritableDatabase();

					db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");
				} else {
					db = myDbHelper.getWritableDatabase();

					db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
							+ uid[pos] + "' ;");
					txtmfans.setVisibility(View.VISIBLE);
					txtmfans.setText("1." + words[0]);
				}
				// Three seconds to see the marks, then the next question.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						pos++;
						assign();
					}
				}, 3000);

			}
		} else if (words.length == 2) {
			// Two blanks must both hold text, and the first must still be enabled.
			if (edtcoans1.getText().length() != 0
					&& edtcoans2.getText().length() != 0
					&& edtcoans1.isEnabled()) {
				edtcoans1.setEnabled(false);
				edtcoans2.setEnabled(false);
				edtcoans1.setFocusable(false);
				edtcoans2.setFocusable(false);

				for (int i = 0; i < words.length; i++) {
					// Stored as "first$second", the form assign() splits back.
					costored[pos] = edtcoans1.getText().toString() + "$"
							+ edtcoans2.getText().toString();
				}

				// ans_pos keeps both texts for the read-only view.
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
						new Object[] { costored[pos], uid[pos] });

				int count = gram.getInt("recount", 0);

				db = myDbHelper.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put("uid", uid[pos]);

				values.put("clickid", costored[pos]);
				values.put("date", strDate);

				values.put("count", count);
				values.put("testtype", "Random");
				values.put("title", "Random Test");
				db.insert("testreview", null, values);
				System.out.println(uid[pos] + "--" + strDate + "--" + count);
				System.out.println("Data added to testreview table");
				db.close();

				// Each blank is painted against the answer part at the same index.
				if (edtcoans1.getText().toString().equalsIgnoreCase(words[0])) {
					edtcoans1.setBackgroundResource(R.drawable.iw_right);
				} else {
					edtcoans1.setBackgroundResource(R.drawable.iw_rong);
				}
				if (edtcoans2.getText().toString().equalsIgnoreCase(words[1])) {
					edtcoans2.setBackgroundResource(R.drawable.iw_right);
				} else {
					edtcoans2.setBackgroundResource(R.drawable.iw_rong);
				}
				// Both parts must match for '1'.
				if (edtcoans1.getText().toString().equalsIgnoreCase(words[0])
						&& edtcoans2.getText().toString()
								.equalsIgnoreCase(words[1])) {
					db = myDbHelper.getWritableDatabase();

					db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");
				} else {
					db = myDbHelper.getWritableDatabase();

					db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
							+ uid[pos] + "' ;");
					txtmfans.setVisibility(View.VISIBLE);
					txtmfans.setText("1." + words[0] + "2." + words[1]);
				}
				// Three seconds before the next question.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						pos++;
						assign();
					}
				}, 3000);

			}
		}

	}

	/**
	 * The banner is reloaded each time the screen comes back, unless ads are removed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (mPreferences.getString("remo", "").equals("okremove")) {
			add.setVisibility(View.GONE);

		} else {
			MainActivity.load_addFromMain1(add);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * A pending countdown would still call onFinish and its timeout handler after the activity is
	 * gone, so it is cancelled first.
	 */
	@Override
	protected void onDestroy() {
		if (waitTimer != null) {
			waitTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Back opens the confirmation dialog, Menu is swallowed, and other keys go to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		if (key == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			// Returns false after opening the dialog, so the key counts as not handled here.
			return false;
		} else if (key == KeyEvent.KEYCODE_MENU) {
			// true consumes the Menu key, so no options menu opens.
			return true;
		} else if (key == KeyEvent.KEYCODE_HOME) {
			return false;
		}

		return super.onKeyDown(key, event);
	}

	/**
	 * Maps a tapped pie slice to the same relaunch as the matching row in the score dialog, using
	 * the category indexes set in details(). A null entry means nothing was picked.
	 */
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
		if (e == null)
			return;

		Log.i("VAL SELECTED", "Value: " + e.getVal() + ", xIndex: "
				+ e.getXIndex() + ", DataSet index: " + dataSetIndex);

		// Index 0, skipped: answer again with click1 3.
		if (e.getXIndex() == 0) {

			edit.putInt("review1", 0);
			edit.commit();
			edit.putInt("click1", 3);
			edit.commit();
			dia = 0;
			Intent intage = new Intent(rand_practice.this, rand_practice.class);
			finish();
			startActivity(intage);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		} else if (e.getXIndex() == 1) {
			// Index 1, right: show-answers mode with click1 1.
			edit.putInt("review1", 1);
			edit.commit();
			edit.putInt("click1", 1);
			edit.commit();
			dia = 1;
			Intent intage = new Intent(rand_practice.this, rand_practice.class);
			finish();
			startActivity(intage);

			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		} else if (e.getXIndex() == 2) {

			// Index 2, wrong: show-answers mode with click1 2.
			edit.putInt("review1", 1);
			edit.commit();
			edit.putInt("click1", 2);
			edit.commit();
			dia = 1;
			Intent intage = new Intent(rand_practice.this, rand_practice.class);
			finish();
			startActivity(intage);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		} else if (e.getXIndex() == 3) {

			// Index 3, not completed: answer again with click1 4.
			edit.putInt("review1", 0);
			edit.commit();
			edit.putInt("click1", 4);
			edit.commit();
			dia = 0;
			Intent intage = new Intent(rand_practice.this, rand_practice.class);
			finish();
			startActivity(intage);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		}
	}

	/**
	 * Clearing a selection only logs.
	 */
	@Override
	public void onNothingSelected() {
		Log.i("PieChart", "nothing selected");
	}

	/**
	 * Grades an MR question once the last pick is made. The countdown is stopped so it cannot time
	 * out during grading. Marking runs after 100 ms and writes ques_att; at 2 s the pick list str1
	 * is stored in ans_pos and testreview, and the next question is drawn. Both steps are posted
	 * to the main thread and run in that order.
	 */
	public void mr_correct() {
		// The wave is hidden because the countdown no longer applies.
		waveProgress.setVisibility(View.GONE);
		waitTimer.cancel();
		isRunning = false;
		// Marking is posted 100 ms ahead.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// ansClicked[i] holds the index into ques of the option picked in slot i, or -1 if
				// none was picked. Picked options turn green if listed in answer and red if not.
				// Unpicked options that were correct are tinted green to reveal them. One wrong
				// pick makes the whole question wrong.
				boolean allRight = true;
				for (int i = 0; i < queslen; i++) {
					System.out.println("i = " + i);
					String queschk = "";
					if (ansClicked[i] != -1) {
						queschk = ques[ansClicked[i]];

						boolean ansExist = false;
						for (int j = 0; j < ansLen; j++) {
							if (queschk.equals(answer[j])) {
								ansExist = true;
								but1[i].setTextColor(Color
										.parseColor("#5BDB6B"));
								but1[i].setBackgroundResource(0);
							}
						}
						if (!ansExist) {
							allRight = false;
							but1[i].setTextColor(Color.parseColor("#EC3C3C"));
							but1[i].setBackgroundResource(0);

							// '2' is written once for each wrong pick, inside the loop, so the row
							// is counted under Wrong.
							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
									+ uid[pos] + "' ;");

						}

					} else {
						queschk = ques[i];
						for (int j = 0; j < ansLen; j++) {
							if (queschk.equals(answer[j])) {
								but1[i].setTextColor(Color
										.parseColor("#5BDB6B"));
							}
						}
					}

				}
				// Example: options a$b$c$d, answers b$d, picks a and d. a is red and writes '2', d
				// is green, the unpicked b gets green text, and '1' is not written.
				if (allRight) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");
				}

			}
		}, 100);

		// Storing is posted 2 s ahead, after the marking above.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				// str1 still holds this question's picks, because assign() clears it only when
				// building the next MR question.
				mrstored[pos] = str1;
				db = myDbHelper.getWritableDatabase();
				// ans_pos gets str1 such as ",0,3"; assign() drops the first comma and splits the
				// rest to show the picks.
				db.execSQL("UPDATE questiontable SET ans_pos='" + str1
						+ "' where uid='" + uid[pos] + "';");
				// count is today's session number.
				int count = gram.getInt("recount", 0);

				db = myDbHelper.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put("uid", uid[pos]);

				// clickid gets the pick list as text.
				values.put("clickid", str1);
				values.put("date", strDate);

				values.put("count", count);
				values.put("testtype", "Random");
				values.put("title", "Random Test");
				db.insert("testreview", null, values);
				System.out.println(uid[pos] + "--" + strDate + "--" + count);
				System.out.println("Data added to testreview table");
				db.close();

				// The advance follows the stores, so the next question sees the saved result when
				// it is revisited.
				pos++;
				assign();
			}
		}, 2000);
	}

	/**
	 * IW counterpart of mr_correct(): the same timing and database writes, using but and str
	 * instead of but1 and str1.
	 */
	public void iw_correct() {
		waveProgress.setVisibility(View.GONE);
		waitTimer.cancel();
		isRunning = false;
		// Marking after 100 ms: picked options turn green if listed in answer and red if not. Each
		// red pick writes '2', and '1' is written only when no pick missed.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				boolean allRight = true;
				for (int i = 0; i < queslen; i++) {
					System.out.println("i = " + i);
					String queschk = "";
					if (ansClicked[i] != -1) {
						queschk = ques[ansClicked[i]];

						boolean ansExist = false;
						for (int j = 0; j < ansLen; j++) {
							if (queschk.equals(answer[j])) {
								ansExist = true;
								but[i].setTextColor(Color.parseColor("#5BDB6B"));
								but[i].setBackgroundResource(0);
							}
						}
						if (!ansExist) {
							allRight = false;
							but[i].setTextColor(Color.parseColor("#EC3C3C"));
							but[i].setBackgroundResource(0);
							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
									+ uid[pos] + "' ;");
						}

					} else {
						queschk = ques[i];
						for (int j = 0; j < ansLen; j++) {
							if (queschk.equals(answer[j])) {
								but[i].setTextColor(Color.parseColor("#5BDB6B"));
							}
						}
					}

				}
				if (allRight) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");
				}

			}
		}, 100);

		// At 2 s the picks are stored and the next question is drawn.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				// iwstored and ans_pos get the comma-led pick list, e.g. ",1,3".
				iwstored[pos] = str;
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='" + str
						+ "' where uid='" + uid[pos] + "';");
				int count = gram.getInt("recount", 0);

				db = myDbHelper.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put("uid", uid[pos]);

				values.put("clickid", str);
				values.put("date", strDate);

				values.put("count", count);
				values.put("testtype", "Random");
				values.put("title", "Random Test");
				db.insert("testreview", null, values);
				System.out.println(uid[pos] + "--" + strDate + "--" + count);
				System.out.println("Data added to testreview table");
				db.close();

				// The advance follows the stores, as in mr_correct().
				pos++;
				assign();
			}
		}, 2000);
	}

	/**
	 * Timeout path for MR, run from the countdown's onFinish. It reveals the correct options not
	 * picked and stores nothing, so ques_att stays at the '3' written when the question was shown.
	 * It advances after two seconds; picks made before the timeout keep their marks.
	 */
	public void mr_correct1() {

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Only unpicked options are checked; picked boxes keep their pick background.
				for (int i = 0; i < queslen; i++) {
					System.out.println("i = " + i);
					String queschk = "";
					if (ansClicked[i] == -1) {
						queschk = ques[i];
						for (int j = 0; j < ansLen; j++) {
							if (queschk.equals(answer[j])) {
								but1[i].setTextColor(Color
										.parseColor("#5BDB6B"));
								but1[i].setBackgroundResource(0);
							}
						}
					}
				}

			}
		}, 100);
		// Two seconds later the next question is drawn.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				pos++;
				assign();
			}
		}, 2000);
	}

	/**
	 * IW timeout path, the same as mr_correct1() but on but. It also cancels the timer, which has
	 * already finished when onFinish calls it.
	 */
	public void iw_correct1() {
		// Clearing isRunning lets the next MR or IW question start its own countdown.
		waitTimer.cancel();
		isRunning = false;
		// Correct options the user did not pick get green text and lose their background.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < queslen; i++) {
					System.out.println("i = " + i);
					String queschk = "";
					if (ansClicked[i] == -1) {
						queschk = ques[i];
						for (int j = 0; j < ansLen; j++) {
							if (queschk.equals(answer[j])) {
								but[i].setTextColor(Color.parseColor("#5BDB6B"));
								but[i].setBackgroundResource(0);
							}
						}
					}
				}

			}
		}, 100);
		// Two seconds later the next question is drawn; ques_att stays at '3'.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				pos++;
				assign();
			}
		}, 2000);
	}

	/**
	 * Starts a ten-second countdown that drives waveProgress and, on expiry, runs the timeout
	 * handler chosen by sets.
	 */
	public void timeenew() {
		// Ten seconds in one-second steps. waitTimer keeps the last timer so that assign() and
		// taps can cancel it.
		waitTimer = new CountDownTimer(10000, 1000) {
			public void onTick(long millisUntilFinished) {
				// isRunning is set on ticks rather than at start, so it becomes true with the
				// first tick.
				isRunning = true;
				if (millisUntilFinished != 0) {
					System.out
							.println("--- " + (millisUntilFinished / 1000));
					waveProgress.setVisibility(View.VISIBLE);
					// Seconds left: 7400 ms gives 7, and the wave view shows that value.
					int ii = (int) millisUntilFinished / 1000;
					waveProgress.setProgress(ii);

				} else {
					onFinish();
				}
			}

			// On expiry the wave is hidden and the timeout handler for the current type runs.
			public void onFinish() {
				waveProgress.setVisibility(View.GONE);
				isRunning = false;
				waitTimer.cancel();

				// sets is 0 for other types, so a countdown that ends while such a question is on
				// screen does nothing here.
				if (sets == 1) {
					mr_correct1();
				} else if (sets == 2) {
					iw_correct1();
				}

			}
		};
		waitTimer.start();
	}

	/**
	 * Writes one int to the given preferences and commits synchronously, so the next read sees it;
	 * used to reset indpra when the activity starts.
	 */
	public static void sharedPrefAddInt(String key, int value,
			SharedPreferences pref) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(key, value);
		editor.commit();
	}

}
