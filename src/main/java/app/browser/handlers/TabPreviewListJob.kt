/*
 * Submits each emitted tab list to the preview adapter as a new copy, so later changes to the
 * source list do not alter it.
 */
package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment

class TabPreviewListJob(private val fragment: TabPreviewFragment) : suspend (List<browsing.Tab>) -> Unit {
    override suspend fun invoke(value: List<browsing.Tab>) {
        fragment.tabPreviewAdapter.submitList(value.toList())
    }
}
