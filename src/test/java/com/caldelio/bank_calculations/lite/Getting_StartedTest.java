/*
 * Checks with Robolectric that the third tab of the main screen opens Getting_Started on its last
 * page. It also checks that each of the four pages has its expected title, its fragment class and
 * a first text that is not empty and differs from the others.
 */
package com.caldelio.bank_calculations.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Getting_StartedTest {

	@Test
	public void showsFourPagesUnderTheirTitlesFromTheLast() {
		Getting_Started help = App.openTab("third", Getting_Started.class);
		ViewPager pager = (ViewPager) help.findViewById(R.id.getting_started_pager);
		assertEquals(3, pager.getCurrentItem());

		String[] titles = { "تماس با ما", "روش محاسبه", "نکات مهم", "آشنایی" };
		Class<?>[] pages = { TestFragmentTitles1.class, TestFragmentTitles2.class,
				TestFragmentTitles3.class, TestFragmentTitles4.class };
		Set<String> texts = new HashSet<String>();
		assertEquals(4, pager.getAdapter().getCount());
		// Goes from the last page down, making each page current so its fragment is there before
		// the lookup.
		for (int i = 3; i >= 0; i--) {
			pager.setCurrentItem(i);
			assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
			// This is the tag form FragmentPagerAdapter gives the fragments it adds, so the test
			// expects pages to be added that way.
			Fragment page = help.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.getting_started_pager + ":" + i);
			assertEquals(pages[i], page.getClass());
			// Each page's root must be a ViewGroup whose first child is a TextView.
			String text = ((TextView) ((ViewGroup) page.getView()).getChildAt(0)).getText().toString();
			assertFalse(text.isEmpty());
			texts.add(text);
		}
		// Four distinct texts mean no two pages show the same content.
		assertEquals(4, texts.size());
	}
}
