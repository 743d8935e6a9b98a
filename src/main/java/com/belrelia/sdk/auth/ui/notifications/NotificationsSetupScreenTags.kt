/*
 * Holds the test tags for the screen's root, navigation button and the three preference rows, plus
 * the switch content descriptions, which end in a comma.
 */
package com.belrelia.sdk.auth.ui.notifications

object NotificationsSetupScreenTags {
    const val ROOT = "Root"
    const val NAVIGATION_BUTTON = "NavigationButton"
    const val EVENT_ALERTS = "EventAlerts"
    const val OFFERS_FOR_YOU = "OffersForYou"
    const val PARTNER_OFFERS = "PartnerOffers"

    object ContentDescription {
        const val SWITCH_ON = "On,"
        const val SWITCH_OFF = "Off,"
    }
}
