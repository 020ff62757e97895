/*
 * List row wrapping one BrowseHistoryEntity. Equality and hash code come from the entity alone, so
 * rows wrapping equal entities compare and hash as equal.
 */
package app.favorites

import entity.BrowseHistoryEntity

class HistoryEntry(
    val item: BrowseHistoryEntity
) : ListRow {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HistoryEntry) {
            return false
        }
        return item == other.item
    }

    override fun hashCode(): Int = item.hashCode()

    override fun toString(): String = "Item(item=$item)"
}
