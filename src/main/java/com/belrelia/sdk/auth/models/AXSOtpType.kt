package com.belrelia.sdk.auth.models

/**
 * What a one-time code is asked for; [code] is the type id the verify call sends.
 */
enum class AXSOtpType(val code: Int) {
    Login(1),
    AuthAction(2),
    PhoneChange(3),
}
