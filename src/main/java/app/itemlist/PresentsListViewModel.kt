/*
 * Drives a single presents-list load per view model. launchLoad attaches the menu helper to the
 * caller's scope, then starts PresentsListLoader on the io dispatcher unless a job is already
 * recorded. The loader reads this object's providers, palette, fonts and topic filter, and writes
 * into presentation. Ad eligibility is delegated to AbstractValueDecoder.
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
import app.presents.PresentsTopicFilter
import app.settings2.BooleanFlag
import com.synotec.presents.data.model.Item
import fonts.FontsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import menupopup.MenuPopupHelper
import refresh.NavigationRouter
import scopes.CoroutineScopeHolder
import ui.colors.ColorPalette

internal class PresentsListViewModel(
    val itemsProvider: EventSource,
    val adsProvider: UrlRewriter,
    val eventsProvider: ItemRepository,
    val eventRepository: EventRepository,
    private val settings: AppSettings,
    val aegColorPalette: ColorPalette,
    val topicFilter: PresentsTopicFilter,
    val fontsProvider: FontsProvider,
    refreshNotifier: NavigationRouter,
) : ItemAdPolicy {
    
    val presentation = W<Any>()
    private val menuHelper = MenuPopupHelper(settings, refreshNotifier)
    private var job: Job? = null
    
    fun launchLoad(scope: CoroutineScope, rootItem: Item, category: String, locale: String) {
        // The scope must be a CoroutineScopeHolder or the cast throws. The callback resets job to
        // null, which is what allows a later call to launch again.
        menuHelper.attach(scope as CoroutineScopeHolder) { job = null }
        // attach runs on every call, but while a job is recorded no new load starts.
        if (job != null) return
        // The job is kept until the attach callback clears it, even after the load finishes.
        job = scope.launch(settings.io) { PresentsListLoader(rootItem, this@PresentsListViewModel, category, locale).load() }
    }
    
    override fun Item.isAdEligible(adsp: UrlRewriter, itemProperty: BooleanFlag, adsProperty: AdsProperty) = AbstractValueDecoder.isAdsPropertyEnabled(this, adsp, itemProperty, adsProperty)
}
