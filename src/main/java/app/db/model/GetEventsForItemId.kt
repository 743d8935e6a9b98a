/*
 * Value type with the same fifteen fields as GetAllEvents: non-null item data, plus event,
 * schedule, time and location fields that may each be null. It is a separate class, so the
 * generated equals returns false when it is compared with a GetAllEvents instance holding the same
 * values. Its toString replaces the generated one with a labelled listing.
 */
package app.db.model

data class GetEventsForItemId (
    val itemId: Long,
    val itemType: String,
    val name: String,
    val title: String,
    val content: String,
    val imageUrl: String,
    val eventId: Long?,
    val scheduleId: Long?,
    val startTime: Long?,
    val endTime: Long?,
    val locationDescription: String?,
    val latitude: Double?,
    val longitude: Double?,
    val locationName: String?,
    val locationTitle: String?
) {
    override fun toString(): String {
        // trimMargin cuts each line at '|' and drops the empty lines at both ends. Null fields
        // print as the text null, for example "  locationName: null", instead of being skipped.
        return """
            |GetEventsForItemId [
            |  itemId: ${this.itemId}
            |  itemType: ${this.itemType}
            |  name: ${this.name}
            |  title: ${this.title}
            |  content: ${this.content}
            |  imageUrl: ${this.imageUrl}
            |  eventId: ${this.eventId}
            |  scheduleId: ${this.scheduleId}
            |  startTime: ${this.startTime}
            |  endTime: ${this.endTime}
            |  locationDescription: ${this.locationDescription}
            |  latitude: ${this.latitude}
            |  longitude: ${this.longitude}
            |  locationName: ${this.locationName}
            |  locationTitle: ${this.locationTitle}
            |]
            """.trimMargin()
    }
}
