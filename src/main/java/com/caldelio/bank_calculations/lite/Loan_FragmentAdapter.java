/*
 * Provides the three pages of a loan view pager. getItem creates a new fragment for each position,
 * getCount returns an adjustable count, and getPageTitle chooses a tab label from the fixed array.
 */
package com.caldelio.bank_calculations.lite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class Loan_FragmentAdapter extends FragmentPagerAdapter {
    protected static final String[] Loan_CONTENT = { "مبلغ وام", "نرخ سود", "قسط ماهانه" } ;

    private int Loan_Count = Loan_CONTENT.length;

    public Loan_FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        switch (position){
            case 0:
                 fragment = new Loan_SuggestionLoan_Fragment();
                break;
            case 1:
                fragment = new Loan_Interest_Fragment();
                break;
            // Position 2 and every unmatched position end here, so extra pages reuse this
            // fragment.
            default:
                fragment = new Loan_MonthlyPayment_Fragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return Loan_Count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Modulo wraps positions beyond the three labels, e.g. position 3 gives index 0.
        return Loan_CONTENT[position % Loan_CONTENT.length];
    }

    public void setCount(int count) {
        // Only counts 1 to 10 are applied; notifyDataSetChanged then refreshes the pager.
        if (count > 0 && count <= 10) {
            Loan_Count = count;
            notifyDataSetChanged();
        }
    }

}
