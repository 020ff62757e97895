package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One city of the packaged city database: its name, province, pinyin, weather city code and whether it is hot. */
@Entity(tableName = "area")
data class Area(
    @PrimaryKey val id: Int,
    val name: String,
    val province: String,
    val pinyin: String,
    val cityCode: String,
    val hot: Boolean
)
