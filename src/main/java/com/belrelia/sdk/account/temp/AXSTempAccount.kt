/*
 * Plugin for the temporary account: hands its Koin module to the base class, declares the UI and
 * auth plugins as dependencies, and exposes TempAccountNavigation as its entry point.
 */
package com.belrelia.sdk.account.temp

import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.ui.AXSSdkUI
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph

class AXSTempAccount : AxsSdkUIPlugin(module) {
    override val dependencies: List<AxsSdkUIPlugin> = listOf(AXSSdkUI(), AXSAuth())
    private val navigation = TempAccountNavigation()

    override val entryPoint: AxsNavigationGraph
        get() = navigation
}
