package app.gv.datetime

import java.text.ParseException
import java.util.Date
import java.util.TimeZone

/** Formats and converts the date-times of the ticketing partner's events. */
class GvDateTimeFormatter {

    /** The device's time zone, read anew on each call so a zone change is seen. */
    val timeZone: TimeZone
        get() = TimeZone.getDefault()

    /**
     * Formats an instant in [outputSource]'s format as seen in [targetTimeZone]. Despite its
     * name, [epochSeconds] is in milliseconds since the epoch, as System.currentTimeMillis gives.
     */
    fun format(epochSeconds: Long, outputSource: FormatSource, targetTimeZone: TimeZone): String? {
        val format = outputSource.dateFormat()
        format.timeZone = targetTimeZone
        return format.format(Date(epochSeconds))
    }

    /**
     * Rewrites [date], given in [inputSource]'s format, in [outputSource]'s format; both are read
     * in the device's time zone, so the wall-clock time stays as it was. Null when [date] is null
     * or does not parse (the API sends "TBD" for an event without a date).
     */
    fun reformat(date: String?, inputSource: FormatSource, outputSource: FormatSource): String? {
        if (date == null) return null
        val zone = timeZone
        val input = inputSource.dateFormat()
        input.timeZone = zone
        input.isLenient = false
        val parsed = try {
            input.parse(date)
        } catch (e: ParseException) {
            return null
        } ?: return null
        val output = outputSource.dateFormat()
        output.timeZone = zone
        return output.format(parsed)
    }
}
