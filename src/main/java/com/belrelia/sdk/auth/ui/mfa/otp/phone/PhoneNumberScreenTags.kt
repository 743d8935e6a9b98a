/*
 * String tags that name the phone-number input and send-code elements.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.phone

object PhoneNumberScreenTags {

    const val PHONE_NUMBER_INPUT = "PhoneNumberInput"
    const val SEND_CODE = "SendCode"
}
