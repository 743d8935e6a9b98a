/*
 * Shows a menu item as a list of tiles with a toolbar, search bar, subheader and fast scroller.
 * When the view is created, it reads the item and navigation type from the navigation arguments
 * and logs a screen view. It then sets up the toolbar, background, refresh observation, search
 * bar, dividers and the tile adapter. Finally it starts loading the item in the fragment's view
 * model and feeds the shownTiles flow into the adapter. The same argument item is passed to every
 * helper, and the adapter must be set before the collector casts it.
 */
package com.synotec.source.feature.menu.tile

import app.analytics.AnalyticsManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import background.BackgroundImageProvider
import app.navigation.options.CacheOptions
import com.synotec.source.R
import com.synotec.source.core.ui.mivaNix.MivaNix
import com.synotec.source.core.ui.searchBar.SearchBar
import com.synotec.source.databinding.FragmentTileMenuBinding
import com.reddit.indicatorfastscroll.FastScrollerView
import dagger.hilt.android.AndroidEntryPoint
import decoration.setUpDividers
import items.ItemFieldReader.readFlag as isFlagSet
import extensions.observeRefresh
import fastscroll.FastScrollerProvider
import itemutils.isFavoritable as hasSettings
import javax.inject.Inject
import kotlinx.coroutines.launch
import listeners.MenuItemClickListener
import app.flow.HeaderConfig
import app.flow.ManagerViewModel
import app.navigation.destinations.RequestDispatcher
import ui.colors.AegColorPalette
import refresh.NavigationRouter
import app.data2.ContentDatabase as MenuRepository
import app.navigation4.ItemNavigator as ScreenRouter
import settings.AutoReloadSetting
import app.settings2.HasFavoritableItemsSetting
import settings.ShowDividersSetting
import spacing.applyBottomPadding
import tileadapter.TileListAdapter
import app.fragment.HiltFragmentBase
import app.fragment.NavigationHandler
import app.fragment.TileMenuEventHandler
import app.fragment.TileMenuFragmentArgs
import app.fragment.TileMenuItemClickHandler
import app.fragment.TileMenuRootAction
import app.fragment.TileMenuViewModel
import topbars.TopBarsScrollManager
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter
import app.data2.UrlRewriter
import webcallbacks.WebClientReadyCallback
import reminder.calendar.ReminderController

@AndroidEntryPoint
class TileMenuFragment : HiltFragmentBase(0), FastScrollerProvider {

    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter

    @Inject
    lateinit var aegColorPalette: AegColorPalette

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var menuRepository: MenuRepository

    /**
     * Attached to this fragment and item in onViewCreated, and also the source of the client given
     * to the tile adapter.
     */
    @Inject
    lateinit var localWebClientFactory: ReminderController

    @Inject
    lateinit var topBarsScrollManager: TopBarsScrollManager

    @Inject
    lateinit var screenRouter: ScreenRouter

    @Inject
    lateinit var refreshNotifier: NavigationRouter

    @Inject
    lateinit var webClientFactory: ReminderController

    @Inject
    lateinit var appDomainSettingsProvider: UrlRewriter

    @Inject
    lateinit var navigator: RequestDispatcher

    /**
     * Scoped to the activity, so the toolbar is set up with state shared beyond this fragment.
     */
    private val itemViewModel: ManagerViewModel by activityViewModels()
    /**
     * Scoped to this fragment; it loads the item and exposes the tiles to show through shownTiles.
     */
    val menuViewModel: TileMenuViewModel by viewModels()

    private val binding: FragmentTileMenuBinding by BindingDelegate(FragmentTileMenuBinding::class.java, this)
    private val itemArgsViewModel: TileMenuFragmentArgs by navArgs()

    override fun getFastScroller(): FastScrollerView {
        return binding.fastScroller
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            // Close the weekend bar's popups before the fragment gets hidden.
            view?.findViewById<MivaNix?>(R.id.toolbar)?.dismissPopups()
        }
        // The super call runs after the popups are dismissed, so they are closed before the base
        // handling of the hide.
        super.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val item = itemArgsViewModel.item
        val navigationType = itemArgsViewModel.navigationType

        // Runs each time the view is created, so a view recreated from the back stack logs the
        // screen again.
        analyticsManager.logScreenView(item.title, item.itemType)

        binding.toolbar.setup(
            itemViewModel,
            this,
            item,
            CacheOptions(navigationType),
            null,
            HeaderConfig(item),
            NavigationHandler(navigator, 0)
        )

        // The client later handed to the adapter is created from this same controller only after
        // attach has run.
        localWebClientFactory.attach(this, item, WebClientReadyCallback(2, this))

        paletteViewPainter.paint(binding.root)
        backgroundImageProvider.loadBackground(itemArgsViewModel.item, itemArgsViewModel.navigationType, binding.root)

        // With AutoReloadSetting set, refreshes are observed with action variant 1 and
        // loadTileMenu also starts at once. Otherwise variant 0 is used and loadTileMenu is not
        // called here. Both branches still reach load(item) below.
        if (isFlagSet(item, AutoReloadSetting)) {
            observeRefresh(this, refreshNotifier, TileMenuRootAction(this, item, 1))
            // Launched in the fragment's scope rather than the view's, so destroying only the view
            // does not cancel it.
            lifecycleScope.launch {
                menuViewModel.loadTileMenu(item)
            }
        } else {
            observeRefresh(this, refreshNotifier, TileMenuRootAction(this, item, 0))
        }

        val itemSearchBar = binding.searchBar
        SearchBar.setup(itemSearchBar, item, appDomainSettingsProvider, aegColorPalette, MenuItemClickListener(TileMenuEventHandler(this, 0)))

        val itemRecyclerView = binding.recyclerView

        applyBottomPadding(itemRecyclerView, item)

        // Dividers are shown only when ShowDividersSetting is enabled for the item.
        setUpDividers(this, itemRecyclerView, aegColorPalette, ShowDividersSetting.isEnabled(item, null))

        val showFavs = HasFavoritableItemsSetting.DEFAULT.isEnabled(item, null)

        // The fourth argument is a handler only when hasSettings(item) or showFavs is true. For
        // example, with both false the adapter receives null in that slot.
        itemRecyclerView.adapter = TileListAdapter(
            paletteViewPainter,
            localWebClientFactory.createClient(),
            TileMenuItemClickHandler(
                item,
                this
            ),
            if (hasSettings(item) || showFavs) {
                TileMenuEventHandler(this, 2)
            } else {
                null
            },
            TileMenuEventHandler(this, 1),
            analyticsManager
        )

        // Also in the fragment scope. It starts after the adapter exists, and the collector below
        // works whether or not loading has finished.
        lifecycleScope.launch {
            menuViewModel.load(item)
        }
        // The tiles the repository holds, narrowed by the search, are shown as they change, while
        // this view lives.
        viewLifecycleOwner.lifecycleScope.launch {
            // The cast holds because a TileListAdapter was set above. The view lifecycle scope
            // stops collection when the view is destroyed, so the captured recycler view is not
            // updated afterwards.
            menuViewModel.shownTiles.collect { (itemRecyclerView.adapter as TileListAdapter).submitList(it) }
        }

        // Hand the list and the bars above it to the top bars scroll manager.
        topBarsScrollManager.bindScrolling(
            item.id,
            binding.recyclerView,
            listOf(
                binding.toolbar,
                binding.subheader,
                binding.searchBar,
            )
        )
    }
}
