/*
 * Drives the entry screen of the legacy sign-in. It builds the initial state from the host app
 * info and the log in config. It turns the user's choices, and the auth steps the routing base
 * reports, into effects that the screen performs. Facebook sign-in goes through the inherited
 * logIn, which tracks the running request and reacts to rejected credentials.
 */
package com.belrelia.sdk.auth.legacy.ui

import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.auth.legacy.ui.login.LogInConfig
import com.belrelia.sdk.managers.AppInfoManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.utils.async.AsyncLoader

/**
 * The entry of the native sign-in: a preselected [target] opens its screen at once; without one
 * the user picks. Closing reports the sign-in as cancelled.
 */
internal class AuthEntryViewModel(
    private val target: Target?,
    private val appInfoManager: AppInfoManager,
    private val isTransferClaim: Boolean,
    private val sdkConfig: LogInConfig,
    routingManager: AuthRoutingManager,
    messageQueue: MessageQueue,
    asyncLoader: AsyncLoader,
) : AuthRoutingViewModel<AuthEntryContract.State, AuthEntryContract.Event, AuthEntryContract.Effect>(
    routingManager,
    messageQueue,
    asyncLoader
) {

    /**
     * Routing is followed before any effect is set, so messages from the routing manager are
     * handled from the start; a null target sets no effect and waits for the user's choice.
     */
    init {
        initRouting()
        when (target) {
            Target.Login -> setEffect { AuthEntryContract.Effect.OpenLogIn }
            Target.SignUp -> setEffect { AuthEntryContract.Effect.OpenSignUp }
            null -> Unit
        }
    }

    /**
     * Only host apps other than the Axs app may leave the entry without signing in.
     */
    override fun createInitialState(): AuthEntryContract.State = AuthEntryContract.State(
        target = target,
        isTransferClaim = isTransferClaim,
        showClose = !appInfoManager.isAxsApp,
        socialLoginOptions = sdkConfig.socialLoginOptions,
    )

    /**
     * The routing base calls this for each OpenAuthStep message; the screen navigates through the
     * effect.
     */
    override fun goToAuthStep(step: AXSAuthRequirementData) {
        setEffect { AuthEntryContract.Effect.GoToAuthStep(step) }
    }

    /**
     * The base sees every event first.
     */
    override suspend fun handleEventAsync(event: AuthEntryContract.Event) {
        super.handleEventAsync(event)
        when (event) {
            AuthEntryContract.Event.LogIn -> setEffect { AuthEntryContract.Effect.OpenLogIn }
            AuthEntryContract.Event.SignUp -> setEffect { AuthEntryContract.Effect.OpenSignUp }
            // Order matters here: goBack cancels the running sign-in, the host then hears of the
            // cancellation, and only then does the screen leave.
            AuthEntryContract.Event.Close -> {
                goBack()
                messageQueue.send(AuthResultContract.Message.Cancelled)
                setEffect { AuthEntryContract.Effect.GoBack }
            }
            is AuthEntryContract.Event.LogInWithFacebook -> logIn { routingManager.logInWithFacebook(event.token, event.userId) }
        }
    }
}
