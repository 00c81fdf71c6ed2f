package com.caldelio.bank_calculations.lite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that shows only the introduction layout, the introduction of the getting-started pages.
 */
public final class TestFragmentTitles4 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// false, since the fragment manager attaches the returned view to the pager's container.
		return inflater.inflate(R.layout.introduction, container, false);
	}
}
