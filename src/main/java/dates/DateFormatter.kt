/*
 * Formats a date as year-month-day, with a new SimpleDateFormat built for each call.
 */
package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    fun date(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
}
