package com.synotec.amp

import androidx.navigation.navOptions
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.account
import com.belrelia.sdk.account.temp.tempAccount
import com.belrelia.sdk.ui.base.integration.AXSSdkIntegrationActivity
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph

/**
 * An SDK integration activity over the account plugin's graph and the temporary account's that
 * opens the route its intent names, as a host opens the account screens the account home does not
 * offer it (the order history in the ticketing service's own app) or another plugin's screen opens
 * (confirming a temporary account from an order).
 */
class AccountRouteActivity : AXSSdkIntegrationActivity() {

    override val graph: AxsNavigationGraph get() = AXSSdk.account.target + AXSSdk.tempAccount.target

    override fun navigateToInitialDestination(navController: AxsNavHostController) {
        navController.navigate(intent.getStringExtra(ROUTE)!!, navOptions { popUpTo(graph.route) { inclusive = true } })
    }

    companion object {
        const val ROUTE = "route"
    }
}
