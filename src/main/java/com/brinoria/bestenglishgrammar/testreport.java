/*
 * Shows a review of one finished quiz session. The date and count saved in the gram preferences
 * select rows of the testreview table, and their uid values fetch the matching questiontable rows
 * in the same order. Loading runs in an AsyncTask: onPreExecute builds the SQL text that
 * doInBackground needs, and onPostExecute calls assign once any question exists. assign draws the
 * item at pos, marking the recorded choice from clickid and the correct answer from answers with
 * backgrounds or text colours, while preview and next move pos by one before calling assign again.
 * Moving past the last item, the back key and the back label all end in onBackPressed, which may
 * first show an interstitial that onResume loads.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

/**
 * Registered as click and touch listener for the option buttons, answer fields and generated
 * checkboxes, but both callbacks below do nothing, so those widgets react only with their default
 * behaviour.
 */
public class testreport extends Activity implements OnClickListener, OnTouchListener {
	/**
	 * pos is the index into every per-question array; assign moves it back by one whenever a step
	 * leaves 0..totalquestions-1.
	 */
	int pos = 0, notat = 0, att = 0, wron = 0, k1 = 0, rit = 0, k = 0, cnt = 0, cnt1 = 0, i1 = 0;
	SQLiteDatabase db;
	DataBaseHelper myDbHelper;
	/**
	 * gram supplies the session keys cou1, dat1 and questy; mPreferences supplies the bar colour
	 * and the remo flag that turns ads off.
	 */
	SharedPreferences gram, mPreferences;
	Editor edit;
	/**
	 * c holds testreview rows and c1 questiontable rows; each is read fully into the arrays below
	 * while loading.
	 */
	Cursor c, c1, cv;
	Button doud, preview, next, choice1, choice2, choice3, choice4,btnscoreok;
	TextView btnq, btna, txtmfans ,txtnot, txtattend, txtright, txtwrong, txttime, txtincom ,txtlevel, txtheader, txtquestion ,txttot;
	TextView btnques1, btnques2, btnques3, btnques4;
	EditText edtans1, edtans2, edtans3, edtans4, edtcoans1, edtcoans2;
	FrameLayout frameq , frameques1, frameques2, frameques3, frameques4, frameoption1, frameoption2;
	LinearLayout framechoice1,framechoice3, add,linercoques,linercoques1,linercoques2,linercoans,linercoans1,linerpredicate,linerquestions;
	Button btnoption1, btnoption2, btnoption3, btnoption4, btncoopt1, btncoopt2, btncoopt3, btncoopt4, btncoopt5, btncoopt6;
	TextView txtcoques1, txtcoques2;
	PredicateLayoutUser predicate;
	/**
	 * Checkbox arrays for the IW and MR item types, rebuilt with 100 slots on every assign of that
	 * type; only the first count slots are filled.
	 */
	CheckBox but[], but1[];
	int right[], review1, wro, rig, rw[];
	String str = "", str1 = "";
	String cou1, dat1, iwstring, kkk, ss, sss, ord, ttt, iiii, frame, pratopic_id;
	/**
	 * Parallel arrays: id, uid and clickid are indexed by testreview row, topics_Id through
	 * answers by questiontable row, and assign reads both sets with the same pos.
	 */
	String[] id, uid, topics_Id, qtype, header, questions, options, answers, iwstored, costored, clickid, mfstored, mrstored;
	Chronometer time;
	int[] iwrw;
	long mLastStopTime;
	 /**
	  * Number of question rows loaded; it sizes the progress bar and bounds pos.
	  */
	 int totalquestions;
	  int mini;
	  boolean isChronometerRunnig = false;
	  long timeWhenStopped = 0;
	  int dia = 0;
	  ProgressBar progress;
	  String type;
	  Dialog scoredialog;
	  
