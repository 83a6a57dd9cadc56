/*
 * Plays a looping warm-up frame animation in an image view, toggled by one button. onCreateView
 * inflates the layout, keeps the button and image view in fields and sends clicks to
 * ShowAnimation. When the stored AnimationDrawable is running, a click stops it; otherwise
 * CreateAnimation builds a new drawable and attaches it to the image view, and it is started, with
 * the button label switched each way. Ten frames at 500 ms each give a 5-second loop.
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

class WarmupArmsAndChestFragment : Fragment() {
    private var btn: Button? = null
    private var mImgView: ImageView? = null
    private var mAnimation: AnimationDrawable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Inflate the layout for this fragment
        val view =  inflater.inflate(R.layout.fragment_arms_and_chest_neck, container, false)

        btn = view.findViewById<View>(R.id.warmup_chest_button) as Button
        mImgView = view.findViewById<View>(R.id.warm_chest_image) as ImageView
        btn?.setOnClickListener{ v -> ShowAnimation(v)}

        return view
    }

    fun ShowAnimation(v: View) {
        // Before the first click mAnimation is null, so the comparison is false and the start
        // branch runs.
        if (mAnimation?.isRunning() == true) {
            btn?.setText(R.string.ShowAnimation)
            mAnimation?.stop()
        } else {

            // A fresh drawable is built on each start, so playback begins again from the first
            // frame rather than resuming where it stopped.
            CreateAnimation()
            mAnimation?.start()
            btn?.setText(R.string.Stop)

        }

    }

    private fun CreateAnimation() {
        mAnimation = AnimationDrawable()
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup05), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup06), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup07), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup08), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup09), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup10), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup11), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup12), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup13), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup14), 500)
        mAnimation?.setOneShot(false)
        mImgView?.setImageDrawable(mAnimation)
    }
}
