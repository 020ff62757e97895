package j5

import entity.BrowseHistoryEntity
import entity.FavoriteEntity

/** A history or favorites row that can be added as a shortcut; added once it has been. */
sealed interface ShortCutItem

data class HistoryItem(val entity: BrowseHistoryEntity, val added: Boolean) : ShortCutItem

data class FavoriteItem(val entity: FavoriteEntity, val added: Boolean) : ShortCutItem

/** A link the user typed in (AddCustomActivity), kept as a history row until it is saved. */
data class CustomShortCutItem(val customShortCut: BrowseHistoryEntity, val added: Boolean) : ShortCutItem
