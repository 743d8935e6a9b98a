package app.registration.model

/**
 * The Pulse account of one weekend, read from the registration screen's item: the event's name,
 * the weekend's Pulse event id, and the OAuth client and API user the registration signs in with.
 */
data class WeekendFieldValues(
    val eventId: String,
    val eventLocationId: String,
    val pulseApiClientId: String,
    val pulseApiClientSecret: String,
    val pulseApiUsername: String,
    val pulseApiPassword: String,
)
