/*
 * Loops three warm-up images in an image view, toggled by one button. onCreateView inflates the
 * layout, stores the button and image view and sends clicks to ShowAnimation; that method stops a
 * running AnimationDrawable, or else has CreateAnimation build a new one and attach it to the
 * image view, then starts it. Three frames of 500 ms each make a 1.5-second cycle.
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

class WarmupWristFragment : Fragment() {
    private var btn: Button? = null
    private var mImgView: ImageView? = null
    private var mAnimation: AnimationDrawable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_warmup_wrist, container, false)

        btn = view.findViewById<View>(R.id.warmup_wrist_button) as Button
        mImgView = view.findViewById<View>(R.id.warm_wrist_image) as ImageView
        btn?.setOnClickListener{ v -> ShowAnimation(v)}

        return view
    }

    fun ShowAnimation(v: View) {
        if (mAnimation?.isRunning() == true) {
            btn?.setText(R.string.ShowAnimation)
            mAnimation?.stop()
        } else {
            // CreateAnimation must come before start because it assigns the drawable that start
            // acts on; otherwise the first click would find mAnimation null and start nothing.
            CreateAnimation()
            mAnimation?.start()
            btn?.setText(R.string.Stop)
        }

    }

    private fun CreateAnimation() {
        mAnimation = AnimationDrawable()
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup15), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup16), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup17), 500)
        mAnimation?.setOneShot(false)
        mImgView?.setImageDrawable(mAnimation)
    }
}
