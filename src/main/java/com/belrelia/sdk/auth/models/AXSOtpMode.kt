package com.belrelia.sdk.auth.models

/**
 * How a one-time code reaches the phone; [code] is the method id the request call sends.
 */
enum class AXSOtpMode(val code: Int) {
    TextMessage(1),
    VoiceCall(2),
}
