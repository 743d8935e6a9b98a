package app.repository.model

/** Which catalogue a checksum belongs to. */
enum class ChecksumType {
    EVENTS,
    VENUES
}
