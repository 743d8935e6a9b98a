/*
 * Exposes a nullable home location as an observable state flow.
 */
package com.belrelia.sdk.ui.providers

import kotlinx.coroutines.flow.StateFlow as A0_2
import com.belrelia.sdk.shared.models.AXSLocation

interface HomeLocationProvider {
    val homeLocation: A0_2<AXSLocation?>
}
