/*
 * Shows a screen of share buttons that send a share message through a chosen app and record a
 * reward for each launch. onCreate first makes sure the bundled database exists and is open
 * through DataBaseHelper, then calls shareApp to build the layout, open the private "myDB"
 * database and wire each button. The WhatsApp, Twitter, Gmail, Google Plus and Facebook share
 * listeners check connectivity with isNetworkAvailable and the target package with
 * appInstalledOrNot before sending an ACTION_SEND intent. The SMS listener skips both checks and
 * relies on catching a launch failure. Each listener that gets past startActivity writes one row
 * to app_share and one to total_points, each worth 25 points.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class ShareApp1 extends Activity {
	TextView txtTopicCommon;

	DataBaseHelper myDbHelper;
	/**
	 * Static, so one reference is shared across instances and replaced each time onCreate runs.
	 */
	public static SharedPreferences mPreferences;
	SQLiteDatabase myDB;
	ImageView txtBack, txtContinue;
	SharedPreferences gram;
	SharedPreferences.Editor edit1;
	Context con = this;
	String btn_str = "";
	SQLiteDatabase db;
	/**
	 * Key under which onSaveInstanceState stores the pending action's name.
	 */
	private final String PENDING_ACTION_BUNDLE_KEY = "com.facebook.samples.hellofacebook:PendingAction";
	public enum PendingAction { NONE, POST_PHOTO, POST_STATUS_UPDATE }
	private PendingAction pendingAction = PendingAction.NONE;
	
	String sendIdsCompul = "";
	String sendIdsInvite = "";
	String from1 = "";


 

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 			
		
		mPreferences = getSharedPreferences("", MODE_PRIVATE);
		// edit1 is created once here and reused for later edits of the "gram" file.
		gram = getSharedPreferences("gram", MODE_PRIVATE);edit1 = gram.edit();
		
		myDbHelper = new DataBaseHelper(this);
		// createDataBase must finish before openDataBase; an IOException becomes an unchecked
		// Error, so creating the activity fails instead of going on without data.
		try {
			myDbHelper.createDataBase();
			System.out.println("createDataBase");

		} catch (IOException ioe) {
			System.out.println(ioe + "Unable to create database");
			throw new Error("Unable to create database");
		}
		// Open the database
		try {
			myDbHelper.openDataBase();
			System.out.println("openDataBase");
		} catch (SQLException e) {
			// A failure to open is passed up unchanged, so shareApp never runs against a closed
			// helper.
			throw e;
		}
		// The UI is built only after the helper database is ready.
		shareApp();
    }
	
	
	
	
	public void shareApp() {		
		setContentView(R.layout.share);	
		// Writes go to the private "myDB" file, which is created if absent; app_share and
		// total_points must already exist in it, or execSQL throws.
		myDB = openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);	
		LinearLayout fbInvite = (LinearLayout)findViewById(R.id.btnfbinvite);//Invite-fb
		LinearLayout fbShare = (LinearLayout)findViewById(R.id.btnfbshare);//Share-fb
		LinearLayout btntwiter = (LinearLayout) findViewById(R.id.btntwiter);//tweet
		LinearLayout whatsapp = (LinearLayout) findViewById(R.id.btnwapp);//share-whatsapp
		LinearLayout gmail = (LinearLayout) findViewById(R.id.btngmail);//share-email
		LinearLayout btnsms = (LinearLayout)findViewById(R.id.btnsms);//sms
		LinearLayout gplus = (LinearLayout) findViewById(R.id.btngplus);
		
		whatsapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The install result is computed first, but the network message wins: offline with
				// the app missing shows "connect to the network".
				boolean installed = appInstalledOrNot("com.whatsapp");
				if (isNetworkAvailable()) {
					if (installed) {
						Intent sendIntent = new Intent(Intent.ACTION_SEND);
						sendIntent.setType("text/plain");
						sendIntent.setPackage("com.whatsapp");
						sendIntent.putExtra(Intent.EXTRA_TEXT, MainActivity.share_msg );
						// The package is set, so the chooser offers only that app's targets. The
						// inserts below run as soon as startActivity returns, before the user
						// sends anything, so cancelling still keeps the 25 points.
						startActivity(Intent.createChooser(sendIntent,"Share via"));
						// The date from MainActivity.getDate is inserted as a quoted literal; the
						// type column records which button was used.
						myDB.execSQL("INSERT INTO app_share (date,points,type) values ('"
								+ MainActivity.getDate() + "','25','whatsapp');");
						myDB.execSQL("INSERT INTO total_points (date,points) values ('"
								+ MainActivity.getDate() + "','25');");

					} else
						toast("Please install app");
				} else
					toast("Hey buddy, connect to the network");

			}
		});

		btntwiter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean installed = appInstalledOrNot("com.twitter.android");

				if (isNetworkAvailable()) {
					if (installed) {
						Intent sendIntent = new Intent(Intent.ACTION_SEND);
						sendIntent.setType("text/plain");
						sendIntent.setPackage("com.twitter.android");
						// Unlike the other targets, this one sends fixed text instead of
						// MainActivity.share_msg.
						sendIntent
								.putExtra(
										Intent.EXTRA_TEXT,
										"Hi!English Grammar is one of the best app to learn. To try");
						startActivity(Intent.createChooser(sendIntent,
								"Share via"));
						myDB.execSQL("INSERT INTO app_share (date,points,type) values ('"
								+ MainActivity.getDate() + "','25','twiter');");
						myDB.execSQL("INSERT INTO total_points (date,points) values ('"
								+ MainActivity.getDate() + "','25');");
					} else
						toast("Please install app");
				} else
					toast("Hey buddy, connect to the network");
			}
		});

		gmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean installed = appInstalledOrNot("com.google.android.gm");

				if (isNetworkAvailable()) {
					if (installed) {
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						i.setPackage("com.google.android.gm");
						i.putExtra(Intent.EXTRA_TEXT, MainActivity.share_msg );
						// Only the mail target adds a subject line.
						i.putExtra(Intent.EXTRA_SUBJECT, "English Grammar");
						startActivity(Intent.createChooser(i, "Share via"));
						myDB.execSQL("INSERT INTO app_share (date,points,type) values ('"
								+ MainActivity.getDate() + "','25','gmail');");
						myDB.execSQL("INSERT INTO total_points (date,points) values ('"
								+ MainActivity.getDate() + "','25');");
					} else
						toast("Gmail is not installed");
				} else
					toast("Hey buddy, connect to the network");
			}
		});

		gplus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean installed = appInstalledOrNot("com.google.android.apps.plus");
				if (isNetworkAvailable()) {
					if (installed) {
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						shareIntent.setPackage("com.google.android.apps.plus");
						shareIntent.putExtra(Intent.EXTRA_TEXT, MainActivity.share_msg);
						startActivity(Intent.createChooser(shareIntent,
								"Share via"));

						myDB.execSQL("INSERT INTO app_share (date,points,type) values ('"
								+ MainActivity.getDate() + "','25','gplus');");
						myDB.execSQL("INSERT INTO total_points (date,points) values ('"
								+ MainActivity.getDate() + "','25');");

					} else
						toast("Google plus is not installed");
				} else
					toast("Hey buddy, connect to the network");

			}
		});
		
		btnsms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// ACTION_VIEW with the mms-sms type opens a messaging screen with the body
					// prefilled. If no activity handles it, startActivity throws and the catch
					// shows a toast; no points are written then, because the inserts come after
					// the launch.
					Intent sms = new Intent(Intent.ACTION_VIEW);
					sms.setType("vnd.android-dir/mms-sms");
					sms.putExtra("sms_body", MainActivity.share_msg);
					startActivity(sms);
					myDB.execSQL("INSERT INTO app_share (date,points,type) values ('"
							+ MainActivity.getDate() + "','25','sms');");
					myDB.execSQL("INSERT INTO total_points (date,points) values ('"
							+ MainActivity.getDate() + "','25');");
				} catch (Exception e) {
					toast("Not support!");
				}
			}
		});

		fbShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Network is checked before install here, the reverse of the other buttons, but
				 // the messages shown end up the same.
				 if(isNetworkAvailable()){

					 boolean installed =  appInstalledOrNot("com.facebook.katana");
				     if(installed){
				         // Launched directly, without a chooser, and with a store link as text
				         // instead of share_msg.
				         Intent intent = new Intent();
				         intent.setAction("android.intent.action.SEND");
				         intent.setPackage("com.facebook.katana");
				         intent.putExtra(Intent.EXTRA_TEXT, "English Grammar: https://play.google.com/store/apps/details?id=com.brinoria.bestenglishgrammar");
				         intent.setType("text/plain");
				         startActivity(intent);
					 myDB.execSQL("INSERT INTO app_share (date,points,type) values ('"+MainActivity.getDate()+"','25','fbshare');");
					 myDB.execSQL("INSERT INTO total_points (date,points) values ('"+MainActivity.getDate()+"','25');");
				     } else {
				    	 toast("facebook is not installed");
				     }
				 } else toast("Hey buddy, connect to the network");
			}
		});

	}
	
	
	
	private boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
	    // False when there is no active network (getActiveNetworkInfo returns null) or when one
	    // exists but is not connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	 
 

	@Override
    protected void onResume() { 
        super.onResume(); 
    }

	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState); 
        // The enum is saved by name, for example "NONE", as a plain string.
        outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
    }

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);  
     }

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
   
	public void toast(String msg) {
		// Uses ShareApp1.this so it works when called from inside the anonymous click listeners.
		Toast toast = Toast.makeText(ShareApp1.this, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.show();
	}
	
	/**
	 * The argument is a package name. The result is true only when PackageManager finds it;
	 * NameNotFoundException gives false, and any other exception propagates.
	 */
	private boolean appInstalledOrNot(String uri)
	{
	    PackageManager pm = getPackageManager();
	    boolean app_installed = false;
	    try {
	           pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
	           app_installed = true;
	    }
	    catch (PackageManager.NameNotFoundException e) {
	           app_installed = false;
	    }
	    return app_installed;      
	}
	
	@Override
	public void onBackPressed() {
	    this.finish();  
	    // The transition override must follow finish so that the slide-right animation replaces
	    // the default exit.
	    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right); 
	} 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   // Back is routed to onBackPressed so the custom exit animation plays.
	   if (keyCode == KeyEvent.KEYCODE_BACK) {
	        onBackPressed();
	        return false;
	    } else if(keyCode == KeyEvent.KEYCODE_MENU){
	        // menu key is consumed and ignored
	        return true;
	    } else if(keyCode == KeyEvent.KEYCODE_HOME){  
	        // Home returns false without passing the event to super.
	        return false;
	    } 
	    return super.onKeyDown(keyCode, event);
	}
		
	

	

}
