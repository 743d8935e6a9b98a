/*
 * Turns auth outcomes into analytics calls. Sign-ins, sign-outs and account creations go to the
 * tracker as named events with parameter pairs. Opt-ins go to the provider as a value event.
 * Failed sign-ins and OTP checks go to the error tracker with their exception. The two signedIn
 * overloads share one event name but send different parameters.
 */
package com.belrelia.sdk.auth.analytics

import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.analytics.AnalyticsTracker
import com.belrelia.sdk.analytics.ErrorTracker
import com.belrelia.sdk.auth.models.AXSLoginFlow
import com.belrelia.sdk.auth.models.AXSNotificationType
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.auth.state.AXSSignOutMethod
import com.belrelia.sdk.managers.AppInfoManager
import com.belrelia.sdk.time.TimeProvider

/**
 * The auth plugin's analytics: sign-in and sign-out events, notification opt-ins, and failed
 * sign-ins as tracked errors.
 */
class AuthAnalytics(
    private val tracker: AnalyticsTracker,
    private val provider: AnalyticsProvider,
    private val errorTracker: ErrorTracker,
    private val appInfoManager: AppInfoManager,
    private val timeProvider: TimeProvider,
) {

    fun signedIn(loginType: AXSLoginType) {
        // Sends only the login type's analytics name and the app version.
        tracker.trackEvent(
            EVENT_SIGNED_IN,
            PARAM_LOGIN_TYPE to loginType.analyticsName(),
            PARAM_APP_VERSION to appInfoManager.appVersion,
        )
    }

    fun signedOut(method: AXSSignOutMethod) {
        // Sends the method's enum name and the current time in milliseconds from the time
        // provider.
        tracker.trackEvent(
            EVENT_SIGNED_OUT,
            PARAM_SIGN_OUT_METHOD to method.name,
            PARAM_TIMESTAMP to timeProvider.currentTimeInMillis,
        )
    }

    fun signInFailed(error: Throwable) {
        errorTracker.trackError(error, EVENT_SIGN_IN_FAILED)
    }

    fun otpVerificationFailed(error: Throwable) {
        errorTracker.trackError(error, EVENT_OTP_VERIFICATION_FAILED)
    }

    /** The notification types the user opted in to; an empty list means none. */
    fun notificationsOptedIn(types: List<AXSNotificationType>) {
        // Names are joined by commas without spaces, so [EventReminders] gives "EventReminders".
        // An empty list sends an empty string.
        provider.trackEventWithValue(
            EVENT_NOTIFICATIONS_OPTED_IN,
            PARAM_TYPES to types.joinToString(",") { it.name },
        )
    }

    /**
     * A social login prefixes "social_" to the lowercased social type name; the other types map to
     * fixed strings.
     */
    private fun AXSLoginType.analyticsName(): String = when (this) {
        AXSLoginType.Credentials -> "credentials"
        AXSLoginType.BioAuth -> "biometrics"
        AXSLoginType.Register -> "register"
        is AXSLoginType.Social -> "social_" + type.name.lowercase()
    }

    companion object {
        private const val EVENT_SIGNED_IN = "auth_signed_in"
        private const val EVENT_SIGNED_OUT = "auth_signed_out"
        private const val EVENT_SIGN_IN_FAILED = "auth_sign_in_failed"
        private const val EVENT_OTP_VERIFICATION_FAILED = "auth_otp_verification_failed"
        private const val EVENT_NOTIFICATIONS_OPTED_IN = "auth_notifications_opted_in"
        private const val PARAM_LOGIN_TYPE = "login_type"
        private const val PARAM_APP_VERSION = "app_version"
        private const val PARAM_SIGN_OUT_METHOD = "sign_out_method"
        private const val PARAM_TIMESTAMP = "timestamp"
        private const val PARAM_TYPES = "types"
    }

    // r11legacy: sign-ins and sign-ups of the native (legacy) screens, described by the answer of
    // the sign-in call.
    data class SignInData(
        val userId: String,
        val email: String,
        val firstName: String,
        val lastName: String,
        val codeMessage: String,
        val clientId: Int,
        val lastLogin: String?,
        val emailVerified: Boolean,
        val stalePassword: Boolean,
        val deviceVerified: Boolean,
        val loginFlow: AXSLoginFlow,
        val biometricLoginUsed: Boolean,
        val biometricLoginSetup: Boolean,
    )

    fun signedIn(data: SignInData) {
        /**
         * Same event name as the login-type overload, so both kinds of sign-in arrive under one
         * event but with the SignInData parameter set.
         */
        tracker.trackEvent(EVENT_SIGNED_IN, *data.params())
    }

    fun accountCreated(data: SignInData) {
        // Same parameters as a sign-in, under the account-created event.
        tracker.trackEvent(EVENT_ACCOUNT_CREATED, *data.params())
    }

    /**
     * email, firstName, lastName and codeMessage are carried by SignInData but are not among the
     * sent pairs. A null lastLogin is passed on as a null value.
     */
    private fun SignInData.params(): Array<Pair<String, Any?>> = arrayOf(
        "user_id" to userId,
        "client_id" to clientId,
        "last_login" to lastLogin,
        "email_verified" to emailVerified,
        "stale_password" to stalePassword,
        "device_verified" to deviceVerified,
        "login_flow" to loginFlow.name,
        "biometric_login_used" to biometricLoginUsed,
        "biometric_login_setup" to biometricLoginSetup,
        PARAM_APP_VERSION to appInfoManager.appVersion,
    )
}

/**
 * Private to this file, and it is not in the companion.
 */
private const val EVENT_ACCOUNT_CREATED = "auth_account_created"
