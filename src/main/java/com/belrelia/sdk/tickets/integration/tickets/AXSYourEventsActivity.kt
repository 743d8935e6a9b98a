/*
 * Launches the tickets navigation graph without reading any intent arguments; only the graph is
 * supplied, re-read from AXSSdk on each access.
 */
package com.belrelia.sdk.tickets.integration.tickets

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.tickets.getTickets
import com.belrelia.sdk.ui.base.integration.AXSSdkIntegrationActivity
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph

/**
 * Show your AXS Tickets.
 */
public class AXSYourEventsActivity : AXSSdkIntegrationActivity() {
    override val graph: AxsNavigationGraph get() = AXSSdk.getTickets().target
}
