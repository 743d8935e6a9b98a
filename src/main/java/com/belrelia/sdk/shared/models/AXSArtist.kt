package com.belrelia.sdk.shared.models

/**
 * A performer as the search API returns it. media holds its images by type, links its social and
 * video links; the hometown parts and fan clubs are absent unless the source gives them.
 */
data class AXSArtist(
    val id: String,
    val title: String,
    val url: String? = null,
    val bio: String? = null,
    val media: List<AXSMediaType> = listOf(),
    val links: List<AXSMediaLink> = listOf(),
    val category: AXSEventCategory,
    val minorCategory: AXSMinorCategory? = null,
    val numValidEvents: Int = 0,
    val city: String? = null,
    val state: String? = null,
    val country: String? = null,
    val fanClubs: List<AXSFanClub> = listOf(),
) {
    /** True for sports played between teams, as the minor category says. */
    val isTeam: Boolean
        get() = minorCategory?.isTeam == true
}
