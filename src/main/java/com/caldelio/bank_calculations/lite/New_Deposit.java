/*
 * Hosts the deposit calculators as swipeable pages in a ViewPager with a title indicator, under
 * one shared row of calculate, round and delete buttons. Each button reads the pager's current
 * position, finds the fragment at that position by its tag and calls the matching method on it.
 * Positions 0, 1 and 2 map to Deposit_Deposit_Fragment, Deposit_DividendRate_Fragment and
 * Deposit_Dividend_Fragment.
 */
package com.caldelio.bank_calculations.lite;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.viewpagerindicator.TitlePageIndicator;

public class New_Deposit extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_deposit);

		Deposit_FragmentAdapter mAdapter = new Deposit_FragmentAdapter(
				getSupportFragmentManager());
		final ViewPager mPager = (ViewPager) findViewById(R.id.new_deposit_pager);
		// With an offscreen limit of 2, every page within two positions of the current one stays
		// attached, which covers positions 0 to 2 from any of them, so the tag lookups below find
		// live fragments.
		mPager.setOffscreenPageLimit(2);
		mPager.setAdapter(mAdapter);
		TitlePageIndicator indicator = (TitlePageIndicator) findViewById(R.id.new_deposit_indicator);
		indicator.setViewPager(mPager);
		// Opens on the adapter's last page rather than the first.
		indicator.setCurrentItem(mAdapter.getCount() - 1);

		Button btn_calculate = (Button) findViewById(R.id.new_deposit_btn_calculate);
		Button btn_round = (Button) findViewById(R.id.new_deposit_btn_round);
		Button btn_delete = (Button) findViewById(R.id.new_deposit_btn_delete);

		// A current position outside 0 to 2 matches no case, so the press does nothing.
		btn_calculate.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				int current_item = mPager.getCurrentItem();
				switch (current_item) {
				case 0:
					// The tag's last segment matches the case's position, and each cast must match
					// the fragment type the adapter puts there; a lookup that finds nothing
					// returns null, and the method call then fails.
					Deposit_Deposit_Fragment fragment0 = (Deposit_Deposit_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968646:0");
					fragment0.calculator();
					break;
				case 1:
					Deposit_DividendRate_Fragment fragment1 = (Deposit_DividendRate_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968646:1");
					fragment1.calculator();
					break;
				case 2:
					Deposit_Dividend_Fragment fragment2 = (Deposit_Dividend_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968646:2");
					fragment2.calculator();
					break;
				}
			}
		});

		// Same position-to-fragment routing as calculate, calling round().
		btn_round.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				int current_item = mPager.getCurrentItem();
				switch (current_item) {
				case 0:
					Deposit_Deposit_Fragment fragment0 = (Deposit_Deposit_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968646:0");
					fragment0.round();
					break;
				case 1:
					Deposit_DividendRate_Fragment fragment1 = (Deposit_DividendRate_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968646:1");
					fragment1.round();
					break;
				case 2:
					Deposit_Dividend_Fragment fragment2 = (Deposit_Dividend_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968646:2");
					fragment2.round();
					break;
				}
			}
		});
		// Same routing again, calling delete() to clear the current page.
		btn_delete.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				int current_item = mPager.getCurrentItem();
				switch (current_item) {
				case 0:
					Deposit_Deposit_Fragment fragment0 = (Deposit_Deposit_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968646:0");
					fragment0.delete();
					break;
				case 1:
					Deposit_DividendRate_Fragment fragment1 = (Deposit_DividendRate_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968646:1");
					fragment1.delete();
					break;
				case 2:
					Deposit_Dividend_Fragment fragment2 = (Deposit_Dividend_Fragment) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:2130968646:2");
					fragment2.delete();
					break;
				}
			}
		});

	}
}
