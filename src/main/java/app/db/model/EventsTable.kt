/*
 * Value type linking an id to an item, a schedule, a start and end time and an optional location,
 * plus the last_mod and last_updated strings.
 */
package app.db.model

data class EventsTable (
    val id: Long,
    val itemId: Long,
    val scheduleId: Long,
    val startTime: Long,
    val endTime: Long,
    val locationId: Long?,
    val last_mod: String,
    val last_updated: String
) {
    /**
     * A null locationId is interpolated as the text null, so that line reads "  locationId: null"
     * rather than being left out.
     */
    override fun toString(): String {
        return """
            |EventsTable [
            |  id: ${this.id}
            |  itemId: ${this.itemId}
            |  scheduleId: ${this.scheduleId}
            |  startTime: ${this.startTime}
            |  endTime: ${this.endTime}
            |  locationId: ${this.locationId}
            |  last_mod: ${this.last_mod}
            |  last_updated: ${this.last_updated}
            |]
            """.trimMargin()
    }
}
