/*
 * Supplies the warm-up pager with one fragment per tab: positions 0 to 4 map to the neck, arms and
 * chest, wrist, back and legs pages, each created fresh on request. The page count is whatever the
 * caller passes in, so it must match the tabs. The one-argument constructor leaves it at 0, which
 * gives an empty pager.
 */
package com.welbenor.jeuler.wingymandroidnative;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welbenor.ActivitiesUI.WarmupArmsAndChestFragment;
import com.welbenor.ActivitiesUI.WarmupBackFragment;
import com.welbenor.ActivitiesUI.WarmupLegsFragment;
import com.welbenor.ActivitiesUI.WarmupNeckFragment;
import com.welbenor.ActivitiesUI.WarmupWristFragment;

/**
 * Pager adapter for the warm-up tabs.
 */
public class WarmupTabsPagerAdapter extends FragmentStatePagerAdapter {


    int mNumOfTabs;

    public WarmupTabsPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    public WarmupTabsPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position)
    {
        switch (position)
        {
            case 0:
                return new WarmupNeckFragment();
            case 1:
                return new WarmupArmsAndChestFragment();
            case 2:
                return new WarmupWristFragment();
            case 3:
                return new WarmupBackFragment();
            case 4:
                return new WarmupLegsFragment();
            // Positions past 4 have no page and yield null.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
