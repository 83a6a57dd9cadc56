/*
 * Shows the warm-up guide as a toolbar over a row of five tabs linked to a swipeable pager. The
 * tabs are added first so their count can size the adapter. Then the pager and the tab row are
 * wired to follow each other: swiping moves the tab indicator, and tapping a tab changes the page.
 */
package com.welbenor.wingymexercises;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.welbenor.jeuler.wingymandroidnative.WarmupTabsPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class OtherInfoWarmUp extends AppCompatActivity {

    private ViewPager mViewPager;
    private WarmupTabsPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_info_warm_up);

        Toolbar toolbar = findViewById(R.id.warmup_toolbar);
        toolbar.setTitle(R.string.WarmUp);
        setSupportActionBar(toolbar);


        TabLayout tabLayout = findViewById(R.id.warmup_tab_layout);


        tabLayout.addTab(tabLayout.newTab().setText(R.string.OtherInfoWarmUpNeckHeader));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.OtherInfoWarmUpArmsChestHeader));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.OtherInfoWarmUpWristHeader));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.OtherInfoWarmUpBackHeader));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.OtherInfoWarmUpLegHeader));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        mViewPager = findViewById(R.id.main_pager);
        // Passing the tab count keeps the number of pages equal to the five tabs added above, and
        // the adapter has pages for only five positions.
        mAdapter = new WarmupTabsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive, so adjacent tabs open without
        // rebuilding their fragment.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
