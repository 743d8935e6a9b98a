package com.belrelia.sdk.ui.providers

import kotlinx.coroutines.flow.StateFlow as A0_2

/**
 * Supplies the home location; the value is null when none is set.
 */
interface HomeLocationProvider {
    val homeLocation: A0_2<Triple<String, Double, Double>?>
}
