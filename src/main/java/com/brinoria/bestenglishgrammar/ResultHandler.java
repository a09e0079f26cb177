/*
 * Receives the loader thread's completion message for one quiz-list request and hands a
 * ResultRunnable to the activity's UI thread, carrying the requested type and the spinner to
 * dismiss.
 */
package com.brinoria.bestenglishgrammar;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
	final Points_view activity;
	final String type;
	final ProgressDialog dialog;

	ResultHandler(Points_view points_view, String type, ProgressDialog dialog) {
		activity = points_view;
		this.type = type;
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		Runnable r = new ResultRunnable(this);
		activity.runOnUiThread(r);

	}

}
