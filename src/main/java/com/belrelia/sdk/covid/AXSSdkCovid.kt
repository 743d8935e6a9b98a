package com.belrelia.sdk.covid

import com.belrelia.sdk.AXSSdk

/**
 * Private constructor; this holder only exposes the plugin through its static accessor for Java
 * callers.
 */
class AXSSdkCovid private constructor() {
    companion object {
        /**
         * The COVID SDK Plugin singleton instance.
         */
        @JvmStatic
        val instance: AXSCovid
            get() = AXSSdk.covid
    }
}
