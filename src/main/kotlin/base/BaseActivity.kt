package base

import android.app.Activity
import android.content.Intent

/**
 * The screens' base. It hands every activity result on to the listeners that parts of the screen
 * (the image pickers) add, since a part can't take onActivityResult itself.
 */
open class BaseActivity : Activity() {

    private val resultListeners = ArrayList<(requestCode: Int, resultCode: Int, data: Intent?) -> Unit>()

    fun addResultListener(listener: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) {
        resultListeners.add(listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (listener in resultListeners) listener(requestCode, resultCode, data)
    }
}
