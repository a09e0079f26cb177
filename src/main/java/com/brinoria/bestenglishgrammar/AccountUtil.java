package com.brinoria.bestenglishgrammar;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The user and app details the other-version screens send to the servers.
 */
public class AccountUtil {

    /** This package's version code; 0 if it cannot be read. */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package details, because only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught, and callers then get 0.
            return 0;
        }
    }

    /**
     * The id that goes as "email" to the quiz server: the device's ANDROID_ID, as the main
     * program's online tests send it.
     */
    public static String getEmail(Context context) {
        return Utility.android_id1(context);
    }
}
