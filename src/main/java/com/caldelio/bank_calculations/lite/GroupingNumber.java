/*
 * Converts between plain digit strings and the comma-grouped form that the keypad displays.
 * getNumber strips the separators again, and getParts inserts them.
 */
package com.caldelio.bank_calculations.lite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupingNumber {
	/**
	 * Drops every comma and space, e.g. "1, 234, 567" becomes "1234567". Other characters are kept
	 * as they are.
	 */
	public String getNumber(String digit) {
		String refined_Digit = "";
		char temp_chr[] = digit.toCharArray();
		int digit_Count = digit.length();

		for (int i = 0; i < digit_Count; i++) {
			if (!Character.toString(temp_chr[i]).equals(",")
					&& !Character.toString(temp_chr[i]).equals(" ")) {
				refined_Digit = refined_Digit
						+ Character.toString(temp_chr[i]);
			}
		}
		return refined_Digit;
	}

	public String getParts(String string, int partitionSize) {
		List<String> parts = new ArrayList<String>();
		int len = string.length();
		for (int i = len; i > 0; i -= partitionSize) {
			parts.add(0,
					string.substring(Math.max(0, i - partitionSize), i));
		}
		String[] s_parts = new String[parts.size()];
		s_parts = parts.toArray(s_parts);

		// Arrays.toString gives "[1, 234]". Cutting the first and last characters leaves "1, 234".
		// An empty input gives "[]" and so returns "".
		String s = Arrays.toString(s_parts).substring(1);
		return s.substring(0, s.length() - 1);
	}
}
