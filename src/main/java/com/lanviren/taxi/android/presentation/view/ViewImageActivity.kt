/*
 * Shows one image full screen. onCreate inflates a bare layout, applies window insets through an
 * InsetsCallback and then switches the window to full-screen mode. The image loader and screen
 * come from lazy holders over ViewImageDependency.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import base.BaseActivity
import com.lanviren.taxi.passenger.otaxi.R
import imageviewercontract.ImageViewerView
import insets.InsetsCallback
import lazyinit.Lazies
import util.ActivityUtils
import viewdeps.ViewImageDependency
import widget.SystemUi

class ViewImageActivity : BaseActivity(), ImageViewerView {

    val imageLoader = Lazies.unsynchronizedLazy(ViewImageDependency(this, 1))

    val screen = Lazies.unsynchronizedLazy(ViewImageDependency(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setBareContent(this, R.layout.viewimage)
        ActivityUtils.applyWindowInsets(this, InsetsCallback(this, 6))
        SystemUi.setFullScreen(this, true)
    }
}
