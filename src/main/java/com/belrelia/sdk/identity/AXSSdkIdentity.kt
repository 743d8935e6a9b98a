/*
 * Gives Java callers a static accessor for the SDK's identity plugin.
 */
package com.belrelia.sdk.identity

import com.belrelia.sdk.AXSSdk

class AXSSdkIdentity private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(): AXSIdentity = AXSSdk.identity
    }
}
