package app.settings2

/**
 * The wristband (Pulse) registration's settings, read from the registration screen's item. The
 * first weekend's account stands under unnumbered keys; a later weekend N's under keys that name
 * N (built with [DynamicKey]).
 */

/** "PulseEventName": the event's name. */
object EventNameKey : StringKey("PulseEventName")

/** "PulseEventID": the first weekend's Pulse event id. */
object WeekendEventIdKey : StringKey("PulseEventID")

/** "PulseoAuthClientID": the first weekend's OAuth client id. */
object WeekendClientIdKey : StringKey("PulseoAuthClientID")

/** "PulseoAuthClientSecret": the first weekend's OAuth client secret. */
object WeekendClientSecretKey : StringKey("PulseoAuthClientSecret")

/** "PulseAPIUsername": the first weekend's API user. */
object WeekendUsernameKey : StringKey("PulseAPIUsername")

/** "PulseAPIPassword": the first weekend's API password. */
object WeekendPasswordKey : StringKey("PulseAPIPassword")

/** "PulseAPIBaseURL": the Pulse API's base URL. */
object PulseApiUrlKey : StringKey("PulseAPIBaseURL")

/** A key named at run time, e.g. a weekend's "PulseEventIDWeekend2". */
class DynamicKey(key: String) : StringKey(key)
