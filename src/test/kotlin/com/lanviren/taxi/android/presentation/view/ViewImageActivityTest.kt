/*
 * Checks that ViewImageActivity opens with the system bars hidden and no action bar. Three insets
 * are dispatched: a 24 px status bar, a 48 px navigation bar and a 16 px left cutout. The content
 * view is expected to pad by the largest inset on each side, giving 16, 24, 0 and 48. Turning full
 * screen off through SystemUi should make the controller request the bars again.
 */
package com.lanviren.taxi.android.presentation.view

import android.graphics.Insets
import android.view.View
import android.view.WindowInsets
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import widget.SystemUi

@RunWith(RobolectricTestRunner::class)
class ViewImageActivityTest {

    @Test
    fun opensFullScreenAndKeepsItsContentClearOfTheWindowInsets() {
        val activity = Robolectric.buildActivity(ViewImageActivity::class.java).setup().get()
        val bars = WindowInsets.Type.systemBars()
        val controller = activity.window.insetsController!!
        // Masking with the system bars isolates their bits, and zero means the activity requested
        // neither the status bar nor the navigation bar.
        assertEquals(0, controller.requestedVisibleTypes and bars)
        assertEquals(null, activity.actionBar)

        val insets = WindowInsets.Builder()
            .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
            .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48))
            .setInsets(WindowInsets.Type.displayCutout(), Insets.of(16, 0, 0, 0))
            .build()
        // The insets are dispatched from the decor view so that they reach the content view the
        // way the window would deliver them.
        activity.window.decorView.dispatchApplyWindowInsets(insets)
        val content = activity.findViewById<View>(android.R.id.content)
        assertEquals(listOf(16, 24, 0, 48), listOf(content.paddingLeft, content.paddingTop, content.paddingRight, content.paddingBottom))

        SystemUi.setFullScreen(activity, false)
        // Every system-bar bit is requested visible again once full screen is switched off.
        assertEquals(bars, controller.requestedVisibleTypes and bars)
    }
}
