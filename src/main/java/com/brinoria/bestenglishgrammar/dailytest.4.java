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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

// The daily test activity. details() builds and shows the daily test score dialog:
// counts of answered, skipped, right, wrong and unfinished questions, a pie chart of
// those counts, retry and report buttons, and the ad-gated navigation that follows them.
public class dailytest extends Activity implements View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {
    LinearLayout add;
    TextView txttime;
    static SharedPreferences mPreferences;
    SharedPreferences gram;
    SharedPreferences.Editor edit;
    int dia = 0;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db, myDB;
    Button btnscoreok;
    String[] id;
    String strDate;
    int[] right;
    InterstitialAd interstitialAd;

    /**
     * Builds and shows the score dialog for the test dated strDate. The counts come from
     * daily_save rows with that date, grouped by ques_att: 1 right, 2 wrong, 3 skipped, 0 not
     * completed. Each category and button restarts this activity with a different review mode.
     * Dismissing the dialog leads on to the report table.
     */
    public void details() {
        final Dialog scoredialog = new Dialog(dailytest.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        scoredialog.setContentView(R.layout.score);
        LinearLayout add = (LinearLayout) scoredialog
                .findViewById(R.id.add);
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

        // The "color" preference must hold a string Color.parseColor accepts. Otherwise this
        // throws IllegalArgumentException before the dialog is shown.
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
        tot2.setText("-  " + all.getCount());
        // Attempted is right plus wrong. Skipped and not-completed rows are counted separately.
        atten2.setText("-  " + (rig.getCount() + rog.getCount()));
        skiped2.setText("-  " + skp.getCount());
        right2.setText("-  " + rig.getCount());
        wrong2.setText("-  " + rog.getCount());
        notcom2.setText("-  " + nat.getCount());
        // Only the counts of these cursors are used here. The random ordering on some queries does
        // not affect any number shown.
        int skp_int = skp.getCount();
        int rig_int = rig.getCount();
        int rog_int = rog.getCount();
        int nat_int = nat.getCount();
        final PieChart chart = (PieChart) scoredialog.findViewById(R.id.chart1);
        // With percent values on and PercentFormatter, a slice shows its share of the non-zero
        // total. For example, 7 right out of 10 shows as 70 %.
        chart.setUsePercentValues(true);
        chart.setDescription("");
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColorTransparent(true);
        chart.setTransparentCircleColor(Color.WHITE);

        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(63f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        chart.setCenterText("English Grammar\nDaily Test Results");

        chart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
        ArrayList<Entry> yVals1 = new ArrayList<>();

        // Entries, labels and colours are added under the same four conditions in the same order.
        // The three lists stay the same length. A category with a count of zero gets no slice,
        // label or colour.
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

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSelectionShift(6f);

        ArrayList<Integer> colors = new ArrayList<>();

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
        // The 25 points are given only when every question was answered right or wrong, so none is
        // skipped or left unfinished. For example, 7 right and 3 wrong out of 10 qualifies, but 7,
        // 2 and 1 skipped does not.
        if (rig_int + rog_int == all.getCount()) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sim = new SimpleDateFormat("dd:MM:yyyy");
            String dd = "" + calendar.get(Calendar.DATE);
            String month = ""
                    + (calendar.get(Calendar.MONTH) + 1);
            String year = "" + calendar.get(Calendar.YEAR);

            // Day and month are padded to two digits, so day 5 of month 3 becomes "05/03/" plus
            // the year. That keeps the key in the same dd/MM/yyyy form used for the daily_test
            // lookup.
            if (dd.length() == 1) {
                dd = "0" + dd;
            }
            if (month.length() == 1) {
                month = "0" + month;
            }

            String rr = gram.getString("rr", "");
            String dat1 = gram.getString("dat1", "");
            // In review or retry mode the stored dat1 is kept, so points go to the date of the
            // test being replayed rather than to today.
            if (rr.equalsIgnoreCase("review") || rr.equalsIgnoreCase("retry")) {
                dat1 = dat1;
            } else {
                dat1 = dd + "/" + month + "/" + year;
            }
            String ch1 = "SELECT * FROM daily_test WHERE date='" + dat1 + "'";
            Cursor cur = myDB.rawQuery(ch1, null);
            int count = cur.getCount();
            // Points are inserted only when daily_test has no row for dat1. Finishing the same
            // day's test again never adds a second 25 to daily_test or total_points.
            if (count == 0) {
                myDB.execSQL("INSERT INTO daily_test (date,points) values ('"
                        + dat1 + "','25');");
                myDB.execSQL("INSERT INTO total_points (date,points) values ('"
                        + dat1 + "','25');");
            }
        }
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no right answers there is nothing to review, so only a toast is shown and
                // the activity is not restarted.
                if (rig.getCount() == 0) {
                    Toast.makeText(getBaseContext(),"Questions not Available",Toast.LENGTH_SHORT).show();
                } else {
                    // review2 = 1 opens answered questions in review mode. click2 picks the
                    // subset: 1 right, 2 wrong, 3 skipped, 4 not completed, 0 all.
                    edit.putInt("review2", 1);
                    edit.commit();
                    edit.putInt("click2", 1);
                    edit.commit();
                    dia = 1;
                    Intent in = new Intent(dailytest.this, dailytest.class);
                    // The activity is finished and started again so the new activity reads the
                    // review2 and click2 values committed just above.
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

        skiped.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (skp.getCount() == 0) {
                    Toast.makeText(getBaseContext(),"Questions not Available",Toast.LENGTH_SHORT).show();
                } else {
                    // Skipped and not-completed questions are reopened for answering, so review2
                    // and dia are 0 rather than 1.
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
        btnscoreretry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.putInt("review2", 0);
                edit.commit();
                dia = 0;
                edit.putInt("click2", 0);
                edit.commit();

                // A retry clears the saved answer and the attempt state for every question of
                // strDate. All of them then count as not completed, ques_att 0.
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE daily_save SET ans_pos='0' where date='" + strDate + "';");
                System.out.println("UPDATE daily_save SET ans_pos='0' where date='" + strDate + "';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE daily_save SET ques_att='0' where date='" + strDate + "';");
                System.out.println("UPDATE daily_save SET ques_att='0' where date='" + strDate + "';");
                // The restart is delayed 500 ms after the two updates run. The new activity starts
                // after the reset has been written.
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

        btnscorereport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report button reopens the whole test, click2 0, in review mode.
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

        btnscoreok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // When "remo" is "okremove", ads are off and the dialog closes at once. Otherwise
                // an interstitial is shown first when the network is up and an ad is loaded.
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    scoredialog.dismiss();
                } else {
                    if (isNetworkAvailable()) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            // The dialog is dismissed only when the ad is closed, so the dismiss
                            // listener's navigation waits for the ad.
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

        scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                // Dismissing resets the review state. rr becomes "ss", so the next completed test
                // scores under today's date instead of the stored dat1.
                edit.putInt("review2", 0);
                edit.commit();
                dia = 0;
                edit.putInt("click2", 0);
                edit.commit();
                edit.putString("rr", "ss");
                edit.commit();
                // Every dismiss path ends on dailytestreporttable. The only difference is whether
                // an interstitial is shown first.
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
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            // The report table is opened from onAdClosed, so the switch happens
                            // only after the user closes the ad.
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
        // Back is routed through back() instead of the default finish.
        back();
    }


}
