/*
 * Shows a searchable grid of topic labels read from the quick_link_grammar table and sends a
 * tapped label to the matching screen, intent or dialog. onCreate wires the views and loads every
 * label once. After that, each text change reruns loadTopics with a LIKE filter, and each label's
 * click handler passes its own text to openTopic, which compares it against fixed strings. Chosen
 * topics reach the next screen through the "gram" preferences (maintopic, subtopic1), not intent
 * extras. A second database, myDB, holds the total_points table that the remove-ads dialogs sum,
 * check against 2500 and rewrite, while the static globalPrefs supplies the "color" and "remo"
 * values those dialogs read.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;

import com.brinoria.bestenglishgrammar.FlexboxLayout.FlowLayout;
import com.brinoria.bestenglishgrammar.biling_code.Billing_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps views, both databases and both preference sets as fields so the many listeners and dialogs
 * created below can reach them; apart from gestureDetector, none of them is set until onCreate has
 * run.
 */
public class App_search_Activity extends AppCompatActivity {

    /**
     * Used only through runQuery, whose cursor loadTopics reads to build the label list.
     */
    DataBaseHelper dbHelper ;
    /**
     * The myDB database, used only for the total_points table in the remove-ads dialogs.
     */
    SQLiteDatabase database;
    AppCompatEditText searchView;

    FlowLayout flowLayout;
    ScrollView scrollView;
    RelativeLayout emptyLayout ;

    AppCompatImageView searchIcon;
    /**
     * Labels from the latest query, cleared and refilled on every loadTopics call; the views in
     * flowLayout are built from it in the same order.
     */
    List<String> tamilNames = new ArrayList<>();

    /**
     * Holds the "purchase" flag and the DB_MOVE_palan value; it is assigned in onCreate after the
     * first loadTopics call, which does not use it.
     */
    SharedPreference prefsHelper;

    /**
     * The "gram" preferences; editor writes maintopic and subtopic1 here for the topic screens to
     * read.
     */
    SharedPreferences prefs;
    Editor editor;

    /**
     * Null until showGuideDialog runs; each guide dialog replaces it, so swipes and buttons act on
     * the most recently shown guide.
     */
    AViewFlipper flipper;
    /**
     * Built in the constructor; it only receives the events that the guide flipper's touch
     * listener forwards to it.
     */
    GestureDetector gestureDetector;

    /**
     * Static, so it keeps the preferences set by the latest onCreate of any instance; every dialog
     * here reads "color" and "remo" from it.
     */
    public static SharedPreferences globalPrefs;

