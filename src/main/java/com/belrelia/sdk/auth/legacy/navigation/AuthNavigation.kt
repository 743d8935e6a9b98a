/*
 * Builds the navigation graph for the legacy sign-in flow under the "auth/legacy" root. Each
 * destination is an anonymous screen object that makes its route with route(...), draws a
 * composable screen with a view model from Koin, and may override the system bar colors. The four
 * entry routes all draw AuthEntryScreen and differ only in the two parameters they pass to its
 * view model. The plusId destination writes three query arguments in formatRoute and reads them
 * back from the Bundle in Show. The graph gives the base class its start destination, the nested
 * MFA graph and the full target list through overrides at the end.
 */
package com.belrelia.sdk.auth.legacy.navigation

import androidx.compose.material3.ColorScheme as F_2
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.auth.legacy.ui.AuthEntryScreen
import com.belrelia.sdk.auth.legacy.ui.AuthEntryViewModel
import com.belrelia.sdk.auth.legacy.ui.Target
import com.belrelia.sdk.auth.legacy.ui.login.LogInScreen
import com.belrelia.sdk.auth.legacy.ui.login.LogInViewModel
import com.belrelia.sdk.auth.legacy.ui.login.password.ForgotPasswordScreen
import com.belrelia.sdk.auth.legacy.ui.login.password.ForgotPasswordViewModel
import com.belrelia.sdk.auth.legacy.ui.login.social.apple.AppleSignInScreen
import com.belrelia.sdk.auth.legacy.ui.login.social.apple.AppleSignInViewModel
import com.belrelia.sdk.auth.legacy.ui.login.social.blizzard.BlizzardSignInScreen
import com.belrelia.sdk.auth.legacy.ui.login.social.blizzard.BlizzardSignInViewModel
import com.belrelia.sdk.auth.legacy.ui.login.social.plusid.PlusIdSignInScreen
import com.belrelia.sdk.auth.legacy.ui.login.social.plusid.PlusIdSignInViewModel
import com.belrelia.sdk.auth.legacy.ui.partner.PartnerLogInScreen
import com.belrelia.sdk.auth.ui.partner.PartnerLogInViewModel
import com.belrelia.sdk.auth.legacy.ui.plusid.PlusIdDetailsScreen
import com.belrelia.sdk.auth.legacy.ui.plusid.PlusIdDetailsViewModel
import com.belrelia.sdk.auth.legacy.ui.signup.SignUpScreen
import com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel
import com.belrelia.sdk.auth.legacy.ui.verify.VerifyAccountScreen
import com.belrelia.sdk.auth.legacy.ui.verify.VerifyAccountViewModel
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import com.belrelia.sdk.ui.navigation.RouteData
import com.belrelia.sdk.ui.navigation.SystemUiState
import com.belrelia.sdk.ui.theme.AxsColors
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class AuthNavigation : AxsNavigationGraph() {

    override val root: String = "auth/legacy"

    /**
     * The nested MFA graph is made once here and is also the single item returned from
     * nestedGraphs below.
     */
    val mfa = nestedGraph(::MfaNavigation)

    // Empty route at the root of the graph; used as the start destination.
    val entry = object : AxsNavigationScreen() {

        override val route: String = route("")

        // Show composes nothing, so this start destination draws a blank screen until another
        // route is opened.
        @Composable
        override fun Show(bundle: Bundle?) = Unit
    }

    val authLanding = object : AxsNavigationScreen() {

        override val route: String = route("entry")

        @Composable
        override fun Show(bundle: Bundle?) {
            // parametersOf(null, false) passes no preselected Target and a false flag. loginEntry
            // passes Target.Login, signUpEntry passes Target.SignUp, and transferClaimEntry passes
            // null with true; apart from their routes, these are the only differences between the
            // four entry screens.
            AuthEntryScreen.Show(koinViewModel<AuthEntryViewModel>(
                key = null, parameters = { parametersOf(null, false) }
            ))
        }

        // The three positional booleans are SystemUiState's own leading parameters, and only the
        // navigation bar color is named, set to the fixed AxsColors.blue800 rather than a theme
        // color. The other entry screens repeat this exact state.
        override fun getSystemUiState(colors: F_2): SystemUiState {
            return SystemUiState(false, false, false, navBarColor = AxsColors.blue800)
        }

    }

    val loginEntry = object : AxsNavigationScreen() {

        override val route: String = route("entry/login")

        @Composable
        override fun Show(bundle: Bundle?) {
            AuthEntryScreen.Show(koinViewModel<AuthEntryViewModel>(
                key = null, parameters = { parametersOf(Target.Login, false) }
            ))
        }

        override fun getSystemUiState(colors: F_2): SystemUiState {
            return SystemUiState(false, false, false, navBarColor = AxsColors.blue800)
        }

    }

    val signUpEntry = object : AxsNavigationScreen() {

        override val route: String = route("entry/signUp")

        @Composable
        override fun Show(bundle: Bundle?) {
            AuthEntryScreen.Show(koinViewModel<AuthEntryViewModel>(
                key = null, parameters = { parametersOf(Target.SignUp, false) }
            ))
        }

        override fun getSystemUiState(colors: F_2): SystemUiState {
            return SystemUiState(false, false, false, navBarColor = AxsColors.blue800)
        }

    }

    val transferClaimEntry = object : AxsNavigationScreen() {

        override val route: String = route("entry/claim")

        @Composable
        override fun Show(bundle: Bundle?) {
            // This is the only entry screen that passes true as the second view model parameter,
            // and it pairs that with no Target.
            AuthEntryScreen.Show(koinViewModel<AuthEntryViewModel>(
                key = null, parameters = { parametersOf(null, true) }
            ))
        }

        override fun getSystemUiState(colors: F_2): SystemUiState {
            return SystemUiState(false, false, false, navBarColor = AxsColors.blue800)
        }

    }

    val logIn = object : AxsNavigationScreen() {

        override val route: String = route("login")

        @Composable
        override fun Show(bundle: Bundle?) {
            // No Koin parameters are given here, unlike the entry screens, so the view model is
            // built from its default definition.
            LogInScreen.Show(koinViewModel<LogInViewModel>())
        }

        override fun getSystemUiState(colors: F_2): SystemUiState {
            // Status and navigation bars both take colors.background, so they always match on this
            // screen.
            return SystemUiState(statusBarColor = colors.background, navBarColor = colors.background)
        }

    }

    val signUp = object : AxsNavigationScreen() {

        override val route: String = route("signUp")

        @Composable
        override fun Show(bundle: Bundle?) {
            SignUpScreen.Show(koinViewModel<SignUpViewModel>())
        }

        override fun getSystemUiState(colors: F_2): SystemUiState {
            return SystemUiState(statusBarColor = colors.background, navBarColor = colors.background)
        }

    }

    val forgotPassword = object : AxsNavigationScreen() {

        override val route: String = route("forgotPassword")

        @Composable
        override fun Show(bundle: Bundle?) {
            ForgotPasswordScreen.Show(koinViewModel<ForgotPasswordViewModel>())
        }

        override fun getSystemUiState(colors: F_2): SystemUiState {
            return SystemUiState(statusBarColor = colors.background, navBarColor = colors.background)
        }

    }

    val partnerLogIn = object : AxsNavigationScreen() {

        override val route: String = route("partner")

        @Composable
        override fun Show(bundle: Bundle?) {
            // The view model is imported from the com.belrelia.sdk.auth.ui.partner package, while
            // the screen comes from the legacy package.
            PartnerLogInScreen.Show(koinViewModel<PartnerLogInViewModel>())
        }

        override fun getSystemUiState(colors: F_2): SystemUiState {
            // This partner screen uses colors.primary for both bars, unlike the other form screens,
            // which use colors.background.
            return SystemUiState(statusBarColor = colors.primary, navBarColor = colors.primary)
        }

    }

    /**
     * This destination is typed on AXSPlusIdUser, so callers pass a user object and formatRoute
     * turns it into a path plus query arguments.
     */
    val plusId = object : AxsNavigationParameterizedScreen<AXSPlusIdUser>() {

        private val ARG_UID = "uid"
        private val ARG_SIGNATURE = "signature"
        private val ARG_TIMESTAMP = "timestamp"

        private val ROUTE = route("plusIdDetails")
        override val routePath: String = ROUTE
        // These three names are the query keys, and they match the keys that formatRoute writes
        // and Show reads.
        override val queryArgs: List<String> = listOf(ARG_UID, ARG_SIGNATURE, ARG_TIMESTAMP)

        @Composable
        override fun Show(bundle: Bundle?) {
            // A null bundle or a missing key gives an empty string, so an AXSPlusIdUser is always
            // built, even with blank fields.
            val uid = bundle?.getString(ARG_UID) ?: ""
            val sig = bundle?.getString(ARG_SIGNATURE) ?: ""
            val timestamp = bundle?.getString(ARG_TIMESTAMP) ?: ""
            val user = AXSPlusIdUser(uid, sig, timestamp)

            PlusIdDetailsScreen.Show(koinViewModel<PlusIdDetailsViewModel>(
                parameters = { parametersOf(user) }
            ))
        }

        // The route parameter is not used; the path is always ROUTE. For example, a user with
        // token "t", signature "s" and timestamp "9" yields uid=t, signature=s and timestamp=9.
        // Show then passes those values back in that order as the AXSPlusIdUser constructor
        // arguments, so the token is carried under the "uid" key.
        override fun formatRoute(route: String, args: AXSPlusIdUser) = RouteData(
            path = ROUTE,
            args = listOf(
                ARG_UID to args.token,
                ARG_SIGNATURE to args.signature,
                ARG_TIMESTAMP to args.timestamp,
            ),
        )
    }

    /**
     * This screen extends AuthSessionScreen, whose Show receives an AuthSession instead of a
     * Bundle. The session is handed unchanged to the view model as its only Koin parameter.
     */
    val verifyAccount = object : AuthSessionScreen() {
        override val routePath: String = route("verify")

        @Composable
        override fun Show(session: AuthSession) {
            VerifyAccountScreen.Show(koinViewModel<VerifyAccountViewModel>(
                parameters = { parametersOf(session) }
            ))
        }
    }

    /**
     * The Apple, Blizzard and PlusId sign-in screens do not override getSystemUiState, so they
     * keep whatever the base screen class returns.
     */
    val appleSignIn = object : AxsNavigationScreen() {
        override val route: String = route("apple")

        @Composable
        override fun Show(bundle: Bundle?) {
            AppleSignInScreen.Show(koinViewModel<AppleSignInViewModel>())
        }
    }

    val blizzardSignIn = object : AxsNavigationScreen() {
        override val route: String = route("blizzard")

        @Composable
        override fun Show(bundle: Bundle?) {
            BlizzardSignInScreen.Show(koinViewModel<BlizzardSignInViewModel>())
        }
    }

    val plusIdSignIn = object : AxsNavigationScreen() {
        override val route: String = route("plusId")

        @Composable
        override fun Show(bundle: Bundle?) {
            PlusIdSignInScreen.Show(koinViewModel<PlusIdSignInViewModel>())
        }
    }

    /**
     * The start destination is the blank root route, not authLanding.
     */
    override val startDestination: AxsNavigationTarget = entry
    override val nestedGraphs: List<MfaNavigation> = listOf(mfa)
    /**
     * The list holds fourteen destinations, with startDestination first. Each screen object
     * declared above must appear here by reference; mfa is given separately through nestedGraphs
     * instead.
     */
    override val targets: List<AxsNavigationTarget> = listOf(
        startDestination,
        authLanding,
        transferClaimEntry,
        loginEntry,
        signUpEntry,
        logIn,
        signUp,
        forgotPassword,
        partnerLogIn,
        plusId,
        verifyAccount,
        appleSignIn,
        blizzardSignIn,
        plusIdSignIn,
    )

}
