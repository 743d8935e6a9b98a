package com.belrelia.sdk.shared.models

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration

/**
 * A point in time as the API gives it: the instant ([date], null when unknown) with the venue's
 * time zone id ([timeZone]) and its short code ([timeZoneCode]).
 */
public data class AXSTime(
    val date: Date? = Date(),
    val timeZone: String? = null,
    val timeZoneCode: String? = null,
) : Comparable<AXSTime> {

    /** Parses an API date string in [dateFormat]; an absent or unreadable string gives a null date. */
    public constructor(date: String?, timeZone: String? = null, timeZoneCode: String? = null) : this(
        date = date?.let { parse(it, timeZone) },
        timeZone = timeZone,
        timeZoneCode = timeZoneCode,
    )

    /** The venue's time zone, or the device's when none is known. */
    val zone: TimeZone
        get() = timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()

    /** Formats the date with [pattern] in the venue's time zone; null when the date is unknown. */
    public fun format(pattern: String, locale: Locale = Locale.getDefault()): String? = date?.let {
        SimpleDateFormat(pattern, locale).apply { timeZone = zone }.format(it)
    }

    /** Whether the date falls on the current day of the device's calendar. */
    public fun isToday(): Boolean {
        val instant = date ?: return false
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { time = instant }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }

    public operator fun plus(duration: Duration): AXSTime =
        copy(date = date?.let { Date(it.time + duration.inWholeMilliseconds) })

    public operator fun minus(millis: Long): AXSTime =
        copy(date = date?.let { Date(it.time - millis) })

    /** Unknown dates sort before known ones. */
    override fun compareTo(other: AXSTime): Int = when {
        date == null && other.date == null -> 0
        date == null -> -1
        other.date == null -> 1
        else -> date.compareTo(other.date)
    }

    public companion object {
        /** Format of the dates the API sends and the caches store. */
        public const val dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss"

        /** The current moment. */
        @JvmStatic
        public val now: AXSTime
            get() = AXSTime()

        /** The start of the current day. */
        @JvmStatic
        public fun today(): AXSTime = AXSTime(
            Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.time
        )

        /** The moment 24 hours from now. */
        @JvmStatic
        public fun in24Hours(): AXSTime = AXSTime(Date(System.currentTimeMillis() + 24L * 60 * 60 * 1000))

        private fun parse(value: String, timeZone: String?): Date? = runCatching {
            SimpleDateFormat(dateFormat, Locale.US).apply {
                this.timeZone = timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
            }.parse(value)
        }.getOrNull()
    }

    // r11tickets: what the account's purchased orders read from their dates
    /** Whether the instant is known. */
    val specified: Boolean
        get() = date != null

    /** Formats the date with [format], in the venue's time zone; null when the date is unknown. */
    public fun format(format: java.text.DateFormat): String? = date?.let {
        (format.clone() as java.text.DateFormat).apply { timeZone = zone }.format(it)
    }
}
