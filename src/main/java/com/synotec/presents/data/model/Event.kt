package com.synotec.presents.data.model

/**
 * One scheduled performance of an item: when it starts and ends (epoch milliseconds, as stored in
 * EventsTable) and where, with the item's own texts and image.
 */
data class Event(
    val eventId: Long,
    val itemId: Int,
    val itemType: String,
    val name: String,
    val title: String?,
    val content: String,
    val imageUrl: String,
    val scheduleId: Long,
    val startAtMillis: Long,
    val endAtMillis: Long,
    val location: EventLocation?,
)

/**
 * The place of an event (a row of LocationsTable): stage name and title, description and position.
 */
data class EventLocation(
    val name: String,
    val title: String,
    val description: String?,
    val latitude: Double?,
    val longitude: Double?,
)
