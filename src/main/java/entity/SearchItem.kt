package entity

import androidx.room.Entity

/** One hot_search row of a rank list of the given sourceType. */
@Entity(tableName = "hot_search", primaryKeys = ["id", "sourceType"])
data class SearchItem(
    val id: Int,
    val sourceType: Int,
    val content: String,
    val url: String?,
    val order: Int,
    val tip: String?
)
