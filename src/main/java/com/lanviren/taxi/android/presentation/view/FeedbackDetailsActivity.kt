/*
 * Shows the details of one feedback item: onCreate only inflates the layout, and the view model,
 * presenter and date formatter come from lazy holders over FeedbackDetailsDependency with the
 * integers 1, 0 and 2.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import base.LocalizedActivity
import com.lanviren.taxi.passenger.otaxi.R
import feedbackdetailscontract.FeedbackDetailsView
import lazyinit.Lazies
import util.ActivityUtils
import viewdeps.FeedbackDetailsDependency

class FeedbackDetailsActivity : LocalizedActivity(), FeedbackDetailsView {

    val viewModel = Lazies.unsynchronizedLazy(FeedbackDetailsDependency(this, 1))

    val presenter = Lazies.unsynchronizedLazy(FeedbackDetailsDependency(this, 0))

    val dateFormatter = Lazies.unsynchronizedLazy(FeedbackDetailsDependency(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setContent(this, R.layout.feedback_details)
    }

    override fun onPause() {
        // Runs before super.onPause, so it acts while the activity is still resumed.
        ActivityUtils.hideKeyboard(this)
        super.onPause()
    }
}
