package com.welveno.android.rocketbrowser.browser.web

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import app.browser.web.RocketWebViewClient
import link.BrowserDelegate
import link.WebViewCallback
import webdelegate.WebPageListener

/** The stored settings a web view starts with. */
data class WebViewConfig(
    val textZoom: Int = 100,
    val userAgent: String? = null,
    val imageMode: Int = 0,
    val blockAppLaunch: Boolean = false,
)

/**
 * The browser's web view: applies the stored settings, tells its callback when a page has
 * loaded, and clears its history after the next page when asked to.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class RocketWebView(context: Context, var config: WebViewConfig) : WebView(context) {
    var webViewCallback: WebViewCallback? = null
        private set
    var browserDelegate: BrowserDelegate? = null
        private set
    private var pendingClearHistory = false

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.textZoom = config.textZoom
        config.userAgent?.let { settings.userAgentString = it }
        setImageMode(config.imageMode)
        webViewClient = RocketWebViewClient(this)
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                webViewCallback?.onProgressChanged(newProgress)
                if (newProgress >= 100) {
                    if (pendingClearHistory) {
                        pendingClearHistory = false
                        clearHistory()
                    }
                    (webViewCallback as? WebPageListener)?.onCompleted()
                }
            }
        }
    }

    fun setWebViewCallback(callback: WebViewCallback?) {
        webViewCallback = callback
    }

    fun setBrowserDelegate(delegate: BrowserDelegate?) {
        browserDelegate = delegate
    }

    /** When set, the history before the next page is dropped once that page has loaded. */
    fun setClearHistory(clear: Boolean) {
        pendingClearHistory = clear
    }

    fun setTextZoom(zoom: Int) {
        settings.textZoom = zoom
    }

    fun setUserAgent(userAgent: String?) {
        settings.userAgentString = userAgent
    }

    /** 1 loads pages without images, any other value with them. */
    fun setImageMode(mode: Int) {
        settings.blockNetworkImage = mode == 1
        settings.loadsImagesAutomatically = mode != 1
    }

    /** 1 darkens pages, any other value shows them as they are. */
    @Suppress("DEPRECATION")
    fun applyDarkMode(mode: Int) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            settings.forceDark = if (mode == 1) WebSettings.FORCE_DARK_ON else WebSettings.FORCE_DARK_OFF
        }
    }
}
