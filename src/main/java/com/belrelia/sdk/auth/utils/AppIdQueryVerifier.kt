package com.belrelia.sdk.auth.utils

import android.net.Uri
import com.belrelia.sdk.managers.AppIdProvider

/**
 * Checks that a url handed back to the app (e.g. by the login page) was made for this
 * installation: its app id query parameter must be this app's id.
 */
internal class AppIdQueryVerifier(private val appIdProvider: AppIdProvider) {

    /** Whether [url] names this app's id; a url without the parameter does not. */
    fun verify(url: String): Boolean =
        Uri.parse(url).getQueryParameter(PARAM_APP_ID) == appIdProvider.appId

    companion object {
        private const val PARAM_APP_ID = "axs_app_id"
    }
}
