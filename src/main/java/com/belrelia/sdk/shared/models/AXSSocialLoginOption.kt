package com.belrelia.sdk.shared.models

/**
 * Social sign-in providers the host app can offer on the login screens.
 */
public enum class AXSSocialLoginOption {
    APPLE,
    FACEBOOK,
    BLIZZARD,
    PLUS_ID,
}
