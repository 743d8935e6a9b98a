/*
 * Plain value holder for one event's display text, image, link, live flag and index.
 */
package app.livenow

data class LiveNowEvent(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val link: String,
    val isLive: Boolean,
    val index: Int
)
