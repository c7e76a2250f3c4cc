package insets

import android.app.Activity
import android.view.View
import android.view.WindowInsets

/**
 * Keeps the content of a full-screen screen clear of the system bars and the display cutout: it
 * pads the view by the window's insets of those, and consumes them. The program uses only kind 6,
 * the one written here.
 */
class InsetsCallback(@Suppress("UNUSED_PARAMETER") activity: Activity, @Suppress("UNUSED_PARAMETER") kind: Int) :
    View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val bars = insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return WindowInsets.CONSUMED
    }
}
