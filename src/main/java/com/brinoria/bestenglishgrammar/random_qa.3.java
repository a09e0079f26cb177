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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import java.util.ArrayList;

public class random_qa extends Activity implements View.OnClickListener,
        View.OnTouchListener, OnChartValueSelectedListener {

    int[] right;
    DataBaseHelper myDbHelper;
    TextView txttime;
    SQLiteDatabase db;
    SharedPreferences.Editor edit;
    SharedPreferences mPreferences;
    int rancount, dia = 0;
    String[] id;
    Button btnscoreok;
    InterstitialAd interstitialAd;
    LinearLayout add;

    public void details() {
        final Dialog scoredialog = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        scoredialog.setContentView(R.layout.score);

        LinearLayout biodata = (LinearLayout) scoredialog
                .findViewById(R.id.add);
        // Admob
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);
        } else {
            // The dialog's banner is loaded into its own container, separate from the activity's.
            MainActivity.load_addFromMain1(biodata);
        }
        scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                // Admob
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    add.setVisibility(View.GONE);
                } else {
                    MainActivity.load_addFromMain1(add);
                }

            }
        });
        RelativeLayout tot = (RelativeLayout) scoredialog
                .findViewById(R.id.tot);
        RelativeLayout atten = (RelativeLayout) scoredialog
                .findViewById(R.id.atten);
        RelativeLayout skiped = (RelativeLayout) scoredialog
                .findViewById(R.id.skiped);
        RelativeLayout right = (RelativeLayout) scoredialog
                .findViewById(R.id.right);
        RelativeLayout wrong = (RelativeLayout) scoredialog
                .findViewById(R.id.wrong);
        RelativeLayout notcom = (RelativeLayout) scoredialog
                .findViewById(R.id.notcom);

        TextView tot2 = (TextView) scoredialog.findViewById(R.id.tot2);
        TextView atten2 = (TextView) scoredialog.findViewById(R.id.atten2);
        TextView skiped2 = (TextView) scoredialog.findViewById(R.id.skiped2);
        TextView right2 = (TextView) scoredialog.findViewById(R.id.right2);
        TextView wrong2 = (TextView) scoredialog.findViewById(R.id.wrong2);
        TextView notcom2 = (TextView) scoredialog.findViewById(R.id.notcom2);

        TextView skiped21 = (TextView) scoredialog.findViewById(R.id.skiped21);
        TextView right21 = (TextView) scoredialog.findViewById(R.id.right21);
        TextView wrong21 = (TextView) scoredialog.findViewById(R.id.wrong21);
        TextView notcom21 = (TextView) scoredialog.findViewById(R.id.notcom21);

        // The "color" preference must hold a string that Color.parseColor accepts; otherwise this
        // throws IllegalArgumentException.
        skiped21.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
        right21.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
        wrong21.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
        notcom21.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));

        btnscoreok = (Button) scoredialog.findViewById(R.id.btnscoreok);
        Button btnscoreretry = (Button) scoredialog.findViewById(R.id.btnscoreretry);
        Button btnscorereport = (Button) scoredialog.findViewById(R.id.btnscorereport);
        txttime = (TextView) scoredialog.findViewById(R.id.txttime);

        btnscoreok.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        btnscoreretry.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        btnscorereport.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        // Read access is enough here; the writable handle is opened only by the buttons that reset
        // data.
        db = myDbHelper.getReadableDatabase();
        // build an OR filter over the uids saved for this random set
        Cursor cc1 = db.rawQuery("select * from " + "random_save" + " ", null);
        String[] uid = new String[cc1.getCount()];
        String duid = "";
        for (int op = 0; op < cc1.getCount(); op++) {
            cc1.moveToPosition(op);
            uid[op] = cc1.getString(1);
            duid = duid + " or uid='" + uid[op] + "'";
            System.out.println("duid----: " + uid[op]);
        }
        // Drops the leading " or" so the filter starts with a uid clause. For example, uids a and
        // b build " or uid='a' or uid='b'", which becomes " uid='a' or uid='b'". This needs at
        // least one row in random_save; with none, duid stays empty and substring(3) throws.
        String sss = duid.substring(3);
        System.out.println("sss----: " + sss);
        db = myDbHelper.getReadableDatabase();
        // ques_att codes, as the labels use them: 1 is right, 2 is wrong, 3 is skipped and 0 is
        // not completed. All four queries also require topic_id 100.
        final Cursor c2 = db.rawQuery("select * from " + "questiontable"
                + " where topic_id ='100' and ques_att = '1' AND (" + sss + ")", null);
        db = myDbHelper.getReadableDatabase();
        final Cursor c3 = db.rawQuery("select * from " + "questiontable"
                + " where topic_id ='100' and ques_att = '2' AND (" + sss + ")", null);
        db = myDbHelper.getReadableDatabase();
        final Cursor c4 = db.rawQuery("select * from " + "questiontable"
                + " where topic_id ='100' and ques_att = '3' AND (" + sss + ")", null);
        db = myDbHelper.getReadableDatabase();
        final Cursor c5 = db.rawQuery("select * from " + "questiontable"
                + " where topic_id ='100' and ques_att = '0' AND (" + sss + ")", null);

        // Total is the stored random count, not the sum of the four query counts.
        tot2.setText("-  " + rancount);
        // Attended is right plus wrong. Skipped and not completed are counted apart from it.
        atten2.setText("-  " + (c2.getCount() + c3.getCount()));
        skiped2.setText("-  " + c4.getCount());
        right2.setText("-  " + c2.getCount());
        wrong2.setText("-  " + c3.getCount());
        notcom2.setText("-  " + c5.getCount());

        int sk = c4.getCount();
        int ri = c2.getCount();
        int wo = c3.getCount();
        int na = c5.getCount();

        PieChart mChart = (PieChart) scoredialog.findViewById(R.id.chart1);
        // With percent values on, each slice shows its share of the sum of the included entries.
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
        mChart.setRotationEnabled(true);
        mChart.getLegend().setEnabled(false);
        mChart.setCenterText("English Grammar\nRandom Q&A Results");
        mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

        // Zero counts are left out so the chart draws no empty slices.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        if (sk != 0) {
            yVals1.add(new Entry(sk, 0));
        }
        if (ri != 0) {
            yVals1.add(new Entry(ri, 1));
        }
        if (wo != 0) {
            yVals1.add(new Entry(wo, 2));
        }
        if (na != 0) {
            yVals1.add(new Entry(na, 3));
        }

        // The label list must use the same zero checks, in the same order, as yVals1 and colors,
        // so each slice keeps its label and colour.
        ArrayList<String> xVals = new ArrayList<String>();
        if (sk != 0) {
            xVals.add("Skipped");
        }
        if (ri != 0) {
            xVals.add("Right");
        }
        if (wo != 0) {
            xVals.add("Wrong");
        }
        if (na != 0) {
            xVals.add("Not Completed");
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSelectionShift(6f);
        // Colours are added under the same conditions as the entries, so index n here colours
        // entry n.
        ArrayList<Integer> colors = new ArrayList<Integer>();

        if (sk != 0) {
            colors.add(Color.rgb(184, 97, 229));
        }
        if (ri != 0) {
            colors.add(Color.rgb(52, 184, 58));
        }
        if (wo != 0) {
            colors.add(Color.rgb(242, 64, 64));
        }
        if (na != 0) {
            colors.add(Color.rgb(246, 180, 65));
        }


        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        // Redraws the chart with the new data.
        mChart.invalidate();

        // click3 picks which subset the restarted activity shows: 1 right, 2 wrong, 3 skipped, 4
        // not completed and 0 report. review3 set to 1 marks a review of answered questions.
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The subset is opened only when it has questions; otherwise a toast is shown and
                // nothing changes.
                if (c2.getCount() == 0) {
                    Toast.makeText(getBaseContext(),
                            "Questions not Available", Toast.LENGTH_SHORT).show();
                } else {
                    // Each preference is committed right away, so the new activity reads it on
                    // start.
                    edit.putInt("review3", 1);
                    edit.commit();
                    edit.putInt("click3", 1);
                    edit.commit();
                    // dia 1 makes the back dialog offer "Show Result" instead of "Submit".
                    dia = 1;
                    // finish() comes before startActivity so the activity is replaced by a fresh
                    // copy rather than stacked on itself.
                    Intent intent = new Intent(random_qa.this, random_qa.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });

        wrong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (c3.getCount() == 0) {
                    Toast.makeText(getBaseContext(),
                            "Questions not Available", Toast.LENGTH_SHORT).show();
                } else {
                    edit.putInt("review3", 1);
                    edit.commit();
                    edit.putInt("click3", 2);
                    edit.commit();
                    dia = 1;
                    Intent intent = new Intent(random_qa.this, random_qa.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });

        skiped.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (c4.getCount() == 0) {
                    Toast.makeText(getBaseContext(),
                            "Questions not Available", Toast.LENGTH_SHORT).show();
                } else {
                    edit.putInt("review3", 0);
                    edit.commit();
                    edit.putInt("click3", 3);
                    edit.commit();
                    // Skipped and not-completed questions are reopened for answering, so review3
                    // and dia go back to 0.
                    dia = 0;
                    Intent intent = new Intent(random_qa.this, random_qa.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });

        notcom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (c5.getCount() == 0) {
                    Toast.makeText(getBaseContext(),
                            "Questions not Available", Toast.LENGTH_SHORT).show();
                } else {
                    edit.putInt("review3", 0);
                    edit.commit();
                    edit.putInt("click3", 4);
                    edit.commit();
                    dia = 0;
                    Intent intent = new Intent(random_qa.this, random_qa.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });

        txttime.setVisibility(View.GONE);

        btnscoreretry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry clears all answers and attempts, then restarts with click3 4, the
                // not-completed subset. It does not touch random_save, so the same uids are kept.
                edit.putInt("review3", 0);
                edit.commit();
                dia = 0;
                edit.putInt("click3", 4);
                edit.commit();
                // Both updates have no WHERE clause, so they reset every row of questiontable, not
                // only this set.
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ans_pos"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ans_pos" + "='" + 0 + "';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ques_att"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ques_att" + "='" + 0 + "';");
                Intent intent = new Intent(random_qa.this, random_qa.class);
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        btnscorereport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Report opens all results with click3 0 and review3 1.
                edit.putInt("review3", 1);
                edit.commit();
                edit.putInt("click3", 0);
                edit.commit();
                dia = 1;

                // The restart is posted 100 ms later instead of running inside the click handler.
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        Intent intent = new Intent(random_qa.this,
                                random_qa.class);
                        finish();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }
                };
                handler.postDelayed(r, 100);
            }
        });
        btnscoreok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // OK clears all answers and attempts, blanks the saved uids, then leaves the quiz.
                edit.putInt("review3", 0);
                edit.commit();
                dia = 0;
                edit.putInt("click3", 0);
                edit.commit();
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ans_pos"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ans_pos" + "='" + 0 + "';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ques_att"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ques_att" + "='" + 0 + "';");
                db = myDbHelper.getWritableDatabase();
                // Blanks the uid column rather than deleting rows, so random_save keeps its row
                // count.
                db.execSQL("UPDATE " + "random_save" + " SET " + "uid" + "='"
                        + "" + "';");
                // When the ad-removal flag is set, the activity finishes at once with no
                // interstitial.
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    random_qa.this.finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                } else {

                    // The listener is attached after show(), and finish waits for onAdClosed. If
                    // no ad is loaded, the activity finishes right away.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();

                        interstitialAd
                                .setAdListener(new AdListener() {
                                    public void onAdClosed() {
                                        random_qa.this.finish();
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                    }

                                });
                    } else {
                        random_qa.this.finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                }
                // Dismissing here fires the dismiss listener, so the same resets and finish run a
                // second time.
                scoredialog.dismiss();
            }
        });
        // A Dialog keeps only one dismiss listener. This one replaces the banner-reload listener
        // set earlier, so that earlier listener never runs.
        scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                // Any dismissal, including the back key or a dismiss() call from the OK button,
                // clears every answer and attempt flag and empties random_save's uids. The
                // activity then finishes, after the interstitial when one is shown.
                sharedPrefAddInt("indpra", 0, mPreferences);
                edit.putInt("review3", 0);
                edit.commit();
                dia = 0;
                edit.putInt("click3", 0);
                edit.commit();
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ans_pos"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ans_pos" + "='" + 0 + "';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ques_att"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ques_att" + "='" + 0 + "';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "random_save" + " SET " + "uid" + "='"
                        + "" + "';");
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    random_qa.this.finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                } else {

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();

                        interstitialAd
                                .setAdListener(new AdListener() {
                                    public void onAdClosed() {
                                        random_qa.this.finish();
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                    }

                                });
                    } else {
                        random_qa.this.finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                }
            }
        });

        scoredialog.show();

    }
    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always opens the exit dialog.
        back();
    }

    /**
     * Builds the exit dialog. dia decides whether the middle button reads "Submit" or "Show
     * Result".
     */
    public void back() {

        final Dialog diamain = new Dialog(this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.submit);
        TextView txtcontinue = (TextView) diamain.findViewById(R.id.txtcontinue);
        TextView txtsubmit = (TextView) diamain.findViewById(R.id.txtsubmit);
        TextView txtclose = (TextView) diamain.findViewById(R.id.txtclose);
        Button web = (Button) diamain.findViewById(R.id.version2);
        web.setTextColor(Color.WHITE);
        txtcontinue.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
        txtsubmit.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
        txtclose.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
        web.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
        if (dia == 0) {
            txtsubmit.setText("Submit");
        } else {

            txtsubmit.setText("Show Result");
        }

        txtcontinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                diamain.dismiss();
            }
        });

        txtsubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The score dialog is built before the exit dialog is dismissed.
                details();
                diamain.dismiss();
            }
        });
        txtclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Close resets answers and attempts like OK does, but leaves random_save's uids in
                // place.
                sharedPrefAddInt("indpra", 0, mPreferences);
                edit.putInt("review3", 0);
                edit.commit();
                edit.putInt("click3", 0);
                edit.commit();
                dia = 0;
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ans_pos"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ans_pos" + "='" + 0 + "';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ques_att"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ques_att" + "='" + 0 + "';");
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    random_qa.this.finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                } else {

                    // Close shows the same interstitial as OK and finishes when the ad closes, or
                    // at once when none is loaded.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();

                        interstitialAd
                                .setAdListener(new AdListener() {
                                    public void onAdClosed() {
                                        random_qa.this.finish();
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                    }

                                });
                    } else {
                        random_qa.this.finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                }
                diamain.dismiss();
            }
        });

        diamain.show();

    }
}
