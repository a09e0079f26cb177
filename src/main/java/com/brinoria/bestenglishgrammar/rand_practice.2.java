package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

@SuppressWarnings("deprecation")
public class rand_practice extends Activity implements OnClickListener, OnTouchListener, OnChartValueSelectedListener {

    String[] topics_Id, questions, options, answers,uid,qtype,ques,answer,costored;
    String type;
    int pos = 0,totalquestions;
    TextView btnq,btna;
    Button next,preview;
    TextView txtheader,btnques1,btnques2,btnques3,btnques4,txtcoques1,txtcoques2;
    TextView txtquestion, txtlevel,txtmfans;
    Button choice1, choice2, choice3, choice4;
    Button btnoption1,btnoption2,btnoption3,btnoption4,btncoopt1,btncoopt2,btncoopt3,btncoopt4,btncoopt5,btncoopt6;
    LinearLayout framechoice1, framechoice3,linercoans;
    FrameLayout frameq,frameques1,frameques2,frameques3,frameques4,frameoption1,frameoption2;
    PredicateLayoutUser predicate;
    LinearLayout linerpredicate,linerquestions,linercoques,linercoques1,linercoques2;
    EditText edtans1,edtans2,edtans3,edtans4,edtcoans1,edtcoans2;
    String str="",str1="";
    CheckBox but[],but1[];
    int i1 = 0,sets,queslen,ansLen,review1;
    int cnt = 0,cnt1=0,k=0,ansClicked[],right[];
    String strDate;
    ProgressBar progress;

    WaterWaveProgress waveProgress;

    CountDownTimer waitTimer;

    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    Chronometer time;
    String[] header, rw;
    long timeWhenStopped = 0;
    boolean isRunning = false;

    SharedPreferences mPreferences, gram;
    SharedPreferences.Editor edit;

