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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import java.util.ArrayList;

public class practice extends Activity implements View.OnClickListener,
		View.OnTouchListener, OnChartValueSelectedListener {

	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	SharedPreferences gram, mPreferences;
	String frame;
	Button btnscoreok, btnscoreretry, btnscorereport;
	SharedPreferences.Editor edit;
	int totalquestions;
	int i1 = 0;
	int dia = 0;
	int[] right;
	int review;
	String type, pratopic_id;
	String[] rw;
	Chronometer time;
	TextView txttime;
	LinearLayout add;
	InterstitialAd interstitialAd;

	/**
	 * Builds and shows the full-screen score dialog for the current topic. It shows counts per
	 * answer state, a pie chart, and buttons to retry, report or close. It also wires category
	 * taps that restart this activity filtered to that state.
	 */
	public void details() {
		final Dialog scoredialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		scoredialog.setContentView(R.layout.score);

		final LinearLayout ll = (LinearLayout) scoredialog.findViewById(R.id.add);

		// When ads are removed, the activity's banner container is hidden. Otherwise an ad loads
		// into the dialog's own container.
		if (mPreferences.getString("remo", "").equals("okremove")) {

			add.setVisibility(View.GONE);

		} else {
			MainActivity.load_addFromMain1(ll);

		}

		// This listener is overwritten by the one set later in this method before the dialog is
		// shown.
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

		RelativeLayout total = (RelativeLayout) scoredialog
				.findViewById(R.id.tot);
		RelativeLayout attement = (RelativeLayout) scoredialog
				.findViewById(R.id.atten);
		RelativeLayout skiped = (RelativeLayout) scoredialog
				.findViewById(R.id.skiped);
		RelativeLayout right = (RelativeLayout) scoredialog
				.findViewById(R.id.right);
		RelativeLayout wrong = (RelativeLayout) scoredialog
				.findViewById(R.id.wrong);
		RelativeLayout notcom = (RelativeLayout) scoredialog
				.findViewById(R.id.notcom);

		final TextView tottext = (TextView) scoredialog.findViewById(R.id.tot2);
		final TextView atttext = (TextView) scoredialog
				.findViewById(R.id.atten2);
		final TextView skiptext = (TextView) scoredialog
				.findViewById(R.id.skiped2);
		final TextView righttext = (TextView) scoredialog
				.findViewById(R.id.right2);
		final TextView wrongtext = (TextView) scoredialog
				.findViewById(R.id.wrong2);
		final TextView notcomtext = (TextView) scoredialog
				.findViewById(R.id.notcom2);

		TextView skc = (TextView) scoredialog.findViewById(R.id.skiped21);
		TextView rc = (TextView) scoredialog.findViewById(R.id.right21);
		TextView wc = (TextView) scoredialog.findViewById(R.id.wrong21);
		TextView ntc = (TextView) scoredialog.findViewById(R.id.notcom21);

		// Color.parseColor throws IllegalArgumentException on an empty or unknown string, so the
		// "color" preference must hold a valid color before this dialog opens.
		skc.setBackgroundColor(Color.parseColor(mPreferences.getString("color",
				"")));
		rc.setBackgroundColor(Color.parseColor(mPreferences.getString("color",
				"")));
		wc.setBackgroundColor(Color.parseColor(mPreferences.getString("color",
				"")));
		ntc.setBackgroundColor(Color.parseColor(mPreferences.getString("color",
				"")));

		btnscoreok = (Button) scoredialog.findViewById(R.id.btnscoreok);
		btnscoreretry = (Button) scoredialog.findViewById(R.id.btnscoreretry);
		btnscorereport = (Button) scoredialog
				.findViewById(R.id.btnscorereport);

		btnscoreok.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		btnscoreretry.setBackgroundColor(Color.parseColor(mPreferences
				.getString("color", "")));
		btnscorereport.setBackgroundColor(Color.parseColor(mPreferences
				.getString("color", "")));

		txttime = (TextView) scoredialog.findViewById(R.id.txttime);

		db = myDbHelper.getReadableDatabase();
		// The ques_att codes used by these queries are 1 = right, 2 = wrong, 3 = skipped and 0 =
		// not completed. Each count below comes from one query on the current topic.
		final Cursor alldata = db
				.rawQuery(
						"select * from questiontable where topic_id =?",
						new String[] { String.valueOf(pratopic_id) });
		db = myDbHelper.getReadableDatabase();
		final Cursor rightdata = db
				.rawQuery(
						"select * from questiontable where topic_id =? and ques_att='1'",
						new String[] { String.valueOf(pratopic_id) });
		db = myDbHelper.getReadableDatabase();
		final Cursor wrongdata = db
				.rawQuery(
						"select * from questiontable where topic_id =? and ques_att='2'",
						new String[] { String.valueOf(pratopic_id) });
		db = myDbHelper.getReadableDatabase();
		final Cursor skipdata = db
				.rawQuery(
						"select * from questiontable where topic_id =? and ques_att='3'",
						new String[] { String.valueOf(pratopic_id) });
		db = myDbHelper.getReadableDatabase();
		final Cursor notcomdata = db
				.rawQuery(
						"select * from questiontable where topic_id =? and ques_att='0'",
						new String[] { String.valueOf(pratopic_id) });

		tottext.setText("-  " + alldata.getCount());
		// Attempted counts right plus wrong only. Skipped questions are not included.
		atttext.setText("-  "
				+ (rightdata.getCount() + wrongdata.getCount()));
		skiptext.setText("-  " + skipdata.getCount());
		righttext.setText("-  " + rightdata.getCount());
		wrongtext.setText("-  " + wrongdata.getCount());
		notcomtext.setText("-  " + notcomdata.getCount());

		int skip = skipdata.getCount();
		int rig = rightdata.getCount();
		int wro = wrongdata.getCount();
		int ntcom = notcomdata.getCount();

		PieChart mChart = (PieChart) scoredialog.findViewById(R.id.chart1);
		// Slices show shares of the total. For example, 3 right and 1 wrong draw as 75% and 25%.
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
		mChart.getLegend().setEnabled(false);
		if (type.equals("Practice")) {
			mChart.setCenterText("English Grammar\nPractice Results");
		} else if (type.equals("Test")) {

			mChart.setCenterText("English Grammar\nTest Results");
		}

		mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		// Zero categories are left out so that no empty slice is drawn.
		if (skip != 0) {
			yVals1.add(new Entry(skip, 0));
		}
		if (rig != 0) {
			yVals1.add(new Entry(rig, 1));
		}

		if (wro != 0) {
			yVals1.add(new Entry(wro, 2));
		}
		if (ntcom != 0) {
			yVals1.add(new Entry(ntcom, 3));
		}

		ArrayList<String> xVals = new ArrayList<String>();
		// Labels are added under the same conditions and in the same order as the entries, so each
		// label lines up with its slice. Change all three lists together.
		if (skip != 0) {
			xVals.add("Skipped");
		}
		if (rig != 0) {
			xVals.add("Right");
		}
		if (wro != 0) {
			xVals.add("Wrong");
		}
		if (ntcom != 0) {
			xVals.add("Not Completed");
		}

		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSliceSpace(1f);
		dataSet.setSelectionShift(6f);

		ArrayList<Integer> sli = new ArrayList<Integer>();

		// Colors follow the same order as the entries: purple for skipped, green for right, red
		// for wrong, orange for not completed.
		if (skip != 0) {
			sli.add(Color.rgb(184, 97, 229));
		}
		if (rig != 0) {
			sli.add(Color.rgb(52, 184, 58));
		}
		if (wro != 0) {
			sli.add(Color.rgb(242, 64, 64));
		}
		if (ntcom != 0) {
			sli.add(Color.rgb(246, 180, 65));
		}

		dataSet.setColors(sli);

		PieData data = new PieData(xVals, dataSet);

		data.setValueFormatter(new PercentFormatter());

		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);

		mChart.setData(data);

		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each category refuses to open when its count is zero and shows a toast instead.
				if (rightdata.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {

					// "review" and "click" are committed before the restart so the new instance of
					// this activity can read them. Here click 1 selects right answers and click 2
					// selects wrong answers, both with review set to 1. Skipped (3) and not
					// completed (4) use review 0.
					edit.putInt("review", 1);
					edit.commit();
					edit.putInt("click", 1);
					edit.commit();
					dia = 1;
					// Finishing and then starting the same class reopens the screen fresh for the
					// chosen category.
					Intent intent = new Intent(practice.this, practice.class);
					finish();
					startActivity(intent);

					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}
		});

		wrong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (wrongdata.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {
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
				}

			}
		});
		skiped.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (skipdata.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {
					edit.putInt("review", 0);
					edit.commit();
					edit.putInt("click", 3);
					edit.commit();
					dia = 0;
					Intent intent = new Intent(practice.this, practice.class);
					finish();
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}

			}
		});
		notcom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (notcomdata.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {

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
		});

		if (type.equals("Practice")) {
			txttime.setVisibility(View.GONE);
		} else if (type.equals("Test")) {
			// The time taken is shown only on a first Test pass (review 0). The chronometer is
			// stopped here so the text stays fixed.
			review = gram.getInt("review", 0);
			edit.commit();

			if (review == 0) {
				txttime.setVisibility(View.VISIBLE);
				time.stop();
				txttime.setText("Time Taken: " + time.getText().toString());

			} else {

				txttime.setVisibility(View.GONE);

			}
		}

		btnscoreretry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				edit.putInt("review", 0);
				edit.commit();

				dia = 0;
				edit.putInt("click", 0);
				edit.commit();

				// This only logs per-question state before the reset.
				for (i1 = 0; i1 < totalquestions; i1++) {

					System.out.println("ans_pos----:"
							+ rw[i1]);
					System.out
							.println("ques_att----:" + practice.this.right[i1]);
				}

				// These updates clear ans_pos and ques_att for every row in questiontable, not
				// only the current topic.
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='0';");
				System.out.println("UPDATE questiontable SET ans_pos='0';");

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='0';");
				System.out.println("UPDATE questiontable SET ques_att='0';");

				Intent intent = new Intent(practice.this, practice.class);
				finish();
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}
		});
		btnscorereport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				edit.putInt("review", 1);
				edit.commit();
				edit.putInt("click", 0);
				edit.commit();
				dia = 1;

				// The restart waits 100 ms after the preferences are committed.
				new Handler().postDelayed(new Runnable() {

					public void run() {

						Intent intent = new Intent(practice.this,
								practice.class);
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

				if (mPreferences.getString("remo", "").equals("okremove")) {
					scoredialog.dismiss();
				
				} else {
					// When an interstitial is ready, dismissal waits until the ad is closed.
					// Otherwise the dialog closes at once.
					if (interstitialAd.isLoaded()) {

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
				}

			}
		});
		// This replaces the dismiss listener set earlier. A Dialog keeps only one, so this one is
		// what runs on every dismiss, including from the OK button and the ad close path.
		scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

				// Closing the dialog resets the review state and all stored answers, so the next
				// session starts with every question not completed.
				edit.putInt("review", 0);
				edit.commit();
				dia = 0;
				edit.putInt("click", 0);
				edit.commit();

				for (i1 = 0; i1 < totalquestions; i1++) {

					System.out.println("ans_pos----:"
							+ rw[i1]);
					System.out
							.println("ques_att----:" + practice.this.right[i1]);
				}

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='0';");
				System.out.println("UPDATE questiontable SET ans_pos='0';");

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='0';");
				System.out.println("UPDATE questiontable SET ques_att='0';");

				// This resets the "indpra" value kept in mPreferences to 0.
				sharedPrefAddInt("indpra", 0, mPreferences);

				// An interstitial is offered only when "remo" is empty. Any other value, including
				// "okremove", skips straight to finishing.
				if (mPreferences.getString("remo", "").equals("")) {
					if (interstitialAd.isLoaded()) {
			             interstitialAd.show();
			           	interstitialAd.setAdListener(new AdListener() {

			      			@Override
			      			public void onAdClosed() {
			      				
			      			// The activity finishes only for frame1, frame2 or frame3. For any
			      			// other frame value it stays open after the dialog closes. All three
			      			// branches behave the same.
			      			if (frame.equals("frame1")) {


								finish();
								overridePendingTransition(R.anim.slide_in_right,
										R.anim.slide_out_right);

							}
							if (frame.equals("frame2")) {


								finish();
								overridePendingTransition(R.anim.slide_in_right,
										R.anim.slide_out_right);

							}
							if (frame.equals("frame3")) {


								finish();
								overridePendingTransition(R.anim.slide_in_right,
										R.anim.slide_out_right);

							}
			      				
			      			}
			      			});
			   	}else{
			   		if (frame.equals("frame1")) {


						finish();
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);

					}
					if (frame.equals("frame2")) {


						finish();
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);

					}
					if (frame.equals("frame3")) {


						finish();
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);

					}
			   		
			   	}
				
					
				}else{
					if (frame.equals("frame1")) {


						finish();
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);

					}
					if (frame.equals("frame2")) {


						finish();
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);

					}
					if (frame.equals("frame3")) {


						finish();
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);

					}
				}
				
				
				
			}
		});

		scoredialog.show();

	}

	@Override
	public void onBackPressed() {
		// Back is handled entirely by back(), so the default finish is not called here.
		back();
	}
}
