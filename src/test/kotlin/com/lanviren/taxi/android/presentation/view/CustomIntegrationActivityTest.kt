/*
 * Robolectric tests of the web page screen: back navigation through the WebView's history, the
 * callback_delivery bridge passing page messages to resultCallback on the main thread, and the
 * client keeping web links in the page while other schemes open in another app.
 */
package com.lanviren.taxi.android.presentation.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import java.util.function.Consumer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewdeps.CustomIntegrationBridge

@RunWith(RobolectricTestRunner::class)
class CustomIntegrationActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a freshly set up activity.
     */
    private val activity = Robolectric.buildActivity(CustomIntegrationActivity::class.java).setup().get()

    @Test
    fun backStepsThroughThePageHistoryThenLeaves() {
        assertTrue(activity.webView.settings.javaScriptEnabled)
        assertTrue(activity.webView.settings.domStorageEnabled)
        // Robolectric's WebView keeps no history of its own: each load is recorded as the engine would.
        for (page in listOf("https://pay.example.com/start", "https://pay.example.com/confirm")) {
            activity.webView.loadUrl(page)
            shadowOf(activity.webView).pushEntryToHistory(page)
        }

        // With two history entries, back returns to the first page instead of finishing.
        activity.onBackPressed()
        assertEquals("https://pay.example.com/start", activity.webView.url)
        assertFalse(activity.isFinishing)

        // At the first entry there is nothing to go back to, so back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePageReachesResultCallbackThroughCallbackDelivery() {
        val received = ArrayList<Any>()
        val bridge = shadowOf(activity.webView).getJavascriptInterface("callback_delivery") as CustomIntegrationBridge
        // Sent while resultCallback is null; the final list shows it is never delivered later.
        bridge.deliver("before a callback is set")
        activity.resultCallback = Consumer { received.add(it) }

        // Called from another thread, as the WebView's JavaScript thread would, so the message
        // arrives only once the main looper runs.
        val page = Thread { bridge.deliver("{\"status\":\"paid\"}") }
        page.start()
        page.join()
        // Runs the task that runOnUiThread posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("{\"status\":\"paid\"}"), received)
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun linksThatThePageCantShowOpenInTheirApps() {
        val client = shadowOf(activity.webView).webViewClient
        // An https link returns false, so the WebView loads it, and no activity starts.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, request("https://pay.example.com/next")))
        assertNull(shadowOf(activity).nextStartedActivity)

        // A tel: link returns true and starts an ACTION_VIEW Intent with the link as its data.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("tel:+15550100")))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("tel:+15550100"), started.data)
    }
}
