/*
 * Tracks sign-in progress: unknown, stopped at one pending requirement, or finished with all
 * requirements passed. In the finished state the auth response may be null.
 */
package com.belrelia.sdk.auth.legacy.state

import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse

internal sealed class AuthRequirementsState {
    object Unknown : AuthRequirementsState()
    data class PendingRequirement(val requirement: AXSAuthRequirementData) : AuthRequirementsState()
    data class AllRequirementsPassed(val authResponse: AXSAuthResponse?) : AuthRequirementsState()
}
