/*
 * Shows the sign-in status screen, and onCreate only inflates the layout through setBareContent.
 * Ten LazyFactory holders supply the screen's drawable, text and button state, its view model and
 * presenter, a role repository, a path, and the progress bar's visibility rule, timer and
 * scheduled action. Each holder wraps a SignInStatusDependency that pairs this activity with a
 * different integer, so between them they use every integer from 0 to 9 once.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import base.LocalizedActivity
import com.lanviren.taxi.passenger.otaxi.R
import signinstatuscontract.SignInStatusView
import util.ActivityUtils
import util.LazyFactory
import viewdeps.SignInStatusDependency

class SignInStatusActivity : LocalizedActivity(), SignInStatusView {

    val drawable = LazyFactory.create(SignInStatusDependency(this, 2))

    val text = LazyFactory.create(SignInStatusDependency(this, 7))

    val buttonStatus = LazyFactory.create(SignInStatusDependency(this, 5))

    val viewModel = LazyFactory.create(SignInStatusDependency(this, 8))

    val presenter = LazyFactory.create(SignInStatusDependency(this, 9))

    val roleRepo = LazyFactory.create(SignInStatusDependency(this, 1))

    val canProgressBarBeVisible = LazyFactory.create(SignInStatusDependency(this, 3))

    val progressBarTimer = LazyFactory.create(SignInStatusDependency(this, 6))

    val path = LazyFactory.create(SignInStatusDependency(this, 0))

    val progressBarScheduledAction = LazyFactory.create(SignInStatusDependency(this, 4))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setBareContent(this, R.layout.sign_in_status)
    }

    companion object {

        const val defaultState = 0
    }
}
