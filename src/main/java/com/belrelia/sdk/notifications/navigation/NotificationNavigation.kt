/*
 * Declares a navigation graph whose only target, also its start, is the notification details
 * screen. A single "details/%s" template built from the graph's route yields both the declared
 * pattern with an {id} placeholder and, through formatRoute, concrete routes carrying a content
 * id. When shown, the screen reads the id back from its arguments and passes it to a Koin-created
 * view model.
 */
package com.belrelia.sdk.notifications.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.notifications.ui.notification.NotificationDetailsScreen
import com.belrelia.sdk.notifications.ui.notification.NotificationDetailsViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The notifications plugin's screens: one notification's details, reached with its content id.
 */
class NotificationNavigation(
    parentRoute: String? = null,
) : AxsNavigationGraph(parentRoute) {

    override val root: String = "notifications"

    val notificationDetails: AxsNavigationParameterizedScreen<String> = object : AxsNavigationParameterizedScreen<String>() {
        // The %s slot is filled twice from this one template: routePath puts "{id}" there, and
        // formatRoute puts the real id there, e.g. "abc" for details/abc.
        private val template = this@NotificationNavigation.route("details/%s")
        override val routePath: String = String.format(template, "{$ARG_ID}")
        override val pathArgs: List<String> = listOf(ARG_ID)
        override val queryArgs: List<String> = emptyList()

        @Composable
        override fun Show(args: Bundle?) {
            // A missing bundle or missing id becomes an empty string, so the view model is still
            // created and receives "" as its content id.
            val id = args?.getString(ARG_ID).orEmpty()
            NotificationDetailsScreen.Show(koinViewModel<NotificationDetailsViewModel> { parametersOf(id) })
        }

        // The route parameter is not used; the result depends only on the template and args.
        override fun formatRoute(route: String, args: String): RouteData = RouteData(String.format(template, args))
    }

    override val targets: List<AxsNavigationTarget> = listOf(notificationDetails)

    override val startDestination: AxsNavigationTarget = notificationDetails

    private companion object {
        const val ARG_ID = "id"
    }
}
