/*
 * Reads the "title" and "url" extras once in onCreate, puts the title in the bar, gives the back
 * button to ClickAction and loads the page into the layout's WebView.
 */
package com.welveno.android.rocketbrowser.ui

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.ui.action.ClickAction
import com.ytkj.ytkjbrowser.R

/**
 * Shows one page (extra "url") under a title bar (extra "title"); the back button closes it.
 */
class SimpleBrowserActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_browser)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.btn_back).setOnClickListener(ClickAction(this, 2))
        val webView = findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to another app.
        webView.webViewClient = WebViewClient()
        // With no "url" extra, onCreate returns here and leaves an empty WebView under the title.
        webView.loadUrl(intent.getStringExtra("url") ?: return)
    }
}
