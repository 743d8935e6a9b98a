/*
 * Implements TimeProvider with the device clock and the default time zone.
 */
package com.belrelia.sdk.time

import com.belrelia.sdk.shared.models.AXSTime
import java.util.TimeZone

class SystemTimeProvider : TimeProvider {

    override val currentTime: AXSTime
        get() = AXSTime.now

    override val currentTimeInMillis: Long
        get() = System.currentTimeMillis()

    /**
     * A date with no underlying Date, or one that is today, is never counted as before today.
     */
    override fun isBeforeToday(date: AXSTime): Boolean = !isToday(date) && date.date?.before(currentTime.date) ?: false

    override fun isToday(date: AXSTime): Boolean = date.isToday()

    /**
     * Gives the default zone's offset in milliseconds at that instant, daylight saving included,
     * or 0 when the date is missing.
     */
    override fun getCurrentTimezoneOffset(date: AXSTime) = date.date?.time?.let { millis -> TimeZone.getDefault().getOffset(millis).toLong() } ?: 0L
}
