package explorer

/**
 * Row events of the explorer lists: a tap, a long press (which selects) and a checkbox change.
 */
interface AdapterCallback {
    fun onItemClicked(item: ExplorerItem)

    fun onItemSelected(item: ExplorerItem?)

    fun onItemChecked(item: ExplorerItem?, checked: Boolean)
}
