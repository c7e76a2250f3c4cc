/*
 * Shows the get-in-touch screen, whose onCreate only inflates the layout. Its presenter, view
 * model, config repository and pending intent factory come from lazy holders. Each holder wraps a
 * GetInTouchDependency that pairs this activity with a different integer from 0 to 3.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import base.LocalizedActivity
import com.lanviren.taxi.passenger.otaxi.R
import getintouchcontract.GetInTouchView
import lazyinit.Lazies
import util.ActivityUtils
import viewdeps.GetInTouchDependency

class GetInTouchActivity : LocalizedActivity(), GetInTouchView {

    val presenter = Lazies.unsynchronizedLazy(GetInTouchDependency(this, 3))

    val viewModel = Lazies.unsynchronizedLazy(GetInTouchDependency(this, 1))

    val configRepository = Lazies.unsynchronizedLazy(GetInTouchDependency(this, 0))

    val pendingIntentFactory = Lazies.unsynchronizedLazy(GetInTouchDependency(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setContent(this, R.layout.get_in_touch)
    }
}
