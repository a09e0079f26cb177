package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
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
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/*
 * Practice screen that shows a set of random questions taken from the database.
 */
public class random_qa extends Activity implements OnClickListener, OnTouchListener, OnChartValueSelectedListener {

    Cursor cv1;
    String type;
    int cnt1 = 0;
    String str = "";
    long mLastStopTime;
    String str1 = "";
    SQLiteDatabase db;
    SharedPreferences.Editor edit;
    int[] iwrw;
    String strDate;
    String frame;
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
    Handler mHandler;
    ProgressBar progress;
    Chronometer time;
    Button choice1, choice2, choice3, choice4, next, doud;
    Button preview, btnscoreok;
    EditText edtans1, edtans2, edtans3, edtans4;
    int ansLen, rig;
    Button btnoption1, btnoption2, btnoption3, btnoption4;
    FrameLayout frameq, frameoption1, frameoption2, frameques4, frameques3, frameques2, frameques1;
    SharedPreferences mPreferences, gram;
    CountDownTimer waitTimer;
    TextView txtmfans, btna, btnques4, btnques3, btnques2, btnques1;
    AdView adView, adView1;
    PredicateLayoutUser predicate;
    LinearLayout linerpredicate, linerquestions;
    String pratopic_id;
    LinearLayout add, first;
    InterstitialAd interstitialAd;
    AdRequest adRequest1;
    LinearLayout framechoice1, framechoice3;
    int sets;
    TextView txttime;
    String[] rw;
    int pos = 0;
    String[] id, uid;
    String[] topics_Id;
    String[] qtype, sec;
    String[] header;
    String[] questions;
    String[] options;
    String[] answers;
    String[] ans_pos;
    int[] ques_att;
    int[] right;
    String[] answer, data;
    String[] iwstored, mrstored, mfstored, costored;
    int i1 = 0;
    int cnt = 0;
    int k = 0;
    int totalquestions;
    String iwstring;

    boolean isChronometerRunnig = false;
    long timeWhenStopped = 0;
    int dia = 0;
    String[] ques;
    AdRequest request;

    int[] PASTEL_COLORS = {Color.rgb(170, 102, 205), Color.rgb(51, 181, 230), Color.rgb(152, 203, 0),
            Color.rgb(255, 187, 52), Color.rgb(179, 100, 53)};

    ViewPager viewpager;
    int val = 0;
    boolean isRunning = false;

    int mini;
    int click3;
    int rancount;
    int review3;
    int[] ansClicked;
    int queslen;
    CheckBox[] but, but1;

    @Override
    protected void onCreate(Bundle savedInstanceStates) {
        super.onCreate(savedInstanceStates);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.practicelayout);
        // The preferences with an empty name supply the title colour, the ad removal flag and
        // indpra. The "gram" preferences hold this screen's settings and counters.
        mPreferences = getSharedPreferences("", MODE_PRIVATE);
        gram = getSharedPreferences("gram", 0);
        type = gram.getString("type", "");
        rancount = gram.getInt("rancount", 0);
        edit = gram.edit();

        TextView tit = (TextView) findViewById(R.id.tit);
        TextView txt_back = (TextView) findViewById(R.id.txt_back);

        tit.setText("Random Questions");