	  	AdView adView,adView1;
		AdRequest request,adRequest1;
		/**
		 * Created only in onResume when ads are on, and onBackPressed reads it only on that same
		 * branch.
		 */
		InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.practicelayout);
		mPreferences = 
				getSharedPreferences("", MODE_PRIVATE);
				
		gram = getSharedPreferences("gram", MODE_PRIVATE);
		// cou1 and dat1 pick the saved session to review and go straight into the testreview
		// query.
		cou1 = gram.getString("cou1", "");
		dat1 = gram.getString("dat1", "");
		String questy = gram.getString("questy", "");
		edit = gram.edit(); 
		// questy only chooses the title text; nothing else on the screen depends on it.
		if (questy.equals("Practice")) {
			ss = "Practice Results";
		} else if (questy.equals("Test")) {
			ss = "Test Results";
		} else if (questy.equals("Random")) {
			ss = "Random Test Results";
		} else if (questy.equals("Randomqa")) {
			ss = "Random Q&A Results";
		}
		TextView txttitle = (TextView) findViewById(R.id.tit);
		TextView txtback = (TextView) findViewById(R.id.txt_back);
		
		txttitle.setText("" + ss);
		
		txtback.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		RelativeLayout re_bar=(RelativeLayout)findViewById(R.id.relay_tit);	
		// Both bars take their colour from the color string in mPreferences, which
		// Color.parseColor must be able to parse or it throws IllegalArgumentException.
		re_bar.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color","")));
		add=(LinearLayout)findViewById(R.id.linearadd);
		LinearLayout fram_bottom=(LinearLayout)findViewById(R.id.framebottom);
		fram_bottom.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color","")));
		
		// The database must be ready before loading starts; an IOException from createDataBase is
		// turned into an Error, so the activity cannot continue without it.
		myDbHelper = new DataBaseHelper(this);
		try {
			myDbHelper.createDataBase();
			System.out.println("createDataBase");
		} catch (IOException e) {
			System.out.println(e + "Unable to create database");
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();
			System.out.println("openDataBase");
		} catch (SQLException sqle) {
			throw sqle;
		}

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
		linercoans1 = (LinearLayout) findViewById(R.id.linercoans1);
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
		
		// Widgets used only for answering start hidden; assign shows the ones each question type
		// needs.
		doud.setVisibility(View.GONE);
		choice1.setVisibility(View.GONE);
		choice2.setVisibility(View.GONE);
		choice3.setVisibility(View.GONE);
		choice4.setVisibility(View.GONE);
		predicate.setVisibility(View.GONE);
		linerpredicate.setVisibility(View.GONE);

		linerquestions.setVisibility(View.GONE);
		txtmfans.setVisibility(View.INVISIBLE);

		// These listeners and tags lead to the empty onClick and to onTouch, which returns false,
		// so taps get only the widgets' own handling.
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

		// Answer fields stay disabled so the review cannot be typed into.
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

		// Non-cancelable dialog covers the screen from onPreExecute until onPostExecute dismisses
		// it.
		final ProgressDialog pro = new ProgressDialog(this);

		pro.setMessage("Loading please wait....");
		pro.setCancelable(false);

		AsyncTask<Void, Void, Void> aa = new AsyncTask<Void, Void, Void>() {
			// Runs on the UI thread before the background step and builds sss and ord, which
			// doInBackground needs. The query is assembled from dat1 and cou1, and cou1 is not
			// quoted, so it must be a bare number for the SQL to parse.
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pro.show();
				db = myDbHelper.getReadableDatabase();
				c = db.rawQuery("select * from testreview where date='"
						+ dat1 + "' and count=" + cou1 + " order by id ", null);

				System.out.println("select * from testreview where date='"
						+ dat1 + "' and count='" + cou1 + " 'order by id");
				// Arrays are sized from the cursor count, one slot per testreview row; columns 0
				// to 2 are read by position as id, uid and clickid.
				id = new String[c.getCount()];
				uid = new String[c.getCount()];
				clickid = new String[c.getCount()];
				c.getCount();
				sss = "";
				ord = "";
				// Worked example: uids 7 and 3 build sss as " or uid='7' or uid='3'" and ord as
				// ",uid='7' desc,uid='3' desc".
				for (int i = 0; i < c.getCount(); i++) {
					c.moveToPosition(i);
					id[i] = c.getString(0);
					uid[i] = c.getString(1);
					clickid[i] = c.getString(2);
					System.out.println("clickid----: " + clickid[i]);
					sss = sss + " or uid='" + uid[i] + "'";
					ord = ord + ",uid='" + uid[i] + "' desc";
					System.out.println("id----: " + id[i]);
					System.out.println("ord ----: " + ord);

				}
				// Drops the leading " or" and the leading comma, giving " uid='7' or uid='3'" and
				// "uid='7' desc,uid='3' desc". With no testreview rows both strings are empty and
				// substring(3) throws StringIndexOutOfBoundsException.
				sss = sss.substring(3);
				ord = ord.substring(1);
				System.out.println("splite---------" + sss);
				System.out.println("splite---------" + ord);
				System.out.println("select * from questiontable where " + sss
						+ " ORDER BY " + ord);

			}

			// Each term uid='x' desc sorts its matching row first, so rows return in testreview id
			// order; when each uid matches exactly one question row, index i here lines up with
			// clickid[i].
			@Override
			protected Void doInBackground(Void... params) {
				db = myDbHelper.getReadableDatabase();

				c1 = db.rawQuery("select * from questiontable where " + sss
						+ " ORDER BY " + ord + " ", null);
				topics_Id = new String[c1.getCount()];
				qtype = new String[c1.getCount()];
				header = new String[c1.getCount()];
				questions = new String[c1.getCount()];
				options = new String[c1.getCount()];
				answers = new String[c1.getCount()];
				totalquestions = c1.getCount();
				System.out.println("count-------: " + totalquestions);
				// Columns 1 and 3 to 7 are read by position, so the questiontable column order
				// must match these indices.
				for (int i = 0; i < c1.getCount(); i++) {
					c1.moveToPosition(i);
					topics_Id[i] = c1.getString(1);
					qtype[i] = c1.getString(3);
					header[i] = c1.getString(4);
					questions[i] = c1.getString(5);
					options[i] = c1.getString(6);
					answers[i] = c1.getString(7);
				}

				return null;

			}

			// Back on the UI thread; with zero question rows assign is never called and the item
			// area stays empty.
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				pro.dismiss();
				if (totalquestions > 0) {
					assign();
				}
			}

		};

		aa.execute();

		// Both buttons change pos first and rely on assign to undo a step that leaves the valid
		// range.
		preview.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				pos = pos - 1;

				assign();

			}
		});

		next.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				pos = pos + 1;
				assign();
			}
		});
	}

	/**
	 * Draws item pos: resets the shared widgets, then branches on qtype[pos] for TF, MC, MR, FB,
	 * IW and CO; any other type gets only the reset and the counters.
	 */
	public void assign() {

		// Preview visibility is set from pos before any clamping, so the button is hidden exactly
		// when the first item is requested.
		if (pos == 0) {
			preview.setVisibility(View.INVISIBLE);
		} else {
			preview.setVisibility(View.VISIBLE);
		}

		// A step past the end restores pos and leaves through onBackPressed; a step before the
		// start only restores pos.
		if (pos < 0) {
			pos = pos + 1;
			System.out.println("can not move previous");
		} else if (pos >= totalquestions) {
			pos = pos - 1;
			System.out.println("can not move next");
			onBackPressed();
		} else {
			time.setVisibility(View.INVISIBLE);

			// clear the buttons
			predicate.removeAllViews();
			predicate.setVisibility(View.GONE);
			linerpredicate.setVisibility(View.GONE);

			framechoice1.setVisibility(View.GONE);
			choice1.setVisibility(View.GONE);
			choice2.setVisibility(View.GONE);
			choice3.setVisibility(View.GONE);
			choice4.setVisibility(View.GONE);
			// Every choice returns to the neutral background and becomes non-clickable before a
			// branch adds the wrong and right marks.
			choice1.setBackgroundResource(R.drawable.listback_2);
			choice2.setBackgroundResource(R.drawable.listback_2);
			choice3.setBackgroundResource(R.drawable.listback_2);
			choice4.setBackgroundResource(R.drawable.listback_2);
			choice1.setClickable(false);
			choice2.setClickable(false);
			choice3.setClickable(false);
			choice4.setClickable(false);
			// The counter is 1-based: pos 2 of 10 items shows 3/10 and sets progress 3 of 10.
			txtlevel.setText((pos + 1) + "/" + totalquestions);
			progress.setMax(totalquestions);
			progress.setProgress(pos + 1);
			String type = qtype[pos];
			// True/false items show the first two $-separated options; the pattern escapes $
			// because split takes a regular expression.
			if (type.equals("TF")) {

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

				String options1[] = options[pos].split("\\$");
				int count = options1.length;

				choice1.setVisibility(View.VISIBLE);
				choice2.setVisibility(View.VISIBLE);

				framechoice1.setVisibility(View.VISIBLE);

				linerquestions.setVisibility(View.VISIBLE);
				txtheader.setText(header[pos]);

				txtquestion.setText(questions[pos]);

				choice1.setText(options1[0]);
				choice2.setText(options1[1]);

				// The recorded click paints its button wrong first, and the answer check after it
				// overwrites with right, so a correct pick shows only as right. Example: clickid 1
				// with an answer equal to option 1 ends with choice1 right. The answer is compared
				// ignoring case.
				if (clickid[pos].equals("1")) {
					choice1.setBackgroundResource(R.drawable.iw_rong);
				} else if (clickid[pos].equals("2")) {
					choice2.setBackgroundResource(R.drawable.iw_rong);
				}
				String ans = answers[pos];
				if (ans.equalsIgnoreCase(choice1.getText().toString())) {
					choice1.setBackgroundResource(R.drawable.iw_right);
				} else if (ans.equalsIgnoreCase(choice2.getText().toString())) {
					choice2.setBackgroundResource(R.drawable.iw_right);
				}
			}

			else if (type.equals("MC")) {
				// Multiple choice shows two or four buttons depending on how many $-separated
				// parts options holds; any other count leaves every choice hidden.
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

				String options1[] = options[pos].split("\\$");
				int count = options1.length;
				// An empty question string hides the question line so only the header shows.
				int queslen = questions[pos].length();

				if (count == 2) {

					framechoice1.setVisibility(View.VISIBLE);
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);

					txtheader.setText(header[pos]);

					if (queslen > 0) {
						linerquestions.setVisibility(View.VISIBLE);
					} else {
						linerquestions.setVisibility(View.GONE);
					}

					txtquestion.setText(questions[pos]);

					choice1.setText(options1[0]);
					choice2.setText(options1[1]);
					if (clickid[pos].equals("1")) {
						choice1.setBackgroundResource(R.drawable.iw_rong);
					} else if (clickid[pos].equals("2")) {
						choice2.setBackgroundResource(R.drawable.iw_rong);
					}
					String ans = answers[pos];
					if (ans.equalsIgnoreCase(choice1.getText().toString())) {
						choice1.setBackgroundResource(R.drawable.iw_right);
					} else if (ans.equalsIgnoreCase(choice2.getText()
							.toString())) {
						choice2.setBackgroundResource(R.drawable.iw_right);
					}

				}

				else if (count == 4) {

					framechoice1.setVisibility(View.VISIBLE);
					framechoice3.setVisibility(View.VISIBLE);
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					choice3.setVisibility(View.VISIBLE);
					choice4.setVisibility(View.VISIBLE);

					if (queslen > 0) {
						linerquestions.setVisibility(View.VISIBLE);
					} else {
						linerquestions.setVisibility(View.GONE);
					}

					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);

					choice1.setText(options1[0]);
					choice2.setText(options1[1]);
					choice3.setText(options1[2]);
					choice4.setText(options1[3]);

					if (clickid[pos].equals("1")) {
						choice1.setBackgroundResource(R.drawable.iw_rong);
					} else if (clickid[pos].equals("2")) {
						choice2.setBackgroundResource(R.drawable.iw_rong);
					} else if (clickid[pos].equals("3")) {
						choice3.setBackgroundResource(R.drawable.iw_rong);
					} else if (clickid[pos].equals("4")) {
						choice4.setBackgroundResource(R.drawable.iw_rong);
					}
					String ans = answers[pos];
					if (ans.equalsIgnoreCase(choice1.getText().toString())) {
						choice1.setBackgroundResource(R.drawable.iw_right);
					} else if (ans.equalsIgnoreCase(choice2.getText()
							.toString())) {
						choice2.setBackgroundResource(R.drawable.iw_right);
					} else if (ans.equalsIgnoreCase(choice3.getText()
							.toString())) {
						choice3.setBackgroundResource(R.drawable.iw_right);
					} else if (ans.equalsIgnoreCase(choice4.getText()
							.toString())) {
						choice4.setBackgroundResource(R.drawable.iw_right);
					}

				}
			} else if (type.equals("MR")) {
				// Multi-select items take their choices from the question text itself, one
				// checkbox per $-separated part, added to predicate after it was cleared above.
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
				linercoans1.setVisibility(View.GONE);
				linerquestions.setVisibility(View.GONE);

				predicate.setVisibility(View.VISIBLE);
				linerpredicate.setVisibility(View.VISIBLE);

				String options1[] = questions[pos].split("\\$");

				int count = options1.length;
				System.out.println("MR----Questions lenth----:" + count);

				txtheader.setText(header[pos]);

				// A new array of 100 is made each time, so a question with more than 100 parts
				// would not fit.
				but1 = new CheckBox[100];
				int[] mrans = new int[count];
				k = 0;
				while (k < count) {
					but1[k] = new CheckBox(this);
					but1[k].setText(" " + options1[k]);
					but1[k].setPadding(0, 8, 0, 8);
					but1[k].setTag(k);
					but1[k].setTextColor(Color.BLACK);
					but1[k].setBackgroundResource(R.drawable.defaulshape);
					but1[k].setBackgroundColor(0x000000);
					but1[k].setButtonDrawable(R.drawable.transparentshape);
					but1[k].setChecked(false);
					but1[k].setOnClickListener(this);
					predicate.addView(but1[k]);
					k++;
				}

				// The stored selection is clickid without its first character: empty means nothing
				// was picked, otherwise a comma list of option indices.
				String mr = clickid[pos].substring(1);
				System.out.println("MR values ----------" + mr);

				// With no pick, only options listed in answers get the correct-answer colour; the
				// rest keep the default look.
				if (mr.equals("")) {

					System.out.println("come to else");
					String mr1[] = answers[pos].split("\\$");

					int mrlenth = mr1.length;
					for (int i = 0; i < count; i++) {

						for (int j = 0; j < mrlenth; j++) {
							if (options1[i].equals(mr1[j])) {
								but1[i].setTextColor(Color.parseColor("#5BDB6B"));
								but1[i].setBackgroundResource(0);
							}
						}
					}
				}

				else {
					System.out.println("MR not sub ----------" + mr);
					System.out.println("MR sub ----------" + mr);
					String one[] = mr.split("\\,");
					System.out.println("MR splite ----------" + one);
					int count1 = one.length;

					// mrans starts at -1 for every option and each stored index i sets mrans[i] to
					// i, so an index of count or more throws ArrayIndexOutOfBoundsException and a
					// non-numeric part throws NumberFormatException.
					for (int j = 0; j < count; j++) {
						mrans[j] = -1;
					}

					// mark each selected option index
					for (int j = 0; j < count1; j++) {
						System.out.println("MR loop ----------" + one);
						int x_sign = Integer.parseInt(one[j]);
						int location = x_sign;
						mrans[location] = Integer.parseInt(one[j]);

					}
					String mr1[] = answers[pos].split("\\$");
					int mrlenth = mr1.length;

					// Picked options get the correct colour when listed in answers and the wrong
					// colour otherwise; unpicked ones get the correct colour only when listed.
					// Example: options A, B, C, answers B and stored indices 0,2 give A wrong, B
					// correct and C wrong.
					for (int i = 0; i < count; i++) {
						System.out.println("i = " + i);
						if (mrans[i] != -1) {
							int ft = 0;
							for (int j = 0; j < mrlenth; j++) {
								if (options1[mrans[i]].equals(mr1[j])) {
									but1[i].setTextColor(Color
											.parseColor("#5BDB6B"));
									but1[i].setBackgroundResource(0);
									ft = 1;
								}
							}
							if (ft == 0) {
								but1[i].setTextColor(Color.parseColor("#EC3C3C"));
								but1[i].setBackgroundResource(0);
							}
						} else {
							for (int j = 0; j < mrlenth; j++) {
								if (options1[i].equals(mr1[j])) {
									but1[i].setTextColor(Color
											.parseColor("#5BDB6B"));
									but1[i].setBackgroundResource(0);
								}
							}
						}
					}
				}
			} else if (type.equals("FB")) {
				// Fill-in-blank works like MC but always shows the question line, with each $ in
				// the question replaced by a space, so a$b displays as a b.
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

				String options1[] = options[pos].split("\\$");
				int count = options1.length;

				if (count == 2) {

					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);

					framechoice1.setVisibility(View.VISIBLE);

					txtheader.setText(header[pos]);
					String hai = questions[pos];
					linerquestions.setVisibility(View.VISIBLE);
					String haistring = hai.replace("$", " ");
					txtquestion.setText(haistring);
					choice1.setText(options1[0]);
					choice2.setText(options1[1]);
					if (clickid[pos].equals("1")) {
						choice1.setBackgroundResource(R.drawable.iw_rong);
					} else if (clickid[pos].equals("2")) {
						choice2.setBackgroundResource(R.drawable.iw_rong);
					}
					String ans = answers[pos];
					if (ans.equalsIgnoreCase(choice1.getText().toString())) {
						choice1.setBackgroundResource(R.drawable.iw_right);
					} else if (ans.equalsIgnoreCase(choice2.getText()
							.toString())) {
						choice2.setBackgroundResource(R.drawable.iw_right);
					}
				} else if (count == 4) {

					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					choice3.setVisibility(View.VISIBLE);
					choice4.setVisibility(View.VISIBLE);

					framechoice1.setVisibility(View.VISIBLE);

					framechoice3.setVisibility(View.VISIBLE);
					txtheader.setText(header[pos]);
					String hai = questions[pos];
					linerquestions.setVisibility(View.VISIBLE);
					String haistring = hai.replace("$", " ");
					txtquestion.setText(haistring);
					choice1.setText(options1[0]);
					choice2.setText(options1[1]);
					choice3.setText(options1[2]);
					choice4.setText(options1[3]);
					if (clickid[pos].equals("1")) {
						choice1.setBackgroundResource(R.drawable.iw_rong);
					} else if (clickid[pos].equals("2")) {
						choice2.setBackgroundResource(R.drawable.iw_rong);
					} else if (clickid[pos].equals("3")) {
						choice3.setBackgroundResource(R.drawable.iw_rong);
					} else if (clickid[pos].equals("4")) {
						choice4.setBackgroundResource(R.drawable.iw_rong);
					}
					String ans = answers[pos];
					if (ans.equalsIgnoreCase(choice1.getText().toString())) {
						choice1.setBackgroundResource(R.drawable.iw_right);
					} else if (ans.equalsIgnoreCase(choice2.getText()
							.toString())) {
						choice2.setBackgroundResource(R.drawable.iw_right);
					} else if (ans.equalsIgnoreCase(choice3.getText()
							.toString())) {
						choice3.setBackgroundResource(R.drawable.iw_right);
					} else if (ans.equalsIgnoreCase(choice4.getText()
							.toString())) {
						choice4.setBackgroundResource(R.drawable.iw_right);
					}
				}
			} else if (type.equals("IW")) {
				// IW repeats the MR logic on the but array, with its own checkbox array and the
				// same decoding of clickid and answers.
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
				linercoans1.setVisibility(View.GONE);
				linerquestions.setVisibility(View.GONE);

				predicate.setVisibility(View.VISIBLE);
				linerpredicate.setVisibility(View.VISIBLE);

				String options1[] = questions[pos].split("\\$");

				int count = options1.length;
				System.out.println("IW----Questions lenth----:" + count);

				txtheader.setText(header[pos]);

				but = new CheckBox[100];
				int[] mrans = new int[count];
				k = 0;
				while (k < count) {
					but[k] = new CheckBox(this);
					but[k].setText(" " + options1[k]);
					but[k].setPadding(0, 8, 0, 8);
					but[k].setTag(k);
					but[k].setTextColor(Color.BLACK);
					but[k].setBackgroundResource(R.drawable.defaulshape);
					but[k].setBackgroundColor(0x000000);
					but[k].setButtonDrawable(R.drawable.transparentshape);
					but[k].setChecked(false);
					but[k].setOnClickListener(this);

					predicate.addView(but[k]);
					k++;
				}

				// Same decoding as MR: the first character is dropped, leaving either nothing or
				// comma-separated option indices.
				String iw = clickid[pos].substring(1);
				System.out.println("IW iwstored ----------" + iw);

				if (iw.equals("")) {

					System.out.println("come to else");
					String iw1[] = answers[pos].split("\\$");

					int iwlenth = iw1.length;
					for (int i = 0; i < count; i++) {

						for (int j = 0; j < iwlenth; j++) {
							if (options1[i].equals(iw1[j])) {
								but[i].setTextColor(Color.parseColor("#5BDB6B"));
								but[i].setBackgroundResource(0);
							}
						}
					}
				}

				else {
					System.out.println("IW iwstored one ----------" + iw);
					System.out.println("IW iwstored two ----------" + iw);
					String iwstored1[] = iw.split("\\,");
					System.out.println("IW first ----------" + iwstored1);
					int count1 = iwstored1.length;

					for (int j = 0; j < count; j++) {
						mrans[j] = -1;
					}

					// mark each selected option index
					for (int j = 0; j < count1; j++) {
						System.out.println("IW loop ----------" + iwstored1);
						int x_sign = Integer.parseInt(iwstored1[j]);
						int location = x_sign;
						mrans[location] = Integer.parseInt(iwstored1[j]);
					}
					String iw1[] = answers[pos].split("\\$");
					int iwlenth = iw1.length;

					for (int i = 0; i < count; i++) {
						System.out.println("i = " + i);
						if (mrans[i] != -1) {
							int ft = 0;
							for (int j = 0; j < iwlenth; j++) {
								if (options1[mrans[i]].equals(iw1[j])) {
									but[i].setTextColor(Color
											.parseColor("#5BDB6B"));
									but[i].setBackgroundResource(0);
									ft = 1;
								}
							}
							if (ft == 0) {
								but[i].setTextColor(Color.parseColor("#EC3C3C"));
								but[i].setBackgroundResource(0);
							}
						} else {
							for (int j = 0; j < iwlenth; j++) {
								if (options1[i].equals(iw1[j])) {
									but[i].setTextColor(Color
											.parseColor("#5BDB6B"));
									but[i].setBackgroundResource(0);
								}
							}
						}
					}
				}
			
			}

			else if (type.equals("CO")) {

				// Completion items split the question into two texts, which needs at least two
				// $-separated parts or options[1] throws ArrayIndexOutOfBoundsException.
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
				String options[] = questions[pos].split("\\$");
				txtcoques1.setText(options[0]);
				txtcoques2.setText(options[1]);

				linercoques.setVisibility(View.VISIBLE);
				linercoques1.setVisibility(View.GONE);
				linercoques2.setVisibility(View.GONE);

				linercoans.setVisibility(View.VISIBLE);
				edtcoans1.setVisibility(View.GONE);
				edtcoans2.setVisibility(View.GONE);

				String answers1[] = answers[pos].split("\\$");

				int ans_count = answers1.length;
				// One or two answer parts show one or two fields filled with the stored answers;
				// any other count leaves both hidden and skips the checks below.
				if (ans_count == 1) {
					edtcoans1.setVisibility(View.VISIBLE);
					edtcoans1.setTag("");
					String answers2[] = answers[pos].split("\\$");
					edtcoans1.setText("" + answers2[0]);

				} else if (ans_count == 2) {
					edtcoans1.setVisibility(View.VISIBLE);
					edtcoans2.setVisibility(View.VISIBLE);
					edtcoans1.setTag("");
					edtcoans2.setTag("");
					String answers2[] = answers[pos].split("\\$");
					edtcoans1.setText("" + answers2[0]);
					edtcoans2.setText("" + answers2[1]);
				}

				String answers2[] = answers[pos].split("\\$");

				// The fields were just filled from this same split, so each comparison tests a
				// stored answer against itself; with one part the loop copies the field text back
				// into answers[pos] once.
				if (answers2.length == 1) {
					if (edtcoans1.getText().length() != 0) {
						edtcoans1.setEnabled(false);
						edtcoans1.setFocusable(false);
						for (int i = 0; i < answers2.length; i++) {

							answers[pos] = edtcoans1.getText().toString();
						}
					}

					if (edtcoans1.getText().toString()
							.equalsIgnoreCase(answers2[0])) {
						edtcoans1.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtcoans1.setBackgroundResource(R.drawable.iw_rong);
					}
				}
				// Two-part answers lock both fields only when both hold text, and each field is
				// then marked on its own.
				if (answers2.length == 2) {
					if (edtcoans1.getText().length() != 0
							&& edtcoans2.getText().length() != 0) {
						edtcoans1.setEnabled(false);
						edtcoans2.setEnabled(false);
						edtcoans1.setFocusable(false);
						edtcoans2.setFocusable(false);
					}

					if (edtcoans1.getText().toString()
							.equalsIgnoreCase(answers2[0])) {
						edtcoans1.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtcoans1.setBackgroundResource(R.drawable.iw_rong);
					}

					if (edtcoans2.getText().toString()
							.equalsIgnoreCase(answers2[1])) {
						edtcoans2.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtcoans2.setBackgroundResource(R.drawable.iw_rong);
					}
				}

			}

		}
	}

	/**
	 * Shared click handler for the option buttons and checkboxes; it is empty, so clicks change no
	 * state.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Returning false leaves each touch unconsumed, so the disabled fields keep their default
	 * handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Ends the activity with a slide animation. With ads on and an interstitial loaded, finishing
	 * waits for the ad's onAdClosed; otherwise it finishes at once. Reached from the back label,
	 * the back key and assign stepping past the last item.
	 */
	@Override
	public void onBackPressed() {
		
		if (mPreferences.getString("remo", "").equals("okremove")) {
			finish();
			overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
		} else {
			
			if (interstitialAd.isLoaded())
			{
	             interstitialAd.show();
	             interstitialAd.setAdListener(new AdListener(){
	                 @Override
	                 public void onAdClosed() {
	                	 finish();
	                     overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
	                 } });
			}
			
	         else{
			finish();
			overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
	    	}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Ad state is checked again on every resume: with remo set to okremove the banner
		// container is hidden and no interstitial is made.
		if (mPreferences.getString("remo", "").equals("okremove")) {
			add.setVisibility(View.GONE);
		}
		else
		{
			// A new interstitial is built and loaded on every resume, and onBackPressed reads
			// this object.
			MainActivity.load_addFromMain1(add);
		
		
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adRequest1 = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest1);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Back is routed to onBackPressed and reported unhandled by returning false; menu is consumed;
	 * home returns false; other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
