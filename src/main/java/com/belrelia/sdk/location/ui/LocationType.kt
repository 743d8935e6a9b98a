package com.belrelia.sdk.location.ui

/** Where in the [LocationPicker] a location was picked from. */
enum class LocationType {
    /** The device's current location. */
    Current,

    /** One of the recent searches. */
    History,

    /** One of the recommended locations. */
    Recommended,

    /** A result of the search for the typed query. */
    Search,
}
