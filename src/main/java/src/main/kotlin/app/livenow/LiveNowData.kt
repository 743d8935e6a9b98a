/*
 * Serializable wrapper for an optional list of live-now items, null when absent.
 */
package app.livenow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.synotec.source.feature.menu.livenow.model.LiveNowData")
data class LiveNowData(
    val items: List<LiveNowItem>? = null
)
