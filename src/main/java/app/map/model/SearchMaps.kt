/*
 * Event with action "Maps_Search" that adds the searched query to the base properties.
 */
package app.map.model

data class SearchMaps(val searchQuery: String) : MapAnalyticsEvent(action =
"Maps_Search") {
    override fun properties(): Map<String, Any> {
        return super.properties() + mapOf(
            "Maps_Search_UsersSearched" to searchQuery
        )
    }
}
