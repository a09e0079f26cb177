/*
 * Shows a fixed study-plan table inside a full-screen screen whose title bar is tinted with a
 * color read from shared preferences. onCreate sets up the layout and back button, makes sure the
 * bundled database exists and is open, then loads a hard-coded HTML table into a WebView. onResume
 * runs each time the screen comes to the front: it either hides the ad container or hands it to
 * MainActivity.load_addFromMain1, depending on a stored flag. Leaving the screen, whether by the
 * on-screen back text or the hardware back key, goes through onBackPressed, so both exits finish
 * the activity with the same slide animation.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

/**
 * A single screen with no fragments; every view it touches must exist in
 * R.layout.fragment_main_dummy, or findViewById returns null and the next call on that view
 * throws.
 */
public class stadyplan extends Activity{

    private CoordinatorLayout mCoordinator;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * Full HTML page built in onCreate and then only read by the WebView load at the end of that
     * method.
     */
    String htmltext;
    /**
     * Preferences read in two places: the title-bar color in onCreate and the "remo" flag in
     * onResume. onResume depends on onCreate having assigned this field first.
     */
    SharedPreferences mPreferences;
    /**
     * Helper created per screen in onCreate; its create and open calls must both succeed before
     * the HTML is shown.
     */
    DataBaseHelper myDbHelper;
	SQLiteDatabase db;

	/**
	 * Order matters here: the window flag is set before setContentView, the views are looked up
	 * after it, and the WebView is loaded last, once the database steps have passed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Hides the status bar for this window; it is set before the content view is inflated.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.fragment_main_dummy);
		
			mPreferences = getSharedPreferences("", Context.MODE_PRIVATE);
			mPreferences = getSharedPreferences("", Context.MODE_PRIVATE);
			TextView tit=(TextView)findViewById(R.id.tit);
			TextView txt_back=(TextView)findViewById(R.id.txt_back);
			tit.setText("Study Plan");


			// The title-bar back text goes through onBackPressed, so it uses the same
			// finish-and-slide exit as the hardware back key.
			txt_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();

				}
			});

			RelativeLayout relay_tit=(RelativeLayout) findViewById(R.id.relay_tit);
			// The stored "color" value must be a string Color.parseColor accepts, such as
			// "#RRGGBB" or a named color. If it is not, parseColor throws IllegalArgumentException
			// and onCreate fails. The empty-string concatenation only turns the value into a
			// String.
			relay_tit.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color","")));

		// Both database steps run on the main thread each time this screen is created.
		myDbHelper = new DataBaseHelper(this);
		 try {
			      // An IOException here becomes an unchecked Error, so the activity cannot start
			      // without the database being created.
			      myDbHelper.createDataBase();
			      System.out.println("createDataBase") ;
				    }  catch (IOException ioe)  {
				    	System.out.println(ioe+"Unable to create database") ;
			          throw new Error("Unable to create database");
			    }
				 // A SQLException from opening is rethrown unchanged, so it also stops onCreate
				 // before the WebView is loaded.
				 try {
			        myDbHelper.openDataBase();
			        System.out.println("openDataBase") ;
				          }catch(SQLException sqle){
			        throw sqle;
				          }



			

			               // All figures are typed in by hand, and nothing computes them. Each of
			               // the 59 topic rows has S = 5, so the S total is 59 × 5 = 295. Ten rows
			               // have P/T/OT = 0, Verb has 20, and the other 48 have 10, giving 48 ×
			               // 10 + 20 = 500 per column. The grand total is 295 + 500 + 500 + 500 =
			               // 1795 minutes, and 1795 / 60 ≈ 29.9167 hours, rounded to 30 days at an
			               // hour a day or 60 days at 30 minutes. Any change to a row means
			               // updating these totals by hand.
			               htmltext=" <!DOCTYPE html> <html> <head> <link rel='stylesheet' type='text/css' href='screen1.css' media='screen' title='screen' /> <style> table, th, td { border: 1px solid green; } th{ background-color:orange; } </style> </head> <body>"

+" <h1 align='center' style='color:blue'> Study Plan(in Mins) </h1>"

+" <h2 align='center' style='color:red'> S-Study, P-Practice, T-Test OT-Online Test </h2> <table align='center' border='0' cellpadding='2' cellspacing='2' id='dataTable' > <tr><th align='center'> Topics </th><th align='center'> S </th><th align='center'> P </th><th align='center'> T </th><th align='center'> OT </th></tr> <tr><td style='background-color:#A9FFFF'> 1.Parts of Speech </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr> <tr><td style='background-color:#FFC266'> a.Noun </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr> <tr><td style='background-color:#D1A3FF'> 1.Common </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"

+" <tr><td style='background-color:#D1A3FF'> 2.Proper </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"

+" <tr><td style='background-color:#D1A3FF'> 3.Abstract </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"

+" <tr><td style='background-color:#D1A3FF'> 4.Collective </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"

+" <tr><td style='background-color:#D1A3FF'> 5.Compound </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"

+" <tr><td style='background-color:#D1A3FF'> 6.Countable </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"

+" <tr><td style='background-color:#FFC266'> b.Pronoun </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr> <tr><td style='background-color:#D1A3FF'> 1.Personal Pronoun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 2.Demonstrative Pronoun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 3.Interrogative Pronoun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 4.Relative Pronoun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 5.Indefinite Pronoun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 6.Reflexive Pronoun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 7.Intensive Pronoun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr> <tr><td style='background-color:#FFC266'> c.Adjective </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr> <tr><td style='background-color:#D1A3FF'> 1.Possessive </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 2.Interrogative </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 3.Demonstrative </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 4.Numeral </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 5.Descriptive </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> d.Verb </td><td align='center'> 5 </td><td align='center'> 20 </td><td align='center'> 20 </td><td align='center'> 20 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> e.Adverb </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>"

                  +" <tr><td style='background-color:#D1A3FF'> 1.Adverb of Manner </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 2.Adverb of Place </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 3.Adverb of Time </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 4.Adverb of Frequency </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 5.Adverb of Degree </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> f.Preposition </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> g.Conjunction </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 1.Coordinate </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#D1A3FF'> 2.Subordinate </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> h.Interjection </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#A9FFFF'> 2.Articles </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#A9FFFF'> 3.Active and Passive Voice </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#A9FFFF'> 4.Infinitive and Gerund </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#A9FFFF'> 5.Participle </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> a.Present </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> b.Past </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> c.Perfect </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#A9FFFF'> 6.Sentences </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#A9FFFF'> 7.Tenses </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> a.Present </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> b.Past </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> c.Future </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#A9FFFF'> 8.Phrases </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> a.Noun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> b.Adjective </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> c.Adverb </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> d.Prepositional </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> e.Verb </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> f.Infinitive </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> g.Gerund </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> h.Participle </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#A9FFFF'> 9.Clauses </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> a.Adverb </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> b.Adjective </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr>"
                  +" <tr><td style='background-color:#FFC266'> c.Noun </td><td align='center'> 5 </td><td align='center'> 10 </td><td align='center'> 10 </td><td align='center'> 10 </td></tr> <tr><td align='center'> Total Mins </td><td align='center'> 295 </td><td align='center'> 500 </td><td align='center'> 500 </td><td align='center'> 500 </td></tr>"

+" </table> <h1 align='center' style='color:blue'> Total Study Plan </h1> <table align='center' border='0' cellpadding='2' cellspacing='2' > <tr style='background-color:orange'><td > Total Mins </td><td align='center'> 1795 </td></tr> <tr style='background-color:orange'><td > Total Hours </td><td align='center'> 29.91666667 </td></tr>"
                 +" <tr style='background-color:orange'><td > If Daily One Hour Means </td><td align='center'> 30 Days </td></tr>"
                  +" <tr style='background-color:orange'><td > If Daily 30 Mins Means </td><td align='center'> 60 Days </td></tr>"
+" </table> </body> </html>";

    // The WebView must be the one declared in the same layout as the other views; it is looked up
    // only after htmltext is fully built.
    WebView wv = (WebView) findViewById(R.id.webView1);
    wv.loadDataWithBaseURL("file:///android_asset/", htmltext, "text/html", "utf-8", null);


  
}
/**
 * Ends the screen without calling super.onBackPressed. overridePendingTransition must come right
 * after finish so the slide-right animation replaces the default exit transition.
 */
@Override
public  void onBackPressed(){
	finish(); overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
}

