/*
 * Shows phrases or idioms read from a database table named by the "cate" extra, with a banner ad
 * unless a stored flag says ads were removed. onCreate checks the "remo" preference, fills three
 * parallel arrays of word, meaning and sentence from the table's rows, and passes them with the
 * category to PhraseAdapter for the ListView. The static adTimer, interstitialAd and prefs fields
 * are shared across instances; destroyAds runs on every pause and onDestroy cancels the timer
 * again. onResume reports the screen to Firebase Analytics.
 */
package com.brinoria.bestenglishgrammar.phrshesandidioms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brinoria.bestenglishgrammar.R;
import com.brinoria.bestenglishgrammar.SharedPreference;
import com.brinoria.bestenglishgrammar.Utility;
import com.brinoria.bestenglishgrammar.DataBaseHelper;

public class Thired_ extends Activity {

    LinearLayout topLayout = null;
    String word;
    TextView titleText,backButton;
    /**
     * Static and never assigned in this class; it is only cancelled here when set.
     */
    public static CountDownTimer adTimer;
    public static SharedPreferences prefs;
    DataBaseHelper dbHelper;
    ListView listView;
    String category;
    String words[];
    String meanings[];
    String sentences[];
    private FirebaseAnalytics analytics;

    public static InterstitialAd interstitialAd = null;
    LinearLayout adLayout;

    SharedPreference pref = new SharedPreference();

    /**
     * Static so it needs no instance; each step checks for null first, so a call when nothing was
     * created does nothing.
     */
    public static void destroyAds() {
        ProgressDialog progressDialog = Utility.mProgress;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (adTimer != null) {
            adTimer.cancel();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
            System.out.println("load en destroy");
        }
    }

    /**
     * The banner is added before loading, but the layout is only made visible in onAdLoaded; on an
     * error only the code is printed.
     */
    public void addBannerAd(final LinearLayout layout) {
        final AdView adView = new AdView(this, getString(R.string.LearnMore_Banner), AdSize.BANNER_HEIGHT_50);
        layout.addView(adView);
        
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                //Ads Not Loaded
                System.out.println("#########################adError" + adError.getErrorCode());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                layout.setVisibility(View.VISIBLE);
                System.out.println("#########################ADs_Loded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
    }


    /**
     * super.onBackPressed already finishes the activity; the transition call afterwards replaces
     * the default exit animation with a slide to the right.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dic_defination);

        dbHelper = new DataBaseHelper(this);

        // The "remo" key read just below lives in this preferences file, kept in the static prefs
        // field.
        prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreference pref = new SharedPreference();
        adLayout = (LinearLayout) findViewById(R.id.add);

        // The banner is added unless ads have been removed.
        if (prefs.getString("remo", "").equals("okremove")) {
            adLayout.setVisibility(View.GONE);
        } else {
            addBannerAd(adLayout);
        }
        LinearLayout adLayout=findViewById(R.id.add);
        listView = (ListView) findViewById(R.id.ppp_iii);
        backButton=findViewById(R.id.txt_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Must follow finish() to take effect, matching the back-key animation.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        titleText = (TextView) findViewById(R.id.tit);
        TextView shareText = (TextView) findViewById(R.id.txt_share);
        topLayout = (LinearLayout) findViewById(R.id.top);
        topLayout.setVisibility(View.GONE);


        pref.getString(this, "pur_ads").equals("yes");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            category = bundle.getString("cate");
            word = bundle.getString("word");
            bundle.getString("word1");
            System.out.println("****** " + word);
        }
        // Any category other than "idioms" is titled Phrases.
        if (category.equals("idioms")) {
            titleText.setText("Idioms");
        } else {
            titleText.setText("Phrases");
        }
        // Each category is its own table with Idioms, EnglishMeaning and EnglishSentence columns.
        Cursor cursor = dbHelper.getCursor("select * from '" + category + "'");
        // With no rows the three arrays stay null and PhraseAdapter receives nulls.
        if (cursor.getCount() != 0) {
            words = new String[cursor.getCount()];
            meanings = new String[cursor.getCount()];
            sentences = new String[cursor.getCount()];
            cursor.moveToFirst();

            // Row i fills index i of all three arrays, keeping them aligned: row 0 gives words[0],
            // meanings[0] and sentences[0].
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                words[i] = cursor.getString(cursor.getColumnIndex("Idioms"));
                meanings[i] = cursor.getString(cursor.getColumnIndex("EnglishMeaning"));
                sentences[i] = cursor.getString(cursor.getColumnIndex("EnglishSentence"));
            }
        }
        PhraseAdapter mAdapter = new PhraseAdapter(this, words, meanings, sentences, category);

        // A null divider removes the separator lines between list items.
        listView.setDivider(null);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adTimer != null) {
            adTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ad cleanup runs on every pause, not only on exit, so even briefly leaving the screen
        // destroys the interstitial.
        destroyAds();
    }

    @Override
    protected void onResume() {
        analytics = FirebaseAnalytics.getInstance(this);
        // The screen name is fixed for both categories; passing null keeps the default screen
        // class.
        analytics.setCurrentScreen(Thired_.this, "Phrases/Idioms", null /* class override */);
        SharedPreference pref = new SharedPreference();
        super.onResume();
    }
}
