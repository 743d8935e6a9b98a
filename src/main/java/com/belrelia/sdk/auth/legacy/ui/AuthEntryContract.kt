package com.belrelia.sdk.auth.legacy.ui

import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.shared.models.AXSSocialLoginOption
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * The auth entry screen: offers log in, sign up (or opens the preselected one) and the social
 * sign-ins of the SDK's configuration, in its transfer-claim mode with the claim's wording.
 */
internal object AuthEntryContract {

    data class State(
        val target: Target? = null,
        val isTransferClaim: Boolean = false,
        val showClose: Boolean = true,
        val socialLoginOptions: Set<AXSSocialLoginOption> = emptySet(),
    ) : UIState

    sealed class Event : UIEvent {
        object LogIn : Event()
        object SignUp : Event()
        object Close : Event()
        data class LogInWithFacebook(val token: String, val userId: String) : Event()
    }

    sealed class Effect : UIEffect {
        object OpenLogIn : Effect()
        object OpenSignUp : Effect()
        object GoBack : Effect()
        data class GoToAuthStep(val step: AXSAuthRequirementData) : Effect()
    }
}
