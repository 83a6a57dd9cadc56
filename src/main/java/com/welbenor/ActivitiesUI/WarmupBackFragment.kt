/*
 * Loops ten warm-up images in an image view, started and stopped by one button. onCreateView
 * inflates the layout, caches the button and image view and routes each click to ShowAnimation.
 * ShowAnimation stops a running AnimationDrawable and restores the show label, or otherwise builds
 * a new one through CreateAnimation, starts it and labels the button to stop. At 500 ms per frame
 * a full loop lasts 5 seconds.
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

class WarmupBackFragment : Fragment() {
    private var btn: Button? = null
    private var mImgView: ImageView? = null
    private var mAnimation: AnimationDrawable? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_warmup_back, container, false)

        // Each cast throws if the layout lacks the id, since findViewById then yields null and a
        // plain as cast to Button or ImageView rejects null.
        btn = view.findViewById<View>(R.id.warmup_back_button) as Button
        mImgView = view.findViewById<View>(R.id.warm_back_image) as ImageView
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
        mAnimation = AnimationDrawable()
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup18), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup19), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup20), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup21), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup22), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup23), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup24), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup25), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup26), 500)
        mAnimation?.addFrame(resources.getDrawable(R.drawable.warmup27), 500)

        // With one-shot off the frames repeat until ShowAnimation calls stop.
        mAnimation?.setOneShot(false)
        mImgView?.setImageDrawable(mAnimation)
    }
}
