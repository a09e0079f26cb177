/*
 * Shows one story from the local database in a WebView, with a banner ad and a share button.
 * onCreate reads an id and a table name from the launching intent, queries the row whose SNo is
 * that id plus one, and renders its EnglishStory column as HTML. The same text, placed between two
 * copies of a fixed invitation message, is what sharing sends. The share dialog lists the
 * activities that accept plain-text ACTION_SEND through ShareAppAdapter, and a tap passes the text
 * to shareToApp. Static fields hold a timer, preferences and an interstitial ad that
 * releaseResources tears down on pause and before the dialog opens.
 */
package com.brinoria.bestenglishgrammar.Stories;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import android.support.design.widget.FloatingActionButton;
import com.brinoria.bestenglishgrammar.Utility;
import com.brinoria.bestenglishgrammar.MainActivity;
import com.brinoria.bestenglishgrammar.ST_Activity;
import com.brinoria.bestenglishgrammar.SharedPreference;
import com.brinoria.bestenglishgrammar.R;
import com.brinoria.bestenglishgrammar.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class Show_story extends AppCompatActivity {
    FloatingActionButton shareButton;
    WebView webView;
    DataBaseHelper dbHelper;
    /**
     * Refilled by queryShareApps on each share tap; the adapter and the item click both index it
     * by position, so list rows and entries line up.
     */
    List<ResolveInfo> shareApps;
    private SharedPreference prefs = new SharedPreference();
    /**
     * These static fields are shared by all instances, which lets the static releaseResources
     * reach them without an activity.
     */
    public static CountDownTimer countDownTimer;
    public static SharedPreferences prefs1;
    public static com.facebook.ads.InterstitialAd interstitialAd;
    LinearLayout adsLayout;
    String storyText;
    int storyId;
    /**
     * Defaults to an empty string so the equals check in onCreate has a value when the intent
     * carries no extras.
     */
    String storyType = "";
    TextView titleView;

    private void shareToApp(ResolveInfo appInfo, String shareText) {
        // For this one package the intent ends as ACTION_VIEW on a send URI that carries the text
        // as its query, restricted to that package.
        if (appInfo.activityInfo.packageName.equals("com.whatsapp")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/*");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "English Grammar");
            Uri uri = Uri.parse("whatsapp://send?text=" + shareText);
            sendIntent.setAction(Intent.ACTION_VIEW);
            sendIntent.setData(uri);
            sendIntent.setPackage("com.whatsapp");
            startActivity(sendIntent);
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "English Grammar");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            // Other apps get an explicit component taken from the ResolveInfo, so the chosen
            // activity opens directly with the text in EXTRA_TEXT.
            sendIntent.setComponent(new ComponentName(appInfo.activityInfo.packageName, appInfo.activityInfo.name));
            sendIntent.setType("text/*");
            startActivity(sendIntent);
        }
    }

    /**
     * Each resource is checked for null first, so this can run when any of them was never created.
     */
    public static void releaseResources() {
        if (Utility.mProgress != null)
            Utility.mProgress.dismiss();
        if (countDownTimer != null)
            countDownTimer.cancel();

        if (interstitialAd != null) {
            interstitialAd.destroy();
            System.out.println("load en destroy");
        }

    }

    /**
     * Asks PackageManager for the activities that resolve a plain-text ACTION_SEND; extras play no
     * part in resolution, and the empty list is replaced by the query result.
     */
    private List<ResolveInfo> queryShareApps() {
        Intent sendIntent;
        List<ResolveInfo> resInfo = new ArrayList<>();
        sendIntent = new Intent("android.intent.action.SEND", null);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        sendIntent.setType("text/plain");
        PackageManager pm = getApplicationContext().getPackageManager();
        resInfo = pm.queryIntentActivities(sendIntent, 0);
        return resInfo;
    }
    public void showBannerAd(final LinearLayout adContainer) {
        // The placement id comes from a string resource; the view is added to the container before
        // loading.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getString(R.string.LearnMore_Banner), AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                System.out.println("#########################adError" + adError.getErrorCode());
            }

            // The container is made visible only here, so a failed load only logs the error code.
            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                adContainer.setVisibility(View.VISIBLE);
                System.out.println("#########################ADs_Loded");

            }

            @Override
            public void onAdClicked(Ad ad) {

            }


            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback


            }

        });

        // Request an ad
        adView.loadAd();
    }
    /**
     * The View parameter gives this the shape of a click handler; it just finishes the activity.
     */
    public void exit(View view) {
        finish();

    }

    /**
     * Quotes an SQL identifier: wraps it in double quotes and doubles any inner quote, so
     * Conversation becomes "Conversation" and a"b becomes "a""b".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_story);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dbHelper = new DataBaseHelper(this);
        shareButton = (FloatingActionButton) findViewById(R.id.share);
        prefs1 = getSharedPreferences("", MODE_PRIVATE);
        adsLayout =  (LinearLayout) findViewById(R.id.ads_lay);
        titleView = (TextView) findViewById(R.id.learnpager_tool_text);
        // Ads are hidden when the stored "remo" value equals "okremove" or no network is
        // available; otherwise a banner is requested.
        if (prefs1.getString("remo", "").equals("okremove") || !MainActivity.isNetworkAvailable1(this)) {
            adsLayout.setVisibility(View.GONE);
        } else {
            showBannerAd(adsLayout);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent.
            storyId = extras.getInt("id");
            storyType=extras.getString("type");
        }
        if (storyType.equals("Conversation")) {
            titleView.setText("Conversation");
        }
        System.out.println("#############################idddd"+storyId);
        // The table name comes from the intent, so it is quoted as an identifier. The
        // pre-increment changes the field itself: id 0 queries SNo '1' and storyId stays 1
        // afterward.
        Cursor cursor = dbHelper.query("select * from " + quoteIdentifier(storyType) + " where SNo='" + ++storyId + "'");
        cursor.moveToFirst();
        // When no row matches, storyText keeps its earlier value, null on a fresh activity.
        if (cursor.getCount() != 0) {
            storyText = cursor.getString(cursor.getColumnIndex("EnglishStory"));
        }
        // The story plus a line break is both the HTML the WebView shows and the body that sharing
        // embeds.
        final String shareText = storyText + "<br>";
        final String data = shareText;
        adsLayout = (LinearLayout)findViewById(R.id.ads_lay);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tears down the timer, progress dialog and interstitial before the share dialog
                // takes over.
                releaseResources();
                final Dialog dialog = new Dialog(Show_story.this,
                        android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.gk_share_dialog);
                final ListView listView = dialog.findViewById(R.id.share_list);
                // Queried again on every tap, so the list reflects the apps installed at that
                // moment.
                shareApps = queryShareApps();
                if (shareApps != null) {
                    ShareAppAdapter adapter = new ShareAppAdapter();
                    listView.setAdapter(adapter);
                    String data1="Hi! English Grammar Learning Free Offline is one of the best app to learn and test your grammar ability. Click the link to download at:https://app.example/download";
                    // fromHtml turns the HTML into plain styled text, so the shared message
                    // carries no raw tags; the story sits between two copies of the invitation.
                    final String shareText = Html.fromHtml(data1+data+data1).toString();

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int pos, long arg3) {
                            // pos indexes shareApps directly because the adapter draws its rows
                            // from that list.
                            ResolveInfo launchable = shareApps.get(pos);
                            shareToApp(launchable,shareText );
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
            }
        });

        webView = (WebView) findViewById(R.id.webview_load_data);
        // Returning true consumes the long press, so the WebView's default long-press handling
        // never starts.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override

            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
      // The story is passed as inline HTML in UTF-8, with an empty base URL and no history URL.
      webView.loadDataWithBaseURL("", shareText, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        // Cancels the static timer; onPause has normally done this already through
        // releaseResources.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("################################on pause");
        // Runs on every pause, so the timer, progress dialog and interstitial never outlive the
        // visible screen.
        releaseResources();
    }

    /**
     * Reads the outer shareApps field rather than a copy, so it must be created only after that
     * field is set.
     */
    class ShareAppAdapter extends BaseAdapter {

        private PackageManager packageManager = null;

        public ShareAppAdapter() {
            packageManager = getApplicationContext().getPackageManager();
        }

        @Override
        public int getCount() {
            return shareApps.size();
        }

        @Override
        public Object getItem(int position) {
            return shareApps.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are constant; the click handler uses the position alone.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ST_Activity.ViewHolder viewHolder;

            // A new row inflates the layout and caches its child views in a holder stored as the
            // tag, so recycled rows skip the findViewById lookups.
            if (convertView == null) {
                viewHolder = new ST_Activity.ViewHolder();
                convertView = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.gk_layout_share_app, parent, false);
                viewHolder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
                viewHolder.tvAppName = (TextView) convertView.findViewById(R.id.tv_app_name);
                viewHolder.tvPackageName = (TextView) convertView.findViewById(R.id.tv_app_package_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ST_Activity.ViewHolder) convertView.getTag();
            }
            ResolveInfo applicationInfo = (ResolveInfo) getItem(position);

            // Icon and label are loaded through PackageManager each time a row is bound.
            viewHolder.ivLogo.setImageDrawable(applicationInfo.loadIcon(packageManager));
            viewHolder.tvAppName.setText(applicationInfo.loadLabel(packageManager));
            viewHolder.tvPackageName.setText(applicationInfo.activityInfo.packageName);

            return convertView;
        }
    }
}
