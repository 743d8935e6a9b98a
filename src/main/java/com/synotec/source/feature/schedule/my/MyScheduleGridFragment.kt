/*
 * Shows the schedule as a grid for the item in its args, sharing MyScheduleViewModel with the
 * parent fragment. onViewCreated lets the orientation follow the sensor and sets up the grid view
 * with fonts, palette and the tile click handler. It then passes the grid view every grid value
 * that the view model's gridProvider emits. Grid updates start in onStart and resume in onResume
 * unless an event is open, and the grid's timer is cancelled in onStop. Becoming unhidden or
 * menu-visible sets the sensor orientation again.
 */
package com.synotec.source.feature.schedule.my

import com.synotec.source.R
import screen.orientation.OrientationService
import screen.orientation.ScreenOrientation
import schedule.MyScheduleGridFragmentArgs
import schedule.MyScheduleViewModel
import app.schedule.HiltScheduleFragment
import app.dispatch3.BindingDelegate
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.synotec.presents.data.model.Item
import com.synotec.source.databinding.FragmentScheduleGridBinding
import schedulelist.ScheduleTile
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyScheduleGridFragment: HiltScheduleFragment(R.layout.fragment_schedule_grid) {

    @Inject
    lateinit var orientationService: OrientationService

    private val args: MyScheduleGridFragmentArgs by navArgs()

    /**
     * Scoped to the parent fragment, so taps here reach the same view model instance that
     * MyScheduleFragment observes.
     */
    private val viewModel: MyScheduleViewModel by viewModels({ requireParentFragment() })

    override val item: Item
        get() = args.item

    override val onTileClick: (ScheduleTile) -> Unit = { tile -> viewModel.openTile(tile) }

    private val binding: FragmentScheduleGridBinding by BindingDelegate(FragmentScheduleGridBinding::class.java, this)

    override fun onHiddenChanged(hidden: Boolean) {
        if (!isHidden) {
            orientationService.setOrientation(ScreenOrientation.SENSOR)
        }
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        // isEventOpened comes from the base class; while it is true, onResume leaves the grid's
        // updates as they are.
        if (!isEventOpened) {
            binding.scheduleGrid.resumeUpdates()
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, so each return from onStop begins updates again with the current
        // activity.
        binding.scheduleGrid.startUpdates(requireActivity())
    }


    override fun onStop() {
        val grid = binding.scheduleGrid
        // Cancels through the nullable timer, so a grid with no timer set is left alone.
        grid.timerHolder.timer?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orientationService.setOrientation(ScreenOrientation.SENSOR)

        // Builds the grid stream from the item and the palette before the grid view is set up with
        // the same palette.
        val scheduleGrids = viewModel.gridProvider.createGrids(item, colorPalette)
        val gridView = binding.scheduleGrid
        gridView.setup(fontsProvider, colorPalette, onTileClick)
        // Collection is tied to the view lifecycle scope and ends when the fragment view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Keep the grid in sync with the latest schedule data
            scheduleGrids.collect { gridView.update(it) }
        }
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            orientationService.setOrientation(ScreenOrientation.SENSOR)
        }
    }
}
