package com.welbenor.ActivitiesUI

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.welbenor.wingymexercises.R

/**
 * Front page of the muscle map: the front figure and its muscle buttons, whose taps
 * MainTabbedActivity.onBtnClick handles.
 */
class FrontManFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_front_man, container, false)
    }
}
