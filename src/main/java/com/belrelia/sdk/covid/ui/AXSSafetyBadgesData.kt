package com.belrelia.sdk.covid.ui

import com.belrelia.sdk.shared.models.AXSSafetyIcon

/**
 * What the safety badge widgets show for an [AXSSafetyIcon].
 */
object AXSSafetyBadgesData {

    /**
     * The label shown under a badge: the one the venue gave it, or null when it has none.
     */
    fun getLabel(badge: AXSSafetyIcon): String? = badge.label?.trim()?.takeIf { it.isNotEmpty() }
}
