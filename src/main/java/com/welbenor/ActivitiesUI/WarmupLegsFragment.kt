/*
 * Loops five warm-up images in an image view and toggles the loop with one button. onCreateView
 * inflates the layout, stores the button and image view in fields and hooks the button to
 * ShowAnimation, which reads the running state of the stored AnimationDrawable to choose between
 * stopping it and building a new one through CreateAnimation. Five frames of 500 ms make one
 * 2.5-second cycle.
 */
package com.welbenor.ActivitiesUI

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.welbenor.wingymexercises.R

class WarmupLegsFragment : Fragment() {
    private var btn: Button? = null
    private var mImgView: ImageView? = null
    private var mAnimation: AnimationDrawable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Inflate the layout for this fragment
        val view =  inflater.inflate(R.layout.fragment_warmup_legs, container, false)

        btn = view.findViewById<View>(R.id.warmup_legs_button) as Button
        mImgView = view.findViewById<View>(R.id.warm_legs_image) as ImageView
        btn?.setOnClickListener{ v -> ShowAnimation(v)}

        return view
    }

    fun ShowAnimation(v: View) {
        if (mAnimation?.isRunning() == true) {
            btn?.setText(R.string.ShowAnimation)
            mAnimation?.stop()
        } else {
            CreateAnimation()
            mAnimation?.start()
            btn?.setText(R.string.Stop)
        }

    }

    private fun CreateAnimation() {
        // Assigning a new drawable drops the previous one, and setImageDrawable at the end makes
        // the image view show this new one instead.
        mAnimation = AnimationDrawable()
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup28), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup29), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup30), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup31), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup32), 500)


        mAnimation?.setOneShot(false)
        mImgView?.setImageDrawable(mAnimation)
    }
}
