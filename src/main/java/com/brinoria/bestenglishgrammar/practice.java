package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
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
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimerTask;

/**
 * Practice screen for one topic. It reads its settings from the "gram" preferences, loads that
 * topic's questions in random order, and steps through them with the previous and next buttons.
 */
public class practice extends Activity implements View.OnClickListener, View.OnTouchListener ,OnChartValueSelectedListener  {

    AdRequest adRequest1;

    AdView adView, adView1;

    LinearLayout add;

    String[] ans_pos;

    String[] answers;

    TextView btna;

    Button btncoopt1, btncoopt2, btncoopt3, btncoopt4, btncoopt5, btncoopt6;

    Button btnoption1, btnoption2, btnoption3, btnoption4;

    TextView btnq, btnques1, btnques2, btnques3, btnques4;

    Button btnscoreok, btnscorereport, btnscoreretry;

    CheckBox[] but, but1;

    Cursor questionCursor;

    Calendar cal;

    Button choice1, choice2, choice3, choice4;

    int click;

    String[] costored;

    Cursor cv1;

    String[] data;

    SQLiteDatabase db;

    Button doud;

    SharedPreferences.Editor edit;

    EditText edtans1, edtans2, edtans3, edtans4;

    EditText edtcoans1, edtcoans2;

    LinearLayout first;

    String frame;

    LinearLayout framechoice1, framechoice3;

    FrameLayout frameoption1, frameoption2, frameq, frameques1, frameques2, frameques3, frameques4;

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

    SharedPreferences mPreferences;

    String[] mfstored;

    int mini;

    String[] mrstored;

    SQLiteDatabase myDB;

    DataBaseHelper myDbHelper;

    Button next;

    String[] options;

    String pramaintopic, prasubtopic1, prasubtopic12, pratopic_id;

    PredicateLayoutUser predicate;

    Button preview;

    ProgressBar progress;

    String[] qtype;

    int[] ques_att;

    String[] questions;

    int recou, recount;

    AdRequest request;

    int review, rig;

    int[] right;

    String[] rw;

    SimpleDateFormat sdf;

    int sets;

    String strDate, strDate1;

    Chronometer time;

    String[] topics_Id;

    int totalquestions, tt;

    TimerTask tt2;

    int tt3;

    String ttt;

    TextView txtattend, txtcoques1, txtcoques2, txtheader, txtincom, txtlevel, txtmfans, txtnot, txtquestion,
            txtright, txttime, txttot, txtwrong;

    String type;

    String[] uid;

    ViewPager viewpager;

    CountDownTimer waitTimer;

    WaterWaveProgress waveProgress;

    int wro;

    /**
     * pos is the index of the question on screen. The previous and next buttons change it by one
     * and then call assign().
     */
    int pos = 0, notat = 0, att = 0, wron = 0, rit = 0;

    String str = "", str1 = "";

    int i1 = 0, cnt = 0, cnt1 = 0, k = 0;

    boolean isChronometerRunnig = false;

    long timeWhenStopped = 0;

    int dia = 0;

    boolean isRunning = false;

    Thread checkUpdate = null;

