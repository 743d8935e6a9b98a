/*
 * Declares the auth navigation graph rooted at "auth". The login screen is the start destination,
 * two parameterized screens carry their argument as query arguments of the route, and the one-time
 * code graph is nested under the same root. Each parameterized screen encodes its argument in
 * formatRoute and decodes it from the Bundle in Show, so both sides must use the same argument
 * names. Every screen gets its view model from Koin, with the decoded argument passed as a
 * parameter where there is one.
 */
package com.belrelia.sdk.auth.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.ui.gdpr.GDPRAgreementViewModel
import com.belrelia.sdk.auth.ui.gdpr.GdprAgreementScreen
import com.belrelia.sdk.auth.ui.login.LogInScreen
import com.belrelia.sdk.auth.ui.login.LogInViewModel
import com.belrelia.sdk.auth.ui.notifications.AxsOptInTarget
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupScreen
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The auth plugin's screens: the web login, the one-time code flow, the notification opt-in and
 * the GDPR agreement.
 */
class AuthNavigation : AxsNavigationGraph() {

    override val root: String = "auth"

    /** The web login page. */
    val logIn = object : AxsNavigationScreen() {
        override val route: String = route("login")

        @Composable
        override fun Show(arguments: Bundle?) {
            LogInScreen.Show(koinViewModel<LogInViewModel>())
        }
    }

    /** The one-time code flow, nested under this graph's route. */
    val otp = OtpNavigation(route)

    /** The notification opt-in; the argument names the flow that led to it. */
    val notificationsOptIn: AxsNavigationParameterizedScreen<AxsOptInTarget> =
        object : AxsNavigationParameterizedScreen<AxsOptInTarget>() {
            // The name is shared by formatRoute and Show. If it changed on one side only, every
            // arrival would fall back to SignIn.
            private val ARG_TARGET = "target"

            override val routePath: String = route("notifications")

            override val queryArgs: List<String> = listOf(ARG_TARGET)

            // The value is the enum constant's name, which Show matches exactly. The route
            // parameter is not used; routePath is used instead.
            override fun formatRoute(route: String, args: AxsOptInTarget): RouteData =
                RouteData(routePath, ARG_TARGET to args.name)

            @Composable
            override fun Show(arguments: Bundle?) {
                // A missing or unknown target reads as a sign-in.
                val target = arguments?.getString(ARG_TARGET)
                    ?.let { name -> AxsOptInTarget.entries.firstOrNull { it.name == name } }
                    ?: AxsOptInTarget.SignIn
                NotificationsSetupScreen.Show(koinViewModel<NotificationsSetupViewModel> { parametersOf(target) })
            }
        }

    /** The GDPR agreement, for the user signed in with the token given. */
    val gdprAgreement: AxsNavigationParameterizedScreen<AXSAccessToken> =
        object : AxsNavigationParameterizedScreen<AXSAccessToken>() {
            // The token travels as three separate string arguments, with the timestamp sent as
            // decimal text.
            private val ARG_ACCESS_TOKEN = "access_token"
            private val ARG_REFRESH_TOKEN = "refresh_token"
            private val ARG_TIMESTAMP = "timestamp"

            override val routePath: String = route("gdpr")

            override val queryArgs: List<String> = listOf(ARG_ACCESS_TOKEN, ARG_REFRESH_TOKEN, ARG_TIMESTAMP)

            override fun formatRoute(route: String, args: AXSAccessToken): RouteData = RouteData(
                routePath,
                ARG_ACCESS_TOKEN to args.accessToken,
                ARG_REFRESH_TOKEN to args.refreshToken,
                ARG_TIMESTAMP to args.timestamp.toString(),
            )

            @Composable
            override fun Show(arguments: Bundle?) {
                // A missing string argument becomes an empty string, and a missing or non-numeric
                // timestamp becomes 0. With 0, isOlderThan(lifetime, now) reduces to now >=
                // lifetime, so the token reads as expired for any lifetime up to the current time.
                val token = AXSAccessToken(
                    accessToken = arguments?.getString(ARG_ACCESS_TOKEN).orEmpty(),
                    refreshToken = arguments?.getString(ARG_REFRESH_TOKEN).orEmpty(),
                    timestamp = arguments?.getString(ARG_TIMESTAMP)?.toLongOrNull() ?: 0L,
                )
                GdprAgreementScreen.Show(koinViewModel<GDPRAgreementViewModel> { parametersOf(token) })
            }
        }

    /**
     * The login screen is what the graph opens when it is entered without a specific target.
     */
    override val startDestination: AxsNavigationTarget = logIn

    /**
     * otp is not listed here; it is attached through nestedGraphs below.
     */
    override val targets: List<AxsNavigationTarget> = listOf(logIn, notificationsOptIn, gdprAgreement)

    override val nestedGraphs: List<AxsNavigationGraph> = listOf(otp)
}
