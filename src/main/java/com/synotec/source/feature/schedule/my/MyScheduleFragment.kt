/*
 * Hosts a schedule page that shows either a grid or a list child fragment for one Item taken from
 * the nav args. Which child is shown follows MyScheduleViewModel.isGridMode. The switch button
 * flips that value, and the observer calls setGridMode or setListMode. Each of these hands a new
 * child, built with the same item, to scheduleFragmentManager and sets the MivaNix mode. The
 * children get the same MyScheduleViewModel because they scope viewModels to this parent. A tiles
 * collection shows or hides the empty-state view, refresh signals call the view model's refresh
 * with the item, and menu visibility is passed on to the current child.
 */
package com.synotec.source.feature.schedule.my

import app.analytics.AnalyticsManager
import background.BackgroundImageProvider
import app.fragment.HiltFragmentBase
import app.fragment.NavigationHandler
import app.schedule.share.ScheduleDataSource
import app.navigation.destinations.RequestDispatcher
import extensions.resolveEnabled as isFragmentVisible
import extensions.observeRefresh
import children.currentChildFragment as findChild
import app.flow.HeaderConfig
import app.flow.ManagerViewModel
import app.flow.Toggleable
import app.core3.AppHelper
import app.navigation.options.CacheOptions as NavigationTypeProvider
import ui.colors.AegColorPalette
import reminder.calendar.ReminderController
import refresh.NavigationRouter
import app.schedule2.MyScheduleFragmentArgs
import schedule.MyScheduleGridFragmentArgs
import schedule.MyScheduleListFragmentArgs
import schedule.MyScheduleViewModel
import reminders.MenuTopBarsManager
import app.data2.UrlRewriter
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.core.ui.mivaNix.MivaNix
import com.synotec.source.databinding.FragmentScheduleMyBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.lifecycle.lifecycleScope
import emptystate.NoContentConfig
import kotlinx.coroutines.launch
import ui.colors.AegColorRole

@AndroidEntryPoint
class MyScheduleFragment: HiltFragmentBase(5), Toggleable {

    @Inject
    lateinit var scheduleFragmentManager: AppHelper

    @Inject
    lateinit var colorPalette: AegColorPalette

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter

    @Inject
    lateinit var reminderController: ReminderController

    @Inject
    lateinit var scheduleDataSource: ScheduleDataSource

    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var urlRewriter: UrlRewriter

    @Inject
    lateinit var refreshNotifier: NavigationRouter

    @Inject
    lateinit var menuTopBarsManager: MenuTopBarsManager

    @Inject
    lateinit var navigator: RequestDispatcher

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; here it is used
     * only to set up the header.
     */
    private val managerViewModel: ManagerViewModel by activityViewModels()

    /**
     * Fragment-scoped; the grid and list children resolve it through requireParentFragment, so all
     * three read one instance.
     */
    val myScheduleViewModel: MyScheduleViewModel by viewModels()

    val binding: FragmentScheduleMyBinding by BindingDelegate(FragmentScheduleMyBinding::class.java, this)

    private val args: MyScheduleFragmentArgs by navArgs()

    /**
     * Compares the exact class of the current child. When it differs, a new grid fragment carrying
     * the item is passed to showScheduleGrid, together with a callback that sets the toggle to
     * GRID.
     */
    fun setGridMode(item: Item) {
        val child = findChild(this)
        if (child?.javaClass == MyScheduleGridFragment::class.java) {
            return // do not set mode if it already is set to grid mode
        }

        scheduleFragmentManager.showScheduleGrid(
            childFragmentManager,
            MyScheduleGridFragment().apply {
                arguments = MyScheduleGridFragmentArgs(item).toBundle()
            },
            ::setupScheduleGridSwitchButtonState
        )
        // Sets the toggle right away as well as through the callback handed to showScheduleGrid.
        binding.mivaNix.mode = MivaNix.Mode.GRID
    }

    /**
     * Same steps as setGridMode, but for the list child and LIST mode.
     */
    fun setListMode(item: Item) {
        val child = findChild(this)
        if (child?.javaClass == MyScheduleListFragment::class.java) {
            return // do not set mode if it already is set to list mode
        }

        scheduleFragmentManager.showScheduleList(
            childFragmentManager,
            MyScheduleListFragment().apply {
                arguments = MyScheduleListFragmentArgs(item).toBundle()
            },
            ::setupScheduleListSwitchButtonState
        )
        binding.mivaNix.mode = MivaNix.Mode.LIST
    }

    private fun setupScheduleGridSwitchButtonState() {
        binding.mivaNix.mode = MivaNix.Mode.GRID
    }

    private fun setupScheduleListSwitchButtonState() {
        binding.mivaNix.mode = MivaNix.Mode.LIST
    }

    /**
     * Toggleable reports the same isFragmentVisible result that decides whether the header divider
     * is shown.
     */
    override fun isEnabled() = isFragmentVisible(this)

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            // The toggle is looked up through view, so nothing happens once the view is gone.
            view?.findViewById<MivaNix>(R.id.switch_toggle_container)?.dismissPopups()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = args.item
        analyticsManager.logScreenView(item.title, item.itemType)

        // Subscribe to refresh signals
        observeRefresh(this, refreshNotifier) {
            // Refreshes with the item read once from args when the view was created.
            myScheduleViewModel.refresh(item)
        }

        paletteViewPainter.paint(binding.root)
        backgroundImageProvider.loadBackground(args.item, args.navigationType, binding.root)
        binding.header.setup(
            managerViewModel,
            this,
            item,
            NavigationTypeProvider(args.navigationType),
            null,
            HeaderConfig(item),
            NavigationHandler(navigator)
        )
        // Decided only once, at view creation; a later change in the result does not update the
        // divider.
        binding.headerDivider.visibility = if (isFragmentVisible(this)) View.VISIBLE else View.GONE

        // Because this observes with viewLifecycleOwner, a recreated view gets the current value
        // again and re-runs the setter. The setter's class check then skips a swap when the
        // matching child is still attached.
        myScheduleViewModel.isGridMode.observe(viewLifecycleOwner) { isGridMode ->
            if (isGridMode) setGridMode(item) else setListMode(item)
        }

        // The switch button turns the page from the list to the grid and back.
        binding.scheduleSwitchButton.setOnClickListener {
            // A null value counts as not grid, so a tap from an unset state gives true (grid). A
            // tap from true gives false (list).
            myScheduleViewModel.isGridMode.value = myScheduleViewModel.isGridMode.value != true
        }

        // With no favourites the empty state shows in the children's place (the texts
        // MyScheduleStateCollector gives it).
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission rebuilds the empty-state config and shows it only when the emitted
            // tile list is empty.
            myScheduleViewModel.tiles(item).collect { tiles ->
                val empty = NoContentConfig(getString(2132084163), colorPalette.colorOf(AegColorRole.PRIMARY), getString(2132084162), false)
                binding.noContentMessageView.update(empty, tiles.isEmpty(), null)
            }
        }
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // Lets the current grid or list child react to becoming visible, which is where each child
        // re-applies its screen orientation.
        findChild(this)?.let { it.setMenuVisibility(visible) }
    }
}
