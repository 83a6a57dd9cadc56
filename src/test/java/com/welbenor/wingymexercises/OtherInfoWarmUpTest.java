/*
 * Opens the warm-up screen from the warm-up button on the main pager's third page, then walks its
 * five tabs in order. For each tab, selecting it must move the pager. The page's button must then
 * start a repeating frame animation on its image and stop it again, switching its label between
 * "Show animation" and "Stop". TABS, BUTTONS, IMAGES and FRAMES are indexed by page, so their
 * order must match the tab order.
 */
package com.welbenor.wingymexercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbenor.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherInfoWarmUpTest {
    private static final String[] TABS = {"Neck", "Arms and chest", "Wrist", "Back", "Legs"};
    private static final int[] BUTTONS = {R.id.warmup_neck_button, R.id.warmup_chest_button,
            R.id.warmup_wrist_button, R.id.warmup_back_button, R.id.warmup_legs_button};
    private static final int[] IMAGES = {R.id.warm_neck_image, R.id.warm_chest_image,
            R.id.warm_wrist_image, R.id.warm_back_image, R.id.warm_legs_image};
    /** Each page's first frame and frame count. */
    private static final int[][] FRAMES = {{R.drawable.warmup01, 4}, {R.drawable.warmup05, 10},
            {R.drawable.warmup15, 3}, {R.drawable.warmup18, 10}, {R.drawable.warmup28, 5}};

    @Test
    public void eachPageTogglesItsLoopingAnimation() throws Exception {
        AppCompatActivity main = (AppCompatActivity) Screens.launch();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(2);
        main.findViewById(R.id.warmup_button).performClick();
        OtherInfoWarmUp warmUp = Screens.next(main, OtherInfoWarmUp.class);

        assertEquals("Warm-up", ((Toolbar) warmUp.findViewById(R.id.warmup_toolbar)).getTitle());
        TabLayout tabs = warmUp.findViewById(R.id.warmup_tab_layout);
        // The warm-up screen's pager uses the same id, main_pager, as the main screen's pager.
        ViewPager pager = warmUp.findViewById(R.id.main_pager);
        assertEquals(TABS.length, tabs.getTabCount());
        for (int page = 0; page < TABS.length; page++) {
            assertEquals(TABS[page], tabs.getTabAt(page).getText());
            tabs.getTabAt(page).select();
            assertEquals(page, pager.getCurrentItem());

            Button button = warmUp.findViewById(BUTTONS[page]);
            assertEquals("Show animation", button.getText());
            button.performClick();
            AnimationDrawable animation = (AnimationDrawable)
                    ((ImageView) warmUp.findViewById(IMAGES[page])).getDrawable();
            assertTrue(animation.isRunning());
            assertFalse(animation.isOneShot());
            assertEquals(FRAMES[page][1], animation.getNumberOfFrames());
            // Frame 0's source resource id tells which page's frames are loaded.
            assertEquals(FRAMES[page][0], shadowOf(animation.getFrame(0)).getCreatedFromResId());
            assertEquals("Stop", button.getText());
            button.performClick();
            // The second click stops the same drawable, so the animation is not replaced, and the
            // label returns to "Show animation".
            assertFalse(animation.isRunning());
            assertEquals("Show animation", button.getText());
        }
    }
}
