package viewdeps

import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity
import identitycodepresenter.IdentityCodePresenter

/**
 * Hands a received identity code to the screen's presenter. The program uses only kind 0, the one
 * written here.
 */
class IdentityCodeSmsCallback(private val activity: IdentityCodeActivity, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (String) -> Unit {

    override fun invoke(code: String) {
        (activity.presenter.value as IdentityCodePresenter).onCodeReceived(code)
    }
}
