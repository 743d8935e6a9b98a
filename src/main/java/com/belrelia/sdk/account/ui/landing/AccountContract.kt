package com.belrelia.sdk.account.ui.landing

import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The account landing screen: who is signed in, the settings it shows, and what the user can do
 * there. The values that change on their own (profile, location, biometrics, unread count) are
 * flows the screen collects.
 */
internal object AccountContract {

    sealed class AuthState {
        data class Authorized(val profile: AXSUserProfile) : AuthState()
        object Unauthorized : AuthState()
    }

    data class State(
        val authState: Flow<AuthState>,
        val currentTimeZone: StateFlow<AXSLocation?>,
        val locationEnabled: Flow<Boolean>,
        val currentLocale: AXSLegalData?,
        val marketingNotificationsSupported: Boolean,
        val biometricAuthEnabled: Flow<Boolean>,
        val unreadNotificationCount: StateFlow<Int>,
        val helpUrl: String,
    ) : UIState

    sealed class Event : UIEvent {
        object SignOut : Event()
        data class ToggleLocationServices(val enabled: Boolean) : Event()
        object UpdateLocationState : Event()
        object UpdateBiometricState : Event()
        /** Switches sign-in with biometrics off. */
        object ToggleBiometricAuth : Event()
    }
}
