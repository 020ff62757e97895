package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One user_agent row: a named user agent string; guid marks the preferred one. */
@Entity(tableName = "user_agent")
data class UserAgentSource(
    @PrimaryKey val id: Int,
    val title: String,
    val text1: String,
    val guid: Boolean
)
