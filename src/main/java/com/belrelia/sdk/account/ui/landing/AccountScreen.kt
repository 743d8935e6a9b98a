/*
 * Connects AccountViewModel to the account UI: it collects the model's state, gets the
 * cookie-consent and biometric managers from Koin, and passes the state and callbacks into UI.
 * User actions go back to the model through setEvent. Biometric confirmation runs in a coroutine
 * tied to this composition, and ToggleBiometricAuth is sent only when confirmation succeeds. Each
 * time the lifecycle reaches ON_RESUME, the model is asked to refresh location and biometric
 * state.
 */
package com.belrelia.sdk.account.ui.landing

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.account
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManager
import com.belrelia.sdk.location.state.rememberLocationPermissionState
import com.belrelia.sdk.ui.managers.CookieConsentProvider
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavigator
import com.belrelia.sdk.ui.providers.LocalAppInfo
import com.belrelia.sdk.ui.utils.collect
import com.belrelia.sdk.ui.utils.launchInBrowser
import com.belrelia.sdk.utils.tryOrNull
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

internal object AccountScreen : AxsScreen<AccountViewModel> {

    @Composable
    override fun Show(model: AccountViewModel) {
        val state = model.state.collectAsState()
        val context = LocalContext.current
        val cookieConsentProvider = koinInject<CookieConsentProvider>()
        val locationPermissionState = rememberLocationPermissionState()

        // This is null when the context is not a FragmentActivity. In that case the
        // cookie-preferences callback becomes null, and the biometric callback throws when it is
        // invoked.
        val activity = context as? FragmentActivity
        val biometricLoginManager = koinInject<BiometricLoginManager>()
        val scope = rememberCoroutineScope()

        UI(
            landingState = state.value,
            config = AXSSdk.account.config,
            onEvent = model::setEvent,
            navigator = LocalNavigator.current,
            directions = AccountDirections(isAxsApp = LocalAppInfo.current.isAxsApp),
            isAxsApp = LocalAppInfo.current.isAxsApp,
            locationPermissionState = locationPermissionState,
            onCookiePreferences = if (activity != null) remember(cookieConsentProvider, activity) {
                {
                    // The lambda is remembered for each provider and activity pair. takeIf checks
                    // isEnabled again on every recomposition, so the callback turns null whenever
                    // consent is disabled.
                    cookieConsentProvider.showConsentPreferences(activity)
                }
            }.takeIf { cookieConsentProvider.isEnabled } else null,
            onHelpButton = remember(context, state) {
                {
                    // The lambda captures the State holder, not its value, so helpUrl is read when
                    // the button is clicked, not when the lambda is created.
                    tryOrNull { context.launchInBrowser(Uri.parse(state.value.helpUrl)) }
                }
            },
            confirmBiometrics = remember(activity, scope, biometricLoginManager, model) {
                {
                    // This check runs at click time, not at composition time, so a missing
                    // activity only fails when biometric confirmation is requested.
                    activity ?: throw IllegalArgumentException("Required value was null.")
                    scope.launch {
                        // The event is sent only from onSuccess, so any other outcome of the
                        // prompt leaves the biometric setting unchanged.
                        biometricLoginManager.confirmWithBiometrics(activity).execute()
                            .onSuccess { model.setEvent(AccountContract.Event.ToggleBiometricAuth) }
                    }
                }
            }
        )
        // Refresh location and biometric state whenever the screen is resumed
        LocalLifecycleOwner.current.lifecycle.collect(Lifecycle.Event.ON_RESUME) {
            // Location is refreshed before the biometric state, and the two events are sent in
            // that order on every resume.
            model.setEvent(AccountContract.Event.UpdateLocationState)
            model.setEvent(AccountContract.Event.UpdateBiometricState)
        }
    }
}
