/*
 * Builds the getting-started screen: a ViewPager filled by the fragment adapter, with a title
 * indicator bound to it, opened on the last page.
 */
package com.caldelio.bank_calculations.lite;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.TitlePageIndicator;

/**
 * Hosts the four getting-started pages in a pager under their titles, starting on the last page.
 */
public class Getting_Started extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getting_started);

		GettingStarted_FragmentAdapter mAdapter = new GettingStarted_FragmentAdapter(
				getSupportFragmentManager());
		ViewPager mPager = (ViewPager) findViewById(R.id.getting_started_pager);
		mPager.setAdapter(mAdapter);
		TitlePageIndicator indicator = (TitlePageIndicator) findViewById(R.id.getting_started_indicator);
		// The pager gets its adapter before the indicator binds to it, because the indicator reads
		// the page titles from that adapter.
		indicator.setViewPager(mPager);
		// The indicator moves the pager as well. getCount() - 1 is the last index, which is 3 for
		// four pages.
		indicator.setCurrentItem(mAdapter.getCount() - 1);
	}
}
