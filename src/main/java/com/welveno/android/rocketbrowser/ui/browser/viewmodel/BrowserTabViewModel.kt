/*
 * Holds the open tabs as fragments plus the shown index, and publishes a snapshot list of Tab
 * items each time notifyTabsChanged runs. Editing tabs directly does not update the flows, so
 * callers must follow an edit with setCurrentTab or notifyTabsChanged.
 */
package com.welveno.android.rocketbrowser.ui.browser.viewmodel

import androidx.lifecycle.ViewModel
import browsing.Tab
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/**
 * The browser's tabs, one BrowserFragment each, and which one is shown. Changes reach the tab
 * list and the tab count through notifyTabsChanged.
 */
class BrowserTabViewModel : ViewModel() {
    val tabs: MutableList<BrowserFragment> = ArrayList()

    /**
     * -1 means no tab is shown; currentTab is then null.
     */
    var currentIndex = -1
        private set

    private val tabList = MutableStateFlow<List<Tab>>(emptyList())

    val tabListFlow: StateFlow<List<Tab>> = tabList.asStateFlow()

    /**
     * Follows each published snapshot, not the tabs list.
     */
    val tabCountFlow = tabList.map { it.size }

    val currentTab: BrowserFragment?
        get() = tabs.getOrNull(currentIndex)

    /**
     * The index is not range-checked: with 3 tabs, index 5 makes currentTab null and marks no Tab
     * selected.
     */
    fun setCurrentTab(index: Int) {
        currentIndex = index
        notifyTabsChanged()
    }

    fun notifyTabsChanged() {
        // The id is the fragment's identity hash, which BrowserActivity matches in selectTab and
        // closeTab. The preview prefers cachedBitmap over pageBitmap, and a favicon is given only
        // while a web page is shown.
        tabList.value = tabs.mapIndexed { index, fragment ->
            Tab(
                id = System.identityHashCode(fragment),
                isSelected = index == currentIndex,
                favicon = fragment.takeIf { it.hasWebView() && it.isWebPageShown() }?.webView?.favicon,
                preview = fragment.cachedBitmap ?: fragment.pageBitmap,
                title = fragment.homeTitle,
            )
        }
    }
}
