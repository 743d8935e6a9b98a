package com.belrelia.sdk.ui.providers

import Xh.i0_2
import Xh.v_2

class HomeLocationStubProvider: HomeLocationProvider {
    /**
     * Always holds null, so consumers see no home location.
     */
    override val homeLocation: i0_2<Triple<String, Double, Double>?> = v_2.c(null)
}
