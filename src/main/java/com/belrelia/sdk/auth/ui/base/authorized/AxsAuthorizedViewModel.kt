package com.belrelia.sdk.auth.ui.base.authorized

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.state.AuthState
import com.belrelia.sdk.ui.base.BaseStatelessViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Base view model of the screens that show their content only to a signed-in user (see
 * [Authorized]). The user counts as signed in while [ProfileManager] holds a profile.
 *
 * The screen's state is built once, on first read, by [createInitialState]; its parts are flows.
 */
abstract class AxsAuthorizedViewModel<State : UIState, Event : UIEvent, Effect : UIEffect>(
    private val profileManager: ProfileManager,
) : BaseStatelessViewModel<Event, Effect>() {

    /** Authorized while a profile is stored, Unauthorized otherwise; follows every change. */
    val authState: StateFlow<AuthState> = profileManager.profileFlow
        .map { profile -> profile.toAuthState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, profileManager.profile.toAuthState())

    private val _authenticationInitiatedFromCurrentScreen = MutableStateFlow(false)

    /** True once the sign-in was started from this screen's sign-in prompt, until [signOut]. */
    val authenticationInitiatedFromCurrentScreen: StateFlow<Boolean> =
        _authenticationInitiatedFromCurrentScreen.asStateFlow()

    private val _state: MutableStateFlow<State> by lazy { MutableStateFlow(createInitialState()) }

    /** The screen's state; built on first read. */
    val state: StateFlow<State>
        get() = _state

    fun getCurrentState(): State = _state.value

    fun getProfileManager(): ProfileManager = profileManager

    /** Called by [Authorized] when the user starts signing in from this screen. */
    fun onSignInRequested() {
        _authenticationInitiatedFromCurrentScreen.value = true
    }

    /** Forgets that this screen started a sign-in; subclasses sign the user out. */
    open fun signOut() {
        _authenticationInitiatedFromCurrentScreen.value = false
    }

    abstract fun createInitialState(): State

    private fun Any?.toAuthState(): AuthState =
        if (this != null) AuthState.Authorized else AuthState.Unauthorized
}
