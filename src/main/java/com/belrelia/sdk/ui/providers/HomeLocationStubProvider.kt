/*
 * Implements the home location provider with a mutable state flow whose initial value is null.
 */
package com.belrelia.sdk.ui.providers

import kotlinx.coroutines.flow.MutableStateFlow as i0_2
import kotlinx.coroutines.flow.MutableStateFlow
import com.belrelia.sdk.shared.models.AXSLocation

class HomeLocationStubProvider: HomeLocationProvider {
    override val homeLocation: i0_2<AXSLocation?> = MutableStateFlow(null)
}
