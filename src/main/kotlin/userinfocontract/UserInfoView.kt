package userinfocontract

import imagelistener.ImagePickListener
import imagerequest.ImageRequest
import viewmodel.ScreenViewModel

/** What the screen's presenter may ask of the user info screen. */
interface UserInfoView {

    /** The avatar that the user picks goes to this listener. */
    fun setImageListener(listener: ImagePickListener)

    fun screenViewModel(): ScreenViewModel

    /** Shows the requested avatar; null clears it. */
    fun bindImage(request: ImageRequest?)
}
