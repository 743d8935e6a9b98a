package com.belrelia.sdk.shared.models

/**
 * The major category of an event or artist, as named by the API's "majorCategoryName".
 */
enum class AXSEventCategory {
    Music,
    ArtsAndFamily,
    Sports,
}
