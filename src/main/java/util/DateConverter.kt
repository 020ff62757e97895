package util

import androidx.room.TypeConverter
import java.util.Date

/** The Room type converter of the app's dates: stored as epoch milliseconds. */
object DateConverter {
    @TypeConverter
    @JvmStatic
    fun toDate(time: Long?): Date? = time?.let { Date(it) }

    @TypeConverter
    @JvmStatic
    fun fromDate(date: Date?): Long? = date?.time
}
