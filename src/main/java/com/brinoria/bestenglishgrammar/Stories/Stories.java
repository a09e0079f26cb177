/*
 * Lists the EnglishTitle values from a database table whose name arrives in the launching intent's
 * "type" extra, as numbered rows in a RecyclerView. onCreate reads the extra, selects every row of
 * that table, copies each title into the titles list and hands the list to TopicAdapter. Tapping a
 * row or its title opens Show_story with the row's position as "id" and the same type, so the
 * position also serves as the story index.
 */
package com.brinoria.bestenglishgrammar.Stories;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brinoria.bestenglishgrammar.R;
import com.brinoria.bestenglishgrammar.SharedPreference;
import com.brinoria.bestenglishgrammar.DataBaseHelper;

import java.util.ArrayList;

public class Stories extends AppCompatActivity {
RecyclerView storiesList;
    DataBaseHelper dbHelper;
    SharedPreference pref = new SharedPreference();
    /**
     * Filled in cursor order, and this same instance goes to TopicAdapter, so index n here is
     * adapter position n.
     */
    ArrayList titles = new ArrayList<>();
    TextView toolbarText;
    /**
     * Defaults to empty so the checks below have a value when the intent carries no extras.
     */
    String type = "";

    /**
     * The public (View) signature is the form a layout's android:onClick attribute requires.
     */
    public void exit(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        storiesList = (RecyclerView) findViewById(R.id.stories_list);

        dbHelper = new DataBaseHelper(Stories.this);
        toolbarText = (TextView) findViewById(R.id.learnpager_tool_text);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
        }

        // Only the "Conversation" type changes the toolbar text; other types keep the layout's
        // text.
        if (type.equals("Conversation"))
        {
            toolbarText.setText("Conversation");
        }


        // Each type value names its own table, which must have an EnglishTitle column.
        Cursor cursor = dbHelper.getCursor("select * from " + type);
        cursor.moveToFirst();

        // With an empty table no adapter or layout manager is attached, so the list stays blank.
        if (cursor.getCount() != 0) {
            System.out.println("Inside");
            // Rows are read by position from 0 to count-1; with 3 rows titles receives indices 0,
            // 1 and 2.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                titles.add(cursor.getString(cursor.getColumnIndex("EnglishTitle")));
            }

            TopicAdapter topicAdapter = new TopicAdapter(R.layout.list_item, titles);
            RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(Stories.this);
            storiesList.setLayoutManager(recyclerViewLayoutManager);
            storiesList.setItemAnimator(new DefaultItemAnimator());
            storiesList.setAdapter(topicAdapter);
        }

        LinearLayout adLayout=(LinearLayout) findViewById(R.id.ads_lay);
        SharedPreference pref=new SharedPreference();
        System.out.println("######################PURCH"+pref.getString(this,"pur_ads"));

    }


    public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
        ArrayList titles = new ArrayList<>();
        private int layoutId;

        public TopicAdapter(int layoutId, ArrayList titles) {
            this.layoutId = layoutId;
            this.titles = titles;
        }

        @Override
        public int getItemCount() {
            return (titles == null) ? 0 : titles.size();
        }

        @Override
        public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(layoutId, parent, false);

            return new TopicAdapter.TopicViewHolder(view);


        }

        @Override
        public void onBindViewHolder(TopicViewHolder holder, final int position) {

            RelativeLayout linearLayout = holder.topicLayout;
            TextView productName = holder.productName;
            TextView countText = holder.countText;

            // Concatenating with an empty string turns the raw list element into text.
            productName.setText("" + titles.get(position));
            // Display numbers are one-based: position 0 shows 1.
            countText.setText("" + (position + 1));

            // The title and its surrounding layout start the same intent with the zero-based
            // position, so the row showing 3 sends id 2.
            productName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Stories.this, Show_story.class);
                    i.putExtra("id", position);
                    i.putExtra("type", type);
                    startActivity(i);
                }
            });

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Stories.this, Show_story.class);
                    i.putExtra("id", position);
                    i.putExtra("type", type);
                    startActivity(i);
                }
            });

        }


        /**
         * Holds the row's views, looked up once per inflated item; its own click handler only
         * logs, while navigation comes from the listeners set in onBindViewHolder.
         */
        class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView productName, countText;
            public RelativeLayout topicLayout;


            public TopicViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                productName = (TextView) itemView.findViewById(R.id.product_name);
                countText = (TextView) itemView.findViewById(R.id.no_of_count);
                topicLayout = (RelativeLayout) itemView.findViewById(R.id.topic_name);

            }

            @Override
            public void onClick(View v) {
                Log.d("onclick", "onClick " + getAdapterPosition() + " " + productName.getText());
            }
        }
    }
}
