package util

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

object ActivityUtils {

    /** Sets the layout as the screen's content, below the window's action bar. */
    fun setContent(activity: Activity, layoutId: Int) {
        activity.setContentView(layoutId)
    }

    /**
     * Sets the layout as the whole of the screen, with no action bar: for screens that draw all of
     * the window themselves (a web page, a full-screen image, the sign-in status).
     */
    fun setBareContent(activity: Activity, layoutId: Int) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE)
        activity.window.setDecorFitsSystemWindows(false)
        activity.setContentView(layoutId)
    }

    /** The window's insets go to the callback, for the screen's content view. */
    fun applyWindowInsets(activity: Activity, callback: View.OnApplyWindowInsetsListener) {
        val content = activity.findViewById<View>(android.R.id.content)
        content.setOnApplyWindowInsetsListener(callback)
        content.requestApplyInsets()
    }

    /** Hides the soft keyboard, whichever view of the screen it was typing into. */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        activity.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
