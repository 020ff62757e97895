package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One favorite row; favicon is base64 text, optionally with a "data:...," prefix; type 0 is a folder. */
@Entity(tableName = "favorite")
data class FavoriteEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val title: String = "",
    val url: String = "",
    val favicon: String? = null,
    val type: Int = 1
)
