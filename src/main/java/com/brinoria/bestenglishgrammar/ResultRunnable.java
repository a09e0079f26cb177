/*
 * Parses the downloaded quiz list on the UI thread into the activity's testList and testNames,
 * then opens the test list dialog and dismisses the loading spinner. Each array element must be an
 * object with a "testname" string.
 */
package com.brinoria.bestenglishgrammar;

import org.json.JSONArray;
import org.json.JSONObject;

class ResultRunnable implements Runnable {
	final ResultHandler handler;

	ResultRunnable(ResultHandler resultHandler) {
		handler = resultHandler;
	}

	@Override
	public void run() {
		System.out.println("onPostExecute");
		try {
			// Invalid or null response data throws here, and the catch below then clears
			// testList and testNames.
			handler.activity.testList = new JSONArray(handler.activity.responseData);
			System.out.println("result=======////==" + handler.activity.responseData);
			 handler.activity.testNames = new String[handler.activity.testList.length()];

			for (int i = 0; i < handler.activity.testList.length(); i++) {

				JSONObject testObject = handler.activity. testList.getJSONObject(i);

				handler.activity.testNames[i] = testObject.getString("testname");
				System.out.println(handler.activity.testNames[i]);

			}
		} catch (Exception e) {

			System.out.println("result=======////==" + e);
			handler.activity.testList = null;
			handler.activity.testNames = new String[0];
		}

		try {
			// When testList was cleared by a parse failure, length() throws, and the catch opens
			// the empty-state dialog with size 0.
			handler.activity.showTestListDialog(handler.activity.testList.length(), handler.type);
		} catch (Exception e) {
			handler.activity.showTestListDialog(0, handler.type);
		}
		
		handler.dialog.dismiss();
	}
}