    int val = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.practicelayout);
        // The stored "color" value is passed to Color.parseColor further down. That method throws
        // IllegalArgumentException unless the value is a valid color string.
        mPreferences = getSharedPreferences("", MODE_PRIVATE);
        myDB = openOrCreateDatabase("myDB", SQLiteDatabase.OPEN_READWRITE, null);

        gram = getSharedPreferences("gram", MODE_PRIVATE);
        // The key "kkk" falls back to "random" when it has never been written.
        kkk = gram.getString("kkk", "random");
        pratopic_id = gram.getString("pratopic_id", "");
        frame = gram.getString("frame", "");


        // rig and wro are read once here and are not written again in onCreate.
        rig = gram.getInt("rig", 0);
        wro = gram.getInt("wro", 0);

        type = gram.getString("type", "");
        pramaintopic = gram.getString("pramaintopic", "");
        prasubtopic1 = gram.getString("prasubtopic1", "");
        prasubtopic12 = gram.getString("prasubtopic12", "");

        final TextView title = (TextView) findViewById(R.id.tit);
        TextView t=(TextView) findViewById(R.id.txt_back);

        // This is a first title with only the type. The branches below replace it with the full
        // topic path.
        title.setText(""+type);
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        RelativeLayout framebottom=(RelativeLayout) findViewById(R.id.relay_tit);
        framebottom.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
        LinearLayout framebottom1=(LinearLayout) findViewById(R.id.framebottom);
        framebottom1.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));

        review = gram.getInt("review", 0);

        click = gram.getInt("click", 0);

        recount = gram.getInt("recount", 0);
        recou = gram.getInt("recou", 0);

        gram.getString("dat", "");

        edit = gram.edit();
        // The title shows as many topic levels as are filled in. A non-empty prasubtopic12 wins,
        // even when prasubtopic1 is empty.
        if (!prasubtopic12.equals("")) {

            title.setText(type + "->" + pramaintopic + "->" + prasubtopic1 + "->" + prasubtopic12);

        } else if (!prasubtopic1.equals("")) {

            title.setText(type + "->" + pramaintopic + "->" + prasubtopic1);

        } else if (prasubtopic12.equals("") && prasubtopic1.equals("")) {

            title.setText(type + "->" + pramaintopic);

        }
        add=(LinearLayout)findViewById(R.id.linearadd);
        // When "remo" equals "okremove", the ad container is hidden and no interstitial is set up.
        // In that case interstitialAd stays null.
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);

        } else {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adRequest1 = new AdRequest.Builder().build();
        }

        LinearLayout framebott=(LinearLayout) findViewById(R.id.framebottom);
        framebott.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));
        myDbHelper = new DataBaseHelper(this);
        // The question and lesson queries below depend on this database. A failed copy is rethrown
        // as an Error, which ends the activity instead of showing an empty screen.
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

        waveProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);
        // The wave view only animates. The progress number is turned off.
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

        // The four choice buttons start hidden.
        choice1.setVisibility(View.GONE);
        choice2.setVisibility(View.GONE);
        choice3.setVisibility(View.GONE);
        choice4.setVisibility(View.GONE);
        // txtmfans is INVISIBLE rather than GONE, so it keeps its space in the layout.
        txtmfans.setVisibility(View.INVISIBLE);

        btnoption1.setOnClickListener(this);

        btnoption2.setOnClickListener(this);

        btnoption3.setOnClickListener(this);

        btnoption4.setOnClickListener(this);

        // The tags hold the option number from 1 to 4. The shared onClick handler can use them to
        // tell the buttons apart.
        btnoption1.setTag(1);

        btnoption2.setTag(2);

        btnoption3.setTag(3);

        btnoption4.setTag(4);

        edtans1.setOnTouchListener(this);

        edtans2.setOnTouchListener(this);

        edtans3.setOnTouchListener(this);

        edtans4.setOnTouchListener(this);

        // The answer fields are disabled, so they take no typed input. They only get touch events
        // through this activity's onTouch.
        edtans1.setEnabled(false);

        edtans2.setEnabled(false);

        edtans3.setEnabled(false);

        edtans4.setEnabled(false);

        edtcoans1.setOnTouchListener(this);

        edtcoans2.setOnTouchListener(this);

        edtcoans1.setEnabled(false);
        edtcoans2.setEnabled(false);

        btncoopt1.setOnClickListener(this);
        btncoopt2.setOnClickListener(this);
        btncoopt3.setOnClickListener(this);
        btncoopt4.setOnClickListener(this);
        btncoopt5.setOnClickListener(this);
        btncoopt6.setOnClickListener(this);

        // The six option buttons for these answer fields are tagged 1 to 6.
        btncoopt1.setTag(1);
        btncoopt2.setTag(2);
        btncoopt3.setTag(3);
        btncoopt4.setTag(4);
        btncoopt5.setTag(5);
        btncoopt6.setTag(6);

        mini = random_topic.minimum;

        System.out.println("" + mini);

        // This resets "indpra" to 0 in mPreferences each time the screen opens.
        sharedPrefAddInt("indpra", 0, mPreferences);
        // The filter is read directly from "gram" instead of using the click field loaded earlier.
        // Both come from the same key.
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

        // All per-question arrays have the cursor's row count as their size. Index i refers to the
        // same question in each of them.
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

        // The rows are copied out in the cursor's random order, so that order holds for the whole
        // session. Column indexes are positional, so the column order of questiontable must not
        // change.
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
            // review is re-read on every row. Only when it is 0 does right[i] get the stored
            // attempt value. Otherwise right keeps Java's default of 0.
            review = gram.getInt("review", 0);
            edit.commit();
            if (review == 0) {
                right[i] = questionCursor.getInt(10);
            }
            rw[i] = questionCursor.getString(11);
            // -1 means nothing has been recorded for this question in this session.
            iwrw[i]= -1;
            iwstored[k]="";
            mrstored[k]="";
            mfstored[k]="";
            costored[k]="";

            System.out.println("ans_pos----:" + rw[i]);
            System.out.println("ques_att----:" + right[i]);
        }

            cal = Calendar.getInstance();
            sdf = new SimpleDateFormat("dd/MM/yyyy");
            strDate = sdf.format(cal.getTime());
            // On the first run, "recou" is 0. Today's date is saved and recou is set to 1, so this
            // block runs only once per install.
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
            // Only a full practice run (filter 0) adds to today's count. The filtered runs from 1
            // to 4 leave it unchanged. For example, a count of 2 becomes 3.
            if (cl == 0) {
                int recountToday = gram.getInt("recount", 0) + 1;
                edit.putInt("recount", recountToday);
                edit.commit();
            }

            // assign() needs at least one question, because pos starts at 0. With no rows the
            // screen shows a toast and closes, but only when frame is frame1, frame2 or frame3.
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

        preview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // pos is changed before assign() runs, so assign() shows the new index.
                pos--;
                assign();

            }
        });

        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pos++;
                assign();

            }
        });
        db=myDbHelper.getReadableDatabase();
        // This query only decides whether the lesson button is visible. The click handler queries
        // again when the button is pressed.
        Cursor cur= db.rawQuery("select htmldata from lessontable where cor_id =? ORDER BY RANDOM()",new String[]{pratopic_id});
        // The result of moveToPosition(0) is not used. Visibility depends only on getCount().
        cur.moveToPosition(0);
        if (cur.getCount() > 0) {
            doud.setVisibility(View.VISIBLE);
        }else{
            doud.setVisibility(View.INVISIBLE);
        }
        doud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View popupView2 = getLayoutInflater().inflate(R.layout.doud, null);

                // The popup takes the full screen and is focusable. Together with the background
                // drawable and outside-touch settings, a touch outside the popup or the back key
                // dismisses it.
                final PopupWindow misActionSheetPopUpNew = new PopupWindow(popupView2, LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT, true);
                misActionSheetPopUpNew.setBackgroundDrawable(new BitmapDrawable());
                misActionSheetPopUpNew.setOutsideTouchable(true);
                misActionSheetPopUpNew.setAnimationStyle(R.style.AnimationPopup);
                misActionSheetPopUpNew.showAtLocation(popupView2, Gravity.CENTER, 0, 0);
                WebView wv=(WebView)popupView2.findViewById(R.id.doudweb);
                db = myDbHelper.getReadableDatabase();
                Cursor cur = db.rawQuery("select htmldata from lessontable where cor_id =? ORDER BY RANDOM()", new String[]{pratopic_id});
                cur.moveToPosition(0);
                // With several lesson rows for the topic, ORDER BY RANDOM() means a different
                // lesson may appear each time. With no rows, the popup is closed again right away.
                if (cur.getCount() > 0) {
                    // The base URL is the app's asset folder, so "./screen.css" loads from the
                    // assets. The print rule hides the body when the page is printed.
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
}
