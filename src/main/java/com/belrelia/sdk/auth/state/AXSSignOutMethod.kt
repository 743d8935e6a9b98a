/*
 * Enumerates three ways a sign-out can happen; no behavior attached here.
 */
package com.belrelia.sdk.auth.state

enum class AXSSignOutMethod {
    Manual,
    API,
    MFA,
}
