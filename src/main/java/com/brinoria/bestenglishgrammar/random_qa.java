/*
 * Runs a quiz over a set of grammar questions held in a SQLite database and ends with a score
 * dialog and a pie chart. onCreate chooses rows by the click3 preference: 0 draws a fresh random
 * set, and 1 to 5 reload the saved set, filtered by attempt state except in 5. The rows go into
 * parallel arrays indexed by pos, and assign renders question pos by its qtype and wires its
 * controls. Each answer writes ques_att and ans_pos to questiontable and a row to testreview, then
 * a delayed runnable advances pos and calls assign again. Passing the last question opens details,
 * whose buttons store new click3 and review3 values and restart the activity.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/*
 * Practice screen that shows a set of random questions taken from the database.
 */
public class random_qa extends Activity implements OnClickListener, OnTouchListener, OnChartValueSelectedListener {

    Cursor cv1;
    /**
     * Quiz mode from the "type" key of gram. assign hides the chronometer for "Practice" and runs
     * it for "Test" when review3 is 0; any other value leaves the chronometer as the layout has
     * it.
     */
    String type;
    /**
     * Count of options currently picked on an MR question. assign resets it, each tap raises or
     * lowers it, and when it reaches ansLen it is reset and the question is graded through
     * mr_correct.
     */
    int cnt1 = 0;
    /**
     * Picked option indexes of the current IW question as a comma-led list, for example ",0,2"
     * after tapping options 0 and 2. iw_correct writes it to ans_pos, and the answered view later
     * drops the leading comma and parses the rest.
     */
    String str = "";
    long mLastStopTime;
    /**
     * MR counterpart of str: built by the MR checkbox listeners and written to ans_pos and
     * testreview by mr_correct.
     */
    String str1 = "";
    /**
     * Database handle reassigned from myDbHelper before most statement blocks; the testreview
     * inserts close it afterwards, so no method relies on it staying open between calls.
     */
    SQLiteDatabase db;
    /**
     * Editor over gram, used for click3, review3, recount, dat and recou. Each put is followed by
     * commit, so a restarted instance of this activity reads the new values in onCreate.
     */
    SharedPreferences.Editor edit;
    int[] iwrw;
    String strDate;
    String frame;
    /**
     * Wave view that shows the seconds left on the MR and IW countdown; assign hides it, and
     * timeenew or the pick listeners make it visible again.
     */
    WaterWaveProgress waveProgress;
    int rit = 0, wron = 0;
    int att = 0;
    Button btncoopt1, btncoopt2, btncoopt3, btncoopt4, btncoopt5, btncoopt6;
    LinearLayout linercoques, linercoques1, linercoques2, linercoans, linercoans1;
    TextView txtcoques1, txtcoques2, txtcoans;
    EditText edtcoans1, edtcoans2;
    int notat = 0, wro;
    String kkk;
    String ttt;
    DataBaseHelper myDbHelper;
    Cursor c1;
    TextView txtheader, txtquestion, btnq, txtlevel, txttot,
            txtwrong, txtright, txtattend, txtnot, txtincom;
    /**
     * Handler for the grading and advance runnables of mr_correct, iw_correct and their timeout
     * variants. onDestroy clears only what was posted through this instance.
     */
    Handler mHandler = new Handler();
    ProgressBar progress;
    /**
     * Chronometer shown in Test mode outside review; assign restarts it from its current base on
     * each render so elapsed time carries across questions.
     */
    Chronometer time;
    Button choice1, choice2, choice3, choice4, next, doud;
    Button preview, btnscoreok;
    EditText edtans1, edtans2, edtans3, edtans4;
    int ansLen, rig;
    Button btnoption1, btnoption2, btnoption3, btnoption4;
    FrameLayout frameq, frameoption1, frameoption2, frameques4, frameques3, frameques2, frameques1;
    /**
     * mPreferences holds app-wide values (color, remo, indpra); gram holds quiz state such as
     * type, rancount, click3, review3, recount, dat and recou.
     */
    SharedPreferences mPreferences, gram;
    /**
     * Ten-second countdown for MR and IW questions. Each timeenew call makes a new one, and
     * isRunning tracks whether one is active so assign and the pick listeners can cancel it before
     * starting another.
     */
    CountDownTimer waitTimer;
    TextView txtmfans, btna, btnques4, btnques3, btnques2, btnques1;
    AdView adView, adView1;
    /**
     * Container that receives the CheckBox views built for MR and IW questions; assign empties it
     * before each render so options of a previous question never stay on screen.
     */
    PredicateLayoutUser predicate;
    LinearLayout linerpredicate, linerquestions;
    String pratopic_id;
    LinearLayout add, first;
    InterstitialAd interstitialAd;
    AdRequest adRequest1;
    LinearLayout framechoice1, framechoice3;
    /**
     * Chooses the timeout grader run by the countdown's onFinish: 1 for MR (mr_correct1), 2 for IW
     * (iw_correct1). assign sets 0, so a countdown finishing while another question type is shown
     * runs neither.
     */
    int sets;
    TextView txttime;
    String[] rw;
    /**
     * Index of the question on screen into every per-question array. The navigation buttons and
     * the delayed runnables change it and then call assign, which pulls it back into
     * 0..totalquestions-1 when it overshoots.
     */
    int pos = 0;
    /**
     * uid keys the per-question updates of ques_att and ans_pos and the rows of random_save and
     * testreview; id keys only the rand_no update.
     */
    String[] id, uid;
    String[] topics_Id;
    String[] qtype, sec;
    String[] header;
    String[] questions;
    String[] options;
    String[] answers;
    String[] ans_pos;
    /**
     * Attempt state as loaded by onCreate; assign does not read this array and reloads the live
     * value into right instead.
     */
    int[] ques_att;
    /**
     * Attempt state per question as last read from questiontable: 1 right, 2 wrong, 3 skipped and
     * 0 not completed, the four categories details counts. assign refreshes the entry for pos
     * before choosing between the answerable and the answered view.
     */
    int[] right;
    /**
     * Correct answers of the current MR or IW question, split on "$"; its length sets how many
     * picks end the question.
     */
    String[] answer, data;
    /**
     * Per-question copies of the strings written to ans_pos by the IW, MR, MF and CO paths,
     * indexed by pos.
     */
    String[] iwstored, mrstored, mfstored, costored;
    int i1 = 0;
    /**
     * IW counterpart of cnt1: number of options currently picked on an IW question.
     */
    int cnt = 0;
    /**
     * Field-level loop index shared by the checkbox build loops in assign and the lock loops in
     * the pick listeners. onCreate also uses it, still at 0, as the index when clearing the
     * stored-answer arrays.
     */
    int k = 0;
    /**
     * Number of rows loaded into c1; it sizes every per-question array, bounds pos, and sets the
     * progress bar maximum.
     */
    int totalquestions;
    String iwstring;

    boolean isChronometerRunnig = false;
    /**
     * Holds base minus now, a negative elapsed time, while assign restarts the chronometer.
     */
    long timeWhenStopped = 0;
    /**
     * Selects the text of the middle entry in back's dialog: 0 shows "Submit", any other value
     * "Show Result". details' buttons set it just before restarting the activity.
     */
    int dia = 0;
    /**
     * Option texts of the current MR or IW question, split on "$"; index k is the text of checkbox
     * k and of slot k in ansClicked.
     */
    String[] ques;
    AdRequest request;

    int[] PASTEL_COLORS = {Color.rgb(170, 102, 205), Color.rgb(51, 181, 230), Color.rgb(152, 203, 0),
            Color.rgb(255, 187, 52), Color.rgb(179, 100, 53)};

    ViewPager viewpager;
    int val = 0;
    boolean isRunning = false;

    int mini;
    int click3;
    /**
     * Number of questions in a fresh draw, read from gram; it is the LIMIT of the random query,
     * the refill threshold for the unused pool, and the total shown in details.
     */
    int rancount;
    /**
     * 0 means answering and any other value means reviewing. Listeners reread it from gram at each
     * tap instead of trusting this field, so a value stored by details takes effect on the next
     * screen.
     */
    int review3;
    /**
     * Per option of the current MR or IW question: -1 when not picked, otherwise the option's own
     * index. assign allocates it with one slot per option on every render.
     */
    int[] ansClicked;
    /**
     * Number of options of the current MR or IW question; bounds every loop over ques, ansClicked
     * and the checkbox arrays.
     */
    int queslen;
    /**
     * Checkboxes for IW (but) and MR (but1). assign allocates them with 100 slots, so a question
     * may split into at most 100 options.
     */
    CheckBox[] but, but1;

