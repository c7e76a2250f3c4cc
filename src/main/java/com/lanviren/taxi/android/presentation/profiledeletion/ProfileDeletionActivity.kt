/*
 * Shows the profile deletion screen: onCreate only inflates its layout, and the presenter, view
 * model and user repository come from lazy holders, each wrapping a ProfileDeletionDependency
 * built from this activity and a different integer (2, 1 or 0).
 */
package com.lanviren.taxi.android.presentation.profiledeletion

import android.os.Bundle
import base.LocalizedActivity
import com.lanviren.taxi.passenger.otaxi.R
import lazyinit.Lazies
import profiledeletioncontract.ProfileDeletionView
import profiledeletiondeps.ProfileDeletionDependency
import util.ActivityUtils

class ProfileDeletionActivity : LocalizedActivity(), ProfileDeletionView {

    val presenter = Lazies.unsynchronizedLazy(ProfileDeletionDependency(this, 2))

    val viewModel = Lazies.unsynchronizedLazy(ProfileDeletionDependency(this, 1))

    val userRepo = Lazies.unsynchronizedLazy(ProfileDeletionDependency(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setContent(this, R.layout.profile_deletion)
    }

    override fun onPause() {
        // Runs before super.onPause, so it acts while the activity is still in its resumed state.
        ActivityUtils.hideKeyboard(this)
        super.onPause()
    }
}
