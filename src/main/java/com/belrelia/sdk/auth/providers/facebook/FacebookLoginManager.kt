/*
 * Signs a user in with Facebook asynchronously, yielding a FacebookSession, and signs out.
 */
package com.belrelia.sdk.auth.providers.facebook

import android.content.Context

import com.belrelia.sdk.managers.AXSPendingResult

internal interface FacebookLoginManager {
    fun signIn(context: Context): AXSPendingResult<FacebookSession>
    fun signOut()
}
