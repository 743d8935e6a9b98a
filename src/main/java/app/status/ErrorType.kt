package app.status

/**
 * Why the content update at start failed, as the main activity reports it: OFFLINE (the device
 * is offline but stored content can be shown), NO_DATA (there is no content to show at all) and
 * UNKNOWN (any other failure).
 */
enum class ErrorType {
    OFFLINE,
    NO_DATA,
    UNKNOWN,
}
