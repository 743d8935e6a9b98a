package com.belrelia.sdk.events.api.batch

import com.belrelia.sdk.shared.models.AXSFeaturedItem

/**
 * The batch host's featured items (events and series), in the order they are to be shown.
 */
internal data class FeaturedEventsResponse(
    val items: List<AXSFeaturedItem>,
)
