/*
 * Hosts the schedule page for one navigation item and switches it between a list child fragment
 * and a grid child fragment. The page mode lives in ScheduleViewModel's displayState. The switch
 * button only flips that value, and the mode observer swaps the child through AppHelper, which is
 * given a callback to retint the switch button. The fragment also paints the root and background,
 * logs the screen view, wires the top bar, search bar and weekend bar, reloads data when started
 * or refreshed, and shows a no-results message driven by the tile stream.
 */
package com.synotec.source.feature.schedule

import app.analytics.AnalyticsManager
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import background.BackgroundImageProvider
import app.fragment.HiltFragmentBase
import children.currentChildFragment
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.core.ui.mivaNix.MivaNix
import com.synotec.source.core.ui.searchBar.SearchBar
import com.synotec.source.databinding.FragmentScheduleBinding
import com.synotec.source.feature.schedule.grid.ScheduleGridFragment
import com.synotec.source.feature.schedule.list.ScheduleListFragment
import dagger.hilt.android.AndroidEntryPoint
import fonts.FontsProvider
import app.core3.AppHelper
import fragmentutil.isInGroup
import extensions.observeRefresh
import javax.inject.Inject
import kotlinx.coroutines.launch
import reminders.MenuTopBarsManager
import app.navigation.options.CacheOptions as NavigationTypeHolder
import app.navigation.destinations.RequestDispatcher
import ui.colors.AegColorPalette
import reminder.calendar.ReminderController
import refresh.NavigationRouter
import schedule.ScheduleFragmentArgs
import schedule.ScheduleViewModel
import app.data2.UrlRewriter
import app.schedule.share.ScheduleDataSource
import app.flow.HeaderConfig as AnotherItemsRequestQuery
import app.flow.Toggleable
import app.flow.ManagerViewModel as TopBarViewModel
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter
import app.config.DimensionUtils
import app.data.CallbackDispatcher
import core.WeekendBarConfigs

@AndroidEntryPoint
internal class ScheduleFragment : HiltFragmentBase(4), Toggleable {
    /**
     * Navigation arguments that supply the item and navigation type used throughout onViewCreated.
     */
    private val detailViewModel: ScheduleFragmentArgs by navArgs()

    @Inject
    lateinit var aegColorPalette: AegColorPalette

    @Inject
    lateinit var settingsStore: FontsProvider

    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter

    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var appDomainSettingsProvider: UrlRewriter

    @Inject
    lateinit var reminderController: ReminderController

    @Inject
    lateinit var refreshNotifier: NavigationRouter

    @Inject
    lateinit var menuTopBarsManager: MenuTopBarsManager

    @Inject
    lateinit var navigator: RequestDispatcher

    @Inject
    lateinit var scheduleShareHelper: ScheduleDataSource

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    val binding: FragmentScheduleBinding by BindingDelegate(FragmentScheduleBinding::class.java, this)

    private val viewModelHolder: TopBarViewModel by activityViewModels()

    val scheduleViewModel: ScheduleViewModel by viewModels()

    @Inject
    lateinit var scheduleFragmentManager: AppHelper

    override fun onHiddenChanged(hidden: Boolean) {
        // Open weekend-bar popups are closed when the page is hidden; view is null once the view
        // is destroyed, hence the guarded lookup.
        if (hidden) view?.findViewById<MivaNix>(R.id.mivaNix)
            ?.dismissPopups()
        super.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        paletteViewPainter.paint(binding.root)

        backgroundImageProvider.loadBackground(
            detailViewModel.item,
            detailViewModel.navigationType,
            binding.root
        )

        val item = detailViewModel.item
        analyticsManager.logScreenView(item.title, item.itemType)

        lifecycleScope.launch {
            // The block runs again each time the fragment's lifecycle reaches STARTED, so coming
            // back to the page reloads the item's data.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                scheduleViewModel.setSeconds(item)
            }
        }

        // The switch button turns the page from the list to the grid and back.
        binding.scheduleSwitchButton.setOnClickListener {
            val mode = scheduleViewModel.displayState.mode
            // Only GRID turns into LIST; LIST, or no value yet, turns into GRID.
            mode.value = if (mode.value == MivaNix.Mode.GRID) MivaNix.Mode.LIST else MivaNix.Mode.GRID
        }

        // This observer, not the click, swaps the children. LiveData also delivers the current
        // mode to it for each new view, so the last page comes back after recreation. Any mode
        // other than GRID shows the list.
        scheduleViewModel.displayState.mode.observe(viewLifecycleOwner) { mode ->
            if (mode == MivaNix.Mode.GRID) {
                showGridFragment(item)
            } else {
                showListFragment(item)
            }
        }

        binding.topBar.setup(
            viewModel = viewModelHolder,
            fragment = this@ScheduleFragment,
            item = item,
            navigationOptions = NavigationTypeHolder(detailViewModel.navigationType),
            actionButton = null,
            header = AnotherItemsRequestQuery(item),
            onBannerCtaClickedListener = { request -> navigator.navigate(request) }
        )

