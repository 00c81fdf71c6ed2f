/*
 * Drives Keyboard as it opens from the loan field and checks its rules. The display groups digits
 * in threes, the 0 key is locked while nothing is typed, and input stops at twelve digits.
 * Backspace and long press erase, and accept returns the plain digits. A second test checks the
 * static number helpers and GroupingNumber directly.
 */
package com.caldelio.bank_calculations.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

	@Test
	public void entersDigitsUpToTheLimitAndReturnsThem() {
		New_Loan loan = App.openTab("second", New_Loan.class);
		Keyboard keyboard = App.openKeyboard(loan, R.id.monthlypayment_txt_loan);
		TextView digit = (TextView) keyboard.findViewById(R.id.key_txt_digit);
		assertEquals("مبلغ وام", ((TextView) keyboard.findViewById(R.id.key_txt_title)).getText().toString());
		assertEquals("0", digit.getText().toString());
		// While the display reads 0 the 0 key is disabled, so no leading zero can be typed.
		assertFalse(keyboard.findViewById(R.id.key_btn_0).isEnabled());

		// Thirteen digits are typed but only the first twelve are kept: 123456789012 becomes four
		// groups of three.
		App.type(keyboard, "1234567890123");
		assertEquals("123, 456, 789, 012", digit.getText().toString());
		assertTrue(keyboard.findViewById(R.id.key_btn_0).isEnabled());

		keyboard.findViewById(R.id.key_imgbtn_backspace).performClick();
		// One backspace drops the last digit and regroups from the right: 12345678901 gives 12,
		// 345, 678, 901.
		assertEquals("12, 345, 678, 901", digit.getText().toString());
		// A long press clears everything and locks 0 again.
		keyboard.findViewById(R.id.key_imgbtn_backspace).performLongClick();
		assertEquals("0", digit.getText().toString());
		assertFalse(keyboard.findViewById(R.id.key_btn_0).isEnabled());

		keyboard.findViewById(R.id.key_btn_7).performClick();
		// Erasing the only digit returns the display to 0, not to empty.
		keyboard.findViewById(R.id.key_imgbtn_backspace).performClick();
		assertEquals("0", digit.getText().toString());
		assertFalse(keyboard.findViewById(R.id.key_btn_0).isEnabled());

		keyboard.findViewById(R.id.key_btn_5).performClick();
		keyboard.findViewById(R.id.key_btn_0).performClick();
		// Accept finishes with DATA_ENTERED. The result holds the field title under "Type", and
		// under that title as key it holds the digits without separators.
		keyboard.findViewById(R.id.key_imgbtn_accept).performClick();
		assertTrue(keyboard.isFinishing());
		assertEquals(Keyboard.DATA_ENTERED, shadowOf(keyboard).getResultCode());
		Intent result = shadowOf(keyboard).getResultIntent();
		assertEquals("مبلغ وام", result.getStringExtra("Type"));
		assertEquals("50", result.getStringExtra("مبلغ وام"));
	}

	@Test
	public void numberRules() {
		// Groups are counted from the right, so 7 digits give a short first group. An empty string
		// stays empty.
		assertEquals("1, 234, 567", Keyboard.getParts("1234567", 3));
		assertEquals("", Keyboard.getParts("", 3));

		// Keeps three significant figures: 14285 becomes 14300. The sign is kept and 0 stays 0.
		assertEquals(14300.0, Keyboard.roundToSignificantFigures(14285, 3), 0);
		assertEquals(-14300.0, Keyboard.roundToSignificantFigures(-14285, 3), 0);
		assertEquals(0.0, Keyboard.roundToSignificantFigures(0, 3), 0);

		assertEquals(8.0, Keyboard.power(2, 3), 0);
		assertEquals(5.0, Keyboard.power(5, 0), 0);

		GroupingNumber grouping = new GroupingNumber();
		// getNumber drops commas and spaces and leaves only the digits.
		assertEquals("1234567", grouping.getNumber("1,234 567"));
		assertEquals("1, 234, 567", grouping.getParts("1234567", 3));
		assertEquals("", grouping.getParts("", 3));
	}
}
