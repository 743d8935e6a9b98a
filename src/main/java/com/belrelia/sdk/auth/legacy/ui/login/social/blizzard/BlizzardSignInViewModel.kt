/*
 * Builds the Blizzard authorization URL with a random state value, then turns a callback URI into
 * a BlizzardData message. Both url and redirectUrl are fixed at construction, and each handleUri
 * call sends one DataReceived message to the queue.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social.blizzard

import android.net.Uri
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialData
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialSignInViewModel
import com.belrelia.sdk.managers.UrlManager
import com.belrelia.sdk.ui.MessageQueue
import java.util.UUID

internal class BlizzardSignInViewModel(
    socialData: SocialData,
    private val urlManager: UrlManager,
    private val messageQueue: MessageQueue
): SocialSignInViewModel() {

    private val data = socialData.blizzard

    /**
     * The state is generated once per view model instance, so callbacks are matched only against
     * the URL this instance built.
     */
    private val requestState = UUID.randomUUID().toString()

    override val url = urlManager.addQueryParameters("https://us.battle.net/oauth/authorize",
        "response_type" to "code",
        "client_id" to data.clientId,
        "scope" to "account.full",
        "state" to requestState,
        "redirect_uri" to data.redirectUrl,
        "app" to "oauth"
    )

    override val redirectUrl = data.redirectUrl

    override suspend fun handleUri(uri: Uri) {

        val stateMatches = urlManager.getQueryParameter(uri, "state") == requestState

        // When the state differs, any code is dropped and treated like a missing one, which sends
        // the lookup on to error_description.
        var token = if (stateMatches) urlManager.getQueryParameter(uri, "code") else null

        val error = when {
            token == null -> urlManager.getQueryParameter(uri, "error_description")
            else -> null
        }

        // A state mismatch with no error_description leaves token and error both as "".
        if (token == null) token = ""

        val appleData = BlizzardData(
            token = token,
            redirectUrl = data.redirectUrl,
            error = error ?: ""
        )

        messageQueue.send(BlizzardSignInContract.Message.DataReceived(appleData))
    }
}
