package com.belrelia.sdk.regions.api

/**
 * The legal and help links a country or one of its locales publishes. A locale's own value wins
 * over its country's where it has one.
 */
interface LocaleDataProvider {
    val privacyPolicyUrl: String
    val termsConditionsUrl: String
    val purchaseAgreementUrl: String?
    val helpUrl: String?
    val imprintUrl: String?

    /** Text shown above the legal links, when the locale has one. */
    val headerData: String?
}
