/*
 * Serializable entry that pairs a label and URL with event ids; decoding needs all three fields.
 */
package app.livenow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.synotec.source.feature.menu.livenow.model.LiveNowItem")
data class LiveNowItem(
    val label: String,
    val eventIds: List<Int>,
    val url: String
)
