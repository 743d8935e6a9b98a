/*
 * Exposes the chosen distance unit as an observable state flow.
 */
package com.belrelia.sdk.ui.providers

import kotlinx.coroutines.flow.StateFlow as A0_2
import com.belrelia.sdk.shared.models.AXSDistanceUnit

interface DistanceUnitSettingProvider {
    val distanceUnit: A0_2<AXSDistanceUnit>
}
