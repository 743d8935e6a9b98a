package app.gv.datetime

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** The date-time formats of the ticketing partner's event data, read or written. */
enum class FormatSource(private val pattern: String?) {
    /** The ticketing API's local date-time, such as 2024-05-01T19:30:00. */
    AXS("yyyy-MM-dd'T'HH:mm:ss"),

    /** The device locale's short date and time, for display. */
    SHORT_DATE_TIME(null),

    /** The device locale's short time, for display. */
    SHORT_TIME(null),

    /** The device locale's long date, for display. */
    LONG_DATE(null);

    /** A new format each call: DateFormat is not thread-safe. */
    fun dateFormat(): DateFormat =
        if (pattern != null) SimpleDateFormat(pattern, Locale.US)
        else when (this) {
            SHORT_TIME -> DateFormat.getTimeInstance(DateFormat.SHORT)
            LONG_DATE -> DateFormat.getDateInstance(DateFormat.LONG)
            else -> DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
        }
}
