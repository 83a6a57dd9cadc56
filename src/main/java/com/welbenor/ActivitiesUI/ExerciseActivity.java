/*
 * Shows one exercise, picked by the "ex_id" extra, as a series of steps the user pages through
 * with horizontal swipes. onCreate reads the exercise's name, comment, difficulty and muscle
 * groups. It then splits the exercise's description resource on "; " into step texts and derives
 * one image name per step, and UpdateStep renders the step at the 1-based mCurrentStep.
 * dispatchTouchEvent hands every event to onTouchEvent, which measures swipe velocity, moves the
 * step with wraparound and animates the three step views. The menu opens ExerciseLoopingActivity
 * for the same exercise.
 */
package com.welbenor.ActivitiesUI;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.welbenor.jeuler.wingymandroidnative.DifferentTools;
import com.welbenor.jeuler.wingymandroidnative.StaticExercisesList;
import com.welbenor.jeuler.wingymandroidnative.StaticExercisesListItem;
import com.welbenor.jeuler.wingymandroidnative.StepChangeAnimation;
import com.welbenor.wingymexercises.R;

public class ExerciseActivity extends AppCompatActivity {

    private int mDifficulty;
    private ImageView mDifficultyIcon;
    TextView mStepView;
    /**
     * 1-based step number, from 1 to the number of steps; UpdateStep subtracts one to index both
     * step arrays.
     */
    Integer mCurrentStep;
    String[] mExerciseStepsDescr;
    String[] mExerciseStepsImage;
    ImageView mStepImageView;
    Long mExerciseId;
    TextView mStepDescriptionView;
    TextView mCommentTextView;
    float mX_down;
    float mY_down;
    /**
     * Vertical travel in pixels beyond which a gesture no longer counts as a horizontal swipe.
     */
    final int SWIPE_MAX_OFF_PATH = 250;
    VelocityTracker mVelocityTracker;
    /**
     * True while a step change animates; dispatchTouchEvent then consumes events without running
     * the swipe logic.
     */
    Boolean mIgnoreTouch = false;
    int mDisplayWidthPixels;

