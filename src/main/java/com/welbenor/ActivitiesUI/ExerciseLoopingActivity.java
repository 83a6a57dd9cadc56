package com.welbenor.ActivitiesUI;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.welbenor.jeuler.wingymandroidnative.DifferentTools;
import com.welbenor.wingymexercises.R;

/**
 * Plays an exercise's step images as an endless loop.
 */
public class ExerciseLoopingActivity extends Activity {
    ImageView ImageAnimation;
    Long mExerciseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_looping);

        ImageAnimation = findViewById(R.id.animationImage);
        final AnimationDrawable AD = new AnimationDrawable();
        // Used as the per-frame duration in milliseconds. For example, 4 steps give a 2 s cycle.
        final int FPS = 500;
        AD.setOneShot(false);


        mExerciseId = this.getIntent().getExtras().getLong("ex_id");

        String exerciseStepsDescription = DifferentTools.getStringResByName(this, "description" + mExerciseId);
        String[] steps = exerciseStepsDescription.split("; ");



        // The frame count follows the number of description steps, with images named
        // "photo<id>_<step>" as in ExerciseActivity.
        for(int i = 1; i <= steps.length; i++) {
            String photoId = "photo" + mExerciseId + "_" + i;
            int resId = DifferentTools.getDrawableResIdByName(this, photoId);
            AD.addFrame(ContextCompat.getDrawable(this, resId), FPS);
        }

        ImageAnimation.setImageDrawable(AD);

        AD.start();

        int height = ImageAnimation.getDrawable().getIntrinsicHeight();
        int width = ImageAnimation.getDrawable().getIntrinsicWidth();

        // If the drawable is wider than tall, the screen locks to landscape. Otherwise, including
        // square, it locks to portrait.
        if(width > height){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
