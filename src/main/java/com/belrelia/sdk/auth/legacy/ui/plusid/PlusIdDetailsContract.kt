/*
 * Describes the PlusId details form: three text fields, loading and error state, and effects to
 * leave or move to the next sign-in step.
 */
package com.belrelia.sdk.auth.legacy.ui.plusid

import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

internal object PlusIdDetailsContract {

    data class State(
        val firstName: String = "",
        val lastName: String = "",
        val email: String = "",
        val isLoading: Boolean = false,
        val error: String? = null,
    ) : UIState {
        /**
         * Whitespace-only entries count as blank, so they keep the form not ready; this same flag
         * gates both the button and `submit`.
         */
        val isReady: Boolean
            get() = firstName.isNotBlank() && lastName.isNotBlank() && email.isNotBlank()
    }

    sealed class Event : UIEvent {
        data class ChangeFirstName(val value: String) : Event()
        data class ChangeLastName(val value: String) : Event()
        data class ChangeEmail(val value: String) : Event()
        object Submit : Event()
        object Close : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()
        data class GoToAuthStep(val step: AXSAuthRequirementData) : Effect()
    }
}
