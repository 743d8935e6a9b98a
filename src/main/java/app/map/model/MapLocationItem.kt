/*
 * Serializable, immutable record of one map location: id, name, coordinates, tags split into
 * public and private lists, owning category details and content. SerialName fixes the serial name
 * whatever the Kotlin package; isFeatured defaults to false.
 */
package app.map.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.synotec.maps.interactive.MapLocationItem")
data class MapLocationItem(val id: Int,
                           val name: String,
                           val lat: Double,
                           val lng: Double,
                           val publicTags: List<String>,
                           val privateTags: List<String>,
                           val categoryId: Int,
                           val categoryName: String,
                           val categoryIconUrl: String,
                           val content: String,
                           val isFeatured: Boolean = false) {}
