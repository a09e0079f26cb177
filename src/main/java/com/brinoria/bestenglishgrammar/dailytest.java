package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Activity that also listens for clicks, touches and chart value selection; only field
 * declarations are shown, so the roles below rest on types and initial values alone.
 */
public class dailytest extends Activity implements View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {
    EditText edtcoans1, edtcoans2, edtans1, edtans2, edtans3, edtans4;
    LinearLayout linerquestions, linercoans;
    String[] costored, data, questions, options, answers, answer, qtype, ques, rw;
    int[] iwrw;
    TextView txtquestion, txtmfans, txtright, txtwrong, txttot,
            txtincom, txtlevel, txtheader,  txttime,txtnot,txtattend;
    Button btnoption1, btnoption2, btnoption3, btnoption4,
            btncoopt1, btncoopt2, btncoopt3, btncoopt4, btncoopt5, btncoopt6, btnscoreok, doud;
    /**
     * Fixed ID, so posting again with the same ID through nmgr replaces the earlier notification
     * instead of adding a second one.
     */
    public static final int NOTIFICATION_ID = 0;
    NotificationManager nmgr;
    PredicateLayoutUser predicate;
    LinearLayout linerpredicate, linercoques1, linercoques, linercoques2;
    int totalquestions;
    Handler mHandler;
    Calendar cal;
    SimpleDateFormat sdf;
    String strDate;
    Chronometer time;
    String sss, kkk;
    String duid[], did[], iwstored[], mrstored[], mfstored[];
    TextView txtcoques1, txtcoques2;
    ProgressBar progress;
    Notification noti;
    int rig, wro;
    int ansLen, mini;
    Button preview;
    FrameLayout frameoption1, frameoption2, frameques1, frameques2, frameques3,
            frameques4, frameq;
    Button next;

    LinearLayout framechoice1, framechoice3;
    TextView btna, btnq, btnques1, btnques2, btnques3, btnques4;
    Button choice1, choice2, choice3, choice4;
    /**
     * Holds an elapsed-time reading for the Chronometer; stored as long so millisecond values do
     * not overflow an int.
     */
    long mLastStopTime;
    AdRequest request, adRequest1, adRequest11;
    AdView adView, adView1;
    ViewPager viewpager;
    CheckBox[] but;
    CheckBox[] but1;
    boolean isRunning = false;
    String ttt;
    String pratopic_id, type,frame;
    Cursor cv1;
    String[] header;
    int dlyqno;
    DataBaseHelper myDbHelper;
    SQLiteDatabase myDB, db;
    String[] uid, id, topics_Id, ans_pos;
    String iwstring;
    CountDownTimer waitTimer;
    Cursor c1;
    int t, click2, sets;
    boolean isChronometerRunnig = false;
    /**
     * Starts at zero, so a chronometer that was never stopped resumes with no offset.
     */
    long timeWhenStopped = 0L;
    int i1 = 0;
    WaterWaveProgress waveProgress;
    LinearLayout add;
    /**
     * Static, so one preferences handle is shared by every instance of this activity.
     */
    static SharedPreferences mPreferences;
    InterstitialAd interstitialAd,quesinterstitialAd;
    Context context;
    int[] ques_att, right;
    SharedPreferences gram;
    LinearLayout first;
    SharedPreferences.Editor edit;
    int review2,queslen;
    int[] ansClicked;
    /**
     * Running tallies for the test, all starting at zero; pos is read as an index and so stays
     * non-negative.
     */
    int pos = 0, notat = 0, att = 0, wron = 0, rit = 0;
    String str = "", str1 = "";
    int cnt = 0, cnt1 = 0, k = 0;
    int dia = 0;
    /**
     * Five fixed RGB colors for chart entries; code picking by index must keep the index below 5
     * or wrap it.
     */
    int[] PASTEL_COLORS = {Color.rgb(170, 102, 205), Color.rgb(51, 181, 230), Color.rgb(152, 203, 0),
            Color.rgb(255, 187, 52), Color.rgb(179, 100, 53)};
    int val = 0;

}
