package shortcut

import model.ShortCutItem

/** Removes a link from a list (RemoveShortCutAction). */
interface ShortCutHandler {
    fun remove(item: ShortCutItem)
}

/** Picks a link (SelectLinkAction). */
interface LinkSelectHandler {
    fun select(item: ShortCutItem)
}
