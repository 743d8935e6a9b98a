package com.belrelia.sdk.auth.legacy.api.auth

/**
 * A step the server still asks for before a sign-in counts as complete; each one maps to a case of
 * AXSAuthRequirementData.
 */
enum class AXSAuthRequirement {
    VerifyEmail,
    CorrectEmail,
    Otp,
    UpdatePassword,
    MarketingConsent,
    Migration,
}
