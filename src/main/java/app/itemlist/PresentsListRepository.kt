/*
 * Holds the providers, event repository and cache options that EventsListLoader reads through its
 * owner reference. It also holds the presentation holder that the loader writes its result into,
 * and it implements ItemAdPolicy by delegating to AbstractValueDecoder.
 */
package app.itemlist

import app.settings2.AdsProperty
import androidx.lifecycle.MutableLiveData as W
import app.data2.EventSource
import app.data2.ItemRepository
import app.data2.UrlRewriter
import app.dispatch3.AbstractValueDecoder
import app.events3.EventRepository
import dispatch.DispatcherProvider as AppSettings
import app.settings2.BooleanFlag
import com.synotec.presents.data.model.Item
import itemcache.CacheOptions
import kotlinx.coroutines.Job
import menupopup.MenuPopupHelper
import refresh.NavigationRouter

class PresentsListRepository(
    val itemsProvider: EventSource,
    val adsProvider: UrlRewriter,
    val eventsProvider: ItemRepository,
    val eventRepository: EventRepository,
    val cacheOptions: CacheOptions,
    private val settings: AppSettings,
    refreshNotifier: NavigationRouter,
) : ItemAdPolicy {
    /**
     * Typed as Any, so the holder places no constraint on the presentation type the loader
     * produces.
     */
    val presentation = W<Any>()
    private val menuHelper = MenuPopupHelper(settings, refreshNotifier)
    private var job: Job? = null

    /**
     * The item is the receiver and is passed as the first argument, together with the given
     * rewriter, flag and ads property.
     */
    override fun Item.isAdEligible(adsp: UrlRewriter, itemProperty: BooleanFlag, adsProperty: AdsProperty) = AbstractValueDecoder.isAdsPropertyEnabled(this, adsp, itemProperty, adsProperty)
}
