/*
 * Defines the sign-up screen's data: the form input held inside an immutable screen state, the
 * events the screen sends to its view model, and the one-off effects the view model sends back for
 * navigation. Every property is a val, so each change is a new copy of these data classes.
 */
package com.belrelia.sdk.auth.legacy.ui.signup

import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.shared.models.AXSSocialLoginOption
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

internal object SignUpContract {

    /**
     * All fields start empty and consent unchecked. Nothing here validates them.
     */
    data class InputState(
        val firstName: String = "",
        val lastName: String = "",
        val email: String = "",
        val password: String = "",
        val marketingConsent: Boolean = false,
    )

    /**
     * isReady is the sign-up button's enabled flag. It stays false until the view model recomputes
     * it from the input.
     */
    data class State(
        val input: InputState = InputState(),
        val isLoading: Boolean = false,
        val isReady: Boolean = false,
        /** Marketing consent is asked only where GDPR applies; elsewhere the checkbox is hidden. */
        val showMarketingConsent: Boolean = false,
        val error: String? = null,
        val socialSignUpOptions: Set<AXSSocialLoginOption> = emptySet(),
    ) : UIState

    sealed class Event : UIEvent {
        data class ChangeFirstName(val value: String) : Event()
        data class ChangeLastName(val value: String) : Event()
        data class ChangeEmail(val value: String) : Event()
        data class ChangePassword(val value: String) : Event()
        data class ChangeMarketingConsent(val accepted: Boolean) : Event()
        data class ChangeBiometricsState(val enabled: Boolean) : Event()
        object SignUp : Event()
        object OpenLogIn : Event()
        object Close : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()
        object OpenLogIn : Effect()
        data class GoToAuthStep(val step: AXSAuthRequirementData) : Effect()
    }
}
