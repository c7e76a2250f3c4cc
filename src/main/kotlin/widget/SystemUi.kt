package widget

import android.app.Activity
import android.view.WindowInsets
import android.view.WindowInsetsController

object SystemUi {

    /** Full screen hides the status and navigation bars (a swipe shows them for a while); else shows them. */
    fun setFullScreen(activity: Activity, full: Boolean) {
        val controller = activity.window.insetsController ?: return
        if (full) {
            controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsets.Type.systemBars())
        } else {
            controller.show(WindowInsets.Type.systemBars())
        }
    }
}
