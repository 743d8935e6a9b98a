/*
 * Shared OTP timings; TEMP_BLOCKING_PERIOD sets the short wait between sends.
 */
package com.belrelia.sdk.auth.ui.mfa.otp

import kotlin.time.Duration.Companion.seconds

internal object OtpConsts {
    val TEMP_BLOCKING_PERIOD = 30.seconds
    val TIMER_TICK_PERIOD = 1.seconds
    val CODE_SUBMISSION_DELAY = 1.seconds
}
