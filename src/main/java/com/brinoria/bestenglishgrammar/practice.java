/*
 * Runs one practice or test session over the questions of a single topic. onCreate reads the
 * session settings from the "gram" preferences, loads the topic's questions from the bundled
 * database into parallel arrays in random order, and calls assign() to show the question at pos.
 * assign() picks a layout by question type (TF, MC, FB, MR, IW, MF, CO) and either wires answer
 * handlers or, for a question already marked right or wrong, shows the stored result read-only.
 * Answer handlers write ques_att (0 untouched, 1 right, 2 wrong, 3 shown but not answered) and
 * ans_pos back to questiontable, log a row to testreview, award points through storePoints, and
 * move pos on after a short delay. Stepping past the last question opens details(), whose choices
 * restart this activity with new "review" and "click" values, while leaving through the back
 * dialog or the score dialog clears the stored answer state.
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
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import java.util.TimerTask;

/**
 * The activity is its own click, touch and chart listener: onClick serves the MF and CO option
 * buttons, onTouch serves their answer slots, and onValueSelected turns a pie slice into a restart
 * over one subset of the topic.
 */
@SuppressWarnings("deprecation")
public class practice extends Activity implements View.OnClickListener, View.OnTouchListener ,OnChartValueSelectedListener  {

    /**
     * Request for the full-screen ad loaded in onCreate; it is only built when ads have not been
     * switched off through the "remo" preference.
     */
    AdRequest adRequest1;

    AdView adView, adView1;

    LinearLayout add;

    /**
     * Column 11 of each loaded row, copied once in onCreate; the review screens read the live
     * value from rw, which assign refreshes from the database.
     */
    String[] ans_pos;

    /**
     * Correct answer of each question, compared ignoring case with the chosen button text for TF,
     * MC and FB; for MR, IW, MF and CO it holds several parts separated by '$', one per expected
     * pick or slot.
     */
    String[] answers;

    TextView btna;

    /**
     * Option buttons of a CO question, tagged 1 to 6 in onCreate so onTouch can tell which button
     * filled an answer slot and show that button again.
     */
    Button btncoopt1, btncoopt2, btncoopt3, btncoopt4, btncoopt5, btncoopt6;

    /**
     * The four word buttons of an MF question, tagged 1 to 4; onClick copies a tapped one into the
     * first empty answer slot and hides the button until the slot is cleared.
     */
    Button btnoption1, btnoption2, btnoption3, btnoption4;

    TextView btnq, btnques1, btnques2, btnques3, btnques4;

    Button btnscoreok, btnscorereport, btnscoreretry;

    /**
     * Check boxes built for the current IW question (but) and MR question (but1), indexed by
     * option position; each array is created with room for 100 boxes.
     */
    CheckBox[] but, but1;

    Cursor questionCursor;

    Calendar cal;

    Button choice1, choice2, choice3, choice4;

    /**
     * Subset filter read from preferences: 0 loads the whole topic, 1 the right answers, 2 the
     * wrong ones, 3 the skipped ones and 4 those never reached; details() sets it before
     * restarting the activity.
     */
    int click;

    String[] costored;

    Cursor cv1;

    String[] data;

    /**
     * Handle on the bundled question database, taken from myDbHelper before nearly every query
     * because the testreview inserts close it after use.
     */
    SQLiteDatabase db;

    Button doud;

    /**
     * Editor on the "gram" preferences shared by every handler; each put is followed by commit so
     * that the freshly started activity reads the new value in its onCreate.
     */
    SharedPreferences.Editor edit;

    /**
     * The four answer slots of an MF question; each carries the text and the tag of the option
     * button placed in it, and an empty text marks a free slot.
     */
    EditText edtans1, edtans2, edtans3, edtans4;

    /**
     * One or two answer slots of a CO question, filled from the btncoopt buttons in the same way
     * as the MF slots.
     */
    EditText edtcoans1, edtcoans2;

    LinearLayout first;

    /**
     * Preference value naming the screen that opened this one; every exit path compares it with
     * frame1, frame2 and frame3 and calls finish only on one of those.
     */
    String frame;

    LinearLayout framechoice1, framechoice3;

    FrameLayout frameoption1, frameoption2, frameq, frameques1, frameques2, frameques3, frameques4;

    /**
     * Session preferences: topic id and names, session type, the review and click flags, the
     * stored date and today's run count, all read in onCreate and reread where other screens may
     * have changed them.
     */
    SharedPreferences gram;

    String[] header;

    int hh, hh1;

    InterstitialAd interstitialAd;

    int[] iwrw;

    String[] iwstored;

    String iwstring;

    String kkk;

    LinearLayout linercoans, linercoques, linercoques1, linercoques2, linerpredicate, linerquestions;

    Handler mHandler;

    long mLastStopTime;

    /**
     * App-wide preferences holding the theme colour string, the ad-removal flag "remo" and the
     * indpra counter of questions marked as skipped in this run.
     */
    SharedPreferences mPreferences;

    String[] mfstored;

    int mini;

    String[] mrstored;

    /**
     * Separate app database "myDB", opened in onCreate and used only by storePoints for the
     * test_right and total_points tables.
     */
    SQLiteDatabase myDB;

    /**
     * Helper that prepares and opens the bundled question database; onCreate calls createDataBase
     * and openDataBase on it before the first query.
     */
    DataBaseHelper myDbHelper;

    Button next;

    String[] options;

    /**
     * Topic names for the title bar and for the testreview title column; the deepest non-empty one
     * of prasubtopic12, prasubtopic1 and pramaintopic is the one stored.
     */
    String pramaintopic, prasubtopic1, prasubtopic12, pratopic_id;

    /**
     * Container the MR and IW check boxes are added to; assign empties it before every question so
     * boxes from the previous one do not remain.
     */
    PredicateLayoutUser predicate;

    Button preview;

    ProgressBar progress;

    /**
     * Type code of each question, which picks the branch of assign and decides whether onClick and
     * onTouch act on a tap.
     */
    String[] qtype;

    int[] ques_att;

    String[] questions;

    int recou, recount;

    AdRequest request;

    /**
     * 0 while the learner answers, non-zero when the session only shows stored results; it is
     * reread from preferences before each use because the score dialog changes it between runs.
     */
    int review, rig;

    /**
     * ques_att of each question as last read; assign overwrites the entry for pos from the
     * database each time that question is shown.
     */
    int[] right;

    /**
     * ans_pos of each question: the tapped button number for TF, MC and FB, a comma-led list of
     * picked indexes for MR and IW, and the entered words joined by '$' for MF and CO.
     */
    String[] rw;

    SimpleDateFormat sdf;

    /**
     * Tells the countdown which timeout handler to call: 1 for an MR question, 2 for an IW
     * question, and 0 for every other type, where the countdown is not started.
     */
    int sets;

    /**
     * Today's date as dd/MM/yyyy, worked out in onCreate, compared with the stored "dat" and saved
     * with each testreview row.
     */
    String strDate, strDate1;

    /**
     * Chronometer shown only while answering a Test; details() stops it and prints its text as the
     * time taken.
     */
    Chronometer time;

    String[] topics_Id;

    /**
     * Number of loaded questions; assign keeps pos between 0 and totalquestions minus 1, and a
     * step past the end opens details().
     */
    int totalquestions, tt;

    TimerTask tt2;

    int tt3;

    String ttt;

    TextView txtattend, txtcoques1, txtcoques2, txtheader, txtincom, txtlevel, txtmfans, txtnot, txtquestion,
            txtright, txttime, txttot, txtwrong;

    /**
     * Session type from preferences; "Practice" and "Test" change the chronometer, the score
     * dialog title and how many points storePoints gives.
     */
    String type;

    /**
     * Unique id of each loaded question, the key for every questiontable update, test_right lookup
     * and testreview row.
     */
    String[] uid;

    ViewPager viewpager;

    /**
     * Ten-second countdown for MR and IW questions; isRunning tells whether it is active, and
     * onDestroy cancels it so no tick reaches a destroyed screen.
     */
    CountDownTimer waitTimer;

    /**
     * Wave indicator that shows the seconds left on waitTimer; it is hidden whenever the countdown
     * is cancelled or ends.
     */
    WaterWaveProgress waveProgress;

    int wro;

    /**
     * Index of the question on screen; the arrow buttons and the delayed runnables after each
     * answer change it, and assign checks its range before use.
     */
    int pos = 0, notat = 0, att = 0, wron = 0, rit = 0;

    /**
     * Picks on the current IW question (str) and MR question (str1), built from ",tag" pieces;
     * picking options 0 and then 2 gives ",0,2", which is later saved as ans_pos.
     */
    String str = "", str1 = "";

    /**
     * cnt and cnt1 count the current picks on an IW and an MR question; when one reaches the
     * number of answer parts the question is graded and the count goes back to 0.
     */
    int i1 = 0, cnt = 0, cnt1 = 0, k = 0;

    boolean isChronometerRunnig = false;

    long timeWhenStopped = 0;

    /**
     * 0 when the back dialog should offer "Submit", 1 when it should offer "Show Result"; the
     * score dialog choices set it before restarting the activity.
     */
    int dia = 0;

    /**
     * True while waitTimer is counting; onTick sets it and every cancel or finish clears it, so
     * handlers test it before cancelling.
     */
    boolean isRunning = false;

    Thread checkUpdate = null;

    int val = 0;

