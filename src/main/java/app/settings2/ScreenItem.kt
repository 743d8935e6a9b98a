/*
 * Base for reportable screen entries, each with a label and integer kind.
 */
package app.settings2

import app.crashreport.ReportableItem

abstract class ScreenItem : ReportableItem {
    val kind: Int
    val label: String

    constructor(label: String, kind: Int) {
        this.kind = kind
        this.label = label
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 5 gives Shows; any kind outside 4 to 7 falls back to LiveNow.
        this.label = when (kind) {
            4 -> "EventDetail"
            5 -> "Shows"
            6 -> "VenueDetail"
            7 -> "Venues"
            else -> "LiveNow"
        }
    }

    constructor(label: String) {
        this.kind = 0
        this.label = label
    }

    override fun properties(): Map<String, String> {
        return mapOf("Action" to label)
    }

    override fun getName(): String {
        // Only kind 1 replaces the label with a fixed name; every other kind returns the label.
        return when (kind) {
            1 -> "Wristband_Registration"
            0, 2, 4, 5, 6 -> label
            else -> label
        }
    }
}
