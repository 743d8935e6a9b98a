package com.belrelia.sdk.features

import com.belrelia.sdk.shared.models.AXSRegionData

/**
 * A feature switched on for this client, with the data it comes with: the regions it runs in,
 * a text, a list of contexts, or nothing ([Unit]) for plain switches. A flag the
 * [FeatureFlagManager] holds is on; one it does not hold is off.
 */
sealed class FeatureFlag<T>(val data: T) {

    /** Mobile-id barcodes carry the brand in these regions. */
    class BrandBarcode(regions: Set<AXSRegionData>) : FeatureFlag<Set<AXSRegionData>>(regions)

    /** Ticket upgrades are offered in these regions. */
    class TrueUpgrade(regions: Set<AXSRegionData>) : FeatureFlag<Set<AXSRegionData>>(regions)

    /** The sell button is hidden in these regions. */
    class HideSellButton(regions: Set<AXSRegionData>) : FeatureFlag<Set<AXSRegionData>>(regions)

    /** Event-ticket contexts whose barcodes are restricted. */
    class RestrictedETicketContexts(contexts: Set<String>) : FeatureFlag<Set<String>>(contexts)

    /** Message shown to register events in the phone's wallet. */
    class AppleRegistration(message: String) : FeatureFlag<String>(message)

    /** The day-of-event popup is shown. */
    object DayOfEventPopup : FeatureFlag<Unit>(Unit)

    /** Sign-in runs in a web page instead of the native screens. */
    object WebLogin : FeatureFlag<Unit>(Unit)

    /** The SDK refuses to run on rooted devices. */
    object RootDetection : FeatureFlag<Unit>(Unit)

    /** Tickets can be transferred to a phone number by text message. */
    object TransferToText : FeatureFlag<Unit>(Unit)

    /** Search uses the unified search API instead of the batch one. */
    object UnifiedSearchApi : FeatureFlag<Unit>(Unit)
}
