package app.browser.web

import android.os.Handler
import android.os.Message

/**
 * Message 1 carries the address of a page that has finished loading; it is handed to the web
 * view's callback.
 */
class WebViewHandlerCallback(private val client: RocketWebViewClient, private val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1) return false
        client.webView.webViewCallback?.onDataReceived(msg.obj as? String)
        return true
    }
}
