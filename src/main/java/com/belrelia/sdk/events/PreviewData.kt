/*
 * Holds fixed sample models for Compose previews, each built from the ones above it. The event
 * points at the venue and artist, and the series wraps the event. Object properties initialize top
 * to bottom, so these declarations must keep this order or later ones would read null. Each
 * preview provider in the package takes at least one value from here.
 */
package com.belrelia.sdk.events

import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSEventCategory
import com.belrelia.sdk.shared.models.AXSEventSeries
import com.belrelia.sdk.shared.models.AXSEventTicketingStatus
import com.belrelia.sdk.shared.models.AXSFanClub
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.AXSMediaLink
import com.belrelia.sdk.shared.models.AXSMediaType
import com.belrelia.sdk.shared.models.AXSMinorCategory
import com.belrelia.sdk.shared.models.AXSOffer
import com.belrelia.sdk.shared.models.AXSSafetyIcon
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.shared.models.AXSVenue

object PreviewData {
    /**
     * Declared first because event refers to it.
     */
    val venue = AXSVenue(
        id = "8234",
        title = "Test Venue",
        location = AXSLocation(
            country = "US",
            state = "CO",
            city = "Denver",
        ),
        media = listOf(AXSMediaType("https://picsum.photos/300/300", AXSMediaType.Type.VenueSquare)),
        timeZone = "",
        url = "",
    )
    /**
     * This same instance is placed in both the artists and headliners lists of event.
     */
    val artist = AXSArtist(
        id = "8234",
        title = "Test Artist",
        category = AXSEventCategory.Sports,
        minorCategory = AXSMinorCategory.AwardShowMusic,
        country = "US",
        city = "Chicago",
        bio = "Artist bio",
        links = listOf(
            AXSMediaLink("", AXSMediaLink.Type.Facebook),
            AXSMediaLink("", AXSMediaLink.Type.Video),
            AXSMediaLink("", AXSMediaLink.Type.Twitter),
            AXSMediaLink("", AXSMediaLink.Type.Instagram),
        ),
        fanClubs = listOf(
            AXSFanClub(
                loginUrl = "",
                title = "Fan Club Name Goes Here Two Lines",
                url = "",
            ),
        ),
    )
    /**
     * The times put the doors two hours before the start, with sales and publishing one hour
     * before the doors. The one safety icon and the two media entries of different types give
     * previews one item of each.
     */
    val event = AXSEvent(
        id = "123",
        title = "Test Event",
        startDate = AXSTime("2022-01-01T14:00:00"),
        doorsDate = AXSTime("2022-01-01T12:00:00"),
        onSaleDate = AXSTime("2022-01-01T11:00:00"),
        publishDate = AXSTime("2022-01-01T11:00:00"),
        ticketingStatus = AXSEventTicketingStatus.BuyTickets,
        venue = venue,
        category = AXSEventCategory.Sports,
        artist = "This is the test artist",
        performers = "",
        artists = listOf(artist),
        headliners = listOf(artist),
        safetyIcons = listOf(
            AXSSafetyIcon(
                "2",
                "MasksEncouraged",
                "Masks Encouraged",
            ),
        ),
        media = listOf(
            AXSMediaType("https://picsum.photos/300/200", AXSMediaType.Type.Event),
            AXSMediaType("https://picsum.photos/300/300", AXSMediaType.Type.FeaturedEvent),
        ),
        ticketing = AXSEvent.Ticketing(
            id = "",
        ),
    )

    /**
     * Wraps the single event above, and its null description covers the case of a series without
     * one.
     */
    val series = AXSEventSeries(
        id = "123",
        title = "Stub Series",
        startTime = AXSTime("2023-10-15T15:00:00"),
        endTime = AXSTime("2023-10-30T10:00:00"),
        image = "https://picsum.photos/300/200",
        description = null,
        events = listOf(event),
    )

    /**
     * Start and end times are both computed as AXSTime.now minus 5000 when PreviewData is first
     * used, so they differ only by the moment each call runs.
     */
    val offer = AXSOffer(
        title = "Offer",
        priceWithFees = 32.50,
        displayPrice = "33$",
        currency = "USD",
        startTime = AXSTime.now.minus(5000L),
        endTime = AXSTime.now.minus(5000L),
        lastUpdated = AXSTime(),
        description = "",
        isSoldOut = false,
    )
}
