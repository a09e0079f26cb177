/*
 * Lists the stored push messages newest first and opens each one in a dialog whose kind depends on
 * its stored type. onCreate colours the status bar, action bar and frame from the "color"
 * preference. Unless "remo" is "okremove", it also loads a banner and an interstitial ad, then
 * calls notification(), which reloads the gcm_data rows into parallel arrays and binds the list. A
 * tap marks the row read, awards 25 points at most once per notification number and opens the
 * matching dialog, while a long press offers deletion. onResume and onPause start and stop a
 * one-second countdown on the "randomtime" preference.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class NotificationMessage extends ActionBarActivity {

    TextView txtNoNotification, txtNoNotification1;
    Cursor c;
    DataBaseHelper db;
    ListView list;
    /**
     * Parallel arrays rebuilt by every notification() call: index i in each holds one cursor row,
     * which is also list position i.
     */
    int[] isRead;
    String[] msgType;
    String[] Id, Id1, title, message;
    ProgressDialog mProgress;
    /**
     * Countdown value, re-read from preferences on every timer tick rather than kept between
     * ticks.
     */
    int t;
    /**
     * Created anew in each onResume, because a cancelled Timer cannot take new tasks; cancelled in
     * onPause and when the countdown ends.
     */
    Timer t1;
    SQLiteDatabase myDB, aa;
    /**
     * Static so the dialog listeners can read it through the class name; assigned in onCreate
     * before any dialog can exist.
     */
    public static SharedPreferences mPreferences;
    /**
     * Column 6 of each row: the key suffix for the "red" flag, the clickid in noti_read, the id
     * cancelled in NotificationManager and the value matched against nott when deleting.
     */
    int not[];
    LinearLayout layout;

    Context context = this;

    String bodyFont = "", bodyFontFamily = "", bodyFontFamily1 = "";

    AdView adView, adView1;
    LinearLayout add;
    InterstitialAd interstitialAd;
    AdRequest request, adRequest1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notificationlist);

        // Holds the noti_read and total_points tables written by the click handler, while gcm_data
        // is read through DataBaseHelper.
        myDB = openOrCreateDatabase("myDB", MODE_PRIVATE, null);

        mPreferences = getSharedPreferences("", MODE_PRIVATE);

        // Status bar colour can only be set from API 21; Color.parseColor throws if the stored
        // "color" is not a colour string such as "#3F51B5", so the preference must be set before
        // this screen opens.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("" + mPreferences.getString("color", "")));
        }

        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("" + mPreferences.getString("color", "")));
        (getSupportActionBar()).setBackgroundDrawable(colorDrawable);


        // Replaces the action bar content with the noti layout, hides its inner noti container and
        // shows only the "Notifications" title.
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.noti, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(
                R.id.noti1);
        LinearLayout li = (LinearLayout) mCustomView.findViewById(R.id.noti);
        li.setVisibility(View.GONE);
        mTitleTextView.setText("Notifications");

        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);

        FrameLayout main = (FrameLayout) findViewById(R.id.mainframe);

        main.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        add = (LinearLayout) findViewById(R.id.linearadd);

        // Reads MainActivity's static preferences, so MainActivity must have initialised them
        // before this screen starts.
        if (MainActivity.mPreferences.getString("remo", "").equals("okremove")) {
            add.setVisibility(View.GONE);
        } else {
            MainActivity.load_addFromMain1(add);

            // Loaded here so it can be ready when a message dialog is later dismissed; it stays
            // null when ads are removed.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adRequest1 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest1);
        }

        txtNoNotification = (TextView) findViewById(R.id.txtNoNotification);
        txtNoNotification1 = (TextView) findViewById(R.id.longpress);

        // Runs after the two text views are looked up, because notification() toggles their
        // visibility.
        notification();
    }

    public void notification() {

            // CSS and font header placed in the head of the HTML that notificationsTamil builds.
            bodyFont = "<style> body { font-size:15px; } table { font-size:15px; }</style><style> @font-face { font-family:'Bamini'; src: url('file:///android_asset/baamini.ttf') } </style><link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' /><link href=editedcss.css type=text/css rel=stylesheet media=screen /><link rel='stylesheet' href='animate.css'> <link rel='stylesheet' type='text/css' href='starmovingstyle.css' />";

        bodyFontFamily = " <font face='Bamini' > ";
        bodyFontFamily1 = "<style> @font-face { font-family:'Bamini'; src: url('file:///android_asset/baamini.ttf') } </style>";

        int tempCount = 0;
        db = new DataBaseHelper(this);

        // Ordered by id descending, so position 0 is the newest row; the column indexes below
        // depend on the column order of gcm_data, since the query selects *.
        c = db.getQry("select * from gcm_data order by id desc ");
        tempCount = c.getCount();

        // With no rows, only the empty-state text shows; otherwise only the long-press hint shows.
        if (tempCount == 0) {
            txtNoNotification.setVisibility(View.VISIBLE);
            txtNoNotification1.setVisibility(View.GONE);
        } else {
            txtNoNotification.setVisibility(View.GONE);
            txtNoNotification1.setVisibility(View.VISIBLE);
        }

        // With zero rows the arrays are empty and the list binds an empty adapter.
        Id = new String[tempCount];
        Id1 = new String[tempCount];
        title = new String[tempCount];
        message = new String[tempCount];
        isRead = new int[tempCount];
        msgType = new String[tempCount];
        not = new int[tempCount];
        for (int i = 0; i < tempCount; i++) {

            // Columns read: 0 id, 1 title, 2 message, 4 type, 5 read flag, 6 notification number;
            // column 3 is not used.
            c.moveToPosition(i);
            Id[i] = c.getString(0);
            // Display number starting at 1, so the newest row is shown as "1" whatever its
            // database id.
            Id1[i] = "" + (i + 1);
            title[i] = c.getString(1);
            message[i] = c.getString(2);
            msgType[i] = c.getString(4);
            isRead[i] = c.getInt(5);
            not[i] = c.getInt(6);
        }

        // The listeners use only the arrays, so the cursor can be closed once they are filled.
        c.close();
        db.close();

        CustomListNotification adapter = new CustomListNotification(NotificationMessage.this,
                Id1, title, message, isRead);

        list = (ListView) findViewById(R.id.select_not);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Column 0 must hold digits, or Integer.parseInt throws NumberFormatException.
                int idInt = Integer.parseInt(Id[position]);

                // Reloading rebuilds the arrays and adapter so the read state shows at once; the
                // lines after it index the new arrays by the same position, which matches only
                // while the reload returns the same rows in the same order.
                db.update_byNotificationId(idInt);
                notification();

                // Example: for number 7, key "red7" is 0 on the first tap, so not_read_points and
                // tot_points each grow by 25 and "red7" becomes 1; later taps skip this block.
                if (MainActivity.mPreferences.getInt("red" + not[position], 0) == 0) {

                    MainActivity.sharedPrefAddInt("not_read_points", MainActivity.mPreferences.getInt("not_read_points", 0) + 25, MainActivity.mPreferences);

                    MainActivity.sharedPrefAddInt("tot_points", MainActivity.mPreferences.getInt("tot_points", 0) + 25, MainActivity.mPreferences);

                    MainActivity.sharedPrefAddInt("red" + not[position], 1, MainActivity.mPreferences);

                }


                // A second guard, kept apart from the "red" flag: a noti_read row with this
                // clickid blocks repeat inserts into noti_read and total_points.
                Cursor c5 = myDB.rawQuery("SELECT * FROM noti_read WHERE clickid='" + not[position] + "'", null);
                if (c5.getCount() == 0) {

                    myDB.execSQL("INSERT INTO noti_read (date,points,clickid) values ('" + MainActivity.getDate() + "','25','" + not[position] + "');");

                    myDB.execSQL("INSERT INTO total_points (date,points) values ('" + MainActivity.getDate() + "','25');");


                }

                // Types "s" and "ns" show plain text, "w" and "ot" treat the message as a URL, and
                // any other type renders the message as HTML.
                if (msgType[position].equals("s") || msgType[position].equals("ns")) {
                    notifications(title[position], message[position], "is_shown");
                } else if (msgType[position].equals("w") || msgType[position].equals("ot")) {
                    notificationsOnLink(title[position], message[position]);
                } else {
                    notificationsTamil(title[position], message[position], "is_shown");
                }


                // Clears the matching status-bar notification, whose id is the row's notification
                // number.
                String ns = Context.NOTIFICATION_SERVICE;
                NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(ns);
                nMgr.cancel(not[position]);
            }
        });

        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Copied into a final local so the inner Yes listener can use it after this method
                // returns.
                final int dd = not[i];

                // Reuses the removeads layout, relabelling its views as a yes/no delete prompt.
                final Dialog diamain = new Dialog(NotificationMessage.this, R.style.AppCompatAlertDialogStyle);
                diamain.setContentView(R.layout.removeads);
                Button vvv = (Button) diamain.findViewById(R.id.version2);
                vvv.setText("Alert");

                TextView text = (TextView) diamain.findViewById(R.id.common_web);
                text.setText("Do you want to delete this notification?");

                vvv.setTextColor(Color.WHITE);

                TextView yes = (TextView) diamain.findViewById(R.id.purches);
                TextView no = (TextView) diamain.findViewById(R.id.cancel);

                yes.setText("Yes");
                no.setText("No");

                vvv.setBackgroundColor(Color.parseColor("" + NotificationMessage.mPreferences.getString("color", "")));
                yes.setBackgroundColor(Color.parseColor("" + NotificationMessage.mPreferences.getString("color", "")));
                no.setBackgroundColor(Color.parseColor("" + NotificationMessage.mPreferences.getString("color", "")));

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        SQLiteDatabase db1 = db.getWritableDatabase();
                        // SQLite table names ignore case, so GCM_Data is the gcm_data table read
                        // above; every row whose nott equals the pressed row's number is removed.
                        db1.delete("GCM_Data", " nott = '" + dd + "'", null);

                        // Reloads before closing the dialog so the deleted row is already gone
                        // from the list.
                        notification();
                        diamain.cancel();

                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        diamain.cancel();
                    }
                });

                diamain.show();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        db.close();
    }

    /**
     * The message is taken as a URL. The button opens it in a full-screen WebView only when a
     * network is connected; otherwise a toast appears and this dialog stays open.
     */
    public void notificationsOnLink(final String title, final String message) {


        final Dialog notifcationUrlDialog = new Dialog(NotificationMessage.this, R.style.AppCompatAlertDialogStyle);
        notifcationUrlDialog.setContentView(R.layout.notificationurl);
        notifcationUrlDialog.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup1;

        TextView txtHeading = (TextView) notifcationUrlDialog.findViewById(R.id.txtnothead);
        TextView btnClickHere = (TextView) notifcationUrlDialog.findViewById(R.id.btnClkHere);

        txtHeading.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        btnClickHere.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        txtHeading.setText(title);
        btnClickHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    loadUrlInWebView(message);
                    notifcationUrlDialog.dismiss();
                } else { toast("Hey buddy, connect to the network"); }
            }
        });
        notifcationUrlDialog.show();
    }

    public void loadUrlInWebView(final String url) {

        final Dialog urlDialog = new Dialog(NotificationMessage.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        urlDialog.setContentView(R.layout.commonweb);
        urlDialog.setCancelable(true);
        urlDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        urlDialog.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;

        WebView notesWebView = (WebView) urlDialog.findViewById(R.id.common_web);
        WebSettings ws = notesWebView.getSettings();
        // Pages are loaded with JavaScript enabled.
        ws.setJavaScriptEnabled(true);
        notesWebView.loadUrl(url);
        notesWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true after loading the link keeps navigation inside this WebView
                    // instead of handing it to another app.
                    view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start, redirects included, closes the previous progress dialog before
                // showing a new one, so spinners never stack; being non-cancelable it stays until
                // onPageFinished.
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                mProgress = ProgressDialog.show(NotificationMessage.this, null,
                        "Loading please wait");
                mProgress.setCancelable(false);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Relies on onPageStarted having already set mProgress.
                mProgress.dismiss();
                super.onPageFinished(view, url);
            }
        });

        urlDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Ads are checked before interstitialAd is touched, since it is null when "remo"
                // is "okremove"; this reads NotificationMessage.mPreferences while onCreate used
                // MainActivity.mPreferences, so both must agree on "remo".
                if (!NotificationMessage.mPreferences.getString("remo", "").equals("okremove")) {
                    if (isNetworkAvailable()) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                }
            }
        });
        urlDialog.show();
    }

    public void notificationsTamil(final String title, String message, String msg_Type) {
        final Dialog home_about_dialog = new Dialog(NotificationMessage.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        home_about_dialog.setContentView(R.layout.common_web);
        home_about_dialog.setCancelable(true);
        home_about_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        home_about_dialog.getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;


        Button btnTitle = (Button) home_about_dialog.findViewById(R.id.version2);
        WebView notesWebView = (WebView) home_about_dialog.findViewById(R.id.common_web);

        btnTitle.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        btnTitle.setText(title);
        btnTitle.setTextColor(Color.WHITE);

        // Wraps the message in a page whose head carries bodyFont, so the Bamini @font-face and
        // the stylesheets apply to it.
        String summary = "<!DOCTYPE html> <html> <head> " + bodyFont + "</head> <body>" + message + "</body>";
        // Prints the whole generated HTML to standard output.
        System.out.println("" + summary);
        notesWebView.loadDataWithBaseURL("", summary, "text/html", "utf-8", null);
        notesWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links tapped in the rendered message open in an outside app through ACTION_VIEW;
                // startActivity throws ActivityNotFoundException when no app can handle the URL.
                final Intent i = new Intent();

                i.setAction(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(url));
                startActivity(i);
                return true;
            }
        });

        home_about_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!NotificationMessage.mPreferences.getString("remo", "").equals("okremove")) {
                    if (isNetworkAvailable()) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                }
            }
        });
        home_about_dialog.show();
    }

    /**
     * msg_Type sets the buttons: "is_shown" hides Ok and Cancel, leaving eulaLater; "is_updation"
     * makes Ok and Cancel store "0" under is_updation, while eulaLater stores "1" for any type.
     */
    public void notifications(String title, String message, final String msg_Type) {


        final Dialog notifyDialog = new Dialog(NotificationMessage.this,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        notifyDialog.setContentView(R.layout.note1);
        // Touches outside are ignored, but the back key still cancels the dialog and so still
        // fires the dismiss listener.
        notifyDialog.setCanceledOnTouchOutside(false);
        notifyDialog.setCancelable(true);
        TextView btnTitle = (TextView) notifyDialog.findViewById(R.id.note1title);
        TextView txtMsg = (TextView) notifyDialog.findViewById(R.id.note1msg);
        btnTitle.setText(title);
        txtMsg.setText("\n\n" + message + "\n\n");
        // Lets link spans in the message text respond to taps.
        txtMsg.setMovementMethod(LinkMovementMethod.getInstance());
        Button ok = (Button) notifyDialog.findViewById(R.id.note1ok);
        Button cancel = (Button) notifyDialog.findViewById(R.id.note1cancle);
        Button eulaLater = (Button) notifyDialog.findViewById(R.id.eulaLater);

        btnTitle.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        ok.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        cancel.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        eulaLater.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));

        ok.setText("Ok");
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                notifyDialog.dismiss();
                // Example: with "is_updation", Ok closes the dialog, stores "0" and opens the
                // app's store page through a market: URI; any other type except "is_shown" only
                // closes the dialog.
                if (!msg_Type.equals("is_shown")) {
                    if (msg_Type.equals("is_updation")) {

                        MainActivity.sharedPrefAdd("is_updation", "0", NotificationMessage.mPreferences);

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id=com.brinoria.bestenglishgrammar")));
                    }
                }

            }
        });

        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (msg_Type.equals("is_updation")) {

                    MainActivity.sharedPrefAdd("is_updation", "0", NotificationMessage.mPreferences);
                }
                notifyDialog.dismiss();
            }
        });

        eulaLater.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MainActivity.sharedPrefAdd("is_updation", "1", NotificationMessage.mPreferences);

                notifyDialog.dismiss();
            }
        });
        // The list always passes "is_shown", so messages opened from it show only the eulaLater
        // button.
        if (msg_Type.equals("is_shown")) {
            cancel.setVisibility(View.GONE);
            ok.setVisibility(View.GONE);

        }
        notifyDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        notifyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Same ad rule as the other dialogs: no ads removed, a live network and a loaded
                // interstitial.
                if (!NotificationMessage.mPreferences.getString("remo", "").equals("okremove")) {
                    if (isNetworkAvailable()) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                }
            }
        });
        notifyDialog.show();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no network, which yields false here.
        NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private void toast(String str) {
        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onBackPressed() {
        // Back always finishes this screen and opens MainActivity with a slide animation;
        // overridePendingTransition must follow startActivity to apply to that switch.
        Intent sma = new Intent(NotificationMessage.this, MainActivity.class);
        finish();
        startActivity(sma);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the countdown only runs while this screen is in front.
        timee();
    }

    @Override
    public void onPause() {
        super.onPause();
        t1.cancel();
    }

    // Counts the stored "randomtime" down once per second until it reaches zero.
    public void timee() {
        t1 = new Timer();
        t1.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread; example: 3 is written back as 2, then 1,
                // then 0, and the next tick finds 0, sets "randomtime1" to 1 and stops the timer.
                t = (Integer.parseInt("" + MainActivity.mPreferences.getInt("randomtime", 0)));
                if (t > 0) {
                    t--;
                    System.out.println("times---" + t);
                    // Reads through MainActivity.mPreferences but writes through
                    // NotificationMessage.mPreferences, so the count only falls if both point at
                    // the same data.
                    MainActivity.sharedPrefAddInt("randomtime", t, NotificationMessage.mPreferences);

                } else {
                    MainActivity.sharedPrefAddInt("randomtime1", 1, NotificationMessage.mPreferences);
                    t1.cancel();

                }
            }
        }, 1000, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;

        // HOME stops the countdown, BACK goes through onBackPressed and MENU does nothing; these
        // three return false, and only other keys reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            try {
                t1.cancel();
            } catch (Exception e) {
                System.out.println();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {

        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
