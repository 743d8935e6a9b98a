/*
 * Shows the unverified-email screen and turns the view model's one-off effects into navigation,
 * toasts or a banner. Show reads the current state and starts one effect collector. It maps the
 * system back press to a Cancel event and sends CheckStatus each time the screen resumes. The two
 * sent effects become toasts through the injected notification queue. Every other effect goes
 * through getBannerData, and its result either shows the banner or clears it.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.legacy.R
import com.belrelia.sdk.ui.AxsNotificationQueue
import com.belrelia.sdk.ui.base.AxsAppNotification
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController as LocalAxsNavController
import com.belrelia.sdk.ui.utils.collect
import com.belrelia.sdk.ui.web
import com.belrelia.sdk.ui.web.WebPageArgs
import com.belrelia.sdk.ui.widgets.custom.rememberBannerState
import org.koin.compose.koinInject

internal object UnverifiedEmailScreen : AxsScreen<UnverifiedEmailViewModel> {

    @Composable
    override fun Show(model: UnverifiedEmailViewModel) {
        val navController: AxsNavHostController = LocalAxsNavController.current
        val state by model.state.collectAsState()
        val context = LocalContext.current
        val bannerState = rememberBannerState()
        val notificationQueue = koinInject<AxsNotificationQueue>()

        // Keyed on Unit, so the effect collector starts once when the screen enters composition
        // and is not restarted on recomposition.
        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    UnverifiedEmailContract.Effect.GoBack -> {
                        navController.navigateUp()
                    }
                    UnverifiedEmailContract.Effect.EmailSent -> {
                        val message =
                            context.getString(R.string.axs_unverified_email_banner_sent_first)
                        notificationQueue.send(
                            AxsAppNotification.Toast(message),
                        )
                    }

                    UnverifiedEmailContract.Effect.EmailResent -> {
                        val message =
                            context.getString(R.string.axs_unverified_email_banner_sent_resent)
                        notificationQueue.send(
                            AxsAppNotification.Toast(message),
                        )
                    }

                    else -> {
                        // The two lambdas are the banner's actions: the first opens the support
                        // page in the SDK web screen, the second asks the view model to dismiss
                        // the success message.
                        val data = getBannerData(
                            context,
                            effect,
                            {
                                navController.navigate(
                                    AXSSdk.web.ui.webpage,
                                    WebPageArgs(state.supportUrl)
                                )
                            },
                            {
                                model.setEvent(UnverifiedEmailContract.Event.DismissSuccessMessage)
                            },
                        )
                        // A null result means the effect has no banner, so any banner already on
                        // screen is cleared.
                        if (data != null) bannerState.show(data) else bannerState.dismiss()
                    }
                }
            }
        }

        BackHandler {
            // Back is routed through the view model instead of popping directly; this screen only
            // navigates up when a GoBack effect arrives.
            model.setEvent(UnverifiedEmailContract.Event.Cancel)
        }

        val lifecycleOwner = LocalLifecycleOwner.current.lifecycle

        // Re-check the verification status whenever the screen is resumed
        lifecycleOwner.collect(Lifecycle.Event.ON_RESUME) {
            model.setEvent(UnverifiedEmailContract.Event.CheckStatus)
        }

        // User actions in the UI are sent through the same setEvent callback as the events above.
        UI(state, bannerState, model::setEvent)
    }
}
