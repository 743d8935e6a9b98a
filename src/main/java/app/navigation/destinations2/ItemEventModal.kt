package app.navigation.destinations2

import app.navigation.destinations.Destination2
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/**
 * Destination that always opens as a modal; carries the item plus the id of the event to show.
 */
class ItemEventModal(
    @JvmField val item: Item,
    @JvmField val eventId: String
) : Destination2, com.synotec.core.features.navigation.NavigationRequest { // r12app2: the events feed puts it on the navigation bus
    @JvmField val navigationType: NavigationType = NavigationType.Modal
}
