package viewdeps

import android.webkit.JavascriptInterface
import com.lanviren.taxi.android.presentation.view.CustomIntegrationActivity

/** The page's way back to the app: what it sends reaches the activity's resultCallback. */
class CustomIntegrationBridge(private val activity: CustomIntegrationActivity) {

    /** Called by the page, on the WebView's JavaScript thread, as callback_delivery.deliver(message). */
    @JavascriptInterface
    fun deliver(message: String) {
        activity.runOnUiThread { activity.resultCallback?.accept(message) }
    }
}
