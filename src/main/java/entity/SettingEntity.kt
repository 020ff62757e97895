package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One short_cut_entry row: a home page shortcut. type 1 is a link, 2 the favorites root and 3
 * the history root; the roots open the favorites screen.
 */
@Entity(tableName = "short_cut_entry")
data class SettingEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val title: String = "",
    val url: String? = null,
    val type: Int = 1,
    val isRoot: Boolean = false,
    val isFavorite: Boolean = false,
)
