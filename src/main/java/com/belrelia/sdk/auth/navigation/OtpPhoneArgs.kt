package com.belrelia.sdk.auth.navigation

import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber

/**
 * Parameters required for navigating to the OTP phone input screen.
 *
 * This data class defines the information for pre-populating and configuring the OTP
 * phone number input form: whether the flow is part of the login, whether the phone number
 * can be edited, and an optional previously saved number to be pre-filled.
 *
 * @property allowPhoneEditing Indicates whether the phone number field in the UI should be editable.
 * Defaults to `false`.
 * @property savedNumber An optional [AXSAccountPhoneNumber] object containing a previously saved
 * number. Defaults to `null`.
 * @property isForLogin A boolean flag indicating whether this OTP session is for the login flow.
 */
data class OtpPhoneArgs(
    val allowPhoneEditing: Boolean = false,
    val savedNumber: AXSAccountPhoneNumber? = null,
    val isForLogin: Boolean,
)
