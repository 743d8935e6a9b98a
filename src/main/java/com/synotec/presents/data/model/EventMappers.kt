/*
 * Turns rows of the two item/event/location join queries into Event values; both public overloads
 * pass the same fifteen columns to one private builder, which decides whether the row holds an
 * event and a location.
 */
package com.synotec.presents.data.model

import app.db.model.GetAllEvents
import app.db.model.GetEventsForItemId

/**
 * Builds the event of a joined item/event/location row. The join is a LEFT JOIN, so an item without
 * an event gives null; a location is set only when the row found one.
 */
fun mapToEvent(row: GetEventsForItemId): Event? = mapToEvent(
    row.itemId, row.itemType, row.name, row.title, row.content, row.imageUrl, row.eventId,
    row.scheduleId, row.startTime, row.endTime, row.locationDescription, row.latitude,
    row.longitude, row.locationName, row.locationTitle,
)

fun mapToEvent(row: GetAllEvents): Event? = mapToEvent(
    row.itemId, row.itemType, row.name, row.title, row.content, row.imageUrl, row.eventId,
    row.scheduleId, row.startTime, row.endTime, row.locationDescription, row.latitude,
    row.longitude, row.locationName, row.locationTitle,
)

private fun mapToEvent(
    itemId: Long,
    itemType: String,
    name: String,
    title: String,
    content: String,
    imageUrl: String,
    eventId: Long?,
    scheduleId: Long?,
    startTime: Long?,
    endTime: Long?,
    locationDescription: String?,
    latitude: Double?,
    longitude: Double?,
    locationName: String?,
    locationTitle: String?,
): Event? {
    // All four event columns must be present; a row with an event id but no end time gives no
    // event rather than a partial one.
    if (eventId == null || scheduleId == null || startTime == null || endTime == null) return null
    // Either a location name or a title is enough; the missing one becomes empty, so name "Main"
    // with no title gives EventLocation("Main", "", …), with description and coordinates passed
    // through, possibly null.
    val location = if (locationName != null || locationTitle != null) {
        EventLocation(
            name = locationName.orEmpty(),
            title = locationTitle.orEmpty(),
            description = locationDescription,
            latitude = latitude,
            longitude = longitude,
        )
    } else {
        null
    }
    return Event(
        eventId = eventId,
        itemId = itemId.toInt(),
        itemType = itemType,
        name = name,
        title = title,
        content = content,
        imageUrl = imageUrl,
        scheduleId = scheduleId,
        startAtMillis = startTime,
        endAtMillis = endTime,
        location = location,
    )
}
