package entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/** One search_history row: the query text and when it was last searched. */
@Entity(tableName = "search_history")
data class HistoryItem(
    @PrimaryKey val key: String,
    val updateTime: Date
)
