/*
 * Fragment that only inflates the calculation_method layout, and carries a content string that
 * newInstance sets and the instance-state bundle saves and restores under KEY_CONTENT.
 */
package com.caldelio.bank_calculations.lite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class TestFragmentTitles2 extends Fragment {
	private static final String KEY_CONTENT = "TestFragment:Content";

	/**
	 * Stays "???" unless newInstance or a restored bundle sets it; the view never reads it.
	 */
	private String mContent = "???";

	public static TestFragmentTitles2 newInstance(String content) {
		TestFragmentTitles2 fragment = new TestFragmentTitles2();
		fragment.mContent = content;

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates without attaching, as onCreateView requires, since the fragment manager
		// attaches the returned view itself.
		return inflater.inflate(R.layout.calculation_method, container, false);
	}

	/**
	 * Saves mContent so that onCreate can restore it after re-creation, because newInstance sets
	 * it on the object and not through arguments.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}
}
