/*
 * Uses GarvaRaNavigation as the plugin's entry point and exposes its garvaRa destination through
 * ui. The dependencies getter creates new AXSAuth and AXSAuthLegacy instances on each read.
 */
package com.belrelia.sdk.account

import com.belrelia.sdk.account.navigation.GarvaRaNavigation
import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.auth.legacy.AXSAuthLegacy
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph

/**
 * Plugin for the fan account screen, registered with the garvaRa module only.
 */
class AXSGarvaRa : AxsSdkUIPlugin(
    garvaRa,
) {

    private val navigation = GarvaRaNavigation()

    override val entryPoint: AxsNavigationGraph
        get() = navigation

    inner class UI {
        val garvaRa = navigation.garvaRa
    }

    /**
     * This must stay below navigation, because UI reads it during construction.
     */
    val ui = UI()

    override val dependencies: List<AxsSdkUIPlugin>
        get() = listOf(
            AXSAuth(),
            AXSAuthLegacy()
        )
}
