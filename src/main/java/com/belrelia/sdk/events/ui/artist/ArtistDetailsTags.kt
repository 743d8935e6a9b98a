package com.belrelia.sdk.events.ui.artist

/**
 * Test tags for the artist details screen.
 */
public object ArtistDetailsTags {
    /** Performer name. */
    public const val PERFORMERS_NAME: String = "PerformersName"

    /** “All events” section header. */
    public const val PERFORMERS_ALL_EVENTS_TEXT: String = "PerformersAllEventsText"

    /** Performer image. */
    public const val PERFORMERS_IMAGE: String = "PerformersImage"
}
