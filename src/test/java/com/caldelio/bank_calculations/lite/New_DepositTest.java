/*
 * Runs the deposit tab through its three pager pages. It types values through Keyboard, then
 * presses calculate, round and delete, checking the shown results and that delete hides the result
 * panel and empties every field. The second test clears one input with its own button and expects
 * the no-value warning toast instead of a result.
 */
package com.caldelio.bank_calculations.lite;

import static com.caldelio.bank_calculations.lite.App.assertCleared;
import static com.caldelio.bank_calculations.lite.App.click;
import static com.caldelio.bank_calculations.lite.App.enter;
import static com.caldelio.bank_calculations.lite.App.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class New_DepositTest {

	@Test
	public void calculatesRoundsAndDeletesOnEachPage() {
		New_Deposit deposit = App.openTab("first", New_Deposit.class);
		ViewPager pager = (ViewPager) deposit.findViewById(R.id.new_deposit_pager);
		// The tab opens on index 2, the dividend page.
		assertEquals(2, pager.getCurrentItem());

		// Dividend: annual = 10000000 × 15 / 100, monthly = 10000000 × 15 × 30 / 36500.
		enter(deposit, R.id.dividend_txt_deposit, "10000000");
		enter(deposit, R.id.dividend_txt_dividendrate, "15");
		click(deposit, R.id.new_deposit_btn_calculate);
		assertEquals(View.VISIBLE, deposit.findViewById(R.id.dividend_layout_result).getVisibility());
		assertEquals("1, 500, 000", text(deposit, R.id.dividend_txt_annualdividend));
		// 10000000 × 15 × 30 / 36500 = 123287.67. The fraction is dropped, not rounded, and the
		// digits are grouped in threes.
		assertEquals("123, 287", text(deposit, R.id.dividend_txt_monthlydividend));
		click(deposit, R.id.new_deposit_btn_round);
		// Round keeps three significant figures: 123287 becomes 123000, while 1500000 is already
		// exact at three.
		assertEquals("123, 000", text(deposit, R.id.dividend_txt_monthlydividend));
		assertEquals("1, 500, 000", text(deposit, R.id.dividend_txt_annualdividend));
		click(deposit, R.id.new_deposit_btn_delete);
		assertCleared(deposit, R.id.dividend_layout_result,
				R.id.dividend_txt_deposit, R.id.dividend_txt_dividendrate,
				R.id.dividend_txt_annualdividend, R.id.dividend_txt_monthlydividend);

		// Deposit: 100 × 1000 / 7 in whole numbers.
		pager.setCurrentItem(0);
		enter(deposit, R.id.deposit_txt_annualdividend, "1000");
		enter(deposit, R.id.deposit_txt_annualdividendrate, "7");
		click(deposit, R.id.new_deposit_btn_calculate);
		// 100 × 1000 / 7 = 14285.7, which is cut to 14285.
		assertEquals("14, 285", text(deposit, R.id.deposit_txt_deposit));
		click(deposit, R.id.new_deposit_btn_round);
		// 14285 rounded to three figures is 14300.
		assertEquals("14, 300", text(deposit, R.id.deposit_txt_deposit));
		click(deposit, R.id.new_deposit_btn_delete);
		assertCleared(deposit, R.id.deposit_layout_result,
				R.id.deposit_txt_annualdividend, R.id.deposit_txt_annualdividendrate,
				R.id.deposit_txt_deposit);

		// Dividend rate: 1000000 × 100 / 7000000 a year, a twelfth of it a month.
		pager.setCurrentItem(1);
		enter(deposit, R.id.dividendrate_txt_deposit, "7000000");
		enter(deposit, R.id.dividendrate_txt_annualdividend, "1000000");
		click(deposit, R.id.new_deposit_btn_calculate);
		// 100000000 / 7000000 = 14.2857, shown to two decimals with a " % " suffix. A twelfth of
		// it, 1.1905, shows as 1.19.
		assertEquals("14.29 % ", text(deposit, R.id.dividendrate_txt_annualdividendrate));
		assertEquals("1.19 % ", text(deposit, R.id.dividendrate_txt_monthlydividendrate));
		click(deposit, R.id.new_deposit_btn_round);
		// Round leaves the rate text unchanged.
		assertEquals("14.29 % ", text(deposit, R.id.dividendrate_txt_annualdividendrate));
		click(deposit, R.id.new_deposit_btn_delete);
		assertCleared(deposit, R.id.dividendrate_layout_result,
				R.id.dividendrate_txt_deposit, R.id.dividendrate_txt_annualdividend,
				R.id.dividendrate_txt_annualdividendrate, R.id.dividendrate_txt_monthlydividendrate);
	}

	@Test
	public void clearedFieldGivesTheWarningInsteadOfAResult() {
		New_Deposit deposit = App.openTab("first", New_Deposit.class);
		enter(deposit, R.id.dividend_txt_deposit, "10000000");
		enter(deposit, R.id.dividend_txt_dividendrate, "15");
		// The field's clear button empties only that field; the deposit keeps its value.
		click(deposit, R.id.dividend_imgbtn_dividendrate);
		assertEquals("", text(deposit, R.id.dividend_txt_dividendrate));

		click(deposit, R.id.new_deposit_btn_calculate);
		// The warning comes as the app's custom toast, read from its toast_txt_text view.
		assertEquals(deposit.getString(R.string.warning_novalue), App.toast());
		assertEquals(View.GONE, deposit.findViewById(R.id.dividend_layout_result).getVisibility());
	}
}
