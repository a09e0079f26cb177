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

public class rand_practice extends Activity implements View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {
    Button btnoption1, btnoption2, btnoption3, btnoption4;
    Button btncoopt1, btncoopt2,btncoopt3,btncoopt4, btncoopt5, btncoopt6;
    EditText edtans1, edtans2, edtans3, edtans4;
    EditText edtcoans1, edtcoans2;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    int pos = 0;
    int dia = 0;
    SharedPreferences mPreferences;
    SharedPreferences.Editor edit;
    SharedPreferences gram;
    int review1;
    InterstitialAd interstitialAd;
    String[] qtype;
    String frame ;

    /**
     * Builds the exit dialog with three choices. Continue closes the dialog and keeps the attempt.
     * Submit or Show Result calls details() and then closes. Close wipes all progress and leaves
     * the activity.
     */
    public void back() {
        final Dialog diamain = new Dialog(rand_practice.this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.submit);

        final TextView txtno = (TextView) diamain.findViewById(R.id.txtcontinue);
        final TextView txtyes = (TextView) diamain.findViewById(R.id.txtsubmit);
        final TextView txtremove = (TextView) diamain.findViewById(R.id.txtclose);
        Button bt = (Button) diamain.findViewById(R.id.version2);

        bt.setTextColor(Color.WHITE);

        // All four controls take the colour string stored under "color", so the dialog matches the
        // theme saved in preferences.
        txtno.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        txtyes.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        txtremove.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        bt.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        // dia selects the label. 0 gives "Submit", and any other value gives "Show Result". Both
        // labels run the same details() handler.
        if(dia==0) {
            txtyes.setText("Submit");
        }else{
            txtyes.setText("Show Result");
        }
        txtno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diamain.dismiss();

            }
        });

        txtyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                details();
                diamain.dismiss();
            }
        });

        txtremove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving through Close resets the stored progress: the "indpra" position, the
                // "review1" lock and the "click1" counter are all set back to 0.
                MainActivity.sharedPrefAddInt("indpra",0,mPreferences);

                edit.putInt("review1", 0);
                edit.commit();

                edit.putInt("click1", 0);
                edit.commit();

                // Resetting dia means the next dialog offers "Submit" again.
                dia = 0;

                // Clears the stored answer position for every row of questiontable, not only the
                // rows of this session.
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ans_pos='0';");
                System.out.println("UPDATE questiontable SET ans_pos='0';");

                // Clears the attempted flag for every row, so all questions count as unattempted
                // afterwards.
                db = myDbHelper.getWritableDatabase();
                db.execSQL("UPDATE questiontable SET ques_att='0';");
                System.out.println("UPDATE questiontable SET ques_att='0';");

                // frame1, frame2 and frame3 exit the same way. With "remo" set to "okremove" the
                // activity finishes at once. Otherwise a loaded interstitial is shown first. If no
                // ad is loaded, the activity finishes without one. For any other frame value, the
                // database and preferences are still reset, but the activity stays open.
                if(frame.equals("frame1")) {
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                    } else if (interstitialAd.isLoaded()) {
                        // The ad is shown before its listener is attached. finish() then runs only
                        // when the ad closes, so the activity stays underneath until then.
                        interstitialAd.show();

                        // Finishing in onAdClosed keeps the slide-out transition after the ad
                        // rather than behind it.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                finish();
                                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                            }
                        });
                    } else {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                    }
                }
                if(frame.equals("frame2")) {
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                    }
                    else if (interstitialAd.isLoaded()) {
                        interstitialAd.show();

                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                finish();
                                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                            }
                        });
                    } else {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                    }
                }
                if(frame.equals("frame3")) {
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                    }  else if (interstitialAd.isLoaded()) {
                        interstitialAd.show();

                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                finish();
                                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                            }
                        });
                    } else {
                        finish();
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                    }
                }
               // Dismissed on every path, including a frame value that matches none of the three
               // branches.
               diamain.dismiss();
            }
        });
        diamain.show();

    }



    /**
     * Entry point for taps on the option buttons. A tap moves the tapped option into the first
     * empty answer slot, and only while "review1" in the gram preferences is 0. Any other value
     * means the answers are locked, and the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        // Reread on every tap rather than cached, so a lock written elsewhere takes effect on the
        // next tap.
        review1=gram.getInt("review1", 0);
        edit.commit();
        if (review1 == 0) {
            // qtype[pos] picks the layout. "MF" uses four slots fed by four options, and "CO" uses
            // two slots fed by six. Any other type ignores option taps. pos must be a valid index
            // into qtype.
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {


                    // Slots fill in order 1 to 4. The option's tag is copied into the slot so
                    // onTouch can find which hidden button to show again. If all four slots are
                    // full, nothing moves and the button stays visible, but mfans() still runs.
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
                        // Runs after every option tap, whether or not a slot took the option, so
                        // the answer check always sees the current slot contents.
                        mfans();
                        break;

                    // Same first-empty-slot placement as option 1, with the tag of option 2.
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

                    // Same first-empty-slot placement, with the tag of option 3.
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

                    // Same first-empty-slot placement, with the tag of option 4.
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
                switch (v.getId()) {




                    // Slot 1 fills before slot 2. The tag copied from the button is the link that
                    // onTouch uses to restore it.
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
                        // Called after every CO option tap, including when both slots were already
                        // full.
                        coans();
                        break;
                    // Same two-slot placement as option 1, for option 2.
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
                    // Same two-slot placement, for option 3.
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
                    // Same two-slot placement, for option 4.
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
                    // Same two-slot placement, for option 5.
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
                    // Same two-slot placement, for option 6.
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
    public boolean onTouch(View v, MotionEvent event) {
        // Mirrors the gate in onClick. Slots can be emptied only while "review1" is 0, so a locked
        // attempt cannot be rearranged.
        review1=gram.getInt("review1", 0);
        edit.commit();
        if (review1 == 0) {
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {

                    // Touching an MF slot clears it only when it holds text. The slot's tag is
                    // compared with each option tag in turn, and the first match is made visible
                    // again. The slot's text and tag are then emptied so the slot counts as free
                    // for the next option tap.
                    case R.id.btnans1:
                        if (edtans1.getTag().equals(btnoption1.getTag()) && edtans1.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag().equals(btnoption2.getTag()) && edtans1.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag().equals(btnoption3.getTag()) && edtans1.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag().equals(btnoption4.getTag()) && edtans1.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        }
                        break;

                    // Same restore-and-clear rule for slot 2.
                    case R.id.btnans2:
                        if (edtans2.getTag().equals(btnoption1.getTag()) && edtans2.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag().equals(btnoption2.getTag()) && edtans2.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag().equals(btnoption3.getTag()) && edtans2.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag().equals(btnoption4.getTag()) && edtans2.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        }
                        break;

                    // Same restore-and-clear rule for slot 3.
                    case R.id.btnans3:
                        if (edtans3.getTag().equals(btnoption1.getTag()) && edtans3.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag().equals(btnoption2.getTag()) && edtans3.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag().equals(btnoption3.getTag()) && edtans3.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag().equals(btnoption4.getTag()) && edtans3.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        }
                        break;

                    // Same restore-and-clear rule for slot 4.
                    case R.id.btnans4:
                        if (edtans4.getTag().equals(btnoption1.getTag()) && edtans4.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag().equals(btnoption2.getTag()) && edtans4.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag().equals(btnoption3.getTag()) && edtans4.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag().equals(btnoption4.getTag()) && edtans4.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        }
                        break;

                }
            } else if (qtype[pos].equals("CO")) {
                switch (v.getId()) {

                    // For CO the touched view is the answer field itself. Its tag is matched
                    // against all six option tags to bring back the one it came from.
                    case R.id.edtcoans1:
                        if (edtcoans1.getTag().equals(btncoopt1.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt1.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt2.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt2.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt3.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt3.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt4.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt4.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt5.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt5.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt6.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt6.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        }
                        break;

                    // Same restore-and-clear rule for the second CO field.
                    case R.id.edtcoans2:
                        if (edtcoans2.getTag().equals(btncoopt1.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt1.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt2.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt2.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        }else if (edtcoans2.getTag().equals(btncoopt3.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt3.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        }else if (edtcoans2.getTag().equals(btncoopt4.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt4.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        }else if (edtcoans2.getTag().equals(btncoopt5.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt5.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        }else if (edtcoans2.getTag().equals(btncoopt6.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt6.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        }



                        break;
                    default:
                        break;
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs after
        // the slot is cleared.
        return false;
    }

}
