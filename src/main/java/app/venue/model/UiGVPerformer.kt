/*
 * A performer with an optional name, an immutable list of links and an optional Spanned bio.
 */
package app.venue.model

import android.text.Spanned
import kotlinx.collections.immutable.ImmutableList as b_2

data class UiGVPerformer(
    val name: String?,
    val links: b_2<*>,
    val bio: Spanned?
) {
    override fun toString(): String {
        return "UiGVPerformer(name=$name, links=$links, bio=$bio)"
    }
}
