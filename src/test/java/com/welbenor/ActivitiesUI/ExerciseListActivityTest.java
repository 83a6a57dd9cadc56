/*
 * Checks the exercise list screen from both ways in: a muscle group, opened by tapping a muscle
 * button on the main pager twice, and search, opened from the main menu. A plain group shows one
 * row per exercise with one difficulty icon visible. A group with sub-groups mixes disabled
 * caption rows into the list, and each caption is followed by exercises whose main muscle has that
 * caption's name. Search results are polled through Screens.await rather than read once, including
 * after a pause and resume.
 */
package com.welbenor.ActivitiesUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welbenor.jeuler.wingymandroidnative.DifferentTools;
import com.welbenor.jeuler.wingymandroidnative.StaticExercisesList;
import com.welbenor.jeuler.wingymandroidnative.StaticExercisesListItem;
import com.welbenor.start.Screens;
import com.welbenor.wingymexercises.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExerciseListActivityTest {
    /**
     * Relaunched before each test, so no test sees a screen that an earlier test opened.
     */
    private MainTabbedActivity mMain;

    @Before
    public void launch() throws Exception {
        mMain = (MainTabbedActivity) Screens.launch();
    }

    /** Taps a muscle button twice, as a user opens its list. */
    private ExerciseListActivity openGroup(String tag) {
        // Muscle buttons are found by tag, the group id as a string. The first click only marks
        // the muscle, and the second click starts the list.
        View button = mMain.findViewById(R.id.main_pager).findViewWithTag(tag);
        button.performClick();
        button.performClick();
        return Screens.next(mMain, ExerciseListActivity.class);
    }

    private static String text(ListView list, int position, int id) {
        // getChildAt indexes rows that are currently laid out, not adapter positions. These
        // helpers only read positions 0 and 1.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static int visibility(ListView list, int position, int id) {
        return list.getChildAt(position).findViewById(id).getVisibility();
    }

    @Test
    public void plainGroupListsItsExercisesWithDifficultyIcons() {
        // Tag "3" opens the group whose title is "Chest".
        ExerciseListActivity activity = openGroup("3");
        assertEquals("Chest", activity.getSupportActionBar().getTitle());
        ListView list = activity.findViewById(R.id.exercises_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Push-ups", text(list, 0, R.id.exercise_name));
        // Each row shows the icon for its own difficulty and hides the others: row 0 shows easy,
        // and row 1 shows normal.
        assertEquals(View.VISIBLE, visibility(list, 0, R.id.easy));
        assertEquals(View.GONE, visibility(list, 0, R.id.normal));
        assertEquals("Bench press", text(list, 1, R.id.exercise_name));
        assertEquals(View.VISIBLE, visibility(list, 1, R.id.normal));
        assertEquals(View.GONE, visibility(list, 1, R.id.hard));

        shadowOf(list).performItemClick(1);
        // Row 1 starts the exercise with id 3, so list positions do not match exercise ids.
        assertEquals(3, Screens.next(activity, ExerciseActivity.class).getIntent().getLongExtra("ex_id", 0));
    }

    @Test
    public void groupWithSubGroupsListsCaptionsEachBeforeItsExercises() {
        ExerciseListActivity activity = openGroup("9");
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.exercises_list)).getAdapter();
        // Tag "9" gives 6 rows. The loop counts 3 of them as captions, which leaves 3 exercise
        // rows.
        assertEquals(6, adapter.getCount());
        String caption = null;
        int captions = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            StaticExercisesListItem item = (StaticExercisesListItem) adapter.getItem(i);
            // A row is disabled exactly when it is a caption, so captions can't be tapped.
            assertEquals(item.mIsSuper, !adapter.isEnabled(i));
            if (item.mIsSuper) {
                caption = item.mName;
                captions++;
            } else {
                // MusclesInfo maps an exercise's main muscle group to a string resource. That
                // string must equal the last caption seen, so each exercise sits under its own
                // caption.
                assertEquals(caption, activity.getString(
                        DifferentTools.MusclesInfo.get(item.mMainMuscleGroup).StringId));
            }
        }
        assertEquals(3, captions);
        // Row 0 must be a caption. Otherwise an exercise before any caption would compare against
        // a null caption.
        assertTrue(((StaticExercisesListItem) adapter.getItem(0)).mIsSuper);
    }

    @Test
    public void searchFiltersByNameIgnoringCaseAndAgainOnResume() throws Exception {
        shadowOf(mMain).clickMenuItem(R.id.search_list);
        // The activity is built with an ActivityController instead of Screens.next, so the test
        // can keep the controller and pause and resume the screen later.
        ActivityController<ExerciseListActivity> controller = Robolectric.buildActivity(
                ExerciseListActivity.class, shadowOf(mMain).getNextStartedActivity()).setup();
        ExerciseListActivity activity = controller.get();
        assertEquals("Search", activity.getSupportActionBar().getTitle());
        EditText search = activity.findViewById(R.id.search_text);
        assertEquals(View.VISIBLE, search.getVisibility());
        ListView list = activity.findViewById(R.id.exercises_list);
        int all = StaticExercisesList.getInstance().mExercisesList.size();
        // With empty search text, every exercise in the catalogue is listed.
        Screens.await(() -> list.getAdapter().getCount() == all);

        search.setText("PUSH");
        // "PUSH" matches "Push-ups" alone, so the match ignores case.
        Screens.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("Push-ups", ((StaticExercisesListItem) list.getAdapter().getItem(0)).mName);

        search.setText("no such exercise");
        Screens.await(() -> list.getAdapter().getCount() == 0);

        search.setText("raise");
        Screens.await(() -> list.getAdapter().getCount() == 3);
        // After a pause and resume, the filter for "raise" is applied again and still leaves 3
        // rows.
        controller.pause().resume();
        Screens.await(() -> list.getAdapter().getCount() == 3);
    }
}
