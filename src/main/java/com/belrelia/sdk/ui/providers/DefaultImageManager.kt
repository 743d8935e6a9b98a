package com.belrelia.sdk.ui.providers

import androidx.annotation.DrawableRes
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue

/**
 * Provider for default images
 */
open class DefaultImageManager {
    /**
     * Get a generic default image
     */
    @DrawableRes
    open fun getDefaultImage(): Int {
        // 0 is never a valid drawable resource id, so callers get no image unless a subclass
        // overrides this.
        return 0
    }

    /**
     * Get a default image for an event
     */
    @DrawableRes
    open fun getDefaultImage(event: AXSEvent): Int {
        // Returns 0 (no image) unless overridden.
        return 0
    }

    /**
     * Get a default image for a venue
     */
    @DrawableRes
    open fun getDefaultImage(venue: AXSVenue): Int {
        return 0
    }

    /**
     * Get a default image for an artist
     */
    @DrawableRes
    open fun getDefaultImage(artist: AXSArtist): Int {
        return 0
    }
}
