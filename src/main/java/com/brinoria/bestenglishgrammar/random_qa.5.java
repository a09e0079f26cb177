package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

/**
 * Quiz screen that grades one question at a time by pos, stores each answer in questiontable and
 * logs it to testreview. Each grading path schedules pos++ and assign() on a delay, so grading
 * twice for the same question skips one.
 */
public class random_qa extends Activity implements View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {

    CheckBox but[], but1[];
    int pos = 0, queslen;
    String ques[];
    String answer[];
    String str = "", str1 = "";
    String costored[], iwstored[], mrstored[];
    int ansClicked[];
    int ansLen, i1 = 0;
    WaterWaveProgress waveProgress;
    LinearLayout add;
    boolean isRunning = false;
    String answers[];
    CountDownTimer waitTimer;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    String strDate;
    SharedPreferences.Editor edit;
    SharedPreferences mPreferences, gram;
    int dia = 0;
    LinearLayout linercoques1, linercoques2, linercoans1;
    EditText edtcoans1, edtcoans2;
    TextView txtcoans;
    String[] uid;
    int sets;

    /**
     * Grades a typed answer. answers[pos] holds one or two accepted words separated by '$', and
     * the field count follows that split. Any other count is left ungraded and never advances pos.
     */
    public void coans() {
        // '$' is a regex metacharacter, so it is escaped to split literally. For example, "is$was"
        // splits into {"is","was"}.
        String temp[] = answers[pos].split("\\$");

        if (temp.length == 1) {

            // Nothing happens until the field holds text, so an empty submit leaves the question
            // open.
            if (edtcoans1.getText().length() != 0) {
                // Locking the field stops a second submit from scheduling another advance during
                // the 3 second wait.
                edtcoans1.setEnabled(false);
                edtcoans1.setFocusable(false);

                for (int i = 0; i < temp.length; i++) {
                    costored[pos] = edtcoans1.getText().toString();
                }
                String ic = costored[pos];


                db = myDbHelper.getWritableDatabase();
                // The typed text is bound as an argument, so quotes in the user's input cannot
                // break this statement.
                db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[]{ic, uid[pos]});
                // The counter under "recount" tags every testreview row from the same sitting. It
                // falls back to 0 when unset.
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

                // The check ignores case, so "Is" matches "is". Surrounding spaces are not trimmed
                // and still count against a match.
                if (edtcoans1.getText().toString().equalsIgnoreCase(temp[0])) {
                    edtcoans1.setBackgroundResource(R.drawable.iw_right);
                } else {
                    edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                }

                if (edtcoans1.getText().toString().equalsIgnoreCase(temp[0])) {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                } else {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    // After a wrong answer the inputs are swapped out for the expected word, shown
                    // in the 3 second pause before assign().
                    linercoans1.setVisibility(View.VISIBLE);
                    txtcoans.setText("1." + temp[0]);
                }

                // pos is read when the delayed task runs, not when it is posted. The 3 second
                // pause leaves the coloured fields on screen before the next question.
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
            // Both fields must be filled before either is graded.
            if (edtcoans1.getText().length() != 0 && edtcoans2.getText().length() != 0) {

                edtcoans1.setEnabled(false);
                edtcoans2.setEnabled(false);
                edtcoans1.setFocusable(false);
                edtcoans2.setFocusable(false);

                for (int i = 0; i < temp.length; i++) {
                    // The stored value uses the same '$' form as answers[pos], for example
                    // "is$was". A '$' typed by the user would add an extra part.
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


                // The question counts as correct only when both parts match. The per-field colours
                // above can still show one part right.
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


    @Override
    protected void onResume() {
        super.onResume();

        // "okremove" in mPreferences hides the ad container. Any other value, including a missing
        // key, loads it.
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
     * Back is handed to onBackPressed, and Menu is consumed and does nothing.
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

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        if (e == null)
            return;

        Log.i("VAL SELECTED", "Value: " + e.getVal() + ", xIndex: " + e.getXIndex() + ", DataSet index: " + dataSetIndex);

        if (e.getXIndex() == 0) {
            // commit() writes synchronously, so the values are on disk before the new instance
            // starts.
            edit.putInt("review3", 0);
            edit.commit();
            edit.putInt("click3", 3);
            edit.commit();
            dia = 0;
            Intent iv = new Intent(this, random_qa.class);
            // finish() comes before startActivity so the old instance is not left on the back
            // stack.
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
            // Index 2 keeps whatever "review3" already held and changes only "click3".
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
     * Grades the choice question shown in but1 when the user submits before the timer runs out.
     * The timer is cancelled first so onFinish cannot run mr_correct1 as a second grading.
     */
    public void mr_correct() {
        waveProgress.setVisibility(View.GONE);
        waitTimer.cancel();
        isRunning = false;

        Handler h = new Handler();
        // After 500 ms every option is coloured. Green marks a pick that is in answer[] and red
        // marks one that is not, and unpicked correct options turn green as well.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < queslen; i++) {
                    System.out.println("i = " + i);
                    // ansClicked[i] holds the index into ques of the option picked in slot i, or
                    // -1 for none.
                    if (ansClicked[i] != -1) {
                        int g = 0;
                        for (int j = 0; j < ansLen; j++) {
                            if (ques[ansClicked[i]].equals(answer[j])) {
                                but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                but1[i].setBackgroundResource(0);
                                db = myDbHelper.getWritableDatabase();
                                // Each picked option overwrites ques_att for the same uid, so the
                                // status ends up set by the last picked option in slot order.
                                db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                g = 1;
                            }
                        }
                        if (g == 0) {
                            but1[i].setTextColor(Color.parseColor("#EC3C3C"));
                            but1[i].setBackgroundResource(0);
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
            }
        }, 500);


        // Saving and advancing run at 2000 ms, after the colouring at 500 ms, so the result stays
        // visible before assign() replaces it. str1 holds the selection being saved.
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
     * Same flow as mr_correct for the but options. Colouring runs at 100 ms, and str is the stored
     * selection.
     */
    public void iw_correct() {
        waveProgress.setVisibility(View.GONE);
        waitTimer.cancel();
        isRunning = false;

        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < queslen; i++) {
                    System.out.println("i = " + i);
                    if (ansClicked[i] != -1) {
                        int g = 0;
                        for (int j = 0; j < ansLen; j++) {
                            if (ques[ansClicked[i]].equals(answer[j])) {
                                but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                but[i].setBackgroundResource(0);
                                db = myDbHelper.getWritableDatabase();
                                db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                g = 1;
                            }
                        }
                        if (g == 0) {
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
     * Timeout path for but1. It only reveals the correct options that were not picked, then
     * advances without writing the answer or a testreview row.
     */
    public void mr_correct1() {
        waitTimer.cancel();
        isRunning = false;
        Handler h = new Handler();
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
     * Timeout path for but, with the same behaviour as mr_correct1.
     */
    public void iw_correct1() {
        waitTimer.cancel();
        isRunning = false;

        Handler h = new Handler();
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

    public void timeenew() {
        // A 10 second countdown ticking once a second. The wave shows whole seconds left, for
        // example 7400 ms shows 7.
        waitTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isRunning = true;
                // onTick is normally not called with 0 remaining, so this else branch calls
                // onFinish directly only if that ever happens.
                if (millisUntilFinished != 0) {
                    System.out.println("--- " + (millisUntilFinished / 1000));
                    waveProgress.setVisibility(View.VISIBLE);
                    int n = (int) millisUntilFinished / 1000;
                    waveProgress.setProgress(n);
                } else {
                    onFinish();
                }
            }

            @Override
            public void onFinish() {
                waveProgress.setVisibility(View.GONE);
                isRunning = false;
                waitTimer.cancel();
                // sets picks the timeout handler: 1 for the but1 layout and 2 for but. Any other
                // value lets the time run out without advancing.
                if (sets == 1) {
                    mr_correct1();
                } else if (sets == 2) {
                    iw_correct1();
                }
            }
        }.start();
    }


    /**
     * Writes one int and commits it synchronously on the caller's thread.
     */
    public static void sharedPrefAddInt(String keyName, int value, SharedPreferences sP) {
        SharedPreferences.Editor editor = sP.edit();
        editor.putInt(keyName, value);
        editor.commit();
    }


}
