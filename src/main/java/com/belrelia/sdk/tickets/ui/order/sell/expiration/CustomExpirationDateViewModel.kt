/*
 * Builds the choices for a listing's expiration once at creation: the days from the first allowed
 * day through the end of resale, and for the chosen day the times it allows. Every date comparison
 * goes through a Calendar in the AXSTime's zone, with a missing time zone filled in from max.
 * Choosing a day recomputes the time options, a time is accepted only if its option is enabled,
 * and save turns the chosen day and time into one AXSTime.
 */
package com.belrelia.sdk.tickets.ui.order.sell.expiration

import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.tickets.ui.order.sell.expiration.CustomExpirationDateContract.DateWrapper
import com.belrelia.sdk.tickets.ui.order.sell.expiration.CustomExpirationDateContract.Effect
import com.belrelia.sdk.tickets.ui.order.sell.expiration.CustomExpirationDateContract.Event
import com.belrelia.sdk.tickets.ui.order.sell.expiration.CustomExpirationDateContract.ExpirationSelected
import com.belrelia.sdk.tickets.ui.order.sell.expiration.CustomExpirationDateContract.State
import com.belrelia.sdk.tickets.ui.order.sell.expiration.CustomExpirationDateContract.Time
import com.belrelia.sdk.time.TimeProvider
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import java.util.Calendar
import java.util.Date

/**
 * Picks a listing's expiration between now and [max] (the end of resale), starting from
 * [current]. A listing expires at noon of the chosen day, or on the last day at the end of resale
 * when noon is past it. Saving sends [ExpirationSelected] through the [messageQueue].
 */
internal class CustomExpirationDateViewModel(
    current: AXSTime?,
    max: AXSTime,
    private val timeProvider: TimeProvider,
    private val messageQueue: MessageQueue,
) : BaseViewModel<State, Event, Effect>() {

    /**
     * Kept as a field because withTimes also runs on later SetDate events, not only during
     * construction.
     */
    private val endOfResale = max

    init {
        val now = timeProvider.currentTime
        val zoned = { time: AXSTime -> time.copy(timeZone = time.timeZone ?: max.timeZone) }
        val nowDate = now.date ?: Date()
        // Today is offered when its noon is still ahead, or when today is the last day of resale
        // and resale has not ended. At 14:00 on a day whose resale ends at 20:00, noon has passed
        // but today stays allowed.
        val allowToday = noonOf(zoned(now)).after(nowDate) ||
            (sameDay(zoned(now), max) && max.date?.after(nowDate) == true)
        val first = zoned(now).let { if (allowToday) it else plusDays(it, 1) }
        // A current expiration without a date is ignored, and the first allowed day is used.
        val start = current?.takeIf { it.date != null }?.let(zoned) ?: first
        setState {
            copy(
                selectedDate = start,
                initialDate = current,
                endOfResale = max,
                allowToday = allowToday,
                dateOptions = days(first, max),
            ).withTimes(start, current)
        }
    }

    override fun createInitialState(): State = State()

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            is Event.SetDate -> setState { copy(selectedDate = event.date).withTimes(event.date, null) }
            is Event.SetTime -> setState {
                // A time that is missing or disabled for the day leaves the state unchanged.
                if (timeOptions.any { it.item == event.time && it.enabled }) copy(selectedTimeOption = event.time) else this
            }
            Event.Save -> save()
        }
    }

    private fun save() {
        val state = currentState
        val expiration = when (val time = state.selectedTimeOption) {
            // Noon is computed in the selected day's zone; the rest of that AXSTime is kept.
            Time.Default -> state.selectedDate.copy(date = noonOf(state.selectedDate))
            is Time.Custom -> time.time
            null -> return
        }
        messageQueue.trySend(ExpirationSelected(expiration))
        setEffect { Effect.GoBack }
    }

    /** The times of day [day] allows, with [current]'s time chosen when it is one of them. */
    private fun State.withTimes(day: AXSTime, current: AXSTime?): State {
        val noon = noonOf(day)
        val now = timeProvider.currentTime.date ?: Date()
        val end = endOfResale.date
        val lastDay = end != null && sameDay(day, endOfResale)
        val options = buildList {
            // Noon is enabled only when it lies after now and not after the end of resale.
            add(DateWrapper<Time>(Time.Default, noon.after(now) && (end == null || !noon.after(end))))
            if (lastDay) add(DateWrapper<Time>(Time.Custom(endOfResale), end!!.after(now)))
        }
        val chosen = when {
            // An existing expiration exactly at the end of resale keeps that time. Otherwise the
            // first enabled option is chosen, and with none enabled dataReady stays false.
            current?.date != null && lastDay && current.date == end -> Time.Custom(endOfResale)
            else -> options.firstOrNull { it.enabled }?.item
        }
        return copy(timeOptions = options, selectedTimeOption = chosen, dataReady = chosen != null)
    }

    private fun days(first: AXSTime, last: AXSTime): List<DateWrapper<AXSTime>> {
        val end = last.date ?: return listOf(DateWrapper(first, true))
        val result = mutableListOf<DateWrapper<AXSTime>>()
        var day = first
        // Days step by one from first and keep first's time of day. The last day is included even
        // when its end falls earlier in the day: from Monday 15:00 to an end on Wednesday 12:00
        // this gives Monday, Tuesday and Wednesday.
        while (day.date?.after(end) == false || sameDay(day, last)) {
            result += DateWrapper(day, true)
            if (sameDay(day, last)) break
            day = plusDays(day, 1)
        }
        return result
    }

    private fun calendarOf(time: AXSTime): Calendar =
        Calendar.getInstance(time.zone).apply { time.date?.let { this.time = it } }

    private fun noonOf(time: AXSTime): Date = calendarOf(time).apply {
        set(Calendar.HOUR_OF_DAY, 12)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private fun plusDays(time: AXSTime, days: Int): AXSTime =
        time.copy(date = calendarOf(time).apply { add(Calendar.DAY_OF_MONTH, days) }.time)

    private fun sameDay(a: AXSTime, b: AXSTime): Boolean {
        val x = calendarOf(a)
        // b is given a's time zone, so both days are read in a's calendar.
        val y = calendarOf(b.copy(timeZone = a.timeZone))
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR)
    }
}
