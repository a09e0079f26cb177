/*
 * Runs after a crash. It stores the report passed as the "error" extra, together with the account
 * email, app version, Android release, screen metrics from the "level" preferences and the device
 * model, as a row in a local SQLite table. It then raises a persisted crash counter. When a
 * network is connected, a background thread posts every stored row and empties the table. The
 * counter decides the button's action: below 5 it restarts the app's launch activity, and from 5
 * up it offers to wipe app data first. mPreferences is static and is assigned in onCreate, which
 * the click handlers and onBackPressed rely on.
 */
package com.brinoria.bestenglishgrammar;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Error_Activity extends Activity{
    public static SharedPreferences mPreferences;
    SQLiteDatabase myDB;
    /**
     * Stays empty when the device has no Google account, and that empty value is what gets stored.
     */
    String email="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.error);
        mPreferences = getSharedPreferences("", MODE_PRIVATE);

        myDB = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        // The table has to exist before the insert below runs; CREATE IF NOT EXISTS makes repeated
        // launches harmless.
        tablescreated();
        Account[] accounts = AccountManager.get(getApplicationContext()).getAccountsByType("com.google");
        if (accounts.length > 0) {
            // Only the first Google account is used.
            email = accounts[0].name;}

        TextView restart = (TextView) findViewById(R.id.txtrestart);
        TextView error_txt = (TextView) findViewById(R.id.txtmessage);


        restart.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        String vername="";
        int vercode=0;
        // If the package lookup fails, vername stays "" and vercode stays 0, and those defaults
        // are recorded.
        try{
            vername=this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            vercode=this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {}

        // The count survives restarts. For example, a fifth crash stores 5, which selects the
        // relaunch text here and the data-wipe dialog on click.
        sharedPrefAddInt("error_cunt",mPreferences.getInt("error_cunt",0)+1,mPreferences);

        // A missing extra becomes the text "null" through String.valueOf. Width, height and
        // density come from the "level" preferences as strings, or "" if they were never saved.
        myDB.execSQL("INSERT INTO crashes_table (crashes,email,vcode,vname,andver,w,h,d,device)values(?,?,?,?,?,?,?,?,?);",
                new Object[]{String.valueOf(getIntent().getStringExtra("error")), String.valueOf(email), String.valueOf(vercode), String.valueOf(vername), String.valueOf(Build.VERSION.RELEASE), getSharedPreferences("level", MODE_PRIVATE).getString("widthPixels", ""), getSharedPreferences("level", MODE_PRIVATE).getString("heightPixels", ""), getSharedPreferences("level", MODE_PRIVATE).getString("density", ""), String.valueOf(Build.MODEL)});

        // Without a connection nothing is sent, and the row stays in the table until a later crash
        // screen finds a network.
        if (isNetworkAvailable()) {
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    final Runnable runnable = new Runnable() {
                        public void run() {

                        }
                    };
                    runOnUiThread(runnable);
                }
            };
            // The network call runs off the main thread. Any exception from crashes_send is
            // swallowed, so the screen still shows normally.
            Thread checkUpdate = new Thread() {
                public void run() {
                    try{
                        crashes_send();
                    } catch (Exception e) {}

                    handler.sendEmptyMessage(0);
                }
            };
            checkUpdate.start();
        }

     if(mPreferences.getInt("error_cunt",0)>=5){
         error_txt.setText("Sorry \n  Maximum number of Programming errors were occurred in your Application. To fix it, Contact us 5550100100 or click the Re-launch button below. ");
         restart.setText("Relaunch");
     }else{
         error_txt.setText("A small error occurred in your application. For resolve that click the restart button below.");
         restart.setText("Restart");
     }



        restart.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick (View v){
                // The counter is read again at click time instead of reusing the value that chose
                // the label.
                if(mPreferences.getInt("error_cunt",0)>=5){
                    clear_datafun();
                }else {
                    // The relaunch goes through the package's own launch intent with CLEAR_TOP,
                    // and this screen finishes before it starts.
                    Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(i);
                }
                }


        });
    }
    /**
     * Shows a full-screen translucent confirmation. Yes wipes local app data and restarts the app,
     * while No only closes the dialog and leaves this screen open.
     */
    public void clear_datafun() {
        final Dialog clear_datafun = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        clear_datafun.setContentView(R.layout.restart_popup);
        clear_datafun.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        Button yesbut = (Button)clear_datafun.findViewById(R.id.btnYes);
        Button nobut = (Button)clear_datafun.findViewById(R.id.btnNo);
        yesbut.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));
        nobut.setBackgroundColor(Color.parseColor(""+mPreferences.getString("color", "")));
        yesbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear_datafun.dismiss();
                clearApplicationData();
                Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(i);
            }
        });
        nobut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear_datafun.dismiss();
            }
        });
        clear_datafun.show();
        }
    /**
     * Posts each stored row as form fields plus a fixed app tag, one request per row. A failed
     * request is printed and the loop moves on to the next row.
     */
    public void crashes_send() {

        Cursor c = myDB.rawQuery("select * from crashes_table", null);
        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(0);
            nameValuePairs.add(new BasicNameValuePair("crashes", c.getString(c.getColumnIndex("crashes"))));
            nameValuePairs.add(new BasicNameValuePair("app", "EGN"));
            nameValuePairs.add(new BasicNameValuePair("email", c.getString(c.getColumnIndex("email"))));
            nameValuePairs.add(new BasicNameValuePair("vcode", c.getString(c.getColumnIndex("vcode"))));
            nameValuePairs.add(new BasicNameValuePair("vname", c.getString(c.getColumnIndex("vname"))));
            nameValuePairs.add(new BasicNameValuePair("andver", c.getString(c.getColumnIndex("andver"))));
            nameValuePairs.add(new BasicNameValuePair("w", c.getString(c.getColumnIndex("w"))));
            nameValuePairs.add(new BasicNameValuePair("h", c.getString(c.getColumnIndex("h"))));
            nameValuePairs.add(new BasicNameValuePair("d", c.getString(c.getColumnIndex("d"))));
            nameValuePairs.add(new BasicNameValuePair("device", c.getString(c.getColumnIndex("device"))));
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("https://crashes.example/apps/appcrashes.php");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                entity.getContent();
            } catch (Exception e) {
                System.out.println("No Internet Connection : " + e.toString());
            }
            System.out.println("sending--" + i);
        }
        // Runs after the loop whatever each request's outcome was, so the table is emptied even
        // for rows whose post threw.
        myDB.execSQL("delete from crashes_table");
        System.out.println("---crashes_table table deleted");
    }

    /**
     * The cache directory's parent is taken as the app's data directory. Every child there except
     * "lib" is deleted recursively.
     */
    public void clearApplicationData() {
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));}
            }
        }
    }

    /**
     * Deletes depth-first: children go before their directory, and plain files are deleted
     * directly. It returns false at the first child that cannot be deleted, leaving that child's
     * later siblings and the directory itself in place.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;}
            }
        }
        return dir.delete();
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connec = (ConnectivityManager) getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connec.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();}

    public void toast(String str){
        Toast.makeText(this.getApplicationContext(),str, Toast.LENGTH_SHORT).show();
    }

    public void tablescreated(){
        myDB.execSQL("CREATE TABLE IF NOT EXISTS crashes_table (crashes VACHAR,email VACHAR,vcode VACHAR,vname VACHAR,andver VACHAR,w VACHAR,h VACHAR,d VACHAR,device VACHAR);");
    }

    /**
     * The value is written with commit, which saves synchronously before it returns.
     */
    public static void sharedPrefAddInt (String one,int two ,SharedPreferences mPreferences){ // for inserting.
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(one, two);
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the "popcount" preference to 0 when the user leaves this screen with Back.
        sharedPrefAddInt("popcount", 0, mPreferences);
        finish();
    }
}
