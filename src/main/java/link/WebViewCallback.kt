package link

/** Told by the web view when a page delivers data. */
interface WebViewCallback {
    fun onDataReceived(data: String?)
}
