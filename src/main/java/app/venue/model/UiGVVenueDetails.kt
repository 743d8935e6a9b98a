/*
 * Venue details for display. The image URLs, title, url and address text may be null, but bio,
 * addons and directionBlocks are non-null immutable lists, so each is always present even when
 * empty.
 */
package app.venue.model

data class UiGVVenueDetails(
    val imageUrl: String?,
    val fallbackImageUrl: String?,
    val title: String?,
    val bio: kotlinx.collections.immutable.ImmutableList<*>,
    val url: String?,
    val addons: kotlinx.collections.immutable.ImmutableList<*>,
    val addressText: String?,
    val directionBlocks: kotlinx.collections.immutable.ImmutableList<*>
) {
    override fun toString(): String {
        return "UiGVVenueDetails(imageUrl=$imageUrl, fallbackImageUrl=$fallbackImageUrl, title=$title, bio=$bio, url=$url, addons=$addons, addressText=$addressText, directionBlocks=$directionBlocks)"
    }
}
