/*
 * Shows and edits the user's info, including an avatar image. Twelve LazyFactory holders supply
 * the presenter, view model and a set of given-name, notice, rating, avatar and edit-profile
 * values. Each wraps a UserInfoDependency, and between them they use every integer from 0 to 11
 * once. The avatar ImagePicker is built together with the object, so setImageListener and
 * bindImage can reach it even before onCreate, and both simply forward to it.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import base.LocalizedActivity
import com.lanviren.taxi.passenger.otaxi.R
import imagelistener.ImagePickListener
import imagerequest.ImageRequest
import platform.ImagePicker
import userinfocontract.UserInfoView
import util.ActivityUtils
import util.LazyFactory
import viewdeps.UserInfoDependency
import viewmodel.ScreenViewModel
import widget.ImageShape

class UserInfoActivity : LocalizedActivity(), UserInfoView {

    val noNotice = LazyFactory.create(UserInfoDependency(this, 10))

    val shortEditProfile = LazyFactory.create(UserInfoDependency(this, 2))

    val presenter = LazyFactory.create(UserInfoDependency(this, 0))

    val longGivenName = LazyFactory.create(UserInfoDependency(this, 4))

    val someGivenName = LazyFactory.create(UserInfoDependency(this, 6))

    val someNotice = LazyFactory.create(UserInfoDependency(this, 9))

    val noGivenName = LazyFactory.create(UserInfoDependency(this, 7))

    val longNotice = LazyFactory.create(UserInfoDependency(this, 5))

    val someRating = LazyFactory.create(UserInfoDependency(this, 11))

    val someAvatar = LazyFactory.create(UserInfoDependency(this, 3))

    val noRating = LazyFactory.create(UserInfoDependency(this, 8))

    val viewModel = LazyFactory.create(UserInfoDependency(this, 1))

    val avatarView = ImagePicker(this, 512, 512, ImageShape.CIRCLE)

    override fun setImageListener(listener: ImagePickListener) {
        // Each call replaces the previous listener, so only the last one set receives picks.
        avatarView.listener = listener
    }

    /**
     * Throws ClassCastException if the held view model is not a ScreenViewModel.
     */
    override fun screenViewModel(): ScreenViewModel = viewModel.value as ScreenViewModel

    override fun bindImage(request: ImageRequest?) = avatarView.bind(request)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setContent(this, R.layout.user_info)
    }
}
