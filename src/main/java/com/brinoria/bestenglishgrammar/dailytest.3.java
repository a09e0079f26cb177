package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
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
import com.google.android.gms.ads.InterstitialAd;

// Activity that steps through the daily test questions: it shows the current question,
// its answer widgets and the click handling for each question type.
public class dailytest extends Activity implements android.view.View.OnClickListener, android.view.View.OnTouchListener, OnChartValueSelectedListener {
    static SharedPreferences mPreferences;
    AdRequest adRequest11;
    int[] ansClicked;
    int ansLen;
    String[] answer;
    String[] answers;
    TextView btna;

    Button btncoopt1;
    Button btncoopt2;
    Button btncoopt3;
    Button btncoopt4;
    Button btncoopt5;
    Button btncoopt6;
    Button btnoption1;
    Button btnoption2;
    Button btnoption3;
    Button btnoption4;
    TextView btnq;
    TextView btnques1;
    TextView btnques2;
    TextView btnques3;
    TextView btnques4;
    CheckBox[] but;
    CheckBox[] but1;
    Button choice1;
    Button choice2;
    Button choice3;
    Button choice4;
    SQLiteDatabase db;
    SharedPreferences.Editor edit;
    EditText edtans1;
    EditText edtans2;
    EditText edtans3;
    EditText edtans4;
    EditText edtcoans1;
    EditText edtcoans2;
    LinearLayout framechoice1;
    LinearLayout framechoice3;
    FrameLayout frameoption1;
    FrameLayout frameoption2;
    FrameLayout frameq;
    FrameLayout frameques1;
    FrameLayout frameques2;
    FrameLayout frameques3;
    FrameLayout frameques4;
    SharedPreferences gram;
    String[] header;
    String[] id;
    LinearLayout linercoans;
    LinearLayout linercoques;
    LinearLayout linercoques1;
    LinearLayout linercoques2;
    LinearLayout linerpredicate;
    LinearLayout linerquestions;
    DataBaseHelper myDbHelper;
    Button next;
    String[] options;
    PredicateLayoutUser predicate;
    Button preview;
    ProgressBar progress;
    String[] qtype;
    String[] ques;
    InterstitialAd quesinterstitialAd;
    int queslen;

    String[] questions;
    int review2;
    int[] right;
    String[] rw;
    int sets;
    Chronometer time;
    String[] topics_Id;
    int totalquestions;
    TextView txtcoques1;
    TextView txtcoques2;
    TextView txtheader;
    TextView txtlevel;
    TextView txtmfans;
    TextView txtquestion;

    String type;

    String[] uid;

    CountDownTimer waitTimer;
    WaterWaveProgress waveProgress;
    int pos = 0;
    String str = "";
    String str1 = "";
    int i1 = 0;
    int cnt = 0;
    int cnt1 = 0;
    int k = 0;
    long timeWhenStopped = 0L;

    boolean isRunning = false;

