package r4

import j3.FileItem

/**
 * Row events of the storage browser.
 */
interface ExplorerAdapterCallback {
    fun onItemClick(item: FileItem)

    fun onItemLongClick(item: FileItem)

    fun onItemChecked(item: FileItem, checked: Boolean)
}
