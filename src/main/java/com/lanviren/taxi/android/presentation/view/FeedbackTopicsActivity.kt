/*
 * Lists feedback topics; the view model and presenter come from lazy holders over
 * FeedbackTopicsDependency with the integers 0 and 1.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import base.LocalizedActivity
import com.lanviren.taxi.passenger.otaxi.R
import feedbacktopicscontract.FeedbackTopicsView
import lazyinit.Lazies
import util.ActivityUtils
import viewdeps.FeedbackTopicsDependency

class FeedbackTopicsActivity : LocalizedActivity(), FeedbackTopicsView {

    val viewModel = Lazies.unsynchronizedLazy(FeedbackTopicsDependency(this, 0))

    val presenter = Lazies.unsynchronizedLazy(FeedbackTopicsDependency(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is already finishing after super.onCreate, the layout is never
        // inflated.
        if (isFinishing) return

        ActivityUtils.setContent(this, R.layout.feedback_topics)
    }
}
