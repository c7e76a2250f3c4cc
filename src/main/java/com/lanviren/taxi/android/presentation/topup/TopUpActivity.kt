/*
 * Hosts the card top-up screen, whose onCreate does nothing but inflate the layout. Its
 * collaborators are read through .value from six lazy holders. Each holder wraps a TopUpDependency
 * made from this activity and a different integer, so between them they use every integer from 0
 * to 5 once.
 */
package com.lanviren.taxi.android.presentation.topup

import android.os.Bundle
import base.LocalizedActivity
import com.lanviren.taxi.passenger.otaxi.R
import lazyinit.Lazies
import topupcontract.TopUpView
import topupdeps.TopUpDependency
import util.ActivityUtils

class TopUpActivity : LocalizedActivity(), TopUpView {

    val viewModel = Lazies.unsynchronizedLazy(TopUpDependency(this, 5))

    val tracker = Lazies.unsynchronizedLazy(TopUpDependency(this, 1))

    val presenter = Lazies.unsynchronizedLazy(TopUpDependency(this, 0))

    val stringMap = Lazies.unsynchronizedLazy(TopUpDependency(this, 3))

    val currencyFormatter = Lazies.unsynchronizedLazy(TopUpDependency(this, 2))

    val colorResources = Lazies.unsynchronizedLazy(TopUpDependency(this, 4))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setContent(this, R.layout.top_up_by_card)
    }
}
