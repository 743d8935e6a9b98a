package com.belrelia.sdk.auth.navigation

import com.belrelia.sdk.auth.models.AXSOtpType

/**
 * Parameters required for navigating to the OTP authentication entry screen.
 *
 * This data class holds the configuration for the OTP flow: whether the user is allowed to edit
 * their phone number and the type of OTP request being performed.
 *
 * @property allowPhoneEditing Indicates whether the user is allowed to edit their phone number.
 * Defaults to `false`.
 * @property otpType Specifies the kind of OTP to be sent.
 * Defaults to [AXSOtpType.AuthAction].
 */
data class OtpArgs(
    val allowPhoneEditing: Boolean = false,
    val otpType: AXSOtpType = AXSOtpType.AuthAction
)
