package com.belrelia.sdk.shared.models

/**
 * An event: when it runs, where, who performs, and how its tickets stand. media holds its images
 * by type; the event and featured images are read from it.
 */
data class AXSEvent(
    val id: String,
    val title: String,
    val startDate: AXSTime,
    val endDate: AXSTime = startDate,
    val doorsDate: AXSTime? = null,
    val onSaleDate: AXSTime? = null,
    val publishDate: AXSTime? = null,
    val ticketingStatus: AXSEventTicketingStatus = AXSEventTicketingStatus.BuyTickets,
    val venue: AXSVenue,
    val category: AXSEventCategory? = null,
    val artist: String? = null,
    val performers: String? = null,
    val artists: List<AXSArtist> = listOf(),
    val headliners: List<AXSArtist>? = null,
    val safetyIcons: List<AXSSafetyIcon> = listOf(),
    val media: List<AXSMediaType> = listOf(),
    val url: String = "",
    val ticketBack: String? = null,
    val transferContiguous: Boolean = false,
    val ticketing: Ticketing? = null,
) {
    /** The url of the event's image, if it has one. */
    val imageUrl: String?
        get() = media.firstOrNull { it.type == AXSMediaType.Type.Event }?.url

    /** The url of the image shown when the event is featured, if it has one. */
    val featuredImageUrl: String?
        get() = media.firstOrNull { it.type == AXSMediaType.Type.FeaturedEvent }?.url

    /** The ticketing system's record of the event. */
    data class Ticketing(
        val id: String,
    )
}
