/*
 * Wraps a bitmap callback so that the fragment caches each delivered bitmap and has handledBack
 * reset to false before the wrapped callback runs.
 */
package app.browser.handlers

import android.graphics.Bitmap
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

internal class BitmapCallback(
    private val fragment: BrowserFragment,
    private val callback: (Bitmap) -> Unit,
    private val mode: Int,
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // Both branches perform the same three steps in the same order, so mode does not change
        // the outcome.
        when (mode) {
            0 -> {
                fragment.cachedBitmap = bitmap
                fragment.handledBack = false
                callback(bitmap)
            }

            else -> {
                fragment.cachedBitmap = bitmap
                fragment.handledBack = false
                callback(bitmap)
            }
        }
    }
}
