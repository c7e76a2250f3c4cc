package webclient

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps web links in the page; a link that the WebView can't show (tel:, mailto:, an app's own
 * scheme) opens through the activity in the app that handles it. The program uses only kind 1,
 * the one written here.
 */
class ActivityWebViewClient(private val activity: Activity, @Suppress("UNUSED_PARAMETER") kind: Int) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        if (url.scheme == "http" || url.scheme == "https") return false
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, url))
        } catch (e: ActivityNotFoundException) {
            // No app takes the link: the page stays as it is.
        }
        return true
    }
}
