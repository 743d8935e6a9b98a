package app.favorites

import app.config.readSetting
import app.core2.PushNotifier
import app.data2.EventSource
import app.data2.ItemRepository
import app.data2.UrlRewriter
import app.settings2.ItemNameAttributeFlag
import app.settings2.MySchedulePinpointAttributeNameFlag

/**
 * Writes the user's favourite events into a Pinpoint endpoint attribute, so push campaigns can
 * target them. The four sources are set as properties after construction, before the first
 * update.
 */
class MyScheduleAttributeUpdater {

    /** The domain settings, which name the attribute. */
    lateinit var adsProvider: UrlRewriter

    /** The content database's events. */
    lateinit var eventsProvider: ItemRepository

    /** The content database's items, for each event's name property. */
    lateinit var itemsProvider: EventSource

    lateinit var pinpointInteractor: PushNotifier

    /**
     * Sets the attribute to one name per event whose item id is in [activeIds]: the item's
     * [ItemNameAttributeFlag] property, else the event's name in lower case.
     */
    suspend fun updateEventCategories(activeIds: List<Int>) {
        // Returns without updating anything when the attribute-name setting has no value.
        val title = readSetting(adsProvider, MySchedulePinpointAttributeNameFlag, null) ?: return
        val events = eventsProvider.loadEvents(null)
        val categories = events
            .filter { activeIds.contains(it.itemId) }
            .map { ownedEvent ->
                val item = itemsProvider.loadItem(ownedEvent.itemId)
                // Falls back to the lowercased event name when the item cannot be loaded or has no
                // name property.
                item?.let { it.extraProperties[ItemNameAttributeFlag.key] as String? }
                    ?: ownedEvent.name.lowercase()
            }
        pinpointInteractor.setCustomAttribute(title, categories)
    }
}
