/*
 * Shows a bottom-anchored numeric keypad that edits a digit string and hands it back to the screen
 * that started it. onCreate binds the views, then Ui reads the starting title, digits and maximum
 * length from the intent extras. Ui also wires vibration, digit, backspace and accept handlers.
 * Every edit rewrites s_digit and re-shows it grouped in threes through getParts. The 0 key stays
 * disabled while the string is empty. Accept returns the digits as the result under a key equal to
 * the incoming "Type" extra.
 */
package com.caldelio.bank_calculations.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Keyboard extends Activity {
	private ImageButton imgbtn_accept = null;
	private ImageButton imgbtn_backspace = null;
	private Button btn_0 = null;
	private Button btn_1 = null;
	private Button btn_2 = null;
	private Button btn_3 = null;
	private Button btn_4 = null;
	private Button btn_5 = null;
	private Button btn_6 = null;
	private Button btn_7 = null;
	private Button btn_8 = null;
	private Button btn_9 = null;
	private TextView txt_digit = null;
	private TextView txt_title = null;
	/**
	 * Ungrouped digits typed so far. Both the display and the returned result derive from this
	 * string.
	 */
	private String s_digit = "";

	public static final int DATA_ENTERED = 1;
	private long l_digit;
	/**
	 * Maximum digit count, taken from the "Limit" extra. It stays 0 when no extras arrive, so
	 * newinput then accepts no digits.
	 */
	private int limit = 0;
	/**
	 * Static, so the value read by input persists across keypad instances. The accept handler uses
	 * it as an extra key.
	 */
	public static String TYPE = "Type";
	 Vibrator vibe;
	 int vibelong=10;

	// --------------------------------------------------------------------------
	// Methods
	// --------------------------------------------------------------------------

	/** Assign controls */
	private void AssignControls() {

		imgbtn_accept = (ImageButton) findViewById(R.id.key_imgbtn_accept);
		imgbtn_backspace = (ImageButton) findViewById(R.id.key_imgbtn_backspace);
		btn_0 = (Button) findViewById(R.id.key_btn_0);
		btn_1 = (Button) findViewById(R.id.key_btn_1);
		btn_2 = (Button) findViewById(R.id.key_btn_2);
		btn_3 = (Button) findViewById(R.id.key_btn_3);
		btn_4 = (Button) findViewById(R.id.key_btn_4);
		btn_5 = (Button) findViewById(R.id.key_btn_5);
		btn_6 = (Button) findViewById(R.id.key_btn_6);
		btn_7 = (Button) findViewById(R.id.key_btn_7);
		btn_8 = (Button) findViewById(R.id.key_btn_8);
		btn_9 = (Button) findViewById(R.id.key_btn_9);
		txt_digit = (TextView) findViewById(R.id.key_txt_digit);
		txt_title = (TextView) findViewById(R.id.key_txt_title);

	}

	/** input */
	private void input() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			TYPE = extras.getString("Type");
			txt_title.setText(TYPE);

			s_digit = extras.getString("Digit");

			if (!s_digit.equals("")) {
				txt_digit.setText(getParts(s_digit, 3));

			}
			limit = extras.getInt("Limit");

		}
		// With no digits the 0 key is disabled, so the string cannot start with a zero, and the
		// display shows "0".
		if (s_digit.equals("")) {
			btn_0.setEnabled(false);
			txt_digit.setText("0");

		} else {
			btn_0.setEnabled(true);
		}
	}

	/** UI */
	private void Ui() {
		vibe = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
		input();
		
		OnTouchListener keys_onTouchListener = new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					vibe.vibrate(vibelong);
				}
				// Returning false lets the click listeners below still receive the tap after the
				// vibration.
				return false;
			}
			
		};
		imgbtn_accept.setOnTouchListener(keys_onTouchListener);
		imgbtn_backspace.setOnTouchListener(keys_onTouchListener);
		
		btn_0.setOnTouchListener(keys_onTouchListener);
		btn_1.setOnTouchListener(keys_onTouchListener);
		btn_2.setOnTouchListener(keys_onTouchListener);
		btn_3.setOnTouchListener(keys_onTouchListener);
		btn_4.setOnTouchListener(keys_onTouchListener);
		btn_5.setOnTouchListener(keys_onTouchListener);
		btn_6.setOnTouchListener(keys_onTouchListener);
		btn_7.setOnTouchListener(keys_onTouchListener);
		btn_8.setOnTouchListener(keys_onTouchListener);
		btn_9.setOnTouchListener(keys_onTouchListener);
		
		
		OnClickListener keys_onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.key_btn_1:
					newinput('1');
					break;

				case R.id.key_btn_2:
					newinput('2');
					break;
				case R.id.key_btn_3:
					newinput('3');
					break;
				case R.id.key_btn_4:
					newinput('4');
					break;
				case R.id.key_btn_5:
					newinput('5');
					break;
				case R.id.key_btn_6:
					newinput('6');
					break;
				case R.id.key_btn_7:
					newinput('7');
					break;
				case R.id.key_btn_8:
					newinput('8');
					break;
				case R.id.key_btn_9:
					newinput('9');
					break;
				case R.id.key_btn_0:
					newinput('0');
					break;
				}
			}
		};
		btn_0.setOnClickListener(keys_onClickListener);
		btn_1.setOnClickListener(keys_onClickListener);
		btn_2.setOnClickListener(keys_onClickListener);
		btn_3.setOnClickListener(keys_onClickListener);
		btn_4.setOnClickListener(keys_onClickListener);
		btn_5.setOnClickListener(keys_onClickListener);
		btn_6.setOnClickListener(keys_onClickListener);
		btn_7.setOnClickListener(keys_onClickListener);
		btn_8.setOnClickListener(keys_onClickListener);
		btn_9.setOnClickListener(keys_onClickListener);

		imgbtn_accept.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// TYPE was set from this same extra in input, so the first putExtra stores the
				// type under its own name. The digits go under the type string itself, which is
				// the key the caller must read.
				String value = getIntent().getExtras().getString("Type");
				Intent intent = getIntent();
				intent.putExtra(TYPE, value);
				intent.putExtra(value, s_digit);
				// The incoming intent is reused as the result data, so its original extras travel
				// back as well.
				setResult(DATA_ENTERED, intent);
				finish();
			}
		});

		imgbtn_backspace.setOnClickListener(new  OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!s_digit.equals("")) {
					// Removes the last digit and regroups, e.g. "12345" becomes "1234", shown as
					// "1, 234".
					s_digit = s_digit.substring(0, s_digit.length() - 1);
					txt_digit.setText(getParts(s_digit, 3));

					if (s_digit.equals("")) {
						btn_0.setEnabled(false);
						txt_digit.setText("0");
					} else {
						btn_0.setEnabled(true);
					}
				}
			}
		});
		imgbtn_backspace
				.setOnLongClickListener(new Button.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						vibe.vibrate(vibelong);
						s_digit = "";
						btn_0.setEnabled(false);
						txt_digit.setText("0");
						// Returning true consumes the long press, so the single-digit backspace
						// click does not also run after clearing.
						return true;
					}
				});
	}

	private void newinput(char input) {
		// Digits beyond the limit are dropped silently. For example, with limit 3 and "123",
		// pressing 4 changes nothing.
		if (s_digit.length() < limit) {
			s_digit = s_digit + input;
			String g_digit = getParts(s_digit, 3);
			txt_digit.setText(g_digit);
			if (s_digit.equals("")) {
				btn_0.setEnabled(false);
			} else {
				btn_0.setEnabled(true);
			}
		}
	}

	// --------------------------------------------------------------------------
	// Main Methods
	// --------------------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.keyboard);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The window keeps full width and wrap-content height, so the keypad sits at the bottom of
		// the screen. AssignControls must run before Ui because Ui uses every bound view.
		getWindow().setGravity(Gravity.BOTTOM);

		// Assign controls
		AssignControls();

		// Ui
		Ui();
	}

	// --------------------------------------------------------------------------
	// Static Methods
	// --------------------------------------------------------------------------
	/** Get Parts */
	public static String getParts(String string, int partitionSize) {
		List<String> parts = new ArrayList<String>();
		int len = string.length();
		// Walks backwards from the end so the leftmost group holds the remainder, e.g. "1234567"
		// with size 3 yields "1", "234", "567", joined as "1, 234, 567".
		for (int i = len; i > 0; i -= partitionSize) {
			parts.add(0,
					string.substring(Math.max(0, i - partitionSize), i));
		}
		String[] s_parts = new String[parts.size()];
		s_parts = parts.toArray(s_parts);

		String s = Arrays.toString(s_parts).substring(1);
		return s.substring(0, s.length() - 1);
	}

	/** rounds the number to the given count of significant figures */
	public static double roundToSignificantFigures(double num,
			int significantFigures) {
		if (num == 0) {
			return 0;
		}
		// d is the digit count of the integer part, rounded up from log10. For 1234.5, log10 is
		// about 3.09, so d = 4.
		double d = Math.ceil(Math.log10(num < 0 ? -num : num));
		// With 2 significant figures, power = 2 − 4 = −2 and magnitude = 0.01. round(12.345) = 12,
		// and 12 / 0.01 gives 1200.
		int power = significantFigures - (int) d;

		double magnitude = Math.pow(10, power);
		long shifted = Math.round(num * magnitude);
		return shifted / magnitude;
	}

	public static double power(double val, int power) {
		double temp = val;
		// Multiplies val by itself power − 1 more times, e.g. (2, 3) gives 4, then 8. For power 1
		// or less the loop does not run and val comes back unchanged.
		for (int i = 1; i < power; i++) {
			val = val * temp;
		}
		return val;
	}

}
