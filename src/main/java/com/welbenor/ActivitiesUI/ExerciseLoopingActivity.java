/*
 * Plays an exercise's step photos as an endless loop. The frame count comes from splitting the
 * exercise's description on "; ", and frame n uses the drawable named photo<id>_n, the same naming
 * ExerciseActivity uses. The screen orientation is then fixed to match the image shape.
 */
package com.welbenor.ActivitiesUI;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.welbenor.jeuler.wingymandroidnative.DifferentTools;
import com.welbenor.wingymexercises.R;

public class ExerciseLoopingActivity extends Activity {
    ImageView mAnimationImageView;
    Long mExerciseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_looping);

        mAnimationImageView = findViewById(R.id.animationImage);
        final AnimationDrawable animation = new AnimationDrawable();
        // Each step is shown this long. For example, 4 steps give a 2 s cycle.
        final int FRAME_DURATION_MS = 500;
        // Not one-shot, so after the last frame playback returns to the first.
        animation.setOneShot(false);


        mExerciseId = this.getIntent().getExtras().getLong("ex_id");

        String exerciseStepsDescription = DifferentTools.getStringResByName(this, "description" + mExerciseId);
        String[] steps = exerciseStepsDescription.split("; ");



        for(int i = 1; i <= steps.length; i++) {
            String photoId = "photo" + mExerciseId + "_" + i;
            int resId = DifferentTools.getDrawableResIdByName(this, photoId);
            animation.addFrame(ContextCompat.getDrawable(this, resId), FRAME_DURATION_MS);
        }

        mAnimationImageView.setImageDrawable(animation);

        animation.start();

        int height = mAnimationImageView.getDrawable().getIntrinsicHeight();
        int width = mAnimationImageView.getDrawable().getIntrinsicWidth();

        // Sizes come from the drawable shown after start, the first frame; wider than tall gives
        // landscape, square or taller gives portrait.
        if(width > height){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
