/*
 * Two-case authorization state, each case a singleton object without data.
 */
package com.belrelia.sdk.auth.state

sealed class AuthState {
    object Authorized : AuthState()
    object Unauthorized : AuthState()
}
