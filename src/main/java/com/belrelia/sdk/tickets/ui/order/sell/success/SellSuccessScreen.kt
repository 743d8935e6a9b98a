/*
 * Shows the end of the selling flow: a confirmation text, an optional button that hands the active
 * listings to the host app, and a Done action. The handler comes from Koin when one is registered;
 * otherwise a default instance is built. The handler's isSupported flag decides whether the button
 * appears at all. Both the toolbar close and Done call navigateUp with allowActivityFinish set to
 * true.
 */
package com.belrelia.sdk.tickets.ui.order.sell.success

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.widgets.custom.AxsBottomActionPanel
import org.koin.compose.getKoin

/**
 * Tells the seller the tickets are listed; the host app's [ViewActiveListingsHandler] (when it
 * supports it) opens the active listings, and Done closes the flow.
 */
internal object SellSuccessScreen : AxsScreen<SellSuccessViewModel> {

    @Composable
    override fun Show(model: SellSuccessViewModel) {
        val controller = LocalNavController.current
        val context = LocalContext.current
        val koin = getKoin()
        // Koin's getOrNull returns null when no handler is registered, so the screen falls back to
        // a default ViewActiveListingsHandler instead of failing. The lookup runs on each
        // composition of Show.
        val handler = koin.getOrNull<ViewActiveListingsHandler>() ?: ViewActiveListingsHandler()
        ToolbarScreenLayout(
            title = "Tickets listed",
            onCloseClick = { controller.navigateUp(allowActivityFinish = true) },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "Your tickets are now listed for resale.",
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(24.dp),
            )
            // Without support, the button is left out entirely rather than shown disabled.
            if (handler.isSupported) {
                OutlinedButton(onClick = { viewActiveListings(handler, context, controller) }) {
                    Text("View active listings")
                }
            }
            // The weighted spacer takes the leftover height, which pushes the Done panel to the
            // bottom of the layout.
            Spacer(Modifier.weight(1f))
            AxsBottomActionPanel(actionText = "Done") { controller.navigateUp(allowActivityFinish = true) }
        }
    }

    /** The "View active listings" button: hands the listings over to the host app. */
    fun viewActiveListings(handler: ViewActiveListingsHandler, context: Context, controller: AxsNavHostController) {
        // The handler receives both the context and the nav controller; what it opens is up to its
        // implementation.
        handler.openActiveListings(context, controller)
    }
}
