package com.belrelia.sdk.auth.legacy.ui

import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse
import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.auth.ui.notifications.AxsOptInTarget
import com.belrelia.sdk.ui.UIMessage

/**
 * Closed set of [UIMessage]s this flow emits.
 */
object AuthResultContract {
    /**
     * Sealed so that a when over these messages is exhaustive; adding a subclass forces every such
     * when to handle it. Cancelled and SaveCredentialsWithBiometrics carry no data, so they are
     * single objects compared by identity.
     */
    sealed class Message : UIMessage {
        /**
         * Authentication finished with the given [AXSAuthResponse].
         */
        data class FinishAuth(
            val authResponse: AXSAuthResponse?
        ) : Message()

        /**
         * Authentication was successful.
         */
        data class SignedIn(
            val profile: AXSUserProfile,
            val loginType: AXSLoginType
        ) : Message()

        /**
         * The user has cancelled authentication.
         */
        object Cancelled : Message()

        /**
         * The user should be offered to save credentials with biometrics.
         */
        object SaveCredentialsWithBiometrics : Message()

        /**
         * The notifications setup should be opened for [target].
         */
        data class OpenNotificationsSetup(
            val target: AxsOptInTarget
        ) : Message()

        /**
         * Some verification step is required before auth can be completed.
         */
        data class OpenAuthStep(
            val requirement: AXSAuthRequirementData
        ) : Message()
    }
}
