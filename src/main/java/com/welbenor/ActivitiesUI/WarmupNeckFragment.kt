/*
 * Loops four warm-up images in an image view, with one button that starts and stops the loop.
 * onCreateView inflates the layout, keeps the button and image view in fields and passes clicks to
 * ShowAnimation, which stops a running AnimationDrawable or calls CreateAnimation to build and
 * attach a new one before starting it. Four frames at 500 ms give a 2-second cycle.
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

class WarmupNeckFragment : Fragment() {
    private var btn: Button? = null
    private var mImgView: ImageView? = null
    private var mAnimation: AnimationDrawable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_warmup_neck, container, false)

        btn = view.findViewById<View>(R.id.warmup_neck_button) as Button
        mImgView = view.findViewById<View>(R.id.warm_neck_image) as ImageView
        btn?.setOnClickListener{ v -> ShowAnimation(v)}
        return view
    }

    fun ShowAnimation(v: View) {
        // The button label tracks state: it shows the Stop string while the loop runs and the
        // ShowAnimation string after it stops.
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
        mAnimation = AnimationDrawable()
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup01), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup02), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup03), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup04), 500)
        mAnimation?.setOneShot(false)
        mImgView?.setImageDrawable(mAnimation)
    }
}
