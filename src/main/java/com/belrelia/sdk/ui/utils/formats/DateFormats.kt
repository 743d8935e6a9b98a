package com.belrelia.sdk.ui.utils.formats

import java.text.DateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The device locale's date and time formats in four lengths, for [com.belrelia.sdk.shared.models.AXSTime.format].
 */
object DateFormats {

    /** How long a formatted date or time is. */
    enum class DateFormatStyle(val style: Int) {
        Short(DateFormat.SHORT),
        Medium(DateFormat.MEDIUM),
        Long(DateFormat.LONG),
        Full(DateFormat.FULL),
    }

    /** The date format of [style] in [timeZone] (an id; the device's zone when null). */
    fun dateFormat(style: DateFormatStyle, timeZone: String? = null, locale: Locale = Locale.getDefault()): DateFormat =
        DateFormat.getDateInstance(style.style, locale).inZone(timeZone)

    /** The time-of-day format of [style] in [timeZone] (an id; the device's zone when null). */
    fun timeFormat(style: DateFormatStyle, timeZone: String? = null, locale: Locale = Locale.getDefault()): DateFormat =
        DateFormat.getTimeInstance(style.style, locale).inZone(timeZone)

    private fun DateFormat.inZone(timeZone: String?): DateFormat = apply {
        this.timeZone = timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
    }
}
