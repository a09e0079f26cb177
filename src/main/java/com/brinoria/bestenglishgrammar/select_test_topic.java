/*
 * Lists the main topics of questopictable for the mode stored under "type" in the "gram"
 * preferences, and routes each tap to the next screen. "Practice" builds the list from the id
 * column and skips id '0'; "Test" uses the idd column. Any other type leaves the list without an
 * adapter. A tap on a main topic with more than one distinct subtopic opens select_test_sub_topic.
 * Any other tap looks up the topic's questopic_id and opens practice; in Test mode an id of "100"
 * opens random_topic instead. Each choice is handed on through committed "gram" keys.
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

public class select_test_topic extends Activity {
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	String[] topicsId, topics;
	Cursor c,c2;
	ListView selecttopic;
	/**
	 * type is read once in onCreate, picks the list source, and is checked again in onBackPressed.
	 */
	String type;
	SharedPreferences gram,mPreferences;
	ViewPager viewpager;
	SharedPreferences.Editor edit;
	LinearLayout add,first;
	AdView adView;
	AdRequest request;
	TextView addtopic;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.select_topic);
		gram = getSharedPreferences("gram", MODE_PRIVATE);
		type = gram.getString("type", "");
		edit = gram.edit();
		// mPreferences is the source of the title bar colour and of the "remo" flag that onResume
		// reads.
		mPreferences = getSharedPreferences("", MODE_PRIVATE);
		add = (LinearLayout) findViewById(R.id.linearadd);
		TextView tit = (TextView) findViewById(R.id.tit);
		TextView txt_back = (TextView) findViewById(R.id.txt_back);
		// The title shows only the mode, such as "Practice"; select_test_sub_topic later adds the
		// main topic to it.
		tit.setText("" + type);
		txt_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		RelativeLayout relay_tit = (RelativeLayout) findViewById(R.id.relay_tit);
        relay_tit.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));
		myDbHelper = new DataBaseHelper(this);

		// The database is created, then opened; an IOException stops the activity with an Error,
		// and an SQLException is rethrown unchanged.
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
		System.out.println("test-----type---: "+type);
		// The comparison is case-sensitive: "practice" matches neither branch, and the list stays
		// empty.
		if (type.equals("Practice")) {
			db = myDbHelper.getReadableDatabase();
			// DISTINCT applies to the (quesmaintopic, id) pair, rows with id '0' are left out, and
			// casting id sorts numerically, so id 2 comes before id 10.
			c = db.rawQuery("select distinct (quesmaintopic),id  from questopictable where id!='0' order by cast(id as int)", null);

			// Both arrays share the cursor's row order, so position i pairs topicsId[i] with
			// topics[i].
			topicsId = new String[c.getCount()];
			topics = new String[c.getCount()];
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				topicsId[i] = c.getString(1);
				topics[i] = c.getString(0);
			}

			// select_topic_adapter passes topics to ArrayAdapter as its items, so
			// getItemAtPosition below returns the topic name.
			select_topic_adapter swipe = new select_topic_adapter(
					select_test_topic.this, topicsId, topics);
			selecttopic = (ListView) findViewById(R.id.select_topic);
			selecttopic.setAdapter(swipe);
			selecttopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent,View view, final int position, long id) {
							String pramaintopic = (String) selecttopic.getItemAtPosition(position);
							db = myDbHelper.getReadableDatabase();
							// This is the same query select_test_sub_topic lists. With more than
							// one (subtopic, subid) pair, for example three, the user picks a
							// subtopic next; with one or none, the topic opens directly.
							if (db.rawQuery("select distinct (quessubtopic1),quessubid  from questopictable where quesmaintopic = ? order by cast(quessubid as int)", new String[] { "" + pramaintopic }).getCount() > 1) {
								final Intent go = new Intent(select_test_topic.this, select_test_sub_topic.class);

								// select_test_sub_topic reads "pramaintopic" in its onCreate for
								// its breadcrumb and query.
								edit.putString("pramaintopic", ""+ pramaintopic);
								edit.commit();
								startActivity(go);
								overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
							} else {
								db = myDbHelper.getReadableDatabase();
								// Only the first row's questopic_id is used, even when the main
								// topic has several rows.
								c2 = db.rawQuery("select questopic_id from questopictable where quesmaintopic = ? ", new String[] { "" + pramaintopic });
								c2.moveToFirst();
								String topicid = c2.getString(0);
								System.out.println("" + topicid);
								final Intent go = new Intent(select_test_topic.this,practice.class);
								edit.putString("pratopic_id", ""+ topicid);
								edit.putString("pramaintopic", ""+ pramaintopic);
								// Both subtopic keys are emptied because this path skips the
								// subtopic screens, and "frame1" records entry from the main-topic
								// level.
								edit.putString("prasubtopic1", ""+ "");
								edit.putString("prasubtopic12", "");
								edit.putString("frame", "frame1");
								edit.commit();
								startActivity(go);
								overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
							}

						}
					});

		} else if (type.equals("Test")) {
			db = myDbHelper.getReadableDatabase();
			// DISTINCT again covers the (quesmaintopic, idd) pair, and casting idd sorts
			// numerically.
			c = db.rawQuery("select distinct (quesmaintopic),idd  from questopictable order by cast(idd as int)", null);

			topicsId = new String[c.getCount()];
			topics = new String[c.getCount()];
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				topicsId[i] = c.getString(1);
				topics[i] = c.getString(0);
			}

			select_topic_adapter swipe = new select_topic_adapter(
					select_test_topic.this, topicsId, topics);
			selecttopic = (ListView) findViewById(R.id.select_topic);
			selecttopic.setAdapter(swipe);
			selecttopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent,
								View view, final int position, long id) {
							// The tapped row's topic name, taken from the adapter's items.
							String pramaintopic = (String) selecttopic.getItemAtPosition(position);
							db = myDbHelper.getReadableDatabase();
							// The same rule as in Practice mode: more than one distinct subtopic
							// pair leads to select_test_sub_topic.
							if (db.rawQuery("select distinct (quessubtopic1),quessubid  from questopictable where quesmaintopic = ? order by cast(quessubid as int)", new String[] { "" + pramaintopic }).getCount() > 1) {

								final Intent go = new Intent(select_test_topic.this, select_test_sub_topic.class);

								edit.putString("pramaintopic", ""+ pramaintopic);
								edit.commit();
								startActivity(go);
								overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
							} else {
								db = myDbHelper.getReadableDatabase();
								c2 = db.rawQuery("select questopic_id from questopictable where quesmaintopic = ? ", new String[] { "" + pramaintopic });
								c2.moveToFirst();
								String topicid = c2.getString(0);
								System.out.println("" + topicid);
								// A topic id of "100" opens the random topic screen instead of
								// practice; it stores only "frame1", so the random test's Close leaves.
								if (topicid.equals("100")) {
									final Intent go = new Intent(select_test_topic.this,random_topic.class);
									edit.putString("frame", "frame1");
									edit.commit();
									startActivity(go);
									overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
								} else {

									// Every other topic id opens practice with the same keys as
									// the Practice branch, clearing both subtopic levels.
									final Intent go = new Intent(select_test_topic.this,practice.class);
									edit.putString("pratopic_id", ""+ topicid);
									edit.putString("pramaintopic", ""+ pramaintopic);
									edit.putString("prasubtopic1", ""+ "");
									edit.putString("prasubtopic12", "");
									edit.putString("frame", "frame1");
									edit.commit();
									startActivity(go);
									overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
								}
							}

						}
					});
		}

	}

	public void onBackPressed() {

		// Both modes finish with the same right-slide animation, so type does not change how Back
		// behaves.
		if (type.equals("Practice")) {
			finish();
			overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
		} else {

			finish();
			overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
        // The ad container is hidden when "remo" is exactly "okremove"; otherwise
        // MainActivity.load_addFromMain1 receives it on every resume.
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
		// Back goes through onBackPressed and returns false, Menu is consumed with true, and other
		// keys reach the default handler.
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
