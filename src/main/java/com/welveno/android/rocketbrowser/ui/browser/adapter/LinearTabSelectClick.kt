/*
 * Select click handler for a list tab preview: passes its tab to BrowserActivity.selectTab and
 * requires the listener to be that activity.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter

import android.view.View
import browsing.Tab
import browsing.TabListener
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity

class LinearTabSelectClick(
    val listener: TabListener,
    val tab: Tab
) : (View) -> Unit {
    override fun invoke(v: View) { (listener as BrowserActivity).selectTab(tab) }
}
