package presenter

import android.app.Activity

/** The presenter type that the screens share: it drives the view, the screen's activity. */
open class ScreenPresenter(protected val view: Activity)
