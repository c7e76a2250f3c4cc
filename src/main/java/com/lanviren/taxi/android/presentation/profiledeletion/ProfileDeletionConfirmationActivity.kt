package com.lanviren.taxi.android.presentation.profiledeletion

import android.os.Bundle
import base.BaseActivity
import binding.ConfirmationBindingInitializer
import com.lanviren.taxi.passenger.otaxi.R
import util.ActivityUtils
import view.ConfirmationView

class ProfileDeletionConfirmationActivity : BaseActivity(), ConfirmationView {

    // The initializer picks what it creates by the index passed to it.
    val scope = lazy(ConfirmationBindingInitializer(this, 2))
    val inflater = lazy(ConfirmationBindingInitializer(this, 1))
    val systemBarUpdateCoordinator = lazy(ConfirmationBindingInitializer(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set only after super.onCreate has finished.
        ActivityUtils.setContent(this, R.layout.profile_deletion_confirmation)
    }

    override fun onPause() {
        // ActivityUtils.hideKeyboard runs before super.onPause, while the base class pause logic
        // has not yet run.
        ActivityUtils.hideKeyboard(this)
        super.onPause()
    }
}
