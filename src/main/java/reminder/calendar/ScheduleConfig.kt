package reminder.calendar

import com.synotec.presents.data.model.Event
import com.synotec.presents.data.model.Item

/**
 * A schedule as its screens show it: the schedule [item] and the [events] listed for it, in start
 * order. The schedule screens' state holds it twice, in full and as narrowed by the search text.
 */
data class ScheduleConfig(
    val item: Item,
    val events: List<Event>,
)
