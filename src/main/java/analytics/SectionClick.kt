/*
 * Reports a click on a live channel as an analytics event.
 */
package analytics

import app.settings2.ScreenItem

data class SectionClick(
    val channel: String
) : ScreenItem("LiveNow") {
    val action: String = "LiveNow_Clicks"
    /**
     * Merges three one-entry maps; the keys differ, so none overwrite another.
     */
    override fun properties(): Map<String, String>
        =
            mapOf("Category" to "LiveNow") +
                mapOf("Action" to action) +
                mapOf("LiveNow_Channel" to channel)
}
