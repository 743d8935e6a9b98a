/*
 * Defines what the log in screen and its view model exchange: the state the screen renders, the
 * events the screen sends, and the one-off effects it receives. Most state fields are flows that
 * the screen collects, so input, validation and progress can change without a new state. The
 * computed properties at the end of State only expose those same fields under other names.
 */
package com.belrelia.sdk.auth.legacy.ui.login

import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.shared.models.AXSSocialLoginOption
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal object LogInContract {

    /**
     * Holds the raw email and password as typed; both start empty.
     */
    data class InputState(
        val email: String = "",
        val password: String = "",
    )

    /**
     * Holds the single check on the log in inputs, the email format.
     */
    enum class ValidationError {
        InvalidEmailFormat,
    }

    /**
     * The view model hands its flows over once; the screen collects them. The defaults are what
     * the previews show.
     */
    data class State(
        val distilHelpUrl: String? = null,
        val socialLoginOptions: Set<AXSSocialLoginOption> = emptySet(),
        val authInProgress: Flow<Boolean> = flowOf(false),
        val inputState: Flow<InputState> = flowOf(InputState()),
        val invalidCredentials: Flow<Boolean> = flowOf(false),
        val loginValidation: Flow<Boolean> = flowOf(false),
        val validationErrors: Flow<List<ValidationError>> = flowOf(emptyList()),
        val showAppVersion: Boolean = false,
        val sdkVersion: String = "",
        val showQuickLogInOption: Flow<Boolean> = flowOf(false),
        val isBiometricLoginEnabled: Flow<Boolean> = flowOf(false),
    ) : UIState {
        /**
         * Is the same flow as authInProgress; there is no separate loading source.
         */
        val isLoading: Flow<Boolean>
            get() = authInProgress

        /**
         * The log in button is enabled once the inputs pass validation.
         */
        val isReady: Flow<Boolean>
            get() = loginValidation

        /**
         * Reads showQuickLogInOption unchanged.
         */
        val biometricLoginSessionAvailable: Flow<Boolean>
            get() = showQuickLogInOption

        /**
         * Reads isBiometricLoginEnabled unchanged.
         */
        val biometricLoginEnabled: Flow<Boolean>
            get() = isBiometricLoginEnabled

        /**
         * Returns the set from socialLoginOptions, which defaults to empty in previews.
         */
        val supportedThirdPartyLoginProviders: Set<AXSSocialLoginOption>
            get() = socialLoginOptions
    }

    /**
     * ChangeEmail and ChangePassword carry single input changes. LogIn and the social events start
     * a sign-in. The biometric events carry saved credentials, a toggle value, or no data.
     */
    sealed class Event : UIEvent {
        data class ChangeEmail(val email: String) : Event()
        data class ChangePassword(val password: String) : Event()
        object LogIn : Event()
        object CloseWithoutAuthorization : Event()
        data class LogInWithFacebook(val token: String, val userId: String) : Event()
        data class LogInWithPlusId(val data: AXSPlusIdUser) : Event()
        data class LoginWithBiometrics(val email: String, val password: String) : Event()
        object ConfirmBiometricsSaved : Event()
        object UpdateBiometricState : Event()
        data class ChangeBiometricsState(val enabled: Boolean) : Event()
        object SignInWithSavedSession : Event()
    }

    /**
     * SaveCredentials carries the typed email and password. ShowBiometricsDialog carries the
     * device's biometric support status for the dialog to explain.
     */
    sealed class Effect : UIEffect {
        object GoBack : Effect()
        data class GoToAuthStep(val step: AXSAuthRequirementData) : Effect()
        object RequestLoginFocus : Effect()
        data class SaveCredentials(val email: String, val password: String) : Effect()
        data class ShowBiometricsDialog(val status: BiometricManager.BiometricSupportStatus) : Effect()
        data class ShowError(val error: Throwable) : Effect()
        object ShowPasswordResetMessage : Effect()
        object SignInWithSavedSession : Effect()
    }
}
