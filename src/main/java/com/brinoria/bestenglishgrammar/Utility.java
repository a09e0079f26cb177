/*
 * Static helpers that read the device's ANDROID_ID, build a ProgressDialog with a message and a
 * cancel flag, and remove one number from a pick string.
 */
package com.brinoria.bestenglishgrammar;

import android.app.ProgressDialog;
import android.content.Context;
import android.provider.Settings;

public class Utility {


	public static int MY_EMAIL_REQUEST_WRITE=128;
	public static int MY_EMAIL_REQUEST_WRITE2=130;

	
	public static ProgressDialog mProgress;

	
	public static String android_id1(Context con)
	{
		return Settings.Secure.getString(con.getContentResolver(),Settings.Secure.ANDROID_ID);
	}
	
	
	public static ProgressDialog mProgress(Context con,String msg,Boolean cancel)
	{
		// The static field is overwritten on each call and refers to the latest dialog.
		mProgress = new ProgressDialog(con);
		mProgress.setMessage(msg);
		mProgress.setCancelable(cancel);
		return mProgress;
	}

	/**
	 * Removes ",tag" from a pick string in the ",i,j" form.
	 */
	public static String dropTag(String picks, int tag) {
		// Example: ",3,12,5" with tag 12 becomes ",3,12,5,", then ",3,5,", then ",3,5". The
		// surrounding commas stop tag 1 from matching inside 12.
		String s = (picks + ",").replace("," + tag + ",", ",");
		return s.substring(0, s.length() - 1);
	}

}
