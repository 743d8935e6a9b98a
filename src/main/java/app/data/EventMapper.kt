package app.data

import app.db.model.GetAllEvents
import app.db.model.GetEventsForItemId

/**
 * Builds the row of an events query (item joined with its events and their locations): variant 0
 * a [GetEventsForItemId], any other a [GetAllEvents]. Columns the join can leave empty are null.
 */
class EventMapper(private val variant: Int) :
    (Long, String, String?, String, String?, String, Long?, Long?, Long?, Long?, String?, Double?, Double?, String?, String?) -> Any {
    override fun invoke(
        itemId: Long, itemType: String, name: String?, title: String, content: String?, imageUrl: String,
        eventId: Long?, scheduleId: Long?, startTime: Long?, endTime: Long?, locationDescription: String?,
        latitude: Double?, longitude: Double?, locationName: String?, locationTitle: String?,
    ): Any = if (variant == 0) {
        GetEventsForItemId(itemId, itemType, name.orEmpty(), title, content.orEmpty(), imageUrl, eventId, scheduleId,
            startTime, endTime, locationDescription, latitude, longitude, locationName, locationTitle)
    } else {
        GetAllEvents(itemId, itemType, name.orEmpty(), title, content.orEmpty(), imageUrl, eventId, scheduleId,
            startTime, endTime, locationDescription, latitude, longitude, locationName, locationTitle)
    }
}
