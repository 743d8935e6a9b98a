package com.belrelia.sdk.regions.api

/**
 * The links of one locale (a language tag such as `en-US`) of a country.
 */
data class LocaleData(
    override val privacyPolicyUrl: String,
    override val termsConditionsUrl: String,
    override val purchaseAgreementUrl: String?,
    override val helpUrl: String?,
    override val imprintUrl: String?,
    override val headerData: String?,
    val eventRegistrationMessage: String?,
) : LocaleDataProvider
