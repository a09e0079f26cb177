package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class random_qa extends Activity implements View.OnClickListener,android.view.View.OnTouchListener, OnChartValueSelectedListener{
   /**
    * The helper opens the question database. db holds whichever handle was opened most recently.
    */
   DataBaseHelper myDbHelper;
   SQLiteDatabase db;
   TextView txtmfans;
   EditText edtcoans1,edtcoans2,edtans1,edtans2,edtans3,edtans4;
 Button btnoption1,btnoption2,btnoption3,btnoption4,btncoopt1,btncoopt2,btncoopt3,btncoopt4,btncoopt5,btncoopt6;
 /**
  * pos indexes answers, uid, qtype and mfstored together, so all four arrays must have the same
  * length and order.
  */
 int pos = 0;
 SharedPreferences gram;
 SharedPreferences.Editor edit;
 String strDate;
  int review3;
  String[] answers,uid, qtype,mfstored;

  @Override
  public void onClick(View v) {
      // A nonzero "review3" turns the screen read-only: option clicks do nothing and only the
      // answers already shown stay in place.
      review3 = gram.getInt("review3", 0);
      edit.commit();
      if(review3==0)
      {

          // qtype[pos] picks the layout in use: "MF" has four option buttons and four blanks, and
          // "CO" has six option buttons and two blanks. Any other type ignores clicks.
          if (qtype[pos].equals("MF")) {
              switch (v.getId()) {

                  case R.id.btnoption1:
                      // The option goes into the first empty blank, in order from blank 1 to blank
                      // 4. Copying the button's tag onto the blank records which button it came
                      // from, so a touch on the blank can bring that button back. The button is
                      // hidden so it cannot be placed twice.
                      if (edtans1.getText().length() == 0) {
                          edtans1.setTag(btnoption1.getTag());
                          edtans1.setEnabled(true);
                          edtans1.setText((btnoption1.getText()));
                          btnoption1.setVisibility(View.INVISIBLE);
                      } else if (edtans2.getText().length() == 0) {
                          edtans2.setTag(btnoption1.getTag());
                          edtans2.setEnabled(true);
                          edtans2.setText((btnoption1.getText()));
                          btnoption1.setVisibility(View.INVISIBLE);
                      } else if (edtans3.getText().length() == 0) {
                          edtans3.setTag(btnoption1.getTag());
                          edtans3.setEnabled(true);
                          edtans3.setText((btnoption1.getText()));
                          btnoption1.setVisibility(View.INVISIBLE);
                      } else if (edtans4.getText().length() == 0) {
                          edtans4.setTag(btnoption1.getTag());
                          edtans4.setEnabled(true);
                          edtans4.setText((btnoption1.getText()));
                          btnoption1.setVisibility(View.INVISIBLE);
                      }
                      // mfans runs even when all four blanks were already full and nothing was
                      // placed. It does its own check for four filled blanks.
                      mfans();
                      break;
                  case R.id.btnoption2:
                      if (edtans1.getText().length() == 0) {
                          edtans1.setTag(btnoption2.getTag());
                          edtans1.setEnabled(true);
                          edtans1.setText((btnoption2.getText()));
                          btnoption2.setVisibility(View.INVISIBLE);
                      } else if (edtans2.getText().length() == 0) {
                          edtans2.setTag(btnoption2.getTag());
                          edtans2.setEnabled(true);
                          edtans2.setText((btnoption2.getText()));
                          btnoption2.setVisibility(View.INVISIBLE);
                      } else if (edtans3.getText().length() == 0) {
                          edtans3.setTag(btnoption2.getTag());
                          edtans3.setEnabled(true);
                          edtans3.setText((btnoption2.getText()));
                          btnoption2.setVisibility(View.INVISIBLE);
                      } else if (edtans4.getText().length() == 0) {
                          edtans4.setTag(btnoption2.getTag());
                          edtans4.setEnabled(true);
                          edtans4.setText((btnoption2.getText()));
                          btnoption2.setVisibility(View.INVISIBLE);
                      }
                      mfans();
                      break;
                  case R.id.btnoption3:
                      if (edtans1.getText().length() == 0) {
                          edtans1.setTag(btnoption3.getTag());
                          edtans1.setEnabled(true);
                          edtans1.setText((btnoption3.getText()));
                          btnoption3.setVisibility(View.INVISIBLE);
                      } else if (edtans2.getText().length() == 0) {
                          edtans2.setTag(btnoption3.getTag());
                          edtans2.setEnabled(true);
                          edtans2.setText((btnoption3.getText()));
                          btnoption3.setVisibility(View.INVISIBLE);
                      } else if (edtans3.getText().length() == 0) {
                          edtans3.setTag(btnoption3.getTag());
                          edtans3.setEnabled(true);
                          edtans3.setText((btnoption3.getText()));
                          btnoption3.setVisibility(View.INVISIBLE);
                      } else if (edtans4.getText().length() == 0) {
                          edtans4.setTag(btnoption3.getTag());
                          edtans4.setEnabled(true);
                          edtans4.setText((btnoption3.getText()));
                          btnoption3.setVisibility(View.INVISIBLE);
                      }
                      mfans();
                      break;
                  case R.id.btnoption4:
                      if (edtans1.getText().length() == 0) {
                          edtans1.setTag(btnoption4.getTag());
                          edtans1.setEnabled(true);
                          edtans1.setText((btnoption4.getText()));
                          btnoption4.setVisibility(View.INVISIBLE);
                      } else if (edtans2.getText().length() == 0) {
                          edtans2.setTag(btnoption4.getTag());
                          edtans2.setEnabled(true);
                          edtans2.setText((btnoption4.getText()));
                          btnoption4.setVisibility(View.INVISIBLE);
                      } else if (edtans3.getText().length() == 0) {
                          edtans3.setTag(btnoption4.getTag());
                          edtans3.setEnabled(true);
                          edtans3.setText((btnoption4.getText()));
                          btnoption4.setVisibility(View.INVISIBLE);
                      } else if (edtans4.getText().length() == 0) {
                          edtans4.setTag(btnoption4.getTag());
                          edtans4.setEnabled(true);
                          edtans4.setText((btnoption4.getText()));
                          btnoption4.setVisibility(View.INVISIBLE);
                      }
                      mfans();
                      break;
              }
          } else if (qtype[pos].equals("CO")) {
              switch (v.getId()) {
                  case R.id.btncoopt1:
                      // Same rule as the four-blank layout, but only two blanks take options. With
                      // both filled, the click leaves the option visible and unplaced.
                      if (edtcoans1.getText().length() == 0) {
                          edtcoans1.setTag(btncoopt1.getTag());
                          edtcoans1.setEnabled(true);
                          edtcoans1.setText((btncoopt1.getText()));
                          btncoopt1.setVisibility(View.INVISIBLE);
                      } else if (edtcoans2.getText().length() == 0) {
                          edtcoans2.setTag(btncoopt1.getTag());
                          edtcoans2.setEnabled(true);
                          edtcoans2.setText((btncoopt1.getText()));
                          btncoopt1.setVisibility(View.INVISIBLE);
                      }
                      coans();
                      break;
                  case R.id.btncoopt2:
                      if (edtcoans1.getText().length() == 0) {
                          edtcoans1.setTag(btncoopt2.getTag());
                          edtcoans1.setEnabled(true);
                          edtcoans1.setText((btncoopt2.getText()));
                          btncoopt2.setVisibility(View.INVISIBLE);
                      } else if (edtcoans2.getText().length() == 0) {
                          edtcoans2.setTag(btncoopt2.getTag());
                          edtcoans2.setEnabled(true);
                          edtcoans2.setText((btncoopt2.getText()));
                          btncoopt2.setVisibility(View.INVISIBLE);
                      }
                      coans();
                      break;
                  case R.id.btncoopt3:
                      if (edtcoans1.getText().length() == 0) {
                          edtcoans1.setTag(btncoopt3.getTag());
                          edtcoans1.setEnabled(true);
                          edtcoans1.setText((btncoopt3.getText()));
                          btncoopt3.setVisibility(View.INVISIBLE);
                      } else if (edtcoans2.getText().length() == 0) {
                          edtcoans2.setTag(btncoopt3.getTag());
                          edtcoans2.setEnabled(true);
                          edtcoans2.setText((btncoopt3.getText()));
                          btncoopt3.setVisibility(View.INVISIBLE);
                      }
                      coans();
                      break;
                  case R.id.btncoopt4:
                      if (edtcoans1.getText().length() == 0) {
                          edtcoans1.setTag(btncoopt4.getTag());
                          edtcoans1.setEnabled(true);
                          edtcoans1.setText((btncoopt4.getText()));
                          btncoopt4.setVisibility(View.INVISIBLE);
                      } else if (edtcoans2.getText().length() == 0) {
                          edtcoans2.setTag(btncoopt4.getTag());
                          edtcoans2.setEnabled(true);
                          edtcoans2.setText((btncoopt4.getText()));
                          btncoopt4.setVisibility(View.INVISIBLE);
                      }
                      coans();
                      break;
                  case R.id.btncoopt5:
                      if (edtcoans1.getText().length() == 0) {
                          edtcoans1.setTag(btncoopt5.getTag());
                          edtcoans1.setEnabled(true);
                          edtcoans1.setText((btncoopt5.getText()));
                          btncoopt5.setVisibility(View.INVISIBLE);
                      } else if (edtcoans2.getText().length() == 0) {
                          edtcoans2.setTag(btncoopt5.getTag());
                          edtcoans2.setEnabled(true);
                          edtcoans2.setText((btncoopt5.getText()));
                          btncoopt5.setVisibility(View.INVISIBLE);
                      }
                      coans();
                      break;
                  case R.id.btncoopt6:
                      if (edtcoans1.getText().length() == 0) {
                          edtcoans1.setTag(btncoopt6.getTag());
                          edtcoans1.setEnabled(true);
                          edtcoans1.setText((btncoopt6.getText()));
                          btncoopt6.setVisibility(View.INVISIBLE);
                      } else if (edtcoans2.getText().length() == 0) {
                          edtcoans2.setTag(btncoopt6.getTag());
                          edtcoans2.setEnabled(true);
                          edtcoans2.setText((btncoopt6.getText()));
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
     // The read-only flag is read again on every touch, so a change to "review3" takes effect
     // without reopening the screen.
     review3 = gram.getInt("review3", 0);
     edit.commit();
     if (review3 == 0) {
         if (qtype[pos].equals("MF")) {
             switch (v.getId()) {
                 case R.id.btnans1:

                     // A filled blank hands its text back to the button whose tag it carries. That
                     // button is shown again, and the blank's text and tag are cleared so the
                     // blank counts as empty for the next click. The length check keeps an already
                     // empty blank from matching.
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
                 case R.id.edtcoans1:

                     // Same release rule for the two-blank layout, checked against all six option
                     // tags.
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
                 case R.id.edtcoans2:
                     if (edtcoans2.getTag().equals(btncoopt1.getTag()) && edtcoans2.getText().length() != 0) {
                         btncoopt1.setVisibility(View.VISIBLE);
                         edtcoans2.setText("");
                         edtcoans2.setTag("");
                     } else if (edtcoans2.getTag().equals(btncoopt2.getTag()) && edtcoans2.getText().length() != 0) {
                         btncoopt2.setVisibility(View.VISIBLE);
                         edtcoans2.setText("");
                         edtcoans2.setTag("");

                     } else if (edtcoans2.getTag().equals(btncoopt3.getTag()) && edtcoans2.getText().length() != 0) {
                         btncoopt3.setVisibility(View.VISIBLE);
                         edtcoans2.setText("");
                         edtcoans2.setTag("");
                     } else if (edtcoans2.getTag().equals(btncoopt4.getTag()) && edtcoans2.getText().length() != 0) {
                         btncoopt4.setVisibility(View.VISIBLE);
                         edtcoans2.setText("");
                         edtcoans2.setTag("");
                     } else if (edtcoans2.getTag().equals(btncoopt5.getTag()) && edtcoans2.getText().length() != 0) {
                         btncoopt5.setVisibility(View.VISIBLE);
                         edtcoans2.setText("");
                         edtcoans2.setTag("");
                     } else if (edtcoans2.getTag().equals(btncoopt6.getTag()) && edtcoans2.getText().length() != 0) {
                         btncoopt6.setVisibility(View.VISIBLE);
                         edtcoans2.setText("");
                         edtcoans2.setTag("");
                     }
                     break;

             }
         }
     }
     // Returning false leaves the event unconsumed, so the view's own touch handling still runs. A
     // touch sends several events, such as down and up. After the first one empties the blank, the
     // rest do not match and do nothing.
     return false;
 }
  // Once all four blanks are filled: store the answer, mark each blank and move to the next question
  public void mfans()
  {
      // The answer key holds the four blanks joined by "$". The escape is needed because split
      // takes a regex and a bare "$" would match only the end of the string. For example,
      // "is$was$has$had" gives ma = {"is","was","has","had"}. The checks below read ma[0] to
      // ma[3], so the key must have at least four parts.
      String[] ma = answers[pos].split("\\$");
      // Nothing is stored or marked until every blank holds text. Each option click calls this
      // method, and only the fourth filled blank gets past this check.
      if (edtans1.getText().length() != 0 && edtans2.getText().length() != 0 && edtans3.getText().length() != 0 && edtans4.getText().length() != 0) {
          // Locking the blanks keeps the marked answer from changing while the delayed move to the
          // next question is pending.
          edtans1.setEnabled(false);
          edtans2.setEnabled(false);
          edtans3.setEnabled(false);
          edtans4.setEnabled(false);
          for (int j = 0; j < ma.length; j++) {
              // The stored answer uses the same "$" joined format as the key, so it can be split
              // and compared the same way later.
              mfstored[pos] = edtans1.getText().toString() + "$" + edtans2.getText().toString() + "$" + edtans3.getText().toString() + "$" + edtans4.getText().toString();
          }
          String clickId = mfstored[pos];
          db = myDbHelper.getWritableDatabase();
          // ans_pos keeps the user's joined answer on the question row, keyed by uid.
          db.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
                  new Object[]{clickId, uid[pos]});
          // "recount" groups review rows. This method only reads it and never advances it.
          int count = gram.getInt("recount", 0);
          db = myDbHelper.getWritableDatabase();
          ContentValues cv = new ContentValues();
          cv.put("uid", uid[pos]);
          cv.put("clickid", clickId);
          cv.put("date", strDate);
          cv.put("count", count);
          cv.put("testtype", "Randomqa");
          cv.put("title", "Random Q&A");
          // Each completed question adds one testreview row tagged "Randomqa", so repeat attempts
          // at the same uid add more rows.
          db.insert("testreview", null, cv);
          System.out.println(uid[pos] + "--" + strDate + "--" + count);
          System.out.println("Data added to testreview table");
          db.close();
          // The comparison ignores case, so "Was" matches a key part "was". Each blank is marked
          // on its own, so one wrong blank does not turn the others red.
          if ((edtans1.getText().toString()).equalsIgnoreCase(ma[0])) {
              edtans1.setBackgroundResource(R.drawable.iw_right);
          } else {
              edtans1.setBackgroundResource(R.drawable.iw_rong);
          }
          if ((edtans2.getText().toString()).equalsIgnoreCase(ma[1])) {
              edtans2.setBackgroundResource(R.drawable.iw_right);
          } else {
              edtans2.setBackgroundResource(R.drawable.iw_rong);
          }
          if ((edtans3.getText().toString()).equalsIgnoreCase(ma[2])) {
              edtans3.setBackgroundResource(R.drawable.iw_right);
          } else {
              edtans3.setBackgroundResource(R.drawable.iw_rong);
          }
          if ((edtans4.getText().toString()).equalsIgnoreCase(ma[3])) {
              edtans4.setBackgroundResource(R.drawable.iw_right);
          } else {
              edtans4.setBackgroundResource(R.drawable.iw_rong);
          }
          // ques_att is 1 only when all four blanks match their key parts, and 2 for any mismatch.
          if ((edtans1.getText().toString()).equalsIgnoreCase(ma[0]) && (edtans2.getText().toString()).equalsIgnoreCase(ma[1]) && (edtans3.getText().toString()).equalsIgnoreCase(ma[2]) && (edtans4.getText().toString()).equalsIgnoreCase(ma[3])) {
              db = myDbHelper.getWritableDatabase();
              db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                      + uid[pos] + "' ;");//quesatt = 1
          } else {
              db = myDbHelper.getWritableDatabase();
              db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                      + uid[pos] + "' ;"); //quesatt = 2
              txtmfans.setVisibility(View.VISIBLE);
              // The correct order is shown only after a wrong answer, numbered by blank, for
              // example "1.is,2.was,3.has,4.had".
              txtmfans.setText("1." + ma[0] + "," + "2." + ma[1] + "," + "3." + ma[2] + "," + "4." + ma[3]);
          }
          // A Handler built here posts to the current thread's looper. This is the UI thread when
          // the method is reached from a click.
          Handler h = new Handler();
          java.lang.Runnable m = new java.lang.Runnable() {
              @Override
              public void run() {
                  // pos advances only after the 2000 ms delay, so the marks stay visible for that
                  // time. Clicks or touches in that window still see the old pos, but the disabled
                  // blanks and hidden options leave little to change.
                  pos = pos + 1;
                  assign();
              }
          };
          h.postDelayed(m, 2000);
      }
  }

}
