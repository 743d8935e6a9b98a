/*
 * Location plugin built from the api, cache and managers modules, requiring the UI plugin.
 */
package com.belrelia.sdk.location

import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.ui.AXSSdkUI

class AXSLocation : AxsSdkPlugin(
    api + cache + managers
) {
    override val dependencies: List<AXSSdkUI> = listOf(
        AXSSdkUI()
    )
}
