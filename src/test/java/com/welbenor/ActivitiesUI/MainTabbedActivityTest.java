package com.welbenor.ActivitiesUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.welbenor.jeuler.wingymandroidnative.StaticExercisesList;
import com.welbenor.wingymexercises.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabbedActivityTest {

    @Test
    public void startShowsTitleTabsAndLoadsExercises() {
        MainTabbedActivity activity = Robolectric.buildActivity(MainTabbedActivity.class).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        assertEquals("Exercise Guide", toolbar.getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("About", tabs.getTabAt(2).getText().toString());
        assertNotNull(StaticExercisesList.getInstance());
        assertEquals(17, StaticExercisesList.getInstance().mExercisesList.size());
    }
}
