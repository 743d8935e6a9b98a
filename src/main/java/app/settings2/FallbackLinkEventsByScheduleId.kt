package app.settings2

/**
 * The schedule (event id) an item's event page falls back to for its linked events; the value is
 * the id as text. No default.
 */
object FallbackLinkEventsByScheduleId : ValueSetting("FallbackLinkEventsByScheduleId", null) {
    const val KEY = "FallbackLinkEventsByScheduleId"
}
