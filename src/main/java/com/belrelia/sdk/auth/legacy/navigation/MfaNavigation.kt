/*
 * Builds the navigation graph, rooted at "mfa", for the steps that can stand between a user and a
 * finished native sign-in. The graph has three screens and one nested graph. The email entry
 * screen and the new-password screen extend AuthSessionScreen, so the whole sign-in session
 * travels in their route and reaches their Koin view model as its parameter. The unverified email
 * screen carries only an address, a token and a sent flag. The one-time code step sits in the
 * nested OtpAuthNavigation, which gets this graph's route as its parent.
 */
package com.belrelia.sdk.auth.legacy.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailScreen
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.email.entry.UnverifiedEmailEntryScreen
import com.belrelia.sdk.auth.legacy.ui.mfa.email.entry.UnverifiedEmailEntryViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.auth.OtpAuthScreen
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.auth.OtpAuthViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.password.NewPasswordScreen
import com.belrelia.sdk.auth.legacy.ui.mfa.password.NewPasswordViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The requirement steps of a native sign-in: email verification, a new password for a stale one,
 * and the one-time code of an unrecognized device.
 */
class MfaNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {

    override val root: String = "mfa"

    /**
     * This is the start destination of the graph. The session it shows is the one
     * AuthSessionScreen rebuilds from the route arguments.
     */
    val unverifiedEmailEntry = object : AuthSessionScreen() {
        override val routePath: String = route("email")

        @Composable
        override fun Show(session: AuthSession) {
            UnverifiedEmailEntryScreen.Show(koinViewModel<UnverifiedEmailEntryViewModel> { parametersOf(session) })
        }
    }

    /**
     * This screen does not take a whole AuthSession. Its three arguments are written and read here
     * under its own keys.
     */
    val unverifiedEmail = object : AxsNavigationParameterizedScreen<UnverifiedEmailArgs>() {
        private val ARG_EMAIL = "email"
        private val ARG_TOKEN = "token"
        private val ARG_SENT = "sent"

        override val routePath: String = route("email/unverified")

        override val queryArgs: List<String> = listOf(ARG_EMAIL, ARG_TOKEN, ARG_SENT)

        override fun formatRoute(route: String, args: UnverifiedEmailArgs): RouteData =
            RouteData(routePath, ARG_EMAIL to args.email, ARG_TOKEN to args.token, ARG_SENT to args.emailSent.toString())

        @Composable
        override fun Show(bundle: Bundle?) {
            // A missing email or token reads as an empty string rather than null, so the view
            // model always gets non-null text.
            val email = bundle?.getString(ARG_EMAIL).orEmpty()
            val token = bundle?.getString(ARG_TOKEN).orEmpty()
            // toBoolean on a null or unknown string gives false. A missing flag therefore counts
            // as not sent, and only "true" in any letter case gives true.
            val sent = bundle?.getString(ARG_SENT).toBoolean()
            UnverifiedEmailScreen.Show(koinViewModel<UnverifiedEmailViewModel> { parametersOf(email, token, sent) })
        }
    }

    val stalePassword = object : AuthSessionScreen() {
        override val routePath: String = route("password")

        @Composable
        override fun Show(session: AuthSession) {
            NewPasswordScreen.Show(koinViewModel<NewPasswordViewModel> { parametersOf(session) })
        }
    }

    /**
     * The code graph is built with this graph's route as its parent route, so its screens are
     * addressed under this graph.
     */
    val otp = OtpAuthNavigation(route)

    override val startDestination: AxsNavigationTarget = unverifiedEmailEntry

    /**
     * The code screens are not listed here. They reach navigation only through nestedGraphs below.
     */
    override val targets: List<AxsNavigationTarget> = listOf(unverifiedEmailEntry, unverifiedEmail, stalePassword)

    override val nestedGraphs: List<AxsNavigationGraph> = listOf(otp)

    /**
     * The code step of a sign-in; its phone and code screens are the auth plugin's.
     */
    class OtpAuthNavigation(parentRoute: String?) : AxsNavigationGraph(parentRoute) {

        override val root: String = "otp"

        // This is the only screen of the code graph. It hands the session to OtpAuthViewModel.
        val authEntry = object : AuthSessionScreen() {
            override val routePath: String = route("entry")

            @Composable
            override fun Show(session: AuthSession) {
                OtpAuthScreen.Show(koinViewModel<OtpAuthViewModel> { parametersOf(session) })
            }
        }

        override val startDestination: AxsNavigationTarget = authEntry

        override val targets: List<AxsNavigationTarget> = listOf(authEntry)
    }
}
