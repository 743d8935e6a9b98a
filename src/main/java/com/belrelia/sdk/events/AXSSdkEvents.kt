/*
 * Static accessor for Java callers, returning the events plugin held by AXSSdk.
 */
package com.belrelia.sdk.events

import com.belrelia.sdk.AXSSdk

class AXSSdkEvents private constructor() {
    companion object {
        @JvmStatic
        val instance: AXSEvents
            get() = AXSSdk.events
    }
}
