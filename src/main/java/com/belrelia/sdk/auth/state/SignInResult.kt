/*
 * Bundles a signed-in profile, login type and client id with follow-up steps, which default to
 * none.
 */
package com.belrelia.sdk.auth.state

import com.belrelia.sdk.auth.models.AXSUserProfile

data class SignInResult(
    val profile: AXSUserProfile,
    val loginType: AXSLoginType,
    val clientId: Int,
    val steps: List<AdditionalStep> = listOf()
) {
    enum class AdditionalStep{
        NotificationsSetup,
        SocialLoginInfo,
        GdprConsent
    }
}
