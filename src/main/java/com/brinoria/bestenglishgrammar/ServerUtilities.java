/*
 * Registers and updates the device's push registration with the app's server. Each method builds a
 * JSON body, posts it through HttpHandler.makeServiceCall, and reads the reply as a JSON array.
 * Each element's "isvalid" value is stored through SharedPreference. Both methods share the static
 * fields jArray and result, which hold the data from whichever call ran last.
 */
package com.brinoria.bestenglishgrammar;

import android.content.Context;
import android.net.ParseException;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerUtilities {
	/**
	 * Shared by gcmpost and gcmupdate and overwritten by each call, so concurrent calls can see
	 * each other's response.
	 */
	private static JSONArray jArray;
	private static String result;

	/**
	 * Sends the registration id with the email, app version, Android release, and screen metrics
	 * saved earlier under "smallestWidth", "widthPixels", "heightPixels" and "density". It then
	 * stores the server's "isvalid" flag.
	 */
	static void gcmpost(String registrationId, String emailid,
			String versionName, int versionCode, Context context) {

		SharedPreference pe = new SharedPreference();
		HttpHandler sh = new HttpHandler();
		JSONObject jsonObject1 = new JSONObject();
		try {
			jsonObject1.put("email", emailid);
			jsonObject1.put("regId", registrationId);
			jsonObject1.put("vname", versionName);
			// The version code is sent as a string, for example 7 becomes "7".
			jsonObject1.put("vcode", "" + versionCode);
			jsonObject1.put("andver", Build.VERSION.RELEASE);
			jsonObject1.put("sw", "" + context.getResources().getString(R.string.screen_identification));
			jsonObject1.put("asw", pe.getString(context, "smallestWidth"));
			jsonObject1.put("w", pe.getString(context, "widthPixels"));
			jsonObject1.put("h", pe.getString(context, "heightPixels"));
			jsonObject1.put("d", pe.getString(context, "density"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		String APP_REGISTER_REGIST = "https://www.server.example/appgcm/gcmenggra/register.php";
		result = sh.makeServiceCall(APP_REGISTER_REGIST, jsonObject1);
		System.out.println("response : " + result);

		// try parse the string to a JSON object
		try {
			System.out.println("ERROR----" + result);

			// A null reply leaves stored preferences unchanged.
			if (result == null) {
				System.out.println("ERROR----" + result + "1");

			} else {

				System.out.println("ERROR----" + result + "2");
				jArray = new JSONArray(result);
				System.out.println("result---/" + result);

				// Each element overwrites "isvalid", so with several elements the last one's value
				// wins. An empty array stores nothing.
				for (int x = 0; x < jArray.length(); x++) {

					pe.putInt(context, "isvalid", jArray.getJSONObject(x)
							.getInt("isvalid"));
					// "vcode" is stored as the constant 22 whenever at least one element is
					// processed, regardless of the versionCode argument.
					pe.putInt(context, "vcode", 22);

				}
			}
		} catch (JSONException e) {
			System.out.println("ERROR----" + result + "3");
		} catch (ParseException e) {
			System.out.println("ERROR----" + result + "4");
		}
	}

	/**
	 * Sends version and registration updates, using Utility.android_id1 for "email" and the key
	 * "regid". It then parses the reply the same way as gcmpost.
	 */
	static void gcmupdate(Context context, String versionName, int versionCode,
			String registrationId) {
		SharedPreference pe = new SharedPreference();
		HttpHandler sh = new HttpHandler();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("vname", versionName);
			jsonObject.put("vcode", Integer.toString(versionCode));
			jsonObject.put("email", "" + Utility.android_id1(context));
			jsonObject.put("regid", registrationId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String URL = "https://www.server.example/appgcm/gcmenggra/update.php";
		result = sh.makeServiceCall(URL, jsonObject);
		System.out.println("response : " + result);

		// try parse the string to a JSON object
		try {
			System.out.println("ERROR----" + result);

			if (result == null) {
				System.out.println("ERROR----" + result + "1");

			} else {

				System.out.println("ERROR----" + result + "2");
				// A reply that is not a JSON array, or an element without an int "isvalid", throws
				// JSONException. That is logged, and values stored before it stay in place.
				jArray = new JSONArray(result);
				System.out.println("result---/" + result);

				for (int x = 0; x < jArray.length(); x++) {

					pe.putInt(context, "isvalid", jArray.getJSONObject(x)
							.getInt("isvalid"));
					pe.putInt(context, "vcode", 22);
				}

			}
		} catch (JSONException e) {
			System.out.println("ERROR----" + result + "3");
		} catch (ParseException e) {
			System.out.println("ERROR----" + result + "4");
		}
	}

}
