package com.belrelia.sdk.auth

import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.auth.managers.FlashAccountsManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.navigation.AuthNavigation
import com.belrelia.sdk.auth.navigation.OtpArgs
import com.belrelia.sdk.auth.navigation.OtpPhoneArgs
import com.belrelia.sdk.auth.state.AXSSignOutMethod
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.auth.state.AuthState
import com.belrelia.sdk.auth.ui.notifications.AxsOptInTarget
import com.belrelia.sdk.auth.ui as uiModule
import com.belrelia.sdk.biometrics.AXSBiometrics
import com.belrelia.sdk.identity.AXSIdentity
import com.belrelia.sdk.regions.AXSRegions
import com.belrelia.sdk.ui.AXSSdkUI
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Authentication plugin for the AXS SDK.
 *
 * The plugin's [ui] property exposes auth destinations as [AxsNavigationTarget]
 * and [AxsNavigationParameterizedScreen] values.
 *
 * @property config Optional auth configuration. When `null`, [DefaultAuthConfig] is used
 *   for the API module and the plugin is not marked as explicit.
 * @property biometricAuthenticationEnabled Whether biometric authentication is enabled for this plugin.
 */
public class AXSAuth @JvmOverloads constructor(
    public val config: AXSAuthConfig? = null,
    biometricAuthenticationEnabled: Boolean = true,
) : AxsSdkUIPlugin(
        state + analytics + cache + managers + api(config ?: DefaultAuthConfig) + providers + uiModule +
            biometrics(biometricAuthenticationEnabled),
    ) {
    /**
     * Copy-on-write list read by the profile collector on the main dispatcher; a callback
     * registered twice is notified twice, and remove drops one entry.
     */
    private val authCallbacks = CopyOnWriteArrayList<AuthCallback>()

    /**
     * Navigation graph for auth destinations.
     */
    internal val navigation: AuthNavigation = AuthNavigation()

    /**
     * The plugin's entry graph is the same AuthNavigation instance that UI reads its parameterized
     * screens from.
     */
    override val entryPoint: AxsNavigationGraph = navigation

    override val priority: AxsSdkPlugin.Priority = AxsSdkPlugin.Priority.High

    /**
     * Only an explicitly supplied config marks the plugin explicit; the default config used for
     * the API module does not.
     */
    override val explicit: Boolean = config != null

    /**
     * These plugins are declared as dependencies of auth.
     */
    override val dependencies: List<AxsSdkPlugin> =
        listOf(AXSSdkUI(), AXSIdentity(), AXSRegions(), AXSBiometrics())

    public val ui: UI = UI()

    /**
     * Each access resolves through Koin again, so these properties hold no reference of their own.
     */
    public val auth: AuthManager
        get() = koinProvider().get()
    public val flash: FlashAccountsManager
        get() = koinProvider().get()
    public val profile: ProfileManager
        get() = koinProvider().get()

    /**
     * Reads the current state snapshot once; it does not wait for the token refresh in init.
     */
    public val isAuthorized: Boolean
        get() = auth.authState.value is AuthState.Authorized

    /**
     * Order matters here: the token refresh runs and completes on the IO dispatcher before
     * identity linking and before profile observation starts.
     */
    override suspend fun init(scope: CoroutineScope) {
        super.init(scope)
        // refreshToken returns a call that execute runs synchronously, so it is moved off the
        // caller's dispatcher.
        withContext(Dispatchers.IO) {
            auth.refreshToken().execute()
        }
        auth.linkIdentityToUser()
        // Callbacks are invoked on the main dispatcher for as long as the given scope stays alive.
        scope.launch(Dispatchers.Main) {
            // collectLatest cancels an in-flight notification round when a newer profile arrives;
            // a null profile means signed out.
            profile.profileFlow.collectLatest { profile ->
                authCallbacks.forEach { callback ->
                    profile?.let {
                        // Each emission notifies every registered callback, so a repeated equal
                        // profile signals sign-in again.
                        callback.onSignedIn(it)
                    } ?: callback.onSignedOut()
                }
            }
        }
    }

    /**
     * Registers a callback to receive sign-in and sign-out notifications.
     *
     * @param callback The [AuthCallback] to register.
     */
    public fun registerCallback(callback: AuthCallback) {
        // Registering after init still receives later profile emissions, but not one that was
        // already delivered.
        authCallbacks.add(callback)
    }

    /**
     * Unregisters a previously registered [AuthCallback].
     *
     * @param callback The [AuthCallback] to remove.
     */
    public fun unregisterCallback(callback: AuthCallback) {
        authCallbacks.remove(callback)
    }

    /**
     * Signs the current user out.
     *
     * @param method The sign-out reason (defaults to [AXSSignOutMethod.Manual]).
     */
    @JvmOverloads
    public fun signOut(method: AXSSignOutMethod = AXSSignOutMethod.Manual) {
        // The second argument is always null from this entry point.
        auth.signOut(method, null)
    }

    /**
     * UI-facing navigation targets for the auth module.
     *
     * Provides typed access to navigation destinations without requiring callers to
     * interact with [AuthFlow] directly.
     */
    public inner class UI {
        /**
         * Navigation target for the default login screen, resolved via the configured auth flow.
         */
        public val login: AxsNavigationTarget
            get() = koinProvider().get<AxsAuthProvider>().authFlow.login

        /**
         * Navigation target for the login screen used when claiming, resolved
         * from the provider's `loginForClaim` flow.
         */
        public val loginForClaim: AxsNavigationTarget
            get() = koinProvider().get<AxsAuthProvider>().authFlow.loginForClaim

        /** One-time password navigation targets. */
        public val otp: Otp = Otp()

        /** Phone code verification navigation target. */
        public val phoneCodeVerification: AxsNavigationParameterizedScreen<Boolean> = navigation.otp.verification

        /** Notifications opt-in navigation target. */
        public val notificationSetup: AxsNavigationParameterizedScreen<AxsOptInTarget> = navigation.notificationsOptIn

        /**
         * Sign-up navigation target, resolved via the configured auth flow.
         */
        public val signUp: AxsNavigationTarget
            get() = koinProvider().get<AxsAuthProvider>().authFlow.signUp

        /**
         * Navigation target for the GDPR agreement screen.
         */
        public val gdprAgreement: AxsNavigationParameterizedScreen<AXSAccessToken> = navigation.gdprAgreement

        /** Navigation targets of the one-time password flow. */
        public inner class Otp {
            /**
             * code and phoneCodeVerification expose the same verification screen.
             */
            public val entry: AxsNavigationParameterizedScreen<OtpArgs> = navigation.otp.entry

            public val phone: AxsNavigationParameterizedScreen<OtpPhoneArgs> = navigation.otp.phone

            public val code: AxsNavigationParameterizedScreen<Boolean> = navigation.otp.verification
        }
    }
}
