package matching

import androidx.lifecycle.MutableLiveData
import app.data2.ContentDatabase
import app.data2.EventSource
import app.data2.ItemRepository
import app.data2.UrlRewriter
import app.settings2.AdsProperty
import app.settings2.ItemProperty
import cache.CacheOptions
import com.synotec.presents.data.model.Event
import com.synotec.presents.data.model.Item
import dispatch.DispatcherProvider
import refresh.NavigationRouter
import timber.log.Timber

/**
 * The events of a schedule page: [load] reads the events of the page's schedule item from the
 * content database ([eventsProvider]) into [itemsData], unless they are still fresh ([cacheOptions]); a
 * failed read sets [loadFailed] until the next load. [matches] decides which items the page shows.
 */
class ItemPresenter(
    itemsProvider: EventSource,
    adsProvider: UrlRewriter,
    private val eventsProvider: ItemRepository,
    private val contentSource: ContentDatabase,
    private val cacheOptions: CacheOptions,
    private val dispatchers: DispatcherProvider,
    val refreshNotifier: NavigationRouter,
) : ItemMatcher {

    val itemsData = MutableLiveData<List<Event>>()
    val loadFailed = MutableLiveData(false)

    private var loadedItemId: Int? = null
    private var loadedAtMillis = 0L

    /** Loads the events of [item]; [force] reloads even fresh ones. */
    suspend fun load(item: Item, force: Boolean) {
        if (!force && loadedItemId == item.id && cacheOptions.isFresh(loadedAtMillis)) return
        try {
            val events = eventsProvider.loadEvents(item.id.toLong())
            loadedItemId = item.id
            loadedAtMillis = System.currentTimeMillis()
            loadFailed.value = false
            itemsData.value = events
        } catch (e: Exception) {
            Timber.e(e, "Could not load the schedule of item %d", item.id)
            loadFailed.value = true
        }
    }

    /** Published items whose [itemProperty] is set; an ad also needs [adsProperty]. */
    override fun matches(item: Item, adsp: UrlRewriter, itemProperty: ItemProperty, adsProperty: AdsProperty): Boolean =
        !item.unpublished && itemProperty.isEnabled(item, null) &&
            (!item.isType(AD_ITEM_TYPE) || adsProperty.isEnabled(item, null))

    private companion object {
        const val AD_ITEM_TYPE = "Ad"
    }
}
