/*
 * Holds a location tied to an item id: a description, latitude and longitude as Double, a name, a
 * title and two text timestamps.
 */
package app.db.model

data class LocationsTable(
    val id: Long,
    val itemId: Long,
    val description: String,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val title: String,
    val lastMod: String,
    val lastUpdated: String,
)
{
    /**
     * Fields print in constructor order, and the timestamps use snake_case labels rather than the
     * property names.
     */
    override fun toString() =
        """
        |LocationsTable [
        |  id: $id
        |  itemId: $itemId
        |  description: $description
        |  latitude: $latitude
        |  longitude: $longitude
        |  name: $name
        |  title: $title
        |  last_mod: $lastMod
        |  last_updated: $lastUpdated
        |]
        """.trimMargin()
}
