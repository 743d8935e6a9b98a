package schedule

import Xh.v_2
import adsprops.AdsProperty
import androidx.lifecycle.t0_2
import app.data2.EventSource
import app.data2.ItemRepository
import app.data2.UrlRewriter
import app.dispatch3.ActionDispatcher
import app.settings2.BooleanFlag
import cache.CacheOptions
import com.synotec.presents.data.model.Item
import content.ContentSource
import fonts.FontsProvider
import input.InputHolder
import itemprops.ItemProperty
import matching.ItemMatcher
import matching.ItemPresenter
import menu.MenuTopBarsManager
import navigation.NavigationRouter
import settings.AppSettings
import sizing.PageSizer
import styling.StageStyler
import viewmodel.ViewModelHolder

class ScheduleViewModel(
    itemsProvider: EventSource,
    adsProvider: UrlRewriter,
    fontsProvider: FontsProvider,
    eventsProvider: ItemRepository,
    contentSource: ContentSource,
    cacheOptions: CacheOptions,
    menuTopBarsManager: MenuTopBarsManager,
    actionDispatcher: ActionDispatcher,
    appSettings: AppSettings,
    refreshNotifier: NavigationRouter,
    val inputHolder: InputHolder
) : t0_2(), ItemMatcher {

    /**
     * The same adsProvider and appSettings instances are shared by every helper built below.
     */
    val viewModelHolder = ViewModelHolder(itemsProvider, adsProvider, menuTopBarsManager, actionDispatcher, appSettings)

    val stageWidthHelper = BooleanFlag(menuTopBarsManager, appSettings)

    val stageStyler = StageStyler(adsProvider, fontsProvider)

    val presenter = ItemPresenter(itemsProvider, adsProvider, eventsProvider, contentSource, cacheOptions, appSettings, refreshNotifier)

    /**
     * The page sizer is built with a fixed argument of 4.
     */
    val pageSizer = PageSizer(4)

    /**
     * The query starts empty; the load coroutine combines it with the items.
     */
    val lastSearchQuery = v_2.c("")

    /**
     * Starts true for a new view model; nothing in this class resets it.
     */
    var isInitialLoad = true

    /**
     * Matching is handed straight to the presenter, so both apply the same rule.
     */
    override fun matches(item: Item, adsp: UrlRewriter, itemProperty: ItemProperty, adsProperty: AdsProperty): Boolean {
        return presenter.matches(item, adsp, itemProperty, adsProperty)
    }
}
