package j5

import model.ShortCutItem as LinkItem

/** Add button of a history or favorites row (CommonShortCutAdapter). */
interface AdapterCallback {
    fun onAddClick(item: ShortCutItem)
}

/** Tap on a link of a category grid (LinkItemAdapter). */
interface LinkItemCallback {
    fun onItemClick(item: LinkItem)
}

/** Add button of a link row (ItemLinkShortCutAdapter). */
interface ShortCutItemCallback {
    fun onAddClick(item: LinkItem)
}
