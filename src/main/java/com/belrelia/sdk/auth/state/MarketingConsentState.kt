/*
 * Three marketing-consent cases: none needed, manual consent, or automatic consent.
 */
package com.belrelia.sdk.auth.state

enum class MarketingConsentState {
    NotRequired,
    RequiredManualConsent,
    RequiredAutoConsent,
}
