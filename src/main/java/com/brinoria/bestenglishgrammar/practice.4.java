package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

@SuppressWarnings("ALL")
public class practice extends Activity implements View.OnClickListener, View.OnTouchListener,
        OnChartValueSelectedListener {

    EditText edtans2, edtans3, edtans4, edtans1, edtcoans1, edtcoans2;
    Button btnoption1, btnoption2, btnoption3, btnoption4, btncoopt1, btncoopt2, btncoopt3, btncoopt4, btncoopt5, btncoopt6;
    SQLiteDatabase db;

    SharedPreferences mPreferences;
    SharedPreferences gram;
    SharedPreferences.Editor edit;
    String frame;
    InterstitialAd interstitialAd;
    int review;

    int pos = 0;
    int dia = 0;
    String qtype[];

    DataBaseHelper myDbHelper;

    /**
     * Shows the submit dialog. It offers continue, submit or show result, and close. Close wipes
     * all progress and leaves the screen.
     */
    public void back() {

        final Dialog diamain = new Dialog(practice.this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.submit);
        TextView txtcontinue = (TextView) diamain.findViewById(R.id.txtcontinue);
        TextView txtsubmit = (TextView) diamain.findViewById(R.id.txtsubmit);
        TextView txtclose = (TextView) diamain.findViewById(R.id.txtclose);
        Button btn_version = (Button) diamain.findViewById(R.id.version2);
        btn_version.setTextColor(Color.WHITE);

        // All four controls take the theme colour stored under "color". Color.parseColor throws if
        // that stored value is not a colour it can parse.
        txtcontinue.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        txtsubmit.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        txtclose.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        btn_version.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        // dia picks the label. 0 means nothing has been submitted yet; any other value offers the
        // result instead. Close sets it back to 0.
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
                // details() runs before the dialog is dismissed.
                details();
                diamain.dismiss();
            }
        });

        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing "review" and "click" together returns the quiz to the editable state
                // for the next session.
                edit.putInt("review", 0);
                edit.commit();
                dia = 0;
                edit.putInt("click", 0);
                edit.commit();
                db = myDbHelper.getWritableDatabase();
                // These updates have no WHERE clause, so they reset ans_pos and ques_att on every
                // row of questiontable, not just the current set.
                db.execSQL("UPDATE questiontable SET ans_pos='0';");
                System.out.println("UPDATE questiontable SET ans_pos='0';");
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ques_att='0';");
                System.out.println("UPDATE questiontable SET ques_att='0';");
                // Resets the stored "indpra" index to 0, so the next practice session starts from
                // the beginning.
                sharedPrefAddInt("indpra", 0, mPreferences);
                // The three frame branches behave the same way. If frame is none of "frame1",
                // "frame2" or "frame3", only the dialog is dismissed and the activity stays open.
                if (frame.equals("frame1")) {
                    // The "okremove" value in "remo" skips the interstitial and leaves at once.
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    } else if (interstitialAd.isLoaded()) {
                        // When an ad is shown, finish() waits for the ad's close callback, so the
                        // activity stays alive behind the ad.
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            public void onAdClosed() {
                                finish();
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            }
                        });
                    } else {
                        // If no interstitial has loaded, the screen closes at once rather than
                        // waiting for an ad.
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
                // The dialog is dismissed in every case. With an ad showing, this happens before
                // finish().
                diamain.dismiss();
            }
        });

        diamain.show();
    }


    @Override
    public void onClick(View view) {

        // A nonzero "review" flag means answers are being shown, so taps must not change the
        // filled slots.
        review = gram.getInt("review", 0);
        // This commits edits already pending on the shared editor; this method itself puts nothing
        // before it.
        edit.commit();
        if (review == 0) {
            // Only "MF" and "CO" questions react to option taps; any other value in qtype[pos]
            // leaves the click unhandled.
            if (qtype[pos].equals("MF")) {
                switch (view.getId()) {
                    // Each option goes into the first empty answer slot, checked in order 1 to 4.
                    // The slot takes the button's tag so a later touch can tell which button to
                    // bring back. The button is hidden rather than removed, so the same word
                    // cannot be placed twice.
                    case R.id.btnoption1:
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
                        // mfans() runs after every MF tap, even when no slot was filled.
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

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Slots cannot be cleared while "review" is nonzero, which matches the lock in onClick.
        int i = gram.getInt("review", 0);
        edit.commit();
        if (i == 0) {
            if (qtype[pos].equals("MF")) {
                switch (view.getId()) {
                    case R.id.btnans1:
                        // The break inside each matching branch leaves the whole switch, so one
                        // touch restores at most one button. The text-length check keeps an empty
                        // slot from reviving a button by a leftover tag match. getTag() is called
                        // on the slot directly, so each slot needs a non-null tag before the first
                        // touch.
                        if (edtans1.getTag().equals(btnoption1.getTag()) && edtans1.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            // Resetting the tag to "" makes sure this slot no longer matches the
                            // button that was just restored.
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
                    // CO slots are matched against all six option buttons in the same first-match
                    // order.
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
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs after this.
        return false;
    }


}
