/*
 * Shows the main lesson topics from lessontable and opens the next lesson screen for the tapped
 * topic. onCreate prepares the database, reads the distinct topic and id pairs into parallel
 * arrays, and binds them through select_topic_adapter. A tap stores the topic under "maintopic" in
 * the "gram" preferences, committed before the next activity starts. Topics with more than one
 * subtopic go to select_sub_topic; the rest go to no_sup_topic_new_swipe.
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

public class select_topic extends Activity {
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	String[] topicsId, topics;
	Cursor c;
	ListView selecttopic;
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
		mPreferences = getSharedPreferences("", MODE_PRIVATE);
		add = (LinearLayout) findViewById(R.id.linearadd);
		TextView tit = (TextView) findViewById(R.id.tit);
		TextView txt_back = (TextView) findViewById(R.id.txt_back);
		// The title is fixed, unlike the practice and test lists, whose titles come from saved
		// preferences.
		tit.setText("Lessons");
		txt_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		RelativeLayout relay_tit = (RelativeLayout) findViewById(R.id.relay_tit);
        relay_tit.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));
		myDbHelper = new DataBaseHelper(this);

		// createDataBase runs before openDataBase; an IOException ends the activity with an Error.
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

		// The "gram" editor is kept in a field so the tap listener can write "maintopic" later.
		gram = getSharedPreferences("gram", MODE_PRIVATE);
		edit = gram.edit();

		db = myDbHelper.getReadableDatabase();
		// DISTINCT covers the (maintopic, id) pair, and casting id gives numeric order, so id 10
		// sorts after 9.
		c = db.rawQuery("select distinct (maintopic),id  from lessontable order by cast(id as int)", null);

		topicsId = new String[c.getCount()];
		topics = new String[c.getCount()];
		// Column 1 fills topicsId and column 0 fills topics, keeping both arrays aligned with list
		// positions.
		for (int i = 0; i < c.getCount(); i++) {
			c.moveToPosition(i);
			topicsId[i] = c.getString(1);
			topics[i] = c.getString(0);
		}

		select_topic_adapter swipe = new select_topic_adapter(select_topic.this, topicsId, topics);
		selecttopic = (ListView) findViewById(R.id.select_topic);
		selecttopic.setAdapter(swipe);
		selecttopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
				// The adapter's items are the topic names, so this returns the name shown in the
				// tapped row.
				final String maintopic = (String) selecttopic.getItemAtPosition(position);
				db = myDbHelper.getReadableDatabase();
				// More than one distinct (subtopic1, subid) pair leads to a subtopic list; one
				// pair or none leads straight to no_sup_topic_new_swipe.
				if (db.rawQuery("select distinct (subtopic1),subid  from lessontable where maintopic = ? order by cast(subid as int)", new String[] { "" + maintopic }).getCount() > 1) {
					final Intent go = new Intent(select_topic.this,select_sub_topic.class);
					// Both branches store the same key, so the next screen finds the chosen topic
					// under "maintopic" either way.
					edit.putString("maintopic", "" + maintopic);
					edit.commit();
					startActivity(go);
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
				}
				else {

					final Intent go = new Intent(select_topic.this,no_sup_topic_new_swipe.class);
					edit.putString("maintopic", "" + maintopic);
					edit.commit();
					startActivity(go);
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
				}
			}
		});

	}

	/**
	 * Ends this screen with a right slide, the reverse of the forward transition.
	 */
	public void onBackPressed() {

		finish();
		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
	}

	@Override
	protected void onResume() {
		super.onResume();
        // "remo" equal to "okremove" hides the ad container; otherwise
        // MainActivity.load_addFromMain1 gets it on each resume.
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
		// Back is routed through onBackPressed, Menu is consumed, and other keys use the default
		// handling.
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
