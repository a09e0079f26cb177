/*
 * Settings screen for the daily test, notifications, the number of daily questions and the daily
 * reminder time. The two check boxes mirror flags in the dailytest table and write changes
 * straight to the database. The question count and reminder time are committed to the "gram"
 * preferences as soon as they change, so leaving the screen only confirms them. Choosing a time
 * stores it in 24-hour form plus a 12-hour label, then cancels and re-arms the reminder through
 * wordday using the hour and minute just saved. The banner in the add layout is loaded on resume
 * unless a stored flag removes it.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;

public class settins extends Activity implements CompoundButton.OnCheckedChangeListener {
    LinearLayout add;
    SharedPreferences mPreferences, gram;
    SharedPreferences.Editor edit1;
    String atime, aTime, amorpm, min1;
    Cursor cv1;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    /**
     * min and max bound the daily question count, 5 to 50; dlyqno is the current count, and the
     * seek bar works on dlyqno minus min.
     */
    int selectedHour1, selectedMinute1, min = 5, max = 50, dlyqno, checked;
    TextView txttimes, txtmaximum, txtminimum, txttotalquestions;
    CheckBox dailycheck, notification;
    Button save;
    SeekBar dailyseekbar;
    /**
     * Id passed to showDialog and matched in onCreateDialog.
     */
    static final int TIME_DIALOG_ID = 0;
    /**
     * Hour and minute fed to the time picker when it is built; onTimeSet then reuses them as the
     * 12-hour display values.
     */
    private int hour1;
    private int minute1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.settings);
        mPreferences = getSharedPreferences("", Context.MODE_PRIVATE);

        TextView tit = (TextView) findViewById(R.id.tit);
        TextView txt_back = (TextView)findViewById(R.id.txt_back);
        tit.setText("Settings");

        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RelativeLayout relay_tit = (RelativeLayout) findViewById(R.id.relay_tit);
        relay_tit.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        add = (LinearLayout) findViewById(R.id.linearadd);
        gram = getSharedPreferences("gram", Context.MODE_PRIVATE);
        // Defaults when nothing is stored: reminder at 8:00 and 10 daily questions.
        checked = gram.getInt("checked", 1);
        selectedHour1 = gram.getInt("selectedHour1", 8);
        selectedMinute1 = gram.getInt("selectedMinute1", 0);
        dlyqno = gram.getInt("dlyqno", 10);
        atime = gram.getString("atime", "");
        edit1 = gram.edit();

        myDbHelper = new DataBaseHelper(this);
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

        dailycheck = (CheckBox) findViewById(R.id.dailycheck);
        notification = (CheckBox) findViewById(R.id.notificationcheck);
        txttimes = (TextView) findViewById(R.id.txttimes);
        txttotalquestions = (TextView) findViewById(R.id.txttotalques);
        txtminimum = (TextView) findViewById(R.id.txtminimum);
        txtmaximum = (TextView) findViewById(R.id.txtmaximum);
        dailyseekbar = (SeekBar) findViewById(R.id.dailyseek);

        // An empty stored label means no time was ever picked, so the 08:00 AM shown matches the
        // default hour and minute.
        if (atime.equals("")) {
            txttimes.setText("08:00 AM");
        } else {
            txttimes.setText("" + atime);
        }


        db = myDbHelper.getReadableDatabase();

        // The box is ticked only when exactly one row has dailycheck '1'.
        cv1 = db.rawQuery("select dailycheck from dailytest where dailycheck='1'", null);
        if (cv1.getCount() == 1) {
            dailycheck.setChecked(true);
        } else {
            dailycheck.setChecked(false);
        }
        // The notification flag is the dailytest.notification value that GCMIntentService reads.
        if (db.rawQuery("select notification from dailytest where notification='1'", null).getCount() == 1) {
            notification.setChecked(true);
        } else {
            notification.setChecked(false);
        }
        // The stored flag, not isChecked, decides the new state: it is flipped and the box is set
        // to match, so the box and the flag stay in step.
        notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                db = myDbHelper.getWritableDatabase();
                if (db.rawQuery("select notification from dailytest where notification='1'", null).getCount() == 1) {
                    notification.setChecked(false);
                    db.execSQL("UPDATE dailytest SET notification='0' ;");
                } else {
                    notification.setChecked(true);
                    db.execSQL("UPDATE dailytest SET notification='1' ;");
                }
            }
        });
        // Writes the new state to every dailytest row, since the UPDATE has no WHERE clause;
        // calling setChecked with the value the box already holds does not fire the listener
        // again.
        dailycheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    dailycheck.setChecked(true);
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE dailytest SET dailycheck='1' ;");
                } else {
                    dailycheck.setChecked(false);
                    db = myDbHelper.getWritableDatabase();
                    db.execSQL("UPDATE dailytest SET dailycheck='0' ;");
                }
            }
        });

        txttimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the hour and minute loaded in onCreate.
                hour1 = selectedHour1;
                minute1 = selectedMinute1;
                showDialog(TIME_DIALOG_ID);
            }
        });
        // With min 5 and max 50 the bar runs 0 to 45; the default 10 questions sits at progress 5.
        dailyseekbar.setMax(max - min);
        // progress is offset by min, so the stored count maps back to progress
        dailyseekbar.setProgress(dlyqno - min);
        txtminimum.setText("" + dlyqno);
        txttotalquestions.setText("" + dlyqno);

        // Registered after setProgress, so setting the initial position does not fire
        // onProgressChanged.
        dailyseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                txtminimum.setText("" + (dlyqno));
                txtmaximum.setText("" + max);
                txttotalquestions.setText("" + (dlyqno));
                // Only releasing a drag saves the count; onProgressChanged just updates the
                // labels.
                edit1.putInt("dlyqno", (dlyqno));
                edit1.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Maps progress back to a count; for example, progress 20 gives 25 questions.
                dlyqno = progress + min;
                txtminimum.setText("" + dlyqno);
                txtmaximum.setText("" + max);
                txttotalquestions.setText("" + dlyqno);
            }
        });

    }

    /**
     * Turns the chosen 24-hour time into a 12-hour label, saves both forms, then resets the
     * reminder.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            hour1 = hourOfDay;
            minute1 = minute;
            System.out.println("hour : " + hour1);
            System.out.println("minute : " + minute1);
            System.out.println("hour : " + hourOfDay);
            System.out.println("minute : " + minute);
            String amorpm = "AM";
            // Hours 13 to 23 become 1 to 11 PM, 0 becomes 12 AM, 12 stays 12 PM, and 1 to 11 stay
            // AM; for example, 13:05 shows as 1:05 PM.
            if (hourOfDay > 12) {
                hour1 = hour1 - 12;
                amorpm = "PM";
            } else if (hour1 == 0) {
                hour1 = hour1 + 12;
            } else if (hour1 == 12) {
                amorpm = "PM";
            } else {
                amorpm = "AM";
            }

            // Minutes below 10 get a leading zero, so 5 becomes 05.
            if (minute1 < 10) {
                min1 = "0" + minute1;
            } else {
                min1 = String.valueOf(minute1);
            }
            aTime = "" + hour1 + ":" + min1 + " " + amorpm;
            txttimes.setText("  " + aTime + "  ");
            if (!min1.equals(null)) {
                edit1.putString("atime", "" + aTime);
                // The 24-hour values are stored rather than the converted hour1, so
                // startRepeatingTimer and the next picker read the true hour.
                edit1.putInt("selectedHour1", hourOfDay);
                edit1.putInt("selectedMinute1", minute);
                edit1.commit();
            }
            // The old reminder is cancelled before a new one is armed, and both steps run after
            // commit because startRepeatingTimer reads the time back from preferences.
            cancelRepeatingTimer();
            startRepeatingTimer();
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {

            case TIME_DIALOG_ID:
                // false selects a 12-hour picker, matching the AM/PM label.
                return new TimePickerDialog(this, timePickerListener, hour1,
                        minute1, false);
        }
        // Any other id yields no dialog.
        return null;
    }

    public void startRepeatingTimer() {
        int selectedHour = gram.getInt("selectedHour1", 8);
        int selectedMinute = gram.getInt("selectedMinute1", 0);
        System.out.println("time-----set");
        System.out.println(selectedHour + "+++++++" + selectedMinute);
        wordday ww = new wordday();
        Context context = this.getApplicationContext();
        try {
            // The first-run value comes from wordday.armTodayOrTomo on the stored hour and minute
            // and is passed to settime with them; a ParseException is only printed, and settime is
            // then skipped.
            ww.settime(context, wordday.armTodayOrTomo(String.valueOf(selectedHour), String.valueOf(selectedMinute)), selectedHour, selectedMinute);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void cancelRepeatingTimer() {
        Context context = this.getApplicationContext();
        wordday ww = new wordday();
        ww.CancelAlarm(context);
    }

    /**
     * Arms a one-shot RTC_WAKEUP broadcast to wordday at the stored time today, with seconds
     * zeroed, moved n days ahead when n is not zero; FLAG_CANCEL_CURRENT with request code 0
     * replaces any pending intent for the same target.
     */
    public void setalarm(int n) {
        int selectedHour = gram.getInt("selectedHour1", 8);
        int selectedMinute = gram.getInt("selectedMinute1", 0);
        Intent intent = new Intent(settins.this, wordday.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(settins.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        calendar.set(Calendar.MINUTE, selectedMinute);
        calendar.set(Calendar.SECOND, 0);
        if (n != 0) {
            calendar.add(Calendar.DATE, n);
        }
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                pendingIntent);
        System.out.println("Reset alarm");
    }

    /**
     * Cancels the broadcast built from the same intent and request code as setalarm.
     */
    public void cnclalarm() {
        Intent intent = new Intent(settins.this, wordday.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(settins.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        System.out.println("Cancel alarm");
    }

    /**
     * Two-digit zero padding: 7 gives 07, and 12 stays 12.
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }


    @Override
    public void onBackPressed() {
        // Duration 0 is Toast.LENGTH_SHORT; the values were already saved as they changed.
        Toast.makeText(getBaseContext(), "Settings Saved", 0).show();
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner stays hidden once "remo" holds "okremove"; otherwise MainActivity fills the
        // add layout.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through onBackPressed so the toast and slide animation show; menu presses
            // are consumed.
            onBackPressed();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
