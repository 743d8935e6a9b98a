/*
 * Builds the Apple authorization URL from the configured client and redirect values, then turns a
 * callback URI into an AppleData message. Both url and redirectUrl are fixed at construction, and
 * each handleUri call sends one DataReceived message to the queue.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social.apple

import android.net.Uri
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialData
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialSignInViewModel
import com.belrelia.sdk.managers.UrlManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.utils.toJson

internal class AppleSignInViewModel(
    socialData: SocialData,
    private val urlManager: UrlManager,
    private val messageQueue: MessageQueue
): SocialSignInViewModel() {

    private val data = socialData.apple

    /**
     * The state parameter is AuthState serialized with toJson, so it carries sti "apple" and the
     * app-side redirect URL.
     */
    override val url = urlManager.addQueryParameters("https://appleid.apple.com/auth/authorize",
        "response_type" to "code id_token",
        "response_mode" to "form_post",
        "client_id" to data.clientId,
        "scope" to "name email",
        "redirect_uri" to data.appleRedirectUrl,
        "state" to AuthState(redirect = data.axsRedirectUrl).toJson()
    )

    override val redirectUrl: String = data.axsRedirectUrl

    override suspend fun handleUri(uri: Uri) {
        var token = urlManager.getQueryParameter(uri, "code")

        // The error is read only when no code arrived, so an error_description is ignored if a
        // code is present.
        val error = when {
            token == null -> urlManager.getQueryParameter(uri, "error_description")
            else -> null
        }

        // Missing values become empty strings: a callback with only error_description=denied
        // yields token "" and error "denied".
        if (token == null) token = ""

        val appleData = AppleData(
            token = token,
            redirectUrl = data.appleRedirectUrl,
            error = error ?: ""
        )

        messageQueue.send(AppleSignInContract.Message.DataReceived(appleData))
    }

    data class AuthState(
        val sti: String = "apple",
        val redirect: String
    )
}
