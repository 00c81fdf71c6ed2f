package com.caldelio.bank_calculations.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helper: starts the app from its launcher entry and types numbers through Keyboard. */
final class App {
	/**
	 * Indexed by digit value, so KEYS[d] must be the button for d and the order must stay 0 to 9.
	 */
	private static final int[] KEYS = { R.id.key_btn_0, R.id.key_btn_1, R.id.key_btn_2, R.id.key_btn_3,
			R.id.key_btn_4, R.id.key_btn_5, R.id.key_btn_6, R.id.key_btn_7, R.id.key_btn_8,
			R.id.key_btn_9 };

	/** New_Main, started from the intent the launcher resolves for this package. */
	static New_Main startMain() {
		// Resolving the launcher intent checks that the package's launcher entry leads to
		// New_Main. The cast fails if it leads anywhere else.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.caldelio.bank_calculations.lite");
		return (New_Main) Robolectric.buildActivity(New_Main.class, launcher).setup().get();
	}

	/** The activity behind New_Main's tab, started from the intent that the tab records. */
	static <T extends Activity> T openTab(String tag, Class<T> activityClass) {
		TabHost tabHost = startMain().getTabHost();
		// The tab content is an intent, so the built activity gets the same extras the tab would
		// pass.
		Intent intent = shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getContentAsIntent();
		return Robolectric.buildActivity(activityClass, intent).setup().get();
	}

	/** Keyboard as opened by a click on the field. */
	static Keyboard openKeyboard(Activity activity, int field) {
		activity.findViewById(field).performClick();
		// The click only records the start in Robolectric, and Keyboard is built from that
		// recorded intent so it sees the field's extras.
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(Keyboard.class, request).setup().get();
	}

	/** Clicks Keyboard's key for each digit. */
	static void type(Keyboard keyboard, String digits) {
		for (char c : digits.toCharArray()) {
			// Only '0' to '9' are allowed. Any other character indexes the wrong key or falls
			// outside KEYS.
			keyboard.findViewById(KEYS[c - '0']).performClick();
		}
	}

	/** Types the digits into the field as a user does, accepts, and hands the result back. */
	static void enter(Activity activity, int field, String digits) {
		Keyboard keyboard = openKeyboard(activity, field);
		type(keyboard, digits);
		keyboard.findViewById(R.id.key_imgbtn_accept).performClick();
		// Robolectric does not deliver results by itself. The request is matched by the intent
		// Keyboard was built from.
		shadowOf(activity).receiveResult(keyboard.getIntent(), shadowOf(keyboard).getResultCode(),
				shadowOf(keyboard).getResultIntent());
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Asserts the result panel hidden and every field empty. */
	static void assertCleared(Activity activity, int result, int... fields) {
		assertEquals(View.GONE, activity.findViewById(result).getVisibility());
		for (int field : fields) {
			assertEquals("", text(activity, field));
		}
	}

	/** The text of the latest custom toast. */
	static String toast() {
		// Throws NullPointerException if no toast has been shown.
		View view = ShadowToast.getLatestToast().getView();
		return ((TextView) view.findViewById(R.id.toast_txt_text)).getText().toString();
	}
}
