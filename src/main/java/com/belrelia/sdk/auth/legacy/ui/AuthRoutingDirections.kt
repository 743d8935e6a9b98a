package com.belrelia.sdk.auth.legacy.ui

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.auth
import com.belrelia.sdk.auth.legacy.authLegacy
import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.ui.navigation.NavDirections

/**
 * Each method returns a deferred navigation action; nothing moves until the navigator runs it
 * against its host controller.
 */
internal class AuthRoutingDirections : NavDirections() {

    /**
     * Navigates to verify account flow using the provided [AuthSession].
     */
    fun migration(session: AuthSession) = navDirection {
        // A Migration requirement goes to the verify-account screen rather than a dedicated
        // migration screen.
        it.navigate(AXSSdk.authLegacy.navigation.verifyAccount, session)
    }

    /**
     * Navigates to email verification flow using the provided [AuthSession].
     */
    fun verifyEmail(session: AuthSession) = navDirection {
        it.navigate(AXSSdk.authLegacy.navigation.mfa.unverifiedEmailEntry, session)
    }

    /**
     * Navigates to update password flow using the provided [AuthSession].
     */
    fun updatePassword(session: AuthSession) = navDirection {
        it.navigate(AXSSdk.authLegacy.navigation.mfa.stalePassword, session)
    }

    /**
     * Navigates to partner login flow allowing user to correct their email.
     */
    fun correctEmail() = navDirection {
        // Takes no argument, so the partner login screen opens without any session from the
        // current attempt.
        it.navigate(AXSSdk.authLegacy.navigation.partnerLogIn)
    }

    /**
     * Navigates to PlusID user details entry flow using the provided [AXSPlusIdUser].
     */
    fun plusIdUserDetails(user: AXSPlusIdUser) = navDirection {
        it.navigate(AXSSdk.authLegacy.navigation.plusId, user)
    }

    /**
     * Navigates to OTP entry flow using the provided [AuthSession].
     */
    fun otp(session: AuthSession) = navDirection {
        it.navigate(AXSSdk.authLegacy.navigation.mfa.otp.authEntry, session)
    }

    /**
     * Navigates to GDPR agreement flow using the provided [AXSAccessToken].
     */
    fun marketingConsent(token: AXSAccessToken?) = navDirection {
        // The token may be null and is passed on unchanged; this one target sits under the auth UI
        // navigation rather than the legacy one.
        if (token != null) it.navigate(AXSSdk.auth.ui.gdprAgreement, token)
    }
}