    /**
     * Builds the screen, chooses the question rows from click3, copies them into the per-question
     * arrays, records a fresh draw in random_save, updates the daily recount and shows the first
     * question. The database must open here: a copy failure becomes an Error and an open failure
     * is rethrown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceStates) {
        super.onCreate(savedInstanceStates);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.practicelayout);
        // App-wide preferences: color feeds every header and button tint, remo decides whether ads
        // load, and indpra counts questions shown in answer mode.
        mPreferences = getSharedPreferences("", MODE_PRIVATE);
        gram = getSharedPreferences("gram", MODE_PRIVATE);
        type = gram.getString("type", "");
        rancount = gram.getInt("rancount", 0);
        edit = gram.edit();

        TextView tit = (TextView) findViewById(R.id.tit);
        TextView txt_back = (TextView) findViewById(R.id.txt_back);

        tit.setText("Random Questions");

        // The back label goes through onBackPressed, so it opens the same continue, submit or
        // close dialog as the back key.
        txt_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        RelativeLayout relay_tit = (RelativeLayout) findViewById(R.id.relay_tit);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // stored color must be a valid color string before this screen opens; the same holds for
        // every tint in details and back.
        relay_tit.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        add = (LinearLayout) findViewById(R.id.linearadd);
        // The value "okremove" hides the banner and skips the interstitial. interstitialAd then
        // stays null, and each later use of it sits behind the same remo check.
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);

        } else {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adRequest1 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest1);
        }
        LinearLayout framebottom = (LinearLayout) findViewById(R.id.framebottom);
        framebottom.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        gram = getSharedPreferences("gram", MODE_PRIVATE);
        ttt = gram.getString("ttt", "");
        kkk = gram.getString("kkk", "random");
        pratopic_id = gram.getString("pratopic_id", "");
        frame = gram.getString("frame", "");
        rig = gram.getInt("rig", 0);
        wro = gram.getInt("wro", 0);
        click3 = gram.getInt("click3", 0);
        review3 = gram.getInt("review3", 0);
        edit = gram.edit();

        // createDataBase runs before openDataBase. An IOException from creating the database
        // becomes an Error that ends the process, while an SQLException from opening is rethrown
        // unchanged.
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


        // Wave view for the MR and IW countdown; timeenew feeds it the whole seconds left and
        // assign hides it between questions.
        waveProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);
        waveProgress.setShowProgress(false);

        waveProgress.animateWave();

        progress = (ProgressBar) findViewById(R.id.progressbar1);
        time = (Chronometer) findViewById(R.id.chronometer1);
        framechoice1 = (LinearLayout) findViewById(R.id.framechoice1);

        framechoice3 = (LinearLayout) findViewById(R.id.framechoice3);
        frameques1 = (FrameLayout) findViewById(R.id.frameques1);
        frameques2 = (FrameLayout) findViewById(R.id.frameques2);
        frameques3 = (FrameLayout) findViewById(R.id.frameques3);
        frameques4 = (FrameLayout) findViewById(R.id.frameques4);
        frameoption1 = (FrameLayout) findViewById(R.id.frameoption1);
        frameoption2 = (FrameLayout) findViewById(R.id.frameoption2);
        frameq = (FrameLayout) findViewById(R.id.frameq);
        linercoques = (LinearLayout) findViewById(R.id.linercoques);
        linercoques1 = (LinearLayout) findViewById(R.id.linercoques1);
        linercoques2 = (LinearLayout) findViewById(R.id.linercoques2);
        linercoans = (LinearLayout) findViewById(R.id.linercoans);
        linercoans1 = (LinearLayout) findViewById(R.id.linercoans1);
        txtcoques1 = (TextView) findViewById(R.id.txtcoques1);
        txtcoques2 = (TextView) findViewById(R.id.txtcoques2);
        edtcoans1 = (EditText) findViewById(R.id.edtcoans1);
        edtcoans2 = (EditText) findViewById(R.id.edtcoans2);
        btncoopt1 = (Button) findViewById(R.id.btncoopt1);
        btncoopt2 = (Button) findViewById(R.id.btncoopt2);
        btncoopt3 = (Button) findViewById(R.id.btncoopt3);
        btncoopt4 = (Button) findViewById(R.id.btncoopt4);
        btncoopt5 = (Button) findViewById(R.id.btncoopt5);
        btncoopt6 = (Button) findViewById(R.id.btncoopt6);

        predicate = (PredicateLayoutUser) findViewById(R.id.predicate);
        linerpredicate = (LinearLayout) findViewById(R.id.linerpredicate);
        linerquestions = (LinearLayout) findViewById(R.id.linerquestions);

        txtheader = (TextView) findViewById(R.id.txtheader);
        txtquestion = (TextView) findViewById(R.id.txtquestions);
        txtlevel = (TextView) findViewById(R.id.txtlevel);
        choice1 = (Button) findViewById(R.id.btnchoice1);
        choice2 = (Button) findViewById(R.id.btnchoice2);
        choice3 = (Button) findViewById(R.id.btnchoice3);
        choice4 = (Button) findViewById(R.id.btnchoice4);
        preview = (Button) findViewById(R.id.btnpreviows);
        next = (Button) findViewById(R.id.btnnext);
        btnq = (TextView) findViewById(R.id.btnq);
        btna = (TextView) findViewById(R.id.btna);
        txtcoans = (TextView) findViewById(R.id.txtcoans);
        txtmfans = (TextView) findViewById(R.id.txtmfans);
        btnques1 = (TextView) findViewById(R.id.btnques1);
        btnques2 = (TextView) findViewById(R.id.btnques2);
        btnques3 = (TextView) findViewById(R.id.btnques3);
        btnques4 = (TextView) findViewById(R.id.btnques4);
        btnoption1 = (Button) findViewById(R.id.btnoption1);
        btnoption2 = (Button) findViewById(R.id.btnoption2);
        btnoption3 = (Button) findViewById(R.id.btnoption3);
        btnoption4 = (Button) findViewById(R.id.btnoption4);

        edtans1 = (EditText) findViewById(R.id.btnans1);
        edtans2 = (EditText) findViewById(R.id.btnans2);
        edtans3 = (EditText) findViewById(R.id.btnans3);
        edtans4 = (EditText) findViewById(R.id.btnans4);
        doud = (Button) findViewById(R.id.btndoud);


        // All answer widgets start hidden; assign shows only those the current qtype uses.
        choice1.setVisibility(View.GONE);
        choice2.setVisibility(View.GONE);
        choice3.setVisibility(View.GONE);
        choice4.setVisibility(View.GONE);
        predicate.setVisibility(View.GONE);
        linerpredicate.setVisibility(View.GONE);
        linerquestions.setVisibility(View.GONE);
        txtmfans.setVisibility(View.INVISIBLE);


        // MF option buttons route to onClick. Their tags 1 to 4 identify which option sits in a
        // blank, and onTouch compares a blank's tag against them to hand the option back.
        btnoption1.setOnClickListener(this);
        btnoption2.setOnClickListener(this);
        btnoption3.setOnClickListener(this);
        btnoption4.setOnClickListener(this);

        btnoption1.setTag(1);
        btnoption2.setTag(2);
        btnoption3.setTag(3);
        btnoption4.setTag(4);

        // Blanks start disabled. Android delivers OnTouchListener calls only to enabled views, so
        // a blank reacts to touch only after onClick fills and enables it, and mfans disables all
        // four once they are full to lock the answer.
        edtans1.setOnTouchListener(this);
        edtans2.setOnTouchListener(this);
        edtans3.setOnTouchListener(this);
        edtans4.setOnTouchListener(this);
        edtans1.setEnabled(false);
        edtans2.setEnabled(false);
        edtans3.setEnabled(false);
        edtans4.setEnabled(false);
        edtcoans1.setOnTouchListener(this);
        edtcoans2.setOnTouchListener(this);
        edtcoans1.setEnabled(false);
        edtcoans2.setEnabled(false);

        // CO option buttons also route to onClick; tags 1 to 6 serve the same lookup in onTouch as
        // the MF tags do for MF blanks.
        btncoopt1.setOnClickListener(this);
        btncoopt2.setOnClickListener(this);
        btncoopt3.setOnClickListener(this);
        btncoopt4.setOnClickListener(this);
        btncoopt5.setOnClickListener(this);
        btncoopt6.setOnClickListener(this);

        btncoopt1.setTag(1);
        btncoopt2.setTag(2);
        btncoopt3.setTag(3);
        btncoopt4.setTag(4);
        btncoopt5.setTag(5);
        btncoopt6.setTag(6);


        // Restarts the indpra count that assign raises for each question shown in answer mode.
        sharedPrefAddInt("indpra", 0, mPreferences);
        // 0 starts a new random set; 1-5 review the saved set filtered by attempt state
        int r2 = gram.getInt("click3", 0);
        // The unused pool is checked before any mode runs, so a fresh draw can always find enough
        // unused rows.
        db = myDbHelper.getReadableDatabase();
        // Too few unused questions left: mark all questions as unused again
        Cursor cursor21 = db.rawQuery("select * from questiontable where topic_id='100' and rand_no='0' and qtype!='MF'", null);
        // Worked example: rancount 10 with only 7 rows still at rand_no 0 sets rand_no back to 0
        // on every row of questiontable, not only topic 100, so the LIMIT 10 query below can fill
        // the set again.
        if (cursor21.getCount() < rancount) {
            db = myDbHelper.getWritableDatabase();
            db.execSQL("UPDATE questiontable SET rand_no='0' ;");
        }
        // A fresh draw blanks the uid of each existing random_save row instead of deleting it,
        // then draws rancount unused non-MF rows of topic 100 in random order; the load loop below
        // appends the new uids.
        if (r2 == 0) {
            db = myDbHelper.getWritableDatabase();
            db.execSQL("UPDATE random_save SET uid='';");
            db = myDbHelper.getReadableDatabase();
            c1 = db.rawQuery("select * from questiontable where topic_id='100' and rand_no='0' and qtype!='MF' ORDER BY RANDOM() LIMIT " + rancount, null);
        } else {
            // Modes 1 to 5 rebuild the last set from random_save and differ only in the ques_att
            // filter: 1 right, 2 wrong, 3 skipped, 4 maps to ques_att 0, and 5 takes every saved
            // question whatever its state.
            if (r2 == 1) {
                db = myDbHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery("select * from random_save ", null);
                String[] stra = new String[cursor.getCount()];
                String str = "";
                int i = 0;
                // Column 1 of random_save is read as the uid. Rows blanked by a fresh draw still
                // add uid='' terms, which match only questions with an empty uid.
                for (i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    stra[i] = cursor.getString(1);
                    str = str + " or uid='" + stra[i] + "'";

                    System.out.println("duid----: " + stra[i]);
                }
                // Drops the leading " or": " or uid='a' or uid='b'" becomes " uid='a' or uid='b'".
                // random_save must hold at least one row here, since substring(3) on an empty
                // string throws.
                String sss = str.substring(3);

                System.out.println("sss----: " + sss);

                // Mode 1 keeps only questions of the saved set answered right, in a fresh random
                // order.
                c1 = db.rawQuery("select * from questiontable where topic_id ='100' and ques_att='1' AND (" + sss + ") ORDER BY RANDOM()", null);
            } else if (r2 == 2) {
                db = myDbHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery("select * from random_save ", null);
                String[] stra = new String[cursor.getCount()];
                String str = "";
                int i = 0;
                for (i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    stra[i] = cursor.getString(1);
                    str = str + " or uid='" + stra[i] + "'";

                    System.out.println("duid----: " + stra[i]);
                }
                String sss = str.substring(3);

                System.out.println("sss----: " + sss);

                // Mode 2 keeps questions of the saved set answered wrong.
                c1 = db.rawQuery("select * from questiontable where topic_id ='100' and ques_att='2' AND (" + sss + ") ORDER BY RANDOM()", null);
            } else if (r2 == 3) {
                db = myDbHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery("select * from random_save ", null);
                String[] stra = new String[cursor.getCount()];
                String str = "";
                int i = 0;
                for (i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    stra[i] = cursor.getString(1);
                    str = str + " or uid='" + stra[i] + "'";

                    System.out.println("duid----: " + stra[i]);
                }
                String sss = str.substring(3);

                System.out.println("sss----: " + sss);

                // Mode 3 keeps skipped questions, those shown in answer mode and left at ques_att
                // 3.
                c1 = db.rawQuery("select * from questiontable where topic_id ='100' and ques_att='3' AND (" + sss + ") ORDER BY RANDOM()", null);
            } else if (r2 == 4) {
                db = myDbHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery("select * from random_save ", null);
                String[] stra = new String[cursor.getCount()];
                String str = "";
                int i = 0;
                for (i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    stra[i] = cursor.getString(1);
                    str = str + " or uid='" + stra[i] + "'";

                    System.out.println("duid----: " + stra[i]);
                }
                String sss = str.substring(3);

                System.out.println("sss----: " + sss);

                // Mode 4 keeps questions never shown, still at ques_att 0. The retry button
                // reaches this mode after resetting every row to 0, so there it replays the whole
                // saved set.
                c1 = db.rawQuery("select * from questiontable where topic_id ='100' and ques_att='0' AND (" + sss + ") ORDER BY RANDOM()", null);
            } else if (r2 == 5) {
                db = myDbHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery("select * from random_save ", null);
                String[] stra = new String[cursor.getCount()];
                String str = "";
                int i = 0;
                for (i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    stra[i] = cursor.getString(1);
                    str = str + " or uid='" + stra[i] + "'";

                    System.out.println("duid----: " + stra[i]);
                }
                String sss = str.substring(3);

                System.out.println("sss----: " + sss);

                // Mode 5 keeps the whole saved set; details' report button pairs it with review3
                // 1.
                c1 = db.rawQuery("select * from questiontable where topic_id ='100' AND (" + sss + ") ORDER BY RANDOM()", null);

            }
        }

        // All per-question arrays share c1's row count and the same index, so pos picks matching
        // entries in each.
        topics_Id = new String[c1.getCount()];
        uid = new String[c1.getCount()];
        qtype = new String[c1.getCount()];
        header = new String[c1.getCount()];
        questions = new String[c1.getCount()];
        options = new String[c1.getCount()];
        answers = new String[c1.getCount()];
        ques_att = new int[c1.getCount()];
        ans_pos = new String[c1.getCount()];
        right = new int[c1.getCount()];
        rw = new String[c1.getCount()];
        iwrw = new int[c1.getCount()];
        id = new String[c1.getCount()];

        totalquestions = c1.getCount();


        iwstored = new String[totalquestions];
        mrstored = new String[totalquestions];
        mfstored = new String[totalquestions];
        costored = new String[totalquestions];
        // Columns are read by position, so this loop relies on questiontable's column order: 0 id,
        // 1 topic_id, 2 uid, 3 qtype, 4 header, 5 question, 6 options, 7 answers, 10 ques_att, 11
        // ans_pos.
        for (int j = 0; j < c1.getCount(); j++) {
            c1.moveToPosition(j);
            topics_Id[j] = c1.getString(1);
            qtype[j] = c1.getString(3);
            header[j] = c1.getString(4);
            questions[j] = c1.getString(5);
            options[j] = c1.getString(6);
            answers[j] = c1.getString(7);
            id[j] = c1.getString(0);
            uid[j] = c1.getString(2);
            ques_att[j] = c1.getInt(10);
            ans_pos[j] = c1.getString(11);
            // right is filled here only in answer mode; assign reloads right[pos] from the
            // database before using it, so review mode still gets the live value.
            review3=gram.getInt("review3",0);
            if(review3==0){
                right[j] = c1.getInt(10);
            }
            rw[j] = c1.getString(11);
            iwrw[j] = -1;
            // k is still 0 at this point, so each pass clears index 0 of the stored-answer arrays;
            // other indexes stay null until a grader fills them.
            iwstored[k] = "";
            mrstored[k] = "";
            mfstored[k] = "";
            costored[k] = "";


            // Only a new random draw (click3 0) adds its uids to random_save. The review modes
            // read that table and must not append to it. Earlier uids are blanked before the new
            // draw above, so later reviews include only this set.
            if(r2==0) {
                db = myDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("uid", uid[j]);

                // One random_save row per drawn uid; details and the review modes rebuild their OR
                // filter from these rows.
                db.insert("random_save", null, cv);
                System.out.println("Data added to testreview table");
            }
        }


        // The date is kept as dd/MM/yyyy text, and a day change is found by comparing that text
        // with the stored dat.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        strDate = df.format(c.getTime());

        // recou marks the first run: dat is seeded with today so the day-change test below does
        // not fire on a fresh install.
        if(gram.getInt("recou",0)==0){
            edit.putString("dat",strDate);
            edit.putInt("recou",1);
            edit.commit();
        }


        // New day: reset the daily random-set counter
        if (!gram.getString("dat", "").equals(strDate)) {

            // Worked example: dat holds yesterday's text, so it becomes today's and recount
            // restarts at 0; a fresh draw below then raises it to 1, the first set of the day.
            edit.putString("dat", strDate);
            edit.putInt("recount", 0);


            edit.commit();
        }
        // Only a fresh draw raises recount. Review modes keep the count of the set they reopen, so
        // their testreview rows carry the same number as the original answers.
        if(r2==0) {
            int recount = gram.getInt("recount", 0) + 1;
            edit.putInt("recount", recount);
            edit.commit();
        }


        // First render, with pos at 0.
        assign();
        preview.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // At the first question this makes pos -1, which assign puts back to 0 without
                // rendering anything new.
                pos--;

                assign();
            }
        });

        next.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Past the last question assign puts pos back and opens details.
                pos++;

                assign();
            }
        });

        doud.setVisibility(View.INVISIBLE);
    }

	/**
	 * Renders question pos. An out-of-range pos is pulled back, and passing the end opens details.
	 * Otherwise it reloads the question's live ques_att and ans_pos: any state but 1 or 2 gives an
	 * answerable view whose listeners grade, store and advance, while 1 or 2 gives a read-only
	 * view that marks the stored pick against the correct answer. Every call first clears the pick
	 * counters and cancels any running countdown.
	 */
	public void assign() {
		// Pick counters for MR and IW start over for every render, including a re-render of the
		// same question.
		cnt1 = 0;
		cnt = 0;
		waveProgress.setVisibility(View.GONE);
		sets = 0;
		// Cancelling here keeps a countdown started for the previous MR or IW question from
		// running its timeout grader on this one.
		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}

		// Re-enables navigation; the answer listeners disable it while their delayed advance is
		// pending, so a tap cannot move pos twice.
		next.setClickable(true);
		preview.setClickable(true);
		if (pos == 0) {
			preview.setVisibility(View.INVISIBLE);
		} else {
			preview.setVisibility(View.VISIBLE);
		}

		review3 = gram.getInt("review3", 0);// load sharedprefrence
		edit.commit();
		// Both branches show next, so on the last question it stays visible and leads to details.
		if (pos == (totalquestions - 1) && review3 == 0) {
			next.setVisibility(View.VISIBLE);
		} else {
			next.setVisibility(View.VISIBLE);
		}

		// No render happens when pos is pulled back from -1, so the first question stays on screen
		// as it was.
		if (pos < 0) {
			pos = pos + 1;
			System.out.println("can not move previous");
		} else if (pos >= totalquestions) {
			pos = pos - 1;
			System.out.println("can not move next");
			details();
		} else {
			// Reads the live row rather than the arrays, since answers made earlier in this
			// session changed ques_att and ans_pos after onCreate loaded them. The uid must exist,
			// as the result of moveToFirst is not checked.
			db = myDbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from questiontable where uid='"
					+ uid[pos] + "'  ", null);
			cursor.moveToFirst();
			System.out.println("select * from questiontable where uid='"
					+ uid[pos] + "'");
			right[pos] = cursor.getInt(cursor.getColumnIndex("ques_att"));
			rw[pos] = cursor.getString(cursor.getColumnIndex("ans_pos"));
			// 1 and 2 mean already answered right or wrong; every other state, including 3 from an
			// earlier visit, gives the answerable view.
			if (right[pos] != 1 && right[pos] != 2) {
				System.out.println("topic id ----:" + topics_Id[pos]);
				int reviewMode = gram.getInt("review3", 0);// load sharedprefrence
				edit.commit();
				// Showing a question in answer mode marks it 3, skipped. Answering overwrites that
				// with 1 or 2, so a question passed with next and no answer is counted as skipped
				// in details.
				if (right[pos] != 1 && right[pos] != 2 && reviewMode == 0) {
					// for not clicked question update as 3.
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='3'where uid="
							+ "'" + uid[pos] + "'" + " ;");
					System.out
							.println("UPDATE questiontable SET ques_att='3'where uid="
									+ "'" + uid[pos] + "'" + " ;");
					// indpra counts questions shown in answer mode since onCreate reset it.
					sharedPrefAddInt("indpra",
							mPreferences.getInt("indpra", 0) + 1, mPreferences);
				}

