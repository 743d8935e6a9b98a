/*
 * A venue add-on with a required title and description and an integer iconRes value.
 */
package app.venue.model

data class UiGVVenueAddon(
    val title: String,
    val description: String,
    val iconRes: Int
) {
    override fun toString(): String {
        return "UiGVVenueAddon(title=$title, description=$description, iconRes=$iconRes)"
    }
}
