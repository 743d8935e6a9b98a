/*
 * Lists the follow-up steps a sign-in may still need. Each case carries what its step uses: an
 * auth session, an optional access token, or a user.
 */
package com.belrelia.sdk.auth.legacy.state

import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSPlusIdUser

sealed class AXSAuthRequirementData {
    data class VerifyEmail(val session: AuthSession) : AXSAuthRequirementData()
    /**
     * CorrectEmail is the only case holding no data, so one shared instance serves every use.
     */
    object CorrectEmail : AXSAuthRequirementData()
    data class Otp(val session: AuthSession) : AXSAuthRequirementData()
    data class UpdatePassword(val session: AuthSession) : AXSAuthRequirementData()
    data class MarketingConsent(val token: AXSAccessToken?) : AXSAuthRequirementData()
    data class Migration(val session: AuthSession) : AXSAuthRequirementData()
    data class PlusIdUserDetails(val user: AXSPlusIdUser) : AXSAuthRequirementData()
}