    /**
     * Each view is looked up lazily, so this works when a field is still unset, as the step number
     * view is on the first call from onCreate. mCurrentStep must lie within 1..number of steps.
     */
    private void UpdateStep() {
        if(mStepView == null)
            mStepView = findViewById(R.id.step_number);
        String stepText = getString(R.string.ExDetailStep) + " " + mCurrentStep.toString();
        mStepView.setText(stepText);

        if(mStepImageView == null)
            mStepImageView = findViewById(R.id.exercise_step_image);

        int resId = DifferentTools.getDrawableResIdByName(this,mExerciseStepsImage[mCurrentStep-1]);

        mStepImageView.setImageDrawable(ContextCompat.getDrawable(this, resId));

        if(mStepDescriptionView == null)
            mStepDescriptionView = findViewById(R.id.step_description);
        mStepDescriptionView.setText(mExerciseStepsDescr[mCurrentStep-1]);

        // Only images taller than wide get a cap, chosen by screen height: a 1280 px tall screen
        // falls in the middle band and caps the image at 600 px.
        if(mStepImageView.getDrawable().getIntrinsicHeight() > mStepImageView.getDrawable().getIntrinsicWidth()){
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int height = metrics.heightPixels;

            if(height <= 800){
                mStepImageView.setMaxHeight(380);
            } else if (height <= 1300) {
                mStepImageView.setMaxHeight(600);
            } else{
                mStepImageView.setMaxHeight(1200);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.show_execution_settings) {
            Intent intent = new Intent(this, ExerciseLoopingActivity.class);
            // Passes the same id so the looping screen builds its frames from the same step
            // resources.
            intent.putExtra("ex_id",mExerciseId.longValue());
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.exercise_menu, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exercise);

        Bundle extras = getIntent().getExtras();
        mStepImageView = findViewById(R.id.exercise_step_image);

        mExerciseId = extras.getLong("ex_id");

        mCommentTextView = findViewById(R.id.comment);

        Toolbar toolbar = findViewById(R.id.exercises_toolbar);
        TextView muscleGroupTextView = findViewById(R.id.muscle_group_text);

        String nameText = "name" + mExerciseId;
        mDifficultyIcon = findViewById(R.id.difficulty_icon);


        // Title, comment and description are resource names built from the id; id 7 uses name7,
        // comment7 and description7.
        toolbar.setTitle(DifferentTools.getStringResIdByName(this,nameText));

        String commentText = "comment" + mExerciseId;
        mCommentTextView.setText(DifferentTools.getStringResByName(this, commentText));

        // Exercise ids are 1-based, so id 7 reads list index 6.
        StaticExercisesListItem currentEx = StaticExercisesList.getInstance()
                                .mExercisesList.get(mExerciseId.intValue() - 1);


        mDifficulty = currentEx.mDifficulty;

        String mainMuscleGroup = currentEx.mMainMuscleGroup;

        String[] otherMuscleGroups = currentEx.mOtherMuscleGroups;


        // The leading space stays outside the bold span, which runs from index 1 to mainGroupEnd;
        // for " chest" that is 1..6, covering only the main group even after others are appended.
        String txtMuscleGroup = " " + getString(DifferentTools.
                                                MusclesInfo.
                                                get(mainMuscleGroup).
                                                StringId);

        int mainGroupEnd = txtMuscleGroup.length();

        // Secondary groups are appended comma-separated until an entry of "0", which ends the
        // list.
        for(String group : otherMuscleGroups){
            if(group.equals("0"))
                break;
            txtMuscleGroup += ", " + getString(DifferentTools.
                                                MusclesInfo.
                                                get(group).
                                                StringId
                                                );
        }
        txtMuscleGroup = txtMuscleGroup.toLowerCase();
        SpannableStringBuilder styledMuscleGroups = new SpannableStringBuilder(txtMuscleGroup);
        styledMuscleGroups.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 1, mainGroupEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        muscleGroupTextView.setText(styledMuscleGroups);

        String exerciseStepsDescription = DifferentTools.getStringResByName(this, "description" + mExerciseId);
        // One step per "; "-separated part; a description with no separator gives a single step.
        mExerciseStepsDescr = exerciseStepsDescription.split("; ");

        mExerciseStepsImage = new String[mExerciseStepsDescr.length];
        // Image names follow the step numbering: exercise 12 with three steps gets photo12_1,
        // photo12_2 and photo12_3.
        for(int i = 0; i < mExerciseStepsImage.length; i++){
            mExerciseStepsImage[i] = "photo" + mExerciseId.toString() + "_" + (i+1);
        }

        setSupportActionBar(toolbar);

        DifferentTools.SetDifficultyImage(mDifficulty, mDifficultyIcon);

        // Starts at the first step and renders it before any touch arrives.
        mCurrentStep = 1;

        UpdateStep();
        // One tracker is reused for every gesture. It is cleared at each press and after an
        // accepted swipe.
        mVelocityTracker = VelocityTracker.obtain();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Width used to scale the swipe velocity threshold in onTouchEvent.
        mDisplayWidthPixels = displayMetrics.widthPixels;
    }


    /**
     * super runs first so child views still receive the event; onTouchEvent is then called
     * directly so swipes are seen even over views that consume touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // call this to further handle your events
        super.dispatchTouchEvent( ev );

        if(mIgnoreTouch){
            return true;
        }

        // dispatchTouchEvent will call the onTouchEvent method below
        return onTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            // A press records the start point and resets the tracker so velocity reflects only
            // this gesture.
            case MotionEvent.ACTION_DOWN: {
                mX_down = event.getX();
                mY_down = event.getY();
                mVelocityTracker.clear();
                mVelocityTracker.addMovement(event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                    float last_Y = event.getY();
                    float Y_delta = Math.abs(last_Y - mY_down);

                    // Too much vertical drift rejects the gesture without changing the step.
                    if(Y_delta > SWIPE_MAX_OFF_PATH){
                        return false;
                    }

                    // Velocity is in pixels per second, as set on ACTION_MOVE, and must exceed a
                    // fifth of the screen width; a 1080 px wide screen needs more than 216 px/s.
                    if (Math.abs(mVelocityTracker.getXVelocity()) > mDisplayWidthPixels / 5) {

                        float velocityX = mVelocityTracker.getXVelocity();
                        // A leftward swipe (negative velocity) advances, wrapping from the last
                        // step to 1; a rightward one goes back, wrapping from 1 to the last. With
                        // four steps, swiping left on step 4 shows step 1.
                        if (velocityX < 0) {
                            if (mCurrentStep == mExerciseStepsDescr.length)
                                mCurrentStep = 1;
                            else
                                mCurrentStep++;
                        } else {
                            if (mCurrentStep == 1)
                                mCurrentStep = mExerciseStepsDescr.length;
                            else
                                mCurrentStep--;
                        }
                        mVelocityTracker.clear();

                        // Set before the animations start, so further touches are swallowed until
                        // onAnimationEnd clears it.
                        mIgnoreTouch = true;

                        if(mExerciseStepsDescr.length == 1)
                            return true;

                        final StepChangeAnimation step_textAnimation = new StepChangeAnimation(mStepView, velocityX);
                        step_textAnimation.setDuration(500); // in ms
                        // UpdateStep runs from the text animation's appear callback rather than
                        // here, so the new step's content replaces the old one during the
                        // transition.
                        step_textAnimation.setOnAppearCallback(new StepChangeAnimation.OnAppearCallback() {

                            @Override
                            public void start() {
                                UpdateStep();
                            }
                        });

                        step_textAnimation.setAnimationListener(new Animation.AnimationListener() {
                            public void onAnimationStart(Animation animation) {
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            // Only the step number animation clears the flag; all three animations
                            // share the same 500 ms duration.
                            public void onAnimationEnd(Animation animation) {
                                mIgnoreTouch = false;
                            }
                        });

                        final StepChangeAnimation step_imageAnimation = new StepChangeAnimation(mStepImageView, velocityX);
                        step_imageAnimation.setDuration(500); // in ms

                        final StepChangeAnimation step_descriptionAnimation = new StepChangeAnimation(mStepDescriptionView, velocityX);
                        step_descriptionAnimation.setDuration(500); // in ms

                        mStepView.startAnimation(step_textAnimation);
                        mStepImageView.startAnimation(step_imageAnimation);
                        mStepDescriptionView.startAnimation(step_descriptionAnimation);
                    }

                    break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Velocity is recomputed on every move so ACTION_UP reads a current value.
                mVelocityTracker.addMovement(event);
                // Compute velocity
                final int PIXELS_PER_SECOND = 1000;
                mVelocityTracker.computeCurrentVelocity(PIXELS_PER_SECOND);
                break;
            }


        }
        return true;
    }
}
