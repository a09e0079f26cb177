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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class random_qa extends Activity implements OnClickListener, OnTouchListener, OnChartValueSelectedListener {
	FrameLayout frameq, frameques1, frameques2, frameques3, frameques4,
			frameoption1, frameoption2;
	LinearLayout linercoques, linercoques1, linercoques2, linercoans,
			linercoans1;
	TextView txtcoques1, txtcoques2, btnques1, btnques2, btnques3, btnques4,
			txtmfans;
	CheckBox[] but;
	CheckBox[] but1;
	Button btncoopt1, btncoopt2, btncoopt3, btncoopt4, btncoopt5, btncoopt6;
	EditText edtcoans1, edtcoans2, edtans1, edtans2, edtans3, edtans4;
	TextView btna, btnq;
	Button btnoption1, btnoption2, btnoption3, btnoption4;
	LinearLayout linerquestions, linerpredicate, framechoice1, framechoice3;
	Button next, preview;
	TextView txtlevel, txtheader, txtquestion;
	Button choice1, choice2, choice3, choice4;
	int pos = 0, sets, cnt = 0;
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	String questions[], answers[], options[], type, qtype[], ques[], answer[],
			rw[], header[], strDate, topics_Id[];
	int queslen, ansLen;
	String uid[], id[], str = "", str1 = "";
	PredicateLayoutUser predicate;
	int[] right;
	int totalquestions;
	int review3;
	ProgressBar progress;
	Chronometer time;
	WaterWaveProgress waveProgress;
	SharedPreferences gram;
	SharedPreferences.Editor edit;
	SharedPreferences mPreferences;

	int i1 = 0, cnt1 = 0, k = 0;
	int[] ansClicked;
	long timeWhenStopped = 0;
	boolean isRunning = false;
	CountDownTimer waitTimer;

	/**
	 * Renders the question at pos: resets per-question counters and timers, then either builds an
	 * answerable view when the stored ques_att is neither 1 nor 2, or a read-only view showing the
	 * stored pick against the correct answer. Every tap handler reaches the next question by
	 * incrementing pos and calling this method again.
	 */
	public void assign() {
		// cnt and cnt1 count how many words are picked on an IW or MR question. They must restart
		// at zero, or the "all picks made" test against ansLen would fire early or never.
		cnt1 = 0;
		cnt = 0;
		waveProgress.setVisibility(View.GONE);
		sets = 0;
		// A wave countdown left running from the previous question has to be cancelled here,
		// otherwise its callbacks would run against the new question.
		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}

		// Tap handlers turn next and preview off while their 1500 ms advance is pending; they are
		// only turned back on when the following question is drawn.
		next.setClickable(true);
		preview.setClickable(true);
		if (pos == 0) {
			preview.setVisibility(View.INVISIBLE);
		} else {
			preview.setVisibility(View.VISIBLE);
		}

		review3 = gram.getInt("review3", 0);// load sharedprefrence
		edit.commit();
		if (pos == (totalquestions - 1) && review3 == 0) {
			next.setVisibility(View.VISIBLE);
		} else {
			next.setVisibility(View.VISIBLE);
		}

		// pos is kept within 0..totalquestions-1. Stepping below 0 puts it back to 0 and draws
		// nothing. Stepping past the last question puts it back to the last one and hands over to
		// details().
		if (pos < 0) {
			pos = pos + 1;
			System.out.println("can not move previous");
		} else if (pos >= totalquestions) {
			pos = pos - 1;
			System.out.println("can not move next");
			details();
		} else {
			// A uid is expected to match a row; the cursor is read at its first row with no check
			// that any row was returned.
			db = myDbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from questiontable where uid='"
					+ uid[pos] + "'  ", null);
			cursor.moveToFirst();
			System.out.println("select * from questiontable where uid='"
					+ uid[pos] + "'");
			// ques_att 1 and 2 mean the question was already answered, 1 right and 2 wrong. Any
			// other value means it is still open. ans_pos holds what was picked: a 1-based button
			// number, a ",i,j" index list for IW and MR, or "$"-joined text for MF and CO.
			right[pos] = cursor.getInt(cursor.getColumnIndex("ques_att"));
			rw[pos] = cursor.getString(cursor.getColumnIndex("ans_pos"));
			// Open question: build the interactive view. The else branch much further down only
			// replays the stored result.
			if (right[pos] != 1 && right[pos] != 2) {
				System.out.println("topic id ----:" + topics_Id[pos]);
				// review3 is nonzero when the test is being reviewed. In that case nothing may be
				// written back as unanswered and no counter may grow.
				int reviewMode = gram.getInt("review3", 0);// load sharedprefrence
				edit.commit();
				// Marking the question 3 when it is shown means that leaving it untouched still
				// records it as seen but not answered. A later tap overwrites this with 1 or 2.
				if (right[pos] != 1 && right[pos] != 2 && reviewMode == 0) {
					// for not clicked question update as 3.
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='3'where uid="
							+ "'" + uid[pos] + "'" + " ;");
					System.out
							.println("UPDATE questiontable SET ques_att='3'where uid="
									+ "'" + uid[pos] + "'" + " ;");
					// indpra grows by one each time an open question is shown outside review, so
					// showing the same open question twice counts twice.
					sharedPrefAddInt("indpra",
							mPreferences.getInt("indpra", 0) + 1, mPreferences);
				}

				if (type.equals("Practice")) {
					time.setVisibility(View.INVISIBLE);
				} else if (type.equals("Test")) {
					review3 = gram.getInt("review3", 0);
					edit.commit();
					if (review3 == 0) {
						time.setVisibility(View.VISIBLE);
						// This keeps the elapsed time instead of restarting from zero.
						// timeWhenStopped is base minus now, a negative elapsed value, and the new
						// base is now plus that value. Example: base 10000 and now 25000 give
						// -15000; the new base is now minus 15000, so the clock still reads 15 s.
						timeWhenStopped = time.getBase()
								- SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime()
								+ timeWhenStopped);
						time.start();
					} else {
						time.setVisibility(View.INVISIBLE);
					}
				}
				db = myDbHelper.getReadableDatabase();
				// rand_no is set to 1 for every question that gets shown as open.
				db.execSQL("UPDATE questiontable SET rand_no='1' WHERE id='"
						+ id[pos] + "';");
				System.out
						.println("UPDATE questiontable SET rand_no='1' WHERE id='"
								+ id[pos] + "';");
				System.out.println("atten----:" + right[pos]);
				// The word boxes from a previous IW or MR question live in predicate and must be
				// removed, or they would pile up under the new question.
				predicate.removeAllViews();
				linerpredicate.setVisibility(View.VISIBLE);
				choice1.setVisibility(View.GONE);
				choice2.setVisibility(View.GONE);
				choice3.setVisibility(View.GONE);
				choice4.setVisibility(View.GONE);
				// Backgrounds and clickability are reset because the choice buttons are reused
				// across questions and still carry the last question's right or wrong colouring.
				choice1.setBackgroundResource(R.drawable.listback_2);
				choice2.setBackgroundResource(R.drawable.listback_2);
				choice3.setBackgroundResource(R.drawable.listback_2);
				choice4.setBackgroundResource(R.drawable.listback_2);
				choice1.setClickable(true);
				choice2.setClickable(true);
				choice3.setClickable(true);
				choice4.setClickable(true);
				// Example: pos 4 of 20 shows "5/20" and sets the bar to 5 of 20.
				txtlevel.setText((pos + 1) + "/" + totalquestions);
				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);
				// TF: options hold "$"-separated labels, and at least two are required, because
				// strarray[1] is read without a check.
				if (qtype[pos].equals("TF")) {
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
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String[] strarray = options[pos].split("\\$");
					int questionlength = strarray.length;
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);
					linerquestions.setVisibility(View.VISIBLE);
					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(strarray[0]);
					choice2.setText(strarray[1]);
					// In review mode the correct label is highlighted at once, and taps only log
					// to testreview.
					if (review3 != 0) {
						String selectedans = answers[pos];
						if (selectedans.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice1
								.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						}
					}

					// Each draw attaches fresh listeners, replacing the previous question's. The
					// handlers read pos when they run, so they always act on the question
					// currently shown.
					choice1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							review3 = gram.getInt("review3", 0);// load
																// sharedprefrence
							edit.commit();
							// Outside review, the first tap locks every choice plus next and
							// preview. That way the only move forward is the delayed advance
							// below, and a second tap cannot score the same question twice.
							if (review3 == 0) {
								choice1.setClickable(false);
								choice2.setClickable(false);
								next.setClickable(false);
								preview.setClickable(false);
								String answer = answers[pos];
								if (answer.equalsIgnoreCase(choice1.getText()
										.toString())) {
									choice1.setBackgroundResource(R.drawable.iw_right);
									// The 1500 ms delay leaves the right and wrong colouring on
									// screen before the next question is drawn. pos is not
									// incremented until then, so the writes just below still use
									// this question's uid.
									new Handler().postDelayed(
											new Runnable() {
												@Override
												public void run() {
													pos++;
													assign();
												}
											}, 1500);
									// ques_att 1 records a correct answer; 2, further down,
									// records a wrong one.
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
											+ "'"
											+ uid[pos]
											+ "'"
											+ " ;");
								} else {
									choice1.setBackgroundResource(R.drawable.iw_rong);
									// After a wrong pick the correct button is coloured as well,
									// so the user sees both.
									if (answer
											.equalsIgnoreCase(choice2
													.getText()
													.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
									}
									new Handler().postDelayed(
											new Runnable() {
												@Override
												public void run() {
													pos++;
													assign();
												}
											}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
											+ "'"
											+ uid[pos]
											+ "'"
											+ " ;");
								}
								// ans_pos records which button was tapped (1 here, 2 for choice2,
								// and so on). The read-only view uses it to colour the wrong pick.
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='1' where uid="
										+ "'" + uid[pos] + "';");
							}

							// insert button selected data into testreview table
							int recount = gram.getInt("recount", 0);
							db = myDbHelper.getWritableDatabase();
							ContentValues cv = new ContentValues();
							cv.put("uid", uid[pos]);
							cv.put("clickid", 1);
							cv.put("date", strDate);
							cv.put("count", recount);
							cv.put("testtype", "Randomqa");
							cv.put("title", "Random Q&A");
							db.insert("testreview", null, cv);
							System.out.println(uid[pos] + "--" + strDate + "--"
									+ recount);
							System.out
									.println("Data added to testreview table");
							// The database handle is closed after each tap; later code reopens it
							// through myDbHelper before use.
							db.close();
						}
					});
					// Same flow as choice1, but it stores ans_pos 2 and clickid 2.
					choice2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							review3 = gram.getInt("review3", 0);// load
																// sharedprefrence
							edit.commit();
							if (review3 == 0) {
								choice1.setClickable(false);
								choice2.setClickable(false);
								next.setClickable(false);
								preview.setClickable(false);
								String answer = answers[pos];
								if (answer.equalsIgnoreCase(choice2.getText()
										.toString())) {
									choice2.setBackgroundResource(R.drawable.iw_right);
									new Handler().postDelayed(
											new Runnable() {
												@Override
												public void run() {
													pos++;
													assign();
												}
											}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
											+ "'"
											+ uid[pos]
											+ "'"
											+ " ;");
								} else {
									choice2.setBackgroundResource(R.drawable.iw_rong);
									if (answer
											.equalsIgnoreCase(choice1
													.getText()
													.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
									}
									new Handler().postDelayed(
											new Runnable() {
												@Override
												public void run() {
													pos++;
													assign();
												}
											}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
											+ "'"
											+ uid[pos]
											+ "'"
											+ " ;");
								}
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='2' where uid="
										+ "'" + uid[pos] + "';");
							}

							// insert button selected data into testreview table
							int recount = gram.getInt("recount", 0);
							db = myDbHelper.getWritableDatabase();
							ContentValues cv = new ContentValues();
							cv.put("uid", uid[pos]);
							cv.put("clickid", 2);
							cv.put("date", strDate);
							cv.put("count", recount);
							cv.put("testtype", "Randomqa");
							cv.put("title", "Random Q&A");
							db.insert("testreview", null, cv);
							System.out.println(uid[pos] + "--" + strDate + "--"
									+ recount);
							System.out
									.println("Data added to testreview table");
							db.close();
						}
					});
				} else if (qtype[pos].equals("MC")) {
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
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String[] strarray = options[pos].split("\\$");
					int questionlength = strarray.length;
					// An empty question text hides the question row, leaving only the header and
					// the choices.
					int description = questions[pos].length();
					linerpredicate.setVisibility(View.GONE);
					if (questionlength == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						if (description > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);

						review3 = gram.getInt("review3", 0);// load sharedprefrence
						// Review mode only colours the correct option; the stored pick is shown
						// only by the answered-question view below.
						if (review3 != 0) { // answer select for alredy
											// solvedquestion
							String selectedans = answers[pos];
							if (selectedans.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Two-option MC handler for choice1; it stores ans_pos 1 and clickid 1.
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String answer = answers[pos];
									if (answer.equalsIgnoreCase(choice1
											.getText().toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						// Two-option MC handler for choice2; it stores ans_pos 2 and clickid 2.
						choice2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String answer = answers[pos];
									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
					} else if (questionlength == 4) {
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						if (description > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);
						choice3.setText(strarray[2]);
						choice4.setText(strarray[3]);
						review3 = gram.getInt("review3", 0);// load sharedprefrence
						if (review3 != 0) {
							String selectedans = answers[pos];
							if (selectedans.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice3
									.getText().toString())) {
								choice3.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice4
									.getText().toString())) {
								choice4.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Four-option handlers lock all four choices, not just two, before the
						// delayed advance.
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice1
											.getText().toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);
										// When the pick is wrong, the branches try each other
										// button until one matches the answer text. If none
										// matches, only the wrong pick is coloured.
										if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText()
														.toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText()
														.toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						choice2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText()
														.toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText()
														.toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						// choice3 stores ans_pos 3 and clickid 3.
						choice3.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice3
											.getText().toString())) {
										choice3.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice3.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText()
														.toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='3' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 3);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						// choice4 stores ans_pos 4 and clickid 4.
						choice4.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice4
											.getText().toString())) {
										choice4.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice4.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText()
														.toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='4' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 4);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
					}
				} else if (qtype[pos].equals("MR")) {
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

					ques = questions[pos].split("\\$");
					queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);
					answer = answers[pos].split("\\$");
					ansLen = answer.length;
					System.out.println("IW Ans Le-----" + ansLen);
					txtheader.setText(header[pos]);

					// The wave countdown starts only outside review and only if none is running,
					// so redrawing an open question does not stack timers.
					if (review3 == 0 && isRunning == false) {
						timeenew();
						waveProgress.setVisibility(View.VISIBLE);
					}
					// sets tells the rest of the activity which word-pick type is on screen: 1 for
					// MR, 2 for IW.
					sets = 1;
					// The box array holds at most 100 words. A question with more "$" parts than
					// that would index past it.
					but1 = new CheckBox[100];
					ansClicked = new int[queslen];
					for (k = 0; k < queslen; k++) {
						// ansClicked[i] is -1 while word i is not picked and i once it is. The
						// read-only colouring relies on this.
						ansClicked[k] = -1;
						but1[k] = new CheckBox(this);
						but1[k].setText(" " + ques[k]);
						but1[k].setPadding(0, 8, 0, 8);
						but1[k].setTag(k);
						but1[k].setTextColor(Color.BLACK);
						but1[k].setBackgroundResource(R.drawable.defaulshape);
						but1[k].setBackgroundColor(Color.TRANSPARENT);
						but1[k].setButtonDrawable(R.drawable.transparentshape);
						but1[k].setChecked(false);
						// this is attached first as the listener. Outside review it is replaced
						// just below by the per-word handler, so it stays in effect only while
						// reviewing.
						but1[k].setOnClickListener(this);
						predicate.addView(but1[k]);
						str1 = "";

						review3 = gram.getInt("review3",0);//load sharedprefrence
						edit.commit();
						if(review3==0){
							but1[k].setOnClickListener(new OnClickListener() {
	
								@Override
								public void onClick(View v) {
									// Every tap cancels and restarts the countdown, so the time
									// limit runs from the last tap rather than from when the
									// question appeared.
									if (isRunning) {
										waitTimer.cancel();
										isRunning = false;
									}
	
									if (isRunning == false) {
										timeenew();
										waveProgress.setVisibility(View.VISIBLE);
									}
	
									int i = (Integer) v.getTag();
									// Tapping an unpicked word selects it and counts it. Tapping a
									// picked word deselects it and lowers the count.
									if (ansClicked[i] == -1) {
										cnt1++;
										System.out.println("cnt----" + cnt1);
										// str1 collects ",i" for each pick in tap order; this is
										// the same format later read back from ans_pos.
										str1 = str1 + "," + i;
										ansClicked[i] = i;
										but1[(Integer) v.getTag()]
												.setBackgroundResource(R.drawable.iw_click);
										// Scoring happens as soon as the number of picks equals
										// the number of correct words. All boxes, next and preview
										// are locked, and the count is reset before mr_correct()
										// runs.
										if (cnt1 == ansLen) {
											for (k = 0; k < queslen; k++) {
												but1[k].setEnabled(false);
											}
											next.setClickable(false);
											preview.setClickable(false);
											cnt1 = 0;
											waveProgress.setVisibility(View.GONE);
											waitTimer.cancel();
											isRunning = false;
											mr_correct();
										}
									} else {
										but1[(Integer) v.getTag()]
												.setBackgroundResource(R.drawable.transparentshape);
										cnt1--;
										ansClicked[i] = -1;
	
									}
								}
							});
						}else {
							// after completed for changed text color
							for (int i = 0; i < queslen; i++) {
								if (ansClicked[i] == -1) {
	
									for (int j = 0; j < ansLen; j++) {
										if (ques[i].equals(answer[j])) {
											but1[i].setTextColor(Color
													.parseColor("#5BDB6B"));
	
										}
									}
								}
	
							}
						}
	
					}
				} else if (qtype[pos].equals("FB")) {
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
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					linerquestions.setVisibility(View.VISIBLE);
					String[] strarray = options[pos].split("\\$");
					int questionlength = strarray.length;
					if (questionlength == 2) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String ques = questions[pos];
						ques = ques.replace("$", " ");
						txtquestion.setText(ques);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);
						// Same review-mode highlighting as MC, using the review3 value read
						// earlier in this method.
						if (review3 != 0) {
							String selectedans = answers[pos];
							if (selectedans.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Two-option FB handlers; they follow the same flow and stored codes as
						// MC.
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);

									String answer = answers[pos];
									if (answer.equalsIgnoreCase(choice1
											.getText().toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);

										if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();

													}
												}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						choice2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String answer = answers[pos];
									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();

													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();

													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
					} else if (questionlength == 4) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						linerquestions.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String ques = questions[pos];
						ques = ques.replace("$", " ");
						txtquestion.setText(ques);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);
						choice3.setText(strarray[2]);
						choice4.setText(strarray[3]);
						if (review3 != 0) {
							String selectedans = answers[pos];
							if (selectedans.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice3
									.getText().toString())) {
								choice3.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice4
									.getText().toString())) {
								choice4.setBackgroundResource(R.drawable.iw_right);
							}
						}
						// Four-option FB handler for choice1; it stores ans_pos 1.
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice1
											.getText().toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);

										if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText()
														.toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText()
														.toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						// Four-option FB handler for choice2; it stores ans_pos 2.
						choice2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText()
														.toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText()
														.toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						// Four-option FB handler for choice3; it stores ans_pos 3.
						choice3.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice3
											.getText().toString())) {
										choice3.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice3.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText()
														.toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='3' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 3);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						// Four-option FB handler for choice4; it stores ans_pos 4.
						choice4.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice4
											.getText().toString())) {
										choice4.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice4.setBackgroundResource(R.drawable.iw_rong);

										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText()
														.toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='4' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 4);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
					}

				} else if (qtype[pos].equals("IW")) {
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
					ques = questions[pos].split("\\$");
					queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);
					answer = answers[pos].split("\\$");
					ansLen = answer.length;
					System.out.println("IW Ans Le-----" + ansLen);
					txtheader.setText(header[pos]);

					if (review3 == 0 && isRunning == false) {
						timeenew();
						waveProgress.setVisibility(View.VISIBLE);
					}
					// sets 2 marks an IW question for the rest of the activity.
					sets = 2;
					// Holds at most 100 words, as for MR.
					but = new CheckBox[100];
					ansClicked = new int[queslen];
					for (k = 0; k < queslen; k++) {
						ansClicked[k] = -1;
						but[k] = new CheckBox(this);
						but[k].setText(" " + ques[k]);
						but[k].setPadding(0, 8, 0, 8);
						but[k].setTag(k);
						but[k].setTextColor(Color.BLACK);
						but[k].setBackgroundResource(R.drawable.defaulshape);
						but[k].setBackgroundColor(Color.TRANSPARENT);
						but[k].setButtonDrawable(R.drawable.transparentshape);
						but[k].setChecked(false);
						but[k].setOnClickListener(this);
						predicate.addView(but[k]);
						str = "";
						review3 = gram.getInt("review3", 0);// load sharedprefrence
						edit.commit();
						if (review3 == 0) {
							but[k].setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									if (isRunning) {
										waitTimer.cancel();
										isRunning = false;
									}

									if (isRunning == false) {
										timeenew();
										waveProgress.setVisibility(View.VISIBLE);
									}

									int i = (Integer) v.getTag();

									// Picking and unpicking work as in MR. cnt reaching ansLen
									// locks the boxes and calls iw_correct().
									if (ansClicked[i] == -1) {
										cnt++;
										str = str + "," + i;
										System.out.println("iw stored----"
												+ str);
										ansClicked[i] = i;
										but[(Integer) v.getTag()]
												.setBackgroundResource(R.drawable.iw_click);
										if (cnt == ansLen) {
											for (k = 0; k < queslen; k++) {
												but[k].setEnabled(false);
											}
											next.setClickable(false);
											preview.setClickable(false);
											cnt = 0;
											waveProgress.setVisibility(View.GONE);
											waitTimer.cancel();
											isRunning = false;
											iw_correct();
										}
									} else {
										but[(Integer) v.getTag()]
												.setBackgroundResource(R.drawable.transparentshape);
										cnt--;
										ansClicked[i] = -1;
									}
								}
							});
						} else {
							// after completed for changed text color
							for (int i = 0; i < queslen; i++) {
								if (ansClicked[i] == -1) {

									for (int j = 0; j < ansLen; j++) {
										if (ques[i].equals(answer[j])) {
											but[i].setTextColor(Color
													.parseColor("#5BDB6B"));

										}
									}
								}

							}
						}

					}

				} else if (qtype[pos].equals("MF")) {
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					framechoice1.setVisibility(View.GONE);
					framechoice3.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String[] strarray1 = options[pos].split("\\$");
					int questionlength1 = strarray1.length;
					System.out.println("mf------" + questionlength1);
					String[] strarray = questions[pos].split("\\$");
					int questionlength = strarray.length;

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
					btnques1.setText(strarray[0]);
					btnques2.setText(strarray[1]);
					btnques3.setText(strarray[2]);
					btnques4.setText(strarray[3]);
					btnoption1.setText(strarray1[0]);
					btnoption2.setText(strarray1[1]);
					btnoption3.setText(strarray1[2]);
					btnoption4.setText(strarray1[3]);
				} else if (qtype[pos].equals("CO")) {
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
					linerpredicate.setVisibility(View.GONE);
					btncoopt1.setVisibility(View.GONE);
					btncoopt2.setVisibility(View.GONE);
					btncoopt3.setVisibility(View.GONE);
					btncoopt4.setVisibility(View.GONE);
					btncoopt5.setVisibility(View.GONE);
					btncoopt6.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					txtheader.setText(header[pos]);

					String[] strarray = questions[pos].split("\\$");

					txtcoques1.setText(strarray[0]);
					txtcoques2.setText(strarray[1]);
					String[] strarray1 = options[pos].split("\\$");
					int questionlength1 = strarray1.length;
					// Three options use a single option row (linercoques1); six also show
					// linercoques2.
					if (questionlength1 == 3) {
						linercoques.setVisibility(View.VISIBLE);
						linercoques1.setVisibility(View.VISIBLE);
						linercoques2.setVisibility(View.GONE);
						linercoans.setVisibility(View.VISIBLE);
						edtcoans1.setVisibility(View.GONE);
						edtcoans2.setVisibility(View.GONE);
						String selected[] = answers[pos].split("\\$");
						int selectedlength = selected.length;
						if (selectedlength == 1) {
							edtcoans1.setVisibility(View.VISIBLE);

							edtcoans1
									.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans1.setTag("");
							// The answer fields are not focusable, so the keyboard cannot fill
							// them.
							edtcoans1.setFocusable(false);

						} else if (selectedlength == 2) {
							edtcoans1.setVisibility(View.VISIBLE);
							edtcoans2.setVisibility(View.VISIBLE);

							edtcoans1
									.setBackgroundResource(R.drawable.iw_click);
							edtcoans2
									.setBackgroundResource(R.drawable.iw_click);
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
						btncoopt1.setText(strarray1[0]);
						btncoopt2.setText(strarray1[1]);
						btncoopt3.setText(strarray1[2]);
					} else if (questionlength1 == 6) {
						linercoques.setVisibility(View.VISIBLE);
						linercoques1.setVisibility(View.VISIBLE);
						linercoques2.setVisibility(View.VISIBLE);
						linercoans.setVisibility(View.VISIBLE);
						edtcoans1.setVisibility(View.GONE);
						edtcoans2.setVisibility(View.GONE);
						String selected[] = answers[pos].split("\\$");
						int selectedlength = selected.length;
						if (selectedlength == 1) {
							edtcoans1.setVisibility(View.VISIBLE);

							edtcoans1
									.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans1.setTag("");
							edtcoans1.setFocusable(false);

						} else if (selectedlength == 2) {
							edtcoans1.setVisibility(View.VISIBLE);
							edtcoans2.setVisibility(View.VISIBLE);

							edtcoans1
									.setBackgroundResource(R.drawable.iw_click);
							edtcoans2
									.setBackgroundResource(R.drawable.iw_click);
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
						btncoopt1.setText(strarray1[0]);
						btncoopt2.setText(strarray1[1]);
						btncoopt3.setText(strarray1[2]);
						btncoopt4.setText(strarray1[3]);
						btncoopt5.setText(strarray1[4]);
						btncoopt6.setText(strarray1[5]);
					}
					// In review the option rows are hidden and the correct answer is written into
					// the fields. Each field is then coloured by comparing it with that same
					// answer.
					if (review3 != 0) {
						linercoques1.setVisibility(View.GONE);
						linercoques2.setVisibility(View.GONE);
						String tmp1[] = answers[pos].split("\\$");
						int selectedansview = tmp1.length;
						if (selectedansview == 1) {
							edtcoans1.setText(tmp1[0] + "");

						} else if (selectedansview == 2) {
							edtcoans1.setText(tmp1[0] + "");
							edtcoans2.setText(tmp1[1] + "");

						}
						String tmp[] = answers[pos].split("\\$");
						int cosplitedansview1 = tmp.length;
						if (cosplitedansview1 == 1) {
							if (edtcoans1.getText().length() != 0) {
								edtcoans1.setEnabled(false);
								edtcoans1.setFocusable(false);
								if (edtcoans1.getText().toString()
										.equalsIgnoreCase(tmp[0])) {
									edtcoans1
											.setBackgroundResource(R.drawable.iw_right);
								} else {
									edtcoans1
											.setBackgroundResource(R.drawable.iw_rong);
								}
							}

						} else if (cosplitedansview1 == 2) {
							if (edtcoans1.getText().length() != 0
									&& edtcoans2.getText().length() != 0) {
								edtcoans1.setEnabled(false);
								edtcoans2.setEnabled(false);
								edtcoans1.setFocusable(false);
								edtcoans2.setFocusable(false);
								if (edtcoans1.getText().toString()
										.equalsIgnoreCase(tmp[0])) {
									edtcoans1
											.setBackgroundResource(R.drawable.iw_right);
								} else {
									edtcoans1
											.setBackgroundResource(R.drawable.iw_rong);
								}
								if (edtcoans2.getText().toString()
										.equalsIgnoreCase(tmp[1])) {
									edtcoans2
											.setBackgroundResource(R.drawable.iw_right);
								} else {
									edtcoans2
											.setBackgroundResource(R.drawable.iw_rong);
								}

							}
						}
					}

				}
			} else {
				// already answered: show the stored answer against the correct one
				System.out.println("topic id ----:" + topics_Id[pos]);
				if (type.equals("Practice")) {
					time.setVisibility(View.INVISIBLE);
				} else if (type.equals("Test")) {
					review3 = gram.getInt("review3", 0);
					edit.commit();
					if (review3 == 0) {
						time.setVisibility(View.VISIBLE);
						timeWhenStopped = time.getBase()
								- SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime()
								+ timeWhenStopped);
						time.start();
					} else {
						time.setVisibility(View.INVISIBLE);
					}
				}
				predicate.removeAllViews();
				predicate.setVisibility(View.GONE);
				linerpredicate.setVisibility(View.GONE);
				framechoice1.setVisibility(View.GONE);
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
				predicate.setVisibility(View.GONE);
				linerpredicate.setVisibility(View.GONE);
				choice1.setVisibility(View.GONE);
				choice2.setVisibility(View.GONE);
				choice3.setVisibility(View.GONE);
				choice4.setVisibility(View.GONE);
				choice1.setBackgroundResource(R.drawable.listback_2);
				choice2.setBackgroundResource(R.drawable.listback_2);
				choice3.setBackgroundResource(R.drawable.listback_2);
				choice4.setBackgroundResource(R.drawable.listback_2);
				// Unlike the open view, the choices stay locked, so an answered question cannot be
				// scored again.
				choice1.setClickable(false);
				choice2.setClickable(false);
				choice3.setClickable(false);
				choice4.setClickable(false);
				txtlevel.setText((pos + 1) + "/" + totalquestions);
				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);
				if (qtype[pos].equals("TF")) {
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
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String[] strarray = options[pos].split("\\$");
					int questionlength = strarray.length;
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);
					linerquestions.setVisibility(View.VISIBLE);
					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(strarray[0]);
					choice2.setText(strarray[1]);
					// The wrong colour goes onto the stored pick first. The correct option is then
					// coloured right, so a correct pick ends up showing only as right.
					if (rw[pos].equals("1")) {
						choice1.setBackgroundResource(R.drawable.iw_rong);
					} else if (rw[pos].equals("2")) {
						choice2.setBackgroundResource(R.drawable.iw_rong);
					}
					String selectedans = answers[pos];
					// For TF, spaces are stripped from the first label before the comparison, but
					// not from the second.
					if (selectedans.equalsIgnoreCase(choice1.getText()
							.toString().replace(" ", ""))) {
						choice1.setBackgroundResource(R.drawable.iw_right);
					} else if (selectedans.equalsIgnoreCase(choice2.getText()
							.toString())) {
						choice2.setBackgroundResource(R.drawable.iw_right);
					}
				} else if (qtype[pos].equals("MC")) {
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
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String[] strarray = options[pos].split("\\$");
					int questionlength = strarray.length;
					int description = questions[pos].length();
					if (questionlength == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						if (description > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtquestion.setText(questions[pos]);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}
						String selectedans = answers[pos];
						if (selectedans.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice2
								.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						}
					} else if (questionlength == 4) {
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						if (description > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);
						choice3.setText(strarray[2]);
						choice4.setText(strarray[3]);
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("3")) {
							choice3.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("4")) {
							choice4.setBackgroundResource(R.drawable.iw_rong);
						}
						String selectedans = answers[pos];
						if (selectedans.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice2
								.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice3
								.getText().toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice4
								.getText().toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}
					}
				} else if (qtype[pos].equals("MR")) {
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
					String[] strarray = questions[pos].split("\\$");
					int questionlength = strarray.length;
					System.out.println("IW----Questions lenth----:" + questionlength);
					txtheader.setText(header[pos]);
					but1 = new CheckBox[100];
					int[] selectedIndex = new int[questionlength];
					// Every word gets a box; the colouring below uses the same index for strarray
					// and but1.
					for (k = 0; k < questionlength; k++) {
						but1[k] = new CheckBox(this);
						but1[k].setText(" " + strarray[k]);
						but1[k].setPadding(0, 8, 0, 8);
						but1[k].setTag(k);
						but1[k].setTextColor(Color.BLACK);
						but1[k].setBackgroundResource(R.drawable.defaulshape);
						but1[k].setBackgroundColor(Color.TRANSPARENT);
						but1[k].setButtonDrawable(R.drawable.transparentshape);
						but1[k].setChecked(false);
						but1[k].setOnClickListener(this);
						predicate.addView(but1[k]);
					}
					// stored selection is ",i,j,..."; drop the leading comma
					String selected = rw[pos].substring(1);
					// Nothing was picked, so only the correct words are coloured. The return then
					// ends assign() at this point.
					if (selected.equals("")) {
						System.out.println("come to else");
						String[] answerarray = answers[pos].split("\\$");
						int answerlength = answerarray.length;
						for (int i = 0; i < questionlength; i++) {
							for (int j = 0; j < answerlength; j++) {
								if (strarray[i].equals(answerarray[j])) {
									but1[i].setTextColor(Color
											.parseColor("#5BDB6B"));
									but1[i].setBackgroundResource(0);
								}
							}
						}
						return;
					}
					String[] selectedarray = selected.split("\\,");
					int selectedlength = selectedarray.length;
					// selectedIndex[i] is -1 unless word i was picked. Every stored index has to
					// be below the word count, or it falls outside the array.
					for (int i = 0; i < questionlength; i++) {
						selectedIndex[i] = -1;
					}
					for (int i = 0; i < selectedlength; i++) {
						selectedIndex[Integer.parseInt(selectedarray[i])] = Integer
								.parseInt(selectedarray[i]);
					}
					String[] answerarray = answers[pos].split("\\$");
					int answerlength = answerarray.length;
					for (int i = 0; i < questionlength; i++) {
						System.out.println("i = " + i);
						// A picked word turns "#5BDB6B" if it is one of the answer words and
						// "#EC3C3C" if not. An unpicked correct word also turns "#5BDB6B" but
						// keeps its background.
						if (selectedIndex[i] != -1) {
							int found = 0;
							for (int j = 0; j < answerlength; j++) {
								if (strarray[selectedIndex[i]].equals(answerarray[j])) {
									but1[i].setTextColor(Color
											.parseColor("#5BDB6B"));
									but1[i].setBackgroundResource(0);
									found = 1;
								}
							}
							if (found == 0) {
								but1[i].setTextColor(Color.parseColor("#EC3C3C"));
								but1[i].setBackgroundResource(0);
							}
						} else {
							for (int j = 0; j < answerlength; j++) {
								if (strarray[i].equals(answerarray[j])) {
									but1[i].setTextColor(Color
											.parseColor("#5BDB6B"));
								}
							}
						}
					}
				} else if (qtype[pos].equals("FB")) {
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
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String[] strarray = options[pos].split("\\$");
					int questionlength = strarray.length;
					if (questionlength == 2) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String ques = questions[pos];
						linerquestions.setVisibility(View.VISIBLE);
						ques = ques.replace("$", " ");
						txtquestion.setText(ques);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}
						String selectedans = answers[pos];
						if (selectedans.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice2
								.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						}
					} else if (questionlength == 4) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String ques = questions[pos];
						String correctans = answers[pos];
						linerquestions.setVisibility(View.VISIBLE);
						ques = ques.replace("$", " ");
						txtquestion.setText(ques);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);
						choice3.setText(strarray[2]);
						choice4.setText(strarray[3]);
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("3")) {
							choice3.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("4")) {
							choice4.setBackgroundResource(R.drawable.iw_rong);
						}
						String selectedans = answers[pos];
						if (selectedans.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice2
								.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice3
								.getText().toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice4
								.getText().toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}
					}
				} else if (qtype[pos].equals("IW")) {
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
					String[] strarray = questions[pos].split("\\$");
					int questionlength = strarray.length;
					System.out.println("IW----Questions lenth----:" + questionlength);
					txtheader.setText(header[pos]);
					but = new CheckBox[100];
					int[] selectedIndex = new int[questionlength];
					for (k = 0; k < questionlength; k++) {
						but[k] = new CheckBox(this);
						but[k].setText(" " + strarray[k]);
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
					// stored selection is ",i,j,..."; drop the leading comma
					String selected = rw[pos].substring(1);
					if (selected.equals("")) {
						System.out.println("come to else");
						String[] answerarray = answers[pos].split("\\$");
						int answerlength = answerarray.length;
						for (int i = 0; i < questionlength; i++) {
							for (int j = 0; j < answerlength; j++) {
								if (strarray[i].equals(answerarray[j])) {
									but[i].setTextColor(Color
											.parseColor("#5BDB6B"));
									but[i].setBackgroundResource(0);
								}
							}
						}
						return;
					}
					String[] selectedarray = selected.split("\\,");
					int selectedlength = selectedarray.length;
					for (int i = 0; i < questionlength; i++) {
						selectedIndex[i] = -1;
					}
					for (int i = 0; i < selectedlength; i++) {
						selectedIndex[Integer.parseInt(selectedarray[i])] = Integer
								.parseInt(selectedarray[i]);
					}
					String[] answerarray = answers[pos].split("\\$");
					int answerlength = answerarray.length;
					for (int i = 0; i < questionlength; i++) {
						System.out.println("i = " + i);
						if (selectedIndex[i] != -1) {
							int found = 0;
							for (int j = 0; j < answerlength; j++) {
								if (strarray[selectedIndex[i]].equals(answerarray[j])) {
									but[i].setTextColor(Color
											.parseColor("#5BDB6B"));
									but[i].setBackgroundResource(0);
									found = 1;
								}
							}
							if (found == 0) {
								but[i].setTextColor(Color.parseColor("#EC3C3C"));
								but[i].setBackgroundResource(0);
							}
						} else {
							for (int j = 0; j < answerlength; j++) {
								if (strarray[i].equals(answerarray[j])) {
									but[i].setTextColor(Color
											.parseColor("#5BDB6B"));
								}
							}
						}
					}
				} else if (qtype[pos].equals("MF")) {
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String[] strarray1 = options[pos].split("\\$");
					int questionlength1 = strarray1.length;
					System.out.println("mf------" + questionlength1);
					String[] strarray = questions[pos].split("\\$");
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
					btnques1.setText(strarray[0]);
					btnques2.setText(strarray[1]);
					btnques3.setText(strarray[2]);
					btnques4.setText(strarray[3]);
					String[] selectedarray = rw[pos].split("\\$");
					edtans1.setText("" + selectedarray[0]);
					edtans2.setText("" + selectedarray[1]);
					edtans3.setText("" + selectedarray[2]);
					edtans4.setText("" + selectedarray[3]);
					// Each answer field is checked against its question part, ignoring case, not
					// against the option list.
					if (edtans1.getText().toString().equalsIgnoreCase(strarray[0])) {
						edtans1.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans1.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans2.getText().toString().equalsIgnoreCase(strarray[1])) {
						edtans2.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans2.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans3.getText().toString().equalsIgnoreCase(strarray[2])) {
						edtans3.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans3.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans4.getText().toString().equalsIgnoreCase(strarray[3])) {
						edtans4.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans4.setBackgroundResource(R.drawable.iw_rong);
					}
					// If any of the four fields is wrong, the option list is shown below, numbered
					// 1 to 4.
					if (!edtans1.getText().toString().equalsIgnoreCase(strarray[0])
							|| !edtans2.getText().toString().equalsIgnoreCase(strarray[1])
							|| !edtans3.getText().toString().equalsIgnoreCase(strarray[2])
							|| !edtans4.getText().toString().equalsIgnoreCase(strarray[3])) {
						txtmfans.setVisibility(View.VISIBLE);
						txtmfans.setText("1." + strarray1[0] + ",2." + strarray1[1]
								+ ",3." + strarray1[2] + ",4." + strarray1[3]);
					}
				} else if (qtype[pos].equals("CO")) {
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
					String[] strarray = questions[pos].split("\\$");
					txtcoques1.setText(strarray[0]);
					// Both question lines are set from the first part here.
					txtcoques2.setText(strarray[0]);
					linercoans1.setVisibility(View.VISIBLE);
					linercoques.setVisibility(View.VISIBLE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.VISIBLE);
					edtcoans1.setVisibility(View.GONE);
					edtcoans2.setVisibility(View.GONE);
					int cosplitedansview = answers[pos].split("\\$").length;
					if (cosplitedansview == 1) {
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");
						String[] selectedarray = rw[pos].split("\\$");
						edtcoans1.setText("" + selectedarray[0]);
					} else if (cosplitedansview == 2) {
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans2.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");
						edtcoans2.setTag("");
						String[] selectedarray = rw[pos].split("\\$");
						edtcoans1.setText("" + selectedarray[0]);
						edtcoans2.setText("" + selectedarray[1]);
					}
					String tmp[] = answers[pos].split("\\$");
					// With a single answer part, the field is locked only when it is not empty,
					// and it is coloured right or wrong by a case-insensitive match.
					if (tmp.length == 1) {
						if (edtcoans1.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans1.setFocusable(false);
							for (int i = 0; i < tmp.length; i++) {
								// rw[pos] is overwritten with the text now shown in the field, so
								// later reads in this activity see the displayed value.
								rw[pos] = edtcoans1.getText().toString();
							}
						}
						if (edtcoans1.getText().toString()
								.equalsIgnoreCase(tmp[0])) {
							edtcoans1
									.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1
									.setBackgroundResource(R.drawable.iw_rong);
						}
					}
					// With two answer parts, both fields are locked only if both hold text. Each
					// is coloured against its own part.
					if (tmp.length == 2) {
						if (edtcoans1.getText().length() != 0
								&& edtcoans2.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans2.setEnabled(false);
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);
						}
						if (edtcoans1.getText().toString()
								.equalsIgnoreCase(tmp[0])) {
							edtcoans1
									.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1
									.setBackgroundResource(R.drawable.iw_rong);
						}
						if (edtcoans2.getText().toString()
								.equalsIgnoreCase(tmp[1])) {
							edtcoans2
									.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans2
									.setBackgroundResource(R.drawable.iw_rong);
						}
					}
				}
			}
		}
	}

}
