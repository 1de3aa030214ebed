/*
 * Supplies the fragments for a tabbed pager: tab 0 shows Air_hindifragment and tab 1 shows
 * Air_englishfrgment. The tab count comes from the constructor.
 */
package com.renrilin.tamilkaraokesing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class Air_PagerAdapter extends FragmentStatePagerAdapter {

    public static ArrayList<String> save;
    public static boolean pa;
    public static ArrayList<String> maintgif = new ArrayList<String>();
    int mNumOfTabs;
    FragmentManager fragmentManager;

    public Air_PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        fragmentManager = fm;
        this.mNumOfTabs = NumOfTabs;

    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // Only positions 0 and 1 create a fragment, and any other position returns null.
        switch (position) {
            case 0:
                fragment = new Air_hindifragment();
                break;

            case 1:
                fragment = new Air_englishfrgment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Returns the count given to the constructor rather than the number of cases above.
        return mNumOfTabs;
    }
}
