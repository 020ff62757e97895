package com.welveno.android.rocketbrowser.ui.browser.adapter

import android.view.View
import browsing.Tab
import browsing.TabListener
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity

class CarouselTabCloseClick(
    val a: TabListener,
    val tab: Tab,
    val holder: TabPreviewAdapter.CarouselTabItemViewHolder
) : (View) -> Unit {
    /**
     * Closes this tab through BrowserActivity. The cast throws for any other listener.
     */
    override fun invoke(v: View) {
        holder.bindingAdapterPosition
        (a as BrowserActivity).closeTab(tab)
    }
}