        binding.searchBar.run {
            // Inside run, this and isVisible refer to the search bar. It is hidden when the
            // fragment sits in a group, and the share view below is bound with that same
            // visibility.
            isVisible = !isInGroup(this@ScheduleFragment)
            SearchBar.setup(
                searchBar = this, item = item,
                adsProvider = appDomainSettingsProvider,
                colorPalette = aegColorPalette,
                listener = scheduleViewModel::setSearchCriteria
            )
            scheduleShareHelper.bind(item, binding.scheduleShareView, isVisible)
        }

        // The weekend bar offers the loaded events' days and stages; a pick narrows the pages'
        // tiles (CallbackDispatcher kind 21 keeps it in the view model).
        scheduleViewModel.presenter.itemsData.observe(viewLifecycleOwner) { events ->
            val config = WeekendBarConfigs.forEvents(
                events, DimensionUtils.defaultTimeZone(appDomainSettingsProvider),
                getString(R.string.schedule_all_stages), aegColorPalette, settingsStore
            )
            // A new dispatcher is made on every emission, and the weekend bar is initialised again
            // with the fresh config each time.
            val onGroupSelected = CallbackDispatcher(21, this)
            binding.mivaNix.initialize(analyticsManager, config, null, config) { group -> onGroupSelected(group) }
        }

        // A search that matches nothing shows the no-results message with the search text; an
        // empty day or stage keeps the message kind 21 gave it.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's scope, so collection stops when the view is destroyed.
            // Example: query "jazz" with 0 tiles shows the message titled with "jazz". Query ""
            // with 0 tiles clears the title and shows the message only if the selected group's
            // item list is empty.
            scheduleViewModel.tiles(item, aegColorPalette).collect { tiles ->
                val query = scheduleViewModel.lastSearchQuery.value
                val noResults = query.isNotEmpty() && tiles.isEmpty()
                val message = binding.listContainer.noResultMessage
                message.title.text = if (noResults) getString(R.string.schedule_no_results, query) else ""
                message.root.isVisible = noResults || scheduleViewModel.selectedGroup.liveData.value?.items?.isEmpty() == true
            }
        }

        // A refresh signal reloads the same item, just as the STARTED block does.
        observeRefresh(this, refreshNotifier) {
            scheduleViewModel.setSeconds(item)
        }
        checkNotNull(scheduleFragmentManager)
        // After recreation, the child fragment manager already holds a restored child, so only the
        // switch button's tint must be set to match it. The list tag is checked first. With
        // neither tag present, nothing is tinted until the mode observer shows a page.
        with(childFragmentManager) {
            when {
                findFragmentByTag("SCHEDULE_LIST_FRAGMENT_TAG") != null -> {
                    setupScheduleListSwitchButtonState()
                }

                findFragmentByTag("SCHEDULE_GRID_FRAGMENT_TAG") != null -> {
                    setupScheduleGridSwitchButtonState()
                }
            }
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Menu visibility is passed on to whichever child is current, so the child's options
        // follow the parent's.
        currentChildFragment(this)?.setMenuVisibility(menuVisible)
    }

    fun showGridFragment(item: Item) {
        val currentFragment = currentChildFragment(this)
        // Compares exact classes, so a grid already on screen is kept. Otherwise a fresh grid
        // fragment is built from the item, AppHelper shows it with the grid tint callback, and the
        // weekend bar gets the new mode.
        if (currentFragment != null && currentFragment::class.java == ScheduleGridFragment::class.java) {
            return
        }
        ScheduleGridFragment.makeInstance(item).also { schedulerGridFragment ->
            scheduleFragmentManager.showScheduleGrid(
                childFragmentManager,
                schedulerGridFragment,
                ::setupScheduleGridSwitchButtonState
            )
            binding.mivaNix.mode = MivaNix.Mode.GRID
        }
    }

    fun showListFragment(item: Item) {
        val currentFragment = currentChildFragment(this)
        // Mirror of showGridFragment for the list page, using the list tint callback and LIST
        // mode.
        if (currentFragment != null && currentFragment::class.java == ScheduleListFragment::class.java) {
            return
        }
        ScheduleListFragment.makeInstance(item).also { scheduleListFragment ->
            scheduleFragmentManager.showScheduleList(
                childFragmentManager,
                scheduleListFragment,
                ::setupScheduleListSwitchButtonState
            )
            binding.mivaNix.mode = MivaNix.Mode.LIST
        }
    }

    private fun setupScheduleGridSwitchButtonState() {
        binding.scheduleSwitchButton.setupScheduleGridSwitchButtonState(aegColorPalette)
    }

    private fun setupScheduleListSwitchButtonState() {
        binding.scheduleSwitchButton.setupScheduleListSwitchButtonState(aegColorPalette)
    }

    /**
     * Enabled exactly when the fragment is in a group, the same test that hides the search bar.
     */
    override fun isEnabled(): Boolean =
        isInGroup(this)
}