    /**
     * Rounds dp to the nearest whole pixel by adding 0.5 before the cast truncates: 10 dp at
     * density 1.75 gives 17.5 + 0.5 = 18, and 2 dp at density 1.5 gives 3.0 + 0.5 = 3.5, stored as
     * 3.
     */
    public static int dpToPx(Context context, float dps) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dps * scale + 0.5f);
    }

    /**
     * The constructor runs before the activity has a usable context, so only objects that need
     * none are made here; the two SharedPreference instances are not kept.
     */
    public App_search_Activity() {

        new SharedPreference();
        new SharedPreference();
        gestureDetector = new GestureDetector(new SwipeListener());
    }

    /**
     * Turns horizontal flings on the guide flipper into page changes; it reaches flipper through
     * the enclosing activity.
     */
    class SwipeListener extends SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        /**
         * Minimum horizontal travel, in pixels, between the down and up points for a fling to
         * count as a swipe.
         */
        private static final int SWIPE_THRESHOLD = 120;
        /**
         * Minimum horizontal speed, in pixels per second, that the fling must also exceed.
         */
        private static final int SWIPE_VELOCITY_THRESHOLD = 200;

        /**
         * Compares the start and end x of the fling. Moving left by more than 120 px at a speed
         * over 200 shows the next page, and moving right the same way shows the previous one;
         * anything else returns false. For example, going from x=400 to x=250 at 900 px/s gives a
         * difference of 150, so the next page slides in. Any exception is printed and the fling is
         * reported as unhandled.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                System.out.println("e1.getX()="+e1.getX());
                System.out.println("e2.getX()="+e2.getX());
                System.out.println("Math.abs(velocityX)="+Math.abs(velocityX));

                // Both checks must pass, so a slow drag of any length, or a fast flick shorter
                // than 120 px, falls through to false.
                if (e1.getX() - e2.getX() > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    System.out.println("NEXT");
                    flipper.setInAnimation(getBaseContext(), R.anim.slide_in_left);
                    flipper.setOutAnimation(getBaseContext(), R.anim.slide_out_left);
                    flipper.showNext();
                    return true;
                } else if (e2.getX() - e1.getX() > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    System.out.println("PREVIOUS");
                    flipper.setInAnimation(getBaseContext(), R.anim.slide_in_right);
                    flipper.setOutAnimation(getBaseContext(), R.anim.slide_out_right);
                    flipper.showPrevious();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }
    /**
     * Rebuilds the label grid from scratch for one SQL query. It clears the list and views,
     * collects the Tamil_Name column of every row, and makes one styled, clickable TextView per
     * label. It then switches between the scroll view and the empty-state layout. The query string
     * is run as given, so callers must escape anything they splice into it.
     */
    private void loadTopics(String query) {

        // Both are cleared first so a new search replaces the previous results instead of
        // appending to them.
        tamilNames.clear();
        flowLayout.removeAllViews();

        int paddingPx = dpToPx(App_search_Activity.this , 30);
        // Every label shares this one params object: 30 dp tall and as wide as its text.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, paddingPx);

        // Set margin (2dp each side)

        int marginPx = dpToPx(App_search_Activity.this, 2); // Convert 2dp to pixels
        // Left and right margins are converted from dp, while the top and bottom margins are 5 raw
        // pixels.
        layoutParams.setMargins(marginPx, 5, marginPx, 5);

        Cursor cursor = dbHelper.runQuery(query);

        // moveToFirst returns false on an empty result, so the do-while body never runs and the
        // list stays empty.
        if (cursor.moveToFirst()) {
            do {
                // getColumnIndexOrThrow throws when the column is absent, so every query passed to
                // loadTopics must select Tamil_Name.
                String tamilName = cursor.getString(cursor.getColumnIndexOrThrow("Tamil_Name"));
                tamilNames.add(tamilName);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before any views are built; only the copied strings are used after
        // this point.
        cursor.close();

        for (int i = 0; i < tamilNames.size(); i++) {
            TextView textView = new TextView(this);
            int paddingPx2 = dpToPx(this, 10); // Convert 10dp to pixels
            textView.setPadding(paddingPx2, 5, paddingPx2, 5);
            textView.setTextColor(Color.parseColor("#5061ba"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setText(tamilNames.get(i));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLines(1);
            textView.setBackgroundResource(R.drawable.border12);
            // The click reads the label's own text, so openTopic receives exactly the string
            // stored in the table and must match it character for character.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openTopic(textView.getText().toString());
                }
            });
            flowLayout.addView(textView, layoutParams);
        }
        flowLayout.refresh();

        // An empty result hides the grid and shows the empty-state layout; any hit reverses that.
        if (tamilNames.size() == 0) {
            scrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE) ;
        } else {
            scrollView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE) ;

        }
    }

    /**
     * Dispatches on the exact label text. Branches that set only nextIntent fall through to the
     * end, which stores the label as maintopic and starts the screen without a custom transition.
     * Branches that need other prefs, an animation, a chooser, a network check or a dialog do
     * their work and return early. A label that matches no branch does nothing.
     */
    private void openTopic(String topicName) {

        System.out.println("#------"+topicName);
        Intent nextIntent;

        // Most lesson topics share one screen, which tells them apart only by the maintopic value
        // written at the end of this method.
        if (topicName.equals("Active Voice and Passive Voice")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Articles")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Blending words")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Britain English And American English")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Clauses")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Compound words")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Degrees of Comparison")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Derivatives")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Figures of speech")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Homophones")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Infinitive and Gerund")) {
            // This topic opens the sub-topic list, but unlike Parts of Speech it writes maintopic
            // here and returns, so it can add the slide animation.
            nextIntent = new Intent(this, select_sub_topic.class);
            editor.putString("maintopic", topicName);
            editor.commit();
            startActivity(nextIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return;

        } else if (topicName.equals("Participle")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Parts of Speech")) {
            // Parts of Speech also opens the sub-topic list, but through the shared fall-through,
            // which writes maintopic without an animation.
            nextIntent = new Intent(this, select_sub_topic.class);
        } else if (topicName.equals("Phrases")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Prefixes & Suffixes")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Preposition")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Question tag")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Sentence Pattern")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Simple, Compound, & Complex")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Singular-Plural")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Tenses")) {
            nextIntent = new Intent(this, no_sup_topic_new_swipe.class);
        } else if (topicName.equals("Test Levels")) {
            nextIntent = new Intent(this, MainActivity1.class);
            startActivity(nextIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return;
        } else if (topicName.equals("Notifications")) {
            nextIntent = new Intent(this, NotificationMessage.class);
            startActivity(nextIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return;
        } else if (topicName.equals("Feedback")) {
            showFeedbackDialog();
            return;
        } else if (topicName.equals("Rate Us")) {
            // Opens the store page for this app's own package name only when MainActivity reports
            // a network; an exception from starting the activity is swallowed.
            try {
                if (MainActivity.isNetworkAvailable1(this)) {
                    String packageName = getPackageName();
                    nextIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    startActivity(nextIntent);
                } else {
                    showToast("Hey buddy, connect to the network");
                }
            } catch (Exception e) {
                System.out.println();
            }
            return;
        } else if (topicName.equals("Share App")) {
            // A chooser lets the user pick the sharing app; the message text comes from
            // MainActivity.share_msg.
            nextIntent = new Intent(Intent.ACTION_SEND);
            nextIntent.setType("text/*");
            nextIntent.putExtra(Intent.EXTRA_SUBJECT, "English Grammar");
            nextIntent.putExtra(Intent.EXTRA_TEXT, MainActivity.share_msg);
            startActivity(Intent.createChooser(nextIntent, "Share via"));
            return;
        } else if (topicName.equals("Settings")) {
            nextIntent = new Intent(this, settins.class);
            nextIntent.putExtra("from", "homescreen");
            startActivity(nextIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return;
        } else if (topicName.equals("More Apps")) {
            if (MainActivity.isNetworkAvailable1(this)) {
                nextIntent = new Intent(Intent.ACTION_VIEW);
                nextIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExamplePublisher"));
                startActivity(nextIntent);
            } else {
                showToast("Hey buddy, connect to the network");
            }
            return;
        } else if (topicName.equals("Remove Ads")) {
            // Checks the same "remo" marker that saveValueAndDeduct writes, so once ads are
            // removed this label only shows a toast.
            if (globalPrefs.getString("remo","").equals("okremove")) {
                showToast("Already ads removed");
                return;
            }

            showRemoveAdsDialog();
            return;
        } else if (topicName.equals("Our FB Page")) {
            if (MainActivity.isNetworkAvailable1(this)) {
                nextIntent = new Intent(Intent.ACTION_VIEW);
                nextIntent.setData(Uri.parse("https://www.facebook.com/ExamplePublisher"));
                startActivity(nextIntent);
            } else {
                showToast("Hey buddy, connect to the network");
            }
            return;
        } else if (topicName.equals("About us")) {
            showAboutDialog();
            return;
        } else if (topicName.equals("My Points")) {
            nextIntent = new Intent(this, Points_view.class);
            startActivity(nextIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return;
        } else if (topicName.equals("Study Plan")) {
            nextIntent = new Intent(this, stadyplan.class);
            startActivity(nextIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return;
        } else if (topicName.equals("Noun")) {
            // Each part-of-speech label opens its lesson screen directly, writing both the parent
            // topic and the chosen sub-topic before starting it.
            nextIntent = new Intent(this, new_swipe.class);
            editor.putString("maintopic", "Parts of Speech");
            editor.putString("subtopic1", topicName);
            editor.commit();
            startActivity(nextIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return;
        } else if (topicName.equals("Pronoun")) {
            nextIntent = new Intent(this, new_swipe.class);
            editor.putString("maintopic", "Parts of Speech");
            editor.putString("subtopic1", topicName);
            editor.commit();
            startActivity(nextIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return;
        } else if (topicName.equals("Adjective")) {
            nextIntent = new Intent(this, new_swipe.class);
            editor.putString("maintopic", "Parts of Speech");
            editor.putString("subtopic1", topicName);
            editor.commit();
            startActivity(nextIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return;
        } else if (topicName.equals("Verb")) {
            nextIntent = new Intent(this, new_swipe.class);
            editor.putString("maintopic", "Parts of Speech");
            editor.putString("subtopic1", topicName);
            editor.commit();
            startActivity(nextIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return;
        } else if (topicName.equals("Adverb")) {
            nextIntent = new Intent(this, new_swipe.class);
            editor.putString("maintopic", "Parts of Speech");
            editor.putString("subtopic1", topicName);
            editor.commit();
            startActivity(nextIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return;
        } else if (topicName.equals("Preposition")) {
            nextIntent = new Intent(this, new_swipe.class);
            editor.putString("subtopic1", topicName);
            editor.commit();
            startActivity(nextIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return;
        } else if (topicName.equals("Conjunction")) {
            nextIntent = new Intent(this, new_swipe.class);
            editor.putString("maintopic", "Parts of Speech");
            editor.putString("subtopic1", topicName);
            editor.commit();
            startActivity(nextIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return;
        } else if (topicName.equals("Interjection")) {
            nextIntent = new Intent(this, new_swipe.class);
            editor.putString("maintopic", "Parts of Speech");
            editor.putString("subtopic1", topicName);
            editor.commit();
            startActivity(nextIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            return;
        } else {
            return;
        }

        // commit writes synchronously, so the value is stored before the next screen is launched
        // on the following line.
        editor.putString("maintopic", topicName);
        editor.commit();

        startActivity(nextIntent);
    }

     /**
      * Shows either a success notice or an ad-free purchase offer, depending on the stored
      * "purchase" flag. Billing_Activity is started only when the flag is not "yes" and the
      * network is available, and the dialog is dismissed first.
      */
     public void showPurchaseDialog(final Context context) {

        final Dialog dialogg = new Dialog(context,android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialogg.setContentView(R.layout.purchase_dialog_lay);

        Button purchase = (Button)dialogg.findViewById(R.id.purchase);
        final Button cuscare = (Button)dialogg.findViewById(R.id.cuscare);
        final TextView review = (TextView)dialogg.findViewById(R.id.review);
        TextView title = (TextView)dialogg.findViewById(R.id.title);
        final LinearLayout exp_lay = (LinearLayout)dialogg.findViewById(R.id.exp_lay);
        cuscare.setVisibility(View.GONE);
        // The flag is read once here to pick the text and again in the click handler, so the
        // button acts on its value at click time.
        if(prefsHelper.getString(App_search_Activity.this, "purchase").equals("yes")){
            title.setVisibility(View.GONE);
            review.setText("You have purchased successfully.");
            purchase.setText("OK");
        }else{
            review.setText("Purchase once to enjoy ad free version for Lifetime.");
        }

        purchase.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(prefsHelper.getString(App_search_Activity.this, "purchase").equals("yes")){
                    dialogg.dismiss();						}
                else{
                if(MainActivity.isNetworkAvailable1(context)){
                    dialogg.dismiss();
                    startActivity(new Intent(context, Billing_Activity.class));
                }else{
                    showToast("Please Check Your Internet Condition  ");
                }}
            }
        });
        cuscare.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });

        dialogg.show();

    }

    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends one feedback record as a list holding a single map of fields and prints the reply
     * string that post returns; showFeedbackDialog calls it from a worker thread.
     */
    public void sendFeedback(String feedback , String email) {
        HttpPoster poster = new HttpPoster();
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "BEG");
        map.put("feedback", feedback);
        map.put("email", email);
        map.put("model", Build.MODEL);
        // The version code is sent as a string, hence the concatenation with an empty string.
        map.put("vcode", "" + AccountUtil.getVersionCode(this));

        list.add(map);
        String response = poster.post("https://www.publisher.example/apps/appfeedback.php", list);
        System.out.println("=== feedback response : " + response);
    }

    /**
     * Wires the screen in a fixed order: the layout and views, the two databases, the "gram"
     * preferences, and a first unfiltered load of every label. Then come the helpers and
     * listeners, and last DbCopyTask when DB_MOVE_palan is still 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_app_search);

        // Hides the status bar while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dbHelper = new DataBaseHelper(this);
        // A separate handle on the myDB file, used only for total_points; dbHelper is never used
        // for points.
        database = this.openOrCreateDatabase("myDB", MODE_PRIVATE, null);

        searchView = (AppCompatEditText) findViewById(R.id.serchview);
        flowLayout = (FlowLayout) findViewById(R.id.flowLayout);
        scrollView = (ScrollView) findViewById(R.id.scroll);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_lay) ;
        searchIcon = (AppCompatImageView) findViewById(R.id.search_ic) ;

        prefs = getSharedPreferences("gram", MODE_PRIVATE);
        editor = prefs.edit();

        // There is no search text yet, so every row of quick_link_grammar is listed.
        loadTopics("select Tamil_Name FROM quick_link_grammar");
        prefsHelper = new SharedPreference();

        searchIcon.setBackgroundResource(R.drawable.ic_search_blue);

        flowLayout.init();

        // Assigned after the first load; loadTopics never reads it, but the Remove Ads branch of
        // openTopic and every dialog here do.
        globalPrefs = getSharedPreferences("", MODE_PRIVATE);


        searchIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


             // The icon doubles as a clear button: clearing the text fires the watcher below,
             // which reloads the full list and restores the search icon.
             if(searchView.getText().toString().length() != 0){
                 searchView.setText("");
             }

            }
        });


        // Every edit, including a clear, reruns the whole query; the before and on-change
        // callbacks stay empty because only the final text matters.
        searchView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                if(s.toString().length() != 0){
                    searchIcon.setBackgroundResource(R.drawable.clear_ic);
                }else{
                    searchIcon.setBackgroundResource(R.drawable.ic_search_blue);
                }

                // The typed text is matched as a substring against three columns. Doubling each
                // single quote keeps an apostrophe inside the SQL string literal, so "don't"
                // becomes '%don''t%'. An empty box gives '%%', which matches every non-null value,
                // so the full list comes back.
                loadTopics("select Tamil_name FROM quick_link_grammar where English_Name like '%"
                        +s.toString().replaceAll("'", "''")+"%' or Tamil_name like '%"
                        +s.toString().replaceAll("'", "''")+"%' or Search_Keywords  like '%"
                        +s.toString().replaceAll("'", "''")+"%'");
                 }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        // A stored 0 for DB_MOVE_palan starts DbCopyTask.
        if (prefsHelper.getInt(this, "DB_MOVE_palan") == 0) {
            new DbCopyTask().execute();
        }




    }

    /**
     * Opens a full-screen, focusable popup with the app version and link buttons. Every web link
     * except the Google+ one first checks the network and otherwise shows a toast.
     */
    public void showAboutDialog() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View popupView = layoutInflater.inflate(R.layout.about, null);
        final PopupWindow popupWindow1 = new PopupWindow(popupView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // On older platform versions a PopupWindow needs a background drawable for outside touches
        // and Back to dismiss it, so an empty BitmapDrawable is set.
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());

        popupWindow1.setOutsideTouchable(true
        );
        popupWindow1.setAnimationStyle(R.style.AnimationPopup);
        // searchIcon serves only as the anchor whose window hosts the popup; the popup itself is
        // centred on screen.
        popupWindow1.showAtLocation(searchIcon, Gravity.CENTER, 0, 0);

        Button shareapp = (Button) popupView.findViewById(R.id.share1);
        String Name = android.os.Build.MODEL;
        int Token = android.os.Build.VERSION.SDK_INT;
        PackageInfo pInfo = null;
        try {
            pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        // Version code, version name, device model and API level are captured here and built into
        // the feedback email below.
        int Version_c = pInfo.versionCode;
        String Version_n = pInfo.versionName;
        String buildVersion = String.valueOf(Version_c);

        TextView Version = (TextView) popupView.findViewById(R.id.version_name1);
        Version.setText("Version " + Version_n);

        shareapp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "English Grammar");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, MainActivity.share_msg);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        Button facebook = (Button) popupView.findViewById(R.id.face);
        Button twitter = (Button) popupView.findViewById(R.id.twit);
        Button googleplus = (Button) popupView.findViewById(R.id.google);
        TextView moreapps = (TextView) popupView.findViewById(R.id.otherapp);
        TextView feedback = (TextView) popupView.findViewById(R.id.feedback);
        TextView devlink = (TextView) popupView.findViewById(R.id.developlink);

        facebook.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (MainActivity.isNetworkAvailable1(App_search_Activity.this)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.facebook.com/ExamplePublisher"));
                    startActivity(intent);
                } else {
                      Toast.makeText(getApplicationContext(), "Please connect network",
                              Toast.LENGTH_SHORT).show();
                }
            }
        });

        twitter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (MainActivity.isNetworkAvailable1(App_search_Activity.this)) {

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://www.twitter.com/ExamplePublisher"));
                    startActivity(i);

                } else {
                      Toast.makeText(getApplicationContext(), "Please connect network",
                              Toast.LENGTH_SHORT).show();
                }

            }
        });

        // This link opens without a network check, unlike the others in the popup.
        googleplus.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri
                        .parse("https://plus.google.com/u/0/b/100000000000000000000/100000000000000000000/posts"));
                startActivity(i1);

            }
        });

        feedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MainActivity.isNetworkAvailable1(App_search_Activity.this)) {
                    Intent emailIntent = new Intent(

                            Intent.ACTION_SENDTO, Uri.fromParts("mailto", ""
                            + MainActivity.email_feedback, null));

                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, MainActivity.email_subject);

                    // The blank lines come first so the user types above the device details
                    // appended at the bottom.
                    emailIntent
                            .putExtra(
                                    Intent.EXTRA_TEXT,
                                    "\n\n"
                                            + "\n\n"
                                            + "\n\n"
                                            + "\n\n"
                                            + "\n\n"
                                            + "\n\n"
                                            + "Device Name: "
                                            + Name
                                            + "\nVersion Code: "
                                            + Version_c
                                            + "\nVersion Name: "
                                            + Version_n + "\nAPI Level: " + Token);
                    startActivity(Intent.createChooser(emailIntent,
                            "Choose an Email client :"));

                } else {
                      Toast.makeText(getApplicationContext(), "Please connect network",
                              Toast.LENGTH_SHORT).show();
                }

            }
        });

        moreapps.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (MainActivity.isNetworkAvailable1(App_search_Activity.this)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri
                            .parse("https://play.google.com/store/apps/developer?id=ExamplePublisher"));
                    startActivity(intent);

                } else {
                      Toast.makeText(getApplicationContext(), "Please connect network",
                              Toast.LENGTH_SHORT).show();
                }
            }
        });

        devlink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (MainActivity.isNetworkAvailable1(App_search_Activity.this)) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.publisher.example"));
                    startActivity(intent);

                } else {
                      Toast.makeText(getApplicationContext(), "Please connect network",
                              Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Shows a progress dialog before its background step and dismisses it after the step returns.
     */
    public class DbCopyTask extends AsyncTask<String, String, String> {
        /**
         * Runs on the main thread before doInBackground.
         */
        @Override
        protected void onPreExecute() {
            Utility.mProgress(App_search_Activity.this, "ஏற்றுகிறது. காத்திருக்கவும்  ...", false).show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            return null;
        }
        /**
         * Runs on the main thread after doInBackground returns.
         */
        @Override
        protected void onPostExecute(String result) {
            // This dismisses the dialog that Utility kept from onPreExecute.
            Utility.mProgress.dismiss();
        }
    }

    /**
     * Offers ad removal for 2500 points or by purchase. When the points total already reaches
     * 2500, it changes the message and button text and hides the title and cancel rows. The click
     * handler sums the points again, so points earned or spent while the dialog is open are
     * counted.
     */
    public void showRemoveAdsDialog() {

        final Dialog dia = new Dialog(this, R.style.AppCompatAlertDialogStyle);
        dia.setContentView(R.layout.removeads);
        Button title = (Button) dia.findViewById(R.id.version2);
        title.setText("Do you feel disturbed when ads are shown?");
        TextView commonweb = (TextView) dia.findViewById(R.id.common_web);
        // Default text, replaced below when the total already reaches the 2500-point threshold.
        commonweb
                .setText("Obtain 2500 points and click remove ads, " + "then ads will be removed.");
        title.setTextColor(Color.WHITE);
        final TextView cancel, purchase;

        purchase = (TextView) dia.findViewById(R.id.purches);
        cancel = (TextView) dia.findViewById(R.id.cancel);
        final TextView version = (TextView) dia.findViewById(R.id.version2);
        TextView purches = (TextView) dia.findViewById(R.id.purchase);
        // The layout is shared with MainActivity, whose dialog keeps this purchase option hidden.
        purches.setVisibility(View.VISIBLE);

        // The stored colour must be a string that Color.parseColor accepts, such as #5061ba, or
        // these calls throw.
        title.setBackgroundColor(Color.parseColor(globalPrefs.getString("color", "")));
        purchase.setBackgroundColor(Color.parseColor(globalPrefs.getString("color", "")));
        cancel.setBackgroundColor(Color.parseColor(globalPrefs.getString("color", "")));

        // sum(points) adds every row, so the total is right whether points are stored as one row
        // or many.
        final Cursor cc = database.rawQuery("select sum(points) from total_points", null);
        cc.moveToFirst();
        // Example: rows of 1200 and 1500 sum to 2700, which passes, so the congratulation text
        // replaces the default one.
        if (cc.getInt(0) >= 2500) {

            if (cc.getInt(0) >= 2500) {

                commonweb.setText(
                        "Congratz! You have Earned 2500 points!!" + " To REMOVE ADS\n"
                                + "Click on Remove Ads Using Earned Points");
                purchase.setText("Remove Ads Using Earned Points");
                commonweb.setVisibility(View.VISIBLE);
                version.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                version.setVisibility(View.GONE);
            }

        }
        // The purchase path needs a network; this dialog closes before the purchase dialog opens.
        purches.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (MainActivity.isNetworkAvailable1(App_search_Activity.this)) {
                    dia.dismiss();
                            showPurchaseDialog(App_search_Activity.this);
                } else {
                    showToast("Please Check Your Internet Condition  ");
                }



            }
        });
        // Checks the "remo" marker first, then the current points total; only at 2500 or more does
        // it open the confirmation and cancel this dialog.
        purchase.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (globalPrefs.getString("remo","").equals("okremove")) {
                    showToast("Already ads removed");
                } else {
                    Cursor points = database.rawQuery("select sum(points) from total_points", null);
                    points.moveToFirst();
                    if (points.getInt(0) >= 2500) {
                        showRemoveAdsConfirmDialog();
                        dia.cancel();
                    } else {
                        showToast("Please earn 2500 points");
                    }
                }



            }
        });

        // Opens the guide on top of this dialog without closing it.
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showGuideDialog();

            }
        });
        dia.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (globalPrefs.getString("remo","").equals("okremove")) {

                }
            }
        });
        dia.show();
    }

    /**
     * Collects feedback text and an optional email, then posts them off the main thread; the email
     * field is never checked.
     */
    public void showFeedbackDialog() {

        final Dialog dia = new Dialog(this, R.style.AppCompatAlertDialogStyle);
        dia.setContentView(R.layout.diafeedback);
        dia.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup1;
        final TextView submit;
        submit = (TextView) dia.findViewById(R.id.submit);
        TextView txt321 = (TextView) dia.findViewById(R.id.txt321);
        final EditText editfeedback;
        final EditText email;
        editfeedback = (EditText) dia.findViewById(R.id.editfeedback);
        email = (EditText) dia.findViewById(R.id.feedback_email);
        TextView TermsAndCondition= (TextView) dia.findViewById(R.id.feed_privacy);

        // The privacy link needs a network too, and shows a toast otherwise.
        TermsAndCondition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.isNetworkAvailable1(App_search_Activity.this)) {
                    Intent I = new Intent(App_search_Activity.this, Privacy_Policy.class);
                    startActivity(I);
                }else{
                    Toast.makeText(App_search_Activity.this,"Hey buddy, connect to the network",Toast.LENGTH_SHORT).show() ;
                }

            }
        });

        submit.setBackgroundColor(Color.parseColor(globalPrefs.getString("color", "")));
        txt321.setBackgroundColor(Color.parseColor(globalPrefs.getString("color", "")));

        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Empty feedback is refused with a toast, while the email may be blank.
                if (editfeedback.length() > 0) {
                    if (MainActivity.isNetworkAvailable1(App_search_Activity.this)) {
                        // The post runs on a thread of its own, so the toast and dismiss do not
                        // wait for it.
                        final String msg = editfeedback.getText().toString();
                        // Both values are read here on the main thread, so the worker thread never
                        // touches the views.
                        final String mail = email.getText().toString();
                        new Thread(() -> sendFeedback(msg, mail)).start();
                        showToast("Feedback Send Thank You");
                        dia.dismiss();
                    } else {
                        showToast("Hey buddy, connect to the network");
                    }
                } else {
                    Toast toast = Toast.makeText(getBaseContext(),
                            "Please Enter Your Feedback", Toast.LENGTH_SHORT);
                    toast.show();
                }

            }
        });
        dia.show();
    }

    /**
     * Shows a translucent full-screen guide whose pages turn with the next and previous buttons or
     * by swiping. It stores its flipper in the field that SwipeListener uses.
     */
    public void showGuideDialog() {
        final Dialog dia = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dia.setContentView(R.layout.guide_window);
        flipper = (AViewFlipper) dia.findViewById(R.id.view_flip);
        LayoutParams junkParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        LayoutParams junkParams1 = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        TextView next = (TextView) dia.findViewById(R.id.next);
        TextView pre = (TextView) dia.findViewById(R.id.pre);
        TextView bb1 = (TextView) dia.findViewById(R.id.bb1);
        TextView oka1 = (TextView) dia.findViewById(R.id.dft);
        RelativeLayout buttonlay = (RelativeLayout) dia.findViewById(R.id.buttonlay);
        buttonlay.setBackgroundColor(Color.parseColor(globalPrefs.getString("color", "")));
        bb1.setBackgroundColor(Color.parseColor(globalPrefs.getString("color", "")));
        oka1.setBackgroundColor(Color.parseColor(globalPrefs.getString("color", "")));
        // Every touch on the flipper goes to the gesture detector. Returning true consumes the
        // down event; without that the rest of the gesture would not arrive and no fling could be
        // reported.
        flipper.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        // Uses the same animations as a left swipe, so buttons and gestures look alike.
        next.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                flipper.setInAnimation(getBaseContext(), R.anim.slide_in_left);
                flipper.setOutAnimation(getBaseContext(), R.anim.slide_out_left);
                flipper.showNext();
            }

        });
        pre.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                flipper.setInAnimation(getBaseContext(), R.anim.slide_in_right);
                flipper.setOutAnimation(getBaseContext(), R.anim.slide_out_right);
                flipper.showPrevious();

            }

        });

        dia.show();
    }

    /**
     * Asks for confirmation before spending 2500 points on ad removal; Yes re-checks the total,
     * and No goes back to the remove-ads dialog.
     */
    public void showRemoveAdsConfirmDialog() {

        final Dialog dialogg = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialogg.setContentView(R.layout.removeads_yno);
        Button title = (Button) dialogg.findViewById(R.id.version2);
        RelativeLayout yes = (RelativeLayout) dialogg.findViewById(R.id.yes);
        RelativeLayout no = (RelativeLayout) dialogg.findViewById(R.id.no);

        title.setBackgroundColor(Color.parseColor(globalPrefs.getString("color", "")));
        yes.setBackgroundColor(Color.parseColor(globalPrefs.getString("color", "")));
        no.setBackgroundColor(Color.parseColor(globalPrefs.getString("color", "")));

        yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogg.dismiss();
                // The total is read again here, not reused, so it reflects the points at the
                // moment of confirming.
                Cursor cursor = database.rawQuery("select sum(points) from total_points", null);
                cursor.moveToFirst();

                if (cursor.getInt(0) >= 2500) {
                    saveValueAndDeduct(cursor);
                    showToast("Ads removed successfully");
                } else {
                    showToast("Please earn 2500 points");
                }
            }

            // Marks ads as removed and stores the remaining points as a single row
            private void saveValueAndDeduct(Cursor cursor) {
                MainActivity.sharedPrefAdd("remo", "okremove" , globalPrefs);

                // Example: a total of 3100 leaves 600, which becomes the only row.
                int newvalue = cursor.getInt(0) - 2500;

                // Deleting every row first makes the inserted remainder the whole total for later
                // sum(points) queries.
                database.execSQL("DELETE FROM total_points");
                database.execSQL("INSERT INTO total_points (date,points) values ('"
                        + MainActivity.getDate() + "','" + newvalue + "');");
            }
        });
        // Reopens the remove-ads dialog, which reads the points again, then closes this one.
        no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemoveAdsDialog();
                dialogg.dismiss();
            }
        });

        dialogg.show();
    }

}
