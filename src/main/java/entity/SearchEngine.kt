package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One search_engine row; isDefault marks the preferred engine. */
@Entity(tableName = "search_engine")
data class SearchEngine(
    @PrimaryKey val id: Int,
    val name: String,
    val searchUrl: String,
    val isDefault: Boolean
)
