/*
 * Takes a list from a suspending caller; for lists of two or more elements it compares the last
 * element with delegates.TabMarker.SENTINEL.
 */
package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity

class BrowserActivityListJob(private val activity: BrowserActivity) {
    suspend fun onList(value: List<*>) {
        if (value.size > 1) {
            // The comparison result is not used.
            value.last() == delegates.TabMarker.SENTINEL
        }
    }
}
