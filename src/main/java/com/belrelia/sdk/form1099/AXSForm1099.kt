package com.belrelia.sdk.form1099

import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.form1099.managers.Form1099Manager
import com.belrelia.sdk.ui.AXSSdkUI
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import kotlinx.coroutines.CoroutineScope

/**
 * Form 1099 plugin for the AXS SDK.
 */
public class AXSForm1099 : AxsSdkPlugin(form1099) {
    /**
     * AXSSdkUI and AXSAuth are declared so they are set up alongside this plugin; the status check
     * needs auth and UI.
     */
    override val dependencies: List<AxsSdkUIPlugin> = listOf(
        AXSSdkUI(),
        AXSAuth(),
    )

    override suspend fun init(scope: CoroutineScope) {
        // Runs the base setup first so koinProvider() can resolve this module's bindings.
        super.init(scope)

        // Request the 1099 status once the plugin has been initialized
        val manager = koinProvider().get<Form1099Manager>()
        manager.get1099Status().execute(null)
    }
}