    /**
     * Shows the question at index pos. Rows whose ques_att is 1 or 2 are replayed read-only with
     * their stored result; any other row is shown live and takes a new answer. Called again after
     * each answer and after every move to another question.
     */
    public void assign() {

        // Per-question selection counters for the IW (cnt) and MR (cnt1) tap handlers. They start
        // from zero on every render, so a half-finished selection never carries over to the next
        // question.
        cnt1 = 0;
        cnt = 0;

        waveProgress.setVisibility(View.GONE);
        sets = 0;

        // Stops the countdown left over from the previous question. Without this, its finish
        // callback could fire on the question now being shown.
        if (isRunning) {
            waitTimer.cancel();
            isRunning = false;
        }
        // The answer handlers below turn next and previous off while the 1.5 s advance delay runs.
        // Re-enabling them here undoes that once the next question has been drawn.
        next.setClickable(true);
        preview.setClickable(true);

        if (pos == 0) {
            preview.setVisibility(View.INVISIBLE);
        } else {
            preview.setVisibility(View.VISIBLE);
        }

        // review1 is re-read from preferences and never cached, so a change made elsewhere takes
        // effect on the next render. The commit that follows has no edits of its own to save.
        review1 = gram.getInt("review1", 0);
        edit.commit();
        if (pos == totalquestions - 1 && review1 == 0) {
            next.setVisibility(View.VISIBLE);
        } else {
            next.setVisibility(View.VISIBLE);
        }

        // A step before the first question is undone and nothing else is drawn.
        if (pos < 0) {
            pos = pos+1;
            System.out.println("can not move previous");
        } else if (pos >= totalquestions) {
            pos = pos-1;
            System.out.println("can not move next");
            details();
        } else {

            // uid is pasted straight into the SQL text, so it must not contain a quote. The row is
            // expected to exist: moveToFirst's result is not checked before reading it.
            db = myDbHelper.getReadableDatabase();
            String selectSQL1 = "select * from questiontable where uid='" + uid[pos] + "'  ";
            Cursor cursor1 = db.rawQuery(selectSQL1, null);
            cursor1.moveToFirst();
            System.out.println("select * from questiontable where uid='" + uid[pos] + "'");
            // ques_att: 1 means answered right and 2 means answered wrong (both written by the
            // choice handlers). 3 is written below when an unanswered question is shown outside
            // review.
            right[pos] =cursor1.getInt(cursor1.getColumnIndex("ques_att"));
            // ans_pos is stored per type. TF, MC and FB keep the 1-based choice number ("1".."4").
            // MR and IW keep the picked indices with a leading comma, such as ",0,2". MF keeps
            // four "$"-separated texts.
            rw[pos] =cursor1.getString(cursor1.getColumnIndex("ans_pos"));

            // Already answered: show the stored result without accepting new answers
            if(right[pos] ==1||right[pos] ==2){
                System.out.println("topic id ----:" + topics_Id[pos]);

                if (type.equals("Practice")) {
                    time.setVisibility(View.INVISIBLE);
                } else if (type.equals("Test")) {
                    review1 = gram.getInt("review1",0);
                    edit.commit();
                    if (review1 == 0) {
                        time.setVisibility(View.VISIBLE);
                        // This keeps the chronometer's elapsed time unchanged across the stop and
                        // start. For example, if base = now - 30000, then timeWhenStopped = -30000
                        // and the new base is again now - 30000, so the display keeps counting
                        // from 30 s.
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
                choice1.setClickable(false);
                choice2.setClickable(false);
                choice3.setClickable(false);
                choice4.setClickable(false);
                txtlevel.setText((1 + pos) + "/" + totalquestions);
                progress.setMax(totalquestions);
                progress.setProgress(pos + 1);
                // qtype selects the layout: TF, MC, MR, FB, IW, MF or CO. Each branch hides the
                // widgets used by the other types, because they share one screen.
                String qt = qtype[pos];

                //TrueorFalseType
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

                    // String.split takes a regex and a bare "$" is an end anchor, so it is
                    // escaped. For example, "True$False" splits into ["True", "False"].
                    String str22[] = options[pos].split("\\$");
                    int ac = str22.length;

                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    framechoice1.setVisibility(View.VISIBLE);
                    linerquestions.setVisibility(View.VISIBLE);

                    txtheader.setText(header[pos]);
                    txtquestion.setText(questions[pos]);
                    choice1.setText(str22[0]);
                    choice2.setText(str22[1]);

                    // The stored pick is marked wrong first. If it was also the answer, the right
                    // marker below paints over it, so a correct pick ends up shown as right.
                    if (rw[pos].equals("1")) {
                        choice1.setBackgroundResource(R.drawable.iw_rong);
                    } else if (rw[pos].equals("2")) {
                        choice2.setBackgroundResource(R.drawable.iw_rong);
                    }

                    // The answer is matched against the choice text ignoring case, not against a
                    // position.
                    String ans1 = answers[pos];
                    if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                        choice1.setBackgroundResource(R.drawable.iw_right);
                    } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                        choice2.setBackgroundResource(R.drawable.iw_right);
                    }
                }
                //end TrueorFalseType

                else if (qt.equals("MC")) {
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
                    String str22[] = options[pos].split("\\$");
                    int ac = str22.length;
                    // An empty question text hides the question row, leaving only the header and
                    // the choices.
                    int quleng1=questions[pos].length();

                    // Only 2 or 4 options are laid out. Any other count leaves every choice
                    // hidden.
                    if (ac == 2) {
                        framechoice1.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);

                        txtheader.setText(header[pos]);

                        if (quleng1>0){
                            linerquestions.setVisibility(View.VISIBLE);}
                        else {
                            linerquestions.setVisibility(View.GONE);}

                        txtquestion.setText(questions[pos]);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);

                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        }

                        String ans1 = answers[pos];
                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        }
                    } else if (ac == 4) {
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);

                        if (quleng1>0){
                            linerquestions.setVisibility(View.VISIBLE);}
                        else {
                            linerquestions.setVisibility(View.GONE);}

                        txtheader.setText(header[pos]);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);
                        choice3.setText(str22[2]);
                        choice4.setText(str22[3]);

                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("3")) {
                            choice3.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("4")) {
                            choice4.setBackgroundResource(R.drawable.iw_rong);
                        }

                        String ans1 = answers[pos];
                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                            choice3.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                            choice4.setBackgroundResource(R.drawable.iw_right);
                        }
                    }
                }

                //MultipleResponse Type
                else if (qt.equals("MR")) {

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

                    // Each "$"-separated part becomes one tappable row, and its position is the
                    // index that gets stored in ans_pos.
                    String quesParts[] = questions[pos].split("\\$");
                    int qlen = quesParts.length;
                    System.out.println("IW----Questions lenth----:" + qlen);
                    txtheader.setText(header[pos]);

                    // The array holds at most 100 rows, so a question with more parts would
                    // overflow it.
                    but1 = new CheckBox[100];
                    int clicked[] = new int[qlen];

                    for (k = 0; k < qlen; k++) {
                        but1[k] = new CheckBox(this);
                        but1[k].setText(" " +quesParts[k]);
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

                    // stored answer looks like ",0,2": the indices the user picked
                    String marked = rw[pos].substring(1);
                    if (marked.equals("")) {
                        System.out.println("come to else");
                        String ansParts[] = answers[pos].split("\\$");
                        for (int i = 0; i < qlen; i++) {
                            for (int j = 0; j < ansParts.length; j++) {
                                if (quesParts[i].equals(ansParts[j])) {
                                    but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but1[i].setBackgroundResource(0);
                                }
                            }
                        }
                        return;
                    }

                    String picked[] = marked.split("\\,");
                    for (int i = 0; i < qlen; i++) {
                        // -1 marks a part that was not picked. A picked part holds its own index,
                        // so quesParts[clicked[i]] is always quesParts[i].
                        clicked[i] = -1;
                    }
                    for (int i = 0; i < picked.length; i++) {
                        // Every stored index must be smaller than the number of parts, or this
                        // throws.
                        clicked[Integer.parseInt(picked[i])] = Integer.parseInt(picked[i]);
                    }
                    String ansParts[] = answers[pos].split("\\$");
                    for (int i = 0; i < qlen; i++) {
                        System.out.println("i = " + i);
                        // Picked parts turn green if they are among the answers and red otherwise.
                        // Correct parts that were not picked get green text only.
                        if (clicked[i] != -1) {
                            int matched = 0;
                            for (int j = 0; j < ansParts.length; j++) {
                                if (quesParts[clicked[i]].equals(ansParts[j])) {
                                    but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but1[i].setBackgroundResource(0);
                                    matched = 1;
                                }
                            }
                            if (matched == 0) {
                                but1[i].setTextColor(Color.parseColor("#EC3C3C"));
                                but1[i].setBackgroundResource(0);
                            }
                        } else {
                            for (int j = 0; j < ansParts.length; j++) {
                                if (quesParts[i].equals(ansParts[j])) {
                                    but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                }
                            }
                        }
                    }
                    return;
                }
                else if (qt.equals("FB")) {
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

                    String str22[] = options[pos].split("\\$");
                    int ac = str22.length;

                    if (ac == 2) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);

                        txtheader.setText(header[pos]);
                        String s1 = questions[pos];
                        linerquestions.setVisibility(View.VISIBLE);
                        // In fill-in-the-blank questions "$" marks the blank. It is shown as a
                        // space, and String.replace matches it literally, not as a regex.
                        String s2 = s1.replace("$", " ");
                        txtquestion.setText(s2);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);

                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        }

                        String ans1 = answers[pos];
                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        }
                    } else if (ac == 4) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);

                        txtheader.setText(header[pos]);
                        String s1 = questions[pos];
                        linerquestions.setVisibility(View.VISIBLE);
                        String s2 = s1.replace("$", " ");
                        txtquestion.setText(s2);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);
                        choice3.setText(str22[2]);
                        choice4.setText(str22[3]);

                        if (rw[pos].equals("1")) {
                            choice1.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("2")) {
                            choice2.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("3")) {
                            choice3.setBackgroundResource(R.drawable.iw_rong);
                        } else if (rw[pos].equals("4")) {
                            choice4.setBackgroundResource(R.drawable.iw_rong);
                        }

                        String ans1 = answers[pos];
                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                            choice3.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                            choice4.setBackgroundResource(R.drawable.iw_right);
                        }
                    }
                }
                //end FillUpBlanks

