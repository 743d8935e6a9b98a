/*
 * Hosts the account navigation graph by passing the base integration activity the target from
 * AXSSdk.account, adding no behaviour of its own.
 */
package com.belrelia.sdk.account.integration

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.account
import com.belrelia.sdk.ui.base.integration.AXSSdkIntegrationActivity
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph

/**
 * Host for the account-related navigation graph from [account].
 */
public class AXSAccountActivity : AXSSdkIntegrationActivity() {
    override val graph: AxsNavigationGraph = AXSSdk.account.target
}
