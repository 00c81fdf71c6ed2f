/*
 * Hosts the loan calculators as ViewPager pages with a title indicator and one shared row of
 * calculate, round and delete buttons, following the same pattern as New_Deposit. Each button
 * looks up the fragment at the pager's current position by tag and calls the matching method on
 * it. Positions 0, 1 and 2 map to Loan_SuggestionLoan_Fragment, Loan_Interest_Fragment and
 * Loan_MonthlyPayment_Fragment.
 */
package com.caldelio.bank_calculations.lite;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.viewpagerindicator.TitlePageIndicator;

public class New_Loan extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_loan);

		Loan_FragmentAdapter mAdapter = new Loan_FragmentAdapter(
				getSupportFragmentManager());
		final ViewPager mPager = (ViewPager) findViewById(R.id.new_loan_pager);
		// A limit of 2 keeps positions 0 to 2 attached from any current page, so the tag lookups
		// in the button handlers can find each fragment.
		mPager.setOffscreenPageLimit(2);
		mPager.setAdapter(mAdapter);
		TitlePageIndicator indicator = (TitlePageIndicator) findViewById(R.id.new_loan_indicator);
		indicator.setViewPager(mPager);
		// Starts on the adapter's last page.
		indicator.setCurrentItem(mAdapter.getCount() - 1);
		
		Button btn_calculate = (Button) findViewById(R.id.new_loan_btn_calculate);
		Button btn_round = (Button) findViewById(R.id.new_loan_btn_round);
		Button btn_delete = (Button) findViewById(R.id.new_loan_btn_delete);

		// Positions outside 0 to 2 fall through the switch with no effect.
		btn_calculate.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				int current_item = mPager.getCurrentItem();
				switch (current_item) {
				case 0:
					// The cast and the tag suffix must both match what the adapter places at this
					// position; a missing fragment comes back as null.
					Loan_SuggestionLoan_Fragment fragment0 = (Loan_SuggestionLoan_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968652:0");
					fragment0.calculator();
					break;
				case 1:
					Loan_Interest_Fragment fragment1 = (Loan_Interest_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968652:1");
					fragment1.calculator();
					break;
				case 2:
					Loan_MonthlyPayment_Fragment fragment2 = (Loan_MonthlyPayment_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968652:2");
					fragment2.calculator();
					break;
				}
			}
		});

		// Routes round() by the same position-to-fragment mapping.
		btn_round.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				int current_item = mPager.getCurrentItem();
				switch (current_item) {
				case 0:
					Loan_SuggestionLoan_Fragment fragment0 = (Loan_SuggestionLoan_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968652:0");
					fragment0.round();
					break;
				case 1:
					Loan_Interest_Fragment fragment1 = (Loan_Interest_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968652:1");
					fragment1.round();
					break;
				case 2:
					Loan_MonthlyPayment_Fragment fragment2 = (Loan_MonthlyPayment_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968652:2");
					fragment2.round();
					break;
				}
			}
		});
		// Routes delete() by the same mapping, clearing only the visible page.
		btn_delete.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				int current_item = mPager.getCurrentItem();
				switch (current_item) {
				case 0:
					Loan_SuggestionLoan_Fragment fragment0 = (Loan_SuggestionLoan_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968652:0");
					fragment0.delete();
					break;
				case 1:
					Loan_Interest_Fragment fragment1 = (Loan_Interest_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968652:1");
					fragment1.delete();
					break;
				case 2:
					Loan_MonthlyPayment_Fragment fragment2 = (Loan_MonthlyPayment_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968652:2");
					fragment2.delete();
					break;
				}
			}
		});

	}
}
