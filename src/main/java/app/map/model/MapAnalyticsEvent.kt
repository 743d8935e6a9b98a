/*
 * Sealed analytics event whose name is "Maps" unless the two-argument constructor sets it;
 * properties() maps "Action" to the action, and subclasses add their own entries on top.
 */
package app.map.model

import app.crashreport.AnalyticsEvent

sealed class MapAnalyticsEvent : AnalyticsEvent {
    final override val name: String
    val action: String

    constructor(name: String, action: String) {
        this.name = name
        this.action = action
    }

    constructor(action: String) {
        this.name = "Maps"
        this.action = action
    }

    override fun properties(): Map<String, Any> {
        return mutableMapOf<String, Any>() + mapOf(
            "Action" to this.action
        )
    }
}
