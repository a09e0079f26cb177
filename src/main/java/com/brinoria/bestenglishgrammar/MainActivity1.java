/*
 * Runs the test menu screen. It opens a fullscreen hub with five entries: topic tests, random Q&A,
 * daily test, online test and results. Each entry has both a button and a surrounding layout wired
 * to the same action. Two databases stay open: the private "myDB" store holds online-test points,
 * and DataBaseHelper reaches the tables for questions, daily saves and test reviews. Choices reach
 * the next activity through the "gram" preferences (keys "type", "rancount", "questy"), not
 * through intent extras. The online test fetches test names on a worker thread, lists them in a
 * dialog, and opens the chosen one in a WebView dialog; ads load unless "remo" holds "okremove".
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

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

public class MainActivity1 extends Activity {
    /**
     * Read for two keys: "remo", whose value "okremove" turns every ad path off, and "color", a
     * colour string applied to headers and dialog buttons.
     */
    public static SharedPreferences mPreferences;
    Context context = this;
    String bodyFont = "";
    String bodyFontFamily = "";
    String bodyFontFamily1 = "";
    LinearLayout layout;
    SharedPreferences gram;
    int t;
    TextView txtNoNotification;
    AdView adView;
    AdRequest request;
    ListView list;
    String[] Id;
    String[] Id1;
    String[] message;
    String[] title;
    String[] msgType;
    int[] isRead;
    ProgressDialog mProgress;
    AdView adView1;
    LinearLayout top1, top2, top3, top4,top5,top6,top7,top8;
    SharedPreferences.Editor edit, edit1;
    LinearLayout add;
    /**
     * Created only in onCreate and only when ads are not removed, so any use of it must sit behind
     * the same "remo" check.
     */
    InterstitialAd interstitialAd_noti;
    AdRequest adRequest1;
    /**
     * Last value reported by the random Q&A seek bar; it stays 0 until the user moves the bar.
     */
    int ran1 = 0;
    /**
     * Private database written by notificationsTamil1 to track online-test points, separate from
     * the question database behind myDbHelper.
     */
    SQLiteDatabase myDB;
    SQLiteDatabase db;
    /**
     * Cursor kept in a field by notificationsTamil1; the click handlers use their own local
     * cursors instead.
     */
    Cursor c;

    /**
     * Raw response body written by the worker thread in testload and read by the handler's
     * runnable; it stays null if no body was ever read.
     */
    String strnew = null;

    /**
     * Parsed form of strnew; dataview_fun is told its length as the number of rows to show.
     */
    JSONArray newArray;
    Button random;
    /**
     * Test names pulled from newArray, index for index, and copied into the online-test list.
     */
    String[] newstr;
    DataBaseHelper dbs;
    DataBaseHelper myDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is laid out without the
        // status bar from the start.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main1);
        myDB = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        mPreferences = getSharedPreferences("", MODE_PRIVATE);
        gram = getSharedPreferences("gram", MODE_PRIVATE);
        edit1 = gram.edit();
        // The interstitial is built and starts loading here, once per activity, so it can be ready
        // by the time an online-test dialog closes.
        if (!mPreferences.getString("remo", "").equals("okremove")) {
            interstitialAd_noti = new InterstitialAd(this);
            interstitialAd_noti.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            interstitialAd_noti.loadAd(new AdRequest.Builder().build());
        }

        TextView txt_head = (TextView) findViewById(R.id.tit);
        TextView txt_back = (TextView) findViewById(R.id.txt_back);
        txt_head.setText("Test Level");

        txt_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RelativeLayout layout_back = (RelativeLayout) findViewById(R.id.relay_tit);
        // The stored colour must be a string Color.parseColor accepts, such as "#RRGGBB";
        // otherwise parseColor throws IllegalArgumentException and onCreate fails.
        layout_back.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        myDbHelper = new DataBaseHelper(MainActivity1.this);
        // createDataBase must succeed before openDataBase. An IOException is turned into an Error,
        // so the screen never runs without its question database.
        try {
            myDbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException ioe) {
            System.out.println(ioe + "Unable to create database");
            throw new Error("Unable to create database");
        }
        // A failed open is rethrown unchanged, which stops onCreate before any listener is
        // attached.
        try {
            myDbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException sqle) {
            throw sqle;
        }

        add = (LinearLayout) findViewById(R.id.linearadd);


        top1 = (LinearLayout) findViewById(R.id.test);
        top2 = (LinearLayout) findViewById(R.id.randomtest);
        top3 = (LinearLayout) findViewById(R.id.dailytest);
        top4 = (LinearLayout) findViewById(R.id.onlinetest);
        top5 = (LinearLayout) findViewById(R.id.result);

        random = (Button) findViewById(R.id.btnrandom);
        Button studyplan = (Button) findViewById(R.id.btnstadyplan);
        Button dailytest = (Button) findViewById(R.id.btndailytest);
        Button online = (Button) findViewById(R.id.btnonlinetest);
        Button result = (Button) findViewById(R.id.btnallresult);

        // The label is set in code, so it overrides whatever text the layout gives this button.
        random.setText("Random Q&A");

        // "type" = "Test" is committed synchronously before the topic screen starts, so that
        // screen can read it as soon as it opens.
        studyplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent s = new Intent(MainActivity1.this, select_test_topic.class);
                edit1.putString("type", "Test");
                edit1.commit();
                startActivity(s);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        top1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent s = new Intent(MainActivity1.this, select_test_topic.class);
                edit1.putString("type", "Test");
                edit1.commit();
                startActivity(s);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

            }
        });
        random.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                randqa();
            }
        });
        top2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                randqa();

            }
        });

        // Today's date is formatted as dd/MM/yyyy and compared by exact string equality with
        // daily_save.date. Any row for today opens the report table; otherwise a new daily test
        // starts. The saved dates must use the same format, or the test will reopen.
        dailytest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar currentDate = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String da = dateFormat.format(currentDate.getTime());
                System.out.println("daily test---" + da);
                db = myDbHelper.getReadableDatabase();
                Cursor c = db.rawQuery("select * from daily_save  where date='" + da + "'", null);
                if (c.getCount() > 0) {
                    Intent i = new Intent(MainActivity1.this, dailytestreporttable.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                } else {
                    Intent i = new Intent(MainActivity1.this, dailytest.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                }
            }
        });
        // Same branch as the daily-test button: the report if today already has a saved row, a
        // fresh test otherwise.
        top3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar currentDate = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String da = dateFormat.format(currentDate.getTime());
                System.out.println("daily test---" + da);
                db = myDbHelper.getReadableDatabase();
                Cursor c = db.rawQuery("select * from daily_save  where date='" + da + "'", null);
                if (c.getCount() > 0) {
                    Intent i = new Intent(MainActivity1.this, dailytestreporttable.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                } else {
                    Intent i = new Intent(MainActivity1.this, dailytest.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });
        // The online list is only requested while a network is active; "eng" is sent as the "type"
        // form field in testload.
        online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    testload("eng");
                } else {
                    Toast.makeText(MainActivity1.this, "Please Check Your Internet Conection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        top4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    testload("eng");
                } else {
                    Toast.makeText(MainActivity1.this, "Please Check Your Internet Conection", Toast.LENGTH_SHORT).show();

                }
            }
        });
        // Opens the result-category chooser rather than a report directly.
        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertremove();
            }
        });
        top5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertremove();
            }
        });
    }

    /**
     * finish() replaces the superclass call, so the reverse slide animation can be set right after
     * the activity is closed.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The banner is reloaded on every resume, so returning from any test screen refreshes it;
        // with ads removed the container is hidden instead.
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
     * Back is routed through onBackPressed to get the slide-out animation; Menu is consumed, and
     * other keys fall through to the default handling.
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
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a dialog for choosing how many random questions to take. The seek bar's range comes
     * from the questions with topic_id '100', rand_no '0' and a qtype other than 'MF'. When OK is
     * pressed with at least 10, the count is saved as "rancount" in "gram" and random_qa starts.
     */
    public void randqa() {
        final Dialog diamain;
        diamain = new Dialog(MainActivity1.this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.diayes);
        diamain.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup1;
        final TextView rvalue = (TextView) diamain.findViewById(R.id.randminimum);
        final TextView rvalue1 = (TextView) diamain.findViewById(R.id.randmaximum);
        SeekBar seekbarran = (SeekBar) diamain.findViewById(R.id.seekBarrandom);
        TextView ver = (TextView) diamain.findViewById(R.id.version2);
        TextView btnok = (TextView) diamain.findViewById(R.id.btnClkHere);
        btnok.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        ver.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        db = myDbHelper.getReadableDatabase();
        // This count sets the upper limit offered to the user; the questions themselves are picked
        // by random_qa.
        Cursor c = db.rawQuery("select * from questiontable where topic_id='100' and rand_no='0' and qtype!='MF'", null);
        // The maximum equals the matching row count. For example, 45 rows give a range of 0 to 45
        // and a right-hand label of "45".
        seekbarran.setMax(c.getCount());
        seekbarran.setProgress(10);
        rvalue1.setText("" + c.getCount());
        // The starting label matches the default progress of 10, the smallest count the OK button
        // accepts.
        rvalue.setText("10");
        // Each move copies the progress into ran1 and into the minimum label. That label's text,
        // not ran1, is what the OK button later reads.
        seekbarran.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ran1 = progress;
                rvalue.setText("" + ran1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                rvalue.setText("" + ran1);
            }
        });

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is parsed back to an int. For example, a bar at 25 stores "rancount" =
                // 25 and opens random_qa, while a bar at 6 only shows a toast.
                if (Integer.parseInt(rvalue.getText().toString()) >= 10) {
                    edit1.putInt("rancount", Integer.parseInt(rvalue.getText().toString()));
                    edit1.commit();
                    Intent in = new Intent(MainActivity1.this, random_qa.class);
                    startActivity(in);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                } else {
                    Toast.makeText(context, "Have Atleast ten questions. ", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes on both branches, so a rejected count means reopening the
                // dialog to try again.
                diamain.dismiss();
            }
        });
        diamain.show();
    }

    /**
     * Shows a non-cancelable spinner and posts the form field type=valstrr on a worker thread. It
     * keeps the response text in strnew, then signals the handler. The handler's runnable parses
     * the text into test names, opens dataview_fun and only then dismisses the spinner, so the
     * user cannot interact until the list or its empty message appears.
     */
    public void testload(final String valstrr) {
        final ProgressDialog progress = new ProgressDialog(MainActivity1.this);
        progress.setCancelable(false);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setMessage("Loading please wait...");
        progress.show();
        // A Handler built without an explicit Looper binds to the thread that creates it. testload
        // is called from click listeners, so that is the main thread and handleMessage already
        // runs there.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        System.out.println("onPostExecute");

                        try {
                            // The body is expected to be a JSON array of objects, each with a
                            // "testname" string. For example,
                            // [{"testname":"Verbs"},{"testname":"Tenses"}] gives newstr =
                            // {"Verbs","Tenses"}. A parse failure is only printed, and newArray
                            // keeps whatever it held before.
                            newArray = new JSONArray(strnew);
                            System.out.println("result=======////==" + strnew);
                            newstr = new String[newArray.length()];

                            for (int i = 0; i < newArray.length(); i++) {
                                JSONObject j = newArray.getJSONObject(i);
                                newstr[i] = (j.getString("testname"));
                                System.out.println(newstr[i]);
                            }
                        } catch (Exception e) {
                            System.out.println("result=======////==" + e);

                        }
                        // If newArray was never set, length() throws and the catch calls
                        // dataview_fun with 0, which shows the empty-state message instead of a
                        // list.
                        try {
                            dataview_fun(newArray.length(), valstrr);
                        } catch (Exception e) {
                            dataview_fun(0, valstrr);
                        }
                        progress.dismiss();
                    }
                };
                MainActivity1.this.runOnUiThread(runnable);
            }
        };

        // The HTTP request runs on its own thread because Android forbids network calls on the
        // main thread.
        Thread th = new Thread() {

            @Override
            public void run() {

                InputStream is = null;
                try {
                    // The form body sent is the single pair type=valstrr, for example type=eng,
                    // encoded as application/x-www-form-urlencoded.
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<>(0);
                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        nameValuePairs.add(new BasicNameValuePair("type", valstrr));
                        HttpPost httppost = new HttpPost("https://quiz.example/quiz/getquiz.php?");
                        httppost.setEntity(new UrlEncodedFormEntity(
                                nameValuePairs));
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity en = response.getEntity();
                        is = en.getContent();
                    } catch (Exception e) {
                    }
                    // The response is decoded as ISO-8859-1 through a reader with an 8-character
                    // buffer.
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(is, "iso-8859-1"), 8);
                    StringBuilder sb = new StringBuilder();
                    // Every line, including the first, is followed by "\n". For example, a
                    // one-line body [..] becomes "[..]\n", which the JSON parser accepts.
                    sb.append(reader.readLine() + "\n");
                    String line = "0";
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    is.close();
                    strnew = sb.toString();
                } catch (Exception e) {
                }
                // The message is sent whether the fetch succeeded or not, so the handler always
                // runs and the spinner is always dismissed.
                handler.sendEmptyMessage(0);
            }
        };
        th.start();

    }

    /**
     * Shows a full-screen dialog listing the first count entries of newstr; a count of 0 shows a
     * message instead. The message depends on whether a network is active at that moment. Tapping
     * a row opens that test's page through notificationsTamil1, and closing the dialog reloads the
     * activity's banner.
     */
    public void dataview_fun(int count, final String str) {
        final Dialog dialog1;
        int De = count;
        dialog1 = new Dialog(MainActivity1.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog1.setContentView(R.layout.notify_list1);
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog1.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;
        ListView listvi1 = (ListView) dialog1.findViewById(R.id.listView1);
        LinearLayout linearadd = (LinearLayout) dialog1.findViewById(R.id.add);
        // Ads are checked against the same "remo" flag as the main screen; the banner inside the
        // dialog uses its own container.
        if (mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);
        } else {
            MainActivity.load_addFromMain1(linearadd);
        }
        ArrayList mArrayList = new ArrayList<>();
        ArrayAdapter listAdapter = new ArrayAdapter(MainActivity1.this, android.R.layout.simple_list_item_1, mArrayList);
        listvi1.setAdapter(listAdapter);
        TextView txt_headc = (TextView) dialog1.findViewById(R.id.tittxt);
        TextView txt_nodata = (TextView) dialog1.findViewById(R.id.txtNoNotification);
        txt_headc.setText("Online Test");
        txt_headc.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        // A count of 0 hides the list and shows the message view, so the item listener below never
        // fires in that case.
        if (De == 0) {
            txt_nodata.setVisibility(View.VISIBLE);
            listvi1.setVisibility(View.GONE);
            if (isNetworkAvailable()) {
                txt_nodata.setText("Data not available...");
            } else {
                txt_nodata.setText("Please connect your internet and download your data");
            }

        } else {
            mArrayList.clear();
            // count comes from newArray.length(), which equals newstr's length after a full parse,
            // so the loop stays within the array.
            for (int i = 0; i < De; i++) {
                mArrayList.add(newstr[i]);
            }
            listAdapter.notifyDataSetChanged();
            listvi1.setAdapter(listAdapter);

        }

        listvi1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                    long arg3) {
                if (isNetworkAvailable()) {
                    // The tapped row's text is the test name. It goes into the page address
                    // together with Utility.android_id1, and it is also passed as strId, which
                    // keys the points record. Passing "0" as the first argument hides the header
                    // button and loads the link unchanged.
                    String youTubeLink = ((TextView) view).getText().toString();
                    notificationsTamil1("0", "https://quiz.example/quiz/showquiz.php?email=" + Utility.android_id1(context) + "&tname=" + youTubeLink, youTubeLink);
                } else {
                    Toast.makeText(MainActivity1.this, "Please Check Your Internet Conection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // When the list closes, the activity's own banner is reloaded, or hidden if ads have been
        // removed.
        dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    add.setVisibility(View.GONE);
                } else {
                    MainActivity.load_addFromMain1(add);
                }
            }
        });
        dialog1.show();
    }

    /**
     * Opens a full-screen, cancelable WebView dialog for strLink, with strangu appended unless it
     * is "0". The first time a given strId is seen, it records 10 points. Any link followed inside
     * the page is handed to an external browser. Closing the dialog shows the interstitial if ads
     * are on and one has loaded.
     */
    public void notificationsTamil1(final String strangu, final String strLink,
                                    final String strId) {
        final Dialog dialog;
        dialog = new Dialog(MainActivity1.this,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.common_web);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;
        Button txt_head = (Button) dialog.findViewById(R.id.version2);
        WebView CommonWV = (WebView) dialog.findViewById(R.id.common_web);
        txt_head.setText(strangu);
        WebSettings webSettings = CommonWV.getSettings();
        webSettings.setJavaScriptEnabled(true);
        txt_head.setTextColor(Color.BLACK);
        // Award points only the first time a given online test is opened
        c = myDB.rawQuery("SELECT * FROM online_test WHERE clickid=?", new String[]{strId});
        // No row means this test name has never been opened. One row then goes into online_test,
        // keyed by strId, and one into total_points, both worth '10' and dated by
        // MainActivity.getDate(). Later openings of the same name add nothing.
        if (c.getCount() == 0) {
            myDB.execSQL("INSERT INTO online_test (date,points,clickid) values (?,'10',?);",
                    new Object[]{MainActivity.getDate(), strId});
            myDB.execSQL("INSERT INTO total_points (date,points) values ('"
                    + MainActivity.getDate() + "','10');");
        }
        // "0" means there is no header text to show, so the header button is hidden and the link
        // is loaded as given.
        if (strangu.equals("0")) {
            txt_head.setVisibility(View.GONE);
            CommonWV.loadUrl(strLink);
        } else {
            CommonWV.loadUrl(strLink + strangu);
        }

        // The client is attached after loadUrl has been called, so which of its callbacks fire for
        // that first load depends on timing.
        CommonWV.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                browserIntent.setData(Uri.parse(url));
                startActivity(browserIntent);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // A new progress dialog is shown for each page start, so the field holds only the
                // most recent one.
                mProgress = ProgressDialog.show(MainActivity1.this, null,
                        "Loading Please Wait");
                mProgress.setCancelable(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Dismiss failures are ignored, so a page that finishes after its window has gone
                // does not crash the screen.
                try {
                    mProgress.dismiss();
                } catch (Exception e) {

                }

                super.onPageFinished(view, url);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                // The "remo" check comes before any use of interstitialAd_noti, because onCreate
                // only creates it when ads are not removed.
                if (!mPreferences.getString("remo", "").equals("okremove")) {
                    if (interstitialAd_noti.isLoaded()) {
                        interstitialAd_noti.show();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Reports whether an active network exists and is connected; it says nothing about whether the
     * quiz server can be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows a chooser for past results with four categories: Practice, Test, Random and Randomqa.
     * Each option checks testreview for rows of its testtype. If any exist, it commits that type
     * as "questy" and opens testreporttable; otherwise it shows a toast and leaves the chooser
     * open.
     */
    public void alertremove() {
        final Dialog diamain;
        diamain = new Dialog(MainActivity1.this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.slide);
        diamain.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup1;
        TextView b1 = (TextView) diamain.findViewById(R.id.b1);
        TextView b2 = (TextView) diamain.findViewById(R.id.b2);
        TextView b3 = (TextView) diamain.findViewById(R.id.b3);
        TextView b4 = (TextView) diamain.findViewById(R.id.b4);
        TextView bb1 = (TextView) diamain.findViewById(R.id.bb1);
        b1.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        b2.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        b3.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        b4.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        bb1.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        // The label is set in code so this option reads "Random Q&A", the same text as the main
        // button for the Randomqa type.
        b4.setText("Random Q&A");
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db = myDbHelper.getReadableDatabase();
                Cursor c = db.rawQuery("select distinct (date),count from testreview where testtype='Practice'", null);
                // The chooser is dismissed only after a report opens, so a category with no rows
                // leaves it open for another choice.
                if (c.getCount() > 0) {
                    Intent in = new Intent(MainActivity1.this, testreporttable.class);
                    edit1.putString("questy", "Practice");
                    edit1.commit();
                    startActivity(in);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    diamain.dismiss();
                } else {
                    Toast.makeText(getBaseContext(),
                            "Nothing to Show Now", Toast.LENGTH_SHORT).show();
                }
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db = myDbHelper.getReadableDatabase();
                Cursor c = db.rawQuery("select distinct (date),count from testreview where testtype='Test'", null);
                // Same check as the Practice option, filtered on testtype 'Test'.
                if (c.getCount() > 0) {
                    Intent in = new Intent(MainActivity1.this, testreporttable.class);
                    edit1.putString("questy", "Test");
                    edit1.commit();
                    startActivity(in);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    diamain.dismiss();
                } else {
                    Toast.makeText(getBaseContext(),
                            "Nothing to Show Now", Toast.LENGTH_SHORT).show();
                }
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db = myDbHelper.getReadableDatabase();
                Cursor c = db.rawQuery("select distinct (date),count from testreview where testtype='Random'", null);
                // Same check again, filtered on testtype 'Random'.
                if (c.getCount() > 0) {
                    Intent in = new Intent(MainActivity1.this, testreporttable.class);
                    edit1.putString("questy", "Random");
                    edit1.commit();
                    startActivity(in);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    diamain.dismiss();
                } else {
                    Toast.makeText(getBaseContext(),
                            "Nothing to Show Now", Toast.LENGTH_SHORT).show();
                }
            }
        });
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db = myDbHelper.getReadableDatabase();
                Cursor c = db.rawQuery("select distinct (date),count from testreview where testtype='Randomqa'", null);
                // The Randomqa option is the one tied to results from random Q&A sessions started
                // by randqa.
                if (c.getCount() > 0) {
                    Intent in = new Intent(MainActivity1.this, testreporttable.class);
                    edit1.putString("questy", "Randomqa");
                    edit1.commit();
                    startActivity(in);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    diamain.dismiss();
                } else {
                    Toast.makeText(getBaseContext(),
                            "Nothing to Show Now", Toast.LENGTH_SHORT).show();
                }
            }
        });
        diamain.show();
    }


}
