package com.belrelia.sdk.events.managers

import com.belrelia.sdk.events.R
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.providers.DefaultImageManager

/**
 * The events plugin's placeholder images: one of six colours per event, artist or venue, always
 * the same one for the same id, so a list without images still tells its items apart.
 */
class DefaultImageResourceManager : DefaultImageManager() {

    private val placeholders = listOf(
        R.drawable.img_default_placeholder_blue,
        R.drawable.img_default_placeholder_green,
        R.drawable.img_default_placeholder_purple,
        R.drawable.img_default_placeholder_red,
        R.drawable.img_default_placeholder_violet,
        R.drawable.img_default_placeholder_yellow,
    )

    override fun getDefaultImage(): Int = R.drawable.img_event_placeholder

    override fun getDefaultImage(event: AXSEvent): Int = placeholderFor(event.id)

    override fun getDefaultImage(venue: AXSVenue): Int = placeholderFor(venue.id ?: venue.title)

    override fun getDefaultImage(artist: AXSArtist): Int = placeholderFor(artist.id)

    private fun placeholderFor(id: String): Int = placeholders[Math.floorMod(id.hashCode(), placeholders.size)]
}
