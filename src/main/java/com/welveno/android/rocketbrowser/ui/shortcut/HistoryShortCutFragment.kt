package com.welveno.android.rocketbrowser.ui.shortcut

import app.shortcut.HistoryAddCollector
import app.shortcut.HistoryStateCollector
import j5.ShortCutItem

/** The visited pages, each with an add button for the home grid. */
class HistoryShortCutFragment : ListShortCutFragment() {
    override suspend fun collectItems() = HistoryStateCollector(this)

    override suspend fun addItem(item: ShortCutItem) = HistoryAddCollector(this, item)
}
