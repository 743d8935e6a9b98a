package com.belrelia.sdk.auth.legacy.integration

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navOptions
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.auth
import com.belrelia.sdk.auth.legacy.ui.AuthResultContract
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupContract
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.integration.AXSNonParameterizedIntegrationActivity
import com.belrelia.sdk.ui.base.listen
import com.belrelia.sdk.ui.navigation.AxsNavHostController

/**
 * Base of the native sign-in's integration activities: the end of the flow, as its screens report
 * it on the shared message queue, closes the activity. A cancelled flow or a finished sign-in
 * closes it; a sign-in that asks for the notification opt-in shows the opt-in in place of the
 * flow's screens and closes once the choice is saved.
 */
public abstract class AXSAuthFlowActivity : AXSNonParameterizedIntegrationActivity() {

    private var navController: AxsNavHostController? = null

    /** Set once the opt-in is shown; the sign-in message that follows it then leaves it open. */
    private var optingIn = false

    override fun navigateToInitialDestination(navController: AxsNavHostController) {
        this.navController = navController
        super.navigateToInitialDestination(navController)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getKoin().get<MessageQueue>().messages.listen(lifecycleScope) { message ->
            when (message) {
                is AuthResultContract.Message.OpenNotificationsSetup -> navController?.let { controller ->
                    optingIn = true
                    controller.navigate(
                        AXSSdk.auth.ui.notificationSetup,
                        message.target,
                        navOptions { popUpTo(controller.parentController.graph.id) { inclusive = true } },
                    )
                }
                is AuthResultContract.Message.SignedIn -> if (!optingIn) finish()
                AuthResultContract.Message.Cancelled,
                NotificationsSetupContract.Message.CommunicationsSaved -> finish()
            }
        }
    }
}
