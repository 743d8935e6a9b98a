/*
 * Shows the lineup list for the item in the navigation arguments. onViewCreated paints the root,
 * loads the background and logs the screen view. It then sets up the header, the search bar, the
 * recycler list with its fast scroller and adapter, and starts loading through observeLineup. Each
 * emission of listViewModel.lineupItems is submitted to the LineupAdapter, and search text goes to
 * listViewModel.searchLineupItems. The layout manager's scroll state is captured in onStop,
 * written out in onSaveInstanceState, and applied again once the first non-empty list arrives
 * after recreation.
 */
package com.synotec.source.feature.menu.list.lineup

import app.analytics.AnalyticsManager
import search.SearchListener as SearchBarCallback
import app.flow.HeaderConfig
import app.flow.ManagerViewModel
import app.fragment.HiltFragmentBase
import app.fragment.NavigationHandler
import app.lineup.ItemClickListener
import app.lineup.ViewTypeResolver
import app.lineup.ViewHolderFactory
import topbars.TopBarsScrollManager as ImageLoader
import reminder.calendar.ReminderController
import fastscroll.FastScrollerBinder
import app.settings2.HasAlphabeticalSectionsSetting
import reminders.MenuTopBarsManager
import app.listing.DispatchingAction as LoadAction
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fonts.FontsProvider
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.core.ui.searchBar.SearchBar
import com.synotec.source.core.ui.mivaNix.MivaNix
import com.synotec.source.databinding.FragmentLineupListBinding
import com.reddit.indicatorfastscroll.FastScrollerView
import ui.colors.AegColorPalette
import background.BackgroundImageProvider
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter
import javax.inject.Inject
import fastscroll.FastScrollerProvider
import kotlinx.coroutines.launch
import app.navigation.options.CacheOptions as HeaderNavigationType
import app.lineup.ItemDetailArgs
import app.lineup.LineupListViewModel
import app.navigation.destinations.RequestDispatcher
import app.lineup.LineupAdapter
import app.lineup.LineupDiffCallback
import app.data2.UrlRewriter
import app.lineup.ItemDecoration
import app.ui.ViewUtils

/**
 * Key used both when onStop stores the layout manager state in listMenuState and when
 * onViewCreated reads it back from savedInstanceState, so both sides must use the same key.
 */
private const val LIST_MENU_STATE_ARG = "LIST_MENU_STATE_ARG"

class LineupListFragment : HiltFragmentBase(17), FastScrollerProvider {

    /**
     * Obtained with activityViewModels, so this ManagerViewModel is shared with the host activity;
     * listViewModel below is scoped to this fragment alone.
     */
    private val viewModel: ManagerViewModel by activityViewModels()
    val listViewModel: LineupListViewModel by viewModels()
    private val binding: FragmentLineupListBinding by BindingDelegate(FragmentLineupListBinding::class.java, this)

    // Scroll state of the list, captured in onStop and handed over in onSaveInstanceState
    private var listMenuState = Bundle()

    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter

    @Inject
    lateinit var aegColorPalette: AegColorPalette

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var fontsProvider: FontsProvider

    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var topBarsScrollManager: ImageLoader

    @Inject
    lateinit var localWebClientFactory: ReminderController

    @Inject
    lateinit var contentSettings: MenuTopBarsManager

    @Inject
    lateinit var appDomainSettingsProvider: UrlRewriter

    @Inject
    lateinit var navigator: RequestDispatcher

    /**
     * setupHeader reads item and openedBy from here, while onViewCreated parses the same arguments
     * again with ItemDetailArgs.fromBundle.
     */
    val navArgsViewModel: ItemDetailArgs by navArgs()

    override fun getFastScroller(): FastScrollerView {
        return binding.fastScroller
    }

