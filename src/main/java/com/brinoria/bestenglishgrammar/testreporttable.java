/*
 * Lists the saved results of one test type as a table, and opens the report for a chosen row.
 * onCreate reads the type from the "gram" preferences key questy. It uses that type both for the
 * title text and as the testtype filter of a testreview query. It then builds a header row and one
 * TableRow per result inside a ScrollView placed in rightlay. Each row's View cell writes that
 * row's count and date back into "gram" as cou1 and dat1 before starting testreport, which is how
 * the chosen result is handed on. onResume hides or fills the ad container each time the screen
 * comes back.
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
import android.view.ViewGroup;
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

public class testreporttable extends Activity {
    LinearLayout add;
    Context context = this;
    AdRequest adRequest1;
    TextView txtNoNotification;

    /**
     * Parallel arrays filled in cursor order: index i holds the count, date and title shown in
     * table row i+1, and the click handler reads them by view id.
     */
    String[] cou;
    String[] dat;
    String[] tit;
    /**
     * Preferences read here only for the title bar colour and the remo ad flag.
     */
    SharedPreferences mPreferences;
    AdRequest request;
    AdView adView, adView1;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    Cursor c1;
    String qt, ss;
    String cou1, dat1;
    /**
     * Supplies questy, and the click handler writes cou1 and dat1 into it through edit.
     */
    SharedPreferences gram;
    SharedPreferences.Editor edit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.testtable);
        add=(LinearLayout)findViewById(R.id.linearadd);
        mPreferences = getSharedPreferences("", Context.MODE_PRIVATE);
        gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
        cou1 = gram.getString("cou1", "");
        dat1 = gram.getString("dat1", "");
        qt = gram.getString("questy", "");
        edit = gram.edit();
        // Only these four values of questy set a title text.
        if(qt.equals("Practice")){
            ss="Practice Results";
        }else if(qt.equals("Test")){
            ss="General Test Results";
        }else if(qt.equals("Random")){
            ss="General - Random Test Results";
        }else if(qt.equals("Randomqa")){
            ss="Random Q&A Results";
        }
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relay_tit);
        // The stored colour string must be in a form Color.parseColor accepts, such as a #RRGGBB
        // value.
        relativeLayout.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        TextView textView = (TextView) findViewById(R.id.tit);
        TextView textView1 = (TextView) findViewById(R.id.txt_back);

        textView.setText("" + ss);


        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



        myDbHelper = new DataBaseHelper(testreporttable.this);
        try {
            // createDataBase must succeed before openDataBase; an IOException is turned into an
            // Error so the activity stops rather than querying a database that is not there.
            myDbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException ioe) {
            System.out.println(ioe + "Unable to create database");
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException sqle) {
            throw sqle;
        }

        txtNoNotification = (TextView) findViewById(R.id.txtNoNotification);
        ScrollView scrollView = new ScrollView(this);

        scrollView.setVerticalScrollBarEnabled(true);
        scrollView.setHorizontalScrollBarEnabled(true);

        final TableLayout table = new TableLayout(this);
        table.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
        table.setStretchAllColumns(true);

        db = myDbHelper.getReadableDatabase();
        // DISTINCT applies to the whole date, count, title combination, not to date alone, so two
        // results on the same date with different counts both appear; ordering by id desc puts the
        // newest result first.
        c1 = db.rawQuery("select distinct (date),count,title from testreview where testtype=? order by id desc", new String[]{qt});
        // One slot per row, and at least one for the header row.
        final TableRow[] tableRows = new TableRow[c1.getCount() + 1];
        final TextView[] no = new TextView[c1.getCount() + 1];
        final TextView[] date = new TextView[c1.getCount() + 1];
        final TextView[] category = new TextView[c1.getCount() + 1];
        final TextView[] view = new TextView[c1.getCount() + 1];
        RelativeLayout rightlay = (RelativeLayout) findViewById(R.id.rightlay);
        rightlay.setVisibility(View.INVISIBLE);
        rightlay.removeAllViews();
        rightlay.addView(scrollView);

        // The header row is built and added to the table before any data row, so it stays on top.
        tableRows[0] = new TableRow(testreporttable.this);

        no[0] = new TextView(testreporttable.this);
        no[0].setText("S.No");
        no[0].setGravity(Gravity.CENTER);
        no[0].setTextColor(Color.BLACK);
        date[0] = new TextView(testreporttable.this);
        date[0].setText("Date");
        date[0].setGravity(Gravity.CENTER);
        date[0].setTextColor(Color.BLACK);
        category[0] = new TextView(testreporttable.this);
        category[0].setText("Category");
        category[0].setGravity(Gravity.CENTER);
        category[0].setTextColor(Color.BLACK);
        view[0] = new TextView(testreporttable.this);
        view[0].setText("Report");
        view[0].setGravity(Gravity.CENTER);
        view[0].setTextColor(Color.BLACK);
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);

        tableRows[0].setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_height1));
        tableRows[0].setPadding(0, getResources().getDimensionPixelSize(R.dimen.list_all), 0, getResources().getDimensionPixelSize(R.dimen.list_all));
        tableRows[0].setLayoutParams(params);


        tableRows[0].addView(no[0]);
        tableRows[0].addView(date[0]);
        tableRows[0].addView(category[0]);
        tableRows[0].addView(view[0]);






        table.addView(tableRows[0]);



        scrollView.addView(table);
        // With no results only the empty message shows; rightlay, hidden above, becomes visible
        // once there is at least one row.
        if (c1.getCount() == 0) {
            txtNoNotification.setVisibility(View.VISIBLE);
        } else {
            txtNoNotification.setVisibility(View.GONE);
            rightlay.setVisibility(View.VISIBLE);
        }

        if (c1.getCount() != 0) {

            // Indices by name feed the displayed text, while the arrays below use fixed positions
            // that match the select order: 0 is date, 1 is count, 2 is title.
            int ncount = c1.getColumnIndex("count");
            int ndate = c1.getColumnIndex("date");
            int ntitle = c1.getColumnIndex("title");

            cou = new String[c1.getCount()];
            dat = new String[c1.getCount()];
            tit = new String[c1.getCount()];

            c1.moveToFirst();
            int i = 0;
            do {

                cou[i] = c1.getString(1);
                dat[i] = c1.getString(0);
                tit[i] = c1.getString(2);


                String count = c1.getString(ncount);
                String year1 = c1.getString(ndate);
                String title = c1.getString(ntitle);
                TableLayout.LayoutParams parms = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                parms.setMargins(0, getResources().getDimensionPixelSize(R.dimen.list_all), 0, getResources().getDimensionPixelSize(R.dimen.list_all));
                tableRows[i] = new TableRow(testreporttable.this);
                tableRows[i].setLayoutParams(parms);
                no[i] = new TextView(testreporttable.this);
                // S.No is 1-based: the third result (i = 2) shows 3.
                no[i].setText("" + (i+1));
                no[i].setGravity(Gravity.CENTER);
                date[i] = new TextView(testreporttable.this);
                date[i].setText(year1);
                date[i].setGravity(Gravity.CENTER);

                category[i] = new TextView(testreporttable.this);
                category[i].setText(title);
                category[i].setGravity(Gravity.CENTER);

                // The row index is stored as the view id to look up the report on click
                view[0] = new TextView(testreporttable.this);
                view[0].setText("View");
                view[0].setGravity(Gravity.CENTER);
                // For example, the row built at i = 2 gets id 2, and a click on it reads cou[2]
                // and dat[2].
                view[0].setId(i);
                view[0].setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_height1));
                view[0].setBackgroundResource(R.drawable.dia_shap);
                view[0].setTextColor(Color.BLACK);
                view[0].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("id----" + v.getId());
                        System.out.println("cou------"+cou[v.getId()]);
                        System.out.println("dat------"+dat[v.getId()]);

                        Intent intent = new Intent(testreporttable.this, testreport.class);
                        edit.putString("cou1", ""+cou[v.getId()]);
                        edit.putString("dat1", ""+dat[v.getId()]);
                        // commit writes synchronously, so cou1 and dat1 are saved before
                        // testreport is started.
                        edit.commit();
                        startActivity(intent);
                        // Slide-left animation on opening the report; onBackPressed uses the
                        // matching slide-right on leaving.
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }

                });


                tableRows[i].addView(no[i]);
                tableRows[i].addView(date[i]);
                tableRows[i].addView(category[i]);
                tableRows[i].addView(view[0]);


                table.addView(tableRows[i]);


                // i advances with the cursor, so array slots and view ids stay aligned with cursor
                // positions.
                i++;
            } while (c1.moveToNext());
        }



    }

    @Override
    protected void onResume() {
        super.onResume();



        // Checked on every resume, so the ad area follows the remo flag each time the screen
        // returns: okremove hides it, and any other value hands the container to
        // MainActivity.load_addFromMain1.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onBackPressed to get its exit animation; Menu returns true so it is
        // consumed with no action; Home returns false; other keys get the default handling.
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
        // overridePendingTransition is called right after finish so the slide-right animation
        // applies to this activity's exit.
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
