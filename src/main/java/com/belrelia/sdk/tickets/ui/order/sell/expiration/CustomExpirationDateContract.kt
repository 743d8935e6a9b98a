package com.belrelia.sdk.tickets.ui.order.sell.expiration

import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * A listing's own expiration: a day up to the end of resale and a time of day on it.
 */
object CustomExpirationDateContract {

    /** An option and whether it can be chosen. */
    data class DateWrapper<T>(val item: T, val enabled: Boolean)

    /** The time of day a listing expires at on the chosen day. */
    sealed class Time {
        /** Noon in the venue's time zone. */
        object Default : Time()

        /** The given moment's time of day (the end of resale, on its last day). */
        data class Custom(val time: AXSTime) : Time()
    }

    data class State(
        val timeOptions: List<DateWrapper<Time>> = emptyList(),
        val dateOptions: List<DateWrapper<AXSTime>> = emptyList(),
        val selectedTimeOption: Time? = null,
        val selectedDate: AXSTime = AXSTime(),
        /** The expiration the listing had when the screen opened. */
        val initialDate: AXSTime? = null,
        val endOfResale: AXSTime = AXSTime(),
        val allowToday: Boolean = true,
        val dataReady: Boolean = false,
    ) : UIState

    sealed class Event : UIEvent {
        data class SetTime(val time: Time) : Event()
        data class SetDate(val date: AXSTime) : Event()
        object Save : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()
    }

    /** Sent to the screen that opened this one when an expiration was saved. */
    data class ExpirationSelected(val expiration: AXSTime) : UIMessage
}
