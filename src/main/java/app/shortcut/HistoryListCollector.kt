/*
 * Hands one emitted history list to the fragment's adapter through submitList, with no filtering
 * or conversion here.
 */
package app.shortcut

import com.welveno.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment
import j5.HistoryItem

@JvmSynthetic
suspend fun HistoryListCollector(
    items: List<HistoryItem>,
    fragment: HistoryShortCutFragment,
) {
    fragment.adapter.submitList(items)
}
