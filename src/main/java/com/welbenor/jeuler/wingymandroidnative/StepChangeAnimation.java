/*
 * Slides a view off to one side while fading it out over the first half of the run, then returns
 * it to its start position and fades it back in over the second half. The phase lives in
 * mCurrentState and moves from Disappear to ResetPos to Appear. The optional callback runs at that
 * switch, while the view is invisible, so its content can be swapped there.
 */
package com.welbenor.jeuler.wingymandroidnative;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class StepChangeAnimation extends Animation {

    View mAnimate = null;
    float mTargetX = 0;
    OnAppearCallback mOnAppearCallback = null;

    enum States
    {
        Disappear,
        ResetPos,
        Appear
    }
    States mCurrentState = null;

    public StepChangeAnimation(View toAnimate , float dir)
    {
        mAnimate = toAnimate;

        // A negative dir pushes the view past the left edge: with left 20 and width 300, the
        // target offset is -320.
        if(dir < 0) // move left;
        {
            mTargetX = -mAnimate.getLeft() - mAnimate.getMeasuredWidth();
        }
        else // move right
        {
            mTargetX = mAnimate.getRight()+mAnimate.getMeasuredWidth();
        }

        mCurrentState = States.Disappear;

    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        switch (mCurrentState)
        {
            case Disappear:

                // The offset and the fade both reach their end at the midpoint, so at time 0.25
                // the view sits halfway to mTargetX with alpha 0.5.
                mAnimate.setTranslationX(mTargetX * interpolatedTime * 2.0f);

                mAnimate.setAlpha(1.0f - interpolatedTime * 2.0f);

                if (interpolatedTime >= 0.5f) {
                    mAnimate.setAlpha(0.0f);
                    mCurrentState = States.ResetPos;
                }
                break;

            case ResetPos:

                mAnimate.setTranslationX(0);
                mCurrentState = States.Appear;

                if(mOnAppearCallback != null)
                {
                    mOnAppearCallback.start();
                }
                // falls through to start fading in right away

            case Appear:
                // Maps the second half of the run onto 0 to 1, so time 0.75 gives alpha 0.5, and
                // the clamp holds it at 1 once time reaches 1.
                float alpha = (interpolatedTime - 0.5f) * 2.0f;

                if(alpha < 1.0f)
                {
                    mAnimate.setAlpha(alpha);
                }
                else
                {
                    mAnimate.setAlpha(1.0f);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean willChangeTransformationMatrix()
    {
        return true;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }


    public interface OnAppearCallback {
        void start();
    }


    public void setOnAppearCallback(OnAppearCallback onAppearCallback) {
        mOnAppearCallback = onAppearCallback;
    }

}
