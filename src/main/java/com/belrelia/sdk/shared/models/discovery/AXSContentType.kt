package com.belrelia.sdk.shared.models.discovery

/** Kinds of content a discovery search can be limited to. */
enum class AXSContentType {
    Event,
    Venue,
    Performer,
    Location,
}
