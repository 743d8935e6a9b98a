/*
 * Holds constant name strings for parts of the event details screen, grouped in nested objects by
 * area: header, description, venue details, event details, artist lineup, offers and the
 * acknowledge modal. Nested objects reuse simple names such as BACK_BUTTON with different values,
 * so callers must use the qualified name.
 */
package com.belrelia.sdk.events.ui.event

object EventDetailsTags {

    /**
     * Being const, this value and the others are inlined where they are used. A change only takes
     * effect in code that is compiled again.
     */
    const val ROOT: String = "EventDetailsScreen"

    object Header {
        const val EVENT_DATE: String = "EventDate"
        const val EVENT_DATE_TEXT: String = "EventDateText"
        const val EVENT_TITLE: String = "EventTitle"
        const val EVENT_VENUE: String = "EventVenue"
        const val EVENT_IMAGE: String = "EventImage"
        const val BACK_BUTTON: String = "BackButton"
        const val SHARE_BUTTON: String = "ShareButton"
        const val EVENT_DOOR_TIME: String = "EventDoorTime"
        const val EVENT_HEADER_TEXTS: String = "EventHeaderTexts"
    }

    object DescriptionTags {
        const val BACK_BUTTON: String = "Back"
        const val SHARE_BUTTON: String = "Share"
        const val VENUE: String = "Venue"
    }

    object VenueDetailsSection {
        const val VENUE_DETAILS_SECTION: String = "VenueDetailsSection"
        const val VENUE_DETAILS_CARD: String = "VenueDetailsCard"
    }

    /**
     * The value here is EventDetailsTitle, not the constant's name, so any lookup must use that
     * string.
     */
    object EventDetailsSection {
        const val EVENT_DETAILS_SECTION: String = "EventDetailsTitle"
    }

    object ArtistLineupSection {
        const val ARTIST_LINEUP_SECTION: String = "ArtistLineupSection"
        const val ARTIST_IMAGE: String = "ArtistImage"
        const val ARTIST_NAME: String = "ArtistName"
        const val ARTIST_EVENTS_COUNT: String = "ArtistEventsCount"
    }

    object OfferSection {
        const val OFFER_SECTION: String = "OfferSection"
    }

    /**
     * These values are short and generic. Among the shown constants none repeats another's value,
     * so keep new values distinct.
     */
    object IAcknowledge {
        const val TITLE: String = "Title"
        const val CONTENT_TEXT: String = "ContentText"
        const val I_ACKNOWLEDGE_BUTTON: String = "IAcknowledge"
        const val CLOSE_BUTTON: String = "CloseButton"
        const val ICONS: String = "Icons"
        const val PAGE_NAME: String = "PageName"
    }
}
