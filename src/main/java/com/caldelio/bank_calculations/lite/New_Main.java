/*
 * Top-level screen that holds the deposit, loan and getting-started activities as three TabHost
 * tabs and switches between them with its own buttons instead of the tab indicators. Each button
 * selects a tab by index and restyles the buttons so that only the chosen one looks pressed. A
 * DialogActivity is started every time this activity is created.
 */
package com.caldelio.bank_calculations.lite;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;

public class New_Main extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_main);

		// Started before the tabs are built, so the dialog activity is launched on every creation
		// of this screen, rotations included.
		Intent dialog_intent = new Intent(this, DialogActivity.class);
		startActivity(dialog_intent);

		final Button btn_deposit = (Button) findViewById(R.id.new_main_btn_deposit);
		final Button btn_loan = (Button) findViewById(R.id.new_main_btn_loan);
		final LinearLayout btn_help = (LinearLayout) findViewById(R.id.new_main_layout_appicon);
		final TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Reusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab

		// Tabs are added in the order deposit, loan, getting started, and the button handlers
		// depend on these indexes 0, 1 and 2.
		intent = new Intent().setClass(this, New_Deposit.class);
		spec = tabHost.newTabSpec("first").setIndicator("First")
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, New_Loan.class);
		spec = tabHost.newTabSpec("second").setIndicator("Second")
				.setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, Getting_Started.class);
		spec = tabHost.newTabSpec("third").setIndicator("third")
				.setContent(intent);
		tabHost.addTab(spec);

		// Opens on the loan tab.
		tabHost.setCurrentTab(1);

		// Only one of the three controls gets the pressed background; text colours are set just on
		// the two Buttons, since the help control is a LinearLayout.
		btn_deposit.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				tabHost.setCurrentTab(0);
				btn_deposit.setBackgroundResource(R.drawable.tabhost_button_pressed);
				btn_loan.setBackgroundResource(R.drawable.tabhost_button_normal);
				btn_help.setBackgroundResource(R.drawable.tabhost_button_normal);
				btn_deposit.setTextColor(Color.parseColor("#000000"));
				btn_loan.setTextColor(Color.parseColor("#FFFFFF"));
			}
		});

		btn_loan.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				tabHost.setCurrentTab(1);
				btn_deposit.setBackgroundResource(R.drawable.tabhost_button_normal);
				btn_loan.setBackgroundResource(R.drawable.tabhost_button_pressed);
				btn_help.setBackgroundResource(R.drawable.tabhost_button_normal);
				btn_deposit.setTextColor(Color.parseColor("#FFFFFF"));
				btn_loan.setTextColor(Color.parseColor("#000000"));
			}
		});
		// Selecting help leaves both button labels white, as neither button is active.
		btn_help.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				tabHost.setCurrentTab(2);
				btn_deposit
						.setBackgroundResource(R.drawable.tabhost_button_normal);
				btn_loan.setBackgroundResource(R.drawable.tabhost_button_normal);
				btn_help.setBackgroundResource(R.drawable.tabhost_button_pressed);
				btn_deposit.setTextColor(Color.parseColor("#FFFFFF"));
				btn_loan.setTextColor(Color.parseColor("#FFFFFF"));
			}
		});

	}

}
