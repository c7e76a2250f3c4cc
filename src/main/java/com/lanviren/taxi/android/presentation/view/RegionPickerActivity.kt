/*
 * Shows a list for picking a region; the presenter and the view holder factory come from lazy
 * holders over RegionPickerDependency with the integers 1 and 0.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import android.view.WindowManager
import base.LocalizedActivity
import com.lanviren.taxi.passenger.otaxi.R
import lazyinit.Lazies
import regionpickercontract.RegionPickerView
import util.ActivityUtils
import viewdeps.RegionPickerDependency

class RegionPickerActivity : LocalizedActivity(), RegionPickerView {

    val presenter = Lazies.unsynchronizedLazy(RegionPickerDependency(this, 1))

    val viewHolderFactory = Lazies.unsynchronizedLazy(RegionPickerDependency(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setContent(this, R.layout.region_picker)
        // Asks the system to keep the soft keyboard hidden when this window is shown, and is set
        // after the layout is inflated.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    companion object {

        const val defaultState = 0
    }
}
