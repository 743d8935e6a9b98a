/*
 * Shows a mixed menu for the item in the navigation arguments. onViewCreated logs the screen view
 * and forwards an optional anchor to mixedViewModel. It sets up the header (with an inbox button
 * configuration) and the search bar, and attaches the ReminderController so the URIs it reports
 * are opened through navigator. The list is a MenuAdapter fed from mixedViewModel.menuItems.
 * Refresh notifications are bound to a ReloadAction for the same item.
 */
package com.synotec.source.feature.menu.mixed

import itemdetail.MixedMenuHost
import app.analytics.AnalyticsManager
import app.task.ChangeListener
import search.SearchListener as SearchBarCallback
import app.flow.HeaderConfig
import app.flow.ManagerViewModel
import app.fragment.HiltFragmentBase
import app.fragment.NavigationHandler
import topbars.TopBarsScrollManager as ImageLoader
import refresh.RefreshBinder
import reminder.calendar.ReminderController
import refresh.RefreshNotifier
import inbox.InboxRepositoryHolder
import com.synotec.source.core.ui.toolbar.model.InboxActionButtonConfig as InboxViewModelFactory
import android.content.res.ColorStateList
import android.net.Uri
import app.navigation.request.UriNavigationRequest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import fonts.FontsProvider
import dispatch.DispatcherProvider as AppSettings
import com.synotec.presents.data.model.Item
import com.synotec.source.core.ui.searchBar.SearchBar
import com.synotec.source.databinding.FragmentMixedMenuBinding
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import background.BackgroundImageProvider
import itemdetail.MixedMenuRepository as SessionStore
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.options.CacheOptions as HeaderNavigationType
import app.navigation.destinations.RequestDispatcher
import ui.screens.ActionRunner as ReloadAction
import app.data2.UrlRewriter
import itemdetail.ItemDetailState
import itemdetail.MixedMenuViewModel
import itemdetail.MenuCallback
import itemdetail.MixedMenuArgs
import app.menu.adapter.MenuAdapter

class MixedMenuFragment : HiltFragmentBase(19), MixedMenuHost {

    /**
     * Unlike LineupListFragment, this ManagerViewModel comes from viewModels(), so it is scoped to
     * this fragment and not shared with the activity.
     */
    private val viewModel: ManagerViewModel by viewModels()
    override val mixedViewModel: MixedMenuViewModel by viewModels()
    private val binding: FragmentMixedMenuBinding by BindingDelegate(FragmentMixedMenuBinding::class.java, this)

    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter

    @Inject
    lateinit var aegColorPalette: AegColorPalette

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var fontsProvider: FontsProvider

    @Inject
    lateinit var localWebClientFactory: ReminderController

    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var topBarsScrollManager: ImageLoader

    @Inject
    lateinit var refreshNotifier: RefreshNotifier

    @Inject
    lateinit var adsProvider: UrlRewriter

    @Inject
    lateinit var inboxRepository: InboxRepositoryHolder

    /**
     * Overrides the MixedMenuHost member; the header, the ReminderController callback and
     * onLiveNowClick all navigate through it.
     */
    @Inject
    override lateinit var navigator: RequestDispatcher

    @Inject
    lateinit var sessionStore: SessionStore

    @Inject
    lateinit var preferencesStore: AppSettings

    private val navArgsViewModel: MixedMenuArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navArgsViewModel.let { args ->
            analyticsManager.logScreenView(args.item.title, args.item.itemType)
            // An anchor is converted with toInt and sent as an ItemDetailState; when
            // navigationParams or its anchor is null, no state is sent.
            args.navigationParams?.let { params ->
                params.anchor?.let { anchor ->
                    mixedViewModel.handle(ItemDetailState(anchor.toInt()))
                }
            }
            setupHeader(binding = binding, viewModel = viewModel, itm = args.item)
            initSearchBar(itm = args.item)

            // Every URI the controller reports for this item becomes a UriNavigationRequest.
            localWebClientFactory.attach(this, args.item) { uri -> navigator.navigate(UriNavigationRequest(uri)) }

            binding.apply {
                // The progress bar tint comes from the palette's PROGRESS role, so it follows the
                // injected palette.
                progressBar.indeterminateTintList = ColorStateList.valueOf(aegColorPalette.colorOf(AegColorRole.PROGRESS))
                backgroundImageProvider.loadBackground(args.item, args.openedBy, root)

                // The two MenuCallback instances differ only in their index, 0 and 1; Live Now
                // taps go to onLiveNowClick.
                recyclerView.adapter = MenuAdapter(
                    localWebClientFactory,
                    aegColorPalette,
                    paletteViewPainter,
                    fontsProvider,
                    MenuCallback(this@MixedMenuFragment, 0),
                    MenuCallback(this@MixedMenuFragment, 1),
                    ChangeListener(21, this),
                    this@MixedMenuFragment::onLiveNowClick,
                    analyticsManager
                )

                viewLifecycleOwner.lifecycleScope.launch {
                    // Collected in the view lifecycle scope, so collection stops when the view is
                    // destroyed; the cast relies on the MenuAdapter set just above.
                    mixedViewModel.menuItems.collect { items ->
                        (recyclerView.adapter as MenuAdapter).submitList(items)
                    }
                }
                // Only topBar and searchBar are registered here, against the lineup screen's three
                // views.
                topBarsScrollManager.register(args.item.id, recyclerView, listOf(topBar, searchBar))
                // Each refresh notification runs a ReloadAction built for this fragment and the
                // current item.
                RefreshBinder.bindRefresh(
                    this@MixedMenuFragment,
                    refreshNotifier,
                    ReloadAction(4, this@MixedMenuFragment, args.item)
                )
            }
        }
    }

    private fun initSearchBar(itm: Item) {
        binding.apply {
            SearchBar.setup(
                searchBar,
                itm,
                adsProvider,
                aegColorPalette,
                SearchBarCallback(MenuCallback(this@MixedMenuFragment, 2))
            )
        }
    }

    private fun setupHeader(binding: FragmentMixedMenuBinding, viewModel: ManagerViewModel, itm: Item) {
        binding.apply {
            // The inbox button configuration is built from inboxRepository, and the navigation
            // type from openedBy in the arguments.
            topBar.setup(
                viewModel,
                this@MixedMenuFragment,
                itm,
                HeaderNavigationType(navArgsViewModel.openedBy),
                InboxViewModelFactory(
                    inboxRepository,
                    ChangeListener(20, this@MixedMenuFragment)
                ),
                HeaderConfig(itm),
                NavigationHandler(navigator, 16)
            )
        }
    }

    /** A tap on a Live Now entry opens its link; an entry without a link does nothing. */
    private fun onLiveNowClick(link: String?, subtitle: String?) {
        // isNullOrBlank covers null, an empty string and whitespace alone, so only a link with
        // visible characters is parsed and opened.
        if (link.isNullOrBlank()) return
        navigator.navigate(UriNavigationRequest(Uri.parse(link)))
    }
}