    /**
     * When the fragment is hidden, any popups of the view with id container_weekend are dismissed;
     * if the view or that child is missing, nothing happens.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if(hidden) {
            view?.let { v ->
                val mivaNix = v.findViewById<MivaNix>(R.id.container_weekend)
                mivaNix?.dismissPopups()
            }
        }
        super.onHiddenChanged(hidden)
    }

    /**
     * Only the state captured by the most recent onStop is copied in; if onStop has not run yet,
     * listMenuState is still the empty initial Bundle and adds nothing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(listMenuState)
    }

    override fun onStop() {
        super.onStop()
        // A new Bundle replaces the old one each time, so only the latest position survives. A
        // missing layout manager stores a null parcelable under the key.
        val bundle = Bundle()
        val layoutManager = binding.rvList.layoutManager
        bundle.putParcelable(LIST_MENU_STATE_ARG, layoutManager?.onSaveInstanceState())
        listMenuState = bundle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        paletteViewPainter.paint(binding.root)

        requireArguments().let {
            val args = ItemDetailArgs.fromBundle(it)
            backgroundImageProvider.loadBackground(args.item, args.openedBy, binding.root)
            analyticsManager.logScreenView(args.item.title, args.item.itemType)

            setupHeader(binding, viewModel, args.item)
            observeLineup(listViewModel, args.item)

            binding.apply {
                SearchBar.setup(
                    searchBar,
                    args.item,
                    appDomainSettingsProvider,
                    aegColorPalette,
                    SearchBarCallback(listViewModel::searchLineupItems)
                )

                // The flag is passed to setupList, where it tells FastScrollerBinder whether to
                // show alphabetical sections.
                HasAlphabeticalSectionsSetting.DEFAULT.isEnabled(args.item, true).let { showAlphabeticalSections ->
                    rvList.apply {
                        // With no item animator, resubmitted lists change in place without item
                        // animations.
                        itemAnimator = null
                        ViewUtils.applyItemStyle(this, args.item)
                        setupList(this, aegColorPalette, showAlphabeticalSections)
                        setupAdapter(
                            aegColorPalette = aegColorPalette,
                            paletteViewPainter = paletteViewPainter,
                            itm = args.item
                        )
                        addItemDecoration(
                            ItemDecoration()
                        )
                    }
                }

                // Null on a first creation. The state is applied only on the first non-empty
                // emission, because an empty list has no rows to scroll to, and then cleared so
                // later emissions such as search results or refreshes do not jump back. Example:
                // position 40 is saved, the first emission is empty and the state is kept, the
                // next brings 100 items and the list is restored to 40.
                var pendingListState = savedInstanceState?.getParcelable<Parcelable>(LIST_MENU_STATE_ARG)
                viewLifecycleOwner.lifecycleScope.launch {
                    listViewModel.lineupItems.collect { items ->
                        (rvList.adapter as LineupAdapter).submitList(items)
                        pendingListState?.takeIf { items.isNotEmpty() }?.let { state ->
                            pendingListState = null
                            rvList.layoutManager?.onRestoreInstanceState(state)
                        }
                    }
                }
                // Registered under the item id with the recycler and the three header views that
                // react to its scrolling.
                topBarsScrollManager.register(args.item.id, rvList, listOf(topBar, mivaNix, searchBar))
            }
        }
    }

    private fun setupList(
        rvList: RecyclerView,
        aegColorPalette: AegColorPalette,
        showAlphabeticalSections: Boolean
    ) {
        // The fast scroller is bound before the LinearLayoutManager is set on the recycler.
        FastScrollerBinder.bind(this, rvList, aegColorPalette, showAlphabeticalSections)
        rvList.layoutManager = LinearLayoutManager(rvList.context)
    }

    private fun setupAdapter(
        aegColorPalette: AegColorPalette,
        paletteViewPainter: PaletteViewPainter,
        itm: Item
    ) {
        // Taps on list items navigate modally, in the context of the current item.
        val onItemClick = ItemClickListener(this, NavigationType.Modal, itm, 20)
        val openPresentMedia = com.belrelia.sdk.ui.utils.SelectorFunction(15, this)

        // The diff callback lets submitList work out row changes; the click and media handlers
        // reach the rows through ViewHolderFactory.
        binding.rvList.adapter = LineupAdapter(
            LineupDiffCallback,
            ViewTypeResolver(2),
            ViewHolderFactory(paletteViewPainter, aegColorPalette, onItemClick, openPresentMedia, 7)
        )
    }

    private fun setupHeader(
        menuBinding: FragmentLineupListBinding,
        viewModel: ManagerViewModel,
        itm: Item
    ) {
        menuBinding.topBar.apply {
            // The fifth argument is null here, where MixedMenuFragment passes an inbox button
            // configuration.
            setup(
                viewModel,
                this@LineupListFragment,
                navArgsViewModel.item,
                HeaderNavigationType(navArgsViewModel.openedBy),
                null,
                HeaderConfig(itm),
                NavigationHandler(navigator, 14)
            )
        }
    }

    /**
     * The load action runs once immediately and again on each refresh notification. That
     * subscription lives in the view's scope, not the view model's.
     */
    private fun observeLineup(viewModel: LineupListViewModel, itm: Item) {
        // Load once now and again on every refresh request
        val loadLineup = LoadAction(viewModel, itm, this, 27)
        loadLineup()
        // loadLineup has already run once above, so subscribing afterwards triggers reloads only
        // on later notifications.
        viewModel.refreshNotifier.subscribe(viewLifecycleOwner.lifecycleScope, loadLineup)

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs for as long as the view's lifecycle scope is active and is cancelled with it.
            viewModel.observeLineupUpdates(itm)
        }

        val onLineupState = com.belrelia.sdk.tickets.ui.order.sell.SellTicketsDispatcher(20, viewModel, itm)
        // Reads listViewModel directly, which is the same instance passed in as viewModel.
        // LiveData delivers states only while the view lifecycle is at least started.
        listViewModel.lineupState.liveData.observe(viewLifecycleOwner) { onLineupState(it) }
    }
}
