/*
 * Drives the account landing screen. It builds one State whose fields are mostly flows and values
 * read from the injected managers, and it turns user events into calls on those managers. Sign-in
 * status comes from mapping the profile flow, and the biometric flag comes from combining two
 * flows, so the screen follows those sources as they change. Only the biometric refresh event
 * replaces state directly.
 */
package com.belrelia.sdk.account.ui.landing

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.account.analytics.AccountAnalytics
import com.belrelia.sdk.account.settings.SettingsManager
import com.belrelia.sdk.account.ui.landing.AccountContract.AuthState
import com.belrelia.sdk.account.ui.landing.AccountContract.Event
import com.belrelia.sdk.account.ui.landing.AccountContract.State
import com.belrelia.sdk.auth.managers.MarketingNotificationsManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManager
import com.belrelia.sdk.auth.state.AXSSignOutMethod
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.location.managers.LocationManager
import com.belrelia.sdk.notifications.managers.NotificationManager
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class AccountViewModel(
        private val authManager: AuthManager,
        private val profileManager: ProfileManager,
        private val settingsManager: SettingsManager,
        private val regionsManager: RegionsManager,
        private val notificationManager: NotificationManager,
        private val marketingNotificationsManager: MarketingNotificationsManager,
        private val locationManager: LocationManager,
        private val analytics: AccountAnalytics,
        private val biometricLoginManager: BiometricLoginManager
) : BaseViewModel<AccountContract.State, AccountContract.Event, UIEffect>() {

	init {
        // Reloads notifications with a null argument each time the profile flow delivers a value
        // to listen, including a null profile.
        profileManager.profileFlow.listen { notificationManager.reloadNotifications().execute(null) }
    }

    override fun createInitialState(): State {

        val authState =
            profileManager.profileFlow.map {
                // A null profile means signed out, and any non-null profile is carried inside
                // Authorized.
                if (it != null) AuthState.Authorized(it) else AuthState.Unauthorized
            }
        return State(
                authState = authState,
                currentTimeZone = settingsManager.homeLocation,
                locationEnabled = locationManager.locationEnabled,
                currentLocale = regionsManager.currentLocaleData,
                marketingNotificationsSupported = marketingNotificationsManager.marketingNotificationsSupported,
                biometricAuthEnabled = isBiometricAuthEnabled(),
                unreadNotificationCount = notificationManager.unreadNotificationsCount,
                helpUrl = regionsManager.currentLocaleData?.helpUrl
                        ?: regionsManager.defaultLocaleData?.helpUrl
                        ?: ""
        )
    }

    /**
     * True only while a biometric session is available and the user did not sign in socially, so
     * available=true with social=true gives false.
     */
    private fun isBiometricAuthEnabled() =
            combine(
                    biometricLoginManager.biometricSessionAvailable,
                    profileManager.signedInWithSocial,
                    transform = { biometricsEnabled, withSocialLogin -> biometricsEnabled && !withSocialLogin }
            )

    @SuppressLint("MissingPermission")
    override fun handleEvent(event: Event) {
        // The base class handles the event before the cases below run.
        super.handleEvent(event)
        when (event) {
            Event.SignOut -> authManager.signOut(AXSSignOutMethod.Manual)
            is Event.ToggleLocationServices -> {
                // The manager takes a force-disabled flag, so the event's value is inverted, and
                // enabling clears the override.
                locationManager.setLocationServicesForceDisabled(!event.enabled)
                if (event.enabled) {
                    // Only when enabling, the current location is fetched in viewModelScope. On
                    // success it is saved as the home location, and a failure leaves the saved
                    // home location unchanged.
                    viewModelScope.launch {
                        locationManager.getCurrentLocation()
                            .execute()
                            .onSuccess { settingsManager.saveHomeLocation(it) }
                    }
                }
            }
            Event.UpdateLocationState -> {
                locationManager.updateLocationState()
            }
            Event.UpdateBiometricState -> {
	            // Builds a fresh combined flow and swaps it into state in place of the old one.
	            setState { copy(biometricAuthEnabled = isBiometricAuthEnabled()) }
            }
			Event.ToggleBiometricAuth -> {
                // This case only clears the saved session and reports biometrics as off, whatever
                // the current setting.
                biometricLoginManager.clearSavedLoginSession()
                analytics.bioAuthChanged(false)
            }
        }
    }

}
