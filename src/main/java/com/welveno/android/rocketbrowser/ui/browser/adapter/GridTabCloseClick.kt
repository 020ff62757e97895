/*
 * Close-button click handler for a grid tab preview: passes its tab to BrowserActivity.closeTab,
 * and a listener that is not that activity makes the cast throw.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter

import android.view.View
import browsing.Tab
import browsing.TabListener
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity

class GridTabCloseClick(
    val listener: TabListener,
    val tab: Tab,
    val holder: TabPreviewAdapter.GridTabItemViewHolder
) : (View) -> Unit {
    override fun invoke(v: View) {
        holder.bindingAdapterPosition
        (listener as BrowserActivity).closeTab(tab)
    }
}
