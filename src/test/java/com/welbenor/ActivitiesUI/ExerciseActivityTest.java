/*
 * Drives the exercise screen under Robolectric along a user's path: launch the app, open the
 * search list from the main menu, tap a row, then build the activity from the intent that tap
 * started. The helpers read the toolbar, texts and step picture. swipe feeds a fabricated touch
 * gesture and then runs the main looper forward so the step change settles. The tests check the
 * first step's content, that horizontal swipes step forward and back and wrap at both ends, and
 * that the looping screen plays a repeating three-frame animation, landscape for exercise 1 and
 * portrait for exercise 2.
 */
package com.welbenor.ActivitiesUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welbenor.start.Screens;
import com.welbenor.wingymexercises.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExerciseActivityTest {

    /** Opens an exercise from the search list, which lists all of them in id order. */
    private static ExerciseActivity open(int id) throws Exception {
        MainTabbedActivity main = (MainTabbedActivity) Screens.launch();
        shadowOf(main).clickMenuItem(R.id.search_list);
        ExerciseListActivity list = Screens.next(main, ExerciseListActivity.class);
        // Exercise ids start at 1 and list rows at 0, so exercise 2 is row 1.
        shadowOf((ListView) list.findViewById(R.id.exercises_list)).performItemClick(id - 1);
        return Screens.next(list, ExerciseActivity.class);
    }

    private static String text(ExerciseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int stepImage(ExerciseActivity activity) {
        ImageView image = activity.findViewById(R.id.exercise_step_image);
        // getCreatedFromResId returns the resource id the drawable was built from, so checks
        // compare R.drawable ids instead of pixels.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** A horizontal drag by dx, released dy below the press point, then the animation's time. */
    private static void swipe(ExerciseActivity activity, float dx, float dy) {
        // Every event shares the down time t. The four moves come 10 ms apart, each covering
        // another quarter of dx and dy, and the release comes at 50 ms at the full offset. With dx
        // -200 the x values run 100, 50, 0, -50, and the release is at -50.
        long t = SystemClock.uptimeMillis();
        float x = 150, y = 200;
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x + dx * i / 4, y + dy * i / 4, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Runs 600 ms of the main looper's fake time, so delayed step updates and animations
        // finish before the caller reads the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void showsExerciseAndFirstStep() throws Exception {
        ExerciseActivity activity = open(2);
        assertEquals("Push-ups", ((Toolbar) activity.findViewById(R.id.exercises_toolbar)).getTitle());
        assertEquals("Keep the body in a straight line.", text(activity, R.id.comment));
        TextView muscles = activity.findViewById(R.id.muscle_group_text);
        // The muscle list starts with a space, and the assertions keep that space.
        assertEquals(" chest, triceps, front deltas", muscles.getText().toString());
        Spanned spanned = (Spanned) muscles.getText();
        // There is exactly one StyleSpan, bold italic, and it ends right after " chest". Only the
        // first, main muscle is styled.
        StyleSpan[] spans = spanned.getSpans(0, spanned.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD_ITALIC, spans[0].getStyle());
        assertEquals(" chest", spanned.subSequence(0, spanned.getSpanEnd(spans[0])).toString());
        ImageView difficulty = activity.findViewById(R.id.difficulty_icon);
        assertEquals(R.drawable.weight_light, shadowOf(difficulty.getDrawable()).getCreatedFromResId());
        assertEquals("Step 1", text(activity, R.id.step_number));
        assertEquals(R.drawable.photo2_1, stepImage(activity));
        assertEquals("Rest on hands and toes, arms straight", text(activity, R.id.step_description));
    }

    @Test
    public void flingsMoveBetweenStepsAndWrap() throws Exception {
        ExerciseActivity activity = open(2);
        // A left drag of 200 px moves to the next step.
        swipe(activity, -200, 0);
        assertEquals("Step 2", text(activity, R.id.step_number));
        assertEquals(R.drawable.photo2_2, stepImage(activity));
        assertEquals("Bend the arms until the chest nearly touches the floor",
                text(activity, R.id.step_description));
        // Push-ups has three steps, so two more left drags from step 2 go to step 3 and then wrap
        // to step 1. One right drag from step 1 wraps back to step 3.
        swipe(activity, -200, 0);
        swipe(activity, -200, 0);
        assertEquals("Step 1", text(activity, R.id.step_number));
        swipe(activity, 200, 0);
        assertEquals("Step 3", text(activity, R.id.step_number));
        // This drag moves 200 px sideways but drops 300 px, and it leaves the step unchanged.
        swipe(activity, -200, 300);
        assertEquals("Step 3", text(activity, R.id.step_number));
    }

    @Test
    public void loopingPlaysStepsAndLocksOrientationByPictureShape() throws Exception {
        for (int id : new int[] {1, 2}) {
            ExerciseActivity exercise = open(id);
            shadowOf(exercise).clickMenuItem(R.id.show_execution_settings);
            ExerciseLoopingActivity looping = Screens.next(exercise, ExerciseLoopingActivity.class);
            // The looping screen receives the exercise id as the long extra "ex_id". The default 0
            // would fail the check if the extra were missing.
            assertEquals(id, looping.getIntent().getLongExtra("ex_id", 0));
            AnimationDrawable frames = (AnimationDrawable)
                    ((ImageView) looping.findViewById(R.id.animationImage)).getDrawable();
            assertEquals(3, frames.getNumberOfFrames());
            // Index 2 is the third and last frame, so the check reads that frame's 500 ms
            // duration.
            assertEquals(500, frames.getDuration(2));
            assertTrue(frames.isRunning());
            // isOneShot false means the animation repeats instead of stopping on its last frame.
            assertFalse(frames.isOneShot());
            assertEquals(id == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, looping.getRequestedOrientation());
        }
    }
}
