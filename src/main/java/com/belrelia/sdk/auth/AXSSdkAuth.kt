package com.belrelia.sdk.auth

import com.belrelia.sdk.AXSSdk

/**
 * Entry point for the auth subsystem.
 *
 * Equivalent to `AXSSdk.getAuth()`.
 */
public class AXSSdkAuth private constructor() {
    /**
     * Resolves on each access, so no instance is cached here.
     */
    public companion object {
        @JvmStatic
        public val instance: AXSAuth
            get() = AXSSdk.auth
    }
}
