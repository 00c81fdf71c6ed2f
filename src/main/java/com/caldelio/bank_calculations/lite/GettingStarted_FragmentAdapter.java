/*
 * Feeds a four-page introductory view pager. getItem creates a new fragment per position, getCount
 * returns an adjustable page count, and getPageTitle maps positions onto four fixed labels.
 */
package com.caldelio.bank_calculations.lite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class GettingStarted_FragmentAdapter extends FragmentPagerAdapter {
    protected static final String[] GettingStarted_CONTENT = { "تماس با ما", "روش محاسبه", "نکات مهم", "آشنایی"} ;

    private int GettingStarted_Count = GettingStarted_CONTENT.length;

    public GettingStarted_FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        switch (position){
            case 0:
                fragment = new TestFragmentTitles1();
                break;
            case 1:
                fragment = new TestFragmentTitles2();
                break;
            case 2:
                fragment = new TestFragmentTitles3();
                break;
            // Position 3 and any other unmatched position fall through to the fourth fragment.
            default:
                fragment = new TestFragmentTitles4();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return GettingStarted_Count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Modulo wraps larger counts back onto the four labels, e.g. position 5 gives 5 % 4 = 1.
        return GettingStarted_CONTENT[position % GettingStarted_CONTENT.length];
    }

    public void setCount(int count) {
        // Only 1 to 10 is accepted; other values are ignored. notifyDataSetChanged makes the pager
        // re-query the count.
        if (count > 0 && count <= 10) {
            GettingStarted_Count = count;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns 0 for any index, so no icon resource is ever given.
     */
    public int getIconResId(int index) {
        return 0;
    }
}
