/*
 * Receives push messages from Google Cloud Messaging and turns each one into database rows,
 * shared-preference entries and system notifications. The registration callbacks report the
 * device's registration id to a server helper, together with the app's version name and code.
 * onMessage reads each payload field with a fallback and drops a message whose title and text
 * match the last ones it remembered. Otherwise it branches on the type field, and most branches
 * show a notification only when a dailytest row has notification set to '1'. Notifications are
 * built by three helpers (plain, big-text and big-picture), and the int id made per message serves
 * as notification id, request code and preference-key suffix.
 */
package com.brinoria.bestenglishgrammar;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.android.gcm.GCMBaseIntentService;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

/**
 * The GCMBaseIntentService base class invokes these callbacks, and the constructor hands it the
 * sender id used for registration.
 */
public class GCMIntentService extends GCMBaseIntentService {
	private static final String TAG = "GCMIntentService";
	/**
	 * Static values copied into every notification's tap intent as the message and title extras.
	 */
	static String msgg, titt;
	/**
	 * Reassigned on each onMessage call and passed to MainActivity.sharedPrefAdd, so every entry
	 * written here lands in that one preferences file.
	 */
	public static SharedPreferences mPreferences;
	/**
	 * Replaced by a fresh DataBaseHelper inside each type branch and closed once at the end of
	 * onMessage.
	 */
	DataBaseHelper db;
	SQLiteDatabase myDB;

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		try {
			// Reads the app's own package info, so its version name and code go out with the new
			// registration id; if the lookup fails, nothing is posted.
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			ServerUtilities.gcmpost(registrationId, "demo", pInfo.versionName, pInfo.versionCode, context);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			// Reports the unregistered id with the same version data; the argument order differs
			// from gcmpost, with context first.
			ServerUtilities.gcmupdate(context, pInfo.versionName, pInfo.versionCode, registrationId);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		// Casting the millisecond clock to int keeps only its low 32 bits, so the id can be
		// negative: 1700000000000 ms gives -807049216. Two messages in the same millisecond would
		// share an id and replace each other's notification.
		int not = (int) System.currentTimeMillis();
		// No fallback here, so pac may be null; only the "ap" branch reads it.
		String pac = intent.getExtras().getString("pac");
		

		String ntype = "no";
		try {
			ntype = intent.getExtras().getString("ntype");
			// The result of equals is discarded; the call exists so that a missing extra (null)
			// throws NullPointerException, and the catch then restores the default "no". Each
			// field below repeats this pattern with its own default.
			ntype.equals("bt");
		} catch (Exception e) {
			ntype = "no";
		}

		String url = "s";
		try {
			url = intent.getExtras().getString("url");
			// A missing url falls back to "s", which has no protocol, so the image download later
			// fails with MalformedURLException and leaves the picture null.
			url.equals("s");
		} catch (Exception e) {
			url = "s";
		}

		String bm = "ss";
		try {
			bm = intent.getExtras().getString("bm");
			bm.equals("s");
		} catch (Exception e) {
			bm = "ss";
		}

		String message = "sssa";
		try {
			message = intent.getExtras().getString("message");
			message.equals("s");
		} catch (Exception e) {
			message = "sssa";
		}

		String title = "ww";
		try {
			title = intent.getExtras().getString("title");
			title.equals("s");
		} catch (Exception e) {
			title = "ww";
		}

		String date = "ss";
		try {
			date = intent.getExtras().getString("date");
			date.equals("s");
		} catch (Exception e) {
			date = "ss";
		}
		String time = "tt";
		try {
			time = intent.getExtras().getString("time");
			time.equals("s");
		} catch (Exception e) {
			time = "tt";
		}
		String type = "sss";
		try {
			type = intent.getExtras().getString("type");
			type.equals("s");
		} catch (Exception e) {
			type = "sss";
		}

		// The returned preferences object is not kept, so every read and write below goes through
		// mPreferences.
		context.getSharedPreferences("validate", MODE_PRIVATE);
		mPreferences = getSharedPreferences("", MODE_PRIVATE);
		String is_msg_shown_before = mPreferences.getString("old_msg", "");
		String is_title_shown_before = mPreferences.getString("old_tit", "");
		// A message is dropped, with nothing stored or shown, only when both its text and its
		// title equal the last pair saved; the same text under a new title is processed.
		if (is_msg_shown_before.equals(message)
				&& is_title_shown_before.equals(title)) {

		} else {
			// The pair is saved before any branch runs, so an identical repeat is skipped even
			// when this copy ends up not being shown.
			MainActivity.sharedPrefAdd("old_msg", message, mPreferences);
			MainActivity.sharedPrefAdd("old_tit", title, mPreferences);
			db = new DataBaseHelper(this);
			// A type that matches no branch still opens the helper here and closes it at the end,
			// and nothing else happens.
			if (type.equals("s")) {
				db = new DataBaseHelper(this);
				Cursor c = db
						.getQry("select notification from dailytest where notification='1'");
				// Exactly one enabled row counts as notifications on; zero or several rows skip
				// the notification, but the message is still inserted.
				if (c.getCount() == 1) {
					// The keys are suffixed with the id, for example "is_shown-807049216". The
					// value records the style: "1" for "s", "2" for "st", and "3" for "w" and
					// "ot".
					MainActivity.sharedPrefAdd("is_shown" + not, "1",
							mPreferences);
					createNotification(context, message, title, date, time,
							type, not);
					db.insertGCM_Message(title, message, date, type, "0", not);
					MainActivity.sharedPrefAdd("shown_message" + not, message,
							mPreferences);
					MainActivity.sharedPrefAdd("shown_title" + not, title,
							mPreferences);
				} else {
					db.insertGCM_Message(title, message, date, type, "0", not);

				}
			} else if (type.equals("st")) {
				db = new DataBaseHelper(this);
				Cursor c = db
						.getQry("select notification from dailytest where notification='1'");
				if (c.getCount() == 1) {
					// Only ntype "bt" gets the expanded style, where decoded bm becomes the big
					// text and url is fetched as the large icon. Any other ntype, including the
					// default "no", gets a plain notification.
					if (ntype.equals("bt")) {
						try {
							// URL decoding turns "+" into spaces and %xx escapes into characters,
							// so "Hello+world%21" becomes "Hello world!"; if decoding throws, bm
							// stays encoded.
							bm = URLDecoder.decode(bm, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						setBigTextStyleNotification(message, title, bm, url, date,
								time, type, not);
					} else {
						createNotification(context, message, title, date, time,
								type, not);
					}
					MainActivity.sharedPrefAdd("is_shown" + not, "2",
							mPreferences);
					db.insertGCM_Message(title, message, date, type, "0", not);
					MainActivity.sharedPrefAdd("shown_message" + not, message,
							mPreferences);
					MainActivity.sharedPrefAdd("shown_title" + not, title,
							mPreferences);
				} else {
					db.insertGCM_Message(title, message, date, type, "0", not);
				}
			} else if (type.equals("w")) {
				db = new DataBaseHelper(this);
				Cursor c = db
						.getQry("select notification from dailytest where notification='1'");
				if (c.getCount() == 1) {
					MainActivity.sharedPrefAdd("is_shown" + not, "3",
							mPreferences);

					createNotification(context, message, title, date, time,
							type, not);
					db.insertGCM_Message(title, message, date, type, "0", not);
					MainActivity.sharedPrefAdd("shown_message" + not, message,
							mPreferences);
					MainActivity.sharedPrefAdd("shown_title" + not, title,
							mPreferences);
				} else {
					db.insertGCM_Message(title, message, date, type, "0", not);
				}
			} else if (type.equals("ot")) {
				db = new DataBaseHelper(this);
				Cursor c = db
						.getQry("select notification from dailytest where notification='1'");
				if (c.getCount() == 1) {
					// The email comes from preferences, falls back to the first Google account's
					// name, and stays empty when neither exists.
					String email = mPreferences.getString("email", "");
					if (email.equals("")) {
						AccountManager am = AccountManager.get(context);
						Account accounts[] = am.getAccountsByType("com.google");
						if (accounts.length > 0) {
							email = accounts[0].name;
						} 
					} 
					
					// The suffix is stored in the database row and in the tap intent's payload. It
					// is not visible, because createNotification blanks the content text for "ot".
					message = message + "&email=" + email;
					
					MainActivity.sharedPrefAdd("is_shown" + not, "3",
							mPreferences);
					createNotification(context, message, title, date, time,
							type, not);
					db.insertGCM_Message(title, message, date, type, "0", not);
					MainActivity.sharedPrefAdd("shown_message" + not, message,
							mPreferences);
					MainActivity.sharedPrefAdd("shown_title" + not, title,
							mPreferences);
				} else {
					db.insertGCM_Message(title, message, date, type, "0", not);
				}
			} else if (type.equals("ns")) {
				db = new DataBaseHelper(this);
				Cursor c = db
						.getQry("select notification from dailytest where notification='1'");
				if (c.getCount() == 1) {
					db.insertGCM_Message(title, message, date, type, "0", not);
				} else {
					db.insertGCM_Message(title, message, date, type, "0", not);
				}
			} else if (type.equals("u")) {

				db = new DataBaseHelper(this);
				Cursor c = db
						.getQry("select notification from dailytest where notification='1'");
				// Update messages are neither inserted nor shown; when notifications are enabled
				// they only set preference entries for MainActivity to act on.
				if (c.getCount() == 1) {
					MainActivity.sharedPrefAdd("is_updation_later", "0",
							mPreferences);
					MainActivity.sharedPrefAdd("is_updation", "1",
							mPreferences);
					MainActivity.sharedPrefAdd("updation_message", message,
							mPreferences);
					MainActivity.sharedPrefAdd("updation_title", title,
							mPreferences);
				}
			} else if (type.equals("ins")) {
				// "ins" skips the dailytest check, the database and the is_shown keys. Decoded bm
				// becomes the link opened on tap, and url the picture.
				try {
					bm = URLDecoder.decode(bm, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				setBigPictureStyleNotification(message, title, bm, url, date,
						time, type, not);
			} else if (type.equals("ap")) {
				// "ap" notifies only when no package named by pac is installed, and stores nothing
				// in the database. The type passed to each helper ("st", "ins", "w") overrides
				// "ap", and an unmatched ntype shows nothing.
				boolean is_installed = appInstalledOrNot(pac);
				if (!is_installed) {
					if (ntype.equals("n")) {
						// The empty payload blanks the visible text; with type "st" the text would
						// be blanked anyway.
						createNotification(context, "", title, date, time, "st",
								not);
						MainActivity.sharedPrefAdd("is_shown" + not, "1",
								mPreferences);
						MainActivity.sharedPrefAdd("shown_message" + not,
								message, mPreferences);
						MainActivity.sharedPrefAdd("shown_title" + not, title,
								mPreferences);
					} else if (ntype.equals("bt")) {
						try {
							bm = URLDecoder.decode(bm, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						setBigTextStyleNotification(message, title, bm, url, date,
								time, "st", not);
						MainActivity.sharedPrefAdd("is_shown" + not, "2",
								mPreferences);
						MainActivity.sharedPrefAdd("shown_message" + not,
								message, mPreferences);
						MainActivity.sharedPrefAdd("shown_title" + not, title,
								mPreferences);
					} else if (ntype.equals("bi")) {
						try {
							bm = URLDecoder.decode(bm, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						setBigPictureStyleNotification(message, title, bm, url,
								date, time, "ins", not);
					} else if (ntype.equals("w")) {
						createNotification(context, "", title, date, time, "w",
								not);
						MainActivity.sharedPrefAdd("is_shown" + not, "3",
								mPreferences);
						MainActivity.sharedPrefAdd("shown_message" + not,
								message, mPreferences);
						MainActivity.sharedPrefAdd("shown_title" + not, title,
								mPreferences);
					}
				}
			}
			// Reached on every non-duplicate path, closing whichever helper the branch created
			// last.
			db.close();
		}
	}

	/**
	 * Deleted-message counts from the server are ignored.
	 */
	@Override
	protected void onDeletedMessages(Context context, int total) {

	}

	/**
	 * Registration and delivery errors are ignored.
	 */
	@Override
	public void onError(Context context, String errorId) {
		
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		// Leaves the retry decision to the base class.
		return super.onRecoverableError(context, errorId);
	}

	@SuppressWarnings("deprecation")
	public void createNotification(Context context, String payload,
			String title, String date, String time, String type, int not) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("payload", payload);
		intent.putExtra("message", msgg);
		intent.putExtra("title", titt);
		intent.putExtra("date", date);
		intent.putExtra("time", time);
		intent.putExtra("type", type);
		intent.putExtra("not", not);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Using the id as request code gives each notification its own PendingIntent.
		// FLAG_UPDATE_CURRENT swaps in new extras if an id repeats.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, not,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		String tt = payload;
		// For these types the collapsed notification shows only the title, while the payload still
		// travels in the intent extra.
		if (type.equals("st") || type.equals("w") || type.equals("ot")) {
			tt = "";
		}
		Notification notification = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.notifi_icon).setTicker(title)
				.setWhen(System.currentTimeMillis()).setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_SOUND)
				.setContentIntent(pendingIntent)
				.setContentTitle(title).setContentText(tt).build();
		// The lights flag is OR-ed in after build, on top of the sound default.
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notificationManager.notify(not, notification);
	}

	// BiGTextStyle
	public void setBigTextStyleNotification(String message, String title,
			String bm, String url, String date, String time, String type, int not) {
		Bitmap remote_picture = null;
		NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
		notiStyle.setBigContentTitle("English Grammar");
		notiStyle.setSummaryText("English Grammar");

		// The download runs synchronously on the calling thread. A failed fetch leaves
		// remote_picture null, and so does an undecodable stream, because decodeStream then
		// returns null.
		try {
			remote_picture = BitmapFactory.decodeStream((InputStream) new URL(
					url).getContent());

		} catch (IOException e) {
			e.printStackTrace();
		}

		// The big text carries the decoded body, and the content text is set empty, so the
		// collapsed view shows only the title.
		notiStyle.bigText(bm);

		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("message", msgg);
		intent.putExtra("title", titt);
		intent.putExtra("date", date);
		intent.putExtra("time", time);
		intent.putExtra("type", type);
		intent.putExtra("not", not);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		// Adds MainActivity's declared parent activities beneath the tap intent so Back navigates
		// through them.
		stackBuilder.addParentStack(MainActivity.class);
		stackBuilder.addNextIntent(intent);

		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(not,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification myNotification;
		// setDefaults(1) uses the value of Notification.DEFAULT_SOUND.
		myNotification = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.notifi_icon)
				.setAutoCancel(true)
				.setPriority(Notification.PRIORITY_MAX)
				.setLargeIcon(remote_picture)
				.setContentIntent(resultPendingIntent).setDefaults(1)
				.setContentTitle(title).setContentText("").setStyle(notiStyle)
				.build();
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(not, myNotification);
	}

	// Big Picture Style
	public void setBigPictureStyleNotification(String message,
			String title, String bm, String url, String date, String time,
			String type, int not) {
		Bitmap remote_picture = null;
		NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();

		// Unlike the big-text style, the expanded header uses the message title, and the summary
		// is blank.
		notiStyle.setBigContentTitle(title);
		// Sets the summary text for the bigPicture
		notiStyle.setSummaryText("");

		try {
			remote_picture = BitmapFactory.decodeStream((InputStream) new URL(
					url).getContent());

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Set the remote notification picture
		notiStyle.bigPicture(remote_picture);

		// Having extend intent to go to the remote notification URL in Browser
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

		// bm is parsed as the URI opened in a viewer on tap; a missing bm leaves the default "ss".
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bm));
		PendingIntent.getActivity(this, 0,
				myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		stackBuilder.addNextIntent(myIntent);
		// The stack holds only the view intent, keyed by the notification id so notifications do
		// not overwrite each other's targets.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(not,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Intent internet = new Intent();
		internet.setAction(Intent.ACTION_VIEW);
		internet.addCategory(Intent.CATEGORY_BROWSABLE);
		internet.setData(Uri.parse(bm));
		PendingIntent.getActivity(this, not,
				internet, PendingIntent.FLAG_UPDATE_CURRENT);

		// Build the notification object and send the notification
		Bitmap tempBMP = BitmapFactory.decodeResource(getResources(),
				R.drawable.notifi_icon);
		// The large icon is the app's own drawable, while the downloaded image appears only as the
		// expanded picture.
		Notification myNotification = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.notifi_icon).setAutoCancel(true)
				.setLargeIcon(tempBMP).setPriority(Notification.PRIORITY_MAX)
				.setContentIntent(resultPendingIntent).setDefaults(1)
				.setContentTitle(title).setContentText(message)
				.setStyle(notiStyle).build();

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(not, myNotification);

	}

	private boolean appInstalledOrNot(String uri) {

		PackageManager packageManager = getPackageManager();

	boolean	app_installed = false;

		try {

			// Throws NameNotFoundException when no package has that name; only success matters, so
			// the activity list the flag requests is ignored.
			packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);

			app_installed = true;

		} catch (PackageManager.NameNotFoundException e) {

			app_installed = false;

		}

		return app_installed;

	}
}
