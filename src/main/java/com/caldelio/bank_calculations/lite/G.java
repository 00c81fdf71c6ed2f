/*
 * Keeps the application context and a layout inflater in static fields, filled once when the
 * process starts, so any code can reach them without its own context.
 */
package com.caldelio.bank_calculations.lite;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

public class G extends Application {
	public static final String LOG_TAG = "COURSE";

	/**
	 * Stays null until onCreate has run.
	 */
	public static Context gContext = null;
	public static LayoutInflater gInflater = null;

	@Override
	public void onCreate() {
		super.onCreate();

		gContext = getApplicationContext();
		gInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
}
