package com.belrelia.sdk.account.analytics

import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSNotificationType
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.location.ui.LocationType
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.time.TimeProvider
import com.belrelia.sdk.ui.providers.AXSAppearance
import com.belrelia.sdk.ui.providers.HomeLocationProvider

/**
 * The account plugin's analytics: settings changes and screen views of the account screens, each
 * event carrying who (signed in or not), where (home city) and when.
 */
class AccountAnalytics(
    private val provider: AnalyticsProvider,
    private val profileManager: ProfileManager,
    private val regionsManager: RegionsManager,
    private val homeLocationProvider: HomeLocationProvider,
    private val timeProvider: TimeProvider,
) {

    /** The order history was shown with [orderCount] orders. */
    fun ordersScreenViewed(orderCount: Int) {
        track(EVENT_ORDERS_VIEWED, PARAM_ORDER_COUNT to orderCount)
    }

    /** Sign-in with biometrics was switched on or off. */
    fun bioAuthChanged(enabled: Boolean) {
        track(EVENT_BIO_AUTH_CHANGED, PARAM_ENABLED to enabled)
    }

    /** The app's appearance went from [previous] to [new]. */
    fun appearanceChanged(previous: AXSAppearance, new: AXSAppearance) {
        track(
            EVENT_APPEARANCE_CHANGED,
            PARAM_PREVIOUS to previous.name,
            PARAM_NEW to new.name,
        )
    }

    /** The notification settings were saved with [enabledTypes] switched on; empty means none. */
    fun notificationsSettingsSaved(enabledTypes: List<AXSNotificationType>) {
        track(
            EVENT_NOTIFICATIONS_SAVED,
            PARAM_TYPES to enabledTypes.joinToString(",") { it.name },
        )
    }

    /** The home location was set to [location], picked as [type]. */
    fun homeLocationChanged(location: AXSLocation, type: LocationType) {
        track(
            EVENT_HOME_LOCATION_CHANGED,
            PARAM_CITY to location.city,
            PARAM_PICKED_AS to type.name,
        )
    }

    private fun track(event: String, vararg data: Pair<String, Any?>) {
        provider.trackEventWithValue(
            event,
            *data,
            PARAM_SIGNED_IN to (profileManager.profile != null),
            PARAM_COUNTRY to regionsManager.currentLocaleData?.countryCode,
            PARAM_HOME_CITY to homeLocationProvider.homeLocation.value?.city,
            PARAM_TIMESTAMP to timeProvider.currentTimeInMillis,
        )
    }

    companion object {
        private const val EVENT_ORDERS_VIEWED = "account_orders_viewed"
        private const val EVENT_BIO_AUTH_CHANGED = "account_bio_auth_changed"
        private const val EVENT_APPEARANCE_CHANGED = "account_appearance_changed"
        private const val EVENT_NOTIFICATIONS_SAVED = "account_notifications_saved"
        private const val EVENT_HOME_LOCATION_CHANGED = "account_home_location_changed"
        private const val PARAM_CITY = "city"
        private const val PARAM_PICKED_AS = "picked_as"
        private const val PARAM_ORDER_COUNT = "order_count"
        private const val PARAM_ENABLED = "enabled"
        private const val PARAM_PREVIOUS = "previous"
        private const val PARAM_NEW = "new"
        private const val PARAM_TYPES = "types"
        private const val PARAM_SIGNED_IN = "signed_in"
        private const val PARAM_COUNTRY = "country"
        private const val PARAM_HOME_CITY = "home_city"
        private const val PARAM_TIMESTAMP = "timestamp"
    }
}