        txt_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        RelativeLayout relay_tit = (RelativeLayout) findViewById(R.id.relay_tit);
        // parseColor throws IllegalArgumentException when the stored "color" value is missing or
        // empty, so a colour has to be saved before this screen opens.
        relay_tit.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        add = (LinearLayout) findViewById(R.id.linearadd);
        // When "remo" equals "okremove", the ad container is hidden and interstitialAd and
        // adRequest1 stay null. Any later ad code has to check for that.
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);

        } else {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adRequest1 = new AdRequest.Builder().build();
        }
        LinearLayout framebottom = (LinearLayout) findViewById(R.id.framebottom);
        framebottom.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        // gram and edit are looked up again here. The values are the same as the ones obtained
        // above.
        gram = getSharedPreferences("gram", 0);
        ttt = gram.getString("ttt", "");
        kkk = gram.getString("kkk", "random");
        pratopic_id = gram.getString("pratopic_id", "");
        frame = gram.getString("frame", "");
        rig = gram.getInt("rig", 0);
        wro = gram.getInt("wro", 0);
        click3 = gram.getInt("click3", 0);
        review3 = gram.getInt("review3", 0);
        edit = gram.edit();

        myDbHelper = new DataBaseHelper(this);
        try {
            myDbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException ioe) {
            System.out.println(ioe + "Unable to create database");
            // If the database cannot be created, an Error is thrown and the activity ends, because
            // every later step reads from the database.
            throw new Error("Unable to create database");
        }

        try {
            myDbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException sqle) {
            throw sqle;
        }


        // showProgress is set to false before the animation starts, so the wave moves without a
        // progress value on it.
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


        // Every answer widget starts hidden, and assign() shows only the ones the current question
        // type needs.
        choice1.setVisibility(View.GONE);
        choice2.setVisibility(View.GONE);
        choice3.setVisibility(View.GONE);
        choice4.setVisibility(View.GONE);
        predicate.setVisibility(View.GONE);
        linerpredicate.setVisibility(View.GONE);
        linerquestions.setVisibility(View.GONE);
        txtmfans.setVisibility(View.INVISIBLE);


        btnoption1.setOnClickListener(this);
        btnoption2.setOnClickListener(this);
        btnoption3.setOnClickListener(this);
        btnoption4.setOnClickListener(this);

        // The tags are 1-based option numbers that onClick can read back. The six tags on the
        // btncoopt buttons follow the same rule.
        btnoption1.setTag(1);
        btnoption2.setTag(2);
        btnoption3.setTag(3);
        btnoption4.setTag(4);

        edtans1.setOnTouchListener(this);
        edtans2.setOnTouchListener(this);
        edtans3.setOnTouchListener(this);
        edtans4.setOnTouchListener(this);
        // The answer fields are disabled and answered through touch, so the keyboard cannot be
        // used to type into them directly.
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

        btncoopt1.setTag(1);
        btncoopt2.setTag(2);
        btncoopt3.setTag(3);
        btncoopt4.setTag(4);
        btncoopt5.setTag(5);
        btncoopt6.setTag(6);


        // indpra is reset to 0 in the default preferences each time this screen is created.
        sharedPrefAddInt("indpra", 0, mPreferences);
        // 0 starts a new random set; 1-5 review the saved set filtered by attempt state
        int r2 = gram.getInt("click3", 0);
        db = myDbHelper.getReadableDatabase();
        // Too few unused questions left: mark all questions as unused again
        Cursor cursor21 = db.rawQuery("select * from questiontable where topic_id='100' and rand_no='0' and qtype!='MF'", null);
        // The cursor is only counted here and is never closed. With rancount 0, the count is never
        // below it, so the reset never runs.
        if (cursor21.getCount() < rancount) {
            db = myDbHelper.getWritableDatabase();
            // The reset has no WHERE clause, so it also clears rand_no on questions from other
            // topics.
            db.execSQL("UPDATE questiontable SET rand_no='0' ;");
        }
        if (r2 == 0) {
            db = myDbHelper.getReadableDatabase();
            // This draws at most rancount rows in random order. If the pool is smaller, for
            // example 3 rows left with rancount 10 and no reset because the pool is not empty, the
            // set is simply shorter. LIMIT 0 gives an empty set.
            c1 = db.rawQuery("select * from questiontable where topic_id='100' and rand_no='0' and qtype!='MF' ORDER BY RANDOM() LIMIT " + rancount, null);
        } else {
            if (r2 == 1) {
                db = myDbHelper.getReadableDatabase();
                // random_save holds the uids of the set drawn on the last new run. Column 1 is
                // read as the uid, so the table's first column must be something else, such as a
                // row key.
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
                // substring(3) removes the leading " or" from the first term. For uids a and b, "
                // or uid='a' or uid='b'" becomes " uid='a' or uid='b'". If random_save is empty,
                // str is "" and substring(3) throws StringIndexOutOfBoundsException.
                String sss = str.substring(3);

                System.out.println("sss----: " + sss);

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

                c1 = db.rawQuery("select * from questiontable where topic_id ='100' AND (" + sss + ") ORDER BY RANDOM()", null);

            }
        }

        // Every per-question array is sized from the cursor count, so an index j means the same
        // question in all of them. An empty cursor gives zero-length arrays, and assign() then has
        // nothing to show at pos 0.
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
            // Column 10 holds the attempt state that the review filters compare against ques_att.
            // Column 11 is copied into both ans_pos and rw.
            ques_att[j] = c1.getInt(10);
            ans_pos[j] = c1.getString(11);
            // review3 is read again for each row, but it cannot change inside the loop. right[] is
            // filled from column 10 only when review3 is 0. Otherwise it stays at the int default
            // of 0.
            review3=gram.getInt("review3",0);
            if(review3==0){
                right[j] = c1.getInt(10);
            }
            rw[j] = c1.getString(11);
            // -1 marks a question with no recorded result yet.
            iwrw[j] = -1;
            // These use k, not j. k starts at 0 and is not changed in this method, so only index 0
            // of the stored arrays is set to "" and the other slots stay null.
            iwstored[k] = "";
            mrstored[k] = "";
            mfstored[k] = "";
            costored[k] = "";


            // Only a new random draw (click3 0) adds its uids to random_save. The review modes
            // read that table and must not append to it. Nothing here clears the table before the
            // insert, so rows from earlier draws stay and are included in later reviews.
            if(r2==0) {
                db = myDbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("uid", uid[j]);

                db.insert("random_save", null, cv);
                System.out.println("Data added to testreview table");
            }
        }


        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        strDate = df.format(c.getTime());

        // recou gates a one-time first write of today's date, so that dat is set before the day
        // comparison below.
        if(gram.getInt("recou",0)==0){
            edit.putString("dat",strDate);
            edit.putInt("recou",1);
            edit.commit();
        }


        // New day: reset the daily random-set counter
        if (!gram.getString("dat", "").equals(strDate)) {

            edit.putString("dat", strDate);
            edit.putInt("recount", 0);


            edit.commit();
        }
        // recount is incremented after the possible reset. The first new set of a day therefore
        // leaves it at 1, for example 0 after the reset plus 1.
        if(r2==0) {
            // This reads gram after commit, so it sees the 0 that may have just been written
            // above.
            int recount = gram.getInt("recount", 0) + 1;
            edit.putInt("recount", recount);
            edit.commit();
        }


        // assign() runs only after the arrays and the counters are ready, because it reads the
        // question at pos, which starts at 0.
        assign();
        preview.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // pos is changed without a bounds check. Moving from 0 to -1, or past
                // totalquestions - 1, depends on assign() to handle or prevent it.
                pos--;

                assign();
            }
        });

        next.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pos++;

                assign();
            }
        });

        // doud is hidden after the first assign() call, so it starts hidden even if assign() shows
        // it.
        doud.setVisibility(View.INVISIBLE);
    }


}