    /**
     * Reads the session settings, builds the screen, loads the chosen subset of the topic's
     * questions in random order and shows the first one; an empty subset ends the activity with a
     * short message instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode is requested before setContentView so the layout is laid out without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.practicelayout);
        mPreferences = getSharedPreferences("", MODE_PRIVATE);
        myDB = openOrCreateDatabase("myDB", SQLiteDatabase.OPEN_READWRITE, null);

        // Every setting of the run comes from the "gram" preferences that the opening screen and
        // details() write, so a restart picks up the new review and click values.
        gram = getSharedPreferences("gram", MODE_PRIVATE);
        kkk = gram.getString("kkk", "random");
        pratopic_id = gram.getString("pratopic_id", "");
        frame = gram.getString("frame", "");


        rig = gram.getInt("rig", 0);
        wro = gram.getInt("wro", 0);

        type = gram.getString("type", "");
        pramaintopic = gram.getString("pramaintopic", "");
        prasubtopic1 = gram.getString("prasubtopic1", "");
        prasubtopic12 = gram.getString("prasubtopic12", "");

        final TextView title = (TextView) findViewById(R.id.tit);
        TextView t=(TextView) findViewById(R.id.txt_back);

        // The title first shows only the session type; the breadcrumb built below replaces it.
        title.setText(""+type);
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        RelativeLayout framebottom=(RelativeLayout) findViewById(R.id.relay_tit);
        // Color.parseColor throws IllegalArgumentException for a missing or malformed string, so
        // the theme colour must already be stored before this screen opens.
        framebottom.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
        LinearLayout framebottom1=(LinearLayout) findViewById(R.id.framebottom);
        framebottom1.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));

        review = gram.getInt("review", 0);

        click = gram.getInt("click", 0);

        recount = gram.getInt("recount", 0);
        recou = gram.getInt("recou", 0);

        gram.getString("dat", "");

        edit = gram.edit();
        // Builds a breadcrumb of the type and topic names, stopping at the deepest non-empty one;
        // with type Test, main topic Tenses and sub-topic Past it reads Test->Tenses->Past.
        if (!prasubtopic12.equals("")) {

            title.setText(type + "->" + pramaintopic + "->" + prasubtopic1 + "->" + prasubtopic12);

        } else if (!prasubtopic1.equals("")) {

            title.setText(type + "->" + pramaintopic + "->" + prasubtopic1);

        } else if (prasubtopic12.equals("") && prasubtopic1.equals("")) {

            title.setText(type + "->" + pramaintopic);

        }
        add=(LinearLayout)findViewById(R.id.linearadd);
        // The "okremove" value switches ads off: the banner area is hidden and no full-screen ad
        // is created, and each later use of interstitialAd sits behind a check of the same flag.
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);

        } else {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adRequest1 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest1);
        }

        LinearLayout framebott=(LinearLayout) findViewById(R.id.framebottom);
        framebott.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
        myDbHelper = new DataBaseHelper(this);
        // The bundled database has to be in place before any query; a failure here is rethrown as
        // an Error, which ends the activity.
        try {
            myDbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException ioe) {
            System.out.println(ioe + "Unable to create database");
            throw new Error("Unable to create database");

        }

        // openDataBase must succeed after createDataBase; its SQLException is passed on unchanged.
        try {
            myDbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException sqle) {
            throw sqle;
        }

        // The wave only appears during an MR or IW countdown; its progress number stays hidden and
        // its animation runs from the start.
        waveProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);
        waveProgress.setShowProgress(false);
        waveProgress.animateWave();
        progress=(ProgressBar)findViewById(R.id.progressbar1);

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

        txtcoques1 = (TextView) findViewById(R.id.txtcoques1);

        txtcoques2 = (TextView) findViewById(R.id.txtcoques2);

        edtcoans1 =(EditText)findViewById(R.id.edtcoans1);

        edtcoans2 =(EditText)findViewById(R.id.edtcoans2);

        btncoopt1 =(Button)findViewById(R.id.btncoopt1);

        btncoopt2 =(Button)findViewById(R.id.btncoopt2);

        btncoopt3 =(Button)findViewById(R.id.btncoopt3);

        btncoopt4 =(Button)findViewById(R.id.btncoopt4);

        btncoopt5 =(Button)findViewById(R.id.btncoopt5);

        btncoopt6 =(Button)findViewById(R.id.btncoopt6);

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

        // Choice buttons and the MF answer hint start hidden; assign shows only what the current
        // question type uses.
        choice1.setVisibility(View.GONE);
        choice2.setVisibility(View.GONE);
        choice3.setVisibility(View.GONE);
        choice4.setVisibility(View.GONE);
        txtmfans.setVisibility(View.INVISIBLE);

        // The MF word buttons go through this activity's onClick, which fills the answer slots.
        btnoption1.setOnClickListener(this);

        btnoption2.setOnClickListener(this);

        btnoption3.setOnClickListener(this);

        btnoption4.setOnClickListener(this);

        // Tags are compared with the tag copied into a slot, so onTouch can find the button that
        // filled that slot.
        btnoption1.setTag(1);

        btnoption2.setTag(2);

        btnoption3.setTag(3);

        btnoption4.setTag(4);

        // Touching a filled MF slot gives its word back; Android only passes touches to the
        // listener of an enabled view, so slots start disabled and onClick enables a slot when it
        // fills it.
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

        // CO option buttons use the same onClick and tags 1 to 6, and their two slots use onTouch
        // in the same way.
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

        // random_topic.minimum is only read and printed here.
        mini = random_topic.minimum;

        System.out.println("" + mini);

        // indpra restarts at zero each time the activity opens; assign adds one for each question
        // it newly marks as shown without an answer.
        sharedPrefAddInt("indpra", 0, mPreferences);
        // A local copy of the click filter decides which query loads the questions and whether
        // this run counts toward today's total.
        int cl =gram.getInt("click",0);

        edit.commit();
        db=myDbHelper.getReadableDatabase();
        // click 1..3 select questions with that attempt state, 4 selects unattempted ones (ques_att 0)
        if (cl == 0) {

            questionCursor = db.rawQuery("select * from questiontable where topic_id =? ORDER BY RANDOM()", new String[]{pratopic_id});
        } else if (cl == 1) {

            questionCursor = db.rawQuery("select * from questiontable where topic_id =? and ques_att='1' ORDER BY RANDOM()", new String[]{pratopic_id});

        } else if (cl == 2) {

            questionCursor = db.rawQuery("select * from questiontable where topic_id =? and ques_att='2' ORDER BY RANDOM()", new String[]{pratopic_id});

        }else if (cl == 3) {

            questionCursor = db.rawQuery("select * from questiontable where topic_id =? and ques_att='3' ORDER BY RANDOM()", new String[]{pratopic_id});

        }else if (cl == 4) {

            questionCursor = db.rawQuery("select * from questiontable where topic_id =? and ques_att='0' ORDER BY RANDOM()", new String[]{pratopic_id});

        }

        // All per-question arrays share the cursor's row count, so one index pos reaches the same
        // question in each of them.
        topics_Id = new String[questionCursor.getCount()];
        uid = new String[questionCursor.getCount()];
        qtype = new String[questionCursor.getCount()];
        header = new String[questionCursor.getCount()];
        questions = new String[questionCursor.getCount()];
        options = new String[questionCursor.getCount()];
        answers = new String[questionCursor.getCount()];
        ques_att = new int[questionCursor.getCount()];
        ans_pos = new String[questionCursor.getCount()];
        right = new int[questionCursor.getCount()];
        rw = new String[questionCursor.getCount()];
        iwrw = new int[questionCursor.getCount()];
        totalquestions = questionCursor.getCount();
        iwstored =new String[totalquestions];
        mrstored= new String[totalquestions];
        mfstored= new String[totalquestions];
        costored= new String[totalquestions];

        // Copies the row's columns by position into the arrays; since each query orders by
        // RANDOM(), pos follows a fresh shuffle on every start.
        for (int i = 0; i < questionCursor.getCount(); i++) {
            questionCursor.moveToPosition(i);
            topics_Id[i] = questionCursor.getString(1);
            uid[i] = questionCursor.getString(2);
            qtype[i] = questionCursor.getString(3);
            header[i] = questionCursor.getString(4);
            questions[i] = questionCursor.getString(5);
            options[i] = questionCursor.getString(6);
            answers[i] = questionCursor.getString(7);
            ques_att[i] = questionCursor.getInt(10);
            ans_pos[i] = questionCursor.getString(11);
            review = gram.getInt("review", 0);
            edit.commit();
            // In review mode right is left at 0 here; assign reads the real value for each
            // question when it shows it.
            if (review == 0) {
                right[i] = questionCursor.getInt(10);
            }
            rw[i] = questionCursor.getString(11);
            // iwrw starts at -1 for every question.
            iwrw[i]= -1;
            iwstored[k]="";
            mrstored[k]="";
            mfstored[k]="";
            costored[k]="";

            System.out.println("ans_pos----:" + rw[i]);
            System.out.println("ques_att----:" + right[i]);
        }

            // Today's date is needed below for the daily count and later for each testreview row.
            cal = Calendar.getInstance();
            sdf = new SimpleDateFormat("dd/MM/yyyy");
            strDate = sdf.format(cal.getTime());
            // On the very first run only, today's date is stored and recou set to 1, so the date
            // check below has a value to compare with.
            if(gram.getInt("recou",0)==0){
                edit.putString("dat", strDate);
                edit.putInt("recou",1);
                edit.commit();
            }

            // a new day resets the daily practice count
            if (!gram.getString("dat", "").equals(strDate)) {
                edit.putString("dat", strDate);
                edit.putInt("recount", 0);
                edit.commit();
            }
            // Only an unfiltered run counts as a new attempt; two full runs today leave recount at
            // 2, and tomorrow's first run resets it to 0 and then raises it to 1.
            if (cl == 0) {
                int recountToday = gram.getInt("recount", 0) + 1;
                edit.putInt("recount", recountToday);
                edit.commit();
            }

            // With no matching questions the activity closes, but only when frame is one of the
            // three known values; any other value leaves the screen open.
            if (totalquestions > 0) {

                        assign();

            } else {

                if (frame.equals("frame1")) {

                    Toast.makeText(this, "no questions", Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                }

                if (frame.equals("frame2")) {

                    Toast.makeText(this, "no questions", Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                }

                if (frame.equals("frame3")) {

                    Toast.makeText(this, "no questions", Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                }
            }

        // Steps back one question; when pos drops below 0, assign puts it back to 0 without
        // redrawing.
        preview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pos--;
                assign();

            }
        });

        // Steps forward; on the last question assign puts pos back to the last index and opens the
        // score dialog.
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pos++;
                assign();

            }
        });
        // The help button only appears when the topic has at least one lesson row in lessontable.
        db=myDbHelper.getReadableDatabase();
        Cursor cur= db.rawQuery("select htmldata from lessontable where cor_id =? ORDER BY RANDOM()",new String[]{pratopic_id});
        cur.moveToPosition(0);
        if (cur.getCount() > 0) {
            doud.setVisibility(View.VISIBLE);
        }else{
            doud.setVisibility(View.INVISIBLE);
        }
        // Opens a full-screen popup showing a random lesson for the topic, or closes it again at
        // once when no lesson row exists.
        doud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View popupView2 = getLayoutInflater().inflate(R.layout.doud, null);

                final PopupWindow misActionSheetPopUpNew = new PopupWindow(popupView2, LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT, true);
                // A background drawable is set so that setOutsideTouchable can close the popup on
                // a tap outside it on older Android versions.
                misActionSheetPopUpNew.setBackgroundDrawable(new BitmapDrawable());
                misActionSheetPopUpNew.setOutsideTouchable(true);
                misActionSheetPopUpNew.setAnimationStyle(R.style.AnimationPopup);
                misActionSheetPopUpNew.showAtLocation(popupView2, Gravity.CENTER, 0, 0);
                WebView wv=(WebView)popupView2.findViewById(R.id.doudweb);
                db = myDbHelper.getReadableDatabase();
                Cursor cur = db.rawQuery("select htmldata from lessontable where cor_id =? ORDER BY RANDOM()", new String[]{pratopic_id});
                cur.moveToPosition(0);
                // The lesson HTML is wrapped in a page with a relative stylesheet link; loading it
                // with the asset folder as base URL resolves that stylesheet from the app's
                // assets, and the print rule hides the page body when printing.
                if (cur.getCount() > 0) {
                    String htm = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head> <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>@media print { body { display:none } } </style>    </head><body>" +
                            cur.getString(0) + "<br><br><br></body>";
                    System.out.println("" + htm);
                    wv.loadDataWithBaseURL("file:///android_asset/", htm, "text/html", "utf-8", null);
                } else {
                    System.out.println("no data");
                    misActionSheetPopUpNew.dismiss();
                }
            }
        });

    }

	/**
	 * to assign the questions and options to the view.
	 */
	public void assign() {
		// Clears the pick counts and cancels any countdown left from the previous question, so a
		// timeout cannot grade a question that is no longer shown.
		cnt1 = 0;
		cnt = 0;
		waveProgress.setVisibility(View.GONE);
		sets =0;
		if (isRunning) {
			waitTimer.cancel();
			isRunning = false;
		}

		// No back arrow on the first question.
		if (pos == 0) {
			preview.setVisibility(View.INVISIBLE);
		} else {
			preview.setVisibility(View.VISIBLE);
		}

		// review is reread here because the score dialog may have changed it since the last call.
		review = gram.getInt("review", 0);
		edit.commit();
		if (pos == totalquestions - 1 && review == 0) {
			next.setVisibility(View.VISIBLE);
		} else {
			next.setVisibility(View.VISIBLE);
		}

		// Answer handlers make both arrows unclickable while their delayed advance is pending;
		// each newly shown question makes them clickable again.
		next.setClickable(true);
		preview.setClickable(true);

		// Range guard: -1 goes back to 0 with the screen left as it was, and totalquestions goes
		// back to the last index and opens the score dialog, e.g. with 10 questions pos 10 becomes
		// 9 and details() runs.
		if (pos < 0) {
			pos = (pos + 1);
			System.out.println("can not move previous");

		} else if (pos >= totalquestions) {
			pos = (pos - 1);
			System.out.println("can not move next");
			details();
		} else {
			// Rereads the row so that right and rw reflect answers saved earlier in this run; most
			// handlers write the database but not these arrays.
			db = myDbHelper.getReadableDatabase();
			Cursor c = db.rawQuery("select * from questiontable where uid='"
					+ uid[pos] + "' " + " ", null);
			c.moveToFirst();
			System.out.println("select * from questiontable where uid='"
					+ uid[pos] + "'");
			right[pos] = c.getInt(c.getColumnIndex("ques_att"));
			rw[pos] = c.getString(c.getColumnIndex("ans_pos"));
			// Questions not yet marked right (1) or wrong (2) get the answering layout; the else
			// branch further down shows stored results instead.
			if ((right[pos] != 1) && (right[pos] != 2)) {

				System.out.println("topic id ----:" + topics_Id[pos]);
				int review1 = gram.getInt("review", 0);
				edit.commit();
				// Showing an unanswered question while answering marks it 3, which details()
				// counts as skipped; a later answer overwrites it with 1 or 2, and a countdown
				// timeout leaves it at 3.
				if (((right[pos] != 1) && (right[pos] != 2)) && review1 == 0) {
					// not yet attempt

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='" + 3
							+ "'" + "where uid='" + uid[pos] + "' ;");
					System.out.println("UPDATE questiontable SET ques_att='"
							+ 3 + "'" + "where uid='" + uid[pos] + "' ;");
					int indpracaount=mPreferences.getInt("indpra", 0)+1;
					sharedPrefAddInt("indpra", indpracaount, mPreferences);

				}

				// Practice sessions never show the clock; a Test shows it only while answering.
				if(type.equals("Practice")){

					time.setVisibility(View.INVISIBLE);

				}else if (type.equals("Test")) {

					review = gram.getInt("review", 0);
					edit.commit();

					if(review==0){

						time.setVisibility(View.VISIBLE);

						// Keeps the clock's elapsed time across stop and start: with base 1000 and
						// now 6000, timeWhenStopped is -5000 and the new base is again 6000 - 5000
						// = 1000, so the display carries on from 0:05.
						timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();

						time.stop();
						time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
						time.start();

					}else {
						time.setVisibility(View.INVISIBLE);
					}
				}

				System.out.println("atten----:" + right[pos]);

				// Empties the MR and IW box container, since these boxes are rebuilt for each
				// question.
				predicate.removeAllViews();
				// A previous CO question's lines, option rows and answer hint are hidden too.
				linercoques.setVisibility(View.GONE);
				linercoques1.setVisibility(View.GONE);
				linercoques2.setVisibility(View.GONE);
				txtmfans.setVisibility(View.GONE);
				linerpredicate.setVisibility(View.VISIBLE);
				// Choice buttons are hidden, reset to the neutral background and made clickable
				// before the type branch shows the ones it needs.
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

				// Counter and bar show the 1-based position: pos 4 of 10 shows 5/10 and fills half
				// the bar.
				txtlevel.setText((pos + 1) + "/" + totalquestions);

				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);

				String queType = qtype[pos];

				// TF uses the first two '$' parts of the options string on choice1 and choice2;
				// the question text is shown as stored.
				if (queType.equals("TF"))
				{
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
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String optionSplit[] = options[pos].split("\\$");
					int option = optionSplit.length;

					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);
					linerquestions.setVisibility(View.VISIBLE);

					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(optionSplit[0]);
					choice2.setText(optionSplit[1]);
					// When reviewing, the choice matching the answer is marked right as soon as
					// the question appears.
					if (review != 0) {
						String answer = answers[pos];
						if (answer.equalsIgnoreCase(choice2.getText().toString()))
						{
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice1.getText().toString()))
						{
							choice1.setBackgroundResource(R.drawable.iw_right);
						}
					}

					// Grades a tap on choice1 while answering: locks all choices and both arrows,
					// marks the button right or wrong, stores ques_att 1 or 2 and ans_pos 1, and
					// moves on after 1.5 s.
					choice1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							review = gram.getInt("review", 0);
							edit.commit();

