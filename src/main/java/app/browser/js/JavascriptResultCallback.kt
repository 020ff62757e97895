package app.browser.js

import android.webkit.ValueCallback

/** Result of an injected script; the scripts return nothing that is used. */
class JavascriptResultCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {}
}
