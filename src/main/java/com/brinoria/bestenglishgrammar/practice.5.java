package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

@SuppressWarnings("deprecation")

public class practice extends Activity implements View.OnClickListener,
		View.OnTouchListener, OnChartValueSelectedListener {
	
	int pos = 0, sets, dia = 0;
	int i1 = 0;
	String[] answers, rw, mfstored, uid;
	String type, str = "", str1 = "", prasubtopic1, prasubtopic12,
			pramaintopic, strDate;
	TextView txtmfans;
	EditText edtans1, edtans2, edtans3, edtans4, edtcoans1, edtcoans2;
	CheckBox but[], but1[];

	SQLiteDatabase db, myDB;
	DataBaseHelper myDbHelper;

	WaterWaveProgress waveProgress;
	CountDownTimer waitTimer;
	boolean isRunning = false;
	LinearLayout add;
	SharedPreferences mPreferences;
	SharedPreferences gram;
	SharedPreferences.Editor edit;

	/**
	 * Checks a four-blank answer. Nothing happens until all four fields are filled. answers[pos]
	 * must split on '$' into at least four parts, in field order.
	 */
	public void mfans() {

		String anst[] = answers[pos].split("\\$");

		if (edtans1.getText().length() != 0 && edtans2.getText().length() != 0
				&& edtans3.getText().length() != 0
				&& edtans4.getText().length() != 0) {
			// Locking the fields stops a second submission during the two-second delay before the
			// next question.
			edtans1.setEnabled(false);
			edtans2.setEnabled(false);
			edtans3.setEnabled(false);
			edtans4.setEnabled(false);

			for (int i = 0; i < anst.length; i++) {
				rw[pos] = edtans1.getText().toString() + "$"
						+ edtans2.getText().toString() + "$"
						+ edtans3.getText().toString() + "$"
						+ edtans4.getText().toString();

			}

			db = myDbHelper.getWritableDatabase();
			// The stored answer position for this question is mfstored[pos], not the text typed
			// into the fields.
			db.execSQL("UPDATE questiontable SET ans_pos='" + mfstored[pos]
					+ "' where uid='" + uid[pos] + "';");

			// Matching ignores case, so "Went" matches "went". Each field is marked on its own,
			// while the question counts as right only if all four match.
			if (edtans1.getText().toString().equalsIgnoreCase(anst[0])) {
				edtans1.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans1.setBackgroundResource(R.drawable.iw_rong);

			}
			if (edtans2.getText().toString().equalsIgnoreCase(anst[1])) {
				edtans2.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans2.setBackgroundResource(R.drawable.iw_rong);

			}
			if (edtans3.getText().toString().equalsIgnoreCase(anst[2])) {
				edtans3.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans3.setBackgroundResource(R.drawable.iw_rong);

			}
			if (edtans4.getText().toString().equalsIgnoreCase(anst[3])) {
				edtans4.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans4.setBackgroundResource(R.drawable.iw_rong);

			}

			if (edtans1.getText().toString().equalsIgnoreCase(anst[0])
					&& edtans2.getText().toString().equalsIgnoreCase(anst[1])
					&& edtans3.getText().toString().equalsIgnoreCase(anst[2])
					&& edtans4.getText().toString().equalsIgnoreCase(anst[3])) {
				// ques_att is 1 for a right answer and 2 for a wrong one. Only a right answer
				// earns points.
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
						+ uid[pos] + "' ;");
				storePoints();
			} else {
				// On a wrong answer the expected words are shown as "1.a,2.b,3.c,4.d" before the
				// view moves on.
				txtmfans.setVisibility(View.VISIBLE);
				txtmfans.setText("1." + anst[0] + "," + "2." + anst[1] + ","
						+ "3." + anst[2] + "," + "4." + anst[3]);
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
						+ uid[pos] + "';");
			}

			// Waits two seconds so the marks stay visible, then moves to the next question.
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
	 * Checks a one-blank or two-blank answer, chosen by how many '$'-separated parts answers[pos]
	 * has. Any other count is ignored.
	 */
	public void coans() {
		String anst[] = answers[pos].split("\\$");

		if (anst.length == 1) {

			// An empty field leaves the question open; nothing is stored.
			if (edtcoans1.getText().length() != 0) {
				edtcoans1.setEnabled(false);
				edtcoans1.setFocusable(false);

				for (int i = 0; i < anst.length; i++) {
					rw[pos] = edtcoans1.getText().toString();
				}

				db = myDbHelper.getWritableDatabase();
				// The typed text is stored as the answer. For two blanks it is joined with '$', as
				// in "is$are".
				db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
						new Object[] { rw[pos], uid[pos] });
				if (edtcoans1.getText().toString().equalsIgnoreCase(anst[0])) {
					edtcoans1.setBackgroundResource(R.drawable.iw_right);

				} else {
					edtcoans1.setBackgroundResource(R.drawable.iw_rong);

				}

				if (edtcoans1.getText().toString().equalsIgnoreCase(anst[0])) {

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");
					storePoints();

				} else {

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
							+ uid[pos] + "';");
					txtmfans.setVisibility(View.VISIBLE);
					txtmfans.setText("1." + anst[0]);

				}

				// These questions wait three seconds before advancing, a second longer than the
				// four-blank form.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						pos++;
						assign();
					}
				}, 3000);

			}

		} else if (anst.length == 2) {

			if (edtcoans1.getText().length() != 0
					&& edtcoans2.getText().length() != 0) {
				edtcoans1.setEnabled(false);
				edtcoans2.setEnabled(false);
				edtcoans1.setFocusable(false);
				edtcoans2.setFocusable(false);
				for (int i = 0; i < anst.length; i++) {
					rw[pos] = edtcoans1.getText().toString() + "$"
							+ edtcoans2.getText().toString();

				}

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
						new Object[] { rw[pos], uid[pos] });

				if (edtcoans1.getText().toString().equalsIgnoreCase(anst[0])) {
					edtcoans1.setBackgroundResource(R.drawable.iw_right);

				} else {
					edtcoans1.setBackgroundResource(R.drawable.iw_rong);

				}
				if (edtcoans2.getText().toString().equalsIgnoreCase(anst[1])) {
					edtcoans2.setBackgroundResource(R.drawable.iw_right);
				} else {
					edtcoans2.setBackgroundResource(R.drawable.iw_rong);

				}

				if (edtcoans1.getText().toString().equalsIgnoreCase(anst[0])
						&& edtcoans2.getText().toString()
								.equalsIgnoreCase(anst[1])) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");
					storePoints();
				} else {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
							+ uid[pos] + "' ;");

					txtmfans.setVisibility(View.VISIBLE);
					txtmfans.setText("1." + anst[0] + "2." + anst[1]);

				}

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
	 * The "remo" preference set to "okremove" hides the ad container; otherwise an ad is loaded
	 * into it.
	 */
	protected void onResume() {
		super.onResume();

		if (mPreferences.getString("remo", "").equals("okremove")) {
			add.setVisibility(View.GONE);
		} else {
			MainActivity.load_addFromMain1(add);
		}
	}

	public void onPause() {
		super.onPause();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning false after onBackPressed means the back key is already handled here. The menu
		// key is consumed with no action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			onBackPressed();
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {

			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {

			return false;
		} else

			return super.onKeyDown(keyCode, event);
	}

	/**
	 * Each of the four chart slices sets the "review" and "click" preferences and reopens this
	 * screen. Slices 0 and 3 use review 0, and slices 1 and 2 use review 1.
	 */
	@Override
	public void onValueSelected(Entry entry, int dataSetIndex, Highlight high) {
		// A deselect can deliver a null entry; there is nothing to act on then.
		if (entry == null)
			return;

		Log.i("VAL SELECTED", "Value: " + entry.getVal() + ", xIndex: "
				+ entry.getXIndex() + ", DataSet index: " + dataSetIndex);

		Toast.makeText(
				getBaseContext(),
				"Value: " + entry.getVal() + ", xIndex: " + entry.getXIndex()
						+ ", DataSet index: " + dataSetIndex, Toast.LENGTH_SHORT)
				.show();

		Toast.makeText(getBaseContext(), "Value: " + entry.getXIndex(),
				Toast.LENGTH_SHORT).show();
		if (entry.getXIndex() == 0) {

			edit.putInt("review", 0);
			edit.commit();
			edit.putInt("click", 3);
			edit.commit();

			dia = 0;
			// The current instance is finished before the fresh one starts, so the back stack
			// holds only one copy of this screen.
			Intent intent = new Intent(practice.this, practice.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		} else if (entry.getXIndex() == 1) {

			edit.putInt("review", 1);
			edit.commit();
			edit.putInt("click", 1);
			edit.commit();

			dia = 1;
			Intent intent = new Intent(practice.this, practice.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		} else if (entry.getXIndex() == 2) {

			edit.putInt("review", 1);
			edit.commit();
			edit.putInt("click", 2);
			edit.commit();
			dia = 1;
			Intent intent = new Intent(practice.this, practice.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
		} else if (entry.getXIndex() == 3) {

			edit.putInt("review", 0);
			edit.commit();
			edit.putInt("click", 4);
			edit.commit();

			dia = 0;
			Intent intent = new Intent(practice.this, practice.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
		}

	}

	@Override
	public void onNothingSelected() {

		Log.i("PieChart", "nothing selected");

	}

	/**
	 * Marks a multi-choice answer shown on but1. ansClicked[i] holds the index into ques picked at
	 * slot i, or -1 if slot i was not picked.
	 */
	public void mr_correct(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		// An answer given before the countdown ends stops the timer, so its onFinish never runs
		// the timeout marking as well.
		if (isRunning) {

			Toast.makeText(getBaseContext(), "dddd", Toast.LENGTH_SHORT).show();

			waveProgress.setVisibility(View.GONE);
			waitTimer.cancel();
			isRunning = false;
		}
		// After 100 ms, each picked option turns green if it appears in answer and red if not.
		// Unpicked options that are correct are also shown green, so the full answer is visible.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < queslen; i++) {
					System.out.println("i = " + i);
					if (ansClicked[i] != -1) {
						boolean flag = false;
						for (int k = 0; k < ansLen; k++) {
							if (ques[ansClicked[i]].equals(answer[k])) {
								flag = true;

								but1[i].setTextColor(Color
										.parseColor("#5BDB6B"));
								but1[i].setBackgroundResource(0);

								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
										+ uid[pos] + "' ;");
								// storePoints adds a point only once per question and type, so
								// several right picks in one question do not add up.
								storePoints();
							}
						}
						if (flag == false) {
							but1[i].setTextColor(Color
									.parseColor("#EC3C3C"));
							but1[i].setBackgroundResource(0);

							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
									+ uid[pos] + "';");
						}
					} else {
						for (int k = 0; k < ansLen; k++) {
							if (ques[i].equals(answer[k])) {
								but1[i].setTextColor(Color
										.parseColor("#5BDB6B"));
							}
						}
					}
				}

			}
		}, 100);

		// After two seconds the choice string str1 is saved, a row goes into testreview, and the
		// view advances. This is why the marking pass above runs sooner, at 100 ms.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				rw[pos] = str1;

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='" + str1
						+ "' where uid='" + uid[pos] + "';");

				// count takes the "recount" preference and defaults to 0 when it is unset.
				int min = gram.getInt("recount", 0);

				db = myDbHelper.getWritableDatabase();
				ContentValues rev = new ContentValues();

				rev.put("uid", uid[pos]);
				rev.put("clickid", str1);
				rev.put("date", strDate);
				rev.put("count", min);
				rev.put("testtype", type);

				// The review title is the most specific topic that is not empty: prasubtopic12,
				// then prasubtopic1, then pramaintopic.
				if (!prasubtopic12.equals("")) {
					rev.put("title", prasubtopic12);
				} else if (!prasubtopic1.equals("")) {
					rev.put("title", prasubtopic1);
				} else if (prasubtopic12.equals("") && prasubtopic1.equals("")) {
					rev.put("title", pramaintopic);
				}
				db.insert("testreview", null, rev);
				System.out.println(uid[pos] + "--" + strDate + "--" + min);
				System.out.println("Data added to testreview table");

				db.close();

				pos++;

				assign();
			}
		}, 2000);

	}

	/**
	 * Same flow as mr_correct, but for the option set on but and the choice string str.
	 */
	public void iw_correct(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		if (isRunning) {

			Toast.makeText(getBaseContext(), "dddd", Toast.LENGTH_SHORT).show();

			waveProgress.setVisibility(View.GONE);
			waitTimer.cancel();
			isRunning = false;
		}

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < queslen; i++) {
					System.out.println("i = " + i);
					if (ansClicked[i] != -1) {
						boolean flag = false;
						for (int k = 0; k < ansLen; k++) {
							if (ques[ansClicked[i]].equals(answer[k])) {
								flag = true;

								but[i].setTextColor(Color
										.parseColor("#5BDB6B"));
								but[i].setBackgroundResource(0);

								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
										+ uid[pos] + "' ;");
								storePoints();
							}
						}
						if (flag == false) {
							but[i].setTextColor(Color
									.parseColor("#EC3C3C"));
							but[i].setBackgroundResource(0);

							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
									+ uid[pos] + "';");
						}
					} else {
						for (int k = 0; k < ansLen; k++) {
							if (ques[i].equals(answer[k])) {
								but[i].setTextColor(Color
										.parseColor("#5BDB6B"));
							}
						}
					}
				}

			}
		}, 100);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				rw[pos] = str;

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='" + str
						+ "' where uid='" + uid[pos] + "';");

				int min = gram.getInt("recount", 0);

				db = myDbHelper.getWritableDatabase();
				ContentValues rev = new ContentValues();

				rev.put("uid", uid[pos]);
				rev.put("clickid", str);
				rev.put("date", strDate);
				rev.put("count", min);
				rev.put("testtype", type);

				if (!prasubtopic12.equals("")) {
					rev.put("title", prasubtopic12);
				} else if (!prasubtopic1.equals("")) {
					rev.put("title", prasubtopic1);
				} else if (prasubtopic12.equals("") && prasubtopic1.equals("")) {
					rev.put("title", pramaintopic);
				}
				db.insert("testreview", null, rev);
				System.out.println(uid[pos] + "--" + strDate + "--" + min);
				System.out.println("Data added to testreview table");

				db.close();

				pos++;

				assign();
			}
		}, 2000);
	}

	/**
	 * Runs when time runs out on the but1 set. Only unpicked correct options are revealed. Nothing
	 * is written to the database and no points are given.
	 */
	public void mr_correct1(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		waitTimer.cancel();
		isRunning = false;

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < queslen; i++) {
					System.out.println("i = " + i);
					if (ansClicked[i] == -1) {
						for (int k = 0; k < ansLen; k++) {
							if (ques[i].equals(answer[k])) {
								but1[i].setTextColor(Color
										.parseColor("#5BDB6B"));
								but1[i].setBackgroundResource(0);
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
	 * Timeout path for the but set; like mr_correct1, it only reveals the answers and then
	 * advances.
	 */
	public void iw_correct1(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		waitTimer.cancel();
		isRunning = false;

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < queslen; i++) {
					System.out.println("i = " + i);
					if (ansClicked[i] == -1) {
						for (int k = 0; k < ansLen; k++) {
							if (ques[i].equals(answer[k])) {
								but[i].setTextColor(Color
										.parseColor("#5BDB6B"));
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

	// Ten-second countdown; when it runs out the correct answers are shown.
	public void timeenew(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		// Ticks once a second for 10 s. For example, 7400 ms left gives a progress of 7.
		waitTimer = new CountDownTimer(10000, 1000) {

			public void onTick(long millisUntilFinished) {
				// isRunning is set on every tick. It tells the answer handlers that a timer is
				// live and must be cancelled.
				isRunning = true;
				if (millisUntilFinished != 0) {

					System.out.println("--- " + (millisUntilFinished / 1000));
					waveProgress.setVisibility(View.VISIBLE);

					int seconds = (int) millisUntilFinished / 1000;

					waveProgress.setProgress(seconds);
				} else {
					onFinish();
				}

			}

			public void onFinish() {
				waveProgress.setVisibility(View.GONE);
				isRunning = false;
				waitTimer.cancel();

				// sets picks the option group: 1 uses but1, 2 uses but. Any other value only hides
				// the progress and never advances.
				if (sets == 1)
					mr_correct1(queslen, ansClicked, ansLen, answer, ques);
				else if (sets == 2)
					iw_correct1(queslen, ansClicked, ansLen, answer, ques);
			}
		}.start();
	}

	/**
	 * Records points once per question uid. Practice answers score 1 and anything else is recorded
	 * as Test with 2. Each award also adds a row to total_points.
	 */
	public void storePoints() {

		if (type.equals("Practice")) {

			Cursor c4 = myDB.rawQuery("SELECT * FROM test_right WHERE uid='"
					+ uid[pos] + "' and type='Practice'", null);

			// A row already in test_right for this uid and type means the question was already
			// counted.
			if (c4.getCount() == 0) {
				myDB.execSQL("INSERT INTO test_right (date,points,uid,type) values ('"
						+ MainActivity.getDate()
						+ "','1','"
						+ uid[pos]
						+ "','Practice');");
				myDB.execSQL("INSERT INTO total_points (date,points) values ('"
						+ MainActivity.getDate() + "','1');");

			}
		} else {

			Cursor c4 = myDB.rawQuery("SELECT * FROM test_right WHERE uid='"
					+ uid[pos] + "' and type='Test' ", null);

			if (c4.getCount() == 0) {
				myDB.execSQL("INSERT INTO test_right (date,points,uid,type) values ('"
						+ MainActivity.getDate()
						+ "','2','"
						+ uid[pos]
						+ "','Test');");

				myDB.execSQL("INSERT INTO total_points (date,points) values ('"
						+ MainActivity.getDate() + "','2');");
			}
		}

	}

	/**
	 * commit writes synchronously, so the value is saved before this returns.
	 */
	public static void sharedPrefAddInt(String key, int value,
			SharedPreferences preferences) {

		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();

	}

	public void timee2(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {
	}

	public void timee3(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {
	}

}
