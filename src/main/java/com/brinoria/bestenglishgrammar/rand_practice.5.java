package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

/*
 * Random practice quiz: answer checking, storing results, timed answer
 * handling and chart-driven restarts.
 */
public class rand_practice extends Activity implements View.OnClickListener,
		View.OnTouchListener, OnChartValueSelectedListener {

	SharedPreferences gram, mPreferences;
	SharedPreferences.Editor edit;
	WaterWaveProgress waveProgress;
	EditText edtans1, edtans2, edtans3, edtans4;
	EditText edtcoans1, edtcoans2;
	LinearLayout add;
	int pos = 0;
	String str = "";
	/**
	 * Position of the question currently shown; each answer handler stores under this index and
	 * advances it by one before calling assign().
	 */
	int i1 = 0;
	String answer[], answers[], costored[], mfstored[], iwstored[], mrstored[], uid[];
	int queslen, ansLen, dia = 0;
	int ansClicked[];
	CountDownTimer waitTimer;
	String strDate;
	SQLiteDatabase db;
	DataBaseHelper myDbHelper;
	TextView txtmfans;
	CheckBox but[], but1[];
	String str1 = "";
	boolean isRunning = false;
	String ques[];
	int sets;


	/**
	 * Checks a four-blank question. Nothing happens until all four fields are non-empty, so a
	 * partial answer can be retried. The expected answer is answers[pos] split on '$'. "a$b$c$d"
	 * gives four words, and fewer than four words throws when words[3] is read.
	 */
	public void mfans() {
		String words[] = answers[pos].split("\\$");

		if (edtans1.getText().length() != 0 && edtans2.getText().length() != 0
				&& edtans3.getText().length() != 0
				&& edtans4.getText().length() != 0) {
			// Fields are disabled before saving so the same answer cannot be submitted and
			// recorded twice during the delay.
			edtans1.setEnabled(false);
			edtans2.setEnabled(false);
			edtans3.setEnabled(false);
			edtans4.setEnabled(false);

			// The same joined string is written on every pass, so the loop count only decides
			// whether the assignment happens at all.
			for (int i = 0; i < words.length; i++) {
				mfstored[pos] = edtans1.getText().toString()
						+  "$"
						+ edtans2.getText().toString() 
						+ "$" + edtans3.getText().toString()
						+  "$"
						+ edtans4.getText().toString();
			}

			db = myDbHelper.getWritableDatabase();
			db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
					new Object[] { mfstored[pos], uid[pos] });

			// The "recount" preference tags each testreview row, grouping the rows of one test
			// run. It is 0 when never set.
			int count = gram.getInt("recount", 0);

			db = myDbHelper.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("uid", uid[pos]);

			values.put("clickid", mfstored[pos]);
			values.put("date", strDate);

			values.put("count", count);
			values.put("testtype", "Random");
			values.put("title", "Random Test");
			db.insert("testreview", null, values);
			System.out.println(uid[pos] + "--" + strDate + "--" + count);
			System.out.println("Data added to testreview table");
			db.close();

			// The per-field colouring and the overall verdict both compare case-insensitively.
			// "Was" therefore matches "was".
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

			// ques_att is '1' only when all four blanks match, and '2' otherwise. A single wrong
			// blank marks the whole question wrong.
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
				txtmfans.setVisibility(View.VISIBLE);
				txtmfans.setText("1." + words[0] + "," + "2." + words[1] + ","
						+ "3." + words[2] + "," + "4." + words[3]);
			}
			// The 2 second pause leaves the coloured fields and correct answers visible before
			// assign() shows the next question.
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
	 * Checks a one- or two-blank question, chosen by how many '$'-separated words answers[pos]
	 * holds. Any other count does nothing, so the quiz does not advance.
	 */
	public void coans() {
		String words[] = answers[pos].split("\\$");

		if (words.length == 1) {
			if (edtcoans1.getText().length() != 0) {
				edtcoans1.setEnabled(false);
				edtcoans1.setFocusable(false);

				// Only the first field's text is stored, including in the two-blank branch further
				// down.
				for (int i = 0; i < words.length; i++) {
					costored[pos] = edtcoans1.getText().toString();
				}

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

				if (edtcoans1.getText().toString().equalsIgnoreCase(words[0])) {
					edtcoans1.setBackgroundResource(R.drawable.iw_right);
				} else {
					edtcoans1.setBackgroundResource(R.drawable.iw_rong);
				}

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
				// This path pauses 3 seconds before advancing, longer than the other answer types.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						pos++;
						assign();
					}
				}, 3000);

			}
		} else if (words.length == 2) {
			if (edtcoans1.getText().length() != 0
					&& edtcoans2.getText().length() != 0) {
				edtcoans1.setEnabled(false);
				edtcoans2.setEnabled(false);
				edtcoans1.setFocusable(false);
				edtcoans2.setFocusable(false);

				for (int i = 0; i < words.length; i++) {
					costored[pos] = edtcoans1.getText().toString();
				}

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
					// No separator is put between the two answers, so "1.is" and "2.are" show as
					// "1.is2.are".
					txtmfans.setText("1." + words[0] + "2." + words[1]);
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

	@Override
	protected void onResume() {
		super.onResume();
		// When "remo" is "okremove" the ad container is hidden; otherwise it is filled on every
		// resume.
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

	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		// Back is routed through onBackPressed() and then reported as not handled. Menu is
		// consumed, and Home is passed over without calling super.
		if (key == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return false;
		} else if (key == KeyEvent.KEYCODE_MENU) {
			return true;
		} else if (key == KeyEvent.KEYCODE_HOME) {
			return false;
		}

		return super.onKeyDown(key, event);
	}

	/**
	 * Tapping a chart slice restarts this activity with a review mode. Slice 0 gives review1=0 and
	 * click1=3, slice 1 gives 1/1, slice 2 gives 1/2, and slice 3 gives 0/4. The preferences are
	 * committed before startActivity so the new instance reads them. Any other index does nothing.
	 */
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
		if (e == null)
			return;

		Log.i("VAL SELECTED", "Value: " + e.getVal() + ", xIndex: "
				+ e.getXIndex() + ", DataSet index: " + dataSetIndex);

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

	@Override
	public void onNothingSelected() {
		Log.i("PieChart", "nothing selected");
	}

	/**
	 * Finishes a multiple-pick question of the but1 kind when the user ends it before the timer
	 * runs out. The timer is cancelled first so onFinish cannot also grade and advance the same
	 * question.
	 */
	public void mr_correct() {
		waveProgress.setVisibility(View.GONE);
		waitTimer.cancel();
		isRunning = false;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// ansClicked[i] holds the index into ques of the option picked in slot i, or -1 if
				// none was picked. Picked options turn green if listed in answer and red if not.
				// Unpicked options that were correct are tinted green to reveal them.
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

								db = myDbHelper.getWritableDatabase();
								// Every slot updates the same row, uid[pos]. The last slot checked
								// decides the final ques_att value.
								db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
										+ uid[pos] + "' ;");
							}
						}
						if (!ansExist) {
							but1[i].setTextColor(Color.parseColor("#EC3C3C"));
							but1[i].setBackgroundResource(0);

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

			}
		}, 100);

		// This runs 2 seconds later, after the 100 ms colouring pass, so results stay on screen
		// before the next question. str1 holds the recorded picks and is spliced directly into the
		// SQL text.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				mrstored[pos] = str1;
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='" + str1
						+ "' where uid='" + uid[pos] + "';");
				int count = gram.getInt("recount", 0);

				db = myDbHelper.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put("uid", uid[pos]);

				values.put("clickid", str1);
				values.put("date", strDate);

				values.put("count", count);
				values.put("testtype", "Random");
				values.put("title", "Random Test");
				db.insert("testreview", null, values);
				System.out.println(uid[pos] + "--" + strDate + "--" + count);
				System.out.println("Data added to testreview table");
				db.close();

				pos++;
				assign();
			}
		}, 2000);
	}

	/**
	 * Same flow as mr_correct, but for the but checkbox set; the picks recorded come from str.
	 */
	public void iw_correct() {
		waveProgress.setVisibility(View.GONE);
		waitTimer.cancel();
		isRunning = false;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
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
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
										+ uid[pos] + "' ;");
							}
						}
						if (!ansExist) {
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

			}
		}, 100);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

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

				pos++;
				assign();
			}
		}, 2000);
	}

	/**
	 * Timeout grading for but1 questions. Only unpicked correct options are revealed; nothing is
	 * written to the database, and the quiz still advances after 2 seconds.
	 */
	public void mr_correct1() {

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
	 * Timeout grading for but questions, which likewise saves nothing. Unlike mr_correct1, it
	 * cancels the timer itself.
	 */
	public void iw_correct1() {
		waitTimer.cancel();
		isRunning = false;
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
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				pos++;
				assign();
			}
		}, 2000);
	}

	/**
	 * Starts a 10 second countdown ticking each second. The wave shows whole seconds left,
	 * counting 9 to 1 as integer division drops the remainder, for example 9400 ms / 1000 = 9. On
	 * expiry the grader is chosen by sets: 1 calls mr_correct1, 2 calls iw_correct1, and any other
	 * value only hides the wave.
	 */
	public void timeenew() {
		waitTimer = new CountDownTimer(10000, 1000) {
			public void onTick(long millisUntilFinished) {
				isRunning = true;
				// CountDownTimer normally calls onFinish itself, so this branch calls it only if a
				// tick arrives with exactly 0 ms left.
				if (millisUntilFinished != 0) {
					System.out
							.println("--- " + (millisUntilFinished / 1000));
					waveProgress.setVisibility(View.VISIBLE);
					int ii = (int) millisUntilFinished / 1000;
					waveProgress.setProgress(ii);

				} else {
					onFinish();
				}
			}

			public void onFinish() {
				waveProgress.setVisibility(View.GONE);
				isRunning = false;
				waitTimer.cancel();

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
	 * Writes one int with commit(), so the value is saved before this method returns.
	 */
	public static void sharedPrefAddInt(String key, int value,
			SharedPreferences pref) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(key, value);
		editor.commit();
	}


}