							if (review == 0) {

								choice1.setClickable(false);
								choice2.setClickable(false);
								choice3.setClickable(false);
								choice4.setClickable(false);

								// The answer is compared ignoring case with the button's visible
								// text, so the options and answers must hold the same wording.
								String ans = answers[pos];

								next.setClickable(false);
								preview.setClickable(false);

								if (ans.equalsIgnoreCase(choice1.getText().toString())) {

									choice1.setBackgroundResource(R.drawable.iw_right);

									// The runnable reads pos when it fires, 1.5 s later, while the
									// database update below runs at once and so still uses the
									// question just answered.
									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											pos = pos + 1;

											assign();
										}
									}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='"
											+ 1
											+ "' "
											+ "where uid='" + uid[pos] + "' ;");
									// A right answer also adds points through storePoints, which
									// only counts each question once per session type.
									storePoints();

								} else {

									choice1.setBackgroundResource(R.drawable.iw_rong);

									// After a wrong tap the other choice is marked right when it
									// matches the answer, so both right and wrong are visible
									// during the delay.
									if (ans.equalsIgnoreCase(choice2.getText().toString())) {

										choice2.setBackgroundResource(R.drawable.iw_right);
									}

									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											pos = pos + 1;

											assign();
										}
									}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='"
											+ 2
											+ "' "
											+ "where uid='" + uid[pos] + "';");

								}

								// ans_pos 1 records that the first button was chosen; the review
								// branch marks that button wrong before marking the correct one
								// right.
								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='"
										+ 1 + "' where uid='" + uid[pos] + "';");

							}

							// Logs the tap to testreview with clickid 1, today's date, today's run
							// count and the deepest topic name; in review mode only this logging
							// runs.
							int grammcount = gram.getInt("recount", 0);

							db = myDbHelper.getWritableDatabase();

							ContentValues newval = new ContentValues();
							newval.put("uid", uid[pos]);
							newval.put("clickid", 1);
							newval.put("date", strDate);
							newval.put("count", grammcount);
							newval.put("testtype", type);
							if (!prasubtopic12.equals("")) {
								newval.put("title", prasubtopic12);
							} else if (!prasubtopic1.equals("")) {
								newval.put("title", prasubtopic1);
							} else if (prasubtopic12.equals("")
									&& prasubtopic1.equals("")) {
								newval.put("title", pramaintopic);
							}
							db.insert("testreview", null, newval);
							System.out.println(uid[pos] + "--" + strDate + "--"
									+ grammcount);
							System.out.println("Data added to testreview table");

							// The handle is closed here, which is why the next use asks the helper
							// for it again.
							db.close();

						}

					});
					// Same grading as choice1 for the second button: ans_pos and clickid are 2,
					// and choice1 is the one marked right after a wrong tap.
					choice2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							review = gram.getInt("review", 0);
							edit.commit();

							if (review == 0) {

								choice1.setClickable(false);
								choice2.setClickable(false);
								choice3.setClickable(false);
								choice4.setClickable(false);

								String ans = answers[pos];

								next.setClickable(false);
								preview.setClickable(false);

								if (ans.equalsIgnoreCase(choice2.getText().toString())) {

									choice2.setBackgroundResource(R.drawable.iw_right);

									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											pos = pos + 1;

											assign();
										}
									}, 1500);
									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='"
											+ 1
											+ "' "
											+ "where uid='" + uid[pos] + "' ;");
									storePoints();

								} else {

									choice2.setBackgroundResource(R.drawable.iw_rong);

									if (ans.equalsIgnoreCase(choice1.getText().toString())) {

										choice1.setBackgroundResource(R.drawable.iw_right);
									}

									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											pos = pos + 1;

											assign();
										}
									}, 1500);

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ques_att='"
											+ 2
											+ "' "
											+ "where uid='" + uid[pos] + "';");

								}

								db = myDbHelper.getWritableDatabase();
								db.execSQL("UPDATE questiontable SET ans_pos='"
										+ 2 + "' where uid='" + uid[pos] + "';");

							}

							int grammcount = gram.getInt("recount", 0);

							db = myDbHelper.getWritableDatabase();

							ContentValues newval = new ContentValues();
							newval.put("uid", uid[pos]);
							newval.put("clickid", 2);
							newval.put("date", strDate);
							newval.put("count", grammcount);
							newval.put("testtype", type);
							if (!prasubtopic12.equals("")) {
								newval.put("title", prasubtopic12);
							} else if (!prasubtopic1.equals("")) {
								newval.put("title", prasubtopic1);
							} else if (prasubtopic12.equals("")
									&& prasubtopic1.equals("")) {
								newval.put("title", pramaintopic);
							}
							db.insert("testreview", null, newval);
							System.out.println(uid[pos] + "--" + strDate + "--"
									+ grammcount);
							System.out.println("Data added to testreview table");

							db.close();

						}

					});

				} else if (queType.equals("MC"))
				{

					// MC shows two or four choices according to how many '$' parts the options
					// string has; any other count leaves every choice hidden.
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
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);

					String optionSplit[] = options[pos].split("\\$");
					int option = optionSplit.length;
					// An empty question text hides the question line, so an MC item can consist of
					// a header and choices only.
					int question=questions[pos].length();

					linerpredicate.setVisibility(View.GONE);

					if (option == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						if(question>0){
							linerquestions.setVisibility(View.VISIBLE);
						}else{
							linerquestions.setVisibility(View.GONE);
						}

						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(optionSplit[0]);
						choice2.setText(optionSplit[1]);
						if (review != 0) {
							String answer = answers[pos];
							if (answer.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1.getText()
									.toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Grades choice1 of a two-option MC question exactly as in TF: lock, mark,
						// store ques_att and ans_pos 1, then advance after 1.5 s.
						choice1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review = gram.getInt("review", 0);
								edit.commit();

								if (review == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);

									final String ans = answers[pos];

									next.setClickable(false);
									preview.setClickable(false);

									if (ans.equalsIgnoreCase(choice1.getText()
											.toString())) {

										choice1.setBackgroundResource(R.drawable.iw_right);

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
										storePoints();

									} else {

										choice1.setBackgroundResource(R.drawable.iw_rong);

										if (ans.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='"
											+ 1
											+ "' "
											+ "where uid='"
											+ uid[pos]
											+ "';");

								}


									// This logging sits after the answering block, so it runs on
									// every tap, including in review mode.
									int grammcount = gram.getInt("recount", 0);

									db = myDbHelper.getWritableDatabase();

									ContentValues newval = new ContentValues();
									newval.put("uid", uid[pos]);
									newval.put("clickid", 1);
									newval.put("date", strDate);
									newval.put("count", grammcount);
									newval.put("testtype", type);
									if (!prasubtopic12.equals("")) {
										newval.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										newval.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										newval.put("title", pramaintopic);
									}
									db.insert("testreview", null, newval);
									System.out.println(uid[pos] + "--"
											+ strDate + "--" + grammcount);
									System.out.println("Data added to testreview table");

									db.close();

							}

						});
						// Second button of the two-option MC case; it stores ans_pos and clickid
						// 2.
						choice2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review = gram.getInt("review", 0);
								edit.commit();

								if (review == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);

									String ans = answers[pos];

									next.setClickable(false);
									preview.setClickable(false);

									if (ans.equalsIgnoreCase(choice2.getText()
											.toString())) {

										choice2.setBackgroundResource(R.drawable.iw_right);

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
										storePoints();

									} else {

										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (ans.equalsIgnoreCase(choice1
												.getText().toString())) {
											choice1.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='"
											+ 2
											+ "' "
											+ "where uid='"
											+ uid[pos]
											+ "';");

								}

								int grammcount = gram.getInt("recount", 0);

								db = myDbHelper.getWritableDatabase();

								ContentValues newval = new ContentValues();
								newval.put("uid", uid[pos]);
								newval.put("clickid", 2);
								newval.put("date", strDate);
								newval.put("count", grammcount);
								newval.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									newval.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									newval.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									newval.put("title", pramaintopic);
								}
								db.insert("testreview", null, newval);
								System.out.println(uid[pos] + "--"
										+ strDate + "--" + grammcount);
								System.out.println("Data added to testreview table");

								db.close();

							}

						});

					} else if (option == 4) {
						// Four-option MC: both rows of choices are shown and each button takes one
						// '$' part in order.
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);
						if(question>0){
						linerquestions.setVisibility(View.VISIBLE);
						}else{
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(optionSplit[0]);
						choice2.setText(optionSplit[1]);
						choice3.setText(optionSplit[2]);
						choice4.setText(optionSplit[3]);

						// In review mode the first choice whose text matches the answer, checked
						// in the order 2, 1, 3, 4, is marked right up front.
						if (review != 0) {
							String answer = answers[pos];
							if (answer.equalsIgnoreCase(choice2.getText()
									.toString())) {
								choice2.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice1.getText()
									.toString())) {
								choice1.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice3.getText()
									.toString())) {
								choice3.setBackgroundResource(R.drawable.iw_right);
							} else if (answer.equalsIgnoreCase(choice4.getText()
									.toString())) {
								choice4.setBackgroundResource(R.drawable.iw_right);
							}
						}
						// Grades choice1 of a four-option question; the lock, the 1.5 s advance
						// and the ques_att values follow the two-option case.
						choice1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								review = gram.getInt("review", 0);
								edit.commit();

								if (review == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);

									final String ans = answers[pos];

									next.setClickable(false);
									preview.setClickable(false);
									if (ans.equalsIgnoreCase(choice1.getText()
											.toString())) {

										choice1.setBackgroundResource(R.drawable.iw_right);

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
											  pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");
										storePoints();

									} else {

										// After a wrong tap, the first of the other choices whose
										// text matches the answer is marked right.
										choice1.setBackgroundResource(R.drawable.iw_rong);

										if (ans.equalsIgnoreCase(choice2
												.getText().toString())) {

											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (ans.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (ans.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='"
											+ 1
											+ "' "
											+ "where uid='"
											+ uid[pos]
											+ "';");

								}

								int grammcount = gram.getInt("recount", 0);

								db = myDbHelper.getWritableDatabase();

								ContentValues newval = new ContentValues();
								newval.put("uid", uid[pos]);
								newval.put("clickid", 1);
								newval.put("date", strDate);
								newval.put("count", grammcount);
								newval.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									newval.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									newval.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									newval.put("title", pramaintopic);
								}
								db.insert("testreview", null, newval);
								System.out.println(uid[pos] + "--"
										+ strDate + "--" + grammcount);
								System.out.println("Data added to testreview table");

								db.close();
							}

						});
						// Second of four buttons; stores ans_pos and clickid 2 and marks 1, 3 or 4
						// right after a wrong tap.
						choice2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review = gram.getInt("review", 0);
								edit.commit();

								if (review == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);

									String ans = answers[pos];

									next.setClickable(false);
									preview.setClickable(false);

									if (ans.equalsIgnoreCase(choice2.getText()
											.toString())) {

										choice2.setBackgroundResource(R.drawable.iw_right);

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
													pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
										storePoints();

									} else {
										choice2.setBackgroundResource(R.drawable.iw_rong);

										if (ans.equalsIgnoreCase(choice1
												.getText().toString())) {

											choice1.setBackgroundResource(R.drawable.iw_right);

										} else if (ans.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										} else if (ans.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
													pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
														+ "';");

									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='"
											+ 2
											+ "' "
											+ "where uid='"
											+ uid[pos]
											+ "';");

								}

								int grammcount = gram.getInt("recount", 0);

								db = myDbHelper.getWritableDatabase();

								ContentValues newval = new ContentValues();
								newval.put("uid", uid[pos]);
								newval.put("clickid", 2);
								newval.put("date", strDate);
								newval.put("count", grammcount);
								newval.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									newval.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									newval.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									newval.put("title", pramaintopic);
								}
								db.insert("testreview", null, newval);
								System.out.println(uid[pos] + "--"
										+ strDate + "--" + grammcount);
								System.out.println("Data added to testreview table");

								db.close();
							}

						});
						// Third of four buttons; stores ans_pos and clickid 3 and marks 1, 2 or 4
						// right after a wrong tap.
						choice3.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								review = gram.getInt("review", 0);
								edit.commit();

								if (review == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);

									String ans = answers[pos];

									next.setClickable(false);
									preview.setClickable(false);

									if (ans.equalsIgnoreCase(choice3.getText()
											.toString())) {

										choice3.setBackgroundResource(R.drawable.iw_right);

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
														pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
										storePoints();

									} else {
										choice3.setBackgroundResource(R.drawable.iw_rong);

										if (ans.equalsIgnoreCase(choice1
												.getText().toString())) {

											choice1.setBackgroundResource(R.drawable.iw_right);

										} else if (ans.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (ans.equalsIgnoreCase(choice4
												.getText().toString())) {
											choice4.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
													pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
														+ "';");

									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='"
											+ 3
											+ "' "
											+ "where uid='"
											+ uid[pos]
											+ "';");

								}

								int grammcount = gram.getInt("recount", 0);

								db = myDbHelper.getWritableDatabase();

								ContentValues newval = new ContentValues();
								newval.put("uid", uid[pos]);
								newval.put("clickid", 3);
								newval.put("date", strDate);
								newval.put("count", grammcount);
								newval.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									newval.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									newval.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									newval.put("title", pramaintopic);
								}
								db.insert("testreview", null, newval);
								System.out.println(uid[pos] + "--"
										+ strDate + "--" + grammcount);
								System.out.println("Data added to testreview table");

								db.close();

							}

						});
						// Fourth of four buttons; stores ans_pos and clickid 4 and marks 1, 2 or 3
						// right after a wrong tap.
						choice4.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								review = gram.getInt("review", 0);
								edit.commit();

								if (review == 0) {

									choice1.setClickable(false);
									choice2.setClickable(false);
									choice3.setClickable(false);
									choice4.setClickable(false);

									String ans = answers[pos];

									next.setClickable(false);
									preview.setClickable(false);

									if (ans.equalsIgnoreCase(choice4.getText()
											.toString())) {

										choice4.setBackgroundResource(R.drawable.iw_right);

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
														pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "' ;");
										storePoints();

									} else {
										choice4.setBackgroundResource(R.drawable.iw_rong);

										if (ans.equalsIgnoreCase(choice1
												.getText().toString())) {

											choice1.setBackgroundResource(R.drawable.iw_right);

										} else if (ans.equalsIgnoreCase(choice2
												.getText().toString())) {
											choice2.setBackgroundResource(R.drawable.iw_right);
										} else if (ans.equalsIgnoreCase(choice3
												.getText().toString())) {
											choice3.setBackgroundResource(R.drawable.iw_right);
										}

										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
														pos = pos + 1;

												assign();
											}
										}, 1500);

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ques_att='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
														+ "';");

									}

									db = myDbHelper.getWritableDatabase();
									db.execSQL("UPDATE questiontable SET ans_pos='"
											+ 4
											+ "' "
											+ "where uid='"
											+ uid[pos]
											+ "';");

								}

								int grammcount = gram.getInt("recount", 0);

								db = myDbHelper.getWritableDatabase();

								ContentValues newval = new ContentValues();
								newval.put("uid", uid[pos]);
								newval.put("clickid", 4);
								newval.put("date", strDate);
								newval.put("count", grammcount);
								newval.put("testtype", type);
								if (!prasubtopic12.equals("")) {
									newval.put("title", prasubtopic12);
								} else if (!prasubtopic1.equals("")) {
									newval.put("title", prasubtopic1);
								} else if (prasubtopic12.equals("")
										&& prasubtopic1.equals("")) {
									newval.put("title", pramaintopic);
								}
								db.insert("testreview", null, newval);
								System.out.println(uid[pos] + "--"
										+ strDate + "--" + grammcount);
								System.out.println("Data added to testreview table");

								db.close();

							}

						});

					}

				} else if (queType.equals("MR"))
				{

					// MR turns each '$' part of the question text into a check box; the learner
					// picks as many boxes as the answer has '$' parts.
					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);

					linerquestions.setVisibility(View.GONE);

					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					String optionSplit[] = questions[pos].split("\\$");
					final int que = optionSplit.length;

					System.out.println("IW----Questions lenth----:"+que);
					String ansSplit[] = answers[pos].split("\\$");
					final int answ=ansSplit.length;

					txtheader.setText(header[pos]);

					review = gram.getInt("review", 0);
					edit.commit();
					// sets 1 makes a countdown timeout call mr_correct1.
					sets=1;

					but1 = new CheckBox[100];

					// -1 marks a box not picked; a picked box holds its own index, so
					// ansClicked[2] is 2 once box 2 is picked.
					final int[] ansClicked = new int[que];

					// The countdown starts as soon as an MR question is shown while answering.
					if (review == 0) {
						if (!isRunning) {

							timeenew(que,ansClicked,answ,ansSplit,optionSplit);

							waveProgress.setVisibility(View.VISIBLE);

						}
					}

					for (int i = 0; i < que; i++) {
						ansClicked[i] = -1;
						but1[i] = new CheckBox(practice.this);
						but1[i].setText(" " + optionSplit[i]);
						but1[i].setTag(i);

						but1[i].setTextColor(Color.BLACK);

						but1[i]
								.setBackgroundResource(R.drawable.defaulshape);
						but1[i].setBackgroundColor(Color.TRANSPARENT);
						but1[i].setButtonDrawable(R.drawable.transparentshape);

						but1[i].setChecked(false);
						// The activity listener set here is replaced just below while answering;
						// in review mode it stays, and onClick ignores MR boxes.
						but1[i].setOnClickListener(this);
						predicate.addView(but1[i]);
						str1="";
						if (review == 0) {

							but1[i]
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {

											// Each tap cancels the countdown; a new pick starts it
											// again, so every pick gives a fresh 10 s.
											if (isRunning) {
												waitTimer.cancel();
												isRunning = false;
											}

											int tag = (Integer) v.getTag();

											if (ansClicked[tag] == -1) {

												if (!isRunning) {

													timeenew(que,ansClicked,answ,ansSplit,optionSplit);

													waveProgress.setVisibility(View.VISIBLE);

												}

											System.out.println("IW Ans Le-----"+answ);

											// Counts the pick and appends ",tag" to str1, so picks
											// 1 then 3 give ",1,3".
											cnt1++;
											System.out.println("cnt----"+cnt1);
											System.out.println("iw tag----" + tag);
											str1 = str1 + "," + tag;

											ansClicked[tag] = tag;
											but1[((Integer) v
													.getTag()).intValue()]
													.setBackgroundResource(R.drawable.iw_click);

											System.out
													.println("MR------but"
															+ but1[((Integer) v
																	.getTag()).intValue()]
																	.toString());

											System.out
													.println("MR------butclick"
															+ but1[tag]
																	.toString());

											// Grading starts once the pick count equals the number
											// of answer parts; with answers "b$d" the second pick
											// locks every box and calls mr_correct.
											if (cnt1 == answ) {

												for (int i = 0; i < que; i++) {
													but1[i].setEnabled(false);
												}

												cnt1=0;

												next.setClickable(false);
												preview.setClickable(false);

												waveProgress.setVisibility(View.GONE);

												waitTimer.cancel();
											    isRunning = false;

												mr_correct(que, ansClicked,answ, ansSplit,optionSplit);

											}

										} else {

											// A second tap on a picked box unpicks it: its
											// background is cleared, the count drops and its index
											// leaves str1; the countdown cancelled above is not
											// started again.
											but1[((Integer) v
													.getTag()).intValue()]
													.setBackgroundResource(R.drawable.transparentshape);

											cnt1=cnt1-1;
											ansClicked[tag] = -1;
											str1 = Utility.dropTag(str1, tag);

										}

									}});

						}
						else  {
							for (int j = 0; j < que; j++) {
								System.out.println("i = " + j);
								if(ansClicked[j]==-1)
								{
									for (int k = 0; k < answ; k++)
									{
										if (optionSplit[j].equals(ansSplit[k])) {
											but1[j].setTextColor(Color
													.parseColor("#5BDB6B"));
										}
									}
								}
							}
						}
					}

				}
				 else if (queType.equals("FB")) {

						// FB shows the question with each '$' replaced by a space and grades two
						// or four choices exactly as MC does.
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
						predicate.setVisibility(View.GONE);
						linerpredicate.setVisibility(View.GONE);
						linerquestions.setVisibility(View.VISIBLE);
						String optionSplit[] = options[pos].split("\\$");
						int option = optionSplit.length;

						if (option == 2) {

							choice1.setVisibility(View.VISIBLE);
							choice2.setVisibility(View.VISIBLE);
							framechoice1.setVisibility(View.VISIBLE);

							txtheader.setText(header[pos]);

							String quesstion = questions[pos].replace("$", " ");

							txtquestion.setText( quesstion);
							choice1.setText(optionSplit[0]);
							choice2.setText(optionSplit[1]);
							if (review != 0) {
								String answer = answers[pos];
								if (answer.equalsIgnoreCase(choice2.getText()
										.toString())) {
									choice2.setBackgroundResource(R.drawable.iw_right);
								} else if (answer.equalsIgnoreCase(choice1
										.getText().toString())) {
									choice1.setBackgroundResource(R.drawable.iw_right);
								}
							}
							// Grades choice1 of a two-option FB question: lock, mark, store
							// ques_att and ans_pos 1, then advance after 1.5 s.
							choice1.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									review = gram.getInt("review", 0);
									edit.commit();

									if (review == 0) {

										choice1.setClickable(false);
										choice2.setClickable(false);
										choice3.setClickable(false);
										choice4.setClickable(false);

										String ans = answers[pos];

										next.setClickable(false);
										preview.setClickable(false);

										if (ans.equalsIgnoreCase(choice1.getText()
												.toString())) {

											choice1.setBackgroundResource(R.drawable.iw_right);

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
																pos = pos + 1;

													assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 1
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "' ;");
											storePoints();

										} else {

											choice1.setBackgroundResource(R.drawable.iw_rong);

											if (ans.equalsIgnoreCase(choice2
													.getText().toString())) {
												choice2.setBackgroundResource(R.drawable.iw_right);
											}

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
													pos = pos + 1;

													assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 2
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "';");

										}

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ans_pos='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									int grammcount = gram.getInt("recount", 0);

									db = myDbHelper.getWritableDatabase();

									ContentValues newval = new ContentValues();
									newval.put("uid", uid[pos]);
									newval.put("clickid", 1);
									newval.put("date", strDate);
									newval.put("count", grammcount);
									newval.put("testtype", type);
									if (!prasubtopic12.equals("")) {
										newval.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										newval.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										newval.put("title", pramaintopic);
									}
									db.insert("testreview", null, newval);
									System.out.println(uid[pos] + "--"
											+ strDate + "--" + grammcount);
									System.out.println("Data added to testreview table");

									db.close();

								}

							});
							// Second button of the two-option FB case; it stores ans_pos and
							// clickid 2.
							choice2.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									review = gram.getInt("review", 0);
									edit.commit();

									if (review == 0) {

										choice1.setClickable(false);
										choice2.setClickable(false);
										choice3.setClickable(false);
										choice4.setClickable(false);

										String ans = answers[pos];

										next.setClickable(false);
										preview.setClickable(false);

										if (ans.equalsIgnoreCase(choice2.getText()
												.toString())) {

											choice2.setBackgroundResource(R.drawable.iw_right);

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
														pos = pos + 1;

													assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 1
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "' ;");
											storePoints();

										} else {

											choice2.setBackgroundResource(R.drawable.iw_rong);

											if (ans.equalsIgnoreCase(choice1
													.getText().toString())) {

												choice1.setBackgroundResource(R.drawable.iw_right);
											}

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
														pos = pos + 1;

													assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 2
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "';");

										}

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ans_pos='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									int grammcount = gram.getInt("recount", 0);

									db = myDbHelper.getWritableDatabase();

									ContentValues newval = new ContentValues();
									newval.put("uid", uid[pos]);
									newval.put("clickid", 2);
									newval.put("date", strDate);
									newval.put("count", grammcount);
									newval.put("testtype", type);
									if (!prasubtopic12.equals("")) {
										newval.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										newval.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										newval.put("title", pramaintopic);
									}
									db.insert("testreview", null, newval);
									System.out.println(uid[pos] + "--"
											+ strDate + "--" + grammcount);
									System.out.println("Data added to testreview table");

									db.close();

								}

							});

						} else if (option == 4) {
							// Four-option FB: both rows of choices are shown and each button takes
							// one '$' part in order.
							choice1.setVisibility(View.VISIBLE);
							choice2.setVisibility(View.VISIBLE);
							choice3.setVisibility(View.VISIBLE);
							choice4.setVisibility(View.VISIBLE);

							framechoice1.setVisibility(View.VISIBLE);
							framechoice3.setVisibility(View.VISIBLE);
							linerquestions.setVisibility(View.VISIBLE);

							txtheader.setText(header[pos]);

							String quesstion = questions[pos].replace("$", " ");

							txtquestion.setText( quesstion);
							choice1.setText(optionSplit[0]);
							choice2.setText(optionSplit[1]);
							choice3.setText(optionSplit[2]);
							choice4.setText(optionSplit[3]);

							if (review != 0) {
								String answer = answers[pos];
								if (answer.equalsIgnoreCase(choice2.getText()
										.toString())) {
									choice2.setBackgroundResource(R.drawable.iw_right);
								} else if (answer.equalsIgnoreCase(choice1
										.getText().toString())) {
									choice1.setBackgroundResource(R.drawable.iw_right);
								} else if (answer.equalsIgnoreCase(choice3
										.getText().toString())) {
									choice3.setBackgroundResource(R.drawable.iw_right);
								} else if (answer.equalsIgnoreCase(choice4
										.getText().toString())) {
									choice4.setBackgroundResource(R.drawable.iw_right);
								}
							}
							// Grades choice1 of a four-option FB question, marking the matching
							// other choice right after a wrong tap.
							choice1.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									review = gram.getInt("review", 0);
									edit.commit();

									if (review == 0) {

										choice1.setClickable(false);
										choice2.setClickable(false);
										choice3.setClickable(false);
										choice4.setClickable(false);

										String ans = answers[pos];

										next.setClickable(false);
										preview.setClickable(false);
										if (ans.equalsIgnoreCase(choice1.getText()
												.toString())) {

											choice1.setBackgroundResource(R.drawable.iw_right);

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
															pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 1
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "' ;");
											storePoints();

										} else {

											choice1.setBackgroundResource(R.drawable.iw_rong);

											if (ans.equalsIgnoreCase(choice2
													.getText().toString())) {

												choice2.setBackgroundResource(R.drawable.iw_right);
											} else if (ans.equalsIgnoreCase(choice3
													.getText().toString())) {
												choice3.setBackgroundResource(R.drawable.iw_right);
											} else if (ans.equalsIgnoreCase(choice4
													.getText().toString())) {
												choice4.setBackgroundResource(R.drawable.iw_right);
											}

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
													pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 2
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "';");

										}

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ans_pos='"
												+ 1
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									int grammcount = gram.getInt("recount", 0);

									db = myDbHelper.getWritableDatabase();

									ContentValues newval = new ContentValues();
									newval.put("uid", uid[pos]);
									newval.put("clickid", 1);
									newval.put("date", strDate);
									newval.put("count", grammcount);
									newval.put("testtype", type);
									if (!prasubtopic12.equals("")) {
										newval.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										newval.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										newval.put("title", pramaintopic);
									}
									db.insert("testreview", null, newval);
									System.out.println(uid[pos] + "--"
											+ strDate + "--" + grammcount);
									System.out.println("Data added to testreview table");

									db.close();

								}

							});
							// Second of four FB buttons; ans_pos and clickid 2.
							choice2.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									review = gram.getInt("review", 0);
									edit.commit();

									if (review == 0) {

										choice1.setClickable(false);
										choice2.setClickable(false);
										choice3.setClickable(false);
										choice4.setClickable(false);

										String ans = answers[pos];

										next.setClickable(false);
										preview.setClickable(false);

										if (ans.equalsIgnoreCase(choice2.getText()
												.toString())) {

											choice2.setBackgroundResource(R.drawable.iw_right);

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
															pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 1
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "' ;");
											storePoints();

										} else {
											choice2.setBackgroundResource(R.drawable.iw_rong);

											if (ans.equalsIgnoreCase(choice1
													.getText().toString())) {

												choice1.setBackgroundResource(R.drawable.iw_right);

											} else if (ans.equalsIgnoreCase(choice3
													.getText().toString())) {
												choice3.setBackgroundResource(R.drawable.iw_right);
											} else if (ans.equalsIgnoreCase(choice4
													.getText().toString())) {
												choice4.setBackgroundResource(R.drawable.iw_right);
											}

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
														pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 2
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "';");

										}

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ans_pos='"
												+ 2
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									int grammcount = gram.getInt("recount", 0);

									db = myDbHelper.getWritableDatabase();

									ContentValues newval = new ContentValues();
									newval.put("uid", uid[pos]);
									newval.put("clickid", 2);
									newval.put("date", strDate);
									newval.put("count", grammcount);
									newval.put("testtype", type);
									if (!prasubtopic12.equals("")) {
										newval.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										newval.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										newval.put("title", pramaintopic);
									}
									db.insert("testreview", null, newval);
									System.out.println(uid[pos] + "--"
											+ strDate + "--" + grammcount);
									System.out.println("Data added to testreview table");

									db.close();

								}

							});
							// Third of four FB buttons; ans_pos and clickid 3.
							choice3.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									review = gram.getInt("review", 0);
									edit.commit();

									if (review == 0) {

										choice1.setClickable(false);
										choice2.setClickable(false);
										choice3.setClickable(false);
										choice4.setClickable(false);

										String ans = answers[pos];

										next.setClickable(false);
										preview.setClickable(false);

										if (ans.equalsIgnoreCase(choice3.getText()
												.toString())) {

											choice3.setBackgroundResource(R.drawable.iw_right);

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
															pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 1
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "' ;");
											storePoints();

										} else {
											choice3.setBackgroundResource(R.drawable.iw_rong);

											if (ans.equalsIgnoreCase(choice1
													.getText().toString())) {

												choice1.setBackgroundResource(R.drawable.iw_right);

											} else if (ans.equalsIgnoreCase(choice2
													.getText().toString())) {
												choice2.setBackgroundResource(R.drawable.iw_right);
											} else if (ans.equalsIgnoreCase(choice4
													.getText().toString())) {
												choice4.setBackgroundResource(R.drawable.iw_right);
											}

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
														pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 2
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "';");

										}

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ans_pos='"
												+ 3
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									int grammcount = gram.getInt("recount", 0);

									db = myDbHelper.getWritableDatabase();

									ContentValues newval = new ContentValues();
									newval.put("uid", uid[pos]);
									newval.put("clickid", 3);
									newval.put("date", strDate);
									newval.put("count", grammcount);
									newval.put("testtype", type);
									if (!prasubtopic12.equals("")) {
										newval.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										newval.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										newval.put("title", pramaintopic);
									}
									db.insert("testreview", null, newval);
									System.out.println(uid[pos] + "--"
											+ strDate + "--" + grammcount);
									System.out.println("Data added to testreview table");

									db.close();

								}

							});
							// Fourth of four FB buttons; ans_pos and clickid 4.
							choice4.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									review = gram.getInt("review", 0);
									edit.commit();

									if (review == 0) {

										choice1.setClickable(false);
										choice2.setClickable(false);
										choice3.setClickable(false);
										choice4.setClickable(false);

										String ans = answers[pos];

										next.setClickable(false);
										preview.setClickable(false);

										if (ans.equalsIgnoreCase(choice4.getText()
												.toString())) {

											choice4.setBackgroundResource(R.drawable.iw_right);

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
														pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 1
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "' ;");
											storePoints();

										} else {
											choice4.setBackgroundResource(R.drawable.iw_rong);

											if (ans.equalsIgnoreCase(choice1
													.getText().toString())) {

												choice1.setBackgroundResource(R.drawable.iw_right);

											} else if (ans.equalsIgnoreCase(choice2
													.getText().toString())) {
												choice2.setBackgroundResource(R.drawable.iw_right);
											} else if (ans.equalsIgnoreCase(choice3
													.getText().toString())) {
												choice3.setBackgroundResource(R.drawable.iw_right);
											}

											new Handler().postDelayed(new Runnable() {

												@Override
												public void run() {
														pos = pos + 1;

												    assign();
												}
											}, 1500);

											db = myDbHelper.getWritableDatabase();
											db.execSQL("UPDATE questiontable SET ques_att='"
													+ 2
													+ "' "
													+ "where uid='"
													+ uid[pos]
															+ "';");

										}

										db = myDbHelper.getWritableDatabase();
										db.execSQL("UPDATE questiontable SET ans_pos='"
												+ 4
												+ "' "
												+ "where uid='"
												+ uid[pos]
												+ "';");

									}

									int grammcount = gram.getInt("recount", 0);

									db = myDbHelper.getWritableDatabase();

									ContentValues newval = new ContentValues();
									newval.put("uid", uid[pos]);
									newval.put("clickid", 4);
									newval.put("date", strDate);
									newval.put("count", grammcount);
									newval.put("testtype", type);
									if (!prasubtopic12.equals("")) {
										newval.put("title", prasubtopic12);
									} else if (!prasubtopic1.equals("")) {
										newval.put("title", prasubtopic1);
									} else if (prasubtopic12.equals("")
											&& prasubtopic1.equals("")) {
										newval.put("title", pramaintopic);
									}
									db.insert("testreview", null, newval);
									System.out.println(uid[pos] + "--"
											+ strDate + "--" + grammcount);
									System.out.println("Data added to testreview table");

									db.close();

								}

							});

						}

					} else if (queType.equals("IW"))
				 {

						// IW builds its boxes like MR but in the but array, with sets 2, the cnt
						// counter and the str pick string.
						frameq.setVisibility(View.GONE);
						frameques1.setVisibility(View.GONE);
						frameques2.setVisibility(View.GONE);
						frameques3.setVisibility(View.GONE);
						frameques4.setVisibility(View.GONE);
						frameoption1.setVisibility(View.GONE);
						frameoption2.setVisibility(View.GONE);

						linerquestions.setVisibility(View.GONE);
						predicate.setVisibility(View.VISIBLE);
						linerpredicate.setVisibility(View.VISIBLE);

						String optionSplit[] = questions[pos].split("\\$");
						final int que = optionSplit.length;

						System.out.println("IW----Questions lenth----:"+que);
						String ansSplit[] = answers[pos].split("\\$");
						final int answ=ansSplit.length;
						System.out.println("IW Ans Le-----"+answ);

						txtheader.setText(header[pos]);

						review = gram.getInt("review", 0);
						edit.commit();
                       // sets 2 makes a countdown timeout call iw_correct1.
                       sets=2;
						but = new CheckBox[100];
						final int ansClicked[]=new int[que];

						// The countdown starts as soon as an IW question is shown while answering.
						if (review == 0) {
							if (!isRunning) {

								timeenew(que,ansClicked,answ,ansSplit,optionSplit);

								waveProgress.setVisibility(View.VISIBLE);
							}
						}

						for (int i = 0; i < que; i++) {
							ansClicked[i]=-1;
							but[i] = new CheckBox(practice.this);
							but[i].setText(" " + optionSplit[i]);
							but[i].setTag(i);

							but[i].setTextColor(Color.BLACK);

							but[i]
									.setBackgroundResource(R.drawable.defaulshape);
							but[i].setBackgroundColor(Color.TRANSPARENT);
							but[i].setButtonDrawable(R.drawable.transparentshape);

							but[i].setChecked(false);
							but[i].setOnClickListener(this);
							predicate.addView(but[i]);
							str="";

							if (review == 0) {

								but[i]
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {

												// Unlike MR, every tap on an IW box, pick or unpick,
												// starts a fresh 10 s countdown.
												if (isRunning) {
													waitTimer.cancel();
													isRunning = false;
												}

												if (!isRunning) {

													timeenew(que,ansClicked,answ,ansSplit,optionSplit);

								               	waveProgress.setVisibility(View.VISIBLE);
												}

												int tag = (Integer) v.getTag();

												if (ansClicked[tag] == -1) {

												but[((Integer) v.getTag())
														.intValue()]
														.setBackgroundResource(R.drawable.iw_click);
												cnt++;
												System.out.println("IW tag----" + tag);
												str = str + "," + tag;
												System.out.println("iw stored----" + str);

												ansClicked[tag] = tag;
												System.out
														.println("Iw------but"
																+ but[((Integer) v
																		.getTag()).intValue()]
																		.toString());

												System.out
														.println("IW------butclick"
																+ but[tag]
																		.toString());

												// Grading starts once the pick count equals the
												// number of answer parts: every box is locked, the
												// arrows stop working and iw_correct colours and
												// saves the picks.
												if (cnt == answ) {

													for (int i = 0; i < que; i++) {
														but[i].setEnabled(false);
													}

													cnt=0;

													next.setClickable(false);
													preview.setClickable(false);

													waveProgress.setVisibility(View.GONE);

													waitTimer.cancel();
												    isRunning = false;

													iw_correct(que, ansClicked,answ, ansSplit,optionSplit);

												}

											} else  {

												// A second tap unpicks the box, lowers the count and
												// rebuilds str without that index.
												but[((Integer) v
														.getTag()).intValue()]
														.setBackgroundResource(R.drawable.transparentshape);
												cnt--;

												ansClicked[tag] = -1;
												str = Utility.dropTag(str, tag);

											}

										}

									});

							}

							else {
								for (int j = 0; j < que; j++) {
									System.out.println("i = " + j);
									if(ansClicked[j]==-1)
									{
										for (int k = 0; k < answ; k++)
										{
											if (optionSplit[j].equals(ansSplit[k])) {
												but[j].setTextColor(Color
														.parseColor("#5BDB6B"));
											}
										}
									}
								}
							}
						}

					} else if (queType.equals("MF")) {

						// MF shows four question parts beside four answer slots and four word
						// buttons; the question and options strings must each split into at least
						// four '$' parts.
						linercoques.setVisibility(View.GONE);
						linercoques1.setVisibility(View.GONE);
						linercoques2.setVisibility(View.GONE);

						linercoans.setVisibility(View.GONE);
						predicate.setVisibility(View.GONE);
						linerpredicate.setVisibility(View.GONE);
						framechoice1.setVisibility(View.GONE);
						framechoice3.setVisibility(View.GONE);
						linerquestions.setVisibility(View.GONE);
						predicate.setVisibility(View.GONE);
						linerpredicate.setVisibility(View.GONE);

						String optionSplit[] = options[pos].split("\\$");
						int option = optionSplit.length;
						System.out.println("mf------"+option);
						String queSplit[] = questions[pos].split("\\$");
						final int que=queSplit.length;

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
						// Slots are emptied and their tags cleared, because onClick treats empty
						// text as a free slot and onTouch matches the tag to a button.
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

						btnques1.setText(queSplit[0]);
						btnques2.setText(queSplit[1]);
						btnques3.setText(queSplit[2]);
						btnques4.setText(queSplit[3]);

						btnoption1.setText(optionSplit[0]);
						btnoption2.setText(optionSplit[1]);
						btnoption3.setText(optionSplit[2]);
						btnoption4.setText(optionSplit[3]);

					} else if (queType.equals("CO")) {

						// CO shows two question parts and three or six option buttons; the number
						// of answer parts, one or two, decides how many slots appear.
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
						btncoopt1.setVisibility(View.GONE);
						btncoopt2.setVisibility(View.GONE);
						btncoopt3.setVisibility(View.GONE);
						btncoopt4.setVisibility(View.GONE);
						btncoopt5.setVisibility(View.GONE);
						btncoopt6.setVisibility(View.GONE);

						txtheader.setText(header[pos]);

						String quesSplit[] = questions[pos].split("\\$");
						txtcoques1.setText(quesSplit[0]);
						txtcoques2.setText(quesSplit[1]);

						String optionSplit[] = options[pos].split("\\$");

						int oneththree = optionSplit.length;
						 // Three options fill only the first option row; the second row stays
						 // invisible so the layout keeps its height.
						 if(oneththree==3){

							linercoques.setVisibility(View.VISIBLE);
							linercoques1.setVisibility(View.VISIBLE);
							linercoques2.setVisibility(View.INVISIBLE);
							linercoans.setVisibility(View.VISIBLE);

							edtcoans1.setVisibility(View.GONE);
							edtcoans2.setVisibility(View.GONE);

							int ansLen=answers[pos].split("\\$").length;

							if(ansLen==1){

								edtcoans1.setVisibility(View.VISIBLE);
								edtcoans1.setBackgroundResource(R.drawable.iw_click);
								edtcoans1.setText("");
								edtcoans1.setTag("");

								// Slots are not focusable, so no keyboard opens and their text can
								// only come from the option buttons.
								edtcoans1.setFocusable(false);

							}else if(ansLen==2){

								edtcoans1.setVisibility(View.VISIBLE);
								edtcoans2.setVisibility(View.VISIBLE);
								edtcoans1.setBackgroundResource(R.drawable.iw_click);
								edtcoans2.setBackgroundResource(R.drawable.iw_click);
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

							btncoopt1.setText(optionSplit[0]);
							btncoopt2.setText(optionSplit[1]);
							btncoopt3.setText(optionSplit[2]);

						 }else if(oneththree==6){

								linercoques.setVisibility(View.VISIBLE);
								linercoques1.setVisibility(View.VISIBLE);
								linercoques2.setVisibility(View.VISIBLE);
								linercoans.setVisibility(View.VISIBLE);

								edtcoans1.setVisibility(View.GONE);
								edtcoans2.setVisibility(View.GONE);

								int ansLen=answers[pos].split("\\$").length;

								if(ansLen==1){

									edtcoans1.setVisibility(View.VISIBLE);
									edtcoans1.setBackgroundResource(R.drawable.iw_click);
									edtcoans1.setText("");
									edtcoans1.setTag("");

									edtcoans1.setFocusable(false);

								}else if(ansLen==2){

									edtcoans1.setVisibility(View.VISIBLE);
									edtcoans2.setVisibility(View.VISIBLE);
									edtcoans1.setBackgroundResource(R.drawable.iw_click);
									edtcoans2.setBackgroundResource(R.drawable.iw_click);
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

								btncoopt1.setText(optionSplit[0]);
								btncoopt2.setText(optionSplit[1]);
								btncoopt3.setText(optionSplit[2]);
								btncoopt4.setText(optionSplit[3]);
								btncoopt5.setText(optionSplit[4]);
								btncoopt6.setText(optionSplit[5]);

							 }

						 }

			} else {

				// Read-only view of a question already marked right or wrong: choices cannot be
				// tapped and are coloured from the stored rw and the answer.
				System.out.println("preeeeee------");

				if(type.equals("Practice")){

					time.setVisibility(View.INVISIBLE);

				}else if (type.equals("Test")) {

					review = gram.getInt("review", 0);
					edit.commit();

					if(review==0){

						time.setVisibility(View.VISIBLE);

						timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();

						time.stop();
						time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
						time.start();

					}else {
						time.setVisibility(View.INVISIBLE);
					}
				}

				predicate.removeAllViews();
				// A previous CO question's lines, option rows and answer hint are hidden too.
				linercoques.setVisibility(View.GONE);
				linercoques1.setVisibility(View.GONE);
				linercoques2.setVisibility(View.GONE);
				txtmfans.setVisibility(View.GONE);
				predicate.setVisibility(View.GONE);
				linerpredicate.setVisibility(View.GONE);
				framechoice1.setVisibility(View.GONE);
				choice1.setVisibility(View.GONE);
				choice2.setVisibility(View.GONE);
				choice3.setVisibility(View.GONE);
				choice4.setVisibility(View.GONE);
				choice1.setBackgroundResource(R.drawable.listback_2);
				choice2.setBackgroundResource(R.drawable.listback_2);
				choice3.setBackgroundResource(R.drawable.listback_2);
				choice4.setBackgroundResource(R.drawable.listback_2);
				// Choices stay unclickable here, so no handler can grade an answered question
				// again.
				choice1.setClickable(false);
				choice2.setClickable(false);
				choice3.setClickable(false);
				choice4.setClickable(false);

				txtlevel.setText((pos + 1) + "/" + totalquestions);

				progress.setMax(totalquestions);
				progress.setProgress(pos + 1);

				String queType = qtype[pos];

				if (queType.equals("TF"))
				{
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
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					String optionSplit[] = options[pos].split("\\$");
					int option = optionSplit.length;

					choice1.setVisibility(View.VISIBLE);
					choice2.setVisibility(View.VISIBLE);
					framechoice1.setVisibility(View.VISIBLE);
					linerquestions.setVisibility(View.VISIBLE);

					txtheader.setText(header[pos]);
					txtquestion.setText(questions[pos]);
					choice1.setText(optionSplit[0]);
					choice2.setText(optionSplit[1]);

					// rw holds the tapped button number; that button is marked wrong first, and
					// then the matching choice is marked right, which replaces the wrong mark when
					// they are the same button.
					if (rw[pos].equals("1")) {
						choice1.setBackgroundResource(R.drawable.iw_rong);
					} else if (rw[pos].equals("2")) {
						choice2.setBackgroundResource(R.drawable.iw_rong);
					}

					String answer = answers[pos];

					if (answer.equalsIgnoreCase(choice1.getText().toString())) {
						choice1.setBackgroundResource(R.drawable.iw_right);
					} else if (answer.equalsIgnoreCase(choice2.getText()
							.toString())) {
						choice2.setBackgroundResource(R.drawable.iw_right);
					}

				} else if (queType.equals("MC"))
				{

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
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);

					String optionSplit[] = options[pos].split("\\$");
					int option = optionSplit.length;
					int question=questions[pos].length();

					// Same two- and four-option split as the answering MC branch, coloured from
					// the stored button number.
					if (option == 2) {
						framechoice1.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						txtheader.setText(header[pos]);
						if(question>0){
							linerquestions.setVisibility(View.VISIBLE);
						}else{
							linerquestions.setVisibility(View.GONE);
						}

						txtquestion.setText(questions[pos]);
						choice1.setText(optionSplit[0]);
						choice2.setText(optionSplit[1]);

						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}

						String answer = answers[pos];

						if (answer
								.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						}

					} else if (option == 4) {
						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);

						if(question>0){
							linerquestions.setVisibility(View.VISIBLE);
						}else{
							linerquestions.setVisibility(View.GONE);
						}
						txtheader.setText(header[pos]);
						txtquestion.setText(questions[pos]);
						choice1.setText(optionSplit[0]);
						choice2.setText(optionSplit[1]);
						choice3.setText(optionSplit[2]);
						choice4.setText(optionSplit[3]);

						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("3")) {
							choice3.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("4")) {
							choice4.setBackgroundResource(R.drawable.iw_rong);
						}

						String answer = answers[pos];

						if (answer
								.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice3.getText()
								.toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice4.getText()
								.toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}

					}

				} else if (queType.equals("MR"))
				{

					frameq.setVisibility(View.GONE);
					frameques1.setVisibility(View.GONE);
					frameques2.setVisibility(View.GONE);
					frameques3.setVisibility(View.GONE);
					frameques4.setVisibility(View.GONE);
					frameoption1.setVisibility(View.GONE);
					frameoption2.setVisibility(View.GONE);

					linerquestions.setVisibility(View.GONE);

					predicate.setVisibility(View.VISIBLE);
					linerpredicate.setVisibility(View.VISIBLE);
					String optionSplit[] = questions[pos].split("\\$");
					int que = optionSplit.length;
					System.out.println("MR----Questions lenth----:"+que);

					txtheader.setText(header[pos]);
					but1 = new CheckBox[100];

					for (int i = 0; i < que; i++)
					{
						but1[i] = new CheckBox(practice.this);
						but1[i].setText(" " + optionSplit[i]);
						but1[i].setTag(i);

						but1[i].setTextColor(Color.BLACK);

						but1[i]
								.setBackgroundResource(R.drawable.defaulshape);
						but1[i].setBackgroundColor(Color.TRANSPARENT);
						but1[i].setButtonDrawable(R.drawable.transparentshape);

						but1[i].setChecked(false);
						but1[i].setOnClickListener(this);
						predicate.addView(but1[i]);

					}

					// rw begins with a comma, so dropping the first character leaves the picked
					// indexes, e.g. ",0,2" becomes "0,2"; an empty result means nothing was picked
					// and only the answers are coloured.
					String val=(rw[pos]).substring(1);
					System.out.println("val--  "+val);

					if(val.equals("")){
						System.out.println("come to else");

						String ansSSplit[] = answers[pos].split("\\$");
						int anss=ansSSplit.length;
						for (int i = 0; i < que; i++)
						{
							for (int k = 0; k < anss; k++)
							{
							if (optionSplit[i].equals(ansSSplit[k])) {
								but1[k].setBackgroundResource(0);
								but1[i].setTextColor(Color
										.parseColor("#5BDB6B"));
							}
						}
						}

					}else
					{

						 String ansSSplit[]=val.split("\\,");

						 int anss=ansSSplit.length;

							 int[] ansClicked = new int[que];
								for (int i = 0; i < que; i++) {
									ansClicked[i] = -1;
							}

							// Each stored index marks that box as picked, as the answering branch
							// did.
							for (int i = 0; i < anss; i++) {
								ansClicked[Integer.parseInt(ansSSplit[i])] = Integer.parseInt(ansSSplit[i]);
							}

							String ansSplit[] = answers[pos].split("\\$");
							int ansLen = ansSplit.length;
						for (int j = 0; j < que; j++) {
							System.out.println("i = " + j);
							// Picked boxes are coloured right or wrong by whether their option
							// equals an answer part; unpicked boxes are coloured right when they
							// hold an answer part, so missed answers show too.
							if (ansClicked[j] != -1) {
								boolean flag = false;

								for (int k = 0; k < ansLen; k++) {
									if (optionSplit[ansClicked[j]]
											.equals(ansSplit[k])) {

										but1[j]
												.setTextColor(Color
														.parseColor("#5BDB6B"));
										but1[j]
												.setBackgroundResource(0);
										flag = true;
									}
								}
								if (flag == false) {
									but1[j]
											.setTextColor(Color
													.parseColor("#EC3C3C"));
									but1[j]
											.setBackgroundResource(0);
								}
							} else {
								for (int k = 0; k < ansLen; k++) {
									if (optionSplit[j].equals(ansSplit[k])) {
										but1[j]
												.setTextColor(Color
														.parseColor("#5BDB6B"));
									}
								}
							}

						}
					}

				}
				else if (queType.equals("FB")) {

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
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);

					String optionSplit[] = options[pos].split("\\$");
					int option = optionSplit.length;

					// FB review uses the same '$'-to-space question text and the same stored
					// button number as MC review.
					if (option == 2) {

						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						framechoice1.setVisibility(View.VISIBLE);

						txtheader.setText(header[pos]);

						String quesstion = questions[pos];

						linerquestions.setVisibility(View.VISIBLE);
						String quesstionnew = quesstion.replace("$", " ");

						txtquestion.setText( quesstionnew);
						choice1.setText(optionSplit[0]);
						choice2.setText(optionSplit[1]);

						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						}

						String answer = answers[pos];

						if (answer
								.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						}

					} else if (option == 4) {
						choice1.setVisibility(View.VISIBLE);
						choice2.setVisibility(View.VISIBLE);
						choice3.setVisibility(View.VISIBLE);
						choice4.setVisibility(View.VISIBLE);

						framechoice1.setVisibility(View.VISIBLE);
						framechoice3.setVisibility(View.VISIBLE);

						txtheader.setText(header[pos]);

						String quesstion = questions[pos];

						linerquestions.setVisibility(View.VISIBLE);
						String quesstionnew = quesstion.replace("$", " ");

						txtquestion.setText( quesstionnew);
						choice1.setText(optionSplit[0]);
						choice2.setText(optionSplit[1]);
						choice3.setText(optionSplit[2]);
						choice4.setText(optionSplit[3]);

						if (rw[pos].equals("1")) {
							choice1.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("2")) {
							choice2.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("3")) {
							choice3.setBackgroundResource(R.drawable.iw_rong);
						} else if (rw[pos].equals("4")) {
							choice4.setBackgroundResource(R.drawable.iw_rong);
						}

						String answer = answers[pos];

						if (answer
								.equalsIgnoreCase(choice1.getText().toString())) {
							choice1.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice2.getText()
								.toString())) {
							choice2.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice3.getText()
								.toString())) {
							choice3.setBackgroundResource(R.drawable.iw_right);
						} else if (answer.equalsIgnoreCase(choice4.getText()
								.toString())) {
							choice4.setBackgroundResource(R.drawable.iw_right);
						}

					}

				}
				else if (queType.equals("IW"))
				 {

						frameq.setVisibility(View.GONE);
						frameques1.setVisibility(View.GONE);
						frameques2.setVisibility(View.GONE);
						frameques3.setVisibility(View.GONE);
						frameques4.setVisibility(View.GONE);
						frameoption1.setVisibility(View.GONE);
						frameoption2.setVisibility(View.GONE);

						linerquestions.setVisibility(View.GONE);
						predicate.setVisibility(View.VISIBLE);
						linerpredicate.setVisibility(View.VISIBLE);
						String optionSplit[] = questions[pos].split("\\$");
						int que = optionSplit.length;
						System.out.println("IW----Questions lenth----:"+que);

						txtheader.setText(header[pos]);
						but = new CheckBox[100];

						for (int i = 0; i < que; i++) {
							but[i] = new CheckBox(practice.this);
							but[i].setText(" " + optionSplit[i]);
							but[i].setTag(i);

							but[i].setTextColor(Color.BLACK);

							but[i].setBackgroundResource(R.drawable.defaulshape);
							but[i].setBackgroundColor(Color.TRANSPARENT);
							but[i].setButtonDrawable(R.drawable.transparentshape);

							but[i].setChecked(false);

							but[i].setOnClickListener(this);
							predicate.addView(but[i]);

						}

						// Same read-back as MR, applied to the IW boxes in but.
						String val=(rw[pos]).substring(1);
						System.out.println("val--  "+val);

						if(val.equals("")){
							System.out.println("come to else");

							String ansSSplit[] = answers[pos].split("\\$");
							int anss=ansSSplit.length;
							for (int i = 0; i < que; i++)
							{
								for (int k = 0; k < anss; k++)
								{
								if (optionSplit[i].equals(ansSSplit[k])) {
									but[i].setTextColor(Color
											.parseColor("#5BDB6B"));
									but[i].setBackgroundResource(0);
								}
							}
							}

						}else
						{

							 String ansSSplit[]=val.split("\\,");

							 int anss=ansSSplit.length;

								 int[] ansClicked = new int[que];
									for (int i = 0; i < que; i++) {
										ansClicked[i] = -1;
								}

								for (int i = 0; i < anss; i++) {
									ansClicked[Integer.parseInt(ansSSplit[i])] = Integer.parseInt(ansSSplit[i]);
								}

								String ansSplit[] = answers[pos].split("\\$");
								int ansLen = ansSplit.length;
							for (int j = 0; j < que; j++) {
								System.out.println("i = " + j);
								if (ansClicked[j] != -1) {
									boolean flag = false;

									for (int k = 0; k < ansLen; k++) {
										if (optionSplit[ansClicked[j]]
												.equals(ansSplit[k])) {

											but[j]
													.setTextColor(Color
															.parseColor("#5BDB6B"));
											but[j]
													.setBackgroundResource(0);
											flag = true;
										}
									}
									if (flag == false) {
										but[j]
												.setTextColor(Color
														.parseColor("#EC3C3C"));
										but[j]
												.setBackgroundResource(0);
									}
								} else {
									for (int k = 0; k < ansLen; k++) {
										if (optionSplit[j].equals(ansSplit[k])) {
											but[j]
													.setTextColor(Color
															.parseColor("#5BDB6B"));
										}
									}
								}

							}

						}

				} else if (queType.equals("MF")) {

					linercoques.setVisibility(View.GONE);
					linercoques1.setVisibility(View.GONE);
					linercoques2.setVisibility(View.GONE);

					linercoans.setVisibility(View.GONE);
					linerquestions.setVisibility(View.GONE);
					predicate.setVisibility(View.GONE);
					linerpredicate.setVisibility(View.GONE);
					// MF review fills the four slots from the stored words and colours each
					// against the answer part in the same position.
					String optionSplit[] = options[pos].split("\\$");
					int option = optionSplit.length;
                            System.out.println("mf------"+option);
					String queSplit[] = questions[pos].split("\\$");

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
					// The word buttons are hidden here, so onClick cannot place words into the
					// finished slots.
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

					btnques1.setText(queSplit[0]);
					btnques2.setText(queSplit[1]);
					btnques3.setText(queSplit[2]);
					btnques4.setText(queSplit[3]);

					// For MF, rw[pos] holds the four entered answers, separated by '$'. Each one
					// is compared, ignoring case, with the answer segment in the same slot.
					String recordClick[] = rw[pos].split("\\$");
					String ansSplit[] = answers[pos].split("\\$");

					edtans1.setText("" + recordClick[0]);
					edtans2.setText("" + recordClick[1]);
					edtans3.setText("" + recordClick[2]);
					edtans4.setText("" + recordClick[3]);

					if (edtans1.getText().toString()
							.equalsIgnoreCase(ansSplit[0])) {

						edtans1.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans1.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans2.getText().toString()
							.equalsIgnoreCase(ansSplit[1])) {

						edtans2.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans2.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans3.getText().toString()
							.equalsIgnoreCase(ansSplit[2])) {

						edtans3.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans3.setBackgroundResource(R.drawable.iw_rong);
					}
					if (edtans4.getText().toString()
							.equalsIgnoreCase(ansSplit[3])) {

						edtans4.setBackgroundResource(R.drawable.iw_right);
					} else {
						edtans4.setBackgroundResource(R.drawable.iw_rong);
					}

					// The right answers are printed below only when at least one of the four
					// slots is wrong.
					if (edtans1.getText().toString()
							.equalsIgnoreCase(ansSplit[0])
							&& edtans2.getText().toString()
							.equalsIgnoreCase(ansSplit[1])
							&& edtans3.getText().toString()
							.equalsIgnoreCase(ansSplit[2])
							&& edtans4.getText().toString()
							.equalsIgnoreCase(ansSplit[3])) {

					} else {
						txtmfans.setVisibility(View.VISIBLE);
						txtmfans.setText("1." + ansSplit[0] + "," + "2."	+ ansSplit[1] + "," + "3."
								+ ansSplit[2] + "," + "4." + ansSplit[3]);

					}

				} else if (queType.equals("CO")) {

					// CO review refills one or two slots from the '$' parts of rw and colours each
					// against its answer part.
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

					String quesSplit[] = questions[pos].split("\\$");
					txtcoques1.setText(quesSplit[0]);
					txtcoques2.setText(quesSplit[1]);
					linercoques.setVisibility(View.VISIBLE);
					linercoques1.setVisibility(View.INVISIBLE);
					linercoques2.setVisibility(View.INVISIBLE);
					linercoans.setVisibility(View.VISIBLE);

					edtcoans1.setVisibility(View.GONE);
					edtcoans2.setVisibility(View.GONE);

					int ansLen=answers[pos].split("\\$").length;

					if(ansLen==1){
						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");

						// rw is split into the words that coans stored, one per slot.
						String recordClick[] = rw[pos].split("\\$");

						edtcoans1.setText(""+recordClick[0]);

					}else if(ansLen==2){

						edtcoans1.setVisibility(View.VISIBLE);
						edtcoans2.setVisibility(View.VISIBLE);
						edtcoans1.setTag("");
						edtcoans2.setTag("");
						String recordClick[] = rw[pos].split("\\$");

						edtcoans1.setText(""+recordClick[0]);
						edtcoans2.setText(""+recordClick[1]);

					}

					String ansSplit[] = answers[pos].split("\\$");

					// A filled single slot is locked so onTouch changes nothing; rw is rewritten
					// with the same text.
					if (ansSplit.length == 1) {

						if (edtcoans1.getText().length() == 0) {

						} else {
							edtcoans1.setEnabled(false);
							edtcoans1.setFocusable(false);
							for (int k = 0; k < ansSplit.length; k++) {
								rw[pos] = edtcoans1.getText().toString();
							}

						}

						if (edtcoans1.getText().toString()
								.equalsIgnoreCase(ansSplit[0])) {
							edtcoans1.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1.setBackgroundResource(R.drawable.iw_rong);
						}

					}
					if (ansSplit.length == 2) {

						if (edtcoans1.getText().length() == 0||edtcoans2.getText().length() == 0) {

						} else {
							edtcoans1.setEnabled(false);
							edtcoans2.setEnabled(false);
							edtcoans1.setFocusable(false);
							edtcoans2.setFocusable(false);

						}

						if (edtcoans1.getText().toString()
								.equalsIgnoreCase(ansSplit[0])) {
							edtcoans1.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans1.setBackgroundResource(R.drawable.iw_rong);
						}
						if (edtcoans2.getText().toString()
								.equalsIgnoreCase(ansSplit[1])) {
							edtcoans2.setBackgroundResource(R.drawable.iw_right);
						} else {
							edtcoans2.setBackgroundResource(R.drawable.iw_rong);
						}

					}

				}

			}
		}

	}

	/**
	 * Builds the full-screen score dialog: counts of the topic's rows in each ques_att state, a
	 * pie chart of them, and actions to review a subset, retry, report or leave.
	 */
	public void details() {
		final Dialog scoredialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		scoredialog.setContentView(R.layout.score);

		final LinearLayout ll = (LinearLayout) scoredialog.findViewById(R.id.add);

		// The dialog's own ad area gets a banner unless ads are switched off.
		if (mPreferences.getString("remo", "").equals("okremove")) {

			add.setVisibility(View.GONE);

		} else {
			MainActivity.load_addFromMain1(ll);

		}

		// Dialog keeps a single dismiss listener, so the one set further down replaces this one.
		scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				if (mPreferences.getString("remo", "").equals("okremove")) {

					add.setVisibility(View.GONE);

				} else {
	
					MainActivity.load_addFromMain1(add);

				}
			}
		});

		RelativeLayout total = (RelativeLayout) scoredialog
				.findViewById(R.id.tot);
		RelativeLayout attement = (RelativeLayout) scoredialog
				.findViewById(R.id.atten);
		RelativeLayout skiped = (RelativeLayout) scoredialog
				.findViewById(R.id.skiped);
		RelativeLayout right = (RelativeLayout) scoredialog
				.findViewById(R.id.right);
		RelativeLayout wrong = (RelativeLayout) scoredialog
				.findViewById(R.id.wrong);
		RelativeLayout notcom = (RelativeLayout) scoredialog
				.findViewById(R.id.notcom);

		final TextView tottext = (TextView) scoredialog.findViewById(R.id.tot2);
		final TextView atttext = (TextView) scoredialog
				.findViewById(R.id.atten2);
		final TextView skiptext = (TextView) scoredialog
				.findViewById(R.id.skiped2);
		final TextView righttext = (TextView) scoredialog
				.findViewById(R.id.right2);
		final TextView wrongtext = (TextView) scoredialog
				.findViewById(R.id.wrong2);
		final TextView notcomtext = (TextView) scoredialog
				.findViewById(R.id.notcom2);

		TextView skc = (TextView) scoredialog.findViewById(R.id.skiped21);
		TextView rc = (TextView) scoredialog.findViewById(R.id.right21);
		TextView wc = (TextView) scoredialog.findViewById(R.id.wrong21);
		TextView ntc = (TextView) scoredialog.findViewById(R.id.notcom21);

		skc.setBackgroundColor(Color.parseColor(mPreferences.getString("color",
				"")));
		rc.setBackgroundColor(Color.parseColor(mPreferences.getString("color",
				"")));
		wc.setBackgroundColor(Color.parseColor(mPreferences.getString("color",
				"")));
		ntc.setBackgroundColor(Color.parseColor(mPreferences.getString("color",
				"")));

		btnscoreok = (Button) scoredialog.findViewById(R.id.btnscoreok);
		btnscoreretry = (Button) scoredialog.findViewById(R.id.btnscoreretry);
		btnscorereport = (Button) scoredialog
				.findViewById(R.id.btnscorereport);

		btnscoreok.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		btnscoreretry.setBackgroundColor(Color.parseColor(mPreferences
				.getString("color", "")));
		btnscorereport.setBackgroundColor(Color.parseColor(mPreferences
				.getString("color", "")));

		txttime = (TextView) scoredialog.findViewById(R.id.txttime);

		// The counts cover every row of the topic, not only the subset loaded in this run.
		db = myDbHelper.getReadableDatabase();
		final Cursor alldata = db
				.rawQuery(
						"select * from questiontable where topic_id =?",
						new String[] { String.valueOf(pratopic_id) });
		db = myDbHelper.getReadableDatabase();
		final Cursor rightdata = db
				.rawQuery(
						"select * from questiontable where topic_id =? and ques_att='1'",
						new String[] { String.valueOf(pratopic_id) });
		db = myDbHelper.getReadableDatabase();
		final Cursor wrongdata = db
				.rawQuery(
						"select * from questiontable where topic_id =? and ques_att='2'",
						new String[] { String.valueOf(pratopic_id) });
		db = myDbHelper.getReadableDatabase();
		final Cursor skipdata = db
				.rawQuery(
						"select * from questiontable where topic_id =? and ques_att='3'",
						new String[] { String.valueOf(pratopic_id) });
		db = myDbHelper.getReadableDatabase();
		final Cursor notcomdata = db
				.rawQuery(
						"select * from questiontable where topic_id =? and ques_att='0'",
						new String[] { String.valueOf(pratopic_id) });

		tottext.setText("-  " + alldata.getCount());
		// Attended is right plus wrong; skipped rows (3) and untouched rows (0) have their own
		// lines.
		atttext.setText("-  "
				+ (rightdata.getCount() + wrongdata.getCount()));
		skiptext.setText("-  " + skipdata.getCount());
		righttext.setText("-  " + rightdata.getCount());
		wrongtext.setText("-  " + wrongdata.getCount());
		notcomtext.setText("-  " + notcomdata.getCount());

		// Local copies of the four counts decide which slices, labels and colours are added below.
		int skip = skipdata.getCount();
		int rig = rightdata.getCount();
		int wro = wrongdata.getCount();
		int ntcom = notcomdata.getCount();

		PieChart mChart = (PieChart) scoredialog.findViewById(R.id.chart1);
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
		// enable rotation of the chart by touch
		mChart.setRotationEnabled(true);
		mChart.getLegend().setEnabled(false);
		if (type.equals("Practice")) {
			mChart.setCenterText("English Grammar\nPractice Results");
		} else if (type.equals("Test")) {

			mChart.setCenterText("English Grammar\nTest Results");
		}

		mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		// Only non-zero counts become slices; each keeps a fixed index, 0 skipped, 1 right, 2
		// wrong, 3 not completed, which onValueSelected turns back into a filter.
		if (skip != 0) {
			yVals1.add(new Entry(skip, 0));
		}
		if (rig != 0) {
			yVals1.add(new Entry(rig, 1));
		}

		if (wro != 0) {
			yVals1.add(new Entry(wro, 2));
		}
		if (ntcom != 0) {
			yVals1.add(new Entry(ntcom, 3));
		}

		// Labels are added in the same order and under the same conditions as the entries.
		ArrayList<String> xVals = new ArrayList<String>();
		if (skip != 0) {
			xVals.add("Skipped");
		}
		if (rig != 0) {
			xVals.add("Right");
		}
		if (wro != 0) {
			xVals.add("Wrong");
		}
		if (ntcom != 0) {
			xVals.add("Not Completed");
		}

		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSliceSpace(1f);
		dataSet.setSelectionShift(6f);

		// Slice colours follow the same order and conditions, so each colour stays with its
		// category.
		ArrayList<Integer> sli = new ArrayList<Integer>();

		if (skip != 0) {
			sli.add(Color.rgb(184, 97, 229));
		}
		if (rig != 0) {
			sli.add(Color.rgb(52, 184, 58));
		}
		if (wro != 0) {
			sli.add(Color.rgb(242, 64, 64));
		}
		if (ntcom != 0) {
			sli.add(Color.rgb(246, 180, 65));
		}

		dataSet.setColors(sli);

		PieData data = new PieData(xVals, dataSet);

		// With setUsePercentValues the labels show each slice's share, e.g. 3 right out of 10 rows
		// shows 30 %.
		data.setValueFormatter(new PercentFormatter());

		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);

		mChart.setData(data);

		// Restarts this activity over the right answers in review mode (click 1); finish followed
		// by startActivity replaces the screen with a fresh onCreate that reads the new settings.
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightdata.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {

					edit.putInt("review", 1);
					edit.commit();
					edit.putInt("click", 1);
					edit.commit();
					dia = 1;
					Intent intent = new Intent(practice.this, practice.class);
					finish();
					startActivity(intent);

					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}
		});

		// Restarts over the wrong answers in review mode (click 2).
		wrong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (wrongdata.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {
					edit.putInt("review", 1);
					edit.commit();
					edit.putInt("click", 2);
					edit.commit();
					dia = 1;
					Intent intent = new Intent(practice.this, practice.class);
					finish();
					startActivity(intent);

					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}

			}
		});
		// Restarts over the skipped questions with review 0, so they can be answered again (click
		// 3).
		skiped.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (skipdata.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {
					edit.putInt("review", 0);
					edit.commit();
					edit.putInt("click", 3);
					edit.commit();
					dia = 0;
					Intent intent = new Intent(practice.this, practice.class);
					finish();
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}

			}
		});
		// Restarts over the questions never reached with review 0 (click 4).
		notcom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (notcomdata.getCount() == 0) {
					Toast.makeText(getBaseContext(), "Questions not Available",
							Toast.LENGTH_SHORT).show();
				} else {

					edit.putInt("review", 0);
					edit.commit();
					edit.putInt("click", 4);
					edit.commit();
					dia = 0;
					Intent intent = new Intent(practice.this, practice.class);
					finish();
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}

			}
		});

		// Time taken is only shown for a Test that was being answered; stopping the clock freezes
		// the text read here.
		if (type.equals("Practice")) {
			txttime.setVisibility(View.GONE);
		} else if (type.equals("Test")) {
			review = gram.getInt("review", 0);
			edit.commit();

			if (review == 0) {
				txttime.setVisibility(View.VISIBLE);
				time.stop();
				txttime.setText("Time Taken: " + time.getText().toString());

			} else {

				txttime.setVisibility(View.GONE);

			}
		}

		// Retry clears ans_pos and ques_att to '0' for every row of questiontable, not only this
		// topic, and restarts with the whole topic and review 0.
		btnscoreretry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				edit.putInt("review", 0);
				edit.commit();

				dia = 0;
				edit.putInt("click", 0);
				edit.commit();

				for (i1 = 0; i1 < totalquestions; i1++) {

					System.out.println("ans_pos----:"
							+ rw[i1]);
					System.out
							.println("ques_att----:" + practice.this.right[i1]);
				}

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='0';");
				System.out.println("UPDATE questiontable SET ans_pos='0';");

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='0';");
				System.out.println("UPDATE questiontable SET ques_att='0';");

				Intent intent = new Intent(practice.this, practice.class);
				finish();
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}
		});
		// Report restarts over the whole topic in review mode (click 0, review 1), so every
		// question shows its stored result; the restart runs after 100 ms.
		btnscorereport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				edit.putInt("review", 1);
				edit.commit();
				edit.putInt("click", 0);
				edit.commit();
				dia = 1;

				new Handler().postDelayed(new Runnable() {

					public void run() {

						Intent intent = new Intent(practice.this,
								practice.class);
						finish();
						startActivity(intent);

						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_left);
					}
				}, 100);

			}
		});

		// OK shows the full-screen ad first when one is loaded and closes the dialog when the ad
		// closes; without ads or without a loaded ad it closes at once.
		btnscoreok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mPreferences.getString("remo", "").equals("okremove")) {
					scoredialog.dismiss();
				
				} else {
					if (interstitialAd.isLoaded()) {

						interstitialAd.show();
						interstitialAd.setAdListener(new AdListener() {
							@Override
							public void onAdClosed() {
								scoredialog.dismiss();

							}
						});

					} else {
						scoredialog.dismiss();
					}
				}

			}
		});
		// Closing the dialog clears ans_pos and ques_att for every row, resets indpra and the
		// flags, then leaves, showing the full-screen ad first when "remo" is empty and the ad is
		// loaded.
		scoredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

				edit.putInt("review", 0);
				edit.commit();
				dia = 0;
				edit.putInt("click", 0);
				edit.commit();

				for (i1 = 0; i1 < totalquestions; i1++) {

					System.out.println("ans_pos----:"
							+ rw[i1]);
					System.out
							.println("ques_att----:" + practice.this.right[i1]);
				}

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='0';");
				System.out.println("UPDATE questiontable SET ans_pos='0';");

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='0';");
				System.out.println("UPDATE questiontable SET ques_att='0';");

				sharedPrefAddInt("indpra", 0, mPreferences);

				if (mPreferences.getString("remo", "").equals("")) {
					if (interstitialAd.isLoaded()) {
			             interstitialAd.show();
			           	interstitialAd.setAdListener(new AdListener() {

			      			@Override
			      			public void onAdClosed() {
			      				
			      			if (frame.equals("frame1")) {


								finish();
								overridePendingTransition(R.anim.slide_in_right,
										R.anim.slide_out_right);

							}
							if (frame.equals("frame2")) {


								finish();
								overridePendingTransition(R.anim.slide_in_right,
										R.anim.slide_out_right);

							}
							if (frame.equals("frame3")) {


								finish();
								overridePendingTransition(R.anim.slide_in_right,
										R.anim.slide_out_right);

							}
			      				
			      			}
			      			});
			   	}else{
			   		if (frame.equals("frame1")) {


						finish();
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);

					}
					if (frame.equals("frame2")) {


						finish();
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);

					}
					if (frame.equals("frame3")) {


						finish();
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);

					}
			   		
			   	}
				
					
				}else{
					if (frame.equals("frame1")) {


						finish();
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);

					}
					if (frame.equals("frame2")) {


						finish();
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);

					}
					if (frame.equals("frame3")) {


						finish();
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);

					}
				}
				
				
				
			}
		});

		// Nothing appears until show; all listeners above are attached first.
		scoredialog.show();

	}

	/**
	 * Back never leaves directly; it always opens the continue, submit or close dialog.
	 */
	@Override
	public void onBackPressed() {
		back();
	}

    /**
     * Dialog offering to continue, to open the score dialog, or to close the session and clear
     * every stored answer.
     */
    public void back() {

        final Dialog diamain = new Dialog(practice.this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.submit);
        TextView txtcontinue = (TextView) diamain.findViewById(R.id.txtcontinue);
        TextView txtsubmit = (TextView) diamain.findViewById(R.id.txtsubmit);
        TextView txtclose = (TextView) diamain.findViewById(R.id.txtclose);
        Button btn_version = (Button) diamain.findViewById(R.id.version2);
        btn_version.setTextColor(Color.WHITE);

        txtcontinue.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        txtsubmit.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        txtclose.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        btn_version.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        // Runs restarted for review set dia 1, so the middle button reads "Show Result" instead of
        // "Submit".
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

        // Submit opens the score dialog and closes this one; the score counts come from the
        // database, not from this run alone.
        txtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                details();
                diamain.dismiss();
            }
        });

        // Close resets the flags, clears ans_pos and ques_att for every row and indpra, then
        // finishes when frame is known, showing the full-screen ad first when ads are on and one
        // is loaded.
        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.putInt("review", 0);
                edit.commit();
                dia = 0;
                edit.putInt("click", 0);
                edit.commit();
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos='0';");
                System.out.println("UPDATE questiontable SET ans_pos='0';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ques_att='0';");
                System.out.println("UPDATE questiontable SET ques_att='0';");
                sharedPrefAddInt("indpra", 0, mPreferences);
                if (frame.equals("frame1")) {
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    } else if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            public void onAdClosed() {
                                finish();
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            }
                        });
                    } else {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                }
                if (frame.equals("frame2")) {
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    } else if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            public void onAdClosed() {
                                finish();
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            }
                        });
                    } else {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                }
                if (frame.equals("frame3")) {
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    } else if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            public void onAdClosed() {
                                finish();
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            }
                        });
                    } else {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                }
                diamain.dismiss();
            }
        });

        diamain.show();
    }


    /**
     * Only acts while answering; an MF word button fills the first free of the four slots and a CO
     * option the first free of two, then the grading check runs, which does nothing until every
     * slot is filled.
     */
    @Override
    public void onClick(View view) {

        review = gram.getInt("review", 0);
        edit.commit();
        if (review == 0) {
            if (qtype[pos].equals("MF")) {
                switch (view.getId()) {
                    case R.id.btnoption1:
                        // Each placement copies the button's tag into the slot, enables the slot
                        // so onTouch can clear it, and hides the button so a word is used once.
                        if (edtans1.getText().length() == 0) {
                            edtans1.setTag(btnoption1.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption1.getText());
                            btnoption1.setVisibility(View.INVISIBLE);
                        } else if (edtans2.getText().length() == 0) {
                            edtans2.setTag(btnoption1.getTag());
                            edtans2.setEnabled(true);
                            edtans2.setText(btnoption1.getText());
                            btnoption1.setVisibility(View.INVISIBLE);
                        } else if (edtans3.getText().length() == 0) {
                            edtans3.setTag(btnoption1.getTag());
                            edtans3.setEnabled(true);
                            edtans3.setText(btnoption1.getText());
                            btnoption1.setVisibility(View.INVISIBLE);
                        } else if (edtans4.getText().length() == 0) {
                            edtans4.setTag(btnoption1.getTag());
                            edtans4.setEnabled(true);
                            edtans4.setText(btnoption1.getText());
                            btnoption1.setVisibility(View.INVISIBLE);
                        }
                        // mfans is called after every placement but only grades once all four
                        // slots hold text.
                        mfans();
                        break;
                    case R.id.btnoption2:
                        if (edtans1.getText().length() == 0) {
                            edtans1.setTag(btnoption2.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption2.getText());
                            btnoption2.setVisibility(View.INVISIBLE);
                        } else if (edtans2.getText().length() == 0) {
                            edtans2.setTag(btnoption2.getTag());
                            edtans2.setEnabled(true);
                            edtans2.setText(btnoption2.getText());
                            btnoption2.setVisibility(View.INVISIBLE);
                        } else if (edtans3.getText().length() == 0) {
                            edtans3.setTag(btnoption2.getTag());
                            edtans3.setEnabled(true);
                            edtans3.setText(btnoption2.getText());
                            btnoption2.setVisibility(View.INVISIBLE);
                        } else if (edtans4.getText().length() == 0) {
                            edtans4.setTag(btnoption2.getTag());
                            edtans4.setEnabled(true);
                            edtans4.setText(btnoption2.getText());
                            btnoption2.setVisibility(View.INVISIBLE);
                        }
                        mfans();
                        break;
                    case R.id.btnoption3:
                        if (edtans1.getText().length() == 0) {
                            edtans1.setTag(btnoption3.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption3.getText());
                            btnoption3.setVisibility(View.INVISIBLE);
                        } else if (edtans2.getText().length() == 0) {
                            edtans2.setTag(btnoption3.getTag());
                            edtans2.setEnabled(true);
                            edtans2.setText(btnoption3.getText());
                            btnoption3.setVisibility(View.INVISIBLE);
                        } else if (edtans3.getText().length() == 0) {
                            edtans3.setTag(btnoption3.getTag());
                            edtans3.setEnabled(true);
                            edtans3.setText(btnoption3.getText());
                            btnoption3.setVisibility(View.INVISIBLE);
                        } else if (edtans4.getText().length() == 0) {
                            edtans4.setTag(btnoption3.getTag());
                            edtans4.setEnabled(true);
                            edtans4.setText(btnoption3.getText());
                            btnoption3.setVisibility(View.INVISIBLE);
                        }
                        mfans();
                        break;
                    case R.id.btnoption4:
                        if (edtans1.getText().length() == 0) {
                            edtans1.setTag(btnoption4.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption4.getText());
                            btnoption4.setVisibility(View.INVISIBLE);
                        } else if (edtans2.getText().length() == 0) {
                            edtans2.setTag(btnoption4.getTag());
                            edtans2.setEnabled(true);
                            edtans2.setText(btnoption4.getText());
                            btnoption4.setVisibility(View.INVISIBLE);
                        } else if (edtans3.getText().length() == 0) {
                            edtans3.setTag(btnoption4.getTag());
                            edtans3.setEnabled(true);
                            edtans3.setText(btnoption4.getText());
                            btnoption4.setVisibility(View.INVISIBLE);
                        } else if (edtans4.getText().length() == 0) {
                            edtans4.setTag(btnoption4.getTag());
                            edtans4.setEnabled(true);
                            edtans4.setText(btnoption4.getText());
                            btnoption4.setVisibility(View.INVISIBLE);
                        }
                        mfans();
                        break;
                }
            } else if (qtype[pos].equals("CO")) {
                switch (view.getId()) {
                    case R.id.btncoopt1:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt1.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt1.getText());
                            btncoopt1.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt1.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt1.getText());
                            btncoopt1.setVisibility(View.INVISIBLE);
                        }
                        // coans is called after every placement but only grades once every needed
                        // slot is filled.
                        coans();
                        break;
                    case R.id.btncoopt2:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt2.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt2.getText());
                            btncoopt2.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt2.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt2.getText());
                            btncoopt2.setVisibility(View.INVISIBLE);
                        }
                        coans();
                        break;
                    case R.id.btncoopt3:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt3.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt3.getText());
                            btncoopt3.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt3.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt3.getText());
                            btncoopt3.setVisibility(View.INVISIBLE);
                        }
                        coans();
                        break;
                    case R.id.btncoopt4:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt4.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt4.getText());
                            btncoopt4.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt4.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt4.getText());
                            btncoopt4.setVisibility(View.INVISIBLE);
                        }
                        coans();
                        break;
                    case R.id.btncoopt5:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt5.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt5.getText());
                            btncoopt5.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt5.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt5.getText());
                            btncoopt5.setVisibility(View.INVISIBLE);
                        }
                        coans();
                        break;
                    case R.id.btncoopt6:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt6.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt6.getText());
                            btncoopt6.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt6.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt6.getText());
                            btncoopt6.setVisibility(View.INVISIBLE);
                        }
                        coans();
                        break;
                }


            }
        }
    }

    /**
     * Gives a slot's word back: the slot's tag names the button that filled it, that button
     * reappears and the slot is cleared, e.g. slot 2 tagged 3 shows btnoption3 again.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        int i = gram.getInt("review", 0);
        edit.commit();
        if (i == 0) {
            if (qtype[pos].equals("MF")) {
                switch (view.getId()) {
                    case R.id.btnans1:
                        // An empty slot's tag is "", which never equals an Integer tag, so
                        // touching it does nothing.
                        if (edtans1.getTag().equals(btnoption1.getTag()) && edtans1.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                            break;
                        }
                        if (edtans1.getTag().equals(btnoption2.getTag()) && edtans1.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                            break;
                        }
                        if (edtans1.getTag().equals(btnoption3.getTag()) && edtans1.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                            break;
                        }
                        if (edtans1.getTag().equals(btnoption4.getTag()) && edtans1.getText().length() != 0) {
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
                            break;
                        }
                        if (edtans2.getTag().equals(btnoption2.getTag()) && edtans2.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                            break;
                        }
                        if (edtans2.getTag().equals(btnoption3.getTag()) && edtans2.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                            break;
                        }
                        if (edtans2.getTag().equals(btnoption4.getTag()) && edtans2.getText().length() != 0) {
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
                            break;
                        }
                        if (edtans3.getTag().equals(btnoption2.getTag()) && edtans3.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                            break;
                        }
                        if (edtans3.getTag().equals(btnoption3.getTag()) && edtans3.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                            break;
                        }
                        if (edtans3.getTag().equals(btnoption4.getTag()) && edtans3.getText().length() != 0) {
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
                            break;
                        }
                        if (edtans4.getTag().equals(btnoption2.getTag()) && edtans4.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                            break;
                        }
                        if (edtans4.getTag().equals(btnoption3.getTag()) && edtans4.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                            break;
                        }
                        if (edtans4.getTag().equals(btnoption4.getTag()) && edtans4.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        }
                        break;
                }
            } else if (qtype[pos].equals("CO")) {
                switch (view.getId()) {
                    case R.id.edtcoans1:
                        if (edtcoans1.getTag().equals(btncoopt1.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt1.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                            break;
                        }
                        if (edtcoans1.getTag().equals(btncoopt2.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt2.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                            break;
                        }
                        if (edtcoans1.getTag().equals(btncoopt3.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt3.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                            break;
                        }
                        if (edtcoans1.getTag().equals(btncoopt4.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt4.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                            break;
                        }
                        if (edtcoans1.getTag().equals(btncoopt5.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt5.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                            break;
                        }
                        if (edtcoans1.getTag().equals(btncoopt6.getTag()) && edtcoans1.getText().length() != 0) {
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
                            break;
                        }
                        if (edtcoans2.getTag().equals(btncoopt2.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt2.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                            break;
                        }
                        if (edtcoans2.getTag().equals(btncoopt3.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt3.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                            break;
                        }
                        if (edtcoans2.getTag().equals(btncoopt4.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt4.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                            break;
                        }
                        if (edtcoans2.getTag().equals(btncoopt5.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt5.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                            break;
                        }
                        if (edtcoans2.getTag().equals(btncoopt6.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt6.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        }
                        break;
                }
            }
        }
        // Returning false lets the edit text handle the touch as usual after this listener.
        return false;
    }

	/**
	 * Grades an MF question once all four slots hold a word: locks them, saves the words to
	 * ans_pos, colours each slot against the answer part in the same position, stores ques_att and
	 * moves on after 2 s.
	 */
	public void mfans() {

		String anst[] = answers[pos].split("\\$");

		// Until all four slots are filled nothing happens, so partial answers are neither saved
		// nor graded.
		if (edtans1.getText().length() != 0 && edtans2.getText().length() != 0
				&& edtans3.getText().length() != 0
				&& edtans4.getText().length() != 0) {
			edtans1.setEnabled(false);
			edtans2.setEnabled(false);
			edtans3.setEnabled(false);
			edtans4.setEnabled(false);

			for (int i = 0; i < anst.length; i++) {
				rw[pos] = edtans1.getText().toString() + "$"
						+ edtans2.getText().toString() + "$"
						+ edtans3.getText().toString() + "$"
						+ edtans4.getText().toString();

			}

			db = myDbHelper.getWritableDatabase();
			// The four matched words are stored joined with '$', as in "a$b$c$d".
			db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
					new Object[] { rw[pos], uid[pos] });

			if (edtans1.getText().toString().equalsIgnoreCase(anst[0])) {
				edtans1.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans1.setBackgroundResource(R.drawable.iw_rong);

			}
			if (edtans2.getText().toString().equalsIgnoreCase(anst[1])) {
				edtans2.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans2.setBackgroundResource(R.drawable.iw_rong);

			}
			if (edtans3.getText().toString().equalsIgnoreCase(anst[2])) {
				edtans3.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans3.setBackgroundResource(R.drawable.iw_rong);

			}
			if (edtans4.getText().toString().equalsIgnoreCase(anst[3])) {
				edtans4.setBackgroundResource(R.drawable.iw_right);
			} else {
				edtans4.setBackgroundResource(R.drawable.iw_rong);

			}

			// All four parts right stores 1 and adds points; any wrong part stores 2 and prints
			// the four right words, e.g. "1.a,2.b,3.c,4.d".
			if (edtans1.getText().toString().equalsIgnoreCase(anst[0])
					&& edtans2.getText().toString().equalsIgnoreCase(anst[1])
					&& edtans3.getText().toString().equalsIgnoreCase(anst[2])
					&& edtans4.getText().toString().equalsIgnoreCase(anst[3])) {
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
						+ uid[pos] + "' ;");
				storePoints();
			} else {
				txtmfans.setVisibility(View.VISIBLE);
				txtmfans.setText("1." + anst[0] + "," + "2." + anst[1] + ","
						+ "3." + anst[2] + "," + "4." + anst[3]);
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
						+ uid[pos] + "';");
			}

			// The 2 s delay leaves the colours and the hint on screen before assign shows the next
			// question.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					pos++;
					assign();

				}
			}, 2000);
		}
	}

	/**
	 * CO version of the grading for one or two answer parts; the isEnabled check on the first slot
	 * stops a second grading, because grading disables that slot.
	 */
	public void coans() {
		String anst[] = answers[pos].split("\\$");

		if (anst.length == 1) {

			if (edtcoans1.getText().length() != 0 && edtcoans1.isEnabled()) {
				edtcoans1.setEnabled(false);
				edtcoans1.setFocusable(false);

				for (int i = 0; i < anst.length; i++) {
					rw[pos] = edtcoans1.getText().toString();
				}

				// ans_pos keeps the entered word, or two words joined by '$', which the CO review
				// branch splits back into the slots.
				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
						new Object[] { rw[pos], uid[pos] });
				if (edtcoans1.getText().toString().equalsIgnoreCase(anst[0])) {
					edtcoans1.setBackgroundResource(R.drawable.iw_right);

				} else {
					edtcoans1.setBackgroundResource(R.drawable.iw_rong);

				}

				if (edtcoans1.getText().toString().equalsIgnoreCase(anst[0])) {

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");
					storePoints();

				} else {

					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
							+ uid[pos] + "';");
					txtmfans.setVisibility(View.VISIBLE);
					txtmfans.setText("1." + anst[0]);

				}

				// CO waits 3 s before moving on, longer than the other types.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						pos++;
						assign();
					}
				}, 3000);

			}

		} else if (anst.length == 2) {

			if (edtcoans1.getText().length() != 0
					&& edtcoans2.getText().length() != 0
					&& edtcoans1.isEnabled()) {
				edtcoans1.setEnabled(false);
				edtcoans2.setEnabled(false);
				edtcoans1.setFocusable(false);
				edtcoans2.setFocusable(false);
				for (int i = 0; i < anst.length; i++) {
					rw[pos] = edtcoans1.getText().toString() + "$"
							+ edtcoans2.getText().toString();

				}

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
						new Object[] { rw[pos], uid[pos] });

				if (edtcoans1.getText().toString().equalsIgnoreCase(anst[0])) {
					edtcoans1.setBackgroundResource(R.drawable.iw_right);

				} else {
					edtcoans1.setBackgroundResource(R.drawable.iw_rong);

				}
				if (edtcoans2.getText().toString().equalsIgnoreCase(anst[1])) {
					edtcoans2.setBackgroundResource(R.drawable.iw_right);
				} else {
					edtcoans2.setBackgroundResource(R.drawable.iw_rong);

				}

				if (edtcoans1.getText().toString().equalsIgnoreCase(anst[0])
						&& edtcoans2.getText().toString()
								.equalsIgnoreCase(anst[1])) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");
					storePoints();
				} else {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
							+ uid[pos] + "' ;");

					txtmfans.setVisibility(View.VISIBLE);
					// The hint joins both right words after their numbers, e.g. answers "is$are"
					// show "1.is2.are".
					txtmfans.setText("1." + anst[0] + "2." + anst[1]);

				}

				new Handler().postDelayed(new Runnable() {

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
	 * The banner is loaded again each time the screen returns to the front, unless ads are
	 * switched off.
	 */
	protected void onResume() {
		super.onResume();

		if (mPreferences.getString("remo", "").equals("okremove")) {
			add.setVisibility(View.GONE);
		} else {
			MainActivity.load_addFromMain1(add);
		}
	}

	public void onPause() {
		super.onPause();

	}

	/**
	 * Cancelling the countdown stops its callbacks from touching views after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		if (waitTimer != null) {
			waitTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Back opens the session dialog, menu is consumed, and home and every other key keep their
	 * usual handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			onBackPressed();
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {

			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {

			return false;
		} else

			return super.onKeyDown(keyCode, event);
	}

	/**
	 * Maps a selected pie slice's fixed index to a restart: 0 skipped and 3 not completed with
	 * review 0, 1 right and 2 wrong in review mode, matching the score dialog rows; the toasts
	 * show the selected values.
	 */
	@Override
	public void onValueSelected(Entry entry, int dataSetIndex, Highlight high) {
		if (entry == null)
			return;

		Log.i("VAL SELECTED", "Value: " + entry.getVal() + ", xIndex: "
				+ entry.getXIndex() + ", DataSet index: " + dataSetIndex);

		Toast.makeText(
				getBaseContext(),
				"Value: " + entry.getVal() + ", xIndex: " + entry.getXIndex()
						+ ", DataSet index: " + dataSetIndex, Toast.LENGTH_SHORT)
				.show();

		Toast.makeText(getBaseContext(), "Value: " + entry.getXIndex(),
				Toast.LENGTH_SHORT).show();
		if (entry.getXIndex() == 0) {

			edit.putInt("review", 0);
			edit.commit();
			edit.putInt("click", 3);
			edit.commit();

			dia = 0;
			Intent intent = new Intent(practice.this, practice.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		} else if (entry.getXIndex() == 1) {

			edit.putInt("review", 1);
			edit.commit();
			edit.putInt("click", 1);
			edit.commit();

			dia = 1;
			Intent intent = new Intent(practice.this, practice.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		} else if (entry.getXIndex() == 2) {

			edit.putInt("review", 1);
			edit.commit();
			edit.putInt("click", 2);
			edit.commit();
			dia = 1;
			Intent intent = new Intent(practice.this, practice.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
		} else if (entry.getXIndex() == 3) {

			edit.putInt("review", 0);
			edit.commit();
			edit.putInt("click", 4);
			edit.commit();

			dia = 0;
			Intent intent = new Intent(practice.this, practice.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
		}

	}

	/**
	 * Nothing happens when a selection is cleared apart from a log line.
	 */
	@Override
	public void onNothingSelected() {

		Log.i("PieChart", "nothing selected");

	}

	/**
	 * Grades an MR question once the picks reach the answer count: at 100 ms it colours the boxes
	 * and stores ques_att, and at 2 s it saves the picks to ans_pos and testreview and moves on.
	 */
	public void mr_correct(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		if (isRunning) {

			Toast.makeText(getBaseContext(), "dddd", Toast.LENGTH_SHORT).show();

			waveProgress.setVisibility(View.GONE);
			waitTimer.cancel();
			isRunning = false;
		}
		// The colouring runs after a short delay, separate from the save-and-advance step below.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				// One wrong pick makes the whole question wrong.
				boolean allRight = true;
				for (int i = 0; i < queslen; i++) {
					System.out.println("i = " + i);
					if (ansClicked[i] != -1) {
						boolean flag = false;
						for (int k = 0; k < ansLen; k++) {
							// A pick is right when its option text equals an answer part exactly,
							// with case counting here, unlike the single-choice types.
							if (ques[ansClicked[i]].equals(answer[k])) {
								flag = true;

								but1[i].setTextColor(Color
										.parseColor("#5BDB6B"));
								but1[i].setBackgroundResource(0);
							}
						}
						if (flag == false) {
							allRight = false;
							but1[i].setTextColor(Color
									.parseColor("#EC3C3C"));
							but1[i].setBackgroundResource(0);

							// Each wrong pick stores 2, so one wrong pick marks the whole question
							// wrong.
							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
									+ uid[pos] + "';");
						}
					} else {
						for (int k = 0; k < ansLen; k++) {
							if (ques[i].equals(answer[k])) {
								but1[i].setTextColor(Color
										.parseColor("#5BDB6B"));
							}
						}
					}
				}
				if (allRight) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");
					// storePoints adds a point only once per question and type.
					storePoints();
				}

			}
		}, 100);

		// After 2 s the picks are saved and the run moves on, leaving the colours on screen in the
		// meantime.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				// rw gets the comma-led pick string, the form the review branch strips and splits,
				// e.g. ",1,3".
				rw[pos] = str1;

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='" + str1
						+ "' where uid='" + uid[pos] + "';");

				int min = gram.getInt("recount", 0);

				db = myDbHelper.getWritableDatabase();
				ContentValues rev = new ContentValues();

				rev.put("uid", uid[pos]);
				// For MR the testreview clickid holds the pick string instead of a button number.
				rev.put("clickid", str1);
				rev.put("date", strDate);
				rev.put("count", min);
				rev.put("testtype", type);

				if (!prasubtopic12.equals("")) {
					rev.put("title", prasubtopic12);
				} else if (!prasubtopic1.equals("")) {
					rev.put("title", prasubtopic1);
				} else if (prasubtopic12.equals("") && prasubtopic1.equals("")) {
					rev.put("title", pramaintopic);
				}
				db.insert("testreview", null, rev);
				System.out.println(uid[pos] + "--" + strDate + "--" + min);
				System.out.println("Data added to testreview table");

				db.close();

				// pos is advanced only here, after the save, so the save above still refers to the
				// graded question.
				pos++;

				assign();
			}
		}, 2000);

	}

	/**
	 * IW twin of mr_correct: colours the but boxes at 100 ms, then saves str to ans_pos and
	 * testreview and moves on at 2 s.
	 */
	public void iw_correct(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		if (isRunning) {

			Toast.makeText(getBaseContext(), "dddd", Toast.LENGTH_SHORT).show();

			waveProgress.setVisibility(View.GONE);
			waitTimer.cancel();
			isRunning = false;
		}

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				// One wrong pick makes the whole question wrong.
				boolean allRight = true;
				for (int i = 0; i < queslen; i++) {
					System.out.println("i = " + i);
					if (ansClicked[i] != -1) {
						boolean flag = false;
						for (int k = 0; k < ansLen; k++) {
							// Each picked box is right when its option equals any answer part;
							// unpicked boxes holding an answer part are coloured right so missed
							// answers show.
							if (ques[ansClicked[i]].equals(answer[k])) {
								flag = true;

								but[i].setTextColor(Color
										.parseColor("#5BDB6B"));
								but[i].setBackgroundResource(0);
							}
						}
						if (flag == false) {
							allRight = false;
							but[i].setTextColor(Color
									.parseColor("#EC3C3C"));
							but[i].setBackgroundResource(0);

							db = myDbHelper.getWritableDatabase();
							db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
									+ uid[pos] + "';");
						}
					} else {
						for (int k = 0; k < ansLen; k++) {
							if (ques[i].equals(answer[k])) {
								but[i].setTextColor(Color
										.parseColor("#5BDB6B"));
							}
						}
					}
				}
				if (allRight) {
					db = myDbHelper.getWritableDatabase();
					db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
							+ uid[pos] + "' ;");
					// storePoints adds a point only once per question and type.
					storePoints();
				}

			}
		}, 100);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				// rw gets the comma-led IW pick string, e.g. ",0,2".
				rw[pos] = str;

				db = myDbHelper.getWritableDatabase();
				db.execSQL("UPDATE questiontable SET ans_pos='" + str
						+ "' where uid='" + uid[pos] + "';");

				int min = gram.getInt("recount", 0);

				db = myDbHelper.getWritableDatabase();
				ContentValues rev = new ContentValues();

				rev.put("uid", uid[pos]);
				rev.put("clickid", str);
				rev.put("date", strDate);
				rev.put("count", min);
				rev.put("testtype", type);

				if (!prasubtopic12.equals("")) {
					rev.put("title", prasubtopic12);
				} else if (!prasubtopic1.equals("")) {
					rev.put("title", prasubtopic1);
				} else if (prasubtopic12.equals("") && prasubtopic1.equals("")) {
					rev.put("title", pramaintopic);
				}
				db.insert("testreview", null, rev);
				System.out.println(uid[pos] + "--" + strDate + "--" + min);
				System.out.println("Data added to testreview table");

				db.close();

				pos++;

				assign();
			}
		}, 2000);
	}

	/**
	 * Runs when the 10 s countdown ends on an MR question: colours the correct boxes not picked
	 * and moves on after 2 s; ques_att stays at 3 as assign set it, so details() counts the
	 * question as skipped, and nothing goes to ans_pos or testreview.
	 */
	public void mr_correct1(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		waitTimer.cancel();
		isRunning = false;

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < queslen; i++) {
					System.out.println("i = " + i);
					if (ansClicked[i] == -1) {
						for (int k = 0; k < ansLen; k++) {
							if (ques[i].equals(answer[k])) {
								but1[i].setTextColor(Color
										.parseColor("#5BDB6B"));
								but1[i].setBackgroundResource(0);
							}
						}
					}
				}

			}
		}, 100);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				pos++;
				assign();
			}
		}, 2000);

	}

	/**
	 * IW twin of mr_correct1: on timeout it shows the missed answers in but, writes nothing and
	 * moves on after 2 s, leaving the question marked 3.
	 */
	public void iw_correct1(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		waitTimer.cancel();
		isRunning = false;

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int i = 0; i < queslen; i++) {
					System.out.println("i = " + i);
					if (ansClicked[i] == -1) {
						for (int k = 0; k < ansLen; k++) {
							if (ques[i].equals(answer[k])) {
								but[i].setTextColor(Color
										.parseColor("#5BDB6B"));
								but[i].setBackgroundResource(0);
							}
						}
					}
				}

			}
		}, 100);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				pos++;
				assign();
			}
		}, 2000);
	}

	// Ten-second countdown; when it runs out the correct answers are shown.
	public void timeenew(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {

		// Counts 10,000 ms with a tick every 1,000 ms; each tick sets the wave to the whole
		// seconds left, so 7,400 ms left shows 7.
		waitTimer = new CountDownTimer(10000, 1000) {

			public void onTick(long millisUntilFinished) {
				isRunning = true;
				if (millisUntilFinished != 0) {

					System.out.println("--- " + (millisUntilFinished / 1000));
					waveProgress.setVisibility(View.VISIBLE);

					int seconds = (int) millisUntilFinished / 1000;

					waveProgress.setProgress(seconds);
				} else {
					onFinish();
				}

			}

			// When time runs out the wave is hidden and sets picks the timeout handler: 1 for MR,
			// 2 for IW, and nothing for 0.
			public void onFinish() {
				waveProgress.setVisibility(View.GONE);
				isRunning = false;
				waitTimer.cancel();

				if (sets == 1)
					mr_correct1(queslen, ansClicked, ansLen, answer, ques);
				else if (sets == 2)
					iw_correct1(queslen, ansClicked, ansLen, answer, ques);
			}
		}.start();
	}

	/**
	 * Awards points once per question and session type: a Practice right answer adds 1 and a Test
	 * one adds 2, each written to test_right and as a dated row in total_points; a question
	 * already in test_right for that type adds nothing.
	 */
	public void storePoints() {

		if (type.equals("Practice")) {

			Cursor c4 = myDB.rawQuery("SELECT * FROM test_right WHERE uid='"
					+ uid[pos] + "' and type='Practice'", null);

			if (c4.getCount() == 0) {
				myDB.execSQL("INSERT INTO test_right (date,points,uid,type) values ('"
						+ MainActivity.getDate()
						+ "','1','"
						+ uid[pos]
						+ "','Practice');");
				myDB.execSQL("INSERT INTO total_points (date,points) values ('"
						+ MainActivity.getDate() + "','1');");

			}
		} else {

			Cursor c4 = myDB.rawQuery("SELECT * FROM test_right WHERE uid='"
					+ uid[pos] + "' and type='Test' ", null);

			if (c4.getCount() == 0) {
				myDB.execSQL("INSERT INTO test_right (date,points,uid,type) values ('"
						+ MainActivity.getDate()
						+ "','2','"
						+ uid[pos]
						+ "','Test');");

				myDB.execSQL("INSERT INTO total_points (date,points) values ('"
						+ MainActivity.getDate() + "','2');");
			}
		}

	}

	/**
	 * Writes one int and commits at once, so the value is stored before the next read or activity
	 * restart.
	 */
	public static void sharedPrefAddInt(String key, int value,
			SharedPreferences preferences) {

		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();

	}

	public void timee2(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {
	}

	public void timee3(final int queslen, final int[] ansClicked,
			final int ansLen, final String[] answer, final String[] ques) {
	}
}
