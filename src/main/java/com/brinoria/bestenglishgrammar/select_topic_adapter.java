/*
 * Builds one list row per topic: the topic name in black beside a label that shows the matching id
 * on a background from ColorGenerator.MATERIAL. The activities pass the names and ids as parallel
 * arrays of equal length.
 */
package com.brinoria.bestenglishgrammar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class select_topic_adapter extends ArrayAdapter<String> {
	private int lastPosition = -1;
	String type;
	SharedPreferences gram; SharedPreferences.Editor edit;
	private final Activity context;
	private final String[] topics;
	private final String[] topicsId;

	public select_topic_adapter(Activity context, String[] topicsId,
			String[] topics) {
		// topics becomes the ArrayAdapter's item list, so the row count and getItemAtPosition both
		// follow the names.
		super(context, R.layout.select_topic_adapter, topics);
		this.context = context;
		
		this.topicsId = topicsId;
		this.topics = topics;
		
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// Each call inflates a new row rather than reusing view, so the label colour is drawn
		// again whenever a row is shown.
		View rowView = inflater.inflate(R.layout.select_topic_adapter, null, true);
		TextView mFontTextView = (TextView) rowView.findViewById(R.id.topictext);
		TextView topicimage = (TextView) rowView.findViewById(R.id.topicimage);
		gram = context.getSharedPreferences("gram", Context.MODE_PRIVATE);
		type = gram.getString("type", "");
		edit = gram.edit();
		System.out.println("type----"+type);
		mFontTextView.setTextColor(Color.BLACK);
		mFontTextView.setText(topics[position]);
		// topicsId[position] pairs with topics[position]; a shorter id array than the name array
		// would fail here.
		topicimage.setText(topicsId[position]);
		System.out.println("topicsssssss----"+topics[position]);
		ColorGenerator generator = ColorGenerator.MATERIAL;
		// getRandomColor is called once per getView call, so a row's colour can change when it
		// scrolls back into view.
		topicimage.setBackgroundColor(generator.getRandomColor());
	
		return rowView;
	}

}
