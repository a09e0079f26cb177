/*
 * Shows the first-level subtopics of one main topic and sends the user on to the next screen. The
 * main topic comes from the "gram" preferences under "pramaintopic", which select_test_topic
 * writes before starting this screen. onCreate fills two parallel arrays from questopictable and
 * binds them to the list. A tap counts the rows for the chosen subtopic to pick the next screen.
 * The choice is passed on through "gram" keys that are committed before startActivity.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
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

public class select_test_sub_topic extends Activity {
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	/**
	 * Parallel arrays: index i of topicsId and topics both describe row i of cursor c, and so list
	 * position i.
	 */
	String[] topicsId, topics;
	Cursor c,c1,c2;
	ListView selecttopic;
	/**
	 * prasubtopic1 holds the subtopic of the last tap; pramaintopic and type are read once in
	 * onCreate.
	 */
	String prasubtopic1, type, pramaintopic;
	SharedPreferences gram,mPreferences;
	ViewPager viewpager;
	SharedPreferences.Editor edit;
	LinearLayout add,first;
	AdView adView;
	AdRequest request;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.select_topic);
		// mPreferences supplies the title bar colour here and the "remo" flag checked in onResume.
		mPreferences = getSharedPreferences("", MODE_PRIVATE);
		gram = getSharedPreferences("gram", MODE_PRIVATE);
		type = gram.getString("type", "");
		pramaintopic = gram.getString("pramaintopic", "");
		edit = gram.edit();
		add = (LinearLayout) findViewById(R.id.linearadd);
		TextView tit = (TextView) findViewById(R.id.tit);
		TextView txt_back = (TextView) findViewById(R.id.txt_back);
		// The breadcrumb joins the two saved choices; for example, type "Test" and main topic
		// "Tenses" give "Test > Tenses".
		tit.setText("" + type + " > " + pramaintopic);
		txt_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		RelativeLayout relay_tit = (RelativeLayout) findViewById(R.id.relay_tit);
        relay_tit.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));
		myDbHelper = new DataBaseHelper(this);

		// createDataBase runs before openDataBase; an IOException becomes an Error, so the screen
		// never continues without its database.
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
		db = myDbHelper.getReadableDatabase();
		// DISTINCT covers the whole (quessubtopic1, quessubid) pair, and the cast sorts ids
		// numerically, so "10" follows "9" instead of "1".
		c = db.rawQuery("select distinct (quessubtopic1),quessubid  from questopictable where quesmaintopic = ? order by cast(quessubid as int)", new String[] { "" + pramaintopic });

		topicsId = new String[c.getCount()];
		topics = new String[c.getCount()];
		// Column 1 (the id) goes to topicsId and column 0 (the name) to topics; an empty cursor
		// gives empty arrays and an empty list.
		for (int i = 0; i < c.getCount(); i++) {
			c.moveToPosition(i);
			topicsId[i] = c.getString(1);
			topics[i] = c.getString(0);
		}
		select_sub_topic_adapter swipe = new select_sub_topic_adapter(
				select_test_sub_topic.this, topicsId, topics);
		selecttopic = (ListView) findViewById(R.id.select_topic);
		selecttopic.setAdapter(swipe);
		selecttopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

						// The item at the tapped position, cast to String, is used as the subtopic
						// name in both queries below.
						prasubtopic1 = (String) selecttopic.getItemAtPosition(position);
						db = myDbHelper.getReadableDatabase();
						c1 = db.rawQuery("select quessubtopic2 from questopictable where quessubtopic1 = ? and quesmaintopic = ? ", new String[] { "" + prasubtopic1, "" + pramaintopic });
						// More than one questopictable row for this subtopic means a further level
						// exists, so select_test_sub1_topic opens; otherwise the single row's
						// topic id goes straight to practice.
						if (c1.getCount() > 1) {
							final Intent go = new Intent(select_test_sub_topic.this,select_test_sub1_topic.class);

							edit.putString("prasubtopic1", ""+ prasubtopic1);
							// prasubtopic12 is reset so no second-level choice from an earlier
							// visit stays in "gram".
							edit.putString("prasubtopic12", "");
							// commit writes synchronously, so the values are stored before the
							// next activity starts.
							edit.commit();

							startActivity(go);
							overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
						} else {
							db = myDbHelper.getReadableDatabase();
							c2 = db.rawQuery("select questopic_id from questopictable where quessubtopic1 = ? and quesmaintopic = ? ", new String[] { "" + prasubtopic1, "" + pramaintopic });
							// Only the first matching row is read; its questopic_id becomes
							// "pratopic_id" for practice.
							c2.moveToFirst();
							String topicid = c2.getString(0);
							System.out.println("" + topicid);
							final Intent go = new Intent(select_test_sub_topic.this,practice.class);
							edit.putString("pratopic_id", ""+ topicid);
							edit.putString("prasubtopic1", ""+ prasubtopic1);
							edit.putString("prasubtopic12", "");
							// "frame2" marks entry from this subtopic level, while
							// select_test_topic stores "frame1".
							edit.putString("frame", "frame2");
							edit.commit();
							startActivity(go);
							overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
						}
					}
				});
	}

	/**
	 * Closes this screen with a right slide, the reverse of the left slide used when moving
	 * forward.
	 */
	public void onBackPressed() {

		finish();
		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
	}

	@Override
	protected void onResume() {
		super.onResume();
        // An exact "okremove" value hides the ad container; any other value, including a missing
        // key, hands it to MainActivity.load_addFromMain1 on every resume.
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
		// Back is routed through onBackPressed and reported as unhandled, Menu is consumed, and
		// other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Finish the activity

			onBackPressed();
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			// Home key pressed

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
