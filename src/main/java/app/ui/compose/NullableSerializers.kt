package app.ui.compose

import app.data2.EventSource
import com.synotec.presents.data.model.Event

/** Turns events into the entries an item's page lists. */
object NullableSerializers {

    /** The event with its own item, read from [itemsProvider]. */
    suspend fun toListItem(itemsProvider: EventSource, event: Event): ScheduleItem =
        ScheduleItem(event, itemsProvider.loadItem(event.itemId))
}
