package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/*
 * Daily test screen: choosing an option fills the next empty answer box,
 * and tapping an answer box returns its option to the list.
 */
public class dailytest extends Activity implements OnClickListener, OnTouchListener, OnChartValueSelectedListener {

	/**
	 * Answer boxes receive an option's text and tag; the tag is what later links a filled box back
	 * to the option button it came from.
	 */
	Button btnoption1, btnoption2, btnoption3, btnoption4, btncoopt1, btncoopt2,
	btncoopt3, btncoopt4, btncoopt5, btncoopt6;
	EditText edtans1, edtans2, edtans3, edtans4, edtcoans1, edtcoans2;

	SharedPreferences gram;
	static SharedPreferences mPreferences;
	SharedPreferences.Editor edit;
	/**
	 * Index into qtype for the current question; it decides which set of buttons and boxes the
	 * click and touch handlers act on.
	 */
	int pos = 0;
	int review2;

	String[] qtype;
	String[] id;
	InterstitialAd interstitialAd;
	int dia = 0;
	/**
	 * Shows the submit dialog. Continue only closes it, Submit runs details(), and Close resets
	 * the review state and opens the report screen.
	 */
	public void back() {
		final Dialog diamain = new Dialog(dailytest.this,
				R.style.AppCompatAlertDialogStyle);
		diamain.setContentView(R.layout.submit);
		TextView txtcontinue = (TextView) diamain
				.findViewById(R.id.txtcontinue);
		TextView txtsubmit = (TextView) diamain.findViewById(R.id.txtsubmit);
		TextView txtclose = (TextView) diamain.findViewById(R.id.txtclose);
		Button b = (Button) diamain.findViewById(R.id.version2);
		b.setTextColor(Color.WHITE);
		// All four dialog controls take their background from the stored "color" preference, so
		// they match the theme.
		txtcontinue.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		txtsubmit.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		txtclose.setBackgroundColor(Color.parseColor(mPreferences.getString(
				"color", "")));
		b.setBackgroundColor(Color.parseColor(mPreferences.getString("color",
				"")));

		// dia stays 0 until a result exists; after that the same button reads "Show Result"
		// instead of "Submit".
		if (dia == 0) {
			txtsubmit.setText("Submit");
		} else {
			txtsubmit.setText("Show Result");
		}

		txtcontinue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				diamain.dismiss();
			}
		});

		txtsubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				details();
				diamain.dismiss();
			}
		});

		txtclose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both review2 and click2 are set back to 0 before leaving, so the next test opens
				// in answering mode rather than review mode.
				edit.putInt("review2", 0);
				edit.commit();
				edit.putInt("click2", 0);
				edit.commit();

				// Cleared so a later dialog shows "Submit" again.
				dia = 0;

				// When "remo" holds "okremove", the ad step is skipped and the report opens
				// directly.
				if (mPreferences.getString("remo", "").equals("okremove")) {
					Intent i = new Intent(dailytest.this,
							dailytestreporttable.class);
					finish();
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_right);
				} else {
					// The interstitial is tried only when there is a network and an ad has already
					// loaded. Every other path goes straight to the report, so the user is never
					// left waiting on an ad.
					if (isNetworkAvailable()) {

						if (interstitialAd.isLoaded()) {

							interstitialAd.show();
							// On this path, navigation happens in onAdClosed, so the report screen
							// opens only after the user closes the ad.
							interstitialAd.setAdListener(new AdListener() {

								@Override
								public void onAdClosed() {
									Intent i = new Intent(dailytest.this,
											dailytestreporttable.class);
									// finish() comes before startActivity so this screen is
									// removed from the back stack and Back does not return to the
									// test.
									finish();
									startActivity(i);
									overridePendingTransition(
											R.anim.slide_in_right,
											R.anim.slide_out_right);
								}

							});

						} else {
							Intent i = new Intent(dailytest.this,
									dailytestreporttable.class);
							finish();
							startActivity(i);
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_right);
						}
					} else {
						Intent i = new Intent(dailytest.this,
								dailytestreporttable.class);
						finish();
						startActivity(i);
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);
					}

				}
				// Runs on every Close path, including the ad path. The dialog goes away even while
				// the report is still waiting for the ad to close.
				diamain.dismiss();
			}
		});

		diamain.show();

	}

	@Override
	public void onClick(View arg0) {
		// review2 is re-read on every click. Any value other than 0 means the test is being
		// reviewed, and option clicks are ignored.
		review2 = gram.getInt("review2", 0);
		edit.commit();
		if (review2 == 0) {
			// "MF" questions use four options and four answer boxes. "CO" questions use six
			// options and two boxes. Any other type ignores the click.
			if (qtype[pos].equals("MF")) {

				switch (arg0.getId()) {
				case R.id.btnoption1:
					// The option goes into the first empty box in order 1 to 4. If all boxes are
					// full, nothing changes and the option stays visible.
					if (edtans1.getText().length() == 0) {
						// The tag is copied before the text so onTouch can find which option
						// button to show again when this box is cleared.
						edtans1.setTag(btnoption1.getTag());
						edtans1.setEnabled(true);
						edtans1.setText(btnoption1.getText());
						// The option is hidden rather than removed, so onTouch can bring it back
						// with setVisibility.
						btnoption1.setVisibility(View.INVISIBLE);
					} else if (edtans2.getText().length() == 0) {
						edtans2.setTag(btnoption1.getTag());
						edtans2.setEnabled(true);
						edtans2.setText(btnoption1.getText());
						btnoption1.setVisibility(View.INVISIBLE);
					} else if (edtans3.getText().length() == 0) {
						edtans3.setTag(btnoption1.getTag());
						edtans3.setEnabled(true);
						edtans3.setText(btnoption1.getText());
						btnoption1.setVisibility(View.INVISIBLE);
					} else if (edtans4.getText().length() == 0) {
						edtans4.setTag(btnoption1.getTag());
						edtans4.setEnabled(true);
						edtans4.setText(btnoption1.getText());
						btnoption1.setVisibility(View.INVISIBLE);
					}

					// mfans() runs after every option click, even when no box was empty.
					mfans();
					break;
				case R.id.btnoption2:

					if (edtans1.getText().length() == 0) {
						edtans1.setTag(btnoption2.getTag());
						edtans1.setEnabled(true);
						edtans1.setText(btnoption2.getText());
						btnoption2.setVisibility(View.INVISIBLE);
					} else if (edtans2.getText().length() == 0) {
						edtans2.setTag(btnoption2.getTag());
						edtans2.setEnabled(true);
						edtans2.setText(btnoption2.getText());
						btnoption2.setVisibility(View.INVISIBLE);
					} else if (edtans3.getText().length() == 0) {
						edtans3.setTag(btnoption2.getTag());
						edtans3.setEnabled(true);
						edtans3.setText(btnoption2.getText());
						btnoption2.setVisibility(View.INVISIBLE);
					} else if (edtans4.getText().length() == 0) {
						edtans4.setTag(btnoption2.getTag());
						edtans4.setEnabled(true);
						edtans4.setText(btnoption2.getText());
						btnoption2.setVisibility(View.INVISIBLE);
					}
					mfans();
					break;
				case R.id.btnoption3:
					if (edtans1.getText().length() == 0) {
						edtans1.setTag(btnoption3.getTag());

						edtans1.setEnabled(true);
						edtans1.setText(btnoption3.getText());
						btnoption3.setVisibility(View.INVISIBLE);
					} else if (edtans2.getText().length() == 0) {
						edtans2.setTag(btnoption3.getTag());

						edtans2.setEnabled(true);
						edtans2.setText(btnoption3.getText());
						btnoption3.setVisibility(View.INVISIBLE);
					} else if (edtans3.getText().length() == 0) {
						edtans3.setTag(btnoption3.getTag());

						edtans3.setEnabled(true);
						edtans3.setText(btnoption3.getText());
						btnoption3.setVisibility(View.INVISIBLE);
					} else if (edtans4.getText().length() == 0) {
						edtans4.setTag(btnoption3.getTag());
						edtans4.setEnabled(true);
						edtans4.setText(btnoption3.getText());
						btnoption3.setVisibility(View.INVISIBLE);
					}
					mfans();
					break;
				case R.id.btnoption4:
					if (edtans1.getText().length() == 0) {
						edtans1.setTag(btnoption4.getTag());

						edtans1.setEnabled(true);
						edtans1.setText(btnoption4.getText());
						btnoption4.setVisibility(View.INVISIBLE);
					} else if (edtans2.getText().length() == 0) {
						edtans2.setTag(btnoption4.getTag());

						edtans2.setEnabled(true);
						edtans2.setText(btnoption4.getText());
						btnoption4.setVisibility(View.INVISIBLE);
					} else if (edtans3.getText().length() == 0) {
						edtans3.setTag(btnoption4.getTag());
						edtans3.setEnabled(true);
						edtans3.setText(btnoption4.getText());
						btnoption4.setVisibility(View.INVISIBLE);
					} else if (edtans4.getText().length() == 0) {
						edtans4.setTag(btnoption4.getTag());

						edtans4.setEnabled(true);
						edtans4.setText(btnoption4.getText());
						btnoption4.setVisibility(View.INVISIBLE);
					}
					mfans();

					break;
				default:
					break;
				}
			} else if (qtype[pos].equals("CO")) {

				switch (arg0.getId()) {
				case R.id.btncoopt1:

					// Same fill rule with two boxes: edtcoans1 first, then edtcoans2. A third pick
					// while both are full is ignored.
					if (edtcoans1.getText().length() == 0) {
						edtcoans1.setTag(btncoopt1.getTag());

						edtcoans1.setEnabled(true);
						edtcoans1.setText(btncoopt1.getText());
						btncoopt1.setVisibility(View.INVISIBLE);
					} else if (edtcoans2.getText().length() == 0) {
						edtcoans2.setTag(btncoopt1.getTag());
						edtcoans2.setEnabled(true);
						edtcoans2.setText(btncoopt1.getText());
						btncoopt1.setVisibility(View.INVISIBLE);

					}
					// coans() runs after every option click, even when both boxes were already
					// full.
					coans();
					break;
				case R.id.btncoopt2:
					if (edtcoans1.getText().length() == 0) {
						edtcoans1.setTag(btncoopt2.getTag());

						edtcoans1.setEnabled(true);
						edtcoans1.setText(btncoopt2.getText());
						btncoopt2.setVisibility(View.INVISIBLE);
					} else if (edtcoans2.getText().length() == 0) {
						edtcoans2.setTag(btncoopt2.getTag());

						edtcoans2.setEnabled(true);
						edtcoans2.setText(btncoopt2.getText());
						btncoopt2.setVisibility(View.INVISIBLE);
					}
					coans();
					break;
				case R.id.btncoopt3:
					if (edtcoans1.getText().length() == 0) {
						edtcoans1.setTag(btncoopt3.getTag());

						edtcoans1.setEnabled(true);
						edtcoans1.setText(btncoopt3.getText());
						btncoopt3.setVisibility(View.INVISIBLE);
					} else if (edtcoans2.getText().length() == 0) {
						edtcoans2.setTag(btncoopt3.getTag());

						edtcoans2.setEnabled(true);
						edtcoans2.setText(btncoopt3.getText());
						btncoopt3.setVisibility(View.INVISIBLE);
					}
					coans();
					break;
				case R.id.btncoopt4:
					if (edtcoans1.getText().length() == 0) {
						edtcoans1.setTag(btncoopt4.getTag());

						edtcoans1.setEnabled(true);
						edtcoans1.setText(btncoopt4.getText());
						btncoopt4.setVisibility(View.INVISIBLE);
					} else if (edtcoans2.getText().length() == 0) {
						edtcoans2.setTag(btncoopt4.getTag());

						edtcoans2.setEnabled(true);
						edtcoans2.setText(btncoopt4.getText());
						btncoopt4.setVisibility(View.INVISIBLE);
					}
					coans();
					break;
				case R.id.btncoopt5:
					if (edtcoans1.getText().length() == 0) {
						edtcoans1.setTag(btncoopt5.getTag());

						edtcoans1.setEnabled(true);
						edtcoans1.setText(btncoopt5.getText());
						btncoopt5.setVisibility(View.INVISIBLE);

					} else if (edtcoans2.getText().length() == 0) {
						edtcoans2.setTag(btncoopt5.getTag());
						edtcoans2.setEnabled(true);
						edtcoans2.setText(btncoopt5.getText());
						btncoopt5.setVisibility(View.INVISIBLE);

					}
					coans();
					break;
				case R.id.btncoopt6:
					if (edtcoans1.getText().length() == 0) {
						edtcoans1.setTag(btncoopt6.getTag());

						edtcoans1.setEnabled(true);
						edtcoans1.setText(btncoopt6.getText());
						btncoopt6.setVisibility(View.INVISIBLE);
					} else if (edtcoans2.getText().length() == 0) {
						edtcoans2.setTag(btncoopt6.getTag());
						edtcoans2.setEnabled(true);
						edtcoans2.setText(btncoopt6.getText());
						btncoopt6.setVisibility(View.INVISIBLE);
					}
					coans();
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public boolean onTouch(View r, MotionEvent arg1) {
		// Touches are handled only while review2 is 0. In review mode the filled answers cannot be
		// cleared.
		review2 = gram.getInt("review2", 0);
		edit.commit();
		if (review2 == 0) {
			if (qtype[pos].equals("MF")) {
				// MF boxes are matched by the ids btnans1 to btnans4, while CO boxes are matched
				// by their own edit-text ids.
				switch (r.getId()) {
				case R.id.btnans1:
					// A box is cleared only if it has text and its tag equals one option's tag.
					// That option is shown again, and the box's text and tag are both emptied.
					if (edtans1.getTag().equals(btnoption1.getTag())
							&& edtans1.getText().length() != 0) {
						btnoption1.setVisibility(View.VISIBLE);
						edtans1.setText("");
						// Resetting the tag to "" stops a later touch on the empty box from
						// restoring an option a second time. The length check guards this as well.
						edtans1.setTag("");
					} else if (edtans1.getTag().equals(btnoption2.getTag())
							&& edtans1.getText().length() != 0) {
						btnoption2.setVisibility(View.VISIBLE);
						edtans1.setText("");
						edtans1.setTag("");
					} else if (edtans1.getTag().equals(btnoption3.getTag())
							&& edtans1.getText().length() != 0) {
						btnoption3.setVisibility(View.VISIBLE);
						edtans1.setText("");
						edtans1.setTag("");
					} else if (edtans1.getTag().equals(btnoption4.getTag())
							&& edtans1.getText().length() != 0) {
						btnoption4.setVisibility(View.VISIBLE);
						edtans1.setText("");
						edtans1.setTag("");
					}

					break;
				case R.id.btnans2:
					if (edtans2.getTag().equals(btnoption1.getTag())
							&& edtans2.getText().length() != 0) {
						btnoption1.setVisibility(View.VISIBLE);
						edtans2.setText("");
						edtans2.setTag("");
					} else if (edtans2.getTag().equals(btnoption2.getTag())
							&& edtans2.getText().length() != 0) {
						btnoption2.setVisibility(View.VISIBLE);
						edtans2.setText("");
						edtans2.setTag("");
					} else if (edtans2.getTag().equals(btnoption3.getTag())
							&& edtans2.getText().length() != 0) {
						btnoption3.setVisibility(View.VISIBLE);
						edtans2.setText("");
						edtans2.setTag("");
					} else if (edtans2.getTag().equals(btnoption4.getTag())
							&& edtans2.getText().length() != 0) {
						btnoption4.setVisibility(View.VISIBLE);
						edtans2.setText("");
						edtans2.setTag("");
					}

					break;
				case R.id.btnans3:
					if (edtans3.getTag().equals(btnoption1.getTag())
							&& edtans3.getText().length() != 0) {
						btnoption1.setVisibility(View.VISIBLE);
						edtans3.setText("");
						edtans3.setTag("");
					} else if (edtans3.getTag().equals(btnoption2.getTag())
							&& edtans3.getText().length() != 0) {
						btnoption2.setVisibility(View.VISIBLE);
						edtans3.setText("");
						edtans3.setTag("");
					} else if (edtans3.getTag().equals(btnoption3.getTag())
							&& edtans3.getText().length() != 0) {
						btnoption3.setVisibility(View.VISIBLE);
						edtans3.setText("");
						edtans3.setTag("");
					} else if (edtans3.getTag().equals(btnoption4.getTag())
							&& edtans3.getText().length() != 0) {
						btnoption4.setVisibility(View.VISIBLE);
						edtans3.setText("");
						edtans3.setTag("");
					}
					break;
				case R.id.btnans4:
					if (edtans4.getTag().equals(btnoption1.getTag())
							&& edtans4.getText().length() != 0) {
						btnoption1.setVisibility(View.VISIBLE);
						edtans4.setText("");
						edtans4.setTag("");
					} else if (edtans4.getTag().equals(btnoption2.getTag())
							&& edtans4.getText().length() != 0) {
						btnoption2.setVisibility(View.VISIBLE);
						edtans4.setText("");
						edtans4.setTag("");
					} else if (edtans4.getTag().equals(btnoption3.getTag())
							&& edtans4.getText().length() != 0) {
						btnoption3.setVisibility(View.VISIBLE);
						edtans4.setText("");
						edtans4.setTag("");
					} else if (edtans4.getTag().equals(btnoption4.getTag())
							&& edtans4.getText().length() != 0) {
						btnoption4.setVisibility(View.VISIBLE);
						edtans4.setText("");
						edtans4.setTag("");
					}
					break;
				}

			} else if (qtype[pos].equals("CO")) {
				switch (r.getId()) {
				// Same restore rule for the two CO boxes, checked against all six CO options in
				// order.
				case R.id.edtcoans1:
					if (edtcoans1.getTag().equals(btncoopt1.getTag())
							&& edtcoans1.getText().length() != 0) {
						btncoopt1.setVisibility(View.VISIBLE);
						edtcoans1.setText("");
						edtcoans1.setTag("");
					} else if (edtcoans1.getTag().equals(btncoopt2.getTag())
							&& edtcoans1.getText().length() != 0) {
						btncoopt2.setVisibility(View.VISIBLE);
						edtcoans1.setText("");
						edtcoans1.setTag("");
					} else if (edtcoans1.getTag().equals(btncoopt3.getTag())
							&& edtcoans1.getText().length() != 0) {
						btncoopt3.setVisibility(View.VISIBLE);
						edtcoans1.setText("");
						edtcoans1.setTag("");
					} else if (edtcoans1.getTag().equals(btncoopt4.getTag())
							&& edtcoans1.getText().length() != 0) {
						btncoopt4.setVisibility(View.VISIBLE);
						edtcoans1.setText("");
						edtcoans1.setTag("");
					} else if (edtcoans1.getTag().equals(btncoopt5.getTag())
							&& edtcoans1.getText().length() != 0) {
						btncoopt5.setVisibility(View.VISIBLE);
						edtcoans1.setText("");
						edtcoans1.setTag("");
					} else if (edtcoans1.getTag().equals(btncoopt6.getTag())
							&& edtcoans1.getText().length() != 0) {
						btncoopt6.setVisibility(View.VISIBLE);
						edtcoans1.setText("");
						edtcoans1.setTag("");
					}
					break;
				case R.id.edtcoans2:
					if (edtcoans2.getTag().equals(btncoopt1.getTag())
							&& edtcoans2.getText().length() != 0) {
						btncoopt1.setVisibility(View.VISIBLE);
						edtcoans2.setText("");
						edtcoans2.setTag("");
					} else if (edtcoans2.getTag().equals(btncoopt2.getTag())
							&& edtcoans2.getText().length() != 0) {
						btncoopt2.setVisibility(View.VISIBLE);
						edtcoans2.setText("");
						edtcoans2.setTag("");
					} else if (edtcoans2.getTag().equals(btncoopt3.getTag())
							&& edtcoans2.getText().length() != 0) {
						btncoopt3.setVisibility(View.VISIBLE);
						edtcoans2.setText("");
						edtcoans2.setTag("");
					} else if (edtcoans2.getTag().equals(btncoopt4.getTag())
							&& edtcoans2.getText().length() != 0) {
						btncoopt4.setVisibility(View.VISIBLE);
						edtcoans2.setText("");
						edtcoans2.setTag("");
					} else if (edtcoans2.getTag().equals(btncoopt5.getTag())
							&& edtcoans2.getText().length() != 0) {
						btncoopt5.setVisibility(View.VISIBLE);
						edtcoans2.setText("");
						edtcoans2.setTag("");
					} else if (edtcoans2.getTag().equals(btncoopt6.getTag())
							&& edtcoans2.getText().length() != 0) {
						btncoopt6.setVisibility(View.VISIBLE);
						edtcoans2.setText("");
						edtcoans2.setTag("");
					}
					break;
				}

			}
		}
		// Returning false leaves the touch unconsumed, so the view's normal touch handling still
		// runs after this one.
		return false;
	}
}
