/*
 * Bundles an event, an artist and a venue so that one preview parameter can carry all three.
 */
package com.belrelia.sdk.events

import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue

data class SearchResultsPreviewWrapper(
    val event: AXSEvent,
    val artist: AXSArtist,
    val venue: AXSVenue,
)
