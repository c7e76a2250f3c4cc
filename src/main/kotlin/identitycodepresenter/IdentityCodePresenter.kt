package identitycodepresenter

import android.widget.TextView
import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity
import com.lanviren.taxi.passenger.otaxi.R
import presenter.ScreenPresenter

/** Shows the identity code that reaches the screen, by SMS or by call, in the screen's code field. */
class IdentityCodePresenter(view: IdentityCodeActivity) : ScreenPresenter(view) {

    private var codeField: TextView? = null

    /** The screen's layout is set: codes from now on show in its code field. */
    fun onViewCreated() {
        codeField = view.findViewById(R.id.identity_code)
    }

    fun onCodeReceived(code: String) {
        codeField?.text = code
    }
}
