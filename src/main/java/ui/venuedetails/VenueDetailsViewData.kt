package ui.venuedetails

/**
 * What the venue details screen shows of one venue: the header (its name and address), the
 * details block (its description paragraphs), the primary and secondary sections (its add-ons and
 * its directions), further sections above and below those two, and the venue's own link.
 */
data class VenueDetailsViewData(
    val headerTitle: String,
    val headerSubtitle: String?,
    val details: List<String>,
    val primarySection: VenueSection,
    val secondarySection: VenueSection,
    val topSections: List<VenueSection> = emptyList(),
    val link: String? = null,
    val bottomSections: List<VenueSection> = emptyList(),
)

/** A titled block of lines on the venue details screen; an empty one shows nothing. */
data class VenueSection(val title: String, val lines: List<String>)
