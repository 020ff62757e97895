/*
 * Drives a RocketWebView's page handling. After a page finishes, it injects site-specific scripts,
 * schedules a debounced message on the main-thread handler and refreshes the browser fragment's
 * input box. Certificate errors abort the load, and requests to one fixed host get an empty text
 * response. Navigation to any link whose text doesn't start with "http" goes through handleUri.
 * handleUri turns the link into an Intent via createIntent, which tries a direct view intent, then
 * a parsed intent: URI, then its browser_fallback_url, and it asks the user in a confirm dialog
 * before launching. Both onPageFinished and onReceivedError post the input box refresh 500 ms
 * later, so it sees the settled page.
 */
package app.browser.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.browser.js.JavascriptResultCallback
import app.ui.actions.ClickAction
import cache.ConfirmCallback
import com.welveno.android.rocketbrowser.browser.web.RocketWebView
import com.welveno.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import log.Logger
import org.koin.core.component.KoinComponent
import java.io.ByteArrayInputStream
import java.net.URISyntaxException

class RocketWebViewClient(
    val webView: RocketWebView
) : WebViewClient(), KoinComponent {
    val context = webView.context
    private val scriptInjectionRules = ScriptInjectionRules()
    /**
     * Plain-text response with a zero-length body, handed back by shouldInterceptRequest for the
     * blocked host.
     */
    private val emptyResponse = WebResourceResponse(
        "text/plain", "utf-8", ByteArrayInputStream("".toByteArray())
    )
    /**
     * Posts to the main looper; WebViewHandlerCallback, which receives this client, decides what
     * message 1 does.
     */
    private val handler = Handler(Looper.getMainLooper(), WebViewHandlerCallback(this, 0))

    override fun onPageFinished(view: WebView, url: String) {
        // 按站点注入脚本
        if (!url.startsWith("data:text/html")) {
            // Every entry whose site appears anywhere in the url, ignoring case, injects its
            // script, so one page can get several scripts; data:text/html pages get none.
            for ((site, js) in ScriptInjectionRules.siteScripts) {
                if (url.contains(site, ignoreCase = true)) {
                    webView.evaluateJavascript(js.loadScriptFromAssets(), JavascriptResultCallback())
                }
            }
        }

        Logger.d(TAG, "onPageFinished title ${view.title} progress ${view.progress} url $url , originUrl ${view.originalUrl}")
        // Calls made while progress is below 100 skip the scheduling. Removing any pending message
        // 1 first means several finishes within 500 ms deliver a single message carrying the
        // latest url.
        if (view.progress >= 100) {
            handler.apply {
                removeMessages(1)
                val message = obtainMessage(1, url)
                sendMessageDelayed(message, 500)
            }
        }

        // The safe cast gives null when the callback isn't a BrowserFragment, and then nothing is
        // refreshed.
        webView.postDelayed(
            { (webView.webViewCallback as? BrowserFragment)?.updateInputBox() },
            500
        )
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        Logger.d(TAG, "onPageStarted url $url, originUrl ${view?.originalUrl}")

    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // A secure connection that fails is only logged: the page is never retried over plain http.
        val errorMessage = "onReceivedError: ${request?.url} , code: ${error?.errorCode} error: ${error?.description}"
        Logger.e(TAG, errorMessage)

        webView.postDelayed(
            { (webView.webViewCallback as? BrowserFragment)?.updateInputBox() },
            500
        )
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Any primary error outside the six listed codes gets the generic message; each message
        // includes literal double quotes.
        val message = when (error.primaryError) {
            SslError.SSL_DATE_INVALID -> "\"Certificate date is invalid.\""
            SslError.SSL_EXPIRED -> "\"Certificate has expired.\""
            SslError.SSL_IDMISMATCH -> "\"Certificate Hostname mismatch.\""
            SslError.SSL_INVALID -> "\"Certificate is invalid.\""
            SslError.SSL_NOTYETVALID -> "\"Certificate is not yet valid.\""
            SslError.SSL_UNTRUSTED -> "\"Certificate authority is not trusted.\""
            else -> "\"SSL Certificate error.\""
        }
        Logger.e(TAG, "onReceivedSslError: $message")
        // Cancelling aborts the load, so a page with any certificate error is never shown and the
        // user is not offered a way to proceed.
        handler.cancel()
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // 拦截这个IP的请求并返回一个""字符串
        return if (request.url.host == "203.0.113.19") {
            // Only the host is compared, so any scheme, port or path on that address gets the
            // empty body.
            emptyResponse
        }else{
            // Everything else takes the default, which returns null and lets the WebView fetch the
            // resource itself.
            super.shouldInterceptRequest(view, request)
        }
    }


    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        Logger.d(TAG, "shouldOverrideUrlLoading isRedirect ${request.isRedirect} header ${request.requestHeaders}")
        // True stops the WebView from loading the url; handleUri returns false only for links
        // starting with http.
        return handleUri(view, request.url.toString(), request.url)
    }

    /**
     * The check is a plain prefix test, so http: and https: links load normally and every other
     * link is consumed. A consumed link is swallowed when app launching is blocked; otherwise a
     * confirm dialog opens if createIntent finds a target. In every case the WebView doesn't
     * navigate. Example: tel:123 prompts if a dialer is installed; foo:bar with no handler returns
     * true and nothing happens.
     */
    private fun handleUri(view: WebView, url: String, uri: Uri): Boolean {
        Logger.d(TAG, "handleUri $url , originUrl ${view.originalUrl}")

        // 不处理以 http 开头的链接
        if (url.startsWith("http")) return false

        // 处理自定义链接请求 拦截
        if (webView.config.blockAppLaunch) return true

        // A malformed intent link gives no intent.
        val intent = try { createIntent(view, uri, url) } catch (e: URISyntaxException) { null }
        if (intent != null) {
            // The same IntentLaunchAction is given both to the dialog's click action and to its
            // ConfirmCallback.
            val action = IntentLaunchAction(this, intent = intent)
            (webView.webViewCallback as BrowserFragment?)?.apply {
                // A dialog that is already showing blocks a new one, so a page firing several app
                // links in a row prompts only once.
                if (confirmDialog?.isShowing != true) {
                    confirmDialog = ConfirmWithCheckboxDialog(
                        requireContext(),
                        ClickAction(5, action, this),
                        ConfirmCallback(action, 6)
                    ).apply {
                        titleText = "提示"
                        messageText = "当前网页请求打开第三方APP，是否打开？"
                        checkboxText = "禁止APP打开并不再询问"
                    }
                    confirmDialog?.show()
                }
            }
        }

        return true
    }

    /**
     * Resolution runs in order and stops at the first match: first the url as an ACTION_VIEW data
     * uri, then, for intent: links, the parsed intent, then its browser_fallback_url.
     * Intent.parseUri can throw URISyntaxException, which handleUri turns into null. Null means
     * nothing to launch, including when an http(s) fallback was loaded into the page instead.
     */
    private fun createIntent(view: WebView, uri: Uri, url: String): Intent? {
        val intent = Intent(Intent.ACTION_VIEW).setData(uri)
        val packageManager = context.packageManager

        return when {
            intent.resolveActivity(packageManager) != null -> intent
            url.startsWith("intent:") -> {
                val parsedIntent =
                    toBrowsableIntent(Intent.parseUri(url, Intent.URI_INTENT_SCHEME))
                when {
                    parsedIntent.resolveActivity(packageManager) != null -> parsedIntent
                    else -> getFallbackUrl(parsedIntent)?.let { fallbackUrl ->
                        when {
                            // A market fallback is parsed the same way and returned only when some
                            // app can handle it; otherwise the result is null.
                            fallbackUrl.startsWith("market://") -> {
                                val marketIntent = toBrowsableIntent(
                                    Intent.parseUri(
                                        fallbackUrl,
                                        Intent.URI_INTENT_SCHEME
                                    )
                                )
                                if (marketIntent.resolveActivity(packageManager) != null) {
                                    marketIntent
                                } else null
                            }
                            // Only a web address is loaded in the page.
                            fallbackUrl.startsWith("http://") || fallbackUrl.startsWith("https://") -> {
                                // Loading replaces the current page; returning null keeps the
                                // confirm dialog from opening.
                                view.loadUrl(fallbackUrl)
                                null
                            }
                            else -> null
                        }
                    }
                }
            }
            else -> null
        }
    }

    /**
     * Reads the string extra that Intent.parseUri fills from an S.browser_fallback_url entry; null
     * when the link has none.
     */
    private fun getFallbackUrl(intent: Intent): String? {
        return intent.getStringExtra("browser_fallback_url")
    }

    /**
     * Changes and returns the same intent. The browsable category limits matches to activities
     * that accept links from a browser. Clearing component and selector stops the link from naming
     * an exact target, so it resolves only through its action, data and categories.
     */
    private fun toBrowsableIntent(intent: Intent): Intent {
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        return intent
    }

    companion object {
        const val DEFAULT_ERROR_CODE = 0
        private const val TAG = "RocketWebViewClient"
    }

}
