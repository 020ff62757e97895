package webdelegate

/** Told by the web view when a page has finished loading. */
interface WebPageListener {
    fun onCompleted()
}
