/*
 * Checks the app's start and navigation with Robolectric. The launcher intent starts New_Main
 * under application class G, which at once starts DialogActivity and opens on the loan tab, with
 * three tags bound to three activities. Each control selects its tab and swaps button backgrounds
 * and text colours. The dialog's controls open store pages through view intents, and the buy and
 * close buttons finish it.
 */
package com.caldelio.bank_calculations.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class New_MainTest {

	@Test
	public void launcherStartsNewMainWithG() {
		New_Main main = App.startMain();

		// G is the application class the app runs under.
		assertSame(G.class, main.getApplication().getClass());
		// Starting New_Main also starts DialogActivity, the next activity recorded.
		assertEquals(DialogActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		TabHost tabHost = main.getTabHost();
		// Index 1, the loan tab, is current at start.
		assertEquals(1, tabHost.getCurrentTab());
		String[] tags = { "first", "second", "third" };
		Class<?>[] tabs = { New_Deposit.class, New_Loan.class, Getting_Started.class };
		for (int i = 0; i < 3; i++) {
			// Each tag's content is an intent naming its activity, in order deposit, loan, help.
			assertEquals(tabs[i].getName(), shadowOf(shadowOf(tabHost).getSpecByTag(tags[i]))
					.getContentAsIntent().getComponent().getClassName());
		}
	}

	@Test
	public void eachControlSelectsItsTabAndLooksPressed() {
		New_Main main = App.startMain();
		Button deposit = (Button) main.findViewById(R.id.new_main_btn_deposit);
		Button loan = (Button) main.findViewById(R.id.new_main_btn_loan);
		View help = main.findViewById(R.id.new_main_layout_appicon);
		// At start only the loan button carries the pressed background.
		assertLooks(loan, deposit, help);

		deposit.performClick();
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertLooks(deposit, loan, help);
		// The pressed button's text turns black and the others' turn white.
		assertEquals(Color.BLACK, deposit.getCurrentTextColor());
		assertEquals(Color.WHITE, loan.getCurrentTextColor());

		help.performClick();
		assertEquals(2, main.getTabHost().getCurrentTab());
		assertLooks(help, deposit, loan);
		assertEquals(Color.WHITE, deposit.getCurrentTextColor());

		loan.performClick();
		assertEquals(1, main.getTabHost().getCurrentTab());
		assertLooks(loan, deposit, help);
		assertEquals(Color.BLACK, loan.getCurrentTextColor());
	}

	private static void assertLooks(View pressed, View... normal) {
		// getCreatedFromResId tells which drawable resource a background was loaded from.
		assertEquals(R.drawable.tabhost_button_pressed,
				shadowOf(pressed.getBackground()).getCreatedFromResId());
		for (View view : normal) {
			assertEquals(R.drawable.tabhost_button_normal,
					shadowOf(view.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void buyDialogOpensStorePages() {
		Intent dialogIntent = shadowOf(App.startMain()).getNextStartedActivity();

		DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, dialogIntent).setup().get();
		dialog.findViewById(R.id.buy_ll).performClick();
		// The buy_ll row opens the store page of another package and leaves the dialog open.
		assertView(shadowOf(dialog).getNextStartedActivity(), "com.samplevendor.payments_manager.lite");
		assertFalse(dialog.isFinishing());
		dialog.findViewById(R.id.buy_btn_buy).performClick();
		// The buy button opens the store page of the pro package and finishes the dialog.
		assertView(shadowOf(dialog).getNextStartedActivity(), "com.samplevendor.bank_calculations.pro");
		assertTrue(dialog.isFinishing());

		// A fresh dialog is built because the previous one is already finishing.
		dialog = Robolectric.buildActivity(DialogActivity.class, dialogIntent).setup().get();
		dialog.findViewById(R.id.buy_btn_close).performClick();
		assertTrue(dialog.isFinishing());
	}

	private static void assertView(Intent intent, String packageName) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Each store page is opened as an ACTION_VIEW intent on a details URI that carries the
		// package id.
		assertEquals("bazaar://details?id=" + packageName, intent.getDataString());
	}
}
