/*
 * Lets the user pick several topics and a question count for a random practice session. onCreate
 * loads every row of the random_topic table into parallel arrays and hands them to random_adapter,
 * whose row taps set this class's static seek bar, label, progresslast and minimum. The seek bar
 * then lowers minimum anywhere from zero up to the selected total. Start turns the selected topics
 * into a SQL condition on topic_id, saves it under "ttt" in the "gram" preferences and opens
 * rand_practice.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class random_topic extends Activity  {
	DataBaseHelper myDbHelper;
	SQLiteDatabase db;
	Cursor c,c1,c2;
	ListView selecttopic;
	String[] topicsId;
	String[] topics;
	SharedPreferences.Editor edit;
	SharedPreferences mPreferences;
	String[] count;
	String[] quesid;
	String[] id;
	SharedPreferences gram;
	TextView addtopic;
	Button start;
	/**
	 * Total questions in the selected topics; random_adapter sets it, and it is the label's
	 * denominator.
	 */
	public static int progresslast = 0;
	/**
	 * Number of questions chosen; the seek bar lowers it and random_adapter resets it to the full
	 * total.
	 */
	public static int minimum = 0;
	public static boolean[] mChecked;
	String pramaintopic,prasubtopic1,type;
	String ssss = "";
	LinearLayout add,first;
	/**
	 * selectques and ques_bar are static so random_adapter can update them without holding this
	 * activity.
	 */
	ViewPager viewpager;public static TextView selectques;
	public static SeekBar ques_bar;
	int val = 0;
	String ttt,kkk;
	AdRequest request;

	AdView adView;@Override public void onPause() {
		super.onPause();}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.random_select_topic);
		mPreferences = getSharedPreferences("", Context.MODE_PRIVATE);
		gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
		ttt = gram.getString("ttt", "");
		type = gram.getString("type", "");
		kkk = gram.getString("kkk", "");
		edit = gram.edit();
		// The statics outlive the activity, so they are zeroed here to match the new adapter's
		// all-false selection.
		progresslast = 0;
		minimum = 0;
		selectques = (TextView) findViewById(R.id.selectques);
		ques_bar = (SeekBar) findViewById(R.id.que_bar);
		TextView tit = (TextView) findViewById(R.id.tit);
		TextView txt_back = (TextView) findViewById(R.id.txt_back);
		tit.setText(type + " -> Random Topics");
		txt_back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				onBackPressed();
			}
		});

		RelativeLayout relay_tit = (RelativeLayout) findViewById(R.id.relay_tit);
		// The title bar and the list frame both take the stored colour, which must parse with
		// Color.parseColor.
		relay_tit.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));
		LinearLayout listframe = findViewById(R.id.listframe);
		listframe.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));
		add = findViewById(R.id.linearadd);
		if (mPreferences.getString("remo", "").equals("okremove")) {add.setVisibility(View.GONE);}


		myDbHelper = new DataBaseHelper(this);
		try
		{
			myDbHelper.createDataBase();
			System.out.println("createDataBase");
		}
		catch(IOException ioe)
		{
			System.out.println(ioe+"Unable to create database");
			throw new Error("Unable to create database");
		}
		try
		{
			myDbHelper.openDataBase();
			System.out.println("openDataBase");
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		start = (Button) findViewById(R.id.btnstrart);
		db = myDbHelper.getReadableDatabase();
		// The cast orders topics by number, so "10" follows "9" rather than "1". Columns by index:
		// 0 name, 1 randid, 2 count, 3 topic id used in the condition, 4 the label shown on each
		// row.
		c = db.rawQuery("select randtopic,randid,quescount,questopic_id,kk  from random_topic order by cast(randid as int)", null);

		topicsId = new String[c.getCount()];
		topics = new String[c.getCount()];
		count = new String[c.getCount()];
		quesid = new String[c.getCount()];
		id = new String[c.getCount()];
		for (int i = 0; i < c.getCount(); i++)
		{
			c.moveToPosition(i);
			topicsId[i] = c.getString(1);
			topics[i] = c.getString(0);
			count[i] = c.getString(2);
			quesid[i] = c.getString(3);
			id[i] = c.getString(4);

		}
		selecttopic = (ListView) findViewById(R.id.select_topic);
		// The adapter sizes its checked array from topics, the same length the start loop walks.
		random_adapter adapter = new random_adapter(this, topicsId, topics,count,id);
		selecttopic = (ListView) findViewById(R.id.select_topic);
		selecttopic.setAdapter(adapter);

		// Nothing is selected yet, so the bar has no range until the adapter sets one.
		ques_bar.setMax(0);
		ques_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser)
			{
				// Dragging changes only minimum; the total stays, so dragging to 7 of 20 shows
				// "7/20".
				minimum = progress;
				selectques.setText(minimum + "/" + progresslast);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {}

			public void onStopTrackingTouch(SeekBar seekBar) {selectques.setText(minimum + "/" + progresslast);}
		});
		start.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Cleared on each tap so conditions from an earlier tap don't pile up.
				ssss = "";
				for (int i = 0; i < topics.length; i++)
				{
					if (random_adapter.checked[i])
					{
						// Example: selecting rows whose topic ids are 3 and 5 builds " or
						// topic_id='3' or topic_id='5'".
						ssss = ssss + " or topic_id='" + quesid[i] + "'";
					}
				}
				System.out.println("value---------" + ssss);
				// With nothing selected the string stays empty, so a prompt is shown and nothing
				// starts.
				if (ssss.equals(""))
				{
					Toast.makeText(getBaseContext(), "Select the topic", Toast.LENGTH_SHORT).show();
				}
				else
					{
					System.out.println("minumum val----- "+ minimum);
					// A selection whose minimum was dragged down to 0 is refused.
					if(minimum > 0)
						{
						// drop the leading " or " from the built condition
						ssss = ssss.substring(4);
						System.out.println("select * from questiontable where "+ssss+" ");
						Intent i = new Intent(random_topic.this, rand_practice.class);
						// Only the condition is saved, and commit writes it synchronously before
						// the next activity starts; minimum is not passed on.
						edit.putString("ttt", "" + ssss);
						edit.commit();
						startActivity(i);
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
					}
					else{
						Toast.makeText(getBaseContext(), "Selecte Value Minimum : 1 ", Toast.LENGTH_SHORT).show();}
				}
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through onBackPressed for the slide transition; menu is consumed by returning
		// true.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			onBackPressed();
			return false;
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_HOME)
		{
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
