/*
 * Supplies a composition local for the distance unit, defaulting to kilometres when the current
 * region uses the metric system and miles otherwise.
 */
package com.belrelia.sdk.ui.providers

import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.shared.models.AXSRegionData
import androidx.compose.runtime.ProvidableCompositionLocal as m0_2
import androidx.compose.runtime.compositionLocalOf as y_2

val LocalDistanceUnit: m0_2<AXSDistanceUnit> = y_2 { defaultDistanceUnit() }

private fun defaultDistanceUnit(): AXSDistanceUnit {
    return if (AXSRegionData.current.usesMetricSystem) {
        AXSDistanceUnit.Kilometre
    } else {
        AXSDistanceUnit.Mile
    }
}
