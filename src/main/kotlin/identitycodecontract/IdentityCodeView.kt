package identitycodecontract

import viewmodel.ScreenViewModel

/** What the screen's presenter may ask of the identity code screen. */
interface IdentityCodeView {

    fun screenViewModel(): ScreenViewModel
}
