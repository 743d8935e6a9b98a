/*
 * Shows one schedule item as a grid page: it reads the item from its navigation arguments, builds
 * a tile-state flow from a ViewModel shared with the parent fragment, and pushes each emitted
 * state into the grid view. The grid view's updates start in onStart. The timer is cancelled in
 * onStop. Updates resume in onResume unless isEventOpened is set. Each time the page's view is
 * created, the page is unhidden or it becomes menu-visible, the screen is switched to sensor
 * orientation.
 */
package com.synotec.source.feature.schedule.grid

import com.synotec.source.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.synotec.presents.data.model.Item
import com.synotec.source.databinding.FragmentScheduleGridBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import screen.orientation.OrientationService
import screen.orientation.ScreenOrientation
import app.schedule.HiltScheduleFragment
import schedule.OnTileClick
import app.schedule.ScheduleGridFragmentArgs
import app.dispatch3.BindingDelegate
import schedule.ScheduleViewModel

@AndroidEntryPoint
class ScheduleGridFragment : HiltScheduleFragment(R.layout.fragment_schedule_grid) {

    private val args by navArgs<ScheduleGridFragmentArgs>()

    override val item: Item
        get() = args.item

    @Inject
    lateinit var orientationService: OrientationService

    val binding: FragmentScheduleGridBinding by BindingDelegate(FragmentScheduleGridBinding::class.java, this)

    override val onTileClick: OnTileClick = { programItem ->
        navigateToModal(programItem)
    }

    /**
     * Scoped to the parent fragment, so this page gets the same ScheduleViewModel instance as any
     * other fragment that asks with that parent as owner.
     */
    private val viewModel by viewModels<ScheduleViewModel>(ownerProducer = {
        requireParentFragment()
    })

    /**
     * Sensor orientation is reapplied each time the page is unhidden; hiding the page leaves the
     * orientation as it is.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!isHidden) {
            orientationService.setOrientation(ScreenOrientation.SENSOR)
        }
        super.onHiddenChanged(hidden)
    }

    /**
     * Covers the case where the page becomes current through menu visibility rather than through
     * its hidden state.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            orientationService.setOrientation(ScreenOrientation.SENSOR)
        }
    }

    override fun onStart() {
        super.onStart()
        binding.scheduleGridView.startUpdates(requireActivity())
    }

    override fun onStop() {
        // Pairs with startUpdates in onStart; the ?. skips the cancel when the holder has no
        // timer.
        binding.scheduleGridView.timerHolder.timer?.cancel()
        super.onStop()
    }

    override fun onResume() {
        // While isEventOpened is set, the grid is left without resumed updates.
        if (!isEventOpened) {
            binding.scheduleGridView.resumeUpdates()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        orientationService.setOrientation(ScreenOrientation.SENSOR)

        // Built from the same palette that setup receives below; the resulting flow is collected
        // once the grid view is set up.
        val gridState = viewModel.programGridTileStateFactory.create(item, colorPalette)

        analyticsManager.logScreenView(item.title, item.itemType)
        // This page's grid is schedule_grid_view; the layout's other grid is My Schedule's.
        binding.scheduleGrid.visibility = View.GONE
        with(binding.scheduleGridView) {
            visibility = View.VISIBLE
            setup(fontsProvider, colorPalette, onTileClick)
            // Collection is tied to the view's lifecycleScope, so it ends with the view.
            viewLifecycleOwner.lifecycleScope.launch {
                gridState.collect {
                    update(it)
                }
            }
        }
    }

    companion object {
        /** A new page showing [item], which it reads back through its navArgs ("item"). */
        fun makeInstance(item: Item): ScheduleGridFragment =
            ScheduleGridFragment().apply { arguments = Bundle().apply { putParcelable("item", item) } }
    }
}
