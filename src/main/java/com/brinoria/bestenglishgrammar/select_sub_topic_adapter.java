/*
 * Builds the list rows for the topic screens from two parallel arrays, showing each topic name
 * beside its id in a coloured box.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class select_sub_topic_adapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] topicsId;
    private final String[] topics;
    SharedPreferences gram;
    SharedPreferences.Editor edit;
    String type;
    private int lastPosition = -1;

    public select_sub_topic_adapter(Activity context, String[] topicsId, String[] topics) {
        // Passing topics to ArrayAdapter makes getCount equal topics.length and getItem(position)
        // return topics[position], which the screens read on click; topicsId must be at least as
        // long as topics.
        super(context, R.layout.select_topic_adapter, topics);
        this.context = context;
        this.topicsId = topicsId;
        this.topics = topics;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call, so convertView is never reused.
        final View rowView = inflater.inflate(R.layout.select_topic_adapter, null, true);
        gram = context.getSharedPreferences("gram", Context.MODE_PRIVATE);
        type = gram.getString("type", "");
        edit = gram.edit();
        System.out.println("type----" + type);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.topictext);
        TextView imageView = (TextView) rowView.findViewById(R.id.topicimage);
        txtTitle.setTextColor(Color.BLACK);
        txtTitle.setText(topics[position]);
        imageView.setText(topicsId[position]);
        // A random material colour is picked on each call, so a row can change colour when it
        // scrolls back into view.
        int color = ColorGenerator.MATERIAL.getRandomColor();
        TextDrawable.builder().beginConfig().endConfig().buildRoundRect("", color, getContext().getResources().getDimensionPixelSize(R.dimen.pro_tum));
        imageView.setBackgroundColor(color);
        return rowView;
    }
}
