/*
 * Its implementer receives each history row's check changes and plain taps.
 */
package b5

import entity.BrowseHistoryEntity

/** Row events of BrowserHistoryAdapter. */
interface HistoryCallback {
    fun onHistoryItemSelect(entity: BrowseHistoryEntity, isChecked: Boolean)

    fun onHistoryItemClick(entity: BrowseHistoryEntity)
}
