package app.settings2

/**
 * Whether an item's event page falls back to linking its events by their names when they carry
 * no schedule id. Off unless the item sets it.
 */
object FallbackLinkEventsByNames : BooleanFlag("FallbackLinkEventsByNames", false) {
    const val KEY = "FallbackLinkEventsByNames"
}
