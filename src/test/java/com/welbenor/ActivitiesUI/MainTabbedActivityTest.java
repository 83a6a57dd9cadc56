/*
 * Exercises the main screen: the toolbar title, three tabs bound to a ViewPager, and the exercise
 * catalogue loaded at start. Muscle buttons take two taps. The first tap highlights the button and
 * swaps the figure image for that muscle's mask. A second tap on the same button starts the list
 * for that group. Other tests check the launch count that brings up the rating dialog, the share
 * chooser, and the review button falling back from the store link to the web page. Each test
 * starts from a fresh launch through the manifest's launcher intent.
 */
package com.welbenor.ActivitiesUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbenor.jeuler.wingymandroidnative.StaticExercisesList;
import com.welbenor.start.Screens;
import com.welbenor.wingymexercises.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTabbedActivityTest {
    private MainTabbedActivity mActivity;
    /**
     * The pager that the tabs drive. Page 1 is the back figure, and page 2 holds the warm-up,
     * share and review buttons.
     */
    private ViewPager mPager;

    @Before
    public void launch() throws Exception {
        mActivity = (MainTabbedActivity) Screens.launch();
        mPager = mActivity.findViewById(R.id.main_pager);
    }

    @Test
    public void startShowsTitleAndTabsAndLoadsExercises() {
        assertEquals("Exercise Guide", ((Toolbar) mActivity.findViewById(R.id.main_toolbar)).getTitle());
        TabLayout tabs = mActivity.findViewById(R.id.main_tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Back", tabs.getTabAt(1).getText());
        // The catalogue holds 17 exercises, and id 17 is Deadlift, the last one.
        assertEquals(17, StaticExercisesList.getInstance().mExercisesList.size());
        assertEquals("Deadlift", StaticExercisesList.GetExById(17).mName);
    }

    @Test
    public void rateDialogShowsOnFifthLaunchUntilDeclined() throws Exception {
        // Launch counts persist in preferences between launches within one test. launch() is
        // launch 1, and this loop adds launches 2 to 4, with no dialog yet.
        for (int launch = 2; launch <= 4; launch++) {
            Screens.launch();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Screens.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Declining sets the opt-out flag. Idling the main looper lets the click's work finish
        // before the next launch.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // reset clears the recorded dialog, so a null after the sixth launch means no dialog
        // appeared.
        ShadowAlertDialog.reset();
        Screens.launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tabsAndPagerMoveTogether() {
        TabLayout tabs = mActivity.findViewById(R.id.main_tab_layout);
        // The binding works both ways: selecting tab 2 moves the pager to page 2, and moving the
        // pager to page 1 selects tab 1.
        tabs.getTabAt(2).select();
        assertEquals(2, mPager.getCurrentItem());
        mPager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void firstTapMarksMuscleAndSecondOpensItsList() {
        View chest = mPager.findViewWithTag("3");
        View shoulders = mPager.findViewWithTag("2");
        // The original background object is kept, so the test can later check that it is put back.
        Drawable chestBackground = chest.getBackground();
        ImageView front = mActivity.findViewById(R.id.background_frontman_id);
        ImageView back = mActivity.findViewById(R.id.background_backman_id);

        chest.performClick();
        // The first tap paints the button in buttonColor and sets the front figure to mask3, the
        // mask whose number matches the tag "3".
        assertEquals(ContextCompat.getColor(mActivity, R.color.buttonColor),
                ((ColorDrawable) chest.getBackground()).getColor());
        assertEquals(R.drawable.mask3, shadowOf(front.getDrawable()).getCreatedFromResId());
        shoulders.performClick();
        // Marking shoulders restores chest's own background object, so only one muscle is marked
        // at a time.
        assertSame(chestBackground, chest.getBackground());
        assertEquals(R.drawable.mask2, shadowOf(front.getDrawable()).getCreatedFromResId());

        mPager.setCurrentItem(1);
        View traps = mPager.findViewWithTag("1");
        traps.performClick();
        // Marking a back muscle resets the front figure to front_man and puts mask1 on the back
        // figure, and it starts no activity.
        assertEquals(R.drawable.front_man, shadowOf(front.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.mask1, shadowOf(back.getDrawable()).getCreatedFromResId());
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        traps.performClick();
        // The second tap on the same button starts ExerciseListActivity, with the group id passed
        // as the string extra "m_grp_id".
        Intent list = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ExerciseListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("m_grp_id"));
    }

    @Test
    public void shareStartsChooserAroundTextSend() {
        mPager.setCurrentItem(2);
        mActivity.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Exercise Guide", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text comes from the ShareBody string resource, and the subject is the app
        // title.
        assertEquals(mActivity.getString(R.string.ShareBody), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reviewOpensStoreOrElseWebPage() {
        mPager.setCurrentItem(2);
        View review = mActivity.findViewById(R.id.review_button);
        review.performClick();
        // Under Robolectric's default settings a started intent is recorded even when nothing on
        // the device would handle it.
        assertEquals(Uri.parse("market://details?id=com.welbenor.wingymexercises"),
                shadowOf(mActivity).getNextStartedActivity().getData());

        // Nothing handles market links now, only the web page.
        shadowOf(mActivity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.welbenor.wingymexercises"));
        // The package manager needs an activityInfo with package and class names to resolve the
        // intent. The names themselves are arbitrary.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(mActivity.getPackageManager()).addResolveInfoForIntent(web, browser);
        review.performClick();
        assertEquals(web.getData(), shadowOf(mActivity).getNextStartedActivity().getData());
    }
}
