package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One browse_history row; icon is base64 text, optionally with a "data:...," prefix. */
@Entity(tableName = "browse_history")
data class BrowseHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val title: String = "",
    val url: String = "",
    val icon: String? = null
)
