package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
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
import com.github.mikephil.charting.utils.PercentFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import java.util.ArrayList;

public class rand_practice extends Activity implements View.OnClickListener,
		View.OnTouchListener, OnChartValueSelectedListener {

	SharedPreferences.Editor edit;
	SQLiteDatabase db;
	InterstitialAd interstitialAd;

	// Builds and shows the score dialog, with its result chart, counts and
	// the retry, report and exit actions.
    public void details() {
		final Dialog scoredialog = new Dialog(rand_practice.this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		scoredialog.setContentView(R.layout.score);

		LinearLayout layout = (LinearLayout) scoredialog.findViewById(R.id.add);

		if (mPreferences.getString("remo", "").equals("okremove")) {

			add.setVisibility(View.GONE);
		} else {

			MainActivity.load_addFromMain1(layout);
		}
		// Replaced by the later setOnDismissListener call before the dialog is shown, so this
		// listener never runs.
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

		// Color.parseColor throws on an empty or malformed string, so the "color" preference must
		// hold a valid colour before this dialog opens.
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
		// ttt is pasted into the WHERE clause as raw SQL, so it must be a complete, valid
		// condition; the right, wrong and skipped queries wrap it in parentheses so an OR inside
		// it cannot escape the ques_att test.
		Cursor totcsr = db.rawQuery("select * from questiontable where "
				+ ttt + " ORDER BY RANDOM() " + "LIMIT " + mini, null);

		db = myDbHelper.getReadableDatabase();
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
		final Cursor skp = db
				.rawQuery(
						"select * from questiontable where ques_att = '3' AND ("
								+ ttt + ")", null);
		db = myDbHelper.getReadableDatabase();
		// With ORDER BY RANDOM() and LIMIT mini, this count is capped at mini; the right, wrong
		// and skipped counts have no limit and can exceed it.
		final Cursor nat = db.rawQuery(
				"select * from questiontable where ques_att = '0' AND ("
						+ ttt + ") ORDER BY RANDOM() " + "LIMIT "
						+ mini, null);

		tot2.setText("-  " + totcsr.getCount());
		atten2.setText("-  " + (rig.getCount() + rog.getCount()));
		skiped2.setText("-  " + skp.getCount());
		right2.setText("-  " + rig.getCount());
		wrong2.setText("-  " + rog.getCount());
		notcom2.setText("-  " + nat.getCount());

		// ques_att codes as used here: 0 not attempted, 1 right, 2 wrong, 3 skipped. Attended is
		// right plus wrong, so skipped questions are not counted as attended.
		int sk = skp.getCount();
		int ri = rig.getCount();
		int ro = rog.getCount();
		int no = nat.getCount();

		PieChart mChart = (PieChart) scoredialog.findViewById(R.id.chart1);
		mChart.setUsePercentValues(true);
		mChart.setDescription("");
		mChart.setDragDecelerationFrictionCoef(0.95f);
		mChart.setDrawHoleEnabled(true);
		mChart.setHoleColorTransparent(true);
		mChart.setTransparentCircleColor(Color.WHITE);
		mChart.setHoleRadius(58f);
		mChart.setTransparentCircleRadius(63f);
		mChart.setDrawCenterText(true);
		mChart.setRotationAngle(0);
		// enable rotation of the chart by touch
		mChart.setRotationEnabled(true);
		Legend l = mChart.getLegend();

		l.setEnabled(false);
		mChart.setCenterText("English Grammar\n" + "Random Test Results");

		mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

		// Entries, labels and colors are each filtered by the same zero tests in the same order,
		// so the nth label and colour match the nth slice. A change to one list must be made to
		// all three. With sk=0, ri=3, ro=2, no=0 there are two slices, Right and Wrong, in green
		// and red.
		ArrayList<Entry> entries = new ArrayList<Entry>();
		if (sk != 0)
			entries.add(new Entry(sk, 0));
		if (ri != 0)
			entries.add(new Entry(ri, 1));
		if (ro != 0)
			entries.add(new Entry(ro, 2));
		if (no != 0)
			entries.add(new Entry(no, 3));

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

		// Percent values are computed over the slices shown; in the example above, Right reads 60
		// and Wrong 40.
		PieData data = new PieData(labels, dataset);
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);
		mChart.setData(data);

		// undo all highlights
		mChart.highlightValues(null);

		mChart.invalidate();

		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The cursor is captured by the listener, so the count reflects the moment the
				// dialog was built, not later database changes.
				if (rig.getCount() == 0) {

					Toast.makeText(getBaseContext(),
							"Questions not Available", Toast.LENGTH_SHORT)
							.show();
				} else {

					// review1 and click1 tell the restarted activity which set to show: click1 1
					// right, 2 wrong, 3 skipped, 4 not completed, 0 none. review1 is 1 only for
					// right and wrong.
					edit.putInt("review1", 1);
					edit.commit();
					edit.putInt("click1", 1);
					edit.commit();
					dia = 1;
					Intent i = new Intent(rand_practice.this,
							rand_practice.class);
					// finish() before startActivity replaces this screen with a fresh instance
					// instead of stacking a second one.
					finish();
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);

				}
			}
		});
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

		skiped.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (skp.getCount() == 0) {

					Toast.makeText(getBaseContext(),
							"Questions not Available", Toast.LENGTH_SHORT)
							.show();
				} else {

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
		notcom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (nat.getCount() == 0) {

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
		if (type.equals("Practice")) {

			txttime.setVisibility(View.INVISIBLE);
		} else if (type.equals("Test")) {

			// In Test mode the time is shown only on the first result view; when review1 is set
			// the activity was reopened for review and the chronometer value would not be the real
			// test time.
			review1 = gram.getInt("review1", 0);
			edit.commit();
			if (review1 == 0) {

				txttime.setVisibility(View.VISIBLE);
				// Stopping before reading keeps the displayed time fixed at the moment the results
				// appeared.
				time.stop();
				txttime.setText("Time Taken: " + time.getText().toString());
			} else {

				txttime.setVisibility(View.INVISIBLE);
			}

		}

		btnscoreretry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dia = 0;
				edit.putInt("review1", 0);
				edit.commit();
				edit.putInt("click1", 0);
				edit.commit();
				db = myDbHelper.getWritableDatabase();
				// Both columns are cleared for every row, not just the rows matching ttt, so all
				// earlier progress is reset before the retry starts.
				db.execSQL("UPDATE questiontable SET ans_pos='0';");
				System.out.println("UPDATE questiontable SET ans_pos='0';");
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='0';");
				System.out.println("UPDATE questiontable SET ques_att='0';");
				Intent i = new Intent(rand_practice.this, rand_practice.class);
				finish();
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}
		});
		btnscorereport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dia = 1;
				edit.putInt("review1", 1);
				edit.commit();
				edit.putInt("click1", 0);
				edit.commit();
				// The 100 ms delay lets the preference commits and the button press finish before
				// the activity is finished and restarted.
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

				// The "remo" value "okremove" turns off ads; the same check hides the banner area
				// when the dialog is built.
				if (mPreferences.getString("remo", "").equals("okremove")) {
					finish();
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_right);
				} else {

					// When the ad is shown, finish() waits for onAdClosed so the user returns
					// after closing it; if no ad is loaded, the screen closes at once.
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
						// The listener is attached after show(); it must be in place before the ad
						// is closed or the activity will not finish.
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
				// Dismissing fires the dismiss listener, which clears the answer columns again and
				// calls finish() a second time; the ad or finish branch above may therefore run
				// twice.
				scoredialog.dismiss();
			}
		});

		// This second dismiss listener replaces the one set above, so only this reset-and-finish
		// logic runs when the dialog closes, including after the OK button calls dismiss().
		scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				// Resets the "indpra" preference to 0 whenever the results dialog closes.
				MainActivity.sharedPrefAddInt("indpra", 0, mPreferences);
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
	 * 1 when the next instance is opened in review mode for right or wrong answers, or from the
	 * report button; 0 otherwise.
	 */
	int dia = 0;

	@Override
	public void onBackPressed() {
		back();
	}

    TextView txttime;

	Button btnscoreok;
	int[] right;
	LinearLayout add;
	/**
	 * mini is the row limit used by the random queries in details().
	 */
	int mini, review1;

	SharedPreferences gram;

	DataBaseHelper myDbHelper;

	String ttt;

	SharedPreferences mPreferences;

	String type;

	Chronometer time;
}
