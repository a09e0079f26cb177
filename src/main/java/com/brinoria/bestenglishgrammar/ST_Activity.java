/*
 * Shows one notification message full screen, either by loading it as a web page when it starts
 * with "http" or by rendering it as styled HTML in a WebView. On first open with the "Noti_add"
 * extra set to 1, it records 25 points per click id in the local SQLite database, and it always
 * marks the matching noti_cal row closed. A share button lists every app that accepts plain text
 * and sends the message text to the chosen one. The close button and back key share one exit rule:
 * the "screen" extra, the stored "Noti_add" flag and the "remo" preference decide whether an
 * interstitial is shown first and whether the activity only finishes or goes back to MainActivity.
 * Each resume reloads a banner into the ads container.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Full-screen viewer for a notification's message, with points bookkeeping, sharing and ad-gated
 * exit.
 */
public class ST_Activity extends Activity {

    WebView content_view;
    /**
     * Not assigned in this class; all database work goes through myDB.
     */
    DataBaseHelper db;
    SharedPreference sharedPreference;
    /**
     * Loaded once in onCreate and shown, if loaded by then, when the user closes or goes back.
     */
    InterstitialAd interstitialAd_noti ;
    /**
     * Taken from the "screen" extra; the value "notification" selects the plain-finish exit path.
     */
    String gotoscreen;
    SQLiteDatabase myDB;
    NestedScrollView scrool;
    SharedPreferences mPreferences;
    LinearLayout addview;
    /**
     * Only str_title has an initial value; title and message stay null until read from the extras,
     * and message also stays null when the "message" key is absent.
     */
    String title, message, str_title = "";
    /**
     * Filled each time the share button is pressed; MyAdapter reads it directly, so it must be set
     * before the adapter is attached.
     */
    List<ResolveInfo> listApp;
    /**
     * show_id stays 0 when no extras arrive, and the noti_cal update then matches no row because
     * AUTOINCREMENT ids start at 1.
     */
    int show_id, show_ads, share_val = 0;
    PackageManager pManager;
    /**
     * Used only in the CREATE statement; the later update names the table literally.
     */
    String tablenew = "noti_cal";
    Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the platform rejects
        // the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gk_st_lay);

        sharedPreference = new SharedPreference();
        // Private database shared with other screens; it holds noti_cal, noti_read and
        // total_points.
        myDB = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        pManager = getPackageManager();
        // Preferences read here for the "color" and "remo" keys.
        mPreferences = getSharedPreferences("", Context.MODE_PRIVATE);
        // IF NOT EXISTS leaves an existing table and its rows untouched, so this runs on every
        // launch without losing notifications.
        String container = "CREATE TABLE IF NOT EXISTS " + tablenew
                + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "title VARCHAR,message VARCHAR,"
                + "date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR);";

        myDB.execSQL(container);

        interstitialAd_noti = new InterstitialAd(this);
        interstitialAd_noti.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts now so the interstitial has had time to arrive when the user leaves.
        interstitialAd_noti.loadAd(adRequest);

        content_view = (WebView) findViewById(R.id.web);
        scrool = (NestedScrollView) findViewById(R.id.scrool);
        addview = (LinearLayout) findViewById(R.id.ads_lay);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so absent "idd" or "Noti_add" extras read
            // as 0.
            int idd = bundle.getInt("idd");
            int show_ad = bundle.getInt("Noti_add");
            title = bundle.getString("title");
            if (bundle.containsKey("message")) {

                message = bundle.getString("message");
            }

