/*
 * Gives Java callers a static accessor for the account plugin held by AXSSdk.
 */
package com.belrelia.sdk.account

import com.belrelia.sdk.AXSSdk

class AXSSdkAccount private constructor() {

    companion object {

        @JvmStatic
        val instance: AXSAccount
            get() = AXSSdk.account
    }
}
