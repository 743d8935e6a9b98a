/*
 * Login result: either authenticated, or blocked by a set of outstanding requirements.
 */
package com.belrelia.sdk.auth.legacy.api.auth

sealed class AuthStatus {
    object Authenticated : AuthStatus()
    data class HasPendingRequirements(
        val requirements: Set<AXSAuthRequirement>
    ) : AuthStatus()
}
