/*
 * Supplies the three pages of a deposit view pager. getItem builds a fresh fragment for each
 * position, getCount reports the current page count, and getPageTitle picks a tab label from the
 * fixed array.
 */
package com.caldelio.bank_calculations.lite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class Deposit_FragmentAdapter extends FragmentPagerAdapter {
    protected static final String[] Deposit_CONTENT = { "مبلغ سپرده", "نرخ سود", "مبلغ سود" };

    private int Deposit_Count = Deposit_CONTENT.length;

    public Deposit_FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        switch (position){
            case 0:
                 fragment = new Deposit_Deposit_Fragment();
                break;
            case 1:
                fragment = new Deposit_DividendRate_Fragment();
                break;
            // Position 2 and every unmatched position land here, so pages past the third all reuse
            // this fragment.
            default:
                fragment = new Deposit_Dividend_Fragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return Deposit_Count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps positions when setCount raised the count above 3, e.g. position 4 gives
        // 4 % 3 = 1, the second label.
        return Deposit_CONTENT[position % Deposit_CONTENT.length];
    }

    public void setCount(int count) {
        if (count > 0 && count <= 10) {
            Deposit_Count = count;
            notifyDataSetChanged();
        }
    }

}
