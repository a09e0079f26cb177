package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

public class dailytest extends Activity implements View.OnClickListener,
		View.OnTouchListener, OnChartValueSelectedListener {

	CheckBox[] but, but1;
	LinearLayout  add;

	EditText edtans1, edtans2, edtans3, edtans4, edtcoans1, edtcoans2;

	SQLiteDatabase db;

	SharedPreferences gram;

	SharedPreferences.Editor edit;

	String mfstored[], mrstored[], iwstored[], costored[];

	WaterWaveProgress waveProgress;
	DataBaseHelper myDbHelper;
	String strDate;
	CountDownTimer waitTimer;
	TextView txtmfans;

	int pos = 0;
	String str = "";
	static SharedPreferences mPreferences;
	String str1 = "";
	String[] ques, answers, answer;
	int queslen, sets, ansLen;
	int i1 = 0;
	boolean isRunning = false;
	int dia = 0;
	String[] uid;
	/**
	 * Each entry is an index into ques for the option clicked at that slot, or -1 when nothing was
	 * clicked there. The checking methods rely on -1 as the only "not clicked" value.
	 */
	int[] ansClicked;

	public void mfans() {
		// The answer is split on "$" into four parts, one per box. With fewer than four parts, the
		// ss[3] lookups below throw. Example: "a$b$c$d" gives ss[0]="a" through ss[3]="d".
		String[] ss = answers[pos].split("\\$");
		// Nothing is checked or saved until all four boxes hold text. A partly filled attempt
		// leaves the question open.
		if (edtans1.getText().length() != 0 && edtans2.getText().length() != 0
				&& edtans3.getText().length() != 0
				&& edtans4.getText().length() != 0) {

			edtans1.setEnabled(false);
			edtans2.setEnabled(false);
			edtans3.setEnabled(false);
			edtans4.setEnabled(false);

			for (int i = 0; i < ss.length; i++) {
				// The loop body does not use i, so every pass stores the same "$"-joined string as
				// the single pass would.
				mfstored[pos] = edtans1.getText().toString()
						+ "$"
						+ edtans2.getText().toString()
						+ "$"
						+ edtans3.getText().toString()
						+ "$"
						+ edtans4.getText().toString();
			}

			db = myDbHelper.getWritableDatabase();
			db.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;",
					new Object[] { mfstored[pos], uid[pos] });

			// Comparisons ignore case, so "Is" and "is" both count as right.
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

			// ques_att is '1' only when all four boxes match. Any mismatch stores '2' and shows
			// the full key.
			if (edtans1.getText().toString().equalsIgnoreCase(ss[0])
					&& edtans2.getText().toString().equalsIgnoreCase(ss[1])
					&& edtans3.getText().toString().equalsIgnoreCase(ss[2])
					&& edtans4.getText().toString().equalsIgnoreCase(ss[3])) {

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
						+ uid[pos] + "' ;");

			} else {

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
						+ uid[pos] + "' ;");

				txtmfans.setVisibility(View.VISIBLE);
				txtmfans.setText("1." + ss[0] + "," + "2." + ss[1] + ","
						+ "3." + ss[2] + "," + "4." + ss[3]);

			}

			// pos is read when this runs, not when it is posted. Changing pos within the 2 seconds
			// moves the advance to a different question.
			new Handler().postDelayed(new Runnable() {

				public void run() {

					pos++;
					assign();
				}

			}, 2000);

		}

	}

	public void coans() {
		// Only keys with one or two "$"-separated parts are handled. Any other count makes this
		// method do nothing, so the question never advances from here.
		String[] ss = answers[pos].split("\\$");
		if (ss.length == 1) {
			if (edtcoans1.getText().length() != 0) {

				edtcoans1.setEnabled(false);
				edtcoans1.setFocusable(false);

				for (int i = 0; i < ss.length; i++) {
					costored[pos] = edtcoans1.getText().toString();
				}

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;",
						new Object[] { costored[pos], uid[pos] });

				if (edtcoans1.getText().toString().equalsIgnoreCase(ss[0])) {
					edtcoans1.setBackgroundResource(R.drawable.iw_right);
				} else {
					edtcoans1.setBackgroundResource(R.drawable.iw_rong);
				}
				if (edtcoans1.getText().toString().equalsIgnoreCase(ss[0])) {

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");

				} else {

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
							+ uid[pos] + "' ;");

					txtmfans.setVisibility(View.VISIBLE);
					txtmfans.setText("1." + ss[0]);

				}

				new Handler().postDelayed(new Runnable() {

					public void run() {

						pos++;
						assign();
					}

				}, 3000);

			}

		} else if (ss.length == 2) {

			if (edtcoans1.getText().length() != 0
					&& edtcoans2.getText().length() != 0) {

				edtcoans1.setEnabled(false);
				edtcoans2.setEnabled(false);
				edtcoans1.setFocusable(false);
				edtcoans2.setFocusable(false);

				for (int i = 0; i < ss.length; i++) {
					costored[pos] = edtcoans1.getText().toString() + "$"
							+ edtcoans2.getText().toString();
				}

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;",
						new Object[] { costored[pos], uid[pos] });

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
							+ uid[pos] + "' ;");

				} else {

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
							+ uid[pos] + "' ;");

					txtmfans.setVisibility(View.VISIBLE);
					// The two parts are joined with no separator, so "x" and "y" show as "1.x2.y".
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
		
		// Storing "okremove" under "remo" hides the ad container. Any other value, including a
		// missing key, loads the ad into it.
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false after calling onBackPressed leaves the key unconsumed. Returning
			// true for MENU swallows that key.
			onBackPressed();
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			return false;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

		if (e == null)
			return;
		Log.i("VAL SELECTED", "Value: " + e.getVal() + ", xIndex: "
				+ e.getXIndex() + ", DataSet index: " + dataSetIndex);
		// Each x index of the chart slice picks a review2/click2 pair: 0→(0,3), 1→(1,1), 2→(1,2),
		// 3→(0,4). The activity then restarts to read them. Any other index does nothing.
		if (e.getXIndex() == 0) {
			edit.putInt("review2", 0);
	   		edit.commit();
			edit.putInt("click2", 3);
	   		edit.commit();
			dia=0;
			 Intent i = new Intent(dailytest.this, dailytest.class);
             // finish runs before startActivity, so the old instance is not left on the back stack
             // under the new one.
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
	 * commit writes synchronously, so the value is on disk before this returns.
	 */
	public static void sharedPrefAddInt(String key, int value,
			SharedPreferences mpref) {
		SharedPreferences preferences = mpref;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void mr_correct() {
		waveProgress.setVisibility(View.GONE);
		// The countdown is cancelled first so its onFinish cannot also run the timeout path and
		// advance pos a second time.
		waitTimer.cancel();
		isRunning = false;
		// This pass only colours and marks answers after 500 ms. The save and advance run in a
		// second callback at 2000 ms, so both read the same pos.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < queslen; i++) {

					System.out.println("i = " + i);

					if (ansClicked[i] != -1) {

						int z = 0;
						for (int y = 0; y < ansLen; y++) {

							// Each clicked option writes ques_att for the same uid. The last
							// clicked option in index order decides the stored value, so one right
							// option after a wrong one leaves '1'.
							if (ques[ansClicked[i]].equals(answer[y])) {

								but1[i].setTextColor(Color.parseColor("#5BDB6B"));
								but1[i].setBackgroundResource(0);
								
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
										+ uid[pos] + "' ;");
								z = 1;

							}

						}

						if (z == 0) {

							but1[i].setTextColor(Color.parseColor("#EC3C3C"));
							but1[i].setBackgroundResource(0);
							
							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
									+ uid[pos] + "' ;");

						}

					} else {

						// Unclicked options that are correct are only coloured green, with no
						// database write, so missed answers are revealed.
						for (int y = 0; y < ansLen; y++) {

							if (ques[i].equals(answer[y])) {

								but1[i].setTextColor(Color.parseColor("#5BDB6B"));
								
							}

						}

					}

				}

			}

		}, 500);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				mrstored[pos] = str1;
				
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE daily_save SET ans_pos='" + str1
						+ "' where uid='" + uid[pos] + "';");
				
				
				// recount is read as stored, defaulting to 0. This method never increments it.
				int recount = gram.getInt("recount", 0);
				
				db = myDbHelper.getWritableDatabase();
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
				
																	
				pos++;
				assign();
			}

		}, 2000);

	}

	public void iw_correct() {
		waveProgress.setVisibility(View.GONE);
		waitTimer.cancel();
		isRunning = false;
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

					// Same marking as mr_correct but on the but boxes, with a 100 ms delay before
					// colouring.
					for (int i = 0; i < queslen; i++) {
						
						System.out.println("i = "+i);

						if (ansClicked[i] != -1) {

							int z = 0;
							for (int y = 0; y < ansLen; y++) {

								if (ques[ansClicked[i]].equals(answer[y])) {

									but[i].setTextColor(Color.parseColor("#5BDB6B"));
									but[i].setBackgroundResource(0);
																		
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
											+ uid[pos] + "' ;");
									z = 1;
									
								}

							}

							if (z == 0) {

								but[i].setTextColor(Color.parseColor("#EC3C3C"));
								but[i].setBackgroundResource(0);
								
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
										+ uid[pos] + "' ;");
								
							}

						} else {

							for (int y = 0; y < ansLen; y++) {

								if (ques[i].equals(answer[y])) {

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
				// str is stored as the answer for uid[pos], in the same way as str1 in mr_correct.
				db.execSQL("UPDATE daily_save SET ans_pos='" + str
						+ "' where uid='" + uid[pos] + "';");
																	
				pos++;
				assign();
			}

		}, 2000);

	}

	/**
	 * This is the timeout path. Nothing was submitted, so only the unclicked correct options are
	 * shown, and no ques_att or ans_pos is written before advancing.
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
	 * Timeout counterpart for the but boxes, again with no database writes.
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

	public void timeenew() {
		// The countdown runs 10 s with 1 s ticks. The progress shown is whole seconds left, about
		// 10 down to 1, because integer division drops the remainder.
		waitTimer = new CountDownTimer(10 * 1000, 1 * 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				isRunning = true;
				// This branch runs onFinish directly if a tick ever reports 0. onFinish itself
				// still runs when the timer ends.
				if (millisUntilFinished != 0) {
					System.out.println("--- " + (millisUntilFinished / 1000));

					waveProgress.setVisibility(View.VISIBLE);
					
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
				// Only sets 1 and 2 have a timeout handler. For any other value the timer ends
				// without advancing the question.
				if (sets == 1) {
					mr_correct1();
				} else if (sets == 2) {
					iw_correct1();
				}

			}

		}.start();

	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// This returns false when there is no active network, as well as when the active network
		// is not connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
