/*
 * Declares the clock reads and day checks that time-dependent code goes through, with
 * SystemTimeProvider as one implementation.
 */
package com.belrelia.sdk.time

import com.belrelia.sdk.shared.models.AXSTime

interface TimeProvider {
    val currentTime: AXSTime
    val currentTimeInMillis: Long
    fun isBeforeToday(date: AXSTime): Boolean
    fun isToday(date: AXSTime): Boolean
    fun getCurrentTimezoneOffset(date: AXSTime): Long
}
