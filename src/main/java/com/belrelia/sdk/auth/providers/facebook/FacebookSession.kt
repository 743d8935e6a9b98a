/*
 * Holds the Facebook user id and access token string produced by signIn.
 */
package com.belrelia.sdk.auth.providers.facebook

internal data class FacebookSession(val userId: String, val token: String)
