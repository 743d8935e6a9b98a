package com.belrelia.sdk.ui.widgets.custom

import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belrelia.sdk.shared.models.AXSTime
import java.util.Calendar
import java.util.TimeZone

/**
 * A calendar to pick a day from today (or tomorrow, without [allowToday]) to the day of
 * [endOfResale], in the venue's time zone. The picked day keeps the time of day of
 * [selectedDate]; [onSelect] gets it, or null when the selection is cleared.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AxsDatePicker(
    selectedDate: AXSTime,
    endOfResale: AXSTime,
    allowToday: Boolean,
    modifier: Modifier = Modifier,
    onSelect: (AXSTime?) -> Unit,
) {
    val zone = selectedDate.zone
    val firstDay = remember(allowToday, zone) {
        val today = dayStartUtc(Calendar.getInstance(zone))
        if (allowToday) today else today + DAY_MILLIS
    }
    val lastDay = remember(endOfResale) {
        endOfResale.date?.let { end -> dayStartUtc(Calendar.getInstance(endOfResale.zone).apply { time = end }) }
    }
    val state = rememberDatePickerState(
        initialSelectedDateMillis = selectedDate.date?.let { dayStartUtc(Calendar.getInstance(zone).apply { time = it }) },
        selectableDates = remember(firstDay, lastDay) {
            object : SelectableDates {
                override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                    utcTimeMillis >= firstDay && (lastDay == null || utcTimeMillis <= lastDay)
            }
        },
    )
    val picked = state.selectedDateMillis
    LaunchedEffect(picked) {
        val current = selectedDate.date?.let { dayStartUtc(Calendar.getInstance(zone).apply { time = it }) }
        if (picked == current) return@LaunchedEffect
        onSelect(picked?.let { withDay(selectedDate, it) })
    }
    DatePicker(state = state, modifier = modifier, showModeToggle = false)
}

private const val DAY_MILLIS = 24L * 60 * 60 * 1000

/** The day [calendar] stands on, as the picker counts days: midnight UTC of that date. */
private fun dayStartUtc(calendar: Calendar): Long =
    Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        clear()
        set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }.timeInMillis

/** [time] moved to the day [utcDay] (midnight UTC of the date), keeping its time of day and zone. */
private fun withDay(time: AXSTime, utcDay: Long): AXSTime {
    val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = utcDay }
    val result = Calendar.getInstance(time.zone).apply {
        time.date?.let { this.time = it }
        set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
    }
    return time.copy(date = result.time)
}
