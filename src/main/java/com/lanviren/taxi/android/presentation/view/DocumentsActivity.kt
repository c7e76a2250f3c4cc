/*
 * Runs the documents screen and lets the user pick images for it. Five lazy holders built from
 * DocumentsDependency with this activity, and one from the shared
 * DocumentsStaticDependency.INSTANCE, supply its collaborators. onCreate inflates the layout,
 * gives the ImagePicker a DocumentImageListener and sets the view model's active flag to false.
 * bindImage then hands requests to that same picker. Because the overrides are final, subclasses
 * of this open class cannot replace them.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import base.LocalizedActivity
import com.lanviren.taxi.passenger.otaxi.R
import documentscontract.DocumentsView
import documentslistener.DocumentImageListener
import documentsmodel.DocumentsViewModel
import imagelistener.ImagePickListener
import imagerequest.ImageRequest
import lazyinit.Lazies
import platform.ImagePicker
import util.ActivityUtils
import viewdeps.DocumentsDependency
import viewdeps.DocumentsStaticDependency

open class DocumentsActivity : LocalizedActivity(), DocumentsView {

    val screenController = Lazies.unsynchronizedLazy(DocumentsDependency(this, 4))

    val documentsState = Lazies.unsynchronizedLazy(DocumentsDependency(this, 2))

    val viewModel = Lazies.unsynchronizedLazy(DocumentsDependency(this, 0))

    val presenter = Lazies.unsynchronizedLazy(DocumentsDependency(this, 3))

    val documentsConfig = Lazies.unsynchronizedLazy(DocumentsStaticDependency.INSTANCE)

    val imagePicker = Lazies.unsynchronizedLazy(DocumentsDependency(this, 1))

    // The picker's listener is set in onCreate instead.
    final override fun setImageListener(listener: ImagePickListener) {

    }

    /**
     * A null request is passed to the picker unchanged.
     */
    final override fun bindImage(request: ImageRequest?) = (imagePicker.value as ImagePicker).bind(request)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing after super.onCreate, the layout, the picker
        // listener and the view model flag are all left unset.
        if (isFinishing) return

        ActivityUtils.setContent(this, R.layout.documents)

        (imagePicker.value as ImagePicker).listener = DocumentImageListener(this, 4)

        (viewModel.value as DocumentsViewModel).active = false
    }

    companion object {

        const val defaultState = 0
    }
}
