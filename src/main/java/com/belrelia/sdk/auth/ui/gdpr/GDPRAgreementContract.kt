package com.belrelia.sdk.auth.ui.gdpr

import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The GDPR agreement asked of a user signing in from a GDPR country: marketing consent, and the
 * legal pages the agreement refers to.
 */
object GDPRAgreementContract {

    data class State(
        val gdprAccepted: StateFlow<Boolean> = MutableStateFlow(false),
        val isSaving: StateFlow<Boolean> = MutableStateFlow(false),
        val axsUrl: String? = null,
        val legals: AXSLegalData? = null,
    ) : UIState

    sealed class Event : UIEvent {
        data class SetConsent(val accepted: Boolean) : Event()
        object Save : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()
        data class ShowError(val e: Throwable) : Effect()
    }

    sealed class Message : UIMessage {
        /** The agreement was saved with the user's choice of marketing consent. */
        data class AgreementSaved(val marketingConsent: Boolean) : Message()
    }
}