				if (type.equals("Practice")) {
					time.setVisibility(View.INVISIBLE);
				} else if (type.equals("Test")) {
					review3 = gram.getInt("review3", 0);
					edit.commit();
					if (review3 == 0) {
						time.setVisibility(View.VISIBLE);
						// Base minus now is the negative elapsed time, and setting the base to now
						// plus that value rebuilds about the same base. Example: base 1000 and now
						// 5000 give -4000, and the new base is again about 1000, so the count
						// continues instead of restarting.
						timeWhenStopped = time.getBase()
								- SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime()
								+ timeWhenStopped);
						time.start();
					} else {
						time.setVisibility(View.INVISIBLE);
					}
				}
				db = myDbHelper.getReadableDatabase();
				// rand_no 1 takes the row out of the pool for later fresh draws until the refill
				// in onCreate. This runs on every answerable render, review modes included.
				db.execSQL("UPDATE questiontable SET rand_no='1' WHERE id='"
						+ id[pos] + "';");
				System.out
						.println("UPDATE questiontable SET rand_no='1' WHERE id='"
								+ id[pos] + "';");
				System.out.println("atten----:" + right[pos]);
				// Removes checkboxes of a previous MR or IW question and restores the choice
				// buttons' default look and clickability before the qtype branch picks what to
				// show.
				predicate.removeAllViews();
				linerpredicate.setVisibility(View.VISIBLE);
				choice1.setVisibility(View.GONE);
				choice2.setVisibility(View.GONE);
				choice3.setVisibility(View.GONE);
				choice4.setVisibility(View.GONE);
				choice1.setBackgroundResource(R.drawable.listback_2);
				choice2.setBackgroundResource(R.drawable.listback_2);
				choice3.setBackgroundResource(R.drawable.listback_2);
				choice4.setBackgroundResource(R.drawable.listback_2);
				choice1.setClickable(true);
				choice2.setClickable(true);
				choice3.setClickable(true);
				choice4.setClickable(true);
				// Shows the position as pos+1 of the total, for example "3/10" at pos 2 of 10, and
				// the progress bar follows the same numbers.
				txtlevel.setText((pos + 1) + "/" + totalquestions);
				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);
				// TF uses the first two "$"-separated option texts as two buttons; the options
				// string must split into at least two parts.
				if (qtype[pos].equals("TF")) {
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String[] strarray = options[pos].split("\\$");
					int questionlength = strarray.length;
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);
					linerquestions.setVisibility(View.VISIBLE);
					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(strarray[0]);
					choice2.setText(strarray[1]);
					// In review the correct button is highlighted, and the listeners below skip
					// grading because they reread review3 on each tap.
					if (review3 != 0) {
						String selectedans = answers[pos];
						if (selectedans.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice1
								.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						}
					}

					// Grades choice 1. The advance is posted first but runs 1500 ms later, so
					// uid[pos] in the updates after it still names this question. A right pick
					// sets ques_att 1; a wrong one sets 2 and also highlights the right button.
					// Both store ans_pos 1, the clicked button's number.
					choice1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							review3 = gram.getInt("review3", 0);// load
																// sharedprefrence
							edit.commit();
							if (review3 == 0) {
								choice1.setClickable(false);
								choice2.setClickable(false);
								next.setClickable(false);
								preview.setClickable(false);
								String answer = answers[pos];
								if (answer.equalsIgnoreCase(choice1.getText()
										.toString())) {
									choice1.setBackgroundResource(R.drawable.iw_right);
									new Handler().postDelayed(
											new Runnable() {
												@Override
												public void run() {
													pos++;
													assign();
												}
											}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
											+ "'"
											+ uid[pos]
											+ "'"
											+ " ;");
								} else {
									choice1.setBackgroundResource(R.drawable.iw_rong);
									if (answer
											.equalsIgnoreCase(choice2
													.getText()
													.toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
									}
									new Handler().postDelayed(
											new Runnable() {
												@Override
												public void run() {
													pos++;
													assign();
												}
											}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
											+ "'"
											+ uid[pos]
											+ "'"
											+ " ;");
								}
								// ans_pos keeps the clicked button number; the answered view reads
								// it back as rw[pos] to mark the pick.
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='1' where uid="
										+ "'" + uid[pos] + "';");
							}

							// insert button selected data into testreview table
							int recount = gram.getInt("recount", 0);
							// This insert runs in review mode too, so every tap leaves a
							// testreview row. clickid is the clicked button number and count is
							// the set's recount, which groups the rows of one set.
							db = myDbHelper.getWritableDatabase();
							ContentValues cv = new ContentValues();
							cv.put("uid", uid[pos]);
							cv.put("clickid", 1);
							cv.put("date", strDate);
							cv.put("count", recount);
							cv.put("testtype", "Randomqa");
							cv.put("title", "Random Q&A");
							db.insert("testreview", null, cv);
							System.out.println(uid[pos] + "--" + strDate + "--"
									+ recount);
							System.out
									.println("Data added to testreview table");
							db.close();
						}
					});
					// Same grading for choice 2: ans_pos becomes 2, and a wrong pick highlights
					// choice 1 when it holds the answer.
					choice2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							review3 = gram.getInt("review3", 0);// load
																// sharedprefrence
							edit.commit();
							if (review3 == 0) {
								choice1.setClickable(false);
								choice2.setClickable(false);
								next.setClickable(false);
								preview.setClickable(false);
								String answer = answers[pos];
								if (answer.equalsIgnoreCase(choice2.getText()
										.toString())) {
									choice2.setBackgroundResource(R.drawable.iw_right);
									new Handler().postDelayed(
											new Runnable() {
												@Override
												public void run() {
													pos++;
													assign();
												}
											}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
											+ "'"
											+ uid[pos]
											+ "'"
											+ " ;");
								} else {
									choice2.setBackgroundResource(R.drawable.iw_rong);
									if (answer
											.equalsIgnoreCase(choice1
													.getText()
													.toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
									}
									new Handler().postDelayed(
											new Runnable() {
												@Override
												public void run() {
													pos++;
													assign();
												}
											}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
											+ "'"
											+ uid[pos]
											+ "'"
											+ " ;");
								}
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='2' where uid="
										+ "'" + uid[pos] + "';");
							}

							// insert button selected data into testreview table
							int recount = gram.getInt("recount", 0);
							// testreview row for choice 2, written whether or not the tap was
							// graded.
							db = myDbHelper.getWritableDatabase();
							ContentValues cv = new ContentValues();
							cv.put("uid", uid[pos]);
							cv.put("clickid", 2);
							cv.put("date", strDate);
							cv.put("count", recount);
							cv.put("testtype", "Randomqa");
							cv.put("title", "Random Q&A");
							db.insert("testreview", null, cv);
							System.out.println(uid[pos] + "--" + strDate + "--"
									+ recount);
							System.out
									.println("Data added to testreview table");
							db.close();
						}
					});
				} else if (qtype[pos].equals("MC")) {
					// MC hides the same widgets as TF and then shows two or four choice buttons;
					// an options string of any other length shows none, leaving only navigation.
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String[] strarray = options[pos].split("\\$");
					int questionlength = strarray.length;
					// Empty question text hides the question block, so the header and the choices
					// stand alone.
					int description = questions[pos].length();
					linerpredicate.setVisibility(View.GONE);
					if (questionlength == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						if (description > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);

						review3 = gram.getInt("review3", 0);// load sharedprefrence
						if (review3 != 0) { // answer select for alredy
											// solvedquestion
							String selectedans = answers[pos];
							if (selectedans.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Grades choice 1 of a two-option MC question in the same order as TF:
						// advance posted for 1500 ms, ques_att 1 or 2, then ans_pos 1.
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String answer = answers[pos];
									if (answer.equalsIgnoreCase(choice1
											.getText().toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						// Choice 2 of a two-option MC question; a wrong pick marks choice 1 right
						// when it matches the answer, and ans_pos becomes 2.
						choice2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String answer = answers[pos];
									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
					} else if (questionlength == 4) {
						// Four-option MC: both rows of buttons show, and each button's text is
						// compared with answers[pos] ignoring case.
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						if (description > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);
						choice3.setText(strarray[2]);
						choice4.setText(strarray[3]);
						review3 = gram.getInt("review3", 0);// load sharedprefrence
						// Review highlights the first button whose text matches the answer,
						// checking choices 2, 1, 3 and 4 in that order.
						if (review3 != 0) {
							String selectedans = answers[pos];
							if (selectedans.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice3
									.getText().toString())) {
								choice3.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice4
									.getText().toString())) {
								choice4.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Grades choice 1 of four. All four buttons and navigation lock until the
						// advance; a wrong pick highlights whichever of choices 2 to 4 matches the
						// answer, and ans_pos stores 1.
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice1
											.getText().toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText()
														.toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText()
														.toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						// Choice 2 of four: same steps, with ans_pos 2 and choices 1, 3 and 4
						// searched for the right answer on a miss.
						choice2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText()
														.toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText()
														.toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						// Choice 3 of four; ans_pos becomes 3, the number the answered view marks
						// as the wrong pick when ques_att is 2.
						choice3.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice3
											.getText().toString())) {
										choice3.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice3.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText()
														.toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='3' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 3);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						// Choice 4 of four; ans_pos becomes 4 and clickid 4 goes into testreview.
						choice4.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice4
											.getText().toString())) {
										choice4.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice4.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText()
														.toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='4' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 4);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
					}
				} else if (qtype[pos].equals("MR")) {
					// MR: the question string holds the options and the answers string the correct
					// ones, both "$"-separated, and each option becomes a checkbox in predicate.
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);

					// Worked example: question "a$b$c$d" and answers "b$d" give queslen 4 and
					// ansLen 2, so the question ends on the second pick.
					ques = questions[pos].split("\\$");
					queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);
					answer = answers[pos].split("\\$");
					ansLen = answer.length;
					System.out.println("IW Ans Le-----" + ansLen);
					txtheader.setText(header[pos]);

					// In answer mode the ten-second countdown starts with the question; assign has
					// already cancelled any earlier one, so isRunning is false here.
					if (review3 == 0 && isRunning == false) {
						timeenew();
						waveProgress.setVisibility(View.VISIBLE);
					}
					// Tells the countdown's onFinish to run mr_correct1.
					sets = 1;
					but1 = new CheckBox[100];
					ansClicked = new int[queslen];
					// Each checkbox's tag is its option index. The activity listener set first is
					// replaced below in answer mode; in review mode it stays, and onClick returns
					// at once because review3 is not 0.
					for (k = 0; k < queslen; k++) {
						ansClicked[k] = -1;
						but1[k] = new CheckBox(this);
						but1[k].setText(" " + ques[k]);
						but1[k].setPadding(0, 8, 0, 8);
						but1[k].setTag(k);
						but1[k].setTextColor(Color.BLACK);
						but1[k].setBackgroundResource(R.drawable.defaulshape);
						but1[k].setBackgroundColor(Color.TRANSPARENT);
						but1[k].setButtonDrawable(R.drawable.transparentshape);
						but1[k].setChecked(false);
						but1[k].setOnClickListener(this);
						predicate.addView(but1[k]);
						// Resetting inside the loop has the same effect as doing it once: the pick
						// list starts empty for this render.
						str1 = "";

						review3 = gram.getInt("review3",0);//load sharedprefrence
						edit.commit();
						if(review3==0){
							// Every tap restarts the ten-second countdown, so the limit applies to
							// the gap between picks rather than to the whole question.
							but1[k].setOnClickListener(new OnClickListener() {
	
								@Override
								public void onClick(View v) {
									if (isRunning) {
										waitTimer.cancel();
										isRunning = false;
									}
	
									if (isRunning == false) {
										timeenew();
										waveProgress.setVisibility(View.VISIBLE);
									}
	
									// A tap on an unpicked option appends it, for example ",1"
									// then ",1,3", and marks it; a tap on a picked option reverses
									// that.
									int i = (Integer) v.getTag();
									if (ansClicked[i] == -1) {
										cnt1++;
										System.out.println("cnt----" + cnt1);
										str1 = str1 + "," + i;
										ansClicked[i] = i;
										but1[(Integer) v.getTag()]
												.setBackgroundResource(R.drawable.iw_click);
										// Reaching the answer count locks every checkbox and
										// navigation, stops the countdown and grades; the check
										// runs after each pick, so grading starts on exactly the
										// ansLen-th pick.
										if (cnt1 == ansLen) {
											for (k = 0; k < queslen; k++) {
												but1[k].setEnabled(false);
											}
											next.setClickable(false);
											preview.setClickable(false);
											cnt1 = 0;
											waveProgress.setVisibility(View.GONE);
											waitTimer.cancel();
											isRunning = false;
											mr_correct();
										}
									} else {
										// Unpicking passes str1 and the index to Utility.dropTag
										// and keeps the result as the new pick list.
										but1[(Integer) v.getTag()]
												.setBackgroundResource(R.drawable.transparentshape);
										cnt1--;
										ansClicked[i] = -1;
										str1 = Utility.dropTag(str1, i);
	
									}
								}
							});
						}else {
							// after completed for changed text color
							for (int i = 0; i < queslen; i++) {
								// This review coloring runs inside the build loop. Slots beyond k
								// are still 0 from allocation, so only built checkboxes, whose
								// slots are -1, are colored when their text is a correct answer.
								if (ansClicked[i] == -1) {
	
									for (int j = 0; j < ansLen; j++) {
										if (ques[i].equals(answer[j])) {
											but1[i].setTextColor(Color
													.parseColor("#5BDB6B"));
	
										}
									}
								}
	
							}
						}
	
					}
				} else if (qtype[pos].equals("FB")) {
					// FB shows the question with each "$" replaced by a space, and two or four
					// choice buttons graded like MC.
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					linerquestions.setVisibility(View.VISIBLE);
					String[] strarray = options[pos].split("\\$");
					int questionlength = strarray.length;
					if (questionlength == 2) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String ques = questions[pos];
						ques = ques.replace("$", " ");
						txtquestion.setText(ques);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);
						if (review3 != 0) {
							String selectedans = answers[pos];
							if (selectedans.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// FB choice 1 of two: ques_att 1 or 2, ans_pos 1, a testreview row, and an
						// advance after 1500 ms.
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);

									String answer = answers[pos];
									if (answer.equalsIgnoreCase(choice1
											.getText().toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);

										if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();

													}
												}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						// FB choice 2 of two; ans_pos 2, and a wrong pick highlights choice 1 when
						// it matches.
						choice2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									next.setClickable(false);
									preview.setClickable(false);
									String answer = answers[pos];
									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();

													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();

													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
					} else if (questionlength == 4) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						linerquestions.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String ques = questions[pos];
						ques = ques.replace("$", " ");
						txtquestion.setText(ques);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);
						choice3.setText(strarray[2]);
						choice4.setText(strarray[3]);
						if (review3 != 0) {
							String selectedans = answers[pos];
							if (selectedans.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice1
									.getText().toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice3
									.getText().toString())) {
								choice3.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedans.equalsIgnoreCase(choice4
									.getText().toString())) {
								choice4.setBackgroundResource(R.drawable.iw_right);
							}
						}
						// FB choice 1 of four; a wrong pick searches choices 2 to 4 for the answer
						// to highlight.
						choice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice1
											.getText().toString())) {
										choice1.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice1.setBackgroundResource(R.drawable.iw_rong);

										if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText()
														.toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText()
														.toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='1' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 1);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						// FB choice 2 of four; ans_pos 2.
						choice2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);// load
																	// sharedprefrence
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice2
											.getText().toString())) {
										choice2.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText()
														.toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText()
														.toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='2' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 2);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						// FB choice 3 of four; ans_pos 3.
						choice3.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice3
											.getText().toString())) {
										choice3.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice3.setBackgroundResource(R.drawable.iw_rong);
										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice4
														.getText()
														.toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='3' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 3);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
						// FB choice 4 of four; ans_pos 4.
						choice4.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								review3 = gram.getInt("review3", 0);
								edit.commit();
								if (review3 == 0) {
									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);
									String answer = answers[pos];
									next.setClickable(false);
									preview.setClickable(false);
									if (answer.equalsIgnoreCase(choice4
											.getText().toString())) {
										choice4.setBackgroundResource(R.drawable.iw_right);
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='1' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									} else {
										choice4.setBackgroundResource(R.drawable.iw_rong);

										if (answer
												.equalsIgnoreCase(choice1
														.getText()
														.toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice2
														.getText()
														.toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (answer
												.equalsIgnoreCase(choice3
														.getText()
														.toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														pos++;
														assign();
													}
												}, 1500);
										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='2' where uid="
												+ "'"
												+ uid[pos]
												+ "'"
												+ " ;");
									}
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='4' where uid="
											+ "'" + uid[pos] + "';");
								}

								// insert button selected data into testreview
								// table
								int recount = gram.getInt("recount", 0);
								db = myDbHelper.getWritableDatabase();
								ContentValues cv = new ContentValues();
								cv.put("uid", uid[pos]);
								cv.put("clickid", 4);
								cv.put("date", strDate);
								cv.put("count", recount);
								cv.put("testtype", "Randomqa");
								cv.put("title", "Random Q&A");
								db.insert("testreview", null, cv);
								System.out.println(uid[pos] + "--" + strDate
										+ "--" + recount);
								System.out
										.println("Data added to testreview table");
								db.close();
							}
						});
					}

				} else if (qtype[pos].equals("IW")) {
					// IW follows the MR path with its own fields: but, cnt and str, sets 2, and
					// iw_correct, which grades after 100 ms instead of 500.
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					ques = questions[pos].split("\\$");
					queslen = ques.length;
					System.out.println("IW----Questions lenth----:" + queslen);
					answer = answers[pos].split("\\$");
					ansLen = answer.length;
					System.out.println("IW Ans Le-----" + ansLen);
					txtheader.setText(header[pos]);

					if (review3 == 0 && isRunning == false) {
						timeenew();
						waveProgress.setVisibility(View.VISIBLE);
					}
					// Tells the countdown's onFinish to run iw_correct1.
					sets = 2;
					but = new CheckBox[100];
					ansClicked = new int[queslen];
					for (k = 0; k < queslen; k++) {
						ansClicked[k] = -1;
						but[k] = new CheckBox(this);
						but[k].setText(" " + ques[k]);
						but[k].setPadding(0, 8, 0, 8);
						but[k].setTag(k);
						but[k].setTextColor(Color.BLACK);
						but[k].setBackgroundResource(R.drawable.defaulshape);
						but[k].setBackgroundColor(Color.TRANSPARENT);
						but[k].setButtonDrawable(R.drawable.transparentshape);
						but[k].setChecked(false);
						but[k].setOnClickListener(this);
						predicate.addView(but[k]);
						str = "";
						review3 = gram.getInt("review3", 0);// load sharedprefrence
						edit.commit();
						if (review3 == 0) {
							// Each tap restarts the countdown, then toggles the option in str and
							// ansClicked; the pick that makes cnt equal ansLen locks the
							// checkboxes and navigation and grades.
							but[k].setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									if (isRunning) {
										waitTimer.cancel();
										isRunning = false;
									}

									if (isRunning == false) {
										timeenew();
										waveProgress.setVisibility(View.VISIBLE);
									}

									int i = (Integer) v.getTag();

									if (ansClicked[i] == -1) {
										cnt++;
										str = str + "," + i;
										System.out.println("iw stored----"
												+ str);
										ansClicked[i] = i;
										but[(Integer) v.getTag()]
												.setBackgroundResource(R.drawable.iw_click);
										if (cnt == ansLen) {
											for (k = 0; k < queslen; k++) {
												but[k].setEnabled(false);
											}
											next.setClickable(false);
											preview.setClickable(false);
											cnt = 0;
											waveProgress.setVisibility(View.GONE);
											waitTimer.cancel();
											isRunning = false;
											iw_correct();
										}
									} else {
										but[(Integer) v.getTag()]
												.setBackgroundResource(R.drawable.transparentshape);
										cnt--;
										ansClicked[i] = -1;
										// Unpicking hands str and the index to Utility.dropTag and
										// keeps what it returns.
										str = Utility.dropTag(str, i);
									}
								}
							});
						} else {
							// after completed for changed text color
							for (int i = 0; i < queslen; i++) {
								// Review coloring inside the build loop, limited to checkboxes
								// already built, as in the MR branch.
								if (ansClicked[i] == -1) {

									for (int j = 0; j < ansLen; j++) {
										if (ques[i].equals(answer[j])) {
											but[i].setTextColor(Color
													.parseColor("#5BDB6B"));

										}
									}
								}

							}
						}

					}

				} else if (qtype[pos].equals("MF")) {
					// MF: the question and options strings must each split into at least four
					// parts. onClick drops the four option buttons into four blanks, and mfans
					// grades once all are full.
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					framechoice1.setVisibility(View.GONE);
					framechoice3.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String[] strarray1 = options[pos].split("\\$");
					int questionlength1 = strarray1.length;
					System.out.println("mf------" + questionlength1);
					String[] strarray = questions[pos].split("\\$");
					int questionlength = strarray.length;

					txtheader.setText(header[pos]);
					frameq.setVisibility(View.VISIBLE);
					btna.setText("Answer");
					btnq.setText("Question");
					frameques1.setVisibility(View.VISIBLE);
					frameques2.setVisibility(View.VISIBLE);
					frameques3.setVisibility(View.VISIBLE);
					frameques4.setVisibility(View.VISIBLE);
					frameoption1.setVisibility(View.VISIBLE);
					frameoption2.setVisibility(View.VISIBLE);
					btnques1.setVisibility(View.VISIBLE);
					btnques2.setVisibility(View.VISIBLE);
					btnques3.setVisibility(View.VISIBLE);
					btnques4.setVisibility(View.VISIBLE);
					btnoption1.setVisibility(View.VISIBLE);
					btnoption2.setVisibility(View.VISIBLE);
					btnoption3.setVisibility(View.VISIBLE);
					btnoption4.setVisibility(View.VISIBLE);
					edtans1.setVisibility(View.VISIBLE);
					edtans2.setVisibility(View.VISIBLE);
					edtans3.setVisibility(View.VISIBLE);
					edtans4.setVisibility(View.VISIBLE);
					txtmfans.setVisibility(View.GONE);
					// Blanks start empty with tag "", which equals none of the option tags, so
					// onTouch returns nothing until onClick fills one.
					edtans1.setText("");
					edtans2.setText("");
					edtans3.setText("");
					edtans4.setText("");
					edtans1.setTag("");
					edtans2.setTag("");
					edtans3.setTag("");
					edtans4.setTag("");
					edtans1.setBackgroundResource(R.drawable.iw_click);
					edtans2.setBackgroundResource(R.drawable.iw_click);
					edtans3.setBackgroundResource(R.drawable.iw_click);
					edtans4.setBackgroundResource(R.drawable.iw_click);
					btnques1.setText(strarray[0]);
					btnques2.setText(strarray[1]);
					btnques3.setText(strarray[2]);
					btnques4.setText(strarray[3]);
					btnoption1.setText(strarray1[0]);
					btnoption2.setText(strarray1[1]);
					btnoption3.setText(strarray1[2]);
					btnoption4.setText(strarray1[3]);
				} else if (qtype[pos].equals("CO")) {
					// CO: the question splits into two halves around the blanks, the options into
					// three or six buttons, and the answers into one or two parts that set the
					// blank count.
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					framechoice1.setVisibility(View.GONE);
					framechoice3.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					btncoopt1.setVisibility(View.GONE);
					btncoopt2.setVisibility(View.GONE);
					btncoopt3.setVisibility(View.GONE);
					btncoopt4.setVisibility(View.GONE);
					btncoopt5.setVisibility(View.GONE);
					btncoopt6.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					txtheader.setText(header[pos]);

					String[] strarray = questions[pos].split("\\$");

					txtcoques1.setText(strarray[0]);
					txtcoques2.setText(strarray[1]);
					String[] strarray1 = options[pos].split("\\$");
					int questionlength1 = strarray1.length;
					// Three options use one row of buttons and six use both rows; other counts
					// show no buttons.
					if (questionlength1 == 3) {
						linercoques.setVisibility(View.VISIBLE);
						linercoques1.setVisibility(View.VISIBLE);
						linercoques2.setVisibility(View.GONE);
						linercoans.setVisibility(View.VISIBLE);
						edtcoans1.setVisibility(View.GONE);
						edtcoans2.setVisibility(View.GONE);
						// The number of answer parts decides whether one or two blanks show; coans
						// grades once that many are filled.
						String selected[] = answers[pos].split("\\$");
						int selectedlength = selected.length;
						if (selectedlength == 1) {
							edtcoans1.setVisibility(View.VISIBLE);

							edtcoans1
									.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans1.setTag("");
							// Not focusable, so no keyboard opens; text reaches the blank only
							// from option buttons.
							edtcoans1.setFocusable(false);

						} else if (selectedlength == 2) {
							edtcoans1.setVisibility(View.VISIBLE);
							edtcoans2.setVisibility(View.VISIBLE);

							edtcoans1
									.setBackgroundResource(R.drawable.iw_click);
							edtcoans2
									.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans2.setText("");
							edtcoans1.setTag("");
							edtcoans2.setTag("");
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);
						}
						btncoopt1.setVisibility(View.VISIBLE);
						btncoopt2.setVisibility(View.VISIBLE);
						btncoopt3.setVisibility(View.VISIBLE);
						btncoopt1.setText("");
						btncoopt2.setText("");
						btncoopt3.setText("");
						btncoopt1.setText(strarray1[0]);
						btncoopt2.setText(strarray1[1]);
						btncoopt3.setText(strarray1[2]);
					} else if (questionlength1 == 6) {
						linercoques.setVisibility(View.VISIBLE);
						linercoques1.setVisibility(View.VISIBLE);
						linercoques2.setVisibility(View.VISIBLE);
						linercoans.setVisibility(View.VISIBLE);
						edtcoans1.setVisibility(View.GONE);
						edtcoans2.setVisibility(View.GONE);
						String selected[] = answers[pos].split("\\$");
						int selectedlength = selected.length;
						if (selectedlength == 1) {
							edtcoans1.setVisibility(View.VISIBLE);

							edtcoans1
									.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans1.setTag("");
							edtcoans1.setFocusable(false);

						} else if (selectedlength == 2) {
							edtcoans1.setVisibility(View.VISIBLE);
							edtcoans2.setVisibility(View.VISIBLE);

							edtcoans1
									.setBackgroundResource(R.drawable.iw_click);
							edtcoans2
									.setBackgroundResource(R.drawable.iw_click);
							edtcoans1.setText("");
							edtcoans2.setText("");
							edtcoans1.setTag("");
							edtcoans2.setTag("");
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);
						}
						btncoopt1.setVisibility(View.VISIBLE);
						btncoopt2.setVisibility(View.VISIBLE);
						btncoopt3.setVisibility(View.VISIBLE);
						btncoopt4.setVisibility(View.VISIBLE);
						btncoopt5.setVisibility(View.VISIBLE);
						btncoopt6.setVisibility(View.VISIBLE);
						btncoopt1.setText("");
						btncoopt2.setText("");
						btncoopt3.setText("");
						btncoopt4.setText("");
						btncoopt5.setText("");
						btncoopt6.setText("");
						btncoopt1.setText(strarray1[0]);
						btncoopt2.setText(strarray1[1]);
						btncoopt3.setText(strarray1[2]);
						btncoopt4.setText(strarray1[3]);
						btncoopt5.setText(strarray1[4]);
						btncoopt6.setText(strarray1[5]);
					}
					// Review fills the blanks from answers[pos] and compares them with the same
					// answers, so each filled blank gets the right background.
					if (review3 != 0) {
						linercoques1.setVisibility(View.GONE);
						linercoques2.setVisibility(View.GONE);
						String tmp1[] = answers[pos].split("\\$");
						int selectedansview = tmp1.length;
						if (selectedansview == 1) {
							edtcoans1.setText(tmp1[0] + "");

						} else if (selectedansview == 2) {
							edtcoans1.setText(tmp1[0] + "");
							edtcoans2.setText(tmp1[1] + "");

						}
						String tmp[] = answers[pos].split("\\$");
						int cosplitedansview1 = tmp.length;
						if (cosplitedansview1 == 1) {
							if (edtcoans1.getText().length() != 0) {
								edtcoans1.setEnabled(false);
								edtcoans1.setFocusable(false);
								if (edtcoans1.getText().toString()
										.equalsIgnoreCase(tmp[0])) {
									edtcoans1
											.setBackgroundResource(R.drawable.iw_right);
								} else {
									edtcoans1
											.setBackgroundResource(R.drawable.iw_rong);
								}
							}

						} else if (cosplitedansview1 == 2) {
							if (edtcoans1.getText().length() != 0
									&& edtcoans2.getText().length() != 0) {
								edtcoans1.setEnabled(false);
								edtcoans2.setEnabled(false);
								edtcoans1.setFocusable(false);
								edtcoans2.setFocusable(false);
								if (edtcoans1.getText().toString()
										.equalsIgnoreCase(tmp[0])) {
									edtcoans1
											.setBackgroundResource(R.drawable.iw_right);
								} else {
									edtcoans1
											.setBackgroundResource(R.drawable.iw_rong);
								}
								if (edtcoans2.getText().toString()
										.equalsIgnoreCase(tmp[1])) {
									edtcoans2
											.setBackgroundResource(R.drawable.iw_right);
								} else {
									edtcoans2
											.setBackgroundResource(R.drawable.iw_rong);
								}

							}
						}
					}

				}
			} else {
				// already answered: show the stored answer against the correct one
				System.out.println("topic id ----:" + topics_Id[pos]);
				// The answered view runs the same chronometer handling as the answerable view.
				if (type.equals("Practice")) {
					time.setVisibility(View.INVISIBLE);
				} else if (type.equals("Test")) {
					review3 = gram.getInt("review3", 0);
					edit.commit();
					if (review3 == 0) {
						time.setVisibility(View.VISIBLE);
						timeWhenStopped = time.getBase()
								- SystemClock.elapsedRealtime();
						time.stop();
						time.setBase(SystemClock.elapsedRealtime()
								+ timeWhenStopped);
						time.start();
					} else {
						time.setVisibility(View.INVISIBLE);
					}
				}
				// Everything is reset and hidden first, then only the widgets for the stored
				// answer are shown; the choice buttons are made unclickable here.
				predicate.removeAllViews();
				predicate.setVisibility(View.GONE);
				linerpredicate.setVisibility(View.GONE);
				framechoice1.setVisibility(View.GONE);
				frameq.setVisibility(View.GONE);
				frameques1.setVisibility(View.GONE);
				frameques2.setVisibility(View.GONE);
				frameques3.setVisibility(View.GONE);
				frameques4.setVisibility(View.GONE);
				frameoption1.setVisibility(View.GONE);
				frameoption2.setVisibility(View.GONE);
				linercoques.setVisibility(View.GONE);
				linercoques1.setVisibility(View.GONE);
				linercoques2.setVisibility(View.GONE);
				linercoans.setVisibility(View.GONE);
				linercoans1.setVisibility(View.GONE);
				predicate.setVisibility(View.GONE);
				linerpredicate.setVisibility(View.GONE);
				choice1.setVisibility(View.GONE);
				choice2.setVisibility(View.GONE);
				choice3.setVisibility(View.GONE);
				choice4.setVisibility(View.GONE);
				choice1.setBackgroundResource(R.drawable.listback_2);
				choice2.setBackgroundResource(R.drawable.listback_2);
				choice3.setBackgroundResource(R.drawable.listback_2);
				choice4.setBackgroundResource(R.drawable.listback_2);
				choice1.setClickable(false);
				choice2.setClickable(false);
				choice3.setClickable(false);
				choice4.setClickable(false);
				txtlevel.setText((pos + 1) + "/" + totalquestions);
				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);
				if (qtype[pos].equals("TF")) {
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String[] strarray = options[pos].split("\\$");
					int questionlength = strarray.length;
					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);
					linerquestions.setVisibility(View.VISIBLE);
					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(strarray[0]);
					choice2.setText(strarray[1]);
					// ans_pos holds the clicked button number. It is marked wrong first and the
					// correct button afterwards, so a right pick ends with the right background.
					// Example: ans_pos "2" with the answer on choice 1 shows choice 2 wrong and
					// choice 1 right.
					if (rw[pos].equals("1")) {
						choice1.setBackgroundResource(R.drawable.iw_rong);
					} else if (rw[pos].equals("2")) {
						choice2.setBackgroundResource(R.drawable.iw_rong);
					}
					String selectedans = answers[pos];
					// Spaces are removed from choice 1's text before this comparison, while choice
					// 2's text is compared as it is.
					if (selectedans.equalsIgnoreCase(choice1.getText()
							.toString().replace(" ", ""))) {
						choice1.setBackgroundResource(R.drawable.iw_right);
					} else if (selectedans.equalsIgnoreCase(choice2.getText()
							.toString())) {
						choice2.setBackgroundResource(R.drawable.iw_right);
					}
				} else if (qtype[pos].equals("MC")) {
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String[] strarray = options[pos].split("\\$");
					int questionlength = strarray.length;
					int description = questions[pos].length();
					if (questionlength == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						if (description > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtquestion.setText(questions[pos]);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);
						// Same two-step marking for a two-option MC question: stored pick wrong
						// first, correct button right second.
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}
						String selectedans = answers[pos];
						if (selectedans.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice2
								.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						}
					} else if (questionlength == 4) {
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						if (description > 0) {
							linerquestions.setVisibility(View.VISIBLE);
						} else {
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);
						choice3.setText(strarray[2]);
						choice4.setText(strarray[3]);
						// The four-option form accepts stored picks 1 to 4; any other ans_pos
						// marks no button wrong.
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("3")) {
							choice3.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("4")) {
							choice4.setBackgroundResource(R.drawable.iw_rong);
						}
						String selectedans = answers[pos];
						if (selectedans.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice2
								.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice3
								.getText().toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice4
								.getText().toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}
					}
				} else if (qtype[pos].equals("MR")) {
					// Answered MR: the checkboxes are rebuilt without grading listeners, then
					// colored from the stored pick list.
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					String[] strarray = questions[pos].split("\\$");
					int questionlength = strarray.length;
					System.out.println("IW----Questions lenth----:" + questionlength);
					txtheader.setText(header[pos]);
					but1 = new CheckBox[100];
					int[] selectedIndex = new int[questionlength];
					for (k = 0; k < questionlength; k++) {
						but1[k] = new CheckBox(this);
						but1[k].setText(" " + strarray[k]);
						but1[k].setPadding(0, 8, 0, 8);
						but1[k].setTag(k);
						but1[k].setTextColor(Color.BLACK);
						but1[k].setBackgroundResource(R.drawable.defaulshape);
						but1[k].setBackgroundColor(Color.TRANSPARENT);
						but1[k].setButtonDrawable(R.drawable.transparentshape);
						but1[k].setChecked(false);
						but1[k].setOnClickListener(this);
						predicate.addView(but1[k]);
					}
					// stored selection is ",i,j,..."; drop the leading comma
					String selected = rw[pos].substring(1);
					// When ans_pos holds nothing after its first character, no pick is stored:
					// only the correct options are colored, and return leaves assign early.
					if (selected.equals("")) {
						System.out.println("come to else");
						String[] answerarray = answers[pos].split("\\$");
						int answerlength = answerarray.length;
						for (int i = 0; i < questionlength; i++) {
							for (int j = 0; j < answerlength; j++) {
								if (strarray[i].equals(answerarray[j])) {
									but1[i].setTextColor(Color
											.parseColor("#5BDB6B"));
									but1[i].setBackgroundResource(0);
								}
							}
						}
						return;
					}
					// Worked example: ans_pos ",0,2" with options "a$b$c" and answers "a$b" gives
					// selected "0,2" and selectedIndex [0, -1, 2]; a is picked and right, b is
					// unpicked but right, and c is picked and wrong, so a and b get the
					// right-option color and c the wrong-pick color.
					String[] selectedarray = selected.split("\\,");
					int selectedlength = selectedarray.length;
					for (int i = 0; i < questionlength; i++) {
						selectedIndex[i] = -1;
					}
					// Each stored index lands in its own slot, so every stored index must be below
					// questionlength.
					for (int i = 0; i < selectedlength; i++) {
						selectedIndex[Integer.parseInt(selectedarray[i])] = Integer
								.parseInt(selectedarray[i]);
					}
					String[] answerarray = answers[pos].split("\\$");
					int answerlength = answerarray.length;
					for (int i = 0; i < questionlength; i++) {
						System.out.println("i = " + i);
						if (selectedIndex[i] != -1) {
							int found = 0;
							for (int j = 0; j < answerlength; j++) {
								if (strarray[selectedIndex[i]].equals(answerarray[j])) {
									but1[i].setTextColor(Color
											.parseColor("#5BDB6B"));
									but1[i].setBackgroundResource(0);
									found = 1;
								}
							}
							if (found == 0) {
								but1[i].setTextColor(Color.parseColor("#EC3C3C"));
								but1[i].setBackgroundResource(0);
							}
						} else {
							for (int j = 0; j < answerlength; j++) {
								if (strarray[i].equals(answerarray[j])) {
									but1[i].setTextColor(Color
											.parseColor("#5BDB6B"));
								}
							}
						}
					}
				} else if (qtype[pos].equals("FB")) {
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String[] strarray = options[pos].split("\\$");
					int questionlength = strarray.length;
					if (questionlength == 2) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String ques = questions[pos];
						linerquestions.setVisibility(View.VISIBLE);
						ques = ques.replace("$", " ");
						txtquestion.setText(ques);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}
						String selectedans = answers[pos];
						if (selectedans.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice2
								.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						}
					} else if (questionlength == 4) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						String ques = questions[pos];
						String correctans = answers[pos];
						linerquestions.setVisibility(View.VISIBLE);
						ques = ques.replace("$", " ");
						txtquestion.setText(ques);
						choice1.setText(strarray[0]);
						choice2.setText(strarray[1]);
						choice3.setText(strarray[2]);
						choice4.setText(strarray[3]);
						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("3")) {
							choice3.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("4")) {
							choice4.setBackgroundResource(R.drawable.iw_rong);
						}
						String selectedans = answers[pos];
						if (selectedans.equalsIgnoreCase(choice1.getText()
								.toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice2
								.getText().toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice3
								.getText().toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (selectedans.equalsIgnoreCase(choice4
								.getText().toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}
					}
				} else if (qtype[pos].equals("IW")) {
					// Answered IW: same rebuild and coloring as MR, using but.
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					String[] strarray = questions[pos].split("\\$");
					int questionlength = strarray.length;
					System.out.println("IW----Questions lenth----:" + questionlength);
					txtheader.setText(header[pos]);
					but = new CheckBox[100];
					int[] selectedIndex = new int[questionlength];
					for (k = 0; k < questionlength; k++) {
						but[k] = new CheckBox(this);
						but[k].setText(" " + strarray[k]);
						but[k].setPadding(0, 8, 0, 8);
						but[k].setTag(k);
						but[k].setTextColor(Color.BLACK);
						but[k].setBackgroundResource(R.drawable.defaulshape);
						but[k].setBackgroundColor(Color.TRANSPARENT);
						but[k].setButtonDrawable(R.drawable.transparentshape);
						but[k].setChecked(false);
						but[k].setOnClickListener(this);
						predicate.addView(but[k]);
					}
					// stored selection is ",i,j,..."; drop the leading comma
					String selected = rw[pos].substring(1);
					// Empty pick list: only the correct options are colored before assign returns.
					if (selected.equals("")) {
						System.out.println("come to else");
						String[] answerarray = answers[pos].split("\\$");
						int answerlength = answerarray.length;
						for (int i = 0; i < questionlength; i++) {
							for (int j = 0; j < answerlength; j++) {
								if (strarray[i].equals(answerarray[j])) {
									but[i].setTextColor(Color
											.parseColor("#5BDB6B"));
									but[i].setBackgroundResource(0);
								}
							}
						}
						return;
					}
					// Parses the stored indexes exactly as the answered MR view does.
					String[] selectedarray = selected.split("\\,");
					int selectedlength = selectedarray.length;
					for (int i = 0; i < questionlength; i++) {
						selectedIndex[i] = -1;
					}
					for (int i = 0; i < selectedlength; i++) {
						selectedIndex[Integer.parseInt(selectedarray[i])] = Integer
								.parseInt(selectedarray[i]);
					}
					String[] answerarray = answers[pos].split("\\$");
					int answerlength = answerarray.length;
					for (int i = 0; i < questionlength; i++) {
						System.out.println("i = " + i);
						if (selectedIndex[i] != -1) {
							int found = 0;
							for (int j = 0; j < answerlength; j++) {
								if (strarray[selectedIndex[i]].equals(answerarray[j])) {
									but[i].setTextColor(Color
											.parseColor("#5BDB6B"));
									but[i].setBackgroundResource(0);
									found = 1;
								}
							}
							if (found == 0) {
								but[i].setTextColor(Color.parseColor("#EC3C3C"));
								but[i].setBackgroundResource(0);
							}
						} else {
							for (int j = 0; j < answerlength; j++) {
								if (strarray[i].equals(answerarray[j])) {
									but[i].setTextColor(Color
											.parseColor("#5BDB6B"));
								}
							}
						}
					}
				} else if (qtype[pos].equals("MF")) {
					// Answered MF: the option buttons stay hidden and the four blanks show the
					// stored picks.
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.GONE);
					linercoans1.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String[] strarray1 = options[pos].split("\\$");
					int questionlength1 = strarray1.length;
					System.out.println("mf------" + questionlength1);
					String[] strarray = questions[pos].split("\\$");
					txtheader.setText(header[pos]);
					frameq.setVisibility(View.VISIBLE);
					btna.setText("Answer");
					btnq.setText("Question");
					frameques1.setVisibility(View.VISIBLE);
					frameques2.setVisibility(View.VISIBLE);
					frameques3.setVisibility(View.VISIBLE);
					frameques4.setVisibility(View.VISIBLE);
					frameoption1.setVisibility(View.VISIBLE);
					frameoption2.setVisibility(View.VISIBLE);
					btnques1.setVisibility(View.VISIBLE);
					btnques2.setVisibility(View.VISIBLE);
					btnques3.setVisibility(View.VISIBLE);
					btnques4.setVisibility(View.VISIBLE);
					btnoption1.setVisibility(View.GONE);
					btnoption2.setVisibility(View.GONE);
					btnoption3.setVisibility(View.GONE);
					btnoption4.setVisibility(View.GONE);
					edtans1.setVisibility(View.VISIBLE);
					edtans2.setVisibility(View.VISIBLE);
					edtans3.setVisibility(View.VISIBLE);
					edtans4.setVisibility(View.VISIBLE);
					edtans1.setTag("");
					edtans2.setTag("");
					edtans3.setTag("");
					edtans4.setTag("");
					edtans1.setBackgroundResource(R.drawable.iw_click);
					edtans2.setBackgroundResource(R.drawable.iw_click);
					edtans3.setBackgroundResource(R.drawable.iw_click);
					edtans4.setBackgroundResource(R.drawable.iw_click);
					btnques1.setText(strarray[0]);
					btnques2.setText(strarray[1]);
					btnques3.setText(strarray[2]);
					btnques4.setText(strarray[3]);
					// ans_pos holds the four blank texts joined by "$", as written by mfans; it
					// must split into four parts.
					String[] selectedarray = rw[pos].split("\\$");
					edtans1.setText("" + selectedarray[0]);
					edtans2.setText("" + selectedarray[1]);
					edtans3.setText("" + selectedarray[2]);
					edtans4.setText("" + selectedarray[3]);
					// Each blank is checked, ignoring case, against the question part at the same
					// index.
					if (edtans1.getText().toString().equalsIgnoreCase(strarray[0])) {
						edtans1.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans1.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans2.getText().toString().equalsIgnoreCase(strarray[1])) {
						edtans2.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans2.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans3.getText().toString().equalsIgnoreCase(strarray[2])) {
						edtans3.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans3.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans4.getText().toString().equalsIgnoreCase(strarray[3])) {
						edtans4.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans4.setBackgroundResource(R.drawable.iw_rong);
					}
					// If any blank differs, the option texts are listed below the blanks.
					if (!edtans1.getText().toString().equalsIgnoreCase(strarray[0])
							|| !edtans2.getText().toString().equalsIgnoreCase(strarray[1])
							|| !edtans3.getText().toString().equalsIgnoreCase(strarray[2])
							|| !edtans4.getText().toString().equalsIgnoreCase(strarray[3])) {
						txtmfans.setVisibility(View.VISIBLE);
						// Example: options "x$y$z$w" give "1.x,2.y,3.z,4.w".
						txtmfans.setText("1." + strarray1[0] + ",2." + strarray1[1]
								+ ",3." + strarray1[2] + ",4." + strarray1[3]);
					}
				} else if (qtype[pos].equals("CO")) {
					// Answered CO: the blanks show the stored text from ans_pos and are marked
					// against the answers.
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					framechoice1.setVisibility(View.GONE);
					framechoice3.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					txtheader.setText(header[pos]);
					String[] strarray = questions[pos].split("\\$");
					txtcoques1.setText(strarray[0]);
					txtcoques2.setText(strarray[1]);
					linercoans1.setVisibility(View.VISIBLE);
					linercoques.setVisibility(View.VISIBLE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);
					linercoans.setVisibility(View.VISIBLE);
					edtcoans1.setVisibility(View.GONE);
					edtcoans2.setVisibility(View.GONE);
					// The count of answer parts picks one or two blanks, and ans_pos must split
					// into at least as many parts.
					int cosplitedansview = answers[pos].split("\\$").length;
					if (cosplitedansview == 1) {
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");
						String[] selectedarray = rw[pos].split("\\$");
						edtcoans1.setText("" + selectedarray[0]);
					} else if (cosplitedansview == 2) {
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans2.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");
						edtcoans2.setTag("");
						String[] selectedarray = rw[pos].split("\\$");
						edtcoans1.setText("" + selectedarray[0]);
						edtcoans2.setText("" + selectedarray[1]);
					}
					String tmp[] = answers[pos].split("\\$");
					if (tmp.length == 1) {
						if (edtcoans1.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans1.setFocusable(false);
							for (int i = 0; i < tmp.length; i++) {
								// Copies the blank text back into rw[pos]; the loop runs once
								// because tmp has one part.
								rw[pos] = edtcoans1.getText().toString();
							}
						}
						if (edtcoans1.getText().toString()
								.equalsIgnoreCase(tmp[0])) {
							edtcoans1
									.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1
									.setBackgroundResource(R.drawable.iw_rong);
						}
					}
					if (tmp.length == 2) {
						if (edtcoans1.getText().length() != 0
								&& edtcoans2.getText().length() != 0) {
							edtcoans1.setEnabled(false);
							edtcoans2.setEnabled(false);
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);
						}
						if (edtcoans1.getText().toString()
								.equalsIgnoreCase(tmp[0])) {
							edtcoans1
									.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1
									.setBackgroundResource(R.drawable.iw_rong);
						}
						if (edtcoans2.getText().toString()
								.equalsIgnoreCase(tmp[1])) {
							edtcoans2
									.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans2
									.setBackgroundResource(R.drawable.iw_rong);
						}
					}
				}
			}
		}
	}

    /**
     * Builds the score dialog for the saved set. It counts the set's questions per ques_att value,
     * shows the counts and a pie chart, and wires buttons that either restart this activity with
     * new click3 and review3 values or reset the stored attempts and leave.
     */
    public void details() {
        final Dialog scoredialog = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        scoredialog.setContentView(R.layout.score);

        LinearLayout biodata = (LinearLayout) scoredialog
                .findViewById(R.id.add);
        // Admob
        if (mPreferences.getString("remo", "").equals("okremove")) {
            // This hides the activity's banner; biodata, the dialog's container, is passed to
            // MainActivity.load_addFromMain1 only in the else branch.
            add.setVisibility(View.GONE);
        } else {
            MainActivity.load_addFromMain1(biodata);
        }
        // A later setOnDismissListener call on this dialog replaces this listener, since a dialog
        // keeps a single dismiss listener.
        scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                // Admob
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    add.setVisibility(View.GONE);
                } else {
                    MainActivity.load_addFromMain1(add);
                }

            }
        });
        // The category rows double as buttons that reopen the set filtered to that category.
        RelativeLayout tot = (RelativeLayout) scoredialog
                .findViewById(R.id.tot);
        RelativeLayout atten = (RelativeLayout) scoredialog
                .findViewById(R.id.atten);
        RelativeLayout skiped = (RelativeLayout) scoredialog
                .findViewById(R.id.skiped);
        RelativeLayout right = (RelativeLayout) scoredialog
                .findViewById(R.id.right);
        RelativeLayout wrong = (RelativeLayout) scoredialog
                .findViewById(R.id.wrong);
        RelativeLayout notcom = (RelativeLayout) scoredialog
                .findViewById(R.id.notcom);

        TextView tot2 = (TextView) scoredialog.findViewById(R.id.tot2);
        TextView atten2 = (TextView) scoredialog.findViewById(R.id.atten2);
        TextView skiped2 = (TextView) scoredialog.findViewById(R.id.skiped2);
        TextView right2 = (TextView) scoredialog.findViewById(R.id.right2);
        TextView wrong2 = (TextView) scoredialog.findViewById(R.id.wrong2);
        TextView notcom2 = (TextView) scoredialog.findViewById(R.id.notcom2);

        TextView skiped21 = (TextView) scoredialog.findViewById(R.id.skiped21);
        TextView right21 = (TextView) scoredialog.findViewById(R.id.right21);
        TextView wrong21 = (TextView) scoredialog.findViewById(R.id.wrong21);
        TextView notcom21 = (TextView) scoredialog.findViewById(R.id.notcom21);

        // The four label chips and the three buttons take the stored theme color.
        skiped21.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
        right21.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
        wrong21.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
        notcom21.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));

        btnscoreok = (Button) scoredialog.findViewById(R.id.btnscoreok);
        Button btnscoreretry = (Button) scoredialog.findViewById(R.id.btnscoreretry);
        Button btnscorereport = (Button) scoredialog.findViewById(R.id.btnscorereport);
        txttime = (TextView) scoredialog.findViewById(R.id.txttime);

        btnscoreok.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        btnscoreretry.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        btnscorereport.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        // Rebuilds the same OR filter as onCreate from random_save, which must hold at least one
        // row for the substring call.
        db = myDbHelper.getReadableDatabase();
        // build an OR filter over the uids saved for this random set
        Cursor cc1 = db.rawQuery("select * from " + "random_save" + " ", null);
        String[] uid = new String[cc1.getCount()];
        String duid = "";
        for (int op = 0; op < cc1.getCount(); op++) {
            cc1.moveToPosition(op);
            uid[op] = cc1.getString(1);
            duid = duid + " or uid='" + uid[op] + "'";
            System.out.println("duid----: " + uid[op]);
        }
        String sss = duid.substring(3);
        System.out.println("sss----: " + sss);
        db = myDbHelper.getReadableDatabase();
        // Four counts over the saved set: ques_att 1 right, 2 wrong, 3 skipped, 0 not completed.
        // The cursors are final so the category listeners can test their counts.
        final Cursor c2 = db.rawQuery("select * from " + "questiontable"
                + " where topic_id ='100' and ques_att = '1' AND (" + sss + ")", null);
        db = myDbHelper.getReadableDatabase();
        final Cursor c3 = db.rawQuery("select * from " + "questiontable"
                + " where topic_id ='100' and ques_att = '2' AND (" + sss + ")", null);
        db = myDbHelper.getReadableDatabase();
        final Cursor c4 = db.rawQuery("select * from " + "questiontable"
                + " where topic_id ='100' and ques_att = '3' AND (" + sss + ")", null);
        db = myDbHelper.getReadableDatabase();
        final Cursor c5 = db.rawQuery("select * from " + "questiontable"
                + " where topic_id ='100' and ques_att = '0' AND (" + sss + ")", null);

        // The total comes from rancount, not from the saved rows, and attempted is right plus
        // wrong.
        tot2.setText("-  " + rancount);
        atten2.setText("-  " + (c2.getCount() + c3.getCount()));
        skiped2.setText("-  " + c4.getCount());
        right2.setText("-  " + c2.getCount());
        wrong2.setText("-  " + c3.getCount());
        notcom2.setText("-  " + c5.getCount());

        int sk = c4.getCount();
        int ri = c2.getCount();
        int wo = c3.getCount();
        int na = c5.getCount();

        PieChart mChart = (PieChart) scoredialog.findViewById(R.id.chart1);
        // Percent values make each slice show its share of the sum of the non-empty categories.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(63f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.getLegend().setEnabled(false);
        mChart.setCenterText("English Grammar\nRandom Q&A Results");
        mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        // Only non-zero categories get an entry, each keeping a fixed x index: 0 skipped, 1 right,
        // 2 wrong, 3 not completed.
        if (sk != 0) {
            yVals1.add(new Entry(sk, 0));
        }
        if (ri != 0) {
            yVals1.add(new Entry(ri, 1));
        }
        if (wo != 0) {
            yVals1.add(new Entry(wo, 2));
        }
        if (na != 0) {
            yVals1.add(new Entry(na, 3));
        }

        // Labels and colors are appended under the same conditions and in the same order as the
        // entries, so the nth entry, label and color belong together. Example: 0 skipped, 4 right,
        // 1 wrong and 0 not completed give two entries, labels Right and Wrong, and two colors.
        ArrayList<String> xVals = new ArrayList<String>();
        if (sk != 0) {
            xVals.add("Skipped");
        }
        if (ri != 0) {
            xVals.add("Right");
        }
        if (wo != 0) {
            xVals.add("Wrong");
        }
        if (na != 0) {
            xVals.add("Not Completed");
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSelectionShift(6f);
        ArrayList<Integer> colors = new ArrayList<Integer>();

        if (sk != 0) {
            colors.add(Color.rgb(184, 97, 229));
        }
        if (ri != 0) {
            colors.add(Color.rgb(52, 184, 58));
        }
        if (wo != 0) {
            colors.add(Color.rgb(242, 64, 64));
        }
        if (na != 0) {
            colors.add(Color.rgb(246, 180, 65));
        }


        dataSet.setColors(colors);

        // Slice values are formatted as percentages.
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();

        // click3 picks which subset the restarted activity shows: 1 right, 2 wrong, 3 skipped, 4
        // not completed and 5 report. review3 set to 1 marks a review of answered questions.
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty category only shows a toast. Otherwise both values are committed before
                // the restart, so the new instance loads only right answers, in review mode.
                if (c2.getCount() == 0) {
                    Toast.makeText(getBaseContext(),
                            "Questions not Available", Toast.LENGTH_SHORT).show();
                } else {
                    edit.putInt("review3", 1);
                    edit.commit();
                    edit.putInt("click3", 1);
                    edit.commit();
                    dia = 1;
                    // finish before startActivity replaces this instance; the new one reads click3
                    // and review3 in onCreate.
                    Intent intent = new Intent(random_qa.this, random_qa.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });

        wrong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Wrong answers reopen for review; the count test keeps an empty category from
                // restarting the screen.
                if (c3.getCount() == 0) {
                    Toast.makeText(getBaseContext(),
                            "Questions not Available", Toast.LENGTH_SHORT).show();
                } else {
                    edit.putInt("review3", 1);
                    edit.commit();
                    edit.putInt("click3", 2);
                    edit.commit();
                    dia = 1;
                    Intent intent = new Intent(random_qa.this, random_qa.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });

        skiped.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skipped questions reopen with review3 0, so they can be answered again.
                if (c4.getCount() == 0) {
                    Toast.makeText(getBaseContext(),
                            "Questions not Available", Toast.LENGTH_SHORT).show();
                } else {
                    edit.putInt("review3", 0);
                    edit.commit();
                    edit.putInt("click3", 3);
                    edit.commit();
                    dia = 0;
                    Intent intent = new Intent(random_qa.this, random_qa.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });

        notcom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Not completed questions reopen with review3 0, answerable as well.
                if (c5.getCount() == 0) {
                    Toast.makeText(getBaseContext(),
                            "Questions not Available", Toast.LENGTH_SHORT).show();
                } else {
                    edit.putInt("review3", 0);
                    edit.commit();
                    edit.putInt("click3", 4);
                    edit.commit();
                    dia = 0;
                    Intent intent = new Intent(random_qa.this, random_qa.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });

        // The time line stays hidden in this dialog.
        txttime.setVisibility(View.GONE);

        // Retry resets ans_pos and ques_att on every row of questiontable, then restarts with
        // click3 4; since all saved questions are now 0, the filter for 0 replays the whole set.
        btnscoreretry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                edit.putInt("review3", 0);
                edit.commit();
                dia = 0;
                edit.putInt("click3", 4);
                edit.commit();
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ans_pos"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ans_pos" + "='" + 0 + "';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ques_att"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ques_att" + "='" + 0 + "';");
                Intent intent = new Intent(random_qa.this, random_qa.class);
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        btnscorereport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Report opens the whole saved set with click3 5 and review3 1.
                edit.putInt("review3", 1);
                edit.commit();
                edit.putInt("click3", 5);
                edit.commit();
                dia = 1;

                // The restart waits 100 ms on a Handler before finishing and reopening.
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        Intent intent = new Intent(random_qa.this,
                                random_qa.class);
                        finish();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }
                };
                handler.postDelayed(r, 100);
            }
        });
        // OK clears the attempt state of every row and blanks random_save, then leaves, after the
        // interstitial closes when one is loaded.
        btnscoreok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                edit.putInt("review3", 0);
                edit.commit();
                dia = 0;
                edit.putInt("click3", 0);
                edit.commit();
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ans_pos"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ans_pos" + "='" + 0 + "';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ques_att"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ques_att" + "='" + 0 + "';");
                db = myDbHelper.getWritableDatabase();
                // Blanked uids keep the rows but match no question with a non-empty uid, so the
                // next fresh draw starts the set list anew.
                db.execSQL("UPDATE " + "random_save" + " SET " + "uid" + "='"
                        + "" + "';");
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    random_qa.this.finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                } else {

                    // When an interstitial is loaded the activity finishes only in onAdClosed;
                    // otherwise it finishes at once.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();

                        interstitialAd
                                .setAdListener(new AdListener() {
                                    public void onAdClosed() {
                                        random_qa.this.finish();
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                    }

                                });
                    } else {
                        random_qa.this.finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                }
                // Dismissing runs the listener below, which repeats these resets and the leave
                // step.
                scoredialog.dismiss();
            }
        });
        // Runs on any dismissal of the dialog, including the OK button's dismiss call: it resets
        // indpra, review3, click3, ques_att, ans_pos and random_save, then leaves.
        scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                sharedPrefAddInt("indpra", 0, mPreferences);
                edit.putInt("review3", 0);
                edit.commit();
                dia = 0;
                edit.putInt("click3", 0);
                edit.commit();
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ans_pos"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ans_pos" + "='" + 0 + "';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ques_att"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ques_att" + "='" + 0 + "';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "random_save" + " SET " + "uid" + "='"
                        + "" + "';");
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    random_qa.this.finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                } else {

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();

                        interstitialAd
                                .setAdListener(new AdListener() {
                                    public void onAdClosed() {
                                        random_qa.this.finish();
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                    }

                                });
                    } else {
                        random_qa.this.finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                }
            }
        });

        scoredialog.show();

    }
    /**
     * Back opens the continue, submit or close dialog instead of leaving directly.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Builds the dialog behind the back key. Continue closes it, the middle entry opens details,
     * and close resets the stored attempts and leaves the screen.
     */
    public void back() {

        final Dialog diamain = new Dialog(this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.submit);
        TextView txtcontinue = (TextView) diamain.findViewById(R.id.txtcontinue);
        TextView txtsubmit = (TextView) diamain.findViewById(R.id.txtsubmit);
        TextView txtclose = (TextView) diamain.findViewById(R.id.txtclose);
        Button web = (Button) diamain.findViewById(R.id.version2);
        web.setTextColor(Color.WHITE);
        txtcontinue.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
        txtsubmit.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
        txtclose.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
        web.setBackgroundColor(Color.parseColor(""+ mPreferences.getString("color", "")));
        // Both labels lead to details; only the text changes with dia.
        if (dia == 0) {
            txtsubmit.setText("Submit");
        } else {

            txtsubmit.setText("Show Result");
        }

        txtcontinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                diamain.dismiss();
            }
        });

        txtsubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                details();
                diamain.dismiss();
            }
        });
        // Close resets indpra, review3, click3, ques_att and ans_pos table-wide but leaves
        // random_save and recount as they are.
        txtclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sharedPrefAddInt("indpra", 0, mPreferences);
                edit.putInt("review3", 0);
                edit.commit();
                edit.putInt("click3", 0);
                edit.commit();
                dia = 0;
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ans_pos"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ans_pos" + "='" + 0 + "';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE " + "questiontable" + " SET " + "ques_att"
                        + "='" + 0 + "';");
                System.out.println("UPDATE " + "questiontable" + " SET "
                        + "ques_att" + "='" + 0 + "';");
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    random_qa.this.finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                } else {

                    // Finishing waits for the interstitial to close when one is loaded.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();

                        interstitialAd
                                .setAdListener(new AdListener() {
                                    public void onAdClosed() {
                                        random_qa.this.finish();
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                    }

                                });
                    } else {
                        random_qa.this.finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                }
                diamain.dismiss();
            }
        });

        diamain.show();

    }

  /**
   * Shared listener for MF and CO option buttons, and the default listener of MR and IW
   * checkboxes. It does nothing in review mode. An option goes into the first empty blank, the
   * blank takes the option's tag and is enabled for onTouch, the option hides, and the grader
   * checks whether all blanks are full.
   */
  @Override
  public void onClick(View v) {
      review3 = gram.getInt("review3", 0);
      edit.commit();
      if(review3==0)
      {

          if (qtype[pos].equals("MF")) {
              switch (v.getId()) {

                  // Blanks fill in order 1 to 4; with all four full the option stays visible and
                  // mfans still runs.
                  case R.id.btnoption1:
                      if (edtans1.getText().length() == 0) {
                          edtans1.setTag(btnoption1.getTag());
                          edtans1.setEnabled(true);
                          edtans1.setText((btnoption1.getText()));
                          btnoption1.setVisibility(View.INVISIBLE);
                      } else if (edtans2.getText().length() == 0) {
                          edtans2.setTag(btnoption1.getTag());
                          edtans2.setEnabled(true);
                          edtans2.setText((btnoption1.getText()));
                          btnoption1.setVisibility(View.INVISIBLE);
                      } else if (edtans3.getText().length() == 0) {
                          edtans3.setTag(btnoption1.getTag());
                          edtans3.setEnabled(true);
                          edtans3.setText((btnoption1.getText()));
                          btnoption1.setVisibility(View.INVISIBLE);
                      } else if (edtans4.getText().length() == 0) {
                          edtans4.setTag(btnoption1.getTag());
                          edtans4.setEnabled(true);
                          edtans4.setText((btnoption1.getText()));
                          btnoption1.setVisibility(View.INVISIBLE);
                      }
                      // Called after every placement; mfans acts only once all four blanks hold
                      // text.
                      mfans();
                      break;
                  case R.id.btnoption2:
                      if (edtans1.getText().length() == 0) {
                          edtans1.setTag(btnoption2.getTag());
                          edtans1.setEnabled(true);
                          edtans1.setText((btnoption2.getText()));
                          btnoption2.setVisibility(View.INVISIBLE);
                      } else if (edtans2.getText().length() == 0) {
                          edtans2.setTag(btnoption2.getTag());
                          edtans2.setEnabled(true);
                          edtans2.setText((btnoption2.getText()));
                          btnoption2.setVisibility(View.INVISIBLE);
                      } else if (edtans3.getText().length() == 0) {
                          edtans3.setTag(btnoption2.getTag());
                          edtans3.setEnabled(true);
                          edtans3.setText((btnoption2.getText()));
                          btnoption2.setVisibility(View.INVISIBLE);
                      } else if (edtans4.getText().length() == 0) {
                          edtans4.setTag(btnoption2.getTag());
                          edtans4.setEnabled(true);
                          edtans4.setText((btnoption2.getText()));
                          btnoption2.setVisibility(View.INVISIBLE);
                      }
                      mfans();
                      break;
                  case R.id.btnoption3:
                      if (edtans1.getText().length() == 0) {
                          edtans1.setTag(btnoption3.getTag());
                          edtans1.setEnabled(true);
                          edtans1.setText((btnoption3.getText()));
                          btnoption3.setVisibility(View.INVISIBLE);
                      } else if (edtans2.getText().length() == 0) {
                          edtans2.setTag(btnoption3.getTag());
                          edtans2.setEnabled(true);
                          edtans2.setText((btnoption3.getText()));
                          btnoption3.setVisibility(View.INVISIBLE);
                      } else if (edtans3.getText().length() == 0) {
                          edtans3.setTag(btnoption3.getTag());
                          edtans3.setEnabled(true);
                          edtans3.setText((btnoption3.getText()));
                          btnoption3.setVisibility(View.INVISIBLE);
                      } else if (edtans4.getText().length() == 0) {
                          edtans4.setTag(btnoption3.getTag());
                          edtans4.setEnabled(true);
                          edtans4.setText((btnoption3.getText()));
                          btnoption3.setVisibility(View.INVISIBLE);
                      }
                      mfans();
                      break;
                  case R.id.btnoption4:
                      if (edtans1.getText().length() == 0) {
                          edtans1.setTag(btnoption4.getTag());
                          edtans1.setEnabled(true);
                          edtans1.setText((btnoption4.getText()));
                          btnoption4.setVisibility(View.INVISIBLE);
                      } else if (edtans2.getText().length() == 0) {
                          edtans2.setTag(btnoption4.getTag());
                          edtans2.setEnabled(true);
                          edtans2.setText((btnoption4.getText()));
                          btnoption4.setVisibility(View.INVISIBLE);
                      } else if (edtans3.getText().length() == 0) {
                          edtans3.setTag(btnoption4.getTag());
                          edtans3.setEnabled(true);
                          edtans3.setText((btnoption4.getText()));
                          btnoption4.setVisibility(View.INVISIBLE);
                      } else if (edtans4.getText().length() == 0) {
                          edtans4.setTag(btnoption4.getTag());
                          edtans4.setEnabled(true);
                          edtans4.setText((btnoption4.getText()));
                          btnoption4.setVisibility(View.INVISIBLE);
                      }
                      mfans();
                      break;
              }
          } else if (qtype[pos].equals("CO")) {
              // CO uses the same placement with two blanks; coans grades once as many blanks as
              // answer parts are filled.
              switch (v.getId()) {
                  case R.id.btncoopt1:
                      if (edtcoans1.getText().length() == 0) {
                          edtcoans1.setTag(btncoopt1.getTag());
                          edtcoans1.setEnabled(true);
                          edtcoans1.setText((btncoopt1.getText()));
                          btncoopt1.setVisibility(View.INVISIBLE);
                      } else if (edtcoans2.getText().length() == 0) {
                          edtcoans2.setTag(btncoopt1.getTag());
                          edtcoans2.setEnabled(true);
                          edtcoans2.setText((btncoopt1.getText()));
                          btncoopt1.setVisibility(View.INVISIBLE);
                      }
                      coans();
                      break;
                  case R.id.btncoopt2:
                      if (edtcoans1.getText().length() == 0) {
                          edtcoans1.setTag(btncoopt2.getTag());
                          edtcoans1.setEnabled(true);
                          edtcoans1.setText((btncoopt2.getText()));
                          btncoopt2.setVisibility(View.INVISIBLE);
                      } else if (edtcoans2.getText().length() == 0) {
                          edtcoans2.setTag(btncoopt2.getTag());
                          edtcoans2.setEnabled(true);
                          edtcoans2.setText((btncoopt2.getText()));
                          btncoopt2.setVisibility(View.INVISIBLE);
                      }
                      coans();
                      break;
                  case R.id.btncoopt3:
                      if (edtcoans1.getText().length() == 0) {
                          edtcoans1.setTag(btncoopt3.getTag());
                          edtcoans1.setEnabled(true);
                          edtcoans1.setText((btncoopt3.getText()));
                          btncoopt3.setVisibility(View.INVISIBLE);
                      } else if (edtcoans2.getText().length() == 0) {
                          edtcoans2.setTag(btncoopt3.getTag());
                          edtcoans2.setEnabled(true);
                          edtcoans2.setText((btncoopt3.getText()));
                          btncoopt3.setVisibility(View.INVISIBLE);
                      }
                      coans();
                      break;
                  case R.id.btncoopt4:
                      if (edtcoans1.getText().length() == 0) {
                          edtcoans1.setTag(btncoopt4.getTag());
                          edtcoans1.setEnabled(true);
                          edtcoans1.setText((btncoopt4.getText()));
                          btncoopt4.setVisibility(View.INVISIBLE);
                      } else if (edtcoans2.getText().length() == 0) {
                          edtcoans2.setTag(btncoopt4.getTag());
                          edtcoans2.setEnabled(true);
                          edtcoans2.setText((btncoopt4.getText()));
                          btncoopt4.setVisibility(View.INVISIBLE);
                      }
                      coans();
                      break;
                  case R.id.btncoopt5:
                      if (edtcoans1.getText().length() == 0) {
                          edtcoans1.setTag(btncoopt5.getTag());
                          edtcoans1.setEnabled(true);
                          edtcoans1.setText((btncoopt5.getText()));
                          btncoopt5.setVisibility(View.INVISIBLE);
                      } else if (edtcoans2.getText().length() == 0) {
                          edtcoans2.setTag(btncoopt5.getTag());
                          edtcoans2.setEnabled(true);
                          edtcoans2.setText((btncoopt5.getText()));
                          btncoopt5.setVisibility(View.INVISIBLE);
                      }
                      coans();
                      break;
                  case R.id.btncoopt6:
                      if (edtcoans1.getText().length() == 0) {
                          edtcoans1.setTag(btncoopt6.getTag());
                          edtcoans1.setEnabled(true);
                          edtcoans1.setText((btncoopt6.getText()));
                          btncoopt6.setVisibility(View.INVISIBLE);
                      } else if (edtcoans2.getText().length() == 0) {
                          edtcoans2.setTag(btncoopt6.getTag());
                          edtcoans2.setEnabled(true);
                          edtcoans2.setText((btncoopt6.getText()));
                          btncoopt6.setVisibility(View.INVISIBLE);
                      }
                      coans();
                      break;
              }
          }

      }
  }

  /**
   * Returns an option from a filled blank in answer mode: the blank's tag names the option button,
   * which reappears while the blank clears. Touch events come in sequence, so once the first one
   * clears the blank the rest find no text and change nothing.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
     review3 = gram.getInt("review3", 0);
     edit.commit();
     if (review3 == 0) {
         if (qtype[pos].equals("MF")) {
             switch (v.getId()) {
                 case R.id.btnans1:

                     // A filled blank holds an Integer tag from 1 to 4 and an empty one holds "",
                     // which equals none of them.
                     if (edtans1.getTag().equals(btnoption1.getTag()) && edtans1.getText().length() != 0) {
                         btnoption1.setVisibility(View.VISIBLE);
                         edtans1.setText("");
                         edtans1.setTag("");

                     } else if (edtans1.getTag().equals(btnoption2.getTag()) && edtans1.getText().length() != 0) {
                         btnoption2.setVisibility(View.VISIBLE);
                         edtans1.setText("");
                         edtans1.setTag("");
                     } else if (edtans1.getTag().equals(btnoption3.getTag()) && edtans1.getText().length() != 0) {
                         btnoption3.setVisibility(View.VISIBLE);
                         edtans1.setText("");
                         edtans1.setTag("");
                     } else if (edtans1.getTag().equals(btnoption4.getTag()) && edtans1.getText().length() != 0) {
                         btnoption4.setVisibility(View.VISIBLE);
                         edtans1.setText("");
                         edtans1.setTag("");
                     }
                     break;
                 case R.id.btnans2:
                     if (edtans2.getTag().equals(btnoption1.getTag()) && edtans2.getText().length() != 0) {
                         btnoption1.setVisibility(View.VISIBLE);
                         edtans2.setText("");
                         edtans2.setTag("");
                     } else if (edtans2.getTag().equals(btnoption2.getTag()) && edtans2.getText().length() != 0) {
                         btnoption2.setVisibility(View.VISIBLE);
                         edtans2.setText("");
                         edtans2.setTag("");

                     } else if (edtans2.getTag().equals(btnoption3.getTag()) && edtans2.getText().length() != 0) {
                         btnoption3.setVisibility(View.VISIBLE);
                         edtans2.setText("");
                         edtans2.setTag("");
                     } else if (edtans2.getTag().equals(btnoption4.getTag()) && edtans2.getText().length() != 0) {
                         btnoption4.setVisibility(View.VISIBLE);
                         edtans2.setText("");
                         edtans2.setTag("");
                     }
                     break;
                 case R.id.btnans3:
                     if (edtans3.getTag().equals(btnoption1.getTag()) && edtans3.getText().length() != 0) {
                         btnoption1.setVisibility(View.VISIBLE);
                         edtans3.setText("");
                         edtans3.setTag("");

                     } else if (edtans3.getTag().equals(btnoption2.getTag()) && edtans3.getText().length() != 0) {
                         btnoption2.setVisibility(View.VISIBLE);
                         edtans3.setText("");
                         edtans3.setTag("");

                     } else if (edtans3.getTag().equals(btnoption3.getTag()) && edtans3.getText().length() != 0) {
                         btnoption3.setVisibility(View.VISIBLE);
                         edtans3.setText("");
                         edtans3.setTag("");

                     } else if (edtans3.getTag().equals(btnoption4.getTag()) && edtans3.getText().length() != 0) {
                         btnoption4.setVisibility(View.VISIBLE);
                         edtans3.setText("");
                         edtans3.setTag("");

                     }
                     break;
                 case R.id.btnans4:
                     if (edtans4.getTag().equals(btnoption1.getTag()) && edtans4.getText().length() != 0) {
                         btnoption1.setVisibility(View.VISIBLE);
                         edtans4.setText("");
                         edtans4.setTag("");

                     } else if (edtans4.getTag().equals(btnoption2.getTag()) && edtans4.getText().length() != 0) {
                         btnoption2.setVisibility(View.VISIBLE);
                         edtans4.setText("");
                         edtans4.setTag("");

                     } else if (edtans4.getTag().equals(btnoption3.getTag()) && edtans4.getText().length() != 0) {
                         btnoption3.setVisibility(View.VISIBLE);
                         edtans4.setText("");
                         edtans4.setTag("");

                     } else if (edtans4.getTag().equals(btnoption4.getTag()) && edtans4.getText().length() != 0) {
                         btnoption4.setVisibility(View.VISIBLE);
                         edtans4.setText("");
                         edtans4.setTag("");

                     }
                     break;

             }
         } else if (qtype[pos].equals("CO")) {
             switch (v.getId()) {
                 case R.id.edtcoans1:

                     if (edtcoans1.getTag().equals(btncoopt1.getTag()) && edtcoans1.getText().length() != 0) {
                         btncoopt1.setVisibility(View.VISIBLE);
                         edtcoans1.setText("");
                         edtcoans1.setTag("");

                     } else if (edtcoans1.getTag().equals(btncoopt2.getTag()) && edtcoans1.getText().length() != 0) {
                         btncoopt2.setVisibility(View.VISIBLE);
                         edtcoans1.setText("");
                         edtcoans1.setTag("");
                     } else if (edtcoans1.getTag().equals(btncoopt3.getTag()) && edtcoans1.getText().length() != 0) {
                         btncoopt3.setVisibility(View.VISIBLE);
                         edtcoans1.setText("");
                         edtcoans1.setTag("");
                     } else if (edtcoans1.getTag().equals(btncoopt4.getTag()) && edtcoans1.getText().length() != 0) {
                         btncoopt4.setVisibility(View.VISIBLE);
                         edtcoans1.setText("");
                         edtcoans1.setTag("");
                     } else if (edtcoans1.getTag().equals(btncoopt5.getTag()) && edtcoans1.getText().length() != 0) {
                         btncoopt5.setVisibility(View.VISIBLE);
                         edtcoans1.setText("");
                         edtcoans1.setTag("");
                     } else if (edtcoans1.getTag().equals(btncoopt6.getTag()) && edtcoans1.getText().length() != 0) {
                         btncoopt6.setVisibility(View.VISIBLE);
                         edtcoans1.setText("");
                         edtcoans1.setTag("");
                     }
                     break;
                 case R.id.edtcoans2:
                     if (edtcoans2.getTag().equals(btncoopt1.getTag()) && edtcoans2.getText().length() != 0) {
                         btncoopt1.setVisibility(View.VISIBLE);
                         edtcoans2.setText("");
                         edtcoans2.setTag("");
                     } else if (edtcoans2.getTag().equals(btncoopt2.getTag()) && edtcoans2.getText().length() != 0) {
                         btncoopt2.setVisibility(View.VISIBLE);
                         edtcoans2.setText("");
                         edtcoans2.setTag("");

                     } else if (edtcoans2.getTag().equals(btncoopt3.getTag()) && edtcoans2.getText().length() != 0) {
                         btncoopt3.setVisibility(View.VISIBLE);
                         edtcoans2.setText("");
                         edtcoans2.setTag("");
                     } else if (edtcoans2.getTag().equals(btncoopt4.getTag()) && edtcoans2.getText().length() != 0) {
                         btncoopt4.setVisibility(View.VISIBLE);
                         edtcoans2.setText("");
                         edtcoans2.setTag("");
                     } else if (edtcoans2.getTag().equals(btncoopt5.getTag()) && edtcoans2.getText().length() != 0) {
                         btncoopt5.setVisibility(View.VISIBLE);
                         edtcoans2.setText("");
                         edtcoans2.setTag("");
                     } else if (edtcoans2.getTag().equals(btncoopt6.getTag()) && edtcoans2.getText().length() != 0) {
                         btncoopt6.setVisibility(View.VISIBLE);
                         edtcoans2.setText("");
                         edtcoans2.setTag("");
                     }
                     break;

             }
         }
     }
     // Returning false lets the view handle the event as usual.
     return false;
 }
  // Once all four blanks are filled: store the answer, mark each blank and move to the next question
  public void mfans()
  {
      // answers[pos] must split into at least four parts, one per blank.
      String[] ma = answers[pos].split("\\$");
      if (edtans1.getText().length() != 0 && edtans2.getText().length() != 0 && edtans3.getText().length() != 0 && edtans4.getText().length() != 0) {
          edtans1.setEnabled(false);
          edtans2.setEnabled(false);
          edtans3.setEnabled(false);
          edtans4.setEnabled(false);
          // Each pass builds the same "a$b$c$d" string from the four blanks; it is the ans_pos
          // value the answered view splits again.
          for (int j = 0; j < ma.length; j++) {
              mfstored[pos] = edtans1.getText().toString() + "$" + edtans2.getText().toString() + "$" + edtans3.getText().toString() + "$" + edtans4.getText().toString();
          }
          String clickId = mfstored[pos];
          db = myDbHelper.getWritableDatabase();
          // Bound arguments carry the stored text, which comes from option labels.
          db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
                  new Object[]{clickId, uid[pos]});
          int count = gram.getInt("recount", 0);
          db = myDbHelper.getWritableDatabase();
          ContentValues cv = new ContentValues();
          cv.put("uid", uid[pos]);
          cv.put("clickid", clickId);
          cv.put("date", strDate);
          cv.put("count", count);
          cv.put("testtype", "Randomqa");
          cv.put("title", "Random Q&A");
          db.insert("testreview", null, cv);
          System.out.println(uid[pos] + "--" + strDate + "--" + count);
          System.out.println("Data added to testreview table");
          db.close();
          // Each blank is marked on its own, ignoring case.
          if ((edtans1.getText().toString()).equalsIgnoreCase(ma[0])) {
              edtans1.setBackgroundResource(R.drawable.iw_right);
          } else {
              edtans1.setBackgroundResource(R.drawable.iw_rong);
          }
          if ((edtans2.getText().toString()).equalsIgnoreCase(ma[1])) {
              edtans2.setBackgroundResource(R.drawable.iw_right);
          } else {
              edtans2.setBackgroundResource(R.drawable.iw_rong);
          }
          if ((edtans3.getText().toString()).equalsIgnoreCase(ma[2])) {
              edtans3.setBackgroundResource(R.drawable.iw_right);
          } else {
              edtans3.setBackgroundResource(R.drawable.iw_rong);
          }
          if ((edtans4.getText().toString()).equalsIgnoreCase(ma[3])) {
              edtans4.setBackgroundResource(R.drawable.iw_right);
          } else {
              edtans4.setBackgroundResource(R.drawable.iw_rong);
          }
          // The question counts as right only if all four blanks match. Example: answers "a$b$c$d"
          // with blanks a, b, d, c gives blanks 3 and 4 the wrong background and ques_att 2.
          if ((edtans1.getText().toString()).equalsIgnoreCase(ma[0]) && (edtans2.getText().toString()).equalsIgnoreCase(ma[1]) && (edtans3.getText().toString()).equalsIgnoreCase(ma[2]) && (edtans4.getText().toString()).equalsIgnoreCase(ma[3])) {
              db = myDbHelper.getWritableDatabase();
              db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                      + uid[pos] + "' ;");//quesatt = 1
          } else {
              db = myDbHelper.getWritableDatabase();
              db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                      + uid[pos] + "' ;"); //quesatt = 2
              txtmfans.setVisibility(View.VISIBLE);
              // Example: answers "a$b$c$d" show "1.a,2.b,3.c,4.d".
              txtmfans.setText("1." + ma[0] + "," + "2." + ma[1] + "," + "3." + ma[2] + "," + "4." + ma[3]);
          }
          // Two seconds later pos advances and assign renders the next question.
          Handler h = new Handler();
          java.lang.Runnable m = new java.lang.Runnable() {
              @Override
              public void run() {
                  pos = pos + 1;
                  assign();
              }
          };
          h.postDelayed(m, 2000);
      }
  }

    /**
     * Grades a CO question once all its blanks are filled. One answer part needs one blank and two
     * need two; any other count leaves the question ungraded. It stores the blank text in ans_pos
     * and testreview, marks each blank, sets ques_att 1 or 2 and advances after three seconds.
     */
    public void coans() {
        String temp[] = answers[pos].split("\\$");

        if (temp.length == 1) {

            if (edtcoans1.getText().length() != 0) {
                edtcoans1.setEnabled(false);
                edtcoans1.setFocusable(false);

                // Copies the single blank's text; the loop runs once because temp has one part.
                for (int i = 0; i < temp.length; i++) {
                    costored[pos] = edtcoans1.getText().toString();
                }
                String ic = costored[pos];


                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[]{ic, uid[pos]});
                int selid = gram.getInt("recount", 0);

                db = myDbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("uid", uid[pos]);
                values.put("clickid", ic);
                values.put("date", strDate);
                values.put("count", selid);
                values.put("testtype", "Randomqa");
                values.put("title", "Random Q&A");
                db.insert("testreview", null, values);
                System.out.println(uid[pos] + "--" + strDate + "--" + selid);
                System.out.println("Data added to testreview table");
                db.close();

                if (edtcoans1.getText().toString().equalsIgnoreCase(temp[0])) {
                    edtcoans1.setBackgroundResource(R.drawable.iw_right);
                } else {
                    edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                }

                // A wrong fill sets ques_att 2 and replaces the option rows with the correct
                // answer.
                if (edtcoans1.getText().toString().equalsIgnoreCase(temp[0])) {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                } else {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans1.setVisibility(View.VISIBLE);
                    // Example: answer "went" shows "1.went".
                    txtcoans.setText("1." + temp[0]);
                }

                // Three seconds to read the result before the next question.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pos++;
                        assign();
                    }
                }, 3000);


            }
        } else if (temp.length == 2) {
            if (edtcoans1.getText().length() != 0 && edtcoans2.getText().length() != 0) {

                edtcoans1.setEnabled(false);
                edtcoans2.setEnabled(false);
                edtcoans1.setFocusable(false);
                edtcoans2.setFocusable(false);

                // Builds "first$second" from the two blanks, the format the answered view splits.
                for (int i = 0; i < temp.length; i++) {
                    costored[pos] = edtcoans1.getText().toString() + "$" + edtcoans2.getText().toString();
                }

                String ic = costored[pos];

                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[]{ic, uid[pos]});
                int selid = gram.getInt("recount", 0);


                db = myDbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("uid", uid[pos]);
                values.put("clickid", ic);
                values.put("date", strDate);
                values.put("count", selid);
                values.put("testtype", "Randomqa");
                values.put("title", "Random Q&A");
                db.insert("testreview", null, values);
                System.out.println(uid[pos] + "--" + strDate + "--" + selid);
                System.out.println("Data added to testreview table");
                db.close();

                if (edtcoans1.getText().toString().equalsIgnoreCase(temp[0])) {
                    edtcoans1.setBackgroundResource(R.drawable.iw_right);
                } else {
                    edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                }

                if (edtcoans2.getText().toString().equalsIgnoreCase(temp[1])) {
                    edtcoans2.setBackgroundResource(R.drawable.iw_right);
                } else {
                    edtcoans2.setBackgroundResource(R.drawable.iw_rong);
                }


                // Both blanks must match. Example: answers "in$on" with blanks "in" and "at" marks
                // blank 2 wrong, sets ques_att 2 and shows "1. in" and "2. on" on two lines.
                if (edtcoans1.getText().toString().equalsIgnoreCase(temp[0]) && edtcoans2.getText().toString().equalsIgnoreCase(temp[1])) {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                } else {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans1.setVisibility(View.VISIBLE);
                    txtcoans.setText("1. " + temp[0] + "\n2. " + temp[1]);
                }

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pos++;
                        assign();
                    }
                }, 3000);

            }
        }
    }


    /**
     * Passes the banner container to MainActivity.load_addFromMain1 on each resume unless ads are
     * removed.
     */
    @Override
    protected void onResume() {
        super.onResume();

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

    /**
     * Stops the countdown so onFinish cannot grade after destruction, and clears mHandler's
     * pending runnables. Runnables posted through other Handler instances, such as those of the
     * choice listeners, mfans and coans, are not affected.
     */
    @Override
    protected void onDestroy() {
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        isRunning = false;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Back goes to the back dialog and returns false; the menu key is consumed by returning true.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps a chart slice to the restart used by the category rows: x index 0 skipped, 1 right, 2
     * wrong, 3 not completed. A null entry does nothing.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        if (e == null)
            return;

        Log.i("VAL SELECTED", "Value: " + e.getVal() + ", xIndex: " + e.getXIndex() + ", DataSet index: " + dataSetIndex);

        if (e.getXIndex() == 0) {
            edit.putInt("review3", 0);
            edit.commit();
            edit.putInt("click3", 3);
            edit.commit();
            dia = 0;
            Intent iv = new Intent(this, random_qa.class);
            finish();
            startActivity(iv);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (e.getXIndex() == 1) {
            edit.putInt("review3", 1);
            edit.commit();
            edit.putInt("click3", 1);
            edit.commit();
            dia = 1;
            Intent iv = new Intent(this, random_qa.class);
            finish();
            startActivity(iv);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (e.getXIndex() == 2) {
            // For index 2 only click3 is stored, so review3 keeps the value already in gram.
            edit.commit();
            edit.putInt("click3", 2);
            edit.commit();
            dia = 1;
            Intent iv = new Intent(this, random_qa.class);
            finish();
            startActivity(iv);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (e.getXIndex() == 3) {
            edit.putInt("review3", 0);
            edit.commit();
            edit.putInt("click3", 4);
            edit.commit();
            dia = 0;
            Intent iv = new Intent(this, random_qa.class);
            finish();
            startActivity(iv);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }


    /**
     * Grades an MR question after its last pick. After 500 ms it colors each option and sets
     * ques_att, 2 if any pick is not an answer and 1 otherwise; after 2000 ms it stores the pick
     * list in ans_pos and testreview and advances.
     */
    public void mr_correct() {
        waveProgress.setVisibility(View.GONE);
        waitTimer.cancel();
        isRunning = false;

        Handler h = mHandler;
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // One wrong pick makes the whole question wrong.
                boolean allRight = true;
                for (int i = 0; i < queslen; i++) {
                    System.out.println("i = " + i);
                    // A picked slot holds its own index, so ques[ansClicked[i]] is the option's
                    // own text.
                    if (ansClicked[i] != -1) {
                        int g = 0;
                        for (int j = 0; j < ansLen; j++) {
                            if (ques[ansClicked[i]].equals(answer[j])) {
                                but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                but1[i].setBackgroundResource(0);
                                g = 1;
                            }
                        }
                        if (g == 0) {
                            allRight = false;
                            but1[i].setTextColor(Color.parseColor("#EC3C3C"));
                            but1[i].setBackgroundResource(0);
                            // Each wrong pick runs this same update; the result is 2 however many
                            // wrong picks there are.
                            db = myDbHelper.getWritableDatabase();
                            db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                        }
                    } else {
                        for (int j = 0; j < ansLen; j++) {
                            if (ques[i].equals(answer[j])) {
                                but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                            }
                        }
                    }
                }
                // With distinct answers, picks equal in number to the answers and all of them
                // answers means every answer was found. Example: answers "b$d" with picks b and d
                // give 1; picks b and c give 2.
                if (allRight) {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                }
            }
        }, 500);


        // Runs after the 500 ms grading, so ques_att is already stored when pos moves on.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                mrstored[pos] = str1;
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[]{str1, uid[pos]});
                int selid = gram.getInt("recount", 0);
                db = myDbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("uid", uid[pos]);
                values.put("clickid", str1);
                values.put("date", strDate);
                values.put("count", selid);
                values.put("testtype", "Randomqa");
                values.put("title", "Random Q&A");
                db.insert("testreview", null, values);
                System.out.println(uid[pos] + "--" + strDate + "--" + selid);
                System.out.println("Data added to testreview table");
                db.close();
                pos = pos + 1;
                assign();
            }
        }, 2000);
    }

    /**
     * IW version of mr_correct using the but checkboxes and str; grading runs after 100 ms,
     * storing and advancing after 2000 ms.
     */
    public void iw_correct() {
        waveProgress.setVisibility(View.GONE);
        waitTimer.cancel();
        isRunning = false;

        Handler h = mHandler;
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean allRight = true;
                for (int i = 0; i < queslen; i++) {
                    System.out.println("i = " + i);
                    if (ansClicked[i] != -1) {
                        int g = 0;
                        for (int j = 0; j < ansLen; j++) {
                            if (ques[ansClicked[i]].equals(answer[j])) {
                                but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                but[i].setBackgroundResource(0);
                                g = 1;
                            }
                        }
                        if (g == 0) {
                            allRight = false;
                            but[i].setTextColor(Color.parseColor("#EC3C3C"));
                            but[i].setBackgroundResource(0);
                            db = myDbHelper.getWritableDatabase();
                            db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                        }
                    } else {
                        for (int j = 0; j < ansLen; j++) {
                            if (ques[i].equals(answer[j])) {
                                but[i].setTextColor(Color.parseColor("#5BDB6B"));
                            }
                        }
                    }
                }
                if (allRight) {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                }
            }
        }, 100);


        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                iwstored[pos] = str;
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[]{str, uid[pos]});
                int selid = gram.getInt("recount", 0);
                db = myDbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("uid", uid[pos]);
                values.put("clickid", str);
                values.put("date", strDate);
                values.put("count", selid);
                values.put("testtype", "Randomqa");
                values.put("title", "Random Q&A");
                db.insert("testreview", null, values);
                System.out.println(uid[pos] + "--" + strDate + "--" + selid);
                System.out.println("Data added to testreview table");
                db.close();
                pos = pos + 1;
                assign();
            }
        }, 2000);
    }

    /**
     * Timeout path for MR: cancels the countdown, colors the correct options that were not picked,
     * and advances after two seconds. It writes neither ques_att nor ans_pos, so the question
     * keeps 3, skipped, from assign.
     */
    public void mr_correct1() {
        waitTimer.cancel();
        isRunning = false;
        Handler h = mHandler;
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < queslen; i++) {
                    System.out.println("i = " + i);
                    if (ansClicked[i] == -1) {
                        for (int j = 0; j < ansLen; j++) {
                            if (ques[i].equals(answer[j])) {
                                but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                but1[i].setBackgroundResource(0);
                            }
                        }
                    }
                }
            }
        }, 100);

        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                pos = pos + 1;
                assign();
            }
        }, 2000);
    }

    /**
     * Timeout path for IW, the same as mr_correct1 but using the but checkboxes.
     */
    public void iw_correct1() {
        waitTimer.cancel();
        isRunning = false;

        Handler h = mHandler;
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < queslen; i++) {
                    System.out.println("i = " + i);
                    if (ansClicked[i] == -1) {
                        for (int j = 0; j < ansLen; j++) {
                            if (ques[i].equals(answer[j])) {
                                but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                but[i].setBackgroundResource(0);
                            }
                        }
                    }
                }
            }
        }, 100);

        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                pos = pos + 1;
                assign();
            }
        }, 2000);
    }

    /**
     * Starts a ten-second countdown that ticks each second. Ticks show the whole seconds left on
     * waveProgress; at the end the grader chosen by sets runs.
     */
    public void timeenew() {
        waitTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isRunning = true;
                if (millisUntilFinished != 0) {
                    System.out.println("--- " + (millisUntilFinished / 1000));
                    waveProgress.setVisibility(View.VISIBLE);
                    // Whole seconds left, truncated: 9500 ms shows 9 and 900 ms shows 0.
                    int n = (int) millisUntilFinished / 1000;
                    waveProgress.setProgress(n);
                } else {
                    onFinish();
                }
            }

            // onFinish hides the wave and clears isRunning before the timeout grader runs, so
            // assign's next call sees no running countdown.
            @Override
            public void onFinish() {
                waveProgress.setVisibility(View.GONE);
                isRunning = false;
                waitTimer.cancel();
                if (sets == 1) {
                    mr_correct1();
                } else if (sets == 2) {
                    iw_correct1();
                }
            }
        }.start();
    }


    /**
     * Writes one int and commits it at once, so the value survives the activity restarts this
     * screen uses.
     */
    public static void sharedPrefAddInt(String keyName, int value, SharedPreferences sP) {
        SharedPreferences.Editor editor = sP.edit();
        editor.putInt(keyName, value);
        editor.commit();
    }


}
