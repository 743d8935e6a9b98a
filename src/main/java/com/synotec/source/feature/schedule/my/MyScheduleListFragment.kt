/*
 * Shows the schedule as a vertical list for the item in its args, sharing MyScheduleViewModel with
 * the parent fragment. onViewCreated locks the orientation to portrait and builds the RecyclerView
 * with a ScheduleListAdapter whose click and toggle callbacks go to the view model. It then
 * submits every tile list the view model emits. The scroll position is read from the layout
 * manager in onStop, written into the instance-state bundle in onSaveInstanceState, and applied
 * back after the first submitted list. The list is also registered with topBarsScrollManager
 * together with bar views found by id in the parent and grandparent fragments.
 */
package com.synotec.source.feature.schedule.my

import decorations.ScheduleItemDecoration
import listadapter.ListColors
import listadapter.ScheduleListAdapter
import screen.orientation.OrientationService
import screen.orientation.ScreenOrientation
import ui.colors.AegColorRole
import schedule.MyScheduleListFragmentArgs
import schedule.MyScheduleViewModel
import app.schedule.HiltScheduleFragment
import topbars.TopBarsScrollManager as ImageLoader
import schedule.ScheduleDataSources
import app.dispatch3.BindingDelegate
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.databinding.FragmentScheduleListBinding
import schedulelist.ScheduleTile
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyScheduleListFragment : HiltScheduleFragment(R.layout.fragment_schedule_list) {

    @Inject
    lateinit var topBarsScrollManager: ImageLoader

    @Inject
    lateinit var orientationService: OrientationService

    @Inject
    lateinit var dataSources: ScheduleDataSources

    private val binding: FragmentScheduleListBinding by BindingDelegate(FragmentScheduleListBinding::class.java, this)

    /**
     * Holds the layout manager state from the last onStop; it stays empty until then, so a save
     * before any stop adds nothing.
     */
    private var savedState = Bundle()
    private val viewModel: MyScheduleViewModel
            by viewModels({ requireParentFragment() })

    override val onTileClick: (ScheduleTile) -> Unit = { tile -> viewModel.openTile(tile) }

    private val args: MyScheduleListFragmentArgs by navArgs()

    override val item: Item
        get() = args.item

    /**
     * Gives the adapter a function reference that only forwards to onTileClick.
     */
    private fun onClickListener(tile: ScheduleTile) {
        onTileClick(tile)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!isHidden) {
            orientationService.setOrientation(ScreenOrientation.PORTRAIT)
        }
        super.onHiddenChanged(hidden)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the stopped list state into the outgoing bundle under LIST_MENU_STATE_ARG, the
        // key that onViewCreated reads back.
        outState.putAll(savedState)
    }

    override fun onStop() {
        super.onStop()
        savedState = Bundle().apply {
            // If layoutManager is null, a null entry is stored, and the later restore skips it
            // through the null check.
            putParcelable(
                "LIST_MENU_STATE_ARG",
                binding.scheduleList.layoutManager?.onSaveInstanceState()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orientationService.setOrientation(ScreenOrientation.PORTRAIT)

        val item = args.item
        with(binding.scheduleList) {
            // With no item animator, rows change on each submitted list without animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ScheduleListAdapter(
                scheduleTileFormatter,
                ListColors(
                    colorPalette.colorOf(AegColorRole.PRIMARY),
                    colorPalette.colorOf(AegColorRole.SECONDARY),
                    colorPalette.colorOf(AegColorRole.ACCENT),
                    colorPalette.colorOf(AegColorRole.HIGHLIGHT)
                ),
                paletteViewPainter,
                ::onClickListener,
                { tile -> viewModel.toggleTile(tile) }
            )
            addItemDecoration(ScheduleItemDecoration())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The saved position is applied after the first submitted list only, so later
            // emissions keep the current scroll position.
            var listState = savedInstanceState?.getParcelable<Parcelable>("LIST_MENU_STATE_ARG")
            // The cast holds because the adapter was set to a ScheduleListAdapter just above.
            viewModel.tiles(item).collect { tiles ->
                (binding.scheduleList.adapter as ScheduleListAdapter).submitList(tiles)
                // Restore the scroll position saved in onStop
                listState?.let {
                    binding.scheduleList.layoutManager?.onRestoreInstanceState(it)
                }
                listState = null
            }
        }
        // Fragments or views that are missing give null entries in this list rather than failing;
        // the lookups run once, when the view is created.
        topBarsScrollManager.register(
            item.id,
            binding.scheduleList,
            listOf(
                parentFragment?.parentFragment?.view?.findViewById<ViewGroup>(R.id.switch_toggle),
                parentFragment?.parentFragment?.view?.findViewById<ViewGroup>(R.id.arrow_navigation),
                parentFragment?.view?.findViewById<ViewGroup>(R.id.switch_toggle),
                parentFragment?.view?.findViewById<ViewGroup>(R.id.switch_toggle_container),
                parentFragment?.view?.findViewById<ViewGroup>(R.id.panel_navigation),
                parentFragment?.view?.findViewById<ViewGroup>(R.id.week_bar)
            )
        )
    }

    /**
     * Reached through MyScheduleFragment.setMenuVisibility; it re-applies portrait each time this
     * list becomes visible.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            orientationService.setOrientation(ScreenOrientation.PORTRAIT)
        }
    }
}
