/*
 * Runs the loan tab's three pager pages through Keyboard input, calculate, round and delete, with
 * amounts checked against the annuity formula. Further tests cover the interest page: a payment
 * vastly above the loan, payments whose sum does not exceed the loan, and an emptied field. The
 * last two must give a warning toast and keep the result panel hidden. openInterest and
 * calculateInterest share the setup of those interest-page cases.
 */
package com.caldelio.bank_calculations.lite;

import static com.caldelio.bank_calculations.lite.App.assertCleared;
import static com.caldelio.bank_calculations.lite.App.click;
import static com.caldelio.bank_calculations.lite.App.enter;
import static com.caldelio.bank_calculations.lite.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class New_LoanTest {

	@Test
	public void calculatesRoundsAndDeletesOnEachPage() {
		New_Loan loan = App.openTab("second", New_Loan.class);
		ViewPager pager = (ViewPager) loan.findViewById(R.id.new_loan_pager);
		// The tab opens on index 2, the monthly-payment page.
		assertEquals(2, pager.getCurrentItem());

		// Monthly payment: the annuity of 1000000 at 1% a month over 12 months.
		enter(loan, R.id.monthlypayment_txt_loan, "1000000");
		enter(loan, R.id.monthlypayment_txt_interest, "12");
		enter(loan, R.id.monthlypayment_txt_term, "12");
		click(loan, R.id.new_loan_btn_calculate);
		assertEquals(View.VISIBLE, loan.findViewById(R.id.monthlypayment_layout_result).getVisibility());
		// 12% a year is 1% a month: 1000000 × 0.01 / (1 − 1.01^−12) = 88848.79, cut to 88848.
		assertEquals("88, 848", text(loan, R.id.monthlypayment_txt_monthlypayment));
		// 88848.79 × 12 − 1000000 = 66185.5, cut to 66185.
		assertEquals("66, 185", text(loan, R.id.monthlypayment_txt_wholeinterest));
		click(loan, R.id.new_loan_btn_round);
		assertEquals("88, 800", text(loan, R.id.monthlypayment_txt_monthlypayment));
		// 66185 rounds to 66200 at three significant figures.
		assertEquals("66, 200", text(loan, R.id.monthlypayment_txt_wholeinterest));
		click(loan, R.id.new_loan_btn_delete);
		assertCleared(loan, R.id.monthlypayment_layout_result,
				R.id.monthlypayment_txt_loan, R.id.monthlypayment_txt_interest, R.id.monthlypayment_txt_term,
				R.id.monthlypayment_txt_monthlypayment, R.id.monthlypayment_txt_wholeinterest);

		// Loan: what 1000 a month repays over 12 months at 1% a month.
		pager.setCurrentItem(0);
		enter(loan, R.id.suggestionloan_txt_monthlypayment, "1000");
		enter(loan, R.id.suggestionloan_txt_interest, "12");
		enter(loan, R.id.suggestionloan_txt_term, "12");
		click(loan, R.id.new_loan_btn_calculate);
		// 1000 × (1 − 1.01^−12) / 0.01 = 11255.08, cut to 11255.
		assertEquals("11, 255", text(loan, R.id.suggestionloan_txt_loan));
		// 12000 − 11255.08 = 744.92, shown cut as 744.
		assertEquals("744", text(loan, R.id.suggestionloan_txt_wholeinterest));
		click(loan, R.id.new_loan_btn_round);
		assertEquals("11, 300", text(loan, R.id.suggestionloan_txt_loan));
		// 745 and not 744 shows that round works on the exact 744.92 rather than on the shown
		// text.
		assertEquals("745", text(loan, R.id.suggestionloan_txt_wholeinterest));
		click(loan, R.id.new_loan_btn_delete);
		assertCleared(loan, R.id.suggestionloan_layout_result,
				R.id.suggestionloan_txt_monthlypayment, R.id.suggestionloan_txt_interest, R.id.suggestionloan_txt_term,
				R.id.suggestionloan_txt_loan, R.id.suggestionloan_txt_wholeinterest);

		// Interest: the yearly rate at which 90123 a month repays 1000000 in 12 months.
		pager.setCurrentItem(1);
		calculateInterest(loan, "1000000", "90123", "12");
		// The rate is found from the three inputs. The interest follows as 90123 × 12 − 1000000 =
		// 81476.
		assertEquals("14.71 % ", text(loan, R.id.interest_txt_interest));
		assertEquals("81, 476", text(loan, R.id.interest_txt_wholeinterest));
		click(loan, R.id.new_loan_btn_round);
		assertEquals("81, 500", text(loan, R.id.interest_txt_wholeinterest));
		click(loan, R.id.new_loan_btn_delete);
		assertCleared(loan, R.id.interest_layout_result,
				R.id.interest_txt_loan, R.id.interest_txt_monthlypayment, R.id.interest_txt_term,
				R.id.interest_txt_interest, R.id.interest_txt_wholeinterest);
	}

	@Test
	public void findsTheRateOfAPaymentFarAboveTheLoan() {
		// One unit repaid at 1000000000 a month is a monthly rate of 1000000000, 1200000000000% a year.
		New_Loan loan = openInterest();
		calculateInterest(loan, "1", "1000000000", "12");
		assertEquals("1200000000000 % ", text(loan, R.id.interest_txt_interest));
		// 1000000000 × 12 − 1 = 11999999999.
		assertEquals("11, 999, 999, 999", text(loan, R.id.interest_txt_wholeinterest));
	}

	@Test
	public void warnsWhenPaymentsDoNotExceedTheLoanOrAFieldIsEmpty() {
		New_Loan loan = openInterest();
		// 1000 × 12 equals the loan of 12000, so no rate exists and a warning toast is shown
		// instead.
		calculateInterest(loan, "12000", "1000", "12");
		assertTrue(App.toast().contains("جمع کل اقساط"));
		assertEquals(View.GONE, loan.findViewById(R.id.interest_layout_result).getVisibility());

		// Clearing the term and calculating again switches to the no-value warning.
		click(loan, R.id.interest_imgbtn_term);
		click(loan, R.id.new_loan_btn_calculate);
		assertEquals(loan.getString(R.string.warning_novalue), App.toast());
		assertEquals(View.GONE, loan.findViewById(R.id.interest_layout_result).getVisibility());
	}

	/**
	 * Opens the loan tab and moves its pager to index 1, the interest page.
	 */
	private static New_Loan openInterest() {
		New_Loan loan = App.openTab("second", New_Loan.class);
		((ViewPager) loan.findViewById(R.id.new_loan_pager)).setCurrentItem(1);
		return loan;
	}

	/** Types the three Interest fields and presses calculate. */
	private static void calculateInterest(New_Loan loan, String amount, String payment, String term) {
		enter(loan, R.id.interest_txt_loan, amount);
		enter(loan, R.id.interest_txt_monthlypayment, payment);
		enter(loan, R.id.interest_txt_term, term);
		click(loan, R.id.new_loan_btn_calculate);
	}
}
