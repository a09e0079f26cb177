/*
 * Reads, writes and deletes string, int and boolean values in the private "rasi" preferences file,
 * with each method taking a Context. Every method fetches the preferences again and writes through
 * commit, so each write is synchronous. The editor and prefrence fields only hold the objects from
 * the most recent call.
 */
package com.brinoria.bestenglishgrammar;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

    SharedPreferences.Editor editor;
    SharedPreferences prefrence;

    /**
     * Every method reads and writes this one file.
     */
    public static final String PREFS_NAME = "rasi";

    //string value add
    public void putString(Context context, String key,
                          String value) {
        prefrence = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = prefrence.edit();
        editor.putString(key, value);
        // commit blocks until the write finishes and returns a success flag, which is ignored.
        editor.commit();
    }

    //string value get
    public String getString(Context context, String key) {
        prefrence = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // A missing key yields "".
        String token = prefrence.getString(key, "");
        return token;
    }

    //string value delete
    public void removeString(Context context, String key) {
        // Removal works by key regardless of type, so removeString, removeInt and removeBoolean
        // can each delete any key.
        prefrence = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = prefrence.edit();
        editor.remove(key);
        editor.commit();
    }

    //int value add
    public void putInt(Context context, String key, int value) {
        prefrence = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = prefrence.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    //int value get
    public int getInt(Context context, String key) {
        prefrence = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // A missing key yields 0, which can't be told apart from a stored 0.
        int permission = prefrence.getInt(key, 0);
        return permission;
    }

    //int value delete
    public void removeInt(Context context, String key) {
        prefrence = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = prefrence.edit();
        editor.remove(key);
        editor.commit();
    }

    // boolean value add
    public void putBoolean(Context context, String key, Boolean value) {
        prefrence = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = prefrence.edit();
        // A null Boolean argument throws NullPointerException when it is unboxed for putBoolean.
        editor.putBoolean(key, value);
        editor.commit();
    }

    //boolean value get
    public Boolean getBoolean(Context context, String key) {
        prefrence = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // An unset key reads as true here but as false from getBoolean1.
        Boolean permission = prefrence.getBoolean(key, true);
        return permission;
    }
    public Boolean getBoolean1(Context context, String key) {
        prefrence = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        Boolean permission = prefrence.getBoolean(key, false);
        return permission;
    }

    //boolean value delete
    public void removeBoolean(Context context, String key) {
        prefrence = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = prefrence.edit();
        editor.remove(key);
        editor.commit();
    }

    //clear sharedpreferences	
	public void clearSharedPreference(Context context)
	{
		// Clears only the "rasi" file; other preference files are untouched.
		prefrence = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
		editor = prefrence.edit();
		editor.clear();
		editor.commit();
	}
}