    /**
     * Shows the question at pos. A pos below zero or past the end is stepped back by one. Past the
     * end, details() runs instead. Otherwise the daily_save row for uid[pos] chooses between two
     * paths. A ques_att of 1 or 2 means the question was answered, and its result is drawn
     * read-only. Any other value draws it as a fresh, answerable question.
     */
    public void assign() {

        // The pick counters for MR (cnt1) and IW (cnt) start again for every question, so picks
        // made on an earlier question never count toward this one.
        cnt1 = 0;
        cnt = 0;
        waveProgress.setVisibility(View.GONE);
        sets = 0;
        // A word-pick countdown left over from the last question has to be cancelled here. If it
        // kept running, it could fire on the new question.
        if (isRunning) {
            waitTimer.cancel();
            isRunning = false;
        }

        // Answer handlers turn next and preview off while the 1500 ms auto-advance is pending.
        // Turning them back on here ends that lock.
        next.setClickable(true);
        preview.setClickable(true);
        String qt;
        if (pos == 0) {
            preview.setVisibility(View.INVISIBLE);
        } else {
            preview.setVisibility(View.VISIBLE);
        }
        review2 = gram.getInt("review2", 0);
        edit.commit();

        // Both branches make next visible, so this test has no visible effect.
        if (pos == totalquestions - 1 && review2 == 0) {
            next.setVisibility(View.VISIBLE);

        } else {
            next.setVisibility(View.VISIBLE);
        }

        // The bounds check runs after the buttons are set up. That way preview and next are still
        // updated when pos was pushed out of range.
        if (pos < 0) {
            pos++;
            System.out.println("can not move previous");
        } else if (pos >= totalquestions) {
            pos--;
            System.out.println("can not move next");

            details();

        } else {
            Cursor c;
            db = this.myDbHelper.getReadableDatabase();
            c = this.db
                    .rawQuery(
                            "select * from daily_save where uid='"
                                    + uid[pos] + "'  ",
                            null);

            // moveToFirst only runs when the cursor has rows. An empty result still reaches the
            // getInt below.
            if (c != null && c.getCount() != 0)
                c.moveToFirst();
            System.out.println("select * from daily_save where uid='"
                    + uid[pos] + "'");

            // ques_att values: 1 means right and 2 means wrong. 3 is written below for a question
            // that was shown but not answered. Anything other than 1 or 2 takes the answerable
            // path.
            int alteratt = c.getInt(c.getColumnIndex("ques_att"));
            right[pos] = alteratt;

            // ans_pos holds the answer the user gave. For TF, MC and FB it is the 1-based index of
            // the chosen button. For MR and IW it is the picked indexes, each preceded by a comma.
            // For MF and CO it is the given text split by "$".
            String rw1 = c.getString(c.getColumnIndex("ans_pos"));
            rw[pos] = rw1;

            if (right[pos] != 1 && right[pos] != 2) {
                // question not answered yet
                System.out.println("topic id ----:" + topics_Id[pos]);

                int rev = gram.getInt("review2", 0);
                edit.commit();
                // Only outside review mode (review2 == 0) is the question marked as seen (3) and
                // counted toward the interstitial.
                if (right[pos] != 1 && right[pos] != 2 && rev == 0) {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE daily_save SET ques_att='3'where uid='" + uid[pos] + "' ;");
                    System.out.println("UPDATE daily_save SET ques_att='3'where uid='" + uid[pos] + "' ;");
                    sharedPrefAddInt("indpra", mPreferences.getInt("indpra", 0) + 1, mPreferences);
                    System.out.println("" + mPreferences.getInt("indpra", 0));
                    // an interstitial is shown once the counter reaches 15, then the counter restarts
                    if (mPreferences.getInt("indpra", 0) == 15) {
                        if (isNetworkAvailable()) {
                            if (quesinterstitialAd != null && quesinterstitialAd.isLoaded()) {
                                quesinterstitialAd.show();
                            }
                        }
                        sharedPrefAddInt("indpra", 0, mPreferences);
                    }
                }
                if (type.equals("Practice")) {
                    time.setVisibility(View.INVISIBLE);
                } else if (type.equals("Test")) {
                    review2 = gram.getInt("review2", 0);
                    edit.commit();
                    if (review2 == 0) {
                        time.setVisibility(View.VISIBLE);
                        // timeWhenStopped is base minus now, which is minus the elapsed time.
                        // Setting base to now plus that value after stop() keeps the elapsed time
                        // the same. For example, base 1000 and now 31000 give -30000, and the new
                        // base is now - 30000, so the display stays at 30 s.
                        timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();
                        time.stop();
                        time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
                        time.start();
                    } else {
                        time.setVisibility(View.INVISIBLE);
                    }
                }
                db = myDbHelper.getReadableDatabase();
                // The question row is flagged with daily_no = 1 each time it is shown as
                // answerable, even in review mode.
                db.execSQL("UPDATE questiontable SET daily_no='1' WHERE id='"
                        + id[pos] + "';");

                System.out.println("atten----:" + right[pos]);
                // The choice buttons are reset to hidden, neutral and clickable before the
                // type-specific layout chooses which ones to show.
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

                txtlevel.setText((pos + 1) + "/" + totalquestions);
                progress.setMax(totalquestions);
                progress.setProgress(pos + 1);
                qt = qtype[pos];

                // TF always uses the first two "$"-separated options. Fewer than two options
                // throws on opt[1].
                if (qt.equals("TF")) {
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

                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;

                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    framechoice1.setVisibility(View.VISIBLE);
                    linerquestions.setVisibility(View.VISIBLE);
                    txtheader.setText(header[pos]);
                    txtquestion.setText(questions[pos]);
                    choice1.setText(opt[0]);
                    choice2.setText(opt[1]);

                    // In review mode the correct button is marked in advance. The click handlers
                    // below do nothing while review2 is not 0.
                    if (review2 != 0) {
                        String jh = answers[pos];
                        if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        }
                    }

                    // These listeners are installed again every time assign() runs. Each one
                    // replaces the last, so a click is always judged against the current pos.
                    choice1.setOnClickListener(new android.view.View.OnClickListener() {

                        public void onClick(View arg0) {

                            review2 = gram.getInt("review2", 0);
                            edit.commit();

                            if (review2 == 0) {

                                // All answer buttons plus next and preview are locked at once.
                                // This stops a second answer or a manual move during the 1500 ms
                                // delay.
                                choice1.setClickable(false);
                                choice2.setClickable(false);
                                next.setClickable(false);
                                preview.setClickable(false);

                                String ansnew = answers[pos];
                                if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                    choice1.setBackgroundResource(R.drawable.iw_right);

                                    // The delayed advance is posted before the daily_save updates.
                                    // This is fine because the updates run at once on this thread
                                    // and read uid[pos] before pos is incremented.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            pos += 1;
                                            assign();
                                        }
                                    }, 1500);
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                            + uid[pos] + "' ;");
                                } else {
                                    // A wrong pick is marked red and the right button green, so
                                    // both are seen before the advance.
                                    choice1.setBackgroundResource(R.drawable.iw_rong);
                                    if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);
                                    }

                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            pos += 1;
                                            assign();
                                        }
                                    }, 1500);
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                            + uid[pos] + "' ;");
                                }
                                // ans_pos records which button was pressed (1 here), whether right
                                // or wrong. The read-only view uses it to colour the wrong pick.
                                db = myDbHelper.getWritableDatabase();
                                db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"
                                        + uid[pos] + "';");
                            }
                        }
                    });
                    choice2.setOnClickListener(new android.view.View.OnClickListener() {

                        public void onClick(View arg0) {

                            review2 = gram.getInt("review2", 0);
                            edit.commit();
                            if (review2 == 0) {

                                choice1.setClickable(false);
                                choice2.setClickable(false);
                                next.setClickable(false);
                                preview.setClickable(false);

                                String ansnew = answers[pos];
                                if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                    choice2.setBackgroundResource(R.drawable.iw_right);

                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            pos += 1;
                                            assign();
                                        }
                                    }, 1500);
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                            + uid[pos] + "' ;");
                                } else {
                                    choice2.setBackgroundResource(R.drawable.iw_rong);

                                    if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);
                                    }

                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            pos += 1;
                                            assign();
                                        }
                                    }, 1500);
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                            + uid[pos] + "' ;");
                                }
                                db = myDbHelper.getWritableDatabase();
                                db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"
                                        + uid[pos] + "';");
                            }
                        }
                    });
                } else if (qt.equals("MC")) {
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
                    // MC supports only 2 or 4 options. Any other count leaves every choice hidden
                    // and installs no handlers.
                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    int quesLength = questions[pos].length();

                    linerpredicate.setVisibility(View.GONE);
                    if (len == 2) {
                        framechoice1.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);

                        // An empty question text hides the question row, so only the header and
                        // choices show.
                        if (quesLength > 0) {
                            linerquestions.setVisibility(View.VISIBLE);
                        } else
                            linerquestions.setVisibility(View.GONE);
                        txtheader.setText(header[pos]);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);

                        if (review2 != 0) {
                            String jh = answers[pos];
                            if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            }
                        }

                        choice1.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    String ansnew = answers[pos];
                                    if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"
                                            + uid[pos] + "';");
                                }
                            }
                        });
                        choice2.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {
                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    String ansnew = answers[pos];
                                    if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"
                                            + uid[pos] + "';");
                                }
                            }
                        });

                    } else if (len == 4) {
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);

                        if (quesLength > 0) {
                            linerquestions.setVisibility(View.VISIBLE);
                        } else
                            linerquestions.setVisibility(View.GONE);

                        txtheader.setText(header[pos]);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);
                        choice3.setText(opt[2]);
                        choice4.setText(opt[3]);

                        // The answer is matched to a button by text, ignoring case. If two options
                        // have the same text, the first match in check order wins.
                        if (review2 != 0) {
                            String jh = answers[pos];
                            if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice3.getText().toString())) {
                                choice3.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice4.getText().toString())) {
                                choice4.setBackgroundResource(R.drawable.iw_right);
                            }
                        }

                        choice1.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);

                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);
                                    if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"
                                            + uid[pos] + "';");
                                }
                            }
                        });
                        choice2.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"
                                            + uid[pos] + "';");
                                }
                            }
                        });
                        choice3.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                        choice3.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' ;");
                                    } else {
                                        choice3.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    // ans_pos 3 and 4 exist only for four-option questions. The
                                    // read-only view maps them back to choice3 and choice4.
                                    db.execSQL("UPDATE daily_save SET ans_pos='3' where uid='"
                                            + uid[pos] + "';");
                                }
                            }
                        });
                        choice4.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                        choice4.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' ;");
                                    } else {
                                        choice4.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='4' where uid='"
                                            + uid[pos] + "';");
                                }
                            }
                        });
                    }
                } else if (qt.equals("MR")) {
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
                    ques = questions[pos].split("\\$");
                    queslen = ques.length;
                    System.out.println("IW----Questions lenth----:"
                            + queslen);
                    answer = answers[pos].split("\\$");
                    ansLen = answer.length;
                    System.out.println("IW Ans Le-----" + ansLen);
                    txtheader.setText(header[pos]);

                    // The countdown starts only when none is running. This stops a second timer
                    // from stacking on the first.
                    if (review2 == 0) {
                        if (!isRunning) {
                            timeenew();
                            waveProgress.setVisibility(View.VISIBLE);
                        }
                    }

                    // sets tells which pick type is on screen: 1 for MR, 2 for IW, 0 for none.
                    // assign() resets it at the start.
                    sets = 1;
                    // The array is fixed at 100 entries. A question with more than 100 words
                    // throws while the checkboxes are being made.
                    but1 = new CheckBox[100];
                    ansClicked = new int[queslen];
                    k = 0;
                    while (k < queslen) {

                        // ansClicked[k] is -1 while word k is not picked, and k once it is picked.
                        // The value k is the word's own index.
                        ansClicked[k] = -1;
                        but1[k] = new CheckBox(this);
                        but1[k].setText(" " + ques[k]);
                        but1[k].setPadding(0, 8, 0, 8);

                        but1[k].setTag(k);
                        but1[k].setTextColor(Color.BLACK);
                        but1[k].setBackgroundResource(R.drawable.defaulshape);
                        but1[k].setBackgroundColor(0x00000000);
                        but1[k].setButtonDrawable(R.drawable.transparentshape);
                        but1[k].setChecked(false);
                        // This activity-level listener is replaced by the per-word listener below
                        // outside review mode. In review mode it stays.
                        but1[k].setOnClickListener(this);
                        predicate.addView(but1[k]);
                        // str1 builds the picked indexes as ",i,j". It is cleared on every pass of
                        // this loop, so it starts empty for the question.
                        str1 = "";

                        review2 = gram.getInt("review2", 0);
                        edit.commit();
                        if (review2 == 0) {
                            but1[k]
                                    .setOnClickListener(new android.view.View.OnClickListener() {

                                        public void onClick(View v) {

                                            // Each pick restarts the countdown, so the time limit
                                            // runs from the latest pick and not from when the
                                            // question opened.
                                            if (isRunning) {
                                                waitTimer.cancel();
                                                isRunning = false;
                                            }

                                            if (!isRunning) {
                                                timeenew();
                                                waveProgress.setVisibility(View.VISIBLE);
                                            }
                                            int ansChossen = (Integer) v.getTag();

                                            if (ansClicked[ansChossen] == -1) {

                                                cnt1++;
                                                System.out.println("cnt----" + cnt1);

                                                // An index is appended only on a new pick. Unpicking
                                                // lowers cnt1 but leaves the index in str1.
                                                str1 = str1 + "," + ansChossen;
                                                ansClicked[ansChossen] = ansChossen;
                                                but1[(Integer) v.getTag()].setBackgroundResource(R.drawable.iw_click);
                                                // all expected words picked: lock the words and check them
                                                if (cnt1 == ansLen) {

                                                    k = 0;
                                                    while (k < queslen) {
                                                        but1[k].setEnabled(false);
                                                        k++;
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
                                                but1[(Integer) v.getTag()].setBackgroundResource(R.drawable.transparentshape);
                                                ansClicked[ansChossen] = -1;
                                                cnt1--;
                                            }

                                        }
                                    });

                        } else {

                            // In review mode no word is ever picked, so each word that matches any
                            // answer part, exactly and with case, is shown in green.
                            for (int i1 = 0; i1 < queslen; i1++) {
                                if (ansClicked[i1] == -1) {
                                    for (int j = 0; j < ansLen; j++) {
                                        if (ques[i1].equals(answer[j])) {
                                            but1[i1].setTextColor(Color
                                                    .parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }

                        }

                        k++;

                    }
                } else if (qt.equals("FB")) {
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
                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    if (len == 2) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);

                        txtheader.setText(header[pos]);
                        String quess = questions[pos]
                                .replace("$", " ");
                        txtquestion.setText(quess);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);

                        if (review2 != 0) {
                            String jh = answers[pos];
                            if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            }
                        }

                        choice1.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    String ansnew = answers[pos];
                                    if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"
                                            + uid[pos] + "';");
                                }
                            }
                        });

                        choice2.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    String ansnew = answers[pos];
                                    if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"
                                            + uid[pos] + "';");
                                }
                            }
                        });

                    } else if (len == 4) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);

                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);
                        linerquestions.setVisibility(View.VISIBLE);
                        txtheader.setText(header[pos]);
                        String quess = questions[pos]
                                .replace("$", " ");
                        txtquestion.setText(quess);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);
                        choice3.setText(opt[2]);
                        choice4.setText(opt[3]);

                        if (review2 != 0) {
                            String jh = answers[pos];
                            if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice3.getText().toString())) {
                                choice3.setBackgroundResource(R.drawable.iw_right);
                            } else if (jh.equalsIgnoreCase(choice4.getText().toString())) {
                                choice4.setBackgroundResource(R.drawable.iw_right);
                            }
                        }
                        choice1.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"
                                            + uid[pos] + "';");
                                }
                            }
                        });
                        choice2.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"
                                            + uid[pos] + "';");
                                }
                            }
                        });
                        choice3.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                        choice3.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' ;");
                                    } else {
                                        choice3.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='3' where uid='"
                                            + uid[pos] + "';");
                                }
                            }
                        });
                        choice4.setOnClickListener(new android.view.View.OnClickListener() {

                            public void onClick(View arg0) {

                                review2 = gram.getInt("review2", 0);
                                edit.commit();
                                if (review2 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ansnew = answers[pos];
                                    next.setClickable(false);
                                    preview.setClickable(false);
                                    if (ansnew.equalsIgnoreCase((choice4.getText().toString()))) {
                                        choice4.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='1' where uid='"
                                                + uid[pos] + "' ;");
                                    } else {
                                        choice4.setBackgroundResource(R.drawable.iw_rong);

                                        if (ansnew.equalsIgnoreCase((choice1.getText().toString()))) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice2.getText().toString()))) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ansnew.equalsIgnoreCase((choice3.getText().toString()))) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                pos += 1;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE daily_save SET ques_att='2' where uid='"
                                                + uid[pos] + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE daily_save SET ans_pos='4' where uid='"
                                            + uid[pos] + "';");
                                }
                            }

                        });
                    }
                } else if (qt.equals("IW")) {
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

                    ques = questions[pos].split("\\$");
                    queslen = ques.length;
                    System.out.println("IW----Questions lenth----:"
                            + queslen);
                    answer = answers[pos].split("\\$");
                    ansLen = answer.length;
                    System.out.println("IW Ans Le-----" + ansLen);
                    txtheader.setText(header[pos]);

                    if (review2 == 0) {
                        if (!isRunning) {
                            timeenew();
                            waveProgress.setVisibility(View.VISIBLE);
                        }
                    }

                    sets = 2;

                    but = new CheckBox[100];
                    ansClicked = new int[queslen];
                    k = 0;
                    while (k < queslen) {
                        ansClicked[k] = -1;
                        but[k] = new CheckBox(this);
                        but[k].setText(" " + ques[k]);
                        but[k].setPadding(0, 8, 0, 8);

                        but[k].setTag(k);
                        but[k].setTextColor(Color.BLACK);
                        but[k]
                                .setBackgroundResource(R.drawable.defaulshape);
                        but[k].setBackgroundColor(0x00000000);
                        but[k]
                                .setButtonDrawable(R.drawable.transparentshape);
                        but[k].setChecked(false);
                        but[k].setOnClickListener(this);
                        predicate.addView(but[k]);
                        // str is the IW list of picked indexes, made the same way as str1 for MR.
                        str = "";

                        review2 = gram.getInt("review2", 0);
                        edit.commit();
                        if (review2 == 0) {
                            but[k]
                                    .setOnClickListener(new android.view.View.OnClickListener() {

                                        public void onClick(View v) {

                                            if (isRunning) {
                                                waitTimer.cancel();
                                                isRunning = false;
                                            }

                                            if (!isRunning) {
                                                timeenew();
                                                waveProgress.setVisibility(View.VISIBLE);
                                            }
                                            int ansChossen = (Integer) v.getTag();

                                            if (ansClicked[ansChossen] == -1) {
                                                cnt++;
                                                str = str + "," + ansChossen;
                                                System.out.println("iw stored----" + str);
                                                ansClicked[ansChossen] = ansChossen;

                                                but[(Integer) v.getTag()].setBackgroundResource(R.drawable.iw_click);

                                                // all expected words picked: lock the words and check them
                                                if (cnt == ansLen) {

                                                    k = 0;
                                                    while (k < queslen) {
                                                        but[k].setEnabled(false);
                                                        k++;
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
                                                but[(Integer) v.getTag()].setBackgroundResource(R.drawable.transparentshape);
                                                ansClicked[ansChossen] = -1;
                                                cnt--;
                                            }

                                        }
                                    });
                        } else {
                            for (int i1 = 0; i1 < queslen; i1++) {
                                if (ansClicked[i1] == -1) {
                                    for (int j = 0; j < ansLen; j++) {
                                        if (ques[i1].equals(answer[j])) {
                                            but[i1].setTextColor(Color
                                                    .parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }
                        }
                        k++;
                    }
                } else if (qt.equals("MF")) {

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
                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    System.out.println("mf------" + len);
                    String[] ip = questions[pos].split("\\$");
                    int len1 = ip.length;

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
                    btnques1.setText(ip[0]);
                    btnques2.setText(ip[1]);
                    btnques3.setText(ip[2]);
                    btnques4.setText(ip[3]);

                    btnoption1.setText(opt[0]);
                    btnoption2.setText(opt[1]);
                    btnoption3.setText(opt[2]);
                    btnoption4.setText(opt[3]);

                } else if (qt.equals("CO")) {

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

                    String[] ques = questions[pos].split("\\$");
                    txtcoques1.setText(ques[0]);
                    txtcoques2.setText(ques[1]);

                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    if (len == 3) {
                        linercoques.setVisibility(View.VISIBLE);
                        linercoques1.setVisibility(View.VISIBLE);
                        linercoques2.setVisibility(View.INVISIBLE);
                        linercoans.setVisibility(View.VISIBLE);
                        edtcoans1.setVisibility(View.GONE);
                        edtcoans2.setVisibility(View.GONE);
                        String jj = answers[pos];
                        String[] ans = jj.split("\\$");
                        int len1 = ans.length;

                        // This check runs before the fields are cleared below. On a fresh question
                        // the fields are empty and it does nothing.
                        if (review2 == 0) {
                            String oll = answers[pos];
                            String[] abc1 = oll.split("\\$");
                            if (abc1.length == 1) {
                                if (edtcoans1.getText().length() != 0) {
                                    edtcoans1.setEnabled(false);
                                    edtcoans1.setFocusable(false);
                                    if (edtcoans1.getText().toString().equalsIgnoreCase(abc1[0])) {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_right);
                                    } else {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                                    }
                                }
                            } else if (abc1.length == 2) {
                                if (edtcoans1.getText().length() != 0 && edtcoans2.getText().length() != 0) {
                                    edtcoans1.setEnabled(false);
                                    edtcoans2.setEnabled(false);
                                    edtcoans1.setFocusable(false);
                                    edtcoans2.setFocusable(false);
                                    if (edtcoans1.getText().toString().equalsIgnoreCase(abc1[0])) {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_right);
                                    } else {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                                    }
                                    if (edtcoans2.getText().toString().equalsIgnoreCase(abc1[1])) {
                                        edtcoans2.setBackgroundResource(R.drawable.iw_right);
                                    } else {
                                        edtcoans2.setBackgroundResource(R.drawable.iw_rong);
                                    }
                                }
                            }
                        }
                        // The number of "$"-separated answer parts decides how many answer fields
                        // show, one or two. The fields are not focusable, so the text can only be
                        // filled by tapping the option buttons.
                        if (len1 == 1) {
                            edtcoans1.setVisibility(View.VISIBLE);
                            edtcoans1.setBackgroundResource(R.drawable.iw_click);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                            edtcoans1.setFocusable(false);
                        } else if (len1 == 2) {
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

                        // The text is cleared first and then set, so an option from a larger
                        // earlier layout does not stay on screen.
                        btncoopt1.setText("");
                        btncoopt2.setText("");
                        btncoopt3.setText("");
                        btncoopt1.setText(opt[0]);
                        btncoopt2.setText(opt[1]);
                        btncoopt3.setText(opt[2]);
                    } else if (len == 6) {
                        linercoques.setVisibility(View.VISIBLE);
                        linercoques1.setVisibility(View.VISIBLE);
                        linercoques2.setVisibility(View.VISIBLE);
                        linercoans.setVisibility(View.VISIBLE);
                        edtcoans1.setVisibility(View.GONE);
                        edtcoans2.setVisibility(View.GONE);
                        String jj = answers[pos];
                        String[] ans = jj.split("\\$");
                        int len1 = ans.length;

                        if (review2 == 0) {
                            String oll = answers[pos];
                            String[] abc1 = oll.split("\\$");
                            if (abc1.length == 1) {
                                if (edtcoans1.getText().length() != 0) {
                                    edtcoans1.setEnabled(false);
                                    edtcoans1.setFocusable(false);
                                    if (edtcoans1.getText().toString().equalsIgnoreCase(abc1[0])) {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_right);
                                    } else {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                                    }
                                }
                            } else if (abc1.length == 2) {
                                if (edtcoans1.getText().length() != 0 && edtcoans2.getText().length() != 0) {
                                    edtcoans1.setEnabled(false);
                                    edtcoans2.setEnabled(false);
                                    edtcoans1.setFocusable(false);
                                    edtcoans2.setFocusable(false);
                                    if (edtcoans1.getText().toString().equalsIgnoreCase(abc1[0])) {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_right);
                                    } else {
                                        edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                                    }
                                    if (edtcoans2.getText().toString().equalsIgnoreCase(abc1[1])) {
                                        edtcoans2.setBackgroundResource(R.drawable.iw_right);
                                    } else {
                                        edtcoans2.setBackgroundResource(R.drawable.iw_rong);
                                    }
                                }
                            }
                        }
                        if (len1 == 1) {

                            edtcoans1.setVisibility(View.VISIBLE);
                            edtcoans1.setBackgroundResource(R.drawable.iw_click);

                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                            edtcoans1.setFocusable(false);
                        } else if (len1 == 2) {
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
                        btncoopt1.setText(opt[0]);
                        btncoopt2.setText(opt[1]);
                        btncoopt3.setText(opt[2]);
                        btncoopt4.setText(opt[3]);
                        btncoopt5.setText(opt[4]);
                        btncoopt6.setText(opt[5]);
                    }
                }
            } else {
                // question already answered: show the given answer against the right one
                System.out.println("topic id ----:" + topics_Id[pos]);
                // In Test mode the chronometer keeps running across questions. In Practice mode it
                // is hidden.
                if (type.equals("Practice")) {
                    time.setVisibility(View.INVISIBLE);
                } else if (type.equals("Test")) {
                    review2 = gram.getInt("review2", 0);
                    edit.commit();
                    if (review2 == 0) {
                        time.setVisibility(View.VISIBLE);
                        timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();
                        time.stop();
                        time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
                        time.start();
                    } else {
                        time.setVisibility(View.INVISIBLE);
                    }
                }
                predicate.removeAllViews();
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
                // In the read-only view all choices stay unclickable, so an answered question
                // cannot be answered again.
                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);
                txtlevel.setText((pos + 1) + "/" + totalquestions);
                progress.setMax(totalquestions);
                progress.setProgress(pos + 1);
                qt = qtype[pos];

                if (qt.equals("TF")) {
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
                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    framechoice1.setVisibility(View.VISIBLE);
                    linerquestions.setVisibility(View.VISIBLE);
                    txtheader.setText(header[pos]);
                    txtquestion.setText(questions[pos]);
                    choice1.setText(opt[0]);
                    choice2.setText(opt[1]);
                    // The user's pick from ans_pos turns red first. The right answer is then
                    // painted green on top, so a correct pick ends up green.
                    if (rw[pos].equals("1")) {
                        choice1.setBackgroundResource(R.drawable.iw_rong);
                    } else if (rw[pos].equals("2")) {
                        choice2.setBackgroundResource(R.drawable.iw_rong);
                    }
                    String jh = answers[pos];
                    if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                        choice1.setBackgroundResource(R.drawable.iw_right);
                    } else if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                        choice2.setBackgroundResource(R.drawable.iw_right);
                    }
                } else if (qt.equals("MC")) {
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
                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    int quesLength = questions[pos].length();
                    if (len == 2) {
                        framechoice1.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        txtheader.setText(header[pos]);
                        if (quesLength > 0) {
                            linerquestions.setVisibility(View.VISIBLE);
                        } else
                            linerquestions.setVisibility(View.GONE);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);
                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String jh = answers[pos];
                        if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        }
                    } else if (len == 4) {
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);
                        if (quesLength > 0) {
                            linerquestions.setVisibility(View.VISIBLE);
                        } else
                            linerquestions.setVisibility(View.GONE);
                        txtheader.setText(header[pos]);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);
                        choice3.setText(opt[2]);
                        choice4.setText(opt[3]);
                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("3")) {
                            choice3.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("4")) {
                            choice4.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String jh = answers[pos];
                        if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice3.getText().toString())) {
                            choice3.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice4.getText().toString())) {
                            choice4.setBackgroundResource(R.drawable.iw_right);
                        }
                    }
                } else if (qt.equals("MR")) {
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
                    String[] words = questions[pos].split("\\$");
                    int len = words.length;
                    System.out.println("IW----Questions lenth----:" + len);
                    txtheader.setText(header[pos]);
                    // The picked word indexes are read back from ans_pos to colour each word.
                    // Green means a pick in the answer or an unpicked answer word. Red means a
                    // wrong pick.
                    but1 = new CheckBox[100];
                    int[] picked = new int[len];
                    k = 0;
                    while (k < len) {
                        but1[k] = new CheckBox(this);
                        but1[k].setText(" " + words[k]);
                        but1[k].setPadding(0, 8, 0, 8);
                        but1[k].setTag(k);
                        but1[k].setTextColor(Color.BLACK);
                        but1[k].setBackgroundResource(R.drawable.defaulshape);
                        but1[k].setBackgroundColor(0x00000000);
                        but1[k].setButtonDrawable(R.drawable.transparentshape);
                        but1[k].setChecked(false);
                        but1[k].setOnClickListener(this);
                        predicate.addView(but1[k]);
                        k++;
                    }
                    // stored answer is a leading separator followed by the picked word indexes
                    String given = rw[pos].substring(1);
                    // When nothing was picked, only the right words are shown.
                    if (given.equals("")) {
                        System.out.println("come to else");
                        String[] correct = answers[pos].split("\\$");
                        int len1 = correct.length;
                        for (int i = 0; i < len; i++) {
                            for (int j = 0; j < len1; j++) {
                                if (words[i].equals(correct[j])) {
                                    but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but1[i].setBackgroundResource(0);
                                }
                            }
                        }
                        return;
                    }
                    String[] givenIdx = given.split("\\,");
                    int len1 = givenIdx.length;
                    for (int i = 0; i < len; i++) {
                        picked[i] = -1;
                    }
                    for (int i = 0; i < len1; i++) {
                        // Each stored index goes in its own slot. An index at or beyond the word
                        // count throws.
                        picked[Integer.parseInt(givenIdx[i])] = Integer.parseInt(givenIdx[i]);
                    }
                    String[] correct = answers[pos].split("\\$");
                    int len2 = correct.length;
                    for (int i = 0; i < len; i++) {
                        System.out.println("i = " + i);
                        if (picked[i] != -1) {
                            int found = 0;
                            for (int j = 0; j < len2; j++) {
                                // picked[i] equals i whenever it is set, so this checks word i
                                // itself.
                                if (words[picked[i]].equals(correct[j])) {
                                    but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but1[i].setBackgroundResource(0);
                                    found = 1;
                                }
                            }
                            if (found == 0) {
                                but1[i].setTextColor(Color.parseColor("#EC3C3C"));
                                but1[i].setBackgroundResource(0);
                            }
                        } else {
                            for (int j = 0; j < len2; j++) {
                                if (words[i].equals(correct[j])) {
                                    but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                }
                            }
                        }
                    }
                    return;
                } else if (qt.equals("FB")) {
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
                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    if (len == 2) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);
                        txtheader.setText(header[pos]);
                        String q = questions[pos];
                        linerquestions.setVisibility(View.VISIBLE);
                        String quess = q.replace("$", " ");
                        txtquestion.setText(quess);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);
                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String jh = answers[pos];
                        if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        }
                    } else if (len == 4) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);
                        txtheader.setText(header[pos]);
                        String q = questions[pos];
                        linerquestions.setVisibility(View.VISIBLE);
                        String quess = q.replace("$", " ");
                        txtquestion.setText(quess);
                        choice1.setText(opt[0]);
                        choice2.setText(opt[1]);
                        choice3.setText(opt[2]);
                        choice4.setText(opt[3]);
                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("3")) {
                            choice3.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("4")) {
                            choice4.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String jh = answers[pos];
                        if (jh.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice3.getText().toString())) {
                            choice3.setBackgroundResource(R.drawable.iw_right);
                        } else if (jh.equalsIgnoreCase(choice4.getText().toString())) {
                            choice4.setBackgroundResource(R.drawable.iw_right);
                        }
                    }
                } else if (qt.equals("IW")) {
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
                    String[] words = questions[pos].split("\\$");
                    int len = words.length;
                    System.out.println("IW----Questions lenth----:" + len);
                    txtheader.setText(header[pos]);
                    but = new CheckBox[100];
                    int[] picked = new int[len];
                    k = 0;
                    while (k < len) {
                        but[k] = new CheckBox(this);
                        but[k].setText(" " + words[k]);
                        but[k].setPadding(0, 8, 0, 8);
                        but[k].setTag(k);
                        but[k].setTextColor(Color.BLACK);
                        but[k].setBackgroundResource(R.drawable.defaulshape);
                        but[k].setBackgroundColor(0x00000000);
                        but[k].setButtonDrawable(R.drawable.transparentshape);
                        but[k].setChecked(false);
                        but[k].setOnClickListener(this);
                        predicate.addView(but[k]);
                        k++;
                    }
                    // stored answer is a leading separator followed by the picked word indexes
                    String given = rw[pos].substring(1);
                    if (given.equals("")) {
                        System.out.println("come to else");
                        String[] correct = answers[pos].split("\\$");
                        int len1 = correct.length;
                        for (int i = 0; i < len; i++) {
                            for (int j = 0; j < len1; j++) {
                                if (words[i].equals(correct[j])) {
                                    but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but[i].setBackgroundResource(0);
                                }
                            }
                        }
                        return;
                    }
                    String[] givenIdx = given.split("\\,");
                    int len1 = givenIdx.length;
                    for (int i = 0; i < len; i++) {
                        picked[i] = -1;
                    }
                    for (int i = 0; i < len1; i++) {
                        picked[Integer.parseInt(givenIdx[i])] = Integer.parseInt(givenIdx[i]);
                    }
                    String[] correct = answers[pos].split("\\$");
                    int len2 = correct.length;
                    for (int i = 0; i < len; i++) {
                        System.out.println("i = " + i);
                        if (picked[i] != -1) {
                            int found = 0;
                            for (int j = 0; j < len2; j++) {
                                if (words[picked[i]].equals(correct[j])) {
                                    but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but[i].setBackgroundResource(0);
                                    found = 1;
                                }
                            }
                            if (found == 0) {
                                but[i].setTextColor(Color.parseColor("#EC3C3C"));
                                but[i].setBackgroundResource(0);
                            }
                        } else {
                            for (int j = 0; j < len2; j++) {
                                if (words[i].equals(correct[j])) {
                                    but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                }
                            }
                        }
                    }
                    return;
                } else if (qt.equals("MF")) {
                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);
                    String[] opt = options[pos].split("\\$");
                    int len = opt.length;
                    System.out.println("mf------" + len);
                    String[] ip = questions[pos].split("\\$");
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
                    btnques1.setText(ip[0]);
                    btnques2.setText(ip[1]);
                    btnques3.setText(ip[2]);
                    btnques4.setText(ip[3]);
                    // ans_pos for MF holds the four texts the user entered, split by "$". Each one
                    // is compared with the question at the same index, ignoring case.
                    String[] given = rw[pos].split("\\$");
                    edtans1.setText("" + given[0]);
                    edtans2.setText("" + given[1]);
                    edtans3.setText("" + given[2]);
                    edtans4.setText("" + given[3]);
                    if (edtans1.getText().toString().equalsIgnoreCase(ip[0])) {
                        edtans1.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (edtans2.getText().toString().equalsIgnoreCase(ip[1])) {
                        edtans2.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans2.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (edtans3.getText().toString().equalsIgnoreCase(ip[2])) {
                        edtans3.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans3.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (edtans4.getText().toString().equalsIgnoreCase(ip[3])) {
                        edtans4.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans4.setBackgroundResource(R.drawable.iw_rong);
                    }
                    // If any of the four is wrong, the expected options are listed as
                    // "1.a,2.b,3.c,4.d".
                    if (!edtans1.getText().toString().equalsIgnoreCase(ip[0])
                            || !edtans2.getText().toString().equalsIgnoreCase(ip[1])
                            || !edtans3.getText().toString().equalsIgnoreCase(ip[2])
                            || !edtans4.getText().toString().equalsIgnoreCase(ip[3])) {
                        txtmfans.setVisibility(View.VISIBLE);
                        txtmfans.setText("1." + opt[0] + ",2." + opt[1] + ",3." + opt[2] + ",4." + opt[3]);
                    }
                } else if (qt.equals("CO")) {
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
                    String[] ques = questions[pos].split("\\$");
                    txtcoques1.setText(ques[0]);
                    // Both question labels get part 0, and the second row is made invisible. Only
                    // the first part is seen.
                    txtcoques2.setText(ques[0]);
                    linercoques.setVisibility(View.VISIBLE);
                    linercoques1.setVisibility(View.INVISIBLE);
                    linercoques2.setVisibility(View.INVISIBLE);
                    linercoans.setVisibility(View.VISIBLE);
                    edtcoans1.setVisibility(View.GONE);
                    edtcoans2.setVisibility(View.GONE);
                    // The answer part count, 1 or 2, decides how many stored texts are read back
                    // from ans_pos. That count must match the stored entries, or given[1] throws.
                    int len = answers[pos].split("\\$").length;
                    if (len == 1) {
                        edtcoans1.setVisibility(View.VISIBLE);
                        edtcoans1.setTag("");
                        String[] given = rw[pos].split("\\$");
                        edtcoans1.setText("" + given[0]);
                    } else if (len == 2) {
                        edtcoans1.setVisibility(View.VISIBLE);
                        edtcoans2.setVisibility(View.VISIBLE);
                        edtcoans1.setTag("");
                        edtcoans2.setTag("");
                        String[] given = rw[pos].split("\\$");
                        edtcoans1.setText("" + given[0]);
                        edtcoans2.setText("" + given[1]);
                    }
                    String[] abc1 = answers[pos].split("\\$");
                    if (abc1.length == 1) {
                        if (edtcoans1.getText().length() != 0) {
                            edtcoans1.setEnabled(false);
                            edtcoans1.setFocusable(false);
                            // The loop writes the same value on every pass. rw[pos] ends up as the
                            // single field's text.
                            for (int i = 0; i < abc1.length; i++) {
                                rw[pos] = edtcoans1.getText().toString();
                            }
                        }
                        if (edtcoans1.getText().toString().equalsIgnoreCase(abc1[0])) {
                            edtcoans1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                    if (abc1.length == 2) {
                        if (edtcoans1.getText().length() != 0 && edtcoans2.getText().length() != 0) {
                            edtcoans1.setEnabled(false);
                            edtcoans2.setEnabled(false);
                            edtcoans1.setFocusable(false);
                            edtcoans2.setFocusable(false);
                        }
                        if (edtcoans1.getText().toString().equalsIgnoreCase(abc1[0])) {
                            edtcoans1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                        }
                        if (edtcoans2.getText().toString().equalsIgnoreCase(abc1[1])) {
                            edtcoans2.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            edtcoans2.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                }
            }
        }
    }
}
