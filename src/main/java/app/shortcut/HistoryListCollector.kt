package app.shortcut

import com.welveno.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment
import j5.HistoryItem as BrowseHistoryEntity

@JvmSynthetic
suspend fun HistoryListCollector(
    it: List<BrowseHistoryEntity>,
    fragment: HistoryShortCutFragment,
) {
    // The whole list is passed each time, not only changed entries.
    fragment.adapter.submitList(it)
}
