package com.belrelia.sdk.shared.models

/**
 * A fan club of an artist: its title, the page it lives on and the page members log in at.
 */
data class AXSFanClub(
    val loginUrl: String,
    val title: String,
    val url: String,
)
