package app.schedule

import android.text.format.DateFormat
import app.ui.compose.ScheduleItem
import com.google.android.material.chip.Chip
import java.util.Date

/** A schedule row that shows one event by its date, time and stage. */
class EventDateTimeScheduleItem private constructor() {

    companion object {
        /**
         * Shows [item]'s event on [chip]: the day, the start time and the stage (when it has one),
         * in the device's date and time formats; the chip's tag is the event's item id.
         */
        fun bindChip(chip: Chip, item: ScheduleItem) {
            val event = item.event
            val start = Date(event.startAtMillis)
            val day = DateFormat.getMediumDateFormat(chip.context).format(start)
            val time = DateFormat.getTimeFormat(chip.context).format(start)
            chip.text = listOfNotNull(day, time, event.location?.name).joinToString(" · ")
            chip.tag = event.itemId
        }
    }
}
