/*
 * Serializable icon for a map location item: image url and size.
 */
package app.map.model

import kotlinx.serialization.Serializable

@Serializable
data class MapLocationItemIcon(
    val url: String,
    val size: Int,
)
