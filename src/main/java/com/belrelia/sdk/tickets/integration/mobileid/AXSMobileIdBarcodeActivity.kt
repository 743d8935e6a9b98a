/*
 * Opens the mobile ID screen in its own activity. It gives the integration base class the tickets
 * target as its navigation graph and mobileId as its start screen.
 */
package com.belrelia.sdk.tickets.integration.mobileid

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.tickets.tickets
import com.belrelia.sdk.ui.base.integration.AXSNonParameterizedIntegrationActivity
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen

class AXSMobileIdBarcodeActivity : AXSNonParameterizedIntegrationActivity() {
    override val graph: AxsNavigationGraph = AXSSdk.tickets.target
    override val startScreen: AxsNavigationScreen = AXSSdk.tickets.navigation.mobileId
}
