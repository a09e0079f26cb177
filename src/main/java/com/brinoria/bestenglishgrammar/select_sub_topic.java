/*
 * Lists the subtopics of the main topic stored in the "gram" preferences; when one is tapped, it
 * records the choice under "subtopic1" and opens new_swipe. onCreate prepares the database, then
 * shows or hides the ad area according to the "remo" preference. It also tints the title bar with
 * the stored "color" and fills select_sub_topic_adapter with parallel arrays of subtopic names and
 * ids read from lessontable.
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
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class select_sub_topic extends Activity {
    String subtopic1, maintopic;
    String[] topicsId;
    DataBaseHelper myDbHelper;
    Cursor c, c1;
    SQLiteDatabase db;
    String[] topics;
    ListView selecttopic;
    LinearLayout first;
    ViewPager viewpager;
    SharedPreferences.Editor edit;
    SharedPreferences gram;
    AdView adView;
    LinearLayout add;
    SharedPreferences mPreferences;
    AdRequest request;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.select_topic);
        // This preference file, named by the empty string, holds "remo" and "color"; "gram" holds
        // the navigation state passed between screens.
        mPreferences = this.getSharedPreferences("", Context.MODE_PRIVATE);
        add = (LinearLayout) findViewById(R.id.linearadd);
        // When "remo" holds the matching value, the ad area is removed from the layout; otherwise
        // an ad is requested for it.
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);
        } else {
            MainActivity.load_addFromMain1(add);
        }
        myDbHelper = new DataBaseHelper(this);
        try {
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
        mPreferences = this.getSharedPreferences("", Context.MODE_PRIVATE);
        gram = getSharedPreferences("gram", MODE_PRIVATE);
        maintopic = gram.getString("maintopic", "");
        edit = gram.edit();
        TextView tit = (TextView) findViewById(R.id.tit);
        TextView back = (TextView) findViewById(R.id.txt_back);
        tit.setText("Lessons ->" + maintopic);
        back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        RelativeLayout relay_tit = (RelativeLayout) findViewById(R.id.relay_tit);
        // The stored "color" must be a string Color.parseColor accepts, such as #RRGGBB; otherwise
        // this line throws IllegalArgumentException.
        relay_tit.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        db = myDbHelper.getReadableDatabase();
        // DISTINCT applies to the whole (subtopic1, subid) pair, and the cast sorts ids as
        // numbers, so "10" comes after "9" rather than after "1".
        c = db.rawQuery("select distinct (subtopic1),subid  from lessontable where maintopic = ? order by cast(subid as int)", new String[]{maintopic});
        topicsId = new String[c.getCount()];
        topics = new String[c.getCount()];
        // Column 1 (subid) and column 0 (subtopic1) fill topicsId and topics at the same index,
        // which the adapter relies on to build each row.
        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);
            topicsId[i] = c.getString(1);
            topics[i] = c.getString(0);
        }
        select_sub_topic_adapter adapter = new select_sub_topic_adapter(select_sub_topic.this, topicsId, topics);
        selecttopic = (ListView) findViewById(R.id.select_topic);
        selecttopic.setAdapter(adapter);
        selecttopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View yourListrow, int position, long id) {
                // The adapter is built over topics, so this returns the subtopic name shown at the
                // tapped position.
                subtopic1 = (String) (selecttopic.getItemAtPosition(position));
                db = myDbHelper.getReadableDatabase();
                c1 = db.rawQuery("select subtopic2 from lessontable where subtopic1 = ? and maintopic = ? ", new String[]{String.valueOf(subtopic1), maintopic});
                Context ii = select_sub_topic.this;
                Intent next = new Intent(ii, new_swipe.class);
                // commit writes synchronously, so the value is stored before new_swipe starts and
                // reads it.
                edit.putString("subtopic1", "" + subtopic1);
                edit.commit();
                startActivity(next);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
    }

    @Override public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override protected void onResume() {
        super.onResume();
        // An ad is requested on every resume.
        MainActivity.load_addFromMain1(add);
    }

    public void onPause() {
        super.onPause();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen through onBackPressed, Menu is consumed, Home returns false, and
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
