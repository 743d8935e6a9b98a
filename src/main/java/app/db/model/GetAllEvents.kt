/*
 * Value type combining an item's non-null fields (id, type, name, title, content and image URL)
 * with event, schedule, time and location fields that may all be null. Because of those nullable
 * fields, an instance can carry item data with every event and location field empty. The generated
 * equals, hashCode and copy cover all fifteen fields, and toString is replaced by a labelled
 * listing.
 */
package app.db.model

data class GetAllEvents (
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
        // Each field gets its own line even when null, for example "  eventId: null". Doubles use
        // Kotlin's default form, so a latitude of 51.5 prints as "  latitude: 51.5".
        return """
            |GetAllEvents [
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
