/*
 * Shows one schedule item as a vertical list in portrait orientation. It uses its own
 * ScheduleViewModel and a list adapter wired to tile clicks and tile toggles. It also registers
 * the list, plus any header views found in the parent and grandparent fragments, with the top-bar
 * scroll manager. The list's layout-manager state is captured in onStop and copied into the
 * saved-state bundle in onSaveInstanceState. Tile-state collection is handed to StateCollector,
 * which runs in the view's lifecycle scope with the restored bundle.
 */
package com.synotec.source.feature.schedule.list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.databinding.FragmentScheduleListBinding
import dagger.hilt.android.AndroidEntryPoint
import decorations.ScheduleItemDecoration as ListItemDecoration
import javax.inject.Inject
import kotlinx.coroutines.launch
import screen.orientation.OrientationService
import screen.orientation.ScreenOrientation
import app.schedule.HiltScheduleFragment
import schedule.OnTileClick
import listadapter.ScheduleListAdapter as ProgramListAdapter
import schedulelist.ScheduleTile
import schedulelist.ScheduleListFragmentArgs
import topbars.TopBarsScrollManager
import app.dispatch3.BindingDelegate
import schedule.ScheduleDataSources
import schedule.ScheduleViewModel

@AndroidEntryPoint
class ScheduleListFragment : HiltScheduleFragment(R.layout.fragment_schedule_list) {

    private val args by navArgs<ScheduleListFragmentArgs>()

    override val item: Item
        get() = args.item

    @Inject
    lateinit var scheduleDataSources: ScheduleDataSources

    @Inject
    lateinit var topBarsScrollManager: TopBarsScrollManager

    @Inject
    lateinit var orientationService: OrientationService

    val binding: FragmentScheduleListBinding by BindingDelegate(FragmentScheduleListBinding::class.java, this)

    /**
     * Scoped to this fragment itself, unlike the grid page, which takes its ViewModel from the
     * parent fragment.
     */
    val viewModel: ScheduleViewModel by viewModels()

    override val onTileClick: OnTileClick = { programItem ->
        navigateToModal(programItem)
    }

    /**
     * Holds the list state captured at the last onStop; it stays empty until the first stop, so a
     * save before then adds nothing.
     */
    private var savedListState: Bundle = Bundle()

    /**
     * Row click handler for the adapter; leads to the same modal navigation as onTileClick, but
     * with a list tile.
     */
    private fun onClickListener(tile: ScheduleTile) {
        navigateToModal(tile)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!isHidden) {
            orientationService.setOrientation(ScreenOrientation.PORTRAIT)
        }
        super.onHiddenChanged(hidden)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            orientationService.setOrientation(ScreenOrientation.PORTRAIT)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Adds the captured list entry under its key, alongside whatever the base class wrote into
        // outState.
        outState.putAll(savedListState)
    }

    override fun onStop() {
        super.onStop()
        savedListState = saveListState()
    }

    private fun saveListState() = Bundle().apply {
        // The state is null when no layout manager is set, and putParcelable then stores null
        // under the key.
        putParcelable(
            "LIST_MENU_STATE_ARG",
            binding.programList.layoutManager?.onSaveInstanceState()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        orientationService.setOrientation(ScreenOrientation.PORTRAIT)
        analyticsManager.logScreenView(item.title, item.itemType)

        val listColors = viewModel.programGridTileStateFactory.listColors(colorPalette)
        binding.programList.run {
            // With no item animator, row updates are applied without animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ProgramListAdapter(
                scheduleTileFormatter,
                listColors,
                paletteViewPainter,
                ::onClickListener,
                viewModel::toggleTile
            )
            addItemDecoration(ListItemDecoration())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // StateCollector receives this fragment and the restored bundle, and launching it in
            // the view's lifecycle scope ends its work when the view is destroyed.
            StateCollector(this@ScheduleListFragment, savedInstanceState).run()
        }

        // Registered under item.id. listOfNotNull drops any header view missing from the parent or
        // grandparent, and any lookup through an absent parent, so only existing views are passed.
        topBarsScrollManager.register(
            item.id,
            binding.programList,
            listOfNotNull(
                parentFragment?.parentFragment?.view?.findViewById<ViewGroup>(R.id.topMenu),
                parentFragment?.parentFragment?.view?.findViewById<ViewGroup>(R.id.scan_layout_holder),
                parentFragment?.view?.findViewById<ViewGroup>(R.id.topMenu),
                parentFragment?.view?.findViewById<ViewGroup>(R.id.listTitle),
                parentFragment?.view?.findViewById<ViewGroup>(R.id.scrollToTopButton),
                parentFragment?.view?.findViewById<ViewGroup>(R.id.settingsTop)
            )
        )
    }

    companion object {
        /** A new page showing [item], which it reads back through its navArgs ("item"). */
        fun makeInstance(item: Item): ScheduleListFragment =
            ScheduleListFragment().apply { arguments = Bundle().apply { putParcelable("item", item) } }
    }
}
