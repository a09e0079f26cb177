/*
 * Builds a table of up to 30 distinct test dates from the daily_save table, newest first, with
 * Review and Retry buttons on each row that send the chosen date to the dailytest screen. onCreate
 * opens the database through DataBaseHelper and puts a header row plus one TableRow per date
 * inside a ScrollView in the rightlay container. When there are no dates, it shows
 * txtNoNotification instead. Both buttons store a mode and the date in the "gram" preferences,
 * commit them, finish this activity and start dailytest. Retry first resets ans_pos and ques_att
 * for that date. The banner container is hidden whenever the "remo" preference equals "okremove".
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class dailytestreporttable extends Activity {
    Context context = dailytestreporttable.this;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    Cursor c1;
    AdRequest request;
    SharedPreferences gram;
    SharedPreferences mPreferences;
    TextView txtNoNotification;
    SharedPreferences.Editor edit;
    /**
     * Dates in query order, so the row index stored as a button's view id is also an index into
     * this array.
     */
    String dat[];
    String dat1;
    AdView adView1,adView;
    AdRequest adRequest1;
String cou1;
    String qt;
    LinearLayout add;
String[] cou;
    int t;
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the fullscreen flag before setContentView, so the layout is created without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.testtable);
        mPreferences = this.getSharedPreferences("", Context.MODE_PRIVATE);
        add = (LinearLayout) findViewById(R.id.linearadd);
        final TextView tit = (TextView) findViewById(R.id.tit);
        final TextView header = (TextView) findViewById(R.id.txt_back);
        tit.setText("Daily Test Report");
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        RelativeLayout relay_tit = (RelativeLayout) findViewById(R.id.relay_tit);
        // The title bar colour comes from the stored "color" preference and goes through
        // Color.parseColor, which throws IllegalArgumentException on a string it cannot parse,
        // such as one not in #RRGGBB form.
        relay_tit.setBackgroundColor(Color.parseColor(""
                + mPreferences.getString("color", "")));
        // onResume applies the same check, and there the banner is loaded when ads are not
        // removed.
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);
        }
        myDbHelper = new DataBaseHelper(this);
        // createDataBase must run before openDataBase. An IOException becomes an Error, so the
        // activity does not start without its database.
        try {
            myDbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException ioe) {
            System.out.println(ioe + "Unable to create database");
            throw new Error("Unable to create database");

        }

        // A failure to open is rethrown unchanged, which also stops onCreate.
        try {
            myDbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException sqle) {
            throw sqle;
        }
        txtNoNotification = (TextView) findViewById(R.id.txtNoNotification);
        gram = getSharedPreferences("gram", MODE_PRIVATE);
        cou1 = gram.getString("cou1", "");
        dat1 = gram.getString("dat1", "");
        gram.getString("rr", "");
        qt = gram.getString("questy", "");

        // This one editor is shared by both click handlers. Each handler commits its own values
        // before leaving the screen.
        edit = gram.edit();

        ScrollView sc = new ScrollView(this);
        TableLayout tv = new TableLayout(this);
        TableRow.LayoutParams llp = new TableRow.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        tv.setLayoutParams(llp);
        tv.setStretchAllColumns(true);

        // Fixed arrays of 100. The query's limit of 30 keeps every row index inside them.
        TableRow tbrow0[] = new TableRow[100], tbrow[] = new TableRow[100];
        TextView tv0[] = new TextView[100], tv1[] = new TextView[100], tv2[] = new TextView[100], tv3[] = new TextView[100];

        final RelativeLayout rl = (RelativeLayout) findViewById(R.id.rightlay);
        // The container stays invisible until the query returns at least one date. Its old
        // children are removed before the ScrollView is added.
        rl.setVisibility(View.INVISIBLE);
        rl.removeAllViews();

        rl.addView(sc);

        // Header row. Slot 0 of tv0 and tv1 is later overwritten by the first data row, but the
        // header views stay attached to tbrow0[0].
        tbrow0[0] = new TableRow(context);
        tv0[0] = new TextView(context);
        tv0[0].setText("S.No");
        tv0[0].setGravity(Gravity.CENTER);
        tv0[0].setTextColor(Color.BLACK);
        tv1[0] = new TextView(context);
        tv1[0].setText("Date");
        tv1[0].setGravity(Gravity.CENTER);
        tv1[0].setTextColor(Color.BLACK);
        tv2[0] = new TextView(context);
        tv2[0].setText("Review");
        tv2[0].setGravity(Gravity.CENTER);
        tv2[0].setTextColor(Color.BLACK);
        tv3[0] = new TextView(context);
        tv3[0].setText("Retry");
        tv3[0].setGravity(Gravity.CENTER);
        tv3[0].setTextColor(Color.BLACK);
        TableLayout.LayoutParams tblrowLP1 = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        tblrowLP1.setMargins(0, 0, 0, 0);
        tbrow0[0].setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_height1));
        tbrow0[0].setPadding(0, getResources().getDimensionPixelSize(R.dimen.list_all), 0, getResources()
                .getDimensionPixelSize(R.dimen.list_all));
        tbrow0[0].setLayoutParams(tblrowLP1);
        tbrow0[0].addView(tv0[0]);
        tbrow0[0].addView(tv1[0]);
        tbrow0[0].addView(tv2[0]);
        tbrow0[0].addView(tv3[0]);

        tv.addView(tbrow0[0]);
        sc.addView(tv);

        db = myDbHelper.getReadableDatabase();
        // The sort key puts characters 7 to 10, then 4 to 5, then 1 to 2 of the date together with
        // dashes. A value shaped like dd-mm-yyyy therefore sorts as yyyy-mm-dd text, which is
        // chronological, so "desc limit 30" keeps the 30 latest dates.
        c1 = db.rawQuery("select distinct (date) from daily_save order by substr(date ,7,4) || '-' || substr(date  ,4,2)||'-'||substr(date ,1,2) desc limit 30",null);
        if (c1.getCount() == 0) {
            txtNoNotification.setVisibility(View.VISIBLE);
        } else {
            txtNoNotification.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
        }
        if (c1.getCount() != 0) {
            int da = c1.getColumnIndex("date");
            dat = new String[c1.getCount()];
            // The loop moves the cursor itself. i advances only after moveToNext succeeds, and it
            // breaks at the last row. For example, 3 dates give rows numbered 1, 2 and 3.
            c1.moveToFirst();
            for (int i = 0; i < c1.getCount();) {
                // The query has a single column, so index 0 and index da read the same value.
                dat[i] = c1.getString(0);
                final String date = c1.getString(da);

                TableLayout.LayoutParams tblrowLP = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                tblrowLP.setMargins(0, getResources().getDimensionPixelSize(R.dimen.list_all), 0,
                        getResources().getDimensionPixelSize(R.dimen.list_all));
                tbrow[i] = new TableRow(context);
                tbrow[i].setLayoutParams(tblrowLP);

                tv0[i] = new TextView(context);
                // The serial number is 1-based, while i and the view id stay 0-based.
                tv0[i].setText(""+(i + 1));
                tv0[i].setGravity(Gravity.CENTER);
                tv1[i] = new TextView(context);
                tv1[i].setText(date);
                tv1[i].setGravity(Gravity.CENTER);
                // The view id carries the row index into dat for the click handlers
                tv2[0] = new TextView(context);
                tv2[0].setText("Review");
                tv2[0].setId(i);
                tv2[0].setGravity(Gravity.CENTER);
                tv2[0].setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_height1));
                tv2[0].setBackgroundResource(R.drawable.dia_shap);
                tv2[0].setTextColor(Color.BLACK);
                tv2[0].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        System.out.println("id----"+arg0.getId());
                        System.out.println("dat------"+dat[arg0.getId()]);
                        Intent intent = new Intent(dailytestreporttable.this, dailytest.class);
                        // Review mode: review2 is 1 and rr is "review", with the row's date stored
                        // under dat1 in the gram preferences.
                        edit.putInt("review2",1);
                        edit.putString("rr", "review");
                        edit.putString("dat1", "" + dat[arg0.getId()]);
                        edit.commit();
                        // commit writes synchronously, so the values are stored before this
                        // activity finishes and dailytest is started.
                        finish();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left,
                                R.anim.slide_out_left);
                    }
                });

                tv3[0] = new TextView(context);
                tv3[0].setText("Retry");
                tv3[0].setId(i);
                tv3[0].setGravity(Gravity.CENTER);
                tv3[0].setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_height1));
                tv3[0].setBackgroundResource(R.drawable.dia_shap);
                tv3[0].setTextColor(Color.BLACK);
                tv3[0].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        System.out.println("id----"+arg0.getId());
                        System.out.println("dat------"+dat[arg0.getId()]);

                        // Retry resets ans_pos and ques_att to '0' on every daily_save row with
                        // this date. The date is passed as a bound argument, and the printed
                        // statement is for the log only.
                        db = myDbHelper.getWritableDatabase();
                        db.execSQL("UPDATE daily_save SET ans_pos='0' where date=?;", new Object[]{dat[arg0.getId()]});
                        System.out.println("UPDATE daily_save SET ans_pos='0' where date='" + dat[arg0.getId()] + "';");
                        db=myDbHelper.getWritableDatabase();
                        db.execSQL("UPDATE daily_save SET ques_att='0' where date=?;", new Object[]{dat[arg0.getId()]});
                        System.out.println("UPDATE daily_save SET ques_att='0' where date='" + dat[arg0.getId()] + "';");
                        Intent intent = new Intent(dailytestreporttable.this, dailytest.class);
                        // Retry mode: review2 is 0 and rr is "retry", with the same dat1 date key
                        // as Review.
                        edit.putInt("review2",0);
                        edit.putString("rr", "retry");
                        edit.putString("dat1", "" + dat[arg0.getId()]);
                        edit.commit();
                        finish();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left,
                                R.anim.slide_out_left);
                    }
                });

                // Cells are added in header order: S.No, Date, Review, Retry.
                tbrow[i].addView(tv0[i]);
                tbrow[i].addView(tv1[i]);
                tbrow[i].addView(tv2[0]);
                tbrow[i].addView(tv3[0]);
                tv.addView(tbrow[i]);

                if (c1.moveToNext() == false) {
                    break;
                }
                i++;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a change to "remo" made elsewhere takes effect
        // without recreating the activity. Otherwise the banner container is passed to
        // MainActivity.load_addFromMain1.
        if(mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);
        } else {
            MainActivity.load_addFromMain1(add);
        }    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through onBackPressed so it gets the slide-right exit animation. Menu is
        // consumed, Home returns false, and every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
    public void onBackPressed() {
                // Closes the screen with a slide-right animation, the reverse of the slide-left
                // used when opening dailytest.
                finish();
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_right);
}
    /**
     * Writes one int to the given preferences and commits it synchronously. Nothing in this class
     * calls it.
     */
    public static void sharedPrefAddInt(String key, int value, SharedPreferences pref) {
        SharedPreferences.Editor e = pref.edit();
        e.putInt(key, value);
        e.commit();
    }

}
