package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class practice extends Activity implements View.OnClickListener, View.OnTouchListener,
		OnChartValueSelectedListener {

	int review;
	TextView txtheader,btna,btnq,txtlevel,txtmfans,txtquestion,txtcoques1,txtcoques2,btnques1,btnques2,btnques3,btnques4;
	Button next, preview,choice1,choice2,choice3,choice4,btncoopt1,btncoopt2,btncoopt3,
			btncoopt4,btncoopt5,btncoopt6,btnoption1,btnoption2,btnoption3,btnoption4;
	EditText edtcoans1,edtcoans2,edtans1,edtans2,edtans3,edtans4;
	FrameLayout frameq,frameoption1,frameoption2,frameques1,frameques2,frameques3,frameques4;
	LinearLayout linercoques,linercoques1,linercoques2,linercoans,linerpredicate,linerquestions,framechoice1,framechoice3;
	CountDownTimer waitTimer;
	WaterWaveProgress waveProgress;
	boolean isRunning = false;
	long timeWhenStopped = 0;

	Chronometer time;
	ProgressBar progress;

	PredicateLayoutUser predicate;

	CheckBox[] but,but1;

	String[] header, questions, answers, options,topics_Id,qtype,uid;
	int totalquestions,sets,right[],pos = 0;
	DataBaseHelper myDbHelper;
	String prasubtopic1,prasubtopic12,pramaintopic,type,str = "",str1 = "";
	SharedPreferences gram;
	SharedPreferences.Editor edit;
	String strDate;
	int i1 = 0;
	int cnt = 0;
	int cnt1 = 0;
	String[] rw;
	SQLiteDatabase db;

	SharedPreferences mPreferences;

	/**
	 * to assign the questions and options to the view.
	 */
	public void assign() {
		// The counters for MR and IW selections are reset on every call, so a question always
		// starts with no picks counted, even one the user has seen before.
		cnt1 = 0;
		cnt = 0;
		// The wave countdown is hidden and its timer stopped before the new question is built.
		// Only MR and IW questions start it again, so no other question type inherits a running
		// countdown.
		waveProgress.setVisibility(View.GONE);
		// sets is 0 here, and the MR branch sets it to 1 and the IW branch to 2. It always
		// describes the question being shown now.
		sets =0;
		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}

		if (pos == 0) {
			preview.setVisibility(View.INVISIBLE);
		} else {
			preview.setVisibility(View.VISIBLE);
		}

		// A "review" value of 0 means the user is answering. Any other value means recorded
		// results are only being shown, so no clicks are graded.
		review = gram.getInt("review", 0);
		edit.commit();
		if (pos == totalquestions - 1 && review == 0) {
			next.setVisibility(View.VISIBLE);
		} else {
			next.setVisibility(View.VISIBLE);
		}

		// The answer handlers disable next and preview while the 1500 ms advance is pending. They
		// are turned back on here, when the next question is drawn, so the user can move again.
		next.setClickable(true);
		preview.setClickable(true);

		// pos can step one past either end through next or preview. It is pulled back inside
		// 0..totalquestions-1 before any array is indexed. Going past the last question also opens
		// details().
		if (pos < 0) {
			pos = (pos + 1);
			System.out.println("can not move previous");

		} else if (pos >= totalquestions) {
			pos = (pos - 1);
			System.out.println("can not move next");
			details();
		} else {
			db = myDbHelper.getReadableDatabase();
			// Exactly one row is expected per uid. The first row gives ques_att, the attempt
			// state, and ans_pos, the recorded pick. Together they decide whether this question is
			// played or replayed.
			Cursor c = db.rawQuery("select * from questiontable where uid='"
					+ uid[pos] + "' " + " ", null);
			c.moveToFirst();
			System.out.println("select * from questiontable where uid='"
					+ uid[pos] + "'");
			// ques_att is 1 when the question was answered right, 2 when answered wrong, and 3
			// when it was shown but not answered. Only 1 and 2 send the question down the
			// read-only replay branch further below.
			right[pos] = c.getInt(c.getColumnIndex("ques_att"));
			rw[pos] = c.getString(c.getColumnIndex("ans_pos"));
			// A question that is unanswered, or only viewed (3), is built for interaction. A
			// question already answered right or wrong falls to the else branch, which redraws the
			// recorded result.
			if ((right[pos] != 1) && (right[pos] != 2)) {

				System.out.println("topic id ----:" + topics_Id[pos]);
				int review1 = gram.getInt("review", 0);
				edit.commit();
				// In answering mode, the first view marks the row with 3 and counts it once in
				// "indpra". In review mode, neither is touched.
				if (((right[pos] != 1) && (right[pos] != 2)) && review1 == 0) {
					// not yet attempt

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='" + 3
							+ "'" + "where uid='" + uid[pos] + "' ;");
					System.out.println("UPDATE questiontable SET ques_att='"
							+ 3 + "'" + "where uid='" + uid[pos] + "' ;");
					int indpracaount=mPreferences.getInt("indpra", 0)+1;
					sharedPrefAddInt("indpra", indpracaount, mPreferences);

				}

				if(type.equals("Practice")){

					time.setVisibility(View.INVISIBLE);

				}else if (type.equals("Test")) {

					review = gram.getInt("review", 0);
					edit.commit();

					if(review==0){

						time.setVisibility(View.VISIBLE);

						// This keeps the Chronometer's elapsed time across questions. For example,
						// with base 10000 and now 25000, timeWhenStopped is -15000. The base is
						// then reset to now-15000, so the clock goes on from 15 s instead of
						// restarting from zero.
						timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();

						time.stop();
						time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
						time.start();

					}else {
						time.setVisibility(View.INVISIBLE);
					}
				}

				System.out.println("atten----:" + right[pos]);

				// Old CheckBoxes from a previous MR or IW question are removed, and the four
				// choice buttons are reset to their plain look and made clickable. Only then does
				// the branch for this question type show what it needs.
				predicate.removeAllViews();
				linerpredicate.setVisibility(View.VISIBLE);
				choice1.setVisibility(View.GONE);
				choice2.setVisibility(View.GONE);
				choice3.setVisibility(View.GONE);
				choice4.setVisibility(View.GONE);
				choice1.setBackgroundResource(R.drawable.listback_2);
				choice2.setBackgroundResource(R.drawable.listback_2);
				choice3.setBackgroundResource(R.drawable.listback_2);
				choice4.setBackgroundResource(R.drawable.listback_2);
				choice1.setClickable(true);
				choice2.setClickable(true);
				choice3.setClickable(true);
				choice4.setClickable(true);

				txtlevel.setText((pos + 1) + "/" + totalquestions);

				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);

				String queType = qtype[pos];

				if (queType.equals("TF"))
				{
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
					// Options are separated by '$'. It is escaped because split takes a regular
					// expression. A TF question must give at least two segments, or optionSplit[1]
					// throws.
					String optionSplit[] = options[pos].split("\\$");
					int option = optionSplit.length;

					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);
					linerquestions.setVisibility(View.VISIBLE);

					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(optionSplit[0]);
					choice2.setText(optionSplit[1]);
					// In review mode the correct choice is only highlighted. The listeners below
					// then do nothing except log to testreview.
					if (review != 0) {
						String answer = answers[pos];
						if (answer.equalsIgnoreCase(choice2.getText().toString()))
						{
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice1.getText().toString()))
						{
							choice1.setBackgroundResource(R.drawable.iw_right);
						}
					}

					choice1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							review = gram.getInt("review", 0);
							edit.commit();

							if (review == 0) {

								choice1.setClickable(false);
								choice2.setClickable(false);
								choice3.setClickable(false);
								choice4.setClickable(false);

								String ans = answers[pos];

								next.setClickable(false);
								preview.setClickable(false);

								if (ans.equalsIgnoreCase(choice1.getText().toString())) {

									choice1.setBackgroundResource(R.drawable.iw_right);

									// The advance is delayed 1500 ms so the right or wrong
									// colouring stays visible. The updates below run at once,
									// while pos still points at the question just answered. Only
									// after the delay does pos move on.
									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											pos = pos + 1;

											assign();
										}
									}, 1500);
									// ques_att becomes 1 for a right answer and 2 for a wrong one.
									// The replay branch uses exactly these two values to tell
									// answered questions apart.
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='"
											+ 1
											+ "' "
											+ "where uid='" + uid[pos] + "' ;");
									// Points are stored only on a correct pick, and only in
									// answering mode.
									storePoints();

								} else {

									// On a wrong pick, the chosen button is marked wrong and the
									// correct button is marked right, so the user sees both before
									// moving on.
									choice1.setBackgroundResource(R.drawable.iw_rong);

									if (ans.equalsIgnoreCase(choice2.getText().toString())) {

										choice2.setBackgroundResource(R.drawable.iw_right);
									}

									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											pos = pos + 1;

											assign();
										}
									}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='"
											+ 2
											+ "' "
											+ "where uid='" + uid[pos] + "';");

								}

								// ans_pos records which button was pressed, numbered 1 to 4. The
								// replay branch reads it back as rw[pos] to mark the user's wrong
								// pick.
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='"
										+ 1 + "' where uid='" + uid[pos] + "';");

							}

							// A testreview row is written on every click, in review mode too.
							// clickid holds the pressed button's number, and count is the current
							// "recount" value.
							int grammcount = gram.getInt("recount", 0);

							db = myDbHelper.getWritableDatabase();

							ContentValues newval = new ContentValues();
							newval.put("uid", uid[pos]);
							newval.put("clickid", 1);
							newval.put("date", strDate);
							newval.put("count", grammcount);
							newval.put("testtype", type);
							// The title is the most specific topic name that is not empty.
							// prasubtopic12 comes first, then prasubtopic1, then pramaintopic as
							// the fallback.
							if (!prasubtopic12.equals("")) {
								newval.put("title", prasubtopic12);
							} else if (!prasubtopic1.equals("")) {
								newval.put("title", prasubtopic1);
							} else if (prasubtopic12.equals("")
									&& prasubtopic1.equals("")) {
								newval.put("title", pramaintopic);
							}
							db.insert("testreview", null, newval);
							System.out.println(uid[pos] + "--" + strDate + "--"
									+ grammcount);
							System.out.println("Data added to testreview table");

							// The database is closed after each click's insert, and the next
							// handler reopens it through myDbHelper.
							db.close();

						}

					});
					choice2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							review = gram.getInt("review", 0);
							edit.commit();

							if (review == 0) {

								choice1.setClickable(false);
								choice2.setClickable(false);
								choice3.setClickable(false);
								choice4.setClickable(false);

								String ans = answers[pos];

								next.setClickable(false);
								preview.setClickable(false);

								if (ans.equalsIgnoreCase(choice2.getText().toString())) {

									choice2.setBackgroundResource(R.drawable.iw_right);

									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											pos = pos + 1;

											assign();
										}
									}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='"
											+ 1
											+ "' "
											+ "where uid='" + uid[pos] + "' ;");
									storePoints();

								} else {

									choice2.setBackgroundResource(R.drawable.iw_rong);

									if (ans.equalsIgnoreCase(choice1.getText().toString())) {

										choice1.setBackgroundResource(R.drawable.iw_right);
									}

									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											pos = pos + 1;

											assign();
										}
									}, 1500);

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='"
											+ 2
											+ "' "
											+ "where uid='" + uid[pos] + "';");

								}

								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='"
										+ 2 + "' where uid='" + uid[pos] + "';");

							}

							int grammcount = gram.getInt("recount", 0);

							db = myDbHelper.getWritableDatabase();

							ContentValues newval = new ContentValues();
							newval.put("uid", uid[pos]);
							newval.put("clickid", 2);
							newval.put("date", strDate);
							newval.put("count", grammcount);
							newval.put("testtype", type);
							if (!prasubtopic12.equals("")) {
								newval.put("title", prasubtopic12);
							} else if (!prasubtopic1.equals("")) {
								newval.put("title", prasubtopic1);
							} else if (prasubtopic12.equals("")
									&& prasubtopic1.equals("")) {
								newval.put("title", pramaintopic);
							}
							db.insert("testreview", null, newval);
							System.out.println(uid[pos] + "--" + strDate + "--"
									+ grammcount);
							System.out.println("Data added to testreview table");

							db.close();

						}

					});

				} else if (queType.equals("MC"))
				{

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

					String optionSplit[] = options[pos].split("\\$");
					int option = optionSplit.length;
					// An MC question with empty text hides the question row, so only the header
					// and the choices are shown.
					int question=questions[pos].length();

					linerpredicate.setVisibility(View.GONE);

					// An MC question is drawn only with exactly 2 or 4 options. Any other count
					// leaves every choice hidden and no listeners set.
					if (option == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						if(question>0){
							linerquestions.setVisibility(View.VISIBLE);
						}else{
							linerquestions.setVisibility(View.GONE);
						}

						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(optionSplit[0]);
						choice2.setText(optionSplit[1]);
						if (review != 0) {
							String answer = answers[pos];
							if (answer.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1.getText()
									.toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						choice1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review = gram.getInt("review", 0);
								edit.commit();

								if (review == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);

									final String ans = answers[pos];

									next.setClickable(false);
									preview.setClickable(false);

									if (ans.equalsIgnoreCase(choice1.getText()
											.toString())) {

										choice1.setBackgroundResource(R.drawable.iw_right);

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
										storePoints();

									} else {

										choice1.setBackgroundResource(R.drawable.iw_rong);

										if (ans.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='"
											+ 1
											+ "' "
											+ "where uid='"
											+ uid[pos]
											+ "';");

								}

								// Unlike the other choice handlers, this one writes its testreview
								// row only for "Test" and puts no testtype.
								if (type.equals("Test")) {

									int grammcount = gram.getInt("recount", 0);

									db = myDbHelper.getWritableDatabase();

									ContentValues newval = new ContentValues();
									newval.put("uid", uid[pos]);
									newval.put("clickid", 1);
									newval.put("date", strDate);
									newval.put("count", grammcount);
									if (!prasubtopic12.equals("")) {
										newval.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										newval.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										newval.put("title", pramaintopic);
									}
									db.insert("testreview", null, newval);
									System.out.println(uid[pos] + "--"
											+ strDate + "--" + grammcount);
									System.out.println("Data added to testreview table");

									db.close();
								}

							}

						});
						choice2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review = gram.getInt("review", 0);
								edit.commit();

								if (review == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);

									String ans = answers[pos];

									next.setClickable(false);
									preview.setClickable(false);

									if (ans.equalsIgnoreCase(choice2.getText()
											.toString())) {

										choice2.setBackgroundResource(R.drawable.iw_right);

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
										storePoints();

									} else {

										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (ans.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='"
											+ 2
											+ "' "
											+ "where uid='"
											+ uid[pos]
											+ "';");

								}

								int grammcount = gram.getInt("recount", 0);

								db = myDbHelper.getWritableDatabase();

								ContentValues newval = new ContentValues();
								newval.put("uid", uid[pos]);
								newval.put("clickid", 2);
								newval.put("date", strDate);
								newval.put("count", grammcount);
								newval.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									newval.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									newval.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									newval.put("title", pramaintopic);
								}
								db.insert("testreview", null, newval);
								System.out.println(uid[pos] + "--"
										+ strDate + "--" + grammcount);
								System.out.println("Data added to testreview table");

								db.close();

							}

						});

					} else if (option == 4) {
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						if(question>0){
						linerquestions.setVisibility(View.VISIBLE);
						}else{
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(optionSplit[0]);
						choice2.setText(optionSplit[1]);
						choice3.setText(optionSplit[2]);
						choice4.setText(optionSplit[3]);

						if (review != 0) {
							String answer = answers[pos];
							if (answer.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1.getText()
									.toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice3.getText()
									.toString())) {
								choice3.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice4.getText()
									.toString())) {
								choice4.setBackgroundResource(R.drawable.iw_right);
							}
						}
						choice1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								review = gram.getInt("review", 0);
								edit.commit();

								if (review == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);

									final String ans = answers[pos];

									next.setClickable(false);
									preview.setClickable(false);
									if (ans.equalsIgnoreCase(choice1.getText()
											.toString())) {

										choice1.setBackgroundResource(R.drawable.iw_right);

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
											  pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");
										storePoints();

									} else {

										choice1.setBackgroundResource(R.drawable.iw_rong);

										if (ans.equalsIgnoreCase(choice2
												.getText().toString())) {

											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (ans.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (ans.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='"
											+ 1
											+ "' "
											+ "where uid='"
											+ uid[pos]
											+ "';");

								}

								int grammcount = gram.getInt("recount", 0);

								db = myDbHelper.getWritableDatabase();

								ContentValues newval = new ContentValues();
								newval.put("uid", uid[pos]);
								newval.put("clickid", 1);
								newval.put("date", strDate);
								newval.put("count", grammcount);
								newval.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									newval.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									newval.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									newval.put("title", pramaintopic);
								}
								db.insert("testreview", null, newval);
								System.out.println(uid[pos] + "--"
										+ strDate + "--" + grammcount);
								System.out.println("Data added to testreview table");

								db.close();
							}

						});
						choice2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review = gram.getInt("review", 0);
								edit.commit();

								if (review == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);

									String ans = answers[pos];

									next.setClickable(false);
									preview.setClickable(false);

									if (ans.equalsIgnoreCase(choice2.getText()
											.toString())) {

										choice2.setBackgroundResource(R.drawable.iw_right);

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
													pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
										storePoints();

									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (ans.equalsIgnoreCase(choice1
												.getText().toString())) {

											choice1.setBackgroundResource(R.drawable.iw_right);

										} else if (ans.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (ans.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
													pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
														+ "';");

									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='"
											+ 2
											+ "' "
											+ "where uid='"
											+ uid[pos]
											+ "';");

								}

								int grammcount = gram.getInt("recount", 0);

								db = myDbHelper.getWritableDatabase();

								ContentValues newval = new ContentValues();
								newval.put("uid", uid[pos]);
								newval.put("clickid", 2);
								newval.put("date", strDate);
								newval.put("count", grammcount);
								newval.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									newval.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									newval.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									newval.put("title", pramaintopic);
								}
								db.insert("testreview", null, newval);
								System.out.println(uid[pos] + "--"
										+ strDate + "--" + grammcount);
								System.out.println("Data added to testreview table");

								db.close();
							}

						});
						choice3.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review = gram.getInt("review", 0);
								edit.commit();

								if (review == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);

									String ans = answers[pos];

									next.setClickable(false);
									preview.setClickable(false);

									if (ans.equalsIgnoreCase(choice3.getText()
											.toString())) {

										choice3.setBackgroundResource(R.drawable.iw_right);

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
														pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
										storePoints();

									} else {
										choice3.setBackgroundResource(R.drawable.iw_rong);

										if (ans.equalsIgnoreCase(choice1
												.getText().toString())) {

											choice1.setBackgroundResource(R.drawable.iw_right);

										} else if (ans.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (ans.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
													pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
														+ "';");

									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='"
											+ 3
											+ "' "
											+ "where uid='"
											+ uid[pos]
											+ "';");

								}

								int grammcount = gram.getInt("recount", 0);

								db = myDbHelper.getWritableDatabase();

								ContentValues newval = new ContentValues();
								newval.put("uid", uid[pos]);
								newval.put("clickid", 3);
								newval.put("date", strDate);
								newval.put("count", grammcount);
								newval.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									newval.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									newval.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									newval.put("title", pramaintopic);
								}
								db.insert("testreview", null, newval);
								System.out.println(uid[pos] + "--"
										+ strDate + "--" + grammcount);
								System.out.println("Data added to testreview table");

								db.close();

							}

						});
						choice4.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								review = gram.getInt("review", 0);
								edit.commit();

								if (review == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);

									String ans = answers[pos];

									next.setClickable(false);
									preview.setClickable(false);

									if (ans.equalsIgnoreCase(choice4.getText()
											.toString())) {

										choice4.setBackgroundResource(R.drawable.iw_right);

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
														pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
										storePoints();

									} else {
										choice4.setBackgroundResource(R.drawable.iw_rong);

										if (ans.equalsIgnoreCase(choice1
												.getText().toString())) {

											choice1.setBackgroundResource(R.drawable.iw_right);

										} else if (ans.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (ans.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
														pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
														+ "';");

									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='"
											+ 4
											+ "' "
											+ "where uid='"
											+ uid[pos]
											+ "';");

								}

								int grammcount = gram.getInt("recount", 0);

								db = myDbHelper.getWritableDatabase();

								ContentValues newval = new ContentValues();
								newval.put("uid", uid[pos]);
								newval.put("clickid", 4);
								newval.put("date", strDate);
								newval.put("count", grammcount);
								newval.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									newval.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									newval.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									newval.put("title", pramaintopic);
								}
								db.insert("testreview", null, newval);
								System.out.println(uid[pos] + "--"
										+ strDate + "--" + grammcount);
								System.out.println("Data added to testreview table");

								db.close();

							}

						});

					}

				} else if (queType.equals("MR"))
				{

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
					// For MR, the question text itself is split on '$' into the words shown as
					// selectable items. The answer field lists the correct words, separated by
					// '$'.
					String optionSplit[] = questions[pos].split("\\$");
					final int que = optionSplit.length;

					System.out.println("IW----Questions lenth----:"+que);
					String ansSplit[] = answers[pos].split("\\$");
					final int answ=ansSplit.length;

					txtheader.setText(header[pos]);

					review = gram.getInt("review", 0);
					edit.commit();
					sets=1;

					// There is room for up to 100 items. Any index of que or more is never filled.
					but1 = new CheckBox[100];

					// ansClicked[i] holds -1 while item i is not picked, and i once it is picked.
					// The grading helpers and the timer callback read it in this form.
					final int[] ansClicked = new int[que];

					if (review == 0) {
						if (!isRunning) {

							// The countdown starts only in answering mode and only when no timer
							// is running. It gets the same state as the click handlers, so it can
							// grade the picks when time runs out.
							timeenew(que,ansClicked,answ,ansSplit,optionSplit);

							waveProgress.setVisibility(View.VISIBLE);

						}
					}

					for (int i = 0; i < que; i++) {
						ansClicked[i] = -1;
						but1[i] = new CheckBox(practice.this);
						but1[i].setText(" " + optionSplit[i]);
						but1[i].setTag(i);

						but1[i].setTextColor(Color.BLACK);

						but1[i]
								.setBackgroundResource(R.drawable.defaulshape);
						but1[i].setBackgroundColor(Color.TRANSPARENT);
						but1[i].setButtonDrawable(R.drawable.transparentshape);

						but1[i].setChecked(false);
						// This plain activity listener is replaced just below in answering mode.
						// In review mode it stays as the only listener.
						but1[i].setOnClickListener(this);
						predicate.addView(but1[i]);
						// str1 collects the picks as ",tag" pieces, for example ",0,3". The replay
						// branch drops the leading comma with substring(1) when it reads the
						// stored form back.
						str1="";
						if (review == 0) {

							but1[i]
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {

											// Each click cancels the countdown. A new pick
											// restarts it, and taking a pick back leaves it
											// stopped.
											if (isRunning) {
												waitTimer.cancel();
												isRunning = false;
											}

											int tag = (Integer) v.getTag();

											// A click on an item that is not picked selects it. A
											// click on a picked item clears it and lowers cnt1 by
											// one.
											if (ansClicked[tag] == -1) {

												if (!isRunning) {

													timeenew(que,ansClicked,answ,ansSplit,optionSplit);

													waveProgress.setVisibility(View.VISIBLE);

												}

											System.out.println("IW Ans Le-----"+answ);

											cnt1++;
											System.out.println("cnt----"+cnt1);
											System.out.println("iw tag----" + tag);
											str1 = str1 + "," + tag;

											ansClicked[tag] = tag;
											but1[((Integer) v
													.getTag()).intValue()]
													.setBackgroundResource(R.drawable.iw_click);

											System.out
													.println("MR------but"
															+ but1[((Integer) v
																	.getTag()).intValue()]
																	.toString());

											System.out
													.println("MR------butclick"
															+ but1[tag]
																	.toString());

											// When the number of picks equals the number of
											// correct answers, the items are locked, the countdown
											// is stopped and the picks are graded. For example,
											// with three answers, grading happens on the third
											// pick.
											if (cnt1 == answ) {

												for (int i = 0; i < que; i++) {
													but1[i].setEnabled(false);
												}

												cnt1=0;

												next.setClickable(false);
												preview.setClickable(false);

												waveProgress.setVisibility(View.GONE);

												waitTimer.cancel();
											    isRunning = false;

												mr_correct(que, ansClicked,answ, ansSplit,optionSplit);

											}

										} else {

											but1[((Integer) v
													.getTag()).intValue()]
													.setBackgroundResource(R.drawable.transparentshape);

											cnt1=cnt1-1;
											ansClicked[tag] = -1;

										}

									}});

						}
						else  {
							// In review mode, items whose ansClicked is still -1 and whose text
							// matches an answer are coloured green. Every item is unpicked here,
							// so every correct item is shown.
							for (int j = 0; j < que; j++) {
								System.out.println("i = " + j);
								if(ansClicked[j]==-1)
								{
									for (int k = 0; k < answ; k++)
									{
										if (optionSplit[j].equals(ansSplit[k])) {
											but1[j].setTextColor(Color
													.parseColor("#5BDB6B"));
										}
									}
								}
							}
						}
					}

				}
				 else if (queType.equals("FB")) {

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
						String optionSplit[] = options[pos].split("\\$");
						int option = optionSplit.length;

						if (option == 2) {

							choice1.setVisibility(View.VISIBLE);
							choice2.setVisibility(View.VISIBLE);
							framechoice1.setVisibility(View.VISIBLE);

							txtheader.setText(header[pos]);

							// FB question text uses '$' where the blank goes. On screen it is
							// shown as a space.
							String quesstion = questions[pos].replace("$", " ");

							txtquestion.setText( quesstion);
							choice1.setText(optionSplit[0]);
							choice2.setText(optionSplit[1]);
							if (review != 0) {
								String answer = answers[pos];
								if (answer.equalsIgnoreCase(choice2.getText()
										.toString())) {
									choice2.setBackgroundResource(R.drawable.iw_right);
								} else if (answer.equalsIgnoreCase(choice1
										.getText().toString())) {
									choice1.setBackgroundResource(R.drawable.iw_right);
								}
							}
							choice1.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									review = gram.getInt("review", 0);
									edit.commit();

									if (review == 0) {

										choice1.setClickable(false);
										choice2.setClickable(false);
										choice3.setClickable(false);
										choice4.setClickable(false);

										String ans = answers[pos];

										next.setClickable(false);
										preview.setClickable(false);

										if (ans.equalsIgnoreCase(choice1.getText()
												.toString())) {

											choice1.setBackgroundResource(R.drawable.iw_right);

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
																pos = pos + 1;

													assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 1
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "' ;");
											storePoints();

										} else {

											choice1.setBackgroundResource(R.drawable.iw_rong);

											if (ans.equalsIgnoreCase(choice2
													.getText().toString())) {
												choice2.setBackgroundResource(R.drawable.iw_right);
											}

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
													pos = pos + 1;

													assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 2
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "';");

										}

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ans_pos='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									int grammcount = gram.getInt("recount", 0);

									db = myDbHelper.getWritableDatabase();

									ContentValues newval = new ContentValues();
									newval.put("uid", uid[pos]);
									newval.put("clickid", 1);
									newval.put("date", strDate);
									newval.put("count", grammcount);
									newval.put("testtype", type);
									if (!prasubtopic12.equals("")) {
										newval.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										newval.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										newval.put("title", pramaintopic);
									}
									db.insert("testreview", null, newval);
									System.out.println(uid[pos] + "--"
											+ strDate + "--" + grammcount);
									System.out.println("Data added to testreview table");

									db.close();

								}

							});
							choice2.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									review = gram.getInt("review", 0);
									edit.commit();

									if (review == 0) {

										choice1.setClickable(false);
										choice2.setClickable(false);
										choice3.setClickable(false);
										choice4.setClickable(false);

										String ans = answers[pos];

										next.setClickable(false);
										preview.setClickable(false);

										if (ans.equalsIgnoreCase(choice2.getText()
												.toString())) {

											choice2.setBackgroundResource(R.drawable.iw_right);

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
														pos = pos + 1;

													assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 1
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "' ;");
											storePoints();

										} else {

											choice2.setBackgroundResource(R.drawable.iw_rong);

											if (ans.equalsIgnoreCase(choice1
													.getText().toString())) {

												choice1.setBackgroundResource(R.drawable.iw_right);
											}

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
														pos = pos + 1;

													assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 2
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "';");

										}

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ans_pos='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									int grammcount = gram.getInt("recount", 0);

									db = myDbHelper.getWritableDatabase();

									ContentValues newval = new ContentValues();
									newval.put("uid", uid[pos]);
									newval.put("clickid", 2);
									newval.put("date", strDate);
									newval.put("count", grammcount);
									if (!prasubtopic12.equals("")) {
										newval.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										newval.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										newval.put("title", pramaintopic);
									}
									db.insert("testreview", null, newval);
									System.out.println(uid[pos] + "--"
											+ strDate + "--" + grammcount);
									System.out.println("Data added to testreview table");

									db.close();

								}

							});

						} else if (option == 4) {
							choice1.setVisibility(View.VISIBLE);
							choice2.setVisibility(View.VISIBLE);
							choice3.setVisibility(View.VISIBLE);
							choice4.setVisibility(View.VISIBLE);

							framechoice1.setVisibility(View.VISIBLE);
							framechoice3.setVisibility(View.VISIBLE);
							linerquestions.setVisibility(View.VISIBLE);

							txtheader.setText(header[pos]);

							String quesstion = questions[pos].replace("$", " ");

							txtquestion.setText( quesstion);
							choice1.setText(optionSplit[0]);
							choice2.setText(optionSplit[1]);
							choice3.setText(optionSplit[2]);
							choice4.setText(optionSplit[3]);

							if (review != 0) {
								String answer = answers[pos];
								if (answer.equalsIgnoreCase(choice2.getText()
										.toString())) {
									choice2.setBackgroundResource(R.drawable.iw_right);
								} else if (answer.equalsIgnoreCase(choice1
										.getText().toString())) {
									choice1.setBackgroundResource(R.drawable.iw_right);
								} else if (answer.equalsIgnoreCase(choice3
										.getText().toString())) {
									choice3.setBackgroundResource(R.drawable.iw_right);
								} else if (answer.equalsIgnoreCase(choice4
										.getText().toString())) {
									choice4.setBackgroundResource(R.drawable.iw_right);
								}
							}
							choice1.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									review = gram.getInt("review", 0);
									edit.commit();

									if (review == 0) {

										choice1.setClickable(false);
										choice2.setClickable(false);
										choice3.setClickable(false);
										choice4.setClickable(false);

										String ans = answers[pos];

										next.setClickable(false);
										preview.setClickable(false);
										if (ans.equalsIgnoreCase(choice1.getText()
												.toString())) {

											choice1.setBackgroundResource(R.drawable.iw_right);

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
															pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 1
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "' ;");
											storePoints();

										} else {

											choice1.setBackgroundResource(R.drawable.iw_rong);

											if (ans.equalsIgnoreCase(choice2
													.getText().toString())) {

												choice2.setBackgroundResource(R.drawable.iw_right);
											} else if (ans.equalsIgnoreCase(choice3
													.getText().toString())) {
												choice3.setBackgroundResource(R.drawable.iw_right);
											} else if (ans.equalsIgnoreCase(choice4
													.getText().toString())) {
												choice4.setBackgroundResource(R.drawable.iw_right);
											}

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
													pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 2
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "';");

										}

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ans_pos='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									int grammcount = gram.getInt("recount", 0);

									db = myDbHelper.getWritableDatabase();

									ContentValues newval = new ContentValues();
									newval.put("uid", uid[pos]);
									newval.put("clickid", 1);
									newval.put("date", strDate);
									newval.put("count", grammcount);
									newval.put("testtype", type);
									if (!prasubtopic12.equals("")) {
										newval.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										newval.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										newval.put("title", pramaintopic);
									}
									db.insert("testreview", null, newval);
									System.out.println(uid[pos] + "--"
											+ strDate + "--" + grammcount);
									System.out.println("Data added to testreview table");

									db.close();

								}

							});
							choice2.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									review = gram.getInt("review", 0);
									edit.commit();

									if (review == 0) {

										choice1.setClickable(false);
										choice2.setClickable(false);
										choice3.setClickable(false);
										choice4.setClickable(false);

										String ans = answers[pos];

										next.setClickable(false);
										preview.setClickable(false);

										if (ans.equalsIgnoreCase(choice2.getText()
												.toString())) {

											choice2.setBackgroundResource(R.drawable.iw_right);

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
															pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 1
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "' ;");
											storePoints();

										} else {
											choice2.setBackgroundResource(R.drawable.iw_rong);

											if (ans.equalsIgnoreCase(choice1
													.getText().toString())) {

												choice1.setBackgroundResource(R.drawable.iw_right);

											} else if (ans.equalsIgnoreCase(choice3
													.getText().toString())) {
												choice3.setBackgroundResource(R.drawable.iw_right);
											} else if (ans.equalsIgnoreCase(choice4
													.getText().toString())) {
												choice4.setBackgroundResource(R.drawable.iw_right);
											}

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
														pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 2
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "';");

										}

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ans_pos='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									int grammcount = gram.getInt("recount", 0);

									db = myDbHelper.getWritableDatabase();

									ContentValues newval = new ContentValues();
									newval.put("uid", uid[pos]);
									newval.put("clickid", 2);
									newval.put("date", strDate);
									newval.put("count", grammcount);
									newval.put("testtype", type);
									if (!prasubtopic12.equals("")) {
										newval.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										newval.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										newval.put("title", pramaintopic);
									}
									db.insert("testreview", null, newval);
									System.out.println(uid[pos] + "--"
											+ strDate + "--" + grammcount);
									System.out.println("Data added to testreview table");

									db.close();

								}

							});
							choice3.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									review = gram.getInt("review", 0);
									edit.commit();

									if (review == 0) {

										choice1.setClickable(false);
										choice2.setClickable(false);
										choice3.setClickable(false);
										choice4.setClickable(false);

										String ans = answers[pos];

										next.setClickable(false);
										preview.setClickable(false);

										if (ans.equalsIgnoreCase(choice3.getText()
												.toString())) {

											choice3.setBackgroundResource(R.drawable.iw_right);

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
															pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 1
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "' ;");
											storePoints();

										} else {
											choice3.setBackgroundResource(R.drawable.iw_rong);

											if (ans.equalsIgnoreCase(choice1
													.getText().toString())) {

												choice1.setBackgroundResource(R.drawable.iw_right);

											} else if (ans.equalsIgnoreCase(choice2
													.getText().toString())) {
												choice2.setBackgroundResource(R.drawable.iw_right);
											} else if (ans.equalsIgnoreCase(choice4
													.getText().toString())) {
												choice4.setBackgroundResource(R.drawable.iw_right);
											}

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
														pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 2
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "';");

										}

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ans_pos='"
												+ 3
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									int grammcount = gram.getInt("recount", 0);

									db = myDbHelper.getWritableDatabase();

									ContentValues newval = new ContentValues();
									newval.put("uid", uid[pos]);
									newval.put("clickid", 3);
									newval.put("date", strDate);
									newval.put("count", grammcount);
									newval.put("testtype", type);
									if (!prasubtopic12.equals("")) {
										newval.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										newval.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										newval.put("title", pramaintopic);
									}
									db.insert("testreview", null, newval);
									System.out.println(uid[pos] + "--"
											+ strDate + "--" + grammcount);
									System.out.println("Data added to testreview table");

									db.close();

								}

							});
							choice4.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									review = gram.getInt("review", 0);
									edit.commit();

									if (review == 0) {

										choice1.setClickable(false);
										choice2.setClickable(false);
										choice3.setClickable(false);
										choice4.setClickable(false);

										String ans = answers[pos];

										next.setClickable(false);
										preview.setClickable(false);

										if (ans.equalsIgnoreCase(choice4.getText()
												.toString())) {

											choice4.setBackgroundResource(R.drawable.iw_right);

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
														pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 1
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "' ;");
											storePoints();

										} else {
											choice4.setBackgroundResource(R.drawable.iw_rong);

											if (ans.equalsIgnoreCase(choice1
													.getText().toString())) {

												choice1.setBackgroundResource(R.drawable.iw_right);

											} else if (ans.equalsIgnoreCase(choice2
													.getText().toString())) {
												choice2.setBackgroundResource(R.drawable.iw_right);
											} else if (ans.equalsIgnoreCase(choice3
													.getText().toString())) {
												choice3.setBackgroundResource(R.drawable.iw_right);
											}

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
														pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 2
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "';");

										}

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ans_pos='"
												+ 4
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									int grammcount = gram.getInt("recount", 0);

									db = myDbHelper.getWritableDatabase();

									ContentValues newval = new ContentValues();
									newval.put("uid", uid[pos]);
									newval.put("clickid", 4);
									newval.put("date", strDate);
									newval.put("count", grammcount);
									newval.put("testtype", type);
									if (!prasubtopic12.equals("")) {
										newval.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										newval.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										newval.put("title", pramaintopic);
									}
									db.insert("testreview", null, newval);
									System.out.println(uid[pos] + "--"
											+ strDate + "--" + grammcount);
									System.out.println("Data added to testreview table");

									db.close();

								}

							});

						}

					} else if (queType.equals("IW"))
				 {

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

						String optionSplit[] = questions[pos].split("\\$");
						final int que = optionSplit.length;

						System.out.println("IW----Questions lenth----:"+que);
						String ansSplit[] = answers[pos].split("\\$");
						final int answ=ansSplit.length;
						System.out.println("IW Ans Le-----"+answ);

						txtheader.setText(header[pos]);

						review = gram.getInt("review", 0);
						edit.commit();
                       // sets is 2 for IW questions, 1 for MR, and 0 for every other type.
                       sets=2;
						but = new CheckBox[100];
						final int ansClicked[]=new int[que];

						if (review == 0) {
							if (!isRunning) {

								timeenew(que,ansClicked,answ,ansSplit,optionSplit);

								waveProgress.setVisibility(View.VISIBLE);
							}
						}

						for (int i = 0; i < que; i++) {
							ansClicked[i]=-1;
							but[i] = new CheckBox(practice.this);
							but[i].setText(" " + optionSplit[i]);
							but[i].setTag(i);

							but[i].setTextColor(Color.BLACK);

							but[i]
									.setBackgroundResource(R.drawable.defaulshape);
							but[i].setBackgroundColor(Color.TRANSPARENT);
							but[i].setButtonDrawable(R.drawable.transparentshape);

							but[i].setChecked(false);
							but[i].setOnClickListener(this);
							predicate.addView(but[i]);
							str="";

							if (review == 0) {

								but[i]
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {

												if (isRunning) {
													waitTimer.cancel();
													isRunning = false;
												}

												// Unlike MR, every IW click restarts the countdown,
												// whether it adds a pick or removes one.
												if (!isRunning) {

													timeenew(que,ansClicked,answ,ansSplit,optionSplit);

								               	waveProgress.setVisibility(View.VISIBLE);
												}

												int tag = (Integer) v.getTag();

												if (ansClicked[tag] == -1) {

												but[((Integer) v.getTag())
														.intValue()]
														.setBackgroundResource(R.drawable.iw_click);
												cnt++;
												System.out.println("IW tag----" + tag);
												str = str + "," + tag;
												System.out.println("iw stored----" + str);

												ansClicked[tag] = tag;
												System.out
														.println("Iw------but"
																+ but[((Integer) v
																		.getTag()).intValue()]
																		.toString());

												System.out
														.println("IW------butclick"
																+ but[tag]
																		.toString());

												// The cnt counter is kept apart from the MR counter
												// cnt1. Both are reset at the top of assign.
												if (cnt == answ) {

													for (int i = 0; i < que; i++) {
														but[i].setEnabled(false);
													}

													cnt=0;

													next.setClickable(false);
													preview.setClickable(false);

													waveProgress.setVisibility(View.GONE);

													waitTimer.cancel();
												    isRunning = false;

													iw_correct(que, ansClicked,answ, ansSplit,optionSplit);

												}

											} else  {

												but[((Integer) v
														.getTag()).intValue()]
														.setBackgroundResource(R.drawable.transparentshape);
												cnt--;

												ansClicked[tag] = -1;

											}

										}

									});

							}

							else {
								for (int j = 0; j < que; j++) {
									System.out.println("i = " + j);
									if(ansClicked[j]==-1)
									{
										for (int k = 0; k < answ; k++)
										{
											if (optionSplit[j].equals(ansSplit[k])) {
												but[j].setTextColor(Color
														.parseColor("#5BDB6B"));
											}
										}
									}
								}
							}
						}

					} else if (queType.equals("MF")) {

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

						// MF needs at least four '$' segments in both options and questions. The
						// four question and four option slots are filled by fixed index.
						String optionSplit[] = options[pos].split("\\$");
						int option = optionSplit.length;
						System.out.println("mf------"+option);
						String queSplit[] = questions[pos].split("\\$");
						final int que=queSplit.length;

						txtheader.setText(header[pos]);

						frameq.setVisibility(View.VISIBLE);
						// The MF layout shows a Question column and an Answer column. The answer
						// fields are emptied and untagged so that no match from an earlier
						// question carries over.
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

						btnques1.setText(queSplit[0]);
						btnques2.setText(queSplit[1]);
						btnques3.setText(queSplit[2]);
						btnques4.setText(queSplit[3]);

						btnoption1.setText(optionSplit[0]);
						btnoption2.setText(optionSplit[1]);
						btnoption3.setText(optionSplit[2]);
						btnoption4.setText(optionSplit[3]);

					} else if (queType.equals("CO")) {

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

						// CO needs at least two '$' segments in the question, one for each text
						// line.
						String quesSplit[] = questions[pos].split("\\$");
						txtcoques1.setText(quesSplit[0]);
						txtcoques2.setText(quesSplit[1]);

						String optionSplit[] = options[pos].split("\\$");

						// CO is drawn only with exactly 3 or 6 options. 6 also shows the second
						// option row. The answer count, 1 or 2, decides how many answer fields
						// appear.
						int oneththree = optionSplit.length;
						 if(oneththree==3){

							linercoques.setVisibility(View.VISIBLE);
							linercoques1.setVisibility(View.VISIBLE);
							linercoques2.setVisibility(View.INVISIBLE);
							linercoans.setVisibility(View.VISIBLE);

							edtcoans1.setVisibility(View.GONE);
							edtcoans2.setVisibility(View.GONE);

							int ansLen=answers[pos].split("\\$").length;

							if(ansLen==1){

								edtcoans1.setVisibility(View.VISIBLE);
								edtcoans1.setBackgroundResource(R.drawable.iw_click);
								edtcoans1.setText("");
								edtcoans1.setTag("");

								// The answer fields are not focusable, so they cannot be typed
								// into.
								edtcoans1.setFocusable(false);

							}else if(ansLen==2){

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

							btncoopt1.setText("");
							btncoopt2.setText("");
							btncoopt3.setText("");

							btncoopt1.setText(optionSplit[0]);
							btncoopt2.setText(optionSplit[1]);
							btncoopt3.setText(optionSplit[2]);

						 }else if(oneththree==6){

								linercoques.setVisibility(View.VISIBLE);
								linercoques1.setVisibility(View.VISIBLE);
								linercoques2.setVisibility(View.VISIBLE);
								linercoans.setVisibility(View.VISIBLE);

								edtcoans1.setVisibility(View.GONE);
								edtcoans2.setVisibility(View.GONE);

								int ansLen=answers[pos].split("\\$").length;

								if(ansLen==1){

									edtcoans1.setVisibility(View.VISIBLE);
									edtcoans1.setBackgroundResource(R.drawable.iw_click);
									edtcoans1.setText("");
									edtcoans1.setTag("");

									edtcoans1.setFocusable(false);

								}else if(ansLen==2){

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

								btncoopt1.setText(optionSplit[0]);
								btncoopt2.setText(optionSplit[1]);
								btncoopt3.setText(optionSplit[2]);
								btncoopt4.setText(optionSplit[3]);
								btncoopt5.setText(optionSplit[4]);
								btncoopt6.setText(optionSplit[5]);

							 }

						 }

			} else {

				// Replay branch: the question was answered earlier (ques_att 1 or 2). Everything
				// is drawn from the stored pick, and no listeners are attached.
				System.out.println("preeeeee------");

				if(type.equals("Practice")){

					time.setVisibility(View.INVISIBLE);

				}else if (type.equals("Test")) {

					review = gram.getInt("review", 0);
					edit.commit();

					if(review==0){

						time.setVisibility(View.VISIBLE);

						timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();

						time.stop();
						time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
						time.start();

					}else {
						time.setVisibility(View.INVISIBLE);
					}
				}

				predicate.removeAllViews();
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
				// Choices stay unclickable here, so a recorded result cannot be changed.
				choice1.setClickable(false);
				choice2.setClickable(false);
				choice3.setClickable(false);
				choice4.setClickable(false);

				txtlevel.setText((pos + 1) + "/" + totalquestions);

				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);

				String queType = qtype[pos];

				if (queType.equals("TF"))
				{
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
					String optionSplit[] = options[pos].split("\\$");
					int option = optionSplit.length;

					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);
					linerquestions.setVisibility(View.VISIBLE);

					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(optionSplit[0]);
					choice2.setText(optionSplit[1]);

					// The recorded pick is marked wrong first, then the correct option is marked
					// right. If the pick was correct, the right mark replaces the wrong one, so
					// this order must stay.
					if (rw[pos].equals("1")) {
						choice1.setBackgroundResource(R.drawable.iw_rong);
					} else if (rw[pos].equals("2")) {
						choice2.setBackgroundResource(R.drawable.iw_rong);
					}

					String answer = answers[pos];

					if (answer.equalsIgnoreCase(choice1.getText().toString())) {
						choice1.setBackgroundResource(R.drawable.iw_right);
					} else if (answer.equalsIgnoreCase(choice2.getText()
							.toString())) {
						choice2.setBackgroundResource(R.drawable.iw_right);
					}

				} else if (queType.equals("MC"))
				{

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

					String optionSplit[] = options[pos].split("\\$");
					int option = optionSplit.length;
					int question=questions[pos].length();

					if (option == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						if(question>0){
							linerquestions.setVisibility(View.VISIBLE);
						}else{
							linerquestions.setVisibility(View.GONE);
						}

						txtquestion.setText(questions[pos]);
						choice1.setText(optionSplit[0]);
						choice2.setText(optionSplit[1]);

						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}

						String answer = answers[pos];

						if (answer
								.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						}

					} else if (option == 4) {
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);

						if(question>0){
							linerquestions.setVisibility(View.VISIBLE);
						}else{
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(optionSplit[0]);
						choice2.setText(optionSplit[1]);
						choice3.setText(optionSplit[2]);
						choice4.setText(optionSplit[3]);

						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("3")) {
							choice3.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("4")) {
							choice4.setBackgroundResource(R.drawable.iw_rong);
						}

						String answer = answers[pos];

						if (answer
								.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice3.getText()
								.toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice4.getText()
								.toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}

					}

				} else if (queType.equals("MR"))
				{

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
					String optionSplit[] = questions[pos].split("\\$");
					int que = optionSplit.length;
					System.out.println("MR----Questions lenth----:"+que);

					txtheader.setText(header[pos]);
					but1 = new CheckBox[100];

					for (int i = 0; i < que; i++)
					{
						but1[i] = new CheckBox(practice.this);
						but1[i].setText(" " + optionSplit[i]);
						but1[i].setTag(i);

						but1[i].setTextColor(Color.BLACK);

						but1[i]
								.setBackgroundResource(R.drawable.defaulshape);
						but1[i].setBackgroundColor(Color.TRANSPARENT);
						but1[i].setButtonDrawable(R.drawable.transparentshape);

						but1[i].setChecked(false);
						but1[i].setOnClickListener(this);
						predicate.addView(but1[i]);

					}

					// rw[pos] for MR holds the picks in the ",i,j" form, so the leading comma is
					// dropped. For example, ",0,2" becomes "0,2". An empty remainder means nothing
					// was picked, and then only the correct items are shown.
					String val=(rw[pos]).substring(1);
					System.out.println("val--  "+val);

					if(val.equals("")){
						System.out.println("come to else");

						String ansSSplit[] = answers[pos].split("\\$");
						int anss=ansSSplit.length;
						for (int i = 0; i < que; i++)
						{
							for (int k = 0; k < anss; k++)
							{
							if (optionSplit[i].equals(ansSSplit[k])) {
								but1[k].setBackgroundResource(0);
								but1[i].setTextColor(Color
										.parseColor("#5BDB6B"));
							}
						}
						}

					}else
					{

						 // Each stored index is placed back into ansClicked. Every index must be
						 // below que, or the assignment throws.
						 String ansSSplit[]=val.split("\\,");

						 int anss=ansSSplit.length;

							 int[] ansClicked = new int[que];
								for (int i = 0; i < que; i++) {
									ansClicked[i] = -1;
							}

							for (int i = 0; i < anss; i++) {
								ansClicked[Integer.parseInt(ansSSplit[i])] = Integer.parseInt(ansSSplit[i]);
							}

							String ansSplit[] = answers[pos].split("\\$");
							int ansLen = ansSplit.length;
						for (int j = 0; j < que; j++) {
							System.out.println("i = " + j);
							// Picked items whose text is among the answers are shown green, and
							// the other picked items red. Unpicked items that are correct are
							// still shown green.
							if (ansClicked[j] != -1) {
								boolean flag = false;

								for (int k = 0; k < ansLen; k++) {
									if (optionSplit[ansClicked[j]]
											.equals(ansSplit[k])) {

										but1[j]
												.setTextColor(Color
														.parseColor("#5BDB6B"));
										but1[j]
												.setBackgroundResource(0);
										flag = true;
									}
								}
								if (flag == false) {
									but1[j]
											.setTextColor(Color
													.parseColor("#EC3C3C"));
									but1[j]
											.setBackgroundResource(0);
								}
							} else {
								for (int k = 0; k < ansLen; k++) {
									if (optionSplit[j].equals(ansSplit[k])) {
										but1[j]
												.setTextColor(Color
														.parseColor("#5BDB6B"));
									}
								}
							}

						}
					}

				}
				else if (queType.equals("FB")) {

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

					String optionSplit[] = options[pos].split("\\$");
					int option = optionSplit.length;

					if (option == 2) {

						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);

						txtheader.setText(header[pos]);

						String quesstion = questions[pos];

						linerquestions.setVisibility(View.VISIBLE);
						String quesstionnew = quesstion.replace("$", " ");

						txtquestion.setText( quesstionnew);
						choice1.setText(optionSplit[0]);
						choice2.setText(optionSplit[1]);

						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}

						String answer = answers[pos];

						if (answer
								.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						}

					} else if (option == 4) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);

						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);

						txtheader.setText(header[pos]);

						String quesstion = questions[pos];

						linerquestions.setVisibility(View.VISIBLE);
						String quesstionnew = quesstion.replace("$", " ");

						txtquestion.setText( quesstionnew);
						choice1.setText(optionSplit[0]);
						choice2.setText(optionSplit[1]);
						choice3.setText(optionSplit[2]);
						choice4.setText(optionSplit[3]);

						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("3")) {
							choice3.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("4")) {
							choice4.setBackgroundResource(R.drawable.iw_rong);
						}

						String answer = answers[pos];

						if (answer
								.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice3.getText()
								.toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice4.getText()
								.toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}

					}

				}
				else if (queType.equals("IW"))
				 {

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
						String optionSplit[] = questions[pos].split("\\$");
						int que = optionSplit.length;
						System.out.println("IW----Questions lenth----:"+que);

						txtheader.setText(header[pos]);
						but = new CheckBox[100];

						for (int i = 0; i < que; i++) {
							but[i] = new CheckBox(practice.this);
							but[i].setText(" " + optionSplit[i]);
							but[i].setTag(i);

							but[i].setTextColor(Color.BLACK);

							but[i].setBackgroundResource(R.drawable.defaulshape);
							but[i].setBackgroundColor(Color.TRANSPARENT);
							but[i].setButtonDrawable(R.drawable.transparentshape);

							but[i].setChecked(false);

							but[i].setOnClickListener(this);
							predicate.addView(but[i]);

						}

						String val=(rw[pos]).substring(1);
						System.out.println("val--  "+val);

						if(val.equals("")){
							System.out.println("come to else");

							String ansSSplit[] = answers[pos].split("\\$");
							int anss=ansSSplit.length;
							for (int i = 0; i < que; i++)
							{
								for (int k = 0; k < anss; k++)
								{
								if (optionSplit[i].equals(ansSSplit[k])) {
									but[k].setTextColor(Color
											.parseColor("#5BDB6B"));
									but[k].setBackgroundResource(0);
								}
							}
							}

						}else
						{

							 String ansSSplit[]=val.split("\\,");

							 int anss=ansSSplit.length;

								 int[] ansClicked = new int[que];
									for (int i = 0; i < que; i++) {
										ansClicked[i] = -1;
								}

								for (int i = 0; i < anss; i++) {
									ansClicked[Integer.parseInt(ansSSplit[i])] = Integer.parseInt(ansSSplit[i]);
								}

								String ansSplit[] = answers[pos].split("\\$");
								int ansLen = ansSplit.length;
							for (int j = 0; j < que; j++) {
								System.out.println("i = " + j);
								if (ansClicked[j] != -1) {
									boolean flag = false;

									for (int k = 0; k < ansLen; k++) {
										if (optionSplit[ansClicked[j]]
												.equals(ansSplit[k])) {

											but[j]
													.setTextColor(Color
															.parseColor("#5BDB6B"));
											but[j]
													.setBackgroundResource(0);
											flag = true;
										}
									}
									if (flag == false) {
										but[j]
												.setTextColor(Color
														.parseColor("#EC3C3C"));
										but[j]
												.setBackgroundResource(0);
									}
								} else {
									for (int k = 0; k < ansLen; k++) {
										if (optionSplit[j].equals(ansSplit[k])) {
											but[j]
													.setTextColor(Color
															.parseColor("#5BDB6B"));
										}
									}
								}

							}

						}

				} else if (queType.equals("MF")) {

					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);

					linercoans.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String optionSplit[] = options[pos].split("\\$");
					int option = optionSplit.length;
                            System.out.println("mf------"+option);
					String queSplit[] = questions[pos].split("\\$");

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

					btnques1.setText(queSplit[0]);
					btnques2.setText(queSplit[1]);
					btnques3.setText(queSplit[2]);
					btnques4.setText(queSplit[3]);

					// For MF, rw[pos] holds the four entered answers, separated by '$'. Each one
					// is compared, ignoring case, with the question segment in the same slot.
					String recordClick[] = rw[pos].split("\\$");

					edtans1.setText("" + recordClick[0]);
					edtans2.setText("" + recordClick[1]);
					edtans3.setText("" + recordClick[2]);
					edtans4.setText("" + recordClick[3]);

					if (edtans1.getText().toString()
							.equalsIgnoreCase(queSplit[0])) {

						edtans1.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans1.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans2.getText().toString()
							.equalsIgnoreCase(queSplit[1])) {

						edtans2.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans2.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans3.getText().toString()
							.equalsIgnoreCase(queSplit[2])) {

						edtans3.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans3.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans4.getText().toString()
							.equalsIgnoreCase(queSplit[3])) {

						edtans4.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans4.setBackgroundResource(R.drawable.iw_rong);
					}

					// The full list of options is printed below only when at least one of the four
					// slots is wrong.
					if (edtans1.getText().toString()
							.equalsIgnoreCase(queSplit[0])
							&& edtans2.getText().toString()
							.equalsIgnoreCase(queSplit[1])
							&& edtans3.getText().toString()
							.equalsIgnoreCase(queSplit[2])
							&& edtans4.getText().toString()
							.equalsIgnoreCase(queSplit[3])) {

					} else {
						txtmfans.setVisibility(View.VISIBLE);
						txtmfans.setText("1." + optionSplit[0] + "," + "2."	+ optionSplit[1] + "," + "3."
								+ optionSplit[2] + "," + "4." + optionSplit[3]);

					}

				} else if (queType.equals("CO")) {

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

					String quesSplit[] = questions[pos].split("\\$");
					txtcoques1.setText(quesSplit[0]);
					txtcoques2.setText(quesSplit[0]);
					linercoques.setVisibility(View.VISIBLE);
					linercoques1.setVisibility(View.INVISIBLE);
					linercoques2.setVisibility(View.INVISIBLE);
					linercoans.setVisibility(View.VISIBLE);

					edtcoans1.setVisibility(View.GONE);
					edtcoans2.setVisibility(View.GONE);

					int ansLen=answers[pos].split("\\$").length;

					if(ansLen==1){
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");

						// For CO, rw[pos] holds the entered answers, separated by '$'. There must
						// be as many segments as the answer has, or recordClick throws.
						String recordClick[] = rw[pos].split("\\$");

						edtcoans1.setText(""+recordClick[0]);

					}else if(ansLen==2){

						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans2.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");
						edtcoans2.setTag("");
						String recordClick[] = rw[pos].split("\\$");

						edtcoans1.setText(""+recordClick[0]);
						edtcoans2.setText(""+recordClick[1]);

					}

					String ansSplit[] = answers[pos].split("\\$");

					// A filled CO field is locked. Each field is marked right or wrong against the
					// answer segment at the same index.
					if (ansSplit.length == 1) {

						if (edtcoans1.getText().length() == 0) {

						} else {
							edtcoans1.setEnabled(false);
							edtcoans1.setFocusable(false);
							for (int k = 0; k < ansSplit.length; k++) {
								// rw[pos] is overwritten with the shown text. The loop runs once,
								// because this branch only handles a single answer.
								rw[pos] = edtcoans1.getText().toString();
							}

						}

						if (edtcoans1.getText().toString()
								.equalsIgnoreCase(ansSplit[0])) {
							edtcoans1.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1.setBackgroundResource(R.drawable.iw_rong);
						}

					}
					if (ansSplit.length == 2) {

						if (edtcoans1.getText().length() == 0||edtcoans2.getText().length() == 0) {

						} else {
							edtcoans1.setEnabled(false);
							edtcoans2.setEnabled(false);
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);

						}

						if (edtcoans1.getText().toString()
								.equalsIgnoreCase(ansSplit[0])) {
							edtcoans1.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1.setBackgroundResource(R.drawable.iw_rong);
						}
						if (edtcoans2.getText().toString()
								.equalsIgnoreCase(ansSplit[1])) {
							edtcoans2.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans2.setBackgroundResource(R.drawable.iw_rong);
						}

					}

				}

			}
		}

	}
}