            gotoscreen = bundle.getString("screen");
            show_id = idd;
            show_ads = show_ad;
            // Stored so that onResume, the close button and onBackPressed read the same flag later
            // through sharedPreference.
            sharedPreference.putInt(getApplicationContext(), "Noti_add", show_ads);
            str_title = title;
            // Rewards a click id only once: if noti_read has no row for it, 25 points go into
            // noti_read and total_points; for example, opening id 7 twice adds 25 the first time
            // and nothing the second, because the second query finds the row.
            if (show_ad == 1) {
                Cursor cursor = myDB.rawQuery("SELECT * FROM noti_read WHERE clickid='" + idd + "'", null);
                if (cursor.getCount() == 0) {
                    myDB.execSQL("INSERT INTO noti_read (date,points,clickid) values ('" + MainActivity.getDate() + "','25','" + idd + "');");
                    myDB.execSQL("INSERT INTO total_points (date,points) values ('" + MainActivity.getDate() + "','25');");
                }
            }

        }
        System.out.println("notifi-----dgdgdg" + show_id);

        // Marks the shown notification closed by its id, whether or not extras were present.
        myDB.execSQL("update noti_cal set isclose='1' where id='" + show_id + "'");

        // Returning true consumes the long press, so the WebView shows no selection or context
        // menu.
        content_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        TextView tv_sticky = (TextView) findViewById(R.id.sticky);
        RelativeLayout rl_sticky = (RelativeLayout) findViewById(R.id.sticky_lay);
        tv_sticky.setText(str_title);

        // The sticky title bar takes its colour from the stored "color" preference.
        rl_sticky.setBackgroundColor(Color.parseColor(mPreferences.getString("color", "")));

        content_view.getSettings().setJavaScriptEnabled(true);
        // Wraps the message in a page with 20px body and table text and a font face loaded from
        // the asset baamini.ttf; the leading line breaks push the text down.
        String htmlData = "" +
                "<!DOCTYPE html> " +
                "<html><head><style> " +
                "body { font-size:20px; } " +
                "table { font-size:20px; <font face='bamini' > }" +
                "</style><style>" +
                " @font-face { font-family:'bamini'; src: url('file:///android_asset/baamini.ttf') }" +
                " </style> </head> <body ><br><br><br>" + message + "</body></html>";


        // a message starting with "http" is opened as a page, anything else is rendered as HTML
        if (message != null) {
            if (message.length() > 4) {

                if (message.substring(0, 4).equals("http")) {
                    content_view.loadUrl(message);
                } else {
                    content_view.loadDataWithBaseURL("", htmlData, "text/html", "utf-8", null);

                }
            } else {
                content_view.loadDataWithBaseURL("", htmlData, "text/html", "utf-8", null);

            }
        } else {
            content_view.loadDataWithBaseURL("", htmlData, "text/html", "utf-8", null);

        }
        // Every link the user follows is handed to an outside app through a browsable VIEW intent
        // instead of loading inside this WebView.
        content_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(url));
                startActivity(i);
                // Returning true tells the WebView not to load the URL itself.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    // Any exception while creating or showing the progress dialog is swallowed, so
                    // page loading goes on regardless.
                    Utility.mProgress(ST_Activity.this, "Loading ", true).show();
                } catch (Exception e) {
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Dismissal errors are ignored as well, for example when no dialog was shown.
                    Utility.mProgress.dismiss();

                } catch (Exception e) {
                }
                super.onPageFinished(view, url);
            }

            // Load errors are not reported to the user.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }

        });
        FloatingActionButton fb = (FloatingActionButton) findViewById(R.id.btn_close);
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Three exit paths: "notification" just finishes; a stored Noti_add of 1 returns
                // to MainActivity; anything else finishes. In each, a "remo" value of "okremove"
                // skips the interstitial.
                if (gotoscreen.equals("notification")) {

                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        finish();
                    } else {
                        if ((interstitialAd_noti.isLoaded())) {
                            interstitialAd_noti.show();
                            // The listener is attached after show(), and the real exit happens in
                            // onAdClosed so the ad is not cut off.
                            interstitialAd_noti.setAdListener(new AdListener() {
                                                                  public void onAdClosed() {
                                                                      finish();
                                                                  }
                                                              }
                            );
                        } else {
                            finish();
                        }
                    }

                } else if (sharedPreference.getInt(ST_Activity.this, "Noti_add") == 1) {
                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        // Resets the flag before going back, so later screens no longer treat this
                        // visit as started with Noti_add 1.
                        sharedPreference.putInt(getApplicationContext(), "Noti_add", 0);
                        Intent intent2 = new Intent(ST_Activity.this, MainActivity.class);
                        // finish only schedules the close, so the following startActivity still
                        // runs and MainActivity opens in its place.
                        finish();
                        startActivity(intent2);
                    } else {
                        if ((interstitialAd_noti.isLoaded())) {
                            interstitialAd_noti.show();
                            interstitialAd_noti.setAdListener(new AdListener() {
                                                                  public void onAdClosed() {
                                                                      Intent intent2 = new Intent(ST_Activity.this, MainActivity.class);
                                                                      finish();
                                                                      startActivity(intent2);
                                                                  }
                                                              }
                            );
                        } else {
                            // Same reset as the no-ad path above, used when the interstitial has
                            // not loaded.
                            sharedPreference.putInt(getApplicationContext(), "Noti_add", 0);
                            Intent intent2 = new Intent(ST_Activity.this, MainActivity.class);
                            finish();
                            startActivity(intent2);
                        }
                    }
                } else {


                    if (mPreferences.getString("remo", "").equals("okremove")) {
                        finish();
                    } else {
                        if ((interstitialAd_noti.isLoaded())) {
                            interstitialAd_noti.show();
                            interstitialAd_noti.setAdListener(new AdListener() {
                                                                  public void onAdClosed() {
                                                                      finish();
                                                                  }
                                                              }
                            );
                        } else {
                            finish();
                        }
                    }

                }

            }
        });

        FloatingActionButton fb1 = (FloatingActionButton) findViewById(R.id.fab_share);
        fb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Strips HTML tags so plain text is shared; a null message becomes an empty
                // string.
                final String finalResult = Html.fromHtml(message != null ? message : "").toString();

                final Dialog share_dialog = new Dialog(ST_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                share_dialog.setContentView(R.layout.gk_share_dialog);
                ListView list_share = (ListView) share_dialog.findViewById(R.id.share_list);

                // Queried fresh on each press, so apps installed meanwhile show up.
                listApp = showAllShareApp();
                // queryIntentActivities gives an empty list when nothing matches, and the dialog
                // then opens with an empty list.
                if (listApp != null) {
                    list_share.setAdapter(new ST_Activity.MyAdapter());
                    list_share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position indexes listApp, the same list the adapter draws, so the
                            // tapped row and the shared app match.
                            share(listApp.get(position), finalResult);
                            share_dialog.dismiss();
                        }
                    });
                }
                share_dialog.show();


            }
        });

    }


    /**
     * Sends to the exact activity from the ResolveInfo. For the first package name compared, the
     * text goes inside a send URI and the action ends as VIEW, because the second setAction
     * replaces SEND; every other app gets a SEND intent with the text in EXTRA_TEXT.
     */
    private void share(ResolveInfo info, String finalResult) {

        if (info.activityInfo.packageName.equals("com.whatsapp")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, str_title);
            // Add data to the intent, the receiving app will decide what to do with it.
            Uri u = Uri.parse("whatsapp://send?text=Share Via English Grammar . Download this app http://share.example/app\n\n" + finalResult + " \n\nHi! English Grammar is one of the best app to learn and test your grammar ability. Download this app   http://share.example/app");
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(u);
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, str_title);
            intent.putExtra(Intent.EXTRA_TEXT, "Share Via English Grammar . Download this app http://share.example/app\n\n" + finalResult + " \n\nHi! English Grammar is one of the best app to learn and test your grammar ability. Download this app   http://share.example/app");
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            // setType does not clear the component set above, so the explicit target stays.
            intent.setType("text/*");
            startActivity(intent);
        }

    }


    @Override
    public void onBackPressed() {
        // The superclass handler runs first, then the same three-way exit rule as the close
        // button.
        super.onBackPressed();

        if (gotoscreen.equals("notification")) {

            if (mPreferences.getString("remo", "").equals("okremove")) {
                finish();
            } else {
                if ((interstitialAd_noti.isLoaded())) {
                    interstitialAd_noti.show();
                    interstitialAd_noti.setAdListener(new AdListener() {
                                                          public void onAdClosed() {
                                                              finish();
                                                          }
                                                      }
                    );
                } else {
                    finish();
                }
            }

        } else if (sharedPreference.getInt(ST_Activity.this, "Noti_add") == 1) {
            if (mPreferences.getString("remo", "").equals("okremove")) {
                // Clears the stored flag before returning, as in the close button's path.
                sharedPreference.putInt(getApplicationContext(), "Noti_add", 0);
                Intent intent2 = new Intent(ST_Activity.this, MainActivity.class);
                finish();
                startActivity(intent2);
            } else {
                if ((interstitialAd_noti.isLoaded())) {
                    interstitialAd_noti.show();
                    // The jump back to MainActivity waits until the user closes the ad.
                    interstitialAd_noti.setAdListener(new AdListener() {
                                                          public void onAdClosed() {
                                                              Intent intent2 = new Intent(ST_Activity.this, MainActivity.class);
                                                              finish();
                                                              startActivity(intent2);
                                                          }
                                                      }
                    );
                } else {
                    // Fallback when no interstitial is ready: reset the flag and go back straight
                    // away.
                    sharedPreference.putInt(getApplicationContext(), "Noti_add", 0);
                    Intent intent2 = new Intent(ST_Activity.this, MainActivity.class);
                    finish();
                    startActivity(intent2);
                }
            }
        } else {

            if (mPreferences.getString("remo", "").equals("okremove")) {
                finish();
            } else {
                if ((interstitialAd_noti.isLoaded())) {
                    interstitialAd_noti.show();
                    interstitialAd_noti.setAdListener(new AdListener() {
                                                          public void onAdClosed() {
                                                              finish();
                                                          }
                                                      }
                    );
                } else {
                    finish();
                }
            }

        }
    }


    /**
     * Caches a row's three views in its tag so recycled rows skip findViewById.
     */
    public static class ViewHolder {


        public ImageView ivLogo;
        public TextView tvAppName;
        public TextView tvPackageName;
    }


    /**
     * Adapter over listApp for the share dialog; each row shows an app's icon, label and package
     * name.
     */
    class MyAdapter extends BaseAdapter {
        PackageManager pm = getPackageManager();

        @Override
        public int getCount() {
            // Reads the field on every call, so the adapter always reflects the most recent query.
            return listApp.size();
        }

        @Override
        public Object getItem(int position) {
            return listApp.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler uses the position, not the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView;
            // A new holder is built on every call but replaced by the tagged one when a row is
            // recycled.
            ViewHolder viewHolder = new ViewHolder();
            if (convertView == null) {

                LayoutInflater inflater = LayoutInflater.from(ST_Activity.this);
                rowView = inflater.inflate(R.layout.gk_layout_share_app, parent, false);

                viewHolder.ivLogo = (ImageView) rowView.findViewById(R.id.iv_logo);
                viewHolder.tvAppName = (TextView) rowView.findViewById(R.id.tv_app_name);
                viewHolder.tvPackageName = (TextView) rowView.findViewById(R.id.tv_app_package_name);
                rowView.setTag(viewHolder);
            } else {
                rowView = convertView;

                viewHolder = (ViewHolder) rowView.getTag();
            }

            ResolveInfo info = listApp.get(position);


            // Icon and label are loaded from the PackageManager on each bind, with no caching.
            viewHolder.ivLogo.setImageDrawable(info.loadIcon(pm));
            viewHolder.tvAppName.setText(info.loadLabel(pm));
            viewHolder.tvPackageName.setText(info.activityInfo.packageName);

            return rowView;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A banner is loaded on every resume unless "remo" is "okremove": through adds when the
        // stored flag is 1, otherwise through MainActivity's shared loader.
        if (sharedPreference.getInt(ST_Activity.this, "Noti_add") == 1) {
            if (mPreferences.getString("remo", "").equals("okremove")) {

            } else {
                adds(addview);

            }
        } else {
            if (mPreferences.getString("remo", "").equals("okremove")) {

            } else {
                MainActivity.load_addFromMain1(addview);

            }
        }
    }


    /**
     * True only when an active network exists and reports itself connected; no network gives
     * false, not an exception.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Builds day/month/year with no zero padding; Calendar.MONTH counts from 0, so day 5 with
     * MONTH 2 gives "5/3/" followed by the year.
     */
    public String get_curday() {
        Calendar c = Calendar.getInstance();
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        return mDay + "/" + (mMonth + 1) + "/" + mYear;
    }

    /**
     * Builds a new smart banner for the given container on each call.
     */
    public void adds(final LinearLayout addview) {
        final AdView mAdView = new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView.setAdSize(AdSize.SMART_BANNER);
        try {
            // Clearing first keeps repeated onResume calls from stacking banners; a failure here
            // is only logged.
            addview.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        addview.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // The container becomes visible only after an ad arrives.
                addview.setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Returns every activity that handles a SEND intent of type text/plain.
     */
    private List<ResolveInfo> showAllShareApp() {
        List<ResolveInfo> appList;
        appList = new ArrayList<>();

        Intent item_intent_views = new Intent(Intent.ACTION_SEND, null);


        // Extras play no part in intent matching; only action and type decide which apps are
        // listed.
        item_intent_views.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");

        item_intent_views.setType("text/plain");
        // list the apps that can receive shared plain text
        appList = getPackageManager().queryIntentActivities(item_intent_views, 0);
        return appList;
    }

    /**
     * Draws text in bold at the given size and colour onto a bitmap cut exactly to the text.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);

        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));

        // Placing the baseline at minus the ascent puts the top of the tallest glyphs at y 0; for
        // example ascent -15 and descent 4 give baseline 15 and height 19.
        float baseline = -paint.ascent(); // ascent() is negative
        // The cast truncates toward zero, so a measured width of 120.7 gives a 120-pixel-wide
        // bitmap.
        int textWidth = (int) (paint.measureText(text) + 0.0f); // round
        int textHeight = (int) (baseline + paint.descent() + 0.0f);


        // An empty string measures 0 wide, and createBitmap throws IllegalArgumentException for a
        // zero width.
        Bitmap image = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        canvas.drawText(text, 0, baseline, paint);

        return image;
    }

}
