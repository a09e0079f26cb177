/*
 * Lists the practice subtopics under the main topic and subtopic saved as "pramaintopic" and
 * "prasubtopic1" in the "gram" preferences, and on a tap opens the practice screen for the chosen
 * one. onCreate prepares the database, shows the navigation path as the title, and fills
 * select_sub_topic_adapter with names and ids from questopictable. The click handler looks up the
 * chosen entry's questopic_id. It saves that id, the entry name and a frame value in "gram" before
 * starting practice.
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

public class select_test_sub1_topic extends Activity {
  String prasubtopic1, pramaintopic, type, prasubtopic2;
  String[] topicsId;
  DataBaseHelper myDbHelper;
  Cursor c, c1;
  SQLiteDatabase db;
  String[] topics;
  ListView selecttopic;
  LinearLayout first;
  ViewPager viewpager;
  SharedPreferences gram;
  SharedPreferences.Editor edit;
  AdView adView;
  LinearLayout add;
  SharedPreferences mPreferences;
  AdRequest request;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.select_topic);
        mPreferences = this.getSharedPreferences("", Context.MODE_PRIVATE);
        gram = getSharedPreferences("gram", MODE_PRIVATE);
        type = gram.getString("type", "");
        pramaintopic = gram.getString("pramaintopic", "");
        prasubtopic1 = gram.getString("prasubtopic1", "");
        edit = gram.edit();
        add = (LinearLayout) findViewById(R.id.linearadd);
        // This only hides the ad area; loading an ad is left to onResume, which runs after
        // onCreate.
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);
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
        RelativeLayout relay_tit = (RelativeLayout) findViewById(R.id.relay_tit);
        // As in select_sub_topic, the stored "color" must parse as a colour, or this line throws
        // IllegalArgumentException.
        relay_tit.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        TextView tit = (TextView) findViewById(R.id.tit);
        TextView back = (TextView) findViewById(R.id.txt_back);
        // Shows the navigation path; for example, type "Test", main topic "Verbs" and subtopic
        // "Tenses" give "Test -> Verbs -> Tenses".
        tit.setText(type + " -> " + pramaintopic + " -> " + prasubtopic1);
        back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        db = myDbHelper.getReadableDatabase();
        // Both filters are bound parameters; column 0 (quessubtopic2) becomes the row text and
        // column 1 (quessubid1) becomes the id shown in the coloured box.
        c = db.rawQuery("select quessubtopic2, quessubid1 from questopictable" + " where quessubtopic1 = ? and quesmaintopic = ?", new String[]{prasubtopic1, pramaintopic});
        topicsId = new String[c.getCount()];
        topics = new String[c.getCount()];
        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);
            topicsId[i] = c.getString(1);
            topics[i] = c.getString(0);
        }
        select_sub_topic_adapter adapter = new select_sub_topic_adapter(select_test_sub1_topic.this, topicsId, topics);
        selecttopic = (ListView) findViewById(R.id.select_topic);
        selecttopic.setAdapter(adapter);
        selecttopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View yourListrow, int position, long id) {
                prasubtopic2 = (String) (selecttopic.getItemAtPosition(position));
                db = myDbHelper.getReadableDatabase();
                // The three names together select the topic row; if several rows match,
                // moveToFirst takes the first one, and if none match, getString throws because the
                // cursor has no current row.
                c1 = db.rawQuery("select questopic_id from questopictable where quessubtopic2 = ? and quessubtopic1 = ? and quesmaintopic = ? ", new String[]{String.valueOf(prasubtopic2), prasubtopic1, pramaintopic});
                c1.moveToFirst();
                String pratopic_id = c1.getString(0);
                Context ii = select_test_sub1_topic.this;
                Intent next;
                next = new Intent(ii, practice.class);
                // commit stores all three values synchronously before practice starts, along with
                // the fixed "frame" value this screen writes.
                edit.putString("pratopic_id", "" + pratopic_id);
                edit.putString("prasubtopic12", "" + prasubtopic2);
                edit.putString("frame", "frame3");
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
        // The "remo" check runs on every resume, so each time the screen comes back the ad area is
        // either hidden or given a new ad request.
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);
        } else {
            MainActivity.load_addFromMain1(add);
        }
    }

    public void onPause() {
        super.onPause();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen through onBackPressed, Menu is consumed, Home returns false, and
        // other keys fall through to the default handler.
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