//IW
                else if (qt.equals("IW")) {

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

                    String quesParts[] = questions[pos].split("\\$");
                    int qlen = quesParts.length;
                    System.out.println("IW----Questions lenth----:" + qlen);
                    txtheader.setText(header[pos]);

                    but = new CheckBox[100];
                    int clicked[] = new int[qlen];

                    for (k = 0; k < qlen; k++) {
                        but[k] = new CheckBox(this);
                        but[k].setText(" " +quesParts[k]);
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

                    // stored answer looks like ",0,2": the indices the user picked
                    String marked = rw[pos].substring(1);
                    if (marked.equals("")) {
                        System.out.println("come to else");
                        String ansParts[] = answers[pos].split("\\$");
                        for (int i = 0; i < qlen; i++) {
                            for (int j = 0; j < ansParts.length; j++) {
                                if (quesParts[i].equals(ansParts[j])) {
                                    but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but[i].setBackgroundResource(0);
                                }
                            }
                        }
                        return;
                    }

                    String picked[] = marked.split("\\,");
                    for (int i = 0; i < qlen; i++) {
                        clicked[i] = -1;
                    }
                    for (int i = 0; i < picked.length; i++) {
                        clicked[Integer.parseInt(picked[i])] = Integer.parseInt(picked[i]);
                    }
                    String ansParts[] = answers[pos].split("\\$");
                    for (int i = 0; i < qlen; i++) {
                        System.out.println("i = " + i);
                        if (clicked[i] != -1) {
                            int matched = 0;
                            for (int j = 0; j < ansParts.length; j++) {
                                if (quesParts[clicked[i]].equals(ansParts[j])) {
                                    but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    but[i].setBackgroundResource(0);
                                    matched = 1;
                                }
                            }
                            if (matched == 0) {
                                but[i].setTextColor(Color.parseColor("#EC3C3C"));
                                but[i].setBackgroundResource(0);
                            }
                        } else {
                            for (int j = 0; j < ansParts.length; j++) {
                                if (quesParts[i].equals(ansParts[j])) {
                                    but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                }
                            }
                        }
                    }
                    return;
                }
                //end IW types


                //matchTheFollowing
                else if (qt.equals("MF")) {

                    linercoques.setVisibility(View.GONE);
                    linercoques1.setVisibility(View.GONE);
                    linercoques2.setVisibility(View.GONE);
                    linercoans.setVisibility(View.GONE);
                    linerquestions.setVisibility(View.GONE);
                    predicate.setVisibility(View.GONE);
                    linerpredicate.setVisibility(View.GONE);

                    String ques22[] = options[pos].split("\\$");
                    int optlen = ques22.length;
                    System.out.println("mf------" + optlen);

                    String str55[] = questions[pos].split("\\$");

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

                    btnques1.setText(str55[0]);
                    btnques2.setText(str55[1]);
                    btnques3.setText(str55[2]);
                    btnques4.setText(str55[3]);

                    // The stored matches must hold at least four "$"-separated parts. The same
                    // applies to the questions and options, because exactly four slots are always
                    // filled.
                    String str44[] = rw[pos].split("\\$");

                    edtans1.setText("" + str44[0]);
                    edtans2.setText("" + str44[1]);
                    edtans3.setText("" + str44[2]);
                    edtans4.setText("" + str44[3]);

                    // A slot counts as right when the stored text equals the question text in the
                    // same position, ignoring case.
                    if (edtans1.getText().toString().equalsIgnoreCase(str55[0])) {
                        edtans1.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (edtans2.getText().toString().equalsIgnoreCase(str55[1])) {
                        edtans2.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans2.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (edtans3.getText().toString().equalsIgnoreCase(str55[2])) {
                        edtans3.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans3.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (edtans4.getText().toString().equalsIgnoreCase(str55[3])) {
                        edtans4.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        edtans4.setBackgroundResource(R.drawable.iw_rong);
                    }

                    // If even one slot is wrong, the full correct pairing is shown as
                    // "1.x,2.y,3.z,4.w" using the options.
                    if (!edtans1.getText().toString().equalsIgnoreCase(str55[0])
                            || !edtans2.getText().toString().equalsIgnoreCase(str55[1])
                            || !edtans3.getText().toString().equalsIgnoreCase(str55[2])
                            || !edtans4.getText().toString().equalsIgnoreCase(str55[3])) {

                        txtmfans.setVisibility(View.VISIBLE);
                        txtmfans.setText("1." + ques22[0] + ",2." + ques22[1] + ",3." + ques22[2] + ",4." + ques22[3]);

                    }

                }
                //end MatchTheFollowing
//CR
                else if (qt.equals("CO")) {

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
                    String str22[] = questions[pos].split("\\$");

                    txtcoques1.setText(str22[0]);
                    // Both question labels get the first part here. The live branch below puts the
                    // second part in txtcoques2.
                    txtcoques2.setText(str22[0]);

                    linercoques.setVisibility(View.VISIBLE);
                    linercoques1.setVisibility(View.INVISIBLE);
                    linercoques2.setVisibility(View.INVISIBLE);
                    linercoans.setVisibility(View.VISIBLE);

                    edtcoans1.setVisibility(View.GONE);
                    edtcoans2.setVisibility(View.GONE);

                    // The number of "$"-separated answers decides between one and two blanks.
                    int leng = answers[pos].split("\\$").length;

                    if(leng==1)
                    {
                        edtcoans1.setVisibility(View.VISIBLE);
                        edtcoans1.setTag("");
                        // A single blank is read back from ans_pos. Two blanks are read from
                        // costored instead, which must hold two "$"-separated parts.
                        String stored[] = rw[pos].split("\\$");
                        edtcoans1.setText("" + stored[0]);
                    }
                    else if(leng==2)
                    {
                        edtcoans1.setVisibility(View.VISIBLE);
                        edtcoans2.setVisibility(View.VISIBLE);
                        edtcoans1.setTag("");
                        edtcoans2.setTag("");
                        String stored[] = costored[pos].split("\\$");
                        edtcoans1.setText("" + stored[0]);
                        edtcoans2.setText("" + stored[1]);
                    }

                    String strans[] = answers[pos].split("\\$");
                    if (strans.length == 1) {
                        // A filled blank is locked so the replayed answer cannot be edited.
                        if (edtcoans1.getText().length() != 0) {
                            edtcoans1.setEnabled(false);
                            edtcoans1.setFocusable(false);
                            for (int i = 0; i < strans.length; i++) {
                                rw[pos] = edtcoans1.getText().toString();
                            }
                        }
                        if (edtcoans1.getText().toString().equalsIgnoreCase(strans[0])) {
                            edtcoans1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                    if (strans.length == 2) {
                        if (edtcoans1.getText().length() != 0 && edtcoans2.getText().length() != 0) {
                            edtcoans1.setEnabled(false);
                            edtcoans2.setEnabled(false);
                            edtcoans1.setFocusable(false);
                            edtcoans2.setFocusable(false);
                        }
                        if (edtcoans1.getText().toString().equalsIgnoreCase(strans[0])) {
                            edtcoans1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            edtcoans1.setBackgroundResource(R.drawable.iw_rong);
                        }
                        if (edtcoans2.getText().toString().equalsIgnoreCase(strans[1])) {
                            edtcoans2.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            edtcoans2.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                }
                //end ComprehensionRead

            }else {
                System.out.println("topic id ----:" + topics_Id[pos]);

                review1 = gram.getInt("review1", 0);
                edit.commit();
                // Shown without an answer outside review: the row is set to 3 and the indpra
                // counter goes up by one. A later answer overwrites the 3 with 1 or 2.
                if (right[pos] != 1 && right[pos] != 2 && review1 == 0) {
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE questiontable SET ques_att='3'where uid='" + uid[pos] + "' ;");
                    System.out.println("UPDATE questiontable SET ques_att='3'where uid='" + uid[pos] + "' ;");
                    MainActivity.sharedPrefAddInt("indpra",(mPreferences.getInt("indpra",0))+1,mPreferences);
                }

                if (type.equals("Practice")) {
                    time.setVisibility(View.INVISIBLE);
                } else if (type.equals("Test")) {
                    review1 = gram.getInt("review1",0);
                    edit.commit();
                    if (review1 == 0) {
                        time.setVisibility(View.VISIBLE);
                        timeWhenStopped = time.getBase() - SystemClock.elapsedRealtime();
                        time.stop();
                        time.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
                        time.start();
                    } else {
                        time.setVisibility(View.INVISIBLE);
                    }
                }

                System.out.println("atten----:" + right[pos] );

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
                txtlevel.setText((1 + pos) + "/" + totalquestions);
                progress.setMax(totalquestions);
                progress.setProgress(pos + 1);
                String qt = qtype[pos];

                //TrueorFalseType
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

                    String str22[] = options[pos].split("\\$");
                    int ac = str22.length;

                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    framechoice1.setVisibility(View.VISIBLE);
                    linerquestions.setVisibility(View.VISIBLE);

                    txtheader.setText(header[pos]);
                    txtquestion.setText(questions[pos]);
                    choice1.setText(str22[0]);
                    choice2.setText(str22[1]);

                    // In review mode the answer is highlighted up front and no new answer is
                    // recorded. The click handlers check review1 again for this.
                    if (review1 != 0) {
                        String ans1 = answers[pos];
                        if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                            choice2.setBackgroundResource(R.drawable.iw_right);
                        } else if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                            choice1.setBackgroundResource(R.drawable.iw_right);
                        }
                    }
                    // Each choice handler replaces the previous one. These widgets are shared
                    // across questions, so the handler always reads answers[pos] for the question
                    // now showing.
                    choice1.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // In review mode the result part is skipped, but the click is still
                            // logged to testreview below.
                            review1 = gram.getInt("review1", 0);
                            edit.commit();
                            if (review1 == 0) {
                                // Locking all choices makes only the first tap count for this
                                // question.
                                choice1.setClickable(false);
                                choice2.setClickable(false);
                                String ans1 = answers[pos];

                                next.setClickable(false);
                                preview.setClickable(false);

                                if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                    choice1.setBackgroundResource(R.drawable.iw_right);
                                    // The next question is drawn after 1.5 s so the right and
                                    // wrong colours can be seen. pos moves inside the runnable, so
                                    // the UPDATEs below, which run first, still target the
                                    // question that was answered.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pos++;
                                            assign();
                                        }
                                    }, 1500);
                                    // ques_att 1 records a right answer and 2 a wrong one. These
                                    // are the values assign() treats as already answered.
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                } else {
                                    choice1.setBackgroundResource(R.drawable.iw_rong);
                                    if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pos++;
                                            assign();
                                        }
                                    }, 1500);
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                }
                                // This choice's 1-based number is stored so a later render can
                                // mark it again.
                                db = myDbHelper.getWritableDatabase();
                                db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + uid[pos] + "';");
                            }
                            // One testreview row is added per tap, tagged with the chosen slot
                            // (clickid), the session date and the recount value from preferences.
                            int totalcount = gram.getInt("recount", 0);
                            db = myDbHelper.getWritableDatabase();
                            ContentValues values1 = new ContentValues();
                            values1.put("uid", uid[pos]);
                            values1.put("clickid", 1);
                            values1.put("date", strDate);
                            values1.put("count", totalcount);
                            values1.put("testtype", "Random");
                            values1.put("title", "Random Test");
                            db.insert("testreview", null, values1);
                            System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                            System.out.println("Data added to testreview table");
                            // The database handle is closed after each tap. Later code gets a
                            // fresh one from myDbHelper each time.
                            db.close();
                        }
                    });

                    choice2.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            review1 = gram.getInt("review1",0);
                            edit.commit();
                            if (review1 == 0) {

                                choice1.setClickable(false);
                                choice2.setClickable(false);
                                String ans1 = answers[pos];

                                next.setClickable(false);
                                preview.setClickable(false);

                                if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                    choice2.setBackgroundResource(R.drawable.iw_right);
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pos++;
                                            assign();
                                        }
                                    }, 1500);
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                } else {
                                    choice2.setBackgroundResource(R.drawable.iw_rong);

                                    if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pos++;
                                            assign();
                                        }
                                    }, 1500);
                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                }

                                db = myDbHelper.getWritableDatabase();
                                db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + uid[pos] + "';");
                            }
                            int totalcount = gram.getInt("recount",0);
                            db = myDbHelper.getWritableDatabase();
                            ContentValues values1 = new ContentValues();
                            values1.put("uid", uid[pos]);
                            values1.put("clickid", 2);
                            values1.put("date", strDate);
                            values1.put("count", totalcount);
                            values1.put("testtype", "Random");
                            values1.put("title", "Random Test");
                            db.insert("testreview", null, values1);
                            System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                            System.out.println("Data added to testreview table");
                            db.close();
                        }
                    });
                }
                //end TrueorFalseType

                else if (qt.equals("MC")) {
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
                    String str22[] = options[pos].split("\\$");
                    int ac = str22.length;
                    int quleng1=questions[pos].length();

                    linerpredicate.setVisibility(View.GONE);

                    if (ac == 2) {
                        framechoice1.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);

                        if (quleng1>0){
                            linerquestions.setVisibility(View.VISIBLE);}
                        else {
                            linerquestions.setVisibility(View.GONE);}

                        txtheader.setText(header[pos]);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);

                        if (review1 != 0) {
                            String ans1 = answers[pos];
                            if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            }
                        }

                        choice1.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {
                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();

                                    db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + uid[pos] + "';");
                                }
                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                values1.put("clickid", 1);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });

                        choice2.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    String ans1 = answers[pos];
                                    if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);
                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + uid[pos] + "';");
                                }
                                int totalcount =  gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                values1.put("clickid", 2);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                    } else if (ac == 4) {
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);

                        if (quleng1>0){
                            linerquestions.setVisibility(View.VISIBLE);}
                        else {
                            linerquestions.setVisibility(View.GONE);}


                        txtheader.setText(header[pos]);
                        txtquestion.setText(questions[pos]);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);
                        choice3.setText(str22[2]);
                        choice4.setText(str22[3]);

                        if (review1 != 0) {
                            String ans1 = answers[pos];
                            if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                choice3.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                choice4.setBackgroundResource(R.drawable.iw_right);
                            }
                        }
                        choice1.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);
                                        if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }
                                    db = myDbHelper.getWritableDatabase();

                                    db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + uid[pos] + "';");
                                }
                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                values1.put("clickid", 1);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                        choice2.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);
                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);

                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + uid[pos] + "';");
                                }

                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                values1.put("clickid", 2);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                        choice3.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);

                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                        choice3.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice3.setBackgroundResource(R.drawable.iw_rong);

                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ans_pos='3' where uid='" + uid[pos] + "';");
                                }

                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                values1.put("clickid", 3);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });

                        choice4.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);

                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                        choice4.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice4.setBackgroundResource(R.drawable.iw_rong);

                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ans_pos='4' where uid='" + uid[pos] + "';");
                                }
                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                values1.put("clickid", 4);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                    }
                }

                //MultipleResponse Type
                else if (qt.equals("MR")) {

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
                    System.out.println("IW----Questions lenth----:" + queslen);

                    answer = answers[pos].split("\\$");
                    ansLen = answer.length;
                    System.out.println("IW Ans Le-----" + ansLen);
                    txtheader.setText(header[pos]);

                    // The countdown starts only if none is running yet. Each tap below cancels and
                    // restarts it, so the time limit applies from the latest tap.
                    if (review1 == 0 && !isRunning) {
                        timeenew();
                        waveProgress.setVisibility(View.VISIBLE);
                    }
                    // sets records which selection type is active: 1 for MR and 2 for IW, with 0
                    // set in assign().
                    sets = 1;
                    but1 = new CheckBox[100];
                    // ansClicked[i] is -1 when part i is not selected and i when it is. The array
                    // is rebuilt for every render of the question.
                    ansClicked = new int[queslen];

                    for (k = 0; k < queslen; k++) {

                        ansClicked[k] = -1;
                        but1[k] = new CheckBox(this);
                        but1[k].setText(" " +ques[k]);
                        but1[k].setPadding(0, 8, 0, 8);
                        but1[k].setTag(k);

                        but1[k].setTextColor(Color.BLACK);
                        but1[k].setBackgroundResource(R.drawable.defaulshape);
                        but1[k].setBackgroundColor(Color.TRANSPARENT);

                        but1[k].setButtonDrawable(R.drawable.transparentshape);
                        but1[k].setChecked(false);
                        but1[k].setOnClickListener(this);

                        predicate.addView(but1[k]);
                        // str1 collects the picked indices as ",i,j". It is reset on each render
                        // so earlier picks are not carried over.
                        str1 = "";
                        review1 = gram.getInt("review1",0);
                        edit.commit();
                        if (review1 == 0) {

                            // Outside review this handler replaces the class-level listener set
                            // just above.
                            but1[k].setOnClickListener(new OnClickListener() {
                                public void onClick(View v) {

                                    if (isRunning) {
                                        waitTimer.cancel();
                                        isRunning = false;
                                    }

                                    if (!isRunning) {
                                        timeenew();
                                        waveProgress.setVisibility(View.VISIBLE);
                                    }

                                    int clickedItem = (int) v.getTag();

                                    // Tapping a row toggles it. Selecting raises the count, and
                                    // tapping again deselects it and lowers the count.
                                    if (ansClicked[clickedItem] == -1) {
                                        cnt1++;
                                        System.out.println("cnt----" + cnt1);
                                        str1 = str1 + "," + clickedItem;

                                        ansClicked[clickedItem] = clickedItem;

                                        but1[(int) v.getTag()].setBackgroundResource(R.drawable.iw_click);

                                        // Grading happens as soon as the number of picks equals
                                        // the number of answers. For example, with 2 answers, the
                                        // second pick locks all rows and calls mr_correct().
                                        if (cnt1 == ansLen) {
                                            for (k = 0; k < queslen; k++) {
                                                but1[k].setEnabled(false);
                                            }

                                            // Navigation stays off until mr_correct() and the
                                            // assign() that follows turn it back on.
                                            next.setClickable(false);
                                            preview.setClickable(false);

                                            cnt1 = 0;
                                            waveProgress.setVisibility(View.GONE);
                                            waitTimer.cancel();
                                            isRunning = false;
                                            mr_correct();
                                        }
                                    } else {
                                        but1[(int) v.getTag()].setBackgroundResource(R.drawable.transparentshape);

                                        cnt1--;
                                        ansClicked[clickedItem] = -1;
                                    }
                                }


                            });
                        } else {

                            // In review mode the answers are shown in green. The loop runs once
                            // per created row, so it repeats the same colouring each time.
                            for ( int i = 0; i<queslen; i++ ) {
                                if ( ansClicked[i] == -1 ) {
                                    for ( int j = 0; j<ansLen; j++ ) {
                                        if (ques[i] .equals (answer[j] )){
                                            but1[i].setTextColor(Color.parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                     else if (qt.equals("FB")) {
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

                    String str22[] = options[pos].split("\\$");
                    int ac = str22.length;

                    if (ac == 2) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);

                        txtheader.setText(header[pos]);
                        String s1 = questions[pos].replace("$", " ");
                        txtquestion.setText(s1);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);

                        if (review1 != 0) {
                            String ans1 = answers[pos];
                            if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            }
                        }
                        choice1.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    String ans1 = answers[pos];

                                    if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);

                                        if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();

                                    db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + uid[pos] + "';");
                                }
                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                values1.put("clickid", 1);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });

                        choice2.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    String ans1 = answers[pos];
                                    if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);
                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + uid[pos] + "';");
                                }
                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                values1.put("clickid", 2);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                    } else if (ac == 4) {
                        choice1.setVisibility(View.VISIBLE);
                        choice2.setVisibility(View.VISIBLE);
                        choice3.setVisibility(View.VISIBLE);
                        choice4.setVisibility(View.VISIBLE);
                        framechoice1.setVisibility(View.VISIBLE);
                        framechoice3.setVisibility(View.VISIBLE);


                        linerquestions.setVisibility(View.VISIBLE);

                        txtheader.setText(header[pos]);
                        String s1 = questions[pos].replace("$", " ");
                        txtquestion.setText(s1);
                        choice1.setText(str22[0]);
                        choice2.setText(str22[1]);
                        choice3.setText(str22[2]);
                        choice4.setText(str22[3]);

                        if (review1 != 0) {
                            String ans1 = answers[pos];
                            if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                choice2.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                choice1.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                choice3.setBackgroundResource(R.drawable.iw_right);
                            } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                choice4.setBackgroundResource(R.drawable.iw_right);
                            }
                        }
                        choice1.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);

                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                        choice1.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice1.setBackgroundResource(R.drawable.iw_rong);
                                        if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();

                                    db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + uid[pos] + "';");
                                }
                                int totalcount =gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                values1.put("clickid", 1);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                        choice2.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);

                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                        choice2.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice2.setBackgroundResource(R.drawable.iw_rong);

                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();

                                    db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + uid[pos] + "';");
                                }
                                int totalcount =gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                values1.put("clickid", 2);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                        choice3.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);

                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                        choice3.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice3.setBackgroundResource(R.drawable.iw_rong);

                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                            choice4.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();

                                    db.execSQL("UPDATE questiontable SET ans_pos='3' where uid='" + uid[pos] + "';");
                                }

                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                values1.put("clickid", 3);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });


                        choice4.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                review1 = gram.getInt("review1",0);
                                edit.commit();
                                if (review1 == 0) {

                                    choice1.setClickable(false);
                                    choice2.setClickable(false);
                                    choice3.setClickable(false);
                                    choice4.setClickable(false);

                                    String ans1 = answers[pos];

                                    next.setClickable(false);
                                    preview.setClickable(false);

                                    if (ans1.equalsIgnoreCase(choice4.getText().toString())) {
                                        choice4.setBackgroundResource(R.drawable.iw_right);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);

                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + uid[pos] + "' ;");
                                    } else {
                                        choice4.setBackgroundResource(R.drawable.iw_rong);

                                        if (ans1.equalsIgnoreCase(choice1.getText().toString())) {
                                            choice1.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice2.getText().toString())) {
                                            choice2.setBackgroundResource(R.drawable.iw_right);
                                        } else if (ans1.equalsIgnoreCase(choice3.getText().toString())) {
                                            choice3.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pos++;
                                                assign();
                                            }
                                        }, 1500);
                                        db = myDbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + uid[pos] + "' ;");
                                    }

                                    db = myDbHelper.getWritableDatabase();

                                    db.execSQL("UPDATE questiontable SET ans_pos='4' where uid='" + uid[pos] + "';");
                                }
                                int totalcount = gram.getInt("recount",0);
                                db = myDbHelper.getWritableDatabase();
                                ContentValues values1 = new ContentValues();
                                values1.put("uid", uid[pos]);
                                values1.put("clickid", 4);
                                values1.put("date", strDate);
                                values1.put("count", totalcount);
                                values1.put("testtype", "Random");
                                values1.put("title", "Random Test");
                                db.insert("testreview", null, values1);
                                System.out.println(uid[pos] + "--" + strDate + "--" + totalcount);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                    }
                }
                //end FillUpBlanks

