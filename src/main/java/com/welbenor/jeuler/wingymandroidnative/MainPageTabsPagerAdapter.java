/*
 * Supplies the main-page fragments by tab position: the front-man, back-man and about fragments.
 */
package com.welbenor.jeuler.wingymandroidnative;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welbenor.ActivitiesUI.AboutFragment;
import com.welbenor.ActivitiesUI.BackManFragment;
import com.welbenor.ActivitiesUI.FrontManFragment;

public class MainPageTabsPagerAdapter extends FragmentPagerAdapter {
    int mNumOfTabs;
    /**
     * Leaves mNumOfTabs at 0, so the pager shows no pages.
     */
    public MainPageTabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public MainPageTabsPagerAdapter(FragmentManager fm, int ntabs) {
        super(fm);
        this.mNumOfTabs = ntabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch(position) {
            case 0:
                return new FrontManFragment();
            case 1:
                return new BackManFragment();
            case 2:
                return new AboutFragment();
            // Positions past 2 yield no fragment, so a tab count above 3 leaves pages without one.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // The count is the ntabs value given at construction, not the number of cases above.
        return mNumOfTabs;
    }
}
