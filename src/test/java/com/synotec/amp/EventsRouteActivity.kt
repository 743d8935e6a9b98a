package com.synotec.amp

import androidx.navigation.navOptions
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.tickets.getTickets
import com.belrelia.sdk.ui.base.integration.AXSSdkIntegrationActivity
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph

/**
 * An SDK integration activity over the tickets plugin's graph (which holds the events plugin's
 * screens) that opens the route its intent names, as the tickets screens open the events ones:
 * the events plugin has no integration activity of its own.
 */
class EventsRouteActivity : AXSSdkIntegrationActivity() {

    override val graph: AxsNavigationGraph get() = AXSSdk.getTickets().target

    override fun navigateToInitialDestination(navController: AxsNavHostController) {
        navController.navigate(intent.getStringExtra(ROUTE)!!, navOptions { popUpTo(graph.route) { inclusive = true } })
    }

    companion object {
        const val ROUTE = "route"
    }
}