	/**
	 * Runs on first show and again whenever the user returns, so the ad-area decision is checked
	 * again each time rather than fixed at creation.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Declared final and looked up on every resume. If the layout has no linearadd view, both
		// branches below fail with a NullPointerException.
		final LinearLayout linearadd = (LinearLayout)findViewById(R.id.linearadd);
		// The default "" means a missing key never yields null, so equals is always safe to call.
		// Only the exact value "okremove" hides the container; any other value, or no value, takes
		// the else branch.
		if(mPreferences.getString("remo", "").equals("okremove")){

			// GONE rather than INVISIBLE, so the container also stops taking up layout space.
			linearadd.setVisibility(View.GONE);

		}else {

			// The container is passed to a static method on MainActivity, which therefore must be
			// usable even when MainActivity is not the screen in front.
			MainActivity.load_addFromMain1(linearadd);

		}




	}
	   
	     /**
	      * Only forwards to the superclass. This screen saves nothing on pause, and the database
	      * helper is not closed here.
	      */
	     @Override
	     public void onPause() {
	          super.onPause();

	     }
	      
	    /**
	     * Back is handled here and not passed to super.onKeyDown, so onBackPressed runs from this
	     * method and the screen exits with the same animation as the title-bar back text.
	     */
	    @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if(keyCode == KeyEvent.KEYCODE_BACK) {
		           
		            onBackPressed();
		            // Returns false after finishing. The activity is already ending through
		            // onBackPressed, so the return value does not undo the exit.
		            return false;
		        }
		        else if(keyCode == KeyEvent.KEYCODE_MENU) {
		        	// Returning true consumes the menu key, so pressing it does nothing on this
		        	// screen.
		        	return true;
		        	
		        }
		        else if(keyCode == KeyEvent.KEYCODE_HOME) {
		        	
		        	// Returns false without calling super, so this key code is left unhandled
		        	// here.
		        	return false;
		        }
		        else{
		           
		        	 // Every other key gets the normal Activity handling, for example volume keys.
		        	 return super.onKeyDown(keyCode, event);
		
		        }
		}
}
