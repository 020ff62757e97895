package link

/** Told by the web view when a page delivers data. */
interface WebViewCallback {
    fun onDataReceived(data: String?)

    /** The page on load has reached progress (0-100). */
    fun onProgressChanged(progress: Int) {}
}
