/*
 * Backs the topic picker list and keeps a running total of the questions chosen. Rows at the
 * positions tested in getView hold a banner; every other row shows a topic's name, its kk label
 * and question count beside a checkbox. Tapping a row flips its entry in the static checked array,
 * which random_topic reads when practice starts. onCheckedChanged adds or subtracts that row's
 * count and pushes the new total into random_topic's static seek bar and label.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class random_adapter extends ArrayAdapter<String> implements CompoundButton.OnCheckedChangeListener
{

	private final Activity context;
	private final String[] topics;
	private final String[] count;
	private final String[] topicsId;
	private final String[] id;
	View rowView;
	/**
	 * Static and reset to all false by each new adapter; entry p is true while topic p is
	 * selected.
	 */
	public static boolean[]checked;
	private int lastPosition = -1;
	String ssss = "";
	/**
	 * Sum of the question counts of the selected rows.
	 */
	int co=0;
	SharedPreferences mPreferences;
	LayoutInflater inflater;

	/**
	 * Row views and checkboxes are kept by position so the click listener and onCheckedChanged can
	 * find them; entries for ad positions stay null.
	 */
	RelativeLayout[]txt;
	CheckBox[]checkBoxArray;


	public random_adapter(Activity context, String[] topicsId, String[] topics, String[] count, String[]id)
	{

		super(context, R.layout.random_adapter1, topics);
		this.context = context;
		this.topicsId = topicsId;
		this.topics = topics;
		this.count = count;
		this.id = id;
		mPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		checked = new boolean[topics.length];
		for (int d = 0; d < checked.length; d++)
		{
			checked[d] = false;
		}
		checkBoxArray = new CheckBox[checked.length];
		txt = new RelativeLayout[checked.length];
	}
	@Override
	public int getCount()
	{
		return topics.length;
	}
	@Override
	public String getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override public View getView(int position, View convertView, ViewGroup parent)
	{
		inflater = context.getLayoutInflater();
		// every tenth row up to 70 is an ad row instead of a topic row
		 if (position == 0 || position == 10 || position == 20 || position == 30 || position == 40 || position == 50 || position == 60 || position == 70)
		{
			// The topic at each of these indexes gets this ad row in place of its own row.
			rowView = inflater.inflate(R.layout.list_formula, null, true);
			LinearLayout add = (LinearLayout)rowView.findViewById(R.id.add);
			if(!mPreferences.getString("remo", "").equals("okremove"))
			{
				MainActivity.load_addFromMain1(add);
			}
		}
		else
			{
			rowView = inflater.inflate(R.layout.random_adapter1, null, true);
			Typeface fontfamily = Typeface.createFromAsset(context.getAssets(), "DEVROYE_.ttf");

			final TextView txtTitle = (TextView) rowView.findViewById(R.id.topicimage);
			txt[position] = (RelativeLayout) rowView.findViewById(R.id.click);
			TextView extratxt = (TextView) rowView.findViewById(R.id.totalques);
			TextView extratxt1 = (TextView) rowView.findViewById(R.id.toptop);
			checkBoxArray[position] = (CheckBox) rowView.findViewById(R.id.checkbox1);

			final String title = topics[position];

			extratxt1.setText(title);
			txtTitle.setText(id[position]);
			int color = ColorGenerator.MATERIAL.getRandomColor();

			TextDrawable drawable = TextDrawable.builder()
					.beginConfig()
					.endConfig()
					.buildRoundRect("", color, getContext().getResources().getDimensionPixelSize(R.dimen.pro_tum));
			txtTitle.setBackgroundColor(color);
			extratxt.setTextColor(Color.BLACK);
			extratxt.setText("Total Ques: " + count[position]);
			checkBoxArray[position].setChecked(checked[position]);
			// The id is set to the position so onCheckedChanged can index count through getId.
			checkBoxArray[position].setId(position);
			// Not clickable, so the state changes only through a tap on the whole row.
			checkBoxArray[position].setClickable(false);
			txt[position].setTag(position);

			txt[position].setOnClickListener(new View.OnClickListener()
			{
				public void onClick(final View v)
				{
					System.out.println(""+txt[position].getTag());
					// The tag carries the row position. The adapter is never set as the checkbox's
					// listener, so the direct onCheckedChanged call is what updates checked and
					// the total, and setChecked only redraws the box.
					if(!checked[(int) v.getTag()])
					{
						onCheckedChanged(checkBoxArray[(int) v.getTag()], true);
						checkBoxArray[(int) v.getTag()].setChecked(true);
					}
					else
						{
						onCheckedChanged(checkBoxArray[(int) v.getTag()], false);
						checkBoxArray[(int) v.getTag()].setChecked(false);
					}
				}
			});


		}
		return rowView;
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		for (int p = 0; p < checked.length; p++)
		{
			// Matches the passed checkbox against the stored ones to record its new state.
			if (buttonView == checkBoxArray[p])
			{
				checked[p] = isChecked;
			}
		}

		// Example: selecting rows with counts "12" and "8" gives 20; deselecting the first leaves
		// 8. A non-numeric count makes parseInt throw.
		if (isChecked)
		{
			co = co + Integer.parseInt(count[buttonView.getId()]);
			System.out.println("true-------"+co);
		}
		else
		{
			co = co - Integer.parseInt(count[buttonView.getId()]);
			System.out.println("false-------"+co);
		}

		// The limit and the chosen amount both reset to the new total, so the bar starts full and
		// the label reads, for example, "20/20".
		random_topic.progresslast = co;
		random_topic.ques_bar.setMax(co);
		random_topic.ques_bar.setProgress(co);
		random_topic.minimum = co;
		random_topic.selectques.setText(random_topic.minimum+"/"+co);
		System.out.println("total-------"+random_topic.progresslast);
	}

	public boolean itemIsChecked(int position)
	{
		return checked[position];
	}
}
