package sections

import com.synotec.presents.data.model.Event

/** One event as listed in a schedule section. */
data class EventEntry(val event: Event)
