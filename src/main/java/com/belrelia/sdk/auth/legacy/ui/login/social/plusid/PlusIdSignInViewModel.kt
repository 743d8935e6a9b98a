package com.belrelia.sdk.auth.legacy.ui.login.social.plusid

import android.net.Uri
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialData
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialSignInViewModel
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.managers.UrlManager
import com.belrelia.sdk.ui.MessageQueue

/**
 * The PlusId sign-in page, opened with the app's key. The page comes back to its own address with
 * the signed-in user's uid, signature and timestamp, which go on to the log in screen; a return
 * without them is a cancelled sign-in and sends nothing.
 */
internal class PlusIdSignInViewModel(
    socialData: SocialData,
    private val urlManager: UrlManager,
    private val messageQueue: MessageQueue
) : SocialSignInViewModel() {

    private val data = socialData.plusId

    override val url = urlManager.addQueryParameters(data.url, "key" to data.key)

    override val redirectUrl: String = data.url

    override suspend fun handleUri(uri: Uri) {
        val uid = urlManager.getQueryParameter(uri, "uid") ?: return
        val signature = urlManager.getQueryParameter(uri, "signature") ?: return
        val timestamp = urlManager.getQueryParameter(uri, "timestamp") ?: return
        messageQueue.send(PlusIdSignInContract.Message.DataReceived(AXSPlusIdUser(uid, signature, timestamp)))
    }
}