//IW
                else if (qt.equals("IW")) {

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
                    System.out.println("IW----Questions lenth----:" + queslen);

                    answer = answers[pos].split("\\$");
                    ansLen = answer.length;
                    System.out.println("IW Ans Le-----" + ansLen);
                    txtheader.setText(header[pos]);

                    if (review1 == 0 && !isRunning) {
                        timeenew();
                        waveProgress.setVisibility(View.VISIBLE);
                    }
                    sets = 2;
                    but = new CheckBox[100];
                    ansClicked = new int[queslen];

                    for (k = 0; k < queslen; k++) {

                        ansClicked[k] = -1;
                        but[k] = new CheckBox(this);
                        but[k].setText(" " +ques[k]);
                        but[k].setPadding(0, 8, 0, 8);
                        but[k].setTag(k);

                        but[k].setTextColor(Color.BLACK);
                        but[k].setBackgroundResource(R.drawable.defaulshape);
                        but[k].setBackgroundColor(Color.TRANSPARENT);

                        but[k].setButtonDrawable(R.drawable.transparentshape);
                        but[k].setChecked(false);
                        but[k].setOnClickListener(this);

                        predicate.addView(but[k]);
                        // str collects the picked IW indices as ",i,j". It is reset on each
                        // render.
                        str = "";

                        review1 = gram.getInt("review1",0);
                        edit.commit();
                        if (review1 == 0) {

                            but[k].setOnClickListener(new OnClickListener() {
                                public void onClick(View v) {

                                    if (isRunning) {
                                        waitTimer.cancel();
                                        isRunning = false;
                                    }

                                    if (!isRunning) {
                                        timeenew();
                                        waveProgress.setVisibility(View.VISIBLE);
                                    }

                                    int clickedItem = (int) v.getTag();

                                    if (ansClicked[clickedItem] == -1) {
                                        cnt++;

                                        str = str + "," + clickedItem;

                                        System.out.println("iw stored----" + str);

                                        ansClicked[clickedItem] = clickedItem;

                                        but[(int) v.getTag()].setBackgroundResource(R.drawable.iw_click);

                                        // With 3 answers, for example, the third pick locks all
                                        // rows, stops the countdown and hands over to
                                        // iw_correct().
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
                                        but[(int) v.getTag()].setBackgroundResource(R.drawable.transparentshape);

                                        cnt--;
                                        ansClicked[clickedItem] = -1;
                                    }
                                }

                            });
                        } else {

                            for ( int i = 0; i<queslen; i++ ) {
                                System.out.println("i = "+i);
                                if ( ansClicked[i] == -1 ) {
                                    for ( int j = 0; j<ansLen; j++ ) {
                                        if (ques[i] .equals (answer[j] )){
                                            but[i].setTextColor(Color.parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                //end IW types


                //matchTheFollowing
                else if (qt.equals("MF")) {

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

                    String ques22[] = options[pos].split("\\$");
                    int optlen = ques22.length;
                    System.out.println("mf------" + optlen);

                    String str55[] = questions[pos].split("\\$");
                    int ansleng = str55.length;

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


                    // Empty slots and tags are set up for a fresh attempt, because these views
                    // still hold the previous question's values.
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


                    btnques1.setText(str55[0]);
                    btnques2.setText(str55[1]);
                    btnques3.setText(str55[2]);
                    btnques4.setText(str55[3]);

                    // The options appear as four buttons that feed the answer slots. There must be
                    // at least four "$"-separated options.
                    btnoption1.setText(ques22[0]);
                    btnoption2.setText(ques22[1]);
                    btnoption3.setText(ques22[2]);
                    btnoption4.setText(ques22[3]);

                }
                //end MatchTheFollowing
//CR
                else if (qt.equals("CO")) {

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
                    String str22[] = questions[pos].split("\\$");

                    txtcoques1.setText(str22[0]);
                    txtcoques2.setText(str22[1]);

                    // The option count picks the layout: 3 options fill one row and 6 fill two.
                    // Any other count shows no option buttons.
                    String stropt[] = options[pos].split("\\$");
                    int leng1 = stropt.length;

                    if(leng1==3)
                    {
                        linercoques.setVisibility(View.VISIBLE);
                        linercoques1.setVisibility(View.VISIBLE);
                        linercoques2.setVisibility(View.INVISIBLE);
                        linercoans.setVisibility(View.VISIBLE);

                        edtcoans1.setVisibility(View.GONE);
                        edtcoans2.setVisibility(View.GONE);

                        final String strans[] = answers[pos].split("\\$");
                        int leng = strans.length;


                        if(leng==1)
                        {
                            edtcoans1.setVisibility(View.VISIBLE);
                            edtcoans1.setBackgroundResource(R.drawable.iw_click);
                            edtcoans1.setText("");
                             edtcoans1.setTag("");
                            // The blanks are not focusable, so they cannot be typed into. They are
                            // filled from the option buttons instead.
                            edtcoans1.setFocusable(false);

                        }
                        else if(leng==2)
                        {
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
                        // Texts are cleared before the new options are set, because the buttons
                        // are shared with earlier questions.
                        btncoopt1.setText("");
                        btncoopt2.setText("");
                        btncoopt3.setText("");
                        btncoopt1.setText(stropt[0]);
                        btncoopt2.setText(stropt[1]);
                        btncoopt3.setText(stropt[2]);
                    }
                    else if(leng1==6)
                    {
                        linercoques.setVisibility(View.VISIBLE);
                        linercoques1.setVisibility(View.VISIBLE);
                        linercoques2.setVisibility(View.VISIBLE);
                        linercoans.setVisibility(View.VISIBLE);

                        edtcoans1.setVisibility(View.GONE);
                        edtcoans2.setVisibility(View.GONE);

                        final String strans[] = answers[pos].split("\\$");
                        int leng = strans.length;


                        if(leng==1)
                        {
                            edtcoans1.setVisibility(View.VISIBLE);
                            edtcoans1.setBackgroundResource(R.drawable.iw_click);

                            edtcoans1.setText("");

                            edtcoans1.setTag("");
                            edtcoans1.setFocusable(false);
                        }
                        else if(leng==2)
                        {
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

                        btncoopt1.setText(stropt[0]);
                        btncoopt2.setText(stropt[1]);
                        btncoopt3.setText(stropt[2]);
                        btncoopt4.setText(stropt[3]);
                        btncoopt5.setText(stropt[4]);
                        btncoopt6.setText(stropt[5]);
                    }

                }
                //end ComprehensionRead

            }
        }
    }

}
