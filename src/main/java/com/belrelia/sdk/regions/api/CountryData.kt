/*
 * Holds one country's legal and help links, feature flags, e-ticket context ids and per-locale
 * data, and serves as a LocaleDataProvider through the overridden URL properties.
 */
package com.belrelia.sdk.regions.api

data class CountryData(override val privacyPolicyUrl: String,
                       override val termsConditionsUrl: String,
                       override val purchaseAgreementUrl: String?,
                       val optOutUrl: String?,
                       val isMobile: Boolean,
                       override val helpUrl: String?,
                       override val imprintUrl: String?,
                       val eventRegistrationMessage: String?,
                       val trueUpgradesEnabled: Boolean,
                       val webLoginEnabled: Boolean,
                       val eTicketContextIds: Set<String>,
                       val shouldHideSell: Boolean,
                       val dayOfEventPopupEnabled: Boolean,
                       val transferToTextEnabled: Boolean,
                       val locales: Map<String, LocaleData>,
                       val rootDetectionEnabled: Boolean,
) : LocaleDataProvider {
    /**
     * Typed Nothing?, so it can only be null and this country-level data never supplies header
     * data.
     */
    override val headerData: Nothing? = null
}
