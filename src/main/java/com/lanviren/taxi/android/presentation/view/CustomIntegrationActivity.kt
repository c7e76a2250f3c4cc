/*
 * Hosts a web page in a WebView and lets the page's scripts call back into the app. onCreate
 * inflates the layout, attaches the client held in webViewClient, turns on JavaScript and DOM
 * storage, and registers a CustomIntegrationBridge under a JavaScript name. Back presses walk the
 * page history before leaving the activity.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import android.webkit.WebView
import base.BaseActivity
import com.lanviren.taxi.passenger.otaxi.R
import customintegrationcontract.CustomIntegrationView
import java.util.function.Consumer
import lazyinit.Lazies
import util.ActivityUtils
import viewdeps.CustomIntegrationBridge
import viewdeps.CustomIntegrationDependency
import webclient.ActivityWebViewClient

class CustomIntegrationActivity : BaseActivity(), CustomIntegrationView {

    val viewModel = Lazies.unsynchronizedLazy(CustomIntegrationDependency(this, 1))

    val presenter = Lazies.unsynchronizedLazy(CustomIntegrationDependency(this, 2))

    val tracker = Lazies.unsynchronizedLazy(CustomIntegrationDependency(this, 0))

    lateinit var webView: WebView

    var resultCallback: Consumer<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setBareContent(this, R.layout.custom_integration)
        webView = findViewById(R.id.custom_integration_webview)
        // webViewClient is declared further down, but property initializers run while the object
        // is constructed, so it is already set by the time onCreate runs.
        webView.setWebViewClient(webViewClient)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Page scripts reach the bridge as the global object callback_delivery, which needs the
        // JavaScript setting enabled just above.
        webView.addJavascriptInterface(
            CustomIntegrationBridge(
                this
            ), "callback_delivery"
        )
    }

    val webViewClient = ActivityWebViewClient(this, 1)

    override fun onBackPressed() {
        // Each press goes back one history entry; only when none is left does the default handling
        // close the activity.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        const val defaultFlags = 0
    }
}
