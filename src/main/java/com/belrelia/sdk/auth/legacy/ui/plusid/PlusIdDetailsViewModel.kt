/*
 * Collects the details a PlusId sign-in asked for and sends them. Field events update the state
 * and clear any error. `submit` calls the manager, and on success stores the user and the answer
 * in the routing state, which then moves the sign-in on through `goToAuthStep`. Request and
 * routing errors both end up as error text in the state.
 */
package com.belrelia.sdk.auth.legacy.ui.plusid

import com.belrelia.sdk.auth.legacy.managers.AXSCheckPlusIdStatusResponse
import com.belrelia.sdk.auth.legacy.managers.PlusIDManager
import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingManager
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingViewModel
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.auth.models.AXSPlusIdUserDetails
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.utils.async.AsyncLoader

/**
 * The details a PlusId sign-in asked for: once sent, the server's answer goes to the sign-in's
 * state like a PlusId check's, and the sign-in finishes or asks again.
 */
internal class PlusIdDetailsViewModel(
    private val user: AXSPlusIdUser,
    private val plusIDManager: PlusIDManager,
    routingManager: AuthRoutingManager,
    messageQueue: MessageQueue,
) : AuthRoutingViewModel<PlusIdDetailsContract.State, PlusIdDetailsContract.Event, PlusIdDetailsContract.Effect>(
    routingManager,
    messageQueue,
    AsyncLoader()
) {

    init {
        // Connects this view model to the auth routing; the overrides below receive its outcome.
        initRouting()
    }

    override fun createInitialState(): PlusIdDetailsContract.State = PlusIdDetailsContract.State()

    override fun goToAuthStep(step: AXSAuthRequirementData) {
        setEffect { PlusIdDetailsContract.Effect.GoToAuthStep(step) }
    }

    /**
     * Routing errors show in the form's error text, falling back to the class name when there is
     * no message.
     */
    override fun onRoutingError(e: Throwable) {
        setState { copy(error = e.message ?: e.javaClass.simpleName) }
    }

    override suspend fun handleEventAsync(event: PlusIdDetailsContract.Event) {
        super.handleEventAsync(event)
        when (event) {
            is PlusIdDetailsContract.Event.ChangeFirstName -> setState { copy(firstName = event.value, error = null) }
            is PlusIdDetailsContract.Event.ChangeLastName -> setState { copy(lastName = event.value, error = null) }
            is PlusIdDetailsContract.Event.ChangeEmail -> setState { copy(email = event.value.trim(), error = null) }
            PlusIdDetailsContract.Event.Submit -> submit()
            PlusIdDetailsContract.Event.Close -> {
                goBack()
                setEffect { PlusIdDetailsContract.Effect.GoBack }
            }
        }
    }

    private suspend fun submit() {
        // Repeats the button's checks, so an event sent while not ready or loading does nothing.
        if (!currentState.isReady || currentState.isLoading) return
        setState { copy(isLoading = true, error = null) }
        // Names are trimmed here; the email was already trimmed as it was typed.
        val details = with(currentState) { AXSPlusIdUserDetails(firstName.trim(), lastName.trim(), email) }
        plusIDManager.fillPlusIdDetails(user, details).execute()
            .onSuccess { response: AXSCheckPlusIdStatusResponse -> routingManager.state.savePlusId(user, response) }
            .onFailure { error -> setState { copy(error = error.message ?: error.javaClass.simpleName) } }
        // Clears loading after both outcomes; on failure the form stays filled, so the user can
        // try again.
        setState { copy(isLoading = false) }
    }
}
