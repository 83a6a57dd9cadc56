/*
 * Launches the app the way the launcher does and prints the toolbar title, each tab with a marker
 * on the selected one, and the text of every Button on the pager's current page. It checks
 * nothing; the printed output is the result.
 */
package com.welbenor.start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbenor.wingymexercises.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here: launches the activity that the launcher
 * starts and prints what the screen shows. Not part of the test run; the README names its command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        AppCompatActivity activity = (AppCompatActivity) Screens.launch();
        System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.main_toolbar)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            System.out.println("Tab: " + tab.getText() + (tab.isSelected() ? " (selected)" : ""));
        }
        ViewPager pager = activity.findViewById(R.id.main_pager);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
        // building that tag finds the fragment of the current page.
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + pager.getCurrentItem());
        printButtons(page.getView());
    }

    private static void printButtons(View view) {
        // A depth-first walk. A Button is printed before any descent into groups is considered,
        // and leaf views that are not Buttons are skipped.
        if (view instanceof Button) {
            System.out.println("Button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
