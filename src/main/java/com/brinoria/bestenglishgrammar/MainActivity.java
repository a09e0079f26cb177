package com.brinoria.bestenglishgrammar;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Thresholds used by SwipeGestureDetector.onFling. A fling changes the guide page only when
     * the finger travels more than 120 px horizontally and the horizontal speed is above 200 px
     * per second, so slow drags and short flicks are ignored.
     */
    public static final float SWIPE_MIN_DISTANCE = 120.0F;
    public static final float SWIPE_THRESHOLD_VELOCITY = 200.0F;
    /**
     * Static so that the static ad helpers and other screens can read flags such as "remo",
     * "color", "addloded" and the share counters without an activity reference. onCreate assigns
     * it before anything else reads it; a static helper called before that would hit a null
     * reference.
     */
    public static SharedPreferences mPreferences;
    /**
     * Ad views created by load_add, load_add11 and load_add1. They are static so the static
     * load_addFromMain helpers can move an already loaded ad into a new container without creating
     * a new request.
     */
    public static AdView adView, adView1, banadView1;
    public static int ran;
    /**
     * Containers last handed to load_addFromMain, load_addFromMain1 and load_addFromMain11. The ad
     * listeners re-attach into whichever container is stored here when the load finishes, so a
     * later call with a different container redirects where the ad appears.
     */
    static LinearLayout add, layout, lay;
    /**
     * Recipient, subject and message used by the About popup's feedback and share buttons and by
     * the generic share in share_app; changing them changes every place those buttons send text.
     */
    public static String email_feedback = "feedback@grammar-apps.example";
    public static String email_subject = "English Grammar Feedback or Bugs";
    public static String share_msg = "Hi! English Grammar is one of the best app to learn and test your grammar ability. Click the link to download:\nhttp://short.example/grammar";
    public static int dailyTestMinQues = 5, dailyTestMaxQues = 45;
    String ff;
    Cursor c;
    LinearLayout top1, top2, top3, top4, top5, top6, top7, top8;
    Button stadyplan, btnlesson, practice, test;
    SharedPreferences gram, level;
    int rancount;
    public static String intialDailyTestQues = "10";
    public static String BANNER_AD_ID = "YOUR_BANNER_AD_UNIT_ID";
    LinearLayout.LayoutParams lparam;
    LinearLayout.LayoutParams para;
    int isfirstwordday;
    LinearLayout first;
    AdRequest request, request1, request11;
    InterstitialAd interstitialAd;
    public static InterstitialAd quesinterstitialAd;
    public static String alarmTimeDefault = " 08.00 PM ";
    SQLiteDatabase db;
    String[] notdate, notmsg, nottitle, notread, notshow, notId;
    int[] notnott;
    LinearLayout add1;
    AdRequest adRequest1;
    public static String alarmHour = "20";
    public static String alarmMinute = "00";
    SharedPreferences.Editor edit1;
    ProgressDialog mProgress;
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;
    ExpandableListView expListView;
    LinearLayout ll;
    /**
     * Final alias of the activity so anonymous listeners can pass it to Toast and to
     * Utility.android_id1.
     */
    final Context context = this;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    ExpandableListAdapter listAdapter;
    PackageInfo pInfo = null;
    int versCode = 0;
    String bodyFont = "";
    int one = 0;
    String strnew = null;
    SQLiteDatabase myDB;
    boolean asadremove = false;
    String btn_str = "";
    /**
     * Bundle key under which onSaveInstanceState stores the name of pendingAction.
     */
    private final String PENDING_ACTION_BUNDLE_KEY = "com.facebook.samples.hellofacebook:PendingAction";

    /**
     * Nothing in this class reassigns it, so onSaveInstanceState stores "NONE".
     */
    private PendingAction pendingAction = PendingAction.NONE;
    DataBaseHelper myDbHelper;
    SharedPreferences.Editor edit;
    FrameLayout main;
    TextView mTitleTextView, mTitleTextView1;
    View mCustomView;
    ActionBar actionBar;
    int vercodenew;
    JSONArray newArray;
    String[] newstr;
    Dialog diarateus;
    int id;
    int t;
    String type;
    /**
     * Labels of the eight point sources, in the same order as the category tables summed in
     * getGroupView and points_view: daily_open, app_share, other_install, test_right Practice,
     * test_right Test, online_test, daily_test and noti_read.
     */
    String[] text = {"daily app open", "app share", "other app install", " practice right answer",
            "test right answer", "online text", "daily test", "Each notification Read"};
    LinearLayout[] images_flip = new LinearLayout[100];
    AViewFlipper flipper;
    ImageView[] img = new ImageView[100];
    /**
     * Built once for the activity; guide_window forwards every touch on the flipper to it, and its
     * listener reads the flipper field, so guide_window must have assigned the flipper before a
     * fling can be handled.
     */
    GestureDetector gesture_detector = new GestureDetector(new SwipeGestureDetector());

    String sendIdsCompul = "", sendIdsInvite = "";
    /**
     * Six entries, parallel to app_logo, ads_back, app_tit and app_desc by index; other_apps reads
     * all five arrays with the same index, so entries must be added or removed in all of them
     * together and in the same order. appInstalledOrNot, other and the first-run check in onCreate
     * look each entry up as a package name.
     */
    String[] app_pack = {"brinoria.math.aptitude", "brinoria.math.logicalreasoning",
            "brinoria.numberreasoningpuzzle", "brinoria.quiz", "com.brinoria.learnwords", "My Resume Builder,CV Free Jobs"};

    int app_logo[] = {R.drawable.apt_logo, R.drawable.logic_logo, R.drawable.num_logo,
            R.drawable.quiz_logo, R.drawable.learn_logo, R.drawable.res_logo};

    int ads_back[] = {R.drawable.apt_ads, R.drawable.logical_ads, R.drawable.nrp_ads,
            R.drawable.quiz_ads, R.drawable.learnwords_ads, R.drawable.resume_ads};

    String[] app_tit = {"Aptitude Test and Preparation", "Logical Reasoning Test", "Number Reasoning Puzzle",
            "General Knowledge Quiz", "Learn Words", "My Resume Builder,CV Free Jobs"};

    String[] app_desc = {"Aptitude Test and Preparation app is a collection of quantitative ",
            "Logical reasoning Test plays a major role in all the competitive exams, bank exams and other entrance test of various institutions.",
            "Simple and addictive game version! It kindles the Curiosity to know about next levels. ",
            "GK Quiz is a form of game in which everything can assets their knowledge.",
            "Learn Words is the easy and jolly new way to Learn English Words. Our app " +
                    "makes curiosity to your kids to learn speaking English quickly.",
            "Are you looking for a resume maker freely to show your resume format as a excellent one? Here is such a resume builder named \ufffdMy Resume Builder / CV Free Jobs\ufffd Which will enable you to summarize the necessary details. "};


    /**
     * Sets up the whole home screen in one pass. The order matters: preferences and the bundled
     * database come first because noticount and the drawer query them; the points tables are
     * created before the daily-open award and the ads check read them; the custom action bar view
     * is inflated before noticount writes to its text views; and the launch extras are handled
     * last so the daily test opens on top of a fully built screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed as the default handler for every thread, before the rest of setup, so uncaught
        // exceptions thrown later in onCreate or on worker threads go to ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        FacebookSdk.sdkInitialize(this);
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // Private database for points and the noti_cal table; it is separate from the database
        // managed by DataBaseHelper, which holds GCM_Data and daily_save.
        myDB = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        mPreferences = getSharedPreferences("", MODE_PRIVATE);

        gram = getSharedPreferences("gram", MODE_PRIVATE);

        // The version code read here is used as a suffix of the "dbcopied" key, so every new
        // version code causes the bundled database to be copied again on its first launch.
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versCode = pInfo.versionCode;

        // Three cases. Already copied for this version code: only create and open. Copied under an
        // older version ("dbcopy" is "yes"): query GCM_Data, mark this version, copy, create and
        // open. First run ever: set both flags, copy, create and open. The flags are committed
        // before copyDataBase runs, so an IOException from the copy is printed and the next launch
        // still takes the first case.
        if (mPreferences.getString("dbcopied" + versCode, "").equals("yes")) {
            System.out.println("already coppy");
            myDbHelper = new DataBaseHelper(
                    MainActivity.this);
            try {
                myDbHelper.createDataBase();
                System.out.println("createDataBase");
            } catch (IOException ioe) {
                System.out.println(ioe + "Unable to create database");
                // An IOException from createDataBase is turned into an Error, which ends onCreate;
                // an SQLException from openDataBase is rethrown unchanged, so in both cases the
                // screen is not built.
                throw new Error("Unable to create database");
            }
            try {
                myDbHelper.openDataBase();
                System.out.println("openDataBase");
            } catch (SQLException sqle) {
                throw sqle;
            }
        } else {
            if (mPreferences.getString("dbcopy", "").equals("yes")) {
                DataBaseHelper myDbHelper1 = new DataBaseHelper(
                        this);
                // Run against the database as it stands before copyDataBase replaces it below; the
                // returned cursor is not kept.
                myDbHelper1.getQry("select * from GCM_Data");
                sharedPrefAdd("dbcopied" + versCode, "yes", mPreferences);
                myDbHelper = new DataBaseHelper(
                        this);
                try {
                    myDbHelper.copyDataBase();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                System.out.println("openDataBase");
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
            } else {
                // Both keys are set on a device's first run so that the next launch of the same
                // version takes the first case and only opens the copy.
                sharedPrefAdd("dbcopy", "yes", mPreferences);
                sharedPrefAdd("dbcopied" + versCode, "yes", mPreferences);
                myDbHelper = new DataBaseHelper(
                        this);
                try {
                    myDbHelper.copyDataBase();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                System.out.println("openDataBase");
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
            }
            System.out.println("update no notifications");
        }

        // permitAll lifts StrictMode's ban on disk and network work on the main thread.
        // send_feedback and updateversion make blocking HTTP calls on whatever thread calls them,
        // and send_feedback runs on a thread started from a click handler.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Calendar receiveDate = Calendar.getInstance();
        SimpleDateFormat SDF = new SimpleDateFormat("dd:MM:yyyy");
        String endDat = receiveDate.get(Calendar.DATE) + 2 + "";
        endDat = endDat.length() == 1 ? "0" + endDat : endDat;
        String endMon = (receiveDate.get(Calendar.MONTH) + 1) + "";
        endMon = endMon.length() == 1 ? "0" + endMon : endMon;
        String endYr = receiveDate.get(Calendar.YEAR) + "";
        String receivedDateStr = endDat + ":" + endMon + ":" + endYr;

        // add holds the medium rectangle ad; add1 is a plain link shown in its place once ads have
        // been removed. Both open the website only when a network is active, otherwise a toast is
        // shown.
        add = (LinearLayout) findViewById(R.id.linearadd);
        add1 = (LinearLayout) findViewById(R.id.linearadd1);
        add.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       if (isNetworkAvailable()) {
                                           Intent i = new Intent(Intent.ACTION_VIEW);
                                           i.setData(Uri.parse("https://www.grammar-apps.example/"));
                                           startActivity(i);
                                       } else {
                                           toast("No internet connection");
                                       }
                                   }
                               }
        );
        // "remo" equal to "okremove" is the ads-removed flag, written by alertremove, auto and
        // app_install_check. When set, the ad slot is hidden and no ad objects are created, so
        // interstitialAd stays null for this activity.
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);
            add1.setVisibility(View.VISIBLE);
            add1.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           if (isNetworkAvailable()) {
                                               Intent i = new Intent(Intent.ACTION_VIEW);
                                               i.setData(Uri.parse("https://www.grammar-apps.example/"));
                                               startActivity(i);
                                           } else {
                                               toast("No internet connection");
                                           }
                                       }
                                   }
            );
        } else {
            // Re-attaches an ad only if "addloded" is still 1 from an earlier load; the fresh
            // request is made by load_add below, which first resets that flag.
            load_addFromMain(add);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            adRequest1 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest1);
        }
        // Starts the three ad loads: the medium rectangle into add, the banner into the static
        // layout slot, and the static question interstitial. Each listener attaches its view only
        // after a successful load.
        if (!mPreferences.getString("remo", "").equals("okremove")) {
            load_add(add, this);
            load_add1(layout, this);
            loadInterstialAdd1(this);
        }
        System.out.println("idddddd " + Utility.android_id1(context));


        // "randomtime1" is a one-time guard: "randomtime" gets 20 on the first launch only, and
        // later launches keep whatever value was stored since.
        if (mPreferences.getInt("randomtime1", 0) == 0) {
            sharedPrefAddInt("randomtime", 20, mPreferences);
            sharedPrefAddInt("randomtime1", 1, mPreferences);
        }

        // IF NOT EXISTS makes these statements harmless on every launch. Dates are stored as the
        // text from getDate, and queries compare them with plain equality, so rows only match when
        // they were written in exactly that format.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS total_points (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_open (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS app_share (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER,type VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS other_install (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER,appname VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS test_right (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER,uid INTEGER,type VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS online_test (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER,clickid INTEGER);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_test (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS noti_read (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER,clickid INTEGER);");
        // noti_cal gets only its table here; no statement in this class reads or writes its rows.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS noti_cal (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR);");

        // One daily-open award per calendar day: if daily_open has no row for today's getDate
        // string, 25 points go into daily_open and the same 25 into total_points. Opening the app
        // three times in one day adds 25 once; opening it on three different days adds 75.
        Cursor c = myDB.rawQuery("SELECT * FROM daily_open WHERE date='" + getDate() + "'", null);
        if (c.getCount() == 0) {
            myDB.execSQL("INSERT INTO daily_open (date,points) values ('" + getDate() + "','25');");
            myDB.execSQL("INSERT INTO total_points (date,points) values ('" + getDate() + "','25');");
        }

        // Default theme is red. Every Color.parseColor call that reads "color" depends on this
        // default being stored first.
        if (mPreferences.getString("color", "").equals("")) {
            sharedPrefAdd("color", "#f44336", mPreferences);
        }

        // First-launch snapshot: each sister package already installed gets "ins_app<package>" =
        // 1, so other(), called from onResume, only pays the 100 install points for apps installed
        // after this point.
        if (mPreferences.getInt("app_check", 0) == 0) {
            sharedPrefAddInt("app_check", 1, mPreferences);
            for (int j = 0; j < app_pack.length; j++) {
                if (appInstalledOrNot(app_pack[j])) {
                    sharedPrefAddInt("ins_app" + app_pack[j], 1, mPreferences);
                } else {
                    sharedPrefAddInt("ins_app" + app_pack[j], 0, mPreferences);
                }
            }
        }
        // By this point total_points holds at least today's row, and auto() offers ad removal
        // whenever the balance is 2500 or more and ads are still shown, so the offer returns on
        // every launch until accepted or until the balance drops.
        if (!mPreferences.getString("remo", "").equals("okremove")) {
            Cursor c2 = myDB.rawQuery("select sum(points) from total_points", null);
            c2.moveToFirst();

            if (c2.getInt(0) >= 2500) {
                auto();
            }
        }
        // Captured before the share logic below may set "sharecount" to 1, so the alarm block
        // further down still sees whether this is the first onCreate since the last exit through
        // onBackPressed.
        boolean sessionStart = mPreferences.getInt("sharecount", 0) == 0;
        // Until the first share prompt has been shown, the first launch stores a due date two days
        // ahead in "dat", and each launch compares today with it. Example: installed on day 9,
        // "dat" holds "11:" plus month and year; launches on days 9 and 10 show nothing, and the
        // first launch on day 11 or later shows share_app and sets "share_app" to 1.
        if (mPreferences.getInt("share_app", 0) == 0) {
            if (mPreferences.getInt("share_", 0) == 0) {
                sharedPrefAddInt("share_", 1, mPreferences);
                // The day is not padded until after the 2 is added, so day 9 becomes "11" and day
                // 8 becomes "10", both two digits without padding.
                Calendar receiveDate1 = Calendar.getInstance();
                String endDat1 = receiveDate1.get(Calendar.DATE) + 2 + "";
                endDat1 = endDat1.length() == 1 ? "0" + endDat1 : endDat1;
                String endMon1 = (receiveDate1.get(Calendar.MONTH) + 1) + "";
                endMon1 = endMon1.length() == 1 ? "0" + endMon1 : endMon1;
                String endYr1 = receiveDate1.get(Calendar.YEAR) + "";
                String receivedDateStr1 = endDat1 + ":" + endMon1 + ":" + endYr1;
                sharedPrefAdd("dat", receivedDateStr1, mPreferences);
            }



            try {
                Calendar receiveDate1 = Calendar.getInstance();
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd:MM:yyyy");
                String endDat2 = receiveDate1.get(Calendar.DATE) + "";
                endDat2 = endDat2.length() == 1 ? "0" + endDat2 : endDat2;
                String endMon2 = (receiveDate1.get(Calendar.MONTH) + 1) + "";
                endMon2 = endMon2.length() == 1 ? "0" + endMon2 : endMon2;
                String endYr2 = receiveDate1.get(Calendar.YEAR) + "";
                String receivedDateStr2 = endDat2 + ":" + endMon2 + ":" + endYr2;


                // Both strings are parsed with the same "dd:MM:yyyy" pattern, so the comparison
                // below is between midnights and ignores the time of day.
                Date d1 = sdf1.parse(receivedDateStr2);
                Date d2 = sdf1.parse(mPreferences.getString("dat", ""));

                System.out.println(sdf1.format(d1));
                System.out.println(sdf1.format(d2));

                if (d1.compareTo(d2) > 0) {
                    System.out.println("Date1 is after Date2");
                    share_app();
                    sharedPrefAddInt("share_app", 1, mPreferences);

                } else if (d1.compareTo(d2) < 0) {
                    System.out.println("Date1 is before Date2");
                } else if (d1.compareTo(d2) == 0) {
                    System.out.println("Date1 is equal to Date2");
                    share_app();
                    sharedPrefAddInt("share_app", 1, mPreferences);
                } else {
                    System.out.println("How to get here?");

                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        } else if (mPreferences.getInt("sharecount", 0) == 0) {
            sharedPrefAddInt("sharecount", 1, mPreferences);
            sharedPrefAddInt("sharecall", mPreferences.getInt("sharecall", 0) + 1, mPreferences);
            if (mPreferences.getInt("sharecall", 0) == 20) {
                share_app();
                sharedPrefAddInt("sharecall", 0, mPreferences);
            }
        }

        // isfirstwordday is read here for firstimealam; edit1 is the editor for the "gram" file,
        // used by the click handlers to store "type" before starting the topic screens.
        isfirstwordday = gram.getInt("isfirstwordday", 0);
        rancount = gram.getInt("rancount", 0);
        edit1 = gram.edit();
        // When "sharecount" is still 0, the daily word reminder is rescheduled at the saved time
        // (08:00 until one is chosen in Settings).
        // The old alarm is cancelled first so two are not left armed. Setting "sharecount" to 1
        // prevents rescheduling again in this session.
        if (sessionStart) {
            cancelRepeatingTimer1();
            startRepeatingTimer1();
            sharedPrefAddInt("sharecount", 1, mPreferences);
        }

        // Each destination has two views, a layout and a button, with the same action. Lessons and
        // Practice store "type" with commit, which writes synchronously, so the value is on disk
        // before the next activity starts; Tests and Study Plan store nothing.
        top1 = (LinearLayout) findViewById(R.id.lession);
        top2 = (LinearLayout) findViewById(R.id.practice);
        top3 = (LinearLayout) findViewById(R.id.tests);
        top4 = (LinearLayout) findViewById(R.id.studyplan);

        top1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, select_topic.class);
                edit1.putString("type", "Lessons");
                edit1.commit();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        top2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, select_test_topic.class);
                edit1.putString("type", "Practice");
                edit1.commit();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        top3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Tests entry opens MainActivity1 without touching "type", so whatever value
                // an earlier tap stored there is left as it was.
                Intent intent = new Intent(MainActivity.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        top4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, stadyplan.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

            }
        });

        btnlesson = (Button) findViewById(R.id.btnlesson);
        practice = (Button) findViewById(R.id.btnpractice);
        test = (Button) findViewById(R.id.btntest);
        stadyplan = (Button) findViewById(R.id.btnstadyplan);
        btnlesson.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, select_topic.class);
            edit1.putString("type", "Lessons");
            edit1.commit();
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        });

        practice.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, select_test_topic.class);
            edit1.putString("type", "Practice");
            edit1.commit();
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        });


        test.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, MainActivity1.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        });

        stadyplan.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, stadyplan.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        });
        // ll is the drawer's content view; every closeDrawer and isDrawerOpen call in this class
        // passes it, so it must be the child of drawer_layout that slides in.
        ll = (LinearLayout) findViewById(R.id.top7);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        expListView = (ExpandableListView) findViewById(R.id.lvExp);

        // preparing list data
        prepareListData();

        // The drawer menu is an expandable list whose group positions are hard-coded in
        // onChildClick, onGroupExpand and getGroupView, for example 8 for Themes and 10 for My
        // Points, so prepareListData's order must stay in step with those switches.
        listAdapter = new ExpandableListAdapter(MainActivity.this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);
        // Removes the default expand arrow, since most groups have no children and act as plain
        // menu entries.
        expListView.setGroupIndicator(null);
        // setStatusBarColor exists from API 21, so older devices only get the colored action bar
        // and main frame.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("" + mPreferences.getString("color", "")));
        }
        main = (FrameLayout) findViewById(R.id.mainframe);
        main.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        ColorDrawable cd = new ColorDrawable(Color.parseColor("" + mPreferences.getString("color", "")));
        getSupportActionBar().setBackgroundDrawable(cd);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        LayoutInflater h = LayoutInflater.from(MainActivity.this);
        // Custom action bar view: noti2 is the unread badge and noti21 the points label, both
        // written by noticount; tapping noti opens the notification list and tapping noti11 opens
        // points_view.
        mCustomView = h.inflate(R.layout.noti, null);
        mTitleTextView = (TextView) mCustomView.findViewById(R.id.noti2);
        final LinearLayout noti = (LinearLayout) mCustomView.findViewById(R.id.noti);
        mTitleTextView1 = (TextView) mCustomView.findViewById(R.id.noti21);
        final LinearLayout noti1 = (LinearLayout) mCustomView.findViewById(R.id.noti11);

        noti1.setVisibility(View.VISIBLE);
        noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, NotificationMessage.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);

        // Both callbacks set the same title, so opening or closing the drawer does not change what
        // the action bar shows. syncState is called later in onPostCreate.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name,
                R.string.app_name) {

            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle(R.string.app_name);
            }

            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle(R.string.app_name);
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Must follow the inflation of the custom view above, because noticount writes into
        // mTitleTextView and mTitleTextView1.
        noticount();

        noti1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                points_view();
            }
        });

        // Only the five children of the Themes group (position 8) act. Each case stores a new
        // "color", re-reads it and repaints the status bar, main frame and action bar; dialogs
        // read the color when they are built, so they pick it up the next time they open. Example:
        // child 2 stores "#5ACC5F" and all three surfaces turn green. Clicks in any group then
        // collapse it, close the drawer and reset the adapter.
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (groupPosition == 8) {
                    switch (childPosition) {
                        case 0 /*Theme Red*/:
                            sharedPrefAdd("color", "#f44336", mPreferences);
                            if (Build.VERSION.SDK_INT >= 21) {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                getWindow().setStatusBarColor(Color.parseColor("" + mPreferences.getString("color", "")));
                            }
                            main.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
                            ColorDrawable cd1 = new ColorDrawable(Color.parseColor("" + mPreferences.getString("color", "")));
                            getSupportActionBar().setBackgroundDrawable(cd1);
                            break;
                        case 1 /*Theme Blue*/:
                            sharedPrefAdd("color", "#2196F3", mPreferences);
                            if (Build.VERSION.SDK_INT >= 21) {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                getWindow().setStatusBarColor(Color.parseColor("" + mPreferences.getString("color", "")));
                            }
                            main.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
                            ColorDrawable cd2 = new ColorDrawable(Color.parseColor("" + mPreferences.getString("color", "")));
                            getSupportActionBar().setBackgroundDrawable(cd2);
                            break;
                        case 2 /*Theme Green*/:
                            sharedPrefAdd("color", "#5ACC5F", mPreferences);
                            if (Build.VERSION.SDK_INT >= 21) {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                getWindow().setStatusBarColor(Color.parseColor("" + mPreferences.getString("color", "")));
                            }
                            main.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
                            ColorDrawable cd22 = new ColorDrawable(Color.parseColor("" + mPreferences.getString("color", "")));
                            getSupportActionBar().setBackgroundDrawable(cd22);
                            break;
                        case 3 /*Theme Orange*/:
                            sharedPrefAdd("color", "#FF9800", mPreferences);
                            if (Build.VERSION.SDK_INT >= 21) {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                getWindow().setStatusBarColor(Color.parseColor("" + mPreferences.getString("color", "")));
                            }
                            main.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
                            ColorDrawable cd3 = new ColorDrawable(Color.parseColor("" + mPreferences.getString("color", "")));
                            getSupportActionBar().setBackgroundDrawable(cd3);
                            break;
                        case 4 /*Theme Purple*/:
                            sharedPrefAdd("color", "#673AB7", mPreferences);
                            if (Build.VERSION.SDK_INT >= 21) {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                getWindow().setStatusBarColor(Color.parseColor("" + mPreferences.getString("color", "")));
                            }
                            main.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
                            ColorDrawable cd4 = new ColorDrawable(Color.parseColor("" + mPreferences.getString("color", "")));
                            getSupportActionBar().setBackgroundDrawable(cd4);
                            break;
                    }
                }
                expListView.collapseGroup(groupPosition);
                mDrawerLayout.closeDrawer(ll);
                // Resetting the adapter redraws every row, which also re-runs the My Points sums
                // in getGroupView, so the drawer total stays current after each use.
                expListView.setAdapter(listAdapter);
                expListView.setGroupIndicator(null);
                return false;
            }
        });
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Most groups have no children and act as plain menu entries. Expanding a group
                // triggers its action, and every case but Themes collapses it again so the next tap
                // expands it once more.
                switch (groupPosition) {
                    case 0:/*Notification*/
                        Intent intent = new Intent(MainActivity.this, NotificationMessage.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        expListView.collapseGroup(groupPosition);
                        break;
                    case 1:/*Feedback*/
                        feedback();
                        expListView.collapseGroup(groupPosition);
                        mDrawerLayout.closeDrawer(ll);
                        expListView.setAdapter(listAdapter);
                        expListView.setGroupIndicator(null);
                        break;
                    case 2:/*Rate Us*/
                        // Any exception here is caught and only prints an empty line, including
                        // one from startActivity when nothing can handle the market URI; the
                        // drawer is still closed afterwards.
                        try {
                            if (isNetworkAvailable()) {
                                String pname = getPackageName();
                                Intent i1 = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + pname));
                                startActivity(i1);
                                diarateus.dismiss();
                            } else {
                                toast("Hey buddy, connect to the network");
                            }

                        } catch (Exception e) {
                            System.out.println();
                        }
                        mDrawerLayout.closeDrawer(ll);
                        expListView.setAdapter(listAdapter);
                        expListView.setGroupIndicator(null);
                        break;
                    case 3:/*Share App*/

                        Intent intent1 = new Intent(MainActivity.this, ShareApp1.class);
                        intent1.putExtra("from1", "shareapp");
                        startActivity(intent1);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        expListView.collapseGroup(groupPosition);
                        break;
                    case 4:/*Settings*/
                        Intent intent2 = new Intent(MainActivity.this, settins.class);
                        intent2.putExtra("from", "homescreen");
                        startActivity(intent2);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        expListView.collapseGroup(groupPosition);
                        break;
                    case 5:/*More Apps*/
                        if (isNetworkAvailable()) {
                            Intent i2 = new Intent(Intent.ACTION_VIEW);
                            i2.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                            startActivity(i2);
                        } else {
                            toast("Hey buddy, connect to the network");
                        }
                        expListView.collapseGroup(groupPosition);
                        mDrawerLayout.closeDrawer(ll);
                        expListView.setAdapter(listAdapter);
                        expListView.setGroupIndicator(null);
                        break;
                    // When ads are already removed, only the toast is shown and the group is left
                    // expanded with the drawer open.
                    case 6:/*Remove Ads*/
                        if (mPreferences.getString("remo", "").equals("okremove")) {
                            toast("Already ads removed");
                        } else {
                            alertremove();
                            expListView.collapseGroup(groupPosition);
                            mDrawerLayout.closeDrawer(ll);
                            expListView.setAdapter(listAdapter);
                            expListView.setGroupIndicator(null);
                        }
                        break;
                    case 7:/*Fb Link*/
                        if (isNetworkAvailable()) {
                            Intent i3 = new Intent(Intent.ACTION_VIEW);
                            i3.setData(Uri.parse("https://www.facebook.com/ExamplePage"));
                            startActivity(i3);
                        } else {
                            toast("Hey buddy, connect to the network");
                        }
                        mDrawerLayout.closeDrawer(ll);
                        expListView.setAdapter(listAdapter);
                        expListView.setGroupIndicator(null);
                        break;
                    case 9:/*About Us*/
                        aboutUsPopup();
                        expListView.collapseGroup(groupPosition);
                        mDrawerLayout.closeDrawer(ll);
                        expListView.setAdapter(listAdapter);
                        expListView.setGroupIndicator(null);
                        break;
                    case 10:/*My Points*/
                        points_view();
                        expListView.collapseGroup(groupPosition);
                        mDrawerLayout.closeDrawer(ll);
                        expListView.setAdapter(listAdapter);
                        expListView.setGroupIndicator(null);
                        break;
                    // Opens the privacy page only when a network is active; this case collapses
                    // the group but leaves the drawer open.
                    case 11:/*Privacy Policy*/
                        if (isNetworkAvailable()) {
                            showPrivacy();
                        } else {
                            Toast.makeText(MainActivity.this, "Please connect network", Toast.LENGTH_SHORT).show();
                        }
                        expListView.collapseGroup(groupPosition);
                }
            }
        });

        try {
            PackageInfo pInfo2 = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo2.versionName;
            versCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            vercodenew = versCode;
        } catch (PackageManager.NameNotFoundException e) {

        }


        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Display metrics are written to the "level" preferences as strings by smallestWidth.
        level = getSharedPreferences("level", MODE_PRIVATE);
        edit = level.edit();
        smallestWidth();
        getSharedPreferences("validate", MODE_PRIVATE);

        // A launch intent carrying "type" = "daily" opens the daily test on top of the home
        // screen. With no extras, b is null, getString throws, and the catch turns it into a null
        // type, so a plain launch just shows the home screen.
        Bundle b = getIntent().getExtras();
        String type = "";
        try {
            type = b.getString("type");
        } catch (Exception e) {
            type = null;
        }
        if (type != null) {
            if (type.equals("daily")) {
                Intent ina = new Intent(MainActivity.this, dailytest.class);
                startActivity(ina);
            }
        }
    }


    /**
     * Back is routed to onBackPressed so the drawer, ad and exit logic there runs; false is
     * returned after that handling. HOME is also answered with false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * An open drawer is closed first and nothing else happens. Otherwise "sharecount" is reset to
     * 0 so the next onCreate counts as a new session for the share counter and the alarm
     * reschedule. Exit paths: ads removed, no network or no loaded interstitial all finish at
     * once; a loaded interstitial is shown and, when it closes, backpresspop1 finishes after a
     * short delay.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(ll)) {
            mDrawerLayout.closeDrawer(ll);
        } else {
            sharedPrefAddInt("sharecount", 0, mPreferences);
            if (isNetworkAvailable()) {
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    finish();
                } else if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        // The listener is attached right after show(); onAdClosed fires only once
                        // the user closes the ad, so it is in place by then.
                        interstitialAd.setAdListener(new AdListener() {
                                                         @Override
                                                         public void onAdClosed() {
                                                             super.onAdClosed();
                                                             backpresspop1();
                                                         }
                                                     }
                        );
                    } else {
                        finish();
                    }
                }
            } else {
                finish();
            }
        }

    }

    /**
     * Shows a translucent, non-cancelable dialog and finishes the activity 1500 ms later. The
     * Handler is created on the main thread, so finish runs on the main thread.
     */
    public void backpresspop1() {
        final Dialog dialog = new Dialog(MainActivity.this,
                android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.back_press1);
        dialog.setCancelable(false);
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        finish();

                    }
                }, 1500);
        dialog.show();
    }


    /**
     * Converts pixels to density-independent units by dividing by the density factor and stores
     * the smaller side. Example: 1080 x 1920 px at density 3.0 gives 360 x 640 dp, so
     * "smallestWidth" is "360.0". All four values are stored as strings and committed
     * synchronously.
     */
    public void smallestWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;

        int heightPixels = metrics.heightPixels;

        float scaleFactor = metrics.density;

        float widthDp = widthPixels / scaleFactor;

        float heightDp = heightPixels / scaleFactor;

        float smallestWidth = Math.min(widthDp, heightDp);

        System.out.println("Width Pixels : " + widthPixels);
        System.out.println("Height Pixels : " + heightPixels);
        System.out.println("Dots per inch : " + metrics.densityDpi);
        System.out.println("Scale Factor : " + scaleFactor);
        System.out.println("Smallest Width : " + smallestWidth);
        edit.putString("smallestWidth", "" + smallestWidth);
        edit.putString("widthPixels", "" + widthPixels);
        edit.putString("heightPixels", "" + heightPixels);
        edit.putString("density", "" + metrics.densityDpi);
        edit.commit();
    }

    /**
     * Posts the version name, version code, device id (under the "email" field) and registration
     * id as form fields and writes every response line to the log. The call blocks the calling
     * thread; StrictMode was relaxed in onCreate for that. An IOException is printed and the
     * method returns normally.
     */
    public void updateversion(String vname, int vcode, String regId) {
        String android_ids = Utility.android_id1(context);
        SharedPreferences mPreferences = getSharedPreferences("mPreferences", MODE_PRIVATE);
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(
                "https://www.grammar-apps.example/appgcm/gcmenggra/update.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

            nameValuePairs.add(new BasicNameValuePair("vname", vname));
            nameValuePairs.add(new BasicNameValuePair("vcode", Integer.toString(vcode)));
            nameValuePairs.add(new BasicNameValuePair("email", android_ids));
            nameValuePairs.add(new BasicNameValuePair("regid", regId));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpClient.execute(httpPost);

            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                Log.e("HttpResponse", line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Yes resets "isvupdate" in the "validate" preferences to 0 and opens the app's store page in
     * a browsable view; No just closes the dialog.
     */
    public void showvupdation() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                MainActivity.this);
        // set title
        dialogBuilder.setTitle("ENGLISH GRAMMAR Update Available");
        // set dialog message
        dialogBuilder
                .setIcon(R.drawable.grammar)
                .setMessage("Update Now")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        // Declared final so the Yes listener below can capture it.
        final SharedPreferences check = getSharedPreferences("validate", MODE_PRIVATE);
        dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = check.edit();
                editor.putInt("isvupdate", 0);
                editor.commit();

                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.brinoria.bestenglishgrammar"));
                startActivity(i);
            }
        });
        dialogBuilder.show();
    }


    /**
     * Runs only while isfirstwordday, read in onCreate, is 0: it arms a one-shot alarm for the
     * wordday receiver tomorrow at the saved hour and minute, then stores 1 so later calls do
     * nothing. Example: called at 21:30 with the default 8:00, the alarm fires at 08:00 the next
     * day.
     */
    public void firstimealam() {
        if (isfirstwordday == 0) {
            int stHour = gram.getInt("selectedHour1", 8), stMinute = gram.getInt("selectedMinute1", 0);
            Intent i = new Intent(this, wordday.class);
            PendingIntent p;
            long t = System.currentTimeMillis();
            // Request code 0 with the same wordday intent gives the same PendingIntent identity
            // that cnclalarm and setalarm use, so those methods replace or cancel this alarm.
            p = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());

            cal.set(Calendar.HOUR_OF_DAY, stHour);
            cal.set(Calendar.MINUTE, stMinute);
            cal.set(Calendar.SECOND, 0);
            cal.add(Calendar.DAY_OF_MONTH, 1);

            // RTC does not wake the device; the alarm is delivered the next time the device is
            // awake.
            am.set(AlarmManager.RTC, cal.getTimeInMillis(), p);
            edit1.putInt("isfirstwordday", 1);
            edit1.commit();
        }
    }

    /**
     * Blocking form POST of the feedback text, the optional email, the device model and the
     * version code under the fixed type "BEG". feedback() calls it on its own thread. An
     * IOException is swallowed, so the user gets no sign when the upload fails; the thank-you
     * toast has already been shown.
     */
    public void send_feedback(String f_msg, String email) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(
                "https://www.grammar-apps.example/apps/appfeedback.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
            nameValuePairs.add(new BasicNameValuePair("type", "BEG"));
            nameValuePairs.add(new BasicNameValuePair("feedback", f_msg));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("model", Build.MODEL));
            nameValuePairs.add(new BasicNameValuePair("vcode", versCode + ""));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpClient.execute(httpPost);
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                Log.e("HttpResponse", line);
            }
        } catch (IOException e) {
        }
    }

    /**
     * Writes one value with commit, which blocks until it is on disk, so a value written just
     * before starting another activity or reading it back is already stored. Static so other
     * screens can call it with their own preferences.
     */
    public static void sharedPrefAdd(String key, String value, SharedPreferences mPreferences1) {
        SharedPreferences.Editor mEditor = mPreferences1.edit();
        mEditor.putString(key, value);
        mEditor.commit();
    }

    public static void sharedPrefAddInt(String key, int value, SharedPreferences mPreferences1) {
        SharedPreferences.Editor mEditor = mPreferences1.edit();
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    /**
     * Generic message dialog whose buttons depend on msg_Type. For "is_updation", OK becomes
     * "Now", clears the flag and opens the store, Cancel clears the flag, and the Later button is
     * shown. For "is_shown", OK and Cancel are hidden. Later stores "1" whatever the type.
     */
    public void notifications(String notititle, String notimessage, final String msg_Type) {
        final Dialog n = new Dialog(MainActivity.this, R.style.AppCompatAlertDialogStyle);
        n.setContentView(R.layout.note1);
        n.setCanceledOnTouchOutside(false);
        n.setCancelable(true);

        TextView titleTextView = (TextView) n.findViewById(R.id.note1title);
        TextView notititleTextView = (TextView) n.findViewById(R.id.note1msg);
        titleTextView.setText(notititle);
        // Blank lines pad the message, and LinkMovementMethod, set below, makes any links in it
        // tappable.
        notititleTextView.setText("\n\n" + notimessage + "\n\n");
        Button notiboxok = (Button) n.findViewById(R.id.note1ok);
        Button notiboxnext = (Button) n.findViewById(R.id.note1cancle);
        Button notilater = (Button) n.findViewById(R.id.eulaLater);
        titleTextView.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        notiboxok.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        notiboxnext.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        notilater.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        notiboxok.setText("Ok");
        notiboxok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                n.dismiss();
                if (msg_Type.equals("is_updation")) {
                    sharedPrefAdd("is_updation", "0", mPreferences);
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.brinoria.bestenglishgrammar"));
                    startActivity(intent);
                }
            }
        });

        notiboxnext.setText("Cancel");
        notiboxnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msg_Type.equals("is_updation")) {
                    sharedPrefAdd("is_updation", "0", mPreferences);
                }

                n.dismiss();
            }
        });

        notilater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefAdd("is_updation", "1", mPreferences);
                n.dismiss();
            }
        });

        if (msg_Type.equals("is_updation")) {
            notilater.setVisibility(View.VISIBLE);
            notiboxok.setText("Now");
        }

        if (msg_Type.equals("is_shown")) {
            notiboxnext.setVisibility(View.GONE);
            notiboxok.setVisibility(View.GONE);
        }


        notititleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        n.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Closing the dialog refreshes the badge and, when ads are on, the network is up and the
        // interstitial has loaded, shows it. The "remo" check comes first; interstitialAd is only
        // created when ads were on at onCreate.
        n.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                noticount();
                if (!mPreferences.getString("remo", "").equals("okremove")) {
                    if (isNetworkAvailable()) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                }
            }
        });
        n.show();
    }

    /**
     * Attaches a client that keeps every navigation inside the given WebView and covers each page
     * load with a non-cancelable progress dialog. Any previous dialog is dismissed before a new
     * one opens, so redirects do not stack dialogs; load errors are ignored.
     */
    public void webviewLoading(WebView commonweb) {
        commonweb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                mProgress = ProgressDialog.show(MainActivity.this, null, "Loading Please Wait");
                mProgress.setCancelable(false);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgress.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }

        });
    }

    /**
     * A network counts as available only when a default network exists and reports itself
     * connected; getActiveNetworkInfo returns null when there is none.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkinfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkinfo != null && activeNetworkinfo.isConnected();
    }

    /**
     * Static copy for static callers such as loadInterstialAdd1, which have a Context but no
     * activity instance.
     */
    public static boolean isNetworkAvailable1(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkinfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkinfo != null && activeNetworkinfo.isConnected();
    }

    /**
     * Small dialog whose button opens notimessage as a URL in loadUrlInWebView. Offline, the
     * dialog stays open and a toast is shown.
     */
    public void notificationsOnLink(String notititle, String notimessage) {
        final Dialog n = new Dialog(MainActivity.this, R.style.AppCompatAlertDialogStyle);
        n.setContentView(R.layout.notificationurl);
        n.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup1;

        TextView titleTextView = (TextView) n.findViewById(R.id.txtnothead);
        TextView notiboxnext = (TextView) n.findViewById(R.id.btnClkHere);
        titleTextView.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        notiboxnext.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        titleTextView.setText(notititle);
        final String message = notimessage;
        notiboxnext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (isNetworkAvailable()) {
                    loadUrlInWebView(message);
                    n.dismiss();
                } else {
                    toast("Hey buddy, connect to the network");
                }

            }
        });

        n.show();
    }

    /**
     * Full-screen cancelable dialog that loads link with JavaScript enabled. Links stay inside the
     * view, each page load shows a progress dialog, and closing it runs the same badge refresh and
     * interstitial logic as notifications.
     */
    public void loadUrlInWebView(String link) {
        final Dialog n = new Dialog(MainActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        n.setContentView(R.layout.commonweb);
        n.setCancelable(true);
        n.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        n.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;

        WebView commonweb = (WebView) n.findViewById(R.id.common_web);
        commonweb.getSettings().setJavaScriptEnabled(true);
        commonweb.loadUrl(link);
        commonweb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                mProgress = ProgressDialog.show(MainActivity.this, null, "Loading please wait");
                mProgress.setCancelable(false);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgress.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }
        });
        n.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                noticount();
                if (!mPreferences.getString("remo", "").equals("okremove")) {
                    if (isNetworkAvailable()) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                }
            }
        });
        n.show();
    }

    /**
     * Full-screen dialog that renders message as HTML with bodyFont in the head; bodyFont stays
     * empty until bodyFont() has been called. Tapped links open in an outside browser.
     */
    public void notificationsTamil(String head, String message, String bm) {
        final Dialog n = new Dialog(MainActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        n.setContentView(R.layout.common_web);
        n.setCancelable(true);
        n.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        n.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;

        Button titleTextView = (Button) n.findViewById(R.id.version2);
        WebView commonweb = (WebView) n.findViewById(R.id.common_web);
        titleTextView.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        titleTextView.setText(head);
        titleTextView.setTextColor(Color.WHITE);
        String html = "<!DOCTYPE html> <html> <head> " + bodyFont + "</head> <body>" + message + "</body>";
        System.out.println("" + html);
        commonweb.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
        commonweb.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(url));
                startActivity(i);
                return true;
            }
        });
        n.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                noticount();
                if (!mPreferences.getString("remo", "").equals("okremove")) {
                    if (isNetworkAvailable()) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                }
            }
        });
        n.show();
    }


    /**
     * Short toast centered on screen, used for most network and status messages here.
     */
    public void toast(String msg) {
        Toast toast = Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Builds style and stylesheet tags and stores them in the bodyFont field for
     * notificationsTamil; the font is loaded from the app's assets.
     */
    public void bodyFont() {
        bodyFont = "<style> body { font-size:15px; } table { font-size:15px; <font face='Bamini' > }</style>" +
                "<style> @font-face { font-family:" + "'Bamini'; src: url(" + "'file:///android_asset/baamini.ttf') } </style>" +
                "<link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' />" +
                "<link href=" + "editedcss.css type=text/css rel=" + "stylesheet media=" + "screen" + " />" +
                "<link rel='stylesheet' href='animate.css'> <link rel='stylesheet' type='text/css' href='starmovingstyle.css' />";

    }


    /**
     * Returning to the home screen refreshes the badge and points label and pays install points
     * for sister apps installed meanwhile, for example after using the store links in other_apps.
     */
    @Override
    protected void onResume() {
        noticount();
        other();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    /**
     * Full-screen popup anchored to the Study Plan button's window. The empty BitmapDrawable
     * background together with setOutsideTouchable lets a touch outside close it. The share,
     * social, feedback, more-apps and developer links are wired here; every link except the Google
     * one checks the network first.
     */
    public void aboutUsPopup() {
        LayoutInflater inflater = this.getLayoutInflater();
        PackageInfo info = null;
        final View showVersion = inflater.inflate(R.layout.about, null);

        final PopupWindow about = new PopupWindow(showVersion, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, true);
        about.setBackgroundDrawable(new BitmapDrawable());
        about.setOutsideTouchable(true);
        about.setAnimationStyle(R.style.AnimationPopup);
        about.showAtLocation(stadyplan, Gravity.CENTER, 0, 0);
        Button share = (Button) showVersion.findViewById(R.id.share1);
        String deviceModel = Build.MODEL;
        int apiLevel = Build.VERSION.SDK_INT;
        int vercode = 0;
        String vername = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version code and version name come from the package info read just above and are
        // shown in the popup and added to the feedback email.
        vercode = info.versionCode;
        vername = info.versionName;
        String code = String.valueOf(vercode);
        final String vcode = code;
        final String vname = vername;
        final String apilevel = String.valueOf(apiLevel);

        TextView version = (TextView) showVersion.findViewById(R.id.version_name1);
        version.setText("Version " + vname);

        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, share_msg);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        Button fb = (Button) showVersion.findViewById(R.id.face);
        Button twit = (Button) showVersion.findViewById(R.id.twit);
        Button google = (Button) showVersion.findViewById(R.id.google);
        TextView otherapp = (TextView) showVersion.findViewById(R.id.otherapp);
        TextView feedback = (TextView) showVersion.findViewById(R.id.feedback);
        TextView textTechno = (TextView) showVersion.findViewById(R.id.developlink);
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage"));
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "Please connect network", Toast.LENGTH_SHORT).show();
                }
            }
        });
        twit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitter.com/ExamplePage"));
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "Please connect network", Toast.LENGTH_SHORT).show();
                }
            }
        });
        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/example-page/posts"));
                startActivity(intent);
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",
                            "" + email_feedback, null));
                    emailSelectorIntent.putExtra(Intent.EXTRA_SUBJECT, email_subject);
                    // The blank lines put the device details at the bottom of the email body so
                    // the user types above them.
                    emailSelectorIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n\n\n\n\n\n\n\n\n\n\n" +"Device Name: " + deviceModel
                            + "\n" + "Version Code: " + vcode + "\n" + "Version Name: " + vname + "\n" + "API Level: "
                            + apilevel);
                    startActivity(Intent.createChooser(emailSelectorIntent, "Choose an Email client :"));
                } else {
                    Toast.makeText(context, "Please connect network", Toast.LENGTH_SHORT).show();
                }
            }
        });

        otherapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetworkAvailable()) {
                    Intent otherapp = new Intent(Intent.ACTION_VIEW);
                    otherapp.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                    startActivity(otherapp);
                } else {
                    Toast.makeText(context, "Please connect network", Toast.LENGTH_SHORT).show();
                }
            }

        });

        textTechno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    Intent develops = new Intent(Intent.ACTION_VIEW);
                    develops.setData(Uri.parse("https://www.grammar-apps.example"));
                    startActivity(develops);
                } else {
                    Toast.makeText(context, "Please connect network", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    /**
     * Offers a restart: the OK button, set as the negative button, starts the app's launch intent
     * with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing instance of it.
     */
    public void reset() {

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Restart App");
        builder.setMessage("App Restarts to Remove the Ads.")
                .setCancelable(true)
                .setNegativeButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Ad-removal offer. The purchase button spends 2500 points when the balance allows it; the
     * cancel button opens guide_window with the dialog left open. After a successful purchase the
     * dismiss listener swaps the ad slot for the plain link, as onCreate does for returning users.
     */
    public void alertremove() {
        final Dialog diamain = new Dialog(MainActivity.this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.removeads);

        Button txtheadtitle = (Button) diamain.findViewById(R.id.version2);
        txtheadtitle.setText("Do you feel disturbed when ads are shown?");

        TextView txttitle = (TextView) diamain.findViewById(R.id.common_web);
        txttitle.setText("Obtain 2500 points and click remove ads, then ads will be removed.");
        txtheadtitle.setTextColor(Color.WHITE);

        TextView yes = (TextView) diamain.findViewById(R.id.purches);
        TextView no = (TextView) diamain.findViewById(R.id.cancel);
        txtheadtitle.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        yes.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        no.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    toast("Already ads removed");
                } else {
                    // The balance is the sum of total_points, not of the category tables, so
                    // earlier spending is already counted.
                    Cursor ff1 = myDB.rawQuery("select sum(points) from total_points", null);
                    ff1.moveToFirst();
                    if (ff1.getInt(0) >= 2500) {
                        sharedPrefAdd("remo", "okremove", mPreferences);
                        int total = ff1.getInt(0) - 2500;

                        // The ledger is collapsed into one row holding the remainder. Example: a
                        // balance of 2730 leaves a single row of 230. The category tables are
                        // untouched, so My Points in the drawer still shows lifetime earnings
                        // while the action bar shows the new balance.
                        myDB.execSQL("DELETE FROM total_points");
                        myDB.execSQL("INSERT INTO total_points (date,points) values ('" + getDate() + "','" + total + "');");

                        toast("ok ads removed");
                        noticount();
                        // Removes the ad view at once; the dismiss listener then hides the slot.
                        add.removeAllViews();

                        diamain.cancel();
                    } else {
                        toast("Please earn 2500 points");
                    }
                }

            }
        });


        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide_window();
            }
        });
        diamain.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    add.setVisibility(View.GONE);
                    add1.setVisibility(View.VISIBLE);
                    add1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (isNetworkAvailable()) {
                                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                                        i.setData(Uri.parse("https://www.grammar-apps.example/"));
                                                        startActivity(i);
                                                    } else {
                                                        toast("No internet connection");
                                                    }
                                                }
                                            }
                    );
                }
            }
        });
        diamain.show();
    }

    void menuToggeleSetUp(Bundle savedInstanceState) {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name,
                R.string.app_name) {

            public void onDrawerClosed(View view) {

                actionBar.setTitle(R.string.app_name);
            }

            public void onDrawerOpened(View drawerView) {
                actionBar.setTitle(R.string.app_name);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Adapter for the drawer. Children are looked up by header title, so every title must be
     * unique and have an entry in the child map. Inner, not static, so getGroupView can query
     * myDB.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {

        private Context _context;
        private List<String> _listDataHeader; // header titles
        // child data in format of header title, child title
        private HashMap<String, List<String>> _listDataChild;

        public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                     HashMap<String, List<String>> listChildData) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            // Two steps: the group index gives the header title, and the title gives the child
            // list in the map.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Rows are recycled, so the color swatch is hidden first and shown only for the five
         * Themes children. The hex values here must match the ones onChildClick stores, or the
         * swatch and the applied theme would differ.
         */
        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition, childPosition);

            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.drawer_list_item1, null);
            }

            TextView txtListChild = (TextView) convertView.findViewById(R.id.title);

            TextView colrtxtListChild = (TextView) convertView.findViewById(R.id.title1);

            colrtxtListChild.setVisibility(View.GONE);
            txtListChild.setText(childText);

            if (groupPosition == 8 && childPosition == 0) {
                colrtxtListChild.setBackgroundColor(Color.parseColor("#f44336"));
                colrtxtListChild.setVisibility(View.VISIBLE);
            }
            if (groupPosition == 8 && childPosition == 1) {
                colrtxtListChild.setBackgroundColor(Color.parseColor("#2196F3"));
                colrtxtListChild.setVisibility(View.VISIBLE);
            }
            if (groupPosition == 8 && childPosition == 2) {
                colrtxtListChild.setBackgroundColor(Color.parseColor("#5ACC5F"));
                colrtxtListChild.setVisibility(View.VISIBLE);
            }
            if (groupPosition == 8 && childPosition == 3) {
                colrtxtListChild.setBackgroundColor(Color.parseColor("#FF9800"));
                colrtxtListChild.setVisibility(View.VISIBLE);
            }
            if (groupPosition == 8 && childPosition == 4) {
                colrtxtListChild.setBackgroundColor(Color.parseColor("#673AB7"));
                colrtxtListChild.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A header with no map entry would throw here, which is why prepareListData gives
            // every empty group a list.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this._listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this._listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Sets the title and the icon by position, hides the points label, and shows it again only
         * for My Points (position 10).
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.drawer_list_item,
                        null);
            }

            TextView lblListHeader = (TextView) convertView
                    .findViewById(R.id.title);
            ImageView title_icon = (ImageView) convertView
                    .findViewById(R.id.icon);
            TextView points = (TextView) convertView
                    .findViewById(R.id.points);


            lblListHeader.setText(headerTitle);

            points.setVisibility(View.GONE);
            if (groupPosition == 0)
                title_icon.setBackgroundResource(R.drawable.notification);
            if (groupPosition == 4)
                title_icon.setBackgroundResource(R.drawable.settings);
            if (groupPosition == 3)
                title_icon.setBackgroundResource(R.drawable.share);
            if (groupPosition == 6)
                title_icon.setBackgroundResource(R.drawable.removead);
            if (groupPosition == 9)
                title_icon.setBackgroundResource(R.drawable.information);
            if (groupPosition == 7)
                title_icon.setBackgroundResource(R.drawable.ourfb);
            if (groupPosition == 2)
                title_icon.setBackgroundResource(R.drawable.rateus);
            if (groupPosition == 1)
                title_icon.setBackgroundResource(R.drawable.feedback);
            if (groupPosition == 5)
                title_icon.setBackgroundResource(R.drawable.moreapps);
            if (groupPosition == 8)
                title_icon.setBackgroundResource(R.drawable.theme);
            // Lifetime total: the sum of all eight category tables, not the spendable balance in
            // total_points. Values above 1000 are shown in whole thousands by integer division;
            // exactly 1000 is shown as "1000". Example: 2730 displays "2k".
            if (groupPosition == 10) {
                title_icon.setBackgroundResource(R.drawable.points);
                points.setVisibility(View.VISIBLE);
                Cursor op = myDB.rawQuery("select sum(points) from daily_open", null);
                Cursor sh = myDB.rawQuery("select sum(points) from app_share", null);
                Cursor io = myDB.rawQuery("select sum(points) from other_install", null);
                Cursor pr = myDB.rawQuery("select sum(points) from test_right where type='Practice'", null);
                Cursor te = myDB.rawQuery("select sum(points) from test_right where type='Test'", null);
                Cursor ot = myDB.rawQuery("select sum(points) from online_test", null);
                Cursor dt = myDB.rawQuery("select sum(points) from daily_test", null);
                Cursor nr = myDB.rawQuery("select sum(points) from noti_read", null);

                op.moveToFirst();
                sh.moveToFirst();
                io.moveToFirst();
                pr.moveToFirst();
                te.moveToFirst();
                ot.moveToFirst();
                dt.moveToFirst();
                nr.moveToFirst();

                // The eight queries run every time this row is drawn, so the figure is refreshed
                // whenever the adapter is reset.
                int all_total = op.getInt(0) + sh.getInt(0) + io.getInt(0) + pr.getInt(0) + te.getInt(0) + ot.getInt(0) + dt.getInt(0) + nr.getInt(0);
                if (all_total > 1000) {
                    points.setText(all_total / 1000 + "k");
                } else {
                    points.setText(all_total + "");
                }
            }
            if (groupPosition == 11)
                title_icon.setBackgroundResource(R.drawable.privacy_policy_icon);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

    /**
     * Twelve headers in the fixed order the drawer switches rely on. All groups except Themes
     * share one empty child list, and nothing adds to it.
     */
    private void prepareListData() {

        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("Notifications");
        listDataHeader.add("Feedback");
        listDataHeader.add("Rate Us");
        listDataHeader.add("Share App");
        listDataHeader.add("Settings");
        listDataHeader.add("More Apps");
        listDataHeader.add("Remove Ads");
        listDataHeader.add("Our FB Page");
        listDataHeader.add("Themes");
        listDataHeader.add("About Us");
        listDataHeader.add("My Points");
        listDataHeader.add("Privacy Policy");


        // Adding child data
        List<String> Emptylist = new ArrayList<String>();

        List<String> colors = new ArrayList<String>();
        // The color order, Red, Blue, Green, Orange, Purple, matches the child cases 0 to 4 in
        // onChildClick and the swatches in getChildView.
        colors.add("Red");
        colors.add("Blue");
        colors.add("Green");
        colors.add("Orange");
        colors.add("Purple");

        listDataChild.put(listDataHeader.get(0), Emptylist); // Header, Child data
        listDataChild.put(listDataHeader.get(1), Emptylist);/*feedback*/
        listDataChild.put(listDataHeader.get(2), Emptylist);
        listDataChild.put(listDataHeader.get(3), Emptylist);
        listDataChild.put(listDataHeader.get(4), Emptylist);
        listDataChild.put(listDataHeader.get(5), Emptylist);
        listDataChild.put(listDataHeader.get(6), Emptylist);
        listDataChild.put(listDataHeader.get(7), Emptylist);
        listDataChild.put(listDataHeader.get(8), colors);
        listDataChild.put(listDataHeader.get(9), Emptylist);
        listDataChild.put(listDataHeader.get(10), Emptylist);
        listDataChild.put(listDataHeader.get(11), Emptylist);
    }


    /**
     * The badge counts GCM_Data rows with isRead = 0 and caps the display at "9+". With no such
     * rows, the badge is hidden. The points label uses the same k display as the drawer but reads
     * total_points, the spendable balance.
     */
    public void noticount() {
        // Example: 12 unread rows show "9+", 3 show "3". Needs myDbHelper opened and the custom
        // action bar view inflated, both done in onCreate before its first call.
        Cursor c1 = myDbHelper.getQry("select * from GCM_Data where isRead=0");
        if (c1.getCount() != 0) {
            mTitleTextView.setVisibility(View.VISIBLE);
            if (c1.getCount() > 9) {
                mTitleTextView.setText("9+");
            } else {
                mTitleTextView.setText("" + c1.getCount());
            }
        } else {
            mTitleTextView.setVisibility(View.GONE);
            mTitleTextView.setText("0");
        }
        Cursor c2 = myDB.rawQuery("select sum(points) from total_points", null);
        c2.moveToFirst();
        // Balance shown in whole thousands by integer division: 1499 shows "1k", 1000 shows
        // "1000".
        if (c2.getInt(0) > 1000) {
            mTitleTextView1.setText(c2.getInt(0) / 1000 + "k");
        } else {
            mTitleTextView1.setText(c2.getInt(0) + "");
        }
    }

    /**
     * Dialog listing four sister apps; each button is hidden when that package is installed. Every
     * tap closes the dialog first and then opens the store page if a network is active.
     */
    public void moreapps() {
        final Dialog diamain = new Dialog(MainActivity.this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.moreapp);

        Button txtapt = diamain.findViewById(R.id.apt);
        Button txtlar = diamain.findViewById(R.id.lr);
        Button txtlw = diamain.findViewById(R.id.lw);
        Button txtnr = diamain.findViewById(R.id.nr);
        Button txtotherapps = diamain.findViewById(R.id.otherapps);

        boolean apt = appInstalledOrNot("brinoria.math.aptitude");
        boolean lr = appInstalledOrNot("brinoria.math.logicalreasoning");
        boolean lw = appInstalledOrNot("com.brinoria.learnwords");
        boolean nr = appInstalledOrNot("brinoria.numberreasoningpuzzle");

        if (apt) {
            txtapt.setVisibility(View.GONE);
        }
        if (lr) {
            txtlar.setVisibility(View.GONE);
        }
        if (lw) {
            txtlw.setVisibility(View.GONE);
        }
        if (nr) {
            txtnr.setVisibility(View.GONE);
        }


        txtotherapps.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        txtapt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diamain.dismiss();
                if (isNetworkAvailable()) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=brinoria.math.aptitude"));
                    startActivity(i);
                } else {
                    toast("Hey buddy, connect to the network");
                }
            }
        });

        txtlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diamain.dismiss();

                if (isNetworkAvailable()) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=brinoria.math.logicalreasoning"));
                    startActivity(i);
                } else {
                    toast("Hey buddy, connect to the network");
                }
            }
        });

        txtlw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diamain.dismiss();

                if (isNetworkAvailable()) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.brinoria.learnwords"));
                    startActivity(i);
                } else {
                    toast("Hey buddy, connect to the network");
                }
            }
        });


        txtnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diamain.dismiss();
                if (isNetworkAvailable()) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=brinoria.numberreasoningpuzzle"));
                    startActivity(i);
                } else {
                    toast("Hey buddy, connect to the network");
                }
            }
        });


        txtotherapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diamain.dismiss();
                if (isNetworkAvailable()) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                    startActivity(i);
                } else {
                    toast("Hey buddy, connect to the network");
                }
            }
        });

        diamain.show();
    }

    /**
     * Asks PackageManager for the package and treats NameNotFoundException as "not installed"; no
     * other exception is caught.
     */
    private boolean appInstalledOrNot(String s) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            PackageInfo info = pm.getPackageInfo(s, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Share dialog with one button per target. The four app-specific buttons add 25 points to
     * app_share, each tagged with its target, plus 25 to total_points right after starting the
     * share, so points are given when the share screen opens, not when the share completes, and
     * each tap adds them again. The generic "more" share awards nothing.
     */
    public void share_app() {
        final Dialog d = new Dialog(MainActivity.this, R.style.AppCompatAlertDialogStyle);
        d.setContentView(R.layout.diashare);

        TextView fb = (TextView) d.findViewById(R.id.txtfb_share);
        TextView mail = (TextView) d.findViewById(R.id.txtmail_share);
        TextView wa = (TextView) d.findViewById(R.id.txtwa_share);
        TextView tw = (TextView) d.findViewById(R.id.txttw_share);
        TextView more = (TextView) d.findViewById(R.id.txtmore_share);
        TextView head = (TextView) d.findViewById(R.id.version2);
        TextView cls = (TextView) d.findViewById(R.id.version12);
        head.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, share_msg);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {

                    // When the target app is missing, this button does nothing, with no message.
                    if (appInstalledOrNot("com.facebook.katana")) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setPackage("com.facebook.katana");
                        shareIntent
                                .putExtra(
                                        Intent.EXTRA_TEXT,
                                        "English Grammar: https://play.google.com/store/apps/details?id=com.brinoria.bestenglishgrammar");
                        shareIntent.setType("text/plain");
                        startActivity(shareIntent);
                        myDB.execSQL("INSERT INTO app_share (date,points,type) values ('" + getDate() + "','25','fbshare');");
                        myDB.execSQL("INSERT INTO total_points (date,points) values ('" + getDate() + "','25');");
                    }

                } else {
                    toast("Hey buddy, connect to the network");
                }


            }
        });

        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean gmapp = appInstalledOrNot("com.google.android.gm");

                if (isNetworkAvailable()) {
                    if (gmapp) {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.setPackage("com.google.android.gm");
                        i.putExtra(android.content.Intent.EXTRA_TEXT, share_msg);
                        startActivity(Intent.createChooser(i, "Share via"));
                        myDB.execSQL("INSERT INTO app_share (date,points,type) values ('" + getDate() + "','25','gmail');");
                        myDB.execSQL("INSERT INTO total_points (date,points) values ('" + getDate() + "','25');");
                    } else {
                        toast("Gmail is not installed");
                    }
                } else {
                    toast("Hey buddy, connect to the network");
                }

            }
        });

        wa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean waapp = appInstalledOrNot("com.whatsapp");

                if (isNetworkAvailable()) {
                    if (waapp) {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.setPackage("com.whatsapp");
                        i.putExtra(android.content.Intent.EXTRA_TEXT, share_msg);
                        startActivity(Intent.createChooser(i, "Share via"));
                        myDB.execSQL("INSERT INTO app_share (date,points,type) values ('" + getDate() + "','25','whatsapp');");
                        myDB.execSQL("INSERT INTO total_points (date,points) values ('" + getDate() + "','25');");
                    } else {
                        toast("Please install app");

                    }
                } else {
                    toast("Hey buddy, connect to the network");
                }


            }
        });

        // Unlike the other buttons, this one shows no toast when offline.
        tw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean twitapp = appInstalledOrNot("com.twitter.android");

                if (isNetworkAvailable()) {
                    if (twitapp) {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.setPackage("com.twitter.android");
                        i.putExtra(android.content.Intent.EXTRA_TEXT, "Hi!English Grammar is one of the best app to learn. To try");
                        startActivity(Intent.createChooser(i, "Share via"));
                        myDB.execSQL("INSERT INTO app_share (date,points,type) values ('" + getDate() + "','25','twiter');");
                        myDB.execSQL("INSERT INTO total_points (date,points) values ('" + getDate() + "','25');");
                    } else {
                        toast("Please install app");
                    }
                }

            }
        });
        cls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.show();
    }

    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }

    /**
     * Stores only the pending action name; the activity's other fields are rebuilt in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());

    }

    /**
     * Creates the medium rectangle ad and clears "addloded". When the ad loads, the listener sets
     * the flag and attaches the view to the shared static container. The request built here is
     * passed to loadAd in this method.
     */
    public void load_add(LinearLayout add, Context context) {
        adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId("YOUR_MEDIUM_RECTANGLE_AD_UNIT_ID");

        request = new AdRequest.Builder().build();
        sharedPrefAddInt("addloded", 0, mPreferences);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The flag is set before the helper runs, because load_addFromMain attaches the
                // view only when "addloded" is 1.
                sharedPrefAddInt("addloded", 1, mPreferences);
                load_addFromMain(MainActivity.add);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
        adView.loadAd(request);

        if (adView != null) {
            ViewGroup vg = (ViewGroup) adView.getParent();
            if (vg != null) {
                vg.removeAllViews();
            }
        }
    }

    /**
     * Static, so other screens can move the already loaded medium rectangle into their own
     * container. A View can have only one parent, so it is first detached by clearing its old
     * parent, which also removes that parent's other children. Any exception, such as a null
     * container, is swallowed.
     */
    public static void load_addFromMain(LinearLayout add) {
        MainActivity.add = add;
        try {
            if (adView != null) {
                ViewGroup vg = (ViewGroup) adView.getParent();
                if (vg != null) {
                    vg.removeAllViews();
                }
            }

            // On a fresh request this flag is 0 until onAdLoaded sets it, so a call made before
            // loading finishes shows nothing; the listener calls again once the ad arrives.
            if (mPreferences.getInt("addloded", 0) == 1) {
                add.setVisibility(View.VISIBLE);
                add.removeAllViews();
                add.addView(adView);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Banner version of load_add, tracked with "addloded1". On load, the view is attached to the
     * static layout container.
     */
    public void load_add1(LinearLayout add, Context context) {
        banadView1 = new AdView(context);
        banadView1.setAdSize(AdSize.SMART_BANNER);
        banadView1.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        request1 = new AdRequest.Builder().build();
        sharedPrefAddInt("addloded1", 0, mPreferences);
        banadView1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                sharedPrefAddInt("addloded1", 1, mPreferences);
                load_addFromMain1(layout);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
        banadView1.loadAd(request1);

        if (banadView1 != null) {
            ViewGroup vg = (ViewGroup) banadView1.getParent();
            if (vg != null) {
                vg.removeAllViews();
            }
        }
    }

    /**
     * Same detach-then-attach steps as load_addFromMain, for the banner and the "addloded1" flag.
     */
    public static void load_addFromMain1(LinearLayout layout) {
        MainActivity.layout = layout;
        try {
            if (banadView1 != null) {
                ViewGroup vg = (ViewGroup) banadView1.getParent();
                if (vg != null) {
                    vg.removeAllViews();
                }
            }

            if (mPreferences.getInt("addloded1", 0) == 1) {
                layout.setVisibility(View.VISIBLE);
                layout.removeAllViews();
                layout.addView(banadView1);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Creates and starts loading a new question interstitial only when online and ads are on;
     * otherwise quesinterstitialAd keeps its previous value, which is null if none was ever
     * created. The listener methods only call their super versions.
     */
    public static void loadInterstialAdd1(Context context) {
        if (isNetworkAvailable1(context) && !mPreferences.getString("remo", "").equals("okremove")) {
            quesinterstitialAd = new InterstitialAd(context);
            quesinterstitialAd
                    .setAdUnitId("YOUR_QUESTION_INTERSTITIAL_AD_UNIT_ID");
            final AdRequest request = new AdRequest.Builder().build();
            quesinterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
            quesinterstitialAd.loadAd(request);
        }
    }

    /**
     * Third ad slot: a second medium rectangle tracked with "addloded11" and attached to the
     * static lay container once it loads.
     */
    public void load_add11(LinearLayout lay, Context context) {
        adView1 = new AdView(context);
        adView1.setAdSize(AdSize.MEDIUM_RECTANGLE);

        adView1.setAdUnitId("YOUR_SECOND_MEDIUM_RECTANGLE_AD_UNIT_ID");

        request11 = new AdRequest.Builder().build();
        sharedPrefAddInt("addloded11", 0, mPreferences);
        adView1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                sharedPrefAddInt("addloded11", 1, mPreferences);
                load_addFromMain11(MainActivity.lay);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
        adView1.loadAd(request11);

        if (adView1 != null) {
            ViewGroup vg = (ViewGroup) adView1.getParent();
            if (vg != null) {
                vg.removeAllViews();
            }
        }
    }

    /**
     * Same detach-then-attach steps as load_addFromMain, for adView1 and the "addloded11" flag.
     */
    public static void load_addFromMain11(LinearLayout lay) {
        MainActivity.lay = lay;
        try {
            if (adView1 != null) {
                ViewGroup vg = (ViewGroup) adView1.getParent();
                if (vg != null) {
                    vg.removeAllViews();
                }
            }

            if (mPreferences.getInt("addloded11", 0) == 1) {
                lay.setVisibility(View.VISIBLE);
                lay.removeAllViews();
                lay.addView(adView1);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Feedback form. Submit needs some text (spaces count) and a network; the email field may be
     * empty. The upload runs on a new thread because send_feedback blocks, and the thank-you toast
     * and dismiss happen at once without waiting for the server.
     */
    public void feedback() {
        final Dialog diafeedback = new Dialog(MainActivity.this, R.style.AppCompatAlertDialogStyle);
        diafeedback.setContentView(R.layout.diafeedback);
        diafeedback.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup1;
        TextView ok = (TextView) diafeedback.findViewById(R.id.submit);
        TextView head = (TextView) diafeedback.findViewById(R.id.txt321);

        final EditText feedback = (EditText) diafeedback.findViewById(R.id.editfeedback);
        final EditText feedback_email = (EditText) diafeedback.findViewById(R.id.feedback_email);
        TextView feedc = (TextView) diafeedback.findViewById(R.id.feed_privacy);
        feedc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetworkAvailable()) {
                    showPrivacy();
                } else {
                    Toast.makeText(MainActivity.this, "Hey buddy, connect to the network", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ok.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        head.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (feedback.length() > 0) {
                    if (isNetworkAvailable()) {
                        final String msg = feedback.getText().toString();
                        final String mail = feedback_email.getText().toString();
                        new Thread(() -> send_feedback(msg, mail)).start();
                        toast("Feadback Send Thank You");
                        diafeedback.dismiss();
                    } else {
                        toast("Hey buddy, connect to the network");
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Please Enter Your Feedback", Toast.LENGTH_SHORT).show();
                }
            }
        });

        diafeedback.show();
    }

    /**
     * Counts sister apps toward ad removal: for each package, one point if it was recorded earlier
     * under "Add_remove_app" plus its index, and one more if it is installed now, which also
     * records it. An app installed and already recorded counts twice, so two such apps reach 4 and
     * set "remo" to "okremove".
     */
    public void app_install_check() {
        int count = 0;
        for (int i = 0; i < app_pack.length; i++) {
            if (mPreferences.getString("Add_remove_app" + i, "").equals(app_pack[i])) {
                if (++count >= 4) {
                    sharedPrefAdd("remo", "okremove", mPreferences);
                }
            }
            if ((appInstalledOrNot(app_pack[i]))) {
                sharedPrefAdd("Add_remove_app" + i, app_pack[i], mPreferences);
                if (++count >= 4) {
                    sharedPrefAdd("remo", "okremove", mPreferences);
                }
            }
        }
    }

    /**
     * Guide dialog built on a view flipper. Next and previous buttons and horizontal flings page
     * through it; the touch listener returns true so the flipper consumes every touch and passes
     * it to the gesture detector.
     */
    public void guide_window() {
        final Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.guide_window);
        flipper = (AViewFlipper) dialog.findViewById(R.id.view_flip);
        para = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);


        TextView next = (TextView) dialog.findViewById(R.id.next);
        TextView pre = (TextView) dialog.findViewById(R.id.pre);
        TextView bb = (TextView) dialog.findViewById(R.id.bb1);
        TextView dft = (TextView) dialog.findViewById(R.id.dft);
        RelativeLayout bttm = (RelativeLayout) dialog.findViewById(R.id.buttonlay);

        bttm.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        bb.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        dft.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        flipper.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                gesture_detector.onTouchEvent(event);
                return true;
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                flipper.setInAnimation(getBaseContext(), R.anim.slide_in_left);
                flipper.setOutAnimation(getBaseContext(), R.anim.slide_out_left);
                flipper.showNext();
            }
        });
        pre.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                flipper.setInAnimation(getBaseContext(), R.anim.slide_in_right);
                flipper.setOutAnimation(getBaseContext(), R.anim.slide_out_right);
                flipper.showPrevious();
            }
        });

        dialog.show();
    }

    /**
     * Only horizontal flings act. Example: from x 600 to x 400 at 900 px/s travels 200 > 120
     * leftward, so the next page shows; the mirror movement shows the previous page. Exceptions,
     * such as a null start event, are printed and the fling is reported as unhandled.
     */
    class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            try {
                System.out.println("e1.getX()=" + e1.getX());
                System.out.println("e2.getX()=" + e2.getX());
                System.out.println("Math.abs(velocityX)=" + Math.abs(velocityX));
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    System.out.println("NEXT");
                    flipper.setInAnimation(getBaseContext(), R.anim.slide_in_left);
                    flipper.setOutAnimation(getBaseContext(), R.anim.slide_out_left);
                    flipper.showNext();
                    return true;
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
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

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // Delegates to the superclass's confirmed-tap handler, which returns false, so single
            // taps are not consumed.
            return super.onSingleTapConfirmed(e);
        }

    }

    /**
     * Full-screen points breakdown. Each category's count is its summed points divided by that
     * category's points per action: daily open 25, share 25, other install 100, practice 1, test
     * 2, online test 10, daily test 25, notification read 25. Example: daily_open 175 gives 7,
     * shown as "seven days". Counts 1 to 9 are spelled out and larger counts use digits.
     */
    public void points_view() {
        final Dialog dia = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dia.setContentView(R.layout.points);

        LinearLayout mai = (LinearLayout) dia.findViewById(R.id.mai);
        RelativeLayout mai1 = (RelativeLayout) dia.findViewById(R.id.mai1);
        TextView tot = (TextView) dia.findViewById(R.id.total);
        TextView today = (TextView) dia.findViewById(R.id.today);
        TextView tit = (TextView) dia.findViewById(R.id.app_title);
        TextView com = (TextView) dia.findViewById(R.id.app_title1);
        TextView yes = (TextView) dia.findViewById(R.id.app_title2);
        TextView three = (TextView) dia.findViewById(R.id.app_title4);
        TextView four = (TextView) dia.findViewById(R.id.app_title5);
        TextView five = (TextView) dia.findViewById(R.id.app_title6);
        TextView six = (TextView) dia.findViewById(R.id.app_title7);
        TextView sev = (TextView) dia.findViewById(R.id.app_title8);
        TextView guide = (TextView) dia.findViewById(R.id.total123);
        mai.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        // The random color replaces the theme color set just above on both panels, so this
        // screen's background changes each time it opens.
        int color = ColorGenerator.MATERIAL.getRandomColor();
        mai1.setBackgroundColor(color);
        mai.setBackgroundColor(color);

        Cursor op = myDB.rawQuery("select sum(points) from daily_open", null);
        Cursor sh = myDB.rawQuery("select sum(points) from app_share", null);
        Cursor io = myDB.rawQuery("select sum(points) from other_install", null);
        Cursor pr = myDB.rawQuery("select sum(points) from test_right where type='Practice'", null);
        Cursor te = myDB.rawQuery("select sum(points) from test_right where type='Test'", null);
        Cursor ot = myDB.rawQuery("select sum(points) from online_test", null);
        Cursor dt = myDB.rawQuery("select sum(points) from daily_test", null);
        Cursor nr = myDB.rawQuery("select sum(points) from noti_read", null);

        op.moveToFirst();
        sh.moveToFirst();
        io.moveToFirst();
        pr.moveToFirst();
        te.moveToFirst();
        ot.moveToFirst();
        dt.moveToFirst();
        nr.moveToFirst();

        if ((op.getInt(0)) / 25 == 1) {
            tit.setText("App opened one day." + '\n' + '\n' + "Points Earned- " + op.getInt(0));
        } else if ((op.getInt(0)) / 25 == 2) {
            tit.setText("App opened two days." + '\n' + '\n' + "Points Earned- " + op.getInt(0));
        } else if ((op.getInt(0)) / 25 == 3) {
            tit.setText("App opened three days." + '\n' + '\n' + "Points Earned- " + op.getInt(0));
        } else if ((op.getInt(0)) / 25 == 4) {
            tit.setText("App opened four days." + '\n' + '\n' + "Points Earned- " + op.getInt(0));
        } else if ((op.getInt(0)) / 25 == 5) {
            tit.setText("App opened five days." + '\n' + '\n' + "Points Earned- " + op.getInt(0));
        } else if ((op.getInt(0)) / 25 == 6) {
            tit.setText("App opened six days." + '\n' + '\n' + "Points Earned- " + op.getInt(0));
        } else if ((op.getInt(0)) / 25 == 7) {
            tit.setText("App opened seven days." + '\n' + '\n' + "Points Earned- " + op.getInt(0));
        } else if ((op.getInt(0)) / 25 == 8) {
            tit.setText("App opened eight days." + '\n' + '\n' + "Points Earned- " + op.getInt(0));
        } else if ((op.getInt(0)) / 25 == 9) {
            tit.setText("App opened nine days." + '\n' + '\n' + "Points Earned- " + op.getInt(0));
        } else {
            tit.setText("App opened " + (op.getInt(0)) / 25 + " days." + '\n' + '\n' + "Points Earned- " + op.getInt(0));
        }

        // Every category except daily open shows a hint about how to earn points when its sum is
        // 0; daily open always has today's row from onCreate.
        if (sh.getInt(0) != 0) {
            if ((sh.getInt(0)) / 25 == 1) {
                com.setText("One time app shared." + '\n' + '\n' + "Points Earned - " + sh.getInt(0));
            } else if ((sh.getInt(0)) / 25 == 2) {
                com.setText("Two times app shared." + '\n' + '\n' + "Points Earned - " + sh.getInt(0));
            } else if ((sh.getInt(0)) / 25 == 3) {
                com.setText("Three times app shared." + '\n' + '\n' + "Points Earned - " + sh.getInt(0));
            } else if ((sh.getInt(0)) / 25 == 4) {
                com.setText("Four times app shared." + '\n' + '\n' + "Points Earned - " + sh.getInt(0));
            } else if ((sh.getInt(0)) / 25 == 5) {
                com.setText("Five times app shared." + '\n' + '\n' + "Points Earned - " + sh.getInt(0));
            } else if ((sh.getInt(0)) / 25 == 6) {
                com.setText("Six times app shared." + '\n' + '\n' + "Points Earned - " + sh.getInt(0));
            } else if ((sh.getInt(0)) / 25 == 7) {
                com.setText("Seven times app shared." + '\n' + '\n' + "Points Earned - " + sh.getInt(0));
            } else if ((sh.getInt(0)) / 25 == 8) {
                com.setText("Eight times app shared." + '\n' + '\n' + "Points Earned - " + sh.getInt(0));
            } else if ((sh.getInt(0)) / 25 == 9) {
                com.setText("Nine times app shared." + '\n' + '\n' + "Points Earned - " + sh.getInt(0));
            } else {
                com.setText((sh.getInt(0)) / 25 + " times app shared." + '\n' + '\n' + "Points Earned - " + sh.getInt(0));
            }
        } else {
            com.setText("You get 25 points everytime you share the app.");
        }

        if (io.getInt(0) != 0) {
            if ((io.getInt(0)) / 100 == 1) {
                yes.setText("Other applications installed one." + '\n' + '\n' + "Points Earned - " + io.getInt(0));
            } else if ((io.getInt(0)) / 100 == 2) {
                yes.setText("Other applications installed two." + '\n' + '\n' + "Points Earned - " + io.getInt(0));
            } else if ((io.getInt(0)) / 100 == 3) {
                yes.setText("Other applications installed three." + '\n' + '\n' + "Points Earned - " + io.getInt(0));
            } else if ((io.getInt(0)) / 100 == 4) {
                yes.setText("Other applications installed four." + '\n' + '\n' + "Points Earned - " + io.getInt(0));
            } else if ((io.getInt(0)) / 100 == 5) {
                yes.setText("Other applications installed five." + '\n' + '\n' + "Points Earned - " + io.getInt(0));
            } else if ((io.getInt(0)) / 100 == 6) {
                yes.setText("Other applications installed six." + '\n' + '\n' + "Points Earned - " + io.getInt(0));
            } else if ((io.getInt(0)) / 100 == 7) {
                yes.setText("Other applications installed seven." + '\n' + '\n' + "Points Earned - " + io.getInt(0));
            } else if ((io.getInt(0)) / 100 == 8) {
                yes.setText("Other applications installed eight." + '\n' + '\n' + "Points Earned - " + io.getInt(0));
            } else if ((io.getInt(0)) / 100 == 9) {
                yes.setText("Other applications installed nine." + '\n' + '\n' + "Points Earned - " + io.getInt(0));
            } else {
                yes.setText("Other applications installed " + (io.getInt(0)) / 100 + " ." + '\n' + '\n' + "Points Earned - " + io.getInt(0));
            }
        } else {
            yes.setText("Install our other applications get 100 points for each install.");
        }

        if (pr.getInt(0) != 0) {
            if ((pr.getInt(0)) / 1 == 1) {
                three.setText("One Question right in practice." + '\n' + '\n' + "Points Earned - " + pr.getInt(0));
            } else if ((pr.getInt(0)) / 1 == 2) {
                three.setText("Two Questions right in practice." + '\n' + '\n' + "Points Earned - " + pr.getInt(0));
            } else if ((pr.getInt(0)) / 1 == 3) {
                three.setText("Three Questions right in practice." + '\n' + '\n' + "Points Earned - " + pr.getInt(0));
            } else if ((pr.getInt(0)) / 1 == 4) {
                three.setText("Four Questions right in practice." + '\n' + '\n' + "Points Earned - " + pr.getInt(0));
            } else if ((pr.getInt(0)) / 1 == 5) {
                three.setText("Five Questions right in practice." + '\n' + '\n' + "Points Earned - " + pr.getInt(0));
            } else if ((pr.getInt(0)) / 1 == 6) {
                three.setText("Six Questions right in practice." + '\n' + '\n' + "Points Earned - " + pr.getInt(0));
            } else if ((pr.getInt(0)) / 1 == 7) {
                three.setText("Seven Questions right in practice." + '\n' + '\n' + "Points Earned - " + pr.getInt(0));
            } else if ((pr.getInt(0)) / 1 == 8) {
                three.setText("Eight Questions right in practice." + '\n' + '\n' + "Points Earned - " + pr.getInt(0));
            } else if ((pr.getInt(0)) / 1 == 9) {
                three.setText("Nine Questions right in practice." + '\n' + '\n' + "Points Earned - " + pr.getInt(0));
            } else {
                three.setText((pr.getInt(0)) / 1 + " Questions right in practice." + '\n' + '\n' + "Points Earned - " + pr.getInt(0));
            }
        } else {
            three.setText("You get 1 point for every right answer in practice mode.");
        }

        if (te.getInt(0) != 0) {
            if ((te.getInt(0)) / 2 == 1) {
                four.setText("One Question right in test." + '\n' + '\n' + "Points Earned - " + te.getInt(0));
            } else if ((te.getInt(0)) / 2 == 2) {
                four.setText("Two Questions right in test." + '\n' + '\n' + "Points Earned - " + te.getInt(0));
            } else if ((te.getInt(0)) / 2 == 3) {
                four.setText("Three Questions right in test." + '\n' + '\n' + "Points Earned - " + te.getInt(0));
            } else if ((te.getInt(0)) / 2 == 4) {
                four.setText("Four Questions right in test." + '\n' + '\n' + "Points Earned - " + te.getInt(0));
            } else if ((te.getInt(0)) / 2 == 5) {
                four.setText("Five Questions right in test." + '\n' + '\n' + "Points Earned - " + te.getInt(0));
            } else if ((te.getInt(0)) / 2 == 6) {
                four.setText("Six Questions right in test." + '\n' + '\n' + "Points Earned - " + te.getInt(0));
            } else if ((te.getInt(0)) / 2 == 7) {
                four.setText("Seven Questions right in test." + '\n' + '\n' + "Points Earned - " + te.getInt(0));
            } else if ((te.getInt(0)) / 2 == 8) {
                four.setText("Eight Questions right in test." + '\n' + '\n' + "Points Earned - " + te.getInt(0));
            } else if ((te.getInt(0)) / 2 == 9) {
                four.setText("Nine Questions right in test." + '\n' + '\n' + "Points Earned - " + te.getInt(0));
            } else {
                four.setText((te.getInt(0)) / 2 + " Questions right in test." + '\n' + '\n' + "Points Earned - " + te.getInt(0));
            }
        } else {
            four.setText("You get 2 point for every right answer in test mode.");
        }

        if (ot.getInt(0) != 0) {
            if ((ot.getInt(0)) / 10 == 1) {
                five.setText("Total online test played one time." + '\n' + '\n' + "Points Earned - " + ot.getInt(0));
            } else if ((ot.getInt(0)) / 10 == 2) {
                five.setText("Total online test played two times." + '\n' + '\n' + "Points Earned - " + ot.getInt(0));
            } else if ((ot.getInt(0)) / 10 == 3) {
                five.setText("Total online test played three times." + '\n' + '\n' + "Points Earned - " + ot.getInt(0));
            } else if ((ot.getInt(0)) / 10 == 4) {
                five.setText("Total online test played four times." + '\n' + '\n' + "Points Earned - " + ot.getInt(0));
            } else if ((ot.getInt(0)) / 10 == 5) {
                five.setText("Total online test played five times." + '\n' + '\n' + "Points Earned - " + ot.getInt(0));
            } else if ((ot.getInt(0)) / 10 == 6) {
                five.setText("Total online test played six times." + '\n' + '\n' + "Points Earned - " + ot.getInt(0));
            } else if ((ot.getInt(0)) / 10 == 7) {
                five.setText("Total online test played seven times." + '\n' + '\n' + "Points Earned - " + ot.getInt(0));
            } else if ((ot.getInt(0)) / 10 == 8) {
                five.setText("Total online test played eight times." + '\n' + '\n' + "Points Earned - " + ot.getInt(0));
            } else if ((ot.getInt(0)) / 10 == 9) {
                five.setText("Total online test played nine times." + '\n' + '\n' + "Points Earned - " + ot.getInt(0));
            } else {
                five.setText("Total online test played " + (ot.getInt(0)) / 10 + " times." + '\n' + '\n' + "Points Earned - " + ot.getInt(0));
            }
        } else {
            five.setText("Complete an online test and get 10 points.");
        }

        if (dt.getInt(0) != 0) {
            if ((dt.getInt(0)) / 25 == 1) {
                six.setText("Total daily test played one time." + '\n' + '\n' + "Points Earned - " + dt.getInt(0));
            } else if ((dt.getInt(0)) / 25 == 2) {
                six.setText("Total daily test played two times." + '\n' + '\n' + "Points Earned - " + dt.getInt(0));
            } else if ((dt.getInt(0)) / 25 == 3) {
                six.setText("Total daily test played three times." + '\n' + '\n' + "Points Earned - " + dt.getInt(0));
            } else if ((dt.getInt(0)) / 25 == 4) {
                six.setText("Total daily test played four times." + '\n' + '\n' + "Points Earned - " + dt.getInt(0));
            } else if ((dt.getInt(0)) / 25 == 5) {
                six.setText("Total daily test played five times." + '\n' + '\n' + "Points Earned - " + dt.getInt(0));
            } else if ((dt.getInt(0)) / 25 == 6) {
                six.setText("Total daily test played six times." + '\n' + '\n' + "Points Earned - " + dt.getInt(0));
            } else if ((dt.getInt(0)) / 25 == 7) {
                six.setText("Total daily test played seven times." + '\n' + '\n' + "Points Earned - " + dt.getInt(0));
            } else if ((dt.getInt(0)) / 25 == 8) {
                six.setText("Total daily test played eight times." + '\n' + '\n' + "Points Earned - " + dt.getInt(0));
            } else if ((dt.getInt(0)) / 25 == 9) {
                six.setText("Total daily test played nine times." + '\n' + '\n' + "Points Earned - " + dt.getInt(0));
            } else {
                six.setText("Total daily test played " + (dt.getInt(0)) / 25 + " times." + '\n' + '\n' + "Points Earned - " + dt.getInt(0));
            }
        } else {
            six.setText("Complete daily test everyday without pausing any questions and get 25 points.");
        }

        if (nr.getInt(0) != 0) {
            if ((nr.getInt(0)) / 25 == 1) {
                sev.setText("Total notification read one." + '\n' + '\n' + "Points Earned - " + nr.getInt(0));
            } else if ((nr.getInt(0)) / 25 == 2) {
                sev.setText("Total notification read two." + '\n' + '\n' + "Points Earned - " + nr.getInt(0));
            } else if ((nr.getInt(0)) / 25 == 3) {
                sev.setText("Total notification read three." + '\n' + '\n' + "Points Earned - " + nr.getInt(0));
            } else if ((nr.getInt(0)) / 25 == 4) {
                sev.setText("Total notification read four." + '\n' + '\n' + "Points Earned - " + nr.getInt(0));
            } else if ((nr.getInt(0)) / 25 == 5) {
                sev.setText("Total notification read five." + '\n' + '\n' + "Points Earned - " + nr.getInt(0));
            } else if ((nr.getInt(0)) / 25 == 6) {
                sev.setText("Total notification read six." + '\n' + '\n' + "Points Earned - " + nr.getInt(0));
            } else if ((nr.getInt(0)) / 25 == 7) {
                sev.setText("Total notification read seven." + '\n' + '\n' + "Points Earned - " + nr.getInt(0));
            } else if ((nr.getInt(0)) / 25 == 8) {
                sev.setText("Total notification read eight." + '\n' + '\n' + "Points Earned - " + nr.getInt(0));
            } else if ((nr.getInt(0)) / 25 == 9) {
                sev.setText("Total notification read nine." + '\n' + '\n' + "Points Earned - " + nr.getInt(0));
            } else {
                sev.setText("Total notifications read " + (nr.getInt(0)) / 25 + " ." + '\n' + '\n' + "Points Earned - " + nr.getInt(0));
            }
        } else {
            sev.setText("25 points for each notification read.");
        }
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide_window();
            }
        });
        // Total is the spendable balance from total_points, while Today sums the eight category
        // tables for today's date. After ads are removed the two are measured on different bases.
        Cursor c2 = myDB.rawQuery("select sum(points) from total_points", null);
        c2.moveToFirst();

        if (c2.getInt(0) > 1000) {
            tot.setText("Total Points" + '\n' + (c2.getInt(0)) / 1000 + "k");
        } else {
            tot.setText("Total Points" + '\n' + c2.getInt(0));
        }


        // Each query matches rows whose date equals today's getDate string exactly.
        Cursor td_op = myDB.rawQuery("select sum(points) from daily_open where date='" + getDate() + "'", null);
        Cursor td_sh = myDB.rawQuery("select sum(points) from app_share where date='" + getDate() + "'", null);
        Cursor td_io = myDB.rawQuery("select sum(points) from other_install where date='" + getDate() + "'", null);
        Cursor td_pr = myDB.rawQuery("select sum(points) from test_right where type='Practice' and date='" + getDate() + "'", null);
        Cursor td_te = myDB.rawQuery("select sum(points) from test_right where type='Test' and date='" + getDate() + "'", null);
        Cursor td_ot = myDB.rawQuery("select sum(points) from online_test where date='" + getDate() + "'", null);
        Cursor td_dt = myDB.rawQuery("select sum(points) from daily_test where date='" + getDate() + "'", null);
        Cursor td_nr = myDB.rawQuery("select sum(points) from noti_read where date='" + getDate() + "'", null);

        td_op.moveToFirst();
        td_sh.moveToFirst();
        td_io.moveToFirst();
        td_pr.moveToFirst();
        td_te.moveToFirst();
        td_ot.moveToFirst();
        td_dt.moveToFirst();
        td_nr.moveToFirst();

        int totalp1 = td_op.getInt(0) + td_sh.getInt(0) + td_io.getInt(0) + td_pr.getInt(0) + td_te.getInt(0) + td_ot.getInt(0) + td_dt.getInt(0) + td_nr.getInt(0);
        if (totalp1 > 1000) {
            today.setText("Today's Point" + '\n' + totalp1 / 1000 + "k");
        } else {
            today.setText("Today's Point" + '\n' + totalp1);
        }

        final TextView share_goto = (TextView) dia.findViewById(R.id.share_goto);
        final TextView other_goto = (TextView) dia.findViewById(R.id.other_goto);
        final TextView pra_goto = (TextView) dia.findViewById(R.id.pra_goto);
        final TextView tet_goto = (TextView) dia.findViewById(R.id.tet_goto);
        final TextView on_goto = (TextView) dia.findViewById(R.id.on_goto);
        final TextView daily_goto = (TextView) dia.findViewById(R.id.daily_goto);
        final TextView noti_goto = (TextView) dia.findViewById(R.id.noti_goto);

        share_goto.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        other_goto.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        pra_goto.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        tet_goto.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        on_goto.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        daily_goto.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        noti_goto.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        share_goto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ShareApp1.class);
                intent.putExtra("from1", "shareapp");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        noti_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, NotificationMessage.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        pra_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, select_test_topic.class);
                edit1.putString("type", "Practice");
                edit1.commit();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        tet_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, select_test_topic.class);
                edit1.putString("type", "Test");
                edit1.commit();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        other_goto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                    startActivity(intent);
                } else {
                    toast("Hey buddy, connect to the network");
                }
            }
        });

        on_goto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                testload("eng");
            }
        });

        daily_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal1 = Calendar.getInstance();
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
                String date1 = sdf1.format(cal1.getTime());
                System.out.println("daily test---" + date1);
                // daily_save lives in the DataBaseHelper database, and its dates are matched in
                // the same "dd/MM/yyyy" form that getDate produces.
                db = myDbHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery("select * from daily_save  where date='" + date1 + "'", null);
                // If today's daily test is already saved, its report opens. Otherwise the word
                // alarm is re-armed for the same time tomorrow before the test starts.
                if (cursor.getCount() > 0) {
                    Intent intent = new Intent(MainActivity.this, dailytestreporttable.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                } else {
                    cnclalarm();
                    setalarm(1);
                    Intent intent = new Intent(MainActivity.this, dailytest.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });
        dia.show();
    }

    /**
     * Fetches the online test list without blocking the screen. A worker thread posts the form
     * field "type", reads the whole response into strnew and always signals the Handler, even
     * after a failure. The Handler is created on the main thread, so the parsing and dataview_fun
     * run there. Failed requests leave strnew unchanged and are swallowed.
     */
    public void testload(final String type) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setMessage("Loading please wait...");
        progress.show();
        final Handler h = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Runnable runna = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");
                        try {
                            newArray = new JSONArray(strnew);
                            System.out.println("result=======////==" + strnew);
                            newstr = new String[newArray.length()];
                            // The response must be a JSON array of objects with a "testname"
                            // string; the names fill newstr in order for dataview_fun.
                            for (int j = 0; j < newArray.length(); j++) {
                                JSONObject jsonData = newArray.getJSONObject(j);
                                newstr[j] = jsonData.getString("testname");
                                System.out.println("" + newstr[j]);
                            }
                        } catch (Exception e) {
                            System.out.println("result=======////==" + e);
                        }
                        // If newArray is still null, length() throws and the list opens empty with
                        // a network-dependent message.
                        try {
                            dataview_fun(newArray.length(), type);
                        } catch (Exception e) {
                            dataview_fun(0, type);
                        }

                        progress.dismiss();
                    }
                };
                MainActivity.this.runOnUiThread(runna);
            }
        };

        final Thread ct = new Thread() {
            @Override
            public void run() {
                try {
                    HttpResponse response = null;
                    InputStream in = null;
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                            0);
                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        nameValuePairs.add(new BasicNameValuePair("type", type));
                        HttpPost httppost = new HttpPost("https://www.grammar-apps.example/quiz/getquiz.php?");
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        in = entity.getContent();
                    } catch (Exception e) {
                    }

                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(in, "iso-8859-1"), 8);
                    StringBuilder sb = new StringBuilder();
                    sb.append(reader.readLine() + "\n");

                    String line = "0";
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    in.close();
                    strnew = sb.toString();
                } catch (Exception e) {

                }
                h.sendEmptyMessage(0);
            }
        };
        ct.start();
    }

    /**
     * Full-screen list of online test names. With len 0 it shows a message, which depends on
     * whether a network is present. Otherwise the first len entries of newstr are listed, so len
     * must not exceed newstr's length.
     */
    public void dataview_fun(int len, final String type) {
        final Dialog n = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        n.setContentView(R.layout.notify_list1);
        n.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        n.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;


        ListView list = (ListView) n.findViewById(R.id.listView1);
        ArrayList<String> array = new ArrayList<String>();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, array);
        list.setAdapter(adapter);

        TextView txttitle = (TextView) n.findViewById(R.id.tittxt);
        TextView txtNoNotification = (TextView) n.findViewById(R.id.txtNoNotification);

        txttitle.setText("Online Test");

        if (len == 0) {
            txtNoNotification.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            if (isNetworkAvailable()) {
                txtNoNotification.setText("Data not available...");
            } else {
                txtNoNotification.setText("Please connect your internet and download your data");
            }
        } else {

            array.clear();
            for (int i = 0; i < len; i++) {
                array.add(newstr[i]);
            }
            adapter.notifyDataSetChanged();
            list.setAdapter(adapter);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Rows use the platform simple_list_item_1 layout, whose root is a TextView, so
                // the row text is the test name. It is sent as the test name in the quiz page
                // address together with the device id.
                String rogi_hash = ((TextView) view).getText().toString();
                notificationsTamil1("0", "https://www.grammar-apps.example/quiz/showquiz.php?email=" + Utility.android_id1(context) + "&tname=" + rogi_hash, rogi_hash);
            }
        });
        n.show();

    }

    /**
     * Opens a quiz page in a full-screen WebView and pays 10 points the first time a given test
     * name is opened. online_test's clickid holds the name, so a second visit to the same test
     * adds nothing. A head of "0" hides the title and loads message as is; any other head is
     * appended to the URL.
     */
    public void notificationsTamil1(String head, String message, String bm) {
        final Dialog n = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        n.setContentView(R.layout.common_web);
        n.setCancelable(true);
        n.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        n.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;


        Button titleTextView = (Button) n.findViewById(R.id.version2);
        WebView commonweb = (WebView) n.findViewById(R.id.common_web);
        titleTextView.setText(head);

        commonweb.getSettings().setJavaScriptEnabled(true);
        titleTextView.setTextColor(Color.BLACK);
        // the test name comes from the server, so it is bound rather than concatenated
        Cursor tc = myDB.rawQuery("SELECT * FROM online_test WHERE clickid=?", new String[]{bm});
        if (tc.getCount() == 0) {
            myDB.execSQL("INSERT INTO online_test (date,points,clickid) values (?,'10',?);", new Object[]{getDate(), bm});
            // The online_test and total_points rows are inserted together, so the points screen's
            // online figure and the balance move by the same 10.
            myDB.execSQL("INSERT INTO total_points (date,points) values ('" + getDate() + "','10');");
        }
        if (head.equals("0")) {
            titleTextView.setVisibility(View.GONE);
            commonweb.loadUrl(message);
        } else {
            commonweb.loadUrl(message + head);
        }

        // Only the first page loads inside the view; any link the user follows opens in an outside
        // browser.
        commonweb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(url));
                startActivity(i);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgress = ProgressDialog.show(MainActivity.this, null, "Loading Please Wait");
                mProgress.setCancelable(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    mProgress.dismiss();
                } catch (Exception e) {

                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }

        });

        n.show();
    }


    /**
     * Rebuilds the PendingIntent that firstimealam and setalarm use (wordday receiver, request
     * code 0) and cancels its alarm. PendingIntents match on the intent's component and the
     * request code, so no reference to the original object is needed.
     */
    public void cnclalarm() {
        Intent i = new Intent(this, wordday.class);
        PendingIntent p = PendingIntent.getBroadcast(MainActivity.this, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.cancel(p);
        System.out.println("Cancel alarm");
    }

    /**
     * Arms a one-shot alarm at the saved hour and minute (default 8:00), moved forward by days.
     * Example: setalarm(1) at 22:00 fires at 08:00 the next day. With days 0 and the time already
     * past today, AlarmManager delivers it right away.
     */
    public void setalarm(int days) {
        int stHour = gram.getInt("selectedHour1", 8);
        int stMinute = gram.getInt("selectedMinute1", 0);

        PendingIntent p;
        Intent i = new Intent(this, wordday.class);
        p = PendingIntent.getBroadcast(MainActivity.this, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, stHour);
        cal.set(Calendar.MINUTE, stMinute);
        cal.set(Calendar.SECOND, 0);
        if (days != 0) {
            cal.add(Calendar.DAY_OF_MONTH, days);
        }
        am.set(AlarmManager.RTC, cal.getTimeInMillis(), p);
        System.out.println("Reset alarm");
    }

    /**
     * Pays 100 points once per sister package: "ins_app" marks the install as seen and
     * "ins_app_poins" marks the points as paid. Uninstalling resets neither, so a reinstall pays
     * nothing. Apps present on the first run were pre-marked in onCreate and are never paid.
     */
    public void other() {

        for (int j = 0; j < app_pack.length; j++) {
            if ((appInstalledOrNot(app_pack[j]))) {
                if (mPreferences.getInt("ins_app" + app_pack[j], 0) == 0) {

                    sharedPrefAddInt("ins_app" + app_pack[j], 1, mPreferences);
                    if (mPreferences.getInt("ins_app_poins" + app_pack[j], 0) == 0) {
                        sharedPrefAddInt("ins_app_poins" + app_pack[j], 1, mPreferences);
                        myDB.execSQL("INSERT INTO other_install (date,points,appname) values ('" + getDate() + "','100','" + app_pack[j] + "');");
                        myDB.execSQL("INSERT INTO total_points (date,points) values ('" + getDate() + "','100');");

                    }
                }
            }
        }
    }

    /**
     * Lists only the sister apps that are not installed, using the parallel arrays at the same
     * index. Each row's tag holds its index so the click handlers can find its package, and the
     * store link carries a referrer parameter. The rating is fixed at 4.5 for every row.
     */
    public void other_apps() {
        final Dialog dia = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dia.setContentView(R.layout.apps_viewlay);

        LinearLayout lill = (LinearLayout) dia.findViewById(R.id.app_view);
        RelativeLayout lil = (RelativeLayout) dia.findViewById(R.id.tit_lay);
        TextView oapps = (TextView) dia.findViewById(R.id.oapps);

        lil.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        oapps.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        oapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    Intent oap = new Intent(Intent.ACTION_VIEW);
                    oap.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                    startActivity(oap);
                } else {
                    toast("Hey buddy, connect to the network");
                }
            }
        });
        lill.removeAllViews();
        for (int j = 0; j < app_pack.length; j++) {
            if (!(appInstalledOrNot(app_pack[j]))) {
                LayoutInflater inflaterr = getLayoutInflater();
                final View appItemView = inflaterr.inflate(R.layout.app_view, null);

                TextView app_titl = (TextView) appItemView.findViewById(R.id.app_title);
                ImageView app_icon = (ImageView) appItemView.findViewById(R.id.img_logo);
                ImageView back_img = (ImageView) appItemView.findViewById(R.id.back_img);
                Button app_install = (Button) appItemView.findViewById(R.id.btn_ins);
                TextView app_desc = (TextView) appItemView.findViewById(R.id.app_dec);

                final RatingBar ratingBar;

                ratingBar = (RatingBar) appItemView.findViewById(R.id.ratingBar);
                ratingBar.setMax(5);

                ratingBar.setRating(4.5f);

                app_titl.setText(app_tit[j]);
                app_desc.setText(MainActivity.this.app_desc[j]);
                app_icon.setImageResource(app_logo[j]);
                back_img.setImageResource(ads_back[j]);

                appItemView.setTag(j);

                appItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("http://play.google.com/store/apps/details?id=" + app_pack[Integer.parseInt(appItemView.getTag().toString())] + "&referrer=utm_source%3DADD_REMOVE"));
                        startActivity(i);
                    }
                });

                app_install.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("http://play.google.com/store/apps/details?id=" + app_pack[Integer.parseInt(appItemView.getTag().toString())] + "&referrer=utm_source%3DADD_REMOVE"));
                        startActivity(i);
                    }
                });
                lill.addView(appItemView);
            }
        }

        dia.show();
    }

    /**
     * Returns today as a zero-padded "dd/MM/yyyy" string: day 5 of month 3 gives "05/03/" followed
     * by the four-digit year. Every points query and the daily_save check compare dates to this
     * exact text, so changing the format would stop today's rows from matching older ones. The
     * SimpleDateFormat built here is not used.
     */
    public static String getDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss a");
        String day = "" + c.get(Calendar.DAY_OF_MONTH);
        // pad single-digit day and month with a leading zero
        day = day.length() == 1 ? "0" + day : day;
        String monthstr = "" + (c.get(Calendar.MONTH) + 1);
        monthstr = monthstr.length() == 1 ? "0" + monthstr : monthstr;
        String year = "" + c.get(Calendar.YEAR);

        String da_ = day;
        String mo_ = monthstr;
        String ye_ = year;

        String date = da_ + "/" + mo_ + "/" + ye_;
        return date;
    }

    /**
     * Offer shown from onCreate when the balance reaches 2500. Yes spends the points as
     * alertremove does, then closes the dialog whether or not the purchase went through; No just
     * closes it. Unlike alertremove, no dismiss listener swaps the ad slot, so the link view
     * appears on the next launch.
     */
    public void auto() {
        final Dialog diamain = new Dialog(MainActivity.this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.removeads);

        Button txtheadtitle = (Button) diamain.findViewById(R.id.version2);
        txtheadtitle.setText("Alert");

        TextView txttitle = (TextView) diamain.findViewById(R.id.common_web);
        txttitle.setText("You have earned above 2500 points.\nYou are eligible to remove ads.\n\nDo you want remove now?");
        txtheadtitle.setTextColor(Color.WHITE);

        TextView yes = (TextView) diamain.findViewById(R.id.purches);
        TextView no = (TextView) diamain.findViewById(R.id.cancel);
        yes.setText("Yes");
        no.setText("No");
        txtheadtitle.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        yes.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        no.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    toast("Already ads removed");
                } else {
                    Cursor ff1 = myDB.rawQuery("select sum(points) from total_points", null);
                    ff1.moveToFirst();
                    if (ff1.getInt(0) >= 2500) {
                        sharedPrefAdd("remo", "okremove", mPreferences);
                        int total = ff1.getInt(0) - 2500;

                        // Same ledger collapse as in alertremove: a balance of 2600 becomes one
                        // row of 100.
                        myDB.execSQL("DELETE FROM total_points");
                        myDB.execSQL("INSERT INTO total_points (date,points) values ('" + getDate() + "','" + total + "');");

                        toast("Ok ads removed");
                        noticount();
                        add.removeAllViews();
                    } else {
                        toast("Please earn 2500 points");
                    }
                }
                diamain.cancel();

            }
        });


        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diamain.cancel();
            }
        });

        diamain.show();
    }

    /**
     * Cancels the daily word alarm.
     */
    public void cancelRepeatingTimer1() {
        wordday m = new wordday();
        // Passes the activity itself as the context for cancelling.
        m.CancelAlarm(context);
    }

    /**
     * Schedules the daily word alarm at the saved hour and minute.
     */
    public void startRepeatingTimer1() {
        wordday m = new wordday();
        Context context = getApplicationContext();
        int selectedHour1 = gram.getInt("selectedHour1", 8);
        int selectedMinute1 = gram.getInt("selectedMinute1", 0);
        System.out.println(selectedHour1 + " **** " + selectedMinute1);
        try {
            // The hour and minute are passed as strings; a ParseException is printed and no new
            // alarm is armed.
            String today_tomorrow = wordday.armTodayOrTomo(String.valueOf(selectedHour1),
                    String.valueOf(selectedMinute1));
            m.settime(context, today_tomorrow, selectedHour1, selectedMinute1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Full-screen dialog that loads the privacy page; callers check the network first. The
     * progress bar hides once the page reports 100 percent. Long clicks are consumed, which stops
     * the WebView's text selection menu.
     */
    private void showPrivacy() {
        final Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.privacy);
        final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        WebView webview = (WebView) dialog.findViewById(R.id.webView);
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webview.loadUrl("https://www.grammar-apps.example/privacy.php");
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        dialog.show();
    }
}
