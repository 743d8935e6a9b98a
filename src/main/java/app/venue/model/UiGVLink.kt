/*
 * A link with an optional title, a required href and an integer icon.
 */
package app.venue.model

data class UiGVLink(
    val title: String?,
    val href: String,
    val icon: Int
) {
    override fun toString(): String {
        return "UiGVLink(title=$title, href=$href, icon=$icon)"
    }
}
