package app.dates

import java.text.DateFormat
import java.util.Date

object DateFormats {
    /** Formats [date] with [format]; a DateFormat is not thread-safe, so it is locked meanwhile. */
    fun format(format: DateFormat, date: Date): String = synchronized(format) { format.format(date) }
}
