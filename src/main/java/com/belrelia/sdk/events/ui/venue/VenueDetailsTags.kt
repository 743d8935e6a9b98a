package com.belrelia.sdk.events.ui.venue

/** All test tags which are used inside the VenueDetails screen. */
object VenueDetailsTags {
  /**
   * Tag for the map showing the venue location.
   */
  const val GOOGLE_MAP = "GoogleMap"

  /** The image of the venue which is shown at the top of the screen. */
  const val VENUE_DETAILS_IMAGE = "VenueDetailsImage"

  /** The Composable which contains the name & address of the venue. */
  const val VENUE_CARD = "VenueCard"

  /** The [Text] of name of the Venue, rendered as title */
  const val VENUE_TITLE = "VenueTitle"

  /** The direction to venue */
  const val VENUE_DIRECTIONS = "VenueDirections"

  /** The [Row] of call to venue, includes phone and icon */
  const val VENUE_CALL = "VenueCall"

  /** The Upcoming events text which is shown before showing all events of a venue. */
  const val VENUE_ALL_EVENTS_TEXT = "VenueAllEventsText"
}
